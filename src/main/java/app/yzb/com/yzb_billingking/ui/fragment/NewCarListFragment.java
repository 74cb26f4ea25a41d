/*
 * Shows a shopping cart split into material entries (type 1) and construction service entries
 * (type 2), and lets the user tick, count, delete and submit them while a bottom bar shows the
 * totals. getCarListResult fetches the cart and sorts the entries into mlistMaterials and
 * mlistService. initMaterialsRecycler and initServiceRecycler then rebuild both adapters, and
 * upDataBottom recomputes the totals. Tick flags and quantities live on the data items themselves,
 * so row taps, the two select-all buttons, deletion and submission all read and write the same
 * objects. Deleting sends one request per selected id in sequence and reloads the whole cart at
 * the end. Submitting passes the ticked items to NewCommitOrderAct.
 */
package app.yzb.com.yzb_billingking.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import app.yzb.com.yzb_billingking.ui.activity.CommonMatDetailsAct;
import app.yzb.com.yzb_billingking.ui.activity.NewCommitOrderAct;
import app.yzb.com.yzb_billingking.ui.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.ui.bean.NewCarListResult;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CheckIsLogin;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.LineTextView;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NoSmoothLineanLayoutManager;
import app.yzb.com.yzb_billingking.widget.customView.swipMenu.SwipeMenuLayout;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.ReItemDivider;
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

public class NewCarListFragment extends BaseFragment {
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
    @Bind(R.id.ImgMaterials)
    ImageView ImgMaterials;
    @Bind(R.id.recyclerMaterials)
    RecyclerView recyclerMaterials;
    @Bind(R.id.layoutMaterials)
    AutoLinearLayout layoutMaterials;
    @Bind(R.id.viewLine)
    View viewLine;
    @Bind(R.id.imgCheckEx)
    ImageView imgCheckEx;
    @Bind(R.id.recyclerExecution)
    RecyclerView recyclerExecution;
    @Bind(R.id.layoutExecution)
    AutoLinearLayout layoutExecution;
    @Bind(R.id.tvOrderPrice)
    TextView tvOrderPrice;
    @Bind(R.id.tvAddPrice)
    TextView tvAddPrice;
    @Bind(R.id.tvMaterialsNum)
    TextView tvMaterialsNum;
    @Bind(R.id.textView4)
    TextView textView4;
    @Bind(R.id.tvExceutionNum)
    TextView tvExceutionNum;
    @Bind(R.id.layoutSubmitOrder)
    AutoLinearLayout layoutSubmitOrder;
    @Bind(R.id.imageCarDefault)
    ImageView imageCarDefault;
    @Bind(R.id.tvDelete)
    TextView tvDelete;
    @Bind(R.id.layooutBottom)
    AutoLinearLayout layooutBottom;
    @Bind(R.id.content_ll)
    AutoLinearLayout content_ll;
    @Bind(R.id.viewLine1)
    View viewLine1;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * true means the materials select-all button shows as unselected, so the next tap ticks every
     * material. initMaterialsRecycler and the row tap handler recompute it from the items.
     */
    private boolean isChoiceMat = true;//主材是否选中
    /**
     * Same meaning as isChoiceMat, for the service list and imgCheckEx.
     */
    private boolean isChoiceSer = true;//施工是否选中
    /**
     * Both adapters are recreated on every load, so they are null until the first response
     * arrives; getCarListResult checks for that before notifying them.
     */
    private SingleReAdpt<NewCarListResult.DataBean> mAdaterMaterials;//主材适配器
    private SingleReAdpt<NewCarListResult.DataBean> mAdaterService;//施工适配器
    /**
     * Filled only by the delete button and then walked by index in deleteShoppingCar, so it must
     * not change while a delete chain is running.
     */
    private List<String> selectIds = new ArrayList<>();//选中的主材id和服务id
    /**
     * Index in selectIds of the next id to delete. It is reset to 0 before each chain and advanced
     * on each successful response.
     */
    private int deleteIndex;
    /**
     * true while not in edit mode: the title button reads 编辑, tvDelete is hidden and the bottom
     * bar is shown.
     */
    private boolean isShowDelete = true;
    /**
     * Set just before the reload that follows a delete, so that reload shows one success toast and
     * then clears the flag.
     */
    private boolean isDeleteSuccess;//是否删除成功
    //fragment实例
    public static NewCarListFragment fragmentCar;
    /**
     * setLayout also publishes this instance in the public static fragmentCar, where other code
     * can reach it, for example to call getResultAgainSlfe. onDestroy clears fragmentCar only if
     * it still points here, so a newer instance is not dropped.
     */
    @Override
    public int setLayout() {
        fragmentCar = this;
        return R.layout.activity_car_list_layout;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tvTitle.setText("购物车");
        // The back button is hidden here, so its id in onViewClicked is never reached from this
        // screen.
        btnLeftBack.setVisibility(View.GONE);
    }
   //每次更新购物车
    public void getResultAgainSlfe(){
        // Clears both lists and fetches again, so local quantity and tick changes are replaced by
        // the fetched data.
        getCarListResult();
    }

