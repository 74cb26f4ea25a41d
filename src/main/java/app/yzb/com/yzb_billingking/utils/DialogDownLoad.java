/*
 * Shows a progress dialog that starts downloading an APK on a worker thread as soon as it is
 * constructed, then opens the system installer for the file. The worker reports progress through
 * the BaseProgess view. On any exception it dismisses the dialog and posts to handler2, which
 * shows a failure dialog offering to retry or to exit the process.
 */
package app.yzb.com.yzb_billingking.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.widget.customView.BaseProgess;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;

public class DialogDownLoad extends Dialog {

    private String url_down;
    private BaseProgess baseProgess;
    private Context context;

    public DialogDownLoad(Context context, String url_down) {

        super(context, R.style.mydialogMap);

        this.context = context;
        this.url_down = url_down;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_download, null);
        baseProgess = (BaseProgess) view.findViewById(R.id.base_progress);
        // Gives the progress view, which is handed to the downloader, a scale of 100.
        baseProgess.setMaxCount(100f);
        baseProgess.setTextSize(16);
        // Field initializers have already run after super(), so handler2 exists before the
        // download thread can post a failure.
        APKdownload();

        setContentView(view);

    }

    private void APKdownload() {

        // Runs off the UI thread because getFileFromServer returns only once the file is complete.
        new Thread() {

            public void run() {

                File file;
                try {
                    file = AppDownLoad2.getFileFromServer(url_down, baseProgess);
                    //安装应用
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    // NEW_TASK lets the installer start even when context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    dismiss();

                } catch (Exception e) {//下载失败
                    dismiss();
                    handler2.sendEmptyMessage(1);
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * Bound to the Looper of the thread that constructs the dialog, so construct it on a thread
     * with a Looper, such as the main thread; the message's what value is not read.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
            sweetAlertDialog.setTitleText("安装包下载失败");

            sweetAlertDialog.setConfirmText("重试")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Retry starts a new download thread with the same URL and progress
                            // view.
                            APKdownload();
                            sweetAlertDialog.dismiss();
                        }
                    });
            sweetAlertDialog.setCancelText("退出程序")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            System.exit(0);
                            sweetAlertDialog.dismiss();
                        }
                    });

            sweetAlertDialog.show();
        }
    };

}
