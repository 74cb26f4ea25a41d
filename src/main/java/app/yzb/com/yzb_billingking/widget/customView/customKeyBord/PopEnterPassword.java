/*
 * A bottom popup that shows a password-entry view, full width and as tall as its content, with a
 * slide-in animation style and a tinted background. All setup happens in the constructor that
 * takes a Context; the no-argument constructor leaves the content view unset. Tapping the entry
 * view's cancel image dismisses the popup.
 */
package app.yzb.com.yzb_billingking.widget.customView.customKeyBord;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.yzb.com.yzb_billingking.R;

/**
 * 使用自定义PopWindowBar动画的实现
 *
 */

public class PopEnterPassword extends PopupWindow {
    private Context mContext;
    private BottomPassWordView pwdView;
    private View mMenuView;

    public PopEnterPassword() {
    }

    public PopEnterPassword(Context mContext) {
        super(mContext);
        this.mContext=mContext;
        mMenuView = LayoutInflater.from(mContext).inflate(
                R.layout.pop_enter_password, null);
        // The found view is cast to BottomPassWordView, so pop_enter_password must hold a view of
        // that type with id pwdView, or this cast fails.
        pwdView = (BottomPassWordView) mMenuView.findViewById(R.id.pwdView);
        //完成输入并提交成功后接口回调
        pwdView.setOnFinishInput(new BottomPassWordView.OnPasswordInputFinish() {
            @Override
            public void inputFinish(String psd) {

            }
        });
        pwdView.getImgCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 允许焦点
        this.setFocusable(true);
        // 设置动画
        this.setAnimationStyle(R.style.pop_add_ainm);

        ColorDrawable dw = new ColorDrawable(0x66000000);
        this.setBackgroundDrawable(dw);

    }

}
