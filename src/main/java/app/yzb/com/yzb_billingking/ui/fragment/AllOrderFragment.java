/*
 * Shows the orders of the logged-in worker's store as a row of status tabs above a paged list that
 * supports pull-to-refresh and load-more. A tab click sets orderStatus, and tab clicks, pull-down
 * and load-more all fetch through getOrderResult. getOrderResult signs the query and then replaces
 * or appends rows according to the shared refreshType and pageNum fields. Each row can cancel its
 * order through a signed delete request, or open a details screen with request code 999; a 999
 * result reloads the list. Call, contact and export actions ask for runtime permissions when they
 * lack them, and onRequestPermissionsResult finishes them using values stashed in fields.
 */
package app.yzb.com.yzb_billingking.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.U;
import app.yzb.com.yzb_billingking.base.BaseFragment;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.activity.OrderDetailsAct;
import app.yzb.com.yzb_billingking.ui.activity.OrderDetailsPlusAct;
import app.yzb.com.yzb_billingking.ui.activity.ShowOrderTableAct;
import app.yzb.com.yzb_billingking.ui.bean.OrderTitleBean;
import app.yzb.com.yzb_billingking.ui.bean.getAllOrderListResult;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CallPhoneUtils;
import app.yzb.com.yzb_billingking.utils.CheckIsLogin;
import app.yzb.com.yzb_billingking.utils.ClipDataUtils;
import app.yzb.com.yzb_billingking.utils.CommentUtils;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.DisposeDate;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.PreventClickUtils;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;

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

/**
 * 所有订单
 */

public class AllOrderFragment extends BaseFragment {

    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    @Bind(R.id.imgNoRecord)
    ImageView imgNoRecord;
    /**
     * Page requested next, counted from 1. Load-more raises it, a reload resets it to 1, and a
     * failed load-more lowers it again.
     */
    private int pageNum = 1;

