package app.yzb.com.yzb_billingking.utils;

import android.widget.TextView;

import java.util.regex.Pattern;

public class StringUtil {
    private static final Pattern INTEGER = Pattern.compile("^-?\\d+$");

    /**
     * 0 gives "A", 1 gives "B", and so on: the letter after a room's name.
     */
    public static String asciiToString(int value) {
        char t = (char) (value + 65);
        return String.valueOf(t);
    }

    /**
     * Shows prefix + value, or prefix + empty when the value is null or blank. For example
     * setText(tv, null, "未填", "电话：") shows "电话：未填".
     */
    public static void setText(TextView textView, Object value, String empty, String prefix) {
        if (value == null || value.toString().trim().isEmpty()) {
            textView.setText(prefix + empty);
        } else {
            textView.setText(prefix + value);
        }
    }

    /**
     * Digits only, with an optional leading minus sign. "12" is an integer; "1.5", "" and "标配"
     * are not.
     */
    public static boolean isInteger(String s) {
        return s != null && INTEGER.matcher(s).matches();
    }

    /**
     * True when the text is not a valid mobile number, by the same rule as
     * CheckMobileUtils.isPhoneNumber.
     */
    public static boolean isNotMobileNO(String mobile) {
        return !CheckMobileUtils.isPhoneNumber(mobile);
    }
}
