/*
 * Asks the user to log in through one static SweetAlert warning dialog that repeated calls reuse.
 * Confirm closes every activity except HomeActivity and opens LoginActivity with request code 999.
 * Cancel opens HomeActivity and finishes all collected activities, unless the Context is a
 * HomeActivity or has the class of the activity HomeFragment.newInstace() reports.
 */
package app.yzb.com.yzb_billingking.utils;

import android.content.Context;

import app.yzb.com.yzb_billingking.activity.HomeActivity;
import app.yzb.com.yzb_billingking.activity.LoginActivity;
import app.yzb.com.yzb_billingking.fragment.HomeFragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import app.yzb.com.yzb_billingking.utils.ActivityCollector;

public class GotoLoginUtil {
    /**
     * The dialog is kept static and rebuilt when the Context changes, so its listeners keep the
     * Context of the call that built it.
     */
    public static SweetAlertDialog sweetAlertDialog;
    private static Context dialogContext;

    public static void gotoLogin(final Context mContext) {
        // Contexts are compared by reference, so any Context object other than the one last stored
        // builds a new dialog with listeners bound to it.
        if (sweetAlertDialog == null || dialogContext != mContext) {
            dialogContext = mContext;
            sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setTitleText("未登录");
            sweetAlertDialog.setContentText("当前未登录，是否立即登录");
            sweetAlertDialog.setCancelText("取消").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    // getClass().equals matches exact classes only, so a subclass of HomeActivity
                    // still takes the navigate-home branch.
                    if (!mContext.getClass().equals(HomeActivity.class) && !mContext.getClass().equals(HomeFragment.newInstace().getActivity().getClass())) {
                        BaseUtils.with(mContext).into(HomeActivity.class);
                        ActivityCollector.finishAll();
                    }
                    sweetAlertDialog.dismiss();
                }
            });
            sweetAlertDialog.setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    ActivityCollector.finishOther(HomeActivity.class);//关闭除主页以外的其他Activity
                    BaseUtils.with(mContext).into(LoginActivity.class, 999);
                    sweetAlertDialog.dismiss();
                }
            });
        }
        // The isShowing check keeps a reused dialog from being shown a second time while it is
        // already open.
        if (!sweetAlertDialog.isShowing()) {
            sweetAlertDialog.show();
        }
    }
}
