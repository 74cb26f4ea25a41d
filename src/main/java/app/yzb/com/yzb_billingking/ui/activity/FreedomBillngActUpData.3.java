package app.yzb.com.yzb_billingking.ui.activity;
import android.util.Log;
import android.view.View;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.bean.ChoiceRoomBean;
import app.yzb.com.yzb_billingking.ui.bean.FreedomMaterialsResult;
import app.yzb.com.yzb_billingking.ui.bean.FreedomRoomResult;
import app.yzb.com.yzb_billingking.ui.bean.FreedomServiceResult;
import app.yzb.com.yzb_billingking.ui.bean.PlanOrderDetailsResult;
import app.yzb.com.yzb_billingking.ui.bean.getAllOrderListResult;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Screen for building or editing a free-form billing plan. Each room type maps to a list of rooms,
 * and each room is a map: key 1 holds materials, key 2 holds services, and keys 3 and 4 each hold
 * a single Boolean flag.
 */
public class FreedomBillngActUpData extends BaseActivity implements View.OnLayoutChangeListener {
    private int currentIndex;
    private getAllOrderListResult.DataBean dataBean;
    private List<ChoiceRoomBean> mListRoomLabel;
    private String roomValues = "";
    /**
     * TreeMap, so iterating room types goes in ascending type order. The value list holds one
     * entry per room of that type, and its index is the rc passed to getSelectNum.
     */
    private Map<Integer, List<Map<Integer, List<Object>>>> roomMap = new TreeMap<>();
    /**
     * Gets one entry per room type in the template branch, but one entry per detail row in the
     * order branch. A type with several saved rooms therefore appears once for each of them.
     */
    private List<Integer> listRoomTtype = new ArrayList<>();
    private int freeType = 1;
    /**
     * Used only by the order-details branch, so that several saved rooms of one type share a
     * single list.
     */
    private Map<Integer, List<Map<Integer, List<Object>>>> mapRoomResutl = new HashMap<>();
    private int roomType = 0;

