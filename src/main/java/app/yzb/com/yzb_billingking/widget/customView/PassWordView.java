/*
 * Shows a row of square cells for a fixed-length numeric code that is typed into a hidden 1×1
 * EditText. Measuring sets the row height to the width divided by the cell count. The first layout
 * or draw pass that sees a nonzero height then builds the EditText and the cells once, because the
 * cell size depends on that height. Each text change goes through the TextWatcher into updateText,
 * which restyles every cell and calls the OnEndLister when the length reaches numSize. Touching
 * the row focuses the EditText and asks for the soft keyboard.
 */
package app.yzb.com.yzb_billingking.widget.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class PassWordView extends AutoLinearLayout {
    Context mContext;//上下文

    /**
     * Sets both the number of cells and the input length cap; onMeasure divides the width by it,
     * so it must stay above zero.
     */
    int numSize = 4;//密码长度
    boolean showNum = false;//是否用数字显示密码
    boolean showIMM = true;//是否现在开始就显示输入法
    int viewType = 0;//显示类型
    int itemBGid; //字体背景
    int itemCheckBGid; //选中背景
    int itemMargin = 5; //间隔
    int itemColor = Color.GRAY; //未选中字体颜色
    int itemBGColor = Color.GRAY; //未选中背景颜色
    int itemCheckBGColor = Color.GRAY; //选中背景颜色
    int itemTextSize = 10; //字体大小
    String password = "";//密码
    String itemText = "●";//项目显示文字

    int viewHeight;
    public int editTextHeight;
    /**
     * Guards init so the EditText and cells are built once, by whichever of onLayout or onDraw
     * first sees a measured height.
     */
    boolean isFirst = true;//是否尚未初始化

    EditText mEditText;
    List<TextView> itemList;
    OnEndLister mLister;


    public PassWordView(Context context) {
        super(context);
        this.mContext = context;
    }

    public PassWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by position in the R.styleable.PassWordView array, so each index
        // must match the attribute it is meant to read.
        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.PassWordView);
        numSize = tArray.getInteger(0, numSize);
        showNum = tArray.getBoolean(1, showNum);
        showIMM = tArray.getBoolean(2, showIMM);
        viewType = tArray.getInteger(3, viewType);

        itemBGid = tArray.getResourceId(4, itemBGid);
        // With no checked background given, the checked resource falls back to the normal one; the
        // checked color below falls back to itemBGColor the same way.
        itemCheckBGid = tArray.getResourceId(5, itemBGid);
        itemMargin = (int) tArray.getDimension(6, dp2px(context, itemMargin));
        itemColor = tArray.getColor(7, Color.GRAY);
        itemBGColor = tArray.getColor(8, itemBGColor);
        itemCheckBGColor = tArray.getColor(9, itemBGColor);
        // Reads the size in pixels and converts it back to sp with rounding, since setTextSize
        // later takes sp; e.g. with scaledDensity 2 the default 10 becomes 20 px, then 20 / 2 +
        // 0.5 = 10.5, truncated to 10.
        itemTextSize = (int) (tArray.getDimension(10, itemTextSize * context.getResources().getDisplayMetrics().scaledDensity) / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
        // getString gives null when the attribute is absent, so password then keeps its empty
        // default.
        if (tArray.getString(11) != null) password = tArray.getString(11);
        tArray.recycle();
        this.mContext = context;
    }

    /**
     * Unlike the two-argument constructor, this one and the one-argument one read no attributes,
     * so every field keeps its default.
     */
    public PassWordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    private void init() {
        itemList = new ArrayList<>();
        setOrientation(HORIZONTAL);//水平显示

        //点击后弹出软键盘
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                openIMM();
                return false;
            }
        });
        mEditText = new EditText(mContext);
        // At 1×1 pixels the EditText is practically invisible but can still hold focus and take
        // keyboard input.
        LayoutParams params1 = new LayoutParams(1, 1);
        mEditText.setLayoutParams(params1);
        addView(mEditText);

        InputFilter[] filters = {new InputFilter.LengthFilter(numSize)};
        mEditText.setFilters(filters);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);//只接受数字
        if (showIMM) {
            new Handler().postDelayed(new Runnable() {//延迟后弹出输入法
                @Override
                public void run() {
                    openIMM();
                }
            }, 300);
        }
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing through clearEditMsg also arrives here with empty text and blanks every
                // cell.
                updateText(s.toString().trim());
            }
        });

        // Cells are squares whose side is the row height minus a margin on each side; e.g. width
        // 400 px and four cells give height 100, itemMargin 5 gives 90×90 cells and editTextHeight
        // 90 * 2 / 3 = 60.
        LayoutParams params = new LayoutParams(viewHeight - itemMargin * 2, viewHeight - itemMargin * 2); //根据 View 高度进行动态 适配
        editTextHeight = (viewHeight - itemMargin * 2) * 2 / 3;
        params.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
        for (int i = 0; i < numSize; i++) {
            TextView itemView = new TextView(mContext);
            itemView.setLayoutParams(params);
            itemView.setGravity(Gravity.CENTER);
            itemView.setTextSize(itemTextSize);
            itemView.setTextColor(Color.BLACK);

            //优先使用背景资源，否则使用背景颜色
            if (itemBGid != 0) itemView.setBackgroundResource(itemBGid);
            else if (itemBGColor != 0) itemView.setBackgroundColor(itemBGColor);

            addView(itemView);
            itemList.add(itemView);
        }
    }


    /**
     * 打开输入法
     */
    private void openIMM() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            mEditText.requestFocus();
            imm.showSoftInput(mEditText, 0);
        }
    }

    /**
     * 获取输入框高度
     *
     * @return 返回高度
     */
    public int getEditTextHeight() {
        return editTextHeight;
    }


    /**
     * Redraws from scratch: every cell is reset to the empty look, then the first text.length()
     * cells get the checked look and either their digit or itemText. The listener fires each time
     * this runs with exactly numSize characters, including re-renders from setNumShow.
     */
    private void updateText(String text) {
        if (text != null) {
            password = text;
            for (TextView tv : itemList) {
                tv.setText("");
                //优先使用背景资源，否则使用背景颜色
                if (itemBGid != 0) tv.setBackgroundResource(itemBGid);
                else if (itemBGColor != 0) tv.setBackgroundColor(itemBGColor);
            }
            for (int i = 0; i < text.length(); i++) {
                if (i < itemList.size()) {

                    //优先使用选中背景资源，否则使用选中背景颜色
                    if (itemCheckBGid != 0)
                        itemList.get(i).setBackgroundResource(itemCheckBGid);
                    else if (itemCheckBGColor != 0)
                        itemList.get(i).setBackgroundColor(itemCheckBGColor);

                    if (showNum) {
                        itemList.get(i).setText("" + text.charAt(i));
                    } else {
                        itemList.get(i).setText(itemText);
                    }
                }
            }
            if (text.length() == numSize) {
                if (mLister != null) mLister.onEndLister(password);
            }
        }
    }

    /**
     * 检测完成回调
     */
    public interface OnEndLister {
        void onEndLister(String str);
    }

    /**
     * 设置检测完成监听
     *
     * @param listener onEndLister
     */
    public void setOnEndListener(OnEndLister listener) {
        this.mLister = listener;
    }

    /**
     * 清除已输入内容
     */
    public void clearEditMsg() {
        // Before init runs the EditText does not exist yet, so clearing then has no effect.
        if (mEditText != null) {
            mEditText.setText("");
        }
    }

    /**
     * 是否用数字显示密码
     *
     * @param showNum
     */
    public void setNumShow(boolean showNum) {
        this.showNum = showNum;
        // Once the cells exist, this re-renders the stored password so the new display mode takes effect at once.
        if (itemList != null) updateText(password);

    }

    /**
     * 获取输入的密码
     *
     * @return
     */
    public String getEditMsg() {
        return password;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height comes from the width, one cell width per digit; super.onMeasure still
        // measures children with the original specs before the size is overridden.
        viewHeight = MeasureSpec.getSize(widthMeasureSpec) / numSize;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), viewHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (viewHeight > 0 && isFirst) {
            isFirst = false;
            init();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewHeight > 0 && isFirst) {
            isFirst = false;
            init();
        }
        super.onDraw(canvas);
    }

    /**
     * dp转像素
     *
     * @param context 上下文
     * @param dpValue dp值
     * @return 返回像素
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel; e.g. 5 dp at density 1.5
        // gives 7.5 + 0.5 = 8 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
