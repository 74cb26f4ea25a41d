/*
 * Shows a short message as a NiceDialog built from self_dimiss_dialog and dismisses it one second
 * later. The layout background is made partly transparent and dimming is turned off, so the screen
 * behind stays fully visible.
 */
package app.yzb.com.yzb_billingking.utils;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder;

import com.zhy.autolayout.AutoLinearLayout;

public class SelfDimissDialogUtils {

    public static void showDimissDialog(final Context mContext, FragmentManager fragmentManager, final String text) {
        final BaseNiceDialog dialog = NiceDialog.init()
                .setLayoutId(R.layout.self_dimiss_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        AutoLinearLayout layout = holder.getView(R.id.layout);
                        // mutate() gives this layout its own drawable state, so setting alpha 150
                        // of 255 does not change other views sharing that background.
                        layout.getBackground().mutate().setAlpha(150);
                        TextView tvContext = holder.getView(R.id.tvContest);
                        tvContext.setText(text);
                    }
                })
                .setShowBottom(false)
                .show(fragmentManager);

        dialog.setDimAmount(0.0f);

        // new Handler() binds to the calling thread's Looper, so this method must run on a thread
        // that has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null)
                    dialog.dismiss();
            }
        }, 1000);
    }
}
