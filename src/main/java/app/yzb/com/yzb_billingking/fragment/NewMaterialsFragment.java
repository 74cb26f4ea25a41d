/*
 * Shows a paged two-column grid of materials that the user narrows by search text, a direct-sale
 * toggle and a pop-up filter of four columns (brand, then three category levels). The filter
 * exists as two parallel copies, a system-brand set and a self-operated-brand set whose fields end
 * in Self, and both copies share one pop-up window and its four RecyclerViews. Choices are staged
 * in merchantId/categoryId-style fields while the pop-up is open and are copied into the request*
 * fields only when confirm is tapped. Every grid reload passes the request* fields together with
 * pageNo, requestType, isOneSell and materialsType to the presenter. The presenter answers through
 * the NewMaterialsView callbacks, which refill the backing lists in place and notify the adapter
 * bound to them, so lower filter columns fill in asynchronously after an upper choice.
 */
package app.yzb.com.yzb_billingking.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.activity.HomeActivity;
import app.yzb.com.yzb_billingking.activity.MaterialsDetailsActivity;
import app.yzb.com.yzb_billingking.base.MvpFragment;
import app.yzb.com.yzb_billingking.bean.Active;
import app.yzb.com.yzb_billingking.bean.BannerResultBean;
import app.yzb.com.yzb_billingking.bean.DataBean;
import app.yzb.com.yzb_billingking.fragment.bean.MaterialClassifyBean;
import app.yzb.com.yzb_billingking.fragment.bean.MaterialsResultBean;
import app.yzb.com.yzb_billingking.fragment.presenter.NewMaterialsPresenter;
import app.yzb.com.yzb_billingking.fragment.view.NewMaterialsView;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CheckStringIsEmpty;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.ScreenPopWindow;
import app.yzb.com.yzb_billingking.utils.SelfDimissDialogUtils;
import app.yzb.com.yzb_billingking.utils.SoftKeyboardUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.ReItemDivider;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.net.CommonUrl;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * MVP fragment that is its own view: presenter requests go out from click, refresh and text
 * handlers, and results come back into the getXxxSuccuss callbacks below, which mutate the same
 * lists the adapters were built on.
 */
public class NewMaterialsFragment extends MvpFragment<NewMaterialsView, NewMaterialsPresenter> implements NewMaterialsView {

    /**
     * Shown by getMaterialSuccuss when the server answers "008" and hidden again on "000"; typed
     * as a TextView even though its name suggests an image.
     */
    @Bind(R.id.imgNoRecord)
    TextView imgNoRecord;
    @Bind(R.id.tvNoRecord)
    TextView tvNoRecord;


    /**
     * Staged system-filter choices, written by the pop-up click handlers while the window is open;
     * they affect a query only after confirm copies them into the request* fields.
     */
    private String merchantId = "";
    private String categoryId = "";
    private String categoryIdTwo = "";
    private String categoryIdThree = "";

    /**
     * Merchant filter sent with every grid request, in both modes, since confirm in self mode also
     * copies merchantIdSelf into it. It is static and public, so it is shared by all instances,
     * and when non-empty it makes onReceiverEvent and initFristRecycler preselect the matching
     * brand row.
     */
    public static String requestMerchantId = "";
    /**
     * Category filters actually sent with getMaterialInfo; they change only on confirm, on clear,
     * or when onReceiverEvent drops them in favour of a brand-only query.
     */
    private String requestCategoryId = "";
    private String requestCategoryIdTwo = "";
    private String requestCategoryIdThree = "";

    private String requestMerchantIdSelf = "";
    private String requestCategoryIdSelf = "";
    private String requestCategoryIdTwoSelf = "";
    private String requestCategoryIdThreeSelf = "";

    /**
     * Staged self-brand choices, the Self twins of merchantId..categoryIdThree; confirm in self
     * mode copies them into the shared request* fields.
     */
    private String merchantIdSelf = "";
    private String categoryIdSelf = "";
    private String categoryIdTwoSelf = "";
    private String categoryIdThreeSelf = "";

    /**
     * Index of the chosen row in dataForFrist; starts at 0 because row 0 is the synthetic "All
     * brands" row that is added already chosen. The three category positions use -1 for "nothing
     * chosen in this column".
     */
    private int sysBrandPosition = 0;
    private int sysCategoryPosition = -1;
    private int sysCategoryTwoPosition = -1;
    private int sysCategoryThreePosition = -1;

    /**
     * Self-mode twins of the four positions above, with the same 0 and -1 starting rules.
     */
    private int sysBrandPositionSelf = 0;
    private int sysCategoryPositionSelf = -1;
    private int sysCategoryTwoPositionSelf = -1;
    private int sysCategoryThreePositionSelf = -1;
    /**
     * Top-level categories cached from getMtaterialClassifySuccuss. They restore column 2 whenever
     * "All brands" is picked or a filter is cleared, and they are searched to map a brand's
     * categorya id to a category id.
     */
    private List<MaterialClassifyBean.BodyBean.DataBean> allBannerKindBeans = new ArrayList<>();
    /**
     * Rows of filter columns 2 to 4 in system mode. Their adapters keep these exact list objects,
     * so every update clears and refills them in place; replacing a list with a new object would
     * leave its adapter showing the old one.
     */
    private List<MaterialClassifyBean.BodyBean.DataBean> dataForSecond = new ArrayList<>();
    private List<MaterialClassifyBean.BodyBean.DataBean> dataForThird = new ArrayList<>();
    private List<MaterialClassifyBean.BodyBean.DataBean> dataForFourth = new ArrayList<>();

    /**
     * Brand column rows: index 0 is the synthetic "All brands" row and server brands follow, so a
     * server brand at index k sits at row k + 1.
     */
    private List<BannerResultBean.BodyBean.DataBean> dataForFrist = new ArrayList<>();
    private List<BannerResultBean.BodyBean.DataBean> dataForFristSelf = new ArrayList<>();
    private List<MaterialClassifyBean.BodyBean.DataBean> dataForSecondSelf = new ArrayList<>();
    private List<MaterialClassifyBean.BodyBean.DataBean> dataForThirdSelf = new ArrayList<>();
    private List<MaterialClassifyBean.BodyBean.DataBean> dataForFourthSelf = new ArrayList<>();

