package com.lannodex.core.api.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.lannodex.core.LannoDex;

/**
 * Stand-in for the support-chat SDK's notification channels (SDK core not served): the chat's
 * channel, created once per channel version.
 */
public class NotificationChannels {
    public static final int NOTIFICATION_CHANNEL_VERSION = 1;
    public static final String MESSAGES_CHANNEL_ID = "lannodex_messages";

    public static String prepareMessagesChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && LannoDex.Store.getNotificationChannelVersion(context) < NOTIFICATION_CHANNEL_VERSION) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(MESSAGES_CHANNEL_ID, "Support chat", NotificationManager.IMPORTANCE_HIGH));
            LannoDex.Store.setNotificationChannelVersion(context, NOTIFICATION_CHANNEL_VERSION);
        }
        return MESSAGES_CHANNEL_ID;
    }
}
