/*
 * Shows a paged, sortable and filterable list of services from the server and lets the user pick
 * services for the cart, then hands the picks back to the calling screen. Every new query goes
 * through getAgainResult, which resets paging, bumps querySeq and empties the list before
 * getExecutionResult asks for page 1. Load-more instead raises pagerNum and appends to the list.
 * Search text, the three sort headers and the screen popup each write shared fields (name,
 * sortType, category, price bounds) that the next request reads. Picks collect in mListToCommit,
 * are checked against the ids passed in as mListChoiceSer, and go back in a bundle with result
 * code 10 when tvOk or back is pressed.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.ui.bean.ExecutionListResult;
import app.yzb.com.yzb_billingking.ui.bean.NewCarListResult;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.ExecutionScreenPopupUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.SelfDimissDialogUtils;
import app.yzb.com.yzb_billingking.utils.SoftKeyboardUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.ReItemDivider;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc   : 购物车--点击添加按钮的条目
 */

public class ChoiceServiceOfCart extends BaseActivity {

    @Bind(R.id.imgScreenCode)
    ImageView imgScreenCode;
    @Bind(R.id.edName)
    EditText edName;
    @Bind(R.id.imgCance)
    ImageView imgCance;
    @Bind(R.id.tvOk)
    TextView tvOk;
    @Bind(R.id.imgShoppingCart)
    ImageView imgShoppingCart;
    @Bind(R.id.tvNewGood)
    TextView tvNewGood;
    @Bind(R.id.imgKindSort)
    ImageView imgKindSort;
    @Bind(R.id.layoutScreen)
    AutoLinearLayout layoutScreen;
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.imgArrowDown)
    ImageView imgArrowDown;
    @Bind(R.id.layoutPrice)
    AutoLinearLayout layoutPrice;
    @Bind(R.id.tvNickName)
    TextView tvNickName;
    @Bind(R.id.imgNickName)
    ImageView imgNickName;
    @Bind(R.id.layoutNiceName)
    AutoLinearLayout layoutNiceName;
    @Bind(R.id.tvSreen)
    TextView tvSreen;
    @Bind(R.id.imgNoRecord)
    ImageView imgNoRecord;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * The adapter holds this same list object, so it is only cleared and appended to, never
     * replaced. Assigning a new list would leave the adapter showing the old one.
     */
    private List<ExecutionListResult.DataBean> mList;
    private SingleReAdpt<ExecutionListResult.DataBean> singleReAdpt;
    /**
     * Page numbers start at 1. Only load-more raises this value, and each new query resets it to
     * 1.
     */
    private int pagerNum = 1;//页码
    /**
     * Only getAgainResult raises this counter. A response is kept only if the counter has not
     * moved since its request was sent.
     */
    private int querySeq = 0;//查询序号
    /**
     * This starts at 1, so the first load started from initRecyclerView is handled as a load-more
     * and ends with finishLoadmore.
     */
    private int refreshType = 1;//刷新类型0-初始加载和下拉刷新 1-上拉加载
    /**
     * The starting value "4" matches kindSort being false. The first tap on layoutScreen therefore
     * switches to "3", ascending by kind.
     */
    private String sortType = "4";//1-按昵称正序排序，2-按昵称倒序排序，3-按种类正序排序，4-按种类倒序排序，5-按价格正序排序，6-按价格倒序排序
    /**
     * A value of -1 means nothing is selected. Both positions are passed back to the popup each
     * time so it can show the last choice.
     */
    private int mKindPosition = -1;//保存工程分类的条目
    private int mpricePosition = -1;//保存工程价格的条目

    /**
     * This is "" after a reset or at start, but "0" when the popup is confirmed with no kind
     * picked. The request sends whichever value is stored here.
     */
    private String category = "";//服务所属类别
    private String beginPriceCustom = "";//最小自定义价格
    private String endPriceCustom = "";//最大自定义价格
    private String name = "";//根据名称筛选（模糊匹配）

    /**
     * init overwrites this with the intent extra. If the caller passed no extra, it becomes null,
     * which the add-to-cart check allows for.
     */
    private List<String> mListChoiceId = new ArrayList<>();//在购物车已添加的服务id
    /**
     * This holds the services added on this screen, in tap order, and is returned as "dataList"
     * when the screen closes.
     */
    private List<NewCarListResult.DataBean> mListToCommit = new ArrayList<>();

    /**
     * Each flag records the direction its header used last. The next tap flips it, and the flags
     * of the other headers are left as they are.
     */
    private boolean kindSort = false;//种类排序
    private boolean priceSort = true;//价格排序
    private boolean nickNameSort = true;//昵称排序

    /**
     * setContentView must come before ButterKnife.bind so the ids can be found. LoadingDialog.init
     * must come before show. The dialog stays up until the first response arrives in _onNext.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choice_service_of_cart);
        ButterKnife.bind(this);
        LoadingDialog.init(this);
        LoadingDialog.show();
        init();
        initTitle();
    }

    @Override
    public void init() {
        // getSerializableExtra returns null when the extra is absent. The cast is unchecked, so a
        // list holding anything other than strings would only fail later, in the equals check.
        mListChoiceId = (List<String>) getIntent().getSerializableExtra("mListChoiceSer");
        // The list and adapter are built, and the first request sent, before the search field's
        // listeners are attached.
        initRecyclerView();
        initEdQuery();
    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void initTitle() {
        // The two icons are hidden and tvOk is shown as the finish button, which returns the
        // picks.
        imgScreenCode.setVisibility(View.GONE);
        imgShoppingCart.setVisibility(View.GONE);
        tvOk.setText("完成");
        tvOk.setVisibility(View.VISIBLE);
        tvOk.setTextColor(getResources().getColor(R.color.textColor));
    }


    private void initEdQuery() {
        // The field starts without focus. Only a tap gives it focus and a visible cursor.
        edName.clearFocus();
        edName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edName.requestFocus();
                edName.setCursorVisible(true);
            }
        });
        //输入内容变化时按名称重新查询
        edName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every edit, including each typed or deleted character, starts a fresh query. Typing
            // "abc" sends three requests, and querySeq keeps only the last answer.
            @Override
            public void afterTextChanged(Editable s) {
                //输入的字符大于0时，显示出来，等于0时不显示
                if (s.toString().length() > 0) {
                    imgCance.setVisibility(View.VISIBLE);
                    name = edName.getText().toString().trim();
                    getAgainResult();
                } else {
                    // When the field is emptied, the name filter is dropped and the full list is
                    // fetched again. The keyboard is also hidden if it is showing.
                    name = "";
                    imgCance.setVisibility(View.GONE);
                    getAgainResult();
                    if (SoftKeyboardUtils.softKeyboardStatus(ChoiceServiceOfCart.this)) {
                        SoftKeyboardUtils.hideSoltKeyBord(ChoiceServiceOfCart.this, edName);
                    }
                }
            }
        });
        //点击搜索,自动获取输入框的内容进行搜索
        edName.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done, Search and Send IME actions and a hardware Enter key-down all count as
                // submitting the search.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null
                        && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    name = edName.getText().toString().trim();
                    getAgainResult();
                    if (SoftKeyboardUtils.softKeyboardStatus(ChoiceServiceOfCart.this)) {
                        SoftKeyboardUtils.hideSoltKeyBord(ChoiceServiceOfCart.this, edName);
                    }
                }
                // True is returned for every action, including ones not matched above, so the
                // default IME handling never runs here.
                return true;
            }
        });
    }

    //获取最新的列表
    private void getAgainResult() {
        // New queries always start at page 1 as a refresh. For example, if querySeq goes from 2 to
        // 3 here, any reply still pending for query 2 is discarded when it arrives.
        refreshType = 0;
        pagerNum = 1;
        querySeq++;
        // mList is null only before initRecyclerView has run. Clearing and notifying here removes
        // stale rows at once, before the new page arrives.
        if (mList != null) {
            mList.clear();
            singleReAdpt.notifyDataSetChanged();
        }
        getExecutionResult(refreshType);
    }

    //初始化
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.textgray), ReItemDivider.Orientation.VERTICAL));
        mList = new ArrayList<>();
        // Rows use new_item_construction_layout. Each bind sets the texts and attaches a fresh
        // add-to-cart listener tied to that row's item.
        singleReAdpt = new SingleReAdpt<ExecutionListResult.DataBean>(mContext, mList, R.layout.new_item_construction_layout) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, final ExecutionListResult.DataBean item) {
                AutoLinearLayout view = holder.getView(R.id.layout);
                AutoLinearLayout layoutAddCar = holder.getView(R.id.layoutAddCar);
                ImageView imgAdd = holder.getView(R.id.imgAddCar);
                imgAdd.setImageResource(R.drawable.plus_add_red);
                //名字
                TextView tvName = holder.getView(R.id.tvName);
                tvName.setText(item.getName());
                //种类
                String category = "";
                // Category codes are 1-based indexes into the base info's category list. For
                // example, code 3 reads the label at index 2. Code 0, or a code past the end of
                // the list, shows an empty label.
                if (item.getCategory() != 0 && item.getCategory() - 1 < APP.baseInfo.getServiceCategoryList().size()) {
                    category = APP.baseInfo.getServiceCategoryList().get(item.getCategory() - 1).getLabel();
                }
                TextView tvcategory = holder.getView(R.id.tvCategoryName);
                tvcategory.setText(category);
                //价格
                TextView tvPrice = holder.getView(R.id.tvPrice);
                String unitType = "";
                if (item.getUnitType() != 0 && item.getUnitType() - 1 < APP.baseInfo.getUnitTypeList().size()) {
                    unitType = APP.baseInfo.getUnitTypeList().get(item.getUnitType() - 1).getLabel();
                }
                // For example, a cusPrice of 120 with unit type 2 shows "￥120/" followed by the
                // label at index 1 of the unit list, or just "￥120/" when no unit matches.
                tvPrice.setText("￥" + item.getCusPrice() + "/" + unitType);

                layoutAddCar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ids passed in through mListChoiceSer and services already added on this
                        // screen to mListToCommit count as already added.
                        boolean isAdded = false;
                        // An item counts as already added if its id is in the ids from the caller
                        // or in the services picked on this screen. Ids are compared with equals.
                        for (int i = 0; mListChoiceId != null && i < mListChoiceId.size(); i++) {
                            if (mListChoiceId.get(i).equals(item.getId())) {
                                isAdded = true;
                                break;
                            }
                        }
                        // The !isAdded condition ends this loop at the first match, and skips it
                        // entirely when the first loop already matched.
                        for (int i = 0; !isAdded && i < mListToCommit.size(); i++) {
                            if (item.getId().equals(mListToCommit.get(i).getService().getId())) {
                                isAdded = true;
                            }
                        }
                        if (isAdded) {
                            ToastUtils.show("您已成功添加，不需重复添加！");
                        } else {
                            // The picked item is copied into the cart's bean type, marked as
                            // chosen and as added, so the caller can tell it apart from entries it
                            // already had.
                            NewCarListResult.DataBean dataBean = new NewCarListResult.DataBean();
                            NewCarListResult.DataBean.ServiceBean dataService = new NewCarListResult.DataBean.ServiceBean();
                            dataService.setChoice(true);
                            dataService.setName(item.getName());
                            dataService.setCategory(item.getCategory());
                            dataService.setCusPrice(item.getCusPrice());
                            dataService.setId(item.getId());
                            dataService.setIntro(item.getIntro());
                            dataService.setRemarks(item.getRemarks());
                            dataService.setType(item.getType());
                            dataService.setUnitType(item.getUnitType());
                            dataService.setSortType(item.getSortType());
                            dataBean.setService(dataService);
                            dataBean.setAdd(true);
                            mListToCommit.add(dataBean);
                            // Each successful add shows a short "added" notice. Rapid taps on the
                            // same row only add it once, because of the checks above.
                            SelfDimissDialogUtils.showDimissDialog(ChoiceServiceOfCart.this,getSupportFragmentManager(), "添加成功");
                        }
                    }
                });
            }
        };
        recycler.setAdapter(singleReAdpt);
        // This first request uses the field's value of 1, so it is treated as a load-more and
        // appended to the empty list.
        getExecutionResult(refreshType);
        // With auto load-more off, further pages load only when the user pulls up.
        refresh.setEnableAutoLoadmore(false);//关闭自动加载下一页
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps querySeq unchanged, so its page is appended unless a new query
                // starts before the reply arrives.
                refreshType = 1;
                pagerNum++;
                getExecutionResult(refreshType);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getAgainResult();
            }
        });
    }

    /**
     * The parameter hides the field of the same name. The final copy is what the callback reads,
     * so a later change to the field cannot change how this reply ends its spinner.
     */
    private void getExecutionResult(final int refreshType) {
        // With no account loaded, no request is sent.
        if (APP.accountResult != null) {
            // This snapshots the query counter at send time so the reply can be matched against
            // the query current when it arrives.
            final int seq = querySeq;
            // The map holds every value sent below except the sign itself. Only the map is passed
            // to validateParam, so a parameter added or changed in one place has to be changed in
            // the other as well.
            Map<String, String> map = new HashMap<>();
            map.put("store", APP.accountResult.getData().getStore().getId());
            // The page size here is the same 10 passed as the second argument of the call.
            map.put("pageSize", "10");
            map.put("mobileFlag", "true");
            map.put("pageNo", "" + pagerNum);
            map.put("sortType", "" + sortType);
            map.put("category", "" + category);
            map.put("beginCusPrice", beginPriceCustom);
            map.put("endCusPrice", endPriceCustom);
            map.put("name", name);
            map.put("type", "");
            map.put("key", APP.key);
            String timeStamp = "" + DateUtils.getTimestamp();
            map.put("timeStamp", timeStamp);
            String sign = CreateSignUtils.validateParam(map);
            RetrofitUtils.getInstance().create(ApiService.newLogin.class).getExecutionListInfo(
                    APP.accountResult.getData().getStore().getId(),
                    10,
                    true,
                    pagerNum,
                    sortType,
                    category,
                    beginPriceCustom,
                    endPriceCustom,
                    name,
                    "",
                    APP.key,
                    sign,
                    timeStamp)
                    .compose(RxSchedulers.<ExecutionListResult>io_main())
                    .subscribe(new RxSubject<ExecutionListResult>() {

                        @Override
                        protected void _onNext(ExecutionListResult data, String key, String errorKey) {
                            // Replies that arrive after the activity has started finishing are
                            // ignored before they touch any views.
                            if (isFinishing()) {
                                return;
                            }
                            LoadingDialog.dissmiss();
                            if (errorKey.equals("015")||errorKey.equals("008")) {
                                if (refreshType==0){
                                    refresh.finishRefresh();
                                }else {
                                    refresh.finishLoadmore();
                                }
                            }
                            // Pull-down refreshes end with finishRefresh and load-mores with
                            // finishLoadmore, chosen by the value captured when the request was
                            // sent.
                            if (refreshType == 0) {
                                refresh.finishRefresh();//结束下拉刷新
                            } else if (refreshType == 1) {
                                refresh.finishLoadmore(); //结束上拉加载
                            }
                            // Rows of an older query are dropped once its spinner is stopped.
                            if (seq != querySeq) {
                                return;
                            }
                            // A null data list appends nothing. The adapter is still notified and
                            // the empty image is updated.
                            if (data.getData() != null) {
                                mList.addAll(data.getData());
                            }
                            singleReAdpt.notifyDataSetChanged();
                            // The empty image depends on the whole list and not on this page. A
                            // load-more that returns no rows keeps the earlier rows visible and
                            // the image hidden.
                            if (mList.size() == 0) {
                                imgNoRecord.setVisibility(View.VISIBLE);
                            } else {
                                imgNoRecord.setVisibility(View.GONE);
                            }

                        }

                        @Override
                        protected void errorKey() {
                            // This runs when RxSubject takes its errorKey path instead of
                            // delivering data. The notice dialog is shown on top of this screen.
                            OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                        }
                    });
        }
    }

    @OnClick({R.id.tvOk, R.id.layoutScreen, R.id.layoutPrice, R.id.layoutNiceName, R.id.tvSreen, R.id.edName})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //完成
            case R.id.tvOk:
                // The launching intent is reused and given a bundle holding mListToCommit under
                // "dataList". The caller reads it with result code 10.
                Bundle bundle=new Bundle();
                bundle.putSerializable("dataList", (Serializable) mListToCommit);
                Intent intent = getIntent();
                intent.putExtra("bundle",bundle);
                setResult(10,intent);
                finish();
                break;
            //种类排序-1-按昵称正序排序，2-按昵称倒序排序，3-按种类正序排序，4-按种类倒序排序，5-按价格正序排序，6-按价格倒序排序
            case R.id.layoutScreen:
                // Each sort header greys the other two arrows and highlights its own label with
                // colorTheme, so only one sort is shown as active.
                imgArrowDown.setImageResource(R.drawable.arrows_grey);
                imgNickName.setImageResource(R.drawable.arrows_grey);
                tvNewGood.setTextColor(getResources().getColor(R.color.colorTheme));
                tvPrice.setTextColor(getResources().getColor(R.color.textColor));
                tvNickName.setTextColor(getResources().getColor(R.color.textColor));
                // Taps alternate between kind descending ("4") and kind ascending ("3"), and the
                // arrow matches the new direction. The first tap gives "3" because kindSort starts
                // false.
                if (kindSort) {
                    sortType = "4";
                    imgKindSort.setImageResource(R.drawable.arrows_down);
                    kindSort = false;
                } else {
                    sortType = "3";
                    imgKindSort.setImageResource(R.drawable.arrows_up);
                    kindSort = true;
                }
                getAgainResult();
                break;
            //价格排序
            case R.id.layoutPrice:
                imgKindSort.setImageResource(R.drawable.arrows_grey);
                imgNickName.setImageResource(R.drawable.arrows_grey);
                tvNewGood.setTextColor(getResources().getColor(R.color.textColor));
                tvPrice.setTextColor(getResources().getColor(R.color.colorTheme));
                tvNickName.setTextColor(getResources().getColor(R.color.textColor));
                // priceSort starts true, so the first tap sorts by price descending ("6") and the
                // next by price ascending ("5").
                if (priceSort) {
                    sortType = "6";
                    imgArrowDown.setImageResource(R.drawable.arrows_down);
                    priceSort = false;
                } else {
                    sortType = "5";
                    imgArrowDown.setImageResource(R.drawable.arrows_up);
                    priceSort = true;
                }
                getAgainResult();
                break;
            //昵称排序
            case R.id.layoutNiceName:
                imgKindSort.setImageResource(R.drawable.arrows_grey);
                imgArrowDown.setImageResource(R.drawable.arrows_grey);
                tvNewGood.setTextColor(getResources().getColor(R.color.textColor));
                tvPrice.setTextColor(getResources().getColor(R.color.textColor));
                tvNickName.setTextColor(getResources().getColor(R.color.colorTheme));
                // nickNameSort starts true, so the first tap sorts by name descending ("2") and
                // the next by name ascending ("1").
                if (nickNameSort) {
                    sortType = "2";
                    imgNickName.setImageResource(R.drawable.arrows_down);
                    nickNameSort = false;
                } else {
                    sortType = "1";
                    imgNickName.setImageResource(R.drawable.arrows_up);
                    nickNameSort = true;
                }
                getAgainResult();
                break;
            //筛选
            case R.id.tvSreen:
                // The popup opens with the last confirmed kind and price positions, or -1 for
                // none.
                ExecutionScreenPopupUtils screenPopupUtils = ExecutionScreenPopupUtils.getInstince().showPopWindow(this,
                        mKindPosition,mpricePosition);
                screenPopupUtils.setSureSortListen(new ExecutionScreenPopupUtils.sureSortListen() {
                    @Override
                    public void sortListen(BaseResultInfo.ServiceCategoryListBean dataBean, int positionKind, int positionPrice) {
                        mKindPosition = positionKind;
                        mpricePosition = positionPrice;
                        // With no kind picked, positionKind is -1 and category becomes "0", and
                        // with no price picked the price bounds are cleared. Kind 0 sends "1", the
                        // same 1-based numbering that BindAdapterData undoes with getCategory() - 1.
                        category = (positionKind + 1) + "";
                        beginPriceCustom = "";
                        endPriceCustom = "";
                        if (positionPrice != -1) {
                            // A positionPrice outside 0 to 3 leaves the bounds cleared. Case 3
                            // sends an empty endCusPrice, the same value used when no filter is
                            // set.
                            switch (positionPrice) {
                                case 0:
                                    beginPriceCustom = "0";
                                    endPriceCustom = "49";
                                    break;
                                case 1:
                                    beginPriceCustom = "50";
                                    endPriceCustom = "79";
                                    break;
                                case 2:
                                    beginPriceCustom = "80";
                                    endPriceCustom = "269";
                                    break;
                                case 3:
                                    beginPriceCustom = "270";
                                    endPriceCustom = "";
                                    break;
                            }
                        }
                        getAgainResult();
                    }

                    @Override
                    public void reSetListten() {
                        // A reset clears both positions to -1 and sets category to "", not the "0"
                        // that sortListen stores when no kind is picked.
                        mKindPosition = -1;
                        mpricePosition = -1;
                        category = "";
                        beginPriceCustom = "";
                        endPriceCustom = "";
                        getAgainResult();
                    }
                });
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns the same result as tvOk, so picks are never lost by leaving this way. Other
        // keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Bundle bundle=new Bundle();
            bundle.putSerializable("dataList", (Serializable) mListToCommit);
            Intent intent = getIntent();
            intent.putExtra("bundle",bundle);
            setResult(10,intent);
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
