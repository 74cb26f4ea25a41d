/*
 * Shows one package's details. The package object passed in the launching intent supplies a
 * relative page URL, which is loaded into a WebView under the CommonUrl.IMGOSS prefix. It also
 * supplies a price, shown with a unit label looked up in the shared APP.baseInfo. A loading dialog
 * shown in onCreate is dismissed when the page finishes loading. The title-bar right button shares
 * a link to the package through the share SDK, and tvChoicePlus opens PackageOrderAct with the
 * package, guarded by the app-wide APP.isStartIntent flag. onDestroy tears down the WebView and
 * removes the activity from ActivityCollector, pairing with its registration in onCreate.
 */
package app.yzb.com.yzb_billingking.activity.order;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.bean.PackageListResult;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.ToastUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.net.CommonUrl;
import app.yzb.com.yzb_billingking.utils.ActivityCollector;
import com.base.library.util.LoadingUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Package info screen
 */
public class PackageDetailsAct extends AppCompatActivity {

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
     * Package being shown, read once in init from the intent extra "dataBean". It is null when the
     * caller supplied none, and then nothing further is set up.
     */
    private PackageListResult.BodyBean.DataBean dataBean;

    /**
     * Created lazily in onCreate and dismissed by the WebView client once a page finishes loading.
     */
    private LoadingUtil loadingUtil;
    private Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(R.layout.materials_plus_detals);
        // Binding must follow setContentView so the generated binder can find the views, and every
        // bound field used below depends on it.
        ButterKnife.bind(this);
        setStatusBarLightMode();
        StatusBarUtil.setStatusBarLightMode(getWindow());

        mContext = this;
        if (null == loadingUtil) {
            loadingUtil = new LoadingUtil(mContext, R.style.CustomDialog);
        }

        /**
         * Show loading animation
         */
        loadingUtil.show();
        // init needs both the bound views and loadingUtil, so it runs last.
        init();
    }

    /**
     * On Lollipop and later this makes the status bar transparent and lets content draw beneath
     * it. On API 19 and 20 it falls back to a translucent bar, and below 19 it changes nothing. On
     * M and later the final call replaces the decor view's whole visibility flag set with the
     * given value rather than adding to it.
     */
    private void setStatusBarLightMode() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){

            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(Color.TRANSPARENT);
        } else if(Build.VERSION.SDK_INT >= 19){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            getWindow().getDecorView().setSystemUiVisibility(0x00002000 | 0x00000100);
        }
    }

    private void init() {
        tvTitle.setText("套餐详情");

        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.drawable.share_img);

        dataBean = (PackageListResult.BodyBean.DataBean) this.getIntent().getSerializableExtra("dataBean");
        // Without the intent extra nothing is loaded. Without the shared base info and its unit
        // list the page is loaded but not priced, and the method returns early.
        if (isFinishing() || null == dataBean) {
            return;
        }
        Log.e("webUrl", dataBean.getUrl());

        initWebView(dataBean.getUrl());
        if (null == APP.baseInfo || null == APP.baseInfo.getBody().getUnitTypeList()) {
            return;
        }
        // unitType is a one-based index into the unit list, and the condition accepts any non-zero
        // value up to the list size. With three units, unitType 3 reads entry 2. A unitType of 0
        // or 4 leaves unit empty, so the price text ends in a bare slash.
        String unit = "";
        if (dataBean.getUnitType() != 0 && (dataBean.getUnitType() < APP.baseInfo.getBody().getUnitTypeList().size() || dataBean.getUnitType() == APP.baseInfo.getBody().getUnitTypeList().size())) {
            unit = APP.baseInfo.getBody().getUnitTypeList().get(dataBean.getUnitType() - 1).getLabel();
        }
        tvPrice.setText(PriceNumberFormatUtils.getPrice(Double.valueOf(dataBean.getPrice())) + "/" + unit);

    }

    /**
     * Loads CommonUrl.IMGOSS followed by the given relative path, with JavaScript, DOM storage and
     * file access on, zoom off and a fixed desktop-browser user agent. LOAD_NO_CACHE makes each
     * load go to the network.
     */
    private void initWebView(String webURL) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/57.0.2987.110 Safari/537.36");

        //支持js
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        // 设置是否允许WebView使用File协议
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 开启DOM storage API功能
        webSettings.setDomStorageEnabled(true);

        //开启application Cache功能
        webSettings.setAppCacheEnabled(true);

        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 排版适应屏幕
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);

        webSettings.setBlockNetworkImage(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl(CommonUrl.IMGOSS + webURL);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        /**
         * webview is finished
         */
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Closes the loading dialog that onCreate showed before init started the load.
                loadingUtil.dismiss();
            }
        });
    }

    @OnClick({R.id.btn_left_back, R.id.btn_right,R.id.tvChoicePlus})
    public void onViewClicked(View view) {
        // Reached through the binder's debounced listeners for the three ids listed in @OnClick.
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            /*** 分享 ***/
            case R.id.btn_right:
                // The shared link is the site root plus the package path plus the package id,
                // which is separate from the page URL shown in the WebView.
                UMWeb web = new UMWeb(CommonUrl.getRootUrl() + CommonUrl.plusUrl + dataBean.getId());

                web.setTitle(dataBean.getName());//标题

                UMImage thumb = new UMImage(mContext, R.mipmap.app_logo_img);
                web.setThumb(thumb);  //缩略图

                web.setDescription("来自 " + dataBean.getStore().getName() + " 分享的套餐");//描述

                // The share panel offers five targets and reports each outcome to umShareListener.
                new ShareAction(this).
                        withMedia(web).
                        setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ,
                                SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN,
                                SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .open();//显示分享窗口
                break;
            /**
             * 选择套餐
             */
            case R.id.tvChoicePlus:

                // APP.isStartIntent is set before PackageOrderAct is launched, so further taps do
                // nothing while the flag stays set; this class never clears it. The order screen
                // receives isModifyOrder as false and the package under packageBean.
                if(null != dataBean && !APP.isStartIntent){
                    APP.isStartIntent = true;
                    BaseUtils.with(mContext)
                            .put("isModifyOrder", false)
                            .put("packageBean", dataBean)
                            .into(PackageOrderAct.class);
                }

                break;

        }
    }

    /**
     * 分享的回调处理
     */
    private UMShareListener umShareListener = new UMShareListener() {
        // Each callback only logs the platform name. onError also shows an install prompt, but
        // only when the error message matches that exact text.
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e("umShareListener_onStart", platform.getName());
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e("umShareListener_Re", platform.getName());
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.e("umShareListener_onError", platform.getName());
            if(t.getMessage().equals("错误码：2008 错误信息：没有安装应用")){
                ToastUtils.show("请安装应用");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.e("umShareListener_Cancel", platform.getName());
        }
    };

    @Override
    protected void onDestroy() {
        // Guards against a destroy that happens before the views were bound.
        if (webView != null) {
            // Detach the WebView from its parent before destroying it
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            // History and find-in-page matches are cleared before destroy, and the WebView must
            // not be used again after destroy.
            webView.clearHistory();
            webView.clearMatches();
            webView.destroy();
        }
        // Deregistration mirrors the addActivity call in onCreate and happens before
        // super.onDestroy.
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }
}
