/*
 * A custom View that draws a list of city beans as a wheel and lets the user pick one by dragging
 * or tapping. All drawing comes from two values: selectedIndex and offset, the pixel shift of the
 * rows from their rest position. onTouchEvent changes both as the finger moves, and onDraw places
 * each row from them around the vertical centre. The pick held at ACTION_DOWN is kept so that
 * lifting the finger notifies only on a change and a cancel can put the pick back. setItems copies
 * the list, clamps the index and resets the offset.
 */
package app.yzb.com.yzb_billingking.widget.wheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.yzb.com.yzb_billingking.ui.bean.CityResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel for picking a city: five rows show, the middle one, between two lines, is the selected
 * city. Dragging turns the wheel a row at a time and a tap on a row turns it to that row; the
 * listener hears each new pick when the finger lifts. Setting the items selects without telling
 * the listener.
 */
public class WheelView extends View {
    /**
     * Rows shown at once; the preferred height is this many rows.
     */
    private static final int VISIBLE = 5;
    private final List<CityResult.DataBean> items = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * One row's height, 40 dp in pixels; it is also the distance a drag must cover to move the
     * pick by one.
     */
    private final int itemHeight;
    /**
     * The platform's movement threshold, used on lift to tell a tap from a drag.
     */
    private final int touchSlop;
    private int selectedIndex;
    /**
     * The pick when the finger went down, used to detect a change on lift and to restore the pick
     * on cancel.
     */
    private int indexAtDown;
    /**
     * Pixel shift of all rows while dragging; after each move it stays within half a row either
     * way, and on lift or cancel it returns to 0.
     */
    private float offset;
    private float downY, lastY;
    private OnItemSelectedListener onItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(2);
    }

    public void setItems(List<CityResult.DataBean> list, int index) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // The index is clamped into the list: with 3 items, 7 becomes 2 and -1 becomes 0; an empty
        // list gives 0.
        selectedIndex = items.isEmpty() ? 0 : Math.max(0, Math.min(index, items.size() - 1));
        offset = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize takes five rows' height unless the parent's spec demands an exact size or
        // allows less.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getHeight() / 2f;
        // The two lines sit half a row above and below the centre and frame the selected row.
        canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, linePaint);
        canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, linePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Baseline shift that centres text on y: ascent is negative, so ascent -30 and descent 8
        // give 11, and the glyph box then spans y-19 to y+19.
        float baseline = -(fm.ascent + fm.descent) / 2f;
        // One row beyond each visible edge is drawn too, so a row sliding in during a drag is
        // already painted; with selectedIndex 0 the loop runs from -3 to 3 and skips the negative
        // indices.
        for (int i = selectedIndex - VISIBLE / 2 - 1; i <= selectedIndex + VISIBLE / 2 + 1; i++) {
            if (i < 0 || i >= items.size()) {
                continue;
            }
            // With selectedIndex 4, i 6, a 120 px row and an offset of -30, the row sits 240 - 30
            // = 210 px below the centre.
            float y = center + (i - selectedIndex) * itemHeight + offset;
            textPaint.setColor(i == selectedIndex ? Color.BLACK : Color.GRAY);
            String name = items.get(i).getName();
            canvas.drawText(name == null ? "" : name, getWidth() / 2f, y + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With nothing to pick, the touch is not consumed and goes to other views.
        if (items.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                indexAtDown = selectedIndex;
                // Keeps scrolling parents from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only the movement since the previous event is added, so the offset follows the
                // finger step by step.
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Past half a row down, the pick moves up one and a row is taken off the offset so
                // the rows stay under the finger: with 120 px rows, 70 becomes -50 at index one
                // lower. The loop handles a fast move that crosses several rows.
                while (offset > itemHeight / 2f && selectedIndex > 0) {
                    selectedIndex--;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2f && selectedIndex < items.size() - 1) {
                    selectedIndex++;
                    offset += itemHeight;
                }
                // The first and last rows go no further than the middle.
                offset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, offset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // A lift within touchSlop of the down point counts as a tap; the tapped row is
                // measured from the centre: on a 600 px view with 120 px rows, y 430 gives
                // round(1.08) = 1, one row further down the list, clamped into the list.
                if (Math.abs(event.getY() - downY) < touchSlop) {
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    selectedIndex = Math.max(0, Math.min(items.size() - 1, selectedIndex + rows));
                    performClick();
                }
                // The wheel snaps to rest on the new pick.
                offset = 0;
                invalidate();
                // A drag that ends on the row it began on notifies nobody.
                if (selectedIndex != indexAtDown && onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(selectedIndex, items.get(selectedIndex));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture restores the earlier pick and never notifies.
                selectedIndex = indexAtDown;
                offset = 0;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int selectedIndex, CityResult.DataBean item);
    }
}
