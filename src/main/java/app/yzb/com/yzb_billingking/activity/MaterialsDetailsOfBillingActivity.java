/*
 * Shows one material's details page. On creation it reads an id and a package id from the intent's
 * "bundle" extra and asks the presenter for the details; the presenter answers through
 * getMaterialDetailSuccuss. A successful answer stores up to four category names and the page url,
 * then configures the web view and loads that url under the CommonUrl.IMGOSS prefix. Once the page
 * finishes, scrolling fades the title bar from transparent to white over the first 750 pixels. The
 * right-hand select button compares the category names with APP.scarnCategry and then closes the
 * screen, directly or through a dialog.
 */
package app.yzb.com.yzb_billingking.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.bean.CodeMaterialsResult;
import app.yzb.com.yzb_billingking.presenter.MaterialsDetailsOfBillingPresenter;
import app.yzb.com.yzb_billingking.utils.CheckStringIsEmpty;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.view.MaterialsDetailsOfBillingView;
import app.yzb.com.yzb_billingking.widget.customView.ObservableScrollView;
import app.yzb.com.yzb_billingking.view.ObservableWebView;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.base.library.net.CommonUrl;

public class MaterialsDetailsOfBillingActivity extends MvpActivity<MaterialsDetailsOfBillingView, MaterialsDetailsOfBillingPresenter> implements MaterialsDetailsOfBillingView {


    @Bind(R.id.webView)
    ObservableWebView webView;
    @Bind(R.id.scrollView)
    ObservableScrollView scrollView;
    @Bind(R.id.iv_top_black)
    ImageView ivTopBlack;
    @Bind(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @Bind(R.id.tv_material_details_title)
    TextView tvMaterialDetailsTitle;
    @Bind(R.id.tv_material_details_title_right)
    TextView tvMaterialDetailsTitleRight;
    @Bind(R.id.lineBottom)
    View lineBottom;
    @Bind(R.id.re_material_title)
    RelativeLayout reMaterialTitle;
    private CodeMaterialsResult.BodyBean.DataBean resultBean;
    /**
     * Starts at 2 and is overwritten in onCreate by the bundle's "type" value.
     */
    private int fromType = 2;
    private Bundle bundle;
    /**
     * Category names for levels a to d from the last successful result; any level absent from the
     * result leaves its name null, which the select check tolerates because equals(null) is false.
     */
    private String categoryName,categoryBName,categoryCName,categoryDName;
    /**
     * Path taken from the result and appended to CommonUrl.IMGOSS when the page is loaded.
     */
    private String url;

    @NonNull
    @Override
    public MaterialsDetailsOfBillingPresenter createPresenter() {
        return new MaterialsDetailsOfBillingPresenter(this);
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.billing_materials_details_act;
    }
    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    protected void onToLogin() {

    }

    @Override
    public void initBefore(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initTitle, which writes to tvMaterialDetailsTitleRight.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());

        // Expects a Bundle extra named "bundle" holding type, id and packageId; id and packageId
        // pass through CheckStringIsEmpty.checkIsEmpty before the request is made.
        bundle=getIntent().getBundleExtra("bundle");
        fromType=bundle.getInt("type");
        presenter.getQRMaterialsDetails(CheckStringIsEmpty.checkIsEmpty(bundle.getString("id")), CheckStringIsEmpty.checkIsEmpty(bundle.getString("packageId")));
        initTitle();
    }


    /**
     * Turns the right-hand title text into the select button, whose tap is handled in
     * onViewClicked.
     */
    public void initTitle(){
        tvMaterialDetailsTitleRight.setText("选择");
        tvMaterialDetailsTitleRight.setVisibility(View.VISIBLE);
    }

    /**
     * Called only from a successful details result, after url has been set.
     */
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // Replaces the WebView's default user agent with a desktop browser one.
        String ua = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/57.0.2987.110 Safari/537.36";
        webSettings.setUserAgentString(ua);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(false);// 设置缓存 false
        webSettings.setUseWideViewPort(true);
        // Wide viewport together with overview mode lays the page out at its own width and zooms
        // it out to fit the screen.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false); //不支持缩放
        webSettings.setBuiltInZoomControls(false);//不显示webview缩放按钮

