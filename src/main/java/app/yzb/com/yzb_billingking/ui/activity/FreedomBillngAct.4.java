package app.yzb.com.yzb_billingking.ui.activity;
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
import app.yzb.com.yzb_billingking.ui.bean.FreedomMaterialsResult;
import app.yzb.com.yzb_billingking.ui.bean.FreedomRoomResult;
import app.yzb.com.yzb_billingking.ui.bean.FreedomServiceResult;
import app.yzb.com.yzb_billingking.utils.CreateSignUtils;
import app.yzb.com.yzb_billingking.utils.DateUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.OffLineNoticeDialog;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;

import butterknife.Bind;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FreedomBillngAct extends BaseActivity implements View.OnLayoutChangeListener {


    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.tvDeleteItem)
    TextView tvDeleteItem;
    @Bind(R.id.tvRoomDelete)
    TextView tvRoomDelete;

    private BaseQuickAdapter<DrugBean> leftAdapter;
    private List<DrugBean> drugBeanList;
    private boolean isCompile = true;// true  单选模式共  false 全选、取消模式

    /**
     * Keyed by room type. Each value holds one slot map per room of that type, in the order the
     * rooms were added. LinkedHashMap keeps keys in first-insertion order, and every loop that
     * turns roomMap into the left list walks that order, not the order of listRoomTtype.
     */
    private Map<Integer, List<Map<Integer, List<Object>>>> roomMap = new LinkedHashMap<>();//存放所有的数据
    /**
     * Room types currently held. Entries are added in addRoomDialog and removed in deleteRoom
     * together with the roomMap key.
     */
    private List<Integer> listRoomTtype = new ArrayList<>();

    /**
     * Position in the left list passed to initViewLayout; deleteRoom sets it back to 0.
     */
    private int currentIndex;
    //===================当前所选项的位置===================
    private int roomType_choice;
    private int roomCurrentIndex_choice;
    private int rooomListIndex__choice;

    /**
     * Sent as the freeType parameter of the room request and included in its sign.
     */
    private int freeType = 1;
    private int roomType = 0;

    //===========================房间搭配
    private void addRoomDialog(String roomValues, List<ChoiceRoomBean> mListRoomLabelAdd) {
        LoadingDialog.init(this);
        LoadingDialog.show();
        if (APP.accountResult != null && APP.accountResult.getData().getStore() != null) {
            Map<String, String> map = new HashMap<>();
            map.put("store", APP.accountResult.getData().getStore().getId());
            map.put("roomTypes", roomValues);
            map.put("pageSize", "500");
            map.put("key",APP.key);
            map.put("freeType", freeType + "");
            String timeStamp = DateUtils.getTimestamp() + "";
            map.put("timeStamp", timeStamp);
            // The sign is computed over exactly these parameters. The values passed to
            // getFreedomRoomBillng (store id, roomValues, 500, key, timeStamp, freeType) must stay
            // equal to the ones put here.
            String sign = CreateSignUtils.validateParam(map);
            // Final copy so the anonymous subscriber can read the label list.
            final List<ChoiceRoomBean> finalMListRoomLabelAdd = mListRoomLabelAdd;
            RetrofitUtils.getInstance().create(ApiService.newLogin.class).
                    getFreedomRoomBillng(APP.accountResult.getData().getStore().getId(), roomValues, 500, APP.key, sign,
                            timeStamp, freeType).compose(RxSchedulers.io_main())
                    .subscribe(new RxSubject<FreedomRoomResult>() {
                        @Override
                        protected void _onNext(FreedomRoomResult data, String key, String errorKey) {
                            // An errorKey of "008" only shows a no-content toast; roomMap and the
                            // left list stay as they were.
                            if (errorKey.equals("008")) {
                                ToastUtils.show("抱歉，未获取到相关内容");
                            } else {
                                // The i-th response entry takes its room count from the i-th entry
                                // of finalMListRoomLabelAdd. The response must therefore come back
                                // in request order and be no longer than that list.
                                for (int i = 0; i < data.getData().size(); i++) {
                                    // One slot map is built per room of this type (getRoomCounr
                                    // times). Each gets its own new item objects, so selecting or
                                    // deleting in one room leaves the others alone. A count of 0
                                    // adds no rooms for this entry.
                                    List<Map<Integer, List<Object>>> roomListMaterialsAndServicve = new ArrayList<>();//房间号对应的数据总集
                                    int roomType = data.getData().get(i).getRoomType();
                                    Log.e("finalMListRoomLabelAdd", finalMListRoomLabelAdd.get(i).getRoomCounr() + "");
                                    //====添加都该房间中的所有 间数
                                    for (int rc = 0; rc < finalMListRoomLabelAdd.get(i).getRoomCounr(); rc++) {
                                        // =============================materilas
                                        List<Object> packageLists = new ArrayList<>();
                                        //        ============加到对应的list结果集中=================================集合
                                        if (data.getData().get(i).getPackageList() != null) {
                                            for (int dm = 0; dm < data.getData().get(i).getPackageList().size(); dm++) {
                                                FreedomRoomResult.DataBean.PackageListBean dataMaterials = data.getData().get(i).getPackageList().get(dm);
                                                // 每间房都新建对象
                                                FreedomMaterialsResult fdr = new FreedomMaterialsResult();
                                                fdr.setId(dataMaterials.getId());
                                                FreedomMaterialsResult.YzbFreeTemplateBean fdry = new FreedomMaterialsResult.YzbFreeTemplateBean();
                                                //==============模板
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
                                                // ----category
                                                FreedomMaterialsResult.CategoryBean fdryc = new FreedomMaterialsResult.CategoryBean();
                                                if (dataMaterials.getCategory() != null) {
                                                    fdryc.setName(dataMaterials.getCategory().getName());
                                                    fdryc.setId(dataMaterials.getCategory().getId());
                                                    fdryc.setParentId(dataMaterials.getCategory().getParentId());
                                                }
                                                fdr.setCategory(fdryc);
                                                //是否存在包含的材料( 即 是否存在父子材料)
                                                fdr.setExistPackageList(true);
                                                fdr.setAdd(false);//是否添加
                                                fdr.setChoiceMaterials(false);// 是否选中材料
                                                fdr.setShowCheckImg(true); //是否显示选择图标（未选、已选）
                                                packageLists.add(fdr);
                                            }
                                        }
                                        // Per-room slots: 1 holds FreedomMaterialsResult items, 2
                                        // holds FreedomServiceResult items, 3 holds one Boolean
                                        // for whether the image is shown, and 4 holds one Boolean
                                        // for the selected/added state. The delete methods cast
                                        // the contents of slots 1 and 2, so nothing else may go
                                        // there.
                                        Map<Integer, List<Object>> mapMaterialsOrService = new HashMap<>();
                                        mapMaterialsOrService.put(1, packageLists);
                                        List<Object> serviceLists = new ArrayList<>();
                                        if (data.getData().get(i).getServiceList() != null) {
                                            //// ================service
                                            for (int ds = 0; ds < data.getData().get(i).getServiceList().size(); ds++) {
                                                FreedomServiceResult fsr = new FreedomServiceResult();
                                                FreedomRoomResult.DataBean.ServiceListBean dataServiceResult = data.getData().get(i).getServiceList().get(ds);
                                                fsr.setId(dataServiceResult.getId());
                                                fsr.setName(dataServiceResult.getName());
                                                fsr.setRoomType(dataServiceResult.getRoomType());
                                                fsr.setUnitType(dataServiceResult.getUnitType());
                                                fsr.setCategory(dataServiceResult.getCategory());
                                                fsr.setPrice(dataServiceResult.getCusPrice());
                                                // ---------------------模板
                                                FreedomServiceResult.YzbFreeTemplateBean fyt = new FreedomServiceResult.YzbFreeTemplateBean();
                                                if (dataServiceResult.getYzbFreeTemplate() != null) {
                                                    fyt.setName(dataServiceResult.getYzbFreeTemplate().getName());
                                                    fyt.setId(dataServiceResult.getYzbFreeTemplate().getId());
                                                }
                                                fsr.setYzbFreeTemplate(fyt);
                                                fsr.setShowCheckImg(true); //是否显示选择图标（未选、已选）
                                                serviceLists.add(fsr);

                                            }
                                        }
                                        mapMaterialsOrService.put(2, serviceLists);
                                        //==================imgView 是否显示暂无房间类型 （显示TextView）
                                        List<Object> viewImgOrTextList = new ArrayList<>();
                                        viewImgOrTextList.add(true);//默认都显示图片
                                        //======================================是否选中材料或是添加的item
                                        List<Object> checkTypeList = new ArrayList<>();
                                        checkTypeList.add(false);//是否选中/添加
                                        mapMaterialsOrService.put(3, viewImgOrTextList);
                                        mapMaterialsOrService.put(4, checkTypeList);
                                        roomListMaterialsAndServicve.add(mapMaterialsOrService);
                                    }
                                    Set<Map.Entry<Integer, List<Map<Integer, List<Object>>>>> roomMapset = roomMap.entrySet();
                                    boolean isAdd = false;
                                    // Same test as containsKey: isAdd ends true only if roomType
                                    // is already a key.
                                    for (Map.Entry<Integer, List<Map<Integer, List<Object>>>> me : roomMapset) {
                                        int keyValue = me.getKey();
                                        if (roomType == keyValue) {
                                            isAdd = true;
                                            break;
                                        } else {
                                            isAdd = false;
                                        }
                                    }
                                    // For an existing type the new rooms go after the ones already
                                    // there, so their positions, and thus their titles, continue
                                    // from the current count.
                                    if (isAdd) {
                                        // =============如果拿到的有已存在的  则数据进行添加只添加房间对应的组数
                                        roomMap.get(roomType).addAll(roomListMaterialsAndServicve);
                                    } else {
                                        //============================不存在
                                        int rType = data.getData().get(i).getRoomType();
                                        int index = 0;
                                        // Only the last element decides the slot. The index
                                        // becomes size-1 when that element is larger than rType,
                                        // otherwise size, and it is 0 for an empty list. For [1,
                                        // 3] and rType 2 the index is 1, giving [1, 2, 3].
                                        for (int j = 0; j < listRoomTtype.size(); j++) {
                                            if (listRoomTtype.get(j) > rType) {
                                                index = j;
                                            } else {
                                                index = listRoomTtype.size();
                                            }
                                        }
                                        listRoomTtype.add(index, data.getData().get(i).getRoomType());
                                        roomMap.put(data.getData().get(i).getRoomType(), roomListMaterialsAndServicve);
                                    }
                                }
                                // ===============================刷新左边导航栏
                                List<DrugBean> drugBeanListTemp = new ArrayList<>();
                                // Copy of the old left list, taken before clearing it. In
                                // select-all mode a rebuilt entry can then take back the status of
                                // the old entry with the same title.
                                drugBeanListTemp.addAll(drugBeanList);
                                drugBeanList.clear();
                                // keyList is rebuilt from roomMap on every pass. The i-th key is
                                // the i-th room type in insertion order.
                                for (int i = 0; i < roomMap.size(); i++) {
                                    List<Integer> keyList = new ArrayList<>();
                                    Set<Integer> keySet = roomMap.keySet();
                                    for (Iterator<Integer> iter = keySet.iterator(); iter.hasNext(); ) {
                                        keyList.add(iter.next());
                                    }
                                    int roomType = keyList.get(i);
                                    for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                                        // Room types are used as 1-based positions in the room
                                        // type list: type 1 reads element 0, and a type of 0 or
                                        // above the list size throws.
                                        String roomName = APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel();
                                        DrugBean db = new DrugBean();
                                        // Titles are the type label plus asciiToString of the
                                        // room's position within its type. deleteRoom rebuilds
                                        // names the same way to find selected rooms, so every
                                        // place that builds titles must use exactly this form.
                                        db.setTitle(roomName + asciiToString(rc));
                                        // Single-select mode resets every entry to 0. In
                                        // select-all mode an entry still at 0 is set to 1, then
                                        // overwritten by the status of the old entry with the same
                                        // title, if there is one.
                                        if (!isCompile) {
                                            //全选、取消
                                            if (db.getSelectStatus() == 0) {
                                                // 表示没有选中 则需要进行全选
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
                            // RxSubject hook; here it opens the offline notice dialog.
                            OffLineNoticeDialog.getInstance(mContext, getSupportFragmentManager());
                        }
                    });
        }
    }


    /**
     * Removes a single material (type 1) or service (type 2) among the rooms of roomType. It is
     * located by rooomListIndex, counted across all those rooms together, because num is not reset
     * between rooms. With two rooms of three materials each, index 4 removes the second material
     * of the second room. An index past the total removes nothing, and so does any other type.
     * roomType must be a key of roomMap. The success toast is shown before the removal in every
     * case.
     */
    private void deleteRoomItemMaterialsResult(int roomType, int roomCurrentIndex, int rooomListIndex, int type) {
        ToastUtils.show("删除成功");
        this.roomType_choice = roomType;
        this.roomCurrentIndex_choice = roomCurrentIndex;
        this.rooomListIndex__choice = rooomListIndex;
        int num = 0;
        if (type == 1) {
            //============================================材料
            Iterator<Map<Integer, List<Object>>> itMap = roomMap.get(roomType).iterator();
            while (itMap.hasNext()) {
                Map<Integer, List<Object>> mapMatOrService = itMap.next();
                List<Object> listMaterials = mapMatOrService.get(1);
                Iterator<Object> itMaterials = listMaterials.iterator();
                while (itMaterials.hasNext()) {
                    Log.e("rooomListIndex__choice", num + "  " + rooomListIndex__choice);
                    // The cast holds because slot 1 is filled only with FreedomMaterialsResult
                    // objects when rooms are built.
                    FreedomMaterialsResult result = (FreedomMaterialsResult) itMaterials.next();
                    // num keeps counting after a removal, so at most one item matches.
                    if (num == rooomListIndex__choice) {
                        itMaterials.remove();
                    }
                    num++;
                }
            }
        } else if (type == 2) {
            //==============================项目
            Iterator<Map<Integer, List<Object>>> itMap = roomMap.get(roomType).iterator();
            while (itMap.hasNext()) {
                Map<Integer, List<Object>> mapMatOrService = itMap.next();
                List<Object> listService = mapMatOrService.get(2);
                Iterator<Object> itService = listService.iterator();
                while (itService.hasNext()) {
                    FreedomServiceResult result = (FreedomServiceResult) itService.next();
                    if (num == rooomListIndex__choice) {
                        itService.remove();
                    }
                    num++;
                }
            }
        }
        initViewLayout(currentIndex);
    }


    /**
     * 删除所选房间
     */
    private void deleteRoom() {
        // The selected count is read back from the button text, so this check depends on the label
        // being exactly "删除房间(0)" when nothing is selected.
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
                            for (int i = 0; i < roomMap.size(); i++) {
                                List<Integer> keyList = new ArrayList<>();
                                Set<Integer> keySet = roomMap.keySet();
                                for (Iterator<Integer> iter = keySet.iterator(); iter.hasNext(); ) {
                                    keyList.add(iter.next());
                                }

                                int roomType = keyList.get(i);
                                int temp = 0;

                                // rc + temp is the room's original position, and its title was
                                // built from that position. Each removal lowers rc and raises
                                // temp, so the next room, now shifted down one place, is still
                                // named by its old position. With rooms at 0, 1 and 2 where 1 is
                                // removed, rc comes back to 1 and rc + temp is 2. The null check
                                // ends the loop once the whole type has been removed.
                                for (int rc = 0; roomMap.get(roomType) != null && rc < roomMap.get(roomType).size(); rc++) {
                                    String roomName = APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel() + (asciiToString(rc + temp));
                                    //筛选符合删除条件的房间
                                    for (int r = 0; r < drugBeanList.size(); r++) {
                                        // Status 2 marks a room chosen for deletion. The matching
                                        // room and its left-list entry are removed together.
                                        if (drugBeanList.get(r).getSelectStatus() == 2 && drugBeanList.get(r).getTitle().equals(roomName)) {
                                            roomMap.get(roomType).remove(rc);
                                            drugBeanList.remove(r);
                                            rc--;
                                            temp++;
                                            r--;
                                            if (roomMap.get(roomType).size() == 0) {
                                                roomMap.remove(roomType);
                                                // Removing the last room of a type drops the type
                                                // from both collections. listRoomTtype is removed at
                                                // i, which assumes it is in the same order as the
                                                // keys of roomMap. The i-- makes sure the next type,
                                                // now at position i, is not skipped.
                                                listRoomTtype.remove(i);
                                                i--;
                                            }
                                        }
                                    }
                                }
                            }
                            // The left list is rebuilt from scratch, with titles renumbered from 0
                            // within each type. Single-select mode resets all statuses to 0, and
                            // select-all mode sets them to 1 without carrying old ones over.
                            drugBeanList.clear();
                            for (int i = 0; i < roomMap.size(); i++) {
                                List<Integer> keyList = new ArrayList<>();
                                Set<Integer> keySet = roomMap.keySet();
                                for (Iterator<Integer> iter = keySet.iterator(); iter.hasNext(); ) {
                                    keyList.add(iter.next());
                                }

                                int roomType = keyList.get(i);
                                for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                                    String roomName = APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel();
                                    DrugBean db = new DrugBean();
                                    db.setTitle(roomName + asciiToString(rc));
                                    if (!isCompile) {
                                        //全选、取消
                                        if (db.getSelectStatus() == 0) {
                                            // 表示没有选中 则需要进行全选
                                            db.setSelectStatus(1);
                                        }
                                    } else {
                                        db.setSelectStatus(0);
                                    }
                                    db.setSelectNum(getSelectNum(rc, roomType));
                                    drugBeanList.add(db);
                                }
                            }
                            // Back to the first entry, since the one shown before may have been
                            // deleted.
                            currentIndex = 0;
                            leftAdapter.notifyDataSetChanged();
                            initViewLayout(currentIndex);
                            dialog.dismiss();
                        }
                    })
                    .show(true);
        }

    }


    /**
     * After confirmation, deletes every material and service whose checked flag is set, in every
     * room. Rooms stay even when left empty, and the left list is rebuilt with the current index
     * kept.
     */
    private void deleteAllChoice() {
        // The selected count is read from the button text; only the exact text "删除项(0)" counts as
        // nothing selected.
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
                                Set<Integer> keySet = roomMap.keySet();
                                for (Iterator<Integer> iter = keySet.iterator(); iter.hasNext(); ) {
                                    keyList.add(iter.next());
                                }

                                int roomType = keyList.get(i);
                                // Removing through the iterator avoids
                                // ConcurrentModificationException while dropping items from the
                                // list being walked.
                                Iterator<Map<Integer, List<Object>>> itMap = roomMap.get(roomType).iterator();
                                while (itMap.hasNext()) {
                                    Map<Integer, List<Object>> mapMatOrService = itMap.next();
                                    List<Object> listMaterials = mapMatOrService.get(1);
                                    Iterator<Object> itMaterials = listMaterials.iterator();
                                    while (itMaterials.hasNext()) {
                                        FreedomMaterialsResult materialsResul = (FreedomMaterialsResult) itMaterials.next();
                                        if (materialsResul.isCheckType()) {
                                            itMaterials.remove();
                                        }
                                    }
                                    List<Object> listService = mapMatOrService.get(2);
                                    Iterator<Object> itService = listService.iterator();
                                    while (itService.hasNext()) {
                                        FreedomServiceResult freedomService = (FreedomServiceResult) itService.next();
                                        if (freedomService.isCheckType()) {
                                            itService.remove();
                                        }
                                    }
                                }
                            }
                            drugBeanList.clear();
                            for (int i = 0; i < roomMap.size(); i++) {
                                List<Integer> keyList = new ArrayList<>();
                                Set<Integer> keySet = roomMap.keySet();
                                for (Iterator<Integer> iter = keySet.iterator(); iter.hasNext(); ) {
                                    keyList.add(iter.next());
                                }

                                int roomType = keyList.get(i);
                                for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                                    String roomName = APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel();
                                    DrugBean db = new DrugBean();
                                    db.setTitle(roomName + asciiToString(rc));
                                    if (!isCompile) {
                                        //全选、取消
                                        if (db.getSelectStatus() == 0) {
                                            // 表示没有选中 则需要进行全选
                                            db.setSelectStatus(1);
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
                            dialog.dismiss();
                        }
                    })
                    .show(true);
        }
    }
}
