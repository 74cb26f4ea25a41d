/*
 * Formats a price with thousands separators and one decimal place. Null gives 0.0, and a value
 * DecimalFormat rejects is returned through its toString().
 */
package app.yzb.com.yzb_billingking.utils;

import android.util.Log;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class PriceNumberFormatUtils {
    public static String getPrice(Object price) {
        String priceBack = "0.0";
        if (price != null) {
            NumberFormat nf = new DecimalFormat("#,###.0");
            if (price != null) {
                try {
                    priceBack = nf.format(price);
                } catch (Exception e) {
                    priceBack = price.toString();
                    Log.e("getPrice", "异常");
                }
            }
        }
        Log.e("getPrice", "" + priceBack);
        // The pattern prints no integer zero: 0.5 gives .5, then 0.5; -0.5 gives -.5, then -0.5;
        // zero gives .0, then 0.0.
        if (priceBack.equals(".00") || priceBack.equals(".0")) {
            priceBack = "0.0";
        }
        if (priceBack.startsWith(".")) {
            priceBack = "0" + priceBack;
        }
        if (priceBack.startsWith("-.")) {
            priceBack = "-0" + priceBack.substring(1);
        }

        return priceBack;
    }
}
