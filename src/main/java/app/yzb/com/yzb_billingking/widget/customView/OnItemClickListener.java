/*
 * A callback for a click on an item view and for a delete action, both identified by position.
 */
package app.yzb.com.yzb_billingking.widget.customView;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onDeleteClick(int position);
}
