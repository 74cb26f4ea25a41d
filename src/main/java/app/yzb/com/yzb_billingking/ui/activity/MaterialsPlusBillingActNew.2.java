package app.yzb.com.yzb_billingking.ui.activity;

import android.app.ProgressDialog;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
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
import app.yzb.com.yzb_billingking.ui.bean.ChoiceRoomBean;
import app.yzb.com.yzb_billingking.ui.bean.RoomMaterialsPlusResultNew;
import app.yzb.com.yzb_billingking.ui.bean.packageList;
import app.yzb.com.yzb_billingking.ui.bean.serviceList;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NoSmoothLineanLayoutManager;
import app.yzb.com.yzb_billingking.widget.recyclerview.ReItemDivider;

import butterknife.Bind;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Billing screen for a materials plus card. The left list has one entry per room instance, and the
 * two right lists show that room's materials and services. It listens for layout changes, using
 * the keyHeight threshold.
 */
public class MaterialsPlusBillingActNew extends BaseActivity implements View.OnLayoutChangeListener {


    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    private ProgressDialog waitDialog;
    @Bind(R.id.recyclerExecution)
    RecyclerView recyclerExecution;
    private BaseQuickAdapter<DrugBean> leftAdapter;
    private List<DrugBean> drugBeanList;
    @Bind(R.id.imgAdd)
    ImageView imgAdd;
    @Bind(R.id.imgReduce)
    ImageView imgReduce;
    @Bind(R.id.tvAdd)
    ImageView tvAdd;
    @Bind(R.id.tvRoomName)
    TextView tvRoomName;
    private ProgressDialog updataDialog;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    private MaterialsAdapter adapterMaterials;
    private ServiceAdapter adapterService;
    private List<Object> dataMaterials;
    private List<Object> dataServices;
    private int packageType;
    private int unitType;
    // 光标当前指向
    private int currentIndex;
    private List<ChoiceRoomBean> mListRoomLabel;
    private int finalRc;
    private int roomType;
    private boolean isCompile = true;
    private String price;
    private String materialsplus = "";
    private String roomTypes = "";
    private boolean isHintFirst = true;
    /**
     * Keyed by room type, in insertion order. Each value holds one map per room instance: key 1 is
     * materials, 2 is services, 3 is a single Boolean equal to !isCompile when built, and 4 is a
     * single Boolean for the select-all state.
     */
    private Map<Integer, List<Map<Integer, List<Object>>>> roomMap = new LinkedHashMap<>();
    /**
     * Each room type is added here only on its first appearance in roomMap.
     */
    private List<Integer> listRoomTtype = new ArrayList<>();
    /**
     * Room index and type that the add dialog acts on, captured when the dialog is opened.
     */
    private int showDialogRoomIndex;
    private int showDialogRoomType;
    private boolean isWashRoom;


    /**
     * @param plusId  套卡ID
     * @param roomValues 选择的房间类型
     */

