package app.yzb.com.yzb_billingking.ui.activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.ui.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.ui.bean.ChoiceRoomBean;
import app.yzb.com.yzb_billingking.ui.fragment.HomeFragment;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that starts a bill by choosing room types and their counts in a dialog.
 */
public class FreedomBillngAct extends BaseActivity implements View.OnLayoutChangeListener {

    /**
     * Changed by one per add, reduce or tile tap. Confirm accepts only when it is non-zero, but
     * the rooms sent on are picked by their choice flag.
     */
    private int selectSum;    //房间总数
    /**
     * Mode picked in the dialog, 1 to 3. It goes back to 1 each time the dialog view is built.
     */
    private int freeType = 1;
    /**
     * Chosen room values joined by "(,)" with the trailing separator cut off, e.g. values a and b
     * give "a(,)b".
     */
    private StringBuffer bufferValues;
    private List<ChoiceRoomBean> mListRoomLabel;

    /**
     * Holds the views ButterKnife binds from the given layout.
     */
    static class ViewHolder {
        @Bind(R.id.imgAdd)
        ImageView imgAdd;
        @Bind(R.id.tvAdd)
        ImageView tvAdd;
        @Bind(R.id.tvRoomName)
        TextView tvRoomName;
        @Bind(R.id.tvCheck)
        TextView tvCheck;
        @Bind(R.id.recycler)
        RecyclerView recycler;
        @Bind(R.id.ViewLine1)
        View ViewLine1;
        @Bind(R.id.recyclerExecution)
        RecyclerView recyclerExecution;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //添加房间
    private void addRoom() {
        // Without base info nothing happens and no dialog is shown.
        if (APP.baseInfo != null) {
            // The adapter binds straight to this shared list, so choices and counts left from an
            // earlier dialog are cleared first.
            for (int i = 0; i < APP.baseInfo.getRoomTypeList().size(); i++) {
                APP.baseInfo.getRoomTypeList().get(i).setChoice(false);
                APP.baseInfo.getRoomTypeList().get(i).setItemCount(0);
            }

            // Built by NiceDialog; convertView runs when the dialog view is set up.
            BaseNiceDialog dialog = NiceDialog.init().setLayoutId(R.layout.choice_room_dialog_layout).setConvertListener(new ViewConvertListener() {
                @Override
                protected void convertView(app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder holder, final BaseNiceDialog dialog) {
                    // These are fields, so they are reset here to keep totals and mode from
                    // leaking between dialogs.
                    selectSum = 0;
                    freeType = 1;
                    //布局
                    AutoLinearLayout view1 = (AutoLinearLayout) holder.getView(R.id.mode_type_ll);
                    final TextView mode_type_1 = (TextView) holder.getView(R.id.mode_type_1);
                    final TextView mode_type_2 = (TextView) holder.getView(R.id.mode_type_2);
                    final TextView mode_type_3 = (TextView) holder.getView(R.id.mode_type_3);
                    final TextView title_num = (TextView) holder.getView(R.id.title_num);
                    final AutoLinearLayout ll_cancel = (AutoLinearLayout) holder.getView(R.id.ll_cancel);
                    final AutoLinearLayout ll_confirm = (AutoLinearLayout) holder.getView(R.id.ll_confirm);
                    ImageView view2 = (ImageView) holder.getView(R.id.imgNoRecord);
                    final RecyclerView recycler = (RecyclerView) holder.getView(R.id.recycler);

                    // Starting highlight matches freeType 1.
                    mode_type_1.setTextColor(getResources().getColor(R.color.colorWhite));
                    mode_type_2.setTextColor(getResources().getColor(R.color.gray));
                    mode_type_3.setTextColor(getResources().getColor(R.color.gray));
                    mode_type_1.setBackgroundResource(R.drawable.bk_orange_gray_round);
                    mode_type_2.setBackgroundResource(R.drawable.bk_black_gray_round);
                    mode_type_3.setBackgroundResource(R.drawable.bk_black_gray_round);

                    // A new list, but it holds the same bean objects in the same order as the
                    // adapter's list. So changes made through mList at an adapter position show up
                    // on the next refresh.
                    final List<BaseResultInfo.RoomTypeListBean> mList = new ArrayList<>();
                    mList.addAll(APP.baseInfo.getRoomTypeList());

                    //布局
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                    recycler.setLayoutManager(gridLayoutManager);
                    SingleReAdpt<BaseResultInfo.RoomTypeListBean> singleReAdpt = new SingleReAdpt<BaseResultInfo.RoomTypeListBean>(mContext, APP.baseInfo.getRoomTypeList(), R.layout.item_choice_room_dialog) {
                        @Override
                        public void BindAdapterData(BaseReHolder holder, final int position, final BaseResultInfo.RoomTypeListBean item) {
                            AutoLinearLayout layout = (AutoLinearLayout) holder.getView(R.id.layoutChoiceRoom);
                            ImageView imgReduce = (ImageView) holder.getView(R.id.imgRoomReduce);
                            ImageView imgRoomAdd = (ImageView) holder.getView(R.id.imgRoomAdd);

                            TextView tvRoomName = (TextView) holder.getView(R.id.tvRoomName);
                            final TextView tvRoomNum = (TextView) holder.getView(R.id.tvRooNum);
                            if (item.isChoice()) {
                                layout.setBackgroundResource(R.drawable.bk_orange);
                                imgReduce.setImageResource(R.drawable.reduce_arrow_select_icon);
                                tvRoomName.setTextColor(getResources().getColor(R.color.colorWhite));
                            } else {
                                layout.setBackgroundResource(R.drawable.bk_gray_deep);
                                imgReduce.setImageResource(R.drawable.reduce_arrow_unselect_icon);
                                tvRoomName.setTextColor(getResources().getColor(R.color.gray_text));
                            }
                            tvRoomName.setText(item.getLabel());
                            // Shown count is capped at 26. The click handlers read this text back,
                            // so they never see more than 26.
                            if (item.getItemCount() > 26) {
                                tvRoomNum.setText("26");
                            } else {
                                tvRoomNum.setText(item.getItemCount() + "");
                            }
                            imgReduce.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The count comes from the text last drawn, not from the bean.
                                    int itmeCount = Integer.parseInt(tvRoomNum.getText().toString().trim());
                                    // Never goes below zero; at zero the tap only clears the
                                    // choice.
                                    if (itmeCount != 0 && itmeCount > 0) {
                                        itmeCount--;
                                        mList.get(position).setItemCount(itmeCount);
                                        notifyDataSetChanged();
                                        selectSum--;
                                        title_num.setText("添加房间");
                                    }
                                    // A room brought down to zero is no longer chosen and will not
                                    // be sent on confirm.
                                    if (itmeCount == 0) {
                                        mList.get(position).setChoice(false);
                                        notifyDataSetChanged();
                                    }
                                }
                            });
                            imgRoomAdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int itmeCount = Integer.parseInt(tvRoomNum.getText().toString().trim());
                                    // At most 26 rooms of one type; reaching the limit only shows
                                    // a message.
                                    if (itmeCount >= 26) {
                                        ToastUtils.show("数量最多为26");
                                    } else {
                                        itmeCount++;
                                        mList.get(position).setItemCount(itmeCount);
                                        // Adding to a room also marks it chosen, so + works
                                        // without tapping the tile first.
                                        mList.get(position).setChoice(true);
                                        notifyDataSetChanged();
                                        selectSum++;
                                        title_num.setText("添加房间");
                                    }
                                }
                            });

                            layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Only the tapped position changes. A chosen room is cleared
                                    // to count 0, an unchosen one starts at count 1, and the total
                                    // moves by one either way.
                                    for (int i = 0; i < mList.size(); i++) {
                                        if (i == position) {
                                            if (mList.get(position).isChoice()) {
                                                selectSum--;
                                                mList.get(position).setChoice(false);
                                                mList.get(position).setItemCount(0);
                                            } else {
                                                selectSum++;
                                                mList.get(position).setItemCount(1);
                                                mList.get(position).setChoice(true);
                                            }
                                        }
                                    }
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    };
                    recycler.setAdapter(singleReAdpt);
                    // Cancel also closes the activity, since the dialog cannot be closed any other
                    // way.
                    ll_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    ll_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // An empty choice keeps the dialog open with a prompt.
                            if (selectSum == 0) {
                                ToastUtils.show("请选择房间");
                            } else {
                                // The result list and value string are rebuilt from scratch on
                                // every confirm.
                                mListRoomLabel.clear();
                                bufferValues = new StringBuffer();
                                for (int i = 0; i < mList.size(); i++) {
                                    if (mList.get(i).isChoice()) {
                                        ChoiceRoomBean choiceRoomBean = new ChoiceRoomBean();
                                        bufferValues.append(mList.get(i).getValue() + "(,)");
                                        choiceRoomBean.setRoomLable(mList.get(i).getLabel());
                                        choiceRoomBean.setRoomCounr(mList.get(i).getItemCount());
                                        choiceRoomBean.setRoomType(mList.get(i).getValue());
                                        mListRoomLabel.add(choiceRoomBean);
                                    }
                                }
                                //有房间数据才展示
                                if (mListRoomLabel.size() != 0) {
                                    HomeFragment.isFirstAddRoom = false;
                                    Intent intentRoom = getIntent();
                                    Bundle bundleValues = new Bundle();
                                    //截取末尾的(,)并去除
                                    if (bufferValues.length() != 0) {
                                        bufferValues.delete(bufferValues.length() - 3, bufferValues.length());
                                    }
                                    //下一步
                                    addRoomDialog(bufferValues.toString(), mListRoomLabel);
                                    // Dismissed only after the chosen rooms have been handed on.
                                    dialog.dismiss();
                                }
                            }
                        }
                    });

                    // The three mode buttons set freeType to 1, 2 or 3 and highlight only the one
                    // tapped.
                    mode_type_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            freeType = 1;
                            mode_type_1.setTextColor(getResources().getColor(R.color.colorWhite));
                            mode_type_2.setTextColor(getResources().getColor(R.color.gray));
                            mode_type_3.setTextColor(getResources().getColor(R.color.gray));
                            mode_type_1.setBackgroundResource(R.drawable.bk_orange_gray_round);
                            mode_type_2.setBackgroundResource(R.drawable.bk_black_gray_round);
                            mode_type_3.setBackgroundResource(R.drawable.bk_black_gray_round);
                        }
                    });
                    mode_type_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            freeType = 2;
                            mode_type_1.setTextColor(getResources().getColor(R.color.gray));
                            mode_type_2.setTextColor(getResources().getColor(R.color.colorWhite));
                            mode_type_3.setTextColor(getResources().getColor(R.color.gray));
                            mode_type_1.setBackgroundResource(R.drawable.bk_black_gray_round);
                            mode_type_2.setBackgroundResource(R.drawable.bk_orange_gray_round);
                            mode_type_3.setBackgroundResource(R.drawable.bk_black_gray_round);
                        }
                    });
                    mode_type_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            freeType = 3;
                            mode_type_1.setTextColor(getResources().getColor(R.color.gray));
                            mode_type_2.setTextColor(getResources().getColor(R.color.gray));
                            mode_type_3.setTextColor(getResources().getColor(R.color.colorWhite));
                            mode_type_1.setBackgroundResource(R.drawable.bk_black_gray_round);
                            mode_type_2.setBackgroundResource(R.drawable.bk_black_gray_round);
                            mode_type_3.setBackgroundResource(R.drawable.bk_orange_gray_round);
                        }
                    });
                }
            }).setShowBottom(false).show(getSupportFragmentManager());
            // Back and outside taps cannot close the dialog; only cancel or a valid confirm does.
            dialog.setCancelable(false);
            dialog.setOutCancel(false);
        }
    }
}
