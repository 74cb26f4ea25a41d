package app.yzb.com.yzb_billingking.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * One-pixel divider lines in the given colour. VERTICAL (a list) draws a line under each row;
 * HORIZONTAL (a grid) also draws one at the right of each cell, so the lines form a grid.
 */
public class ReItemDivider extends RecyclerView.ItemDecoration {
    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    private static final int SIZE = 1;
    private final Paint paint = new Paint();
    private final Orientation orientation;

    public ReItemDivider(Context context, int color, Orientation orientation) {
        this.orientation = orientation;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, orientation == Orientation.HORIZONTAL ? SIZE : 0, SIZE);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int bottom = child.getBottom() + lp.bottomMargin;
            c.drawRect(child.getLeft(), bottom, child.getRight(), bottom + SIZE, paint);
            if (orientation == Orientation.HORIZONTAL) {
                int right = child.getRight() + lp.rightMargin;
                c.drawRect(right, child.getTop(), right + SIZE, bottom + SIZE, paint);
            }
        }
    }
}
