package app.yzb.com.yzb_billingking.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * TextView for a long remark: {@link #setCloseText} shows it cut to the set number of lines with
 * "...展开" at the end, and a tap opens it in full with "收起" to fold it again. Text that fits is
 * shown as it is. {@link #initWidth} gives the width the lines are measured against.
 */
public class ExpandTextView extends TextView {
    private static final String ELLIPSIS = "...";
    private static final String OPEN = "展开";
    private static final String CLOSE = "收起";
    private static final int TOGGLE_COLOR = Color.parseColor("#F87243");

    private int textWidth;
    private int closedLines;
    private String fullText = "";
    private boolean expanded;
    /**
     * The text show() set last. A plain setText on a reused row replaces it, and taps then no
     * longer open the old remark.
     */
    private String shown = "";

    public ExpandTextView(Context context) {
        super(context);
        if (closedLines == 0) {
            closedLines = 1;
        }
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (closedLines == 0) {
            closedLines = 1;
        }
    }

    public void initWidth(int width) {
        this.textWidth = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        this.closedLines = maxLines;
        super.setMaxLines(maxLines);
    }

    public void setCloseText(String text) {
        fullText = text == null ? "" : text;
        expanded = false;
        show();
    }

    private void show() {
        int width = textWidth - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || lineCount(fullText, width) <= closedLines) {
            super.setMaxLines(closedLines);
            setOnClickListener(null);
            setClickable(false);
            shown = fullText;
            setText(fullText);
            return;
        }
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!getText().toString().equals(shown)) {
                    return;
                }
                expanded = !expanded;
                show();
            }
        });
        if (expanded) {
            super.setMaxLines(Integer.MAX_VALUE);
            setToggleText(fullText + " ", CLOSE);
            return;
        }
        super.setMaxLines(closedLines);
        int end = fitEnd(fullText, width);
        while (end > 0 && lineCount(fullText.substring(0, end) + ELLIPSIS + OPEN, width) > closedLines) {
            end--;
        }
        setToggleText(fullText.substring(0, end) + ELLIPSIS, OPEN);
    }

    private int lineCount(String text, int width) {
        int[] lines = new int[1];
        breakLines(text, width, Integer.MAX_VALUE, lines);
        return lines[0];
    }

    /**
     * Length of the longest start of the text that fits in the closed lines.
     */
    private int fitEnd(String text, int width) {
        return breakLines(text, width, closedLines, new int[1]);
    }

    /**
     * Lays the text out at this width, breaking at any character as Chinese text does, and stops
     * before line maxLines + 1. Returns how many characters were laid out; lines[0] gets the lines.
     */
    private int breakLines(String text, int width, int maxLines, int[] lines) {
        lines[0] = 1;
        float x = 0;
        for (int i = 0; i < text.length(); i++) {
            boolean newline = text.charAt(i) == '\n';
            float w = newline ? 0 : getPaint().measureText(text, i, i + 1);
            if (newline || (x > 0 && x + w > width)) {
                if (lines[0] == maxLines) {
                    return i;
                }
                lines[0]++;
                x = 0;
            }
            x += w;
        }
        return text.length();
    }

    private void setToggleText(String text, String toggle) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text).append(toggle);
        builder.setSpan(new ForegroundColorSpan(TOGGLE_COLOR), text.length(), builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        shown = builder.toString();
        setText(builder);
    }
}
