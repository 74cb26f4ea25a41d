package app.yzb.com.yzb_billingking.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.adapter.DrugBean;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.bean.ChoiceRoomBean;
import app.yzb.com.yzb_billingking.ui.bean.ExecutionListResult;
import app.yzb.com.yzb_billingking.ui.bean.GetSiteListResult;
import app.yzb.com.yzb_billingking.ui.bean.PlanOrderDetailsResult;
import app.yzb.com.yzb_billingking.ui.bean.getAllOrderListResult;
import app.yzb.com.yzb_billingking.ui.bean.packageList;
import app.yzb.com.yzb_billingking.ui.bean.serviceList;
import app.yzb.com.yzb_billingking.utils.CommentUtils;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.CircleImageView;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gcssloop.widget.RCRelativeLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Edit screen for an existing plan order. It loads the order's rooms, materials and services and
 * shows them room by room, and it watches root layout changes against keyHeight.
 */
public class MaterialsPlusBillingActNewUpdata extends BaseActivity implements View.OnLayoutChangeListener {
    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_left)
    TextView tvTitleLeft;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.liean_title)
    AutoLinearLayout lieanTitle;

    @Bind(R.id.imgCompile)
    ImageView imgCompile;
    @Bind(R.id.imgHead)
    CircleImageView imgHead;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvPlot)
    TextView tvPlot;
    @Bind(R.id.tvArea)
    TextView tvArea;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.layoutChoiceSite)
    AutoLinearLayout layoutChoiceSite;
    @Bind(R.id.layoutNoChoice)
    AutoRelativeLayout layoutNoChoice;
    @Bind(R.id.layoutFont)
    AutoLinearLayout layoutFont;
    @Bind(R.id.layoutRecycler)
    AutoLinearLayout layoutRecycler;
    @Bind(R.id.main_left_rv)
    RecyclerView mLeftRvRecyclerView;
    @Bind(R.id.rc_layout)
    RCRelativeLayout rc_layout;
    @Bind(R.id.tvAddRoom)
    TextView tvAddRoom;
    @Bind(R.id.tvRoomDelete)
    TextView tvRoomDelete;
    @Bind(R.id.tvDeleteItem)
    TextView tvDeleteItem;
    @Bind(R.id.tvRoomNum)
    TextView tvRoomNum;
    @Bind(R.id.tvMaterialsNum)
    TextView tvMaterialsNum;
    @Bind(R.id.tvExceutionNum)
    TextView tvExceutionNum;
    @Bind(R.id.tvAddPrice)
    TextView tvAddPrice;
    @Bind(R.id.tvOrderPrice)
    TextView tvOrderPrice;
    @Bind(R.id.tv_pad_edit)
    TextView tv_pad_edit;
    @Bind(R.id.tv_pad_nomal)
    TextView tv_pad_nomal;
    @Bind(R.id.layutBottom1)
    AutoLinearLayout layutBottom1;
    @Bind(R.id.layutBottom2)
    AutoLinearLayout layutBottom2;

    @Bind(R.id.layoutSubmitOrder)
    AutoLinearLayout layoutSubmitOrder;

    private int showDialogRoomType, showDialogRoomIndex;
    private getAllOrderListResult.DataBean dataBean;
    private List<ChoiceRoomBean> mListRoomLabel;
    private List<DrugBean> drugBeanList;
    private BaseQuickAdapter<DrugBean> leftAdapter;

    private View activityRootView;

    /**
     * Set to the live instance in onCreate so other screens can reach this activity.
     */
    public static MaterialsPlusBillingActNewUpdata materialsPlusBillingActNewUpdata;
    private EditText edAccountTemp;


    private String price;

    private boolean isCompile = true;
    private boolean canSelect;
    private boolean isEdit;

    private ProgressDialog waitDialog, updataDialog;

    private String materialsplus = "";

    private String roomTypes = "";

    /**
     * Room type -> list of per-room maps. The TreeMap keeps rooms in ascending room-type order.
     * Its lists are the same objects held in mapRoomResutl.
     */
    private Map<Integer, List<Map<Integer, List<Object>>>> roomMap = new TreeMap<>();

    /**
     * Gets one entry per response item, so a room type that appears in several items is repeated
     * here.
     */
    private List<Integer> listRoomTtype = new ArrayList<>();


    /**
     * Used only to find or create the list for a room type while the response is parsed.
     */
    private Map<Integer, List<Map<Integer, List<Object>>>> mapRoomResutl = new HashMap<>();

    private Map<Integer, List<View>> mapViewRoom = new HashMap<>();


    private List<Map<Integer, RecyclerView>> recyclerView = new ArrayList<>();

    private List<Map<Integer, SingleReAdpt<Object>>> adapterList = new ArrayList<>();


    private Map<Integer, Map<Integer, List<View>>> mapViewTitleOrImg = new HashMap<>();




    private String totalPrice = "0.00";

    private int packageType;
    private int currentIndex;
    private Handler handler = new Handler();
    /**
     * Setting focusable to false and then back to true drops focus from edAccountTemp and lets it
     * take focus again on touch. edAccountTemp must be assigned before this runnable is posted.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            edAccountTemp.setFocusable(false);
            edAccountTemp.setFocusableInTouchMode(true);
            edAccountTemp.setFocusable(true);
        }
    };
    private int startPos;
    /**
     * The end position starts at the full length of CommentUtils.plusAddContext.
     */
    private int endPos = CommentUtils.plusAddContext.length;
    private int count = 1;
    private int unitType;
    private List<ExecutionListResult.DataBean> addExecList;

    private int roomType;
    private int roomCurrentIndex_choice;
    private int roomType_choice;
    private int rooomListIndex__choice;
    private int roomTypeEd;
    private int roomListIndexEd, typeEd, roomAccountIndexEd;

    private EditText edNumEd;
    private int currentNumEd;
    ImageView imgAddEd, imgReduceEd;
    private GetSiteListResult.DataBean mDataSite;
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度阀值

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.materialsplus_billing);
        // Binding must come before init() and initTitle(), which write to the bound views.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        LoadingDialog.init(this);
        // The loading dialog stays up until a later step dismisses it; in this file only the "008"
        // reply path does.
        LoadingDialog.show();
        materialsPlusBillingActNewUpdata = this;
        // Must run before onResume, which registers the listener on activityRootView.
        initEditLsiten();
        init();
        initTitle();
        APP.isStartIntent = false;
    }


    private void initEditLsiten() {
        activityRootView = findViewById(R.id.layoutRootView);
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        // A layout change taller than a third of the screen is treated as the soft keyboard. For
        // example, 1920 px gives a threshold of 640 px.
        keyHeight = screenHeight / 3;//软件盘弹起后所占高度阀值
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only once.
        activityRootView.addOnLayoutChangeListener(this);
    }


    @Override
    public void init() {
        packageType = getIntent().getIntExtra("packageType", 0);
        // The order passed in by the caller. The code below reads getPlus() and getHouse() from it
        // without null checks, so both must be present.
        dataBean = (getAllOrderListResult.DataBean) getIntent().getSerializableExtra("dataBean");
        if (dataBean.getPlus().getUnitType() != null) {
            // DecimalFormat("0") formats the unit type with no decimals and rounds half-even, so
            // 2.0 becomes 2 and 2.5 becomes 2.
            unitType = Integer.parseInt(new DecimalFormat("0").format(dataBean.getPlus().getUnitType()));
        }
        // Neither progress dialog can be dismissed by the user; the code has to close them.
        waitDialog = new ProgressDialog(this);
        waitDialog.setMessage("正在创建订单...");
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setCancelable(false);
        updataDialog = new ProgressDialog(this);
        updataDialog.setMessage("正在更新数据...");
        updataDialog.setCanceledOnTouchOutside(false);
        updataDialog.setCancelable(false);
        if (dataBean.getPlus() != null) {
            materialsplus = dataBean.getPlus().getId();
        }

        roomTypes = "";
        price = dataBean.getPlus().getPrice() + "";
        mListRoomLabel = new ArrayList<>();

        // The details request is asynchronous. The site data below is filled in before the
        // response arrives.
        getRoomMaterialsPlus();


        dataBean.getHouse();
        mDataSite = new GetSiteListResult.DataBean();
        mDataSite.setId(dataBean.getHouse().getId());
        GetSiteListResult.DataBean.CustomBean customBean = new GetSiteListResult.DataBean.CustomBean();
        customBean.setRealName(dataBean.getHouse().getCustom().getRealName());
        customBean.setMobile(dataBean.getHouse().getCustom().getMobile());
        mDataSite.setCustom(customBean);
        // If the house has no plot, the exception stops this block at the first line, so space and
        // room number stay unset as well.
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
        if (dataBean.getPlus().getName() != null) {
            tvTitle.setText(dataBean.getPlus().getName());
        }
        // The right image button is hidden; the "编辑" text view takes over the right side of the
        // title bar.
        btnRight.setVisibility(View.GONE);
        btnRight.setImageResource(R.drawable.plus_add_kong);

        tvTitleRight.setText("编辑");
        tvTitleRight.getPaint().setFakeBoldText(true);
        tvTitleRight.setTextColor(getResources().getColor(R.color.gallery_red));
        tvTitleRight.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the order's details. It groups each response item by room type, splits it into
     * packages (key 1) and services (key 2), and then builds the views.
     */
    private void getRoomMaterialsPlus() {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", dataBean.getId());
        map.put("key", APP.key);
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        // The sign covers exactly orderId, key and timeStamp. The request must send the same
        // timeStamp string that was signed.
        String sign = CreateSignUtils.validateParam(map);
        Log.e("signData", sign);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class).getPlanOrderDetails(dataBean.getId(), APP.key, sign, timeStamp).compose(RxSchedulers.<PlanOrderDetailsResult>io_main()).subscribe(new RxSubject<PlanOrderDetailsResult>() {
            @Override
            protected void _onNext(PlanOrderDetailsResult o, String code, String msg) {
                // This compares the msg argument, not code, with "008". Only this branch dismisses
                // the loading dialog.
                if (msg.equals("008")) {
                    ToastUtils.show("抱歉，未获取到相关内容");
                    LoadingDialog.dissmiss();
                } else {
                    for (int i = 0; i < o.getData().size(); i++) {
                        Log.e("getData==", o.getData().size() + "   " + o.getData().get(i).getRoomType());
                        int roomType = o.getData().get(i).getRoomType(); //每个房间号

                        List<Map<Integer, List<Object>>> roomListMaterialsAndServicve;
                        boolean isExistRoom = false;
                        // This has the same effect as checking whether mapRoomResutl already
                        // contains roomType. Items with the same room type add to one shared list.
                        for (Map.Entry<Integer, List<Map<Integer, List<Object>>>> entry : mapRoomResutl.entrySet()) {
                            Integer keyValue = entry.getKey();
                            if (keyValue == roomType) {
                                isExistRoom = true;
                                Log.e("mapRoomResutl", keyValue + "");
                                break;
                            }
                        }
                        if (isExistRoom) {
                            roomListMaterialsAndServicve = mapRoomResutl.get(roomType);
                        } else {
                            roomListMaterialsAndServicve = new ArrayList<>();
                            mapRoomResutl.put(roomType, roomListMaterialsAndServicve);
                        }


                        // Materials packages for this item, stored under key 1 of the item's map.
                        List<Object> packageLists = new ArrayList<>();
                        if (o.getData().get(i).getPackageList() != null) {
                            for (int rp = 0; rp < o.getData().get(i).getPackageList().size(); rp++) {
                                Log.e("getData", o.getData().size() + "   " + o.getData().get(i).getPackageList().get(rp).getPackageType());
                                PlanOrderDetailsResult.DataBean.PackageListBean roomPackageListBean = o.getData().get(i).getPackageList().get(rp);
                                packageList packageListBean = new packageList();
                                if (roomPackageListBean.getMaterials() != null) {
                                    PlanOrderDetailsResult.DataBean.PackageListBean.MaterialsBean materialsBean = roomPackageListBean.getMaterials();

                                    packageListBean.setId(materialsBean.getId());
                                    packageListBean.setPackageId(roomPackageListBean.getId());
                                    packageListBean.setPackageType(roomPackageListBean.getPackageType() + "");
                                    packageListBean.setPackagePrice(Double.parseDouble(roomPackageListBean.getPrice()));
                                    packageListBean.setMaterialsId(materialsBean.getId());
                                    packageListBean.setRemarks(materialsBean.getRemarks());
                                    Log.e("price", materialsBean.getCusPrice() + "   " + materialsBean.getPriceCustom() + "  " + materialsBean.getPriceSell() + "  " + materialsBean.getPriceShow() + "  " + materialsBean.getPriceCost());
                                    // A non-zero customer price wins; otherwise the custom price
                                    // is shown.
                                    if (materialsBean.getCusPrice() != 0) {
                                        packageListBean.setPrice(materialsBean.getCusPrice());
                                    } else {
                                        packageListBean.setPrice(materialsBean.getPriceCustom());
                                    }

                                    packageListBean.setMaterialsUnit(materialsBean.getUnitType());
                                    packageListBean.setType(materialsBean.getType());
                                    Log.e("getType", materialsBean.getType() + "");
                                    packageListBean.setChoiceMaterials(true);
                                    packageListBean.setMaterialsBrandName(materialsBean.getMerchantBrandName());
                                    packageListBean.setMaterialsImg(materialsBean.getImageUrl());
                                    packageListBean.setUnitType(materialsBean.getUnitType());
                                    Log.e(" ", materialsBean.getBuyCount() + "");
                                    // Server counts are 100 times the displayed count. A buyCount
                                    // of 300 shows as 3.
                                    packageListBean.setMaterialsCount(materialsBean.getBuyCount() / 100);
                                    packageListBean.setPriceShow(materialsBean.getPriceShow());
                                    packageListBean.setPriceCost(materialsBean.getPriceCost());
                                    packageListBean.setPriceSell(materialsBean.getPriceSell());
                                    packageListBean.setPackagePrice(materialsBean.getPlusPrice());
                                    packageListBean.setMaterialsName(materialsBean.getName());
                                    packageListBean.setMerchantId(materialsBean.getMerchantId());
                                    packageListBean.setMaterDetailsUrl(materialsBean.getUrl());
                                    if (materialsBean.getCategorya() != null) {
                                        packageListBean.setCategoryName(materialsBean.getCategorya().getName());
                                        packageListBean.setCategory(materialsBean.getCategorya().getId());
                                    }
                                } else {
                                    packageListBean.setChoiceMaterials(false);
                                    packageListBean.setPrice(0.00);
                                }
                                // package types 2, 3 and 4 count as added items
                                if (packageListBean.getPackageType().equals("3") || packageListBean.getPackageType().equals("2") || packageListBean.getPackageType().equals("4")) {
                                    packageListBean.setAdd(true);
                                } else {
                                    packageListBean.setAdd(false);
                                }

                                // The package type and id are written again here from the package
                                // bean, whether or not a material was present.
                                packageListBean.setExistPackageList(true);
                                packageListBean.setPackageType(roomPackageListBean.getPackageType() + "");
                                packageListBean.setPackageId(roomPackageListBean.getId());
                                if (roomPackageListBean.getCategory() != null) {
                                    packageListBean.setPackageCategory(roomPackageListBean.getCategory().getId());
                                    packageListBean.setCategoryName(roomPackageListBean.getCategory().getName());
                                }
                                packageListBean.setName(roomPackageListBean.getName());

                                // This value is the one that stays as the package price. It
                                // replaces the values set from getPrice() and getPlusPrice()
                                // above, and it falls back to 0.00 when the price cannot be
                                // parsed.
                                double packagePrice = 0.00;
                                try {
                                    packagePrice = Double.parseDouble(roomPackageListBean.getPrice());
                                } catch (Exception e) {

                                }
                                packageListBean.setPackagePrice(packagePrice);
                                packageListBean.setMaterialsplus(roomPackageListBean.getMaterialsplus());
                                packageListBean.setRoomType(roomPackageListBean.getRoomType());
                                packageLists.add(packageListBean);
                            }
                        }
                        Map<Integer, List<Object>> mapMaterialsOrService = new HashMap<>();
                        mapMaterialsOrService.put(1, packageLists);
                        // Services for this item, stored under key 2 of the item's map.
                        List<Object> serviceLists = new ArrayList<>();
                        if (o.getData().get(i).getServiceList() != null) {
                            Log.e("getServiceList", "包含施工");
                            for (int rs = 0; rs < o.getData().get(i).getServiceList().size(); rs++) {
                                serviceList serviceListBean = new serviceList();
                                PlanOrderDetailsResult.DataBean.ServiceListBean serviceListBeans = o.getData().get(i).getServiceList().get(rs);
                                serviceListBean.setExistServiceList(true);
                                serviceListBean.setUnitType(serviceListBeans.getUnitType());
                                serviceListBean.setId(serviceListBeans.getId());
                                serviceListBean.setRemarks(serviceListBeans.getRemarks());
                                serviceListBean.setType(serviceListBeans.getType());
                                serviceListBean.setName(serviceListBeans.getName());
                                serviceListBean.setUnitType(serviceListBeans.getUnitType());
                                serviceListBean.setIntro(serviceListBeans.getIntro());
                                serviceListBean.setSort(serviceListBeans.getSort());
                                serviceListBean.setCusPrice(serviceListBeans.getCusPrice());
                                serviceListBean.setRoomType(serviceListBeans.getRoomType());
                                // The count is scaled by 100, the same as the material count
                                // above.
                                serviceListBean.setServiceCount(serviceListBeans.getBuyCount() / 100);
                                serviceListBean.setServiceCatagory(serviceListBeans.getCategory());
                                serviceListBean.setCategory(serviceListBeans.getCategory());
                                serviceListBean.setServiceType(Integer.parseInt(serviceListBeans.getServiceType()));
                                // Service types 2, 3 and 4 count as added items, the same rule as
                                // for packages.
                                if (serviceListBean.getServiceType() == 3 || serviceListBean.getServiceType() == 2 || serviceListBean.getServiceType() == 4) {
                                    serviceListBean.setAdd(true);
                                } else {
                                    serviceListBean.setAdd(false);
                                }
                                serviceLists.add(serviceListBean);
                            }
                        }
                        mapMaterialsOrService.put(2, serviceLists);
                        // Each response item adds its own map, so a room that appears twice holds
                        // two maps.
                        roomListMaterialsAndServicve.add(mapMaterialsOrService);
                        // This puts the same shared list under the same key again, which keeps
                        // roomMap in step with mapRoomResutl.
                        roomMap.put(o.getData().get(i).getRoomType(), roomListMaterialsAndServicve);
                        listRoomTtype.add(o.getData().get(i).getRoomType());
                    }

                    // The views are built only after every item is grouped. currentIndex picks the
                    // room shown first and is 0 unless it was set earlier.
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
