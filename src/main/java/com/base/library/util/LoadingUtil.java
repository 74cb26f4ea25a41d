package com.base.library.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A spinner dialog in the given theme; show() and dismiss() are the dialog's own.
 */
public class LoadingUtil extends Dialog {
    public LoadingUtil(Context context, int theme) {
        super(context, theme);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}
