package app.yzb.com.yzb_billingking.utils;

public class CheckStringIsEmpty {
    /**
     * Null becomes "", so the value can go into a signed parameter map; anything else is
     * returned unchanged.
     */
    public static String checkIsEmpty(String s) {
        if (s == null) {
            return "";
        }
        return s;
    }
}
