package app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog fragment that inflates {@link #intLayoutId()} and hands its views to
 * {@link #convertView}. Width and height: 0 keeps the default (full width, content height), a
 * negative value is a ViewGroup.LayoutParams constant (MATCH_PARENT, WRAP_CONTENT), and 1 to 10
 * leaves that many tenths of the screen free (1 takes nine tenths of it).
 */
public abstract class BaseNiceDialog extends DialogFragment {
    private int width;
    private int height;
    private float dimAmount = 0.5f;
    private boolean showBottom;
    private boolean outCancel = true;

    public abstract int intLayoutId();

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // The layout and the convert listener live only in memory: a dialog brought back by the
        // system after its process or activity was recreated has neither, so it closes.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (intLayoutId() == 0) {
            return null;
        }
        View view = inflater.inflate(intLayoutId(), container, false);
        convertView(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(outCancel);
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = dimAmount;
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.width = size(width, metrics.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.height = size(height, metrics.heightPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = showBottom ? Gravity.BOTTOM : Gravity.CENTER;
        window.setAttributes(lp);
    }

    private static int size(int value, int screen, int byDefault) {
        if (value == 0) {
            return byDefault;
        }
        if (value < 0) {
            return value;
        }
        return screen * (10 - Math.min(value, 10)) / 10;
    }

    public BaseNiceDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public BaseNiceDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public BaseNiceDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseNiceDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    /**
     * Whether a touch outside the dialog closes it. It may be called after show().
     */
    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(outCancel);
        }
        return this;
    }

    public BaseNiceDialog show(FragmentManager manager) {
        // Allowing state loss lets a reply that arrives while the screen is stopped still open it.
        manager.beginTransaction().add(this, String.valueOf(System.identityHashCode(this))).commitAllowingStateLoss();
        return this;
    }
}
