/*
 * A ScrollView that stretches a top ImageView while the user drags down at the top edge. While it
 * stretches, it rotates a ScratchWheel in proportion to the image height. Dragging up at the
 * bottom grows a bottom ImageView. All gesture handling is in dispatchTouchEvent, which records
 * the starting geometry on DOWN, resizes the images through layout params on MOVE, and on
 * UP/CANCEL starts mScroller to shrink the top image back. computeScroll then applies each frame
 * of mScroller by laying out the image directly. Before any touch, setImageView,
 * setPullUpImageView, setScrollImageView and setRotateHandler must have been called, and the view
 * must have been built with the two-argument constructor, which is the only one that creates both
 * Scrollers.
 */
package app.yzb.com.yzb_billingking.widget.customView;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Scroller;

/**
 * 下拉时拉伸顶部图片并旋转，上拉时拉伸底部图片的ScrollView
 */
public class MyDampPersionalView extends ScrollView {
    private View contentView;
    /**
     * LEN is the greatest extra height, in pixels, that dragging adds to the top image. It is also
     * the height above which the spring-back writes layout params.
     */
    private static final int LEN = 200;
    private static final int DURATION = 500;
    private static final int MAX_DY = 200;

    private Scroller mScroller;
    private Scroller mUpScroller;
    /**
     * Holds 0 when idle or released, 1 for a pull-up and 2 for a pull-down. computeScroll uses it
     * to decide which scroller to step.
     */
    private int scrollType;
    int top, left, imageViewH;
    int bottomUp, leftUp, imageViewHUp;
    int rootW, rootH;
    ImageView imageView;
    ImageView imageUpView;
    TouchTool tool;
    TouchTool toolPullUp;
    float startX, startY, currentX, currentY, lastLy;

    float lastUpLy;
    /**
     * scrollerType is true while the release animation owns the top image height; scrollerUpType
     * is the same flag for the bottom image.
     */
    boolean scrollerType, scrollerUpType;
    /**
     * Y is read from index 1: li holds the image's window position and li2 this view's screen
     * position. When the two are equal, the image is taken to be at the top edge.
     */
    private int[] li = new int[2];
    private int[] li2 = new int[2];
    private int imgBottom;
    /**
     * These record whether the gesture began with an image at its edge. When it did not, startY is
     * reset once the edge is reached, so the stretch is measured from that point.
     */
    private boolean startIsTop = true;
    private boolean startIsBottom = true;
    private Context mContext;

