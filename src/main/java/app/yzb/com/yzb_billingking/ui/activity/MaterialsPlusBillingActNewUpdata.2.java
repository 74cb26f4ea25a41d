package app.yzb.com.yzb_billingking.ui.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.adapter.DrugBean;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.ui.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.ui.bean.packageList;
import app.yzb.com.yzb_billingking.ui.bean.serviceList;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;

import butterknife.Bind;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gcssloop.widget.RCRelativeLayout;
import com.zhy.autolayout.AutoLinearLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Billing screen. The left list has one row per room, grouped by room type, with selection state
 * that drives the right panel and the delete buttons.
 */
public class MaterialsPlusBillingActNewUpdata extends BaseActivity implements View.OnLayoutChangeListener {

    @Bind(R.id.main_left_rv)
    RecyclerView mLeftRvRecyclerView;          //左边框架
    @Bind(R.id.tvDeleteItem)
    TextView tvDeleteItem;
    @Bind(R.id.tvRoomDelete)
    TextView tvRoomDelete;
    @Bind(R.id.rc_layout)
    RCRelativeLayout rc_layout;
    private BaseQuickAdapter<DrugBean> leftAdapter;
    private List<DrugBean> drugBeanList;            //左边列表信息
    private boolean isEdit;//是否处于编辑状态
    private int currentIndex = 0;                   //元素当前的位置
    private boolean isCompile = true;
    private int roomType;//房间类型
    /**
     * A TreeMap keeps room types in ascending key order. The flat left-list positions built in
     * initLeftView follow that order.
     */
    private Map<Integer, List<Map<Integer, List<Object>>>> roomMap = new TreeMap();//房间信息，key=房间类型   V=对应房间数据
    @Bind(R.id.layoutRecycler)
    AutoLinearLayout layoutRecycler;

    /**
     * @param rc         位置
     * @param charge     房间类型
     * @return 每一项被选中的个数
     */
    private int getSelectNum(int rc, int charge) {
        int count = 0;
        // Returns 0 when the room type is absent, the index is past the room list, or the room's
        // map has fewer than two slots. Inside each room's map, key 1 holds packageList items, key
        // 2 holds serviceList items and key 4 holds the select-all flag.
        if (roomMap == null || roomMap.get(charge) == null || rc >= roomMap.get(charge).size() || roomMap.get(charge).get(rc) == null || roomMap.get(charge).get(rc).size() < 2) {
            return count;
        }

        for (int i = 0; i < roomMap.get(charge).get(rc).get(1).size(); i++) {
            packageList material = (packageList) roomMap.get(charge).get(rc).get(1).get(i);
            if (!material.isCheckType()) {
                continue;
            }
            count++;
        }
        for (int i = 0; i < roomMap.get(charge).get(rc).get(2).size(); i++) {
            serviceList service = (serviceList) roomMap.get(charge).get(rc).get(2).get(i);
            if (!service.isCheckType()) {
                continue;
            }
            count++;
        }
        return count;
    }