    /**
     * Views of the pop-up, looked up each time the window is built; the system and the self
     * adapter sets are both attached to these same four RecyclerViews, depending on which mode
     * built the window.
     */
    private RecyclerView newMaterialsScreenRecyclerFrist;
    private SingleReAdpt screenFristAdapter;
    private SingleReAdpt screenFristAdapterSelf;
    private SingleReAdpt screenSecondAdapter;
    private SingleReAdpt screenSecondAdapterSelf;
    private SingleReAdpt screenThirdAdapter;
    private SingleReAdpt screenThirdAdapterSelf;
    private SingleReAdpt screenFourthAdapter;
    private SingleReAdpt screenFourthAdapterSelf;
    private TextView tvClearScreen;
    private TextView tvConfirmScreen;
    private PopupWindow popupWindow;
    private RecyclerView newMaterialsScreenRecyclerSecond;
    private RecyclerView newMaterialsScreenRecyclerThird;
    private RecyclerView newMaterialsScreenRecyclerFourth;
    private View popWindowclose;
    ScreenPopWindow screenPopWindow;
    /**
     * 1-based page number: every new query resets it to 1 and load-more increments it before
     * requesting.
     */
    private int pageNo = 1;
    private String searchContent = "";
    /**
     * "0" or "1", flipped by the tv_one button and sent with every grid request.
     */
    private String isOneSell = "0";
    /**
     * 1 means the answer replaces the grid, 0 means it is appended; the presenter hands it back to
     * getMaterialSuccuss, which branches on it.
     */
    private int requestType = 1;
    /**
     * Backing list of the materials grid adapter; replaced on page 1 results and extended on
     * load-more results.
     */
    private List<DataBean> materialsData = new ArrayList<>();
    private SingleReAdpt<DataBean> singleReAdpt;
    /**
     * Brand row waiting to be scrolled to and expanded the next time showPopWindow runs; 0 means
     * nothing pending, and showPopWindow resets it to 0 after use.
     */
    private int locationPosition;
    /**
     * "sys" or "self" for the mode of the last shown pop-up, "" until the first one; onViewClicked
     * compares it to decide whether the existing window must be thrown away.
     */
    private String clickTag = "";
    @Bind(R.id.material_fragment_recycler)
    RecyclerView materialFragmentRecycler;
    @Bind(R.id.material_fragment_refresh)
    SmartRefreshLayout materialFragmentRefresh;
    @Bind(R.id.et_search_materials)
    EditText etSearchMaterials;
    @Bind(R.id.imgCance)
    ImageView imgCance;
    @Bind(R.id.ll_screen)
    LinearLayout llScreen;
    @Bind(R.id.tv_sys_brand)
    TextView tvSysBrand;
    @Bind(R.id.tv_self_brand)
    TextView tvSelfBrand;
    @Bind(R.id.tv_one)
    TextView tvOne;
    @Bind(R.id.tv_material_go_construction)
    TextView tvMaterialGoConstruction;
    /**
     * "2" for a system-brand query and "3" for a self-brand query; sent with each request, and it
     * decides which header text is highlighted when the pop-up closes.
     */
    private String materialsType = "2";

    @NonNull
    @Override
    public NewMaterialsPresenter createPresenter() {
        return new NewMaterialsPresenter(getActivity());
    }

    /**
     * Factory with an empty argument bundle; the fragment reads no arguments, all state is set up
     * in initData and onCreateView.
     */
    public static NewMaterialsFragment newInstance() {
        Bundle args = new Bundle();
        NewMaterialsFragment fragment = new NewMaterialsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.new_materials_fragment;
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }


