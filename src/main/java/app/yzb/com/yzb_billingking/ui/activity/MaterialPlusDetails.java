/*
 * Shows the details of one package passed in by intent: it loads the package's page into a
 * WebView, shows its price with a unit label, and offers sharing and a button that opens a billing
 * screen for it. onCreate binds the views, shows a loading dialog, then calls init and initTitle.
 * The dialog closes either when init returns early on missing data or when the page finishes
 * loading. The dataBean read in init is the state the click handler later uses for sharing and for
 * launching the billing screen. onDestroy tears down the WebView and releases the share API.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.U;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.ui.bean.MaterialPlusResult;
import app.yzb.com.yzb_billingking.ui.fragment.HomeFragment;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.ToastUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

public class MaterialPlusDetails extends BaseActivity {


    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.tv_title_left)
    TextView tvTitleLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.liean_title)
    AutoLinearLayout lieanTitle;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.tvChoicePlus)
    TextView tvChoicePlus;
    /**
     * Read from the intent extra "dataBean" in init; it stays null if the extra is absent, and the
     * click handlers read it afterward.
     */
    private MaterialPlusResult.DataBean dataBean;

    @Override
    public void refreshData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.materials_plus_detals);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        // This dialog is dismissed either on init's early return or in onPageFinished, so both
        // paths are needed to keep it from staying on screen.
        LoadingDialog.init(this);
        LoadingDialog.show();
        init();
        initTitle();
    }

    @Override
    public void init() {
        dataBean = (MaterialPlusResult.DataBean) getIntent().getSerializableExtra("dataBean");
        // Returns early if the activity is finishing or the package or the global unit list is
        // missing; the dialog must be closed here because no page load will close it.
        if (isFinishing() || dataBean == null || APP.baseInfo == null || APP.baseInfo.getUnitTypeList() == null) {
            LoadingDialog.dissmiss();
            return;
        }
        Log.e("webUrl", dataBean.getUrl());
        initWebView(dataBean.getUrl());
        String uintType = "";
        // Unit types are 1-based indexes into the unit list, and 0 leaves the label empty. Values
        // up to the list size are accepted: with 5 entries, type 5 reads index 4 and type 6 is
        // skipped. When the label is empty the price still ends with "/".
        if (dataBean.getUnitType() != 0) {
            if (dataBean.getUnitType() < APP.baseInfo.getUnitTypeList().size() || dataBean.getUnitType() == APP.baseInfo.getUnitTypeList().size()) {
                uintType = APP.baseInfo.getUnitTypeList().get(dataBean.getUnitType() - 1).getLabel();
            }
        }
        tvPrice.setText(PriceNumberFormatUtils.getPrice(Double.valueOf(dataBean.getPrice())) + "/" + uintType);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("套餐详情");
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.drawable.share_img);
    }

    /**
     * Sets up JavaScript, DOM storage, wide-viewport layout without zoom, and no caching, then
     * loads url prefixed with U.ImgOSS.
     */
    private void initWebView(String url) {
        WebSettings settings = webView.getSettings();
        settings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/57.0.2987.110 Safari/537.36");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        // LOAD_NO_CACHE makes every load fetch from the network rather than reuse a cached copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.loadUrl(U.ImgOSS + url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                LoadingDialog.dissmiss();
            }
        });

    }

    @Override
    protected void onDestroy() {

        // The WebView is removed from its parent before destroy(), because destroy is meant to be
        // called on a detached WebView; its history and find matches are cleared first.
        if (webView != null) {
            ViewGroup parent1 = (ViewGroup) webView.getParent();
            if (parent1 != null) {
                parent1.removeView(webView);
            }
            webView.clearHistory();
            webView.clearMatches();
            webView.destroy();
        }

        // Frees the share SDK's hold on this activity before the superclass teardown.
        UMShareAPI.get(this).release();
        super.onDestroy();
    }

    @OnClick({R.id.btn_left_back, R.id.btn_right, R.id.tvChoicePlus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.btn_right:
                // The shared link is built from U.HTTP, U.plusUrl and the package id. The package
                // name, the app logo thumbnail and a description naming the store are attached,
                // and the share panel offers five platforms and reports back to umShareListener.
                UMWeb web = new UMWeb(U.HTTP + U.plusUrl + dataBean.getId());
                web.setTitle(dataBean.getName());//标题
                UMImage umImage = new UMImage(this, R.mipmap.app_logo_img);
                web.setThumb(umImage);  //缩略图
                web.setDescription("来自 " + dataBean.getStore().getName() + " 分享的套餐");//描述
                new ShareAction(this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener).open();
                break;
            case R.id.tvChoicePlus:
                // APP.isStartIntent guards against opening the billing screen twice. It is set
                // before launching, so later taps do nothing while it stays true; nothing in this
                // class resets it. HomeFragment.isFirstAddRoom is also set true before the launch.
                if (dataBean != null && !APP.isStartIntent) {
                    APP.isStartIntent = true;
                    HomeFragment.isFirstAddRoom = true;
                    // Sends the package id, the price as a string, the unit type, the package type
                    // and the name, plus an empty roomValues and an empty list for mListRoomLabel,
                    // to MaterialsPlusBillingActNew.
                    BaseUtils.with(mContext)
                            .put("materialsplusId", dataBean.getId())
                            .put("roomValues", "")
                            .put("mListRoomLabel", new ArrayList())
                            .put("price", dataBean.getPrice() + "")
                            .put("uintType", dataBean.getUnitType())
                            .put("packageType", dataBean.getType())
                            .put("plusName", dataBean.getName())
                            .into(MaterialsPlusBillingActNew.class);
                }

                break;

        }
    }

    /**
     * Every callback logs the platform name, and only onError does more.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param share_media 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.e("umShareListener_onStart",share_media.getName());
        }

        /**
         * @descrption 分享成功的回调
         * @param share_media 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.e("umShareListener_Re",share_media.getName());
        }

        /**
         * @descrption 分享失败的回调
         * @param share_media 平台类型
         * @param throwable 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.e("umShareListener_onError",share_media.getName());
            // The check compares against the full "app not installed" message text, so any other
            // error wording is only logged.
            if (throwable.getMessage().equals("错误码：2008 错误信息：没有安装应用")) {
                ToastUtils.show("请安装应用");
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param share_media 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.e("umShareListener_Cancel",share_media.getName());
        }
    };
}
