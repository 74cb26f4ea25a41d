/*
 * Shows a paged, sortable, filterable list of items fetched from the server and lets the user pick
 * rows to send back to the calling screen. onCreate binds the views, reads the item type from the
 * intent and starts the first page load. Every search edit, sort tap, filter choice or
 * pull-to-refresh goes through getAgainResult, which goes back to page one and replaces the list,
 * while load-more appends the next page. Rows the user adds collect in addExecList, which the done
 * button or the back key returns in the result bundle with a code chosen by type.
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
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.ExecutionScreenPopupUtils;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.SelfDimissDialogUtils;
import app.yzb.com.yzb_billingking.utils.SoftKeyboardUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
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
 * 施工单的从所有的服务中添加服务列表的界面
 */
public class AddServicePlusAct extends BaseActivity {
    @Bind(R.id.edSearch)
    EditText edSearch;          //查询输入框
    @Bind(R.id.tvCancel)
    TextView tvCancel;          //完成按钮
    @Bind(R.id.tvNewGood)
    TextView tvNewGood;         //新品排序
    @Bind(R.id.imgKindSort)
    ImageView imgKindSort;      //新品排序
    @Bind(R.id.layoutScreen)
    AutoLinearLayout layoutScreen;  //新品排序布局
    @Bind(R.id.tvPrice)
    TextView tvPrice;           //价格排序
    @Bind(R.id.imgArrowDown)
    ImageView imgArrowDown;     //价格排序箭头
    @Bind(R.id.layoutPrice)
    AutoLinearLayout layoutPrice;   //价格排序布局
    @Bind(R.id.tvNickName)
    TextView tvNickName;        //中文排序
    @Bind(R.id.imgNickName)
    ImageView imgNickName;      //中文排序箭头
    @Bind(R.id.layoutNiceName)
    AutoLinearLayout layoutNiceName;        //中文排序布局
    @Bind(R.id.tvSreen)
    TextView tvSreen;               //筛选
    @Bind(R.id.recycler)
    RecyclerView recycler;          //展示列表的
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;     //刷新
    @Bind(R.id.imgScreen)
    ImageView imgScreen;
    @Bind(R.id.imgNoRecord)
    ImageView imgNoRecord;          //暂无记录

