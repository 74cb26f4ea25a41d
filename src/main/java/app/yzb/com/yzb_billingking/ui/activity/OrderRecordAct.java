/*
 * Shows the signed-in worker's trade record as a list of months, each with a turnover total and a
 * nested list of that month's orders. onCreate inflates the layout, binds the views and shows the
 * loading dialog, then init sets up pull-to-refresh and the outer list and requests data with type
 * 0. getOrderRecord signs the request parameters and delivers the result to _onNext on the main
 * thread. The type decides whether _onNext closes the loading dialog (first load) or ends the
 * refresh and drops the old rows (pull). Each month row builds its own inner list through
 * initSecondRecycler.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.bean.OrderRecordResult;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.widget.customView.NoSmoothLineanLayoutManager;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderRecordAct extends BaseActivity {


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
    @Bind(R.id.layoutNoRecord)
    AutoLinearLayout layoutNoRecord;
    @Bind(R.id.tvTip)
    TextView tvTip;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * singleReAdpt is built with this list object, and _onNext clears and refills the same object
     * before notifying the adapter.
     */
    private List<OrderRecordResult.DataBean> mList;
    private SingleReAdpt<OrderRecordResult.DataBean> singleReAdpt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_record_layout);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        // The dialog gets this screen's context before it is shown. It is closed in _onNext only
        // on the first load.
        LoadingDialog.init(mContext);
        LoadingDialog.show();
        init();
        initTitle();
    }

    @Override
    public void init() {
        initRefresh();
        initRecycler();
        // Type 0 marks the first load, which ends by closing the loading dialog instead of a
        // refresh spinner.
        getOrderRecord(0);


    }

    @Override
    public void refreshData() {

    }

    private void initRefresh() {
        // Load-more is off and every request asks for the same fixed month value, so pulling down
        // is the only way to reload.
        refresh.setEnableAutoLoadmore(false);
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Type 1 makes _onNext stop the spinner and clear the current rows before adding
                // the new ones.
                getOrderRecord(1);
            }
        });
    }

    private void initRecycler() {
        NoSmoothLineanLayoutManager layoutManager = new NoSmoothLineanLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        mList = new ArrayList<>();

        singleReAdpt = new SingleReAdpt<OrderRecordResult.DataBean>(mContext, mList, R.layout.item_order_record_one_layout) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, OrderRecordResult.DataBean item) {
                TextView tvMoney = (TextView) holder.getView(R.id.tvMoney);
                TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                RecyclerView recyclerTwo = (RecyclerView) holder.getView(R.id.recycler);
                // Two-digit current month; a leading zero is dropped before comparing with the item's month
                String stringTime = new StringBuffer(DateUtils.getCurrentTime()).substring(5, 7);
                // For "03" the leading '0' is skipped, so an item month of 3 matches "3" and shows
                // "本月成交额". For "11" the whole string is compared, so month 11 matches.
                if (("" + stringTime.charAt(0)).equals("0")) {
                    if (("" + item.getMonth()).equals("" + stringTime.charAt(1))) {
                        tvMoney.setText("本月成交额");
                    } else {
                        tvMoney.setText(item.getMonth() + "月成交额");
                    }

                } else {
                    if (("" + item.getMonth()).equals(stringTime)) {
                        tvMoney.setText("本月成交额");
                    } else {
                        tvMoney.setText(item.getMonth() + "月成交额");
                    }

                }
                if (item.getPayCount() > 0) {
                    tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(item.getPayCount()));
                } else {
                    tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(item.getPayCount()));
                }
                // A null order list hides the nested list. An empty list keeps it visible but
                // replaces the amount set above with "暂无成交额".
                if (item.getOrderLists() != null) {
                    recyclerTwo.setVisibility(View.VISIBLE);
                    if (item.getOrderLists().size() == 0)
                        tvPrice.setText("暂无成交额");
                    // The inner list gets a new layout manager and adapter each time this row is
                    // bound, because a recycled row view may have been showing another month's
                    // orders.
                    initSecondRecycler(recyclerTwo, item.getOrderLists());

                } else {
                    recyclerTwo.setVisibility(View.GONE);
                    tvPrice.setText("暂无成交额");
                }
            }
        };
        recycler.setAdapter(singleReAdpt);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("交易记录");
    }

    /**
     * The map carries the same worker id, month, key and timestamp that are sent with the call, so
     * the signature covers exactly those values. The timestamp string is built once and used in
     * both places.
     */
    private void getOrderRecord(final int type) {
        Map<String, String> map = new HashMap<>();
        map.put("workerId", APP.accountResult.getData().getId());
        map.put("month", "3");
        map.put("key", APP.key);
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        final String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getOrderRecordResult(APP.accountResult.getData().getId(), "3", APP.key, sign, timeStamp)
                .compose(RxSchedulers.<OrderRecordResult>io_main())
                .subscribe(new RxSubject<OrderRecordResult>() {
                    @Override
                    protected void _onNext(OrderRecordResult data, String key, String errorKey) {
                        // On a pull, the old rows are cleared before the new data is appended;
                        // without this a refresh would show every month twice.
                        if (type == 1) {
                            refresh.finishRefresh();
                            mList.clear();
                            singleReAdpt.notifyDataSetChanged();
                        } else {
                            LoadingDialog.dissmiss();
                        }
                        // The tip is shown after any successful response, including an empty one.
                        tvTip.setVisibility(View.VISIBLE);
                        mList.addAll(data.getData());
                        singleReAdpt.notifyDataSetChanged();
                        // An empty result shows the no-record layout; a non-empty one hides it
                        // again after an earlier empty refresh.
                        if (mList.size() == 0) {
                            layoutNoRecord.setVisibility(View.VISIBLE);
                        } else {
                            layoutNoRecord.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void errorKey() {
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }
                });

    }

    /**
     * The parameter mList shadows the field. Inside this method and its adapter it is the month's
     * order list, not the list of months.
     */
    private void initSecondRecycler(RecyclerView recycler, final List<OrderRecordResult.DataBean.OrderListsBean> mList) {
        NoSmoothLineanLayoutManager layoutManager1 = new NoSmoothLineanLayoutManager(mContext);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager1);

        SingleReAdpt<OrderRecordResult.DataBean.OrderListsBean> adapter = new SingleReAdpt<OrderRecordResult.DataBean.OrderListsBean>(mContext, mList, R.layout.item_order_record_layout) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, OrderRecordResult.DataBean.OrderListsBean item) {
                TextView orderType = (TextView) holder.getView(R.id.orderType);
                TextView tvDate = (TextView) holder.getView(R.id.tvDate);
                TextView tvMoney = (TextView) holder.getView(R.id.tvMoney);
                View viewLine = holder.getView(R.id.viewLine);
                // The divider is hidden under the last order; with three orders, only position 2
                // has no line.
                if (mList.size() == 0 || mList.size() - 1 == position) {
                    viewLine.setVisibility(View.GONE);
                } else {
                    viewLine.setVisibility(View.VISIBLE);
                }
                // The text is cleared first, so a recycled row shows nothing for an unknown order
                // type or for type 2 without a plus entry.
                orderType.setText("");
                switch (item.getOrderType()) {
                    case 1:
                        orderType.setText("自由组合");
                        break;
                    case 2:
                        if (mList.get(position).getPlus() != null) {
                            orderType.setText(mList.get(position).getPlus().getName());
                        }
                        break;
                    case 3:
                        orderType.setText("自由开单");
                        break;
                }
                tvDate.setText(item.getCreateDate());
                // Positive amounts get a "+" prefix. Zero and other values are shown only as the
                // formatted price.
                if (item.getPayMoney() > 0) {
                    tvMoney.setText("+" + PriceNumberFormatUtils.getPrice(item.getPayMoney()));
                } else {
                    tvMoney.setText("" + PriceNumberFormatUtils.getPrice(item.getPayMoney()));
                }
            }
        };
        recycler.setAdapter(adapter);
    }

    /**
     * ButterKnife routes this through the debounced listener on the back button, and finish closes
     * the record screen.
     */
    @OnClick(R.id.btn_left_back)
    public void onViewClicked() {
        finish();
    }
}
