/*
 * Shows a two-column, paged grid of materials fetched through the presenter, with a search box, a
 * one-sell toggle and a drop-down filter of four linked columns (brand, then three category
 * levels). The filter keeps two parallel sets of state, named sys and self. Picks made in the
 * popup go into working fields such as merchantId and categoryId. They are copied into the shared
 * request* fields only when confirmed, and every call to getMaterialInfo sends the request*
 * fields, so picks in progress never reach a query. Presenter callbacks fill the lists that the
 * adapters draw. Added materials collect in materialIds and saveDataBeans, and the Done button and
 * the back key both return saveDataBeans to the caller with result code 9.
 */
package app.yzb.com.yzb_billingking.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.widget.QrCodeZing.activity.CaptureActivity;
import app.yzb.com.yzb_billingking.bean.BannerResultBean;
import app.yzb.com.yzb_billingking.bean.DataBean;
import app.yzb.com.yzb_billingking.fragment.bean.MaterialClassifyBean;
import app.yzb.com.yzb_billingking.fragment.bean.MaterialsResultBean;
import app.yzb.com.yzb_billingking.presenter.FreeMaterialsPresenter;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.ScreenPopWindow;
import app.yzb.com.yzb_billingking.utils.SoftKeyboardUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.view.FreeMaterialsView;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.ReItemDivider;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.base.library.net.CommonUrl;
import com.base.library.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for the FreeMaterialsPresenter it creates, so every network result arrives
 * through the overridden FreeMaterialsView callbacks further down.
 */
@SuppressLint("Registered")
public class FreeMaterialsActivity extends MvpActivity<FreeMaterialsView, FreeMaterialsPresenter> implements FreeMaterialsView {
    @Bind(R.id.material_fragment_refresh)
    SmartRefreshLayout materialFragmentRefresh;
    @Bind(R.id.material_fragment_recycler)
    RecyclerView materialFragmentRecycler;
    @Bind(R.id.et_search_materials)
    EditText etSearchMaterials;
    @Bind(R.id.imgCance)
    ImageView imgCance;
    @Bind(R.id.tvOk)
    TextView tvOk;
    @Bind(R.id.imgNoRecord)
    TextView imgNoRecord;
    private int mGroupPosition = 0;
    private int mChildPosition = -1;
    /**
     * Paging mode sent with each getMaterialInfo call: 1 means the response replaces the grid and
     * starts again at page 1, 0 means it is appended as the next page.
     */
    private int requestType = 1;
    private int pagerNum = 1;
    /**
     * Grid adapter that draws dataBeanList; the list is only mutated in place, so the adapter
     * always sees the current rows.
     */
    private SingleReAdpt<DataBean> singleAdpter;

    private List<DataBean> dataBeanList = new ArrayList<>();
    ScreenPopWindow screenPopWindow;
    /**
     * Built lazily by showPopWindow for one set (sys or self) and set back to null when the other
     * label is tapped, so that it gets rebuilt with that set's adapters and listeners.
     */
    private PopupWindow popupWindow;
    /**
     * Trimmed search text sent with every query; it is "" whenever the search field is empty.
     */
    private String searchContent = "";


    @Bind(R.id.tvNoRecord)
    TextView tvNoRecord;
    private SingleReAdpt<MaterialClassifyBean.BodyBean.DataBean> screenSecondAdapter;
    private RecyclerView newMaterialsScreenRecyclerFrist;
    private SingleReAdpt<BannerResultBean.BodyBean.DataBean> screenFristAdapter;
    /**
     * Working brand pick for the sys set; "" stands for the synthetic all-brands row, and the
     * value reaches a query only after confirm copies it into requestMerchantId.
     */
    private String merchantId = "";
    private RecyclerView newMaterialsScreenRecyclerSecond;

    /**
     * Material type sent with every query; confirming the sys filter sets it to "2" and confirming
     * the self filter sets it to "3".
     */
    private String materialsType = "2";
    private String categoryA = "";
    private String category = "";
    /**
     * One-sell flag sent with every query; it starts as "", so the first tap on tv_one takes the
     * else branch and sets "0", and only a second tap sets "1".
     */
    private String isOneSell = "";
    private SingleReAdpt<MaterialClassifyBean.BodyBean.DataBean> screenThirdAdapter;
    private RecyclerView newMaterialsScreenRecyclerThird;
    private SingleReAdpt<MaterialClassifyBean.BodyBean.DataBean> screenFourthAdapter;
    private RecyclerView newMaterialsScreenRecyclerFourth;
    @Bind(R.id.tv_sys_brand)
    TextView tvSysBrand;
    @Bind(R.id.tv_self_brand)
    TextView tvSelfBrand;
    @Bind(R.id.tv_one)
    TextView tvOne;
    @Bind(R.id.ll_screen)
    LinearLayout llScreen;
    private TextView tvClearScreen;
    private TextView tvConfirmScreen;
    /**
     * Material most recently opened in the details screen; event 23 adds this bean when its
     * payload is true.
     */
    private DataBean intentDataBean;
    private DataBean freeDataBaen;
    /**
     * Beans the user added on this screen; this is what Done or back hands back to the caller
     * under "dataList".
     */
    private List<DataBean> saveDataBeans = new ArrayList<>();
    /**
     * Ids checked before adding, to refuse duplicates; initData replaces this list with the
     * caller's "mListChoiceMat" extra.
     */
    private List<String> materialIds = new ArrayList<>();
    /**
     * Working category picks for the sys set, one per category column; confirm copies them into
     * the matching request* fields.
     */
    private String categoryId = "";
    private String categoryIdTwo = "";
    private String categoryIdThree = "";
    @Bind(R.id.iv_qr)
    ImageView ivQr;
    /**
     * Filter values actually sent with getMaterialInfo; both sets write into the same
     * requestMerchantId and requestCategoryId* fields, so only the last confirmed set is ever in
     * effect.
     */
    private String requestMerchantId = "";
    private String requestCategoryId = "";
    private String requestCategoryIdTwo = "";
    private String requestCategoryIdThree = "";
    private String requestMerchantIdSelf = "";
    private String requestCategoryIdSelf = "";
    private String requestCategoryIdTwoSelf = "";
    private String requestCategoryIdThreeSelf = "";
    private String merchantIdSelf = "";
    private String categoryIdSelf = "";
    private String categoryIdTwoSelf = "";
    private String categoryIdThreeSelf = "";
    /**
     * Selected row index in each sys column: the brand column uses 0 for the all-brands row, and
     * the category columns use -1 for no selection.
     */
    private int sysBrandPosition = 0;
    private int sysCategoryPosition = -1;
    private int sysCategoryTwoPosition = -1;
    private int sysCategoryThreePosition = -1;
    /**
     * Same selection indexes as above, but for the self set's four columns.
     */
    private int sysBrandPositionSelf = 0;
    private int sysCategoryPositionSelf = -1;
    private int sysCategoryTwoPositionSelf = -1;
    private int sysCategoryThreePositionSelf = -1;

