/*
 * Shows a forced-offline notice through TipDialogUtils, with the static isShow flag blocking a
 * second dialog while one is open. Both buttons store isLogin=false in the loginType preferences
 * and clear APP.accountResult. The left button also finishes every collected activity and ends the
 * process with System.exit(0). The right button keeps HomeAct and opens LoginAct.
 */
package app.yzb.com.yzb_billingking.utils;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import app.yzb.com.yzb_billingking.APP;
import app.yzb.com.yzb_billingking.ui.activity.HomeAct;
import app.yzb.com.yzb_billingking.ui.activity.LoginAct;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;

public class OffLineNoticeDialog {
    /**
     * Only the two button handlers clear this, so no further notice can open until one of them has
     * been pressed.
     */
    public static boolean isShow = false;

    public static void getInstance(final Context context, FragmentManager fragmentManager) {
        if (!isShow) {
            TipDialogUtils.init(context, fragmentManager)
                    .setTitle("下线通知", true)
                    .setContest(CommentUtils.OffLineTip)
                    .setLeftContest("退出")
                    .setRightContest("重新登录")
                    .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                        @Override
                        public void btnLeft(BaseNiceDialog dialog) {
                            ActivityCollector.finishAll();
                            // SharedUtils.init switches the static file name and Context for every
                            // later SharedUtils call in the app, not only for this put.
                            SharedUtils.init(context, "loginType");
                            SharedUtils.put("isLogin", false);
                            APP.accountResult = null;
                            System.exit(0);
                            dialog.dismiss();
                            isShow = false;
                        }

                        @Override
                        public void btnRight(BaseNiceDialog dialog) {
                            // Keeps HomeAct and opens LoginAct over it.
                            ActivityCollector.finishOther(HomeAct.class);
                            SharedUtils.init(context, "loginType");
                            SharedUtils.put("isLogin", false);
                            APP.accountResult = null;
                            BaseUtils.with(context).into(LoginAct.class);
                            dialog.dismiss();
                            isShow = false;
                        }

                    })
                    .show(true);
            isShow = true;
        }
    }
}
