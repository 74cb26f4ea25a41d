/*
 * Binds a list of shopping-cart entries to swipeable RecyclerView rows and turns row interactions
 * back into list changes and callbacks. onBindViewHolder fills each row from its
 * ShoppingCarResult.DataBean and attaches click, swipe and text listeners that capture that bind's
 * position. Count edits write itemCount into the list and call countListen.itemAccount, and
 * checkbox taps toggle twoIsChoice and report an all, none or some state through checkListen. The
 * preLayout field is shared by all rows, so a new swipe can close the previously opened row.
 * setcountListen and setCheckListen must both be called before the user edits counts or taps a
 * checkbox, because these listeners are invoked without null checks.
 */
package app.yzb.com.yzb_billingking.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.U;
import app.yzb.com.yzb_billingking.ui.bean.BaseResultInfo;
import app.yzb.com.yzb_billingking.ui.bean.ShoppingCarResult;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.LineTextView;
import app.yzb.com.yzb_billingking.widget.customView.SwipeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class TextSwipeAdapter extends RecyclerView.Adapter<TextSwipeAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    /**
     * The row most recently reported open by onOpen. onClose does not clear it, so it can refer to
     * a row that has since closed.
     */
    private SwipeLayout preLayout;
    private Context mContext;
    /**
     * The list is stored as given, and its items are changed in place by the count and checkbox
     * handlers.
     */
    private List<ShoppingCarResult.DataBean> mList;
    private countListen mCountListen;
    private checkListen mCheckListen;
    /**
     * Returns the last opened row, or null if no row has opened yet.
     */
    public SwipeLayout getPreLayout() {
        return preLayout;
    }

    public TextSwipeAdapter(Context context, List<ShoppingCarResult.DataBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         View v = LayoutInflater.from(mContext).inflate(R.layout.item_shopping_item_recycler, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Log.e("TextSwipeAdapter",position + "1");
        // A recycled holder still carries the watcher from its previous bind, which captured the
        // old position. Without removing it, the setText below would write this row's count into
        // the other item and call itemAccount.
        if (holder.countWatcher != null) {
            holder.edCount.removeTextChangedListener(holder.countWatcher);
        }
          holder.edCount.setText(mList.get(position).getItemCount() + "");
         if (mList.get(position).isTwoIsChoice()) {
             holder.imgCheck.setImageResource(R.drawable.checked);
         } else {
             holder.imgCheck.setImageResource(R.drawable.unchecked);
         }

        ImageView ImageMain = holder.imgMain;
        // When materials is null, Glide.clear cancels any load still pending from the holder's
        // previous item, so that image cannot arrive later over the placeholder.
        if (mList.get(position).getMaterials() != null) {
            Glide.with(mContext).load(U.ImgOSS + mList.get(position).getMaterials().getImageUrl()).placeholder(R.drawable.default_materials_img).error(R.drawable.default_materials_img).into(ImageMain);
        } else {
            Glide.clear(ImageMain);
            ImageMain.setImageResource(R.drawable.default_materials_img);
        }

        if (mList.get(position).getMaterials() != null) {
            holder.tvName.setText(mList.get(position).getMaterials().getName());
        } else {
            holder.tvName.setText("");
        }
        // The unit index is unitType minus one, and falls back to 0 when unitType is 0 or
        // materials is null. For example, unitType 3 selects the label at index 2.
        int unitPosition = 0;
        if (mList.get(position).getMaterials() != null) {
            if (mList.get(position).getMaterials().getUnitType() != 0) {
                unitPosition = mList.get(position).getMaterials().getUnitType() - 1;
            }
        }
        holder.tvUnit.setText("单位：" + APP.baseInfo.getUnitTypeList().get(unitPosition).getLabel());


        // With no materials the row shows a bare prefix. With materials but no specification it
        // shows "其它", otherwise the specification name.
        if (mList.get(position).getMaterials() != null && mList.get(position).getMaterials().getYzbSpecification() == null) {
            holder.tvStandard.setText("规格：其它");
        } else if (mList.get(position).getMaterials() != null && mList.get(position).getMaterials().getYzbSpecification().getName() != null) {
            holder.tvStandard.setText("规格：" + mList.get(position).getMaterials().getYzbSpecification().getName());
        } else {
            holder.tvStandard.setText("规格：");
        }
        if (mList.get(position).getMaterials() != null) {
            holder.tvPrice.setText("" + mList.get(position).getMaterials().getPriceShow());
        } else {
            holder.tvPrice.setText("0.0");
        }



        // A remarks value that is the literal text "null" is treated the same as no remark.
        if (mList.get(position).getRemarks() !=null && !mList.get(position).getRemarks().equals("null")) {
            holder.tvRemark.setText("已备注");
        } else {
            holder.tvRemark.setText("未备注");
        }

        holder.imgCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mList.get(position).isTwoIsChoice()) {
                    mList.get(position).setTwoIsChoice(false);
                } else {
                    mList.get(position).setTwoIsChoice(true);
                }

                // Rebinding every row refreshes the checkbox images from the updated flags.
                notifyDataSetChanged();
                // Starting at size, each checked item adds one and each unchecked item subtracts
                // one. So every item checked gives 2·size and none checked gives 0. With 3 items
                // and 2 checked, count is 3+2−1 = 4, which is reported as 2.
                int count = mList.size();
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isTwoIsChoice()) {
                        count++;
                    } else {
                        count--;
                    }
                }
                int isCheck = 2;
                if (count == mList.size() * 2) {
                    isCheck = 0;
                } else if (count == 0) {
                    isCheck = 1;
                } else {
                    isCheck = 2;
                }
                mCheckListen.check(isCheck);
            }
        });


        holder.layoutPlus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (holder.edCount.getText().toString().trim().isEmpty()) {
                    return;
                }
                // The field text must parse as an int here; an empty field is ignored by the check
                // above.
                int buyCount = Integer.parseInt(holder.edCount.getText().toString().trim());
                buyCount++;
                mList.get(position).setItemCount(buyCount);
                // This setText also runs countWatcher, which stores the same count again and calls
                // itemAccount before the explicit call below.
                holder.edCount.setText(buyCount + "");
                mCountListen.itemAccount();

            }
        });

        holder.layoutReduce.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (holder.edCount.getText().toString().trim().isEmpty()) {
                    return;
                }
                int reduceCount = Integer.parseInt(holder.edCount.getText().toString().trim());
                // A count of 1 or less is left unchanged and only raises the toast, so the minimum
                // stays 1.
                if (reduceCount < 1 || reduceCount == 1) {
                    ToastUtils.show("商品数量最少不能小于1！");
                } else {
                    reduceCount--;
                    mList.get(position).setItemCount(reduceCount);
                    holder.edCount.setText(reduceCount + "");
                }
                // This notification is sent whether or not the count changed.
                mCountListen.itemAccount();
            }
        });

        holder.swipelayout.setOnSwipeChangeListener(new SwipeLayout.OnSwipeChangeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
                // Remembering the open row lets onStartOpen close it when another row begins to
                // open.
                preLayout = layout;
                if (onItemClickListener != null) {
                    onItemClickListener.onOpen(layout);
                }
            }

            @Override
            public void onClose(SwipeLayout layout) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClose(layout);
                }
            }

            @Override
            public void onSwiping(SwipeLayout layout) {
                if (onItemClickListener != null) {
                    onItemClickListener.onSwiping(layout);
                }
            }

            @Override
            public void onStartOpen(SwipeLayout layout) {
                // Closing the previously opened row before forwarding the event keeps an earlier
                // row from staying open while a new one opens.
                if (preLayout != null) {
                    preLayout.close();
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onStartOpen(layout);
                }
            }

            @Override
            public void onStartClose(SwipeLayout layout) {
                if (onItemClickListener != null) {
                    onItemClickListener.onStartClose(layout);
                }
            }
        });
        // Returning false leaves the touch unconsumed, so the click listener below still fires for
        // taps on the front layer.
        holder.layoutFont.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        holder.layoutFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });

        holder.layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The layout passed is preLayout, the last row reported open, together with
                    // this item's id.
                    onItemClickListener.onDelete(position, preLayout,mList.get(position).getId());
                }
            }
        });

        // Each bind creates a fresh watcher for this position and stores it on the holder, so the
        // next bind of the same holder can detach it.
        holder.countWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                /**在文本改变之前被调用*/
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /**当文本改变的时候调用*/
            }

            @Override
            public void afterTextChanged(Editable s) {
                /**文本改变以后调用*/
                if (s.length() == 0) {
                    // An emptied field resets to 1 in both the list and the view. Setting "1"
                    // fires this watcher again, which then takes the branch below.
                    mList.get(position).setItemCount(1);
                    // This nested setText re-enters the watcher while the outer call is still
                    // running.
                    holder.edCount.setText("1");
                    mCountListen.itemAccount();
                } else {
                    // The trimmed text is parsed as the new count for the item at the bound
                    // position.
                    mList.get(position).setItemCount(Integer.parseInt(s.toString().trim()));
                    mCountListen.itemAccount();
                }
            }
        };
        // The watcher is attached only after the initial setText, so filling the field during bind
        // does not trigger a count write or itemAccount.
        holder.edCount.addTextChangedListener(holder.countWatcher);
    }

    public void setcountListen(countListen mCountListen) {
        this.mCountListen = mCountListen;
    }

    public void setCheckListen(checkListen mCheckListen) {

        this.mCheckListen = mCheckListen;

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.imgCheck)
        ImageView imgCheck;
        @Bind(R.id.imgMain)
        ImageView imgMain;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvUnit)
        TextView tvUnit;
        @Bind(R.id.tvStandard)
        TextView tvStandard;
        @Bind(R.id.tvPrice)
        LineTextView tvPrice;
        @Bind(R.id.tvRemark)
        TextView tvRemark;
        @Bind(R.id.layoutReduce)
        AutoLinearLayout layoutReduce;
        @Bind(R.id.edCount)
        EditText edCount;
        @Bind(R.id.layoutPlus)
        AutoLinearLayout layoutPlus;
        @Bind(R.id.layoutFont)
        AutoLinearLayout layoutFont;
        @Bind(R.id.layoutBack)
        AutoLinearLayout layoutBack;
        @Bind(R.id.swipelayout)
        SwipeLayout swipelayout;
        /**
         * Not bound to a view; it holds the watcher currently attached to edCount for this holder.
         */
        TextWatcher countWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView, so every field is set before
            // onBindViewHolder uses the holder.
            ButterKnife.bind(this,itemView);
        }
    }

    public interface checkListen {
        void check(int isCheck);//0:全选，1：全不选，2：部分选中
      }


    public interface countListen {
        void itemAccount();
    }

    /**
     * The five swipe callbacks are forwarded from the row's SwipeLayout after the adapter has done
     * its own preLayout handling. onItemClick fires for taps on the front layer and onDelete for
     * taps on the back layer.
     */
    public interface OnItemClickListener {

        void onItemClick(int position);

        void onDelete(int position, SwipeLayout layout,String id);

        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onSwiping(SwipeLayout layout);

        void onStartOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);
    }
}
