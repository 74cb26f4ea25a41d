/*
 * Shows the worker's profile page: name, avatar, points, membership tier with progress toward the
 * next one, city rank, the latest order, and this month's order count and amount, or a login
 * prompt when no account is loaded. Everything reads the shared APP.accountResult and APP.key.
 * initData fills the header and fires up to four signed requests (latest order, rank, growth gap,
 * monthly record), and each request's callback writes its own views. Pull-to-refresh and
 * refreshData first reload the account and then rerun initData. View fields exist only between
 * onCreateView and onDestroyView, so the callbacks check a field before touching views.
 */
package app.yzb.com.yzb_billingking.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.U;
import app.yzb.com.yzb_billingking.base.BaseFragment;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.activity.AllOrderAct;
import app.yzb.com.yzb_billingking.ui.activity.LoginAct;
import app.yzb.com.yzb_billingking.ui.activity.MoreAct;
import app.yzb.com.yzb_billingking.ui.activity.MyShareAct;
import app.yzb.com.yzb_billingking.ui.activity.OrderDetailsAct;
import app.yzb.com.yzb_billingking.ui.activity.OrderDetailsPlusAct;
import app.yzb.com.yzb_billingking.ui.activity.OrderRecordAct;
import app.yzb.com.yzb_billingking.ui.activity.PersonalAct;
import app.yzb.com.yzb_billingking.ui.activity.VipCenterAct;
import app.yzb.com.yzb_billingking.ui.bean.GrowResult;
import app.yzb.com.yzb_billingking.ui.bean.OrderRecordResult;
import app.yzb.com.yzb_billingking.ui.bean.RankUtilsResults;
import app.yzb.com.yzb_billingking.ui.bean.getAllOrderListResult;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CheckIsLogin;
import app.yzb.com.yzb_billingking.utils.CommentUtils;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.DisposeDate;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.SharedUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.utils.getAccoutResult;
import app.yzb.com.yzb_billingking.widget.customView.CircleImageView;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewMineFragment extends BaseFragment {
    @Bind(R.id.imgDesign)
    ImageView imgDesign;
    @Bind(R.id.imghead)
    CircleImageView imghead;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.imgJobType)
    ImageView imgJobType;
    @Bind(R.id.tvCompanyName)
    TextView tvCompanyName;
    @Bind(R.id.tvInterials)
    TextView tvInterials;
    @Bind(R.id.tvRank)
    TextView tvRank;
    @Bind(R.id.progreesBar)
    ProgressBar progreesBar;
    @Bind(R.id.tvLV1)
    TextView tvLV1;
    @Bind(R.id.tvDifference)
    TextView tvDifference;
    @Bind(R.id.tvLV2)
    TextView tvLV2;
    @Bind(R.id.layoutOrderRecord)
    AutoLinearLayout layoutOrderRecord;
    @Bind(R.id.layoutMyOrder)
    AutoLinearLayout layoutMyOrder;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    @Bind(R.id.tvLogin)
    TextView tvLogin;
    @Bind(R.id.layoutLogin)
    AutoLinearLayout layoutLogin;
    @Bind(R.id.layoutPerson)
    AutoLinearLayout layoutPerson;
    @Bind(R.id.layoutTop)
    AutoLinearLayout layoutTop;
    @Bind(R.id.tvMoreOrder)
    TextView tvMoreOrder;
    @Bind(R.id.ViewLine)
    View ViewLine;
    @Bind(R.id.tvDot)
    TextView tvDot;
    @Bind(R.id.tvBillCount)
    TextView tvBillCount;
    @Bind(R.id.tvAloneMoney)
    TextView tvAloneMoney;
    @Bind(R.id.tvVip)
    TextView tvVip;
    /**
     * Adapter created once in initOrderRecycler over mList; it renders one row per order in that
     * list.
     */
    private SingleReAdpt<getAllOrderListResult.DataBean> adapter;
    /**
     * Backing list shared by reference with the adapter. getOrderResult clears and refills it in
     * place and then notifies, so it must not be replaced by a new list object.
     */
    private List<getAllOrderListResult.DataBean> mList;

    @Override
    public int setLayout() {
        return R.layout.new_mine_fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Picks between the login prompt and the profile sections by whether an account is loaded;
        // refreshData repeats the same switch after a reload.
        if (APP.accountResult == null) {
            layoutLogin.setVisibility(View.VISIBLE);
            layoutPerson.setVisibility(View.GONE);
            layoutTop.setVisibility(View.GONE);
        } else {
            layoutLogin.setVisibility(View.GONE);
            layoutPerson.setVisibility(View.VISIBLE);
            layoutTop.setVisibility(View.VISIBLE);
        }

        initOrderRecycler();
    }

    /**
     * Safe to call at any point in the lifecycle: the layoutLogin check skips all work while views
     * are unbound, before onCreateView or after onDestroyView.
     */
    public void refreshData() {
        if (layoutLogin!=null){
            if (APP.accountResult == null) {
                layoutLogin.setVisibility(View.VISIBLE);
                layoutPerson.setVisibility(View.GONE);
                layoutTop.setVisibility(View.GONE);
            } else {
                layoutLogin.setVisibility(View.GONE);
                layoutPerson.setVisibility(View.VISIBLE);
                layoutTop.setVisibility(View.VISIBLE);
            }
            // finishRefresh is reached on both branches, here at once and otherwise in the account
            // callback, so a refresh spinner started earlier is always closed.
            boolean isLgin = CheckIsLogin.checkLogin(mActivity);
            if (!isLgin) {
                refresh.finishRefresh();
                return;
            } else {
                // APP.key is reloaded from saved preferences before the account request, so the
                // signed requests in initData use the stored key.
                APP.key = SharedUtils.getString("key");
                // initData runs only once getAccoutResult reports back through its listener, so
                // the views are filled from the freshly loaded account rather than the previous
                // one.
                getAccoutResult.getUserResult(getActivity(), SharedUtils.getInteger("isLoginType"), SharedUtils.getString("id"), SharedUtils.getString("key"), getActivity()).setBackListen(new getAccoutResult.backListen() {
                    @Override
                    public void listent() {
                        initData();
                        refresh.finishRefresh();
                    }
                });
            }
        }
    }

    @Override
    public void init() {
        // Load-more is turned off, so only a pull-down gesture triggers a reload.
        refresh.setEnableAutoLoadmore(false);
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Same login check and account reload as refreshData, without the visibility
                // switch, since the user can only pull on a visible page.
                boolean isLgin = CheckIsLogin.checkLogin(mActivity);
                if (!isLgin) {
                    refresh.finishRefresh();
                    return;
                } else {
                    APP.key = SharedUtils.getString("key");
                    getAccoutResult.getUserResult(getActivity(), SharedUtils.getInteger("isLoginType"), SharedUtils.getString("id"), SharedUtils.getString("key"), getActivity()).setBackListen(new getAccoutResult.backListen() {
                        @Override
                        public void listent() {
                            initData();
                            refresh.finishRefresh();
                        }
                    });
                }
            }
        });
    }

    private void initOrderRecycler() {
        // Vertical list of order rows inside the refresh layout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        mList = new ArrayList<>();
        // Each row shows order type, status, customer name, paid amount, community name and
        // creation date, with a blank or a fallback text wherever the house, customer or plot is
        // missing.
        adapter = new SingleReAdpt<getAllOrderListResult.DataBean>(getActivity(), mList, R.layout.item_mine_record_layout) {

            @Override
            public void BindAdapterData(BaseReHolder holder, int position, getAllOrderListResult.DataBean item) {
                TextView tvOrderType = holder.getView(R.id.tvOrderType);
                TextView tvStatus = holder.getView(R.id.tvStatus);
                TextView tvName = holder.getView(R.id.tvName);
                TextView tvPrice = holder.getView(R.id.tvPrice);
                TextView tvAddress = holder.getView(R.id.tvAddress);
                TextView tvData = holder.getView(R.id.tvData);

                // Types 1 and 3 get fixed labels. Type 2 uses the package name from getPlus when
                // it is set, or a generic package label otherwise. Any other value leaves the text
                // as it was.
                switch (item.getOrderType()) {
                    case 1:
                        tvOrderType.setText("自由组合");
                        break;
                    case 2:
                        if (item.getPlus().getName() == null) {
                            tvOrderType.setText("套餐开单");
                        } else {
                            tvOrderType.setText(item.getPlus().getName());
                        }
                        break;
                    case 3:
                        tvOrderType.setText("自由开单");
                        break;
                }

                // getOrderStatus is used as an index into CommentUtils.allOrderType; any
                // exception, such as an index outside the array, is caught and leaves the status
                // blank.
                try {
                    tvStatus.setText(CommentUtils.allOrderType[item.getOrderStatus()]);
                } catch (Exception e) {
                    tvStatus.setText("");
                }

                if (item.getHouse() != null) {
                    if (item.getHouse().getCustom() != null) {
                        tvName.setText(item.getHouse().getCustom().getRealName());
                    } else {
                        tvName.setText("");
                    }
                } else {
                    tvName.setText("");
                }
                // The amount is shown after a fullwidth yen sign, formatted by
                // PriceNumberFormatUtils.
                tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(item.getPayMoney()));
                if (item.getHouse() != null) {
                    if (item.getHouse().getPlot() != null) {
                        tvAddress.setText(item.getHouse().getPlot().getName());
                    } else {
                        tvAddress.setText("小区：未知");
                    }
                } else {
                    tvAddress.setText("小区：未知");
                }

                // Creation date text comes from DisposeDate.getDate applied to the raw create
                // date.
                tvData.setText(DisposeDate.getDate(item.getCreateDate()));
            }
        };
        recycler.setAdapter(adapter);
        adapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(final RecyclerView parent, View view, int position) {
                // Guards against an empty list and the negative position RecyclerView reports for
                // an item that is no longer in the adapter.
                if (mList != null && mList.size() > 0) {
                    if (position < 0) {
                        return;
                    }
                    // Type 1 opens OrderDetailsAct, and types 2 and 3 both open
                    // OrderDetailsPlusAct, each with the order as a Serializable extra; other
                    // types do nothing. The cast requires DataBean to be Serializable. Request
                    // code 999 leads back to onActivityResult, which reloads the latest order.
                    switch (mList.get(position).getOrderType()) {
                        case 1:
                            Intent intent = new Intent(getActivity(), OrderDetailsAct.class);
                            intent.putExtra("data", (Serializable) mList.get(position));
                            startActivityForResult(intent, 999);
                            break;
                        case 2:
                            Intent intent2 = new Intent(getActivity(), OrderDetailsPlusAct.class);
                            intent2.putExtra("data", (Serializable) mList.get(position));
                            startActivityForResult(intent2, 999);
                            break;
                        case 3:
                            Intent intent3 = new Intent(getActivity(), OrderDetailsPlusAct.class);
                            intent3.putExtra("data", (Serializable) mList.get(position));
                            startActivityForResult(intent3, 999);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Whether the last order request returned any order. It starts true, so My Orders opens before
     * the first response arrives, and only the layoutMyOrder click reads it.
     */
    private boolean isExist = true;

    /**
     * Requests page 1, with page size 1, of the store's orders for this worker and job type, with
     * an empty status filter. It does nothing when there is no account or the account has no
     * store.
     */
    private void getOrderResult() {
        if (APP.accountResult != null) {
            if (APP.accountResult.getData().getStore() != null) {
                Map<String, String> map = new HashMap<>();
                map.put("storeId", APP.accountResult.getData().getStore().getId());
                map.put("pageSize", "1");
                map.put("mobileFlag", "true");
                map.put("pageNo", "1");
                map.put("orderStatus", "");
                map.put("workerId", APP.accountResult.getData().getId());
                map.put("jobType", APP.accountResult.getData().getJobType() + "");
                map.put("key", APP.key);
                String timeStamp = DateUtils.getTimestamp() + "";
                map.put("timeStamp", timeStamp);
                // The sign covers this map, and each value in it mirrors an argument of the call
                // below, so a change to one must be made to both.
                String sign = CreateSignUtils.validateParam(map);
                Log.e("ordreSign", sign);
                RetrofitUtils.getInstance().create(ApiService.newLogin.class).getAllOrderListResult(APP.accountResult.getData().getStore().getId(), 1, true, 1, "",
                        APP.accountResult.getData().getId(), APP.accountResult.getData().getJobType() + "", APP.key, sign, timeStamp)
                        .compose(RxSchedulers.<getAllOrderListResult>io_main()).subscribe(new RxSubject<getAllOrderListResult>() {
                    @Override
                    protected void _onNext(getAllOrderListResult data, String key, String errorKey) {
                        // tvMoreOrder is null once the view is unbound, so a response that arrives
                        // after onDestroyView is dropped before mList or any view is touched.
                        if (tvMoreOrder == null) {
                            return;
                        }
                        mList.clear();
                        mList.addAll(data.getData());
                        // An empty result hides the list and its divider, shows the no-orders
                        // text, and sets isExist to false, so tapping My Orders shows a toast
                        // instead of opening the list.
                        if (mList.size() == 0) {
                            tvMoreOrder.setText("暂无订单");
                            recycler.setVisibility(View.GONE);
                            ViewLine.setVisibility(View.GONE);
                            isExist = false;
                        } else {
                            tvMoreOrder.setText("查看更多订单");
                            recycler.setVisibility(View.VISIBLE);
                            ViewLine.setVisibility(View.VISIBLE);
                            isExist = true;
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void errorKey() {
                        // The errorKey callback opens the offline notice dialog through the
                        // activity's fragment manager.
                        OffLineNoticeDialog.getInstance(mActivity, getActivity().getSupportFragmentManager());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
            }
        }
    }

    @Override
    protected void initData() {
        // Opens the loginType preference store through SharedUtils before the rest of the screen
        // is filled.
        SharedUtils.init(mActivity, "loginType");
        if (APP.accountResult != null) {
            // All the views and requests below need a store; an account without one leaves the
            // profile as it was and sends no request.
            if (APP.accountResult.getData().getStore() != null) {
                getOrderResult();
                // tvName first gets the store name and is overwritten with the worker's real name
                // a few lines down, so the real name is what shows.
                tvName.setText(APP.accountResult.getData().getStore().getName());
                tvCompanyName.setText(APP.accountResult.getData().getStore().getName());
                // Job type 999 shows the admin icon; any other value shows the designer icon.
                if (APP.accountResult.getData().getJobType() == 999) {
                    imgJobType.setImageResource(R.drawable.admin_icon);
                } else {
                    imgJobType.setImageResource(R.drawable.designer_icon);
                }
                tvName.setText(APP.accountResult.getData().getRealName());
                int headImg;
                // The sex-based default avatar serves both as the placeholder while loading and as
                // the fallback if the image fails; sex 1 picks the male image and any other value
                // the female one.
                if (APP.accountResult.getData().getSex() == 1) {
                    headImg = R.drawable.header_image_man;
                } else {
                    headImg = R.drawable.header_image_woman;
                }
                // The head URL is appended to the U.ImgOSS prefix; dontAnimate shows the loaded
                // image without a transition.
                Glide.with(mActivity).load(U.ImgOSS + APP.accountResult.getData().getHeadUrl()).error(headImg).placeholder(headImg).dontAnimate().into(imghead);
                tvInterials.setText(APP.accountResult.getData().getIntegration() + "");
                // Integration is shown as a bare number and growth with a points suffix; both come
                // straight from the account.
                tvDot.setText(APP.accountResult.getData().getGrowth() + "点");
                if (APP.accountResult.getData().getYzbWorkerLv() != null) {
                    // A level bound of 10000 or more is divided by 10000 and shown with a "w"
                    // suffix; a smaller one is shown as the raw number. For example, 10000 takes
                    // the divided branch and 9999 does not.
                    if (APP.accountResult.getData().getYzbWorkerLv().getGrowthStart() > 10000 || APP.accountResult.getData().getYzbWorkerLv().getGrowthStart() == 10000) {
                        tvLV1.setText(APP.accountResult.getData().getYzbWorkerLv().getGrowthStart() / 10000 + "w");
                    } else {
                        tvLV1.setText(APP.accountResult.getData().getYzbWorkerLv().getGrowthStart() + "");
                    }
                    if (APP.accountResult.getData().getYzbWorkerLv().getGrowthEnd() > 10000 || APP.accountResult.getData().getYzbWorkerLv().getGrowthEnd() == 10000) {
                        tvLV2.setText(APP.accountResult.getData().getYzbWorkerLv().getGrowthEnd() / 10000 + "w");
                    } else {
                        tvLV2.setText(APP.accountResult.getData().getYzbWorkerLv().getGrowthEnd() + "");
                    }
                }
                if (APP.accountResult.getData().getYzbWorkerLv() != null) {
                    // Levels 0 to 4 map to five tier labels; any other level leaves tvVip
                    // unchanged.
                    if (APP.accountResult.getData().getYzbWorkerLv().getLv() == 0) {
                        tvVip.setText("普通会员");
                    }
                    if (APP.accountResult.getData().getYzbWorkerLv().getLv() == 1) {
                        tvVip.setText("白银会员");
                    }
                    if (APP.accountResult.getData().getYzbWorkerLv().getLv() == 2) {
                        tvVip.setText("黄金会员");
                    }
                    if (APP.accountResult.getData().getYzbWorkerLv().getLv() == 3) {
                        tvVip.setText("铂金会员");
                    }
                    if (APP.accountResult.getData().getYzbWorkerLv().getLv() == 4) {
                        tvVip.setText("钻石会员");
                    }

                }
                // With zero growth the rank request is skipped and a no-rank text is shown
                // instead.
                if (APP.accountResult.getData().getGrowth() == 0) {
                    tvRank.setText("本市排名：暂无排名");
                } else {
                    getRankResult();
                }
                // The growth-gap and monthly-record requests run on every pass through here,
                // whatever the rank branch did.
                getGropUpResult();
                getOrderRecord();
            }
        }

    }

    /**
     * Requests the worker's order record with month set to 1, then shows the order count and paid
     * total of the first entry returned.
     */
    private void getOrderRecord() {
        if (APP.accountResult != null) {
            Map<String, String> map = new HashMap<>();
            map.put("workerId", APP.accountResult.getData().getId());
            map.put("month", "1");
            map.put("key", APP.key);
            String timeStamp = DateUtils.getTimestamp() + "";
            map.put("timeStamp", timeStamp);
            String sign = CreateSignUtils.validateParam(map);
            RetrofitUtils.getInstance().create(ApiService.newLogin.class).getOrderRecordResult(APP.accountResult.getData().getId(), "1", APP.key, sign, timeStamp).compose(RxSchedulers.<OrderRecordResult>io_main()).
                    subscribe(new RxSubject<OrderRecordResult>() {
                        @Override
                        protected void _onNext(OrderRecordResult data, String key, String errorKey) {
                            // Skips the update when the fragment has lost its activity, the view
                            // is unbound, or the response is null or holds no entries.
                            if (getActivity() != null && tvBillCount != null && !getActivity().isFinishing() && data != null && data.getData().size() != 0) {
                                // Characters 5 and 6 of the current-time string are taken as the
                                // month. A leading zero is dropped before comparing, so "03" is
                                // matched against a month of 3 and "11" against 11. If the first
                                // entry is for a different month, the count keeps its old text.
                                String stringTime = new StringBuffer(DateUtils.getCurrentTime()).substring(5, 7);
                                if (("" + stringTime.charAt(0)).equals("0")) {
                                    if (("" + (data.getData().get(0).getMonth())).equals("" + stringTime.charAt(1))) {
                                        tvBillCount.setText(data.getData().get(0).getOrderLists().size() + "");
                                    }
                                } else {
                                    if (("" + (data.getData().get(0).getMonth())).equals(stringTime)) {
                                        tvBillCount.setText(data.getData().get(0).getOrderLists().size() + "");
                                    }
                                }


                                // The paid total is written for the first entry whether or not the
                                // month check above matched.
                                if (data.getData().get(0).getPayCount() > 0) {
                                    tvAloneMoney.setText("￥" + PriceNumberFormatUtils.getPrice(data.getData().get(0).getPayCount()));
                                } else {
                                    tvAloneMoney.setText("￥" + PriceNumberFormatUtils.getPrice(data.getData().get(0).getPayCount()));
                                }
                            }
                        }

                        @Override
                        protected void errorKey() {
                            OffLineNoticeDialog.getInstance(mActivity, getActivity().getSupportFragmentManager());
                        }
                    });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding follows super.onCreateView because the ids are looked up in the root view it
        // returns.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is what the null checks in refreshData and in the
        // request callbacks rely on.
        ButterKnife.unbind(this);
    }

    /**
     * Reached only from initData after its account and store checks, and only when growth is
     * nonzero, because it reads the account and store without checking them.
     */
    private void getRankResult() {
        Map<String, String> map = new HashMap<>();
        map.put("key", APP.key);
        map.put("id", APP.accountResult.getData().getId());
        map.put("store.id", APP.accountResult.getData().getStore().getId());
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class).getBrankValueResult(APP.key, sign, timeStamp, APP.accountResult.getData().getId(), APP.accountResult.getData().getStore().getId()).
                compose(RxSchedulers.<RankUtilsResults>io_main()).subscribe(new RxSubject<RankUtilsResults>() {
            @Override
            protected void _onNext(RankUtilsResults data, String key, String errorKey) {
                if (tvRank != null) {
                    if (data.getData() != null) {
                        // A response without a data object leaves the previous rank text in place.
                        tvRank.setText("本市排名：No." + data.getData().getRank());
                    }
                }
            }

            @Override
            protected void errorKey() {
                OffLineNoticeDialog.getInstance(getActivity(), getActivity().getSupportFragmentManager());
            }
        });
    }

    /**
     * Sends the current growth and level, then shows how many points remain to the next tier and
     * where the worker sits within the current level's range.
     */
    private void getGropUpResult() {
        // the request needs the worker's current level
        if (APP.accountResult.getData().getYzbWorkerLv() == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("key", APP.key);
        map.put("growth", APP.accountResult.getData().getGrowth() + "");
        map.put("lv", APP.accountResult.getData().getYzbWorkerLv().getLv() + "");
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class).getGroupUpValueResult(APP.key, sign, timeStamp, APP.accountResult.getData().getGrowth() + "", APP.accountResult.getData().getYzbWorkerLv().getLv() + "").
                compose(RxSchedulers.<GrowResult>io_main()).subscribe(new RxSubject<GrowResult>() {
            @Override
            protected void _onNext(GrowResult data, String key, String errorKey) {
                // The level is read again when the response arrives, because the account may have
                // been replaced since the request was sent.
                if (tvDifference != null && APP.accountResult.getData().getYzbWorkerLv() != null) {
                    String nextVip = "";
                    if (APP.accountResult.getData().getYzbWorkerLv().getLv() == 0) {
                        nextVip = "白银会员";
                    } else if (APP.accountResult.getData().getYzbWorkerLv().getLv() == 1) {
                        nextVip = "黄金会员";
                    } else if (APP.accountResult.getData().getYzbWorkerLv().getLv() == 2) {
                        nextVip = "铂金会员";
                    } else if (APP.accountResult.getData().getYzbWorkerLv().getLv() == 3) {
                        nextVip = "钻石会员";
                    }
                    // This shows the returned value plus one. For example, a response of 299 reads
                    // "还差300点". Any level outside 0–3 leaves the label empty.
                    tvDifference.setText("还差" + (data.getData() + 1) + "点升级为" + nextVip);
                    int i = APP.accountResult.getData().getGrowth() + data.getData();
                    // Progress is measured from the level start. With growthStart 1000, growthEnd
                    // 3000 and growth 1800, the max is 2000 and the progress is 800, so the bar is
                    // 40% full.
                    progreesBar.setMax(APP.accountResult.getData().getYzbWorkerLv().getGrowthEnd() - APP.accountResult.getData().getYzbWorkerLv().getGrowthStart());
                    progreesBar.setProgress(APP.accountResult.getData().getGrowth() - APP.accountResult.getData().getYzbWorkerLv().getGrowthStart());
                }
            }

            @Override
            protected void errorKey() {
                OffLineNoticeDialog.getInstance(getActivity(), getActivity().getSupportFragmentManager());
            }
        });
    }

    /**
     * Shared by seven views; the binder attaches it with debouncing, and the view id decides which
     * screen opens.
     */
    @OnClick({R.id.layoutLogin, R.id.layoutVipCenter, R.id.imgDesign, R.id.imghead, R.id.layoutOrderRecord, R.id.layoutMyOrder, R.id.layoutNews})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutLogin:
                // Login is started with request code 999, so returning from it also reloads the
                // latest order through onActivityResult.
                BaseUtils.with(getActivity()).into(LoginAct.class, 999);
                break;
            case R.id.layoutVipCenter:
                BaseUtils.with(getActivity()).into(VipCenterAct.class);
                break;
            case R.id.imgDesign:
                BaseUtils.with(mActivity).into(MoreAct.class);
                break;
            case R.id.imghead:
                // The personal page needs an account; without one a please-log-in toast appears
                // instead.
                if (APP.accountResult == null) {
                    ToastUtils.show("您还未登录，请先登录！");
                } else {
                    BaseUtils.with(mActivity).into(PersonalAct.class);
                }
                break;
            case R.id.layoutOrderRecord:
                BaseUtils.with(getActivity()).into(OrderRecordAct.class);
                break;
            case R.id.layoutMyOrder:
                // Relies on the isExist flag set by the most recent order response.
                if (!isExist) {
                    ToastUtils.show("暂无订单记录");
                    return;
                }
                BaseUtils.with(getActivity()).into(AllOrderAct.class);
                break;
            case R.id.layoutNews:
                BaseUtils.with(getActivity()).into(MyShareAct.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getOrderResult();
    }
}
