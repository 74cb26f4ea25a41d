package app.yzb.com.yzb_billingking.ui.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.adapter.DrugBean;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.ui.bean.FreedomMaterialsResult;
import app.yzb.com.yzb_billingking.ui.bean.FreedomServiceResult;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;

import butterknife.Bind;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Edits items grouped by room. Rows are drugBeanList entries on the left, and quantities are
 * edited through the plus, minus and text fields bound in showNumDilaog.
 */
public class FreedomBillngActUpData extends BaseActivity implements View.OnLayoutChangeListener {
    @Bind(R.id.tvDeleteItem)
    TextView tvDeleteItem;
    @Bind(R.id.btn_right)
    ImageView btnRight;

    private int currentIndex;

    private EditText edAccountTemp;

    private EditText edNumEd;
    /**
     * 1. 材料，2.服务
     */
    private int typeEd;
    private int roomTypeEd;
    private int roomAccountIndexEd;
    private int roomListIndexEd;
    private int currentNumEd;
    ImageView imgAddEd;
    ImageView imgReduceEd;
    /**
     * One counter shared by every row's buttons. It is overwritten from the field text before each
     * use, so it carries no per-row state.
     */
    private int count = 1;

    private List<DrugBean> drugBeanList;
    private BaseQuickAdapter<DrugBean> leftAdapter;
    private int roomCurrentIndex_choice;
    private int roomType_choice;
    private int rooomListIndex__choice;
    private boolean isCompile = true;
    private Handler handler = new Handler();
    // 输入停止后重置焦点状态
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            // Turning focusable off while the field has focus clears its focus. That fires the
            // focus-loss branch in showNumDilaog, which commits the typed amount. Focusable is
            // then restored so the field can be tapped again.
            edAccountTemp.setFocusable(false);
            edAccountTemp.setFocusableInTouchMode(true);
            edAccountTemp.setFocusable(true);
        }
    };
    /**
     * Key is the room type, starting at 1. The value is one map per room of that type, and each
     * room map keeps materials under key 1 and services under key 2. TreeMap keeps keys ascending,
     * and the positional key lookups in the delete methods depend on that order.
     */
    private Map<Integer, List<Map<Integer, List<Object>>>> roomMap = new TreeMap<>();
    private List<Integer> listRoomTtype = new ArrayList<>();
    private int roomType = 0;

    /**
     * Wires one row's quantity field and buttons to the item at
     * roomMap[roomType][roomAccountIndex][type][roomListIndex]. Type 1 is a material and 2 is a
     * service. Every change refreshes both bottom summaries.
     */
    private void showNumDilaog(int type, int roomType, int roomAccountIndex, int roomListIndex, int currentNum, EditText edNum, ImageView imgAdd, final ImageView imgReduce) {
        edNum.setText(currentNum + "");
        // Places the cursor after the digits.
        edNum.setSelection(edNum.getText().toString().length());
        // The reduce icon is shown dimmed when the count is already at the minimum of 1.
        if (currentNum == 1) {
            imgReduce.setImageResource(R.drawable.reduce_img_light);
        } else {
            imgReduce.setImageResource(R.drawable.reduce_count_img);
        }
        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Map<Integer, List<Object>> mapMatAndService = roomMap.get(roomType).get(roomAccountIndex);
                    switch (type) {
                        case 1://材料
                            List<Object> listMaterials = mapMatAndService.get(1);
                            FreedomMaterialsResult packageListBean = (FreedomMaterialsResult) listMaterials.get(roomListIndex);
                            // Items priced at 0.0 cannot be increased. The click returns before
                            // the count or the field changes.
                            if (packageListBean.getPrice() == 0.0) {
                                return;
                            }
                            break;
                        case 2://服务
                            //取出服务列表
                            List<Object> listService = mapMatAndService.get(2);
                            FreedomServiceResult serviceListBean = (FreedomServiceResult) listService.get(roomListIndex);
                            if (serviceListBean.getPrice() == 0.0) {
                                return;
                            }
                            break;
                    }
                    // The count is re-read from the field on every click, so typed values are
                    // honoured. Any failure, such as non-numeric text or a missing room, is
                    // swallowed and the click does nothing.
                    count = Integer.parseInt(edNum.getText().toString().trim());

                    count++;
                    if (type == 1) {
                        List<Object> listMaterials = mapMatAndService.get(1);
                        FreedomMaterialsResult packageListBean = (FreedomMaterialsResult) listMaterials.get(roomListIndex);
                        // Buy counts are stored as hundredths of the displayed quantity. For
                        // example, 3 becomes 300.
                        packageListBean.setBuyCount(count * 100);
                    } else if (type == 2) {
                        //取出服务列表
                        List<Object> listService = mapMatAndService.get(2);
                        FreedomServiceResult serviceListBean = (FreedomServiceResult) listService.get(roomListIndex);
                        serviceListBean.setBuyCount(count * 100);
                    }
                    edNum.setText(count + "");
                    initBottom1();
                    initBottom2();
                }catch (Exception e){

                }

            }

        });
        imgReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    count = Integer.parseInt(edNum.getText().toString().trim());
                    if (count > 1) {
                        count--;

                        // The reduce icon is dimmed once the count reaches 1.
                        if (count < 2) {
                            imgReduce.setImageResource(R.drawable.reduce_img_light);
                        }
                        Map<Integer, List<Object>> mapMatAndService = roomMap.get(roomType).get(roomAccountIndex);
                        if (type == 1) {
                            //取出材料列表
                            List<Object> listMaterials = mapMatAndService.get(1);
                            FreedomMaterialsResult packageListBean = (FreedomMaterialsResult) listMaterials.get(roomListIndex);
                            packageListBean.setBuyCount(count * 100);
                        } else if (type == 2) {
                            //取出服务列表
                            List<Object> listService = mapMatAndService.get(2);
                            FreedomServiceResult serviceListBean = (FreedomServiceResult) listService.get(roomListIndex);
                            serviceListBean.setBuyCount(count * 100);
                        }
                        edNum.setText(count + "");
                        initBottom1();
                        initBottom2();
                    } else {
                        // At a count of 1 there is no decrement. The current value is written back
                        // and the totals are refreshed.
                        int lastNum = Integer.parseInt(edNum.getText().toString().trim());
                        Map<Integer, List<Object>> mapMatAndService = roomMap.get(roomType).get(roomAccountIndex);
                        if (type == 1) {
                            //取出材料列表
                            List<Object> listMaterials = mapMatAndService.get(1);
                            FreedomMaterialsResult packageListBean = (FreedomMaterialsResult) listMaterials.get(roomListIndex);
                            packageListBean.setBuyCount(lastNum * 100);
                        } else if (type == 2) {
                            //取出服务列表
                            List<Object> listService = mapMatAndService.get(2);
                            FreedomServiceResult serviceListBean = (FreedomServiceResult) listService.get(roomListIndex);
                            serviceListBean.setBuyCount(lastNum * 100);
                        }
                        initBottom1();
                        initBottom2();
                    }

                }catch (Exception e){

                }
            }

        });
        edNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Points the delayed runnable at the field edited last, because one runnable
                // serves every quantity field.
                edAccountTemp = edNum;

                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                //延迟800ms，如果不再输入字符，则执行该线程的run方法
                handler.postDelayed(delayRun, 800);
            }
        });
        edNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //获取焦点时候操作
                    typeEd = type;
                    roomTypeEd = roomType;
                    roomAccountIndexEd = roomAccountIndex;
                    roomListIndexEd = roomListIndex;
                    currentNumEd = currentNum;

                    edNumEd = edNum;
                    imgAddEd = imgAdd;

                    imgReduceEd = imgReduce;


                } else {
                    String curNum = edNum.getText().toString();
                    // Empty, "0" and "0.0" are normalised to 1 on focus loss, and values above 999
                    // are clamped to 999 with a toast.
                    if (curNum.equals("0") || curNum.equals("0.0") || curNum.isEmpty()) {
                        curNum = "1";
                        imgReduce.setImageResource(R.drawable.reduce_img_light);
                    }
                    try {
                        if (!curNum.equals("")) {
                            if (Integer.parseInt(curNum) > 999) {
                                Toast.makeText(mContext, "数量最多为999", Toast.LENGTH_SHORT).show();
                                curNum = "999";
                            }

                        }
                    } catch (Exception e) {
                        Log.e("", "Exception:" + e.getMessage());
                    }
                    if (!curNum.isEmpty()) {
                        int lastNum = Integer.parseInt(curNum.trim());
                        Map<Integer, List<Object>> mapMatAndService = roomMap.get(roomType).get(roomAccountIndex);
                        if (type == 1) {
                            //取出材料列表
                            List<Object> listMaterials = mapMatAndService.get(1);
                            FreedomMaterialsResult packageListBean = (FreedomMaterialsResult) listMaterials.get(roomListIndex);
                            packageListBean.setBuyCount(lastNum * 100);
                        } else if (type == 2) {
                            //取出服务列表
                            List<Object> listService = mapMatAndService.get(2);
                            FreedomServiceResult serviceListBean = (FreedomServiceResult) listService.get(roomListIndex);
                            serviceListBean.setBuyCount(lastNum * 100);
                        }
                        imgReduce.setImageResource(R.drawable.reduce_count_img);
                        // Writes the normalised value back so the field shows what was stored.
                        edNum.setText(curNum);
                        initBottom1();
                        initBottom2();
                    }

                }
            }
        });
    }

    private void tipChoiceSiteDialog() {
        TipDialogUtils.init(mContext, FreedomBillngActUpData.this.getSupportFragmentManager())
                .setLeftContest("取消")
                .setRightContest("选择客户工地")
                .setTitle("", false)
                .setContest("您还未选择客户工地,请选择！")
                .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                    @Override
                    public void btnLeft(BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }

                    //选择客户工地
                    @Override
                    public void btnRight(BaseNiceDialog dialog) {
                        // fromWhere 3 and request code 1 identify this caller to the site picker
                        // and to the result handler.
                        BaseUtils.with(mContext)
                                .put("fromWhere", 3)
                                .into(ChoiceSiteAct.class, 1);
                        dialog.dismiss();
                    }
                })
                .show(true);
    }


    /*
    添加房间
     */
    private void addRoom() {
        // Clears the choice flag and item count on every room type, so the add-room dialog opens
        // with nothing preselected.
        for (int i = 0; i < APP.baseInfo.getRoomTypeList().size(); i++) {
            APP.baseInfo.getRoomTypeList().get(i).setChoice(false);
            APP.baseInfo.getRoomTypeList().get(i).setItemCount(0);
        }
        // Request code 12 identifies this result when the add-room dialog returns.
        BaseUtils.with(mContext)
                .put("freeType", 1)
                .into(FreedomAddRoomDialogAct.class, 12);
    }

    @Bind(R.id.tvRoomDelete)
    TextView tvRoomDelete;

    /**
     * * 删除商品
     */
    private void deleteRoomItemMaterialsResult(int roomType, int roomCurrentIndex, int rooomListIndex, int type) {
        // The toast is shown before anything is removed.
        ToastUtils.show("删除成功");
        roomType_choice = roomType;
        roomCurrentIndex_choice = roomCurrentIndex;
        rooomListIndex__choice = rooomListIndex;
        if (type == 1) {//材料
            //取出房间的Map
            int num = 0;
            // num keeps counting across the lists of every room of this type, in order, and is
            // matched against rooomListIndex__choice. roomCurrentIndex is stored but not used to
            // pick the room.
            Iterator<Map<Integer, List<Object>>> itMap = roomMap.get(roomType).iterator();
            while (itMap.hasNext()) {
                //拿到房间里的集合列表
                Map<Integer, List<Object>> mapMatOrService = itMap.next();
                //从集合列表中取出材料列表
                List<Object> listMaterials = mapMatOrService.get(1);
                //寻找即将删除的Item
                Iterator<Object> itMaterials = listMaterials.iterator();
                while (itMaterials.hasNext()) {

                    Log.e("rooomListIndex__choice", num + "  " + rooomListIndex__choice);
                    FreedomMaterialsResult materialsResul = (FreedomMaterialsResult) itMaterials.next();
                    if (num == rooomListIndex__choice) {
                        itMaterials.remove();
                    }
                    num++;
                }
            }
        } else if (type == 2) {//服务
            //取出房间的Map
            int num = 0;
            Iterator<Map<Integer, List<Object>>> itMap = roomMap.get(roomType).iterator();
            while (itMap.hasNext()) {
                //拿到房间里的集合列表
                Map<Integer, List<Object>> mapMatOrService = itMap.next();
                //从集合列表中取出服务列表
                List<Object> listService = mapMatOrService.get(2);
                //寻找即将删除的Item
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
        //刷新房间列表
        initViewLayout(currentIndex);
    }

    /*
     * 删除房间
     */
    private void deleteRoom() {
        // The empty-selection check compares the delete button's label text, so it depends on that
        // label's exact format.
        if (tvRoomDelete.getText().toString().trim().equals("删除房间(0)")) {
            ToastUtils.show("您还未选择房间！");
        } else {
            TipDialogUtils.init(mContext, FreedomBillngActUpData.this.getSupportFragmentManager())
                    .setTitle("", false)
                    .setContest("是否删除选中的房间数据！")
                    .setLeftContest("取消")
                    .setRightContest("确定")
                    .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                        @Override
                        public void btnLeft(BaseNiceDialog dialog) {
                            dialog.dismiss();
                        }

                        //确定删除
                        @Override
                        public void btnRight(BaseNiceDialog dialog) {
                            /*
                             * 循环房间Map
                             */
                            for (int i = 0; i < roomMap.size(); i++) {
                                List<Integer> keyList = new ArrayList<Integer>();
                                // keyList is rebuilt on each pass because entries may have been
                                // removed from roomMap during the previous pass.
                                Iterator<Integer> iter = roomMap.keySet().iterator();

                                while (iter.hasNext()) {
                                    keyList.add(iter.next());
                                }
                                int roomType = keyList.get(i);
                                int temp = 0;
                                for (int rc = 0; roomMap.get(roomType)!= null && rc < roomMap.get(roomType).size(); rc++) {
                                    // The name suffix uses rc + temp because each removal shifts
                                    // later rooms down one slot while their titles keep the
                                    // original index. For example, with rooms at 0, 1 and 2,
                                    // removing 0 sets rc back to 0 and temp to 1, so 0 + 1 = 1
                                    // matches the title of the room that was at 1.
                                    String roomName =  APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel()+ asciiToString(rc + temp);
                                    for(int r = 0; r < drugBeanList.size(); r++){
                                        // Select status 2 marks a room chosen for deletion. Only
                                        // those rooms are matched by title.
                                        if (drugBeanList.get(r).getSelectStatus() == 2) {
                                            if (drugBeanList.get(r).getTitle().equals(roomName)) {
                                                roomMap.get(roomType).remove(rc);
                                                drugBeanList.remove(r);
                                                // Steps rc and r back so the loops revisit the slots
                                                // the removed entries vacated.
                                                rc--;
                                                temp++;
                                                r--;
                                            // Once a room type has no rooms left, its key is
                                            // dropped and listRoomTtype loses the entry at the
                                            // same position. This assumes the two stay aligned.
                                            // Decrementing i stops the next key from being
                                            // skipped.
                                            if (roomMap.get(roomType).size()==0){
                                                    roomMap.remove(roomType);
                                                    listRoomTtype.remove(i);
                                                    //刷新角标
                                                    i--;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            /*
                             * 清空List
                             */
                            drugBeanList.clear();
                            /*
                            * 重新填充List
                             */
                            for (int i = 0; i < roomMap.size(); i++) {
                                List<Integer> keyList = new ArrayList<Integer>();
                                Iterator<Integer> iter = roomMap.keySet().iterator();

                                while (iter.hasNext()) {
                                    keyList.add(iter.next());
                                }
                                int roomType = keyList.get(i);

                                for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                                    String roomName = APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel();
                                    DrugBean db = new DrugBean();
                                    db.setTitle(roomName + asciiToString(rc));
                                    // In edit mode every entry starts at status 0. Otherwise
                                    // status 0 is raised to 1.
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
                            //重置为第一个房间
                            currentIndex = 0;
                            leftAdapter.notifyDataSetChanged();
                            initViewLayout(currentIndex);
                            dialog.dismiss();
                        }
                    })
                    .show(true);
        }
    }
    /*
     * 删除所有选中的条目
     */
    private void deleteAllChoice() {
        // As in deleteRoom, "nothing selected" is detected from the button label text.
        if (tvDeleteItem.getText().toString().trim().equals("删除项(0)")) {
            ToastUtils.show("您还未选择项！");
        } else {
            TipDialogUtils.init(mContext, FreedomBillngActUpData.this.getSupportFragmentManager())
                    .setTitle("", false)
                    .setContest("是否确定删除选中的所有项？")
                    .setLeftContest("取消")
                    .setRightContest("确定")
                    .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                        @Override
                        public void btnLeft(BaseNiceDialog dialog) {
                            dialog.dismiss();
                        }

                        //确定删除
                        @Override
                        public void btnRight(BaseNiceDialog dialog) {

                            /*
                             * 循环房间Map
                             */
                            for (int i = 0; i < roomMap.size(); i++) {
                                List<Integer> keyList = new ArrayList<Integer>();
                                Iterator<Integer> iter = roomMap.keySet().iterator();

                                while (iter.hasNext()) {
                                    keyList.add(iter.next());
                                }
                                int roomType = keyList.get(i);
                                Iterator<Map<Integer, List<Object>>> itMap = roomMap.get(roomType).iterator();
                                while (itMap.hasNext()) {
                                    //拿到房间里的集合列表
                                    Map<Integer, List<Object>> mapMatOrService = itMap.next();
                                    //从集合列表中取出材料列表
                                    List<Object> listMaterials = mapMatOrService.get(1);
                                    //寻找即将删除的Item
                                    Iterator<Object> itMaterials = listMaterials.iterator();
                                    while (itMaterials.hasNext()) {
                                        FreedomMaterialsResult materialsResul = (FreedomMaterialsResult) itMaterials.next();

                                        //判断该项是否选中
                                        if (materialsResul.isCheckType()) {
                                            itMaterials.remove();
                                        }
                                    }
                                    //取出服务项列表
                                    List<Object> listService = mapMatOrService.get(2);
                                    //拿到房间内服务项的对象
                                    Iterator<Object> itService = listService.iterator();
                                    while (itService.hasNext()) {
                                        FreedomServiceResult freedomService = (FreedomServiceResult) itService.next();
                                        if (freedomService.isCheckType()) {
                                            itService.remove();
                                        }
                                    }
                                }
                            }
                            // Titles and select counts are regenerated because getSelectNum may
                            // change after items are removed.
                            drugBeanList.clear();
                            /*
                             * 重新填充List
                             */
                            for (int i = 0; i < roomMap.size(); i++) {
                                List<Integer> keyList = new ArrayList<Integer>();
                                Iterator<Integer> iter = roomMap.keySet().iterator();

                                while (iter.hasNext()) {
                                    keyList.add(iter.next());
                                }
                                int roomType = keyList.get(i);
                                for (int rc = 0; rc < roomMap.get(roomType).size(); rc++) {
                                    String roomName =  APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel();
                                    DrugBean db = new DrugBean();
                                    db.setTitle(roomName + asciiToString(rc));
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
                            leftAdapter.notifyDataSetChanged();
                            // currentIndex is kept because no room is removed here.
                            initViewLayout(currentIndex);
                            dialog.dismiss();
                        }
                    })
                    .show(true);
        }
    }

}
