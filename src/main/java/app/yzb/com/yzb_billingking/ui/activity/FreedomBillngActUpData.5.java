package app.yzb.com.yzb_billingking.ui.activity;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.U;
import app.yzb.com.yzb_billingking.adapter.DrugBean;
import app.yzb.com.yzb_billingking.base.BaseActivity;
import app.yzb.com.yzb_billingking.ui.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.ui.bean.BillingDeleteEntity;
import app.yzb.com.yzb_billingking.ui.bean.FreedomMaterialsResult;
import app.yzb.com.yzb_billingking.ui.bean.FreedomServiceResult;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.GlideRoundTransform;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.customView.NoSmoothLineanLayoutManager;
import app.yzb.com.yzb_billingking.widget.recyclerview.BaseReHolder;
import app.yzb.com.yzb_billingking.widget.recyclerview.ReItemDivider;
import app.yzb.com.yzb_billingking.widget.recyclerview.SingleReAdpt;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Free-form billing screen. The left list (drugBeanList) holds rooms, and the right panel shows
 * the materials and services of the selected room, taken from roomMap.
 */
public class FreedomBillngActUpData extends BaseActivity implements View.OnLayoutChangeListener {

    /**
     * When this list is empty, initViewLayout draws no room.
     */
    private List<Integer> listRoomTtype = new ArrayList<>();

