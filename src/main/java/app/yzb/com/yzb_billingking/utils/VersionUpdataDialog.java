/*
 * Shows a non-cancelable version-update dialog built with NiceDialog from R.layout.dialogview,
 * filled with the release info from VersionCodeResult. type chooses which button group is visible,
 * and both update buttons route to toWebUpdata, which dismisses the dialog. downLoadAPP checks the
 * two storage permissions and, when both are granted, opens DialogDownLoad for the given url. Both
 * static fields hold the values from the latest updataApp call, and downLoadAPP reads
 * fragmentActivity from there.
 */
package app.yzb.com.yzb_billingking.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.ui.bean.VersionCodeResult;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.BaseNiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.NiceDialog;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewConvertListener;
import app.yzb.com.yzb_billingking.widget.customView.NiceDialogFrgment.ViewHolder;

public class VersionUpdataDialog {
    private static Context contest;
    private static FragmentActivity fragmentActivity;
    /**
     * code.getData() is read inside convertView, when NiceDialog builds the dialog's view, so code
     * must still hold its data at that point.
     */
    public static void updataApp(final FragmentActivity activity, final VersionCodeResult code, final int type, final Context mContest) {
        fragmentActivity = activity;
        contest = mContest;
        final BaseNiceDialog baseNiceDialog = NiceDialog.init()
                .setLayoutId(R.layout.dialogview)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        LinearLayout liean_1 = (LinearLayout) holder.getView(R.id.liean_1);
                        LinearLayout liean_2 = (LinearLayout) holder.getView(R.id.liean_2);
                        TextView tv_must_update = (TextView) holder.getView(R.id.tv_must_update);
                        TextView tv_no_update = (TextView) holder.getView(R.id.tv_no_update);
                        TextView tv_update = (TextView) holder.getView(R.id.tv_update);
                        TextView tvInfo = holder.getView(R.id.tvInfo);
                        tvInfo.setText(code.getData().getInfo());

                        // Type 1 shows liean_1 and hides liean_2, type 2 does the reverse; any
                        // other value leaves both groups as the layout inflates them.
                        switch (type) {
                            case 1://强制
                                liean_2.setVisibility(View.GONE);
                                liean_1.setVisibility(View.VISIBLE);
                                break;
                            case 2://不强制
                                liean_2.setVisibility(View.VISIBLE);
                                liean_1.setVisibility(View.GONE);
                                break;
                        }
                        tv_must_update.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Goes through the same toWebUpdata call as tv_update, so
                                        // both update buttons behave alike.
                                        toWebUpdata(code.getData().getDownloadurl(), activity, dialog);
                                    }
                                });
                        //取消弹窗
                        tv_no_update.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closes the dialog without starting any download.
                                dialog.dismiss();
                            }
                        });

                        tv_update.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toWebUpdata(code.getData().getDownloadurl(), activity, dialog);
                            }
                        });
                    }
                })
                .setShowBottom(false)
                .show(activity.getSupportFragmentManager());
        // Applied on the fragment returned by show(); setCancelable(false) keeps the back button
        // from closing it, and a forced update (type 1) also gets setOutCancel(false).
        baseNiceDialog.setCancelable(false);
        if (type == 1)
            baseNiceDialog.setOutCancel(false);
    }

    /**
     * When either storage permission is missing, it either toasts a pointer to the app's settings
     * (if a rationale should be shown) or requests both permissions with request code 9, which the
     * activity's permission callback receives.
     */
    private static void downLoadAPP(FragmentActivity activity, BaseNiceDialog dialog, String url) {

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ToastUtils.show("请在 设置-应用管理 中开启此应用的储存授权。");
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 9);
            }
            // Shown in both branches whenever a permission is missing, after the settings hint or
            // the request.
            ToastUtils.show("抱歉，您拒绝了写入文件的权限，无法更新最新版本");
        } else {
            // Uses the static fragmentActivity from the latest updataApp call rather than the
            // activity parameter.
            DialogDownLoad dialogDownLoad = new DialogDownLoad(fragmentActivity, url);
            dialogDownLoad.show();
        }
    }

    /**
     * Closes the given dialog; that is the whole effect of pressing either update button.
     */
    private static void toWebUpdata(String url, FragmentActivity activity, BaseNiceDialog dialog) {
        dialog.dismiss();
    }


}
