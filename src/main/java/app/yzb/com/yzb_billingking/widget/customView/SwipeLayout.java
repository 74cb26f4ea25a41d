/*
 * A ViewDragHelper lets either child be dragged sideways while the other follows, so the back
 * slides in as the front slides out. On release, smoothSlideViewTo starts a slide that
 * computeScroll advances frame by frame. Every position change recomputes the status from the
 * front's left edge and reports changes to the listener.
 */
package app.yzb.com.yzb_billingking.widget.customView;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Row that is dragged to the left to show the actions behind it. The first child is the back
 * (action) view, laid out at its own width to the right of the front; the last child is the front,
 * which fills the row. A drag past half the back's width, or a fling to the left, opens the row;
 * otherwise it springs closed. The listener hears each step.
 */
public class SwipeLayout extends FrameLayout {
    private enum Status { CLOSE, OPEN, SWIPING }

    private final ViewDragHelper dragHelper;
    private View backView;
    private View frontView;
    /**
     * Width of the back view, read in each onLayout; also the farthest the front can move to the
     * left.
     */
    private int range;
    /**
     * Derived from the front's left edge in dispatchSwipeEvent; onLayout reads it so a relayout
     * keeps an open row open.
     */
    private Status status = Status.CLOSE;
    private OnSwipeChangeListener onSwipeChangeListener;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == frontView || child == backView;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return range;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                if (child == frontView) {
                    // The front travels from -range (open) to 0 (closed); with range 200, a drag
                    // to left -250 is held at -200.
                    return Math.max(-range, Math.min(0, left));
                }
                int width = getWidth();
                // The back view mirrors the front's limits: row width 1080 and range 200 keep its
                // left edge between 880 and 1080.
                return Math.max(width - range, Math.min(width, left));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                // Whichever view is dragged, the other one moves with it.
                if (changedView == frontView) {
                    backView.offsetLeftAndRight(dx);
                } else {
                    frontView.offsetLeftAndRight(dx);
                }
                // Once the row moves, the parent is asked not to intercept, so it can't take the
                // drag away.
                getParent().requestDisallowInterceptTouchEvent(true);
                dispatchSwipeEvent();
                invalidate();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Any leftward fling opens and any rightward one closes; with no velocity the row
                // opens only past half the back's width, e.g. range 200 needs a left edge below
                // -100.
                if (xvel < 0 || (xvel == 0 && frontView.getLeft() < -range / 2)) {
                    settle(-range);
                } else {
                    settle(0);
                }
            }
        });
    }

    public void setOnSwipeChangeListener(OnSwipeChangeListener onSwipeChangeListener) {
        this.onSwipeChangeListener = onSwipeChangeListener;
    }

    /**
     * Closes the row at once.
     */
    public void close() {
        if (frontView == null) {
            return;
        }
        dragHelper.abort();
        layoutAt(0);
        dispatchSwipeEvent();
    }

    private void settle(int frontLeft) {
        if (dragHelper.smoothSlideViewTo(frontView, frontLeft, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public void computeScroll() {
        // Called during drawing; while the helper still moves the view toward its target another
        // frame is requested, so the slide runs until it arrives.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        backView = getChildAt(0);
        frontView = getChildAt(getChildCount() - 1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        range = backView.getMeasuredWidth();
        layoutAt(status == Status.OPEN ? -range : 0);
    }

    private void layoutAt(int frontLeft) {
        int width = getWidth();
        int height = getHeight();
        frontView.layout(frontLeft, 0, frontLeft + width, height);
        // The back sits right after the front's right edge, so with the front at -range the back
        // ends exactly at the row's right edge.
        backView.layout(frontLeft + width, 0, frontLeft + width + range, height);
    }

    private void dispatchSwipeEvent() {
        Status previous = status;
        int left = frontView.getLeft();
        status = left == 0 ? Status.CLOSE : left == -range ? Status.OPEN : Status.SWIPING;
        if (onSwipeChangeListener == null) {
            return;
        }
        // onSwiping is sent on every position change, the status callbacks only when the status
        // differs from before.
        onSwipeChangeListener.onSwiping(this);
        if (previous == status) {
            return;
        }
        if (status == Status.CLOSE) {
            onSwipeChangeListener.onClose(this);
        } else if (status == Status.OPEN) {
            onSwipeChangeListener.onOpen(this);
        } else if (previous == Status.CLOSE) {
            onSwipeChangeListener.onStartOpen(this);
        } else {
            onSwipeChangeListener.onStartClose(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    public interface OnSwipeChangeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onSwiping(SwipeLayout layout);

        void onStartOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);
    }
}
