/*
 * Runs the screen for building or editing a free-form order, where the user picks room types, gets
 * default materials and services for each room, edits them and submits one order. The state lives
 * in static fields: roomMap holds the items of each room instance grouped by room type,
 * drugBeanList flattens those instances into the left list, and currentIndex picks the instance
 * whose items dataList shows on the right. Data comes in through presenter callbacks
 * (addRoomSuccuss, planOrderSuccuss), messages sent to the shared handler, and onActivityResult
 * from the add screens. Every change to roomMap must be followed by a rebuild or refresh of
 * drugBeanList, dataList and the price views, which is why most handlers end with the same refresh
 * calls.
 */
package app.yzb.com.yzb_billingking.activity.order;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.ui.activity.AddCustomServiceAct;
import app.yzb.com.yzb_billingking.ui.activity.AddLocalityMaterialsAct;
import app.yzb.com.yzb_billingking.ui.activity.AddPlusAct;
import app.yzb.com.yzb_billingking.ui.activity.AddServicePlusAct;
import app.yzb.com.yzb_billingking.ui.activity.ChoiceSiteAct;
import app.yzb.com.yzb_billingking.ui.activity.OrderDetailsAct;
import app.yzb.com.yzb_billingking.adapter.GoodsAdapter;
import app.yzb.com.yzb_billingking.adapter.LeftBean;
import app.yzb.com.yzb_billingking.bean.Active;
import app.yzb.com.yzb_billingking.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.ui.bean.BillingDeleteEntity;
import app.yzb.com.yzb_billingking.ui.bean.ChoiceRoomBean;
import app.yzb.com.yzb_billingking.bean.DataBean;
import app.yzb.com.yzb_billingking.bean.ExecutionListResult;
import app.yzb.com.yzb_billingking.ui.bean.FreedomMaterialsResult;
import app.yzb.com.yzb_billingking.bean.FreedomRoomResult;
import app.yzb.com.yzb_billingking.ui.bean.FreedomServiceResult;
import app.yzb.com.yzb_billingking.bean.GetSiteListResult;
import app.yzb.com.yzb_billingking.ui.bean.LocationMaterialsResult;
import app.yzb.com.yzb_billingking.ui.bean.LocialyServiceResult;
import app.yzb.com.yzb_billingking.bean.MaterialListResult;
import app.yzb.com.yzb_billingking.ui.bean.MaterialsOrderResult;
import app.yzb.com.yzb_billingking.bean.PlanOrderDetailsResult;
import app.yzb.com.yzb_billingking.bean.ProductEntity;
import app.yzb.com.yzb_billingking.bean.ProductListEntity;
import app.yzb.com.yzb_billingking.ui.bean.ServiceOrderResult;
import app.yzb.com.yzb_billingking.bean.getAllOrderListResult;
import app.yzb.com.yzb_billingking.presenter.FreeOrderPresenter;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CommentUtils;
import app.yzb.com.yzb_billingking.utils.CreateOrdenJSONUtilsPlus;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.RandomUUIDUitls;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.StringUtil;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.utils.saveObjectUtils;
import app.yzb.com.yzb_billingking.view.IFreeOrderView;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.base.library.Event.EventCenter;
import com.base.library.activity.MvpActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gcssloop.widget.RCRelativeLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FreeOrderAct extends MvpActivity<IFreeOrderView, FreeOrderPresenter> implements IFreeOrderView {
    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_left)
    TextView tvTitleLeft;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.layoutNoChoice)
    AutoRelativeLayout layoutNoChoice;
    @Bind(R.id.noChoiceHint)
    TextView noChoiceHint;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvArea)
    TextView tvArea;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.imgCompile)
    ImageView imgCompile;
    @Bind(R.id.layoutFont)
    AutoLinearLayout layoutFont;
    @Bind(R.id.layoutChoiceSite)
    AutoLinearLayout layoutChoiceSite;
    @Bind(R.id.tvOrderPrice)
    TextView tvOrderPrice;
    @Bind(R.id.layoutSubmitOrder)
    AutoLinearLayout layoutSubmitOrder;
    @Bind(R.id.rc_layout)
    RCRelativeLayout rc_layout;
    @Bind(R.id.main_left_rv)
    RecyclerView mLeftRvRecyclerView;
    @Bind(R.id.tvRoomName)
    TextView tvRoomName;
    @Bind(R.id.tvDeleteItem)
    TextView tvDeleteItem;
    @Bind(R.id.tvRoomDelete)
    TextView tvRoomDelete;
    @Bind(R.id.tvAdd)
    ImageView tvAdd;
    @Bind(R.id.tvMaterialsNum)
    TextView tvMaterialsNum;
    @Bind(R.id.tvExceutionNum)
    TextView tvExceutionNum;
    @Bind(R.id.liean_title)
    AutoLinearLayout lieanTitle;
    @Bind(R.id.goodsListview)
    ListView goodsListview;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.layutBottom1)
    AutoLinearLayout layutBottom1;
    @Bind(R.id.layutBottom2)
    AutoLinearLayout layutBottom2;
    @Bind(R.id.ViewLine1)
    View ViewLine1;
    @Bind(R.id.content_all)
    AutoLinearLayout content_all;
    @Bind(R.id.imgAdd)
    ImageView imgAdd;
    @Bind(R.id.tvCheck)
    TextView tvCheck;
    @Bind(R.id.tvAddRoom)
    TextView tvAddRoom;

    private Context mContext;
    /**
     * Adapter for the left room list; its convert callback also wires the per-row select and title
     * click listeners, so rebinding a row re-registers them.
     */
    private BaseQuickAdapter<LeftBean> leftAdapter;
    /**
     * One entry per room instance, in roomMap key order then list order; each entry stores its
     * roomType and its position inside roomMap.get(roomType), which is how clicks map back to the
     * data.
     */
    public static List<LeftBean> drugBeanList = new ArrayList<>();
    /**
     * Room type mapped to the list of room instances of that type; each ProductListEntity holds
     * one instance's materials and services. Keys stay in ascending order so the left list is
     * grouped by type.
     */
    public static Map<Integer, List<ProductListEntity>> roomMap;
    /**
     * Index into drugBeanList of the room shown on the right; it is reset to 0 whenever the room
     * data is cleared or rooms are deleted, and is checked against drugBeanList.size() before use
     * in initViewLayout.
     */
    public static int currentIndex;
    /**
     * True while the screen is in edit mode, where rows show checkboxes and selection counts and
     * the delete buttons replace the normal bottom bar.
     */
    public static boolean isEdit;
    /**
     * Adapter for the right-hand list; it is built over dataList and is given the handler, so
     * changes made in the list come back as handler messages.
     */
    private GoodsAdapter adapterGoods;
    /**
     * Chosen construction site; null means none is chosen, and then submitting opens the site
     * picker instead of sending the order.
     */
    private GetSiteListResult.BodyBean.DataBean mDataSite;
    /**
     * Modal, non-cancellable progress dialog shown only while an order is being submitted; the
     * commit callbacks dismiss it.
     */
    private ProgressDialog waitDialog;
    /**
     * Room type definitions from the cached base info; a room type value v is looked up at
     * position v - 1 to get its label.
     */
    private List<BaseResultInfo.BodyBean.RoomTypeListBean> roomTypeList;
    private OrderAddRoomDialog orderRoomDialog;
    private FreeOrderDataUtil orderDataUtil;//数据解析工具类
    /**
     * True until the first room request is sent from the add-room dialog; while true, message 98
     * closes the screen and message 99 clears all room state before adding.
     */
    private boolean isFirstAddRoom = true;
    /**
     * Rooms chosen in the last add-room dialog, in the dialog's order; addRoomSuccuss reads the
     * room count of entry i for response entry i, so both lists must line up.
     */
    private List<ChoiceRoomBean> mListRoomLabel = new ArrayList<>();
    /**
     * Room type values of the last dialog choice, joined for the room request.
     */
    private StringBuffer bufferValues;
    /**
     * Read from the intent in init, so it is only valid after init has run.
     */
    private boolean isModifyOrder;//是否是修改订单
    private getAllOrderListResult.BodyBean.DataBean dataBean;
    /**
     * Flattened item list for the current room, rebuilt from roomMap by refreshProductData;
     * materials come first, then services.
     */
    private List<ProductEntity> dataList = new ArrayList<>();
    /**
     * Free order type sent with the room request; it starts from the intent and is replaced by
     * arg2 of message 99.
     */
    private int freeType = 1;//自由开单类型
    /**
     * Formatted order total sent on submit; it is only updated when refreshPrice finds a valid
     * material combination.
     */
    private String orderTotalPrice = "";

    /**
     * Sets up the view, then either starts from cached base info or fetches it first; in the fetch
     * case initialize runs later from infoSuccuss, because the room type list is needed to build
     * the screen.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        mContext = this;
        // A TreeMap with an ascending comparator, so iterating the keys yields room types in
        // increasing order; the repeated key-list loops below depend on that order.
        roomMap = new TreeMap<>(new Comparator<Integer>() {
            @Override
            public int compare(Integer obj1, Integer obj2) {
                return obj1.compareTo(obj2);
            }
        });
        // Without base info there is no room type list, so setup is delayed until the presenter
        // returns it.
        if (APP.baseInfo == null) {
            getBaseInfo();
        } else {
            roomTypeList = APP.baseInfo.getBody().getRoomTypeList();
            initialize();
        }
        APP.isStartIntent = false;
    }

    /**
     * Returning null means no specific view is given to the base activity as a loading target.
     */
    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.act_order;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    protected void onToLogin() {

    }

    @Override
    public void initBefore(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * The presenter calls back into this activity through the IFreeOrderView methods below.
     */
    @NonNull
    @Override
    public FreeOrderPresenter createPresenter() {
        return new FreeOrderPresenter(this);
    }

    /**
     * Builds the views, then either opens the add-room dialog for a new order or loads the
     * existing order and fills in the site from the intent's order record for an edit.
     */
    private void initialize() {
        // Must run first: it reads isModifyOrder and freeType from the intent and creates
        // adapterGoods, which later steps use.
        init();
        orderRoomDialog = new OrderAddRoomDialog();
        orderDataUtil = new FreeOrderDataUtil();
        if (!isModifyOrder) {
            isFirstAddRoom = true;
            addRoomDialog();//新建订单
        } else {
            //修改订单
            isFirstAddRoom = false;
            // The order being edited is passed in as a serializable extra named dataBean.
            dataBean = (getAllOrderListResult.BodyBean.DataBean) getIntent().getSerializableExtra("dataBean");
            getOrderDetails();
            dataBean.getHouse();
            //修改订单参数
            mDataSite = new GetSiteListResult.BodyBean.DataBean();
            // Only the fields the header and submit need are copied: site id, customer name and
            // mobile, then plot name, area and room number.
            mDataSite.setId(dataBean.getHouse().getId());

            GetSiteListResult.BodyBean.DataBean.CustomBean customBean = new GetSiteListResult.BodyBean.DataBean.CustomBean();
            customBean.setRealName(dataBean.getHouse().getCustom().getRealName());
            customBean.setMobile(dataBean.getHouse().getCustom().getMobile());
            mDataSite.setCustom(customBean);
            // Plot name, area and room number are copied inside a try block, so an exception there
            // is printed and the header is still filled from whatever was copied.
            try {
                mDataSite.setPlotName(dataBean.getHouse().getPlot().getName());
                mDataSite.setSpace(dataBean.getHouse().getSpace());
                mDataSite.setRoomNo(dataBean.getHouse().getRoomNo());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Shows the copied customer data in the header and refreshes the price.
            initCustom();
        }
    }

    /**
     * Requests the saved order's rooms, first clearing all room state so the details response
     * starts from an empty map; nothing happens if the logged-in account or its store is missing.
     */
    private void getOrderDetails() {
        if (APP.accountResult == null || APP.accountResult.getBody() == null || APP.accountResult.getBody().getData() == null || APP.accountResult.getBody().getData().getStore() == null)
            return;
        roomMap.clear();
        drugBeanList.clear();
        isEdit = false;
        currentIndex = 0;
        if (dataBean != null) {
            // The result arrives in planOrderSuccuss or planOrderFail.
            presenter.getPlanOrderDetails(dataBean.getId());
        }
    }

    /**
     * Builds the submit progress dialog, reads the intent flags, sets up both lists and the title
     * bar with its edit toggle.
     */
    private void init() {
        waitDialog = new ProgressDialog(this);
        waitDialog.setMessage("正在创建订单...");
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setCancelable(false);
        // Both extras default when missing: not an edit, and free type 1.
        isModifyOrder = getIntent().getBooleanExtra("isModifyOrder", false);
        freeType = getIntent().getIntExtra("freeType", 1);
        initLeftView();
        initRightView();
        initViewLayout();
        tvTitle.setText("自由开单");
        tvTitleRight.setText("编辑");
        TextPaint tp = tvTitleRight.getPaint();
        tp.setFakeBoldText(true);
        tvTitleRight.setTextColor(getResources().getColor(R.color.gallery_red));
        tvTitleRight.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the choice flag and count on every room type before showing the dialog, so it opens
     * with nothing chosen; the result comes back through handler messages.
     */
    private void addRoomDialog() {
        //添加房间
        for (int i = 0; i < roomTypeList.size(); i++) {
            roomTypeList.get(i).setChoice(false);
            roomTypeList.get(i).setItemCount(0);
        }
        orderRoomDialog.addRoomDialog(mContext, getSupportFragmentManager(), false, mListRoomLabel, handler);
    }

    /**
     * Rounds the left panel corners and builds drugBeanList from roomMap; on a new order the map
     * is empty, so the list starts empty.
     */
    private void initLeftView() {
        rc_layout.setClipBackground(true);
        rc_layout.setBottomLeftRadius(30);
        rc_layout.setTopRightRadius(30);
        mLeftRvRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Replaces the static list with a new instance, so any other holder of the old list no
        // longer sees updates.
        drugBeanList = new ArrayList<>();
        drugBeanList.clear();

        // Collects the keys into a list so room types can be read by index in ascending order.
        List<Integer> keyList = new ArrayList<Integer>();
        Iterator<Integer> iter = roomMap.keySet().iterator();
        while (iter.hasNext()) {
            keyList.add(iter.next());
        }
        for (int i = 0; i < roomMap.size(); i++) {
            int roomType = keyList.get(i);
            for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                // Row title is the room type label plus a suffix derived from the instance
                // position, so two rooms of the same type get different titles.
                String roomName = roomTypeList.get(roomType - 1).getLabel();
                LeftBean db = new LeftBean();
                db.setTitle(roomName + StringUtil.asciiToString(rc));
                db.setSelect(false);
                db.setRoomType(roomType);
                db.setPos(rc);
                drugBeanList.add(db);
            }
        }
        // Rows are styled by whether they are the current room and, in edit mode, show the
        // selection count and a checkbox.
        leftAdapter = new BaseQuickAdapter<LeftBean>(R.layout.item_main_left, drugBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, LeftBean bean) {
                ImageView select_room = (ImageView) helper.getView(R.id.select_room);
                TextView item_main_left_type = (TextView) helper.getView(R.id.item_main_left_type);
                // Toggles a whole room: it flips the row flag, sets every material and service of
                // that room instance to the same check state, and stores the select-all flag on
                // the instance.
                select_room.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //保存点击的item，方便刷新数据
                        int pos = drugBeanList.get(helper.getAdapterPosition()).getPos();
                        // The row's position inside its room type comes from the bean, not from
                        // the adapter position, because roomMap is indexed by type and position.
                        if (drugBeanList.get(helper.getAdapterPosition()).isSelect()) {
                            drugBeanList.get(helper.getAdapterPosition()).setSelect(false);
                            //点击取消设置数组所有值为false
                            clickSelectStatus(drugBeanList.get(helper.getAdapterPosition()).getRoomType(), pos, false);
                            roomMap.get(drugBeanList.get(helper.getAdapterPosition()).getRoomType()).get(pos).setSelectAll(false);
                            // The select-all icon on the right only mirrors this change when the
                            // toggled row is the room currently shown.
                            if (helper.getAdapterPosition() == currentIndex) {
                                imgAdd.setImageResource(R.drawable.unchecked);
                            }
                        } else {
                            drugBeanList.get(helper.getAdapterPosition()).setSelect(true);
                            //点击选择设置数组所有值为true
                            clickSelectStatus(drugBeanList.get(helper.getAdapterPosition()).getRoomType(), pos, true);
                            roomMap.get(drugBeanList.get(helper.getAdapterPosition()).getRoomType()).get(pos).setSelectAll(true);
                            if (helper.getAdapterPosition() == currentIndex) {
                                imgAdd.setImageResource(R.drawable.checked);
                            }
                        }
                        // Recounts the checked items of the instance so the title shows the new
                        // count, then refreshes the delete button counts.
                        drugBeanList.get(helper.getAdapterPosition()).setSelectNum(getSelectNum(pos, drugBeanList.get(helper.getAdapterPosition()).getRoomType()));
                        leftAdapter.notifyDataSetChanged();
                        refreshEditNum();
                    }
                });
                // Switches the right panel to this room: updates currentIndex, syncs the
                // select-all icon in edit mode, rebuilds dataList and relayouts, which also hides
                // the loading shown first.
                item_main_left_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLoading(mContext);
                        currentIndex = helper.getAdapterPosition();
                        leftAdapter.notifyDataSetChanged();
                        if (isEdit) {
                            // The icon follows the instance's stored select-all flag, not the row
                            // checkbox.
                            if (roomMap.get(drugBeanList.get(currentIndex).getRoomType()).get(drugBeanList.get(currentIndex).getPos()).isSelectAll()) {
                                imgAdd.setImageResource(R.drawable.checked);
                            } else {
                                imgAdd.setImageResource(R.drawable.unchecked);
                            }
                        }
                        refreshProductData();
                        initViewLayout();
                    }
                });

                ImageView item_main_left_bg = (ImageView) helper.getView(R.id.item_main_left_bg);
                // The current row gets the gray background, highlight text color and visible
                // marker; other rows are reset because rows are recycled.
                if (currentIndex == helper.getAdapterPosition()) {
                    item_main_left_bg.setVisibility(View.VISIBLE);
                    helper.convertView.setBackgroundColor(mContext.getResources().getColor(R.color.left_gray));
                    helper.setTextColor(R.id.item_main_left_type, Color.parseColor("#F75122"));
                } else {
                    helper.convertView.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                    helper.setTextColor(R.id.item_main_left_type, Color.parseColor("#333333"));
                    item_main_left_bg.setVisibility(View.INVISIBLE);
                }
                // In edit mode the title shows the checked item count in parentheses, for example
                // a row titled with 2 checked items reads title(2).
                if (isEdit) {
                    helper.setText(R.id.item_main_left_type, bean.getTitle() + "(" + bean.getSelectNum() + ")");
                    if (bean.isSelect()) {
                        select_room.setVisibility(View.VISIBLE);
                        select_room.setImageResource(R.drawable.checked);
                    } else {
                        select_room.setVisibility(View.VISIBLE);
                        select_room.setImageResource(R.drawable.unchecked);
                    }
                } else {
                    helper.setText(R.id.item_main_left_type, bean.getTitle());
                    select_room.setVisibility(View.GONE);
                }
            }
        };
        mLeftRvRecyclerView.setAdapter(leftAdapter);
    }

    /**
     * Sets the check state of every material and service in one room instance, then rebuilds
     * dataList and relayouts so the right list shows the change.
     */
    private void clickSelectStatus(int roomType, final int finalRc, boolean checkType) {
        for (int rcm = 0; rcm < roomMap.get(roomType).get(finalRc).getPackageLists().size(); rcm++) {
            FreedomMaterialsResult freederMat = roomMap.get(roomType).get(finalRc).getPackageLists().get(rcm);
            freederMat.setCheckType(checkType);
        }
        for (int rcs = 0; rcs < roomMap.get(roomType).get(finalRc).getServiceLists().size(); rcs++) {
            FreedomServiceResult freederSer = roomMap.get(roomType).get(finalRc).getServiceLists().get(rcs);
            freederSer.setCheckType(checkType);
        }
        // dataList holds entries derived from roomMap, so it must be rebuilt for the new check
        // states to appear.
        refreshProductData();
        initViewLayout();
    }

    /**
     * Counts checked materials plus checked services of one room instance; for example 2 checked
     * materials and 1 checked service give 3.
     */
    private int getSelectNum(int rc, int roomType) {
        int count = 0;
        // Returns 0 when the map, the type's list, the position or the instance is missing, so
        // callers can pass a stale position.
        if (roomMap == null || roomMap.get(roomType) == null || rc >= roomMap.get(roomType).size() || roomMap.get(roomType).get(rc) == null)
            return count;
        //判断哪些是被选中的
        for (int rcm = 0; rcm < roomMap.get(roomType).get(rc).getPackageLists().size(); rcm++) {
            FreedomMaterialsResult fmr = roomMap.get(roomType).get(rc).getPackageLists().get(rcm);
            if (fmr.isCheckType()) {
                count++;
            }
        }
        for (int rcm = 0; rcm < roomMap.get(roomType).get(rc).getServiceLists().size(); rcm++) {
            FreedomServiceResult fms = roomMap.get(roomType).get(rc).getServiceLists().get(rcm);
            if (fms.isCheckType()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Wires the select-all icon and the add icon for the current room and attaches the item
     * adapter.
     */
    private void initRightView() {
        //当前房间全选/取消全选
        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all acts on the room at currentIndex, flipping its stored flag and
                // applying the new state to all its items.
                int roomType = drugBeanList.get(currentIndex).getRoomType();
                int pos = drugBeanList.get(currentIndex).getPos();
                if (roomMap.get(roomType).get(pos).isSelectAll()) {
                    imgAdd.setImageResource(R.drawable.unchecked);
                    roomMap.get(roomType).get(pos).setSelectAll(false);
                    clickSelectStatus(roomType, pos, false);
                } else {
                    imgAdd.setImageResource(R.drawable.checked);
                    roomMap.get(roomType).get(pos).setSelectAll(true);
                    clickSelectStatus(roomType, pos, true);
                }
                // After the change, the row count and the delete buttons are refreshed to match.
                drugBeanList.get(currentIndex).setSelectNum(getSelectNum(pos, roomType));
                leftAdapter.notifyDataSetChanged();
                refreshEditNum();
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAloneRoomAddMaterialsOrServicce();//选择项目，服务
            }
        });
        // The handler given here lets the item list report edits back as messages 100 and 101.
        adapterGoods = new GoodsAdapter(this, dataList, handler);
        goodsListview.setAdapter(adapterGoods);
    }

    /**
     * Bottom sheet listing the add options from CommentUtils.freedomAddContext; each choice opens
     * a screen whose result is handled in onActivityResult with request codes 0, 2, 3 and 5.
     */
    private void showAloneRoomAddMaterialsOrServicce() {
        NiceDialog.init().setLayoutId(R.layout.dialog_common_layout).
                setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        RecyclerView recycler = holder.getView(R.id.recycler);
                        LinearLayoutManager layotManager = new LinearLayoutManager(mContext);
                        layotManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recycler.setLayoutManager(layotManager);
                        TextView tvTitle = holder.getView(R.id.tvTitle);
                        tvTitle.setText("请选择添加项");
                        TextView tvCance = holder.getView(R.id.tvCance);
                        List<String> mList = new ArrayList<>();
                        // The option texts also act as each target screen's title and, for
                        // services, as the remark stored on the new items.
                        for (int i = 0; i < CommentUtils.freedomAddContext.length; i++) {
                            mList.add(CommentUtils.freedomAddContext[i]);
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
                                // Position matches the index in freedomAddContext, so reordering
                                // that array changes which screen each row opens.
                                switch (position) {
                                    case 0:
                                        BaseUtils.with(mContext).put("title", CommentUtils.freedomAddContext[0]).into(AddPlusAct.class, 0);//添加加号商品
                                        break;
                                    case 1:
                                        BaseUtils.with(mContext).put("title", CommentUtils.freedomAddContext[1]).into(AddLocalityMaterialsAct.class, 2);//自定义主材
                                        break;
                                    case 2:
                                        //添加服务
                                        List<FreedomServiceResult> serList = roomMap.get(drugBeanList.get(currentIndex).getRoomType()).get(drugBeanList.get(currentIndex).getPos()).getServiceLists();
                                        // The ids of the services already in the current room are
                                        // passed along as mListChoiceSer.
                                        List<String> mListChoiceId = new ArrayList<>();
                                        for (int i = 0; i < serList.size(); i++) {
                                            mListChoiceId.add(serList.get(i).getId());
                                        }
                                        // Request code 3 routes the chosen services to the service
                                        // branch of onActivityResult.
                                        BaseUtils.with(mContext).put("title", CommentUtils.freedomAddContext[2]).put("type", 2).put("mListChoiceSer", (Serializable) mListChoiceId)
                                                .into(AddServicePlusAct.class, 3);
                                        break;
                                    case 3:
                                        //自定义服务
                                        BaseUtils.with(mContext).put("title", CommentUtils.freedomAddContext[3]).into(AddCustomServiceAct.class, 5);
                                        break;
                                }
                            }
                        });
                        //取消该窗
                        tvCance.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }).setShowBottom(true).setWidth(2)
                .show(getSupportFragmentManager());
    }

    /**
     * Syncs the right panel with currentIndex: it disables deletes when there are no rooms,
     * redraws the items, hides loading and shows the room name and the empty hint.
     */
    private void initViewLayout() {
        // With no rooms the delete counters are forced to zero and both delete buttons are
        // disabled.
        if (drugBeanList.size() == 0) {
            tvDeleteItem.setText("删除项(0)");
            tvRoomDelete.setText("删除房间(0)");
            canClick(false, false);
        }
        adapterGoods.notifyDataSetChanged();
        // Callers show the loading indicator before calling here, and this is where it is
        // dismissed.
        dissLoading();
        // A currentIndex past the end of the list means there is no room to show, so the content
        // panel is hidden.
        if (drugBeanList.size() <= currentIndex) {
            content_all.setVisibility(View.GONE);
        } else {
            String title = drugBeanList.get(currentIndex).getTitle();
            int roomType = drugBeanList.get(currentIndex).getRoomType();
            drugBeanList.get(currentIndex).getPos();
            // The name and hint are only updated for a nonzero room type.
            if (roomType != 0) {
                tvRoomName.setText(title);
                if (dataList.size() == 0) {
                    noChoiceHint.setVisibility(View.VISIBLE);
                } else {
                    noChoiceHint.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 页面点击事件
     *
     * @param view
     */
    @OnClick({R.id.btn_left_back, R.id.tv_title_right, R.id.layoutSubmitOrder, R.id.tvDeleteItem
            , R.id.tvRoomDelete, R.id.tvAddRoom, R.id.layoutNoChoice, R.id.layoutChoiceSite, R.id.imgCompile})
    public void onViewClicked(View view) {
        // Handles the title bar, submit, delete, add-room and site-picker clicks by view id.
        switch (view.getId()) {
            case R.id.btn_left_back:
                // Leaving asks for confirmation, because the order under construction is not kept
                // once the screen closes.
                TipDialogUtils.init(mContext, getSupportFragmentManager()).setTitle("退出提示", true).setContest("下单未完成，退出后将无法继续下单！").
                        setRightContest("取消").setLeftContest("退出").setLeftBkColor(R.drawable.shape_dialog_right_left)
                        .setRightBkColor(R.drawable.shape_dialog_left_right)
                        .setLeftTextColor(getResources().getColor(R.color.white))
                        .setRightTextColor(getResources().getColor(R.color.black))
                        .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                            @Override
                            public void btnLeft(BaseNiceDialog dialog) {
                                dialog.dismiss();
                                FreeOrderAct.this.finish();
                            }

                            @Override
                            public void btnRight(BaseNiceDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show(false);
                break;
            case R.id.tv_title_right:
                //编辑控制房间，商品删除操作
                if (!isEdit) {
                    // Entering edit mode shows the select-all controls and the delete bar, and
                    // redraws rows with checkboxes.
                    tvTitleRight.setText("完成");
                    imgAdd.setVisibility(View.VISIBLE);
                    tvCheck.setVisibility(View.VISIBLE);
                    layutBottom1.setVisibility(View.GONE);
                    layutBottom2.setVisibility(View.VISIBLE);
                    isEdit = true;
                    leftAdapter.notifyDataSetChanged();
                    //编辑状态初始化，刷置标识
                    if (currentIndex < drugBeanList.size()) {
                        // The select-all icon is set from the current room's stored flag, but only
                        // when currentIndex points at a real row.
                        int roomType = drugBeanList.get(currentIndex).getRoomType();
                        int pos = drugBeanList.get(currentIndex).getPos();
                        if (roomMap.get(roomType).get(pos).isSelectAll()) {
                            imgAdd.setImageResource(R.drawable.checked);
                        } else {
                            imgAdd.setImageResource(R.drawable.unchecked);
                        }
                    }
                } else {
                    // Leaving edit mode clears every selection: row flags, row counts, item flags
                    // in dataList and all item flags in roomMap.
                    tvTitleRight.setText("编辑");
                    imgAdd.setVisibility(View.GONE);
                    tvCheck.setVisibility(View.GONE);
                    layutBottom1.setVisibility(View.VISIBLE);
                    layutBottom2.setVisibility(View.GONE);
                    isEdit = false;
                    //清楚选中状态
                    for (int i = 0; i < drugBeanList.size(); i++) {
                        // The row counts are reset here because refreshEditNum sums them to fill
                        // the delete counters.
                        drugBeanList.get(i).setSelect(false);
                        drugBeanList.get(i).setSelectNum(0);
                    }
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).setCheckType(false);
                    }
                    leftAdapter.notifyDataSetChanged();
                    //循环取消按钮选中状态
                    List<Integer> keyList = new ArrayList<Integer>();
                    // Every room instance is walked so no checked item is left over for the next
                    // edit session.
                    Iterator<Integer> iter = roomMap.keySet().iterator();
                    while (iter.hasNext()) {
                        keyList.add(iter.next());
                    }
                    for (int rm = 0; rm < roomMap.size(); rm++) {
                        int roomType = keyList.get(rm);
                        for (int rmn = 0; rmn < roomMap.get(roomType).size(); rmn++) {
                            roomMap.get(roomType).get(rmn).setSelectAll(false);
                            //主材
                            for (int rcm = 0; rcm < roomMap.get(roomType).get(rmn).getPackageLists().size(); rcm++) {
                                FreedomMaterialsResult bean = roomMap.get(roomType).get(rmn).getPackageLists().get(rcm);
                                bean.setCheckType(false);
                            }
                            //服务
                            for (int rcs = 0; rcs < roomMap.get(roomType).get(rmn).getServiceLists().size(); rcs++) {
                                FreedomServiceResult bean = roomMap.get(roomType).get(rmn).getServiceLists().get(rcs);
                                bean.setCheckType(false);
                            }
                        }
                    }
                    refreshEditNum();
                }
                // Both branches end by showing loading and relayouting, and initViewLayout
                // dismisses the loading again.
                showLoading(mContext);
                initViewLayout();
                break;
            case R.id.layoutSubmitOrder:
                // With no site chosen, submit opens the site picker as request 1 and sends
                // nothing.
                if (mDataSite == null) {
                    BaseUtils.with(mContext).put("fromWhere", 3).into(ChoiceSiteAct.class, 1);
                    return;
                }
                // With no room types in the map there is nothing to order.
                if (roomMap.size() == 0) {
                    ToastUtils.show("请添加房间");
                    return;
                }
                //所选主材含非单品时，需至少三项不同主材
                if (tvOrderPrice.getText().toString().equals("组合失败")) {
                    // The combination-failure text set by refreshPrice blocks submitting and shows
                    // why instead.
                    showDialogCanSave();
                    return;
                }
                //提交订单
                saveOrderRequest(orderTotalPrice);
                break;
            case R.id.tvDeleteItem:
                deleteItemChoice();
                break;
            case R.id.tvRoomDelete:
                deleteRoomChoice();
                break;
            case R.id.tvAddRoom:
                addRoomDialog();
                break;
            case R.id.layoutNoChoice:
            case R.id.layoutChoiceSite:
                //选择施工点
            case R.id.imgCompile:
                // The current site is passed along so the picker can show it; the result comes
                // back as request 1.
                BaseUtils.with(mContext).put("fromWhere", 3).put("mDataSite", mDataSite).into(ChoiceSiteAct.class, 1);
                break;
        }
    }

    //保存按钮
    private void saveOrderRequest(String payMoney) {
        // Converts every non-empty room instance into order entries and submits the JSON;
        // roomList, mapMaterials and mapOrderServiceList are filled in step, so entry n of each
        // belongs to the same room instance.
        int selectNum = 0;//用于判断当前有没有可下单的主材或施工
        List<String> roomList = new ArrayList<>();
        List<List<MaterialsOrderResult>> mapMaterials = new ArrayList<>();
        List<List<ServiceOrderResult>> mapOrderServiceList = new ArrayList<>();
        List<Integer> keyList = new ArrayList<Integer>();
        Iterator<Integer> iter = roomMap.keySet().iterator();
        while (iter.hasNext()) {
            keyList.add(iter.next());
        }
        // Rooms are visited in ascending type order, then by instance position.
        for (int i = 0; i < roomMap.size(); i++) {
            int roomType = keyList.get(i);
            for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                List<FreedomMaterialsResult> listMaterials = roomMap.get(roomType).get(rc).getPackageLists();
                List<FreedomServiceResult> listService = roomMap.get(roomType).get(rc).getServiceLists();
                // An instance with neither materials nor services is skipped entirely and does not
                // add a room entry.
                if (listMaterials.size() == 0 && listService.size() == 0)
                    continue;
                // The room type is added once per instance, so two bedrooms add the same type
                // twice.
                roomList.add(roomType + "");
                List<MaterialsOrderResult> materialsOrderList = new ArrayList<>();
                //取出listMaterials 赋值到mapMaterials
                for (int rcm = 0; rcm < listMaterials.size(); rcm++) {
                    FreedomMaterialsResult bean = listMaterials.get(rcm);
                    // Items for which the converter returns null are left out, so a room can add
                    // an empty materials list.
                    MaterialsOrderResult materlsResult = orderDataUtil.commitMaterialsResult(bean);
                    if (materlsResult != null) {
                        materialsOrderList.add(materlsResult);
                    }
                }
                // selectNum counts converted items across all rooms; it reaches zero only when
                // every item was dropped or every room was empty.
                selectNum += materialsOrderList.size();
                mapMaterials.add(materialsOrderList);
                List<ServiceOrderResult> serviceOrderList = new ArrayList<>();
                for (int rcs = 0; rcs < listService.size(); rcs++) {
                    FreedomServiceResult bean = listService.get(rcs);
                    ServiceOrderResult serviceResult = orderDataUtil.commitServiceResult(bean);
                    if (serviceResult != null) {
                        serviceOrderList.add(serviceResult);
                    }
                }
                selectNum += serviceOrderList.size();
                mapOrderServiceList.add(serviceOrderList);
            }
        }
        // Shows a tip dialog instead of sending an empty order.
        if (selectNum == 0) {//判断当前没有可施工、没有可安装主材可提交订单
            showTipDialog();
            return;
        }
        // The wait dialog stays up until commitOrderSuccuss or commitOrderFail dismisses it.
        waitDialog.show();
        String plusType = "";//修改订单标识
        String orderId = null;//订单id
        // For an edit the marker is set to "1" and the existing order id is sent; a new order
        // sends an empty marker and a null id.
        if (isModifyOrder) {
            plusType = "1";
            orderId = dataBean.getId();
        }
        // The store and account ids come from the logged-in account, so APP.accountResult must be
        // loaded at this point.
        String orderData = CreateOrdenJSONUtilsPlus.createOrderJson("1", "3", APP.accountResult.getBody().getData().getStore().getId(), APP.accountResult.getBody().getData().getId(), mDataSite.getId(), "", plusType,
                payMoney, roomList, mapMaterials, mapOrderServiceList, orderId);
        // The server answer comes back in commitOrderSuccuss or commitOrderFail.
        presenter.commitOrder(orderData);
    }

    /**
     * Single-button notice shown when no item could be converted for the order.
     */
    private void showTipDialog() {
        TipDialogUtils.init(mContext, getActivity().getSupportFragmentManager())
                .setTitle("下单提示", true).setShowChoiceBtn(false)
                .setContest("没有可下单的主材或施工").setBottomtest("确定")
                .setShowBottom(true).setBottomListen(new TipDialogUtils.bottomCheckListen() {
            @Override
            public void bottomListen(BaseNiceDialog dialog) {
                dialog.dismiss();
            }
        }).show(false);
    }

    /**
     * 删除选中房间
     */
    private void deleteRoomChoice() {
        // The button text carries the selected-room count, so a zero in that text means nothing is
        // selected.
        if (tvRoomDelete.getText().toString().trim().equals("删除房间(0)")) {
            ToastUtils.show("您还未选择房间！");
        } else {
            TipDialogUtils.init(mContext, getSupportFragmentManager()).setTitle("", false).setContest("是否删除选中的房间数据！").
                    setLeftContest("取消").setRightContest("确定").setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                @Override
                public void btnLeft(BaseNiceDialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void btnRight(BaseNiceDialog dialog) {
                    // Deletes every selected room instance from roomMap, then rebuilds the left
                    // list and resets to the first room.
                    showLoading(mContext);
                    //删除数据，重置左边数据源
                    for (int i = drugBeanList.size() - 1; i >= 0; i--) {
                        // Walking backward removes higher positions of a type before lower ones,
                        // so the stored positions stay valid; for selected positions 0 and 2 of
                        // one type, 2 goes first, then 0.
                        LeftBean bean = drugBeanList.get(i);
                        if (bean.isSelect()) {
                            // Only the instance is removed; a type whose list becomes empty keeps
                            // its key in the map with an empty list.
                            roomMap.get(bean.getRoomType()).remove(bean.getPos());
                        }
                    }
                    // Positions shift after removal, so the whole list is rebuilt from the map
                    // with fresh positions and titles.
                    drugBeanList.clear();
                    List<Integer> keyList = new ArrayList<Integer>();
                    Iterator<Integer> iter = roomMap.keySet().iterator();
                    while (iter.hasNext()) {
                        keyList.add(iter.next());
                    }

                    for (int i = 0; i < roomMap.size(); i++) {
                        int roomType = keyList.get(i);
                        for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                            String roomName = APP.baseInfo.getBody().getRoomTypeList().get(roomType - 1).getLabel();
                            LeftBean db = new LeftBean();
                            db.setTitle(roomName + StringUtil.asciiToString(rc));
                            db.setSelect(false);
                            db.setRoomType(roomType);
                            db.setPos(rc);
                            drugBeanList.add(db);
                        }
                    }
                    // The icon is reset to unchecked when the view was not on the first room,
                    // since the view switches back to it.
                    if (currentIndex > 0) {
                        imgAdd.setImageResource(R.drawable.unchecked);
                    }
                    // Moves back to the first room, which always exists while any room is left.
                    currentIndex = 0;
                    leftAdapter.notifyDataSetChanged();
                    refreshEditNum();
                    refreshPrice();
                    refreshProductData();
                    initViewLayout();
                    dialog.dismiss();
                }
            }).show(true);
        }
    }

    /**
     * Removes every checked material and service from every room instance after confirmation.
     */
    private void deleteItemChoice() {
        // As with rooms, the button text carries the checked item count.
        if (tvDeleteItem.getText().toString().trim().equals("删除项(0)")) {
            ToastUtils.show("您还未选择项！");
        } else {
            TipDialogUtils.init(mContext, getSupportFragmentManager()).setTitle("", false).setContest("是否确定删除选中的所有项？").
                    setLeftContest("取消").setRightContest("确定").setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                @Override
                public void btnLeft(BaseNiceDialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void btnRight(BaseNiceDialog dialog) {
                    List<Integer> keyList = new ArrayList<Integer>();
                    showLoading(mContext);
                    Iterator<Integer> iter = roomMap.keySet().iterator();
                    while (iter.hasNext()) {
                        keyList.add(iter.next());
                    }
                    //选中商品，移除商品
                    for (int i = 0; i < roomMap.size(); i++) {
                        // All room types and instances are scanned, not only the current room,
                        // because checks can be made in several rooms.
                        int roomType = keyList.get(i);
                        for (int j = 0; j < roomMap.get(roomType).size(); j++) {
                            ProductListEntity entity = roomMap.get(roomType).get(j);
                            for (int k = 0; k < entity.getPackageLists().size(); k++) {
                                FreedomMaterialsResult bean = entity.getPackageLists().get(k);
                                if (bean.isCheckType()) {
                                    // Removing at k shifts the next item into slot k, so k is
                                    // decremented to check that slot again; for checked items at 1
                                    // and 2, both go in the same pass.
                                    entity.getPackageLists().remove(k);
                                    k--;
                                }
                            }
                            for (int k = 0; k < entity.getServiceLists().size(); k++) {
                                FreedomServiceResult bean = entity.getServiceLists().get(k);
                                if (bean.isCheckType()) {
                                    entity.getServiceLists().remove(k);
                                    k--;
                                }
                            }
                        }
                    }
                    // Row counts are zeroed, since no checked items are left anywhere.
                    for (int i = 0; i < drugBeanList.size(); i++) {
                        drugBeanList.get(i).setSelectNum(0);
                    }
                    leftAdapter.notifyDataSetChanged();
                    refreshEditNum();
                    refreshPrice();
                    refreshProductData();
                    initViewLayout();
                    dialog.dismiss();
                }
            }).show(true);
        }
    }

    /**
     * Explains the rule refreshPrice enforces: when the chosen materials include a non-single
     * item, at least three distinct materials are needed.
     */
    private void showDialogCanSave() {
        TipDialogUtils.init(mContext, getSupportFragmentManager()).setTitle("保存失败", true)
                .setContest("所选主材含非单品时，需选至少三项不同主材下单")
                .setShowBottom(true).setShowChoiceBtn(false)
                .setBottomtest("确定").setBottomListen(new TipDialogUtils.bottomCheckListen() {
            @Override
            public void bottomListen(BaseNiceDialog dialog) {
                dialog.dismiss();
            }
        }).setBottomTextColor(getResources().getColor(R.color.colorWhite)).show(false);
    }

    /**
     * The result arrives in infoSuccuss, which finishes setup.
     */
    private void getBaseInfo() {
        presenter.getBaseInfo();
    }

    /**
     * 获取房间
     *
     * @param roomValues
     */
    private void addRoomRequest(String roomValues) {
        // Sends the chosen room types and free type for the default room contents; nothing happens
        // without a logged-in account and store.
        if (APP.accountResult == null || APP.accountResult.getBody() == null || APP.accountResult.getBody().getData() == null || APP.accountResult.getBody().getData().getStore() == null)
            return;
        showLoading(mContext);
        // The answer arrives in addRoomSuccuss or addRoomFail, and both end the loading shown
        // here.
        presenter.getFreeRoomGoods(roomValues, freeType);
    }

    /**
     * Rebuilds dataList from the current room instance, materials first then services; with no
     * rooms it stays empty.
     */
    private void refreshProductData() {
        dataList.clear();
        // The early return keeps an empty list from being read at currentIndex.
        if (drugBeanList.size() == 0)
            return;
        // Uses the row's room type and position to find the instance in roomMap.
        ProductListEntity productList = roomMap.get(drugBeanList.get(currentIndex).getRoomType()).get(drugBeanList.get(currentIndex).getPos());
        for (int i = 0; i < productList.getPackageLists().size(); i++) {
            dataList.add(orderDataUtil.refreshProductMaterialsList(productList.getPackageLists().get(i)));
        }
        for (int i = 0; i < productList.getServiceLists().size(); i++) {
            dataList.add(orderDataUtil.refreshProductServiceList(productList.getServiceLists().get(i)));
        }
    }

    /**
     * Applies the results of the screens opened from here, using the request code for the screen
     * and the result code for the kind of result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FreedomMaterialsResult freedmMaterialsCur;
        // A material replaced from the material picker, with the picked item and its position in
        // the bundle.
        if (requestCode == 10 && resultCode == 11) {
            Bundle bundle = data.getBundleExtra("bundle");
            MaterialListResult.BodyBean.DataBean dataBean = (MaterialListResult.BodyBean.DataBean) bundle.getSerializable("dataBean");
            // The item index comes from the bundle first, falling back to the intent extra and
            // then to 0.
            int rooomListIndex__choice = bundle.getInt("roomListIndex", data.getIntExtra("roomListIndex", 0));
            freedmMaterialsCur = roomMap.get(drugBeanList.get(currentIndex).getRoomType()).get(drugBeanList.get(currentIndex).getPos()).getPackageLists().get(rooomListIndex__choice);
            // A material the user already picked is changed only here; otherwise every material
            // with the same name in every room gets the new choice.
            if (freedmMaterialsCur.isChoiceMaterials()) {
                //只改动当前的主材
                orderDataUtil.changeMaterialsResult(dataBean, freedmMaterialsCur, bundle.getInt("position"));
            } else {
                //遍历所有已选的数据，同名主材替换
                List<Integer> keyList = new ArrayList<Integer>();
                Iterator<Integer> iter = roomMap.keySet().iterator();
                while (iter.hasNext()) {
                    keyList.add(iter.next());
                }
                // Each match is replaced in place by remove then add at the same index, so list
                // order stays the same.
                for (int rm = 0; rm < roomMap.size(); rm++) {
                    int roomType = keyList.get(rm);
                    for (int rmn = 0; rmn < roomMap.get(roomType).size(); rmn++) {
                        List<FreedomMaterialsResult> materList = roomMap.get(roomType).get(rmn).getPackageLists();
                        for (int mlsc = 0; mlsc < materList.size(); mlsc++) {
                            FreedomMaterialsResult freedmMaterials = materList.get(mlsc);
                            // Matching is by name only, so a default material that appears in
                            // several rooms is replaced in all of them.
                            if (freedmMaterials.getName().equals(freedmMaterialsCur.getName())) {
                                freedmMaterials = orderDataUtil.changeMaterialsResult(dataBean, freedmMaterials, bundle.getInt("position"));
                                roomMap.get(roomType).get(rmn).getPackageLists().remove(mlsc);
                                roomMap.get(roomType).get(rmn).getPackageLists().add(mlsc, freedmMaterials);
                            }
                        }
                    }
                }
            }
            refreshProductData();
            initViewLayout();
            refreshPrice();
        }
        // Same flow as result 11, but the picked item arrives as a DataBean.
        if (requestCode == 10 && resultCode == 9) {
            Bundle bundle = data.getBundleExtra("bundle");
            DataBean dataBean = (DataBean) bundle.getSerializable("dataBean");
            int rooomListIndex__choice = bundle.getInt("roomListIndex", data.getIntExtra("roomListIndex", 0));
            freedmMaterialsCur = roomMap.get(drugBeanList.get(currentIndex).getRoomType()).get(drugBeanList.get(currentIndex).getPos()).getPackageLists().get(rooomListIndex__choice);
            if (freedmMaterialsCur.isChoiceMaterials()) {
                //只改动当前的主材
                orderDataUtil.changeMaterialsResult(dataBean, freedmMaterialsCur, bundle.getInt("position"));
            } else {
                //遍历所有已选的数据，同名主材替换
                List<Integer> keyList = new ArrayList<Integer>();
                Iterator<Integer> iter = roomMap.keySet().iterator();
                while (iter.hasNext()) {
                    keyList.add(iter.next());
                }
                for (int rm = 0; rm < roomMap.size(); rm++) {
                    int roomType = keyList.get(rm);
                    for (int rmn = 0; rmn < roomMap.get(roomType).size(); rmn++) {
                        List<FreedomMaterialsResult> materList = roomMap.get(roomType).get(rmn).getPackageLists();
                        for (int mlsc = 0; mlsc < materList.size(); mlsc++) {
                            FreedomMaterialsResult freedmMaterials = materList.get(mlsc);
                            if (freedmMaterials.getName().equals(freedmMaterialsCur.getName())) {
                                freedmMaterials = orderDataUtil.changeMaterialsResult(dataBean, freedmMaterials, bundle.getInt("position"));
                                roomMap.get(roomType).get(rmn).getPackageLists().remove(mlsc);
                                roomMap.get(roomType).get(rmn).getPackageLists().add(mlsc, freedmMaterials);
                            }
                        }
                    }
                }
            }
            refreshProductData();
            initViewLayout();
            refreshPrice();
        }

        // A product added from the first add option is placed at the front of the current room's
        // materials with fixed id and package type values.
        if (requestCode == 0 && resultCode == 0) {
            Bundle bundle = data.getBundleExtra("data");
            String categry = bundle.getString("categorya");
            List<FreedomMaterialsResult> listMaterials = roomMap.get(drugBeanList.get(currentIndex).getRoomType()).get(drugBeanList.get(currentIndex).getPos()).getPackageLists();
            FreedomMaterialsResult freedomMaterials = new FreedomMaterialsResult();
            FreedomMaterialsResult.CategoryBean frc = new FreedomMaterialsResult.CategoryBean();
            frc.setId(categry);
            frc.setName(bundle.getString("categoryName"));
            freedomMaterials.setCategory(frc);
            // The package category fields are copied from the category just set, and only when
            // empty.
            if (freedomMaterials.getPackageCategoryId() == null) {
                freedomMaterials.setPackageCategoryId(categry);
            }
            if (freedomMaterials.getPackageCategoryName() == null) {
                freedomMaterials.setPackageCategoryName(bundle.getString("categoryName"));
            }
            freedomMaterials.setName(bundle.getString("packageName"));
            freedomMaterials.setId("A001");
            freedomMaterials.setPackageType("2");
            // Added at index 0 so it shows first in the room.
            listMaterials.add(0, freedomMaterials);
            refreshProductData();
            initViewLayout();
            if (isEdit) {
                refreshStatusSelectAll();
            }
        }
        // A custom material entered by the user; it is marked picked and custom and gets a random
        // materialsId so refreshPrice counts it as a separate distinct material.
        if (requestCode == 2 && resultCode == 2) {
            Bundle bundle = data.getBundleExtra("bundle");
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
            // The unit type text is parsed as an integer here, so it must be numeric.
            freedomMaterials.setUnitType(Integer.parseInt(result.getUnitType()));
            freedomMaterials.setMaterialsUnit(result.getUnitTypePosition());
            // A price that cannot be parsed becomes 0 instead of failing.
            double price = 0;
            try {
                price = Double.parseDouble(result.getMaterialPrice());
            } catch (Exception ex) {
            }
            freedomMaterials.setRemarks(result.getRemark());
            freedomMaterials.setPriceShow(price);
            freedomMaterials.setPrice(price);
            freedomMaterials.setMaterialsImg(result.getImgUrl());
            freedomMaterials.setMaterialsId(RandomUUIDUitls.uuid());
            List<FreedomMaterialsResult> listMaterials = roomMap.get(drugBeanList.get(currentIndex).getRoomType()).get(drugBeanList.get(currentIndex).getPos()).getPackageLists();
            // A negative index means a new item, inserted at the front; a valid index replaces the
            // item there.
            int index = result.getIndex();
            if (index < 0) {
                index = 0;
            } else {
                listMaterials.remove(index);//删除替换
            }
            listMaterials.add(index, freedomMaterials);
            refreshProductData();
            initViewLayout();
            refreshPrice();
            if (isEdit) {
                refreshStatusSelectAll();
            }
        }
        // Services chosen in the service picker are each added at the front of the current room's
        // services with the service remark.
        if (requestCode == 3 && resultCode == 3) {
            //服务
            Bundle bundle = data.getBundleExtra("bundle");
            List<ExecutionListResult.BodyBean.DataBean> addExecList = (List<ExecutionListResult.BodyBean.DataBean>) bundle.getSerializable("dataList");
            for (int i = 0; i < addExecList.size(); i++) {
                FreedomServiceResult freedomService = new FreedomServiceResult();
                freedomService.setId(addExecList.get(i).getId());
                freedomService.setAdd(true);
                freedomService.setPrice(addExecList.get(i).getCusPrice());
                freedomService.setName(addExecList.get(i).getName());
                freedomService.setServiceCount(addExecList.get(i).getCount());
                freedomService.setUnitType(addExecList.get(i).getUnitType());
                freedomService.setRemarks(CommentUtils.freedomAddContext[2]);
                freedomService.setServiceType(2);
                freedomService.setCategory(addExecList.get(i).getCategory());
                List<FreedomServiceResult> listService = roomMap.get(drugBeanList.get(currentIndex).getRoomType()).get(drugBeanList.get(currentIndex).getPos()).getServiceLists();
                // Each goes in at index 0, so picked services a then b end up as b, a, ahead of
                // the existing services.
                listService.add(0, freedomService);
            }
            refreshProductData();
            initViewLayout();
            refreshPrice();
            if (isEdit) {
                refreshStatusSelectAll();
            }
        }
        // A custom service; its price is parsed defensively and its category text is parsed as an
        // integer.
        if (requestCode == 5 && resultCode == 5) {
            //自定义服务
            Bundle bundle = data.getBundleExtra("bundle");
            LocialyServiceResult locialyServiceResult = (LocialyServiceResult) bundle.getSerializable("data");
            FreedomServiceResult freedomService = new FreedomServiceResult();
            freedomService.setAdd(true);
            double price = 0;
            try {
                // A null or unparsable price leaves it at 0.
                if (locialyServiceResult.getPrice() != null) {
                    price = Double.parseDouble(locialyServiceResult.getPrice());
                }
            } catch (Exception ex) {
            }
            freedomService.setPrice(price);
            freedomService.setName(locialyServiceResult.getName());
            freedomService.setUnitType(locialyServiceResult.getUnitType());
            freedomService.setCategory(Integer.parseInt(locialyServiceResult.getCatagory()));
            freedomService.setServiceType(4);
            freedomService.setRemarks(CommentUtils.freedomAddContext[3]);
            freedomService.setId("S001");
            List<FreedomServiceResult> listService = roomMap.get(drugBeanList.get(currentIndex).getRoomType()).get(drugBeanList.get(currentIndex).getPos()).getServiceLists();
            listService.add(0, freedomService);
            refreshProductData();
            initViewLayout();
            refreshPrice();
            if (isEdit) {
                refreshStatusSelectAll();
            }
        }

        // The site picker returned a site, which becomes the order's site and fills the header.
        if (requestCode == 1 && resultCode == 0) {
            //选择施工点
            Bundle bundle = data.getBundleExtra("bundle");
            if (bundle != null) {
                mDataSite = (GetSiteListResult.BodyBean.DataBean) bundle.getSerializable("data");
                initCustom();
            }
        }
        // The customer was deleted in the picker; without a remaining selection the header goes
        // back to the empty prompt and the site is cleared.
        if (requestCode == 1 && resultCode == 100) {
            //客户删除
            Bundle bundle = data.getBundleExtra("bundle");
            boolean hasSelect = bundle.getBoolean("hasSelect");
            if (!hasSelect) {
                layoutNoChoice.setVisibility(View.VISIBLE);
                layoutFont.setVisibility(View.GONE);
                mDataSite = null;
                initCustom();
            } else {
                mDataSite = (GetSiteListResult.BodyBean.DataBean) bundle.getSerializable("data");
                initCustom();
            }
        }
    }

    /**
     * Shows the site's customer name, phone, area and address when a site exists, then refreshes
     * the price.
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
        // The price is refreshed in both cases, so the totals are right after the first site load.
        refreshPrice();
    }

    /**
     * Enables or greys out each delete button on its own, changing text color and background with
     * the enabled state.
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

    /**
     * Sums the item counts of all rows and counts selected rows, writes both into the delete
     * button texts and enables each button only when its count is above zero; for 3 checked items
     * and no rooms only item delete is enabled.
     */
    private BillingDeleteEntity refreshEditNum() {
        BillingDeleteEntity entity = new BillingDeleteEntity();
        int rcm;
        int count = 0, roomCount = 0;
        for (rcm = 0; rcm < drugBeanList.size(); rcm++) {
            boolean isSelect = drugBeanList.get(rcm).isSelect();
            int selectNum = drugBeanList.get(rcm).getSelectNum();
            if (isSelect) {
                roomCount++;
            }

            count += selectNum;
        }
        tvDeleteItem.setText("删除项(" + count + ")");
        tvRoomDelete.setText("删除房间(" + roomCount + ")");
        entity.setItemNum(count);
        entity.setRoomNum(roomCount);
        // The four branches cover every combination of the two counts being zero or positive.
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
     * Totals materials and services over all rooms as price times count and checks the material
     * combination rule before showing the total.
     */
    private void refreshPrice() {
        int i, rc;
        double materialsPrice = 0, servicePrice = 0;
        int oneSell = 0;//单品数量
        List<String> idList = new ArrayList<>();
        List<Integer> keyList = new ArrayList<Integer>();
        Iterator<Integer> iter = roomMap.keySet().iterator();
        while (iter.hasNext()) {
            keyList.add(iter.next());
        }
        for (i = 0; i < roomMap.size(); i++) {
            int roomType = keyList.get(i);
            for (rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                int rcm, rcs;
                //主材
                for (rcm = 0; rcm < roomMap.get(roomType).get(rc).getPackageLists().size(); rcm++) {
                    FreedomMaterialsResult freedomResult = roomMap.get(roomType).get(rc).getPackageLists().get(rcm);
                    // Every material adds to the total, picked or not; a default material with
                    // count 0 adds nothing.
                    materialsPrice += freedomResult.getPrice() * freedomResult.getMaterialsCount();
                    // Only picked materials count toward the rule, each distinct materialsId once,
                    // with oneSell counting those marked as single items.
                    if (freedomResult.isChoiceMaterials()) {
                        if (!idList.contains(freedomResult.getMaterialsId())) {
                            idList.add(freedomResult.getMaterialsId());
                            if (freedomResult.getIsOneSell() == 1) {
                                oneSell++;
                            }
                        }
                    }
                }
                //服务
                for (rcs = 0; rcs < roomMap.get(roomType).get(rc).getServiceLists().size(); rcs++) {
                    FreedomServiceResult freedomResult = roomMap.get(roomType).get(rc).getServiceLists().get(rcs);
                    servicePrice += freedomResult.getPrice() * freedomResult.getServiceCount();
                }
            }
        }
        // With one or two distinct picked materials and at least one of them not a single item,
        // the materials and total fields show the failure text; for 2 distinct with 1 single, 1 <
        // 2 and 2 < 3, so it fails, while 3 distinct always passes.
        if (oneSell < idList.size() && idList.size() > 0 && idList.size() < 3) {
            tvOrderPrice.setText("组合失败");
            tvExceutionNum.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(servicePrice)));
            tvMaterialsNum.setText("组合失败");
        } else {
            tvMaterialsNum.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(materialsPrice)));
            tvExceutionNum.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(servicePrice)));
            double allPrice = materialsPrice + servicePrice;
            // The total text and orderTotalPrice are updated together, so on a failure
            // orderTotalPrice keeps its last valid value.
            tvOrderPrice.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(allPrice)));
            //订单提交金额
            orderTotalPrice = PriceNumberFormatUtils.getPrice(allPrice);
        }
    }

    /**
     * The current room counts as all selected when its checked count equals the number of items
     * shown; the flag and icon are set to match.
     */
    private void refreshStatusSelectAll() {
        if (dataList.size() == drugBeanList.get(currentIndex).getSelectNum()) {
            imgAdd.setImageResource(R.drawable.checked);
            roomMap.get(drugBeanList.get(currentIndex).getRoomType()).get(drugBeanList.get(currentIndex).getPos()).setSelectAll(true);
        } else {
            imgAdd.setImageResource(R.drawable.unchecked);
            roomMap.get(drugBeanList.get(currentIndex).getRoomType()).get(drugBeanList.get(currentIndex).getPos()).setSelectAll(false);
        }
    }

    /**
     * Receives messages from the add-room dialog and the item adapter: 98 and 99 come with the
     * dialog result, 100 asks for totals and 101 for selection counts.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //刷新当前列表
            int count;
            List<BaseResultInfo.BodyBean.RoomTypeListBean> mRoomList;
            switch (msg.what) {
                // Leaving the dialog before any room was added closes the screen, since an order
                // needs rooms.
                case 98:
                    if (isFirstAddRoom) {
                        finish();
                    }
                    break;
                // On the first add all room state is cleared; later adds keep the existing rooms
                // and append.
                case 99:
                    if (isFirstAddRoom) {
                        roomMap.clear();
                        drugBeanList.clear();
                        isEdit = false;
                        currentIndex = 0;
                    }
                    // arg1 is the number of chosen rooms, arg2 the free type and obj the room type
                    // list with choice flags and counts.
                    count = msg.arg1;
                    freeType = msg.arg2;
                    mRoomList = (List<BaseResultInfo.BodyBean.RoomTypeListBean>) msg.obj;
                    if (count == 0) {
                        ToastUtils.show("请选择房间");
                        return;
                    }
                    mListRoomLabel.clear();
                    bufferValues = new StringBuffer();
                    // Builds mListRoomLabel in list order and appends each chosen value followed
                    // by a three-character separator.
                    for (int i = 0; i < mRoomList.size(); i++) {
                        if (mRoomList.get(i).isChoice()) {
                            ChoiceRoomBean choiceRoomBean = new ChoiceRoomBean();
                            bufferValues.append(mRoomList.get(i).getValue() + "(,)");
                            choiceRoomBean.setRoomLable(mRoomList.get(i).getLabel());
                            choiceRoomBean.setRoomCounr(mRoomList.get(i).getItemCount());
                            choiceRoomBean.setRoomType(mRoomList.get(i).getValue());
                            mListRoomLabel.add(choiceRoomBean);
                        }
                    }
                    if (mListRoomLabel.size() > 0) {
                        isFirstAddRoom = false;
                        if (bufferValues.length() != 0) {
                            // Strips the trailing separator; for values 1 and 3 the buffer goes
                            // from "1(,)3(,)" to "1(,)3".
                            bufferValues.delete(bufferValues.length() - 3, bufferValues.length());
                        }
                        addRoomRequest(bufferValues.toString());
                    }
                    break;
                // Only totals and delete counts change, so the lists are not rebuilt.
                case 100:
                    //刷新服务、主材后的价格及编辑状态下选中项个数，不必刷新列表
                    refreshPrice();
                    refreshEditNum();
                    break;
                // A check changed in the item list: the select-all flag, row counts and delete
                // counters are refreshed.
                case 101:
                    //刷新删除项个数
                    refreshStatusSelectAll();
                    leftAdapter.notifyDataSetChanged();
                    refreshEditNum();
                    break;
            }
        }
    };

    @Override
    public void infoSuccuss(BaseResultInfo result) {
        // Stores the base info body under the key userBase, then caches it in APP.baseInfo and
        // finishes setup that onCreate delayed.
        saveObjectUtils.putBean(mContext, "userBase", result.getBody(), "base");
        if (result != null) {
            APP.baseInfo = result.getBody();
            roomTypeList = APP.baseInfo.getBody().getRoomTypeList();
            initialize();
        }
    }

    @Override
    public void infoFail(String errorCode) {

    }

    @Override
    public void addRoomSuccuss(FreedomRoomResult codeResult) {
        // Error code "008" means no content was returned; a toast is shown and loading ends.
        if (codeResult.getErrorCode().equals("008")) {
            ToastUtils.show("抱歉，未获取到相关内容");
            dissLoading();
        } else {
            if (codeResult == null || codeResult.getBody() == null || codeResult.getBody().getData() == null)
                return;
            FreedomRoomResult.BodyBean data = codeResult.getBody();
            // Entry i of the response is paired with entry i of mListRoomLabel to know how many
            // instances of that type to create.
            for (int i = 0; i < data.getData().size(); i++) {
                int roomType = data.getData().get(i).getRoomType();
                List<ProductListEntity> productList = new ArrayList<>();
                // Each instance gets its own new material and service objects, so edits in one
                // room do not affect another of the same type.
                for (int rc = 0; rc < mListRoomLabel.get(i).getRoomCounr(); rc++) {
                    List<FreedomMaterialsResult> packageLists = new ArrayList<>();
                    if (data.getData().get(i).getPackageList() != null)
                        for (int dm = 0; dm < data.getData().get(i).getPackageList().size(); dm++) {
                            FreedomRoomResult.BodyBean.DataBean.PackageListBean dataMaterials = data.getData().get(i).getPackageList().get(dm);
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
                            // The package category fields fall back to the category id and name
                            // when empty.
                            if (fdr.getPackageCategoryId() == null) {
                                fdr.setPackageCategoryId(fdryc.getId());
                            }
                            if (fdr.getPackageCategoryName() == null) {
                                fdr.setPackageCategoryName(fdryc.getName());
                            }
                            // Default materials are marked as coming from the package and not yet
                            // picked, so refreshPrice leaves them out of the combination rule
                            // until a material is chosen.
                            fdr.setExistPackageList(true);
                            fdr.setAdd(false);
                            fdr.setChoiceMaterials(false);
                            fdr.setShowCheckImg(true);
                            packageLists.add(fdr);
                        }
                    List<FreedomServiceResult> serviceLists = new ArrayList<>();
                    if (data.getData().get(i).getServiceList() != null)
                        for (int ds = 0; ds < data.getData().get(i).getServiceList().size(); ds++) {
                            FreedomServiceResult fsr = new FreedomServiceResult();
                            FreedomRoomResult.BodyBean.DataBean.ServiceListBean dataServiceResult = data.getData().get(i).getServiceList().get(ds);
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
                            fsr.setShowCheckImg(true);
                            serviceLists.add(fsr);
                        }
                    ProductListEntity entity = new ProductListEntity();
                    entity.setPackageLists(packageLists);
                    entity.setServiceLists(serviceLists);
                    productList.add(entity);
                }
                List<Integer> keyList = new ArrayList<Integer>();
                Iterator<Integer> iter = roomMap.keySet().iterator();
                while (iter.hasNext()) {
                    keyList.add(iter.next());
                }
                // The loop has the same effect as a key lookup: isExist is true only if the type
                // is already a key.
                boolean isExist = false;
                for (int k = 0; k < keyList.size(); k++) {
                    if (roomType == keyList.get(k)) {
                        isExist = true;
                        break;
                    } else {
                        isExist = false;
                    }
                }
                // A type that is already present gets the new instances appended, so earlier rooms
                // of that type keep their positions.
                if (isExist) {
                    roomMap.get(roomType).addAll(productList);
                } else {
                    roomMap.put(roomType, productList);
                }
            }
            List<Integer> keyList = new ArrayList<Integer>();
            Iterator<Integer> iter = roomMap.keySet().iterator();
            while (iter.hasNext()) {
                keyList.add(iter.next());
            }
            // The left list is rebuilt from the whole map so positions and titles match the new
            // contents.
            drugBeanList.clear();
            for (int i = 0; i < roomMap.size(); i++) {
                int roomType = keyList.get(i);
                for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                    // The label is read at position roomType - 1 of the base room type list.
                    String roomName = APP.baseInfo.getBody().getRoomTypeList().get(roomType - 1).getLabel();
                    LeftBean db = new LeftBean();
                    db.setTitle(roomName + StringUtil.asciiToString(rc));
                    db.setSelect(false);
                    db.setRoomType(roomType);
                    db.setPos(rc);
                    drugBeanList.add(db);
                }
            }
            // The panel may have been hidden by initViewLayout when there were no rooms.
            if (content_all.getVisibility() == View.GONE) {
                content_all.setVisibility(View.VISIBLE);
            }
            leftAdapter.notifyDataSetChanged();
            refreshProductData();
            initViewLayout();
            refreshPrice();
        }
    }

    @Override
    public void addRoomFail(String msg) {
        // Only the loading indicator is dismissed; room state stays as it was.
        dissLoading();
    }

    @Override
    public void planOrderSuccuss(PlanOrderDetailsResult codeResult) {
        // Same "008" check as addRoomSuccuss; on success each response entry becomes one room
        // instance of its type.
        if (codeResult.getErrorCode().equals("008")) {
            ToastUtils.show("抱歉，未获取到相关内容");
        } else {
            if (codeResult == null || codeResult.getBody() == null || codeResult.getBody().getData() == null)
                return;
            PlanOrderDetailsResult.BodyBean data = codeResult.getBody();
            // Unlike addRoomSuccuss there is no instance count: every entry adds exactly one
            // instance, so several entries with the same type become several rooms.
            for (int i = 0; i < data.getData().size(); i++) {
                int roomType = data.getData().get(i).getRoomType();
                List<ProductListEntity> productList = new ArrayList<>();
                List<FreedomMaterialsResult> packageLists = new ArrayList<>();
                if (data.getData().get(i).getPackageList() != null)
                    for (int dm = 0; dm < data.getData().get(i).getPackageList().size(); dm++) {
                        PlanOrderDetailsResult.BodyBean.DataBean.PackageListBean dataMaterials = data.getData().get(i).getPackageList().get(dm);
                        packageLists.add(orderDataUtil.planMaterialsResult(dataMaterials));
                    }
                List<FreedomServiceResult> serviceLists = new ArrayList<>();
                if (data.getData().get(i).getServiceList() != null)
                    for (int ds = 0; ds < data.getData().get(i).getServiceList().size(); ds++) {
                        PlanOrderDetailsResult.BodyBean.DataBean.ServiceListBean dataServiceResult = data.getData().get(i).getServiceList().get(ds);
                        serviceLists.add(orderDataUtil.planServiceResult(dataServiceResult));
                    }
                ProductListEntity entity = new ProductListEntity();
                entity.setPackageLists(packageLists);
                entity.setServiceLists(serviceLists);
                // Items are converted by FreeOrderDataUtil from the saved order's material and
                // service records.
                productList.add(entity);

                List<Integer> keyList = new ArrayList<Integer>();
                Iterator<Integer> iter = roomMap.keySet().iterator();
                while (iter.hasNext()) {
                    keyList.add(iter.next());
                }
                boolean isExist = false;
                for (int k = 0; k < keyList.size(); k++) {
                    if (roomType == keyList.get(k)) {
                        isExist = true;
                        break;
                    } else {
                        isExist = false;
                    }
                }
                // Entries of an existing type are appended in response order, which sets their
                // positions and title suffixes.
                if (isExist) {
                    roomMap.get(roomType).addAll(productList);
                } else {
                    roomMap.put(roomType, productList);
                }
            }
            List<Integer> keyList = new ArrayList<Integer>();
            Iterator<Integer> iter = roomMap.keySet().iterator();
            while (iter.hasNext()) {
                keyList.add(iter.next());
            }
            drugBeanList.clear();
            for (int i = 0; i < roomMap.size(); i++) {
                int roomType = keyList.get(i);
                for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                    String roomName = APP.baseInfo.getBody().getRoomTypeList().get(roomType - 1).getLabel();
                    LeftBean db = new LeftBean();
                    db.setTitle(roomName + StringUtil.asciiToString(rc));
                    db.setSelect(false);
                    db.setRoomType(roomType);
                    db.setPos(rc);
                    drugBeanList.add(db);
                }
            }
            if (content_all.getVisibility() == View.GONE) {
                content_all.setVisibility(View.VISIBLE);
            }
            leftAdapter.notifyDataSetChanged();
            refreshProductData();
            initViewLayout();
            refreshPrice();
        }
    }

    @Override
    public void planOrderFail(String msg) {

    }

    @Override
    public void commitOrderSuccuss(Active result) {
        // The site is cleared after saving; the success dialog then closes this screen on confirm.
        waitDialog.dismiss();
        mDataSite = null;
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        dialog.setTitleText("保存订单成功");
        dialog.setContentText("您已成功保存订单，可在“所有订单”中查看订单状态");
        dialog.setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                FreeOrderAct.this.finish();
                // When editing, the order details screen is also closed if its static instance is
                // still open, so it does not keep showing the old order.
                if (isModifyOrder) {
                    if (OrderDetailsAct.orderDetailsAct != null && !OrderDetailsAct.orderDetailsAct.isFinishing()) {
                        OrderDetailsAct.orderDetailsAct.finish();
                    }
                }
            }
        });
        dialog.show();
    }

    @Override
    public void commitOrderFail(String errorCode) {
        // Only the wait dialog is dismissed, so the user stays on the screen with the order intact
        // and can submit again.
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }
}