    public MyDampPersionalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public MyDampPersionalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mScroller = new Scroller(context);
        mUpScroller = new Scroller(context);
    }

    public MyDampPersionalView(Context context) {
        super(context);
        mContext = context;
    }

    private Handler mRotateHandler;

    public void setRotateHandler(Handler rotateHandler) {
        this.mRotateHandler = rotateHandler;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setPullUpImageView(ImageView imageView) {
        this.imageUpView = imageView;
    }

    ScratchWheel scrollIimageView;

    public void setScrollImageView(ScratchWheel imageView) {
        this.scrollIimageView = imageView;
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Normal scrolling and child touch handling run first. The stretch logic then runs on the
        // same event, and the method still returns true.
        super.dispatchTouchEvent(ev);

        int action = ev.getAction();
        // While either scroller is still animating, the event is only passed to onTouchEvent and
        // no stretching happens.
        if (!mScroller.isFinished()) {
            return super.onTouchEvent(ev);
        } else if (!mUpScroller.isFinished()) {
            return super.onTouchEvent(ev);
        }

        currentX = ev.getX();
        currentY = ev.getY();

        imageView.getLocationInWindow(li);
        getLocationOnScreen(li2);


        imageView.getTop();

        // imgBottom is the bottom image's bottom relative to the visible area; it equals rootH
        // exactly when that image touches the bottom edge.
        imgBottom = imageUpView.getBottom() - getScrollY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Log.e("", "dispatchTouchEvent: " + contentView.getHeight() + "," + imageView.getHeight() + "," + imageUpView.getHeight());
                scrollType = 0;
                if (li[1] != li2[1]) {
                    startIsTop = false;
                }
                left = imageView.getLeft();
                top = imageView.getBottom();
                rootW = getWidth();
                rootH = getHeight();
                imageViewH = imageView.getHeight();
                startX = currentX;
                startY = currentY;
                // The tool starts at the image bottom, so getScrollY gives the new height.
                // Example: bottom 300 and a 250 px drag give 300 + 100 = 400.
                tool = new TouchTool(imageView.getLeft(), imageView.getBottom(), imageView.getLeft(), imageView.getBottom() + LEN);

                leftUp = imageUpView.getLeft();
                bottomUp = imageUpView.getBottom();
                if (bottomUp != rootH) {
                    startIsBottom = false;
                }
                imageViewHUp = imageUpView.getHeight();
                toolPullUp = new TouchTool(imageUpView.getLeft(), imageUpView.getTop(), imageUpView.getLeft(), imageUpView.getTop() - LEN);
                break;
            case MotionEvent.ACTION_MOVE:
                float nowY = ev.getY();
                int deltaY = (int) (nowY - startY);

                if (deltaY > 0) {

                    if (!startIsTop) {
                        if (li[1] == li2[1]) {
                            startY = currentY;
                            startIsTop = true;
                        }
                    }

                    if (imageView.isShown() && imageView.getTop() >= 0) {
                        if (tool != null) {
                            int t = tool.getScrollY(currentY - startY);

                            // Shrink path, taken while moving up with the image still taller than
                            // its DOWN height. Scroll is forced to 0 so the image stays at the
                            // top. Once the height is back and the image is at the top,
                            // scrollerType is set.
                            if (!scrollerType && currentY < lastLy && imageView.getHeight() > imageViewH) {
                                scrollTo(0, 0);
                                imageView.getLocationInWindow(li);
                                getLocationOnScreen(li2);

                                ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                                lp.height = t;
                                imageView.setLayoutParams(lp);
                                if (imageView.getHeight() == imageViewH && li[1] == li2[1]) {
                                    scrollerType = true;
                                }
                                if (startIsTop) {
                                    if (li[1] != li2[1]) {
                                        startIsTop = false;
                                    }
                                }
                            }

                            // Grow only while moving down, at the top edge, with the height kept
                            // within top..top + LEN.
                            if (t >= top && t <= (top + LEN) && li[1] == li2[1] && currentY > lastLy) {
                                ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                                lp.height = t;//最大值为top + LEN
                                imageView.setLayoutParams(lp);
                            }
                        }


                        // These run on every downward move, so scrollType is 2 for the current
                        // pull-down.
                        scrollerType = false;
                        scrollType = 2;
                        WindowManager wm = (WindowManager) mContext
                                .getSystemService(Context.WINDOW_SERVICE);

                        DisplayMetrics dm = new DisplayMetrics();
                        wm.getDefaultDisplay().getMetrics(dm);
                        int height = dm.heightPixels;

                        Log.e("", "ACTION_MOVE height:" + imageView.getHeight() + "," + height);

                        lastLy = currentY;

                        //根据图片拉伸高度旋转
                        int ScaleAngle = (imageView.getHeight() * 180 / height) * 5;
                        scrollIimageView.Rotate(ScaleAngle);
                    }
                } else if (deltaY < 0) {

                    if (!startIsBottom) {
                        if (imgBottom == rootH) {
                            startY = currentY;
                            startIsBottom = true;
                        }
                    }

                    // The bottom image changes by a fixed 3 px per move event, not by drag
                    // distance. It grows when scrolled to the end and moving up, and it shrinks
                    // when moving down or while it is taller than its DOWN height.
                    if (imageUpView.isShown() && imgBottom <= rootH) {

                        if (toolPullUp != null) {
                            if (isCanPullUp() && imageUpView.getHeight() <= getHeight() && currentY < lastUpLy) {
                                int t = imageUpView.getHeight() + 3;
                                ViewGroup.LayoutParams lp = imageUpView.getLayoutParams();
                                lp.height = t;
                                imageUpView.setLayoutParams(lp);
                            } else if (!isCanPullDown() && currentY > lastUpLy) {
                                int t = imageUpView.getHeight() - 3;
                                ViewGroup.LayoutParams lp = imageUpView.getLayoutParams();
                                lp.height = t;
                                imageUpView.setLayoutParams(lp);
                            } else if (imageUpView.getHeight() > imageViewHUp) {
                                int t = imageUpView.getHeight() - 3;
                                ViewGroup.LayoutParams lp = imageUpView.getLayoutParams();
                                lp.height = t;
                                imageUpView.setLayoutParams(lp);
                            }
                        }


                        scrollerUpType = false;
                        scrollType = 1;

                        lastUpLy = currentY;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP://滑动结束后imageview回弹(旋转或者缩小)
                Log.e("", "dispatchTouchEvent1: " + contentView.getHeight() + "," + imageView.getHeight() + "," + imageUpView.getHeight());
                // Only when the top image is at the top edge does mScroller run from the image's
                // current left and bottom to x 0 and the original height over DURATION. The wheel
                // is set back to 0, and the handler gets a fresh message 0 with its earlier queued
                // messages cleared.
                if (li[1] == li2[1]) {
                    scrollerType = true;
                    mScroller.startScroll(imageView.getLeft(), imageView.getBottom(), 0 - imageView.getLeft(), imageViewH - imageView.getBottom(), DURATION);
                    invalidate();

                    scrollIimageView.Rotate(0);
                    mRotateHandler.removeCallbacksAndMessages(null);
                    mRotateHandler.sendEmptyMessage(0);
                }

                startIsTop = true;

                // The bottom image returns to its DOWN height at once through layout params,
                // without a scroller.
                if (imageUpView.getLayoutParams().height != imageViewHUp) {
                    scrollerUpType = true;
                    Log.e("", "wwwwwwwwwwwww:" + imageUpView.getHeight() + ",imageViewH:" + imageViewHUp);
                    ViewGroup.LayoutParams lp = imageUpView.getLayoutParams();
                    lp.height = imageViewHUp;
                    imageUpView.setLayoutParams(lp);
                    invalidate();
                }

                startIsBottom = true;

                scrollType = 0;

                Log.e("", "dispatchTouchEvent2: " + contentView.getHeight() + "," + imageView.getHeight() + "," + imageUpView.getHeight());
                break;
        }

        // Every event is reported as consumed, whatever the branch.
        return true;
    }

    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // The top image's scroller is stepped when idle or in a pull-down, and the bottom one when
        // idle or in a pull-up; idle steps both.
        if (scrollType == 2 || scrollType == 0) {
            if (mScroller.computeScrollOffset()) {
                int x = mScroller.getCurrX();
                int y = mScroller.getCurrY();
                // x moves from the image's left toward 0 and y is the bottom, so layout() resizes
                // the image for this frame without another layout pass.
                imageView.layout(0, 0, imageView.getWidth() + x, y);
                invalidate();

                if (!mScroller.isFinished()) {
                    // Before the last frame, heights of LEN or less are applied with layout() only,
                    // not written to layout params.
                    if (scrollerType && y > LEN) {
                        Log.e("", "wwwwwwwwwwwww2:" + imageView.getHeight() + ",y:" + y);
                        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                        lp.height = y;
                        imageView.setLayoutParams(lp);
                    }
                } else if (scrollerType) {
                    ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                    lp.height = y;
                    imageView.setLayoutParams(lp);
                }
            }
        }
        if (scrollType == 1 || scrollType == 0) {
            if (mUpScroller.computeScrollOffset()) {
                int x = mUpScroller.getCurrX();
                int y = mUpScroller.getCurrY();
                Log.e("", "wwwwwwwwwwwww:" + imageUpView.getHeight() + ",y:" + y);
                imageUpView.layout(0, 0, imageUpView.getWidth() + x, y);
                invalidate();

                if (!mUpScroller.isFinished()) {
                    if (scrollerUpType && y > LEN) {
                        ViewGroup.LayoutParams lp = imageUpView.getLayoutParams();
                        lp.height = y;
                        imageUpView.setLayoutParams(lp);
                    }
                }
            }
        }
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

    /**
     * Turns drag distance into damped positions: the start plus the distance divided by 2.5, so a
     * 100 px drag moves 40 px. The end coordinates passed in are ignored.
     */
    public class TouchTool {
        private int startX, startY;

        public TouchTool(int startX, int startY, int endX, int endY) {
            this.startX = startX;
            this.startY = startY;
        }

        public int getScrollX(float dx) {
            return (int) (this.startX + dx / 2.5f);
        }

        //除以2.5f 好像是对操作拖动距离的缩小(向上,向下移动)
        public int getScrollY(float dy) {
            return (int) (this.startY + dy / 2.5f);
        }

        //除以2.5f 好像是对操作拖动距离的缩小(向上,向下移动)
        public int getScrollUpY(float dy) {
            return (int) (this.startY + dy / 2.5f);
        }
    }
}
