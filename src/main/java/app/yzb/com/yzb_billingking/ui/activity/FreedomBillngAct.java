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
import app.yzb.com.yzb_billingking.ui.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.ui.bean.ChoiceRoomBean;
import app.yzb.com.yzb_billingking.ui.bean.ExecutionListResult;
import app.yzb.com.yzb_billingking.ui.bean.FreedomMaterialsResult;
import app.yzb.com.yzb_billingking.ui.bean.FreedomServiceResult;
import app.yzb.com.yzb_billingking.ui.bean.GetSiteListResult;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 自由开单界面
 */
public class FreedomBillngAct extends BaseActivity implements View.OnLayoutChangeListener {

    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.main_left_rv)
    RecyclerView mLeftRvRecyclerView;
    @Bind(R.id.imgCompile)
    ImageView imgCompile;
    @Bind(R.id.layoutFont)
    AutoLinearLayout layoutFont;
    @Bind(R.id.layoutRecycler)
    AutoLinearLayout layoutRecycler;
    @Bind(R.id.layoutSubmitOrder)
    AutoLinearLayout layoutSubmitOrder;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.rc_layout)
    RCRelativeLayout rc_layout;
    @Bind(R.id.layoutNoChoice)
    AutoRelativeLayout layoutNoChoice;
    @Bind(R.id.layoutChoiceSite)
    AutoLinearLayout layoutChoiceSite;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvArea)
    TextView tvArea;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvOrderPrice)
    TextView tvOrderPrice;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.layutBottom1)
    AutoLinearLayout layutBottom1;
    @Bind(R.id.tvMaterialsNum)
    TextView tvMaterialsNum;
    @Bind(R.id.tvExceutionNum)
    TextView tvExceutionNum;
    @Bind(R.id.tvDeleteItem)
    TextView tvDeleteItem;
    @Bind(R.id.tvRoomDelete)
    TextView tvRoomDelete;
    @Bind(R.id.tvAddRoom)
    TextView tvAddRoom;
    @Bind(R.id.layutBottom2)
    AutoLinearLayout layutBottom2;
    @Bind(R.id.liean_title)
    AutoLinearLayout lieanTitle;
    @Bind(R.id.tv_title_left)
    TextView tvTitleLeft;
    ImageView imgAddEd;
    ImageView imgReduceEd;
    private View activityRootView;//根布局

    private BaseQuickAdapter<DrugBean> leftAdapter;//显示添加房间数目adapter
    private List<DrugBean> drugBeanList;
    private List<ChoiceRoomBean> mListRoomLabel;//传来的房间列表
    private ProgressDialog waitDialog;
    private GetSiteListResult.DataBean mDataSite;
    private int sitePosition = -1;
    private boolean isEdit;
    private int rooomListIndex__choice;
    private int roomCurrentIndex_choice;
    private List<ExecutionListResult.DataBean> addExecList;
    private boolean isCompile = true;//为true时右上角显示“编辑”
    private String roomValues = "";
    private String AllMoney = "";
    private int count = 1;
    private int currentIndex;
    public static Activity freedomBillngAct;
    private EditText edAccountTemp;
    private EditText edNumEd;
    private StringBuffer bufferValues;
    private int currentNumEd;
    private int roomAccountIndexEd;
    private int roomListIndexEd;
    private int roomTypeEd;
    private int typeEd;
    private int selectSum;
    private Handler handler = new Handler();
    /**
     * Turning focusability off clears the field's focus, and turning it back on lets it be focused
     * again. edAccountTemp must be set before this is posted.
     */
    private Runnable delayRun = () -> {
        edAccountTemp.setFocusable(false);
        edAccountTemp.setFocusableInTouchMode(true);
        edAccountTemp.setFocusable(true);
    };
    private int roomType_choice;
    /**
     * Key is a room type, used 1-based against APP.baseInfo's room type list. The value holds one
     * entry per room of that type. In each room's map, key 1 holds FreedomMaterialsResult items,
     * key 2 holds FreedomServiceResult items, key 3 holds Boolean flags, and key 4 holds a single
     * Boolean. LinkedHashMap keeps insertion order, so the i-th key always matches the i-th type
     * in the rebuilt left list.
     */
    private Map<Integer, List<Map<Integer, List<Object>>>> roomMap = new LinkedHashMap<>();
    private List<Integer> listRoomTtype = new ArrayList<>();
    private int freeType = 1;
    private int roomType = 0;
    private int showDialogRoomType;
    private int showDialogRoomIndex;
    // 屏幕高度
    private int screenHeight = 0;
    // 软件盘弹起后所占高度阀值
    private int keyHeight = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freedom_layout_act);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        // The static field keeps this instance reachable from other screens. Each new instance
        // overwrites it.
        freedomBillngAct = this;
        initEditLsiten();
        init();
        initTitle();
        // Adds the default room on the UI thread after onCreate has returned and at least 20 ms
        // have passed. If the sleep is interrupted, it only logs, and addRoom still runs.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                runOnUiThread(() -> addRoom());
            }
        }.start();
    }

    /**
     * 获取屏幕高度及软键盘弹起的高度阈值
     */
    private void initEditLsiten() {
        activityRootView = findViewById(R.id.layoutRootView);
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        // For example, a 1920 px screen gives a 640 px threshold.
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
    }

    /**
     * 数据初始化
     */
    @Override
    public void init() {
        waitDialog = new ProgressDialog(this);
        waitDialog.setMessage("正在创建订单...");
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setCancelable(false);
        // getStringExtra returns null when the extra is absent, which replaces the "" default.
        roomValues = getIntent().getStringExtra("roomValues");
        mListRoomLabel = (List<ChoiceRoomBean>) getIntent().getSerializableExtra("mListRoomLabel");
        // Defaults to 1 when the caller passes no freeType.
        freeType = getIntent().getIntExtra("freeType", 1);
        initLeftView();
        // currentIndex is still 0 here, so the first room is shown.
        initViewLayout(currentIndex);//加载默认显示
    }

    /**
     * 数据刷新
     */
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

    @OnClick({R.id.btn_left_back, R.id.tv_title_right, R.id.layoutChoiceSite, R.id.layoutSubmitOrder,
            R.id.tvDeleteItem, R.id.imgCompile, R.id.tvRoomDelete, R.id.layoutNoChoice, R.id.tvAddRoom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                // "退出" on the left closes the screen, and "取消" on the right only dismisses the
                // dialog.
                TipDialogUtils.init(mContext, getSupportFragmentManager())
                        .setTitle("退出提示", true)
                        .setContest("下单未完成，退出后将无法继续下单！")
                        .setRightContest("取消").setLeftContest("退出")
                        .setLeftBkColor(R.drawable.shape_dialog_right_left)
                        .setRightBkColor(R.drawable.shape_dialog_left_right)
                        .setLeftTextColor(getResources().getColor(R.color.white))
                        .setRightTextColor(getResources().getColor(R.color.black))
                        .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                            @Override
                            public void btnLeft(BaseNiceDialog dialog) {
                                dialog.dismiss();
                                finish();
                            }

                            @Override
                            public void btnRight(BaseNiceDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show(false);
                break;
            case R.id.tv_title_right:
                // true only when switching into edit mode. It drives the check images on every
                // item.
                boolean show = false;

                if (isCompile) {
                    show = true;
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

                // The left list is rebuilt from roomMap so its order and selection state match the
                // map after the mode switch.
                drugBeanList.clear();
                for (int i = 0; i < roomMap.size(); i++) {
                    //把map里所有key值都存到一个列表里
                    List<Integer> keyList = new ArrayList<>();
                    Iterator<Integer> iter = roomMap.keySet().iterator();
                    while (iter.hasNext()) {
                        keyList.add(iter.next());
                    }
                    // The key list is rebuilt on every pass. Position i gives the i-th inserted
                    // room type.
                    int roomType = keyList.get(i);
                    for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                        // Room types start at 1, hence the minus one. A type of 0, or one beyond
                        // the list, throws IndexOutOfBoundsException.
                        String roomName = ((BaseResultInfo.RoomTypeListBean) APP.baseInfo.getRoomTypeList().get(roomType - 1)).getLabel();
                        DrugBean db = new DrugBean();
                        // The title is the type label plus a suffix built from the room's index
                        // within its type.
                        db.setTitle(roomName + asciiToString(rc));
                        // isCompile was already flipped above, so false here means edit mode has
                        // just been entered and every room is shown as selected.
                        if (!isCompile) {
                            db.setSelectStatus(1);
                        } else {
                            db.setSelectStatus(0);
                        }
                        db.setSelectNum(getSelectNum(rc, roomType));
                        drugBeanList.add(db);
                        leftAdapter.notifyDataSetChanged();
                        for (int rcm = 0; rcm < roomMap.get(roomType).get(rc).get(1).size(); rcm++) {
                            // The cast assumes key 1 only ever holds FreedomMaterialsResult. Any
                            // other object throws ClassCastException.
                            FreedomMaterialsResult freedomMaterial = (FreedomMaterialsResult) roomMap.get(roomType).get(rc).get(1).get(rcm);
                            freedomMaterial.setShowCheckImg(show);//change时需要
                            // Checks are cleared both when entering and when leaving edit mode, so
                            // a new edit session never starts with leftover selections.
                            freedomMaterial.setCheckType(false);
                        }

                        // Each pass removes element 0 and inserts show back at 0. The size never
                        // changes, so the loop ends, and element 0 is left holding show.
                        for (int rct = 0; rct < roomMap.get(roomType).get(rc).get(3).size(); rct++) {
                            roomMap.get(roomType).get(rc).get(3).remove(0);
                            roomMap.get(roomType).get(rc).get(3).add(0, show);
                        }

                        for (int rcs = 0; rcs < roomMap.get(roomType).get(rc).get(2).size(); rcs++) {
                            FreedomServiceResult freedomService = (FreedomServiceResult) roomMap.get(roomType).get(rc).get(2).get(rcs);
                            freedomService.setShowCheckImg(show);
                            freedomService.setCheckType(false);
                        }
                        // Key 4 is reset to exactly one false entry, whatever it held before.
                        roomMap.get(roomType).get(rc).get(4).clear();
                        roomMap.get(roomType).get(rc).get(4).add(0, false);
                    }
                }
                // Redraws the current room so the check images follow the new mode.
                initViewLayout(currentIndex);
                break;
            case R.id.layoutSubmitOrder:
                //统计所有房间的主材和施工数量，两者都为空时不能下单
                int matNum = 0;
                int serNum = 0;
                // The whole submit runs only when this returns true for the 1500 ms window.
                if (PreventClickUtils.isFastClick(1500)) {
                    for (int i = 0; i < roomMap.size(); i++) {
                        //把map里所有key值都存到一个列表里
                        List<Integer> keyList = new ArrayList<>();
                        Iterator<Integer> iter = roomMap.keySet().iterator();
                        while (iter.hasNext()) {
                            keyList.add(iter.next());
                        }
                        int roomType = keyList.get(i);
                        for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                            matNum += roomMap.get(roomType).get(rc).get(1).size();
                            serNum += roomMap.get(roomType).get(rc).get(2).size();
                        }
                    }
                    // The emptiness check comes before the site check, so an empty order never
                    // opens the site picker. break leaves the switch.
                    if (matNum == 0 && serNum == 0) {
                        TipDialogUtils.init(mContext, getSupportFragmentManager())
                                .setTitle("下单提示", true)
                                .setContest("没有可下单的主材或施工")
                                .setShowChoiceBtn(false)
                                .setShowBottom(true)
                                .setBottomtest("确定")
                                .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                                    @Override
                                    public void bottomListen(BaseNiceDialog dialog) {
                                        dialog.dismiss();
                                    }
                                })
                                .setBottomTextColor(getResources().getColor(R.color.colorWhite)).show(false);
                        break;
                    }
                    // With no site chosen, the site picker opens with request code 1 instead of
                    // submitting.
                    if (mDataSite == null) {
                        BaseUtils.with(mContext).put("fromWhere", 3).into(ChoiceSiteAct.class, 1);
                        break;
                    }

                    // 主材至少选择三项不同
                    if (!isCanSave()) {
                        showDialogCanSave();
                    } else {
                        // Submits with AllMoney as it stands. Nothing in this handler recomputes
                        // it.
                        sureOrder(AllMoney);
                    }

                }
                break;
            case R.id.imgCompile:
            // All three entries open the site picker and pass the current site, which may be null.
            case R.id.layoutNoChoice:
            case R.id.layoutChoiceSite:
                BaseUtils.with(mContext).put("fromWhere", 3).put("mDataSite", mDataSite).into(ChoiceSiteAct.class, 1);
                break;
            case R.id.tvDeleteItem:
                //全选删除
                deleteAllChoice();
                break;
            case R.id.tvRoomDelete: //删除当前房间
                deleteRoom();
                break;
            case R.id.tvAddRoom: //添加房间
                addRoom();
                break;
        }
    }

    private void showDialogCanSave() {
        TipDialogUtils.init(mContext, getSupportFragmentManager())
                .setTitle("保存失败", true)
                .setContest("如需购买主材至少选择3项不同主材（如需购买施工请删除所有主材）")
                .setShowBottom(true)
                .setShowChoiceBtn(false)
                .setBottomtest("确定")
                .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                    @Override
                    public void bottomListen(BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setBottomTextColor(getResources().getColor(R.color.colorWhite)).show(false);
    }


}
