/*
 * Binds one category of a combined order's cart lines to list rows and lets the user edit them in
 * place: material lines when curPos is 0, service lines for any other value. getView fills each
 * row from dataList, reads unit and service category labels from APP.baseInfo, and attaches
 * listeners for the plus and minus buttons, a quantity dialog, a remark dialog and, in edit mode,
 * a selection checkbox. Each edit is written to the row's entry in dataList and to the entry at
 * the same position in CombineOrderAct's static mDataList (slot 0 for materials, slot 1 for
 * services), so both lists must stay index-aligned. The owning screen learns of changes through
 * the Handler passed in: message 100 after a quantity change and message 101 after a selection
 * change.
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
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.activity.MaterialsPlusDetailsAct;
import app.yzb.com.yzb_billingking.activity.order.CombineOrderAct;
import app.yzb.com.yzb_billingking.bean.NewCarListResult;
import app.yzb.com.yzb_billingking.utils.BaseUtils;
import app.yzb.com.yzb_billingking.utils.PriceNumberFormatUtils;
import app.yzb.com.yzb_billingking.widget.customView.GlideRoundTransform;

import com.base.library.net.CommonUrl;
import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import static app.yzb.com.yzb_billingking.activity.order.CombineOrderAct.drugBeanList;
import static app.yzb.com.yzb_billingking.activity.order.CombineOrderAct.mDataList;

public class GoodsCombineAdapter extends BaseAdapter {

    private Context context;
    /**
     * 0 商品 1.服务
     */
    private int curPos;
    private List<NewCarListResult.BodyBean.DataBean> dataList;
    private Handler mHandler;
    /**
     * Reassigned on every getView call, so it always points at the holder of the row bound most
     * recently. The quantity dialog's completion handler reads this field when the user confirms,
     * not when the dialog opens.
     */
    GoodsCombineAdapter.ViewHolder holder = null;
    private LayoutInflater layoutInflater;
    /**
     * Working count of the open quantity dialog. showNumDialog seeds it, and the dialog's plus and
     * minus buttons change it.
     */
    private int productNum;


    /**
     * The list is kept by reference. getDataList returns that same object, and the listeners
     * mutate its elements.
     */
    public GoodsCombineAdapter(Context context, List<NewCarListResult.BodyBean.DataBean> dataList, Handler mHandler, int curPos) {
        this.curPos = curPos;
        this.context = context;
        this.dataList = dataList;
        this.mHandler = mHandler;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One row per cart line in this category.
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, because the lines have no separate stable id here.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated only when the ListView has no recycled one. A recycled view
        // brings its holder back through the tag, which avoids repeating the lookups below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_goods_new, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            holder.tvNum = (TextView) convertView.findViewById(R.id.tvNum);//标配
            holder.tvNuit = (TextView) convertView.findViewById(R.id.tvNuit);//单位
            holder.materialImg = (ImageView) convertView.findViewById(R.id.materialImg);//图片
            holder.tvMaterialsName = (TextView) convertView.findViewById(R.id.tvBrandName);//品牌
            holder.tvToChoice = (TextView) convertView.findViewById(R.id.tvToChoice);//切换
            holder.tvPriceText = (TextView) convertView.findViewById(R.id.tvPriceText);//市场价，销售价
            holder.layoutOperation = (AutoLinearLayout) convertView.findViewById(R.id.layoutOperation);//编辑
            holder.llBrandName = (AutoLinearLayout) convertView.findViewById(R.id.llBrandName);//品牌布局
            holder.imgCheck = (ImageView) convertView.findViewById(R.id.imgCheck);//编辑
            holder.tv_padding = (TextView) convertView.findViewById(R.id.tv_padding);//编辑
            holder.edNum = (TextView) convertView.findViewById(R.id.edNum);//数量
            holder.imgAdd = (ImageView) convertView.findViewById(R.id.imgAdd);
            holder.imgReduce = (ImageView) convertView.findViewById(R.id.imgReduce);
            holder.layoutCount = (AutoLinearLayout) convertView.findViewById(R.id.layoutCount);
            holder.remark = (TextView) convertView.findViewById(R.id.remark);//备注
            holder.goods_img = (ImageView) convertView.findViewById(R.id.goods_img);
            convertView.setTag(holder);
        } else {
            holder = (GoodsCombineAdapter.ViewHolder) convertView.getTag();
        }
        // Every field set below must be set on both paths of each branch. Otherwise a recycled
        // view would keep text, visibility or listeners from the row it showed before.
        NewCarListResult.BodyBean.DataBean item = dataList.get(position);
        if (curPos == 0) {
            if (item.getMaterials().getRemarks() != null) {
                holder.remark.setText(item.getMaterials().getRemarks().toString());
            } else {
                holder.remark.setText("");
            }
            // unitType is a 1-based index into unitTypeList. For example, 2 reads element 1. A
            // value of 0 or below leaves the unit text empty.
            if (item.getMaterials().getUnitType() > 0) {
                String unitType = APP.baseInfo.getBody().getUnitTypeList().get(item.getMaterials().getUnitType() - 1).getLabel();
                holder.tvNuit.setText("单位：" + unitType);
            } else {
                holder.tvNuit.setText("");
            }
            // A count of exactly 1 shows the dimmed minus icon, which marks the lower limit the
            // minus listener enforces.
            if (item.getMaterials().getNum() == 1) {
                holder.imgReduce.setImageResource(R.drawable.reduce_img_light);
            } else {
                holder.imgReduce.setImageResource(R.drawable.reduce_count_img);
            }
        } else {
            if (item.getService().getRemarks() != null) {
                holder.remark.setText(item.getService().getRemarks().toString());
            } else {
                holder.remark.setText("");
            }
            if (item.getService().getUnitType() > 0) {
                String unitType = APP.baseInfo.getBody().getUnitTypeList().get(item.getService().getUnitType() - 1).getLabel();
                holder.tvNuit.setText("单位：" + unitType);
            } else {
                holder.tvNuit.setText("");
            }
            if (item.getService().getNum() == 1) {
                holder.imgReduce.setImageResource(R.drawable.reduce_img_light);
            } else {
                holder.imgReduce.setImageResource(R.drawable.reduce_count_img);
            }
        }
        // New listeners are made on every bind so they capture the current position. A recycled
        // view may have served a different position before.
        holder.imgAdd.setOnClickListener(new GoodsCombineAdapter.MyOnClickNumListener(position, holder.edNum, holder.imgReduce, true));
        holder.imgReduce.setOnClickListener(new GoodsCombineAdapter.MyOnClickNumListener(position, holder.edNum, holder.imgReduce, false));
        holder.remark.setOnClickListener(new GoodsCombineAdapter.MyOnClickRemarkListener(position, holder.remark));
        // CombineOrderAct.isEdit is a static flag read on each bind. The checkbox replaces the
        // padding view only while it is set, so the activity must refresh the list after it
        // toggles the flag.
        if (CombineOrderAct.isEdit) {
            holder.imgCheck.setVisibility(View.VISIBLE);
            holder.tv_padding.setVisibility(View.GONE);
            if (curPos == 0) {
                if (item.getMaterials().isChoice()) {
                    holder.imgCheck.setImageResource(R.drawable.checked);
                } else {
                    holder.imgCheck.setImageResource(R.drawable.unchecked);
                }
            } else {
                if (item.getService().isChoice()) {
                    holder.imgCheck.setImageResource(R.drawable.checked);
                } else {
                    holder.imgCheck.setImageResource(R.drawable.unchecked);
                }
            }

            // This listener is attached only in edit mode. Outside it the checkbox is hidden, so a
            // listener left over from an earlier bind cannot be tapped.
            holder.imgCheck.setOnClickListener(new GoodsCombineAdapter.MyOnClickCheckListener(position, holder.imgCheck));
        } else {
            holder.imgCheck.setVisibility(View.GONE);
            holder.tv_padding.setVisibility(View.VISIBLE);
        }

        // Material rows. The default image and the visible switch label set here are both replaced
        // further down in this branch.
        if (curPos == 0) {
            holder.tvToChoice.setVisibility(View.VISIBLE);
            holder.tvPriceText.setText("市场价");
            Glide.with(context).load(R.drawable.material_default_img).into(holder.materialImg);
            holder.tvName.setText(item.getMaterials().getName());
            holder.tvToChoice.setText("切换");
            holder.tvToChoice.setBackgroundResource(R.drawable.bk_gray_shape);
            holder.llBrandName.setVisibility(View.VISIBLE);
            if (item.getMaterials().getMerchantBrandName() != null) {
                holder.tvMaterialsName.setText("品牌：" + item.getMaterials().getMerchantBrandName());
            } else {
                holder.tvMaterialsName.setText("品牌：");
            }
            // isOneSell equal to 1 shows priceCustom as a plain sale price. Any other value shows
            // priceShow as a market price with a strike-through.
            if (item.getMaterials().getIsOneSell() == 1) {
                holder.goods_img.setVisibility(View.VISIBLE);
                holder.tvPriceText.setText("销售价");
                // Clearing all paint flags removes a strike-through that a recycled view may still
                // carry from an earlier market-price row.
                holder.tvPrice.getPaint().setFlags(0);
                if (item.getMaterials().getPriceCustom() > 0) {
                    holder.tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(item.getMaterials().getPriceCustom()));
                } else {
                    holder.tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(item.getMaterials().getPriceCustom()));
                }
            } else {
                holder.goods_img.setVisibility(View.GONE);
                holder.tvPriceText.setText("市场价");
                holder.tvPrice.getPaint().setAntiAlias(true);//抗锯齿
                // setFlags replaces the whole flag set, so anti-aliasing has to be included again
                // next to the strike-through.
                holder.tvPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);//加删除线
                if (item.getMaterials().getPriceShow() > 0) {
                    holder.tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(item.getMaterials().getPriceShow()));
                } else {
                    holder.tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(item.getMaterials().getPriceShow()));
                }
            }
            // A priceShow of 0 marks the line as standard fit-out. The row shows the fixed tvNum
            // label in place of the count controls, and edNum is reset to "0".
            if (item.getMaterials().getPriceShow() == 0) {
                holder.tvNum.setText("标配");
                holder.tvNum.setVisibility(View.VISIBLE);
                holder.layoutCount.setVisibility(View.GONE);
                holder.edNum.setText("0");
            } else {
                // The number is turned into text and a trailing ".0" is dropped. For example, 3.0
                // shows as "3" and 2.5 stays "2.5".
                String numStr = item.getMaterials().getNum() + "";
                if (numStr.endsWith(".0")) {
                    numStr = numStr.substring(0, numStr.length() - 2);
                }
                holder.edNum.setText(numStr);//数量
                holder.layoutCount.setVisibility(View.VISIBLE);
                holder.tvNum.setVisibility(View.GONE);
                // The dialog edits whole counts, so a fractional quantity such as 2.5 starts it
                // at 2.
                int finalNumStr = (int) item.getMaterials().getNum();
                holder.edNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showNumDialog(finalNumStr, position);
                    }
                });

            }
            holder.tvMaterialsName.setVisibility(View.VISIBLE);
            // Tapping the name hands the material's url, name and row position, together with
            // formtype 1, to BaseUtils. BaseUtils targets MaterialsPlusDetailsAct with the value
            // 9.
            holder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseUtils.with(context)
                            .put("formtype", 1)
                            .put("url", item.getMaterials().getUrl())
                            .put("position", position)
                            .put("materialName", item.getMaterials().getName())
                            .into(MaterialsPlusDetailsAct.class, 9);

                }
            });

            // A stored relative image path is prefixed with CommonUrl.IMGOSS. The placeholder and
            // error drawables cover loading and failure, and every path rounds the corners by 3.
            if (item.getMaterials().getImageUrl() != null) {

                Glide.with(context)
                        .load(CommonUrl.IMGOSS + item.getMaterials().getImageUrl())
                        .error(R.drawable.default_materials_img)
                        .placeholder(R.drawable.default_materials_img)
                        .transform(new GlideRoundTransform(context, 3))
                        .into(holder.materialImg);
            } else {
                Glide.with(context).load(R.drawable.material_default_img).transform(new GlideRoundTransform(context, 3)).into(holder.materialImg);
            }
            // This overrides the VISIBLE set at the top of the branch, so the switch label ends up
            // hidden for materials as well.
            holder.tvToChoice.setVisibility(View.GONE);
        } else {
            // Service rows. There is no brand and no standard-fit case, so the count controls are
            // always shown.
            holder.goods_img.setVisibility(View.GONE);
            holder.tvPriceText.setText("施工价");
            Glide.with(context).load(R.drawable.construction_img).into(holder.materialImg);

            String category = "";
            // category is a 1-based index into serviceCategoryList and is checked against the list
            // size. For example, category 3 in a five-entry list reads element 2 and shows
            // "[label]name". A category of 0 or one past the end leaves the name without a prefix.
            int type = item.getService().getCategory();
            if (type != 0) {
                if (type - 1 < APP.baseInfo.getBody().getServiceCategoryList().size()) {
                    category = APP.baseInfo.getBody().getServiceCategoryList().get(type - 1).getLabel();
                }

            }
            if (null != category && !category.equals("")) {
                holder.tvName.setText("[" + category + "]" + item.getService().getName());
            } else {
                holder.tvName.setText(item.getService().getName());
            }
            // Removes a details listener that a recycled material row may have left on the name.
            holder.tvName.setOnClickListener(null);
            holder.tvMaterialsName.setText("");
            holder.llBrandName.setVisibility(View.GONE);
            holder.tvToChoice.setVisibility(View.GONE);

            String numStr = item.getService().getNum() + "";
            if (numStr.endsWith(".0")) {
                numStr = numStr.substring(0, numStr.length() - 2);
            }
            holder.edNum.setText(numStr);//数量
            holder.layoutCount.setVisibility(View.VISIBLE);
            holder.tvNum.setVisibility(View.GONE);
            // Service prices never use the strike-through, so all flags are cleared before
            // cusPrice is shown.
            holder.tvPrice.getPaint().setFlags(0);
            holder.tvPrice.setText("￥" + PriceNumberFormatUtils.getPrice(item.getService().getCusPrice()));
            // Same whole-number truncation as the material branch. A count of 2.5 opens the dialog
            // at 2.
            int finalNumStr = (int) item.getService().getNum();
            holder.edNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNumDialog(finalNumStr, position);
                }
            });
        }


        return convertView;
    }


    /**
     * 改数量
     *
     * @param num
     */
    private void showNumDialog(int num, int position) {
        // Dialog for typing or stepping a row's quantity. The plus and minus buttons work on
        // productNum and write it into the text box, so a tap replaces anything typed by hand. For
        // example, typing 50 over a start value of 3 and then tapping plus shows 4. The
        // transparent window background lets the layout's own shape show.
        productNum = num;
        View view = layoutInflater.inflate(R.layout.dialog_num, null);
        final Dialog dialog = new AlertDialog.Builder(context).setView(view).create();

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        EditText remark_input = view.findViewById(R.id.input_num);
        ImageView iv_add = view.findViewById(R.id.iv_add);
        ImageView iv_reduce = view.findViewById(R.id.iv_reduce);
        AutoLinearLayout ll_back = view.findViewById(R.id.ll_back);
        AutoLinearLayout ll_complete = view.findViewById(R.id.ll_complete);
        remark_input.setText(productNum + "");
        // Puts the cursor after the prefilled number so typing continues from its end.
        remark_input.setSelection(remark_input.getText().length());

        iv_add.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                // The step is applied first and reverted unless the result lies between 2 and 999.
                // From 999 a tap tries 1000 and goes back to 999. From 0 a tap tries 1 and goes
                // back to 0.
                productNum++;
                if (productNum > 1 && productNum < 1000) {
                    // Any accepted step leaves the count at 2 or more, so the minus icon is shown
                    // as active.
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
                {
                    // Stepping down stops at 1. Going from 2 to 1 switches to the dimmed icon.
                    if (productNum > 1) {//大于1时才能减1
                        productNum--;
                        remark_input.setText(productNum + "");
                        if (productNum < 2) {
                            iv_reduce.setImageResource(R.drawable.reduce_img_light);
                        }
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
        // The saved value comes from the text box, not from productNum, so typed input wins over
        // the button count.
        ll_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Blank input, "0" and "0.0" all become 1, the smallest allowed count.
                if (remark_input.getText().toString().equals("0") || remark_input.getText().toString().equals("0.0") || remark_input.getText().toString().trim().isEmpty()) {
                    remark_input.setText("1");
                    holder.imgReduce.setImageResource(R.drawable.reduce_img_light);
                }
                try {
                    // Values above 999 are clamped to 999 with a toast. A parse failure here is
                    // logged and the entry is discarded.
                    if (!remark_input.getText().toString().equals("") && Integer.parseInt(remark_input.getText().toString()) > 999) {
                        Toast.makeText(context, "数量最多为999", Toast.LENGTH_SHORT).show();
                        remark_input.setText("999");
                    }
                } catch (Exception e) {
                    Log.e("", "Exception:" + e.getMessage());
                    return;
                }
                // At this point the text parsed as an integer no greater than 999, or it was
                // replaced by "1" or "999", so this second parse uses the same text that passed
                // the check.
                int lastNum = Integer.parseInt(remark_input.getText().toString());
                // The same position is written in both lists. mDataList slot 0 holds materials and
                // slot 1 holds services, matching curPos.
                if (curPos == 0) {
                    dataList.get(position).getMaterials().setNum(lastNum);
                    mDataList.get(0).getmList().get(position).getMaterials().setNum(lastNum);
                } else {
                    dataList.get(position).getService().setNum((float) lastNum);
                    mDataList.get(1).getmList().get(position).getService().setNum((float) lastNum);
                }
                // This uses the shared holder field, which is the row bound last. The full refresh
                // on the next line rebinds every visible row and sets each minus icon again from
                // its stored count.
                holder.imgReduce.setImageResource(R.drawable.reduce_count_img);
                notifyDataSetChanged();
                // Message 100 tells the owning screen that a quantity changed.
                android.os.Message message = android.os.Message.obtain();
                message.what = 100;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Views of one row, looked up once at inflation and reused while the view is recycled.
     */
    class ViewHolder {
        AutoLinearLayout llBrandName, layoutOperation, layoutCount;
        TextView tvName, tvMaterialsName, tvPrice, tvPriceText, tvNum, tvNuit, remark, tvToChoice, edNum, tv_padding;
        ImageView materialImg, imgAdd, imgReduce, imgCheck, goods_img;
    }

    /**
     * check  余下的
     */
    class MyOnClickCheckListener implements View.OnClickListener {

        /**
         * Position of the row this checkbox listener was made for.
         */
        private int position;
        private ImageView ivCheck;

        public MyOnClickCheckListener(int pos, ImageView imgCheck) {
            position = pos;
            ivCheck = imgCheck;
        }

        /**
         * Flips the row's choice flag in both lists and swaps the icon at once, with no rebind.
         * The selected count is then rebuilt over the whole list, stored in drugBeanList at index
         * curPos, and announced with message 101.
         */
        @Override
        public void onClick(View v) {
            int count = 0;
            if (curPos == 0) {
                if (dataList.get(position).getMaterials().isChoice()) {
                    ivCheck.setImageResource(R.drawable.unchecked);
                    dataList.get(position).getMaterials().setChoice(false);
                    mDataList.get(0).getmList().get(position).getMaterials().setChoice(false);

                } else {
                    ivCheck.setImageResource(R.drawable.checked);
                    dataList.get(position).getMaterials().setChoice(true);
                    mDataList.get(0).getmList().get(position).getMaterials().setChoice(true);

                }
                // The count is rebuilt rather than adjusted by one, so it stays right even if
                // flags were changed elsewhere. For example, with rows 0 and 2 chosen out of
                // three, tapping row 1 gives 3.
                for (int rcm = 0; rcm < dataList.size(); rcm++) {
                    if (dataList.get(rcm).getMaterials().isChoice()) {
                        count++;
                    }
                }
            } else {
                if (dataList.get(position).getService().isChoice()) {
                    ivCheck.setImageResource(R.drawable.unchecked);
                    dataList.get(position).getService().setChoice(false);
                    mDataList.get(1).getmList().get(position).getService().setChoice(false);

                } else {
                    ivCheck.setImageResource(R.drawable.checked);
                    dataList.get(position).getService().setChoice(true);
                    mDataList.get(1).getmList().get(position).getService().setChoice(true);

                }
                for (int rcm = 0; rcm < dataList.size(); rcm++) {
                    if (dataList.get(rcm).getService().isChoice()) {
                        count++;
                    }
                }
            }
            // drugBeanList is indexed by curPos, so curPos must be a valid index in that list.
            drugBeanList.get(curPos).setSelectNum(count);
            Message message = Message.obtain();
            message.what = 101;
            mHandler.sendMessage(message);
        }
    }

    /**
     * + - 监听
     */
    class MyOnClickNumListener implements View.OnClickListener {

        /**
         * Position of the row whose count this listener steps.
         */
        private int position;
        private boolean isAdd;
        private TextView etNum;
        private ImageView ivReduce;

        public MyOnClickNumListener(int pos, TextView edNum, ImageView imgReduce, boolean isAddFlag) {
            position = pos;
            etNum = edNum;
            ivReduce = imgReduce;
            isAdd = isAddFlag;
        }

        /**
         * Steps the count shown in the row's text by one and writes it straight into the TextView
         * and both lists, without a list refresh. Text that is not a number, such as an empty
         * string, throws during parsing and is only logged, so nothing is saved.
         */
        @Override
        public void onClick(View v) {
            try {
                float count = Float.parseFloat(etNum.getText().toString().trim());
                // Plus accepts a result strictly between 1 and 1000. For example, 2.5 becomes 3.5
                // and shows as "3.5", while 999 would reach 1000 and is left unchanged with
                // nothing sent.
                if (isAdd) {
                    count ++;
                    String numStr = count+"";
                    if (numStr.endsWith(".0")) {
                        numStr = numStr.substring(0, numStr.length() - 2);
                    }
                    if (count > 1 && count < 1000) {
                        etNum.setText(numStr);
                        ivReduce.setImageResource(R.drawable.cart_reduce_phone);
                    } else {
                        count --;
                        return;
                    }
                } else {
                    // Minus acts only while the count is above 1. For example, 1.5 becomes 0.5.
                    // Any result below 2 dims the icon.
                    if (count > 1) {
                        count --;
                        String numStr = count+"";
                        if (numStr.endsWith(".0")) {
                            numStr = numStr.substring(0, numStr.length() - 2);
                        }
                        etNum.setText(numStr);
                        if (count < 2) {
                            ivReduce.setImageResource(R.drawable.reduce_img_light);
                        }
                    } else {
                        return;
                    }
                }
                // The float value is stored as is, so a fractional count stays fractional, unlike
                // the dialog path, which stores whole numbers.
                if (curPos == 0) {
                    dataList.get(position).getMaterials().setNum(count);
                    mDataList.get(0).getmList().get(position).getMaterials().setNum(count);
                } else {
                    dataList.get(position).getService().setNum(count);
                    mDataList.get(1).getmList().get(position).getService().setNum(count);
                }
                // Sent only after an accepted step. The rejected cases return before reaching this
                // line.
                android.os.Message message = android.os.Message.obtain();
                message.what = 100;
                mHandler.sendMessage(message);
            } catch (Exception e) {
                Log.e("", "MyAdapterListen Exception:" + e.getMessage());
            }
        }
    }

    /**
     * 备注
     */
    class MyOnClickRemarkListener implements View.OnClickListener {

        /**
         * Position of the row whose remark this listener edits.
         */
        private int position;
        private TextView remark;

        public MyOnClickRemarkListener(int pos, TextView remarks) {
            position = pos;
            remark = remarks;
        }

        /**
         * Opens a remark editor prefilled with the text the row shows now. The back button only
         * closes the dialog. The complete button saves the text to both lists and to the row.
         */
        @Override
        public void onClick(View v) {
            View view = layoutInflater.inflate(R.layout.dialog_remark, null);
            final Dialog dialog = new AlertDialog.Builder(context).setView(view).create();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
            EditText remark_input = view.findViewById(R.id.remark_input);
            AutoLinearLayout ll_back = view.findViewById(R.id.ll_back);
            AutoLinearLayout ll_complete = view.findViewById(R.id.ll_complete);
            // An empty row text leaves the input at whatever the layout defines.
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
                    // Whatever is typed is saved, including an empty string, which clears the
                    // stored remark.
                    dialog.dismiss();

                    if (curPos == 0) {
                        dataList.get(position).getMaterials().setRemarks(remark_input.getText().toString());
                        mDataList.get(0).getmList().get(position).getMaterials().setRemarks(remark_input.getText().toString());
                    } else {
                        dataList.get(position).getService().setRemarks(remark_input.getText().toString());
                        mDataList.get(1).getmList().get(position).getService().setRemarks(remark_input.getText().toString());
                    }
                    // The row's TextView is updated directly rather than through a list refresh.
                    // It shows the new text at once, and the next bind reads the same value back
                    // from dataList.
                    remark.setText(remark_input.getText().toString());
                }
            });
        }
    }


    /**
     * Returns the live list held since construction. Changes made to it appear only after
     * notifyDataSetChanged.
     */
    public List<NewCarListResult.BodyBean.DataBean> getDataList() {
        return dataList;
    }
}
