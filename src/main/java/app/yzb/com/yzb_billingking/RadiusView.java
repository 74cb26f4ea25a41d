package app.yzb.com.yzb_billingking;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * White panel with rounded corners and an optional shadow around it; its children are cut to the
 * rounded shape. Used by the account drop-down under the login field.
 */
public class RadiusView extends FrameLayout {
    private final float[] radii = new float[8];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RadiusView(Context context) {
        this(context, null);
    }

    public RadiusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(Color.WHITE);
    }

    /**
     * Corner radii in pixels, clockwise from the top left.
     */
    public void setRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        invalidate();
    }

    /**
     * Draws a shadow of the given blur radius and colour around the panel. topShadow and
     * bottomShadow add room for it above and below; the panel is inset by the blur radius so the
     * shadow stays inside the view.
     */
    public void setShadow(int topShadow, int bottomShadow, float shadow, int color) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint.setShadowLayer(shadow, 0f, (bottomShadow - topShadow) / 2f, color);
        int inset = (int) Math.ceil(shadow);
        setPadding(inset, inset + topShadow, inset, inset + bottomShadow);
        invalidate();
    }

    private void updatePath() {
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updatePath();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        updatePath();
        canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
