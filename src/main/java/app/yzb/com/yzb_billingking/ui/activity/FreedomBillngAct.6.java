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
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Billing screen that shows one room at a time. The entry at currentIndex in drugBeanList picks
 * the room, and initViewLayout rebuilds the pane with that room's materials and services from
 * roomMap.
 */
public class FreedomBillngAct extends BaseActivity  implements View.OnLayoutChangeListener{


    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.tvName)
    TextView tvName;

    @Bind(R.id.layoutRecycler)
    AutoLinearLayout layoutRecycler;

    @Bind(R.id.tvDeleteItem)
    TextView tvDeleteItem;

    @Bind(R.id.tvRoomDelete)
    TextView tvRoomDelete;

    // room type -> rooms of that type -> per room: 1 materials, 2 services, 3 add/check flag, 4 select-all flag
    private Map<Integer,List<Map<Integer,List<Object>>>> roomMap = new LinkedHashMap<>();

    /**
     * Adapter over drugBeanList. It is notified after an entry's select count changes so the count
     * shown there stays current.
     */
    private BaseQuickAdapter<DrugBean> leftAdapter;

    /**
     * Room type and room index of the room whose add button was tapped, stored here for
     * showAloneRoomAddMaterialsOrServicce to read.
     */
    private int showDialogRoomIndex = 0;
    private int showDialogRoomType = 0;

    private int currentIndex = 0;

    /**
     * Each title is a room type label followed by exactly one letter. initViewLayout splits it on
     * that last character.
     */
    private List<DrugBean> drugBeanList;

    private List<Integer> listRoomTtype = new ArrayList<>();

    /**
     * 1-based index into APP.baseInfo.getRoomTypeList() of the room being shown, or 0 when the
     * title matched no label. The click listeners read this field when clicked, so it must still
     * hold this room's type at that time.
     */
    private int roomType= 0;


    /**
     * Clears the pane and, when pos is a valid index, inflates one view for that room. An empty
     * drugBeanList resets both delete labels to zero and disables them. A pos past the end, or a
     * title whose label matches no room type, leaves the pane empty. Select counts are written to
     * the entry at currentIndex, so callers are expected to pass currentIndex as pos.
     */
    private void initViewLayout(int pos){
        layoutRecycler.removeAllViews();

        if (drugBeanList.size() == 0) {
            tvDeleteItem.setText("删除项(0)");
            tvRoomDelete.setText("删除房间(0)");
            canClick(false, false);
        }
        if (drugBeanList.size() > pos) {
            roomType = 0;
            String title = drugBeanList.get(pos).getTitle();
            // Drops the trailing room letter to get the type label. For example, "KitchenB" gives
            // "Kitchen", and if that is the second room type, roomType becomes 2.
            String label = title.substring(0,title.length()-1);

            for (int i = 0; i < APP.baseInfo.getRoomTypeList().size(); i++) {
                if (label.equals(APP.baseInfo.getRoomTypeList().get(i).getLabel())) {
                    roomType = i + 1;
                    break;
                }
            }

            if (roomType != 0) {
                String roomName = APP.baseInfo.getRoomTypeList().get(roomType - 1).getLabel();
                // The title's remaining text after the label, the room letter.
                String asciiToString = title.substring(roomName.length());
                // room letter suffix: 'A' is index 0
                int rc =  asciiToString.toCharArray()[0] - 65;
                View view = getLayoutInflater().inflate(R.layout.item_view_freedom_billing, null);

                TextView tvPriceTitle = (TextView)view.findViewById(R.id.tvPirce);
                tvPriceTitle.setText("价格￥");
                ViewHolder viewHolder = new ViewHolder(view);
                // asciiToString(rc) calls the method, not the local String of the same name.
                viewHolder.tvRoomName.setText(roomName + asciiToString(rc));

                TextView noChoiceHint = (TextView) view.findViewById(R.id.noChoiceHint);


                // The empty hint shows only when the room has neither materials (key 1) nor
                // services (key 2).
                if (roomMap.get(roomType).get(rc).get(1).size() == 0 &&
                        roomMap.get(roomType).get(rc).get(2).size() == 0) {
                    noChoiceHint.setVisibility(View.VISIBLE);
                } else {
                    noChoiceHint.setVisibility(View.GONE);
                }


                // With no room types listed, this returns before the inflated view is added, so
                // the pane stays empty. The bottom bars are still refreshed and the loading dialog
                // is closed.
                if (listRoomTtype.size() == 0) {
                    canClick(false, false);
                    initBottom1();
                    initBottom2();
                    LoadingDialog.dissmiss();
                    return;
                }

                // Each delete action is enabled only when its count is above zero. The first flag
                // follows the item count and the second follows the room count.
                BillingDeleteEntity entity = initBottom2();
                if (entity.getItemNum() == 0 && entity.getRoomNum() == 0) {
                    canClick(false, false);
                } else if (entity.getItemNum() == 0 && entity.getRoomNum() > 0) {
                    canClick(false, true);
                } else if (entity.getItemNum() > 0 && entity.getRoomNum() == 0) {
                    canClick(true, false);
                } else {
                    canClick(true, true);
                }
                // Keys 3 and 4 are each expected to hold a single Boolean at index 0. An empty
                // list throws here.
                boolean isAddOrCheck = (boolean) roomMap.get(roomType).get(rc).get(3).get(0);
                boolean checkType = (boolean) roomMap.get(roomType).get(rc).get(4).get(0);

                // The header select-all icon shows only in edit mode, which is detected by the
                // right title reading "完成". Changing that label text changes this test and the row
                // checks below.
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
                // Captured copy of the room index for the listeners. roomType is not captured and
                // is read from the field.
                int finalRc = rc;
                viewHolder.imgAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the flag when clicked rather than using the bind-time value, so
                        // toggles made since the last rebuild are respected.
                        boolean checkType = (boolean) roomMap.get(roomType).get(finalRc).get(4).get(0);
                        clickSelectAll(finalRc, checkType);
                        drugBeanList.get(currentIndex).setSelectNum(getSelectNum(finalRc, roomType));
                        leftAdapter.notifyDataSetChanged();
                    }
                });

                viewHolder.tvAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialogRoomType = roomType;
                        showDialogRoomIndex = finalRc;
                        showAloneRoomAddMaterialsOrServicce();

                    }
                });



                NoSmoothLineanLayoutManager layoutManagerMaterials = new NoSmoothLineanLayoutManager(mContext);
                layoutManagerMaterials.setOrientation(LinearLayoutManager.VERTICAL);
                viewHolder.recycler.setLayoutManager(layoutManagerMaterials);
                viewHolder.recycler.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.colorLine),
                        ReItemDivider.Orientation.VERTICAL));

                NoSmoothLineanLayoutManager layoutManagerService = new NoSmoothLineanLayoutManager(mContext);
                layoutManagerService.setOrientation(LinearLayoutManager.VERTICAL);
                viewHolder.recyclerExecution.setLayoutManager(layoutManagerService);
                viewHolder.recyclerExecution.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.colorLine),
                        ReItemDivider.Orientation.VERTICAL));
                // The adapter is built on the room's key-1 list itself, not a copy, so changes to
                // that list are what the rows show.
                SingleReAdpt<Object> adapterMaterials = new SingleReAdpt<Object>(mContext, roomMap.get(roomType).get(rc).get(1), R.layout.item_freedom_billing) {
                    @Override
                    public void BindAdapterData(BaseReHolder holder, int position, Object item) {
                        FreedomMaterialsResult dataPackage = (FreedomMaterialsResult) item;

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
                        final ImageView imgAdd = (ImageView) holder.getView(R.id.imgAdd);
                        final ImageView imgReduce = (ImageView) holder.getView(R.id.imgReduce);
                        AutoLinearLayout layoutCount = (AutoLinearLayout) holder.getView(R.id.layoutCount);
                        // Materials and services share one row layout. Only this title colour and
                        // the texts below tell the two sections apart.
                        tvTitle.setBackgroundColor(getResources().getColor(R.color.plusMaterialsColor));
                        final TextView remark = (TextView) holder.getView(R.id.remark);
                        if (dataPackage.getRemarks()!=null){
                            remark.setText(dataPackage.getRemarks().toString());
                        }
                        remark.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Remarks can be edited only after a material is chosen or for a
                                // custom material. Otherwise the user is prompted to choose a
                                // material first.
                                if (dataPackage.isChoiceMaterials()||dataPackage.isCustomMaterilas()){
                                    NiceDialog.init()
                                            .setLayoutId(R.layout.dialog_remark)
                                            .setConvertListener(new ViewConvertListener() {
                                                @Override
                                                protected void convertView(app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder holder, final BaseNiceDialog dialog) {
                                                    final EditText remark_input = (EditText) holder.getView(R.id.remark_input);
                                                    AutoLinearLayout ll_back = (AutoLinearLayout) holder.getView(R.id.ll_back);
                                                    AutoLinearLayout ll_complete = (AutoLinearLayout) holder.getView(R.id.ll_complete);
                                                    // Pre-fills the dialog with the current remark and
                                                    // puts the cursor at its end. An empty remark leaves
                                                    // the input blank.
                                                    if (!remark.getText().toString().equals("")){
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
                                                            // Confirming writes the text to both the model and
                                                            // the row. Backing out discards it.
                                                            dialog.dismiss();
                                                            dataPackage.setRemarks(remark_input.getText().toString());
                                                            remark.setText(remark_input.getText().toString());
                                                        }
                                                    });
                                                }
                                            })
                                            .setShowBottom(false)
                                            .show(getSupportFragmentManager());
                                }else {
                                    ToastUtils.show("请选择主材");
                                }


                            }
                        });
                        tvTitle.setText("主  材");
                        tvPriceText.setText("市场价:");
                        // Package type "3" shows the bare name. Every other type prefixes the
                        // category name, so getCategory() must not be null there.
                        if("3".equals(dataPackage.getPackageType())){
                            tvName.setText(dataPackage.getName());
                        }else {
                            tvName.setText("[" + dataPackage.getCategory().getName() + "]" + dataPackage.getName());
                        }

                        AutoLinearLayout view2 = (AutoLinearLayout) holder.getView(R.id.layoutNum);
                        // Stored image paths are appended to U.ImgOSS. A null path falls back to
                        // the bundled default image, with the same corner rounding.
                        if (dataPackage.getMaterialsImg() != null) {
                            Glide.with(mContext).load(U.ImgOSS + dataPackage.getMaterialsImg() + "").
                                    error(R.drawable.default_materials_img).
                                    placeholder(R.drawable.default_materials_img).
                                    transform(new BitmapTransformation[]{new GlideRoundTransform(mContext, 3)}).
                                    into(materialImg);
                        } else {
                            Glide.with(mContext).
                                    load(R.drawable.material_default_img).
                                    transform(new BitmapTransformation[]{new GlideRoundTransform(mContext, 3)}).
                                    into(materialImg);
                        }

                        // Unit types are 1-based into the unit type list. Zero or negative values
                        // show no unit.
                        if (dataPackage.getUnitType() > 0 && dataPackage.getUnitType() != 0) {
                            String unitType = APP.baseInfo.getUnitTypeList().get(dataPackage.getUnitType() - 1).getLabel();
                            tvNuit.setText(unitType);
                        } else {
                            tvNuit.setText("");
                        }



                        // When no material is chosen and the item is not custom, the quantity
                        // cannot be edited and the counter is set up with a count of 0.
                        if ( !dataPackage.isChoiceMaterials() && !dataPackage.isCustomMaterilas()) {

                            edNum.setEnabled(false);
                            edNum.setFocusable(false);
                            edNum.setFocusableInTouchMode(false);
                            edNum.setClickable(false);
                            tvToChoice.setText("选择");
                            tvToChoice.setBackgroundResource(R.drawable.bk_order_green_shape);
                            tvMaterialsName.setText("请选择主材");
                            tvMaterialsName.setTextColor(getResources().getColor(R.color.text_gray_deap));
                            showNumDilaog(1, roomType, finalRc, position, 0,edNum,imgAdd,imgReduce);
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
                            // A price of 0 marks a standard item. It shows "常规" in place of a
                            // price and "标配" in place of a count, and the stepper is hidden.
                            if (dataPackage.getPrice() == 0){
                                tvPrice.setText("常规");
                            }else {
                                if (dataPackage.getPrice() > 0) {
                                    // A positive price shows priceShow struck through as the
                                    // market price.
                                    tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                    tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(dataPackage.getPriceShow()));
                                } else {
                                    tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(dataPackage.getPriceShow()));
                                }
                            }
                            if (dataPackage.getPrice() == 0) {
                                tvNum.setText("标配");
                                tvNum.setVisibility(View.VISIBLE);
                                layoutCount.setVisibility(View.GONE);
                                edNum.setText("0");
                            } else {
                                edNum.setText("" + dataPackage.getMaterialsCount());
                                layoutCount.setVisibility(View.VISIBLE);
                                tvNum.setVisibility(View.GONE);
                            }
                            tvMaterialsName.setVisibility(View.VISIBLE);
                            // Custom materials cannot be switched for another, so the switch
                            // button is hidden.
                            if (dataPackage.isCustomMaterilas()){
                                tvToChoice.setVisibility(View.GONE);
                            }
                            tvMaterialsName.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Custom materials open their image, while chosen catalogue
                                    // materials open their details page.
                                    if (dataPackage.isCustomMaterilas()){
                                        BaseUtils.with(mContext).put("imgUrl",dataPackage.getMaterialsImg()).into(LookPictureAct.class);
                                    }else {
                                        BaseUtils.with(mContext).put("url",dataPackage.getMaterDatailsUrl()).into(CommonMatDetailsAct.class);
                                    }

                                }
                            });

                            showNumDilaog(1, roomType, finalRc, position, dataPackage.getMaterialsCount(),edNum,imgAdd,imgReduce);
                        }

                        if (dataPackage.isAdd()) {

                        }
                        if (dataPackage.isShowCheckImg() && tvTitleRight.getText().toString().equals("完成")) {
                            imgCheck.setVisibility(View.VISIBLE);
                            tv_padding.setVisibility(View.GONE);
                            if (dataPackage.isCheckType()) {
                                imgCheck.setImageResource(R.drawable.checked);
                            } else {
                                // An unchecked box whose view is disabled is drawn grey rather
                                // than as a plain unchecked box.
                                if (imgCheck.isEnabled()) {
                                    imgCheck.setImageResource(R.drawable.unchecked);
                                }else {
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
                                    // counts the items of this room that are still unchecked
                                    int size = roomMap.get(roomType).get(finalRc).get(1).size() + roomMap.get(roomType).get(finalRc).get(2).size();

                                    for (int r = 0; r < roomMap.get(roomType).get(finalRc).get(1).size(); r++) {
                                        FreedomMaterialsResult freedMat = (FreedomMaterialsResult) roomMap.get(roomType).get(finalRc).get(1).get(r);
                                        if (freedMat.isCheckType()) {
                                            size--;
                                        }
                                    }
                                    for (int r = 0; r < roomMap.get(roomType).get(finalRc).get(2).size(); r++) {
                                        FreedomServiceResult freedSer = (FreedomServiceResult) roomMap.get(roomType).get(finalRc).get(2).get(r);
                                        if (freedSer.isCheckType()) {
                                            size--;
                                        }
                                    }

                                    // When every material and service in the room is checked, the
                                    // room's select-all flag (key 4) becomes true. Otherwise it
                                    // becomes false.
                                    if (size == 0) {
                                        // Clearing before adding keeps exactly one Boolean at
                                        // index 0, which the reads at bind time depend on.
                                        roomMap.get(roomType).get(finalRc).get(4).clear();
                                        roomMap.get(roomType).get(finalRc).get(4).add(0, true);
                                    } else {
                                        roomMap.get(roomType).get(finalRc).get(4).clear();
                                        roomMap.get(roomType).get(finalRc).get(4).add(0, false);
                                    }
                                    // Rebuilds the whole pane so the header icon and delete counts
                                    // reflect the new check. This inflates a fresh room view.
                                    initViewLayout(currentIndex);
                                    drugBeanList.get(currentIndex).setSelectNum(getSelectNum(finalRc, roomType));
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
                                // categotyName stays null when the item has no category.
                                String categotyName = null;
                                if(dataPackage.getCategory()!=null){
                                    categotyName = dataPackage.getCategory().getName();
                                    Log.e("getCategory",dataPackage.getCategory().getId()   );
                                }
                                // The package category takes precedence. Without it, the item's
                                // category id is used, so getCategory() must not be null on that
                                // path.
                                if(dataPackage.getPackageCategory()!=null){
                                    packageChoiceMaterials(dataPackage.getMaterialsId(),roomType,finalRc,position,dataPackage.isAdd(),dataPackage.getPackageCategory(),dataPackage.getCurrentMaterialsChoice(),categotyName);
                                }else {
                                    packageChoiceMaterials(dataPackage.getMaterialsId(),roomType,finalRc,position,dataPackage.isAdd(),dataPackage.getCategory().getId(),dataPackage.getCurrentMaterialsChoice(),categotyName);
                                }

                            }
                        });

                        // The longer list, materials when the lengths are equal, closes the
                        // loading dialog once its last row binds. With equal non-empty lengths,
                        // both lists close it.
                        if (roomMap.get(roomType).get(rc).get(1).size() >= roomMap.get(roomType).get(rc).get(2).size()){
                            if (position == roomMap.get(roomType).get(rc).get(1).size()-1){
                                LoadingDialog.dissmiss();

                            }
                        }
                    }
                };
                viewHolder.recycler.setAdapter(adapterMaterials);
                // Same pattern as the materials adapter, built on the room's key-2 list.
                SingleReAdpt<Object> adapterService = new SingleReAdpt<Object>(mContext, roomMap.get(roomType).get(rc).get(2), R.layout.item_freedom_billing) {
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
                        AutoLinearLayout view1 = (AutoLinearLayout) holder.getView(R.id.layoutOperation);
                        final ImageView imgCheck = (ImageView) holder.getView(R.id.imgCheck);
                        final TextView tv_padding = (TextView) holder.getView(R.id.tv_padding);
                        AutoLinearLayout layoutCount = (AutoLinearLayout) holder.getView(R.id.layoutCount);
                        final ImageView imgAdd = (ImageView) holder.getView(R.id.imgAdd);
                        final ImageView imgReduce = (ImageView) holder.getView(R.id.imgReduce);
                        final EditText edNum = (EditText) holder.getView(R.id.edNum);
                        tvTitle.setBackgroundColor(getResources().getColor(R.color.plusExecutionColor));

                        final TextView remark = (TextView) holder.getView(R.id.remark);
                        if (dataService.getRemarks()!=null){
                            remark.setText(dataService.getRemarks().toString());
                        }
                        // Unlike materials, a service remark can be edited at any time.
                        remark.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NiceDialog.init()
                                        .setLayoutId(R.layout.dialog_remark)
                                        .setConvertListener(new ViewConvertListener() {
                                            @Override
                                            protected void convertView(app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder holder, final BaseNiceDialog dialog) {
                                                final EditText remark_input = (EditText) holder.getView(R.id.remark_input);
                                                AutoLinearLayout ll_back = (AutoLinearLayout) holder.getView(R.id.ll_back);
                                                AutoLinearLayout ll_complete = (AutoLinearLayout) holder.getView(R.id.ll_complete);
                                                if (!remark.getText().toString().equals("")){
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
                                        })
                                        .setShowBottom(false)
                                        .show(getSupportFragmentManager());
                            }
                        });
                        tvTitle.setText("施  工");
                        tvPriceText.setText("施工价:");
                        // Services always use the construction image, and their brand row is
                        // hidden.
                        materialImg.setImageResource(R.drawable.construction_img);
                        String category = "";

                        int type = dataService.getCategory();
                        // Service categories are 1-based. Zero or an out-of-range value leaves the
                        // category empty, so the name shows as "[]" followed by the service name.
                        if (type != 0 && type - 1 < APP.baseInfo.getServiceCategoryList().size()) {
                            category = APP.baseInfo.getServiceCategoryList().get(type - 1).getLabel();
                        }

                        tvName.setText("[" + category + "]" + dataService.getName());
                        tvBrandName.setText("");
                        llBrandName.setVisibility(View.GONE);
                        AutoLinearLayout view2 = (AutoLinearLayout) holder.getView(R.id.layoutNum);
                        // The switch button is hidden for services whether or not they were added.
                        if (dataService.isAdd()) {
                            tvToChoice.setVisibility(View.GONE);

                        } else {
                            tvToChoice.setVisibility(View.GONE);
                        }





                        if (dataService.getPrice() == 0) {
                            tvPrice.setText("￥0.00");
                            tvNum.setText("" + dataService.getServiceCount());
                            tvNum.setVisibility(View.GONE);
                            if (dataService.getPrice() > 0) {
                                tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(dataService.getPrice()));
                            } else {
                                tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(dataService.getPrice()));
                            }

                            layoutCount.setVisibility(View.VISIBLE);

                        } else {
                            tvNum.setText("" + dataService.getServiceCount());
                            tvNum.setVisibility(View.GONE);
                            if (dataService.getPrice() > 0) {
                                tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(dataService.getPrice()));
                            } else {
                                tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(dataService.getPrice()));
                            }
                            layoutCount.setVisibility(View.VISIBLE);
                        }
                        // The service counter always starts from the stored count, and the stepper
                        // is always visible.
                        showNumDilaog(2, roomType, finalRc, position, dataService.getServiceCount(),edNum,imgAdd,imgReduce);
                        // Same 1-based unit type lookup as for materials.
                        if (dataService.getUnitType() > 0 && dataService.getUnitType() != 0) {
                            String unitType = APP.baseInfo.getUnitTypeList().get(dataService.getUnitType() - 1).getLabel();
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
                                }else {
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
                                    int size = roomMap.get(roomType).get(finalRc).get(1).size() + roomMap.get(roomType).get(finalRc).get(2).size();
                                    for (int r = 0; r < roomMap.get(roomType).get(finalRc).get(1).size(); r++) {
                                        FreedomMaterialsResult freedMat = (FreedomMaterialsResult) roomMap.get(roomType).get(finalRc).get(1).get(r);
                                        if (freedMat.isCheckType()) {
                                            size--;
                                        } else {
                                            size++;
                                        }
                                    }
                                    for (int r = 0; r < roomMap.get(roomType).get(finalRc).get(2).size(); r++) {
                                        FreedomServiceResult freedSer = (FreedomServiceResult) roomMap.get(roomType).get(finalRc).get(2).get(r);
                                        if (freedSer.isCheckType()) {
                                            size--;
                                        } else {
                                            size++;
                                        }
                                    }



                                    // Rebuilds the pane so the new check state is drawn.
                                    initViewLayout(currentIndex);

                                }
                            });
                        } else {
                            imgCheck.setVisibility(View.GONE);
                            tv_padding.setVisibility(View.VISIBLE);
                        }
                        // Mirror of the materials check. When services are at least as many as
                        // materials, the last service row closes the loading dialog.
                        if (roomMap.get(roomType).get(rc).get(1).size() <= roomMap.get(roomType).get(rc).get(2).size()){
                            if (position == roomMap.get(roomType).get(rc).get(2).size()-1){
                                LoadingDialog.dissmiss();

                            }
                        }
                    }
                };
                viewHolder.recyclerExecution.setAdapter(adapterService);
                layoutRecycler.addView(view);
                initBottom1();
                initBottom2();

                // With both lists empty no row ever binds, so the loading dialog is closed here
                // instead.
                if (roomMap.get(roomType).get(rc).get(1).size() == 0 &&
                        roomMap.get(roomType).get(rc).get(2).size() == 0) {
                        LoadingDialog.dissmiss();
                    return;
                }
            }
        }
    }


    /**
     * Views of one inflated room item, bound by ButterKnife when constructed.
     */
    static class ViewHolder {
        @Bind(R.id.tvRoomName)
        TextView tvRoomName;
        @Bind(R.id.recycler)
        RecyclerView recycler;
        @Bind(R.id.recyclerExecution)
        RecyclerView recyclerExecution;
        @Bind(R.id.tvAdd)
        ImageView tvAdd;
        @Bind(R.id.imgAdd)
        ImageView imgAdd;
        @Bind(R.id.tvCheck)
        TextView tvCheck;
        @Bind(R.id.ViewLine1)
        View ViewLine1;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
