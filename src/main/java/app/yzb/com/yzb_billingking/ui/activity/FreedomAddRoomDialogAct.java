/*
 * Shows a dialog-styled screen where the user picks room types and counts from the shared list in
 * APP.baseInfo, plus one of three modes, and returns them to the caller as an activity result.
 * onCreate binds the views, reads the starting mode from the intent and builds a three-column
 * grid. Its row callbacks change each item's choice flag and count and keep selectSum as a tally.
 * Confirm turns every chosen item into a ChoiceRoomBean plus a joined value string and sends them
 * back with result code 12, or with 120 when nothing is chosen. onDestroy clears the flags and
 * counts on the shared list.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.ui.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.ui.bean.ChoiceRoomBean;
import app.yzb.com.yzb_billingking.ui.fragment.HomeFragment;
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
 * 自定义添加房间类型
 */

public class FreedomAddRoomDialogAct extends BaseActivity {
    @Bind(R.id.mode_type_ll)
    AutoLinearLayout mode_type_ll;
    @Bind(R.id.mode_type_1)
    TextView mode_type_1;
    @Bind(R.id.mode_type_2)
    TextView mode_type_2;
    @Bind(R.id.mode_type_3)
    TextView mode_type_3;
    @Bind(R.id.title_num)
    TextView title_num;
    @Bind(R.id.ll_cancel)
    AutoLinearLayout ll_cancel;
    @Bind(R.id.ll_confirm)
    AutoLinearLayout ll_confirm;
    @Bind(R.id.imgNoRecord)
    ImageView imgNoRecord;
    @Bind(R.id.recycler)
    RecyclerView recycler;

