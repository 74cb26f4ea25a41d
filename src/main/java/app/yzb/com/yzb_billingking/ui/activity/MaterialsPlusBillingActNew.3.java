package app.yzb.com.yzb_billingking.ui.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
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
import app.yzb.com.yzb_billingking.utils.ToastUtils;

import butterknife.Bind;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gcssloop.widget.RCRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Left list of room copies with per-copy material and service selection. roomMap holds all room
 * data; its layout is described at the field.
 */
public class MaterialsPlusBillingActNew extends BaseActivity implements View.OnLayoutChangeListener {
    @Bind(R.id.rc_layout)
    RCRelativeLayout rc_layout;
    @Bind(R.id.main_left_rv)
    RecyclerView mLeftRvRecyclerView;
    @Bind(R.id.tvDeleteItem)
    TextView tvDeleteItem;
    @Bind(R.id.tvRoomDelete)
    TextView tvRoomDelete;
    private BaseQuickAdapter<DrugBean> leftAdapter;
    private int currentIndex = 0;
    boolean show;
    private boolean isEdit;
    private List<DrugBean> drugBeanList;
    private boolean isCompile = true;
    private List<ChoiceRoomBean> mListRoomLabel;
    private String materialsplus = "";
    private String roomTypes = "";
    /**
     * Key is roomType, in response order. Each list entry is one copy of that room, holding a map
     * with 1 = packageList items, 2 = serviceList items, 3 = a single view-mode flag and 4 = a
     * single room-level check flag.
     */
    private Map<Integer, List<Map<Integer, List<Object>>>> roomMap = new LinkedHashMap<>(); // 存储 room所有的数据
    private int roomType;
    private List<Integer> listRoomTtype = new ArrayList<Integer>();

