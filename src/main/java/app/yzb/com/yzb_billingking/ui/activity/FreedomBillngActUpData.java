/*
 * Builds and submits a free-form billing order for an existing order: per-room material and
 * service lines load into roomMap, rooms are listed on the left, the shown room's lines are drawn
 * on the right, and the user edits quantities, picks products, adds or deletes rooms and lines,
 * then submits. roomMap maps a room type to its rooms; each room maps key 1 to materials, 2 to
 * services, 3 to a one-element flag letting its select-all box show and 4 to the select-all state.
 * drugBeanList mirrors roomMap as left rows titled label plus letter, and initViewLayout redraws
 * the right pane after each change.
 */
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
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.U;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.bean.AloneSiteResult;
import app.yzb.com.yzb_billingking.ui.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.ui.bean.BillingDeleteEntity;
import app.yzb.com.yzb_billingking.ui.bean.FreedomRoomResult;
import app.yzb.com.yzb_billingking.ui.bean.LocationMaterialsResult;
import app.yzb.com.yzb_billingking.ui.bean.LocialyServiceResult;
import app.yzb.com.yzb_billingking.ui.bean.MaterialDetailsResult;
import app.yzb.com.yzb_billingking.ui.bean.MaterialListResult;
import app.yzb.com.yzb_billingking.ui.bean.MaterialsOrderResult;
import app.yzb.com.yzb_billingking.ui.bean.PlanOrderDetailsResult;
import app.yzb.com.yzb_billingking.ui.bean.ServiceOrderResult;
import app.yzb.com.yzb_billingking.utils.CommentUtils;
import app.yzb.com.yzb_billingking.utils.CreateOrdenJSONUtilsPlus;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.RandomUUIDUitls;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.GlideRoundTransform;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.customView.NoSmoothLineanLayoutManager;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.ReItemDivider;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import java.util.Set;

/**
 * Implements View.OnLayoutChangeListener so that onLayoutChange, registered on the root view in
 * onResume, can tell when the soft keyboard closes and restore a quantity field that was left
 * empty. Every quantity on this screen is stored as buyCount in hundredths, so 3 pieces are kept
 * as 300 and rows show buyCount / 100.
 */
public class FreedomBillngActUpData extends BaseActivity implements View.OnLayoutChangeListener {
    /**
     * Set in onCreate so other screens can reach the running instance; cleared in onDestroy.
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

    /**
     * In normal mode this bar, with the order total and the submit button, is visible; the
     * title-right toggle swaps it with layutBottom2, the edit-mode bar holding the delete-item,
     * delete-room and add-room buttons.
     */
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

    /**
     * Room types chosen on the previous screen, read from the intent and sent unchanged as the
     * roomTypes parameter when the room templates are requested because no existing order was
     * passed.
     */
    private String roomValues = "";

    /**
     * Position in drugBeanList of the room drawn on the right. A tap on a left row sets it,
     * deleting rooms resets it to 0, and initViewLayout draws nothing when it is not below the
     * size of drugBeanList.
     */
    private int currentIndex;
    /**
     * Site sent with the order. init builds it from the order's house, results from the site
     * chooser replace it, and a successful save sets it to null; while it is null the submit
     * button opens the chooser instead of saving.
     */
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
    /**
     * Shown while sureOrder posts the order; it cannot be cancelled by touch or back, so it stays
     * up until the request succeeds or fails.
     */
    private ProgressDialog waitDialog;
    /**
     * 布局父类根布局
     */
    private View activityRootView;


    /**
     * Formatted order total written by initBottom1 and passed to sureOrder. It is only rewritten
     * when the material combination passes, so after a failing combination it keeps its last
     * passing value.
     */
    private String AllMoney = "";
    /**
     * Scratch value shared by the plus and minus handlers of every quantity stepper; each click
     * re-reads it from the field before changing it, so no stale value carries between rows.
     */
    private int count = 1;
    /**
     * From here to imgReduceEd the fields hold the arguments of the quantity field that last
     * gained focus, so onLayoutChange can rebuild that same stepper when the keyboard closes.
     */
    private int roomListIndexEd;
    private EditText edNumEd;
    private int currentNumEd;
    private int typeEd;
    private int roomTypeEd;
    private int roomAccountIndexEd;
    /**
     * The quantity field typed into most recently; delayRun acts on it once typing pauses.
     */
    private EditText edAccountTemp;

    ImageView imgAddEd;
    ImageView imgReduceEd;

    private Handler handler = new Handler();
    /**
     * Runs 800 ms after the last keystroke. Making the field unfocusable drops its focus, so the
     * focus-lost branch set up in showNumDilaog commits the typed number; the two following calls
     * let the field be tapped and focused again.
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
    /**
     * The existing order from the intent. When present its id selects the plan-details request in
     * getRoomResult, and sureOrder always sends its id, so submitting needs it non-null.
     */
    private getAllOrderListResult.DataBean dataBean;
    /**
     * Room the add-item menu was opened for, as a room type and an index within that type; results
     * for request codes 0, 2, 3 and 5 insert their new lines into that room.
     */
    private int showDialogRoomType;
    private int showDialogRoomIndex;
    /**
     * These three name the material line being replaced: packageChoiceMaterials and
     * deleteRoomItemMaterialsResult set them, and the product results in onActivityResult,
     * codeAddMaterials and codeAddMaterialsResult write into the line they point at.
     */
    private int roomCurrentIndex_choice;
    private int roomType_choice;
    private int rooomListIndex__choice;
    /**
     * When true, each left row shows its title followed by the room's checked-line count in
     * brackets; the title-right toggle keeps it equal to edit mode.
     */
    private boolean isEdit;//是否为编辑主材

