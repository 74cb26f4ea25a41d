package app.yzb.com.yzb_billingking.ui.activity;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.ui.bean.CodeMaterialsResult;
import app.yzb.com.yzb_billingking.ui.bean.packageList;
import app.yzb.com.yzb_billingking.ui.bean.serviceList;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CommentUtils;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Billing screen that edits per-room material and service lines kept in roomMap. It listens for
 * layout changes through View.OnLayoutChangeListener.
 */
public class MaterialsPlusBillingActNewUpdata extends BaseActivity implements View.OnLayoutChangeListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    private int currentIndex;
    private boolean isCompile = true;
    /**
     * Keyed by room type; TreeMap keeps room types in ascending key order. Each value holds one
     * map per room. In that map, key 1 is the packageList materials, key 2 the serviceList
     * services, key 3 a one-element list holding !isCompile, and key 4 a one-element list holding
     * false.
     */
    private Map<Integer, List<Map<Integer, List<Object>>>> roomMap = new TreeMap<>();
    private int packageType;
    private int typeEd;
    private int roomTypeEd;
    private int roomAccountIndexEd;
    private int roomListIndexEd;
    private int currentNumEd;
    private EditText edNumEd;
    private EditText edAccountTemp;
    /**
     * Shared by the add and reduce buttons of every row. Each click re-reads it from its own
     * EditText before use, so its value between clicks carries no meaning.
     */
    private int count =1;
    private Handler  handler = new Handler();
    ImageView imgAddEd;
    ImageView imgReduceEd;
    private int showDialogRoomType;
    private int showDialogRoomIndex;
    private int startPos;
    /**
     * With neither branch of the packageType switch taken, the add dialog lists every entry of
     * plusAddContext from startPos.
     */
    private int endPos = CommentUtils.plusAddContext.length;
    private int roomType_choice;
    private int roomCurrentIndex_choice;
    private int rooomListIndex__choice;
    /**
     * Binds one row's controls to roomMap[roomType][roomAccountIndex][type][roomListIndex]. Type 1
     * is a material, type 2 a service; any other type changes only the EditText.
     * setOnClickListener replaces earlier listeners, but addTextChangedListener appends, so each
     * call on the same EditText adds one more watcher.
     */
    private void showNumDilaog(int type, int roomType,int roomAccountIndex, int roomListIndex, int currentNum, EditText edNum, ImageView imgAdd,ImageView imgReduce) {
            edNum.setText(""+currentNum);
            edNum.setSelection(edNum.getText().toString().length());
            // A count of 1 shows the light reduce icon, since reduce never goes below 1.
            if(currentNum == 1){
                imgReduce.setImageResource(R.drawable.reduce_img_light);
            }else {
                imgReduce.setImageResource(R.drawable.reduce_count_img);
            }
            imgAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Map<Integer, List<Object>> mapMatAndService = roomMap.get(roomType).get(roomAccountIndex);
                            switch (type) {
                                case 1:
                                    List<Object> listMaterials = mapMatAndService.get(1);
                                    packageList packageListBean = (packageList) listMaterials.get(roomListIndex);
                                    // A material priced 0 cannot be increased; the click ends here
                                    // with nothing changed.
                                    if ((packageListBean.getPrice() == 0)) {
                                        return;
                                    }
                                    break;
                                case 2:
                                    List<Object> listService = mapMatAndService.get(2);
                                    serviceList serviceListBean = (serviceList) listService.get(roomListIndex);
                                    if ((serviceListBean.getCusPrice()) == 0) {
                                        return;
                                    }
                                    break;
                            }
                            // Non-numeric or empty text throws here. The catch below logs it, and
                            // neither the item nor the totals change.
                            count = Integer.parseInt(edNum.getText().toString().trim());
                            count++;
                            // setText also fires the TextWatcher, which reschedules delayRun.
                            edNum.setText("" + count);
                            int lastNum = Integer.parseInt(edNum.getText().toString().trim());
                            if(type == 1) {
                                List<Object> listMaterials = mapMatAndService.get(1);
                                packageList packageListBean = (packageList) listMaterials.get(roomListIndex);
                                packageListBean.setMaterialsCount(lastNum);
                            }else if(type == 2 ){
                                List<Object> listService = mapMatAndService.get(2);
                                serviceList serviceListBean = (serviceList) listService.get(roomListIndex);
                                serviceListBean.setServiceCount(lastNum);
                            }
                            // Totals are refreshed only after the model item holds the new count.
                            initBottomResult();
                            initBottom2();
                        }catch (Exception e){
                            Log.e("", "Exception:" + e.getMessage() );
                        }
                    }
            });
            imgReduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                        count = Integer.parseInt(edNum.getText().toString().trim());
                        // Floor of 1: at count 1 the text stays the same, but the count is still
                        // written back and totals recomputed.
                        if (count > 1) {
                            count--;
                            edNum.setText("" + count);
                            if(count == 1){
                                imgReduce.setImageResource(R.drawable.reduce_img_light);
                            }else {
                                imgReduce.setImageResource(R.drawable.reduce_count_img);
                            }
                        }
                        int lastNum = Integer.parseInt(edNum.getText().toString().trim());
                            Map<Integer, List<Object>> mapMatAndService = roomMap.get(roomType).get(roomAccountIndex);
                            if(type == 1) {
                                List<Object> listMaterials = mapMatAndService.get(1);
                                packageList packageListBean = (packageList) listMaterials.get(roomListIndex);
                                packageListBean.setMaterialsCount(lastNum);
                            }else if(type == 2 ){
                                List<Object> listService = mapMatAndService.get(2);
                                serviceList serviceListBean = (serviceList) listService.get(roomListIndex);
                                serviceListBean.setServiceCount(lastNum);
                            }
                            initBottomResult();
                            initBottom2();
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
                        // Records which field changed so delayRun can read it after the delay.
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
                    // On focus, the row's coordinates and views are copied into the *Ed fields so
                    // other code can reach the row being edited.
                    if(hasFocus){
                        typeEd = type;
                        roomTypeEd = roomType;
                        roomAccountIndexEd = roomAccountIndex;
                        roomListIndexEd = roomListIndex;
                        currentNumEd = currentNum;
                        edNumEd = edNum;
                        imgAddEd = imgAdd;
                        imgReduceEd = imgReduce;
                    }else {
                        // Zero, "0.0" or blank becomes 1, so the minimum matches the reduce
                        // button.
                        if(edNum.getText().toString().equals("0") || edNum.getText().toString().equals("0.0")
                                || edNum.getText().toString().trim().isEmpty()){
                            edNum.setText("1");
                            imgReduce.setImageResource(R.drawable.reduce_img_light);
                        }
                        try{
                            // Upper limit of 999. For example, "1500" is reset to "999" with a
                            // toast.
                            if(!edNum.getText().toString().equals("") && Integer.parseInt(edNum.getText().toString()) > 999){
                                Toast.makeText(mContext,"数量最多为999",Toast.LENGTH_SHORT).show();
                                edNum.setText("999");
                            }
                        }catch (Exception e){
                            Log.e("", "Exception:" + e.getMessage() );
                        }

                        // Writes the corrected count back to the model item.
                        if(!edNum.getText().toString().isEmpty()){
                            int lastNum = Integer.parseInt(edNum.getText().toString().trim());
                            Map<Integer, List<Object>> mapMatAndService = roomMap.get(roomType).get(roomAccountIndex);
                            if (type == 1) {
                                List<Object> listMaterials = mapMatAndService.get(1);
                                packageList packageListBean = (packageList) listMaterials.get(roomListIndex);
                                packageListBean.setMaterialsCount(lastNum);
                            } else if (type == 2) {
                                List<Object> listService = mapMatAndService.get(2);
                                serviceList serviceListBean = (serviceList) listService.get(roomListIndex);
                                serviceListBean.setServiceCount(lastNum);
                            }
                            imgReduce.setImageResource(R.drawable.reduce_count_img);
                            initBottomResult();
                        }
                    }
                }
        });

    }

    /**
     * Puts the chosen material at the front of the room's material list. The room then gets a
     * fresh map with keys 3 and 4 reset. The service list is reused, not copied. Needs
     * showDialogRoomType and showDialogRoomIndex to point at an existing room; otherwise this
     * throws.
     */
    private void ExchangeMaterialsListResult(packageList packageListBean) {
        List<Object> listMaterials = new ArrayList<>();
        listMaterials.add(packageListBean);
        List<Map<Integer, List<Object>>> roomAllResult = roomMap.get(showDialogRoomType);
        Map<Integer, List<Object>> roomListMaterialsOrServicve =  roomAllResult.get(showDialogRoomIndex);
        List<Object> listMater = roomListMaterialsOrServicve.get(1);
        List<Object> listService = roomListMaterialsOrServicve.get(2);
        List<Object> listMaterNew = new ArrayList<>();
        listMaterNew.addAll(listMater);
        // Index 0 puts the new item before the existing ones. For example, [A, B] becomes [new, A,
        // B].
        listMaterNew.addAll(0, listMaterials);
        Map<Integer, List<Object>> roomListMaterialsOrServicveNew = new HashMap<>();
        roomListMaterialsOrServicveNew.put(1, listMaterNew);
        roomListMaterialsOrServicveNew.put(2, listService);
        List<Object> viewImgOrTextList = new ArrayList<>();
        if(!isCompile){
            viewImgOrTextList.add(true);
        }else {
            viewImgOrTextList.add(false);
        }
        List<Object> checkTypeList = new ArrayList<>();
        checkTypeList.add(false);
        roomListMaterialsOrServicveNew.put(3,viewImgOrTextList);
        roomListMaterialsOrServicveNew.put(4,checkTypeList);
        // Remove then add at the same index swaps the room in place, so the other rooms keep their
        // positions.
        roomAllResult.remove(showDialogRoomIndex);
        roomAllResult.add(showDialogRoomIndex, roomListMaterialsOrServicveNew);
        // Puts back the same list object already stored under this key. This leaves the TreeMap
        // order unchanged.
        roomMap.put(showDialogRoomType, roomAllResult);
    }

    /**
     * Service mirror of ExchangeMaterialsListResult. The new service goes to the front of key 2
     * and the material list is reused as is.
     */
    private void ExchangeServiceListResult(serviceList serviceListBean) {
        List<Object> listServicelist = new ArrayList<>();
        listServicelist.add(serviceListBean);
        List<Map<Integer, List<Object>>> roomAllResult = roomMap.get(showDialogRoomType);
        Map<Integer, List<Object>> roomListMaterialsOrServicve =  roomAllResult.get(showDialogRoomIndex);
        List<Object> listMater = roomListMaterialsOrServicve.get(1);
        List<Object> listService = roomListMaterialsOrServicve.get(2);
        List<Object> listServiceNew = new ArrayList<>();
        listServiceNew.addAll(listService);
        listServiceNew.addAll(0, listServicelist);
        Map<Integer, List<Object>> roomListMaterialsOrServicveNew = new HashMap<>();
        roomListMaterialsOrServicveNew.put(1, listMater);
        roomListMaterialsOrServicveNew.put(2, listServiceNew);
        List<Object> viewImgOrTextList = new ArrayList<>();
        if(!isCompile){
            viewImgOrTextList.add(true);
        }else {
            viewImgOrTextList.add(false);
        }
        List<Object> checkTypeList = new ArrayList<>();
        checkTypeList.add(false);
        roomListMaterialsOrServicveNew.put(3,viewImgOrTextList);
        roomListMaterialsOrServicveNew.put(4,checkTypeList);
        roomAllResult.remove(showDialogRoomIndex);
        roomAllResult.add(showDialogRoomIndex, roomListMaterialsOrServicveNew);
        roomMap.put(showDialogRoomType, roomAllResult);
    }

    /**
     * Bottom dialog listing the kinds of item that can be added to a room. Picking one opens the
     * matching screen for a result.
     */
    private void showAloneRoomAddMaterialsOrServicce() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_common_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder holder, BaseNiceDialog dialog) {
                        RecyclerView recycler = (RecyclerView) holder.getView(R.id.recycler);
                        LinearLayoutManager layotManager = new LinearLayoutManager(mContext);
                        layotManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recycler.setLayoutManager(layotManager);
                        TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
                        tvTitle.setText("请选择添加项");
                        TextView tvCance = (TextView) holder.getView(R.id.tvCance);
                            List<String> mList = new ArrayList<>();
                            // Package type 2 shows entries 0 and 1; type 3 shows entry 2 to the
                            // end. Any other type keeps the range from the previous call.
                            switch (packageType) {
                                case 2:
                                    startPos = 0;
                                    endPos = 2;
                                    break;
                                case 3:
                                    startPos = 2;
                                    endPos = CommentUtils.plusAddContext.length;
                                    break;
                            }
                            for (int i = startPos; i < endPos; i++) {
                                mList.add(CommentUtils.plusAddContext[i]);
                            }
                        SingleReAdpt<String> adapter = new SingleReAdpt<String>(mContext, mList, R.layout.item_text_layout) {
                            @Override
                            public void BindAdapterData(BaseReHolder holder, int position, String item) {
                                TextView tvText = (TextView) holder.getView(R.id.tvText);
                                tvText.setText(item);
                            }
                        };
                        recycler.setAdapter(adapter);
                        adapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView parent, View view, int position) {
                                // Dismissed before navigating, so the dialog is gone when the
                                // result comes back.
                                dialog.dismiss();
                                // Maps the visible position back to the index in plusAddContext.
                                // For example, with packageType 3, position 1 is entry 3. Only
                                // entries 0 to 4 open a screen, each with its own request code: 0,
                                // 2, 3, 4 and 5.
                                switch (startPos + position) {
                                    case 0:
                                        BaseUtils.with(mContext).put("title", CommentUtils.plusAddContext[0]).into(AddPlusAct.class, 0);
                                        break;
                                    case 1:
                                        BaseUtils.with(mContext).put("title", CommentUtils.plusAddContext[1]).into(AddLocalityMaterialsAct.class, 2);
                                        break;
                                    case 2:
                                        BaseUtils.with(mContext).put("title", CommentUtils.plusAddContext[2]).put("type", 2).into(AddServicePlusAct.class, 3);
                                        break;
                                    case 3:
                                        BaseUtils.with(mContext).put("title", CommentUtils.plusAddContext[3]).put("type", 3).into(AddServicePlusAct.class, 4);
                                        break;
                                    case 4:
                                        BaseUtils.with(mContext).put("title", CommentUtils.plusAddContext[4]).into(AddCustomServiceAct.class, 5);
                                        break;
                                }
                            }
                        });
                        tvCance.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setShowBottom(true)
                .setWidth(2)
                .show(getSupportFragmentManager());
    }

    /**
     * Replaces the material at rooomListIndex__choice in the room picked by roomType_choice and
     * roomCurrentIndex_choice with one built from dataBean. Product data comes from dataBean. The
     * row's place in the package (add flag, name, count, id, category name, package-list flag) is
     * kept from the replaced item. If roomCurrentIndex_choice is outside the room list, nothing
     * changes but the layout is still redrawn.
     */
    public void addCodeMaterialsOfCustom(CodeMaterialsResult.DataBean dataBean) {
        List<Map<Integer, List<Object>>> roomAllResult = roomMap.get(roomType_choice);
        for (int i =0; i< roomAllResult.size(); i++ ) {
            if( i == roomCurrentIndex_choice){
                Map<Integer, List<Object>> mapMaterialsOrService = roomAllResult.get(roomCurrentIndex_choice);
                List<Object> listMaterials = mapMaterialsOrService.get(1);
                List<Object> listService = mapMaterialsOrService.get(2);
                packageList packageListBean = (packageList) listMaterials.get(rooomListIndex__choice);
                packageList packageListBeanNew = new packageList();
                packageListBeanNew.setChoiceMaterials(true);
                packageListBeanNew.setMaterialsName(dataBean.getName());
                packageListBeanNew.setPrice(dataBean.getPriceSell());
                packageListBeanNew.setMaterialsId(dataBean.getId());
                packageListBeanNew.setMaterialsUnit(dataBean.getUnitType());
                packageListBeanNew.setAdd(packageListBean.isAdd());
                packageListBeanNew.setName(packageListBean.getName());
                packageListBeanNew.setCount(packageListBean.getCount());
                packageListBeanNew.setCostPrice(packageListBean.getCostPrice());
                packageListBeanNew.setMaterialsImg(dataBean.getImageUrl());
                packageListBeanNew.setId(packageListBean.getId());
                packageListBeanNew.setType(dataBean.getType());
                packageListBeanNew.setMaterDetailsUrl(dataBean.getUrl());
                packageListBeanNew.setMaterialsBrandName(dataBean.getMerchantBrandName());
                packageListBeanNew.setPriceShow(dataBean.getPriceShow());
                // Overwrites the cost price copied from the old item; dataBean's custom price is
                // the one kept.
                packageListBeanNew.setCostPrice(dataBean.getPriceCustom());
                packageListBeanNew.setMerchantId(dataBean.getMerchantId());
                packageListBeanNew.setCategoryName(packageListBean.getCategoryName());
                packageListBeanNew.setYzbSpecification(dataBean.getYzbSpecification().getId());
                // Uses the old packageCategory, falling back to the old category when it is null.
                if(packageListBean.getPackageCategory() == null) {
                    packageListBeanNew.setPackageCategory(packageListBean.getCategory());
                }else {
                    packageListBeanNew.setPackageCategory(packageListBean.getPackageCategory());
                }
                // Takes the deepest non-empty category level: c, then b, then a. If all three are
                // empty, category stays unset.
                if(dataBean.getCategoryc().getId() != null && !dataBean.getCategoryc().getId().equals("")){
                    packageListBeanNew.setCategory(dataBean.getCategoryc().getId());
                }else if(dataBean.getCategoryb().getId() != null && !dataBean.getCategoryb().getId().equals("") ){
                    packageListBeanNew.setCategory(dataBean.getCategoryb().getId());
                }else  if(dataBean.getCategorya().getId() != null && !dataBean.getCategorya().getId().equals("")){
                    packageListBeanNew.setCategory(dataBean.getCategorya().getId());
                }
                packageListBeanNew.setPriceCustom(dataBean.getPriceShow());
                packageListBeanNew.setRemarks(CommentUtils.plusAddContext[0]);
                packageListBeanNew.setPackageType("2");
                packageListBeanNew.setExistPackageList(packageListBean.isExistPackageList());
                List<Object> listMaterialsNew = new ArrayList<>();
                listMaterialsNew.addAll(listMaterials);
                // Swaps in place on a copy of the list. For example, replacing index 1 in [A, B,
                // C] gives [A, new, C].
                listMaterialsNew.remove(rooomListIndex__choice);
                listMaterialsNew.add(rooomListIndex__choice, packageListBeanNew);
                Map<Integer, List<Object>> roomListMaterialsOrServicveNew = new HashMap<>();
                roomListMaterialsOrServicveNew.put(1, listMaterialsNew);
                roomListMaterialsOrServicveNew.put(2, listService);
                List<Object> viewImgOrTextList = new ArrayList<>();
                if(!isCompile){
                    viewImgOrTextList.add(true);
                }else {
                    viewImgOrTextList.add(false);
                }
                List<Object> checkTypeList = new ArrayList<>();
                checkTypeList.add(false);
                roomListMaterialsOrServicveNew.put(3,viewImgOrTextList);
                roomListMaterialsOrServicveNew.put(4,checkTypeList);
                roomAllResult.remove(roomCurrentIndex_choice);
                roomAllResult.add(roomCurrentIndex_choice, roomListMaterialsOrServicveNew);
                roomMap.put(roomType_choice, roomAllResult);
            }
        }
        // Redraws from roomMap, which now holds the replaced room map.
        initViewLayout(currentIndex);
    }
}
