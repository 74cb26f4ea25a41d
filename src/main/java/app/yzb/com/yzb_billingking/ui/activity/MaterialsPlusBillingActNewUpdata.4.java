package app.yzb.com.yzb_billingking.ui.activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.adapter.DrugBean;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.ui.bean.ChoiceRoomBean;
import app.yzb.com.yzb_billingking.ui.bean.GetSiteListResult;
import app.yzb.com.yzb_billingking.ui.bean.packageList;
import app.yzb.com.yzb_billingking.ui.bean.serviceList;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.PreventClickUtils;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;

import butterknife.Bind;
import butterknife.OnClick;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MaterialsPlusBillingActNewUpdata extends BaseActivity implements View.OnLayoutChangeListener {

    @Bind(R.id.imgCompile)
    ImageView imgCompile;              //点击编辑
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.tvExceutionNum)
    TextView tvExceutionNum;          //服务
    @Bind(R.id.layoutSubmitOrder)
    AutoLinearLayout layoutSubmitOrder;
    @Bind(R.id.tvMaterialsNum)
    TextView tvMaterialsNum;
    @Bind(R.id.tvOrderPrice)
    TextView tvOrderPrice;
    @Bind(R.id.tvRoomDelete)
    TextView tvRoomDelete;
    @Bind(R.id.tv_pad_nomal)
    TextView tv_pad_nomal;            //默认编辑按钮
    @Bind(R.id.tv_pad_edit)
    TextView tv_pad_edit;             //编辑状态下显示
    @Bind(R.id.layoutChoiceSite)
    AutoLinearLayout layoutChoiceSite;
    @Bind(R.id.layoutNoChoice)
    AutoRelativeLayout layoutNoChoice;
    @Bind(R.id.tvDeleteItem)
    TextView tvDeleteItem;
    @Bind(R.id.tvAddPrice)
    TextView tvAddPrice;
    @Bind(R.id.layoutRecycler)
    AutoLinearLayout layoutRecycler;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.layutBottom2)
    AutoLinearLayout layutBottom2;
    @Bind(R.id.layutBottom1)
    AutoLinearLayout layutBottom1;
    @Bind(R.id.tvAddRoom)
    TextView tvAddRoom;

    private boolean isCompile=true;
    private boolean isEdit;
    private int currentIndex;

    private String materialsplus="";
    private GetSiteListResult.DataBean mDataSite;
    private String price;
    private int roomType, unitType;
    private int rooomListIndex__choice,roomCurrentIndex_choice;
    private int roomType_choice;


    //room集合数据
    private Map<Integer, List<Map<Integer, List<Object>>>> roomMap = new TreeMap<Integer, List<Map<Integer, List<Object>>>>();   //按房间类型存放每组的材料(1)和服务(2)
    private List<Integer> listRoomTtype = new ArrayList<>();  //手动添加项的房间类型
    private List<ChoiceRoomBean> mListRoomLabel;  //勾选了的标签集合



    private Map<Integer, List<View>> mapViewRoom = new HashMap<Integer, List<View>>();

    private String totalPrice="0.00";

    /**
     * Totals every material (price × count) and service (custom price × count) across all rooms
     * and groups, adds the base price, and writes each sum to the bottom bar.
     */
    private void initBottomResult() {

        double AllMatreiaslsPrice = 0.00;
        double AllServicePrice = 0.00;
        double AllPrice = 0.00;             //    自由增删的总价格
        // Counts by roomMap but reads keys from listRoomTtype, so listRoomTtype must hold exactly
        // one entry per roomMap key; an extra or missing entry throws or reads a null group list.
        for (int i = 0; i < roomMap.size(); i++) {
            int roomType = listRoomTtype.get(i);
            for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                Map<Integer, List<Object>> mapMatAndSer = roomMap.get(roomType).get(rc);
                // Within a group, key 1 always holds packageList items and key 2 holds serviceList
                // items; the casts below depend on that.
                List<Object> listMaterials = mapMatAndSer.get(1);        //自由材料集合
                for (int lm = 0; lm < listMaterials.size(); lm++) {
                    packageList packagetListBean = (packageList) listMaterials.get(lm);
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
        if (unitType != 0) {
            // Unit types are 1-based, so this is unitType <= size; for example, size 3 and
            // unitType 3 reads index 2.
            if (unitType < APP.baseInfo.getUnitTypeList().size() || unitType == APP.baseInfo.getUnitTypeList().size()) {
                unitTypeStr = APP.baseInfo.getUnitTypeList().get(unitType - 1).getLabel();
            }
        }
        double pricePlus = 0.00;
        // A null or unparsable price leaves the base price at 0 and only the extras count.
        try {
            if (price != null) {
                pricePlus = Double.parseDouble(price);
            }
        } catch (Exception e) {
        }
        // A "套" unit is priced per set, so the base price is used as is.
        if (unitTypeStr.equals("套")) {
            AllPrice = pricePlus + rdeuceAndAdd;
        } else {
            if (mDataSite != null) {
                // Other units are priced per area: price "100" with space 80 gives 8000, plus the
                // extras. With no site chosen, AllPrice stays 0 even when extras exist.
                pricePlus = pricePlus * mDataSite.getSpace();

                AllPrice = pricePlus + rdeuceAndAdd;
            }
        }
        // Positive amounts get a "+" after the currency sign; zero and negatives show the plain
        // sign.
        if (AllPrice > 0) {
            tvOrderPrice.setText("¥+" + PriceNumberFormatUtils.getPrice(AllPrice));
        } else {
            tvOrderPrice.setText("¥" + PriceNumberFormatUtils.getPrice(AllPrice));
        }
        // Kept as the raw double text, not the formatted string; the submit action passes this
        // value on.
        totalPrice=AllPrice+"";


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


    private void layoutRecyclerAddView() {               /* 对布局操作 进行增删改后*/
        for (int i = 0; i < mapViewRoom.size(); i++) {
            // The views are added in the order of mListRoomLabel, so its i-th label must have a
            // room type that is a key of mapViewRoom.
            int roomType = Integer.parseInt(mListRoomLabel.get(i).getRoomType());
            for (int rv = 0; rv < mapViewRoom.get(roomType).size(); rv++) {
                layoutRecycler.addView(mapViewRoom.get(roomType).get(rv));
            }
        }

    }

    private void packageChoiceMaterials(String materialsId, int roomType, int roomCurrentIndex, int rooomListIndex, boolean isAdd,String packageId,int currentPositin,int toType,String categoryName) {
        // The chosen position is stored so the result of the screen opened with request code 10
        // can be written back to this item.
        roomType_choice=roomType;
        roomCurrentIndex_choice=roomCurrentIndex;
        rooomListIndex__choice=rooomListIndex;
        if (isAdd==true){
            packageList packageListBean = (packageList) roomMap.get(roomType).get(roomCurrentIndex).get(1).get(rooomListIndex);
            String category="";
            // Items without a category fall back to their package category.
            if (packageListBean.getCategory() == null){
                category=packageListBean.getPackageCategory();
            }else {
                category=packageListBean.getCategory();
            }
            APP.scarnCategry=packageListBean.getCategoryName();
            BaseUtils.with(mContext).put("category",category).put("materialsId", materialsId).put("fromType", 0).put("position",currentPositin).into(ChoiceMaterialsShopPlusAct.class,10);
        }else {
            APP.scarnCategry=categoryName;
            BaseUtils.with(mContext).put("type",1).put("materialsId", materialsId).put("plusId",packageId).put("position",currentPositin).put("toType",toType).into(ChoiceMaterialsPlusAct.class, 10);
        }
    }

    private void deleteRoomItemMaterialsResult(int roomType, int roomCurrentIndex, int rooomListIndex) {

        ToastUtils.show("删除成功");
        roomType_choice=roomType;
        roomCurrentIndex_choice=roomCurrentIndex;
        rooomListIndex__choice=rooomListIndex;
        Map<Integer, List<Object>> mapListMaAndSer = roomMap.get(roomType).get(roomCurrentIndex);
        List<Object> mlistMat = mapListMaAndSer.get(1);
        // rooomListIndex is an int, so List.remove(int) removes by position, not by value.
        mlistMat.remove(rooomListIndex);

        // Rebuilds the layout so the group views and totals match the shortened list.
        initViewLayout(currentIndex);
    }
    private void deleteRoomItemServiceResult(int roomType, int roomCurrentIndex, int rooomListIndex) {

        ToastUtils.show("删除成功");
        roomType_choice=roomType;
        roomCurrentIndex_choice=roomCurrentIndex;
        rooomListIndex__choice=rooomListIndex;
        Map<Integer, List<Object>> mapListMaAndSer = roomMap.get(roomType).get(roomCurrentIndex);
        List<Object> mlistMat = mapListMaAndSer.get(2);
        mlistMat.remove(rooomListIndex);
        initViewLayout(currentIndex);
    }
    private void showDeleteRoomDialog(String text, int roomType,int roomIndex) {

        TipDialogUtils.init(MaterialsPlusBillingActNewUpdata.this,getSupportFragmentManager()).setTitle("删除提示",true).setLeftContest("取消").setRightContest("确定").setContest("是否删除组"+text+"（当前组中所有的项也会被删除）？").setTipDialogListen(new TipDialogUtils.tipDialogListen(){
            @Override
            public void btnLeft(BaseNiceDialog dialog) {
                dialog.dismiss();
            }
            @Override
            public void btnRight(BaseNiceDialog dialog) {
                Log.e("roomIndex" ,roomType+"  " +roomIndex);
                // When only one group is left, the whole room type is dropped from roomMap and
                // from listRoomTtype, which keeps the two in step for initBottomResult.
                if (roomMap.get(roomType).size()==1){
                    roomMap.remove(roomType);
                    for (int rt=0;rt<listRoomTtype.size();rt++){
                        // The Integer element is unboxed here, so the room types are compared by
                        // value.
                        if (listRoomTtype.get(rt)==roomType){
                            listRoomTtype.remove(rt);
                        }
                    }
                    Log.e("roomIndex","1111");
                }else {
                    Log.e("roomIndex","222");
                    // roomIndex is an int, so this removes the group at that position.
                    roomMap.get(roomType).remove(roomIndex);
                }

                ToastUtils.show("成功删除");
                initViewLayout(currentIndex);
                dialog.dismiss();
            }
        }).show(false);
    }
    // 0 -> 'A', 1 -> 'B' ...，用作组的序号
    public char asciiToString(int value) {
        // Values past 25 run beyond 'Z'; for example, 26 gives '['.
        char t = (char) (value + 65);
        return t;
    }

    private List<DrugBean> drugBeanList;
    private BaseQuickAdapter<DrugBean> leftAdapter;

    @OnClick({R.id.btn_left_back,R.id.tv_title_right, R.id.layoutSubmitOrder,R.id.layoutChoiceSite,R.id.imgCompile,R.id.layoutNoChoice,R.id.tvDeleteItem,R.id.tvRoomDelete,R.id.tvAddRoom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                //返回

                TipDialogUtils.init(mContext,getSupportFragmentManager()).setTitle("退出提示",true).setContest("下单未完成，退出后将无法继续下单！").setRightContest("取消")
                        .setLeftContest("退出").setLeftBkColor(R.drawable.shape_dialog_right_left).setRightBkColor(R.drawable.shape_dialog_left_right).setLeftTextColor(getResources().getColor(R.color.white))
                        .setRightTextColor(getResources().getColor(R.color.black)).setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                    @Override
                    public void btnLeft(BaseNiceDialog dialog) {
                        dialog.dismiss();
                        finish();
                        // Exiting also closes the order details screen, if it is still open.
                        if (!OrderDetailsPlusAct.orderDetailsAct.isFinishing()) {
                            OrderDetailsPlusAct.orderDetailsAct.finish();
                        }
                    }

                    @Override
                    public void btnRight(BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }
                }).show(false);

                break;
            case R.id.tvRoomDelete:
                deleteRoom();
                break;
            case R.id.tvDeleteItem:
                deleteAllChoice();
                break;
            case R.id.tvAddRoom:
                // Clears the choice flag and count on every shared room type so the room picker
                // (request code 12) opens with nothing selected.
                for (int i=0;i<APP.baseInfo.getRoomTypeList().size();i++){
                    APP.baseInfo.getRoomTypeList().get(i).setChoice(false);
                    APP.baseInfo.getRoomTypeList().get(i).setItemCount(0);
                }

                BaseUtils.with(mContext).put("id",materialsplus).into(AddChoiceRoomDialogAct.class,12);
                //添加房间
                break;
            case R.id.tv_title_right:
                if (isCompile == true) {
                    tvTitleRight.setText("完成");
                    isCompile = false;

                    tv_pad_nomal.setVisibility(View.GONE);
                    tv_pad_edit.setVisibility(View.VISIBLE);

                    layutBottom1.setVisibility(View.GONE);
                    layutBottom2.setVisibility(View.VISIBLE);
                    isEdit=true;
                    leftAdapter.notifyDataSetChanged();
                } else {
                    tvTitleRight.setText("编辑");
                    isCompile = true;
                    tv_pad_nomal.setVisibility(View.VISIBLE);
                    tv_pad_edit.setVisibility(View.GONE);

                    layutBottom1.setVisibility(View.VISIBLE);
                    layutBottom2.setVisibility(View.GONE);
                    isEdit=false;
                    leftAdapter.notifyDataSetChanged();
                }
                // The left list is rebuilt from scratch after the mode switch, one entry per
                // group.
                drugBeanList.clear();
                for (int i = 0; i < roomMap.size(); i++) {
                    List<Integer> keyList = new ArrayList<>();
                    // TreeMap keys come in ascending order, so entries are listed by room type.
                    Iterator<Integer> iter = roomMap.keySet().iterator();
                    while (iter.hasNext()) {
                        keyList.add(iter.next());
                    }
                    int roomType = keyList.get(i);

                    //刷新编辑后根据 room
                    for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                        // Room types are 1-based indexes into the room type list; a type with no
                        // matching label throws here.
                        String roomName = APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel();
                        DrugBean db = new DrugBean();
                        // Groups are named by room plus letter, for example the room label
                        // followed by A, then B.
                        db.setTitle(roomName + asciiToString(rc));

                        if (!isCompile) {
                            db.setSelectStatus(1);
                        } else {
                            db.setSelectStatus(0);
                        }
                        // The selection status is 1 in edit mode and 0 otherwise.
                        db.setSelectNum(getSelectNum(rc, roomType));
                        drugBeanList.add(db);
                        leftAdapter.notifyDataSetChanged();
                        for (int rcm=0;rcm<roomMap.get(roomType).get(rc).get(1).size();rcm++){
                            packageList freedomMaterial=(packageList) roomMap.get(roomType).get(rc).get(1).get(rcm);
                            boolean show;
                            if (isEdit==true){
                                show=true;
                            }else {
                                show=false;
                            }
                            // Check images show only in edit mode, and every check is cleared, so
                            // no selection carries over between modes.
                            freedomMaterial.setShowCheckImg(show);
                            freedomMaterial.setCheckType(false);
                        }
                        for (int rcs=0;rcs<roomMap.get(roomType).get(rc).get(2).size();rcs++){
                            serviceList freedomService=(serviceList) roomMap.get(roomType).get(rc).get(2).get(rcs);
                            boolean show;
                            if (isEdit==true){
                                show=true;
                            }else {
                                show=false;
                            }
                            freedomService.setShowCheckImg(show);
                            freedomService.setCheckType(false);
                        }
                    }
                }
                initViewLayout(currentIndex);

                break;
            case R.id.layoutSubmitOrder:

                // Clicks within 1500 ms of the previous one are ignored, so the order is not
                // submitted twice.
                if (PreventClickUtils.isFastClick(1500)) {
                    if (roomMap.size()==0){
                        ToastUtils.show("请添加房间");
                        return;
                    }
                    // Without a site, the site picker (request code 1) opens instead of
                    // submitting.
                    if (mDataSite==null){
                        BaseUtils.with(mContext).put("fromWhere",3).into(ChoiceSiteAct.class,1);
                    }else {
                        sureOrder(totalPrice);
                    }

                }

                break;
            case R.id.layoutChoiceSite:
            case R.id.imgCompile:
            case R.id.layoutNoChoice:

                // All three entry points open the same site picker and pass the current site,
                // which may be null.
                BaseUtils.with(mContext).put("fromWhere",3).put("mDataSite",mDataSite).into(ChoiceSiteAct.class, 1);
                break;
        }
    }
}
