package app.yzb.com.yzb_billingking.utils;

import java.util.regex.Pattern;

public class CheckAccoutUtils {
    /**
     * 2 to 20 Chinese characters, letters, digits or underscores, and not digits only: an
     * all-digit name could be taken for a phone number at login. An empty name fails too.
     */
    private static final Pattern ACCOUNT = Pattern.compile("^(?!\\d+$)[a-zA-Z0-9_\\u4e00-\\u9fa5]{2,20}$");

    /**
     * 用户名格式校验，true为格式正确
     */
    public static boolean CheckString(String account) {
        return account != null && ACCOUNT.matcher(account).matches();
    }
}
