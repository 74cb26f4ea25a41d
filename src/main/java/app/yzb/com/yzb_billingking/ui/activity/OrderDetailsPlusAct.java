/*
 * Shows the full details of one order: a customer and house header, one block per room listing its
 * materials and services, price totals and status controls. onCreate takes the order from the
 * intent extra "data". init fills the header at once and starts a signed request. The response is
 * split into one map per room in roomList, then initView draws the room blocks and initBottom the
 * totals. These steps share the room lists, the status field and the loading dialog, and a status
 * change reruns init to fetch and draw everything again. Taps on the bound buttons reach
 * onViewClicked, which cancels, edits, exports or calls, asking for runtime permissions where
 * needed and finishing the action in onRequestPermissionsResult.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.U;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.ui.bean.OrderDetailsResult;
import app.yzb.com.yzb_billingking.ui.bean.getAllOrderListResult;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CallPhoneUtils;
import app.yzb.com.yzb_billingking.utils.ClipDataUtils;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.ExpandTextView;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.LineTextView;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.customView.NoSmoothLineanLayoutManager;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.ReItemDivider;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.yancy.gallerypick.utils.ScreenUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * APP.baseInfo and APP.accountResult must be loaded before this screen starts. Room types, sexes,
 * unit types and service categories are 1-based codes, and code n reads entry n-1 of the matching
 * baseInfo list.
 */
