/*
 * Posts a system notification for each incoming Firebase message and can clear them all. On
 * Android 8 and later createNotificationChannels must run before the first post, since the builder
 * names a channel only by its id. Both methods store the application context that
 * removeNotifications later needs; until one of them has run, clearing does nothing.
 */
package com.evberio.fitsw.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.evberio.fitsw.R;
import com.evberio.fitsw.utils.Constants;

import java.util.Map;

/**
 * Shows pushes in two channels, chat messages and everything else. Tapping one opens the launcher
 * screen with the push data as extras, which LoginActivity hands on to the home screen.
 */
public class PushNotification {

    private static PushNotification instance;

    /**
     * Application context, so the singleton holds no activity; null until
     * createNotificationChannels or showNotification has run.
     */
    private Context context;

    public static synchronized PushNotification getInstance() {
        if (instance == null) {
            instance = new PushNotification();
        }
        return instance;
    }

    public void createNotificationChannels(Context context) {
        this.context = context.getApplicationContext();
        // Channels exist only from API 26; older versions ignore the channel id given to the
        // builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(Constants.NOTIFICATION_CHANNEL_ID_MESSAGES,
                    context.getString(R.string.messages), NotificationManager.IMPORTANCE_HIGH));
            manager.createNotificationChannel(new NotificationChannel(Constants.NOTIFICATION_CHANNEL_ID_OTHER,
                    context.getString(R.string.notifications), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public void showNotification(RemoteMessage remoteMessage, Context context) {
        this.context = context.getApplicationContext();
        Map<String, String> data = remoteMessage.getData();
        // Only the exact type chat_message selects the messages channel, group and tag; any other
        // value, null included, goes to the other channel.
        boolean chat = "chat_message".equals(data.get("type"));

        String title = data.get("title");
        String body = data.get("body");
        // A notification payload overrides the data fields, even where its own title or body is
        // null.
        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            body = remoteMessage.getNotification().getBody();
        }

        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launch intent there is nothing to open, so nothing is posted.
        if (intent == null) {
            return;
        }
        Bundle extras = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            extras.putString(entry.getKey(), entry.getValue());
        }
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The time in milliseconds, cut to int, is both the request code and the notification id.
        // Distinct request codes keep each PendingIntent apart, so FLAG_UPDATE_CURRENT cannot
        // overwrite an earlier notification's extras; two pushes within one millisecond share an
        // id, and the later replaces the earlier.
        int id = (int) System.currentTimeMillis();
        // FLAG_IMMUTABLE is required for PendingIntents from Android 12 on.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                chat ? Constants.NOTIFICATION_CHANNEL_ID_MESSAGES : Constants.NOTIFICATION_CHANNEL_ID_OTHER)
                .setSmallIcon(R.drawable.ic_notifications)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setGroup(chat ? Constants.GROUP_FITSW_MESSAGES : Constants.GROUP_FITSW_NOTIFICATIONS)
                .setContentIntent(pendingIntent);

        // Posted notifications are keyed by tag plus id: chat ones carry the messages tag, others
        // none.
        NotificationManagerCompat.from(context).notify(chat ? Constants.NOTIFICATION_TAG_MESSAGES : null, id, builder.build());
    }

    public void removeNotifications() {
        if (context != null) {
            NotificationManagerCompat.from(context).cancelAll();
        }
    }
}