    /**
     * A TreeMap, so keys come out in ascending room type. Every loop that copies keySet into
     * keyList relies on that order to match the left rows, which are built in the same order.
     */
    private Map<Integer, List<Map<Integer, List<Object>>>> roomMap = new TreeMap<>();
    /**
     * Room types kept alongside roomMap's keys. Deleting the last room of a type removes it here,
     * adding a new type inserts it in ascending order, and initViewLayout stops early when it is
     * empty.
     */
    private List<Integer> listRoomTtype = new ArrayList<>();
    /**
     * Sent as the freeType parameter of room-template requests; the intent sets it, defaulting to
     * 1, and each add-room result overwrites it.
     */
    private int freeType = 1;
    /**
     * Collects rooms from the plan-details response: each response entry becomes one more room
     * under its type, and the same list object is put into roomMap.
     */
    private Map<Integer, List<Map<Integer, List<Object>>>> mapRoomResutl = new HashMap<>();
    /**
     * Room type of the room on the right. initViewLayout and the left-row checkbox set it, and
     * clickSelectAll and the right-pane click handlers read it when clicked, not when built.
     */
    private int roomType = 0;
    /**
     * Filled by initEditLsiten; keyHeight is the least change in the root view's bottom edge that
     * onLayoutChange treats as the keyboard opening or closing.
     */
    private int screenHeight = 0;
    private int keyHeight = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before init and initTitle, which write to the bound views. The
        // loading dialog shown here is closed by initViewLayout once a room's rows are bound or
        // the room is empty.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freedom_layout_act);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        LoadingDialog.init(this);
        LoadingDialog.show();
        // The static handle is set before init so it is available while the first requests run;
        // onDestroy clears it.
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
        keyHeight = screenHeight / 3;//阀值设置为屏幕高度的1/3
    }

    @Override
    public void init() {

        // The wait dialog is prepared here but only shown by sureOrder; it cannot be dismissed by
        // the user.
        waitDialog = new ProgressDialog(this);
        waitDialog.setMessage("正在创建订单...");
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setCancelable(false);
        roomValues = getIntent().getStringExtra("roomValues");
        mListRoomLabel = (List<ChoiceRoomBean>) getIntent().getSerializableExtra("mListRoomLabel");
        // freeType defaults to 1 when the intent has no value for it.
        freeType = getIntent().getIntExtra("freeType", 1);
        dataBean = (getAllOrderListResult.DataBean) getIntent().getSerializableExtra("dataBean");
        // getRoomResult only starts the request; initLeftView and initViewLayout then run on the
        // still empty roomMap, which leaves no rows, zeroes the delete labels and disables both
        // delete buttons until the response redraws everything.
        getRoomResult();
        initLeftView();
        initViewLayout(currentIndex);

        /*预设地址*/
        dataBean.getHouse();

        // mDataSite is prefilled from the order's house. Its id and customer are read outside the
        // try, so the intent must carry a house with a custom; a missing plot throws inside the
        // try and leaves plot name, space and room number unset while id and customer stay.
        mDataSite = new GetSiteListResult.DataBean();
        mDataSite.setId(dataBean.getHouse().getId());
        GetSiteListResult.DataBean.CustomBean customBean = new GetSiteListResult.DataBean.CustomBean();
        customBean.setRealName(dataBean.getHouse().getCustom().getRealName());
        customBean.setMobile(dataBean.getHouse().getCustom().getMobile());
        mDataSite.setCustom(customBean);
        try {
            mDataSite.setPlotName(dataBean.getHouse().getPlot().getName());
            mDataSite.setSpace(dataBean.getHouse().getSpace());
            mDataSite.setRoomNo(dataBean.getHouse().getRoomNo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initCustom shows the prefilled site in the header and refreshes the totals.
        initCustom();
    }

    @Override
    public void refreshData() {
    }

    @Override
    protected void initTitle() {
        // The right title text doubles as the mode flag for rows: adapters draw line checkboxes
        // only while it reads 完成, which the toggle in onViewClicked sets, and it starts as 编辑.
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
                // Back asks for confirmation: the left button leaves, finishing this screen and
                // the order-details screen if it is still running, and the right button only
                // closes the dialog.
                TipDialogUtils.init(mContext, getSupportFragmentManager()).setTitle("退出提示", true).setContest("下单未完成，退出后将无法继续下单！").setRightContest("取消").setLeftContest("退出").setLeftBkColor(R.drawable.shape_dialog_right_left).setRightBkColor(R.drawable.shape_dialog_left_right).setLeftTextColor(getResources().getColor(R.color.white)).setRightTextColor(getResources().getColor(R.color.black)).setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                    @Override
                    public void btnLeft(BaseNiceDialog dialog) {
                        dialog.dismiss();
                        finish();
                        if (OrderDetailsPlusAct.orderDetailsAct != null && !OrderDetailsPlusAct.orderDetailsAct.isFinishing()) {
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
                // Switches between normal mode (编辑 label, totals bar) and edit mode (完成 label,
                // delete bar); isEdit follows, so left rows show their selection counts only in
                // edit mode.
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
                // Left rows are rebuilt from roomMap with status 1 (empty box shown) in edit mode
                // or 0 (hidden) in normal mode, so every room that was checked is cleared
                // whichever way the mode goes.
                drugBeanList.clear();
                boolean isCheckType = false;
                if (!isCompile) {
                    isCheckType = true;
                }


                // keyList is rebuilt from the TreeMap on every pass, so its i-th entry is the i-th
                // smallest room type. Room types index APP.baseInfo's room type list from 1, so
                // type 3 takes its label from entry 2.
                for (int i = 0; i < roomMap.size(); i++) {
                    List<Integer> keyList = new ArrayList<>();
                    Iterator<Integer> iter = roomMap.keySet().iterator();
                    while (iter.hasNext()) {
                        keyList.add(iter.next());
                    }
                    int roomType = keyList.get(i);
                    for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                        String roomName = APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel();
                        app.yzb.com.yzb_billingking.adapter.DrugBean db = new app.yzb.com.yzb_billingking.adapter.DrugBean();
                        // The letter is the room's index within its type: index 0 gives A and 2
                        // gives C.
                        db.setTitle(roomName + asciiToString(rc));
                        if (!isCompile) {
                            db.setSelectStatus(1);
                        } else {
                            db.setSelectStatus(0);
                        }
                        // The count is taken before the loops below clear each line's check flag.
                        int selectNum = getSelectNum(rc, roomType);
                        db.setSelectNum(selectNum);
                        drugBeanList.add(db);
                        leftAdapter.notifyDataSetChanged();
                        // Every material line shows or hides its checkbox with the new mode and is
                        // unchecked.
                        for (int rcm = 0; rcm < roomMap.get(roomType).get(rc).get(1).size(); rcm++) {
                            Object o = roomMap.get(roomType).get(rc).get(1).get(rcm);
                            FreedomMaterialsResult freedomMaterial = (FreedomMaterialsResult) o;
                            freedomMaterial.setShowCheckImg(isCheckType);
                            freedomMaterial.setCheckType(false);
                        }
                        // Key 3 holds one Boolean, so this loop runs once and replaces it with the
                        // new mode, letting the room's select-all box show in edit mode and hiding
                        // it otherwise.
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
                // Redraws the current room so its lines pick up the new checkbox state and the
                // delete labels return to zero.
                initViewLayout(currentIndex);
                break;
            case R.id.layoutChoiceSite:
            case R.id.imgCompile:
            case R.id.layoutNoChoice:
                // All three open the site chooser with request code 1 and the current site;
                // onActivityResult handles its result codes 0 and 100.
                BaseUtils.with(mContext).put("fromWhere", 3).put("mDataSite", mDataSite).into(ChoiceSiteAct.class, 1);
                break;
            case R.id.layoutSubmitOrder:
                // Submission only proceeds when PreventClickUtils.isFastClick(1500) returns true
                // for this click.
                if (PreventClickUtils.isFastClick(1500)) {
//                    判断当前有无主材或服务
                    int matNum = 0;
                    // Counts every material and service line in every room, including material
                    // placeholders with no product chosen, so a room list holding only
                    // placeholders passes this first check and is stopped by isCanSave instead.
                    int serNum = 0;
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
                    // With no lines at all a notice is shown and nothing is sent.
                    if (matNum == 0 && serNum == 0) {
                        TipDialogUtils.init(mContext, getSupportFragmentManager()).setTitle("下单提示", true).setContest("没有可下单的主材或施工").setShowChoiceBtn(false).setShowBottom(true).setBottomtest("确定").setBottomListen(new TipDialogUtils.bottomCheckListen() {
                            @Override
                            public void bottomListen(BaseNiceDialog dialog) {
                                dialog.dismiss();
                            }
                        }).setBottomTextColor(getResources().getColor(R.color.colorWhite)).show(false);
                        return;
                    }
                    // Without a site the chooser opens instead, and the user must press submit
                    // again after choosing.
                    if (mDataSite == null) {
                        BaseUtils.with(mContext).put("fromWhere", 3).into(ChoiceSiteAct.class, 1);
                        return;
                    }

                    // isCanSave applies the distinct-material rule; when it fails the explanation
                    // dialog is shown and nothing is sent.
                    boolean canSet = isCanSave();
                    if (!canSet) {
                        showDialogCanSave();
                        return;
                    }
                    // AllMoney is the total last written by initBottom1 while the combination
                    // passed.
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


    private void showDialogCanSave() {
        // Explains a failed save: at least three different materials are needed, or none at all
        // when only services are bought.
        TipDialogUtils.init(mContext, getSupportFragmentManager()).setTitle("保存失败", true).setContest("如需购买主材至少选择3项不同主材（如需购买施工请删除所有主材）").setShowBottom(true).setShowChoiceBtn(false).setBottomtest("确定").setBottomListen(new TipDialogUtils.bottomCheckListen() {
            @Override
            public void bottomListen(BaseNiceDialog dialog) {
                dialog.dismiss();
            }
        }).setBottomTextColor(getResources().getColor(R.color.colorWhite)).show(false);
    }

    /**
     * Wires one row's quantity stepper and text field. Type 1 means a material and 2 a service,
     * roomAccountIndex picks the room within roomType and roomListIndex the line in that room's
     * list. Each change writes buyCount as count times 100, then refreshes totals and delete
     * labels. The handlers capture these arguments, so each bind of a row calls this again to get
     * fresh handlers.
     */
    private void showNumDilaog(int type, int roomType, int roomAccountIndex, int roomListIndex, int currentNum, EditText edNum, ImageView imgAdd, final ImageView imgReduce) {
        edNum.setText(currentNum + "");
        edNum.setSelection(edNum.getText().toString().length());
        if (currentNum == 1) {
            // The minus icon is dimmed while the value is exactly 1, the lowest the stepper goes.
            imgReduce.setImageResource(R.drawable.reduce_img_light);
        } else {
            imgReduce.setImageResource(R.drawable.reduce_count_img);
        }
        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Map<Integer, List<Object>> mapMatAndService = roomMap.get(roomType).get(roomAccountIndex);
                    switch (type) {
                        case 1://材料
                            List<Object> listMaterials = mapMatAndService.get(1);
                            FreedomMaterialsResult packageListBean = (FreedomMaterialsResult) listMaterials.get(roomListIndex);
                            // A line priced at exactly 0 ignores the plus button and keeps its
                            // quantity; services and chosen materials at that price show 标配
                            // instead of a stepper.
                            if (packageListBean.getPrice() == 0.0) {
                                return;
                            }
                            break;
                        case 2://服务
                            //取出服务列表
                            List<Object> listService = mapMatAndService.get(2);
                            FreedomServiceResult serviceListBean = (FreedomServiceResult) listService.get(roomListIndex);
                            if (serviceListBean.getPrice() == 0.0) {
                                return;
                            }
                            break;
                    }
                    // The field text is the base, so typed but uncommitted digits count: text 4
                    // becomes 5 and buyCount 500. Empty or non-numeric text throws, and the empty
                    // catch leaves the line and the field unchanged.
                    count = Integer.parseInt(edNum.getText().toString().trim());

                    count++;
                    if (type == 1) {
                        List<Object> listMaterials = mapMatAndService.get(1);
                        FreedomMaterialsResult packageListBean = (FreedomMaterialsResult) listMaterials.get(roomListIndex);
                        packageListBean.setBuyCount(count * 100);
                    } else if (type == 2) {
                        //取出服务列表
                        List<Object> listService = mapMatAndService.get(2);
                        FreedomServiceResult serviceListBean = (FreedomServiceResult) listService.get(roomListIndex);
                        serviceListBean.setBuyCount(count * 100);
                    }
                    // Writing the new number fires the text watcher, which restarts the delayRun
                    // timer.
                    edNum.setText(count + "");
                    initBottom1();
                    initBottom2();
                }catch (Exception e){

                }

            }

        });
        imgReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Above 1 the value drops by one, for example 3 to 2, giving buyCount 200;
                    // reaching 1 dims the minus icon.
                    count = Integer.parseInt(edNum.getText().toString().trim());
                    if (count > 1) {
                        count--;

                        if (count < 2) {
                            imgReduce.setImageResource(R.drawable.reduce_img_light);
                        }
                        Map<Integer, List<Object>> mapMatAndService = roomMap.get(roomType).get(roomAccountIndex);
                        if (type == 1) {
                            //取出材料列表
                            List<Object> listMaterials = mapMatAndService.get(1);
                            FreedomMaterialsResult packageListBean = (FreedomMaterialsResult) listMaterials.get(roomListIndex);
                            packageListBean.setBuyCount(count * 100);
                        } else if (type == 2) {
                            //取出服务列表
                            List<Object> listService = mapMatAndService.get(2);
                            FreedomServiceResult serviceListBean = (FreedomServiceResult) listService.get(roomListIndex);
                            serviceListBean.setBuyCount(count * 100);
                        }
                        edNum.setText(count + "");
                        initBottom1();
                        initBottom2();
                    } else {
                        // At 1 or below nothing is subtracted and the number is only stored as it
                        // stands, so 1 stays buyCount 100 and a typed 0 is stored as 0.
                        int lastNum = Integer.parseInt(edNum.getText().toString().trim());
                        Map<Integer, List<Object>> mapMatAndService = roomMap.get(roomType).get(roomAccountIndex);
                        if (type == 1) {
                            //取出材料列表
                            List<Object> listMaterials = mapMatAndService.get(1);
                            FreedomMaterialsResult packageListBean = (FreedomMaterialsResult) listMaterials.get(roomListIndex);
                            packageListBean.setBuyCount(lastNum * 100);
                        } else if (type == 2) {
                            //取出服务列表
                            List<Object> listService = mapMatAndService.get(2);
                            FreedomServiceResult serviceListBean = (FreedomServiceResult) listService.get(roomListIndex);
                            serviceListBean.setBuyCount(lastNum * 100);
                        }
                        initBottom1();
                        initBottom2();
                    }

                }catch (Exception e){

                }
            }

        });
        // Rows are bound again and again, so the watcher kept in the view tag from the previous
        // bind is detached first; otherwise each bind would add another and every edit would run
        // them all.
        Object oldWatcher = edNum.getTag(R.id.edNum);
        if (oldWatcher instanceof TextWatcher) {
            edNum.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // edAccountTemp is repointed on each edit, so delayRun always acts on the field
                // typed into last.
                edAccountTemp = edNum;

                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                //延迟800ms，如果不再输入字符，则执行该线程的run方法
                handler.postDelayed(delayRun, 800);
            }
        };
        // The new watcher is kept in the tag so the next bind of this field can detach it.
        edNum.setTag(R.id.edNum, watcher);
        edNum.addTextChangedListener(watcher);
        edNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //获取焦点时候操作
                    typeEd = type;
                    roomTypeEd = roomType;
                    roomAccountIndexEd = roomAccountIndex;
                    roomListIndexEd = roomListIndex;
                    currentNumEd = currentNum;

                    edNumEd = edNum;
                    imgAddEd = imgAdd;

                    imgReduceEd = imgReduce;


                } else {
                    // Losing focus commits the text: 0, 0.0 or empty becomes 1, above 999 is
                    // capped at 999 with a toast, and text that is not an integer becomes 1. For
                    // example 1200 is stored as buyCount 99900 and shown as 999, and 12a is stored
                    // as 100.
                    String curNum = edNum.getText().toString();
                    if (curNum.equals("0") || curNum.equals("0.0") || curNum.isEmpty()) {
                        curNum = "1";
                        imgReduce.setImageResource(R.drawable.reduce_img_light);
                    }
                    try {
                        if (!curNum.equals("")) {
                            // A parse failure here is only logged; the second parse below turns
                            // the same text into 1.
                            if (Integer.parseInt(curNum) > 999) {
                                Toast.makeText(mContext, "数量最多为999", Toast.LENGTH_SHORT).show();
                                curNum = "999";
                            }

                        }
                    } catch (Exception e) {
                        Log.e("", "Exception:" + e.getMessage());
                    }
                    if (!curNum.isEmpty()) {
                        int lastNum;
                        try {
                            lastNum = Integer.parseInt(curNum.trim());
                        } catch (NumberFormatException e) {
                            curNum = "1";
                            lastNum = 1;
                        }
                        // The value lands on the line in roomMap by room type, room index and list
                        // position, then totals and delete labels refresh.
                        Map<Integer, List<Object>> mapMatAndService = roomMap.get(roomType).get(roomAccountIndex);
                        if (type == 1) {
                            //取出材料列表
                            List<Object> listMaterials = mapMatAndService.get(1);
                            FreedomMaterialsResult packageListBean = (FreedomMaterialsResult) listMaterials.get(roomListIndex);
                            packageListBean.setBuyCount(lastNum * 100);
                        } else if (type == 2) {
                            //取出服务列表
                            List<Object> listService = mapMatAndService.get(2);
                            FreedomServiceResult serviceListBean = (FreedomServiceResult) listService.get(roomListIndex);
                            serviceListBean.setBuyCount(lastNum * 100);
                        }
                        imgReduce.setImageResource(R.drawable.reduce_count_img);
                        // Writing the text back fires the watcher again and restarts the delayRun
                        // timer.
                        edNum.setText(curNum);
                        initBottom1();
                        initBottom2();
                    }

                }
            }
        });
    }

    private void tipChoiceSiteDialog() {
        // Asks for a customer site; the right button opens the chooser with request code 1,
        // handled like every other site pick.
        TipDialogUtils.init(mContext, FreedomBillngActUpData.this.getSupportFragmentManager())
                .setLeftContest("取消")
                .setRightContest("选择客户工地")
                .setTitle("", false)
                .setContest("您还未选择客户工地,请选择！")
                .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                    @Override
                    public void btnLeft(BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }

                    //选择客户工地
                    @Override
                    public void btnRight(BaseNiceDialog dialog) {
                        BaseUtils.with(mContext)
                                .put("fromWhere", 3)
                                .into(ChoiceSiteAct.class, 1);
                        dialog.dismiss();
                    }
                })
                .show(true);
    }


    /*
    添加房间
     */
    private void addRoom() {
        // The room type flags in the shared APP.baseInfo are reset so the add-room screen starts
        // with nothing chosen; its answer arrives as request and result code 12.
        for (int i = 0; i < APP.baseInfo.getRoomTypeList().size(); i++) {
            APP.baseInfo.getRoomTypeList().get(i).setChoice(false);
            APP.baseInfo.getRoomTypeList().get(i).setItemCount(0);
        }
        BaseUtils.with(mContext)
                .put("freeType", 1)
                .into(FreedomAddRoomDialogAct.class, 12);
    }

    /**
     * * 删除商品
     */
    private void deleteRoomItemMaterialsResult(int roomType, int roomCurrentIndex, int rooomListIndex, int type) {
        // Removes one line from roomType and remembers the position in the choice fields. The
        // toast shows before anything is removed, and only the right pane and totals are redrawn
        // afterwards; left-row counts are not recomputed here.
        ToastUtils.show("删除成功");
        roomType_choice = roomType;
        roomCurrentIndex_choice = roomCurrentIndex;
        rooomListIndex__choice = rooomListIndex;
        // num counts lines across all rooms of the type in list order, so with rooms holding 3 and
        // 2 materials, index 4 removes the second room's second material.
        if (type == 1) {//材料
            //取出房间的Map
            int num = 0;
            Iterator<Map<Integer, List<Object>>> itMap = roomMap.get(roomType).iterator();
            while (itMap.hasNext()) {
                //拿到房间里的集合列表
                Map<Integer, List<Object>> mapMatOrService = itMap.next();
                //从集合列表中取出材料列表
                List<Object> listMaterials = mapMatOrService.get(1);
                //寻找即将删除的Item
                Iterator<Object> itMaterials = listMaterials.iterator();
                while (itMaterials.hasNext()) {

                    Log.e("rooomListIndex__choice", num + "  " + rooomListIndex__choice);
                    FreedomMaterialsResult materialsResul = (FreedomMaterialsResult) itMaterials.next();
                    if (num == rooomListIndex__choice) {
                        // Iterator.remove drops the line without disturbing the walk over the rest
                        // of the list.
                        itMaterials.remove();
                    }
                    num++;
                }
            }
        } else if (type == 2) {//服务
            //取出房间的Map
            int num = 0;
            Iterator<Map<Integer, List<Object>>> itMap = roomMap.get(roomType).iterator();
            while (itMap.hasNext()) {
                //拿到房间里的集合列表
                Map<Integer, List<Object>> mapMatOrService = itMap.next();
                //从集合列表中取出服务列表
                List<Object> listService = mapMatOrService.get(2);
                //寻找即将删除的Item
                Iterator<Object> itService = listService.iterator();
                while (itService.hasNext()) {

                    FreedomServiceResult result = (FreedomServiceResult) itService.next();
                    if (num == rooomListIndex__choice) {
                        itService.remove();
                    }
                    num++;
                }
            }
        }
        //刷新房间列表
        initViewLayout(currentIndex);
    }

    /*
     * 删除房间
     */
    private void deleteRoom() {
        // The label written by initBottom2 shows the checked-room count, so 0 in it means there is
        // nothing to delete.
        if (tvRoomDelete.getText().toString().trim().equals("删除房间(0)")) {
            ToastUtils.show("您还未选择房间！");
        } else {
            TipDialogUtils.init(mContext, FreedomBillngActUpData.this.getSupportFragmentManager())
                    .setTitle("", false)
                    .setContest("是否删除选中的房间数据！")
                    .setLeftContest("取消")
                    .setRightContest("确定")
                    .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                        @Override
                        public void btnLeft(BaseNiceDialog dialog) {
                            dialog.dismiss();
                        }

                        //确定删除
                        @Override
                        public void btnRight(BaseNiceDialog dialog) {
                            /*
                             * 循环房间Map
                             */
                            for (int i = 0; i < roomMap.size(); i++) {
                                // keyList is rebuilt on each pass because removing a type below
                                // shrinks roomMap, and i is stepped back to match.
                                List<Integer> keyList = new ArrayList<Integer>();
                                Iterator<Integer> iter = roomMap.keySet().iterator();

                                while (iter.hasNext()) {
                                    keyList.add(iter.next());
                                }
                                int roomType = keyList.get(i);
                                // temp counts rooms already removed from this type, so rc + temp
                                // rebuilds the letter each room had when the rows were titled.
                                // With A, B and C where A and B are checked: A matches at rc 0 and
                                // is removed, rc returns to 0 and temp is 1 so B matches next,
                                // then temp 2 names C, which is unchecked and kept.
                                int temp = 0;
                                // The null test in the condition ends the loop once removing the
                                // last room has dropped the type from roomMap.
                                for (int rc = 0; roomMap.get(roomType)!= null && rc < roomMap.get(roomType).size(); rc++) {
                                    String roomName =  APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel()+ asciiToString(rc + temp);
                                    for(int r = 0; r < drugBeanList.size(); r++){
                                        // Only rows checked on the left (status 2) are deleted,
                                        // matched by their full title.
                                        if (drugBeanList.get(r).getSelectStatus() == 2) {
                                            if (drugBeanList.get(r).getTitle().equals(roomName)) {
                                                // rc and r step back because each removal shifts the
                                                // following rooms and rows down by one.
                                                roomMap.get(roomType).remove(rc);
                                                drugBeanList.remove(r);
                                                rc--;
                                                temp++;
                                                r--;
                                            // Once a room type has no rooms left, its key is
                                            // dropped and listRoomTtype loses the entry equal to
                                            // roomType, wherever it stands.
                                            // Decrementing i stops the next key from being
                                            // skipped.
                                            if (roomMap.get(roomType).size()==0){
                                                    roomMap.remove(roomType);
                                                    listRoomTtype.remove(Integer.valueOf(roomType));
                                                    //刷新角标
                                                    i--;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            /*
                             * 清空List
                             */
                            drugBeanList.clear();
                            /*
                            * 重新填充List
                             */
                            for (int i = 0; i < roomMap.size(); i++) {
                                List<Integer> keyList = new ArrayList<Integer>();
                                Iterator<Integer> iter = roomMap.keySet().iterator();

                                while (iter.hasNext()) {
                                    keyList.add(iter.next());
                                }
                                int roomType = keyList.get(i);

                                // Rows are rebuilt from the remaining rooms, which are lettered
                                // again from A, so the former C is now A; each row's checked-line
                                // count is recomputed from roomMap.
                                for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                                    String roomName = APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel();
                                    DrugBean db = new DrugBean();
                                    db.setTitle(roomName + asciiToString(rc));
                                    // In edit mode a row still at status 0 is switched to 1 so its
                                    // empty box shows; in normal mode every row is 0.
                                    if (!isCompile) {
                                        if (db.getSelectStatus() == 0) {
                                            db.setSelectStatus(1);
                                        }
                                    } else {
                                        db.setSelectStatus(0);
                                    }
                                    db.setSelectNum(getSelectNum(rc, roomType));
                                    drugBeanList.add(db);
                                }
                            }
                            //重置为第一个房间
                            currentIndex = 0;
                            // currentIndex was reset to 0 just above, since the old index may
                            // point past the shortened list or at a different room.
                            leftAdapter.notifyDataSetChanged();
                            initViewLayout(currentIndex);
                            dialog.dismiss();
                        }
                    })
                    .show(true);
        }
    }
    /*
     * 删除所有选中的条目
     */
    private void deleteAllChoice() {
        // The label from initBottom2 reads 0 when no line is checked, so nothing is deleted.
        if (tvDeleteItem.getText().toString().trim().equals("删除项(0)")) {
            ToastUtils.show("您还未选择项！");
        } else {
            TipDialogUtils.init(mContext, FreedomBillngActUpData.this.getSupportFragmentManager())
                    .setTitle("", false)
                    .setContest("是否确定删除选中的所有项？")
                    .setLeftContest("取消")
                    .setRightContest("确定")
                    .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                        @Override
                        public void btnLeft(BaseNiceDialog dialog) {
                            dialog.dismiss();
                        }

                        //确定删除
                        @Override
                        public void btnRight(BaseNiceDialog dialog) {

                            /*
                             * 循环房间Map
                             */
                            for (int i = 0; i < roomMap.size(); i++) {
                                // Each room type is walked the same way as elsewhere, by the i-th
                                // key of the TreeMap.
                                List<Integer> keyList = new ArrayList<Integer>();
                                Iterator<Integer> iter = roomMap.keySet().iterator();

                                while (iter.hasNext()) {
                                    keyList.add(iter.next());
                                }
                                int roomType = keyList.get(i);
                                // Iterator.remove lets checked lines be dropped while their lists
                                // are walked; rooms themselves stay, even when emptied, so titles
                                // keep their letters and currentIndex stays valid.
                                Iterator<Map<Integer, List<Object>>> itMap = roomMap.get(roomType).iterator();
                                while (itMap.hasNext()) {
                                    //拿到房间里的集合列表
                                    Map<Integer, List<Object>> mapMatOrService = itMap.next();
                                    //从集合列表中取出材料列表
                                    List<Object> listMaterials = mapMatOrService.get(1);
                                    //寻找即将删除的Item
                                    Iterator<Object> itMaterials = listMaterials.iterator();
                                    while (itMaterials.hasNext()) {
                                        FreedomMaterialsResult materialsResul = (FreedomMaterialsResult) itMaterials.next();

                                        //判断该项是否选中
                                        if (materialsResul.isCheckType()) {
                                            itMaterials.remove();
                                        }
                                    }
                                    //取出服务项列表
                                    List<Object> listService = mapMatOrService.get(2);
                                    //拿到房间内服务项的对象
                                    Iterator<Object> itService = listService.iterator();
                                    while (itService.hasNext()) {
                                        FreedomServiceResult freedomService = (FreedomServiceResult) itService.next();
                                        if (freedomService.isCheckType()) {
                                            itService.remove();
                                        }
                                    }
                                }
                            }
                            // Left rows are rebuilt so their checked-line counts drop to zero
                            // after the removal.
                            drugBeanList.clear();
                            /*
                             * 重新填充List
                             */
                            for (int i = 0; i < roomMap.size(); i++) {
                                List<Integer> keyList = new ArrayList<Integer>();
                                Iterator<Integer> iter = roomMap.keySet().iterator();

                                while (iter.hasNext()) {
                                    keyList.add(iter.next());
                                }
                                int roomType = keyList.get(i);
                                for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                                    String roomName =  APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel();
                                    DrugBean db = new DrugBean();
                                    db.setTitle(roomName + asciiToString(rc));
                                    if (!isCompile) {
                                        if (db.getSelectStatus() == 0) {
                                            db.setSelectStatus(1);
                                        }
                                    } else {
                                        db.setSelectStatus(0);
                                    }
                                    db.setSelectNum(getSelectNum(rc, roomType));
                                    drugBeanList.add(db);
                                }
                            }
                            leftAdapter.notifyDataSetChanged();
                            initViewLayout(currentIndex);
                            dialog.dismiss();
                        }
                    })
                    .show(true);
        }
    }

    private void getRoomResult() {
        // Fetches the room lines once the account has a store: with an existing order it loads
        // that order's plan details, otherwise room templates for roomValues. Both build rooms in
        // the key 1 to 4 layout and then rebuild the left list and the right pane; without a store
        // nothing is requested.
        if (APP.accountResult != null && APP.accountResult.getData() != null && APP.accountResult.getData().getStore() != null) {
            //请求方案详情
            if (dataBean != null) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("orderId", dataBean.getId());
                map.put("key", APP.key);
                // The timestamp and sign are computed from the same parameter map whose values are
                // then sent, so a change to the request parameters must change both.
                String timeStamp = DateUtils.getTimestamp() + "";
                map.put("timeStamp", timeStamp);
                String sign = CreateSignUtils.validateParam(map);
                RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                        .getPlanOrderDetails(dataBean.getId(), APP.key, sign, timeStamp)
                        .compose(RxSchedulers.<PlanOrderDetailsResult>io_main())
                        .subscribe(new RxSubject<PlanOrderDetailsResult>() {
                            @Override
                            protected void _onNext(PlanOrderDetailsResult data, String key, String errorKey) {
                                // Error key 008 only shows a toast; no room is built and the left
                                // list stays empty.
                                if (errorKey.equals("008")) {
                                    ToastUtils.show("抱歉，未获取到相关内容");
                                } else {
                                    // Each response entry becomes one more room of its type: two
                                    // entries of type 2 give rooms A and B under key 2, in
                                    // response order.
                                    for (int i = 0; i < data.getData().size(); i++) {
                                        int roomType = data.getData().get(i).getRoomType();
                                        boolean isExistRoom = false;//是否存在房间
                                        // The type is looked up in mapRoomResutl, which only this
                                        // response fills, so rooms of one type collect in one
                                        // list.
                                        for (Map.Entry<Integer, List<Map<Integer, List<Object>>>> entry : mapRoomResutl.entrySet()) {
                                            int keyValue = entry.getKey();
                                            if (keyValue == roomType) {
                                                isExistRoom = true;
                                                break;
                                            }
                                        }
                                        List<Map<Integer, List<Object>>> roomListMaterialsAndServicve;
                                        if (isExistRoom) {
                                            roomListMaterialsAndServicve = mapRoomResutl.get(roomType);
                                        } else {
                                            roomListMaterialsAndServicve = new ArrayList<>();
                                            mapRoomResutl.put(roomType, roomListMaterialsAndServicve);
                                        }

                                        //获取材料
                                        List<Object> packageLists = new ArrayList<>();
                                        // A package entry carrying a product becomes a chosen line
                                        // copying the product fields, quantity included; one
                                        // without becomes an unchosen placeholder, drawn with the
                                        // 选择 button and skipped by sureOrder.
                                        if (data.getData().get(i).getPackageList() != null) {
                                            for (int dm = 0; dm < data.getData().get(i).getPackageList().size(); dm++) {
                                                PlanOrderDetailsResult.DataBean.PackageListBean dataMaterials = data.getData().get(i).getPackageList().get(dm);
                                                PlanOrderDetailsResult.DataBean.PackageListBean.MaterialsBean dataBean = dataMaterials.getMaterials();
                                                FreedomMaterialsResult fdr = new FreedomMaterialsResult();
                                                if (dataBean != null) {
                                                    fdr.setPrice(dataBean.getPriceCustom());
                                                    fdr.setMaterialsName(dataBean.getName());
                                                    fdr.setStore(dataBean.getStore());
                                                    fdr.setChoiceMaterials(true);
                                                    fdr.setPriceShow(dataBean.getPriceShow());
                                                    fdr.setPriceCost(dataBean.getPriceCost());
                                                    fdr.setMaterialsImg(dataBean.getImageUrl());
                                                    fdr.setMaterialsId(dataBean.getId());
                                                    fdr.setType(dataBean.getType());
                                                    fdr.setMaterialsUnit(dataBean.getUnitType());
                                                    fdr.setMerchantId(dataBean.getMerchantId());
                                                    fdr.setPriceCustom(dataBean.getPriceCustom());
                                                    fdr.setMaterialsBrandName(dataBean.getMerchantBrandName());
                                                    fdr.setPriceSell(dataBean.getPriceSell());
                                                    fdr.setBuyCount(dataBean.getBuyCount());
                                                    fdr.setRemarks(dataBean.getRemarks());
                                                    fdr.setMaterDatailsUrl(dataBean.getUrl());
                                                } else {
                                                    fdr.setChoiceMaterials(false);
                                                }
                                                // Package name, room type, package type and category
                                                // id are set whether or not a product was attached.
                                                fdr.setName(dataMaterials.getName());
                                                fdr.setRoomType(dataMaterials.getRoomType());
                                                Log.e("getPackageType", "" + dataMaterials.getPackageType());
                                                fdr.setPackageType("" + dataMaterials.getPackageType());
                                                FreedomMaterialsResult.CategoryBean fdryc = new FreedomMaterialsResult.CategoryBean();
                                                if (dataMaterials.getCategory() != null) {
                                                    fdryc.setId(dataMaterials.getCategory().getId());
                                                }
                                                fdr.setCategory(fdryc);
                                                fdr.setExistPackageList(true);
                                                fdr.setId(dataMaterials.getId());
                                                fdr.setAdd(false);
                                                packageLists.add(fdr);
                                            }
                                        }

                                        // Each room is a map: key 1 materials, key 2 services,
                                        // then two one-element flag lists.
                                        Map<Integer, List<Object>> mapMaterialsOrService = new HashMap<Integer, List<Object>>();
                                        mapMaterialsOrService.put(1, packageLists);

                                        //获取服务
                                        List<Object> serviceLists = new ArrayList<>();
                                        if (data.getData().get(i).getServiceList() != null) {
                                            for (int ds = 0; ds < data.getData().get(i).getServiceList().size(); ds++) {
                                                FreedomServiceResult fsr = new FreedomServiceResult();
                                                PlanOrderDetailsResult.DataBean.ServiceListBean dataServiceResult = data.getData().get(i).getServiceList().get(ds);
                                                fsr.setId(dataServiceResult.getId());
                                                fsr.setName(dataServiceResult.getName());
                                                fsr.setRoomType(dataServiceResult.getRoomType());
                                                fsr.setUnitType(dataServiceResult.getUnitType());
                                                fsr.setCategory(dataServiceResult.getCategory());
                                                fsr.setPrice(dataServiceResult.getCusPrice());
                                                fsr.setBuyCount(dataServiceResult.getBuyCount());
                                                fsr.setRemarks(dataServiceResult.getRemarks());
                                                serviceLists.add(fsr);
                                            }
                                        }
                                        mapMaterialsOrService.put(2, serviceLists);
                                        // Keys 3 and 4 start false: no select-all box for this
                                        // room and nothing selected.
                                        List<Object> viewImgOrTextList = new ArrayList<>();
                                        viewImgOrTextList.add(false);
                                        List<Object> checkTypeList = new ArrayList<>();
                                        checkTypeList.add(false);
                                        mapMaterialsOrService.put(3, viewImgOrTextList);
                                        mapMaterialsOrService.put(4, checkTypeList);
                                        roomListMaterialsAndServicve.add(mapMaterialsOrService);

                                        // roomMap receives the same list object each time, so
                                        // rooms added later are already in it; the type joins
                                        // listRoomTtype only the first time, in response order.
                                        roomMap.put(data.getData().get(i).getRoomType(), roomListMaterialsAndServicve);
                                        if (!isExistRoom) {
                                            listRoomTtype.add(data.getData().get(i).getRoomType());
                                        }
                                    }
                                    // initLeftView replaces drugBeanList and leftAdapter, so the
                                    // empty ones made during init are discarded.
                                    initLeftView();
                                    initViewLayout(currentIndex);
                                }
                            }

                            @Override
                            protected void errorKey() {
                                OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                            }
                        });
            } else {
                //请求房间列表
                Map<String, String> map = new HashMap<String, String>();
                map.put("store", APP.accountResult.getData().getStore().getId());
                map.put("roomTypes", roomValues);
                // pageSize 500 appears both in the signed map and as the call argument, so the two
                // must stay equal.
                map.put("pageSize", "500");
                map.put("key", APP.key);
                map.put("freeType", freeType + "");
                String timeStamp = DateUtils.getTimestamp() + "";
                map.put("timeStamp", timeStamp);
                String sign = CreateSignUtils.validateParam(map);
                RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                        .getFreedomRoomBillng(APP.accountResult.getData().getStore().getId(), roomValues, 500, APP.key,
                                sign, timeStamp, freeType)
                        .compose(RxSchedulers.<FreedomRoomResult>io_main())
                        .subscribe(new RxSubject<FreedomRoomResult>() {
                            @Override
                            protected void _onNext(FreedomRoomResult data, String key, String errorKey) {
                                if (errorKey.equals("008")) {
                                    ToastUtils.show("抱歉，未获取到相关内容");
                                } else {
                                    Log.e("getRoomResult", "" + data.getData().size());
                                    List<Map<Integer, List<Object>>> roomListMaterialsAndServicve;
                                    for (int i = 0; i < data.getData().size(); i++) {
                                        // Each response entry is one room type, built into a fresh
                                        // list of rooms.
                                        roomListMaterialsAndServicve = new ArrayList<>();
                                        //每种房间有多少间
                                        for (int rc = 0; rc < mListRoomLabel.get(i).getRoomCounr(); rc++) {
                                            List<Object> packageLists = new ArrayList<>();
                                            if (data.getData().get(i).getPackageList() != null) {
                                                for (int dm = 0; dm < data.getData().get(i).getPackageList().size(); dm++) {
                                                    FreedomRoomResult.DataBean.PackageListBean dataMaterials = data.getData().get(i).getPackageList().get(dm);
                                                    FreedomMaterialsResult fdr = new FreedomMaterialsResult();
                                                    fdr.setId(dataMaterials.getId());
                                                    FreedomMaterialsResult.YzbFreeTemplateBean fdry = new FreedomMaterialsResult.YzbFreeTemplateBean();
                                                    // The free template of every package line, and of
                                                    // every service line below, is read without a null
                                                    // check, so each must carry one.
                                                    fdry.setId(dataMaterials.getYzbFreeTemplate().getId());
                                                    fdry.setName(dataMaterials.getYzbFreeTemplate().getName());
                                                    fdr.setYzbFreeTemplate(fdry);
                                                    fdr.setName(dataMaterials.getName());
                                                    fdr.setRoomType(dataMaterials.getRoomType());
                                                    fdr.setCostPrice(dataMaterials.getCostPrice());
                                                    fdr.setUnitType(dataMaterials.getUnitType());
                                                    fdr.setStore(dataMaterials.getStore());
                                                    FreedomMaterialsResult.CategoryBean fdryc = new FreedomMaterialsResult.CategoryBean();
                                                    if (dataMaterials.getCategory() != null) {
                                                        fdryc.setName(dataMaterials.getCategory().getName());
                                                        fdryc.setId(dataMaterials.getCategory().getId());
                                                        fdryc.setParentId(dataMaterials.getCategory().getParentId());
                                                    }
                                                    fdr.setCategory(fdryc);
                                                    fdr.setExistPackageList(true);
                                                    fdr.setAdd(false);
                                                    // Template lines start unchosen, so they appear as
                                                    // placeholders until a product is picked for them.
                                                    fdr.setChoiceMaterials(false);
                                                    // packageCategory keeps the template's category id;
                                                    // the switch button prefers it when opening the
                                                    // shop.
                                                    if (data.getData().get(i).getPackageList().get(dm).getCategory() != null) {
                                                        fdr.setPackageCategory(data.getData().get(i).getPackageList().get(dm).getCategory().getId());
                                                    }
                                                    packageLists.add(fdr);
                                                }
                                            }

                                            Map<Integer, List<Object>> mapMaterialsOrService = new HashMap<Integer, List<Object>>();
                                            mapMaterialsOrService.put(1, packageLists);

                                            List<Object> serviceLists = new ArrayList<>();
                                            if (data.getData().get(i).getServiceList() != null) {
                                                for (int ds = 0; ds < data.getData().get(i).getServiceList().size(); ds++) {
                                                    FreedomServiceResult fsr = new FreedomServiceResult();
                                                    FreedomRoomResult.DataBean.ServiceListBean dataServiceResult = data.getData().get(i).getServiceList().get(ds);
                                                    fsr.setId(dataServiceResult.getId());
                                                    fsr.setName(dataServiceResult.getName());
                                                    fsr.setRoomType(dataServiceResult.getRoomType());
                                                    fsr.setUnitType(dataServiceResult.getUnitType());
                                                    fsr.setCategory(dataServiceResult.getCategory());
                                                    fsr.setPrice(dataServiceResult.getCusPrice());
                                                    FreedomServiceResult.YzbFreeTemplateBean fyt = new FreedomServiceResult.YzbFreeTemplateBean();
                                                    fyt.setName(dataServiceResult.getYzbFreeTemplate().getName());
                                                    fyt.setId(dataServiceResult.getYzbFreeTemplate().getId());
                                                    fsr.setYzbFreeTemplate(fyt);
                                                    serviceLists.add(fsr);
                                                }
                                            }
                                            mapMaterialsOrService.put(2, serviceLists);
                                            // As in the plan-details path, both flags start false.
                                            List<Object> viewImgOrTextList = new ArrayList<>();
                                            viewImgOrTextList.add(false);
                                            List<Object> checkTypeList = new ArrayList<>();
                                            checkTypeList.add(false);
                                            mapMaterialsOrService.put(3, viewImgOrTextList);
                                            mapMaterialsOrService.put(4, checkTypeList);
                                            roomListMaterialsAndServicve.add(mapMaterialsOrService);
                                        }
                                        roomMap.put(data.getData().get(i).getRoomType(), roomListMaterialsAndServicve);
                                        // Each type joins listRoomTtype once, in response order.
                                        listRoomTtype.add(data.getData().get(i).getRoomType());
                                    }
                                    initLeftView();
                                    initViewLayout(currentIndex);
                                }
                            }

                            @Override
                            protected void errorKey() {
                                OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                            }
                        });
            }
        }
    }

    private int getSelectNum(int rc, int roomType) {
        // Counts the checked material and service lines of room rc of roomType; a missing type or
        // an index out of range gives 0. For 2 checked materials and 1 checked service it returns
        // 3.
        int select = 0;
        if (roomMap != null) {
            // size() >= 2 only checks that the room map holds enough keys before keys 1 and 2 are
            // read.
            if (roomMap.get(roomType) != null && rc < roomMap.get(roomType).size() && roomMap.get(roomType).get(rc) != null && roomMap.get(roomType).get(rc).size() >= 2) {
                for (int rcm = 0; rcm < roomMap.get(roomType).get(rc).get(1).size(); rcm++) {
                    FreedomMaterialsResult fmr = (FreedomMaterialsResult) roomMap.get(roomType).get(rc).get(1).get(rcm);
                    if (fmr.isCheckType()) {
                        select++;
                    }
                }

                for (int rcm = 0; rcm < roomMap.get(roomType).get(rc).get(2).size(); rcm++) {
                    FreedomServiceResult fms = (FreedomServiceResult) roomMap.get(roomType).get(rc).get(2).get(rcm);
                    if (fms.isCheckType()) {
                        select++;
                    }
                }
            }
        }

        return select;
    }
    private void initLeftView() {
        // Builds the left list from scratch: a new drugBeanList and a new adapter on each call,
        // rows in ascending room type then letter. layoutRecycler is emptied too, so the right
        // pane stays blank until initViewLayout runs.
        if (!isFinishing()) {
            // The container is clipped with rounded bottom-left and top-right corners of radius
            // 30.
            rc_layout.setClipBackground(true);
            rc_layout.setBottomLeftRadius(30);
            rc_layout.setTopRightRadius(30);
            mLeftRvRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            drugBeanList=new ArrayList<>();
            drugBeanList.clear();
            layoutRecycler.removeAllViews();
            for (Map.Entry<Integer, List<Map<Integer, List<Object>>>> entry : roomMap.entrySet()) {
                // This local shadows the field roomType; the click handler works out the row's own
                // room type from its title.
                int roomType=entry.getKey();
                for (int rc=0;rc<roomMap.get(roomType).size();rc++){
                    String roomName= APP.baseInfo.getRoomTypeList().get(roomType-1).getLabel();
                    DrugBean db=new DrugBean();
                    // Titles are the room type label plus one letter, the format initViewLayout
                    // and the row click parse back.
                    db.setTitle(roomName+asciiToString(rc));
                    // In edit mode a row still at status 0 becomes 1 so its empty box shows; in
                    // normal mode every row is 0.
                    if(!isCompile) {
                        if (db.getSelectStatus() == 0) {
                            db.setSelectStatus(1);
                        }
                    }else{
                        db.setSelectStatus(0);
                    }
                    db.setSelectNum(getSelectNum(rc,roomType));
                    drugBeanList.add(db);
                    }
            }
            // Listeners are attached on every bind because views are reused; rows are looked up
            // with getAdapterPosition at click time.
            leftAdapter = new BaseQuickAdapter<DrugBean>(R.layout.item_main_left, drugBeanList) {

                @Override
                protected void convert(BaseViewHolder helper, DrugBean bean) {

                    ImageView select_room=helper.getView(R.id.select_room);
                    TextView item_main_left_type=helper.getView(R.id.item_main_left_type);
                    //选中状态切换
                    select_room.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String title=drugBeanList.get(helper.getAdapterPosition()).getTitle();
                            // the room index is the trailing letter of the title ('A' = 0)
                            String asciiToString=title.substring(title.length()-1);
                            char[] strChar = asciiToString.toCharArray();
                            int rc= strChar[0]-65;
                            // The room type is the position of the title minus its last letter in
                            // the room type list plus 1, so the second label gives type 2; a label
                            // that matches nothing leaves rowType 0.
                            String label=title.substring(0,title.length()-1);
                            int rowType=0;
                            for(int i=0;i<APP.baseInfo.getRoomTypeList().size();i++){
                                if(label.equals(APP.baseInfo.getRoomTypeList().get(i).getLabel())){
                                    rowType=i+1;
                                    break;
                                }
                            }
                            // The field roomType is set before clickSelectAll, which reads it.
                            roomType=rowType;
                            // Checking a room (1 to 2) checks all its lines through
                            // clickSelectAll(rc, false); unchecking (2 to 1) clears them. The
                            // row's count is then recomputed.
                            if(drugBeanList.get(helper.getAdapterPosition()).getSelectStatus()==1){//未选中
                                drugBeanList.get(helper.getAdapterPosition()).setSelectStatus(2);
                                clickSelectAll(rc,false);
                            }else if(drugBeanList.get(helper.getAdapterPosition()).getSelectStatus()==2){//已选中
                                drugBeanList.get(helper.getAdapterPosition()).setSelectStatus(1);
                                clickSelectAll(rc,true);
                            }
                            drugBeanList.get(helper.getAdapterPosition()).setSelectNum(getSelectNum(rc,rowType));
                            // Only this row's count changes here; the right pane was already
                            // redrawn by clickSelectAll.
                            leftAdapter.notifyDataSetChanged();
                        }
                    });
                    item_main_left_type.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The loading dialog also guards against repeated taps: a tap is
                            // ignored while it is showing.
                            if (!LoadingDialog.isShowing()) {
                                LoadingDialog.init(FreedomBillngActUpData.this);
                                LoadingDialog.show();
                                // The background thread waits 500 ms and then redraws again on the
                                // UI thread, reading currentIndex at that moment, so the right
                                // pane is drawn twice per tap.
                                new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        try {
                                            sleep(500);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                initViewLayout(currentIndex);
                                            }
                                        });
                                    }
                                }.start();
                                // currentIndex changes before the immediate redraw so that draw
                                // already shows the tapped room.
                                currentIndex = helper.getAdapterPosition();
                                leftAdapter.notifyDataSetChanged();
                                initViewLayout(currentIndex);
                            }
                        }
                    });

                    ImageView item_main_left_bg = helper.getView(R.id.item_main_left_bg);
                    // The room shown on the right is highlighted with a gray background, a visible
                    // marker and orange text; other rows are white with dark text.
                    if (currentIndex == helper.getAdapterPosition()) {
                        item_main_left_bg.setVisibility(View.VISIBLE);
                        helper.convertView.setBackgroundColor(mContext.getResources().getColor(R.color.left_gray));
                        helper.setTextColor(R.id.item_main_left_type, Color.parseColor("#F75122"));
                    } else {
                        helper.convertView.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                        helper.setTextColor(R.id.item_main_left_type, Color.parseColor("#333333"));
                        item_main_left_bg.setVisibility(View.INVISIBLE);
                    }
                    // In edit mode the title carries the room's checked-line count, for example a
                    // title followed by (2).
                    if(isEdit){
                     helper.setText(R.id.item_main_left_type,bean.getTitle()+"("+bean.getSelectNum()+")");
                    }else{
                        helper.setText(R.id.item_main_left_type,bean.getTitle());
                    }
                    // Status 0 hides the box, 1 shows it empty and 2 shows it checked.
                    switch (bean.getSelectStatus()){
                        case 0:
                            select_room.setVisibility(View.GONE);
                            break;
                        case 1:
                            select_room.setVisibility(View.VISIBLE);
                            select_room.setImageResource(R.drawable.unchecked);
                            break;
                        case 2:
                            select_room.setVisibility(View.VISIBLE);
                            select_room.setImageResource(R.drawable.checked);
                            break;
                    }
                }
            };
            mLeftRvRecyclerView.setAdapter(leftAdapter);
        }
    }
    private void canClick(boolean deleteItem,boolean deleteRoom ){
        // Enables or disables the delete-item and delete-room buttons, switching text color and
        // background with the state.
        if(deleteItem){
            tvDeleteItem.setEnabled(true);
            tvDeleteItem.setClickable(true);
            tvDeleteItem.setTextColor(getResources().getColor(R.color.black));
            tvDeleteItem.setBackgroundResource(R.drawable.bk_black_gray_round);
        }else{
            tvDeleteItem.setEnabled(false);
            tvDeleteItem.setClickable(false);
            tvDeleteItem.setTextColor(getResources().getColor(R.color.gray_btn_bg_color));
            tvDeleteItem.setBackgroundResource(R.drawable.bk_white_gray_round);
        }
        if(deleteRoom){
            tvRoomDelete.setEnabled(true);
            tvRoomDelete.setClickable(true);
            tvRoomDelete.setTextColor(getResources().getColor(R.color.black));
            tvRoomDelete.setBackgroundResource(R.drawable.bk_black_gray_round);
        }else{
            tvRoomDelete.setEnabled(false);
            tvRoomDelete.setClickable(false);
            tvRoomDelete.setTextColor(getResources().getColor(R.color.gray_btn_bg_color));
            tvRoomDelete.setBackgroundResource(R.drawable.bk_white_gray_round);
        }
    }
    private void clickSelectAll(int finalRc,boolean checkType){
        // checkType is the room's current select-all state: true clears the state and unchecks
        // every line, false sets it and checks every line. It acts on the field roomType, so
        // callers set that first, and it ends by redrawing the right pane.
        boolean	show;
        if(checkType){
            roomMap.get(roomType).get(finalRc).get(4).clear();
            roomMap.get(roomType).get(finalRc).get(4).add(0,false);
            show=false;
        }else{
            roomMap.get(roomType).get(finalRc).get(4).clear();
            roomMap.get(roomType).get(finalRc).get(4).add(0,true);
            show=true;
        }
        for(int rcm=0;rcm<roomMap.get(roomType).get(finalRc).get(1).size();rcm++){
            FreedomMaterialsResult freederMat=(FreedomMaterialsResult)roomMap.get(roomType).get(finalRc).get(1).get(rcm);
            freederMat.setCheckType(show);
        }
        for(int rcs=0;rcs<roomMap.get(roomType).get(finalRc).get(2).size();rcs++){
            FreedomServiceResult freederSer=(FreedomServiceResult)roomMap.get(roomType).get(finalRc).get(2).get(rcs);
            freederSer.setCheckType(show);
        }
        initViewLayout(currentIndex);
    }

    private void initViewLayout(int pos) {

        if (!isFinishing()) {
            layoutRecycler.removeAllViews();
            // With no rooms the delete labels are zeroed and both buttons disabled.
            if (drugBeanList.size() == 0) {
                tvDeleteItem.setText("删除项(0)");
                tvRoomDelete.setText("删除房间(0)");
                canClick(false, false);
            }
            if (drugBeanList.size() > pos) {
                roomType = 0;
                String title = drugBeanList.get(pos).getTitle();
                String label = title.substring(0, title.length() - 1);
                for (int i = 0; i < APP.baseInfo.getRoomTypeList().size(); i++) {
                    if (label.equals(APP.baseInfo.getRoomTypeList().get(i).getLabel())) {
                        roomType = i + 1;
                        break;
                    }
                }
                if (roomType != 0) {
                    List<BaseResultInfo.RoomTypeListBean> roomTypeList = APP.baseInfo.getRoomTypeList();
                    String roomName = roomTypeList.get(roomType - 1).getLabel();
                    // This local string is the part of the title after the label; its first
                    // character minus 65 gives the room index, so a trailing B gives rc 1.
                    String asciiToString = title.substring(roomName.length());
                    char[] chars = asciiToString.toCharArray();
                    // 减去A  获取集合中对应的下标
                    final int rc = chars[0] - 65;
                    View view = getLayoutInflater().inflate(R.layout.item_view_freedom_billing, null);
                    TextView tvPriceTitle = (TextView) view.findViewById(R.id.tvPirce);
                    tvPriceTitle.setText("价格￥");
                    final ViewHolder viewHolder = new ViewHolder(view);
                    // The heading is rebuilt from the label and the index, matching the row title.
                    viewHolder.tvRoomName.setText(roomName + asciiToString(rc));
                    TextView noChoiceHint = (TextView) view.findViewById(R.id.noChoiceHint);
                    // A room with no materials and no services shows the no-choice hint.
                    if (roomMap.get(roomType).get(rc).get(1).size() == 0 && roomMap.get(roomType).get(rc).get(2).size() == 0) {
                        noChoiceHint.setVisibility(View.VISIBLE);
                    } else {
                        noChoiceHint.setVisibility(View.GONE);
                    }
                    // With no room types left the pane stays empty: totals refresh, the loading
                    // dialog closes and the inflated view is never added.
                    if (listRoomTtype.size() == 0) {
                        canClick(false, false);
                        initBottom1();
                        initBottom2();
                        LoadingDialog.dissmiss();
                        return;
                    }
                    // initBottom2 refreshes the counts and labels, and the counts it returns
                    // choose which delete buttons are enabled.
                    BillingDeleteEntity billingDeleteEntity = initBottom2();
                    if (billingDeleteEntity.getItemNum() == 0 && billingDeleteEntity.getRoomNum() == 0) {
                        canClick(false, false);
                    } else if (billingDeleteEntity.getItemNum() == 0 && billingDeleteEntity.getRoomNum() > 0) {
                        canClick(false, true);
                    } else if (billingDeleteEntity.getItemNum() > 0 && billingDeleteEntity.getRoomNum() == 0) {
                        canClick(true, false);
                    } else {
                        canClick(true, true);
                    }
                    // The room's select-all box shows only when its key 3 flag is true and the
                    // title reads 完成, and key 4 picks the checked or empty image.
                    boolean isAddOrCheck = (boolean) roomMap.get(roomType).get(rc).get(3).get(0);
                    boolean checkType = (boolean) roomMap.get(roomType).get(rc).get(4).get(0);
                    if (isAddOrCheck && tvTitleRight.getText().toString().equals("完成")) {
                        viewHolder.imgAdd.setVisibility(View.VISIBLE);
                        viewHolder.tvCheck.setVisibility(View.VISIBLE);
                        if (checkType) {
                            viewHolder.imgAdd.setImageResource(R.drawable.checked);
                        } else {
                            viewHolder.imgAdd.setImageResource(R.drawable.unchecked);
                        }
                    } else {
                        viewHolder.imgAdd.setVisibility(View.GONE);
                        viewHolder.tvCheck.setVisibility(View.GONE);
                    }

                    // Toggles select-all for the room on the right using its stored state, then
                    // updates the left row's count.
                    viewHolder.imgAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean checkType = (boolean) roomMap.get(roomType).get(rc).get(4).get(0);
                            clickSelectAll(rc, checkType);
                            drugBeanList.get(currentIndex).setSelectNum(getSelectNum(rc, roomType));
                            leftAdapter.notifyDataSetChanged();
                        }
                    });

                    // Records which room the add menu is for; the lines it returns are inserted
                    // into that room.
                    viewHolder.tvAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDialogRoomType = roomType;
                            showDialogRoomIndex = rc;
                            showAloneRoomAddMaterialsOrServicce();
                        }
                    });

                    /*主材Adapter*/
                    NoSmoothLineanLayoutManager layoutManagerMaterials = new NoSmoothLineanLayoutManager(mContext);
                    layoutManagerMaterials.setOrientation(LinearLayoutManager.VERTICAL);
                    viewHolder.recycler.setLayoutManager(layoutManagerMaterials);
                    // Each redraw inflates a new room view, so the dividers are added to fresh
                    // lists only.
                    viewHolder.recycler.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.colorLine), ReItemDivider.Orientation.VERTICAL));

                    /*工艺Adapter*/
                    NoSmoothLineanLayoutManager layoutManagerService = new NoSmoothLineanLayoutManager(mContext);
                    layoutManagerService.setOrientation(LinearLayoutManager.VERTICAL);
                    viewHolder.recyclerExecution.setLayoutManager(layoutManagerService);
                    viewHolder.recyclerExecution.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.colorLine), ReItemDivider.Orientation.VERTICAL));

                    // The adapter is given the room's key 1 list itself, so edits made through
                    // rows change roomMap directly.
                    final SingleReAdpt<Object> adapterMaterials = new SingleReAdpt<Object>(mContext, roomMap.get(roomType).get(rc).get(1), R.layout.item_freedom_billing) {
                        @Override
                        public void BindAdapterData(BaseReHolder holder, final int position, Object item) {
                            final FreedomMaterialsResult dataPackage = (FreedomMaterialsResult) item;
                            TextView tvName = (TextView) holder.getView(R.id.tvName);
                            TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                            TextView tvNum = (TextView) holder.getView(R.id.tvNum);
                            TextView tvNuit = (TextView) holder.getView(R.id.tvNuit);
                            ImageView materialImg = (ImageView) holder.getView(R.id.materialImg);
                            TextView tvMaterialsName = (TextView) holder.getView(R.id.tvBrandName);
                            TextView tvToChoice = (TextView) holder.getView(R.id.tvToChoice);
                            TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
                            TextView tvPriceText = (TextView) holder.getView(R.id.tvPriceText);
                            AutoLinearLayout view1 = (AutoLinearLayout) holder.getView(R.id.layoutOperation);
                            AutoLinearLayout llBrandName = (AutoLinearLayout) holder.getView(R.id.llBrandName);
                            final ImageView imgCheck = (ImageView) holder.getView(R.id.imgCheck);
                            TextView tv_padding = (TextView) holder.getView(R.id.tv_padding);
                            EditText edNum = (EditText) holder.getView(R.id.edNum);
                            ImageView imgAdd = (ImageView) holder.getView(R.id.imgAdd);
                            ImageView imgReduce = (ImageView) holder.getView(R.id.imgReduce);
                            AutoLinearLayout layoutCount = (AutoLinearLayout) holder.getView(R.id.layoutCount);
                            tvTitle.setBackgroundColor(getResources().getColor(R.color.plusMaterialsColor));
                            final TextView remark = (TextView) holder.getView(R.id.remark);
                            if (dataPackage.getRemarks() != null) {
                                remark.setText(dataPackage.getRemarks().toString());
                            }
                            remark.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // Remarks can be edited only on chosen or custom materials; a
                                    // placeholder asks for a material first.
                                    if (dataPackage.isChoiceMaterials() || dataPackage.isCustomMaterilas()) {

                                        NiceDialog.init().setLayoutId(R.layout.dialog_remark).setConvertListener(new ViewConvertListener() {
                                            @Override
                                            protected void convertView(app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder holder, final BaseNiceDialog dialog) {
                                                final EditText remark_input = (EditText) holder.getView(R.id.remark_input);
                                                AutoLinearLayout ll_back = (AutoLinearLayout) holder.getView(R.id.ll_back);
                                                AutoLinearLayout ll_complete = (AutoLinearLayout) holder.getView(R.id.ll_complete);
                                                if (!remark.getText().toString().equals("")) {
                                                    remark_input.setText(remark.getText().toString());
                                                    remark_input.setSelection(remark_input.getText().length());
                                                }
                                                ll_back.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                ll_complete.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        dialog.dismiss();
                                                        // The typed remark is stored on the line, and
                                                        // sureOrder sends it with the order.
                                                        dataPackage.setRemarks(remark_input.getText().toString());
                                                        remark.setText(remark_input.getText().toString());
                                                    }
                                                });
                                            }
                                        }).setShowBottom(false).show(getSupportFragmentManager());

                                    } else {
                                        ToastUtils.show("请选择主材");
                                    }

                                }
                            });
                            tvTitle.setText("主  材");
                            tvPriceText.setText("市场价:");
                            tvName.setText(dataPackage.getName());

                            AutoLinearLayout view2 = (AutoLinearLayout) holder.getView(R.id.layoutNum);
                            //判断是否有主材图片
                            if (dataPackage.getMaterialsImg() != null) {
                                Glide.with(mContext).load(U.ImgOSS + (dataPackage.getMaterialsImg()))
                                        .error(R.drawable.default_materials_img)
                                        .placeholder(R.drawable.default_materials_img)
                                        .transform(new GlideRoundTransform(mContext, 3))
                                        .into(materialImg);
                            } else {
                                Glide.with(mContext)
                                        .load(R.drawable.material_default_img)
                                        .transform(new GlideRoundTransform(mContext, 3))
                                        .into(materialImg);
                            }
                            // Unit types index APP.baseInfo's unit list from 1; this label is
                            // overwritten further down from getMaterialsUnit, which leaves null
                            // text when that is 0.
                            if (dataPackage.getUnitType() > 0 && dataPackage.getUnitType() != 0) {
                                List<BaseResultInfo.UnitTypeListBean> unitTypeList = APP.baseInfo.getUnitTypeList();
                                String unitType = unitTypeList.get(dataPackage.getUnitType() - 1).getLabel();
                                tvNuit.setText(unitType);
                            } else {
                                tvNuit.setText("");
                            }
                            // An unchosen placeholder gets a disabled quantity field, the 选择
                            // button and the prompt text, and its stepper is wired with 0.
                            if (!dataPackage.isChoiceMaterials() && !dataPackage.isCustomMaterilas()) {
                                edNum.setEnabled(false);
                                edNum.setFocusable(false);
                                edNum.setFocusableInTouchMode(false);
                                edNum.setClickable(false);
                                tvToChoice.setText("选择");
                                tvToChoice.setBackgroundResource(R.drawable.bk_order_green_shape);
                                tvMaterialsName.setText("请选择主材");
                                tvMaterialsName.setTextColor(getResources().getColor(R.color.text_gray_deap));
                                showNumDilaog(1, roomType, rc, position, 0, edNum, imgAdd, imgReduce);
                                imgReduce.setImageResource(R.drawable.reduce_img_light);
                            } else {
                                edNum.setEnabled(true);
                                edNum.setFocusable(true);
                                edNum.setFocusableInTouchMode(true);
                                edNum.setClickable(true);
                                tvToChoice.setText("切换");
                                tvToChoice.setBackgroundResource(R.drawable.bk_gray_shape);
                                llBrandName.setVisibility(View.VISIBLE);
                                tvMaterialsName.setText(dataPackage.getMaterialsName());
                                tvMaterialsName.setTextColor(getResources().getColor(R.color.text_blue));
                                // Price 0 shows 常规 and 标配 with the stepper hidden and text 0; a
                                // positive price shows priceShow struck through, a negative one
                                // shows priceShow without the strike.
                                if (dataPackage.getPrice() == 0) {
                                    tvPrice.setText("常规");
                                } else if (dataPackage.getPrice() > 0) {
                                    tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                    tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(Double.valueOf(dataPackage.getPriceShow())));
                                } else {
                                    tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(Double.valueOf(dataPackage.getPriceShow())));
                                }
                                if (dataPackage.getPrice() == 0) {
                                    tvNum.setText("标配");
                                    tvNum.setVisibility(View.VISIBLE);
                                    layoutCount.setVisibility(View.GONE);
                                    edNum.setText("0");
                                } else {
                                    // buyCount is in hundredths, so 300 shows as 3; integer
                                    // division drops remainders, so 250 shows as 2.
                                    edNum.setText("" + dataPackage.getBuyCount() / 100);
                                    layoutCount.setVisibility(View.VISIBLE);
                                    tvNum.setVisibility(View.GONE);
                                }
                                tvMaterialsName.setVisibility(View.VISIBLE);
                                // Custom materials cannot be swapped, so their 切换 button is
                                // hidden.
                                if (dataPackage.isCustomMaterilas()) {
                                    tvToChoice.setVisibility(View.GONE);
                                }
                                // Tapping the name shows the custom material's picture, or the
                                // product detail page for a shop product.
                                tvMaterialsName.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //判断是否为自定义
                                        if (dataPackage.isCustomMaterilas()) {
                                            BaseUtils.with(mContext).put("imgUrl", dataPackage.getMaterialsImg()).into(LookPictureAct.class);
                                        } else {
                                            BaseUtils.with(mContext).put("url", dataPackage.getMaterDatailsUrl()).into(CommonMatDetailsAct.class);
                                        }
                                    }
                                });
                                // The stepper starts from the stored quantity in whole units.
                                showNumDilaog(1, roomType, rc, position, dataPackage.getBuyCount() / 100, edNum, imgAdd, imgReduce);
                            }
                            String unitType = null;
                            if (dataPackage.getMaterialsUnit() != 0) {
                                unitType = APP.baseInfo.getUnitTypeList().get(dataPackage.getMaterialsUnit() - 1).getLabel();
                            }
                            tvNuit.setText(unitType);

                            if (dataPackage.isAdd()) {

                            }

                            // The line's checkbox shows only when the line allows it and the title
                            // reads 完成; an unchecked disabled box gets the gray image.
                            if (dataPackage.isShowCheckImg() && tvTitleRight.getText().toString().equals("完成")) {
                                imgCheck.setVisibility(View.VISIBLE);
                                tv_padding.setVisibility(View.GONE);
                                if (dataPackage.isCheckType()) {
                                    imgCheck.setImageResource(R.drawable.checked);
                                } else {
                                    if (imgCheck.isEnabled()) {
                                        imgCheck.setImageResource(R.drawable.unchecked);
                                    } else {
                                        imgCheck.setImageResource(R.drawable.gray_check);
                                    }
                                }
                                imgCheck.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (dataPackage.isCheckType()) {
                                            imgCheck.setImageResource(R.drawable.unchecked);
                                            dataPackage.setCheckType(false);
                                        } else {
                                            imgCheck.setImageResource(R.drawable.checked);
                                            dataPackage.setCheckType(true);
                                        }
                                        // After the toggle, size becomes the number of unchecked
                                        // lines in the room; 0 means all are checked, so key 4
                                        // turns true. With 2 materials and 1 service all checked,
                                        // 3 minus 3 gives 0.
                                        int size = roomMap.get(roomType).get(rc).get(1).size() + roomMap.get(roomType).get(rc).get(2).size();
                                        for (int r = 0; r < roomMap.get(roomType).get(rc).get(1).size(); r++) {
                                            FreedomMaterialsResult freedMat = (FreedomMaterialsResult) roomMap.get(roomType).get(rc).get(1).get(r);
                                            if (freedMat.isCheckType()) {
                                                size--;
                                            }
                                        }
                                        for (int r = 0; r < roomMap.get(roomType).get(rc).get(2).size(); r++) {
                                            FreedomServiceResult freedSer = (FreedomServiceResult) roomMap.get(roomType).get(rc).get(2).get(r);
                                            if (freedSer.isCheckType()) {
                                                size--;
                                            }
                                        }
                                        if (size == 0) {
                                            roomMap.get(roomType).get(rc).get(4).clear();
                                            roomMap.get(roomType).get(rc).get(4).add(0, true);
                                        } else {
                                            roomMap.get(roomType).get(rc).get(4).clear();
                                            roomMap.get(roomType).get(rc).get(4).add(0, false);
                                        }
                                        initViewLayout(currentIndex);
                                        // The left row's count is refreshed after the redraw so
                                        // the bracketed number follows the click.
                                        drugBeanList.get(currentIndex).setSelectNum(getSelectNum(rc, roomType));
                                        leftAdapter.notifyDataSetChanged();
                                    }
                                });
                            } else {
                                imgCheck.setVisibility(View.GONE);
                                tv_padding.setVisibility(View.VISIBLE);
                            }

                            tvToChoice.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The category name, when present, goes to APP.scarnCategry
                                    // through packageChoiceMaterials.
                                    String categotyName = null;
                                    if (dataPackage.getCategory() != null) {
                                        categotyName = dataPackage.getCategory().getName();
                                        Log.e("getCategory", dataPackage.getCategory().getId());
                                    }
                                    // Opens the shop for this line with packageCategory when set,
                                    // else the line's category id, which then must exist; the
                                    // answer arrives as request 10, result 11.
                                    if (dataPackage.getPackageCategory() != null) {
                                        packageChoiceMaterials(dataPackage.getMaterialsId(), roomType, rc, position, dataPackage.isAdd(), dataPackage.getPackageCategory(), dataPackage.getCurrentMaterialsChoice(), categotyName);
                                    } else {
                                        packageChoiceMaterials(dataPackage.getMaterialsId(), roomType, rc, position, dataPackage.isAdd(), dataPackage.getCategory().getId(), dataPackage.getCurrentMaterialsChoice(), categotyName);
                                    }
                                }
                            });
                            // The loading dialog closes while binding the last row of the longer
                            // list, or of either list when both have the same size: with 3
                            // materials and 1 service it closes at material position 2.
                            if (roomMap.get(roomType).get(rc).get(1).size() >= roomMap.get(roomType).get(rc).get(2).size() && position == roomMap.get(roomType).get(rc).get(1).size() - 1) {
                                LoadingDialog.dissmiss();
                            }

                        }
                    };
                    viewHolder.recycler.setAdapter(adapterMaterials);

                    /*工艺*/
                    final SingleReAdpt<Object> adapterService = new SingleReAdpt<Object>(mContext, roomMap.get(roomType).get(rc).get(2), R.layout.item_freedom_billing) {

                        @Override
                        public void BindAdapterData(BaseReHolder holder, final int position, Object item) {
                            final FreedomServiceResult dataService = (FreedomServiceResult) item;
                            TextView tvName = (TextView) holder.getView(R.id.tvName);
                            TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                            TextView tvNum = (TextView) holder.getView(R.id.tvNum);
                            TextView tvNuit = (TextView) holder.getView(R.id.tvNuit);
                            TextView tvBrandName = (TextView) holder.getView(R.id.tvBrandName);
                            AutoLinearLayout llBrandName = (AutoLinearLayout) holder.getView(R.id.llBrandName);
                            ImageView materialImg = (ImageView) holder.getView(R.id.materialImg);

                            TextView tvToChoice = (TextView) holder.getView(R.id.tvToChoice);
                            TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
                            TextView tvPriceText = (TextView) holder.getView(R.id.tvPriceText);
                            AutoLinearLayout view = (AutoLinearLayout) holder.getView(R.id.layoutOperation);
                            final ImageView imgCheck = (ImageView) holder.getView(R.id.imgCheck);
                            TextView tv_padding = (TextView) holder.getView(R.id.tv_padding);
                            AutoLinearLayout layoutCount = (AutoLinearLayout) holder.getView(R.id.layoutCount);
                            ImageView imgAdd = (ImageView) holder.getView(R.id.imgAdd);
                            ImageView imgReduce = (ImageView) holder.getView(R.id.imgReduce);
                            EditText edNum = (EditText) holder.getView(R.id.edNum);
                            tvTitle.setBackgroundColor(getResources().getColor(R.color.plusExecutionColor));
                            final TextView remark = (TextView) holder.getView(R.id.remark);
                            if (dataService.getRemarks() != null) {
                                remark.setText(dataService.getRemarks().toString());
                            }
                            remark.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Unlike materials, every service line can take a remark.
                                    NiceDialog.init().setLayoutId(R.layout.dialog_remark).setConvertListener(new ViewConvertListener() {
                                        @Override
                                        protected void convertView(app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder holder, final BaseNiceDialog dialog) {
                                            final EditText remark_input = (EditText) holder.getView(R.id.remark_input);
                                            AutoLinearLayout ll_back = (AutoLinearLayout) holder.getView(R.id.ll_back);
                                            AutoLinearLayout ll_complete = (AutoLinearLayout) holder.getView(R.id.ll_complete);
                                            if (!remark.getText().toString().equals("")) {
                                                remark_input.setText(remark.getText().toString());
                                                remark_input.setSelection(remark_input.getText().length());
                                            }
                                            ll_back.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            ll_complete.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialog.dismiss();
                                                    dataService.setRemarks(remark_input.getText().toString());
                                                    remark.setText(remark_input.getText().toString());
                                                }
                                            });
                                        }
                                    }).setShowBottom(false).show(getSupportFragmentManager());
                                }
                            });
                            tvTitle.setText("施  工");
                            tvPriceText.setText("施工价:");
                            materialImg.setImageResource(R.drawable.construction_img);
                            tvName.setText(dataService.getName());
                            tvBrandName.setText("");
                            llBrandName.setVisibility(View.GONE);
                            AutoLinearLayout view1 = (AutoLinearLayout) holder.getView(R.id.layoutNum);


                            // Services never offer the switch button; both branches hide it.
                            if (dataService.isAdd()) {
                                tvToChoice.setVisibility(View.GONE);

                            } else {

                                tvToChoice.setVisibility(View.GONE);
                            }
                            // A zero-priced service shows 常规 and 标配, hides the stepper and dims
                            // both icons.
                            if (dataService.getPrice() == 0) {
                                tvPrice.setText("常规");
                                tvNum.setText("标配");
                                tvNum.setVisibility(View.VISIBLE);
                                layoutCount.setVisibility(View.GONE);
                                edNum.setText("0");
                                imgReduce.setImageResource(R.drawable.reduce_img_light);
                                imgAdd.setImageResource(R.drawable.reduce_img_light);
                            } else {
                                // The hidden tvNum still gets the whole-unit count; the visible
                                // stepper shows the same number.
                                tvNum.setText("" + dataService.getBuyCount() / 100);
                                tvNum.setVisibility(View.GONE);
                                if (dataService.getPrice() > 0) {
                                    tvPrice.setText(PriceNumberFormatUtils.getPrice((dataService.getPrice())));
                                } else {
                                    tvPrice.setText("" + PriceNumberFormatUtils.getPrice(dataService.getPrice()));
                                }
                                layoutCount.setVisibility(View.VISIBLE);
                            }
                            // Every service row, zero-priced ones included, gets its stepper
                            // wired.
                            showNumDilaog(2, roomType, rc, position, dataService.getBuyCount() / 100, edNum, imgAdd, imgReduce);
                            if (dataService.getUnitType() > 0 && dataService.getUnitType() != 0) {
                                List<BaseResultInfo.UnitTypeListBean> unitTypeList = APP.baseInfo.getUnitTypeList();
                                String unitType = unitTypeList.get(dataService.getUnitType() - 1).getLabel();
                                tvNuit.setText(unitType);
                            } else {
                                tvNuit.setText("");
                            }

                            if (dataService.isShowCheckImg() && tvTitleRight.getText().toString().equals("完成")) {
                                imgCheck.setVisibility(View.VISIBLE);
                                tv_padding.setVisibility(View.GONE);
                                if (dataService.isCheckType()) {
                                    imgCheck.setImageResource(R.drawable.checked);
                                } else {
                                    if (imgCheck.isEnabled()) {
                                        imgCheck.setImageResource(R.drawable.unchecked);
                                    } else {
                                        imgCheck.setImageResource(R.drawable.gray_check);
                                    }
                                }
                                imgCheck.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (dataService.isCheckType()) {
                                            imgCheck.setImageResource(R.drawable.unchecked);
                                            dataService.setCheckType(false);
                                        } else {
                                            imgCheck.setImageResource(R.drawable.checked);
                                            dataService.setCheckType(true);
                                        }
                                        // Same select-all bookkeeping as for materials: 0
                                        // unchecked lines in the room sets key 4 true.
                                        int size = roomMap.get(roomType).get(rc).get(1).size() + roomMap.get(roomType).get(rc).get(2).size();
                                        for (int r = 0; r < roomMap.get(roomType).get(rc).get(1).size(); r++) {
                                            FreedomMaterialsResult freedMat = (FreedomMaterialsResult) roomMap.get(roomType).get(rc).get(1).get(r);
                                            if (freedMat.isCheckType()) {
                                                size--;
                                            }
                                        }
                                        for (int r = 0; r < roomMap.get(roomType).get(rc).get(2).size(); r++) {
                                            FreedomServiceResult freedSer = (FreedomServiceResult) roomMap.get(roomType).get(rc).get(2).get(r);
                                            if (freedSer.isCheckType()) {
                                                size--;
                                            }
                                        }
                                        if (size == 0) {
                                            roomMap.get(roomType).get(rc).get(4).clear();
                                            roomMap.get(roomType).get(rc).get(4).add(0, true);
                                        } else {
                                            roomMap.get(roomType).get(rc).get(4).clear();
                                            roomMap.get(roomType).get(rc).get(4).add(0, false);
                                        }
                                        initViewLayout(currentIndex);
                                        drugBeanList.get(currentIndex).setSelectNum(getSelectNum(rc, roomType));
                                        leftAdapter.notifyDataSetChanged();
                                    }
                                });
                            } else {
                                imgCheck.setVisibility(View.GONE);
                                tv_padding.setVisibility(View.VISIBLE);
                            }
                            // Mirrors the material rule: with 1 material and 3 services the dialog
                            // closes at service position 2.
                            if (roomMap.get(roomType).get(rc).get(1).size() <= roomMap.get(roomType).get(rc).get(2).size() && position == roomMap.get(roomType).get(rc).get(2).size() - 1) {
                                LoadingDialog.dissmiss();
                            }
                        }
                    };
                    viewHolder.recyclerExecution.setAdapter(adapterService);
                    // The room view is added only after both lists have adapters.
                    layoutRecycler.addView(view);

                    // Totals and delete labels are refreshed after the pane is built.
                    initBottom1();
                    initBottom2();
                    // An empty room binds no rows, so the loading dialog is closed here.
                    if (roomMap.get(roomType).get(rc).get(1).size() == 0 && roomMap.get(roomType).get(rc).get(2).size() == 0) {
                        LoadingDialog.dissmiss();
                    }
                }

            }


        }
    }

    //用选中的商品详情更新当前选择项
    public void codeAddMaterialsResult(MaterialDetailsResult.DataBean dataBean) {

        // Writes a product chosen elsewhere into the line at the choice coordinates: name, unit,
        // price, ids, images and prices are copied, the template id takes the product's
        // specification id, and the category is narrowed.
        FreedomMaterialsResult freedmMaterials = (FreedomMaterialsResult)
                roomMap.get(roomType_choice).get(roomCurrentIndex_choice).get(1).get(rooomListIndex__choice);

        freedmMaterials.setMaterialsName(dataBean.getName());
        freedmMaterials.setMaterialsUnit(dataBean.getUnitType());
        freedmMaterials.setPrice(dataBean.getPriceCustom());
        freedmMaterials.setMaterialsId(dataBean.getId());
        freedmMaterials.setMaterialsImg(dataBean.getImageUrl());
        freedmMaterials.setChoiceMaterials(true);
        freedmMaterials.setMaterDatailsUrl(dataBean.getUrl());
        freedmMaterials.setMaterialsBrandName(dataBean.getMerchantBrandName());
        freedmMaterials.setPriceShow(dataBean.getPriceShow());
        freedmMaterials.setPriceCost(dataBean.getPriceCost());

        // type falls back to 1 when the product's type does not parse.
        int type = 1;
        try {
            type = Integer.parseInt(dataBean.getType());
        } catch (Exception e) {

        }
        // A package type of 1 becomes 2 once a product is chosen.
        if (freedmMaterials.getPackageType().equals("1")) {
            freedmMaterials.setPackageType("2");
        }

        freedmMaterials.setMerchantId(dataBean.getMerchantId());
        if (freedmMaterials.getYzbFreeTemplate() == null) {
            freedmMaterials.setYzbFreeTemplate(new FreedomMaterialsResult.YzbFreeTemplateBean());
        }
        //给yzbfreetemplete 赋值yzbspecite 里的id
        freedmMaterials.getYzbFreeTemplate().setId(dataBean.getYzbSpecification().getId());
        //给packageCategory赋值
        if (freedmMaterials.getPackageCategory() == null) {
            // packageCategory keeps its first value: when empty it takes the category id before
            // that id is replaced below.
            freedmMaterials.setPackageCategory(freedmMaterials.getCategory().getId());
        } else {
            freedmMaterials.setPackageCategory(freedmMaterials.getPackageCategory());
        }

        //取最细一级的分类id
        if (dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")) {
            // With an empty categoryc id and a set categoryb id, categoryb's id is used; the line
            // must already have a category object.
            freedmMaterials.getCategory().setId(dataBean.getCategoryc().getId());
        } else if (dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("")) {
            freedmMaterials.getCategory().setId(dataBean.getCategoryb().getId());
        } else if (dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId().equals("")) {
            freedmMaterials.getCategory().setId(dataBean.getCategorya().getId());
        }

        freedmMaterials.setType(type);

        initViewLayout(currentIndex);
    }

    //恢复时监听布局变化
    @Override
    protected void onResume() {
        super.onResume();

        // activityRootView comes from initEditLsiten, which onCreate runs before the first resume.
        activityRootView.addOnLayoutChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only while it still points here, so a newer instance that set it in its own
        // onCreate keeps it.
        if (freedomBillngActUpData == this) {
            freedomBillngActUpData = null;
        }
    }

    //改变
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms, as on a first layout, are ignored.
        if (oldBottom == 0 || bottom == 0)
            return;
        //如果当前页在布局中可视区域的底部位置减去之前保存的底部位置大于某一个正数，即被判定为虚拟键盘弹出
        if (oldBottom - bottom > keyHeight)
        {
        } else {
            // The bottom growing by more than keyHeight is read as the keyboard closing: with
            // keyHeight 640 a bottom moving from 1100 to 1900 grows by 800. If the field focused
            // last is then empty, its stepper is rebuilt with 1, which writes 1 into it.
            if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
                //如果当前页在布局中可视区域的底部位置减去之前保存的底部位置小于于某一个负数，即被判定为虚拟键盘隐藏
                if (edNumEd != null && edNumEd.getText().toString().trim().isEmpty()) {
                    //回调计数器弹窗
                    showNumDilaog(typeEd, roomTypeEd, roomAccountIndexEd, roomListIndexEd, 1, edNumEd, imgAddEd, imgReduceEd);
                }
            }
        }
    }

    // 商城商品选择
    private void packageChoiceMaterials(String materialsId, int roomType, int roomCurrentIndex, int rooomListIndex, boolean isAdd, String category, int currentMatPosition, String categoryName) {
        // Remembers which line is being replaced, stores the category name in APP.scarnCategry and
        // opens the shop with request code 10; onActivityResult takes its result 11.
        roomType_choice = roomType;
        roomCurrentIndex_choice = roomCurrentIndex;
        rooomListIndex__choice = rooomListIndex;
        APP.scarnCategry = categoryName;
        //请求选择商品
        BaseUtils.with(mContext).put("category", category).put("fromType", 2).
                put("materialsId", materialsId).put("position", currentMatPosition).into(ChoiceMaterialsShopPlusAct.class, 10);
    }

    //独立对话框点击添加项
    private void showAloneRoomAddMaterialsOrServicce() {
        // Lists CommentUtils.freedomAddContext as choices; positions 0 to 3 open screens with
        // request codes 0, 2, 3 and 5, whose answers onActivityResult inserts into the room held
        // in showDialogRoomType and showDialogRoomIndex.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_common_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder holder, final BaseNiceDialog dialog) {
                        RecyclerView recycler = (RecyclerView) holder.getView(R.id.recycler);
                        LinearLayoutManager layotManager = new LinearLayoutManager(mContext);
                        layotManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recycler.setLayoutManager(layotManager);
                        TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
                        tvTitle.setText("请选择添加项");
                        TextView tvCance = (TextView) holder.getView(R.id.tvCance);
                        List<String> mList = new ArrayList<>();
                        for (int i = 0; i < CommentUtils.freedomAddContext.length; i++) {
                            mList.add(CommentUtils.freedomAddContext[i]);
                        }

                        SingleReAdpt<String> adapter = new SingleReAdpt<String>(mContext, mList, R.layout.item_text_layout) {
                            @Override
                            public void BindAdapterData(BaseReHolder holder, int position, String item) {
                                TextView tvText = (TextView) holder.getView(R.id.tvText);
                                tvText.setText(item);

                            }
                        };
                        recycler.setAdapter(adapter);
                        adapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView parent, View view, int position) {
                                dialog.dismiss();
                                // Each handler in onActivityResult expects the same number as both
                                // request and result code: 0, 2, 3 or 5.
                                switch (position) {
                                    case 0:
                                        BaseUtils.with(mContext)
                                                .put("title", CommentUtils.freedomAddContext[0])
                                                .into(AddPlusAct.class, 0);
                                        break;
                                    case 1:
                                        BaseUtils.with(mContext)
                                                .put("title", CommentUtils.freedomAddContext[1])
                                                .into(AddLocalityMaterialsAct.class, 2);
                                        break;
                                    case 2:
                                        BaseUtils.with(mContext)
                                                .put("title", CommentUtils.freedomAddContext[2])
                                                .put("type", 2)
                                                .into(AddServicePlusAct.class, 3);
                                        break;
                                    case 3:
                                        BaseUtils.with(mContext)
                                                .put("title", CommentUtils.freedomAddContext[3])
                                                .into(AddCustomServiceAct.class, 5);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                        tvCance.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                    }
                })
                .setShowBottom(true)
                .setWidth(2)
                .show(getSupportFragmentManager());
    }

    /**
     * Maps a room index to its title letter: 0 gives A, 25 gives Z; initViewLayout and the row
     * click reverse it by subtracting 65.
     */
    public char asciiToString(int i) {
        return (char) (i + 65);
    }

	@Override protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
		// Each block below matches one request and result code pair and ends by redrawing; data is
		// read without a null check, so each answer must carry its extras.
		super.onActivityResult(requestCode, resultCode, data);
		//材料发生变化
		if(requestCode == 10 && resultCode == 11) {
			// A product picked in the shop for the line at the choice coordinates. A chosen line
			// is replaced alone and keeps its quantity; a placeholder passes the product to every
			// material line, in every room, that shares its package name.
			Bundle bundle = data.getBundleExtra("bundle");
			MaterialListResult.DataBean dataBean = (MaterialListResult.DataBean) bundle.getSerializable("dataBean");
			FreedomMaterialsResult freedmMaterials_ = (FreedomMaterialsResult) roomMap.get(roomType_choice).get
					(roomCurrentIndex_choice).get(1).get(rooomListIndex__choice);

			//说明是真主材
			if(freedmMaterials_.isChoiceMaterials()) {
				//说明是真主材
				FreedomMaterialsResult freedmMaterials = (FreedomMaterialsResult) roomMap.get(roomType_choice).get
						(roomCurrentIndex_choice).get(1).get(rooomListIndex__choice);
				//1对应msaterial值
				freedmMaterials.setMaterialsName(dataBean.getName());
				freedmMaterials.setMaterialsUnit(dataBean.getUnitType());
				freedmMaterials.setPrice(dataBean.getPriceCustom());
				freedmMaterials.setMaterialsId(dataBean.getId());
				freedmMaterials.setPriceSell(dataBean.getPriceSell());
				freedmMaterials.setPriceCustom(dataBean.getPriceCustom());
				freedmMaterials.setChoiceMaterials(true);

				freedmMaterials.setMaterialsImg(dataBean.getImageUrl());
				// The quantity entered before the swap is kept.
				freedmMaterials.setBuyCount(freedmMaterials_.getBuyCount());

				if(dataBean.getMerchantBrandName() != null) {
					freedmMaterials.setMaterialsBrandName(dataBean.getMerchantBrandName());
				}

				freedmMaterials.setPriceShow(dataBean.getPriceShow());
				freedmMaterials.setPriceCost(dataBean.getPriceCost());
				freedmMaterials.setType(dataBean.getType());
				freedmMaterials.setCurrentMaterialsChoice(bundle.getInt("position"));
				freedmMaterials.setMaterDatailsUrl(dataBean.getUrl());

				/**
				 * 主材选择了 打包就不能再使用
				 */
				if(freedmMaterials.getPackageType().equals("1")) {
					// As in codeAddMaterialsResult, package type 1 becomes 2 once a product is
					// chosen.
					freedmMaterials.setPackageType("2");
				}

				freedmMaterials.setMerchantId(dataBean.getMerchantId());

				if(freedmMaterials.getYzbFreeTemplate() == null) {
					freedmMaterials.setYzbFreeTemplate(new FreedomMaterialsResult.YzbFreeTemplateBean());
				}

				// The product's specification must exist; its id is read without a check.
				freedmMaterials.getYzbFreeTemplate().setId(dataBean.getYzbSpecification().getId());

				// packageCategory keeps its first value, taken from the category id before the
				// narrowing below replaces that id.
				if(freedmMaterials.getPackageCategory() == null) {
					freedmMaterials.setPackageCategory(freedmMaterials.getCategory().getId());
				}
				else {
					freedmMaterials.setPackageCategory(freedmMaterials.getPackageCategory());
				}

				if(dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")) {
					freedmMaterials.getCategory().setId(dataBean.getCategoryc().getId());
				}
				else if(dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("")) {
					freedmMaterials.getCategory().setId(dataBean.getCategoryb().getId());
				}
				else if(dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId().equals("")) {
					freedmMaterials.getCategory().setId(dataBean.getCategorya().getId());
				}
			}
			else {
				//说明是包套模板的子项
				FreedomMaterialsResult freedmMaterialsCur = (FreedomMaterialsResult) roomMap.get(roomType_choice).get
						(roomCurrentIndex_choice).get(1).get(rooomListIndex__choice);
				// 相同的包套名称都一个个修改
				String packagName = freedmMaterialsCur.getName();

				// Types come from listRoomTtype; the loop stops at the shorter of it and roomMap.
				for(int rm = 0; rm < roomMap.size() && rm < listRoomTtype.size(); rm++) {
					int roomType = listRoomTtype.get(rm);

					for(int rmn = 0; rmn < roomMap.get(roomType).size(); rmn++) {
						List<Object> materList = roomMap.get(roomType).get(rmn).get(1);

						for(int mlsc = 0; mlsc < materList.size(); mlsc++) {
							FreedomMaterialsResult freedmMaterials = (FreedomMaterialsResult) materList.get(mlsc);

							// Lines match by package name, so one pick fills that package in every
							// room at once.
							if(freedmMaterials.getName().equals(packagName)) {
								//1对应msaterial值
								freedmMaterials.setMaterialsName(dataBean.getName());
								freedmMaterials.setMaterialsUnit(dataBean.getUnitType());
								freedmMaterials.setPrice(dataBean.getPriceCustom());
								freedmMaterials.setMaterialsId(dataBean.getId());
								freedmMaterials.setPriceSell(dataBean.getPriceSell());
								freedmMaterials.setPriceCustom(dataBean.getPriceCustom());
								freedmMaterials.setChoiceMaterials(true);

								freedmMaterials.setMaterialsImg(dataBean.getImageUrl());

								if(dataBean.getMerchantBrandName() != null) {
									freedmMaterials.setMaterialsBrandName(dataBean.getMerchantBrandName());
								}

								// Quantity is reset to 1, stored as 100.
								freedmMaterials.setBuyCount(100);
								freedmMaterials.setPriceShow(dataBean.getPriceShow());
								freedmMaterials.setPriceCost(dataBean.getPriceCost());
								freedmMaterials.setType(dataBean.getType());
								freedmMaterials.setCurrentMaterialsChoice(bundle.getInt("position"));
								freedmMaterials.setMaterDatailsUrl(dataBean.getUrl());

								/**
								 * 主材选择了 打包就不能再使用
								 */
								if(freedmMaterials.getPackageType().equals("1")) {
									freedmMaterials.setPackageType("2");
								}

								freedmMaterials.setMerchantId(dataBean.getMerchantId());

								if(freedmMaterials.getYzbFreeTemplate() == null) {
									freedmMaterials.setYzbFreeTemplate(new FreedomMaterialsResult
											.YzbFreeTemplateBean());
								}

								freedmMaterials.getYzbFreeTemplate().setId(dataBean.getYzbSpecification().getId());

								if(freedmMaterials.getPackageCategory() == null) {
									freedmMaterials.setPackageCategory(freedmMaterials.getCategory().getId());
								}
								else {
									freedmMaterials.setPackageCategory(freedmMaterials.getPackageCategory());
								}

								if(dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId()
										.equals("")) {
									freedmMaterials.getCategory().setId(dataBean.getCategoryc().getId());
								}
								else if(dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId()
										.equals("")) {
									freedmMaterials.getCategory().setId(dataBean.getCategoryb().getId());
								}
								else if(dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId()
										.equals("")) {
									freedmMaterials.getCategory().setId(dataBean.getCategorya().getId());
								}
							}
						}
					}
				}
			}

			initViewLayout(currentIndex);
		}

		//添加包套列表进内容
		if(requestCode == 0 && resultCode == 0) {
			// A package picked from the add menu becomes an unchosen placeholder at the top of the
			// target room, with a fixed id, package type 2 and the returned category.
			Bundle bundle = data.getBundleExtra("data");
			String categry = bundle.getString("categorya");

			List<Object> listMaterials = roomMap.get(showDialogRoomType).get(showDialogRoomIndex).get(1);
			//1对应msaterial值
			FreedomMaterialsResult freedomMaterials = new FreedomMaterialsResult();
			FreedomMaterialsResult.CategoryBean frc = new FreedomMaterialsResult.CategoryBean();
			frc.setId(categry);
			frc.setName(bundle.getString("categoryName"));
			freedomMaterials.setCategory(frc);
			freedomMaterials.setAdd(true);

			// The new line's checkbox follows the current mode.
			if(!isCompile) {
				freedomMaterials.setShowCheckImg(true);
			}
			else {
				freedomMaterials.setShowCheckImg(false);
			}

			freedomMaterials.setName(bundle.getString("packageName"));
			freedomMaterials.setId("A001");
			freedomMaterials.setPackageType("2");

			listMaterials.add(0, freedomMaterials);

			initViewLayout(currentIndex);
		}

		//添加临时创建主材
		if(requestCode == 2 && resultCode == 2) {
			// A locally created material becomes a chosen custom line with quantity 1; a price
			// that does not parse becomes 0.
			LocationMaterialsResult result = (LocationMaterialsResult) data.getBundleExtra("bundle")
					.getSerializable("result");

			//1对应msaterial值
			FreedomMaterialsResult freedomMaterials = new FreedomMaterialsResult();
			freedomMaterials.setName("临时创建主材");
			FreedomMaterialsResult.CategoryBean frc = new FreedomMaterialsResult.CategoryBean();
			frc.setId(result.getCategorya());
			freedomMaterials.setCategory(frc);
			freedomMaterials.setAdd(true);
			freedomMaterials.setMaterialsName(result.getMaterialName());
			freedomMaterials.setId("B001");
			freedomMaterials.setPackageType("3");
			freedomMaterials.setChoiceMaterials(true);
			freedomMaterials.setCustomMaterilas(true);
			freedomMaterials.setBuyCount(100);
			if(!isCompile) {
				freedomMaterials.setShowCheckImg(true);
			}
			else {
				freedomMaterials.setShowCheckImg(false);
			}

			freedomMaterials.setMaterialsUnit(result.getUnitTypePosition());

			double price = 0;
			try {
				price = Double.parseDouble(result.getMaterialPrice());

			} catch(Exception e) {

			}

			freedomMaterials.setPrice(price);
			freedomMaterials.setMaterialsImg(result.getImgUrl());
			// A random id keeps it distinct from every other material when initBottom1 and
			// isCanSave count different products.
			freedomMaterials.setMaterialsId(RandomUUIDUitls.uuid());

			List<Object> listMaterials = roomMap.get(showDialogRoomType).get(showDialogRoomIndex).get(1);
			listMaterials.add(0, freedomMaterials);

			initViewLayout(currentIndex);
		}

		// 接收选取的服务
		if(requestCode == 3 && resultCode == 3) {
			// Each picked service becomes a line with its count in hundredths, so count 2 gives
			// 200; every line goes in at index 0, so a picked list s1, s2 ends up as s2, s1 ahead
			// of the existing lines.
			addExecList = (List<ExecutionListResult.DataBean>) data.getBundleExtra("bundle").getSerializable
					("dataList");

			for(int i = 0; i < addExecList.size(); i++) {
				FreedomServiceResult freedomService = new FreedomServiceResult();
				freedomService.setId(addExecList.get(i).getId());
				freedomService.setAdd(true);
				freedomService.setPrice(addExecList.get(i).getCusPrice());
				freedomService.setName(addExecList.get(i).getName());
				freedomService.setBuyCount(addExecList.get(i).getCount() * 100);
				freedomService.setUnitType(addExecList.get(i).getUnitType());
				// The remark defaults to the menu label of this choice; sureOrder sends it unless
				// edited.
				freedomService.setRemarks(CommentUtils.freedomAddContext[2]);
				freedomService.setServiceType(2);

				if(!isCompile) {
					freedomService.setShowCheckImg(true);
				}
				else {
					freedomService.setShowCheckImg(false);
				}

				freedomService.setCategory(addExecList.get(i).getCategory());
				List<Object> listService = roomMap.get(showDialogRoomType).get(showDialogRoomIndex).get(2);

				listService.add(0, freedomService);
			}

			initViewLayout(currentIndex);
		}

		//添加本地服务
		if(requestCode == 5 && resultCode == 5) {
			// A custom service becomes a line of service type 4, which sureOrder sends as type 4,
			// with quantity 1; its category text must parse as an int, while a bad price becomes
			// 0.
			LocialyServiceResult locialyServiceResult = (LocialyServiceResult) data.getBundleExtra("bundle")
					.getSerializable("data");

			FreedomServiceResult freedomService = new FreedomServiceResult();
			freedomService.setAdd(true);

			double price = 0;

			try {
				if(locialyServiceResult.getPrice() != null)
					price = Double.parseDouble(locialyServiceResult.getPrice());
			} catch(Exception e) {

			}

			freedomService.setPrice(price);
			freedomService.setName(locialyServiceResult.getName());
			freedomService.setUnitType(locialyServiceResult.getUnitType());
			freedomService.setCategory(Integer.parseInt(locialyServiceResult.getCatagory()));
			freedomService.setServiceType(4);
			freedomService.setBuyCount(100);
			freedomService.setRemarks(CommentUtils.freedomAddContext[3]);
			freedomService.setId("S001");

			if(!isCompile) {
				freedomService.setShowCheckImg(true);
			}
			else {
				freedomService.setShowCheckImg(false);
			}

			List<Object> listService = roomMap.get(showDialogRoomType).get(showDialogRoomIndex).get(2);
			listService.add(0, freedomService);

			initViewLayout(currentIndex);
		}

		//接收房间类型信息,再次获取该房间类型的数据
		if(requestCode == 12 && resultCode == 12) {
			// New rooms from the add-room screen: the templates for the returned types are fetched
			// and their rooms appended, with the loading dialog up until a redraw closes it.
			LoadingDialog.init(this);
			LoadingDialog.show();
			Bundle bundle = data.getBundleExtra("bundle");
			List<ChoiceRoomBean> choiceRoomBeanList = new ArrayList<>();
			final String roomValues = bundle.getString("roomValues");
			List<ChoiceRoomBean> mListRoomLabelAdd = (List<ChoiceRoomBean>) bundle.getSerializable("mListRoomLabel");
			freeType = bundle.getInt("freeType");

			// Without a store nothing is requested.
			if(APP.accountResult == null || APP.accountResult.getData().getStore() == null) {
				return;
			}

			final List<ChoiceRoomBean> finalMListRoomLabelAdd = mListRoomLabelAdd;
			Map<String, String> map = new HashMap<>();
			map.put("store", APP.accountResult.getData().getStore().getId());
			map.put("roomTypes", roomValues);
			map.put("pageSize", "500");
			map.put("key", APP.key);
			map.put("freeType", "" + freeType);
			String timeStamp = DateUtils.getTimestamp() + "";
			map.put("timeStamp", timeStamp);
			String sign = CreateSignUtils.validateParam(map);

			RetrofitUtils.getInstance().create(ApiService.newLogin.class).getFreedomRoomBillng(APP.accountResult
					.getData().getStore().getId(), roomValues, 500, APP.key, sign, timeStamp, freeType)
					.compose(RxSchedulers.<FreedomRoomResult>io_main())
					.subscribe(new RxSubject<FreedomRoomResult>() {
						@Override
						protected void _onNext(FreedomRoomResult data, String key, String errorKey) {
							if(errorKey.equals("008")) {
								ToastUtils.show("抱歉，未获取到相关内容");
							}
							else {

								// Each response entry is one type; its rooms are built exactly as
								// in getRoomResult.
								for(int i = 0; i < data.getData().size(); i++) {
									//1,2,3,4房间材料，服务，拍照，labelList
									List<Map<Integer, List<Object>>> roomListMaterialsAndServicve = new ArrayList<>();

									//获取房间类型
									int roomType = data.getData().get(i).getRoomType();
									// finalMListRoomLabelAdd is read by response position, so its
									// i-th entry must describe the i-th returned type.
									Log.e("finalMListRoomLabelAdd", finalMListRoomLabelAdd.get(i).getRoomCounr() +
											"");

									//获取该类型房间的单房间,如厨房1 厨房2
									for(int rc = 0; rc < finalMListRoomLabelAdd.get(i).getRoomCounr(); rc++) {
										//packageList房间材料
										List<Object> packageLists = new ArrayList<>();

										//每个单房间的真是且有必要的房间数据
										if(data.getData().get(i).getPackageList() != null) {

											for(int dm = 0; dm < data.getData().get(i).getPackageList()
													.size(); dm++) {
												FreedomRoomResult.DataBean.PackageListBean dataMaterials =
														data.getData().get(i).getPackageList().get(dm);
												FreedomMaterialsResult fdr = new FreedomMaterialsResult();
												fdr.setId(dataMaterials.getId());

												FreedomMaterialsResult.YzbFreeTemplateBean fdry = new
														FreedomMaterialsResult.YzbFreeTemplateBean();
												fdry.setId(dataMaterials.getYzbFreeTemplate().getId());
												fdry.setName(dataMaterials.getYzbFreeTemplate().getName());
												fdr.setYzbFreeTemplate(fdry);
												fdr.setName(dataMaterials.getName());
												fdr.setRoomType(dataMaterials.getRoomType());
												fdr.setCostPrice(dataMaterials.getCostPrice());
												fdr.setUnitType(dataMaterials.getUnitType());
												fdr.setStore(dataMaterials.getStore());

												FreedomMaterialsResult.CategoryBean fdryc = new
														FreedomMaterialsResult.CategoryBean();

												if(dataMaterials.getCategory() != null) {
													fdryc.setName(dataMaterials.getCategory().getName());
													fdryc.setId(dataMaterials.getCategory().getId());
													fdryc.setParentId(dataMaterials.getCategory()
															.getParentId());
												}

												fdr.setCategory(fdryc);
												fdr.setExistPackageList(true);
												fdr.setAdd(false);
												fdr.setChoiceMaterials(false);

												// Lines and rooms added here start with checkboxes
												// allowed and key 3 true, so in edit mode they show
												// at once.
												fdr.setShowCheckImg(true);
												packageLists.add(fdr);
											}
										}

										//每个单房间的4个列表
										Map<Integer, List<Object>> mapMaterialsOrService = new HashMap<>();
										mapMaterialsOrService.put(1, packageLists);

										List<Object> serviceLists = new ArrayList<>();

										if(data.getData().get(i).getServiceList() != null) {

											for(int ds = 0; ds < data.getData().get(i).getServiceList()
													.size(); ds++) {
												FreedomServiceResult fsr = new FreedomServiceResult();
												FreedomRoomResult.DataBean.ServiceListBean
														dataServiceResult = data.getData().get(i)
														.getServiceList().get(ds);
												fsr.setId(dataServiceResult.getId());
												fsr.setName(dataServiceResult.getName());
												fsr.setRoomType(dataServiceResult.getRoomType());
												fsr.setUnitType(dataServiceResult.getUnitType());
												fsr.setCategory(dataServiceResult.getCategory());
												fsr.setPrice(dataServiceResult.getCusPrice());

												FreedomServiceResult.YzbFreeTemplateBean fyt = new
														FreedomServiceResult.YzbFreeTemplateBean();
												fyt.setName(dataServiceResult.getYzbFreeTemplate().getName());
												fyt.setId(dataServiceResult.getYzbFreeTemplate().getId());

												fsr.setYzbFreeTemplate(fyt);

												fsr.setShowCheckImg(true);
												serviceLists.add(fsr);
											}
										}

										mapMaterialsOrService.put(2, serviceLists);

										//添加类型标志
										List<Object> viewImgOrTextList = new ArrayList<>();
										viewImgOrTextList.add(true);
										List<Object> checkTypeList = new ArrayList<>();
										checkTypeList.add(false);

										mapMaterialsOrService.put(3, viewImgOrTextList);
										mapMaterialsOrService.put(4, checkTypeList);
										roomListMaterialsAndServicve.add(mapMaterialsOrService);
									}
									Set<Map.Entry<Integer, List<Map<Integer, List<Object>>>>> roomMapset =
											roomMap.entrySet();
									boolean isAdd = false;

									// isAdd ends true only when roomType is already a key.
									for(Map.Entry<Integer, List<Map<Integer, List<Object>>>> me : roomMapset) {
										int keyValue = me.getKey();

										if(roomType == keyValue) {
											isAdd = true;
											break;
										}
										else {
											isAdd = false;
										}
									}

									if(isAdd) {
										// Existing types get the new rooms appended, so with A and
										// B present the new ones become C onward.
										roomMap.get(roomType).addAll(roomListMaterialsAndServicve);
									}
									else {
										int rType = data.getData().get(i).getRoomType();
										int index = 0;

										// The new type goes at the first position whose type is
										// greater than it, or at the end when none is. With [1,
										// 3, 5] and type 4, 5 is the first greater, so index is 2
										// and the list becomes [1, 3, 4, 5].
										index = listRoomTtype.size();
										for(int j = 0; j < listRoomTtype.size(); j++) {
											if(listRoomTtype.get(j) > rType) {
												index = j;
												break;
											}
										}

										listRoomTtype.add(index, data.getData().get(i).getRoomType());

										roomMap.put(data.getData().get(i).getRoomType(),
												roomListMaterialsAndServicve);
									}
								}

								// Old rows are kept so that in edit mode a room whose title still
								// exists keeps its checked status.
								List<DrugBean> drugBeanListTemp = new ArrayList<>();
								drugBeanListTemp.addAll(drugBeanList);

								drugBeanList.clear();

								for(int i = 0; i < roomMap.size(); i++) {
									List<Integer> keyList = new ArrayList<>();
									Iterator<Integer> iter = roomMap.keySet().iterator();

									while(iter.hasNext()) {
										keyList.add(iter.next());
									}

									int roomType = keyList.get(i);

									for(int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
										String roomName = APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel();
										DrugBean db = new DrugBean();
										db.setTitle(roomName + asciiToString(rc));

										if(!isCompile) {
											if(db.getSelectStatus() == 0) {
												db.setSelectStatus(1);

												for(int r = 0; r < drugBeanListTemp.size(); r++) {
													// A matching title copies the old status, so a room
													// checked before the add stays checked.
													if(db.getTitle().equals(drugBeanListTemp.get(r).getTitle())) {
														db.setSelectStatus(drugBeanListTemp.get(r).getSelectStatus());
													}
												}
											}
										}
										else {
											db.setSelectStatus(0);
										}

										db.setSelectNum(getSelectNum(rc, roomType));
										drugBeanList.add(db);
									}
								}

								// currentIndex is kept, so the pane shows whichever room now sits
								// at that position.
								leftAdapter.notifyDataSetChanged();
								initViewLayout(currentIndex);
							}
						}

						@Override
						protected void errorKey() {
							OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
						}
					});
		}

		//选择工地
		if(requestCode == 1 && resultCode == 0) {
			// A site chosen in the chooser replaces mDataSite and refills the header and totals.
			Bundle bundle = data.getBundleExtra("bundle");

			if(bundle != null) {
				mDataSite = (GetSiteListResult.DataBean) bundle.getSerializable("data");
				initCustom();
			}
		}

		//选择工地,可能未选中
		if(requestCode == 1 && resultCode == 100) {
			// When the chooser reports no selection the empty-site prompt shows, while mDataSite
			// keeps its value.
			Bundle bundle = data.getBundleExtra("bundle");
			boolean hasSelect = bundle.getBoolean("hasSelect");

			if(!hasSelect) {
				layoutNoChoice.setVisibility(View.VISIBLE);
				layoutFont.setVisibility(View.GONE);
			}
			else {
				mDataSite = (GetSiteListResult.DataBean) bundle.getSerializable("data");
				initCustom();
			}
		}

		//按id获取单个工地信息
		if(requestCode == 999 && resultCode == 666) {
			// Loads one site by id and fills the header only; mDataSite is left as it is.
			final String id = data.getStringExtra("id");
			Map<String, String> map = new HashMap<>();
			map.put("id", id);
			map.put("key", APP.key);
			String timeStamp = DateUtils.getTimestamp() + "";
			map.put("timeStamp", timeStamp);
			String sign = CreateSignUtils.validateParam(map);

			RetrofitUtils.getInstance().create(ApiService.newLogin.class).getAloneSiteInfo(id, APP.key, sign,
					timeStamp).compose(RxSchedulers.<AloneSiteResult>io_main())
					.subscribe(new RxSubject<AloneSiteResult>() {
						@Override
						protected void _onNext(AloneSiteResult data, String key, String errorKey) {
							// Name and phone change only when the site has a customer; area and
							// address are always set, and the plot must exist.
							if(data.getData().getCustom() != null) {
								layoutNoChoice.setVisibility(View.GONE);
								layoutFont.setVisibility(View.VISIBLE);
								tvName.setText(data.getData().getCustom().getRealName());
								tvPhone.setText(data.getData().getCustom().getMobile());
							}

							tvArea.setText(data.getData().getSpace() + "㎡");
							tvAddress.setText(data.getData().getPlot().getName() + data.getData().getRoomNo());

						}

						@Override
						protected void errorKey() {
							OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
						}
					});
		}
	}
    /**
     * 选择了哪个商品
     */
    public void codeAddMaterials(MaterialDetailsResult.DataBean dataBean) {

        // Like codeAddMaterialsResult, writes the product into the line at the choice coordinates;
        // the brand comes from the merchant when present, and the price that remains is
        // getPriceCustom, set after getPriceSell.
        FreedomMaterialsResult freedmMaterials = (FreedomMaterialsResult) roomMap.get(roomType_choice)
                .get(roomCurrentIndex_choice).get(1).get(rooomListIndex__choice);

        freedmMaterials.setMaterialsName(dataBean.getName());
        freedmMaterials.setMaterialsUnit(dataBean.getUnitType());
        freedmMaterials.setPrice(dataBean.getPriceSell());
        freedmMaterials.setPrice(dataBean.getPriceCustom());
        freedmMaterials.setMaterialsId(dataBean.getId());
        freedmMaterials.setChoiceMaterials(true);
        freedmMaterials.setMaterialsImg(dataBean.getImageUrl());
        freedmMaterials.setMaterDatailsUrl(dataBean.getUrl());
        if (dataBean.getMerchant() != null) {
            freedmMaterials.setMaterialsBrandName(dataBean.getMerchant().getBrandName());
        }
        freedmMaterials.setPriceShow(dataBean.getPriceShow());
        freedmMaterials.setPriceCost(dataBean.getPriceCost());
        try {
            // A type that does not parse becomes 1.
            freedmMaterials.setType(Integer.parseInt(dataBean.getType()));
        } catch (Exception e) {
            freedmMaterials.setType(1);
        }
        if (freedmMaterials.getPackageType().equals("1")) {
            freedmMaterials.setPackageType("2");
        }
        freedmMaterials.setMerchantId(dataBean.getMerchantId());
        if (freedmMaterials.getYzbFreeTemplate() == null) {
            freedmMaterials.setYzbFreeTemplate(new FreedomMaterialsResult.YzbFreeTemplateBean());
        }
        // The product's specification must exist; its id becomes the template id.
        freedmMaterials.getYzbFreeTemplate().setId(dataBean.getYzbSpecification().getId());

        if (freedmMaterials.getPackageCategory() == null) {
            freedmMaterials.setPackageCategory(freedmMaterials.getCategory().getId());
        } else {
            freedmMaterials.setPackageCategory(freedmMaterials.getPackageCategory());
        }

        if (dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")) {
            freedmMaterials.getCategory().setId(dataBean.getCategoryc().getId());
        } else if (dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("")) {
            freedmMaterials.getCategory().setId(dataBean.getCategoryb().getId());
        } else if (dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId().equals("")) {
            freedmMaterials.getCategory().setId(dataBean.getCategorya().getId());
        }

        initViewLayout(currentIndex);
    }

    private void initCustom() {
        // Fills name, phone, area and address from mDataSite when it is set, then refreshes the
        // totals in any case.
        if (mDataSite != null) {

            layoutNoChoice.setVisibility(View.GONE);
            layoutFont.setVisibility(View.VISIBLE);


            if (mDataSite.getCustom() != null) {
                tvName.setText(mDataSite.getCustom().getRealName());
                tvPhone.setText(mDataSite.getCustom().getMobile());
            }
            // Area gets a ㎡ suffix and the address joins plot name and room number.
            tvArea.setText(mDataSite.getSpace() + "㎡");
            tvAddress.setText(mDataSite.getPlotName() + mDataSite.getRoomNo());
        }
        initBottom1();

    }

    /*保存订单*/
    private void sureOrder(String payMoney) {
        // Collects the order from roomMap and posts it; the wait dialog closes on success or on
        // error.
        waitDialog.show();


        List<String> roomList = new ArrayList<>();
        List<List<MaterialsOrderResult>> mapMaterials = new ArrayList<>();
        List<List<ServiceOrderResult>> mapOrderServiceList = new ArrayList<>();
        // Rooms are visited in ascending type; each room with any line adds its type to roomList
        // once, so two rooms of one type give that type twice, and its material and service lists
        // are added at the same position.
        for (int i = 0; i < roomMap.size(); i++) {
            List<Integer> keyList = new ArrayList<>();
            Set<Integer> set = roomMap.keySet();
            Iterator<Integer> iter = set.iterator();
            while (iter.hasNext()) {
                int s = iter.next();
                keyList.add(s);  //取出所有的key放在集合中
            }
            int roomType = keyList.get(i);

            for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {

                List<Object> listMaterials = roomMap.get(roomType).get(rc).get(1);
                List<Object> listService = roomMap.get(roomType).get(rc).get(2);

                // Rooms with no lines are left out of all three lists.
                if (listMaterials.size() != 0 || listService.size() != 0) {
                    roomList.add(roomType + "");

                    //物料
                    List<MaterialsOrderResult> materialsOrderList = new ArrayList<>();
                    for (int rcm = 0; rcm < listMaterials.size(); rcm++) {
                        FreedomMaterialsResult freedMaterials = (FreedomMaterialsResult) listMaterials.get(rcm);
                        // Only chosen materials are sent; placeholders are skipped, though their
                        // room is still listed.
                        if (freedMaterials.isChoiceMaterials()) {/*选中*/
                            MaterialsOrderResult materlsResult = new MaterialsOrderResult();
                            if (freedMaterials.getMaterialsBrandName() != null) {
                                materlsResult.setBrandName(freedMaterials.getMaterialsBrandName());
                            }
                            if (freedMaterials.getCategory() != null) {
                                materlsResult.setCategory(freedMaterials.getCategory().getId());
                            }
                            materlsResult.setId(freedMaterials.getMaterialsId());
                            materlsResult.setName(freedMaterials.getMaterialsName());
                            // Count is sent in hundredths, for example 300 for 3 pieces.
                            materlsResult.setCount(freedMaterials.getBuyCount() + "");
                            if (freedMaterials.getRemarks() != null) {
                                materlsResult.setRemarks(freedMaterials.getRemarks().toString());
                            }
                            if (freedMaterials.getMaterialsImg() != null) {
                                materlsResult.setImageUrl(freedMaterials.getMaterialsImg());
                            }

                            // The unit is sent as its number followed by a space.
                            materlsResult.setUnitType(freedMaterials.getMaterialsUnit() + " ");
                            materlsResult.setPriceCustom(freedMaterials.getPrice() + "");

                            materlsResult.setType(freedMaterials.getType());
                            materlsResult.setPackageName(freedMaterials.getName());
                            materlsResult.setPackageId(freedMaterials.getId());

                            // priceShow and priceCost are written again unconditionally further
                            // down, so those values are what is sent.
                            if (!(freedMaterials.getPriceShow()==0.0)) {
                                materlsResult.setPriceShow(freedMaterials.getPriceShow()+"");
                            }
                            if (!(freedMaterials.getPriceCost()==0.0)) {
                                materlsResult.setPriceCost(freedMaterials.getPriceCost() + "");
                            }


                            materlsResult.setPackageType(freedMaterials.getPackageType());
                            materlsResult.setPriceCost(freedMaterials.getPriceCost()+"");
                            materlsResult.setPriceShow(freedMaterials.getPriceShow() + "");
                            materlsResult.setPriceSell(freedMaterials.getPriceSell() + "");
                            materlsResult.setPackageCategory(freedMaterials.getPackageCategory());
                            materialsOrderList.add(materlsResult);
                        }
                    }
                    mapMaterials.add(materialsOrderList);

                    //施工
                    List<ServiceOrderResult> serviceOrderList = new ArrayList<>();

                    for (int rcs = 0; rcs < listService.size(); rcs++) {
                        FreedomServiceResult freedService = (FreedomServiceResult) listService.get(rcs);
                        ServiceOrderResult serviceOrderResult = new ServiceOrderResult();
                        serviceOrderResult.setId(freedService.getId());
                        // Service type 4 is sent as 4, every other service as 2.
                        if (freedService.getServiceType() == 4) {
                            serviceOrderResult.setType("4");
                        } else {
                            serviceOrderResult.setType("2");
                        }
                        serviceOrderResult.setCatagory(freedService.getCategory());
                        serviceOrderResult.setCount(freedService.getBuyCount() + "");
                        serviceOrderResult.setUnitType(freedService.getUnitType() + "");
                        // Missing or empty remarks are sent as 无.
                        if (freedService.getRemarks() == null) {
                            serviceOrderResult.setRemarks("无");
                        } else if (freedService.getRemarks() != null && !freedService.getRemarks().equals("")) {
                            serviceOrderResult.setRemarks(freedService.getRemarks().toString());
                        } else {
                            serviceOrderResult.setRemarks("无");
                        }

                        if (freedService.getName() != null) {
                            serviceOrderResult.setName(freedService.getName());
                        }

                        serviceOrderResult.setPrice(freedService.getPrice() + "");
                        serviceOrderList.add(serviceOrderResult);
                    }
                    mapOrderServiceList.add(serviceOrderList);
                }
            }
        }


        // The existing order's id goes last, so dataBean must be set.
        String orderData = CreateOrdenJSONUtilsPlus.createOrderJson(
                "1",
                "3",
                APP.accountResult.getData().getStore().getId(),
                APP.accountResult.getData().getId(),
                mDataSite.getId(),
                "",
                "1",
                payMoney,
                roomList,
                mapMaterials,
                mapOrderServiceList, dataBean.getId()

        );

        // The signed map holds data, key, order status, order type and timestamp, the same values
        // passed to the call.
        Map<String, String> map = new HashMap<>();
        map.put("data", orderData);
        map.put("key", APP.key);
        map.put("orderStatus", "1");
        map.put("orderType", "3");

        String timeStamp = "" + DateUtils.getTimestamp();

        map.put("timeStamp", timeStamp);

        String sign = CreateSignUtils.validateParam(map);

        RetrofitUtils.getInstance().create(ApiService.newLogin.class).getCompanyOrder(
                orderData, APP.key, sign, timeStamp, "1", "3")
                .compose(RxSchedulers.<Object>io_main())
                .subscribe(new RxSubject<Object>() {
                    @Override
                    protected void _onNext(Object data, String key, String errorKey) {
                        // On success the site is cleared and the confirm button closes this screen
                        // and the order-details screen.
                        waitDialog.dismiss();
                        mDataSite = null;
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(FreedomBillngActUpData.this, SweetAlertDialog.SUCCESS_TYPE);
                        sweetAlertDialog.setTitleText("保存订单成功");
                        sweetAlertDialog.setContentText("您已成功保存订单，可在“所有订单”中查看订单状态");
                        sweetAlertDialog.setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                finish();
                                if (OrderDetailsPlusAct.orderDetailsAct != null && !OrderDetailsPlusAct.orderDetailsAct.isFinishing()) {
                                    OrderDetailsPlusAct.orderDetailsAct.finish();
                                }
                            }
                        });
                        sweetAlertDialog.show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error only the wait dialog closes; the user can submit again.
                        if (waitDialog != null)
                            waitDialog.dismiss();
                    }

                    @Override
                    protected void errorKey() {
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }
                });

    }

    /**
     * 初始化底部状态放上--基本信息业务数量
     */
    private void initBottom1() {
        // Sums price times whole units for materials and services; buyCount / 100 is integer
        // division, so price 12.5 with buyCount 300 adds 37.5, while 250 counts as 2 units and
        // adds 25. Distinct chosen material ids are gathered alongside.
        double materialsPrice = 0;
        double servicePrice = 0;
        List<String> idList = new ArrayList<>();

        for (int i = 0; i < roomMap.size(); i++) {

            List<Integer> keyList = new ArrayList<>();
            Set<Integer> set = roomMap.keySet();
            Iterator<Integer> iter = set.iterator();
            while (iter.hasNext()) {
                int s = iter.next();
                keyList.add(s);  //取出所有的key放在集合中
            }
            int roomType = keyList.get(i);


            for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {

                for (int rcm = 0; rcm < roomMap.get(roomType).get(rc).get(1).size(); rcm++) {
                    FreedomMaterialsResult freedomResult = (FreedomMaterialsResult) roomMap.get(roomType).get(rc).get(1).get(rcm);
                    materialsPrice = materialsPrice + freedomResult.getPrice() * (freedomResult.getBuyCount() / 100);
                    // Only chosen materials count toward the distinct ids; the same product in
                    // several rooms counts once.
                    if (freedomResult.isChoiceMaterials() && !idList.contains(freedomResult.getMaterialsId()))
                        idList.add(freedomResult.getMaterialsId());
                }

                for (int rcs = 0; rcs < roomMap.get(roomType).get(rc).get(2).size(); rcs++) {
                    FreedomServiceResult freedomResult = (FreedomServiceResult) roomMap.get(roomType).get(rc).get(2).get(rcs);
                    servicePrice = servicePrice + freedomResult.getPrice() * (freedomResult.getBuyCount() / 100);
                }
            }
        }
        // One or two different materials show 组合失败 and leave AllMoney unchanged; zero, or three or
        // more, show both subtotals and the total.
        if (idList.size() > 0 && idList.size() < 3) {
            tvOrderPrice.setText("组合失败");
            tvExceutionNum.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(servicePrice)));
            tvMaterialsNum.setText("组合失败");
        } else {
            tvMaterialsNum.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(materialsPrice)));
            tvExceutionNum.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(servicePrice)));
            double allPrice = materialsPrice + servicePrice;
            tvOrderPrice.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(allPrice)));
            AllMoney = PriceNumberFormatUtils.getPrice(allPrice);
        }


    }

    /*不同物料需3个以上，或无物料但有服务，才能保存*/
    private boolean isCanSave() {
        // Examples: 0 chosen materials with 2 services passes, 2 different materials with 5
        // services fails, 3 different materials passes, and nothing at all fails; placeholders are
        // ignored.
        boolean isCan;

        int serviceSize = 0;
        List<String> idList = new ArrayList<>();

        for (int i = 0; i < roomMap.size(); i++) {

            List<Integer> keyList = new ArrayList<>();
            Set<Integer> set = roomMap.keySet();
            Iterator<Integer> iter = set.iterator();
            while (iter.hasNext()) {
                int s = iter.next();
                keyList.add(s);  //取出所有的key放在集合中
            }
            int roomType = keyList.get(i);


            for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {

                for (int rcm = 0; rcm < roomMap.get(roomType).get(rc).get(1).size(); rcm++) {
                    FreedomMaterialsResult freedomResult = (FreedomMaterialsResult) roomMap.get(roomType).get(rc).get(1).get(rcm);
                    if (freedomResult.isChoiceMaterials() && !idList.contains(freedomResult.getMaterialsId()))
                        idList.add(freedomResult.getMaterialsId());
                }
                for (int rcs = 0; rcs < roomMap.get(roomType).get(rc).get(2).size(); rcs++) {
                    FreedomServiceResult result = (FreedomServiceResult) roomMap.get(roomType).get(rc).get(2).get(rcs);
                    // Every service line counts, whatever its price or quantity.
                    serviceSize++;
                }
            }
        }
        if (idList.size() > 0 && idList.size() < 3) {
            isCan = false;
        } else {
            if (idList.size() == 0 && serviceSize == 0) {
                isCan = false;
            } else {
                isCan = true;
            }
        }
        Log.e("isCanSave", isCan + "");
        return isCan;
    }

    /**
     * 初始化底部栏的数据状态
     */
    private BillingDeleteEntity initBottom2() {
        // Counts checked lines across all rooms and checked left rows, writes both into the delete
        // labels that deleteAllChoice and deleteRoom test, enables the buttons to match and
        // returns the counts.
        BillingDeleteEntity entity = new BillingDeleteEntity();
        int count = 0;
        int roomCount = 0;
        //查看物料或者服务被选中几个

        for (int i = 0; i < roomMap.size(); i++) {

            List<Integer> keyList = new ArrayList<>();
            Set<Integer> set = roomMap.keySet();
            Iterator<Integer> iter = set.iterator();
            while (iter.hasNext()) {
                int s = iter.next();
                keyList.add(s);  //取出所有的key放在集合中
            }
            int roomType = keyList.get(i);


            for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {

                for (int rcm = 0; rcm < roomMap.get(roomType).get(rc).get(1).size(); rcm++) {
                    FreedomMaterialsResult fmr = (FreedomMaterialsResult) roomMap.get(roomType).get(rc).get(1).get(rcm);
                    if (fmr.isCheckType())
                        count++;
                }
                for (int rcm = 0; rcm < roomMap.get(roomType).get(rc).get(2).size(); rcm++) {
                    FreedomServiceResult fms = (FreedomServiceResult) roomMap.get(roomType).get(rc).get(2).get(rcm);
                    if (fms.isCheckType())
                        count++;
                }

            }
        }
        /*房间*/
        for (int rcm = 0; rcm < drugBeanList.size(); rcm++) {
            // A room counts when its left row is at status 2.
            if (drugBeanList.get(rcm).getSelectStatus() == 2)
                roomCount++;
        }
        entity.setItemNum(count);
        entity.setRoomNum(roomCount);
        tvDeleteItem.setText("删除项(" + count + ")");

        tvRoomDelete.setText("删除房间(" + roomCount + ")");
        if (count == 0 && roomCount == 0)
            canClick(false, false);
        else if (count > 0 && roomCount == 0) {
            canClick(true, false);
        } else if (count == 0 && roomCount > 0) {
            canClick(false, true);
        } else
            canClick(true, true);

        return entity;
    }

    /**
     * 监听键盘事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows the same exit confirmation as the back button and is not passed to
        // super.onKeyDown; other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            TipDialogUtils
                    .init(mContext, getSupportFragmentManager())
                    .setTitle("退出提示", true)
                    .setContest("下单未完成，退出后将无法继续下单！")
                    .setRightContest("取消")
                    .setLeftContest("退出")
                    .setLeftBkColor(R.drawable.shape_dialog_right_left)
                    .setRightBkColor(R.drawable.shape_dialog_left_right)
                    .setLeftTextColor(getResources().getColor(R.color.white))
                    .setRightTextColor(getResources().getColor(R.color.black))
                    .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                        @Override
                        public void btnLeft(BaseNiceDialog dialog) {
                            dialog.dismiss();
                            finish();
                            if (OrderDetailsPlusAct.orderDetailsAct != null && !OrderDetailsPlusAct.orderDetailsAct.isFinishing()) {
                                OrderDetailsPlusAct.orderDetailsAct.finish();
                            }

                        }

                        @Override
                        public void btnRight(BaseNiceDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show(false);

        } else {
            return super.onKeyDown(keyCode, event);
        }

        return false;
    }

    /**
     * Binds the room view inflated in initViewLayout: the two line lists, the select-all box and
     * its label, the room name and the add button.
     */
    static class ViewHolder {
        @Bind(R.id.ViewLine1)
        View ViewLine1;
        @Bind(R.id.recyclerExecution)
        RecyclerView recyclerExecution;
        @Bind(R.id.imgAdd)
        ImageView imgAdd;
        @Bind(R.id.tvCheck)
        TextView tvCheck;
        @Bind(R.id.tvRoomName)
        TextView tvRoomName;
        @Bind(R.id.tvAdd)
        ImageView tvAdd;
        @Bind(R.id.recycler)
        RecyclerView recycler;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
