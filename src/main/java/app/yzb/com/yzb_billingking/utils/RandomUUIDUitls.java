/*
 * Returns a random UUID as 32 hex characters without dashes; of the UUIDs the loop makes, only the
 * last is kept.
 */
package app.yzb.com.yzb_billingking.utils;

import android.util.Log;

import java.util.UUID;

public class RandomUUIDUitls {
    /**
     * 生产GUID
     * */
    public static String uuid() {
        String uuid = "";
        for (int i = 0; i < 32; i++) {
            uuid = UUID.randomUUID().toString().replaceAll("-", "");
        }
        Log.e("UUID", uuid + "  " + uuid.length());
        return uuid;
    }
}
