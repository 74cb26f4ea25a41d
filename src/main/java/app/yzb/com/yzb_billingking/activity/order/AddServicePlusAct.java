/*
 * Shows a paged list of service or construction items that the user can add to a selection and
 * hand back to the caller. Each query goes to the presenter's getServiceList with the shared
 * fields pagerNum, sortType, category, the price bounds, name and type. The presenter answers
 * through getServiceListSuccuss or getServiceListFail. Those callbacks read refreshType to decide
 * whether to replace or append the rows, so refreshType and pagerNum must be set before each
 * request. The search box, the pull-to-refresh and load-more gestures, and a lazily built
 * category-filter popup all restart or extend the query. The finish button and the Back key return
 * addExecList in the result intent.
 */
package app.yzb.com.yzb_billingking.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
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
import android.widget.PopupWindow;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.bean.ExecutionListResult;
import app.yzb.com.yzb_billingking.presenter.AddServicePresenter;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.SelfDimissDialogUtils;
import app.yzb.com.yzb_billingking.utils.SoftKeyboardUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.view.IAddServiceView;
import app.yzb.com.yzb_billingking.widget.customView.NoSmoothGridLayoutManager;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.ReItemDivider;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddServicePlusAct extends MvpActivity<IAddServiceView, AddServicePresenter> implements IAddServiceView {

    @Bind(R.id.edNameEx)
    EditText edNameEx;
    @Bind(R.id.imgCance)
    ImageView imgCance;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.imgNoRecord)
    ImageView imgNoRecord;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    @Bind(R.id.construction_drawer)
    DrawerLayout constructionDrawer;
    @Bind(R.id.construction_search_ll)
    AutoLinearLayout constructionSearchLl;
    @Bind(R.id.construction_back)
    ImageView constructionBack;
    @Bind(R.id.iv_construction_go_card)
    ImageView ivConstructionGoCard;
    @Bind(R.id.iv_construction_screen)
    ImageView ivConstructionScreen;
    @Bind(R.id.tvBack)
    ImageView tvBack;
    @Bind(R.id.tvCance)
    TextView tvCance;
    @Bind(R.id.tv_construction_wc)
    TextView tvConstructionWc;
    /**
     * Built only on the first showPop call; later calls reuse it, so the filter grid keeps its
     * marks between openings.
     */
    private PopupWindow popupWindow;
    private RecyclerView recyclerViewKind;
    /**
     * Index of the marked category in serviceCategoryListBeans, or -1 when none is marked.
     */
    private int screenPosition = -1;
    /**
     * One-based page number: it is reset to 1 for every new query, raised by load more, and
     * lowered again when a load-more request fails.
     */
    private int pagerNum = 1;
    private Context mContext;
    private SingleReAdpt<ExecutionListResult.BodyBean.DataBean> singleReAdpt;
    private List<ExecutionListResult.BodyBean.DataBean> mList = new ArrayList<>();
    /**
     * 0 means the next result replaces mList, and 1 means it is appended; the presenter callbacks
     * read this field.
     */
    private int refreshType = 1;
    /**
     * Sent unchanged with every request.
     */
    private String sortType = "4";
    private int mKindPosition = -1;
    private int mpricePosition = -1;
    /**
     * An empty string means no category filter; the filter grid sets it to the one-based position
     * as text.
     */
    private String category = "";
    private String beginPriceCustom = "";
    private String endPriceCustom = "";
    private String name = "";
    /**
     * Replaced in onCreate by the list from APP.baseInfo, so the choice flags are set on those
     * shared beans.
     */
    private List<BaseResultInfo.BodyBean.ServiceCategoryListBean> serviceCategoryListBeans = new ArrayList<>();
    private TextView constructionScreenConfirm;
    private TextView constructionScreenClear;
    private SingleReAdpt screenAdapter;
    private boolean kindSort = false;
    private boolean priceSort = true;
    private boolean nickNameSort = true;
    private int type;
    /**
     * Ids the caller had already chosen, read from the "mListChoiceSer" extra; taps on rows with
     * these ids are refused.
     */
    private List<String> constructionIds = new ArrayList<>();
    /**
     * Items added on this screen; they are returned under "dataList" when the screen closes.
     */
    private List<ExecutionListResult.BodyBean.DataBean> addExecList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must happen before init, which reads the bound views.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        mContext = this;
        init();
        // This runs after init, but the filter grid only reads the list when the popup is first
        // shown, so it sees the list from APP.
        serviceCategoryListBeans = APP.baseInfo.getBody().getServiceCategoryList();

    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.add_service_plus;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    protected void onToLogin() {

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

    @NonNull
    @Override
    public AddServicePresenter createPresenter() {
        return new AddServicePresenter(this);
    }

    private void init() {
        tvConstructionWc.setText("完成");
        tvConstructionWc.setVisibility(View.VISIBLE);
        ivConstructionGoCard.setVisibility(View.GONE);
        // Defaults to 2. It is sent with each request and also chooses the result code on close.
        type = getIntent().getIntExtra("type", 2);
        constructionIds = (List<String>) getIntent().getSerializableExtra("mListChoiceSer");
        addExecList = new ArrayList<>();
        initRecyclerView();
        initEdQuery();
    }

    private void initEdQuery() {

        edNameEx.addTextChangedListener(new TextWatcher() {//搜索框
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a new page-1 query. A non-empty box uses the untrimmed text,
                // while the keyboard action below trims it.
                if (s.toString().length() > 0) {
                    name = edNameEx.getText().toString();
                    getAgainResult();
                } else {
                    name = "";
                    getAgainResult();
                    // Clearing the box also hides the keyboard when it is open.
                    if (SoftKeyboardUtils.softKeyboardStatus(AddServicePlusAct.this)) {
                        SoftKeyboardUtils.hideSoltKeyBord(AddServicePlusAct.this, edNameEx);
                    }
                }
            }
        });
        edNameEx.setOnEditorActionListener(new TextView.OnEditorActionListener() {  //点击搜索按钮  搜索
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, Search and Done actions all count as a submit, and so does a hardware
                // Enter key press, counted only on its key-down event.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    name = edNameEx.getText().toString().trim();
                    getAgainResult();

                    if (SoftKeyboardUtils.softKeyboardStatus(AddServicePlusAct.this)) {
                        SoftKeyboardUtils.hideSoltKeyBord(AddServicePlusAct.this, edNameEx);
                    }
                }
                // Every editor action is consumed here, including the ones that did not trigger a
                // search.
                return true;
            }
        });
    }

    @OnClick({R.id.imgCance, R.id.construction_back, R.id.iv_construction_go_card, R.id.iv_construction_screen, R.id.tvBack, R.id.tv_construction_wc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgCance:
                name = "";
                // setText("") fires the TextWatcher's empty branch, which already resets to page 1
                // and sends a request; the next line then sends a second request with the same
                // values.
                edNameEx.setText("");
                presenter.getServiceList(APP.accountResult.getBody().getData().getStore().getId(), pagerNum, sortType, category, beginPriceCustom, endPriceCustom, name, type);
                break;
            case R.id.construction_back:
                finish();
                break;
            case R.id.iv_construction_screen:
                showPop();
                break;
            case R.id.tv_construction_wc: {
                // The launching intent is reused as the result, with addExecList placed in a
                // bundle under "bundle". A type of 2 gives result code 3, a type of 3 gives 4, and
                // any other type sets no result before finishing.
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("dataList", (Serializable) addExecList);
                intent.putExtra("bundle", bundle);
                if (type == 2) {//施工
                    setResult(3, intent);
                } else if (type == 3) {//服务
                    setResult(4, intent);
                }
                finish();
            }
            break;
            // Resets paging and both the price and category filters, unmarks the chosen category
            // and reloads page 1. This expects screenPosition to hold a valid index.
            case R.id.tvCance:
                refreshType = 0;
                pagerNum = 1;
                category = "";
                beginPriceCustom = "";
                endPriceCustom = "";
                serviceCategoryListBeans.get(screenPosition).setChoice(false);
                screenAdapter.notifyDataSetChanged();
                presenter.getServiceList(APP.accountResult.getBody().getData().getStore().getId(), pagerNum, sortType, category, beginPriceCustom, endPriceCustom, name, type);
                break;
            default:
                break;
        }

    }

    private void showPop() {
        // The popup's view, its grid and both buttons are created together on the first call only.
        if (popupWindow == null) {
            //构建一个popupwindow的布局
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.new_construction_screen, null, false);
            popupWindow = new PopupWindow();
            // 设置PopupWindow的View
            popupWindow.setContentView(view);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Translucent black background behind the filter content.
            ColorDrawable colorDrawable = new ColorDrawable(0x4D000000);
            popupWindow.setBackgroundDrawable(colorDrawable);
            recyclerViewKind = (RecyclerView) view.findViewById(R.id.new_construction_screen_recycler);
            constructionScreenConfirm = (TextView) view.findViewById(R.id.construction_screen_confirm);
            constructionScreenClear = (TextView) view.findViewById(R.id.construction_screen_clear);

            initScreenRecycler();
            initScreenClick();
        }
        // Each call toggles the popup: an open popup is dismissed, and a closed one opens anchored
        // just below the search bar.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {

            popupWindow.showAsDropDown(constructionSearchLl);

        }

    }

    private void initScreenClick() {
        constructionScreenClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear only unmarks the category and empties the filter on this screen; no
                // request is sent until Confirm is pressed.
                if (screenPosition != -1) {
                    category = "";
                    serviceCategoryListBeans.get(screenPosition).setChoice(false);
                    screenAdapter.notifyDataSetChanged();
                    screenPosition = -1;
                }
            }
        });
        constructionScreenConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm reloads page 1 with the current filters. It shows the selected filter
                // icon when a category is set and the plain icon otherwise, then closes the popup.
                refreshType = 0;
                pagerNum = 1;
                presenter.getServiceList(APP.accountResult.getBody().getData().getStore().getId(), pagerNum, sortType, category, beginPriceCustom, endPriceCustom, name, type);
                if (!TextUtils.isEmpty(category)) {
                    ivConstructionScreen.setImageResource(R.drawable.icon_filter_select);
                } else {
                    ivConstructionScreen.setImageResource(R.drawable.icon_filter_black);
                }
                popupWindow.dismiss();
            }
        });


    }

    private void initScreenRecycler() {
        // Categories are laid out three to a row.
        NoSmoothGridLayoutManager gridLayoutManager = new NoSmoothGridLayoutManager(getActivity(), 3);
        recyclerViewKind.setLayoutManager(gridLayoutManager);
        recyclerViewKind.setNestedScrollingEnabled(false);
        // Re-applies the mark for a category chosen before the grid was built.
        if (screenPosition != -1) {
            serviceCategoryListBeans.get(screenPosition).setChoice(true);
        }
        screenAdapter = new SingleReAdpt<BaseResultInfo.BodyBean.ServiceCategoryListBean>(getActivity(), serviceCategoryListBeans, R.layout.item_popup_crash) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, BaseResultInfo.BodyBean.ServiceCategoryListBean item) {

                TextView tvName = (TextView) holder.getView(R.id.tvBrandName);
                tvName.setText(item.getLabel());
                // The chosen category is drawn in the theme colour on the selected shape; every
                // other category uses the normal text colour and shape.
                if (item.isChoice()) {
                    tvName.setTextColor(getResources().getColor(R.color.colorTheme));
                    tvName.setBackground(getResources().getDrawable(R.drawable.construction_screen_item_shape_select));
                } else {
                    tvName.setBackground(getResources().getDrawable(R.drawable.construction_screen_item_shape));
                    tvName.setTextColor(getResources().getColor(R.color.textColor));
                }
            }
        };
        recyclerViewKind.setAdapter(screenAdapter);
        screenAdapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Keeps a single selection by unmarking the previous cell before marking the
                // tapped one.
                if (screenPosition != -1) {
                    serviceCategoryListBeans.get(screenPosition).setChoice(false);
                }

                serviceCategoryListBeans.get(position).setChoice(true);
                screenAdapter.notifyDataSetChanged();
                screenPosition = position;
                // For example, tapping the third cell (position 2) sets screenPosition to 2 and
                // category to "3".
                category = "" + (position + 1);
            }
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back hands the selection back exactly as the finish button does, then returns false
            // after finish.
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("dataList", (Serializable) addExecList);
            intent.putExtra("bundle", bundle);
            if (type == 2) {//施工
                setResult(3, intent);
            } else if (type == 3) {//服务
                setResult(4, intent);
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.textgray), ReItemDivider.Orientation.VERTICAL));
        singleReAdpt = new SingleReAdpt<ExecutionListResult.BodyBean.DataBean>(mContext,
                mList, R.layout.new_item_construction_layout) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, final ExecutionListResult.BodyBean.DataBean item) {

                AutoLinearLayout view = (AutoLinearLayout) holder.getView(R.id.layout);
                AutoLinearLayout layoutAddCar = (AutoLinearLayout) holder.getView(R.id.layoutAddCar);
                ImageView itemIcon = (ImageView) holder.getView(R.id.iv_construction_recycler_item_icon);
                TextView tvUnitType = (TextView) holder.getView(R.id.tv_unittype);
                ImageView imgAddCar = (ImageView) holder.getView(R.id.imgAddCar);
                imgAddCar.setImageResource(R.drawable.plus_add_red);
                TextView tvcategory = (TextView) holder.getView(R.id.tvCategoryName);
                // Shows the current filter value held in category, not a field of the item.
                tvcategory.setText("类别:" + category);
                TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                String unitType = "";
                // unitType is a one-based index into the unit list, so 3 reads the label at index
                // 2. A value of 0 leaves the suffix as a bare "/".
                if (item.getUnitType() != 0) {
                    unitType = APP.baseInfo.getBody().getUnitTypeList().get(item.getUnitType() - 1).getLabel();
                }

                // A customer price of 0 is shown as the unpriced text instead of an amount.
                if (item.getCusPrice() == 0) {
                    tvPrice.setText("未定价");
                } else {
                    tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(item.getCusPrice()));
                }
                tvUnitType.setText("/" + unitType);
                layoutAddCar.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A duplicate is detected three ways: the item's own flag, its id being
                        // among the caller's constructionIds, or an id match in addExecList.
                        if (item.isAddPlus() || constructionIds.contains(item.getId()) || isInAddList(item)) { //已添加
                            ToastUtils.show("已添加");
                        } else {
                            addExecList.add(item);
                            // The flag lives on this bean only. Beans from a later reload are new
                            // objects, so isInAddList is what still catches them.
                            item.setAddPlus(true);
                            SelfDimissDialogUtils.showDimissDialog(AddServicePlusAct.this, getSupportFragmentManager(), "添加成功");
                        }

                    }
                });

                // Picks the row icon by matching category against these labels. Any other value
                // sets no icon, so the row keeps whatever image it already had.
                switch (category) {
                    case "结构改造":
                        itemIcon.setImageResource(R.drawable.construction_icon_jg);
                        break;
                    case "泥土铺贴":
                        itemIcon.setImageResource(R.drawable.construction_icon_nt);
                        break;
                    case "天棚":
                        itemIcon.setImageResource(R.drawable.construction_icon_tp);
                        break;
                    case "墙面":
                        itemIcon.setImageResource(R.drawable.construction_icon_qm);
                        break;
                    case "木工":
                        itemIcon.setImageResource(R.drawable.construction_icon_mg);
                        break;
                    case "油漆工":
                        itemIcon.setImageResource(R.drawable.construction_icon_yq);
                        break;
                    case "泥瓦工":
                        itemIcon.setImageResource(R.drawable.construction_icon_nw);
                        break;
                    case "防水工程":
                        itemIcon.setImageResource(R.drawable.construction_icon_fs);
                        break;
                    case "管理费":
                        itemIcon.setImageResource(R.drawable.construction_icon_gl);
                        break;
                    case "水电及安装":
                        itemIcon.setImageResource(R.drawable.construction_icon_sd);
                        break;
                    case "其它":
                        itemIcon.setImageResource(R.drawable.construction_icon_ohter);
                        break;
                    default:
                        break;
                }

            }
        };
        recycler.setAdapter(singleReAdpt);
        // The first load runs while refreshType is still 1, so page 1 is appended to the empty
        // list.
        getExecutionResult(refreshType);

        // Loading more happens only on an explicit pull-up, not when a fling reaches the end of
        // the list.
        refresh.setEnableAutoLoadmore(false);//是否启用列表惯性滑动到底部时自动加载更多

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshType = 1;
                // For example, with page 2 shown, pulling up requests page 3 and appends it to the
                // list.
                pagerNum = pagerNum + 1;
                getExecutionResult(refreshType);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Pull-to-refresh restarts at page 1 and replaces the list.
                getAgainResult();
            }
        });
    }

    private void getExecutionResult(int refreshType) {
        // No request is sent when there is no account or the activity is finishing.
        if (APP.accountResult != null) {
            if (!isFinishing()) {
                presenter.getServiceList(APP.accountResult.getBody().getData().getStore().getId(), pagerNum, sortType, category, beginPriceCustom, endPriceCustom, name, type);
            }
        }

    }

    private boolean isInAddList(ExecutionListResult.BodyBean.DataBean item) {
        for (ExecutionListResult.BodyBean.DataBean added : addExecList) {
            // Comparing through String.valueOf matches ids whatever their type; two null ids both
            // become "null" and match.
            if (String.valueOf(added.getId()).equals(String.valueOf(item.getId()))) {
                return true;
            }
        }
        return false;
    }

    private void getAgainResult() {
        // Every new query starts by setting replace mode and page 1.
        refreshType = 0;
        pagerNum = 1;
        getExecutionResult(refreshType);
    }

    @Override
    public void getServiceListSuccuss(ExecutionListResult result) {
        ExecutionListResult.BodyBean data = result.getBody();
        // For error codes "015" and "008" the refresh or load-more indicator is stopped early,
        // unless the activity is finishing. The result then goes through the same list handling
        // below.
        if (result.getErrorCode().equals("015") || result.getErrorCode().equals("008")) {
            if (isFinishing()) {
                return;
            }
            if (refreshType == 0) {
                if (refresh != null) {
                    refresh.finishRefresh();
                }
            } else {
                if (refresh != null) {
                    refresh.finishLoadmore();
                }
            }

        }

        // Replace mode swaps the whole list, while append mode adds the page to it. For example,
        // 10 rows followed by a 10-row page 2 gives 20 rows.
        if (refreshType == 0) {
            mList.clear();
            mList.addAll(data.getData());
            singleReAdpt.notifyDataSetChanged();
            if (refresh != null) {
                refresh.finishRefresh();
            }
        } else if (refreshType == 1) {
            mList.addAll(data.getData());
            singleReAdpt.notifyDataSetChanged();
            if (refresh != null) {
                refresh.finishLoadmore();
            }
        }
        // The empty-state image shows only when the list ends up with no rows.
        if (mList.size() == 0) {
            imgNoRecord.setVisibility(View.VISIBLE);
        } else {
            imgNoRecord.setVisibility(View.GONE);
        }
    }

    @Override
    public void getServiceListFail(String errorCode) {
        if (refreshType == 0) {
            if (refresh != null) {
                refresh.finishRefresh();
            }
        } else {
            // A failed load more steps the page back so the next pull asks for the same page
            // again. For example, a failed request for page 3 leaves pagerNum at 2, and the next
            // pull requests 3 again.
            if (pagerNum > 1) {
                pagerNum = pagerNum - 1;
            }
            if (refresh != null) {
                refresh.finishLoadmore();
            }
        }
        ToastUtils.show("加载失败");
    }

}
