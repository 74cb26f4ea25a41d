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
import app.yzb.com.yzb_billingking.ui.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.ui.bean.ChoiceRoomBean;
import app.yzb.com.yzb_billingking.ui.bean.FreedomMaterialsResult;
import app.yzb.com.yzb_billingking.ui.bean.FreedomRoomResult;
import app.yzb.com.yzb_billingking.ui.bean.FreedomServiceResult;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.ToastUtils;

import butterknife.Bind;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gcssloop.widget.RCRelativeLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FreedomBillngAct extends BaseActivity implements View.OnLayoutChangeListener {

    @Bind(R.id.main_left_rv)
    RecyclerView mLeftRvRecyclerView;
    @Bind(R.id.tvDeleteItem)
    TextView tvDeleteItem;
    @Bind(R.id.rc_layout)
    RCRelativeLayout rc_layout;
    @Bind(R.id.layoutRecycler)
    AutoLinearLayout layoutRecycler;
    @Bind(R.id.tvRoomDelete)
    TextView tvRoomDelete;


    private List<ChoiceRoomBean> mListRoomLabel;

    private boolean isEdit;

    private int currentIndex;

    private String roomValues = "";

    private List<DrugBean> drugBeanList;

    private boolean isCompile = true;

    private BaseQuickAdapter<DrugBean> leftAdapter;

    /**
     * Room type to one entry per room copy (index rc). Each copy is a map: 1 holds
     * FreedomMaterialsResult items, 2 holds FreedomServiceResult items, 3 and 4 each hold a single
     * Boolean. LinkedHashMap keeps the response order, which the left list relies on for its row
     * order.
     */
    private Map<Integer, List<Map<Integer, List<Object>>>> roomMap = new LinkedHashMap<>();

    private List<Integer> listRoomTtype = new ArrayList<>();

    private int freeType = 1;

    private int roomType = 0;



    private void getRoomResult() {

        // Without a store id no request is sent and the room lists are not built.
        if (APP.accountResult == null || APP.accountResult.getData() == null || APP.accountResult.getData().getStore() == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("store", APP.accountResult.getData().getStore().getId());
        map.put("roomTypes", roomValues);
        // pageSize, timeStamp and freeType are signed with the same values that are sent below.
        // Changing one without the other breaks the signature.
        map.put("pageSize", "500");
        map.put("key", APP.key);
        map.put("freeType", freeType + "");
        String timeStamp = DateUtils.getTimestamp() + "";
        map.put("timeStamp", timeStamp);
        String sign = CreateSignUtils.validateParam(map);
        RetrofitUtils.getInstance().create(ApiService.newLogin.class)
                .getFreedomRoomBillng(APP.accountResult.getData().getStore().getId(),
                        roomValues, 500, APP.key, sign, timeStamp, freeType)
                .compose(RxSchedulers.<FreedomRoomResult>io_main())
                .subscribe(new RxSubject<FreedomRoomResult>() {
                    @Override
                    protected void _onNext(FreedomRoomResult data, String key, String errorKey) {

                        // Error key "008" only shows a no-content toast. roomMap and the lists
                        // stay as they were.
                        if (errorKey.equals("008")) {
                            ToastUtils.show("抱歉，未获取到相关内容");
                        } else {
                            // Any other result assumes getData() is not null.
                            Log.e("getRoomResult", data.getData().size() + "");
                            for (int i = 0; i < data.getData().size(); i++) {
                                List<Map<Integer, List<Object>>> roomListMaterialsAndServicve = new ArrayList<>();
                                // Response item i is paired with mListRoomLabel.get(i) by index,
                                // so the response must not have more items than mListRoomLabel.
                                // getRoomCounr() sets how many copies of the room are built, and
                                // each copy gets its own item objects.
                                for (int rc = 0; rc < mListRoomLabel.get(i).getRoomCounr(); rc++) {
                                    List<Object> packageLists = new ArrayList<>();
                                    if (data.getData().get(i).getPackageList() != null) {
                                        for (int dm = 0; dm < data.getData().get(i).getPackageList().size(); dm++) {
                                            FreedomRoomResult.DataBean.PackageListBean dataMaterials = data.getData().get(i).getPackageList().get(dm);
                                            FreedomMaterialsResult fdr = new FreedomMaterialsResult();
                                            fdr.setId(dataMaterials.getId());
                                            FreedomMaterialsResult.YzbFreeTemplateBean fdry = new FreedomMaterialsResult.YzbFreeTemplateBean();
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
                                            // Marks every item as coming from the room's package
                                            // list, not yet added and not chosen.
                                            fdr.setExistPackageList(true);
                                            fdr.setAdd(false);
                                            fdr.setChoiceMaterials(false);
                                            if (data.getData().get(i).getPackageList().get(dm).getCategory() != null) {
                                                fdr.setPackageCategory(data.getData().get(i).getPackageList().get(dm).getCategory().getId());
                                            }
                                            packageLists.add(fdr);
                                        }
                                    }
                                    Map<Integer, List<Object>> mapMaterialsOrService = new HashMap<>();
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
                                            if (dataServiceResult.getYzbFreeTemplate() != null) {
                                                fyt.setName(dataServiceResult.getYzbFreeTemplate().getName());
                                                fyt.setId(dataServiceResult.getYzbFreeTemplate().getId());
                                            }
                                            fsr.setYzbFreeTemplate(fyt);

                                            serviceLists.add(fsr);
                                        }
                                    }

                                    mapMaterialsOrService.put(2, serviceLists);

                                    List<Object> viewImgOrTextList = new ArrayList<>();
                                    // Slots 3 and 4 each start as a one-element list holding
                                    // false. clickSelectAll later replaces the value in slot 4.
                                    viewImgOrTextList.add(false);
                                    List<Object> checkTypeList = new ArrayList<>();
                                    checkTypeList.add(false);
                                    mapMaterialsOrService.put(3, viewImgOrTextList);
                                    mapMaterialsOrService.put(4, checkTypeList);
                                    roomListMaterialsAndServicve.add(mapMaterialsOrService);
                                }
                                // A repeated roomType replaces the earlier entry in roomMap, but
                                // listRoomTtype still gets the type appended a second time.
                                roomMap.put(data.getData().get(i).getRoomType(), roomListMaterialsAndServicve);
                                listRoomTtype.add(data.getData().get(i).getRoomType());
                            }
                            // The left list is built first, then the content for currentIndex,
                            // which starts at row 0.
                            initLeftView();
                            initViewLayout(currentIndex);
                        }
                    }

                    @Override
                    protected void errorKey() {
                        // This error path opens the offline notice dialog instead of building the
                        // lists.
                        OffLineNoticeDialog.getInstance(FreedomBillngAct.this.mContext, getSupportFragmentManager());
                    }
                });
    }

    /**
     * Counts checked materials and services in copy rc of roomType. Returns 0 when the type is
     * missing, rc is out of range, or the copy is null or has fewer than two slots. Slots 1 and 2
     * must hold only materials and services respectively, or the casts fail.
     */
    private int getSelectNum(int rc, int roomType) {
        int count = 0;
        if (roomMap == null || roomMap.get(roomType) == null || rc >= roomMap.get(roomType).size() ||
                roomMap.get(roomType).get(rc) == null || roomMap.get(roomType).get(rc).size() < 2) {
            return count;
        }

        for (int rcm = 0; rcm < roomMap.get(roomType).get(rc).get(1).size(); rcm++) {
            FreedomMaterialsResult fmr = (FreedomMaterialsResult) roomMap.get(roomType).get(rc).get(1).get(rcm);
            if (fmr.isCheckType()) {
                count++;
            }
        }
        for (int rcm = 0; rcm < roomMap.get(roomType).get(rc).get(2).size(); rcm++) {
            FreedomServiceResult fms = (FreedomServiceResult) roomMap.get(roomType).get(rc).get(2).get(rcm);
            if (fms.isCheckType()) {
                count++;
            }
        }
        return count;
    }


    private void initLeftView() {
        rc_layout.setClipBackground(true);
        rc_layout.setBottomLeftRadius(30);
        rc_layout.setTopRightRadius(30);
        mLeftRvRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A new list is created on every rebuild, and a new adapter is set at the end, so earlier
        // rows are dropped.
        drugBeanList = new ArrayList<>();
        drugBeanList.clear();
        layoutRecycler.removeAllViews();

        // The key list is rebuilt in LinkedHashMap insertion order, so row positions follow
        // response order: all copies of the first type, then all copies of the next.
        for (int i = 0; i < roomMap.size(); i++) {
            List<Integer> keyList = new ArrayList<>();
            for (Iterator iter = roomMap.keySet().iterator(); iter.hasNext(); ) {
                keyList.add((Integer) iter.next());
            }
            int roomType = keyList.get(i);
            for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                // Room types are 1-based indexes into the room type list. A type of 0 or one past
                // the list size throws.
                String roomName = APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel();
                DrugBean db = new DrugBean();
                // The click handler reads rc back from the last character of this title, so the
                // suffix must be one character with 'A' standing for copy 0.
                db.setTitle(roomName + asciiToString(rc));
                // Outside compile mode a hidden checkbox (0) becomes unchecked (1). In compile
                // mode the checkbox is always hidden.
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
            protected void convert(final BaseViewHolder helper, final DrugBean bean) {
                final ImageView select_room = (ImageView) helper.getView(R.id.select_room);
                TextView item_main_left_type = (TextView) helper.getView(R.id.item_main_left_type);
                select_room.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time, not bind time, so it matches the row
                        // actually clicked after a list refresh.
                        String title = drugBeanList.get(helper.getAdapterPosition()).getTitle();
                        String asciiToString = title.substring(title.length() - 1);
                        char[] strChar = asciiToString.toCharArray();
                        // 65 is 'A', so a title ending in "C" gives rc = 2.
                        int rc = (int) strChar[0] - 65;

                        // Status 1 (unchecked) becomes 2 and selects every item. Status 2 becomes
                        // 1 and clears them. Status 0 changes nothing.
                        if (drugBeanList.get(helper.getAdapterPosition()).getSelectStatus() == 1) {
                            drugBeanList.get(helper.getAdapterPosition()).setSelectStatus(2);
                            clickSelectAll(rc, false);
                        } else if (drugBeanList.get(helper.getAdapterPosition()).getSelectStatus() == 2) {
                            drugBeanList.get(helper.getAdapterPosition()).setSelectStatus(1);
                            clickSelectAll(rc, true);
                        }
                        // Both this count and clickSelectAll use the roomType field, not the
                        // clicked row's own type.
                        drugBeanList.get(helper.getAdapterPosition()).setSelectNum(getSelectNum(rc, roomType));
                        leftAdapter.notifyDataSetChanged();

                    }
                });

                item_main_left_type.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // While the loading dialog is showing, further row taps are ignored.
                        if (!LoadingDialog.isShowing()) {

                            LoadingDialog.init(FreedomBillngAct.this);
                            LoadingDialog.show();
                            //执行异步任务
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    try {
                                        // After 500 ms the content is rebuilt again on the UI
                                        // thread. By then currentIndex already holds the new row,
                                        // set below.
                                        sleep(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            initViewLayout(currentIndex);
                                        }
                                    });
                                }
                            }.start();
                            //选中并保存
                            currentIndex = helper.getAdapterPosition();
                            leftAdapter.notifyDataSetChanged();
                            // Renders the chosen row at once. The delayed thread renders it a
                            // second time.
                            initViewLayout(currentIndex);
                        }
                    }
                });
                ImageView item_main_left_bg = (ImageView) helper.getView(R.id.item_main_left_bg);
                // Only the row at currentIndex gets the grey background, the marker image and the
                // highlight text colour.
                if (currentIndex == helper.getAdapterPosition()) {
                    item_main_left_bg.setVisibility(View.VISIBLE);
                    helper.convertView.setBackgroundColor(mContext.getResources().getColor(R.color.left_gray));
                    helper.setTextColor(R.id.item_main_left_type, Color.parseColor("#F75122"));
                } else {
                    helper.convertView.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                    helper.setTextColor(R.id.item_main_left_type, Color.parseColor("#333333"));
                    item_main_left_bg.setVisibility(View.INVISIBLE);
                }
                // In edit mode the title also shows the selected item count, for example
                // "Title(3)".
                if (isEdit) {
                    helper.setText(R.id.item_main_left_type, bean.getTitle() + "(" + bean.getSelectNum() + ")");
                } else {
                    helper.setText(R.id.item_main_left_type, bean.getTitle());
                }
                // Status 0 hides the checkbox, 1 shows it unchecked and 2 shows it checked.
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
     * Each flag enables and darkens its button, or disables and greys it.
     */
    private void canClick(boolean deleteItem, boolean deleteRoom) {
        if (deleteItem) {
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
        if (deleteRoom) {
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

    /*选择全部*/
    private void clickSelectAll(int finalRc, boolean checkType) {
        boolean show;
        if (checkType) {
            roomMap.get(roomType).get(finalRc).get(4).clear();
            roomMap.get(roomType).get(finalRc).get(4).add(0, false);
            show = false;
        } else {
            roomMap.get(roomType).get(finalRc).get(4).clear();
            roomMap.get(roomType).get(finalRc).get(4).add(0, true);
            show = true;
        }
        for (int rcm = 0; rcm < roomMap.get(roomType).get(finalRc).get(1).size(); rcm++) {
            FreedomMaterialsResult freederMat = (FreedomMaterialsResult) roomMap.get(roomType).get(finalRc).get(1).get(rcm);
            freederMat.setCheckType(show);
        }

        for (int rcs = 0; rcs < roomMap.get(roomType).get(finalRc).get(2).size(); rcs++) {
            FreedomServiceResult freederSer = (FreedomServiceResult) roomMap.get(roomType).get(finalRc).get(2).get(rcs);
            freederSer.setCheckType(show);
        }
        // Redraws the content for currentIndex so the new check marks show.
        initViewLayout(currentIndex);
    }

}