    /**
     * Does nothing unless the logged-in account has a store. With an existing order (dataBean
     * set), it rebuilds rooms from the saved plan. Otherwise it loads room templates for the types
     * in roomValues. Both paths fill roomMap, then draw the left list and the page at
     * currentIndex.
     */
    private void getRoomResult() {
        if (APP.accountResult != null && APP.accountResult.getData() != null && APP.accountResult.getData().getStore() != null) {
            //请求方案详情
            if (dataBean != null) {
                // The signature is computed over exactly these parameters. The same timeStamp
                // string is passed to the request, so the signed value and the sent value match.
                Map<String, String> map = new HashMap<String, String>();
                map.put("orderId", dataBean.getId());
                map.put("key", APP.key);
                String timeStamp = DateUtils.getTimestamp() + "";
                map.put("timeStamp", timeStamp);
                String sign = CreateSignUtils.validateParam(map);
                RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                        .getPlanOrderDetails(dataBean.getId(), APP.key, sign, timeStamp)
                        .compose(RxSchedulers.<PlanOrderDetailsResult>io_main())
                        .subscribe(new RxSubject<PlanOrderDetailsResult>() {
                            @Override
                            protected void _onNext(PlanOrderDetailsResult data, String key, String errorKey) {
                                // "008" means the server found no content. A toast is shown and no
                                // room state is changed.
                                if (errorKey.equals("008")) {
                                    ToastUtils.show("抱歉，未获取到相关内容");
                                } else {
                                    // Each entry in the response is one saved room. Its roomType
                                    // decides which list it is appended to.
                                    for (int i = 0; i < data.getData().size(); i++) {
                                        int roomType = data.getData().get(i).getRoomType();
                                        boolean isExistRoom = false;//是否存在房间
                                        // If this type already has a list from an earlier entry,
                                        // that list is reused. For example, two bedroom rows end
                                        // up as rooms 0 and 1 of the same type.
                                        for (Map.Entry<Integer, List<Map<Integer, List<Object>>>> entry : mapRoomResutl.entrySet()) {
                                            int keyValue = entry.getKey();
                                            if (keyValue == roomType) {
                                                isExistRoom = true;
                                                break;
                                            }
                                        }
                                        List<Map<Integer, List<Object>>> roomListMaterialsAndServicve;
                                        if (isExistRoom) {
                                            roomListMaterialsAndServicve = mapRoomResutl.get(roomType);
                                        } else {
                                            roomListMaterialsAndServicve = new ArrayList<>();
                                            mapRoomResutl.put(roomType, roomListMaterialsAndServicve);
                                        }

                                        //获取材料
                                        List<Object> packageLists = new ArrayList<>();
                                        if (data.getData().get(i).getPackageList() != null) {
                                            for (int dm = 0; dm < data.getData().get(i).getPackageList().size(); dm++) {
                                                PlanOrderDetailsResult.DataBean.PackageListBean dataMaterials = data.getData().get(i).getPackageList().get(dm);
                                                // This local dataBean is the material inside the
                                                // package and hides the order field with the same
                                                // name inside this loop.
                                                PlanOrderDetailsResult.DataBean.PackageListBean.MaterialsBean dataBean = dataMaterials.getMaterials();
                                                FreedomMaterialsResult fdr = new FreedomMaterialsResult();
                                                if (dataBean != null) {
                                                    fdr.setPrice(dataBean.getPriceCustom());
                                                    fdr.setMaterialsName(dataBean.getName());
                                                    fdr.setStore(dataBean.getStore());
                                                    fdr.setChoiceMaterials(true);
                                                    fdr.setPriceShow(dataBean.getPriceShow());
                                                    fdr.setPriceCost(dataBean.getPriceCost());
                                                    fdr.setMaterialsImg(dataBean.getImageUrl());
                                                    fdr.setMaterialsId(dataBean.getId());
                                                    fdr.setType(dataBean.getType());
                                                    fdr.setMaterialsUnit(dataBean.getUnitType());
                                                    fdr.setMerchantId(dataBean.getMerchantId());
                                                    fdr.setPriceCustom(dataBean.getPriceCustom());
                                                    fdr.setMaterialsBrandName(dataBean.getMerchantBrandName());
                                                    fdr.setPriceSell(dataBean.getPriceSell());
                                                    fdr.setBuyCount(dataBean.getBuyCount());
                                                    fdr.setRemarks(dataBean.getRemarks());
                                                    fdr.setMaterDatailsUrl(dataBean.getUrl());
                                                } else {
                                                    // A package with no chosen material keeps only the
                                                    // package-level fields below, and it is marked as
                                                    // not chosen.
                                                    fdr.setChoiceMaterials(false);
                                                }
                                                fdr.setName(dataMaterials.getName());
                                                fdr.setRoomType(dataMaterials.getRoomType());
                                                Log.e("getPackageType", "" + dataMaterials.getPackageType());
                                                // packageType is stored as a string. A null value
                                                // becomes "null".
                                                fdr.setPackageType("" + dataMaterials.getPackageType());
                                                // A CategoryBean is always attached, empty when the
                                                // package has no category, so later code can call
                                                // getCategory() without a null check.
                                                FreedomMaterialsResult.CategoryBean fdryc = new FreedomMaterialsResult.CategoryBean();
                                                if (dataMaterials.getCategory() != null) {
                                                    fdryc.setId(dataMaterials.getCategory().getId());
                                                }
                                                fdr.setCategory(fdryc);
                                                fdr.setExistPackageList(true);
                                                fdr.setId(dataMaterials.getId());
                                                fdr.setAdd(false);
                                                packageLists.add(fdr);
                                            }
                                        }

                                        // Keys 1 to 4 follow the layout described on the class.
                                        // getSelectNum casts the contents of keys 1 and 2 to
                                        // material and service objects.
                                        Map<Integer, List<Object>> mapMaterialsOrService = new HashMap<Integer, List<Object>>();
                                        mapMaterialsOrService.put(1, packageLists);

                                        //获取服务
                                        List<Object> serviceLists = new ArrayList<>();
                                        if (data.getData().get(i).getServiceList() != null) {
                                            for (int ds = 0; ds < data.getData().get(i).getServiceList().size(); ds++) {
                                                FreedomServiceResult fsr = new FreedomServiceResult();
                                                PlanOrderDetailsResult.DataBean.ServiceListBean dataServiceResult = data.getData().get(i).getServiceList().get(ds);
                                                fsr.setId(dataServiceResult.getId());
                                                fsr.setName(dataServiceResult.getName());
                                                fsr.setRoomType(dataServiceResult.getRoomType());
                                                fsr.setUnitType(dataServiceResult.getUnitType());
                                                fsr.setCategory(dataServiceResult.getCategory());
                                                fsr.setPrice(dataServiceResult.getCusPrice());
                                                fsr.setBuyCount(dataServiceResult.getBuyCount());
                                                fsr.setRemarks(dataServiceResult.getRemarks());
                                                serviceLists.add(fsr);
                                            }
                                        }
                                        mapMaterialsOrService.put(2, serviceLists);
                                        List<Object> viewImgOrTextList = new ArrayList<>();
                                        // Both flags start as false for every room rebuilt from
                                        // the order.
                                        viewImgOrTextList.add(false);
                                        List<Object> checkTypeList = new ArrayList<>();
                                        checkTypeList.add(false);
                                        mapMaterialsOrService.put(3, viewImgOrTextList);
                                        mapMaterialsOrService.put(4, checkTypeList);
                                        roomListMaterialsAndServicve.add(mapMaterialsOrService);

                                        // Put into the map again on every row of the same type. It
                                        // is the same list object, so the map just ends up
                                        // pointing at the accumulated list.
                                        roomMap.put(data.getData().get(i).getRoomType(), roomListMaterialsAndServicve);
                                        listRoomTtype.add(data.getData().get(i).getRoomType());
                                    }
                                    // Runs only after all rooms are built, so the views see the
                                    // complete roomMap.
                                    initLeftView();
                                    initViewLayout(currentIndex);
                                }
                            }

                            @Override
                            protected void errorKey() {
                                // Any error response opens the offline notice dialog instead of
                                // changing room state.
                                OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                            }
                        });
            } else {
                //请求房间列表
                Map<String, String> map = new HashMap<String, String>();
                // These values must match the arguments of getFreedomRoomBillng below, including
                // pageSize "500" against the int 500. Otherwise the signature will not match what
                // is sent.
                map.put("store", APP.accountResult.getData().getStore().getId());
                map.put("roomTypes", roomValues);
                map.put("pageSize", "500");
                map.put("key", APP.key);
                map.put("freeType", freeType + "");
                String timeStamp = DateUtils.getTimestamp() + "";
                map.put("timeStamp", timeStamp);
                String sign = CreateSignUtils.validateParam(map);
                RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                        .getFreedomRoomBillng(APP.accountResult.getData().getStore().getId(), roomValues, 500, APP.key,
                                sign, timeStamp, freeType)
                        .compose(RxSchedulers.<FreedomRoomResult>io_main())
                        .subscribe(new RxSubject<FreedomRoomResult>() {
                            @Override
                            protected void _onNext(FreedomRoomResult data, String key, String errorKey) {
                                if (errorKey.equals("008")) {
                                    ToastUtils.show("抱歉，未获取到相关内容");
                                } else {
                                    Log.e("getRoomResult", "" + data.getData().size());
                                    List<Map<Integer, List<Object>>> roomListMaterialsAndServicve;
                                    // Response entry i is paired with mListRoomLabel.get(i) to get
                                    // its room count. This assumes the server returns types in the
                                    // same order as the chosen labels and no more of them.
                                    for (int i = 0; i < data.getData().size(); i++) {
                                        // A fresh list for every type. A type with a room count of
                                        // 0 still gets an empty list and is still added to
                                        // listRoomTtype.
                                        roomListMaterialsAndServicve = new ArrayList<>();
                                        //每种房间有多少间
                                        for (int rc = 0; rc < mListRoomLabel.get(i).getRoomCounr(); rc++) {
                                            // New material and service objects are built for every
                                            // copy of a room. This keeps a selection in one room
                                            // from showing up in another room of the same type.
                                            List<Object> packageLists = new ArrayList<>();
                                            if (data.getData().get(i).getPackageList() != null) {
                                                for (int dm = 0; dm < data.getData().get(i).getPackageList().size(); dm++) {
                                                    FreedomRoomResult.DataBean.PackageListBean dataMaterials = data.getData().get(i).getPackageList().get(dm);
                                                    FreedomMaterialsResult fdr = new FreedomMaterialsResult();
                                                    fdr.setId(dataMaterials.getId());
                                                    FreedomMaterialsResult.YzbFreeTemplateBean fdry = new FreedomMaterialsResult.YzbFreeTemplateBean();
                                                    fdry.setId(dataMaterials.getYzbFreeTemplate().getId());
                                                    fdry.setName(dataMaterials.getYzbFreeTemplate().getName());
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
                                                    fdr.setExistPackageList(true);
                                                    fdr.setAdd(false);
                                                    fdr.setChoiceMaterials(false);
                                                    // packageCategory is set only when the package has a
                                                    // category; otherwise it stays at the bean's
                                                    // default.
                                                    if (data.getData().get(i).getPackageList().get(dm).getCategory() != null) {
                                                        fdr.setPackageCategory(data.getData().get(i).getPackageList().get(dm).getCategory().getId());
                                                    }
                                                    packageLists.add(fdr);
                                                }
                                            }

                                            Map<Integer, List<Object>> mapMaterialsOrService = new HashMap<Integer, List<Object>>();
                                            mapMaterialsOrService.put(1, packageLists);

                                            List<Object> serviceLists = new ArrayList<>();
                                            if (data.getData().get(i).getServiceList() != null) {
                                                for (int ds = 0; ds < data.getData().get(i).getServiceList().size(); ds++) {
                                                    FreedomServiceResult fsr = new FreedomServiceResult();
                                                    FreedomRoomResult.DataBean.ServiceListBean dataServiceResult = data.getData().get(i).getServiceList().get(ds);
                                                    fsr.setId(dataServiceResult.getId());
                                                    fsr.setName(dataServiceResult.getName());
                                                    fsr.setRoomType(dataServiceResult.getRoomType());
                                                    fsr.setUnitType(dataServiceResult.getUnitType());
                                                    fsr.setCategory(dataServiceResult.getCategory());
                                                    fsr.setPrice(dataServiceResult.getCusPrice());
                                                    FreedomServiceResult.YzbFreeTemplateBean fyt = new FreedomServiceResult.YzbFreeTemplateBean();
                                                    fyt.setName(dataServiceResult.getYzbFreeTemplate().getName());
                                                    fyt.setId(dataServiceResult.getYzbFreeTemplate().getId());
                                                    fsr.setYzbFreeTemplate(fyt);
                                                    serviceLists.add(fsr);
                                                }
                                            }
                                            mapMaterialsOrService.put(2, serviceLists);
                                            List<Object> viewImgOrTextList = new ArrayList<>();
                                            viewImgOrTextList.add(false);
                                            List<Object> checkTypeList = new ArrayList<>();
                                            checkTypeList.add(false);
                                            mapMaterialsOrService.put(3, viewImgOrTextList);
                                            mapMaterialsOrService.put(4, checkTypeList);
                                            roomListMaterialsAndServicve.add(mapMaterialsOrService);
                                        }
                                        // Keyed by type, so if the response has two entries with
                                        // the same type, the later one replaces the earlier one in
                                        // roomMap.
                                        roomMap.put(data.getData().get(i).getRoomType(), roomListMaterialsAndServicve);
                                        listRoomTtype.add(data.getData().get(i).getRoomType());
                                    }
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
    }

    /**
     * Counts the checked materials (key 1) and checked services (key 2) in room rc of the given
     * type. For example, 3 checked materials plus 1 checked service returns 4. Returns 0 when the
     * type is missing or rc is past the last room.
     */
    private int getSelectNum(int rc, int roomType) {
        int select = 0;
        if (roomMap != null) {
            // Checks that the type exists, that rc is in range and that the room map has at least
            // two entries before reading keys 1 and 2.
            if (roomMap.get(roomType) != null && rc < roomMap.get(roomType).size() && roomMap.get(roomType).get(rc) != null && roomMap.get(roomType).get(rc).size() >= 2) {
                for (int rcm = 0; rcm < roomMap.get(roomType).get(rc).get(1).size(); rcm++) {
                    // The cast holds as long as only FreedomMaterialsResult objects are put under
                    // key 1, as both branches of getRoomResult do.
                    FreedomMaterialsResult fmr = (FreedomMaterialsResult) roomMap.get(roomType).get(rc).get(1).get(rcm);
                    if (fmr.isCheckType()) {
                        select++;
                    }
                }

                for (int rcm = 0; rcm < roomMap.get(roomType).get(rc).get(2).size(); rcm++) {
                    FreedomServiceResult fms = (FreedomServiceResult) roomMap.get(roomType).get(rc).get(2).get(rcm);
                    if (fms.isCheckType()) {
                        select++;
                    }
                }
            }
        }

        return select;
    }

}
