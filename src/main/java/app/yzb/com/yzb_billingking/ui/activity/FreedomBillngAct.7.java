package app.yzb.com.yzb_billingking.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CommentUtils;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class FreedomBillngAct extends BaseActivity implements View.OnLayoutChangeListener {

    //选中材料后的选择的到的
    private int roomType_choice;
    private int roomCurrentIndex_choice;
    private int rooomListIndex__choice;

    /**
     * The room type and both indices are kept in fields because the launched screen only receives
     * the category, fromType, materialsId and position. The chosen category name goes into a
     * static field on APP before launching.
     */
    private void packageChoiceMaterials(String materialsId, int roomType, int roomCurrentIndex, int rooomListIndex
            , boolean isAdd, String category, int currentMatPosition, String categoryName) {
        roomType_choice = roomType;
        roomCurrentIndex_choice = roomCurrentIndex;
        rooomListIndex__choice = rooomListIndex;
        APP.scarnCategry=categoryName;
        // Request code 10 is separate from the codes used by the add dialog (0, 2, 3, 5).
        BaseUtils.with(mContext).put("category", category)
                .put("fromType", 1)
                .put("materialsId", materialsId)//从外面扫描带进来的ID
                .put("position",currentMatPosition)
                .into(ChoiceMaterialsShopPlusAct.class, 10);
    }

    private View activityRootView;


    private void showAloneRoomAddMaterialsOrServicce() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_common_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder holder, final BaseNiceDialog dialog) {
                        RecyclerView recycler = (RecyclerView) holder.getView(R.id.recycler);
                        LinearLayoutManager layotManager = new LinearLayoutManager(mContext);
                        layotManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recycler.setLayoutManager(layotManager);
                        TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
                        tvTitle.setText("请选择添加项");
                        TextView tvCance = (TextView) holder.getView(R.id.tvCance);
                        List<String> mList = new ArrayList<>();
                        // The list copies freedomAddContext in order, so a row's position is also
                        // its array index, which the click switch relies on.
                        for (int i = 0; i < CommentUtils.freedomAddContext.length; i++) {
                            mList.add(CommentUtils.freedomAddContext[i]);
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
                                // The dialog is dismissed before the next screen is started, for
                                // every position including the ignored ones.
                                dialog.dismiss();
                                // Positions follow the order of freedomAddContext, and each entry
                                // opens its own screen with its own request code (0, 2, 3, 5).
                                // Reordering the array changes which screen a label opens.
                                // Positions beyond 3 do nothing.
                                switch (position) {
                                    case 0:
                                        BaseUtils.with(mContext).put("title", CommentUtils.freedomAddContext[0]).into(AddPlusAct.class, 0);
                                        break;
                                    case 1:
                                        BaseUtils.with(mContext).put("title", CommentUtils.freedomAddContext[1]).into(AddLocalityMaterialsAct.class, 2);
                                        break;
                                    case 2:
                                        BaseUtils.with(mContext).put("title", CommentUtils.freedomAddContext[2]).put("type", 2).into(AddServicePlusAct.class, 3);
                                        break;

                                    case 3:
                                        BaseUtils.with(mContext).put("title", CommentUtils.freedomAddContext[3]).into(AddCustomServiceAct.class, 5);
                                        break;
                                    default:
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
     * Offsets from 'A': 0 gives 'A', 1 gives 'B', 25 gives 'Z'. The cast keeps only the low 16
     * bits of the sum.
     */
    public char asciiToString(int asciiCode) {
        char t = (char) (asciiCode + 65);
        return t;
    }

    /**
     * 键盘收起时, 若正在编辑的数量输入框为空, 则弹出数量设置对话框
     */
    private EditText edNumEd;//正在编辑的数量输入框
    private int typeEd;
    private int roomAccountIndexEd;
    private int roomListIndexEd;
    private int roomTypeEd;
    ImageView imgAddEd;
    ImageView imgReduceEd;


    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
         // Both bottoms must be non-zero, so the first layout pass (old bottom 0) is skipped. The
         // root shrinking by more than keyHeight counts as the keyboard opening, and growing by
         // more than keyHeight counts as it closing. With keyHeight at 0, any growth of the bottom
         // edge counts as a close.
         if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            // 键盘弹出: 不处理
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            /**
             * 监听到键盘关闭 同时edNumEd内容为空的情况下触发
             */
            if(edNumEd!=null && edNumEd.getText().toString().trim().isEmpty()){
                showNumDilaog(typeEd,roomTypeEd,roomAccountIndexEd,roomListIndexEd,1,edNumEd,imgAddEd,imgReduceEd);
            }
        }
    }

    /**
     * Threshold in pixels for the bottom-edge change in onLayoutChange; 0 lets any non-zero change
     * pass.
     */
    private int keyHeight = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // activityRootView must be assigned before onResume runs, or this call throws a
        // NullPointerException.
        activityRootView.addOnLayoutChangeListener(this);
    }

    /**
     * ButterKnife.bind needs every listed id to exist in the given view.
     */
    static class ViewHolder {
        @Bind(R.id.tvRoomName)
        TextView tvRoomName;
        @Bind(R.id.tvAdd)
        ImageView tvAdd;
        @Bind(R.id.tvCheck)
        TextView tvCheck;
        @Bind(R.id.ViewLine1)
        View ViewLine1;
        @Bind(R.id.recycler)
        RecyclerView recycler;
        @Bind(R.id.recyclerExecution)
        RecyclerView recyclerExecution;
        @Bind(R.id.imgAdd)
        ImageView imgAdd;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Bind(R.id.tv_title)
    TextView tvTitle;
}
