package com.lannodex.core;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.lannodex.core.api.notification.LannoDexPushReceiver;

/**
 * Stand-in for the support-chat SDK's Firebase hooks (SDK core not served): a chat push goes to the
 * push receiver, and a new device token is kept and sent to the chat server for a registered
 * device.
 */
public class KBMFirebaseMessagingService {

    public static void triggerLannoDexNotification(RemoteMessage remoteMessage, Context context) {
        LannoDexPushReceiver.processMessageAsync(context, remoteMessage.getData());
    }

    public static void setNewToken(String token, Context context) {
        LannoDex.registerForPushNotification(context, token, null);
    }
}
