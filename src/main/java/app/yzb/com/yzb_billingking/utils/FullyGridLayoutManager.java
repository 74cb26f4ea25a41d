package app.yzb.com.yzb_billingking.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid layout manager for the option grids of the filter popups. RecyclerView's auto-measure
 * lays out every cell of a wrap_content grid, so the grid takes the height of all its rows.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
