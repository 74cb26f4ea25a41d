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
import app.yzb.com.yzb_billingking.ui.bean.packageList;
import app.yzb.com.yzb_billingking.ui.bean.serviceList;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CommentUtils;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Billing screen that keeps the chosen materials and services per room in roomMap and lets each
 * item's quantity be edited inline.
 */
public class MaterialsPlusBillingActNew extends BaseActivity implements View.OnLayoutChangeListener {

    private EditText edAccountTemp, edNumEd;
    @Bind(R.id.recycler)
    RecyclerView recycler;//项目：物料，服务组合
    @Bind(R.id.tv_title)
    TextView tvTitle;
    private boolean isCompile = true;//是否是编辑状态 默认是可编辑
    /**
     * roomType maps to a list of room entries. In each entry, key 1 holds packageList items and
     * key 2 holds serviceList items. Key 3 holds a one-element list with the text/edit flag, and
     * key 4 a one-element list with the check flag. Keys 1 and 2 are cast without checks.
     */
    private Map<Integer, List<Map<Integer, List<Object>>>> roomMap = new LinkedHashMap<>();
    /**
     * Shared by the add and reduce handlers of every row. It is re-read from the field text before
     * each use, so it carries no per-row state.
     */
    private int count = 1;
    /**
     * The fields ending in Ed describe the quantity field that last gained focus.
     */
    private int currentNumEd, showDialogRoomIndex, showDialogRoomType, typeEd, roomListIndexEd, roomTypeEd, roomAccountIndexEd,packageType,startPos;
    private Handler handler = new Handler();
    ImageView imgAddEd, imgReduceEd;
    boolean show;
    /**
     * Turning focusable off clears focus from the field, which fires its focus-lost handler and
     * commits the typed quantity. Turning it back on lets the field be tapped again.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            edAccountTemp.setFocusable(false);
            edAccountTemp.setFocusableInTouchMode(true);
            edAccountTemp.setFocusable(true);
        }
    };
    /**
     * Starts at the full length so the add dialog lists every entry until a packageType case
     * narrows the range.
     */
    private int endPos = CommentUtils.plusAddContext.length;
    //公共改变商品数量的弹框
    private void showNumDilaog(int type, int roomType, int roomAccountIndex, int roomListIndex, int currentNum, EditText edNum, ImageView imgAdd, ImageView imgReduce) {
        edNum.setText(currentNum + "");
        edNum.setSelection(edNum.getText().toString().length());
        // The light minus icon marks the floor of 1.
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
                        case 1:
                            List<Object> listMaterials = mapMatAndService.get(1);
                            packageList packageListBean = (packageList) listMaterials.get(roomListIndex);
                            // A zero price leaves the quantity unchanged.
                            if (packageListBean.getPrice() == 0.0) return;
                            break;
                        case 2:
                            List<Object> listService = mapMatAndService.get(2);
                            serviceList serviceListBean = (serviceList) listService.get(roomListIndex);
                            if (serviceListBean.getCusPrice() == 0.0) return;
                            break;
                    }
                    String s = edNum.getText().toString().trim();
                    // Parsing the field each time lets typed edits count. Non-numeric text throws
                    // and is only logged.
                    count = Integer.parseInt(s);
                    count++;
                    edNum.setText(count + "");
                    int lastNum = Integer.parseInt(edNum.getText().toString().trim());
                    if (type == 1) {
                        List<Object> listMaterials = mapMatAndService.get(1);
                        packageList packageListBean = (packageList) listMaterials.get(roomListIndex);
                        packageListBean.setMaterialsCount(lastNum);
                    } else if (type == 2) {
                        List<Object> listService = mapMatAndService.get(2);
                        serviceList serviceListBean = (serviceList) listService.get(roomListIndex);
                        serviceListBean.setServiceCount(lastNum);
                    }
                    // Totals are recomputed after every change so the bottom bar matches the
                    // beans.
                    initBottomResult();
                    initBottom2();
                } catch (Exception e) {
                    Log.e("", "Exception:" + e.getMessage());
                }
            }
        });

        imgReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String s = edNum.getText().toString().trim();
                    count = Integer.parseInt(s);
                    // The count never drops below 1. At 1 the unchanged value is still written
                    // back to the bean.
                    if (count > 1) {
                        count--;
                        edNum.setText(count + "");
                        if (count == 1) {
                            imgReduce.setImageResource(R.drawable.reduce_img_light);
                        } else {
                            imgReduce.setImageResource(R.drawable.reduce_count_img);
                        }
                    }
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
                    initBottomResult();
                    initBottom2();
                } catch (Exception e) {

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
                // Each keystroke restarts an 800 ms timer, so only the last edited field is
                // committed. Typing "12" and pausing commits about 800 ms after the "2".
                edAccountTemp = edNum;
                if (delayRun != null) {
                    handler.removeCallbacks(delayRun);
                }
                handler.postDelayed(delayRun, 800);
            }
        });

        edNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    typeEd = type;
                    roomTypeEd = roomType;
                    roomAccountIndexEd = roomAccountIndex;
                    roomListIndexEd = roomListIndex;
                    currentNumEd = currentNum;
                    edNumEd = edNum;
                    imgAddEd = imgAdd;
                    imgReduceEd = imgReduce;
                }else {
                    // Focus can be lost after the room entry was removed. The bounds check returns
                    // before the lookups below would throw.
                    if (roomMap == null || roomMap.get(roomType) == null || roomAccountIndex >= roomMap.get(roomType).size()) {
                        return;
                    }
                    // Empty or zero input falls back to 1.
                    if (edNum.getText().toString().equals("0") || edNum.getText().toString().equals("0.0") || edNum.getText().toString().trim().isEmpty()) {
                        edNum.setText("1");
                        imgReduce.setImageResource(R.drawable.reduce_img_light);
                    }
                    try {
                        // Values above 999 are clamped to 999.
                        if (!edNum.getText().toString().equals("") && Integer.parseInt(edNum.getText().toString()) > 999) {
                            Toast.makeText(mContext, "数量最多为999", Toast.LENGTH_SHORT).show();
                            edNum.setText(999 + "");
                        }
                    } catch (Exception e) {
                        Log.e("", "Exception:" + e.getMessage());
                    }
                    if (!edNum.getText().toString().isEmpty()) {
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
    //添加大分类项目或者物料之后，数据的结果处理
    private void ExchangeMaterialsListResult(packageList packageListBean) {
        List<Object> listMaterials = new ArrayList<>();
        listMaterials.add(packageListBean);
        List<Map<Integer, List<Object>>> roomAllResult = roomMap.get(showDialogRoomType);//该房间所有结果
        Map<Integer, List<Object>> roomListMaterialsOrServicve = roomAllResult.get(showDialogRoomIndex);//该房间下项目|物资集合
        List<Object> listMater = roomListMaterialsOrServicve.get(1);
        List<Object> listService = roomListMaterialsOrServicve.get(2);
        List<Object> listMaterNew = new ArrayList<>();
        listMaterNew.addAll(listMater);
        listMaterNew.addAll(0, listMaterials);
        Map<Integer, List<Object>> roomListMaterialsOrServicveNew = new HashMap<>();//该房间下项目|物资集合
        roomListMaterialsOrServicveNew.put(1, listMaterNew);
        roomListMaterialsOrServicveNew.put(2, listService);
        List<Object> viewImgOrTextList = new ArrayList<>();
        if (!isCompile) {
            viewImgOrTextList.add(true);//该房间页面是什么状态文本还是编辑
        } else {
            viewImgOrTextList.add(false);//该房间页面是什么状态文本还是编辑
        }
        List<Object> checkTypeList = new ArrayList<>();
        checkTypeList.add(false);//默认
        roomListMaterialsOrServicveNew.put(3, viewImgOrTextList);
        roomListMaterialsOrServicveNew.put(4, checkTypeList);
        // Removing and then adding at the same index keeps the entry's position among the room's
        // entries.
        roomAllResult.remove(showDialogRoomIndex);
        roomAllResult.add(showDialogRoomIndex, roomListMaterialsOrServicveNew);
        // roomAllResult is the same list instance, so this only re-stores it.
        roomMap.put(showDialogRoomType, roomAllResult);//更新

    }

    //添加自定义服务或者能耗服务之后，数据的结果处理
    private void ExchangeServiceListResult(serviceList serviceListBean) {
        List<Object> listServicelist = new ArrayList<>();
        listServicelist.add(serviceListBean);
        List<Map<Integer, List<Object>>> roomAllResult = roomMap.get(showDialogRoomType);//该房间所有结果
        Map<Integer, List<Object>> roomListMaterialsOrServicve = roomAllResult.get(showDialogRoomIndex);//该房间下项目|物资集合
        List<Object> listMater = roomListMaterialsOrServicve.get(1);
        List<Object> listService = roomListMaterialsOrServicve.get(2);
        List<Object> listServiceNew = new ArrayList<>();
        listServiceNew.addAll(listService);
        listServiceNew.addAll(0, listServicelist);
        Map<Integer, List<Object>> roomListMaterialsOrServicveNew = new HashMap<>();//该房间下项目|物资集合
        roomListMaterialsOrServicveNew.put(1, listMater);
        roomListMaterialsOrServicveNew.put(2, listServiceNew);
        List<Object> viewImgOrTextList = new ArrayList<>();
        if (!isCompile) {
            viewImgOrTextList.add(true);//该房间页面是什么状态文本还是编辑
        } else {
            viewImgOrTextList.add(false);//该房间页面是什么状态文本还是编辑
        }
        List<Object> checkTypeList = new ArrayList<>();
        checkTypeList.add(false);//默认
        roomListMaterialsOrServicveNew.put(3, viewImgOrTextList);
        roomListMaterialsOrServicveNew.put(4, checkTypeList);
        roomAllResult.remove(showDialogRoomIndex);
        roomAllResult.add(showDialogRoomIndex, roomListMaterialsOrServicveNew);
        roomMap.put(showDialogRoomType, roomAllResult);
    }

    //添加项目，物料，服务弹框
    private void showAloneRoomAddMaterialsOrServicce() {
        NiceDialog.init().setLayoutId(R.layout.dialog_common_layout).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                final RecyclerView recycler = holder.getView(R.id.recycler);
                LinearLayoutManager layotManager = new LinearLayoutManager(mContext);
                layotManager.setOrientation(LinearLayoutManager.VERTICAL);
                recycler.setLayoutManager(layotManager);
                TextView tvTitle = holder.getView(R.id.tvTitle);
                tvTitle.setText("请选择添加项");
                TextView tvCance = holder.getView(R.id.tvCance);
                List<String> mList = new ArrayList<>();
                // packageType 2 shows entries 0 to 1, and 3 shows entries 2 to the end. Any other
                // value keeps the range from the previous call.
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
                        TextView tvText = holder.getView(R.id.tvText);
                        tvText.setText(item);
                    }
                };
                recycler.setAdapter(adapter);
                adapter.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position) {
                        dialog.dismiss();
                        // position is relative to the shown slice, so adding startPos gives the
                        // index into plusAddContext. With packageType 3, the second row gives 2 +
                        // 1 = 3, which opens AddServicePlusAct with type 3 and 4 as the last
                        // argument of into. Indices above 4 do nothing.
                        switch (startPos+position){
                            case 0:
                                BaseUtils.with(mContext).put("title",CommentUtils.plusAddContext[0]).into(AddPlusAct.class,0);
                                break;
                            case 1:
                                BaseUtils.with(mContext).put("title",CommentUtils.plusAddContext[1]).into(AddLocalityMaterialsAct.class,2);
                                break;
                            case 2:
                                BaseUtils.with(mContext).put("title",CommentUtils.plusAddContext[2]).put("type",2).into(AddServicePlusAct.class,3);//能耗服务
                                break;
                            case 3:
                                BaseUtils.with(mContext).put("title",CommentUtils.plusAddContext[3]).put("type",3).into(AddServicePlusAct.class,4);//其他服务
                                break;
                            case 4:
                                BaseUtils.with(mContext).put("title",CommentUtils.plusAddContext[4]).into(AddCustomServiceAct.class,5);//自定义服务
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
        }).setShowBottom(true).setWidth(2).show(getSupportFragmentManager());

    }
}
