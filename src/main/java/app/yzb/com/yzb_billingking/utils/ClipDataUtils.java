/*
 * Copies text to the system clipboard as plain text and shows a short toast. Each getInstance call
 * builds a new wrapper around the given context.
 */
package app.yzb.com.yzb_billingking.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipDataUtils {
    private Context context;

    private ClipDataUtils(Context context) {
        this.context = context;
    }

    public static ClipDataUtils getInstance(Context context) {
        // No instance is kept, so every call holds only the context passed in.
        return new ClipDataUtils(context);
    }

    /**
     * Puts the text on the system clipboard as plain text and toasts "复制成功".
     */
    public void copy(String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled "text"; whatever was on the primary clip before is replaced.
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtils.show("复制成功");
    }
}
