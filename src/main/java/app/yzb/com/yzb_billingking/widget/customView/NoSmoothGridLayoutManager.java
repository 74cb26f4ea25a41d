package app.yzb.com.yzb_billingking.widget.customView;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid layout manager for a grid inside a scrolling page: the grid does not scroll on its own,
 * so the page scrolls it along in one smooth motion.
 */
public class NoSmoothGridLayoutManager extends GridLayoutManager {

    public NoSmoothGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
