/*
 * Shows a room's package rows, both main materials and construction services, as list items. Each
 * row has a count stepper, a remark, an edit-mode checkbox, and a choose/switch button for
 * materials. Every edit is written twice: once into the adapter's ProductEntity list and once into
 * the matching packageList or serviceList entry in PackageOrderAct.roomMap. The room is found
 * through PackageOrderAct.drugBeanList at currentIndex, which gives roomType and pos. A material
 * row's position indexes packageLists directly, while a service row uses position minus the
 * packageLists size in serviceLists, which fits when dataList lists material rows before service
 * rows. Count changes post message 100 and checkbox changes post message 101 to the Handler;
 * choosing or viewing a material starts another screen through BaseUtils.
 */
package app.yzb.com.yzb_billingking.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.activity.MaterialsPlusDetailsAct;
import app.yzb.com.yzb_billingking.ui.activity.AddLocalityMaterialsAct;
import app.yzb.com.yzb_billingking.ui.activity.ChoiceMaterialsPlusAct;
import app.yzb.com.yzb_billingking.ui.activity.ChoiceMaterialsShopPlusAct;
import app.yzb.com.yzb_billingking.activity.order.PackageOrderAct;
import app.yzb.com.yzb_billingking.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.ui.bean.LocationMaterialsResult;
import app.yzb.com.yzb_billingking.bean.ProductEntity;
import app.yzb.com.yzb_billingking.ui.bean.packageList;
import app.yzb.com.yzb_billingking.ui.bean.serviceList;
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
 * Adapter over a list the caller passes in; only the reference is stored, so setProductNum,
 * setCheckType and setProductRemark calls made here are seen by anyone else holding that same
 * list.
 */
public class GoodsPackageAdapter extends BaseAdapter {

    private List<ProductEntity> dataList;
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Receives message 100 after a count change and 101 after a checkbox toggle; remark edits send
     * nothing.
     */
    private Handler mHandler;

    public GoodsPackageAdapter(Context context, List<ProductEntity> dataList, Handler mHandler) {
        this.context = context;
        this.dataList = dataList;
        this.mHandler = mHandler;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids shift whenever the list changes order or
        // size.
        return i;
    }

    /**
     * Instance field rather than a local: it is reassigned on every getView call, so it refers to
     * the most recently bound row, and the number dialog's completion handler reads its imgReduce.
     */
    ViewHolder holder = null;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Row views are looked up once per inflated view and cached in the tag; a recycled view
        // keeps the text and visibility left by its previous row, which is why the branches below
        // set each widget they use.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_goods, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            holder.tvNum = (TextView) convertView.findViewById(R.id.tvNum);
            holder.tv_nomal = (TextView) convertView.findViewById(R.id.tv_nomal);
            holder.tvNuit = (TextView) convertView.findViewById(R.id.tvNuit);
            holder.materialImg = (ImageView) convertView.findViewById(R.id.materialImg);
            holder.tvMaterialsName = (TextView) convertView.findViewById(R.id.tvBrandName);
            holder.tvToChoice = (TextView) convertView.findViewById(R.id.tvToChoice);
            holder.tvPriceText = (TextView) convertView.findViewById(R.id.tvPriceText);
            holder.layoutOperation = (AutoLinearLayout) convertView.findViewById(R.id.layoutOperation);
            holder.llBrandName = (AutoLinearLayout) convertView.findViewById(R.id.llBrandName);
            holder.imgCheck = (ImageView) convertView.findViewById(R.id.imgCheck);
            holder.tv_padding = (TextView) convertView.findViewById(R.id.tv_padding);
            holder.edNum = (TextView) convertView.findViewById(R.id.edNum);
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
        // A null remark is shown as empty text so a recycled row does not keep the previous row's
        // remark.
        if (item.getProductRemark() != null) {
            holder.remark.setText(item.getProductRemark().toString());
        } else {
            holder.remark.setText("");
        }
        // The reduce icon is dimmed at a count of 1, the lowest value the steppers allow.
        if (item.getProductNum() == 1) {
            holder.imgReduce.setImageResource(R.drawable.reduce_img_light);
        } else {
            holder.imgReduce.setImageResource(R.drawable.reduce_count_img);
        }
        // New listeners are made on each bind so they capture this row's position and views, not
        // those of the row the view was recycled from.
        holder.imgAdd.setOnClickListener(new MyOnClickNumListener(position, holder.edNum, holder.imgReduce, true));
        holder.imgReduce.setOnClickListener(new MyOnClickNumListener(position, holder.edNum, holder.imgReduce, false));
        holder.remark.setOnClickListener(new MyOnClickRemarkListener(position, holder.remark));
        // Added rows show the add badge and an enabled checkbox; other rows hide the badge and get
        // a gray, disabled checkbox at half alpha (128 of 255).
        if (item.isAdd()) {
            holder.goods_img.setVisibility(View.VISIBLE);
            holder.goods_img.setImageResource(R.drawable.add_icon_san);
            holder.imgCheck.setEnabled(true);
            holder.imgCheck.setClickable(true);
            holder.imgCheck.setAlpha(255);
        } else {
            holder.goods_img.setVisibility(View.GONE);
            holder.imgCheck.setImageResource(R.drawable.gray_check);
            holder.imgCheck.setEnabled(false);
            holder.imgCheck.setClickable(false);
            holder.imgCheck.setAlpha(128);
        }

