/*
 * Shows the details of a scanned material: a product web page, a price strip and actions to add it
 * to the cart, buy it now or hand it back to another screen. onCreate reads fromType and id from
 * the intent's "bundle" extra. initTitle uses fromType to set up the title and bottom bar and to
 * choose which presenter query runs. The presenter replies through getMaterialDetailSuccuss, which
 * fills resultBean, or getMaterialDetailSuccussForBill, which fills codeResult; either one sets
 * url and the category names and then calls initWebView. The checkAddCard reply in checkSuccuss
 * sets the cart button's label, and onViewClicked later reads that label to decide whether to call
 * addShopCard.
 */
package app.yzb.com.yzb_billingking.activity;

import android.graphics.Color;
import android.graphics.Paint;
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
import app.yzb.com.yzb_billingking.activity.order.CombineOrderAct;
import app.yzb.com.yzb_billingking.bean.Active;
import app.yzb.com.yzb_billingking.bean.CartListEntity;
import app.yzb.com.yzb_billingking.bean.CheckCard;
import app.yzb.com.yzb_billingking.bean.CodeMaterialsResult;
import app.yzb.com.yzb_billingking.bean.DataBean;
import app.yzb.com.yzb_billingking.bean.NewCarListResult;
import app.yzb.com.yzb_billingking.fragment.bean.FreeMaterialsResultBean;
import app.yzb.com.yzb_billingking.presenter.QRMaterialsDetailsPresenter;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CheckStringIsEmpty;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.SelfDimissDialogUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.view.ObservableWebView;
import app.yzb.com.yzb_billingking.view.QRMaterialsDetailsView;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;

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

/**
 * function:扫一扫二维码商品详情
 */
