package app.yzb.com.yzb_billingking.widget.customView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Linear layout manager for a list inside a scrolling page: the list does not scroll on its own,
 * so the page scrolls it along in one smooth motion.
 */
public class NoSmoothLineanLayoutManager extends LinearLayoutManager {

    public NoSmoothLineanLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
