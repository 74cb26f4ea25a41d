package app.yzb.com.yzb_billingking.utils;

/**
 * One window for the whole app: a tap counts only when the previous counted tap, on any screen,
 * was at least the given number of milliseconds ago.
 */
public class PreventClickUtils {
    private static long lastClickTime;

    /**
     * 防止重复点击，true为可以执行本次点击
     */
    public static boolean isFastClick(int time) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= time) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