public class QRMaterialsDetailsActivity extends MvpActivity<QRMaterialsDetailsView, QRMaterialsDetailsPresenter>
        implements QRMaterialsDetailsView {


    @Bind(R.id.webView)
    ObservableWebView webView;
    @Bind(R.id.iv_top_black)
    ImageView ivTopBlack;
    @Bind(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @Bind(R.id.tv_material_details_title)
    TextView tvMaterialDetailsTitle;
    @Bind(R.id.tv_material_details_title_right)
    TextView tvMaterialDetailsTitleRight;
    @Bind(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @Bind(R.id.iv_top_go_card)
    ImageView ivTopGoCard;
    @Bind(R.id.lineBottom)
    View lineBottom;
    @Bind(R.id.re_material_title)
    RelativeLayout reMaterialTitle;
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

    /**
     * Relative page path from whichever detail reply arrived; initWebView puts CommonUrl.IMGOSS in
     * front of it.
     */
    private String url;

    /**
     * Category names of levels a to d for the loaded material. The select action compares
     * APP.scarnCategry with all four, and only the bill reply ever fills categoryDName.
     */
    private String categoryName; //主材
    private String categoryBName;
    private String categoryCName;
    private String categoryDName;

    private Bundle bundle;
    /**
     * Caller-chosen mode, read in onCreate. 1 and 8 show the cart and buy bar, 11 turns the right
     * title text into an add action, and 4/6/10 versus 2/3/5 decide which event the select action
     * posts.
     */
    private int fromType = 1;
    private String id;
    /**
     * Filled only by a successful bill reply; it is the payload of event 22.
     */
    private CodeMaterialsResult.BodyBean.DataBean codeResult;
    /**
     * Filled by the plain detail reply; the cart, buy-now and event 21/24 actions all need it
     * non-null.
     */
    private DataBean resultBean;

    @Override
    @NonNull
    public QRMaterialsDetailsPresenter createPresenter() {
        return new QRMaterialsDetailsPresenter(this);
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
    public void initBefore(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {
        // 21 and 24 are the codes this screen posts when a material is selected, so any screen
        // receiving them with these codes closes.
        if (eventCenter.getEventCode() == 21 || eventCenter.getEventCode() == 24) {
            finish();
        }
    }

    @Override
    protected void onToLogin() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initTitle, which sets their visibility and text. If fromType
        // is absent from the bundle, getInt returns 0, which takes the non-1/8 branch and the bill
        // query.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        bundle = getIntent().getBundleExtra("bundle");
        fromType = bundle.getInt("fromType");
        id = bundle.getString("id");
        initTitle();
    }

    /**
     * @function 初始化基础控件
     */
    public void initTitle() {

        // Asks whether this id is already in the cart; the reply arrives in checkSuccuss and sets
        // the add-to-cart label.
        presenter.checkAddCard(id);


        // Example: fromType 1 shows the bottom bar and the cart icon area, while fromType 4 hides
        // the bar and shows the right title text labelled 选择.
        if (fromType == 1 || fromType == 8) {
            layoutBottom.setVisibility(View.VISIBLE);
            llTitleRight.setVisibility(View.VISIBLE);
        } else {
            layoutBottom.setVisibility(View.GONE);
            tvMaterialDetailsTitleRight.setText("选择");
            tvMaterialDetailsTitleRight.setVisibility(View.VISIBLE);
        }

        // These six modes load by id alone, and the reply fills resultBean. Every other mode, for
        // example 2, 3 or 5, loads by id plus packageId, and the reply fills codeResult. Each
        // bundle value passes through CheckStringIsEmpty.checkIsEmpty first.
        if (fromType == 1 || fromType == 8 || fromType == 4 || fromType == 6 || fromType == 10 || fromType == 11) {
            presenter.getQRMaterialsDetails(CheckStringIsEmpty.checkIsEmpty(bundle.getString("id")));

        } else {
            presenter.getQRMaterialsDetailsForBill(CheckStringIsEmpty.checkIsEmpty(bundle.getString("id")), CheckStringIsEmpty.checkIsEmpty(bundle.getString("packageId")));

        }

        // This runs after the else branch above has set 选择, so for fromType 11 the right title
        // text ends up reading 添加.
        if (fromType == 11) {
            tvMaterialDetailsTitleRight.setVisibility(View.VISIBLE);
            tvMaterialDetailsTitleRight.setText("添加");
        }

    }

    /**
     * @function 加载webView
     */
    private void initWebView() {
        // Only the two successful detail replies call this, which guarantees url has been assigned
        // before the page address is built.
        WebSettings webSettings = webView.getSettings();
        webSettings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/57.0.2987.110 Safari/537.36");//设置UA
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持打开新的窗口
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setAppCacheEnabled(false); //启用或禁用缓存
        webSettings.setUseWideViewPort(true);  // 将图片调整到适合WebView的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //支持内容重新布局
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false); //设置缩放功能
        webSettings.setBuiltInZoomControls(false); //设置内置的缩放控件
        webSettings.setJavaScriptEnabled(true); //必须开启,才支持js调用
        webSettings.setBlockNetworkImage(false);
        //设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The full address is CommonUrl.IMGOSS followed by the reply's relative url.
        webView.loadUrl(CommonUrl.IMGOSS + url);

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
                // The loading indicator is dismissed, and the scroll listener installed, only once
                // a page has finished loading.
                dissLoading();
                webView.setScrollViewListener(new ObservableWebView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(ObservableWebView scrollView, int x, int y, int oldx, int oldy) {
                        // The title bar finishes fading in after 750 pixels of vertical scroll.
                        int height = 750;
                        // y为当前已经滚动的距离，当y<=0时处于顶端。  height为标题栏完成渐变所需的滚动距离
                        if (y <= 0) {
                            // At the top or above it, the bar background and the title text are
                            // fully transparent, and the right title text is opaque white.
                            reMaterialTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
                            tvMaterialDetailsTitle.setTextColor(Color.argb(0, 0, 0, 0));
                            tvMaterialDetailsTitleRight.setTextColor(0xffffffff);//更改布局颜色
                        } else if (y > 0 && y <= height) {
                            // Example: y = 375 gives scale 0.5 and alpha 127.5, cast to 127, so
                            // the bar is half-opaque white and the title text half-opaque black.
                            float scale = (float) y / height;
                            float alpha = (255 * scale);
                            // 只是layout背景透明
                            reMaterialTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                            tvMaterialDetailsTitle.setTextColor(Color.argb((int) alpha, 0, 0, 0));
                            ivTopBlack.setAlpha(alpha);
                            ivTopGoCard.setAlpha(alpha);
                            tvMaterialDetailsTitleRight.setTextColor(Color.argb((int) alpha, 255, 255, 255));


                            // Scroll direction picks the icon set. Scrolling down (oldy < y)
                            // switches to black icons with no rounded backgrounds, and scrolling
                            // up restores white icons on the material_back_shape backgrounds.
                            if (oldy < y) {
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
                            // Past 750 only the bar background is forced fully opaque white; the
                            // text colours and icons keep whatever the last in-range scroll set.
                            reMaterialTitle.setBackgroundColor(0xffffffff);
                        }

                    }

                });
            }
        });
    }

    @OnClick({R.id.ll_title_left, R.id.iv_top_go_card, R.id.tv_material_details_title_right, R.id.layoutAddCar, R.id.layouBuyNow})
    public void onViewClicked(View view) {
        // Handles the five ids wired to this method; the clicked view's id alone picks the action.
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.iv_top_go_card:
                // Posts event code 19 with no payload, then closes this screen.
                EventBus.getDefault().post(new EventCenter(19));
                finish();
                break;
            case R.id.tv_material_details_title_right:
                // For fromType 11 the loaded material goes out as event 24 without the category
                // check that follows.
                if (fromType == 11) {
                    if (resultBean == null) {
                        ToastUtils.show("系统无对应数据..");
                    } else {
                        EventBus.getDefault().post(new EventCenter<>(24, resultBean));
                    }
                } else {

                    // The check runs only when both the material's level-a name and
                    // APP.scarnCategry are known. It blocks the selection when the scanned
                    // category equals none of the four names, since equals on a null name is
                    // false. Example: scarnCategry A against names B, null, null and null opens
                    // the dialog reading 该商品不属于A主材, whose single button closes the screen.
                    if (categoryName != null && APP.scarnCategry != null) {
                        if (!APP.scarnCategry.equals(categoryName) && !APP.scarnCategry.equals(categoryBName) && !APP.scarnCategry.equals(categoryCName) && !APP.scarnCategry.equals(categoryDName)) {
                            TipDialogUtils.init(QRMaterialsDetailsActivity.this, getSupportFragmentManager())
                                    .setTitle("", false)
                                    .setContest("该商品不属于" + APP.scarnCategry + "主材")
                                    .setShowChoiceBtn(false)
                                    .setShowBottom(true)
                                    .setBottomtest("取消")
                                    .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                                        @Override
                                        public void bottomListen(BaseNiceDialog dialog) {
                                            dialog.dismiss();
                                            QRMaterialsDetailsActivity.this.finish();
                                        }
                                    })
                                    .show(false);
                            // Returning instead of breaking skips the finish() below, so the
                            // screen stays open until the dialog button closes it.
                            return;
                        }
                    }

                    // Modes 4/6/10 loaded through the plain query, so they send resultBean as
                    // event 21. Modes 2/3/5 loaded through the bill query and send codeResult as
                    // event 22. Any other mode posts nothing here.
                    if (fromType == 4 || fromType == 6 || fromType == 10) {
                        if (resultBean == null) {
                            ToastUtils.show("系统无对应数据..");
                        } else {
                            EventBus.getDefault().post(new EventCenter<>(21, resultBean));
                        }
                    } else if (fromType == 2 || fromType == 3 || fromType == 5) {
                        if (codeResult == null) {
                            ToastUtils.show("系统无对应数据..");
                        } else {
                            EventBus.getDefault().post(new EventCenter<>(22, codeResult));
                        }
                    }

                }
                // Reached on every path of this case except the blocked-category dialog, including
                // when there was no data to send.
                finish();
                break;

            case R.id.layoutAddCar://加入购物车
                if (resultBean != null) {
                    // The button label doubles as the in-cart flag. Only the exact text 加入购物车,
                    // which checkSuccuss sets when the item is absent, sends addShopCard; any
                    // other label just shows a toast.
                    if (tvCardContent.getText().equals("加入购物车")) {
                        presenter.addShopCard(resultBean.getId(), resultBean.getType() + "");
                    } else {
                        ToastUtils.show("已加入购物车");
                    }
                } else {
                    ToastUtils.show("系统无对应数据..");
                }
                break;
            case R.id.layouBuyNow://立即下单
                if (resultBean != null) {
                    // Buy-now builds a one-item selection by hand: a cart entry whose materials
                    // record copies fields of the loaded material, passed on to CombineOrderAct.
                    List<NewCarListResult.BodyBean.DataBean> mListChoiceMat = new ArrayList<>();
                    NewCarListResult.BodyBean.DataBean bean = new NewCarListResult.BodyBean.DataBean();
                    bean.setId(resultBean.getId());
                    NewCarListResult.BodyBean.DataBean.MaterialsBean mBean = new NewCarListResult.BodyBean.DataBean.MaterialsBean();
                    mBean.setMerchantId(resultBean.getMerchantId());
                    // Nested references (merchant, categories a to c, specification) are copied as
                    // stubs holding only the id, and only when the reply includes them.
                    if (resultBean.getMerchant() != null) {
                        NewCarListResult.BodyBean.DataBean.MaterialsBean.MerchantBean merchantBean = new NewCarListResult.BodyBean.DataBean.MaterialsBean.MerchantBean();
                        merchantBean.setId(resultBean.getMerchant().getId());
                        mBean.setMerchant(merchantBean);
                    }
                    mBean.setImageUrl(resultBean.getImageUrl());
                    mBean.setMerchantBrandName(resultBean.getMerchantBrandName());
                    mBean.setName(resultBean.getName());
                    mBean.setRemarks(resultBean.getRemarks());
                    mBean.setUrl(resultBean.getUrl());
                    if (resultBean.getCategorya() != null) {
                        NewCarListResult.BodyBean.DataBean.MaterialsBean.CategoryaBean categoryaBeana = new NewCarListResult.BodyBean.DataBean.MaterialsBean.CategoryaBean();
                        categoryaBeana.setId(resultBean.getCategorya().getId());
                        mBean.setCategorya(categoryaBeana);
                    }
                    if (resultBean.getCategoryb() != null) {
                        NewCarListResult.BodyBean.DataBean.MaterialsBean.CategorybBean categoryaBeanb = new NewCarListResult.BodyBean.DataBean.MaterialsBean.CategorybBean();
                        categoryaBeanb.setId(resultBean.getCategoryb().getId());
                        mBean.setCategoryb(categoryaBeanb);
                    }
                    if (resultBean.getCategoryc() != null) {
                        NewCarListResult.BodyBean.DataBean.MaterialsBean.CategorycBean categorycBeanc = new NewCarListResult.BodyBean.DataBean.MaterialsBean.CategorycBean();
                        categorycBeanc.setId(resultBean.getCategoryc().getId());
                        mBean.setCategoryc(categorycBeanc);
                    }

                    mBean.setId(resultBean.getId());
                    mBean.setCity(resultBean.getCity());
                    mBean.setCount(resultBean.getCount());
                    mBean.setCreateDate(resultBean.getCreateDate());
                    mBean.setIsOneSell(resultBean.getIsOneSell());
                    // The copied material gets quantity 1, isCheck 1, choice true and isSelect 0.
                    mBean.setNum((float) 1.0);
                    mBean.setIsCheck(1);
                    mBean.setChoice(true);
                    mBean.setChoiceTwo(false);
                    mBean.setNewRecord(false);
                    mBean.setPriceCost(resultBean.getPriceCost());
                    mBean.setPriceCustom(resultBean.getPriceCustom());
                    mBean.setPriceShow(resultBean.getPriceShow());
                    mBean.setSortType(resultBean.getSortType());
                    mBean.setStore(resultBean.getStore());
                    mBean.setType(resultBean.getType());
                    mBean.setUpdateBy("1");
                    mBean.setShow(false);
                    mBean.setIsSelect(0);
                    mBean.setUnitType(resultBean.getUnitType());
                    mBean.setUpdateDate(resultBean.getUpdateDate());
                    if (resultBean.getYzbSpecification() != null) {
                        NewCarListResult.BodyBean.DataBean.MaterialsBean.YzbSpecificationBean yBen = new NewCarListResult.BodyBean.DataBean.MaterialsBean.YzbSpecificationBean();
                        yBen.setId(resultBean.getYzbSpecification().getId());
                        mBean.setYzbSpecification(yBen);
                    }


                    bean.setMaterials(mBean);
                    bean.setIsOneSell(resultBean.getIsOneSell());
                    // The entry's own buyCount is fixed at 100 and its type and materialsType at
                    // 1, whatever the material's type.
                    bean.setBuyCount((float) 100.0);
                    bean.setIsNewRecord(false);
                    bean.setAdd(false);
                    bean.setMaterialsType(1);
                    bean.setType(1);
                    // The creation time is the device's current time, formatted as yyyy-MM-dd
                    // HH:mm:ss in the default time zone.
                    Date currentTime = new Date();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String dateString = formatter.format(currentTime);
                    bean.setCreateDate(dateString);
                    bean.setDelFlag("0");
                    mListChoiceMat.add(bean);


                    // The construction group (施工) is sent empty. The extra goes in as
                    // Serializable; ArrayList implements it, but its elements must also be
                    // serializable for the extra to be written.
                    List<NewCarListResult.BodyBean.DataBean> mListChoiceSer = new ArrayList<>();
                    List<CartListEntity> mSelectDataList = new ArrayList<>();
                    mSelectDataList.add(new CartListEntity("主材", mListChoiceMat));
                    mSelectDataList.add(new CartListEntity("施工", mListChoiceSer));


                    // Hands CombineOrderAct the two groups under mDataList with isModifyOrder
                    // false; no finish() follows on this path.
                    BaseUtils.with(this).put("isModifyOrder", false).put("mDataList", (Serializable) mSelectDataList).into(CombineOrderAct.class);
                } else {
                    ToastUtils.show("系统无对应数据..");
                }

                break;
        }
    }


    @Override
    public void getMaterialDetailSuccuss(FreeMaterialsResultBean materialsResultBean) {

        resultBean = materialsResultBean.getBody().getData();
        // Only error code 000 fills the price strip and categories and loads the page; any other
        // code shows the server's msg.
        if (materialsResultBean.getErrorCode().equals("000")) {
            url = resultBean.getUrl();

            // When isOneSell is 1, the custom price appears plainly as the sale price and buy-now
            // is visible. Otherwise the show price appears struck through as the market price and
            // buy-now is hidden.
            if (resultBean.getIsOneSell() == 1) {
                tvCount.setText("销售价");
                tvOne.setVisibility(View.VISIBLE);
                layouBuyNow.setVisibility(View.VISIBLE);
                // Clearing all paint flags removes any strike-through, and anti-aliasing with it.
                tvPrice.getPaint().setFlags(0);
                tvPrice.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(resultBean.getPriceCustom())));
            } else {
                tvCount.setText("市场价");
                tvOne.setVisibility(View.GONE);
                layouBuyNow.setVisibility(View.GONE);
                tvPrice.getPaint().setAntiAlias(true);
                // 设置中划线并加清晰
                tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);// 中划线
                tvPrice.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(resultBean.getPriceShow())));
            }

            // This reply fills only categories a to c; categoryDName keeps its previous value,
            // null unless a bill reply set it.
            if (resultBean.getCategorya() != null) {
                categoryName = resultBean.getCategorya().getName();
            }
            if (resultBean.getCategoryb() != null) {
                categoryBName = resultBean.getCategoryb().getName();
            }
            if (resultBean.getCategoryc() != null) {
                categoryCName = resultBean.getCategoryc().getName();
            }

            // The web page loads only after url and the category names are set, so the select
            // action sees them once the page is up.
            initWebView();
        } else {
            ToastUtils.show(materialsResultBean.getMsg());
        }
    }

    @Override
    public void getMaterialDetailSuccussForBill(CodeMaterialsResult codeMaterialsResult) {
        // codeResult is assigned only on error code 000. On any other code it stays null, and the
        // select action for 2/3/5 later shows the no-data toast.
        if (codeMaterialsResult.getErrorCode().equals("000")) {
            codeResult = codeMaterialsResult.getBody().getData();
            url = codeResult.getUrl();

            if (codeResult.getCategorya() != null) {
                categoryName = codeResult.getCategorya().getName();
                Log.e("scarnCategry==", codeResult.getId());
            }
            if (codeResult.getCategoryb() != null) {
                categoryBName = codeResult.getCategoryb().getName();
            }
            if (codeResult.getCategoryc() != null) {
                categoryCName = codeResult.getCategoryc().getName();
            }
            if (codeResult.getCategoryd() != null) {
                categoryDName = codeResult.getCategoryd().getName();
            }

            // As on the plain path, the page loads last, after url and all four category names are
            // in place.
            initWebView();
        } else {
            ToastUtils.show(codeMaterialsResult.getMsg());
        }
    }

    @Override
    public void addShopCardSuccuss(Active active) {
        if (active.getErrorCode().equals("000")) {
            // On success the label switches to 已加入购物车, so later taps on the cart button show a
            // toast instead of sending another request.
            SelfDimissDialogUtils.showDimissDialog(this, getSupportFragmentManager(), "加入购物车成功");
            tvCardContent.setText("已加入购物车");
            // The success gradient goes on layoutAddCar here, while checkSuccuss sets the
            // gradients on tvCardContent.
            layoutAddCar.setBackground(getResources().getDrawable(R.drawable.shape_gradient_check_is));
        } else {
            ToastUtils.show(active.getMsg());
        }
    }

    @Override
    public void addShopCardFail(String msg) {
        // The failure text comes from the presenter and is shown unchanged.
        ToastUtils.show(msg);
    }

    @Override
    public void checkSuccuss(CheckCard checkCard) {
        //只有未加入才能加入
        if (checkCard.getBody().isIsExist()) {
            // An existing item locks the button to 已加入购物车. Otherwise it sets the exact label 加入购物车
            // that onViewClicked compares before adding.
            tvCardContent.setText("已加入购物车");
            tvCardContent.setBackground(getResources().getDrawable(R.drawable.shape_gradient_check_is));
        } else {
            tvCardContent.setText("加入购物车");
            tvCardContent.setBackground(getResources().getDrawable(R.drawable.shape_gradient_check_notis));
        }
    }
}
