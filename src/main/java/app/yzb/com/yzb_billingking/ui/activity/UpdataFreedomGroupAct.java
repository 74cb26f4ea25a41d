/*
 * Lets the user edit an existing free-combination order. It loads the order's materials and
 * services from the server, shows them in two switchable lists with editable quantities and
 * remarks, and resubmits the whole order. Quantities are held as integers in hundredths, so a
 * buyCount of 250 means 2.5 units. Every quantity or selection change goes through initBottom,
 * which reprices the order, and countChoiceItem, which refreshes the delete counter and the tab
 * badges. The title button toggles an edit mode in which rows show checkboxes for bulk deletion,
 * and picker screens (request codes 9 and 10) append new one-unit rows. A save closes both this
 * screen and the order details screen.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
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
import app.yzb.com.yzb_billingking.ui.bean.GetSiteListResult;
import app.yzb.com.yzb_billingking.ui.bean.MaterialsOrderResult;
import app.yzb.com.yzb_billingking.ui.bean.NewCarListResult;
import app.yzb.com.yzb_billingking.ui.bean.OrderLeftTitleResult;
import app.yzb.com.yzb_billingking.ui.bean.PlanOrderDetailsResult;
import app.yzb.com.yzb_billingking.ui.bean.ServiceOrderResult;
import app.yzb.com.yzb_billingking.ui.bean.UpdataFeedomGroupMaterials;
import app.yzb.com.yzb_billingking.ui.bean.getAllOrderListResult;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CreateOrdenJSONUtils;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.PreventClickUtils;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.GlideRoundTransform;
import app.yzb.com.yzb_billingking.widget.customView.LineTextView;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.ReItemDivider;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 自由组合修改订单
 */
public class UpdataFreedomGroupAct extends BaseActivity implements View.OnLayoutChangeListener {

