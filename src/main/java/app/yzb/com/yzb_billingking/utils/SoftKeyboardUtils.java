/*
 * Wraps InputMethodManager to ask whether input is active and to hide the keyboard of one
 * EditText.
 */
package app.yzb.com.yzb_billingking.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftKeyboardUtils {

    /**
     * 软键盘是否打开
     */
    public static boolean softKeyboardStatus(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() with no view argument asks about any view, not one field; a missing manager
        // counts as closed.
        return imm != null && imm.isActive();
    }

    /**
     * 关闭输入框的软键盘
     */
    public static void hideSoltKeyBord(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding goes by the field's window token, so the EditText must be attached to a
            // window.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
