package app.yzb.com.yzb_billingking.widget.customView;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose text is struck through, for a price that no longer applies.
 */
public class LineTextView extends TextView {

    public LineTextView(Context context) {
        super(context);
        strike();
    }

    public LineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strike();
    }

    private void strike() {
        setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
