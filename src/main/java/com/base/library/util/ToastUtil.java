package com.base.library.util;

import app.yzb.com.yzb_billingking.utils.ToastUtils;

/**
 * The library's name for the app's short toast.
 */
public class ToastUtil {
    public static void showToast(String msg) {
        ToastUtils.show(msg);
    }
}
