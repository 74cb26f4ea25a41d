/*
 * Shows the signed-in user's profile page: name, role icon, avatar, points, growth level with a
 * progress bar, city rank, a bill count and amount from trading records, and a list of orders.
 * Views are bound in onCreateView, then initView picks the logged-in or logged-out layout and sets
 * up pull-to-refresh and the order list. initData runs on every onResume and after a refresh; it
 * reads the shared APP.accountResult and fires presenter requests whose answers return through the
 * IMineView callbacks below. Pull-to-refresh asks the presenter for fresh user info, which
 * userInfoSuccuss saves before calling initData again. Callbacks may arrive after onDestroyView
 * has unbound the views, so some of them check for null fields first.
 */
package app.yzb.com.yzb_billingking.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.activity.LoginActivity;
import app.yzb.com.yzb_billingking.ui.activity.MoreAct;
import app.yzb.com.yzb_billingking.ui.activity.MyShareAct;
import app.yzb.com.yzb_billingking.activity.mine.StaffInfoAct;
import app.yzb.com.yzb_billingking.activity.mine.TradingRecordAct;
import app.yzb.com.yzb_billingking.ui.activity.VipCenterAct;
import app.yzb.com.yzb_billingking.activity.order.MyOrderListAct;
import app.yzb.com.yzb_billingking.ui.activity.OrderDetailsAct;
import app.yzb.com.yzb_billingking.base.MvpFragment;
import app.yzb.com.yzb_billingking.bean.GrowResult;
import app.yzb.com.yzb_billingking.bean.LoginResult;
import app.yzb.com.yzb_billingking.bean.OrderRecordResult;
import app.yzb.com.yzb_billingking.bean.RankUtilsResults;
import app.yzb.com.yzb_billingking.bean.getAllOrderListResult;
import app.yzb.com.yzb_billingking.presenter.MinePresenter;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CommentUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.DisposeDate;
import app.yzb.com.yzb_billingking.utils.GotoLoginUtil;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.SharedUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.utils.saveObjectUtils;
import app.yzb.com.yzb_billingking.view.IMineView;
import app.yzb.com.yzb_billingking.widget.customView.CircleImageView;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.Event.EventCenter;
import com.base.library.net.CommonUrl;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own IMineView, so the MinePresenter from createPresenter reports results straight
 * back into this fragment's Succuss and Fail methods. The Fail callbacks are empty, so a failed
 * request leaves the previous values on screen.
 */
public class MineFragment extends MvpFragment<IMineView, MinePresenter> implements IMineView {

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

    /**
     * adapter and mList are created together in initOrderRecycler. mList is the list given to the
     * adapter's constructor, so getOrderListSuccuss refills it in place instead of assigning a new
     * one, and item clicks index into it by position.
     */
    private SingleReAdpt<getAllOrderListResult.BodyBean.DataBean> adapter;
    private List<getAllOrderListResult.BodyBean.DataBean> mList;
    /**
     * Set in onCreateView from getActivity() before initView runs. It is used afterwards for
     * preferences, Glide and login navigation.
     */
    private Context mContext;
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
     * Records whether the last order list load returned any orders. It starts true, so
     * layoutMyOrder opens the order list until a load comes back empty; after that a tap only
     * shows a toast.
     */
    private boolean isExist = true;

    /**
     * Re-syncs the page when the fragment is shown again, and does nothing once layoutLogin has
     * been cleared by unbinding. If the isLogin preference is true, the saved user object and key
     * are loaded into APP before initData reads them; otherwise the login prompt is opened. Both
     * branches call finishRefresh, so a running refresh header stops.
     */
    public void refreshData() {
        if (layoutLogin != null) {
            if (APP.accountResult == null) {
                layoutLogin.setVisibility(View.VISIBLE);
                layoutPerson.setVisibility(View.GONE);
                layoutTop.setVisibility(View.GONE);
            } else {
                layoutLogin.setVisibility(View.GONE);
                layoutPerson.setVisibility(View.VISIBLE);
                layoutTop.setVisibility(View.VISIBLE);
            }
            SharedUtils.init(mContext, "loginType");
            boolean islogin = SharedUtils.getBoolean("isLogin");
            if (islogin) {
                APP.accountResult = (app.yzb.com.yzb_billingking.ui.bean.LoginResult) saveObjectUtils.getBean(mContext, "userData", "user");
                APP.key = SharedUtils.getString("key");
                initData();
                refresh.finishRefresh();
            } else {
                GotoLoginUtil.sweetAlertDialog = null;
                GotoLoginUtil.gotoLogin(mContext);
                refresh.finishRefresh();
            }
        }
    }

