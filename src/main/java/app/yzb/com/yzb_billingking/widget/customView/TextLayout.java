/*
 * Builds a horizontal row of equal-width TextViews, one for each comma-separated title taken from
 * the text attribute or from the 男,女 default. The constructor runs in a fixed order: attributes
 * first, because the title count decides how many views are made, then view creation, then click
 * wiring over the finished list. The first and last views get their own left and right backgrounds
 * and the others share a middle one. Clicks are reported through itemClickListen with the whole
 * list and the tapped index.
 */
package app.yzb.com.yzb_billingking.widget.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;

import java.util.ArrayList;
import java.util.List;

public class TextLayout extends LinearLayout {

    private int num = 3;                                      //有几个数据
    private int bgColor = R.drawable.bk_ground;               //布局的背景色
    private int itemBgColor = R.drawable.bk_center_ground;    //item的背景色
    private int itemIsCheckBgColor = R.drawable.bk_center_ground_true;
    private int itemRightBgColor = R.drawable.bk_right_ground;
    private int itemLeftBgColor = R.drawable.bk_left_ground_true;
    private int itemMagin = 1;                                //item 的边距
    private int textColor = Color.WHITE;                      //item 文字的颜色
    private boolean itemIsLeft = false;                       //item的左部
    private boolean itemIsRight = false;                      //item的右部
    private int itemLayoutId = 0;


    //设置文字
    private int tvSize = 13;                                  //默认是 13sp
    private String context = "男,女";                          //默认设置内容  更改只需要更改他的值即可
    /**
     * Computed from the default text when the object is built; init splits again after any
     * attribute text has been read.
     */
    private String[] titles = context.split(",");

    private List<TextView> viewList;  //储存所有的控件

    private Context mContext;  //上下文

    private itemClickListen itemClickListen;

    public TextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        init(attrs);
        initView();
        setListen();
    }

    private void init(AttributeSet attrs) {
        // Attributes are read by position in the R.styleable.TextLayout array; index 2 is not read
        // here.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.TextLayout);
        num = typedArray.getInteger(0, num);
        bgColor = typedArray.getResourceId(1, bgColor);
        itemBgColor = typedArray.getResourceId(3, itemBgColor);
        itemIsCheckBgColor = typedArray.getResourceId(4, itemIsCheckBgColor);
        itemRightBgColor = typedArray.getResourceId(6, itemRightBgColor);
        itemLeftBgColor = typedArray.getResourceId(5, itemLeftBgColor);
        itemMagin = typedArray.getDimensionPixelOffset(7, itemMagin);
        itemIsLeft = typedArray.getBoolean(8, itemIsLeft);
        itemIsRight = typedArray.getBoolean(9, itemIsRight);
        tvSize = typedArray.getInteger(10, tvSize);
        String text = typedArray.getString(11);
        if (text != null) {
            context = text;
        }
        typedArray.recycle();

        titles = context.split(",");
        // The item count follows the titles, not the count attribute; String.split drops trailing
        // empty strings, so "a,b," gives two titles, while empty text gives one empty title.
        num = titles.length;
    }

    private void initView() {
        viewList = new ArrayList<>();
        //创建布局
        setBackgroundResource(bgColor);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        //判断是哪个item
        for (int i = 0; i < num; i++) {
            // Index 0 always gets the left style, even when it is the only title, so a single
            // title yields only a left item; with three titles the middle one is built by
            // creatCenterText(1).
            if (i == 0) {
                creatLeftText();
            } else if (i == num - 1) {
                creatRightText();
            } else {
                creatCenterText(i);
            }
        }
    }

    private void creatLeftText() {
        TextView tvLeft = new TextView(mContext);
        tvLeft.setBackgroundResource(itemLeftBgColor);//设置背景
        tvLeft.setGravity(Gravity.CENTER);
        tvLeft.setText(titles[0]); //设置text内容
        tvLeft.setTextSize(tvSize);//设置大小
        // Only the left item uses textColor; the right and center items are set to black.
        tvLeft.setTextColor(textColor);//设置颜色
        viewList.add(tvLeft);

        // Width 0 with weight 1 splits the row width equally among all items; the margins are 1 px
        // on each side.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        layoutParams.setMargins(1, 1, 1, 1);
        tvLeft.setLayoutParams(layoutParams);
        addView(tvLeft);
    }

    private void creatRightText() {
        TextView tvRight = new TextView(mContext);
        tvRight.setBackgroundResource(itemRightBgColor);
        tvRight.setGravity(Gravity.CENTER);
        // titles[num - 1] is the last title; items are added from index 0 upward, so viewList
        // order matches title order.
        tvRight.setText(titles[num - 1]);
        tvRight.setTextSize(tvSize);
        tvRight.setTextColor(Color.BLACK);

        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        layoutParams.setMargins(1, 1, 1, 1);
        tvRight.setLayoutParams(layoutParams);
        viewList.add(tvRight);
        addView(tvRight);
    }

    private void creatCenterText(int position) {
        TextView tvCenter = new TextView(mContext);
        tvCenter.setBackgroundResource(itemBgColor);
        tvCenter.setGravity(Gravity.CENTER);
        tvCenter.setText(titles[position]);
        tvCenter.setTextSize(tvSize);
        tvCenter.setTextColor(Color.BLACK);

        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        layoutParams.setMargins(1, 1, 1, 1);
        tvCenter.setLayoutParams(layoutParams);
        addView(tvCenter);
        viewList.add(tvCenter);
    }

    /**
     * Acts only on items that already exist; the float is taken in sp, the default unit of
     * TextView.setTextSize(float).
     */
    public void setTvSize(float size) {
        for (int i = 0; i < viewList.size(); i++) {
            viewList.get(i).setTextSize(size);
        }
    }

    public interface itemClickListen {
        void itemListen(List<TextView> viewList, int position);
    }

    public void setitemListen(itemClickListen itemClickListen) {
        this.itemClickListen = itemClickListen;
    }

    /**
     * 获取控件的列
     *
     * @return
     */
    public List<TextView> getTextViewList() {
        return viewList;
    }

    /**
     * 设置点击监听事件
     */
    private void setListen() {
        for (int i = 0; i < viewList.size(); i++) {
            // Copied to an effectively final local so each anonymous listener keeps its own index.
            int finalI = i;
            Log.e("eee", "000");
            viewList.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a listener set later through
                    // setitemListen still gets clicks; with none set, the click is ignored.
                    if (itemClickListen != null) {
                        itemClickListen.itemListen(viewList, finalI);
                    }
                }
            });
        }
    }

}
