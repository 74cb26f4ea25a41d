package app.yzb.com.yzb_billingking.ui.activity;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.ui.bean.CodeMaterialsResult;
import app.yzb.com.yzb_billingking.ui.bean.packageList;
import app.yzb.com.yzb_billingking.utils.CommentUtils;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MaterialsPlusBillingActNew extends BaseActivity implements View.OnLayoutChangeListener {
    @Bind(R.id.btn_right)
    ImageView btnRight;
    private int keyHeight = 0;
    private int currentIndex;
    private EditText edNumEd;
    ImageView imgAddEd, imgReduceEd;
    private int typeEd, roomTypeEd, roomAccountIndexEd, roomListIndexEd;
    boolean show;

    private int roomType_choice, roomCurrentIndex_choice, rooomListIndex__choice;
    //编辑或增加
    private boolean isCompile = true;
    /**
     * Keyed by room type; each value lists the rooms of that type in order. Each room is a map: 1
     * holds materials, 2 services, 3 a one-element list holding !isCompile, and 4 a one-element
     * list holding false. LinkedHashMap keeps room types in insertion order.
     */
    private Map<Integer, List<Map<Integer, List<Object>>>> roomMap = new LinkedHashMap<>();
    /**
     * Replaces the material at rooomListIndex__choice in the chosen room only, using a custom
     * material. roomType_choice must already be a key of roomMap, and the chosen room must have a
     * material at that index.
     */
    public void addCodeMaterialsOfCustom(CodeMaterialsResult.DataBean data) {
        //先根据spaceTyoe找到集合
        List<Map<Integer, List<Object>>> roomAllResult = roomMap.get(roomType_choice);
        //遍历找到当前空间存在
        int rar;
        // Only the pass where rar equals roomCurrentIndex_choice does anything, so other rooms of
        // the same type are left as they were.
        for (rar = 0; rar < roomAllResult.size(); rar++) {
            if (rar == (roomCurrentIndex_choice)) {
                Map<Integer, List<Object>> mapMaterialsOrService = roomAllResult.get(roomCurrentIndex_choice);
                List<Object> listMaterials = mapMaterialsOrService.get(1);
                List<Object> listService = mapMaterialsOrService.get(2);
                // The old slot supplies name, count, id, add flag, package flags and category
                // name, so the row keeps its place in the package while the material itself
                // changes.
                packageList packageListBean = (packageList) listMaterials.get(rooomListIndex__choice);
                packageList packageListBeanNew = new packageList();
                packageListBeanNew.setChoiceMaterials(true);
                packageListBeanNew.setMaterialsName(data.getName());
                // Here the price comes from the sell price, whereas addCodeMaterials uses the
                // customer price.
                packageListBeanNew.setPrice(data.getPriceSell());
                packageListBeanNew.setMaterialsId(data.getId());
                packageListBeanNew.setMaterialsUnit(data.getUnitType());//材料默认单位使用销售单位
                packageListBeanNew.setAdd(packageListBean.isAdd());
                packageListBeanNew.setName(packageListBean.getName());
                packageListBeanNew.setCount(packageListBean.getCount());
                packageListBeanNew.setCostPrice(packageListBean.getCostPrice());//成本单价
                packageListBeanNew.setMaterialsImg(data.getImageUrl());
                packageListBeanNew.setId(packageListBean.getId());
                packageListBeanNew.setType(data.getType());
                packageListBeanNew.setMaterDetailsUrl(data.getUrl());
                packageListBeanNew.setMaterialsBrandName(data.getMerchantBrandName());
                packageListBeanNew.setPriceShow(data.getPriceShow());
                // This overwrites the cost price set from the old slot above, so the stored cost
                // price is always data's custom price.
                packageListBeanNew.setCostPrice(data.getPriceCustom());//成本单价
                packageListBeanNew.setMerchantId(data.getMerchantId());
                packageListBeanNew.setCategoryName(packageListBean.getCategoryName());
                packageListBeanNew.setYzbSpecification(data.getYzbSpecification().getId());
                // The package category is kept from the old slot, falling back to its plain
                // category, because category itself is replaced just below.
                if (packageListBean.getPackageCategory() == null) {
                    packageListBeanNew.setPackageCategory(packageListBean.getCategory());
                } else {
                    packageListBeanNew.setPackageCategory(packageListBean.getPackageCategory());
                }
                // Takes the most specific non-empty category id, c before b before a. If all three
                // are null or empty, category stays unset.
                if (data.getCategoryc().getId() != null && !data.getCategoryc().getId().equals("")) {
                    packageListBeanNew.setCategory(data.getCategoryc().getId());
                } else if (data.getCategoryb().getId() != null && !data.getCategoryb().getId().equals("")) {
                    packageListBeanNew.setCategory(data.getCategoryb().getId());
                } else if (data.getCategorya().getId() != null && !data.getCategorya().getId().equals("")) {
                    packageListBeanNew.setCategory(data.getCategorya().getId());
                }
                packageListBeanNew.setPriceCustom(data.getPriceShow());//自定义价格
                packageListBeanNew.setRemarks(CommentUtils.plusAddContext[0]);
                packageListBeanNew.setPackageType("2");
                packageListBeanNew.setExistPackageList(packageListBean.isExistPackageList());
                // The materials list is copied, so the old room map's list is not changed in
                // place. The services list is reused by reference.
                List<Object> listMaterialsNew = new ArrayList<>();
                listMaterialsNew.addAll(listMaterials);
                // rooomListIndex__choice is an int, so this removes by position. Removing and
                // inserting at the same index replaces the slot and keeps the order.
                listMaterialsNew.remove(rooomListIndex__choice);
                listMaterialsNew.add(rooomListIndex__choice, packageListBeanNew);
                Map<Integer, List<Object>> roomListMaterialsOrServicveNew = new HashMap<>();
                roomListMaterialsOrServicveNew.put(1, listMaterialsNew);
                roomListMaterialsOrServicveNew.put(2, listService);
                // New lists for keys 3 and 4 each time, so no two room maps share the same flag
                // lists.
                List<Object> viewImgOrTextList = new ArrayList<>();
                //为保证数据刷新，需要在这里处理下能否编辑的操作数据
                if (!isCompile) {
                    viewImgOrTextList.add(true);
                } else {
                    viewImgOrTextList.add(false);
                }
                List<Object> checkTypeList = new ArrayList<>();
                checkTypeList.add(false);
                roomListMaterialsOrServicveNew.put(3, viewImgOrTextList);//保证数据唯一
                roomListMaterialsOrServicveNew.put(4, checkTypeList);//保证数据唯一
                // roomAllResult is the list held in roomMap, so this replacement already changes
                // roomMap. The put below stores the same list again.
                roomAllResult.remove(roomCurrentIndex_choice);
                roomAllResult.add(roomCurrentIndex_choice,
                        roomListMaterialsOrServicveNew);
                roomMap.put(roomType_choice, roomAllResult);
            }
        }

        // Runs after the loop even when no room index matched.
        initViewLayout(currentIndex);
    }

    //处理单条材料
    public void addCodeMaterials(CodeMaterialsResult.DataBean data) {
        //先根据spaceTyoe找到集合
        List<Map<Integer, List<Object>>> roomAllResult = roomMap.get(roomType_choice);
        //遍历找到当前空间存在
        int rar;
        // The chosen room always gets the new material. Every other room of the same type gets it
        // too, at the same index, unless that slot was already chosen.
        for (rar = 0; rar < roomAllResult.size(); rar++) {
            Log.e("setName", "11111");
            if (rar == (roomCurrentIndex_choice)) {
                Map<Integer, List<Object>> mapMaterialsOrService = roomAllResult.get(roomCurrentIndex_choice);
                List<Object> listMaterials = mapMaterialsOrService.get(1);
                List<Object> listService = mapMaterialsOrService.get(2);
                packageList packageListBean = (packageList) listMaterials.get(rooomListIndex__choice);
                packageList packageListBeanNew = new packageList();
                packageListBeanNew.setChoiceMaterials(true);
                // With null data, the new entry only carries the chosen flag. Name, count and id
                // from the old slot are not copied.
                if (data != null) {
                    packageListBeanNew.setPrice(data.getCusPrice());
                    packageListBeanNew.setMaterialsId(data.getId());
                    packageListBeanNew.setAdd(packageListBean.isAdd());
                    packageListBeanNew.setName(packageListBean.getName());
                    packageListBeanNew.setCount(packageListBean.getCount());
                    packageListBeanNew.setId(packageListBean.getId());
                    packageListBeanNew.setExistPackageList(packageListBean.isExistPackageList());
                    packageListBeanNew.setMaterialsImg(data.getImageUrl());
                    packageListBeanNew.setMaterialsUnit(data.getUnitType());//材料默认单位使用销售单位
                    packageListBeanNew.setType(data.getType());
                    packageListBeanNew.setMaterialsName(data.getName());
                    packageListBeanNew.setMaterDetailsUrl(data.getUrl());
                    packageListBeanNew.setMaterialsBrandName(data.getMerchantBrandName());
                    packageListBeanNew.setPriceShow(data.getPriceShow());
                    packageListBeanNew.setCostPrice(data.getPriceCustom());//成本单价
                    packageListBeanNew.setMerchantId(data.getMerchantId());
                    packageListBeanNew.setCategoryName(packageListBean.getCategoryName());
                    packageListBeanNew.setYzbSpecification(data.getYzbSpecification().getId());
                    if (packageListBean.getPackageCategory() == null) {
                        packageListBeanNew.setPackageCategory(packageListBean.getCategory());
                    } else {
                        packageListBeanNew.setPackageCategory(packageListBean.getPackageCategory());
                    }
                    if (data.getCategoryc().getId() != null && !data.getCategoryc().getId().equals("")) {
                        packageListBeanNew.setCategory(data.getCategoryc().getId());
                    } else if (data.getCategoryb().getId() != null && !data.getCategoryb().getId().equals("")) {
                        packageListBeanNew.setCategory(data.getCategoryb().getId());
                    } else if (data.getCategorya().getId() != null && !data.getCategorya().getId().equals("")) {
                        packageListBeanNew.setCategory(data.getCategorya().getId());
                    }
                }
                List<Object> listMaterialsNew = new ArrayList<>();
                listMaterialsNew.addAll(listMaterials);
                listMaterialsNew.remove(rooomListIndex__choice);
                listMaterialsNew.add(rooomListIndex__choice, packageListBeanNew);
                Map<Integer, List<Object>> roomListMaterialsOrServicveNew = new HashMap<>();
                roomListMaterialsOrServicveNew.put(1, listMaterialsNew);
                roomListMaterialsOrServicveNew.put(2, listService);
                List<Object> viewImgOrTextList = new ArrayList<>();
                //为保证数据刷新，需要在这里处理下能否编辑的操作数据
                if (!isCompile) {
                    viewImgOrTextList.add(true);
                } else {
                    viewImgOrTextList.add(false);
                }
                List<Object> checkTypeList = new ArrayList<>();
                checkTypeList.add(false);
                roomListMaterialsOrServicveNew.put(3, viewImgOrTextList);//保证数据唯一
                roomListMaterialsOrServicveNew.put(4, checkTypeList);//保证数据唯一
                roomAllResult.remove(roomCurrentIndex_choice);
                roomAllResult.add(roomCurrentIndex_choice,
                        roomListMaterialsOrServicveNew);
                roomMap.put(roomType_choice, roomAllResult);

            } else {//遍历若有勾选，不做处理
                // Every room of this type must have a material at rooomListIndex__choice, or this
                // lookup fails.
                packageList dataPackageList = (packageList) roomAllResult.get(rar).get(1).get(rooomListIndex__choice);
                boolean choiceMaterials = dataPackageList.isChoiceMaterials();
                // Slots already marked as chosen in other rooms keep their own material.
                if (!choiceMaterials) {
                    Log.e("setName", "4444");
                    Map<Integer, List<Object>> mapMaterialsOrService = roomAllResult.get(rar);
                    List<Object> listMaterials = mapMaterialsOrService.get(1);
                    List<Object> listService = mapMaterialsOrService.get(2);
                    packageList packageListBean = (packageList) listMaterials.get(rooomListIndex__choice);
                    packageList packageListBeanNew = new packageList();
                    packageListBeanNew.setChoiceMaterials(true);
                    if (data != null) {
                        packageListBeanNew.setMaterialsName(data.getName());
                        packageListBeanNew.setPrice(data.getCusPrice());
                        packageListBeanNew.setMaterialsId(data.getId());
                        packageListBeanNew.setAdd(packageListBean.isAdd());
                        packageListBeanNew.setName(packageListBean.getName());
                        Log.e("setName", "5555");
                        Log.e("setName", "" + packageListBean.getName());
                        packageListBeanNew.setCount(packageListBean.getCount());
                        packageListBeanNew.setCostPrice(packageListBean.getCostPrice());
                        packageListBeanNew.setId(packageListBean.getId());
                        packageListBeanNew.setExistPackageList(packageListBean.isExistPackageList());
                        packageListBeanNew.setMaterialsImg(data.getImageUrl());
                        packageListBeanNew.setMaterialsUnit(data.getUnitType());//材料默认单位使用销售单位
                        packageListBeanNew.setType(data.getType());
                        packageListBeanNew.setMaterialsName(data.getName());
                        packageListBeanNew.setMaterDetailsUrl(data.getUrl());
                        packageListBeanNew.setMaterialsBrandName(data.getMerchantBrandName());
                        packageListBeanNew.setPriceShow(data.getPriceShow());
                        packageListBeanNew.setCostPrice(data.getPriceCustom());//成本单价
                        packageListBeanNew.setMerchantId(data.getMerchantId());
                        packageListBeanNew.setCategoryName(packageListBean.getCategoryName());
                        packageListBeanNew.setYzbSpecification(data.getYzbSpecification().getId());
                        if (packageListBean.getPackageCategory() == null) {
                            packageListBeanNew.setPackageCategory(packageListBean.getCategory());
                        } else {
                            packageListBeanNew.setPackageCategory(packageListBean.getPackageCategory());
                        }
                        if (data.getCategoryc().getId() != null && !data.getCategoryc().getId().equals("")) {
                            packageListBeanNew.setCategory(data.getCategoryc().getId());
                        } else if (data.getCategoryb().getId() != null && !data.getCategoryb().getId().equals("")) {
                            packageListBeanNew.setCategory(data.getCategoryb().getId());
                        } else if (data.getCategorya().getId() != null && !data.getCategorya().getId().equals("")) {
                            packageListBeanNew.setCategory(data.getCategorya().getId());
                        }
                    }
                    List<Object> listMaterialsNew = new ArrayList<>();
                    listMaterialsNew.addAll(listMaterials);
                    listMaterialsNew.remove(rooomListIndex__choice);
                    listMaterialsNew.add(rooomListIndex__choice, packageListBeanNew);
                    Map<Integer, List<Object>> roomListMaterialsOrServicveNew = new HashMap<>();
                    roomListMaterialsOrServicveNew.put(1, listMaterialsNew);
                    roomListMaterialsOrServicveNew.put(2, listService);
                    List<Object> viewImgOrTextList = new ArrayList<>();
                    //为保证数据刷新，需要在这里处理下能否编辑的操作数据
                    if (!isCompile) {
                        viewImgOrTextList.add(true);
                    } else {
                        viewImgOrTextList.add(false);
                    }
                    List<Object> checkTypeList = new ArrayList<>();
                    checkTypeList.add(false);
                    roomListMaterialsOrServicveNew.put(3, viewImgOrTextList);//保证数据唯一
                    roomListMaterialsOrServicveNew.put(4, checkTypeList);//保证数据唯一
                    // Replaces the room by its own loop index rar. The list size does not change,
                    // so the loop stays in step.
                    roomAllResult.remove(rar);
                    roomAllResult.add(rar,
                            roomListMaterialsOrServicveNew);
                    roomMap.put(roomType_choice, roomAllResult);
                }
            }
        }
        initViewLayout(currentIndex);

    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {
        // keyHeight is 0 here, so any drop of the bottom edge counts as the keyboard showing. A
        // zero bottom on either side is ignored.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            // soft keyboard shown: nothing to do
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            // soft keyboard hidden: ask for a number if the field was left empty
            if (edNumEd != null && edNumEd.getText().toString().trim().isEmpty()) {
                // Only runs when the quantity field exists and holds nothing but blanks.
                showNumDilaog(typeEd, roomTypeEd, roomAccountIndexEd, roomListIndexEd,
                        1, edNumEd, imgAddEd, imgReduceEd);
            }
        }
    }

    /*提示退出*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always opens the exit dialog. Only its left button, labelled exit, finishes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            TipDialogUtils.init(mContext, getSupportFragmentManager())
                    .setTitle("退出提示", true)
                    .setContest("下单未完成，退出后将无法继续下单！")
                    .setRightContest("取消")
                    .setLeftContest("退出")
                    .setLeftBkColor(R.drawable.shape_dialog_right_left)
                    .setRightBkColor(R.drawable.shape_dialog_left_right)
                    .setLeftTextColor(getResources().getColor(R.color.white))
                    .setRightTextColor(getResources().getColor(R.color.black))
                    .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                        @Override
                        public void btnLeft(BaseNiceDialog dialog) {
                            dialog.dismiss();
                            finish();
                        }

                        @Override
                        public void btnRight(BaseNiceDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show(false);
            // super is skipped for the back key, so the default close does not run.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
