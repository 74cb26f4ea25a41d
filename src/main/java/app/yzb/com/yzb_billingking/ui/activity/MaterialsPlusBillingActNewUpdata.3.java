package app.yzb.com.yzb_billingking.ui.activity;

import android.app.ProgressDialog;
import android.content.res.Resources;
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
import app.yzb.com.yzb_billingking.ui.bean.BillingDeleteEntity;
import app.yzb.com.yzb_billingking.ui.bean.packageList;
import app.yzb.com.yzb_billingking.ui.bean.serviceList;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.LoadingDialog;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.TipDialogUtils;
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

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gcssloop.widget.RCRelativeLayout;
import com.zhy.autolayout.AutoLinearLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Billing screen that shows one room card at a time, listing that room's main materials and
 * construction services with counts, price adjustments, remarks and selection checkboxes.
 */
public class MaterialsPlusBillingActNewUpdata extends BaseActivity implements View.OnLayoutChangeListener{


    private List<DrugBean> drugBeanList;
    private BaseQuickAdapter<DrugBean> leftAdapter;
    private int currentIndex;
    private int roomType;
    @Bind(R.id.layoutRecycler)
    AutoLinearLayout layoutRecycler;
//  key 为 roomType，value 为该类型各房间的 map：1 主材，2 施工，4 全选状态
    private Map<Integer,List<Map<Integer,List<Object>>>> roomMap = new TreeMap<>();
    /**
     * When this list is empty, initViewLayout stops before the room card is added to the layout
     * and only refreshes the bottom bars and clickable states.
     */
    private List<Integer> listRoomTtype = new ArrayList<>();
    private Map<Integer, List<View>> mapViewRoom = new HashMap<>();
    private ProgressDialog updataDialog;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.btn_right)
    ImageView btnRight;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvDeleteItem)
    TextView tvDeleteItem;
    @Bind(R.id.tvRoomDelete)
    TextView tvRoomDelete;
    private int unitType;


    /**
     * Rebuilds the whole right-hand panel for drugBeanList[pos]. It first clears adapterList and
     * all child views, so only one room card and one adapter map exist after each call. Checkbox
     * clicks call it again to redraw from roomMap.
     */
    private void initViewLayout(int pos) {
        // Views must not be touched once the activity is closing, so the rebuild is skipped.
        if (MaterialsPlusBillingActNewUpdata.this.isFinishing())
        {
            return;
        }
        adapterList.clear();
        layoutRecycler.removeAllViews();
        // With no rooms, both delete counters read zero and both delete actions are disabled. The
        // next check then fails, so the panel stays empty.
        if (drugBeanList.size()==0)
        {
            tvDeleteItem.setText("删除项(0)");
            tvRoomDelete.setText("删除房间(0)");
            canClick(false,false);
        }
        // A pos beyond the list leaves the panel empty after clearing it.
        if (drugBeanList.size()>pos)
        {
            //房间类型
            roomType = 0;
            String drugTitle = drugBeanList.get(pos).getTitle();
            String lastrc = drugTitle;
            //去除A,B,C,D..字符
            drugTitle = drugTitle.substring(0, drugTitle.length() - 1);
            // roomType becomes the 1-based position of the matching label, e.g. a match at index 2
            // gives roomType 3.
            for (int i = 0; i < APP.baseInfo.getRoomTypeList().size(); i++) {
                if (drugTitle.equals(APP.baseInfo.getRoomTypeList().get(i).getLabel())) {
                    roomType = i + 1;
                    break;
                }
            }
            // An unknown label leaves the panel empty, since nothing has been added to
            // layoutRecycler yet.
            if (roomType==0)
            {
                return;
            }
            List<View> viewList = new ArrayList<>();
            Map<Integer,List<View>> mapViewType = new HashMap<>();
            List<View> viewTitle = new ArrayList<>();
            List<View> viewReduce = new ArrayList<>();
            List<View> viewAdd = new ArrayList<>();

            final View view = getLayoutInflater().inflate(R.layout.item_view_materials_plus, null);
            final ViewHolder viewHolder = new ViewHolder(view);

            // Converts the letter suffix to a zero-based room index: 'A' (65) gives 0, so a title
            // of label + "C" gives rc 2. roomMap.get(roomType) must already hold an entry at that
            // index.
            String  rom= APP.baseInfo.getRoomTypeList().get(roomType-1).getLabel();
                String L = lastrc.substring(rom.length());
                char[] chars = L.toCharArray();
                int rc = chars[0] - 65;

            // The listeners below need a final copy of the room index.
            final int finalRc = rc;
            viewHolder.tvRoomName.setText(rom+asciiToString(rc));
            viewHolder.tvRoomName.setText(rom+asciiToString(rc));
            TextView noChoiceHint = (TextView) view.findViewById(R.id.noChoiceHint);
            // The "nothing chosen" hint shows only when the room has neither materials (key 1) nor
            // services (key 2).
            if (roomMap.get(roomType).get(rc).get(1).size() == 0
                    && roomMap.get(roomType).get(rc).get(2).size() == 0)
            {
                noChoiceHint.setVisibility(View.VISIBLE);
            }else {
                noChoiceHint.setVisibility(View.GONE);
            }
            // This early return happens after the card is inflated but before it is added, so
            // nothing is shown. The loading dialog is dismissed here because no adapter will bind
            // a last row.
            if (listRoomTtype.size()==0)
            {
                canClick(false,false);
                initBottomResult();
                initBottom2();
                LoadingDialog.dissmiss();
                return;
            }
            // The counts of selected items and rooms decide which of the two delete actions can be
            // used. The first flag is for items and the second is for rooms.
            BillingDeleteEntity entity1 = initBottom2();
            if (entity1.getItemNum()==0 && entity1.getRoomNum() == 0)
            {
                canClick(false,false);
            }else if (entity1.getItemNum()==0 && entity1.getRoomNum()>0){
                canClick(false,true);
            }else if (entity1.getItemNum()>0 && entity1.getRoomNum()==0){
                canClick(true,false);
            }else {
                canClick(true,true);
            }
            //默认不选中全选
            viewHolder.imgAdd.setVisibility(View.GONE);
            viewHolder.tvCheck.setVisibility(View.GONE);
            // The room name is wrapped in curly quotes for the delete-room confirmation text.
            viewHolder.imgReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringBuffer stringBuffer = new StringBuffer("");
                    stringBuffer.append("\u201c").append(viewHolder.tvRoomName.getText().toString()).append("\u201d");
                    showDeleteRoomDialog(stringBuffer.toString(), roomType, finalRc);
                }
            });
            viewHolder.imgAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Key 4 holds a single Boolean at index 0 with the room's select-all state.
                    // After toggling, the left list entry's selected count is refreshed.
                    boolean checkType = (Boolean) roomMap.get(roomType).get(finalRc).get(4).get(0);
                    clickSelectAll(finalRc, checkType);
                    drugBeanList.get(currentIndex).setSelectNum(getSelectNum(finalRc, roomType));
                    leftAdapter.notifyDataSetChanged();
                }
            });

            viewHolder.tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The target room is stored in fields before the add dialog opens, so the
                    // dialog knows which roomMap entry to fill.
                    showDialogRoomType = roomType;
                    showDialogRoomIndex = finalRc;
                    showAloneRoomAddMaterialsOrServicce();
                }
            });


            viewTitle.add(viewHolder.tvRoomName);
            viewReduce.add(viewHolder.imgReduce);
            viewAdd.add(viewHolder.imgAdd);
            // View groups are keyed 1 = room title, 2 = delete-room button, 3 = select-all button.
            mapViewType.put(1, viewTitle);
            mapViewType.put(2, viewReduce);
            mapViewType.put(3, viewAdd);



            Map<Integer, RecyclerView> mapRecyclerMaterialsOrService = new HashMap<>();
            final NoSmoothLineanLayoutManager layoutManagerMaterials = new NoSmoothLineanLayoutManager(mContext);
            layoutManagerMaterials.setOrientation(RecyclerView.VERTICAL);
            viewHolder.recycler.setLayoutManager(layoutManagerMaterials);
            viewHolder.recycler.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.colorLine), ReItemDivider.Orientation.VERTICAL));

            final NoSmoothLineanLayoutManager layoutManagerService = new NoSmoothLineanLayoutManager(mContext);
            layoutManagerService.setOrientation(RecyclerView.VERTICAL);
            viewHolder.recyclerExecution.setLayoutManager(layoutManagerService);
            viewHolder.recyclerExecution.addItemDecoration(new ReItemDivider(mContext, getResources().getColor(R.color.colorLine), ReItemDivider.Orientation.VERTICAL));

            // Key 1 is the materials list and key 2 is the services list, matching the keys used
            // in roomMap.
            mapRecyclerMaterialsOrService.put(1, viewHolder.recycler);
            mapRecyclerMaterialsOrService.put(2, viewHolder.recyclerExecution);

            recyclerView.add(mapRecyclerMaterialsOrService);
            Map<Integer, SingleReAdpt<Object>> mapAdapter = new HashMap<>();
            /**
             * 配材料Adapter
             */
            Log.e("ggg", "" + roomMap.get(roomType).get(rc).get(1).size());
            // The adapter is given the roomMap list itself (key 1), so items are expected to be
            // packageList objects. Changes to that list appear after a rebind.
            final SingleReAdpt<Object> adapterMaterials = new SingleReAdpt<Object>(mContext, roomMap.get(roomType).get(rc).get(1), R.layout.item_plus_recycler) {
                @Override
                public void BindAdapterData(BaseReHolder holder, final int position, final Object item) {
                    final packageList dataPackage = (packageList) item;
                    final TextView tvName = (TextView) holder.getView(R.id.tvName);
                    final TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                    final TextView tvNum = (TextView) holder.getView(R.id.tvNum);
                    final TextView tvNuit = (TextView) holder.getView(R.id.tvNuit);
                    final TextView tvBrandName = (TextView) holder.getView(R.id.tvBrandName);
                    final TextView tvToChoice = (TextView) holder.getView(R.id.tvToChoice);
                    final TextView tvToDelete = (TextView) holder.getView(R.id.tvToDelete);
                    final TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
                    final ImageView imgCheck = (ImageView) holder.getView(R.id.imgCheck);
                    TextView tv_padding = (TextView) holder.getView(R.id.tv_padding);
                    final EditText edNum = (EditText) holder.getView(R.id.edNum);
                    final ImageView imgAdd = (ImageView) holder.getView(R.id.imgAdd);
                    final ImageView addImg = (ImageView) holder.getView(R.id.addImg);
                    final ImageView imgReduce = (ImageView) holder.getView(R.id.imgReduce);
                    final ImageView materialImg = (ImageView) holder.getView(R.id.materialImg);
                    final AutoLinearLayout layoutCount = (AutoLinearLayout) holder.getView(R.id.layoutCount);
                    final TextView tv_nomal = (TextView) holder.getView(R.id.tv_nomal);
                    tvTitle.setBackgroundColor(getResources().getColor(R.color.plusMaterialsColor));
                    RCRelativeLayout rc_layout_item = (RCRelativeLayout) holder.getView(R.id.rc_layout_item);
                    rc_layout_item.setClipBackground(true);
                    // The cast applies to density alone before multiplying. For example, a density
                    // of 2.75 gives 2 * 3 = 6 px, not 8.
                    rc_layout_item.setTopLeftRadius((int) Resources.getSystem().getDisplayMetrics().density*3);
                    final AutoLinearLayout llBrandName = (AutoLinearLayout) holder.getView(R.id.llBrandName);

                    final TextView remark = (TextView) holder.getView(R.id.remark);
                    if(dataPackage.getRemarks()!=null) {
                        remark.setText(dataPackage.getRemarks().toString());
                    }
                    remark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Remarks can only be edited once a material has been chosen or is
                            // custom. Otherwise the user is prompted to choose a main material
                            // first.
                            if (dataPackage.isChoiceMaterials()||dataPackage.isCustomMaterials()) {
                                NiceDialog.init().setLayoutId(R.layout.dialog_remark)
                                        .setConvertListener(new ViewConvertListener() {
                                            @Override
                                            protected void convertView(app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder holder, final BaseNiceDialog dialog) {
                                                final EditText remark_input = holder.getView(R.id.remark_input);
                                                AutoLinearLayout ll_back = holder.getView(R.id.ll_back);
                                                AutoLinearLayout ll_complete = holder.getView(R.id.ll_complete);
                                                // An existing remark is copied into the input, and
                                                // the cursor is placed at its end.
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
                                                        // The remark is saved both on the bean, which
                                                        // outlives this view, and on the visible row.
                                                        dataPackage.setRemarks(remark_input.getText().toString());
                                                        remark.setText(remark_input.getText().toString());
                                                    }
                                                });
                                            }
                                        }).setShowBottom(false).show(getSupportFragmentManager());
                            }else {
                                ToastUtils.show("请选择主材");
                            }
                        }
                    });
                    tvTitle.setText("主  材");
                    if (dataPackage.getCategoryName() == null) {
                        tvName.setText("" + dataPackage.getName());
                    } else {
                        tvName.setText("[" + dataPackage.getCategoryName() + "]" + dataPackage.getName());
                    }
                    //materialImg
                    if (dataPackage.getMaterialsImg() != null) {
                        // Image paths are relative and get prefixed with U.ImgOSS. The default
                        // image is used while loading and on error.
                        Glide.with(mContext).load(U.ImgOSS + dataPackage.getMaterialsImg())
                                .error(R.drawable.default_materials_img)
                                .placeholder(R.drawable.default_materials_img)
                                .transform(new GlideRoundTransform(mContext, 3)).into(materialImg);
                    } else {
                        Glide.with(mContext).load(R.drawable.material_default_img).transform(new GlideRoundTransform(mContext, 3)).into(materialImg);
                    }
                    if (dataPackage.isChoiceMaterials()||dataPackage.isCustomMaterials()) {
                        edNum.setEnabled(true);
                        edNum.setFocusable(true);
                        edNum.setFocusableInTouchMode(true);
                        edNum.setClickable(true);
                        tvToChoice.setText("切换");
                        llBrandName.setVisibility(View.VISIBLE);
                        tvToChoice.setBackgroundResource(R.drawable.bk_gray_shape);
                        tvBrandName.setText(dataPackage.getMaterialsName());
                        tvBrandName.setTextColor(getResources().getColor(R.color.text_blue));
                            // A zero adjustment is shown as "regular". Positive values get an
                            // explicit "+" and negative values carry their own sign.
                            if (dataPackage.getPrice()==0){
                                tvPrice.setText("加减价：常规");
                            }else if (dataPackage.getPrice() > 0) {
                                tvPrice.setText("加减价:￥+" + PriceNumberFormatUtils.getPrice(dataPackage.getPrice()));
                            } else {
                                tvPrice.setText("加减价:￥" + PriceNumberFormatUtils.getPrice(dataPackage.getPrice()));
                            }
                        // With no price adjustment, the count stepper is hidden and the input is
                        // reset to "0".
                        if (dataPackage.getPrice()==0){
                            tvNum.setVisibility(View.VISIBLE);
                            layoutCount.setVisibility(View.GONE);
                            tv_nomal.setVisibility(View.VISIBLE);
                            edNum.setText("0");
                        }else {
                            tvNum.setVisibility(View.GONE);
                            tvNum.setText("" + dataPackage.getMaterialsCount());
                            layoutCount.setVisibility(View.VISIBLE);
                            tv_nomal.setVisibility(View.GONE);
                        }
                        tvBrandName.setVisibility(View.VISIBLE);
                        // Custom materials cannot be switched, so the switch button is hidden.
                        if (dataPackage.isCustomMaterials()) {
                            tvToChoice.setVisibility(View.GONE);
                        }
                        tvBrandName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (dataPackage.isCustomMaterials()) {
                                    // Custom materials open their picture, and catalogue materials
                                    // open their detail page by URL.
                                    BaseUtils.with(mContext).put("imgUrl", dataPackage.getMaterialsImg()).into(LookPictureAct.class);
                                } else {
                                    String urr = dataPackage.getMaterDetailsUrl();
                                    BaseUtils.with(mContext).put("url", urr).into(CommonMatDetailsAct.class);
                                }
                            }
                        });
                        // The stepper for list type 1 (materials) is bound with the stored count.
                        // An unchosen material below is bound with 0 instead.
                        showNumDilaog(1, roomType, finalRc, position, dataPackage.getMaterialsCount(), edNum, imgAdd, imgReduce);
                    } else {
                        edNum.setEnabled(false);
                        edNum.setFocusable(false);
                        edNum.setFocusableInTouchMode(false);
                        edNum.setClickable(false);
                        tvToChoice.setVisibility(View.VISIBLE);
                        tvToChoice.setText("选择");
                        tvToChoice.setBackgroundResource(R.drawable.bk_order_green_shape);
                        tvToDelete.setVisibility(View.GONE);
                        tvBrandName.setVisibility(View.VISIBLE);
                        showNumDilaog(1, roomType, finalRc, position, 0, edNum, imgAdd, imgReduce);
                        tvBrandName.setText("请选择主材");
                        tvBrandName.setTextColor(getResources().getColor(R.color.text_gray_deap));
                        imgReduce.setImageResource(R.drawable.reduce_img_light);
                        tvPrice.setText("加减价:");
                        tv_nomal.setVisibility(View.GONE);
                        layoutCount.setVisibility(View.VISIBLE);
                    }
                    String unitType = null;
                    // materialsUnit is a 1-based index into the unit list, and 0 means no unit.
                    // With 0, the unit text is set to null.
                    if (dataPackage.getMaterialsUnit() != 0) {
                        unitType = APP.baseInfo.getUnitTypeList().get(dataPackage.getMaterialsUnit() - 1).getLabel();
                    }
                    tvNuit.setText(unitType);


                    /*
                    *设置选中按钮可用状态
                    * */
                    if (dataPackage.isAdd()) {
                        // Only items that were added by the user can be checked. Others get a
                        // grey, half-transparent checkbox, using alpha 128 out of 255.
                        addImg.setVisibility(View.VISIBLE);
                        imgCheck.setEnabled(true);
                        imgCheck.setClickable(true);
                        imgCheck.setAlpha(255);
                    } else {
                        addImg.setVisibility(View.GONE);
                        tvToDelete.setVisibility(View.GONE);
                        imgCheck.setImageResource(R.drawable.gray_check);
                        imgCheck.setEnabled(false);
                        imgCheck.setClickable(false);
                        imgCheck.setAlpha(128);
                    }
                    /**
                     * 设置能否选中
                     */
                    if (dataPackage.isShowCheckImg() && tvTitleRight.getText().toString().equals("完成")) {
                        // Checkboxes appear only in edit mode, which is detected by the title-bar
                        // right text reading "完成". tv_padding takes their place otherwise.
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
                                // Counts the unchecked items across materials and services. For
                                // example, 3 materials + 2 services with 5 checked gives 0, which
                                // marks the room as all selected.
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
                                if (roomMap.get(roomType).get(finalRc)!=null) {
                                    if (roomMap.get(roomType).get(finalRc).get(4) != null) {
                                        if (size == 0) {
                                            // Key 4 is rewritten so that it holds exactly one
                                            // Boolean at index 0.
                                            roomMap.get(roomType).get(finalRc).get(4).clear();
                                            roomMap.get(roomType).get(finalRc).get(4).add(0, true);
                                        } else {
                                            roomMap.get(roomType).get(finalRc).get(4).clear();
                                            roomMap.get(roomType).get(finalRc).get(4).add(0, false);
                                        }
                                    }
                                }
                                // The whole card is rebuilt from roomMap. Then the left list
                                // entry's selected count is updated and that list is redrawn.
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
                            // All of the row's package context is passed along, so a replacement
                            // material can be written back to the same room and position.
                            packageChoiceMaterials(dataPackage.getMaterialsId(), roomType, finalRc, position, dataPackage.isAdd(), dataPackage.getPackageId(), dataPackage.getCurrentMatPosition(), dataPackage.getToType(), dataPackage.getCategoryName());
                        }
                    });
                    tvToDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TipDialogUtils.init(mContext, getSupportFragmentManager()).
                                    setTitle("提示", true).setContest("是否删除‘" + dataPackage.getName() + "'").
                                    setLeftContest("取消").setRightContest("确定").
                                    setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                                        @Override
                                        public void btnLeft(BaseNiceDialog dialog) {
                                            dialog.dismiss();
                                        }
                                        @Override
                                        public void btnRight(BaseNiceDialog dialog) {
                                            // position is the bind-time row index. It is used to
                                            // delete from roomMap's key-1 list for this room.
                                            deleteRoomItemMaterialsResult(roomType, finalRc, position);
                                            dialog.dismiss();
                                        }
                                    }).show(false);
                        }
                    });
                    // The loading dialog is dismissed when the last row of the longer list binds.
                    // With equal sizes, both adapters reach this point.
                    if (roomMap.get(roomType).get(rc).get(1).size() >= roomMap.get(roomType).get(rc).get(2).size()) {
                        if (position == roomMap.get(Integer.valueOf(roomType)).get(rc).get(1).size() - 1) {
                            LoadingDialog.dissmiss();

                        }
                    }


                }
            };

            viewHolder.recycler.setAdapter(adapterMaterials);

            /**
             * 施工Adapter
             */
            SingleReAdpt<Object> adapterService = new SingleReAdpt<Object>(mContext, roomMap.get(roomType).get(rc).get(2), R.layout.item_plus_recycler) {
                @Override
                public void BindAdapterData(BaseReHolder holder, final int position, final Object item) {
                    // The service adapter is backed by roomMap's key-2 list, so items are expected
                    // to be serviceList objects.
                    final serviceList dataService = (serviceList) item;
                    final TextView tvName = (TextView) holder.getView(R.id.tvName);
                    final TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);
                    final TextView tvNum = (TextView) holder.getView(R.id.tvNum);
                    final TextView tvNuit = (TextView) holder.getView(R.id.tvNuit);
                    final TextView tvBrandName = (TextView) holder.getView(R.id.tvBrandName);
                    final TextView tvToChoice = (TextView) holder.getView(R.id.tvToChoice);
                    final TextView tvToDelete = (TextView) holder.getView(R.id.tvToDelete);
                    final ImageView imgCheck = (ImageView) holder.getView(R.id.imgCheck);
                    TextView tv_padding = (TextView) holder.getView(R.id.tv_padding);
                    TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
                    final EditText edNum = (EditText) holder.getView(R.id.edNum);
                    ImageView imgAdd = (ImageView) holder.getView(R.id.imgAdd);
                    final ImageView imgReduce = (ImageView) holder.getView(R.id.imgReduce);
                    final ImageView materialImg = (ImageView) holder.getView(R.id.materialImg);
                    ImageView addImg = (ImageView) holder.getView(R.id.addImg);
                    final AutoLinearLayout layoutCount = (AutoLinearLayout) holder.getView(R.id.layoutCount);
                    final TextView tv_nomal = (TextView) holder.getView(R.id.tv_nomal);
                    tvTitle.setBackgroundColor(getResources().getColor(R.color.plusExecutionColor));
                    RCRelativeLayout rc_layout_item = (RCRelativeLayout) holder.getView(R.id.rc_layout_item);
                    rc_layout_item.setClipBackground(true);
                    rc_layout_item.setTopLeftRadius((int) Resources.getSystem().getDisplayMetrics().density*3);
                    final AutoLinearLayout llBrandName = (AutoLinearLayout) holder.getView(R.id.llBrandName);

                    final TextView remark = (TextView) holder.getView(R.id.remark);
                    if(dataService.getRemarks()!=null) {
                        remark.setText(dataService.getRemarks().toString());
                    }
                    remark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NiceDialog.init().setLayoutId(R.layout.dialog_remark)
                                    .setConvertListener(new ViewConvertListener() {
                                        @Override
                                        protected void convertView(app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder holder, final BaseNiceDialog dialog) {
                                            final EditText remark_input = holder.getView(R.id.remark_input);
                                            AutoLinearLayout ll_back = holder.getView(R.id.ll_back);
                                            AutoLinearLayout ll_complete = holder.getView(R.id.ll_complete);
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
                                    }).setShowBottom(false).show(getSupportFragmentManager());
                        }
                    });
                    tvTitle.setText("施  工");
                    materialImg.setImageResource(R.drawable.construction_img);
                    tvBrandName.setText("");
                    llBrandName.setVisibility(View.GONE);
                    if (dataService.getCategory() == null) {
                        tvName.setText("" + dataService.getName());
                    } else {
                        // The category is a 1-based index into the service category list. 0 or an
                        // out-of-range value produces an empty "[]" prefix.
                        int type = (Integer) dataService.getCategory();
                        String category = "";
                        if (type!=0&&type-1<APP.baseInfo.getServiceCategoryList().size())
                        {
                            category = APP.baseInfo.getServiceCategoryList().get(type - 1).getLabel();
                        }
                        tvName.setText("[" + category + "]" + dataService.getName());
                    }
                    /*
                    *设置选中按钮可用状态
                    * */
                    if (dataService.isAdd()) {
                        addImg.setVisibility(View.VISIBLE);
                        tvToChoice.setVisibility(View.GONE);
                        imgCheck.setImageResource(R.drawable.unchecked);
                        imgCheck.setEnabled(true);
                        imgCheck.setClickable(true);
                        imgCheck.setAlpha(255);
                    } else {
                        addImg.setVisibility(View.GONE);
                        tvToChoice.setVisibility(View.GONE);
                        tvToDelete.setVisibility(View.GONE);
                        imgCheck.setImageResource(R.drawable.gray_check);
                        imgCheck.setEnabled(false);
                        imgCheck.setClickable(false);
                        imgCheck.setAlpha(128);
                    }
                    /**
                     * 设置能否选中
                     */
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
                            public void onClick(final View v) {
                                if (dataService.isCheckType()) {
                                    imgCheck.setImageResource(R.drawable.unchecked);
                                    dataService.setCheckType(false);
                                } else {
                                    imgCheck.setImageResource(R.drawable.checked);
                                    dataService.setCheckType(true);
                                }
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
                                if (roomMap!=null&&roomMap.get(roomType)!=null&&roomMap.get(roomType).get(finalRc)!=null&&roomMap.get(roomType).get(finalRc).get(4)!=null) {
                                    if (size == 0) {
                                        roomMap.get(roomType).get(finalRc).get(4).clear();
                                        roomMap.get(roomType).get(finalRc).get(4).add(0, true);
                                    } else {
                                        roomMap.get(roomType).get(finalRc).get(4).clear();
                                        roomMap.get(roomType).get(finalRc).get(4).add(0, false);
                                    }
                                }
                                initViewLayout(currentIndex);
                                drugBeanList.get(currentIndex).setSelectNum(getSelectNum(finalRc, roomType));
                                leftAdapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        imgCheck.setVisibility(View.GONE);
                        tv_padding.setVisibility(View.VISIBLE);
                    }

                    // A zero custom price shows "regular" and hides the count stepper, as for
                    // materials.
                    if (dataService.getCusPrice() == 0) {
                        tvPrice.setText("加减价：常规");
                        tvNum.setVisibility(View.VISIBLE);
                        layoutCount.setVisibility(View.GONE);
                        tv_nomal.setVisibility(View.VISIBLE);
                    } else {
                        tvNum.setText("" + dataService.getServiceCount());
                        tvNum.setVisibility(View.GONE);
                        if (dataService.getCusPrice() > 0) {
                            tvPrice.setText("加减价:￥" + PriceNumberFormatUtils.getPrice(dataService.getCusPrice()));
                        } else {
                            tvPrice.setText("加减价:￥" + PriceNumberFormatUtils.getPrice(dataService.getCusPrice()));
                        }
                        layoutCount.setVisibility(View.VISIBLE);
                        tv_nomal.setVisibility(View.GONE);
                    }
                    // The stepper for list type 2 (services) is bound with the stored service
                    // count.
                    showNumDilaog(2, roomType, finalRc, position, dataService.getServiceCount(), edNum, imgAdd, imgReduce);


                    // A unit type of 1 or more is a 1-based index into the unit list. Anything
                    // else leaves the unit text blank.
                    if (dataService.getUnitType() > 0 && dataService.getUnitType() != 0) {
                        String unitType = APP.baseInfo.getUnitTypeList().get(dataService.getUnitType() - 1).getLabel();
                        tvNuit.setText(unitType);
                    } else {
                        tvNuit.setText("");
                    }
                    tvToDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TipDialogUtils.init(mContext, getSupportFragmentManager()).
                                    setTitle("提示", true).setContest("是否删除‘" + dataService.getName() + "'").
                                    setLeftContest("取消").setRightContest("确定").
                                    setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                                        @Override
                                        public void btnLeft(BaseNiceDialog dialog) {
                                            dialog.dismiss();
                                        }
                                        @Override
                                        public void btnRight(BaseNiceDialog dialog) {
                                            // Deletes the service at its bind-time position in the
                                            // room's key-2 list.
                                            deleteRoomItemServiceResult(roomType, finalRc, position);
                                            dialog.dismiss();
                                        }
                                    }).show(false);
                        }
                    });


                    // Mirrors the materials check, so that the adapter with the longer list
                    // dismisses the loading dialog.
                    if (roomMap.get(roomType).get(rc).get(1).size() <= roomMap.get(roomType).get(rc).get(2).size()) {
                        if (position == roomMap.get(Integer.valueOf(roomType)).get(rc).get(2).size() - 1) {
                            LoadingDialog.dissmiss();
                        }
                    }
                }
            };
            viewHolder.recyclerExecution.setAdapter(adapterService);


            // Adapters are stored under the same keys as the lists they show: 1 = materials, 2 =
            // services.
            mapAdapter.put(1, adapterMaterials);
            mapAdapter.put(2, adapterService);
            adapterList.add(mapAdapter);
            viewList.add(view);
            layoutRecycler.addView(view);
            // Each room type keeps only the views of the most recent build, replacing any earlier
            // entry.
            mapViewRoom.put(roomType, viewList);
            mapViewTitleOrImg.put(roomType, mapViewType);
            initBottomResult();

            if (layoutRecycler.getChildCount() != 0) {
                // The card has just been added, so the update progress dialog is closed here.
                updataDialog.dismiss();
            }

            initBottom2();
            // With both lists empty, no row ever binds, so the loading dialog has to be dismissed
            // here instead.
            if (roomMap.get(roomType).get(rc).get(1).size() == 0
                    && roomMap.get(roomType).get(rc).get(2).size() == 0)
            {
                LoadingDialog.dissmiss();
            }

        }

    }




    /**
     * These fields remember which room (type and index into roomMap) the add-materials-or-services
     * dialog targets.
     */
    private int showDialogRoomType;
    private int showDialogRoomIndex;


    /**
     * One map per built card, holding recyclers under 1 = materials and 2 = services.
     */
    private List<Map<Integer, RecyclerView>> recyclerView = new ArrayList<>();
    /**
     * Cleared at the start of every initViewLayout, so it holds only the current card's adapters.
     */
    private List<Map<Integer, SingleReAdpt<Object>>> adapterList = new ArrayList<>();
    /**
     * Keyed by roomType, and holds the view groups 1 = title, 2 = delete button, 3 = select-all
     * button.
     */
    private Map<Integer, Map<Integer, List<View>>> mapViewTitleOrImg = new HashMap<>();


}