    /**
     * Asks for one page of up to 1000 entries. The sign is built from the same values passed to
     * the call, so a parameter changed in one place must change in the other.
     */
    private void getRoomMaterialsPlus() {
        Map<String, String> map = new HashMap<>();
        map.put("plus", materialsplus);
        map.put("roomTypes", roomTypes);
        map.put("pageSize", "" + 1000);
        map.put("mobileFlag", "" + true);
        map.put("pageNo", "" + 1);
        map.put("key", APP.key);
        String timeStamp = "" + DateUtils.getTimestamp();
        map.put("timeStamp", timeStamp);
        String signData = CreateSignUtils.validateParam(map);
        Log.e("signData", signData);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getRoomMaterialsPlusNew(materialsplus, roomTypes, 1000,
                        true, 1, APP.key, signData, timeStamp)
                .compose(RxSchedulers.<RoomMaterialsPlusResultNew>io_main())
                .subscribe(new RxSubject<RoomMaterialsPlusResultNew>() {
                    @Override
                    protected void _onNext(RoomMaterialsPlusResultNew indexResp, String message, String errorKey) {
                        // Error key "008" means no content came back; roomMap is left untouched
                        // and the left list is not built.
                        if (errorKey.equals("008")) {
                            ToastUtils.show("抱歉，未获取到相关内容");
                            hideLoadingUtil();
                        } else {
                            // Response entry i is paired with mListRoomLabel entry i, so both
                            // lists must have the same order and mListRoomLabel must be at least
                            // as long.
                            for (int i = 0; i < indexResp.getData().size(); i++) {
                                List<Map<Integer, List<Object>>> roomListMaterialsAndServicve = new ArrayList<>();
                                // One map is built per copy of the room (getRoomCounr). Every copy
                                // gets fresh bean objects, so checking an item in one copy does
                                // not affect another.
                                for (int rc = 0; rc < mListRoomLabel.get(i).getRoomCounr(); rc++) {
                                    List<Object> packageLists = new ArrayList<>();
                                    if (indexResp.getData().get(i).getPackageList() != null) {
                                        for (int rp = 0; rp < indexResp.getData().get(i).getPackageList().size(); rp++) {
                                            packageList packageListBean = new packageList();
                                            RoomMaterialsPlusResultNew.DataBean.PackageListBean roomPackageListBean = indexResp.getData().get(i).getPackageList().get(rp);
                                            packageListBean.setId(roomPackageListBean.getId());
                                            if (roomPackageListBean.getCategory() != null) {
                                                packageListBean.setCategory(roomPackageListBean.getCategory().getId());
                                                packageListBean.setCategoryName(roomPackageListBean.getCategory().getName());
                                            }
                                            packageListBean.setRemarks(roomPackageListBean.getRemarks());
                                            packageListBean.setCostPrice(roomPackageListBean.getCostPrice());
                                            packageListBean.setCount(roomPackageListBean.getCount());
                                            packageListBean.setMaterialsplus(roomPackageListBean.getMaterialsplus());
                                            packageListBean.setName(roomPackageListBean.getName());
                                            packageListBean.setRoomType(roomPackageListBean.getRoomType());
                                            packageListBean.setMaterialsUnit(roomPackageListBean.getUnitType());
                                            packageListBean.setType(roomPackageListBean.getType());
                                            // When a category exists, the response bean's own name
                                            // is overwritten with the category name, and
                                            // categoryName ends up with that same value.
                                            if (roomPackageListBean.getCategory() != null) {
                                                roomPackageListBean.setName(roomPackageListBean.getCategory().getName());
                                                packageListBean.setCategoryName(roomPackageListBean.getName());
                                            }
                                            packageListBean.setExistPackageList(true);
                                            packageListBean.setChoiceMaterials(false);
                                            // Items from the response start unpriced, not added
                                            // and not chosen; clickSelectAll only checks items
                                            // whose add flag is set.
                                            packageListBean.setPrice(0.0);
                                            packageListBean.setAdd(false);
                                            packageLists.add(packageListBean);
                                        }
                                    }
                                    Map<Integer, List<Object>> mapMaterialsOrService = new HashMap<>();
                                    mapMaterialsOrService.put(1, packageLists);
                                    List<Object> serviceLists = new ArrayList<>();
                                    if (indexResp.getData().get(i).getServiceList() != null) {
                                        for (int rs = 0; rs < indexResp.getData().get(i).getServiceList().size(); rs++) {
                                            serviceList serviceListBean = new serviceList();
                                            RoomMaterialsPlusResultNew.DataBean.ServiceListBean serviceListBeans = indexResp.getData().get(i).getServiceList().get(rs);
                                            serviceListBean.setExistServiceList(true);
                                            serviceListBean.setId(serviceListBeans.getId());
                                            serviceListBean.setRemarks(serviceListBeans.getRemarks());
                                            serviceListBean.setMaterialsplus(serviceListBeans.getMaterialsplus());
                                            serviceListBean.setType(serviceListBeans.getType());
                                            serviceListBean.setName(serviceListBeans.getName());
                                            serviceListBean.setUnitType(serviceListBean.getUnitType());
                                            serviceListBean.setIntro(serviceListBeans.getIntro());
                                            serviceListBean.setSort(serviceListBeans.getSort());
                                            serviceListBean.setCusPrice(serviceListBeans.getCusPrice());
                                            serviceListBean.setRoomType(serviceListBeans.getRoomType());
                                            // A missing or non-numeric category leaves the service
                                            // category at 0.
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
                                    // Key 3 is true only when not in compile mode.
                                    if (!isCompile) {
                                        viewImgOrTextList.add(true);
                                    } else {
                                        viewImgOrTextList.add(false);
                                    }
                                    List<Object> checkTypeList = new ArrayList<>();
                                    checkTypeList.add(false);
                                    mapMaterialsOrService.put(3, viewImgOrTextList);
                                    mapMaterialsOrService.put(4, checkTypeList);
                                    roomListMaterialsAndServicve.add(mapMaterialsOrService);
                                }
                                // A repeated roomType replaces the earlier entry in roomMap but is
                                // appended again to listRoomTtype.
                                roomMap.put(indexResp.getData().get(i).getRoomType(), roomListMaterialsAndServicve);
                                listRoomTtype.add(indexResp.getData().get(i).getRoomType());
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

    /**
     * Counts checked materials plus checked services in copy rc of a room type. Returns 0 when the
     * room type is absent or rc is out of range.
     */
    private int getSelectNum(int rc, int roomType) { // 拿去每个房间选中了多少材料和服务
        int roomSelected = 0; // 每个房间选择的总数量
        if (roomMap != null && roomMap.get(roomType) != null && rc < roomMap.get(roomType).size()) {
            if (roomMap.get(roomType).get(rc) != null && roomMap.get(roomType).get(rc).size() >= 2) {
                int materialsSize = 0;
                int serViceSize = 0;
                for (int rcm = 0; rcm < roomMap.get(roomType).get(rc).get(1).size(); rcm++) { // 材料
                    packageList fmr = (packageList) roomMap.get(roomType).get(rc).get(1).get(rcm);
                    if (fmr.isCheckType()) {
                        materialsSize++;
                    }
                }
                for (int rcm = 0; rcm < roomMap.get(roomType).get(rc).get(2).size(); rcm++) { // 服务
                    serviceList fms = (serviceList) roomMap.get(roomType).get(rc).get(2).get(rcm);
                    if (fms.isCheckType()) {
                        serViceSize++;
                    }
                }
                roomSelected = materialsSize + serViceSize;
            }
        }
        return roomSelected;
    }

    /**
     * Builds one left row per room copy, in roomMap insertion order. Every copy of the first room
     * type comes before any copy of the next.
     */
    private void initLeftView() {
        rc_layout.setClipBackground(true);
        rc_layout.setBottomLeftRadius((int) 30);
        rc_layout.setTopRightRadius((int) 30);
        mLeftRvRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        drugBeanList = new ArrayList<>();
        drugBeanList.clear();
        for (int i = 0; i < roomMap.size(); i++) {
            List<Integer> keyList = new ArrayList<Integer>();
            Iterator iter = roomMap.keySet().iterator();
            while (iter.hasNext()) {
                int key = (int) iter.next();
                keyList.add(key);
            }
            int roomType = keyList.get(i);
            for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                // roomType is used as a 1-based index into the base room type list, e.g. roomType
                // 1 reads entry 0.
                String roomName = APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel(); // 房间坐标的名称。如客厅
                DrugBean db = new DrugBean();
                db.setTitle(roomName + asciiToString(rc));
                // Select status: 0 hides the row checkbox, 1 shows it unchecked, 2 shows it
                // checked. Compile mode hides it; otherwise rows start unchecked.
                if (!isCompile) {
                    if (db.getSelectStatus() == 0) {
                        db.setSelectStatus(1);
                    }
                } else {
                    db.setSelectStatus(0);
                }
                db.setSelectNum(getSelectNum(rc, roomType));
                drugBeanList.add(db);
            }
        }
        leftAdapter = new BaseQuickAdapter<DrugBean>(R.layout.item_main_left, drugBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, DrugBean bean) {
                ImageView select_room = (ImageView) helper.getView(R.id.select_room);
                TextView item_main_left_type = (TextView) helper.getView(R.id.item_main_left_type);
                select_room.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String asciiToString = drugBeanList.get(helper.getAdapterPosition()).getTitle();
                        // The copy index comes from the title's last character minus 'A', e.g. a
                        // title ending in "C" gives rc 2. This only holds while the suffix is a
                        // single letter.
                        asciiToString = asciiToString.substring(asciiToString.length() - 1);
                        char[] strChar = asciiToString.toCharArray();
                        int rc = strChar[0] - 65; // 减去A开始
                        // 点击了 后边的 框框
                        if (drugBeanList.get(helper.getAdapterPosition()).getSelectStatus() == 1) { // 点击选中
                            drugBeanList.get(helper.getAdapterPosition()).setSelectStatus(2);
                            clickSelectAll(rc, false);
                        } else if (drugBeanList.get(helper.getAdapterPosition()).getSelectStatus() == 2) { // 点击不选中
                            drugBeanList.get(helper.getAdapterPosition()).setSelectStatus(1);
                            clickSelectAll(rc, true);
                        }
                        // Uses the roomType field, not the room type of the clicked row, for both
                        // the selection and the recount.
                        drugBeanList.get(helper.getAdapterPosition()).setSelectNum(getSelectNum(rc, roomType));
                        leftAdapter.notifyDataSetChanged();
                    }
                });
                item_main_left_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // While the loading indicator shows, further taps are ignored, so only one
                        // delayed redraw runs at a time.
                        if (!isShowLoadingUtil()) {
                            showLoadingUtil();
                            currentIndex = helper.getAdapterPosition();
                            leftAdapter.notifyDataSetChanged();
                            //点之后，需要延迟几百毫秒刷新列表
                            new Thread() {
                                public void run() {
                                    super.run();
                                    try {
                                        this.sleep(300);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    // The view must be touched on the UI thread. currentIndex is
                                    // read when this runs, so it holds the most recent selection.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            initViewLayout(currentIndex);
                                        }
                                    });
                                }

                            }.start();
                        }
                    }
                });

                ImageView item_main_left_bg = (ImageView) helper.getView(R.id.item_main_left_bg);
                // The current row gets the gray background, orange text and the marker image.
                // Every other row is reset, since recycled views keep their old styling.
                if (currentIndex == helper.getAdapterPosition()) {
                    item_main_left_bg.setVisibility(View.VISIBLE);
                    helper.convertView.setBackgroundColor(mContext.getResources().getColor(R.color.left_gray));
                    helper.setTextColor(R.id.item_main_left_type, Color.parseColor("#F75122"));
                } else {
                    helper.convertView.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                    helper.setTextColor(R.id.item_main_left_type, Color.parseColor("#333333"));
                    item_main_left_bg.setVisibility(View.INVISIBLE);
                }
                // In edit mode the title shows the selected count, e.g. "Title(3)".
                if (isEdit) {
                    helper.setText(R.id.item_main_left_type, bean.getTitle() + "(" + bean.getSelectNum() + ")");
                } else {
                    helper.setText(R.id.item_main_left_type, bean.getTitle());
                }
                switch (bean.getSelectStatus()) {
                    case 0:
                        select_room.setVisibility(View.GONE);
                        break;
                    case 1:
                        select_room.setVisibility(View.VISIBLE);
                        select_room.setImageResource(R.drawable.unchecked);
                        break;
                    case 2:
                        select_room.setVisibility(View.VISIBLE);
                        select_room.setImageResource(R.drawable.checked);
                        break;
                }
            }
        };
        mLeftRvRecyclerView.setAdapter(leftAdapter);
    }

    /**
     * 是否可以点
     */
    private void canClick(boolean isCanDeleteItem, boolean isCanDeleteRoom) {
        if (isCanDeleteItem) {
            tvDeleteItem.setEnabled(true);
            tvDeleteItem.setClickable(true);
            tvDeleteItem.setTextColor(getResources().getColor(R.color.black));
            tvDeleteItem.setBackgroundResource(R.drawable.bk_black_gray_round);
        } else {
            tvDeleteItem.setEnabled(false);
            tvDeleteItem.setClickable(false);
            tvDeleteItem.setTextColor(getResources().getColor(R.color.gray_btn_bg_color));
            tvDeleteItem.setBackgroundResource(R.drawable.bk_white_gray_round);
        }

        if(isCanDeleteRoom){
            tvRoomDelete.setEnabled(true);
            tvRoomDelete.setClickable(true);
            tvRoomDelete.setTextColor(getResources().getColor(R.color.black));
            tvRoomDelete.setBackgroundResource(R.drawable.bk_black_gray_round);
        } else {
            tvRoomDelete.setEnabled(false);
            tvRoomDelete.setClickable(false);
            tvRoomDelete.setTextColor(getResources().getColor(R.color.gray_btn_bg_color));
            tvRoomDelete.setBackgroundResource(R.drawable.bk_white_gray_round);
        }
    }

    /**
     * Sets the room-level flag (key 4) and the checked state of every item in copy finalRc of the
     * room type held in the roomType field, then redraws the current view.
     */
    private void clickSelectAll(final int finalRc, boolean isShow) {
        boolean show;
        if (isShow) {
            // Clearing before adding at index 0 keeps key 4 at exactly one element.
            roomMap.get(roomType).get(finalRc).get(4).clear();
            roomMap.get(roomType).get(finalRc).get(4).add(0, false);
            show = false;
        } else {
            roomMap.get(roomType).get(finalRc).get(4).clear();
            roomMap.get(roomType).get(finalRc).get(4).add(0, true);
            show = true;
        }
        for (int rcm = 0; rcm < roomMap.get(roomType).get(finalRc).get(1).size(); rcm++) {
            packageList freederMat = (packageList) roomMap.get(roomType).get(finalRc).get(1).get(rcm);
            // Only items marked as added can become checked; any other item is always unchecked.
            if (freederMat.isAdd()) {
                freederMat.setCheckType(show);
            } else {
                freederMat.setCheckType(false);
            }
        }
        for (int rcs = 0; rcs < roomMap.get(roomType).get(finalRc).get(2).size(); rcs++) {
            serviceList freederSer = (serviceList) roomMap.get(roomType).get(finalRc).get(2).get(rcs);
            if (freederSer.isAdd()) {
                freederSer.setCheckType(show);
            } else {
                freederSer.setCheckType(false);
            }
        }
        initViewLayout(currentIndex);
    }

}
