/*
 * Lets a user edit an existing package order room by room and submit it again. On start it loads
 * the order's saved rooms over the network into roomMap, which maps each room type to groups of
 * materials and services. Every group is listed as a row in the left RecyclerView, and one
 * selected group at a time is drawn on the right as a card holding a materials list and a services
 * list. Child screens started for a result return added rooms, materials, services or a site to
 * onActivityResult, which edits roomMap at the position saved in the showDialog* or *_choice
 * fields and re-renders the card. After each change, initBottomResult and initBottom2 recompute
 * the totals and the delete counts, and sureOrder turns roomMap into the order request.
 */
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
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.Toast;
import app.yzb.com.yzb_billingking.U;
import app.yzb.com.yzb_billingking.ui.bean.AloneSiteResult;
import app.yzb.com.yzb_billingking.ui.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.ui.bean.BillingDeleteEntity;
import app.yzb.com.yzb_billingking.ui.bean.CodeMaterialsResult;
import app.yzb.com.yzb_billingking.ui.bean.LocationMaterialsResult;
import app.yzb.com.yzb_billingking.ui.bean.LocialyServiceResult;
import app.yzb.com.yzb_billingking.ui.bean.MaterialDetailsResult;
import app.yzb.com.yzb_billingking.ui.bean.MaterialListResult;
import app.yzb.com.yzb_billingking.ui.bean.MaterialsOrderResult;
import app.yzb.com.yzb_billingking.ui.bean.RoomMaterialsPlusResultNew;
import app.yzb.com.yzb_billingking.ui.bean.ServiceOrderResult;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CreateOrdenJSONUtilsPlus;
import app.yzb.com.yzb_billingking.utils.MaterialsCusPriceEntity;
import app.yzb.com.yzb_billingking.utils.PreventClickUtils;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.RandomUUIDUitls;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.materialPlusResult;
import app.yzb.com.yzb_billingking.utils.materialPriceResult;
import app.yzb.com.yzb_billingking.widget.customView.GlideRoundTransform;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.customView.NoSmoothLineanLayoutManager;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.ReItemDivider;
import butterknife.OnClick;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import java.util.Iterator;
import java.util.Set;

