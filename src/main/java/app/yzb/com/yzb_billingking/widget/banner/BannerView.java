package app.yzb.com.yzb_billingking.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner that pages through the views it is given. With the loop started it moves on one page
 * every few seconds while it is on screen, and from the last page back to the first. The pages
 * handle their own clicks.
 */
public class BannerView extends FrameLayout {
    private static final long LOOP_DELAY = 3000;
    private final ViewPager pager;
    private final List<View> views = new ArrayList<>();
    private boolean loop;

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (views.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % views.size(), true);
            }
            postDelayed(this, LOOP_DELAY);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(adapter);
    }

    /**
     * Shows these views as the pages, from the first one.
     */
    public void setViewList(List<View> viewList) {
        views.clear();
        views.addAll(viewList);
        adapter.notifyDataSetChanged();
        pager.setCurrentItem(0, false);
    }

    /**
     * Starts (true) or stops (false) turning the pages by themselves.
     */
    public void startLoop(boolean loop) {
        this.loop = loop;
        removeCallbacks(next);
        if (loop && ViewCompat.isAttachedToWindow(this)) {
            postDelayed(next, LOOP_DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop(loop);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
