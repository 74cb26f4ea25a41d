package app.yzb.com.yzb_billingking.ui.activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.adapter.DrugBean;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.ui.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.ui.bean.GetSiteListResult;
import app.yzb.com.yzb_billingking.ui.bean.packageList;
import app.yzb.com.yzb_billingking.ui.bean.serviceList;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.PreventClickUtils;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;

import butterknife.Bind;
import butterknife.OnClick;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity for choosing materials and services by room.
 */
public class MaterialsPlusBillingActNew extends BaseActivity implements View.OnLayoutChangeListener {

    @Bind(R.id.btn_right)
    ImageView btnRight;
    /**
     * Position of the selected left-list entry whose items fill the right-hand layout.
     */
    private int currentIndex;
    private List<DrugBean> drugBeanList;
    @Bind(R.id.imgCompile)
    ImageView imgCompile;
    private boolean isEdit;
    @Bind(R.id.layoutChoiceSite)
    AutoLinearLayout layoutChoiceSite;
    @Bind(R.id.layoutNoChoice)
    AutoRelativeLayout layoutNoChoice;
    @Bind(R.id.layoutSubmitOrder)
    AutoLinearLayout layoutSubmitOrder;
    private BaseQuickAdapter<DrugBean> leftAdapter;
    private GetSiteListResult.DataBean mDataSite;
    private int roomType;
    @Bind(R.id.tvDeleteItem)
    TextView tvDeleteItem;
    @Bind(R.id.tvRoomDelete)
    TextView tvRoomDelete;
    @Bind(R.id.tv_pad_edit)
    TextView tv_pad_edit;
    @Bind(R.id.tv_pad_nomal)
    TextView tv_pad_nomal;
    /**
     * true in normal mode, false while editing. isEdit always holds the opposite value.
     */
    private boolean isCompile = true;
    private String materialsplus = "";
    /**
     * Rooms by room type, in insertion order. Each value is a list of room instances, one per
     * left-list entry. Each instance maps 1 to packageList materials, 2 to serviceList services, 3
     * to a list whose first element is the show flag, and 4 to a list holding a single Boolean.
     */
    private Map<Integer, List<Map<Integer, List<Object>>>> roomMap = new LinkedHashMap<>();
    /**
     * Room type keys kept in the same order as roomMap's keys. deleteRoom removes both by the same
     * index.
     */
    private List<Integer> listRoomTtype = new ArrayList<>();
    /**
     * Passed unchanged to sureOrder when the order is submitted.
     */
    private String totalPrice = "0.00";

    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.tvAddRoom)
    TextView tvAddRoom;

    /**
     * Checkbox visibility applied to every material and service on the next rebuild. It is true
     * only in edit mode.
     */
    boolean show;

    @Bind(R.id.layutBottom1)
    AutoLinearLayout layutBottom1;
    //编辑状态下展示
    @Bind(R.id.layutBottom2)
    AutoLinearLayout layutBottom2;


    @OnClick({R.id.btn_left_back, R.id.tv_title_right, R.id.btn_right, R.id.layoutSubmitOrder, R.id.layoutChoiceSite, R.id.imgCompile, R.id.tvDeleteItem, R.id.tvRoomDelete, R.id.tvAddRoom,R.id.layoutNoChoice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                // The left button exits and closes this screen; the right button only dismisses
                // the dialog.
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
                            public void btnLeft(BaseNiceDialog baseNiceDialog) {
                                baseNiceDialog.dismiss();
                                MaterialsPlusBillingActNew.this.finish();
                            }

                            @Override
                            public void btnRight(BaseNiceDialog baseNiceDialog) {
                                baseNiceDialog.dismiss();
                            }
                        })
                        .show(false);
                break;
            case R.id.tv_title_right:
                show = false;
                // isCompile true means normal mode. Tapping switches to edit mode, and tapping
                // again returns and recalculates the bottom totals.
                if (isCompile) {
                    tvTitleRight.setText("完成");
                    isCompile = false;
                    show = true;
                    tv_pad_nomal.setVisibility(View.GONE);
                    tv_pad_edit.setVisibility(View.VISIBLE);
                    layutBottom1.setVisibility(View.GONE);
                    layutBottom2.setVisibility(View.VISIBLE);
                    isEdit = true;
                    leftAdapter.notifyDataSetChanged();
                } else {
                    tvTitleRight.setText("编辑");
                    isCompile = true;
                    show = false;
                    tv_pad_nomal.setVisibility(View.VISIBLE);
                    tv_pad_edit.setVisibility(View.GONE);
                    layutBottom1.setVisibility(View.VISIBLE);
                    layutBottom2.setVisibility(View.GONE);
                    isEdit = false;
                    leftAdapter.notifyDataSetChanged();
                    initBottomResult();
                }
                showLoadingUtil();
                // The rebuild is posted back through runOnUiThread because it changes
                // drugBeanList, roomMap and the adapter. The worker thread only waits 300 ms
                // first, and an interrupted sleep still continues to the rebuild.
                new Thread() {
                    public void run() {
                        super.run();
                        try {
                            sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                drugBeanList.clear();
                                // The left list is rebuilt from scratch, one DrugBean per room
                                // instance, following the LinkedHashMap key order.
                                for (int i = 0; i < roomMap.size(); i++) {
                                    List<Integer> keyList = new ArrayList<>();
                                    Iterator<Integer> iter = roomMap.keySet().iterator();
                                    while (iter.hasNext()) {
                                        keyList.add(iter.next());
                                    }
                                    int room = (int) keyList.get(i);
                                    for (int rc = 0; rc < roomMap.get(room).size(); rc++) {
                                        // Room type keys are 1-based: (room + 1) - 2 is room - 1,
                                        // so key 3 reads getRoomTypeList().get(2). A key of 0, or
                                        // one above the list size, throws here.
                                        String roomName = APP.baseInfo.getRoomTypeList().get((room + 1) - 2).getLabel();
                                        DrugBean db = new DrugBean();
                                        db.setTitle(roomName + asciiToString(rc));
                                        // The status is 1 in edit mode and 0 otherwise. Entries
                                        // carried over from a previous selection are dropped by
                                        // the clear() above.
                                        if (!isCompile) {
                                            db.setSelectStatus(1);
                                        } else {
                                            db.setSelectStatus(0);
                                        }
                                        db.setSelectNum(getSelectNum(rc, room));
                                        drugBeanList.add(db);
                                        leftAdapter.notifyDataSetChanged();
                                        //遍历出耗材对应的是否选中状态
                                        for (int rcm = 0; rcm < roomMap.get(room).get(rc).get(1).size(); rcm++) {
                                            packageList freedomMaterial = (packageList) roomMap.get(room).get(rc).get(1).get(rcm);
                                            freedomMaterial.setShowCheckImg(show);
                                            freedomMaterial.setCheckType(false);
                                        }

                                        // This runs size() times but only ever replaces element 0,
                                        // so the list size stays the same and its first element
                                        // becomes show.
                                        for (int rct = 0; rct < roomMap.get(room).get(rc).get(3).size(); rct++) {
                                            roomMap.get(room).get(rc).get(3).remove(0);
                                            roomMap.get(room).get(rc).get(3).add(0, show);
                                        }

                                        //遍历出服务对应的是否选中状态
                                        for (int rcs = 0; rcs < roomMap.get(room).get(rc).get(2).size(); rcs++) {
                                            serviceList freedomService = (serviceList) roomMap.get(room).get(rc).get(2).get(rcs);
                                            freedomService.setShowCheckImg(show);
                                            freedomService.setCheckType(false);
                                        }

                                        // Key 4 is reset to exactly one false element.
                                        roomMap.get(room).get(rc).get(4).clear();
                                        roomMap.get(room).get(rc).get(4).add(0, false);

                                    }
                                }


                                //加载右边布局
                                initViewLayout(currentIndex);
                            }
                        });
                    }
                }.start();
                break;
            case R.id.layoutSubmitOrder:
                // The order runs only when isFastClick(1500) returns true. Rooms are checked
                // before the site. With no site chosen, ChoiceSiteAct opens with request code 1
                // and nothing is submitted.
                if (PreventClickUtils.isFastClick(1500)) {
                    if (roomMap.size() == 0) {
                        ToastUtils.show("请添加房间");
                        return;
                    }
                    if (null == mDataSite) {
                        BaseUtils.with(mContext).put("fromWhere", 3).into(ChoiceSiteAct.class, 1);
                        return;
                    }
                    sureOrder(totalPrice);
                }
                break;
            case R.id.layoutNoChoice:
            case R.id.layoutChoiceSite:
            case R.id.imgCompile:
                // The three views share one action, and the current site (possibly null) is passed
                // along so ChoiceSiteAct can show it.
                BaseUtils.with(mContext).put("fromWhere", 3).put("mDataSite", mDataSite).into(ChoiceSiteAct.class, 1);
                break;
            case R.id.tvDeleteItem:
                deleteAllChoice();
                break;
            case R.id.tvRoomDelete:
                deleteRoom();
                break;
            case R.id.tvAddRoom:
                // Choice flags and counts on the shared APP.baseInfo room types are reset before
                // the add-room screen opens with request code 12.
                for (int i = 0; i < APP.baseInfo.getRoomTypeList().size(); i++) {
                    APP.baseInfo.getRoomTypeList().get(i).setChoice(false);
                    APP.baseInfo.getRoomTypeList().get(i).setItemCount(0);
                }
                BaseUtils.with(mContext).put("id", materialsplus).into(AddChoiceRoomDialogAct.class, 12);
                break;
        }
    }

    //删除房间
    private void deleteRoom() {
        // The selection count is read from the button label, so this check depends on the exact
        // label text "删除房间(0)".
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
                        public void btnLeft(BaseNiceDialog baseNiceDialog) {
                            baseNiceDialog.dismiss();
                        }

                        @Override
                        public void btnRight(BaseNiceDialog baseNiceDialog) {
                            // keyList is rebuilt on every pass because entries may be removed
                            // inside this loop. After a removal, i-- keeps the next room type from
                            // being skipped.
                            for (int i = 0; i < roomMap.size(); i++) {
                                List<Integer> keyList = new ArrayList<>();
                                Iterator<Integer> iter = roomMap.keySet().iterator();
                                while (iter.hasNext()) {
                                    keyList.add(iter.next());
                                }
                                int room = (int) keyList.get(i);
                                int temp = 0;
                                // The null check stops the loop once the last instance of this
                                // type has been removed and its key dropped from roomMap.
                                for (int rc = 0; roomMap.get(room) != null && rc < roomMap.get(room).size(); rc++) {
                                    // Titles in drugBeanList were built from each instance's
                                    // position before any deletion. temp counts how many instances
                                    // of this type were already removed, so rc + temp gives the
                                    // old position of the instance now at rc. Example: instances
                                    // at 0, 1, 2 with 1 selected. rc=1 matches and is removed,
                                    // leaving rc=0 and temp=1. The next pass checks rc=1 against
                                    // old title 2, which is the former third instance.
                                    String roomName = APP.baseInfo.getRoomTypeList().get((room + 1) - 2).getLabel() + asciiToString(rc + temp);
                                    for (int r = 0; r < drugBeanList.size(); r++) {
                                        // Status 2 marks a left-list entry chosen for deletion.
                                        // Only entries with that status are matched.
                                        if (drugBeanList.get(r).getSelectStatus() == 2 && drugBeanList.get(r).getTitle().equals(roomName)) {
                                            // Removing from both lists shifts later elements down.
                                            // rc-- and r-- make the next pass revisit the same
                                            // positions.
                                            roomMap.get(room).remove(rc);
                                            drugBeanList.remove(r);
                                            rc--;
                                            temp++;
                                            r--;
                                            if (roomMap.get(room).size() == 0) {
                                                roomMap.remove(room);
                                                // listRoomTtype is removed by the same index i as
                                                // roomMap's key order, so the two must stay aligned
                                                // position for position.
                                                listRoomTtype.remove(i);
                                                i--;
                                            }
                                        }
                                    }
                                }
                            }
                            drugBeanList.clear();
                            for (int i = 0; i < roomMap.size(); i++) {
                                List<Integer> keyList = new ArrayList<>();
                                Iterator<Integer> iter = roomMap.keySet().iterator();
                                while (iter.hasNext()) {
                                    keyList.add(iter.next());
                                }
                                int room = (int) keyList.get(i);
                                for (int rc = 0; rc < roomMap.get(room).size(); rc++) {
                                    String roomName = APP.baseInfo.getRoomTypeList().get((room + 1) - 2).getLabel();
                                    DrugBean db = new DrugBean();
                                    db.setTitle(roomName + asciiToString(rc));
                                    if (!isCompile) {
                                        if (db.getSelectStatus() == 0) {
                                            db.setSelectStatus(1);
                                        }
                                    } else {
                                        db.setSelectStatus(0);
                                    }
                                    db.setSelectNum(getSelectNum(rc, room));
                                    drugBeanList.add(db);
                                }
                            }
                            // Indexes may have shifted or vanished after deleting rooms, so the
                            // right-hand layout is rebuilt for the first entry.
                            currentIndex = 0;
                            leftAdapter.notifyDataSetChanged();
                            //加载右边布局
                            initViewLayout(currentIndex);
                            baseNiceDialog.dismiss();


                        }
                    })
                    .show(true);
        }
    }

    private void deleteAllChoice() {
        // As with room deletion, "nothing selected" is detected by the label text "删除项(0)".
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
                        public void btnLeft(BaseNiceDialog baseNiceDialog) {
                            baseNiceDialog.dismiss();
                        }

                        @Override
                        public void btnRight(BaseNiceDialog baseNiceDialog) {
                            for (int i = 0; i < roomMap.size(); i++) {
                                List<Integer> keyList = new ArrayList<>();
                                Iterator<Integer> iter = roomMap.keySet().iterator();
                                while (iter.hasNext()) {
                                    keyList.add(iter.next());
                                }
                                int room = (int) keyList.get(i);

                                // Removal goes through the iterators, so checked items are dropped
                                // without a ConcurrentModificationException. Room instances stay
                                // in place even when both lists end up empty.
                                Iterator<Map<Integer, List<Object>>> itMap = roomMap.get(room).iterator();
                                while (itMap.hasNext()) {
                                    Map<Integer, List<Object>> mapMatOrService = itMap.next();
                                    // Key 1 must hold only packageList and key 2 only serviceList;
                                    // any other element makes the casts throw.
                                    List<Object> listMaterials = mapMatOrService.get(1);
                                    Iterator<Object> itMaterials = listMaterials.iterator();
                                    while (itMaterials.hasNext()) {
                                        packageList materialsResul = (packageList) itMaterials.next();
                                        if (materialsResul.isCheckType()) {
                                            itMaterials.remove();
                                        }
                                    }
                                    List<Object> listService = mapMatOrService.get(2);
                                    Iterator<Object> itService = listService.iterator();
                                    while (itService.hasNext()) {
                                        serviceList freedomService = (serviceList) itService.next();
                                        if (freedomService.isCheckType()) {
                                            itService.remove();
                                        }
                                    }
                                }
                            }
                            drugBeanList.clear();
                            for (int i = 0; i < roomMap.size(); i++) {
                                List<Integer> keyList = new ArrayList<>();
                                Iterator<Integer> iter = roomMap.keySet().iterator();
                                while (iter.hasNext()) {
                                    keyList.add(iter.next());
                                }
                                int room = (int) keyList.get(i);
                                for (int rc = 0; rc < roomMap.get(room).size(); rc++) {
                                    String roomName = APP.baseInfo.getRoomTypeList().get((room + 1) - 2).getLabel();
                                    DrugBean db = new DrugBean();
                                    db.setTitle(roomName + asciiToString(rc));
                                    if (!isCompile) {
                                        if (db.getSelectStatus() == 0) {
                                            db.setSelectStatus(1);
                                        }
                                    } else {
                                        db.setSelectStatus(0);
                                    }
                                    db.setSelectNum(getSelectNum(rc, room));
                                    drugBeanList.add(db);
                                }
                            }
                            leftAdapter.notifyDataSetChanged();
                            //加载右边布局
                            initViewLayout(currentIndex);
                            baseNiceDialog.dismiss();
                        }
                    })
                    .show(true);
        }
    }

}
