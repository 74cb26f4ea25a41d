/*
 * Static wrapper around one private SharedPreferences file at a time. init sets the Context and
 * file name for all later calls. put writes by value type with a synchronous commit, and the
 * getters return fixed defaults.
 */
package app.yzb.com.yzb_billingking.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedUtils {
    private static String sharedName = "app";
    /**
     * Must be set through init before any other method; getShared uses it without a null check,
     * and sharedName stays "app" until then.
     */
    private static Context context;

    public static void init(Context mContext, String shared) {
        sharedName = shared;
        context = mContext;
    }

    public static SharedPreferences getShared() {
        return context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
    }

    /**
     * Only String, Boolean, Integer, Long and Float are written; any other type or null is dropped
     * without notice.
     */
    public static void put(String key, Object o) {
        if (o instanceof String) {
            getShared().edit().putString(key, (String) o).commit();
        } else if (o instanceof Boolean) {
            getShared().edit().putBoolean(key, (boolean) o).commit();
        } else if (o instanceof Integer) {
            getShared().edit().putInt(key, (int) o).commit();
        } else if (o instanceof Long) {
            getShared().edit().putLong(key, (long) o).commit();
        } else if (o instanceof Float) {
            getShared().edit().putFloat(key, (float) o).commit();
        }
    }

    public static String getString(String key) {
        return getShared().getString(key, "");
    }

    public static Boolean getBoolean(String key) {
        return getShared().getBoolean(key, false);
    }

    /**
     * -999 marks a missing key here and in getLong and getFloat, so a stored -999 cannot be told
     * apart from absence.
     */
    public static Integer getInteger(String key) {
        return getShared().getInt(key, -999);
    }

    public static Long getLong(String key) {
        return getShared().getLong(key, -999);
    }

    public static Float getFloat(String key) {
        return getShared().getFloat(key, -999);
    }
}