    /**
     * Item type read from the intent extra "type", defaulting to 2. It is sent with every list
     * request and picks the result code on exit: 2 gives 3, 3 gives 4, and any other value sets no
     * result.
     */
    private int type;  //是   2  服务  3权益
    private SingleReAdpt<ExecutionListResult.DataBean> singleReAdpt;
    /**
     * Page number for the next request. getAgainResult resets it to 1 and each load-more adds 1.
     */
    private int pagerNum = 1;
    /**
     * Backing list shared with the adapter, which is built on this same instance, so the response
     * handler changes it in place and then calls notifyDataSetChanged.
     */
    private List<ExecutionListResult.DataBean> mList = new ArrayList<>();
    /**
     * Rows the user has added, in tap order. This list is what the done button and the back key
     * return under "dataList".
     */
    private List<ExecutionListResult.DataBean> addExecList;
    /**
     * 0 makes the next response replace mList and 1 makes it append. getExecutionResult takes its
     * own copy as a parameter.
     */
    private int refreshType = 1;  //默认当前列表数据的获取方式
    /**
     * Sort code sent as sortType. Each sort header toggles between two codes, and the starting "4"
     * is the code the category header gives on its second tap.
     */
    private String sortType = "4";          //排序方式
    /**
     * Filter popup selections, with -1 meaning none. They are handed back to the popup each time
     * it opens.
     */
    private int mKindPosition = -1;         //适用品类的筛选状态
    private int mpricePosition = -1;         //价格的筛选状态
    /**
     * Filter and search values sent with every request. Both the reset callback and an emptied
     * search box set their fields back to empty strings.
     */
    private String category = "";
    private String beginPriceCustom = "";
    private String endPriceCustom = "";
    private String name = "";
    /**
     * Direction flags for the three sort headers. Each tap reads its header's flag to choose the
     * next code and then flips it, so the first tap on the category header gives "3", on price
     * gives "6" and on name gives "2".
     */
    private boolean kindSort = false;   //适用品类的筛选条件
    private boolean priceSort = true;   //价格的筛选条件
    private boolean nickNameSort = true;//中文排序的筛选条件

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_service_plus);
        // Binding must come after setContentView and before init, because init and initTitle use
        // the bound views.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        init();
        initTitle();
    }

    @Override
    public void init() {
        //决定是对服务还是权益的筛选
        type = getIntent().getIntExtra("type", 2);
        // Created fresh for each opening of this screen, so the result holds only rows added
        // during this visit.
        addExecList = new ArrayList<>();
        // Sets up the adapter and sends the first page request with refreshType 1, so the first
        // page is appended to the empty list.
        initRecyclerView();
        initEdQuery();
    }

    @Override
    public void refreshData() {

    }

    private void initEdQuery() {
        //监听过滤
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, not just a submit, restarts from page one, using the untrimmed text
                // as the name filter.
                if (s.toString().length() > 0) {        //查询输入框输入内容
                    name = edSearch.getText().toString();
                    getAgainResult();       //查询
                } else {
                    // Clearing the box drops the name filter, reloads, and closes the keyboard if
                    // it is open.
                    name = "";                            //清空查询条件
                    getAgainResult();           //查询
                    if (SoftKeyboardUtils.softKeyboardStatus(AddServicePlusAct.this)) {     //关闭键盘
                        SoftKeyboardUtils.hideSoltKeyBord(AddServicePlusAct.this, edSearch);
                    }
                }
            }
        });

        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {         //软件盘搜索事件
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the done, search and send IME actions plus a hardware Enter key-down. An
                // Enter key-up has a different action and does not match.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // Unlike the text watcher, this path trims the text before querying.
                    name = edSearch.getText().toString().trim();
                    getAgainResult();       //再次赋值查询
                    if (SoftKeyboardUtils.softKeyboardStatus(AddServicePlusAct.this)) {
                        SoftKeyboardUtils.hideSoltKeyBord(AddServicePlusAct.this, edSearch);
                    }
                }
                // Returning true consumes every editor action, including ones that did not match
                // above.
                return true;
            }
        });
    }

    @Override
    protected void initTitle() {
        tvCancel.setText("完成");
        imgScreen.setVisibility(View.GONE);
    }

    @OnClick({R.id.tvCancel, R.id.layoutScreen, R.id.layoutPrice, R.id.layoutNiceName, R.id.tvSreen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:             //完成
                // The result reuses the launching intent, with the added rows packed into a Bundle
                // under "bundle". The cast to Serializable holds because addExecList is the
                // ArrayList built in init.
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("dataList", (Serializable) addExecList);
                intent.putExtra("bundle", bundle);
                // Type 2 returns code 3 and type 3 returns code 4. Other types finish without
                // calling setResult.
                if (type == 2) {  //服务
                    setResult(3, intent);   //服务返回码
                } else if (type == 3) {
                    setResult(4, intent);       //权益返回码
                }
                finish();
                break;
            // Each sort header greys the other two arrows, highlights its own label, flips its
            // flag to choose the next code, and reloads from page one.
            case R.id.layoutScreen:         //新品的适用品类排序
                imgArrowDown.setImageResource(R.drawable.arrows_grey);
                imgNickName.setImageResource(R.drawable.arrows_grey);
                tvNewGood.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
                tvPrice.setTextColor(mContext.getResources().getColor(R.color.textColor));
                tvNickName.setTextColor(mContext.getResources().getColor(R.color.textColor));
                // With kindSort false, its starting state, a tap gives "3" and an up arrow. The
                // next tap gives "4" and a down arrow.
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
            case R.id.layoutPrice:      //价格排序
                imgKindSort.setImageResource(R.drawable.arrows_grey);
                imgNickName.setImageResource(R.drawable.arrows_grey);
                tvNewGood.setTextColor(mContext.getResources().getColor(R.color.textColor));
                tvPrice.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
                tvNickName.setTextColor(mContext.getResources().getColor(R.color.textColor));
                // Price toggles between "6" with a down arrow and "5" with an up arrow. The name
                // header below toggles between "2" and "1" in the same way.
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
            case R.id.layoutNiceName:       //名称排序
                imgKindSort.setImageResource(R.drawable.arrows_grey);
                imgArrowDown.setImageResource(R.drawable.arrows_grey);
                tvNewGood.setTextColor(mContext.getResources().getColor(R.color.textColor));
                tvPrice.setTextColor(mContext.getResources().getColor(R.color.textColor));
                tvNickName.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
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
            case R.id.tvSreen:          //筛选按钮
                ExecutionScreenPopupUtils screenPopupUtils = ExecutionScreenPopupUtils
                        .getInstince().showPopWindow(AddServicePlusAct.this, mKindPosition, mpricePosition);
                screenPopupUtils.setSureSortListen(new ExecutionScreenPopupUtils.sureSortListen() {
                    @Override
                    public void sortListen(BaseResultInfo.ServiceCategoryListBean dataBean, int positionKind, int positionPrice) {
                        mKindPosition = positionKind;
                        mpricePosition = positionPrice;
                        // Category is the 1-based position as text. The int addition happens
                        // before string concatenation, so positionKind 0 sends "1" and -1 would
                        // send "0".
                        category = positionKind + 1 + "";
                        // Price bounds are set from the chosen price. With positionPrice -1
                        // they are cleared.
                        beginPriceCustom = "";
                        endPriceCustom = "";
                        // Positions 0 to 3 map to fixed price ranges; for example, position 1
                        // sends 50 to 79. Position 3 sets only the lower bound of 270 and leaves
                        // the upper bound null.
                        if (positionPrice != -1) {
                            switch (positionPrice) {
                                case -1:  //价格未选
                                    break;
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
                                    endPriceCustom = null;
                                    break;
                            }
                        }

                        getAgainResult();
                    }

                    // Reset clears every filter and the remembered positions but keeps the sort
                    // code and the search name, then reloads page one.
                    @Override
                    public void reSetListten() {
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

    /*
    * 回退键返回接受此 值
    * */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag=false;
        // Back returns the same result as the done button and finishes the activity. For this key
        // the method returns false instead of passing the key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("dataList", (Serializable) addExecList);
            intent.putExtra("bundle", bundle);
            if (type == 2) {  //服务
                setResult(3, intent);   //服务返回码
            } else if (type == 3) {
                setResult(4, intent);       //权益返回码
            }
            finish();
        }else{
            flag=super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(new ReItemDivider(mContext
                , getResources().getColor(R.color.textgray), ReItemDivider.Orientation.VERTICAL));      //添加分割线
        // Rows are bound from mList using the new_item_construction_layout layout. The add icon is
        // set on every bind, so a reused row view always shows it.
        singleReAdpt = new SingleReAdpt<ExecutionListResult.DataBean>(mContext, mList, R.layout.new_item_construction_layout) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, ExecutionListResult.DataBean item) {

                AutoLinearLayout view = holder.getView(R.id.layout);
                AutoLinearLayout layoutAddCar = holder.getView(R.id.layoutAddCar);
                ImageView imageView = holder.getView(R.id.imgAddCar);
                imageView.setImageResource(R.drawable.plus_add_red);
                //名称
                TextView tvName = holder.getView(R.id.tvName);
                tvName.setText(item.getName());
                //品类
                String category = "";  //品类
                // Category codes are 1-based indexes into the shared service category list; for
                // example, category 3 reads entry 2. A code of 0, or one past the end of the list,
                // leaves the label empty.
                if (item.getCategory() != 0) {
                    if (item.getCategory() - 1 < APP.baseInfo.getServiceCategoryList().size()) {
                        category = APP.baseInfo.getServiceCategoryList().get(item.getCategory() - 1).getLabel();
                    }
                }
                TextView tvcategory = holder.getView(R.id.tvCategoryName);
                tvcategory.setText(category);
                //价格
                TextView tvPrice = holder.getView(R.id.tvPrice);
                String unitType = "";  //单位类型
                // Unit types use the same 1-based lookup into the unit type list, leaving the unit
                // empty when it is 0 or out of range.
                if (item.getUnitType() != 0 && item.getUnitType() - 1 < APP.baseInfo.getUnitTypeList().size()) {
                    unitType = APP.baseInfo.getUnitTypeList().get(item.getUnitType() - 1).getLabel();
                }
                // A zero price skips the formatter and shows as ￥0 followed by the slash and unit.
                if (item.getCusPrice() == 0) {
                    tvPrice.setText("￥0/" + unitType);
                } else {
                    tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(item.getCusPrice()) + "/" + unitType);
                }
                //点击事件
                layoutAddCar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag lives on the row's data object; a reloaded row is also matched
                        // by id against the rows already added.
                        if (item.isAddPlus() || isInAddList(item)) {

                            ToastUtils.show("已添加");
                        } else {
                            // Adding appends the very object held in mList and then marks it, so a
                            // second tap on the same row is caught by the flag check.
                            addExecList.add(item);
                            item.setAddPlus(true);
                            SelfDimissDialogUtils.showDimissDialog(AddServicePlusAct.this, getSupportFragmentManager(),
                                    "添加成功");
                        }

                    }
                });


            }
        };
        recycler.setAdapter(singleReAdpt);
        // The first load uses refreshType's starting value of 1, so it appends to the empty list
        // and ends a load-more rather than a refresh.
        getExecutionResult(refreshType);

        refresh.setEnableAutoLoadmore(false);//是否启用列表惯性滑动到底部时自动加载更多
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more always appends: refreshType goes back to 1 and the page advances, for
                // example from 1 to 2 after the first page.
                refreshType = 1;
                pagerNum = pagerNum + 1;
                getExecutionResult(refreshType);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh is the same reset as a search or sort change: page one, with the
                // list replaced.
                getAgainResult();
            }
        });
    }

    /**
     * 服务列表的获取
     *
     * @param refreshType
     */
    private void getExecutionResult(final int refreshType) {
        // No request is sent before an account is loaded or once the activity is finishing.
        if (APP.accountResult == null || isFinishing()) {

            return;
        }
        // The map repeats the request arguments only to build the signature. It and the call below
        // must carry the same values, since the sign is computed from the map alone.
        Map<String, String> map = new HashMap<>();
        map.put("store", APP.accountResult.getData().getStore().getId());//  店id
        map.put("pageSize", "20");//分页参数   每页记录数
        map.put("mobileFlag", "true");
        map.put("pageNo", "" + pagerNum);  //当前页号
        map.put("sortType", sortType);//排序类型
        map.put("category", category);//适用品类
        map.put("beginCusPrice", beginPriceCustom);//开始价格
        map.put("endCusPrice", endPriceCustom);//结束价格
        map.put("name", name);//模糊查询
        map.put("type", "" + type);//2 服务 3 权益
        map.put("key", APP.key);
        // One timestamp string goes into both the signed map and the request, so both carry the
        // same value.
        String timestamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timestamp);
        final String sign = CreateSignUtils.validateParam(map);

        RetrofitUtils.getInstance()
                .create(ApiService.newLogin.class)
                .getExecutionListInfo(APP.accountResult.getData().getStore().getId(),
                        20,
                        true,
                        pagerNum,
                        sortType,
                        category,
                        beginPriceCustom,
                        endPriceCustom,
                        name,
                        type + "",
                        APP.key,
                        sign,
                        timestamp
                )
                .compose(RxSchedulers.<ExecutionListResult>io_main())
                .subscribe(new RxSubject<ExecutionListResult>() {
                    @Override
                    protected void _onNext(ExecutionListResult data, String key, String message) {

                        // When message is "015" or "008", a finishing activity stops here;
                        // otherwise the spinner matching refreshType is stopped. Whenever
                        // processing gets past this block, the list update below runs.
                        if (message.equals("015") || message.equals("008")) {
                            if (isFinishing()) {
                                return;
                            }
                            // This refreshType is the parameter captured when the request was
                            // sent, not the field, so a newer request that changes the field does
                            // not alter how this response is applied.
                            if (refreshType == 0) {
                                refresh.finishRefresh();
                            } else {
                                refresh.finishLoadmore();
                            }
                        }
                        //服务列表
                        if (refreshType == 0) {  //重新加载
                            // In replace mode the page-one rows overwrite the list; for example,
                            // after a new sort the old rows are gone before the new ones show.
                            mList.clear();
                            mList.addAll(data.getData());

                            singleReAdpt.notifyDataSetChanged();
                            refresh.finishRefresh();
                        } else if (refreshType == 1) {  //加载更多
                            // Append mode adds the page after the existing rows, so an empty page
                            // leaves the list as it was.
                            mList.addAll(data.getData());
                            singleReAdpt.notifyDataSetChanged();
                            refresh.finishLoadmore();
                        }
                        // The empty image depends on the whole list, so an empty later page does
                        // not show it while earlier rows remain.
                        if (mList.size() == 0) {        //没有
                            imgNoRecord.setVisibility(View.VISIBLE);
                        } else {
                            imgNoRecord.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    protected void errorKey() {
                        // A key error shows the offline notice dialog instead of updating the
                        // list.
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }
                });
    }

    /**
     * Scans the added rows in order, comparing ids as strings so that numeric and text ids are
     * compared the same way.
     */
    private boolean isInAddList(ExecutionListResult.DataBean item) {
        for (ExecutionListResult.DataBean added : addExecList) {
            if (String.valueOf(added.getId()).equals(String.valueOf(item.getId()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 重新设置参数再次获取服务列表RecyclerView的值
     */
    private void getAgainResult() {
        // Every reset goes through here: refreshType 0 and page 1 make the response replace mList
        // instead of appending to it.
        refreshType = 0;
        pagerNum = 1;
        getExecutionResult(refreshType);
    }
}
