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

/**
 * This is the billing screen for materials plus. On creation it asks for the rooms to bill, and it
 * leaves the screen if none are confirmed.
 */
public class MaterialsPlusBillingActNew extends BaseActivity implements View.OnLayoutChangeListener
{
    @Bind(R.id.noChoiceHint)
    TextView noChoiceHint;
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
    private List<DrugBean> drugBeanList;
    private View activityRootView;
    boolean show;
    private ProgressDialog waitDialog;
    private ProgressDialog updataDialog;
    private List<Object> dataMaterials,dataServices;
    private ServiceAdapter adapterService;
    private MaterialsAdapter adapterMaterials;
    private int finalRc;
    private int screenHeight;
    private int keyHeight = 0;
    //记录当前点击的业务item
    private int currentIndex;
    //当前点击item操作的房间，以及房间类型
    private int roomCurrentIndex_choice, roomType_choice,rooomListIndex__choice;
    // 弹出框用到的数据
    private List<ChoiceRoomBean> mListRoomLabel;
    //增加数量dialog上选择的房间数量汇总
    int selectSum = 0;
    private String materialsplus = "";
    private boolean isHintFirst = true;
    private List<ExecutionListResult.DataBean> addExecList;
    private GetSiteListResult.DataBean mDataSite;
    private int packageType;
    //所有房间的 id
    private String roomTypes = "";
    //记录添加的房间类型  ---> 用于弹出框恢复状态
    private int showDialogRoomType;
    //记录添加的房间 ---> 用于弹出框恢复状态
    private int showDialogRoomIndex;
    private boolean isWashRoom;
    private int roomType, startPos;
    /**
     * LinkedHashMap keeps iteration in the order the room types were inserted.
     */
    private Map<Integer, List<Map<Integer, List<Object>>>> roomMap = new LinkedHashMap<>();
    private List<Integer> listRoomTtype = new ArrayList<>();
    private String totalPrice = "0.00";
    public static Activity materialsPlusBillingActNew;
    /**
     * 是否在编辑状态
     */
    private boolean isEdit;
    private boolean isCompile = true;
    private int roomAccountIndexEd, roomTypeEd, roomListIndexEd;
    private int currentNumEd;
    private EditText edAccountTemp;
    private int count = 1;
    private Handler handler = new Handler();
    /**
     * Turns focus off and then back on for edAccountTemp, with touch-mode focus enabled.
     * edAccountTemp must be assigned before this runs.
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
     * endPos starts at the length of CommentUtils.plusAddContext.
     */
    private int endPos = CommentUtils.plusAddContext.length;
    ImageView imgReduceEd;
    ImageView imgAddEd;
    private EditText edNumEd;
    private int unitType;
    private String price;
    private int typeEd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.materialsplus_billing);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        // This static field exposes the running instance to other classes. It holds the last
        // created instance until it is replaced.
        materialsPlusBillingActNew = this;
        initEditLsiten();
        init();
        initTitle();
        // The room dialog opens only after a 500 ms pause on a worker thread, and
        // APP.isStartIntent is cleared before it opens. The dialog itself is built on the UI
        // thread because it creates views. If the sleep is interrupted, the flag stays set but the
        // dialog still opens.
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



    // 第一次 选择的房间
    private void addRoom() {
        // Room types live in the shared APP.baseInfo list, so earlier choices and counts would
        // otherwise show up here. Every entry is reset to unchosen with a count of 0 before the
        // dialog reads them.
        for (int i = 0; i < APP.baseInfo.getRoomTypeList().size(); i++) {
            APP.baseInfo.getRoomTypeList().get(i).setChoice(false);
            APP.baseInfo.getRoomTypeList().get(i).setItemCount(0);
        }
        // The dialog lists APP.baseInfo's room types directly. The add, reduce and tap handlers
        // change those beans in place, and notifyDataSetChanged redraws the grid from them.
        BaseNiceDialog dialog = NiceDialog.init()
                .setLayoutId(R.layout.choice_room_dialog_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        // selectSum is reset each time the dialog view is built. It only tracks
                        // changes made inside this dialog instance.
                        selectSum = 0;
                        AutoLinearLayout Left_ll = holder.getView(R.id.mode_type_ll);
                        final TextView title_num = holder.getView(R.id.title_num);
                        AutoLinearLayout ll_cancel = holder.getView(R.id.ll_cancel);
                        AutoLinearLayout ll_confirm = holder.getView(R.id.ll_confirm);
                        ImageView imgNoRecord = holder.getView(R.id.imgNoRecord);
                        RecyclerView recycler = holder.getView(R.id.recycler);
                        Left_ll.setVisibility(View.GONE);
                        // Cancel closes the whole screen as well as the dialog, so this activity
                        // is never left open without chosen rooms.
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
                                // Confirm only works after at least one add, reduce or tap has
                                // left selectSum non-zero. Otherwise it shows a toast and the
                                // dialog stays open.
                                if (selectSum == 0) {
                                    ToastUtils.show("请选择房间");
                                } else {
                                    // The label list is rebuilt from scratch on each confirm, so a
                                    // second confirm does not append duplicates.
                                    mListRoomLabel.clear();
                                    bufferValues = new StringBuffer();
                                    for (int i = 0; i < APP.baseInfo.getRoomTypeList().size(); i++) {
                                        // Entries are taken in list order, so the joined values
                                        // and mListRoomLabel share the same order.
                                        if (APP.baseInfo.getRoomTypeList().get(i).isChoice() == true) {
                                            ChoiceRoomBean choiceRoomBean = new ChoiceRoomBean();
                                            // Each chosen value is followed by the "(,)"
                                            // separator, and the last separator is removed after
                                            // the loop.
                                            bufferValues.append(APP.baseInfo.getRoomTypeList().get(i).getValue() + "(,)");
                                            choiceRoomBean.setRoomLable(APP.baseInfo.getRoomTypeList().get(i).getLabel());
                                            choiceRoomBean.setRoomCounr(APP.baseInfo.getRoomTypeList().get(i).getItemCount());
                                            choiceRoomBean.setRoomType(APP.baseInfo.getRoomTypeList().get(i).getValue());
                                            mListRoomLabel.add(choiceRoomBean);
                                        }
                                    }
                                    // Nothing happens unless at least one room type is still
                                    // marked chosen. The dialog stays open in that case.
                                    if (mListRoomLabel.size() != 0) {
                                        if (bufferValues.length() != 0) {
                                            // Strip the trailing "(,)" separator, which is three
                                            // characters long. Values 2 and 5 build "2(,)5(,)",
                                            // which becomes "2(,)5". The check above prevents this
                                            // from running on an empty buffer.
                                            bufferValues.delete(bufferValues.length() - 3, bufferValues.length());
                                        }
                                        // Set the HomeFragment flag before the next dialog opens,
                                        // so it sees that the first room pick is done.
                                        HomeFragment.isFirstAddRoom = false;
                                        // The first dialog is handed the joined room values and
                                        // the chosen labels with their counts. It is dismissed
                                        // only after that hand-off.
                                        addRoomDialog(materialsplus, bufferValues.toString(), mListRoomLabel);
                                        dialog.dismiss();

                                    }
                                }
                            }

                        });
                        // Room types are laid out three per row.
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
                                // Chosen and unchosen tiles use different backgrounds, reduce
                                // icons and text colors. Both branches set all three, so recycled
                                // tiles do not keep stale styling.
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
                                // The count shown is capped at 26, matching the limit enforced by
                                // the add button.
                                if (item.getItemCount() > 26) {
                                    tvRoomNum.setText("26");
                                } else {
                                    tvRoomNum.setText(item.getItemCount() + "");
                                }
                                imgReduce.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The current count is read back from the displayed text,
                                        // not from the bean.
                                        int itmeCount = Integer.parseInt(tvRoomNum.getText().toString().trim());
                                        if (itmeCount != 0 && itmeCount > 0) {
                                            itmeCount--;
                                            APP.baseInfo.getRoomTypeList().get(position).setItemCount(itmeCount);
                                            notifyDataSetChanged();
                                            selectSum--;
                                            title_num.setText("添加房间");
                                        }
                                        // Reaching zero also clears the chosen state, so the tile
                                        // returns to its gray style.
                                        if (itmeCount==0){
                                            APP.baseInfo.getRoomTypeList().get(position).setChoice(false);
                                            notifyDataSetChanged();
                                        }
                                    }
                                });
                                imgRoomAdd.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        int itmeCount = Integer.parseInt(tvRoomNum.getText().toString().trim());
                                        if (itmeCount >= 26)
                                            ToastUtils.show("数量最多为26");
                                        else {
                                            itmeCount++;
                                            APP.baseInfo.getRoomTypeList().get(position).setItemCount(itmeCount);
                                            // Adding a unit always marks the room type as chosen,
                                            // even if it was not tapped first.
                                            APP.baseInfo.getRoomTypeList().get(position).setChoice(true);
                                            notifyDataSetChanged();
                                            selectSum++;
                                            title_num.setText("添加房间");
                                        }

                                    }
                                });
                                layout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Only the tapped position is changed; the other entries
                                        // are left alone.
                                        for (int i = 0; i < APP.baseInfo.getRoomTypeList().size(); i++)
                                            if (i == position) {
                                                // Tapping toggles the tile. Deselecting sets the
                                                // count to 0, and selecting starts it at 1.
                                                if (APP.baseInfo.getRoomTypeList().get(position).isChoice()) {
                                                    selectSum--;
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
        // Back presses and outside touches cannot close the dialog. The only ways out are the
        // cancel and confirm buttons.
        dialog.setCancelable(false);
        dialog.setOutCancel(false);

    }




}
