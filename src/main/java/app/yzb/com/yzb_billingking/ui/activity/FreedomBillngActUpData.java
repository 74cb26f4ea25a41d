package app.yzb.com.yzb_billingking.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.adapter.DrugBean;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.ui.bean.ChoiceRoomBean;
import app.yzb.com.yzb_billingking.ui.bean.ExecutionListResult;
import app.yzb.com.yzb_billingking.ui.bean.FreedomMaterialsResult;
import app.yzb.com.yzb_billingking.ui.bean.FreedomServiceResult;
import app.yzb.com.yzb_billingking.ui.bean.GetSiteListResult;
import app.yzb.com.yzb_billingking.ui.bean.getAllOrderListResult;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.PreventClickUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gcssloop.widget.RCRelativeLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FreedomBillngActUpData extends BaseActivity implements View.OnLayoutChangeListener {
    /**
     * Set in onCreate so other screens can reach the running instance.
     */
    public static Activity freedomBillngActUpData;
    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_left)
    TextView tvTitleLeft;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.btn_right)
    ImageView btnRight;

    /**
     * 左侧recyclerview对象
     */
    @Bind(R.id.main_left_rv)
    RecyclerView mLeftRvRecyclerView;
    /**
     * 左侧recyclerview数据适配器
     */
    private BaseQuickAdapter<DrugBean> leftAdapter;
    /**
     * 添加的房间数据
     */
    private List<app.yzb.com.yzb_billingking.adapter.DrugBean> drugBeanList;

    @Bind(R.id.layoutNoChoice)
    AutoRelativeLayout layoutNoChoice;
    @Bind(R.id.layoutChoiceSite)
    AutoLinearLayout layoutChoiceSite;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvArea)
    TextView tvArea;
    @Bind(R.id.imgCompile)
    ImageView imgCompile;
    @Bind(R.id.layoutRecycler)
    AutoLinearLayout layoutRecycler;

    @Bind(R.id.layutBottom1)
    AutoLinearLayout layutBottom1;
    @Bind(R.id.tvOrderPrice)
    TextView tvOrderPrice;
    @Bind(R.id.layoutSubmitOrder)
    AutoLinearLayout layoutSubmitOrder;

    @Bind(R.id.layutBottom2)
    AutoLinearLayout layutBottom2;
    @Bind(R.id.tvDeleteItem)
    TextView tvDeleteItem;
    @Bind(R.id.tvRoomDelete)
    TextView tvRoomDelete;
    @Bind(R.id.tvAddRoom)
    TextView tvAddRoom;
    @Bind(R.id.tvExceutionNum)
    TextView tvExceutionNum;
    @Bind(R.id.tvMaterialsNum)
    TextView tvMaterialsNum;
    /**
     * 选房间容器
     */
    @Bind(R.id.liean_title)
    AutoLinearLayout lieanTitle;

    /**
     * 自适应布局容器
     */
    @Bind(R.id.layoutFont)
    AutoLinearLayout layoutFont;

    /**
     * 左边房间的容器
     */
    @Bind(R.id.rc_layout)
    RCRelativeLayout rc_layout;

    private String roomValues = "";

    private int currentIndex;
    private GetSiteListResult.DataBean mDataSite;
    private int sitePosition = -1;
    /**
     * 进入编辑
     */
    private boolean isCompile = true;

    /**
     * 房间选择的工种
     */
    private List<ExecutionListResult.DataBean> addExecList;
    /**
     * 房间数据
     */
    private List<ChoiceRoomBean> mListRoomLabel;
    private ProgressDialog waitDialog;
    /**
     * 布局父类根布局
     */
    private View activityRootView;


    private String AllMoney = "";
    private int count = 1;
    private int roomListIndexEd;
    private EditText edNumEd;
    private int currentNumEd;
    private int typeEd;
    private int roomTypeEd;
    private int roomAccountIndexEd;
    private EditText edAccountTemp;

    ImageView imgAddEd;
    ImageView imgReduceEd;

    private Handler handler = new Handler();
    /**
     * Turning focusable off drops any focus the field holds. Turning it back on lets the next
     * touch focus it again. edAccountTemp must be set before this runs.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            edAccountTemp.setFocusable(false);
            //设置不可获取焦点
            edAccountTemp.setFocusableInTouchMode(true);
            //设置可以触摸
            edAccountTemp.setFocusable(true);
            //这时候就可以获取焦点了
        }
    };
    private getAllOrderListResult.DataBean dataBean;
    private int showDialogRoomType;
    private int showDialogRoomIndex;
    private int roomCurrentIndex_choice;
    private int roomType_choice;
    private int rooomListIndex__choice;
    private boolean isEdit;//是否为编辑主材

    /**
     * Keyed by room type. Being a TreeMap, its keys iterate in ascending order, so the i-th key
     * always gives the same room type and the left list keeps a stable order. Each value holds one
     * map per added room: key 1 holds FreedomMaterialsResult items, key 2 holds
     * FreedomServiceResult items, key 3 holds Boolean flags and key 4 holds the select-all flag.
     */
    private Map<Integer, List<Map<Integer, List<Object>>>> roomMap = new TreeMap<>();
    private List<Integer> listRoomTtype = new ArrayList<>();
    private int freeType = 1;
    private Map<Integer, List<Map<Integer, List<Object>>>> mapRoomResutl = new HashMap<>();
    private int roomType = 0;
    private int screenHeight = 0;
    private int keyHeight = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freedom_layout_act);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        LoadingDialog.init(this);
        LoadingDialog.show();
        freedomBillngActUpData = this;
        initEditLsiten();
        init();
        initTitle();
        APP.isStartIntent = false;
    }


    /**
     * 记录根布局与键盘高度阈值
     */
    private void initEditLsiten() {
        activityRootView = findViewById(R.id.layoutRootView);
        //获取屏幕的高度
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // For example, a 1920 px screen gives a threshold of 640 px.
        keyHeight = screenHeight / 3;//阀值设置为屏幕高度的1/3
    }

    @Override
    public void init() {

        waitDialog = new ProgressDialog(this);
        waitDialog.setMessage("正在创建订单...");
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setCancelable(false);
        roomValues = getIntent().getStringExtra("roomValues");
        mListRoomLabel = (List<ChoiceRoomBean>) getIntent().getSerializableExtra("mListRoomLabel");
        // freeType defaults to 1 when the extra is absent.
        freeType = getIntent().getIntExtra("freeType", 1);
        // dataBean is required: init dereferences its house with no null check.
        dataBean = (getAllOrderListResult.DataBean) getIntent().getSerializableExtra("dataBean");
        getRoomResult();
        initLeftView();
        initViewLayout(currentIndex);

        /*预设地址*/
        dataBean.getHouse();

        mDataSite = new GetSiteListResult.DataBean();
        mDataSite.setId(dataBean.getHouse().getId());
        GetSiteListResult.DataBean.CustomBean customBean = new GetSiteListResult.DataBean.CustomBean();
        customBean.setRealName(dataBean.getHouse().getCustom().getRealName());
        customBean.setMobile(dataBean.getHouse().getCustom().getMobile());
        mDataSite.setCustom(customBean);
        // Only plot name, space and room number are guarded, so a house without a plot still
        // opens. House id and the customer's name and phone are read outside the try, so a null
        // house or customer throws.
        try {
            mDataSite.setPlotName(dataBean.getHouse().getPlot().getName());
            mDataSite.setSpace(dataBean.getHouse().getSpace());
            mDataSite.setRoomNo(dataBean.getHouse().getRoomNo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        initCustom();
    }

    @Override
    public void refreshData() {
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("自由开单");
        tvTitleRight.setText("编辑");
        tvTitleRight.getPaint().setFakeBoldText(true);
        tvTitleRight.setTextColor(getResources().getColor(R.color.gallery_red));
        tvTitleRight.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btn_left_back, R.id.tv_title_right, R.id.layoutChoiceSite, R.id.layoutSubmitOrder, R.id.imgCompile, R.id.layoutNoChoice, R.id.tvDeleteItem, R.id.tvRoomDelete, R.id.tvAddRoom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                // Choosing 退出 closes this screen and also finishes the order details screen if it
                // is still open, so back does not land there.
                TipDialogUtils.init(mContext, getSupportFragmentManager()).setTitle("退出提示", true).setContest("下单未完成，退出后将无法继续下单！").setRightContest("取消").setLeftContest("退出").setLeftBkColor(R.drawable.shape_dialog_right_left).setRightBkColor(R.drawable.shape_dialog_left_right).setLeftTextColor(getResources().getColor(R.color.white)).setRightTextColor(getResources().getColor(R.color.black)).setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                    @Override
                    public void btnLeft(BaseNiceDialog dialog) {
                        dialog.dismiss();
                        finish();
                        if (!OrderDetailsPlusAct.orderDetailsAct.isFinishing()) {
                            OrderDetailsPlusAct.orderDetailsAct.finish();
                        }
                    }

                    @Override
                    public void btnRight(BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }
                }).show(false);

                break;
            case R.id.tv_title_right:
                // isCompile true means edit mode is off and the title reads 编辑. A tap flips it and
                // swaps the two bottom bars.
                if (isCompile) {
                    tvTitleRight.setText("完成");
                    isCompile = false;
                    layutBottom1.setVisibility(View.GONE);
                    layutBottom2.setVisibility(View.VISIBLE);
                    isEdit = true;
                    leftAdapter.notifyDataSetChanged();
                } else {
                    tvTitleRight.setText("编辑");
                    isCompile = true;
                    layutBottom1.setVisibility(View.VISIBLE);
                    layutBottom2.setVisibility(View.GONE);
                    isEdit = false;
                    leftAdapter.notifyDataSetChanged();
                }
                // The left list is cleared and rebuilt from roomMap in the same pass that resets
                // every room's check state. This keeps the titles and selected counts in step with
                // the edit mode just entered or left.
                drugBeanList.clear();
                boolean isCheckType = false;
                if (!isCompile) {
                    isCheckType = true;
                }


                // The key list is rebuilt from the TreeMap so that index i maps to the i-th room
                // type in ascending order.
                for (int i = 0; i < roomMap.size(); i++) {
                    List<Integer> keyList = new ArrayList<>();
                    Iterator<Integer> iter = roomMap.keySet().iterator();
                    while (iter.hasNext()) {
                        keyList.add(iter.next());
                    }
                    int roomType = keyList.get(i);
                    for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                        // Room types are 1-based indexes into the room type list, so type 1 reads
                        // entry 0. A type of 0, or one above the list size, throws.
                        String roomName = APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel();
                        app.yzb.com.yzb_billingking.adapter.DrugBean db = new app.yzb.com.yzb_billingking.adapter.DrugBean();
                        db.setTitle(roomName + asciiToString(rc));
                        // In edit mode every room entry gets select status 1, otherwise 0.
                        if (!isCompile) {
                            db.setSelectStatus(1);
                        } else {
                            db.setSelectStatus(0);
                        }
                        int selectNum = getSelectNum(rc, roomType);
                        db.setSelectNum(selectNum);
                        drugBeanList.add(db);
                        leftAdapter.notifyDataSetChanged();
                        for (int rcm = 0; rcm < roomMap.get(roomType).get(rc).get(1).size(); rcm++) {
                            Object o = roomMap.get(roomType).get(rc).get(1).get(rcm);
                            FreedomMaterialsResult freedomMaterial = (FreedomMaterialsResult) o;
                            freedomMaterial.setShowCheckImg(isCheckType);
                            freedomMaterial.setCheckType(false);
                        }
                        // Each pass removes the head and inserts at index 0, so the size never
                        // changes and the loop ends after size() passes. Only element 0 ends up
                        // holding isCheckType.
                        for (int rct = 0; rct < roomMap.get(roomType).get(rc).get(3).size(); rct++) {
                            roomMap.get(roomType).get(rc).get(3).remove(0);
                            roomMap.get(roomType).get(rc).get(3).add(0, isCheckType);
                        }
                        for (int rcs = 0; rcs < roomMap.get(roomType).get(rc).get(2).size(); rcs++) {
                            FreedomServiceResult freedomService = (FreedomServiceResult) roomMap.get(roomType).get(rc).get(2).get(rcs);
                            freedomService.setShowCheckImg(isCheckType);
                            freedomService.setCheckType(false);
                        }
                        //移除所有选中
                        roomMap.get(roomType).get(rc).get(4).clear();
                        //设置全选为false
                        roomMap.get(roomType).get(rc).get(4).add(0, false);

                    }
                }
                initViewLayout(currentIndex);
                break;
            case R.id.layoutChoiceSite:
            case R.id.imgCompile:
            case R.id.layoutNoChoice:
                // These three views all open the site picker with request code 1, passing the
                // current site so it is preset.
                BaseUtils.with(mContext).put("fromWhere", 3).put("mDataSite", mDataSite).into(ChoiceSiteAct.class, 1);
                break;
            case R.id.layoutSubmitOrder:
                // The submit body runs only when isFastClick(1500) lets it. The checks run in
                // order: empty order, then site, then isCanSave, and only then sureOrder.
                if (PreventClickUtils.isFastClick(1500)) {
//                    判断当前有无主材或服务
                    int matNum = 0;
                    int serNum = 0;
                    // Counts material (key 1) and service (key 2) entries across every room of
                    // every type. If both totals are 0, a dialog is shown and nothing is
                    // submitted.
                    for (int i = 0; i < roomMap.size(); i++) {
                        List<Integer> keyList = new ArrayList<>();
                        Iterator<Integer> iter = roomMap.keySet().iterator();
                        while (iter.hasNext()) {
                            keyList.add(iter.next());
                        }
                        int roomType = keyList.get(i);
                        for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                            matNum = matNum + roomMap.get(roomType).get(rc).get(1).size();
                            serNum = serNum + roomMap.get(roomType).get(rc).get(2).size();
                        }
                    }
                    if (matNum == 0 && serNum == 0) {
                        TipDialogUtils.init(mContext, getSupportFragmentManager()).setTitle("下单提示", true).setContest("没有可下单的主材或施工").setShowChoiceBtn(false).setShowBottom(true).setBottomtest("确定").setBottomListen(new TipDialogUtils.bottomCheckListen() {
                            @Override
                            public void bottomListen(BaseNiceDialog dialog) {
                                dialog.dismiss();
                            }
                        }).setBottomTextColor(getResources().getColor(R.color.colorWhite)).show(false);
                        return;
                    }
                    if (mDataSite == null) {
                        BaseUtils.with(mContext).put("fromWhere", 3).into(ChoiceSiteAct.class, 1);
                        return;
                    }

                    // When isCanSave returns false, the order is not sent and the rule dialog is
                    // shown instead.
                    boolean canSet = isCanSave();
                    if (!canSet) {
                        showDialogCanSave();
                        return;
                    }
                    sureOrder(AllMoney);
                }
                break;
            case R.id.tvDeleteItem:
                deleteAllChoice();//删除所有选中的item
                break;
            case R.id.tvRoomDelete:
                deleteRoom();//删除房间
                break;
            case R.id.tvAddRoom:
                addRoom();
                break;
            default:
                break;
        }
    }


    /**
     * Shown when saving is rejected. The message states the rule: buy at least three different
     * materials, or delete all materials to order construction only.
     */
    private void showDialogCanSave() {
        TipDialogUtils.init(mContext, getSupportFragmentManager()).setTitle("保存失败", true).setContest("如需购买主材至少选择3项不同主材（如需购买施工请删除所有主材）").setShowBottom(true).setShowChoiceBtn(false).setBottomtest("确定").setBottomListen(new TipDialogUtils.bottomCheckListen() {
            @Override
            public void bottomListen(BaseNiceDialog dialog) {
                dialog.dismiss();
            }
        }).setBottomTextColor(getResources().getColor(R.color.colorWhite)).show(false);
    }
}
