package app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment;

import android.util.SparseArray;
import android.view.View;

/**
 * Holds the dialog's inflated view and finds its children by id, keeping each one found.
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public ViewHolder(View view) {
        this.convertView = view;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
