/*
 * First step of free billing: shows the room types held in the shared APP.baseInfo in a
 * three-column grid, where the user picks rooms and sets a count for each, then chooses one of
 * three billing kinds and moves on to FreedomBillngAct. The grid list holds the same item objects
 * as APP.baseInfo, so choices and counts written through either list survive the adapter being
 * rebuilt in each onResume. Pressing the right title text gathers the chosen rooms, and each
 * dialog option passes them on with freeType 1, 2 or 3. onDestroy clears every choice and count on
 * those shared items.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @描述：自由记账第一步-选择房间
 */

public class ChoiceRoomFreedomAct extends BaseActivity {

    @Bind(R.id.btn_left_back)
    ImageView btnLeftBack;
    @Bind(R.id.tv_title_left)
    TextView tvTitleLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.liean_title)
    AutoLinearLayout lieanTitle;
    @Bind(R.id.imgNoRecord)
    ImageView imgNoRecord;
    @Bind(R.id.recycler)
    RecyclerView recycler;

    /**
     * Fresh list built in each initRecyclerView call, filled with references to the APP.baseInfo
     * room-type items rather than copies.
     */
    private List<BaseResultInfo.RoomTypeListBean> mList;
    /**
     * Chosen rooms gathered by the next-step press; cleared at the start of each press and sent on
     * as a Serializable extra.
     */
    private List<ChoiceRoomBean> mListRoomLabel = new ArrayList<>();
    private SingleReAdpt<BaseResultInfo.RoomTypeListBean> singleReAdpt;
    /**
     * Values of the chosen rooms joined with "(,)"; rebuilt on every next-step press.
     */
    private StringBuffer bufferValues;

    /**
     * Public static handle to the most recently created instance, set in onCreate and cleared in
     * onDestroy.
     */
    public static Activity RoomActInstance;//保存在静态变量中


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choice_room_layout);
        ButterKnife.bind(this);
        RoomActInstance = this;
        //设置沉浸式
        StatusBarUtil.setStatusBarLightMode(getWindow());
        init();
        initTitle();
    }

    @Override
    public void init() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding the list and adapter on each resume picks up the current APP.baseInfo room
        // types; earlier choices survive because they live on the shared items.
        initRecyclerView();
    }

    private void initRecyclerView() {

        mList = new ArrayList<>();
        // Needs APP.baseInfo to be set; its room-type list is read here with no null check.
        mList.addAll(APP.baseInfo.getRoomTypeList());

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycler.setLayoutManager(gridLayoutManager);
        singleReAdpt = new SingleReAdpt<BaseResultInfo.RoomTypeListBean>(mContext, mList, R.layout.item_choice_room) {

            @Override
            public void BindAdapterData(BaseReHolder holder, int position, BaseResultInfo.RoomTypeListBean item) {
                AutoLinearLayout layout = (AutoLinearLayout) holder.getView(R.id.layoutChoiceRoom);
                ImageView imgReduce = (ImageView) holder.getView(R.id.imgRoomReduce);
                ImageView imgRoomAdd = (ImageView) holder.getView(R.id.imgRoomAdd);
                TextView tvRoomName = (TextView) holder.getView(R.id.tvRoomName);
                TextView tvRoomNum = (TextView) holder.getView(R.id.tvRooNum);
                // Background follows the choice flag, and the count text set below is what the add
                // and reduce buttons parse back.
                if (item.isChoice()) {
                    layout.setBackgroundResource(R.drawable.room_choice_img);
                } else {
                    layout.setBackgroundResource(R.drawable.room_unchoice_img);
                }
                tvRoomName.setText(item.getLabel());
                tvRoomNum.setText(item.getItemCount() + "");
                imgReduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count is read from the row's text rather than the item, so it
                        // matches what is on screen.
                        int itmeCount = Integer.parseInt(tvRoomNum.getText().toString().trim());
                        // Only a positive count is lowered, and the write goes through
                        // APP.baseInfo's list, which holds the same item as mList at this
                        // position. For example 1 becomes 0 here, and the next check then
                        // deselects the room.
                        if (itmeCount != 0 && itmeCount > 0) {
                            itmeCount--;
                            APP.baseInfo.getRoomTypeList().get(position).setItemCount(itmeCount);
                            singleReAdpt.notifyDataSetChanged();
                        }
                        // A count of zero, whether just reached or already there, clears the
                        // choice.
                        if (itmeCount == 0) {
                            mList.get(position).setChoice(false);
                            singleReAdpt.notifyDataSetChanged();
                        }
                    }
                });
                imgRoomAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adding always selects the room: a shown count of 2 becomes 3 and the row
                        // switches to the chosen background.
                        int itmeCount = Integer.parseInt(tvRoomNum.getText().toString().trim());
                        itmeCount++;
                        mList.get(position).setItemCount(itmeCount);
                        mList.get(position).setChoice(true);
                        singleReAdpt.notifyDataSetChanged();
                    }
                });
            }
        };
        recycler.setAdapter(singleReAdpt);
        // Tapping a cell toggles it: a chosen room is cleared to count 0, an unchosen one starts
        // at count 1. The loop acts only where i equals position.
        singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {

                for (int i = 0; i < mList.size(); i++) {
                    if (i == position) {
                        if (mList.get(position).isChoice()) {
                            mList.get(position).setChoice(false);
                            mList.get(position).setItemCount(0);
                        } else {
                            mList.get(position).setItemCount(1);
                            mList.get(position).setChoice(true);
                        }
                    }
                }
                singleReAdpt.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("请选择房间");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("下一步");
    }


    /**
     * Back closes the screen; the right title text checks the choice and opens the billing-kind
     * dialog.
     */
    @OnClick({R.id.btn_left_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.tv_title_right:
                mListRoomLabel.clear();
                // A new buffer on each press stops values from an earlier press being appended
                // again.
                bufferValues = new StringBuffer();//防止叠加值
                for (int i = 0; i < mList.size(); i++) {

                    // Rooms are kept in grid order, one ChoiceRoomBean per chosen item carrying
                    // its label, count and value.
                    if (mList.get(i).isChoice()) {
                        ChoiceRoomBean choiceRoomBean = new ChoiceRoomBean();
                        bufferValues.append(mList.get(i).getValue() + "(,)");
                        choiceRoomBean.setRoomLable(mList.get(i).getLabel());
                        choiceRoomBean.setRoomCounr(mList.get(i).getItemCount());
                        choiceRoomBean.setRoomType(mList.get(i).getValue());
                        mListRoomLabel.add(choiceRoomBean);
                    }

                }

                if (mListRoomLabel.size() == 0) {
                    ToastUtils.show("请选择房间");
                } else {
                    // Drops the trailing three-character "(,)" separator: values A and B give
                    // "A(,)B(,)", then "A(,)B".
                    if (bufferValues.length() != 0) {
                        //去掉最后一个(,)
                        bufferValues.delete(bufferValues.length() - 3, bufferValues.length());
                    }
                    showChoiceType();
                }
                break;
        }


    }

    //选择记某种方式记账
    private void showChoiceType() {

        // Each of the dialog's three options dismisses it and passes roomValues, the chosen-room
        // list and a freeType to FreedomBillngAct through BaseUtils; the cancel text only
        // dismisses.
        NiceDialog.init()
                .setLayoutId(R.layout.choice_package_name)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

                        TextView tvMatAndSer = holder.getView(R.id.tvMatAndSer);
                        TextView tvMat = holder.getView(R.id.tvMat);
                        TextView tvSer = holder.getView(R.id.tvSer);
                        TextView tvCance = holder.getView(R.id.tvCance);

                        tvMatAndSer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // freeType 1 for this option. The cast is needed because the field
                                // is declared as List, and the ArrayList behind it is
                                // Serializable.
                                BaseUtils.with(mContext)
                                        .put("roomValues", bufferValues.toString())
                                        .put("freeType", 1)
                                        .put("mListRoomLabel", (Serializable) mListRoomLabel)
                                        .into(FreedomBillngAct.class);
                            }
                        });

                        tvMat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Same extras as the first option, but with freeType 2.
                                BaseUtils.with(mContext)
                                        .put("roomValues", bufferValues.toString())
                                        .put("freeType", 2)
                                        .put("mListRoomLabel", (Serializable) mListRoomLabel)
                                        .into(FreedomBillngAct.class);
                            }
                        });

                        tvSer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Same extras again, with freeType 3.
                                BaseUtils.with(mContext)
                                        .put("roomValues", bufferValues.toString())
                                        .put("freeType", 3)
                                        .put("mListRoomLabel", (Serializable) mListRoomLabel)
                                        .into(FreedomBillngAct.class);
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
                .setWidth(2)
                .setShowBottom(false)
                .show(getSupportFragmentManager());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Comparing with this means a newer instance that has already replaced the handle keeps
        // it.
        if (RoomActInstance == this) {
            RoomActInstance = null;
        }

        // Resets every shared room-type item so the next visit starts with nothing chosen; skipped
        // when APP.baseInfo is null.
        if (APP.baseInfo != null) {
            for (int i = 0; i < APP.baseInfo.getRoomTypeList().size(); i++) {
                APP.baseInfo.getRoomTypeList().get(i).setChoice(false);
                APP.baseInfo.getRoomTypeList().get(i).setItemCount(0);
            }
        }

    }
}