        webSettings.setJavaScriptEnabled(true);//如果访问的页面中有Javascript，则webview必须设置支持JavaScript
        webSettings.setBlockNetworkImage(false);//WebView支持显示网络图片
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不缓存
        // setMixedContentMode exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.loadUrl(CommonUrl.IMGOSS + url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // The scroll listener is attached only when a page finishes loading, so the title fade
        // starts once content is shown; each finished page calls dissLoading and replaces the
        // listener.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                dissLoading();
                // 标题栏随滚动距离渐变
                scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {

                        // Scroll distance over which the bar fades in; it is a fixed 750, not
                        // measured from the window.
                        int windowHeight = 750;

                        // At the top, the bar background and title are fully transparent and the
                        // right text is opaque white over the page.
                        if (y <= 0) {
                            reMaterialTitle.setBackgroundColor(Color.argb(0, 255,255,255));
                            tvMaterialDetailsTitle.setTextColor(Color.argb(0,0,0,0));
                            tvMaterialDetailsTitleRight.setTextColor(Color.argb(255,255,255,255));
                        } else if (y > 0 && y <= windowHeight) {
                            // Example: y = 375 gives scale 0.5 and alpha 127.5, cast to 127, so
                            // the background, title and right text are about half opaque.
                            float scale = (float) y / windowHeight;
                            float alpha = (255 * scale);
                            reMaterialTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255,255));
                            tvMaterialDetailsTitle.setTextColor(Color.argb((int) alpha, 0, 0,0));
                            ivTopBlack.setAlpha(alpha);
                            tvMaterialDetailsTitleRight.setTextColor(Color.argb((int) alpha, 255, 255,255));
                            // Scrolling down switches to the black back icon and dark text with no
                            // backgrounds; scrolling up restores the white icon and the shaped
                            // backgrounds, at the same alpha.
                            if (oldy<y){
                                llTitleLeft.setBackground(null);
                                ivTopBlack.setImageResource(R.drawable.icon_return_black);
                                tvMaterialDetailsTitleRight.setBackground(null);
                                tvMaterialDetailsTitleRight.setTextColor(Color.argb((int) alpha, 0, 0,0));
                            }else {
                                llTitleLeft.setBackground(getResources().getDrawable(R.drawable.material_back_shape));
                                ivTopBlack.setImageResource(R.drawable.icon_return_white);
                                tvMaterialDetailsTitleRight.setBackground(getResources().getDrawable(R.drawable.material_details_title_right_shape));
                                tvMaterialDetailsTitleRight.setTextColor(Color.argb((int) alpha, 255, 255,255));
                            }
                        } else {
                            // Past 750 only the background is forced to opaque white; icons and
                            // text colours keep whatever the last in-range event set.
                            reMaterialTitle.setBackgroundColor(Color.WHITE);
                        }

                    }
                });
            }
        });


    }

    @OnClick({R.id.webView, R.id.iv_top_black, R.id.tv_material_details_title_right})
    public void onViewClicked(View view) {
        // A tap on the web view falls to the default branch and does nothing.
        switch (view.getId()) {
            case R.id.iv_top_black:
                finish();
                break;
            case R.id.tv_material_details_title_right:

                Log.e("categoryName",categoryName+"   "+ APP.scarnCategry);
                // Warns only when both names are known and the scanned category matches none of
                // the four levels; otherwise the screen just closes. Example: scarnCategry "A"
                // with level names "B", "C", null, null shows the dialog.
                if (null!=categoryName&&null!=APP.scarnCategry&&!APP.scarnCategry.equals(categoryName)&&
                       !APP.scarnCategry.equals(categoryBName)&&
                        !APP.scarnCategry.equals(categoryCName)&&
                       !APP.scarnCategry.equals(categoryDName)) {
                    // The dialog's only button dismisses it and closes the screen, so a mismatch
                    // still ends the activity once the user confirms.
                    TipDialogUtils.init(this, getSupportFragmentManager()).setTitle("", false)
                            .setContest("该商品不属于" +APP.scarnCategry+"主材")
                            .setShowChoiceBtn(false)
                            .setShowBottom(true)
                            .setBottomtest("取消")
                            .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                                @Override
                                public void bottomListen(BaseNiceDialog dialog) {
                                    dialog.dismiss();
                                    finish();
                                }
                            })
                            .show(false);
                }else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getMaterialDetailSuccuss(CodeMaterialsResult codeMaterialsResult) {
        // Only "000" counts as success; any other code shows the server message and leaves the web
        // view unloaded.
        if (codeMaterialsResult.getErrorCode().equals("000")) {
            resultBean = codeMaterialsResult.getBody().getData();
            url = resultBean.getUrl();
            // Each category level may be missing from the result, so each name is read only when
            // its level is present.
            if (resultBean.getCategorya()!=null) {
                categoryName = resultBean.getCategorya().getName();
                Log.e("scarnCategry==",resultBean.getId());
            }
            if (resultBean.getCategoryb()!=null) {
                categoryBName = resultBean.getCategoryb().getName();
            }
            if (resultBean.getCategoryc()!=null) {
                categoryCName = resultBean.getCategoryc().getName();
            }
            if (resultBean.getCategoryd()!=null) {
                categoryDName = resultBean.getCategoryd().getName();
            }
            // Runs last, so url is already set when the page loads.
            initWebView();

        }else {
            ToastUtils.show(codeMaterialsResult.getMsg());
        }
        // The title is filled from the data even when the error code is not "000", provided the
        // body and data are present.
        if (codeMaterialsResult.getBody() != null && codeMaterialsResult.getBody().getData() != null) {
            tvMaterialDetailsTitle.setText(codeMaterialsResult.getBody().getData().getName());
        }
    }
}
