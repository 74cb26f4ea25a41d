/*
 * Shows a list of CarTwoResult items in a RecyclerView, each row a SwipeLayout whose front reports
 * an item click and whose back reports a delete. onBindViewHolder wires every row. The check image
 * toggles the item's choice flag and reports an all, none or some state. The plus and minus
 * controls and a TextWatcher on the count field write the count back into the list and ask the
 * host to recompute. Swipe events are forwarded to the host listener. The shared preLayout field
 * keeps the last opened row, so starting to open another row closes it. setcountListen and
 * setCheckListen must be called before the user taps the count or check controls.
 */
package app.yzb.com.yzb_billingking.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.ui.bean.CarTwoResult;
import app.yzb.com.yzb_billingking.utils.ToastUtils;
import app.yzb.com.yzb_billingking.widget.customView.LineTextView;
import app.yzb.com.yzb_billingking.widget.customView.SwipeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class SwipeAdapter extends RecyclerView.Adapter<SwipeAdapter.ViewHolder>{
    private Context mContext;
    private List<CarTwoResult> mList;
    private OnItemClickListener onItemClickListener;
    /**
     * The row most recently opened. onStartOpen reads it to close that row, and getPreLayout
     * exposes it.
     */
    private SwipeLayout preLayout;
    private countListen mCountListen;
    private checkListen mCheckListen;

    public SwipeLayout getPreLayout() {
        return preLayout;
    }

    public SwipeAdapter(Context context, List<CarTwoResult> mList) {
        this.mContext = context;
        this.mList = mList;

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shopping_item_recycler, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Rows are recycled, so the watcher added on an earlier bind is kept in the tag and
        // removed here. Without this, old watchers would keep writing counts into the item at
        // their earlier position.
        if (holder.edCount.getTag() instanceof TextWatcher) {
            holder.edCount.removeTextChangedListener((TextWatcher) holder.edCount.getTag());
        }
        // The count is filled in before the new watcher is attached, so setting it here does not
        // call the count listener.
        holder.edCount.setText(mList.get(position).getCount()+"");
        if (mList.get(position).isTwoIsChoice()){
            holder.imgCheck.setImageResource(R.drawable.checked);
        }else{
            holder.imgCheck.setImageResource(R.drawable.unchecked);
        }
        // Flips the item's choice flag and redraws all rows. It then reports the overall state to
        // mCheckListen: 0 when every item is chosen, 1 when none is, 2 otherwise.
        holder.imgCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.show("2Check");
                if (mList.get(position).isTwoIsChoice()){
                    mList.get(position).setTwoIsChoice(false);
                }else{
                    mList.get(position).setTwoIsChoice(true);
                }
                notifyDataSetChanged();
                // checkCount starts at the list size, gains one per chosen item and loses one per
                // unchosen item, so it ends at twice the chosen count. Example: 3 items with 2
                // chosen gives 3+1+1-1=4, which is neither 6 nor 0, so the state is 2.
                int checkCount=mList.size();
                for (int i=0;i<mList.size();i++){
                    if (mList.get(i).isTwoIsChoice()){
                        checkCount++;

                    }else{
                        checkCount--;
                    }
                }
                int isCheck;
                if (checkCount==(mList.size()*2)){
                    //判断大列表中都选中 全选
                   isCheck=0;
                }else if (checkCount==0){
                    //判断大列表中都未选中 全不选
                    isCheck=1;
                }else{
                    //判断都大列表中有的选中，有的不选
                    isCheck=2;
                }
                mCheckListen.check(isCheck);
            }
        });
        // Increments the number shown in the field, not the stored count; an empty field does
        // nothing. setText also fires the watcher, which stores the same value and calls
        // itemAccount before the explicit call below.
        holder.layoutPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!holder.edCount.getText().toString().trim().isEmpty()) {
                    int count = Integer.parseInt(holder.edCount.getText().toString().trim());
                    count++;
                    ToastUtils.show("add" + count);
                    mList.get(position).setCount(count);
                    holder.edCount.setText(count + "");
                    mCountListen.itemAccount();
                }
            }
        });

        holder.layoutReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!holder.edCount.getText().toString().trim().isEmpty()) {
                int count = Integer.parseInt(holder.edCount.getText().toString().trim());
                // A count of 1 or less stays as it is and shows a warning toast; itemAccount is
                // still called in both cases. Example: a field showing 3 becomes 2, while a field
                // showing 1 stays 1.
                if (count<1||count==1){
                    ToastUtils.show("商品数量最少不能小于1！");
                }else{
                    count--;
                    mList.get(position).setCount(count);
                    holder.edCount.setText(count+"");
                }
                    mCountListen.itemAccount();
                }
            }
        });

        // onStartOpen closes the previously opened row before forwarding, and onOpen records the
        // new one. Opening rows one after another therefore leaves only the latest open. Each
        // event is forwarded only when a listener is set.
        holder.swipelayout.setOnSwipeChangeListener(new SwipeLayout.OnSwipeChangeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
                preLayout=layout;
                if(onItemClickListener != null) onItemClickListener.onOpen(layout);
            }
            @Override
            public void onClose(SwipeLayout layout) {
                if(onItemClickListener != null) onItemClickListener.onClose(layout);
            }
            @Override
            public void onSwiping(SwipeLayout layout) {
                if(onItemClickListener != null) onItemClickListener.onSwiping(layout);
            }
            @Override
            public void onStartOpen(SwipeLayout layout) {
                if(preLayout!=null) preLayout.close();
                if(onItemClickListener != null) onItemClickListener.onStartOpen(layout);
            }
            @Override
            public void onStartClose(SwipeLayout layout) {
                if(onItemClickListener != null) onItemClickListener.onStartClose(layout);
            }
        });
        // Returning false leaves the touch unconsumed, so the click listener below still receives
        // it.
        holder.layoutFont.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        // Front and back clicks pass the position captured at this bind to the host, as an item
        // click or as a delete.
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
                    onItemClickListener.onDelete(position);
                }
            }
        });
        TextWatcher countWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A cleared field becomes 1. Setting "1" runs this watcher again, which then takes
                // the non-empty branch.
                if (editable.length()==0){
                    mList.get(position).setCount(1);
                    holder.edCount.setText("1");
                    mCountListen.itemAccount();
                }else{
                    mList.get(position).setCount(Integer.parseInt(editable.toString().trim()));
                    mCountListen.itemAccount();
                }
            }
        };
        holder.edCount.addTextChangedListener(countWatcher);
        // The tag holds this watcher so the next bind of this holder can remove it.
        holder.edCount.setTag(countWatcher);
    }
    public void setcountListen(countListen mCountListen) {
        this.mCountListen = mCountListen;
    }
    public void setCheckListen(checkListen mCheckListen){
        this.mCheckListen=mCheckListen;
    }
    //  计算总金额接口
    public interface countListen{
        void itemAccount();
    }
    public interface checkListen{
        /**
         * checkState is 0 when all items are chosen, 1 when none are, and 2 for a mix, as computed
         * in the check click handler.
         */
        void check(int checkState);
    }
    public interface OnItemClickListener {
        void onDelete(int position);
        void onOpen(SwipeLayout openLayout);
        void onClose(SwipeLayout closeLayout);
        void onStartOpen(SwipeLayout openLayout);
        void onStartClose(SwipeLayout closeLayout);
        void onItemClick(int position);
        void onSwiping(SwipeLayout layout);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return mList == null ? 0 : mList.size();
    }


    /**
     * ButterKnife fills the view fields in the constructor, so each field is set before
     * onBindViewHolder runs.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
