/*
 * Holds one helper that URL-encodes text as UTF-8; a null argument makes URLEncoder throw
 * NullPointerException rather than return null.
 */
package app.yzb.com.yzb_billingking.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MD5Util {
    /**
     * 以UTF-8对参数进行URL编码，失败时返回null
     * */

    public static final String encode(String plaintext) {
        String name = null;
        try {
            name = URLEncoder.encode(plaintext, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return name;
    }

}