    /**
     * 初始化左边框架
     */
    private void initLeftView() {
        // Skips setup once the activity is finishing, since its views may already be torn down.
        if (isFinishing()) return;
        rc_layout.setClipBackground(true);
        rc_layout.setBottomLeftRadius(30);
        rc_layout.setTopRightRadius(30);
        mLeftRvRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        drugBeanList = new ArrayList<>();
        drugBeanList.clear();
        layoutRecycler.removeAllViews();
        for (Map.Entry<Integer, List<Map<Integer, List<Object>>>> entry : roomMap.entrySet()) {
            int keyValue = entry.getKey();
            for (int i = 0; i < roomMap.get(keyValue).size(); i++) {//根据房间数多少，动态添加item
                // Room type keys are 1-based against the room type list, so key 1 reads the list's
                // first label.
                String s = ((BaseResultInfo.RoomTypeListBean) APP.baseInfo.getRoomTypeList().get(keyValue - 1)).getLabel();
                DrugBean db = new DrugBean();
                db.setTitle(s + asciiToString(i));
                // In compile mode the checkbox is hidden (status 0). Otherwise a row still at 0
                // starts unchecked (status 1).
                if (!isCompile) {
                    if (db.getSelectStatus() == 0) db.setSelectStatus(1);
                } else {
                    db.setSelectStatus(0);
                }
                //根据集合中是否存在该数据——》选择数据框的状态
                db.setSelectNum(getSelectNum(i, keyValue));
                drugBeanList.add(db);
            }
        }

        leftAdapter = new BaseQuickAdapter<DrugBean>(R.layout.item_main_left, drugBeanList) {
            @Override
            protected void convert(final BaseViewHolder helper, final DrugBean bean) {
                final ImageView select_room = helper.getView(R.id.select_room);
                //房间名
                final TextView item_main_left_type = helper.getView(R.id.item_main_left_type);
                //item选择框
                select_room.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String ss = drugBeanList.get(helper.getAdapterPosition()).getTitle();
                        String ssr = ss.substring(ss.length() - 1);
                        char[] chars = ssr.toCharArray();
                        // The room index comes from the title's last character, counted from 'A'
                        // (65). A title ending in "C" gives 2. This only holds while that suffix
                        // is one letter.
                        final int rc = chars[0] - 65;
                        //逻辑：selectStatus == 1，不显示对号；是2显示对号
                        if (drugBeanList.get(helper.getAdapterPosition()).getSelectStatus() == 1) {
                            //右边面板更换为选中状态
                            drugBeanList.get(helper.getAdapterPosition()).setSelectStatus(2);
                            // checkType is inverted: false selects all, true clears all.
                            clickSelectAll(rc, false);
                        } else if (drugBeanList.get(helper.getAdapterPosition()).getSelectStatus() == 2) {
                            drugBeanList.get(helper.getAdapterPosition()).setSelectStatus(1);//左边全选为取消状态
                            clickSelectAll(rc, true);//右边全部更换为取消状态
                        }
                        drugBeanList.get(helper.getAdapterPosition()).setSelectNum(getSelectNum(rc, roomType));
                        leftAdapter.notifyDataSetChanged();
                        // The dialog doubles as a guard, so repeated taps while it shows start no
                        // second rebuild. After the 500 ms wait the rebuild is posted back to the
                        // UI thread, because views may only be touched there.
                        if (!LoadingDialog.isShowing()) {
                            LoadingDialog.init(MaterialsPlusBillingActNewUpdata.this);
                            LoadingDialog.show();
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    try {
                                        Thread.sleep(500);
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
                        }
                    }
                });
                //房间类型
                item_main_left_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!LoadingDialog.isShowing()) {
                            LoadingDialog.init(MaterialsPlusBillingActNewUpdata.this);
                            LoadingDialog.show();
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The position is read when the delayed runnable runs,
                                            // not when the tap happened.
                                            currentIndex = helper.getAdapterPosition();
                                            leftAdapter.notifyDataSetChanged();
                                            initViewLayout(currentIndex);
                                        }
                                    });
                                }
                            }.start();
                        }
                    }
                });
                //选中背景
                final ImageView item_main_left_bg = helper.getView(R.id.item_main_left_bg);
                // Only the row at currentIndex gets the highlight background and orange text.
                // Every other row is reset, because rows are recycled.
                if (currentIndex == helper.getAdapterPosition()) {
                    item_main_left_bg.setVisibility(View.VISIBLE);
                    helper.convertView.setBackgroundColor(mContext.getResources().getColor(R.color.left_gray));
                    helper.setTextColor(R.id.item_main_left_type, Color.parseColor("#F75122"));
                } else {
                    helper.convertView.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                    helper.setTextColor(R.id.item_main_left_type, Color.parseColor("#333333"));
                    helper.setVisible(R.id.item_main_left_bg, false);
                    item_main_left_bg.setVisibility(View.INVISIBLE);
                }

                // The checked-item count is shown only while editing.
                if (isEdit)//编辑状态显示选中个数
                    helper.setText(R.id.item_main_left_type, bean.getTitle() + "(" + bean.getSelectNum() + ")");//第一级菜单
                else
                    helper.setText(R.id.item_main_left_type, bean.getTitle());
                // Status 0 hides the checkbox, 1 shows it unchecked, 2 shows it checked.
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
     * 控制删除按钮enable
     *
     * @param isSelect 选中时非灰色
     */
    private void canClick(boolean isSelect, boolean isItem) {
        //设置enable,消除焦点
        if (isSelect) {
            tvDeleteItem.setEnabled(true);//true为可点击
            tvDeleteItem.setClickable(true);
            tvDeleteItem.setTextColor(getResources().getColor(R.color.black));
            tvDeleteItem.setBackgroundResource(R.drawable.bk_black_gray_round);
        } else {
            tvDeleteItem.setEnabled(false);//false禁止点击
            tvDeleteItem.setClickable(false);
            tvDeleteItem.setTextColor(getResources().getColor(R.color.gray_btn_bg_color));
            tvDeleteItem.setBackgroundResource(R.drawable.bk_white_gray_round);
        }

        if (isItem) {
            tvRoomDelete.setEnabled(true);//true为可点击
            tvRoomDelete.setClickable(true);
            tvRoomDelete.setTextColor(getResources().getColor(R.color.black));
            tvRoomDelete.setBackgroundResource(R.drawable.bk_black_gray_round);
        } else {
            tvRoomDelete.setEnabled(false);//false禁止点击
            tvRoomDelete.setClickable(false);
            tvRoomDelete.setTextColor(getResources().getColor(R.color.gray_btn_bg_color));
            tvRoomDelete.setBackgroundResource(R.drawable.bk_white_gray_round);
        }
    }

    /**
     * 点击全选或全不选
     *
     * @param checkType true全部不选中，false全部选中
     */
    private void clickSelectAll(int finalRc, boolean checkType) {
        // Slot 4 always ends up holding exactly one Boolean at index 0: true after select-all,
        // false after deselect-all.
        if (roomMap.get(roomType).get(finalRc).get(4) == null) return;
        if (checkType) {//全部不选中
            roomMap.get(roomType).get(finalRc).get(4).clear();
            roomMap.get(roomType).get(finalRc).get(4).add(0, false);
        } else {//全部选中
            roomMap.get(roomType).get(finalRc).get(4).clear();
            roomMap.get(roomType).get(finalRc).get(4).add(0, true);
        }
        //药品项
        for (int i = 0; i < roomMap.get(roomType).get(finalRc).get(1).size(); i++) {
            packageList material = (packageList) roomMap.get(roomType).get(finalRc).get(1).get(i);
            // Only items already added can become checked. Items not added are forced to unchecked
            // in both modes, so select-all never checks them.
            if (material.isAdd()) {
                material.setCheckType(!checkType);
            } else {
                material.setCheckType(false);
            }
        }
        //服务项
        for (int i = 0; i < roomMap.get(roomType).get(finalRc).get(2).size(); i++) {
            serviceList service = (serviceList) roomMap.get(roomType).get(finalRc).get(2).get(i);
            if (service.isAdd()) {
                service.setCheckType(!checkType);
            } else {
                service.setCheckType(false);
            }
        }
        // Rebuilds the right panel for the row that is currently shown, so the new check states
        // appear.
        initViewLayout(currentIndex);
    }

}
