/*
 * Stand-in for Umeng share's UMShareAPI (com.umeng.socialize): get(context).release() closes a
 * share panel still open, so that a closing activity leaves no window behind.
 */
package com.umeng.socialize;

import android.app.Dialog;
import android.content.Context;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private Dialog openPanel;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    void panelOpened(Dialog panel) {
        openPanel = panel;
    }

    public void release() {
        if (openPanel != null && openPanel.isShowing()) {
            openPanel.dismiss();
        }
        openPanel = null;
    }
}
