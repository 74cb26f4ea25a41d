package app.yzb.com.yzb_billingking.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter with one row layout. It shows the given list itself, so changes to that
 * list show after a notify call; subclasses fill each row in {@link #BindAdapterData}.
 */
public abstract class SingleReAdpt<T> extends RecyclerView.Adapter<BaseReHolder> {
    private final Context mContext;
    private final List<T> mList;
    private final int layoutId;
    private OnItemClickListener onItemClickListener;

    public SingleReAdpt(Context context, List<T> list, int layoutId) {
        this.mContext = context;
        this.mList = list;
        this.layoutId = layoutId;
    }

    public abstract void BindAdapterData(BaseReHolder holder, int position, T item);

    public void setOnItemSingleClickListen(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public BaseReHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        final BaseReHolder holder = new BaseReHolder(view);
        // A row's own click listener, set in BindAdapterData, replaces this one.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick((RecyclerView) parent, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseReHolder holder, int position) {
        BindAdapterData(holder, position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position);
    }
}
