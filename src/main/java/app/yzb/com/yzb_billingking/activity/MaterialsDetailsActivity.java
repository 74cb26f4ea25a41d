/*
 * Shows one material's detail page. The DataBean passed in the launching intent supplies the
 * title, the price row and the address of an HTML page loaded into the web view, and the presenter
 * is asked whether the item is already in the shopping cart. The presenter's replies arrive in
 * checkSuccuss, addShopCardSuccuss and addShopCArdFail, which update the cart button's label; that
 * label is the only state the cart click reads. A fromType extra of 7 switches to a pick mode with
 * no bottom bar and a title-bar button that marks the item saved and posts an event before
 * closing. Scrolling fades the title bar in, and buy now packs the item into a one-item order list
 * for CombineOrderAct.
 */
package app.yzb.com.yzb_billingking.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.activity.order.CombineOrderAct;
import app.yzb.com.yzb_billingking.bean.Active;
import app.yzb.com.yzb_billingking.bean.CartListEntity;
import app.yzb.com.yzb_billingking.bean.CheckCard;
import app.yzb.com.yzb_billingking.bean.DataBean;
import app.yzb.com.yzb_billingking.bean.NewCarListResult;
import app.yzb.com.yzb_billingking.presenter.MaterialsDetailsPresenter;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.SelfDimissDialogUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.view.MaterialsDetailsView;
import app.yzb.com.yzb_billingking.view.ObservableWebView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.base.library.net.CommonUrl;
import com.zhy.autolayout.AutoLinearLayout;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MaterialsDetailsActivity extends MvpActivity<MaterialsDetailsView, MaterialsDetailsPresenter> implements MaterialsDetailsView {

    /**
     * Item being displayed, read from the "dataBean" extra in init; the click handlers and the web
     * view URL all read from it, so it must be set before any of them run.
     */
    private DataBean mDataBean;
    @Bind(R.id.webView)
    ObservableWebView webView;
    @Bind(R.id.lineBottom)
    View lineBottom;
    @Bind(R.id.price_show)
    TextView priceShow;
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.tvOne)
    TextView tvOne;
    @Bind(R.id.layoutAddCar)
    AutoLinearLayout layoutAddCar;
    @Bind(R.id.layouBuyNow)
    TextView layouBuyNow;
    @Bind(R.id.layoutBottom)
    AutoLinearLayout layoutBottom;
    @Bind(R.id.tv_card_content)
    TextView tvCardContent;
    @Bind(R.id.iv_top_black)
    ImageView ivTopBlack;
    @Bind(R.id.tv_material_details_title)
    TextView tvMaterialDetailsTitle;
    @Bind(R.id.iv_top_go_card)
    ImageView ivTopGoCard;
    @Bind(R.id.tv_material_details_title_right)
    TextView tvMaterialDetailsTitleRight;
    @Bind(R.id.re_material_title)
    RelativeLayout reMaterialTitle;

    private int BrandType;

    @Override
    @NonNull
    public MaterialsDetailsPresenter createPresenter() {
        // The presenter receives this activity, which implements MaterialsDetailsView and so
        // provides the cart callbacks at the end of this class.
        return new MaterialsDetailsPresenter(this);
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.material_details_act;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    protected void onToLogin() {

    }

    @Override
    public void initBefore(Bundle onSavedInstanceSate) {

    }

    @Override
    public void initData() {
        // Defaults to 1 when the extra is missing; only the value 7 changes behaviour, in
        // initTitle.
        fromType = getIntent().getIntExtra("fromType",1);
    }

    @Override
    public void initListener() {

    }

    /**
     * Set in initData and read in initTitle, so initTitle gives the normal layout unless initData
     * has already stored 7.
     */
    private int fromType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before init and initTitle, because both write to the bound views
        // straight away.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        // The loading indicator stays up until the web view's onPageFinished calls dissLoading.
        showLoading(this);
        init();
        initTitle();
    }
    @Bind(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @Bind(R.id.ll_title_right)
    LinearLayout llTitleRight;
    public void init() {
        // There is no null check here: a missing "dataBean" extra makes the next line throw a
        // NullPointerException.
        mDataBean = (DataBean) getIntent().getSerializableExtra("dataBean");
        tvMaterialDetailsTitle.setText(mDataBean.getName());
        // Alpha 0 makes the title invisible at first; the scroll listener raises its alpha as the
        // page is scrolled.
        tvMaterialDetailsTitle.setTextColor(Color.argb(0, 0, 0, 0));
        // This check is asynchronous. The reply arrives in checkSuccuss, which sets the cart
        // button label that the click handler later tests.
        presenter.checkAddCard(mDataBean.getId());
        // An item sold singly shows its custom price as the sale price, with the per-unit text and
        // buy now visible. Any other value shows the display price struck through as a market
        // price and hides buy now.
        if (mDataBean.getIsOneSell() == 1) {
            tvCount.setText("销售价");
            tvOne.setVisibility(View.VISIBLE);
            layouBuyNow.setVisibility(View.VISIBLE);
            // Clearing all paint flags removes any strike-through the price text may carry.
            tvPrice.getPaint().setFlags(0);
            tvPrice.setText("¥" + PriceNumberFormatUtils.getPrice(mDataBean.getPriceCustom()));
        } else {
            tvCount.setText("市场价");
            tvOne.setVisibility(View.GONE);
            layouBuyNow.setVisibility(View.GONE);
            tvPrice.getPaint().setAntiAlias(true);
            // setFlags replaces the whole flag set, so anti-aliasing is listed again alongside the
            // strike-through.
            tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvPrice.setText("¥" + PriceNumberFormatUtils.getPrice(mDataBean.getPriceShow()));
        }
        BrandType = getIntent().getIntExtra("BrandType", 1);
        initWebView();
    }

    public void initTitle() {
        // Pick mode hides the bottom price and cart bar and shows the title-bar text button. Every
        // other mode shows the bar and the cart icon group instead.
        if (fromType==7) {
            layoutBottom.setVisibility(View.GONE);
            tvMaterialDetailsTitleRight.setVisibility(View.VISIBLE);
        } else {
            webView.setBottom(0);
            layoutBottom.setVisibility(View.VISIBLE);
            llTitleRight.setVisibility(View.VISIBLE);
        }
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // A desktop browser user agent is sent with every page request. Caching is switched off
        // below, so the page is fetched fresh each time.
        webSettings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/57.0.2987.110 Safari/537.36");
        //允许webview对文件的操作
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        //缓存设置
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if(Build.VERSION.SDK_INT >= 21){
            // Mixed content mode exists only from API 21, hence the version check. It lets a page
            // served over https load http resources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // The item's url is appended directly to the CommonUrl.IMGOSS prefix, with no separator
        // added.
        webView.loadUrl(CommonUrl.IMGOSS + mDataBean.getUrl());
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                // Hides the indicator shown in onCreate and only then starts listening for
                // scrolls, so no fading happens before the first page has finished loading.
                dissLoading();
                webView.setScrollViewListener(new ObservableWebView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(ObservableWebView webView, int x, int y, int oldx, int oldy) {
                        // 监听webView滑动进行渐变
                        if (y <= 0) {
                            // At the top of the page the bar background and the title are fully
                            // transparent, and the right title text is white.
                            reMaterialTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
                            tvMaterialDetailsTitle.setTextColor(Color.argb(0, 0, 0, 0));
                            tvMaterialDetailsTitleRight.setTextColor(Color.WHITE);

                        } else if (y > 0 && y <= 750) {
                            // Fades linearly over the first 750 of scroll. For example, y = 375
                            // gives scale 0.5 and alpha 127.5, which is truncated to 127 for the
                            // colours.
                            float scale = (float) y / 750;
                            float alpha = (255 * scale);
                            reMaterialTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                            tvMaterialDetailsTitle.setTextColor(Color.argb((int) alpha, 0, 0, 0));
                            ivTopBlack.setAlpha(alpha);
                            ivTopGoCard.setAlpha(alpha);
                            tvMaterialDetailsTitleRight.setTextColor(Color.argb((int) alpha, 255, 255, 255));
                            // oldy < y means scrolling further down, so the icons switch to black
                            // on a bare bar; scrolling back up restores the white icons on their
                            // shaped backgrounds. Past 750 only the bar background is set, fully
                            // opaque, and the icons keep whichever state was set last.
                            if (oldy<y) {
                                llTitleLeft.setBackground(null);
                                llTitleRight.setBackground(null);
                                ivTopBlack.setImageResource(R.drawable.icon_return_black);
                                ivTopGoCard.setImageResource(R.drawable.icon_shop_black);
                                tvMaterialDetailsTitleRight.setBackground(null);
                                tvMaterialDetailsTitleRight.setTextColor(Color.argb((int) alpha, 0, 0, 0));
                            } else {
                                llTitleLeft.setBackground(getResources().getDrawable(R.drawable.material_back_shape));
                                llTitleRight.setBackground(getResources().getDrawable(R.drawable.material_back_shape));
                                ivTopBlack.setImageResource(R.drawable.icon_return_white);
                                ivTopGoCard.setImageResource(R.drawable.icon_shop_white);
                                tvMaterialDetailsTitleRight.setBackground(getResources().getDrawable(R.drawable.material_details_title_right_shape));
                                tvMaterialDetailsTitleRight.setTextColor(Color.argb((int) alpha, 255, 255, 255));
                            }
                        } else {
                            // 超过渐变区间后标题栏背景完全不透明
                            reMaterialTitle.setBackgroundColor(Color.argb(255,255,255,255));
                        }
                    }
                });
            }
        });
    }

    @OnClick({R.id.ll_title_left, R.id.ll_title_right, R.id.tv_material_details_title_right, R.id.tv_card_content, R.id.layouBuyNow})
    public void onViewClicked(View view) {
        // Each case is one of the five views wired in the generated binder.
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
                // Posts event code 19 with no payload to other subscribers before closing.
                EventBus.getDefault().post(new EventCenter<>(19));
                finish();
                break;
            case R.id.tv_material_details_title_right:
                // isSave stops the item from being marked twice. The first press sets it, posts
                // code 23 with true and closes the page; later presses only show a toast.
                if(mDataBean.isSave()){
                    ToastUtils.show("已添加");
                }else{
                    mDataBean.setSave(true);
                    ToastUtils.show("添加成功");
                    EventBus.getDefault().post(new EventCenter<>(23,true));
                    finish();
                }
                break;
            case R.id.tv_card_content:
                // The label set by checkSuccuss or addShopCardSuccuss is the cart state: only the
                // exact text 加入购物车 sends a request, passing the item id and its type as a string.
                if (tvCardContent.getText().equals("加入购物车")) {
                    presenter.addShopCard(mDataBean.getId(), mDataBean.getType() + "");
                } else {
                    ToastUtils.show("已加入购物车");
                }
                break;
            case R.id.layouBuyNow:
                // Builds one cart-shaped entry from mDataBean without touching the server cart.
                // The nested merchant, category and specification objects carry only their id and
                // are left out when the source is null.
                List<NewCarListResult.BodyBean.DataBean> mListChoiceMat = new ArrayList<>();
                NewCarListResult.BodyBean.DataBean bean = new NewCarListResult.BodyBean.DataBean();
                bean.setId(mDataBean.getId());
                NewCarListResult.BodyBean.DataBean.MaterialsBean mBean = new NewCarListResult.BodyBean.DataBean.MaterialsBean();
                mBean.setMerchantId(mDataBean.getMerchantId());
                if (mDataBean.getMerchant() != null) {
                    NewCarListResult.BodyBean.DataBean.MaterialsBean.MerchantBean merchantBean = new NewCarListResult.BodyBean.DataBean.MaterialsBean.MerchantBean();
                    merchantBean.setId(mDataBean.getMerchant().getId());
                    mBean.setMerchant(merchantBean);
                }
                mBean.setImageUrl(mDataBean.getImageUrl());
                mBean.setMerchantBrandName(mDataBean.getMerchantBrandName());
                mBean.setName(mDataBean.getName());
                mBean.setRemarks(mDataBean.getRemarks());
                mBean.setUrl(mDataBean.getUrl());
                if (mDataBean.getCategorya() != null) {
                    NewCarListResult.BodyBean.DataBean.MaterialsBean.CategoryaBean categoryaBeana = new NewCarListResult.BodyBean.DataBean.MaterialsBean.CategoryaBean();
                    categoryaBeana.setId(mDataBean.getCategorya().getId());
                    mBean.setCategorya(categoryaBeana);
                }
                if (mDataBean.getCategoryb() != null) {
                    NewCarListResult.BodyBean.DataBean.MaterialsBean.CategorybBean categoryaBeanb = new NewCarListResult.BodyBean.DataBean.MaterialsBean.CategorybBean();
                    categoryaBeanb.setId(mDataBean.getCategoryb().getId());
                    mBean.setCategoryb(categoryaBeanb);
                }
                if (mDataBean.getCategoryc() != null) {
                    NewCarListResult.BodyBean.DataBean.MaterialsBean.CategorycBean categorycBeanc = new NewCarListResult.BodyBean.DataBean.MaterialsBean.CategorycBean();
                    categorycBeanc.setId(mDataBean.getCategoryc().getId());
                    mBean.setCategoryc(categorycBeanc);
                }
                mBean.setId(mDataBean.getId());
                mBean.setCity(mDataBean.getCity());
                mBean.setCount(mDataBean.getCount());
                mBean.setCreateDate(mDataBean.getCreateDate());
                mBean.setIsOneSell(mDataBean.getIsOneSell());
                // These are fixed values rather than copies: quantity 1, checked and chosen.
                mBean.setNum(1);
                mBean.setIsCheck(1);
                mBean.setChoice(true);
                mBean.setChoiceTwo(false);
                mBean.setNewRecord(false);
                mBean.setPriceCost(mDataBean.getPriceCost());
                mBean.setPriceCustom(mDataBean.getPriceCustom());
                mBean.setPriceShow(mDataBean.getPriceShow());
                mBean.setSortType(mDataBean.getSortType());
                mBean.setStore(mDataBean.getStore());
                mBean.setType(mDataBean.getType());
                mBean.setUpdateBy("1");
                mBean.setShow(false);
                mBean.setIsSelect(0);
                mBean.setUnitType(mDataBean.getUnitType());
                mBean.setUpdateDate(mDataBean.getUpdateDate());
                if (mDataBean.getYzbSpecification() != null) {
                    NewCarListResult.BodyBean.DataBean.MaterialsBean.YzbSpecificationBean yBen = new NewCarListResult.BodyBean.DataBean.MaterialsBean.YzbSpecificationBean();
                    yBen.setId(mDataBean.getYzbSpecification().getId());
                    mBean.setYzbSpecification(yBen);
                }
                bean.setMaterials(mBean);
                bean.setIsOneSell(mDataBean.getIsOneSell());
                bean.setBuyCount(100);
                bean.setIsNewRecord(false);
                bean.setAdd(false);
                bean.setMaterialsType(1);
                bean.setType(1);
                // The creation time is the current moment, formatted as yyyy-MM-dd HH:mm:ss on a
                // 24-hour clock in the device's default time zone.
                Date currentTime = new Date();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String dateString = formatter.format(currentTime);
                bean.setCreateDate(dateString);
                bean.setDelFlag("0");
                mListChoiceMat.add(bean);
                List<NewCarListResult.BodyBean.DataBean> mListChoiceSer = new ArrayList<>();
                List<CartListEntity> mSelectDataList = new ArrayList<>();
                // The order screen gets two groups in this order: 主材 holding the single item, and
                // 施工 left empty.
                mSelectDataList.add(new CartListEntity("主材", mListChoiceMat));
                mSelectDataList.add(new CartListEntity("施工", mListChoiceSer));
                // Opens the order screen with isModifyOrder false and the two-group list as
                // mDataList; the ArrayList is cast to Serializable to fit the extra.
                BaseUtils.with(this).put("isModifyOrder", false).put("mDataList", (Serializable) mSelectDataList)
                        .into(CombineOrderAct.class);
                // The details page closes once the order screen has been started, so it does not
                // stay beneath it.
                finish();
                break;

        }
    }


    /**
     * 加入购物车成功
     *
     * @param success
     */
    @Override
    public void addShopCardSuccuss(Active success) {
        // Only error code 000 counts as added. Any other reply shows the server message and leaves
        // the label at 加入购物车, so the user can press it again.
        if (success.getErrorCode().equals("000")) {
            SelfDimissDialogUtils.showDimissDialog(this, getSupportFragmentManager(), "加入购物车成功");
            tvCardContent.setText("已加入购物车");
            layoutAddCar.setBackground(getResources().getDrawable(R.drawable.shape_gradient_check_is));
        } else {
            ToastUtils.show(success.getMsg());
        }
    }


    /**
     * 加入购物车失败
     *
     * @param error
     */
    @Override
    public void addShopCArdFail(String error) {
        // A failure only shows the message. The label stays 加入购物车, so another tap retries the
        // request.
        ToastUtils.show(error);
    }

    /**
     * 是否加入购物车检测成功
     *
     * @param success
     */
    @Override
    public void checkSuccuss(CheckCard success) {
        // When isIsExist is true the label becomes 已加入购物车, after which taps only show a toast.
        // Otherwise the label 加入购物车 lets a tap send the add request.
        if (success.getBody().isIsExist()) {
            tvCardContent.setText("已加入购物车");
            tvCardContent.setBackground(getResources().getDrawable(R.drawable.shape_gradient_check_is));
        } else {
            tvCardContent.setText("加入购物车");
            tvCardContent.setBackground(getResources().getDrawable(R.drawable.shape_gradient_check_notis));
        }
    }
}