    @Override
    public void init() {
        //不开启加载更多
        refresh.setEnableAutoLoadmore(false);
        // The whole cart is fetched as one page of 1000 entries, so load-more stays off and
        // pull-to-refresh reloads everything.
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                    getResultAgainSlfe();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs on the root returned by super, so the @Bind fields and the @OnClick handler
        // are ready before onCreateView returns.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragmentCar == this) {
            fragmentCar = null;
        }
    }

    @OnClick({R.id.tvDelete, R.id.tv_title_right, R.id.ImgMaterials, R.id.layoutSubmitOrder, R.id.imgCheckEx, R.id.btn_left_back})
    public void onViewClicked(View view) {
        // All six bound clickable views arrive here. btn_left_back is listed in @OnClick but has
        // no case, so its clicks change nothing.
        switch (view.getId()) {
            case R.id.tvDelete://删除
                // Ids are collected fresh from the tick flags each time, materials first and then
                // services. Selection and deletion share these flags, so whatever is ticked gets
                // deleted.
                selectIds.clear();
                for (int i = 0; i < mlistMaterials.size(); i++) {
                    if (mlistMaterials.get(i).getMaterials().isChoice()) {
                        selectIds.add(mlistMaterials.get(i).getId());
                    }
                }
                for (int i = 0; i < mlistService.size(); i++) {
                    if (mlistService.get(i).getService().isChoice()) {
                        selectIds.add(mlistService.get(i).getId());
                    }
                }
                if (selectIds.size() == 0) {
                    ToastUtils.show("您还未勾选删除项目！");
                    break;
                }
                TipDialogUtils.init(mActivity, getActivity().getSupportFragmentManager())
                        .setRightContest("确定")
                        .setTitle("删除", true)
                        .setContest("是否删除选中项")
                        .setLeftContest("取消")
                        .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                            @Override
                            public void btnLeft(BaseNiceDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void btnRight(BaseNiceDialog dialog) {
                                // The dialog only starts the chain: the first id is sent here, and
                                // each success in deleteShoppingCar sends the next one, so
                                // requests run one at a time in selectIds order.
                                dialog.dismiss();
                                LoadingDialog.show();
                                deleteIndex = 0;
                                deleteShoppingCar(selectIds.get(deleteIndex),2);
                            }
                        })
                        .show(false);
                break;
            // Edit mode toggles only when the user is logged in and at least one list has entries.
            // The brace-less if below belongs to that condition, so otherwise the tap does
            // nothing. Entering edit mode shows tvDelete and hides the bottom bar and its divider;
            // leaving restores them. notifyDataSetChanged rebinds all rows in both lists.
            case R.id.tv_title_right://编辑
                //表示登登陆过滤掉没登录
                //由于会有两个数组所以 判断都都为0的情况下操作
                if (CheckIsLogin.checkLogin(mActivity) && ((mlistService.size() != 0) || mlistMaterials.size() != 0))
                    if (isShowDelete) {
                        tvDelete.setVisibility(View.VISIBLE);
                        tvTitleRight.setText("完成");
                        isShowDelete = false;
                        mAdaterMaterials.notifyDataSetChanged();
                        mAdaterService.notifyDataSetChanged();
                        layooutBottom.setVisibility(View.GONE);
                        viewLine.setVisibility(View.GONE);
                    } else {
                        tvDelete.setVisibility(View.GONE);
                        tvTitleRight.setText("编辑");
                        isShowDelete = true;
                        //统一刷新数据
                        mAdaterMaterials.notifyDataSetChanged();
                        mAdaterService.notifyDataSetChanged();
                        layooutBottom.setVisibility(View.VISIBLE);
                        viewLine.setVisibility(View.VISIBLE);
                    }
                break;
            // isChoiceMat decides the direction. From true, every material is ticked and the flag
            // flips to false; from false, every material is unticked. Example: with three
            // materials and two ticked, the flag is true, so one tap ticks all three and the next
            // tap unticks all three.
            case R.id.ImgMaterials://全选主材
                boolean isChoice;
                if (isChoiceMat) {
                    ImgMaterials.setImageResource(R.drawable.cart_select);
                    isChoiceMat = false;
                    isChoice = true;
                } else {
                    ImgMaterials.setImageResource(R.drawable.cart_unselect);
                    isChoiceMat = true;
                    isChoice = false;
                }
                for (int i = 0; i < mlistMaterials.size(); i++) {
                    mlistMaterials.get(i).getMaterials().setChoice(isChoice);
                }
                mAdaterMaterials.notifyDataSetChanged();
                upDataBottom();
                break;
            case R.id.imgCheckEx://全选施工服务
                boolean isChoiceService;
                if (isChoiceSer) {
                    imgCheckEx.setImageResource(R.drawable.cart_select);
                    isChoiceSer = false;
                    isChoiceService = true;
                } else {
                    imgCheckEx.setImageResource(R.drawable.cart_unselect);
                    isChoiceSer = true;
                    isChoiceService = false;
                }
                for (int i = 0; i < mlistService.size(); i++) {
                    mlistService.get(i).getService().setChoice(isChoiceService);
                }
                mAdaterService.notifyDataSetChanged();
                upDataBottom();
                break;
            // Submit rules go by the number of ticked material rows, not their quantities. No
            // materials and no services ticked shows a toast. One or two materials ticked shows
            // the tip dialog. Zero materials with at least one service, or three or more
            // materials, proceeds. Example: two materials and one service ticked still stops at
            // the dialog, because that branch does not look at services.
            case R.id.layoutSubmitOrder://结算
                int count = 0;
                int countService = 0;
                List<NewCarListResult.DataBean> mListChoiceMat = new ArrayList<>();
                for (int i = 0; i < mlistMaterials.size(); i++) {//判断选中主材
                    if (mlistMaterials.get(i).getMaterials().isChoice()) {
                        count++;
                        mListChoiceMat.add(mlistMaterials.get(i));
                    }
                }
                List<NewCarListResult.DataBean> mListChoiceSer = new ArrayList<>();
                for (int i = 0; i < mlistService.size(); i++) {//判断选中方案
                    if (mlistService.get(i).getService().isChoice()) {
                        mListChoiceSer.add(mlistService.get(i));
                        countService++;
                    }
                }
                if (count == 0) {//表示没有选中主材
                    if (countService == 0) {//表示没选中方案
                        //提示
                        ToastUtils.show("你还未选择主材或施工");
                        return;
                    }
                    //直接选中方案
                } else {
                    if (count < 3) {//表示选中主材少于三个无方案不能提交
                        showTipDialog();
                        return;
                    }
                }
                // Both ticked lists go to NewCommitOrderAct inside one Bundle under the extra
                // "bundle". The cast works because ArrayList implements Serializable. The items
                // are passed with the quantities edited on this screen.
                Bundle bundle = new Bundle();
                bundle.putSerializable("materialsList", (Serializable) mListChoiceMat);
                bundle.putSerializable("servicesList", (Serializable) mListChoiceSer);
                Intent intent = new Intent(getActivity(), NewCommitOrderAct.class);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * Informational dialog with a single bottom button that only dismisses it; the cart itself is
     * not changed.
     */
    private void showTipDialog() {
        TipDialogUtils.init(mActivity, getActivity().getSupportFragmentManager())
                .setTitle("提示", true)
                .setShowChoiceBtn(false)
                .setContest("'购买失败'如需购买主材请至少选择3项（如只需购买施工请取消选中主材）")
                .setBottomtest("确定")
                .setShowBottom(true)
                .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                    @Override
                    public void bottomListen(BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show(false);
    }

    /**
     * 初始化购物车数据
     */
    private void getCarListResult() {
        // Both lists are emptied and the adapters notified before the request, so the recyclers do
        // not keep showing old rows while loading. content_ll stays invisible until a response or
        // an error is handled.
        mlistMaterials.clear();//主材与列表
        mlistService.clear();
        if (mAdaterMaterials != null) {
            mAdaterMaterials.notifyDataSetChanged();
        }
        if (mAdaterService != null) {
            mAdaterService.notifyDataSetChanged();
        }
        content_ll.setVisibility(View.INVISIBLE);
        // With no logged-in account nothing is requested, so the lists stay empty and content_ll
        // stays invisible.
        if (APP.accountResult != null) {
//            初始化dialog
            LoadingDialog.init(getActivity());
            LoadingDialog.show();
            // The map mirrors the request arguments (store id, worker id, page size 1000, key and
            // timestamp) and is used only to compute sign. The same timeStamp string goes into
            // both.
            Map<String, String> map = new HashMap<>();
            map.put("store.id", APP.accountResult.getData().getStore().getId());
            map.put("worker.id", APP.accountResult.getData().getId());
            map.put("pageSize", "1000");
            map.put("key", APP.key);
            String timeStamp = "" + DateUtils.getTimestamp();
            map.put("timeStamp", timeStamp);
            String sign = CreateSignUtils.validateParam(map);
            RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                    .getNewShoppingCarListInfo(APP.accountResult.getData().getStore().getId(), APP.accountResult.getData().getId(), 1000, APP.key, sign, timeStamp)
                    .compose(RxSchedulers.<NewCarListResult>io_main())
                    .subscribe(new RxSubject<NewCarListResult>() {
                        @Override
                        protected void _onNext(NewCarListResult s1, String statusCode, String msg) {
                            // ButterKnife.unbind nulls refresh once the view is destroyed. A
                            // response arriving after that only dismisses the loading dialog and
                            // touches no views.
                            if (refresh == null) {
                                LoadingDialog.dissmiss();
                                return;
                            }
                            // 空数就隐藏编辑
                            if (msg.equals("008")) {
                                tvTitleRight.setVisibility(View.GONE);
                                imageCarDefault.setVisibility(View.VISIBLE);
                            } else {
                                tvTitleRight.setVisibility(View.VISIBLE);
                                imageCarDefault.setVisibility(View.GONE);
                            }
                            // Entries are split by getType: 1 goes to materials and 2 to services.
                            // Any other type is left out of both lists and never shown.
                            for (int i = 0; i < s1.getData().size(); i++) {
                                int type = s1.getData().get(i).getType();//主材
                                if (type == 1) {
                                    mlistMaterials.add(s1.getData().get(i));
                                } else if (type == 2) {//施工
                                    mlistService.add(s1.getData().get(i));
                                }
                            }
                            // Empty cart: both sections are hidden, and edit mode is reset to 编辑
                            // with tvDelete hidden and the bottom bar visible. A cart emptied by
                            // deletion therefore leaves edit mode.
                            if (mlistMaterials.size() == 0 && mlistService.size() == 0) {
                                //提示没有数据
                                tvTitleRight.setVisibility(View.GONE);
                                imageCarDefault.setVisibility(View.VISIBLE);
                                //隐藏列表
                                layoutMaterials.setVisibility(View.GONE);
                                layoutExecution.setVisibility(View.GONE);
                                tvDelete.setVisibility(View.GONE);
                                viewLine1.setVisibility(View.GONE);
                                tvTitleRight.setText("编辑");//重置状态
                                isShowDelete = true;
                                layooutBottom.setVisibility(View.VISIBLE);

                            } else {
                                tvTitleRight.setVisibility(View.VISIBLE);
                                imageCarDefault.setVisibility(View.GONE);
                                // Each section is shown only when it has entries. The divider
                                // viewLine1 is made visible only when both lists have entries, and
                                // hidden when there are no services.
                                if (mlistMaterials.size() != 0) {
                                    layoutMaterials.setVisibility(View.VISIBLE);
                                } else {
                                    layoutMaterials.setVisibility(View.GONE);
                                }
                                if (mlistService.size() != 0) {
                                    layoutExecution.setVisibility(View.VISIBLE);
                                    if (mlistMaterials.size() != 0) {
                                        viewLine1.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    layoutExecution.setVisibility(View.GONE);
                                    viewLine1.setVisibility(View.GONE);
                                }
                            }
                            // Adapters are rebuilt from the refilled lists before the totals are
                            // recomputed, so upDataBottom reads the tick flags that came back from
                            // the server.
                            initMaterialsRecycler();
                            initServiceRecycler();
                            upDataBottom();
                            // deleteShoppingCar sets this flag before calling this method, so the
                            // success toast appears once the reloaded list is on screen.
                            if (isDeleteSuccess) {
                                isDeleteSuccess = false;
                                ToastUtils.show("删除成功");
                            }
                            if (refresh!=null&&refresh.isRefreshing()){
                                refresh.finishRefresh();
                            }
                            content_ll.setVisibility(View.VISIBLE);
                        }

                        @Override
                        protected void errorKey() {
                            // Shows the offline notice dialog and then finishes loading as on any
                            // other error. Neither failure path refills the lists, so the cart
                            // area shows empty sections.
                            OffLineNoticeDialog.getInstance(mActivity, getActivity().getSupportFragmentManager());
                            finishCarListLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            finishCarListLoading();
                        }
                    });
        }
    }

    /**
     * Shared by both failure paths. It always dismisses the loading dialog, but touches refresh
     * and content_ll only while they are still bound.
     */
    private void finishCarListLoading() {
        LoadingDialog.dissmiss();
        if (refresh != null) {
            if (refresh.isRefreshing()) {
                refresh.finishRefresh();
            }
            content_ll.setVisibility(View.VISIBLE);
        }
    }

    private void initMaterialsRecycler() {
        // size starts at the row count, drops by 1 for each ticked row and rises by 1 for each
        // unticked one, ending at twice the unticked count. Example: 3 rows with 2 ticked gives 3
        // - 2 + 1 = 2, so not all are selected; 3 ticked gives 0. An empty list also gives 0 and
        // shows the button as selected.
        int size = mlistMaterials.size();//判断是否全被选中
        for (int i = 0; i < mlistMaterials.size(); i++) {
            if (mlistMaterials.get(i).getMaterials().isChoice()) {
                size--;
            } else {
                size++;
            }
        }
        if (size == 0) {//全选得状态
            ImgMaterials.setImageResource(R.drawable.cart_select);
            isChoiceMat = false;
        } else {
            ImgMaterials.setImageResource(R.drawable.cart_unselect);
            isChoiceMat = true;
        }
        // A new layout manager is set on each load. The divider is added only while no adapter is
        // attached, which means the first load, so dividers do not pile up across reloads.
        NoSmoothLineanLayoutManager layoutManager = new NoSmoothLineanLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMaterials.setLayoutManager(layoutManager);
        if (recyclerMaterials.getAdapter() == null) {
            recyclerMaterials.addItemDecoration(new ReItemDivider(mActivity, getResources().getColor(R.color.textgray), ReItemDivider.Orientation.VERTICAL));
        }
        // A fresh adapter is built over the same mlistMaterials list on each load. Handlers inside
        // it use the field mAdaterMaterials, which this assignment updates.
        mAdaterMaterials = new SingleReAdpt<NewCarListResult.DataBean>(mActivity, mlistMaterials, R.layout.item_shopping_item_recycler_new) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, final NewCarListResult.DataBean item) {
                //获取控件
                final ImageView imgCheck = holder.getView(R.id.imgCheck);
                ImageView imgPic = holder.getView(R.id.imgMain);
                TextView tvName = holder.getView(R.id.tvName);
                LineTextView tvPrice = holder.getView(R.id.tvPrice);
                TextView tvUnit = holder.getView(R.id.tvUnit);
                TextView tvStandard = holder.getView(R.id.tvStandard);
                TextView tvRemark = holder.getView(R.id.tvRemark);
                AutoLinearLayout layoutReduce = holder.getView(R.id.layoutReduce);
                AutoLinearLayout layoutAdd = holder.getView(R.id.layoutPlus);
                final EditText edCount = holder.getView(R.id.edCount);
                // Rows are recycled, so the watcher a previous binding left on this EditText is
                // read from its tag and removed. Without this, typing here would also write into
                // the item the row showed before.
                Object oldWatcher = edCount.getTag(R.id.edCount);
                if (oldWatcher instanceof TextWatcher) {
                    edCount.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                // The cursor goes to the end of the old text, and setText then shows the stored
                // quantity as a whole number. Both happen before the new watcher is added, so
                // filling the field does not trigger a recalculation.
                edCount.setSelection(edCount.getText().length());//光标移动尾部
                edCount.setText((int) item.getMaterials().getNum() + "");
                //1 减少
                layoutReduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count is read from the field, not from the item, and
                        // Integer.parseInt throws on text that is not a whole number. At 1 the
                        // count goes no lower.
                        int count = Integer.parseInt(edCount.getText().toString().trim());
                        if (count == 1) {
                            ToastUtils.show("商品数最少为1！");
                        } else {
                            count--;
                            item.getMaterials().setNum(count);
                            // setText also fires the row's watcher, which stores the same value
                            // and calls upDataBottom again, so each tap recalculates the totals
                            // twice.
                            edCount.setText("" + count);
                            upDataBottom();//相加价格
                        }
                    }
                });
                //2 增加
                layoutAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int count = Integer.parseInt(edCount.getText().toString().trim());
                        count++;
                        item.getMaterials().setNum(count);
                        edCount.setText("" + count);
                        upDataBottom();
                    }
                });
                // 3 输入监听
                TextWatcher countWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    // Clearing the field restores the stored quantity. Any other text is stored
                    // as the item quantity and triggers a total recalculation.
                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.toString().length() == 0) {
                            // Writing the stored number back re-enters this watcher with non-empty
                            // text, which stores that same number and recalculates.
                            edCount.setText((int) item.getMaterials().getNum() + "");
                        } else {
                            item.getMaterials().setNum(Integer.parseInt(s.toString().trim()));
                            upDataBottom();
                        }
                    }
                };
                edCount.addTextChangedListener(countWatcher);
                // The watcher is kept in the tag under R.id.edCount so the next binding of this
                // row can find and remove it.
                edCount.setTag(R.id.edCount, countWatcher);
                //设置数据
                if (item.getMaterials().isChoice()) {
                    imgCheck.setImageResource(R.drawable.cart_select);
                } else {
                    imgCheck.setImageResource(R.drawable.cart_unselect);
                }
                //选中事件
                imgCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Flips this item's flag, rebinds all rows, then recomputes the select-all
                        // state with the same counting as initMaterialsRecycler. The bottom totals
                        // are not recalculated by this tap.
                        if (item.getMaterials().isChoice()) {
                            imgCheck.setImageResource(R.drawable.cart_unselect);
                            item.getMaterials().setChoice(false);
                        } else {
                            imgCheck.setImageResource(R.drawable.cart_select);
                            item.getMaterials().setChoice(true);
                        }
                        mAdaterMaterials.notifyDataSetChanged();
                        int size = mlistMaterials.size();
                        for (int i = 0; i < mlistMaterials.size(); i++) {
                            if (mlistMaterials.get(i).getMaterials().isChoice()) {
                                size--;
                            } else {
                                size++;
                            }
                        }
                        if (size == 0) {//全选得状态
                            ImgMaterials.setImageResource(R.drawable.cart_select);
                            isChoiceMat = false;
                        } else {
                            ImgMaterials.setImageResource(R.drawable.cart_unselect);
                            isChoiceMat = true;
                        }
                    }
                });
                // Image, name, price, unit, brand and remark are filled only when the item has a
                // materials object. The image URL is U.ImgOSS followed by the item's image path,
                // with the default picture shown while loading and on failure.
                if (item.getMaterials() != null) {
                    //图片
                    Glide.with(mActivity)
                            .load(U.ImgOSS + item.getMaterials().getImageUrl())
                            .placeholder(R.drawable.default_materials_img)
                            .error(R.drawable.default_materials_img)
                            .into(imgPic);
                    tvName.setText(item.getMaterials().getName());
                    // Tapping the name opens CommonMatDetailsAct with the item's url passed under
                    // "url".
                    tvName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //去详情界面
                            if (item.getMaterials() != null)
                                //去商品详情 传入url
                                BaseUtils.with(mActivity).put("url", item.getMaterials().getUrl()).into(CommonMatDetailsAct.class);
                        }
                    });
                    tvPrice.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(item.getMaterials().getPriceShow())));//不做后期计算
                    //转换为集合下标
                    int unitPosition = 0;
                    // unitType is 1-based and is turned into a list index, with 0 also mapping to
                    // index 0. Example: unitType 3 reads entry 2 of the unit type list.
                    if (item.getMaterials().getUnitType() != 0) {
                        unitPosition = item.getMaterials().getUnitType() - 1;
                    }

                    tvUnit.setText("单位：" + APP.baseInfo.getUnitTypeList().get(unitPosition).getLabel());
                    tvStandard.setText("品牌：" + item.getMaterials().getMerchantBrandName());
                    // Only a null remark counts as missing.
                    if (item.getMaterials().getRemarks() != null) {
                        tvRemark.setText("已备注");
                    } else {
                        tvRemark.setText("未备注");
                    }
                }
            }
        };
        recyclerMaterials.setAdapter(mAdaterMaterials);
        // On finger lift, any swipe menu that SwipeMenuLayout reports as open is closed. Returning
        // false leaves the touch to the RecyclerView, so scrolling and row taps still work. Only
        // the materials list gets this listener.
        recyclerMaterials.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //抬起时关闭已打开的侧滑菜单
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                    if (null != viewCache) {
                        viewCache.smoothClose();
                    }
                }
                return false;
            }
        });
        // Closes the loading dialog once the adapter is attached. initServiceRecycler closes it as
        // well.
        LoadingDialog.dissmiss();
    }   private List<NewCarListResult.DataBean> mlistMaterials = new ArrayList<>();//主材与列表

    /**
     * This list and mlistMaterials above back the two adapters. They are cleared and refilled in
     * place on every load, so each new adapter wraps the same list object.
     */
    private List<NewCarListResult.DataBean> mlistService = new ArrayList<>();//施工服务与列表

    /*******
     * 删除购物车主材与方案
     */
    private void deleteShoppingCar(String ids, final int type) {
        // Sends one delete request for ids, signed the same way as the list request but over id,
        // key and timestamp. Type 2 is the chain started from the delete dialog; type 1 reloads
        // after a single request.
        Map<String, String> map = new HashMap<>();
        map.put("id", ids);
        map.put("key", APP.key);

        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getDeleteShoppingCarInfo(ids, APP.key, sign, timeStamp)
                .compose(RxSchedulers.<Object>io_main())
                .subscribe(new RxSubject<Object>() {
                    @Override
                    protected void _onNext(Object s1, String statusCode, String msg) {
                        // deleteIndex now counts finished deletions. Example: with 3 selected ids,
                        // responses raise it to 1 and then 2, each sending the next id; at 3 it
                        // equals selectIds.size() and the cart is reloaded.
                        deleteIndex++;
                        // Type 1 also hides tvDelete and resets the title text to 编辑 before
                        // reloading.
                        if (type == 1) {//表示批量删除
                            isDeleteSuccess = true;
                            tvDelete.setVisibility(View.GONE);
                            tvTitleRight.setText("编辑");
                            getCarListResult();
                        } else if (type == 2) {//逐个删除选中项
                            if (deleteIndex == selectIds.size()) {//删除完毕
                                LoadingDialog.dissmiss();
                                isDeleteSuccess = true;
                                getCarListResult();
                            } else {//继续删除下一项
                                deleteShoppingCar(selectIds.get(deleteIndex), 2);
                            }
                        }

                    }

                    // On either failure the chain stops. Ids already deleted stay deleted, the
                    // rest are not sent, and the cart is not reloaded.
                    @Override
                    protected void errorKey() {
                        OffLineNoticeDialog.getInstance(mActivity, getActivity().getSupportFragmentManager());
                        LoadingDialog.dissmiss();
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingDialog.dissmiss();
                    }
                });
    }

    /**
     * Same steps as initMaterialsRecycler, for the service list: the select-all state from the
     * tick count, one divider on the first load, and a new adapter over mlistService. In service
     * rows the quantity is changed only by typing in the field.
     */
    private void initServiceRecycler() {
        int size = mlistService.size();//判断是否全被选中
        for (int i = 0; i < mlistService.size(); i++) {
            if (mlistService.get(i).getService().isChoice()) {
                size--;
            } else {
                size++;
            }
        }
        if (size == 0) {//全选得状态
            imgCheckEx.setImageResource(R.drawable.cart_select);
            isChoiceSer = false;
        } else {
            imgCheckEx.setImageResource(R.drawable.cart_unselect);
            isChoiceSer = true;
        }
        NoSmoothLineanLayoutManager layoutManager = new NoSmoothLineanLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerExecution.setLayoutManager(layoutManager);
        if (recyclerExecution.getAdapter() == null) {
            recyclerExecution.addItemDecoration(new ReItemDivider(mActivity, getResources().getColor(R.color.textgray), ReItemDivider.Orientation.VERTICAL));
        }
        mAdaterService = new SingleReAdpt<NewCarListResult.DataBean>(mActivity, mlistService, R.layout.item_execuiton_item_recycler_new) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, final NewCarListResult.DataBean item) {
                //获取控件
                final ImageView imgCheck = holder.getView(R.id.imgCheck);
                ImageView imgPic = holder.getView(R.id.imgMain);
                TextView tvName = holder.getView(R.id.tvName);
                TextView tvPrice = holder.getView(R.id.tvPrice);
                TextView tvUnit = holder.getView(R.id.tvUnit);
                TextView tvStandard = holder.getView(R.id.tvStandard);
                TextView tvRemark = holder.getView(R.id.tvRemark);
                AutoLinearLayout layoutReduce = holder.getView(R.id.layoutReduce);
                AutoLinearLayout layoutAdd = holder.getView(R.id.layoutPlus);
                final EditText edCount = holder.getView(R.id.edCount);
                Object oldWatcher = edCount.getTag(R.id.edCount);
                if (oldWatcher instanceof TextWatcher) {
                    edCount.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                // Service quantities are parsed with Float.parseFloat below and are shown here
                // without the whole-number cast used for materials.
                edCount.setText(item.getService().getNum() + "");
                // 输入监听
                TextWatcher countWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.toString().length() == 0) {
                            edCount.setText(item.getService().getNum() + "");
                        } else {
                            item.getService().setNum(Float.parseFloat(s.toString().trim()));
                            upDataBottom();
                        }
                    }
                };
                edCount.addTextChangedListener(countWatcher);
                edCount.setTag(R.id.edCount, countWatcher);
                //设置数据
                if (item.getService().isChoice()) {
                    imgCheck.setImageResource(R.drawable.cart_select);
                } else {
                    imgCheck.setImageResource(R.drawable.cart_unselect);
                }
                //选中事件
                imgCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same toggle and select-all recount as the materials rows, using
                        // imgCheckEx and isChoiceSer; totals are not recalculated here either.
                        if (item.getService().isChoice()) {
                            imgCheck.setImageResource(R.drawable.cart_unselect);
                            item.getService().setChoice(false);
                        } else {
                            imgCheck.setImageResource(R.drawable.cart_select);
                            item.getService().setChoice(true);
                        }
                        mAdaterService.notifyDataSetChanged();
                        int size = mlistService.size();
                        for (int i = 0; i < mlistService.size(); i++) {
                            if (mlistService.get(i).getService().isChoice()) {
                                size--;
                            } else {
                                size++;
                            }
                        }
                        if (size == 0) {//全选得状态
                            imgCheckEx.setImageResource(R.drawable.cart_select);
                            isChoiceSer = false;
                        } else {
                            imgCheckEx.setImageResource(R.drawable.cart_unselect);
                            isChoiceSer = true;
                        }
                    }
                });
                tvName.setText(item.getService().getName());
                // A customer price of 0 is shown as 未定价. upDataBottom still counts such a service
                // and adds 0 to the service total.
                if (item.getService().getCusPrice() == 0) {
                    tvPrice.setText("未定价");
                } else {
                    tvPrice.setText("¥" + PriceNumberFormatUtils.getPrice(Integer.valueOf(item.getService().getCusPrice())));
                }
                //转换为集合下标
                int unitPosition = 0;
                if (item.getService().getUnitType() != 0) {
                    unitPosition = item.getService().getUnitType() - 1;
                }
                tvUnit.setText("单位：" + APP.baseInfo.getUnitTypeList().get(unitPosition).getLabel());
                String category = "无";
                // Category 0, and any category past the end of the list, both leave 无. Example:
                // category 2 reads entry 1 when the category list has at least 2 entries.
                if (item.getService().getCategory() != 0) {
                    //转换为集合下标
                    int positon = item.getService().getCategory() - 1;
                    if (positon < APP.baseInfo.getServiceCategoryList().size()) {
                        category = APP.baseInfo.getServiceCategoryList().get(item.getService().getCategory() - 1).getLabel();
                    }
                }
                tvStandard.setText("分类：" + category);
                if (item.getService().getRemarks() != null) {
                    tvRemark.setText("已备注");
                } else {
                    tvRemark.setText("未备注");
                }

            }
        };
        recyclerExecution.setAdapter(mAdaterService);
        LoadingDialog.dissmiss();
    }

    /**
     * Recomputes the bottom bar from the tick flags. groupPrice and sizeMa sum price times
     * quantity, and quantity, over ticked materials. servicePrice, sizeSe and countService do the
     * same over ticked services, with countService counting rows.
     */
    private void upDataBottom() {
        double groupPrice = 0;
        int sizeMa = 0;
        double servicePrice = 0;
        int sizeSe = 0;
        int countService = 0;
        for (int i = 0; i < mlistMaterials.size(); i++) {
            if (mlistMaterials.get(i).getMaterials().isChoice()) {
                // Totals use getPriceCustom times getNum, while the row displays getPriceShow.
                // getNum is changed by the plus and minus buttons and by typing in the count field.
                groupPrice += mlistMaterials.get(i).getMaterials().getPriceCustom() * mlistMaterials.get(i).getMaterials().getNum();
                // sizeMa sums quantities, not rows, while the submit check in onViewClicked counts
                // ticked rows. Example: one ticked material with quantity 3 gives sizeMa 3 and a
                // shown total, but submitting still needs three ticked rows.
                sizeMa += mlistMaterials.get(i).getMaterials().getNum();
            }
        }
        for (int i = 0; i < mlistService.size(); i++) {
            if (mlistService.get(i).getService().isChoice()) {
                servicePrice += mlistService.get(i).getService().getCusPrice() * mlistService.get(i).getService().getNum();
                // The compound assignment truncates a fractional quantity into the int sum.
                // Example: quantities 1.5 then 2 give sizeSe (int)(0 + 1.5) = 1 and then 3.
                sizeSe += mlistService.get(i).getService().getNum();
                countService++;
            }
        }
        // The order total shows groupPrice and the submit area takes colorTheme in two cases: no
        // material quantity is counted but a service is ticked, or at least 3 material units are
        // counted. Otherwise the total shows ￥0.00 in textColor. Example: sizeMa 2 shows ￥0.00,
        // while sizeMa 3 shows groupPrice.
        if (sizeMa == 0) {
            if (countService > 0) {
                tvOrderPrice.setText("￥" + groupPrice);
                layoutSubmitOrder.setBackgroundColor(getResources().getColor(R.color.colorTheme));
            } else {
                tvOrderPrice.setText("￥0.00");
                layoutSubmitOrder.setBackgroundColor(getResources().getColor(R.color.textColor));
            }
        } else {//表示选中主材，选中几个主材
            if (sizeMa > 2) {//表示选中三个
                tvOrderPrice.setText("￥" + groupPrice);
                layoutSubmitOrder.setBackgroundColor(getResources().getColor(R.color.colorTheme));
            } else {
                tvOrderPrice.setText("￥0.00");
                layoutSubmitOrder.setBackgroundColor(getResources().getColor(R.color.textColor));
            }
        }
        tvExceutionNum.setText(sizeSe + "");
        // The service total is always shown, whatever the materials state. The doubles are printed
        // by string concatenation, not PriceNumberFormatUtils, so a total of 120 appears as
        // ￥120.0.
        tvAddPrice.setText("￥" + servicePrice);
        tvMaterialsNum.setText(sizeMa + "");
    }


}
