package app.yzb.com.yzb_billingking.ui.activity;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.U;
import app.yzb.com.yzb_billingking.adapter.DrugBean;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.bean.BillingDeleteEntity;
import app.yzb.com.yzb_billingking.ui.bean.GetSiteListResult;
import app.yzb.com.yzb_billingking.ui.bean.MaterialsOrderResult;
import app.yzb.com.yzb_billingking.ui.bean.ServiceOrderResult;
import app.yzb.com.yzb_billingking.ui.bean.packageList;
import app.yzb.com.yzb_billingking.ui.bean.serviceList;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CreateOrdenJSONUtilsPlus;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.widget.customView.CircleImageView;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;

import butterknife.Bind;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MaterialsPlusBillingActNew extends BaseActivity implements View.OnLayoutChangeListener {

    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.imgHead)
    CircleImageView imgHead;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvArea)
    TextView tvArea;
    @Bind(R.id.tvRoomNum)
    TextView tvRoomNum;
    @Bind(R.id.tvPlot)
    TextView tvPlot;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.layoutNoChoice)
    AutoRelativeLayout layoutNoChoice;
    @Bind(R.id.layoutFont)
    AutoLinearLayout layoutFont;
    @Bind(R.id.tvDeleteItem)
    TextView tvDeleteItem;
    @Bind(R.id.tvRoomDelete)
    TextView tvRoomDelete;
    private ProgressDialog waitDialog;

    private GetSiteListResult.DataBean mDataSite;
    private String materialsplus = "";
    /*
    *套餐type
    */
    private int packageType;
    private int roomType;
    boolean show;
    /**
     * An entry whose selectStatus is 2 counts as a room marked for deletion in initBottom2.
     */
    private List<DrugBean> drugBeanList;
    /*
     * 按房间类型对应展示数据
     * */
    private Map<Integer, List<Map<Integer, List<Object>>>> roomMap = new LinkedHashMap<>();
    /*
    *包含所有的房间类型
    */
    private List<Integer> listRoomTtype = new ArrayList<>();

    /**
     * 统计要删除的项和房间
     */
    private BillingDeleteEntity initBottom2() {

        BillingDeleteEntity entity = new BillingDeleteEntity();

        int count = 0;
        int roomCount = 0;

        for (int i = 0; i < roomMap.size(); i++) {

            // Keys are copied in insertion order, so index i always picks the i-th room type added
            // to roomMap.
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

        // Room deletions are counted from drugBeanList, not from roomMap, so the two counts are
        // independent.
        for (int rcm = 0; rcm < drugBeanList.size(); rcm++) {

            if (drugBeanList.get(rcm).getSelectStatus() == 2) {
                roomCount = roomCount + 1;
            }
        }

        entity.setItemNum(count);
        entity.setRoomNum(roomCount);

        tvDeleteItem.setText("删除项(" + count + ")");
        tvRoomDelete.setText("删除房间(" + roomCount + ")");

        // These four branches amount to canClick(count > 0, roomCount > 0).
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

        waitDialog.show();
        List<String> roomList = new ArrayList<>();//房间类型的集合
        List<List<MaterialsOrderResult>> mapMaterials = new ArrayList<>();
        List<List<ServiceOrderResult>> mapOrderServiceList = new ArrayList<>();

        for (int i = 0; i < roomMap.size(); i++) {
            // listRoomTtype must hold at least roomMap.size() entries, and each must be a key of
            // roomMap, or the lookups below fail.
            int roomType = listRoomTtype.get(i);

            for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {

                Map<Integer, List<Object>> mapMaterialsAndService = roomMap.get(roomType).get(rc);
                List<Object> listMaterials = mapMaterialsAndService.get(1);
                List<Object> listService = roomMap.get(roomType).get(rc).get(2);

                // A group with neither materials nor services is skipped. Otherwise roomList,
                // mapMaterials and mapOrderServiceList each grow by one entry here, so the three
                // lists stay index-aligned. A room type added once per group may appear more than
                // once in roomList.
                if (listMaterials.size() != 0 || listService.size() != 0) {

                    roomList.add(roomType + "");


                    List<MaterialsOrderResult> materialsOrderList = new ArrayList<>();
                    for (int ms = 0; ms < listMaterials.size(); ms++) {
                        packageList packagetListBean = (packageList) listMaterials.get(ms);

                        // Only chosen materials are sent, so a group can contribute an empty
                        // materials list while still adding its room type.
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
                            // The quantity is sent scaled by 100, so a count of 3 goes out as 300.
                            materials.setCount("" + packagetListBean.getMaterialsCount() * 100);
                            if (packagetListBean.getRemarks() != null) {
                                materials.setRemarks(packagetListBean.getRemarks().toString());
                            }

                            if (packagetListBean.getMaterialsImg() != null) {
                                materials.setImageUrl(packagetListBean.getMaterialsImg());
                            }
                            // The unit is sent with a trailing space appended.
                            materials.setUnitType(packagetListBean.getMaterialsUnit() + " ");
                            materials.setPriceCustom(packagetListBean.getPrice() + "");
                            materials.setPriceShow(packagetListBean.getPriceShow() + "");
                            materials.setType(packagetListBean.getType());
                            materials.setPackageName(packagetListBean.getName());
                            materials.setBrandName(packagetListBean.getMaterialsBrandName());
                            materials.setMerchantId(packagetListBean.getMerchantId());
                            materials.setYzbSpecification(packagetListBean.getYzbSpecification());
                            if (packagetListBean.getPackageType() == "2") {
                                materials.setRemarks((String) packagetListBean.getRemarks());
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
                    // Every service in the group is sent, whether or not it is checked.
                    for (int ss = 0; ss < listService.size(); ss++) {
                        serviceList serviceListBean = (serviceList) listService.get(ss);
                        {
                            ServiceOrderResult serviceOrderResult = new ServiceOrderResult();
                            serviceOrderResult.setId(serviceListBean.getId());
                            serviceOrderResult.setType(serviceListBean.getServiceType() + "");
                            serviceOrderResult.setCatagory((Integer) serviceListBean.getCategory());
                            // The service quantity uses the same scale of 100 as materials.
                            serviceOrderResult.setCount(serviceListBean.getServiceCount() * 100 + "");
                            serviceOrderResult.setUnitType(serviceListBean.getUnitType() + "");
                            // A null or empty remark is sent as "无".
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

        // "1" and "2" here are the order status and order type. They must match the orderStatus
        // and orderType put in the sign map and passed to getCompanyOrder.
        String orderData = CreateOrdenJSONUtilsPlus.createOrderJson("1", "2", APP.accountResult.getData().getStore().getId(), APP.accountResult.getData().getId(), mDataSite.getId(), materialsplus, packageType + "", payMoney, roomList, mapMaterials, mapOrderServiceList,null);


        // The signed map holds exactly the values sent in the request, including this one
        // timeStamp string. Changing any sent value without updating the map gives a different
        // sign.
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
                        // The site is cleared once the order is saved. The activity finishes only
                        // when the user confirms the success dialog.
                        mDataSite = null;
                        // The dialog is final so the confirm listener can dismiss it.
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
                    protected void errorKey() {
                        // An error key shows the offline notice instead of the success dialog.
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }
                });
    }

    /**
     * Asks the user to pick a customer site. The right button opens ChoiceSiteAct with fromWhere
     * set to 3.
     */
    private void tipChoiceSiteDialog() {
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

    /**
     * Fills the customer header only when a site is set. initBottomResult runs either way.
     */
    private void initCustom() {

        if (mDataSite != null) {

            layoutNoChoice.setVisibility(View.GONE);
            layoutFont.setVisibility(View.VISIBLE);
            if (mDataSite.getCustom() != null) {
                tvName.setText(mDataSite.getCustom().getRealName() + "");
                tvPhone.setText(mDataSite.getCustom().getMobile() + "");
                // A sex value of 1 uses the male placeholder, and any other value uses the female
                // one.
                int headImg = 0;
                if (mDataSite.getCustom().getSex() == 1) {
                    headImg = R.drawable.header_image_man;
                } else {
                    headImg = R.drawable.header_image_woman;
                }

                // The stored head URL is a path, so U.ImgOSS is prefixed to it.
                Glide.with(mContext).load(U.ImgOSS + mDataSite.getCustom().getHeadUrl()).placeholder(headImg).into(imgHead);
            }

            // Values are concatenated with "", so a null value shows as the text "null".
            tvArea.setText(mDataSite.getSpace() + "㎡");
            tvRoomNum.setText(mDataSite.getRoomNo() + "");
            tvPlot.setText(mDataSite.getPlotName() + "");
            // The plot name and room number are joined with no separator.
            tvAddress.setText(mDataSite.getPlotName() + mDataSite.getRoomNo());

        }
        initBottomResult();
    }

}
