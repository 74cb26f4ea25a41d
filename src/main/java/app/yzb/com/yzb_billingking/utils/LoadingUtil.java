/*
 * Shows a loading indicator as its own floating window, added straight to the WindowManager, and
 * removes it again. showWaiting inflates loading_layout when no view is held, starts the
 * image_rotate spin and adds the view; the overload with text also shows a message. hideWaiting
 * removes the view and drops the reference, so the next showWaiting inflates a fresh one.
 * isWaiting records whether the indicator is taken to be on screen.
 */
package app.yzb.com.yzb_billingking.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;

public class LoadingUtil {

    private Context context;
    private ImageView img_loading;
    private TextView text_loading;
    private View waitView;
    private boolean isWaiting = false;
    private Handler handler;
    private static final String TAG = "loadingUtil";
    WindowManager mWindowManager;

    public LoadingUtil(Context context) {
        this.context = context;
    }

    /**
     * With a supplied view nothing is inflated, so img_loading and text_loading stay null and no
     * animation starts; the view is dropped at the first successful hideWaiting.
     */
    public LoadingUtil(Context context, View waitView) {
        this.context = context;
        this.waitView = waitView;
    }

    public boolean isShowWaiting() {
        return isWaiting;
    }

    public final void showWaiting(boolean isBlur) {
        // isWaiting is set before the attempt and reset in the catch, so a failed addView leaves
        // it false unless the view is still attached from an earlier call.
        isWaiting = true;

        try {
            WindowManager.LayoutParams lp;
            // With isBlur false the window is neither touchable nor focusable, so touches reach
            // the activity behind; with true it stays touchable and focusable and holds input
            // while shown. Both keep the screen on.
            if (isBlur) {
                lp = new WindowManager.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                        LayoutParams.TYPE_APPLICATION,
                        LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | LayoutParams.FLAG_FULLSCREEN | LayoutParams.FLAG_KEEP_SCREEN_ON,
                        PixelFormat.TRANSLUCENT);
            } else {
                lp = new WindowManager.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                        LayoutParams.TYPE_APPLICATION,
                        LayoutParams.FLAG_KEEP_SCREEN_ON | LayoutParams.FLAG_NOT_TOUCHABLE | LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT);
            }

            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // A view that already exists, from the constructor or from a show with no hide in
            // between, is reused as is and added again.
            if (waitView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                waitView = inflater.inflate(R.layout.loading_layout, null);
                img_loading = (ImageView) waitView.findViewById(R.id.imgRotate);
                text_loading = (TextView) waitView.findViewById(R.id.tv_loading_text);
                text_loading.setVisibility(View.GONE);
                if (isWaiting) {
                    Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.image_rotate);
                    LinearInterpolator lin = new LinearInterpolator();
                    // A linear interpolator keeps the rotation at a constant speed instead of
                    // easing in and out.
                    operatingAnim.setInterpolator(lin);
                    if (operatingAnim != null) {
                        img_loading.startAnimation(operatingAnim);
                    }
                }
            }
            // TYPE_APPLICATION windows need an activity window token, so context should be an
            // Activity; with another Context addView throws and the catch below takes over.
            mWindowManager.addView(waitView, lp);
        } catch (Throwable ex) {
            isWaiting = waitView != null && waitView.getParent() != null;
            Log.e(TAG, "[showWaiting]");
        }
    }

    /**
     * The info text reaches the view only when this call inflates it; if waitView already exists,
     * its text is left as it was.
     */
    public final void showWaiting(boolean isBlur, String info) {
        isWaiting = true;

        try {
            WindowManager.LayoutParams lp;
            if (isBlur) {
                lp = new WindowManager.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                        LayoutParams.TYPE_APPLICATION,
                        LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | LayoutParams.FLAG_FULLSCREEN | LayoutParams.FLAG_KEEP_SCREEN_ON,
                        PixelFormat.TRANSLUCENT);
            } else {
                lp = new WindowManager.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                        LayoutParams.TYPE_APPLICATION,
                        LayoutParams.FLAG_KEEP_SCREEN_ON | LayoutParams.FLAG_NOT_TOUCHABLE | LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT);
            }

            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (waitView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                waitView = inflater.inflate(R.layout.loading_layout, null);
                img_loading = (ImageView) waitView.findViewById(R.id.imgRotate);
                text_loading = (TextView) waitView.findViewById(R.id.tv_loading_text);
                text_loading.setVisibility(View.VISIBLE);
                text_loading.setText(info);
                if (isWaiting) {
                    Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.image_rotate);
                    LinearInterpolator lin = new LinearInterpolator();
                    operatingAnim.setInterpolator(lin);
                    if (operatingAnim != null) {
                        img_loading.startAnimation(operatingAnim);
                    }
                }
            }
            mWindowManager.addView(waitView, lp);
        } catch (Throwable ex) {
            isWaiting = waitView != null && waitView.getParent() != null;
            Log.e(TAG, "[showWaiting]");
        }
    }

    /**
     * Needs an earlier showWaiting that inflated the layout, since text_loading is only assigned
     * there.
     */
    public final void setWaitingText(String info) {
        text_loading.setVisibility(View.VISIBLE);
        text_loading.setText(info);
    }

    public final void hideWaiting() {
        isWaiting = false;

        try {
            if (waitView != null) {
                mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                // removeViewImmediate detaches at once, so the view can be added again right away;
                // if the view was not attached it throws, and waitView stays set for the next
                // showWaiting.
                mWindowManager.removeViewImmediate(waitView);
                waitView = null;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            Log.e(TAG, "[showWaiting]", ex);
        }
    }
}