    /**
     * 隐藏和显示时触发该方法
     *
     * @param hidden true隐藏 false显示
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to shown reloads; hiding does nothing beyond the superclass. This hook
        // fires when the fragment is switched with show and hide transactions rather than being
        // recreated.
        if (!hidden) {
            refreshData();
        }
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    /**
     * rootView comes from the superclass. Views must be bound before initView, which sets
     * visibility and listeners on them, and mContext must be set before onResume's initData uses
     * it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        mContext = getActivity();
        initView();
        return rootView;
    }

    /**
     * Reloads the profile and fires the presenter requests on every resume, including a return
     * from the screens opened by onViewClicked.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @NonNull
    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter(getActivity());
    }

    @Override
    protected void initListener() {
    }

    /**
     * Unbinding nulls the view fields. Callbacks that arrive after this rely on the null checks in
     * refreshData, getOrderListSuccuss and getRankNumSuccuss.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_mine;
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

    /**
     * Does nothing unless an account with a store is present. tvName first gets the store name and
     * then the real name, so it ends up showing the real name while tvCompanyName keeps the store
     * name.
     */
    @Override
    protected void initData() {
        SharedUtils.init(mContext, "loginType");
        if (APP.accountResult != null && APP.accountResult.getBody().getData().getStore() != null) {
            tvName.setText(APP.accountResult.getBody().getData().getStore().getName());
            tvCompanyName.setText(APP.accountResult.getBody().getData().getStore().getName());
            // A jobType of exactly 999 picks admin_icon; every other value picks designer_icon.
            if (APP.accountResult.getBody().getData().getJobType() == 999) {
                imgJobType.setImageResource(R.drawable.admin_icon);
            } else {
                imgJobType.setImageResource(R.drawable.designer_icon);
            }
            tvName.setText(APP.accountResult.getBody().getData().getRealName());
            // The avatar fallback depends on sex: 1 gives header_image_man and anything else
            // header_image_woman. The same drawable serves as placeholder while loading and as the
            // error image, so a missing or broken head path still shows a picture. The URL is
            // CommonUrl.IMGOSS followed by the stored head path.
            int headImg = 0;
            if (APP.accountResult.getBody().getData().getSex() == 1)
                headImg = R.drawable.header_image_man;
            else headImg = R.drawable.header_image_woman;
            Glide.with(mContext).load(CommonUrl.IMGOSS + APP.accountResult.getBody().getData().getHeadUrl())
                    .error(headImg).placeholder(headImg).dontAnimate().into(imghead);
            tvInterials.setText("" + APP.accountResult.getBody().getData().getIntegration());
            tvDot.setText(APP.accountResult.getBody().getData().getGrowth() + "点");
            // Level bounds of 10000 or more are shown in w units using integer division. A
            // growthStart of 25000 prints "2w", 10000 prints "1w" and 9999 prints "9999". The same
            // rule applies to growthEnd for tvLV2.
            if (APP.accountResult.getBody().getData().getYzbWorkerLv() != null) {
                if (APP.accountResult.getBody().getData().getYzbWorkerLv().getGrowthStart() > 10000 ||
                        APP.accountResult.getBody().getData().getYzbWorkerLv().getGrowthStart() == 10000)
                    tvLV1.setText(APP.accountResult.getBody().getData().getYzbWorkerLv().getGrowthStart() / 10000 + "w");
                else
                    tvLV1.setText("" + APP.accountResult.getBody().getData().getYzbWorkerLv().getGrowthStart());
                if (APP.accountResult.getBody().getData().getYzbWorkerLv().getGrowthEnd() > 10000 ||
                        APP.accountResult.getBody().getData().getYzbWorkerLv().getGrowthEnd() == 10000)
                    tvLV2.setText(APP.accountResult.getBody().getData().getYzbWorkerLv().getGrowthEnd() / 10000 + "w");
                else
                    tvLV2.setText("" + APP.accountResult.getBody().getData().getYzbWorkerLv().getGrowthEnd());
            }
            // Levels 0 to 4 map to the five member labels; any other lv leaves tvVip showing its
            // previous text.
            if (APP.accountResult.getBody().getData().getYzbWorkerLv() != null) {
                switch (APP.accountResult.getBody().getData().getYzbWorkerLv().getLv()) {
                    case 0:
                        tvVip.setText("普通会员");
                        break;
                    case 1:
                        tvVip.setText("白银会员");
                        break;
                    case 2:
                        tvVip.setText("黄金会员");
                        break;
                    case 3:
                        tvVip.setText("铂金会员");
                        break;
                    case 4:
                        tvVip.setText("钻石会员");
                        break;
                }
            }
            // With zero growth the rank request is skipped and a fixed no-rank text is shown.
            // Otherwise getRankNumSuccuss fills tvRank later.
            if (APP.accountResult.getBody().getData().getGrowth() == 0) {
                tvRank.setText("本市排名：暂无排名");
            } else {
                getRankResult();
            }
            // Each of these requests reports through its own callback below; nothing here waits
            // for them.
            getOrderResult();
            getGropUpResult();
            getTradingRecord();
        }
    }

