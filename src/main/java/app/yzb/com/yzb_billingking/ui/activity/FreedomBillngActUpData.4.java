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
import app.yzb.com.yzb_billingking.ui.bean.FreedomMaterialsResult;
import app.yzb.com.yzb_billingking.ui.bean.FreedomServiceResult;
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

public class FreedomBillngActUpData extends BaseActivity implements View.OnLayoutChangeListener  {
    @Bind(R.id.tvRoomDelete)
    TextView tvRoomDelete;
    @Bind(R.id.tvDeleteItem)
    TextView tvDeleteItem;
    @Bind(R.id.main_left_rv)
    RecyclerView mLeftRvRecyclerView;
    @Bind(R.id.rc_layout)
    RCRelativeLayout rc_layout;
    @Bind(R.id.layoutRecycler)
    AutoLinearLayout layoutRecycler;
    private boolean isEdit;
    private boolean isCompile=true;
    private BaseQuickAdapter<DrugBean> leftAdapter;
    private int currentIndex = 0;
    private List<DrugBean> drugBeanList;
    private Map<Integer, List<Map<Integer, List<Object>>>> roomMap = new TreeMap<>();//存储所有房间号对应的物料与服务
    private int roomType=0;
    private void initLeftView() {
        if (!isFinishing()) {
            rc_layout.setClipBackground(true);
            rc_layout.setBottomLeftRadius(30);
            rc_layout.setTopRightRadius(30);
            mLeftRvRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            drugBeanList=new ArrayList<>();
            drugBeanList.clear();
            layoutRecycler.removeAllViews();
            // roomMap is a TreeMap, so rows are built in ascending room type order and, within a
            // type, in room order.
            for (Map.Entry<Integer, List<Map<Integer, List<Object>>>> entry : roomMap.entrySet()) {
                // This local shadows the field roomType; clickSelectAll and getSelectNum in the
                // click handler use the field, not the row's room type.
                int roomType=entry.getKey();
                for (int rc=0;rc<roomMap.get(roomType).size();rc++){
                    // Room type keys are 1-based, so key 1 reads the first entry of the room type
                    // list.
                    String roomName= APP.baseInfo.getRoomTypeList().get(roomType-1).getLabel();
                    DrugBean db=new DrugBean();
                    db.setTitle(roomName+asciiToString(rc));
                    // Outside compile mode a hidden box (0) becomes unchecked (1); in compile mode
                    // every box is hidden.
                    if(!isCompile) {
                        if (db.getSelectStatus() == 0) {
                            db.setSelectStatus(1);
                        }
                    }else{
                        db.setSelectStatus(0);
                    }
                    db.setSelectNum(getSelectNum(rc,roomType));
                    drugBeanList.add(db);
                    }
            }
            leftAdapter = new BaseQuickAdapter<DrugBean>(R.layout.item_main_left, drugBeanList) {

                @Override
                protected void convert(BaseViewHolder helper, DrugBean bean) {

                    ImageView select_room=helper.getView(R.id.select_room);
                    TextView item_main_left_type=helper.getView(R.id.item_main_left_type);
                    //选中状态切换
                    select_room.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // getAdapterPosition is read at click time, not bind time, so the
                            // click resolves to the row's current position.
                            String title=drugBeanList.get(helper.getAdapterPosition()).getTitle();
                            // the room index is the trailing letter of the title ('A' = 0)
                            String asciiToString=title.substring(title.length()-1);
                            char[] strChar = asciiToString.toCharArray();
                            // Only the last character of the title is read, so the room suffix
                            // must be a single letter; 'A' (65) gives 0 and 'C' gives 2.
                            int rc= strChar[0]-65;
                            // Status 0 hides the box, 1 shows it unchecked and 2 checked; status 0
                            // is left unchanged here.
                            if(drugBeanList.get(helper.getAdapterPosition()).getSelectStatus()==1){//未选中
                                drugBeanList.get(helper.getAdapterPosition()).setSelectStatus(2);
                                clickSelectAll(rc,false);
                            }else if(drugBeanList.get(helper.getAdapterPosition()).getSelectStatus()==2){//已选中
                                drugBeanList.get(helper.getAdapterPosition()).setSelectStatus(1);
                                clickSelectAll(rc,true);
                            }
                            drugBeanList.get(helper.getAdapterPosition()).setSelectNum(getSelectNum(rc,roomType));
                            leftAdapter.notifyDataSetChanged();
                        }
                    });
                    item_main_left_type.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // While the loading dialog is showing, further clicks are ignored, so
                            // only one delayed refresh is scheduled at a time.
                            if (!LoadingDialog.isShowing()) {
                                LoadingDialog.init(FreedomBillngActUpData.this);
                                LoadingDialog.show();
                                // The layout is built once right away and again about 500 ms later
                                // on the UI thread; the delayed run reads currentIndex when it
                                // fires, so it uses the latest selection.
                                new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        try {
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
                                // currentIndex is updated before notifying so the redraw
                                // highlights the tapped row.
                                currentIndex = helper.getAdapterPosition();
                                leftAdapter.notifyDataSetChanged();
                                initViewLayout(currentIndex);
                            }
                        }
                    });

                    ImageView item_main_left_bg = helper.getView(R.id.item_main_left_bg);
                    if (currentIndex == helper.getAdapterPosition()) {
                        item_main_left_bg.setVisibility(View.VISIBLE);
                        helper.convertView.setBackgroundColor(mContext.getResources().getColor(R.color.left_gray));
                        helper.setTextColor(R.id.item_main_left_type, Color.parseColor("#F75122"));
                    } else {
                        helper.convertView.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                        helper.setTextColor(R.id.item_main_left_type, Color.parseColor("#333333"));
                        item_main_left_bg.setVisibility(View.INVISIBLE);
                    }
                    // In edit mode the title carries the room's selected count, e.g. "Kitchen"
                    // with 3 selected shows "Kitchen(3)".
                    if(isEdit){
                     helper.setText(R.id.item_main_left_type,bean.getTitle()+"("+bean.getSelectNum()+")");
                    }else{
                        helper.setText(R.id.item_main_left_type,bean.getTitle());
                    }
                    switch (bean.getSelectStatus()){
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
    }
    /**
     * Each flag enables or disables one delete button and switches it between the black and grey
     * styles.
     */
    private void canClick(boolean deleteItem,boolean deleteRoom ){
        if(deleteItem){
            tvDeleteItem.setEnabled(true);
            tvDeleteItem.setClickable(true);
            tvDeleteItem.setTextColor(getResources().getColor(R.color.black));
            tvDeleteItem.setBackgroundResource(R.drawable.bk_black_gray_round);
        }else{
            tvDeleteItem.setEnabled(false);
            tvDeleteItem.setClickable(false);
            tvDeleteItem.setTextColor(getResources().getColor(R.color.gray_btn_bg_color));
            tvDeleteItem.setBackgroundResource(R.drawable.bk_white_gray_round);
        }
        if(deleteRoom){
            tvRoomDelete.setEnabled(true);
            tvRoomDelete.setClickable(true);
            tvRoomDelete.setTextColor(getResources().getColor(R.color.black));
            tvRoomDelete.setBackgroundResource(R.drawable.bk_black_gray_round);
        }else{
            tvRoomDelete.setEnabled(false);
            tvRoomDelete.setClickable(false);
            tvRoomDelete.setTextColor(getResources().getColor(R.color.gray_btn_bg_color));
            tvRoomDelete.setBackgroundResource(R.drawable.bk_white_gray_round);
        }
    }
    /**
     * Despite its name, checkType true clears the room (flag false, items unchecked) and false
     * selects it, matching the toggle above where status 1 goes to 2 with false.
     */
    private void clickSelectAll(int finalRc,boolean checkType){
        boolean	show;
        if(checkType){
            // Slot 4 is cleared before the add so it always holds exactly one Boolean, the room's
            // whole-room check flag.
            roomMap.get(roomType).get(finalRc).get(4).clear();
            roomMap.get(roomType).get(finalRc).get(4).add(0,false);
            show=false;
        }else{
            roomMap.get(roomType).get(finalRc).get(4).clear();
            roomMap.get(roomType).get(finalRc).get(4).add(0,true);
            show=true;
        }
        // Slot 1 of a room holds FreedomMaterialsResult items and slot 2 FreedomServiceResult
        // items; the casts rely on that layout.
        for(int rcm=0;rcm<roomMap.get(roomType).get(finalRc).get(1).size();rcm++){
            FreedomMaterialsResult freederMat=(FreedomMaterialsResult)roomMap.get(roomType).get(finalRc).get(1).get(rcm);
            freederMat.setCheckType(show);
        }
        for(int rcs=0;rcs<roomMap.get(roomType).get(finalRc).get(2).size();rcs++){
            FreedomServiceResult freederSer=(FreedomServiceResult)roomMap.get(roomType).get(finalRc).get(2).get(rcs);
            freederSer.setCheckType(show);
        }
        // The right-hand layout is rebuilt so the changed check states are shown at once.
        initViewLayout(currentIndex);
    }
}
