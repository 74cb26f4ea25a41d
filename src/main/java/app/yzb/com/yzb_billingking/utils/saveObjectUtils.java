package app.yzb.com.yzb_billingking.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps a result bean across starts: putBean(ctx, file, bean, key) stores it as JSON under key
 * in the preferences file, with its class name beside it; getBean(ctx, file, key) reads it back.
 */
public class saveObjectUtils {
    private static final Gson gson = new Gson();

    public static void putBean(Context context, String fileKey, Object bean, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileKey, Context.MODE_PRIVATE).edit();
        if (bean == null) {
            editor.remove(key).remove(key + ".class");
        } else {
            editor.putString(key, gson.toJson(bean)).putString(key + ".class", bean.getClass().getName());
        }
        editor.commit();
    }

    /**
     * Throws when nothing is stored under key or it cannot be read back; the callers then fetch
     * it from the server instead.
     */
    public static Object getBean(Context context, String fileKey, String key) {
        SharedPreferences sp = context.getSharedPreferences(fileKey, Context.MODE_PRIVATE);
        String json = sp.getString(key, null);
        String className = sp.getString(key + ".class", null);
        if (json == null || className == null) {
            throw new IllegalStateException("nothing saved under " + fileKey + "/" + key);
        }
        try {
            return gson.fromJson(json, Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
