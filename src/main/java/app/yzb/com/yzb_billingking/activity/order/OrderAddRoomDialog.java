/*
 * addRoomDialog builds a bottom NiceDialog whose convert callback wires up three mode buttons, a
 * three-column grid of room tiles, and the cancel and confirm buttons. The room choices and counts
 * are written straight into the room beans of APP.baseInfo, and confirming hands that same list to
 * the caller's handler. The mode is kept in freeType, the only field of this object, and showMode
 * repaints the mode buttons from it after every change.
 */
package app.yzb.com.yzb_billingking.activity.order;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.ui.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.ui.bean.ChoiceRoomBean;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import java.util.List;

/**
 * The rooms dialog of the package and free-form orders: the room types of APP.baseInfo, each
 * with a count (at most 26), and for a free-form order its mode (freeType 1 散台, 2 套餐, 3 计时).
 * Confirming sends the order's handler message 99 (arg1 the number of room types chosen, arg2
 * freeType, obj the room types with their choice and count); cancelling sends 98.
 */
public class OrderAddRoomDialog {
    /**
     * This value lives on the dialog object, so opening the dialog again through the same instance
     * starts with the last mode picked, not with 1.
     */
    private int freeType = 1;

    public void addRoomDialog(final Context context, FragmentManager manager, final boolean isPackage,
                              List<ChoiceRoomBean> mListRoomLabel, final Handler handler) {
        // APP.baseInfo must be loaded before this call. Because the shared beans are edited
        // directly, choices and counts remain when the dialog is reopened, and they also remain
        // after a cancel.
        final List<BaseResultInfo.RoomTypeListBean> rooms = APP.baseInfo.getRoomTypeList();
        BaseNiceDialog dialog = NiceDialog.init()
                .setLayoutId(R.layout.choice_room_dialog_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        ((TextView) holder.getView(R.id.title_num)).setText("添加房间");
                        final TextView[] modes = {holder.getView(R.id.mode_type_1), holder.getView(R.id.mode_type_2), holder.getView(R.id.mode_type_3)};
                        // For a package order the mode row is hidden, but freeType is still sent
                        // as arg2.
                        holder.getView(R.id.mode_type_ll).setVisibility(isPackage ? View.GONE : View.VISIBLE);
                        for (int i = 0; i < modes.length; i++) {
                            // Each button captures its own mode: index 0 gives 1, index 1 gives 2
                            // and index 2 gives 3.
                            final int type = i + 1;
                            modes[i].setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    freeType = type;
                                    showMode(context, modes);
                                }
                            });
                        }
                        // This first call paints the buttons for the current freeType before any
                        // tap.
                        showMode(context, modes);
                        RecyclerView recycler = holder.getView(R.id.recycler);
                        recycler.setLayoutManager(new GridLayoutManager(context, 3));
                        recycler.setAdapter(new SingleReAdpt<BaseResultInfo.RoomTypeListBean>(context, rooms, R.layout.item_choice_room_dialog) {
                            @Override
                            public void BindAdapterData(BaseReHolder holder, int position, final BaseResultInfo.RoomTypeListBean item) {
                                holder.getView(R.id.layoutChoiceRoom).setBackgroundResource(item.isChoice() ? R.drawable.bk_orange : R.drawable.bk_gray_deep);
                                ((TextView) holder.getView(R.id.tvRoomName)).setText(item.getLabel());
                                ((TextView) holder.getView(R.id.tvRooNum)).setText("" + item.getItemCount());
                                holder.getView(R.id.layoutChoiceRoom).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Tapping a tile switches its choice and resets its count.
                                        // For example, a chosen tile with a count of 5 becomes
                                        // unchosen with 0, and an unchosen tile becomes chosen
                                        // with 1.
                                        item.setChoice(!item.isChoice());
                                        item.setItemCount(item.isChoice() ? 1 : 0);
                                        // The whole grid is redrawn, so every tile shows its
                                        // bean's new state.
                                        notifyDataSetChanged();
                                    }
                                });
                                holder.getView(R.id.imgRoomAdd).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // At 26 the plus button only shows a toast, and the count
                                        // stays 26.
                                        if (item.getItemCount() >= 26) {
                                            ToastUtils.show("数量最多为26");
                                            return;
                                        }
                                        // Adding to a room also marks it as chosen.
                                        item.setItemCount(item.getItemCount() + 1);
                                        item.setChoice(true);
                                        notifyDataSetChanged();
                                    }
                                });
                                holder.getView(R.id.imgRoomReduce).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The count never goes below 0, and the choice follows the
                                        // count. For example, going from 1 to 0 unchooses the
                                        // room.
                                        if (item.getItemCount() > 0) {
                                            item.setItemCount(item.getItemCount() - 1);
                                        }
                                        item.setChoice(item.getItemCount() > 0);
                                        notifyDataSetChanged();
                                    }
                                });
                            }
                        });
                        holder.getView(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Cancelling closes the dialog but keeps any changes already
                                // written into the room beans.
                                handler.sendEmptyMessage(98);
                            }
                        });
                        holder.getView(R.id.ll_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int chosen = 0;
                                for (BaseResultInfo.RoomTypeListBean room : rooms) {
                                    if (room.isChoice()) {
                                        chosen++;
                                    }
                                }
                                // With no room chosen, the dialog stays open but message 99 is
                                // still sent with arg1 0, so the owner learns of the empty
                                // confirm.
                                if (chosen > 0) {
                                    dialog.dismiss();
                                }
                                // obtainMessage(what, arg1, arg2, obj) carries the count of room
                                // types chosen, the mode, and the shared room list.
                                Message msg = handler.obtainMessage(99, chosen, freeType, rooms);
                                handler.sendMessage(msg);
                            }
                        });
                    }
                })
                .setShowBottom(true)
                .show(manager);
        // A touch outside the dialog and the back key do not close it. Only the buttons close it,
        // and confirm closes it only when a room is chosen.
        dialog.setOutCancel(false);
        dialog.setCancelable(false);
    }

    private void showMode(Context context, TextView[] modes) {
        for (int i = 0; i < modes.length; i++) {
            // Mode i + 1 is highlighted when it equals freeType, and the other buttons are greyed.
            boolean on = i + 1 == freeType;
            modes[i].setTextColor(context.getResources().getColor(on ? R.color.colorWhite : R.color.gray));
            modes[i].setBackgroundResource(on ? R.drawable.bk_orange_gray_round : R.drawable.bk_black_gray_round);
        }
    }
}
