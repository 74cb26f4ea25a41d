/*
 * Shows a paged list of packages for the logged-in account's store, colours each row and opens a
 * detail screen when a row is tapped. onCreate binds the views, shows the loading state and calls
 * init, which builds the adapter around mList and asks the presenter for the first page.
 * Pull-to-refresh and load-more both go back through getMatPlusResult using the shared fields
 * refreshType and pagerNum. The presenter's answer arrives in getPackageListSuccuss, which appends
 * the rows, stops the matching indicator and toggles the empty-state view. refreshType must be set
 * before each request, because the answer is matched to the gesture only through it.
 */
package app.yzb.com.yzb_billingking.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.bean.PackageListResult;
import app.yzb.com.yzb_billingking.presenter.PackageListPresenter;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.view.IPackageListView;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.base.library.net.CommonUrl;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PackageListAct extends MvpActivity<IPackageListView,PackageListPresenter> implements IPackageListView{

    @Override
    @NonNull
    public PackageListPresenter createPresenter() {
        return new PackageListPresenter(this);
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    protected void onToLogin() {

    }


    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.tv_title_left)
    TextView tvTitleLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.liean_title)
    AutoLinearLayout lieanTitle;

    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;  //刷新控件

    @Bind(R.id.imgNoRecord)
    View imgNoRecord; //无记录文字展示

    /**
     * Starts at 1, so the answer to the first load closes the load-more indicator rather than the
     * refresh one.
     */
    private int refreshType = 1; //0 下拉刷新，1 上拉加载

    /**
     * 1-based page asked for next; load-more raises it before the request and refresh resets it to
     * 1.
     */
    private int pagerNum = 1; //页数
    private SingleReAdpt<PackageListResult.BodyBean.DataBean> singleReAdpt; //适配器
    /**
     * The same list object the adapter reads. Rows are appended to it and it is cleared in place,
     * never replaced, so the adapter keeps seeing the current data.
     */
    private List<PackageListResult.BodyBean.DataBean> mList; //数据

    private Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before init, because init writes to tvTitle, recycler and refresh,
        // which stay null until ButterKnife fills them.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        mContext = this;
        // Loading is shown before init sends the first request; getPackageListSuccuss hides it
        // again.
        showLoading(this);
        init();
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.materials_plus_list_layout;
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

    /**
     * 初始化
     */
    private void init() {
        //标题设置
        tvTitle.setText("所有套餐");
        //设置recycler
        initRecycle();
    }

    /**
     * 设置recycler
     */
    private void initRecycle() {
        final LinearLayoutManager layoutMager = new LinearLayoutManager(mContext);
        layoutMager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutMager);
        mList = new ArrayList<>();
        // BindAdapterData below fills one row of this layout for each item of mList.
        singleReAdpt = new SingleReAdpt<PackageListResult.BodyBean.DataBean>(mContext, mList, R.layout.item_recycelr_materials_plus) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, PackageListResult.BodyBean.DataBean item) {
                AutoLinearLayout layout = (AutoLinearLayout) holder.getView(R.id.layoutText);
                TextView tvTitle = (TextView) holder.getView(R.id.tvPlusName);
                TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                ImageView img = (ImageView) holder.getView(R.id.imgPic);
                // Row backgrounds cycle through five colours by position. For example, position 7
                // gives 7 % 5 = 2, the cyan colour, and position 10 starts again at yellow.
                int yu = position % 5;
                switch (yu) {
                    case 0:
                        layout.setBackgroundColor(getResources().getColor(R.color.yellow));
                        break;
                    case 1:
                        layout.setBackgroundColor(getResources().getColor(R.color.green));
                        break;
                    case 2:
                        layout.setBackgroundColor(getResources().getColor(R.color.cyan));
                        break;
                    case 3:
                        layout.setBackgroundColor(getResources().getColor(R.color.grayBilling));
                        break;
                    case 4:
                        layout.setBackgroundColor(getResources().getColor(R.color.violet));
                        break;
                }

                //无图片时显示名称和单价，有图片时只显示图片
                if (item.getPicUrl() == null || item.getPicUrl().isEmpty()) {
                    layout.setVisibility(View.VISIBLE);
                    img.setVisibility(View.GONE);
                    tvTitle.setText(item.getName());
                    String unitType = "";             //套餐单位
                    // A unitType of 0, or missing base info, leaves the unit label empty.
                    if (item.getUnitType() != 0 && APP.baseInfo != null) {
                        // unitType is read as a 1-based index into the unit type list, so it is
                        // accepted when it is at most the list size. For example, unitType 3 with
                        // five entries reads the label at index 2.
                        if (item.getUnitType() < APP.baseInfo.getBody().getUnitTypeList().size() || item.getUnitType() == APP.baseInfo.getBody().getUnitTypeList().size()) {
                            unitType = APP.baseInfo.getBody().getUnitTypeList().get(item.getUnitType() - 1).getLabel();
                        }
                    }
                    // The price string is parsed to a double and formatted by
                    // PriceNumberFormatUtils, and the unit label is placed after a slash.
                    tvPrice.setText("套餐单价" + PriceNumberFormatUtils.getPrice(Double.valueOf(item.getPrice())) + "/" + unitType);
                } else {
                    layout.setVisibility(View.GONE);
                    img.setVisibility(View.VISIBLE);
                }
                // The image request runs for every row, including text-only rows where img is
                // hidden, and shows the default image while loading.
                Glide.with(PackageListAct.this.mContext)
                        .load(CommonUrl.IMGOSS + item.getPicUrl())
                        .placeholder(R.drawable.billing_default_img)
                        .into(img);
            }

        };

        //条目点击事件
        singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // The position is checked against the current list size, since getResultAgain can
                // empty mList while the old rows are still on screen.
                if (mList != null && position < mList.size()) {
                    // The tapped item is cast to Serializable and handed to BaseUtils under the
                    // key dataBean, with PackageDetailsAct as the target screen.
                    BaseUtils.with(mContext)
                             .put("dataBean",(Serializable) mList.get(position))
                             .into(PackageDetailsAct.class);
                }
            }
        });
        recycler.setAdapter(singleReAdpt);

        // First page request, sent with refreshType 1 and pagerNum 1 as set by the field
        // initialisers.
        getMatPlusResult();

        //设置刷新及加载更多动作
        refresh.setEnableAutoLoadmore(false);
        // Load-more runs only when the user pulls up, because auto load-more is off. The page is
        // raised first, so from page 1 the first pull asks for page 2.
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshType = 1;
                pagerNum++;
                getMatPlusResult();
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getResultAgain();
            }
        });
    }

    /**
     * 下拉刷新
     */
    private void getResultAgain() {
        // Marks the request as a refresh and restarts at page 1. The old rows are dropped before
        // the request, so the answer replaces them rather than extending them.
        refreshType = 0;
        pagerNum = 1;
        if (mList != null) {
            mList.clear();
        }
        getMatPlusResult();
    }

    /**
     * 获取当前页的套餐数据
     */
    private void getMatPlusResult() {
        // The request needs the store id from the login data; if the account, its data or its
        // store is missing, no request is sent.
        if (APP.accountResult != null && APP.accountResult.getBody().getData() != null && APP.accountResult.getBody().getData().getStore() != null) {
            // pagerNum is read at call time, so callers must update it before calling.
            presenter.getPackageList(APP.accountResult.getBody().getData().getStore().getId(), pagerNum);
        }
    }



    /**
     * Reached through the view binder's debouncing listener on the back button.
     */
    @OnClick(R.id.btn_left_back)
    public void onViewClicked() {
        finish();
    }

    //获得套餐列表数据
    @Override
    public void getPackageListSuccuss(PackageListResult result) {
        dissLoading();
        // An error code of 015 only ends the load-more indicator and leaves the list and the
        // empty-state view as they were.
        if (result.getErrorCode().equals("015")) {
            if (refresh != null) refresh.finishLoadmore();
            return;
        }
        // refreshType decides which indicator to stop: 0 ends the pull-down refresh and 1 ends the
        // load-more. refresh is null-checked because the binder's unbind sets it to null.
        if (refreshType == 0) {
            if (refresh != null) refresh.finishRefresh();
        } else if (refreshType == 1) {
            if (refresh != null) refresh.finishLoadmore();
        }
        //添加数据
        mList.addAll(result.getBody().getData());
        singleReAdpt.notifyDataSetChanged();
        // The empty-state view shows only when no rows are held after this append, for example
        // after a refresh whose first page has no data.
        if (mList.size() == 0) {
            imgNoRecord.setVisibility(View.VISIBLE);
        } else {
            imgNoRecord.setVisibility(View.GONE);
        }
    }

    @Override
    public void getPackageListFail(String errorCode) {

    }
}
