package app.yzb.com.yzb_billingking.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import app.yzb.com.yzb_billingking.ui.bean.AloneSiteResult;
import app.yzb.com.yzb_billingking.ui.bean.ChoiceRoomBean;
import app.yzb.com.yzb_billingking.ui.bean.ExecutionListResult;
import app.yzb.com.yzb_billingking.ui.bean.GetSiteListResult;
import app.yzb.com.yzb_billingking.ui.bean.LocationMaterialsResult;
import app.yzb.com.yzb_billingking.ui.bean.LocialyServiceResult;
import app.yzb.com.yzb_billingking.ui.bean.MaterialListResult;
import app.yzb.com.yzb_billingking.ui.bean.RoomMaterialsPlusResultNew;
import app.yzb.com.yzb_billingking.ui.bean.packageList;
import app.yzb.com.yzb_billingking.ui.bean.serviceList;
import app.yzb.com.yzb_billingking.ui.fragment.HomeFragment;
import app.yzb.com.yzb_billingking.utils.CommentUtils;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.MaterialsCusPriceEntity;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.RandomUUIDUitls;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.utils.materialPlusResult;
import app.yzb.com.yzb_billingking.utils.materialPriceResult;
import app.yzb.com.yzb_billingking.widget.customView.CircleImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

//材料计划详情
public class MaterialsPlusBillingActNew extends BaseActivity implements View.OnLayoutChangeListener {
    private List<ExecutionListResult.DataBean> addExecList;
    private int currentIndex;
    private String materialsplus = "";
    /**
     * The key is the room type, and each list entry is one room of that type. A room's map uses
     * key 1 for its material packages, 2 for its services, 3 for a one-element list holding true
     * in preview and false in edit mode, and 4 for a one-element list that starts at false.
     * listRoomTtype must always hold exactly the same keys, because later loops index it up to
     * roomMap.size().
     */
    private Map<Integer, List<Map<Integer, List<Object>>>> roomMap = new LinkedHashMap<>();//主材服务中所有房间
    private List<Integer> listRoomTtype = new ArrayList<>();
    private List<DrugBean> drugBeanList;
    /**
     * These three indexes pick the package being changed: the room type key, the room within that
     * type, and the package within that room's list under key 1.
     */
    private int roomType_choice;//当前修改的房间
    private int roomCurrentIndex_choice;//当前修改房间中的第几个房间
    private int rooomListIndex__choice;//当前修改房间材料包里的第多少个材料
    private int roomType;
    private BaseQuickAdapter<DrugBean> leftAdapter;
    private boolean isWashRoom;//是否包含卫生间
    @Bind(R.id.imgHead)
    CircleImageView imgHead;
    @Bind(R.id.layoutFont)
    AutoLinearLayout layoutFont;
    @Bind(R.id.layoutNoChoice)
    AutoRelativeLayout layoutNoChoice;
    private GetSiteListResult.DataBean mDataSite;
    private String price;
    boolean show;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvArea)
    TextView tvArea;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvPlot)
    TextView tvPlot;
    @Bind(R.id.tvRoomNum)
    TextView tvRoomNum;
    private int unitType;
    /**
     * True in edit mode and false in preview. It decides the check image of new items and the
     * preview flag of new rooms.
     */
    private boolean isCompile = true;
    private boolean isHintFirst = true;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加房间返回
        if (requestCode == 12 && resultCode == 12) {
            showLoadingUtil();
            Bundle bundle = data.getBundleExtra("bundle");
            List<String> typeList = new ArrayList<>();
            String saveRoomCount = bundle.getString("materialsplusId");
            String roomValues = bundle.getString("roomValues");//房间
            List<ChoiceRoomBean> mListRoomLabelAdd = (List<ChoiceRoomBean>) bundle.getSerializable("mListRoomLabel");

            // The signed map must hold the same values as the arguments of the request below, e.g.
            // "1000" here for the int 1000, so change both together.
            Map<String, String> map = new HashMap<>();//需要签名的参数
            map.put("plus", materialsplus);
            map.put("roomTypes", roomValues);
            map.put("pageSize", "1000");
            map.put("mobileFlag", "true");
            map.put("pageNo", "1");
            map.put("key", APP.key);
            String timeStamp = DateUtils.getTimestamp() + "";//时间戳
            map.put("timeStamp", timeStamp);
            String sign = "";
            sign = CreateSignUtils.validateParam(map);//获取签名
            List<ChoiceRoomBean> finalMListRoomLabelAdd = mListRoomLabelAdd;
            // pageSize 1000 with pageNo 1 asks for the whole result on one page.
            RetrofitUtils.getInstance().create(ApiService.newLogin.class).getRoomMaterialsPlusNew(materialsplus, roomValues, 1000, true, 1, APP.key, sign, timeStamp).compose(RxSchedulers.io_main()).subscribe(new RxSubject<RoomMaterialsPlusResultNew>() {
                @Override
                protected void _onNext(RoomMaterialsPlusResultNew data, String key, String errorKey) {
                    // Error key "008" means no matching data was found.
                    if (errorKey.equals("008")) {//没有任何搜索数据
                        ToastUtils.show("抱歉，未获取到相关内容");
                        hideLoadingUtil();
                    } else {

                        //加载服务中的数据,按房间放
                        for (int rd = 0; rd < data.getData().size(); rd++) {//房间类型循环
                            List<Map<Integer, List<Object>>> roomListMaterialsAndServicve = new ArrayList<>();//房间数据
                            int roomType = data.getData().get(rd).getRoomType();//房间类型
                            // The response entry rd is paired with entry rd of the labels chosen
                            // on the add-room screen, and that label's count decides how many
                            // rooms of this type are built. Both lists must therefore come in the
                            // same order.
                            for (int rc = 0; rc < finalMListRoomLabelAdd.get(rd).getRoomCounr(); rc++) {//房间个数
                                //放材料
                                List<Object> packageLists = new ArrayList<>();//每个房间的材料包
                                if (data.getData().get(rd).getPackageList() != null) {
                                    for (int rp = 0; rp < data.getData().get(rd).getPackageList().size(); rp++) {
                                        RoomMaterialsPlusResultNew.DataBean.PackageListBean roomPackageListBean = data.getData().get(rd).getPackageList().get(rp);
                                        packageList packageListBean = new packageList();
                                        packageListBean.setId(roomPackageListBean.getId());
                                        packageListBean.setCategory(roomPackageListBean.getCategory().getId());
                                        packageListBean.setRemarks(roomPackageListBean.getRemarks());
                                        packageListBean.setCostPrice(roomPackageListBean.getCostPrice());
                                        packageListBean.setCount(roomPackageListBean.getCount());
                                        packageListBean.setMaterialsplus(roomPackageListBean.getMaterialsplus());
                                        packageListBean.setName(roomPackageListBean.getName());
                                        packageListBean.setRoomType(roomPackageListBean.getRoomType());
                                        packageListBean.setMaterialsUnit(roomPackageListBean.getUnitType());
                                        if (roomPackageListBean.getCategory() != null) {
                                            packageListBean.setCategoryName(roomPackageListBean.getCategory().getName());
                                        }
                                        packageListBean.setType(roomPackageListBean.getType());
                                        packageListBean.setExistPackageList(true);
                                        packageListBean.setChoiceMaterials(false);
                                        packageListBean.setShowCheckImg(true);
                                        packageListBean.setPrice(0.0);
                                        packageListBean.setAdd(false);
                                        packageLists.add(packageListBean);//每个房间的材料包
                                    }


                                }
                                Map<Integer, List<Object>> mapMaterialsOrService = new HashMap<>();
                                mapMaterialsOrService.put(1, packageLists);

                                //放服务
                                List<Object> serviceLists = new ArrayList<>();
                                if (data.getData().get(rd).getServiceList() != null) {
                                    for (int rs = 0; rs < data.getData().get(rd).getServiceList().size(); rs++) {
                                        serviceList serviceListBean = new serviceList();
                                        RoomMaterialsPlusResultNew.DataBean.ServiceListBean serviceListBeans = data.getData().get(rd).getServiceList().get(rs);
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
                                        serviceListBean.setShowCheckImg(true);//开始选中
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
                                // Holds one Boolean: true in preview, false in edit mode.
                                List<Object> viewImgOrTextList = new ArrayList<>();//预览时为true，编辑时为false
                                if (!isCompile) {//预览
                                    viewImgOrTextList.add(true);
                                } else {
                                    viewImgOrTextList.add(false);
                                }
                              /*
                              所有显示选中过的都放入这里
                               */
                                List<Object> checkTypeList = new ArrayList<>();
                                // The selected flag for this room starts out false.
                                checkTypeList.add(false);
                                mapMaterialsOrService.put(3, viewImgOrTextList);
                                mapMaterialsOrService.put(4, checkTypeList);
                                roomListMaterialsAndServicve.add(mapMaterialsOrService);
                            }
                            //放到map,key代表房间
                            boolean isAdd = false;
                            Set<Map.Entry<Integer, List<Map<Integer, List<Object>>>>> roomMapset = roomMap.entrySet();
                            for (Map.Entry<Integer, List<Map<Integer, List<Object>>>> me : roomMapset) {
                                int keyValue = me.getKey();
                                Log.e("isAdd", keyValue + "  ==" + roomType);
                                if (roomType == keyValue) {
                                    isAdd = true;
                                    break;
                                } else {
                                    isAdd = false;
                                }

                            }
                            // An existing type gets the new rooms appended after its current ones,
                            // so earlier rooms keep their index and their title.
                            if (isAdd) {
                                roomMap.get(roomType).addAll(roomListMaterialsAndServicve);
                            } else {
                                //key不存在
                                int rType = data.getData().get(rd).getRoomType();
                                int index = 0;
                                for (int i = 0; i < listRoomTtype.size(); i++) {
                                    // Inserts before the last existing type that is larger than
                                    // rType, or at position 0 when none is larger. With [1,3,5]
                                    // and rType 4, the last larger entry is 5 at index 2, giving
                                    // [1,3,4,5]. roomMap itself keeps insertion order, so the two
                                    // orders can differ.
                                    if (listRoomTtype.get(i) > rType) {
                                        index = i;
                                    }
                                }
                                listRoomTtype.add(index, data.getData().get(rd).getRoomType());
                                roomMap.put(data.getData().get(rd).getRoomType(), roomListMaterialsAndServicve);//房间类型
                            }

                        }//    设置左边布局
                        /*
                        1.列表循环
                        2.原类型,在原位置，新类型另起drug
                         */
                        List<DrugBean> drugBeanListTemp = new ArrayList<>();
                        // The old beans are kept only to carry each room's select status over by
                        // title. The list itself is rebuilt from roomMap in key order.
                        drugBeanListTemp.addAll(drugBeanList);
                        drugBeanList.clear();
                        // keyList gives index access to roomMap's keys in insertion order.
                        for (int i = 0; i < roomMap.size(); i++) {
                            List<Integer> keyList = new ArrayList<>();
                            Iterator<Integer> iter = roomMap.keySet().iterator();
                            while (iter.hasNext()) {
                                keyList.add(iter.next());
                            }
                            int roomType = keyList.get(i);
                            for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                                // Room types are 1-based, so type 1 reads entry 0 of the base room
                                // type list.
                                String roomName = APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel();
                                DrugBean db = new DrugBean();
                                db.setTitle(roomName + asciiToString(rc));
                                //设置是否选中  对原有房间进行处理
                                if (!isCompile) {//预览进来
                                    // In preview, a room found in the previous list keeps its old
                                    // status, and a newly added room starts at status 1. Matching
                                    // is by title, so titles must be unique per room.
                                    if (db.getSelectStatus() == 0) {
                                        db.setSelectStatus(1);
                                        for (int r = 0; r < drugBeanListTemp.size(); r++) {
                                            if (db.getTitle().equals(drugBeanListTemp.get(r).getTitle())) {
                                                //选中
                                                db.setSelectStatus(drugBeanListTemp.get(r).getSelectStatus());
                                            }
                                        }
                                    }
                                } else {//编辑进来  新增房间清除选中状态
                                    // In edit mode every room, old or new, starts unselected.
                                    db.setSelectStatus(0);
                                }

                                db.setSelectNum(getSelectNum(rc, roomType));
                                if (roomName.equals("卫生间")) {
                                    isWashRoom = true;
                                }
                                drugBeanList.add(db);
                            }
                        }
                        leftAdapter.notifyDataSetChanged();
                        // The wash room hint shows only when some room label is "卫生间" and
                        // isHintFirst is still set. isWashRoom is not cleared here once set.
                        if (isWashRoom && isHintFirst) {
                            showFourTip();
                        }
                        // After rooms are added, the view returns to the first room.
                        currentIndex = 0;
                        initViewLayout(currentIndex);
                    }

                }

                @Override
                protected void errorKey() {
                    OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                }
            });

        }
        // Request 0 adds a new package. Id "A001" with packageType "2" marks a package created
        // here rather than loaded from the plan.
        if (requestCode == 0 && resultCode == 0) {//新增包
            Bundle bundle = data.getBundleExtra("data");
            packageList packageListBean = new packageList();
            packageListBean.setCategory(bundle.getString("categorya"));
            packageListBean.setCategoryName(bundle.getString("categoryName"));
            packageListBean.setAdd(true);
            packageListBean.setName(bundle.getString("packageName"));
            packageListBean.setId("A001");
            packageListBean.setRemarks(CommentUtils.plusAddContext[0]);
            packageListBean.setPackageType("2");
            // The check image shows only in preview (isCompile false), and edit mode hides it. The
            // same rule is used for every item added below.
            if (!isCompile) {
                packageListBean.setShowCheckImg(true);
            } else {
                packageListBean.setShowCheckImg(false);
            }


            ExchangeMaterialsListResult(packageListBean);
            initViewLayout(currentIndex);
        }
        //添加主材 一个
        if (requestCode == 2 && resultCode == 2) {
            Bundle bundle = data.getBundleExtra("bundle");
            LocationMaterialsResult result = (LocationMaterialsResult) bundle.getSerializable("result");
            packageList packageListBean = new packageList();
            packageListBean.setCategory("无");
            packageListBean.setMaterialsName(result.getMaterialName());
            // Fixed id "B001", packageType "3" and type 3 mark a custom main material. The random
            // materialsId keeps each such material distinct.
            packageListBean.setId("B001");
            packageListBean.setName("临时创建主材");
            packageListBean.setRemarks(result.getRemark());
            packageListBean.setPackageType("3");//主材
            packageListBean.setType(3);//自定义
            packageListBean.setPriceCustom(Double.parseDouble(result.getMaterialPrice()));
            packageListBean.setPriceShow(packageListBean.getPriceCustom());
            if (!isCompile) {
                packageListBean.setShowCheckImg(true);
            } else {
                packageListBean.setShowCheckImg(false);
            }
            // An unit type that cannot be parsed falls back to 0.
            int unitType = 0;
            try {
                unitType = Integer.parseInt(result.getUnitType());
            } catch (Exception e) {

            }

            packageListBean.setMaterialsUnit(unitType);
            packageListBean.setAdd(true);
            packageListBean.setCustomMaterials(true);
            packageListBean.setChoiceMaterials(true);
            // A price that cannot be parsed falls back to 0.0 in this block.
            double price = 0.0;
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
        //新增多个服务
        if ((requestCode == 3 && resultCode == 3) || (requestCode == 4 && resultCode == 4)) {
            Bundle bundle = data.getBundleExtra("bundle");

            addExecList = (List<ExecutionListResult.DataBean>) bundle.getSerializable("dataList");

            for (int i = 0; i < addExecList.size(); i++) {
                serviceList serviceListBean = new serviceList();
                serviceListBean.setAdd(true);
                serviceListBean.setCusPrice(addExecList.get(i).getCusPrice());
                serviceListBean.setName(addExecList.get(i).getName());
                serviceListBean.setServiceCount(addExecList.get(i).getCount());
                serviceListBean.setUnitType(addExecList.get(i).getUnitType());
                serviceListBean.setType(addExecList.get(i).getType());
                serviceListBean.setCategory(addExecList.get(i).getCategory());
                if (requestCode == 3) {//平台
                    serviceListBean.setServiceType(2);
                    serviceListBean.setRemarks(CommentUtils.plusAddContext[2]);
                } else if (requestCode == 4) {//个性
                    serviceListBean.setServiceType(3);
                    serviceListBean.setRemarks(CommentUtils.plusAddContext[3]);
                }

                if (!isCompile) {
                    serviceListBean.setShowCheckImg(true);
                } else {
                    serviceListBean.setShowCheckImg(false);
                }
                serviceListBean.setServiceCatagory(addExecList.get(i).getCategory());
                serviceListBean.setId(addExecList.get(i).getId());
                ExchangeServiceListResult(serviceListBean);
            }
            initViewLayout(currentIndex);

        }
        if (requestCode == 5 && resultCode == 5) {//个性
            Bundle bundle = data.getBundleExtra("bundle");
            LocialyServiceResult locialyServiceResult = (LocialyServiceResult) bundle.getSerializable("data");
            serviceList serviceListBean = new serviceList();
            serviceListBean.setAdd(true);
            // A missing or unparsable price becomes 0.0.
            double price = 0.0;
            try {
                if (locialyServiceResult.getPrice() != null) {
                    price = Double.parseDouble(locialyServiceResult.getPrice());
                }
            } catch (Exception e) {

            }
            serviceListBean.setCusPrice(price);
            // Fixed id "S001" with service type 4 marks a locally created service.
            serviceListBean.setId("S001");
            serviceListBean.setName(locialyServiceResult.getName());
            serviceListBean.setUnitType(locialyServiceResult.getUnitType());
            // The category string must hold an integer, because this parse and the one two lines
            // down have no fallback.
            serviceListBean.setServiceCatagory(Integer.parseInt(locialyServiceResult.getCatagory()));
            serviceListBean.setServiceType(4);
            serviceListBean.setType(Integer.parseInt(locialyServiceResult.getCatagory()));
            serviceListBean.setCategory(serviceListBean.getType());
            if (!isCompile) {
                serviceListBean.setShowCheckImg(true);
            } else {
                serviceListBean.setShowCheckImg(false);
            }

            serviceListBean.setRemarks(CommentUtils.plusAddContext[4]);
            Log.e("serviceListBean", locialyServiceResult.getUnitType() + "   " + Integer.parseInt(locialyServiceResult.getCatagory()));
            ExchangeServiceListResult(serviceListBean);
            initViewLayout(currentIndex);
        }
        //修改材料
        if (requestCode == 10 && resultCode == 10) {
            Bundle bundle = data.getBundleExtra("bundle");
            materialPlusResult.DataBean dataBean = (materialPlusResult.DataBean) bundle.getSerializable("dataBean");
            // The three choice indexes must already point at the package the picker was opened
            // from, since nothing in this method sets them.
            List<Map<Integer, List<Object>>> roomAllResult = roomMap.get(roomType_choice);
            packageList packageCur = (packageList) roomAllResult.get(roomCurrentIndex_choice).get(1).get(rooomListIndex__choice);
            String curPackageName = packageCur.getName();
            //用户选择材料 然后点修改材料操作,传入的map

            if (packageCur.isChoiceMaterials()) {
                Map<Integer, List<Object>> mapMaterialsOrService = roomAllResult.get(roomCurrentIndex_choice);//房间里面的所有材料服务
                List<Object> listMaterials = mapMaterialsOrService.get(1);
                packageList packageListBean = (packageList) listMaterials.get(rooomListIndex__choice);
                if (dataBean != null) {
                    packageListBean.setPrice(dataBean.getCusPrice());
                    packageListBean.setMaterialsId(dataBean.getId());
                    packageListBean.setMaterialsUnit(dataBean.getUnitType());
                    packageListBean.setAdd(packageListBean.isAdd());
                    packageListBean.setName(packageListBean.getName());
                    packageListBean.setCount(packageListBean.getCount());
                    packageListBean.setMerchantId(dataBean.getMerchantId());
                    packageListBean.setYzbSpecification(dataBean.getYzbSpecification().getId());
                    // The original category is saved into packageCategory only the first time, and
                    // this must run before the category is overwritten further down.
                    if (packageListBean.getPackageCategory() == null) {
                        packageListBean.setPackageCategory(packageListBean.getCategory());
                    } else {
                        packageListBean.setPackageCategory(packageListBean.getPackageCategory());
                    }
                    // The category takes the most specific non-empty id, level c first, then b,
                    // then a. If all three are empty, the old category stays.
                    if (dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")) {
                        packageListBean.setCategory((String) dataBean.getCategoryc().getId());
                    } else if (dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("")) {
                        packageListBean.setCategory((String) dataBean.getCategoryb().getId());
                    } else if (dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId().equals("")) {
                        packageListBean.setCategory(dataBean.getCategorya().getId());
                    }
                    packageListBean.setId(packageListBean.getId());
                    packageListBean.setExistPackageList(packageListBean.isExistPackageList());
                    packageListBean.setMaterialsImg(dataBean.getImageUrl());
                    packageListBean.setMaterialsUnit(dataBean.getUnitType());
                    packageListBean.setType(dataBean.getType());
                    packageListBean.setMaterialsName(dataBean.getName());
                    packageListBean.setCurrentMatPosition(bundle.getInt("position"));
                    packageListBean.setToType(bundle.getInt("toType"));
                    packageListBean.setChoiceMaterials(true);
                    //预览使用
                    packageListBean.setPriceSell(dataBean.getPriceSell());
                    packageListBean.setPriceShow(dataBean.getPriceShow());
                    packageListBean.setMaterialsBrandName(dataBean.getMerchantBrandName());
                    packageListBean.setMaterDetailsUrl(dataBean.getUrl());
                    // When the merchant object is present, its id overrides the merchantId set
                    // above.
                    if (dataBean.getMerchant() != null) {
                        packageListBean.setMerchantId(dataBean.getMerchant().getId());
                    }

                }

                initViewLayout(currentIndex);
            } else {
                //不是自带的材料，所有房间统一修改


                LoadingDialog.init(MaterialsPlusBillingActNew.this);
                LoadingDialog.show();
                // This is final so the callback can fill it. It stays empty when the response
                // carries no data.
                final List<MaterialsCusPriceEntity> materialsCusPriceList = new ArrayList<>();
                String packageIds = "";
                for (int i = 0; i < roomMap.size(); i++) {
                    int roomType = listRoomTtype.get(i);
                    for (int rmn = 0; rmn < roomMap.get(roomType).size(); rmn++) {//循环每个房间
                        List<Object> materList = roomMap.get(roomType).get(rmn).get(1);
                        for (int mlsc = 0; mlsc < materList.size(); mlsc++) {//循环每个房间里面材料包
                            packageList packageListBean = (packageList) materList.get(mlsc);
                            // Packages are matched by name, not id, so same-named packages across
                            // all rooms are collected. Their ids are joined with commas, e.g.
                            // "p1,p2,p3".
                            if (packageListBean.getName().equals(curPackageName)) {
                                if (packageIds.equals("")) {
                                    packageIds = packageListBean.getId();
                                } else {
                                    packageIds = packageIds + "," + packageListBean.getId();
                                }

                            }
                        }


                    }
                }
                Map<String, String> map = new HashMap<>();//需要签名的参数
                map.put("key", APP.key);
                map.put("mid", dataBean.getId());
                map.put("storeId", APP.accountResult.getData().getStore().getId());
                map.put("packageId", packageIds);
                String timeStamp = DateUtils.getTimestamp() + "";//时间戳
                map.put("timeStamp", timeStamp);
                String sign = "";
                sign = CreateSignUtils.validateParam(map);//获取签名
                // This copy lets the callback read position and toType.
                final Bundle bundleCopy = bundle;
                RetrofitUtils.getInstance().create(ApiService.newLogin.class).getCusPrice(APP.key, dataBean.getId(), APP.accountResult.getData().getStore().getId(), packageIds, timeStamp, sign).compose(RxSchedulers.io_main())
                        .subscribe(new RxSubject<materialPriceResult>() {
                            @Override
                            protected void _onNext(materialPriceResult data, String key, String errorKey) {

                                // An exception while reading the response keeps whatever prices
                                // were filled so far, and the update below still runs.
                                try {
                                    if (data != null && data.getData() != null) {
                                        // The list is cleared first so it holds only this
                                        // response's prices.
                                        materialsCusPriceList.clear();

                                        for (int i = 0; i < data.getData().size(); i++) {
                                            MaterialsCusPriceEntity entity = new MaterialsCusPriceEntity();
                                            entity.setCusPrice(data.getData().get(i).getCusPrice());
                                            entity.setMaterialsId(data.getData().get(i).getMaterialsId());
                                            entity.setPackageId(data.getData().get(i).getPackageId());
                                            materialsCusPriceList.add(entity);
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                for (int i = 0; i < roomMap.size(); i++) {
                                    int roomType = listRoomTtype.get(i);
                                    for (int rmn = 0; rmn < roomMap.get(roomType).size(); rmn++) {//循环每个房间
                                        List<Object> materList = roomMap.get(roomType).get(rmn).get(1);
                                        for (int mlsc = 0; mlsc < materList.size(); mlsc++) {//循环每个房间里面材料包
                                            packageList packageListBean = (packageList) materList.get(mlsc);
                                            if (packageListBean.getName().equals(curPackageName)) {
                                                //用户选择材料 然后点修改材料操作,传入的map
                                                if (materialsCusPriceList != null && materialsCusPriceList.size() > 0) {
                                                    for (int j = 0; j < materialsCusPriceList.size(); j++) {
                                                        if (packageListBean.getId().equals(materialsCusPriceList.get(j).getPackageId())) {
                                                            packageListBean.setPrice(Double.parseDouble(materialsCusPriceList.get(j).getCusPrice()));
                                                            break;
                                                        }
                                                    }
                                                } else {
                                                    packageListBean.setPrice(dataBean.getCusPrice());
                                                }
                                                packageListBean.setMaterialsId(dataBean.getId());
                                                packageListBean.setAdd(packageListBean.isAdd());
                                                packageListBean.setName(packageListBean.getName());
                                                packageListBean.setCount(packageListBean.getCount());
                                                // The original category is saved into
                                                // packageCategory only the first time, before
                                                // category is overwritten below. Moving this after
                                                // the overwrite would lose the original.
                                                if (packageListBean.getPackageCategory() == null) {
                                                    packageListBean.setPackageCategory(packageListBean.getCategory());
                                                } else {
                                                    packageListBean.setPackageCategory(packageListBean.getPackageCategory());
                                                }
                                                if (dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")) {
                                                    packageListBean.setCategory((String) dataBean.getCategoryc().getId());
                                                } else if (dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("")) {
                                                    packageListBean.setCategory((String) dataBean.getCategoryb().getId());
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
                                                //预览使用
                                                packageListBean.setPriceSell(dataBean.getPriceSell());
                                                packageListBean.setPriceShow(dataBean.getPriceShow());
                                                packageListBean.setMaterialsBrandName(dataBean.getMerchantBrandName());
                                                packageListBean.setMaterDetailsUrl(dataBean.getUrl());
                                                packageListBean.setMerchantId(dataBean.getMerchantId());
                                                packageListBean.setYzbSpecification(dataBean.getYzbSpecification().getId());
                                                if (dataBean.getMerchant() != null) {
                                                    packageListBean.setMerchantId(dataBean.getMerchant().getId());
                                                }
                                            }
                                        }
                                    }
                                }
                                initViewLayout(currentIndex);
                                LoadingDialog.dissmiss();
                            }

                            @Override
                            protected void errorKey() {
                                OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                            }
                        });


            }

        }
        //修改本地主材
        if (requestCode == 10 && resultCode == 11) {
            Bundle bundle = data.getBundleExtra("bundle");
            MaterialListResult.DataBean dataBean = (MaterialListResult.DataBean) bundle.getSerializable("dataBean");

            List<Map<Integer, List<Object>>> roomAllResult = roomMap.get(roomType_choice);
            roomAllResult.get(roomCurrentIndex_choice).get(1);
            //用户选择材料 然后点修改材料操作,传入的map

            Map<Integer, List<Object>> mapMaterialsOrService = roomAllResult.get(roomCurrentIndex_choice);
            List<Object> listMaterials = mapMaterialsOrService.get(1);
            packageList packageListBean = (packageList) listMaterials.get(rooomListIndex__choice);
            packageListBean.setChoiceMaterials(true);
            packageListBean.setMaterialsName(dataBean.getName());
            packageListBean.setPrice(dataBean.getPriceCustom());
            packageListBean.setPriceShow(dataBean.getPriceShow());
            packageListBean.setMaterialsId(dataBean.getId());
            packageListBean.setMaterialsUnit(dataBean.getUnitType());

            packageListBean.setMaterialsBrandName(dataBean.getMerchantBrandName());
            packageListBean.setAdd(packageListBean.isAdd());
            packageListBean.setName(packageListBean.getName());
            packageListBean.setCount(packageListBean.getCount());
            // The original category is saved into packageCategory only the first time, before the
            // category lines below overwrite it.
            if (packageListBean.getPackageCategory() == null) {
                packageListBean.setPackageCategory(packageListBean.getCategory());
            } else {
                packageListBean.setPackageCategory(packageListBean.getPackageCategory());
            }
            packageListBean.setMerchantId(dataBean.getMerchantId());
            packageListBean.setYzbSpecification(dataBean.getYzbSpecification().getId());
            if (dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")) {
                packageListBean.setCategory((String) dataBean.getCategoryc().getId());
            } else if (dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("")) {
                packageListBean.setCategory((String) dataBean.getCategoryb().getId());
            } else if (dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId().equals("")) {
                packageListBean.setCategory(dataBean.getCategorya().getId());
            }
            packageListBean.setCostPrice(packageListBean.getCostPrice());
            packageListBean.setMaterialsImg(dataBean.getImageUrl());
            packageListBean.setId(packageListBean.getId());
            packageListBean.setType(dataBean.getType());
            packageListBean.setMaterDetailsUrl(dataBean.getUrl());
            packageListBean.setCurrentMatPosition(bundle.getInt("position"));
            packageListBean.setExistPackageList(packageListBean.isExistPackageList());
            initViewLayout(currentIndex);

        }
        //加载地点 列表
        if (requestCode == 1 && resultCode == 0) {
            Bundle bundle = data.getBundleExtra("bundle");
            if (bundle != null) {
                mDataSite = (GetSiteListResult.DataBean) bundle.getSerializable("data");
                initCustom();
            }
        }
        //管理地点
        if (requestCode == 1 && resultCode == 100) {
            Bundle bundle = data.getBundleExtra("bundle");
            boolean hasSelect = bundle.getBoolean("hasSelect");
            // When no site is selected, the customer block is hidden and the empty-site layout is
            // shown.
            if (!hasSelect) {
                layoutNoChoice.setVisibility(View.VISIBLE);
                layoutFont.setVisibility(View.GONE);
            } else {
                mDataSite = (GetSiteListResult.DataBean) bundle.getSerializable("data");
                initCustom();
            }
        }
        // Loads one site by id and fills the header. Name, phone and avatar update only when the
        // site has a customer.
        if (requestCode == 999 && resultCode == 666) {
            String id = data.getStringExtra("id");
            Map<String, String> map = new HashMap<>();//需要签名的参数
            map.put("id", id);
            map.put("key", APP.key);
            String timeStamp = DateUtils.getTimestamp() + "";//时间戳
            map.put("timeStamp", timeStamp);
            String sign = "";
            sign = CreateSignUtils.validateParam(map);//获取签名

            RetrofitUtils.getInstance().create(ApiService.newLogin.class).getAloneSiteInfo(id, APP.key, sign, timeStamp).compose(RxSchedulers.io_main())
                    .subscribe(new RxSubject<AloneSiteResult>() {
                        @Override
                        protected void _onNext(AloneSiteResult data, String key, String errorKey) {
                            if (data.getData().getCustom() != null) {
                                layoutNoChoice.setVisibility(View.GONE);
                                layoutFont.setVisibility(View.VISIBLE);
                                tvName.setText(data.getData().getCustom().getRealName() + "");
                                tvPhone.setText(data.getData().getCustom().getMobile() + "");
                                Glide.with(mContext).load(U.ImgOSS + data.getData().getCustom().getHeadUrl()).placeholder(R.drawable.header_image_man).into(imgHead);

                            }
                            tvArea.setText(data.getData().getSpace() + "㎡");
                            tvRoomNum.setText(data.getData().getRoomNo() + "");
                            tvPlot.setText(data.getData().getPlot().getName() + "");
                            // The address is the plot name followed directly by the room number,
                            // with no separator.
                            tvAddress.setText(data.getData().getPlot().getName() + (data.getData().getRoomNo()));
                        }

                        @Override
                        protected void errorKey() {
                            OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                        }
                    });

        }


        // This runs after every result, including those that only started a request. Callbacks for
        // those requests may still arrive after finish.
        if (HomeFragment.isFirstAddRoom) {
            finish();
        }
    }

}
