/*
 * Shows the store's orders as a paged list, filtered by order-status tabs, with pull-to-refresh
 * and pull-up loading. Tab selection, pull-to-refresh and onResume all go through getResultAgain,
 * which resets to page 1 and clears the list; load-more increments pageNum and calls
 * getOrderResult directly. getOrderResult signs the request parameters and fetches 20 orders per
 * page for the logged-in worker. Its callback replaces or appends to mList depending on
 * refreshType. pageNum, refreshType and orderStatus are shared state read by that callback, so
 * they must be set before each request starts. Tapping an order opens a detail screen chosen by
 * its order type.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.U;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.bean.OrderTitleBean;
import app.yzb.com.yzb_billingking.ui.bean.getAllOrderListResult;
import app.yzb.com.yzb_billingking.utils.CheckIsLogin;
import app.yzb.com.yzb_billingking.utils.CommentUtils;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.DisposeDate;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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

public class AllOrderAct extends BaseActivity {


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
    @Bind(R.id.imgNoRecord)
    ImageView imgNoRecord;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Passed to the adapter and afterwards only cleared or added to, never reassigned. Each change
     * is followed by notifyDataSetChanged.
     */
    private List<getAllOrderListResult.DataBean> mList;
    private SingleReAdpt<getAllOrderListResult.DataBean> adapter;

    /**
     * The 1-based page requested next. Load-more increments it and a failed load-more decrements
     * it again: a failed request for page 3 leaves it at 2, so the next pull asks for page 3
     * again.
     */
    private int pageNum = 1;
    /**
     * 0 means the response replaces mList and ends a refresh; 1 means it is appended and ends a
     * load-more.
     */
    private int refreshType = 1;
    private String phone = "";
    private String name = "";
    /**
     * Status filter sent with every request. It is empty for the first tab and otherwise holds the
     * tab index as text.
     */
    private String orderStatus = "";
    /**
     * One entry per tab. Its choice flags are kept in step with the selected tab.
     */
    private List<OrderTitleBean> mListTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding looks up every annotated view in
        // it.
        setContentView(R.layout.all_order_layout_act);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        // This dialog stays up until the first response or error dismisses it. While it is
        // showing, the tab listener rejects selections.
        LoadingDialog.init(mContext);
        LoadingDialog.show();
        init();
        initTitle();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void init() {
        initTitleRecycler();//初始化分类标题
        initRecyclerView();//初始化主内容
    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void initTitle() {
        tvTitle.setText("所有订单");
    }

    @OnClick(R.id.btn_left_back)
    public void onViewClicked() {
        finish();
    }

    //初始化主内容
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The next page loads only when the user pulls up, not automatically when the end of the
        // list is reached.
        refresh.setEnableAutoLoadmore(false);
        mList = new ArrayList<getAllOrderListResult.DataBean>();
        adapter = new SingleReAdpt<getAllOrderListResult.DataBean>(this, mList, R.layout.item_order_recyclerview) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, getAllOrderListResult.DataBean item) {
                TextView tvCancelOrder = holder.getView(R.id.tvCanceOrder);

                TextView tvOrderList = holder.getView(R.id.tvOrderList);

                TextView tvOrderNum = holder.getView(R.id.tvOrderNum);//订单编号
                tvOrderNum.setText(item.getOrderNo());
                TextView tvOrderType = holder.getView(R.id.tv_type);
                // The header text depends on orderType. Types 1 and 3 show a fixed label. Type 2
                // shows getPlus().getName(), or a fixed label when that name is null. Any other
                // type keeps the order number set just above.
                switch (item.getOrderType()) {
                    case 1:
                        tvOrderNum.setText("自由组合");
                        break;
                    case 2:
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
                // The status label uses orderStatus as an index into the same array that named the
                // tabs. An index outside that array throws; the exception is caught and the label
                // is left empty.
                try {
                    tvOrderType.setText(CommentUtils.allOrderType[item.getOrderStatus()]);//订单状态
                } catch (Exception e) {
                    tvOrderType.setText("");
                }


                // Default placeholder. It is switched to the male image only when sex is 1.
                int headImg = R.drawable.header_image_woman;
                ImageView imgHead = holder.getView(R.id.imgHead);
                TextView tvName = holder.getView(R.id.tvName);//姓名
                TextView tvPhone = holder.getView(R.id.tvPhone);//电话
                TextView tvSex = holder.getView(R.id.tvSex);//性别
                // Sex 0, or a missing house or customer, shows the undisclosed label. Otherwise
                // sex is a 1-based index into the sex list, so sex 1 reads entry 0 and sex 2 reads
                // entry 1.
                if (item.getHouse() != null && item.getHouse().getCustom() != null &&
                        item.getHouse().getCustom().getSex() != 0) {

                    tvSex.setText("性别：" + APP.baseInfo.getSexList().get(item.getHouse().getCustom().getSex() - 1).getLabel());
                    if (item.getHouse().getCustom().getSex() == 1) {
                        headImg = R.drawable.header_image_man;
                    } else {
                        headImg = R.drawable.header_image_woman;
                    }
                } else {
                    tvSex.setText("性别：保密");
                }


                if (item.getHouse() != null && item.getHouse().getCustom() != null) {
                    // The avatar URL is the image host prefix plus the customer's headUrl. The
                    // sex-based placeholder is shown until the image loads, and dontAnimate turns
                    // off the load transition.
                    Glide.with(AllOrderAct.this)
                            .load(U.ImgOSS + item.getHouse().getCustom().getHeadUrl())
                            .placeholder(headImg)
                            .dontAnimate()
                            .into(imgHead);
                    tvName.setText("姓名："+item.getHouse().getCustom().getRealName());//姓名
                    tvPhone.setText("电话："+item.getHouse().getCustom().getMobile());
                } else {
                    tvName.setText("姓名：");//姓名
                    tvPhone.setText("电话：");

                }

                TextView tvArea = holder.getView(R.id.tvArea);//面积
                TextView tvRoom = holder.getView(R.id.tvRoom);//房号
                TextView tvPlot = holder.getView(R.id.tvPlot);//小区

                // When house data is missing, the fields fall back to empty labels and an area of
                // zero.
                if (item.getHouse() != null) {
                    tvArea.setText("面积："+PriceNumberFormatUtils.getPrice(item.getHouse().getSpace()) + "㎡");
                    tvRoom.setText("房间号：" + item.getHouse().getRoomNo());
                    if (item.getHouse().getPlot() != null) {
                        tvPlot.setText("小区：" + item.getHouse().getPlot().getName());
                    }else {
                        tvPlot.setText("小区：");
                    }
                } else {
                    tvArea.setText("面积：0.00㎡");
                    tvRoom.setText("房间号："  );
                    tvPlot.setText("小区：");
                }


                TextView tvMoney = holder.getView(R.id.money); //金额
                tvMoney.setText("订单金额：￥" + PriceNumberFormatUtils.getPrice(item.getPayMoney()));


                TextView textView = holder.getView(R.id.tvData);//时间
                textView.setText(DisposeDate.getDate(item.getCreateDate()));//时间
            }
        };


        recyclerView.setAdapter(adapter);
        // Only order types 1, 2 and 3 open a screen: type 1 opens OrderDetailsAct, types 2 and 3
        // share OrderDetailsPlusAct, and any other type does nothing. The clicked bean is passed
        // whole as a Serializable extra under data.
        adapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                switch (mList.get(position).getOrderType()) {
                    case 1://自由组合
                        Intent intent = new Intent(AllOrderAct.this, OrderDetailsAct.class);
                        intent.putExtra("data", (Serializable) mList.get(position));
                        startActivityForResult(intent, 999);
                        break;
                    case 2://套餐开单
                        Intent intent1 = new Intent(AllOrderAct.this, OrderDetailsPlusAct.class);
                        intent1.putExtra("data", (Serializable) mList.get(position));
                        startActivityForResult(intent1, 999);
                        break;
                    case 3://自由开单
                        Intent intent2 = new Intent(AllOrderAct.this, OrderDetailsPlusAct.class);
                        intent2.putExtra("data", (Serializable) mList.get(position));
                        startActivityForResult(intent2, 999);
                        break;
                }
            }
        });

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Without a login the spinner is stopped at once and no page is requested.
                boolean isLogin = CheckIsLogin.checkLogin(AllOrderAct.this);
                if (!isLogin) {
                    refresh.finishLoadmore();
                    return;
                }
                // Set before the request so that the callback appends this page instead of
                // replacing the list.
                refreshType = 1;
                pageNum++;
                getOrderResult();
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                boolean isLogin = CheckIsLogin.checkLogin(AllOrderAct.this);
                if (!isLogin) {
                    refresh.finishRefresh();
                    return;
                }
                // Pull-to-refresh restarts from page 1 rather than reloading the current page.
                getResultAgain();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen comes to the foreground. This includes the first
        // start after onCreate and every return from a detail screen.
        getResultAgain();
    }

    /**
     * Index of the tab whose orders are loaded. The listener uses it to snap back to that tab when
     * it rejects a selection.
     */
    private int prePos;
    /**
     * Set to true when a tab switch is accepted. A background thread sets it back to false 800 ms
     * later.
     */
    private boolean isLoading;

    //初始化分类标题
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initTitleRecycler() {
        mListTitle = new ArrayList<OrderTitleBean>();
        // The listener is attached before the tabs are added, so any selection raised while adding
        // them already passes through its guard.
        mTitles.setOnTabSelectedListener(tabSelectedListener);
        mTitles.setTabMode(TabLayout.MODE_FIXED);//固定标签
        // One tab per entry in allOrderType, tagged with its index. A tab's position is therefore
        // the status code sent for it, except position 0, which sends an empty status.
        for (int i = 0; i < CommentUtils.allOrderType.length; i++) {
            OrderTitleBean orderTitleBean = new OrderTitleBean();
            orderTitleBean.setTitle(CommentUtils.allOrderType[i]);
            mTitles.addTab(mTitles.newTab()
                    .setText(CommentUtils.allOrderType[i].toUpperCase())
                    .setTag(i));
            //默认选项为选中
            if (i == 0) {
                orderTitleBean.setChoice(true);
            } else {
                orderTitleBean.setChoice(false);
            }
            mListTitle.add(orderTitleBean);
        }
    }

    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // A switch is accepted only when no loading dialog is up and the 800 ms window since
            // the last accepted switch has passed. Otherwise the else branch reselects the
            // previous tab, undoing the user's choice.
            if (!LoadingDialog.isShowing() && !isLoading) {
                LoadingDialog.init(AllOrderAct.this);
                LoadingDialog.show();
                isLoading = true;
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
                prePos = mTitles.getSelectedTabPosition();
                for (int i = 0; i < mListTitle.size(); i++) {
                    if (prePos == i) {
                        mListTitle.get(i).setChoice(true);
                    } else {
                        mListTitle.get(i).setChoice(false);
                    }
                }
                //全部订单
                if (prePos == 0) {
                    orderStatus = "";
                } else {
                    // For example, the third tab gives prePos 2 and sends orderStatus "2".
                    orderStatus = prePos + "";
                }
                // When the user is not logged in, the dialog opened above is dismissed here,
                // because no request will dismiss it.
                boolean isLogin = CheckIsLogin.checkLogin(AllOrderAct.this);
                if (isLogin) {
                    getResultAgain();
                } else {
                    LoadingDialog.dissmiss();
                }
            } else {
                // Selecting the previous tab fires onTabSelected again. That call lands in this
                // branch again and stops, because the tab is now selected.
                if (!mTitles.getTabAt(prePos).isSelected()) {
                    mTitles.getTabAt(prePos).select();
                }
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


    //重新获取数据
    private void getResultAgain() {
        // Switches to page 1 and replace mode before the request. Clearing the list first leaves
        // the screen empty while the request runs. The null check covers calls made before
        // initRecyclerView has created the list.
        refreshType = 0;
        pageNum = 1;
        if (mList != null) {
            mList.clear();
            adapter.notifyDataSetChanged();
        }
        getOrderResult();
    }

    //获取订单数据
    private void getOrderResult() {
        // No request is sent while APP.accountResult is null, so in that case none of the
        // callbacks below run.
        if (APP.accountResult != null) {
            // The map carries the same values as the call's arguments and is used only to compute
            // sign, together with key and timeStamp.
            Map<String, String> map = new HashMap<>();
            map.put("storeId", APP.accountResult.getData().getStore().getId());
            map.put("pageSize", "20");
            map.put("mobileFlag", "true");
            map.put("pageNo", pageNum + "");
            map.put("orderStatus", orderStatus + "");
            map.put("workerId", APP.accountResult.getData().getId());
            map.put("jobType", APP.accountResult.getData().getJobType() + "");
            map.put("key", APP.key);
            String timeStamp = DateUtils.getTimestamp() + "";
            map.put("timeStamp", timeStamp);
            String sign = CreateSignUtils.validateParam(map);
            RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                    .getAllOrderListResult(APP.accountResult.getData().getStore().getId(),
                            20,
                            true,
                            pageNum,
                            orderStatus,
                            APP.accountResult.getData().getId(),
                            APP.accountResult.getData().getJobType() + "",
                            APP.key,
                            sign,
                            timeStamp
                    )
                    .compose(RxSchedulers.<getAllOrderListResult>io_main())
                    .subscribe(new RxSubject<getAllOrderListResult>() {
                        @Override
                        protected void _onNext(getAllOrderListResult data, String key, String errorKey) {
                            // Every response dismisses the dialog, whichever trigger started the
                            // request.
                            LoadingDialog.dissmiss();
                            // When errorKey is 015, the list is left as it is and only the
                            // load-more spinner is stopped.
                            if (errorKey.equals("015")) {
                                refresh.finishLoadmore();
                            } else {
                                // refreshType is read when the response arrives. If a newer
                                // request changed it in the meantime, that value decides how this
                                // page is merged.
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
                                // The empty-state image shows only when the merged list holds no
                                // orders.
                                if (mList.size() == 0) {
                                    imgNoRecord.setVisibility(View.VISIBLE);
                                } else {
                                    imgNoRecord.setVisibility(View.GONE);
                                }
                            }

                        }

                        @Override
                        protected void errorKey() {
                            OffLineNoticeDialog.getInstance(AllOrderAct.this, getSupportFragmentManager());
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LoadingDialog.dissmiss();
                            // A failed load-more steps pageNum back so the same page is requested
                            // next time. A failed refresh only stops its spinner.
                            if (refreshType == 1) {
                                pageNum--;
                                refresh.finishLoadmore();
                            } else {
                                refresh.finishRefresh();
                            }
                        }
                    });
        }
    }
}
