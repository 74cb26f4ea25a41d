/*
 * Shows a two-column, paged list of materials that can be searched, sorted and filtered, and
 * collects chosen items into a list returned to the calling screen. Every filter change writes the
 * shared query fields and calls getResultAgain, which bumps requestSeq, goes back to page 1,
 * clears the list and calls getMaterialResult; load-more only increments pagerNum.
 * getMaterialResult sends a signed request built from those fields and appends the page it gets
 * back to mList. The add icon copies an item into mListToCommit unless it is already in the cart,
 * and tvOk or Back returns that list with result code 9.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import app.yzb.com.yzb_billingking.ui.bean.ClassifyResult;
import app.yzb.com.yzb_billingking.ui.bean.MaterialListResult;
import app.yzb.com.yzb_billingking.ui.bean.NewCarListResult;
import app.yzb.com.yzb_billingking.utils.AllKindPopupWindowUtils;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.ScreenPopupUtilsNew;
import app.yzb.com.yzb_billingking.utils.SelfDimissDialogUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.LineTextView;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.ReItemDivider;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择耗材到购物车
 */

public class ChoiceMaterialsOfCart extends BaseActivity {


    @Bind(R.id.imgScreenCode)
    ImageView imgScreenCode;
    @Bind(R.id.edName)
    EditText edName;
    @Bind(R.id.imgCance)
    ImageView imgCance;
    @Bind(R.id.imgShoppingCart)
    ImageView imgShoppingCart;
    @Bind(R.id.tvAllKind)
    TextView tvAllKind;
    @Bind(R.id.tvNewGood)
    TextView tvNewGood;
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.imgArrowDown)
    ImageView imgArrowDown;
    @Bind(R.id.tvSreen)
    TextView tvSreen;
    @Bind(R.id.imgNoRecord)
    ImageView imgNoRecord;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    @Bind(R.id.tvOk)
    TextView tvOk;




    /**
     * One-based page index sent as pageNo; load-more increments it and getResultAgain resets it to
     * 1.
     */
    private int pagerNum = 1;

    /**
     * Query values passed verbatim to the request, so an empty string goes out as an empty
     * parameter rather than being left out.
     */
    private String name = "";
    private String merchant = "";
    /**
     * "4" is also the value the new-goods tab restores, so the list opens in that tab's order.
     */
    private String sortType = "4";
    private String categorya = "";
    /**
     * categoryLeftBack and categoryb are never sent in the request; they are only handed to the
     * screening popup so it can show the current category selection.
     */
    private String categoryLeftBack = "0";
    private String categoryb = "0";
    private String categoryc = "";
    /**
     * Sent as beginPriceShow and endPriceShow; the screening callbacks fill them from fixed price
     * buckets.
     */
    private String beginPriceCustom = "";
    private String endPriceCustom = "";
    /**
     * Picks which indicator to finish when a page arrives: 0 finishes load-more, 1 finishes
     * pull-to-refresh.
     */
    private int refreshType = 0;

    /**
     * Incremented each time the list restarts from page 1. Responses from earlier requests are
     * ignored.
     */
    private int requestSeq = 0;


    /**
     * 1 while system materials are shown and 2 for merchant materials, set by SysListen and
     * SlfeListen and passed to the popup so it reopens on the same side.
     */
    private int BrandType = 1;

    /**
     * Popup selections remembered separately for the system and merchant sides; -1, or "-1" for
     * the string ones, means nothing is chosen, and all are passed back to the popup when it
     * reopens.
     */
    private int pricePosition = -1;
    private int pricePositionSlfe = -1;


    private String SysBrandPosition = "-1";
    private String SefeBrandPosition = "-1";

    private String KindPosition = "-1";
    private String KindPositionSlfe = "-1";

    /**
     * mList is the list the adapter was built with, so it is only ever cleared or appended to,
     * never replaced.
     */
    private SingleReAdpt<MaterialListResult.DataBean> singleAdpter;
    private List<MaterialListResult.DataBean> mList;


    /**
     * init replaces this empty list with the caller's intent extra, which can be null; the
     * add-to-cart loop checks for null before scanning it.
     */
    private List<String> mListChoiceId = new ArrayList<>();//得到之前就购物车里所有id
    private List<NewCarListResult.DataBean> mListToCommit = new ArrayList<>(); //向购物车新添加的列表  最终添加在购物车里面的列表
    private String materialsType = "2";//2系统   3商家

    /**
     * True only after a second-level category is picked in the category popup; while it is true,
     * switching side or cancelling screening keeps categorya.
     */
    private boolean isChoiceLeft = false;

    /**
     * The last selection made in the category popup, passed back into
     * AllKindPopupWindowUtils.getInstance so the popup reopens with it highlighted.
     */
    private int mPositionOne = 0;

    private int mPositionSecound = -1;

    /**
     * True means the next tap on the price tab sorts with "3" and shows the up arrow; false means
     * it uses "2" and the down arrow.
     */
    private boolean priceUp = true;
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the ids can be found; the loading
        // dialog shown here is dismissed only when a reply for the current query arrives.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choice_materials_of_cart);
        ButterKnife.bind(this);
        LoadingDialog.init(this);
        LoadingDialog.show();
        StatusBarUtil.setStatusBarLightMode(getWindow());
        // init runs before initTitle; both use the views bound just above.
        init();
        initTitle();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void init() {
        // The unchecked cast accepts whatever list the caller put under "mListChoiceMat"; its ids
        // mark materials already in the cart.
        mListChoiceId = (List<String>) getIntent().getSerializableExtra("mListChoiceMat");
        // initRecycler must run before getMaterialResult because the reply is written into mList
        // and singleAdpter, which are created there.
        initView();
        initRecycler();
        getMaterialResult();
    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void initTitle() {
        imgScreenCode.setVisibility(View.GONE);
        imgShoppingCart.setVisibility(View.GONE);
        tvOk.setText("完成");
        tvOk.setVisibility(View.VISIBLE);

    }

    private void initView() {
        // The search box starts without focus; a tap gives it focus and shows the cursor.
        edName.clearFocus();
        edName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edName.requestFocus();
                //显示光标
                edName.setCursorVisible(true);

            }
        });
        //edName搜索栏的监听
        edName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every edit, including clearing the box, restarts the list from page 1; because each
            // restart bumps requestSeq, typing "ab" sends two requests and the reply for "a" is
            // dropped.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    imgCance.setVisibility(View.VISIBLE);
                    // The cancel icon depends on the untrimmed length while the query uses trimmed
                    // text, so typing two spaces shows the icon but searches with an empty name.
                    name = edName.getText().toString().trim();
                    getResultAgain();
                } else {
                    name = "";
                    getResultAgain();
                    imgCance.setVisibility(View.GONE);
                }

            }
        });
        edName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the send, search and done IME actions, or a hardware Enter key-down; the
                // event is null for IME actions, so it is checked before its key code is read.
                if ((actionId == EditorInfo.IME_ACTION_SEND) || (actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_DONE)
                        || ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) && (KeyEvent.ACTION_DOWN == event.getAction()))) {
                    name = edName.getText().toString().trim();
                    refreshType = 1;
                    getResultAgain();
                }
                // Returning true for every action marks it as handled, so the editor does no
                // default action of its own.
                return true;
            }
        });


    }

    //初始化recycler
    private void initRecycler() {
        // Two items per row, with grey dividers drawn both horizontally and vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        recycler.setLayoutManager(gridLayoutManager);


        recycler.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.textgray), ReItemDivider.Orientation.HORIZONTAL));
        recycler.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.textgray), ReItemDivider.Orientation.VERTICAL));
        mList = new ArrayList<>();
        // The adapter keeps the mList reference, so later clear and addAll calls followed by
        // notifyDataSetChanged are enough to update the grid.
        singleAdpter = new SingleReAdpt<MaterialListResult.DataBean>(mContext, mList, R.layout.item_material_shopping) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, final MaterialListResult.DataBean item) {
                ImageView imgMain = holder.getView(R.id.imgMain);//图片
                // The image URL is the U.ImgOSS prefix plus the item's own image path; the default
                // drawable is shown while loading and when loading fails.
                Glide.with(mContext)
                        .load(U.ImgOSS + item.getImageUrl())
                        .placeholder(R.drawable.default_materials_img)//默认图片
                        .error(R.drawable.default_materials_img)
                        .dontTransform()
                        .into(imgMain);

                TextView tvName = holder.getView(R.id.tvMaterName);//名字
                tvName.setText(item.getName());

                LineTextView tvPrice = holder.getView(R.id.tvPrice);//价格
                // Appending "" turns the price into text whatever type getPriceShow returns.
                tvPrice.setText(item.getPriceShow() + "");

                TextView tvBrand = holder.getView(R.id.tvBrand);//品牌
                tvBrand.setText("品牌：" + item.getMerchantBrandName());

                ImageView imgAddCart = holder.getView(R.id.imgAddCart);//添加到购物车
                imgAddCart.setImageResource(R.drawable.plus_add_red);
                imgAddCart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Linear scan of the ids that were in the cart before this screen opened;
                        // a null list is treated as empty.
                        boolean isAdded = false;//是否在之前添加过了
                        for (int i = 0; mListChoiceId != null && i < mListChoiceId.size(); i++) {
                            if (mListChoiceId.get(i).equals(item.getId())) {
                                isAdded = true;
                                break;
                            }
                        }


                        // Two sources of duplicates are checked: the earlier cart ids and this
                        // screen's own adds, which are flagged on the item; for example an id
                        // already in mListChoiceId only shows the toast and adds nothing.
                        if (item.isAddToCommit() || isAdded) {
                            ToastUtils.show("您已成功添加，不需重复添加！");
                        } else {
                            // Builds a new cart entry by copying the list item's fields one by one
                            // into a NewCarListResult bean.
                            NewCarListResult.DataBean dataBean = new NewCarListResult.DataBean();
                            NewCarListResult.DataBean.MaterialsBean dataMaterials = new NewCarListResult.DataBean.MaterialsBean();
                            if (item.getCategorya() != null) {
                                dataMaterials.setCategory(item.getCategorya().getId());
                            }

                            dataMaterials.setId(item.getId());
                            dataMaterials.setImageUrl(item.getImageUrl());
                            if (item.getMerchant() != null) {
                                dataMaterials.setMerchantBrandName(item.getMerchant().getBrandName());
                            }

                            // The entry is freshly created, so its category object is normally
                            // absent and a new one is made; the id is set only when the source
                            // item has that category, so the entry gets a category object with no
                            // id otherwise.
                            NewCarListResult.DataBean.MaterialsBean.CategoryaBean beanA = dataMaterials.getCategorya();
                            if (beanA == null) {
                                beanA = new NewCarListResult.DataBean.MaterialsBean.CategoryaBean();
                            }

                            if (item.getCategorya() != null) {
                                beanA.setId(item.getCategorya().getId());
                            }
                            dataMaterials.setCategorya(beanA);

                            NewCarListResult.DataBean.MaterialsBean.CategorybBean beanB = dataMaterials.getCategoryb();
                            if (beanB == null) {
                                beanB = new NewCarListResult.DataBean.MaterialsBean.CategorybBean();
                            }

                            if (item.getCategoryb() != null) {
                                beanB.setId(item.getCategoryb().getId());
                            }
                            dataMaterials.setCategoryb(beanB);

                            NewCarListResult.DataBean.MaterialsBean.CategorycBean beanC = dataMaterials.getCategoryc();
                            if (beanC == null) {
                                beanC = new NewCarListResult.DataBean.MaterialsBean.CategorycBean();
                            }

                            if (item.getCategoryc() != null) {
                                beanC.setId(item.getCategoryc().getId());
                            }
                            dataMaterials.setCategoryc(beanC);

                            dataMaterials.setName(item.getName());
                            dataMaterials.setPriceShow(item.getPriceShow());
                            dataMaterials.setPriceSell(item.getPriceSell());
                            dataMaterials.setRemarks(item.getRemarks());
                            dataMaterials.setPriceCustom(item.getPriceCustom());
                            dataMaterials.setUnitType(item.getUnitType());
                            // This overwrites the brand name set from item.getMerchant() above
                            // with the item's own merchantBrandName value.
                            dataMaterials.setMerchantBrandName(item.getMerchantBrandName());
                            dataMaterials.setChoice(true);
                            dataMaterials.setType(item.getType());
                            dataBean.setMaterials(dataMaterials);

                            dataBean.setAdd(true);


                            // mListToCommit is what tvOk and the Back key return to the caller.
                            mListToCommit.add(dataBean);//添加到最终需要添加的集合
                            // Setting the flag on the list item makes a second tap on it fall into
                            // the toast branch above.
                            mList.get(position).setAddToCommit(true);//用来判断是否添加过，不可以重复添加
                            SelfDimissDialogUtils.showDimissDialog(ChoiceMaterialsOfCart.this, getSupportFragmentManager(), "添加成功");
                        }
                    }
                });

            }
        };
        recycler.setAdapter(singleAdpter);

        // A row tap opens the details screen with the item's type and the whole item; the cast
        // needs the item bean to be Serializable.
        singleAdpter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                //跳转至耗材详情页面，附带耗材类型，耗材详情
                BaseUtils.with(mContext).put("BrandType", mList.get(position).getType())
                        .put("dataBean", (Serializable) mList.get(position))
                        .into(MaterialDetailsAct.class);
            }
        });


        // Load-more keeps the current filters and requestSeq, so its reply is used unless a
        // restart happens while it is in flight; refreshType 0 makes the reply finish the
        // load-more footer.
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshType = 0;
                pagerNum++;
                getMaterialResult();
            }
        });


        // Pull-to-refresh is a full restart: page 1, empty list, new sequence number.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getResultAgain();
            }
        });

    }


    //网络请求列表

    private void getMaterialResult() {
        // Without an account result nothing is requested at all.
        if (APP.accountResult != null) {
            // The sequence number is captured now so the reply can tell whether a restart happened
            // while it was in flight.
            final int seq = requestSeq;
            // The map holds the same values passed to getMaterialList below, as strings, and is
            // used only to compute the signature over them.
            Map<String, String> map = new HashMap<>();
            map.put("key", APP.key);
            map.put("mobileFlag", "" + true);
            map.put("pageNo", "" + pagerNum);
            map.put("pageSize", "" + 20);
            map.put("name", name);
            map.put("merchant", merchant);

            // When the store has no city, a fixed city id is sent instead.
            String cityId = APP.accountResult.getData().getStore().getCity() != null ? APP.accountResult.getData().getStore().getCity().getId() : "430100";

            map.put("city.id", cityId);
            map.put("sortType", sortType);
            map.put("store.id", APP.accountResult.getData().getStore().getId());
            map.put("category", categorya);
            map.put("beginPriceShow", beginPriceCustom);
            map.put("endPriceShow", endPriceCustom);
            map.put("materialsType", materialsType);
            // The same timestamp is both signed inside the map and sent as its own parameter.
            String timeStamp = DateUtils.getTimestamp() + "";
            map.put("timeStamp", timeStamp);
            String sign = CreateSignUtils.validateParam(map);
            Log.e("getMaterialResult", sign);
            RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                    .getMaterialList(APP.key,
                            true,
                            pagerNum,
                            20,
                            name,
                            merchant,
                            cityId,
                            sortType,
                            APP.accountResult.getData().getStore().getId(),
                            categorya,
                            beginPriceCustom,
                            endPriceCustom,
                            sign,
                            timeStamp,
                            materialsType)
                    .compose(RxSchedulers.<MaterialListResult>io_main())
                    .subscribe(new RxSubject<MaterialListResult>() {

                        @Override
                        protected void _onNext(MaterialListResult data, String key, String errorKey) {
                            // Replies that arrive after the activity has started finishing are
                            // ignored, so nothing touches views that are going away.
                            if (!ChoiceMaterialsOfCart.this.isFinishing()) {
                                // A reply of an older query only stops the load-more it started.
                                if (seq != requestSeq) {
                                    refresh.finishLoadmore();
                                    return;
                                }
                                // The loading dialog is dismissed only by a reply to the current
                                // query.
                                LoadingDialog.dissmiss();
                                // On this code only the footer is finished; the list and the
                                // empty-state image stay as they were.
                                if (errorKey.equals("015")) {//如果下拉循环到底部，
                                    refresh.finishLoadmore();
                                } else {
                                    // After a restart refreshType is 1 and the pull-to-refresh
                                    // header is finished; after load-more it is 0 and the footer
                                    // is finished.
                                    if (refreshType == 0) {
                                        refresh.finishLoadmore();
                                    } else if (refreshType == 1) {
                                        refresh.finishRefresh();
                                    }
                                    // A restart cleared mList first, so for page 1 this append
                                    // fills the list from empty; for later pages it adds to the
                                    // end.
                                    mList.addAll(data.getData());
                                    singleAdpter.notifyDataSetChanged();
                                    // The empty-state image depends on the whole list, so a search
                                    // whose first page has no items shows it, and any later
                                    // non-empty result hides it.
                                    if (mList.size() == 0) {
                                        imgNoRecord.setVisibility(View.VISIBLE);
                                    } else {
                                        imgNoRecord.setVisibility(View.GONE);
                                    }

                                }
                            }
                        }

                        @Override
                        protected void errorKey() {
                            // Called by RxSubject through errorKey; it shows the offline notice
                            // dialog.
                            OffLineNoticeDialog.getInstance(ChoiceMaterialsOfCart.this, getSupportFragmentManager());
                        }
                    });

        }


    }

    /**
     * The order matters: bumping requestSeq first makes every reply still in flight stale, and
     * clearing the list before requesting removes old rows at once; the null check covers calls
     * made before initRecycler.
     */
    private void getResultAgain() {
        requestSeq++;
        refreshType = 1;
        pagerNum = 1;
        if (mList != null) {
            mList.clear();
            singleAdpter.notifyDataSetChanged();
        }
        getMaterialResult();
    }


    /**
     * Reached both through these ids and through the listeners set in the ViewBinder; each branch
     * is chosen by the clicked view's id.
     */
    @OnClick({R.id.tvOk, R.id.tvNewGood, R.id.tvPrice, R.id.tvSreen, R.id.tvAllKind,R.id.imgShoppingCart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgShoppingCart:
                BaseUtils.with(mContext).into(NewCarListActivity.class);
                break;

            case R.id.tvOk://完成 将选好的东西回传到之前页面
                // The result carries the same payload as the Back key: the caller's own intent
                // with mListToCommit under "dataList", inside a bundle, and result code 9.
                Bundle bundle = new Bundle();
                bundle.putSerializable("dataList", (Serializable) mListToCommit);
                Intent intent = getIntent();
                intent.putExtra("bundle", bundle);
                setResult(9, intent);
                finish();
                break;

            // The new-goods tab resets the price arrow to grey and sets priceUp back to true, so
            // the next price tap starts with "3".
            case R.id.tvNewGood://新品
                tvNewGood.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
                tvPrice.setTextColor(mContext.getResources().getColor(R.color.textColor));

                imgArrowDown.setImageResource(R.drawable.arrows_grey);
                priceUp = true;
                sortType = "4";
                getResultAgain();
                break;
            case R.id.tvPrice://价格
                tvNewGood.setTextColor(mContext.getResources().getColor(R.color.textColor));
                tvPrice.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
                // Taps alternate: first "3" with the up arrow, then "2" with the down arrow, then
                // "3" again.
                if (priceUp) {
                    imgArrowDown.setImageResource(R.drawable.arrows_up);
                    priceUp = false;
                    sortType = "3";
                } else {
                    imgArrowDown.setImageResource(R.drawable.arrows_down);
                    priceUp = true;
                    sortType = "2";
                }
                getResultAgain();
                break;
            case R.id.tvSreen://筛选
                // The popup gets every remembered position so it reopens showing the current
                // selections; each callback below updates the filter fields and then restarts the
                // list.
                ScreenPopupUtilsNew.getInstance().
                        showPopWindow(this, categoryLeftBack, categoryb, BrandType, SysBrandPosition, SefeBrandPosition, KindPosition, pricePosition, KindPositionSlfe, pricePositionSlfe, null)
                        .setPwListen(new ScreenPopupUtilsNew.pwListen(){
                            //系统品牌
                            @Override
                            public void brandSysListen(String position, String merchantId, boolean isChoice) {
                                // merchant is shared with the merchant-brand callback, so
                                // whichever brand was chosen last is the one sent.
                                if(isChoice) {
                                    SysBrandPosition = position;
                                    merchant = merchantId;
                                }else {
                                    SysBrandPosition = "-1";
                                    merchant="";
                                }
                                getResultAgain();
                            }
                            //系统分类
                            @Override
                            public void KindSysListen(String position, String category, boolean isChoice) {
                                if(isChoice) {
                                    categorya = category;
                                    KindPosition = position;
                                }else {
                                    categorya ="";
                                    KindPosition = "-1";
                                }
                                getResultAgain();
                            }
                            //系统价格
                            @Override
                            public void priceSysListen(int position, boolean isChoice) {
                                if(isChoice) {
                                    pricePosition = position;
                                    // Buckets: 0 gives 0 to 50, 1 gives 50 to 80, 2 gives 80 to
                                    // 270, 3 gives 270 with no upper bound; any other position is
                                    // stored but leaves the previous bounds as they were.
                                    switch (position) {
                                        case 0:
                                            beginPriceCustom = "0";
                                            endPriceCustom = "50";
                                            break;

                                        case 1:
                                            beginPriceCustom = "50";
                                            endPriceCustom = "80";
                                            break;

                                        case 2:
                                            beginPriceCustom = "80";
                                            endPriceCustom = "270";
                                            break;

                                        case 3:
                                            beginPriceCustom = "270";
                                            endPriceCustom = "";
                                            break;

                                    }
                                }else {
                                    pricePosition = -1;
                                    beginPriceCustom = "";
                                    endPriceCustom = "";
                                }

                                getResultAgain();
                            }
                            //商家品牌
                            @Override
                            public void brandSlfeListen(String position, String merchantId, boolean isChoice) {
                                // Clearing here empties merchant even if it was set by the
                                // system-brand callback.
                                if(isChoice) {
                                    SefeBrandPosition = position;
                                    merchant = merchantId;
                                }else {
                                    merchant="";

                                    SefeBrandPosition = "-1";
                                }
                                getResultAgain();
                            }
                            //商家分类
                            @Override
                            public void KindSlfeListen(String position, String category, boolean isChoice) {
                                // Category choices on either side write the same categorya field
                                // that is sent as the request's category.
                                if(isChoice) {
                                    KindPositionSlfe = position;
                                    categorya = category;

                                }else {
                                    KindPositionSlfe = "-1";
                                    categorya = "";
                                }
                                getResultAgain();
                            }
                            //商家价格
                            @Override
                            public void priceSlfeListen(int position, boolean isChoice) {
                                if(isChoice) {
                                    pricePositionSlfe = position;
                                    switch (position) {
                                        case 0:
                                            beginPriceCustom = "0";
                                            endPriceCustom = "50";
                                            break;

                                        case 1:
                                            beginPriceCustom = "50";
                                            endPriceCustom = "80";
                                            break;

                                        case 2:
                                            beginPriceCustom = "80";
                                            endPriceCustom = "270";
                                            break;

                                        case 3:
                                            beginPriceCustom = "270";
                                            endPriceCustom = "";
                                            break;

                                    }
                                }else {
                                    pricePositionSlfe = -1;
                                    beginPriceCustom = "";
                                    endPriceCustom = "";
                                }
                                getResultAgain();
                            }

                            @Override
                            public void SlfeListen() {
                                // Switching to merchant materials clears every brand, price and
                                // position selection; categorya is cleared too unless a
                                // second-level category from the category popup is active.
                                BrandType = 2;
                                materialsType = "3";
                                beginPriceCustom = "";
                                endPriceCustom = "";
                                SysBrandPosition = "-1";
                                SefeBrandPosition = "-1";
                                KindPosition = "-1";
                                pricePosition = -1;
                                KindPositionSlfe = "-1";
                                pricePositionSlfe = -1;
                                merchant = "";
                                if (!isChoiceLeft) {
                                    categorya = "";
                                }
                                getResultAgain();
                            }

                            @Override
                            public void SysListen() {
                                // The same resets as the merchant switch, but back to system
                                // materials with materialsType "2".
                                BrandType = 1;
                                materialsType = "2";
                                beginPriceCustom = "";
                                endPriceCustom = "";
                                SysBrandPosition = "-1";
                                SefeBrandPosition = "-1";
                                KindPosition = "-1";
                                pricePosition = -1;
                                KindPositionSlfe = "-1";
                                pricePositionSlfe = -1;
                                merchant = "";
                                if (!isChoiceLeft) {
                                    categorya = "";
                                }
                                getResultAgain();
                            }

                            @Override
                            public void CanceListen() {
                                // Cancelling screening gives the same end state as SysListen:
                                // system materials with no brand, price or position selection.
                                merchant = "";
                                if (!isChoiceLeft) {
                                    categorya = "";
                                }
                                beginPriceCustom = "";
                                endPriceCustom = "";
                                BrandType = 1;
                                SysBrandPosition = "-1";
                                SefeBrandPosition = "-1";
                                KindPosition = "-1";
                                pricePosition = -1;
                                KindPositionSlfe = "-1";
                                pricePositionSlfe = -1;
                                materialsType = "2";
                                getResultAgain();
                            }
                        });


                break;

            case R.id.tvAllKind://全部分类
                // The popup is created with the remembered first and second positions so the last
                // choice is highlighted.
                AllKindPopupWindowUtils allKindPopupWindowUtils = AllKindPopupWindowUtils.getInstance(mPositionOne, mPositionSecound).showPopWindow(this);
                allKindPopupWindowUtils.setitemListen(new AllKindPopupWindowUtils.itemListen() {
                    //全部分组的点击监听
                    @Override
                    public void allKind(ClassifyResult.DataBean DataBean1, int positionOne, int positionSecound) {
                        // Choosing "all" drops the category filter and clears isChoiceLeft so
                        // later side switches also clear categorya.
                        tvAllKind.setText(DataBean1.getName());
                        mPositionOne = positionOne;
                        mPositionSecound = positionSecound;
                        categorya = "";
                        categoryb = "0";
                        categoryLeftBack = "0";
                        isChoiceLeft = false;
                        getResultAgain();
                    }

                    @Override
                    public void itemSecoundKind(ClassifyResult.DataBean DataBean1, int positionOne, int positionSecound) {
                        tvAllKind.setText(DataBean1.getName());
                        mPositionOne = positionOne;
                        mPositionSecound = positionSecound;
                        // Only the parent id is sent as category; for example a child with id X
                        // under parent P sends category=P, while X is kept in categoryb for the
                        // screening popup.
                        categorya = DataBean1.getParentId();
                        categoryLeftBack = categorya;
                        categoryb = DataBean1.getId();
                        isChoiceLeft = true;
                        getResultAgain();
                    }
                });
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back returns the same result as tvOk, so items added on this screen reach the caller
        // either way; false is returned after finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//按下的如果是BACK
            Bundle bundle = new Bundle();
            bundle.putSerializable("dataList", (Serializable) mListToCommit);
            Intent intent = getIntent();
            intent.putExtra("bundle", bundle);
            setResult(9, intent);
            finish();
            result = false;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
