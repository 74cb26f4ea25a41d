/*
 * Shows a pageable list of service items for the logged-in store and lets the user search, sort,
 * filter and add an item to the cart. Every search, sort or filter change writes its criteria into
 * fields and then calls getAgainResult, which resets to page one and calls getExecutionResult.
 * Pull-to-load-more instead advances pagerNum and appends the next page. getExecutionResult sends
 * the current field values, signed together with a key and a timestamp, and its callback replaces
 * or extends mList, the list the adapter draws from. Views are bound in onCreateView and cleared
 * in onDestroyView, so a response arriving after that finds refresh null and is dropped.
 */
package app.yzb.com.yzb_billingking.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.base.BaseFragment;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.activity.NewCarListActivity;
import app.yzb.com.yzb_billingking.ui.bean.AddNewShoppingResult;
import app.yzb.com.yzb_billingking.ui.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.ui.bean.ExecutionListResult;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CheckIsLogin;
import app.yzb.com.yzb_billingking.utils.CheckStringIsEmpty;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.ExecutionScreenPopupUtils;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.SelfDimissDialogUtils;
import app.yzb.com.yzb_billingking.utils.SoftKeyboardUtils;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * @DESCRIPTION:作业施工项目的购物车展示界面
 */


public class ExecutionShoppingFragment extends BaseFragment {

