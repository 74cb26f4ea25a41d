/*
 * Shows one material's detail page. The price and stock come from a serialized item passed in the
 * intent, and the description is a web page loaded into a WebView from the U.ImgOSS prefix plus
 * the item's URL. onCreate binds the views and shows a loading dialog, then init fills the fields
 * and starts the page load; the dialog closes when the page finishes. The basket button opens the
 * cart list, and the add-to-cart layout posts a signed request built from the logged-in account
 * held in APP.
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
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.U;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.bean.AddNewShoppingResult;
import app.yzb.com.yzb_billingking.ui.bean.MaterialListResult;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.SelfDimissDialogUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.widget.customView.LineTextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 产品详情
 */
public class MaterialDetailsAct extends BaseActivity {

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
    LineTextView tvPrice;
    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.layoutAddCar)
    AutoLinearLayout layoutAddCar;
    private MaterialListResult.DataBean mDataBean;
    private int BrandType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.material_details_act);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());//设置状态栏亮色模式
        // LoadingDialog is given this activity before show. It is shown before init so that it
        // covers the page load, which onPageFinished ends.
        LoadingDialog.init(this);
        LoadingDialog.show();
        init();
        initTitle();
    }

    //初始化
    @Override
    public void init() {
        // init expects a MaterialListResult.DataBean under the dataBean extra. The price, the
        // stock, the page URL and the cart request all read from mDataBean.
        mDataBean = (MaterialListResult.DataBean) getIntent().getSerializableExtra("dataBean");
        // The price is converted to a Double before PriceNumberFormatUtils.getPrice formats it.
        // The empty-string prefix turns the result into text.
        tvPrice.setText("" + PriceNumberFormatUtils.getPrice(Double.valueOf(mDataBean.getPriceShow())));
        tvCount.setText("库存量："+ mDataBean.getCount());
        // BrandType falls back to 1 when the caller passes no BrandType extra.
        BrandType = getIntent().getIntExtra("BrandType",1);
        initWebView();
    }

    @Override
    public void refreshData() {

    }

    /**
     * 配置WebView
     */
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        // A desktop browser user agent is sent, so the page server sees a desktop client rather
        // than the WebView's default identity.
        String userAgentString = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/57.0.2987.110 Safari/537.36";
        settings.setUserAgentString(userAgentString);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);//设置允许访问文件数据
        settings.setAppCacheEnabled(false);//关闭应用缓存
        settings.setUseWideViewPort(true);//设置此属性,可任意比例缩放。大视图模式
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题
        settings.setDomStorageEnabled(true);//DOM Storage
        settings.setSupportZoom(false);//不支持缩放
        settings.setBuiltInZoomControls(false);//设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setJavaScriptEnabled(true);//启用js
        settings.setBlockNetworkImage(false);//允许加载网络图片
        // With the app cache also off, each visit fetches the page from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        Log.e("dataUrl",U.ImgOSS+ mDataBean.getUrl());
        // The page address joins the same U.ImgOSS prefix used for images with the item's relative
        // URL.
        webView.loadUrl(U.ImgOSS+ mDataBean.getUrl());
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // This client closes the loading dialog started in onCreate once the page has finished
        // loading.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                LoadingDialog.dissmiss();
            }
        });
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("商品详情");
        // The right button is made visible and given the basket icon, and onViewClicked sends its
        // taps to the cart list.
        btnRight.setVisibility(View.VISIBLE);

        btnRight.setImageResource(R.drawable.basket);
    }

    @OnClick({R.id.btn_left_back,R.id.tv_title,R.id.btn_right,R.id.layoutAddCar})
    public void onViewClicked(View view) {
        // Branches on the tapped view's id. Add-to-cart passes the item's id and its type
        // converted to a string.
        switch (view.getId()) {
            case R.id.btn_left_back:
                //返回
                finish();
                break;
            case R.id.btn_right:
                //点击购物车
                BaseUtils.with(mContext).into(NewCarListActivity.class);
                break;
            case R.id.layoutAddCar:
                //加入购物车
                addShoppingCar(mDataBean.getId(),""+mDataBean.getType());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is detached from its parent before its history and find matches are
            // cleared and destroy is called. All of this happens before super.onDestroy, and the
            // null check covers a destroy that happens before the view was bound.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.clearHistory();
            webView.clearMatches();
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * 加入购物车
     */
    private void addShoppingCar(String materialId,String materialsType) {
        // The parameters go into this map only so the sign can be computed. The request below
        // sends the same values, including the fixed buyCount of 100 and type 1, so the two must
        // be kept identical.
        Map<String, String> map = new HashMap<>();
        map.put("buyCount","100");
        map.put("store",APP.accountResult.getData().getStore().getId());
        map.put("worker",APP.accountResult.getData().getId());
        map.put("type","1");
        map.put("materials",materialId);
        map.put("materialsType",""+materialsType);
        map.put("key",APP.key);
        // The timestamp is taken once and used in both the signed map and the request, so both
        // carry the same value.
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);

        RetrofitUtils.getInstance()
                .create(ApiService.newLogin.class)
                .getAddShoppingCarInfo("100",
                        APP.accountResult.getData().getStore().getId(),
                        APP.accountResult.getData().getId(),
                        "1",
                        materialId,
                        materialsType,
                        APP.key,
                        sign,timeStamp)
                .compose(RxSchedulers.<AddNewShoppingResult>io_main())
                .subscribe(new RxSubject<AddNewShoppingResult>() {
                    // On success a self-dismissing dialog confirms that the item was added to the
                    // cart.
                    @Override
                    protected void _onNext(AddNewShoppingResult data, String key, String errorKey) {
                        SelfDimissDialogUtils.showDimissDialog(mContext,getSupportFragmentManager(),"加入购物车成功");
                    }

                    // When RxSubject reports the error key, the offline notice dialog is shown
                    // instead.
                    @Override
                    protected void errorKey() {
                        OffLineNoticeDialog.getInstance(mContext,getSupportFragmentManager());
                    }});
    }
}
