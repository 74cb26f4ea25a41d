package app.yzb.com.yzb_billingking.ui.activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.ApiService;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.adapter.DrugBean;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.http.RetrofitUtils;
import app.yzb.com.yzb_billingking.http.RxSchedulers;
import app.yzb.com.yzb_billingking.http.RxSubject;
import app.yzb.com.yzb_billingking.ui.bean.AloneSiteResult;
import app.yzb.com.yzb_billingking.ui.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.ui.bean.ChoiceRoomBean;
import app.yzb.com.yzb_billingking.ui.bean.ExecutionListResult;
import app.yzb.com.yzb_billingking.ui.bean.FreedomMaterialsResult;
import app.yzb.com.yzb_billingking.ui.bean.FreedomRoomResult;
import app.yzb.com.yzb_billingking.ui.bean.FreedomServiceResult;
import app.yzb.com.yzb_billingking.ui.bean.GetSiteListResult;
import app.yzb.com.yzb_billingking.ui.bean.LocationMaterialsResult;
import app.yzb.com.yzb_billingking.ui.bean.LocialyServiceResult;
import app.yzb.com.yzb_billingking.ui.bean.MaterialListResult;
import app.yzb.com.yzb_billingking.ui.fragment.HomeFragment;
import app.yzb.com.yzb_billingking.utils.CommentUtils;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.RandomUUIDUitls;
import app.yzb.com.yzb_billingking.utils.ToastUtils;

import butterknife.Bind;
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

/**
 * Description 自由填写报价
 */

