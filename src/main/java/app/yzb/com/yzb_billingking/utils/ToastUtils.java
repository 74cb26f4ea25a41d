/*
 * Shows a short toast from the application context APP.appContext, so callers need no Context.
 */
package app.yzb.com.yzb_billingking.utils;

import android.widget.Toast;

import app.yzb.com.yzb_billingking.APP;

public class ToastUtils {
    public static void show(String msg) {
        Toast.makeText(APP.appContext, msg, Toast.LENGTH_SHORT).show();
    }
}
