/*
 * Binds a list of ProductEntity rows to the item_goods layout for the free-order screen, drawing
 * material rows and service/construction rows differently and wiring per-row controls for
 * quantity, remark, check state and material choice. Each edit is written to three places: the
 * row's ProductEntity, the matching entry in FreeOrderAct's static roomMap (found through
 * drugBeanList at currentIndex, then roomType and pos), and the row's own views. The index
 * arithmetic treats the adapter list as the room's package entries first and its services after,
 * so a service's index is its position minus the package count. After a quantity change the
 * handler receives message 100, and after a check change message 101.
 */
package app.yzb.com.yzb_billingking.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.activity.MaterialsPlusDetailsAct;
import app.yzb.com.yzb_billingking.ui.activity.AddLocalityMaterialsAct;
import app.yzb.com.yzb_billingking.ui.activity.ChoiceMaterialsShopPlusAct;
import app.yzb.com.yzb_billingking.activity.order.FreeOrderAct;
import app.yzb.com.yzb_billingking.ui.bean.FreedomMaterialsResult;
import app.yzb.com.yzb_billingking.ui.bean.LocationMaterialsResult;
import app.yzb.com.yzb_billingking.bean.ProductEntity;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.CommentUtils;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.GlideRoundTransform;

import com.base.library.net.CommonUrl;
import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

/**
 * List adapter for one room's goods; it keeps no copy of the data and edits the caller's list and
 * FreeOrderAct's static state directly from its click listeners.
 */
public class GoodsAdapter extends BaseAdapter {
    /**
     * The caller's list reference; quantity, remark and check listeners write into these entries,
     * so the caller sees the changes without a callback.
     */
    private List<ProductEntity> dataList;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Receives message 100 when a quantity changes and 101 when the check selection changes; the
     * adapter only sends, the owner decides what to recompute.
     */
    private Handler mHandler;
    /**
     * Holder of the row most recently bound in getView; the quantity dialog's confirm handler also
     * reads this field, so it refers to whichever row was bound last.
     */
    ViewHolder holder = null;

    public GoodsAdapter(Context context, List<ProductEntity> dataList, Handler mHandler) {
        this.context = context;
        this.dataList = dataList;
        this.mHandler = mHandler;
        layoutInflater = LayoutInflater.from(context);

    }


