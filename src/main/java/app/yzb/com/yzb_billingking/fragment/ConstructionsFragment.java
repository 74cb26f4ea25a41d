/*
 * Shows a paged list of construction service items with a text search, a category filter in a
 * drop-down popup, pull-to-refresh, pull-up paging and an add-to-cart action on each row. Every
 * query goes through presenter.getConstructionData with the current pageNo, sortType, category,
 * price bounds, searchContent and requestType. The result returns in getDataSuccus, which replaces
 * the list when requestType is 1 and appends to it when it is 2. Those fields are the shared query
 * state: each caller sets them before sending, and a new search or filter resets pageNo to 1. The
 * filter keeps screenPosition, the choice flags of serviceCategoryListBeans and the category
 * string in step.
 */
package app.yzb.com.yzb_billingking.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import app.yzb.com.yzb_billingking.bean.Active;
import app.yzb.com.yzb_billingking.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.bean.ExecutionListResult;
import app.yzb.com.yzb_billingking.fragment.presenter.ConstructionsFragmentPresenter;
import app.yzb.com.yzb_billingking.fragment.view.ConstructionsFragmentView;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.SelfDimissDialogUtils;
import app.yzb.com.yzb_billingking.utils.SoftKeyboardUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs as an activity: it extends MvpActivity and leaves the screen with finish(). The presenter
 * reports results back through the ConstructionsFragmentView methods below.
 */