    /**
     * Running tally of taps: add and select add one, reduce subtracts one and deselect subtracts
     * the type's count. Confirm
     * only checks it against zero. The actual selection is re-read from isChoice.
     */
    private int selectSum;
    /**
     * Current mode, 1, 2 or 3. It is read from the intent extra "freeType" with a default of 1,
     * changed by the mode buttons and returned on confirm.
     */
    private int freeType;
    /**
     * Holds the room-type items as they are at creation. The row callbacks and confirm index it by
     * adapter position, so it must stay in step with the list the adapter shows.
     */
    private List<BaseResultInfo.RoomTypeListBean> mList;
    private SingleReAdpt<BaseResultInfo.RoomTypeListBean> singleReAdpt;
    private List<ChoiceRoomBean> mListRoomLabel = new ArrayList<>();//储存选择的房间的实体集合
    /**
     * Built on confirm from each chosen value followed by the three-character separator "(,)".
     * showChoiceType reads it too, so it holds nothing until confirm has run past its empty check.
     */
    private StringBuffer bufferValues;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From Lollipop on, the window drops the translucent-bar flags and draws its own
        // transparent status and navigation bars, with content laid out behind them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.choice_room_dialog_layout);
        // Binding must come before setSelectModeType and init, because both use the bound fields.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        // A missing extra means mode 1.
        freeType = getIntent().getIntExtra("freeType", 1);
        setSelectModeType();
        init();
        initTitle();
    }

    /**
     * Gives the button matching freeType the white text and orange background, and gives the other
     * two gray. A freeType other than 1, 2 or 3 leaves all three as the layout draws them.
     * onViewClicked repeats the same styling when the mode changes.
     */
    private void setSelectModeType() {
        switch (freeType) {
            case 1://当前选中为散台模式
                mode_type_1.setTextColor(getResources().getColor(R.color.colorWhite));
                mode_type_2.setTextColor(getResources().getColor(R.color.gray));
                mode_type_3.setTextColor(getResources().getColor(R.color.gray));
                mode_type_1.setBackgroundResource(R.drawable.bk_orange_gray_round);
                mode_type_2.setBackgroundResource(R.drawable.bk_black_gray_round);
                mode_type_3.setBackgroundResource(R.drawable.bk_black_gray_round);
                break;

            case 2://当前选中为套餐模式
                mode_type_1.setTextColor(getResources().getColor(R.color.gray));
                mode_type_2.setTextColor(getResources().getColor(R.color.colorWhite));
                mode_type_3.setTextColor(getResources().getColor(R.color.gray));
                mode_type_1.setBackgroundResource(R.drawable.bk_black_gray_round);
                mode_type_2.setBackgroundResource(R.drawable.bk_orange_gray_round);
                mode_type_3.setBackgroundResource(R.drawable.bk_black_gray_round);
                break;

            case 3://当前选中为计时模式
                mode_type_1.setTextColor(getResources().getColor(R.color.gray));
                mode_type_2.setTextColor(getResources().getColor(R.color.gray));
                mode_type_3.setTextColor(getResources().getColor(R.color.colorWhite));
                mode_type_1.setBackgroundResource(R.drawable.bk_black_gray_round);
                mode_type_2.setBackgroundResource(R.drawable.bk_black_gray_round);
                mode_type_3.setBackgroundResource(R.drawable.bk_orange_gray_round);
                break;
        }
    }

    @Override
    public void init() {
        initRecyclerView();
    }

    @Override
    public void refreshData() {

    }


    @Override
    protected void initTitle() {

    }

    private void initRecyclerView() {
        mList = new ArrayList<>();
        // mList copies the elements of the room-type list, while the adapter below is given
        // APP.baseInfo's list directly. Both are indexed by the same position.
        mList.addAll(APP.baseInfo.getRoomTypeList());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycler.setLayoutManager(gridLayoutManager);
        singleReAdpt = new SingleReAdpt<BaseResultInfo.RoomTypeListBean>(mContext, APP.baseInfo.getRoomTypeList(), R.layout.item_choice_room_dialog) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, BaseResultInfo.RoomTypeListBean item) {
                AutoLinearLayout layout = (AutoLinearLayout) holder.getView(R.id.layoutChoiceRoom);
                ImageView imgReduce = (ImageView) holder.getView(R.id.imgRoomReduce);
                final ImageView imgRoomAdd = (ImageView) holder.getView(R.id.imgRoomAdd);
                TextView tvRoomName = (TextView) holder.getView(R.id.tvRoomName);
                final TextView tvRoomNum = (TextView) holder.getView(R.id.tvRooNum);
                // A chosen item gets the orange background, the selected reduce icon and a white
                // name. Any other item gets the gray versions.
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
                // The shown count is capped at 26, so an item count of 30 displays "26". The add
                // and reduce handlers read this text rather than the item, so they start from the
                // capped value.
                if (item.getItemCount() > 26) {
                    tvRoomNum.setText("26");
                } else {
                    tvRoomNum.setText("" + item.getItemCount());
                }
                imgReduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Worked: a shown count of 2 becomes 1, selectSum drops by one and the
                        // item stays chosen. A shown 1 becomes 0 and the second check clears the
                        // choice. At 0 nothing is subtracted, but the choice is still cleared.
                        int itmeCount = Integer.parseInt(tvRoomNum.getText().toString().trim());
                        if (itmeCount != 0 && itmeCount > 0) {
                            itmeCount--;
                            mList.get(position).setItemCount(itmeCount);
                            singleReAdpt.notifyDataSetChanged();
                            selectSum -= 1;
                            // The title is reset to the same fixed text on every change and never
                            // shows a number.
                            title_num.setText("添加房间");
                        }
                        if (itmeCount == 0) {
                            mList.get(position).setChoice(false);
                            singleReAdpt.notifyDataSetChanged();
                        }
                    }
                });
                imgRoomAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int itmeCount = Integer.parseInt(tvRoomNum.getText().toString().trim());
                        // At 26 the tap only shows the limit toast, so neither the count nor
                        // selectSum changes.
                        if (itmeCount >= 26) {
                            ToastUtils.show("数量最多为26");
                        } else {
                            itmeCount++;
                            mList.get(position).setItemCount(itmeCount);
                            // Adding to an unchosen item also marks it chosen, so a type can be
                            // picked from the plus button alone.
                            mList.get(position).setChoice(true);
                            singleReAdpt.notifyDataSetChanged();
                            selectSum += 1;
                            title_num.setText("添加房间");
                        }
                    }
                });
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggles only the tapped type: selecting sets its count to 1 and
                        // deselecting sets it to 0. selectSum rises by one on select and falls by
                        // the type's count on deselect.
                        for (int i = 0; i < mList.size(); i++) {
                            if (i == position) {
                                if (mList.get(position).isChoice()) {
                                    // For example, a type raised to 3 with the plus button lowers
                                    // selectSum by 3 when its row is tapped, and its count goes
                                    // back to 0.
                                    selectSum -= mList.get(position).getItemCount();
                                    mList.get(position).setChoice(false);
                                    mList.get(position).setItemCount(0);
                                } else {
                                    selectSum += 1;
                                    mList.get(position).setItemCount(1);
                                    mList.get(position).setChoice(true);
                                }
                            }
                        }
                        // A single refresh after the loop redraws every row, so the toggled row
                        // picks up its new style and count.
                        singleReAdpt.notifyDataSetChanged();
                    }
                });
            }
        };
        recycler.setAdapter(singleReAdpt);
    }

    /**
     * The mode buttons record freeType and restyle themselves like setSelectModeType. Nothing is
     * returned to the caller until confirm is tapped.
     */
    @OnClick({R.id.mode_type_1, R.id.mode_type_2, R.id.mode_type_3, R.id.ll_cancel, R.id.ll_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mode_type_1://散台模式
                freeType = 1;
                mode_type_1.setTextColor(getResources().getColor(R.color.colorWhite));
                mode_type_2.setTextColor(getResources().getColor(R.color.gray));
                mode_type_3.setTextColor(getResources().getColor(R.color.gray));
                mode_type_1.setBackgroundResource(R.drawable.bk_orange_gray_round);
                mode_type_2.setBackgroundResource(R.drawable.bk_black_gray_round);
                mode_type_3.setBackgroundResource(R.drawable.bk_black_gray_round);
                break;

            case R.id.mode_type_2://套餐模式
                freeType = 2;
                mode_type_1.setTextColor(getResources().getColor(R.color.gray));
                mode_type_2.setTextColor(getResources().getColor(R.color.colorWhite));
                mode_type_3.setTextColor(getResources().getColor(R.color.gray));
                mode_type_1.setBackgroundResource(R.drawable.bk_black_gray_round);
                mode_type_2.setBackgroundResource(R.drawable.bk_orange_gray_round);
                mode_type_3.setBackgroundResource(R.drawable.bk_black_gray_round);
                break;

            case R.id.mode_type_3://计时模式
                freeType = 3;
                mode_type_1.setTextColor(getResources().getColor(R.color.gray));
                mode_type_2.setTextColor(getResources().getColor(R.color.gray));
                mode_type_3.setTextColor(getResources().getColor(R.color.colorWhite));
                mode_type_1.setBackgroundResource(R.drawable.bk_black_gray_round);
                mode_type_2.setBackgroundResource(R.drawable.bk_black_gray_round);
                mode_type_3.setBackgroundResource(R.drawable.bk_orange_gray_round);
                break;

            case R.id.ll_cancel://取消
                finish();
                break;

            case R.id.ll_confirm://添加房间
                // The tally only gates this step. The returned list is rebuilt from isChoice
                // below, and the empty branch with code 120 covers a non-zero tally with no chosen
                // item.
                if (selectSum == 0) {
                    ToastUtils.show("请选择房间");
                    return;
                }
                // Rebuilt from scratch on each confirm, so the result reflects only the current
                // choice flags.
                mListRoomLabel.clear();
                bufferValues = new StringBuffer();
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isChoice()) {//只有选中的才加入长链
                        ChoiceRoomBean choiceRoomBean = new ChoiceRoomBean();
                        // Each chosen value is followed by "(,)". Values A and B give "A(,)B(,)",
                        // which is trimmed below to "A(,)B".
                        bufferValues.append(mList.get(i).getValue() + "(,)");
                        choiceRoomBean.setRoomLable(mList.get(i).getLabel());
                        choiceRoomBean.setRoomCounr(mList.get(i).getItemCount());
                        choiceRoomBean.setRoomType(mList.get(i).getValue());
                        mListRoomLabel.add(choiceRoomBean);
                    }
                }
                // Result code 120 with the unchanged launch intent tells the caller that nothing
                // was picked.
                if (mListRoomLabel.size() == 0) {
                    Intent intent = getIntent();
                    setResult(120, intent);
                    finish();
                    return;
                } else {
                    // Static flag on HomeFragment that is cleared once rooms are actually
                    // returned.
                    HomeFragment.isFirstAddRoom = false;
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    if (bufferValues.length() != 0) {
                        // Removes the trailing three-character separator. The length check guards
                        // the empty case, where deleting from index -3 would throw.
                        bufferValues.delete(bufferValues.length() - 3, bufferValues.length());
                    }
                    bundle.putString("roomValues", bufferValues.toString());
                    // The caller gets the joined values, the room beans and the mode inside one
                    // Bundle under the extra "bundle", with result code 12.
                    bundle.putSerializable("mListRoomLabel", (Serializable) mListRoomLabel);
                    bundle.putInt("freeType", freeType);
                    intent.putExtra("bundle", bundle);
                    setResult(12, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Offers the three modes in a NiceDialog. Each choice returns result 12 carrying that fixed
     * mode in place of freeType, and cancel only closes the dialog. It trims bufferValues, so it
     * expects the value string already built by confirm.
     */
    private void showChoiceType() {
        NiceDialog.init().setLayoutId(R.layout.choice_package_name)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvMatAndSer = holder.getView(R.id.tvMatAndSer);
                        TextView tvMat = holder.getView(R.id.tvMat);
                        TextView tvSer = holder.getView(R.id.tvSer);
                        TextView tvCance = holder.getView(R.id.tvCance);
                        // Trims the trailing separator once, at the time the dialog's view is
                        // built.
                        if (bufferValues.length() != 0) {
                            bufferValues.delete(bufferValues.length() - 3, bufferValues.length());
                        }
                        // The three choice handlers share this intent and bundle, and each writes
                        // its own freeType before attaching the bundle.
                        final Intent intent = getIntent();
                        final Bundle bundle = new Bundle();
                        bundle.putString("roomValues", bufferValues.toString());
                        bundle.putSerializable("mListRoomLabel", (Serializable) mListRoomLabel);
                        tvMatAndSer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                bundle.putInt("freeType", 1);
                                intent.putExtra("bundle", bundle);
                                setResult(12, intent);
                                finish();
                            }
                        });
                        tvMat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                bundle.putInt("freeType", 2);
                                intent.putExtra("bundle", bundle);
                                setResult(12, intent);
                                finish();
                            }
                        });
                        tvSer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                bundle.putInt("freeType", 3);
                                intent.putExtra("bundle", bundle);
                                setResult(12, intent);
                                finish();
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
        // Resets the choice flag and count on every item of the shared list, so selections made
        // here are not carried into the next opening. It is skipped when baseInfo is null.
        if (APP.baseInfo != null) {//把增加的房间数量情况归为原来的
            for (int i = 0; i < APP.baseInfo.getRoomTypeList().size(); i++) {
                APP.baseInfo.getRoomTypeList().get(i).setChoice(false);
                APP.baseInfo.getRoomTypeList().get(i).setItemCount(0);
            }
        }
    }
}
