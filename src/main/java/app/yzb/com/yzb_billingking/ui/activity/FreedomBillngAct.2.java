package app.yzb.com.yzb_billingking.ui.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.ui.bean.FreedomMaterialsResult;
import app.yzb.com.yzb_billingking.ui.bean.FreedomServiceResult;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;

import butterknife.Bind;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FreedomBillngAct extends BaseActivity implements View.OnLayoutChangeListener{

    @Bind(R.id.btn_right)
    ImageView btnRight;

    /**
     * Keyed by room type. Each value is a list indexed by roomAccountIndex, and each map in it
     * holds materials under key 1 (FreedomMaterialsResult) and services under key 2
     * (FreedomServiceResult). Every handler below casts items on the basis of this layout.
     */
    private Map<Integer, List<Map<Integer, List<Object>>>> roomMap = new LinkedHashMap<>();
    /**
     * All rows' add and reduce buttons share this field. Each click re-reads it from its own row's
     * text first, so no value carries over between rows.
     */
    private int count = 1;
    private Handler handler=new Handler();
    //最近一次内容变化的编辑框
    private EditText edAccountTemp;
    /**
     * After 800 ms without typing, turning focusability off and back on takes focus away from the
     * last edited box. That runs its focus-lost branch, which clamps and stores the value. Only
     * the most recently edited box gets this, since edAccountTemp is shared by all rows.
     */
    private Runnable delayRun = new Runnable(){
        @Override
        public void run() {
            //重置编辑框的焦点状态
            edAccountTemp.setFocusable(false);
            edAccountTemp.setFocusableInTouchMode(true);
            edAccountTemp.setFocusable(true);


        }
    };
    //用于点击编辑框缓存对应的数据
    private int typeEd;
    private int roomTypeEd;
    private int roomAccountIndexEd;
    private int roomListIndexEd;
    private int currentNumEd;
    private EditText edNumEd;
    ImageView imgAddEd;
    ImageView imgReduceEd;


    /**
     * 点增加和减少输入框的数值
     */

    private void showNumDilaog(final int type, final int roomType, final int roomAccountIndex, final int roomListIndex, final int currentNum, final EditText edNum, final ImageView imgAdd, final ImageView imgReduce) {
        // Binds one row: it fills the box with currentNum, puts the cursor at the end, and wires
        // add, reduce, typing and focus handlers to this row's entry in roomMap.
        edNum.setText(currentNum + "");

        edNum.setSelection(edNum.getText().toString().length());




        // At 1 the reduce button shows its light image, since the count cannot go lower.
        if (currentNum == 1) {
            imgReduce.setImageResource(R.drawable.reduce_img_light);
        } else {
            imgReduce.setImageResource(R.drawable.reduce_count_img);
        }
        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Any exception, such as a missing roomMap entry or text that is not an int, is
                // swallowed, and the click changes nothing.
                try {

                    Map<Integer, List<Object>> mapMatAndService = roomMap.get(roomType).get(roomAccountIndex);

                    switch (type) {
                        case 1:
                            //材料
                            List<Object> listMaterials = mapMatAndService.get(1);
                            FreedomMaterialsResult packageListBean = (FreedomMaterialsResult) listMaterials.get(roomListIndex);
                            // A material priced at 0 cannot be increased; the click returns before
                            // the count is touched.
                            if (packageListBean.getPrice() == 0) {
                                return;
                            }
                            break;
                        case 2:
                            //服务
                            List<Object> listService = mapMatAndService.get(2);
                            FreedomServiceResult result = (FreedomServiceResult) listService.get(roomListIndex);

                    }
                    // Increments from the current text, e.g. "5" becomes 6. The 999 cap is applied
                    // only when focus is lost, not here.
                    count = Integer.parseInt(edNum.getText().toString().trim());
                    count++;
                    edNum.setText(count + "");


                    int lastNum = Integer.parseInt(edNum.getText().toString().trim());

                    if (type == 1) {
                        //材料
                        List<Object> listMaterials = mapMatAndService.get(1);
                        FreedomMaterialsResult packageListBean = (FreedomMaterialsResult) listMaterials.get(roomListIndex);
                        packageListBean.setMaterialsCount(lastNum);
                    } else if (type == 2) {
                        //服务
                        List<Object> listService = mapMatAndService.get(2);
                        FreedomServiceResult serviceListBean = (FreedomServiceResult) listService.get(roomListIndex);
                        serviceListBean.setServiceCount(lastNum);
                    }

                    // Totals are recomputed after every count change.
                    initBottom1();
                    initBottom2();
                } catch (Exception e) {
                }


            }
        });





        imgReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    count = Integer.parseInt(edNum.getText().toString().trim());
                    // Never goes below 1. From "2" the count becomes 1 and the light image is
                    // shown; at "1" the text stays, and the unchanged value is still written back.
                    if (count > 1) {
                        count--;
                        edNum.setText(count + "");
                        if (count < 2) {
                            imgReduce.setImageResource(R.drawable.reduce_img_light);
                        }
                    }
                    int lastNum = Integer.parseInt(edNum.getText().toString().trim());
                    Map<Integer, List<Object>> mapMatAndService = roomMap.get(roomType).get(roomAccountIndex);
                    if (type == 1) {
                        //材料
                        List<Object> listMaterials = mapMatAndService.get(1);
                        FreedomMaterialsResult packageListBean = (FreedomMaterialsResult) listMaterials.get(roomListIndex);
                        packageListBean.setMaterialsCount(lastNum);
                    } else if (type == 2) {
                        //服务
                        List<Object> listService = mapMatAndService.get(2);
                        FreedomServiceResult serviceListBean = (FreedomServiceResult) listService.get(roomListIndex);
                        serviceListBean.setServiceCount(lastNum);
                    }

                    initBottom1();
                    initBottom2();

                } catch (Exception e) {
                }

            }
        });


        edNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //缓存到当前的edNum
                edAccountTemp = edNum;
                //先清除延迟发送
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                //延迟800ms，如果不再输入字符，则执行该线程的业务
                handler.postDelayed(delayRun, 800);
            }
        });



        edNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    // Records which row holds focus in the *Ed fields; currentNumEd is the count
                    // at bind time, not the latest typed value.
                    typeEd = type;
                    roomTypeEd = roomType;
                    roomAccountIndexEd = roomAccountIndex;
                    roomListIndexEd = roomListIndex;
                    currentNumEd = currentNum;
                    edNumEd = edNum;
                    imgAddEd = imgAdd;
                    imgReduceEd = imgReduce;
                } else {
               // 此处为失去焦点时的处理内容
                if (edNum.getText().toString().equals("0") || edNum.getText().toString().equals("0.0") || edNum.getText().toString().trim().isEmpty()){
                    // "0", "0.0" and blank all fall back to 1 before the value is stored.
                    edNum.setText("1");
                    imgReduce.setImageResource(R.drawable.reduce_img_light);
                }
                try {
                    //数量最多为999
                    if (!edNum.getText().toString().equals("") && Integer.parseInt(edNum.getText().toString()) > 999) {
                        Toast.makeText(mContext, "数量最多为999", Toast.LENGTH_SHORT).show();
                        edNum.setText("999");
                    }
                }catch (Exception e){
                    Log.e("","Exception:"+e.getMessage());
                }
                if (!edNum.getText().toString().isEmpty()) {
                    int lastNum = Integer.parseInt(edNum.getText().toString().trim());

                    Map<Integer, List<Object>> mapMatAndService = roomMap.get(roomType).get(roomAccountIndex);
                    if (type == 1) {
                        //材料
                        List<Object> listMaterials = mapMatAndService.get(1);
                        FreedomMaterialsResult packageListBean = (FreedomMaterialsResult) listMaterials.get(roomListIndex);
                        packageListBean.setMaterialsCount(lastNum);
                    } else if (type == 2) {
                        //服务
                        List<Object> listService = mapMatAndService.get(2);
                        FreedomServiceResult serviceListBean = (FreedomServiceResult) listService.get(roomListIndex);
                        serviceListBean.setServiceCount(lastNum);
                    }

                    imgReduce.setImageResource(R.drawable.reduce_count_img);
                    initBottom1();
                    initBottom2();
                }
            }
            }
        });


    }



    private void tipChoiceSiteDialog() {
        // Shown when no customer site has been chosen; the left button only closes the dialog.
        TipDialogUtils.init(mContext, getSupportFragmentManager())
                .setLeftContest("取消")
                .setRightContest("选择客户工地")
                .setTitle("", false)
                .setContest("您还未选择客户工地,请选择！")
                .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                    @Override
                    public void btnLeft(BaseNiceDialog dialog) {
                        dialog.dismiss();

                    }

                    @Override
                    public void btnRight(BaseNiceDialog dialog) {
                        // Opens ChoiceSiteAct with fromWhere set to 3, then closes the dialog.
                        BaseUtils.with(mContext)
                                .put("fromWhere", 3)
                                .into(ChoiceSiteAct.class, 1);
                        dialog.dismiss();
                    }
                }).show(true);
    }



}
