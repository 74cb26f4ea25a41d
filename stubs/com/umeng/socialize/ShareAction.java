/*
 * Stand-in for Umeng share's ShareAction (com.umeng.socialize), the social share service: no SDK
 * and no network. open() shows a panel listing the platforms; picking one calls onStart, then
 * onError with the "app not installed" message when the platform's app is missing on the device,
 * else hands the web link (title as subject, URL as text) to that app with ACTION_SEND and calls
 * onResult (the share is taken as done).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    /** The message a share to a platform whose app is missing fails with. */
    public static final String APP_NOT_INSTALLED = "错误码：2008 错误信息：没有安装应用";

    private final Activity activity;
    private UMWeb media;
    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        String[] labels = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            labels[i] = platforms[i].getLabel();
        }
        AlertDialog panel = new AlertDialog.Builder(activity)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(platforms[which]);
                    }
                })
                .create();
        UMShareAPI.get(activity).panelOpened(panel);
        panel.show();
    }

    private void share(SHARE_MEDIA platform) {
        if (callback == null) {
            return;
        }
        callback.onStart(platform);
        if (!isInstalled(platform.getAppPackage())) {
            callback.onError(platform, new Throwable(APP_NOT_INSTALLED));
        } else {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(platform.getAppPackage());
            if (media != null) {
                send.putExtra(Intent.EXTRA_SUBJECT, media.getTitle()).putExtra(Intent.EXTRA_TEXT, media.getUrl());
            }
            activity.startActivity(send);
            callback.onResult(platform);
        }
    }

    private boolean isInstalled(String appPackage) {
        try {
            activity.getPackageManager().getPackageInfo(appPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
