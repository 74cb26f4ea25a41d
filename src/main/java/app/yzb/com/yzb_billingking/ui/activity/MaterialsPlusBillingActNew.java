/*
 * Runs a billing screen for one renovation package. The user picks room types and counts, the
 * server returns each type's package materials and services, and the user then chooses products,
 * adds extra items, sets quantities and submits an order. All state lives in roomMap, keyed by
 * room type value; each room instance is a map with key 1 for materials, 2 for services, 3 for the
 * edit-mode flag and 4 for the select-all flag. The left rows are rebuilt from roomMap after each
 * structural change, and initViewLayout parses a row title back into room type and instance to
 * fill the two right-hand adapters and refresh totals. Child screens report back through
 * onActivityResult by request code, using target indices recorded before they open.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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
import app.yzb.com.yzb_billingking.ui.bean.GetSiteListResult;
import app.yzb.com.yzb_billingking.ui.fragment.HomeFragment;
import app.yzb.com.yzb_billingking.utils.CommentUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.CircleImageView;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gcssloop.widget.RCRelativeLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.U;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.bean.AloneSiteResult;
import app.yzb.com.yzb_billingking.ui.bean.BillingDeleteEntity;
import app.yzb.com.yzb_billingking.ui.bean.CodeMaterialsResult;
import app.yzb.com.yzb_billingking.ui.bean.LocationMaterialsResult;
import app.yzb.com.yzb_billingking.ui.bean.LocialyServiceResult;
import app.yzb.com.yzb_billingking.ui.bean.MaterialListResult;
import app.yzb.com.yzb_billingking.ui.bean.MaterialsOrderResult;
import app.yzb.com.yzb_billingking.ui.bean.RoomMaterialsPlusResultNew;
import app.yzb.com.yzb_billingking.ui.bean.ServiceOrderResult;
import app.yzb.com.yzb_billingking.ui.bean.packageList;
import app.yzb.com.yzb_billingking.ui.bean.serviceList;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CreateOrdenJSONUtilsPlus;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.MaterialsCusPriceEntity;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.PreventClickUtils;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.RandomUUIDUitls;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.materialPlusResult;
import app.yzb.com.yzb_billingking.utils.materialPriceResult;
import app.yzb.com.yzb_billingking.widget.customView.GlideRoundTransform;
import app.yzb.com.yzb_billingking.widget.customView.NoSmoothLineanLayoutManager;
import app.yzb.com.yzb_billingking.widget.recyclerview.ReItemDivider;
import butterknife.OnClick;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class MaterialsPlusBillingActNew extends BaseActivity implements View.OnLayoutChangeListener
{
    @Bind(R.id.noChoiceHint)
    TextView noChoiceHint;
    /**
     * Room type values of the rooms confirmed in the first room dialog, joined with the
     * three-character separator "(,)". The confirm handler in addRoom builds it and strips the
     * trailing separator, and the result is sent as the roomTypes request parameter.
     */
    StringBuffer bufferValues;
    private boolean canSelect;
    @Bind(R.id.layoutChoiceSite)
    AutoLinearLayout layoutChoiceSite;
    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.tvAddRoom)
    TextView tvAddRoom;
    @Bind(R.id.layoutNoChoice)
    AutoRelativeLayout layoutNoChoice;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_left)
    TextView tvTitleLeft;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.layutBottom1)
    AutoLinearLayout layutBottom1;
    @Bind(R.id.layoutSubmitOrder)
    AutoLinearLayout layoutSubmitOrder;
    @Bind(R.id.layutBottom2)
    AutoLinearLayout layutBottom2;
    @Bind(R.id.main_left_rv)
    RecyclerView mLeftRvRecyclerView;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.recyclerExecution)
    RecyclerView recyclerExecution;
    @Bind(R.id.tvRoomDelete)
    TextView tvRoomDelete;
    @Bind(R.id.tvMaterialsNum)
    TextView tvMaterialsNum;
    @Bind(R.id.tvExceutionNum)
    TextView tvExceutionNum;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvArea)
    TextView tvArea;
    @Bind(R.id.tvPlot)
    TextView tvPlot;
    @Bind(R.id.liean_title)
    AutoLinearLayout lieanTitle;
    @Bind(R.id.rc_layout)
    RCRelativeLayout rc_layout;
    @Bind(R.id.layoutFont)
    AutoLinearLayout layoutFont;
    @Bind(R.id.ViewLine1)
    View ViewLine1;
    @Bind(R.id.tv_pad_nomal)
    TextView tv_pad_nomal;
    @Bind(R.id.tv_pad_edit)
    TextView tv_pad_edit;
    @Bind(R.id.tvRoomNum)
    TextView tvRoomNum;
    @Bind(R.id.tvOrderPrice)
    TextView tvOrderPrice;
    @Bind(R.id.tvAddPrice)
    TextView tvAddPrice;
    @Bind(R.id.tvDeleteItem)
    TextView tvDeleteItem;
    @Bind(R.id.tvCheck)
    TextView tvCheck;
    @Bind(R.id.imgCompile)
    ImageView imgCompile;
    @Bind(R.id.tvRoomName)
    TextView tvRoomName;
    @Bind(R.id.tvAdd)
    ImageView tvAdd;
    @Bind(R.id.right_ll)
    AutoLinearLayout right_ll;
    @Bind(R.id.imgHead)
    CircleImageView imgHead;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.imgReduce)
    ImageView imgReduce;
    @Bind(R.id.imgAdd)
    ImageView imgAdd;
    private BaseQuickAdapter<DrugBean> leftAdapter;
    /**
     * Rows of the left room list, one per room instance, in roomMap key order. Each title is a
     * room type label followed by one letter from asciiToString. The row handlers and
     * initViewLayout recover the room type and instance index from that title alone, so titles
     * must keep this exact form. initLeftView replaces this list with a new instance and builds a
     * new adapter on it; every other path clears and refills the same instance.
     */
    private List<DrugBean> drugBeanList;
    private View activityRootView;
    /**
     * Edit-mode value that the title-bar toggle writes into every item's showCheckImg and into
     * each instance's key 3 entry.
     */
    boolean show;
    private ProgressDialog waitDialog;
    private ProgressDialog updataDialog;
    /**
     * Backing lists of the materials and services adapters. initViewLayout empties them and
     * initRecycler refills them from the instance on show. They hold the same item objects as
     * roomMap, not copies.
     */
    private List<Object> dataMaterials,dataServices;
    private ServiceAdapter adapterService;
    private MaterialsAdapter adapterMaterials;
    /**
     * Index of the room instance shown on the right within its room type's list. initViewLayout
     * sets it from the letter of the selected row's title. The adapters, the header select-all
     * icon, the header delete icon and the add dialog all address
     * roomMap.get(roomType).get(finalRc).
     */
    private int finalRc;
    private int screenHeight;
    /**
     * Smallest change in the root view's bottom edge that counts as the soft keyboard opening or
     * closing. initEditLsiten sets it to a third of the screen height, and onLayoutChange compares
     * against it.
     */
    private int keyHeight = 0;
    //记录当前点击的业务item
    private int currentIndex;
    //当前点击item操作的房间，以及房间类型
    private int roomCurrentIndex_choice, roomType_choice,rooomListIndex__choice;
    // 弹出框用到的数据
    private List<ChoiceRoomBean> mListRoomLabel;
    //增加数量dialog上选择的房间数量汇总
    int selectSum = 0;
    /**
     * Package id from the materialsplusId extra. It is sent as the plus parameter of every
     * room-materials request and as the package id inside the submitted order.
     */
    private String materialsplus = "";
    /**
     * Lets showFourTip appear at most once per screen, because showFourTip clears it before
     * showing the tip.
     */
    private boolean isHintFirst = true;
    private List<ExecutionListResult.DataBean> addExecList;
    /**
     * Customer site chosen through ChoiceSiteAct. It is null until a site is picked and again
     * after an order is saved. Its area multiplies the package price in initBottomResult, and
     * sureOrder reads its id, so the submit handler opens the site chooser while it is null.
     */
    private GetSiteListResult.DataBean mDataSite;
    /**
     * From the packageType extra. It decides which add options showAloneRoomAddMaterialsOrServicce
     * offers (2 or 3), and it is sent with the order.
     */
    private int packageType;
    //所有房间的 id
    private String roomTypes = "";
    //记录添加的房间类型  ---> 用于弹出框恢复状态
    private int showDialogRoomType;
    //记录添加的房间 ---> 用于弹出框恢复状态
    private int showDialogRoomIndex;
    /**
     * Set while rebuilding the left rows when any room label equals the bathroom label; together
     * with isHintFirst it triggers showFourTip.
     */
    private boolean isWashRoom;
    /**
     * roomType is the room type value of the instance shown on the right. initViewLayout derives
     * it from the selected row's title, and the row check-box handler sets it for the tapped row.
     * Most handlers read it together with finalRc. startPos is the first option index offered by
     * the add dialog.
     */
    private int roomType, startPos;
    /**
     * Map from room type value to its room instances. LinkedHashMap keeps keys in insertion order,
     * which is the order of the left rows. In each instance map, key 1 holds packageList
     * materials, key 2 holds serviceList services, key 3 holds one Boolean for edit mode and key 4
     * holds one Boolean for select-all; keys 3 and 4 are read with get(0).
     */
    private Map<Integer, List<Map<Integer, List<Object>>>> roomMap = new LinkedHashMap<>();
    /**
     * Room types present in roomMap, in the order used for pricing, submission and bulk material
     * updates. initBottomResult, sureOrder and the request-10 handler walk it by index up to
     * roomMap.size() and then look the type up in roomMap, so it must hold the same types as
     * roomMap. Its order can differ from roomMap's key order, because a new type is inserted here
     * at a computed position while roomMap appends it at the end.
     */
    private List<Integer> listRoomTtype = new ArrayList<>();
    /**
     * Last total computed by initBottomResult, kept as the text of a double. The submit handler
     * passes it to sureOrder as the pay amount.
     */
    private String totalPrice = "0.00";
    public static Activity materialsPlusBillingActNew;
    /**
     * 是否在编辑状态
     */
    private boolean isEdit;
    /**
     * True while not editing, when the title bar shows the edit label; the title-bar toggle flips
     * it. New instances, added items and key 3 entries take their check-box state from it, and
     * rows are built with status 0 while it is true.
     */
    private boolean isCompile = true;
    /**
     * Binding of the quantity field that last gained focus, saved by the focus listener in
     * showNumDilaog. onLayoutChange uses these fields to rebind that field when the keyboard
     * closes with it empty.
     */
    private int roomAccountIndexEd, roomTypeEd, roomListIndexEd;
    private int currentNumEd;
    /**
     * Quantity field whose text changed most recently; delayRun acts on it after the 800 ms pause
     * set in showNumDilaog.
     */
    private EditText edAccountTemp;
    /**
     * Scratch counter shared by the plus and minus handlers of every quantity field. Each handler
     * reparses it from the field's text before changing it, so no value carries over between
     * fields.
     */
    private int count = 1;
    private Handler handler = new Handler();
    /**
     * Posted 800 ms after the last keystroke in a quantity field. Turning the field non-focusable
     * drops its focus, which runs the focus-loss branch in showNumDilaog that clamps the text and
     * writes the count into roomMap; focusability is then restored so the field can be tapped
     * again.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            edAccountTemp.setFocusable(false);
            edAccountTemp.setFocusableInTouchMode(true);
            edAccountTemp.setFocusable(true);
        }
    };
    /**
     * Exclusive end of the add-option range. Starting at the array length, together with startPos
     * 0, means every option is offered when packageType is neither 2 nor 3.
     */
    private int endPos = CommentUtils.plusAddContext.length;
    ImageView imgReduceEd;
    ImageView imgAddEd;
    private EditText edNumEd;
    /**
     * Package unit type from the extra named uintType, a 1-based index into the base unit type
     * list, with 0 meaning none. initBottomResult uses its label to tell a per-set price from a
     * per-area price.
     */
    private int unitType;
    /**
     * Package price text from the price extra. initBottomResult parses it, and null or unparsable
     * text counts as 0.
     */
    private String price;
    /**
     * Item kind of the focused quantity field, 1 for a material and 2 for a service; saved with
     * the other *Ed fields.
     */
    private int typeEd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.materialsplus_billing);
        // Binds the @Bind views. It must run before initEditLsiten, init and initTitle, which all
        // use bound views.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        // This static field exposes the running instance to other classes. It holds the last
        // created instance until it is replaced or destroyed.
        materialsPlusBillingActNew = this;
        // Sets activityRootView and keyHeight; onResume adds the layout listener to that view, so
        // this must run before the first onResume.
        initEditLsiten();
        init();
        initTitle();
        // Opens the first room dialog half a second after start. The wait runs on a background
        // thread, APP.isStartIntent is cleared after the same delay, and addRoom is then posted to
        // the UI thread because it shows a dialog.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(500);
                    APP.isStartIntent = false;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addRoom();
                    }
                });
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only while it still points to this instance, so a newer
        // instance that has already replaced it stays reachable.
        if (materialsPlusBillingActNew == this) {
            materialsPlusBillingActNew = null;
        }
    }



    // 第一次 选择的房间
    private void addRoom() {
        // Resets the choice flag and count on the shared room type list in APP.baseInfo. The
        // dialog keeps its whole state in that list and the add-room button reuses it, so
        // leftovers from a previous selection would otherwise show as chosen.
        for (int i = 0; i < APP.baseInfo.getRoomTypeList().size(); i++) {
            APP.baseInfo.getRoomTypeList().get(i).setChoice(false);
            APP.baseInfo.getRoomTypeList().get(i).setItemCount(0);
        }
        BaseNiceDialog dialog = NiceDialog.init()
                .setLayoutId(R.layout.choice_room_dialog_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        // selectSum counts the rooms picked across all types in this dialog; the
                        // confirm button refuses to continue while it is 0.
                        selectSum = 0;
                        AutoLinearLayout Left_ll = holder.getView(R.id.mode_type_ll);
                        final TextView title_num = holder.getView(R.id.title_num);
                        AutoLinearLayout ll_cancel = holder.getView(R.id.ll_cancel);
                        AutoLinearLayout ll_confirm = holder.getView(R.id.ll_confirm);
                        ImageView imgNoRecord = holder.getView(R.id.imgNoRecord);
                        RecyclerView recycler = holder.getView(R.id.recycler);
                        Left_ll.setVisibility(View.GONE);
                        // Cancelling the first room dialog closes the whole screen, since nothing
                        // can be billed without rooms.
                        ll_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                finish();
                            }
                        });

                        ll_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (selectSum == 0) {
                                    ToastUtils.show("请选择房间");
                                } else {
                                    // Rebuilds mListRoomLabel from the shared type list, keeping
                                    // only chosen types in list order, with their label, count and
                                    // value. The response handler in addRoomDialog reads the room
                                    // count for response entry rd from position rd of this list,
                                    // so the order built here matters.
                                    mListRoomLabel.clear();
                                    bufferValues = new StringBuffer();
                                    for (int i = 0; i < APP.baseInfo.getRoomTypeList().size(); i++) {
                                        if (APP.baseInfo.getRoomTypeList().get(i).isChoice() == true) {
                                            ChoiceRoomBean choiceRoomBean = new ChoiceRoomBean();
                                            bufferValues.append(APP.baseInfo.getRoomTypeList().get(i).getValue() + "(,)");
                                            choiceRoomBean.setRoomLable(APP.baseInfo.getRoomTypeList().get(i).getLabel());
                                            choiceRoomBean.setRoomCounr(APP.baseInfo.getRoomTypeList().get(i).getItemCount());
                                            choiceRoomBean.setRoomType(APP.baseInfo.getRoomTypeList().get(i).getValue());
                                            mListRoomLabel.add(choiceRoomBean);
                                        }
                                    }
                                    if (mListRoomLabel.size() != 0) {
                                        // Removes the trailing three-character separator: for
                                        // chosen values 1 and 3 the buffer holds "1(,)3(,)" and
                                        // becomes "1(,)3".
                                        if (bufferValues.length() != 0) {
                                            bufferValues.delete(bufferValues.length() - 3, bufferValues.length());
                                        }
                                        // Marks the first room selection as done. onActivityResult
                                        // closes the screen while this flag is still true.
                                        HomeFragment.isFirstAddRoom = false;
                                        addRoomDialog(materialsplus, bufferValues.toString(), mListRoomLabel);
                                        dialog.dismiss();

                                    }
                                }
                            }

                        });
                        // Three-column grid over the shared room type list. Each cell edits its
                        // own item in place and calls notifyDataSetChanged to redraw the grid from
                        // that list.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                        recycler.setLayoutManager(gridLayoutManager);
                        final SingleReAdpt<BaseResultInfo.RoomTypeListBean> singleReAdpt = new SingleReAdpt<BaseResultInfo.RoomTypeListBean>(mContext, APP.baseInfo.getRoomTypeList(), R.layout.item_choice_room_dialog) {
                            @Override
                            public void BindAdapterData(BaseReHolder holder,final int position, final BaseResultInfo.RoomTypeListBean item) {
                                AutoLinearLayout layout = holder.getView(R.id.layoutChoiceRoom);
                                ImageView imgReduce = holder.getView(R.id.imgRoomReduce);
                                ImageView imgRoomAdd = holder.getView(R.id.imgRoomAdd);
                                final TextView tvRoomName = holder.getView(R.id.tvRoomName);
                                final TextView tvRoomNum = holder.getView(R.id.tvRooNum);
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
                                // The shown count is capped at 26, the number of letters
                                // asciiToString gives for indices 0 to 25 (A to Z).
                                if (item.getItemCount() > 26) {
                                    tvRoomNum.setText("26");
                                } else {
                                    tvRoomNum.setText(item.getItemCount() + "");
                                }
                                imgReduce.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The count is read back from the cell text, not the
                                        // model, and only a positive count is lowered. Each step
                                        // also lowers selectSum by one; reaching 0 unselects the
                                        // type.
                                        int itmeCount = Integer.parseInt(tvRoomNum.getText().toString().trim());
                                        if (itmeCount != 0 && itmeCount > 0) {
                                            itmeCount--;
                                            APP.baseInfo.getRoomTypeList().get(position).setItemCount(itmeCount);
                                            notifyDataSetChanged();
                                            selectSum--;
                                            title_num.setText("添加房间");
                                        }
                                        if (itmeCount==0){
                                            APP.baseInfo.getRoomTypeList().get(position).setChoice(false);
                                            notifyDataSetChanged();
                                        }
                                    }
                                });
                                imgRoomAdd.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Incrementing selects the type and raises selectSum by
                                        // one; at 26 only a toast is shown, matching the letter
                                        // range of asciiToString.
                                        int itmeCount = Integer.parseInt(tvRoomNum.getText().toString().trim());
                                        if (itmeCount >= 26)
                                            ToastUtils.show("数量最多为26");
                                        else {
                                            itmeCount++;
                                            APP.baseInfo.getRoomTypeList().get(position).setItemCount(itmeCount);
                                            APP.baseInfo.getRoomTypeList().get(position).setChoice(true);
                                            notifyDataSetChanged();
                                            selectSum++;
                                            title_num.setText("添加房间");
                                        }

                                    }
                                });
                                // Tapping the cell toggles the whole type. Deselecting subtracts
                                // its count from selectSum and zeroes it; selecting sets its count
                                // to 1 and adds one. Example: a type at 3 is tapped while
                                // selectSum is 5, leaving selectSum 2 and the type at 0.
                                layout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        for (int i = 0; i < APP.baseInfo.getRoomTypeList().size(); i++)
                                            if (i == position) {
                                                if (APP.baseInfo.getRoomTypeList().get(position).isChoice()) {
                                                    selectSum -= APP.baseInfo.getRoomTypeList().get(position).getItemCount();
                                                    APP.baseInfo.getRoomTypeList().get(position).setChoice(false);
                                                    APP.baseInfo.getRoomTypeList().get(position).setItemCount(0);
                                                } else {
                                                    selectSum++;
                                                    APP.baseInfo.getRoomTypeList().get(position).setItemCount(1);
                                                    APP.baseInfo.getRoomTypeList().get(position).setChoice(true);
                                                }
                                            }
                                        notifyDataSetChanged();
                                    }
                                });
                            }
                        };
                        recycler.setAdapter(singleReAdpt);
                    }
                })
                .setShowBottom(false)
                .show(getSupportFragmentManager());
        // The dialog ignores back presses and outside taps; only its cancel and confirm buttons
        // close it.
        dialog.setCancelable(false);
        dialog.setOutCancel(false);

    }


    /**
     * @param plusId  套卡ID
     * @param roomValues 选择的房间类型
     */

    private void addRoomDialog(String plusId, String roomValues, List<ChoiceRoomBean> mListRoomLabelAdd) {
        // Shows the loader. It is hidden by the adapters when they bind their last row, by
        // initViewLayout for an empty instance, or by the empty-result branch below.
        showLoadingUtil();
        // Builds the map that CreateSignUtils signs. It must carry the same values passed to
        // getRoomMaterialsPlusNew, including the plus value, which comes from the materialsplus
        // field rather than the plusId parameter.
        Map<String, String> map = new HashMap<>();
        map.put("plus", materialsplus);
        map.put("roomTypes", roomValues);
        map.put("pageSize", "1000");
        map.put("mobileFlag", "true");
        map.put("pageNo", "1");
        map.put("key", APP.key);

        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);

        List<ChoiceRoomBean> finalMListRoomLabelAdd = mListRoomLabelAdd;
        RetrofitUtils.getInstance().create(ApiService.newLogin.class).getRoomMaterialsPlusNew(materialsplus, roomValues, 1000, true, 1, APP.key, sign, timeStamp)
                .compose(RxSchedulers.io_main()).subscribe(new RxSubject<RoomMaterialsPlusResultNew>() {
            @Override
            protected void _onNext(RoomMaterialsPlusResultNew data, String key, String errorKey) {

                // On error key 008 only a toast is shown, the loader is hidden and roomMap stays
                // unchanged.
                if (errorKey.equals("008")) {
                    ToastUtils.show("抱歉，未获取到相关内容");
                    hideLoadingUtil();
                } else {
                    // For each room type in the response, builds as many instances as the count
                    // stored at the same position of mListRoomLabelAdd. Every instance gets its
                    // own new packageList and serviceList objects, so checks, counts and chosen
                    // products in one instance do not affect another.
                    for (int rd = 0; rd < data.getData().size(); rd++) {
                        List<Map<Integer, List<Object>>> roomListMaterialsAndServicve = new ArrayList<>();
                        int roomType1 = data.getData().get(rd).getRoomType();
                        for (int rc = 0; rc < finalMListRoomLabelAdd.get(rd).getRoomCounr(); rc++) {
                            List<Object> packageLists = new ArrayList<>();
                            if (data.getData().get(rd).getPackageList() != null) {
                                for (int rp = 0; rp < data.getData().get(rd).getPackageList().size(); rp++) {
                                    RoomMaterialsPlusResultNew.DataBean.PackageListBean roomPackageListBean = data.getData().get(rd).getPackageList().get(rp);
                                    packageList packageListBean = new packageList();
                                    packageListBean.setId(roomPackageListBean.getId());
                                    if (roomPackageListBean.getCategory() != null) {
                                        packageListBean.setCategory(roomPackageListBean.getCategory().getId());
                                    }
                                    packageListBean.setRemarks(roomPackageListBean.getRemarks());
                                    packageListBean.setCostPrice(roomPackageListBean.getCostPrice());
                                    packageListBean.setCount(roomPackageListBean.getCount());
                                    packageListBean.setMaterialsplus(roomPackageListBean.getMaterialsplus());
                                    packageListBean.setName(roomPackageListBean.getName());
                                    packageListBean.setRoomType(roomPackageListBean.getRoomType());
                                    packageListBean.setMaterialsUnit(roomPackageListBean.getUnitType());
                                    if (roomPackageListBean.getCategory() != null) {
                                        packageListBean.setCategoryName(roomPackageListBean.getCategory().getName());
                                    }
                                    packageListBean.setType(roomPackageListBean.getType());


                                    // Package slots start without a product, with a visible check
                                    // box and price 0, so they add nothing to the total until a
                                    // product is chosen.
                                    packageListBean.setExistPackageList(true);
                                    packageListBean.setChoiceMaterials(false);
                                    //是否显示选择框
                                    packageListBean.setShowCheckImg(true);
                                    packageListBean.setPrice(0.00);

                                    //用户新增的材料
                                    packageListBean.setAdd(false);


                                    packageLists.add(packageListBean);

                                }


                            }

                            Map<Integer, List<Object>> mapMaterialsOrService = new HashMap<>();
                            //实际数据
                            mapMaterialsOrService.put(1, packageLists);

                            List<Object> serviceLists = new ArrayList<>();
                            if (data.getData().get(rd).getServiceList() != null) {
                                for (int rs = 0; rs < data.getData().get(rd).getServiceList().size(); rs++) {
                                    serviceList serviceListBean = new serviceList();
                                    RoomMaterialsPlusResultNew.DataBean.ServiceListBean serviceListBeans = data.getData().get(rd).getServiceList().get(rs);

                                    serviceListBean.setExistServiceList(true);
                                    serviceListBean.setUnitType(serviceListBeans.getUnitType());
                                    serviceListBean.setId(serviceListBeans.getId());
                                    serviceListBean.setRemarks(serviceListBeans.getRemarks());
                                    serviceListBean.setMaterialsplus(serviceListBeans.getMaterialsplus());
                                    serviceListBean.setType(serviceListBeans.getType());
                                    serviceListBean.setCategory(serviceListBeans.getType());
                                    serviceListBean.setName(serviceListBeans.getName());
                                    serviceListBean.setUnitType(serviceListBean.getUnitType());
                                    serviceListBean.setIntro(serviceListBeans.getIntro());
                                    serviceListBean.setSort(serviceListBeans.getSort());
                                    serviceListBean.setCusPrice(serviceListBeans.getCusPrice());
                                    serviceListBean.setRoomType(serviceListBeans.getRoomType());
                                    //是否显示选择框
                                    serviceListBean.setShowCheckImg(true);

                                    // A missing or non-numeric category leaves 0, which the
                                    // service adapter shows without a category prefix.
                                    int category = 0;
                                    if (serviceListBeans.getCategory() != null) {
                                        try {
                                            category = Integer.parseInt(serviceListBeans.getCategory());
                                        } catch (Exception e) {
                                        }
                                    }
                                    serviceListBean.setServiceCatagory(category);
                                    serviceLists.add(serviceListBean);
                                }
                            }

                            mapMaterialsOrService.put(2, serviceLists);


                            List<Object> viewImgOrTextList = new ArrayList<>();
                            // Key 3 records the edit mode when the instance is created (true when
                            // not isCompile), and key 4 starts with select-all off.
                            if (!isCompile) {
                                viewImgOrTextList.add(true);
                            } else {
                                viewImgOrTextList.add(false);
                            }
                            List<Object> checkTypeList = new ArrayList<>();
                            checkTypeList.add(false);

                            mapMaterialsOrService.put(3, viewImgOrTextList);
                            mapMaterialsOrService.put(4, checkTypeList);

                            roomListMaterialsAndServicve.add(mapMaterialsOrService);

                        }


                        // Checks whether this room type is already a key. If it is, the new
                        // instances are appended after the existing ones, so their letters
                        // continue: with living rooms A and B already present, one more becomes C.
                        Set<Map.Entry<Integer, List<Map<Integer, List<Object>>>>> roomMapset = roomMap.entrySet();
                        boolean isAdd = false;
                        for (Map.Entry<Integer, List<Map<Integer, List<Object>>>> me : roomMapset) {
                            int keyValue = me.getKey();
                            Log.e("isAdd", keyValue + "  ==" + roomType1);
                            if (roomType1 == keyValue) {
                                isAdd = true;
                                break;
                            } else {
                                isAdd = false;
                            }
                        }
                        //判断有没有添加过相同房间类型
                        if (isAdd) {
                            roomMap.get(roomType1).addAll(roomListMaterialsAndServicve);
                        } else {

                            //如果roomMap中没有该房间类型的添加指定位置
                            int rType = data.getData().get(rd).getRoomType();
                            int index = 0;
                            for (int i = 0; i < listRoomTtype.size(); i++) {

                                if (listRoomTtype.get(i) > rType) {
                                    index = i;
                                }
                            }
                            listRoomTtype.add(index, data.getData().get(rd).getRoomType());
                            roomMap.put(data.getData().get(rd).getRoomType(), roomListMaterialsAndServicve);
                        }

                    }
                    // Rebuilds the left rows in roomMap key order. In edit mode a row whose title
                    // existed before keeps its old check state and new rows start unchecked (1);
                    // outside edit mode check boxes are hidden (0). The old rows are copied first
                    // because drugBeanList is cleared.
                    List<DrugBean> drugBeanListTemp = new ArrayList<>();
                    drugBeanListTemp.addAll(drugBeanList);
                    drugBeanList.clear();
                    isWashRoom = false;

                    for (int i = 0; i < roomMap.size(); i++) {
                        List<Integer> keyList = new ArrayList<>();
                        Iterator<Integer> iter = roomMap.keySet().iterator();
                        while (iter.hasNext()) {
                            keyList.add(iter.next());
                        }
                        int roomType = keyList.get(i);
                        for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                            // Room type values are 1-based positions in the base room type list,
                            // hence roomType - 1 for the label.
                            String roomName = APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel();
                            DrugBean db = new DrugBean();
                            db.setTitle(roomName + asciiToString(rc));
                            if (!isCompile) {
                                if (db.getSelectStatus() == 0) {
                                    //1正常状态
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
                            if (roomName.equals("卫生间")) {
                                isWashRoom = true;
                            }
                            drugBeanList.add(db);
                        }
                    }
                    leftAdapter.notifyDataSetChanged();

                    if (isWashRoom && isHintFirst) {
                        showFourTip();
                    }

                    // Refreshes the right side for the row still selected by currentIndex; the
                    // selection itself is not moved.
                    initViewLayout(currentIndex);
                }
            }

            @Override
            protected void errorKey() {
                // Shows the offline notice when RxSubject reports its error-key case; roomMap is
                // not changed.
                OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());

            }
        });

    }

    private void showFourTip() {
        // Cleared before showing, so the bathroom tip appears only once however many rooms are
        // added later.
        isHintFirst = false;
        TipDialogUtils.init(mContext, getSupportFragmentManager()).setTitle("提示", true).setShowChoiceBtn(false)
                .setShowBottom(true)
                .setContest("'卫生间'如果包含卫浴多件套时，请注意'龙头'、'浴室柜'、'马桶'、'花洒'不要重复选择")
                .setBottomtest("确定").setBottomTextColor(getResources().getColor(R.color.colorWhite)).setBottomListen(new TipDialogUtils.bottomCheckListen() {
            @Override
            public void bottomListen(BaseNiceDialog dialog) {
                dialog.dismiss();
            }
        }).show(false);
    }

    private void initEditLsiten() {
        activityRootView = findViewById(R.id.layoutRootView);
        //软件盘弹起后所占高度阀值
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;

    }

    @Override
    protected void onResume() {
        super.onResume();
        //添加layout大小发生改变监听器
        activityRootView.addOnLayoutChangeListener(this);
    }

    @Override
    public void init() {

        // Reads the launch extras. The confirm handler of the first room dialog clears and refills
        // mListRoomLabel, so the intent must supply a non-null list under that key.
        packageType = getIntent().getIntExtra("packageType", 0);
        unitType = getIntent().getIntExtra("uintType", 0);
        waitDialog = new ProgressDialog(this);
        waitDialog.setMessage("正在创建订单...");
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setCancelable(false);
        updataDialog = new ProgressDialog(this);
        updataDialog.setMessage("正在更新数据...");
        updataDialog.setCanceledOnTouchOutside(false);
        updataDialog.setCancelable(false);
        materialsplus = getIntent().getStringExtra("materialsplusId");
        roomTypes = getIntent().getStringExtra("roomValues");
        price = getIntent().getStringExtra("price");

        mListRoomLabel = (List<ChoiceRoomBean>) getIntent().getSerializableExtra("mListRoomLabel");

        // Both right-hand lists use NoSmoothLineanLayoutManager with a divider; each adapter keeps
        // its own backing list, which initViewLayout and initRecycler refill.
        NoSmoothLineanLayoutManager layoutManagerMaterials = new NoSmoothLineanLayoutManager(mContext);
        layoutManagerMaterials.setOrientation(OrientationHelper.VERTICAL);
        recycler.setLayoutManager(layoutManagerMaterials);
        recycler.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.colorLine), ReItemDivider.Orientation.VERTICAL));
        dataMaterials = new ArrayList<>();
        adapterMaterials = new MaterialsAdapter(dataMaterials, mContext);
        recycler.setAdapter(adapterMaterials);


        NoSmoothLineanLayoutManager layoutManagerService = new NoSmoothLineanLayoutManager(mContext);
        layoutManagerService.setOrientation(OrientationHelper.VERTICAL);
        recyclerExecution.setLayoutManager(layoutManagerService);
        recyclerExecution.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.colorLine), ReItemDivider.Orientation.VERTICAL));
        dataServices = new ArrayList<>();
        adapterService = new ServiceAdapter(dataServices, mContext);
        recyclerExecution.setAdapter(adapterService);

        // The header minus icon deletes the instance on show after confirmation; the quoted room
        // title names it in the prompt.
        imgReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuffer stringBuffer = new StringBuffer("");
                stringBuffer.append("“").append(tvRoomName.getText().toString()).append("”");
                showDeleteRoomDialog(stringBuffer.toString(), roomType, finalRc);
            }
        });

        // The header check box toggles select-all for the instance on show: key 4 holds the
        // current state, clickSelectAll flips it and checks or unchecks the user-added items, and
        // the row's selected count is refreshed.
        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checkType = (boolean) roomMap.get(roomType).get(finalRc).get(4).get(0);
                clickSelectAll(finalRc, checkType);

                drugBeanList.get(currentIndex).setSelectNum(getSelectNum(finalRc, roomType));
                leftAdapter.notifyDataSetChanged();
            }
        });
        // Records which instance the add dialog targets; ExchangeMaterialsListResult and
        // ExchangeServiceListResult insert the returned items there.
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogRoomType = roomType;
                showDialogRoomIndex = finalRc;
                showAloneRoomAddMaterialsOrServicce();
            }
        });

        // roomMap is still empty at this point, so the left list starts empty and initViewLayout
        // resets both delete counters to 0.
        initLeftView();
        initViewLayout(currentIndex);


    }

    @Override
    public void refreshData() {

    }



    @Override
    protected void initTitle() {
        tvTitle.setText(getIntent().getStringExtra("plusName"));
        btnRight.setVisibility(View.GONE);
        btnRight.setImageResource(R.drawable.plus_add_kong);
        // The adapters test whether this label reads the done text to decide if check boxes show,
        // so its text also serves as edit-mode state.
        tvTitleRight.setText("编辑");
        tvTitleRight.getPaint().setFakeBoldText(true);
        tvTitleRight.setTextColor(getResources().getColor(R.color.gallery_red));
        tvTitleRight.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the rooms named by the roomValues extra in one request, pairing response entry i with
     * the count at position i of mListRoomLabel. Unlike the add paths it puts each type's list
     * directly, replacing any list already stored for that type, and appends the type to
     * listRoomTtype in response order. It then rebuilds the left list and its adapter with
     * initLeftView.
     */
    private void getRoomMaterialsPlus() {
        Map<String, String> map = new HashMap<>();
        map.put("plus", materialsplus);
        map.put("roomTypes", roomTypes);
        map.put("pageSize", "" + 1000);
        map.put("mobileFlag", "" + true);
        map.put("pageNo", "" + 1);
        map.put("key", APP.key);
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        String signData = CreateSignUtils.validateParam(map);
        Log.e("signData", signData);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getRoomMaterialsPlusNew(materialsplus, roomTypes, 1000,
                        true, 1, APP.key, signData, timeStamp)
                .compose(RxSchedulers.<RoomMaterialsPlusResultNew>io_main())
                .subscribe(new RxSubject<RoomMaterialsPlusResultNew>() {
                    @Override
                    protected void _onNext(RoomMaterialsPlusResultNew indexResp, String message, String errorKey) {
                        if (errorKey.equals("008")) {
                            ToastUtils.show("抱歉，未获取到相关内容");
                            hideLoadingUtil();
                        } else {
                            for (int i = 0; i < indexResp.getData().size(); i++) {
                                List<Map<Integer, List<Object>>> roomListMaterialsAndServicve = new ArrayList<>();
                                for (int rc = 0; rc < mListRoomLabel.get(i).getRoomCounr(); rc++) {
                                    List<Object> packageLists = new ArrayList<>();
                                    if (indexResp.getData().get(i).getPackageList() != null) {
                                        for (int rp = 0; rp < indexResp.getData().get(i).getPackageList().size(); rp++) {
                                            packageList packageListBean = new packageList();
                                            RoomMaterialsPlusResultNew.DataBean.PackageListBean roomPackageListBean = indexResp.getData().get(i).getPackageList().get(rp);
                                            packageListBean.setId(roomPackageListBean.getId());
                                            if (roomPackageListBean.getCategory() != null) {
                                                packageListBean.setCategory(roomPackageListBean.getCategory().getId());
                                                packageListBean.setCategoryName(roomPackageListBean.getCategory().getName());
                                            }
                                            packageListBean.setRemarks(roomPackageListBean.getRemarks());
                                            packageListBean.setCostPrice(roomPackageListBean.getCostPrice());
                                            packageListBean.setCount(roomPackageListBean.getCount());
                                            packageListBean.setMaterialsplus(roomPackageListBean.getMaterialsplus());
                                            packageListBean.setName(roomPackageListBean.getName());
                                            packageListBean.setRoomType(roomPackageListBean.getRoomType());
                                            packageListBean.setMaterialsUnit(roomPackageListBean.getUnitType());
                                            packageListBean.setType(roomPackageListBean.getType());
                                            // When a category exists, its name is written onto the
                                            // response bean's name and then copied into
                                            // categoryName.
                                            if (roomPackageListBean.getCategory() != null) {
                                                roomPackageListBean.setName(roomPackageListBean.getCategory().getName());
                                                packageListBean.setCategoryName(roomPackageListBean.getName());
                                            }
                                            packageListBean.setExistPackageList(true);
                                            packageListBean.setChoiceMaterials(false);
                                            packageListBean.setPrice(0.0);
                                            packageListBean.setAdd(false);
                                            packageLists.add(packageListBean);
                                        }
                                    }
                                    Map<Integer, List<Object>> mapMaterialsOrService = new HashMap<>();
                                    mapMaterialsOrService.put(1, packageLists);
                                    List<Object> serviceLists = new ArrayList<>();
                                    if (indexResp.getData().get(i).getServiceList() != null) {
                                        for (int rs = 0; rs < indexResp.getData().get(i).getServiceList().size(); rs++) {
                                            serviceList serviceListBean = new serviceList();
                                            RoomMaterialsPlusResultNew.DataBean.ServiceListBean serviceListBeans = indexResp.getData().get(i).getServiceList().get(rs);
                                            serviceListBean.setExistServiceList(true);
                                            serviceListBean.setId(serviceListBeans.getId());
                                            serviceListBean.setRemarks(serviceListBeans.getRemarks());
                                            serviceListBean.setMaterialsplus(serviceListBeans.getMaterialsplus());
                                            serviceListBean.setType(serviceListBeans.getType());
                                            serviceListBean.setName(serviceListBeans.getName());
                                            serviceListBean.setUnitType(serviceListBean.getUnitType());
                                            serviceListBean.setIntro(serviceListBeans.getIntro());
                                            serviceListBean.setSort(serviceListBeans.getSort());
                                            serviceListBean.setCusPrice(serviceListBeans.getCusPrice());
                                            serviceListBean.setRoomType(serviceListBeans.getRoomType());
                                            int category = 0;
                                            if (serviceListBeans.getCategory() != null) {
                                                try {
                                                    category = Integer.parseInt(serviceListBeans.getCategory());
                                                } catch (Exception e) {
                                                }
                                            }
                                            serviceListBean.setServiceCatagory(category);
                                            serviceLists.add(serviceListBean);
                                        }
                                    }
                                    mapMaterialsOrService.put(2, serviceLists);
                                    List<Object> viewImgOrTextList = new ArrayList<>();
                                    if (!isCompile) {
                                        viewImgOrTextList.add(true);
                                    } else {
                                        viewImgOrTextList.add(false);
                                    }
                                    List<Object> checkTypeList = new ArrayList<>();
                                    checkTypeList.add(false);
                                    mapMaterialsOrService.put(3, viewImgOrTextList);
                                    mapMaterialsOrService.put(4, checkTypeList);
                                    roomListMaterialsAndServicve.add(mapMaterialsOrService);
                                }
                                roomMap.put(indexResp.getData().get(i).getRoomType(), roomListMaterialsAndServicve);
                                listRoomTtype.add(indexResp.getData().get(i).getRoomType());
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

    private int getSelectNum(int rc, int roomType) { // 拿去每个房间选中了多少材料和服务
        int roomSelected = 0; // 每个房间选择的总数量
        // Returns 0 when the type is missing or rc is past its last instance. Otherwise counts
        // checked materials plus checked services: 2 checked materials and 1 checked service give
        // 3, shown after the row title in edit mode.
        if (roomMap != null && roomMap.get(roomType) != null && rc < roomMap.get(roomType).size()) {
            if (roomMap.get(roomType).get(rc) != null && roomMap.get(roomType).get(rc).size() >= 2) {
                int materialsSize = 0;
                int serViceSize = 0;
                for (int rcm = 0; rcm < roomMap.get(roomType).get(rc).get(1).size(); rcm++) { // 材料
                    packageList fmr = (packageList) roomMap.get(roomType).get(rc).get(1).get(rcm);
                    if (fmr.isCheckType()) {
                        materialsSize++;
                    }
                }
                for (int rcm = 0; rcm < roomMap.get(roomType).get(rc).get(2).size(); rcm++) { // 服务
                    serviceList fms = (serviceList) roomMap.get(roomType).get(rc).get(2).get(rcm);
                    if (fms.isCheckType()) {
                        serViceSize++;
                    }
                }
                roomSelected = materialsSize + serViceSize;
            }
        }
        return roomSelected;
    }

    private void initLeftView() {
        // Rebuilds the left rows and a new adapter from roomMap, one row per instance in key
        // order. Outside edit mode each row gets status 0 (check box hidden); in edit mode rows
        // start at 1 (unchecked). The adapter's handlers find the room type and instance only from
        // the row title, so titles must stay a label plus one letter.
        rc_layout.setClipBackground(true);
        rc_layout.setBottomLeftRadius(30);
        rc_layout.setTopRightRadius(30);
        mLeftRvRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        drugBeanList = new ArrayList<>();
        drugBeanList.clear();
        for (int i = 0; i < roomMap.size(); i++) {
            // keyList is rebuilt on each pass; index i picks the i-th key in insertion order.
            List<Integer> keyList = new ArrayList<Integer>();
            Iterator iter = roomMap.keySet().iterator();
            while (iter.hasNext()) {
                int key = (int) iter.next();
                keyList.add(key);
            }
            int roomType = keyList.get(i);
            for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                String roomName = APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel(); // 房间坐标的名称。如客厅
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
        leftAdapter = new BaseQuickAdapter<DrugBean>(R.layout.item_main_left, drugBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, DrugBean bean) {
                ImageView select_room = (ImageView) helper.getView(R.id.select_room);
                TextView item_main_left_type = (TextView) helper.getView(R.id.item_main_left_type);
                select_room.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The last character of the title is the instance letter: 'C' gives rc 2.
                        String asciiToString = drugBeanList.get(helper.getAdapterPosition()).getTitle();
                        asciiToString = asciiToString.substring(asciiToString.length() - 1);
                        char[] strChar = asciiToString.toCharArray();
                        int rc = strChar[0] - 65; // 减去A开始
                        // The room type of the tapped row is found by matching its title without
                        // the letter against the base labels; position i gives type i + 1.
                        // roomType is set before clickSelectAll because that method reads it.
                        int clickedType = roomType;
                        String clickedLabel = drugBeanList.get(helper.getAdapterPosition()).getTitle();
                        clickedLabel = clickedLabel.substring(0, clickedLabel.length() - 1);
                        for (int i = 0; i < APP.baseInfo.getRoomTypeList().size(); i++) {
                            if (clickedLabel.equals(APP.baseInfo.getRoomTypeList().get(i).getLabel())) {
                                clickedType = i + 1;
                                break;
                            }
                        }
                        roomType = clickedType;
                        // 点击了 后边的 框框
                        if (drugBeanList.get(helper.getAdapterPosition()).getSelectStatus() == 1) { // 点击选中
                            drugBeanList.get(helper.getAdapterPosition()).setSelectStatus(2);
                            clickSelectAll(rc, false);
                        } else if (drugBeanList.get(helper.getAdapterPosition()).getSelectStatus() == 2) { // 点击不选中
                            drugBeanList.get(helper.getAdapterPosition()).setSelectStatus(1);
                            clickSelectAll(rc, true);
                        }
                        // Uses the room type of the clicked row for both the selection and the
                        // recount.
                        drugBeanList.get(helper.getAdapterPosition()).setSelectNum(getSelectNum(rc, clickedType));
                        leftAdapter.notifyDataSetChanged();
                    }
                });
                item_main_left_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ignores taps while the loader shows, so a second tap cannot start
                        // another delayed refresh. The highlight moves at once and the right side
                        // reloads 300 ms later on the UI thread.
                        if (!isShowLoadingUtil()) {
                            showLoadingUtil();
                            currentIndex = helper.getAdapterPosition();
                            leftAdapter.notifyDataSetChanged();
                            //点之后，需要延迟几百毫秒刷新列表
                            new Thread() {
                                public void run() {
                                    super.run();
                                    try {
                                        this.sleep(300);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            initViewLayout(currentIndex);
                                        }
                                    });
                                }

                            }.start();
                        }
                    }
                });

                ImageView item_main_left_bg = (ImageView) helper.getView(R.id.item_main_left_bg);
                // Rows are recycled, so both branches set the background, text color and marker:
                // the selected row gets the gray background and accent color, the others white and
                // dark text.
                if (currentIndex == helper.getAdapterPosition()) {
                    item_main_left_bg.setVisibility(View.VISIBLE);
                    helper.convertView.setBackgroundColor(mContext.getResources().getColor(R.color.left_gray));
                    helper.setTextColor(R.id.item_main_left_type, Color.parseColor("#F75122"));
                } else {
                    helper.convertView.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                    helper.setTextColor(R.id.item_main_left_type, Color.parseColor("#333333"));
                    item_main_left_bg.setVisibility(View.INVISIBLE);
                }
                // The selected count is shown after the title only in edit mode.
                if (isEdit) {
                    helper.setText(R.id.item_main_left_type, bean.getTitle() + "(" + bean.getSelectNum() + ")");
                } else {
                    helper.setText(R.id.item_main_left_type, bean.getTitle());
                }
                // Status 0 hides the check box, 1 shows it unchecked and 2 shows it checked.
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
     * 是否可以点
     */
    private void canClick(boolean isCanDeleteItem, boolean isCanDeleteRoom) {
        // A disabled button is also made unclickable and grayed, so each delete action can only
        // start when its count is above 0.
        if (isCanDeleteItem) {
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

        if(isCanDeleteRoom){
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

    private void clickSelectAll(final int finalRc, boolean isShow) {
        // isShow is the current select-all state: true turns key 4 off and unchecks, false turns
        // it on and checks. Only items with isAdd take the new state; package items are set
        // unchecked. It works on the roomType field, so callers must set that to the target type
        // first. It ends with initViewLayout, which resets roomType from the selected row.
        boolean show;
        if (isShow) {
            roomMap.get(roomType).get(finalRc).get(4).clear();
            roomMap.get(roomType).get(finalRc).get(4).add(0, false);
            show = false;
        } else {
            roomMap.get(roomType).get(finalRc).get(4).clear();
            roomMap.get(roomType).get(finalRc).get(4).add(0, true);
            show = true;
        }
        for (int rcm = 0; rcm < roomMap.get(roomType).get(finalRc).get(1).size(); rcm++) {
            packageList freederMat = (packageList) roomMap.get(roomType).get(finalRc).get(1).get(rcm);
            if (freederMat.isAdd()) {
                freederMat.setCheckType(show);
            } else {
                freederMat.setCheckType(false);
            }
        }
        for (int rcs = 0; rcs < roomMap.get(roomType).get(finalRc).get(2).size(); rcs++) {
            serviceList freederSer = (serviceList) roomMap.get(roomType).get(finalRc).get(2).get(rcs);
            if (freederSer.isAdd()) {
                freederSer.setCheckType(show);
            } else {
                freederSer.setCheckType(false);
            }
        }
        initViewLayout(currentIndex);
    }

    private void initViewLayout(int pos) {
        // Both right lists are emptied first, so a stale instance never stays on screen, even when
        // pos is out of range.
        dataMaterials.clear();
        adapterMaterials.setmData(dataMaterials);
        adapterMaterials.notifyDataSetChanged();

        dataServices.clear();
        adapterService.setmData(dataServices);
        adapterService.notifyDataSetChanged();
        // With no rows, both delete labels read 0 and are disabled; deleteRoom and deleteAllChoice
        // compare against these exact label texts.
        if (drugBeanList.size() == 0) {
            tvDeleteItem.setText("删除项(0)");
            tvRoomDelete.setText("删除房间(0)");
            canClick(false, false);
        }
        if (drugBeanList.size() > pos) {
            right_ll.setVisibility(View.VISIBLE);


            /**得到当前roomType*/
            roomType = 0;
            String title = drugBeanList.get(pos).getTitle();
            String label = title.substring(0, title.length() - 1);

            for (int i = 0; i < APP.baseInfo.getRoomTypeList().size(); i++) {
                if (label.equals(APP.baseInfo.getRoomTypeList().get(i).getLabel())) {
                    roomType = i + 1;
                    break;
                }
            }
            // A title whose label matches no base room type leaves roomType at 0 and the right
            // side empty.
            if (roomType != 0) {
                /**房间数据*/
                List<Map<Integer, List<View>>> listRoom = new ArrayList<>();
                Map<Integer, List<View>> mapViewType = new HashMap<>();
                List<View> viewTitle = new ArrayList<>();
                List<View> viewReduce = new ArrayList<>();
                List<View> viewAdd = new ArrayList<>();
                String roomName = APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel();
                String asciiToString = title.substring(roomName.length());
                int rc = (int) asciiToString.toCharArray()[0] - (int) 'A';
                finalRc = rc;
                tvRoomName.setText(roomName + asciiToString(finalRc));
                tvRoomName.setText(roomName + asciiToString(rc));
                // Both adapters hide the loader only when binding their last row, so an instance
                // with no materials and no services hides it here.
                if (roomMap.get(roomType).get(rc).get(1).size() == 0 && roomMap.get(roomType).get(rc).get(2).size() == 0) {
                    noChoiceHint.setVisibility(View.VISIBLE);
                    hideLoadingUtil();
                } else {
                    noChoiceHint.setVisibility(View.GONE);
                }
                // With no room types left, only the totals and counters are refreshed before
                // returning.
                if (listRoomTtype.size() == 0) {
                    canClick(false, false);
                    initBottomResult();
                    initBottom2();
                    hideLoadingUtil();
                    return;
                }


                // initBottom2 counts checked items and checked rooms across all instances and
                // already sets the buttons; the branches below apply the same rule to its result.
                BillingDeleteEntity entity = initBottom2();
                if (entity.getItemNum() == 0 && entity.getRoomNum() == 0) {
                    canClick(false, false);
                } else if (entity.getItemNum() == 0 && entity.getRoomNum() > 0) {
                    canClick(false, true);
                } else if (entity.getItemNum() > 0 && entity.getRoomNum() == 0) {
                    canClick(true, false);
                } else canClick(true, true);


                // Key 3 decides whether the header check box and its label show, which happens in
                // edit mode; key 4 decides whether that box is drawn checked.
                boolean isAddOrCheck = (boolean) roomMap.get(roomType).get(rc).get(3).get(0);
                boolean checkType = (boolean) roomMap.get(roomType).get(rc).get(4).get(0);
                if (isAddOrCheck) {
                    imgAdd.setVisibility(View.VISIBLE);
                    tvCheck.setVisibility(View.VISIBLE);
                    if (checkType) {
                        imgAdd.setImageResource(R.drawable.checked);
                    } else {
                        imgAdd.setImageResource(R.drawable.unchecked);
                    }
                } else {
                    imgAdd.setVisibility(View.GONE);
                    tvCheck.setVisibility(View.GONE);
                }
                viewTitle.add(tvRoomName);
                viewReduce.add(imgReduce);
                viewAdd.add(imgAdd);
                mapViewType.put(1, viewTitle);
                mapViewType.put(2, viewReduce);
                mapViewType.put(3, viewAdd);
                // Loads the instance's lists into the adapters, then recomputes totals and delete
                // counters.
                initRecycler(rc);
                initBottomResult();
                initBottom2();

            }
        } else {
            right_ll.setVisibility(View.GONE);
            hideLoadingUtil();
        }
    }

    /**
     * 当前rc -- index 房间index
     * <p/>
     * 初始化两个列表数据
     */
    private void initRecycler(int rc) {

        dataMaterials.clear();
        // Copies the instance's entries into the adapters' backing lists. The entries are the same
        // objects as in roomMap, so edits made through the adapters change roomMap directly.
        dataMaterials.addAll(roomMap.get(roomType).get(rc).get(1));
        adapterMaterials.setmData(dataMaterials);
        adapterMaterials.notifyDataSetChanged();
        dataServices.clear();
        dataServices.addAll(roomMap.get(roomType).get(rc).get(2));
        adapterService.setmData(dataServices);
        adapterService.notifyDataSetChanged();
    }

    /**
     * 刷新底部价格
     * <p/>
     * 遍历查询所有的价格
     */
    private void initBottomResult() {
        // Sums every instance of every room type: each material adds price times materialsCount
        // and each service adds cusPrice times serviceCount.
        double AllMatreiaslsPrice = 0;
        double AllServicePrice = 0;
        double AllPrice = 0;
        for (int i = 0; i < roomMap.size(); i++) {
            // Walks listRoomTtype by index up to roomMap.size(), so both must hold the same set of
            // types.
            int roomType = listRoomTtype.get(i);
            for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                Map<Integer, List<Object>> mapMatAndSer = roomMap.get(roomType).get(rc);
                List<Object> listMaterials = mapMatAndSer.get(1);
                for (int lm = 0; lm < listMaterials.size(); lm++) {
                    packageList packagetListBean = (packageList) listMaterials.get(lm);
                    // A priced material with count 0 is given count 1 here and counted once;
                    // zero-priced slots stay at 0. Example: price 150 with count 0 becomes count 1
                    // and adds 150.
                    if (packagetListBean.getPrice() != 0 && packagetListBean.getMaterialsCount() == 0) {
                        packagetListBean.setMaterialsCount(1);
                    }
                    AllMatreiaslsPrice += packagetListBean.getPrice() * packagetListBean.getMaterialsCount();
                }
                List<Object> listService = mapMatAndSer.get(2);
                for (int lm = 0; lm < listService.size(); lm++) {
                    serviceList serviceListBean = (serviceList) listService.get(lm);
                    AllServicePrice += serviceListBean.getCusPrice() * serviceListBean.getServiceCount();
                }
            }
        }
        double rdeuceAndAdd = AllMatreiaslsPrice + AllServicePrice;
        String unitTypeStr = "";
        if (unitType == 0) {
            unitTypeStr = "";
        } else if (unitType < APP.baseInfo.getUnitTypeList().size() || unitType == APP.baseInfo.getUnitTypeList().size()) {
            unitTypeStr = APP.baseInfo.getUnitTypeList().get(unitType - 1).getLabel();
        }

        double pricePlus = 0;
        try {
            if (price != null)
                pricePlus = Double.parseDouble(price);
        } catch (Exception e) {
        }

        // A per-set package adds its price once. Otherwise the price is per unit of site area:
        // area 100, price 200 and extras 50 give 20050. Without a site the total is 0, extras
        // included, because the whole sum sits in the else branch of the conditional.
        if (unitTypeStr.equals("套")) {
            AllPrice = pricePlus + rdeuceAndAdd;
        } else {
            AllPrice = mDataSite == null ? 0 :mDataSite.getSpace() * pricePlus + rdeuceAndAdd;
        }


        // Positive amounts get a plus sign after the currency sign; zero and negative amounts are
        // shown as formatted.
        if (AllPrice > 0) {
            tvOrderPrice.setText("¥+" + PriceNumberFormatUtils.getPrice(AllPrice));
        } else {
            tvOrderPrice.setText("¥" + PriceNumberFormatUtils.getPrice(AllPrice));
        }
        // totalPrice keeps the plain double text, e.g. 20050.0, which sureOrder sends as the pay
        // amount.
        totalPrice = AllPrice + "";
        if (AllMatreiaslsPrice > 0) {
            tvMaterialsNum.setText("¥+" + PriceNumberFormatUtils.getPrice(AllMatreiaslsPrice));
        } else {
            tvMaterialsNum.setText("¥" + PriceNumberFormatUtils.getPrice(AllMatreiaslsPrice));
        }
        if (AllServicePrice > 0) {
            tvExceutionNum.setText("¥+" + PriceNumberFormatUtils.getPrice(AllServicePrice));
        } else {
            tvExceutionNum.setText("¥" + PriceNumberFormatUtils.getPrice(AllServicePrice));
        }
        if (rdeuceAndAdd > 0) {
            tvAddPrice.setText("¥+" + PriceNumberFormatUtils.getPrice(rdeuceAndAdd));
        } else {
            tvAddPrice.setText("¥" + PriceNumberFormatUtils.getPrice(rdeuceAndAdd));
        }

    }



    /**
     * 当前的index--所在list的index 以及对应的id
     */
    private void packageChoiceMaterials(String materialsId, int roomType, int roomCurrentIndex,
                                        int rooomListIndex, boolean isAdd, String packageId,
                                        int currentPositin, int toType,String categoryName) {
        //记录当前需要刷新的index 为选中哪一个参数
        this.roomType_choice = roomType;
        // Records the target item; the request-10 result handlers, addCodeMaterials and
        // addCodeMaterialsOfCustom read these three indices. User-added packages open the shop
        // filtered by category; package slots open the package material chooser. Both return with
        // request code 10.
        this.roomCurrentIndex_choice = roomCurrentIndex;
        this.rooomListIndex__choice =rooomListIndex;
        if (isAdd) {//添加其余包材
            /**当前点击的item*/
            packageList packageListBean = (packageList) roomMap.get(roomType).get(roomCurrentIndex).get(1).get(rooomListIndex);
            String category = packageListBean.getCategory();
            // The category name is stored in APP.scarnCategry before either screen opens.
            APP.scarnCategry = packageListBean.getCategoryName();
            BaseUtils.with(mContext).put("category", category)
                    .put("fromType", 0).put("position",currentPositin)
                    .into(ChoiceMaterialsShopPlusAct.class,10);
        } else {//直接跳转
            APP.scarnCategry = categoryName;
            BaseUtils.with(mContext).put("type", 0).put("materialsId", materialsId)
                    .put("plusId", packageId).put("position",currentPositin).put("toType",toType)
                    .into(ChoiceMaterialsPlusAct.class,10);
        }
    }

    /**
     * 数据为 整个list下的值
     * <p/>
     * 其中rooomListIndex 为删除的 item 下进行删除
     */
    private void deleteRoomItemMaterialsResult(int roomType, int roomCurrentIndex, int rooomListIndex) {
        ToastUtils.show("删除成功");
        //记录当前需要刷新的index 为选中哪一个参数
        this.roomType_choice = roomType;
        this.roomCurrentIndex_choice = roomCurrentIndex;
        this.rooomListIndex__choice = rooomListIndex;
        // Removes by index within the instance's materials. The index is the adapter position,
        // which equals the list index because initRecycler copies the list in order.
        Map<Integer, List<Object>> mapListMaAndSer = roomMap.get(roomType).get(roomCurrentIndex);
        List<Object> mlistMat = mapListMaAndSer.get(1);
        mlistMat.remove(rooomListIndex);
        initViewLayout(currentIndex);
    }

    private void deleteRoomItemServiceResult(int roomType, int roomCurrentIndex, int rooomListIndex) {
        ToastUtils.show("删除成功");
        //记录当前需要刷新的index 为选中哪一个参数
        this.roomType_choice = roomType;
        this.roomCurrentIndex_choice = roomCurrentIndex;
        this.rooomListIndex__choice = rooomListIndex;
        // Same as for materials, on the services list (key 2) of the instance.
        Map<Integer, List<Object>> mapListMaAndSer = roomMap.get(roomType).get(roomCurrentIndex);
        List<Object> mlistMat = mapListMaAndSer.get(2);
        mlistMat.remove(rooomListIndex);
        initViewLayout(currentIndex);
    }


    private void showDeleteRoomDialog(String text, int roomType, int roomIndex) {
        TipDialogUtils.init(this, getSupportFragmentManager()).setTitle("删除提示", true)
                .setLeftContest("取消").setRightContest("确定")
                .setContest("是否删除组" + text + "（当前组中所有的项也会被删除）？")
                .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                    @Override
                    public void btnLeft(BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void btnRight(BaseNiceDialog dialog) {
                        Log.e("roomIndex", roomType + "" + "  " + roomIndex);
                        // Removing the only instance drops the type from roomMap and
                        // listRoomTtype. Otherwise only that instance goes, and later ones move up
                        // a letter when the rows are rebuilt: deleting B out of A, B, C turns old
                        // C into B.
                        if (roomMap.get(roomType).size() == 1) {//移除此房间
                            roomMap.remove(roomType);
                            for (int rt = 0; rt < listRoomTtype.size(); rt++) {

                                if (listRoomTtype.get(rt) == roomType) {
                                    listRoomTtype.remove(rt);
                                }
                            }
                            Log.e("roomIndex", "1111");
                        } else {
                            Log.e("roomIndex", "222");
                            roomMap.get(roomType).remove(roomIndex);
                        }
                        ToastUtils.show("成功删除");
                        // The left list is rebuilt from roomMap, as after any other change of rooms.
                        currentIndex = 0;
                        initLeftView();
                        initViewLayout(currentIndex);
                        dialog.dismiss();
                    }
                }).show(false);
    }

    /**
     * Maps an instance index to its letter: 0 gives 'A', 2 gives 'C'. Row titles use it, and
     * readers parse it back with the letter minus 'A'.
     */
    public char asciiToString(int value) {
        return (char) (65 + value);
    }


    @OnClick({R.id.btn_left_back, R.id.tv_title_right, R.id.btn_right, R.id.layoutSubmitOrder, R.id.layoutChoiceSite, R.id.imgCompile, R.id.tvDeleteItem, R.id.tvRoomDelete, R.id.tvAddRoom,R.id.layoutNoChoice})
    public void onViewClicked(View view) {
        // Handles the toolbar and bottom-bar clicks bound by @OnClick.
        switch (view.getId()) {
            case R.id.btn_left_back:
                // Back asks for confirmation before leaving; the left button exits and the right
                // one only closes the dialog.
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
                            public void btnLeft(BaseNiceDialog baseNiceDialog) {
                                baseNiceDialog.dismiss();
                                MaterialsPlusBillingActNew.this.finish();
                            }

                            @Override
                            public void btnRight(BaseNiceDialog baseNiceDialog) {
                                baseNiceDialog.dismiss();
                            }
                        })
                        .show(false);
                break;
            case R.id.tv_title_right:
                show = false;
                // Toggles edit mode. Entering it swaps to the delete bar and shows selected counts
                // in the left list; leaving it restores the price bar and recomputes the totals.
                if (isCompile) {
                    tvTitleRight.setText("完成");
                    isCompile = false;
                    show = true;
                    tv_pad_nomal.setVisibility(View.GONE);
                    tv_pad_edit.setVisibility(View.VISIBLE);
                    layutBottom1.setVisibility(View.GONE);
                    layutBottom2.setVisibility(View.VISIBLE);
                    isEdit = true;
                    leftAdapter.notifyDataSetChanged();
                } else {
                    tvTitleRight.setText("编辑");
                    isCompile = true;
                    show = false;
                    tv_pad_nomal.setVisibility(View.VISIBLE);
                    tv_pad_edit.setVisibility(View.GONE);
                    layutBottom1.setVisibility(View.VISIBLE);
                    layutBottom2.setVisibility(View.GONE);
                    isEdit = false;
                    leftAdapter.notifyDataSetChanged();
                    initBottomResult();
                }
                showLoadingUtil();
                // After 300 ms, on the UI thread, the left rows are rebuilt, every item is
                // unchecked and given the new check-box visibility, key 3 takes the new mode and
                // key 4 is turned off, then the right side reloads.
                new Thread() {
                    public void run() {
                        super.run();
                        try {
                            sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                drugBeanList.clear();
                                for (int i = 0; i < roomMap.size(); i++) {
                                    List<Integer> keyList = new ArrayList<>();
                                    Iterator<Integer> iter = roomMap.keySet().iterator();
                                    while (iter.hasNext()) {
                                        keyList.add(iter.next());
                                    }
                                    int room = (int) keyList.get(i);
                                    for (int rc = 0; rc < roomMap.get(room).size(); rc++) {
                                        // (room + 1) - 2 equals room - 1, the same 1-based label
                                        // lookup used elsewhere.
                                        String roomName = APP.baseInfo.getRoomTypeList().get((room + 1) - 2).getLabel();
                                        DrugBean db = new DrugBean();
                                        db.setTitle(roomName + asciiToString(rc));
                                        if (!isCompile) {
                                            db.setSelectStatus(1);
                                        } else {
                                            db.setSelectStatus(0);
                                        }
                                        db.setSelectNum(getSelectNum(rc, room));
                                        drugBeanList.add(db);
                                        leftAdapter.notifyDataSetChanged();
                                        //遍历出耗材对应的是否选中状态
                                        for (int rcm = 0; rcm < roomMap.get(room).get(rc).get(1).size(); rcm++) {
                                            packageList freedomMaterial = (packageList) roomMap.get(room).get(rc).get(1).get(rcm);
                                            freedomMaterial.setShowCheckImg(show);
                                            freedomMaterial.setCheckType(false);
                                        }

                                        // Key 3 holds one element, so this loop runs once and
                                        // replaces it with the new mode.
                                        for (int rct = 0; rct < roomMap.get(room).get(rc).get(3).size(); rct++) {
                                            roomMap.get(room).get(rc).get(3).remove(0);
                                            roomMap.get(room).get(rc).get(3).add(0, show);
                                        }

                                        //遍历出服务对应的是否选中状态
                                        for (int rcs = 0; rcs < roomMap.get(room).get(rc).get(2).size(); rcs++) {
                                            serviceList freedomService = (serviceList) roomMap.get(room).get(rc).get(2).get(rcs);
                                            freedomService.setShowCheckImg(show);
                                            freedomService.setCheckType(false);
                                        }

                                        roomMap.get(room).get(rc).get(4).clear();
                                        roomMap.get(room).get(rc).get(4).add(0, false);

                                    }
                                }


                                //加载右边布局
                                initViewLayout(currentIndex);
                            }
                        });
                    }
                }.start();
                break;
            case R.id.layoutSubmitOrder:
                // Proceeds only when PreventClickUtils.isFastClick(1500) returns true. Without
                // rooms it stops with a toast; without a site it opens the site chooser (request
                // 1) instead of submitting.
                if (PreventClickUtils.isFastClick(1500)) {
                    if (roomMap.size() == 0) {
                        ToastUtils.show("请添加房间");
                        return;
                    }
                    if (null == mDataSite) {
                        BaseUtils.with(mContext).put("fromWhere", 3).into(ChoiceSiteAct.class, 1);
                        return;
                    }
                    sureOrder(totalPrice);
                }
                break;
            case R.id.layoutNoChoice:
            // These areas open the site chooser with the current site; its result comes back as
            // request 1.
            case R.id.layoutChoiceSite:
            case R.id.imgCompile:
                BaseUtils.with(mContext).put("fromWhere", 3).put("mDataSite", mDataSite).into(ChoiceSiteAct.class, 1);
                break;
            case R.id.tvDeleteItem:
                deleteAllChoice();
                break;
            case R.id.tvRoomDelete:
                deleteRoom();
                break;
            case R.id.tvAddRoom:
                // Clears the shared room type choices before opening AddChoiceRoomDialogAct, whose
                // result returns with request 12.
                for (int i = 0; i < APP.baseInfo.getRoomTypeList().size(); i++) {
                    APP.baseInfo.getRoomTypeList().get(i).setChoice(false);
                    APP.baseInfo.getRoomTypeList().get(i).setItemCount(0);
                }
                BaseUtils.with(mContext).put("id", materialsplus).into(AddChoiceRoomDialogAct.class, 12);
                break;
        }
    }

    //删除房间
    private void deleteRoom() {
        // The label text written by initBottom2 is the source of the selected-room count here.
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
                        public void btnLeft(BaseNiceDialog baseNiceDialog) {
                            baseNiceDialog.dismiss();
                        }

                        @Override
                        public void btnRight(BaseNiceDialog baseNiceDialog) {
                            // Removes the instance of each checked row. Titles keep their original
                            // letters while instances shift down, so temp counts removals in this
                            // type and rc + temp maps an index back to its letter. With A and B
                            // checked among A, B, C: A is removed at index 0; index 0 then holds
                            // old B, rc + temp = 1 gives 'B', so it is removed too, leaving old C.
                            for (int i = 0; i < roomMap.size(); i++) {
                                List<Integer> keyList = new ArrayList<>();
                                Iterator<Integer> iter = roomMap.keySet().iterator();
                                while (iter.hasNext()) {
                                    keyList.add(iter.next());
                                }
                                int room = (int) keyList.get(i);
                                int temp = 0;
                                for (int rc = 0; roomMap.get(room) != null && rc < roomMap.get(room).size(); rc++) {
                                    String roomName = APP.baseInfo.getRoomTypeList().get((room + 1) - 2).getLabel() + asciiToString(rc + temp);
                                    for (int r = 0; r < drugBeanList.size(); r++) {
                                        if (drugBeanList.get(r).getSelectStatus() == 2 && drugBeanList.get(r).getTitle().equals(roomName)) {
                                            roomMap.get(room).remove(rc);
                                            drugBeanList.remove(r);
                                            rc--;
                                            temp++;
                                            r--;
                                            // An emptied type leaves roomMap and listRoomTtype;
                                            // i-- keeps the next key from being skipped, since
                                            // keyList is rebuilt from the smaller map on the next
                                            // pass.
                                            if (roomMap.get(room).size() == 0) {
                                                roomMap.remove(room);
                                                // listRoomTtype is removed by value, since its
                                                // order can differ from roomMap's key order.
                                                listRoomTtype.remove(Integer.valueOf(room));
                                                i--;
                                            }
                                        }
                                    }
                                }
                            }
                            // Rows are rebuilt from the new roomMap, so letters are reassigned
                            // from A, and the selection moves to the first row.
                            drugBeanList.clear();
                            for (int i = 0; i < roomMap.size(); i++) {
                                List<Integer> keyList = new ArrayList<>();
                                Iterator<Integer> iter = roomMap.keySet().iterator();
                                while (iter.hasNext()) {
                                    keyList.add(iter.next());
                                }
                                int room = (int) keyList.get(i);
                                for (int rc = 0; rc < roomMap.get(room).size(); rc++) {
                                    String roomName = APP.baseInfo.getRoomTypeList().get((room + 1) - 2).getLabel();
                                    DrugBean db = new DrugBean();
                                    db.setTitle(roomName + asciiToString(rc));
                                    if (!isCompile) {
                                        if (db.getSelectStatus() == 0) {
                                            db.setSelectStatus(1);
                                        }
                                    } else {
                                        db.setSelectStatus(0);
                                    }
                                    db.setSelectNum(getSelectNum(rc, room));
                                    drugBeanList.add(db);
                                }
                            }
                            currentIndex = 0;
                            leftAdapter.notifyDataSetChanged();
                            //加载右边布局
                            initViewLayout(currentIndex);
                            baseNiceDialog.dismiss();


                        }
                    })
                    .show(true);
        }
    }

    private void deleteAllChoice() {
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
                        public void btnLeft(BaseNiceDialog baseNiceDialog) {
                            baseNiceDialog.dismiss();
                        }

                        @Override
                        public void btnRight(BaseNiceDialog baseNiceDialog) {
                            // Removes every checked material and service through the iterators, in
                            // every instance of every type. Instances left with no items stay as
                            // rooms.
                            for (int i = 0; i < roomMap.size(); i++) {
                                List<Integer> keyList = new ArrayList<>();
                                Iterator<Integer> iter = roomMap.keySet().iterator();
                                while (iter.hasNext()) {
                                    keyList.add(iter.next());
                                }
                                int room = (int) keyList.get(i);

                                Iterator<Map<Integer, List<Object>>> itMap = roomMap.get(room).iterator();
                                while (itMap.hasNext()) {
                                    Map<Integer, List<Object>> mapMatOrService = itMap.next();
                                    List<Object> listMaterials = mapMatOrService.get(1);
                                    Iterator<Object> itMaterials = listMaterials.iterator();
                                    while (itMaterials.hasNext()) {
                                        packageList materialsResul = (packageList) itMaterials.next();
                                        if (materialsResul.isCheckType()) {
                                            itMaterials.remove();
                                        }
                                    }
                                    List<Object> listService = mapMatOrService.get(2);
                                    Iterator<Object> itService = listService.iterator();
                                    while (itService.hasNext()) {
                                        serviceList freedomService = (serviceList) itService.next();
                                        if (freedomService.isCheckType()) {
                                            itService.remove();
                                        }
                                    }
                                }
                            }
                            // Rows are rebuilt with fresh check states and updated counts;
                            // currentIndex is kept.
                            drugBeanList.clear();
                            for (int i = 0; i < roomMap.size(); i++) {
                                List<Integer> keyList = new ArrayList<>();
                                Iterator<Integer> iter = roomMap.keySet().iterator();
                                while (iter.hasNext()) {
                                    keyList.add(iter.next());
                                }
                                int room = (int) keyList.get(i);
                                for (int rc = 0; rc < roomMap.get(room).size(); rc++) {
                                    String roomName = APP.baseInfo.getRoomTypeList().get((room + 1) - 2).getLabel();
                                    DrugBean db = new DrugBean();
                                    db.setTitle(roomName + asciiToString(rc));
                                    if (!isCompile) {
                                        if (db.getSelectStatus() == 0) {
                                            db.setSelectStatus(1);
                                        }
                                    } else {
                                        db.setSelectStatus(0);
                                    }
                                    db.setSelectNum(getSelectNum(rc, room));
                                    drugBeanList.add(db);
                                }
                            }
                            leftAdapter.notifyDataSetChanged();
                            //加载右边布局
                            initViewLayout(currentIndex);
                            baseNiceDialog.dismiss();
                        }
                    })
                    .show(true);
        }
    }

    /**
     * 统计要删除的项和房间
     */
    private BillingDeleteEntity initBottom2() {

        // Counts checked items across all instances and checked rows in the left list, writes both
        // counts into the delete labels and enables the matching buttons. The returned entity
        // carries the same two numbers. Example: 3 checked items and no checked rooms enable only
        // the item delete button.
        BillingDeleteEntity entity = new BillingDeleteEntity();

        int count = 0;
        int roomCount = 0;

        for (int i = 0; i < roomMap.size(); i++) {

            List<Integer> keyList = new ArrayList<>(); //里面存放map中所有的key
            Iterator<Integer> iter = roomMap.keySet().iterator();
            while (iter.hasNext()) {
                keyList.add(iter.next());
            }


            int roomType = keyList.get(i);

            for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {

                for (int rcm = 0; rcm < roomMap.get(roomType).get(rc).get(1).size(); rcm++) {
                    packageList fmr = (packageList) roomMap.get(roomType).get(rc).get(1).get(rcm);

                    if (fmr.isCheckType()) {
                        count = count + 1;
                    }
                }

                for (int rcm = 0; rcm < roomMap.get(roomType).get(rc).get(2).size(); rcm++) {
                    serviceList fms = (serviceList) roomMap.get(roomType).get(rc).get(2).get(rcm);

                    if (fms.isCheckType()) {
                        count = count + 1;
                    }
                }
            }
        }

        for (int rcm = 0; rcm < drugBeanList.size(); rcm++) {

            if (drugBeanList.get(rcm).getSelectStatus() == 2) {
                roomCount = roomCount + 1;
            }
        }

        entity.setItemNum(count);
        entity.setRoomNum(roomCount);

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


    /**
     * 保存订单
     */
    private void sureOrder(String payMoney) {

        // Builds three parallel lists with one entry per room instance that has any item: its room
        // type, its chosen materials and its services. Instances with neither materials nor
        // services are left out of all three.
        waitDialog.show();
        List<String> roomList = new ArrayList<>();//房间类型的集合
        List<List<MaterialsOrderResult>> mapMaterials = new ArrayList<>();
        List<List<ServiceOrderResult>> mapOrderServiceList = new ArrayList<>();

        for (int i = 0; i < roomMap.size(); i++) {
            // Rooms are walked in listRoomTtype order, which sets their order in the submitted
            // data.
            int roomType = listRoomTtype.get(i);

            for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {

                Map<Integer, List<Object>> mapMaterialsAndService = roomMap.get(roomType).get(rc);
                List<Object> listMaterials = mapMaterialsAndService.get(1);
                List<Object> listService = roomMap.get(roomType).get(rc).get(2);

                if (listMaterials.size() != 0 || listService.size() != 0) {

                    roomList.add(roomType + "");


                    List<MaterialsOrderResult> materialsOrderList = new ArrayList<>();
                    for (int ms = 0; ms < listMaterials.size(); ms++) {
                        packageList packagetListBean = (packageList) listMaterials.get(ms);

                        // Only materials with a chosen product are sent; empty package slots are
                        // skipped, though they still make the room count as non-empty above.
                        if (packagetListBean.isChoiceMaterials()) {
                            MaterialsOrderResult materials = new MaterialsOrderResult();
                            materials.setPackageCategory(packagetListBean.getPackageCategory());
                            materials.setCategory(packagetListBean.getCategory());
                            materials.setId(packagetListBean.getMaterialsId());
                            materials.setPackageId(packagetListBean.getId());
                            Log.e("materials", packagetListBean.getMaterialsId() + "   " + packagetListBean.getId());

                            materials.setPackagePrice(packagetListBean.getCostPrice() + "");
                            materials.setPackageType(packagetListBean.getPackageType());
                            materials.setName(packagetListBean.getMaterialsName());
                            // Counts are sent as whole numbers scaled by 100: count 3 becomes
                            // "300".
                            materials.setCount("" + packagetListBean.getMaterialsCount() * 100);
                            if (packagetListBean.getRemarks() != null) {
                                materials.setRemarks(packagetListBean.getRemarks().toString());
                            }

                            if (packagetListBean.getMaterialsImg() != null) {
                                materials.setImageUrl(packagetListBean.getMaterialsImg());
                            }
                            materials.setUnitType(packagetListBean.getMaterialsUnit() + " ");
                            materials.setPriceCustom(packagetListBean.getPrice() + "");
                            materials.setPriceShow(packagetListBean.getPriceShow() + "");
                            materials.setType(packagetListBean.getType());
                            materials.setPackageName(packagetListBean.getName());
                            materials.setBrandName(packagetListBean.getMaterialsBrandName());
                            materials.setMerchantId(packagetListBean.getMerchantId());
                            materials.setYzbSpecification(packagetListBean.getYzbSpecification());
                            if (packagetListBean.getPackageType() == "2") {
                                materials.setRemarks(packagetListBean.getRemarks());
                            }
                            materialsOrderList.add(materials);
                            Log.e("materials", i + "");

                        }
                    }
                    mapMaterials.add(materialsOrderList);
                    Log.e("materials==", i + mapMaterials.size() + "");

                    /*
                    *订单服务列表
                    */
                    List<ServiceOrderResult> serviceOrderList = new ArrayList<>();
                    // Every service is sent, whether it came with the package or was added by the
                    // user.
                    for (int ss = 0; ss < listService.size(); ss++) {
                        serviceList serviceListBean = (serviceList) listService.get(ss);
                        {
                            ServiceOrderResult serviceOrderResult = new ServiceOrderResult();
                            serviceOrderResult.setId(serviceListBean.getId());
                            serviceOrderResult.setType(serviceListBean.getServiceType() + "");
                            serviceOrderResult.setCatagory(serviceListBean.getCategory());
                            serviceOrderResult.setCount(serviceListBean.getServiceCount() * 100 + "");
                            serviceOrderResult.setUnitType(serviceListBean.getUnitType() + "");
                            // A null or empty remark is sent as a fixed placeholder text instead
                            // of an empty string.
                            if (serviceListBean.getRemarks() == null || serviceListBean.getRemarks().equals("")) {
                                serviceOrderResult.setRemarks("无");
                            } else {
                                serviceOrderResult.setRemarks(serviceListBean.getRemarks().toString());
                            }
                            if (serviceListBean.getName() != null) {
                                serviceOrderResult.setName(serviceListBean.getName());
                            }
                            serviceOrderResult.setPrice(serviceListBean.getCusPrice() + "");
                            serviceOrderList.add(serviceOrderResult);
                        }
                    }
                    mapOrderServiceList.add(serviceOrderList);
                }
            }
        }

        // mDataSite is non-null here because the submit handler opens the site chooser instead of
        // calling sureOrder when no site is chosen.
        String orderData = CreateOrdenJSONUtilsPlus.createOrderJson("1", "2", APP.accountResult.getData().getStore().getId(), APP.accountResult.getData().getId(), mDataSite.getId(), materialsplus, packageType + "", payMoney, roomList, mapMaterials, mapOrderServiceList,null);


        // The signed map mirrors the arguments of getCompanyOrder, including the constant order
        // status 1 and order type 2.
        Map<String, String> map = new HashMap();
        map.put("data", orderData);
        map.put("key", APP.key);
        map.put("orderStatus", "1");
        map.put("orderType", "2");
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);

        RetrofitUtils.getInstance().create(ApiService.newLogin.class).
                getCompanyOrder(orderData, APP.key, sign, timeStamp, "1", "2").compose(RxSchedulers.<Object>io_main()).
                subscribe(new RxSubject<Object>() {
                    @Override
                    protected void _onNext(Object data, String key, String errorKey) {
                        Log.e("orderData", "====>");

                        waitDialog.dismiss();
                        // The site is cleared after saving, and the success dialog's button closes
                        // the screen.
                        mDataSite = null;
                        final SweetAlertDialog dialog = new SweetAlertDialog(MaterialsPlusBillingActNew.this, SweetAlertDialog.SUCCESS_TYPE);
                        dialog.setTitleText("保存订单成功");
                        dialog.setContentText("您已成功保存订单，可在“所有订单”中查看订单状态");
                        dialog.setConfirmText("确定")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                        dialog.show();
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        waitDialog.dismiss();
                    }

                    @Override
                    protected void errorKey() {
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }
                });
    }

    private void tipChoiceSiteDialog() {
        // Asks the user to choose a customer site; the right button opens ChoiceSiteAct with
        // request 1.
        TipDialogUtils.init(mContext, getSupportFragmentManager()).setLeftContest("取消").setRightContest("选择客户工地").setTitle("", false).setContest("您还未选择客户工地,请选择！").setTipDialogListen(new TipDialogUtils.tipDialogListen() {
            @Override
            public void btnLeft(BaseNiceDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void btnRight(BaseNiceDialog dialog) {
                BaseUtils.with(mContext).put("fromWhere", 3).into(ChoiceSiteAct.class, 1);
                dialog.dismiss();
            }
        }).show(true);

    }

    private void initCustom() {

        // Fills the customer header from the chosen site, then recomputes the totals, which depend
        // on the site area.
        if (mDataSite != null) {

            layoutNoChoice.setVisibility(View.GONE);
            layoutFont.setVisibility(View.VISIBLE);
            if (mDataSite.getCustom() != null) {
                tvName.setText(mDataSite.getCustom().getRealName() + "");
                tvPhone.setText(mDataSite.getCustom().getMobile() + "");
                int headImg = 0;
                // Sex 1 uses the male placeholder image; any other value uses the female one.
                if (mDataSite.getCustom().getSex() == 1) {
                    headImg = R.drawable.header_image_man;
                } else {
                    headImg = R.drawable.header_image_woman;
                }

                Glide.with(mContext).load(U.ImgOSS + mDataSite.getCustom().getHeadUrl()).placeholder(headImg).into(imgHead);
            }

            tvArea.setText(mDataSite.getSpace() + "㎡");
            tvRoomNum.setText(mDataSite.getRoomNo() + "");
            tvPlot.setText(mDataSite.getPlotName() + "");
            tvAddress.setText(mDataSite.getPlotName() + mDataSite.getRoomNo());

        }
        initBottomResult();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches by request and result code. 12 adds rooms; 0, 2, 3, 4 and 5 add items to the
        // instance recorded by showDialogRoomType and showDialogRoomIndex; 10 with 10 or 11
        // changes the material recorded in the *_choice fields; 1 sets the customer site; 999 with
        // 666 loads one site's details.
        super.onActivityResult(requestCode, resultCode, data);
        //添加房间返回
        if (requestCode == 12 && resultCode == 12) {
            // Adds the rooms returned by AddChoiceRoomDialogAct with the same merge rules as
            // addRoomDialog, then selects the first row.
            showLoadingUtil();
            Bundle bundle = data.getBundleExtra("bundle");
            List<String> typeList = new ArrayList<>();
            String saveRoomCount = bundle.getString("materialsplusId");
            String roomValues = bundle.getString("roomValues");//房间
            List<ChoiceRoomBean> mListRoomLabelAdd = (List<ChoiceRoomBean>) bundle.getSerializable("mListRoomLabel");

            Map<String, String> map = new HashMap<>();//需要签名的参数
            map.put("plus", materialsplus);
            map.put("roomTypes", roomValues);
            map.put("pageSize", "1000");
            map.put("mobileFlag", "true");
            map.put("pageNo", "1");
            map.put("key", APP.key);
            String timeStamp = DateUtils.getTimestamp() + "";//时间戳
            map.put("timeStamp", timeStamp);
            String sign = "";
            sign = CreateSignUtils.validateParam(map);//获取签名
            List<ChoiceRoomBean> finalMListRoomLabelAdd = mListRoomLabelAdd;
            RetrofitUtils.getInstance().create(ApiService.newLogin.class).getRoomMaterialsPlusNew(materialsplus, roomValues, 1000, true, 1, APP.key, sign, timeStamp).compose(RxSchedulers.io_main()).subscribe(new RxSubject<RoomMaterialsPlusResultNew>() {
                @Override
                protected void _onNext(RoomMaterialsPlusResultNew data, String key, String errorKey) {
                    if (errorKey.equals("008")) {//没有任何搜索数据
                        ToastUtils.show("抱歉，未获取到相关内容");
                        hideLoadingUtil();
                    } else {

                        //加载服务中的数据,按房间放
                        for (int rd = 0; rd < data.getData().size(); rd++) {//房间类型循环
                            List<Map<Integer, List<Object>>> roomListMaterialsAndServicve = new ArrayList<>();//房间数据
                            int roomType = data.getData().get(rd).getRoomType();//房间类型
                            // Response entry rd is paired with entry rd of the returned room list
                            // for its room count.
                            for (int rc = 0; rc < finalMListRoomLabelAdd.get(rd).getRoomCounr(); rc++) {//房间个数
                                //放材料
                                List<Object> packageLists = new ArrayList<>();//每个房间的材料包
                                if (data.getData().get(rd).getPackageList() != null) {
                                    for (int rp = 0; rp < data.getData().get(rd).getPackageList().size(); rp++) {
                                        RoomMaterialsPlusResultNew.DataBean.PackageListBean roomPackageListBean = data.getData().get(rd).getPackageList().get(rp);
                                        packageList packageListBean = new packageList();
                                        packageListBean.setId(roomPackageListBean.getId());
                                        if (roomPackageListBean.getCategory() != null) {
                                            packageListBean.setCategory(roomPackageListBean.getCategory().getId());
                                        }
                                        packageListBean.setRemarks(roomPackageListBean.getRemarks());
                                        packageListBean.setCostPrice(roomPackageListBean.getCostPrice());
                                        packageListBean.setCount(roomPackageListBean.getCount());
                                        packageListBean.setMaterialsplus(roomPackageListBean.getMaterialsplus());
                                        packageListBean.setName(roomPackageListBean.getName());
                                        packageListBean.setRoomType(roomPackageListBean.getRoomType());
                                        packageListBean.setMaterialsUnit(roomPackageListBean.getUnitType());
                                        if (roomPackageListBean.getCategory() != null) {
                                            packageListBean.setCategoryName(roomPackageListBean.getCategory().getName());
                                        }
                                        packageListBean.setType(roomPackageListBean.getType());
                                        packageListBean.setExistPackageList(true);
                                        packageListBean.setChoiceMaterials(false);
                                        packageListBean.setShowCheckImg(true);
                                        packageListBean.setPrice(0.0);
                                        packageListBean.setAdd(false);
                                        packageLists.add(packageListBean);//每个房间的材料包
                                    }


                                }
                                Map<Integer, List<Object>> mapMaterialsOrService = new HashMap<>();
                                mapMaterialsOrService.put(1, packageLists);

                                //放服务
                                List<Object> serviceLists = new ArrayList<>();
                                if (data.getData().get(rd).getServiceList() != null) {
                                    for (int rs = 0; rs < data.getData().get(rd).getServiceList().size(); rs++) {
                                        serviceList serviceListBean = new serviceList();
                                        RoomMaterialsPlusResultNew.DataBean.ServiceListBean serviceListBeans = data.getData().get(rd).getServiceList().get(rs);
                                        serviceListBean.setExistServiceList(true);
                                        serviceListBean.setUnitType(serviceListBeans.getUnitType());
                                        serviceListBean.setId(serviceListBeans.getId());
                                        serviceListBean.setRemarks(serviceListBeans.getRemarks());
                                        serviceListBean.setMaterialsplus(serviceListBeans.getMaterialsplus());
                                        serviceListBean.setType(serviceListBeans.getType());
                                        serviceListBean.setCategory(serviceListBeans.getType());
                                        serviceListBean.setName(serviceListBeans.getName());
                                        serviceListBean.setUnitType(serviceListBean.getUnitType());
                                        serviceListBean.setIntro(serviceListBeans.getIntro());
                                        serviceListBean.setSort(serviceListBeans.getSort());
                                        serviceListBean.setCusPrice(serviceListBeans.getCusPrice());
                                        serviceListBean.setRoomType(serviceListBeans.getRoomType());
                                        serviceListBean.setShowCheckImg(true);//开始选中
                                        int category = 0;
                                        if (serviceListBeans.getCategory() != null) {
                                            try {
                                                category = Integer.parseInt(serviceListBeans.getCategory());
                                            } catch (Exception e) {

                                            }
                                        }
                                        serviceListBean.setServiceCatagory(category);
                                        serviceLists.add(serviceListBean);
                                    }
                                }

                                mapMaterialsOrService.put(2, serviceLists);
                                List<Object> viewImgOrTextList = new ArrayList<>();//预览时为true，编辑时为false
                                if (!isCompile) {//预览
                                    viewImgOrTextList.add(true);
                                } else {
                                    viewImgOrTextList.add(false);
                                }
                              /*
                              所有显示选中过的都放入这里
                               */
                                List<Object> checkTypeList = new ArrayList<>();
                                checkTypeList.add(false);
                                mapMaterialsOrService.put(3, viewImgOrTextList);
                                mapMaterialsOrService.put(4, checkTypeList);
                                roomListMaterialsAndServicve.add(mapMaterialsOrService);
                            }
                            //放到map,key代表房间
                            boolean isAdd = false;
                            Set<Map.Entry<Integer, List<Map<Integer, List<Object>>>>> roomMapset = roomMap.entrySet();
                            for (Map.Entry<Integer, List<Map<Integer, List<Object>>>> me : roomMapset) {
                                int keyValue = me.getKey();
                                Log.e("isAdd", keyValue + "  ==" + roomType);
                                if (roomType == keyValue) {
                                    isAdd = true;
                                    break;
                                } else {
                                    isAdd = false;
                                }

                            }
                            // Existing types get the new instances appended; a new type is
                            // inserted into listRoomTtype after the last greater value and
                            // appended to roomMap.
                            if (isAdd) {
                                roomMap.get(roomType).addAll(roomListMaterialsAndServicve);
                            } else {
                                //key不存在
                                int rType = data.getData().get(rd).getRoomType();
                                int index = 0;
                                for (int i = 0; i < listRoomTtype.size(); i++) {
                                    if (listRoomTtype.get(i) > rType) {
                                        index = i;
                                    }
                                }
                                listRoomTtype.add(index, data.getData().get(rd).getRoomType());
                                roomMap.put(data.getData().get(rd).getRoomType(), roomListMaterialsAndServicve);//房间类型
                            }

                        }//    设置左边布局
                        /*
                        1.列表循环
                        2.原类型,在原位置，新类型另起drug
                         */
                        List<DrugBean> drugBeanListTemp = new ArrayList<>();
                        drugBeanListTemp.addAll(drugBeanList);
                        drugBeanList.clear();
                        for (int i = 0; i < roomMap.size(); i++) {
                            List<Integer> keyList = new ArrayList<>();
                            Iterator<Integer> iter = roomMap.keySet().iterator();
                            while (iter.hasNext()) {
                                keyList.add(iter.next());
                            }
                            int roomType = keyList.get(i);
                            for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                                String roomName = APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel();
                                DrugBean db = new DrugBean();
                                db.setTitle(roomName + asciiToString(rc));
                                //设置是否选中  对原有房间进行处理
                                if (!isCompile) {//预览进来
                                    if (db.getSelectStatus() == 0) {
                                        db.setSelectStatus(1);
                                        for (int r = 0; r < drugBeanListTemp.size(); r++) {
                                            if (db.getTitle().equals(drugBeanListTemp.get(r).getTitle())) {
                                                //选中
                                                db.setSelectStatus(drugBeanListTemp.get(r).getSelectStatus());
                                            }
                                        }
                                    }
                                } else {//编辑进来  新增房间清除选中状态
                                    db.setSelectStatus(0);
                                }

                                db.setSelectNum(getSelectNum(rc, roomType));
                                if (roomName.equals("卫生间")) {
                                    isWashRoom = true;
                                }
                                drugBeanList.add(db);
                            }
                        }
                        leftAdapter.notifyDataSetChanged();
                        if (isWashRoom && isHintFirst) {
                            showFourTip();
                        }
                        // The selection goes back to the first row after rooms are added.
                        currentIndex = 0;
                        initViewLayout(currentIndex);
                    }

                }

                @Override
                protected void errorKey() {
                    OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                }
            });

        }
        // A new package from AddPlusAct becomes a user item with the fixed id A001 and package
        // type 2, inserted at the front of the recorded instance's materials.
        if (requestCode == 0 && resultCode == 0) {//新增包
            Bundle bundle = data.getBundleExtra("data");
            packageList packageListBean = new packageList();
            packageListBean.setCategory(bundle.getString("categorya"));
            packageListBean.setCategoryName(bundle.getString("categoryName"));
            packageListBean.setAdd(true);
            packageListBean.setName(bundle.getString("packageName"));
            packageListBean.setId("A001");
            packageListBean.setRemarks(CommentUtils.plusAddContext[0]);
            packageListBean.setPackageType("2");
            if (!isCompile) {
                packageListBean.setShowCheckImg(true);
            } else {
                packageListBean.setShowCheckImg(false);
            }


            ExchangeMaterialsListResult(packageListBean);
            initViewLayout(currentIndex);
        }
        //添加主材 一个
        if (requestCode == 2 && resultCode == 2) {
            Bundle bundle = data.getBundleExtra("bundle");
            LocationMaterialsResult result = (LocationMaterialsResult) bundle.getSerializable("result");
            packageList packageListBean = new packageList();
            packageListBean.setCategory("无");
            packageListBean.setMaterialsName(result.getMaterialName());
            packageListBean.setId("B001");
            packageListBean.setName("临时创建主材");
            packageListBean.setRemarks(result.getRemark());
            packageListBean.setPackageType("3");//主材
            packageListBean.setType(3);//自定义
            try {
                packageListBean.setPriceCustom(Double.parseDouble(result.getMaterialPrice()));
            } catch (Exception e) {
            }
            packageListBean.setPriceShow(packageListBean.getPriceCustom());
            if (!isCompile) {
                packageListBean.setShowCheckImg(true);
            } else {
                packageListBean.setShowCheckImg(false);
            }
            int unitType = 0;
            try {
                unitType = Integer.parseInt(result.getUnitType());
            } catch (Exception e) {

            }

            packageListBean.setMaterialsUnit(unitType);
            packageListBean.setAdd(true);
            packageListBean.setCustomMaterials(true);
            packageListBean.setChoiceMaterials(true);
            double price = 0.0;
            try {
                price = Double.parseDouble(result.getMaterialPrice());
            } catch (Exception e) {

            }
            packageListBean.setPrice(price);
            packageListBean.setMaterialsImg(result.getImgUrl());
            packageListBean.setMaterialsId(RandomUUIDUitls.uuid());
            ExchangeMaterialsListResult(packageListBean);
            initViewLayout(currentIndex);

        }
        //新增多个服务
        if ((requestCode == 3 && resultCode == 3) || (requestCode == 4 && resultCode == 4)) {
            Bundle bundle = data.getBundleExtra("bundle");

            addExecList = (List<ExecutionListResult.DataBean>) bundle.getSerializable("dataList");

            for (int i = 0; i < addExecList.size(); i++) {
                serviceList serviceListBean = new serviceList();
                serviceListBean.setAdd(true);
                serviceListBean.setCusPrice(addExecList.get(i).getCusPrice());
                serviceListBean.setName(addExecList.get(i).getName());
                serviceListBean.setServiceCount(addExecList.get(i).getCount());
                serviceListBean.setUnitType(addExecList.get(i).getUnitType());
                serviceListBean.setType(addExecList.get(i).getType());
                serviceListBean.setCategory(addExecList.get(i).getCategory());
                if (requestCode == 3) {//平台
                    serviceListBean.setServiceType(2);
                    serviceListBean.setRemarks(CommentUtils.plusAddContext[2]);
                } else if (requestCode == 4) {//个性
                    serviceListBean.setServiceType(3);
                    serviceListBean.setRemarks(CommentUtils.plusAddContext[3]);
                }

                if (!isCompile) {
                    serviceListBean.setShowCheckImg(true);
                } else {
                    serviceListBean.setShowCheckImg(false);
                }
                serviceListBean.setServiceCatagory(addExecList.get(i).getCategory());
                serviceListBean.setId(addExecList.get(i).getId());
                ExchangeServiceListResult(serviceListBean);
            }
            initViewLayout(currentIndex);

        }
        // A custom service from AddCustomServiceAct with the fixed id S001 and service type 4. A
        // missing or unparsable price becomes 0, but the category is parsed without a try block,
        // so it must be an integer string.
        if (requestCode == 5 && resultCode == 5) {//个性
            Bundle bundle = data.getBundleExtra("bundle");
            LocialyServiceResult locialyServiceResult = (LocialyServiceResult) bundle.getSerializable("data");
            serviceList serviceListBean = new serviceList();
            serviceListBean.setAdd(true);
            double price = 0.0;
            try {
                if (locialyServiceResult.getPrice() != null) {
                    price = Double.parseDouble(locialyServiceResult.getPrice());
                }
            } catch (Exception e) {

            }
            serviceListBean.setCusPrice(price);
            serviceListBean.setId("S001");
            serviceListBean.setName(locialyServiceResult.getName());
            serviceListBean.setUnitType(locialyServiceResult.getUnitType());
            serviceListBean.setServiceCatagory(Integer.parseInt(locialyServiceResult.getCatagory()));
            serviceListBean.setServiceType(4);
            serviceListBean.setType(Integer.parseInt(locialyServiceResult.getCatagory()));
            serviceListBean.setCategory(serviceListBean.getType());
            if (!isCompile) {
                serviceListBean.setShowCheckImg(true);
            } else {
                serviceListBean.setShowCheckImg(false);
            }

            serviceListBean.setRemarks(CommentUtils.plusAddContext[4]);
            Log.e("serviceListBean", locialyServiceResult.getUnitType() + "   " + Integer.parseInt(locialyServiceResult.getCatagory()));
            ExchangeServiceListResult(serviceListBean);
            initViewLayout(currentIndex);
        }
        //修改材料
        if (requestCode == 10 && resultCode == 10) {
            Bundle bundle = data.getBundleExtra("bundle");
            materialPlusResult.DataBean dataBean = (materialPlusResult.DataBean) bundle.getSerializable("dataBean");
            List<Map<Integer, List<Object>>> roomAllResult = roomMap.get(roomType_choice);
            packageList packageCur = (packageList) roomAllResult.get(roomCurrentIndex_choice).get(1).get(rooomListIndex__choice);
            String curPackageName = packageCur.getName();
            //用户选择材料 然后点修改材料操作,传入的map

            if (packageCur.isChoiceMaterials()) {
                Map<Integer, List<Object>> mapMaterialsOrService = roomAllResult.get(roomCurrentIndex_choice);//房间里面的所有材料服务
                List<Object> listMaterials = mapMaterialsOrService.get(1);
                packageList packageListBean = (packageList) listMaterials.get(rooomListIndex__choice);
                if (dataBean != null) {
                    packageListBean.setPrice(dataBean.getCusPrice());
                    packageListBean.setMaterialsId(dataBean.getId());
                    packageListBean.setMaterialsUnit(dataBean.getUnitType());
                    packageListBean.setAdd(packageListBean.isAdd());
                    packageListBean.setName(packageListBean.getName());
                    packageListBean.setCount(packageListBean.getCount());
                    packageListBean.setMerchantId(dataBean.getMerchantId());
                    packageListBean.setYzbSpecification(dataBean.getYzbSpecification().getId());
                    if (packageListBean.getPackageCategory() == null) {
                        packageListBean.setPackageCategory(packageListBean.getCategory());
                    } else {
                        packageListBean.setPackageCategory(packageListBean.getPackageCategory());
                    }
                    // The most specific non-empty category wins: c, then b, then a.
                    if (dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")) {
                        packageListBean.setCategory(dataBean.getCategoryc().getId());
                    } else if (dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("")) {
                        packageListBean.setCategory(dataBean.getCategoryb().getId());
                    } else if (dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId().equals("")) {
                        packageListBean.setCategory(dataBean.getCategorya().getId());
                    }
                    packageListBean.setId(packageListBean.getId());
                    packageListBean.setExistPackageList(packageListBean.isExistPackageList());
                    packageListBean.setMaterialsImg(dataBean.getImageUrl());
                    packageListBean.setMaterialsUnit(dataBean.getUnitType());
                    packageListBean.setType(dataBean.getType());
                    packageListBean.setMaterialsName(dataBean.getName());
                    packageListBean.setCurrentMatPosition(bundle.getInt("position"));
                    packageListBean.setToType(bundle.getInt("toType"));
                    packageListBean.setChoiceMaterials(true);
                    //预览使用
                    packageListBean.setPriceSell(dataBean.getPriceSell());
                    packageListBean.setPriceShow(dataBean.getPriceShow());
                    packageListBean.setMaterialsBrandName(dataBean.getMerchantBrandName());
                    packageListBean.setMaterDetailsUrl(dataBean.getUrl());
                    if (dataBean.getMerchant() != null) {
                        packageListBean.setMerchantId(dataBean.getMerchant().getId());
                    }

                }

                initViewLayout(currentIndex);
            } else {
                //不是自带的材料，所有房间统一修改


                LoadingDialog.init(MaterialsPlusBillingActNew.this);
                LoadingDialog.show();
                final List<MaterialsCusPriceEntity> materialsCusPriceList = new ArrayList<>();
                // Collects the ids of all packages with that name, joined by commas: ids p1 and p2
                // give "p1,p2".
                String packageIds = "";
                for (int i = 0; i < roomMap.size(); i++) {
                    int roomType = listRoomTtype.get(i);
                    for (int rmn = 0; rmn < roomMap.get(roomType).size(); rmn++) {//循环每个房间
                        List<Object> materList = roomMap.get(roomType).get(rmn).get(1);
                        for (int mlsc = 0; mlsc < materList.size(); mlsc++) {//循环每个房间里面材料包
                            packageList packageListBean = (packageList) materList.get(mlsc);
                            if (packageListBean.getName().equals(curPackageName)) {
                                if (packageIds.equals("")) {
                                    packageIds = packageListBean.getId();
                                } else {
                                    packageIds = packageIds + "," + packageListBean.getId();
                                }

                            }
                        }


                    }
                }
                Map<String, String> map = new HashMap<>();//需要签名的参数
                map.put("key", APP.key);
                map.put("mid", dataBean.getId());
                map.put("storeId", APP.accountResult.getData().getStore().getId());
                map.put("packageId", packageIds);
                String timeStamp = DateUtils.getTimestamp() + "";//时间戳
                map.put("timeStamp", timeStamp);
                String sign = "";
                sign = CreateSignUtils.validateParam(map);//获取签名
                final Bundle bundleCopy = bundle;
                // The loader opened above is closed only in the success callback.
                RetrofitUtils.getInstance().create(ApiService.newLogin.class).getCusPrice(APP.key, dataBean.getId(), APP.accountResult.getData().getStore().getId(), packageIds, timeStamp, sign).compose(RxSchedulers.io_main())
                        .subscribe(new RxSubject<materialPriceResult>() {
                            @Override
                            protected void _onNext(materialPriceResult data, String key, String errorKey) {

                                try {
                                    if (data != null && data.getData() != null) {
                                        materialsCusPriceList.clear();

                                        for (int i = 0; i < data.getData().size(); i++) {
                                            MaterialsCusPriceEntity entity = new MaterialsCusPriceEntity();
                                            entity.setCusPrice(data.getData().get(i).getCusPrice());
                                            entity.setMaterialsId(data.getData().get(i).getMaterialsId());
                                            entity.setPackageId(data.getData().get(i).getPackageId());
                                            materialsCusPriceList.add(entity);
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                for (int i = 0; i < roomMap.size(); i++) {
                                    int roomType = listRoomTtype.get(i);
                                    for (int rmn = 0; rmn < roomMap.get(roomType).size(); rmn++) {//循环每个房间
                                        List<Object> materList = roomMap.get(roomType).get(rmn).get(1);
                                        for (int mlsc = 0; mlsc < materList.size(); mlsc++) {//循环每个房间里面材料包
                                            packageList packageListBean = (packageList) materList.get(mlsc);
                                            if (packageListBean.getName().equals(curPackageName)) {
                                                //用户选择材料 然后点修改材料操作,传入的map
                                                if (materialsCusPriceList != null && materialsCusPriceList.size() > 0) {
                                                    for (int j = 0; j < materialsCusPriceList.size(); j++) {
                                                        if (packageListBean.getId().equals(materialsCusPriceList.get(j).getPackageId())) {
                                                            packageListBean.setPrice(Double.parseDouble(materialsCusPriceList.get(j).getCusPrice()));
                                                            break;
                                                        }
                                                    }
                                                } else {
                                                    packageListBean.setPrice(dataBean.getCusPrice());
                                                }
                                                packageListBean.setMaterialsId(dataBean.getId());
                                                packageListBean.setAdd(packageListBean.isAdd());
                                                packageListBean.setName(packageListBean.getName());
                                                packageListBean.setCount(packageListBean.getCount());
                                                if (packageListBean.getPackageCategory() == null) {
                                                    packageListBean.setPackageCategory(packageListBean.getCategory());
                                                } else {
                                                    packageListBean.setPackageCategory(packageListBean.getPackageCategory());
                                                }
                                                if (dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")) {
                                                    packageListBean.setCategory(dataBean.getCategoryc().getId());
                                                } else if (dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("")) {
                                                    packageListBean.setCategory(dataBean.getCategoryb().getId());
                                                } else if (dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId().equals("")) {
                                                    packageListBean.setCategory(dataBean.getCategorya().getId());
                                                }
                                                packageListBean.setId(packageListBean.getId());
                                                packageListBean.setExistPackageList(packageListBean.isExistPackageList());
                                                packageListBean.setMaterialsImg(dataBean.getImageUrl());
                                                packageListBean.setMaterialsUnit(dataBean.getUnitType());
                                                packageListBean.setType(dataBean.getType());
                                                packageListBean.setMaterialsName(dataBean.getName());
                                                packageListBean.setCurrentMatPosition(bundleCopy.getInt("position"));
                                                packageListBean.setToType(bundleCopy.getInt("toType"));
                                                packageListBean.setChoiceMaterials(true);
                                                //预览使用
                                                packageListBean.setPriceSell(dataBean.getPriceSell());
                                                packageListBean.setPriceShow(dataBean.getPriceShow());
                                                packageListBean.setMaterialsBrandName(dataBean.getMerchantBrandName());
                                                packageListBean.setMaterDetailsUrl(dataBean.getUrl());
                                                packageListBean.setMerchantId(dataBean.getMerchantId());
                                                packageListBean.setYzbSpecification(dataBean.getYzbSpecification().getId());
                                                if (dataBean.getMerchant() != null) {
                                                    packageListBean.setMerchantId(dataBean.getMerchant().getId());
                                                }
                                            }
                                        }
                                    }
                                }
                                initViewLayout(currentIndex);
                                LoadingDialog.dissmiss();
                            }

                            @Override
                            protected void errorKey() {
                                OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                            }
                        });


            }

        }
        //修改本地主材
        if (requestCode == 10 && resultCode == 11) {
            // Local product chosen for the recorded item: its product fields are replaced and it
            // is marked chosen, and only that item changes.
            Bundle bundle = data.getBundleExtra("bundle");
            MaterialListResult.DataBean dataBean = (MaterialListResult.DataBean) bundle.getSerializable("dataBean");

            List<Map<Integer, List<Object>>> roomAllResult = roomMap.get(roomType_choice);
            roomAllResult.get(roomCurrentIndex_choice).get(1);
            //用户选择材料 然后点修改材料操作,传入的map

            Map<Integer, List<Object>> mapMaterialsOrService = roomAllResult.get(roomCurrentIndex_choice);
            List<Object> listMaterials = mapMaterialsOrService.get(1);
            packageList packageListBean = (packageList) listMaterials.get(rooomListIndex__choice);
            packageListBean.setChoiceMaterials(true);
            packageListBean.setMaterialsName(dataBean.getName());
            packageListBean.setPrice(dataBean.getPriceCustom());
            packageListBean.setPriceShow(dataBean.getPriceShow());
            packageListBean.setMaterialsId(dataBean.getId());
            packageListBean.setMaterialsUnit(dataBean.getUnitType());

            packageListBean.setMaterialsBrandName(dataBean.getMerchantBrandName());
            packageListBean.setAdd(packageListBean.isAdd());
            packageListBean.setName(packageListBean.getName());
            packageListBean.setCount(packageListBean.getCount());
            if (packageListBean.getPackageCategory() == null) {
                packageListBean.setPackageCategory(packageListBean.getCategory());
            } else {
                packageListBean.setPackageCategory(packageListBean.getPackageCategory());
            }
            packageListBean.setMerchantId(dataBean.getMerchantId());
            packageListBean.setYzbSpecification(dataBean.getYzbSpecification().getId());
            if (dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")) {
                packageListBean.setCategory(dataBean.getCategoryc().getId());
            } else if (dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("")) {
                packageListBean.setCategory(dataBean.getCategoryb().getId());
            } else if (dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId().equals("")) {
                packageListBean.setCategory(dataBean.getCategorya().getId());
            }
            packageListBean.setCostPrice(packageListBean.getCostPrice());
            packageListBean.setMaterialsImg(dataBean.getImageUrl());
            packageListBean.setId(packageListBean.getId());
            packageListBean.setType(dataBean.getType());
            packageListBean.setMaterDetailsUrl(dataBean.getUrl());
            packageListBean.setCurrentMatPosition(bundle.getInt("position"));
            packageListBean.setExistPackageList(packageListBean.isExistPackageList());
            initViewLayout(currentIndex);

        }
        //加载地点 列表
        if (requestCode == 1 && resultCode == 0) {
            // A chosen site is stored, then the header and totals are refreshed.
            Bundle bundle = data.getBundleExtra("bundle");
            if (bundle != null) {
                mDataSite = (GetSiteListResult.DataBean) bundle.getSerializable("data");
                initCustom();
            }
        }
        //管理地点
        if (requestCode == 1 && resultCode == 100) {
            // Returned from managing sites: without a selection the header shows the choose
            // prompt, but mDataSite is left as it was.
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
        if (requestCode == 999 && resultCode == 666) {
            // Loads one site by id and fills the header from it; mDataSite is not changed, so
            // totals and submission still use the previous site.
            String id = data.getStringExtra("id");
            Map<String, String> map = new HashMap<>();//需要签名的参数
            map.put("id", id);
            map.put("key", APP.key);
            String timeStamp = DateUtils.getTimestamp() + "";//时间戳
            map.put("timeStamp", timeStamp);
            String sign = "";
            sign = CreateSignUtils.validateParam(map);//获取签名

            RetrofitUtils.getInstance().create(ApiService.newLogin.class).getAloneSiteInfo(id, APP.key, sign, timeStamp).compose(RxSchedulers.io_main())
                    .subscribe(new RxSubject<AloneSiteResult>() {
                        @Override
                        protected void _onNext(AloneSiteResult data, String key, String errorKey) {
                            if (data.getData().getCustom() != null) {
                                layoutNoChoice.setVisibility(View.GONE);
                                layoutFont.setVisibility(View.VISIBLE);
                                tvName.setText(data.getData().getCustom().getRealName() + "");
                                tvPhone.setText(data.getData().getCustom().getMobile() + "");
                                Glide.with(mContext).load(U.ImgOSS + data.getData().getCustom().getHeadUrl()).placeholder(R.drawable.header_image_man).into(imgHead);

                            }
                            tvArea.setText(data.getData().getSpace() + "㎡");
                            tvRoomNum.setText(data.getData().getRoomNo() + "");
                            tvPlot.setText(data.getData().getPlot().getName() + "");
                            tvAddress.setText(data.getData().getPlot().getName() + (data.getData().getRoomNo()));
                        }

                        @Override
                        protected void errorKey() {
                            OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                        }
                    });

        }


        // Still true means the first room dialog was never confirmed, so any returning result
        // closes the screen.
        if (HomeFragment.isFirstAddRoom) {
            finish();
        }
    }
    //公共改变商品数量的弹框
    private void showNumDilaog(int type, int roomType, int roomAccountIndex, int roomListIndex, int currentNum, EditText edNum, ImageView imgAdd, ImageView imgReduce) {
        // Binds a quantity stepper to one item, addressed by type (1 material, 2 service), room
        // type, instance index and list index; each change writes the count into that item and
        // refreshes totals and counters. Both adapters call this on every bind, so the listeners
        // are replaced each time.
        edNum.setText(currentNum + "");
        edNum.setSelection(edNum.getText().toString().length());
        // At 1 the minus icon is drawn in its light state, since minus does not go below 1.
        if (currentNum == 1) {
            imgReduce.setImageResource(R.drawable.reduce_img_light);
        } else {
            imgReduce.setImageResource(R.drawable.reduce_count_img);
        }
        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Zero-priced items are not increased, since they add nothing to the total.
                    Map<Integer, List<Object>> mapMatAndService = roomMap.get(roomType).get(roomAccountIndex);
                    switch (type) {
                        case 1:
                            List<Object> listMaterials = mapMatAndService.get(1);
                            packageList packageListBean = (packageList) listMaterials.get(roomListIndex);
                            if (packageListBean.getPrice() == 0.0) return;
                            break;
                        case 2:
                            List<Object> listService = mapMatAndService.get(2);
                            serviceList serviceListBean = (serviceList) listService.get(roomListIndex);
                            if (serviceListBean.getCusPrice() == 0.0) return;
                            break;
                    }
                    // Increments from the field text, not the model: text 4 becomes 5, and 5 is
                    // stored in the item.
                    String s = edNum.getText().toString().trim();
                    count = Integer.parseInt(s);
                    count++;
                    edNum.setText(count + "");
                    int lastNum = Integer.parseInt(edNum.getText().toString().trim());
                    if (type == 1) {
                        List<Object> listMaterials = mapMatAndService.get(1);
                        packageList packageListBean = (packageList) listMaterials.get(roomListIndex);
                        packageListBean.setMaterialsCount(lastNum);
                    } else if (type == 2) {
                        List<Object> listService = mapMatAndService.get(2);
                        serviceList serviceListBean = (serviceList) listService.get(roomListIndex);
                        serviceListBean.setServiceCount(lastNum);
                    }
                    initBottomResult();
                    initBottom2();
                } catch (Exception e) {
                    Log.e("", "Exception:" + e.getMessage());
                }
            }
        });

        imgReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String s = edNum.getText().toString().trim();
                    count = Integer.parseInt(s);
                    // Minus stops at 1; the text is stored in the item either way and the totals
                    // are refreshed.
                    if (count > 1) {
                        count--;
                        edNum.setText(count + "");
                        if (count == 1) {
                            imgReduce.setImageResource(R.drawable.reduce_img_light);
                        } else {
                            imgReduce.setImageResource(R.drawable.reduce_count_img);
                        }
                    }
                    int lastNum = Integer.parseInt(edNum.getText().toString().trim());
                    Map<Integer, List<Object>> mapMatAndService = roomMap.get(roomType).get(roomAccountIndex);
                    if (type == 1) {
                        List<Object> listMaterials = mapMatAndService.get(1);
                        packageList packageListBean = (packageList) listMaterials.get(roomListIndex);
                        packageListBean.setMaterialsCount(lastNum);
                    } else if (type == 2) {
                        List<Object> listService = mapMatAndService.get(2);
                        serviceList serviceListBean = (serviceList) listService.get(roomListIndex);
                        serviceListBean.setServiceCount(lastNum);
                    }
                    initBottomResult();
                    initBottom2();
                } catch (Exception e) {

                }

            }
        });

        // Rows are recycled, so the watcher from a previous bind is found through the view tag and
        // removed before the new one is added; otherwise each bind would stack another watcher on
        // the same field.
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
                // Each keystroke restarts the 800 ms delay; when typing pauses, delayRun drops
                // this field's focus so the focus-loss branch below commits the value.
                edAccountTemp = edNum;
                if (delayRun != null) {
                    handler.removeCallbacks(delayRun);
                }
                handler.postDelayed(delayRun, 800);
            }
        };
        edNum.setTag(R.id.edNum, watcher);
        edNum.addTextChangedListener(watcher);

        edNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the binding is saved so onLayoutChange can rebind this field if the
                // keyboard closes with it empty.
                if (hasFocus) {
                    typeEd = type;
                    roomTypeEd = roomType;
                    roomAccountIndexEd = roomAccountIndex;
                    roomListIndexEd = roomListIndex;
                    currentNumEd = currentNum;
                    edNumEd = edNum;
                    imgAddEd = imgAdd;
                    imgReduceEd = imgReduce;
                }else {
                    // Stops if the instance no longer exists, for example after it was deleted.
                    if (roomMap == null || roomMap.get(roomType) == null || roomAccountIndex >= roomMap.get(roomType).size()) {
                        return;
                    }
                    // Empty or zero text becomes 1, text above 999 becomes 999 with a toast, and
                    // unparsable text becomes 1. Example: 1500 becomes 999 and is stored.
                    if (edNum.getText().toString().equals("0") || edNum.getText().toString().equals("0.0") || edNum.getText().toString().trim().isEmpty()) {
                        edNum.setText("1");
                        imgReduce.setImageResource(R.drawable.reduce_img_light);
                    }
                    try {
                        if (!edNum.getText().toString().equals("") && Integer.parseInt(edNum.getText().toString()) > 999) {
                            Toast.makeText(mContext, "数量最多为999", Toast.LENGTH_SHORT).show();
                            edNum.setText(999 + "");
                        }
                    } catch (Exception e) {
                        Log.e("", "Exception:" + e.getMessage());
                        edNum.setText("1");
                    }
                    if (!edNum.getText().toString().isEmpty()) {
                        int lastNum = Integer.parseInt(edNum.getText().toString().trim());
                        Map<Integer, List<Object>> mapMatAndService = roomMap.get(roomType).get(roomAccountIndex);
                        if (type == 1) {
                            List<Object> listMaterials = mapMatAndService.get(1);
                            packageList packageListBean = (packageList) listMaterials.get(roomListIndex);

                            packageListBean.setMaterialsCount(lastNum);
                        } else if (type == 2) {
                            List<Object> listService = mapMatAndService.get(2);
                            serviceList serviceListBean = (serviceList) listService.get(roomListIndex);
                            serviceListBean.setServiceCount(lastNum);
                        }
                        imgReduce.setImageResource(R.drawable.reduce_count_img);
                        initBottomResult();
                    }
                }
            }
        });
    }
    //添加大分类项目或者物料之后，数据的结果处理
    private void ExchangeMaterialsListResult(packageList packageListBean) {
        // Puts the new item first in the recorded instance's materials by building a new materials
        // list and a new instance map. Services keep the same list object, key 3 follows the
        // current mode and key 4 starts off; the new map replaces the old one at the same index.
        List<Object> listMaterials = new ArrayList<>();
        listMaterials.add(packageListBean);
        List<Map<Integer, List<Object>>> roomAllResult = roomMap.get(showDialogRoomType);//该房间所有结果
        Map<Integer, List<Object>> roomListMaterialsOrServicve = roomAllResult.get(showDialogRoomIndex);//该房间下项目|物资集合
        List<Object> listMater = roomListMaterialsOrServicve.get(1);
        List<Object> listService = roomListMaterialsOrServicve.get(2);
        List<Object> listMaterNew = new ArrayList<>();
        listMaterNew.addAll(listMater);
        listMaterNew.addAll(0, listMaterials);
        Map<Integer, List<Object>> roomListMaterialsOrServicveNew = new HashMap<>();//该房间下项目|物资集合
        roomListMaterialsOrServicveNew.put(1, listMaterNew);
        roomListMaterialsOrServicveNew.put(2, listService);
        List<Object> viewImgOrTextList = new ArrayList<>();
        if (!isCompile) {
            viewImgOrTextList.add(true);//该房间页面是什么状态文本还是编辑
        } else {
            viewImgOrTextList.add(false);//该房间页面是什么状态文本还是编辑
        }
        List<Object> checkTypeList = new ArrayList<>();
        checkTypeList.add(false);//默认
        roomListMaterialsOrServicveNew.put(3, viewImgOrTextList);
        roomListMaterialsOrServicveNew.put(4, checkTypeList);
        roomAllResult.remove(showDialogRoomIndex);
        roomAllResult.add(showDialogRoomIndex, roomListMaterialsOrServicveNew);
        // Putting an existing key into the LinkedHashMap keeps its position, so the left row order
        // does not change.
        roomMap.put(showDialogRoomType, roomAllResult);//更新

    }

    //添加自定义服务或者能耗服务之后，数据的结果处理
    private void ExchangeServiceListResult(serviceList serviceListBean) {
        // Same as ExchangeMaterialsListResult, but the new service goes first in key 2 and the
        // materials list object is kept.
        List<Object> listServicelist = new ArrayList<>();
        listServicelist.add(serviceListBean);
        List<Map<Integer, List<Object>>> roomAllResult = roomMap.get(showDialogRoomType);//该房间所有结果
        Map<Integer, List<Object>> roomListMaterialsOrServicve = roomAllResult.get(showDialogRoomIndex);//该房间下项目|物资集合
        List<Object> listMater = roomListMaterialsOrServicve.get(1);
        List<Object> listService = roomListMaterialsOrServicve.get(2);
        List<Object> listServiceNew = new ArrayList<>();
        listServiceNew.addAll(listService);
        listServiceNew.addAll(0, listServicelist);
        Map<Integer, List<Object>> roomListMaterialsOrServicveNew = new HashMap<>();//该房间下项目|物资集合
        roomListMaterialsOrServicveNew.put(1, listMater);
        roomListMaterialsOrServicveNew.put(2, listServiceNew);
        List<Object> viewImgOrTextList = new ArrayList<>();
        if (!isCompile) {
            viewImgOrTextList.add(true);//该房间页面是什么状态文本还是编辑
        } else {
            viewImgOrTextList.add(false);//该房间页面是什么状态文本还是编辑
        }
        List<Object> checkTypeList = new ArrayList<>();
        checkTypeList.add(false);//默认
        roomListMaterialsOrServicveNew.put(3, viewImgOrTextList);
        roomListMaterialsOrServicveNew.put(4, checkTypeList);
        roomAllResult.remove(showDialogRoomIndex);
        roomAllResult.add(showDialogRoomIndex, roomListMaterialsOrServicveNew);
        roomMap.put(showDialogRoomType, roomAllResult);
    }

    //添加项目，物料，服务弹框
    private void showAloneRoomAddMaterialsOrServicce() {
        // Offers a slice of CommentUtils.plusAddContext: packageType 2 gives options 0 and 1,
        // packageType 3 gives options 2 to the end. Other values keep the range from the last
        // call, which starts as all options.
        NiceDialog.init().setLayoutId(R.layout.dialog_common_layout).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                final RecyclerView recycler = holder.getView(R.id.recycler);
                LinearLayoutManager layotManager = new LinearLayoutManager(mContext);
                layotManager.setOrientation(LinearLayoutManager.VERTICAL);
                recycler.setLayoutManager(layotManager);
                TextView tvTitle = holder.getView(R.id.tvTitle);
                tvTitle.setText("请选择添加项");
                TextView tvCance = holder.getView(R.id.tvCance);
                List<String> mList = new ArrayList<>();
                switch (packageType) {
                    case 2:
                        startPos = 0;
                        endPos = 2;
                        break;
                    case 3:
                        startPos = 2;
                        endPos = CommentUtils.plusAddContext.length;
                        break;
                }
                for (int i = startPos; i < endPos; i++) {
                    mList.add(CommentUtils.plusAddContext[i]);
                }
                SingleReAdpt<String> adapter = new SingleReAdpt<String>(mContext, mList, R.layout.item_text_layout) {
                    @Override
                    public void BindAdapterData(BaseReHolder holder, int position, String item) {
                        TextView tvText = holder.getView(R.id.tvText);
                        tvText.setText(item);
                    }
                };
                recycler.setAdapter(adapter);
                adapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position) {
                        dialog.dismiss();
                        // startPos + position gives the option index, which picks the screen and
                        // request code handled in onActivityResult. With packageType 3, position 1
                        // is option 3 and opens AddServicePlusAct with request 4.
                        switch (startPos+position){
                            case 0:
                                BaseUtils.with(mContext).put("title",CommentUtils.plusAddContext[0]).into(AddPlusAct.class,0);
                                break;
                            case 1:
                                BaseUtils.with(mContext).put("title",CommentUtils.plusAddContext[1]).into(AddLocalityMaterialsAct.class,2);
                                break;
                            case 2:
                                BaseUtils.with(mContext).put("title",CommentUtils.plusAddContext[2]).put("type",2).into(AddServicePlusAct.class,3);//能耗服务
                                break;
                            case 3:
                                BaseUtils.with(mContext).put("title",CommentUtils.plusAddContext[3]).put("type",3).into(AddServicePlusAct.class,4);//其他服务
                                break;
                            case 4:
                                BaseUtils.with(mContext).put("title",CommentUtils.plusAddContext[4]).into(AddCustomServiceAct.class,5);//自定义服务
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
        }).setShowBottom(true).setWidth(2).show(getSupportFragmentManager());

    }
    public void addCodeMaterialsOfCustom(CodeMaterialsResult.DataBean data) {
        //先根据spaceTyoe找到集合
        List<Map<Integer, List<Object>>> roomAllResult = roomMap.get(roomType_choice);
        //遍历找到当前空间存在
        int rar;
        for (rar = 0; rar < roomAllResult.size(); rar++) {
            if (rar == (roomCurrentIndex_choice)) {
                Map<Integer, List<Object>> mapMaterialsOrService = roomAllResult.get(roomCurrentIndex_choice);
                List<Object> listMaterials = mapMaterialsOrService.get(1);
                List<Object> listService = mapMaterialsOrService.get(2);
                packageList packageListBean = (packageList) listMaterials.get(rooomListIndex__choice);
                packageList packageListBeanNew = new packageList();
                packageListBeanNew.setChoiceMaterials(true);
                packageListBeanNew.setMaterialsName(data.getName());
                packageListBeanNew.setPrice(data.getPriceSell());
                packageListBeanNew.setMaterialsId(data.getId());
                packageListBeanNew.setMaterialsUnit(data.getUnitType());//材料默认单位使用销售单位
                packageListBeanNew.setAdd(packageListBean.isAdd());
                packageListBeanNew.setName(packageListBean.getName());
                packageListBeanNew.setCount(packageListBean.getCount());
                packageListBeanNew.setCostPrice(packageListBean.getCostPrice());//成本单价
                packageListBeanNew.setMaterialsImg(data.getImageUrl());
                packageListBeanNew.setId(packageListBean.getId());
                packageListBeanNew.setType(data.getType());
                packageListBeanNew.setMaterDetailsUrl(data.getUrl());
                packageListBeanNew.setMaterialsBrandName(data.getMerchantBrandName());
                packageListBeanNew.setPriceShow(data.getPriceShow());
                packageListBeanNew.setCostPrice(data.getPriceCustom());//成本单价
                packageListBeanNew.setMerchantId(data.getMerchantId());
                packageListBeanNew.setCategoryName(packageListBean.getCategoryName());
                packageListBeanNew.setYzbSpecification(data.getYzbSpecification().getId());
                if (packageListBean.getPackageCategory() == null) {
                    packageListBeanNew.setPackageCategory(packageListBean.getCategory());
                } else {
                    packageListBeanNew.setPackageCategory(packageListBean.getPackageCategory());
                }
                if (data.getCategoryc().getId() != null && !data.getCategoryc().getId().equals("")) {
                    packageListBeanNew.setCategory(data.getCategoryc().getId());
                } else if (data.getCategoryb().getId() != null && !data.getCategoryb().getId().equals("")) {
                    packageListBeanNew.setCategory(data.getCategoryb().getId());
                } else if (data.getCategorya().getId() != null && !data.getCategorya().getId().equals("")) {
                    packageListBeanNew.setCategory(data.getCategorya().getId());
                }
                packageListBeanNew.setPriceCustom(data.getPriceShow());//自定义价格
                packageListBeanNew.setRemarks(CommentUtils.plusAddContext[0]);
                packageListBeanNew.setPackageType("2");
                packageListBeanNew.setExistPackageList(packageListBean.isExistPackageList());
                List<Object> listMaterialsNew = new ArrayList<>();
                listMaterialsNew.addAll(listMaterials);
                listMaterialsNew.remove(rooomListIndex__choice);
                listMaterialsNew.add(rooomListIndex__choice, packageListBeanNew);
                Map<Integer, List<Object>> roomListMaterialsOrServicveNew = new HashMap<>();
                roomListMaterialsOrServicveNew.put(1, listMaterialsNew);
                roomListMaterialsOrServicveNew.put(2, listService);
                List<Object> viewImgOrTextList = new ArrayList<>();
                //为保证数据刷新，需要在这里处理下能否编辑的操作数据
                if (!isCompile) {
                    viewImgOrTextList.add(true);
                } else {
                    viewImgOrTextList.add(false);
                }
                List<Object> checkTypeList = new ArrayList<>();
                checkTypeList.add(false);
                roomListMaterialsOrServicveNew.put(3, viewImgOrTextList);//保证数据唯一
                roomListMaterialsOrServicveNew.put(4, checkTypeList);//保证数据唯一
                roomAllResult.remove(roomCurrentIndex_choice);
                roomAllResult.add(roomCurrentIndex_choice,
                        roomListMaterialsOrServicveNew);
                roomMap.put(roomType_choice, roomAllResult);
            }
        }

        initViewLayout(currentIndex);
    }

    //处理单条材料
    public void addCodeMaterials(CodeMaterialsResult.DataBean data) {
        //先根据spaceTyoe找到集合
        List<Map<Integer, List<Object>>> roomAllResult = roomMap.get(roomType_choice);
        //遍历找到当前空间存在
        int rar;
        for (rar = 0; rar < roomAllResult.size(); rar++) {
            Log.e("setName", "11111");
            if (rar == (roomCurrentIndex_choice)) {
                Map<Integer, List<Object>> mapMaterialsOrService = roomAllResult.get(roomCurrentIndex_choice);
                List<Object> listMaterials = mapMaterialsOrService.get(1);
                List<Object> listService = mapMaterialsOrService.get(2);
                packageList packageListBean = (packageList) listMaterials.get(rooomListIndex__choice);
                packageList packageListBeanNew = new packageList();
                packageListBeanNew.setChoiceMaterials(true);
                if (data != null) {
                    packageListBeanNew.setPrice(data.getCusPrice());
                    packageListBeanNew.setMaterialsId(data.getId());
                    packageListBeanNew.setAdd(packageListBean.isAdd());
                    packageListBeanNew.setName(packageListBean.getName());
                    packageListBeanNew.setCount(packageListBean.getCount());
                    packageListBeanNew.setId(packageListBean.getId());
                    packageListBeanNew.setExistPackageList(packageListBean.isExistPackageList());
                    packageListBeanNew.setMaterialsImg(data.getImageUrl());
                    packageListBeanNew.setMaterialsUnit(data.getUnitType());//材料默认单位使用销售单位
                    packageListBeanNew.setType(data.getType());
                    packageListBeanNew.setMaterialsName(data.getName());
                    packageListBeanNew.setMaterDetailsUrl(data.getUrl());
                    packageListBeanNew.setMaterialsBrandName(data.getMerchantBrandName());
                    packageListBeanNew.setPriceShow(data.getPriceShow());
                    packageListBeanNew.setCostPrice(data.getPriceCustom());//成本单价
                    packageListBeanNew.setMerchantId(data.getMerchantId());
                    packageListBeanNew.setCategoryName(packageListBean.getCategoryName());
                    packageListBeanNew.setYzbSpecification(data.getYzbSpecification().getId());
                    if (packageListBean.getPackageCategory() == null) {
                        packageListBeanNew.setPackageCategory(packageListBean.getCategory());
                    } else {
                        packageListBeanNew.setPackageCategory(packageListBean.getPackageCategory());
                    }
                    if (data.getCategoryc().getId() != null && !data.getCategoryc().getId().equals("")) {
                        packageListBeanNew.setCategory(data.getCategoryc().getId());
                    } else if (data.getCategoryb().getId() != null && !data.getCategoryb().getId().equals("")) {
                        packageListBeanNew.setCategory(data.getCategoryb().getId());
                    } else if (data.getCategorya().getId() != null && !data.getCategorya().getId().equals("")) {
                        packageListBeanNew.setCategory(data.getCategorya().getId());
                    }
                }
                List<Object> listMaterialsNew = new ArrayList<>();
                listMaterialsNew.addAll(listMaterials);
                listMaterialsNew.remove(rooomListIndex__choice);
                listMaterialsNew.add(rooomListIndex__choice, packageListBeanNew);
                Map<Integer, List<Object>> roomListMaterialsOrServicveNew = new HashMap<>();
                roomListMaterialsOrServicveNew.put(1, listMaterialsNew);
                roomListMaterialsOrServicveNew.put(2, listService);
                List<Object> viewImgOrTextList = new ArrayList<>();
                //为保证数据刷新，需要在这里处理下能否编辑的操作数据
                if (!isCompile) {
                    viewImgOrTextList.add(true);
                } else {
                    viewImgOrTextList.add(false);
                }
                List<Object> checkTypeList = new ArrayList<>();
                checkTypeList.add(false);
                roomListMaterialsOrServicveNew.put(3, viewImgOrTextList);//保证数据唯一
                roomListMaterialsOrServicveNew.put(4, checkTypeList);//保证数据唯一
                roomAllResult.remove(roomCurrentIndex_choice);
                roomAllResult.add(roomCurrentIndex_choice,
                        roomListMaterialsOrServicveNew);
                roomMap.put(roomType_choice, roomAllResult);

            } else {//遍历若有勾选，不做处理
                packageList dataPackageList = (packageList) roomAllResult.get(rar).get(1).get(rooomListIndex__choice);
                boolean choiceMaterials = dataPackageList.isChoiceMaterials();
                if (!choiceMaterials) {
                    Log.e("setName", "4444");
                    Map<Integer, List<Object>> mapMaterialsOrService = roomAllResult.get(rar);
                    List<Object> listMaterials = mapMaterialsOrService.get(1);
                    List<Object> listService = mapMaterialsOrService.get(2);
                    packageList packageListBean = (packageList) listMaterials.get(rooomListIndex__choice);
                    packageList packageListBeanNew = new packageList();
                    packageListBeanNew.setChoiceMaterials(true);
                    if (data != null) {
                        packageListBeanNew.setMaterialsName(data.getName());
                        packageListBeanNew.setPrice(data.getCusPrice());
                        packageListBeanNew.setMaterialsId(data.getId());
                        packageListBeanNew.setAdd(packageListBean.isAdd());
                        packageListBeanNew.setName(packageListBean.getName());
                        Log.e("setName", "5555");
                        Log.e("setName", "" + packageListBean.getName());
                        packageListBeanNew.setCount(packageListBean.getCount());
                        packageListBeanNew.setCostPrice(packageListBean.getCostPrice());
                        packageListBeanNew.setId(packageListBean.getId());
                        packageListBeanNew.setExistPackageList(packageListBean.isExistPackageList());
                        packageListBeanNew.setMaterialsImg(data.getImageUrl());
                        packageListBeanNew.setMaterialsUnit(data.getUnitType());//材料默认单位使用销售单位
                        packageListBeanNew.setType(data.getType());
                        packageListBeanNew.setMaterialsName(data.getName());
                        packageListBeanNew.setMaterDetailsUrl(data.getUrl());
                        packageListBeanNew.setMaterialsBrandName(data.getMerchantBrandName());
                        packageListBeanNew.setPriceShow(data.getPriceShow());
                        packageListBeanNew.setCostPrice(data.getPriceCustom());//成本单价
                        packageListBeanNew.setMerchantId(data.getMerchantId());
                        packageListBeanNew.setCategoryName(packageListBean.getCategoryName());
                        packageListBeanNew.setYzbSpecification(data.getYzbSpecification().getId());
                        if (packageListBean.getPackageCategory() == null) {
                            packageListBeanNew.setPackageCategory(packageListBean.getCategory());
                        } else {
                            packageListBeanNew.setPackageCategory(packageListBean.getPackageCategory());
                        }
                        if (data.getCategoryc().getId() != null && !data.getCategoryc().getId().equals("")) {
                            packageListBeanNew.setCategory(data.getCategoryc().getId());
                        } else if (data.getCategoryb().getId() != null && !data.getCategoryb().getId().equals("")) {
                            packageListBeanNew.setCategory(data.getCategoryb().getId());
                        } else if (data.getCategorya().getId() != null && !data.getCategorya().getId().equals("")) {
                            packageListBeanNew.setCategory(data.getCategorya().getId());
                        }
                    }
                    List<Object> listMaterialsNew = new ArrayList<>();
                    listMaterialsNew.addAll(listMaterials);
                    listMaterialsNew.remove(rooomListIndex__choice);
                    listMaterialsNew.add(rooomListIndex__choice, packageListBeanNew);
                    Map<Integer, List<Object>> roomListMaterialsOrServicveNew = new HashMap<>();
                    roomListMaterialsOrServicveNew.put(1, listMaterialsNew);
                    roomListMaterialsOrServicveNew.put(2, listService);
                    List<Object> viewImgOrTextList = new ArrayList<>();
                    //为保证数据刷新，需要在这里处理下能否编辑的操作数据
                    if (!isCompile) {
                        viewImgOrTextList.add(true);
                    } else {
                        viewImgOrTextList.add(false);
                    }
                    List<Object> checkTypeList = new ArrayList<>();
                    checkTypeList.add(false);
                    roomListMaterialsOrServicveNew.put(3, viewImgOrTextList);//保证数据唯一
                    roomListMaterialsOrServicveNew.put(4, checkTypeList);//保证数据唯一
                    // Replacing at index rar keeps the list size, so the loop index stays valid.
                    roomAllResult.remove(rar);
                    roomAllResult.add(rar,
                            roomListMaterialsOrServicveNew);
                    roomMap.put(roomType_choice, roomAllResult);
                }
            }
        }
        initViewLayout(currentIndex);

    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {
        // Compares the root view's old and new bottom edge: shrinking by more than keyHeight means
        // the keyboard opened, growing by more than keyHeight that it closed. Zero values from a
        // first layout are ignored.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            // soft keyboard shown: nothing to do
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            // soft keyboard hidden: ask for a number if the field was left empty
            if (edNumEd != null && edNumEd.getText().toString().trim().isEmpty()) {
                // Rebinding with current count 1 writes 1 into the empty field.
                showNumDilaog(typeEd, roomTypeEd, roomAccountIndexEd, roomListIndexEd,
                        1, edNumEd, imgAddEd, imgReduceEd);
            }
        }
    }

    /*提示退出*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks before leaving; the event is not passed to super, so only the dialog's exit
        // button closes the screen.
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
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Binds the services of the instance on show. Rows read and write the serviceList objects that
     * also live in roomMap, and address the instance through the activity's roomType and finalRc.
     */
    class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.DiffViewHolder> {
        private List<Object> mData;
        private LayoutInflater mInflater;

        public ServiceAdapter(final List<Object> mData, Context context) {
            this.mData = mData;
            mInflater = LayoutInflater.from(context);
        }

        /**
         * Only swaps the reference; callers notify afterwards.
         */
        public void setmData(List<Object> data) {
            mData = data;
        }

        @Override
        public DiffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_plus_recycler, parent, false);
            return new DiffViewHolder(view);
        }

        @Override
        public void onBindViewHolder(DiffViewHolder holder, int position) {
            serviceList dataService = (serviceList) mData.get(position);
            holder.materialImg.setImageResource(R.drawable.construction_img);
            holder.tvBrandName.setText("");
            holder.llBrandName.setVisibility(View.GONE);
            String category = "";
            if (dataService.getCategory() == null) {
                holder.tvName.setText(dataService.getName());
            } else {
                // 拼装服务名称
                int type = (int) dataService.getCategory();
                if (type != 0 && type - 1 < APP.baseInfo.getServiceCategoryList().size()) {
                    category = APP.baseInfo.getServiceCategoryList().get(type - 1).getLabel();
                }
                String name = "[" + category + "]" + dataService.getName();
                if (name.contains("[]")) {
                    name = name.replace("[]", "");
                }
                holder.tvName.setText(name);
            }
            if (dataService.getRemarks() != null) {
                holder.remark.setText(dataService.getRemarks().toString());
            }
            // The remark text is captured at bind time and prefilled into the edit dialog; Done
            // writes the new remark to the item and rebinds the list.
            final String remarkStr = holder.remark.getText().toString();
            holder.remark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceDialog.init().setLayoutId(R.layout.dialog_remark).setConvertListener(new ViewConvertListener() {
                        @Override
                        protected void convertView(ViewHolder holder1, final BaseNiceDialog dialog) {
                            EditText remark_input = holder1.getView(R.id.remark_input);
                            AutoLinearLayout ll_back = holder1.getView(R.id.ll_back);
                            AutoLinearLayout ll_complete = holder1.getView(R.id.ll_complete);
                            if (!remarkStr.equals("")) {
                                remark_input.setText(remarkStr);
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
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    })
                            .setShowBottom(false)
                            .show(getSupportFragmentManager());
                }
            });
            // Only user-added services can be checked; package services get a gray, disabled check
            // box.
            if (dataService.isAdd()) {
                holder.addImg.setVisibility(View.VISIBLE);
                holder.tvToChoice.setVisibility(View.GONE);
                holder.imgCheck.setImageResource(R.drawable.unchecked);
                holder.imgCheck.setEnabled(true);
                holder.imgCheck.setClickable(true);
                holder.imgCheck.setAlpha(255);
            } else {
                holder.addImg.setVisibility(View.GONE);
                holder.tvToChoice.setVisibility(View.GONE);
                holder.tvToDelete.setVisibility(View.GONE);
                holder.imgCheck.setImageResource(R.drawable.gray_check);
                holder.imgCheck.setEnabled(false);
                holder.imgCheck.setClickable(false);
                holder.imgCheck.setAlpha(128);
            }
            // Check boxes show only in edit mode, judged by the done label on the title bar, and
            // only for items with showCheckImg.
            if (dataService.isShowCheckImg() && tvTitleRight.getText().toString().equals("完成")) {
                holder.imgCheck.setVisibility(View.VISIBLE);
                holder.tv_padding.setVisibility(View.GONE);
                if (dataService.isCheckType()) {
                    holder.imgCheck.setImageResource(R.drawable.checked);
                } else {
                    if (holder.imgCheck.isEnabled()) {
                        holder.imgCheck.setImageResource(R.drawable.unchecked);
                    } else {
                        holder.imgCheck.setImageResource(R.drawable.gray_check);
                    }
                }
                holder.imgCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dataService.isCheckType()) {
                            holder.imgCheck.setImageResource(R.drawable.unchecked);
                            dataService.setCheckType(false);
                        } else {
                            holder.imgCheck.setImageResource(R.drawable.checked);
                            dataService.setCheckType(true);
                        }
                        // 统计当前房间未勾选的材料和服务数量
                        int size = roomMap.get(roomType).get(finalRc).get(1).size() + roomMap.get(roomType).get(finalRc).get(2).size();
                        for (int r = 0; r < roomMap.get(roomType).get(finalRc).get(1).size(); r++) {
                            packageList freedMat = (packageList) roomMap.get(roomType).get(finalRc).get(1).get(r);
                            if (freedMat.isCheckType()) {
                                size--;
                            }
                        }
                        for (int r = 0; r < roomMap.get(roomType).get(finalRc).get(2).size(); r++) {
                            serviceList freedSer = (serviceList) roomMap.get(roomType).get(finalRc).get(2).get(r);
                            if (freedSer.isCheckType()) {
                                size--;
                            }
                        }
                        if (size == 0) {
                            roomMap.get(roomType).get(finalRc).get(4).clear();
                            roomMap.get(roomType).get(finalRc).get(4).add(0, true);
                        } else {
                            roomMap.get(roomType).get(finalRc).get(4).clear();
                            roomMap.get(roomType).get(finalRc).get(4).add(0, false);
                        }
                        // initViewLayout reloads the lists and counters, then the row's selected
                        // count is recomputed.
                        initViewLayout(currentIndex);
                        drugBeanList.get(currentIndex).setSelectNum(getSelectNum(finalRc, roomType));
                        leftAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                holder.imgCheck.setVisibility(View.GONE);
                holder.tv_padding.setVisibility(View.VISIBLE);
            }
            // A zero price shows the regular label and hides the stepper; a nonzero price shows
            // the stepper with the service count.
            if (dataService.getCusPrice() == 0) {
                holder.tvPrice.setText("加减价：常规");
                holder.tvNum.setVisibility(View.GONE);
                holder.layoutCount.setVisibility(View.GONE);
                holder.tv_nomal.setVisibility(View.VISIBLE);
            } else {
                holder.tvNum.setText(dataService.getServiceCount() + "");
                holder.tvNum.setVisibility(View.GONE);
                if (dataService.getCusPrice() > 0) {
                    holder.tvPrice.setText("加减价:￥" + PriceNumberFormatUtils.getPrice(dataService.getCusPrice()));
                } else {
                    holder.tvPrice.setText("加减价:￥" + PriceNumberFormatUtils.getPrice(dataService.getCusPrice()));
                }
                holder.layoutCount.setVisibility(View.VISIBLE);
                holder.tv_nomal.setVisibility(View.GONE);
            }

            // The stepper is rebound only while it is visible.
            if (holder.layoutCount.getVisibility() == View.VISIBLE) {
                showNumDilaog(2, roomType, finalRc, position, dataService.getServiceCount(), holder.edNum, holder.imgAdd, holder.imgReduce);
            }
            // Unit types are 1-based into the base unit type list.
            if (dataService.getUnitType() > 0 && dataService.getUnitType() != 0) {
                // 单位
                String unitType = APP.baseInfo.getUnitTypeList().get(dataService.getUnitType() - 1).getLabel();
                holder.tvNuit.setText(unitType);
            } else {
                holder.tvNuit.setText("");
            }
            holder.tvToDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TipDialogUtils.init(mContext, getSupportFragmentManager()).setTitle("提示", true).setContest("是否删除‘" + dataService.getName() + "'").setLeftContest("取消").setRightContest("确定").setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                        @Override
                        public void btnLeft(BaseNiceDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void btnRight(BaseNiceDialog dialog) {
                            deleteRoomItemServiceResult(roomType, finalRc, position);
                            dialog.dismiss();
                        }
                    }).show(false);
                }
            });
            // Hides the loader when the last row of the longer list binds: services when there are
            // not more materials.
            if (dataMaterials.size() <= dataServices.size()) {
                if (position == dataServices.size() - 1) {
                    hideLoadingUtil();
                }
            }

        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }

        public class DiffViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvPrice;
            TextView tvNum;
            TextView tvNuit;
            TextView tvBrandName;
            TextView tvToChoice;
            TextView tvToDelete;
            ImageView imgCheck;
            TextView tv_padding;
            EditText edNum;
            ImageView imgAdd;
            ImageView imgReduce;
            ImageView materialImg;
            ImageView addImg;
            AutoLinearLayout layoutCount;
            TextView tv_nomal;
            AutoLinearLayout llBrandName;
            RCRelativeLayout rc_layout_item;
            TextView remark;

            public DiffViewHolder(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.tvName);
                tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
                tvNum = (TextView) itemView.findViewById(R.id.tvNum);
                tvNuit = (TextView) itemView.findViewById(R.id.tvNuit);
                tvBrandName = (TextView) itemView.findViewById(R.id.tvBrandName);
                tvToChoice = (TextView) itemView.findViewById(R.id.tvToChoice);
                tvToDelete = (TextView) itemView.findViewById(R.id.tvToDelete);
                imgCheck = (ImageView) itemView.findViewById(R.id.imgCheck);
                tv_padding = (TextView) itemView.findViewById(R.id.tv_padding);
                edNum = (EditText) itemView.findViewById(R.id.edNum);
                imgAdd = (ImageView) itemView.findViewById(R.id.imgAdd);
                imgReduce = (ImageView) itemView.findViewById(R.id.imgReduce);
                materialImg = (ImageView) itemView.findViewById(R.id.materialImg);
                addImg = (ImageView) itemView.findViewById(R.id.addImg);
                layoutCount = (AutoLinearLayout) itemView.findViewById(R.id.layoutCount);
                tv_nomal = (TextView) itemView.findViewById(R.id.tv_nomal);
                llBrandName = (AutoLinearLayout) itemView.findViewById(R.id.llBrandName);
                rc_layout_item = (RCRelativeLayout) itemView.findViewById(R.id.rc_layout_item);
                rc_layout_item.setClipBackground(true);
                // density is cut to an integer before multiplying: at density 2.75 the radius is 2
                // × 3 = 6 pixels.
                rc_layout_item.setTopLeftRadius((int) Resources.getSystem().getDisplayMetrics().density * 3);
                remark = (TextView) itemView.findViewById(R.id.remark);
            }
        }
    }


    /**
     * Binds the materials of the instance on show. Rows read and write the packageList objects
     * that also live in roomMap, and address the instance through the activity's roomType and
     * finalRc.
     */
    class MaterialsAdapter extends RecyclerView.Adapter<MaterialsAdapter.DiffViewHolder> {


        private List<Object> mData;
        private LayoutInflater mInflater;

        public MaterialsAdapter(final List<Object> mData, Context context) {
            this.mData = mData;
            mInflater = LayoutInflater.from(context);
        }

        public void setmData(List<Object> data) {
            mData = data;
        }

        @Override
        public DiffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(MaterialsPlusBillingActNew.this).inflate(R.layout.item_materials_service_new, parent, false);
            return new DiffViewHolder(view);
        }


        @Override
        public void onBindViewHolder(DiffViewHolder holder, final int position) {


            final packageList dataPackage = (packageList) mData.get(position);

            // The category name, when present, is shown in brackets before the package name.
            if (dataPackage.getCategoryName() == null) {

                holder.tvName.setText(dataPackage.getName());
            } else {

                holder.tvName.setText("[" + dataPackage.getCategoryName() + "]" + dataPackage.getName());
            }


            // Images load from U.ImgOSS plus the stored path with rounded corners; without an
            // image a default drawable is shown.
            if (dataPackage.getMaterialsImg() != null) {


                Glide.with(mContext)
                        .load(U.ImgOSS + dataPackage.getMaterialsImg())
                        .error(R.drawable.default_materials_img)
                        .placeholder(R.drawable.default_materials_img)
                        .transform(new GlideRoundTransform(mContext, 3))
                        .into(holder.materialImg);

            } else {


                Glide.with(mContext)
                        .load(R.drawable.material_default_img)
                        .transform(new GlideRoundTransform(mContext, 3))
                        .into(holder.materialImg);

            }

            if (dataPackage.getRemarks() != null) {

                holder.remark.setText(
                        dataPackage.getRemarks()
                                .toString()
                );
            }

            final String remarkStr = holder.remark.getText().toString();

            holder.remark.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Remarks can be edited only after a product is chosen or for custom
                    // materials.
                    if (!dataPackage.isChoiceMaterials() && !dataPackage.isCustomMaterials()) {

                        ToastUtils.show("请选择主材");
                    } else {


                        NiceDialog.init()
                                .setLayoutId(R.layout.dialog_remark)
                                .setConvertListener(new ViewConvertListener() {

                                    @Override
                                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

                                        EditText remark_input = holder.getView(R.id.remark_input);

                                        AutoLinearLayout ll_back = holder.getView(R.id.ll_back);
                                        AutoLinearLayout ll_complete = holder.getView(R.id.ll_complete);


                                        if (!remarkStr.equals("")) {
                                            remark_input.setText(remarkStr);
                                            remark_input.setSelection(remark_input.getText().length());
                                        }


                                        ll_back.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();

                                            }
                                        });


                                        ll_complete.setOnClickListener(new View.OnClickListener() {


                                            @Override
                                            public void onClick(View v) {

                                                dialog.dismiss();
                                                dataPackage.setRemarks(remark_input.getText().toString());

                                                notifyDataSetChanged();
                                            }
                                        });

                                    }


                                })
                                .setShowBottom(false)
                                .show(getSupportFragmentManager());

                    }
                }
            });

            // An empty slot disables the quantity field, shows the choose button and binds the
            // stepper with count 0.
            if (!dataPackage.isChoiceMaterials() && !dataPackage.isCustomMaterials()) {//未选择主材


                holder.edNum.setEnabled(false);
                holder.edNum.setFocusable(false);
                holder.edNum.setFocusableInTouchMode(false);
                holder.edNum.setClickable(false);

                holder.tvToChoice.setVisibility(View.VISIBLE);
                holder.tvToChoice.setText("选择");
                holder.tvToChoice.setBackgroundResource(R.drawable.bk_order_green_shape);
                holder.tvToDelete.setVisibility(View.GONE);
                holder.tvBrandName.setVisibility(View.VISIBLE);

                showNumDilaog(1, roomType, finalRc, position, 0, holder.edNum, holder.imgAdd, holder.imgReduce);
                holder.tvBrandName.setText("请选择主材");
                holder.tvBrandName.setTextColor(getResources().getColor(R.color.text_gray_deap));
                holder.imgReduce.setImageResource(R.drawable.reduce_img_light);
                holder.tvPrice.setText("加减价:");

                holder.tv_nomal.setVisibility(View.GONE);
                holder.layoutCount.setVisibility(View.VISIBLE);

            } else {//选择主材或定制主材


                holder.edNum.setEnabled(true);
                holder.edNum.setFocusable(true);
                holder.edNum.setFocusableInTouchMode(true);
                holder.edNum.setClickable(true);
                holder.tvToChoice.setText("切换");
                holder.llBrandName.setVisibility(View.VISIBLE);
                holder.tvToChoice.setBackgroundResource(R.drawable.bk_gray_shape);
                holder.tvBrandName.setText(dataPackage.getMaterialsName());
                holder.tvBrandName.setTextColor(getResources().getColor(R.color.text_blue));

                // A zero price shows the regular label; a positive one gets a plus sign and a
                // negative one is shown as formatted.
                if (dataPackage.getPrice() == 0) {

                    //常规
                    holder.tvPrice.setText("加减价：常规");

                } else if (dataPackage.getPrice() > 0) {
                    holder.tvPrice.setText("加减价:￥+" + PriceNumberFormatUtils.getPrice(dataPackage.getPrice()));
                } else {

                    holder.tvPrice.setText("加减价:￥" + PriceNumberFormatUtils.getPrice(dataPackage.getPrice()));

                }


                // A zero-price product hides the stepper and sets the field to 0; otherwise the
                // stepper shows the material count.
                if (dataPackage.getPrice() == 0) {

                    holder.tvNum.setVisibility(View.GONE);
                    holder.layoutCount.setVisibility(View.GONE);
                    holder.tv_nomal.setVisibility(View.VISIBLE);
                    holder.edNum.setText("0");

                } else {
                    holder.tvNum.setVisibility(View.GONE);
                    holder.tvNum.setText("" + dataPackage.getMaterialsCount());
                    holder.layoutCount.setVisibility(View.VISIBLE);

                    holder.tv_nomal.setVisibility(View.GONE);


                }

                holder.tvBrandName.setVisibility(View.VISIBLE);


                // Custom materials cannot be switched, so the switch button is hidden.
                if (dataPackage.isCustomMaterials()) {

                    holder.tvToChoice.setVisibility(View.GONE);

                }


                // The brand name opens the custom material's picture or the product's detail page.
                holder.tvBrandName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (dataPackage.isCustomMaterials()) {

                            BaseUtils.with(mContext)

                                    .put("imgUrl", dataPackage.getMaterialsImg())
                                    .into(LookPictureAct.class);


                        } else {

                            String urr = dataPackage.getMaterDetailsUrl();


                            BaseUtils.with(mContext)
                                    .put("url", urr)
                                    .into(CommonMatDetailsAct.class);
                        }

                    }
                });


                if (holder.layoutCount.getVisibility() == View.VISIBLE) {

                    showNumDilaog(1, roomType, finalRc, position, dataPackage.getMaterialsCount(), holder.edNum, holder.imgAdd, holder.imgReduce);

                }


            }

            String unitType = null;
            // Unit 0 means no unit and leaves the label empty; other values are 1-based into the
            // base unit list.
            if (dataPackage.getMaterialsUnit() != 0) {
                unitType = APP.baseInfo.getUnitTypeList().get(dataPackage.getMaterialsUnit() - 1).getLabel();
            }

            holder.tvNuit.setText(unitType);

            // Only user-added materials can be checked; package materials get a gray, disabled
            // check box.
            if (dataPackage.isAdd()) {

                holder.addImg.setVisibility(View.VISIBLE);

                holder.imgCheck.setEnabled(true);
                holder.imgCheck.setClickable(true);
                holder.imgCheck.setAlpha(255);


            } else {

                holder.addImg.setVisibility(View.GONE);
                holder.tvToDelete.setVisibility(View.GONE);


                holder.imgCheck.setImageResource(R.drawable.gray_check);
                holder.imgCheck.setEnabled(false);
                holder.imgCheck.setClickable(false);
                holder.imgCheck.setAlpha(128);


            }


            if (dataPackage.isShowCheckImg() && tvTitleRight.getText().toString().equals("完成")) {

                holder.imgCheck.setVisibility(View.VISIBLE);

                holder.tv_padding.setVisibility(View.GONE);


                if (dataPackage.isCheckType()) {

                    holder.imgCheck.setImageResource(R.drawable.checked);
                } else {

                    if (holder.imgCheck.isEnabled()) {

                        holder.imgCheck.setImageResource(R.drawable.unchecked);

                    } else {
                        holder.imgCheck.setImageResource(R.drawable.gray_check);

                    }

                }

                holder.imgCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        if (dataPackage.isCheckType()) {
                            holder.imgCheck.setImageResource(R.drawable.unchecked);

                            dataPackage.setCheckType(false);


                        } else {
                            holder.imgCheck.setImageResource(R.drawable.checked);
                            dataPackage.setCheckType(true);

                        }

                        // After a toggle, counts the instance's unchecked items; key 4 turns on
                        // only when none are left.
                        int size = ((List) roomMap.get(roomType).get(finalRc).get(1)).size() +
                                (roomMap.get(roomType).get(finalRc)).get(2).size();


                        for (int r1 = 0; r1 < ((List) roomMap.get(roomType).get(finalRc).get(1)).size(); r1++) {

                            packageList freedMat = (packageList) ((List) roomMap.get(roomType).get(finalRc).get(1)).get(r1);

                            if (freedMat.isCheckType()) {
                                size--;
                            }
                        }
                        for (int r2 = 0; r2 < ((List) roomMap.get(roomType).get(finalRc).get(2)).size(); r2++) {

                            serviceList freedSer = (serviceList) ((List) roomMap.get(roomType).get(finalRc).get(2)).get(r2);

                            if (freedSer.isCheckType()) {

                                size--;
                            }

                        }

                        if (size == 0) {

                            roomMap.get(roomType).get(finalRc).get(4).clear();

                            roomMap.get(roomType).get(finalRc).get(4).add(0, true);

                        } else {

                            roomMap.get(roomType).get(finalRc).get(4).clear();

                            roomMap.get(roomType).get(finalRc).get(4).add(0, false);
                        }


                        initViewLayout(currentIndex);


                        //左侧已选数量
                        drugBeanList.get(currentIndex).setSelectNum(getSelectNum(finalRc, roomType));
                        leftAdapter.notifyDataSetChanged();


                    }
                });


            } else {

                holder.imgCheck.setVisibility(View.GONE);
                holder.tv_padding.setVisibility(View.VISIBLE);

            }

            holder.tvToChoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The choose or switch button passes the slot to packageChoiceMaterials, which
                    // records it before opening the chooser.
                    packageChoiceMaterials(dataPackage.getMaterialsId(), roomType, finalRc, position, dataPackage.isAdd(), dataPackage.getId(), dataPackage.getCurrentMatPosition(), dataPackage.getToType(), dataPackage.getCategoryName());
                }
            });
            holder.tvToDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    TipDialogUtils.init(mContext, getSupportFragmentManager())
                            .setTitle("提示", true)
                            .setContest("是否删除‘" + dataPackage.getName() + "'")
                            .setLeftContest("取消")
                            .setRightContest("确定")
                            .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                                @Override
                                public void btnLeft(BaseNiceDialog dialog) {

                                    dialog.dismiss();
                                }

                                @Override
                                public void btnRight(BaseNiceDialog dialog) {

                                    deleteRoomItemMaterialsResult(roomType, finalRc, position);

                                    dialog.dismiss();
                                }
                            }).show(false);


                }
            });


            // Hides the loader when the last row of the longer list binds: materials when there
            // are at least as many as services.
            if (dataMaterials.size() >= dataServices.size()) {

                if (position == dataMaterials.size() - 1) {

                    hideLoadingUtil();
                }


            }


        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }

        public class DiffViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvPrice;
            TextView tvNum;
            TextView tvNuit;
            TextView tvBrandName;
            TextView tvToChoice;
            TextView tvToDelete;
            ImageView imgCheck;
            TextView tv_padding;

            EditText edNum;
            ImageView imgAdd;
            ImageView imgReduce;
            ImageView materialImg;
            ImageView addImg;
            AutoLinearLayout layoutCount;
            TextView tv_nomal;
            AutoLinearLayout llBrandName;
            RCRelativeLayout rc_layout_item;
            TextView remark;

            public DiffViewHolder(View itemView) {
                super(itemView);

                tvName = itemView.findViewById(R.id.tvName);
                tvPrice = itemView.findViewById(R.id.tvPrice);
                tvNum = itemView.findViewById(R.id.tvNum);
                tvNuit = itemView.findViewById(R.id.tvNuit);
                tvBrandName = itemView.findViewById(R.id.tvBrandName);
                tvToChoice = itemView.findViewById(R.id.tvToChoice);
                tvToDelete = itemView.findViewById(R.id.tvToDelete);
                imgCheck = itemView.findViewById(R.id.imgCheck);
                tv_padding = itemView.findViewById(R.id.tv_padding);

                edNum = itemView.findViewById(R.id.edNum);
                imgAdd = itemView.findViewById(R.id.imgAdd);
                imgReduce = itemView.findViewById(R.id.imgReduce);
                materialImg = itemView.findViewById(R.id.materialImg);
                addImg = itemView.findViewById(R.id.addImg);
                layoutCount = itemView.findViewById(R.id.layoutCount);
                tv_nomal = itemView.findViewById(R.id.tv_nomal);
                llBrandName = itemView.findViewById(R.id.llBrandName);
                rc_layout_item = itemView.findViewById(R.id.rc_layout_item);

                rc_layout_item.setClipBackground(true);
                rc_layout_item.setTopLeftRadius(3 * (int) Resources.getSystem().getDisplayMetrics().density);

                remark = itemView.findViewById(R.id.remark);


            }
        }

    }




}