        // Edit mode comes from a static flag on PackageOrderAct; because this block runs after the
        // one above, its checked or unchecked image replaces gray_check, while the disabled state
        // and alpha set above remain.
        if (PackageOrderAct.isEdit) {
            holder.imgCheck.setVisibility(View.VISIBLE);
            holder.tv_padding.setVisibility(View.GONE);
            if (item.isCheckType()) {
                holder.imgCheck.setImageResource(R.drawable.checked);
            } else {
                holder.imgCheck.setImageResource(R.drawable.unchecked);
            }
            holder.imgCheck.setOnClickListener(new MyOnClickCheckListener(position, holder.imgCheck));
        } else {
            holder.imgCheck.setVisibility(View.GONE);
            holder.tv_padding.setVisibility(View.VISIBLE);
        }

        //判断是服务还是主材
        if (item.isMaterial()) {
            // Material row: the choose button is made visible again here so a recycled view that
            // hid it recovers, and the default image is set before any chosen material replaces
            // it.
            holder.tv_nomal.setVisibility(View.GONE);
            holder.tvToChoice.setVisibility(View.VISIBLE);
            holder.tvPriceText.setText("市场价:");
            Glide.with(context).load(R.drawable.material_default_img).into(holder.materialImg);
            // Package type "3" shows the bare package name; other types prefix a non-empty
            // category in brackets, e.g. category Tile and name Floor give [Tile]Floor.
            if ("3".equals(item.getPackageType())) {
                holder.tvName.setText(item.getProductPackageName());
            } else {
                if (item.getProductCategory() == null || item.getProductCategory().equals("")) {
                    holder.tvName.setText(item.getProductPackageName());
                } else {
                    holder.tvName.setText("[" + item.getProductCategory() + "]" + item.getProductPackageName());
                }
            }
            //如果没有选择过主材
            if (!item.isSelectedMaterial() && !item.isCustomMaterilas()) {
                // No material chosen and not a custom one: the row shows a prompt, a zero count
                // and a green choose button, and the stepper listeners ignore taps on it.
                holder.tvNuit.setText("");
                holder.edNum.setText("0");//初始化为0
                holder.tvToChoice.setText("选择");
                holder.tvToChoice.setBackgroundResource(R.drawable.bk_order_green_shape);
                holder.tvPriceText.setText("加减价：");
                holder.tvPrice.setText("");
                holder.llBrandName.setVisibility(View.VISIBLE);
                holder.tvMaterialsName.setText("请选择主材");
                holder.tvMaterialsName.setTextColor(context.getResources().getColor(R.color.text_gray_deap));
                holder.imgReduce.setImageResource(R.drawable.reduce_img_light);
                holder.layoutCount.setVisibility(View.VISIBLE);
                holder.tvNum.setVisibility(View.GONE);
            } else {
                // Unit codes are 1-based into the dictionary's unit list, so unit 2 reads the
                // label at index 1; a code of 0 or below shows no unit.
                if (item.getProductUnit() > 0 && item.getProductUnit() != 0) {
                    String unitType = APP.baseInfo.getBody().getUnitTypeList().get(item.getProductUnit() - 1).getLabel();//数据字典中的单位类型
                    holder.tvNuit.setText(unitType);
                } else {
                    holder.tvNuit.setText("");
                }
                // A chosen material turns the button into a gray switch button and shows the
                // material name in blue.
                holder.tvToChoice.setText("切换");
                holder.tvToChoice.setBackgroundResource(R.drawable.bk_gray_shape);
                holder.llBrandName.setVisibility(View.VISIBLE);
                holder.tvMaterialsName.setText(item.getProductName());
                holder.tvMaterialsName.setTextColor(context.getResources().getColor(R.color.text_blue));
                holder.tvPriceText.setText("加减价：");
                // Setting the paint flags to 0 clears every flag, such as strike-through, that a
                // recycled view may still carry.
                holder.tvPrice.getPaint().setFlags(0);
                // A zero price means the standard option: the price reads 常规 here, and below the
                // count reads 标配 in place of the stepper.
                if (item.getProductPrice() == 0) {
                    holder.tvPrice.setText("常规");
                } else {
                    // One-sell rows always show the badge, the add icon when added and goods_img
                    // otherwise; other rows show it only when added.
                    if (item.getIsOneSell() == 1) {//是否一口价  是否一口价： 0否 1是
                        holder.goods_img.setVisibility(View.VISIBLE);
                        if (item.isAdd()) {
                            holder.goods_img.setImageResource(R.drawable.add_icon_san);
                        } else {
                            holder.goods_img.setImageResource(R.drawable.goods_img);
                        }
                    } else {
                        if (item.isAdd()) {
                            holder.goods_img.setVisibility(View.VISIBLE);
                            holder.goods_img.setImageResource(R.drawable.add_icon_san);
                        } else {
                            holder.goods_img.setVisibility(View.GONE);
                        }
                    }
                    // Positive prices get an explicit plus after the currency sign, e.g. 12.5
                    // shows as ￥+ and the formatted 12.5; zero never reaches here and other values
                    // get no added plus.
                    if (item.getProductPrice() > 0) {
                        holder.tvPrice.setText("￥+" + PriceNumberFormatUtils.getPrice(item.getProductPrice()));
                    } else {
                        holder.tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(item.getProductPrice()));
                    }
                }
                // With a zero price the stepper is hidden and the count text is forced to 0;
                // otherwise the stored count is shown in the stepper.
                if (item.getProductPrice() == 0) {
                    holder.tvNum.setText("标配");
                    holder.tvNum.setVisibility(View.VISIBLE);
                    holder.layoutCount.setVisibility(View.GONE);
                    holder.edNum.setText("0");
                } else {
                    holder.edNum.setText("" + item.getProductNum());
                    holder.layoutCount.setVisibility(View.VISIBLE);
                    holder.tvNum.setVisibility(View.GONE);
                }
                holder.tvMaterialsName.setVisibility(View.VISIBLE);
                // Custom materials and package type "3" hide the switch button, so those rows can
                // only be opened through the name.
                if (item.isCustomMaterilas() || item.getPackageType().equals("3")) {
                    holder.tvToChoice.setVisibility(View.GONE);
                }
                // Tapping the name of a package type "3" row opens the local material editor with
                // the row's data; any other row opens the detail page at its URL.
                holder.tvMaterialsName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getPackageType().equals("3")) {//自选主材
                            // The unit code is passed both as text and as a position, and the
                            // price as the display price in text form; the row position travels as
                            // index so the result can be matched back.
                            LocationMaterialsResult dataPackageL = new LocationMaterialsResult();
                            dataPackageL.setImgUrl(item.getProductImg());
                            dataPackageL.setMaterialName(item.getProductName());
                            dataPackageL.setRemark(item.getProductRemark());
                            dataPackageL.setMaterialPrice(item.getProductPriceShow() + "");
                            dataPackageL.setUnitType(item.getProductUnit() + "");
                            dataPackageL.setUnitTypePosition(item.getProductUnit());
                            dataPackageL.setCategorya(item.getCategory().getId());
                            BaseUtils.with(GoodsPackageAdapter.this.context)
                                    .put("title", CommentUtils.plusAddContext[1])
                                    .put("type", 2)
                                    .put("index", position)
                                    .put("dataPackage", dataPackageL)
                                    .into(AddLocalityMaterialsAct.class, 2);
                        } else {
                            // formtype 1 and the row position go with the detail URL and name.
                            BaseUtils.with(GoodsPackageAdapter.this.context)
                                    .put("formtype", 1)
                                    .put("url", item.getMaterDatailsUrl())
                                    .put("position", position)
                                    .put("materialName", item.getProductName())
                                    .into(MaterialsPlusDetailsAct.class, 9);
                        }
                    }
                });
                // A material with an image path loads it from the image host with rounded corners,
                // using the default material image while loading and on error.
                if (item.getProductImg() != null) {
                    Glide.with(context).load(CommonUrl.IMGOSS + item.getProductImg())
                            .error(R.drawable.default_materials_img)
                            .placeholder(R.drawable.default_materials_img)
                            .transform(new GlideRoundTransform(context, 3)).into(holder.materialImg);
                } else {
                    Glide.with(context).load(R.drawable.material_default_img)
                            .transform(new GlideRoundTransform(context, 3)).into(holder.materialImg);
                }
            }
            // The room entry is read at click time, not bind time, so the room selected in
            // PackageOrderAct when tapped decides which packageList is used.
            holder.tvToChoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int roomType = PackageOrderAct.drugBeanList.get(PackageOrderAct.currentIndex).getRoomType();
                    int pos = PackageOrderAct.drugBeanList.get(PackageOrderAct.currentIndex).getPos();
                    packageList freedMat = PackageOrderAct.roomMap.get(roomType).get(pos).getPackageLists().get(position);
                    // When no package id is set, the entry's own id is stored into it, so this and
                    // later clicks pass that id on as plusId.
                    if (freedMat.getPackageId() == null) {
                        freedMat.setPackageId(freedMat.getId());
                    }
                    packageChoiceMaterials(freedMat.getMaterialsId(), roomType, pos, position, freedMat.isAdd(), freedMat.getPackageId(), freedMat.getCurrentMatPosition(),
                            freedMat.getToType(), freedMat.getCategoryName());
                }
            });
        } else {
            // Service row: a fixed construction image; the category code and unit code come from
            // the entity's numeric fields.
            Glide.with(context).load(R.drawable.construction_img)
                    .into(holder.materialImg);
            String category = "";
            //施工服务施工阶段
            int type = Integer.parseInt(item.getProductCategory());
            if (type != 0) {
                if (type - 1 < APP.baseInfo.getBody().getServiceCategoryList().size()) {
                    category = APP.baseInfo.getBody().getServiceCategoryList().get(type - 1).getLabel();
                }
            }
            if (category == null || category.equals("")) {
                holder.tvName.setText(item.getProductPackageName());
            } else {
                holder.tvName.setText("[" + category + "]" + item.getProductPackageName());
            }
            // Service rows never show a material name or choose button.
            holder.tvMaterialsName.setText("");
            holder.llBrandName.setVisibility(View.GONE);
            holder.tvToChoice.setVisibility(View.GONE);
            holder.tvPriceText.setText("加减价:");
            holder.tvPrice.getPaint().setFlags(0);
            holder.tvNum.setVisibility(View.GONE);
            // Same 1-based unit lookup as for materials: unit 1 reads index 0.
            if (item.getProductUnit() > 0 && item.getProductUnit() != 0) {
                String unitType = APP.baseInfo.getBody().getUnitTypeList().get(item.getProductUnit() - 1).getLabel();//数据字典中的单位类型
                holder.tvNuit.setText(unitType);
            } else {
                holder.tvNuit.setText("");
            }

            // A zero price shows 常规 and the standard marker with no stepper; otherwise the stepper
            // shows the stored count and the formatted price, with no added plus sign.
            if (item.getProductPrice() == 0) {
                holder.tvPrice.setText("常规");
                holder.layoutCount.setVisibility(View.GONE);
                holder.tv_nomal.setVisibility(View.VISIBLE);
            } else {
                holder.edNum.setText("" + item.getProductNum());
                holder.tvNum.setVisibility(View.GONE);
                holder.layoutCount.setVisibility(View.VISIBLE);
                holder.tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(item.getProductPrice()));
                holder.tv_nomal.setVisibility(View.GONE);
            }
        }
        // Tapping the count opens the number dialog seeded with the entity's count, not the
        // displayed text.
        holder.edNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNumDialog(item.getProductNum(), position);
            }
        });
        return convertView;
    }

    /**
     * Working count for the open number dialog, shared by its plus and minus buttons and reset
     * from the row each time a dialog opens.
     */
    private int productNum;

    /**
     * Lets the user type or step a count. Plus and minus only change the text; the count is saved
     * to the row, the room entry and the handler only when completion is tapped, and back discards
     * it.
     */
    private void showNumDialog(int num, final int position) {
        productNum = num;

        View view = layoutInflater.inflate(R.layout.dialog_num, null);
        final Dialog dialog = new AlertDialog.Builder(context).setView(view).create();
        // A transparent window background leaves only the dialog layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        final EditText remark_input = (EditText) view.findViewById(R.id.input_num);
        final ImageView iv_add = (ImageView) view.findViewById(R.id.iv_add);
        final ImageView iv_reduce = (ImageView) view.findViewById(R.id.iv_reduce);
        AutoLinearLayout ll_back = (AutoLinearLayout) view.findViewById(R.id.ll_back);
        AutoLinearLayout ll_complete = (AutoLinearLayout) view.findViewById(R.id.ll_complete);
        remark_input.setText("" + productNum);
        // Puts the cursor after the seeded number so typing appends to it.
        remark_input.setSelection(remark_input.getText().length());
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Increments and then keeps the value only inside 2..999; e.g. 999 becomes 1000,
                // fails the check and drops back to 999, and a seeded 0 goes to 1, fails, and
                // stays 0.
                productNum++;
                if (productNum > 1 && productNum < 1000) {
                    iv_reduce.setImageResource(R.drawable.cart_reduce_phone);
                    remark_input.setText("" + productNum);
                } else {
                    productNum--;
                    remark_input.setText("" + productNum);
                }
            }
        });
        iv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Minus stops at 1 and dims its icon once the count reaches 1.
                if (productNum > 1) {
                    productNum--;
                    remark_input.setText("" + productNum);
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
                // The dialog closes before validation, so a rejected entry leaves no dialog open.
                dialog.dismiss();
                // Blank text, "0" or "0.0" is replaced by 1 before parsing.
                if (remark_input.getText().toString().equals("0") || remark_input.getText().toString().equals("0.0") || remark_input.getText().toString().trim().isEmpty()) {
                    remark_input.setText("1");
                    holder.imgReduce.setImageResource(R.drawable.reduce_img_light);
                }

                // Values above 999 are clamped to 999 with a toast; text that is not an int, such
                // as letters or a number beyond int range, is logged and the handler returns
                // without saving anything.
                try {
                    if (!remark_input.getText().toString().equals("") && Integer.parseInt(remark_input.getText().toString()) > 999) {
                        Toast.makeText(GoodsPackageAdapter.this.context, "数量最多为999", Toast.LENGTH_SHORT).show();
                        remark_input.setText("999");
                    }
                } catch (Exception e) {
                    Log.e("", "Exception:" + e.getMessage());
                    return;
                }

                //提交数量
                int lastNum = Integer.parseInt(remark_input.getText().toString());
                // A material row's count goes to packageLists at the same position; a service
                // row's goes to serviceLists at position minus the packageLists size, e.g. 3
                // packages and position 4 give service index 1.
                int roomType = PackageOrderAct.drugBeanList.get(PackageOrderAct.currentIndex).getRoomType();
                int pos = PackageOrderAct.drugBeanList.get(PackageOrderAct.currentIndex).getPos();
                if (dataList.get(position).isMaterial()) {
                    PackageOrderAct.roomMap.get(roomType).get(pos).getPackageLists().get(position).setMaterialsCount(lastNum);
                } else {
                    PackageOrderAct.roomMap.get(roomType).get(pos).getServiceLists().get(position - PackageOrderAct.roomMap.get(roomType).get(pos).getPackageLists().size()).setServiceCount(lastNum);
                }

                // Updates the row entity, redraws the whole list so the new count and icons are
                // rebound, then posts message 100.
                holder.imgReduce.setImageResource(R.drawable.reduce_count_img);
                dataList.get(position).setProductNum(lastNum);
                notifyDataSetChanged();
                Message message = Message.obtain();
                message.what = 100;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Cached child views of one row, stored in the row view's tag.
     */
    class ViewHolder {
        TextView tvName;
        TextView tvPrice;
        TextView tvNum;
        TextView tvNuit;
        TextView tv_nomal;
        TextView tvMaterialsName;
        TextView tvToChoice;
        TextView tvPriceText;
        TextView edNum;
        ImageView materialImg;
        TextView tv_padding;
        AutoLinearLayout layoutCount;
        AutoLinearLayout llBrandName;
        AutoLinearLayout layoutOperation;
        ImageView imgCheck;
        ImageView imgAdd;
        ImageView imgReduce;
        TextView remark;
        ImageView goods_img;
    }

    //加减点击事件
    class MyOnClickNumListener implements View.OnClickListener {
        /**
         * Stepper listener for one row; isAdd picks plus or minus, and the current count is read
         * from the displayed text rather than from the entity.
         */
        private int position;
        private TextView etNum;
        private ImageView ivReduce;
        private boolean isAdd;

        public MyOnClickNumListener(int pos, TextView edNum, ImageView imgReduce, boolean isAddFlag) {
            position = pos;
            etNum = edNum;
            ivReduce = imgReduce;
            isAdd = isAddFlag;
        }

        @Override
        public void onClick(View v) {
            try {
                //是否是主材 没有选择主材或者自添加的主材 就不能操作
                if (!dataList.get(position).isMaterial() || dataList.get(position).isSelectedMaterial()) {
                    // Only service rows and selected materials respond; the count continues from
                    // whatever the text shows, including a value set by the dialog.
                    int count = Integer.parseInt(etNum.getText().toString().trim());
                    if (isAdd) {
                        count++;
                        etNum.setText(count + "");
                        // Plus keeps only 2..999: 999 goes to 1000 and is restored to 999, and 0
                        // goes to 1 and is restored to 0; either way the method returns before
                        // saving or posting a message.
                        if (count > 1 && count < 1000) {
                            ivReduce.setImageResource(R.drawable.cart_reduce_phone);
                        } else {
                            count--;
                            etNum.setText(count + "");
                            return;
                        }
                    } else {
                        // Minus does nothing at 1 or below, so no write-back or message happens.
                        if (count <= 1) {
                            return;
                        }
                        count--;
                        etNum.setText(count + "");
                        if (count < 2) {
                            ivReduce.setImageResource(R.drawable.reduce_img_light);
                        }
                    }
                    // Same material or service mapping into roomMap as in the dialog; the text was
                    // already updated above, so no list refresh is done here.
                    int roomType = PackageOrderAct.drugBeanList.get(PackageOrderAct.currentIndex).getRoomType();
                    int pos = PackageOrderAct.drugBeanList.get(PackageOrderAct.currentIndex).getPos();
                    if (dataList.get(position).isMaterial()) {
                        PackageOrderAct.roomMap.get(roomType).get(pos).getPackageLists().get(position).setMaterialsCount(count);
                    } else {
                        PackageOrderAct.roomMap.get(roomType).get(pos).getServiceLists().get(position - PackageOrderAct.roomMap.get(roomType).get(pos).getPackageLists().size()).setServiceCount(count);
                    }

                    // The entity count is set after the room entry, then message 100 is posted.
                    dataList.get(position).setProductNum(count);
                    Message message = Message.obtain();
                    message.what = 100;
                    mHandler.sendMessage(message);
                }
            } catch (Exception e) {
                // Any failure, such as count text that does not parse, is logged and the tap is
                // dropped.
                Log.e("", "MyAdapterListen Exception:" + e.getMessage());
            }
        }
    }

    //点击选择
    class MyOnClickCheckListener implements View.OnClickListener {
        /**
         * Toggles a row's checked state in edit mode and mirrors it into the room entry.
         */
        private int position;
        private ImageView ivCheck;

        public MyOnClickCheckListener(int pos, ImageView imgCheck) {
            position = pos;
            ivCheck = imgCheck;
        }

        @Override
        public void onClick(View view) {
            int roomType = PackageOrderAct.drugBeanList.get(PackageOrderAct.currentIndex).getRoomType();
            int pos = PackageOrderAct.drugBeanList.get(PackageOrderAct.currentIndex).getPos();
            // Flips the icon, the entity flag and the room entry together, using the same material
            // or service index mapping as the other listeners.
            if (dataList.get(position).isCheckType()) {
                ivCheck.setImageResource(R.drawable.unchecked);
                dataList.get(position).setCheckType(false);
                if (dataList.get(position).isMaterial()) {
                    PackageOrderAct.roomMap.get(roomType).get(pos).getPackageLists().get(position).setCheckType(false);
                } else {
                    PackageOrderAct.roomMap.get(roomType).get(pos).getServiceLists().get(position - PackageOrderAct.roomMap.get(roomType).get(pos).getPackageLists().size()).setCheckType(false);
                }
            } else {
                ivCheck.setImageResource(R.drawable.checked);
                dataList.get(position).setCheckType(true);
                if (dataList.get(position).isMaterial()) {
                    PackageOrderAct.roomMap.get(roomType).get(pos).getPackageLists().get(position).setCheckType(true);
                } else {
                    PackageOrderAct.roomMap.get(roomType).get(pos).getServiceLists().get(position - PackageOrderAct.roomMap.get(roomType).get(pos).getPackageLists().size()).setCheckType(true);
                }
            }
            // Recounts checked rows over the whole list instead of adding or subtracting one, e.g.
            // 2 of 5 rows checked stores 2.
            int count = 0;
            for (int rcm = 0; rcm < dataList.size(); rcm++) {
                if (dataList.get(rcm).isCheckType()) {
                    count += 1;
                }
            }
            // The count is stored on the current drugBeanList entry before message 101 tells the
            // handler to read it.
            PackageOrderAct.drugBeanList.get(PackageOrderAct.currentIndex).setSelectNum(count);
            Message message = Message.obtain();
            message.what = 101;
            mHandler.sendMessage(message);
        }
    }

    //点击备注
    class MyOnClickRemarkListener implements View.OnClickListener {
        /**
         * Opens a remark dialog for one row and saves the text to the entity, the row view and the
         * room entry.
         */
        private int position;
        private TextView remark;

        public MyOnClickRemarkListener(int pos, TextView remarks) {
            position = pos;
            remark = remarks;
        }

        @Override
        public void onClick(View v) {
            // A material row with no selected or custom material shows a toast instead of the
            // dialog.
            if (!dataList.get(position).isSelectedMaterial() && !dataList.get(position).isCustomMaterilas() && dataList.get(position).isMaterial()) {
                ToastUtils.show("请选择主材");
                return;
            }

            View view = layoutInflater.inflate(R.layout.dialog_remark, null);
            final Dialog dialog = new AlertDialog.Builder(context).setView(view).create();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
            final EditText remark_input = (EditText) view.findViewById(R.id.remark_input);
            AutoLinearLayout ll_back = (AutoLinearLayout) view.findViewById(R.id.ll_back);
            AutoLinearLayout ll_complete = (AutoLinearLayout) view.findViewById(R.id.ll_complete);
            // The dialog is seeded from the row's displayed remark and the cursor placed at its
            // end; an empty remark leaves the input blank.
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
                    // Saving writes the same text to the entity, the visible row and the room
                    // entry; unlike counts and checks, no handler message follows.
                    dialog.dismiss();
                    dataList.get(position).setProductRemark(remark_input.getText().toString());
                    remark.setText(remark_input.getText().toString());
                    int roomType = PackageOrderAct.drugBeanList.get(PackageOrderAct.currentIndex).getRoomType();
                    int pos = PackageOrderAct.drugBeanList.get(PackageOrderAct.currentIndex).getPos();
                    if (dataList.get(position).isMaterial()) {
                        PackageOrderAct.roomMap.get(roomType).get(pos).getPackageLists().get(position).setRemarks(remark_input.getText().toString());
                    } else {
                        PackageOrderAct.roomMap.get(roomType).get(pos).getServiceLists().get(position - PackageOrderAct.roomMap.get(roomType).get(pos).getPackageLists().size()).setRemarks(remark_input.getText().toString());
                    }

                }
            });
        }
    }

    /**
     * Starts material selection for one package entry. Added entries open the shop chooser with a
     * category; other entries open the plus chooser with the package id and toType. Both pass 10
     * to into along with the row index and the entry's current material position.
     */
    private void packageChoiceMaterials(String materialsId, int roomType, int roomCurrentIndex, int rooomListIndex, boolean isAdd, String packageId, int currentPositin, int toType, String categoryName) {
        if (isAdd) {//自选主材
            packageList packageListBean = PackageOrderAct.roomMap.get(roomType).get(roomCurrentIndex).getPackageLists().get(rooomListIndex);
            String category = "";
            // The entry's category is used when present, otherwise its package category.
            if (packageListBean.getCategory() == null) {
                category = packageListBean.getPackageCategory();
            } else {
                category = packageListBean.getCategory();
            }
            // The category name is stored on APP before the chooser starts.
            APP.scarnCategry = packageListBean.getCategoryName();
            BaseUtils.with(context).put("category", category)
                    .put("materialsId", materialsId)
                    .put("fromType", 1)
                    .put("roomListIndex", rooomListIndex)
                    .put("position", currentPositin)
                    .into(ChoiceMaterialsShopPlusAct.class, 10);
        } else {
            // For non-added entries the category name comes from the caller, which reads it from
            // the same room entry.
            APP.scarnCategry = categoryName;
            BaseUtils.with(context).put("type", 1)
                    .put("materialsId", materialsId)
                    .put("plusId", packageId)
                    .put("fromType", 0)
                    .put("roomListIndex", rooomListIndex)
                    .put("position", currentPositin)
                    .put("toType", toType)
                    .into(ChoiceMaterialsPlusAct.class, 10);
        }
    }
}
