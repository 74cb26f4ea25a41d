/*
 * Shows one order's details: customer and house information, material and service line items, and
 * their totals. From this screen the user can change the order's status, cancel or edit it, copy
 * its number, call or save the customer, and export it. onCreate reads the order summary from the
 * "data" intent extra and calls init, which starts a signed request for the order's lines, fills
 * the customer block and sets the status views. The response handler merges every package's
 * materials and services into two lists, then builds both lists' adapters and the totals footer. A
 * successful status change updates the status field and reruns init, which reloads everything;
 * phone, contact and export actions store their arguments in fields so the permission callback can
 * finish them after the user answers.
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
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailsAct extends BaseActivity {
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
    @Bind(R.id.imgCall)
    ImageView imgCall;
    @Bind(R.id.recyclerMaterial)
    RecyclerView recyclerMaterial;
    @Bind(R.id.layoutMaterials)
    AutoLinearLayout layoutMaterials;
    @Bind(R.id.recyclerService)
    RecyclerView recyclerService;
    @Bind(R.id.layoutService)
    AutoLinearLayout layoutService;
    @Bind(R.id.tvMaterialsPrice)
    TextView tvMaterialsPrice;
    @Bind(R.id.tvMaterialsNum)
    TextView tvMaterialsNum;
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
    @Bind(R.id.tvPay)
    TextView tvUpdataStatus;
    @Bind(R.id.tvCanceOrder)
    TextView tvCanceOrder;
    @Bind(R.id.tvExportOrder)
    TextView tvExportOrder;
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
    @Bind(R.id.tvPriceType)
    TextView tvPriceType;
    @Bind(R.id.tvServicePriceType)
    TextView tvServicePriceType;
    @Bind(R.id.imgStatus)
    ImageView imgStatus;
    @Bind(R.id.tvStatus)
    TextView tvStatus;
    /**
     * Adapters over mListMaterials and mListService; both are rebuilt each time the order lines
     * are reloaded.
     */
    private SingleReAdpt<OrderDetailsResult.DataBean.YzbPackageServiceListBean.PackageListBean> singleReAdptMater;
    private SingleReAdpt<OrderDetailsResult.DataBean.YzbPackageServiceListBean.ServiceListBean> singleReAdptService;
    /**
     * Order summary received from the launching screen. Its id, order number, type, house and
     * customer feed every request and label here.
     */
    private getAllOrderListResult.DataBean dataBean;
    /**
     * 记录标题
     */
    private StringBuffer orderTitle = new StringBuffer("");
    /**
     * Order id saved by ExportOrder so that the permission callback for request 11 opens the table
     * for the same order.
     */
    private String id;
    /**
     * Current status code, handled by init as 1, 2 or 3. It starts from the intent's order and is
     * replaced after a successful status update.
     */
    private int status;
    /**
     * 修改订单
     */
    @Bind(R.id.UpdataOrder)
    TextView UpdataOrder;
    /**
     * Saved by callPhone and saveAddressBook for the permission callbacks of requests 9 and 10;
     * both start empty.
     */
    private String phone = "";
    private String name = "";
    /**
     * Static reference to the latest instance. Each new instance overwrites it, and it is
     * cleared when that instance is destroyed.
     */
    public static Activity orderDetailsAct;
    /**
     * Materials of all packages in the response, joined in package order. The list is cleared
     * before each reload, so repeated init calls do not duplicate rows.
     */
    private List<OrderDetailsResult.DataBean.YzbPackageServiceListBean.PackageListBean> mListMaterials = new ArrayList<>();
    private List<OrderDetailsResult.DataBean.YzbPackageServiceListBean.ServiceListBean> mListService = new ArrayList<>();

    /**
     * The layout must be set and bound before dataBean and init are used, because init writes
     * straight into the bound views. The launching intent must carry a serializable "data" extra
     * of the order summary type, and status is read from it once here.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_details_act);
        ButterKnife.bind(this);
        orderDetailsAct = this;
        StatusBarUtil.setStatusBarLightMode(getWindow());
        dataBean = (getAllOrderListResult.DataBean) getIntent().getSerializableExtra("data");
        status = dataBean.getOrderStatus();
        init();
        initTitle();
    }

    /**
     * Clears the shared reference only if it still points at this instance. If an older screen is
     * destroyed after a newer one has opened, the newer reference stays in place.
     */
    @Override
    protected void onDestroy() {
        if (orderDetailsAct == this) {
            orderDetailsAct = null;
        }
        super.onDestroy();
    }

    /**
     * Runs on create and again after each successful status update. Each run requests the order
     * lines again, rewrites the customer block, and resets the status image, label and button
     * visibility.
     */
    @Override
    public void init() {
        // The request is asynchronous, so the lists and totals fill in after init returns, while
        // the views set below update immediately.
        getOrderingResult();
        initCustom();
        // The status button is shown only for accounts whose job type is 999. APP.accountResult
        // must already hold a loaded account.
        if (APP.accountResult.getData().getJobType() == 999) {
            tvUpdataStatus.setVisibility(View.VISIBLE);
        } else {
            tvUpdataStatus.setVisibility(View.GONE);
        }
        // Status 1 shows the cancel and edit buttons, 2 and 3 hide them, and any other code leaves
        // the image, label and buttons as they were.
        switch (status) {
            case 1:
                //未确认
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
    }

    @Override
    public void refreshData() {

    }

    /**
     * 客户基本信息
     */
    private void initCustom() {
        // Cleared first because init can run more than once; without this, the customer name and
        // plot would be appended again on each rerun.
        orderTitle.setLength(0);
        // Name, sex and phone are filled only when both the house and the customer exist;
        // otherwise those views keep their layout text.
        if (dataBean.getHouse() != null && dataBean.getHouse().getCustom() != null) {
            tvName.setText(dataBean.getHouse().getCustom().getRealName());
            orderTitle.append(dataBean.getHouse().getCustom().getRealName());
            if (dataBean.getHouse().getCustom().getSex() != 0) {
                // Sex codes start at 1: code 1 reads the first entry of the shared sex list, code
                // 2 the second, and 0 shows the fallback label.
                tvSex.setText(APP.baseInfo.getSexList().get(dataBean.getHouse().getCustom().getSex() - 1).getLabel());
            } else {
                tvSex.setText("保密");
            }
            tvPhone.setText(dataBean.getHouse().getCustom().getMobile());
            try {
                tvOrderStatus.setText("自由组合");
            } catch (Exception e) {
            }
        }
        // Room, area and plot need only the house. The title joins customer and plot with "-":
        // customer "A" and plot "B" give "A-B", and no customer gives "-B".
        if (dataBean.getHouse() != null) {
            tvRoom.setText(dataBean.getHouse().getRoomNo());
            // The area is formatted with the price formatter and followed by the square-metre
            // sign.
            tvArea.setText(PriceNumberFormatUtils.getPrice(dataBean.getHouse().getSpace()) + "㎡");
            if (dataBean.getHouse().getPlot() != null) {
                tvPlot.setText(dataBean.getHouse().getPlot().getName());
                orderTitle.append("-" + dataBean.getHouse().getPlot().getName());
                tvAddress.setText(dataBean.getHouse().getPlot().getAddress());
            }
        }
        // The creation date is shown even when no house is attached.
        tvOrderData.setText(dataBean.getCreateDate());
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("订单详情");
    }

    /**
     * Single handler for all seven clickable views bound from the layout. It switches on the
     * clicked view's id, so a new button needs its id both in this annotation and in a case below.
     */
    @OnClick({R.id.btn_left_back, R.id.tvCopy, R.id.imgCall, R.id.tvCanceOrder, R.id.tvPay, R.id.UpdataOrder, R.id.tvExportOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.tvCopy:
                // Copies the order number from the summary, not from the details response.
                ClipDataUtils.getInstance(this).copy(dataBean.getOrderNo());
                break;
            case R.id.imgCall:
                // Without a house and a customer there is no number to dial, so only a toast
                // appears.
                if (dataBean.getHouse() != null && dataBean.getHouse().getCustom() != null) {
                    showCallDialog(dataBean.getHouse().getCustom().getMobile(), dataBean.getHouse().getCustom().getRealName());
                } else {
                    ToastUtils.show("该客户不存在");
                }
                break;
            case R.id.tvCanceOrder:
                // Asks for confirmation first: the right button sends the delete request, and the
                // left one only closes the dialog.
                TipDialogUtils.init(mContext, getSupportFragmentManager())
                        .setTitle("取消订单", true)
                        .setContest("您是否确定取消该订单")
                        .setLeftContest("取消")
                        .setRightContest("确定").setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                    @Override
                    public void btnLeft(BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void btnRight(BaseNiceDialog dialog) {
                        //删除该订单
                        Map<String, String> map = new HashMap<>();
                        map.put("id", dataBean.getId());
                        map.put("key", APP.key);
                        String timeStamp = DateUtils.getTimestamp() + "";
                        map.put("timeStamp", timeStamp);
                        String sign = CreateSignUtils.validateParam(map);
                        RetrofitUtils.getInstance().create(ApiService.newLogin.class).getDeleteOrderResult(dataBean.getId(), APP.key, sign, timeStamp)
                                .compose(RxSchedulers.io_main())
                                .subscribe(new RxSubject<Object>() {
                                    @Override
                                    protected void _onNext(Object data, String key, String errorKey) {
                                        ToastUtils.show("取消订单成功");
                                        // Finishes with result code 999 on the launching intent,
                                        // which lets the caller tell a cancel apart from a plain
                                        // back press.
                                        Intent intent = getIntent();
                                        setResult(999, intent);
                                        finish();
                                    }

                                    @Override
                                    protected void errorKey() {
                                        // RxSubject's errorKey callback shows the offline notice
                                        // dialog and leaves this screen open.
                                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                                    }
                                });
                        // The dialog closes as soon as the request is sent, without waiting for
                        // the response.
                        dialog.dismiss();
                    }
                }).show(false);
                break;
            case R.id.tvPay:
                // Passes the current status so the dialog offers the transitions available from
                // it.
                updataOrderStatus(status);
                break;
            case R.id.UpdataOrder:
                // Order types 1, 2 and 3 each open their own edit screen, passing the summary
                // under "dataBean"; any other type does nothing.
                switch (dataBean.getOrderType()) {
                    case 1:
                        // The shared APP.isStartIntent flag is set before the screen starts, so
                        // while it is true further taps open nothing.
                        if (!APP.isStartIntent) {
                            APP.isStartIntent = true;
                            BaseUtils.with(this).put("dataBean", dataBean).into(UpdataFreedomGroupAct.class);
                        }
                        break;
                    case 2:
                        if (!APP.isStartIntent) {
                            APP.isStartIntent = true;
                            BaseUtils.with(this).put("dataBean", dataBean).into(MaterialsPlusBillingActNewUpdata.class);
                        }
                        break;
                    case 3:
                        if (!APP.isStartIntent) {
                            APP.isStartIntent = true;
                            BaseUtils.with(this).put("dataBean", dataBean).into(FreedomBillngActUpData.class);
                        }
                        break;
                }
                break;
            case R.id.tvExportOrder:
                // Export goes through a permission check, which may delay opening the table until
                // the permission callback.
                ExportOrder(dataBean.getId());
                break;
        }
    }

    /**
     * Shows or hides the materials section depending on whether the list is empty, then builds a
     * new adapter over mListMaterials. It is called after each reload.
     */
    private void initMaterilasRecycler() {
        if (mListMaterials.size() == 0) {
            layoutMaterials.setVisibility(View.GONE);
        } else {
            layoutMaterials.setVisibility(View.VISIBLE);
        }
        // Rows use the order-details item layout and take every value from the entry's material.
        singleReAdptMater = new SingleReAdpt<OrderDetailsResult.DataBean.YzbPackageServiceListBean.PackageListBean>(mContext, mListMaterials, R.layout.item_order_details) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, OrderDetailsResult.DataBean.YzbPackageServiceListBean.PackageListBean item) {
                ImageView imgMain = (ImageView) holder.getView(R.id.imgMain);
                TextView tvMaterialsName = (TextView) holder.getView(R.id.tvMaterialsName);
                TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                LineTextView tvPriceLine = (LineTextView) holder.getView(R.id.tvPriceLine);
                TextView tvUnitType = (TextView) holder.getView(R.id.tvUnitType);
                TextView tvBrand = (TextView) holder.getView(R.id.tvBrand);
                ExpandTextView tvRemark = (ExpandTextView) holder.getView(R.id.tvRemark);
                TextView tvAccount = (TextView) holder.getView(R.id.tvAccount);
                // The image URL is U.ImgOSS with the material's image path appended. The default
                // material image is shown while loading and on failure.
                Glide.with(OrderDetailsAct.this.mContext)
                        .load(U.ImgOSS + item.getMaterials().getImageUrl())
                        .placeholder(R.drawable.default_materials_img)
                        .error(R.drawable.default_materials_img)
                        .into(imgMain);
                tvMaterialsName.setText(item.getMaterials().getName());
                // Tapping the name opens the material's detail page by its url; the null check on
                // the material happens at click time.
                tvMaterialsName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.getMaterials() != null) {
                            BaseUtils.with(OrderDetailsAct.this.mContext).put("url", item.getMaterials().getUrl()).into(CommonMatDetailsAct.class);
                        }
                    }
                });
                Log.e("price", item.getMaterials().getPriceCost() + "   " + item.getMaterials().getPrice()
                        + "  " + item.getMaterials().getPriceCustom() + "  " + item.getMaterials().getPriceShow() + "  " + item.getMaterials().getPriceSell());
                // Material rows show priceShow in the LineTextView and hide the plain price view,
                // while service rows show the customer price. The footer total uses priceCustom,
                // not priceShow.
                tvPrice.setVisibility(View.GONE);
                tvPriceLine.setVisibility(View.VISIBLE);
                tvPriceLine.setText("" + PriceNumberFormatUtils.getPrice(item.getMaterials().getPriceShow()));
                String unitStr = "";
                // Unit codes start at 1: a code from 1 to the list size reads entry code minus 1,
                // so code 3 with five units reads the third entry. Code 0, or a code above the
                // list size, leaves the unit blank.
                if (item.getMaterials().getUnitType() < APP.baseInfo.getUnitTypeList().size() ||
                        item.getMaterials().getUnitType() == APP.baseInfo.getUnitTypeList().size()) {
                    if (item.getMaterials().getUnitType() != 0) {
                        unitStr = APP.baseInfo.getUnitTypeList().get(item.getMaterials().getUnitType() - 1).getLabel();
                    }
                }
                tvUnitType.setText(unitStr);
                // A brand name arriving as the text "null" is treated the same as a missing name.
                if (item.getMaterials().getMerchantBrandName() != null && !item.getMaterials().getMerchantBrandName().equals("null")) {
                    tvBrand.setText(item.getMaterials().getMerchantBrandName());
                } else {
                    tvBrand.setText("无");
                }
                // Remark width is the screen width minus 60dp. For example, a 1080px screen at
                // density 3 gives 1080 - 180 = 900px, and the text is limited to one line before
                // the remark is set.
                int whidth = ScreenUtils.getScreenWidth(OrderDetailsAct.this.mContext) - dip2px(OrderDetailsAct.this.mContext, 60);
                tvRemark.initWidth(whidth);
                tvRemark.setMaxLines(1);
                // A null or empty remark shows the fallback text instead of the collapsible
                // remark.
                if (item.getMaterials().getRemarks() != null && !item.getMaterials().getRemarks().equals("")) {
                    tvRemark.setCloseText(item.getMaterials().getRemarks() + "");
                } else {
                    tvRemark.setText("无");
                }
                // Buy counts are stored multiplied by 100, so 250 is shown as 2.5.
                tvAccount.setText("" + item.getMaterials().getBuyCount() / 100.0);
            }
        };
        NoSmoothLineanLayoutManager layoutManager = new NoSmoothLineanLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The divider is added only while the list has no adapter yet, which is on the first load.
        // Later reloads replace the adapter but keep a single divider.
        if (recyclerMaterial.getAdapter() == null) {
            recyclerMaterial.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.textgray), ReItemDivider.Orientation.VERTICAL));
        }
        recyclerMaterial.setLayoutManager(layoutManager);
        recyclerMaterial.setNestedScrollingEnabled(false);
        recyclerMaterial.setAdapter(singleReAdptMater);
        // Dismisses the loading dialog opened in getOrderingResult; the service list setup does
        // the same right after.
        LoadingDialog.dissmiss();
    }

    /**
     * Rounds to the nearest pixel: 60dp at density 2.75 gives 165 + 0.5 = 165.5, which truncates
     * to 165.
     */
    private int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Same flow as the materials list, over mListService and the service row layout.
     */
    private void initServiceRecycler() {
        if (mListService.size() == 0) {
            layoutService.setVisibility(View.GONE);
        } else {
            layoutService.setVisibility(View.VISIBLE);
        }
        singleReAdptService = new SingleReAdpt<OrderDetailsResult.DataBean.YzbPackageServiceListBean.ServiceListBean>(mContext, mListService, R.layout.item_order_service_details) {
            @Override
            public void BindAdapterData(BaseReHolder holder, int position, OrderDetailsResult.DataBean.YzbPackageServiceListBean.ServiceListBean item) {
                ImageView imgMain = (ImageView) holder.getView(R.id.imgMain);
                TextView tvMaterialsName = (TextView) holder.getView(R.id.tvMaterialsName);
                TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                TextView tvUnitType = (TextView) holder.getView(R.id.tvUnitType);
                // The view under the brand id shows the service category in this layout.
                TextView tvSort = (TextView) holder.getView(R.id.tvBrand);
                ExpandTextView tvRemark = (ExpandTextView) holder.getView(R.id.tvRemark);
                TextView tvAccount = (TextView) holder.getView(R.id.tvAccount);
                tvMaterialsName.setText(item.getName());
                // Shows the customer price after the ¥ sign.
                tvPrice.setText("¥" + PriceNumberFormatUtils.getPrice(item.getCusPrice()));
                String unitStr = "";
                if (item.getUnitType() < APP.baseInfo.getUnitTypeList().size() ||
                        item.getUnitType() == APP.baseInfo.getUnitTypeList().size()) {
                    if (item.getUnitType() != 0) {
                        unitStr = APP.baseInfo.getUnitTypeList().get(item.getUnitType() - 1).getLabel();
                    }
                }
                tvUnitType.setText(unitStr);
                String sort = "";
                // Category codes also start at 1: code 1 reads the first category, and 0 leaves
                // the text empty.
                if (item.getCategory() != 0) {
                    sort = APP.baseInfo.getServiceCategoryList().get(item.getCategory() - 1).getLabel();
                }
                tvSort.setText(sort);
                int whidth = ScreenUtils.getScreenWidth(OrderDetailsAct.this.mContext) - dip2px(OrderDetailsAct.this.mContext, 60);
                tvRemark.initWidth(whidth);
                tvRemark.setMaxLines(1);
                if (item.getRemarks() != null && !item.getRemarks().equals("")) {
                    tvRemark.setCloseText(item.getRemarks() + "");
                } else {
                    tvRemark.setText("无");
                }
                // Uses the same scaling by 100 for the count as the material rows.
                tvAccount.setText("" + item.getBuyCount() / 100.0);
            }
        };
        NoSmoothLineanLayoutManager layoutManager = new NoSmoothLineanLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Same first-load guard as the materials divider.
        if (recyclerService.getAdapter() == null) {
            recyclerService.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.textgray), ReItemDivider.Orientation.VERTICAL));
        }
        recyclerService.setLayoutManager(layoutManager);
        recyclerService.setNestedScrollingEnabled(false);
        recyclerService.setAdapter(singleReAdptService);
        LoadingDialog.dissmiss();
    }

    /**
     * 打开拨号的弹框
     */
    private void showCallDialog(final String phone, final String name) {
        // Bottom sheet with the customer's name and number. Each of its four buttons (cancel,
        // call, copy, save to contacts) closes the sheet after doing its action.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_call_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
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
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        tvCall.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                callPhone(phone);
                                dialog.dismiss();
                            }
                        });
                        tvCopy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ClipDataUtils.getInstance(OrderDetailsAct.this).copy(phone);
                                dialog.dismiss();
                            }
                        });
                        tvSave.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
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
     * Saves the id for the permission callback. If both storage permissions are granted, it opens
     * the table right away; otherwise it requests them under code 11 and the callback opens the
     * table.
     */
    private void ExportOrder(String id) {
        this.id = id;
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                ) {
            // The table receives the order id and the title built in initCustom, which is the
            // customer name followed by the plot.
            ShowOrderTableAct.show(mContext, id, orderTitle.toString());
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_SECURE_SETTINGS}, 11);
        }
    }

    /**
     * Stores the number for request 9. If the user has denied the permission before and a
     * rationale is due, only a toast appears and no request is made.
     */
    private void callPhone(String mobile) {
        phone = mobile;
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            CallPhoneUtils.callPhone(phone, mContext);
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CALL_PHONE)) {
                ToastUtils.show("未得到权限允许，请授权！");
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CALL_PHONE}, 9);
            }
        }
    }

    /**
     * 获取报价单
     */
    private void getOrderingResult() {
        // Shows a loading dialog, which the two list setups dismiss on success.
        LoadingDialog.init(this);
        LoadingDialog.show();
        // orderId, key and timestamp are signed together, and the request sends the same values,
        // using one timestamp string for both.
        Map<String, String> map = new HashMap<>();
        map.put("orderId", dataBean.getId());
        map.put("key", APP.key);
        String timestamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timestamp);
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class).getOrderingDetails(dataBean.getId(), APP.key, sign, timestamp)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubject<OrderDetailsResult>() {
                    @Override
                    protected void _onNext(OrderDetailsResult data, String key, String errorKey) {
                        mListMaterials.clear();
                        mListService.clear();
                        // Each package's material list and service list are appended in package
                        // order; a package with a null list adds nothing to that list.
                        for (int i = 0; i < data.getData().getYzbPackageServiceList().size(); i++) {
                            if (data.getData().getYzbPackageServiceList().get(i).getPackageList() != null) {
                                mListMaterials.addAll(data.getData().getYzbPackageServiceList().get(i).getPackageList());
                            }
                            if (data.getData().getYzbPackageServiceList().get(i).getServiceList() != null) {
                                mListService.addAll(data.getData().getYzbPackageServiceList().get(i).getServiceList());
                            }
                        }
                        // Both lists are complete before the adapters and totals are built, so the
                        // footer sums match the rows shown.
                        initMaterilasRecycler();
                        initServiceRecycler();
                        initBottom();
                    }

                    @Override
                    protected void errorKey() {
                        // On errorKey, the offline notice opens, the lists stay as they were, and
                        // the loading dialog is not dismissed here.
                        OffLineNoticeDialog.getInstance(OrderDetailsAct.this, getSupportFragmentManager());
                    }
                });
    }

    /**
     * 底部费用显示
     */
    private void initBottom() {
        // For order type 2, the two price labels are replaced; other types keep the labels from
        // the layout.
        if (dataBean.getOrderType() == 2) {
            tvPriceType.setText("主材加减价：");
            tvServicePriceType.setText("施工加减价：");
        }
        // Each material adds priceCustom times buyCount/100, and each service adds cusPrice times
        // buyCount/100, so priceCustom 120 with buyCount 250 adds 300. The counts are numbers of
        // rows, not quantities.
        double materialsPrice = 0, servicePrice = 0;
        int materialsCount = 0, serviceCount = 0;
        for (int i = 0; i < mListMaterials.size(); i++) {
            materialsPrice += mListMaterials.get(i).getMaterials().getPriceCustom() * (mListMaterials.get(i).getMaterials().getBuyCount() / 100.0);
            materialsCount++;
        }
        for (int i = 0; i < mListService.size(); i++) {
            servicePrice += mListService.get(i).getCusPrice() * (mListService.get(i).getBuyCount() / 100.0);
            serviceCount++;
        }
        tvMaterialsPrice.setText("¥" + PriceNumberFormatUtils.getPrice(materialsPrice));
        tvServicePrice.setText("¥" + PriceNumberFormatUtils.getPrice(servicePrice));
        tvOrderNum.setText(dataBean.getOrderNo());
        tvMaterialsNum.setText("" + materialsCount);
        tvServiceCount.setText("" + serviceCount);
        // The grand total adds the two unrounded subtotals and is formatted once.
        tvAllPrice.setText("¥" + PriceNumberFormatUtils.getPrice(materialsPrice + servicePrice));
    }

    /**
     * Stores the phone and name for request 10. Saving needs storage read plus contacts read and
     * write; if any is missing, all three are requested under code 10.
     */
    private void saveAddressBook(String phone, String name) {
        this.phone = phone;
        this.name = name;
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            CallPhoneUtils.saveAddressBook(phone, name, mContext);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, 10);
        }
    }

    /**
     * Request codes are 9 for calling, 10 for saving the contact and 11 for export. On a grant,
     * each repeats its action with the stored arguments; otherwise it shows a toast. An empty
     * result array counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 9:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CallPhoneUtils.callPhone(phone, mContext);
                } else {
                    ToastUtils.show("未得到权限允许，请授权！");
                }
                return;
            case 10:
                // The save runs only when all three requested permissions are granted.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    CallPhoneUtils.saveAddressBook(phone, name, mContext);
                } else {
                    ToastUtils.show("未得到权限允许，请授权！");
                }
                return;
            case 11:
                // Export runs when the first two results, storage read and write, are granted.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    ShowOrderTableAct.show(mContext, id, orderTitle.toString());
                } else {
                    ToastUtils.show("未得到权限允许，请授权！");
                }
                return;
        }
    }

    /**
     * 更新订单状态
     *
     * @param status
     */
    private void updataOrderStatus(final int status) {
        // Offers transitions from the given status: from 1, the first button sets 2, and from 2 or
        // 3 it sets 1. The second button sets 3, or sets 2 when the status is already 3, with its
        // label changed to match.
        NiceDialog.init()
                .setLayoutId(R.layout.updata_order_status)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvSure = (TextView) holder.getView(R.id.tvSure);
                        TextView tvIsDone = (TextView) holder.getView(R.id.tvIsDone);
                        TextView tvCance = (TextView) holder.getView(R.id.tvCance);
                        // status here is the parameter captured when the dialog opened, not the
                        // field, so the dialog stays tied to the status it was opened with.
                        switch (status) {
                            case 1://未确认
                                tvSure.setText("已确认");
                                tvSure.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        updataResult(2, dialog);
                                    }
                                });
                                break;
                            case 2://已确认
                                tvSure.setText("待确认");
                                tvSure.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        updataResult(1, dialog);
                                    }
                                });
                                break;
                            case 3://已完成
                                tvSure.setText("待确认");
                                tvSure.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        updataResult(1, dialog);
                                    }
                                });
                                break;
                        }
                        if (status == 3) {
                            tvIsDone.setText("已确认");
                        }
                        tvIsDone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (status == 3) {
                                    updataResult(2, dialog);
                                } else {
                                    updataResult(3, dialog);
                                }
                            }
                        });
                        tvCance.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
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
     * Sends the signed status change; the new status is signed as a string and sent as that same
     * string.
     */
    private void updataResult(final int orderStatus, final BaseNiceDialog dialog) {
        Map<String, String> map = new HashMap<>();
        map.put("id", dataBean.getId());
        map.put("key", APP.key);
        map.put("orderStatus", orderStatus + "");
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getUpdataOrderStatus(dataBean.getId(), APP.key, sign, timeStamp, orderStatus + "")
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubject<Object>() {
                    @Override
                    protected void _onNext(Object data, String key, String errorKey) {
                        // The field is updated before init so the status views and buttons reflect
                        // the new code; init also reloads the order lines. The dialog closes only
                        // on success.
                        status = orderStatus;
                        init();
                        dialog.dismiss();
                    }

                    @Override
                    protected void errorKey() {
                        // On errorKey, the dialog stays open and the status field is unchanged.
                        OffLineNoticeDialog.getInstance(OrderDetailsAct.this, getSupportFragmentManager());
                    }
                });
    }
}
