package com.lannodex.core.api.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.lannodex.commons.LannoDexService;
import com.lannodex.commons.task.KBMAsyncTask;
import com.lannodex.commons.task.KBMTask;
import com.lannodex.core.api.conversation.LannoDexConversationService;
import com.lannodex.core.api.conversation.Message;
import com.lannodex.core.ui.conversation.activity.ConversationActivity;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the support-chat SDK's push handler (SDK core not served): a chat push carries the key
 * "lannodex_message"; handling it syncs the messages and shows the newest received one in a
 * notification that opens the conversation screen.
 */
public class LannoDexPushReceiver {
    public static final String MESSAGE_KEY = "lannodex_message";
    private static final int NOTIFICATION_ID = 7301;

    public static boolean isLannoDexPushNotification(Map<String, String> data) {
        return data != null && data.containsKey(MESSAGE_KEY);
    }

    public static void processMessageAsync(Context context, Map<String, String> data) {
        final Context appContext = LannoDexService.getContext(context);
        KBMTask.execute(new KBMAsyncTask<Void, List<Message>>() {
            @Override
            protected List<Message> doInBackground() {
                return new LannoDexConversationService(appContext).getMessagesSynced(null, null, null, null, null);
            }

            @Override
            protected void onPostExecute(List<Message> messages) {
                Message newest = null;
                for (Message message : messages) {
                    if (!message.isTypeOutbox()) {
                        newest = message;
                    }
                }
                if (newest == null) {
                    return;
                }
                PendingIntent open = PendingIntent.getActivity(appContext, 0, ConversationActivity.newIntent(appContext),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                NotificationManagerCompat.from(appContext).notify(NOTIFICATION_ID,
                        new NotificationCompat.Builder(appContext, NotificationChannels.prepareMessagesChannel(appContext))
                                .setSmallIcon(android.R.drawable.stat_notify_chat)
                                .setContentTitle("New message")
                                .setContentText(newest.getMessage())
                                .setAutoCancel(true)
                                .setContentIntent(open)
                                .build());
            }
        });
    }
}
