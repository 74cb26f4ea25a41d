/*
 * Shows a paged list of orders with tabs that filter by order status, and fetches data only when
 * the app holds an account result and the stored login flag is set. onResume, pull-to-refresh and
 * tab selection all go through getResultAgain, which restarts at page 1, while load-more moves to
 * the next page. Each path asks the presenter for one page with the current status filter. The
 * presenter answers through getOrderListSuccuss or getOrderListFail, which read the shared
 * refreshType and pageNum to decide whether to replace or append mList and which indicator to
 * close. Tapping a row opens OrderDetailsAct for that order.
 */
package app.yzb.com.yzb_billingking.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.ui.activity.OrderDetailsAct;
import app.yzb.com.yzb_billingking.ui.bean.OrderTitleBean;
import app.yzb.com.yzb_billingking.bean.getAllOrderListResult;
import app.yzb.com.yzb_billingking.presenter.MyOrderListPresenter;
import app.yzb.com.yzb_billingking.utils.CommentUtils;
import app.yzb.com.yzb_billingking.utils.DisposeDate;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.SharedUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.view.IMyOrderListView;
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

public class MyOrderListAct extends MvpActivity<IMyOrderListView, MyOrderListPresenter> implements IMyOrderListView {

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
    @Bind(R.id.tlTabTitle)
    TabLayout mTitles;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    @Bind(R.id.imgNoRecord)
    TextView imgNoRecord;

