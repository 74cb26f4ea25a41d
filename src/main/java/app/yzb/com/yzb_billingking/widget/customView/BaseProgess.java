/*
 * Draws a horizontal progress bar with an optional percentage label under it. The bar is a white
 * rounded box with a bgColor stroke, and inside it a rounded fill whose width is currentCount /
 * maxCount of the view width. onMeasure stores mWidth and mHeight, and onDraw, drawShapeBG and
 * drawText then use those values. Call setMaxCount before setCurrentCount, because the current
 * value is clamped against whatever max is set at that moment. Only setCurrentCount requests a
 * redraw; the other setters take effect on the next draw or measure.
 */
package app.yzb.com.yzb_billingking.widget.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

//进度条
public class BaseProgess extends View {
    int mWidth;
    int mHeight;
    Paint mPaint;


    String TAG = "BaseProgess";//tag
    int bgColor = Color.GRAY;//背景色
    int defaultHeight = 2;//默认高
    float maxCount;//最大值
    float currentCount;//当前值
    int currentColor = Color.RED;//进度色
    /**
     * Serves two purposes: it is the stroke width of the background box and the inset of the
     * progress fill from every edge.
     */
    int currentPadd = 2;//当前进度向上或向下偏移
    /**
     * A value of 0 means "use half the bar height"; onDraw fills that in on the first draw.
     */
    int CornerRadius;//圆角半径
    int textColor = Color.BLUE;//进度值字体颜色
    int textSize = 10;//字体大小
    boolean isShowText = true; //是否绘制字体