    /**
     * Returning true registers this fragment for EventBus delivery, which is how onReceiverEvent
     * receives events.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * On event code 2, selects the brand whose id equals requestMerchantId, drops category and
     * self filters, switches to system mode and reloads page 1. The loop starts at 1 so the
     * synthetic row at index 0, which only has a name and choice set, is never compared, and it
     * has no break, so each matching row issues its own request.
     */
    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 2) {
            // Lower columns are reset first so the newly selected brand is not combined with
            // categories from the previous choice.
            clearScreenChoice(3, true);
            for (int i = 1; i < dataForFrist.size(); i++) {
                if (dataForFrist.get(i).getId().equals(requestMerchantId)) {
                    // Unmarking the old row before marking the new one keeps at most one chosen
                    // brand row.
                    dataForFrist.get(sysBrandPosition).setChoice(false);
                    dataForFrist.get(i).setChoice(true);
                    sysBrandPosition = i;
                    if (screenFristAdapter != null)
                        screenFristAdapter.notifyDataSetChanged();
                    // Makes the next showPopWindow scroll to this brand and load its child
                    // categories into column 2.
                    locationPosition = i;
                    // With no category filter pending, only the header is highlighted; otherwise
                    // the category ids are dropped so the request filters by brand alone. Example:
                    // requestCategoryId "c1" and the event arrives, so requestCategoryId becomes
                    // "" and only requestMerchantId is sent.
                    if (TextUtils.isEmpty(requestCategoryId) && TextUtils.isEmpty(requestCategoryIdTwo) && TextUtils.isEmpty(requestCategoryIdThree)) {
                        tvSysBrand.setTextColor(getActivity().getResources().getColor(R.color.colorTheme));
                    } else {
                        requestCategoryId = "";
                        requestCategoryIdTwo = "";
                        requestCategoryIdThree = "";
                    }
                    // A pending self-brand choice is undone, with its header reset to the
                    // unselected colour and down arrow, because the query now runs in system mode.
                    if (!merchantIdSelf.equals("")) {
                        setDrawable(R.drawable.materials_screen_img_down, tvSelfBrand);
                        tvSelfBrand.setTextColor(getActivity().getResources().getColor(R.color.screenColorTheme));
                        requestCategoryIdSelf = "";
                        requestCategoryIdTwoSelf = "";
                        requestCategoryIdThreeSelf = "";
                        merchantIdSelf = "";
                    }
                    materialsType = "2";
                    pageNo = 1;
                    requestType = 1;
                    presenter.getMaterialInfo(pageNo, searchContent, requestMerchantId, requestCategoryId, requestCategoryIdTwo, requestCategoryIdThree, isOneSell, requestType, materialsType);
                }
            }
        }
    }

    /**
     * Runs only when APP.accountResult exists; fires four independent requests (system brands,
     * top-level categories under parent "0", self brands, first page of materials). Their answers
     * may arrive in any order, which is why the brand callbacks guard against adapters that the
     * pop-up has not created yet.
     */
    @Override
    protected void initData() {
        if (APP.accountResult != null) {
            presenter.getBannerData();
            presenter.getMeaterialAllClassify("0");
            presenter.getSelfMerchant();
            presenter.getMaterialInfo(pageNo, searchContent, requestMerchantId, requestCategoryId, requestCategoryIdTwo, requestCategoryIdThree, isOneSell, requestType, materialsType);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    /**
     * ButterKnife must bind before initMaterialsAdapter and initSearchView, because both use the
     * bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initMaterialsAdapter();
        initSearchView();
        tvMaterialGoConstruction.setVisibility(View.VISIBLE);
        return rootView;
    }

    /**
     * Unbinding after the view is destroyed drops the references to the old views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Handles the clear-search button, the construction shortcut, both filter headers and the
     * direct-sale toggle.
     */
    @OnClick({R.id.imgCance, R.id.tv_material_go_construction,R.id.tv_sys_brand,R.id.tv_self_brand,R.id.tv_one})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //清空
            case R.id.imgCance:
                // Emptying the text fires afterTextChanged, whose empty branch resets
                // searchContent, reloads page 1 and hides this button.
                etSearchMaterials.setText("");
                break;
            case R.id.tv_material_go_construction:
                BaseUtils.with(getActivity()).into(ConstructionsFragment.class);
                break;
            case R.id.tv_sys_brand:
                //如果是自营品牌的筛选，需要关闭点击系统品牌筛选
                if(!clickTag.equals("sys")&&!clickTag.equals("")) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                showPopWindow("sys");
                break;
            case R.id.tv_self_brand:
                //如果是系统品牌的筛选，需要关闭点击自营品牌筛选
                if (!clickTag.equals("self")&&!clickTag.equals("")) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                showPopWindow("self");
                break;
            //直接出售
            case R.id.tv_one:
                // Flips between "0" and "1" together with the icon and text colour, then reloads
                // page 1 with the current filters so the grid matches the new setting.
                if (isOneSell.equals("0")) {
                    setDrawable(R.drawable.materials_one_sell, tvOne);
                    tvOne.setTextColor(getActivity().getResources().getColor(R.color.colorTheme));
                    isOneSell = "1";
                } else {
                    setDrawable(R.drawable.materials_not_one_sell, tvOne);
                    tvOne.setTextColor(getActivity().getResources().getColor(R.color.screenColorTheme));
                    isOneSell = "0";
                }
                pageNo = 1;
                requestType = 1;
                presenter.getMaterialInfo(pageNo, searchContent, requestMerchantId, requestCategoryId, requestCategoryIdTwo, requestCategoryIdThree, isOneSell, requestType, materialsType);
                break;
        }
    }

    /**
     * Places the drawable on the right of the text and clears the other three sides; setBounds is
     * required because setCompoundDrawables uses the drawable's own bounds, which start empty.
     */
    private void setDrawable(int id, TextView textView) {
        Drawable d = getResources().getDrawable(id);
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        textView.setCompoundDrawables(null, null, d, null);
    }

    /**
     * Sets up the two-column materials grid, its item binding, item click, refresh and load-more
     * handlers.
     */
    private void initMaterialsAdapter() {
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        materialFragmentRecycler.setLayoutManager(gridLayoutManager);
        // Two dividers, one per orientation, draw grid lines between both rows and columns.
        materialFragmentRecycler.addItemDecoration(new ReItemDivider(getActivity(), getResources().getColor(R.color.textgray), ReItemDivider.Orientation.HORIZONTAL));
        materialFragmentRecycler.addItemDecoration(new ReItemDivider(getActivity(), getResources().getColor(R.color.textgray), ReItemDivider.Orientation.VERTICAL));
        // The adapter wraps materialsData itself, so getMaterialSuccuss only has to change that
        // list and notify.
        singleReAdpt = new SingleReAdpt<DataBean>(getActivity(), materialsData, R.layout.item_material_shopping) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, DataBean item) {
                ImageView imgMain = (ImageView) holder.getView(R.id.imgMain);
                // The image URL is the CommonUrl.IMGOSS prefix followed by the item's image path;
                // disk caching is turned off and the default image shows both while loading and on
                // error.
                Glide.with(NewMaterialsFragment.this.getActivity()).load(CommonUrl.IMGOSS + item.getImageUrl())
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.default_materials_img)
                        .error(R.drawable.default_materials_img)
                        .into(imgMain);

                TextView tvName = (TextView) holder.getView(R.id.tvMaterName);
                tvName.setText(item.getName());
                final TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                TextView tvBrand = (TextView) holder.getView(R.id.tvBrand);
                tvBrand.setText("品牌：" + item.getMerchantBrandName());

                ImageView imgAddCart = (ImageView) holder.getView(R.id.imgAddCart);

                // The click reads materialsData.get(position) when tapped, using the position
                // captured at bind time, and sends the item's id and its type (turned into a
                // string by appending "") through CheckStringIsEmpty.
                imgAddCart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.addShoppingCar(CheckStringIsEmpty.checkIsEmpty(materialsData.get(position).getId())
                                , CheckStringIsEmpty.checkIsEmpty(materialsData.get(position).getType() + ""));
                    }
                });
                TextView price_show = (TextView) holder.getView(R.id.price_show);
                ImageView goods_img = (ImageView) holder.getView(R.id.goods_img);
                  // Direct-sale items (isOneSell 1) show the badge and the sale price from
                  // priceCustom in plain text; others hide the badge and show the market price
                  // from priceShow struck through.
                  if(item.getIsOneSell() == 1){
                      goods_img.setVisibility(View.VISIBLE);
                      price_show.setText("销售价");
                      // Resetting the paint flags to 0 is needed because views are recycled and a
                      // previous binding may have left the strike-through flag set.
                      tvPrice.getPaint().setFlags(0);
                      tvPrice.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(item.getPriceCustom())));
                  }else {
                      goods_img.setVisibility(View.GONE);
                      price_show.setText("市场价");
                      tvPrice.getPaint().setAntiAlias(true);
                      // setFlags replaces all flags, so the anti-alias flag is included again here
                      // next to the strike-through flag.
                      tvPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                      tvPrice.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(item.getPriceShow())));
                  }



            }

        };

        materialFragmentRecycler.setAdapter(singleReAdpt);
        // Opens the details screen with the item's type as "BrandType" and the whole item as
        // "dataBean"; the cast means DataBean must be Serializable for the extra to be stored.
        singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                //跳转到商品详情界面
                BaseUtils.with(getActivity()).put("BrandType",materialsData.get(position).getType()).put("dataBean", (Serializable) materialsData.get(position)).into(MaterialsDetailsActivity.class);
            }
        });

        // Load-more only runs when the user pulls up, not automatically at the end of the list.
        materialFragmentRefresh.setEnableAutoLoadmore(false);

        // Asks for the next page with requestType 0 so getMaterialSuccuss appends it; pageNo is
        // increased before the answer arrives.
        materialFragmentRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                requestType = 0;
                pageNo += 1;
                presenter.getMaterialInfo(pageNo, searchContent, requestMerchantId, requestCategoryId, requestCategoryIdTwo, requestCategoryIdThree, isOneSell, requestType, materialsType);
            }
        });
        // Pull-to-refresh reloads page 1 with requestType 1 so the answer replaces the grid.
        materialFragmentRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestType = 1;
                pageNo = 1;
                presenter.getMaterialInfo(pageNo, searchContent, requestMerchantId, requestCategoryId, requestCategoryIdTwo, requestCategoryIdThree, isOneSell, requestType, materialsType);
            }
        });
    }


    /**
     * Builds the pop-up on first use, attaching either the system or the self adapter set
     * according to tag, then toggles its visibility. The dismiss listener is attached again on
     * every call so it captures the latest tag, and a brand row left in locationPosition is
     * scrolled to and expanded.
     */
    private void showPopWindow(final String tag) {
        if (popupWindow == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.new_materials_screen, null, false);
            popupWindow = new PopupWindow();
            popupWindow.setContentView(view);
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            // Translucent black background shown behind the filter columns.
            ColorDrawable colorDrawable = new ColorDrawable(0x4d000000);
            popupWindow.setBackgroundDrawable(colorDrawable);
            newMaterialsScreenRecyclerFrist = (RecyclerView) view.findViewById(R.id.new_materials_screen_recycler_frist);
            newMaterialsScreenRecyclerSecond = (RecyclerView) view.findViewById(R.id.new_materials_screen_recycler_second);
            newMaterialsScreenRecyclerThird = (RecyclerView) view.findViewById(R.id.new_materials_screen_recycler_third);
            newMaterialsScreenRecyclerFourth = (RecyclerView) view.findViewById(R.id.new_materials_screen_recycler_fourth);

            // Tapping the close area dismisses the window, which triggers the dismiss listener
            // that resets the headers.
            View popWindowclose = view.findViewById(R.id.view_close);

            popWindowclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });

            tvClearScreen = (TextView) view.findViewById(R.id.tv_clear_screen);
            tvConfirmScreen = (TextView) view.findViewById(R.id.tv_confirm_screen);

            // Creates all four adapters for the chosen mode and marks that header as open with the
            // up arrow.
            if (tag.equals("sys")) {
                initFristRecycler();
                initSecondRecycler();
                initThirdRecycler();
                initFourthRecycler();
                tvSysBrand.setTextColor(getActivity().getResources().getColor(R.color.colorTheme));
                setDrawable(R.drawable.materials_screen_img_up, tvSysBrand);
            } else {
                initFristRecyclerSelf();
                initSecondRecyclerSelf();
                initThirdRecyclerSelf();
                initFourthRecyclerSelf();
                tvSelfBrand.setTextColor(getActivity().getResources().getColor(R.color.colorTheme));
                setDrawable(R.drawable.materials_screen_img_up, tvSelfBrand);
            }
            // Binds clear and confirm to the mode the window is built for; since the window is
            // reused, that mode stays fixed until onViewClicked drops the window.
            initScreenClick(tag.equals("sys") ? true : false);
        }
        // A second call on a shown window closes it, so tapping the same header toggles the
        // pop-up.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(llScreen);
        }

        // Header colour follows materialsType, the mode of the active query, not the mode of this
        // pop-up; the arrow that is flipped back down belongs to the mode that opened it.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (materialsType.equals("2")){
                 tvSysBrand.setTextColor(getActivity().getResources().getColor(R.color.colorTheme));
                 tvSelfBrand.setTextColor(getActivity().getResources().getColor(R.color.screenColorTheme));
                }else {
                    tvSysBrand.setTextColor(getActivity().getResources().getColor(R.color.screenColorTheme));
                    tvSelfBrand.setTextColor(getActivity().getResources().getColor(R.color.colorTheme));
                }
                if (tag.equals("sys")){
                    setDrawable(R.drawable.materials_screen_img_down, tvSysBrand);
                }else {
                    setDrawable(R.drawable.materials_screen_img_down, tvSelfBrand);
                }
            }
        });
        clickTag = tag;
        // Pending preselection: scroll the brand column to the row, load that brand's categories
        // into column 2, then clear the marker so this happens only once.
        if (locationPosition != 0) {
            newMaterialsScreenRecyclerFrist.scrollToPosition(locationPosition);
            categoryId = dataForFrist.get(locationPosition).getCategorya().getId();
            presenter.getMeaterialChildClassify(categoryId, "Second", true);
            locationPosition = 0;
        }
    }

    /**
     * Builds the system brand column; choosing a brand stages merchantId, replaces column 2 with
     * that brand's categories and empties columns 3 and 4.
     */
    private void initFristRecycler() {
        newMaterialsScreenRecyclerFrist.setLayoutManager(new LinearLayoutManager(getActivity()));
        newMaterialsScreenRecyclerFrist.setNestedScrollingEnabled(false);
        screenFristAdapter = new SingleReAdpt<BannerResultBean.BodyBean.DataBean>(getActivity(), dataForFrist, R.layout.new_materials_screen_item) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, BannerResultBean.BodyBean.DataBean item) {

                // Every bind sets the background first and the chosen row overrides it, because
                // recycled item views would otherwise keep a highlight from another row.
                holder.itemView.setBackgroundColor(Color.rgb(229, 227, 227));
                TextView tvName = (TextView) holder.getView(R.id.tv_screen_item_content);
                tvName.setText(item.getBrandName());
                if (item.isChoice()) {
                    tvName.setTextColor(getActivity().getResources().getColor(R.color.colorTheme));
                    holder.itemView.setBackgroundColor(Color.rgb(237, 237, 237));
                } else {
                    tvName.setTextColor(getActivity().getResources().getColor(R.color.screenColorTheme));
                }
            }
        };
        newMaterialsScreenRecyclerFrist.setAdapter(screenFristAdapter);

        screenFristAdapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, final int position) {
                // Single selection: the old row is unmarked, the tapped row marked and its id
                // staged; TextUtils.isEmpty covers null and empty ids, so a row without an id
                // stages "".
                if (sysBrandPosition != position) {
                    dataForFrist.get(sysBrandPosition).setChoice(false);
                    dataForFrist.get(position).setChoice(true);
                    screenFristAdapter.notifyDataSetChanged();
                    sysBrandPosition = position;
                    merchantId = TextUtils.isEmpty(dataForFrist.get(position).getId()) ? "" : dataForFrist.get(position).getId();
                }

                // For a real brand, the brand's categorya id is matched against the top-level
                // categories to stage categoryId; without a match the previous categoryId stays.
                // Column 2 is emptied before the child request goes out, so old rows are not shown
                // while it is pending.
                if (position != 0) {
                    for (int i = 0; i < allBannerKindBeans.size(); i++) {
                        if (allBannerKindBeans.get(i).getId().equals(dataForFrist.get(position).getCategorya().getId())) {
                            categoryId = allBannerKindBeans.get(i).getId();
                        }
                    }
                    if (sysCategoryPosition != -1) {
                        dataForSecond.get(sysCategoryPosition).setChoice(false);
                        screenSecondAdapter.notifyDataSetChanged();
                    }
                    if (dataForSecond.size() > 0) {
                        dataForSecond.clear();
                        screenSecondAdapter.notifyDataSetChanged();
                    }
                    presenter.getMeaterialChildClassify(categoryId, "Second", true);
                }
                // Columns 3 and 4 belong to the previous column-2 choice, so they are emptied for
                // any brand tap.
                clearScreenChoice(1, true);
                // "All brands" drops every category id and shows the full top-level list in column
                // 2 again.
                if (position == 0) {
                    categoryId = "";
                    categoryIdTwo = "";
                    categoryIdThree = "";
                    dataForSecond.clear();
                    dataForSecond.addAll(allBannerKindBeans);
                    screenSecondAdapter.notifyDataSetChanged();
                }
            }
        });
        // When a merchant filter already exists as the window is built, selects its brand row and
        // resets the other filters the same way onReceiverEvent does, but without reloading, then
        // sets HomeActivity.bannerId to "".
        if (!requestMerchantId.equals("")) {
            clearScreenChoice(3, true);
            for (int i = 1; i < dataForFrist.size(); i++) {
                if (dataForFrist.get(i).getId().equals(requestMerchantId)) {
                    dataForFrist.get(sysBrandPosition).setChoice(false);
                    dataForFrist.get(i).setChoice(true);
                    sysBrandPosition = i;
                    if (screenFristAdapter != null)
                        screenFristAdapter.notifyDataSetChanged();
                    locationPosition = i;
                    if (TextUtils.isEmpty(requestCategoryId) && TextUtils.isEmpty(requestCategoryIdTwo) && TextUtils.isEmpty(requestCategoryIdThree)) {
                        tvSysBrand.setTextColor(getActivity().getResources().getColor(R.color.colorTheme));
                    } else {
                        requestCategoryId = "";
                        requestCategoryIdTwo = "";
                        requestCategoryIdThree = "";
                    }
                    if (!merchantIdSelf.equals("")) {
                        setDrawable(R.drawable.materials_screen_img_down, tvSelfBrand);
                        tvSelfBrand.setTextColor(getActivity().getResources().getColor(R.color.screenColorTheme));
                        requestCategoryIdSelf = "";
                        requestCategoryIdTwoSelf = "";
                        requestCategoryIdThreeSelf = "";
                        merchantIdSelf = "";
                    }
                }
            }
            HomeActivity.bannerId = "";
        }
    }

    /**
     * Builds system column 2. With nothing chosen, stale choice flags are cleared first: its rows
     * are the objects held by allBannerKindBeans, so a flag set earlier survives a refill.
     */
    private void initSecondRecycler() {

        if (sysCategoryPosition == -1) {
            for (int i = 0; i < dataForSecond.size(); i++) {
                dataForSecond.get(i).setChoice(false);
            }
        }
        newMaterialsScreenRecyclerSecond.setLayoutManager(new LinearLayoutManager(getActivity()));
        newMaterialsScreenRecyclerSecond.setNestedScrollingEnabled(false);
        screenSecondAdapter = new SingleReAdpt<MaterialClassifyBean.BodyBean.DataBean>(getActivity(), dataForSecond, R.layout.new_materials_screen_item) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, MaterialClassifyBean.BodyBean.DataBean item) {
                holder.itemView.setBackgroundColor(Color.rgb(237, 237, 237));
                TextView tvName = (TextView) holder.getView(R.id.tv_screen_item_content);
                tvName.setText(item.getName());
                if (item.isChoice()) {
                    tvName.setTextColor(getActivity().getResources().getColor(R.color.colorTheme));
                    holder.itemView.setBackgroundColor(Color.rgb(248, 248, 248));
                } else {
                    tvName.setTextColor(getActivity().getResources().getColor(R.color.screenColorTheme));
                }

            }
        };
        newMaterialsScreenRecyclerSecond.setAdapter(screenSecondAdapter);

        screenSecondAdapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, final int position) {
                // Tapping a new row marks it, stages categoryId and requests its children for
                // column 3; tapping the chosen row unmarks it and drops all three category ids.
                // Example: position -1 and row 2 tapped gives categoryId = row 2's id; tapping row
                // 2 again gives position -1 and categoryId "".
                if (sysCategoryPosition != position) {
                    if (sysCategoryPosition != -1) {
                        dataForSecond.get(sysCategoryPosition).setChoice(false);
                    }
                    dataForSecond.get(position).setChoice(true);
                    screenSecondAdapter.notifyDataSetChanged();
                    sysCategoryPosition = position;
                    categoryId = dataForSecond.get(position).getId();
                    presenter.getMeaterialChildClassify(categoryId, "Third", true);

                } else {
                    dataForSecond.get(position).setChoice(false);
                    sysCategoryPosition = -1;
                    screenSecondAdapter.notifyDataSetChanged();
                    categoryId = "";
                    categoryIdTwo = "";
                    categoryIdThree = "";
                }
                // Either way the old columns 3 and 4 no longer match, so they are emptied.
                clearScreenChoice(1, true);
            }
        });
    }


    /**
     * Builds system column 3. Tapping a new row stages categoryIdTwo and requests column 4;
     * tapping the chosen row again empties the whole column instead of only unmarking the row.
     */
    private void initThirdRecycler() {
        newMaterialsScreenRecyclerThird.setLayoutManager(new LinearLayoutManager(getActivity()));
        newMaterialsScreenRecyclerThird.setNestedScrollingEnabled(false);
        screenThirdAdapter = new SingleReAdpt<MaterialClassifyBean.BodyBean.DataBean>(getActivity(), dataForThird, R.layout.new_materials_screen_item) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, MaterialClassifyBean.BodyBean.DataBean item) {
                holder.itemView.setBackgroundColor(Color.rgb(248, 248, 248));
                TextView tvName = (TextView) holder.getView(R.id.tv_screen_item_content);
                tvName.setText(item.getName());
                if (item.isChoice()) {
                    tvName.setTextColor(getActivity().getResources().getColor(R.color.colorTheme));
                    holder.itemView.setBackgroundColor(Color.rgb(255, 255, 255));
                } else {
                    tvName.setTextColor(getActivity().getResources().getColor(R.color.screenColorTheme));
                }


            }
        };
        newMaterialsScreenRecyclerThird.setAdapter(screenThirdAdapter);

        screenThirdAdapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, final int position) {
                if (sysCategoryTwoPosition != position) {
                    if (sysCategoryTwoPosition != -1) {

                        dataForThird.get(sysCategoryTwoPosition).setChoice(false);
                    }
                    dataForThird.get(position).setChoice(true);
                    screenThirdAdapter.notifyDataSetChanged();
                    sysCategoryTwoPosition = position;
                    categoryIdTwo = dataForThird.get(position).getId();
                    presenter.getMeaterialChildClassify(categoryIdTwo, "Fourth", true);
                } else {
                    dataForThird.clear();
                    screenThirdAdapter.notifyDataSetChanged();
                    sysCategoryTwoPosition = -1;
                    categoryIdTwo = "";
                }
                // Column 4 is emptied after every tap here; on a new choice the requested children
                // refill it when they arrive.
                clearScreenChoice(2, true);
            }
        });
    }

    /**
     * Builds system column 4, the last level: a tap only stages categoryIdThree, and a chosen row
     * has only a colour change, no background change.
     */
    private void initFourthRecycler() {
        newMaterialsScreenRecyclerFourth.setLayoutManager(new LinearLayoutManager(getActivity()));
        newMaterialsScreenRecyclerFourth.setNestedScrollingEnabled(false);
        screenFourthAdapter = new SingleReAdpt<MaterialClassifyBean.BodyBean.DataBean>(getActivity(), dataForFourth, R.layout.new_materials_screen_item) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, MaterialClassifyBean.BodyBean.DataBean item) {
                holder.itemView.setBackgroundColor(Color.rgb(255, 255, 255));
                TextView tvName = (TextView) holder.getView(R.id.tv_screen_item_content);
                tvName.setText(item.getName());
                if (item.isChoice()) {

                    tvName.setTextColor(getActivity().getResources().getColor(R.color.colorTheme));
                } else {
                    tvName.setTextColor(getActivity().getResources().getColor(R.color.screenColorTheme));
                }
            }
        };
        newMaterialsScreenRecyclerFourth.setAdapter(screenFourthAdapter);

        screenFourthAdapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, final int position) {
                if (sysCategoryThreePosition != position) {
                    if (sysCategoryThreePosition != -1) {

                        dataForFourth.get(sysCategoryThreePosition).setChoice(false);
                    }
                    dataForFourth.get(position).setChoice(true);
                    screenFourthAdapter.notifyDataSetChanged();
                    sysCategoryThreePosition = position;
                    categoryIdThree = dataForFourth.get(position).getId();
                } else {
                    // Tapping the chosen row again empties the whole column and resets
                    // categoryIdThree through clearScreenChoice level 2.
                    clearScreenChoice(2, true);
                }

            }
        });
    }

    /**
     * Self-mode copy of the brand column: the same rules as initFristRecycler, applied to the Self
     * lists and fields, with isSys false sent to the presenter so the answers fill the self
     * columns.
     */
    private void initFristRecyclerSelf() {
        newMaterialsScreenRecyclerFrist.setLayoutManager(new LinearLayoutManager(getActivity()));
        newMaterialsScreenRecyclerFrist.setNestedScrollingEnabled(false);
        screenFristAdapterSelf = new SingleReAdpt<BannerResultBean.BodyBean.DataBean>(getActivity(), dataForFristSelf, R.layout.new_materials_screen_item) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, BannerResultBean.BodyBean.DataBean item) {
                holder.itemView.setBackgroundColor(Color.rgb(229, 227, 227));
                TextView tvName = (TextView) holder.getView(R.id.tv_screen_item_content);
                tvName.setText(item.getBrandName());
                if (item.isChoice()) {
                    tvName.setTextColor(getActivity().getResources().getColor(R.color.colorTheme));
                    holder.itemView.setBackgroundColor(Color.rgb(237, 237, 237));
                } else {
                    tvName.setTextColor(getActivity().getResources().getColor(R.color.screenColorTheme));
                }
            }
        };
        newMaterialsScreenRecyclerFrist.setAdapter(screenFristAdapterSelf);

        screenFristAdapterSelf.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, final int position) {
                if (sysBrandPositionSelf != position) {
                    dataForFristSelf.get(sysBrandPositionSelf).setChoice(false);
                    dataForFristSelf.get(position).setChoice(true);
                    screenFristAdapterSelf.notifyDataSetChanged();
                    sysBrandPositionSelf = position;
                    merchantIdSelf = TextUtils.isEmpty(dataForFristSelf.get(position).getId()) ? "" : dataForFristSelf.get(position).getId();
                }
                if (position != 0) {
                    for (int i = 0; i < allBannerKindBeans.size(); i++) {
                        if (allBannerKindBeans.get(i).getId().equals(dataForFristSelf.get(position).getCategorya().getId())) {
                            categoryIdSelf = allBannerKindBeans.get(i).getId();
                        }
                    }
                    if (sysCategoryPositionSelf != -1) {
                        dataForSecondSelf.get(sysCategoryPositionSelf).setChoice(false);
                        screenSecondAdapterSelf.notifyDataSetChanged();
                    }
                    if (dataForSecondSelf.size() > 0) {
                        dataForSecondSelf.clear();
                        screenSecondAdapterSelf.notifyDataSetChanged();
                    }
                    presenter.getMeaterialChildClassify(categoryIdSelf, "Second", false);
                }
                clearScreenChoice(1, false);
                if (position == 0) {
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
     * Self-mode copy of column 2, with the same stale-flag reset; these rows are also the objects
     * held by allBannerKindBeans.
     */
    private void initSecondRecyclerSelf() {


        if (sysCategoryPositionSelf == -1) {
            for (int i = 0; i < dataForSecondSelf.size(); i++) {
                dataForSecondSelf.get(i).setChoice(false);
            }
        }
        newMaterialsScreenRecyclerSecond.setLayoutManager(new LinearLayoutManager(getActivity()));
        newMaterialsScreenRecyclerSecond.setNestedScrollingEnabled(false);
        screenSecondAdapterSelf = new SingleReAdpt<MaterialClassifyBean.BodyBean.DataBean>(getActivity(), dataForSecondSelf, R.layout.new_materials_screen_item) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, MaterialClassifyBean.BodyBean.DataBean item) {
                holder.itemView.setBackgroundColor(Color.rgb(237, 237, 237));
                TextView tvName = (TextView) holder.getView(R.id.tv_screen_item_content);
                tvName.setText(item.getName());
                // Highlighting needs both the flag and a current position, so a flag left on a
                // shared row object does not show when nothing is chosen in the self column.
                if (item.isChoice() && sysCategoryPositionSelf != -1) {
                    tvName.setTextColor(getActivity().getResources().getColor(R.color.colorTheme));
                    holder.itemView.setBackgroundColor(Color.rgb(248, 248, 248));
                } else {
                    tvName.setTextColor(getActivity().getResources().getColor(R.color.screenColorTheme));
                }

            }
        };
        newMaterialsScreenRecyclerSecond.setAdapter(screenSecondAdapterSelf);

        screenSecondAdapterSelf.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, final int position) {
                // Same toggle as system column 2: a new row stages categoryIdSelf and requests
                // "Third" for self mode; the chosen row clears all three self category ids.
                if (sysCategoryPositionSelf != position) {
                    if (sysCategoryPositionSelf != -1) {

                        dataForSecondSelf.get(sysCategoryPositionSelf).setChoice(false);
                    }
                    dataForSecondSelf.get(position).setChoice(true);
                    screenSecondAdapterSelf.notifyDataSetChanged();
                    sysCategoryPositionSelf = position;
                    categoryIdSelf = dataForSecondSelf.get(position).getId();
                    presenter.getMeaterialChildClassify(categoryIdSelf, "Third", false);
                } else {
                    dataForSecondSelf.get(position).setChoice(false);
                    screenSecondAdapterSelf.notifyDataSetChanged();
                    sysCategoryPositionSelf = -1;
                    categoryIdSelf = "";
                    categoryIdTwoSelf = "";
                    categoryIdThreeSelf = "";
                }
                clearScreenChoice(1, false);
            }
        });
    }

    /**
     * Self-mode copy of column 3: a new row requests column 4, and the chosen row empties the
     * column and resets categoryIdTwoSelf.
     */
    private void initThirdRecyclerSelf() {
        newMaterialsScreenRecyclerThird.setLayoutManager(new LinearLayoutManager(getActivity()));
        newMaterialsScreenRecyclerThird.setNestedScrollingEnabled(false);
        screenThirdAdapterSelf = new SingleReAdpt<MaterialClassifyBean.BodyBean.DataBean>(getActivity(), dataForThirdSelf, R.layout.new_materials_screen_item) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, MaterialClassifyBean.BodyBean.DataBean item) {
                holder.itemView.setBackgroundColor(Color.rgb(248, 248, 248));
                TextView tvName = (TextView) holder.getView(R.id.tv_screen_item_content);
                tvName.setText(item.getName());
                if (item.isChoice()) {
                    tvName.setTextColor(getActivity().getResources().getColor(R.color.colorTheme));
                    holder.itemView.setBackgroundColor(Color.rgb(255, 255, 255));
                } else {
                    tvName.setTextColor(getActivity().getResources().getColor(R.color.screenColorTheme));
                }
            }
        };
        newMaterialsScreenRecyclerThird.setAdapter(screenThirdAdapterSelf);

        screenThirdAdapterSelf.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, final int position) {
                if (sysCategoryTwoPositionSelf != position) {
                    if (sysCategoryTwoPositionSelf != -1) {

                        dataForThirdSelf.get(sysCategoryTwoPositionSelf).setChoice(false);
                    }
                    dataForThirdSelf.get(position).setChoice(true);
                    screenThirdAdapterSelf.notifyDataSetChanged();
                    sysCategoryTwoPositionSelf = position;
                    categoryIdTwoSelf = dataForThirdSelf.get(position).getId();
                    presenter.getMeaterialChildClassify(categoryIdTwoSelf, "Fourth", false);
                } else {
                    dataForThirdSelf.clear();
                    screenThirdAdapterSelf.notifyDataSetChanged();
                    sysCategoryTwoPositionSelf = -1;
                    categoryIdTwoSelf = "";
                }
                clearScreenChoice(2, false);
            }
        });
    }

    /**
     * Self-mode copy of column 4: a tap stages categoryIdThreeSelf, and tapping the chosen row
     * empties the column through clearScreenChoice level 2.
     */
    private void initFourthRecyclerSelf() {
        newMaterialsScreenRecyclerFourth.setLayoutManager(new LinearLayoutManager(getActivity()));
        newMaterialsScreenRecyclerFourth.setNestedScrollingEnabled(false);
        screenFourthAdapterSelf = new SingleReAdpt<MaterialClassifyBean.BodyBean.DataBean>(getActivity(), dataForFourthSelf, R.layout.new_materials_screen_item) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, MaterialClassifyBean.BodyBean.DataBean item) {
                holder.itemView.setBackgroundColor(Color.rgb(255, 255, 255));
                TextView tvName = (TextView) holder.getView(R.id.tv_screen_item_content);
                tvName.setText(item.getName());
                if (item.isChoice()) {
                    tvName.setTextColor(getActivity().getResources().getColor(R.color.colorTheme));
                } else {
                    tvName.setTextColor(getActivity().getResources().getColor(R.color.screenColorTheme));
                }
            }
        };
        newMaterialsScreenRecyclerFourth.setAdapter(screenFourthAdapterSelf);

        screenFourthAdapterSelf.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, final int position) {
                if (sysCategoryThreePositionSelf != position) {
                    if (sysCategoryThreePositionSelf != -1) {
                        dataForFourthSelf.get(sysCategoryThreePositionSelf).setChoice(false);
                    }
                    dataForFourthSelf.get(position).setChoice(true);
                    screenFourthAdapterSelf.notifyDataSetChanged();
                    sysCategoryThreePositionSelf = position;
                    categoryIdThreeSelf = dataForFourthSelf.get(position).getId();
                } else {
                    clearScreenChoice(2, false);
                }

            }
        });
    }

    /**
     * Rebuilds the brand column with the synthetic "All brands" row at index 0, already chosen,
     * before the server brands. The adapter is notified only if the pop-up has created it;
     * otherwise it reads the list when built.
     */
    @Override
    public void getBrandScreenSuccuss(BannerResultBean bannerResultBean) {
        dataForFrist.clear();
        BannerResultBean.BodyBean.DataBean dataBean = new BannerResultBean.BodyBean.DataBean();
        dataBean.setBrandName("全部品牌");
        dataBean.setChoice(true);
        dataForFrist.add(dataBean);
        dataForFrist.addAll(bannerResultBean.getBody().getData());
        if (screenFristAdapter != null)
            screenFristAdapter.notifyDataSetChanged();
    }

    /**
     * Caches the top-level categories and seeds column 2 of both modes with them; no adapter is
     * notified, because the column-2 adapters are built over these same lists when the pop-up
     * opens.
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

    /**
     * Routes a child-category answer by tag ("Second", "Third" or "Fourth") and isSys into the
     * matching column of the matching mode, replacing that column's rows; other tags are ignored.
     */
    @Override
    public void getMtaterialChildClassifySuccuss(MaterialClassifyBean materialClassifyBean, String tag, boolean isSys) {
        switch (tag) {
            case "Second":
                if (isSys) {
                    dataForSecond.clear();
                    dataForSecond.addAll(materialClassifyBean.getBody().getData());
                    screenSecondAdapter.notifyDataSetChanged();
                } else {
                    dataForSecondSelf.clear();
                    dataForSecondSelf.addAll(materialClassifyBean.getBody().getData());
                    screenSecondAdapterSelf.notifyDataSetChanged();
                }
                break;
            case "Third":
                if (isSys) {
                    dataForThird.clear();
                    dataForThird.addAll(materialClassifyBean.getBody().getData());
                    screenThirdAdapter.notifyDataSetChanged();
                } else {
                    dataForThirdSelf.clear();
                    dataForThirdSelf.addAll(materialClassifyBean.getBody().getData());
                    screenThirdAdapterSelf.notifyDataSetChanged();
                }
                break;
            case "Fourth":
                if (isSys) {
                    dataForFourth.clear();
                    dataForFourth.addAll(materialClassifyBean.getBody().getData());
                    screenFourthAdapter.notifyDataSetChanged();
                } else {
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
     * The current size is captured before any change so an appended page can be announced as a
     * range.
     */
    @Override
    public void getMaterialSuccuss(MaterialsResultBean materialsResultBean, int requestType) {
        int size = materialsData.size();
        // "000" fills the grid: requestType 1 replaces the rows, otherwise the page is appended.
        // Example: 20 rows shown and 10 arrive, so notifyItemRangeInserted(20, 10).
        if (materialsResultBean.getErrorCode().equals("000")) {
            imgNoRecord.setVisibility(View.GONE);
            if (requestType == 1) {
                if (materialFragmentRefresh.isRefreshing()) {
                    materialFragmentRefresh.finishRefresh();
                }
                materialsData.clear();
                materialsData.addAll(materialsResultBean.getBody().getData());
                singleReAdpt.notifyDataSetChanged();
            } else {

                if (materialFragmentRefresh.isLoading()) {
                    materialFragmentRefresh.finishLoadmore();
                }
                materialsData.addAll(materialsResultBean.getBody().getData());
                singleReAdpt.notifyItemRangeInserted(size, materialsData.size() - size);
            }
        } else if (materialsResultBean.getErrorCode().equals("015")) {
            if (materialFragmentRefresh.isLoading()) {
                materialFragmentRefresh.finishLoadmore();
            }
            ToastUtils.show("暂无更多数据..");
        } else if (materialsResultBean.getErrorCode().equals("008")) {
            if (materialFragmentRefresh.isRefreshing()) {
                materialFragmentRefresh.finishRefresh();
            }
            materialsData.clear();
            singleReAdpt.notifyDataSetChanged();
            imgNoRecord.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Self-mode twin of getBrandScreenSuccuss: the self brand column gets the same synthetic,
     * already chosen "All brands" row at index 0.
     */
    @Override
    public void getSelfBannerSuccuss(BannerResultBean bannerResultBean) {
        dataForFristSelf.clear();
        BannerResultBean.BodyBean.DataBean dataBean = new BannerResultBean.BodyBean.DataBean();
        dataBean.setBrandName("全部品牌");
        dataBean.setChoice(true);
        dataForFristSelf.add(dataBean);
        dataForFristSelf.addAll(bannerResultBean.getBody().getData());
        if (screenFristAdapterSelf != null)
            screenFristAdapterSelf.notifyDataSetChanged();
    }

    /**
     * On "000" shows a self-dismissing success dialog and posts an event with code 17 for other
     * EventBus subscribers; otherwise the server message is shown as a toast.
     */
    @Override
    public void addShopCardSuccuss(Active active) {
        if (active.getErrorCode().equals("000")) {
            SelfDimissDialogUtils.showDimissDialog(getContext(), getActivity().getSupportFragmentManager(), "加入购物车成功");
            EventBus.getDefault().post(new EventCenter<>(17));
        } else {
            ToastUtils.show(active.getMsg());
        }
    }

    @Override
    public void addShopCArdFail(String msg) {
        ToastUtils.show(msg);
    }


    /**
     * Wires the pop-up's clear and confirm buttons for one mode. Clear resets that mode's staged
     * and request filters and re-requests its brand list, which comes back with "All brands"
     * chosen, but does not reload the grid; only confirm does.
     */
    private void initScreenClick(final boolean isSys) {
        tvClearScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the brand column to the top so the "All brands" row is visible.
                newMaterialsScreenRecyclerFrist.scrollToPosition(0);
                clearScreenChoice(3, isSys);
                pageNo = 1;
                requestType = 1;
                if (isSys) {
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
                    // The brand list is fetched again because getBrandScreenSuccuss is the code
                    // that rebuilds row 0 as chosen and every other row from the server.
                    presenter.getBannerData();
                    dataForSecond.clear();
                    dataForSecond.addAll(allBannerKindBeans);
                    screenSecondAdapter.notifyDataSetChanged();

                } else {
                    merchantIdSelf = "";
                    // Clearing self mode also empties the shared requestMerchantId, since confirm
                    // in self mode wrote the self merchant there.
                    requestMerchantId = "";
                    requestMerchantIdSelf = "";
                    sysBrandPositionSelf = 0;
                    sysCategoryPositionSelf = -1;
                    sysCategoryTwoPositionSelf = -1;
                    sysCategoryThreePositionSelf = -1;

                    categoryIdSelf = "";
                    categoryIdTwoSelf = "";
                    categoryIdThreeSelf = "";
                    presenter.getSelfMerchant();
                    dataForSecondSelf.clear();
                    dataForSecondSelf.addAll(allBannerKindBeans);
                    screenSecondAdapterSelf.notifyDataSetChanged();

                }

            }
        });
        // Confirm closes the window, copies the staged choices of this mode into the request
        // fields, sets materialsType, resets the other mode's brand column to "All brands", clears
        // its categories and reloads page 1.
        tvConfirmScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                pageNo = 1;
                requestType = 1;
                if (isSys) {
                    // An empty staged merchant keeps the existing requestMerchantId, for example
                    // one preselected through onReceiverEvent; in self mode the value is always
                    // overwritten.
                    if (!merchantId.equals("")) {
                        requestMerchantId = merchantId;
                    }
                    requestCategoryId = categoryId;
                    requestCategoryIdTwo = categoryIdTwo;
                    requestCategoryIdThree = categoryIdThree;
                    tvSysBrand.setTextColor(getActivity().getResources().getColor(R.color.colorTheme));//还原文字颜色
                    setDrawable(R.drawable.materials_screen_img_down,tvSysBrand);// 还原字体方向
                    tvSelfBrand.setTextColor(getActivity().getResources().getColor(R.color.screenColorTheme));
                    setDrawable(R.drawable.materials_screen_img_down,tvSelfBrand);// 还原字体方向
                    materialsType = "2";
                    // The other mode's brand choice is undone so only one mode filters at a time:
                    // row 0 marked again, the old row unmarked, and the staged self merchant
                    // dropped.
                    if (!merchantIdSelf.equals("") || !categoryIdSelf.equals("")) {
                        dataForFristSelf.get(0).setChoice(true);
                        if (sysBrandPositionSelf != 0) {
                            dataForFristSelf.get(sysBrandPositionSelf).setChoice(false);
                        }
                        sysBrandPositionSelf = 0;
                        merchantIdSelf = "";
                        screenFristAdapterSelf.notifyDataSetChanged();
                    }
                } else {
                    requestMerchantId = merchantIdSelf;
                    requestCategoryId = categoryIdSelf;
                    requestCategoryIdTwo = categoryIdTwoSelf;
                    requestCategoryIdThree = categoryIdThreeSelf;
                    tvSelfBrand.setTextColor(getActivity().getResources().getColor(R.color.colorTheme));
                    setDrawable(R.drawable.materials_screen_img_down,tvSelfBrand);// 还原字体方向
                    tvSysBrand.setTextColor(getActivity().getResources().getColor(R.color.screenColorTheme));
                    setDrawable(R.drawable.materials_screen_img_down,tvSysBrand);// 还原字体方向
                    materialsType = "3";
                    if (!merchantId.equals("") || !categoryId.equals("")) {
                        dataForFrist.get(0).setChoice(true);
                        if (sysBrandPosition != 0) {
                            dataForFrist.get(sysBrandPosition).setChoice(false);
                        }
                        sysBrandPosition = 0;
                        merchantId = "";
                        screenFristAdapter.notifyDataSetChanged();
                    }
                }

                // Passing !isSys empties the columns of the other mode. Example: confirming the
                // system filter calls clearScreenChoice(3, false), which resets self columns 2 to
                // 4 and their category ids.
                clearScreenChoice(3, !isSys);
                presenter.getMaterialInfo(pageNo, searchContent, requestMerchantId, requestCategoryId, requestCategoryIdTwo, requestCategoryIdThree, isOneSell, requestType, materialsType);
            }
        });
    }

    /**
     * Resets filter columns below a level: 3 resets columns 2 to 4 (column 2 is refilled with the
     * top-level categories, not emptied), 2 empties column 4 only, and 1 empties columns 3 and 4.
     * A step runs only when its list has rows, and system column 2 only when its adapter exists,
     * so calls made before the pop-up is built skip it.
     */
    private void clearScreenChoice(int position, boolean isSys) {
        switch (position) {
            case 3:
                if (isSys) {
                    if (dataForThird.size() > 0) {
                        sysCategoryTwoPosition = -1;
                        dataForThird.clear();
                        screenThirdAdapter.notifyDataSetChanged();
                        categoryIdTwo = "";
                    }
                    if (dataForFourth.size() > 0) {
                        sysCategoryThreePosition = -1;
                        dataForFourth.clear();
                        screenFourthAdapter.notifyDataSetChanged();
                        categoryIdThree = "";
                    }
                    if (dataForSecond.size() > 0) {
                        if (screenSecondAdapter != null) {
                            if (sysCategoryPosition != -1) {
                                dataForSecond.get(sysCategoryPosition).setChoice(false);
                            }
                            sysCategoryPosition = -1;
                            dataForSecond.clear();
                            dataForSecond.addAll(allBannerKindBeans);
                            screenSecondAdapter.notifyDataSetChanged();
                            categoryId = "";
                        }
                    }

                } else {
                    if (dataForSecondSelf.size() > 0) {
                        if (screenSecondAdapterSelf != null) {
                            if (sysCategoryPositionSelf != -1) {
                                dataForSecondSelf.get(sysCategoryPositionSelf).setChoice(false);
                            }
                            sysCategoryPositionSelf = -1;
                            dataForSecondSelf.clear();
                            dataForSecondSelf.addAll(allBannerKindBeans);
                            screenSecondAdapterSelf.notifyDataSetChanged();
                            categoryIdSelf = "";
                        }
                    }
                    if (dataForThirdSelf.size() > 0) {
                        sysCategoryTwoPositionSelf = -1;
                        dataForThirdSelf.clear();
                        screenThirdAdapterSelf.notifyDataSetChanged();
                        categoryIdTwoSelf = "";
                    }
                    if (dataForFourthSelf.size() > 0) {
                        sysCategoryThreePositionSelf = -1;
                        dataForFourthSelf.clear();
                        if (screenFourthAdapterSelf != null) {
                            screenFourthAdapterSelf.notifyDataSetChanged();
                        }
                        categoryIdThreeSelf = "";
                    }
                }
                break;
            case 2:
                if (isSys) {
                    if (dataForFourth.size() > 0) {
                        sysCategoryThreePosition = -1;
                        dataForFourth.clear();
                        screenFourthAdapter.notifyDataSetChanged();
                        categoryIdThree = "";
                    }
                } else {
                    if (dataForFourthSelf.size() > 0) {
                        sysCategoryThreePositionSelf = -1;
                        dataForFourthSelf.clear();
                        if (screenFourthAdapterSelf != null) {
                            screenFourthAdapterSelf.notifyDataSetChanged();
                        }
                        categoryIdThreeSelf = "";
                    }
                }
                break;
            case 1:
                if (isSys) {
                    if (dataForThird.size() > 0) {
                        sysCategoryTwoPosition = -1;
                        dataForThird.clear();
                        screenThirdAdapter.notifyDataSetChanged();

                        categoryIdTwo = "";
                    }
                    if (dataForFourth.size() > 0) {
                        sysCategoryThreePosition = -1;
                        dataForFourth.clear();
                        screenFourthAdapter.notifyDataSetChanged();
                        categoryIdThree = "";
                    }
                } else {//自营
                    if (dataForThirdSelf.size() > 0) {
                        sysCategoryTwoPositionSelf = -1;
                        dataForThirdSelf.clear();
                        screenThirdAdapterSelf.notifyDataSetChanged();

                        categoryIdTwoSelf = "";
                    }
                    if (dataForFourthSelf.size() > 0) {
                        sysCategoryThreePositionSelf = -1;
                        dataForFourthSelf.clear();
                        screenFourthAdapterSelf.notifyDataSetChanged();
                        categoryIdThreeSelf = "";
                    }
                }
                break;
        }
    }


    /**
     * The cursor is hidden until the field is tapped or focused; each text change reloads page 1,
     * and a search or enter key on the keyboard reloads too and hides the keyboard.
     */
    private void initSearchView() {
        etSearchMaterials.setCursorVisible(false);
        etSearchMaterials.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearchMaterials.setCursorVisible(true);
            }
        });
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

                // The length check uses the untrimmed text, so text of only spaces shows the clear
                // button while searchContent becomes "".
                if (s.toString().length() > 0) {
                    imgCance.setVisibility(View.VISIBLE);
                    searchContent = etSearchMaterials.getText().toString().trim();
                    requestType = 1;
                    pageNo = 1;
                    presenter.getMaterialInfo(pageNo, searchContent, requestMerchantId, requestCategoryId, requestCategoryIdTwo, requestCategoryIdThree, isOneSell, requestType, materialsType);
                } else {
                    // Empty text, typed or set by the clear button, resets the search, reloads
                    // page 1, hides the clear button and hides the keyboard if it is showing.
                    searchContent = "";
                    requestType = 1;
                    pageNo = 1;
                    presenter.getMaterialInfo(pageNo, searchContent, requestMerchantId, requestCategoryId, requestCategoryIdTwo, requestCategoryIdThree, isOneSell, requestType, materialsType);
                    imgCance.setVisibility(View.GONE);
                    if (SoftKeyboardUtils.softKeyboardStatus(getActivity())) {
                        if (etSearchMaterials.isCursorVisible()) {
                            etSearchMaterials.setCursorVisible(false);
                        }
                        SoftKeyboardUtils.hideSoltKeyBord(getActivity(), etSearchMaterials);
                    }
                }
            }
        });
        etSearchMaterials.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, search and done actions, or a key-down of the enter key, reload page 1
                // with the trimmed text.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    searchContent = etSearchMaterials.getText().toString().trim();
                    requestType = 1;
                    pageNo = 1;
                    presenter.getMaterialInfo(pageNo, searchContent, requestMerchantId, requestCategoryId, requestCategoryIdTwo, requestCategoryIdThree, isOneSell, requestType, materialsType);
                    if (SoftKeyboardUtils.softKeyboardStatus(getActivity())) {
                        SoftKeyboardUtils.hideSoltKeyBord(getActivity(), etSearchMaterials);
                    }
                }
                // Returns true for every editor action, so the field consumes all of them, matched
                // or not.
                return true;
            }
        });
    }


}
