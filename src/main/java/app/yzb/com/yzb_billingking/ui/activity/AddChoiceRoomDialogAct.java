/*
 * Dialog-style activity for choosing room types, and a count of each, from the app-wide
 * APP.baseInfo room type list, which it edits in place. init() derives a running total, selectSum,
 * from the list's choice flags and counts. Grid tile handlers then change each entry's count and
 * choice flag, adjust selectSum and redraw. Confirm turns the chosen entries into ChoiceRoomBean
 * objects and a joined string of their values, and returns them as an activity result; cancel just
 * finishes. Edits are made directly on the shared list, so they stay there even after cancel.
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
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddChoiceRoomDialogAct extends BaseActivity {
    @Bind(R.id.mode_type_ll)
    AutoLinearLayout mode_type_ll;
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
    private SingleReAdpt<BaseResultInfo.RoomTypeListBean> singleReAdpt;
    private String materialsplus = "";
    private String price;
    private StringBuffer bufferValues;
    private int selectSum;
    private List<ChoiceRoomBean> mListRoomLabel = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 21 the status and navigation bars are made transparent and content is laid out
        // behind them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        // The layout must be set before ButterKnife.bind, and binding before init(), because
        // init() uses the bound views at once.
        setContentView(R.layout.choice_room_dialog_layout);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        init();
        initTitle();
    }

    @Override
    public void init() {
        mode_type_ll.setVisibility(View.GONE);
        // The "id" extra is handed back unchanged under "materialsplusId" when the choice is
        // confirmed.
        materialsplus = getIntent().getStringExtra("id");
        price = getIntent().getStringExtra("price");
        selectSum = 0;
        // Each chosen type adds its count, but at least 1: chosen entries with counts 2 and 0 give
        // selectSum 3.
        for (BaseResultInfo.RoomTypeListBean bean : APP.baseInfo.getRoomTypeList()) {
            if (bean.isChoice()) {
                selectSum = selectSum + Math.max(bean.getItemCount(), 1);
            }
        }
        initRecyclerView();
    }

    @Override
    public void refreshData() {

    }

    /**
     * 房间类型
     */
    private void initRecyclerView() {
        // Room type tiles are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycler.setLayoutManager(gridLayoutManager);
        // The adapter is given the shared list itself, so changing a bean and calling
        // notifyDataSetChanged is enough to redraw the tile.
        singleReAdpt = new SingleReAdpt<BaseResultInfo.RoomTypeListBean>(mContext
                , APP.baseInfo.getRoomTypeList(), R.layout.item_choice_room_dialog) {
            @Override
            public void BindAdapterData(BaseReHolder holder, final int position, final BaseResultInfo.RoomTypeListBean item) {
                final AutoLinearLayout layout = (AutoLinearLayout) holder.getView(R.id.layoutChoiceRoom);
                ImageView imgReduce = (ImageView) holder.getView(R.id.imgRoomReduce);
                ImageView imgRoomAdd = (ImageView) holder.getView(R.id.imgRoomAdd);
                final TextView tvRoomName = (TextView) holder.getView(R.id.tvRoomName);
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
                // Counts above 26 are shown as 26. The click handlers read the count from this
                // text, so a stored 30 becomes 25 after one reduce.
                if (item.getItemCount() > 26) {
                    tvRoomNum.setText("26");
                } else {
                    tvRoomNum.setText(item.getItemCount() + "");
                }

                imgReduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count is parsed from the displayed text rather than taken from the
                        // bean.
                        int itmeCount = Integer.parseInt(tvRoomNum.getText().toString().trim());
                        // A count of 0 is never decremented. Each real decrement also lowers
                        // selectSum by one.
                        if (itmeCount != 0) {
                            if (itmeCount > 0) {
                                itmeCount--;
                                APP.baseInfo.getRoomTypeList().get(position).setItemCount(itmeCount);
                                singleReAdpt.notifyDataSetChanged();
                                selectSum = selectSum - 1;
                                title_num.setText("添加房间");
                            }
                        }
                        // Reaching 0 (for example 1 becomes 0) clears the choice flag, so the tile
                        // turns gray. A tile already at 0 is also deselected.
                        if (itmeCount == 0) {
                            APP.baseInfo.getRoomTypeList().get(position).setChoice(false);
                            singleReAdpt.notifyDataSetChanged();
                        }
                    }
                });
                imgRoomAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int itmeCount = Integer.parseInt(tvRoomNum.getText().toString().trim());
                        // 26 is the upper limit. At the limit only a toast is shown and nothing
                        // changes.
                        if (itmeCount >= 26) {
                            ToastUtils.show("数量最多为26");
                        } else {
                            itmeCount++;
                            APP.baseInfo.getRoomTypeList().get(position).setItemCount(itmeCount);
                            // Adding also marks the type as chosen, so an unchosen tile at 0
                            // becomes chosen with count 1.
                            APP.baseInfo.getRoomTypeList().get(position).setChoice(true);
                            singleReAdpt.notifyDataSetChanged();
                            selectSum = selectSum + 1;
                            title_num.setText("添加房间");
                        }
                    }
                });
                // Tapping the tile toggles the whole type. The loop acts only on the tapped index.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int i = 0; i < APP.baseInfo.getRoomTypeList().size(); i++) {
                            if (i == position) {
                                if (APP.baseInfo.getRoomTypeList().get(position).isChoice()) {
                                    // Deselecting removes the type's whole count from the total:
                                    // with selectSum 5 and count 3 it becomes 2, and the count
                                    // resets to 0.
                                    selectSum = selectSum - APP.baseInfo.getRoomTypeList().get(position).getItemCount();
                                    APP.baseInfo.getRoomTypeList().get(position).setChoice(false);
                                    APP.baseInfo.getRoomTypeList().get(position).setItemCount(0);
                                } else {
                                    // Selecting starts the type at count 1 and adds 1 to the
                                    // total.
                                    selectSum = selectSum + 1;
                                    APP.baseInfo.getRoomTypeList().get(position).setItemCount(1);
                                    APP.baseInfo.getRoomTypeList().get(position).setChoice(true);
                                }
                            }
                        }
                        singleReAdpt.notifyDataSetChanged();
                    }
                });
            }

        };
        recycler.setAdapter(singleReAdpt);
    }

    @Override
    protected void initTitle() {

    }


    @OnClick({R.id.ll_cancel, R.id.ll_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_cancel:
                finish();
                break;
            case R.id.ll_confirm:
                // With a total of 0 the dialog stays open and shows a prompt.
                if (selectSum == 0) {
                    ToastUtils.show("请选择房间");
                } else {
                    // The result is rebuilt from scratch on each confirm, so pressing it again
                    // does not duplicate entries.
                    mListRoomLabel.clear();
                    bufferValues = new StringBuffer();
                    for (int i = 0; i < APP.baseInfo.getRoomTypeList().size(); i++) {
                        if (APP.baseInfo.getRoomTypeList().get(i).isChoice()) {
                            ChoiceRoomBean choiceRoomBean = new ChoiceRoomBean();
                            // Each chosen value is followed by the "(,)" separator, and the
                            // trailing one is stripped later.
                            bufferValues.append(APP.baseInfo.getRoomTypeList().get(i).getValue() + "(,)");
                            choiceRoomBean.setRoomLable(APP.baseInfo.getRoomTypeList().get(i).getLabel());
                            choiceRoomBean.setRoomCounr(APP.baseInfo.getRoomTypeList().get(i).getItemCount());
                            choiceRoomBean.setRoomType(APP.baseInfo.getRoomTypeList().get(i).getValue());
                            mListRoomLabel.add(choiceRoomBean);
                        }
                    }
                    // If the total is nonzero but no entry is flagged as chosen, the launching
                    // intent is returned unchanged with result code 120.
                    if (mListRoomLabel.size() == 0) {
                        Intent intent = getIntent();
                        setResult(120, intent);
                        finish();
                    } else {
                        if (bufferValues.length() != 0) {
                            // The last three characters, the final separator, are removed:
                            // "a(,)b(,)" becomes "a(,)b".
                            bufferValues.delete(bufferValues.length() - 3, bufferValues.length());
                        }
                        // The static flag on HomeFragment is cleared before returning.
                        HomeFragment.isFirstAddRoom = false;
                        // The launching intent is reused as the result. It carries a "bundle"
                        // extra with the id, the joined values and the bean list.
                        Intent intent = getIntent();
                        Bundle bundle = new Bundle();
                        bundle.putString("materialsplusId", materialsplus);
                        bundle.putString("roomValues", bufferValues.toString());
                        bundle.putSerializable("mListRoomLabel", (Serializable) mListRoomLabel);
                        intent.putExtra("bundle", bundle);
                        // Result code 12 marks a confirmed selection with data.
                        setResult(12, intent);
                        finish();
                    }
                }
                break;
        }

    }

    /**
     * No cleanup beyond the base class.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
