/*
 * Swaps the content view for a state view inside the same parent, at the same child index and with
 * the content view's layout params, and swaps it back. currentView tracks which view is in the
 * parent. Each state view is built fresh on every call: a centred vertical column with an optional
 * image or a spinner above the message. The last loading view is remembered so that disLoading
 * undoes only the spinner and not an error shown after it.
 */
package com.base.library.util.loding;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Swaps the given content view, in place, for a loading, empty or error state and back. A state
 * shows its message under its image (none for a drawable of 0); a click on it runs the listener.
 */
public class VaryViewHelperController {
    private final View contentView;
    /**
     * The view now in the parent; it starts as the content view and changes on each swap.
     */
    private View currentView;
    private View loadingView;

    public VaryViewHelperController(View contentView) {
        this.contentView = contentView;
        this.currentView = contentView;
    }

    public void showNoNetworkError(String msg, View.OnClickListener click, int drawableRes) {
        show(stateView(msg, click, drawableRes));
    }

    public void showNetworkTimeoutError(String msg, View.OnClickListener click, int drawableRes) {
        show(stateView(msg, click, drawableRes));
    }

    public void showNoDataError(String msg, View.OnClickListener click, int drawableRes) {
        show(stateView(msg, click, drawableRes));
    }

    public void showOtherWrong(String msg, View.OnClickListener click, int drawableRes) {
        show(stateView(msg, click, drawableRes));
    }

    public void showLoading(String msg) {
        Context context = contentView.getContext();
        LinearLayout layout = column(context);
        layout.addView(new ProgressBar(context));
        layout.addView(text(context, msg));
        loadingView = layout;
        show(layout);
    }

    /**
     * Ends the loading state, if it is the one showing.
     */
    public void disLoading() {
        // If an error or empty state has replaced the spinner since, it stays shown.
        if (loadingView != null && currentView == loadingView) {
            restore();
        }
    }

    public void restore() {
        show(contentView);
    }

    private void show(View view) {
        ViewGroup parent = (ViewGroup) currentView.getParent();
        // Showing the view already in place does nothing, and so does any call while the current
        // view has no parent.
        if (view == currentView || parent == null) {
            return;
        }
        // The same index keeps the sibling order: content at index 2 of its parent is replaced by
        // the state view at index 2.
        int index = parent.indexOfChild(currentView);
        parent.removeViewAt(index);
        // The content view's layout params give the state view the same space in the parent.
        parent.addView(view, index, contentView.getLayoutParams());
        currentView = view;
    }

    private View stateView(String msg, View.OnClickListener click, int drawableRes) {
        Context context = contentView.getContext();
        LinearLayout layout = column(context);
        // A resource of 0 means no image; the column then holds only the message.
        if (drawableRes != 0) {
            ImageView image = new ImageView(context);
            image.setImageResource(drawableRes);
            layout.addView(image);
        }
        layout.addView(text(context, msg));
        // The listener covers the whole column, so a tap anywhere on the state runs it.
        layout.setOnClickListener(click);
        return layout;
    }

    private static LinearLayout column(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        return layout;
    }

    private static TextView text(Context context, String msg) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(msg);
        return textView;
    }
}
