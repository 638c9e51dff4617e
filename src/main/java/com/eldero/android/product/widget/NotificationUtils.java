/*
 * Posts and removes one ongoing, low-importance progress notification. Every post uses the same
 * id, so each call to sendNotificationProgress replaces the previous notification instead of
 * adding another. On Android O and later the constructor creates the channel, which must exist
 * before notifying there.
 */
package com.eldero.android.product.widget;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.eldero.android.product.R;

/**
 * The download-progress notification of the version update.
 */
public class NotificationUtils {

    private static final String CHANNEL_ID = "version_update";
    private static final int NOTIFY_ID = 1001;
    private final Context context;
    private final NotificationManager manager;

    public NotificationUtils(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not duplicate it, so more than one
            // instance can be built.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
    }

    public void sendNotificationProgress(String title, String content, int progress, PendingIntent intent) {
        // Progress is out of 100 and determinate, so callers pass a percentage; alerting once lets
        // later updates refresh the bar silently.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_qcb_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setProgress(100, progress, false)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setContentIntent(intent);
        manager.notify(NOTIFY_ID, builder.build());
    }

    public void clearNoticeLoad() {
        // Cancels by the shared id, removing whichever progress notification was posted last.
        manager.cancel(NOTIFY_ID);
    }
}