    @Override
    public int getCount() {
        // Row count comes straight from the shared list, so callers must call notifyDataSetChanged
        // after changing it.
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id; rows have no stable id of their own.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate and look up the child views only for a fresh row; recycled rows reuse the
        // ViewHolder stored in the tag, which is why every branch below resets the visibility,
        // text and paint flags it relies on.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_goods, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName); //名称
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);//价格
            holder.tvNum = (TextView) convertView.findViewById(R.id.tvNum);//数量 设计文档标配
            holder.tvNuit = (TextView) convertView.findViewById(R.id.tvNuit);//单位
            holder.materialImg = (ImageView) convertView.findViewById(R.id.materialImg);//图片
            holder.tvMaterialsName = (TextView) convertView.findViewById(R.id.tvBrandName);//主材品牌名称
            holder.tvToChoice = (TextView) convertView.findViewById(R.id.tvToChoice);//切换
            holder.tvPriceText = (TextView) convertView.findViewById(R.id.tvPriceText);//价格前置文字
            holder.layoutOperation = (AutoLinearLayout) convertView.findViewById(R.id.layoutOperation);
            holder.llBrandName = (AutoLinearLayout) convertView.findViewById(R.id.llBrandName);//切换的布局
            holder.imgCheck = (ImageView) convertView.findViewById(R.id.imgCheck);
            holder.tv_padding = (TextView) convertView.findViewById(R.id.tv_padding);
            holder.edNum = (TextView) convertView.findViewById(R.id.edNum);//选择数量
            holder.imgAdd = (ImageView) convertView.findViewById(R.id.imgAdd);
            holder.imgReduce = (ImageView) convertView.findViewById(R.id.imgReduce);
            holder.layoutCount = (AutoLinearLayout) convertView.findViewById(R.id.layoutCount);
            holder.remark = (TextView) convertView.findViewById(R.id.remark);
            holder.goods_img = (ImageView) convertView.findViewById(R.id.goods_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ProductEntity item = dataList.get(position);
        // A recycled row could still show another item's remark, so a missing remark is cleared
        // explicitly rather than left alone.
        if (item.getProductRemark() != null) {
            holder.remark.setText(item.getProductRemark().toString());
        } else {
            holder.remark.setText("");
        }
        // A quantity of 1 is the floor, so the minus button is drawn in its light
        // (disabled-looking) state; any other value shows the normal icon.
        if (item.getProductNum() == 1) {
            holder.imgReduce.setImageResource(R.drawable.reduce_img_light);
        } else {
            holder.imgReduce.setImageResource(R.drawable.reduce_count_img);
        }
        /**
         * 数量加减器
         */
        holder.imgAdd.setOnClickListener(new MyOnClickNumListener(position, holder.edNum, holder.imgReduce, true));
        // Listeners are rebuilt on every bind so they capture this row's position and views
        // instead of those of the item the recycled view showed before.
        holder.imgReduce.setOnClickListener(new MyOnClickNumListener(position, holder.edNum, holder.imgReduce, false));
        holder.remark.setOnClickListener(new MyOnClickRemarkListener(position, holder.remark));   //备注
        //编辑状态显示勾选框
        if (FreeOrderAct.isEdit) {
            holder.imgCheck.setVisibility(View.VISIBLE);
            holder.tv_padding.setVisibility(View.GONE);
            //勾选选择的状态
            if (item.isCheckType()) {
                holder.imgCheck.setImageResource(R.drawable.checked);
            } else {
                holder.imgCheck.setImageResource(R.drawable.unchecked);
            }
            //勾选
            holder.imgCheck.setOnClickListener(new MyOnClickCheckListener(position, holder.imgCheck));
        } else {
            holder.imgCheck.setVisibility(View.GONE);
            holder.tv_padding.setVisibility(View.VISIBLE);
        }
        // Material rows take this branch; all other rows are treated as service or construction
        // items in the else branch further down.
        if (item.isMaterial()) {
            holder.tvToChoice.setVisibility(View.VISIBLE);//切换
            holder.tvPriceText.setText("市场价:");
            Glide.with(context).load(R.drawable.material_default_img).into(holder.materialImg);

            // Package type "3" shows the bare package name; other material rows get a "[category]"
            // prefix only when the category is non-empty, for example category "瓷砖" and name "客厅"
            // give "[瓷砖]客厅".
            if ("3".equals(item.getPackageType())) {
                holder.tvName.setText(item.getProductPackageName());
            } else {
                if (item.getProductCategory() != null && !item.getProductCategory().equals("")) {
                    holder.tvName.setText("[" + item.getProductCategory() + "]" + item.getProductPackageName());
                } else {
                    holder.tvName.setText(item.getProductPackageName());
                }
            }

            // A material that is neither selected nor custom is drawn as an empty slot: quantity
            // 0, no unit or price, a green "选择" button, a grey "请选择主材" prompt, and the brand name
            // click cleared so it opens nothing.
            if (!item.isSelectedMaterial() && !item.isCustomMaterilas()) {
                holder.tvNuit.setText("");//单位
                holder.edNum.setText("0");  //数量
                holder.tvToChoice.setText("选择");//切换
                holder.tvToChoice.setBackgroundResource(R.drawable.bk_order_green_shape);
                holder.tvPrice.setText("");
                holder.llBrandName.setVisibility(View.VISIBLE);
                holder.tvMaterialsName.setText("请选择主材");
                holder.tvMaterialsName.setTextColor(context.getResources().getColor(R.color.text_gray_deap));
                holder.imgReduce.setImageResource(R.drawable.reduce_img_light);
                holder.tvMaterialsName.setOnClickListener(null);
                holder.goods_img.setVisibility(View.GONE);
                holder.layoutCount.setVisibility(View.VISIBLE);
                holder.tvNum.setVisibility(View.GONE);
            } else {

                //主材加入选择后的状态（包括选择，自建，localcase）
                if (item.getProductUnit() > 0 && item.getProductUnit() != 0) {
                    // Unit codes start at 1, so code n reads the label at index n-1 of the unit
                    // type list; for example unit 2 shows the label at index 1.
                    String unitType = APP.baseInfo.getBody().getUnitTypeList().get(item.getProductUnit() - 1).getLabel();
                    holder.tvNuit.setText(unitType);
                } else {
                    holder.tvNuit.setText("");
                }

                holder.tvToChoice.setText("切换");//切换
                holder.tvToChoice.setBackgroundResource(R.drawable.bk_gray_shape);
                holder.llBrandName.setVisibility(View.VISIBLE);
                holder.tvMaterialsName.setText(item.getProductName());
                holder.tvMaterialsName.setTextColor(context.getResources().getColor(R.color.text_blue));

                //单独销售显示销售价，否则显示带删除线的市场价
                if (item.getIsOneSell() == 1) {
                    holder.goods_img.setVisibility(View.VISIBLE);
                    holder.tvPriceText.setText("销售价：");
                    holder.tvPrice.getPaint().setFlags(0);
                    if (item.getProductPriceCustom() > 0.0) {
                        holder.tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(item.getProductPriceCustom()));
                    } else {
                        holder.tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(item.getProductPriceCustom()));
                    }
                } else {
                    holder.goods_img.setVisibility(View.GONE);
                    holder.tvPriceText.setText("市场价：");
                    holder.tvPrice.getPaint().setAntiAlias(true);
                    holder.tvPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                    if (item.getProductPriceShow() > 0.0) {
                        holder.tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(item.getProductPriceShow()));
                    } else {
                        holder.tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(item.getProductPriceShow()));
                    }
                }

                //市场价为0显示标配

                if (item.getProductPriceShow() == 0.0) {
                    holder.tvNum.setText("标配");  //数量
                    holder.tvNum.setVisibility(View.VISIBLE);
                    holder.layoutCount.setVisibility(View.GONE);    //加减器
                    holder.edNum.setText("0");  //数量
                } else {
                    holder.edNum.setText("" + item.getProductNum());  //数量
                    holder.layoutCount.setVisibility(View.VISIBLE);
                    holder.tvNum.setVisibility(View.GONE);
                }

                holder.tvMaterialsName.setVisibility(View.VISIBLE);

                // Custom materials and package type "3" cannot be switched, so the switch button
                // is hidden for them; it was made visible earlier in this branch.
                if (item.isCustomMaterilas() || item.getPackageType().equals("3")) {
                    holder.tvToChoice.setVisibility(View.GONE);
                }

                //进入H5
                holder.tvMaterialsName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Custom materials are reopened in the local material editor: their
                        // current fields are copied into a LocationMaterialsResult, with price and
                        // unit turned into strings, and "index" carries this row position back.
                        if (item.isCustomMaterilas()) {
                            LocationMaterialsResult dataPackageL = new LocationMaterialsResult();
                            /*图片*/
                            dataPackageL.setImgUrl(item.getProductImg());
                            /*主材名*/
                            dataPackageL.setMaterialName(item.getProductName());
                            /*备注*/
                            dataPackageL.setRemark(item.getProductRemark());
                            /*单价*/
                            dataPackageL.setMaterialPrice(item.getProductPriceShow() + "");
                            /*单位*/
                            dataPackageL.setUnitType(item.getProductUnit() + "");
                            /*单位选择的位置*/
                            dataPackageL.setUnitTypePosition(item.getMaterialsUnit());
                            /*类目*/
                            dataPackageL.setCategorya(item.getCategory().getId());
                            BaseUtils.with(context)
                                    .put("title", CommentUtils.freedomAddContext[1])
                                    .put("type", 2)    //用主材集合
                                    .put("index", position)
                                    .put("dataPackage", dataPackageL)
                                    .into(AddLocalityMaterialsAct.class, 2);
                        } else {
                            //进入H5详情
                            BaseUtils.with(context)
                                    .put("formtype", 1)
                                    .put("url", item.getMaterDatailsUrl())
                                    .put("position", position)
                                    .put("materialName", item.getProductName())
                                    .into(MaterialsPlusDetailsAct.class, 9);
                        }
                    }
                });
                //有图片时加载网络图片，否则显示默认图
                if (item.getProductImg() != null) {
                    // Image paths are relative and are prefixed with CommonUrl.IMGOSS; the default
                    // image is used both while loading and on error, and corners are rounded with
                    // radius 3.
                    Glide.with(context).load(CommonUrl.IMGOSS + item.getProductImg()).error(R.drawable.default_materials_img)
                            .placeholder(R.drawable.default_materials_img).transform(new GlideRoundTransform(context, 3)).into(holder.materialImg);
                } else {
                    Glide.with(context).load(R.drawable.material_default_img).transform(new GlideRoundTransform(context, 3)).into(holder.materialImg);
                }
            }

            //这个主材可以选择的时候
            holder.tvToChoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The current room is found through drugBeanList at FreeOrderAct.currentIndex,
                    // whose roomType selects the list in roomMap and whose pos selects the entry
                    // within it.
                    int roomType = FreeOrderAct.drugBeanList.get(FreeOrderAct.currentIndex).getRoomType();
                    int pos = FreeOrderAct.drugBeanList.get(FreeOrderAct.currentIndex).getPos();

                    FreedomMaterialsResult freedMat = FreeOrderAct.roomMap.get(roomType).get(pos).getPackageLists().get(position);
                    String categotyName = null;
                    if (freedMat.getCategory() != null) {
                        categotyName = freedMat.getCategory().getName();
                    }

                    // The category passed on is chosen in order: the package category id if
                    // present, else the material category id, else an empty string; the display
                    // name follows the same source, and in the last case may be null when the
                    // material has no category.
                    if (freedMat.getPackageCategoryId() != null) {
                        packageChoiceMaterials(freedMat.getMaterialsId(), roomType, pos, position, freedMat.isAdd(), freedMat.getPackageCategoryId(), freedMat.getCurrentMaterialsChoice(), freedMat.getPackageCategoryName());
                    } else if (freedMat.getCategory() != null && freedMat.getCategory().getId() != null) {
                        packageChoiceMaterials(freedMat.getMaterialsId(), roomType, pos, position, freedMat.isAdd(), freedMat.getCategory().getId(), freedMat.getCurrentMaterialsChoice(), freedMat.getCategory().getName());
                    } else {
                        packageChoiceMaterials(freedMat.getMaterialsId(), roomType, pos, position, freedMat.isAdd(), "", freedMat.getCurrentMaterialsChoice(), categotyName);
                    }
                }
            });
        } else {
            //服务/施工
            holder.tvPriceText.setText("施工价:");
            Glide.with(context).load(R.drawable.construction_img).into(holder.materialImg);
            String category = "";
            // The service category code is a numeric string; code n shows the label at index n-1,
            // and 0 or a code past the list's end leaves the prefix empty, for example code 3 with
            // five labels uses index 2.
            int type = Integer.parseInt(item.getProductCategory());
            if (type != 0 && type - 1 < APP.baseInfo.getBody().getServiceCategoryList().size()) {
                category = APP.baseInfo.getBody().getServiceCategoryList().get(type - 1).getLabel();
            }
            if (category != null && !category.equals("")) {
                holder.tvName.setText("[" + category + "]" + item.getProductPackageName());//名称
            } else {
                holder.tvName.setText(item.getProductPackageName());
            }

            holder.tvMaterialsName.setText("");//名称
            // Service rows have no brand or switch controls, so these views are hidden and the
            // counter is always shown.
            holder.llBrandName.setVisibility(View.GONE);//切换的布局
            holder.tvToChoice.setVisibility(View.GONE);//切换
            holder.edNum.setText("" + item.getProductNum());  //数量
            holder.layoutCount.setVisibility(View.VISIBLE);//数量选择
            holder.tvNum.setVisibility(View.GONE);//标注布局
            holder.goods_img.setVisibility(View.GONE);
            // Flags are reset to 0 because a recycled view may still carry the strike-through set
            // for a material's market price.
            holder.tvPrice.getPaint().setFlags(0);//去掉删除线
            // Service rows price from getProductPrice, not from the custom or show prices used for
            // materials.
            holder.tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(item.getProductPrice()));
            // Same unit lookup as for materials: code n maps to index n-1 of the unit type list,
            // and 0 shows no unit.
            if (item.getProductUnit() > 0 && item.getProductUnit() != 0) {
                String unitType = APP.baseInfo.getBody().getUnitTypeList().get(item.getProductUnit() - 1).getLabel();
                holder.tvNuit.setText(unitType);
            } else {
                holder.tvNuit.setText("");
            }
        }

        // Tapping the quantity opens the numeric dialog seeded with the item's stored quantity;
        // this listener is attached to every row, material or service.
        holder.edNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNumDialog(item.getProductNum(), position);
            }
        });

        return convertView;
    }

    /**
     * Working quantity of the open quantity dialog; the dialog's plus and minus buttons change it
     * and the confirm handler falls back to it when the typed text cannot be parsed.
     */
    private int productNum;

    /**
     * Shows the quantity editor for one row; nothing is stored until the confirm button is
     * pressed, and the back button only closes the dialog.
     */
    private void showNumDialog(int num, final int position) {
        productNum = num;
        View view = layoutInflater.inflate(R.layout.dialog_num, null);

        final Dialog dialog = new AlertDialog.Builder(context).setView(view).create();
        Window window = dialog.getWindow();
        // Makes the dialog window transparent so only the custom layout's own background is
        // visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        final EditText remark_input = (EditText) view.findViewById(R.id.input_num);
        final ImageView iv_add = (ImageView) view.findViewById(R.id.iv_add);
        final ImageView iv_reduce = (ImageView) view.findViewById(R.id.iv_reduce);
        AutoLinearLayout ll_back = (AutoLinearLayout) view.findViewById(R.id.ll_back);
        AutoLinearLayout ll_complete = (AutoLinearLayout) view.findViewById(R.id.ll_complete);
        remark_input.setText(productNum + "");
        // Moves the cursor to the end of the pre-filled number so typing appends to it.
        remark_input.setSelection(remark_input.getText().length());
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Increments first and then checks the range; a result outside 2..999 is undone,
                // so for example 999 stays 999.
                productNum++;
                if (productNum > 1 && productNum < 1000) {
                    iv_reduce.setImageResource(R.drawable.cart_reduce_phone);
                    remark_input.setText(productNum + "");
                } else {
                    productNum--;
                    remark_input.setText(productNum + "");
                }

            }
        });
        iv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quantity never drops below 1; reaching 1 switches the minus icon to its light
                // state.
                if (productNum > 1) {
                    productNum--;
                    remark_input.setText(productNum + "");
                    if (productNum < 2) {
                        iv_reduce.setImageResource(R.drawable.reduce_img_light);
                    }
                }

            }
        });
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
                // An empty field or the texts "0" and "0.0" are turned into 1 before parsing, so
                // they never reach parseInt.
                if (remark_input.getText().toString().equals("0") || remark_input.getText().toString().equals("0.0") || remark_input.getText().toString().trim().isEmpty()) {
                    remark_input.setText("1");
                    holder.imgReduce.setImageResource(R.drawable.reduce_img_light);
                }

                try {
                    // Values above 999 are cut to 999 with a toast. Text that does not parse as an
                    // int is logged and replaced by the dialog's working quantity.
                    if (!remark_input.getText().toString().equals("") && Integer.parseInt(remark_input.getText().toString()) > 999) {
                        Toast.makeText(context, "数量最多为999", Toast.LENGTH_SHORT).show();

                        remark_input.setText("999");
                    }
                } catch (Exception e) {
                    Log.e("", "Exception:" + e.getMessage());
                    remark_input.setText(productNum + "");
                }

                // At this point the text is either what the user typed, 999 after capping, the
                // fallback working quantity, or 1.
                int lastNum = Integer.parseInt(remark_input.getText().toString());

                // The room entry is resolved here, at confirm time, from FreeOrderAct's current
                // index, not from the room shown when the dialog opened.
                int roomType = FreeOrderAct.drugBeanList.get(FreeOrderAct.currentIndex).getRoomType();
                int pos = FreeOrderAct.drugBeanList.get(FreeOrderAct.currentIndex).getPos();
                if (dataList.get(position).isMaterial()) {
                    FreeOrderAct.roomMap.get(roomType).get(pos).getPackageLists().get(position).setMaterialsCount(lastNum);
                } else {
                    // Service entries are indexed after the packages: with 4 packages, row
                    // position 6 updates service index 2.
                    FreeOrderAct.roomMap.get(roomType).get(pos).getServiceLists().get(position - FreeOrderAct.roomMap.get(roomType).get(pos).getPackageLists().size()).setServiceCount(lastNum);
                }
                holder.imgReduce.setImageResource(R.drawable.reduce_count_img);
                dataList.get(position).setProductNum(lastNum);
                // A full redraw is needed here because the dialog does not hold the row's views,
                // unlike the plus/minus listener which edits its TextView directly.
                notifyDataSetChanged();


                Message message = Message.obtain();
                message.what = 100;
                mHandler.sendMessage(message);
            }
        });


    }

    /**
     * Starts material selection for one slot; the category name is first placed in the static
     * APP.scarnCategry, and only category, materialsId, roomListIndex and the current choice
     * position are passed to the chooser, with request value 10.
     */
    private void packageChoiceMaterials(String materialsId, int roomType, int roomCurrentIndex, int
            rooomListIndex, boolean isAdd, String category, int currentMatPosition, String categoryName) {
        APP.scarnCategry = categoryName;
        // A null category is sent as an empty string.
        if (category == null) {
            category = "";
        }
        BaseUtils.with(context)
                .put("category", category)
                .put("fromType", 1)
                .put("materialsId", materialsId)
                .put("roomListIndex", rooomListIndex)
                .put("position", currentMatPosition).into(ChoiceMaterialsShopPlusAct.class, 10);

    }

    /**
     * 根据加号和减号来加减
     */
    class MyOnClickNumListener implements View.OnClickListener {
        /**
         * Row position in the adapter; for services it is turned into a service index by
         * subtracting the package count.
         */
        private int position;
        /**
         * The row's quantity view; its current text, not the stored item, is the starting count.
         */
        private TextView etNum;
        private ImageView ivReduce;
        private boolean isAdd;

        public MyOnClickNumListener(int pos, TextView edNum, ImageView imgReduce, boolean isAddFlag) {
            position = pos;
            etNum = edNum;
            ivReduce = imgReduce;
            isAdd = isAddFlag;
        }

        /**
         * Applies one step of plus or minus to a row, then writes the new count to roomMap and the
         * item and sends message 100; any failure, such as non-numeric text, is only logged.
         */
        @Override
        public void onClick(View v) {
            try {
                if (dataList.get(position).isMaterial()) {
                    // Material rows that have not been selected ignore the buttons, so their
                    // displayed 0 is never changed.
                    if (!dataList.get(position).isSelectedMaterial()) {

                        return;
                    }

                }

                int count = Integer.parseInt(etNum.getText().toString().trim());
                if (isAdd) {
                    count++;
                    etNum.setText(count + "");
                    // Valid results after a plus are 2..999; 1000 is rolled back and the method
                    // returns before any data is written or message sent.
                    if (count > 1 && count < 1000) {
                        ivReduce.setImageResource(R.drawable.cart_reduce_phone);
                    } else {
                        count--;
                        etNum.setText(count + "");
                        return;
                    }
                } else {
                    // At 1 the minus button does nothing, so the count can never go below 1 here.
                    if (count <= 1) {
                        return;
                    }
                    count--;
                    etNum.setText(count + "");
                    if (count < 2) {
                        ivReduce.setImageResource(R.drawable.reduce_img_light);
                    }
                }
                int roomType = FreeOrderAct.drugBeanList.get(FreeOrderAct.currentIndex).getRoomType();
                int pos = FreeOrderAct.drugBeanList.get(FreeOrderAct.currentIndex).getPos();

                if (dataList.get(position).isMaterial()) {
                    FreeOrderAct.roomMap.get(roomType).get(pos).getPackageLists().get(position).setMaterialsCount(count);
                } else {
                    FreeOrderAct.roomMap.get(roomType).get(pos).getServiceLists().get(position - FreeOrderAct.roomMap.get(roomType).get(pos).getPackageLists().size()).setServiceCount(count);
                }
                // The item is updated without notifyDataSetChanged because the row's TextView and
                // icon were already changed above.
                dataList.get(position).setProductNum(count);

                Message message = Message.obtain();
                message.what = 100;
                mHandler.sendMessage(message);
            } catch (Exception e) {
                Log.e("", "MyAdapterListen Exception:" + e.getMessage());
            }


        }

    }

    /**
     * 勾选选择
     */
    class MyOnClickCheckListener implements View.OnClickListener {
        /**
         * Row position in the adapter, mapped to a package or service index in the same way as the
         * quantity listeners.
         */
        private int position;
        private ImageView ivCheck;

        public MyOnClickCheckListener(int pos, ImageView imgCheck) {
            position = pos;
            ivCheck = imgCheck;
        }

        /**
         * Toggles the row's check state in both the item and roomMap, redraws only the check icon,
         * then recounts and sends message 101.
         */
        @Override
        public void onClick(View v) {
            int roomType = FreeOrderAct.drugBeanList.get(FreeOrderAct.currentIndex).getRoomType();

            int pos = FreeOrderAct.drugBeanList.get(FreeOrderAct.currentIndex).getPos();
            if (dataList.get(position).isCheckType()) {
                ivCheck.setImageResource(R.drawable.unchecked);
                dataList.get(position).setCheckType(false);

                if (dataList.get(position).isMaterial()) {
                    FreeOrderAct.roomMap.get(roomType).get(pos).getPackageLists().get(position).setCheckType(false);
                } else {
                    FreeOrderAct.roomMap.get(roomType).get(pos).getServiceLists().get(position - FreeOrderAct.roomMap.get(roomType).get(pos).getPackageLists().size()).setCheckType(false);
                }
            } else {
                ivCheck.setImageResource(R.drawable.checked);
                dataList.get(position).setCheckType(true);
                if (dataList.get(position).isMaterial()) {
                    FreeOrderAct.roomMap.get(roomType).get(pos).getPackageLists().get(position).setCheckType(true);
                } else {
                    FreeOrderAct.roomMap.get(roomType).get(pos).getServiceLists().get(position - FreeOrderAct.roomMap.get(roomType).get(pos).getPackageLists().size()).setCheckType(true);
                }
            }

            // The selection count is recomputed from the whole list each time, rather than
            // adjusted by one, so it always matches the items' flags; it is stored on the current
            // drugBean.
            int count = 0;
            for (int rcm = 0; rcm < dataList.size(); rcm++) {
                if (dataList.get(rcm).isCheckType()) {
                    count++;
                }
            }
            FreeOrderAct.drugBeanList.get(FreeOrderAct.currentIndex).setSelectNum(count);

            Message message = Message.obtain();
            message.what = 101;
            mHandler.sendMessage(message);
        }

    }

    /**
     * 备注
     */
    class MyOnClickRemarkListener implements View.OnClickListener {
        private int position;
        private TextView remark;

        public MyOnClickRemarkListener(int pos, TextView remarks) {
            position = pos;
            remark = remarks;
        }

        /**
         * Opens a remark editor for the row; unselected catalogue materials are refused with a
         * toast, while custom materials and service rows are allowed.
         */
        @Override
        public void onClick(View v) {

            if (!dataList.get(position).isSelectedMaterial() && !dataList.get(position).isCustomMaterilas() && dataList.get(position).isMaterial()) {

                ToastUtils.show("请选择主材");
                return;
            }
            View view = layoutInflater.inflate(R.layout.dialog_remark, null);


            final Dialog dialog = new AlertDialog.Builder(context).setView(view).create();
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
            final EditText remark_input = (EditText) view.findViewById(R.id.remark_input);
            AutoLinearLayout ll_back = (AutoLinearLayout) view.findViewById(R.id.ll_back);
            AutoLinearLayout ll_complete = (AutoLinearLayout) view.findViewById(R.id.ll_complete);

            // The dialog is pre-filled from the row's displayed remark, so it shows what the user
            // sees; an empty remark leaves the field blank.
            if (!remark.getText().toString().equals("")) {
                remark_input.setText(remark.getText().toString());
                remark_input.setSelection(remark_input.getText().length());
            }

            // Back closes the dialog without touching the remark.
            ll_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // Confirm writes the same text to the item, the row's view and the roomMap entry;
            // empty text is saved too, clearing the remark.
            ll_complete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    dataList.get(position).setProductRemark(remark_input.getText().toString());
                    remark.setText(remark_input.getText().toString());
                    int roomType = FreeOrderAct.drugBeanList.get(FreeOrderAct.currentIndex).getRoomType();

                    // Room resolution is done at confirm time from FreeOrderAct's current index,
                    // the same way as in the other listeners.
                    int pos = FreeOrderAct.drugBeanList.get(FreeOrderAct.currentIndex).getPos();
                    if (dataList.get(position).isMaterial()) {
                        FreeOrderAct.roomMap.get(roomType).get(pos).getPackageLists().get(position).setRemarks(remark_input.getText().toString());
                    } else {
                        // Service remarks go to the service list at position minus the package
                        // count, for example position 5 with 3 packages writes service index 2.
                        FreeOrderAct.roomMap.get(roomType).get(pos).getServiceLists().get(position - FreeOrderAct.roomMap.get(roomType).get(pos).getPackageLists().size()).setRemarks(remark_input.getText().toString());
                    }


                }
            });

        }
    }

    /**
     * ViewHolder类
     * 用来快速定位
     */
    class ViewHolder {
        TextView tvName;//名称
        TextView tvPrice;//价格
        TextView tvNum;//数量
        TextView tvNuit;//单位
        ImageView materialImg;//材料图片
        /**
         * Brand or material name view; it is also the tap target that opens the editor or the
         * detail page.
         */
        TextView tvMaterialsName;
        TextView edNum;//选择数量
        ImageView imgAdd;
        ImageView imgReduce;
        TextView tvToChoice;//切换文字
        TextView tvPriceText;//价格
        TextView remark;//备注
        /**
         * Container of the plus/minus counter; hidden when the "标配" label is shown instead.
         */
        AutoLinearLayout layoutCount;
        AutoLinearLayout layoutOperation;
        AutoLinearLayout llBrandName;
        ImageView imgCheck; //勾选
        /**
         * Spacer shown in place of the check box when the screen is not in edit mode.
         */
        TextView tv_padding;
        /**
         * Marker shown only for materials sold on their own.
         */
        ImageView goods_img;
    }
}