    /**
     * Bulk-edit bar. It is visible only while edit mode is on (isCompile false), and it takes the
     * place of layoutSave.
     */
    @Bind(R.id.layoutCompile)
    AutoRelativeLayout layoutCompile;
    @Bind(R.id.recyclerLeft)
    RecyclerView recyclerLeft;
    @Bind(R.id.recyclerMaterial)
    RecyclerView recyclerMaterial;
    @Bind(R.id.recyclerExecution)
    RecyclerView recyclerExecution;
    @Bind(R.id.tvArea)
    TextView tvArea;
    @Bind(R.id.tvGroupPrice)
    TextView tvGroupPrice;
    @Bind(R.id.tvMaterialsPrice)
    TextView tvMaterialsPrice;
    @Bind(R.id.tvServicePrice)
    TextView tvServicePrice;
    @Bind(R.id.order_type)
    TextView orderType;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.textView5)
    TextView textView5;
    @Bind(R.id.layoutChoiceAll)
    AutoLinearLayout layoutChoiceAll;
    @Bind(R.id.layoutChoiceAllSer)
    AutoLinearLayout layoutChoiceAllSer;
    @Bind(R.id.layoutSave)
    AutoLinearLayout layoutSave;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_left)
    TextView tvTitleLeft;
    /**
     * The two site layouts are mutually exclusive. init shows layoutChoiceSite, and a site picker
     * result without a selection swaps back to layoutNoChoiceSite.
     */
    @Bind(R.id.layoutNoChoiceSite)
    AutoRelativeLayout layoutNoChoiceSite;
    @Bind(R.id.layoutChoiceSite)
    AutoLinearLayout layoutChoiceSite;
    /**
     * Delete button. Its label and colours are rewritten by countChoiceItem from the summed
     * quantity of the checked rows, and a click runs deleteChoice.
     */
    @Bind(R.id.tvDeleteCount)
    TextView tvDeleteCount;
    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.liean_title)
    AutoLinearLayout lieanTitle;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.layoutRootView)
    AutoLinearLayout layoutRootView;
    @Bind(R.id.layoutSubmitOrder)
    AutoLinearLayout layoutSubmitOrder;
    @Bind(R.id.tvRemark)
    TextView tvRemark;
    /**
     * Select-all icons for the materials and service lists. They are redrawn from the row check
     * states by countChoiceItem and by the per-row checkbox handlers.
     */
    @Bind(R.id.imgCheckMaterials)
    ImageView imgCheckMaterials;
    @Bind(R.id.imgCheckService)
    ImageView imgCheckService;
    /**
     * Opens the materials or the service picker, depending on which tab compileType says is
     * selected.
     */
    @Bind(R.id.imgAddMatOrSer)
    ImageView imgAddMatOrSer;

    /**
     * The two left-hand tabs. Index 0 is the materials tab (主材) and index 1 is the service tab
     * (施工). The code addresses them by these fixed indices when it stores badge counts.
     */
    private List<OrderLeftTitleResult> mList;
    /**
     * Index of the selected left tab. 0 selects the materials list and any other value selects the
     * service list. It also decides which picker imgAddMatOrSer opens.
     */
    private int compileType = 0;
    private SingleReAdpt<OrderLeftTitleResult> singleReAdpt;
    /**
     * Mirrors edit mode (it is the negation of isCompile). It is copied into every row's showCheck
     * flag and into each tab's compile flag when the title button is pressed.
     */
    private boolean isShow = false;
    /**
     * Materials rows of the order. The list is created fresh in getOrderDetaislResult before the
     * request is sent, so initBottom and countChoiceItem can iterate it before the response
     * arrives. adapterMat shares this same list instance.
     */
    private List<UpdataFeedomGroupMaterials> mListMaterials;
    private SingleReAdpt<UpdataFeedomGroupMaterials> adapterMat;
    private SingleReAdpt<PlanOrderDetailsResult.DataBean.ServiceListBean> adapterService;
    /**
     * Service rows of the order. The list is shared by reference with adapterService, so rows
     * added or removed here show up after a notifyDataSetChanged.
     */
    private List<PlanOrderDetailsResult.DataBean.ServiceListBean> mListService;
    /**
     * Materials subtotal, recomputed from zero on every initBottom call as the sum of priceCustom
     * times quantity.
     */
    private double groupPrice;
    private double servicePrice;
    /**
     * Last total that passed the combination check in initBottom. The submit handler sends this
     * value as the order amount.
     */
    private double totalPrice = 0;
    /**
     * The order being edited, taken from the "dataBean" intent extra. Its id identifies the order
     * both in the detail request and in the resubmitted JSON.
     */
    private getAllOrderListResult.DataBean dataBean;
    /**
     * Site whose id is sent on submit. It is first built from the order's house in init, and it is
     * replaced when ChoiceSiteAct returns a selection.
     */
    private GetSiteListResult.DataBean mDataSite;
    /**
     * Select-all toggle state for materials. The layoutChoiceAll handler reads it to decide
     * between checking all rows and clearing all rows, and a row checkbox click keeps it in step.
     */
    private boolean isChoiceAllM = false;
    private boolean isChoiceAllS = false;
    /**
     * Ids already in the order. They are handed to the picker screens, and the list is rebuilt on
     * each add click.
     */
    private List<String> mListChoiceId = new ArrayList<>();
    private ProgressDialog waitDilog;
    private EditText edAccountMat;
    private EditText edAccountSer;
    /**
     * Which kind of quantity field was touched last: 1 for materials and 2 for services. It stays
     * 0 until a field is clicked or focused. onLayoutChange uses it together with the matching
     * EditText and position fields.
     */
    private int numType;
    private int positionMat;
    private int positionSer;
    /**
     * Main-thread handler that debounces quantity typing through delayRun.
     */
    private Handler handler = new Handler();
    /**
     * The quantity field edited most recently. delayRun acts on it 800 ms after the last
     * keystroke.
     */
    private EditText edAccountTemp;
    private Runnable delayRun = new Runnable() {
        //延迟重置输入框焦点
        @Override
        public void run() {
            // Making the field unfocusable drops its focus, which fires the row's focus listener
            // with hasFocus false. That branch normalises the typed number and writes it into
            // buyCount. The next two calls make the field focusable again so the user can tap it
            // once more.
            edAccountTemp.setFocusable(false);
            edAccountTemp.setFocusableInTouchMode(true);
            edAccountTemp.setFocusable(true);
        }
    };
    private double allPrice;
    /**
     * True while the screen is in normal mode and the title button reads 编辑. False while in edit
     * mode, where checkboxes and select-all bars are shown.
     */
    private boolean isCompile = true;
    private boolean isCheckM = false;
    private boolean isCheckS = false;
    /**
     * Root layout that is watched for height changes. A large change in its bottom edge is taken
     * as the soft keyboard opening or closing.
     */
    private View activityRootView;
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0;//软件盘弹起后所占高度阀值

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_order_commit_layout);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        // The loading dialog stays up until the order detail response arrives and _onNext
        // dismisses it.
        LoadingDialog.init(UpdataFreedomGroupAct.this);
        LoadingDialog.show();
        // initEditLsiten must run before onResume, which registers the layout listener on the
        // activityRootView found here. ButterKnife.bind must come before init because init writes
        // to bound views.
        initEditLsiten();
        init();
        initTitle();
        APP.isStartIntent = false;
    }

    /**
     * 初始化软键盘监听
     */
    private void initEditLsiten() {
        // The deprecated getHeight returns the display height in pixels, and a third of it becomes
        // the threshold onLayoutChange compares against.
        activityRootView = findViewById(R.id.layoutRootView);
        //获取屏幕的高度
        @SuppressWarnings("deprecation")
        int heights = getWindowManager().getDefaultDisplay().getHeight();
        // Example: a 1920-pixel display gives keyHeight = 640. The root view's bottom must then
        // move by more than 640 pixels to count as a keyboard change.
        screenHeight = heights;
        //阀值设置为屏幕高度的1/3
        keyHeight = screenHeight / 3;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered on every resume. Its callback only acts once numType has been
        // set by a quantity field.
        activityRootView.addOnLayoutChangeListener(this);
    }

    @Override
    public void init() {
        // Progress dialog shown while the order is being saved. It is shown in the submit handler
        // and dismissed in sureData's success callback.
        waitDilog = new ProgressDialog(this);
        waitDilog.setMessage("正在保存订单...");
        waitDilog.setCanceledOnTouchOutside(false);
        // The caller must pass the order as a Serializable "dataBean" extra. The next line reads
        // its house id without a null check, so the house must be present.
        dataBean = (getAllOrderListResult.DataBean) getIntent().getSerializableExtra("dataBean");
        mDataSite = new GetSiteListResult.DataBean();
        mDataSite.setId(dataBean.getHouse().getId());
        //客户
        GetSiteListResult.DataBean.CustomBean customBean = new GetSiteListResult.DataBean.CustomBean();
        customBean.setRealName(dataBean.getHouse().getCustom().getRealName());
        customBean.setMobile(dataBean.getHouse().getCustom().getMobile());
        mDataSite.setCustom(customBean);
        //小区
        try {
            // The plot, space and room number are copied inside a try block. If any of them is
            // missing, the remaining fields are left unset instead of aborting init.
            mDataSite.setPlotName(dataBean.getHouse().getPlot().getName());
            mDataSite.setSpace(dataBean.getHouse().getSpace());
            mDataSite.setRoomNo(dataBean.getHouse().getRoomNo());
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The tabs must exist before the detail response arrives, because countChoiceItem and the
        // tab click handler index mList at 0 and 1.
        initLeftRecyclerView();
        layoutNoChoiceSite.setVisibility(View.GONE);
        layoutChoiceSite.setVisibility(View.VISIBLE);
        initCustom();
        //初始化订单详情
        getOrderDetaislResult();
    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void initTitle() {
        // The right title button starts as 编辑 and is relabelled 完成 while edit mode is on.
        tvTitle.setText("修改订单");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("编辑");
        tvTitleRight.setTextColor(Color.parseColor("#DF2626"));
    }

    //初始化左边列表
    private void initLeftRecyclerView() {
        // Only the materials tab starts selected, which matches compileType's initial value of 0.
        mList = new ArrayList<>();
        OrderLeftTitleResult orderLeftTitleResult = new OrderLeftTitleResult();
        orderLeftTitleResult.setTitle("主材");
        orderLeftTitleResult.setChoice(true);

        OrderLeftTitleResult orderLeftTitleResult2 = new OrderLeftTitleResult();
        orderLeftTitleResult2.setTitle("施工");
        orderLeftTitleResult2.setChoice(false);

        mList.add(orderLeftTitleResult);
        mList.add(orderLeftTitleResult2);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(UpdataFreedomGroupAct.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerLeft.setLayoutManager(linearLayoutManager);
        // Each tab row is styled by its position. Index 0 uses the top-rounded backgrounds and the
        // last index uses the bottom ones, and each has a highlighted _ch variant for the selected
        // tab.
        singleReAdpt = new SingleReAdpt<OrderLeftTitleResult>(mContext, mList, R.layout.item_left_choice_layout) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, OrderLeftTitleResult item) {
                ImageView imgLine = (ImageView) holder.getView(R.id.imgLine);
                TextView tvType = (TextView) holder.getView(R.id.tvType);
                TextView tvCount = (TextView) holder.getView(R.id.tvCount);
                AutoLinearLayout layout = (AutoLinearLayout) holder.getView(R.id.layout);

                tvType.setText(item.getTitle());
                // The badge count is shown only while the tab's compile flag is set, which the
                // title button keeps equal to edit mode.
                if (item.isCompile()) {
                    tvCount.setVisibility(View.VISIBLE);
                } else {
                    tvCount.setVisibility(View.GONE);
                }
                // Position 0 shows the materials count and the last position shows the service
                // count. With exactly two tabs, each tab therefore reads a different field of its
                // own entry.
                if (position == 0) {
                    layout.setBackgroundResource(R.drawable.bk_recycler_view_top);
                    tvCount.setText("（" + item.getChoiceCountM() + "）");
                }
                if (position == mList.size() - 1) {
                    layout.setBackgroundResource(R.drawable.bk_recycler_view_bottom);
                    tvCount.setText("（" + item.getChoiceCountS() + "）");
                }
                // The selected tab gets the red marker line and red text. Unselected tabs revert
                // to grey text and hide the line with INVISIBLE so the row width stays the same.
                if (item.isChoice()) {
                    imgLine.setVisibility(View.VISIBLE);
                    tvType.setTextColor(Color.parseColor("#E22521"));
                    tvCount.setTextColor(Color.parseColor("#E22521"));

                    if (position == 0) {
                        layout.setBackgroundResource(R.drawable.bk_recycler_view_top_ch);
                    }
                    if (position == mList.size() - 1) {
                        layout.setBackgroundResource(R.drawable.bk_recycler_view_bottom_ch);
                    }
                    if (compileType == 0) {
                        if (item.getChoiceCountM() == 0) {
                        }
                    } else {
                        if (item.getChoiceCountS() == 0) {
                        }
                    }
                } else {
                    imgLine.setVisibility(View.INVISIBLE);
                    tvType.setTextColor(Color.parseColor("#333333"));
                    tvCount.setTextColor(Color.parseColor("#333333"));

                    if (position == 0) {
                        layout.setBackgroundResource(R.drawable.bk_recycler_view_top);
                    }
                    if (position == mList.size() - 1) {
                        layout.setBackgroundResource(R.drawable.bk_recycler_view_bottom);
                    }
                }
            }
        };
        recyclerLeft.setAdapter(singleReAdpt);
        // Switching tabs sets compileType, moves the selection flag, and swaps which list,
        // empty-hint text and select-all bar is visible.
        singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // compileType must be updated here because imgAddMatOrSer and the title button
                // read it to decide between materials and services.
                compileType = position;
                for (int i = 0; i < mList.size(); i++) {
                    if (position == i) {
                        mList.get(position).setChoice(true);
                    } else {
                        mList.get(i).setChoice(false);
                    }
                }
                //更新列表内容
                if (position == 0) {
                    // This dereferences mListMaterials and mListService. Those lists are created
                    // in getOrderDetaislResult, which init calls before any tab can be tapped.
                    recyclerMaterial.setVisibility(View.VISIBLE);
                    recyclerExecution.setVisibility(View.GONE);
                    orderType.setText("主材");
                    // The shared hint text view tvRemark is reused per tab, so its text is
                    // rewritten on each switch instead of being set once.
                    if (mListMaterials.size() == 0) {
                        tvRemark.setText("没有可下单的主材哦，赶紧去添加吧");
                        tvRemark.setVisibility(View.VISIBLE);
                    } else {
                        tvRemark.setVisibility(View.GONE);
                    }
                    // Select-all bars appear only in edit mode, and only the one that matches the
                    // visible list.
                    if (!isCompile) {
                        layoutChoiceAll.setVisibility(View.VISIBLE);
                        layoutChoiceAllSer.setVisibility(View.GONE);
                    } else {
                        layoutChoiceAll.setVisibility(View.GONE);
                        layoutChoiceAllSer.setVisibility(View.GONE);
                    }
                } else {
                    orderType.setText("施工");
                    recyclerMaterial.setVisibility(View.GONE);
                    recyclerExecution.setVisibility(View.VISIBLE);
                    if (mListService.size() == 0) {
                        tvRemark.setText("没有可下单的施工哦，赶紧去添加吧");
                        tvRemark.setVisibility(View.VISIBLE);
                    } else {
                        tvRemark.setVisibility(View.GONE);
                    }
                    if (!isCompile) {
                        layoutChoiceAll.setVisibility(View.GONE);
                        layoutChoiceAllSer.setVisibility(View.VISIBLE);
                    } else {
                        layoutChoiceAll.setVisibility(View.GONE);
                        layoutChoiceAllSer.setVisibility(View.GONE);
                    }
                }
                // Rebinding the tabs redraws the selection highlight on both rows.
                singleReAdpt.notifyDataSetChanged();

            }
        });
    }

    /**
     * Fills the customer header from the order's house. The area is formatted through
     * PriceNumberFormatUtils and suffixed with ㎡, and the address joins the plot name and the room
     * number.
     */
    private void initCustom() {
        //客户信息
        if (dataBean.getHouse() != null && dataBean.getHouse().getCustom() != null && dataBean.getHouse().getCustom() != null) {
            tvName.setText(dataBean.getHouse().getCustom().getRealName());
            tvPhone.setText(dataBean.getHouse().getCustom().getMobile());
        }
        if (dataBean.getHouse() != null) {
            tvArea.setText(PriceNumberFormatUtils.getPrice(Double.valueOf(dataBean.getHouse().getSpace())) + "㎡");
            if (dataBean.getHouse().getPlot() != null) {
                tvAddress.setText(dataBean.getHouse().getPlot().getName() + dataBean.getHouse().getRoomNo());
            }
        }
    }

    //获取订单详情
    private void getOrderDetaislResult() {
        // Both lists are replaced before the request goes out, and the adapters are built later in
        // the response. Until then the lists exist but are empty.
        mListMaterials = new ArrayList<>();
        mListService = new ArrayList<>();
        // The sign is computed over exactly the orderId, key and timeStamp values that are then
        // passed to getPlanOrderDetails. The request must send the same timestamp string that was
        // signed.
        Map<String, String> map = new HashMap<>();
        map.put("orderId", dataBean.getId());
        map.put("key", APP.key);
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        // The io_main composition runs the request off the main thread and delivers _onNext on the
        // main thread, so the callback may touch views directly.
        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getPlanOrderDetails(dataBean.getId(), APP.key, sign, timeStamp)
                .compose(RxSchedulers.<PlanOrderDetailsResult>io_main())
                .subscribe(new RxSubject<PlanOrderDetailsResult>() {
                    @Override
                    protected void _onNext(PlanOrderDetailsResult data, String key, String errorKey) {
                        // Each entry of the response can carry a packageList of materials and a
                        // serviceList. Both are flattened into the two flat lists that the screen
                        // edits.
                        for (int i = 0; i < data.getData().size(); i++) {
                            //装主材
                            if (data.getData().get(i).getPackageList() != null) {
                                for (int ps = 0; ps < data.getData().get(i).getPackageList().size(); ps++) {
                                    UpdataFeedomGroupMaterials updataMat = new UpdataFeedomGroupMaterials();
                                    // This local variable shadows the activity's dataBean field
                                    // for the rest of the loop body.
                                    PlanOrderDetailsResult.DataBean.PackageListBean.MaterialsBean dataBean = data.getData().get(i).getPackageList().get(ps).getMaterials();
                                    // A specification object is attached to every row, even when
                                    // the server sent none. sureData therefore always finds a
                                    // non-null specification, possibly with an empty id.
                                    UpdataFeedomGroupMaterials.YzbSpecificationBean yzbSite = new UpdataFeedomGroupMaterials.YzbSpecificationBean();
                                    if (dataBean != null) {
                                        updataMat.setImageUrl(dataBean.getImageUrl());
                                        updataMat.setBuyCount(dataBean.getBuyCount());
                                        Log.e("getBuyCount", "" + (double) dataBean.getBuyCount() / 100);
                                        updataMat.setName(dataBean.getName());
                                        updataMat.setId(dataBean.getId());
                                        updataMat.setIntro(dataBean.getIntro());
                                        updataMat.setMerchantBrandName(dataBean.getMerchantBrandName());
                                        updataMat.setMerchantId(dataBean.getMerchantId());
                                        updataMat.setPriceCost(dataBean.getPriceCost());
                                        updataMat.setPriceCustom(dataBean.getPriceCustom());
                                        updataMat.setPlusPrice(dataBean.getPlusPrice());
                                        updataMat.setPriceSell(dataBean.getPriceSell());
                                        updataMat.setUnitType(dataBean.getUnitType());
                                        updataMat.setPriceShow(dataBean.getPriceShow());
                                        updataMat.setType(dataBean.getType());
                                        Log.e("getRemarks", "" + dataBean.getRemarks());
                                        updataMat.setRemarks(dataBean.getRemarks());
                                        updataMat.setUrl(dataBean.getUrl());
                                        if (dataBean.getYzbSpecification() != null) {
                                            yzbSite.setName(dataBean.getYzbSpecification().getName());
                                            yzbSite.setId(dataBean.getYzbSpecification().getId());
                                        }
                                    }
                                    // If the package entry had no materials object, an empty row
                                    // with only this blank specification is still added.
                                    updataMat.setYzbSpecification(yzbSite);
                                    mListMaterials.add(updataMat);
                                }
                            }
                            //装施工
                            if (data.getData().get(i).getServiceList() != null) {
                                // Services are appended in response order. The following loop
                                // writes each row's buyCount back to its own value.
                                mListService.addAll(data.getData().get(i).getServiceList());
                                for (int i1 = 0; i1 < mListService.size(); i1++) {
                                    mListService.get(i1).setBuyCount(mListService.get(i1).getBuyCount());
                                }
                            }
                        }
                        // The hint visibility is set for the materials tab, which is the tab
                        // selected at start.
                        if (mListMaterials.size() != 0) {
                            tvRemark.setVisibility(View.GONE);
                        } else {
                            tvRemark.setVisibility(View.VISIBLE);
                        }
                        // The dismiss comes before the adapters are built. The build order
                        // matters: initBottom reads both lists, and countChoiceItem later relies
                        // on both adapters existing.
                        LoadingDialog.dissmiss();
                        //初始化主材列表
                        initMaterialsRecycler();
                        //初始化施工列表
                        initExecutionRecycler();
                        //底部
                        initBottom();
                    }

                    @Override
                    protected void errorKey() {
                        // Called when the response reports an invalid key. It shows the offline
                        // notice instead of filling the lists.
                        OffLineNoticeDialog.getInstance(UpdataFreedomGroupAct.this, getSupportFragmentManager());
                    }
                });
    }

    //初始化主材列表
    private void initMaterialsRecycler() {
        // This runs once per detail response. Each call adds another divider decoration to the
        // same RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMaterial.setLayoutManager(layoutManager);
        recyclerMaterial.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.colorLine), ReItemDivider.Orientation.VERTICAL));
        // The adapter binds directly to mListMaterials. Every edit inside a row writes into the
        // bound item object, and the item is read back later by initBottom and sureData.
        adapterMat = new SingleReAdpt<UpdataFeedomGroupMaterials>(mContext, mListMaterials, R.layout.item_new_commit_order_materials) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, UpdataFeedomGroupMaterials item) {
                ImageView imgPic = (ImageView) holder.getView(R.id.imgMain);
                TextView tvName = (TextView) holder.getView(R.id.tvName);
                TextView tvRemark = (TextView) holder.getView(R.id.tvRemark);
                LineTextView lineTextView = (LineTextView) holder.getView(R.id.tvLinePrice);
                TextView tvBrandName = (TextView) holder.getView(R.id.tvBrandName);
                ImageView imgChack = (ImageView) holder.getView(R.id.imgCheck);
                EditText edAccount = (EditText) holder.getView(R.id.edCount);
                AutoLinearLayout layoutReduce = (AutoLinearLayout) holder.getView(R.id.layoutReduce);
                AutoLinearLayout layoutPlus = (AutoLinearLayout) holder.getView(R.id.layoutPlus);

                //图片
                Glide.with(UpdataFreedomGroupAct.this.mContext)
                        .load(U.ImgOSS + item.getImageUrl())
                        .placeholder(R.drawable.default_materials_img)
                        .error(R.drawable.default_materials_img)
                        .transform(new GlideRoundTransform(UpdataFreedomGroupAct.this.mContext, 3))
                        .into(imgPic);

                //备注
                final TextView remark = (TextView) holder.getView(R.id.remark);
                // The inline remark view shows the raw remark text. The separate tvRemark below
                // shows only a 未备注 or 已备注 status.
                if (item.getRemarks() != null) {
                    remark.setText(item.getRemarks().toString());
                } else {
                    remark.setText("");
                }
                // The dialog is prefilled from the on-screen remark text rather than from the
                // item. Confirming writes the untrimmed input into both the item and the view, and
                // an empty input is accepted here.
                remark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NiceDialog.init()
                                .setLayoutId(R.layout.dialog_remark)
                                .setConvertListener(new ViewConvertListener() {
                                    @Override
                                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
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
                                                item.setRemarks(remark_input.getText().toString());
                                                remark.setText(remark_input.getText().toString());
                                            }
                                        });
                                    }
                                })
                                .setShowBottom(false)
                                .show(getSupportFragmentManager());
                    }
                });

                //数量
                String count = item.getBuyCount() / 100.0 + "";
                // Integer hundredths are shown as a decimal with a trailing .0 removed. For
                // example, buyCount 200 becomes 2.0 and is shown as "2", while 250 becomes 2.5 and
                // stays "2.5".
                if (count.endsWith(".") || count.endsWith(".0")) {
                    edAccount.setText(count.substring(0, count.indexOf(".")));
                } else {
                    edAccount.setText(count);
                }

                // The minus button reads the quantity from the field rather than from the item. A
                // value typed but not yet committed is therefore the base of the step.
                layoutReduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String countStr;
                        float count = 1;
                        try {
                            // Unparseable text leaves count at its default of 1. The minus button
                            // then changes nothing, and the plus button yields 2.
                            count = Float.parseFloat(edAccount.getText().toString().trim());
                        } catch (Exception e) {
                        }
                        // The count decreases only while it is above 1. For example, 3 becomes 2
                        // (stored as 200), while a field reading 1 is left as it is.
                        if (count > 1) {
                            count--;
                            // Truncating the float times 100 stores hundredths. For example, 2.5
                            // is stored as 250.
                            item.setBuyCount((int) (count * 100));
                            countStr = count + "";
                            if (countStr.endsWith(".") || countStr.endsWith(".0")) {
                                edAccount.setText(countStr.substring(0, countStr.indexOf(".")));
                            } else {
                                edAccount.setText(countStr);
                            }
                        }
                        initBottom();
                        countChoiceItem();
                    }
                });

                // The plus button has no upper bound. The 999 cap is applied only when the field
                // loses focus.
                layoutPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String countStr;
                        float count = 1;
                        try {
                            count = Float.parseFloat(edAccount.getText().toString().trim());
                        } catch (Exception e) {
                        }
                        // Setting the field text below also fires the TextWatcher. That starts the
                        // 800 ms delayRun, which clears focus and runs the focus handler's
                        // normalisation.
                        count++;
                        item.setBuyCount((int) (count * 100));
                        countStr = count + "";
                        if (countStr.endsWith(".") || countStr.endsWith(".0")) {
                            edAccount.setText(countStr.substring(0, countStr.indexOf(".")));
                        } else {
                            edAccount.setText(countStr);
                        }
                        initBottom();
                        countChoiceItem();
                    }
                });

                // A tap records this field as the materials field that onLayoutChange should check
                // when the keyboard closes.
                edAccount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        numType = 1;
                        edAccountMat = edAccount;
                        positionMat = position;
                        edAccount.setCursorVisible(true);
                        Log.e("edAccount", "111");
                    }
                });

                // Each bind adds another watcher, and each watcher posts the same shared delayRun.
                // removeCallbacks keeps at most one pending run.
                edAccount.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The field that changed last becomes the one delayRun will unfocus.
                        edAccountTemp = edAccount;
                        if (delayRun != null) {
                            //每次editText有变化的时候，则移除上次発出的延迟线程
                            handler.removeCallbacks(delayRun);
                        }
                        // 800 ms without further typing commits the value by clearing focus.
                        handler.postDelayed(delayRun, 800);
                    }
                });

                // The quantity is committed only when focus leaves the field. Typing alone does
                // not update buyCount.
                edAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        Log.e("edAccount", "222");
                        // The losing-focus branch also records this field for onLayoutChange, then
                        // normalises the text in a fixed order: leading dot, decimal places, zero
                        // or empty, upper bound.
                        if (!hasFocus) {
                            Log.e("edAccount", "333");
                            numType = 1;
                            edAccountMat = edAccount;
                            positionMat = position;
                            edAccount.setCursorVisible(true);
                            String numStr = edAccount.getText().toString();
                            // A bare leading dot is padded. For example, ".5" becomes "0.5".
                            if (numStr.startsWith(".")) {
                                numStr = "0" + numStr;
                                edAccount.setText(numStr);
                                edAccount.setSelection(edAccount.getText().toString().trim().length());
                            }
                            // The number is cut to one decimal place, not rounded. For example,
                            // "3.46" has its dot at index 1 and a length of 4, which is greater
                            // than 3, so it becomes "3.4".
                            if (numStr.contains(".")) {
                                int index = numStr.indexOf(".");
                                if (numStr.length() > index + 2) {
                                    numStr = numStr.substring(0, index + 2);
                                    edAccount.setText(numStr);
                                    edAccount.setSelection(edAccount.getText().toString().trim().length());
                                }
                            }
                            // Zero, 0.0 or empty text falls back to 1, so a committed quantity is
                            // never zero.
                            if (edAccount.getText().toString().equals("0") || edAccount.getText().toString().equals("0.0") || edAccount.getText().toString().trim().isEmpty()) {
                                edAccount.setText("1");
                                edAccount.setSelection(edAccount.getText().length());
                            }
                            try {
                                if (!edAccount.getText().toString().equals("")) {
                                    // Values above 999 are clamped to 999 with a toast. The try
                                    // block catches text that is still not a valid float.
                                    if (Float.parseFloat(edAccount.getText().toString()) > 999) {
                                        ToastUtils.show("数量最多为999");
                                        edAccount.setText("999");
                                        edAccount.setSelection(edAccount.getText().toString().trim().length());
                                    }
                                }
                            } catch (Exception e) {
                                Log.e("", "Exception:" + e.getMessage());
                            }

                            // After the fallback above, the text is non-empty here. Its value is
                            // stored as hundredths, so 12.5 is stored as 1250.
                            if (!edAccount.getText().toString().trim().isEmpty()) {
                                float count = 1;
                                try {
                                    count = Float.parseFloat(edAccount.getText().toString().trim());
                                } catch (Exception e) {
                                }
                                item.setBuyCount((int) (count * 100));
                            }
                            // The order is repriced and the delete counter refreshed after every
                            // commit, whether the value changed or not.
                            initBottom();
                            countChoiceItem();
                        }
                    }
                });

                //品牌
                if (item.getMerchantBrandName() != null) {
                    // A missing brand name still shows the bare [品牌] prefix.
                    tvBrandName.setText("[品牌]" + item.getMerchantBrandName());
                } else {
                    tvBrandName.setText("[品牌]");
                }
                //名称
                tvName.setText(item.getName());
                // Tapping the name opens the material's detail page using the url copied from the
                // order detail or from the picker.
                tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseUtils.with(mContext)
                                .put("url", item.getUrl())
                                .into(CommonMatDetailsAct.class);
                    }
                });
                //价格
                lineTextView.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(item.getPriceShow())));

                if (item.getUnitType() > 0) {
                    APP.baseInfo.getUnitTypeList().get(item.getUnitType() - 1).getLabel();
                }

                //备注
                if (item.getRemarks() == null || item.getRemarks().equals("无")) {
                    // A remark that is null or equal to 无 counts as unremarked. sureData sends 无
                    // for services that have no remark text.
                    tvRemark.setText("未备注");
                } else {
                    tvRemark.setText("已备注");
                }
                // The full remark dialog saves by position in mListMaterials. Type 1 selects the
                // materials list in showDialogRemark.
                tvRemark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialogRemark(item.getName(), item.getRemarks(), position, 1);
                    }
                });
                // The checkbox appears only while the row's showCheck flag is set, which the title
                // button keeps equal to edit mode.
                if (item.isShowCheck()) {
                    imgChack.setVisibility(View.VISIBLE);
                    if (item.isCheck()) {
                        imgChack.setImageResource(R.drawable.checked);
                    } else {
                        imgChack.setImageResource(R.drawable.unchecked);
                    }
                } else {
                    imgChack.setVisibility(View.GONE);
                }

                // Toggling a row flips its check flag and its icon, then recomputes whether every
                // row is checked so that the select-all icon and isChoiceAllM follow.
                imgChack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isCheck()) {
                            imgChack.setImageResource(R.drawable.unchecked);
                            item.setCheck(false);
                        } else {
                            imgChack.setImageResource(R.drawable.checked);
                            item.setCheck(true);
                        }
                        // The count starts at the list size, goes down for each checked row and up
                        // for each unchecked row, so it ends at 2 × (unchecked rows). For example,
                        // 3 rows with 2 checked give 3 − 2 + 1 = 2, while all 3 checked give 0.
                        int count = mListMaterials.size();
                        for (int i = 0; i < mListMaterials.size(); i++) {
                            if (mListMaterials.get(i).isCheck()) {
                                count--;
                            } else {
                                count++;
                            }
                        }
                        // Zero means every row is checked, so the materials select-all is shown as
                        // on.
                        if (count == 0) {
                            imgCheckMaterials.setImageResource(R.drawable.checked);
                            isChoiceAllM = true;
                        } else {
                            imgCheckMaterials.setImageResource(R.drawable.unchecked);
                            isChoiceAllM = false;
                        }
                        // A full rebind is used so the tapped row and any other affected rows
                        // redraw from their flags.
                        adapterMat.notifyDataSetChanged();
                        countChoiceItem();
                    }
                });
            }
        };
        recyclerMaterial.setAdapter(adapterMat);
    }

    //初始化施工列表
    private void initExecutionRecycler() {
        // Built once per detail response, in the same way as the materials list, with its own
        // divider.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerExecution.setLayoutManager(layoutManager);
        recyclerExecution.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.colorLine), ReItemDivider.Orientation.VERTICAL));
        // Binds service rows from mListService. Their price comes from cusPrice, whereas material
        // rows use priceCustom for the total.
        adapterService = new SingleReAdpt<PlanOrderDetailsResult.DataBean.ServiceListBean>(mContext, mListService, R.layout.new_item_commit_order_exc) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, PlanOrderDetailsResult.DataBean.ServiceListBean item) {
                TextView tvName = (TextView) holder.getView(R.id.tvName);
                tvName.setText(item.getName());
                TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                ImageView imgCheck = (ImageView) holder.getView(R.id.imgCheck);

                AutoLinearLayout layoutReduce = (AutoLinearLayout) holder.getView(R.id.layoutReduce);
                AutoLinearLayout layoutPlus = (AutoLinearLayout) holder.getView(R.id.layoutPlus);
                // This field follows the same hundredths, debounce and focus-commit scheme as the
                // materials rows, but its focus handler differs in when it records numType.
                final EditText edAccount = (EditText) holder.getView(R.id.edCount);

                //备注
                final TextView remark = (TextView) holder.getView(R.id.remark);
                // The inline service remark and its dialog behave like the materials one:
                // prefilled from the view, with untrimmed input saved into the item.
                if (item.getRemarks() != null) {
                    remark.setText(item.getRemarks().toString());
                } else {
                    remark.setText("");
                }
                remark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NiceDialog.init()
                                .setLayoutId(R.layout.dialog_remark)
                                .setConvertListener(new ViewConvertListener() {
                                    @Override
                                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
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
                                                item.setRemarks(remark_input.getText().toString());
                                                remark.setText(remark_input.getText().toString());
                                            }
                                        });
                                    }
                                })
                                .setShowBottom(false)
                                .show(getSupportFragmentManager());
                    }
                });

                //数量
                String count = item.getBuyCount() / 100.0 + "";
                // The display uses the same conversion as the materials rows. For example, 100 is
                // shown as "1" and 150 as "1.5".
                if (count.endsWith(".") || count.endsWith(".0")) {
                    edAccount.setText(count.substring(0, count.indexOf(".")));
                } else {
                    edAccount.setText(count);
                }
                // The cursor is placed after the number so that typing appends to it.
                edAccount.setSelection(edAccount.getText().length());
                if (item.getCategory() != 0) {
                    if (item.getCategory() - 1 < APP.baseInfo.getServiceCategoryList().size()) {
                        APP.baseInfo.getServiceCategoryList().get(item.getCategory() - 1).getLabel();
                    }
                }

                // Steps down only while above 1, using the field's text as the base. Unparseable
                // text behaves as 1.
                layoutReduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String countStr;
                        float count = 1;
                        try {
                            count = Float.parseFloat(edAccount.getText().toString().trim());
                        } catch (Exception e) {
                        }
                        if (count > 1) {
                            count--;
                            item.setBuyCount((int) (count * 100));
                            countStr = count + "";
                            if (countStr.endsWith(".") || countStr.endsWith(".0")) {
                                edAccount.setText(countStr.substring(0, countStr.indexOf(".")));
                            } else {
                                edAccount.setText(countStr);
                            }
                        }
                        initBottom();
                        countChoiceItem();
                    }
                });

                // Steps up by one with no cap here. The 999 limit is applied on focus loss.
                layoutPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String countStr;
                        float count = 1;
                        try {
                            count = Float.parseFloat(edAccount.getText().toString().trim());
                        } catch (Exception e) {
                        }
                        count++;
                        item.setBuyCount((int) (count * 100));
                        countStr = count + "";
                        if (countStr.endsWith(".") || countStr.endsWith(".0")) {
                            edAccount.setText(countStr.substring(0, countStr.indexOf(".")));
                        } else {
                            edAccount.setText(countStr);
                        }
                        initBottom();
                        countChoiceItem();
                    }
                });

                // numType 2 tells onLayoutChange to check edAccountSer at positionSer when the
                // keyboard closes.
                edAccount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        numType = 2;
                        edAccountSer = edAccount;
                        positionSer = position;
                        edAccount.setCursorVisible(true);
                    }
                });

                // Debounces typing in the same way as the materials rows, by sharing delayRun and
                // the same handler.
                edAccount.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        edAccountTemp = edAccount;
                        if (delayRun != null) {
                            //每次editText有变化的时候，则移除上次発出的延迟线程
                            handler.removeCallbacks(delayRun);
                        }
                        handler.postDelayed(delayRun, 800);
                    }
                });

                // Gaining focus records this field. Losing focus normalises and commits it.
                edAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Recording on focus gain means focus moved in by the keyboard also
                        // registers the field, not only taps.
                        if (hasFocus) {
                            numType = 2;
                            edAccountSer = edAccount;
                            positionSer = position;
                            edAccount.setCursorVisible(true);
                        } else {
                            // The same normalisation as for materials applies: ".5" becomes "0.5",
                            // and "2.37" is cut to "2.3".
                            String numStr = edAccount.getText().toString();
                            if (numStr.startsWith(".")) {
                                numStr = "0" + numStr;
                                edAccount.setText(numStr);
                                edAccount.setSelection(edAccount.getText().toString().trim().length());
                            }
                            if (numStr.contains(".")) {
                                int index = numStr.indexOf(".");
                                if (numStr.length() > index + 2) {
                                    numStr = numStr.substring(0, index + 2);
                                    edAccount.setText(numStr);
                                    edAccount.setSelection(edAccount.getText().toString().trim().length());
                                }
                            }
                            // A zero or empty value resets the field to 1 and stores 100 directly,
                            // then skips the clamp below.
                            if (edAccount.getText().toString().equals("0") || edAccount.getText().toString().equals("0.0") || edAccount.getText().toString().trim().isEmpty()) {
                                edAccount.setText("1");
                                item.setBuyCount(100);
                                initBottom();
                            } else {
                                // A value above 999 is clamped with a toast before it is parsed
                                // and stored as hundredths.
                                try {
                                    if (!edAccount.getText().toString().equals("")) {
                                        if (Float.parseFloat(edAccount.getText().toString()) > 999) {
                                            ToastUtils.show("数量最多为999");
                                            edAccount.setText("999");
                                            edAccount.setSelection(edAccount.getText().toString().trim().length());
                                        }
                                    }
                                } catch (Exception e) {
                                    Log.e("", "Exception:" + e.getMessage());
                                }
                                // Count falls back to 1 if the text still cannot be parsed.
                                float count = 1;
                                try {
                                    count = Float.parseFloat(edAccount.getText().toString().trim());
                                } catch (Exception e) {
                                }
                                item.setBuyCount((int) (count * 100));
                                initBottom();
                            }
                            // The delete counter is refreshed on every focus loss, whichever
                            // branch ran.
                            countChoiceItem();
                        }
                    }
                });
                //价格
                tvPrice.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(item.getCusPrice())));
                // unitType is a 1-based index into the app's unit list, and 0 means no unit. For
                // example, unitType 3 reads the label at index 2, and an out-of-range value leaves
                // the unit blank.
                String unit = "";
                if (item.getUnitType() != 0 && item.getUnitType() - 1 < APP.baseInfo.getUnitTypeList().size()) {
                    unit = APP.baseInfo.getUnitTypeList().get(item.getUnitType() - 1).getLabel();
                }
                //单位
                TextView tvUnit = (TextView) holder.getView(R.id.tvUnit);
                tvUnit.setText(unit);
                //备注
                TextView tvRemark = (TextView) holder.getView(R.id.tvRemark);
                // Uses the same rule as the materials rows: null or 无 shows 未备注, and anything else
                // shows 已备注.
                if (item.getRemarks() == null || item.getRemarks().equals("无")) {
                    tvRemark.setText("未备注");
                } else {
                    tvRemark.setText("已备注");
                }
                // Type 2 makes showDialogRemark write into mListService at this position.
                tvRemark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialogRemark(item.getName(), item.getRemarks(), position, 2);
                    }
                });
                // The icon is set even when hidden, so it is already correct when edit mode
                // reveals it.
                if (item.isShowCheck()) {
                    imgCheck.setVisibility(View.VISIBLE);
                } else {
                    imgCheck.setVisibility(View.GONE);
                }
                // The check icon is taken from the item on every bind, so recycled views do not
                // carry over another row's state.
                if (item.isCheck()) {
                    imgCheck.setImageResource(R.drawable.checked);
                } else {
                    imgCheck.setImageResource(R.drawable.unchecked);
                }
                // Toggles one service row, then recomputes the all-checked state for the
                // select-all icon and the isChoiceAllS flag.
                imgCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isCheck()) {
                            imgCheck.setImageResource(R.drawable.unchecked);
                            item.setCheck(false);
                        } else {
                            imgCheck.setImageResource(R.drawable.checked);
                            item.setCheck(true);
                        }
                        adapterService.notifyDataSetChanged();
                        // The tally works as in the materials handler: it reaches 0 only when
                        // every service row is checked, because each unchecked row adds 2 overall.
                        int size = mListService.size();
                        for (int i = 0; i < mListService.size(); i++) {
                            if (mListService.get(i).isCheck()) {
                                size--;
                            } else {
                                size++;
                            }
                        }
                        // Zero means all rows are checked, so the select-all icon turns on.
                        // Otherwise it turns off.
                        if (size == 0) {
                            imgCheckService.setImageResource(R.drawable.checked);
                            isCheckS = true;
                            isChoiceAllS = true;
                        } else {
                            imgCheckService.setImageResource(R.drawable.unchecked);
                            isCheckS = false;
                            isChoiceAllS = false;
                        }
                        countChoiceItem();
                    }
                });
            }
        };
        recyclerExecution.setAdapter(adapterService);

    }

    //底部
    private void initBottom() {
        // Recomputes both subtotals from the lists and counts distinct material ids. The
        // distinct-id count decides whether the combination is valid.
        groupPrice = 0;
        servicePrice = 0;
        List<String> idList = new ArrayList<>();
        // Each material adds priceCustom times its quantity. For example, priceCustom 20 with
        // buyCount 150 adds 20 × 1.5 = 30.
        for (int i = 0; i < mListMaterials.size(); i++) {
            float count = (float) (mListMaterials.get(i).getBuyCount() / 100.0);
            groupPrice += mListMaterials.get(i).getPriceCustom() * count;
            Log.e("count", "" + count);
            // A duplicated material id counts once toward the distinct-material rule.
            if (!idList.contains(mListMaterials.get(i).getId())) {
                idList.add(mListMaterials.get(i).getId());
            }
        }
        // Services add cusPrice times quantity. For example, cusPrice 40 with buyCount 250 adds
        // 100.
        for (int i = 0; i < mListService.size(); i++) {
            float count = (float) (mListService.get(i).getBuyCount() / 100.0);
            servicePrice += mListService.get(i).getCusPrice() * count;
        }
        // One or two distinct materials make the combination invalid. Zero or at least three are
        // accepted. On failure, totalPrice keeps its previous value, and the submit handler
        // detects the failure by the 组合失败 label.
        if (idList.size() > 0 && idList.size() < 3) {
            tvGroupPrice.setText("组合失败");
            tvServicePrice.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(servicePrice)));
            tvMaterialsPrice.setText("组合失败");
        } else {
            tvMaterialsPrice.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(groupPrice)));
            tvServicePrice.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(servicePrice)));
            // Example: materials of 15, 20 and 60 plus services of 100 give an allPrice of 195,
            // which becomes the amount sureData sends.
            allPrice = groupPrice + servicePrice;
            tvGroupPrice.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(allPrice)));
            // totalPrice is updated only on this valid path, so it always holds the last total of
            // an accepted combination.
            totalPrice = allPrice;
        }
    }

    //提交订单
    private void sureData(double money) {
        // Rebuilds the full order from the two lists and sends it as JSON to getCompanyOrder. The
        // order is replaced as a whole rather than patched.
        List<String> roomList = new ArrayList<>();
        // The room list always carries a single empty entry.
        roomList.add("");
        List<MaterialsOrderResult> materialsOrderList = new ArrayList<>();
        // Every material becomes a MaterialsOrderResult with all prices converted to strings and
        // packageType 2.
        for (int i = 0; i < mListMaterials.size(); i++) {
            UpdataFeedomGroupMaterials dataBean = mListMaterials.get(i);
            MaterialsOrderResult dataMater = new MaterialsOrderResult();
            if (dataBean.getCategory() != null) {
                dataMater.setCategory(dataBean.getCategory().toString());
            }
            dataMater.setId(dataBean.getId());
            dataMater.setName(dataBean.getName());
            // The count is sent as raw hundredths. For example, 2.5 units are sent as "250".
            dataMater.setCount(dataBean.getBuyCount() + "");
            if (dataBean.getRemarks() != null) {
                dataMater.setRemarks(dataBean.getRemarks().toString());
            }
            if (dataBean.getImageUrl() != null) {
                dataMater.setImageUrl(dataBean.getImageUrl());
            }
            dataMater.setUnitType(dataBean.getUnitType() + "");
            dataMater.setPriceShow(dataBean.getPriceShow() + "");
            dataMater.setPriceCost(dataBean.getPriceCost() + "");
            dataMater.setPriceCustom(dataBean.getPriceCustom() + "");
            dataMater.setPriceSell(dataBean.getPriceSell() + "");
            dataMater.setType(dataBean.getType());
            // The specification id becomes sizeType. After loading from the server the
            // specification object is never null, but its id may be.
            dataMater.setPackageType("2");
            if (dataBean.getYzbSpecification() != null) {
                dataMater.setSizeType(dataBean.getYzbSpecification().getId());
            }
            if (dataBean.getMerchantId() != null) {
                dataMater.setMerchantId(dataBean.getMerchantId());
            }
            if (dataBean.getMerchantBrandName() != null) {
                dataMater.setBrandName(dataBean.getMerchantBrandName());
            }
            materialsOrderList.add(dataMater);
        }
        List<ServiceOrderResult> serviceOrderList = new ArrayList<>();
        // Services keep their type only when it is 4. Every other type is sent as 2.
        for (int i = 0; i < mListService.size(); i++) {
            PlanOrderDetailsResult.DataBean.ServiceListBean dataBean = mListService.get(i);
            ServiceOrderResult serviceOrderResult = new ServiceOrderResult();
            serviceOrderResult.setId(dataBean.getId());
            serviceOrderResult.setCount(dataBean.getBuyCount() + "");
            serviceOrderResult.setUnitType(dataBean.getUnitType() + "");
            // A null or empty remark is sent as 无. This is the value the rows later display as
            // 未备注.
            if (dataBean.getRemarks() != null && !dataBean.getRemarks().equals("")) {
                serviceOrderResult.setRemarks(dataBean.getRemarks().toString());
            } else {
                serviceOrderResult.setRemarks("无");
            }
            serviceOrderResult.setName(dataBean.getName());
            serviceOrderResult.setPrice(dataBean.getCusPrice() + "");
            if (dataBean.getType() == 4) {
                serviceOrderResult.setType("4");
            } else {
                serviceOrderResult.setType("2");
            }
            serviceOrderList.add(serviceOrderResult);
        }
        // siteId falls back to the house id, but mDataSite is normally set by init, so the chosen
        // site's id wins.
        String siteId = "无";
        if (dataBean.getHouse() != null) {
            siteId = dataBean.getHouse().getId();
        }
        if (mDataSite != null) {
            siteId = mDataSite.getId();
        }
        // The JSON includes the store and account ids from APP.accountResult, the amount as a
        // string, and the original order id as the final argument, which ties the submission to
        // the order being edited.
        String orderData = CreateOrdenJSONUtils.createOrderJson("1", "1"
                , APP.accountResult.getData().getStore().getId(), APP.accountResult.getData().getId()
                , siteId, "", "", "" + money
                , roomList, materialsOrderList, serviceOrderList, dataBean.getId());
        // The sign covers data, key, orderStatus, orderType and timeStamp. getCompanyOrder must be
        // called with those same values, including the same timestamp string.
        Map<String, String> map = new HashMap<>();
        map.put("data", orderData);
        map.put("key", APP.key);
        map.put("orderStatus", "1");
        map.put("orderType", "1");
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        // Status and type are both passed as "1", matching the values put into the signed map.
        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getCompanyOrder(orderData, APP.key, sign, timeStamp, "1", "1")
                .compose(RxSchedulers.<Object>io_main())
                .subscribe(new RxSubject<Object>() {
                    @Override
                    protected void _onNext(Object data, String key, String errorKey) {
                        // On success the wait dialog is dismissed and this screen is finished.
                        ToastUtils.show("修改订单成功");
                        waitDilog.dismiss();
                        finish();
                        // The details screen is finished too, so the user does not return to a
                        // view of the old order.
                        if (OrderDetailsAct.orderDetailsAct != null && !OrderDetailsAct.orderDetailsAct.isFinishing()) {
                            OrderDetailsAct.orderDetailsAct.finish();
                        }


                    }

                    @Override
                    protected void errorKey() {
                        // An invalid key shows the offline notice.
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }
                });
    }

    //初始化客户信息
    private void initCustom2() {
        // Redraws the customer header from mDataSite after a site has been picked. Unlike
        // initCustom, it reads the flattened plot name and room number fields.
        if (mDataSite != null) {
            if (mDataSite.getCustom() != null) {
                tvName.setText(mDataSite.getCustom().getRealName());
                tvPhone.setText(mDataSite.getCustom().getMobile());
            }
            // The area comes from the site's space value and is formatted like the initial header.
            tvArea.setText(PriceNumberFormatUtils.getPrice(Double.valueOf(mDataSite.getSpace())) + "㎡");
            tvAddress.setText(mDataSite.getPlotName() + mDataSite.getRoomNo());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result code 9 come from ChoiceMaterialsOfCart. The bundle's "dataList" holds
        // the picked cart entries, each with a materials object.
        if (requestCode == 9 && resultCode == 9) {
            // This branch assumes data and its "bundle" extra are present whenever both codes
            // match.
            Bundle bundle = data.getBundleExtra("bundle");
            List<NewCarListResult.DataBean> mList = (List<NewCarListResult.DataBean>) bundle.getSerializable("dataList");
            for (int i = 0; i < mList.size(); i++) {
                NewCarListResult.DataBean.MaterialsBean dataMat = mList.get(i).getMaterials();
                UpdataFeedomGroupMaterials upDataMater = new UpdataFeedomGroupMaterials();
                upDataMater.setUnitType(dataMat.getUnitType());
                upDataMater.setPriceCost(dataMat.getPriceCost());
                if (dataMat.getMerchantId() != null) {
                    upDataMater.setMerchantId(dataMat.getMerchantId().toString());
                }
                upDataMater.setPriceSell(dataMat.getPriceSell());
                upDataMater.setMerchantBrandName(dataMat.getMerchantBrandName());
                upDataMater.setId(dataMat.getId());
                upDataMater.setImageUrl(dataMat.getImageUrl());
                // A newly added material starts at one unit, which is 100 hundredths.
                upDataMater.setBuyCount(100);
                upDataMater.setName(dataMat.getName());
                upDataMater.setRemarks(dataMat.getRemarks());
                upDataMater.setPriceShow(dataMat.getPriceShow());
                upDataMater.setPriceCustom(dataMat.getPriceCustom());
                upDataMater.setPriceSell(dataMat.getPriceSell());
                upDataMater.setType((Integer) dataMat.getType());
                upDataMater.setPriceCost(dataMat.getPriceCost());
                // New rows take the current mode, so they arrive with checkboxes already shown
                // when edit mode is on.
                if (isCompile) {
                    upDataMater.setShowCheck(false);
                } else {
                    upDataMater.setShowCheck(true);
                }
                mListMaterials.add(upDataMater);
            }

            if (mListMaterials.size() == 0) {
                tvRemark.setVisibility(View.VISIBLE);
            } else {
                tvRemark.setVisibility(View.GONE);
            }
            // The adapter was created in the detail response, and this refresh relies on it being
            // present.
            adapterMat.notifyDataSetChanged();
        }
        // Request and result code 10 come from ChoiceServiceOfCart, whose entries carry a service
        // object.
        if (requestCode == 10 && resultCode == 10) {
            Bundle bundle = data.getBundleExtra("bundle");
            List<NewCarListResult.DataBean> mList = (List<NewCarListResult.DataBean>) bundle.getSerializable("dataList");

            for (int i = 0; i < mList.size(); i++) {
                NewCarListResult.DataBean.ServiceBean dataResult = mList.get(i).getService();
                PlanOrderDetailsResult.DataBean.ServiceListBean dataBean = new PlanOrderDetailsResult.DataBean.ServiceListBean();
                // A new service starts at one unit, like the new materials.
                dataBean.setBuyCount(100);
                dataBean.setId(dataResult.getId());
                dataBean.setName(dataResult.getName());
                dataBean.setCusPrice(dataResult.getCusPrice());
                if (dataResult.getRemarks() != null) {
                    dataBean.setRemarks(dataResult.getRemarks().toString());
                }
                dataBean.setType(dataResult.getType());
                dataBean.setUnitType(dataResult.getUnitType());
                dataBean.setCategory(dataResult.getCategory());
                if (isCompile) {
                    dataBean.setShowCheck(false);
                } else {
                    dataBean.setShowCheck(true);
                }
                mListService.add(dataBean);
            }
            if (mListService.size() == 0) {
                tvRemark.setVisibility(View.VISIBLE);
            } else {
                tvRemark.setVisibility(View.GONE);
            }
            adapterService.notifyDataSetChanged();
        }

        // Result code 0 from the site picker carries a chosen site, which replaces mDataSite and
        // redraws the header.
        if (requestCode == 1 && resultCode == 0) {
            Bundle bundle = data.getBundleExtra("bundle");
            mDataSite = (GetSiteListResult.DataBean) bundle.getSerializable("data");
            initCustom2();
        }
        // Result 100 without a selection switches back to the "no site" layout. With a selection,
        // the site is stored and the customer details are redrawn from it.
        if (requestCode == 1 && resultCode == 100) {
            Bundle bundle = data.getBundleExtra("bundle");
            boolean hasSelect = bundle.getBoolean("hasSelect");
            if (!hasSelect) {
                layoutNoChoiceSite.setVisibility(View.VISIBLE);
                layoutChoiceSite.setVisibility(View.GONE);
            } else {
                mDataSite = (GetSiteListResult.DataBean) bundle.getSerializable("data");
                initCustom2();
            }
        }
        // Repricing runs after every result, including unrelated ones, so added rows are counted
        // immediately.
        initBottom();
    }

    //编辑备注
    private void showDialogRemark(String titlem, String remark, final int position, final int type) {
        // Edits a row's remark in a bottom dialog. Type 1 targets mListMaterials and type 2
        // targets mListService at the given position.
        NiceDialog.init()
                .setLayoutId(R.layout.remark_dialog_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
                        final EditText edRemark = (EditText) holder.getView(R.id.edRemark);
                        ImageView imgBack = (ImageView) holder.getView(R.id.imgBack);
                        ImageView imgSave = (ImageView) holder.getView(R.id.imgSave);
                        tvTitle.setText(titlem);
                        // A null or empty remark opens an empty field. Otherwise the cursor is
                        // placed at the end of the existing text.
                        if (remark == null || remark.isEmpty()) {
                            edRemark.setText("");
                        } else {
                            edRemark.setText(remark);
                            edRemark.setSelection(remark.length());
                        }
                        imgBack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        imgSave.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The input is trimmed, and this local variable shadows the remark
                                // parameter inside the click handler.
                                String remark = edRemark.getText().toString().trim();
                                // Blank input is rejected with a toast and the dialog stays open.
                                // Unlike the inline remark dialog, a remark cannot be cleared
                                // here.
                                if (remark != null && !remark.isEmpty()) {
                                    if (type == 1) {
                                        mListMaterials.get(position).setRemarks(remark);
                                        adapterMat.notifyDataSetChanged();
                                    } else if (type == 2) {
                                        mListService.get(position).setRemarks(remark);
                                        adapterService.notifyDataSetChanged();
                                    }
                                    dialog.dismiss();
                                } else {
                                    ToastUtils.show("备注不能为空！");
                                }
                            }
                        });
                    }
                })
                .setDimAmount(0.3f)
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }

    //删除选中
    private void deleteChoice() {
        // Iterator.remove is used so that rows can be removed during the traversal without a
        // ConcurrentModificationException.
        Iterator<UpdataFeedomGroupMaterials> itM = mListMaterials.iterator();
        while (itM.hasNext()) {
            UpdataFeedomGroupMaterials dataMat = itM.next();
            if (dataMat.isCheck()) {
                itM.remove();
            }
        }
        Iterator<PlanOrderDetailsResult.DataBean.ServiceListBean> itS = mListService.iterator();
        while (itS.hasNext()) {
            PlanOrderDetailsResult.DataBean.ServiceListBean dataSer = itS.next();
            if (dataSer.isCheck()) {
                itS.remove();
            }
        }

        // After removal all three adapters are refreshed, then the counters and prices are
        // recomputed from the shortened lists.
        adapterMat.notifyDataSetChanged();
        adapterService.notifyDataSetChanged();
        singleReAdpt.notifyDataSetChanged();
        countChoiceItem();
        initBottom();
    }


    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
        Log.e("edAccount", "444");
        // Compares the root view's old and new bottom edges. Zero values are skipped, because they
        // occur before the first layout.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            Log.e("edAccount", "555");

        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            // The bottom edge has grown by more than keyHeight, so the keyboard is treated as
            // closed.
            Log.e("edAccount", "666");
            // Only the field recorded by the last tap or focus is checked. If its text is empty,
            // it is filled with 1 and the matching row is set to 100 hundredths.
            if (numType == 1) {
                edAccountMat.setCursorVisible(false);
                if (edAccountMat.getText().toString().trim().isEmpty()) {
                    edAccountMat.setText("1");
                    edAccountMat.setSelection(edAccountMat.getText().length());
                    mListMaterials.get(positionMat).setBuyCount(100);
                }
            } else if (numType == 2) {
                edAccountSer.setCursorVisible(false);
                if (edAccountSer.getText().toString().trim().isEmpty()) {
                    edAccountSer.setText("1");
                    edAccountSer.setSelection(edAccountSer.getText().toString().trim().length());
                    mListService.get(positionSer).setBuyCount(100);
                }
            }
            // Prices are refreshed whenever the keyboard closes, after any empty field has been
            // filled.
            initBottom();
        }
    }

    /**
     * Routes the bound buttons: site picking, submit, back, edit toggle, delete, the two
     * select-all bars and the add button.
     */
    @OnClick({R.id.layoutSave, R.id.layoutSubmitOrder, R.id.tv_title_right, R.id.tvDeleteCount, R.id.layoutChoiceSite, R.id.layoutChoiceAll, R.id.layoutChoiceAllSer, R.id.btn_left_back, R.id.imgAddMatOrSer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutChoiceSite:
                // Opens the site picker with request code 1 and passes the current site.
                // onActivityResult handles result codes 0 and 100.
                BaseUtils.with(mContext).put("fromWhere", 3).put("mDataSite", mDataSite).into(ChoiceSiteAct.class, 1);
                break;
            case R.id.layoutSubmitOrder:
                // Submitting needs at least one material or service row.
                if (mListMaterials.size() == 0 && mListService.size() == 0) {
                    ToastUtils.show("没有可下单的主材或施工！");
                    return;
                }
                // The failure label written by initBottom blocks the save and explains the
                // three-distinct-materials rule.
                if (tvGroupPrice.getText().toString().equals("组合失败")) {
                    showTipDialog();
                    return;
                }
                //防止重复点击
                if (PreventClickUtils.isFastClick(1500)) {
                    // The wait dialog goes up before sureData sends the last accepted totalPrice.
                    waitDilog.show();
                    sureData(totalPrice);
                }
                break;
            case R.id.btn_left_back:
                // Back closes this screen and also the order details screen behind it.
                finish();
                if (OrderDetailsAct.orderDetailsAct != null && !OrderDetailsAct.orderDetailsAct.isFinishing()) {
                    OrderDetailsAct.orderDetailsAct.finish();
                }
                break;
            case R.id.tv_title_right:
                // Entering edit mode relabels the button 完成, reveals the bulk-edit bar, and shows
                // the select-all bar for the current tab. Leaving edit mode reverses all of this.
                if (isCompile) {
                    tvTitleRight.setText("完成");
                    isCompile = false;
                    isShow = true;
                    layoutCompile.setVisibility(View.VISIBLE);
                    layoutSave.setVisibility(View.GONE);

                    // compileType picks which select-all bar to show: 0 shows the materials bar,
                    // anything else the service bar.
                    if (compileType == 0) {
                        layoutChoiceAll.setVisibility(View.VISIBLE);
                        layoutChoiceAllSer.setVisibility(View.GONE);
                    } else {
                        layoutChoiceAll.setVisibility(View.GONE);
                        layoutChoiceAllSer.setVisibility(View.VISIBLE);
                    }
                } else {
                    layoutCompile.setVisibility(View.GONE);
                    layoutSave.setVisibility(View.VISIBLE);
                    tvTitleRight.setText("编辑");
                    isCompile = true;
                    isShow = false;
                    layoutChoiceAll.setVisibility(View.GONE);
                    layoutChoiceAllSer.setVisibility(View.GONE);
                }
                // Every row's checkbox visibility follows isShow, and both lists are rebound.
                for (int i = 0; i < mListMaterials.size(); i++) {
                    mListMaterials.get(i).setShowCheck(isShow);
                }
                adapterMat.notifyDataSetChanged();
                for (int i = 0; i < mListService.size(); i++) {
                    mListService.get(i).setShowCheck(isShow);
                }
                adapterService.notifyDataSetChanged();

                // The tab badges are shown only while in edit mode.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setCompile(isShow);
                }
                singleReAdpt.notifyDataSetChanged();
                break;

            case R.id.tvDeleteCount:
                // Removes every checked row from both lists, not only the list on the visible tab.
                deleteChoice();
                break;

            case R.id.layoutChoiceAll:
                // If select-all was on, every row is unchecked. Otherwise every row is checked.
                // The badge value set here is recomputed by countChoiceItem at the end.
                if (isChoiceAllM) {//取消全选
                    for (int i = 0; i < mListMaterials.size(); i++) {
                        mListMaterials.get(i).setCheck(false);
                    }
                    imgCheckMaterials.setImageResource(R.drawable.unchecked);
                    isChoiceAllM = false;
                    mList.get(0).setChoiceCountM(0);
                } else {//全选
                    for (int i = 0; i < mListMaterials.size(); i++) {
                        mListMaterials.get(i).setCheck(true);
                    }
                    isChoiceAllM = true;
                    imgCheckMaterials.setImageResource(R.drawable.checked);
                    // Sums raw buyCount values, which are hundredths. countChoiceItem then
                    // overwrites the badge with whole units.
                    int choiceNum = 0;
                    for (int i = 0; i < mListMaterials.size(); i++) {
                        choiceNum += mListMaterials.get(i).getBuyCount();
                    }
                    mList.get(0).setChoiceCountM(choiceNum);
                }


                adapterMat.notifyDataSetChanged();
                singleReAdpt.notifyDataSetChanged();
                countChoiceItem();
                break;
            case R.id.layoutChoiceAllSer:
                // Same toggle for the service rows. isCheckS is kept equal to isChoiceAllS.
                if (isChoiceAllS) {//取消全选
                    imgCheckService.setImageResource(R.drawable.unchecked);
                    isCheckS = false;
                    for (int i = 0; i < mListService.size(); i++) {
                        mListService.get(i).setCheck(false);
                    }
                    isChoiceAllS = false;
                    mList.get(1).setChoiceCountM(0);
                } else {//全选
                    imgCheckService.setImageResource(R.drawable.checked);
                    isCheckS = true;
                    for (int i = 0; i < mListService.size(); i++) {
                        mListService.get(i).setCheck(true);
                    }
                    isChoiceAllS = true;
                    int choiceNum = 0;
                    for (int i = 0; i < mListService.size(); i++) {
                        choiceNum += mListService.get(i).getBuyCount();
                    }
                    mList.get(1).setChoiceCountM(choiceNum);
                }

                adapterService.notifyDataSetChanged();
                singleReAdpt.notifyDataSetChanged();
                countChoiceItem();
                break;
            case R.id.layoutSave:
                break;

            case R.id.imgAddMatOrSer:
                // The id list is rebuilt each time so the picker sees the current rows of the
                // chosen kind.
                mListChoiceId.clear();
                // The materials tab opens the materials picker with code 9. The service tab opens
                // the service picker with code 10.
                if (compileType == 0) {//主材
                    for (int i = 0; i < mListMaterials.size(); i++) {
                        mListChoiceId.add(mListMaterials.get(i).getId());
                    }
                    // The ids are passed as a Serializable list so the picker can recognise rows
                    // already in the order.
                    BaseUtils.with(mContext)
                            .put("mListChoiceMat", (Serializable) mListChoiceId)
                            .into(ChoiceMaterialsOfCart.class, 9);
                } else {//施工
                    for (int i = 0; i < mListService.size(); i++) {
                        mListChoiceId.add(mListService.get(i).getId());
                    }
                    BaseUtils.with(mContext)
                            .put("mListChoiceSer", (Serializable) mListChoiceId)
                            .into(ChoiceServiceOfCart.class, 10);
                }
                break;
        }
    }

    /**
     * Explains why the save was refused. Materials need at least three distinct items, or all
     * materials must be removed. The single button only dismisses the dialog.
     */
    private void showTipDialog() {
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
                .setBottomTextColor(getResources().getColor(R.color.colorWhite))
                .show(false);
    }

    //统计选中项
    private void countChoiceItem() {
        // Adds up the quantities of checked rows across both lists. For example, checked materials
        // at 150 and 200 hundredths give 3.5, while two checked rows of 100 each give 2.
        float count = 0;
        if (mListMaterials != null) {
            for (int i = 0; i < mListMaterials.size(); i++) {
                if (mListMaterials.get(i).isCheck()) {
                    count += mListMaterials.get(i).getBuyCount() / 100.0;
                }
            }
        }

        if (mListService != null) {
            for (int i = 0; i < mListService.size(); i++) {
                if (mListService.get(i).isCheck()) {
                    count += mListService.get(i).getBuyCount() / 100.0;
                }
            }
        }
        // A zero total greys out the delete button. Any checked row switches it to the darker
        // style.
        if (count == 0) {
            tvDeleteCount.setTextColor(Color.parseColor("#B2B2B2"));
            tvDeleteCount.setBackgroundResource(R.drawable.bk_gray);
        } else {
            tvDeleteCount.setTextColor(Color.parseColor("#4D4D4D"));
            tvDeleteCount.setBackgroundResource(R.drawable.bk_black_gray);
        }
        Log.e("删除项", count + "");
        // The float total is shown without a trailing .0. For example, 2.0 becomes 删除项（2）, while
        // 3.5 stays 删除项（3.5）.
        String countStr = count + "";
        if (countStr.endsWith(".") || countStr.endsWith(".0")) {
            tvDeleteCount.setText("删除项（" + countStr.substring(0, countStr.indexOf(".")) + "）");
        } else {
            tvDeleteCount.setText("删除项（" + countStr + "）");
        }

        //主材数量
        int size = mListMaterials.size();
        // Applies the same tally as the row handlers, reaching 0 only when all rows are checked.
        // The added size check stops an empty list from showing select-all as on.
        float countChoice = 0;
        for (int i = 0; i < mListMaterials.size(); i++) {
            if (mListMaterials.get(i).isCheck()) {
                size--;
                countChoice += mListMaterials.get(i).getBuyCount() / 100.0;
            } else {
                size++;
            }
        }
        if (size == 0 && mListMaterials.size() != 0) {
            imgCheckMaterials.setImageResource(R.drawable.checked);
        } else {
            imgCheckMaterials.setImageResource(R.drawable.unchecked);
        }
        // The materials badge stores checked quantity truncated to whole units. For example, 3.5
        // becomes 3.
        mList.get(0).setChoiceCountM((int) countChoice);

        //施工数量
        int sizeSer = mListService.size();
        float countChoiceSer = 0;
        for (int i = 0; i < mListService.size(); i++) {
            if (mListService.get(i).isCheck()) {
                sizeSer--;
                countChoiceSer += mListService.get(i).getBuyCount() / 100.0;
            } else {
                sizeSer++;
            }
        }

        // The service select-all icon uses the same all-checked rule and the same empty-list
        // guard.
        if (sizeSer == 0 && mListService.size() != 0) {
            imgCheckService.setImageResource(R.drawable.checked);
        } else {
            imgCheckService.setImageResource(R.drawable.unchecked);
        }
        // The service badge is stored in the second tab's S field, which the tab adapter reads for
        // the last position.
        mList.get(1).setChoiceCountS((int) countChoiceSer);
        singleReAdpt.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key. It closes this screen and the order details screen, just as
        // the title back button does.
        if (keyCode == 4) {
            finish();
            if (OrderDetailsAct.orderDetailsAct != null && !OrderDetailsAct.orderDetailsAct.isFinishing()) {
                OrderDetailsAct.orderDetailsAct.finish();
            }
            // Returning false here happens after finish has already been called, so the screen
            // still closes.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
