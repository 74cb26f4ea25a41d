/*
 * A ScrollView with a pull-down zoom and a pull-up shift. Dragging down at the top enlarges a
 * header view and pushes the next sibling down. Dragging up at the bottom slides the whole content
 * up. On release, the content is animated back to its recorded layout, and a pull-down zoom is
 * animated back by replyImage. The first child must be a ViewGroup whose child 0 is a ViewGroup
 * holding the zoomed view at index 0, and whose child 1 is the view moved below it.
 */
package app.yzb.com.yzb_billingking.widget.customView;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 下拉时放大顶部图片、上拉时回弹的ScrollView
 */
public class MyScrollViewText extends ScrollView {
    private View contentView;
    private Rect originalRect = new Rect();
    private boolean canPullDown = false;
    private boolean canPullUp = false;
    private boolean isMoved = false;
    private Rect rect2 = new Rect();
    private View view2;
    private View dropZoomView;
    private int dropZoomViewWidth;
    private int dropZoomViewHeight;
    private boolean pullType = false;
    private static final float MOVE_FACTOR = 0.3f;
    private static final int ANIM_TIME = 300;
    private Rect normal = new Rect();
    private float startY;

    public MyScrollViewText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollViewText(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        // Turning off the platform edge glow leaves this class's own drag effect as the only
        // overscroll feedback.
        setOverScrollMode(OVER_SCROLL_NEVER);
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
            if (contentView != null) {
                ViewGroup view1 = (ViewGroup) contentView;
                view2 = view1.getChildAt(1);
                ViewGroup view11 = ((ViewGroup) view1.getChildAt(0));
                dropZoomView = view11.getChildAt(0);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The rects are re-recorded on every layout pass, and release restores them.
        super.onLayout(changed, l, t, r, b);
        if (contentView != null) {
            // 第一次l,t,r,b不会为0
            originalRect.set(contentView.getLeft(), contentView.getTop(), contentView
                    .getRight(), contentView.getBottom());
            rect2.set(view2.getLeft(), view2.getTop(), view2.getRight(), view2.getBottom());
            normal.set(dropZoomView.getLeft(), dropZoomView.getTop(),
                    dropZoomView.getRight(), dropZoomView.getBottom());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }

        // The header size is read lazily once it has been measured. Until it is non-zero, each
        // event retries, and setZoom does nothing.
        if (dropZoomViewWidth <= 0 || dropZoomViewHeight <= 0) {
            dropZoomViewWidth = dropZoomView.getMeasuredWidth();
            dropZoomViewHeight = dropZoomView.getMeasuredHeight();
        }

        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:

                canPullDown = isCanPullDown();
                canPullUp = isCanPullUp();

                startY = ev.getY();

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isMoved) {
                    // The animation starts from the pre-release top, and the content is then laid
                    // back at originalRect right away.
                    TranslateAnimation anim = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
                    anim.setDuration(ANIM_TIME);
                    contentView.startAnimation(anim);
                    contentView.layout(originalRect.left, originalRect.top, originalRect
                            .right, originalRect.bottom);
                    view2.layout(rect2.left, rect2.top, rect2.right, rect2.bottom);

                    canPullDown = false;
                    canPullUp = false;
                    isMoved = false;

                    // pullType reflects only the last moved step, so the zoom is animated back
                    // only if that step was a pull-down.
                    if (pullType) {
                        replyImage();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // If the gesture began away from an edge, startY keeps following the finger until
                // an edge is reached, so the offset is measured from there.
                if (!canPullDown && !canPullUp) {
                    startY = ev.getY();
                    canPullDown = isCanPullDown();
                    canPullUp = isCanPullUp();
                } else {
                    float nowY = ev.getY();
                    int deltaY = (int) (nowY - startY);
                    // When both flags are true, either direction is allowed, because the content
                    // is shorter than the viewport.
                    boolean shouldMove = (canPullDown && deltaY > 0) || (canPullUp &&
                            deltaY < 0) || (canPullUp && canPullDown);

                    if (shouldMove) {
                        // The drag is damped. Example: a 100 px drag gives an offset of 30.
                        int offset = (int) (deltaY * MOVE_FACTOR);
                        if (offset < 0) {
                            pullType = false;
                            contentView.layout(originalRect.left, originalRect.top + offset,
                                    originalRect.right, originalRect.bottom + offset);
                        } else {
                            pullType = true;
                            setZoom(offset);
                        }

                        Log.e("contentView", originalRect.left + "  " + (originalRect.top +
                                offset) + "  " + originalRect.right + "  " + (originalRect
                                .bottom + offset) + "  " + offset);
                        isMoved = true;
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setZoom(final float s) {

        if (dropZoomViewHeight <= 0 || dropZoomViewWidth <= 0) {
            return;
        }

        // 宽度不变,高度按下拉距离等比例增大,下方控件随之下移
        ViewGroup.LayoutParams lp = dropZoomView.getLayoutParams();
        lp.width = dropZoomViewWidth;
        // The height is scaled by (width + s) / width. Example: width 1080, height 540 and s 108
        // give a ratio of 1.1, so the height becomes 594 and view2 moves down 54.
        lp.height = (int) (dropZoomViewHeight * ((dropZoomViewWidth + s) / dropZoomViewWidth));
        view2.layout(rect2.left, rect2.top + lp.height - dropZoomViewHeight, rect2.right,
                rect2.bottom + lp.height - dropZoomViewHeight);
        dropZoomView.setLayoutParams(lp);
    }

    public void replyImage() {
        // The measured height may still show the last zoom. The duration is 0.6 ms per pixel of
        // extra height, so 54 px gives about 32 ms.
        final float distance = dropZoomView.getMeasuredHeight() - dropZoomViewHeight;
        // 设置动画
        ValueAnimator anim = ObjectAnimator.ofFloat(new float[]{0.0F, 1.0F})
                .setDuration((long) (distance * 0.6));
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (Float) animation.getAnimatedValue();
                // Feeds setZoom the width-based offset for an extra height falling linearly from distance to 0.
                setZoom((distance - distance * cVal) * dropZoomViewWidth / dropZoomViewHeight);
            }
        });
        anim.start();
    }

    /**
     * 是否可以下拉
     */
    private boolean isCanPullDown() {
        // True at scroll 0, or whenever the content ends above the bottom of the viewport.
        return getScrollY() == 0 || contentView.getHeight() < getHeight() + getScrollY();
    }

    /**
     * 是否可以上拉
     */
    private boolean isCanPullUp() {
        // True when the viewport has reached or passed the end of the content.
        return contentView.getHeight() <= getHeight() + getScrollY();
    }
}
