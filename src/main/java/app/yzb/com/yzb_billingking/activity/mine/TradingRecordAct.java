/*
 * Shows a list of monthly trade totals, each row holding a nested list of that month's orders,
 * with pull-down refresh. onCreate binds the views, shows a loading state and runs init, which
 * sets up the refresh layout and the outer list and then asks the presenter for the records. The
 * answer arrives through getTradingRecordListSuccuss, which refills the shared mList and redraws,
 * or through getTradingRecordListFail, which shows the message. Both callbacks end the refresh and
 * the loading state. Each outer row builds its own inner adapter from that month's order list when
 * it is bound.
 */
package app.yzb.com.yzb_billingking.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.bean.OrderRecordResult;
import app.yzb.com.yzb_billingking.presenter.TradingRecordPresenter;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.view.ITradingRecordView;
import app.yzb.com.yzb_billingking.widget.customView.NoSmoothLineanLayoutManager;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TradingRecordAct extends MvpActivity<ITradingRecordView, TradingRecordPresenter> implements ITradingRecordView {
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
     * The outer adapter is given this same mList object, so the success callback refills the list
     * in place and calls notifyDataSetChanged instead of building a new adapter.
     */
    private SingleReAdpt<OrderRecordResult.BodyBean.DataBean> singleReAdpt;
    private List<OrderRecordResult.BodyBean.DataBean> mList;
    private Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before init, which writes to tvTitle, refresh and recycler straight
        // away.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());//白色状态栏
        mContext = this;
        // The loading state shown here is cleared by dissLoading in whichever result callback
        // runs.
        showLoading(this);
        init();
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.act_trading_record;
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


    @Override
    @NonNull
    public TradingRecordPresenter createPresenter() {
        // Built with this activity, which implements ITradingRecordView and supplies the two
        // result callbacks at the end of the class.
        return new TradingRecordPresenter(this);
    }

    private void init() {
        tvTitle.setText("交易记录");
        initRefresh();
        // The list and adapter are created before the request is sent, so a result arriving at any
        // point finds mList and singleReAdpt ready to fill.
        initRecycler();
        getOrderRecord(0);
    }

    /**
     * 初始化刷新
     */
    private void initRefresh() {
        // Load-more is turned off, leaving pull-down as the only gesture, and each refresh reloads
        // the whole record set.
        refresh.setEnableAutoLoadmore(false);
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getOrderRecord(1);
            }
        });

    }

    private void initRecycler() {
        NoSmoothLineanLayoutManager layoutManager = new NoSmoothLineanLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        mList = new ArrayList<>();
        singleReAdpt = new SingleReAdpt<OrderRecordResult.BodyBean.DataBean>(mContext, mList, R.layout.item_order_record_one_layout) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, OrderRecordResult.BodyBean.DataBean item) {
                TextView tvMoney = (TextView) holder.getView(R.id.tvMoney);
                TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                RecyclerView recyclerTwo = (RecyclerView) holder.getView(R.id.recycler);
                // Characters 5 and 6 of the current time string are used as a two-digit month.
                // When it starts with 0, only the second digit is compared, so that with "03" an
                // item month that prints as 3 matches and the row reads 本月成交额, while month 2 reads
                // 2月成交额.
                String stringTime = new StringBuffer(DateUtils.getCurrentTime()).substring(5, 7);
                if (("" + stringTime.charAt(0)).equals("0")) {
                    if (("" + item.getMonth()).equals("" + stringTime.charAt(1))) {
                        tvMoney.setText("本月成交额");
                    } else {
                        tvMoney.setText(item.getMonth() + "月成交额");
                    }
                } else {
                    // Two-digit months such as 11 or 12 are compared whole against the item's
                    // month.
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
                // A null order list hides the nested list and replaces the amount with 暂无成交额. An
                // empty list keeps the nested list visible but also overwrites the amount set just
                // above.
                if (item.getOrderLists() != null) {
                    recyclerTwo.setVisibility(View.VISIBLE);
                    if (item.getOrderLists().size() == 0) {
                        tvPrice.setText("暂无成交额");
                    }
                    // The nested list gets a new layout manager and adapter on every bind, so a
                    // recycled row shows the orders of the month now bound to it rather than the
                    // previous month's.
                    initSecondRecycler(recyclerTwo, item.getOrderLists());
                } else {
                    recyclerTwo.setVisibility(View.GONE);
                    tvPrice.setText("暂无成交额");
                }
            }
        };
        recycler.setAdapter(singleReAdpt);
    }

    private void getOrderRecord(int type) {
        // The first load and a pull refresh both send this same presenter request, and results
        // come back through the callbacks at the end of the class.
        presenter.getTradingRecord();
    }

    private void initSecondRecycler(RecyclerView recycler, List<OrderRecordResult.BodyBean.DataBean.OrderListsBean> mList) {
        NoSmoothLineanLayoutManager layoutManager = new NoSmoothLineanLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        SingleReAdpt<OrderRecordResult.BodyBean.DataBean.OrderListsBean> adapter = new SingleReAdpt<OrderRecordResult.BodyBean.DataBean.OrderListsBean>(mContext, mList, R.layout.item_order_record_layout) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, OrderRecordResult.BodyBean.DataBean.OrderListsBean item) {
                TextView orderType = (TextView) holder.getView(R.id.orderType);
                TextView tvDate = (TextView) holder.getView(R.id.tvDate);
                TextView tvMoney = (TextView) holder.getView(R.id.tvMoney);
                View viewLine = holder.getView(R.id.viewLine);
                // The divider under an order is hidden on the last row of the month, so it only
                // separates orders within the list.
                if (mList.size() == 0) {
                    viewLine.setVisibility(View.GONE);
                } else {
                    if (mList.size() - 1 == position) {
                        viewLine.setVisibility(View.GONE);
                    } else {
                        viewLine.setVisibility(View.VISIBLE);
                    }
                }
                // Types 1 and 3 get fixed labels, and type 2 takes the plus name when there is
                // one. Any other type, or type 2 without a plus, leaves the label empty.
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
                // Positive amounts get a leading plus sign. Zero or negative amounts are shown as
                // formatted, with no sign added here.
                if (item.getPayMoney() > 0) {
                    tvMoney.setText("+" + PriceNumberFormatUtils.getPrice(item.getPayMoney()));
                } else {
                    tvMoney.setText("" + PriceNumberFormatUtils.getPrice(item.getPayMoney()));
                }
            }
        };
        recycler.setAdapter(adapter);
    }

    @OnClick(R.id.btn_left_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getTradingRecordListSuccuss(OrderRecordResult codeResult) {
        // Runs on every result, whether the request came from the first load or from a pull
        // refresh.
        if (refresh != null) {
            refresh.finishRefresh();
        }
        dissLoading();
        // tvTip is shown once any successful result arrives and is not hidden again in this class.
        tvTip.setVisibility(View.VISIBLE);
        // The list is cleared and refilled with the full response, so a refresh replaces rows
        // rather than appending. When the response has no rows, the empty-record layout is shown.
        mList.clear();
        mList.addAll(codeResult.getBody().getData());
        singleReAdpt.notifyDataSetChanged();
        if (mList.size() == 0) {
            layoutNoRecord.setVisibility(View.VISIBLE);
        } else {
            layoutNoRecord.setVisibility(View.GONE);
        }
    }

    @Override
    public void getTradingRecordListFail(String msg) {
        if (refresh != null) {
            refresh.finishRefresh();
        }
        dissLoading();
        // On failure mList is left as it was, so rows from an earlier success stay on screen
        // beneath the toast.
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
