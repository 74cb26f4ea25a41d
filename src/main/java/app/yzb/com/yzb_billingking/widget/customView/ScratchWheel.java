package app.yzb.com.yzb_billingking.widget.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image that MyDampPersionalView turns as the header is pulled down.
 */
public class ScratchWheel extends ImageView {

    public ScratchWheel(Context context) {
        super(context);
    }

    public ScratchWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Turns the image to the given angle in degrees about its centre; 0 is upright.
     */
    public void Rotate(int degree) {
        setRotation(degree % 360);
    }
}
