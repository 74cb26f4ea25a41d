/*
 * Builds one Intent through a chain of put calls and starts it with into. The builder keeps the
 * context, an optional fragment and the Intent it fills. Each put adds at most one extra, and into
 * starts the screen through the fragment when there is one, otherwise through the context. The
 * Intent is never reset, so a second into on the same builder starts it again with the same extras
 * and any flag already added.
 */
package app.yzb.com.yzb_billingking.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import java.io.Serializable;

/**
 * Opens a screen: with(context or fragment).put(name, value)...into(Screen.class[, requestCode]).
 * The values become Intent extras under their names.
 */
public class BaseUtils {
    private final Context context;
    private final Fragment fragment;
    private final Intent intent = new Intent();

    private BaseUtils(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public static BaseUtils with(Context context) {
        return new BaseUtils(context, null);
    }

    /**
     * Results of into(cls, requestCode) come back to the fragment.
     */
    public static BaseUtils with(Fragment fragment) {
        // Takes the fragment's activity as the context, so the fragment must be attached. A null
        // context makes setClass fail in into.
        return new BaseUtils(fragment.getActivity(), fragment);
    }

    public BaseUtils put(String key, Object value) {
        if (value instanceof CharSequence) {
            // A StringBuffer or other text goes in as a String, which getStringExtra reads back.
            intent.putExtra(key, value.toString());
        } else if (value instanceof Integer) {
            // Unboxed so the primitive overload is chosen and getIntExtra reads it back. The
            // Boolean, Long, Double and Float branches below do the same.
            intent.putExtra(key, (int) (Integer) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(key, (boolean) (Boolean) value);
        } else if (value instanceof Long) {
            intent.putExtra(key, (long) (Long) value);
        } else if (value instanceof Double) {
            intent.putExtra(key, (double) (Double) value);
        } else if (value instanceof Float) {
            intent.putExtra(key, (float) (Float) value);
        } else if (value instanceof Bundle) {
            // Checked before Parcelable because a Bundle is itself Parcelable. This way it goes in
            // through the Bundle overload and is read with getBundleExtra.
            intent.putExtra(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            // An object that is both Parcelable and Serializable stops here and goes in as
            // Parcelable.
            intent.putExtra(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            // A Short, Byte or Character only reaches this branch, so it is read back with
            // getSerializableExtra, not getShortExtra and the like.
            intent.putExtra(key, (Serializable) value);
        }
        // A null value, or an object that is neither Parcelable nor Serializable, adds no extra,
        // and the chain simply goes on.
        return this;
    }

    public void into(Class<?> cls) {
        intent.setClass(context, cls);
        if (fragment != null) {
            fragment.startActivity(intent);
        } else {
            if (!(context instanceof Activity)) {
                // Starting an activity from a non-Activity context, such as the application, needs
                // FLAG_ACTIVITY_NEW_TASK, or Android throws instead of starting it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    public void into(Class<?> cls, int requestCode) {
        intent.setClass(context, cls);
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // With no fragment and no Activity there is nothing to deliver a result to, so the
            // screen is started plainly and the requestCode is dropped.
            into(cls);
        }
    }
}
