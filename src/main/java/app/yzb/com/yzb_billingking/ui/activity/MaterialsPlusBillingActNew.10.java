package app.yzb.com.yzb_billingking.ui.activity;

import android.content.Context;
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
import app.yzb.com.yzb_billingking.adapter.DrugBean;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.ui.bean.packageList;
import app.yzb.com.yzb_billingking.ui.bean.serviceList;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder;

import butterknife.Bind;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gcssloop.widget.RCRelativeLayout;
import com.zhy.autolayout.AutoLinearLayout;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MaterialsPlusBillingActNew extends BaseActivity implements View.OnLayoutChangeListener {

    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.imgAdd)
    ImageView imgAdd;
    @Bind(R.id.imgReduce)
    ImageView imgReduce;
    /**
     * Index into drugBeanList of the entry whose selected count is refreshed after a check change.
     */
    private int currentIndex;
    private List<DrugBean> drugBeanList;
    /**
     * 记录房间-材料和服务
     * List的下标 1 为材料，2 为服务，4 为是否全部未勾选
     */
    private Map<Integer, List<Map<Integer, List<Object>>>> roomMap = new LinkedHashMap<>();
    private BaseQuickAdapter<DrugBean> leftAdapter;
    /**
     * roomType and finalRc together select the current room entry in roomMap. All check and count
     * handlers index through them.
     */
    private int roomType;
    private List<Object> dataMaterials;
    private List<Object> dataServices;
    private int finalRc;
    private int unitType;
    boolean show;

    /**
     * Binds service rows. Every element of mData is cast to serviceList, so the list may hold
     * nothing else.
     */
    class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.DiffViewHolder> {
        private List<Object> mData;
        private LayoutInflater mInflater;

        public ServiceAdapter(final List<Object> mData, Context context) {
            this.mData = mData;
            mInflater = LayoutInflater.from(context);
        }

        /**
         * This only swaps the list reference. The caller must notify the adapter for rows to
         * change.
         */
        public void setmData(List<Object> data) {
            mData = data;
        }

        @Override
        public DiffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_plus_recycler, parent, false);
            DiffViewHolder mViewHolder = new DiffViewHolder(view);
            return mViewHolder;
        }

        @Override
        public void onBindViewHolder(DiffViewHolder holder, int position) {
            serviceList dataService = (serviceList) mData.get(position);
            holder.materialImg.setImageResource(R.drawable.construction_img);
            holder.tvBrandName.setText("");
            holder.llBrandName.setVisibility(View.GONE);
            String category = "";
            if (dataService.getCategory() == null) {
                holder.tvName.setText(dataService.getName());
            } else {
                // 拼装服务名称
                int type = (int) dataService.getCategory();
                // Category codes are 1-based. A code of 3 reads the label at index 2. A code of 0,
                // or one past the end of the list, leaves category empty.
                if (type != 0 && type - 1 < APP.baseInfo.getServiceCategoryList().size()) {
                    category = APP.baseInfo.getServiceCategoryList().get(type - 1).getLabel();
                }
                String name = "[" + category + "]" + dataService.getName();
                // With an empty category the name is "[]name", and the empty brackets are removed
                // so only the plain name shows.
                if (name.contains("[]")) {
                    name = name.replace("[]", "");
                }
                holder.tvName.setText(name);
            }
            if (dataService.getRemarks() != null) {
                holder.remark.setText(dataService.getRemarks().toString());
            }
            // The remark dialog is prefilled with the text the row showed when it was bound.
            final String remarkStr = holder.remark.getText().toString();
            holder.remark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceDialog.init().setLayoutId(R.layout.dialog_remark).setConvertListener(new ViewConvertListener() {
                        @Override
                        protected void convertView(ViewHolder holder1, final BaseNiceDialog dialog) {
                            EditText remark_input = holder1.getView(R.id.remark_input);
                            AutoLinearLayout ll_back = holder1.getView(R.id.ll_back);
                            AutoLinearLayout ll_complete = holder1.getView(R.id.ll_complete);
                            if (!remarkStr.equals("")) {
                                remark_input.setText(remarkStr);
                                remark_input.setSelection(remark_input.getText().length());
                            }
                            ll_back.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            ll_complete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Saving a remark writes it to the bean and rebinds all rows
                                    // so the new text appears.
                                    dialog.dismiss();
                                    dataService.setRemarks(remark_input.getText().toString());
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    })
                            .setShowBottom(false)
                            .show(getSupportFragmentManager());
                }
            });
            // isAdd decides whether the check box can be used. Other rows get the grey icon, half
            // alpha and no clicks.
            if (dataService.isAdd()) {
                holder.addImg.setVisibility(View.VISIBLE);
                holder.tvToChoice.setVisibility(View.GONE);
                holder.imgCheck.setImageResource(R.drawable.unchecked);
                holder.imgCheck.setEnabled(true);
                holder.imgCheck.setClickable(true);
                holder.imgCheck.setAlpha(255);
            } else {
                holder.addImg.setVisibility(View.GONE);
                holder.tvToChoice.setVisibility(View.GONE);
                holder.tvToDelete.setVisibility(View.GONE);
                holder.imgCheck.setImageResource(R.drawable.gray_check);
                holder.imgCheck.setEnabled(false);
                holder.imgCheck.setClickable(false);
                holder.imgCheck.setAlpha(128);
            }
            // Check boxes appear only while the right title reads "完成". Otherwise a padding view
            // takes their place.
            if (dataService.isShowCheckImg() && tvTitleRight.getText().toString().equals("完成")) {
                holder.imgCheck.setVisibility(View.VISIBLE);
                holder.tv_padding.setVisibility(View.GONE);
                if (dataService.isCheckType()) {
                    holder.imgCheck.setImageResource(R.drawable.checked);
                } else {
                    // An unchecked row that was disabled above keeps the grey icon instead of the
                    // plain unchecked one.
                    if (holder.imgCheck.isEnabled()) {
                        holder.imgCheck.setImageResource(R.drawable.unchecked);
                    } else {
                        holder.imgCheck.setImageResource(R.drawable.gray_check);
                    }
                }
                // roomType, finalRc and currentIndex are read when the click happens, not at bind
                // time, so the toggle updates whichever room entry is current at that moment.
                holder.imgCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dataService.isCheckType()) {
                            holder.imgCheck.setImageResource(R.drawable.unchecked);
                            dataService.setCheckType(false);
                        } else {
                            holder.imgCheck.setImageResource(R.drawable.checked);
                            dataService.setCheckType(true);
                        }
                        // 统计当前房间未勾选的材料和服务数量
                        int size = roomMap.get(roomType).get(finalRc).get(1).size() + roomMap.get(roomType).get(finalRc).get(2).size();
                        for (int r = 0; r < roomMap.get(roomType).get(finalRc).get(1).size(); r++) {
                            packageList freedMat = (packageList) roomMap.get(roomType).get(finalRc).get(1).get(r);
                            if (freedMat.isCheckType()) {
                                size--;
                            }
                        }
                        for (int r = 0; r < roomMap.get(roomType).get(finalRc).get(2).size(); r++) {
                            serviceList freedSer = (serviceList) roomMap.get(roomType).get(finalRc).get(2).get(r);
                            if (freedSer.isCheckType()) {
                                size--;
                            }
                        }
                        // size starts as the total of materials and services in the current room
                        // and drops by one for each checked item, so 0 means every item is
                        // checked. Only then is the single flag at index 4 set to true; the flag
                        // list is cleared first so it always holds exactly one value.
                        if (size == 0) {
                            roomMap.get(roomType).get(finalRc).get(4).clear();
                            roomMap.get(roomType).get(finalRc).get(4).add(0, true);
                        } else {
                            roomMap.get(roomType).get(finalRc).get(4).clear();
                            roomMap.get(roomType).get(finalRc).get(4).add(0, false);
                        }
                        // Order matters: rebuild the layout first, then store the new selected
                        // count on the left-hand item, then refresh the left list so it shows that
                        // count.
                        initViewLayout(currentIndex);
                        drugBeanList.get(currentIndex).setSelectNum(getSelectNum(finalRc, roomType));
                        leftAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                holder.imgCheck.setVisibility(View.GONE);
                holder.tv_padding.setVisibility(View.VISIBLE);
            }
            // A custom price of 0 means regular pricing. The row then shows the regular label and
            // hides the count controls.
            if (dataService.getCusPrice() == 0) {
                holder.tvPrice.setText("加减价：常规");
                holder.tvNum.setVisibility(View.GONE);
                holder.layoutCount.setVisibility(View.GONE);
                holder.tv_nomal.setVisibility(View.VISIBLE);
            } else {
                holder.tvNum.setText(dataService.getServiceCount() + "");
                holder.tvNum.setVisibility(View.GONE);
                if (dataService.getCusPrice() > 0) {
                    holder.tvPrice.setText("加减价:￥" + PriceNumberFormatUtils.getPrice(dataService.getCusPrice()));
                } else {
                    holder.tvPrice.setText("加减价:￥" + PriceNumberFormatUtils.getPrice(dataService.getCusPrice()));
                }
                holder.layoutCount.setVisibility(View.VISIBLE);
                holder.tv_nomal.setVisibility(View.GONE);
            }

            // The count editor is wired only for rows with a nonzero custom price, because only
            // those rows show layoutCount. The leading 2 selects services, matching index 2 in
            // roomMap.
            if (holder.layoutCount.getVisibility() == View.VISIBLE) {
                showNumDilaog(2, roomType, finalRc, position, dataService.getServiceCount(), holder.edNum, holder.imgAdd, holder.imgReduce);
            }
            // Unit types are also 1-based. A unit type of 2 reads the label at index 1. Zero or a
            // negative value shows no unit.
            if (dataService.getUnitType() > 0 && dataService.getUnitType() != 0) {
                // 单位
                String unitType = APP.baseInfo.getUnitTypeList().get(dataService.getUnitType() - 1).getLabel();
                holder.tvNuit.setText(unitType);
            } else {
                holder.tvNuit.setText("");
            }
            holder.tvToDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TipDialogUtils.init(mContext, getSupportFragmentManager()).setTitle("提示", true).setContest("是否删除‘" + dataService.getName() + "'").setLeftContest("取消").setRightContest("确定").setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                        @Override
                        public void btnLeft(BaseNiceDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void btnRight(BaseNiceDialog dialog) {
                            // Deletion uses the position captured when this row was bound.
                            deleteRoomItemServiceResult(roomType, finalRc, position);
                            dialog.dismiss();
                        }
                    }).show(false);
                }
            });
            // The loading indicator is hidden here only when there are no more materials than
            // services, once the last service row binds.
            if (dataMaterials.size() <= dataServices.size()) {
                if (position == dataServices.size() - 1) {
                    hideLoadingUtil();
                }
            }

        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty.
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
                tvName = (TextView) itemView.findViewById(R.id.tvName);
                tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
                tvNum = (TextView) itemView.findViewById(R.id.tvNum);
                tvNuit = (TextView) itemView.findViewById(R.id.tvNuit);
                tvBrandName = (TextView) itemView.findViewById(R.id.tvBrandName);
                tvToChoice = (TextView) itemView.findViewById(R.id.tvToChoice);
                tvToDelete = (TextView) itemView.findViewById(R.id.tvToDelete);
                imgCheck = (ImageView) itemView.findViewById(R.id.imgCheck);
                tv_padding = (TextView) itemView.findViewById(R.id.tv_padding);
                edNum = (EditText) itemView.findViewById(R.id.edNum);
                imgAdd = (ImageView) itemView.findViewById(R.id.imgAdd);
                imgReduce = (ImageView) itemView.findViewById(R.id.imgReduce);
                materialImg = (ImageView) itemView.findViewById(R.id.materialImg);
                addImg = (ImageView) itemView.findViewById(R.id.addImg);
                layoutCount = (AutoLinearLayout) itemView.findViewById(R.id.layoutCount);
                tv_nomal = (TextView) itemView.findViewById(R.id.tv_nomal);
                llBrandName = (AutoLinearLayout) itemView.findViewById(R.id.llBrandName);
                rc_layout_item = (RCRelativeLayout) itemView.findViewById(R.id.rc_layout_item);
                rc_layout_item.setClipBackground(true);
                // density is cast to int before multiplying, so a density of 2.75 gives a radius
                // of 2 * 3 = 6 px.
                rc_layout_item.setTopLeftRadius((int) Resources.getSystem().getDisplayMetrics().density * 3);
                remark = (TextView) itemView.findViewById(R.id.remark);
            }
        }
    }

    /**
     * Material rows use the same item layout as service rows.
     */
    class MaterialsAdapter extends RecyclerView.Adapter<MaterialsAdapter.DiffViewHolder> {
        private List<Object> mData;
        private LayoutInflater mInflater;

        public MaterialsAdapter(final List<Object> mData, Context context) {
            this.mData = mData;
            mInflater = LayoutInflater.from(context);
        }

        /**
         * This only swaps the list reference. The caller must notify the adapter for rows to
         * change.
         */
        public void setmData(List<Object> data) {
            mData = data;
        }

        @Override
        public DiffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_plus_recycler, parent, false);
            DiffViewHolder mViewHolder = new DiffViewHolder(view);
            return mViewHolder;
        }
    }


}
