package com.base.library.net;

import android.content.Context;

import app.yzb.com.yzb_billingking.APP;

/**
 * The application context for library code. The application is APP, which keeps it.
 */
public class MyApplication {
    public static Context getContext() {
        return APP.appContext;
    }
}
