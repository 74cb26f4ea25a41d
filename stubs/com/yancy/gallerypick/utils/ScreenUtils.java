/*
 * Stand-in for GalleryPick's ScreenUtils (com.yancy.gallerypick.utils): the screen width in pixels.
 */
package com.yancy.gallerypick.utils;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
