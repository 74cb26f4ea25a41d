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
import app.yzb.com.yzb_billingking.ui.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.ui.bean.ChoiceRoomBean;
import app.yzb.com.yzb_billingking.ui.bean.ExecutionListResult;
import app.yzb.com.yzb_billingking.ui.bean.GetSiteListResult;
import app.yzb.com.yzb_billingking.ui.bean.LocationMaterialsResult;
import app.yzb.com.yzb_billingking.ui.bean.LocialyServiceResult;
import app.yzb.com.yzb_billingking.ui.bean.MaterialListResult;
import app.yzb.com.yzb_billingking.ui.bean.RoomMaterialsPlusResultNew;
import app.yzb.com.yzb_billingking.ui.bean.getAllOrderListResult;
import app.yzb.com.yzb_billingking.ui.bean.packageList;
import app.yzb.com.yzb_billingking.ui.bean.serviceList;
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
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Billing screen that groups materials and services by room type. State lives in roomMap, a
 * TreeMap keyed by room type, so iteration runs in ascending type order. Each type maps to one
 * entry per room of that type. Each entry is a map from 1 to its packageList materials, 2 to its
 * serviceList services, 3 to a single Boolean for view or add mode, and 4 to a single Boolean
 * check flag. listRoomTtype must hold exactly the keys of roomMap, because later loops index it
 * with 0..roomMap.size()-1.
 */
public class MaterialsPlusBillingActNewUpdata extends BaseActivity  implements View.OnLayoutChangeListener{
    @Bind(R.id.imgHead)
    CircleImageView imgHead;
    @Bind(R.id.layoutFont)
    AutoLinearLayout layoutFont;
    @Bind(R.id.layoutNoChoice)
    AutoRelativeLayout layoutNoChoice;
    private List<DrugBean> drugBeanList;
    private BaseQuickAdapter<DrugBean> leftAdapter;
    private int currentIndex;
    private getAllOrderListResult.DataBean dataBean;
    private List<ExecutionListResult.DataBean> addExecList;
    private boolean isCompile = true;//判断是否是编辑模式
    private String materialsplus = "";
    private int roomType;
    private GetSiteListResult.DataBean mDataSite;
    private int roomCurrentIndex_choice;
    private int roomType_choice;
    private int rooomListIndex__choice;


    /**
     * 每个房间类型
     */
    private Map<Integer, List<Map<Integer, List<Object>>>> roomMap = new TreeMap<>();

    //储存新增房间类型
    private List<Integer> listRoomTtype = new ArrayList<>();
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
    private int unitType;
    private String price;

    /**
     * Fills the customer header from mDataSite. With a null site the layouts are left as they are,
     * but the bottom totals are still recomputed.
     */
    private void initCustom() {
        if (mDataSite != null) {
            layoutNoChoice.setVisibility(View.GONE);
            layoutFont.setVisibility(View.VISIBLE);
            if (mDataSite.getCustom() != null) {
                tvName.setText("" + mDataSite.getCustom().getRealName());
                tvPhone.setText("" + mDataSite.getCustom().getMobile());
                int headImg;
                // Sex 1 uses the male placeholder, and any other value uses the female one.
                if (mDataSite.getCustom().getSex() == 1) {
                    headImg = R.drawable.header_image_man;
                } else {
                    headImg = R.drawable.header_image_woman;

                }
                // The head image path is appended to the U.ImgOSS prefix, and the placeholder is
                // shown until it loads.
                Glide.with(mContext).load(U.ImgOSS + mDataSite.getCustom().getHeadUrl())
                        .placeholder(headImg).into(imgHead);
            }
            tvArea.setText(mDataSite.getSpace() + "㎡");
            tvRoomNum.setText("" + mDataSite.getRoomNo());
            tvPlot.setText("" + mDataSite.getPlotName());
            // The address joins plot name and room number with no separator. For example "Plot A"
            // and "301" give "Plot A301".
            tvAddress.setText(mDataSite.getPlotName() + mDataSite.getRoomNo());

        }
        // Runs whether or not a site is set.
        initBottomResult();
    }



