package app.yzb.com.yzb_billingking.ui.activity;
import android.app.ProgressDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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
import app.yzb.com.yzb_billingking.ui.bean.BillingDeleteEntity;
import app.yzb.com.yzb_billingking.ui.bean.FreedomMaterialsResult;
import app.yzb.com.yzb_billingking.ui.bean.FreedomServiceResult;
import app.yzb.com.yzb_billingking.ui.bean.GetSiteListResult;
import app.yzb.com.yzb_billingking.ui.bean.MaterialDetailsResult;
import app.yzb.com.yzb_billingking.ui.bean.MaterialsOrderResult;
import app.yzb.com.yzb_billingking.ui.bean.ServiceOrderResult;
import app.yzb.com.yzb_billingking.utils.CreateOrdenJSONUtilsPlus;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Free billing screen. Rooms hold material slots and services, and the screen shows their totals,
 * a save check and delete counts before an order is posted.
 */
public class FreedomBillngAct extends BaseActivity implements View.OnLayoutChangeListener {
    @Bind(R.id.layoutNoChoice)
    AutoRelativeLayout layoutNoChoice;
    @Bind(R.id.layoutFont)
    AutoLinearLayout layoutFont;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvArea)
    TextView tvArea;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvDeleteItem)
    TextView tvDeleteItem;
    @Bind(R.id.tvRoomDelete)
    TextView tvRoomDelete;
    @Bind(R.id.tvMaterialsNum)
    TextView tvMaterialsNum;
    @Bind(R.id.tvExceutionNum)
    TextView tvExceutionNum;
    @Bind(R.id.tvOrderPrice)
    TextView tvOrderPrice;
    /**
     * Formatted order total. It stays "" until totals are first shown and is only updated when the
     * combination check passes.
     */
    private String AllMoney = "";
    private int roomType = 0;

    private int currentIndex;
    private List<DrugBean> drugBeanList;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    private ProgressDialog waitDialog;
    private GetSiteListResult.DataBean mDataSite;
    private int rooomListIndex__choice;
    private int roomCurrentIndex_choice;
    private int roomType_choice;

    public void codeAddMaterials(MaterialDetailsResult.DataBean dataResult) {
        // Fills the slot chosen by roomType_choice, roomCurrentIndex_choice and
        // rooomListIndex__choice, which must be set before this call. The cast fails if that slot
        // is not a material.
        FreedomMaterialsResult freedmMaterials = (FreedomMaterialsResult) roomMap.get(roomType_choice).get(roomCurrentIndex_choice).get(1).get(rooomListIndex__choice);
        freedmMaterials.setMaterialsName(dataResult.getName());
        freedmMaterials.setMaterialsUnit(dataResult.getUnitType());
        freedmMaterials.setPrice(dataResult.getPriceSell());
        freedmMaterials.setMaterialsId(dataResult.getId());
        // The item keeps priceCustom as its price, replacing priceSell set above. sureOrder sends
        // this value as priceCustom.
        freedmMaterials.setPrice(dataResult.getPriceCustom());
        freedmMaterials.setChoiceMaterials(true);
        freedmMaterials.setMaterialsImg(dataResult.getImageUrl());
        freedmMaterials.setMaterDatailsUrl(dataResult.getUrl());
        if (dataResult.getMerchant() != null) {
            freedmMaterials.setMaterialsBrandName(dataResult.getMerchant().getBrandName());
        }
        freedmMaterials.setPriceShow(dataResult.getPriceShow());
        freedmMaterials.setPriceCost(dataResult.getPriceCost());

        int type = 1;
        try {
            // A null or non-numeric type leaves the default of 1.
            type = Integer.parseInt(dataResult.getType());
        } catch (Exception e) {
        }
        freedmMaterials.setType(type);
        // A replaced material turns package type "1" into "2". getPackageType must not be null
        // here.
        if (freedmMaterials.getPackageType().equals("1")) {
            freedmMaterials.setPackageType("2");
        }
        freedmMaterials.setMaterialsBrandName(dataResult.getMerchantBrandName());
        freedmMaterials.setPriceShow(dataResult.getPriceShow());
        freedmMaterials.setCostPrice(dataResult.getPriceCustom());
        freedmMaterials.setMerchantId(dataResult.getMerchantId());


        if(freedmMaterials.getYzbFreeTemplate ()==null){
            freedmMaterials.setYzbFreeTemplate (new FreedomMaterialsResult.YzbFreeTemplateBean ());
        }
        // getYzbSpecification must be non-null, or this throws.
        freedmMaterials.getYzbFreeTemplate ().setId (dataResult.getYzbSpecification ().getId ());

        // With no package category, the current category id is used, so this must run before the
        // category id is overwritten below.
        if(freedmMaterials.getPackageCategory ()==null){
            freedmMaterials.setPackageCategory (freedmMaterials.getCategory ().getId ());
        }else {
            freedmMaterials.setPackageCategory (freedmMaterials.getPackageCategory ());
        }

        // The most specific non-empty category wins: c, then b, then a. If all three are empty,
        // the old id stays. getCategory and each categoryX must be non-null.
        if (dataResult.getCategoryc().getId() != null && !dataResult.getCategoryc().getId().equals("")) {
            freedmMaterials.getCategory().setId(dataResult.getCategoryc().getId());
        } else if (dataResult.getCategoryb().getId() != null && !dataResult.getCategoryb().getId().equals("")) {
            freedmMaterials.getCategory().setId(dataResult.getCategoryb().getId());
        } else if (dataResult.getCategorya().getId() != null && !dataResult.getCategorya().getId().equals("")) {
            freedmMaterials.getCategory().setId(dataResult.getCategorya().getId());
        }
        initViewLayout(currentIndex);
    }

    private void initCustom() {

        if (mDataSite != null) {
            layoutNoChoice.setVisibility(View.GONE);
            layoutFont.setVisibility(View.VISIBLE);
            if (mDataSite.getCustom() != null) {
                tvName.setText(mDataSite.getCustom().getRealName());
                tvPhone.setText(mDataSite.getCustom().getMobile());
            }
            // Area is shown with a ㎡ suffix.
            tvArea.setText(mDataSite.getSpace() + "㎡");
            tvAddress.setText(mDataSite.getPlotName() + mDataSite.getRoomNo());

        }
        // Totals are refreshed even when no site is chosen.
        initBottom1();
    }

    /**
     * 创建订单
     *
     * @param payMoney
     */
    private void sureOrder(String payMoney) {
        // waitDialog must be created before an order is placed. It is dismissed on both success
        // and error.
        waitDialog.show();

        List<String> roomList = new ArrayList<>();

        List<List<MaterialsOrderResult>> mapMaterials = new ArrayList<>();
        List<List<ServiceOrderResult>> mapOrderServiceList = new ArrayList<>();
        // Keys are copied each pass so the i-th key follows LinkedHashMap insertion order.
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
                // A room with neither materials nor services is skipped before anything is added,
                // so roomList, mapMaterials and mapOrderServiceList stay the same length and
                // index-aligned per room. A room whose materials are all unchosen still adds an
                // empty materials list here.
                if (listMaterials.size() == 0 && listService.size() == 0) {
                    continue;
                }
                // The type is added once per non-empty room, so two rooms of the same type give
                // two entries.
                roomList.add(roomType + "");
                materialsOrderList = new ArrayList<>();
                MaterialsOrderResult materlsResult;
                FreedomMaterialsResult freedMaterials;
                for (int rcm = 0; rcm < listMaterials.size(); rcm++) {
                    freedMaterials = (FreedomMaterialsResult) listMaterials.get(rcm);

                    // Only chosen slots go into the order. Unchosen placeholder slots are dropped.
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
                        // Counts are sent scaled by 100, so a count of 2.5 is sent as 250.
                        materlsResult.setCount(freedMaterials.getMaterialsCount() * 100 + "");
                        if (freedMaterials.getRemarks() != null) {
                            materlsResult.setRemarks(freedMaterials.getRemarks().toString());
                        }
                        if (freedMaterials.getMaterialsImg() != null) {
                            materlsResult.setImageUrl(freedMaterials.getMaterialsImg());
                        }
                        materlsResult.setUnitType(freedMaterials.getMaterialsUnit() + " ");
                        materlsResult.setPriceCustom(freedMaterials.getPrice() + "");
                        materlsResult.setType(freedMaterials.getType());
                        materlsResult.setPackageName(freedMaterials.getName());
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
                    // Only service type 4 keeps its own code; every other type is sent as "2".
                    if (freedService.getServiceType() == 4) {
                        serviceOrderResult.setType("4");
                    } else {
                        serviceOrderResult.setType("2");
                    }
                    serviceOrderResult.setCatagory(freedService.getCategory());
                    // Same scaling as material counts: the count is multiplied by 100.
                    serviceOrderResult.setCount(freedService.getServiceCount() * 100 + "");
                    serviceOrderResult.setUnitType(freedService.getUnitType() + "");
                    // A null or empty remark is sent as "无", so the order never carries a blank
                    // remark.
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

        // mDataSite and APP.accountResult must be loaded by now, or this throws.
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
        Map<String, String> map = new HashMap<>();
        map.put("data", orderData);
        map.put("key", APP.key);
        // The same timestamp goes into the signed map and the request, so the sign matches what
        // the server receives.
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        // The sign covers exactly data, key and timeStamp. Adding a request field without adding
        // it here leaves it unsigned.
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance()
                .create(ApiService.newLogin.class)
                .getCompanyFreeOrder(orderData, APP.key, sign, timeStamp)
                .compose(RxSchedulers.<Object>io_main())
                .subscribe(new RxSubject<Object>() {

                    @Override
                    protected void _onNext(Object data, String key, String errorKey) {

                        waitDialog.dismiss();
                        // The site is cleared after a successful save. The dialog's confirm button
                        // then finishes the screen.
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
                        // Guarded because the dialog may not exist when the error arrives.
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

    /**
     * Room type key, in insertion order, maps to one entry per room of that type. Each entry maps
     * key 1 to its material slots (FreedomMaterialsResult) and key 2 to its services
     * (FreedomServiceResult). Every loop below casts by these keys, so other keys or element types
     * break them.
     */
    private Map<Integer, List<Map<Integer, List<Object>>>> roomMap = new LinkedHashMap<>();

    // 统计材料和服务的金额
    private void initBottom1() {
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
                    // Every slot's price times its count is summed, not only chosen ones.
                    materialsPrice += freedomResult.getPrice() * freedomResult.getMaterialsCount();
                    if (freedomResult.isChoiceMaterials()) {
                        // Distinct chosen material ids feed the combination check below.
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

        // One or two distinct chosen materials show "组合失败" instead of the material and total
        // prices, and AllMoney keeps its previous value. With none, or three or more, totals show
        // normally. For example, materials 100 and services 50 give 150.
        if (idList.size() > 0 && idList.size() < 3) {
            tvOrderPrice.setText("组合失败");
            tvExceutionNum.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(servicePrice)));
            tvMaterialsNum.setText("组合失败");
        } else {
            tvMaterialsNum.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(materialsPrice)));
            tvExceutionNum.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(servicePrice)));
            double allPrice = materialsPrice + servicePrice;
            tvOrderPrice.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(allPrice)));
            AllMoney = PriceNumberFormatUtils.getPrice(allPrice);
        }
    }

    /**
     * 材料只有一个或二个，或材料和服务都为空时返回 false，否则返回 true
     */
    private boolean isCanSave() {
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
                    // Every service counts, whatever its fields.
                    serviceSize++;
                }
            }
        }
        // Same rule as the bottom totals: one or two distinct material ids block saving. A
        // material chosen in several slots counts once, so the same id in three rooms still
        // blocks.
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
                    // Checked materials and services together make the delete-item count.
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

        // drugBeanList must be non-null. A status of 2 marks a room selected for deletion.
        for (int rcm = 0; rcm < drugBeanList.size(); rcm++) {
            if (drugBeanList.get(rcm).getSelectStatus() == 2) {
                roomCount += 1;
            }
        }

        entity.setItemNum(count);
        entity.setRoomNum(roomCount);
        tvDeleteItem.setText("删除项(" + count + ")");
        tvRoomDelete.setText("删除房间(" + roomCount + ")");

        // Each delete button is enabled only when its own count is positive.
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

        // super is not called for back, so the screen only closes through the dialog's exit
        // button.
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
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Views of one room row, bound with ButterKnife.
     */
    static class ViewHolder {
        @Bind(R.id.ViewLine1)
        View ViewLine1;
        @Bind(R.id.tvRoomName)
        TextView tvRoomName;
        @Bind(R.id.recycler)
        RecyclerView recycler;
        @Bind(R.id.recyclerExecution)
        RecyclerView recyclerExecution;
        @Bind(R.id.imgAdd)
        ImageView imgAdd;
        @Bind(R.id.tvCheck)
        TextView tvCheck;
        @Bind(R.id.tvAdd)
        ImageView tvAdd;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
