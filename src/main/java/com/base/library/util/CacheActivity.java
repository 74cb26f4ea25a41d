package com.base.library.util;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * The screens built on the library's BaseActivity, in the order they were created.
 */
public class CacheActivity {
    private static final List<Activity> activityList = new LinkedList<>();

    public static void addActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }
}
