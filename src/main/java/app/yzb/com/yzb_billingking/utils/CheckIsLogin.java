/*
 * Reports whether the stored login flag is set, and when it is not, shows a dialog that can send
 * the user to the login screen.
 */
package app.yzb.com.yzb_billingking.utils;

import android.content.Context;

import app.yzb.com.yzb_billingking.ui.activity.HomeAct;
import app.yzb.com.yzb_billingking.ui.activity.LoginAct;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class CheckIsLogin {
    /**
     * Public and static, so it keeps the most recently created dialog after checkLogin returns.
     */
    public static SweetAlertDialog sweetAlertDialog;
    public static boolean checkLogin(final Context mContext) {
        boolean isLogin;
        // Points SharedUtils at the loginType store before isLogin is read from it.
        SharedUtils.init(mContext, "loginType");
        if (SharedUtils.getBoolean("isLogin") == false) {
            isLogin = false;
            sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setTitleText("未登录");
            sweetAlertDialog.setContentText("当前未登录，是否立即登录");
            sweetAlertDialog.setCancelText("取消");
            sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            });
            sweetAlertDialog.setConfirmText("确定");

            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    // Starts the login screen with request code 999, then finishes the stored
                    // HomeAct instance, so HomeActInstance must be non-null here.
                    BaseUtils.with(mContext).into(LoginAct.class, 999);
                    HomeAct.HomeActInstance.finish();
                    sweetAlertDialog.dismiss();
                }
            });
            sweetAlertDialog.show();
        } else {
            isLogin = true;
        }
        // When not logged in, false is returned at once and the user's choice in the dialog is
        // handled later by its listeners.
        return isLogin;
    }
}
