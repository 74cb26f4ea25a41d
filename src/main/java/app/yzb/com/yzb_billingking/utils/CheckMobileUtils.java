/*
 * Checks a string against an 11-digit mobile pattern. Null returns false, and spaces, dashes or a
 * country prefix fail the match.
 */
package app.yzb.com.yzb_billingking.utils;

import java.util.regex.Pattern;

public class CheckMobileUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * A mainland mobile number: 11 digits, starting 13 to 19.
     */
    public static boolean isPhoneNumber(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }
}