    /**
     * Top-level classification list, kept so the second column of either set can be refilled with
     * it after a reset or after picking all brands.
     */
    private List<MaterialClassifyBean.BodyBean.DataBean> allBannerKindBeans = new ArrayList<>();
    private List<MaterialClassifyBean.BodyBean.DataBean> dataForSecond = new ArrayList<>();
    private List<MaterialClassifyBean.BodyBean.DataBean> dataForThird = new ArrayList<>();
    private List<MaterialClassifyBean.BodyBean.DataBean> dataForFourth = new ArrayList<>();
    /**
     * Brand column rows for the sys set; index 0 is always the synthetic all-brands entry added by
     * getBrandScreenSuccuss, which has no id.
     */
    private List<BannerResultBean.BodyBean.DataBean> dataForFrist = new ArrayList<>();
    private List<BannerResultBean.BodyBean.DataBean> dataForFristSelf = new ArrayList<>();
    private List<MaterialClassifyBean.BodyBean.DataBean> dataForSecondSelf = new ArrayList<>();
    private List<MaterialClassifyBean.BodyBean.DataBean> dataForThirdSelf = new ArrayList<>();
    private List<MaterialClassifyBean.BodyBean.DataBean> dataForFourthSelf = new ArrayList<>();
    private SingleReAdpt<BannerResultBean.BodyBean.DataBean> screenFristAdapterSelf;
    private SingleReAdpt<MaterialClassifyBean.BodyBean.DataBean> screenSecondAdapterSelf;
    private SingleReAdpt<MaterialClassifyBean.BodyBean.DataBean> screenThirdAdapterSelf;
    private SingleReAdpt<MaterialClassifyBean.BodyBean.DataBean> screenFourthAdapterSelf;
    /**
     * Page number sent with every query; reset to 1 by every new search or filter, and incremented
     * by load-more.
     */
    private int pageNo = 1;
    private List<DataBean> materialsData = new ArrayList<>();

    /**
     * Supplies the presenter that MvpActivity holds in the presenter field; it is given this
     * activity as its view.
     */
    @NonNull
    @Override
    public FreeMaterialsPresenter createPresenter() {
        return new FreeMaterialsPresenter(this);
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.new_materials_fragment;
    }

