/*
 * Builds its whole view tree in code: a vertical stack of the close image, a row of six box
 * TextViews and a three-column GridLayout of key TextViews. The digits typed are kept in a
 * StringBuilder; each key press edits it and redraws the boxes from its length. The close image
 * gets no listener here; callers reach it through getImgCancel to attach their own.
 */
package app.yzb.com.yzb_billingking.widget.customView.customKeyBord;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom panel for entering a six-digit payment password: a close button, six boxes that show a
 * dot per digit entered, and a number pad with a delete key. When the sixth digit is entered the
 * listener receives the password and the boxes are cleared.
 */
public class BottomPassWordView extends LinearLayout {
    private static final int LENGTH = 6;
    /**
     * Holds at most LENGTH digits; it is emptied as soon as the sixth one is entered.
     */
    private final StringBuilder password = new StringBuilder();
    private final TextView[] boxes = new TextView[LENGTH];
    private final ImageView imgCancel;
    private OnPasswordInputFinish onPasswordInputFinish;

    public BottomPassWordView(Context context) {
        this(context, null);
    }

    public BottomPassWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        imgCancel = new ImageView(context);
        imgCancel.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        addView(imgCancel, new LayoutParams(dp(40), dp(40)));

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextColor(Color.BLACK);
            boxes[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            boxes[i].setBackgroundColor(Color.parseColor("#EEEEEE"));
            LayoutParams lp = new LayoutParams(dp(44), dp(44));
            lp.setMargins(dp(2), dp(8), dp(2), dp(8));
            row.addView(boxes[i], lp);
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        GridLayout pad = new GridLayout(context);
        pad.setColumnCount(3);
        // Twelve labels fill four rows of three; the empty label keeps the 0 under the 8, and the
        // last one is the delete key.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        for (final String key : keys) {
            TextView button = new TextView(context);
            button.setText(key);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(Color.BLACK);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            // Width 0 with column weight 1 shares the pad's width equally among the three columns.
            lp.width = 0;
            lp.height = dp(52);
            // The blank cell gets no click listener, so tapping it does nothing.
            if (!key.isEmpty()) {
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        press(key);
                    }
                });
            }
            pad.addView(button, lp);
        }
        addView(pad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Converts density-independent pixels to whole pixels for this screen, e.g. 40 dp at density
     * 2.0 gives 80 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void press(String key) {
        if ("删除".equals(key)) {
            // Delete on an empty password does nothing.
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (password.length() < LENGTH) {
            password.append(key);
        }
        for (int i = 0; i < LENGTH; i++) {
            // Boxes show a dot for each digit typed so far and stay blank after that; the digits
            // themselves are never shown.
            boxes[i].setText(i < password.length() ? "●" : "");
        }
        if (password.length() == LENGTH) {
            String psd = password.toString();
            // The buffer and boxes are cleared before the listener runs, so the panel is ready for
            // a new attempt and the listener gets its own String of the six digits.
            password.setLength(0);
            for (TextView box : boxes) {
                box.setText("");
            }
            if (onPasswordInputFinish != null) {
                onPasswordInputFinish.inputFinish(psd);
            }
        }
    }

    public void setOnFinishInput(OnPasswordInputFinish onPasswordInputFinish) {
        this.onPasswordInputFinish = onPasswordInputFinish;
    }

    public ImageView getImgCancel() {
        return imgCancel;
    }

    public interface OnPasswordInputFinish {
        void inputFinish(String psd);
    }
}