    private BaseQuickAdapter<DrugBean> leftAdapter;
    private List<DrugBean> drugBeanList;
    /**
     * The left-list entry whose selected count is updated after a check changes.
     */
    private int currentIndex;
    /**
     * The room the add dialog works on, set just before showAloneRoomAddMaterialsOrServicce is
     * called.
     */
    private int showDialogRoomIndex;
    private int showDialogRoomType;
    /**
     * Rooms grouped by room type, keyed by a 1-based index into the base info room type list. Each
     * type holds a list indexed by the letter after the room title's label ('A' is 0). Each room's
     * map uses key 1 for materials (FreedomMaterialsResult) and key 2 for services
     * (FreedomServiceResult). Key 3 is a one-element list saying whether the room check is
     * offered. Key 4 is a one-element list saying whether every item of the room is checked.
     */
    private Map<Integer, List<Map<Integer, List<Object>>>> roomMap = new TreeMap<>();
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvDeleteItem)
    TextView tvDeleteItem;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.tvRoomDelete)
    TextView tvRoomDelete;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.layoutRecycler)
    AutoLinearLayout layoutRecycler;

    /**
     * 1-based index of the drawn room's type, or 0 when the title matched none. Click listeners
     * read it later.
     */
    private int roomType = 0;

    /**
     * Holds the views of item_view_freedom_billing, one set per drawn room.
     */
    static class ViewHolder {
        @Bind(R.id.ViewLine1)
        View ViewLine1;
        @Bind(R.id.recyclerExecution)
        RecyclerView recyclerExecution;
        @Bind(R.id.imgAdd)
        ImageView imgAdd;
        @Bind(R.id.tvCheck)
        TextView tvCheck;
        @Bind(R.id.tvRoomName)
        TextView tvRoomName;
        @Bind(R.id.tvAdd)
        ImageView tvAdd;
        @Bind(R.id.recycler)
        RecyclerView recycler;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Redraws the right panel for the left-list entry at pos. It clears the panel, works out the
     * room type and index from the entry's title, and builds that room's materials and services
     * lists. A pos beyond the list leaves the panel empty.
     */
    private void initViewLayout(int pos) {

        // Nothing is redrawn once the activity is finishing.
        if (!isFinishing()) {
            layoutRecycler.removeAllViews();
            // With an empty list, both delete labels show zero and both buttons are disabled. The
            // size check below then draws nothing.
            if (drugBeanList.size() == 0) {
                tvDeleteItem.setText("删除项(0)");
                tvRoomDelete.setText("删除房间(0)");
                canClick(false, false);
            }
            if (drugBeanList.size() > pos) {
                // Reset so that a title matching no label is not drawn under the previous room's
                // type.
                roomType = 0;
                String title = drugBeanList.get(pos).getTitle();
                // A left-list title is a room type label followed by one letter, so dropping the
                // last character gives the label. A title must be at least one character long or
                // substring throws.
                String label = title.substring(0, title.length() - 1);
                for (int i = 0; i < APP.baseInfo.getRoomTypeList().size(); i++) {
                    if (label.equals(APP.baseInfo.getRoomTypeList().get(i).getLabel())) {
                        roomType = i + 1;
                        break;
                    }
                }
                // roomType stays 0 when no label matches. Nothing is drawn then, leaving
                // layoutRecycler empty after removeAllViews.
                if (roomType != 0) {
                    List<BaseResultInfo.RoomTypeListBean> roomTypeList = APP.baseInfo.getRoomTypeList();
                    String roomName = roomTypeList.get(roomType - 1).getLabel();
                    // The suffix after the label gives the room's index within its type. For a
                    // title ending in "B", chars[0] is 66 and rc is 1. Only the first suffix
                    // character is used.
                    String asciiToString = title.substring(roomName.length());
                    char[] chars = asciiToString.toCharArray();
                    // 减去A  获取集合中对应的下标
                    final int rc = chars[0] - 65;
                    View view = getLayoutInflater().inflate(R.layout.item_view_freedom_billing, null);
                    TextView tvPriceTitle = (TextView) view.findViewById(R.id.tvPirce);
                    tvPriceTitle.setText("价格￥");
                    final ViewHolder viewHolder = new ViewHolder(view);
                    viewHolder.tvRoomName.setText(roomName + asciiToString(rc));
                    TextView noChoiceHint = (TextView) view.findViewById(R.id.noChoiceHint);
                    // roomMap must hold this room type, with at least rc + 1 rooms and keys 1 and
                    // 2 present, or this lookup throws.
                    if (roomMap.get(roomType).get(rc).get(1).size() == 0 && roomMap.get(roomType).get(rc).get(2).size() == 0) {
                        noChoiceHint.setVisibility(View.VISIBLE);
                    } else {
                        noChoiceHint.setVisibility(View.GONE);
                    }
                    // With no room types recorded, only the bottom bars are refreshed and the
                    // loading dialog is closed. The inflated room view is never added, so the
                    // panel stays empty.
                    if (listRoomTtype.size() == 0) {
                        canClick(false, false);
                        initBottom1();
                        initBottom2();
                        LoadingDialog.dissmiss();
                        return;
                    }
                    BillingDeleteEntity billingDeleteEntity = initBottom2();
                    // The four branches amount to canClick(itemNum > 0, roomNum > 0): the first
                    // flag goes with items, the second with rooms.
                    if (billingDeleteEntity.getItemNum() == 0 && billingDeleteEntity.getRoomNum() == 0) {
                        canClick(false, false);
                    } else if (billingDeleteEntity.getItemNum() == 0 && billingDeleteEntity.getRoomNum() > 0) {
                        canClick(false, true);
                    } else if (billingDeleteEntity.getItemNum() > 0 && billingDeleteEntity.getRoomNum() == 0) {
                        canClick(true, false);
                    } else {
                        canClick(true, true);
                    }
                    // Keys 3 and 4 each hold a single Boolean at index 0. The cast unboxes it, so
                    // that element must be present and non-null.
                    boolean isAddOrCheck = (boolean) roomMap.get(roomType).get(rc).get(3).get(0);
                    boolean checkType = (boolean) roomMap.get(roomType).get(rc).get(4).get(0);
                    // The right title reading "完成" marks edit mode. The room check and the row
                    // checks are shown only then.
                    if (isAddOrCheck && tvTitleRight.getText().toString().equals("完成")) {
                        viewHolder.imgAdd.setVisibility(View.VISIBLE);
                        viewHolder.tvCheck.setVisibility(View.VISIBLE);
                        if (checkType) {
                            viewHolder.imgAdd.setImageResource(R.drawable.checked);
                        } else {
                            viewHolder.imgAdd.setImageResource(R.drawable.unchecked);
                        }
                    } else {
                        viewHolder.imgAdd.setVisibility(View.GONE);
                        viewHolder.tvCheck.setVisibility(View.GONE);
                    }

                    // These listeners read the roomType field when clicked, not a copy taken now.
                    // It still matches this view because every call clears layoutRecycler and
                    // draws a single room.
                    viewHolder.imgAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag is read again at click time because row taps rewrite key 4
                            // after this view was drawn.
                            boolean checkType = (boolean) roomMap.get(roomType).get(rc).get(4).get(0);
                            clickSelectAll(rc, checkType);
                            // After the whole room is toggled, the current left entry's selected
                            // count is recomputed and the left list redrawn.
                            drugBeanList.get(currentIndex).setSelectNum(getSelectNum(rc, roomType));
                            leftAdapter.notifyDataSetChanged();
                        }
                    });

                    viewHolder.tvAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Remember which room the add dialog is for before opening it.
                            showDialogRoomType = roomType;
                            showDialogRoomIndex = rc;
                            showAloneRoomAddMaterialsOrServicce();
                        }
                    });

                    /*主材Adapter*/
                    NoSmoothLineanLayoutManager layoutManagerMaterials = new NoSmoothLineanLayoutManager(mContext);
                    layoutManagerMaterials.setOrientation(LinearLayoutManager.VERTICAL);
                    viewHolder.recycler.setLayoutManager(layoutManagerMaterials);
                    // Each call inflates a fresh view, so each RecyclerView gets exactly one
                    // divider.
                    viewHolder.recycler.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.colorLine), ReItemDivider.Orientation.VERTICAL));

                    /*工艺Adapter*/
                    NoSmoothLineanLayoutManager layoutManagerService = new NoSmoothLineanLayoutManager(mContext);
                    layoutManagerService.setOrientation(LinearLayoutManager.VERTICAL);
                    viewHolder.recyclerExecution.setLayoutManager(layoutManagerService);
                    viewHolder.recyclerExecution.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.colorLine), ReItemDivider.Orientation.VERTICAL));

                    final SingleReAdpt<Object> adapterMaterials = new SingleReAdpt<Object>(mContext, roomMap.get(roomType).get(rc).get(1), R.layout.item_freedom_billing) {
                        @Override
                        public void BindAdapterData(BaseReHolder holder, final int position, Object item) {
                            final FreedomMaterialsResult dataPackage = (FreedomMaterialsResult) item;
                            TextView tvName = (TextView) holder.getView(R.id.tvName);
                            TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                            TextView tvNum = (TextView) holder.getView(R.id.tvNum);
                            TextView tvNuit = (TextView) holder.getView(R.id.tvNuit);
                            ImageView materialImg = (ImageView) holder.getView(R.id.materialImg);
                            TextView tvMaterialsName = (TextView) holder.getView(R.id.tvBrandName);
                            TextView tvToChoice = (TextView) holder.getView(R.id.tvToChoice);
                            TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
                            TextView tvPriceText = (TextView) holder.getView(R.id.tvPriceText);
                            AutoLinearLayout view1 = (AutoLinearLayout) holder.getView(R.id.layoutOperation);
                            AutoLinearLayout llBrandName = (AutoLinearLayout) holder.getView(R.id.llBrandName);
                            final ImageView imgCheck = (ImageView) holder.getView(R.id.imgCheck);
                            TextView tv_padding = (TextView) holder.getView(R.id.tv_padding);
                            EditText edNum = (EditText) holder.getView(R.id.edNum);
                            ImageView imgAdd = (ImageView) holder.getView(R.id.imgAdd);
                            ImageView imgReduce = (ImageView) holder.getView(R.id.imgReduce);
                            AutoLinearLayout layoutCount = (AutoLinearLayout) holder.getView(R.id.layoutCount);
                            tvTitle.setBackgroundColor(getResources().getColor(R.color.plusMaterialsColor));
                            final TextView remark = (TextView) holder.getView(R.id.remark);
                            if (dataPackage.getRemarks() != null) {
                                remark.setText(dataPackage.getRemarks().toString());
                            }
                            remark.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // A remark can be edited only once a material has been chosen
                                    // or is custom.
                                    if (dataPackage.isChoiceMaterials() || dataPackage.isCustomMaterilas()) {

                                        NiceDialog.init().setLayoutId(R.layout.dialog_remark).setConvertListener(new ViewConvertListener() {
                                            @Override
                                            protected void convertView(app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder holder, final BaseNiceDialog dialog) {
                                                final EditText remark_input = (EditText) holder.getView(R.id.remark_input);
                                                AutoLinearLayout ll_back = (AutoLinearLayout) holder.getView(R.id.ll_back);
                                                AutoLinearLayout ll_complete = (AutoLinearLayout) holder.getView(R.id.ll_complete);
                                                // An existing remark is prefilled, with the cursor
                                                // placed after it.
                                                if (!remark.getText().toString().equals("")) {
                                                    remark_input.setText(remark.getText().toString());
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
                                                        dialog.dismiss();
                                                        // The text is written to both the item and the row,
                                                        // so a later rebind shows the same remark.
                                                        dataPackage.setRemarks(remark_input.getText().toString());
                                                        remark.setText(remark_input.getText().toString());
                                                    }
                                                });
                                            }
                                        }).setShowBottom(false).show(getSupportFragmentManager());

                                    } else {
                                        ToastUtils.show("请选择主材");
                                    }

                                }
                            });
                            tvTitle.setText("主  材");
                            tvPriceText.setText("市场价:");
                            tvName.setText(dataPackage.getName());

                            AutoLinearLayout view2 = (AutoLinearLayout) holder.getView(R.id.layoutNum);
                            //判断是否有主材图片
                            if (dataPackage.getMaterialsImg() != null) {
                                // Image paths are appended to U.ImgOSS. Without a path, the
                                // bundled default image is shown.
                                Glide.with(mContext).load(U.ImgOSS + (dataPackage.getMaterialsImg()))
                                        .error(R.drawable.default_materials_img)
                                        .placeholder(R.drawable.default_materials_img)
                                        .transform(new GlideRoundTransform(mContext, 3))
                                        .into(materialImg);
                            } else {
                                Glide.with(mContext)
                                        .load(R.drawable.material_default_img)
                                        .transform(new GlideRoundTransform(mContext, 3))
                                        .into(materialImg);
                            }
                            // Unit type is a 1-based index into the base info unit type list; 0 or
                            // less shows no unit.
                            if (dataPackage.getUnitType() > 0 && dataPackage.getUnitType() != 0) {
                                List<BaseResultInfo.UnitTypeListBean> unitTypeList = APP.baseInfo.getUnitTypeList();
                                String unitType = unitTypeList.get(dataPackage.getUnitType() - 1).getLabel();
                                tvNuit.setText(unitType);
                            } else {
                                tvNuit.setText("");
                            }
                            // An item with no chosen or custom material cannot be counted. The
                            // count field is locked, the button offers "选择" and the count handler
                            // starts at 0.
                            if (!dataPackage.isChoiceMaterials() && !dataPackage.isCustomMaterilas()) {
                                edNum.setEnabled(false);
                                edNum.setFocusable(false);
                                edNum.setFocusableInTouchMode(false);
                                edNum.setClickable(false);
                                tvToChoice.setText("选择");
                                tvToChoice.setBackgroundResource(R.drawable.bk_order_green_shape);
                                tvMaterialsName.setText("请选择主材");
                                tvMaterialsName.setTextColor(getResources().getColor(R.color.text_gray_deap));
                                showNumDilaog(1, roomType, rc, position, 0, edNum, imgAdd, imgReduce);
                                imgReduce.setImageResource(R.drawable.reduce_img_light);
                            } else {
                                edNum.setEnabled(true);
                                edNum.setFocusable(true);
                                edNum.setFocusableInTouchMode(true);
                                edNum.setClickable(true);
                                tvToChoice.setText("切换");
                                tvToChoice.setBackgroundResource(R.drawable.bk_gray_shape);
                                llBrandName.setVisibility(View.VISIBLE);
                                tvMaterialsName.setText(dataPackage.getMaterialsName());
                                tvMaterialsName.setTextColor(getResources().getColor(R.color.text_blue));
                                // A price of 0 marks a standard item, shown as "常规" with the count
                                // shown as "标配" and the count controls hidden. A positive price
                                // comes from getPriceShow and is struck through; a negative one is
                                // shown without the strike.
                                if (dataPackage.getPrice() == 0) {
                                    tvPrice.setText("常规");
                                } else if (dataPackage.getPrice() > 0) {
                                    // setFlags replaces the paint's flags instead of adding to
                                    // them.
                                    tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                    tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(Double.valueOf(dataPackage.getPriceShow())));
                                } else {
                                    tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(Double.valueOf(dataPackage.getPriceShow())));
                                }
                                if (dataPackage.getPrice() == 0) {
                                    tvNum.setText("标配");
                                    tvNum.setVisibility(View.VISIBLE);
                                    layoutCount.setVisibility(View.GONE);
                                    edNum.setText("0");
                                } else {
                                    // Buy counts are shown divided by 100, so a stored 300 appears
                                    // as 3. The same divided value is handed to showNumDilaog
                                    // below.
                                    edNum.setText("" + dataPackage.getBuyCount() / 100);
                                    layoutCount.setVisibility(View.VISIBLE);
                                    tvNum.setVisibility(View.GONE);
                                }
                                tvMaterialsName.setVisibility(View.VISIBLE);
                                // Custom materials cannot be switched, so their switch button is
                                // hidden.
                                if (dataPackage.isCustomMaterilas()) {
                                    tvToChoice.setVisibility(View.GONE);
                                }
                                tvMaterialsName.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //判断是否为自定义
                                        if (dataPackage.isCustomMaterilas()) {
                                            // A custom material opens its own image; any other
                                            // opens its details page by URL.
                                            BaseUtils.with(mContext).put("imgUrl", dataPackage.getMaterialsImg()).into(LookPictureAct.class);
                                        } else {
                                            BaseUtils.with(mContext).put("url", dataPackage.getMaterDatailsUrl()).into(CommonMatDetailsAct.class);
                                        }
                                    }
                                });
                                showNumDilaog(1, roomType, rc, position, dataPackage.getBuyCount() / 100, edNum, imgAdd, imgReduce);
                            }
                            // This sets the unit field's final text, replacing the label set
                            // above. A materials unit of 0 leaves unitType null, which TextView
                            // shows as empty; otherwise it is a 1-based index into the unit type
                            // list.
                            String unitType = null;
                            if (dataPackage.getMaterialsUnit() != 0) {
                                unitType = APP.baseInfo.getUnitTypeList().get(dataPackage.getMaterialsUnit() - 1).getLabel();
                            }
                            tvNuit.setText(unitType);

                            if (dataPackage.isAdd()) {

                            }

                            // Row checks appear only when the item allows one and the screen is in
                            // edit mode. The gray image is used while the check view is disabled.
                            if (dataPackage.isShowCheckImg() && tvTitleRight.getText().toString().equals("完成")) {
                                imgCheck.setVisibility(View.VISIBLE);
                                tv_padding.setVisibility(View.GONE);
                                if (dataPackage.isCheckType()) {
                                    imgCheck.setImageResource(R.drawable.checked);
                                } else {
                                    if (imgCheck.isEnabled()) {
                                        imgCheck.setImageResource(R.drawable.unchecked);
                                    } else {
                                        imgCheck.setImageResource(R.drawable.gray_check);
                                    }
                                }
                                imgCheck.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (dataPackage.isCheckType()) {
                                            imgCheck.setImageResource(R.drawable.unchecked);
                                            dataPackage.setCheckType(false);
                                        } else {
                                            imgCheck.setImageResource(R.drawable.checked);
                                            dataPackage.setCheckType(true);
                                        }
                                        // size starts as the number of items in the room and drops
                                        // by one per checked item, so it reaches 0 only when every
                                        // material and service is checked. For example, 2
                                        // materials and 1 service, all checked, give 3 - 3 = 0.
                                        int size = roomMap.get(roomType).get(rc).get(1).size() + roomMap.get(roomType).get(rc).get(2).size();
                                        for (int r = 0; r < roomMap.get(roomType).get(rc).get(1).size(); r++) {
                                            FreedomMaterialsResult freedMat = (FreedomMaterialsResult) roomMap.get(roomType).get(rc).get(1).get(r);
                                            if (freedMat.isCheckType()) {
                                                size--;
                                            }
                                        }
                                        for (int r = 0; r < roomMap.get(roomType).get(rc).get(2).size(); r++) {
                                            FreedomServiceResult freedSer = (FreedomServiceResult) roomMap.get(roomType).get(rc).get(2).get(r);
                                            if (freedSer.isCheckType()) {
                                                size--;
                                            }
                                        }
                                        if (size == 0) {
                                            // Key 4 is cleared before adding so that its single
                                            // element stays at index 0.
                                            roomMap.get(roomType).get(rc).get(4).clear();
                                            roomMap.get(roomType).get(rc).get(4).add(0, true);
                                        } else {
                                            roomMap.get(roomType).get(rc).get(4).clear();
                                            roomMap.get(roomType).get(rc).get(4).add(0, false);
                                        }
                                        // The whole panel is rebuilt so the room check picks up
                                        // the new flag; then the left entry's selected count is
                                        // recomputed.
                                        initViewLayout(currentIndex);
                                        drugBeanList.get(currentIndex).setSelectNum(getSelectNum(rc, roomType));
                                        leftAdapter.notifyDataSetChanged();
                                    }
                                });
                            } else {
                                imgCheck.setVisibility(View.GONE);
                                tv_padding.setVisibility(View.VISIBLE);
                            }

                            tvToChoice.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String categotyName = null;
                                    if (dataPackage.getCategory() != null) {
                                        categotyName = dataPackage.getCategory().getName();
                                        Log.e("getCategory", dataPackage.getCategory().getId());
                                    }
                                    // The package category is passed when present, otherwise the
                                    // category's id. The category name is passed either way, and
                                    // is null when there is no category.
                                    if (dataPackage.getPackageCategory() != null) {
                                        packageChoiceMaterials(dataPackage.getMaterialsId(), roomType, rc, position, dataPackage.isAdd(), dataPackage.getPackageCategory(), dataPackage.getCurrentMaterialsChoice(), categotyName);
                                    } else {
                                        packageChoiceMaterials(dataPackage.getMaterialsId(), roomType, rc, position, dataPackage.isAdd(), dataPackage.getCategory().getId(), dataPackage.getCurrentMaterialsChoice(), categotyName);
                                    }
                                }
                            });
                            // The loading dialog closes when the last row of the longer list
                            // binds. With equal sizes both adapters reach this on their last row.
                            if (roomMap.get(roomType).get(rc).get(1).size() >= roomMap.get(roomType).get(rc).get(2).size() && position == roomMap.get(roomType).get(rc).get(1).size() - 1) {
                                LoadingDialog.dissmiss();
                            }

                        }
                    };
                    viewHolder.recycler.setAdapter(adapterMaterials);

                    /*工艺*/
                    final SingleReAdpt<Object> adapterService = new SingleReAdpt<Object>(mContext, roomMap.get(roomType).get(rc).get(2), R.layout.item_freedom_billing) {

                        @Override
                        public void BindAdapterData(BaseReHolder holder, final int position, Object item) {
                            final FreedomServiceResult dataService = (FreedomServiceResult) item;
                            TextView tvName = (TextView) holder.getView(R.id.tvName);
                            TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                            TextView tvNum = (TextView) holder.getView(R.id.tvNum);
                            TextView tvNuit = (TextView) holder.getView(R.id.tvNuit);
                            TextView tvBrandName = (TextView) holder.getView(R.id.tvBrandName);
                            AutoLinearLayout llBrandName = (AutoLinearLayout) holder.getView(R.id.llBrandName);
                            ImageView materialImg = (ImageView) holder.getView(R.id.materialImg);

                            TextView tvToChoice = (TextView) holder.getView(R.id.tvToChoice);
                            TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
                            TextView tvPriceText = (TextView) holder.getView(R.id.tvPriceText);
                            AutoLinearLayout view = (AutoLinearLayout) holder.getView(R.id.layoutOperation);
                            final ImageView imgCheck = (ImageView) holder.getView(R.id.imgCheck);
                            TextView tv_padding = (TextView) holder.getView(R.id.tv_padding);
                            AutoLinearLayout layoutCount = (AutoLinearLayout) holder.getView(R.id.layoutCount);
                            ImageView imgAdd = (ImageView) holder.getView(R.id.imgAdd);
                            ImageView imgReduce = (ImageView) holder.getView(R.id.imgReduce);
                            EditText edNum = (EditText) holder.getView(R.id.edNum);
                            tvTitle.setBackgroundColor(getResources().getColor(R.color.plusExecutionColor));
                            final TextView remark = (TextView) holder.getView(R.id.remark);
                            if (dataService.getRemarks() != null) {
                                remark.setText(dataService.getRemarks().toString());
                            }
                            remark.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    NiceDialog.init().setLayoutId(R.layout.dialog_remark).setConvertListener(new ViewConvertListener() {
                                        @Override
                                        protected void convertView(app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder holder, final BaseNiceDialog dialog) {
                                            final EditText remark_input = (EditText) holder.getView(R.id.remark_input);
                                            AutoLinearLayout ll_back = (AutoLinearLayout) holder.getView(R.id.ll_back);
                                            AutoLinearLayout ll_complete = (AutoLinearLayout) holder.getView(R.id.ll_complete);
                                            if (!remark.getText().toString().equals("")) {
                                                remark_input.setText(remark.getText().toString());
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
                                                    dialog.dismiss();
                                                    dataService.setRemarks(remark_input.getText().toString());
                                                    remark.setText(remark_input.getText().toString());
                                                }
                                            });
                                        }
                                    }).setShowBottom(false).show(getSupportFragmentManager());
                                }
                            });
                            tvTitle.setText("施  工");
                            tvPriceText.setText("施工价:");
                            // Services have no image of their own, so a fixed construction picture
                            // is used.
                            materialImg.setImageResource(R.drawable.construction_img);
                            tvName.setText(dataService.getName());
                            tvBrandName.setText("");
                            llBrandName.setVisibility(View.GONE);
                            AutoLinearLayout view1 = (AutoLinearLayout) holder.getView(R.id.layoutNum);


                            // Services are never switched, so the choose button is hidden in both
                            // cases.
                            if (dataService.isAdd()) {
                                tvToChoice.setVisibility(View.GONE);

                            } else {

                                tvToChoice.setVisibility(View.GONE);
                            }
                            // A service price of 0 is a standard item. The count controls are
                            // hidden and both count icons show the light reduce image.
                            if (dataService.getPrice() == 0) {
                                tvPrice.setText("常规");
                                tvNum.setText("标配");
                                tvNum.setVisibility(View.VISIBLE);
                                layoutCount.setVisibility(View.GONE);
                                tvNum.setText("0");
                                imgReduce.setImageResource(R.drawable.reduce_img_light);
                                imgAdd.setImageResource(R.drawable.reduce_img_light);
                            } else {
                                tvNum.setText("" + dataService.getBuyCount() / 100);
                                tvNum.setVisibility(View.GONE);
                                if (dataService.getPrice() > 0) {
                                    tvPrice.setText(PriceNumberFormatUtils.getPrice((dataService.getPrice())));
                                } else {
                                    tvPrice.setText("" + PriceNumberFormatUtils.getPrice(dataService.getPrice()));
                                }
                                layoutCount.setVisibility(View.VISIBLE);
                            }
                            // Services use type 2 and materials type 1. The count passed is the
                            // stored buy count divided by 100.
                            showNumDilaog(2, roomType, rc, position, dataService.getBuyCount() / 100, edNum, imgAdd, imgReduce);
                            if (dataService.getUnitType() > 0 && dataService.getUnitType() != 0) {
                                List<BaseResultInfo.UnitTypeListBean> unitTypeList = APP.baseInfo.getUnitTypeList();
                                String unitType = unitTypeList.get(dataService.getUnitType() - 1).getLabel();
                                tvNuit.setText(unitType);
                            } else {
                                tvNuit.setText("");
                            }

                            if (dataService.isShowCheckImg() && tvTitleRight.getText().toString().equals("完成")) {
                                imgCheck.setVisibility(View.VISIBLE);
                                tv_padding.setVisibility(View.GONE);
                                if (dataService.isCheckType()) {
                                    imgCheck.setImageResource(R.drawable.checked);
                                } else {
                                    if (imgCheck.isEnabled()) {
                                        imgCheck.setImageResource(R.drawable.unchecked);
                                    } else {
                                        imgCheck.setImageResource(R.drawable.gray_check);
                                    }
                                }
                                imgCheck.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (dataService.isCheckType()) {
                                            imgCheck.setImageResource(R.drawable.unchecked);
                                            dataService.setCheckType(false);
                                        } else {
                                            imgCheck.setImageResource(R.drawable.checked);
                                            dataService.setCheckType(true);
                                        }
                                        int size = roomMap.get(roomType).get(rc).get(1).size() + roomMap.get(roomType).get(rc).get(2).size();
                                        for (int r = 0; r < roomMap.get(roomType).get(rc).get(1).size(); r++) {
                                            FreedomMaterialsResult freedMat = (FreedomMaterialsResult) roomMap.get(roomType).get(rc).get(1).get(r);
                                            if (freedMat.isCheckType()) {
                                                size--;
                                            } else {
                                                size++;
                                            }
                                        }
                                        for (int r = 0; r < roomMap.get(roomType).get(rc).get(2).size(); r++) {
                                            FreedomServiceResult freedSer = (FreedomServiceResult) roomMap.get(roomType).get(rc).get(2).get(r);
                                            if (freedSer.isCheckType()) {
                                                size--;
                                            } else {
                                                size++;
                                            }
                                        }
                                        initViewLayout(currentIndex);
                                    }
                                });
                            } else {
                                imgCheck.setVisibility(View.GONE);
                                tv_padding.setVisibility(View.VISIBLE);
                            }
                            // The services side of the same rule: the dialog closes on the last
                            // service row when there are at least as many services as materials.
                            if (roomMap.get(roomType).get(rc).get(1).size() <= roomMap.get(roomType).get(rc).get(2).size() && position == roomMap.get(roomType).get(rc).get(2).size() - 1) {
                                LoadingDialog.dissmiss();
                            }
                        }
                    };
                    viewHolder.recyclerExecution.setAdapter(adapterService);
                    layoutRecycler.addView(view);

                    initBottom1();
                    initBottom2();
                    // With both lists empty no row ever binds, so the dialog has to be closed
                    // here.
                    if (roomMap.get(roomType).get(rc).get(1).size() == 0 && roomMap.get(roomType).get(rc).get(2).size() == 0) {
                        LoadingDialog.dissmiss();
                    }
                }

            }


        }
    }

}
