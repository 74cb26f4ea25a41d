/*
 * A WebView that passes every scroll change to one optional listener, with the new and old
 * offsets, after the WebView has handled the change itself.
 */
package app.yzb.com.yzb_billingking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that reports each change of its scroll position to a listener.
 */
public class ObservableWebView extends WebView {
    /**
     * Only one listener is held, so setting a new one replaces the last, and setting null stops
     * the reports.
     */
    private ScrollViewListener scrollViewListener;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The superclass runs first, so the WebView's own scroll handling is done before the
        // listener hears of it.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            // The view itself is passed along so one listener can serve several web views.
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(ObservableWebView webView, int x, int y, int oldx, int oldy);
    }
}