    /**
     * Handles each picker's result by its request and result code pair; both codes must match.
     * Every handled pair reads extras from data, so data must be non-null for them.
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
            List<ChoiceRoomBean> mListRoomLabelAdd = (List<ChoiceRoomBean>) bundle.getSerializable("mListRoomLabel");
            // The signed map must carry the same names and values as the request arguments below.
            // The same timeStamp string goes into both.
            Map<String, String> map1 = new HashMap<>();
            map1.put("plus", materialsplus);
            map1.put("roomTypes", roomValues);
            // The server signs the same values that are sent. The request asks for up to 1000
            // items in one page, so no further pages are fetched.
            map1.put("pageSize", "1000");
            map1.put("mobileFlag", "true");
            map1.put("pageNo", "1");
            map1.put("key", APP.key);
            // The timestamp is taken once, so the signed value and the sent value are identical.
            String timeStamp = "" + DateUtils.getTimestamp();
            map1.put("timeStamp", timeStamp);
            String sign = CreateSignUtils.validateParam(map1);

            // The service call must use the same plus, roomValues, key and timeStamp values that
            // were signed above.
            RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                    .getRoomMaterialsPlusNew(materialsplus, roomValues, 1000, true, 1, APP.key, sign, timeStamp)
                    .compose(RxSchedulers.<RoomMaterialsPlusResultNew>io_main())
                    .subscribe(new RxSubject<RoomMaterialsPlusResultNew>() {
                        @Override
                        protected void _onNext(RoomMaterialsPlusResultNew data, String key, String errorKey) {
                            // Error key "008" means nothing was found. Only the loading dialog is
                            // closed and roomMap is left unchanged.
                            if (errorKey.equals("008")) {
                                ToastUtils.show("抱歉，未获取到相关内容");
                                LoadingDialog.dissmiss();
                            } else {
                                for (int rd = 0; rd < data.getData().size(); rd++) {
                                    List<Map<Integer, List<Object>>> roomListMaterialsAndServicve = new ArrayList<>();
                                    //添加每张一项主材和服务
                                    int roomType = data.getData().get(rd).getRoomType();
                                    // Pairs response item rd with label rd, so the server must
                                    // return room types in the same order and count as
                                    // mListRoomLabelAdd. One entry is built per room of that type.
                                    for (int rc = 0; rc < mListRoomLabelAdd.get(rd).getRoomCounr(); rc++) {
                                        // Beans are created fresh for each room copy, so editing
                                        // one room's materials or services never changes another
                                        // room of the same type.
                                        List<Object> packageLists = new ArrayList<>();
                                        //如果主材存在
                                        if (data.getData().get(rd).getPackageList() != null) {
                                            for (int rp = 0; rp < data.getData().get(rd).getPackageList().size(); rp++) {
                                                RoomMaterialsPlusResultNew.DataBean.PackageListBean roomPackageListBean =
                                                        data.getData().get(rd).getPackageList().get(rp);
                                                packageList packageListBean = new packageList();
                                                packageListBean.setId(roomPackageListBean.getId());
                                                packageListBean.setCategory(roomPackageListBean.getCategory().getId());
                                                packageListBean.setRemarks(roomPackageListBean.getRemarks());
                                                packageListBean.setCostPrice(roomPackageListBean.getCostPrice());
                                                packageListBean.setCount(roomPackageListBean.getCount());
                                                packageListBean.setMaterialsplus(roomPackageListBean.getMaterialsplus());
                                                // The name is copied before the category branch
                                                // below, which overwrites the response bean's name
                                                // with the category name. Moving this line after
                                                // that branch would store the category name as the
                                                // material name.
                                                packageListBean.setName(roomPackageListBean.getName());
                                                packageListBean.setRoomType(roomPackageListBean.getRoomType());
                                                packageListBean.setMaterialsUnit(roomPackageListBean.getUnitType());
                                                if (roomPackageListBean.getCategory() != null) {
                                                    roomPackageListBean.setName(roomPackageListBean.getCategory().getName());
                                                    packageListBean.setCategoryName(roomPackageListBean.getName());
                                                }
                                                packageListBean.setType(roomPackageListBean.getType());
                                                packageListBean.setExistPackageList(true);
                                                packageListBean.setChoiceMaterials(false);
                                                packageListBean.setShowCheckImg(true);
                                                // A slot starts with price 0 and no chosen material.
                                                // A later picker result (request 10) checks
                                                // isChoiceMaterials to decide whether to update one
                                                // slot or all same-named slots.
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
                                                // The service category is parsed to an int and stays
                                                // 0 when it is null or not numeric.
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

                                    // Scans the existing keys for this room type. isAdd ends true
                                    // only when the type is already present.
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
                                    // Rooms of an existing type are appended after the existing
                                    // ones, so their numbering in the left list continues from the
                                    // current count.
                                    if (isAdd) {//如果list存在，只需要 添加进list集合
                                        roomMap.get(roomType).addAll(roomListMaterialsAndServicve);
                                    } else {//如果list不在，只需要新建List
                                        // Inserts rType before the last element greater than it,
                                        // or at the front when none is greater. For example
                                        // [1,3,5] with 4 gives index 2 and [1,3,4,5].
                                        int rType = data.getData().get(rd).getRoomType();
                                        int index = 0;
                                        for (int i = 0; i < listRoomTtype.size(); i++) {
                                            if (listRoomTtype.get(i) > rType) {
                                                index = i;
                                            }
                                        }
                                        // This add must pair with the roomMap.put below, so that
                                        // listRoomTtype and roomMap keep the same size.
                                        listRoomTtype.add(index, data.getData().get(rd).getRoomType());
                                        roomMap.put(data.getData().get(rd).getRoomType(), roomListMaterialsAndServicve);
                                    }
                                }

                                // The previous list is copied before clearing so that selection
                                // states can be carried over by title.
                                List<DrugBean> drugBeanListTemp = new ArrayList<>();
                                drugBeanListTemp.addAll(drugBeanList);
                                drugBeanList.clear();
                                // Rebuilds the left list from roomMap in ascending room type
                                // order, with one row per room. The key list is rebuilt on each
                                // pass, and item i is the i-th smallest type.
                                for (int i = 0; i < roomMap.size(); i++) {
                                    List<Integer> keyList = new ArrayList<>();
                                    Iterator iter = roomMap.keySet().iterator();
                                    while (iter.hasNext()) {
                                        keyList.add((Integer) iter.next());
                                    }
                                    int roomType = keyList.get(i);
                                    for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                                        // Room types are 1-based: type 1 reads label index 0 of
                                        // the room type list. A type beyond that list throws.
                                        String roomName = APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel();
                                        DrugBean db = new DrugBean();
                                        db.setTitle(roomName + asciiToString(rc));
                                        // In edit mode every row starts unselected (0). Otherwise
                                        // a row whose title appeared before keeps its old status,
                                        // and a new title gets 1.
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
                                        // The selection count is taken per room, from its index
                                        // within the type and from the type.
                                        db.setSelectNum(getSelectNum(rc, roomType));
                                        drugBeanList.add(db);
                                    }
                                }
                                // The adapter is refreshed before the content area is redrawn for
                                // the current index.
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
        // A system-configured material is added with the fixed id "A001" and packageType "2". The
        // check image is shown only outside edit mode.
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
            packageListBean.setPackageType("3");//手动创建
            packageListBean.setType(3);
            // The temporary material takes packageType "3", type 3 and the fixed id "B001". Both
            // priceCustom and priceShow come from the entered price string.
            packageListBean.setPriceCustom(Double.parseDouble(result.getMaterialPrice()));
            packageListBean.setPriceShow(packageListBean.getPriceCustom());
            if (isCompile == false) {
                packageListBean.setShowCheckImg(true);
            } else {
                packageListBean.setShowCheckImg(false);
            }
            // The unit type falls back to 0 when it cannot be parsed.
            int unitType = 0;
            try {
                unitType = Integer.parseInt(result.getUnitType());
            } catch (Exception e) {

            }
            packageListBean.setMaterialsUnit(unitType);
            packageListBean.setAdd(true);
            packageListBean.setCustomMaterials(true);
            packageListBean.setChoiceMaterials(true);
            // The price falls back to 0 when it cannot be parsed.
            double price = 0;
            try {
                price = Double.parseDouble(result.getMaterialPrice());
            } catch (Exception e) {

            }
            packageListBean.setPrice(price);
            packageListBean.setMaterialsImg(result.getImgUrl());
            // A random UUID gives each temporary material its own materialsId, because they all
            // share the id "B001".
            packageListBean.setMaterialsId(RandomUUIDUitls.uuid());
            ExchangeMaterialsListResult(packageListBean);
            initViewLayout(currentIndex);
        }
        // Both service pickers return a list. Request 3 marks items as system-configured
        // (serviceType 2) and request 4 as manually created (serviceType 3), each with its own
        // remark entry.
        if ((requestCode == 3 && resultCode == 3) || (requestCode == 4 && resultCode == 4)) {
            //添加服务返回的结果
            bundle = data.getBundleExtra("bundle");
            // Replaces addExecList with the latest returned list, and each item is appended
            // through ExchangeServiceListResult.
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
                // The service category comes straight from the picker's category.
                serviceListBean.setServiceCatagory(addExecList.get(i).getCategory());
                serviceListBean.setId(addExecList.get(i).getId());
                ExchangeServiceListResult(serviceListBean);
            }
            initViewLayout(currentIndex);
        }
        // A temporary service gets the fixed id "S001" and serviceType 4.
        if (requestCode == 5 && resultCode == 5) {
            //临时创建服务
            bundle = data.getBundleExtra("bundle");
            LocialyServiceResult locialyServiceResult = (LocialyServiceResult) bundle.getSerializable("data"); //获取服务返回的对象
            serviceList serviceListBean = new serviceList();
            serviceListBean.setAdd(true);
            // The price stays 0 when it is null or not numeric.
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
            // The category string must be numeric. Unlike the price it has no fallback, and it
            // supplies the service category, the type and the category.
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
        if (requestCode == 10 && resultCode == 10) {
            bundle = data.getBundleExtra("bundle");
            materialPlusResult.DataBean dataBean = (materialPlusResult.DataBean) bundle.getSerializable("dataBean");
            List<Map<Integer, List<Object>>> roomAllResult = roomMap.get(roomType_choice);
            // The slot written by a material picker result is roomType_choice /
            // roomCurrentIndex_choice / rooomListIndex__choice. All three must already point at an
            // existing packageList entry, or these get calls throw.
            packageList packageCur = (packageList) roomAllResult.get(roomCurrentIndex_choice).get(1).get(rooomListIndex__choice);
            String curPackageName = packageCur.getName();
            // A slot that already has a chosen material is updated alone. Otherwise the picked
            // material goes to every material in every room with the same name, after fetching
            // per-package customer prices.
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
                    // Same category rule as the multi-room update: deepest non-empty level wins,
                    // and the first category seen is kept in packageCategory.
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
                LoadingDialog.init(this);
                LoadingDialog.show();
                // Price entries are filled by the async callback and read in the same callback.
                List<MaterialsCusPriceEntity> materialsCusPriceList=new ArrayList<>();
                String packageIds="";
                // Walks rooms through listRoomTtype rather than roomMap keys, so the two must stay
                // the same size. Collects the packageId of every material whose name matches the
                // picked slot.
                for (int i = 0; i < roomMap.size(); i++) {
                    int roomType = listRoomTtype.get(i);
                    for (int rmn = 0; rmn < roomMap.get(roomType).size(); rmn++) {
                        List<Object> materList = roomMap.get(roomType).get(rmn).get(1);
                        for (int mlsc = 0; mlsc < materList.size(); mlsc++) {
                            packageList packageListBean1 = (packageList) materList.get(mlsc);
                            if (packageListBean1.getName().equals(curPackageName)){
                                // Builds a comma-joined id list: three matches with ids p1, p2, p3
                                // give "p1,p2,p3". With no match it stays empty.
                                if (packageIds.equals("")){
                                    packageIds=packageListBean1.getPackageId();
                                }else {
                                    packageIds=packageIds+","+packageListBean1.getPackageId();
                                }
                            }
                        }
                    }
                }
                // The sign covers key, mid, storeId, packageId and timeStamp, matching the
                // getCusPrice arguments.
                Map<String, String> map = new HashMap<>();
                map.put("key", APP.key);
                map.put("mid",  dataBean.getId());
                map.put("storeId",  APP.accountResult.getData().getStore().getId());
                map.put("packageId",packageIds);
                String timeStamp = "" + DateUtils.getTimestamp();
                map.put("timeStamp", timeStamp);
                String sign = CreateSignUtils.validateParam(map);
                // bundle is reassigned in several branches, so it is not effectively final and
                // cannot be captured by the anonymous subscriber. This final copy is what the
                // callback reads.
                final Bundle bundleCopy=bundle;
                RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                        .getCusPrice(APP.key,  dataBean.getId(),  APP.accountResult.getData().getStore().getId(),packageIds,
                                timeStamp,sign).compose(RxSchedulers.<materialPriceResult>io_main())
                        .subscribe(new RxSubject<materialPriceResult>(){
                            @Override
                            protected void _onNext(materialPriceResult data, String key, String errorKey) {
                                // If the response or its data is null, or building an entry
                                // throws, the list is left empty or partial. The loop below then
                                // falls back to or skips prices as described there.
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
                                                // With a price list, a package takes the price whose
                                                // packageId matches and keeps its old price when
                                                // none matches. With an empty list, every matching
                                                // package gets the picked material's single
                                                // cusPrice.
                                                if (materialsCusPriceList!=null&&materialsCusPriceList.size()>0)
                                                {
                                                    for (int j = 0; j < materialsCusPriceList.size(); j++) {
                                                       if (packageListBean.getPackageId().equals(materialsCusPriceList.get(j).getPackageId()))
                                                       {
                                                           // getCusPrice is a string here and is parsed per
                                                           // match. A non-numeric value throws out of _onNext.
                                                           packageListBean.setPrice(Double.parseDouble(materialsCusPriceList.get(j).getCusPrice()));
                                                           break;
                                                       }
                                                    }
                                                }
                                                else {
                                                    // With no price entries, all matching packages fall
                                                    // back to the picked material's cusPrice.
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
                                                // The category takes the deepest non-empty level, c
                                                // then b then a. If all three are null or empty, the
                                                // existing category is kept. The previous category
                                                // is saved into packageCategory first, but only when
                                                // none was saved before.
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
                                                // position and toType come from the picker's bundle
                                                // and are applied to every matching package.
                                                packageListBean.setCurrentMatPosition(bundleCopy.getInt("position"));
                                                packageListBean.setToType(bundleCopy.getInt("toType"));
                                                packageListBean.setChoiceMaterials(true);
                                                packageListBean.setPriceSell(dataBean.getPriceSell());
                                                packageListBean.setPriceShow(dataBean.getPriceShow());
                                                packageListBean.setMaterialsBrandName(dataBean.getMerchantBrandName());
                                                packageListBean.setMaterDetailsUrl(dataBean.getUrl());
                                                // merchantId is set from getMerchantId first and
                                                // replaced by the merchant object's id when that
                                                // object is present. Keep this order.
                                                packageListBean.setMerchantId(dataBean.getMerchantId());
                                                packageListBean.setYzbSpecification(dataBean.getYzbSpecification().getId());
                                                // A packageType of "0" becomes "1" once a material
                                                // is applied. Other types are left as they are.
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
                                // The loading dialog shown before the request is closed only here,
                                // after all prices are written.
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
        // The list picker result (result code 11) updates only the chosen slot. The price comes
        // from priceCustom and no price request is made.
        if (requestCode == 10 && resultCode == 11) {
            bundle = data.getBundleExtra("bundle");
            MaterialListResult.DataBean dataBean = (MaterialListResult.DataBean) bundle.getSerializable("dataBean");
            List<Map<Integer, List<Object>>> roomAllResult = roomMap.get(roomType_choice);
            List<Object> packageList = roomAllResult.get(roomCurrentIndex_choice).get(1);
            Map<Integer, List<Object>> mapMaterialsOrService = roomAllResult.get(roomCurrentIndex_choice);
            List<Object> listMaterials = mapMaterialsOrService.get(1);
            // The slot indexes must point at an existing material entry, as for result code 10.
            packageList packageListBean1 = (packageList) listMaterials.get(rooomListIndex__choice);
            //重新赋值给packageListBean1
            packageListBean1.setChoiceMaterials(true);
            packageListBean1.setMaterialsName(dataBean.getName());
            // Here the price comes from the picked item's priceCustom, not from a per-package
            // lookup.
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
        // A site was picked: it is stored and the customer header is refilled.
        if (requestCode == 1 && resultCode == 0) {
            bundle = data.getBundleExtra("bundle");
            if (bundle != null) {
                mDataSite = (GetSiteListResult.DataBean) bundle.getSerializable("data");
                initCustom();
            }

        }

        // Without a selection the empty placeholder is shown and mDataSite keeps its previous
        // value.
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
        // Fetches one site by id and fills only the header views. mDataSite is not updated, so a
        // later initCustom call shows the previously stored site.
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
                            // The customer block and the layout switch run only when a customer
                            // exists. Area, room number and plot are always written.
                            if (data.getData().getCustom() != null) {
                                layoutNoChoice.setVisibility(View.GONE);
                                layoutFont.setVisibility(View.VISIBLE);
                                tvName.setText("" + data.getData().getCustom().getRealName());
                                tvPhone.setText("" + data.getData().getCustom().getMobile());
                                // This path always uses the male placeholder, unlike initCustom,
                                // which picks it by sex.
                                Glide.with(mContext).load(U.ImgOSS + data.getData().getCustom().getHeadUrl())
                                        .placeholder(R.drawable.header_image_man).into(imgHead);
                            }
                            tvArea.setText(data.getData().getSpace() + "㎡");
                            tvRoomNum.setText("" + data.getData().getRoomNo());
                            // The plot name comes from the nested plot object here, and from
                            // getPlotName in initCustom.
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
}
