/*
 * Posts high-priority chat notifications on one channel. show creates the channel first, builds a
 * PendingIntent that opens the given Activity class, and posts the notification under a time-based
 * id.
 */
package com.galbeto.flirt.app.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * System notifications for messages and notices received while the app is in the background.
 */
public class LinNotify {

    private static final String CHANNEL_ID = "flirt_message";
    private static final String CHANNEL_NAME = "Messages";

    public static void setNotificationChannel(Context context) {
        // Notification channels exist only from API 26; on older versions the builder's priority
        // sets the importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second one, so show can
            // call this on every post.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
    }

    /**
     * Posts a notification that opens cls when tapped.
     */
    public static void show(Context context, String title, String msg, Class<?> cls) {
        // The channel may not exist yet when the user signed in after the app started.
        setNotificationChannel(context);
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification for the same class
        // share one PendingIntent. FLAG_IMMUTABLE is required when targeting API 31 or later.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The notify id is the current millisecond time cast to int, so each post normally adds
        // its own entry instead of replacing the last.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(msg)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify((int) System.currentTimeMillis(), builder.build());
    }
}
