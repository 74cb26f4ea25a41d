/*
 * Posts a notification with the app logo and the given title and text. Tapping it opens MoreAct.
 * Because it always uses the same notification id, a new call replaces the notification that is
 * already shown.
 */
package app.yzb.com.yzb_billingking.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import app.yzb.com.yzb_billingking.R;
import app.yzb.com.yzb_billingking.ui.activity.MoreAct;

public class NotificationManagerUtils {
    private static NotificationManagerUtils notificationManagerUtils;

    /**
     * Created lazily on first use. The class holds no state, so the instance only serves as a
     * receiver for the call.
     */
    public static NotificationManagerUtils getInstance() {
        if (notificationManagerUtils == null) {
            notificationManagerUtils = new NotificationManagerUtils();
        }
        return notificationManagerUtils;
    }

    /**
     * Builds and posts the notification at once. contest becomes the body text.
     */
    public void initNotification(Context context,String title,String contest) {
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context);
        // With setAutoCancel(false), tapping the notification opens the activity but leaves the
        // notification in place.
        mBuilder.setSmallIcon(R.drawable.logo)
                .setContentTitle(title)
                .setContentText(contest)
                .setAutoCancel(false);
// Creates an explicit intent for an Activity in your app

        Intent resultIntent = new Intent(context , MoreAct.class);

        // Uses request code 0 with FLAG_UPDATE_CURRENT, so every call reuses the same pending
        // intent and updates it instead of creating a new one.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        context,
                        0,
                        resultIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        mBuilder.setContentIntent(resultPendingIntent);

        Notification notification = mBuilder.build();
        // Turns on the system's default vibration, sound and light pattern for this notification.
        notification.defaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
        int mNotificationId = 1;
// Gets an instance of the NotificationManager service
        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
// Issues the notification; the fixed ID replaces any earlier one.
        mNotifyMgr.notify(mNotificationId, notification);

    }
}
