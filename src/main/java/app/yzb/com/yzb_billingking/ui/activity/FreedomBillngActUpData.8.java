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
import app.yzb.com.yzb_billingking.ui.bean.getAllOrderListResult;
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
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class FreedomBillngActUpData extends BaseActivity implements View.OnLayoutChangeListener {


    /**
     * Keyed by room type and kept in ascending key order. Each value lists the rooms of that type;
     * in each room map, key 1 holds FreedomMaterialsResult items and key 2 holds
     * FreedomServiceResult items.
     */
    private Map<Integer, List<Map<Integer, List<Object>>>> roomMap = new TreeMap<>();


    private List<DrugBean> drugBeanList;


    private int roomType = 0;
    private int roomCurrentIndex_choice;
    private GetSiteListResult.DataBean mDataSite;
    private int rooomListIndex__choice;
    private int roomType_choice;


    private int currentIndex;
    private ProgressDialog waitDialog;

    @Bind(R.id.tvMaterialsNum)
    TextView tvMaterialsNum;
    @Bind(R.id.tvExceutionNum)
    TextView tvExceutionNum;
    @Bind(R.id.tvOrderPrice)
    TextView tvOrderPrice;

    @Bind(R.id.tvDeleteItem)
    TextView tvDeleteItem;
    @Bind(R.id.tvRoomDelete)
    TextView tvRoomDelete;
    @Bind(R.id.layoutNoChoice)
    AutoRelativeLayout layoutNoChoice;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.layoutFont)
    AutoLinearLayout layoutFont;
    @Bind(R.id.tvArea)
    TextView tvArea;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    private String AllMoney = "";

    private getAllOrderListResult.DataBean dataBean;
    /**
     * 选择了哪个商品
     */
    public void codeAddMaterials(MaterialDetailsResult.DataBean dataBean) {

        // Writes into the slot picked earlier. roomType_choice, roomCurrentIndex_choice and
        // rooomListIndex__choice must already point at an existing materials entry, or the lookup
        // throws.
        FreedomMaterialsResult freedmMaterials = (FreedomMaterialsResult) roomMap.get(roomType_choice)
                .get(roomCurrentIndex_choice).get(1).get(rooomListIndex__choice);

        freedmMaterials.setMaterialsName(dataBean.getName());
        freedmMaterials.setMaterialsUnit(dataBean.getUnitType());
        freedmMaterials.setPrice(dataBean.getPriceSell());
        freedmMaterials.setPrice(dataBean.getPriceCustom());
        freedmMaterials.setMaterialsId(dataBean.getId());
        freedmMaterials.setChoiceMaterials(true);
        freedmMaterials.setMaterialsImg(dataBean.getImageUrl());
        freedmMaterials.setMaterDatailsUrl(dataBean.getUrl());
        if (dataBean.getMerchant() != null) {
            freedmMaterials.setMaterialsBrandName(dataBean.getMerchant().getBrandName());
        }
        freedmMaterials.setPriceShow(dataBean.getPriceShow());
        freedmMaterials.setPriceCost(dataBean.getPriceCost());
        // A null or non-numeric type from the detail result falls back to type 1.
        try {
            freedmMaterials.setType(Integer.parseInt(dataBean.getType()));
        } catch (Exception e) {
            freedmMaterials.setType(1);
        }
        // Package type must be non-null here. A "1" is turned into "2" once a material has been
        // chosen into the slot.
        if (freedmMaterials.getPackageType().equals("1")) {
            freedmMaterials.setPackageType("2");
        }
        freedmMaterials.setMerchantId(dataBean.getMerchantId());
        if (freedmMaterials.getYzbFreeTemplate() == null) {
            freedmMaterials.setYzbFreeTemplate(new FreedomMaterialsResult.YzbFreeTemplateBean());
        }
        // The detail result must carry a specification, and the template is created first so this
        // set has a target.
        freedmMaterials.getYzbFreeTemplate().setId(dataBean.getYzbSpecification().getId());

        // This runs before the category id is overwritten below. On the first pick the package
        // category keeps the slot's previous category id.
        if (freedmMaterials.getPackageCategory() == null) {
            freedmMaterials.setPackageCategory(freedmMaterials.getCategory().getId());
        } else {
            freedmMaterials.setPackageCategory(freedmMaterials.getPackageCategory());
        }

        // Uses the most specific category level that has a non-empty id (c, then b, then a). If
        // all three are empty, the slot keeps its old category id.
        if (dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")) {
            freedmMaterials.getCategory().setId(dataBean.getCategoryc().getId());
        } else if (dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("")) {
            freedmMaterials.getCategory().setId(dataBean.getCategoryb().getId());
        } else if (dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId().equals("")) {
            freedmMaterials.getCategory().setId(dataBean.getCategorya().getId());
        }

        // Redraw so the new name and price show in the current tab.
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
            // Space is shown in square metres.
            tvArea.setText(mDataSite.getSpace() + "㎡");
            tvAddress.setText(mDataSite.getPlotName() + mDataSite.getRoomNo());
        }
        // Totals are refreshed even when no site is chosen.
        initBottom1();

    }

    /*保存订单*/
    private void sureOrder(String payMoney) {
        waitDialog.show();


        List<String> roomList = new ArrayList<>();
        List<List<MaterialsOrderResult>> mapMaterials = new ArrayList<>();
        List<List<ServiceOrderResult>> mapOrderServiceList = new ArrayList<>();
        // The i-th key is taken from the TreeMap's ascending key order. Every pass over roomMap
        // walks rooms in that same order.
        for (int i = 0; i < roomMap.size(); i++) {
            List<Integer> keyList = new ArrayList<>();
            Set<Integer> set = roomMap.keySet();
            Iterator<Integer> iter = set.iterator();
            while (iter.hasNext()) {
                int s = iter.next();
                keyList.add(s);  //取出所有的key放在集合中
            }
            int roomType = keyList.get(i);

            for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {

                List<Object> listMaterials = roomMap.get(roomType).get(rc).get(1);
                List<Object> listService = roomMap.get(roomType).get(rc).get(2);

                // A room with no materials and no services is left out of all three lists. This
                // keeps roomList, mapMaterials and mapOrderServiceList index-aligned, one entry
                // per sent room.
                if (listMaterials.size() != 0 || listService.size() != 0) {
                    roomList.add(roomType + "");

                    //物料
                    List<MaterialsOrderResult> materialsOrderList = new ArrayList<>();
                    for (int rcm = 0; rcm < listMaterials.size(); rcm++) {
                        FreedomMaterialsResult freedMaterials = (FreedomMaterialsResult) listMaterials.get(rcm);
                        // Only materials actually picked are sent. A room whose materials are all
                        // unpicked still adds an empty list, so the alignment holds.
                        if (freedMaterials.isChoiceMaterials()) {/*选中*/
                            MaterialsOrderResult materlsResult = new MaterialsOrderResult();
                            if (freedMaterials.getMaterialsBrandName() != null) {
                                materlsResult.setBrandName(freedMaterials.getMaterialsBrandName());
                            }
                            if (freedMaterials.getCategory() != null) {
                                materlsResult.setCategory(freedMaterials.getCategory().getId());
                            }
                            materlsResult.setId(freedMaterials.getMaterialsId());
                            materlsResult.setName(freedMaterials.getMaterialsName());
                            materlsResult.setCount(freedMaterials.getBuyCount() + "");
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

                            if (!(freedMaterials.getPriceShow()==0.0)) {
                                materlsResult.setPriceShow(freedMaterials.getPriceShow()+"");
                            }
                            if (!(freedMaterials.getPriceCost()==0.0)) {
                                materlsResult.setPriceCost(freedMaterials.getPriceCost() + "");
                            }


                            materlsResult.setPackageType(freedMaterials.getPackageType());
                            materlsResult.setPriceCost(freedMaterials.getPriceCost()+"");
                            materlsResult.setPriceShow(freedMaterials.getPriceShow() + "");
                            materlsResult.setPriceSell(freedMaterials.getPriceSell() + "");
                            materlsResult.setPackageCategory(freedMaterials.getPackageCategory());
                            materialsOrderList.add(materlsResult);
                        }
                    }
                    mapMaterials.add(materialsOrderList);

                    //施工
                    List<ServiceOrderResult> serviceOrderList = new ArrayList<>();

                    for (int rcs = 0; rcs < listService.size(); rcs++) {
                        FreedomServiceResult freedService = (FreedomServiceResult) listService.get(rcs);
                        ServiceOrderResult serviceOrderResult = new ServiceOrderResult();
                        serviceOrderResult.setId(freedService.getId());
                        // Service type 4 is passed through; every other service type is sent as
                        // "2".
                        if (freedService.getServiceType() == 4) {
                            serviceOrderResult.setType("4");
                        } else {
                            serviceOrderResult.setType("2");
                        }
                        serviceOrderResult.setCatagory(freedService.getCategory());
                        serviceOrderResult.setCount(freedService.getBuyCount() + "");
                        serviceOrderResult.setUnitType(freedService.getUnitType() + "");
                        // A null or empty remark is sent as "无".
                        if (freedService.getRemarks() == null) {
                            serviceOrderResult.setRemarks("无");
                        } else if (freedService.getRemarks() != null && !freedService.getRemarks().equals("")) {
                            serviceOrderResult.setRemarks(freedService.getRemarks().toString());
                        } else {
                            serviceOrderResult.setRemarks("无");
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
        }


        // dataBean must be set, since its id ties this save to an existing order.
        // APP.accountResult and mDataSite must also be non-null.
        String orderData = CreateOrdenJSONUtilsPlus.createOrderJson(
                "1",
                "3",
                APP.accountResult.getData().getStore().getId(),
                APP.accountResult.getData().getId(),
                mDataSite.getId(),
                "",
                "1",
                payMoney,
                roomList,
                mapMaterials,
                mapOrderServiceList, dataBean.getId()

        );

        // The sign is computed over exactly these five entries. The same data, key, timestamp,
        // status "1" and type "3" must be passed to the request, or the signature will not match.
        Map<String, String> map = new HashMap<>();
        map.put("data", orderData);
        map.put("key", APP.key);
        map.put("orderStatus", "1");
        map.put("orderType", "3");

        // The timestamp is captured once so the signed value and the sent value are identical.
        String timeStamp = "" + DateUtils.getTimestamp();

        map.put("timeStamp", timeStamp);

        String sign = CreateSignUtils.validateParam(map);

        RetrofitUtils.getInstance().create(ApiService.newLogin.class).getCompanyOrder(
                orderData, APP.key, sign, timeStamp, "1", "3")
                .compose(RxSchedulers.<Object>io_main())
                .subscribe(new RxSubject<Object>() {
                    @Override
                    protected void _onNext(Object data, String key, String errorKey) {
                        waitDialog.dismiss();
                        // Cleared so the saved site is not carried into a later order.
                        mDataSite = null;
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(FreedomBillngActUpData.this, SweetAlertDialog.SUCCESS_TYPE);
                        sweetAlertDialog.setTitleText("保存订单成功");
                        sweetAlertDialog.setContentText("您已成功保存订单，可在“所有订单”中查看订单状态");
                        sweetAlertDialog.setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                finish();
                                // Also closes the order details screen that opened this one. Its
                                // static instance must still be set.
                                if (!OrderDetailsPlusAct.orderDetailsAct.isFinishing()) {
                                    OrderDetailsPlusAct.orderDetailsAct.finish();
                                }
                            }
                        });
                        sweetAlertDialog.show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The dialog is dismissed on failure too, so the screen does not stay
                        // blocked.
                        if (waitDialog != null)
                            waitDialog.dismiss();
                    }

                    @Override
                    protected void errorKey() {
                        // Shown when the server reports the session key as invalid.
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }
                });

    }

    /**
     * 初始化底部状态放上--基本信息业务数量
     */
    private void initBottom1() {
        // Materials are totalled whether picked or not, while distinct ids are counted only for
        // picked ones.
        double materialsPrice = 0;
        double servicePrice = 0;
        List<String> idList = new ArrayList<>();

        for (int i = 0; i < roomMap.size(); i++) {

            List<Integer> keyList = new ArrayList<>();
            Set<Integer> set = roomMap.keySet();
            Iterator<Integer> iter = set.iterator();
            while (iter.hasNext()) {
                int s = iter.next();
                keyList.add(s);  //取出所有的key放在集合中
            }
            int roomType = keyList.get(i);


            for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {

                for (int rcm = 0; rcm < roomMap.get(roomType).get(rc).get(1).size(); rcm++) {
                    FreedomMaterialsResult freedomResult = (FreedomMaterialsResult) roomMap.get(roomType).get(rc).get(1).get(rcm);
                    materialsPrice = materialsPrice + freedomResult.getPrice() * (freedomResult.getBuyCount() / 100);
                    // Ids are counted once each, so the same material in two rooms counts as one.
                    if (freedomResult.isChoiceMaterials() && !idList.contains(freedomResult.getMaterialsId()))
                        idList.add(freedomResult.getMaterialsId());
                }

                for (int rcs = 0; rcs < roomMap.get(roomType).get(rc).get(2).size(); rcs++) {
                    FreedomServiceResult freedomResult = (FreedomServiceResult) roomMap.get(roomType).get(rc).get(2).get(rcs);
                    servicePrice = servicePrice + freedomResult.getPrice() * (freedomResult.getBuyCount() / 100);
                }
            }
        }
        // Follows the same rule as isCanSave. With one or two distinct picked materials, the
        // material and order totals read "组合失败" and AllMoney is left as it was. The service total
        // is still shown.
        if (idList.size() > 0 && idList.size() < 3) {
            tvOrderPrice.setText("组合失败");
            tvExceutionNum.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(servicePrice)));
            tvMaterialsNum.setText("组合失败");
        } else {
            tvMaterialsNum.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(materialsPrice)));
            tvExceutionNum.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(servicePrice)));
            double allPrice = materialsPrice + servicePrice;
            tvOrderPrice.setText("¥" + PriceNumberFormatUtils.getPrice(Double.valueOf(allPrice)));
            // Stores the formatted total of the last valid combination for use as the pay amount.
            AllMoney = PriceNumberFormatUtils.getPrice(allPrice);
        }


    }

    /*不同物料需3个以上，或无物料但有服务，才能保存*/
    private boolean isCanSave() {
        // Example: three distinct picked materials pass. Two fail even with services. Zero
        // materials pass only if at least one service exists.
        boolean isCan;

        int serviceSize = 0;
        List<String> idList = new ArrayList<>();

        for (int i = 0; i < roomMap.size(); i++) {

            List<Integer> keyList = new ArrayList<>();
            Set<Integer> set = roomMap.keySet();
            Iterator<Integer> iter = set.iterator();
            while (iter.hasNext()) {
                int s = iter.next();
                keyList.add(s);  //取出所有的key放在集合中
            }
            int roomType = keyList.get(i);


            for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {

                for (int rcm = 0; rcm < roomMap.get(roomType).get(rc).get(1).size(); rcm++) {
                    FreedomMaterialsResult freedomResult = (FreedomMaterialsResult) roomMap.get(roomType).get(rc).get(1).get(rcm);
                    // Only the number of distinct picked material ids matters here, not their
                    // count or price.
                    if (freedomResult.isChoiceMaterials() && !idList.contains(freedomResult.getMaterialsId()))
                        idList.add(freedomResult.getMaterialsId());
                }
                for (int rcs = 0; rcs < roomMap.get(roomType).get(rc).get(2).size(); rcs++) {
                    FreedomServiceResult result = (FreedomServiceResult) roomMap.get(roomType).get(rc).get(2).get(rcs);
                    // Every service entry counts; services have no picked flag.
                    serviceSize++;
                }
            }
        }
        if (idList.size() > 0 && idList.size() < 3) {
            isCan = false;
        } else {
            if (idList.size() == 0 && serviceSize == 0) {
                isCan = false;
            } else {
                isCan = true;
            }
        }
        Log.e("isCanSave", isCan + "");
        return isCan;
    }

    /**
     * 初始化底部栏的数据状态
     */
    private BillingDeleteEntity initBottom2() {
        BillingDeleteEntity entity = new BillingDeleteEntity();
        int count = 0;
        int roomCount = 0;
        //查看物料或者服务被选中几个

        for (int i = 0; i < roomMap.size(); i++) {

            List<Integer> keyList = new ArrayList<>();
            Set<Integer> set = roomMap.keySet();
            Iterator<Integer> iter = set.iterator();
            while (iter.hasNext()) {
                int s = iter.next();
                keyList.add(s);  //取出所有的key放在集合中
            }
            int roomType = keyList.get(i);


            for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {

                for (int rcm = 0; rcm < roomMap.get(roomType).get(rc).get(1).size(); rcm++) {
                    FreedomMaterialsResult fmr = (FreedomMaterialsResult) roomMap.get(roomType).get(rc).get(1).get(rcm);
                    if (fmr.isCheckType())
                        count++;
                }
                for (int rcm = 0; rcm < roomMap.get(roomType).get(rc).get(2).size(); rcm++) {
                    FreedomServiceResult fms = (FreedomServiceResult) roomMap.get(roomType).get(rc).get(2).get(rcm);
                    if (fms.isCheckType())
                        count++;
                }

            }
        }
        /*房间*/
        for (int rcm = 0; rcm < drugBeanList.size(); rcm++) {
            if (drugBeanList.get(rcm).getSelectStatus() == 2)
                roomCount++;
        }
        entity.setItemNum(count);
        entity.setRoomNum(roomCount);
        tvDeleteItem.setText("删除项(" + count + ")");

        tvRoomDelete.setText("删除房间(" + roomCount + ")");
        // The first flag enables item deletion and the second room deletion. Each is on only when
        // its own count is above zero.
        if (count == 0 && roomCount == 0)
            canClick(false, false);
        else if (count > 0 && roomCount == 0) {
            canClick(true, false);
        } else if (count == 0 && roomCount > 0) {
            canClick(false, true);
        } else
            canClick(true, true);

        return entity;
    }

    /**
     * 监听键盘事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is not called for back. The screen stays open until 退出 is pressed, which closes
        // both this screen and the order details screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            TipDialogUtils
                    .init(mContext, getSupportFragmentManager())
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
                            if (!OrderDetailsPlusAct.orderDetailsAct.isFinishing()) {
                                OrderDetailsPlusAct.orderDetailsAct.finish();
                            }

                        }

                        @Override
                        public void btnRight(BaseNiceDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show(false);

        } else {
            return super.onKeyDown(keyCode, event);
        }

        // Reached only for the back key, after the exit prompt has been shown.
        return false;
    }


    /**
     * Views of one room block: its name, check mark, add buttons, and the material and service
     * lists.
     */
    static class ViewHolder {
        @Bind(R.id.imgAdd)
        ImageView imgAdd;
        @Bind(R.id.tvRoomName)
        TextView tvRoomName;
        @Bind(R.id.ViewLine1)
        View ViewLine1;
        @Bind(R.id.tvCheck)
        TextView tvCheck;
        @Bind(R.id.tvAdd)
        ImageView tvAdd;
        @Bind(R.id.recycler)
        RecyclerView recycler;
        @Bind(R.id.recyclerExecution)
        RecyclerView recyclerExecution;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
