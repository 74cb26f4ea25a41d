/*
 * Shows one material's details: onCreate reads a bundle holding the material id, a DataBean and a
 * fromType, shows a loading dialog and requests the material from the server. The response fills
 * the price and stock texts and loads the material's page into a WebView, whose page-finished
 * callback closes the loading dialog. fromType, read once, decides the title bar and what the
 * title buttons do: for 1 a basket button opens the cart list, and for 4, 6 or 10 a "选择" text
 * hands the material back to a live static instance of the matching billing screen. The
 * add-to-cart row posts the material to the cart, and both requests sign their parameters with the
 * store id, account key and a timestamp.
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
import app.yzb.com.yzb_billingking.ui.bean.MaterialDetailsResult;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.SelfDimissDialogUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.LineTextView;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:    商品详情
 */
public class MaterialDetailsCodeAct extends BaseActivity {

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
    @Bind(R.id.layoutBottom)
    AutoLinearLayout layoutBottom;
    @Bind(R.id.lineBottom)
    View lineBottom;
    private Bundle bundle;
    /**
     * Starts as the DataBean passed in the bundle and is replaced by the server copy in getResult,
     * even when that copy is null; a null value makes the add-to-cart and select clicks do
     * nothing.
     */
    private MaterialDetailsResult.DataBean materialDetailsResult;
    /**
     * Read from the bundle in onCreate; initTitle and onViewClicked act on 1, 4, 6 and 10, and any
     * other value leaves the layout's own title bar and makes the basket and select clicks do
     * nothing.
     */
    private int fromType = 1;
    /**
     * Stays null when the response has no category, which skips the category check on select.
     */
    private String categryName;//商品所属分类名称

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.material_details_act);
        // Binding must follow setContentView, since the views are looked up in the content just
        // set, and precede initTitle, which writes to them.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        LoadingDialog.init(this);
        LoadingDialog.show();
        // The caller must pass a "bundle" extra with "id", "data" and "fromType"; getInt gives 0
        // when fromType is absent.
        bundle = getIntent().getBundleExtra("bundle");
        materialDetailsResult = (MaterialDetailsResult.DataBean) bundle.getSerializable("data");
        fromType = bundle.getInt("fromType");
        // The request is asynchronous, so initTitle below runs before any server data arrives and
        // depends only on fromType.
        getResult();
        init();
        initTitle();
    }

    /**
     * 获取商品详情
     */
    private void getResult() {
        // The map holds exactly the values sent in the request, so the sign produced from it
        // covers the id, store id, key and timestamp that go out with it.
        Map<String, String> map = new HashMap<>();
        map.put("id", bundle.getString("id"));
        map.put("storeId", APP.accountResult.getData().getStore().getId());
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        Log.e("dataSign", sign);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getAloneMaterials(bundle.getString("id"), APP.accountResult.getData().getStore().getId(), APP.key, sign, timeStamp)
                .compose(RxSchedulers.<MaterialDetailsResult>io_main()).subscribe(new RxSubject<MaterialDetailsResult>() {
            @Override
            protected void _onNext(MaterialDetailsResult data, String key, String errorKey) {
                // The server copy overrides the DataBean from the bundle, so later clicks use the
                // fresh data.
                materialDetailsResult = data.getData();
                if (materialDetailsResult != null) {
                    tvPrice.setText(materialDetailsResult.getPriceShow() + "");
                    tvCount.setText("库存量：" + materialDetailsResult.getCount());
                    // The category is optional in the response; without it categryName keeps its
                    // previous value.
                    if (materialDetailsResult.getCategorya() != null) {
                        categryName = materialDetailsResult.getCategorya().getName();
                    }
                    // The WebView is loaded only when data exists, because its URL comes from the
                    // response.
                    initWebView();
                } else {
                    ToastUtils.show("系统无对应记录");
                }
            }

            @Override
            protected void errorKey() {
                OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
            }
        });
    }

    @Override
    public void init() {

    }

    /**
     * Sets up the WebView with a desktop user agent, JavaScript and DOM storage enabled,
     * wide-viewport overview scaling with zoom turned off, and LOAD_NO_CACHE, then loads U.ImgOSS
     * joined with the material's url.
     */
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/57.0.2987.110 Safari/537.36");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true); // 设置可以访问文件
        webSettings.setAppCacheEnabled(true); // 开启webview中缓存
        webSettings.setUseWideViewPort(true); //设置此属性，可任意比例缩放。
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小  画面至屏幕
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false); //不支持缩放
        webSettings.setBuiltInZoomControls(false); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setJavaScriptEnabled(true);
        //不屏蔽网络图片
        webSettings.setBlockNetworkImage(false);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl(U.ImgOSS + materialDetailsResult.getUrl());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // 设置WebViewClient
        webView.setWebViewClient(new WebViewClient() {
            // Closes the loading dialog shown in onCreate once the page has loaded.
            @Override
            public void onPageFinished(WebView view, String url) {
                LoadingDialog.dissmiss();
            }
        });
    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void initTitle() {
        tvTitle.setText("商品详情");
        // With fromType 1 the right button becomes the basket icon; for 4, 6 and 10 that button,
        // the bottom bar and its divider are hidden and the right-hand text becomes the select
        // action in the theme colour.
        if (fromType == 1) {
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setImageResource(R.drawable.basket);
        } else if (fromType == 4 || fromType == 6 || fromType == 10) {
            btnRight.setVisibility(View.GONE);
            tvTitleRight.setVisibility(View.VISIBLE);
            tvTitleRight.setText("选择");
            tvTitleRight.setTextColor(getResources().getColor(R.color.colorTheme));
            layoutBottom.setVisibility(View.GONE);
            lineBottom.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.btn_left_back, R.id.tv_title, R.id.btn_right, R.id.tv_title_right, R.id.layoutAddCar})
    public void onViewClicked(View view) {
        // Every bound click lands here, and the view id picks the action.
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.btn_right:
                // The basket opens the cart list only for fromType 1, the only case where
                // initTitle shows it.
                if (fromType == 1) {
                    BaseUtils.with(mContext).into(NewCarListActivity.class);
                }
                break;
            case R.id.layoutAddCar:
                // Defaults to "1" when the material has no type: getType() returning "2" sends
                // "2", returning null sends "1".
                String materialsType = "1";
                // Null when the server had no record; the click is then ignored.
                if (materialDetailsResult == null) {
                    break;
                }
                if (materialDetailsResult.getType() != null) {
                    materialsType = materialDetailsResult.getType();
                }
                addShoppingCar(materialDetailsResult.getId(), materialsType);
                break;
            case R.id.tv_title_right:
                Log.e("scarnCategry", APP.scarnCategry + "  ====>" + categryName + "   ");
                if (materialDetailsResult == null) {
                    break;
                }
                // Rejects the material only when both category names are known and differ: with
                // APP.scarnCategry "A" and categryName "B" a dialog says the item is not an "A"
                // material, and its cancel button closes both the dialog and this screen; if
                // either name is null the material is accepted.
                if (APP.scarnCategry != null && categryName != null && !APP.scarnCategry.equals(categryName)) {
                    TipDialogUtils.init(mContext, getSupportFragmentManager())
                            .setTitle("", false)
                            .setContest("该商品不属于" + APP.scarnCategry + "主材")
                            .setShowChoiceBtn(false)
                            .setShowBottom(true)
                            .setBottomtest("取消")
                            .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                                @Override
                                public void bottomListen(BaseNiceDialog dialog) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }).show(false);
                } else {
                    // Each branch closes ChoiceMaterialsShopPlusAct if it is alive and passes the
                    // material to the static instance of the screen matching fromType; for 4 this
                    // screen finishes only when that instance exists, while for 6 and 10 it
                    // finishes either way.
                    if (fromType == 4) {
                        if (ChoiceMaterialsShopPlusAct.choiceMaterialsShopPlusAct != null) {
                            ChoiceMaterialsShopPlusAct.choiceMaterialsShopPlusAct.finish();
                        }
                        if (FreedomBillngAct.freedomBillngAct != null) {
                            ((FreedomBillngAct) FreedomBillngAct.freedomBillngAct).codeAddMaterials(materialDetailsResult);
                            finish();
                        }
                    } else if (fromType == 6) {
                        if (ChoiceMaterialsShopPlusAct.choiceMaterialsShopPlusAct != null) {
                            ChoiceMaterialsShopPlusAct.choiceMaterialsShopPlusAct.finish();
                        }
                        if (FreedomBillngActUpData.freedomBillngActUpData != null) {
                            ((FreedomBillngActUpData) FreedomBillngActUpData.freedomBillngActUpData).codeAddMaterialsResult(materialDetailsResult);
                        }
                        finish();
                    } else if (fromType == 10) {
                        if (ChoiceMaterialsShopPlusAct.choiceMaterialsShopPlusAct != null) {
                            ChoiceMaterialsShopPlusAct.choiceMaterialsShopPlusAct.finish();
                        }
                        if (MaterialsPlusBillingActNewUpdata.materialsPlusBillingActNewUpdata != null) {
                            MaterialsPlusBillingActNewUpdata.materialsPlusBillingActNewUpdata.addCodeMaterials(materialDetailsResult);
                        }
                        finish();
                    }
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                // Taking the WebView out of its parent detaches it from the window, the step the
                // comment below requires before destroy.
                parent.removeView(webView);
            }
            // 如果先调用destroy()方法，则会命中if (isDestroyed()) return;这一行代码，需要先onDetachedFromWindow()，再destory()
            webView.clearHistory();
            webView.clearMatches();
            webView.destroy();
        }
        super.onDestroy();
        if (fromType == 1) {
        }
    }

    //添加商品到购物车
    private void addShoppingCar(String shoppindId, String materialsType) {
        Map<String, String> map = new HashMap<>();
        // buyCount "100" and type "1" are fixed values; they appear both in the signed map and as
        // the matching positional arguments of getAddShoppingCarInfo, so the sign covers what is
        // sent.
        map.put("buyCount", "100");
        map.put("store", APP.accountResult.getData().getStore().getId());
        map.put("worker", APP.accountResult.getData().getId());
        map.put("type", "1");
        map.put("materials", shoppindId);
        map.put("materialsType", materialsType + "");
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        // The timestamp is taken once and used for both the sign and the request, so the two
        // always agree.
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getAddShoppingCarInfo("100", APP.accountResult.getData().getStore().getId(), APP.accountResult.getData().getId(), "1", shoppindId, materialsType, APP.key, sign, timeStamp)
                .compose(RxSchedulers.<AddNewShoppingResult>io_main()).subscribe(new RxSubject<AddNewShoppingResult>() {
            @Override
            protected void _onNext(AddNewShoppingResult data, String key, String errorKey) {
                // Success is shown without inspecting the response body, through a dialog that
                // dismisses itself.
                SelfDimissDialogUtils.showDimissDialog(mContext, getSupportFragmentManager(), "加入购物车成功");
            }

            @Override
            protected void errorKey() {
                // Both requests show the same offline notice on RxSubject's errorKey path, using
                // this activity's fragment manager.
                OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
            }
        });
    }

}
