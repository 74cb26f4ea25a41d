package app.yzb.com.yzb_billingking.widget.superFileView;

import android.util.Log;

/**
 * Debug log of the file display.
 */
public class TLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