public class ConstructionsFragment extends MvpActivity<ConstructionsFragmentView, ConstructionsFragmentPresenter>implements ConstructionsFragmentView{
    @Bind(R.id.imgCance)
    ImageView imgCance;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    @Bind(R.id.imgNoRecord)
    TextView imgNoRecord;
    private SingleReAdpt singleReAdpt;
    /**
     * Page to request next; 1 is the first page, and each pull-up adds one before sending.
     */
    private int pageNo = 1;
    /**
     * Nothing in this class changes this value, so every request here sends "4".
     */
    private String sortType = "4";
    /**
     * Filter sent with each request: empty means no filter; otherwise it is the one-based position
     * of the chosen category cell as text, e.g. the third cell gives "3".
     */
    private String category = "";
    private String beginPriceCustom = "";
    private String endPriceCustom = "";
    private String searchContent = "";
    /**
     * 1 makes getDataSuccus replace the shown list, 2 makes it append; the presenter passes the
     * value back with the result.
     */
    private int requestType = 1;
    /**
     * Backing list handed to singleReAdpt, so it is changed in place and followed by
     * notifyDataSetChanged rather than being replaced.
     */
    private List<ExecutionListResult.BodyBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Index in serviceCategoryListBeans of the highlighted filter cell, or -1 when none is
     * highlighted.
     */
    private int screenPosition = -1;
    private PopupWindow popupWindow;
    private RecyclerView recyclerViewKind;
    private SingleReAdpt screenAdapter;
    private List<BaseResultInfo.BodyBean.ServiceCategoryListBean> serviceCategoryListBeans = new ArrayList<>();
    private TextView constructionScreenClear;
    private TextView constructionScreenConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initRecycler and initSearch, since both use the bound views;
        // the first page is then requested with empty filters.
        ButterKnife.bind(this);
        initRecycler();
        presenter.getConstructionData(pageNo, sortType, category, beginPriceCustom, endPriceCustom, searchContent, requestType);
        initSearch();
        // The category choice flags are cleared so the filter grid starts with no cell
        // highlighted; without baseInfo the list stays empty.
        if (APP.baseInfo != null){
            serviceCategoryListBeans = APP.baseInfo.getBody().getServiceCategoryList();
            for (BaseResultInfo.BodyBean.ServiceCategoryListBean bean : serviceCategoryListBeans) {
                bean.setChoice(false);
            }
        }
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_constructions;
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public boolean isRegisterEventBus() {
        return false;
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
    public ConstructionsFragmentPresenter createPresenter() {
        return new ConstructionsFragmentPresenter(this);
    }

    @Override
    public void getDataSuccus(ExecutionListResult executionListResult, int requestType) {

        // For error codes 015 or 008 the refresh or load-more indicator is stopped here, and a
        // toast is also shown for a page load. The result is then still processed below.
        if (executionListResult.getErrorCode().equals("015")||executionListResult.getErrorCode().equals("008")){
            if (requestType == 1){
                if (refresh != null){
                    refresh.finishRefresh();
                }
            }else{
                if (refresh != null){
                    ToastUtils.show("暂无更多数据..");
                    refresh.finishLoadmore();
                }
            }
        }
        // Replace mode, e.g. after a new search the list holds only page 1 of the new results.
        if (requestType == 1){
            dataBeanList.clear();
            dataBeanList.addAll(executionListResult.getBody().getData());
            singleReAdpt.notifyDataSetChanged();
            if (refresh != null){
                refresh.finishRefresh();
            }
        }else if (requestType == 2){
            dataBeanList.addAll(executionListResult.getBody().getData());
            singleReAdpt.notifyDataSetChanged();
            if (refresh != null){
                refresh.finishLoadmore();
            }
        }
        // The empty-record view follows the size of the combined list, in either mode.
        if (dataBeanList.size() == 0){
            imgNoRecord.setVisibility(View.VISIBLE);
        }else{
            imgNoRecord.setVisibility(View.GONE);
        }
    }

    @Override
    public void addShopCardSuccuss(Active active) {
        // Only code 000 counts as success: it shows a self-dismissing dialog and posts an
        // EventCenter with code 17 on the default EventBus. Any other code shows the server's
        // message.
        if (active.getErrorCode().equals("000")){
            SelfDimissDialogUtils.showDimissDialog(this, getSupportFragmentManager(), "加入购物车成功");
            EventBus.getDefault().post(new EventCenter<>(17));
        }else{
            ToastUtils.show(active.getMsg());
        }
    }

    @Override
    public void addShopCArdFail(String msg) {
        ToastUtils.show(msg);
    }

    private void initRecycler() {

        // Vertical list with a gray divider between rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(new ReItemDivider(this, getResources().getColor(R.color.textgray), ReItemDivider.Orientation.VERTICAL));
        // Fills each row with name, category label, price with unit, an icon chosen by category
        // label, and an add-to-cart handler.
        singleReAdpt = new SingleReAdpt<ExecutionListResult.BodyBean.DataBean>(this, dataBeanList, R.layout.new_item_construction_layout) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, final ExecutionListResult.BodyBean.DataBean item) {
                final AutoLinearLayout layoutAddCar = (AutoLinearLayout) holder.getView(R.id.layoutAddCar);
                ImageView itemIcon = (ImageView)holder.getView(R.id.iv_construction_recycler_item_icon);
                TextView tvName = (TextView) holder.getView(R.id.tvName);
                TextView tvUnitType = (TextView)holder.getView(R.id.tv_unittype);
                tvName.setText(item.getName());
                String category = "";
                // Item category is one-based into the service category list: category 2 reads the
                // entry at index 1. A value of 0, or an index past the list end, leaves the label
                // empty.
                if (item.getCategory()!=0 && APP.baseInfo != null){
                    if ((item.getCategory()-1) < APP.baseInfo.getBody().getServiceCategoryList().size()){
                        category  = APP.baseInfo.getBody().getServiceCategoryList().get(item.getCategory()-1).getLabel();
                    }
                }
                TextView tvcategory = (TextView) holder.getView(R.id.tvCategoryName);
                tvcategory.setText("类别:" + category);
                TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                String unitType = "";
                // Unit type uses the same one-based lookup, with 0 meaning no unit and an empty
                // label.
                if (item.getUnitType()!=0 && APP.baseInfo != null){
                    unitType = APP.baseInfo.getBody().getUnitTypeList().get(item.getUnitType() - 1).getLabel();
                }
                // A zero price shows a fixed label instead of a formatted amount.
                if (item.getCusPrice() == 0){
                    tvPrice.setText("未定价");
                }else{
                    tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(item.getCusPrice()));
                }
                tvUnitType.setText("/" + unitType);
                // The listener is set again on every bind and captures this item, so a tap on a
                // reused row adds the row's current item. It sends id, intro and unit type as
                // text.
                layoutAddCar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.addShoppingCar(item.getId(),item.getIntro(),""+item.getUnitType());
                    }
                });

                // The icon is picked by matching the label text. A label that matches no case,
                // including the empty one, leaves the image the view already shows.
                switch (category){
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
                }
            }
        };
        recycler.setAdapter(singleReAdpt);
        // Automatic load-more is off, so the next page loads only on an explicit pull-up.
        refresh.setEnableAutoLoadmore(false);

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load more: after page 1, pageNo becomes 2 and requestType 2, so the response is
                // appended.
                requestType = 2;
                pageNo++;
                presenter.getConstructionData(pageNo, sortType, category, beginPriceCustom, endPriceCustom, searchContent, requestType);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh goes back to page 1 in replace mode, keeping the current search
                // and filter.
                requestType = 1;
                pageNo = 1;
                presenter.getConstructionData(pageNo, sortType, category, beginPriceCustom, endPriceCustom, searchContent, requestType);
            }
        });
    }


    @Bind(R.id.edNameEx)
    EditText edNameEx;
    @Bind(R.id.bar_ll)
    AutoLinearLayout barLl;


    /**
     * The search field reruns the query on every edit and on the keyboard search action. Each
     * search restarts from page 1 in replace mode.
     */
    private void initSearch() {
        // The field starts unfocused with a hidden cursor; a tap or gaining focus shows the
        // cursor.
        edNameEx.clearFocus();
        edNameEx.setCursorVisible(false);
        edNameEx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edNameEx.setCursorVisible(true);
            }
        });
        //搜索栏的焦点监听
        edNameEx.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edNameEx.setCursorVisible(true);
                }
            }
        });
        //搜索栏的文本改变进行搜索
        edNameEx.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text shows the clear icon and makes the trimmed text the search term.
                if (s.toString().length() > 0) {
                    imgCance.setVisibility(View.VISIBLE);
                    //信息改变重新加载
                    searchContent = edNameEx.getText().toString().trim();
                } else {
                    // Empty text drops the search term, hides the clear icon and, if the soft
                    // keyboard is up, hides the cursor and the keyboard.
                    searchContent = "";
                    imgCance.setVisibility(View.GONE);
                    //判断是否有软键盘
                    if (SoftKeyboardUtils.softKeyboardStatus(ConstructionsFragment.this)) {
                        //判断光标是否显示
                        if (edNameEx.isCursorVisible()) {
                            //隐藏光标
                            edNameEx.setCursorVisible(false);
                        }
                        //隐藏软键盘
                        SoftKeyboardUtils.hideSoltKeyBord(ConstructionsFragment.this, edNameEx);
                    }
                }
                // Every edit, including clearing the field, restarts at page 1 in replace mode, so
                // each keystroke sends a request.
                pageNo = 1;
                requestType = 1;
                presenter.getConstructionData(pageNo, sortType, category, beginPriceCustom, endPriceCustom, searchContent, requestType);
            }
        });
        //键盘搜索监听
        edNameEx.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search runs for the send, search or done actions, or for an Enter key press on
                // key down.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event
                        .getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {

                    searchContent = edNameEx.getText().toString().trim();
                    pageNo = 1;
                    requestType = 1;
                    presenter.getConstructionData(pageNo, sortType, category, beginPriceCustom, endPriceCustom, searchContent, requestType);

                    if (SoftKeyboardUtils.softKeyboardStatus(ConstructionsFragment.this)) {
                        SoftKeyboardUtils.hideSoltKeyBord(ConstructionsFragment.this, edNameEx);
                    }
                }
                // Returns true for every action, so actions that matched none of the cases above
                // are consumed as well.
                return true;
            }
        });
    }

    private void initScreenRecycler() {

        // Three-column grid of category cells, with nested scrolling off inside the popup.
        NoSmoothGridLayoutManager gridLayoutManager = new NoSmoothGridLayoutManager(this,3);
        recyclerViewKind.setLayoutManager(gridLayoutManager);
        recyclerViewKind.setNestedScrollingEnabled(false);
        if (screenPosition != -1){
            serviceCategoryListBeans.get(screenPosition).setChoice(true);
        }
        screenAdapter = new SingleReAdpt<BaseResultInfo.BodyBean.ServiceCategoryListBean>(this,serviceCategoryListBeans,R.layout.item_popup_crash) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, BaseResultInfo.BodyBean.ServiceCategoryListBean item) {
                TextView tvName = (TextView) holder.getView(R.id.tvBrandName);
                tvName.setText(item.getLabel());
                // The highlighted cell gets the theme text color and the selected shape; every
                // other cell gets the plain shape and text color.
                if (item.isChoice()){
                    tvName.setTextColor(getResources().getColor(R.color.colorTheme));
                    tvName.setBackground(getResources().getDrawable(R.drawable.construction_screen_item_shape_select));
                }else{
                    tvName.setBackground(getResources().getDrawable(R.drawable.construction_screen_item_shape));
                    tvName.setTextColor(getResources().getColor(R.color.textColor));
                }
            }
        };
        recyclerViewKind.setAdapter(screenAdapter);
        screenAdapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Single choice: the old cell's flag is cleared before the new one is set, and
                // category becomes position plus one, e.g. the first cell gives "1". No request is
                // sent until confirm.
                if (screenPosition != -1){
                    serviceCategoryListBeans.get(screenPosition).setChoice(false);
                }
                serviceCategoryListBeans.get(position).setChoice(true);
                screenAdapter.notifyDataSetChanged();
                screenPosition = position;
                category = ""+(position+1);
            }
        });
    }

    @OnClick({R.id.construction_back, R.id.iv_construction_go_card, R.id.iv_construction_screen, R.id.tvCance, R.id.imgCance,R.id.tvBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Emptying the field also runs afterTextChanged, which clears the search and resets
            // paging before the call below.
            case R.id.imgCance:
                searchContent = "";
                edNameEx.setText("");
                presenter.getConstructionData(pageNo, sortType, category, beginPriceCustom, endPriceCustom, searchContent, requestType);
                break;
            case R.id.construction_back:
                finish();
                break;
            case R.id.iv_construction_go_card:
                // Posts an EventCenter with code 19 and then closes this screen.
                EventBus.getDefault().post(new EventCenter<>(19));
                finish();
                break;
            case R.id.iv_construction_screen:
                showPop();
                break;
            case R.id.tvCance:
                // Drops the category and price bounds, clears the highlight, closes the drawer and
                // reloads page 1 while keeping the search text.
                requestType = 1;
                pageNo = 1;
                category = "";
                beginPriceCustom = "";
                endPriceCustom = "";
                if (screenPosition != -1){
                    serviceCategoryListBeans.get(screenPosition).setChoice(false);
                    screenAdapter.notifyDataSetChanged();
                }
                constructionDrawer.closeDrawers();
                presenter.getConstructionData(pageNo, sortType, category, beginPriceCustom, endPriceCustom, searchContent, requestType);
                break;
            case R.id.tvBack:
                // Closes the drawer without changing the query or reloading.
                constructionDrawer.closeDrawers();
                break;
        }
    }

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

    private void showPop() {
        // The popup is built once, on the first tap. Its views are looked up before
        // initScreenRecycler and initScreenClick run, because both use recyclerViewKind and the
        // two buttons.
        if (popupWindow == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.new_construction_screen, null, false);
            popupWindow = new PopupWindow();
            popupWindow.setContentView(view);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            ColorDrawable colorDrawable = new ColorDrawable(0x4D000000);
            popupWindow.setBackgroundDrawable(colorDrawable);
            recyclerViewKind = (RecyclerView) view.findViewById(R.id.new_construction_screen_recycler);
            constructionScreenConfirm = (TextView) view.findViewById(R.id.construction_screen_confirm);
            constructionScreenClear = (TextView) view.findViewById(R.id.construction_screen_clear);
            // Tapping the close area dismisses the popup when it is showing.
            View popWindowclose = view.findViewById(R.id.view_close);
            popWindowclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });

            initScreenRecycler();
            initScreenClick();
        }

        // Each tap toggles the popup: a showing popup is dismissed, otherwise it drops down below
        // the search bar.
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
                // Clear acts only when a cell is highlighted: it drops category and the highlight,
                // and sends no request until confirm.
                if (screenPosition != -1){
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
                // Confirm reloads page 1 with the current category and search. The filter icon
                // shows the selected state only when category is non-empty, and then the popup
                // closes.
                pageNo = 1;
                requestType = 1;
                presenter.getConstructionData(pageNo, sortType, category, beginPriceCustom, endPriceCustom, searchContent, requestType);
                if (!TextUtils.isEmpty(category)){
                    ivConstructionScreen.setImageResource(R.drawable.icon_filter_select);
                }else{

                    ivConstructionScreen.setImageResource(R.drawable.icon_filter_black);
                }
                popupWindow.dismiss();
            }
        });
    }


}