    @Bind(R.id.edNameEx)
    EditText edName;
    @Bind(R.id.imgCance)
    ImageView imgCance;
    @Bind(R.id.imgShoppingCart)
    ImageView imgShoppingCart;
    @Bind(R.id.tvNewGood)
    TextView tvNewGood;
    @Bind(R.id.layoutScreen)
    AutoLinearLayout layoutScreen;
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.imgArrowDown)
    ImageView imgArrowDown;
    @Bind(R.id.layoutPrice)
    AutoLinearLayout layoutPrice;
    @Bind(R.id.layoutNiceName)
    AutoLinearLayout layoutNiceName;
    @Bind(R.id.tvSreen)
    TextView tvSreen;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    @Bind(R.id.imgKindSort)
    ImageView imgKindSort;
    @Bind(R.id.imgNickName)
    ImageView imgNickName;
    @Bind(R.id.tvNickName)
    TextView tvNickName;
    @Bind(R.id.imgNoRecord)
    ImageView imgNoRecord;
    @Bind(R.id.imgScreenCode)
    ImageView imgScreenCode;
    /**
     * The 1-based page sent as pageNo. getAgainResult resets it to 1 and load-more increments it,
     * so two load-more pulls after a search request page 3.
     */
    private int pagerNum = 1;//页号
    /**
     * 0 means the next response replaces mList and 1 means it is appended. It is passed to
     * getExecutionResult, and the callback reads that method's parameter of the same name, not
     * this field.
     */
    private int refreshType = 1;
    /**
     * Codes are set by the three sort headers: 1 and 2 for layoutNiceName, 3 and 4 for
     * layoutScreen, 5 and 6 for price, with the lower code of each pair ascending.
     */
    private String sortType = "4";//排序方式 默认按新品降序
    /**
     * Filter positions chosen in the popup, or -1 when none is chosen. They are handed back to the
     * popup so it reopens on the same choice, and mKindPosition also decides whether the filter
     * label is drawn highlighted.
     */
    private int mKindPosition = -1;
    private int mpricePosition = -1;
    /**
     * Query filters sent as category, beginCusPrice, endCusPrice and name. Empty strings are sent
     * as they are.
     */
    private String category = "";
    private String beginPriceCustom = "";
    private String endPriceCustom = "";
    private String name = "";
    /**
     * Direction toggles for the three sort headers, and each tap flips its flag. The first tap on
     * layoutScreen therefore gives "3", while the first tap on price gives "6" and on
     * layoutNiceName gives "2".
     */
    private boolean kindSort = false;
    private boolean priceSort = true;
    private boolean nickNameSort = true;
    /**
     * Backing list shared with singleReAdpt. It is created in initRecyclerView and changed only in
     * the list callback, where each change is followed by notifyDataSetChanged.
     */
    private List<ExecutionListResult.DataBean> mList;
    private SingleReAdpt<ExecutionListResult.DataBean> singleReAdpt;
    /**
     * The last filter popup shown, kept so the list callback can dismiss it once filtered results
     * arrive.
     */
    private ExecutionScreenPopupUtils screenPopupUtils;

    @Override
    public int setLayout() {
        return R.layout.execution_shopping_fragment;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
    }

    /**
     * initRecyclerView runs first because it creates mList and the adapter and starts the first
     * load. The text and editor listeners set up afterwards call getAgainResult, which depends on
     * both.
     */
    @Override
    public void init() {
        initRecyclerView();
        initEdQuery();

    }

    /*
     * 输入框的监听变化
     * */
    private void initEdQuery() {
        // The cursor stays hidden until the box is tapped or gains focus.
        edName.clearFocus();//失去焦点
        edName.setCursorVisible(false);
        edName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edName.setCursorVisible(true);//开启光标

            }
        });
        edName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                      @Override
                                      public void onFocusChange(View v, boolean hasFocus) {
                                          if (hasFocus) {
                                              edName.setCursorVisible(true);

                                          }
                                      }
                                  }
        );
        /**
         * 输入框监听输入事件
         */
        edName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit reloads the list from page one while logged in. When logged out the
                // text still changes, but name and the list stay as they were.
                boolean isLogin = CheckIsLogin.checkLogin(getActivity());
                if (isLogin) {
                    if (s.toString().length() > 0) {
                        imgCance.setVisibility(View.VISIBLE);
                        name = edName.getText().toString().trim();
                        getAgainResult();
                    } else {
                        name = "";
                        imgCance.setVisibility(View.GONE);
                        getAgainResult();
                        if (SoftKeyboardUtils.softKeyboardStatus(mActivity)) {
                            if (edName.isCursorVisible()){
                                edName.setCursorVisible(false);
                            }
                            SoftKeyboardUtils.hideSoltKeyBord(mActivity, edName);
                        }
                    }
                }
            }
        });
        /**
         *软键盘点击监听
         */
        edName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //点击搜索的时候隐藏软键盘
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH
                        || ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction()))) {
                    // Confirming from the keyboard re-runs the search with the trimmed text, even
                    // though afterTextChanged may already have done so, then hides the keyboard.
                    name = edName.getText().toString().trim();
                    getAgainResult();
                    if (SoftKeyboardUtils.softKeyboardStatus(mActivity)) {
                        SoftKeyboardUtils.hideSoltKeyBord(mActivity, edName);
                    }
                }
                // Returning true consumes every editor action, including ones not matched above,
                // so the IME's default handling never runs.
                return true;
            }
        });
    }

    /*
     * 初始化数据
     * */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(new ReItemDivider(mActivity, getResources().getColor(R.color.textgray), ReItemDivider.Orientation.VERTICAL));
        mList = new ArrayList<>();
        singleReAdpt = new SingleReAdpt<ExecutionListResult.DataBean>(mActivity, mList, R.layout.new_item_construction_layout) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, final ExecutionListResult.DataBean item) {
                // Each row shows the item's name, category label and price, and its add button
                // posts that row's item to the cart.
                AutoLinearLayout layoutAddCar = (AutoLinearLayout) holder.getView(R.id.layoutAddCar);
                TextView tvName = (TextView) holder.getView(R.id.tvName);//维修施工名字
                tvName.setText(item.getName());
                String category = "";
                // Category and unit are 1-based codes into lists held in APP.baseInfo. A code of
                // 0, or one above the list size, leaves the label empty, while code 3 reads index
                // 2.
                if (item.getCategory() != 0) {
                    if (item.getCategory() - 1 < APP.baseInfo.getServiceCategoryList().size()) {
                        category = APP.baseInfo.getServiceCategoryList().get(item.getCategory() - 1).getLabel();
                    }
                }
                TextView tvcategory = (TextView) holder.getView(R.id.tvCategoryName);
                tvcategory.setText(category);
                TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                String unitType = "";//服务单位
                if (item.getUnitType() != 0) {
                    if (item.getUnitType() - 1 < APP.baseInfo.getUnitTypeList().size()) {
                        unitType = APP.baseInfo.getUnitTypeList().get(item.getUnitType() - 1).getLabel();
                    }
                }
                // A price of 0 shows the unpriced label. Otherwise the text is the currency sign,
                // the formatted price, a slash and the unit label, and the slash stays even when
                // the unit label is empty.
                if (item.getCusPrice() == 0) {
                    tvPrice.setText("未定价");
                } else {
                    tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(item.getCusPrice()) + "/" + unitType);
                }
                layoutAddCar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The raw price and unit code are sent as strings, and name and intro go
                        // through checkIsEmpty first.
                        addShoppingCar(item.getId(), CheckStringIsEmpty.checkIsEmpty(item.getName()), item.getCusPrice() + "", CheckStringIsEmpty.checkIsEmpty(item.getIntro()), item.getUnitType() + "");
                    }
                });
            }
        };

        recycler.setAdapter(singleReAdpt);
        // The first page loads as soon as the adapter is attached. refreshType is still 1 here, so
        // the result is appended to the empty list rather than replacing it.
        getExecutionResult(refreshType);
        refresh.setEnableAutoLoadmore(false);//是否启用列表惯性滑动到底部时自动加载更多
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                boolean isLogin = CheckIsLogin.checkLogin(mActivity);
                if (!isLogin) {
                    // When logged out, the footer is stopped at once so it does not keep spinning
                    // with no request behind it.
                    refresh.finishLoadmore();
                } else {
                    refreshType = 1;
                    // The page number advances before the request and the results are appended, so
                    // the rows of page 2 follow the 20 rows of page 1.
                    pagerNum++;
                    getExecutionResult(refreshType);
                }
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                boolean isLogin = CheckIsLogin.checkLogin(mActivity);
                if (!isLogin) {
                    refresh.finishRefresh();
                } else {
                    // Pull-to-refresh restarts from page one with the current criteria.
                    getAgainResult();


                }
            }
        });

    }

    /*
     * 供外部调用 实现数据刷新
     * */
    public void refreshData() {
        // Does nothing while mActivity is null. Otherwise it behaves like a pull-to-refresh,
        // including stopping the spinner when logged out.
        if (mActivity != null) {
            boolean isLogin = CheckIsLogin.checkLogin(mActivity);
            if (!isLogin) {
                refresh.finishRefresh();

            } else {
                getAgainResult();
            }
        }
    }

    /*
     * 添加购物车
     * String serviceId 服务id
     * String servicePrice 服务单价
     * String intro 服务介绍
     * String unitType 服务单位
     * */
    private void addShoppingCar(String serviceId, String serviceName, String servicePrice, String intro, String unitType) {
        Log.e("addShoppingCar", APP.accountResult.getData().getStore().getId() + " " + APP.accountResult.getData().getId() + "　" + serviceId);
        // The map holds the same values as the request arguments and is used only to compute sign.
        // buyCount is fixed at 100, type at 2 and materialsType at 1.
        Map<String, String> map = new HashMap<String, String>();
        map.put("buyCount", "100");
        map.put("store",APP.accountResult.getData().getStore().getId());
        map.put("worker", APP.accountResult.getData().getId());
        map.put("type", "2");
        map.put("service", serviceId);
        map.put("intro", intro);
        map.put("unitType", unitType);
        map.put("materialsType", "1");
        map.put("key", APP.key);
        // One timestamp is both signed and sent, so the sign and the request carry the same value.
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance()
                .create(ApiService.newLogin.class)
                .getAddExecutionShoppingCarInfo("100", APP.accountResult.getData().getStore().getId(), APP.accountResult.getData().getId(), "2", serviceId, intro, unitType, "1", APP.key, sign, timeStamp)
                .compose(RxSchedulers.<AddNewShoppingResult>io_main())
                .subscribe(new RxSubject<AddNewShoppingResult>() {
                    @Override
                    protected void _onNext(AddNewShoppingResult data, String key, String errorKey) {
                        // Success only shows a self-dismissing notice, and the list is not
                        // reloaded.
                        SelfDimissDialogUtils.showDimissDialog(mActivity, getActivity().getSupportFragmentManager(), "加入购物车成功");
                    }

                    @Override
                    protected void errorKey() {
                        // RxSubject calls errorKey for its error case, and the fragment answers
                        // with the offline notice dialog.
                        OffLineNoticeDialog.getInstance(mActivity, getActivity().getSupportFragmentManager());
                    }
                });
    }

    /*
     * 搜索条件有改动的时候，页数从1开始，并更新筛选按钮的样式
     * */
    private void getAgainResult() {
        // Any change of criteria switches to replace mode and page one before loading.
        refreshType = 0;
        pagerNum = 1;

        // While a kind is chosen, the filter label turns theme-coloured with the red filter icon.
        // A price-only choice leaves it in the plain style.
        if (mKindPosition != -1) {
            Drawable drawable = getResources().getDrawable(R.drawable.shop_filter_red);
            // setCompoundDrawables needs explicit bounds, so they are set to the drawable's own
            // minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvSreen.setCompoundDrawables(null, null, drawable, null);
            tvSreen.setTextColor(getResources().getColor(R.color.colorTheme));
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.shop_filter);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvSreen.setCompoundDrawables(null, null, drawable, null);
            tvSreen.setTextColor(getResources().getColor(R.color.textColor));
        }
        getExecutionResult(refreshType);

    }

    @Override
    protected void initData() {
    }

    /*
     *获取服务项目配件
     * int refreshType 0 刷新 1 加载更多
     * */
    private void getExecutionResult(final int refreshType) {
        // Returns before any request when there is no live activity or no logged-in account with a
        // store.
        if (getActivity() == null || getActivity().isFinishing() || APP.accountResult == null ||APP.accountResult.getData().getStore()==null) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("store", APP.accountResult.getData().getStore().getId());
        // pageSize is fixed at 20 and type at 2. The signed map and the call arguments carry the
        // same values, so the server can check the sign against them.
        map.put("pageSize", "20");
        map.put("mobileFlag", "true");
        map.put("pageNo", pagerNum + "");
        map.put("sortType", sortType);
        map.put("category", category);
        map.put("beginCusPrice", beginPriceCustom);
        map.put("endCusPrice", endPriceCustom);
        map.put("name", name);
        map.put("type", "2");
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance()
                .create(ApiService.newLogin.class)
                .getExecutionListInfo(APP.accountResult.getData().getStore().getId(), 20, true, pagerNum, sortType, category, beginPriceCustom, endPriceCustom, name, "2", APP.key, sign, timeStamp)
                .compose(RxSchedulers.<ExecutionListResult>io_main())
                .subscribe(new RxSubject<ExecutionListResult>() {
                    @Override
                    protected void _onNext(ExecutionListResult data, String key, String errorKey) {
                            // After onDestroyView, unbind has cleared the views, so a late
                            // response is ignored here.
                            if (refresh == null) {
                                return;
                            }
                            // Error codes 015 and 008 stop the spinner early, and the response is
                            // still applied below.
                            if (errorKey.equals("015")||errorKey.equals("008")){
                                if (refreshType == 0) {
                                    refresh.finishRefresh();

                                } else {
                                    refresh.finishLoadmore();
                                }
                        }
                        // Replace mode empties the list first. Load-more keeps the existing rows
                        // and only stops the footer.
                        if (refreshType == 0) {
                            refresh.finishRefresh();
                            mList.clear();
                            singleReAdpt.notifyDataSetChanged();
                        } else if (refreshType == 1) {
                            refresh.finishLoadmore();
                        }
                        // A null data list adds nothing, so after a refresh the list stays empty
                        // and imgNoRecord is shown.
                        if (data.getData() != null) {
                            mList.addAll(data.getData());
                        }
                        singleReAdpt.notifyDataSetChanged();
                        if (mList.size() == 0) {
                            imgNoRecord.setVisibility(View.VISIBLE);
                        } else {
                            imgNoRecord.setVisibility(View.GONE);
                        }
                        // The filter popup is closed only after results arrive, and only while the
                        // activity is still alive.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        } else {
                            if (screenPopupUtils != null) {
                                screenPopupUtils.dissmissPopupWindow();
                            }
                        }
                    }

                    @Override
                    protected void errorKey() {
                        OffLineNoticeDialog.getInstance(mActivity, getActivity().getSupportFragmentManager());
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Views are bound right after the base class returns the root view, so the @Bind fields
        // are set before the view is handed back.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls every bound field.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.layoutScreen, R.id.layoutPrice, R.id.layoutNiceName, R.id.tvSreen, R.id.imgCance, R.id.imgShoppingCart})
    public void onViewClicked(View view) {
        // All six clicks bound in the ViewBinder arrive here and are told apart by id. Every
        // branch except imgCance first requires login.
        switch (view.getId()) {
            case R.id.layoutScreen:
                boolean isLogin = CheckIsLogin.checkLogin(mActivity);
                if (isLogin) {
                    // Choosing a header greys the arrows of the other two and colours only its own
                    // text, so just one sort is shown as active.
                    imgArrowDown.setImageResource(R.drawable.arrows_grey);
                    imgNickName.setImageResource(R.drawable.arrows_grey);
                    tvNewGood.setTextColor(mActivity.getResources().getColor(R.color.colorTheme));
                    tvPrice.setTextColor(mActivity.getResources().getColor(R.color.textColor));
                    tvNickName.setTextColor(mActivity.getResources().getColor(R.color.textColor));
                    // Each tap reverses the direction, and the arrow shows up for ascending and
                    // down for descending.
                    if (kindSort) {
                        sortType = "4";//降序
                        imgKindSort.setImageResource(R.drawable.arrows_down);
                        kindSort = false;
                    } else {
                        sortType = "3";//升序
                        imgKindSort.setImageResource(R.drawable.arrows_up);
                        kindSort = true;
                    }
                    getAgainResult();
                }
                break;
            case R.id.layoutPrice:
                isLogin = CheckIsLogin.checkLogin(mActivity);
                if (isLogin) {
                    imgKindSort.setImageResource(R.drawable.arrows_grey);
                    imgNickName.setImageResource(R.drawable.arrows_grey);
                    tvNewGood.setTextColor(mActivity.getResources().getColor(R.color.textColor));
                    tvPrice.setTextColor(mActivity.getResources().getColor(R.color.colorTheme));
                    tvNickName.setTextColor(mActivity.getResources().getColor(R.color.textColor));
                    if (priceSort) {
                        sortType = "6";//降序 价格从大到小
                        imgArrowDown.setImageResource(R.drawable.arrows_down);
                        priceSort = false;
                    } else {
                        sortType = "5";//升序 价格从小到大
                        imgArrowDown.setImageResource(R.drawable.arrows_up);
                        priceSort = true;
                    }
                    getAgainResult();
                }
                break;
            case R.id.layoutNiceName:
                isLogin = CheckIsLogin.checkLogin(mActivity);
                if (isLogin) {
                    imgKindSort.setImageResource(R.drawable.arrows_grey);
                    imgArrowDown.setImageResource(R.drawable.arrows_grey);
                    tvNewGood.setTextColor(mActivity.getResources().getColor(R.color.textColor));
                    tvPrice.setTextColor(mActivity.getResources().getColor(R.color.textColor));
                    tvNickName.setTextColor(mActivity.getResources().getColor(R.color.colorTheme));
                    if (nickNameSort) {
                        sortType = "2";//降序
                        imgNickName.setImageResource(R.drawable.arrows_down);
                        nickNameSort = false;
                    } else {
                        sortType = "1";//升序
                        imgNickName.setImageResource(R.drawable.arrows_up);
                        nickNameSort = true;
                    }
                    getAgainResult();
                }
                break;
            case R.id.tvSreen://筛选界面
                isLogin = CheckIsLogin.checkLogin(mActivity);
                if (isLogin) {
                    // The popup opens on the saved positions, and its listener callbacks write the
                    // new filters and reload.
                    screenPopupUtils = ExecutionScreenPopupUtils.getInstince().showPopWindow(getActivity(), mKindPosition, mpricePosition);
                    screenPopupUtils.setSureSortListen(new ExecutionScreenPopupUtils.sureSortListen() {
                        @Override
                        public void sortListen(BaseResultInfo.ServiceCategoryListBean dataBean, int positionKind, int positionPrice) {
                            mKindPosition = positionKind;
                            mpricePosition = positionPrice;
                            // The kind position becomes a 1-based category code, so position 2 is
                            // sent as "3". This matches the code minus 1 lookup used when rows are
                            // bound.
                            category = (positionKind + 1) + "";
                            // Price bounds are set from the chosen price, else cleared;
                            // position 3 has no upper bound, sending an empty endCusPrice.
                            beginPriceCustom = "";
                            endPriceCustom = "";
                            if (positionPrice != -1) {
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
                            // Reset clears both positions and all filter strings, so the next load
                            // is unfiltered and the filter label returns to its plain style.
                            mKindPosition = -1;
                            mpricePosition = -1;
                            category = "";
                            beginPriceCustom = "";
                            endPriceCustom = "";
                            getAgainResult();
                        }
                    });
                }
                break;
            case R.id.imgCance:
                // The following setText("") fires afterTextChanged, which when logged in sets name
                // back to "" and hides the clear icon.
                name = null;
                edName.setText("");
                getAgainResult();

                break;
            case R.id.imgShoppingCart:
                isLogin = CheckIsLogin.checkLogin(mActivity);
                if (isLogin) {
                    BaseUtils.with(mActivity).into(NewCarListActivity.class);
                }
                break;
        }
    }

}
