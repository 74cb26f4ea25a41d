package app.yzb.com.yzb_billingking.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a password field to printable ASCII: letters, digits and symbols. Spaces, Chinese and any
 * other characters typed or pasted into the field are removed as they arrive.
 */
public class PasswordTextWatcher implements TextWatcher {
    /**
     * @param editText the password field this watcher is added to; the text is filtered through
     *                 the Editable handed to afterTextChanged.
     */
    public PasswordTextWatcher(EditText editText) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        for (int i = s.length() - 1; i >= 0; i--) {
            char c = s.charAt(i);
            if (c < '!' || c > '~') {
                // The deletion calls this watcher again, on text that has one bad character less.
                s.delete(i, i + 1);
                return;
            }
        }
    }
}
