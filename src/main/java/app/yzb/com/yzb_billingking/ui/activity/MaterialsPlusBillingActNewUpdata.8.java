package app.yzb.com.yzb_billingking.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.ui.bean.CodeMaterialsResult;
import app.yzb.com.yzb_billingking.ui.bean.MaterialDetailsResult;
import app.yzb.com.yzb_billingking.ui.bean.packageList;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MaterialsPlusBillingActNewUpdata  extends BaseActivity implements View.OnLayoutChangeListener {
    @Bind(R.id.btn_right)
    ImageView btnRight;
    /**
     * Keyed by room type. Each value holds one map per room of that type; key 1 is the room's
     * materials list and key 2 its services list.
     */
    private Map<Integer, List<Map<Integer, List<Object>>>> roomMap = new TreeMap<>();
    //当前扫码的房间类型
    private int roomType_choice;
    //当前扫码房间类型的充当下标
    private int roomCurrentIndex_choice;
    //当前扫码房间的充当下标
    private int rooomListIndex__choice;
    /**
     * The edit box, its +/- buttons and the room and slot indices of the last number edit, kept so
     * that onLayoutChange can reopen the number dialog for the same item.
     */
    private EditText edNumEd;
    ImageView imgReduceEd;
    ImageView imgAddEd;
    private int roomTypeEd;
    private int roomAccountIndexEd;
    private int roomListIndexEd;
    private int typeEd;
    /**
     * Pixel threshold that a change in the layout bottom must exceed before it counts as the
     * keyboard opening or closing.
     */
    private int keyHeight = 0;
    //添加扫码返回的商品
    public void addPlusCodeMaterials(CodeMaterialsResult.DataBean dataBean) {
        //当前房间的所有类型的集合
        List<Map<Integer, List<Object>>> roomAllResult = roomMap.get(roomType_choice);
        // Every room of the chosen type is visited. The chosen room always gets the scanned item,
        // and other rooms get it in the same slot only if that slot has no material chosen yet.
        for (int rar = 0; rar < roomAllResult.size(); rar++) {
            if (rar == roomCurrentIndex_choice) {
                //当前扫码的房间集合
                Map<Integer, List<Object>> mapMaterialsOrService = roomAllResult.get(roomCurrentIndex_choice);
                //当前扫码的房间对应的材料
                List<Object> listMaterials = mapMaterialsOrService.get(1);
                //当前扫码的房间对应的服务
                List<Object> listService = mapMaterialsOrService.get(2);
                // The old entry supplies the package-side fields (name, count, ids, package data),
                // and the scan result supplies the material-side fields.
                packageList packageListBean = (packageList) listMaterials.get(rooomListIndex__choice);
                packageList packageListBeanNew = new packageList();
                packageListBeanNew.setChoiceMaterials(true);
                // With a null scan result the slot is still replaced, by an entry that has only
                // the chosen flag set.
                if (dataBean != null) {
                    packageListBeanNew.setMaterialsBrandName(dataBean.getMerchantBrandName());
                    packageListBeanNew.setPrice(dataBean.getCusPrice());
                    packageListBeanNew.setMaterialsId(dataBean.getId());
                    packageListBeanNew.setAdd(packageListBean.isAdd());
                    packageListBeanNew.setName(packageListBean.getName());
                    packageListBeanNew.setCount(packageListBean.getCount());
                    packageListBeanNew.setCostPrice(packageListBean.getCostPrice());
                    packageListBeanNew.setId(packageListBean.getId());
                    packageListBeanNew.setExistPackageList(packageListBean.isExistPackageList());
                    packageListBeanNew.setPackageId(packageListBean.getPackageId());
                    packageListBeanNew.setPackageType(packageListBean.getPackageType());
                    packageListBeanNew.setPackageMatCategory(packageListBean.getPackageMatCategory());
                    packageListBeanNew.setMaterialsImg(dataBean.getImageUrl());
                    packageListBeanNew.setMaterialsUnit(dataBean.getUnitType());
                    packageListBeanNew.setType(dataBean.getType());
                    packageListBeanNew.setPriceShow(dataBean.getPriceShow());
                    packageListBeanNew.setMaterialsName(dataBean.getName());
                    packageListBeanNew.setMaterDetailsUrl(dataBean.getUrl());
                    packageListBeanNew.setMerchantId(dataBean.getMerchantId());
                    packageListBeanNew.setMaterialsBrandName(dataBean.getMerchantBrandName());
                    packageListBeanNew.setPriceShow(dataBean.getPriceShow());
                    // This later call wins, so the cost price always comes from getPriceCustom,
                    // not from the old entry.
                    packageListBeanNew.setCostPrice(dataBean.getPriceCustom());
                    packageListBeanNew.setMerchantId(dataBean.getMerchantId());
                    packageListBeanNew.setCategoryName(packageListBean.getCategoryName());
                    packageListBeanNew.setYzbSpecification(dataBean.getYzbSpecification().getId());

                    // Keeps the package category of the slot across replacements. On the first
                    // replacement it falls back to the old entry's category, which the lines below
                    // overwrite.
                    if (packageListBean.getPackageCategory() == null) {
                        packageListBeanNew.setPackageCategory(packageListBean.getCategory());
                    } else {
                        packageListBeanNew.setPackageCategory(packageListBean.getPackageCategory());
                    }
                    // Uses the most specific non-empty category id (c, then b, then a). If all
                    // three are null or empty, no category is set.
                    if (dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")) {
                        packageListBeanNew.setCategory(dataBean.getCategoryc().getId());
                    } else if (dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("")) {
                        packageListBeanNew.setCategory(dataBean.getCategoryb().getId());
                    } else if (dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId().equals("")) {
                        packageListBeanNew.setCategory(dataBean.getCategorya().getId());
                    }
                }

                // The item is swapped in a new list, so the old materials list object itself is
                // not modified. Removing and adding at the same index keeps the slot's position.
                List<Object> listMaterialsNew = new ArrayList<>();
                listMaterialsNew.addAll(listMaterials);
                listMaterialsNew.remove(rooomListIndex__choice);
                listMaterialsNew.add(rooomListIndex__choice, packageListBeanNew);

                Map<Integer, List<Object>> roomListMaterialsOrServicveNew = new HashMap<>();
                roomListMaterialsOrServicveNew.put(1, listMaterialsNew);
                roomListMaterialsOrServicveNew.put(2, listService);

                // The room's map is replaced in place with the same size, so the loop index rar
                // stays valid.
                roomAllResult.remove(roomCurrentIndex_choice);
                roomAllResult.add(roomCurrentIndex_choice, roomListMaterialsOrServicveNew);

                roomMap.put(roomType_choice, roomAllResult);
            } else {
                // A room that lacks a materials entry at this index throws here.
                packageList dataPackageList = (packageList) roomAllResult.get(rar).get(1).get(rooomListIndex__choice);
                boolean isChoiceMaterials = dataPackageList.isChoiceMaterials();
                // A slot that already holds a chosen material in a sibling room is left as is.
                if (!isChoiceMaterials) {
                    Map<Integer, List<Object>> mapMaterialsOrService = roomAllResult.get(rar);
                    List<Object> listMaterials = mapMaterialsOrService.get(1);
                    List<Object> listService = mapMaterialsOrService.get(2);

                    packageList packageListBean = (packageList) listMaterials.get(rooomListIndex__choice);
                    packageList packageListBeanNew = new packageList();
                    packageListBeanNew.setChoiceMaterials(true);

                    if (dataBean != null) {
                        packageListBeanNew.setMaterialsBrandName(dataBean.getMerchantBrandName());
                        packageListBeanNew.setPrice(dataBean.getCusPrice());
                        packageListBeanNew.setMaterialsId(dataBean.getId());
                        packageListBeanNew.setAdd(packageListBean.isAdd());
                        packageListBeanNew.setName(packageListBean.getName());
                        packageListBeanNew.setCount(packageListBean.getCount());
                        packageListBeanNew.setCostPrice(packageListBean.getCostPrice());
                        packageListBeanNew.setId(packageListBean.getId());
                        packageListBeanNew.setExistPackageList(packageListBean.isExistPackageList());
                        packageListBeanNew.setPackageId(packageListBean.getPackageId());
                        packageListBeanNew.setPackageType(packageListBean.getPackageType());
                        packageListBeanNew.setPackageMatCategory(packageListBean.getPackageMatCategory());
                        packageListBeanNew.setMaterialsImg(dataBean.getImageUrl());
                        packageListBeanNew.setMaterialsUnit(dataBean.getUnitType());
                        packageListBeanNew.setType(dataBean.getType());
                        packageListBeanNew.setPriceShow(dataBean.getPriceShow());
                        packageListBeanNew.setMaterialsName(dataBean.getName());
                        packageListBeanNew.setMaterDetailsUrl(dataBean.getUrl());
                        packageListBeanNew.setMerchantId(dataBean.getMerchantId());
                        packageListBeanNew.setMaterialsBrandName(dataBean.getMerchantBrandName());
                        packageListBeanNew.setPriceShow(dataBean.getPriceShow());
                        packageListBeanNew.setCostPrice(dataBean.getPriceCustom());
                        packageListBeanNew.setMerchantId(dataBean.getMerchantId());
                        packageListBeanNew.setCategoryName(packageListBean.getCategoryName());
                        packageListBeanNew.setYzbSpecification(dataBean.getYzbSpecification().getId());

                        if (packageListBean.getPackageCategory() == null) {
                            packageListBeanNew.setPackageCategory(packageListBean.getCategory());
                        } else {
                            packageListBeanNew.setPackageCategory(packageListBean.getPackageCategory());
                        }

                        if (dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")) {
                            packageListBeanNew.setCategory(dataBean.getCategoryc().getId());
                        } else if (dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("")) {
                            packageListBeanNew.setCategory(dataBean.getCategoryb().getId());
                        } else if (dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId().equals("")) {
                            packageListBeanNew.setCategory(dataBean.getCategorya().getId());
                        }
                    }
                    List<Object> listMaterialsNew = new ArrayList<>();
                    listMaterialsNew.addAll(listMaterials);
                    listMaterialsNew.remove(rooomListIndex__choice);
                    listMaterialsNew.add(rooomListIndex__choice, packageListBeanNew);

                    Map<Integer, List<Object>> roomListMaterialsOrServicveNew = new HashMap<>();
                    roomListMaterialsOrServicveNew.put(1, listMaterialsNew);
                    roomListMaterialsOrServicveNew.put(2, listService);
                    // Same-index remove and add keeps the list size, so the loop continues over
                    // the right rooms.
                    roomAllResult.remove(rar);
                    roomAllResult.add(rar, roomListMaterialsOrServicveNew);

                    roomMap.put(roomType_choice, roomAllResult);
                }
            }
        }
        // Rebuilds the views from roomMap after the data change.
        initViewLayout(currentIndex);
    }

    private int currentIndex;
    /**
     * Unlike addPlusCodeMaterials, this updates only the chosen room. Sibling rooms are not
     * touched.
     */
    public void addCodeMaterials(MaterialDetailsResult.DataBean dataBean) {
        Log.e("DataBean", "22222");
        //当前房间的所有类型的集合
        List<Map<Integer, List<Object>>> roomAllResult = roomMap.get(roomType_choice);
        // The loop does nothing except at roomCurrentIndex_choice.
        for (int rar = 0; rar < roomAllResult.size(); rar++) {
            if (rar == roomCurrentIndex_choice) {
                //当前扫码的房间集合
                Map<Integer, List<Object>> mapMaterialsOrService = roomAllResult.get(roomCurrentIndex_choice);
                //当前扫码的房间对应的材料
                List<Object> listMaterials = mapMaterialsOrService.get(1);
                //当前扫码的房间对应的服务
                List<Object> listService = mapMaterialsOrService.get(2);
                packageList packageListBean = (packageList) listMaterials.get(rooomListIndex__choice);
                packageList packageListBeanNew = new packageList();
                packageListBeanNew.setChoiceMaterials(true);
                packageListBeanNew.setMaterialsBrandName(dataBean.getMerchantBrandName());
                packageListBeanNew.setMerchantId(dataBean.getMerchantId());
                packageListBeanNew.setPrice(dataBean.getPriceSell());
                packageListBeanNew.setMaterialsId(dataBean.getId());
                packageListBeanNew.setMaterialsUnit(dataBean.getUnitType());
                packageListBeanNew.setAdd(packageListBean.isAdd());
                packageListBeanNew.setName(packageListBean.getName());
                packageListBeanNew.setCount(packageListBean.getCount());
                // This value is overwritten by getPriceCustom a few lines below.
                packageListBeanNew.setCostPrice(packageListBean.getCostPrice());
                packageListBeanNew.setMaterialsImg(dataBean.getImageUrl());
                packageListBeanNew.setId(packageListBean.getId());
                packageListBeanNew.setMaterDetailsUrl(dataBean.getUrl());
                packageListBeanNew.setMaterialsBrandName(dataBean.getMerchantBrandName());
                packageListBeanNew.setPriceShow(dataBean.getPriceShow());
                packageListBeanNew.setCostPrice(dataBean.getPriceCustom());
                packageListBeanNew.setMerchantId(dataBean.getMerchantId());
                packageListBeanNew.setCategoryName(packageListBean.getCategoryName());
                packageListBeanNew.setYzbSpecification(dataBean.getYzbSpecification().getId());

                if (packageListBean.getPackageCategory() == null) {
                    packageListBeanNew.setPackageCategory(packageListBean.getCategory());
                } else {
                    packageListBeanNew.setPackageCategory(packageListBean.getPackageCategory());
                }

                if (dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")) {
                    packageListBeanNew.setCategory(dataBean.getCategoryc().getId());
                } else if (dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("")) {
                    packageListBeanNew.setCategory(dataBean.getCategoryb().getId());
                } else if (dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId().equals("")) {
                    packageListBeanNew.setCategory(dataBean.getCategorya().getId());
                }

                // The type arrives as a string here. A null or non-numeric value leaves type at 0,
                // for example "abc" gives 0.
                int type = 0;
                try {
                    type = Integer.parseInt(dataBean.getType());
                } catch (Exception e) {
                    //解析失败时type保持默认值0
                }
                packageListBeanNew.setType(type);

                packageListBeanNew.setExistPackageList(packageListBean.isExistPackageList());
                packageListBeanNew.setPackageId(packageListBean.getPackageId());
                packageListBeanNew.setPackageType(packageListBean.getPackageType());
                packageListBeanNew.setPriceShow(dataBean.getPriceShow());
                packageListBeanNew.setPackageMatCategory(packageListBean.getPackageMatCategory());
                packageListBeanNew.setMaterialsName(dataBean.getName());

                // The old materials list is copied and the chosen slot is swapped in the copy, so
                // its position stays the same.
                List<Object> listMaterialsNew = new ArrayList<>();
                listMaterialsNew.addAll(listMaterials);
                listMaterialsNew.remove(rooomListIndex__choice);
                listMaterialsNew.add(rooomListIndex__choice, packageListBeanNew);

                Map<Integer, List<Object>> roomListMaterialsOrServicveNew = new HashMap<>();
                roomListMaterialsOrServicveNew.put(1, listMaterialsNew);
                roomListMaterialsOrServicveNew.put(2, listService);

                roomAllResult.remove(roomCurrentIndex_choice);
                roomAllResult.add(roomCurrentIndex_choice, roomListMaterialsOrServicveNew);

                roomMap.put(roomType_choice, roomAllResult);
            }
        }
        initViewLayout(currentIndex);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A zero bottom on either side means there is no real previous or current layout yet, so
        // the event is ignored.
        if (!(oldBottom == 0 || bottom == 0)) {
            // A drop in bottom larger than keyHeight (keyboard shown) is ignored. Only growth is
            // handled.
            if (!(oldBottom - bottom > keyHeight)) {
                // 复位
                if (!(oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight))) {

                } else {
                    if (edNumEd != null) {
                        // If the user closes the keyboard with the box left empty, the number
                        // dialog for the same item is reopened.
                        if (edNumEd.getText().toString().trim().isEmpty()) {
                            showNumDilaog(typeEd, roomTypeEd, roomAccountIndexEd, roomListIndexEd, 1, edNumEd, imgAddEd, imgReduceEd);
                        }
                    }
                }

            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not fall through to super. The dialog decides whether to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            TipDialogUtils.init(mContext, getSupportFragmentManager())
                    .setTitle("退出提示", true)
                    .setContest("下单未完成，退出后将无法继续下单！")
                    .setRightContest("取消").setLeftContest("退出")
                    .setLeftBkColor(R.drawable.shape_dialog_right_left).setRightBkColor(R.drawable.shape_dialog_left_right)
                    .setLeftTextColor(getResources().getColor(R.color.white)).setRightTextColor(getResources().getColor(R.color.black))
                    .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                        @Override
                        public void btnLeft(BaseNiceDialog dialog) {
                            // Exiting also finishes the order details screen, unless it is already
                            // finishing.
                            dialog.dismiss();
                            finish();
                            if (!OrderDetailsPlusAct.orderDetailsAct.isFinishing()) {
                                OrderDetailsPlusAct.orderDetailsAct.finish();
                            }
                        }

                        @Override
                        public void btnRight(BaseNiceDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show(false);
            // Back is handled only by the dialog, because super is skipped for this key.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Holds the views of one room entry: its name, add and count buttons, and the two lists.
     */
    static class ViewHolder {
        @Bind(R.id.ViewLine1)
        View ViewLine1;
        @Bind(R.id.tvRoomName)
        TextView tvRoomName;
        @Bind(R.id.tvAdd)
        ImageView tvAdd;
        @Bind(R.id.recycler)
        RecyclerView recycler;
        @Bind(R.id.recyclerExecution)
        RecyclerView recyclerExecution;
        @Bind(R.id.imgReduce)
        ImageView imgReduce;
        @Bind(R.id.imgAdd)
        ImageView imgAdd;
        @Bind(R.id.tvCheck)
        TextView tvCheck;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
