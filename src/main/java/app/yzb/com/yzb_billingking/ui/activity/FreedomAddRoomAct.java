/*
 * Lets the user pick room types and how many of each, then hands the choice back to the launching
 * activity. The grid adapter draws the shared room type beans from APP.baseInfo, and plus, minus
 * and tile taps change each bean's choice flag and count in place before redrawing. Tapping the
 * right title text gathers the chosen beans into ChoiceRoomBean entries and a value string. It
 * then returns result 120 when nothing is chosen, or opens a dialog that returns result 12 with a
 * type code. onDestroy clears the flags and counts on the shared beans.
 */
package app.yzb.com.yzb_billingking.ui.activity;

import android.content.Intent;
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
import app.yzb.com.yzb_billingking.utils.StatusBarUtil;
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

public class FreedomAddRoomAct extends BaseActivity {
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
     * Built in initRecyclerView from the shared room type list; it holds the same bean objects the
     * adapter draws, so edits through it show up on the next redraw.
     */
    private List<BaseResultInfo.RoomTypeListBean> mList;
    private SingleReAdpt<BaseResultInfo.RoomTypeListBean> singleReAdpt;
    /**
     * Values of the chosen room types, each followed by "(,)"; built on confirm and trimmed in the
     * dialog before it is returned.
     */
    private StringBuffer bufferValues;
    /**
     * ChoiceRoomBean entries for the chosen room types, rebuilt on each confirm and returned as a
     * Serializable extra.
     */
    private List<ChoiceRoomBean> mListRoomLabel = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choice_room_layout);
        // Binding has to come before init and initTitle, since both use the bound view fields.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        init();
        initTitle();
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
        tvTitle.setText("添加房间");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("完成");
        // With the back button hidden, leaving with a result goes through the right title text
        // handled in onViewClicked.
        btnLeftBack.setVisibility(View.GONE);
    }

    private void initRecyclerView() {
        mList = new ArrayList<>();
        // ArrayList.addAll copies references, not beans, so mList.get(position) changes the very
        // bean the adapter shows at that position.
        mList.addAll(APP.baseInfo.getRoomTypeList());
        // Three room type tiles per grid row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycler.setLayoutManager(gridLayoutManager);
        singleReAdpt = new SingleReAdpt<BaseResultInfo.RoomTypeListBean>(mContext, APP.baseInfo.getRoomTypeList(), R.layout.item_choice_room) {
            @Override
            public void BindAdapterData(final BaseReHolder holder, final int position, final BaseResultInfo.RoomTypeListBean item) {
                AutoLinearLayout layout = (AutoLinearLayout) holder.getView(R.id.layoutChoiceRoom);
                final ImageView imgReduce = (ImageView) holder.getView(R.id.imgRoomReduce);
                ImageView imgRoomAdd = (ImageView) holder.getView(R.id.imgRoomAdd);
                final TextView tvRoomName = (TextView) holder.getView(R.id.tvRoomName);
                final TextView tvRoomNum = (TextView) holder.getView(R.id.tvRooNum);
                // The tile background follows the bean's choice flag, so a redraw after any change
                // shows the new state.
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
                        // The count is read back from the shown text rather than from item; the
                        // two match because the text was set from getItemCount in this same bind.
                        int itmeCount = Integer.parseInt(tvRoomNum.getText().toString().trim());
                        // Only a positive count drops by one; reaching zero, or already being
                        // zero, also clears the choice, e.g. 1 goes to 0 and the tile turns
                        // unchosen.
                        if (itmeCount != 0 && itmeCount > 0) {
                            itmeCount--;
                            mList.get(position).setItemCount(itmeCount);
                            singleReAdpt.notifyDataSetChanged();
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
                        // Adding always marks the type chosen; from 0 a tap gives count 1 and the
                        // chosen background.
                        itmeCount++;
                        mList.get(position).setItemCount(itmeCount);
                        mList.get(position).setChoice(true);
                        singleReAdpt.notifyDataSetChanged();
                    }
                });
            }
        };
        recycler.setAdapter(singleReAdpt);
        singleReAdpt.setOnItemSingleClickListen(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Only the tapped position changes: a chosen tile is cleared to count 0, an
                // unchosen one becomes chosen with count 1, so tapping a tile with count 3 resets
                // it to 0.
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

    @OnClick({R.id.btn_left_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.tv_title_right:
                // Both the list and the buffer are rebuilt on every confirm so repeated taps don't
                // pile up entries from earlier ones.
                mListRoomLabel.clear();
                bufferValues = new StringBuffer();
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isChoice()) {
                        ChoiceRoomBean choiceRoomBean = new ChoiceRoomBean();
                        // Each chosen value gets a "(,)" suffix; for values a and b the buffer
                        // reads a(,)b(,).
                        bufferValues.append(mList.get(i).getValue() + "(,)");
                        choiceRoomBean.setRoomLable(mList.get(i).getLabel());
                        choiceRoomBean.setRoomCounr(mList.get(i).getItemCount());
                        choiceRoomBean.setRoomType(mList.get(i).getValue());
                        mListRoomLabel.add(choiceRoomBean);
                    }
                }
                // No room chosen: return result code 120 with the unchanged launching intent and
                // skip the dialog.
                if (mListRoomLabel.size() == 0) {
                    final Intent intent = getIntent();
                    setResult(120, intent);
                    finish();
                } else {
                    showChoiceType();
                }
                break;
        }
    }

    /**
     * Shows a dialog with four options: three return result code 12 with a bundle holding the room
     * values, the chosen room list and freeType 1, 2 or 3, while the fourth only closes the
     * dialog.
     */
    private void showChoiceType() {
        final NiceDialog init = NiceDialog.init();
        init.setLayoutId(R.layout.choice_package_name)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvMatAndSer = (TextView) holder.getView(R.id.tvMatAndSer);
                        TextView tvMat = (TextView) holder.getView(R.id.tvMat);
                        TextView tvSer = (TextView) holder.getView(R.id.tvSer);
                        TextView tvCance = (TextView) holder.getView(R.id.tvCance);
                        // Drop the trailing "(,)" separator
                        if (bufferValues.length()!=0){
                            // Removing the last three characters turns a(,)b(,) into a(,)b; the
                            // length check keeps an empty buffer from getting a negative start
                            // index.
                            bufferValues.delete(bufferValues.length()-3,bufferValues.length());
                        }

                        final Intent intent = getIntent();
                        final Bundle bundle = new Bundle();
                        bundle.putString("roomValues",bufferValues.toString());
                        // The field was created as an ArrayList, which implements Serializable, so
                        // the cast succeeds.
                        bundle.putSerializable("mListRoomLabel",(Serializable) mListRoomLabel);
                        tvMatAndSer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // freeType 1 comes from the first option and the others put 2 and
                                // 3 into the same bundle, which then goes into the launching
                                // intent under the key bundle.
                                bundle.putInt("freeType",1);
                                intent.putExtra("bundle",bundle);
                                setResult(12,intent);
                                finish();
                            }
                        });
                        tvMat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                bundle.putInt("freeType",2);
                                intent.putExtra("bundle",bundle);
                                setResult(12,intent);
                                finish();
                            }
                        });
                        tvSer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                bundle.putInt("freeType",3);
                                intent.putExtra("bundle",bundle);
                                setResult(12,intent);
                                finish();
                            }
                        });
                        tvCance.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel leaves the activity open with the choices intact, so the
                                // user can change them and confirm again.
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
        // The beans live in the shared APP.baseInfo list, so their flags and counts are reset
        // here; otherwise the next opening would start with this session's picks.
        if (APP.baseInfo != null) {
            for (int i = 0; i < APP.baseInfo.getRoomTypeList().size(); i++) {
                APP.baseInfo.getRoomTypeList().get(i).setChoice(false);
                APP.baseInfo.getRoomTypeList().get(i).setItemCount(0);
            }
        }
    }
}
