/*
 * Shows a material catalogue: a two-column product grid, a left drawer with an expandable category
 * tree and a right drawer with brand and category filter grids. Each search, sort, filter and
 * paging control writes its value into shared fields (searchContent, merchantId, sortType,
 * category, isOneSell, materialsType, pagerNum, requestType) and then calls
 * presenter.getMaterialInfo with all of them. The results come back through the
 * MaterialsFragmentView callbacks, which either replace or append to dataBeanList. The category
 * tree is built as a chain: the top-level classes load first, then one child list per class is
 * fetched strictly in index order, and the tree adapter is created only after the last child list
 * arrives. initData creates every recycler adapter before it sends its first requests, because the
 * success callbacks call notify on those adapters.
 */
package app.yzb.com.yzb_billingking.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.widget.QrCodeZing.activity.CaptureActivity;
import app.yzb.com.yzb_billingking.activity.MaterialsDetailsActivity;
import app.yzb.com.yzb_billingking.adapter.MyExpandableListAdapter;
import app.yzb.com.yzb_billingking.base.MvpFragment;
import app.yzb.com.yzb_billingking.bean.Active;
import app.yzb.com.yzb_billingking.bean.BannerResultBean;
import app.yzb.com.yzb_billingking.bean.DataBean;
import app.yzb.com.yzb_billingking.fragment.bean.MaterialClassifyBean;
import app.yzb.com.yzb_billingking.fragment.bean.MaterialClassifyChildBean;
import app.yzb.com.yzb_billingking.fragment.bean.MaterialsResultBean;
import app.yzb.com.yzb_billingking.fragment.presenter.MaterialsFragmentPresenter;
import app.yzb.com.yzb_billingking.fragment.view.MaterialsFragmentView;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CheckStringIsEmpty;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.SelfDimissDialogUtils;
import app.yzb.com.yzb_billingking.utils.SoftKeyboardUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.utils.FullyGridLayoutManager;
import app.yzb.com.yzb_billingking.widget.customView.NoSmoothGridLayoutManager;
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
import com.zhy.autolayout.AutoLinearLayout;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements MyExpandableListAdapter.OnGroupExpanded so that the tree adapter can report each
 * expansion, which onGroupExpanded uses to keep at most one group open.
 */
public class MaterialsFragment extends MvpFragment<MaterialsFragmentView, MaterialsFragmentPresenter> implements MaterialsFragmentView, MyExpandableListAdapter.OnGroupExpanded {

    public static HomeFragment newInstace() {
        return new HomeFragment();
    }