/**
 * Registered on the root view in onResume as a layout-change listener, so onLayoutChange can tell
 * when the soft keyboard closes and restore a count field that was left empty.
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

    /**
     * Room type and group index of the card whose add button was pressed last.
     * ExchangeMaterialsListResult and ExchangeServiceListResult insert items returned by the child
     * screens at this position, so the values must stay unchanged until that screen returns.
     */
    private int showDialogRoomType, showDialogRoomIndex;
    /**
     * The order being edited, read from the intent in init. Its plus package supplies the base
     * price, the unit, the name and the id, and its house supplies the initial site. Inside
     * onActivityResult, request 10 declares a local variable of the same name that hides this
     * field.
     */
    private getAllOrderListResult.DataBean dataBean;
    /**
     * Room labels that layoutRecyclerAddView reads to map an index to a room type. init creates
     * this list empty.
     */
    private List<ChoiceRoomBean> mListRoomLabel;
    /**
     * One row per group shown on the left, in ascending roomMap key order and then in group order.
     * Each title is a room label followed by a letter. initViewLayout and the row click handlers
     * parse a title back into a room type and a group index, so changing the title format breaks
     * those lookups.
     */
    private List<DrugBean> drugBeanList;
    private BaseQuickAdapter<DrugBean> leftAdapter;

    /**
     * Root layout whose bottom edge onLayoutChange compares across layouts to tell the keyboard
     * opening from the keyboard closing.
     */
    private View activityRootView;

    /**
     * Set to the live instance in onCreate so other screens can reach this activity; cleared when
     * that instance is destroyed.
     */
    public static MaterialsPlusBillingActNewUpdata materialsPlusBillingActNewUpdata;
    /**
     * Count field that received text most recently. delayRun takes its focus away, which makes the
     * field's focus-loss handler commit the typed number.
     */
    private EditText edAccountTemp;


    /**
     * Base price of the plus package, kept as text. initBottomResult parses it and uses 0 when
     * parsing fails.
     */
    private String price;

    /**
     * True in view mode and false in edit mode. tv_title_right toggles it. Groups and items
     * created afterwards copy it into their check-box visibility flags and into key 3 of their
     * group.
     */
    private boolean isCompile = true;
    private boolean canSelect;
    /**
     * Tracks !isCompile for the left list, which appends each row's count of checked items only
     * while in edit mode.
     */
    private boolean isEdit;

    /**
     * waitDialog covers the order submission and is dismissed in both the success and the error
     * callback. updataDialog is dismissed whenever initViewLayout has added a card. Neither dialog
     * can be closed by back or by an outside touch.
     */
    private ProgressDialog waitDialog, updataDialog;

    /**
     * Id of the plus package. It is sent as the plus parameter when fetching rooms to add, passed
     * to the room picker, and written into the submitted order.
     */
    private String materialsplus = "";

    private String roomTypes = "";

    /**
     * Working copy of the order. Each key is a room type, counted from 1 into
     * APP.baseInfo.getRoomTypeList(). Each value holds that type's groups, shown as letters A, B,
     * C. A group maps 1 to its packageList materials and 2 to its serviceList services. When
     * present, 3 holds a one-element Boolean list set from the edit mode and 4 a one-element
     * Boolean all-selected flag. Groups loaded from the order, or replaced by addPlusCodeMaterials
     * and addCodeMaterials, hold only keys 1 and 2. As a TreeMap, its keys iterate in ascending
     * type order.
     */
    private Map<Integer, List<Map<Integer, List<Object>>>> roomMap = new TreeMap<>();

    /**
     * Room types kept in their own order for the loops that walk by index with i running up to
     * roomMap.size(): initBottomResult, sureOrder and the request-10 price refresh. Those loops
     * need this list to hold at least that many entries, and each entry must be a key of roomMap.
     * getRoomMaterialsPlus appends to it in response order.
     */
    private List<Integer> listRoomTtype = new ArrayList<>();


    /**
     * Used only while the order loads, so that several returned rooms of the same type share one
     * group list. Each later room of a type becomes the next group, B, C and so on.
     */
    private Map<Integer, List<Map<Integer, List<Object>>>> mapRoomResutl = new HashMap<>();

    /**
     * Maps a room type to the card views last added for it. initViewLayout stores the current card
     * here, and layoutRecyclerAddView adds these views back into the layout.
     */
    private Map<Integer, List<View>> mapViewRoom = new HashMap<>();


    /**
     * One entry per rendered card: 1 maps to the card's materials RecyclerView and 2 to its
     * services RecyclerView. initViewLayout appends an entry each time it draws a card.
     */
    private List<Map<Integer, RecyclerView>> recyclerView = new ArrayList<>();

    /**
     * The rendered card's two adapters, keyed like recyclerView. The list is cleared at the start
     * of every initViewLayout, so after a render it holds only the current card's pair.
     */
    private List<Map<Integer, SingleReAdpt<Object>>> adapterList = new ArrayList<>();


    /**
     * Maps a room type to the current card's views: 1 the title, 2 the group delete button and 3
     * the select-all button.
     */
    private Map<Integer, Map<Integer, List<View>>> mapViewTitleOrImg = new HashMap<>();




    /**
     * Grand total from the last initBottomResult, as text. sureOrder sends it as the pay amount.
     */
    private String totalPrice = "0.00";

    /**
     * Package type from the intent, with 0 when absent. showAloneRoomAddMaterialsOrServicce offers
     * only the two material options for 2 and only the service options for 3. sureOrder also sends
     * it with the order.
     */
    private int packageType;
    /**
     * Index into drugBeanList of the group drawn on the right. A tap on a row label sets it,
     * deleteRoom resets it to 0, and the left adapter highlights the row at this index.
     */
    private int currentIndex;
    private Handler handler = new Handler();
    /**
     * Runs 800 ms after typing stops in a count field; the watcher in showNumDilaog restarts the
     * timer on every edit. Making a focused view unfocusable clears its focus, which fires the
     * field's focus-loss handler and commits the typed count. The field is then made focusable
     * again so the user can tap it once more.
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
     * Start of the half-open range [startPos, endPos) of CommentUtils.plusAddContext entries
     * offered by the add dialog. The tapped row's position plus startPos gives the option index,
     * which selects the child screen.
     */
    private int startPos;
    /**
     * Starts at the full length of the option list, so a package type other than 2 or 3 offers
     * every option.
     */
    private int endPos = CommentUtils.plusAddContext.length;
    /**
     * Working value for the plus and minus buttons. It is read from the field's text on every
     * press and overwritten each time.
     */
    private int count = 1;
    /**
     * Unit of the plus package, counted from 1 into APP.baseInfo.getUnitTypeList(). 0 means no
     * unit; initBottomResult then treats the package as priced per area and multiplies by the site
     * area.
     */
    private int unitType;
    /**
     * Services most recently returned by the service picker for requests 3 and 4.
     */
    private List<ExecutionListResult.DataBean> addExecList;

    /**
     * Room type of the card drawn on the right. initViewLayout sets it from the row title, and the
     * left check box sets it from its own row. The card's click handlers read this field at click
     * time instead of a value fixed when the card was bound.
     */
    private int roomType;
    /**
     * These three fields give the room type, group index and item index of the material slot being
     * chosen or deleted. packageChoiceMaterials and the delete methods set them. Request-10
     * results and the scan methods write into that slot.
     */
    private int roomCurrentIndex_choice;
    private int roomType_choice;
    private int rooomListIndex__choice;
    private int roomTypeEd;
    /**
     * Row of the count field that gained focus last, saved by its focus listener. onLayoutChange
     * uses these values to bind that row again with 1 when the keyboard closes on an empty field.
     */
    private int roomListIndexEd, typeEd, roomAccountIndexEd;

    private EditText edNumEd;
    private int currentNumEd;
    ImageView imgAddEd, imgReduceEd;
    /**
     * Customer site shown in the header and sent with the order. init builds it from the order's
     * house, site-picker results replace it, and a successful submit clears it.
     */
    private GetSiteListResult.DataBean mDataSite;
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度阀值

    /**
     * The steps run in a fixed order. ButterKnife binds the views before init touches them. The
     * loading dialog opened here is dismissed by the card adapters once their last row binds. init
     * starts the order fetch and stores dataBean before initTitle reads it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.materialsplus_billing);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        LoadingDialog.init(this);
        LoadingDialog.show();
        materialsPlusBillingActNewUpdata = this;
        // Measures the screen here, before onResume registers the layout listener that relies on
        // keyHeight.
        initEditLsiten();
        init();
        initTitle();
        APP.isStartIntent = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only while the field still points at this instance, so a newer instance created
        // before this one is destroyed keeps its reference.
        if (materialsPlusBillingActNewUpdata == this) {
            materialsPlusBillingActNewUpdata = null;
        }
    }


    private void initEditLsiten() {
        activityRootView = findViewById(R.id.layoutRootView);
        // Example: a display 1920 px tall gives keyHeight 640, so only a change of more than 640
        // px in the root view's bottom counts as the keyboard.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;//软件盘弹起后所占高度阀值
    }


    @Override
    protected void onResume() {
        super.onResume();
        activityRootView.addOnLayoutChangeListener(this);
    }


    @Override
    public void init() {
        // Reads the package type and the order from the intent. dataBean, its plus and its house
        // are dereferenced below without null checks, so the intent must carry a complete order.
        packageType = getIntent().getIntExtra("packageType", 0);
        dataBean = (getAllOrderListResult.DataBean) getIntent().getSerializableExtra("dataBean");
        // DecimalFormat("0") prints the number without decimals, so a unit of 2.0 becomes "2" and
        // parses to 2.
        if (dataBean.getPlus().getUnitType() != null) {
            unitType = Integer.parseInt(new DecimalFormat("0").format(dataBean.getPlus().getUnitType()));
        }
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
        // Concatenated into text here and parsed later in initBottomResult.
        price = dataBean.getPlus().getPrice() + "";
        mListRoomLabel = new ArrayList<>();

        // The request runs asynchronously. The site header below is filled before the order's
        // rooms arrive, and the result handler builds the left list and the first card.
        getRoomMaterialsPlus();


        dataBean.getHouse();
        // Copies the id, the customer's name and mobile, the plot, the area and the room number
        // from the order's house into a site object. That is the same type the site picker
        // returns, so initCustom and sureOrder handle both sources the same way.
        mDataSite = new GetSiteListResult.DataBean();
        mDataSite.setId(dataBean.getHouse().getId());
        GetSiteListResult.DataBean.CustomBean customBean = new GetSiteListResult.DataBean.CustomBean();
        customBean.setRealName(dataBean.getHouse().getCustom().getRealName());
        customBean.setMobile(dataBean.getHouse().getCustom().getMobile());
        mDataSite.setCustom(customBean);
        // If reading the plot, area or room number throws, the error is logged and the fields
        // after the failing one stay unset.
        try {
            mDataSite.setPlotName(dataBean.getHouse().getPlot().getName());
            mDataSite.setSpace(dataBean.getHouse().getSpace());
            mDataSite.setRoomNo(dataBean.getHouse().getRoomNo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also recomputes the totals, which depend on the site area.
        initCustom();
    }

    @Override
    public void refreshData() {

    }

    /**
     * Shows the package name as the title and the right-hand title text. The card adapters compare
     * that text with "完成" (done) to decide whether item check boxes appear, so the text doubles as
     * the mode flag.
     */
    @Override
    protected void initTitle() {
        if (dataBean.getPlus().getName() != null) {
            tvTitle.setText(dataBean.getPlus().getName());
        }
        btnRight.setVisibility(View.GONE);
        btnRight.setImageResource(R.drawable.plus_add_kong);

        tvTitleRight.setText("编辑");
        tvTitleRight.getPaint().setFakeBoldText(true);
        tvTitleRight.setTextColor(getResources().getColor(R.color.gallery_red));
        tvTitleRight.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the order's saved rooms. The parameters orderId, key and timeStamp are signed with
     * CreateSignUtils. On success every returned room becomes one group under its room type in
     * roomMap, and then the left list and the first card are rendered.
     */
    private void getRoomMaterialsPlus() {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", dataBean.getId());
        map.put("key", APP.key);
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        Log.e("signData", sign);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class).getPlanOrderDetails(dataBean.getId(), APP.key, sign, timeStamp).compose(RxSchedulers.<PlanOrderDetailsResult>io_main()).subscribe(new RxSubject<PlanOrderDetailsResult>() {
            @Override
            protected void _onNext(PlanOrderDetailsResult o, String code, String msg) {
                // A message of "008" ends loading with a toast and leaves roomMap empty.
                if (msg.equals("008")) {
                    ToastUtils.show("抱歉，未获取到相关内容");
                    LoadingDialog.dissmiss();
                } else {
                    for (int i = 0; i < o.getData().size(); i++) {
                        Log.e("getData==", o.getData().size() + "   " + o.getData().get(i).getRoomType());
                        int roomType = o.getData().get(i).getRoomType(); //每个房间号

                        List<Map<Integer, List<Object>>> roomListMaterialsAndServicve;
                        boolean isExistRoom = false;
                        // Linear scan of mapRoomResutl for this type. An existing list is reused,
                        // so several returned rooms of one type become groups A, B and so on in
                        // response order.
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


                        // Turns each package entry into a packageList. An entry without a chosen
                        // material stays unchosen with price 0 and shows a choose button on the
                        // card.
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
                                    // A non-zero custom price wins, otherwise priceCustom is used.
                                    // This per-unit add or subtract price is later multiplied by
                                    // the count in initBottomResult.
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
                                    // Counts from the server are in hundredths: a buyCount of 300
                                    // becomes 3 here, and sureOrder multiplies by 100 to send
                                    // "300" back.
                                    packageListBean.setMaterialsCount(materialsBean.getBuyCount() / 100);
                                    packageListBean.setPriceShow(materialsBean.getPriceShow());
                                    packageListBean.setPriceCost(materialsBean.getPriceCost());
                                    packageListBean.setPriceSell(materialsBean.getPriceSell());
                                    // packagePrice is assigned several times in this block. The
                                    // parse with a 0 fallback further down is the value that
                                    // remains.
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

                                packageListBean.setExistPackageList(true);
                                packageListBean.setPackageType(roomPackageListBean.getPackageType() + "");
                                packageListBean.setPackageId(roomPackageListBean.getId());
                                if (roomPackageListBean.getCategory() != null) {
                                    packageListBean.setPackageCategory(roomPackageListBean.getCategory().getId());
                                    packageListBean.setCategoryName(roomPackageListBean.getCategory().getName());
                                }
                                packageListBean.setName(roomPackageListBean.getName());

                                // A price that does not parse leaves 0.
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
                        // Groups built here hold only keys 1 and 2, so clickSelectAll returns
                        // early for them.
                        Map<Integer, List<Object>> mapMaterialsOrService = new HashMap<>();
                        mapMaterialsOrService.put(1, packageLists);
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
                                // Uses the same hundredths convention as the materials.
                                serviceListBean.setServiceCount(serviceListBeans.getBuyCount() / 100);
                                serviceListBean.setServiceCatagory(serviceListBeans.getCategory());
                                serviceListBean.setCategory(serviceListBeans.getCategory());
                                // The service type arrives as text and is parsed to an int. Types
                                // 2, 3 and 4 match the values the request handlers assign to
                                // system-configured, manually created and temporary services, and
                                // only those become add items that can be checked.
                                serviceListBean.setServiceType(Integer.parseInt(serviceListBeans.getServiceType()));
                                if (serviceListBean.getServiceType() == 3 || serviceListBean.getServiceType() == 2 || serviceListBean.getServiceType() == 4) {
                                    serviceListBean.setAdd(true);
                                } else {
                                    serviceListBean.setAdd(false);
                                }
                                serviceLists.add(serviceListBean);
                            }
                        }
                        mapMaterialsOrService.put(2, serviceLists);
                        // The list is shared with mapRoomResutl, so a later room of the same type
                        // adds its group to this same list, and the put below stores the same list
                        // object again.
                        roomListMaterialsAndServicve.add(mapMaterialsOrService);
                        roomMap.put(o.getData().get(i).getRoomType(), roomListMaterialsAndServicve);
                        listRoomTtype.add(o.getData().get(i).getRoomType());
                    }

                    // The left list is built first, because initViewLayout reads drugBeanList to
                    // choose the card. currentIndex is still 0 at this point.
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

    /**
     * @param rc         位置
     * @param charge     房间类型
     * @return 每一项被选中的个数
     */
    private int getSelectNum(int rc, int charge) {
        int count = 0;
        // Returns 0 for a missing type, for an index past the last group, or for a group with
        // fewer than two keys, so callers can pass stale indexes safely.
        if (roomMap == null || roomMap.get(charge) == null || rc >= roomMap.get(charge).size() || roomMap.get(charge).get(rc) == null || roomMap.get(charge).get(rc).size() < 2) {
            return count;
        }

        // Example: a group with three materials, one of them checked, and two checked services
        // returns 3.
        for (int i = 0; i < roomMap.get(charge).get(rc).get(1).size(); i++) {
            packageList material = (packageList) roomMap.get(charge).get(rc).get(1).get(i);
            if (!material.isCheckType()) {
                continue;
            }
            count++;
        }
        for (int i = 0; i < roomMap.get(charge).get(rc).get(2).size(); i++) {
            serviceList service = (serviceList) roomMap.get(charge).get(rc).get(2).get(i);
            if (!service.isCheckType()) {
                continue;
            }
            count++;
        }
        return count;
    }

    /**
     * 初始化左边框架
     */
    private void initLeftView() {
        // The network callback can arrive after the screen has finished, so building views is
        // skipped then.
        if (isFinishing()) return;
        rc_layout.setClipBackground(true);
        rc_layout.setBottomLeftRadius(30);
        rc_layout.setTopRightRadius(30);
        mLeftRvRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Rebuilt from roomMap on every call, so the previous rows and their select states are
        // dropped.
        drugBeanList = new ArrayList<>();
        drugBeanList.clear();
        layoutRecycler.removeAllViews();
        for (Map.Entry<Integer, List<Map<Integer, List<Object>>>> entry : roomMap.entrySet()) {
            int keyValue = entry.getKey();
            for (int i = 0; i < roomMap.get(keyValue).size(); i++) {//根据房间数多少，动态添加item
                // Room types count from 1, so type 3 takes the third label. Each group of the type
                // adds one row, so type 3 with two groups gives two rows whose titles end in A and
                // B.
                String s = APP.baseInfo.getRoomTypeList().get(keyValue - 1).getLabel();
                DrugBean db = new DrugBean();
                db.setTitle(s + asciiToString(i));
                // In edit mode a new row starts unchecked (1). In view mode its check box is
                // hidden (0).
                if (!isCompile) {
                    if (db.getSelectStatus() == 0) db.setSelectStatus(1);
                } else {
                    db.setSelectStatus(0);
                }
                //根据集合中是否存在该数据——》选择数据框的状态
                db.setSelectNum(getSelectNum(i, keyValue));
                drugBeanList.add(db);
            }
        }

        // Tapping a row's check box selects or clears every add item in its group. Tapping its
        // label shows that group on the right after a short delay.
        leftAdapter = new BaseQuickAdapter<DrugBean>(R.layout.item_main_left, drugBeanList) {
            @Override
            protected void convert(final BaseViewHolder helper, final DrugBean bean) {
                final ImageView select_room = helper.getView(R.id.select_room);
                //房间名
                final TextView item_main_left_type = helper.getView(R.id.item_main_left_type);
                //item选择框
                select_room.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row's letter gives the group index: the last character minus 65, so
                        // a title ending in C gives 2.
                        String ss = drugBeanList.get(helper.getAdapterPosition()).getTitle();
                        String ssr = ss.substring(ss.length() - 1);
                        char[] chars = ssr.toCharArray();
                        final int rc = chars[0] - 65;
                        int clickedType = roomType;
                        String clickedLabel = ss.substring(0, ss.length() - 1);
                        // Recovers the room type by matching the title without its letter against
                        // the room labels. If no label matches, the current roomType stays.
                        for (int i = 0; i < APP.baseInfo.getRoomTypeList().size(); i++) {
                            if (clickedLabel.equals(APP.baseInfo.getRoomTypeList().get(i).getLabel())) {
                                clickedType = i + 1;
                                break;
                            }
                        }
                        // clickSelectAll reads the roomType field, so it has to hold this row's
                        // type before the call.
                        roomType = clickedType;
                        //逻辑：selectStatus == 1，不显示对号；是2显示对号
                        if (drugBeanList.get(helper.getAdapterPosition()).getSelectStatus() == 1) {
                            //右边面板更换为选中状态
                            drugBeanList.get(helper.getAdapterPosition()).setSelectStatus(2);
                            // A change from status 1 to 2 checks every add item in the group.
                            clickSelectAll(rc, false);
                        } else if (drugBeanList.get(helper.getAdapterPosition()).getSelectStatus() == 2) {
                            drugBeanList.get(helper.getAdapterPosition()).setSelectStatus(1);//左边全选为取消状态
                            clickSelectAll(rc, true);//右边全部更换为取消状态
                        }
                        // Recounted after the toggle so the "(n)" in the row label matches the
                        // group.
                        drugBeanList.get(helper.getAdapterPosition()).setSelectNum(getSelectNum(rc, clickedType));
                        leftAdapter.notifyDataSetChanged();
                        // Skipped while the loading dialog is showing. Otherwise it shows the
                        // dialog, waits 500 ms on a background thread and renders again on the UI
                        // thread. The adapters dismiss the dialog when their last row binds.
                        if (!LoadingDialog.isShowing()) {
                            LoadingDialog.init(MaterialsPlusBillingActNewUpdata.this);
                            LoadingDialog.show();
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    try {
                                        Thread.sleep(500);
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
                        }
                    }
                });
                //房间类型
                item_main_left_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same delayed pattern. currentIndex changes only inside the UI-thread
                        // runnable, and taps that arrive while the dialog is showing are ignored.
                        if (!LoadingDialog.isShowing()) {
                            LoadingDialog.init(MaterialsPlusBillingActNewUpdata.this);
                            LoadingDialog.show();
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            currentIndex = helper.getAdapterPosition();
                                            leftAdapter.notifyDataSetChanged();
                                            initViewLayout(currentIndex);
                                        }
                                    });
                                }
                            }.start();
                        }
                    }
                });
                //选中背景
                final ImageView item_main_left_bg = helper.getView(R.id.item_main_left_bg);
                // The row at currentIndex gets the gray background, orange text and the visible
                // marker. notifyDataSetChanged binds every row again, so the highlight follows
                // currentIndex.
                if (currentIndex == helper.getAdapterPosition()) {
                    item_main_left_bg.setVisibility(View.VISIBLE);
                    helper.convertView.setBackgroundColor(mContext.getResources().getColor(R.color.left_gray));
                    helper.setTextColor(R.id.item_main_left_type, Color.parseColor("#F75122"));
                } else {
                    helper.convertView.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                    helper.setTextColor(R.id.item_main_left_type, Color.parseColor("#333333"));
                    helper.setVisible(R.id.item_main_left_bg, false);
                    item_main_left_bg.setVisibility(View.INVISIBLE);
                }

                if (isEdit)//编辑状态显示选中个数
                    helper.setText(R.id.item_main_left_type, bean.getTitle() + "(" + bean.getSelectNum() + ")");//第一级菜单
                else
                    helper.setText(R.id.item_main_left_type, bean.getTitle());
                // 0 hides the check box, 1 shows it unchecked and 2 shows it checked. initBottom2
                // counts the rows in state 2 as rooms to delete.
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
     * 控制删除按钮enable
     *
     * @param isSelect 选中时非灰色
     */
    private void canClick(boolean isSelect, boolean isItem) {
        //设置enable,消除焦点
        if (isSelect) {
            tvDeleteItem.setEnabled(true);//true为可点击
            tvDeleteItem.setClickable(true);
            tvDeleteItem.setTextColor(getResources().getColor(R.color.black));
            tvDeleteItem.setBackgroundResource(R.drawable.bk_black_gray_round);
        } else {
            tvDeleteItem.setEnabled(false);//false禁止点击
            tvDeleteItem.setClickable(false);
            tvDeleteItem.setTextColor(getResources().getColor(R.color.gray_btn_bg_color));
            tvDeleteItem.setBackgroundResource(R.drawable.bk_white_gray_round);
        }

        // isItem controls the room-delete button, while isSelect controls the item-delete button
        // above.
        if (isItem) {
            tvRoomDelete.setEnabled(true);//true为可点击
            tvRoomDelete.setClickable(true);
            tvRoomDelete.setTextColor(getResources().getColor(R.color.black));
            tvRoomDelete.setBackgroundResource(R.drawable.bk_black_gray_round);
        } else {
            tvRoomDelete.setEnabled(false);//false禁止点击
            tvRoomDelete.setClickable(false);
            tvRoomDelete.setTextColor(getResources().getColor(R.color.gray_btn_bg_color));
            tvRoomDelete.setBackgroundResource(R.drawable.bk_white_gray_round);
        }
    }

    /**
     * 点击全选或全不选
     *
     * @param checkType true全部不选中，false全部选中
     */
    private void clickSelectAll(int finalRc, boolean checkType) {
        // A group without key 4, such as one loaded from the order or replaced by a scan, returns
        // here without any change.
        if (roomMap.get(roomType).get(finalRc).get(4) == null) return;
        if (checkType) {//全部不选中
            roomMap.get(roomType).get(finalRc).get(4).clear();
            roomMap.get(roomType).get(finalRc).get(4).add(0, false);
        } else {//全部选中
            roomMap.get(roomType).get(finalRc).get(4).clear();
            roomMap.get(roomType).get(finalRc).get(4).add(0, true);
        }
        //药品项
        for (int i = 0; i < roomMap.get(roomType).get(finalRc).get(1).size(); i++) {
            packageList material = (packageList) roomMap.get(roomType).get(finalRc).get(1).get(i);
            // Only add items follow the request; fixed items are unchecked either way. Example:
            // with checkType false, a group holding one add material and one fixed material checks
            // the first and unchecks the second.
            if (material.isAdd()) {
                material.setCheckType(!checkType);
            } else {
                material.setCheckType(false);
            }
        }
        //服务项
        for (int i = 0; i < roomMap.get(roomType).get(finalRc).get(2).size(); i++) {
            serviceList service = (serviceList) roomMap.get(roomType).get(finalRc).get(2).get(i);
            if (service.isAdd()) {
                service.setCheckType(!checkType);
            } else {
                service.setCheckType(false);
            }
        }
        // Draws the current card again so the new check marks show.
        initViewLayout(currentIndex);
    }


    /**
     * Draws only the group at drugBeanList[pos] into layoutRecycler, replacing any earlier card.
     * The room type comes from matching the title without its last letter against the room labels,
     * and the group index comes from that letter. It binds the materials and services adapters
     * directly to the group's lists 1 and 2, then refreshes the totals and the delete counts. An
     * out-of-range pos draws nothing.
     */
    private void initViewLayout(int pos) {
        if (MaterialsPlusBillingActNewUpdata.this.isFinishing())
        {
            return;
        }
        adapterList.clear();
        layoutRecycler.removeAllViews();
        // With no rows, the delete labels read zero, and deleteRoom and deleteAllChoice treat a
        // zero label as nothing selected.
        if (drugBeanList.size()==0)
        {
            tvDeleteItem.setText("删除项(0)");
            tvRoomDelete.setText("删除房间(0)");
            canClick(false,false);
        }
        if (drugBeanList.size()>pos)
        {
            //房间类型
            roomType = 0;
            String drugTitle = drugBeanList.get(pos).getTitle();
            String lastrc = drugTitle;
            //去除A,B,C,D..字符
            drugTitle = drugTitle.substring(0, drugTitle.length() - 1);
            for (int i = 0; i < APP.baseInfo.getRoomTypeList().size(); i++) {
                if (drugTitle.equals(APP.baseInfo.getRoomTypeList().get(i).getLabel())) {
                    roomType = i + 1;
                    break;
                }
            }
            // A title whose label is not in the room type list draws nothing.
            if (roomType==0)
            {
                return;
            }
            // These lists collect the card's title, delete and select-all views for
            // mapViewTitleOrImg.
            List<View> viewList = new ArrayList<>();
            Map<Integer,List<View>> mapViewType = new HashMap<>();
            List<View> viewTitle = new ArrayList<>();
            List<View> viewReduce = new ArrayList<>();
            List<View> viewAdd = new ArrayList<>();

            // Inflated without a parent, so the card uses default layout parameters when it is
            // added to layoutRecycler.
            final View view = getLayoutInflater().inflate(R.layout.item_view_materials_plus, null);
            final ViewHolder viewHolder = new ViewHolder(view);

            String  rom= APP.baseInfo.getRoomTypeList().get(roomType-1).getLabel();
                String L = lastrc.substring(rom.length());
                char[] chars = L.toCharArray();
                // Example: for a row titled with the label followed by B, the text after the label
                // is "B", and 'B' minus 65 gives group index 1.
                int rc = chars[0] - 65;

            final int finalRc = rc;
            viewHolder.tvRoomName.setText(rom+asciiToString(rc));
            viewHolder.tvRoomName.setText(rom+asciiToString(rc));
            TextView noChoiceHint = (TextView) view.findViewById(R.id.noChoiceHint);
            // Shows the empty hint when the group has neither materials nor services.
            if (roomMap.get(roomType).get(rc).get(1).size() == 0
                    && roomMap.get(roomType).get(rc).get(2).size() == 0)
            {
                noChoiceHint.setVisibility(View.VISIBLE);
            }else {
                noChoiceHint.setVisibility(View.GONE);
            }
            // When no room types are left, the totals and counts are reset and loading ends before
            // the card is added.
            if (listRoomTtype.size()==0)
            {
                canClick(false,false);
                initBottomResult();
                initBottom2();
                LoadingDialog.dissmiss();
                return;
            }
            // initBottom2 writes the delete labels and also returns the counts used here to enable
            // the two buttons.
            BillingDeleteEntity entity1 = initBottom2();
            if (entity1.getItemNum()==0 && entity1.getRoomNum() == 0)
            {
                canClick(false,false);
            }else if (entity1.getItemNum()==0 && entity1.getRoomNum()>0){
                canClick(false,true);
            }else if (entity1.getItemNum()>0 && entity1.getRoomNum()==0){
                canClick(true,false);
            }else {
                canClick(true,true);
            }
            //默认不选中全选
            viewHolder.imgAdd.setVisibility(View.GONE);
            viewHolder.tvCheck.setVisibility(View.GONE);
            // The card's delete button asks for confirmation before removing this whole group,
            // with the group's name shown in curly quotes.
            viewHolder.imgReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringBuffer stringBuffer = new StringBuffer("");
                    stringBuffer.append("\u201c").append(viewHolder.tvRoomName.getText().toString()).append("\u201d");
                    showDeleteRoomDialog(stringBuffer.toString(), roomType, finalRc);
                }
            });
            // Toggles select-all from key 4's flag: a true flag clears the group, and a false flag
            // checks all of its add items.
            viewHolder.imgAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean checkType = (Boolean) roomMap.get(roomType).get(finalRc).get(4).get(0);
                    clickSelectAll(finalRc, checkType);
                    drugBeanList.get(currentIndex).setSelectNum(getSelectNum(finalRc, roomType));
                    leftAdapter.notifyDataSetChanged();
                }
            });

            // Saves this card's position for ExchangeMaterialsListResult and
            // ExchangeServiceListResult, which run when the chosen child screen returns.
            viewHolder.tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialogRoomType = roomType;
                    showDialogRoomIndex = finalRc;
                    showAloneRoomAddMaterialsOrServicce();
                }
            });


            viewTitle.add(viewHolder.tvRoomName);
            viewReduce.add(viewHolder.imgReduce);
            viewAdd.add(viewHolder.imgAdd);
            mapViewType.put(1, viewTitle);
            mapViewType.put(2, viewReduce);
            mapViewType.put(3, viewAdd);



            Map<Integer, RecyclerView> mapRecyclerMaterialsOrService = new HashMap<>();
            final NoSmoothLineanLayoutManager layoutManagerMaterials = new NoSmoothLineanLayoutManager(mContext);
            layoutManagerMaterials.setOrientation(RecyclerView.VERTICAL);
            viewHolder.recycler.setLayoutManager(layoutManagerMaterials);
            viewHolder.recycler.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.colorLine), ReItemDivider.Orientation.VERTICAL));

            final NoSmoothLineanLayoutManager layoutManagerService = new NoSmoothLineanLayoutManager(mContext);
            layoutManagerService.setOrientation(RecyclerView.VERTICAL);
            viewHolder.recyclerExecution.setLayoutManager(layoutManagerService);
            viewHolder.recyclerExecution.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.colorLine), ReItemDivider.Orientation.VERTICAL));

            mapRecyclerMaterialsOrService.put(1, viewHolder.recycler);
            mapRecyclerMaterialsOrService.put(2, viewHolder.recyclerExecution);

            recyclerView.add(mapRecyclerMaterialsOrService);
            Map<Integer, SingleReAdpt<Object>> mapAdapter = new HashMap<>();
            /**
             * 配材料Adapter
             */
            Log.e("ggg", "" + roomMap.get(roomType).get(rc).get(1).size());
            // The adapter holds the group's own materials list, so changes to its packageList
            // objects show the next time the rows bind.
            final SingleReAdpt<Object> adapterMaterials = new SingleReAdpt<Object>(mContext, roomMap.get(roomType).get(rc).get(1), R.layout.item_plus_recycler) {
                @Override
                public void BindAdapterData(BaseReHolder holder, final int position, final Object item) {
                    final packageList dataPackage = (packageList) item;
                    final TextView tvName = (TextView) holder.getView(R.id.tvName);
                    final TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                    final TextView tvNum = (TextView) holder.getView(R.id.tvNum);
                    final TextView tvNuit = (TextView) holder.getView(R.id.tvNuit);
                    final TextView tvBrandName = (TextView) holder.getView(R.id.tvBrandName);
                    final TextView tvToChoice = (TextView) holder.getView(R.id.tvToChoice);
                    final TextView tvToDelete = (TextView) holder.getView(R.id.tvToDelete);
                    final TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
                    final ImageView imgCheck = (ImageView) holder.getView(R.id.imgCheck);
                    TextView tv_padding = (TextView) holder.getView(R.id.tv_padding);
                    final EditText edNum = (EditText) holder.getView(R.id.edNum);
                    final ImageView imgAdd = (ImageView) holder.getView(R.id.imgAdd);
                    final ImageView addImg = (ImageView) holder.getView(R.id.addImg);
                    final ImageView imgReduce = (ImageView) holder.getView(R.id.imgReduce);
                    final ImageView materialImg = (ImageView) holder.getView(R.id.materialImg);
                    final AutoLinearLayout layoutCount = (AutoLinearLayout) holder.getView(R.id.layoutCount);
                    final TextView tv_nomal = (TextView) holder.getView(R.id.tv_nomal);
                    tvTitle.setBackgroundColor(getResources().getColor(R.color.plusMaterialsColor));
                    RCRelativeLayout rc_layout_item = (RCRelativeLayout) holder.getView(R.id.rc_layout_item);
                    rc_layout_item.setClipBackground(true);
                    rc_layout_item.setTopLeftRadius((int) Resources.getSystem().getDisplayMetrics().density*3);
                    final AutoLinearLayout llBrandName = (AutoLinearLayout) holder.getView(R.id.llBrandName);

                    final TextView remark = (TextView) holder.getView(R.id.remark);
                    // Remarks may be null, in which case an empty label is shown.
                    if(dataPackage.getRemarks()!=null) {
                        remark.setText(dataPackage.getRemarks().toString());
                    } else {
                        remark.setText("");
                    }
                    remark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A remark can be edited only for a chosen or custom material;
                            // otherwise a toast asks the user to choose a main material first.
                            if (dataPackage.isChoiceMaterials()||dataPackage.isCustomMaterials()) {
                                NiceDialog.init().setLayoutId(R.layout.dialog_remark)
                                        .setConvertListener(new ViewConvertListener() {
                                            @Override
                                            protected void convertView(app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder holder, final BaseNiceDialog dialog) {
                                                final EditText remark_input = holder.getView(R.id.remark_input);
                                                AutoLinearLayout ll_back = holder.getView(R.id.ll_back);
                                                AutoLinearLayout ll_complete = holder.getView(R.id.ll_complete);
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
                                                        // Stores the typed remark on the item, and sureOrder
                                                        // sends it.
                                                        dataPackage.setRemarks(remark_input.getText().toString());
                                                        remark.setText(remark_input.getText().toString());
                                                    }
                                                });
                                            }
                                        }).setShowBottom(false).show(getSupportFragmentManager());
                            }else {
                                ToastUtils.show("请选择主材");
                            }
                        }
                    });
                    tvTitle.setText("主  材");
                    // Puts the category in brackets before the name when one is known.
                    if (dataPackage.getCategoryName() == null) {
                        tvName.setText("" + dataPackage.getName());
                    } else {
                        tvName.setText("[" + dataPackage.getCategoryName() + "]" + dataPackage.getName());
                    }
                    //materialImg
                    if (dataPackage.getMaterialsImg() != null) {
                        // The stored image path is prefixed with U.ImgOSS. The default image shows
                        // while loading and when loading fails.
                        Glide.with(mContext).load(U.ImgOSS + dataPackage.getMaterialsImg())
                                .error(R.drawable.default_materials_img)
                                .placeholder(R.drawable.default_materials_img)
                                .transform(new GlideRoundTransform(mContext, 3)).into(materialImg);
                    } else {
                        Glide.with(mContext).load(R.drawable.material_default_img).transform(new GlideRoundTransform(mContext, 3)).into(materialImg);
                    }
                    // A chosen or custom material gets an editable count and a switch button. An
                    // unchosen one gets a disabled count and a choose button.
                    if (dataPackage.isChoiceMaterials()||dataPackage.isCustomMaterials()) {
                        edNum.setEnabled(true);
                        edNum.setFocusable(true);
                        edNum.setFocusableInTouchMode(true);
                        edNum.setClickable(true);
                        tvToChoice.setText("切换");
                        llBrandName.setVisibility(View.VISIBLE);
                        tvToChoice.setBackgroundResource(R.drawable.bk_gray_shape);
                        tvBrandName.setText(dataPackage.getMaterialsName());
                        tvBrandName.setTextColor(getResources().getColor(R.color.text_blue));
                            // Price label: 0 reads as regular, a positive price gets a '+' sign,
                            // and a negative price keeps its own '-'.
                            if (dataPackage.getPrice()==0){
                                tvPrice.setText("加减价：常规");
                            }else if (dataPackage.getPrice() > 0) {
                                tvPrice.setText("加减价:￥+" + PriceNumberFormatUtils.getPrice(dataPackage.getPrice()));
                            } else {
                                tvPrice.setText("加减价:￥" + PriceNumberFormatUtils.getPrice(dataPackage.getPrice()));
                            }
                        // A zero-price item shows the regular label instead of the count stepper.
                        // The plus button also refuses to change the count of such items.
                        if (dataPackage.getPrice()==0){
                            tvNum.setVisibility(View.VISIBLE);
                            layoutCount.setVisibility(View.GONE);
                            tv_nomal.setVisibility(View.VISIBLE);
                            edNum.setText("0");
                        }else {
                            tvNum.setVisibility(View.GONE);
                            tvNum.setText("" + dataPackage.getMaterialsCount());
                            layoutCount.setVisibility(View.VISIBLE);
                            tv_nomal.setVisibility(View.GONE);
                        }
                        tvBrandName.setVisibility(View.VISIBLE);
                        // Custom materials cannot be switched, so their switch button is hidden.
                        if (dataPackage.isCustomMaterials()) {
                            tvToChoice.setVisibility(View.GONE);
                        }
                        // A custom material shows its own image full screen. A chosen catalog
                        // material opens its detail page URL.
                        tvBrandName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (dataPackage.isCustomMaterials()) {
                                    BaseUtils.with(mContext).put("imgUrl", dataPackage.getMaterialsImg()).into(LookPictureAct.class);
                                } else {
                                    String urr = dataPackage.getMaterDetailsUrl();
                                    BaseUtils.with(mContext).put("url", urr).into(CommonMatDetailsAct.class);
                                }
                            }
                        });
                        // Connects the count controls to this row's slot in list 1 of the group.
                        showNumDilaog(1, roomType, finalRc, position, dataPackage.getMaterialsCount(), edNum, imgAdd, imgReduce);
                    } else {
                        edNum.setEnabled(false);
                        edNum.setFocusable(false);
                        edNum.setFocusableInTouchMode(false);
                        edNum.setClickable(false);
                        tvToChoice.setVisibility(View.VISIBLE);
                        tvToChoice.setText("选择");
                        tvToChoice.setBackgroundResource(R.drawable.bk_order_green_shape);
                        tvToDelete.setVisibility(View.GONE);
                        tvBrandName.setVisibility(View.VISIBLE);
                        // An unchosen item shows 0 in the count field.
                        showNumDilaog(1, roomType, finalRc, position, 0, edNum, imgAdd, imgReduce);
                        tvBrandName.setText("请选择主材");
                        tvBrandName.setTextColor(getResources().getColor(R.color.text_gray_deap));
                        imgReduce.setImageResource(R.drawable.reduce_img_light);
                        tvPrice.setText("加减价:");
                        tv_nomal.setVisibility(View.GONE);
                        layoutCount.setVisibility(View.VISIBLE);
                    }
                    String unitType = null;
                    // Unit 0 means none and leaves the label empty. Any other value counts from 1
                    // into the unit list.
                    if (dataPackage.getMaterialsUnit() != 0) {
                        unitType = APP.baseInfo.getUnitTypeList().get(dataPackage.getMaterialsUnit() - 1).getLabel();
                    }
                    tvNuit.setText(unitType);


                    /*
                    *设置选中按钮可用状态
                    * */
                    if (dataPackage.isAdd()) {
                        // Add items get an enabled, fully opaque check box. Other items get a
                        // disabled gray one at half opacity and no delete button.
                        addImg.setVisibility(View.VISIBLE);
                        imgCheck.setEnabled(true);
                        imgCheck.setClickable(true);
                        imgCheck.setAlpha(255);
                    } else {
                        addImg.setVisibility(View.GONE);
                        tvToDelete.setVisibility(View.GONE);
                        imgCheck.setImageResource(R.drawable.gray_check);
                        imgCheck.setEnabled(false);
                        imgCheck.setClickable(false);
                        imgCheck.setAlpha(128);
                    }
                    /**
                     * 设置能否选中
                     */
                    if (dataPackage.isShowCheckImg() && tvTitleRight.getText().toString().equals("完成")) {
                        // The check box shows only when the item allows it and the title reads 完成,
                        // that is, in edit mode.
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
                        // Toggles the item, then sets key 4, when the group has one, to whether
                        // every item in the group is now checked. Example: two materials and one
                        // service, all checked, give 3 − 3 = 0, so the flag becomes true.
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
                                if (roomMap.get(roomType).get(finalRc)!=null) {
                                    if (roomMap.get(roomType).get(finalRc).get(4) != null) {
                                        if (size == 0) {
                                            roomMap.get(roomType).get(finalRc).get(4).clear();
                                            roomMap.get(roomType).get(finalRc).get(4).add(0, true);
                                        } else {
                                            roomMap.get(roomType).get(finalRc).get(4).clear();
                                            roomMap.get(roomType).get(finalRc).get(4).add(0, false);
                                        }
                                    }
                                }
                                // Drawing again rebuilds the card, and then the row count on the
                                // left is updated.
                                initViewLayout(currentIndex);
                                drugBeanList.get(currentIndex).setSelectNum(getSelectNum(finalRc, roomType));
                                leftAdapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        imgCheck.setVisibility(View.GONE);
                        tv_padding.setVisibility(View.VISIBLE);
                    }

                    // Opens the material picker for this slot. The choice comes back as request
                    // 10.
                    tvToChoice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            packageChoiceMaterials(dataPackage.getMaterialsId(), roomType, finalRc, position, dataPackage.isAdd(), dataPackage.getPackageId(), dataPackage.getCurrentMatPosition(), dataPackage.getToType(), dataPackage.getCategoryName());
                        }
                    });
                    // Deletes only after confirmation. The delete button is hidden for items that
                    // are not add items.
                    tvToDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TipDialogUtils.init(mContext, getSupportFragmentManager()).
                                    setTitle("提示", true).setContest("是否删除‘" + dataPackage.getName() + "'").
                                    setLeftContest("取消").setRightContest("确定").
                                    setTipDialogListen(new TipDialogUtils.tipDialogListen() {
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
                    // Dismisses the loading dialog when the last row of the longer list binds.
                    // Example: 3 materials and 2 services end it at material position 2. With
                    // equal lengths either adapter can end it.
                    if (roomMap.get(roomType).get(rc).get(1).size() >= roomMap.get(roomType).get(rc).get(2).size()) {
                        if (position == roomMap.get(Integer.valueOf(roomType)).get(rc).get(1).size() - 1) {
                            LoadingDialog.dissmiss();

                        }
                    }


                }
            };

            viewHolder.recycler.setAdapter(adapterMaterials);

            /**
             * 施工Adapter
             */
            SingleReAdpt<Object> adapterService = new SingleReAdpt<Object>(mContext, roomMap.get(roomType).get(rc).get(2), R.layout.item_plus_recycler) {
                // Uses the same row layout as materials, with the construction image and no brand
                // line.
                @Override
                public void BindAdapterData(BaseReHolder holder, final int position, final Object item) {
                    final serviceList dataService = (serviceList) item;
                    final TextView tvName = (TextView) holder.getView(R.id.tvName);
                    final TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                    final TextView tvNum = (TextView) holder.getView(R.id.tvNum);
                    final TextView tvNuit = (TextView) holder.getView(R.id.tvNuit);
                    final TextView tvBrandName = (TextView) holder.getView(R.id.tvBrandName);
                    final TextView tvToChoice = (TextView) holder.getView(R.id.tvToChoice);
                    final TextView tvToDelete = (TextView) holder.getView(R.id.tvToDelete);
                    final ImageView imgCheck = (ImageView) holder.getView(R.id.imgCheck);
                    TextView tv_padding = (TextView) holder.getView(R.id.tv_padding);
                    TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
                    final EditText edNum = (EditText) holder.getView(R.id.edNum);
                    ImageView imgAdd = (ImageView) holder.getView(R.id.imgAdd);
                    final ImageView imgReduce = (ImageView) holder.getView(R.id.imgReduce);
                    final ImageView materialImg = (ImageView) holder.getView(R.id.materialImg);
                    ImageView addImg = (ImageView) holder.getView(R.id.addImg);
                    final AutoLinearLayout layoutCount = (AutoLinearLayout) holder.getView(R.id.layoutCount);
                    final TextView tv_nomal = (TextView) holder.getView(R.id.tv_nomal);
                    tvTitle.setBackgroundColor(getResources().getColor(R.color.plusExecutionColor));
                    RCRelativeLayout rc_layout_item = (RCRelativeLayout) holder.getView(R.id.rc_layout_item);
                    rc_layout_item.setClipBackground(true);
                    rc_layout_item.setTopLeftRadius((int) Resources.getSystem().getDisplayMetrics().density*3);
                    final AutoLinearLayout llBrandName = (AutoLinearLayout) holder.getView(R.id.llBrandName);

                    final TextView remark = (TextView) holder.getView(R.id.remark);
                    if(dataService.getRemarks()!=null) {
                        remark.setText(dataService.getRemarks().toString());
                    } else {
                        remark.setText("");
                    }
                    // Unlike materials, a service's remark can be edited whatever its state.
                    remark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NiceDialog.init().setLayoutId(R.layout.dialog_remark)
                                    .setConvertListener(new ViewConvertListener() {
                                        @Override
                                        protected void convertView(app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder holder, final BaseNiceDialog dialog) {
                                            final EditText remark_input = holder.getView(R.id.remark_input);
                                            AutoLinearLayout ll_back = holder.getView(R.id.ll_back);
                                            AutoLinearLayout ll_complete = holder.getView(R.id.ll_complete);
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
                                    }).setShowBottom(false).show(getSupportFragmentManager());
                        }
                    });
                    tvTitle.setText("施  工");
                    materialImg.setImageResource(R.drawable.construction_img);
                    tvBrandName.setText("");
                    llBrandName.setVisibility(View.GONE);
                    if (dataService.getCategory() == null) {
                        tvName.setText("" + dataService.getName());
                    } else {
                        int type = dataService.getCategory();
                        String category = "";
                        // Service categories count from 1 into the service category list. 0 or an
                        // out-of-range value leaves empty brackets before the name.
                        if (type!=0&&type-1<APP.baseInfo.getServiceCategoryList().size())
                        {
                            category = APP.baseInfo.getServiceCategoryList().get(type - 1).getLabel();
                        }
                        tvName.setText("[" + category + "]" + dataService.getName());
                    }
                    /*
                    *设置选中按钮可用状态
                    * */
                    if (dataService.isAdd()) {
                        // For services the choose button stays hidden in both branches; only the
                        // state of the check box differs.
                        addImg.setVisibility(View.VISIBLE);
                        tvToChoice.setVisibility(View.GONE);
                        imgCheck.setImageResource(R.drawable.unchecked);
                        imgCheck.setEnabled(true);
                        imgCheck.setClickable(true);
                        imgCheck.setAlpha(255);
                    } else {
                        addImg.setVisibility(View.GONE);
                        tvToChoice.setVisibility(View.GONE);
                        tvToDelete.setVisibility(View.GONE);
                        imgCheck.setImageResource(R.drawable.gray_check);
                        imgCheck.setEnabled(false);
                        imgCheck.setClickable(false);
                        imgCheck.setAlpha(128);
                    }
                    /**
                     * 设置能否选中
                     */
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
                        // Keeps the same all-selected bookkeeping as the material check box, with
                        // a full null check before touching key 4.
                        imgCheck.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                if (dataService.isCheckType()) {
                                    imgCheck.setImageResource(R.drawable.unchecked);
                                    dataService.setCheckType(false);
                                } else {
                                    imgCheck.setImageResource(R.drawable.checked);
                                    dataService.setCheckType(true);
                                }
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
                                if (roomMap!=null&&roomMap.get(roomType)!=null&&roomMap.get(roomType).get(finalRc)!=null&&roomMap.get(roomType).get(finalRc).get(4)!=null) {
                                    if (size == 0) {
                                        roomMap.get(roomType).get(finalRc).get(4).clear();
                                        roomMap.get(roomType).get(finalRc).get(4).add(0, true);
                                    } else {
                                        roomMap.get(roomType).get(finalRc).get(4).clear();
                                        roomMap.get(roomType).get(finalRc).get(4).add(0, false);
                                    }
                                }
                                initViewLayout(currentIndex);
                                drugBeanList.get(currentIndex).setSelectNum(getSelectNum(finalRc, roomType));
                                leftAdapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        imgCheck.setVisibility(View.GONE);
                        tv_padding.setVisibility(View.VISIBLE);
                    }

                    // A zero custom price shows the regular label and hides the stepper. Otherwise
                    // the price is shown after '￥' with no added sign, whether it is positive or
                    // negative.
                    if (dataService.getCusPrice() == 0) {
                        tvPrice.setText("加减价：常规");
                        tvNum.setVisibility(View.VISIBLE);
                        layoutCount.setVisibility(View.GONE);
                        tv_nomal.setVisibility(View.VISIBLE);
                    } else {
                        tvNum.setText("" + dataService.getServiceCount());
                        tvNum.setVisibility(View.GONE);
                        if (dataService.getCusPrice() > 0) {
                            tvPrice.setText("加减价:￥" + PriceNumberFormatUtils.getPrice(dataService.getCusPrice()));
                        } else {
                            tvPrice.setText("加减价:￥" + PriceNumberFormatUtils.getPrice(dataService.getCusPrice()));
                        }
                        layoutCount.setVisibility(View.VISIBLE);
                        tv_nomal.setVisibility(View.GONE);
                    }
                    // Count changes here write to list 2 of this group.
                    showNumDilaog(2, roomType, finalRc, position, dataService.getServiceCount(), edNum, imgAdd, imgReduce);


                    // A unit above 0 counts from 1 into the unit list; anything else leaves the
                    // label empty.
                    if (dataService.getUnitType() > 0 && dataService.getUnitType() != 0) {
                        String unitType = APP.baseInfo.getUnitTypeList().get(dataService.getUnitType() - 1).getLabel();
                        tvNuit.setText(unitType);
                    } else {
                        tvNuit.setText("");
                    }
                    tvToDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TipDialogUtils.init(mContext, getSupportFragmentManager()).
                                    setTitle("提示", true).setContest("是否删除‘" + dataService.getName() + "'").
                                    setLeftContest("取消").setRightContest("确定").
                                    setTipDialogListen(new TipDialogUtils.tipDialogListen() {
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


                    // Mirrors the materials check: the services adapter ends loading when its list
                    // is at least as long.
                    if (roomMap.get(roomType).get(rc).get(1).size() <= roomMap.get(roomType).get(rc).get(2).size()) {
                        if (position == roomMap.get(Integer.valueOf(roomType)).get(rc).get(2).size() - 1) {
                            LoadingDialog.dissmiss();
                        }
                    }
                }
            };
            viewHolder.recyclerExecution.setAdapter(adapterService);


            mapAdapter.put(1, adapterMaterials);
            mapAdapter.put(2, adapterService);
            adapterList.add(mapAdapter);
            viewList.add(view);
            layoutRecycler.addView(view);
            // Stores the views of the single card just added, keyed by its room type.
            mapViewRoom.put(roomType, viewList);
            mapViewTitleOrImg.put(roomType, mapViewType);
            // Totals come first and then the delete counts, now that the card exists.
            initBottomResult();

            if (layoutRecycler.getChildCount() != 0) {
                updataDialog.dismiss();
            }

            initBottom2();
            // An empty group binds no rows, so neither adapter dismisses loading, and it is
            // dismissed here instead.
            if (roomMap.get(roomType).get(rc).get(1).size() == 0
                    && roomMap.get(roomType).get(rc).get(2).size() == 0)
            {
                LoadingDialog.dissmiss();
            }

        }

    }

    /**
     * Recomputes the amounts at the bottom and totalPrice. Every material adds price × count and
     * every service adds cusPrice × count, over all groups. A package whose unit label is "套"
     * (set) costs its base price; any other unit multiplies the base price by the site area.
     * Example: base 100, area 80, materials 50 and services −20 give 100 × 80 + 30 = 8030. With no
     * site and a unit other than "套", the grand total stays 0.
     */
    private void initBottomResult() {

        double AllMatreiaslsPrice = 0.00;
        double AllServicePrice = 0.00;
        double AllPrice = 0.00;             //    自由增删的总价格
        // Walks the types by index through listRoomTtype, so that list must cover every key of
        // roomMap.
        for (int i = 0; i < roomMap.size(); i++) {
            int roomType = listRoomTtype.get(i);
            for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                Map<Integer, List<Object>> mapMatAndSer = roomMap.get(roomType).get(rc);
                List<Object> listMaterials = mapMatAndSer.get(1);        //自由材料集合
                for (int lm = 0; lm < listMaterials.size(); lm++) {
                    packageList packagetListBean = (packageList) listMaterials.get(lm);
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
        // The label is used only when unitType is between 1 and the list size, inclusive.
        if (unitType != 0) {
            if (unitType < APP.baseInfo.getUnitTypeList().size() || unitType == APP.baseInfo.getUnitTypeList().size()) {
                unitTypeStr = APP.baseInfo.getUnitTypeList().get(unitType - 1).getLabel();
            }
        }
        double pricePlus = 0.00;
        try {
            if (price != null) {
                pricePlus = Double.parseDouble(price);
            }
        } catch (Exception e) {
        }
        if (unitTypeStr.equals("套")) {
            AllPrice = pricePlus + rdeuceAndAdd;
        } else {
            if (mDataSite != null) {
                pricePlus = pricePlus * mDataSite.getSpace();

                AllPrice = pricePlus + rdeuceAndAdd;
            }
        }
        // Positive amounts get a '+' after the currency sign; zero and negative amounts are
        // printed as formatted.
        if (AllPrice > 0) {
            tvOrderPrice.setText("¥+" + PriceNumberFormatUtils.getPrice(AllPrice));
        } else {
            tvOrderPrice.setText("¥" + PriceNumberFormatUtils.getPrice(AllPrice));
        }
        // Stored through string concatenation, so 8030.0 becomes "8030.0".
        totalPrice=AllPrice+"";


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
     * Adds the stored card views back, taking the i-th room type from mListRoomLabel.
     * mListRoomLabel must hold at least as many entries as mapViewRoom, and each of its types must
     * be a key there.
     */
    private void layoutRecyclerAddView() {               /* 对布局操作 进行增删改后*/
        for (int i = 0; i < mapViewRoom.size(); i++) {
            int roomType = Integer.parseInt(mListRoomLabel.get(i).getRoomType());
            for (int rv = 0; rv < mapViewRoom.get(roomType).size(); rv++) {
                layoutRecycler.addView(mapViewRoom.get(roomType).get(rv));
            }
        }

    }

    /**
     * Opens a material picker for one slot and records the slot in the *_choice fields, where the
     * request-10 result is later written.
     */
    private void packageChoiceMaterials(String materialsId, int roomType, int roomCurrentIndex, int rooomListIndex, boolean isAdd,String packageId,int currentPositin,int toType,String categoryName) {
        roomType_choice=roomType;
        roomCurrentIndex_choice=roomCurrentIndex;
        rooomListIndex__choice=rooomListIndex;
        // An add item goes to the shop picker filtered by its category, or by its package category
        // when the category is null. A fixed item goes to the package picker with its package id,
        // saved position and target type.
        if (isAdd==true){
            packageList packageListBean = (packageList) roomMap.get(roomType).get(roomCurrentIndex).get(1).get(rooomListIndex);
            String category="";
            if (packageListBean.getCategory() == null){
                category=packageListBean.getPackageCategory();
            }else {
                category=packageListBean.getCategory();
            }
            // The category name is passed through the static APP.scarnCategry and not through the
            // intent.
            APP.scarnCategry=packageListBean.getCategoryName();
            BaseUtils.with(mContext).put("category",category).put("materialsId", materialsId).put("fromType", 0).put("position",currentPositin).into(ChoiceMaterialsShopPlusAct.class,10);
        }else {
            APP.scarnCategry=categoryName;
            BaseUtils.with(mContext).put("type",1).put("materialsId", materialsId).put("plusId",packageId).put("position",currentPositin).put("toType",toType).into(ChoiceMaterialsPlusAct.class, 10);
        }
    }

    /**
     * Removes one material by index, with the toast shown first. Later items in the list move down
     * one index.
     */
    private void deleteRoomItemMaterialsResult(int roomType, int roomCurrentIndex, int rooomListIndex) {

        ToastUtils.show("删除成功");
        roomType_choice=roomType;
        roomCurrentIndex_choice=roomCurrentIndex;
        rooomListIndex__choice=rooomListIndex;
        Map<Integer, List<Object>> mapListMaAndSer = roomMap.get(roomType).get(roomCurrentIndex);
        List<Object> mlistMat = mapListMaAndSer.get(1);
        mlistMat.remove(rooomListIndex);

        initViewLayout(currentIndex);
    }
    /**
     * Same as the material delete, but removes from list 2.
     */
    private void deleteRoomItemServiceResult(int roomType, int roomCurrentIndex, int rooomListIndex) {

        ToastUtils.show("删除成功");
        roomType_choice=roomType;
        roomCurrentIndex_choice=roomCurrentIndex;
        rooomListIndex__choice=rooomListIndex;
        Map<Integer, List<Object>> mapListMaAndSer = roomMap.get(roomType).get(roomCurrentIndex);
        List<Object> mlistMat = mapListMaAndSer.get(2);
        mlistMat.remove(rooomListIndex);
        initViewLayout(currentIndex);
    }
    /**
     * Asks for confirmation, then removes one group. When it is the type's only group, the type
     * leaves both roomMap and listRoomTtype; otherwise only that group is removed and later groups
     * move down one letter.
     */
    private void showDeleteRoomDialog(String text, int roomType,int roomIndex) {

        TipDialogUtils.init(MaterialsPlusBillingActNewUpdata.this,getSupportFragmentManager()).setTitle("删除提示",true).setLeftContest("取消").setRightContest("确定").setContest("是否删除组"+text+"（当前组中所有的项也会被删除）？").setTipDialogListen(new TipDialogUtils.tipDialogListen(){
            @Override
            public void btnLeft(BaseNiceDialog dialog) {
                dialog.dismiss();
            }
            @Override
            public void btnRight(BaseNiceDialog dialog) {
                Log.e("roomIndex" ,roomType+"  " +roomIndex);
                if (roomMap.get(roomType).size()==1){
                    roomMap.remove(roomType);
                    for (int rt=0;rt<listRoomTtype.size();rt++){
                        if (listRoomTtype.get(rt)==roomType){
                            listRoomTtype.remove(rt);
                        }
                    }
                    Log.e("roomIndex","1111");
                }else {
                    Log.e("roomIndex","222");
                    roomMap.get(roomType).remove(roomIndex);
                }

                ToastUtils.show("成功删除");
                initViewLayout(currentIndex);
                dialog.dismiss();
            }
        }).show(false);
    }
    // 0 -> 'A', 1 -> 'B' ...，用作组的序号
    public char asciiToString(int value) {
        // Inverse of the title parsing above, which subtracts 65 from the last character; for
        // example, index 2 gives 'C'.
        return (char) (value + 65);
    }

    /**
     * Handles the header, toolbar and bottom-bar clicks that ButterKnife binds.
     */
    @OnClick({R.id.btn_left_back,R.id.tv_title_right, R.id.layoutSubmitOrder,R.id.layoutChoiceSite,R.id.imgCompile,R.id.layoutNoChoice,R.id.tvDeleteItem,R.id.tvRoomDelete,R.id.tvAddRoom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The exit dialog puts 退出 (exit) on the left button. Choosing it closes this screen,
            // and the order details screen too if it is still open.
            case R.id.btn_left_back:
                //返回

                TipDialogUtils.init(mContext,getSupportFragmentManager()).setTitle("退出提示",true).setContest("下单未完成，退出后将无法继续下单！").setRightContest("取消")
                        .setLeftContest("退出").setLeftBkColor(R.drawable.shape_dialog_right_left).setRightBkColor(R.drawable.shape_dialog_left_right).setLeftTextColor(getResources().getColor(R.color.white))
                        .setRightTextColor(getResources().getColor(R.color.black)).setTipDialogListen(new TipDialogUtils.tipDialogListen() {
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
            case R.id.tvRoomDelete:
                deleteRoom();
                break;
            case R.id.tvDeleteItem:
                deleteAllChoice();
                break;
            case R.id.tvAddRoom:
                // Clears the choice and count of every room type before the room picker opens. The
                // picker answers with request and result 12.
                for (int i=0;i<APP.baseInfo.getRoomTypeList().size();i++){
                    APP.baseInfo.getRoomTypeList().get(i).setChoice(false);
                    APP.baseInfo.getRoomTypeList().get(i).setItemCount(0);
                }

                BaseUtils.with(mContext).put("id",materialsplus).into(AddChoiceRoomDialogAct.class,12);
                //添加房间
                break;
            case R.id.tv_title_right:
                // isCompile true means view mode. Entering edit mode shows 完成, the delete bar and
                // the per-row counts; leaving it brings back the total bar.
                if (isCompile == true) {
                    tvTitleRight.setText("完成");
                    isCompile = false;

                    tv_pad_nomal.setVisibility(View.GONE);
                    tv_pad_edit.setVisibility(View.VISIBLE);

                    layutBottom1.setVisibility(View.GONE);
                    layutBottom2.setVisibility(View.VISIBLE);
                    isEdit=true;
                    leftAdapter.notifyDataSetChanged();
                } else {
                    tvTitleRight.setText("编辑");
                    isCompile = true;
                    tv_pad_nomal.setVisibility(View.VISIBLE);
                    tv_pad_edit.setVisibility(View.GONE);

                    layutBottom1.setVisibility(View.VISIBLE);
                    layutBottom2.setVisibility(View.GONE);
                    isEdit=false;
                    leftAdapter.notifyDataSetChanged();
                }
                // Rebuilds the left list for the new mode and unchecks every item while setting
                // whether its check box may show. Row states become 1 in edit mode or 0 in view
                // mode, so room selections are dropped.
                drugBeanList.clear();
                for (int i = 0; i < roomMap.size(); i++) {
                    List<Integer> keyList = new ArrayList<>();
                    // TreeMap keys come out in ascending order, so keyList.get(i) is the i-th
                    // smallest room type. The list is rebuilt on every pass and comes out the same
                    // each time.
                    Iterator<Integer> iter = roomMap.keySet().iterator();
                    while (iter.hasNext()) {
                        keyList.add(iter.next());
                    }
                    int roomType = keyList.get(i);

                    //刷新编辑后根据 room
                    for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                        String roomName = APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel();
                        DrugBean db = new DrugBean();
                        db.setTitle(roomName + asciiToString(rc));

                        if (!isCompile) {
                            db.setSelectStatus(1);
                        } else {
                            db.setSelectStatus(0);
                        }
                        db.setSelectNum(getSelectNum(rc, roomType));
                        drugBeanList.add(db);
                        leftAdapter.notifyDataSetChanged();
                        for (int rcm=0;rcm<roomMap.get(roomType).get(rc).get(1).size();rcm++){
                            packageList freedomMaterial=(packageList) roomMap.get(roomType).get(rc).get(1).get(rcm);
                            boolean show;
                            if (isEdit==true){
                                show=true;
                            }else {
                                show=false;
                            }
                            freedomMaterial.setShowCheckImg(show);
                            freedomMaterial.setCheckType(false);
                        }
                        for (int rcs=0;rcs<roomMap.get(roomType).get(rc).get(2).size();rcs++){
                            serviceList freedomService=(serviceList) roomMap.get(roomType).get(rc).get(2).get(rcs);
                            boolean show;
                            if (isEdit==true){
                                show=true;
                            }else {
                                show=false;
                            }
                            freedomService.setShowCheckImg(show);
                            freedomService.setCheckType(false);
                        }
                    }
                }
                // The card is drawn again only after the title text has changed, because the
                // adapters test that text to show check boxes.
                initViewLayout(currentIndex);

                break;
            case R.id.layoutSubmitOrder:

                // The submit body runs only when PreventClickUtils.isFastClick(1500) returns true.
                if (PreventClickUtils.isFastClick(1500)) {
                    if (roomMap.size()==0){
                        ToastUtils.show("请添加房间");
                        return;
                    }
                    // Without a site, the site picker opens first as request 1, and submitting
                    // then needs another tap.
                    if (mDataSite==null){
                        BaseUtils.with(mContext).put("fromWhere",3).into(ChoiceSiteAct.class,1);
                    }else {
                        sureOrder(totalPrice);
                    }

                }

                break;
            // All three header areas open the site picker with the current site.
            case R.id.layoutChoiceSite:
            case R.id.imgCompile:
            case R.id.layoutNoChoice:

                BaseUtils.with(mContext).put("fromWhere",3).put("mDataSite",mDataSite).into(ChoiceSiteAct.class, 1);
                break;
        }
    }

    /**
     * 删除空间
     */
    private void deleteRoom() {
        //查找是否选中空间
        if (tvRoomDelete.getText().toString().trim().equals("删除房间(0)")) {
            ToastUtils.show("您还未选择房间！");
        } else {
            // The label text written by initBottom2 is the only selection check. On confirm,
            // checked rows are matched to groups by title and removed.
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
                            // For each type, groups are walked in order and compared by title with
                            // the rows in state 2.
                            for (int i = 0; i < roomMap.size(); i++) {
                                List<Integer> keyList = new ArrayList<>();
                                Iterator<Integer> iter = roomMap.keySet().iterator();
                                while (iter.hasNext()) {
                                    keyList.add(iter.next());
                                }
                                int roomType = keyList.get(i);
                                // temp counts the groups already removed from this type, so rc +
                                // temp gives the original letter of the group now at rc. Example:
                                // groups A, B, C with B and C checked. At rc 1, 'B' matches and is
                                // removed, rc drops to 0 and temp becomes 1. The next rc is 1, its
                                // name uses letter 2, 'C', and that is the group now at index 1.
                                int temp = 0;
                                for (int rc = 0; roomMap.get(roomType) != null && rc < roomMap.get(roomType).size(); rc++) {
                                    String roomName = APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel() + asciiToString(rc + temp);
                                    for (int r = 0; r < drugBeanList.size(); r++) {
                                        if (drugBeanList.get(r).getSelectStatus() == 2 && drugBeanList.get(r).getTitle().equals(roomName)) {
                                            roomMap.get(roomType).remove(rc);
                                            drugBeanList.remove(r);
                                            rc--;
                                            temp++;
                                            r--;
                                            // When a type loses its last group it leaves roomMap,
                                            // and the rc loop condition then stops on the null
                                            // lookup. i steps back because the next type now sits
                                            // at the same key index.
                                            if (roomMap.get(roomType).size() == 0) {
                                                roomMap.remove(roomType);
                                                // Removed by value, since listRoomTtype's order can
                                                // differ from roomMap's key order. Stepping i back
                                                // keeps the next room type from being skipped.
                                                listRoomTtype.remove(Integer.valueOf(roomType));
                                                i--;
                                            }
                                        }
                                    }
                                }
                            }
                            // Rebuilds the rows with letters assigned again from A, so surviving
                            // groups may change letter. Row states are reset, and the first row is
                            // shown.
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
                                    if (isCompile) {
                                        db.setSelectStatus(0);
                                    } else {
                                        if (db.getSelectStatus() == 0) {
                                            db.setSelectStatus(1);
                                        }
                                    }
                                    db.setSelectNum(getSelectNum(rc, roomType));
                                    drugBeanList.add(db);
                                }
                            }
                            currentIndex = 0;
                            leftAdapter.notifyDataSetChanged();
                            initViewLayout(currentIndex);
                            dialog.dismiss();
                        }
                    }).show(true);
        }
    }

    /**
     * 删除商品项
     */
    private void deleteAllChoice() {
        //查找是否选中商品项
        if (tvDeleteItem.getText().toString().trim().equals("删除项(0)")) {
            ToastUtils.show("您还未选择项！");
        } else {
            // On confirm, every checked material and service in every group is removed. Groups and
            // room types stay even when they become empty.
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
                            for (int i = 0; i < roomMap.size(); i++) {
                                List<Integer> keyList = new ArrayList<>();
                                Iterator<Integer> iter = roomMap.keySet().iterator();
                                while (iter.hasNext()) {
                                    keyList.add(iter.next());
                                }
                                int roomType = keyList.get(i);
                                Iterator<Map<Integer, List<Object>>> itMap = roomMap.get(roomType).iterator();
                                while (itMap.hasNext()) {
                                    Map<Integer, List<Object>> mapMatOrService = itMap.next();
                                    List<Object> listMaterials = mapMatOrService.get(1);
                                    // Iterator.remove deletes during iteration without causing a
                                    // ConcurrentModificationException.
                                    for (Iterator<Object> itMaterials = listMaterials.iterator(); itMaterials.hasNext(); ) {
                                        packageList materialsResul = (packageList) itMaterials.next();
                                        if (materialsResul.isCheckType()) {
                                            itMaterials.remove();
                                        }
                                    }
                                    List<Object> listService = mapMatOrService.get(2);
                                    for (Iterator<Object> itService = listService.iterator(); itService.hasNext(); ) {
                                        serviceList freedomService = (serviceList) itService.next();
                                        if (freedomService.isCheckType()) {
                                            itService.remove();
                                        }
                                    }
                                }
                            }
                            // In edit mode row states go back to 1, so checked rooms are unchecked
                            // after an item deletion.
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
                                    if (isCompile) {
                                        db.setSelectStatus(0);
                                    } else {
                                        if (db.getSelectStatus() == 0) {
                                            db.setSelectStatus(1);
                                        }
                                    }
                                    db.setSelectNum(getSelectNum(rc, roomType));
                                    drugBeanList.add(db);
                                }
                            }
                            leftAdapter.notifyDataSetChanged();
                            // currentIndex is kept, since removing items does not change the
                            // number of rows.
                            initViewLayout(currentIndex);
                            dialog.dismiss();
                        }
                    }).show(true);
        }
    }

    /**
     * 初始化底部控件
     */
    private BillingDeleteEntity initBottom2() {
        // Counts the checked items across all groups and the rows in state 2, writes the totals
        // into the two delete labels, and enables each button only when its count is above 0.
        // deleteRoom and deleteAllChoice read these labels back to decide whether anything is
        // selected.
        BillingDeleteEntity entity = new BillingDeleteEntity();
        int count = 0;
        int roomCount = 0;
        for (int i = 0; i < roomMap.size(); i++) {
            List<Integer> keyList = new ArrayList<>();
            Iterator<Integer> iter = roomMap.keySet().iterator();
            while (iter.hasNext()) {
                keyList.add(iter.next());
            }
            int roomType = keyList.get(i);
            for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                for (int rcm = 0; rcm < roomMap.get(roomType).get(rc).get(1).size(); rcm++) {
                    packageList fmr = (packageList) roomMap.get(roomType).get(rc).get(1).get(rcm);
                    if (fmr.isCheckType()) {
                        count++;
                    }
                }
                for (int rcm = 0; rcm < roomMap.get(roomType).get(rc).get(2).size(); rcm++) {
                    serviceList fms = (serviceList) roomMap.get(roomType).get(rc).get(2).get(rcm);
                    if (fms.isCheckType()) {
                        count++;
                    }
                }
            }
        }
        for (int rcm = 0; rcm < drugBeanList.size(); rcm++) {
            if (drugBeanList.get(rcm).getSelectStatus() == 2) {
                roomCount++;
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
     * 提交订单
     */
    private void sureOrder(String payMoney) {
        // The wait dialog is dismissed in _onNext and onError.
        waitDialog.show();
        // roomList, mapMaterials and mapOrderServiceList grow together, one entry per non-empty
        // group, so index k in each list describes the same group.
        List<String> roomList = new ArrayList<>();
        List<List<MaterialsOrderResult>> mapMaterials = new ArrayList<>();
        List<List<ServiceOrderResult>> mapOrderServiceList = new ArrayList<>();
        // Room types are taken from listRoomTtype by index.
        for (int i = 0; i < roomMap.size(); i++) {
            int roomType = listRoomTtype.get(i);
            for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                Map<Integer, List<Object>> mapMaterialsAndService = roomMap.get(roomType).get(rc);
                List<Object> listMaterials = mapMaterialsAndService.get(1);
                List<Object> listService = roomMap.get(roomType).get(rc).get(2);
                // Groups with neither materials nor services are left out of the order.
                if (listMaterials.size() != 0 || listService.size() != 0) {
                    roomList.add(roomType + "");
                    List<MaterialsOrderResult> materialsOrderList = new ArrayList<>();
                    for (int ms = 0; ms < listMaterials.size(); ms++) {
                        packageList packagetListBean = (packageList) listMaterials.get(ms);
                        // Unchosen materials are skipped, so a group can send an empty materials
                        // list next to its services.
                        if (packagetListBean.isChoiceMaterials()) {
                            MaterialsOrderResult materials = new MaterialsOrderResult();
                            materials.setPackageCategory(packagetListBean.getPackageCategory());
                            materials.setCategory(packagetListBean.getCategory());
                            materials.setId(packagetListBean.getMaterialsId());
                            materials.setPackageId(packagetListBean.getPackageId());
                            Log.e("materials", packagetListBean.getMaterialsId() + "   " + packagetListBean.getId());
                            materials.setPackagePrice(packagetListBean.getPackagePrice() + "");
                            materials.setPackageType(packagetListBean.getPackageType());
                            materials.setName(packagetListBean.getMaterialsName());
                            // Converts back to hundredths: a count of 3 is sent as "300".
                            materials.setCount((packagetListBean.getMaterialsCount() * 100) + "");
                            if (packagetListBean.getRemarks() != null) {
                                materials.setRemarks(packagetListBean.getRemarks().toString());
                            }
                            if(packagetListBean.getMaterialsImg()!=null){
                                materials.setImageUrl(packagetListBean.getMaterialsImg());
                            }
                            materials.setUnitType(packagetListBean.getMaterialsUnit()+" ");
                            materials.setPriceCustom(packagetListBean.getPrice() + "");
                            materials.setType(packagetListBean.getType());
                            materials.setPackageName(packagetListBean.getName());
                            materials.setPriceShow(packagetListBean.getPriceShow() + "");
                            materials.setBrandName(packagetListBean.getMaterialsBrandName());
                            materials.setMerchantId(packagetListBean.getMerchantId());
                            materials.setYzbSpecification(packagetListBean.getYzbSpecification());
                            if ("2".equals(packagetListBean.getPackageType())) {
                                materials.setRemarks(packagetListBean.getRemarks());
                            }
                            materialsOrderList.add(materials);
                            Log.e("materials", i + "");
                        }
                    }
                    mapMaterials.add(materialsOrderList);
                    Log.e("materials==", i + mapMaterials.size() + "");
                    List<ServiceOrderResult> serviceOrderList = new ArrayList<>();
                    for (int ss = 0; ss < listService.size(); ss++) {
                        serviceList serviceListBean = (serviceList) listService.get(ss);
                        ServiceOrderResult serviceOrderResult = new ServiceOrderResult();
                        serviceOrderResult.setId(serviceListBean.getId());
                        serviceOrderResult.setType(serviceListBean.getServiceType() + "");
                        serviceOrderResult.setCatagory(serviceListBean.getCategory());
                        serviceOrderResult.setCount((serviceListBean.getServiceCount() * 100) + "");
                        serviceOrderResult.setUnitType(serviceListBean.getUnitType() + "");
                        // Services without a remark send 无 (none).
                        if (serviceListBean.getRemarks() != null && !serviceListBean.getRemarks().equals("")) {
                            serviceOrderResult.setRemarks(serviceListBean.getRemarks().toString());
                        } else {
                            serviceOrderResult.setRemarks("无");
                        }
                        if (serviceListBean.getName() != null) {
                            serviceOrderResult.setName(serviceListBean.getName());
                        }
                        serviceOrderResult.setPrice(serviceListBean.getCusPrice() + "");
                        serviceOrderList.add(serviceOrderResult);
                    }
                    mapOrderServiceList.add(serviceOrderList);
                }
            }
        }
        // The fixed values "1" and "2" go out as order status and order type, in the JSON here and
        // in the request below.
        String orderData = CreateOrdenJSONUtilsPlus.createOrderJson("1", "2", APP.accountResult.getData().getStore().getId(),
                APP.accountResult.getData().getId(), mDataSite.getId(), materialsplus, packageType + "", payMoney, roomList, mapMaterials, mapOrderServiceList, dataBean.getId());
        Map<String, String> map = new HashMap<>();
        map.put("data", orderData);
        map.put("key", APP.key);
        map.put("orderStatus", "1");
        map.put("orderType", "2");
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", "timeStamp");
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getCompanyOrder(orderData, APP.key, sign, timeStamp, "1", "2")
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubject<Object>() {
                    @Override
                    protected void _onNext(Object baseDataInfo, String data, String msg) {
                        Log.e("orderData", "====>");
                        waitDialog.dismiss();
                        mDataSite = null;
                        SweetAlertDialog dialog = new SweetAlertDialog(MaterialsPlusBillingActNewUpdata.this, SweetAlertDialog.SUCCESS_TYPE);
                        dialog.setTitleText("保存订单成功");
                        dialog.setContentText("您已成功保存订单，可在“所有订单”中查看订单状态");
                        dialog.setConfirmText("确定")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        // Confirming the success dialog closes this screen and, if
                                        // still open, the order details screen.
                                        finish();
                                        if (OrderDetailsPlusAct.orderDetailsAct != null && !OrderDetailsPlusAct.orderDetailsAct.isFinishing()) {
                                            OrderDetailsPlusAct.orderDetailsAct.finish();//关闭上一个界面
                                        }
                                    }
                                });
                        dialog.show();
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        // Dismisses the wait dialog so the user can submit again.
                        waitDialog.dismiss();
                    }

                    @Override
                    protected void errorKey() {
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }

                });
    }

    /**
     * 提示选择客户工地
     */
    private void tipChoiceSiteDialog() {
        // Asks the user to pick a site. The right button opens the site picker as request 1.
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
                        //选择客户工地
                        BaseUtils.with(mContext).put("fromWhere", 3).into(ChoiceSiteAct.class, 1);
                        dialog.dismiss();
                    }
                }).show(true);
    }

    /**
     * Fills the customer header from mDataSite when it is set, with the male placeholder for sex 1
     * and the female one otherwise. It then recomputes the totals, which depend on the area.
     */
    private void initCustom() {
        if (mDataSite != null) {
            layoutNoChoice.setVisibility(View.GONE);
            layoutFont.setVisibility(View.VISIBLE);
            if (mDataSite.getCustom() != null) {
                tvName.setText("" + mDataSite.getCustom().getRealName());
                tvPhone.setText("" + mDataSite.getCustom().getMobile());
                int headImg;
                if (mDataSite.getCustom().getSex() == 1) {
                    headImg = R.drawable.header_image_man;
                } else {
                    headImg = R.drawable.header_image_woman;

                }
                Glide.with(mContext).load(U.ImgOSS + mDataSite.getCustom().getHeadUrl())
                        .placeholder(headImg).into(imgHead);
            }
            tvArea.setText(mDataSite.getSpace() + "㎡");
            tvRoomNum.setText("" + mDataSite.getRoomNo());
            tvPlot.setText("" + mDataSite.getPlotName());
            tvAddress.setText(mDataSite.getPlotName() + mDataSite.getRoomNo());

        }
        initBottomResult();
    }



    /**
     * Applies child-screen results by request and result code pair: 12 adds rooms; 0 and 2 add a
     * material; 3, 4 and 5 add services; 10 fills a chosen material slot with result 10 or 11; 1
     * sets the site; 999 with 666 reloads site details. Added items go to the group at
     * showDialogRoomType and showDialogRoomIndex, and request-10 results go to the *_choice slot.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12 && resultCode == 12) {
            LoadingDialog.init(this);
            LoadingDialog.show();
            Bundle bundle = data.getBundleExtra("bundle");
            List<String> roomList = new ArrayList<>();
            String materialsplusId = bundle.getString("materialsplusId");
            String roomValues = bundle.getString("roomValues");
            // Per-type counts from the room picker. Item rd of this list is used together with
            // item rd of the server response below, so both must be in the same order.
            List<ChoiceRoomBean> mListRoomLabelAdd = (List<ChoiceRoomBean>) bundle.getSerializable("mListRoomLabel");
            Map<String, String> map1 = new HashMap<>();
            map1.put("plus", materialsplus);
            map1.put("roomTypes", roomValues);
            map1.put("pageSize", "1000");
            map1.put("mobileFlag", "true");
            map1.put("pageNo", "1");
            map1.put("key", APP.key);
            String timeStamp = "" + DateUtils.getTimestamp();
            map1.put("timeStamp", timeStamp);
            String sign = CreateSignUtils.validateParam(map1);

            // Fetches the package's template materials and services for the chosen room types, as
            // one page of up to 1000 entries.
            RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                    .getRoomMaterialsPlusNew(materialsplus, roomValues, 1000, true, 1, APP.key, sign, timeStamp)
                    .compose(RxSchedulers.<RoomMaterialsPlusResultNew>io_main())
                    .subscribe(new RxSubject<RoomMaterialsPlusResultNew>() {
                        @Override
                        protected void _onNext(RoomMaterialsPlusResultNew data, String key, String errorKey) {
                            if (errorKey.equals("008")) {
                                ToastUtils.show("抱歉，未获取到相关内容");
                                LoadingDialog.dissmiss();
                            } else {
                                for (int rd = 0; rd < data.getData().size(); rd++) {
                                    List<Map<Integer, List<Object>>> roomListMaterialsAndServicve = new ArrayList<>();
                                    //添加每张一项主材和服务
                                    int roomType = data.getData().get(rd).getRoomType();
                                    // Creates getRoomCounr() identical groups for this type, each
                                    // with its own item objects.
                                    for (int rc = 0; rc < mListRoomLabelAdd.get(rd).getRoomCounr(); rc++) {
                                        List<Object> packageLists = new ArrayList<>();
                                        //如果主材存在
                                        if (data.getData().get(rd).getPackageList() != null) {
                                            for (int rp = 0; rp < data.getData().get(rd).getPackageList().size(); rp++) {
                                                RoomMaterialsPlusResultNew.DataBean.PackageListBean roomPackageListBean =
                                                        data.getData().get(rd).getPackageList().get(rp);
                                                packageList packageListBean = new packageList();
                                                packageListBean.setId(roomPackageListBean.getId());
                                                if (roomPackageListBean.getCategory() != null) {
                                                    packageListBean.setCategory(roomPackageListBean.getCategory().getId());
                                                }
                                                packageListBean.setRemarks(roomPackageListBean.getRemarks());
                                                packageListBean.setCostPrice(roomPackageListBean.getCostPrice());
                                                packageListBean.setCount(roomPackageListBean.getCount());
                                                packageListBean.setMaterialsplus(roomPackageListBean.getMaterialsplus());
                                                // The item's name is copied before the response
                                                // object's name is overwritten with its category
                                                // name, which then becomes categoryName.
                                                packageListBean.setName(roomPackageListBean.getName());
                                                packageListBean.setRoomType(roomPackageListBean.getRoomType());
                                                packageListBean.setMaterialsUnit(roomPackageListBean.getUnitType());
                                                if (roomPackageListBean.getCategory() != null) {
                                                    roomPackageListBean.setName(roomPackageListBean.getCategory().getName());
                                                    packageListBean.setCategoryName(roomPackageListBean.getName());
                                                }
                                                packageListBean.setType(roomPackageListBean.getType());
                                                packageListBean.setExistPackageList(true);
                                                // Template slots start unchosen at price 0 and are
                                                // not add items, so each needs a chosen material
                                                // before sureOrder includes it.
                                                packageListBean.setChoiceMaterials(false);
                                                packageListBean.setShowCheckImg(true);
                                                packageListBean.setPrice(0d);
                                                packageListBean.setAdd(false);
                                                packageLists.add(packageListBean);
                                            }
                                        }
                                        Map<Integer, List<Object>> mapMaterialsOrService = new HashMap<>();
                                        mapMaterialsOrService.put(1, packageLists);
                                        List<Object> serviceLists = new ArrayList<>();

                                        if (data.getData().get(rd).getServiceList() != null) {
                                            for (int rs = 0; rs < data.getData().get(rd).getServiceList().size(); rs++) {
                                                serviceList serviceListBean = new serviceList();
                                                RoomMaterialsPlusResultNew.DataBean.ServiceListBean serviceListBeans =
                                                        data.getData().get(rd).getServiceList().get(rs);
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
                                                serviceListBean.setShowCheckImg(true);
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

                                        // Key 3 follows the edit mode and key 4 starts false, so
                                        // select-all works on these groups.
                                        List<Object> viewImgOrTextList = new ArrayList<>();
                                        //显示视图或者是添加视图
                                        if (isCompile == true) {
                                            viewImgOrTextList.add(false);
                                        } else {
                                            viewImgOrTextList.add(true);
                                        }
                                        List<Object> checkTypeList = new ArrayList<>();
                                        checkTypeList.add(false);
                                        mapMaterialsOrService.put(3, viewImgOrTextList);
                                        mapMaterialsOrService.put(4, checkTypeList);

                                        roomListMaterialsAndServicve.add(mapMaterialsOrService);
                                    }

                                    Set<Map.Entry<Integer, List<Map<Integer, List<Object>>>>> roomMapset = roomMap.entrySet();
                                    boolean isAdd = false;
                                    //判断是否是添加房间这种房间数量
                                    for (Map.Entry<Integer, List<Map<Integer, List<Object>>>> me : roomMapset) {
                                        int keyValue = me.getKey();
                                        Log.e("isAdd", keyValue + "" + "  ==" + roomType);
                                        if (roomType == keyValue) {
                                            isAdd = true;
                                            break;
                                        } else {
                                            isAdd = false;
                                        }
                                    }
                                    // New groups of an existing type are appended after its
                                    // current letters; for example, existing A and B plus one new
                                    // group give C.
                                    if (isAdd) {//如果list存在，只需要 添加进list集合
                                        roomMap.get(roomType).addAll(roomListMaterialsAndServicve);
                                    } else {//如果list不在，只需要新建List
                                        int rType = data.getData().get(rd).getRoomType();
                                        // The insertion index is the position of the last entry
                                        // larger than the new type, or 0 when no entry is larger.
                                        // Example: [1, 3, 5] with type 4 gives index 2 and the
                                        // list [1, 3, 4, 5].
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

                                // In edit mode each row takes the state of the old row with the
                                // same title, so checked rooms stay checked, and new rows start
                                // unchecked.
                                List<DrugBean> drugBeanListTemp = new ArrayList<>();
                                drugBeanListTemp.addAll(drugBeanList);
                                drugBeanList.clear();
                                for (int i = 0; i < roomMap.size(); i++) {
                                    List<Integer> keyList = new ArrayList<>();
                                    Iterator iter = roomMap.keySet().iterator();
                                    while (iter.hasNext()) {
                                        keyList.add((Integer) iter.next());
                                    }
                                    int roomType = keyList.get(i);
                                    for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                                        String roomName = APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel();
                                        DrugBean db = new DrugBean();
                                        db.setTitle(roomName + asciiToString(rc));
                                        if (isCompile == true) {
                                            db.setSelectStatus(0);
                                        } else {
                                            if (db.getSelectStatus() == 0) {
                                                db.setSelectStatus(1);
                                                for (int r = 0; r < drugBeanListTemp.size(); r++) {
                                                    if (db.getTitle().equals(drugBeanListTemp.get(r).getTitle())) {
                                                        db.setSelectStatus(drugBeanListTemp.get(r).getSelectStatus());
                                                    }
                                                }
                                            }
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

        packageList packageListBean;
        Bundle bundle;
        // A package-configured material (type "2") is inserted first in the group.
        if (requestCode == 0 && resultCode == 0) {
            bundle = data.getBundleExtra("data");
            packageListBean = new packageList();
            packageListBean.setCategory(bundle.getString("categorya"));
            packageListBean.setCategoryName(bundle.getString("categoryName"));
            packageListBean.setAdd(true);
            packageListBean.setName(bundle.getString("packageName"));
            packageListBean.setId("A001");
            packageListBean.setRemarks(CommentUtils.plusAddContext[0]);
            packageListBean.setPackageType("2");//系统配置主材
            if (isCompile == false) {
                packageListBean.setShowCheckImg(true);
            } else {
                packageListBean.setShowCheckImg(false);
            }
            // Inserted at index 0 of the group saved by the card's add button.
            ExchangeMaterialsListResult(packageListBean);
            initViewLayout(currentIndex);
        }
        if (requestCode == 2 && resultCode == 2) {
            //临时创建商品返回的结果
            bundle = data.getBundleExtra("bundle");
            LocationMaterialsResult result = (LocationMaterialsResult) bundle.getSerializable("result");
            packageListBean = new packageList();
            packageListBean.setCategory("无");
            packageListBean.setMaterialsName(result.getMaterialName());
            packageListBean.setId("B001");
            packageListBean.setName("临时创建主材");
            packageListBean.setRemarks(result.getRemark());
            // A type "3" custom material is both chosen and custom and gets a random materials id,
            // so it is submitted with its own price and image.
            packageListBean.setPackageType("3");//手动创建
            packageListBean.setType(3);
            // Price and unit are parsed with 0 as the fallback.
            try {
                packageListBean.setPriceCustom(Double.parseDouble(result.getMaterialPrice()));
            } catch (Exception e) {
            }
            packageListBean.setPriceShow(packageListBean.getPriceCustom());
            if (isCompile == false) {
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
            double price = 0;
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
        // Requests 3 and 4 both return picked services. Request 3 marks them as service type 2 and
        // request 4 as type 3, each with its matching remark text.
        if ((requestCode == 3 && resultCode == 3) || (requestCode == 4 && resultCode == 4)) {
            //添加服务返回的结果
            bundle = data.getBundleExtra("bundle");
            addExecList = (List<ExecutionListResult.DataBean>) bundle.getSerializable("dataList"); //获取服务返回的对象
            for (int i = 0; i < addExecList.size(); i++) {
                serviceList serviceListBean = new serviceList();
                serviceListBean.setAdd(true);
                serviceListBean.setCusPrice(addExecList.get(i).getCusPrice());
                serviceListBean.setName(addExecList.get(i).getName());
                serviceListBean.setServiceCount(addExecList.get(i).getCount());
                serviceListBean.setUnitType(addExecList.get(i).getUnitType());
                serviceListBean.setType(addExecList.get(i).getType());
                serviceListBean.setCategory(addExecList.get(i).getCategory());
                if (requestCode == 3) {
                    serviceListBean.setServiceType(2);//系统配置服务
                    serviceListBean.setRemarks(CommentUtils.plusAddContext[2]);
                } else if (requestCode == 4) {
                    serviceListBean.setServiceType(3);//手动创建服务
                    serviceListBean.setRemarks(CommentUtils.plusAddContext[3]);
                }
                if (isCompile == false) {
                    serviceListBean.setShowCheckImg(true);
                } else {
                    serviceListBean.setShowCheckImg(false);
                }
                serviceListBean.setServiceCatagory(addExecList.get(i).getCategory());
                serviceListBean.setId(addExecList.get(i).getId());
                // Each service is inserted at index 0, so they end up in reverse order: x then y
                // become y, x.
                ExchangeServiceListResult(serviceListBean);
            }
            initViewLayout(currentIndex);
        }
        // A temporary service gets type 4, and its category text is parsed as an integer for both
        // category fields.
        if (requestCode == 5 && resultCode == 5) {
            //临时创建服务
            bundle = data.getBundleExtra("bundle");
            LocialyServiceResult locialyServiceResult = (LocialyServiceResult) bundle.getSerializable("data"); //获取服务返回的对象
            serviceList serviceListBean = new serviceList();
            serviceListBean.setAdd(true);
            double price = 0;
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
            serviceListBean.setServiceType(4);//临时创建服务
            serviceListBean.setType(Integer.valueOf(locialyServiceResult.getCatagory()));
            serviceListBean.setCategory(serviceListBean.getType());
            if (isCompile == false) {
                serviceListBean.setShowCheckImg(true);
            } else {
                serviceListBean.setShowCheckImg(false);
            }
            serviceListBean.setRemarks(CommentUtils.plusAddContext[4]);
            Log.e("serviceListBean", locialyServiceResult.getUnitType() + "   " + Integer.parseInt(locialyServiceResult.getCatagory()));
            ExchangeServiceListResult(serviceListBean);
            initViewLayout(currentIndex);
        }
        // A material picked for the slot in the *_choice fields. The local dataBean here is the
        // picked material and hides the order field.
        if (requestCode == 10 && resultCode == 10) {
            bundle = data.getBundleExtra("bundle");
            materialPlusResult.DataBean dataBean = (materialPlusResult.DataBean) bundle.getSerializable("dataBean");
            List<Map<Integer, List<Object>>> roomAllResult = roomMap.get(roomType_choice);
            packageList packageCur = (packageList) roomAllResult.get(roomCurrentIndex_choice).get(1).get(rooomListIndex__choice);
            String curPackageName = packageCur.getName();
            // A slot that already had a material is updated on its own, with the picked material's
            // custom price.
            if (packageCur.isChoiceMaterials()){
                Map<Integer, List<Object>> mapMaterialsOrService = roomAllResult.get(roomCurrentIndex_choice);
                List<Object> listMaterials = mapMaterialsOrService.get(1);
                packageList packageListBean1 = (packageList) listMaterials.get(rooomListIndex__choice);
                if (dataBean != null) {
                    packageListBean1.setPrice(dataBean.getCusPrice());
                    packageListBean1.setMaterialsId(dataBean.getId());
                    packageListBean1.setMaterialsUnit(dataBean.getUnitType());
                    packageListBean1.setAdd(packageListBean1.isAdd());
                    packageListBean1.setName(packageListBean1.getName());
                    packageListBean1.setCount(packageListBean1.getCount());
                    if (packageListBean1.getPackageCategory() == null) {
                        packageListBean1.setPackageCategory(packageListBean1.getCategory());
                    } else {
                        packageListBean1.setPackageCategory(packageListBean1.getPackageCategory());
                    }
                    // The category becomes the most specific non-empty id among levels c, b and a.
                    if (dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")) {
                        packageListBean1.setCategory(dataBean.getCategoryc().getId());
                    } else if (dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("")) {
                        packageListBean1.setCategory(dataBean.getCategoryb().getId());
                    } else if (dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId().equals("")) {
                        packageListBean1.setCategory(dataBean.getCategorya().getId());
                    }
                    packageListBean1.setMerchantId(dataBean.getMerchantId());
                    packageListBean1.setYzbSpecification(dataBean.getYzbSpecification().getId());
                    packageListBean1.setId(packageListBean1.getId());
                    packageListBean1.setExistPackageList(packageListBean1.isExistPackageList());
                    packageListBean1.setMaterialsImg(dataBean.getImageUrl());
                    packageListBean1.setMaterialsUnit(dataBean.getUnitType());
                    packageListBean1.setType(dataBean.getType());
                    packageListBean1.setMaterialsName(dataBean.getName());
                    packageListBean1.setCurrentMatPosition(bundle.getInt("position"));
                    packageListBean1.setToType(bundle.getInt("toType"));
                    packageListBean1.setChoiceMaterials(true);
                    packageListBean1.setPriceSell(dataBean.getPriceSell());
                    packageListBean1.setPriceShow(dataBean.getPriceShow());
                    packageListBean1.setMaterialsBrandName(dataBean.getMerchantBrandName());
                    packageListBean1.setMaterDetailsUrl(dataBean.getUrl());
                    if (dataBean.getMerchant()!=null)
                    {
                        packageListBean1.setMerchantId(dataBean.getMerchant().getId());
                    }
                }
                initViewLayout(currentIndex);
            }else {
                // On a first choice, every slot in every room with the same package name gets this
                // material. Their package ids are joined with commas and sent to getCusPrice for
                // per-package prices.
                LoadingDialog.init(this);
                LoadingDialog.show();
                List<MaterialsCusPriceEntity> materialsCusPriceList=new ArrayList<>();
                String packageIds="";
                for (int i = 0; i < roomMap.size(); i++) {
                    int roomType = listRoomTtype.get(i);
                    for (int rmn = 0; rmn < roomMap.get(roomType).size(); rmn++) {
                        List<Object> materList = roomMap.get(roomType).get(rmn).get(1);
                        for (int mlsc = 0; mlsc < materList.size(); mlsc++) {
                            packageList packageListBean1 = (packageList) materList.get(mlsc);
                            if (packageListBean1.getName().equals(curPackageName)){
                                // Example: two matching slots with package ids p1 and p2 give
                                // "p1,p2".
                                if (packageIds.equals("")){
                                    packageIds=packageListBean1.getPackageId();
                                }else {
                                    packageIds=packageIds+","+packageListBean1.getPackageId();
                                }
                            }
                        }
                    }
                }
                Map<String, String> map = new HashMap<>();
                map.put("key", APP.key);
                // mid is the picked material's id.
                map.put("mid",  dataBean.getId());
                map.put("storeId",  APP.accountResult.getData().getStore().getId());
                map.put("packageId",packageIds);
                String timeStamp = "" + DateUtils.getTimestamp();
                map.put("timeStamp", timeStamp);
                String sign = CreateSignUtils.validateParam(map);
                // Kept in a final variable so the callback can read position and toType.
                final Bundle bundleCopy=bundle;
                RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                        .getCusPrice(APP.key,  dataBean.getId(),  APP.accountResult.getData().getStore().getId(),packageIds,
                                timeStamp,sign).compose(RxSchedulers.<materialPriceResult>io_main())
                        .subscribe(new RxSubject<materialPriceResult>(){
                            @Override
                            protected void _onNext(materialPriceResult data, String key, String errorKey) {
                                try{
                                    if (data!=null&&data.getData()!=null)
                                    {
                                        materialsCusPriceList.clear();
                                        for (int i = 0; i < data.getData().size(); i++) {
                                            MaterialsCusPriceEntity entity=new MaterialsCusPriceEntity();
                                            entity.setCusPrice(data.getData().get(i).getCusPrice());
                                            entity.setMaterialsId(data.getData().get(i).getMaterialsId());
                                            entity.setPackageId(data.getData().get(i).getPackageId());
                                            materialsCusPriceList.add(entity);
                                        }
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                for (int i = 0; i < roomMap.size(); i++) {
                                    int roomType = listRoomTtype.get(i);
                                    for (int rmn = 0; rmn < roomMap.get(roomType).size(); rmn++) {
                                        List<Object> materList = roomMap.get(roomType).get(rmn).get(1);
                                        for (int mlsc = 0; mlsc < materList.size(); mlsc++) {
                                            packageList packageListBean = (packageList) materList.get(mlsc);
                                            if (packageListBean.getName().equals(curPackageName)){
                                                // Each matching slot takes the price of the response
                                                // entry with its package id. With an empty response,
                                                // all take the material's cusPrice. A slot with no
                                                // matching entry keeps its old price.
                                                if (materialsCusPriceList!=null&&materialsCusPriceList.size()>0)
                                                {
                                                    for (int j = 0; j < materialsCusPriceList.size(); j++) {
                                                       if (packageListBean.getPackageId().equals(materialsCusPriceList.get(j).getPackageId()))
                                                       {
                                                           packageListBean.setPrice(Double.parseDouble(materialsCusPriceList.get(j).getCusPrice()));
                                                           break;
                                                       }
                                                    }
                                                }
                                                else {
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
                                                packageListBean.setPriceSell(dataBean.getPriceSell());
                                                packageListBean.setPriceShow(dataBean.getPriceShow());
                                                packageListBean.setMaterialsBrandName(dataBean.getMerchantBrandName());
                                                packageListBean.setMaterDetailsUrl(dataBean.getUrl());
                                                packageListBean.setMerchantId(dataBean.getMerchantId());
                                                packageListBean.setYzbSpecification(dataBean.getYzbSpecification().getId());
                                                // Package type "0" becomes "1" once a material is
                                                // chosen.
                                                if (packageListBean.getPackageType().equals("0"))
                                                {
                                                    packageListBean.setPackageType("1");
                                                }
                                                if (dataBean.getMerchant()!=null)
                                                {
                                                    packageListBean.setMerchantId(dataBean.getMerchant().getId());
                                                }
                                            }
                                        }
                                    }
                                }
                                initViewLayout(currentIndex);
                                // Loading ends here, on the success path.
                                LoadingDialog.dissmiss();
                            }

                            @Override
                            protected void errorKey() {
                                OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());

                            }
                        });
            }
        }
        // Result 11 carries a MaterialListResult item and updates only the saved slot, taking
        // priceCustom as the price.
        if (requestCode == 10 && resultCode == 11) {
            bundle = data.getBundleExtra("bundle");
            MaterialListResult.DataBean dataBean = (MaterialListResult.DataBean) bundle.getSerializable("dataBean");
            List<Map<Integer, List<Object>>> roomAllResult = roomMap.get(roomType_choice);
            List<Object> packageList = roomAllResult.get(roomCurrentIndex_choice).get(1);
            Map<Integer, List<Object>> mapMaterialsOrService = roomAllResult.get(roomCurrentIndex_choice);
            List<Object> listMaterials = mapMaterialsOrService.get(1);
            packageList packageListBean1 = (packageList) listMaterials.get(rooomListIndex__choice);
            //重新赋值给packageListBean1
            packageListBean1.setChoiceMaterials(true);
            packageListBean1.setMaterialsName(dataBean.getName());
            packageListBean1.setPrice(dataBean.getPriceCustom());
            packageListBean1.setMaterialsBrandName(dataBean.getMerchantBrandName());
            packageListBean1.setMaterialsId(dataBean.getId());
            packageListBean1.setMerchantId(dataBean.getMerchantId());
            packageListBean1.setYzbSpecification(dataBean.getYzbSpecification().getId());
            packageListBean1.setPriceShow(dataBean.getPriceShow());
            packageListBean1.setMaterialsUnit(dataBean.getUnitType());
            packageListBean1.setAdd(packageListBean1.isAdd());
            packageListBean1.setName(packageListBean1.getName());
            packageListBean1.setCount(packageListBean1.getCount());
            if (packageListBean1.getPackageCategory() == null) {
                packageListBean1.setPackageCategory(packageListBean1.getCategory());
            } else {
                packageListBean1.setPackageCategory(packageListBean1.getPackageCategory());
            }
            packageListBean1.setCostPrice(packageListBean1.getCostPrice());
            packageListBean1.setMaterialsImg(dataBean.getImageUrl());
            packageListBean1.setId(packageListBean1.getId());
            packageListBean1.setType(dataBean.getType());
            packageListBean1.setMaterDetailsUrl(dataBean.getUrl());
            packageListBean1.setCurrentMatPosition(bundle.getInt("position"));
            packageListBean1.setExistPackageList(packageListBean1.isExistPackageList());

            initViewLayout(currentIndex);
        }
        // Result 0 with a bundle replaces the site and refreshes the header and the totals.
        if (requestCode == 1 && resultCode == 0) {
            bundle = data.getBundleExtra("bundle");
            if (bundle != null) {
                mDataSite = (GetSiteListResult.DataBean) bundle.getSerializable("data");
                initCustom();
            }

        }

        // Result 100 reports whether a site is selected. Without one, the header switches to the
        // choose prompt while mDataSite keeps its value.
        if (requestCode == 1 && resultCode == 100) {
            bundle = data.getBundleExtra("bundle");
            boolean hasSelect = bundle.getBoolean("hasSelect");
            if (!hasSelect) {
                layoutNoChoice.setVisibility(View.VISIBLE);
                layoutFont.setVisibility(View.GONE);
            } else {
                mDataSite = (GetSiteListResult.DataBean) bundle.getSerializable("data");
                initCustom();
            }
        }
        // Fetches one site by id and writes its details straight into the header. mDataSite and
        // the totals stay unchanged.
        if (requestCode == 999 && resultCode == 666) {
            String id = data.getStringExtra("id");
            Map<String, String> map = new HashMap<>();
            map.put("id", id);
            map.put("key", APP.key);

            String timeStamp = "" + DateUtils.getTimestamp();
            map.put("timeStamp", timeStamp);

            String sign = CreateSignUtils.validateParam(map);
            RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                    .getAloneSiteInfo(id, APP.key, sign, timeStamp)
                    .compose(RxSchedulers.<AloneSiteResult>io_main())
                    .subscribe(new RxSubject<AloneSiteResult>() {
                        @Override
                        protected void _onNext(AloneSiteResult data, String key, String errorKey) {
                            if (data.getData().getCustom() != null) {
                                layoutNoChoice.setVisibility(View.GONE);
                                layoutFont.setVisibility(View.VISIBLE);
                                tvName.setText("" + data.getData().getCustom().getRealName());
                                tvPhone.setText("" + data.getData().getCustom().getMobile());
                                Glide.with(mContext).load(U.ImgOSS + data.getData().getCustom().getHeadUrl())
                                        .placeholder(R.drawable.header_image_man).into(imgHead);
                            }
                            tvArea.setText(data.getData().getSpace() + "㎡");
                            tvRoomNum.setText("" + data.getData().getRoomNo());
                            tvPlot.setText("" + data.getData().getPlot().getName());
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
     * Binds one row's controls to roomMap[roomType][roomAccountIndex][type][roomListIndex]. Type 1
     * is a material, type 2 a service; any other type changes only the EditText.
     * setOnClickListener replaces earlier listeners; the watcher added by an earlier call on the
     * same EditText, kept in its tag, is removed before the new one is added.
     */
    private void showNumDilaog(int type, int roomType,int roomAccountIndex, int roomListIndex, int currentNum, EditText edNum, ImageView imgAdd,ImageView imgReduce) {
            // Puts the cursor at the end of the shown count.
            edNum.setText(""+currentNum);
            edNum.setSelection(edNum.getText().toString().length());
            // The minus icon is dimmed at 1, the lowest count the minus button allows.
            if(currentNum == 1){
                imgReduce.setImageResource(R.drawable.reduce_img_light);
            }else {
                imgReduce.setImageResource(R.drawable.reduce_count_img);
            }
            // Plus: an item with a zero price, shown as regular, keeps its count. Otherwise the
            // field's number goes up by one and is stored in the row's slot; for example, 4
            // becomes 5 in both the field and the item.
            imgAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Map<Integer, List<Object>> mapMatAndService = roomMap.get(roomType).get(roomAccountIndex);
                            switch (type) {
                                case 1:
                                    List<Object> listMaterials = mapMatAndService.get(1);
                                    packageList packageListBean = (packageList) listMaterials.get(roomListIndex);
                                    if ((packageListBean.getPrice() == 0)) {
                                        return;
                                    }
                                    break;
                                case 2:
                                    List<Object> listService = mapMatAndService.get(2);
                                    serviceList serviceListBean = (serviceList) listService.get(roomListIndex);
                                    if ((serviceListBean.getCusPrice()) == 0) {
                                        return;
                                    }
                                    break;
                            }
                            // Parse failures, such as an empty field, are caught and only logged.
                            count = Integer.parseInt(edNum.getText().toString().trim());
                            count++;
                            edNum.setText("" + count);
                            int lastNum = Integer.parseInt(edNum.getText().toString().trim());
                            if(type == 1) {
                                List<Object> listMaterials = mapMatAndService.get(1);
                                packageList packageListBean = (packageList) listMaterials.get(roomListIndex);
                                packageListBean.setMaterialsCount(lastNum);
                            }else if(type == 2 ){
                                List<Object> listService = mapMatAndService.get(2);
                                serviceList serviceListBean = (serviceList) listService.get(roomListIndex);
                                serviceListBean.setServiceCount(lastNum);
                            }
                            // Totals and delete counts are refreshed after each step.
                            initBottomResult();
                            initBottom2();
                        }catch (Exception e){
                            Log.e("", "Exception:" + e.getMessage() );
                        }
                    }
            });
            // Minus lowers the number only while it is above 1, then stores whatever the field
            // shows. A parse failure is ignored.
            imgReduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                        count = Integer.parseInt(edNum.getText().toString().trim());
                        if (count > 1) {
                            count--;
                            edNum.setText("" + count);
                            if(count == 1){
                                imgReduce.setImageResource(R.drawable.reduce_img_light);
                            }else {
                                imgReduce.setImageResource(R.drawable.reduce_count_img);
                            }
                        }
                        int lastNum = Integer.parseInt(edNum.getText().toString().trim());
                            Map<Integer, List<Object>> mapMatAndService = roomMap.get(roomType).get(roomAccountIndex);
                            if(type == 1) {
                                List<Object> listMaterials = mapMatAndService.get(1);
                                packageList packageListBean = (packageList) listMaterials.get(roomListIndex);
                                packageListBean.setMaterialsCount(lastNum);
                            }else if(type == 2 ){
                                List<Object> listService = mapMatAndService.get(2);
                                serviceList serviceListBean = (serviceList) listService.get(roomListIndex);
                                serviceListBean.setServiceCount(lastNum);
                            }
                            initBottomResult();
                            initBottom2();
                    }catch (Exception e){
                        }
                    }
            });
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
                        // Each edit restarts the 800 ms delayRun timer, and the count is committed
                        // only when focus leaves the field.
                        edAccountTemp = edNum;
                        if (delayRun != null) {
                            //每次editText有变化的时候，则移除上次发出的延迟线程
                            handler.removeCallbacks(delayRun);
                        }
                        //延迟800ms，如果不再输入字符，则执行该线程的run方法
                        handler.postDelayed(delayRun, 800);
                    }
            };
            edNum.setTag(R.id.edNum, watcher);
            edNum.addTextChangedListener(watcher);
            edNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Gaining focus records this row for onLayoutChange.
                    if(hasFocus){
                        typeEd = type;
                        roomTypeEd = roomType;
                        roomAccountIndexEd = roomAccountIndex;
                        roomListIndexEd = roomListIndex;
                        currentNumEd = currentNum;
                        edNumEd = edNum;
                        imgAddEd = imgAdd;
                        imgReduceEd = imgReduce;
                    }else {
                        // Losing focus normalizes the text: "0", "0.0" or a blank field become 1,
                        // a value above 999 becomes 999 with a toast, and text that does not parse
                        // becomes 1. Example: 1500 becomes 999 and is stored as 999.
                        if(edNum.getText().toString().equals("0") || edNum.getText().toString().equals("0.0")
                                || edNum.getText().toString().trim().isEmpty()){
                            edNum.setText("1");
                            imgReduce.setImageResource(R.drawable.reduce_img_light);
                        }
                        try{
                            if(!edNum.getText().toString().equals("") && Integer.parseInt(edNum.getText().toString()) > 999){
                                Toast.makeText(mContext,"数量最多为999",Toast.LENGTH_SHORT).show();
                                edNum.setText("999");
                            }
                        }catch (Exception e){
                            Log.e("", "Exception:" + e.getMessage() );
                            edNum.setText("1");
                        }

                        // The normalized value is written to the item and the totals are
                        // refreshed; this path does not call initBottom2.
                        if(!edNum.getText().toString().isEmpty()){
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

    /**
     * Puts a material first in the group at showDialogRoomType and showDialogRoomIndex. The group
     * is replaced by a new map holding a copied materials list, the same services list, key 3 from
     * the mode and key 4 reset to false, so the group's all-selected flag is cleared.
     */
    private void ExchangeMaterialsListResult(packageList packageListBean) {
        List<Object> listMaterials = new ArrayList<>();
        listMaterials.add(packageListBean);
        List<Map<Integer, List<Object>>> roomAllResult = roomMap.get(showDialogRoomType);
        Map<Integer, List<Object>> roomListMaterialsOrServicve =  roomAllResult.get(showDialogRoomIndex);
        List<Object> listMater = roomListMaterialsOrServicve.get(1);
        List<Object> listService = roomListMaterialsOrServicve.get(2);
        List<Object> listMaterNew = new ArrayList<>();
        listMaterNew.addAll(listMater);
        listMaterNew.addAll(0, listMaterials);
        Map<Integer, List<Object>> roomListMaterialsOrServicveNew = new HashMap<>();
        roomListMaterialsOrServicveNew.put(1, listMaterNew);
        roomListMaterialsOrServicveNew.put(2, listService);
        List<Object> viewImgOrTextList = new ArrayList<>();
        if(!isCompile){
            viewImgOrTextList.add(true);
        }else {
            viewImgOrTextList.add(false);
        }
        List<Object> checkTypeList = new ArrayList<>();
        checkTypeList.add(false);
        roomListMaterialsOrServicveNew.put(3,viewImgOrTextList);
        roomListMaterialsOrServicveNew.put(4,checkTypeList);
        roomAllResult.remove(showDialogRoomIndex);
        roomAllResult.add(showDialogRoomIndex, roomListMaterialsOrServicveNew);
        roomMap.put(showDialogRoomType, roomAllResult);
    }

    /**
     * Same as ExchangeMaterialsListResult for services: the new service goes first in a copied
     * services list, and the materials list is reused.
     */
    private void ExchangeServiceListResult(serviceList serviceListBean) {
        List<Object> listServicelist = new ArrayList<>();
        listServicelist.add(serviceListBean);
        List<Map<Integer, List<Object>>> roomAllResult = roomMap.get(showDialogRoomType);
        Map<Integer, List<Object>> roomListMaterialsOrServicve =  roomAllResult.get(showDialogRoomIndex);
        List<Object> listMater = roomListMaterialsOrServicve.get(1);
        List<Object> listService = roomListMaterialsOrServicve.get(2);
        List<Object> listServiceNew = new ArrayList<>();
        listServiceNew.addAll(listService);
        listServiceNew.addAll(0, listServicelist);
        Map<Integer, List<Object>> roomListMaterialsOrServicveNew = new HashMap<>();
        roomListMaterialsOrServicveNew.put(1, listMater);
        roomListMaterialsOrServicveNew.put(2, listServiceNew);
        List<Object> viewImgOrTextList = new ArrayList<>();
        if(!isCompile){
            viewImgOrTextList.add(true);
        }else {
            viewImgOrTextList.add(false);
        }
        List<Object> checkTypeList = new ArrayList<>();
        checkTypeList.add(false);
        roomListMaterialsOrServicveNew.put(3,viewImgOrTextList);
        roomListMaterialsOrServicveNew.put(4,checkTypeList);
        roomAllResult.remove(showDialogRoomIndex);
        roomAllResult.add(showDialogRoomIndex, roomListMaterialsOrServicveNew);
        roomMap.put(showDialogRoomType, roomAllResult);
    }

    /**
     * Shows a bottom dialog listing the add options from CommentUtils.plusAddContext within
     * [startPos, endPos), and opens the matching child screen for the option the user picks.
     */
    private void showAloneRoomAddMaterialsOrServicce() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_common_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder holder, BaseNiceDialog dialog) {
                        RecyclerView recycler = (RecyclerView) holder.getView(R.id.recycler);
                        LinearLayoutManager layotManager = new LinearLayoutManager(mContext);
                        layotManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recycler.setLayoutManager(layotManager);
                        TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
                        tvTitle.setText("请选择添加项");
                        TextView tvCance = (TextView) holder.getView(R.id.tvCance);
                            List<String> mList = new ArrayList<>();
                            // Package type 2 offers entries 0 and 1 and type 3 offers entries 2
                            // onward. Any other type keeps the previous range, which starts as all
                            // entries.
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
                                TextView tvText = (TextView) holder.getView(R.id.tvText);
                                tvText.setText(item);
                            }
                        };
                        recycler.setAdapter(adapter);
                        adapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView parent, View view, int position) {
                                dialog.dismiss();
                                // The list position plus startPos gives the full option index,
                                // which maps to a request code: 0→0, 1→2, 2→3, 3→4, 4→5. Example:
                                // with type 3, the second row is option 3 and opens
                                // AddServicePlusAct with type 3 as request 4.
                                switch (startPos + position) {
                                    case 0:
                                        BaseUtils.with(mContext).put("title", CommentUtils.plusAddContext[0]).into(AddPlusAct.class, 0);
                                        break;
                                    case 1:
                                        BaseUtils.with(mContext).put("title", CommentUtils.plusAddContext[1]).into(AddLocalityMaterialsAct.class, 2);
                                        break;
                                    case 2:
                                        BaseUtils.with(mContext).put("title", CommentUtils.plusAddContext[2]).put("type", 2).into(AddServicePlusAct.class, 3);
                                        break;
                                    case 3:
                                        BaseUtils.with(mContext).put("title", CommentUtils.plusAddContext[3]).put("type", 3).into(AddServicePlusAct.class, 4);
                                        break;
                                    case 4:
                                        BaseUtils.with(mContext).put("title", CommentUtils.plusAddContext[4]).into(AddCustomServiceAct.class, 5);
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
     * Replaces the material at the *_choice slot with a scanned material, set up as a
     * package-configured item (type "2") priced at priceSell. The new item keeps the slot's add
     * flag, name, id and categoryName. costPrice is set twice and ends as priceCustom.
     */
    public void addCodeMaterialsOfCustom(CodeMaterialsResult.DataBean dataBean) {
        List<Map<Integer, List<Object>>> roomAllResult = roomMap.get(roomType_choice);
        // The loop acts only on the chosen group index; other groups are left as they are.
        for (int i =0; i< roomAllResult.size(); i++ ) {
            if( i == roomCurrentIndex_choice){
                Map<Integer, List<Object>> mapMaterialsOrService = roomAllResult.get(roomCurrentIndex_choice);
                List<Object> listMaterials = mapMaterialsOrService.get(1);
                List<Object> listService = mapMaterialsOrService.get(2);
                packageList packageListBean = (packageList) listMaterials.get(rooomListIndex__choice);
                packageList packageListBeanNew = new packageList();
                packageListBeanNew.setChoiceMaterials(true);
                packageListBeanNew.setMaterialsName(dataBean.getName());
                packageListBeanNew.setPrice(dataBean.getPriceSell());
                packageListBeanNew.setMaterialsId(dataBean.getId());
                packageListBeanNew.setMaterialsUnit(dataBean.getUnitType());
                packageListBeanNew.setAdd(packageListBean.isAdd());
                packageListBeanNew.setName(packageListBean.getName());
                packageListBeanNew.setCount(packageListBean.getCount());
                packageListBeanNew.setCostPrice(packageListBean.getCostPrice());
                packageListBeanNew.setMaterialsImg(dataBean.getImageUrl());
                packageListBeanNew.setId(packageListBean.getId());
                packageListBeanNew.setType(dataBean.getType());
                packageListBeanNew.setMaterDetailsUrl(dataBean.getUrl());
                packageListBeanNew.setMaterialsBrandName(dataBean.getMerchantBrandName());
                packageListBeanNew.setPriceShow(dataBean.getPriceShow());
                packageListBeanNew.setCostPrice(dataBean.getPriceCustom());
                packageListBeanNew.setMerchantId(dataBean.getMerchantId());
                packageListBeanNew.setCategoryName(packageListBean.getCategoryName());
                packageListBeanNew.setYzbSpecification(dataBean.getYzbSpecification().getId());
                if(packageListBean.getPackageCategory() == null) {
                    packageListBeanNew.setPackageCategory(packageListBean.getCategory());
                }else {
                    packageListBeanNew.setPackageCategory(packageListBean.getPackageCategory());
                }
                if(dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")){
                    packageListBeanNew.setCategory(dataBean.getCategoryc().getId());
                }else if(dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("") ){
                    packageListBeanNew.setCategory(dataBean.getCategoryb().getId());
                }else  if(dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId().equals("")){
                    packageListBeanNew.setCategory(dataBean.getCategorya().getId());
                }
                packageListBeanNew.setPriceCustom(dataBean.getPriceShow());
                packageListBeanNew.setRemarks(CommentUtils.plusAddContext[0]);
                packageListBeanNew.setPackageType("2");
                packageListBeanNew.setExistPackageList(packageListBean.isExistPackageList());
                // The slot is replaced in a copied list and the group by a new map, so adapters
                // that still hold the old list keep it until the card is drawn again.
                List<Object> listMaterialsNew = new ArrayList<>();
                listMaterialsNew.addAll(listMaterials);
                listMaterialsNew.remove(rooomListIndex__choice);
                listMaterialsNew.add(rooomListIndex__choice, packageListBeanNew);
                Map<Integer, List<Object>> roomListMaterialsOrServicveNew = new HashMap<>();
                roomListMaterialsOrServicveNew.put(1, listMaterialsNew);
                roomListMaterialsOrServicveNew.put(2, listService);
                List<Object> viewImgOrTextList = new ArrayList<>();
                if(!isCompile){
                    viewImgOrTextList.add(true);
                }else {
                    viewImgOrTextList.add(false);
                }
                List<Object> checkTypeList = new ArrayList<>();
                checkTypeList.add(false);
                roomListMaterialsOrServicveNew.put(3,viewImgOrTextList);
                roomListMaterialsOrServicveNew.put(4,checkTypeList);
                roomAllResult.remove(roomCurrentIndex_choice);
                roomAllResult.add(roomCurrentIndex_choice, roomListMaterialsOrServicveNew);
                roomMap.put(roomType_choice, roomAllResult);
            }
        }
        initViewLayout(currentIndex);
    }
    //添加扫码返回的商品
    public void addPlusCodeMaterials(CodeMaterialsResult.DataBean dataBean) {
        //当前房间的所有类型的集合
        List<Map<Integer, List<Object>>> roomAllResult = roomMap.get(roomType_choice);
        // Fills the chosen slot with the scanned material at its custom price. Then, in each other
        // group of the same type, it fills the slot at the same index when that slot has no
        // material yet. Rebuilt groups hold only keys 1 and 2, and every group of the type must
        // have an item at that index.
        for (int rar = 0; rar < roomAllResult.size(); rar++) {
            if (rar == roomCurrentIndex_choice) {
                //当前扫码的房间集合
                Map<Integer, List<Object>> mapMaterialsOrService = roomAllResult.get(roomCurrentIndex_choice);
                //当前扫码的房间对应的材料
                List<Object> listMaterials = mapMaterialsOrService.get(1);
                //当前扫码的房间对应的服务
                List<Object> listService = mapMaterialsOrService.get(2);
                packageList packageListBean = (packageList) listMaterials.get(rooomListIndex__choice);
                packageList packageListBeanNew = new packageList();
                packageListBeanNew.setChoiceMaterials(true);
                // With a null result, the slot becomes a chosen item with no other fields set.
                if (dataBean != null) {
                    packageListBeanNew.setMaterialsBrandName(dataBean.getMerchantBrandName());
                    packageListBeanNew.setPrice(dataBean.getCusPrice());
                    packageListBeanNew.setMaterialsId(dataBean.getId());
                    packageListBeanNew.setAdd(packageListBean.isAdd());
                    packageListBeanNew.setName(packageListBean.getName());
                    packageListBeanNew.setCount(packageListBean.getCount());
                    packageListBeanNew.setCostPrice(packageListBean.getCostPrice());
                    packageListBeanNew.setId(packageListBean.getId());
                    packageListBeanNew.setExistPackageList(packageListBean.isExistPackageList());
                    packageListBeanNew.setPackageId(packageListBean.getPackageId());
                    packageListBeanNew.setPackageType(packageListBean.getPackageType());
                    packageListBeanNew.setPackageMatCategory(packageListBean.getPackageMatCategory());
                    packageListBeanNew.setMaterialsImg(dataBean.getImageUrl());
                    packageListBeanNew.setMaterialsUnit(dataBean.getUnitType());
                    packageListBeanNew.setType(dataBean.getType());
                    packageListBeanNew.setPriceShow(dataBean.getPriceShow());
                    packageListBeanNew.setMaterialsName(dataBean.getName());
                    packageListBeanNew.setMaterDetailsUrl(dataBean.getUrl());
                    packageListBeanNew.setMerchantId(dataBean.getMerchantId());
                    packageListBeanNew.setMaterialsBrandName(dataBean.getMerchantBrandName());
                    packageListBeanNew.setPriceShow(dataBean.getPriceShow());
                    packageListBeanNew.setCostPrice(dataBean.getPriceCustom());
                    packageListBeanNew.setMerchantId(dataBean.getMerchantId());
                    packageListBeanNew.setCategoryName(packageListBean.getCategoryName());
                    packageListBeanNew.setYzbSpecification(dataBean.getYzbSpecification().getId());

                    if (packageListBean.getPackageCategory() == null) {
                        packageListBeanNew.setPackageCategory(packageListBean.getCategory());
                    } else {
                        packageListBeanNew.setPackageCategory(packageListBean.getPackageCategory());
                    }
                    if (dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")) {
                        packageListBeanNew.setCategory(dataBean.getCategoryc().getId());
                    } else if (dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("")) {
                        packageListBeanNew.setCategory(dataBean.getCategoryb().getId());
                    } else if (dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId().equals("")) {
                        packageListBeanNew.setCategory(dataBean.getCategorya().getId());
                    }
                }

                List<Object> listMaterialsNew = new ArrayList<>();
                listMaterialsNew.addAll(listMaterials);
                listMaterialsNew.remove(rooomListIndex__choice);
                listMaterialsNew.add(rooomListIndex__choice, packageListBeanNew);

                Map<Integer, List<Object>> roomListMaterialsOrServicveNew = new HashMap<>();
                roomListMaterialsOrServicveNew.put(1, listMaterialsNew);
                roomListMaterialsOrServicveNew.put(2, listService);

                roomAllResult.remove(roomCurrentIndex_choice);
                roomAllResult.add(roomCurrentIndex_choice, roomListMaterialsOrServicveNew);

                roomMap.put(roomType_choice, roomAllResult);
            } else {
                packageList dataPackageList = (packageList) roomAllResult.get(rar).get(1).get(rooomListIndex__choice);
                boolean isChoiceMaterials = dataPackageList.isChoiceMaterials();
                // Slots that already hold a material are left alone.
                if (!isChoiceMaterials) {
                    Map<Integer, List<Object>> mapMaterialsOrService = roomAllResult.get(rar);
                    List<Object> listMaterials = mapMaterialsOrService.get(1);
                    List<Object> listService = mapMaterialsOrService.get(2);

                    packageList packageListBean = (packageList) listMaterials.get(rooomListIndex__choice);
                    packageList packageListBeanNew = new packageList();
                    packageListBeanNew.setChoiceMaterials(true);

                    if (dataBean != null) {
                        packageListBeanNew.setMaterialsBrandName(dataBean.getMerchantBrandName());
                        packageListBeanNew.setPrice(dataBean.getCusPrice());
                        packageListBeanNew.setMaterialsId(dataBean.getId());
                        packageListBeanNew.setAdd(packageListBean.isAdd());
                        packageListBeanNew.setName(packageListBean.getName());
                        packageListBeanNew.setCount(packageListBean.getCount());
                        packageListBeanNew.setCostPrice(packageListBean.getCostPrice());
                        packageListBeanNew.setId(packageListBean.getId());
                        packageListBeanNew.setExistPackageList(packageListBean.isExistPackageList());
                        packageListBeanNew.setPackageId(packageListBean.getPackageId());
                        packageListBeanNew.setPackageType(packageListBean.getPackageType());
                        packageListBeanNew.setPackageMatCategory(packageListBean.getPackageMatCategory());
                        packageListBeanNew.setMaterialsImg(dataBean.getImageUrl());
                        packageListBeanNew.setMaterialsUnit(dataBean.getUnitType());
                        packageListBeanNew.setType(dataBean.getType());
                        packageListBeanNew.setPriceShow(dataBean.getPriceShow());
                        packageListBeanNew.setMaterialsName(dataBean.getName());
                        packageListBeanNew.setMaterDetailsUrl(dataBean.getUrl());
                        packageListBeanNew.setMerchantId(dataBean.getMerchantId());
                        packageListBeanNew.setMaterialsBrandName(dataBean.getMerchantBrandName());
                        packageListBeanNew.setPriceShow(dataBean.getPriceShow());
                        packageListBeanNew.setCostPrice(dataBean.getPriceCustom());
                        packageListBeanNew.setMerchantId(dataBean.getMerchantId());
                        packageListBeanNew.setCategoryName(packageListBean.getCategoryName());
                        packageListBeanNew.setYzbSpecification(dataBean.getYzbSpecification().getId());

                        if (packageListBean.getPackageCategory() == null) {
                            packageListBeanNew.setPackageCategory(packageListBean.getCategory());
                        } else {
                            packageListBeanNew.setPackageCategory(packageListBean.getPackageCategory());
                        }

                        if (dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")) {
                            packageListBeanNew.setCategory(dataBean.getCategoryc().getId());
                        } else if (dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("")) {
                            packageListBeanNew.setCategory(dataBean.getCategoryb().getId());
                        } else if (dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId().equals("")) {
                            packageListBeanNew.setCategory(dataBean.getCategorya().getId());
                        }
                    }
                    List<Object> listMaterialsNew = new ArrayList<>();
                    listMaterialsNew.addAll(listMaterials);
                    listMaterialsNew.remove(rooomListIndex__choice);
                    listMaterialsNew.add(rooomListIndex__choice, packageListBeanNew);

                    Map<Integer, List<Object>> roomListMaterialsOrServicveNew = new HashMap<>();
                    roomListMaterialsOrServicveNew.put(1, listMaterialsNew);
                    roomListMaterialsOrServicveNew.put(2, listService);
                    roomAllResult.remove(rar);
                    roomAllResult.add(rar, roomListMaterialsOrServicveNew);

                    roomMap.put(roomType_choice, roomAllResult);
                }
            }
        }
        initViewLayout(currentIndex);
    }
    /**
     * Like addCodeMaterialsOfCustom but for a detail result: it keeps the slot's package id and
     * package type, prices the item at priceSell, and changes only the chosen group.
     */
    public void addCodeMaterials(MaterialDetailsResult.DataBean dataBean) {
        Log.e("DataBean", "22222");
        //当前房间的所有类型的集合
        List<Map<Integer, List<Object>>> roomAllResult = roomMap.get(roomType_choice);
        for (int rar = 0; rar < roomAllResult.size(); rar++) {
            if (rar == roomCurrentIndex_choice) {
                //当前扫码的房间集合
                Map<Integer, List<Object>> mapMaterialsOrService = roomAllResult.get(roomCurrentIndex_choice);
                //当前扫码的房间对应的材料
                List<Object> listMaterials = mapMaterialsOrService.get(1);
                //当前扫码的房间对应的服务
                List<Object> listService = mapMaterialsOrService.get(2);
                packageList packageListBean = (packageList) listMaterials.get(rooomListIndex__choice);
                packageList packageListBeanNew = new packageList();
                packageListBeanNew.setChoiceMaterials(true);
                packageListBeanNew.setMaterialsBrandName(dataBean.getMerchantBrandName());
                packageListBeanNew.setMerchantId(dataBean.getMerchantId());
                packageListBeanNew.setPrice(dataBean.getPriceSell());
                packageListBeanNew.setMaterialsId(dataBean.getId());
                packageListBeanNew.setMaterialsUnit(dataBean.getUnitType());
                packageListBeanNew.setAdd(packageListBean.isAdd());
                packageListBeanNew.setName(packageListBean.getName());
                packageListBeanNew.setCount(packageListBean.getCount());
                packageListBeanNew.setCostPrice(packageListBean.getCostPrice());
                packageListBeanNew.setMaterialsImg(dataBean.getImageUrl());
                packageListBeanNew.setId(packageListBean.getId());
                packageListBeanNew.setMaterDetailsUrl(dataBean.getUrl());
                packageListBeanNew.setMaterialsBrandName(dataBean.getMerchantBrandName());
                packageListBeanNew.setPriceShow(dataBean.getPriceShow());
                packageListBeanNew.setCostPrice(dataBean.getPriceCustom());
                packageListBeanNew.setMerchantId(dataBean.getMerchantId());
                packageListBeanNew.setCategoryName(packageListBean.getCategoryName());
                packageListBeanNew.setYzbSpecification(dataBean.getYzbSpecification().getId());

                if (packageListBean.getPackageCategory() == null) {
                    packageListBeanNew.setPackageCategory(packageListBean.getCategory());
                } else {
                    packageListBeanNew.setPackageCategory(packageListBean.getPackageCategory());
                }

                if (dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")) {
                    packageListBeanNew.setCategory(dataBean.getCategoryc().getId());
                } else if (dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("")) {
                    packageListBeanNew.setCategory(dataBean.getCategoryb().getId());
                } else if (dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId().equals("")) {
                    packageListBeanNew.setCategory(dataBean.getCategorya().getId());
                }

                // The type arrives as text; a parse failure keeps 0.
                int type = 0;
                try {
                    type = Integer.parseInt(dataBean.getType());
                } catch (Exception e) {
                    //解析失败时type保持默认值0
                }
                packageListBeanNew.setType(type);

                packageListBeanNew.setExistPackageList(packageListBean.isExistPackageList());
                packageListBeanNew.setPackageId(packageListBean.getPackageId());
                packageListBeanNew.setPackageType(packageListBean.getPackageType());
                packageListBeanNew.setPriceShow(dataBean.getPriceShow());
                packageListBeanNew.setPackageMatCategory(packageListBean.getPackageMatCategory());
                packageListBeanNew.setMaterialsName(dataBean.getName());

                List<Object> listMaterialsNew = new ArrayList<>();
                listMaterialsNew.addAll(listMaterials);
                listMaterialsNew.remove(rooomListIndex__choice);
                listMaterialsNew.add(rooomListIndex__choice, packageListBeanNew);

                Map<Integer, List<Object>> roomListMaterialsOrServicveNew = new HashMap<>();
                roomListMaterialsOrServicveNew.put(1, listMaterialsNew);
                roomListMaterialsOrServicveNew.put(2, listService);

                roomAllResult.remove(roomCurrentIndex_choice);
                roomAllResult.add(roomCurrentIndex_choice, roomListMaterialsOrServicveNew);

                roomMap.put(roomType_choice, roomAllResult);
            }
        }
        initViewLayout(currentIndex);
    }

    /**
     * Watches the root view's bottom edge and treats a rise of more than keyHeight as the keyboard
     * closing. Example: with keyHeight 640, a bottom moving from 1100 to 1920 rises 820. If the
     * last focused count field is then empty, its row is bound again with 1.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Layouts where either bottom is 0 are ignored, and so are drops larger than keyHeight,
        // which mean the keyboard opening.
        if (!(oldBottom == 0 || bottom == 0)) {
            if (!(oldBottom - bottom > keyHeight)) {
                // 复位
                if (!(oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight))) {

                } else {
                    if (edNumEd != null) {
                        if (edNumEd.getText().toString().trim().isEmpty()) {
                            showNumDilaog(typeEd, roomTypeEd, roomAccountIndexEd, roomListIndexEd, 1, edNumEd, imgAddEd, imgReduceEd);
                        }
                    }
                }

            }
        }
    }
    /**
     * The back key opens the exit dialog in place of super.onKeyDown, and the dialog's exit button
     * is what finishes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            TipDialogUtils.init(mContext, getSupportFragmentManager())
                    .setTitle("退出提示", true)
                    .setContest("下单未完成，退出后将无法继续下单！")
                    .setRightContest("取消").setLeftContest("退出")
                    .setLeftBkColor(R.drawable.shape_dialog_right_left).setRightBkColor(R.drawable.shape_dialog_left_right)
                    .setLeftTextColor(getResources().getColor(R.color.white)).setRightTextColor(getResources().getColor(R.color.black))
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
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Holds the room card's title, add button, select-all button, delete button and its two
     * RecyclerViews from item_view_materials_plus.
     */
    static class ViewHolder {
        @Bind(R.id.ViewLine1)
        View ViewLine1;
        @Bind(R.id.tvRoomName)
        TextView tvRoomName;
        @Bind(R.id.tvAdd)
        ImageView tvAdd;
        @Bind(R.id.recycler)
        RecyclerView recycler;
        @Bind(R.id.recyclerExecution)
        RecyclerView recyclerExecution;
        @Bind(R.id.imgReduce)
        ImageView imgReduce;
        @Bind(R.id.imgAdd)
        ImageView imgAdd;
        @Bind(R.id.tvCheck)
        TextView tvCheck;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
