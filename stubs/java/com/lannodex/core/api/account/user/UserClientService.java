package com.lannodex.core.api.account.user;

import android.content.Context;

import com.lannodex.commons.LannoDexService;
import com.lannodex.core.api.conversation.LannoDexMqttWorker;
import com.lannodex.core.api.conversation.database.MessageDatabaseService;

/**
 * Stand-in for the support-chat SDK's local user state (SDK core not served): forgets the user's
 * messages, login and live connection, each unless its flag asks to keep it.
 */
public class UserClientService {
    private final Context context;

    public UserClientService(Context context) {
        this.context = LannoDexService.getContext(context);
    }

    public void clearDataAndConnections(boolean keepMessages, boolean keepUser, boolean keepConnection) {
        LannoDexUserPreference preference = LannoDexUserPreference.getInstance(context);
        if (!keepConnection) {
            LannoDexMqttWorker.enqueueWorkDisconnectPublish(context, preference.getDeviceKeyString(), preference.getSuUserKeyString(), true);
        }
        if (!keepMessages) {
            new MessageDatabaseService(context).deleteAllMessages();
        }
        if (!keepUser) {
            preference.clearUser();
        }
    }
}