    private Context mContext;
    /**
     * Backing list shared with the adapter. It is created once and then only cleared and refilled
     * in place, so the adapter always sees the same instance.
     */
    private List<getAllOrderListResult.BodyBean.DataBean> mList;
    /**
     * One entry per tab, in tab order, whose choice flag follows the selected tab.
     */
    private List<OrderTitleBean> mListTitle;
    /**
     * One-based page to request next. getResultAgain resets it to 1, load-more increments it, and
     * a failed load-more rolls it back.
     */
    private int pageNum = 1;
    private SingleReAdpt<getAllOrderListResult.BodyBean.DataBean> adapter;
    /**
     * Read by both result callbacks to choose between replacing the list (0) and appending to it
     * (1). It is set just before each request.
     */
    private int refreshType = 1; // 0 代表下拉刷新  1 代表 上拉;
    private String phone = "";
    private String name = "";
    /**
     * Status filter sent with every request: empty for tab 0, otherwise the tab index as text,
     * e.g. the third tab sends "2".
     */
    private String orderStatus = "";
    /**
     * Index of the last accepted tab; a tab switch rejected during the lock snaps back to it.
     */
    private int prePos;
    /**
     * Set when a tab switch is accepted and cleared 800 ms later by a background thread.
     */
    private boolean isLoading; // 防止tab频繁切换

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());

        mContext = this;
        // The first fetch comes from onResume, which runs after onCreate, so the loading state is
        // shown here in advance.
        showLoading(MyOrderListAct.this);

        tvTitle.setText("所有订单");
        // Runs before initRecyclerView, so mList is still null at this point; getResultAgain
        // checks for that before clearing.
        initTitleRecycler();
        initRecyclerView();

    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.act_my_order;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    public void initBefore(Bundle savedInstanceState) {

    }

    @Override
    protected void onToLogin() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.btn_left_back)
    public void onViewClicked() {
        finish();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Load-more fires only on an explicit pull, not automatically when the list reaches its
        // end.
        refresh.setEnableAutoLoadmore(false);
        mList = new ArrayList<>();
        adapter = new SingleReAdpt<getAllOrderListResult.BodyBean.DataBean>(mContext, mList, R.layout.item_order_recyclerview) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, getAllOrderListResult.BodyBean.DataBean item) {
                TextView cancelOrderView = holder.getView(R.id.tvCanceOrder);
                TextView orderListView = holder.getView(R.id.tvOrderList);
                TextView tvOrderNum = holder.getView(R.id.tvOrderNum);

                tvOrderNum.setText(item.getOrderNo());
                TextView tvOrderType = holder.getView(R.id.tv_type);


                // tvOrderNum is overwritten with a type label for order types 1, 2 and 3, so the
                // order number set above stays visible only for other types.
                switch (item.getOrderType()) {
                    case 1:
                        tvOrderNum.setText("自由组合");
                        break;
                    case 2:
                        // Bundle orders show the bundle's name, or a fixed label when it has none.
                        if (item.getPlus().getName() == null) {
                            tvOrderNum.setText("套餐开单");
                        } else {
                            tvOrderNum.setText(item.getPlus().getName());

                        }
                        break;
                    case 3:
                        tvOrderNum.setText("自由开单");
                        break;

                }

                // allOrderType serves as both the tab titles and the status labels, indexed by
                // orderStatus. For example, status 2 shows allOrderType[2], and a status outside
                // the array leaves the label blank.
                try {
                    tvOrderType.setText(CommentUtils.allOrderType[item.getOrderStatus()]);
                } catch (Exception e) {
                    tvOrderType.setText("");
                }
                int headImg = R.drawable.header_image_woman;
                ImageView imgHead = holder.getView(R.id.imgHead);
                TextView tvName = holder.getView(R.id.tvName);
                TextView tvPhone = holder.getView(R.id.tvPhone);
                TextView tvSex = holder.getView(R.id.tvSex);
                // A sex of 0 shows a fixed "secret" label. Any other value is a one-based index
                // into the app's sex list, so sex 2 reads entry 1. Sex 1 selects the male
                // placeholder avatar and every other value the female one.
                if (item.getHouse() != null && item.getHouse().getCustom() != null
                        && item.getHouse().getCustom().getSex() != 0) {
                    tvSex.setText("性别：" + APP.baseInfo.getBody().getSexList().get(item.getHouse().getCustom().getSex() - 1).getLabel());
                    if (item.getHouse().getCustom().getSex() == 1)
                        headImg = R.drawable.header_image_man;
                    else
                        headImg = R.drawable.header_image_woman;
                } else {
                    tvSex.setText("性别：保密");
                }


                if (item.getHouse() != null && item.getHouse().getCustom() != null) {
                    // The avatar URL is the OSS image base plus the customer's headUrl, and the
                    // sex-based drawable shows until the image loads.
                    Glide.with(mContext)
                            .load(CommonUrl.IMGOSS + item.getHouse().getCustom().getHeadUrl())
                            .placeholder(headImg)
                            .dontAnimate()
                            .into(imgHead);
                    tvName.setText("姓名：" + item.getHouse().getCustom().getRealName());
                    tvPhone.setText("电话：" + item.getHouse().getCustom().getMobile());
                } else {
                    tvName.setText("姓名：");
                    tvPhone.setText("电话：");

                }

                TextView tvArea = holder.getView(R.id.tvArea);
                TextView tvRoom = holder.getView(R.id.tvRoom);
                TextView tvPlot = holder.getView(R.id.tvPlot);


                if (item.getHouse() != null) {
                    tvArea.setText("面积：" + PriceNumberFormatUtils.getPrice(item.getHouse().getSpace()) + "㎡");
                    tvRoom.setText("房间号：" + item.getHouse().getRoomNo());

                    if (item.getHouse().getPlot() != null) {
                        tvPlot.setText("小区：" + item.getHouse().getPlot().getName());
                    } else {
                        tvPlot.setText("小区：");
                    }

                } else {
                    tvArea.setText("面积：0.00㎡");
                    tvRoom.setText("房间号：");
                    tvPlot.setText("小区：");

                }

                TextView tvMoney = holder.getView(R.id.money);

                tvMoney.setText("订单金额："+"￥" + PriceNumberFormatUtils.getPrice(item.getPayMoney()));

                TextView tvDate = holder.getView(R.id.tvData);
                tvDate.setText(DisposeDate.getDate(item.getCreateDate()));
            }
        };
        recyclerView.setAdapter(adapter);
        // Passes the whole order to OrderDetailsAct as the "data" extra. When the user comes back,
        // onResume reloads the list from page 1.
        adapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                Intent intent = new Intent(getActivity(), OrderDetailsAct.class);
                // The cast succeeds only if DataBean implements Serializable.
                intent.putExtra("data", (Serializable) mList.get(position));
                startActivityForResult(intent, 999);


            }

        });


        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // Login state comes from the "loginType" preferences. When it is false, the
                // indicator is closed and no page is requested.
                SharedUtils.init(mContext, "loginType");
                boolean isLogin = SharedUtils.getBoolean("isLogin");

                if (!isLogin) {
                    refresh.finishLoadmore();
                    return;
                }


                refreshType = 1;
                // The page number is raised before the request; getOrderListFail lowers it again
                // on failure, so the next pull asks for the same page.
                pageNum++;
                getOrderResult();

            }

        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                SharedUtils.init(mContext, "loginType");
                boolean isLogin = SharedUtils.getBoolean("isLogin");

                if (!isLogin) {
                    refresh.finishRefresh();
                    return;
                }
                getResultAgain();
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, including the first one after onCreate and each
        // return from the details screen. Unlike the other paths, it does not check the login flag
        // first.
        getResultAgain();


    }

    @Override
    @NonNull
    public MyOrderListPresenter createPresenter() {
        return new MyOrderListPresenter(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initTitleRecycler() {
        mListTitle = new ArrayList<>();
        mTitles.setOnTabSelectedListener(tabSelectedListener);
        mTitles.setTabMode(TabLayout.MODE_FIXED);
        // Each entry of allOrderType becomes one tab, tagged with its index. The tab position
        // later becomes the status filter, so tab order must match the status codes.
        for (int i = 0; i < CommentUtils.allOrderType.length; i++) {
            OrderTitleBean orderTitleBean = new OrderTitleBean();
            orderTitleBean.setTitle(CommentUtils.allOrderType[i]);
            mTitles.addTab(mTitles.newTab().setText(CommentUtils.allOrderType[i].toUpperCase()).setTag(i));
            if (i == 0) orderTitleBean.setChoice(true);
            else orderTitleBean.setChoice(false);

            mListTitle.add(orderTitleBean);

        }

    }


    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // During the 800 ms lock, a new selection is undone by selecting the previous tab
            // again. That fires onTabSelected for prePos, finds it already selected, and returns
            // without recursing.
            if (!isLoading) {
                showLoading(MyOrderListAct.this);
            } else {
                if (!mTitles.getTabAt(prePos).isSelected())
                    mTitles.getTabAt(prePos).select();
                return;
            }
            isLoading = true;
            // The thread only clears the flag after sleeping; it touches no views.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        sleep(800);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    isLoading = false;
                }
            }.start();
            // The position comes from the TabLayout, not from the tab's tag, and becomes the new
            // fallback for rejected switches.
            prePos = mTitles.getSelectedTabPosition();
            for (int i = 0; i < mListTitle.size(); i++) {
                if (prePos == i) mListTitle.get(i).setChoice(true);
                else mListTitle.get(i).setChoice(false);
            }

            if (prePos == 0) {
                orderStatus = "";
            } else {
                orderStatus = (prePos) + "";
            }


            SharedUtils.init(mContext, "loginType");
            boolean isLogin = SharedUtils.getBoolean("isLogin");

            // When signed out, only the loading state is dismissed, and the list keeps its
            // previous rows even though the filter changed.
            if (isLogin) {
                getResultAgain();
            } else {
                dissLoading();
            }


        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            Log.e("", "");
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Empties the visible list at once, so rows from the previous filter or page do not stay on
     * screen while the new request runs. The null check covers calls made before initRecyclerView
     * creates mList.
     */
    private void getResultAgain() {
        refreshType = 0;
        pageNum = 1;
        if (mList != null) {
            mList.clear();
            adapter.notifyDataSetChanged();
        }
        getOrderResult();
    }

    private void getOrderResult() {
        // No request is sent while APP.accountResult is null.
        if (APP.accountResult != null) {
            presenter.getMyOrderListInfo(pageNum, orderStatus);
        }
    }

    @Override
    public void getOrderListSuccuss(getAllOrderListResult codeResult) {
        dissLoading();

        // An error code of "015" only closes the load-more indicator; the list, page number and
        // empty view stay as they were.
        if (codeResult != null && "015".equals(codeResult.getErrorCode())) {
            refresh.finishLoadmore();
        } else if (codeResult != null && codeResult.getBody() != null && codeResult.getBody().getData() != null
                ) {
            getAllOrderListResult.BodyBean data = codeResult.getBody();
            // Refresh replaces mList with the returned page, load-more appends it. Each finishes
            // its own indicator.
            if (refreshType == 0) {
                mList.clear();
                mList.addAll(data.getData());
                refresh.finishRefresh();
                adapter.notifyDataSetChanged();
            } else if (refreshType == 1) {
                mList.addAll(data.getData());
                refresh.finishLoadmore();
                adapter.notifyDataSetChanged();
            }


            // The empty view depends on the whole list, so a load-more that returns no rows keeps
            // the earlier rows shown.
            if (mList.size() == 0) {
                imgNoRecord.setVisibility(View.VISIBLE);
            } else {
                imgNoRecord.setVisibility(View.GONE);
            }


        }
    }

    @Override
    public void getOrderListFail(String msg) {
        dissLoading();
        // Undoes the page bump of a failed load-more without going below 1. For example, a failure
        // on page 3 sets pageNum back to 2, and the next pull asks for page 3 again.
        if (refreshType == 1) {
            if (pageNum > 1) pageNum--;
            refresh.finishLoadmore();
        } else {
            refresh.finishRefresh();
        }
    }


}
