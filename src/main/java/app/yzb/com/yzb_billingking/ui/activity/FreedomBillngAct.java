/*
 * Runs a free-form billing screen. The user picks room types and how many rooms of each, the
 * server's default materials and services for those types are loaded, quantities are edited,
 * concrete materials are picked, and one order is submitted for a chosen customer site. All room
 * data lives in roomMap, keyed by room type; each type holds one map per room, with materials
 * under key 1, services under key 2, and two one-element Boolean lists under keys 3 and 4.
 * drugBeanList mirrors roomMap as one left-panel row per room, titled with the type label plus a
 * letter, in roomMap's key order. Nearly every action edits roomMap, rebuilds drugBeanList, and
 * calls initViewLayout for the row at currentIndex, which redraws the single room card and
 * refreshes totals through initBottom1 and initBottom2. Other screens are opened with request
 * codes, and onActivityResult writes their results into the room that the launching action stored
 * in fields.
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
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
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
import app.yzb.com.yzb_billingking.ui.bean.BillingDeleteEntity;
import app.yzb.com.yzb_billingking.ui.bean.FreedomRoomResult;
import app.yzb.com.yzb_billingking.ui.bean.LocationMaterialsResult;
import app.yzb.com.yzb_billingking.ui.bean.LocialyServiceResult;
import app.yzb.com.yzb_billingking.ui.bean.MaterialDetailsResult;
import app.yzb.com.yzb_billingking.ui.bean.MaterialListResult;
import app.yzb.com.yzb_billingking.ui.bean.MaterialsOrderResult;
import app.yzb.com.yzb_billingking.ui.bean.ServiceOrderResult;
import app.yzb.com.yzb_billingking.ui.fragment.HomeFragment;
import app.yzb.com.yzb_billingking.utils.CommentUtils;
import app.yzb.com.yzb_billingking.utils.CreateOrdenJSONUtilsPlus;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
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
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseViewHolder;
import java.util.HashMap;
import java.util.Set;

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
    /**
     * imgAddEd and imgReduceEd, with the other fields ending in Ed below, hold the buttons and
     * indices of the quantity field that last gained focus. onLayoutChange uses them to rebind
     * that field after the keyboard closes.
     */
    ImageView imgAddEd;
    ImageView imgReduceEd;
    /**
     * Root view found in initEditLsiten. onResume registers this activity as its layout-change
     * listener, which is how keyboard opening and closing is detected.
     */
    private View activityRootView;//根布局

    /**
     * Left-panel adapter over drugBeanList. initLeftView creates a new instance each time it runs,
     * so code must notify the current instance after changing drugBeanList.
     */
    private BaseQuickAdapter<DrugBean> leftAdapter;//显示添加房间数目adapter
    /**
     * One DrugBean per room in roomMap, in roomMap's key order and then each type's room order.
     * currentIndex and initViewLayout index into it. selectStatus 0 hides the row's check box, 1
     * shows it unchecked, and 2 shows it checked.
     */
    private List<DrugBean> drugBeanList;
    /**
     * Room choices read from the intent. The add-room dialog clears and refills this list on
     * confirm, and getRoomResult pairs its entries with response entries by position.
     */
    private List<ChoiceRoomBean> mListRoomLabel;//传来的房间列表
    private ProgressDialog waitDialog;
    /**
     * Customer site chosen in ChoiceSiteAct. sureOrder reads its id, and a successful order sets
     * it back to null.
     */
    private GetSiteListResult.DataBean mDataSite;
    private int sitePosition = -1;
    /**
     * True while in edit mode. The left adapter then appends each room's checked-item count to the
     * row title.
     */
    private boolean isEdit;
    /**
     * Together with roomCurrentIndex_choice and roomType_choice, this is the target slot of a
     * material choice: room type, room index, and position in that room's material list.
     * packageChoiceMaterials stores them; onActivityResult for request 10 and codeAddMaterials
     * read them back.
     */
    private int rooomListIndex__choice;
    private int roomCurrentIndex_choice;
    private List<ExecutionListResult.DataBean> addExecList;
    /**
     * When rows are rebuilt, this flag also decides whether each left row's check box is hidden
     * (true) or shown unchecked (false).
     */
    private boolean isCompile = true;//为true时右上角显示“编辑”
    private String roomValues = "";
    /**
     * Formatted grand total written by initBottom1 and passed to sureOrder as payMoney. It keeps
     * its last value whenever initBottom1 shows the combination-failure text instead of sums.
     */
    private String AllMoney = "";
    /**
     * Shared scratch value for the plus and minus buttons in showNumDilaog. Each click first
     * reparses it from the clicked field, so a value left over from another row never leaks in.
     */
    private int count = 1;
    /**
     * Position in drugBeanList of the room whose card is shown. deleteRoom resets it to 0;
     * clicking a left row sets it to that row.
     */
    private int currentIndex;
    /**
     * Static reference to the live instance. It is set in onCreate and cleared in onDestroy only
     * while it still points to that same instance.
     */
    public static Activity freedomBillngAct;
    /**
     * Quantity field whose text changed last; delayRun acts on this field when it fires.
     */
    private EditText edAccountTemp;
    private EditText edNumEd;
    /**
     * Values of the selected room types joined by the separator (,). The add-room dialog builds it
     * and sends it as roomTypes.
     */
    private StringBuffer bufferValues;
    /**
     * currentNumEd and the index fields after it record the focused quantity row: item kind
     * (typeEd), room type, room index, and list position.
     */
    private int currentNumEd;
    private int roomAccountIndexEd;
    private int roomListIndexEd;
    private int roomTypeEd;
    private int typeEd;
    /**
     * Total rooms picked in the add-room dialog, summed over all types. The dialog refuses to
     * confirm while it is 0.
     */
    private int selectSum;
    private Handler handler = new Handler();
    /**
     * Turning focusable off takes focus away from the field, which runs the focus-loss branch in
     * showNumDilaog that clamps and saves the typed number. Turning it back on lets the user tap
     * the field again. afterTextChanged posts this runnable 800 ms after the last keystroke.
     */
    private Runnable delayRun = () -> {
        edAccountTemp.setFocusable(false);
        edAccountTemp.setFocusableInTouchMode(true);
        edAccountTemp.setFocusable(true);
    };
    /**
     * Room type part of the material-choice target, stored with the two index fields above.
     */
    private int roomType_choice;
    /**
     * Central store. It maps room type to the rooms of that type in letter order (index 0 is room
     * A). Each room is a map: key 1 holds materials (FreedomMaterialsResult), key 2 services
     * (FreedomServiceResult), key 3 a one-element list whose Boolean lets the select-all box show,
     * and key 4 a one-element list whose Boolean says the room is fully checked. LinkedHashMap
     * keeps insertion order, which is the order of the left panel.
     */
    private Map<Integer, List<Map<Integer, List<Object>>>> roomMap = new LinkedHashMap<>();
    /**
     * Room types present in roomMap, placed by the insertion loops. deleteRoom removes a type here
     * when its last room goes, and the request-10 result handler walks this list to reach every
     * room.
     */
    private List<Integer> listRoomTtype = new ArrayList<>();
    /**
     * Template mode sent as freeType with each room request. The add-room dialog resets it to 1,
     * and its three mode buttons set 1, 2 or 3.
     */
    private int freeType = 1;
    /**
     * Type of the room whose card is shown. initViewLayout recomputes it from the current row
     * title, and the card's listeners read the field when clicked, not when bound.
     */
    private int roomType = 0;
    /**
     * Room type and room index that the add-item dialog was opened for. Results of requests 0, 2,
     * 3 and 5 are inserted into this room.
     */
    private int showDialogRoomType;
    private int showDialogRoomIndex;
    // 屏幕高度
    private int screenHeight = 0;
    // 软件盘弹起后所占高度阀值
    private int keyHeight = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every @Bind id in it.
        setContentView(R.layout.freedom_layout_act);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        // Published before the rest of setup, so the static reference is already this instance
        // while init and addRoom run.
        freedomBillngAct = this;
        // Order matters: initEditLsiten finds the root view that onResume needs, init reads the
        // intent and builds the empty left panel and card, and initTitle sets the title texts used
        // as the edit toggle.
        initEditLsiten();
        init();
        initTitle();
        // The room picker is opened from a background thread that sleeps about 20 ms and then
        // posts addRoom to the UI thread. The dialog therefore opens after onCreate has returned,
        // and until it is confirmed the screen has no rooms.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // addRoom must run on the UI thread because it builds and shows a dialog fragment.
                runOnUiThread(() -> addRoom());
            }
        }.start();
    }

    /**
     * 获取屏幕高度及软键盘弹起的高度阈值
     */
    private void initEditLsiten() {
        activityRootView = findViewById(R.id.layoutRootView);
        // getHeight on the default display returns its pixel height. With 1920 px the threshold
        // below becomes 640 px, so a layout whose bottom moves by more than 640 px counts as the
        // keyboard opening or closing.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
    }

    /**
     * 数据初始化
     */
    @Override
    public void init() {
        // The wait dialog blocks both touches and back until sureOrder's success or error callback
        // dismisses it.
        waitDialog = new ProgressDialog(this);
        waitDialog.setMessage("正在创建订单...");
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setCancelable(false);
        // getRoomResult uses roomValues and mListRoomLabel. freeType from the intent defaults to 1
        // when the extra is absent, and the add-room dialog resets it anyway.
        roomValues = getIntent().getStringExtra("roomValues");
        mListRoomLabel = (List<ChoiceRoomBean>) getIntent().getSerializableExtra("mListRoomLabel");
        freeType = getIntent().getIntExtra("freeType", 1);
        // roomMap is still empty on first creation, so initLeftView builds an empty panel and
        // initViewLayout only zeroes and disables the delete buttons.
        initLeftView();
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
        // The right title text doubles as the edit toggle. initViewLayout and both row binders
        // compare it with 完成 to decide whether check boxes appear, so changing these strings
        // changes that test.
        tvTitleRight.setText("编辑");
        tvTitleRight.getPaint().setFakeBoldText(true);
        tvTitleRight.setTextColor(getResources().getColor(R.color.gallery_red));
        tvTitleRight.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btn_left_back, R.id.tv_title_right, R.id.layoutChoiceSite, R.id.layoutSubmitOrder,
            R.id.tvDeleteItem, R.id.imgCompile, R.id.tvRoomDelete, R.id.layoutNoChoice, R.id.tvAddRoom})
    public void onViewClicked(View view) {
        // One handler for every view listed in @OnClick. Each case either opens a dialog or
        // screen, or edits roomMap and then redraws through initViewLayout.
        switch (view.getId()) {
            case R.id.btn_left_back:
                // Asks before leaving. Only the left button (退出) finishes the activity; the right
                // button (取消) just closes the dialog.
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
                // show becomes true when entering edit mode and is written into every item's
                // check-image flag and every room's key 3 flag below.
                boolean show = false;

                // Entering edit mode turns the title to 完成, swaps the totals bar for the delete
                // bar, and makes left rows show their checked counts. Leaving does the reverse.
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

                // Rebuilds the left rows from roomMap. In edit mode every row's box appears
                // unchecked; otherwise it is hidden. Every item's check is reset to false, so
                // toggling the mode in either direction drops all selections.
                drugBeanList.clear();
                // keyList is rebuilt from roomMap's key set on each pass and the i-th key is
                // taken, which walks types in insertion order. The same pattern recurs across this
                // class.
                for (int i = 0; i < roomMap.size(); i++) {
                    //把map里所有key值都存到一个列表里
                    List<Integer> keyList = new ArrayList<>();
                    Iterator<Integer> iter = roomMap.keySet().iterator();
                    while (iter.hasNext()) {
                        keyList.add(iter.next());
                    }
                    int roomType = keyList.get(i);
                    for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                        // roomType is used as a 1-based position in baseInfo's room type list:
                        // type 2 reads the label at index 1. A type outside that list would throw
                        // here.
                        String roomName = APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel();
                        DrugBean db = new DrugBean();
                        // Row title is the label followed by the letter from asciiToString. For
                        // label L, room 0 becomes LA and room 2 becomes LC. initViewLayout and the
                        // row click handler parse these titles back into type and index.
                        db.setTitle(roomName + asciiToString(rc));
                        if (!isCompile) {
                            db.setSelectStatus(1);
                        } else {
                            db.setSelectStatus(0);
                        }
                        db.setSelectNum(getSelectNum(rc, roomType));
                        drugBeanList.add(db);
                        leftAdapter.notifyDataSetChanged();
                        // Each material in key 1 shows or hides its check image with the mode and
                        // loses its check.
                        for (int rcm = 0; rcm < roomMap.get(roomType).get(rc).get(1).size(); rcm++) {
                            FreedomMaterialsResult freedomMaterial = (FreedomMaterialsResult) roomMap.get(roomType).get(rc).get(1).get(rcm);
                            freedomMaterial.setShowCheckImg(show);//change时需要
                            freedomMaterial.setCheckType(false);
                        }

                        // Each pass removes index 0 and inserts show at index 0. The list size
                        // never changes, so the one-element list at key 3 ends up holding show.
                        for (int rct = 0; rct < roomMap.get(roomType).get(rc).get(3).size(); rct++) {
                            roomMap.get(roomType).get(rc).get(3).remove(0);
                            roomMap.get(roomType).get(rc).get(3).add(0, show);
                        }

                        // Services in key 2 get the same reset as materials: check image follows
                        // the mode, check cleared.
                        for (int rcs = 0; rcs < roomMap.get(roomType).get(rc).get(2).size(); rcs++) {
                            FreedomServiceResult freedomService = (FreedomServiceResult) roomMap.get(roomType).get(rc).get(2).get(rcs);
                            freedomService.setShowCheckImg(show);
                            freedomService.setCheckType(false);
                        }
                        // Key 4, the room's fully-checked flag, becomes a single false, matching
                        // the cleared items.
                        roomMap.get(roomType).get(rc).get(4).clear();
                        roomMap.get(roomType).get(rc).get(4).add(0, false);
                    }
                }
                // Redraws the current card so its check boxes follow the new mode.
                initViewLayout(currentIndex);
                break;
            case R.id.layoutSubmitOrder:
                //统计所有房间的主材和施工数量，两者都为空时不能下单
                int matNum = 0;
                int serNum = 0;
                // The whole submit path runs only when PreventClickUtils.isFastClick(1500) returns
                // true; otherwise the click does nothing.
                if (PreventClickUtils.isFastClick(1500)) {
                    // Sums list sizes over every room. matNum counts material slots whether or not
                    // a concrete material was picked in them.
                    for (int i = 0; i < roomMap.size(); i++) {
                        //把map里所有key值都存到一个列表里
                        List<Integer> keyList = new ArrayList<>();
                        Iterator<Integer> iter = roomMap.keySet().iterator();
                        while (iter.hasNext()) {
                            keyList.add(iter.next());
                        }
                        int roomType = keyList.get(i);
                        for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                            // Example: two rooms with 4 materials and 1 service, and 0 materials
                            // and 2 services, give matNum 4 and serNum 3.
                            matNum += roomMap.get(roomType).get(rc).get(1).size();
                            serNum += roomMap.get(roomType).get(rc).get(2).size();
                        }
                    }
                    // With no items at all, a notice is shown, and the break inside this if leaves
                    // the switch, so no site check or order follows.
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
                    // Without a site the user is sent to ChoiceSiteAct under request code 1. Its
                    // result is handled in onActivityResult, and submit must be pressed again
                    // afterwards.
                    if (mDataSite == null) {
                        BaseUtils.with(mContext).put("fromWhere", 3).into(ChoiceSiteAct.class, 1);
                        break;
                    }

                    // 主材至少选择三项不同
                    if (!isCanSave()) {
                        // isCanSave failed, so the rule dialog is shown and no order is sent.
                        showDialogCanSave();
                    } else {
                        // isCanSave and initBottom1 apply the same test of one or two distinct
                        // picked materials. On this branch, initBottom1 has therefore written sums
                        // into AllMoney rather than the failure text.
                        sureOrder(AllMoney);
                    }

                }
                break;
            // All three site areas open ChoiceSiteAct with the current site under request code 1,
            // so a chosen site can be replaced.
            case R.id.imgCompile:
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

    /**
     * Explains the rule enforced by isCanSave: either at least three different picked materials,
     * or no materials at all and only services.
     */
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


    /**
     * 点增加和减少输入框的数值
     */

    private void showNumDilaog(final int type, final int roomType, final int roomAccountIndex, final int roomListIndex, final int currentNum, final EditText edNum, final ImageView imgAdd, final ImageView imgReduce) {
        // Binds one quantity field of a material row (type 1) or service row (type 2). It shows
        // currentNum and wires plus, minus, a debounced text watcher and a focus listener. All of
        // these write the count into roomMap.get(roomType).get(roomAccountIndex) at roomListIndex.
        // Row binders call it on every bind, so each listener replaces the earlier one.
        edNum.setText(currentNum + "");

        // Places the cursor after the shown number.
        edNum.setSelection(edNum.getText().toString().length());




        // At 1 the minus icon is dimmed, since minus never goes below 1.
        if (currentNum == 1) {
            imgReduce.setImageResource(R.drawable.reduce_img_light);
        } else {
            imgReduce.setImageResource(R.drawable.reduce_count_img);
        }
        // setOnClickListener replaces any earlier listener, so a recycled row keeps only the
        // handler for the item it now shows.
        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                try {

                    // Any failure in this block, such as non-numeric text or a stale index, is
                    // caught below, and the click then has no effect.
                    Map<Integer, List<Object>> mapMatAndService = roomMap.get(roomType).get(roomAccountIndex);

                    switch (type) {
                        case 1:
                            //材料
                            List<Object> listMaterials = mapMatAndService.get(1);
                            FreedomMaterialsResult packageListBean = (FreedomMaterialsResult) listMaterials.get(roomListIndex);
                            // A material with price 0, shown as standard equipment, cannot be
                            // increased; the return skips the update and leaves the text as it is.
                            if (packageListBean.getPrice() == 0) {
                                return;
                            }
                            break;
                        case 2:
                            //服务
                            List<Object> listService = mapMatAndService.get(2);
                            // Services are fetched here but carry no limit, so every service click
                            // goes on to increase.
                            FreedomServiceResult result = (FreedomServiceResult) listService.get(roomListIndex);

                    }
                    // The base is the field's current text, not the bean, so a typed but not yet
                    // saved value counts: text 4 becomes 5.
                    count = Integer.parseInt(edNum.getText().toString().trim());
                    count++;
                    edNum.setText(count + "");


                    // lastNum is the number just written. It is saved into the bean so that totals
                    // and the order use it.
                    int lastNum = Integer.parseInt(edNum.getText().toString().trim());

                    if (type == 1) {
                        //材料
                        List<Object> listMaterials = mapMatAndService.get(1);
                        FreedomMaterialsResult packageListBean = (FreedomMaterialsResult) listMaterials.get(roomListIndex);
                        packageListBean.setMaterialsCount(lastNum);
                    } else if (type == 2) {
                        //服务
                        List<Object> listService = mapMatAndService.get(2);
                        FreedomServiceResult serviceListBean = (FreedomServiceResult) listService.get(roomListIndex);
                        serviceListBean.setServiceCount(lastNum);
                    }

                    // initBottom1 recomputes prices from every room, and initBottom2 refreshes the
                    // delete counters and buttons.
                    initBottom1();
                    initBottom2();
                } catch (Exception e) {
                }


            }
        });





        // Minus acts only above 1. At 1 the text stays 1 and the same value is written back. Going
        // from 2 to 1 also dims the icon.
        imgReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    count = Integer.parseInt(edNum.getText().toString().trim());
                    if (count > 1) {
                        count--;
                        edNum.setText(count + "");
                        if (count < 2) {
                            imgReduce.setImageResource(R.drawable.reduce_img_light);
                        }
                    }
                    // Whether the text changed or not, the value now in the field is stored, so a
                    // field showing 1 keeps its bean at 1.
                    int lastNum = Integer.parseInt(edNum.getText().toString().trim());
                    Map<Integer, List<Object>> mapMatAndService = roomMap.get(roomType).get(roomAccountIndex);
                    if (type == 1) {
                        //材料
                        List<Object> listMaterials = mapMatAndService.get(1);
                        FreedomMaterialsResult packageListBean = (FreedomMaterialsResult) listMaterials.get(roomListIndex);
                        packageListBean.setMaterialsCount(lastNum);
                    } else if (type == 2) {
                        //服务
                        List<Object> listService = mapMatAndService.get(2);
                        FreedomServiceResult serviceListBean = (FreedomServiceResult) listService.get(roomListIndex);
                        serviceListBean.setServiceCount(lastNum);
                    }

                    initBottom1();
                    initBottom2();

                } catch (Exception e) {
                }

            }
        });


        // The watcher added last time is kept in the field's tag under R.id.edNum and removed
        // first. Without this, a recycled row would collect one watcher per bind, and each would
        // keep posting delayRun.
        Object oldWatcher = edNum.getTag(R.id.edNum);
        if (oldWatcher instanceof TextWatcher) {
            edNum.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // Only afterTextChanged does work; the other two callbacks are required by the interface
        // and left empty.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //缓存到当前的edNum
                edAccountTemp = edNum;
                //先清除延迟发送
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                //延迟800ms，如果不再输入字符，则执行该线程的业务
                handler.postDelayed(delayRun, 800);
            }
        };
        // Stores this watcher so the next bind of the same field can find and remove it.
        edNum.setTag(R.id.edNum, watcher);
        edNum.addTextChangedListener(watcher);



        // setOnFocusChangeListener replaces the earlier listener. Gaining focus records this row
        // in the Ed fields. Losing focus, whether from delayRun or a tap elsewhere, normalizes and
        // saves the typed number.
        edNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    // These values let onLayoutChange rebind exactly this row if the keyboard
                    // closes while the field is empty.
                    typeEd = type;
                    roomTypeEd = roomType;
                    roomAccountIndexEd = roomAccountIndex;
                    roomListIndexEd = roomListIndex;
                    currentNumEd = currentNum;
                    edNumEd = edNum;
                    imgAddEd = imgAdd;
                    imgReduceEd = imgReduce;
                } else {
               // 此处为失去焦点时的处理内容
                if (edNum.getText().toString().equals("0") || edNum.getText().toString().equals("0.0") || edNum.getText().toString().trim().isEmpty()){
                    edNum.setText("1");
                    imgReduce.setImageResource(R.drawable.reduce_img_light);
                }
                // Text such as 1.5 fails parseInt here. The catch only logs it, and the parse
                // below then turns the text into 1.
                try {
                    //数量最多为999
                    if (!edNum.getText().toString().equals("") && Integer.parseInt(edNum.getText().toString()) > 999) {
                        Toast.makeText(mContext, "数量最多为999", Toast.LENGTH_SHORT).show();
                        edNum.setText("999");
                    }
                }catch (Exception e){
                    Log.e("","Exception:"+e.getMessage());
                }
                // Saves the final number. A value over 999 was already cut, so typing 1200 stores
                // 999.
                if (!edNum.getText().toString().isEmpty()) {
                    int lastNum;
                    try {
                        lastNum = Integer.parseInt(edNum.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        // A field that still fails to parse is reset to 1, and 1 is what gets
                        // stored.
                        edNum.setText("1");
                        lastNum = 1;
                    }

                    Map<Integer, List<Object>> mapMatAndService = roomMap.get(roomType).get(roomAccountIndex);
                    if (type == 1) {
                        //材料
                        List<Object> listMaterials = mapMatAndService.get(1);
                        FreedomMaterialsResult packageListBean = (FreedomMaterialsResult) listMaterials.get(roomListIndex);
                        packageListBean.setMaterialsCount(lastNum);
                    } else if (type == 2) {
                        //服务
                        List<Object> listService = mapMatAndService.get(2);
                        FreedomServiceResult serviceListBean = (FreedomServiceResult) listService.get(roomListIndex);
                        serviceListBean.setServiceCount(lastNum);
                    }

                    imgReduce.setImageResource(R.drawable.reduce_count_img);
                    // Totals and delete counters refresh after the commit, as they do for the
                    // buttons.
                    initBottom1();
                    initBottom2();
                }
            }
            }
        });


    }



    /**
     * Prompt that opens ChoiceSiteAct under request code 1 when the right button is pressed; the
     * left button only closes it.
     */
    private void tipChoiceSiteDialog() {
        TipDialogUtils.init(mContext, getSupportFragmentManager())
                .setLeftContest("取消")
                .setRightContest("选择客户工地")
                .setTitle("", false)
                .setContest("您还未选择客户工地,请选择！")
                .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                    @Override
                    public void btnLeft(BaseNiceDialog dialog) {
                        dialog.dismiss();

                    }

                    @Override
                    public void btnRight(BaseNiceDialog dialog) {
                        BaseUtils.with(mContext)
                                .put("fromWhere", 3)
                                .into(ChoiceSiteAct.class, 1);
                        dialog.dismiss();
                    }
                }).show(true);
    }

    //添加房间
    private void addRoom() {
        // Shows the room picker over the shared APP.baseInfo room type list, and does nothing
        // while baseInfo is null. Every bean's choice flag and count are reset first, so the
        // dialog always opens with nothing selected.
        if (APP.baseInfo != null) {
            for (int i = 0; i < APP.baseInfo.getRoomTypeList().size(); i++) {
                APP.baseInfo.getRoomTypeList().get(i).setChoice(false);
                APP.baseInfo.getRoomTypeList().get(i).setItemCount(0);
            }

            // NiceDialog inflates choice_room_dialog_layout and calls convertView to wire it. The
            // dialog is made non-cancelable below, so it closes only through its buttons.
            BaseNiceDialog dialog = NiceDialog.init().setLayoutId(R.layout.choice_room_dialog_layout).setConvertListener(new ViewConvertListener() {
                @Override
                protected void convertView(app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder holder, final BaseNiceDialog dialog) {
                    // Both counters are reset on every build, so reopening the dialog starts from
                    // zero rooms and mode 1.
                    selectSum = 0;
                    freeType = 1;
                    //布局
                    AutoLinearLayout view1 = (AutoLinearLayout) holder.getView(R.id.mode_type_ll);
                    final TextView mode_type_1 = (TextView) holder.getView(R.id.mode_type_1);
                    final TextView mode_type_2 = (TextView) holder.getView(R.id.mode_type_2);
                    final TextView mode_type_3 = (TextView) holder.getView(R.id.mode_type_3);
                    final TextView title_num = (TextView) holder.getView(R.id.title_num);
                    final AutoLinearLayout ll_cancel = (AutoLinearLayout) holder.getView(R.id.ll_cancel);
                    final AutoLinearLayout ll_confirm = (AutoLinearLayout) holder.getView(R.id.ll_confirm);
                    ImageView view2 = (ImageView) holder.getView(R.id.imgNoRecord);
                    final RecyclerView recycler = (RecyclerView) holder.getView(R.id.recycler);

                    // Mode 1 starts highlighted, matching freeType 1 set just above.
                    mode_type_1.setTextColor(getResources().getColor(R.color.colorWhite));
                    mode_type_2.setTextColor(getResources().getColor(R.color.gray));
                    mode_type_3.setTextColor(getResources().getColor(R.color.gray));
                    mode_type_1.setBackgroundResource(R.drawable.bk_orange_gray_round);
                    mode_type_2.setBackgroundResource(R.drawable.bk_black_gray_round);
                    mode_type_3.setBackgroundResource(R.drawable.bk_black_gray_round);

                    // mList is a new list holding the same bean objects as baseInfo's list, which
                    // the adapter draws. Setting count or choice on mList.get(position) therefore
                    // changes what the adapter shows after notifyDataSetChanged.
                    final List<BaseResultInfo.RoomTypeListBean> mList = new ArrayList<>();
                    mList.addAll(APP.baseInfo.getRoomTypeList());

                    //布局
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                    recycler.setLayoutManager(gridLayoutManager);
                    // Three columns of room type cells. Each cell shows a label and a count with
                    // minus and plus buttons, and tapping the cell itself toggles the type.
                    SingleReAdpt<BaseResultInfo.RoomTypeListBean> singleReAdpt = new SingleReAdpt<BaseResultInfo.RoomTypeListBean>(mContext, APP.baseInfo.getRoomTypeList(), R.layout.item_choice_room_dialog) {
                        @Override
                        public void BindAdapterData(BaseReHolder holder, final int position, final BaseResultInfo.RoomTypeListBean item) {
                            AutoLinearLayout layout = (AutoLinearLayout) holder.getView(R.id.layoutChoiceRoom);
                            ImageView imgReduce = (ImageView) holder.getView(R.id.imgRoomReduce);
                            ImageView imgRoomAdd = (ImageView) holder.getView(R.id.imgRoomAdd);

                            TextView tvRoomName = (TextView) holder.getView(R.id.tvRoomName);
                            final TextView tvRoomNum = (TextView) holder.getView(R.id.tvRooNum);
                            // A chosen type is drawn orange with white text, an unchosen one grey.
                            if (item.isChoice()) {
                                layout.setBackgroundResource(R.drawable.bk_orange);
                                imgReduce.setImageResource(R.drawable.reduce_arrow_select_icon);
                                tvRoomName.setTextColor(getResources().getColor(R.color.colorWhite));
                            } else {
                                layout.setBackgroundResource(R.drawable.bk_gray_deep);
                                imgReduce.setImageResource(R.drawable.reduce_arrow_unselect_icon);
                                tvRoomName.setTextColor(getResources().getColor(R.color.gray_text));
                            }
                            tvRoomName.setText(item.getLabel());
                            // The count shown is capped at 26, one letter from A to Z per room.
                            if (item.getItemCount() > 26) {
                                tvRoomNum.setText("26");
                            } else {
                                tvRoomNum.setText(item.getItemCount() + "");
                            }
                            // Minus reads the shown count and lowers both it and selectSum by one;
                            // reaching 0 unselects the type. Example: count 2 goes to 1, then 1
                            // goes to 0 and clears the choice.
                            imgReduce.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int itmeCount = Integer.parseInt(tvRoomNum.getText().toString().trim());
                                    if (itmeCount != 0 && itmeCount > 0) {
                                        itmeCount--;
                                        mList.get(position).setItemCount(itmeCount);
                                        notifyDataSetChanged();
                                        selectSum--;
                                        title_num.setText("添加房间");
                                    }
                                    if (itmeCount == 0) {
                                        mList.get(position).setChoice(false);
                                        notifyDataSetChanged();
                                    }
                                }
                            });
                            // Plus stops at 26 with a toast. Otherwise it raises the count,
                            // selects the type and adds one to selectSum; from count 0 this also
                            // marks the type chosen.
                            imgRoomAdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int itmeCount = Integer.parseInt(tvRoomNum.getText().toString().trim());
                                    if (itmeCount >= 26) {
                                        ToastUtils.show("数量最多为26");
                                    } else {
                                        itmeCount++;
                                        mList.get(position).setItemCount(itmeCount);
                                        mList.get(position).setChoice(true);
                                        notifyDataSetChanged();
                                        selectSum++;
                                        title_num.setText("添加房间");
                                    }
                                }
                            });

                            layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Only the tapped position changes. A chosen room is cleared
                                    // to count 0, an unchosen one starts at count 1, and the total
                                    // rises by one or falls by the room's count.
                                    for (int i = 0; i < mList.size(); i++) {
                                        if (i == position) {
                                            if (mList.get(position).isChoice()) {
                                                selectSum -= mList.get(position).getItemCount();
                                                mList.get(position).setChoice(false);
                                                mList.get(position).setItemCount(0);
                                            } else {
                                                selectSum++;
                                                mList.get(position).setItemCount(1);
                                                mList.get(position).setChoice(true);
                                            }
                                        }
                                    }
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    };
                    recycler.setAdapter(singleReAdpt);
                    // Cancel closes the dialog and finishes the activity as well.
                    ll_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    // Confirm turns the chosen types into ChoiceRoomBean entries in
                    // mListRoomLabel, in baseInfo list order, and joins their values with (,).
                    // Example: values 1 and 3 give 1(,)3(,), and cutting the trailing three
                    // characters leaves 1(,)3.
                    ll_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // selectSum 0 means no room in any type, so only a toast appears and
                            // the dialog stays open.
                            if (selectSum == 0) {
                                ToastUtils.show("请选择房间");
                            } else {
                                // mListRoomLabel is reused. Its old contents are replaced by this
                                // selection, which addRoomDialog pairs with the response.
                                mListRoomLabel.clear();
                                bufferValues = new StringBuffer();
                                for (int i = 0; i < mList.size(); i++) {
                                    if (mList.get(i).isChoice()) {
                                        ChoiceRoomBean choiceRoomBean = new ChoiceRoomBean();
                                        bufferValues.append(mList.get(i).getValue() + "(,)");
                                        choiceRoomBean.setRoomLable(mList.get(i).getLabel());
                                        choiceRoomBean.setRoomCounr(mList.get(i).getItemCount());
                                        choiceRoomBean.setRoomType(mList.get(i).getValue());
                                        mListRoomLabel.add(choiceRoomBean);
                                    }
                                }
                                //有房间数据才展示
                                if (mListRoomLabel.size() != 0) {
                                    // Clears the static flag that onActivityResult checks before
                                    // finishing the screen.
                                    HomeFragment.isFirstAddRoom = false;
                                    Intent intentRoom = getIntent();
                                    Bundle bundleValues = new Bundle();
                                    //截取末尾的(,)并去除
                                    if (bufferValues.length() != 0) {
                                        // Removes the last (,) separator. The buffer is not empty
                                        // here, because at least one room bean was added.
                                        bufferValues.delete(bufferValues.length() - 3, bufferValues.length());
                                    }
                                    //下一步
                                    addRoomDialog(bufferValues.toString(), mListRoomLabel);
                                    dialog.dismiss();
                                }
                            }
                        }
                    });

                    // The three mode buttons set freeType to 1, 2 or 3 and highlight the chosen
                    // one. addRoomDialog sends that value with the room request.
                    mode_type_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            freeType = 1;
                            mode_type_1.setTextColor(getResources().getColor(R.color.colorWhite));
                            mode_type_2.setTextColor(getResources().getColor(R.color.gray));
                            mode_type_3.setTextColor(getResources().getColor(R.color.gray));
                            mode_type_1.setBackgroundResource(R.drawable.bk_orange_gray_round);
                            mode_type_2.setBackgroundResource(R.drawable.bk_black_gray_round);
                            mode_type_3.setBackgroundResource(R.drawable.bk_black_gray_round);
                        }
                    });
                    mode_type_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            freeType = 2;
                            mode_type_1.setTextColor(getResources().getColor(R.color.gray));
                            mode_type_2.setTextColor(getResources().getColor(R.color.colorWhite));
                            mode_type_3.setTextColor(getResources().getColor(R.color.gray));
                            mode_type_1.setBackgroundResource(R.drawable.bk_black_gray_round);
                            mode_type_2.setBackgroundResource(R.drawable.bk_orange_gray_round);
                            mode_type_3.setBackgroundResource(R.drawable.bk_black_gray_round);
                        }
                    });
                    mode_type_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            freeType = 3;
                            mode_type_1.setTextColor(getResources().getColor(R.color.gray));
                            mode_type_2.setTextColor(getResources().getColor(R.color.gray));
                            mode_type_3.setTextColor(getResources().getColor(R.color.colorWhite));
                            mode_type_1.setBackgroundResource(R.drawable.bk_black_gray_round);
                            mode_type_2.setBackgroundResource(R.drawable.bk_black_gray_round);
                            mode_type_3.setBackgroundResource(R.drawable.bk_orange_gray_round);
                        }
                    });
                }
            }).setShowBottom(false).show(getSupportFragmentManager());
            // Back and outside taps cannot dismiss the picker; only cancel or a successful confirm
            // close it.
            dialog.setCancelable(false);
            dialog.setOutCancel(false);
        }
    }

    //===========================房间搭配
    private void addRoomDialog(String roomValues, List<ChoiceRoomBean> mListRoomLabelAdd) {
        // Fetches default materials and services for the chosen room types and adds the requested
        // number of rooms of each type to roomMap, then rebuilds the left panel. The loading
        // dialog shown here is closed later, either by the card binders when they reach the last
        // row or by initViewLayout.
        LoadingDialog.init(this);
        LoadingDialog.show();
        // The request runs only when the account has a store.
        if (APP.accountResult != null && APP.accountResult.getData().getStore() != null) {
            // CreateSignUtils.validateParam builds the sign from this map, including key and
            // timeStamp. The same values must then be passed to getFreedomRoomBillng; changing one
            // side alone changes what the sign covers.
            Map<String, String> map = new HashMap<>();
            map.put("store", APP.accountResult.getData().getStore().getId());
            map.put("roomTypes", roomValues);
            // pageSize 500 in the map matches the literal 500 passed to the call below.
            map.put("pageSize", "500");
            map.put("key",APP.key);
            map.put("freeType", freeType + "");
            String timeStamp = DateUtils.getTimestamp() + "";
            map.put("timeStamp", timeStamp);
            String sign = CreateSignUtils.validateParam(map);
            final List<ChoiceRoomBean> finalMListRoomLabelAdd = mListRoomLabelAdd;
            // RxSchedulers.io_main runs the request off the UI thread and delivers _onNext back on
            // it, where the views are updated.
            RetrofitUtils.getInstance().create(ApiService.newLogin.class).
                    getFreedomRoomBillng(APP.accountResult.getData().getStore().getId(), roomValues, 500, APP.key, sign,
                            timeStamp, freeType).compose(RxSchedulers.io_main())
                    .subscribe(new RxSubject<FreedomRoomResult>() {
                        @Override
                        protected void _onNext(FreedomRoomResult data, String key, String errorKey) {
                            // A response whose errorKey is 008 only shows a toast and leaves
                            // roomMap unchanged.
                            if (errorKey.equals("008")) {
                                ToastUtils.show("抱歉，未获取到相关内容");
                            } else {
                                // Response entry i is paired with finalMListRoomLabelAdd entry i
                                // for its room count, so both lists are expected in the same
                                // order.
                                for (int i = 0; i < data.getData().size(); i++) {
                                    List<Map<Integer, List<Object>>> roomListMaterialsAndServicve = new ArrayList<>();//房间号对应的数据总集
                                    int roomType = data.getData().get(i).getRoomType();
                                    Log.e("finalMListRoomLabelAdd", finalMListRoomLabelAdd.get(i).getRoomCounr() + "");
                                    //====添加都该房间中的所有 间数
                                    for (int rc = 0; rc < finalMListRoomLabelAdd.get(i).getRoomCounr(); rc++) {
                                        // =============================materilas
                                        List<Object> packageLists = new ArrayList<>();
                                        //        ============加到对应的list结果集中=================================集合
                                        if (data.getData().get(i).getPackageList() != null) {
                                            // Fresh FreedomMaterialsResult objects are built for
                                            // each room, so quantities, choices and checks in one
                                            // room never change another room of the same type.
                                            for (int dm = 0; dm < data.getData().get(i).getPackageList().size(); dm++) {
                                                FreedomRoomResult.DataBean.PackageListBean dataMaterials = data.getData().get(i).getPackageList().get(dm);
                                                // 每间房都新建对象
                                                FreedomMaterialsResult fdr = new FreedomMaterialsResult();
                                                fdr.setId(dataMaterials.getId());
                                                FreedomMaterialsResult.YzbFreeTemplateBean fdry = new FreedomMaterialsResult.YzbFreeTemplateBean();
                                                //==============模板
                                                if (dataMaterials.getYzbFreeTemplate() != null) {
                                                    fdry.setId(dataMaterials.getYzbFreeTemplate().getId());
                                                    fdry.setName(dataMaterials.getYzbFreeTemplate().getName());
                                                }
                                                // The template and category beans are set even when
                                                // the response lacks them. Later code reads
                                                // getCategory().getName() and getYzbFreeTemplate()
                                                // without null checks.
                                                fdr.setYzbFreeTemplate(fdry);
                                                fdr.setName(dataMaterials.getName());
                                                fdr.setRoomType(dataMaterials.getRoomType());
                                                fdr.setCostPrice(dataMaterials.getCostPrice());
                                                fdr.setUnitType(dataMaterials.getUnitType());
                                                fdr.setStore(dataMaterials.getStore());
                                                // ----category
                                                FreedomMaterialsResult.CategoryBean fdryc = new FreedomMaterialsResult.CategoryBean();
                                                if (dataMaterials.getCategory() != null) {
                                                    fdryc.setName(dataMaterials.getCategory().getName());
                                                    fdryc.setId(dataMaterials.getCategory().getId());
                                                    fdryc.setParentId(dataMaterials.getCategory().getParentId());
                                                }
                                                fdr.setCategory(fdryc);
                                                //是否存在包含的材料( 即 是否存在父子材料)
                                                fdr.setExistPackageList(true);
                                                fdr.setAdd(false);//是否添加
                                                fdr.setChoiceMaterials(false);// 是否选中材料
                                                // Server materials start with a check image allowed,
                                                // so they can be checked in edit mode.
                                                fdr.setShowCheckImg(true); //是否显示选择图标（未选、已选）
                                                packageLists.add(fdr);
                                            }
                                        }
                                        // Keys 1 and 2 of the room map hold the material and
                                        // service lists; later code casts their elements to these
                                        // two types.
                                        Map<Integer, List<Object>> mapMaterialsOrService = new HashMap<>();
                                        mapMaterialsOrService.put(1, packageLists);
                                        List<Object> serviceLists = new ArrayList<>();
                                        if (data.getData().get(i).getServiceList() != null) {
                                            //// ================service
                                            for (int ds = 0; ds < data.getData().get(i).getServiceList().size(); ds++) {
                                                FreedomServiceResult fsr = new FreedomServiceResult();
                                                FreedomRoomResult.DataBean.ServiceListBean dataServiceResult = data.getData().get(i).getServiceList().get(ds);
                                                fsr.setId(dataServiceResult.getId());
                                                fsr.setName(dataServiceResult.getName());
                                                fsr.setRoomType(dataServiceResult.getRoomType());
                                                fsr.setUnitType(dataServiceResult.getUnitType());
                                                fsr.setCategory(dataServiceResult.getCategory());
                                                // Service price is the response's cusPrice;
                                                // initBottom1 multiplies it by the service count.
                                                fsr.setPrice(dataServiceResult.getCusPrice());
                                                // ---------------------模板
                                                FreedomServiceResult.YzbFreeTemplateBean fyt = new FreedomServiceResult.YzbFreeTemplateBean();
                                                if (dataServiceResult.getYzbFreeTemplate() != null) {
                                                    fyt.setName(dataServiceResult.getYzbFreeTemplate().getName());
                                                    fyt.setId(dataServiceResult.getYzbFreeTemplate().getId());
                                                }
                                                fsr.setYzbFreeTemplate(fyt);
                                                // Server services also start with the check image
                                                // allowed.
                                                fsr.setShowCheckImg(true); //是否显示选择图标（未选、已选）
                                                serviceLists.add(fsr);

                                            }
                                        }
                                        mapMaterialsOrService.put(2, serviceLists);
                                        //==================imgView 是否显示暂无房间类型 （显示TextView）
                                        List<Object> viewImgOrTextList = new ArrayList<>();
                                        viewImgOrTextList.add(true);//默认都显示图片
                                        //======================================是否选中材料或是添加的item
                                        List<Object> checkTypeList = new ArrayList<>();
                                        checkTypeList.add(false);//是否选中/添加
                                        mapMaterialsOrService.put(3, viewImgOrTextList);
                                        mapMaterialsOrService.put(4, checkTypeList);
                                        // One room map is added per requested room, so a count of
                                        // 3 yields rooms A, B and C for this type.
                                        roomListMaterialsAndServicve.add(mapMaterialsOrService);
                                    }
                                    // Scans roomMap's keys for this response's type; isAdd ends
                                    // true only when a key matches.
                                    Set<Map.Entry<Integer, List<Map<Integer, List<Object>>>>> roomMapset = roomMap.entrySet();
                                    boolean isAdd = false;
                                    for (Map.Entry<Integer, List<Map<Integer, List<Object>>>> me : roomMapset) {
                                        int keyValue = me.getKey();
                                        if (roomType == keyValue) {
                                            isAdd = true;
                                            break;
                                        } else {
                                            isAdd = false;
                                        }
                                    }
                                    // Existing type: the new rooms are appended after its current
                                    // ones and take the next letters. Existing rooms A and B plus
                                    // one new room gives C.
                                    if (isAdd) {
                                        // =============如果拿到的有已存在的  则数据进行添加只添加房间对应的组数
                                        roomMap.get(roomType).addAll(roomListMaterialsAndServicve);
                                    } else {
                                        //============================不存在
                                        int rType = data.getData().get(i).getRoomType();
                                        // For a new type, the insert position depends on the last
                                        // element compared. If that element is larger than rType,
                                        // the type goes just before it; otherwise it goes at the
                                        // end. Example: [1, 3, 5] and rType 4 give index 2 and [1,
                                        // 3, 4, 5].
                                        int index = 0;
                                        for (int j = 0; j < listRoomTtype.size(); j++) {
                                            if (listRoomTtype.get(j) > rType) {
                                                index = j;
                                            } else {
                                                index = listRoomTtype.size();
                                            }
                                        }
                                        listRoomTtype.add(index, data.getData().get(i).getRoomType());
                                        // A new type is appended to roomMap, so in the left panel
                                        // it follows all existing types whatever its listRoomTtype
                                        // position.
                                        roomMap.put(data.getData().get(i).getRoomType(), roomListMaterialsAndServicve);
                                    }
                                }
                                // ===============================刷新左边导航栏
                                List<DrugBean> drugBeanListTemp = new ArrayList<>();
                                // The previous rows are kept so that in edit mode a rebuilt row
                                // keeps the check status of the old row with the same title, for
                                // example LB before and after.
                                drugBeanListTemp.addAll(drugBeanList);
                                drugBeanList.clear();
                                for (int i = 0; i < roomMap.size(); i++) {
                                    List<Integer> keyList = new ArrayList<>();
                                    Set<Integer> keySet = roomMap.keySet();
                                    for (Iterator<Integer> iter = keySet.iterator(); iter.hasNext(); ) {
                                        keyList.add(iter.next());
                                    }
                                    int roomType = keyList.get(i);
                                    for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                                        String roomName = APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel();
                                        DrugBean db = new DrugBean();
                                        db.setTitle(roomName + asciiToString(rc));
                                        // In edit mode rows start unchecked and then copy the old
                                        // status of a matching title; outside edit mode boxes are
                                        // hidden.
                                        if (!isCompile) {
                                            //全选、取消
                                            if (db.getSelectStatus() == 0) {
                                                // 表示没有选中 则需要进行全选
                                                db.setSelectStatus(1);
                                                for (int r = 0; r < drugBeanListTemp.size(); r++) {
                                                    if (db.getTitle().equals(drugBeanListTemp.get(r).getTitle())) {
                                                        db.setSelectStatus(drugBeanListTemp.get(r).getSelectStatus());
                                                    }
                                                }
                                            }
                                        } else {
                                            db.setSelectStatus(0);
                                        }
                                        // Count of checked items in this room, shown after the
                                        // title in edit mode.
                                        db.setSelectNum(getSelectNum(rc, roomType));
                                        drugBeanList.add(db);
                                    }
                                }
                                // The adapter was built over drugBeanList and the list object is
                                // reused, so one notify shows the rebuilt rows.
                                leftAdapter.notifyDataSetChanged();
                                initViewLayout(currentIndex);
                            }
                        }

                        @Override
                        protected void errorKey() {
                            // Error-key callback from RxSubject; it shows OffLineNoticeDialog over
                            // this screen.
                            OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                        }
                    });
        }
    }


    /**
     * Removes one material (type 1) or service (type 2) from a room type, where rooomListIndex
     * counts items across all rooms of that type in order. With rooms A and B holding 3 materials
     * each, index 4 removes B's second material. The toast appears before the removal, and the
     * indices are also stored in the choice fields.
     */
    private void deleteRoomItemMaterialsResult(int roomType, int roomCurrentIndex, int rooomListIndex, int type) {
        ToastUtils.show("删除成功");
        this.roomType_choice = roomType;
        this.roomCurrentIndex_choice = roomCurrentIndex;
        this.rooomListIndex__choice = rooomListIndex;
        int num = 0;
        if (type == 1) {
            //============================================材料
            Iterator<Map<Integer, List<Object>>> itMap = roomMap.get(roomType).iterator();
            while (itMap.hasNext()) {
                Map<Integer, List<Object>> mapMatOrService = itMap.next();
                List<Object> listMaterials = mapMatOrService.get(1);
                // Iterator.remove keeps the walk valid while deleting from the list in place.
                Iterator<Object> itMaterials = listMaterials.iterator();
                while (itMaterials.hasNext()) {
                    Log.e("rooomListIndex__choice", num + "  " + rooomListIndex__choice);
                    FreedomMaterialsResult result = (FreedomMaterialsResult) itMaterials.next();
                    // num keeps rising across rooms, so at most one item in the whole type matches
                    // the index.
                    if (num == rooomListIndex__choice) {
                        itMaterials.remove();
                    }
                    num++;
                }
            }
        } else if (type == 2) {
            //==============================项目
            Iterator<Map<Integer, List<Object>>> itMap = roomMap.get(roomType).iterator();
            while (itMap.hasNext()) {
                Map<Integer, List<Object>> mapMatOrService = itMap.next();
                List<Object> listService = mapMatOrService.get(2);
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
        // Redraws the current card, which also refreshes totals and counters.
        initViewLayout(currentIndex);
    }


    /**
     * 删除所选房间
     */
    private void deleteRoom() {
        // initBottom2 writes the button text, and 删除房间(0) means no room row is checked.
        if (tvRoomDelete.getText().toString().trim().equals("删除房间(0)")) {
            ToastUtils.show("您还未选择房间！");
        } else {
            TipDialogUtils.init(mContext, getSupportFragmentManager())
                    .setTitle("", false)
                    .setContest("是否删除选中的房间数据！")
                    .setLeftContest("取消")
                    .setRightContest("确定")
                    .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                        @Override
                        public void btnLeft(BaseNiceDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void btnRight(BaseNiceDialog dialog) {
                            // Walks every type and room and removes each room whose row is checked
                            // (status 2). temp counts rooms already removed from this type, so the
                            // compared title still uses the room's original letter. With A, B, C
                            // and rows B, C checked: B is removed at rc 1 and rc drops to 0; the
                            // next pass compares rc 1 plus temp 1, which is letter C.
                            for (int i = 0; i < roomMap.size(); i++) {
                                List<Integer> keyList = new ArrayList<>();
                                Set<Integer> keySet = roomMap.keySet();
                                for (Iterator<Integer> iter = keySet.iterator(); iter.hasNext(); ) {
                                    keyList.add(iter.next());
                                }

                                int roomType = keyList.get(i);
                                int temp = 0;

                                // The null check ends the loop once the type itself has been
                                // removed from roomMap below.
                                for (int rc = 0; roomMap.get(roomType) != null && rc < roomMap.get(roomType).size(); rc++) {
                                    String roomName = APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel() + (asciiToString(rc + temp));
                                    //筛选符合删除条件的房间
                                    for (int r = 0; r < drugBeanList.size(); r++) {
                                        if (drugBeanList.get(r).getSelectStatus() == 2 && drugBeanList.get(r).getTitle().equals(roomName)) {
                                            roomMap.get(roomType).remove(rc);
                                            // The matching row is removed too, and r-- keeps the
                                            // scan from skipping the row that moved into its
                                            // place.
                                            drugBeanList.remove(r);
                                            rc--;
                                            temp++;
                                            r--;
                                            if (roomMap.get(roomType).size() == 0) {
                                                roomMap.remove(roomType);
                                                // Removing the last room of a type drops the type
                                                // from both collections. listRoomTtype loses the
                                                // entry equal to roomType, wherever it stands. The
                                                // i-- makes sure the next type,
                                                // now at position i, is not skipped.
                                                listRoomTtype.remove(Integer.valueOf(roomType));
                                                i--;
                                            }
                                        }
                                    }
                                }
                            }
                            // Rows are rebuilt from what is left, so the remaining rooms are
                            // relettered from A. Removing A from A and B leaves one room, now
                            // titled with A.
                            drugBeanList.clear();
                            for (int i = 0; i < roomMap.size(); i++) {
                                List<Integer> keyList = new ArrayList<>();
                                Set<Integer> keySet = roomMap.keySet();
                                for (Iterator<Integer> iter = keySet.iterator(); iter.hasNext(); ) {
                                    keyList.add(iter.next());
                                }

                                int roomType = keyList.get(i);
                                for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                                    String roomName = APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel();
                                    DrugBean db = new DrugBean();
                                    db.setTitle(roomName + asciiToString(rc));
                                    if (!isCompile) {
                                        //全选、取消
                                        if (db.getSelectStatus() == 0) {
                                            // 表示没有选中 则需要进行全选
                                            db.setSelectStatus(1);
                                        }
                                    } else {
                                        db.setSelectStatus(0);
                                    }
                                    db.setSelectNum(getSelectNum(rc, roomType));
                                    drugBeanList.add(db);
                                }
                            }
                            // The shown card returns to the first row, since the old position may
                            // no longer exist.
                            currentIndex = 0;
                            leftAdapter.notifyDataSetChanged();
                            initViewLayout(currentIndex);
                            dialog.dismiss();
                        }
                    })
                    .show(true);
        }

    }


    private void deleteAllChoice() {
        // initBottom2 writes this label, and 删除项(0) means no item is checked.
        if (tvDeleteItem.getText().toString().trim().equals("删除项(0)")) {
            ToastUtils.show("您还未选择项！");
        } else {
            TipDialogUtils.init(mContext, getSupportFragmentManager())
                    .setTitle("", false)
                    .setContest("是否确定删除选中的所有项？")
                    .setLeftContest("取消")
                    .setRightContest("确定")
                    .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                        @Override
                        public void btnLeft(BaseNiceDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void btnRight(BaseNiceDialog dialog) {
                            // Removes every checked material and service from every room but keeps
                            // the rooms. A room can end up empty and then shows the no-choice
                            // hint.
                            for (int i = 0; i < roomMap.size(); i++) {
                                List<Integer> keyList = new ArrayList<>();
                                Set<Integer> keySet = roomMap.keySet();
                                for (Iterator<Integer> iter = keySet.iterator(); iter.hasNext(); ) {
                                    keyList.add(iter.next());
                                }

                                int roomType = keyList.get(i);
                                Iterator<Map<Integer, List<Object>>> itMap = roomMap.get(roomType).iterator();
                                while (itMap.hasNext()) {
                                    Map<Integer, List<Object>> mapMatOrService = itMap.next();
                                    List<Object> listMaterials = mapMatOrService.get(1);
                                    Iterator<Object> itMaterials = listMaterials.iterator();
                                    while (itMaterials.hasNext()) {
                                        FreedomMaterialsResult materialsResul = (FreedomMaterialsResult) itMaterials.next();
                                        if (materialsResul.isCheckType()) {
                                            itMaterials.remove();
                                        }
                                    }
                                    List<Object> listService = mapMatOrService.get(2);
                                    Iterator<Object> itService = listService.iterator();
                                    while (itService.hasNext()) {
                                        FreedomServiceResult freedomService = (FreedomServiceResult) itService.next();
                                        if (freedomService.isCheckType()) {
                                            itService.remove();
                                        }
                                    }
                                }
                            }
                            // Rows are rebuilt so each room's count drops to zero checked items;
                            // the boxes reset to unchecked in edit mode.
                            drugBeanList.clear();
                            for (int i = 0; i < roomMap.size(); i++) {
                                List<Integer> keyList = new ArrayList<>();
                                Set<Integer> keySet = roomMap.keySet();
                                for (Iterator<Integer> iter = keySet.iterator(); iter.hasNext(); ) {
                                    keyList.add(iter.next());
                                }

                                int roomType = keyList.get(i);
                                for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                                    String roomName = APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel();
                                    DrugBean db = new DrugBean();
                                    db.setTitle(roomName + asciiToString(rc));
                                    if (!isCompile) {
                                        //全选、取消
                                        if (db.getSelectStatus() == 0) {
                                            // 表示没有选中 则需要进行全选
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
                            // currentIndex is kept because no row disappears here.
                            initViewLayout(currentIndex);
                            dialog.dismiss();
                        }
                    })
                    .show(true);
        }
    }



    /**
     * Loads rooms for the roomValues and mListRoomLabel received in the intent. Each returned type
     * is put into roomMap, replacing any rooms of that type, and the panel is rebuilt with
     * initLeftView. Unlike addRoomDialog, it sets packageCategory from each material's category,
     * leaves showCheckImg unset, and writes false at key 3.
     */
    private void getRoomResult() {

        // Returns without a request when the account, its data or its store is missing.
        if (APP.accountResult == null || APP.accountResult.getData() == null || APP.accountResult.getData().getStore() == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("store", APP.accountResult.getData().getStore().getId());
        map.put("roomTypes", roomValues);
        map.put("pageSize", "500");
        map.put("key", APP.key);
        map.put("freeType", freeType + "");
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getFreedomRoomBillng(APP.accountResult.getData().getStore().getId(),
                        roomValues, 500, APP.key, sign, timeStamp, freeType)
                .compose(RxSchedulers.<FreedomRoomResult>io_main())
                .subscribe(new RxSubject<FreedomRoomResult>() {
                    @Override
                    protected void _onNext(FreedomRoomResult data, String key, String errorKey) {

                        if (errorKey.equals("008")) {
                            ToastUtils.show("抱歉，未获取到相关内容");
                        } else {
                            Log.e("getRoomResult", data.getData().size() + "");
                            for (int i = 0; i < data.getData().size(); i++) {
                                List<Map<Integer, List<Object>>> roomListMaterialsAndServicve = new ArrayList<>();
                                // Response entry i takes its room count from mListRoomLabel entry
                                // i.
                                for (int rc = 0; rc < mListRoomLabel.get(i).getRoomCounr(); rc++) {
                                    List<Object> packageLists = new ArrayList<>();
                                    if (data.getData().get(i).getPackageList() != null) {
                                        for (int dm = 0; dm < data.getData().get(i).getPackageList().size(); dm++) {
                                            FreedomRoomResult.DataBean.PackageListBean dataMaterials = data.getData().get(i).getPackageList().get(dm);
                                            FreedomMaterialsResult fdr = new FreedomMaterialsResult();
                                            fdr.setId(dataMaterials.getId());
                                            FreedomMaterialsResult.YzbFreeTemplateBean fdry = new FreedomMaterialsResult.YzbFreeTemplateBean();
                                            if (dataMaterials.getYzbFreeTemplate() != null) {
                                                fdry.setId(dataMaterials.getYzbFreeTemplate().getId());
                                                fdry.setName(dataMaterials.getYzbFreeTemplate().getName());
                                            }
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
                                            fdr.setChoiceMaterials(false);
                                            // packageCategory keeps the package's category id;
                                            // tvToChoice prefers it when opening the material
                                            // chooser.
                                            if (data.getData().get(i).getPackageList().get(dm).getCategory() != null) {
                                                fdr.setPackageCategory(data.getData().get(i).getPackageList().get(dm).getCategory().getId());
                                            }
                                            packageLists.add(fdr);
                                        }
                                    }
                                    Map<Integer, List<Object>> mapMaterialsOrService = new HashMap<>();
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
                                            if (dataServiceResult.getYzbFreeTemplate() != null) {
                                                fyt.setName(dataServiceResult.getYzbFreeTemplate().getName());
                                                fyt.setId(dataServiceResult.getYzbFreeTemplate().getId());
                                            }
                                            fsr.setYzbFreeTemplate(fyt);

                                            serviceLists.add(fsr);
                                        }
                                    }

                                    mapMaterialsOrService.put(2, serviceLists);

                                    List<Object> viewImgOrTextList = new ArrayList<>();
                                    // false at key 3 hides the room's select-all box even in edit
                                    // mode.
                                    viewImgOrTextList.add(false);
                                    List<Object> checkTypeList = new ArrayList<>();
                                    checkTypeList.add(false);
                                    mapMaterialsOrService.put(3, viewImgOrTextList);
                                    mapMaterialsOrService.put(4, checkTypeList);
                                    roomListMaterialsAndServicve.add(mapMaterialsOrService);
                                }
                                // put replaces any rooms already stored for this type rather than
                                // appending.
                                roomMap.put(data.getData().get(i).getRoomType(), roomListMaterialsAndServicve);
                                listRoomTtype.add(data.getData().get(i).getRoomType());
                            }
                            // initLeftView builds a new drugBeanList and adapter from the new
                            // roomMap.
                            initLeftView();
                            initViewLayout(currentIndex);
                        }
                    }

                    @Override
                    protected void errorKey() {
                        OffLineNoticeDialog.getInstance(FreedomBillngAct.this.mContext, getSupportFragmentManager());
                    }
                });
    }

    /**
     * Counts checked materials plus checked services in room rc of roomType. The guard returns 0
     * when the type or room is missing or the room map has fewer than two entries. Example: 2 of 5
     * materials and 1 of 3 services checked give 3.
     */
    private int getSelectNum(int rc, int roomType) {
        int count = 0;
        if (roomMap == null || roomMap.get(roomType) == null || rc >= roomMap.get(roomType).size() ||
                roomMap.get(roomType).get(rc) == null || roomMap.get(roomType).get(rc).size() < 2) {
            return count;
        }

        for (int rcm = 0; rcm < roomMap.get(roomType).get(rc).get(1).size(); rcm++) {
            FreedomMaterialsResult fmr = (FreedomMaterialsResult) roomMap.get(roomType).get(rc).get(1).get(rcm);
            if (fmr.isCheckType()) {
                count++;
            }
        }
        for (int rcm = 0; rcm < roomMap.get(roomType).get(rc).get(2).size(); rcm++) {
            FreedomServiceResult fms = (FreedomServiceResult) roomMap.get(roomType).get(rc).get(2).get(rcm);
            if (fms.isCheckType()) {
                count++;
            }
        }
        return count;
    }


    /**
     * Creates a new drugBeanList and a new left adapter from roomMap and clears the card area.
     * Code still holding the old list must not keep using it after this call.
     */
    private void initLeftView() {
        // Rounds the panel container's bottom-left and top-right corners with radius 30 and clips
        // its background to them.
        rc_layout.setClipBackground(true);
        rc_layout.setBottomLeftRadius(30);
        rc_layout.setTopRightRadius(30);
        mLeftRvRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        drugBeanList = new ArrayList<>();
        drugBeanList.clear();
        layoutRecycler.removeAllViews();

        // Same row-building walk as the other rebuilds; with an empty roomMap it adds no rows.
        for (int i = 0; i < roomMap.size(); i++) {
            List<Integer> keyList = new ArrayList<>();
            for (Iterator iter = roomMap.keySet().iterator(); iter.hasNext(); ) {
                keyList.add((Integer) iter.next());
            }
            int roomType = keyList.get(i);
            for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                String roomName = APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel();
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

        // convert runs on each bind. The listeners it sets read helper.getAdapterPosition() at
        // click time, so they act on the row's current position.
        leftAdapter = new BaseQuickAdapter<DrugBean>(R.layout.item_main_left, drugBeanList) {
            @Override
            protected void convert(final BaseViewHolder helper, final DrugBean bean) {
                final ImageView select_room = (ImageView) helper.getView(R.id.select_room);
                TextView item_main_left_type = (TextView) helper.getView(R.id.item_main_left_type);
                select_room.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String title = drugBeanList.get(helper.getAdapterPosition()).getTitle();
                        String asciiToString = title.substring(title.length() - 1);
                        char[] strChar = asciiToString.toCharArray();
                        // The last title character is the room letter, and subtracting 65 ('A')
                        // gives the room index: C gives 2.
                        int rc = (int) strChar[0] - 65;
                        // The clicked row's own type comes from its label, the title without the
                        // room letter.
                        String label = title.substring(0, title.length() - 1);
                        int rowType = 0;
                        for (int i = 0; i < APP.baseInfo.getRoomTypeList().size(); i++) {
                            if (label.equals(APP.baseInfo.getRoomTypeList().get(i).getLabel())) {
                                rowType = i + 1;
                                break;
                            }
                        }
                        // clickSelectAll reads the roomType field, so it points at the clicked
                        // row's type for the call and is restored afterwards.
                        int shownType = roomType;
                        roomType = rowType;

                        // Status 1 becomes 2 and checks the row and every item in that room;
                        // status 2 becomes 1 and clears them. clickSelectAll's flag is the room's
                        // current checked state, so passing false means select all.
                        if (drugBeanList.get(helper.getAdapterPosition()).getSelectStatus() == 1) {
                            drugBeanList.get(helper.getAdapterPosition()).setSelectStatus(2);
                            clickSelectAll(rc, false);
                        } else if (drugBeanList.get(helper.getAdapterPosition()).getSelectStatus() == 2) {
                            drugBeanList.get(helper.getAdapterPosition()).setSelectStatus(1);
                            clickSelectAll(rc, true);
                        }
                        roomType = shownType;
                        // The count uses rowType rather than the restored roomType, so it
                        // describes the clicked room.
                        drugBeanList.get(helper.getAdapterPosition()).setSelectNum(getSelectNum(rc, rowType));
                        leftAdapter.notifyDataSetChanged();

                    }
                });

                item_main_left_type.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // Switching rooms is ignored while the loading dialog is showing.
                        // Otherwise the card is drawn at once for the new row, and drawn again
                        // about 500 ms later from a background thread's post. The card binders
                        // close the loading dialog when they reach the last row.
                        if (!LoadingDialog.isShowing()) {

                            LoadingDialog.init(FreedomBillngAct.this);
                            LoadingDialog.show();
                            //执行异步任务
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    try {
                                        // sleep runs on the worker thread; only the posted
                                        // runnable touches views.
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
                            //选中并保存
                            currentIndex = helper.getAdapterPosition();
                            leftAdapter.notifyDataSetChanged();
                            initViewLayout(currentIndex);
                        }
                    }
                });
                ImageView item_main_left_bg = (ImageView) helper.getView(R.id.item_main_left_bg);
                // The row at currentIndex gets the grey background, orange text and marker image;
                // every other row is reset to white, because recycled views keep their old
                // styling.
                if (currentIndex == helper.getAdapterPosition()) {
                    item_main_left_bg.setVisibility(View.VISIBLE);
                    helper.convertView.setBackgroundColor(mContext.getResources().getColor(R.color.left_gray));
                    helper.setTextColor(R.id.item_main_left_type, Color.parseColor("#F75122"));
                } else {
                    helper.convertView.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                    helper.setTextColor(R.id.item_main_left_type, Color.parseColor("#333333"));
                    item_main_left_bg.setVisibility(View.INVISIBLE);
                }
                // Edit mode appends the checked-item count, so a row LA with 2 checked items reads
                // LA(2).
                if (isEdit) {
                    helper.setText(R.id.item_main_left_type, bean.getTitle() + "(" + bean.getSelectNum() + ")");
                } else {
                    helper.setText(R.id.item_main_left_type, bean.getTitle());
                }
                // selectStatus 0 hides the box; 1 and 2 show it unchecked or checked.
                switch (bean.getSelectStatus()) {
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

    /**
     * Enables or disables the two delete buttons and styles them to match. The first flag controls
     * the item button, the second the room button.
     */
    private void canClick(boolean deleteItem, boolean deleteRoom) {
        if (deleteItem) {
            tvDeleteItem.setEnabled(true);
            tvDeleteItem.setClickable(true);
            tvDeleteItem.setTextColor(getResources().getColor(R.color.black));
            tvDeleteItem.setBackgroundResource(R.drawable.bk_black_gray_round);
        } else {
            tvDeleteItem.setEnabled(false);
            tvDeleteItem.setClickable(false);
            tvDeleteItem.setTextColor(getResources().getColor(R.color.gray_btn_bg_color));
            tvDeleteItem.setBackgroundResource(R.drawable.bk_white_gray_round);
        }
        if (deleteRoom) {
            tvRoomDelete.setEnabled(true);
            tvRoomDelete.setClickable(true);
            tvRoomDelete.setTextColor(getResources().getColor(R.color.black));
            tvRoomDelete.setBackgroundResource(R.drawable.bk_black_gray_round);
        } else {
            tvRoomDelete.setEnabled(false);
            tvRoomDelete.setClickable(false);
            tvRoomDelete.setTextColor(getResources().getColor(R.color.gray_btn_bg_color));
            tvRoomDelete.setBackgroundResource(R.drawable.bk_white_gray_round);
        }
    }

    /*选择全部*/
    private void clickSelectAll(int finalRc, boolean checkType) {
        boolean show;
        if (checkType) {
            roomMap.get(roomType).get(finalRc).get(4).clear();
            roomMap.get(roomType).get(finalRc).get(4).add(0, false);
            show = false;
        } else {
            roomMap.get(roomType).get(finalRc).get(4).clear();
            roomMap.get(roomType).get(finalRc).get(4).add(0, true);
            show = true;
        }
        // Materials and services both take the new state, so getSelectNum then returns either 0 or
        // the room's full item count.
        for (int rcm = 0; rcm < roomMap.get(roomType).get(finalRc).get(1).size(); rcm++) {
            FreedomMaterialsResult freederMat = (FreedomMaterialsResult) roomMap.get(roomType).get(finalRc).get(1).get(rcm);
            freederMat.setCheckType(show);
        }

        for (int rcs = 0; rcs < roomMap.get(roomType).get(finalRc).get(2).size(); rcs++) {
            FreedomServiceResult freederSer = (FreedomServiceResult) roomMap.get(roomType).get(finalRc).get(2).get(rcs);
            freederSer.setCheckType(show);
        }
        initViewLayout(currentIndex);
    }


    /**
     * Redraws the single room card for drugBeanList row pos into layoutRecycler and refreshes
     * totals and delete buttons. It also sets the roomType field to that row's type, which the
     * card's listeners read later.
     */
    private void initViewLayout(int pos){
        // Removing all views first means at most one card is shown at a time.
        layoutRecycler.removeAllViews();

        // With no rows, the delete buttons read 0 and are disabled, and the card area stays empty.
        if (drugBeanList.size() == 0) {
            tvDeleteItem.setText("删除项(0)");
            tvRoomDelete.setText("删除房间(0)");
            canClick(false, false);
        }
        // A pos past the end of the list draws nothing.
        if (drugBeanList.size() > pos) {
            roomType = 0;
            String title = drugBeanList.get(pos).getTitle();
            // The label is the title without its last letter. Its 1-based position in the room
            // type list is the type, and 0 means no label matched, so no card is drawn.
            String label = title.substring(0,title.length()-1);

            for (int i = 0; i < APP.baseInfo.getRoomTypeList().size(); i++) {
                if (label.equals(APP.baseInfo.getRoomTypeList().get(i).getLabel())) {
                    roomType = i + 1;
                    break;
                }
            }

            if (roomType != 0) {
                String roomName = APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel();
                // The rest of the title after the label is the room letter.
                String asciiToString = title.substring(roomName.length());
                // room letter suffix: 'A' is index 0
                int rc =  asciiToString.toCharArray()[0] - 65;
                View view = getLayoutInflater().inflate(R.layout.item_view_freedom_billing, null);

                TextView tvPriceTitle = (TextView)view.findViewById(R.id.tvPirce);
                tvPriceTitle.setText("价格￥");
                // ViewHolder binds the card's fixed views with ButterKnife.
                ViewHolder viewHolder = new ViewHolder(view);
                viewHolder.tvRoomName.setText(roomName + asciiToString(rc));

                TextView noChoiceHint = (TextView) view.findViewById(R.id.noChoiceHint);


                // The hint shows when the room has neither materials nor services.
                if (roomMap.get(roomType).get(rc).get(1).size() == 0 &&
                        roomMap.get(roomType).get(rc).get(2).size() == 0) {
                    noChoiceHint.setVisibility(View.VISIBLE);
                } else {
                    noChoiceHint.setVisibility(View.GONE);
                }


                // With no types tracked, the buttons are disabled, totals are refreshed and the
                // loading dialog is closed before any list is built.
                if (listRoomTtype.size() == 0) {
                    canClick(false, false);
                    initBottom1();
                    initBottom2();
                    LoadingDialog.dissmiss();
                    return;
                }

                // initBottom2 also returns the checked item and room counts that decide which
                // delete buttons are enabled.
                BillingDeleteEntity entity = initBottom2();
                if (entity.getItemNum() == 0 && entity.getRoomNum() == 0) {
                    canClick(false, false);
                } else if (entity.getItemNum() == 0 && entity.getRoomNum() > 0) {
                    canClick(false, true);
                } else if (entity.getItemNum() > 0 && entity.getRoomNum() == 0) {
                    canClick(true, false);
                } else {
                    canClick(true, true);
                }
                // Key 3 lets the select-all box show and key 4 chooses its image. The box appears
                // only in edit mode, when the title button reads 完成.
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
                // finalRc is the room index captured by the listeners and adapters below.
                int finalRc = rc;
                viewHolder.imgAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is read at click time, so repeated taps alternate between
                        // checking and clearing all.
                        boolean checkType = (boolean) roomMap.get(roomType).get(finalRc).get(4).get(0);
                        clickSelectAll(finalRc, checkType);
                        drugBeanList.get(currentIndex).setSelectNum(getSelectNum(finalRc, roomType));
                        leftAdapter.notifyDataSetChanged();
                    }
                });

                viewHolder.tvAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records which room the add-item dialog targets before showing it.
                        showDialogRoomType = roomType;
                        showDialogRoomIndex = finalRc;
                        showAloneRoomAddMaterialsOrServicce();

                    }
                });



                NoSmoothLineanLayoutManager layoutManagerMaterials = new NoSmoothLineanLayoutManager(mContext);
                layoutManagerMaterials.setOrientation(LinearLayoutManager.VERTICAL);
                viewHolder.recycler.setLayoutManager(layoutManagerMaterials);
                // The card view is inflated anew on every redraw, so each new RecyclerView gets
                // exactly one divider decoration.
                viewHolder.recycler.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.colorLine),
                        ReItemDivider.Orientation.VERTICAL));

                NoSmoothLineanLayoutManager layoutManagerService = new NoSmoothLineanLayoutManager(mContext);
                layoutManagerService.setOrientation(LinearLayoutManager.VERTICAL);
                viewHolder.recyclerExecution.setLayoutManager(layoutManagerService);
                viewHolder.recyclerExecution.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.colorLine),
                        ReItemDivider.Orientation.VERTICAL));
                // Material rows bind straight to the room's key 1 list, so the adapter shows
                // whatever roomMap holds at bind time.
                SingleReAdpt<Object> adapterMaterials = new SingleReAdpt<Object>(mContext, roomMap.get(roomType).get(rc).get(1), R.layout.item_freedom_billing) {
                    @Override
                    public void BindAdapterData(BaseReHolder holder, int position, Object item) {
                        FreedomMaterialsResult dataPackage = (FreedomMaterialsResult) item;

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
                        final ImageView imgAdd = (ImageView) holder.getView(R.id.imgAdd);
                        final ImageView imgReduce = (ImageView) holder.getView(R.id.imgReduce);
                        AutoLinearLayout layoutCount = (AutoLinearLayout) holder.getView(R.id.layoutCount);
                        tvTitle.setBackgroundColor(getResources().getColor(R.color.plusMaterialsColor));
                        final TextView remark = (TextView) holder.getView(R.id.remark);
                        // Only non-null remarks are written. A recycled row can otherwise keep the
                        // text of the item it showed before.
                        if (dataPackage.getRemarks()!=null){
                            remark.setText(dataPackage.getRemarks().toString());
                        }
                        remark.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Remarks can be edited only for a picked or custom material;
                                // otherwise a toast asks for a choice.
                                if (dataPackage.isChoiceMaterials()||dataPackage.isCustomMaterilas()){
                                    NiceDialog.init()
                                            .setLayoutId(R.layout.dialog_remark)
                                            .setConvertListener(new ViewConvertListener() {
                                                @Override
                                                protected void convertView(app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder holder, final BaseNiceDialog dialog) {
                                                    final EditText remark_input = (EditText) holder.getView(R.id.remark_input);
                                                    AutoLinearLayout ll_back = (AutoLinearLayout) holder.getView(R.id.ll_back);
                                                    AutoLinearLayout ll_complete = (AutoLinearLayout) holder.getView(R.id.ll_complete);
                                                    // The dialog starts from the row's current remark
                                                    // text, with the cursor at its end.
                                                    if (!remark.getText().toString().equals("")){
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
                                                            // Saving writes the text to the bean, which
                                                            // sureOrder sends as remarks, and to the row.
                                                            dialog.dismiss();
                                                            dataPackage.setRemarks(remark_input.getText().toString());
                                                            remark.setText(remark_input.getText().toString());
                                                        }
                                                    });
                                                }
                                            })
                                            .setShowBottom(false)
                                            .show(getSupportFragmentManager());
                                }else {
                                    ToastUtils.show("请选择主材");
                                }


                            }
                        });
                        tvTitle.setText("主  材");
                        tvPriceText.setText("市场价:");
                        // Package type 3, a custom material, shows the bare name; other types
                        // prefix the category name in brackets.
                        if("3".equals(dataPackage.getPackageType())){
                            tvName.setText(dataPackage.getName());
                        }else {
                            tvName.setText("[" + dataPackage.getCategory().getName() + "]" + dataPackage.getName());
                        }

                        AutoLinearLayout view2 = (AutoLinearLayout) holder.getView(R.id.layoutNum);
                        // The image URL is prefixed with U.ImgOSS and drawn with rounded corners;
                        // without an image a default drawable is shown.
                        if (dataPackage.getMaterialsImg() != null) {
                            Glide.with(mContext).load(U.ImgOSS + dataPackage.getMaterialsImg() + "").
                                    error(R.drawable.default_materials_img).
                                    placeholder(R.drawable.default_materials_img).
                                    transform(new BitmapTransformation[]{new GlideRoundTransform(mContext, 3)}).
                                    into(materialImg);
                        } else {
                            Glide.with(mContext).
                                    load(R.drawable.material_default_img).
                                    transform(new BitmapTransformation[]{new GlideRoundTransform(mContext, 3)}).
                                    into(materialImg);
                        }

                        // unitType is a 1-based position in baseInfo's unit list: 2 shows the
                        // label at index 1. A value of 0 or less shows nothing.
                        if (dataPackage.getUnitType() > 0 && dataPackage.getUnitType() != 0) {
                            String unitType = APP.baseInfo.getUnitTypeList().get(dataPackage.getUnitType() - 1).getLabel();
                            tvNuit.setText(unitType);
                        } else {
                            tvNuit.setText("");
                        }



                        // A slot with no material picked, and not custom, has its quantity field
                        // disabled and offers 选择. The quantity binder still runs, with 0.
                        if ( !dataPackage.isChoiceMaterials() && !dataPackage.isCustomMaterilas()) {

                            edNum.setEnabled(false);
                            edNum.setFocusable(false);
                            edNum.setFocusableInTouchMode(false);
                            edNum.setClickable(false);
                            tvToChoice.setText("选择");
                            tvToChoice.setBackgroundResource(R.drawable.bk_order_green_shape);
                            tvMaterialsName.setText("请选择主材");
                            tvMaterialsName.setTextColor(getResources().getColor(R.color.text_gray_deap));
                            showNumDilaog(1, roomType, finalRc, position, 0,edNum,imgAdd,imgReduce);
                            imgReduce.setImageResource(R.drawable.reduce_img_light);
                        } else {

                            // A picked or custom material makes the quantity field editable again,
                            // since recycled rows may have had it disabled.
                            edNum.setEnabled(true);
                            edNum.setFocusable(true);
                            edNum.setFocusableInTouchMode(true);
                            edNum.setClickable(true);

                            tvToChoice.setText("切换");
                            tvToChoice.setBackgroundResource(R.drawable.bk_gray_shape);
                            llBrandName.setVisibility(View.VISIBLE);
                            tvMaterialsName.setText(dataPackage.getMaterialsName());
                            tvMaterialsName.setTextColor(getResources().getColor(R.color.text_blue));
                            // Price 0 displays 常规 and, below, 标配 in place of a quantity field,
                            // with the text set to 0. A positive price shows priceShow struck
                            // through.
                            if (dataPackage.getPrice() == 0){
                                tvPrice.setText("常规");
                            }else {
                                if (dataPackage.getPrice() > 0) {
                                    tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                    tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(dataPackage.getPriceShow()));
                                } else {
                                    tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(dataPackage.getPriceShow()));
                                }
                            }
                            if (dataPackage.getPrice() == 0) {
                                tvNum.setText("标配");
                                tvNum.setVisibility(View.VISIBLE);
                                layoutCount.setVisibility(View.GONE);
                                edNum.setText("0");
                            } else {
                                edNum.setText("" + dataPackage.getMaterialsCount());
                                layoutCount.setVisibility(View.VISIBLE);
                                tvNum.setVisibility(View.GONE);
                            }
                            tvMaterialsName.setVisibility(View.VISIBLE);
                            // The choose button is hidden for custom materials.
                            if (dataPackage.isCustomMaterilas()){
                                tvToChoice.setVisibility(View.GONE);
                            }
                            // Tapping the material name opens the image for a custom material, or
                            // the details URL otherwise.
                            tvMaterialsName.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (dataPackage.isCustomMaterilas()){
                                        BaseUtils.with(mContext).put("imgUrl",dataPackage.getMaterialsImg()).into(LookPictureAct.class);
                                    }else {
                                        BaseUtils.with(mContext).put("url",dataPackage.getMaterDatailsUrl()).into(CommonMatDetailsAct.class);
                                    }

                                }
                            });

                            // The picked material's count feeds the quantity binder, so plus and
                            // minus continue from the stored value.
                            showNumDilaog(1, roomType, finalRc, position, dataPackage.getMaterialsCount(),edNum,imgAdd,imgReduce);
                        }

                        if (dataPackage.isAdd()) {

                        }
                        // Check boxes appear only when the item allows it and the screen is in
                        // edit mode.
                        if (dataPackage.isShowCheckImg() && tvTitleRight.getText().toString().equals("完成")) {
                            imgCheck.setVisibility(View.VISIBLE);
                            tv_padding.setVisibility(View.GONE);
                            if (dataPackage.isCheckType()) {
                                imgCheck.setImageResource(R.drawable.checked);
                            } else {
                                if (imgCheck.isEnabled()) {
                                    imgCheck.setImageResource(R.drawable.unchecked);
                                }else {
                                    imgCheck.setImageResource(R.drawable.gray_check);
                                }

                            }
                            // Toggles this item, sets the room's key 4 flag from whether any item
                            // is left unchecked, redraws the card and updates the row count.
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
                                    // counts the items of this room that are still unchecked
                                    int size = roomMap.get(roomType).get(finalRc).get(1).size() + roomMap.get(roomType).get(finalRc).get(2).size();

                                    for (int r = 0; r < roomMap.get(roomType).get(finalRc).get(1).size(); r++) {
                                        FreedomMaterialsResult freedMat = (FreedomMaterialsResult) roomMap.get(roomType).get(finalRc).get(1).get(r);
                                        if (freedMat.isCheckType()) {
                                            size--;
                                        }
                                    }
                                    for (int r = 0; r < roomMap.get(roomType).get(finalRc).get(2).size(); r++) {
                                        FreedomServiceResult freedSer = (FreedomServiceResult) roomMap.get(roomType).get(finalRc).get(2).get(r);
                                        if (freedSer.isCheckType()) {
                                            size--;
                                        }
                                    }

                                    // Example: 2 materials and 1 service, all checked, leave size
                                    // 0 and mark the room fully checked.
                                    if (size == 0) {
                                        roomMap.get(roomType).get(finalRc).get(4).clear();
                                        roomMap.get(roomType).get(finalRc).get(4).add(0, true);
                                    } else {
                                        roomMap.get(roomType).get(finalRc).get(4).clear();
                                        roomMap.get(roomType).get(finalRc).get(4).add(0, false);
                                    }
                                    // The redraw runs before the count update, and the count
                                    // update writes to the row at currentIndex, which is this
                                    // card's row.
                                    initViewLayout(currentIndex);
                                    drugBeanList.get(currentIndex).setSelectNum(getSelectNum(finalRc, roomType));
                                    leftAdapter.notifyDataSetChanged();

                                }
                            });
                        } else {
                            imgCheck.setVisibility(View.GONE);
                            tv_padding.setVisibility(View.VISIBLE);
                        }
                        // Opens the material chooser for this slot, passing packageCategory when
                        // it is set and the category id otherwise.
                        tvToChoice.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String categotyName = null;
                                if(dataPackage.getCategory()!=null){
                                    categotyName = dataPackage.getCategory().getName();
                                    Log.e("getCategory",dataPackage.getCategory().getId()   );
                                }
                                if(dataPackage.getPackageCategory()!=null){
                                    packageChoiceMaterials(dataPackage.getMaterialsId(),roomType,finalRc,position,dataPackage.isAdd(),dataPackage.getPackageCategory(),dataPackage.getCurrentMaterialsChoice(),categotyName);
                                }else {
                                    packageChoiceMaterials(dataPackage.getMaterialsId(),roomType,finalRc,position,dataPackage.isAdd(),dataPackage.getCategory().getId(),dataPackage.getCurrentMaterialsChoice(),categotyName);
                                }

                            }
                        });

                        // When the material list is at least as long as the service list, binding
                        // its last row closes the loading dialog.
                        if (roomMap.get(roomType).get(rc).get(1).size() >= roomMap.get(roomType).get(rc).get(2).size()){
                            if (position == roomMap.get(roomType).get(rc).get(1).size()-1){
                                LoadingDialog.dissmiss();

                            }
                        }
                    }
                };
                viewHolder.recycler.setAdapter(adapterMaterials);
                // Service rows bind to the room's key 2 list.
                SingleReAdpt<Object> adapterService = new SingleReAdpt<Object>(mContext, roomMap.get(roomType).get(rc).get(2), R.layout.item_freedom_billing) {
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
                        AutoLinearLayout view1 = (AutoLinearLayout) holder.getView(R.id.layoutOperation);
                        final ImageView imgCheck = (ImageView) holder.getView(R.id.imgCheck);
                        final TextView tv_padding = (TextView) holder.getView(R.id.tv_padding);
                        AutoLinearLayout layoutCount = (AutoLinearLayout) holder.getView(R.id.layoutCount);
                        final ImageView imgAdd = (ImageView) holder.getView(R.id.imgAdd);
                        final ImageView imgReduce = (ImageView) holder.getView(R.id.imgReduce);
                        final EditText edNum = (EditText) holder.getView(R.id.edNum);
                        tvTitle.setBackgroundColor(getResources().getColor(R.color.plusExecutionColor));

                        final TextView remark = (TextView) holder.getView(R.id.remark);
                        if (dataService.getRemarks()!=null){
                            remark.setText(dataService.getRemarks().toString());
                        }
                        remark.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Services can take remarks at any time, picked or not.
                                NiceDialog.init()
                                        .setLayoutId(R.layout.dialog_remark)
                                        .setConvertListener(new ViewConvertListener() {
                                            @Override
                                            protected void convertView(app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder holder, final BaseNiceDialog dialog) {
                                                final EditText remark_input = (EditText) holder.getView(R.id.remark_input);
                                                AutoLinearLayout ll_back = (AutoLinearLayout) holder.getView(R.id.ll_back);
                                                AutoLinearLayout ll_complete = (AutoLinearLayout) holder.getView(R.id.ll_complete);
                                                if (!remark.getText().toString().equals("")){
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
                                        })
                                        .setShowBottom(false)
                                        .show(getSupportFragmentManager());
                            }
                        });
                        tvTitle.setText("施  工");
                        tvPriceText.setText("施工价:");
                        materialImg.setImageResource(R.drawable.construction_img);
                        String category = "";

                        // Service category is a 1-based position in the service category list; 0
                        // or a value past the end gives empty brackets.
                        int type = dataService.getCategory();
                        if (type != 0 && type - 1 < APP.baseInfo.getServiceCategoryList().size()) {
                            category = APP.baseInfo.getServiceCategoryList().get(type - 1).getLabel();
                        }

                        tvName.setText("[" + category + "]" + dataService.getName());
                        tvBrandName.setText("");
                        llBrandName.setVisibility(View.GONE);
                        AutoLinearLayout view2 = (AutoLinearLayout) holder.getView(R.id.layoutNum);
                        // The choose button is hidden for every service, added or not.
                        if (dataService.isAdd()) {
                            tvToChoice.setVisibility(View.GONE);

                        } else {
                            tvToChoice.setVisibility(View.GONE);
                        }





                        // Both branches end with the price formatted by PriceNumberFormatUtils and
                        // the quantity controls visible; tvNum stays hidden either way.
                        if (dataService.getPrice() == 0) {
                            tvPrice.setText("￥0.00");
                            tvNum.setText("" + dataService.getServiceCount());
                            tvNum.setVisibility(View.GONE);
                            if (dataService.getPrice() > 0) {
                                tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(dataService.getPrice()));
                            } else {
                                tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(dataService.getPrice()));
                            }

                            layoutCount.setVisibility(View.VISIBLE);

                        } else {
                            tvNum.setText("" + dataService.getServiceCount());
                            tvNum.setVisibility(View.GONE);
                            if (dataService.getPrice() > 0) {
                                tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(dataService.getPrice()));
                            } else {
                                tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(dataService.getPrice()));
                            }
                            layoutCount.setVisibility(View.VISIBLE);
                        }
                        // Services use quantity binder type 2, which has no zero-price limit on
                        // plus.
                        showNumDilaog(2, roomType, finalRc, position, dataService.getServiceCount(),edNum,imgAdd,imgReduce);
                        if (dataService.getUnitType() > 0 && dataService.getUnitType() != 0) {
                            String unitType = APP.baseInfo.getUnitTypeList().get(dataService.getUnitType() - 1).getLabel();
                            tvNuit.setText(unitType);
                        } else {
                            tvNuit.setText("");
                        }


                        // Service check boxes follow the same rule as materials: the item allows
                        // it and the title reads 完成.
                        if (dataService.isShowCheckImg() && tvTitleRight.getText().toString().equals("完成")) {
                            imgCheck.setVisibility(View.VISIBLE);
                            tv_padding.setVisibility(View.GONE);
                            if (dataService.isCheckType()) {
                                imgCheck.setImageResource(R.drawable.checked);
                            } else {
                                if (imgCheck.isEnabled()) {
                                    imgCheck.setImageResource(R.drawable.unchecked);
                                }else {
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
                                    int size = roomMap.get(roomType).get(finalRc).get(1).size() + roomMap.get(roomType).get(finalRc).get(2).size();
                                    for (int r = 0; r < roomMap.get(roomType).get(finalRc).get(1).size(); r++) {
                                        FreedomMaterialsResult freedMat = (FreedomMaterialsResult) roomMap.get(roomType).get(finalRc).get(1).get(r);
                                        if (freedMat.isCheckType()) {
                                            size--;
                                        }
                                    }
                                    for (int r = 0; r < roomMap.get(roomType).get(finalRc).get(2).size(); r++) {
                                        FreedomServiceResult freedSer = (FreedomServiceResult) roomMap.get(roomType).get(finalRc).get(2).get(r);
                                        if (freedSer.isCheckType()) {
                                            size--;
                                        }
                                    }



                                    // When every material and service in the room is checked, the
                                    // room's select-all flag (key 4) becomes true, otherwise false.
                                    roomMap.get(roomType).get(finalRc).get(4).clear();
                                    roomMap.get(roomType).get(finalRc).get(4).add(0, size == 0);
                                    initViewLayout(currentIndex);
                                    // Keeps the left row's count in step with this room's checks.
                                    drugBeanList.get(currentIndex).setSelectNum(getSelectNum(finalRc, roomType));
                                    leftAdapter.notifyDataSetChanged();

                                }
                            });
                        } else {
                            imgCheck.setVisibility(View.GONE);
                            tv_padding.setVisibility(View.VISIBLE);
                        }
                        // When services outnumber or equal materials, binding the last service row
                        // closes the loading dialog.
                        if (roomMap.get(roomType).get(rc).get(1).size() <= roomMap.get(roomType).get(rc).get(2).size()){
                            if (position == roomMap.get(roomType).get(rc).get(2).size()-1){
                                LoadingDialog.dissmiss();

                            }
                        }
                    }
                };
                viewHolder.recyclerExecution.setAdapter(adapterService);
                // The new card takes the place of the one removed at the top of the method.
                layoutRecycler.addView(view);
                initBottom1();
                initBottom2();

                // An empty room has no rows to bind, so the loading dialog is closed here instead.
                if (roomMap.get(roomType).get(rc).get(1).size() == 0 &&
                        roomMap.get(roomType).get(rc).get(2).size() == 0) {
                        LoadingDialog.dissmiss();
                    return;
                }
            }
        }
    }

    /**
     * Records the target slot in the choice fields and opens ChoiceMaterialsShopPlusAct under
     * request code 10. onActivityResult fills the slot when that screen returns result code 11.
     * APP.scarnCategry is set to the category name before the screen starts.
     */
    private void packageChoiceMaterials(String materialsId, int roomType, int roomCurrentIndex, int rooomListIndex
            , boolean isAdd, String category, int currentMatPosition, String categoryName) {
        roomType_choice = roomType;
        roomCurrentIndex_choice = roomCurrentIndex;
        rooomListIndex__choice = rooomListIndex;
        APP.scarnCategry=categoryName;
        BaseUtils.with(mContext).put("category", category)
                .put("fromType", 1)
                .put("materialsId", materialsId)//从外面扫描带进来的ID
                .put("position",currentMatPosition)
                .into(ChoiceMaterialsShopPlusAct.class, 10);
    }


    /**
     * Lists the CommentUtils.freedomAddContext entries. Tapping one closes the dialog and opens
     * the matching screen under request code 0, 2, 3 or 5. Results are added to the room recorded
     * in showDialogRoomType and showDialogRoomIndex.
     */
    private void showAloneRoomAddMaterialsOrServicce() {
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
                        // The list copies the array in order, so position n here matches
                        // freedomAddContext[n] in the switch below.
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
                                switch (position) {
                                    case 0:
                                        BaseUtils.with(mContext).put("title", CommentUtils.freedomAddContext[0]).into(AddPlusAct.class, 0);
                                        break;
                                    case 1:
                                        BaseUtils.with(mContext).put("title", CommentUtils.freedomAddContext[1]).into(AddLocalityMaterialsAct.class, 2);
                                        break;
                                    case 2:
                                        // Only the service screen also gets type 2 in its extras.
                                        BaseUtils.with(mContext).put("title", CommentUtils.freedomAddContext[2]).put("type", 2).into(AddServicePlusAct.class, 3);
                                        break;

                                    case 3:
                                        BaseUtils.with(mContext).put("title", CommentUtils.freedomAddContext[3]).into(AddCustomServiceAct.class, 5);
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
     * Maps a room index to its letter by adding 65: 0 gives A and 25 gives Z. Titles built with it
     * are parsed back by subtracting 65.
     */
    public char asciiToString(int asciiCode) {
        return (char) (asciiCode + 65);
    }


    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
         // Compares the root view's bottom before and after a layout pass. A drop larger than
         // keyHeight means the keyboard opened, and a rise larger than it means the keyboard
         // closed. Both bottoms must be non-zero, which skips the first layout.
         if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            // 键盘弹出: 不处理
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            /**
             * 监听到键盘关闭 同时edNumEd内容为空的情况下触发
             */
            if(edNumEd!=null && edNumEd.getText().toString().trim().isEmpty()){
                showNumDilaog(typeEd,roomTypeEd,roomAccountIndexEd,roomListIndexEd,1,edNumEd,imgAddEd,imgReduceEd);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the keyboard detector on the root view.
        activityRootView.addOnLayoutChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static reference is cleared only if no newer instance has replaced it.
        if (freedomBillngAct == this) {
            freedomBillngAct = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == 11) {//选择材料
            // The chosen material arrives as dataBean in the bundle, with the chooser's position
            // under position.
            Bundle bundle = data.getBundleExtra("bundle");
            MaterialListResult.DataBean dataBean = (MaterialListResult.DataBean) bundle.getSerializable("dataBean");
            FreedomMaterialsResult freedmMaterials_ = (FreedomMaterialsResult) roomMap.get(roomType_choice).get(roomCurrentIndex_choice).get(1).get(rooomListIndex__choice);
            // A slot that already holds a material is updated alone. Otherwise, below, every slot
            // in every room whose package name matches this slot's name gets the same material, so
            // one choice fills that package everywhere.
            if (freedmMaterials_.isChoiceMaterials()) {
                FreedomMaterialsResult freedmMaterials = (FreedomMaterialsResult) roomMap.get(roomType_choice).get(roomCurrentIndex_choice).get(1).get(rooomListIndex__choice);
                freedmMaterials.setMaterialsName(dataBean.getName());
                freedmMaterials.setMaterialsUnit(dataBean.getUnitType());
                // price takes priceCustom, and initBottom1 multiplies price by the count for the
                // totals.
                freedmMaterials.setPrice(dataBean.getPriceCustom());
                freedmMaterials.setMaterialsId(dataBean.getId());
                freedmMaterials.setPriceSell(dataBean.getPriceSell());
                freedmMaterials.setPriceCustom(dataBean.getPriceCustom());
                freedmMaterials.setChoiceMaterials(true);
                freedmMaterials.setMaterialsImg(dataBean.getImageUrl());
                if (dataBean.getMerchantBrandName() != null) {
                    freedmMaterials.setMaterialsBrandName(dataBean.getMerchantBrandName());
                }
                freedmMaterials.setPriceShow(dataBean.getPriceShow());
                freedmMaterials.setPriceCost(dataBean.getPriceCost());
                freedmMaterials.setType(dataBean.getType());
                // The chooser position is stored so reopening the chooser for this slot passes it
                // back.
                freedmMaterials.setCurrentMaterialsChoice(bundle.getInt("position"));
                freedmMaterials.setMaterDatailsUrl(dataBean.getUrl());
                // Package type 1 becomes 2 once a material is picked; other types stay as they
                // were.
                if (freedmMaterials.getPackageType().equals("1")) {
                    freedmMaterials.setPackageType("2");//主材
                }
                freedmMaterials.setMerchantId(dataBean.getMerchantId());
                // A template bean is created if missing, so the specification id always has a
                // place to go.
                if (freedmMaterials.getYzbFreeTemplate() == null) {
                    freedmMaterials.setYzbFreeTemplate(new FreedomMaterialsResult.YzbFreeTemplateBean());
                }
                freedmMaterials.getYzbFreeTemplate().setId(dataBean.getYzbSpecification().getId());
                // packageCategory is filled from the category id before that id is replaced below,
                // so it keeps the package's own category.
                if (freedmMaterials.getPackageCategory() == null) {
                    freedmMaterials.setPackageCategory(freedmMaterials.getCategory().getId());
                } else {
                    freedmMaterials.setPackageCategory(freedmMaterials.getPackageCategory());
                }
                // The category id takes the most specific non-empty level of the picked material:
                // c first, then b, then a.
                if (dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")) {
                    freedmMaterials.getCategory().setId(dataBean.getCategoryc().getId());
                } else if (dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("")) {
                    freedmMaterials.getCategory().setId(dataBean.getCategoryb().getId());
                } else if (dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId().equals("")) {
                    freedmMaterials.getCategory().setId(dataBean.getCategorya().getId());
                }
            } else {
                FreedomMaterialsResult freedmMaterialsCur = (FreedomMaterialsResult) roomMap.get(roomType_choice).get(roomCurrentIndex_choice).get(1).get(rooomListIndex__choice);
                String packagName = freedmMaterialsCur.getName();
                //如果不是自定义的选择材料 那么其他房间选择的材料应该同步   roomMap
                for (int rm = 0; rm < roomMap.size(); rm++) {
                    if (rm < listRoomTtype.size()) {
                        int roomType = listRoomTtype.get(rm);
                        for (int rmn = 0; rmn < roomMap.get(roomType).size(); rmn++) {
                            List<Object> materList = roomMap.get(roomType).get(rmn).get(1);
                            for (int mlsc = 0; mlsc < materList.size(); mlsc++) {
                                FreedomMaterialsResult freedmMaterials = (FreedomMaterialsResult) materList.get(mlsc);
                                // Slots are matched by package name, so every room of every type
                                // holding the same package receives this material.
                                if (freedmMaterials.getName().equals(packagName)) {
                                    freedmMaterials.setMaterialsName(dataBean.getName());
                                    freedmMaterials.setMaterialsUnit(dataBean.getUnitType());
                                    freedmMaterials.setPrice(dataBean.getPriceCustom());
                                    freedmMaterials.setMaterialsId(dataBean.getId());
                                    freedmMaterials.setPriceSell(dataBean.getPriceSell());
                                    freedmMaterials.setPriceCustom(dataBean.getPriceCustom());
                                    freedmMaterials.setChoiceMaterials(true);
                                    freedmMaterials.setMaterialsImg(dataBean.getImageUrl());
                                    if (dataBean.getMerchantBrandName() != null) {
                                        freedmMaterials.setMaterialsBrandName(dataBean.getMerchantBrandName());
                                    }
                                    freedmMaterials.setPriceShow(dataBean.getPriceShow());
                                    freedmMaterials.setPriceCost(dataBean.getPriceCost());
                                    freedmMaterials.setType(dataBean.getType());
                                    freedmMaterials.setCurrentMaterialsChoice(bundle.getInt("position"));
                                    freedmMaterials.setMaterDatailsUrl(dataBean.getUrl());
                                    if (freedmMaterials.getPackageType().equals("1")) {
                                        freedmMaterials.setPackageType("2");//主材
                                    }
                                    freedmMaterials.setMerchantId(dataBean.getMerchantId());
                                    if (freedmMaterials.getYzbFreeTemplate() == null) {
                                        freedmMaterials.setYzbFreeTemplate(new FreedomMaterialsResult.YzbFreeTemplateBean());
                                    }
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
                                }
                            }
                        }
                    }
                }
            }
            // The card is redrawn, and totals refresh through initViewLayout.
            initViewLayout(currentIndex);
        }
        if (requestCode == 0 && resultCode == 0) {
            //增加新方案
            Bundle bundle = data.getBundleExtra("data");
            // Adds an empty material slot from AddPlusAct: named from packageName, category from
            // categorya and categoryName, id A001 and package type 2. No material is picked yet,
            // so the row offers 选择.
            String categry = bundle.getString("categorya");
            List<Object> listMaterials = roomMap.get(showDialogRoomType).get(showDialogRoomIndex).get(1);
            FreedomMaterialsResult freedomMaterials = new FreedomMaterialsResult();
            FreedomMaterialsResult.CategoryBean frc = new FreedomMaterialsResult.CategoryBean();
            frc.setId(categry);
            frc.setName(bundle.getString("categoryName"));
            freedomMaterials.setCategory(frc);
            freedomMaterials.setAdd(true);
            // New items get a check box only in edit mode, like the rest of the screen.
            if (!isCompile) {
                freedomMaterials.setShowCheckImg(true);
            } else {
                freedomMaterials.setShowCheckImg(false);
            }
            freedomMaterials.setName(bundle.getString("packageName"));
            freedomMaterials.setId("A001");
            freedomMaterials.setPackageType("2");
            // Inserted at position 0, so it appears first in the room's material list.
            listMaterials.add(0, freedomMaterials);
            initViewLayout(currentIndex);
        }
        if (requestCode == 2 && resultCode == 2) {//临时创建材料
            Bundle bundle = data.getBundleExtra("bundle");
            // Custom material from AddLocalityMaterialsAct: id B001, package type 3, marked picked
            // and custom. A random UUID becomes materialsId, so each custom material counts as a
            // distinct material in isCanSave and initBottom1.
            LocationMaterialsResult result = (LocationMaterialsResult) bundle.getSerializable("result");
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
            if (!isCompile) {
                freedomMaterials.setShowCheckImg(true);
            } else {
                freedomMaterials.setShowCheckImg(false);
            }
            freedomMaterials.setMaterialsUnit(result.getUnitTypePosition());
            // A price that does not parse, such as empty text, stays 0.
            double price = 0;
            try {
                price = Double.parseDouble(result.getMaterialPrice());
            } catch (Exception e) {
            }
            freedomMaterials.setRemarks(result.getRemark());
            freedomMaterials.setPrice(price);
            freedomMaterials.setMaterialsImg(result.getImgUrl());
            freedomMaterials.setMaterialsId(RandomUUIDUitls.uuid());
            List<Object> listMaterials = roomMap.get(showDialogRoomType).get(showDialogRoomIndex).get(1);
            listMaterials.add(0, freedomMaterials);
            initViewLayout(currentIndex);
        }
        if (requestCode == 3 && resultCode == 3) {//增加执行服务指标
            Bundle bundle = data.getBundleExtra("bundle");
            // Each returned service becomes a FreedomServiceResult with service type 2 and is
            // inserted at index 0. A batch [x, y] therefore ends up as y, then x, above the room's
            // earlier services.
            addExecList = (List<ExecutionListResult.DataBean>) bundle.getSerializable("dataList");
            for (int i = 0; i < addExecList.size(); i++) {
                FreedomServiceResult freedomService = new FreedomServiceResult();
                freedomService.setId(addExecList.get(i).getId());
                freedomService.setAdd(true);
                freedomService.setPrice(addExecList.get(i).getCusPrice());
                freedomService.setName(addExecList.get(i).getName());
                freedomService.setServiceCount(addExecList.get(i).getCount());
                freedomService.setUnitType(addExecList.get(i).getUnitType());
                // The remark is the label of the add option that produced the item.
                freedomService.setRemarks(CommentUtils.freedomAddContext[2]);
                freedomService.setServiceType(2);
                if (!isCompile) {
                    freedomService.setShowCheckImg(true);
                } else {
                    freedomService.setShowCheckImg(false);
                }
                freedomService.setCategory(addExecList.get(i).getCategory());
                List<Object> listService = roomMap.get(showDialogRoomType).get(showDialogRoomIndex).get(2);
                listService.add(0, freedomService);
            }
            initViewLayout(currentIndex);
        }
        if (requestCode == 5 && resultCode == 5) {//添加本地项目服务
            Bundle bundle = data.getBundleExtra("bundle");
            // Local service from AddCustomServiceAct: id S001 and service type 4, which sureOrder
            // sends as type 4. The price falls back to 0 when it is absent or not numeric.
            LocialyServiceResult locialyServiceResult = (LocialyServiceResult) bundle.getSerializable("data");
            FreedomServiceResult freedomService = new FreedomServiceResult();
            freedomService.setAdd(true);

            double price = 0;
            try {
                if (locialyServiceResult.getPrice() != null) {
                    price = Double.parseDouble(locialyServiceResult.getPrice());
                }
            } catch (Exception e) {

            }
            freedomService.setPrice(price);
            freedomService.setName(locialyServiceResult.getName());
            freedomService.setUnitType(locialyServiceResult.getUnitType());
            // getCatagory must hold an integer string, since parseInt throws on anything else.
            freedomService.setCategory(Integer.parseInt(locialyServiceResult.getCatagory()));
            freedomService.setServiceType(4);
            freedomService.setRemarks(CommentUtils.freedomAddContext[3]);
            freedomService.setId("S001");
            if (!isCompile) {
                freedomService.setShowCheckImg(true);
            } else {
                freedomService.setShowCheckImg(false);
            }
            List<Object> listService = roomMap.get(showDialogRoomType).get(showDialogRoomIndex).get(2);
            listService.add(0, freedomService);
            initViewLayout(currentIndex);
        }
        if (requestCode == 12 && resultCode == 12) {
            //初始化房间数据
            LoadingDialog.init(this);
            // Request 12 reloads room data for roomValues, mListRoomLabel and freeType from the
            // bundle and merges it the way addRoomDialog does.
            LoadingDialog.show();
            Bundle bundle = data.getBundleExtra("bundle");
            List<Map<Integer, List<Object>>> roomListMaterialsAndServicve = new ArrayList<>();
            String roomValues = bundle.getString("roomValues");
            List<ChoiceRoomBean> mListRoomLabelAdd = (List<ChoiceRoomBean>) bundle.getSerializable("mListRoomLabel");
            // The bundle's freeType replaces the field and is sent with this request.
            freeType = bundle.getInt("freeType");
            if (APP.accountResult == null || APP.accountResult.getData().getStore() == null) {
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("store", APP.accountResult.getData().getStore().getId());
            map.put("roomTypes", roomValues);
            map.put("pageSize", "500");
            map.put("key", APP.key);
            map.put("freeType", "" + freeType);
            String timeStamp = DateUtils.getTimestamp() + "";
            map.put("timeStamp", timeStamp);
            // The sign covers store, roomTypes, pageSize, key, freeType and timeStamp, matching
            // the call arguments below.
            final String sign = CreateSignUtils.validateParam(map);
            final List<ChoiceRoomBean> finalMListRoomLabelAdd = mListRoomLabelAdd;
            RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                    .getFreedomRoomBillng(APP.accountResult.getData().getStore().getId(), roomValues, 500, APP.key, sign, timeStamp, freeType)
                    .compose(RxSchedulers.<FreedomRoomResult>io_main())
                    .subscribe(new RxSubject<FreedomRoomResult>() {
                        @Override
                        protected void _onNext(FreedomRoomResult data, String key, String errorKey) {
                            if (errorKey.equals("008")) {
                                ToastUtils.show("抱歉，未获取到相关内容");
                            } else {
                                for (int i = 0; i < data.getData().size(); i++) {
                                    List<Map<Integer, List<Object>>> roomListMaterialsAndServicve = new ArrayList<>();
                                    int roomType = data.getData().get(i).getRoomType();
                                    Log.e("finalMListRoomLabelAdd", finalMListRoomLabelAdd.get(i).getRoomCounr() + "");
                                    // Response entry i takes its room count from the bundle's list
                                    // entry i.
                                    for (int rc = 0; rc < finalMListRoomLabelAdd.get(i).getRoomCounr(); rc++) {
                                        List<Object> packageLists = new ArrayList<>();
                                        if (data.getData().get(i).getPackageList() != null) {
                                            for (int dm = 0; dm < data.getData().get(i).getPackageList().size(); dm++) {
                                                FreedomRoomResult.DataBean.PackageListBean dataMaterials = data.getData().get(i).getPackageList().get(dm);
                                                FreedomMaterialsResult fdr = new FreedomMaterialsResult();
                                                fdr.setId(dataMaterials.getId());
                                                FreedomMaterialsResult.YzbFreeTemplateBean fdry = new FreedomMaterialsResult.YzbFreeTemplateBean();
                                                //包装清单
                                                if (dataMaterials.getYzbFreeTemplate() != null) {
                                                    fdry.setId(dataMaterials.getYzbFreeTemplate().getId());
                                                    fdry.setName(dataMaterials.getYzbFreeTemplate().getName());
                                                }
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
                                                fdr.setChoiceMaterials(false);
                                                fdr.setShowCheckImg(true);
                                                packageLists.add(fdr);
                                            }
                                        }
                                        Map<Integer, List<Object>> mapMaterialsOrService = new HashMap<>();
                                        //包装清单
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
                                                //服务执行指标
                                                FreedomServiceResult.YzbFreeTemplateBean fyt = new FreedomServiceResult.YzbFreeTemplateBean();
                                                if (dataServiceResult.getYzbFreeTemplate() != null) {
                                                    fyt.setName(dataServiceResult.getYzbFreeTemplate().getName());
                                                    fyt.setId(dataServiceResult.getYzbFreeTemplate().getId());
                                                }
                                                fsr.setYzbFreeTemplate(fyt);
                                                fsr.setShowCheckImg(true);
                                                serviceLists.add(fsr);
                                            }
                                        }
                                        //服务清单
                                        mapMaterialsOrService.put(2, serviceLists);
                                        List<Object> viewImgOrTextList = new ArrayList<>();
                                        // true at key 3 lets the select-all box show in edit mode.
                                        viewImgOrTextList.add(true);
                                        List<Object> checkTypeList = new ArrayList<>();
                                        checkTypeList.add(false);
                                        mapMaterialsOrService.put(3, viewImgOrTextList);//是否展示图片还是文字
                                        mapMaterialsOrService.put(4, checkTypeList);//是否多选
                                        roomListMaterialsAndServicve.add(mapMaterialsOrService);
                                    }
                                    //遍历roommap
                                    boolean isAdd = false;
                                    Set<Map.Entry<Integer, List<Map<Integer, List<Object>>>>> roomMapset = roomMap.entrySet();
                                    for (Map.Entry<Integer, List<Map<Integer, List<Object>>>> me : roomMapset) {
                                        int keyValue = me.getKey();
                                        if (roomType == keyValue) {
                                            isAdd = true;
                                            break;
                                        } else {
                                            isAdd = false;
                                        }
                                    }
                                    if (isAdd) {
                                        // Rooms of a type already present are appended and get the
                                        // following letters.
                                        roomMap.get(roomType).addAll(roomListMaterialsAndServicve);
                                    } else {
                                        int rType = data.getData().get(i).getRoomType();
                                        int index = 0;
                                        // Here the index is the last position whose type is larger
                                        // than rType, or 0 when there is none: [1, 3, 5] with
                                        // rType 4 gives 2 and [1, 3, 4, 5].
                                        for (int j = 0; j < listRoomTtype.size(); j++) {
                                            if (listRoomTtype.get(j) > rType) {
                                                index = j;
                                            }
                                        }
                                        listRoomTtype.add(index, data.getData().get(i).getRoomType());
                                        roomMap.put(data.getData().get(i).getRoomType(), roomListMaterialsAndServicve);
                                    }
                                }
                                //初始化添加的list
                                List<DrugBean> drugBeanListTemp = new ArrayList<>();
                                // Old rows are kept so that edit-mode rows with the same title
                                // keep their check status after the rebuild.
                                drugBeanListTemp.addAll(drugBeanList);
                                drugBeanList.clear();
                                for (int i = 0; i < roomMap.size(); i++) {
                                    List<Integer> keyList = new ArrayList<>();
                                    Iterator iter = roomMap.keySet().iterator();//用iterator遍历hashmap某次序遍历
                                    while (iter.hasNext()) {
                                        keyList.add((Integer) iter.next());  //把所有的key存到一个arraylist里面
                                    }
                                    int roomType = keyList.get(i);
                                    for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                                        String roomName = APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel();
                                        DrugBean db = new DrugBean();
                                        db.setTitle(roomName + asciiToString(rc));
                                        if (!isCompile) {
                                            if (db.getSelectStatus() == 0) {
                                                db.setSelectStatus(1);
                                                for (int r = 0; r < drugBeanListTemp.size(); r++) {
                                                    if (db.getTitle().equals(drugBeanListTemp.get(r).getTitle())) {
                                                        db.setSelectStatus(drugBeanListTemp.get(r).getSelectStatus());
                                                    }
                                                }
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
                            }
                        }

                        @Override
                        protected void errorKey() {
                            OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                        }
                    });


        }
        // Request 1 with result 0 takes the chosen site from the bundle and shows it through
        // initCustom.
        if (requestCode == 1 && resultCode == 0) {
            Bundle bundle = data.getBundleExtra("bundle");
            if (bundle != null) {
                mDataSite = (GetSiteListResult.DataBean) bundle.getSerializable("data");
                initCustom();
            }
        }
        // Result 100 from the site screen: without a selection the placeholder shows again;
        // otherwise the site is taken as with result 0.
        if (requestCode == 1 && resultCode == 100) {
            Bundle bundle = data.getBundleExtra("bundle");
            boolean hasSelect = bundle.getBoolean("hasSelect");
            if (!hasSelect) {
                layoutNoChoice.setVisibility(View.VISIBLE);
                layoutFont.setVisibility(View.GONE);
            } else {
                mDataSite = (GetSiteListResult.DataBean) bundle.getSerializable("data");
                initCustom();
            }
        }

        // Request 999 with result 666 carries a site id. Its details are fetched and written
        // straight into the header views, without setting mDataSite.
        if (requestCode == 999 && resultCode == 666) {
            String id = data.getStringExtra("id");
            Map<String, String> map = new HashMap<>();
            map.put("id", id);
            map.put("key", APP.key);
            String timeStamp = DateUtils.getTimestamp() + "";
            map.put("timeStamp", timeStamp);
            // The sign covers id, key and timeStamp, the same values passed to getAloneSiteInfo.
            String sign = CreateSignUtils.validateParam(map);
            RetrofitUtils.getInstance().create(ApiService.newLogin.class).getAloneSiteInfo(id, APP.key, sign, timeStamp)
                    .compose(RxSchedulers.<AloneSiteResult>io_main())
                    .subscribe(new RxSubject<AloneSiteResult>() {
                        @Override
                        protected void _onNext(AloneSiteResult data, String key, String errorKey) {
                            // Name and phone are shown only when the site has a customer; area and
                            // address are written either way.
                            if (data.getData().getCustom() != null) {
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
        // While the flag is still true, any returning result closes this screen; confirming rooms
        // in addRoom clears it.
        if (HomeFragment.isFirstAddRoom) {
            finish();
        }
    }

    /**
     * Public entry that fills the slot recorded by packageChoiceMaterials with a material from
     * MaterialDetailsResult, then redraws. Unlike request 10, it updates only that one slot. price
     * ends as priceCustom because that is set after priceSell.
     */
    public void codeAddMaterials(MaterialDetailsResult.DataBean dataResult) {
        FreedomMaterialsResult freedmMaterials = (FreedomMaterialsResult) roomMap.get(roomType_choice).get(roomCurrentIndex_choice).get(1).get(rooomListIndex__choice);
        freedmMaterials.setMaterialsName(dataResult.getName());
        freedmMaterials.setMaterialsUnit(dataResult.getUnitType());
        freedmMaterials.setPrice(dataResult.getPriceSell());
        freedmMaterials.setMaterialsId(dataResult.getId());
        freedmMaterials.setPrice(dataResult.getPriceCustom());
        freedmMaterials.setChoiceMaterials(true);
        freedmMaterials.setMaterialsImg(dataResult.getImageUrl());
        freedmMaterials.setMaterDatailsUrl(dataResult.getUrl());
        if (dataResult.getMerchant() != null) {
            freedmMaterials.setMaterialsBrandName(dataResult.getMerchant().getBrandName());
        }
        freedmMaterials.setPriceShow(dataResult.getPriceShow());
        freedmMaterials.setPriceCost(dataResult.getPriceCost());

        // type falls back to 1 when the detail's type is not an integer string.
        int type = 1;
        try {
            type = Integer.parseInt(dataResult.getType());
        } catch (Exception e) {
        }
        freedmMaterials.setType(type);
        if (freedmMaterials.getPackageType().equals("1")) {
            freedmMaterials.setPackageType("2");
        }
        freedmMaterials.setMaterialsBrandName(dataResult.getMerchantBrandName());
        freedmMaterials.setPriceShow(dataResult.getPriceShow());
        // costPrice also takes priceCustom here.
        freedmMaterials.setCostPrice(dataResult.getPriceCustom());
        freedmMaterials.setMerchantId(dataResult.getMerchantId());


        if(freedmMaterials.getYzbFreeTemplate ()==null){
            freedmMaterials.setYzbFreeTemplate (new FreedomMaterialsResult.YzbFreeTemplateBean ());
        }
        freedmMaterials.getYzbFreeTemplate ().setId (dataResult.getYzbSpecification ().getId ());

        // packageCategory is taken from the category id before that id is overwritten below.
        if(freedmMaterials.getPackageCategory ()==null){
            freedmMaterials.setPackageCategory (freedmMaterials.getCategory ().getId ());
        }else {
            freedmMaterials.setPackageCategory (freedmMaterials.getPackageCategory ());
        }

        // Same order as request 10: the most specific non-empty category level wins.
        if (dataResult.getCategoryc().getId() != null && !dataResult.getCategoryc().getId().equals("")) {
            freedmMaterials.getCategory().setId(dataResult.getCategoryc().getId());
        } else if (dataResult.getCategoryb().getId() != null && !dataResult.getCategoryb().getId().equals("")) {
            freedmMaterials.getCategory().setId(dataResult.getCategoryb().getId());
        } else if (dataResult.getCategorya().getId() != null && !dataResult.getCategorya().getId().equals("")) {
            freedmMaterials.getCategory().setId(dataResult.getCategorya().getId());
        }
        initViewLayout(currentIndex);
    }

    /**
     * Shows the chosen site's customer name, phone, area in ㎡ and address, and hides the
     * placeholder. With no site, only the totals refresh.
     */
    private void initCustom() {

        if (mDataSite != null) {
            layoutNoChoice.setVisibility(View.GONE);
            layoutFont.setVisibility(View.VISIBLE);
            if (mDataSite.getCustom() != null) {
                tvName.setText(mDataSite.getCustom().getRealName());
                tvPhone.setText(mDataSite.getCustom().getMobile());
            }
            tvArea.setText(mDataSite.getSpace() + "㎡");
            tvAddress.setText(mDataSite.getPlotName() + mDataSite.getRoomNo());

        }
        initBottom1();
    }

    /**
     * 创建订单
     *
     * @param payMoney
     */
    private void sureOrder(String payMoney) {
        // Builds one entry per non-empty room in three parallel lists: roomList with the type, the
        // picked materials, and all services. Index n in each list is the same room, and empty
        // rooms are skipped in all three.
        waitDialog.show();

        List<String> roomList = new ArrayList<>();

        List<List<MaterialsOrderResult>> mapMaterials = new ArrayList<>();
        List<List<ServiceOrderResult>> mapOrderServiceList = new ArrayList<>();
        // Types are walked in roomMap's insertion order, rooms in letter order.
        for (int i = 0; i < roomMap.size(); i++) {
            List<Integer> keyList = new ArrayList<>();
            Iterator<Integer> iter = roomMap.keySet().iterator();  //键的迭代器
            while (iter.hasNext()) {
                keyList.add(iter.next());
            }
            int roomType = keyList.get(i);

            List<MaterialsOrderResult> materialsOrderList;
            List<ServiceOrderResult> serviceOrderList;
            for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                List<Object> listMaterials = roomMap.get(roomType).get(rc).get(1);
                List<Object> listService = roomMap.get(roomType).get(rc).get(2);
                if (listMaterials.size() == 0 && listService.size() == 0) {
                    continue;
                }
                // One type string per room, so two rooms of type 3 add 3 twice.
                roomList.add(roomType + "");
                materialsOrderList = new ArrayList<>();
                MaterialsOrderResult materlsResult;
                FreedomMaterialsResult freedMaterials;
                for (int rcm = 0; rcm < listMaterials.size(); rcm++) {
                    freedMaterials = (FreedomMaterialsResult) listMaterials.get(rcm);

                    // Only slots with a picked material are sent; an unpicked slot adds nothing,
                    // though its room still gets an entry.
                    if (freedMaterials.isChoiceMaterials()) {
                        materlsResult = new MaterialsOrderResult();
                        if (freedMaterials.getMaterialsBrandName() != null) {
                            materlsResult.setBrandName(freedMaterials.getMaterialsBrandName());
                        }
                        if (freedMaterials.getCategory() != null) {
                            materlsResult.setCategory(freedMaterials.getCategory().getId());
                        }
                        materlsResult.setId(freedMaterials.getMaterialsId());
                        materlsResult.setName(freedMaterials.getMaterialsName());
                        // Counts are multiplied by 100 before being turned into text, so quantity
                        // 3 carries the value 300.
                        materlsResult.setCount(freedMaterials.getMaterialsCount() * 100 + "");
                        if (freedMaterials.getRemarks() != null) {
                            materlsResult.setRemarks(freedMaterials.getRemarks().toString());
                        }
                        if (freedMaterials.getMaterialsImg() != null) {
                            materlsResult.setImageUrl(freedMaterials.getMaterialsImg());
                        }
                        // Unit type is sent as the number followed by a space.
                        materlsResult.setUnitType(freedMaterials.getMaterialsUnit() + " ");
                        materlsResult.setPriceCustom(freedMaterials.getPrice() + "");
                        materlsResult.setType(freedMaterials.getType());
                        materlsResult.setPackageName(freedMaterials.getName());
                        // packageName and packageId tie the picked material to the package slot it
                        // filled.
                        materlsResult.setPackageId(freedMaterials.getId());
                        if(freedMaterials.getPriceShow ()!=0.0){
                            materlsResult.setPriceShow (freedMaterials.getPriceShow ()+"");
                        }
                        if(freedMaterials.getPriceCost ()!=0.0){
                            materlsResult.setPriceCost (freedMaterials.getPriceCost ()+"");
                        }

                        materlsResult.setPackageType(freedMaterials.getPackageType());
                        materlsResult.setPriceCost(freedMaterials.getPriceCost() + ""); //成本价
                        materlsResult.setPriceShow(freedMaterials.getPriceShow() + ""); //市场价
                        materlsResult.setPriceSell(freedMaterials.getPriceSell() + ""); //销售价
                        materlsResult.setPackageCategory(freedMaterials.getPackageCategory());
                        materlsResult.setMerchantId(freedMaterials.getMerchantId());
                        if(freedMaterials.getYzbFreeTemplate ()!=null){
                            materlsResult.setYzbSpecification (freedMaterials.getYzbFreeTemplate ().getId ());
                        }
                        materialsOrderList.add(materlsResult);
                    }
                }

                mapMaterials.add(materialsOrderList);

                serviceOrderList = new ArrayList<>();
                for (int rcs = 0; rcs < listService.size(); rcs++) {
                    FreedomServiceResult freedService = (FreedomServiceResult) listService.get(rcs);
                    ServiceOrderResult serviceOrderResult = new ServiceOrderResult();
                    serviceOrderResult.setId(freedService.getId());
                    // Local services (type 4) keep type 4; every other service is sent as type 2.
                    if (freedService.getServiceType() == 4) {
                        serviceOrderResult.setType("4");
                    } else {
                        serviceOrderResult.setType("2");
                    }
                    serviceOrderResult.setCatagory(freedService.getCategory());
                    // Service counts are also sent multiplied by 100.
                    serviceOrderResult.setCount(freedService.getServiceCount() * 100 + "");
                    serviceOrderResult.setUnitType(freedService.getUnitType() + "");
                    // Missing or empty remarks are sent as 无.
                    if (freedService.getRemarks() == null) {
                        serviceOrderResult.setRemarks("无");
                    } else {
                        if (freedService.getRemarks().equals("")) {
                            serviceOrderResult.setRemarks("无");
                        } else {
                            serviceOrderResult.setRemarks(freedService.getRemarks().toString());
                        }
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

        // Store and account ids come from the logged-in account and the site id from mDataSite,
        // which the submit handler has made non-null before calling here.
        String orderData = CreateOrdenJSONUtilsPlus.createOrderJson("1",
                "3",
                APP.accountResult.getData().getStore().getId(),
                APP.accountResult.getData().getId(),
                mDataSite.getId(),
                "",
                "",
                payMoney,
                roomList,
                mapMaterials,
                mapOrderServiceList,
                null);
        // The sign covers data, key and timeStamp, which must be the same values passed to
        // getCompanyFreeOrder.
        Map<String, String> map = new HashMap<>();
        map.put("data", orderData);
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance()
                .create(ApiService.newLogin.class)
                .getCompanyFreeOrder(orderData, APP.key, sign, timeStamp)
                .compose(RxSchedulers.<Object>io_main())
                .subscribe(new RxSubject<Object>() {

                    @Override
                    protected void _onNext(Object data, String key, String errorKey) {

                        // Success clears the site and shows a dialog whose confirm button finishes
                        // the screen.
                        waitDialog.dismiss();
                        mDataSite = null;
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(FreedomBillngAct.this, 2);
                        sweetAlertDialog.setTitleText("保存订单成功");
                        sweetAlertDialog.setContentText("您已成功保存订单，可在“所有订单”中查看订单状态");
                        sweetAlertDialog.setConfirmText("确定").
                                setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        finish();
                                    }
                                });
                        sweetAlertDialog.show();

                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        if (waitDialog != null) {
                            waitDialog.dismiss();
                        }
                    }

                    @Override
                    protected void errorKey() {
                        OffLineNoticeDialog.getInstance(FreedomBillngAct.this.mContext, getSupportFragmentManager());
                    }
                });
    }

    // 统计材料和服务的金额
    private void initBottom1() {
        // Sums price times quantity over every material slot and service in every room, and counts
        // distinct picked material ids. Example: a material at 120.5 with count 2 and a service at
        // 50 with count 3 give 241 + 150 = 391.
        double materialsPrice = 0;
        double servicePrice = 0;
        List<String> idList = new ArrayList<>();
        for (int i = 0; i < roomMap.size(); i++) {  //房间数
            List<Integer> keyList = new ArrayList<>();
            Iterator<Integer> iter = roomMap.keySet().iterator();  //键的迭代器
            while (iter.hasNext()) {
                keyList.add(iter.next());
            }
            int roomType = keyList.get(i);
            for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                for (int rcm = 0; rcm < roomMap.get(roomType).get(rc).get(1).size(); rcm++) {
                    FreedomMaterialsResult freedomResult = (FreedomMaterialsResult) roomMap.get(roomType).get(rc).get(1).get(rcm);
                    materialsPrice += freedomResult.getPrice() * freedomResult.getMaterialsCount();
                    if (freedomResult.isChoiceMaterials()) {
                        // The same material picked in several rooms counts once toward the
                        // distinct total.
                        if (!idList.contains(freedomResult.getMaterialsId())) {
                            idList.add(freedomResult.getMaterialsId());
                        }
                    }
                }
                for (int rcs = 0; rcs < roomMap.get(roomType).get(rc).get(2).size(); rcs++) { //房间下服务
                    FreedomServiceResult freedomResult = (FreedomServiceResult) roomMap.get(roomType).get(rc).get(2).get(rcs);

                    servicePrice += freedomResult.getPrice() * freedomResult.getServiceCount();
                }
            }
        }

        // One or two distinct picked materials show 组合失败 for materials and total, and AllMoney
        // keeps its previous value. Zero, or three or more, show the sums.
        if (idList.size() > 0 && idList.size() < 3) {
            tvOrderPrice.setText("组合失败");
            tvExceutionNum.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(servicePrice)));
            tvMaterialsNum.setText("组合失败");
        } else {
            tvMaterialsNum.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(materialsPrice)));
            tvExceutionNum.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(servicePrice)));
            double allPrice = materialsPrice + servicePrice;
            tvOrderPrice.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(allPrice)));
            // AllMoney gets the same formatted total shown in tvOrderPrice.
            AllMoney = PriceNumberFormatUtils.getPrice(allPrice);
        }
    }

    /**
     * 材料只有一个或二个，或材料和服务都为空时返回 false，否则返回 true
     */
    private boolean isCanSave() {
        // Examples: picked ids {a, b} give false; {a, b, c} give true; no materials with two
        // services give true; nothing at all gives false. The same id in several rooms counts
        // once.
        boolean isCan = false;
        List<String> idList = new ArrayList<>();
        int serviceSize = 0;
        for (int i = 0; i < roomMap.size(); i++) {  //房间数
            List<Integer> keyList = new ArrayList<>();
            Iterator<Integer> iter = roomMap.keySet().iterator();  //键的迭代器
            while (iter.hasNext()) {
                keyList.add(iter.next());
            }
            int roomType = keyList.get(i);
            for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                for (int rcm = 0; rcm < roomMap.get(roomType).get(rc).get(1).size(); rcm++) {
                    FreedomMaterialsResult freedomResult = (FreedomMaterialsResult) roomMap.get(roomType).get(rc).get(1).get(rcm);
                    if (freedomResult.isChoiceMaterials()) {
                        if (!idList.contains(freedomResult.getMaterialsId())) {
                            idList.add(freedomResult.getMaterialsId());
                        }
                    }
                }
                for (int rcs = 0; rcs < roomMap.get(roomType).get(rc).get(2).size(); rcs++) { //房间下服务
                    FreedomServiceResult result = (FreedomServiceResult) roomMap.get(roomType).get(rc).get(2).get(rcs);
                    // Every service counts here, whether or not it has a price.
                    serviceSize++;
                }
            }
        }
        if (idList.size() > 0 && idList.size() < 3) {
            isCan = false;
        } else if (idList.size() == 0 && serviceSize == 0) { //如果材料和服务都为0  无法保存
            isCan = false;
        } else {
            isCan = true;
        }

        Log.e("isCanSave", isCan + "");

        return isCan;
    }


    /**
     * Counts checked items over all rooms and checked rows in drugBeanList, writes both into the
     * delete button labels, enables the buttons to match, and returns both counts. deleteAllChoice
     * and deleteRoom read those labels to tell whether anything is selected.
     */
    private BillingDeleteEntity initBottom2() {
        BillingDeleteEntity entity = new BillingDeleteEntity();
        int count = 0;
        int roomCount = 0;
        for (int i = 0; i < roomMap.size(); i++) {  //房间数
            List<Integer> keyList = new ArrayList<>();
            Iterator<Integer> iter = roomMap.keySet().iterator();  //键的迭代器

            while (iter.hasNext()) {
                keyList.add(iter.next());
            }
            int roomType = keyList.get(i);
            for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                for (int rcm = 0; rcm < roomMap.get(roomType).get(rc).get(1).size(); rcm++) {
                    FreedomMaterialsResult fmr = (FreedomMaterialsResult) roomMap.get(roomType).get(rc).get(1).get(rcm);
                    if (fmr.isCheckType()) {
                        count += 1;
                    }
                }

                for (int rcm = 0; rcm < roomMap.get(roomType).get(rc).get(2).size(); rcm++) {
                    FreedomServiceResult fms = (FreedomServiceResult) roomMap.get(roomType).get(rc).get(2).get(rcm);
                    if (fms.isCheckType()) {
                        count += 1;
                    }
                }
            }
        }

        // A room counts as selected only through its left row's status 2, not through its items'
        // checks.
        for (int rcm = 0; rcm < drugBeanList.size(); rcm++) {
            if (drugBeanList.get(rcm).getSelectStatus() == 2) {
                roomCount += 1;
            }
        }

        entity.setItemNum(count);
        entity.setRoomNum(roomCount);
        // These exact texts, with 0, are what the delete handlers compare against.
        tvDeleteItem.setText("删除项(" + count + ")");
        tvRoomDelete.setText("删除房间(" + roomCount + ")");

        if (count == 0 && roomCount == 0) {
            canClick(false, false);
        } else if (count > 0 && roomCount == 0) {
            canClick(true, false);
        } else if (count == 0 && roomCount > 0) {
            canClick(false, true);
        } else {
            canClick(true, true);
        }
        return entity;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key shows the same exit prompt as the title's back button and is not passed to
        // super. Leaving goes through that prompt's 退出 button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            TipDialogUtils.init(mContext, getSupportFragmentManager())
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
                        }

                        @Override
                        public void btnRight(BaseNiceDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show(false);
            // For every other key the default handling in super applies.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Holds the fixed views of one item_view_freedom_billing card; ButterKnife binds them in the
     * constructor.
     */
    static class ViewHolder {
        @Bind(R.id.imgAdd)
        ImageView imgAdd;
        @Bind(R.id.tvAdd)
        ImageView tvAdd;
        @Bind(R.id.tvRoomName)
        TextView tvRoomName;
        @Bind(R.id.tvCheck)
        TextView tvCheck;
        @Bind(R.id.recycler)
        RecyclerView recycler;
        @Bind(R.id.ViewLine1)
        View ViewLine1;
        @Bind(R.id.recyclerExecution)
        RecyclerView recyclerExecution;

        ViewHolder(View view) {
            // Binding runs against the given card view, so its ids must exist in that card's
            // layout.
            ButterKnife.bind(this, view);
        }
    }


}