    /**
     * Picks the layout from APP.accountResult at creation time. Load-more is switched off, so the
     * SmartRefreshLayout only supports pull-down refresh.
     */
    private void initView() {
        if (APP.accountResult == null) {
            layoutLogin.setVisibility(View.VISIBLE);
            layoutPerson.setVisibility(View.GONE);
            layoutTop.setVisibility(View.GONE);
        } else {
            layoutLogin.setVisibility(View.GONE);
            layoutPerson.setVisibility(View.VISIBLE);
            layoutTop.setVisibility(View.VISIBLE);
        }
        refresh.setEnableAutoLoadmore(false);
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // When logged in, the refresh asks for fresh user info with the stored account id
                // and key, and userInfoSuccuss stops the spinner. When logged out, the login
                // prompt opens and the spinner stops right away.
                SharedUtils.init(mContext, "loginType");
                boolean islogin = SharedUtils.getBoolean("isLogin");
                if (islogin) {
                    presenter.getUserInfo(APP.accountResult.getBody().getData().getId(), APP.key);
                } else {
                    GotoLoginUtil.gotoLogin(mContext);
                    refresh.finishRefresh();
                }
            }
        });
        initOrderRecycler();
    }

    private void initOrderRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        mList = new ArrayList<>();
        adapter = new SingleReAdpt<getAllOrderListResult.BodyBean.DataBean>(getActivity(), mList, R.layout.item_mine_record_layout) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, getAllOrderListResult.BodyBean.DataBean item) {
                TextView tvOrderType = (TextView) holder.getView(R.id.tvOrderType);
                TextView tvStatus = (TextView) holder.getView(R.id.tvStatus);
                TextView tvName = (TextView) holder.getView(R.id.tvName);
                TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                TextView tvAddress = (TextView) holder.getView(R.id.tvAddress);
                TextView tvData = (TextView) holder.getView(R.id.tvData);

                // Order types 1, 2 and 3 get fixed labels, and type 2 uses the name from getPlus()
                // when it has one. Other values leave the label as it was.
                switch (item.getOrderType()) {
                    case 1:
                        tvOrderType.setText("自由组合");
                        break;
                    case 2:
                        if (item.getPlus().getName() == null) {
                            tvOrderType.setText("套餐开单");
                        } else
                            tvOrderType.setText(item.getPlus().getName());
                        break;
                    case 3:
                        tvOrderType.setText("自由开单");
                        break;
                }
                // orderStatus is used as an index into CommentUtils.allOrderType. An index outside
                // the array throws, and the catch shows an empty status instead.
                try {
                    tvStatus.setText(CommentUtils.allOrderType[item.getOrderStatus()]);
                } catch (Exception e) {
                    tvStatus.setText("");
                }
                // Both a missing house and a house without a custom leave the customer name blank.
                if (item.getHouse() != null && item.getHouse().getCustom() != null)
                    tvName.setText(item.getHouse().getCustom().getRealName());
                else tvName.setText("");
                tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(item.getPayMoney()));

                // A missing house and a house with no plot both fall back to the same fixed
                // unknown-address text.
                if (item.getHouse() != null) {
                    if (item.getHouse().getPlot() != null) {
                        tvAddress.setText(item.getHouse().getPlot().getName());
                    } else {
                        tvAddress.setText("小区：未知");
                    }
                } else {
                    tvAddress.setText("小区：未知");
                }
                tvData.setText(DisposeDate.getDate(item.getCreateDate()));
            }
        };
        recycler.setAdapter(adapter);
        // Tapping a row opens OrderDetailsAct with that order passed as a Serializable "data"
        // extra. It is started for a result, so coming back reaches onActivityResult, which
        // reloads the list. The size and position checks ignore taps when the list is empty.
        adapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                if (mList != null) {
                    if (mList.size() > 0 && position >= 0) {
                        Intent intent = new Intent(getActivity(), OrderDetailsAct.class);
                        intent.putExtra("data", (Serializable) mList.get(position));
                        startActivityForResult(intent, 999);
                    }
                }
            }
        });
    }

    private void getTradingRecord() {
        if (APP.accountResult != null) {
            presenter.getTradingRecordResult();
        }
    }

    /**
     * Also requires a store, matching initData's guard, because onActivityResult calls this
     * directly without going through initData.
     */
    private void getOrderResult() {
        if (APP.accountResult != null && APP.accountResult.getBody().getData().getStore() != null)
            presenter.getAllOrderList();
    }

    private void getRankResult() {
        presenter.getRankValue();
    }

    private void getGropUpResult() {
        presenter.getVipGrow();
    }

    /**
     * One handler serves all seven clickable views, dispatched on view id. Only the head image
     * checks login first and shows a toast when logged out. The login row opens LoginActivity with
     * request code 999.
     */
    @OnClick({R.id.imghead, R.id.imgDesign, R.id.layoutLogin, R.id.layoutVipCenter, R.id.layoutOrderRecord,
            R.id.layoutMyOrder, R.id.layoutNews})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imghead://跳转到详细信息界面
                if (APP.accountResult != null)
                    BaseUtils.with(mContext).into(StaffInfoAct.class);
                else
                    ToastUtils.show("您还未登录，请先登录！");
                break;
            case R.id.imgDesign:
                BaseUtils.with(mContext).into(MoreAct.class);
                break;
            case R.id.layoutLogin:
                BaseUtils.with(getActivity()).into(LoginActivity.class, 999);
                break;
            case R.id.layoutVipCenter:
                BaseUtils.with(getActivity()).into(VipCenterAct.class);
                break;
            case R.id.layoutOrderRecord:
                BaseUtils.with(getActivity()).into(TradingRecordAct.class);
                break;
            case R.id.layoutMyOrder:
                if (!isExist)
                    ToastUtils.show("暂无订单记录");
                else
                    BaseUtils.with(getActivity()).into(MyOrderListAct.class);
                break;
            case R.id.layoutNews:
                BaseUtils.with(getActivity()).into(MyShareAct.class);
                break;
        }
    }

    /**
     * Runs for any request code and result, so returning from OrderDetailsAct, LoginActivity or
     * any other screen started for a result reloads the order list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getOrderResult();
    }

    /**
     * Exits if the activity is finishing or the views are unbound, which tvMoreOrder being null
     * shows. An empty result hides the list and its divider, shows a no-orders message and sets
     * isExist to false. Otherwise it shows them and sets isExist to true.
     */
    @Override
    public void getOrderListSuccuss(getAllOrderListResult codeResult) {
        if (getActivity().isFinishing())
            return;
        if (tvMoreOrder == null)
            return;
        mList.clear();
        mList.addAll(codeResult.getBody().getData());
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
    public void getOrderListFail(String msg) {

    }

    /**
     * Only the first entry of the data list is used. Its order count goes into tvBillCount only
     * when its month matches the current one, and its pay count goes into tvAloneMoney either way.
     */
    @Override
    public void getTradingRecordListSuccuss(OrderRecordResult result) {
        if (getActivity().isFinishing())
            return;
        if (result != null && result.getBody() != null) {
            if (result.getBody().getData() != null) {
                OrderRecordResult.BodyBean data = result.getBody();
                if (data == null || data.getData().size() == 0)
                    return;
                // Characters 5 and 6 of the current-time string are compared with the first
                // entry's getMonth(). A leading zero is dropped first, so "07" matches a month of
                // 7 and "11" is compared whole.
                StringBuffer buffer = new StringBuffer(DateUtils.getCurrentTime());
                String stringTime = buffer.substring(5, 7);
                if (("" + stringTime.charAt(0)).equals("0")) {
                    if (("" + data.getData().get(0).getMonth()).equals("" + stringTime.charAt(1))) {
                        tvBillCount.setText("" + data.getData().get(0).getOrderLists().size());
                    }
                } else {
                    if (("" + data.getData().get(0).getMonth()).equals("" + stringTime)) {
                        tvBillCount.setText("" + data.getData().get(0).getOrderLists().size());
                    }
                }
                if (data.getData().get(0).getPayCount() > 0) {
                    tvAloneMoney.setText("￥" + PriceNumberFormatUtils.getPrice(data.getData().get(0).getPayCount()));
                } else {
                    tvAloneMoney.setText("￥" + PriceNumberFormatUtils.getPrice(data.getData().get(0).getPayCount()));
                }
            }
        }
    }

    @Override
    public void getTradingRecordListFail(String errorCode) {

    }

    /**
     * Writes "No." plus the rank only while the view exists and the result carries data.
     */
    @Override
    public void getRankNumSuccuss(RankUtilsResults codeResult) {
        if (tvRank != null && codeResult.getBody().getData() != null)
            tvRank.setText("本市排名：No." + codeResult.getBody().getData().getRank());
    }

    @Override
    public void getRankNumFail(String msg) {

    }

    /**
     * The points still needed come from the response, while the level bounds and current growth
     * come from APP.accountResult.
     */
    @Override
    public void getVipGrowSuccuss(GrowResult codeResult) {
        if (APP.accountResult != null && APP.accountResult.getBody().getData() != null)
            if (codeResult != null && codeResult.getBody() != null) {
                LoginResult.BodyBean.DataBean accountBean = APP.accountResult.getBody().getData();
                GrowResult.BodyBean data = codeResult.getBody();
                if (accountBean.getYzbWorkerLv() != null) {
                    // nextVip names the tier above the current lv. At lv 4 it stays on the top
                    // label, and an lv outside 0 to 4 leaves it empty.
                    String nextVip = "";
                    if (accountBean.getYzbWorkerLv().getLv() == 0)
                        nextVip = "白银会员";
                    if (accountBean.getYzbWorkerLv().getLv() == 1)
                        nextVip = "黄金会员";
                    if (accountBean.getYzbWorkerLv().getLv() == 2)
                        nextVip = "铂金会员";
                    if (accountBean.getYzbWorkerLv().getLv() == 3)
                        nextVip = "钻石会员";
                    if (accountBean.getYzbWorkerLv().getLv() == 4)
                        nextVip = "钻石会员";
                    // The shown gap is the response value plus one, so a response of 49 prints 50
                    // points to go.
                    tvDifference.setText("还差" + (data.getData() + 1) + "点升级为" + nextVip);
                    int i = accountBean.getGrowth() + data.getData();
                    // The bar spans the current level's range. For example, start 1000, end 5000
                    // and growth 2000 give max 4000 and progress 1000.
                    progreesBar.setMax(accountBean.getYzbWorkerLv().getGrowthEnd() - accountBean.getYzbWorkerLv().getGrowthStart());
                    progreesBar.setProgress(accountBean.getGrowth() - accountBean.getYzbWorkerLv().getGrowthStart());
                }
            }
    }

    @Override
    public void getVipGrowFail(String msg) {

    }

    /**
     * Saves the login flag, phone and key to the loginType preferences, and saves the body both in
     * APP and through saveObjectUtils. These are the same places refreshData reads on the next
     * show. It then redraws with initData and stops the refresh spinner.
     */
    @Override
    public void userInfoSuccuss(LoginResult loginResult) {
        //成功
        SharedUtils.init(getActivity(), "loginType");
        SharedUtils.put("isLogin", true);
        SharedUtils.put("phone", loginResult.getBody().getData().getMobile());
        SharedUtils.put("key", loginResult.getKey());
        APP.accountResult = loginResult.getBody();
        saveObjectUtils.putBean(getActivity(), "userData", loginResult.getBody(), "user");
        initData();
        refresh.finishRefresh();
    }

}