public class FreedomBillngAct extends BaseActivity implements View.OnLayoutChangeListener {
    /**
     * true while the button is in edit state. It decides whether added items show the check image
     * and how left-list selection is restored.
     */
    private boolean isCompile = true;//是否是编辑按钮
    /**
     * 左侧列表选中项 和 房间类型房间个数
     */
    private List<DrugBean> drugBeanList;
    private BaseQuickAdapter<DrugBean> leftAdapter;
    private int currentIndex;
    private String roomValues = "";//传给服务器的房间类型和房间个数
    /**
     * Room type to list of room instances. Each instance maps key 1 to packages, 2 to services, 3
     * to the image/text flag, and 4 to the multi-select flag. The LinkedHashMap keeps insertion
     * order for the left list.
     */
    private Map<Integer, List<Map<Integer, List<Object>>>> roomMap = new LinkedHashMap<>();//房间类型--方案列表
    /**
     * Room types in display order. Code elsewhere maps a list position to a roomMap key through
     * this list.
     */
    private List<Integer> listRoomTtype = new ArrayList<>();
    private int freeType = 1;
    private int roomType = 0;//点击添加按钮的房间类型
    private int roomType_choice;//选择材料时的房间类型
    private int roomCurrentIndex_choice;//选择材料时的 房间哪一间
    /**
     * Replaced wholesale by each request-3 result.
     */
    private List<ExecutionListResult.DataBean> addExecList;//增加的服务执行指标
    private int rooomListIndex__choice;//选择第几个专案去选择主材
    //项目地点
    private GetSiteListResult.DataBean mDataSite;

    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvArea)
    TextView tvArea;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    /**
     * The target room for items added by requests 0, 2, 3 and 5. It must name an existing room
     * type and index in roomMap.
     */
    private int showDialogRoomType;
    private int showDialogRoomIndex;
    @Bind(R.id.layoutFont)
    AutoLinearLayout layoutFont;
    @Bind(R.id.layoutNoChoice)
    AutoRelativeLayout layoutNoChoice;

    /**
     * Each request/result pair below is handled independently. Every handler that changes roomMap
     * redraws the current room with initViewLayout(currentIndex).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A material was picked for one package entry.
        if (requestCode == 10 && resultCode == 11) {//选择材料
            Bundle bundle = data.getBundleExtra("bundle");
            MaterialListResult.DataBean dataBean = (MaterialListResult.DataBean) bundle.getSerializable("dataBean");
            // The three *_choice fields are a path into roomMap (room type, room index, position
            // in the key 1 list). They must point at an existing entry when this result arrives.
            FreedomMaterialsResult freedmMaterials_ = (FreedomMaterialsResult) roomMap.get(roomType_choice).get(roomCurrentIndex_choice).get(1).get(rooomListIndex__choice);
            // Once an entry already has a material (choiceMaterials true), a new pick changes only
            // that entry. Before that, the else branch copies the pick to every entry with the
            // same package name in every room.
            if (freedmMaterials_.isChoiceMaterials()) {
                FreedomMaterialsResult freedmMaterials = (FreedomMaterialsResult) roomMap.get(roomType_choice).get(roomCurrentIndex_choice).get(1).get(rooomListIndex__choice);
                freedmMaterials.setMaterialsName(dataBean.getName());
                freedmMaterials.setMaterialsUnit(dataBean.getUnitType());
                freedmMaterials.setPrice(dataBean.getPriceCustom());
                freedmMaterials.setMaterialsId(dataBean.getId());
                freedmMaterials.setPriceSell(dataBean.getPriceSell());
                freedmMaterials.setPriceCustom(dataBean.getPriceCustom());
                freedmMaterials.setChoiceMaterials(true);
                freedmMaterials.setMaterialsImg(dataBean.getImageUrl());
                if (dataBean.getMerchantBrandName() != null) {
                    freedmMaterials.setMaterialsBrandName(dataBean.getMerchantBrandName());
                }
                freedmMaterials.setPriceShow(dataBean.getPriceShow());
                freedmMaterials.setPriceCost(dataBean.getPriceCost());
                freedmMaterials.setType(dataBean.getType());
                freedmMaterials.setCurrentMaterialsChoice(bundle.getInt("position"));
                freedmMaterials.setMaterDatailsUrl(dataBean.getUrl());
                // Package type "1" becomes "2" on picking a material. Other types are left as they
                // are.
                if (freedmMaterials.getPackageType().equals("1")) {
                    freedmMaterials.setPackageType("2");//主材
                }
                freedmMaterials.setMerchantId(dataBean.getMerchantId());
                if (freedmMaterials.getYzbFreeTemplate() == null) {
                    freedmMaterials.setYzbFreeTemplate(new FreedomMaterialsResult.YzbFreeTemplateBean());
                }
                freedmMaterials.getYzbFreeTemplate().setId(dataBean.getYzbSpecification().getId());
                // packageCategory is taken from the category id before the id is overwritten
                // below. Once set, it keeps its first value, so later picks do not move it.
                if (freedmMaterials.getPackageCategory() == null) {
                    freedmMaterials.setPackageCategory(freedmMaterials.getCategory().getId());
                } else {
                    freedmMaterials.setPackageCategory(freedmMaterials.getPackageCategory());
                }
                // The most specific non-empty category id wins: c, then b, then a. If all three
                // are null or empty, the entry keeps its old category id.
                if (dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")) {
                    freedmMaterials.getCategory().setId((String) dataBean.getCategoryc().getId());
                } else if (dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("")) {
                    freedmMaterials.getCategory().setId((String) dataBean.getCategoryb().getId());
                } else if (dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId().equals("")) {
                    freedmMaterials.getCategory().setId(dataBean.getCategorya().getId());
                }
            } else {
                FreedomMaterialsResult freedmMaterialsCur = (FreedomMaterialsResult) roomMap.get(roomType_choice).get(roomCurrentIndex_choice).get(1).get(rooomListIndex__choice);
                String packagName = freedmMaterialsCur.getName();
                //如果不是自定义的选择材料 那么其他房间选择的材料应该同步   roomMap
                for (int rm = 0; rm < roomMap.size(); rm++) {
                    if (rm < listRoomTtype.size()) {
                        // This local roomType shadows the field of the same name. The field is not
                        // touched here.
                        int roomType = listRoomTtype.get(rm);
                        for (int rmn = 0; rmn < roomMap.get(roomType).size(); rmn++) {
                            List<Object> materList = roomMap.get(roomType).get(rmn).get(1);
                            for (int mlsc = 0; mlsc < materList.size(); mlsc++) {
                                FreedomMaterialsResult freedmMaterials = (FreedomMaterialsResult) materList.get(mlsc);
                                // Matching is by package name only, so the selected entry and
                                // every same-named package in every room receive identical values,
                                // including the same picker position.
                                if (freedmMaterials.getName().equals(packagName)) {
                                    freedmMaterials.setMaterialsName(dataBean.getName());
                                    freedmMaterials.setMaterialsUnit(dataBean.getUnitType());
                                    freedmMaterials.setPrice(dataBean.getPriceCustom());
                                    freedmMaterials.setMaterialsId(dataBean.getId());
                                    freedmMaterials.setPriceSell(dataBean.getPriceSell());
                                    freedmMaterials.setPriceCustom(dataBean.getPriceCustom());
                                    freedmMaterials.setChoiceMaterials(true);
                                    freedmMaterials.setMaterialsImg(dataBean.getImageUrl());
                                    if (dataBean.getMerchantBrandName() != null) {
                                        freedmMaterials.setMaterialsBrandName(dataBean.getMerchantBrandName());
                                    }
                                    freedmMaterials.setPriceShow(dataBean.getPriceShow());
                                    freedmMaterials.setPriceCost(dataBean.getPriceCost());
                                    freedmMaterials.setType(dataBean.getType());
                                    freedmMaterials.setCurrentMaterialsChoice(bundle.getInt("position"));
                                    freedmMaterials.setMaterDatailsUrl(dataBean.getUrl());
                                    if (freedmMaterials.getPackageType().equals("1")) {
                                        freedmMaterials.setPackageType("2");//主材
                                    }
                                    freedmMaterials.setMerchantId(dataBean.getMerchantId());
                                    if (freedmMaterials.getYzbFreeTemplate() == null) {
                                        freedmMaterials.setYzbFreeTemplate(new FreedomMaterialsResult.YzbFreeTemplateBean());
                                    }
                                    freedmMaterials.getYzbFreeTemplate().setId(dataBean.getYzbSpecification().getId());
                                    if (freedmMaterials.getPackageCategory() == null) {
                                        freedmMaterials.setPackageCategory(freedmMaterials.getCategory().getId());
                                    } else {
                                        freedmMaterials.setPackageCategory(freedmMaterials.getPackageCategory());
                                    }
                                    if (dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")) {
                                        freedmMaterials.getCategory().setId((String) dataBean.getCategoryc().getId());
                                    } else if (dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("")) {
                                        freedmMaterials.getCategory().setId((String) dataBean.getCategoryb().getId());
                                    } else if (dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId().equals("")) {
                                        freedmMaterials.getCategory().setId(dataBean.getCategorya().getId());
                                    }
                                }
                            }
                        }
                    }
                }
            }
            initViewLayout(currentIndex);
        }
        // A new package was added to the room recorded in showDialogRoomType and
        // showDialogRoomIndex.
        if (requestCode == 0 && resultCode == 0) {
            //增加新方案
            Bundle bundle = data.getBundleExtra("data");
            String categry = bundle.getString("categorya");
            List<Object> listMaterials = roomMap.get(showDialogRoomType).get(showDialogRoomIndex).get(1);
            FreedomMaterialsResult freedomMaterials = new FreedomMaterialsResult();
            FreedomMaterialsResult.CategoryBean frc = new FreedomMaterialsResult.CategoryBean();
            frc.setId(categry);
            frc.setName(bundle.getString("categoryName"));
            freedomMaterials.setCategory(frc);
            freedomMaterials.setAdd(true);
            // The check image is shown only when isCompile is false. The same rule applies to
            // every added item below.
            if (!isCompile) {
                freedomMaterials.setShowCheckImg(true);
            } else {
                freedomMaterials.setShowCheckImg(false);
            }
            freedomMaterials.setName(bundle.getString("packageName"));
            // Every added package gets the same literal id, so ids do not tell them apart. isAdd
            // marks them as local.
            freedomMaterials.setId("A001");
            freedomMaterials.setPackageType("2");
            // Inserting at 0 puts the newest package at the top of the list.
            listMaterials.add(0, freedomMaterials);
            initViewLayout(currentIndex);
        }
        // A temporary material was created. It is marked custom, already chosen, and of package
        // type "3".
        if (requestCode == 2 && resultCode == 2) {//临时创建材料
            Bundle bundle = data.getBundleExtra("bundle");
            LocationMaterialsResult result = (LocationMaterialsResult) bundle.getSerializable("result");
            FreedomMaterialsResult freedomMaterials = new FreedomMaterialsResult();
            freedomMaterials.setName("临时创建主材");
            FreedomMaterialsResult.CategoryBean frc = new FreedomMaterialsResult.CategoryBean();
            frc.setId(result.getCategorya());
            freedomMaterials.setCategory(frc);
            freedomMaterials.setAdd(true);
            freedomMaterials.setMaterialsName(result.getMaterialName());
            freedomMaterials.setId("B001");
            freedomMaterials.setPackageType("3");
            freedomMaterials.setChoiceMaterials(true);
            freedomMaterials.setCustomMaterilas(true);
            if (!isCompile) {
                freedomMaterials.setShowCheckImg(true);
            } else {
                freedomMaterials.setShowCheckImg(false);
            }
            freedomMaterials.setMaterialsUnit(result.getUnitTypePosition());
            double price = 0;
            // An empty, null or non-numeric price is caught and leaves the price at 0.
            try {
                price = Double.parseDouble(result.getMaterialPrice());
            } catch (Exception e) {
            }
            freedomMaterials.setRemarks(result.getRemark());
            freedomMaterials.setPrice(price);
            freedomMaterials.setMaterialsImg(result.getImgUrl());
            // Each temporary material gets a fresh random material id, even though every one
            // shares the id "B001".
            freedomMaterials.setMaterialsId(RandomUUIDUitls.uuid());
            List<Object> listMaterials = roomMap.get(showDialogRoomType).get(showDialogRoomIndex).get(1);
            listMaterials.add(0, freedomMaterials);
            initViewLayout(currentIndex);
        }
        // Service indicators were added. The whole list replaces addExecList.
        if (requestCode == 3 && resultCode == 3) {//增加执行服务指标
            Bundle bundle = data.getBundleExtra("bundle");
            addExecList = (List<ExecutionListResult.DataBean>) bundle.getSerializable("dataList");
            for (int i = 0; i < addExecList.size(); i++) {
                FreedomServiceResult freedomService = new FreedomServiceResult();
                freedomService.setId(addExecList.get(i).getId());
                freedomService.setAdd(true);
                freedomService.setPrice(addExecList.get(i).getCusPrice());
                freedomService.setName(addExecList.get(i).getName());
                freedomService.setServiceCount(addExecList.get(i).getCount());
                freedomService.setUnitType(addExecList.get(i).getUnitType());
                freedomService.setRemarks(CommentUtils.freedomAddContext[2]);
                freedomService.setServiceType(2);
                if (!isCompile) {
                    freedomService.setShowCheckImg(true);
                } else {
                    freedomService.setShowCheckImg(false);
                }
                freedomService.setCategory(addExecList.get(i).getCategory());
                List<Object> listService = roomMap.get(showDialogRoomType).get(showDialogRoomIndex).get(2);
                // Each item is inserted at 0, so a batch [a, b, c] ends up as c, b, a at the top
                // of the service list.
                listService.add(0, freedomService);
            }
            initViewLayout(currentIndex);
        }
        // A local project service was added, with service type 4 and id "S001".
        if (requestCode == 5 && resultCode == 5) {//添加本地项目服务
            Bundle bundle = data.getBundleExtra("bundle");
            LocialyServiceResult locialyServiceResult = (LocialyServiceResult) bundle.getSerializable("data");
            FreedomServiceResult freedomService = new FreedomServiceResult();
            freedomService.setAdd(true);

            double price = 0;
            try {
                // A null or unparsable price leaves 0.
                if (locialyServiceResult.getPrice() != null) {
                    price = Double.parseDouble(locialyServiceResult.getPrice());
                }
            } catch (Exception e) {

            }
            freedomService.setPrice(price);
            freedomService.setName(locialyServiceResult.getName());
            freedomService.setUnitType(locialyServiceResult.getUnitType());
            // The category must be a decimal integer string. This parse sits outside the try, so a
            // non-numeric value throws here.
            freedomService.setCategory(Integer.parseInt(locialyServiceResult.getCatagory()));
            freedomService.setServiceType(4);
            freedomService.setRemarks(CommentUtils.freedomAddContext[3]);
            freedomService.setId("S001");
            if (!isCompile) {
                freedomService.setShowCheckImg(true);
            } else {
                freedomService.setShowCheckImg(false);
            }
            List<Object> listService = roomMap.get(showDialogRoomType).get(showDialogRoomIndex).get(2);
            listService.add(0, freedomService);
            initViewLayout(currentIndex);
        }
        // The room picker returned. Services for the chosen room types are fetched and merged into
        // roomMap.
        if (requestCode == 12 && resultCode == 12) {
            //初始化房间数据
            LoadingDialog.init(this);
            LoadingDialog.show();
            Bundle bundle = data.getBundleExtra("bundle");
            List<Map<Integer, List<Object>>> roomListMaterialsAndServicve = new ArrayList<>();
            // This local shadows the field roomValues. The field is left unchanged by this
            // handler.
            String roomValues = bundle.getString("roomValues");
            List<ChoiceRoomBean> mListRoomLabelAdd = (List<ChoiceRoomBean>) bundle.getSerializable("mListRoomLabel");
            freeType = bundle.getInt("freeType");
            if (APP.accountResult == null || APP.accountResult.getData().getStore() == null) {
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("store", APP.accountResult.getData().getStore().getId());
            map.put("roomTypes", roomValues);
            map.put("pageSize", "500");
            map.put("key", APP.key);
            map.put("freeType", "" + freeType);
            String timeStamp = DateUtils.getTimestamp() + "";
            map.put("timeStamp", timeStamp);
            // The sign covers exactly these map values. The request below must send the same
            // store, roomValues, 500, key, timeStamp and freeType, which is why timeStamp is
            // computed once.
            final String sign = CreateSignUtils.validateParam(map);
            final List<ChoiceRoomBean> finalMListRoomLabelAdd = mListRoomLabelAdd;
            RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                    .getFreedomRoomBillng(APP.accountResult.getData().getStore().getId(), roomValues, 500, APP.key, sign, timeStamp, freeType)
                    .compose(RxSchedulers.<FreedomRoomResult>io_main())
                    .subscribe(new RxSubject<FreedomRoomResult>() {
                        @Override
                        protected void _onNext(FreedomRoomResult data, String key, String errorKey) {
                            // Error key "008" means no content came back; roomMap and the left
                            // list are then left as they were.
                            if (errorKey.equals("008")) {
                                ToastUtils.show("抱歉，未获取到相关内容");
                            } else {
                                for (int i = 0; i < data.getData().size(); i++) {
                                    List<Map<Integer, List<Object>>> roomListMaterialsAndServicve = new ArrayList<>();
                                    int roomType = data.getData().get(i).getRoomType();
                                    Log.e("finalMListRoomLabelAdd", finalMListRoomLabelAdd.get(i).getRoomCounr() + "");
                                    // This assumes the i-th response item and the i-th entry of
                                    // mListRoomLabel describe the same room type, and that the
                                    // label list is at least as long as the response.
                                    for (int rc = 0; rc < finalMListRoomLabelAdd.get(i).getRoomCounr(); rc++) {
                                        // New result objects are created for every room copy, so
                                        // editing one room's entries never changes another room of
                                        // the same type.
                                        List<Object> packageLists = new ArrayList<>();
                                        // A null package list leaves the room with an empty key 1
                                        // list rather than no entry.
                                        if (data.getData().get(i).getPackageList() != null) {
                                            for (int dm = 0; dm < data.getData().get(i).getPackageList().size(); dm++) {
                                                FreedomRoomResult.DataBean.PackageListBean dataMaterials = data.getData().get(i).getPackageList().get(dm);
                                                FreedomMaterialsResult fdr = new FreedomMaterialsResult();
                                                fdr.setId(dataMaterials.getId());
                                                FreedomMaterialsResult.YzbFreeTemplateBean fdry = new FreedomMaterialsResult.YzbFreeTemplateBean();
                                                //包装清单
                                                if (dataMaterials.getYzbFreeTemplate() != null) {
                                                    fdry.setId(dataMaterials.getYzbFreeTemplate().getId());
                                                    fdry.setName(dataMaterials.getYzbFreeTemplate().getName());
                                                }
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
                                                // Server packages start with choiceMaterials false.
                                                // The first material picked for one is therefore
                                                // copied to all packages of that name across rooms.
                                                fdr.setExistPackageList(true);
                                                fdr.setAdd(false);
                                                fdr.setChoiceMaterials(false);
                                                fdr.setShowCheckImg(true);
                                                packageLists.add(fdr);
                                            }
                                        }
                                        Map<Integer, List<Object>> mapMaterialsOrService = new HashMap<>();
                                        //包装清单
                                        mapMaterialsOrService.put(1, packageLists);
                                        List<Object> serviceLists = new ArrayList<>();

                                        // A null service list likewise leaves an empty key 2 list.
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
                                                //服务执行指标
                                                FreedomServiceResult.YzbFreeTemplateBean fyt = new FreedomServiceResult.YzbFreeTemplateBean();
                                                if (dataServiceResult.getYzbFreeTemplate() != null) {
                                                    fyt.setName(dataServiceResult.getYzbFreeTemplate().getName());
                                                    fyt.setId(dataServiceResult.getYzbFreeTemplate().getId());
                                                }
                                                fsr.setYzbFreeTemplate(fyt);
                                                fsr.setShowCheckImg(true);
                                                serviceLists.add(fsr);
                                            }
                                        }
                                        //服务清单
                                        mapMaterialsOrService.put(2, serviceLists);
                                        List<Object> viewImgOrTextList = new ArrayList<>();
                                        viewImgOrTextList.add(true);
                                        List<Object> checkTypeList = new ArrayList<>();
                                        checkTypeList.add(false);
                                        // Every room map holds four keys: 1 is packages, 2 is
                                        // services, 3 is a one-element list with the image/text
                                        // flag (starts true), and 4 is a one-element list with the
                                        // multi-select flag (starts false).
                                        mapMaterialsOrService.put(3, viewImgOrTextList);//是否展示图片还是文字
                                        mapMaterialsOrService.put(4, checkTypeList);//是否多选
                                        roomListMaterialsAndServicve.add(mapMaterialsOrService);
                                    }
                                    //遍历roommap
                                    boolean isAdd = false;
                                    Set<Map.Entry<Integer, List<Map<Integer, List<Object>>>>> roomMapset = roomMap.entrySet();
                                    for (Map.Entry<Integer, List<Map<Integer, List<Object>>>> me : roomMapset) {
                                        int keyValue = me.getKey();
                                        if (roomType == keyValue) {
                                            isAdd = true;
                                            break;
                                        } else {
                                            isAdd = false;
                                        }
                                    }
                                    if (isAdd) {
                                        roomMap.get(roomType).addAll(roomListMaterialsAndServicve);
                                    } else {
                                        int rType = data.getData().get(i).getRoomType();
                                        // index is the last position whose type is greater than
                                        // rType, or 0 if none is. Example: [1, 3, 5] with rType 4
                                        // gives index 2 and [1, 3, 4, 5].
                                        int index = 0;
                                        for (int j = 0; j < listRoomTtype.size(); j++) {
                                            if (listRoomTtype.get(j) > rType) {
                                                index = j;
                                            }
                                        }
                                        listRoomTtype.add(index, data.getData().get(i).getRoomType());
                                        // A new key goes to the end of the LinkedHashMap's order,
                                        // which can differ from its place in listRoomTtype. The
                                        // left list below follows roomMap order.
                                        roomMap.put(data.getData().get(i).getRoomType(), roomListMaterialsAndServicve);
                                    }
                                }
                                //初始化添加的list
                                List<DrugBean> drugBeanListTemp = new ArrayList<>();
                                drugBeanListTemp.addAll(drugBeanList);
                                drugBeanList.clear();
                                for (int i = 0; i < roomMap.size(); i++) {
                                    List<Integer> keyList = new ArrayList<>();
                                    // LinkedHashMap iterates keys in insertion order, so
                                    // keyList.get(i) is the i-th room type added.
                                    Iterator iter = roomMap.keySet().iterator();//用iterator遍历hashmap某次序遍历
                                    while (iter.hasNext()) {
                                        keyList.add((Integer) iter.next());  //把所有的key存到一个arraylist里面
                                    }
                                    int roomType = keyList.get(i);
                                    for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                                        // Room types are 1-based indexes into the room type list:
                                        // roomType 1 reads element 0.
                                        String roomName = APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel();
                                        DrugBean db = new DrugBean();
                                        // The title is the only key used to restore a previous
                                        // selection, so two rooms with the same title share
                                        // whichever status matched last.
                                        db.setTitle(roomName + asciiToString(rc));
                                        // Outside edit mode, new items start selected (1) unless
                                        // an old item with the same title supplies its status. In
                                        // edit mode, every item is reset to 0.
                                        if (!isCompile) {
                                            if (db.getSelectStatus() == 0) {
                                                db.setSelectStatus(1);
                                                for (int r = 0; r < drugBeanListTemp.size(); r++) {
                                                    if (db.getTitle().equals(drugBeanListTemp.get(r).getTitle())) {
                                                        db.setSelectStatus(drugBeanListTemp.get(r).getSelectStatus());
                                                    }
                                                }
                                            }
                                        } else {
                                            db.setSelectStatus(0);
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
        // A site was picked. A result without the bundle changes nothing.
        if (requestCode == 1 && resultCode == 0) {
            Bundle bundle = data.getBundleExtra("bundle");
            if (bundle != null) {
                mDataSite = (GetSiteListResult.DataBean) bundle.getSerializable("data");
                initCustom();
            }
        }
        // Result 100 reports whether a site is still selected. When none is, the customer block is
        // swapped for the no-choice layout.
        if (requestCode == 1 && resultCode == 100) {
            Bundle bundle = data.getBundleExtra("bundle");
            boolean hasSelect = bundle.getBoolean("hasSelect");
            if (!hasSelect) {
                layoutNoChoice.setVisibility(View.VISIBLE);
                layoutFont.setVisibility(View.GONE);
            } else {
                mDataSite = (GetSiteListResult.DataBean) bundle.getSerializable("data");
                initCustom();
            }
        }

        // A single site is reloaded by id. The sign covers id, key and timeStamp, the same values
        // sent with the request.
        if (requestCode == 999 && resultCode == 666) {
            String id = data.getStringExtra("id");
            Map<String, String> map = new HashMap<>();
            map.put("id", id);
            map.put("key", APP.key);
            String timeStamp = DateUtils.getTimestamp() + "";
            map.put("timeStamp", timeStamp);
            String sign = CreateSignUtils.validateParam(map);
            RetrofitUtils.getInstance().create(ApiService.newLogin.class).getAloneSiteInfo(id, APP.key, sign, timeStamp)
                    .compose(RxSchedulers.<AloneSiteResult>io_main())
                    .subscribe(new RxSubject<AloneSiteResult>() {
                        @Override
                        protected void _onNext(AloneSiteResult data, String key, String errorKey) {
                            // Name and phone are shown only when the site has a customer. Area and
                            // address are always overwritten.
                            if (data.getData().getCustom() != null) {
                                layoutNoChoice.setVisibility(View.GONE);
                                layoutFont.setVisibility(View.VISIBLE);
                                tvName.setText(data.getData().getCustom().getRealName());
                                tvPhone.setText(data.getData().getCustom().getMobile());
                            }
                            tvArea.setText(data.getData().getSpace() + "㎡");
                            // Plot name and room number are joined with no separator.
                            tvAddress.setText(data.getData().getPlot().getName() + data.getData().getRoomNo());
                        }

                        @Override
                        protected void errorKey() {
                            OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                        }
                    });
        }
        // This runs after every result, whatever its request code.
        if (HomeFragment.isFirstAddRoom) {
            finish();
        }
    }
}
