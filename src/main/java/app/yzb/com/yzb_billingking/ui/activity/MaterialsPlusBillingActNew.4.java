package app.yzb.com.yzb_billingking.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.adapter.DrugBean;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.ui.bean.BillingDeleteEntity;
import app.yzb.com.yzb_billingking.ui.bean.GetSiteListResult;
import app.yzb.com.yzb_billingking.ui.bean.packageList;
import app.yzb.com.yzb_billingking.ui.bean.serviceList;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;

import butterknife.Bind;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MaterialsPlusBillingActNew extends BaseActivity implements View.OnLayoutChangeListener{
    @Bind(R.id.right_ll)
    AutoLinearLayout right_ll;
    @Bind(R.id.noChoiceHint)
    TextView noChoiceHint;
    @Bind(R.id.tvRoomName)
    TextView tvRoomName;
    @Bind(R.id.imgAdd)
    ImageView imgAdd;
    @Bind(R.id.imgReduce)
    ImageView imgReduce;
    @Bind(R.id.tvDeleteItem)
    TextView tvDeleteItem;
    @Bind(R.id.tvRoomDelete)
    TextView tvRoomDelete;

    private int roomType;
    private int unitType;
    private String price;
    private GetSiteListResult.DataBean mDataSite;

    private List<DrugBean> drugBeanList;

    private List<Object> dataMaterials;
    private List<Object> dataServices;
    private MaterialsAdapter adapterMaterials;
    private ServiceAdapter adapterService;

    @Bind(R.id.tvCheck)
    TextView tvCheck;
    boolean show;

    /**
     * 当前的rooomType 当前所在房间的index 所在list的index
     * <p/>
     * 用于更新其余包材以及执行服务
     */
    private int roomType_choice;
    private int roomCurrentIndex_choice;
    private int rooomListIndex__choice;

    /**
     * key——roomType --roomType相同的分类 以下一级代表
     * <p/>
     * map数量为分类数目 key --- index
     * <p/>
     * value  map_roomMap
     * <p/>
     * mag_roomMap--key 1为材料 2为服务 3为保存的boolean
     * <p/>
     * value-- 对应的list数组
     */
    private Map<Integer, List<Map<Integer, List<Object>>>> roomMap = new LinkedHashMap<>();
    private List<Integer> listRoomTtype = new ArrayList<>();
    @Bind(R.id.tvMaterialsNum)
    TextView tvMaterialsNum;
    @Bind(R.id.tvExceutionNum)
    TextView tvExceutionNum;
    @Bind(R.id.tvAddPrice)
    TextView tvAddPrice;
    @Bind(R.id.tvOrderPrice)
    TextView tvOrderPrice;

    @Bind(R.id.btn_right)
    ImageView btnRight;
    private int currentIndex;
    private int finalRc;

    private void initViewLayout(int pos) {
        // The lists are cleared first so that no rows from the previous room stay visible when pos
        // is out of range or the label is unknown.
        dataMaterials.clear();
        adapterMaterials.setmData(dataMaterials);
        adapterMaterials.notifyDataSetChanged();

        dataServices.clear();
        adapterService.setmData(dataServices);
        adapterService.notifyDataSetChanged();
        if (drugBeanList.size() == 0) {
            tvDeleteItem.setText("删除项(0)");
            tvRoomDelete.setText("删除房间(0)");
            canClick(false, false);
        }
        if (drugBeanList.size() > pos) {
            right_ll.setVisibility(View.VISIBLE);


            /**得到当前roomType*/
            roomType = 0;
            String title = drugBeanList.get(pos).getTitle();
            // The title is a room type label followed by one letter. Dropping the last character
            // gives the label to look up.
            String label = title.substring(0, title.length() - 1);

            for (int i = 0; i < APP.baseInfo.getRoomTypeList().size(); i++) {
                if (label.equals(APP.baseInfo.getRoomTypeList().get(i).getLabel())) {
                    roomType = i + 1;
                    break;
                }
            }
            if (roomType != 0) {
                /**房间数据*/
                List<Map<Integer, List<View>>> listRoom = new ArrayList<>();
                Map<Integer, List<View>> mapViewType = new HashMap<>();
                List<View> viewTitle = new ArrayList<>();
                List<View> viewReduce = new ArrayList<>();
                List<View> viewAdd = new ArrayList<>();
                String roomName = APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel();
                String asciiToString = title.substring(roomName.length());
                // The letter after the room label is a group index counted from 'A', so "B" gives
                // rc 1. asciiToString maps it back by adding 65, so 1 gives 'B'.
                int rc = (int) asciiToString.toCharArray()[0] - (int) 'A';
                finalRc = rc;
                tvRoomName.setText(roomName + asciiToString(finalRc));
                tvRoomName.setText(roomName + asciiToString(rc));
                // Each group map keeps materials under key 1 and services under key 2. Keys 3 and
                // 4 each hold a single Boolean at position 0. Every key must exist, or the get
                // chain fails.
                if (roomMap.get(roomType).get(rc).get(1).size() == 0 && roomMap.get(roomType).get(rc).get(2).size() == 0) {
                    noChoiceHint.setVisibility(View.VISIBLE);
                    hideLoadingUtil();
                } else {
                    noChoiceHint.setVisibility(View.GONE);
                }
                // When no room types are left, the totals are reset and the method returns before
                // it reads the Boolean entries of a group.
                if (listRoomTtype.size() == 0) {
                    canClick(false, false);
                    initBottomResult();
                    initBottom2();
                    hideLoadingUtil();
                    return;
                }


                BillingDeleteEntity entity = initBottom2();
                // The first canClick flag follows the item count and the second follows the room
                // count.
                if (entity.getItemNum() == 0 && entity.getRoomNum() == 0) {
                    canClick(false, false);
                } else if (entity.getItemNum() == 0 && entity.getRoomNum() > 0) {
                    canClick(false, true);
                } else if (entity.getItemNum() > 0 && entity.getRoomNum() == 0) {
                    canClick(true, false);
                } else canClick(true, true);


                // Key 3 decides whether the add/check control is shown at all. Key 4 decides
                // whether it draws as checked.
                boolean isAddOrCheck = (boolean) roomMap.get(roomType).get(rc).get(3).get(0);
                boolean checkType = (boolean) roomMap.get(roomType).get(rc).get(4).get(0);
                if (isAddOrCheck) {
                    imgAdd.setVisibility(View.VISIBLE);
                    tvCheck.setVisibility(View.VISIBLE);
                    if (checkType) {
                        imgAdd.setImageResource(R.drawable.checked);
                    } else {
                        imgAdd.setImageResource(R.drawable.unchecked);
                    }
                } else {
                    imgAdd.setVisibility(View.GONE);
                    tvCheck.setVisibility(View.GONE);
                }
                viewTitle.add(tvRoomName);
                viewReduce.add(imgReduce);
                viewAdd.add(imgAdd);
                mapViewType.put(1, viewTitle);
                mapViewType.put(2, viewReduce);
                mapViewType.put(3, viewAdd);
                initRecycler(rc);
                initBottomResult();
                initBottom2();

            }
        } else {
            right_ll.setVisibility(View.GONE);
            hideLoadingUtil();
        }
    }

    /**
     * 当前rc -- index 房间index
     * <p/>
     * 初始化两个列表数据
     */
    private void initRecycler(int rc) {

        dataMaterials.clear();
        dataMaterials.addAll(roomMap.get(roomType).get(rc).get(1));
        adapterMaterials.setmData(dataMaterials);
        adapterMaterials.notifyDataSetChanged();
        dataServices.clear();
        dataServices.addAll(roomMap.get(roomType).get(rc).get(2));
        adapterService.setmData(dataServices);
        adapterService.notifyDataSetChanged();
    }

    /**
     * 刷新底部价格
     * <p/>
     * 遍历查询所有的价格
     */
    private void initBottomResult() {
        double AllMatreiaslsPrice = 0;
        double AllServicePrice = 0;
        double AllPrice = 0;
        // This loop counts over roomMap but reads its keys from listRoomTtype by position. The two
        // must always hold the same room types in step, or get(i) or the nested lookup will fail.
        for (int i = 0; i < roomMap.size(); i++) {
            int roomType = listRoomTtype.get(i);
            for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                Map<Integer, List<Object>> mapMatAndSer = roomMap.get(roomType).get(rc);
                List<Object> listMaterials = mapMatAndSer.get(1);
                for (int lm = 0; lm < listMaterials.size(); lm++) {
                    packageList packagetListBean = (packageList) listMaterials.get(lm);
                    // A priced item with a count of zero is written back with a count of 1. This
                    // mutates the stored item, so every later total counts it at least once.
                    if (packagetListBean.getPrice() != 0 && packagetListBean.getMaterialsCount() == 0) {
                        packagetListBean.setMaterialsCount(1);
                    }
                    AllMatreiaslsPrice += packagetListBean.getPrice() * packagetListBean.getMaterialsCount();
                }
                List<Object> listService = mapMatAndSer.get(2);
                for (int lm = 0; lm < listService.size(); lm++) {
                    serviceList serviceListBean = (serviceList) listService.get(lm);
                    AllServicePrice += serviceListBean.getCusPrice() * serviceListBean.getServiceCount();
                }
            }
        }
        double rdeuceAndAdd = AllMatreiaslsPrice + AllServicePrice;
        String unitTypeStr = "";
        if (unitType == 0) {
            unitTypeStr = "";
        } else if (unitType < APP.baseInfo.getUnitTypeList().size() || unitType == APP.baseInfo.getUnitTypeList().size()) {
            unitTypeStr = APP.baseInfo.getUnitTypeList().get(unitType - 1).getLabel();
        }

        double pricePlus = 0;
        // A null or unparseable price counts as 0, and no error is shown.
        try {
            if (price != null)
                pricePlus = Double.parseDouble(price);
        } catch (Exception e) {
        }

        // Under the "套" unit the base price is added once and not multiplied by the space. With
        // price "100" and extras 50 the total is 150.
        if (unitTypeStr.equals("套")) {
            AllPrice = pricePlus + rdeuceAndAdd;
        } else {
            // The ternary covers the whole sum. A null mDataSite gives a total of 0, materials and
            // services included. Example: space 20, price "100", extras 50 gives 2050.
            AllPrice = mDataSite == null ? 0 :mDataSite.getSpace() * pricePlus + rdeuceAndAdd;
        }


        // Only values above zero get the "¥+" prefix. Zero and negative values show a plain "¥".
        if (AllPrice > 0) {
            tvOrderPrice.setText("¥+" + PriceNumberFormatUtils.getPrice(AllPrice));
        } else {
            tvOrderPrice.setText("¥" + PriceNumberFormatUtils.getPrice(AllPrice));
        }
        // This is the raw double turned into text, for example "2050.0", and not the formatted
        // value.
        totalPrice = AllPrice + "";
        if (AllMatreiaslsPrice > 0) {
            tvMaterialsNum.setText("¥+" + PriceNumberFormatUtils.getPrice(AllMatreiaslsPrice));
        } else {
            tvMaterialsNum.setText("¥" + PriceNumberFormatUtils.getPrice(AllMatreiaslsPrice));
        }
        if (AllServicePrice > 0) {
            tvExceutionNum.setText("¥+" + PriceNumberFormatUtils.getPrice(AllServicePrice));
        } else {
            tvExceutionNum.setText("¥" + PriceNumberFormatUtils.getPrice(AllServicePrice));
        }
        if (rdeuceAndAdd > 0) {
            tvAddPrice.setText("¥+" + PriceNumberFormatUtils.getPrice(rdeuceAndAdd));
        } else {
            tvAddPrice.setText("¥" + PriceNumberFormatUtils.getPrice(rdeuceAndAdd));
        }

    }

    private String totalPrice = "0.00";



    /**
     * 当前的index--所在list的index 以及对应的id
     */
    private void packageChoiceMaterials(String materialsId, int roomType, int roomCurrentIndex,
                                        int rooomListIndex, boolean isAdd, String packageId,
                                        int currentPositin, int toType,String categoryName) {
        //记录当前需要刷新的index 为选中哪一个参数
        this.roomType_choice = roomType;
        this.roomCurrentIndex_choice = roomCurrentIndex;
        this.rooomListIndex__choice =rooomListIndex;
        if (isAdd) {//添加其余包材
            /**当前点击的item*/
            packageList packageListBean = (packageList) roomMap.get(roomType).get(roomCurrentIndex).get(1).get(rooomListIndex);
            String category = packageListBean.getCategory();
            APP.scarnCategry = packageListBean.getCategoryName();
            // Both branches open a picker with request code 10. This branch passes the clicked
            // item's category, and the other passes the material and package ids.
            BaseUtils.with(mContext).put("category", category)
                    .put("fromType", 0).put("position",currentPositin)
                    .into(ChoiceMaterialsShopPlusAct.class,10);
        } else {//直接跳转
            APP.scarnCategry = categoryName;
            BaseUtils.with(mContext).put("type", 0).put("materialsId", materialsId)
                    .put("plusId", packageId).put("position",currentPositin).put("toType",toType)
                    .into(ChoiceMaterialsPlusAct.class,10);
        }
    }

    /**
     * 数据为 整个list下的值
     * <p/>
     * 其中rooomListIndex 为删除的 item 下进行删除
     */
    private void deleteRoomItemMaterialsResult(int roomType, int roomCurrentIndex, int rooomListIndex) {
        ToastUtils.show("删除成功");
        //记录当前需要刷新的index 为选中哪一个参数
        this.roomType_choice = roomType;
        this.roomCurrentIndex_choice = roomCurrentIndex;
        this.rooomListIndex__choice = rooomListIndex;
        Map<Integer, List<Object>> mapListMaAndSer = roomMap.get(roomType).get(roomCurrentIndex);
        List<Object> mlistMat = mapListMaAndSer.get(1);
        // This removes by position, so the items after it shift down by one.
        mlistMat.remove(rooomListIndex);
        // A full re-render rebuilds both lists, the totals and the enabled state of the delete
        // buttons.
        initViewLayout(currentIndex);
    }

    private void deleteRoomItemServiceResult(int roomType, int roomCurrentIndex, int rooomListIndex) {
        ToastUtils.show("删除成功");
        //记录当前需要刷新的index 为选中哪一个参数
        this.roomType_choice = roomType;
        this.roomCurrentIndex_choice = roomCurrentIndex;
        this.rooomListIndex__choice = rooomListIndex;
        Map<Integer, List<Object>> mapListMaAndSer = roomMap.get(roomType).get(roomCurrentIndex);
        List<Object> mlistMat = mapListMaAndSer.get(2);
        mlistMat.remove(rooomListIndex);
        initViewLayout(currentIndex);
    }


    private void showDeleteRoomDialog(String text, int roomType, int roomIndex) {
        TipDialogUtils.init(this, getSupportFragmentManager()).setTitle("删除提示", true)
                .setLeftContest("取消").setRightContest("确定")
                .setContest("是否删除组" + text + "（当前组中所有的项也会被删除）？")
                .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                    @Override
                    public void btnLeft(BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void btnRight(BaseNiceDialog dialog) {
                        Log.e("roomIndex", roomType + "" + "  " + roomIndex);
                        // When this is the only group of its type, the whole type is dropped from
                        // both roomMap and listRoomTtype to keep them in step for
                        // initBottomResult.
                        if (roomMap.get(roomType).size() == 1) {//移除此房间
                            roomMap.remove(roomType);
                            for (int rt = 0; rt < listRoomTtype.size(); rt++) {

                                if (listRoomTtype.get(rt) == roomType) {
                                    listRoomTtype.remove(rt);
                                }
                            }
                            Log.e("roomIndex", "1111");
                        } else {
                            Log.e("roomIndex", "222");
                            // This removes the group at its position, so the later groups of the
                            // same type move down one index.
                            roomMap.get(roomType).remove(roomIndex);
                        }
                        ToastUtils.show("成功删除");
                        initViewLayout(currentIndex);
                        dialog.dismiss();
                    }
                }).show(false);
    }

    public char asciiToString(int value) {
        char t = (char) (65 + value);
        return t;
    }
}