    @Bind(R.id.imgScreenCode)
    ImageView imgScreenCode;
    @Bind(R.id.etSearchContent)
    EditText etSearchContent;
    @Bind(R.id.imgCance)
    ImageView imgCance;
    @Bind(R.id.tvOk)
    TextView tvOk;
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
    @Bind(R.id.tvOneGood)
    TextView tvOneGood;
    @Bind(R.id.tvSreen)
    TextView tvSreen;
    @Bind(R.id.imgNoRecord)
    ImageView imgNoRecord;
    @Bind(R.id.tvNoRecord)
    TextView tvNoRecord;
    @Bind(R.id.material_fragment_recycler)
    RecyclerView materialFragmentRecycler;
    @Bind(R.id.material_fragment_refresh)
    SmartRefreshLayout materialFragmentRefresh;
    @Bind(R.id.material_fragment_drawer)
    DrawerLayout materialFragmentDrawer;
    @Bind(R.id.expandList)
    ExpandableListView expandableListView;
    @Bind(R.id.tvNameclassify)
    TextView tvNameclassify;
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvCance)
    TextView tvCance;
    @Bind(R.id.tvSysBrand)
    TextView tvSysBrand;
    @Bind(R.id.tvSelfGrand)
    TextView tvSelfGrand;
    /**
     * Selected node in the left tree; mChildPosition -1 means no child is chosen and the synthetic
     * "all" row at group 0 is active, and any other value always comes together with the group
     * that a child click stored.
     */
    private int mGroupPosition = 0;
    private int mChildPosition = -1;
    /**
     * Adapters for the right-drawer brand grid and category grid; their item clicks and the event
     * handler notify them after changing choice flags.
     */
    private SingleReAdpt adapterSysBrand;
    private SingleReAdpt adapterSysKindBrand;


    @Bind(R.id.recyclerBrand)
    RecyclerView recyclerBrand;
    /**
     * Backs the main product grid over dataBeanList, so every change to that list has to be
     * followed by a notify call on it.
     */
    private SingleReAdpt<DataBean> singleAdpter;
    /**
     * 1 makes getMaterialSuccuss replace the list, and load-more sets 0 so the next page is
     * appended; both this and pagerNum keep their last value, and every other request passes them
     * on unchanged.
     */
    private int requestType = 1;
    private int pagerNum = 1;
    private List<DataBean> dataBeanList = new ArrayList<>();
    /**
     * An empty string means that filter is off; merchantId holds the chosen brand id and category
     * the chosen category id.
     */
    private String searchContent = "";
    private String merchantId = "";
    /**
     * Set to "2" by the tvSysBrand toggle and to "3" by tvSelfGrand, and sent with every material
     * request.
     */
    private String materialsType = "2";
    /**
     * Starts at "4", which the new-goods tab restores; the price tab switches it between "3" and
     * "2".
     */
    private String sortType = "4";
    private String categoryA = "";
    private String category = "";
    /**
     * Either "1" or empty, flipped by tvOneGood.
     */
    private String isOneSell = "";
    private boolean isSelf = false;
    /**
     * Top-level classes and their child lists, kept in parallel: childLists.get(i) belongs to
     * classifyBeans.get(i).
     */
    private List<MaterialClassifyBean.BodyBean.DataBean> classifyBeans = new ArrayList<>();
    private List<List<MaterialClassifyChildBean.BodyBean.DataBean>> childLists = new ArrayList<>();

    private MyExpandableListAdapter myExpandableListAdapter;
    /**
     * Tree data: index 0 is a synthetic "all" row, so group g of the tree is classifyBeans.get(g -
     * 1). The other entries are the same objects as in classifyBeans, so choice flags and child
     * lists set on one are seen through the other.
     */
    private List<MaterialClassifyBean.BodyBean.DataBean> mList = new ArrayList<>();

    @Bind(R.id.recyclerViewKind)
    RecyclerView recyclerViewKind;


    /**
     * Contents of the right-drawer category grid. On the first load it holds the same objects as
     * classifyBeans, so a choice flag set here also shows in the tree until the grid is refilled.
     */
    private List<MaterialClassifyBean.BodyBean.DataBean> bannerKindBeans = new ArrayList<>();
    private List<BannerResultBean.BodyBean.DataBean> bannerResults = new ArrayList<>();
    /**
     * Index of the selected brand or kind in its grid, or -1 when none is selected; the index must
     * be reset whenever the backing list is replaced.
     */
    private int clickSysIndex = -1;
    private int clickSysKindIndex = -1;
    @Bind(R.id.layoutSysLayout)
    AutoLinearLayout layoutSysLayout;
    private int requestIndex = 0;
    private boolean pushthread = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Has to run before initSearchView, which sets listeners on etSearchContent.
        ButterKnife.bind(this, rootView);
        initSearchView();
        return rootView;
    }


    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_materials;
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {
        // Event code 2 carries a brand id. Every banner whose id matches is selected and triggers
        // its own material request. If nothing matches, merchantId keeps the new id but no request
        // is sent until some other control sends one.
        if (eventCenter.getEventCode() == 2) {
            merchantId = eventCenter.getEventData().toString();

            for (int i = 0; i < bannerResults.size(); i++) {
                if (merchantId.equals(bannerResults.get(i).getId())) {
                    // Clears the previous selection only when it is a different row, so selecting
                    // the same brand again keeps its flag set.
                    if (clickSysIndex != i && clickSysIndex != -1) {
                        bannerResults.get(clickSysIndex).setChoice(false);
                    }
                    clickSysIndex = i;
                    bannerResults.get(i).setChoice(true);
                    adapterSysBrand.notifyDataSetChanged();
                    tvCance.setVisibility(View.VISIBLE);
                    presenter.getMaterialInfo(pagerNum, searchContent, merchantId, sortType, category, isOneSell, materialsType, requestType);
                    // Narrows the category grid to the category of that brand and marks the screen
                    // button as active.
                    setKindBannerState(i);
                    setFilter();
                }
            }
        }

    }


    @Override
    protected void initData() {
        // The adapters are built first, because the three requests below finish in callbacks that
        // notify them.
        initRecycler();
        initScreen();
        initScreenKind();
        presenter.getMaterialInfo(pagerNum, searchContent, merchantId, sortType, category, isOneSell, materialsType, requestType);
        // "0" asks for the root level, and false sends the result to the tree-building path
        // instead of only refreshing the grid.
        presenter.getMeaterialAllClassify("0", false);
        // categoryA is still empty here, so the first brand list is not narrowed by category.
        presenter.getBannerData(categoryA);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    @NonNull
    public MaterialsFragmentPresenter createPresenter() {
        return new MaterialsFragmentPresenter(getActivity());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the view is destroyed; callbacks that come back later
        // would then find null fields.
        ButterKnife.unbind(this);
    }

    @Override
    public void getMaterialSuccuss(MaterialsResultBean materialsResultBean, int requestType) {
        // The old size is taken before the list changes so that an appended page can be announced
        // as one range; for example, 20 items plus a page of 10 gives notifyItemRangeInserted(20,
        // 10).
        int size = dataBeanList.size();
        // Only "000" changes the list and "015" only stops load-more with a toast; any other code
        // leaves the list as it is and does not finish a running refresh or load-more animation.
        if (materialsResultBean.getErrorCode().equals("000")) {
            // The parameter shadows the field, so this is the type the request was sent with, not
            // the type in use now.
            if (requestType == 1) {
                if (materialFragmentRefresh.isRefreshing()) {
                    materialFragmentRefresh.finishRefresh();
                }
                dataBeanList.clear();
                dataBeanList.addAll(materialsResultBean.getBody().getData());
                singleAdpter.notifyDataSetChanged();

            } else {
                if (materialFragmentRefresh.isLoading()) {
                    materialFragmentRefresh.finishLoadmore();
                }
                dataBeanList.addAll(materialsResultBean.getBody().getData());
                singleAdpter.notifyItemRangeInserted(size, dataBeanList.size() - size);
            }
        } else if (materialsResultBean.getErrorCode().equals("015")) {
            if (materialFragmentRefresh.isLoading()) {
                materialFragmentRefresh.finishLoadmore();
            }
            ToastUtils.show("暂无更多数据..");

        }
    }

    @Override
    public void getMtaterialClassifySuccuss(MaterialClassifyBean materialClassifyBean, boolean isScreen) {
        // With isScreen set, only the right-drawer category grid is refilled, and the method
        // returns before the tree chain can start again.
        if (isScreen) {
            if (bannerKindBeans != null && bannerKindBeans.size() > 0) {
                bannerKindBeans.clear();
            }
            //请求类目，设置侧滑分类
            bannerKindBeans.addAll(materialClassifyBean.getBody().getData());
            adapterSysKindBrand.notifyDataSetChanged();
            return;
        }

        // First load: fills both the tree source and the grid, then requests the children of index
        // 0. An empty top-level list makes get(0) throw.
        classifyBeans.addAll(materialClassifyBean.getBody().getData());
        bannerKindBeans.addAll(materialClassifyBean.getBody().getData());
        presenter.getMeaterialAllClassifyChild(classifyBeans.get(0).getId(), 0);
    }

    @Override
    public void getMtaterialClassifyChildSuccuss(MaterialClassifyChildBean materialClassifyBean, int index) {

        List<MaterialClassifyChildBean.BodyBean.DataBean> list = new ArrayList<>();
        list.addAll(materialClassifyBean.getBody().getData());
        // Inserting at index works only because each child request is sent after the one before it
        // has answered, so index always equals the current size.
        childLists.add(index, list);

        // Requests the next class in the chain; once the last index has arrived, the tree is built
        // with every child list in place.
        if (index + 1 < classifyBeans.size()) {
            presenter.getMeaterialAllClassifyChild(classifyBeans.get(index + 1).getId(), index + 1);
        } else {
            initExpandData();
        }
    }

    @Override
    public void getBrandScreenSuccuss(BannerResultBean bannerResultBean) {
        // Both brand sources, system and self-run, fill the same bannerResults list and grid, so
        // the last one to answer is what the grid shows.
        bannerResults.clear();
        bannerResults.addAll(bannerResultBean.getBody().getData());
        adapterSysBrand.notifyDataSetChanged();
    }

    @Override
    public void getSelfBannerSuccuss(BannerResultBean bannerResultBean) {

        bannerResults.clear();
        bannerResults.addAll(bannerResultBean.getBody().getData());
        adapterSysBrand.notifyDataSetChanged();

    }

    @Override
    public void addShopCardSuccuss(Active active) {
        if (active.getErrorCode().equals("000")) {
            // On "000" a confirmation dialog is shown and event code 17 is posted on the shared
            // EventBus; on any other code the server message is shown instead.
            SelfDimissDialogUtils.showDimissDialog(getContext(), getActivity().getSupportFragmentManager(), "加入购物车成功");
            EventBus.getDefault().post(new EventCenter(17));
        } else {
            ToastUtils.show(active.getMsg());
        }

    }

    @Override
    public void addShopCArdFail(String msg) {
        ToastUtils.show(msg);

    }

    /**
     * 初始化分类数据展开列表数据
     **/
    public void initExpandData() {

        // Attaches a copy of each child list to its class and adds the class to mList in the same
        // order, so tree group i + 1 matches classifyBeans index i after the insert below.
        for (int i = 0; i < classifyBeans.size(); ++i) {
            MaterialClassifyBean.BodyBean.DataBean dataBean = new MaterialClassifyBean.BodyBean.DataBean();
            dataBean = classifyBeans.get(i);
            List<MaterialClassifyChildBean.BodyBean.DataBean> collegeList = new ArrayList<>();
            collegeList.addAll(childLists.get(i));
            dataBean.setChildDatas(collegeList);
            mList.add(dataBean);
        }
        //在首位插入默认选中的全部分类项
        MaterialClassifyBean.BodyBean.DataBean dataBean = new MaterialClassifyBean.BodyBean.DataBean();
        dataBean.setChoice(true);
        mList.add(0, dataBean);


        // Removes the default expand arrow.
        expandableListView.setGroupIndicator(null);
        myExpandableListAdapter = new MyExpandableListAdapter(mList, getActivity());
        expandableListView.setAdapter(myExpandableListAdapter);

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The left-drawer button takes the name of the chosen child.
                tvAllKind.setText(mList.get(groupPosition).getChildDatas().get(childPosition).getName());

                mList.get(0).setChoice(false);
                // Clears the old child only if one was chosen and it is a different node, so
                // tapping the same child again leaves its flag set.
                if (mChildPosition != -1 && (mGroupPosition != groupPosition || mChildPosition != childPosition)) {
                    mList.get(mGroupPosition).getChildDatas().get(mChildPosition).setChoice(false);
                }
                mGroupPosition = groupPosition;
                mChildPosition = childPosition;
                materialFragmentDrawer.closeDrawers();
                mList.get(groupPosition).getChildDatas().get(childPosition).setChoice(true);

                myExpandableListAdapter.notifyDataSetChanged();

                // The child becomes category and its parent becomes categoryA, and any brand
                // filter is dropped. For group 2, child 1 that gives category =
                // mList[2].children[1].id.
                category = mList.get(groupPosition).getChildDatas().get(childPosition).getId();
                categoryA = mList.get(groupPosition).getId();
                merchantId = "";
                clickSysIndex = -1;

                presenter.getMaterialInfo(pagerNum, searchContent, merchantId, sortType, category, isOneSell, materialsType, requestType);
                // false reloads the right category grid under the chosen child, and the brand grid
                // for categoryA.
                clearFilter(false);

                // Returning true consumes the click.
                return true;
            }
        });

        //一级分类点击事件
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // Group 0 is the "all" row. mGroupPosition is non-zero only after a child click,
                // which also set mChildPosition, so the lookup there has a valid index.
                if (groupPosition == 0) {
                    if (mGroupPosition != 0) {
                        mList.get(mGroupPosition).getChildDatas().get(mChildPosition).setChoice(false);
                    }
                    mChildPosition = -1;
                    mGroupPosition = groupPosition;
                    materialFragmentDrawer.closeDrawers();
                    tvAllKind.setText(mList.get(0).getName());
                    mList.get(0).setChoice(true);

                    materialFragmentDrawer.closeDrawers();

                    myExpandableListAdapter.notifyDataSetChanged();
                    category = "";
                    categoryA = "";
                    merchantId = "";
                    presenter.getMaterialInfo(pagerNum, searchContent, merchantId, sortType, category, isOneSell, materialsType, requestType);
                    clearFilter(true);

                }
                // Returning false lets the list expand or collapse the group as it normally would,
                // including the "all" row.
                return false;
            }
        });

        // Expansions reported by the adapter now call onGroupExpanded, which collapses every other
        // group.
        myExpandableListAdapter.setOnGroupExPanded(this);

    }

    /**
     * Puts the screen button back to its idle icon and color, reloads the category grid (at the
     * root when isAll is set, otherwise under category) and reloads brands for categoryA.
     */
    private void clearFilter(boolean isAll) {
        Drawable drawable = getResources().getDrawable(R.drawable.shop_filter);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvSreen.setCompoundDrawables(null, null, drawable, null);
        tvSreen.setTextColor(getResources().getColor(R.color.textColor));
        if (isAll) {
            presenter.getMeaterialAllClassify("0", true);
        } else {
            presenter.getMeaterialAllClassify(category, true);
        }
        presenter.getBannerData(categoryA);

    }

    /**
     * Marks the screen button as filtering with the red icon and theme color; nothing else changes
     * and no request is sent.
     */
    private void setFilter() {
        Drawable drawable = getResources().getDrawable(R.drawable.shop_filter_red);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvSreen.setCompoundDrawables(null, null, drawable, null);//设置tvSreen 为筛选中
        tvSreen.setTextColor(getResources().getColor(R.color.colorTheme));
    }


    private void initScreen() {
        // Three-column brand grid; nested scrolling is off so that the grid scrolls along with its
        // drawer container instead of taking the gesture itself.
        NoSmoothGridLayoutManager gridLayoutManager = new NoSmoothGridLayoutManager(getActivity(), 3);
        recyclerBrand.setLayoutManager(gridLayoutManager);
        recyclerBrand.setNestedScrollingEnabled(false);
        adapterSysBrand = new SingleReAdpt<BannerResultBean.BodyBean.DataBean>(getActivity(), bannerResults, R.layout.item_popup_crash) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, BannerResultBean.BodyBean.DataBean item) {
                TextView tvName = (TextView) holder.getView(R.id.tvBrandName);
                tvName.setText(item.getBrandName());

                // The highlight color follows only the item's choice flag, so every selection
                // change must set flags and then notify.
                if (item.isChoice()) {
                    tvName.setTextColor(getActivity().getResources().getColor(R.color.colorTheme));
                } else {
                    tvName.setTextColor(getActivity().getResources().getColor(R.color.textColor));
                }
            }
        };
        recyclerBrand.setAdapter(adapterSysBrand);
        adapterSysBrand.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Tapping the brand that is already selected unselects it and clears merchantId,
                // and if no category is set either, all filters are reset. Tapping any other brand
                // moves the selection and the filter to it.
                if (clickSysIndex != position && clickSysIndex != -1) {
                    bannerResults.get(clickSysIndex).setChoice(false);
                }
                if (clickSysIndex == position) {
                    if (bannerResults.get(clickSysIndex).isChoice()) {
                        bannerResults.get(position).setChoice(false);
                        merchantId = "";
                        if (TextUtils.isEmpty(merchantId) && TextUtils.isEmpty(category)) {
                            clearFilter(true);
                            tvCance.setVisibility(View.GONE);
                        }

                    }
                } else {
                    merchantId = bannerResults.get(position).getId();
                    bannerResults.get(position).setChoice(true);
                    clickSysIndex = position;
                    setFilter();
                }
                adapterSysBrand.notifyDataSetChanged();

                // A selected brand with no top category narrows the category grid to that brand's
                // own category; in every other case the grid goes back to the root classes.
                if (bannerResults.get(position).isChoice() && TextUtils.isEmpty(categoryA)) {
                    setKindBannerState(position);
                    tvCance.setVisibility(View.VISIBLE);
                } else {
                    presenter.getMeaterialAllClassify("0", true);
                }
                materialFragmentDrawer.closeDrawers();
                // Always requests with the current fields, whichever branch ran above.
                presenter.getMaterialInfo(pagerNum, searchContent, merchantId, sortType, category, isOneSell, materialsType, requestType);

            }
        });
    }

    /**
     * 将分类列表设置为该品牌所属分类，并设为选中
     *
     * @param position 品牌在列表中的位置
     */
    private void setKindBannerState(int position) {
        // Replaces the whole category grid with one selected entry built from the brand's
        // categorya; if the brand has none, the grid is left as it is.
        MaterialClassifyBean.BodyBean.DataBean dataBean = new MaterialClassifyBean.BodyBean.DataBean();
        if (bannerResults.get(position).getCategorya() != null) {
            dataBean.setId(bannerResults.get(position).getCategorya().getId());
            dataBean.setName(bannerResults.get(position).getCategorya().getName());
            dataBean.setChoice(true);
            bannerKindBeans.clear();
            bannerKindBeans.add(dataBean);

            adapterSysKindBrand.notifyDataSetChanged();
        }


    }

    private void initScreenKind() {

        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(getActivity(), 3);
        recyclerViewKind.setLayoutManager(gridLayoutManager);
        recyclerViewKind.setNestedScrollingEnabled(false);
        adapterSysKindBrand = new SingleReAdpt<MaterialClassifyBean.BodyBean.DataBean>(getActivity(), bannerKindBeans, R.layout.item_popup_crash) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, MaterialClassifyBean.BodyBean.DataBean item) {

                TextView tvName = (TextView) holder.getView(R.id.tvBrandName);
                tvName.setText(item.getName());

                if (item.isChoice()) {
                    tvName.setTextColor(getActivity().getResources().getColor(R.color.colorTheme));
                } else {
                    tvName.setTextColor(getActivity().getResources().getColor(R.color.textColor));
                }


            }
        };
        recyclerViewKind.setAdapter(adapterSysKindBrand);
        adapterSysKindBrand.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // A second tap on the selected kind clears it and category; any other tap selects
                // the tapped kind and filters by its id.
                if (clickSysKindIndex == position && bannerKindBeans.get(clickSysKindIndex).isChoice()) {
                    bannerKindBeans.get(position).setChoice(false);
                    category = "";
                    if (TextUtils.isEmpty(merchantId) && TextUtils.isEmpty(category)) {
                        clearFilter(true);
                        tvCance.setVisibility(View.GONE);
                    }
                } else {
                    bannerKindBeans.get(position).setChoice(true);
                    clickSysKindIndex = position;
                    category = bannerKindBeans.get(position).getId();
                    tvCance.setVisibility(View.VISIBLE);
                }
                // The brand grid is reloaded for the new category below, so the old brand index no
                // longer points at the same row.
                clickSysIndex = -1;
                adapterSysKindBrand.notifyDataSetChanged();
                materialFragmentDrawer.closeDrawers();

                // Passes category here, while other brand reloads pass categoryA.
                presenter.getBannerData(category);

                presenter.getMaterialInfo(pagerNum, searchContent, merchantId, sortType, category, isOneSell, materialsType, requestType);
                setFilter();
            }
        });
    }

    /**
     * 搜索跟清空按钮监听
     */
    private void initSearchView() {

        //搜索监听
        etSearchContent.setCursorVisible(false);
        // The cursor stays hidden until the field is tapped or focused, so the field does not look
        // active when the page opens.
        etSearchContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearchContent.setCursorVisible(true);
            }
        });
        etSearchContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etSearchContent.setCursorVisible(true);
                }
            }
        });
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text resets to page 1 in replace mode, clears the grid at once and
                // sends a request on every keystroke.
                if (s.toString().length() > 0) {
                    imgCance.setVisibility(View.VISIBLE);
                    searchContent = etSearchContent.getText().toString().trim();
                    requestType = 1;
                    pagerNum = 1;
                    if (dataBeanList != null) {
                        dataBeanList.clear();
                        singleAdpter.notifyDataSetChanged();
                    }
                    presenter.getMaterialInfo(pagerNum, searchContent, merchantId, sortType, category, isOneSell, materialsType, requestType);
                } else {
                    // Clearing the text requests again with no search term and with the paging
                    // fields as they are, then hides the clear icon, the cursor and the keyboard.
                    searchContent = "";
                    presenter.getMaterialInfo(pagerNum, searchContent, merchantId, sortType, category, isOneSell, materialsType, requestType);
                    imgCance.setVisibility(View.GONE);
                    if (SoftKeyboardUtils.softKeyboardStatus(getActivity())) {
                        if (etSearchContent.isCursorVisible()) {
                            etSearchContent.setCursorVisible(false);
                        }
                        SoftKeyboardUtils.hideSoltKeyBord(getActivity(), etSearchContent);
                    }
                }
            }
        });

        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, search, done, or an Enter key-down on a hardware keyboard all run the
                // search.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    searchContent = etSearchContent.getText().toString().trim();
                    requestType = 1;
                    presenter.getMaterialInfo(pagerNum, searchContent, merchantId, sortType, category, isOneSell, materialsType, requestType);
                    if (SoftKeyboardUtils.softKeyboardStatus(getActivity())) {
                        SoftKeyboardUtils.hideSoltKeyBord(getActivity(), etSearchContent);
                    }
                }
                // Always returns true, so the editor never goes on to its default action, even for
                // keys that did not match.
                return true;
            }
        });

    }


    /**
     * Opens the QR scanner with fromType 1 only when camera permission has already been granted.
     * If the user has declined before, only a toast is shown; otherwise the permission is
     * requested with request code 10.
     */
    private void CodeMaterials() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.CAMERA)) {
                ToastUtils.show("未得到权限允许，请授权,否则将无法扫描二维码");
            } else {
                // No explanation needed, we can request the permission.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 10);
            }
        } else {
            // Permission has already been granted
            BaseUtils.with(this).put("fromType",1).into(CaptureActivity.class);
        }
    }

    @OnClick({R.id.imgBack, R.id.tvCance,R.id.imgScreenCode,R.id.imgCance,R.id.imgShoppingCart, R.id.tvAllKind, R.id.tvNewGood, R.id.tvPrice, R.id.tvOneGood, R.id.tvSreen,R.id.tvSysBrand,R.id.tvSelfGrand})
    public void onViewClicked(View view) {
        // All 12 bound click ids come through here, and ids with no case fall to default and do
        // nothing.
        switch (view.getId()) {
            case R.id.imgBack:
                materialFragmentDrawer.closeDrawers();
                break;
            case R.id.tvPrice:
                tvNewGood.setTextColor(getActivity().getResources().getColor(R.color.textColor));
                tvPrice.setTextColor(getActivity().getResources().getColor(R.color.colorTheme));
                // The price tab switches direction: "4" or "2" goes to "3" with an up arrow, and
                // "3" goes to "2" with a down arrow, so taps go 3, 2, 3, and so on.
                if (sortType.equals("4") || sortType.equals("2")) {
                    imgArrowDown.setImageResource(R.drawable.arrows_up);
                    sortType = "3";
                } else {
                    imgArrowDown.setImageResource(R.drawable.arrows_down);
                    sortType = "2";
                }
                presenter.getMaterialInfo(pagerNum, searchContent, merchantId, sortType, category, isOneSell, materialsType, requestType);
                break;
            case R.id.tvCance:
                // Clears the brand and category filters and unselects both grids. categoryA is
                // kept, so the brand list is reloaded under the current top category.
                merchantId = "";
                category = "";
                clearFilter(true);
                if (clickSysKindIndex != -1) {
                    bannerKindBeans.get(clickSysKindIndex).setChoice(false);
                    adapterSysKindBrand.notifyDataSetChanged();
                }
                if (clickSysIndex != -1) {
                    bannerResults.get(clickSysIndex).setChoice(false);
                    adapterSysBrand.notifyDataSetChanged();
                }
                clickSysIndex = -1;
                clickSysKindIndex = -1;
                presenter.getMaterialInfo(pagerNum, searchContent, merchantId, sortType, category, isOneSell, materialsType, requestType);
                materialFragmentDrawer.closeDrawers();
                break;

            case R.id.tvAllKind:
                materialFragmentDrawer.openDrawer(Gravity.LEFT);
                // Re-expands the group whose child is selected, so the current choice is visible
                // when the drawer opens.
                if (mGroupPosition != 0) expandableListView.expandGroup(mGroupPosition);
                break;
            case R.id.tvNewGood:
                // Acts only when another sort is active, so a second tap sends no request.
                if (!sortType.equals("4")) {
                    tvNewGood.setTextColor(getActivity().getResources().getColor(R.color.colorTheme));
                    tvPrice.setTextColor(getActivity().getResources().getColor(R.color.textColor));
                    imgArrowDown.setImageResource(R.drawable.arrows_grey);
                    sortType = "4";
                    presenter.getMaterialInfo(pagerNum, searchContent, merchantId, sortType, category, isOneSell, materialsType, requestType);
                }
                break;
            case R.id.tvOneGood:
                // Switches the one-sell filter between "1" and empty and restyles the tab to
                // match.
                if (isOneSell.equals("1")) {
                    isOneSell = "";
                    tvOneGood.setTextColor(getActivity().getResources().getColor(R.color.textColor));
                    tvOneGood.setBackgroundResource(R.drawable.bk_gray_round);
                } else {
                    isOneSell = "1";
                    tvOneGood.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
                    tvOneGood.setBackgroundResource(R.drawable.bk_orange_round);
                }
                presenter.getMaterialInfo(pagerNum, searchContent, merchantId, sortType, category, isOneSell, materialsType, requestType);
                break;
            case R.id.tvSreen:
                materialFragmentDrawer.openDrawer(Gravity.RIGHT);
                break;
            case R.id.tvSysBrand:
                //切换为系统品牌，请求品牌数据
                if (isSelf) {
                    isSelf = false;
                    tvSysBrand.setBackgroundResource(R.drawable.shape_gray_bk);
                    tvSelfGrand.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                    presenter.getBannerData(categoryA);
                    materialsType = "2";
                    presenter.getMaterialInfo(pagerNum, searchContent, merchantId, sortType, category, isOneSell, materialsType, requestType);
                }
                materialFragmentDrawer.closeDrawers();
                break;
            case R.id.tvSelfGrand:
                //切换为自营品牌，请求自营商家数据
                if (!isSelf) {
                    isSelf = true;
                    tvSelfGrand.setBackgroundResource(R.drawable.shape_gray_bk);
                    tvSysBrand.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                    presenter.getSelfMerchant(categoryA);
                    materialsType = "3";
                    presenter.getMaterialInfo(pagerNum, searchContent, merchantId, sortType, category, isOneSell, materialsType, requestType);
                }
                materialFragmentDrawer.closeDrawers();
                break;

            case R.id.imgScreenCode:
                //扫二维码的功能
                CodeMaterials();
                break;
            default:
                break;
        }
    }


    private void initRecycler() {
        // Two-column product grid with dividers in both directions.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        materialFragmentRecycler.setLayoutManager(gridLayoutManager);
        materialFragmentRecycler.addItemDecoration(new ReItemDivider(getActivity(), getResources().getColor(R.color.textgray), ReItemDivider.Orientation.HORIZONTAL));
        materialFragmentRecycler.addItemDecoration(new ReItemDivider(getActivity(), getResources().getColor(R.color.textgray), ReItemDivider.Orientation.VERTICAL));
        singleAdpter = new SingleReAdpt<DataBean>(getActivity(), dataBeanList, R.layout.item_material_shopping) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, final DataBean item) {
                ImageView imgMain = (ImageView) holder.getView(R.id.imgMain);
                // The image URL is CommonUrl.IMGOSS plus the item's path; disk caching is off, and
                // the same default image is shown while loading and on error.
                Glide.with(getActivity()).load(CommonUrl.IMGOSS + item.getImageUrl()).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.default_materials_img).error(R.drawable.default_materials_img).into(imgMain);

                TextView tvName = (TextView) holder.getView(R.id.tvMaterName);
                tvName.setText(item.getName());

                TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);

                TextView tvBrand = (TextView) holder.getView(R.id.tvBrand);
                tvBrand.setText("品牌：" + item.getMerchantBrandName());

                ImageView imgAddCart = (ImageView) holder.getView(R.id.imgAddCart);


                imgAddCart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the list at the position this holder was bound with, then passes
                        // id and type through checkIsEmpty before the cart request.
                        presenter.addShoppingCar(CheckStringIsEmpty.checkIsEmpty(dataBeanList.get(position).getId()), CheckStringIsEmpty.checkIsEmpty(dataBeanList.get(position).getType() + ""));
                    }
                });

                TextView price_show = (TextView) holder.getView(R.id.price_show);
                ImageView goods_img = (ImageView) holder.getView(R.id.goods_img);

                // Items with isOneSell 1 show the custom price as the sale price; all others show
                // the list price struck through as the market price.
                if (item.getIsOneSell() == 1) {
                    goods_img.setVisibility(View.VISIBLE);
                    price_show.setText("销售价");
                    // Recycled holders keep their paint flags, so the strike-through has to be
                    // cleared here, or a previous market-price binding would leave it on.
                    tvPrice.getPaint().setFlags(0);
                    tvPrice.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(item.getPriceCustom())));
                } else {
                    goods_img.setVisibility(View.GONE);
                    price_show.setText("市场价");
                    tvPrice.getPaint().setAntiAlias(true);//抗锯齿
                    tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    tvPrice.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(item.getPriceShow())));
                }

            }
        };
        materialFragmentRecycler.setAdapter(singleAdpter);
        singleAdpter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                //跳转材料详情，传入类型与数据
                BaseUtils.with(getActivity()).put("BrandType", dataBeanList.get(position).getType()).put("dataBean", (Serializable) dataBeanList.get(position)).into(MaterialsDetailsActivity.class);

            }
        });

        // Load-more runs only on an explicit pull-up, not automatically when the list reaches its
        // end.
        materialFragmentRefresh.setEnableAutoLoadmore(false);

        materialFragmentRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Next page in append mode; getMaterialSuccuss then adds the rows after the
                // current ones.
                requestType = 0;
                pagerNum++;
                presenter.getMaterialInfo(pagerNum, searchContent, merchantId, sortType, category, isOneSell, materialsType, requestType);
            }
        });
        materialFragmentRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 in replace mode; the success callback stops the refresh animation.
                requestType = 1;
                pagerNum = 1;
                presenter.getMaterialInfo(pagerNum, searchContent, merchantId, sortType, category, isOneSell, materialsType, requestType);
            }
        });

    }

    @Override
    public void onGroupExpanded(int groupPostion) {
        // Keeps the tree to a single expanded group.
        expandOnlyOne(groupPostion, expandableListView);
    }

    /**
     * Collapses every expanded group except postion and returns true only when every collapse it
     * tried returned true, so it also returns true when nothing needed collapsing. For example,
     * with groups 1 and 3 open and postion 3, only group 1 is collapsed.
     */
    public boolean expandOnlyOne(int postion, ExpandableListView expandableListView) {
        boolean result = true;
        int groupCount = expandableListView.getExpandableListAdapter().getGroupCount();
        for (int i = 0; i < groupCount; ++i) {
            if (i == postion) {
                continue;
            }
            if (expandableListView.isGroupExpanded(i)) {
                result &= expandableListView.collapseGroup(i);
            }
        }
        return result;
    }

}
