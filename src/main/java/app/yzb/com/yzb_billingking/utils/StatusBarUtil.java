package app.yzb.com.yzb_billingking.utils;

import android.os.Build;
import android.view.View;
import android.view.Window;

public class StatusBarUtil {
    /**
     * Dark status bar icons, for the light title bars (Android 6 and later).
     */
    public static void setStatusBarLightMode(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
