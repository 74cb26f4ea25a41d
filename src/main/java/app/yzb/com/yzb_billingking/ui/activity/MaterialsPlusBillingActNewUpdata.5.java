package app.yzb.com.yzb_billingking.ui.activity;

import android.app.ProgressDialog;
import android.util.Log;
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
import app.yzb.com.yzb_billingking.ui.bean.GetSiteListResult;
import app.yzb.com.yzb_billingking.ui.bean.MaterialsOrderResult;
import app.yzb.com.yzb_billingking.ui.bean.ServiceOrderResult;
import app.yzb.com.yzb_billingking.ui.bean.getAllOrderListResult;
import app.yzb.com.yzb_billingking.ui.bean.packageList;
import app.yzb.com.yzb_billingking.ui.bean.serviceList;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CreateOrdenJSONUtilsPlus;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;

import butterknife.Bind;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MaterialsPlusBillingActNewUpdata extends BaseActivity implements View.OnLayoutChangeListener {
    private int packageType;
    private boolean isCompile = true;
    private getAllOrderListResult.DataBean dataBean;
    private BaseQuickAdapter<DrugBean> leftAdapter;
    private List<DrugBean> drugBeanList;
    private String materialsplus = "";
    /**
     * Keyed by room type, kept in ascending order by the TreeMap. Each value holds one entry per
     * room of that type, and each entry maps 1 to its packageList items and 2 to its serviceList
     * items. The loops below rely on this layout when they cast.
     */
    private Map<Integer, List<Map<Integer, List<Object>>>> roomMap = new TreeMap<>();
    /**
     * Must list the same type ids in the same order as the roomMap keys. deleteRoom removes from
     * it by position, and sureOrder reads it by position.
     */
    private List<Integer> listRoomTtype = new ArrayList<>();//当前选择的空间ID
    private ProgressDialog waitDialog;
    private GetSiteListResult.DataBean mDataSite;
    private int currentIndex;
    private int roomType;

    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.tvDeleteItem)
    TextView tvDeleteItem;
    @Bind(R.id.tvRoomDelete)
    TextView tvRoomDelete;

    /**
     * 删除空间
     */
    private void deleteRoom() {
        //查找是否选中空间
        if (tvRoomDelete.getText().toString().trim().equals("删除房间(0)")) {
            ToastUtils.show("您还未选择房间！");
        } else {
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
                            // Walks the room types in key order. The key list is rebuilt on every
                            // pass because the body may remove the current key.
                            for (int i = 0; i < roomMap.size(); i++) {
                                List<Integer> keyList = new ArrayList<>();
                                Iterator<Integer> iter = roomMap.keySet().iterator();
                                while (iter.hasNext()) {
                                    keyList.add(iter.next());
                                }
                                int roomType = keyList.get(i);
                                int temp = 0;
                                // The null check ends this loop once the last room of this type
                                // has been removed and its key dropped from roomMap.
                                for (int rc = 0; roomMap.get(roomType) != null && rc < roomMap.get(roomType).size(); rc++) {
                                    // Sidebar titles still carry the suffix a room had before this
                                    // pass started. temp counts the rooms of this type removed so
                                    // far, so rc + temp recovers that suffix. For example, after
                                    // room 0 is removed, the room now at rc 0 is still titled with
                                    // suffix 1.
                                    String roomName = APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel() + asciiToString(rc + temp);
                                    for (int r = 0; r < drugBeanList.size(); r++) {
                                        // Selection status 2 marks a room that is chosen for
                                        // deletion.
                                        if (drugBeanList.get(r).getSelectStatus() == 2 && drugBeanList.get(r).getTitle().equals(roomName)) {
                                            roomMap.get(roomType).remove(rc);
                                            drugBeanList.remove(r);
                                            // Stepping back rc and r compensates for the removal
                                            // just made, so the entry that shifted into this slot
                                            // is checked next.
                                            rc--;
                                            temp++;
                                            r--;
                                            if (roomMap.get(roomType).size() == 0) {
                                                roomMap.remove(roomType);
                                                // Removes position i, not the value i, because the
                                                // argument is an int. Stepping i back keeps the next
                                                // room type from being skipped.
                                                listRoomTtype.remove(i);
                                                i--;
                                            }
                                        }
                                    }
                                }
                            }
                            // Rebuilds the sidebar from what is left, numbering the suffixes of
                            // each type again from 0 so they stay in step with list positions.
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
                                    // A rebuilt entry never keeps status 2, so no room stays
                                    // marked for deletion after this.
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
                            // Resets to the first room, because the room that was shown may no
                            // longer exist.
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
                                // Only checked items are removed. Rooms are kept even if both of
                                // their lists end up empty, so room count and currentIndex stay
                                // valid.
                                Iterator<Map<Integer, List<Object>>> itMap = roomMap.get(roomType).iterator();
                                while (itMap.hasNext()) {
                                    Map<Integer, List<Object>> mapMatOrService = itMap.next();
                                    List<Object> listMaterials = mapMatOrService.get(1);
                                    for (Iterator<Object> itMaterials = listMaterials.iterator(); itMaterials.hasNext(); ) {
                                        // A ClassCastException follows if key 1 holds anything but
                                        // packageList, or key 2 anything but serviceList.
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
                            // Titles are rebuilt the same way as after a room deletion. This keeps
                            // the sidebar in step with roomMap even though the number of rooms
                            // does not change here.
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
        // deleteAllChoice and deleteRoom test these exact label strings for a count of 0. Changing
        // the format here breaks their "nothing selected" check.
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
        // The wait dialog is dismissed only in _onNext.
        waitDialog.show();
        List<String> roomList = new ArrayList<>();
        List<List<MaterialsOrderResult>> mapMaterials = new ArrayList<>();
        List<List<ServiceOrderResult>> mapOrderServiceList = new ArrayList<>();
        // Reads room types through listRoomTtype, so it must have at least as many entries as
        // roomMap and match its key order.
        for (int i = 0; i < roomMap.size(); i++) {
            int roomType = listRoomTtype.get(i);
            for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                Map<Integer, List<Object>> mapMaterialsAndService = roomMap.get(roomType).get(rc);
                List<Object> listMaterials = mapMaterialsAndService.get(1);
                List<Object> listService = roomMap.get(roomType).get(rc).get(2);
                // Rooms whose material and service lists are both empty are left out of the order.
                if (listMaterials.size() != 0 || listService.size() != 0) {
                    // roomList, mapMaterials and mapOrderServiceList are appended together.
                    // Position k in each of them refers to the same room.
                    roomList.add(roomType + "");
                    List<MaterialsOrderResult> materialsOrderList = new ArrayList<>();
                    for (int ms = 0; ms < listMaterials.size(); ms++) {
                        packageList packagetListBean = (packageList) listMaterials.get(ms);
                        // Only materials flagged by isChoiceMaterials are sent. A room can
                        // therefore add an empty material list while still adding its services.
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
                            // The count is multiplied by 100 before it is turned into text. The
                            // same scaling is applied to service counts below.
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
                            // For package type "2" the remarks are cast to String. A remark object
                            // of any other type throws here.
                            if ("2".equals(packagetListBean.getPackageType())) {
                                materials.setRemarks((String) packagetListBean.getRemarks());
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
                        serviceOrderResult.setCatagory((Integer) serviceListBean.getCategory());
                        // Scaled by 100, the same as material counts.
                        serviceOrderResult.setCount((serviceListBean.getServiceCount() * 100) + "");
                        serviceOrderResult.setUnitType(serviceListBean.getUnitType() + "");
                        // A missing or empty remark is sent as "无".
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
        // Both the site and dataBean must be set at this point, because their ids are read without
        // a null check.
        String orderData = CreateOrdenJSONUtilsPlus.createOrderJson("1", "2", APP.accountResult.getData().getStore().getId(),
                APP.accountResult.getData().getId(), mDataSite.getId(), materialsplus, packageType + "", payMoney, roomList, mapMaterials, mapOrderServiceList, dataBean.getId());
        Map<String, String> map = new HashMap<>();
        map.put("data", orderData);
        map.put("key", APP.key);
        map.put("orderStatus", "1");
        map.put("orderType", "2");
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", "timeStamp");
        // The signature is computed over the map entries above, so their order status and order
        // type must match the "1" and "2" passed to getCompanyOrder.
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getCompanyOrder(orderData, APP.key, sign, timeStamp, "1", "2")
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubject<Object>() {
                    @Override
                    protected void _onNext(Object baseDataInfo, String data, String msg) {
                        Log.e("orderData", "====>");
                        waitDialog.dismiss();
                        // Clears the chosen site once the order has been saved.
                        mDataSite = null;
                        SweetAlertDialog dialog = new SweetAlertDialog(MaterialsPlusBillingActNewUpdata.this, SweetAlertDialog.SUCCESS_TYPE);
                        dialog.setTitleText("保存订单成功");
                        dialog.setContentText("您已成功保存订单，可在“所有订单”中查看订单状态");
                        dialog.setConfirmText("确定")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        finish();
                                        // Assumes OrderDetailsPlusAct.orderDetailsAct was set
                                        // before this screen opened. A null reference would throw
                                        // here.
                                        if (!OrderDetailsPlusAct.orderDetailsAct.isFinishing()) {
                                            OrderDetailsPlusAct.orderDetailsAct.finish();//关闭上一个界面
                                        }
                                    }
                                });
                        dialog.show();
                    }

                    @Override
                    protected void errorKey() {
                        // Called when the server rejects the key, and shows the offline notice.
                        OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                    }

                });
    }

    /**
     * 提示选择客户工地
     */
    private void tipChoiceSiteDialog() {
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

}
