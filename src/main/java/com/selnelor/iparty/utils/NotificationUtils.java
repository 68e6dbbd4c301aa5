/*
 * Posts a notice through NotificationManager. show and showBroadcastNotify differ only in the
 * PendingIntent they build. notify creates the channel on Android 8 and later, builds the notice
 * and posts it under the given id.
 */
package com.selnelor.iparty.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.selnelor.iparty.R;
import com.selnelor.iparty.XApp;

/**
 * Status bar notices; a notice with the same id replaces the earlier one.
 */
public class NotificationUtils {

    private static final String CHANNEL = "iparty";

    /**
     * A tap opens the app.
     */
    public static void show(int id, String title, String text) {
        Context context = XApp.getInstance();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The id doubles as the request code, so each id gets its own PendingIntent instead of
        // sharing one.
        notify(id, title, text, PendingIntent.getActivity(context, id, launch, flags()));
    }

    /**
     * A tap sends the broadcast.
     */
    public static void showBroadcastNotify(int id, String title, String text, Intent broadcast) {
        notify(id, title, text, PendingIntent.getBroadcast(XApp.getInstance(), id, broadcast, flags()));
    }

    private static int flags() {
        // FLAG_UPDATE_CURRENT puts the newest intent's extras into an existing PendingIntent with
        // the same request code; FLAG_IMMUTABLE exists only from API 23, so older versions add 0.
        return PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
    }

    private static void notify(int id, String title, String text, PendingIntent tap) {
        Context context = XApp.getInstance();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel that already exists changes nothing, so this runs on every
            // notice.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT));
            // From API 26 a notice is shown only when it names a channel.
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.mipmap.ic_launcher).setContentTitle(title).setContentText(text)
                .setContentIntent(tap).setAutoCancel(true);
        manager.notify(id, builder.build());
    }
}
