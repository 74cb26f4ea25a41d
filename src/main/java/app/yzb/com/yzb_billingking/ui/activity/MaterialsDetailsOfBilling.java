/*
 * Shows one material item's detail page and lets the user pick it for a billing screen. onCreate
 * reads a "bundle" extra holding an id, a packageId and a source type, then requests the item with
 * a signed parameter set. On success it keeps the item and its category names at up to four levels
 * and loads the item's page into the web view. The loading dialog shown at start closes when the
 * page finishes or the item is not found. Tapping the right title text checks the item's
 * categories against APP.scarnCategry, passes the item to a billing screen picked by fromType, and
 * closes.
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
import app.yzb.com.yzb_billingking.ui.bean.CodeMaterialsResult;
import app.yzb.com.yzb_billingking.utils.CheckStringIsEmpty;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

public class MaterialsDetailsOfBilling extends BaseActivity {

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
    private Bundle bundle;
    private CodeMaterialsResult.DataBean codeMaterialsResult;
    private String categoryName;
    private String categoryBName;
    private String categoryCName;
    private String categoryDName;
    private String url;
    // 来源页面类型，决定选中后交回哪个界面
    private int fromType = 2;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.billing_materials_details_act);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        LoadingDialog.init(this);
        LoadingDialog.show();
        // The intent must carry a "bundle" extra; without it the next line throws.
        bundle=getIntent().getBundleExtra("bundle");
        fromType = bundle.getInt("type");
        // The request is asynchronous, so init and initTitle run before any data arrives; the web
        // view is set up later, from the response.
        getResult();
        init();
        initTitle();
    }

    private void getResult() {
        // The map is used only to build the signature; the same five values are passed one by one
        // to the request, so both must stay in step.
        Map<String,String> param=new HashMap<>();
        param.put("id",CheckStringIsEmpty.checkIsEmpty(bundle.getString("id")));
        param.put("key", APP.key);
        param.put("packageId",CheckStringIsEmpty.checkIsEmpty(bundle.getString("packageId")));
        param.put("storeId", APP.accountResult.getData().getStore().getId());
        // The timestamp is computed once and reused, so the signed value and the sent value are
        // identical.
        String timeStamp=DateUtils.getTimestamp()+"";
        param.put("timeStamp",timeStamp);
        String sign= CreateSignUtils.validateParam(param);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class).getMaterialsDetails(
                sign,CheckStringIsEmpty.checkIsEmpty(bundle.getString("packageId")),
                CheckStringIsEmpty.checkIsEmpty(bundle.getString("id")),
                APP.accountResult.getData().getStore().getId()
                , APP.key,timeStamp)
                .compose(RxSchedulers.io_main()).subscribe(new RxSubject<CodeMaterialsResult>() {
            @Override
            protected void _onNext(CodeMaterialsResult codeMaterialsResult1, String msg, String code) {
                // On "008" the item fields stay null, so a later tap on the right title is ignored
                // by the null check in onViewClicked.
                if (code.equals("008")){
                    ToastUtils.show("未找到相关主材");
                    LoadingDialog.dissmiss();
                }else {
                    codeMaterialsResult=codeMaterialsResult1.getData();
                    url=codeMaterialsResult.getUrl();
                    // Each category level is optional; a missing level leaves its name null, and
                    // that null never matches in the category check.
                    if (codeMaterialsResult.getCategorya() != null) {
                        categoryName = codeMaterialsResult.getCategorya().getName();
                            Log.e("scarnCategry==",codeMaterialsResult.getId());
                    }
                    if (codeMaterialsResult.getCategoryb() != null) {
                        categoryBName = codeMaterialsResult.getCategoryb().getName();
                    }
                    if (codeMaterialsResult.getCategoryc() != null) {
                        categoryCName = codeMaterialsResult.getCategoryc().getName();
                    }
                    if (codeMaterialsResult.getCategoryd() != null) {
                        categoryDName = codeMaterialsResult.getCategoryd().getName();
                    }
                    // The web view is configured only now, because its address depends on url from
                    // the response.
                    initWebView();
                }

            }

            @Override
            protected void errorKey() {
                // Called on a key error instead of _onNext, so nothing is stored and the loading
                // dialog is not dismissed here.
                OffLineNoticeDialog.getInstance(mContext,getSupportFragmentManager());
            }
        });

    }

    @Override
    public void init() {

    }

    @Override
    public void refreshData() {

    }

    /**
     * Runs from onCreate right after binding; the right title text becomes the visible "select"
     * action handled in onViewClicked.
     */
    @Override
    protected void initTitle() {
        tvTitle.setText("商品详情");
        tvTitleRight.setText("选择");
        tvTitleRight.setTextColor(getResources().getColor(R.color.colorTheme));
        tvTitleRight.setVisibility(View.VISIBLE);
    }

    private void initWebView() {
        WebSettings webSettings =webView.getSettings();
        //设置User-Agent
        webSettings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/57.0.2987.110 Safari/537.36");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);

        webSettings.setAppCacheEnabled(false);

        // A wide viewport together with overview mode scales the page down to fit the screen
        // width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setDomStorageEnabled(true);

        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);

        //设置允许加载网络图片
        webSettings.setBlockNetworkImage(false);
        //设置支持JS
        webSettings.setJavaScriptEnabled(true);

        // With no cache, each load fetches the page from the network again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // url from the response is a path appended to the U.ImgOSS prefix.
        webView.loadUrl(U.ImgOSS+url);
        //设置WebView 点击不打开手机浏览器
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(
                    WebView view, String url) {
                view.loadUrl(url);
                return true;// 获取用url加载新的内容
            }
        });


        // onPageFinished closes the loading dialog opened in onCreate once the page has loaded.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                LoadingDialog.dissmiss();
            }
        });
    }

    /**
     * The web view is bound here too but has no case in the switch, so taps on it do nothing.
     */
    @OnClick({R.id.btn_left_back, R.id.tv_title_right, R.id.webView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.tv_title_right:
                Log.e("categoryName",categoryName+"   "+APP.scarnCategry);
                // Ignores the tap before the response arrives or after a "not found" reply.
                if (codeMaterialsResult == null) {
                    break;
                }
                // The check runs only when the item has a first-level name and a scan category is
                // set. Example: APP.scarnCategry "X" with levels "A", "B", null, null matches
                // none, so the dialog shows and the item is not passed on. "X" matching any of the
                // four levels lets it through.
                if (categoryName != null && APP.scarnCategry != null) {
                    if (!APP.scarnCategry.equals(categoryName) && !APP.scarnCategry.equals(categoryBName) && !APP.scarnCategry.equals(categoryCName)
                            && !APP.scarnCategry.equals(categoryDName)) {
                        TipDialogUtils.init(mContext, getSupportFragmentManager()).setTitle("",false).setContest("该商品不属于" + APP.scarnCategry + "主材").setShowChoiceBtn(false)
                                .setShowBottom(true).setBottomtest("取消").setBottomListen(new TipDialogUtils.bottomCheckListen() {
                            @Override
                            public void bottomListen(BaseNiceDialog dialog) {
                                dialog.dismiss();
                                // The dialog's only button closes both the dialog and this screen.
                                finish();
                            }
                        }).show(false);
                        // Returning skips the hand-off and the finish below; the screen closes
                        // only through the dialog button.
                        return;
                    }
                }
                // 按来源页面把选中的主材交回对应界面
                if (fromType == 2) {
                    if (ChoiceMaterialsPlusAct.choiceMaterialsPlusAct != null) {
                        ChoiceMaterialsPlusAct.choiceMaterialsPlusAct.finish();
                    }
                    if (MaterialsPlusBillingActNew.materialsPlusBillingActNew != null) {
                        ((MaterialsPlusBillingActNew)MaterialsPlusBillingActNew.materialsPlusBillingActNew).addCodeMaterials(codeMaterialsResult);
                    }
                } else if (fromType == 3) {
                    if (ChoiceMaterialsShopPlusAct.choiceMaterialsShopPlusAct != null) {
                        ChoiceMaterialsShopPlusAct.choiceMaterialsShopPlusAct.finish();
                    }
                    if (MaterialsPlusBillingActNew.materialsPlusBillingActNew != null) {
                        ((MaterialsPlusBillingActNew)MaterialsPlusBillingActNew.materialsPlusBillingActNew).addCodeMaterialsOfCustom(codeMaterialsResult);
                    }
                } else if(fromType == 5) {
                    if (ChoiceMaterialsPlusAct.choiceMaterialsPlusAct != null) {
                        ChoiceMaterialsPlusAct.choiceMaterialsPlusAct.finish();
                    }
                    if (ChoiceMaterialsShopPlusAct.choiceMaterialsShopPlusAct != null) {
                        ChoiceMaterialsShopPlusAct.choiceMaterialsShopPlusAct.finish();
                    }
                    if(MaterialsPlusBillingActNewUpdata.materialsPlusBillingActNewUpdata!=null) {
                        MaterialsPlusBillingActNewUpdata.materialsPlusBillingActNewUpdata.addPlusCodeMaterials(codeMaterialsResult);
                    }
                }
                // Reached for every source type, including ones that match no branch.
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // The web view is removed from its parent before destroy and its history cleared, and
        // super.onDestroy runs last.
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.clearHistory();//清除历史
            webView.clearMatches();
            webView.destroy();
        }
        super.onDestroy();
    }
}