    /**
     * Handles events posted from other screens. Event 23 carries a Boolean: when true, it adds the
     * id and bean of intentDataBean straight away. Event 24 carries a DataBean: it is added only
     * if its id is not yet in materialIds, and a toast reports either the addition or that it was
     * already there.
     */
    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()){
            case 23:
            Boolean isCollection = (Boolean)eventCenter.getEventData();
                if (isCollection){
                    materialIds.add(intentDataBean.getId());
                    saveDataBeans.add(intentDataBean);
                }
               break;
            case 24:
                freeDataBaen = (DataBean) eventCenter.getEventData();
                if (!materialIds.contains(freeDataBaen.getId())){
                    materialIds.add(freeDataBaen.getId());
                    saveDataBeans.add(freeDataBaen);
                    ToastUtils.show("添加成功");
                }else {
                    ToastUtils.show("已添加");
                }

                break;
        }

    }

    @Override
    protected void onToLogin() {

    }

    @Override
    public void initBefore(Bundle savedInstanceState) {

    }

    /**
     * Fires the four startup requests: the first page with empty filters, the top-level
     * classification with parent "0", and the two brand lists. It then swaps in the caller's
     * chosen ids. Only ids come from the intent, so saveDataBeans starts empty, and the returned
     * list holds only beans added on this screen.
     */
    @Override
    public void initData() {
        presenter.getMaterialInfo(pageNo, searchContent, requestMerchantId, requestCategoryId, requestCategoryIdTwo, requestCategoryIdThree, isOneSell, requestType, materialsType);
        presenter.getMeaterialAllClassify("0", false);
        presenter.getSelfMerchant();
        presenter.getBannerData();
        materialIds = (List<String>) getIntent().getSerializableExtra("mListChoiceMat");
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initRecycler and initSearchView, because both dereference the
        // @Bind fields, which stay null until ButterKnife.bind runs.
        ButterKnife.bind(this);
        initRecycler();
        initSearchView();
        tvOk.setText("完成");
        tvOk.setVisibility(View.VISIBLE);
        ivQr.setVisibility(View.VISIBLE);
    }

    /**
     * Marked for API 23 because the scan branch calls Activity.requestPermissions, which exists
     * only from that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R.id.imgCance, R.id.iv_qr, R.id.tvOk,R.id.tv_sys_brand,R.id.tv_self_brand,R.id.tv_one})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgCance:
                etSearchMaterials.setText("");
                break;
            case R.id.iv_qr:
                CodeMaterials();
                break;
            // Returns the added beans exactly as the back key does: a Serializable "dataList" in a
            // Bundle stored under the "bundle" extra, with result code 9.
            case R.id.tvOk:
                Bundle bundle = new Bundle();
                bundle.putSerializable("dataList", (Serializable) saveDataBeans);
                Intent intent = getIntent();
                intent.putExtra("bundle", bundle);
                setResult(9, intent);
                finish();
                break;
            case R.id.tv_sys_brand:
                // An empty clickTag means no popup has been built yet. A different tag means the
                // existing popup holds the other set's adapters, so it is dropped here and rebuilt
                // by showPopWindow.
                if (!clickTag.equals("sys") && !clickTag.equals("")) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                showPopWindow("sys");
                break;
            case R.id.tv_self_brand:
                if (!clickTag.equals("self") && !clickTag.equals("")) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                showPopWindow("self");
                break;
            // Toggles between "1" and "0", swapping the icon to match, then re-queries from page 1
            // with the flag in replace mode.
            case R.id.tv_one:
                if(isOneSell.equals("0")) {
                    setDrawable(R.drawable.materials_one_sell,tvOne);
                    isOneSell = "1";
                }else {
                    setDrawable(R.drawable.materials_not_one_sell,tvOne);
                    isOneSell = "0";
                }
                pageNo = 1;
                requestType = 1;
                presenter.getMaterialInfo(pageNo, searchContent, requestMerchantId, requestCategoryId, requestCategoryIdTwo, requestCategoryIdThree, isOneSell, requestType, materialsType);
                break;
        }
    }
    /**
     * Set that the current popupWindow was built for: "sys", "self", or "" before the first build.
     */
    private String clickTag = "";
    /**
     * Builds the filter popup only when popupWindow is null. A repeat tap on the same label just
     * toggles its visibility. The dismiss listener is set again on every call, capturing the
     * current tag.
     */
    private void showPopWindow(final String tag) {
        if (popupWindow == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.new_materials_screen, null, false);
            popupWindow = new PopupWindow();
            popupWindow.setContentView(view);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            ColorDrawable colorDrawable = new ColorDrawable(0x4d000000);
            popupWindow.setBackgroundDrawable(colorDrawable);

            newMaterialsScreenRecyclerFrist = (RecyclerView) view.findViewById(R.id.new_materials_screen_recycler_frist);
            newMaterialsScreenRecyclerSecond = (RecyclerView) view.findViewById(R.id.new_materials_screen_recycler_second);
            newMaterialsScreenRecyclerThird = (RecyclerView) view.findViewById(R.id.new_materials_screen_recycler_third);
            newMaterialsScreenRecyclerFourth = (RecyclerView) view.findViewById(R.id.new_materials_screen_recycler_fourth);
            View popWindowclose = view.findViewById(R.id.view_close);
            popWindowclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
            tvClearScreen = (TextView) view.findViewById(R.id.tv_clear_screen);
            tvConfirmScreen = (TextView) view.findViewById(R.id.tv_confirm_screen);
            // Both sets share the same four RecyclerViews, so only the adapters built here decide
            // whether the popup shows sys or self data.
            if(tag.equals("sys")) {
                initFristRecycler();
                initSecondRecycler();
                initThirdRecycler();
                initFourthRecycler();
                tvSysBrand.setTextColor(getActivity().getResources().getColor(R.color.colorTheme));
                setDrawable(R.drawable.materials_screen_img_up,tvSysBrand);
            }else {
                initFristRecyclerSelf();
                initSecondRecyclerSelf();
                initThirdRecyclerSelf();
                initFourthRecyclerSelf();
                tvSelfBrand.setTextColor(getActivity().getResources().getColor(R.color.colorTheme));
                setDrawable(R.drawable.materials_screen_img_up,tvSelfBrand);
            }

            // Wires Clear and Confirm to the set this popup was built for; the flag is fixed until
            // the popup is rebuilt.
            initScreenClick(tag.equals("sys") ? true : false);
        }
        if(popupWindow.isShowing()) {
            popupWindow.dismiss();
        }else {
            popupWindow.showAsDropDown(llScreen);
        }
        // On dismiss, the label keeps the theme color only while its set still has a working brand
        // or category pick, and its arrow always flips back down.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(tag.equals("sys")) {
                    if(TextUtils.isEmpty(merchantId) && TextUtils.isEmpty(categoryId)
                            && TextUtils.isEmpty(categoryIdTwo) && TextUtils.isEmpty(categoryIdThree)) {
                        tvSysBrand.setTextColor(getActivity().getResources().getColor(R.color.textColor));
                    }
                    setDrawable(R.drawable.materials_screen_img_down,tvSysBrand);
                }else {
                    if(TextUtils.isEmpty(merchantIdSelf) && TextUtils.isEmpty(categoryIdSelf)
                            && TextUtils.isEmpty(categoryIdTwoSelf) && TextUtils.isEmpty(categoryIdThreeSelf)) {
                        tvSelfBrand.setTextColor(getActivity().getResources().getColor(R.color.textColor));
                    }
                    setDrawable(R.drawable.materials_screen_img_down,tvSelfBrand);
                }
            }
        });
        clickTag = tag;
        // When locationPosition is non-zero, the brand column scrolls to that row, and the second
        // column is requested for that brand's top category.
        if(locationPosition != 0) {
            newMaterialsScreenRecyclerFrist.scrollToPosition(locationPosition);
            categoryId = dataForFrist.get(locationPosition).getCategorya().getId();
            presenter.getMeaterialChildClassify(categoryId, "Second", true);
        }
    }
    private int locationPosition;

    /**
     * Installs the Clear and Confirm handlers for one set. Clear resets that set; Confirm applies
     * it and resets the other set, because the request fields are shared.
     */
    private void initScreenClick(final boolean isSys) {
        tvClearScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear resets columns two to four through clearScreenChoice level 3, then zeroes
                // this set's working ids, positions and the shared request ids. It does not query
                // the grid; the emptied request fields take effect on the next search, toggle,
                // refresh or confirm.
                popupWindow.dismiss();
                newMaterialsScreenRecyclerFrist.scrollToPosition(0);
                clearScreenChoice(3,isSys);
                pageNo = 1;
                requestType = 1;
                if(isSys) {
                    merchantId = "";
                    requestMerchantId = "";
                    sysBrandPosition = 0;
                    sysCategoryPosition = -1;
                    sysCategoryTwoPosition = -1;
                    sysCategoryThreePosition = -1;
                    categoryId = "";
                    categoryIdTwo = "";
                    categoryIdThree = "";
                    requestCategoryId = "";
                    requestCategoryIdTwo = "";
                    requestCategoryIdThree = "";
                    // Asks for the brand list again, so its callback rebuilds the column with the
                    // all-brands row chosen, matching sysBrandPosition 0.
                    presenter.getBannerData();
                    tvSysBrand.setTextColor(FreeMaterialsActivity.this.getActivity().getResources().getColor(R.color.textColor));
                    setDrawable(R.drawable.materials_screen_img_down,tvSysBrand);
                }else {
                    merchantIdSelf = "";
                    requestMerchantId = "";
                    requestMerchantIdSelf = "";
                    sysBrandPositionSelf = 0;
                    sysCategoryPositionSelf = -1;
                    sysCategoryTwoPositionSelf = -1;
                    sysCategoryThreePositionSelf = -1;
                    categoryIdSelf = "";
                    categoryIdTwoSelf = "";
                    categoryIdThreeSelf = "";
                    requestCategoryId = "";
                    requestCategoryIdTwo = "";
                    requestCategoryIdThree = "";
                    // Same reload for the self brand column, matching sysBrandPositionSelf 0.
                    presenter.getSelfMerchant();
                    tvSelfBrand.setTextColor(FreeMaterialsActivity.this.getActivity().getResources().getColor(R.color.textColor));
                    setDrawable(R.drawable.materials_screen_img_down,tvSelfBrand);
                }
            }
        });
        tvConfirmScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                pageNo = 1;
                requestType = 1;
                if(isSys) {
                    // Publishes the sys working picks to the request fields. For example,
                    // merchantId "m1" with categoryId "c2" makes the next query send merchant m1
                    // and category c2 with materialsType "2".
                    requestMerchantId = merchantId;
                    requestCategoryId = categoryId;
                    requestCategoryIdTwo = categoryIdTwo;
                    requestCategoryIdThree = categoryIdThree;
                    tvSysBrand.setTextColor(FreeMaterialsActivity.this.getActivity().getResources().getColor(R.color.colorTheme));
                    setDrawable(R.drawable.materials_screen_img_down,tvSysBrand);
                    tvSelfBrand.setTextColor(FreeMaterialsActivity.this.getActivity().getResources().getColor(R.color.textColor));
                    setDrawable(R.drawable.materials_screen_img_down,tvSelfBrand);
                    materialsType = "2";
                    // If the self set still has a brand or top-category pick, its brand column is
                    // moved back to the all-brands row and merchantIdSelf is emptied, so the label
                    // coloring and the next popup match the cleared state.
                    if(!merchantIdSelf.equals("") || !categoryIdSelf.equals("")) {
                        dataForFristSelf.get(0).setChoice(true);
                        if(sysBrandPositionSelf != 0) {
                            dataForFristSelf.get(sysBrandPositionSelf).setChoice(false);
                        }
                        sysBrandPositionSelf = 0;
                        merchantIdSelf = "";
                        screenFristAdapterSelf.notifyDataSetChanged();
                    }
                }else {
                    requestMerchantId = merchantIdSelf;
                    requestCategoryId = categoryIdSelf;
                    requestCategoryIdTwo = categoryIdTwoSelf;
                    requestCategoryIdThree = categoryIdThreeSelf;
                    tvSelfBrand.setTextColor(FreeMaterialsActivity.this.getActivity().getResources().getColor(R.color.colorTheme));
                    setDrawable(R.drawable.materials_screen_img_down,tvSelfBrand);
                    tvSysBrand.setTextColor(FreeMaterialsActivity.this.getActivity().getResources().getColor(R.color.textColor));
                    setDrawable(R.drawable.materials_screen_img_down,tvSysBrand);
                    materialsType = "3";
                    // Mirror image of the self reset above: the sys brand column goes back to all
                    // brands once the self set is confirmed.
                    if(!merchantId.equals("") || !categoryId.equals("")) {
                        dataForFrist.get(0).setChoice(true);
                        if(sysBrandPosition != 0) {
                            dataForFrist.get(sysBrandPosition).setChoice(false);
                        }
                        sysBrandPosition = 0;
                        merchantId = "";
                        screenFristAdapter.notifyDataSetChanged();
                    }
                }
                // Clears the other set's columns two to four, leaving only the confirmed set with
                // live choices, and then runs the page-1 query.
                clearScreenChoice(3,!isSys);
                presenter.getMaterialInfo(pageNo, searchContent, requestMerchantId, requestCategoryId, requestCategoryIdTwo, requestCategoryIdThree, isOneSell, requestType, materialsType);
            }
        });
    }

    private void setDrawable(int id, TextView tvBrandClick){
        Drawable drawable= getResources().getDrawable(id);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Places the icon only in the right-hand slot; passing null for the other slots removes
        // any icons there.
        tvBrandClick.setCompoundDrawables(null,null, drawable,null);
    }

    /**
     * The cursor stays hidden until the field is tapped or focused. Any text change, including
     * clearing the field, immediately re-queries page 1 in replace mode, and the IME action runs
     * the same query.
     */
    private void initSearchView() {
        etSearchMaterials.setCursorVisible(false);
        // 点击edittext才显示光标
        etSearchMaterials.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearchMaterials.setCursorVisible(true);
            }
        });
        // 当edittext获得焦点时显示光标
        etSearchMaterials.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etSearchMaterials.setCursorVisible(true);
                }
            }
        });


        etSearchMaterials.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    imgCance.setVisibility(View.VISIBLE);
                    // Reads the trimmed text, so typing only spaces passes the length check but
                    // still sends "" as the search.
                    searchContent = etSearchMaterials.getText().toString().trim();
                    requestType = 1;
                    pageNo = 1;
                    presenter.getMaterialInfo(pageNo, searchContent, requestMerchantId, requestCategoryId, requestCategoryIdTwo, requestCategoryIdThree, isOneSell, requestType, materialsType);
                } else {
                    searchContent = "";
                    requestType = 1;
                    pageNo = 1;
                    presenter.getMaterialInfo(pageNo, searchContent, requestMerchantId, requestCategoryId, requestCategoryIdTwo, requestCategoryIdThree, isOneSell, requestType, materialsType);
                    imgCance.setVisibility(View.GONE);
                    // When the field is emptied, the cursor is hidden and the keyboard is closed
                    // only if SoftKeyboardUtils reports it open.
                    if (SoftKeyboardUtils.softKeyboardStatus(getActivity())) {
                        if (etSearchMaterials.isCursorVisible())
                            etSearchMaterials.setCursorVisible(false);
                        SoftKeyboardUtils.hideSoltKeyBord(getActivity(), etSearchMaterials);
                    }

                }
            }
        });

        etSearchMaterials.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, search and done actions, or an Enter key-down, trigger the query; a null
                // event is possible for IME actions and is checked before use.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_SEARCH // 点击键盘的搜索按钮
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    searchContent = etSearchMaterials.getText().toString().trim();
                    requestType = 1;
                    pageNo = 1;
                    presenter.getMaterialInfo(pageNo, searchContent, requestMerchantId, requestCategoryId, requestCategoryIdTwo, requestCategoryIdThree, isOneSell, requestType, materialsType);
                    if (SoftKeyboardUtils.softKeyboardStatus(getActivity())) {
                        SoftKeyboardUtils.hideSoltKeyBord(getActivity(), etSearchMaterials);
                    }
                }
                // Returns true for every action, including ones not matched above, so none falls
                // through to the default editor handling.
                return true;
            }
        });

    }

    /**
     * Opens the QR scanner only once camera permission is granted. If a rationale should be shown,
     * it only shows a toast and does not ask. Otherwise it requests the permission with request
     * code 10.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void CodeMaterials() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.CAMERA))
                ToastUtils.show("未得到权限允许，请授权,否则将无法扫描二维码");
            else
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 10);
        } else {
            // Starts CaptureActivity with fromType 11.
            BaseUtils.with(this).put("fromType", 11).into(CaptureActivity.class);
        }
    }

    /**
     * Sets up the main grid with two columns and gray dividers in both directions. It binds each
     * item, and wires the add icon, item taps, and pull-to-refresh or load-more to
     * getMaterialInfo.
     */
    private void initRecycler() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        materialFragmentRecycler.setLayoutManager(gridLayoutManager);
        materialFragmentRecycler.addItemDecoration(new ReItemDivider(getActivity(), getResources().getColor(R.color.textgray), ReItemDivider.Orientation.HORIZONTAL));
        materialFragmentRecycler.addItemDecoration(new ReItemDivider(getActivity(), getResources().getColor(R.color.textgray), ReItemDivider.Orientation.VERTICAL));
        singleAdpter = new SingleReAdpt<DataBean>(getActivity(), dataBeanList, R.layout.item_material_shopping) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, final DataBean item) {
                ImageView imgMain = (ImageView) holder.getView(R.id.imgMain);
                // The image URL is CommonUrl.IMGOSS followed by the item's relative path. The disk
                // cache is off, and the default image shows while loading or on failure.
                Glide.with(FreeMaterialsActivity.this.getActivity()).load(CommonUrl.IMGOSS + item.getImageUrl()).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.default_materials_img).error(R.drawable.default_materials_img).into(imgMain);
                TextView tvName = (TextView) holder.getView(R.id.tvMaterName);
                tvName.setText(item.getName());
                //价格
                TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                TextView tvBrand = (TextView) holder.getView(R.id.tvBrand);
                tvBrand.setText("品牌：" + item.getMerchantBrandName());
                //加入购物车
                ImageView imgAddCart = (ImageView) holder.getView(R.id.imgAddCart);
                imgAddCart.setImageResource(R.drawable.add_mat_img);
                imgAddCart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adds the item only if it is neither flagged as saved nor already in
                        // materialIds, so ids preloaded from the caller also count as duplicates.
                        // Adding sets the flag, the id and the bean together.
                        if (!item.isSave() && !materialIds.contains(item.getId())){
                            materialIds.add(item.getId());
                            item.setSave(true);
                            saveDataBeans.add(item);
                            ToastUtil.showToast("添加成功");
                        }else {
                            ToastUtil.showToast("请不要重复添加");
                        }

                    }
                });

                TextView price_show = (TextView) holder.getView(R.id.price_show);
                ImageView goods_img = (ImageView) holder.getView(R.id.goods_img);

                // For one-sell items (value 1), the price is priceCustom with plain paint. Other
                // items show priceShow struck through.
                if (item.getIsOneSell() == 1) {//一件代发
                    goods_img.setVisibility(View.VISIBLE);
                    price_show.setText("销售价");
                    // Paint flags are reset to 0 because row views are recycled, and a previous
                    // bind may have left the strike-through flag set.
                    tvPrice.getPaint().setFlags(0);
                    tvPrice.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(item.getPriceCustom())));
                } else {
                    goods_img.setVisibility(View.GONE);
                    price_show.setText("市场价");
                    tvPrice.getPaint().setAntiAlias(true);//去掉锯齿
                    tvPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);//加删除线
                    tvPrice.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(item.getPriceShow())));
                }
            }
        };
        materialFragmentRecycler.setAdapter(singleAdpter);

        singleAdpter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Marks the item as saved before opening details if its id was already chosen, so
                // the details screen receives the current state.
                if (materialIds.contains(dataBeanList.get(position).getId())){
                    dataBeanList.get(position).setSave(true);
                }
                // Kept so that event 23, when the details screen reports a true collection, can
                // add this bean.
                intentDataBean = dataBeanList.get(position);
                // Opens MaterialsDetailsActivity with the item's type as "BrandType", fromType 7,
                // and the bean itself.
                BaseUtils.with(getActivity()).put("BrandType", dataBeanList.get(position).getType()).put("fromType", 7).put("dataBean", intentDataBean).into(MaterialsDetailsActivity.class);
            }
        });

        // Load-more runs only on an explicit pull-up; it asks for the next page in append mode,
        // while pull-down refresh goes back to page 1 in replace mode.
        materialFragmentRefresh.setEnableAutoLoadmore(false);
        materialFragmentRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                requestType = 0;
                pagerNum++;
                pageNo++;
                presenter.getMaterialInfo(pageNo, searchContent, requestMerchantId, requestCategoryId, requestCategoryIdTwo, requestCategoryIdThree, isOneSell, requestType, materialsType);
            }
        });

        materialFragmentRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestType = 1;
                pagerNum = 1;
                pageNo = 1;
                presenter.getMaterialInfo(pageNo, searchContent, requestMerchantId, requestCategoryId, requestCategoryIdTwo, requestCategoryIdThree, isOneSell, requestType, materialsType);
            }
        });
    }


    @Override
    public void getMaterialSuccuss(MaterialsResultBean materialsResultBean, int requestType) {
        // Row count is taken before appending, so the inserted range is exact: 20 existing rows
        // plus a page of 20 notifies the range starting at 20 with 20 items.
        int size = dataBeanList.size();
        // Code "000" applies the page, using the requestType parameter handed to this callback
        // rather than the field: 1 replaces the grid and 0 appends. Any code other than the three
        // handled here changes nothing.
        if (materialsResultBean.getErrorCode().equals("000")) {
            imgNoRecord.setVisibility(View.GONE);
            if (requestType == 1) {
                if (materialFragmentRefresh.isRefreshing())
                    materialFragmentRefresh.finishRefresh();
                dataBeanList.clear();
                dataBeanList.addAll(materialsResultBean.getBody().getData());
                singleAdpter.notifyDataSetChanged();
            } else {
                if (materialFragmentRefresh.isLoading())
                    materialFragmentRefresh.finishLoadmore();
                dataBeanList.addAll(materialsResultBean.getBody().getData());
                singleAdpter.notifyItemRangeInserted(size, dataBeanList.size() - size);
            }
        } else if (materialsResultBean.getErrorCode().equals("015")) {
            // Code "015" only ends the load-more spinner and shows a toast; the rows and pageNo
            // are left as they are.
            if (materialFragmentRefresh.isLoading())
                materialFragmentRefresh.finishLoadmore();
            ToastUtils.show("暂无更多数据..");
        } else if (materialsResultBean.getErrorCode().equals("008")) {
            // Code "008" empties the grid and shows the empty-state view.
            if (materialFragmentRefresh.isRefreshing())
                materialFragmentRefresh.finishRefresh();
            dataBeanList.clear();
            singleAdpter.notifyDataSetChanged();
            imgNoRecord.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getBrandScreenSuccuss(BannerResultBean bannerResultBean) {
        dataForFrist.clear();
        // Puts a synthetic all-brands row at index 0, marked chosen and without an id. Selecting
        // it later gives merchantId "", and its position 0 skips the category lookup.
        BannerResultBean.BodyBean.DataBean dataBean = new BannerResultBean.BodyBean.DataBean();
        dataBean.setBrandName("全部品牌");
        dataBean.setChoice(true);
        dataForFrist.add(dataBean);
        dataForFrist.addAll(bannerResultBean.getBody().getData());
        // The adapter exists only after the sys popup has been built; before that, the list is
        // simply ready for when it is.
        if (screenFristAdapter != null) {
            screenFristAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getSelfBannerSuccuss(BannerResultBean bannerResultBean) {
        dataForFristSelf.clear();
        BannerResultBean.BodyBean.DataBean dataBean = new BannerResultBean.BodyBean.DataBean();
        dataBean.setBrandName("全部品牌");
        dataBean.setChoice(true);
        dataForFristSelf.add(dataBean);
        dataForFristSelf.addAll(bannerResultBean.getBody().getData());
        if (screenFristAdapterSelf != null) {
            screenFristAdapterSelf.notifyDataSetChanged();
        }
    }


    /**
     * Stores the top-level classification three times: as the master list and as the initial
     * second column of each set. addAll copies references, so all three lists share the same bean
     * objects and their choice flags.
     */
    @Override
    public void getMtaterialClassifySuccuss(MaterialClassifyBean materialClassifyBean) {
        allBannerKindBeans.clear();
        allBannerKindBeans.addAll(materialClassifyBean.getBody().getData());
        dataForSecond.clear();
        dataForSecond.addAll(materialClassifyBean.getBody().getData());
        dataForSecondSelf.clear();
        dataForSecondSelf.addAll(materialClassifyBean.getBody().getData());
    }

    @Override
    public void getMtaterialChildClassifySuccuss(MaterialClassifyBean materialClassifyBean, String tag, boolean isSys) {
        // Routes child classifications by tag to the second, third or fourth column of the set
        // chosen by isSys. This expects that set's adapter to exist, which holds because these
        // requests come from its popup.
        switch(tag) {
            case "Second":
                if(isSys) {
                    dataForSecond.clear();
                    dataForSecond.addAll(materialClassifyBean.getBody().getData());
                    screenSecondAdapter.notifyDataSetChanged();
                }else {
                    dataForSecondSelf.clear();
                    dataForSecondSelf.addAll(materialClassifyBean.getBody().getData());
                    screenSecondAdapterSelf.notifyDataSetChanged();
                }
                break;
            case "Third":
                if(isSys) {
                    dataForThird.clear();
                    dataForThird.addAll(materialClassifyBean.getBody().getData());
                    screenThirdAdapter.notifyDataSetChanged();
                }else {
                    dataForThirdSelf.clear();
                    dataForThirdSelf.addAll(materialClassifyBean.getBody().getData());
                    screenThirdAdapterSelf.notifyDataSetChanged();
                }

                break;
            case "Fourth":
                if(isSys) {
                    dataForFourth.clear();
                    dataForFourth.addAll(materialClassifyBean.getBody().getData());
                    screenFourthAdapter.notifyDataSetChanged();
                }else {
                    dataForFourthSelf.clear();
                    dataForFourthSelf.addAll(materialClassifyBean.getBody().getData());
                    screenFourthAdapterSelf.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns the added beans exactly as Done does and consumes the key without calling
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("dataList", (Serializable) saveDataBeans);
            Intent intent = getIntent();
            intent.putExtra("bundle", bundle);
            setResult(9, intent);
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
    /**
     * Builds the sys brand column over dataForFrist. Chosen rows get the theme text color and a
     * different background. Each of the four columns uses its own pair of shades.
     */
    private void initFristRecycler() {

        newMaterialsScreenRecyclerFrist.setLayoutManager(new LinearLayoutManager(getActivity()));
        newMaterialsScreenRecyclerFrist.setNestedScrollingEnabled(false);

        screenFristAdapter = new SingleReAdpt<BannerResultBean.BodyBean.DataBean>(getActivity(), dataForFrist, R.layout.new_materials_screen_item) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, BannerResultBean.BodyBean.DataBean item) {
                holder.itemView.setBackgroundColor(Color.rgb(229,227,227));
                TextView tvName = (TextView) holder.getView(R.id.tv_screen_item_content);
                tvName.setText(item.getBrandName());
                if(item.isChoice()) {
                    tvName.setTextColor(FreeMaterialsActivity.this.getActivity().getResources().getColor(R.color.colorTheme));
                    holder.itemView.setBackgroundColor(Color.rgb(237,237,237));
                }else {
                    tvName.setTextColor(FreeMaterialsActivity.this.getActivity().getResources().getColor(R.color.textColor));
                }
            }
        };
        newMaterialsScreenRecyclerFrist.setAdapter(screenFristAdapter);


        screenFristAdapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Moves the choice flag from the old row to the tapped one. merchantId becomes the
                // tapped row's id, or "" for the id-less all-brands row.
                if (sysBrandPosition != position){
                    dataForFrist.get(sysBrandPosition).setChoice(false);
                    dataForFrist.get(position).setChoice(true);
                    screenFristAdapter.notifyDataSetChanged();
                    sysBrandPosition = position;
                    merchantId = TextUtils.isEmpty(dataForFrist.get(position).getId())?"":dataForFrist.get(position).getId();
                }

                // For a real brand, categoryId becomes the top-level id matching the brand's
                // categorya; if none matches, categoryId keeps its previous value. The second
                // column is emptied and then refilled by the "Second" request.
                if(position != 0) {
                    for(int i=0; i<allBannerKindBeans.size(); i++) {
                        if(allBannerKindBeans.get(i).getId().equals(dataForFrist.get(position).getCategorya().getId())) {
                            categoryId = allBannerKindBeans.get(i).getId();
                        }
                    }

                    // The previous second-column pick is unflagged first, because those bean
                    // objects are shared with allBannerKindBeans and the self lists.
                    if(sysCategoryPosition != -1) {
                        dataForSecond.get(sysCategoryPosition).setChoice(false);
                        screenSecondAdapter.notifyDataSetChanged();
                    }
                    if(dataForSecond.size() > 0) {
                        dataForSecond.clear();
                        screenSecondAdapter.notifyDataSetChanged();
                    }
                    sysCategoryPosition = -1;
                    presenter.getMeaterialChildClassify(categoryId, "Second", true);
                }
                // Any brand change empties the third and fourth columns and their ids, through
                // level 1.
                clearScreenChoice(1,true);
                // All brands drops every category pick and shows the full top-level list in the
                // second column again.
                if(position == 0) {
                    categoryId = "";
                    categoryIdTwo = "";
                    categoryIdThree = "";
                    dataForSecond.clear();
                    dataForSecond.addAll(allBannerKindBeans);
                    screenSecondAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Builds the sys second column. When no row is picked, all choice flags are cleared first,
     * since the shared beans may still carry flags set through the self set.
     */
    private void initSecondRecycler() {
        if(sysCategoryPosition == -1) {
            for(int i=0; i<dataForSecond.size(); i++) {
                dataForSecond.get(i).setChoice(false);
            }
        }
        newMaterialsScreenRecyclerSecond.setLayoutManager(new LinearLayoutManager(getActivity()));
        newMaterialsScreenRecyclerSecond.setNestedScrollingEnabled(false);

        screenSecondAdapter = new SingleReAdpt<MaterialClassifyBean.BodyBean.DataBean>(getActivity(), dataForSecond, R.layout.new_materials_screen_item) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, MaterialClassifyBean.BodyBean.DataBean item) {
                holder.itemView.setBackgroundColor(Color.rgb(237,237,237));
                TextView tvName = (TextView) holder.getView(R.id.tv_screen_item_content);
                tvName.setText(item.getName());
                if(item.isChoice()) {
                    tvName.setTextColor(FreeMaterialsActivity.this.getActivity().getResources().getColor(R.color.colorTheme));
                    holder.itemView.setBackgroundColor(Color.rgb(248,248,248));
                }else {
                    tvName.setTextColor(FreeMaterialsActivity.this.getActivity().getResources().getColor(R.color.textColor));
                }
            }
        };
        newMaterialsScreenRecyclerSecond.setAdapter(screenSecondAdapter);

        screenSecondAdapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Picking a new row makes it the sole choice, sets categoryId to its id, and
                // requests its children for the third column.
                if (sysCategoryPosition != position){
                    if(sysCategoryPosition != -1) {
                        dataForSecond.get(sysCategoryPosition).setChoice(false);
                    }

                    dataForSecond.get(position).setChoice(true);
                    screenSecondAdapter.notifyDataSetChanged();
                    sysCategoryPosition = position;
                    categoryId = dataForSecond.get(position).getId();
                    presenter.getMeaterialChildClassify(categoryId, "Third", true);
                }else {
                    // Tapping the chosen row again only unflags it; categoryId keeps that row's
                    // id.
                    dataForSecond.get(position).setChoice(false);
                    sysCategoryPosition = -1;
                    screenSecondAdapter.notifyDataSetChanged();
                }
                clearScreenChoice(1,true);
            }
        });
    }

    /**
     * Builds the sys third column; picking a row sets categoryIdTwo and loads its children into
     * the fourth column.
     */
    private void initThirdRecycler() {
        newMaterialsScreenRecyclerThird.setLayoutManager(new LinearLayoutManager(getActivity()));
        newMaterialsScreenRecyclerThird.setNestedScrollingEnabled(false);

        screenThirdAdapter = new SingleReAdpt<MaterialClassifyBean.BodyBean.DataBean>(getActivity(), dataForThird, R.layout.new_materials_screen_item) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, MaterialClassifyBean.BodyBean.DataBean item) {
                holder.itemView.setBackgroundColor(Color.rgb(248,248,248));
                TextView tvName = (TextView) holder.getView(R.id.tv_screen_item_content);
                tvName.setText(item.getName());
                if(item.isChoice()) {
                    tvName.setTextColor(FreeMaterialsActivity.this.getActivity().getResources().getColor(R.color.colorTheme));
                    holder.itemView.setBackgroundColor(Color.rgb(255,255,255));
                }else {
                    tvName.setTextColor(FreeMaterialsActivity.this.getActivity().getResources().getColor(R.color.textColor));
                }
            }
        };
        newMaterialsScreenRecyclerThird.setAdapter(screenThirdAdapter);
        screenThirdAdapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                if (sysCategoryTwoPosition != position){
                    if(sysCategoryTwoPosition != -1) {
                        dataForThird.get(sysCategoryTwoPosition).setChoice(false);
                    }
                    dataForThird.get(position).setChoice(true);
                    screenThirdAdapter.notifyDataSetChanged();
                    sysCategoryTwoPosition = position;
                    categoryIdTwo = dataForThird.get(position).getId();
                    presenter.getMeaterialChildClassify(categoryIdTwo, "Fourth", true);
                }else {
                    // Tapping the chosen row again empties the whole third column and clears
                    // categoryIdTwo; the level 2 call below then empties the fourth.
                    dataForThird.clear();
                    screenThirdAdapter.notifyDataSetChanged();
                    sysCategoryTwoPosition = -1;
                    categoryIdTwo = "";
                }
                clearScreenChoice(2,true);
            }
        });
    }

    /**
     * Builds the sys fourth column, the last level, so a pick only sets categoryIdThree and
     * requests nothing.
     */
    private void initFourthRecycler() {
        newMaterialsScreenRecyclerFourth.setLayoutManager(new LinearLayoutManager(getActivity()));
        newMaterialsScreenRecyclerFourth.setNestedScrollingEnabled(false);

        screenFourthAdapter = new SingleReAdpt<MaterialClassifyBean.BodyBean.DataBean>(getActivity(), dataForFourth, R.layout.new_materials_screen_item) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, MaterialClassifyBean.BodyBean.DataBean item) {
                holder.itemView.setBackgroundColor(Color.rgb(255,255,255));
                TextView tvName = (TextView) holder.getView(R.id.tv_screen_item_content);
                tvName.setText(item.getName());
                if(item.isChoice()) {
                    tvName.setTextColor(FreeMaterialsActivity.this.getActivity().getResources().getColor(R.color.colorTheme));
                }else {
                    tvName.setTextColor(FreeMaterialsActivity.this.getActivity().getResources().getColor(R.color.textColor));
                }
            }
        };
        newMaterialsScreenRecyclerFourth.setAdapter(screenFourthAdapter);
        screenFourthAdapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                if (sysCategoryThreePosition != position){
                    if(sysCategoryThreePosition != -1) {
                        dataForFourth.get(sysCategoryThreePosition).setChoice(false);
                    }
                    dataForFourth.get(position).setChoice(true);
                    screenFourthAdapter.notifyDataSetChanged();
                    sysCategoryThreePosition = position;
                    categoryIdThree = dataForFourth.get(position).getId();
                }else {
                    // Tapping the chosen row again clears the fourth column itself through level
                    // 2, resetting both its position and categoryIdThree.
                    clearScreenChoice(2,true);
                }
            }
        });
    }
    /**
     * Self counterpart of the sys brand column, over dataForFristSelf and the *Self fields,
     * requesting children with isSys false.
     */
    private void initFristRecyclerSelf() {
        newMaterialsScreenRecyclerFrist.setLayoutManager(new LinearLayoutManager(getActivity()));
        newMaterialsScreenRecyclerFrist.setNestedScrollingEnabled(false);

        screenFristAdapterSelf = new SingleReAdpt<BannerResultBean.BodyBean.DataBean>(getActivity(), dataForFristSelf, R.layout.new_materials_screen_item) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, BannerResultBean.BodyBean.DataBean item) {
                holder.itemView.setBackgroundColor(Color.rgb(229,227,227));
                TextView tvName = (TextView) holder.getView(R.id.tv_screen_item_content);
                tvName.setText(item.getBrandName());
                if(item.isChoice()) {
                    tvName.setTextColor(FreeMaterialsActivity.this.getActivity().getResources().getColor(R.color.colorTheme));
                    holder.itemView.setBackgroundColor(Color.rgb(237,237,237));
                }else {
                    tvName.setTextColor(FreeMaterialsActivity.this.getActivity().getResources().getColor(R.color.textColor));
                }
            }
        };
        newMaterialsScreenRecyclerFrist.setAdapter(screenFristAdapterSelf);


        screenFristAdapterSelf.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Same flag move as the sys brand column. merchantIdSelf is "" when the all-brands
                // row is picked.
                if (sysBrandPositionSelf != position){
                    dataForFristSelf.get(sysBrandPositionSelf).setChoice(false);
                    dataForFristSelf.get(position).setChoice(true);
                    screenFristAdapterSelf.notifyDataSetChanged();
                    sysBrandPositionSelf = position;
                    merchantIdSelf = TextUtils.isEmpty(dataForFristSelf.get(position).getId())?"":dataForFristSelf.get(position).getId();
                }

                // Looks up the brand's top category in the shared allBannerKindBeans, then empties
                // the self second column before its "Second" request refills it.
                if(position != 0) {
                    for(int i=0; i<allBannerKindBeans.size(); i++) {
                        if(allBannerKindBeans.get(i).getId().equals(dataForFristSelf.get(position).getCategorya().getId())) {
                            categoryIdSelf = allBannerKindBeans.get(i).getId();
                        }
                    }
                    if(sysCategoryPositionSelf != -1) {
                        dataForSecondSelf.get(sysCategoryPositionSelf).setChoice(false);
                        screenSecondAdapterSelf.notifyDataSetChanged();
                    }
                    if(dataForSecondSelf.size() > 0) {
                        dataForSecondSelf.clear();
                        screenSecondAdapterSelf.notifyDataSetChanged();
                    }
                    sysCategoryPositionSelf = -1;
                    presenter.getMeaterialChildClassify(categoryIdSelf, "Second", false);
                }
                clearScreenChoice(1,false);
                // All brands drops the self category picks and restores the full top-level list.
                if(position == 0) {
                    categoryIdSelf = "";
                    categoryIdTwoSelf = "";
                    categoryIdThreeSelf = "";
                    dataForSecondSelf.clear();
                    dataForSecondSelf.addAll(allBannerKindBeans);
                    screenSecondAdapterSelf.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Self second column; choice flags are cleared when no row is picked, for the same shared-bean
     * reason as on the sys side.
     */
    private void initSecondRecyclerSelf() {
        if(sysCategoryPositionSelf == -1) {
            for(int i=0; i<dataForSecondSelf.size(); i++) {
                dataForSecondSelf.get(i).setChoice(false);
            }
        }
        newMaterialsScreenRecyclerSecond.setLayoutManager(new LinearLayoutManager(getActivity()));
        newMaterialsScreenRecyclerSecond.setNestedScrollingEnabled(false);

        screenSecondAdapterSelf = new SingleReAdpt<MaterialClassifyBean.BodyBean.DataBean>(getActivity(), dataForSecondSelf, R.layout.new_materials_screen_item) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, MaterialClassifyBean.BodyBean.DataBean item) {
                holder.itemView.setBackgroundColor(Color.rgb(237,237,237));
                TextView tvName = (TextView) holder.getView(R.id.tv_screen_item_content);
                tvName.setText(item.getName());
                if(item.isChoice()) {
                    tvName.setTextColor(FreeMaterialsActivity.this.getActivity().getResources().getColor(R.color.colorTheme));
                    holder.itemView.setBackgroundColor(Color.rgb(248,248,248));
                }else {
                    tvName.setTextColor(FreeMaterialsActivity.this.getActivity().getResources().getColor(R.color.textColor));
                }
            }
        };
        newMaterialsScreenRecyclerSecond.setAdapter(screenSecondAdapterSelf);

        screenSecondAdapterSelf.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // A new pick sets categoryIdSelf and loads the self third column; tapping the same
                // row again only unflags it.
                if (sysCategoryPositionSelf != position){
                    if(sysCategoryPositionSelf != -1) {
                        dataForSecondSelf.get(sysCategoryPositionSelf).setChoice(false);
                    }
                    dataForSecondSelf.get(position).setChoice(true);
                    screenSecondAdapterSelf.notifyDataSetChanged();
                    sysCategoryPositionSelf = position;
                    categoryIdSelf = dataForSecondSelf.get(position).getId();
                    presenter.getMeaterialChildClassify(categoryIdSelf, "Third", false);
                }else {
                    dataForSecondSelf.get(position).setChoice(false);
                    screenSecondAdapterSelf.notifyDataSetChanged();
                    sysCategoryPositionSelf = -1;
                }
                clearScreenChoice(1,false);
            }
        });
    }

    /**
     * Self third column; a pick sets categoryIdTwoSelf and loads the self fourth column.
     */
    private void initThirdRecyclerSelf() {
        newMaterialsScreenRecyclerThird.setLayoutManager(new LinearLayoutManager(getActivity()));
        newMaterialsScreenRecyclerThird.setNestedScrollingEnabled(false);

        screenThirdAdapterSelf = new SingleReAdpt<MaterialClassifyBean.BodyBean.DataBean>(getActivity(), dataForThirdSelf, R.layout.new_materials_screen_item) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, MaterialClassifyBean.BodyBean.DataBean item) {
                holder.itemView.setBackgroundColor(Color.rgb(248,248,248));
                TextView tvName = (TextView) holder.getView(R.id.tv_screen_item_content);
                tvName.setText(item.getName());
                if(item.isChoice()) {
                    tvName.setTextColor(FreeMaterialsActivity.this.getActivity().getResources().getColor(R.color.colorTheme));
                    holder.itemView.setBackgroundColor(Color.rgb(255,255,255));
                }else {
                    tvName.setTextColor(FreeMaterialsActivity.this.getActivity().getResources().getColor(R.color.textColor));
                }
            }
        };
        newMaterialsScreenRecyclerThird.setAdapter(screenThirdAdapterSelf);
        screenThirdAdapterSelf.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                if (sysCategoryTwoPositionSelf != position){
                    if(sysCategoryTwoPositionSelf != -1) {
                        dataForThirdSelf.get(sysCategoryTwoPositionSelf).setChoice(false);
                    }
                    dataForThirdSelf.get(position).setChoice(true);
                    screenThirdAdapterSelf.notifyDataSetChanged();
                    sysCategoryTwoPositionSelf = position;
                    categoryIdTwoSelf = dataForThirdSelf.get(position).getId();
                    presenter.getMeaterialChildClassify(categoryIdTwoSelf, "Fourth", false);
                }else {
                    // Tapping the chosen row again empties the self third column and clears
                    // categoryIdTwoSelf.
                    dataForThirdSelf.clear();
                    screenThirdAdapterSelf.notifyDataSetChanged();
                    sysCategoryTwoPositionSelf = -1;
                    categoryIdTwoSelf = "";
                }
                clearScreenChoice(2,false);
            }
        });
    }

    /**
     * Self fourth column; a pick sets categoryIdThreeSelf only, and tapping it again clears the
     * column through level 2.
     */
    private void initFourthRecyclerSelf() {
        newMaterialsScreenRecyclerFourth.setLayoutManager(new LinearLayoutManager(getActivity()));
        newMaterialsScreenRecyclerFourth.setNestedScrollingEnabled(false);

        screenFourthAdapterSelf = new SingleReAdpt<MaterialClassifyBean.BodyBean.DataBean>(getActivity(), dataForFourthSelf, R.layout.new_materials_screen_item) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, MaterialClassifyBean.BodyBean.DataBean item) {
                holder.itemView.setBackgroundColor(Color.rgb(255,255,255));
                TextView tvName = (TextView) holder.getView(R.id.tv_screen_item_content);
                tvName.setText(item.getName());
                if(item.isChoice()) {
                    tvName.setTextColor(FreeMaterialsActivity.this.getActivity().getResources().getColor(R.color.colorTheme));
                }else {
                    tvName.setTextColor(FreeMaterialsActivity.this.getActivity().getResources().getColor(R.color.textColor));
                }
            }
        };
        newMaterialsScreenRecyclerFourth.setAdapter(screenFourthAdapterSelf);
        screenFourthAdapterSelf.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                if (sysCategoryThreePositionSelf != position){
                    if(sysCategoryThreePositionSelf != -1) {
                        dataForFourthSelf.get(sysCategoryThreePositionSelf).setChoice(false);
                    }
                    dataForFourthSelf.get(position).setChoice(true);
                    screenFourthAdapterSelf.notifyDataSetChanged();
                    sysCategoryThreePositionSelf = position;
                    categoryIdThreeSelf = dataForFourthSelf.get(position).getId();
                }else {
                    clearScreenChoice(2,false);
                }
            }
        });
    }

    /**
     * Clears one set's columns below a given level: 1 clears columns three and four, 2 clears
     * column four, and 3 clears three and four and also refills column two with the top-level
     * list. Each column is touched, and its id reset, only if its list is non-empty, so an empty
     * column leaves its id as it was.
     */
    private void clearScreenChoice(int position, boolean isSys) {
        switch(position) {
            case 1:
                if(isSys) {
                    if(dataForThird.size() > 0) {
                        sysCategoryTwoPosition = -1;
                        dataForThird.clear();
                        screenThirdAdapter.notifyDataSetChanged();
                        categoryIdTwo = "";
                    }
                    if(dataForFourth.size() > 0) {
                        sysCategoryThreePosition = -1;
                        dataForFourth.clear();
                        screenFourthAdapter.notifyDataSetChanged();
                        categoryIdThree = "";
                    }
                }else {
                    if(dataForThirdSelf.size() > 0) {
                        sysCategoryTwoPositionSelf = -1;
                        dataForThirdSelf.clear();
                        screenThirdAdapterSelf.notifyDataSetChanged();
                        categoryIdTwoSelf = "";
                    }
                    if(dataForFourthSelf.size() > 0) {
                        sysCategoryThreePositionSelf = -1;
                        dataForFourthSelf.clear();
                        screenFourthAdapterSelf.notifyDataSetChanged();
                        categoryIdThreeSelf = "";
                    }
                }
                break;
            case 2:
                if(isSys) {
                    if(dataForFourth.size() > 0) {
                        sysCategoryThreePosition = -1;
                        dataForFourth.clear();
                        screenFourthAdapter.notifyDataSetChanged();
                        categoryIdThree = "";
                    }
                }else {
                    if(dataForFourthSelf.size() > 0) {
                        sysCategoryThreePositionSelf = -1;
                        dataForFourthSelf.clear();
                        // Guarded because Confirm on the sys side reaches the self branches, and
                        // the self popup may never have been built.
                        if(screenFourthAdapterSelf != null) {
                            screenFourthAdapterSelf.notifyDataSetChanged();
                        }
                        categoryIdThreeSelf = "";
                    }
                }
                break;
            case 3:
                if(isSys) {
                    if(dataForThird.size() > 0) {
                        sysCategoryTwoPosition = -1;
                        dataForThird.clear();
                        screenThirdAdapter.notifyDataSetChanged();
                        categoryIdTwo = "";
                    }
                    if(dataForFourth.size() > 0) {
                        sysCategoryThreePosition = -1;
                        dataForFourth.clear();
                        screenFourthAdapter.notifyDataSetChanged();
                        categoryIdThree = "";
                    }
                    // The adapter null check matters because dataForSecond is filled at startup,
                    // while its adapter exists only after the sys popup is built. Confirm on the
                    // self side calls this level for the sys set.
                    if(dataForSecond.size() > 0 && screenSecondAdapter != null) {
                        if(sysCategoryPosition != -1) {
                            dataForSecond.get(sysCategoryPosition).setChoice(false);
                        }
                        sysCategoryPosition = -1;
                        dataForSecond.clear();
                        dataForSecond.addAll(allBannerKindBeans);
                        screenSecondAdapter.notifyDataSetChanged();
                        categoryId = "";
                    }
                }else {
                    // Same guard for the self set, whose second column is also filled at startup
                    // before any self popup exists.
                    if(dataForSecondSelf.size() > 0 && screenSecondAdapterSelf != null) {
                        if(sysCategoryPositionSelf != -1) {
                            dataForSecondSelf.get(sysCategoryPositionSelf).setChoice(false);
                        }
                        sysCategoryPositionSelf = -1;
                        dataForSecondSelf.clear();
                        dataForSecondSelf.addAll(allBannerKindBeans);
                        screenSecondAdapterSelf.notifyDataSetChanged();
                        categoryIdSelf = "";
                    }
                    if(dataForThirdSelf.size() > 0) {
                        sysCategoryTwoPositionSelf = -1;
                        dataForThirdSelf.clear();
                        screenThirdAdapterSelf.notifyDataSetChanged();
                        categoryIdTwoSelf = "";
                    }
                    if(dataForFourthSelf.size() > 0) {
                        sysCategoryThreePositionSelf = -1;
                        dataForFourthSelf.clear();
                        if(screenFourthAdapterSelf != null) {
                            screenFourthAdapterSelf.notifyDataSetChanged();
                        }
                        categoryIdThreeSelf = "";
                    }
                }
                break;
        }
    }
}