    public BaseProgess(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseProgess(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseProgess(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specModeW = MeasureSpec.getMode(widthMeasureSpec);//布局宽度的计算方式
        int specSizeW = MeasureSpec.getSize(widthMeasureSpec);//布局宽度值
        int specModeH = MeasureSpec.getMode(heightMeasureSpec);//布局高度的计算方式
        int specSizeH = MeasureSpec.getSize(heightMeasureSpec);//布局高度值


        // Under UNSPECIFIED the width becomes 0, so the bar only has width when the parent gives a
        // size or an upper bound.
        if (specModeW == MeasureSpec.EXACTLY||specModeW ==MeasureSpec.AT_MOST) {
            mWidth = specSizeW;
        } else {
            mWidth = 0;
        }


        // The height is honoured only under EXACTLY; AT_MOST and UNSPECIFIED both fall back to
        // defaultHeight, in dp.
        if (specModeH == MeasureSpec.EXACTLY) {
            mHeight = specSizeH;
        } else {
            mHeight = dip2px(defaultHeight);
        }



        if (isShowText) {
            TextPaint mTextPaint;
            mTextPaint = new TextPaint();
            mTextPaint.setTextSize(sp2px(textSize));
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            setMeasuredDimension(mWidth, (int) (mHeight + Math.abs(fm.top)));//需要将控件的高延长fm.top 否则绘制字体mHeight+Math.abs(fm.ascent)处为分界线
        } else {
            setMeasuredDimension(mWidth, mHeight);
        }


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Once this is filled in, it is not recomputed if mHeight later changes.
        if (CornerRadius == 0) CornerRadius = mHeight / 2;
        // Rebuilt on every draw.
        initPaint();
        //绘制背景
        drawShapeBG(canvas);
        //绘制进度

        if (maxCount == 0) Log.e(TAG, "max最大值为0，计算绘制将出错");
        mPaint.setColor(currentColor);
        // Picks the vertical inset of the fill. Example: mHeight 20, radius 10, padd 2, width 300
        // at 1% progress gives d = 3. Since 3 < 10, d = |10-3|+2 = 9, so the fill is 2 px tall and
        // the short end tapers. At 50%, d = 150, and the inset is just padd.
        float d = mWidth * (currentCount / maxCount);
        if (d < CornerRadius) {
            d = Math.abs(mHeight / 2 - d) + currentPadd;
        } else {
            d = currentPadd;
        }
        // The right edge is the fill length minus padd, so near-zero progress yields a rectangle
        // whose right edge is left of its left edge.
        RectF rectCenter = new RectF(0 + currentPadd, d, mWidth * (currentCount / maxCount) - currentPadd, mHeight - d);
        canvas.drawRoundRect(rectCenter, CornerRadius, CornerRadius, mPaint);

        //绘制进度文字
        if (isShowText) drawText(canvas);
    }

    //绘制圆角背景
    private void drawBG(Canvas canvas) {
        RectF rectBg = new RectF(0, 0, mWidth, mHeight);
        canvas.drawRoundRect(rectBg, CornerRadius, CornerRadius, mPaint);
    }

    //绘制矩形圆角背景
    private void drawShapeBG(Canvas canvas) {
        GradientDrawable shapeBG = new GradientDrawable();
        shapeBG.setStroke(currentPadd, bgColor);
        shapeBG.setColor(Color.WHITE);//边框内部颜色
        shapeBG.setCornerRadius(CornerRadius);
        Rect bound = new Rect(0, 0, mWidth, mHeight);//定义绘制区域大小
        shapeBG.setBounds(bound);
        shapeBG.draw(canvas);
    }

    private void drawText(Canvas canvas) {
        TextPaint mTextPaint;
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(sp2px(textSize));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();//文字测量数据
        // Both counts are truncated to int before the integer percentage is taken. Example:
        // current 2.7 and max 9.9 give 2*100/9 = 22%.
        String s = ((int) maxCount == 0 ? 0 : (int) currentCount * 100 / (int) maxCount) + "%";
        // The label is centred on the end of the fill, then clamped so the whole text stays at
        // least 10 dp inside either edge of the view.
        float x = mWidth * (currentCount / maxCount);//文本开始区域
        float width = mTextPaint.measureText(s);
        if (x < width / 2 + dip2px(10)) {
            x = width / 2 + dip2px(10);
        } else if (x > mWidth - width / 2 - dip2px(10)) {
            x = mWidth - width / 2 - dip2px(10);
        }
        // A baseline at mHeight plus the ascent places the top of the text directly under the bar,
        // inside the extra height added in onMeasure.
        canvas.drawText(s, x, mHeight + Math.abs(fm.ascent), mTextPaint);
    }


    //画笔初始化
    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(bgColor);
    }


    //dp px 互转工具
    private int dip2px(int dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero. Example: 10 dp at density 2.625 gives 26.25 + 0.5 = 26.
        return (int) (dpValue * scale + 0.5f * (dpValue >= 0 ? 1 : -1));
    }

    public int sp2px(float spValue) {
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }


    //***************************对外提供可设置接口*************************
    public void setMaxCount(float max) {
        // A negative max is stored as 0, which onDraw then reports in its log.
        this.maxCount = max >= 0 ? max : 0;
    }

    public void setCurrentCount(float count) {
        this.currentCount = count >= 0 ? count : 0;
        // The value is clamped against the current max only; raising or lowering max later does
        // not re-clamp it.
        this.currentCount = this.currentCount > maxCount ? maxCount : this.currentCount;
        // postInvalidate may be called from a non-UI thread.
        postInvalidate();
    }


    public float getMaxCount() {
        return this.maxCount;
    }

    public float getCurrentCount() {
        return this.currentCount;
    }

    /**
     * The value is in dp and is only used when the height is not EXACTLY; it applies at the next
     * measure.
     */
    public void setDefaultHeight(int defaultHeight) {
        this.defaultHeight = defaultHeight;
    }

    public void setCurrentColor(@ColorInt int currentColor) {
        this.currentColor = currentColor;
    }

    //背景色
    public void setBgColor(@ColorInt int bgColor) {
        this.bgColor = bgColor;
    }

    //进度padding(进度和背景色的padd)
    public void setCurrentPadd(int currentPadd) {
        this.currentPadd = currentPadd;
    }

    //进度圆角
    public void setCornerRadius(int cornerRadius) {
        this.CornerRadius = cornerRadius;
    }

    //字体颜色
    public void setTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
    }

    //字体大小
    public void setTextSize(int textSize) {
        // The value is in sp and is converted with sp2px both when measuring and when drawing.
        this.textSize = textSize;
    }

    public void setShowText(boolean isShowText) {
        this.isShowText = isShowText;
    }

}