    private void addRoomDialog(String plusId, String roomValues, List<ChoiceRoomBean> mListRoomLabelAdd) {
        showLoadingUtil();
        Map<String, String> map = new HashMap<>();
        map.put("plus", materialsplus);
        map.put("roomTypes", roomValues);
        map.put("pageSize", "1000");
        map.put("mobileFlag", "true");
        map.put("pageNo", "1");
        map.put("key", APP.key);

        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        // The sign covers exactly these fields, so each value passed to getRoomMaterialsPlusNew
        // below must match its map entry, including this same timeStamp.
        String sign = CreateSignUtils.validateParam(map);

        // Copied into a local so the callback below can read it.
        List<ChoiceRoomBean> finalMListRoomLabelAdd = mListRoomLabelAdd;
        RetrofitUtils.getInstance().create(ApiService.newLogin.class).getRoomMaterialsPlusNew(materialsplus, roomValues, 1000, true, 1, APP.key, sign, timeStamp)
                .compose(RxSchedulers.io_main()).subscribe(new RxSubject<RoomMaterialsPlusResultNew>() {
            @Override
            protected void _onNext(RoomMaterialsPlusResultNew data, String key, String errorKey) {

                // Error key "008" means nothing was found; no room is built in that case.
                if (errorKey.equals("008")) {
                    ToastUtils.show("抱歉，未获取到相关内容");
                    hideLoadingUtil();
                } else {
                    for (int rd = 0; rd < data.getData().size(); rd++) {
                        List<Map<Integer, List<Object>>> roomListMaterialsAndServicve = new ArrayList<>();
                        int roomType1 = data.getData().get(rd).getRoomType();
                        // Response entry rd is paired with label rd, and the number of room
                        // instances comes from that label's count.
                        for (int rc = 0; rc < finalMListRoomLabelAdd.get(rd).getRoomCounr(); rc++) {
                            List<Object> packageLists = new ArrayList<>();
                            // With no package list, the room still gets an empty materials list
                            // under key 1.
                            if (data.getData().get(rd).getPackageList() != null) {
                                for (int rp = 0; rp < data.getData().get(rd).getPackageList().size(); rp++) {
                                    RoomMaterialsPlusResultNew.DataBean.PackageListBean roomPackageListBean = data.getData().get(rd).getPackageList().get(rp);
                                    packageList packageListBean = new packageList();
                                    packageListBean.setId(roomPackageListBean.getId());
                                    if (roomPackageListBean.getCategory() != null) {
                                        packageListBean.setCategory(roomPackageListBean.getCategory().getId());
                                    }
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
                                    //是否显示选择框
                                    packageListBean.setShowCheckImg(true);
                                    // Package items always start at a price of 0.00, unselected
                                    // and not user-added.
                                    packageListBean.setPrice(0.00);

                                    //用户新增的材料
                                    packageListBean.setAdd(false);


                                    packageLists.add(packageListBean);

                                }


                            }

                            Map<Integer, List<Object>> mapMaterialsOrService = new HashMap<>();
                            //实际数据
                            mapMaterialsOrService.put(1, packageLists);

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
                                    //是否显示选择框
                                    serviceListBean.setShowCheckImg(true);

                                    // A null or non-numeric category becomes 0.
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
                            // Slot 3 stores the inverse of isCompile as it was when this room was
                            // built.
                            if (!isCompile) {
                                viewImgOrTextList.add(true);
                            } else {
                                viewImgOrTextList.add(false);
                            }
                            List<Object> checkTypeList = new ArrayList<>();
                            // Select-all starts off for every new room instance.
                            checkTypeList.add(false);

                            mapMaterialsOrService.put(3, viewImgOrTextList);
                            mapMaterialsOrService.put(4, checkTypeList);

                            roomListMaterialsAndServicve.add(mapMaterialsOrService);

                        }


                        // Checks whether this room type is already in roomMap.
                        Set<Map.Entry<Integer, List<Map<Integer, List<Object>>>>> roomMapset = roomMap.entrySet();
                        boolean isAdd = false;
                        for (Map.Entry<Integer, List<Map<Integer, List<Object>>>> me : roomMapset) {
                            int keyValue = me.getKey();
                            Log.e("isAdd", keyValue + "  ==" + roomType1);
                            if (roomType1 == keyValue) {
                                isAdd = true;
                                break;
                            } else {
                                isAdd = false;
                            }
                        }
                        //判断有没有添加过相同房间类型
                        if (isAdd) {
                            // New instances are appended after the existing ones of this type, so
                            // their indexes continue from the current count.
                            roomMap.get(roomType1).addAll(roomListMaterialsAndServicve);
                        } else {

                            //如果roomMap中没有该房间类型的添加指定位置
                            int rType = data.getData().get(rd).getRoomType();
                            // index ends at the last position whose type is larger than rType, or
                            // 0 if there is none.
                            int index = 0;
                            for (int i = 0; i < listRoomTtype.size(); i++) {

                                if (listRoomTtype.get(i) > rType) {
                                    index = i;
                                }
                            }
                            listRoomTtype.add(index, data.getData().get(rd).getRoomType());
                            roomMap.put(data.getData().get(rd).getRoomType(), roomListMaterialsAndServicve);
                        }

                    }
                    // Snapshot of the old left list, so the loop below can copy each room's select
                    // status across by title.
                    List<DrugBean> drugBeanListTemp = new ArrayList<>();
                    drugBeanListTemp.addAll(drugBeanList);
                    drugBeanList.clear();
                    isWashRoom = false;

                    // The left list follows roomMap's insertion order; the keys are re-read on
                    // every pass, and entry i is the i-th key.
                    for (int i = 0; i < roomMap.size(); i++) {
                        List<Integer> keyList = new ArrayList<>();
                        Iterator<Integer> iter = roomMap.keySet().iterator();
                        while (iter.hasNext()) {
                            keyList.add(iter.next());
                        }
                        int roomType = keyList.get(i);
                        for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                            // Room types are 1-based into the base info room type list, so
                            // roomType must be between 1 and that list's size.
                            String roomName = APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel();
                            DrugBean db = new DrugBean();
                            // Titles must be unique per room instance, because they are the match
                            // key for carrying status across.
                            db.setTitle(roomName + asciiToString(rc));
                            // Outside edit mode, a room keeps its earlier status when a
                            // same-titled entry existed; otherwise it uses 1 (normal).
                            if (!isCompile) {
                                if (db.getSelectStatus() == 0) {
                                    //1正常状态
                                    db.setSelectStatus(1);

                                    for (int r = 0; r < drugBeanListTemp.size(); r++) {
                                        if (db.getTitle().equals(drugBeanListTemp.get(r).getTitle())) {
                                            db.setSelectStatus(drugBeanListTemp.get(r).getSelectStatus());

                                        }
                                    }
                                }
                            } else {
                                // In edit mode, every room is reset to status 0.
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

                    // The bathroom tip appears at most once, because showFourTip clears
                    // isHintFirst.
                    if (isWashRoom && isHintFirst) {
                        showFourTip();
                    }

                    // Redraws the right side for the room under the cursor after the left list is
                    // rebuilt.
                    initViewLayout(currentIndex);
                }
            }

            @Override
            protected void errorKey() {
                // Runs on the error-key path and shows the offline notice.
                OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());

            }
        });

    }

    private void showFourTip() {
        // Cleared before showing, so later loads never repeat the tip.
        isHintFirst = false;
        TipDialogUtils.init(mContext, getSupportFragmentManager()).setTitle("提示", true).setShowChoiceBtn(false)
                .setShowBottom(true)
                .setContest("'卫生间'如果包含卫浴多件套时，请注意'龙头'、'浴室柜'、'马桶'、'花洒'不要重复选择")
                .setBottomtest("确定").setBottomTextColor(getResources().getColor(R.color.colorWhite)).setBottomListen(new TipDialogUtils.bottomCheckListen() {
            @Override
            public void bottomListen(BaseNiceDialog dialog) {
                dialog.dismiss();
            }
        }).show(false);
    }

    private View activityRootView;

    /**
     * The threshold is a third of the screen height. For example, a 1920 px display gives 640 px.
     */
    private void initEditLsiten() {
        activityRootView = findViewById(R.id.layoutRootView);
        //软件盘弹起后所占高度阀值
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;

    }

    @Override
    protected void onResume() {
        super.onResume();
        //添加layout大小发生改变监听器
        activityRootView.addOnLayoutChangeListener(this);
    }

    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度阀值

    boolean show;

    @Override
    public void init() {

        packageType = getIntent().getIntExtra("packageType", 0);
        // The extra is read under the key "uintType" exactly as spelled, so the sender must use
        // the same key.
        unitType = getIntent().getIntExtra("uintType", 0);
        waitDialog = new ProgressDialog(this);
        waitDialog.setMessage("正在创建订单...");
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setCancelable(false);
        updataDialog = new ProgressDialog(this);
        updataDialog.setMessage("正在更新数据...");
        updataDialog.setCanceledOnTouchOutside(false);
        updataDialog.setCancelable(false);
        materialsplus = getIntent().getStringExtra("materialsplusId");
        roomTypes = getIntent().getStringExtra("roomValues");
        price = getIntent().getStringExtra("price");

        // Unchecked cast; the sender must pass a Serializable list of ChoiceRoomBean.
        mListRoomLabel = (List<ChoiceRoomBean>) getIntent().getSerializableExtra("mListRoomLabel");

        NoSmoothLineanLayoutManager layoutManagerMaterials = new NoSmoothLineanLayoutManager(mContext);
        layoutManagerMaterials.setOrientation(OrientationHelper.VERTICAL);
        recycler.setLayoutManager(layoutManagerMaterials);
        recycler.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.colorLine), ReItemDivider.Orientation.VERTICAL));
        dataMaterials = new ArrayList<>();
        adapterMaterials = new MaterialsAdapter(dataMaterials, mContext);
        recycler.setAdapter(adapterMaterials);


        NoSmoothLineanLayoutManager layoutManagerService = new NoSmoothLineanLayoutManager(mContext);
        layoutManagerService.setOrientation(OrientationHelper.VERTICAL);
        recyclerExecution.setLayoutManager(layoutManagerService);
        recyclerExecution.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.colorLine), ReItemDivider.Orientation.VERTICAL));
        dataServices = new ArrayList<>();
        adapterService = new ServiceAdapter(dataServices, mContext);
        recyclerExecution.setAdapter(adapterService);

        // Asks to delete the room currently shown, with its name wrapped in quotes.
        imgReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuffer stringBuffer = new StringBuffer("");
                stringBuffer.append("“").append(tvRoomName.getText().toString()).append("”");
                showDeleteRoomDialog(stringBuffer.toString(), roomType, finalRc);
            }
        });

        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the select-all flag from slot 4 of the current room. roomMap must already
                // hold roomType with at least finalRc + 1 instances.
                boolean checkType = (boolean) roomMap.get(roomType).get(finalRc).get(4).get(0);
                clickSelectAll(finalRc, checkType);

                // Updates the selected count on the current left entry to match the toggle.
                drugBeanList.get(currentIndex).setSelectNum(getSelectNum(finalRc, roomType));
                leftAdapter.notifyDataSetChanged();
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the current room before opening the dialog, so the dialog adds to this
                // room.
                showDialogRoomType = roomType;
                showDialogRoomIndex = finalRc;
                showAloneRoomAddMaterialsOrServicce();
            }
        });

        initLeftView();
        initViewLayout(currentIndex);


    }

    @Override
    public void refreshData() {

    }



    @Override
    protected void initTitle() {
        tvTitle.setText(getIntent().getStringExtra("plusName"));
        // The right image is hidden. The text button "编辑" is shown in its place.
        btnRight.setVisibility(View.GONE);
        btnRight.setImageResource(R.drawable.plus_add_kong);
        tvTitleRight.setText("编辑");
        tvTitleRight.getPaint().setFakeBoldText(true);
        tvTitleRight.setTextColor(getResources().getColor(R.color.gallery_red));
        tvTitleRight.setVisibility(View.VISIBLE);
    }


}
