package app.yzb.com.yzb_billingking.ui.activity;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.U;
import app.yzb.com.yzb_billingking.adapter.DrugBean;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.ui.bean.packageList;
import app.yzb.com.yzb_billingking.ui.bean.serviceList;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.GlideRoundTransform;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gcssloop.widget.RCRelativeLayout;
import com.zhy.autolayout.AutoLinearLayout;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MaterialsPlusBillingActNew
        extends BaseActivity
        implements View.OnLayoutChangeListener {

    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.imgAdd)
    ImageView imgAdd;
    @Bind(R.id.imgReduce)
    ImageView imgReduce;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;

    private List<Object> dataMaterials;//主材

    private List<Object> dataServices;

    /**
     * Keyed by roomType, then a list indexed by finalRc. Each entry maps 1 to materials, 2 to
     * services and 4 to a one-element Boolean list. LinkedHashMap keeps room types in insertion
     * order.
     */
    private Map<Integer, List<Map<Integer, List<Object>>>> roomMap = new LinkedHashMap<>();


    private List<DrugBean> drugBeanList;
    private BaseQuickAdapter<DrugBean> leftAdapter;

    private int roomType;
    private int currentIndex;
    private int finalRc;


    boolean show;


    /**
     * Lists one room's main materials. Each row shows the chosen material, its price adjustment,
     * quantity, unit, remark, and check and delete controls.
     */
    class MaterialsAdapter extends RecyclerView.Adapter<MaterialsAdapter.DiffViewHolder> {


        private List<Object> mData;

        @Override
        public DiffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(MaterialsPlusBillingActNew.this).inflate(R.layout.item_materials_service_new, parent, false);
            return new DiffViewHolder(view);
        }


        @Override
        public void onBindViewHolder(DiffViewHolder holder, final int position) {


            // Every entry in mData must be a packageList, or the cast throws ClassCastException.
            final packageList dataPackage = (packageList) mData.get(position);

            if (dataPackage.getCategoryName() == null) {

                holder.tvName.setText(dataPackage.getName());
            } else {

                // Shows the category in brackets before the name, for example "[A]B" for category
                // A and name B.
                holder.tvName.setText("[" + dataPackage.getCategoryName() + "]" + dataPackage.getName());
            }


            if (dataPackage.getMaterialsImg() != null) {


                // Stored image paths are relative and get the U.ImgOSS prefix. A failed or pending
                // load shows the default material image.
                Glide.with(mContext)
                        .load(U.ImgOSS + dataPackage.getMaterialsImg())
                        .error(R.drawable.default_materials_img)
                        .placeholder(R.drawable.default_materials_img)
                        .transform(new GlideRoundTransform(mContext, 3))
                        .into(holder.materialImg);

            } else {


                Glide.with(mContext)
                        .load(R.drawable.material_default_img)
                        .transform(new GlideRoundTransform(mContext, 3))
                        .into(holder.materialImg);

            }

            if (dataPackage.getRemarks() != null) {

                holder.remark.setText(
                        dataPackage.getRemarks()
                                .toString()
                );
            }

            // Captured once per bind, so the dialog opens with the remark as of the last bind.
            // Saving calls notifyDataSetChanged, which rebinds and refreshes this value.
            final String remarkStr = holder.remark.getText().toString();

            holder.remark.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Remarks can be edited only after a material is chosen or a custom one is
                    // set.
                    if (!dataPackage.isChoiceMaterials() && !dataPackage.isCustomMaterials()) {

                        ToastUtils.show("请选择主材");
                    } else {


                        NiceDialog.init()
                                .setLayoutId(R.layout.dialog_remark)
                                .setConvertListener(new ViewConvertListener() {

                                    @Override
                                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

                                        EditText remark_input = holder.getView(R.id.remark_input);

                                        AutoLinearLayout ll_back = holder.getView(R.id.ll_back);
                                        AutoLinearLayout ll_complete = holder.getView(R.id.ll_complete);


                                        // An empty remark leaves the input blank. Otherwise the
                                        // cursor is placed after the existing text.
                                        if (!remarkStr.equals("")) {
                                            remark_input.setText(remarkStr);
                                            remark_input.setSelection(remark_input.getText().length());
                                        }


                                        ll_back.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();

                                            }
                                        });


                                        ll_complete.setOnClickListener(new View.OnClickListener() {


                                            @Override
                                            public void onClick(View v) {

                                                // Saving rebinds every row so the new remark and
                                                // anything derived from it are redrawn.
                                                dialog.dismiss();
                                                dataPackage.setRemarks(remark_input.getText().toString());

                                                notifyDataSetChanged();
                                            }
                                        });

                                    }


                                })
                                .setShowBottom(false)
                                .show(getSupportFragmentManager());

                    }
                }
            });

            if (!dataPackage.isChoiceMaterials() && !dataPackage.isCustomMaterials()) {//未选择主材


                // All four flags are cleared so the field takes neither focus nor taps until a
                // material is chosen.
                holder.edNum.setEnabled(false);
                holder.edNum.setFocusable(false);
                holder.edNum.setFocusableInTouchMode(false);
                holder.edNum.setClickable(false);

                holder.tvToChoice.setVisibility(View.VISIBLE);
                holder.tvToChoice.setText("选择");
                holder.tvToChoice.setBackgroundResource(R.drawable.bk_order_green_shape);
                holder.tvToDelete.setVisibility(View.GONE);
                holder.tvBrandName.setVisibility(View.VISIBLE);

                // No material is chosen yet, so the count starts at 0 while the field is disabled.
                showNumDilaog(1, roomType, finalRc, position, 0, holder.edNum, holder.imgAdd, holder.imgReduce);
                holder.tvBrandName.setText("请选择主材");
                holder.tvBrandName.setTextColor(getResources().getColor(R.color.text_gray_deap));
                holder.imgReduce.setImageResource(R.drawable.reduce_img_light);
                holder.tvPrice.setText("加减价:");

                holder.tv_nomal.setVisibility(View.GONE);
                holder.layoutCount.setVisibility(View.VISIBLE);

            } else {//选择主材或定制主材


                // Restores every flag cleared in the unchosen branch, since recycled holders may
                // arrive disabled.
                holder.edNum.setEnabled(true);
                holder.edNum.setFocusable(true);
                holder.edNum.setFocusableInTouchMode(true);
                holder.edNum.setClickable(true);
                holder.tvToChoice.setText("切换");
                holder.llBrandName.setVisibility(View.VISIBLE);
                holder.tvToChoice.setBackgroundResource(R.drawable.bk_gray_shape);
                holder.tvBrandName.setText(dataPackage.getMaterialsName());
                holder.tvBrandName.setTextColor(getResources().getColor(R.color.text_blue));

                if (dataPackage.getPrice() == 0) {

                    //常规
                    holder.tvPrice.setText("加减价：常规");

                } else if (dataPackage.getPrice() > 0) {
                    // Positive prices get an explicit plus sign. The other branch adds no sign of
                    // its own.
                    holder.tvPrice.setText("加减价:￥+" + PriceNumberFormatUtils.getPrice(dataPackage.getPrice()));
                } else {

                    holder.tvPrice.setText("加减价:￥" + PriceNumberFormatUtils.getPrice(dataPackage.getPrice()));

                }


                // A price of 0 is the standard option. It has no quantity, so the count controls
                // are hidden and the field is forced to "0".
                if (dataPackage.getPrice() == 0) {

                    holder.tvNum.setVisibility(View.GONE);
                    holder.layoutCount.setVisibility(View.GONE);
                    holder.tv_nomal.setVisibility(View.VISIBLE);
                    holder.edNum.setText("0");

                } else {
                    holder.tvNum.setVisibility(View.GONE);
                    holder.tvNum.setText("" + dataPackage.getMaterialsCount());
                    holder.layoutCount.setVisibility(View.VISIBLE);

                    holder.tv_nomal.setVisibility(View.GONE);


                }

                holder.tvBrandName.setVisibility(View.VISIBLE);


                // Custom materials cannot be switched for a catalogue item, so the switch button
                // is hidden.
                if (dataPackage.isCustomMaterials()) {

                    holder.tvToChoice.setVisibility(View.GONE);

                }


                holder.tvBrandName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A custom material only has an image, so it opens the picture viewer.
                        // Catalogue materials open their detail page by URL.
                        if (dataPackage.isCustomMaterials()) {

                            BaseUtils.with(mContext)

                                    .put("imgUrl", dataPackage.getMaterialsImg())
                                    .into(LookPictureAct.class);


                        } else {

                            String urr = dataPackage.getMaterDetailsUrl();


                            BaseUtils.with(mContext)
                                    .put("url", urr)
                                    .into(CommonMatDetailsAct.class);
                        }

                    }
                });


                // Only rows with a non-zero price show the count controls, so the count dialog is
                // wired only for them, starting from the stored count.
                if (holder.layoutCount.getVisibility() == View.VISIBLE) {

                    showNumDilaog(1, roomType, finalRc, position, dataPackage.getMaterialsCount(), holder.edNum, holder.imgAdd, holder.imgReduce);

                }


            }

            String unitType = null;
            // Unit codes are 1-based and 0 means no unit, in which case the label stays null. For
            // example, unit 3 reads entry 2 of the unit type list.
            if (dataPackage.getMaterialsUnit() != 0) {
                unitType = APP.baseInfo.getUnitTypeList().get(dataPackage.getMaterialsUnit() - 1).getLabel();
            }

            holder.tvNuit.setText(unitType);

            // Only added items can be checked. Other items get a half-transparent, disabled check
            // icon (alpha 128 of 255), and their delete button is hidden.
            if (dataPackage.isAdd()) {

                holder.addImg.setVisibility(View.VISIBLE);

                holder.imgCheck.setEnabled(true);
                holder.imgCheck.setClickable(true);
                holder.imgCheck.setAlpha(255);


            } else {

                holder.addImg.setVisibility(View.GONE);
                holder.tvToDelete.setVisibility(View.GONE);


                holder.imgCheck.setImageResource(R.drawable.gray_check);
                holder.imgCheck.setEnabled(false);
                holder.imgCheck.setClickable(false);
                holder.imgCheck.setAlpha(128);


            }


            // The check box is shown only while the title's right button reads "完成", and only for
            // items flagged to show it.
            if (dataPackage.isShowCheckImg() && tvTitleRight.getText().toString().equals("完成")) {

                holder.imgCheck.setVisibility(View.VISIBLE);

                holder.tv_padding.setVisibility(View.GONE);


                if (dataPackage.isCheckType()) {

                    holder.imgCheck.setImageResource(R.drawable.checked);
                } else {

                    // Depends on the enabled state set above by isAdd. Items that are not added
                    // get the gray icon even when unchecked.
                    if (holder.imgCheck.isEnabled()) {

                        holder.imgCheck.setImageResource(R.drawable.unchecked);

                    } else {
                        holder.imgCheck.setImageResource(R.drawable.gray_check);

                    }

                }

                holder.imgCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // The icon and the model are both flipped here so this row updates without
                        // a rebind. The room flag and the left-side count are then recomputed from
                        // the model.
                        if (dataPackage.isCheckType()) {
                            holder.imgCheck.setImageResource(R.drawable.unchecked);

                            dataPackage.setCheckType(false);


                        } else {
                            holder.imgCheck.setImageResource(R.drawable.checked);
                            dataPackage.setCheckType(true);

                        }

                        // Counts every material (key 1) and service (key 2) in this room, then
                        // subtracts each checked one. Zero left means all are checked, which
                        // includes a room with both lists empty.
                        int size = ((List) roomMap.get(roomType).get(finalRc).get(1)).size() +
                                (roomMap.get(roomType).get(finalRc)).get(2).size();


                        for (int r1 = 0; r1 < ((List) roomMap.get(roomType).get(finalRc).get(1)).size(); r1++) {

                            packageList freedMat = (packageList) ((List) roomMap.get(roomType).get(finalRc).get(1)).get(r1);

                            if (freedMat.isCheckType()) {
                                size--;
                            }
                        }
                        for (int r2 = 0; r2 < ((List) roomMap.get(roomType).get(finalRc).get(2)).size(); r2++) {

                            serviceList freedSer = (serviceList) ((List) roomMap.get(roomType).get(finalRc).get(2)).get(r2);

                            if (freedSer.isCheckType()) {

                                size--;
                            }

                        }

                        // Key 4 holds a single Boolean at index 0 that is true only when every
                        // item in the room is checked. Clearing before the add keeps it at exactly
                        // one entry.
                        if (size == 0) {

                            roomMap.get(roomType).get(finalRc).get(4).clear();

                            roomMap.get(roomType).get(finalRc).get(4).add(0, true);

                        } else {

                            roomMap.get(roomType).get(finalRc).get(4).clear();

                            roomMap.get(roomType).get(finalRc).get(4).add(0, false);
                        }


                        // Redraws the current room's layout and refreshes the selected count shown
                        // for it in the left list.
                        initViewLayout(currentIndex);


                        //左侧已选数量
                        drugBeanList.get(currentIndex).setSelectNum(getSelectNum(finalRc, roomType));
                        leftAdapter.notifyDataSetChanged();


                    }
                });


            } else {

                holder.imgCheck.setVisibility(View.GONE);
                holder.tv_padding.setVisibility(View.VISIBLE);

            }

            holder.tvToChoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Passes this row's identity and position so the selection screen can replace
                    // the material in this exact slot.
                    packageChoiceMaterials(dataPackage.getMaterialsId(), roomType, finalRc, position, dataPackage.isAdd(), dataPackage.getId(), dataPackage.getCurrentMatPosition(), dataPackage.getToType(), dataPackage.getCategoryName());
                }
            });
            holder.tvToDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    TipDialogUtils.init(mContext, getSupportFragmentManager())
                            .setTitle("提示", true)
                            .setContest("是否删除‘" + dataPackage.getName() + "'")
                            .setLeftContest("取消")
                            .setRightContest("确定")
                            .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                                @Override
                                public void btnLeft(BaseNiceDialog dialog) {

                                    dialog.dismiss();
                                }

                                @Override
                                public void btnRight(BaseNiceDialog dialog) {

                                    // Removes the item at this position in the current room, then
                                    // closes the confirmation.
                                    deleteRoomItemMaterialsResult(roomType, finalRc, position);

                                    dialog.dismiss();
                                }
                            }).show(false);


                }
            });


            // The loading indicator is hidden once the last material row binds, but only when
            // materials are at least as many as services.
            if (dataMaterials.size() >= dataServices.size()) {

                if (position == dataMaterials.size() - 1) {

                    hideLoadingUtil();
                }


            }


        }

        @Override
        public int getItemCount() {
            // A null data list is treated as empty.
            return mData == null ? 0 : mData.size();
        }

        public class DiffViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvPrice;
            TextView tvNum;
            TextView tvNuit;
            TextView tvBrandName;
            TextView tvToChoice;
            TextView tvToDelete;
            ImageView imgCheck;
            TextView tv_padding;

            EditText edNum;
            ImageView imgAdd;
            ImageView imgReduce;
            ImageView materialImg;
            ImageView addImg;
            AutoLinearLayout layoutCount;
            TextView tv_nomal;
            AutoLinearLayout llBrandName;
            RCRelativeLayout rc_layout_item;
            TextView remark;

            public DiffViewHolder(View itemView) {
                super(itemView);

                tvName = itemView.findViewById(R.id.tvName);
                tvPrice = itemView.findViewById(R.id.tvPrice);
                tvNum = itemView.findViewById(R.id.tvNum);
                tvNuit = itemView.findViewById(R.id.tvNuit);
                tvBrandName = itemView.findViewById(R.id.tvBrandName);
                tvToChoice = itemView.findViewById(R.id.tvToChoice);
                tvToDelete = itemView.findViewById(R.id.tvToDelete);
                imgCheck = itemView.findViewById(R.id.imgCheck);
                tv_padding = itemView.findViewById(R.id.tv_padding);

                edNum = itemView.findViewById(R.id.edNum);
                imgAdd = itemView.findViewById(R.id.imgAdd);
                imgReduce = itemView.findViewById(R.id.imgReduce);
                materialImg = itemView.findViewById(R.id.materialImg);
                addImg = itemView.findViewById(R.id.addImg);
                layoutCount = itemView.findViewById(R.id.layoutCount);
                tv_nomal = itemView.findViewById(R.id.tv_nomal);
                llBrandName = itemView.findViewById(R.id.llBrandName);
                rc_layout_item = itemView.findViewById(R.id.rc_layout_item);

                rc_layout_item.setClipBackground(true);
                // Density is cast to int before multiplying, so at 2.75 the radius is 3 * 2 = 6
                // px, not 8.
                rc_layout_item.setTopLeftRadius(3 * (int) Resources.getSystem().getDisplayMetrics().density);

                remark = itemView.findViewById(R.id.remark);


            }
        }

    }

}
