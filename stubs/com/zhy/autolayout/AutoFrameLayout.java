/*
 * Stand-in for com.zhy.autolayout's AutoFrameLayout: a FrameLayout that lays out as its base
 * layout (the library's px scaling is not reproduced).
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AutoFrameLayout extends FrameLayout {

    public AutoFrameLayout(Context context) {
        super(context);
    }

    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
