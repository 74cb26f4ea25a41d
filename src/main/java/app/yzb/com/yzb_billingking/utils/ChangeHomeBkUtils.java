package app.yzb.com.yzb_billingking.utils;

import app.yzb.com.yzb_billingking.R;

/**
 * The home screen's top image shows the store's own background once it has loaded; until then,
 * and when the store has none, it shows this one.
 */
public class ChangeHomeBkUtils {

    public static int getBackgroundId() {
        return R.drawable.default_img;
    }
}