    /**
     * Adapter for the order rows. It renders mList, so every change to mList must be followed by
     * notifyDataSetChanged.
     */
    private SingleReAdpt<getAllOrderListResult.DataBean> adapter;
    private List<getAllOrderListResult.DataBean> mList;
    /**
     * One entry per status tab. Exactly one entry has choice set, and that entry is drawn in the
     * theme colour.
     */
    private List<OrderTitleBean> mListTitle;
    private SingleReAdpt<OrderTitleBean> titleAdpter;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Tells the response handler what to do with the rows: 0 means a reload (finish refresh), 1
     * means append (finish load-more). It starts at 1, so the first request made by
     * initRecyclerView appends to the empty list and finishes the load-more state.
     */
    private int refreshType = 1;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.liean_title)
    AutoLinearLayout lieanTitle;
    @Bind(R.id.titleRecycler)
    RecyclerView titleRecycler;
    @Bind(R.id.tv_title_left)
    TextView tvTitleLeft;
    /**
     * phone, name and id keep the arguments of callPhone, saveAddressBook and ExportOrder while a
     * permission request is pending, so onRequestPermissionsResult can finish the action.
     */
    private String phone = "";
    private String name = "";
    private String id;
    /**
     * Points at the most recent instance; setLayout overwrites it each time a layout is requested.
     */
    public static AllOrderFragment allOrderFragment;
    /**
     * Status filter sent to the server. An empty string means all statuses; otherwise it is the
     * selected tab index as text.
     */
    private String orderStatus = "";

    /**
     * Records this instance in the static field before returning the layout id.
     */
    @Override
    public int setLayout() {
        allOrderFragment = this;
        return R.layout.all_order_layout;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tvTitle.setText("所有订单");
        // INVISIBLE rather than GONE keeps the back button's space, so the title keeps its place
        // in the bar.
        btnLeftBack.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void init() {
        // The tabs are built before the list. The list's first request uses the starting
        // orderStatus "" (all orders), which matches tab 0 being selected.
        initTitleRecycler();
        initRecyclerView();

    }

    /**
     * Sets up the vertical order list, its row binding and click handlers, and the refresh and
     * load-more listeners, then requests the first page.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Auto load-more is off, so the next page loads only when the user pulls up.
        refresh.setEnableAutoLoadmore(false);
        mList = new ArrayList<>();
        adapter = new SingleReAdpt<getAllOrderListResult.DataBean>(mActivity, mList, R.layout.item_order_recyclerview) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, final getAllOrderListResult.DataBean item) {
                TextView tvCanceOrder = holder.getView(R.id.tvCanceOrder);
                // The shared row layout leaves it blank (AllOrderAct's rows don't cancel); here it cancels the order.
                tvCanceOrder.setText("取消订单");
                TextView tvOrderList = holder.getView(R.id.tvOrderList);
                TextView tvOrderNum = holder.getView(R.id.tvOrderNum);
                // The order number shows only for order types other than 1, 2 and 3, because the
                // switch below overwrites it for those types. For example, type 2 whose plus name
                // is null shows "套餐开单".
                tvOrderNum.setText(item.getOrderNo());

                TextView tvOrderType = holder.getView(R.id.tv_type);    //打开的是订单状态
                switch (item.getOrderType()) {
                    case 1:
                        tvOrderNum.setText("自由组合");
                        break;
                    case 2:
                        if (item.getPlus().getName() == null) {
                            tvOrderNum.setText("套餐开单");
                            break;
                        } else
                            tvOrderNum.setText(item.getPlus().getName());
                        break;
                    case 3:
                        tvOrderNum.setText("自由开单");
                        break;
                }
                try {
                    // The status label is looked up by the status code in the same array that
                    // names the tabs. A code outside the array throws and leaves the label blank
                    // instead of breaking the row.
                    tvOrderType.setText(CommentUtils.allOrderType[(item.getOrderStatus())]);
                } catch (Exception e) {
                    tvOrderType.setText("");
                }


                int headImg = R.drawable.header_image_woman;
                ImageView imgHead = holder.getView(R.id.imgHead);
                TextView tvName = holder.getView(R.id.tvName);
                TextView tvPhone = holder.getView(R.id.tvPhone);
                TextView tvSex = holder.getView(R.id.tvSex);
                // A sex code of 0 or a missing customer shows "保密". Otherwise the label is taken
                // from the sex list at code minus one. Example: code 2 reads entry 1 and keeps the
                // woman avatar; only code 1 gives the man avatar.
                if (item.getHouse() != null && item.getHouse().getCustom() != null && item.getHouse().getCustom().getSex() != 0) {
                    tvSex.setText("性别：" + APP.baseInfo.getSexList().get(item.getHouse().getCustom().getSex() - 1).getLabel());
                    if (item.getHouse().getCustom().getSex() == 1) {
                        headImg = R.drawable.header_image_man;
                    } else
                        headImg = R.drawable.header_image_woman;
                } else {
                    tvSex.setText("性别：保密");
                }
                if (item.getHouse() != null && item.getHouse().getCustom() != null) {
                    // The avatar URL is the image host prefix plus the stored path. The chosen
                    // male or female drawable shows until the image loads.
                    Glide.with(mActivity)
                            .load(U.ImgOSS + item.getHouse().getCustom().getHeadUrl())
                            .placeholder(headImg)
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
                // With no house, the row shows empty labels and a zero area, so stale text from a
                // recycled row is overwritten.
                if (item.getHouse() != null) {

                    tvArea.setText("面积：" + PriceNumberFormatUtils.getPrice(item.getHouse().getSpace()) + "㎡");
                    tvRoom.setText("房间号：" + item.getHouse().getRoomNo());
                    if (item.getHouse().getPlot() != null) {
                        tvPlot.setText("小区：" + item.getHouse().getPlot().getName());
                    } else
                        tvPlot.setText("小区：");
                } else {
                    tvArea.setText("面积：0.00㎡");
                    tvRoom.setText("房间号：");
                    tvPlot.setText("小区：");
                }
                //订单金额
                TextView tvMoney = holder.getView(R.id.money);
                tvMoney.setText("订单金额：￥" + PriceNumberFormatUtils.getPrice(item.getPayMoney()));
                //时间
                TextView textView = holder.getView(R.id.tvData);
                textView.setText(DisposeDate.getDate(item.getCreateDate()));

                tvCanceOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirm dialog's left button only closes it. The right button sends
                        // the cancel request and closes the dialog at once, without waiting for
                        // the server's answer.
                        TipDialogUtils.init(mActivity, getActivity().getSupportFragmentManager()).setTitle("取消订单", true).setContest("您是否确定取消该订单").setLeftContest("取消").setRightContest("确定").setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                            @Override
                            public void btnLeft(BaseNiceDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void btnRight(BaseNiceDialog dialog) {
                                //删除的是订单id
                                Map<String, String> map = new HashMap<>();
                                map.put("id", item.getId());
                                map.put("key", APP.key);
                                // The timestamp and signature are computed over exactly id, key
                                // and timeStamp, and the same values are passed to the request.
                                // Adding a request parameter means adding it to this map too, or
                                // the signature will not match.
                                final String timeStamp = "" + DateUtils.getTimestamp();
                                map.put("timeStamp", timeStamp);
                                final String sign = CreateSignUtils.validateParam(map);

                                RetrofitUtils.getInstance().create(ApiService.newLogin.class).getDeleteOrderResult(item.getId(), APP.key, sign, timeStamp).compose(RxSchedulers.<Object>io_main()).subscribe(new RxSubject<Object>() {
                                    @Override
                                    protected void _onNext(Object data, String key, String errorKey) {
                                        ToastUtils.show("取消订单成功");
                                        // After a successful cancel the list reloads from page 1
                                        // with the current status filter, so the row's new state
                                        // comes from the server.
                                        getResultAgain();
                                    }

                                    @Override
                                    protected void errorKey() {
                                        OffLineNoticeDialog.getInstance(mActivity, getActivity().getSupportFragmentManager());
                                    }
                                });
                                dialog.dismiss();
                            }
                        }).show(false);
                    }
                });

                tvOrderList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("orderId",item.getId());
                        //查看帐单
                        Intent intent = new Intent(getActivity(), (item.getOrderType() == 2 || item.getOrderType() == 3) ? OrderDetailsPlusAct.class : OrderDetailsAct.class);
                        intent.putExtra("data", (Serializable) item);
                        startActivityForResult(intent, 999);
                    }
                });


            }
        };

        recyclerView.setAdapter(adapter);

        // First page load. Because refreshType still holds 1 and pageNum holds 1, page 1 is
        // appended to the empty list.
        getOrderResult(2);
        adapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {

                // Row clicks open the same screens as the bill button for types 1 to 3. Any other
                // type opens nothing here, while the bill button would open OrderDetailsAct.
                switch (mList.get(position).getOrderType()) {
                    case 1:
                        //自由组合
                        Intent intentt = new Intent(getActivity(), OrderDetailsAct.class);
                        intentt.putExtra("data", (Serializable) mList.get(position));
                        startActivityForResult(intentt, 999);
                        break;
                    case 2:
                        //套餐开单
                        Intent intent = new Intent(getActivity(), OrderDetailsPlusAct.class);
                        intent.putExtra("data", (Serializable) mList.get(position));
                        startActivityForResult(intent, 999);
                        break;
                    case 3:
                        //自由开单
                        Intent intentvvv = new Intent(getActivity(), OrderDetailsPlusAct.class);
                        intentvvv.putExtra("data", (Serializable) mList.get(position));
                        startActivityForResult(intentvvv, 999);
                        break;
                    default:
                        break;
                }
            }


        });

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // When the user is not logged in, the load-more spinner is stopped at once and no
                // request is made.
                boolean isLogin = CheckIsLogin.checkLogin(mActivity);

                if(!isLogin) {
                    refresh.finishLoadmore();
                } else {
                    refreshType = 1;
                    // pageNum is raised before the request. onError lowers it again on failure, so
                    // the next pull asks for the same page. Example: page 2 fails, pageNum goes
                    // from 3 back to 2, and the next pull requests 3 again.
                    pageNum++;
                    getOrderResult(2);
                }

            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
                   @Override
                   public void onRefresh(RefreshLayout refreshlayout) {
                       boolean isLogin = CheckIsLogin.checkLogin(mActivity);

                       if(!isLogin){
                           refresh.finishRefresh();
                       }else {
                           // Pull-down reloads from page 1 and clears the current rows first.
                           getResultAgain();
                       }

                   }
               }

        );

    }

    /**
     * Shows a full-width bottom dialog with the name and number and four actions: cancel, call,
     * copy the number, and save it to contacts. Call and save go through the permission checks
     * below, and each action closes the dialog.
     */
    private void showCallDialog(final String phone, final String name) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_call_layout)     //设置布局id
                .setConvertListener(new ViewConvertListener() {   //处理界面
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvName = holder.getView(R.id.tvName);
                        tvName.setText(name);
                        TextView tvPhone = holder.getView(R.id.tvPhone);
                        tvPhone.setText(phone);
                        TextView tvCance = holder.getView(R.id.tvCance);
                        TextView tvCall = holder.getView(R.id.tvCall);
                        TextView tvCopy = holder.getView(R.id.tvCopy);
                        TextView tvSave = holder.getView(R.id.tvSave);
                        tvCance.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        tvCall.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callPhone(phone);
                                dialog.dismiss();
                            }
                        });

                        tvCopy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClipDataUtils.getInstance(mActivity).copy(phone);
                                dialog.dismiss();
                            }
                        });

                        tvSave.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                saveAddressBook(phone, name);
                                dialog.dismiss();
                            }
                        });

                    }


                })
                .setWidth(1)
                .setShowBottom(true)
                .show(getActivity().
                        getSupportFragmentManager());


    }


    /**
     * Full reload: the rows are cleared and redrawn empty before page 1 is requested, so the list
     * stays blank until the response arrives. The adapter is touched only after mList exists,
     * meaning after initRecyclerView has run.
     */
    private void getResultAgain() {
        refreshType = 0;
        pageNum = 1;
        if (mList != null) {
            mList.clear();
            adapter.notifyDataSetChanged();
        }
        getOrderResult(2);
    }

    /**
     * Reload that keeps the current rows on screen until the response arrives. reType 1 makes the
     * handler clear them just before adding page 1. Example: 30 rows showing and a 20-row reply
     * leaves 20 rows.
     */
    public void getResultAgainSlfe() {
        refreshType = 0;
        pageNum = 1;
        getOrderResult(1);
    }


    /**
     * Builds one tab per entry of the status name array, with tab 0 selected. The grid's span
     * count equals the number of tabs, so all tabs fit in a single row.
     */
    private void initTitleRecycler() {
        mListTitle = new ArrayList<>();
        for (int i = 0; i < CommentUtils.allOrderType.length; i++) {
            OrderTitleBean orderTitleBean = new OrderTitleBean();
            orderTitleBean.setTitle(CommentUtils.allOrderType[i]);
            if (i == 0) {
                orderTitleBean.setChoice(true);
            } else
                orderTitleBean.setChoice(false);
            mListTitle.add(orderTitleBean);
        }

        GridLayoutManager gridManager = new GridLayoutManager(mActivity, CommentUtils.allOrderType.length);
        titleRecycler.setLayoutManager(gridManager);
        titleAdpter = new SingleReAdpt<OrderTitleBean>(mActivity, mListTitle, R.layout.item_order_title) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, OrderTitleBean item) {
                TextView tv = holder.getView(R.id.tvTitle);
                tv.setText(item.getTitle());
                if (item.isChoice()) {
                    tv.setTextColor(getResources().getColor(R.color.colorTheme));
                } else
                    tv.setTextColor(Color.parseColor("#212121"));
            }
        };

        titleRecycler.setAdapter(titleAdpter);

        titleAdpter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {

                // Clicks that PreventClickUtils.isFastClick(500) reports as false are ignored, and
                // the current selection and filter stay as they are.
                if (!PreventClickUtils.isFastClick(500)) {
                    return;
                }

                for (int i = 0; i < mListTitle.size(); i++) {
                    if (position == i)
                        mListTitle.get(i).setChoice(true);
                    else
                        mListTitle.get(i).setChoice(false);
                }
                // The tab index becomes the status filter. Tab 0 sends an empty filter (all
                // orders); tab 3, for example, sends "3". This is the same index the row labels
                // use to look up a status name.
                if (position == 0) {
                    orderStatus = "";
                } else
                    orderStatus = "" + position;
                titleAdpter.notifyDataSetChanged();
                boolean isLogin = CheckIsLogin.checkLogin(mActivity);

                // The selection and filter change even when the user is logged out, but the list
                // reloads only when logged in.
                if(isLogin){
                    getResultAgain();
                }
            }
        });

    }


    /**
     * reType 1 makes a reload clear the rows inside the response handler, while 2 relies on the
     * caller having cleared them already. The request is sent only when account data is present.
     */
    private void getOrderResult(final int reType) {

        if (APP.accountResult != null) {

            Map<String, String> map = new HashMap<>();
            map.put("storeId", APP.accountResult.getData().getStore().getId());
            // The page size is 20 both in the signed map and in the request arguments. Every value
            // signed here must be passed unchanged to getAllOrderListResult, so the two parameter
            // lists must stay in step.
            map.put("pageSize", "20");
            map.put("mobileFlag", "true");
            map.put("pageNo", "" + pageNum);
            map.put("orderStatus", "" + orderStatus);
            map.put("workerId", APP.accountResult.getData().getId());
            map.put("jobType", "" + APP.accountResult.getData().getJobType());
            map.put("key", APP.key);
            final String timeStamp = "" + DateUtils.getTimestamp();
            map.put("timeStamp", timeStamp);
            final String sign = CreateSignUtils.validateParam(map);
            Log.e("ordreSign", sign);

            RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                    .getAllOrderListResult(APP.accountResult.getData().getStore().getId(), 20, true, pageNum, orderStatus, APP.accountResult.getData().getId(), "" + APP.accountResult.getData().getJobType(), APP.key, sign, timeStamp)
                    .compose(RxSchedulers.<getAllOrderListResult>io_main())
                    .subscribe(new RxSubject<getAllOrderListResult>() {
                        @Override
                        protected void _onNext(getAllOrderListResult data, String key, String errorKey) {
                            // For error key "015", the rows are left untouched, both the
                            // load-more and refresh states are finished, and an empty list shows
                            // the empty-state image.
                            if (errorKey.equals("015")) {
                                refresh.finishLoadmore();
                                refresh.finishRefresh();
                                if (mList.size() == 0) {
                                    imgNoRecord.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // The effect depends on refreshType when the response arrives, not
                                // when the request was made.
                                if (refreshType == 0) {

                                    if (reType == 1) {
                                        mList.clear();
                                        adapter.notifyDataSetChanged();
                                    }
                                    // A reload adds the page after any clearing. With reType 2,
                                    // getResultAgain has already cleared the rows.
                                    mList.addAll(data.getData());
                                    refresh.finishRefresh();
                                    adapter.notifyDataSetChanged();
                                } else if (refreshType == 1) {
                                    mList.addAll(data.getData());
                                    refresh.finishLoadmore();
                                    adapter.notifyDataSetChanged();
                                }

                                // The empty-state image follows the final row count: it shows for
                                // zero rows and hides otherwise.
                                if (mList.size() == 0) {
                                    imgNoRecord.setVisibility(View.VISIBLE);
                                } else
                                    imgNoRecord.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        protected void errorKey() {
                            OffLineNoticeDialog.getInstance(mActivity, getActivity().getSupportFragmentManager());
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // A failed load-more lowers pageNum back to the last page that loaded.
                            // A failed reload only stops the refresh spinner and keeps whatever
                            // rows are present.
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


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view and ButterKnife binds it next, so @Bind fields are
        // usable only after this returns.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views together with the fragment's view. The fragment instance itself
        // can live on after this.
        ButterKnife.unbind(this);
    }

    /**
     * 拨打电话
     */
    private void callPhone(String mobile) {
        // The number is stored first so that request 9's result can dial it. When the system says
        // to show a rationale, only a toast appears and no permission is requested.
        phone = mobile;
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CALL_PHONE)) {
                ToastUtils.show("未得到权限允许，请授权！");
            } else {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                        9);
            }
        } else
            CallPhoneUtils.callPhone(phone, mActivity);
    }

    /**
     * 保存通讯录
     */
    private void saveAddressBook(String phoneS, String nameS) {
        // Saving requires three permissions. If any one is missing, all three are requested under
        // code 10, and the save runs from the result callback.
        phone = phoneS;
        name = nameS;
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                    , Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS},
                    10);


        } else
            CallPhoneUtils.saveAddressBook(phone, name, mActivity);

    }

    /**
     * 导出订单
     */
    private void ExportOrder(String idS) {
        // Export needs storage read and write permissions, requested under code 11. Once granted,
        // it opens ShowOrderTableAct for the stored order id with an empty second argument.
        id = idS;
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                ) {

            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    11);


        } else
            ShowOrderTableAct.show(getActivity(), id, "");

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The codes 9, 10 and 11 match callPhone, saveAddressBook and ExportOrder. The checked
        // indices follow the order in which each request listed its permissions, and any denial
        // only shows a toast.
        switch (requestCode) {
            case 9:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CallPhoneUtils.callPhone(phone, mActivity);
                } else {
                    // Permission Denied
                    ToastUtils.show("未得到权限允许，请授权！");
                }
                break;
            case 10:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    CallPhoneUtils.saveAddressBook(phone, name, mActivity);
                } else {
                    // Permission Denied
                    ToastUtils.show("未得到权限允许，请授权！");
                }
                break;
            case 11:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    ShowOrderTableAct.show(getActivity(), id, "");
                } else {
                    // Permission Denied
                    ToastUtils.show("未得到权限允许，请授权！");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult", "222");
        // Only the details screens' request code combined with a 999 result reloads the list.
        // Other results, and a plain return to this fragment, leave the rows unchanged.
        if (requestCode == 999 && resultCode == 999) {
            getResultAgain();       //从查看帐单回来刷刷新
        }
    }


    @Override
    public void onResume() {
        // Resuming does not reload. The list refreshes only through a tab click, pull-down,
        // cancel, or the 999 activity result.
        super.onResume();

    }


}