public class OrderDetailsPlusAct extends BaseActivity {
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
    @Bind(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvSex)
    TextView tvSex;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvPlot)
    TextView tvPlot;
    @Bind(R.id.tvRoom)
    TextView tvRoom;
    @Bind(R.id.tvArea)
    TextView tvArea;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.imgCall)
    ImageView imgCall;

    @Bind(R.id.layoutAddView)
    AutoLinearLayout layoutAddView;

    @Bind(R.id.tvPriceType)
    TextView tvPriceType;
    @Bind(R.id.tvMaterialsPrice)
    TextView tvMaterialsPrice;
    @Bind(R.id.tvMaterialsNum)
    TextView tvMaterialsNum;

    @Bind(R.id.tvServicePriceType)
    TextView tvServicePriceType;
    @Bind(R.id.tvServicePrice)
    TextView tvServicePrice;
    @Bind(R.id.tvServiceCount)
    TextView tvServiceCount;
    @Bind(R.id.tvAllPrice)
    TextView tvAllPrice;
    @Bind(R.id.textView3)
    TextView textView3;
    @Bind(R.id.tvOrderNum)
    TextView tvOrderNum;
    @Bind(R.id.tvCopy)
    TextView tvCopy;
    @Bind(R.id.tvOrderData)
    TextView tvOrderData;
    @Bind(R.id.imgStatus)
    ImageView imgStatus;
    @Bind(R.id.tvStatus)
    TextView tvStatus;
    /**
     * Bound to the id tvPay. It is shown only for accounts with job type 999 and opens the
     * status-change dialog.
     */
    @Bind(R.id.tvPay)
    TextView tvUpdataStatus;
    @Bind(R.id.tvCanceOrder)
    TextView tvCanceOrder;
    @Bind(R.id.UpdataOrder)
    TextView UpdataOrder;

    @Bind(R.id.tvExportOrder)
    TextView tvExportOrder;

    /**
     * The order passed in as the intent extra "data". Every later request uses its id, and
     * initCustom may write a default name into its plus object.
     */
    private getAllOrderListResult.DataBean dataBean;
    /**
     * Only the values 1, 2 and 3 change the status image and buttons. updataResult overwrites this
     * field once the server accepts a new value.
     */
    private int status;      //订单状态
    /**
     * Order id stored by ExportOrder so the callback for permission request 11 can open the export
     * screen.
     */
    private String id;
    /**
     * Read from the detail response and passed to the package editor screen. It stays 0 when no
     * response has carried a plus object.
     */
    private int packageType; //套餐类型
    private double plusPrice;
    /**
     * Holds the customer's real name, then "-" and the plot name when a plot exists. initCustom
     * rebuilds it, and it is passed as the title of the exported table.
     */
    private StringBuffer orderTitle = new StringBuffer("");  //套表表名

    /**
     * Room type of each response entry, in response order. initView sorts it and reads it by index
     * alongside roomList.
     */
    List<Integer> listRoomType = new ArrayList<>();
    /**
     * For each room type, the index of the last room of that type labelled in initView, with 0 for
     * the first. This index becomes the letter suffix.
     */
    private Map<Integer, Integer> mapRoomNum = new HashMap<>();
    /**
     * One map per room. Key 1 holds its materials, key 2 its services, and key 3 a one-element
     * list holding its room type as an Integer.
     */
    private List<Map<Integer, List<Object>>> roomList = new ArrayList<>();
    Map<Integer, Integer> mapRoomType = new HashMap<>();
    /**
     * Reassigned for every room, so after initView it holds only the adapter of the last room
     * built.
     */
    private SingleReAdpt<Object> adapterMaterials;
    private SingleReAdpt<Object> adapterSer;
    /**
     * Count of rooms per type code, indexed directly by the code. That is why it is one longer
     * than the room type list.
     */
    private int[] intRoomArr;

    /**
     * Static reference to the most recently created instance. It is assigned in onCreate and
     * cleared in onDestroy when it still points to this instance.
     */
    public static Activity orderDetailsAct;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_details_plus_act);
        // Without APP.baseInfo nothing is bound or loaded, and the bare layout stays on screen.
        if (APP.baseInfo != null) {
            // The extra slot makes the largest 1-based code a valid index. For example, 6 room
            // types give indices 0 to 6.
            intRoomArr = new int[APP.baseInfo.getRoomTypeList().size() + 1];
            // Binding must come before init, which writes to the bound views straight away.
            ButterKnife.bind(this);
            orderDetailsAct = this;
            StatusBarUtil.setStatusBarLightMode(getWindow());
            // The extra must be present and of this type. status and every later step read from it
            // with no null check.
            dataBean = (getAllOrderListResult.DataBean) getIntent().getSerializableExtra("data");
            status = dataBean.getOrderStatus();
            Log.e("status", "" + status);
            if(dataBean.getPlus() != null)
            {
                plusPrice = dataBean.getPlus().getPrice();
            }
            init();
            initTitle();
        }
    }

    /**
     * Called from onCreate and again after each status change. The detail request is started
     * first, but its result arrives later, so the header and status views below are filled before
     * the room blocks are drawn.
     */
    @Override
    public void init() {
        getOrderingResult();
        initCustom();
        // Only accounts with job type 999 see the status-change button.
        if (APP.accountResult.getData().getJobType() == 999) {
            tvUpdataStatus.setVisibility(View.VISIBLE);
        } else {
            tvUpdataStatus.setVisibility(View.GONE);
        }
        // Status 1 shows the cancel and edit buttons; 2 and 3 hide both. Any other value leaves
        // the image, text and buttons as the layout or an earlier call left them.
        switch (status) {
            case 1:
                imgStatus.setImageResource(R.drawable.wait_sure_img);
                tvStatus.setText("待确认");
                tvCanceOrder.setVisibility(View.VISIBLE);
                UpdataOrder.setVisibility(View.VISIBLE);
                break;
            case 2:
                imgStatus.setImageResource(R.drawable.is_sure_img);
                tvStatus.setText("已确认");
                tvCanceOrder.setVisibility(View.GONE);
                UpdataOrder.setVisibility(View.GONE);
                break;
            case 3:
                imgStatus.setImageResource(R.drawable.is_dong_img);
                tvStatus.setText("已完成");
                tvCanceOrder.setVisibility(View.GONE);
                UpdataOrder.setVisibility(View.GONE);
                break;
        }
        Log.e("_onNext", "8888");
    }


    @Override
    public void refreshData() {

    }

    @Override
    protected void initTitle() {
        tvTitle.setText("订单详情");
    }

    /**
     * Builds one block per room from roomList and listRoomType, so it must run after the response
     * has filled both. It is called from the response handler and ends by dismissing the loading
     * dialog shown in getOrderingResult. Nothing is done once the activity is finishing.
     */
    private void initView() {
        if (!isFinishing()) {
            // Clears blocks and suffix counters left by an earlier render, so a reload after a
            // status change does not show rooms twice or continue the letters.
            layoutAddView.removeAllViews();
            mapRoomNum.clear();
            // Both lists are sorted by room type with Collections.sort, which is stable. The lists
            // were appended in the same order, so after sorting, index i in each still refers to
            // the same room.
            Collections.sort(roomList, new Comparator<Map<Integer, List<Object>>>() {
                @Override
                public int compare(Map<Integer, List<Object>> o1, Map<Integer, List<Object>> o2) {
                    int l1 = ((int) o1.get(3).get(0));
                    int l2 = ((int) o2.get(3).get(0));
                    int i = l1 - l2;//比较两个int的值
                    if (i == 0) {
                        i = l1 - l2;
                    }
                    return i;
                }
            });
            Collections.sort(listRoomType, new Comparator<Integer>() {
                @Override
                public int compare(Integer o1, Integer o2) {
                    int i = o1 - o2;//比较两个int的值
                    if (i == 0) {
                        i = o1 - o2;
                    }
                    return i;
                }
            });
            // For each room, the suffix letter is chosen: the first room of a type gets A and
            // later rooms of that type count up. For example, sorted types 1, 1, 3 give the labels
            // of type 1 with A and B, then type 3 with A.
            for (int i = 0; i < roomList.size(); i++) {
                View view = getLayoutInflater().inflate(R.layout.item_plus_details_layout, null);
                ViewHolder viewHolder = new ViewHolder(view);
                int roomType = listRoomType.get(i);
                Log.e("compare", roomType + " ");
                if (i == 0) {
                    mapRoomNum.put(roomType, 0);
                    // Room type codes are 1-based, so code n reads roomTypeList entry n-1.
                    String roomName = APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel();
                    viewHolder.tvRoomName.setText(roomName + asciiToString(0));
                } else {
                    boolean isExist = false;
                    // Scans the map for the current type, which works the same as a containsKey
                    // check.
                    for (Map.Entry<Integer, Integer> entry : mapRoomNum.entrySet()) {
                        int keyValue = entry.getKey();
                        if (keyValue == roomType) {
                            isExist = true;
                        }
                    }
                    if (isExist) {
                        mapRoomNum.put(roomType, mapRoomNum.get(roomType) + 1);
                    } else {
                        mapRoomNum.put(roomType, 0);
                    }
                    String roomName = APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel();
                    viewHolder.tvRoomName.setText(roomName + asciiToString(mapRoomNum.get(roomType)));
                }
                // Each block gets its own adapters over the i-th room's materials and services
                // lists, and i matches the sorted position in roomList.
                initMaterialsRecycler(viewHolder.recyclerMat,i);
                initServiceRecycler(viewHolder.recyclerSer,i);
                layoutAddView.addView(view);
            }
            LoadingDialog.dissmiss();
        }
    }

    //ascii码转换为字符串
    public char asciiToString(int value) {
        // Maps 0 to 'A', 1 to 'B' and so on by adding 65, the code of 'A'. The result is a char
        // that is appended to the room label.
        return (char) (value + 65);
    }

    private void initCustom() {
        // Empties orderTitle first so a second call from init does not add the name and plot
        // again.
        orderTitle.delete(0, orderTitle.length());
        // Name, sex and phone are filled only when both the house and its customer are present;
        // otherwise the layout text stays.
        if (dataBean.getHouse() != null && dataBean.getHouse().getCustom() != null) {
            tvName.setText(dataBean.getHouse().getCustom().getRealName());
            orderTitle.append(dataBean.getHouse().getCustom().getRealName());
            // Sex code 0 shows a fixed label. Any other code is 1-based into baseInfo's sex list,
            // so code 2 reads entry 1.
            if (dataBean.getHouse().getCustom().getSex() != 0) {
                tvSex.setText(APP.baseInfo.getSexList().get((dataBean.getHouse().getCustom().getSex() - 1)).getLabel());
            } else {
                tvSex.setText("保密");
            }
            tvPhone.setText(dataBean.getHouse().getCustom().getMobile());
        }
        if (dataBean.getHouse() != null) {
            tvRoom.setText(dataBean.getHouse().getRoomNo());
            // Area is formatted by PriceNumberFormatUtils and followed by the square-metre sign.
            tvArea.setText(PriceNumberFormatUtils.getPrice(dataBean.getHouse().getSpace()) + "㎡");
            if (dataBean.getHouse().getPlot() != null) {
                tvPlot.setText(dataBean.getHouse().getPlot().getName());
                orderTitle.append("-" + dataBean.getHouse().getPlot().getName());
                tvAddress.setText(dataBean.getHouse().getPlot().getAddress());
            }
        }
        tvOrderData.setText(dataBean.getCreateDate());
        // Type 2 and all other types differ only in the fixed default text used when the plus name
        // is null. That default is also written back into the plus object. If the plus object is
        // null, the exception inside the try is swallowed and tvOrderStatus keeps its current
        // text.
        if (dataBean.getOrderType() == 2) {
            try {
                if (dataBean.getPlus().getName() == null) {
                    tvOrderStatus.setText("套餐开单");
                    dataBean.getPlus().setName("套餐开单");
                } else {
                    tvOrderStatus.setText(dataBean.getPlus().getName());
                }
            } catch (Exception e) {

            }

        } else {
            try {
                if (dataBean.getPlus().getName() == null) {
                    tvOrderStatus.setText("自由开单");
                    dataBean.getPlus().setName("自由开单");
                } else {
                    tvOrderStatus.setText(dataBean.getPlus().getName());
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Clears the static reference only when it still points to this instance, so destroying an
     * older instance cannot wipe out the reference to a newer one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orderDetailsAct == this) {
            orderDetailsAct = null;
        }
    }

    /**
     * Fetches the order's per-room packages and services and stores them in listRoomType and
     * roomList for initView and initBottom.
     */
    private void getOrderingResult() {
        // Both lists are emptied before the request, so a repeat call from init starts fresh
        // instead of adding a second copy of every room.
        listRoomType.clear();
        roomList.clear();
        // The loading dialog shown here is dismissed at the end of initView, not in this method.
        LoadingDialog.init(this);
        LoadingDialog.show();
        // The signature is computed over orderId, key and timeStamp. The same values and the
        // signature are then sent with the request.
        Map<String, String> map = new HashMap<>();
        map.put("orderId", dataBean.getId());
        map.put("key", APP.key);
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        Log.e("orderSign", sign);
        RetrofitUtils.getInstance()
                .create(ApiService.newLogin.class)
                .getOrderingDetails(dataBean.getId(), APP.key, sign, timeStamp)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubject<OrderDetailsResult>() {
                    @Override
                    protected void _onNext(OrderDetailsResult data, String key, String errorKey) {
                        // Nothing is drawn when the activity is finishing, or when the response
                        // lacks data or the package-service list.
                        if (!isFinishing()) {
                            if (data != null && data.getData() != null && data.getData().getYzbPackageServiceList() != null) {
                                Log.e("data", data.getData().getYzbPackageServiceList().size() + "");
                                // packageType keeps its earlier value when the response has no
                                // order or no plus object.
                                if (data.getData().getOrder() != null && data.getData().getOrder().getPlus() != null) {
                                    packageType = data.getData().getOrder().getPlus().getType();
                                }
                                for (int index = 0; index < data.getData().getYzbPackageServiceList().size(); index++) {
                                    int roomType = data.getData().getYzbPackageServiceList().get(index).getRoomType();
                                    listRoomType.add(roomType);
                                    // The room type must lie between 0 and the size of the room
                                    // type list, or this write falls outside the array.
                                    intRoomArr[roomType] = intRoomArr[roomType] + 1;
                                    Log.e("mapRoomType", roomType + "   " + intRoomArr[roomType]);
                                    List<Object> roomTypeList = new ArrayList<>();
                                    roomTypeList.add(roomType);
                                    //每个房间装的材料集合
                                    List<Object> mlistMaterials = new ArrayList<Object>();
                                    //每个房间装的服务集合
                                    List<Object> mlistService = new ArrayList<Object>();
                                    // Null lists from the server become empty lists, so the size
                                    // calls in initBottom and the adapters never meet null.
                                    if (data.getData().getYzbPackageServiceList().get(index).getPackageList() != null) {
                                        mlistMaterials.addAll(data.getData().getYzbPackageServiceList().get(index).getPackageList());
                                    }
                                    if (data.getData().getYzbPackageServiceList().get(index).getServiceList() != null) {
                                        mlistService.addAll(data.getData().getYzbPackageServiceList().get(index).getServiceList());
                                    }
                                    // Keys 1, 2 and 3 are the only keys that initView, initBottom
                                    // and the adapters read from these maps.
                                    Map<Integer, List<Object>> mapMatAndSer = new HashMap<>();
                                    mapMatAndSer.put(1, mlistMaterials);
                                    mapMatAndSer.put(2, mlistService);
                                    mapMatAndSer.put(3, roomTypeList);
                                    roomList.add(mapMatAndSer);
                                }
                                // initView runs before initBottom. Its sort changes the order of
                                // roomList but not the totals that initBottom adds up.
                                initView();
                                initBottom();
                            }
                        }
                    }

                    // Shows the offline notice dialog. No data is drawn on this path.
                    @Override
                    protected void errorKey() {
                        OffLineNoticeDialog.getInstance(OrderDetailsPlusAct.this, getSupportFragmentManager());

                    }
                });
    }

    /**
     * Adds up every room's material and service prices and counts, then shows them with the order
     * number and the paid amount. Nothing is done once the activity is finishing.
     */
    private void initBottom() {
        if (!isFinishing()) {
            if (dataBean.getOrderType() == 2) {
                tvPriceType.setText("主材加减价：");
            }
            int materialsCount = 0;
            int serviceCount = 0;
            double materialsPrice = 0.00;
            double servicePrice = 0.00;
            // Each line adds its price times buyCount divided by 100. For example, priceCustom 20
            // with buyCount 300 adds 60 to materialsPrice. Null items are skipped and not counted.
            for (int rm = 0; rm < roomList.size(); rm++) {
                Log.e("materialsPrice", roomList.size() + "  " + roomList.get(rm).get(1).size() + "    " + roomList.get(rm).get(2).size());
                for (int i = 0; i < roomList.get(rm).get(1).size(); i++) {
                    OrderDetailsResult.DataBean.YzbPackageServiceListBean.PackageListBean packageData = (OrderDetailsResult.DataBean.YzbPackageServiceListBean.PackageListBean) roomList.get(rm).get(1).get(i);
                    if(packageData != null)
                    {
                        materialsPrice = materialsPrice + (packageData.getMaterials().getPriceCustom() * (packageData.getMaterials().getBuyCount() / 100));
                        materialsCount++;
                    }
                }
                for (int i = 0; i < roomList.get(rm).get(2).size(); i++) {
                    OrderDetailsResult.DataBean.YzbPackageServiceListBean.ServiceListBean serviceData = (OrderDetailsResult.DataBean.YzbPackageServiceListBean.ServiceListBean) roomList.get(rm).get(2).get(i);
                    if(serviceData != null){
                        servicePrice = servicePrice + (serviceData.getCusPrice() * (serviceData.getBuyCount() / 100));
                        serviceCount++;
                        Log.e("serviceData", "" + serviceCount);
                    }
                }
            }
            // tvMaterialsPrice is set here and then overwritten below by the order-type branch.
            tvMaterialsPrice.setText("¥" + PriceNumberFormatUtils.getPrice(materialsPrice));
            tvServicePrice.setText("¥" + PriceNumberFormatUtils.getPrice(servicePrice));
            tvOrderNum.setText(dataBean.getOrderNo());
            tvMaterialsNum.setText(materialsCount + "");
            tvServiceCount.setText(serviceCount + "");

            // For type 2, a positive materials total gets a leading plus sign, so 35 shows as ¥
            // followed by +35 after formatting. Zero or negative totals show as they are.
            if (dataBean.getOrderType() == 2) {
                if (materialsPrice > 0) {
                    tvMaterialsPrice.setText("¥ +" + PriceNumberFormatUtils.getPrice(materialsPrice));
                } else {
                    tvMaterialsPrice.setText("¥" + PriceNumberFormatUtils.getPrice(materialsPrice));
                }
            }else{
                tvMaterialsPrice.setText("¥" + PriceNumberFormatUtils.getPrice(materialsPrice));
            }
            // The grand total is the order's payMoney from the intent data, not the sum of the two
            // totals above.
            tvAllPrice.setText("¥" + PriceNumberFormatUtils.getPrice(dataBean.getPayMoney()));
        }
    }

    /**
     * Sets up one room's materials list. position is the room's index in roomList and selects its
     * key 1 list. Each call creates a new layout manager, divider and adapter for the given
     * RecyclerView.
     */
    private void initMaterialsRecycler(RecyclerView recyclerView, int position) {
        NoSmoothLineanLayoutManager layoutManagerMaterials = new NoSmoothLineanLayoutManager(mContext);
        layoutManagerMaterials.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManagerMaterials);
        recyclerView.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.colorLine), ReItemDivider.Orientation.VERTICAL));
        adapterMaterials = new SingleReAdpt<Object>(mContext, roomList.get(position).get(1), R.layout.item_order_details) {
            // Fills one material row. item must be a PackageListBean with non-null materials,
            // because the cast and the getMaterials calls rely on both.
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, Object item) {
                OrderDetailsResult.DataBean.YzbPackageServiceListBean.PackageListBean packageBean = (OrderDetailsResult.DataBean.YzbPackageServiceListBean.PackageListBean) item;
                ImageView imgMain = (ImageView) holder.getView(R.id.imgMain);
                TextView tvMaterialsName = (TextView) holder.getView(R.id.tvMaterialsName);
                TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                LineTextView tvPriceLine = (LineTextView) holder.getView(R.id.tvPriceLine);
                TextView tvUnitType = (TextView) holder.getView(R.id.tvUnitType);
                TextView tvBrand = (TextView) holder.getView(R.id.tvBrand);
                ExpandTextView tvRemark = (ExpandTextView) holder.getView(R.id.tvRemark);
                TextView tvAccount = (TextView) holder.getView(R.id.tvAccount);

                TextView tvPriceType = (TextView) holder.getView(R.id.tvPriceType);
                // Type 2 shows priceCustom as a signed value: 0 shows a fixed text, positive
                // values get a plus sign and negative values keep their minus. Type 3 shows
                // priceShow in the LineTextView instead. Other types change neither price view.
                if (dataBean.getOrderType() == 2) {
                    tvPriceType.setText("加减价：");
                    if (packageBean.getMaterials().getPriceCustom() == 0.00) {
                        tvPrice.setText("常规");
                    } else {
                        if (packageBean.getMaterials().getPriceCustom() > 0) {
                            tvPrice.setText("+" + PriceNumberFormatUtils.getPrice(packageBean.getMaterials().getPriceCustom()));
                        } else {
                            tvPrice.setText(PriceNumberFormatUtils.getPrice(packageBean.getMaterials().getPriceCustom()) + "");
                        }
                    }
                    tvPriceLine.setVisibility(View.GONE);
                    tvPrice.setVisibility(View.VISIBLE);
                } else if (dataBean.getOrderType() == 3) {
                    tvPriceType.setText("市场价：");
                    tvPriceLine.setVisibility(View.VISIBLE);
                    tvPrice.setVisibility(View.GONE);
                    tvPriceLine.setText("¥" + PriceNumberFormatUtils.getPrice(packageBean.getMaterials().getPriceShow()));
                }
                // The image path is appended to U.ImgOSS. Glide shows the default picture while
                // loading and when loading fails.
                Glide.with(mContext).load(U.ImgOSS + packageBean.getMaterials().getImageUrl())
                        .placeholder(R.drawable.default_materials_img)
                        .error(R.drawable.default_materials_img)
                        .into(imgMain);
                tvMaterialsName.setText(packageBean.getMaterials().getName());
                tvMaterialsName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (packageBean.getMaterials() != null) {
                            // An item whose id is B001 opens only its picture. Every other item
                            // opens the detail page for its url.
                            if (packageBean.getId().equals("B001")) {
                                BaseUtils.with(mContext).put("imgUrl", packageBean.getMaterials().getImageUrl()).into(LookPictureAct.class);
                            } else {
                                BaseUtils.with(mContext).put("url", packageBean.getMaterials().getUrl()).into(CommonMatDetailsAct.class);
                            }
                        }
                    }
                });
                Log.e("price", packageBean.getMaterials().getPriceCost() + "   " + packageBean.getMaterials().getPrice() + "  "
                        + packageBean.getMaterials().getPriceCustom() + "  " + packageBean.getMaterials().getPriceShow() + "  "
                        + packageBean.getMaterials().getPriceSell());
                String unitStr = "";
                // Code 0, and codes above the size of the unit type list, leave the unit blank.
                // Otherwise code n reads entry n-1; with 4 unit types, code 4 reads entry 3.
                if (packageBean.getMaterials().getUnitType() < APP.baseInfo.getUnitTypeList().size() || packageBean.getMaterials().getUnitType() == APP.baseInfo.getUnitTypeList().size()) {
                    if (packageBean.getMaterials().getUnitType() != 0) {
                        unitStr = APP.baseInfo.getUnitTypeList().get(packageBean.getMaterials().getUnitType() - 1).getLabel();
                    }
                }
                tvUnitType.setText(unitStr);

                // A brand equal to the literal text null is treated the same as a missing brand.
                if (packageBean.getMaterials().getMerchantBrandName() != null && !packageBean.getMaterials().getMerchantBrandName().equals("null")) {
                    tvBrand.setText(packageBean.getMaterials().getMerchantBrandName());
                } else {
                    tvBrand.setText("无");
                }
                // The remark width is the screen width minus 60dp, converted with dip2px, and the
                // remark is collapsed to one line.
                int whidth = ScreenUtils.getScreenWidth(mContext) - dip2px(mContext, 60);
                tvRemark.initWidth(whidth);
                tvRemark.setMaxLines(1);
                if (packageBean.getMaterials().getRemarks() != null && !packageBean.getMaterials().getRemarks().equals("")) {
                    tvRemark.setCloseText("" + packageBean.getMaterials().getRemarks().toString());
                } else {
                    tvRemark.setText("无");
                }
                // A zero custom price shows a fixed text in place of a quantity. Otherwise
                // buyCount divided by 100 is shown.
                if (packageBean.getMaterials().getPriceCustom() == 0) {
                    tvAccount.setText("标配");
                } else {
                    tvAccount.setText(packageBean.getMaterials().getBuyCount() / 100 + "");
                }

            }
        };
        recyclerView.setAdapter(adapterMaterials);
    }


    /**
     * Same setup as initMaterialsRecycler, but for the room's key 2 list with rows from
     * item_order_service_details. adapterSer ends up holding the last room's adapter.
     */
    private void initServiceRecycler(RecyclerView recyclerView, int position) {
        NoSmoothLineanLayoutManager layoutManagerMaterials = new NoSmoothLineanLayoutManager(mContext);
        layoutManagerMaterials.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManagerMaterials);
        recyclerView.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.colorLine), ReItemDivider.Orientation.VERTICAL));
        adapterSer = new SingleReAdpt<Object>(mContext, roomList.get(position).get(2), R.layout.item_order_service_details) {
            // Fills one service row. item must be a ServiceListBean, as the cast assumes.
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, Object item) {
                OrderDetailsResult.DataBean.YzbPackageServiceListBean.ServiceListBean serviceData = (OrderDetailsResult.DataBean.YzbPackageServiceListBean.ServiceListBean) item;
                ImageView view = (ImageView) holder.getView(R.id.imgMain);
                TextView tvMaterialsName = (TextView) holder.getView(R.id.tvMaterialsName);
                TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                TextView tvUnitType = (TextView) holder.getView(R.id.tvUnitType);
                // In this row layout, the view with the brand id shows the service category.
                TextView tvSort = (TextView) holder.getView(R.id.tvBrand);
                ExpandTextView tvRemark = (ExpandTextView) holder.getView(R.id.tvRemark);
                TextView tvAccount = (TextView) holder.getView(R.id.tvAccount);
                tvMaterialsName.setText(serviceData.getName());

                TextView tvPriceType = (TextView) holder.getView(R.id.tvPriceType);
                // Types 2 and 3 each set their own price label. Other types keep the label from
                // the layout.
                if (dataBean.getOrderType() == 2) {
                    tvPriceType.setText("加减价：");
                } else if (dataBean.getOrderType() == 3) {
                    tvPriceType.setText("施工价：");
                }
                // Only type 2 shows the fixed text for a zero price. Other types show ¥ followed
                // by the formatted zero.
                if (serviceData.getCusPrice() == 0 && dataBean.getOrderType() == 2) {
                    tvPrice.setText("常规");
                } else {
                    tvPrice.setText("¥" + PriceNumberFormatUtils.getPrice(serviceData.getCusPrice()));
                }
                String unitStr = "";
                if (serviceData.getUnitType() < APP.baseInfo.getUnitTypeList().size() || serviceData.getUnitType() == APP.baseInfo.getUnitTypeList().size()) {
                    if (serviceData.getUnitType() != 0) {
                        unitStr = APP.baseInfo.getUnitTypeList().get(serviceData.getUnitType() - 1).getLabel();
                    }
                }
                tvUnitType.setText(unitStr);
                String sort = "无";
                // Category is 1-based into the service category list. Code 0 keeps the fixed
                // fallback text.
                if (serviceData.getCategory() != 0) {
                    sort = APP.baseInfo.getServiceCategoryList().get(serviceData.getCategory() - 1).getLabel();
                }
                tvSort.setText(sort);

                int whidth = ScreenUtils.getScreenWidth(mContext) - dip2px(mContext, 60);
                tvRemark.initWidth(whidth);
                tvRemark.setMaxLines(1);
                if (serviceData.getRemarks() != null && !serviceData.getRemarks().equals("")) {
                    tvRemark.setCloseText("" + serviceData.getRemarks());
                } else {
                    tvRemark.setText("无");
                }
                // As for materials, a zero custom price shows a fixed text in place of the
                // quantity.
                if (serviceData.getCusPrice() == 0) {
                    tvAccount.setText("标配");
                } else {
                    tvAccount.setText(serviceData.getBuyCount() / 100 + "");
                }
            }
        };
        recyclerView.setAdapter(adapterSer);
    }

    /**
     * Converts dp to pixels with the display density, rounding half up by adding 0.5 before
     * truncating. For example, 15dp at density 1.5 gives 22.5 + 0.5 = 23 pixels.
     */
    private int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }


    /**
     * One handler for all seven bound buttons, chosen by view id.
     */
    @OnClick({R.id.btn_left_back, R.id.tvCopy, R.id.imgCall, R.id.tvCanceOrder, R.id.tvPay, R.id.UpdataOrder, R.id.tvExportOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.tvCopy:
                // Copies the order number to the clipboard.
                ClipDataUtils.getInstance(this).copy(dataBean.getOrderNo());
                break;
            case R.id.imgCall:
                // Without a house customer there is no number to call, so a toast is shown
                // instead.
                if (dataBean.getHouse() != null && dataBean.getHouse().getCustom() != null) {
                    showCallDialog(dataBean.getHouse().getCustom().getMobile(), dataBean.getHouse().getCustom().getRealName());
                } else {
                    ToastUtils.show("该客户不存在");
                }
                break;
            case R.id.tvCanceOrder:
                // Cancelling asks for confirmation first. Only the right button sends the delete
                // request.
                TipDialogUtils.init(mContext, getSupportFragmentManager())
                        .setTitle("取消订单", true)
                        .setContest("您是否确定取消该订单")
                        .setLeftContest("取消")
                        .setRightContest("确定")
                        .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                            @Override
                            public void btnLeft(BaseNiceDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void btnRight(BaseNiceDialog dialog) {
                                // The request is signed over id, key and timeStamp.
                                Map<String, String> map = new HashMap<>();
                                map.put("id", dataBean.getId());
                                map.put("key", APP.key);
                                String timeStamp = "" + DateUtils.getTimestamp();
                                map.put("timeStamp", timeStamp);
                                String sign = CreateSignUtils.validateParam(map);
                                RetrofitUtils.getInstance()
                                        .create(ApiService.newLogin.class)
                                        .getDeleteOrderResult(dataBean.getId(), APP.key, sign, timeStamp)
                                        .compose(RxSchedulers.io_main())
                                        .subscribe(new RxSubject<Object>() {
                                            @Override
                                            protected void _onNext(Object data, String key, String errorKey) {
                                                ToastUtils.show("取消订单成功");
                                                // Returns result code 999 with the intent this
                                                // activity was started with, then closes the screen.
                                                Intent intent = getIntent();
                                                setResult(999, intent);
                                                finish();
                                            }

                                            @Override
                                            protected void errorKey() {
                                                OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                                            }
                                        });
                                // The dialog closes as soon as the request is sent, without
                                // waiting for its result.
                                dialog.dismiss();

                            }
                        })
                        .show(false);
                break;
            case R.id.tvPay:
                updataOrderStatus(status);
                break;
            case R.id.UpdataOrder:
                // Editing opens a different screen for each order type. Other types do nothing.
                switch (dataBean.getOrderType()) {
                    case 2:
                        // The plus status is compared as text, so both a numeric value printed as
                        // 1.0 and a plain 1 match; the same applies to 2. Any other status does
                        // nothing.
                        if(dataBean.getPlus().getStatus().toString().equals("1.0") || dataBean.getPlus().getStatus().toString().equals("1"))
                        {
                            // APP.isStartIntent is set before the editor opens, and this class
                            // never clears it. While it stays true, further taps open nothing.
                            if(!APP.isStartIntent){
                                APP.isStartIntent = true;
                                BaseUtils.with(this)
                                        .put("dataBean", dataBean)
                                        .put("packageType", packageType)
                                        .into(MaterialsPlusBillingActNewUpdata.class);
                            }
                        }else if(dataBean.getPlus().getStatus().toString().equals("2.0") || dataBean.getPlus().getStatus().toString().equals("2")){
                            TipDialogUtils.init(mContext, getSupportFragmentManager())
                                    .setTitle("提示", false)
                                    .setContest("该套餐已下架")
                                    .setShowBottom(true)
                                    .setShowChoiceBtn(false)
                                    .setBottomtest("确定")
                                    .setBottomListen(new TipDialogUtils.bottomCheckListen() {
                                        @Override
                                        public void bottomListen(BaseNiceDialog dialog) {
                                              dialog.dismiss();
                                        }
                                    })
                                    .setBottomTextColor(getResources().getColor(R.color.colorWhite))
                                    .show(false);
                        }
                        break;
                    case 3:
                        if(!APP.isStartIntent){
                            APP.isStartIntent = true;
                            BaseUtils.with(this)
                                    .put("dataBean", dataBean)
                                    .into(FreedomBillngActUpData.class);

                        }

                        break;
                }
                break;
            case R.id.tvExportOrder:
                // Export uses the order id from the intent data.
                ExportOrder(dataBean.getId());
                break;
        }
    }

    /**
     * 导出订单
     */
    private void ExportOrder(String id) {
        // Opens the order table screen for this id, with orderTitle as its title, only when both
        // storage permissions are held. Otherwise it asks for them with request code 11, and
        // onRequestPermissionsResult opens the screen after a grant using the id stored here.
        this.id = id;
        if (ContextCompat.checkSelfPermission(
                mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            ShowOrderTableAct.show(mContext, id, orderTitle.toString());
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    11);
        }
    }

    /**
     * Shows a three-button dialog whose buttons send a new status based on the current one. From
     * 1, the sure button sends 2 and the done button sends 3. From 2, sure sends 1 and done sends
     * 3. From 3, sure sends 1 and done sends 2. The cancel button only closes the dialog. The
     * parameter hides the status field, so the listeners use the value passed in when the dialog
     * was opened.
     */
    private void updataOrderStatus(int status) {
        NiceDialog.init()
                .setLayoutId(R.layout.updata_order_status)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tvSure = (TextView) holder.getView(R.id.tvSure);
                        TextView tvIsDone = (TextView) holder.getView(R.id.tvIsDone);
                        TextView tvCance = (TextView) holder.getView(R.id.tvCance);
                        // Each label names the status that button will send, so the sure button
                        // shows the confirmed text only when it will send 2.
                        switch (status) {
                            case 1:
                                tvSure.setText("已确认");
                                tvSure.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        updataResult(2, dialog);
                                    }
                                });
                                break;
                            case 2:
                                tvSure.setText("待确认");
                                tvSure.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        updataResult(1, dialog);
                                    }
                                });
                                break;
                            case 3:
                                tvSure.setText("待确认");
                                tvSure.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        updataResult(1, dialog);
                                    }
                                });
                                break;
                        }

                        // For status 3 the done button is relabelled, because it now moves the
                        // order back to 2.
                        if (status == 3) {
                            tvIsDone.setText("已确认");
                        }
                        tvIsDone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (status == 3) {
                                    updataResult(2, dialog);
                                } else {
                                    updataResult(3, dialog);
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
                .setShowBottom(false)
                .setWidth(2)
                .show(getSupportFragmentManager());
    }

    /**
     * Sends the new status, signed over id, key, orderStatus and timeStamp. On success, the status
     * field takes the new value, init reloads the details and redraws the status controls, and the
     * dialog closes. The errorKey path shows the offline notice and leaves the dialog open.
     */
    private void updataResult(int orderStatus, BaseNiceDialog dialog) {
        Map<String, String> map = new HashMap<>();
        map.put("id", dataBean.getId());
        map.put("key", APP.key);
        map.put("orderStatus", "" + orderStatus);
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance()
                .create(ApiService.newLogin.class)
                .getUpdataOrderStatus(dataBean.getId(), APP.key, sign, timeStamp, "" + orderStatus)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubject<Object>() {
                    @Override
                    protected void _onNext(Object data, String key, String errorKey) {
                        status = orderStatus;
                        // getOrderingResult clears roomList again before refilling it.
                        roomList.clear();
                        init();
                        dialog.dismiss();
                    }

                    @Override
                    protected void errorKey() {
                        OffLineNoticeDialog.getInstance(OrderDetailsPlusAct.this, getSupportFragmentManager());
                    }
                });
    }


    /**
     * Bottom dialog showing the customer's name and number, with four actions: cancel, call, copy
     * the number and save to contacts. Each action closes the dialog after it runs.
     */
    private void showCallDialog(String phone, String name) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_call_layout)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tvName = (TextView) holder.getView(R.id.tvName);
                        tvName.setText(name);
                        TextView tvPhone = (TextView) holder.getView(R.id.tvPhone);
                        tvPhone.setText(phone);
                        TextView tvCance = (TextView) holder.getView(R.id.tvCance);
                        TextView tvCall = (TextView) holder.getView(R.id.tvCall);
                        TextView tvCopy = (TextView) holder.getView(R.id.tvCopy);
                        TextView tvSave = (TextView) holder.getView(R.id.tvSave);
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
                                ClipDataUtils.getInstance(OrderDetailsPlusAct.this).copy(phone);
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
                .show(getSupportFragmentManager());

    }

    /**
     * The last number and name passed to callPhone or saveAddressBook. They are kept so the
     * callbacks for request codes 9 and 10 can finish the action after a grant.
     */
    private String phone = "";
    private String name = "";

    /**
     * Saves the contact only when storage reading and contact reading and writing are all granted.
     * Otherwise it asks for all three with request code 10.
     */
    private void saveAddressBook(String phone, String name) {
        this.phone = phone;
        this.name = name;
        if (ContextCompat.checkSelfPermission(
                mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                mContext, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                mContext, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            CallPhoneUtils.saveAddressBook(phone, name, mContext);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.WRITE_CONTACTS},
                    10);
        }
    }

    /**
     * 拨打电话
     *
     * @param mobile
     */
    private void callPhone(String mobile) {
        // Stores the number for the request code 9 callback. Without the call permission, it shows
        // a toast when the system says a rationale should be shown, and asks for the permission
        // otherwise; on the rationale path it never asks.
        phone = mobile;
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                ToastUtils.show("未得到权限允许，请授权！");
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 9);
            }
        } else {
            CallPhoneUtils.callPhone(phone, mContext);
        }

    }

    /**
     * Finishes whichever action asked for permissions, matched by request code: 9 places the call,
     * 10 saves the contact and 11 opens the export. Results are read by position, in the order the
     * permissions were requested, so code 10 needs all three grants and code 11 needs both.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 9:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CallPhoneUtils.callPhone(phone, mContext);
                } else {
                    ToastUtils.show("未得到权限允许，请授权！");
                }
                break;
            case 10:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    CallPhoneUtils.saveAddressBook(phone, name, mContext);
                } else {
                    ToastUtils.show("未得到权限允许，请授权！");
                }
                break;
            case 11:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    ShowOrderTableAct.show(mContext, id, orderTitle.toString());
                } else {
                    ToastUtils.show("未得到权限允许，请授权！");
                }
                break;
        }
    }

    /**
     * Holds the views of one inflated room block. The constructor binds them straight away, so
     * item_plus_details_layout must contain all three ids.
     */
    static class ViewHolder {
        @Bind(R.id.tvRoomName)
        TextView tvRoomName;
        @Bind(R.id.recyclerMat)
        RecyclerView recyclerMat;
        @Bind(R.id.recyclerSer)
        RecyclerView recyclerSer;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
