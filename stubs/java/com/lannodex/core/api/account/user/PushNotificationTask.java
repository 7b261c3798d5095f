package com.lannodex.core.api.account.user;

import android.content.Context;

import com.lannodex.commons.LannoDexService;
import com.lannodex.commons.task.KBMAsyncTask;
import com.lannodex.core.LannoDex;
import com.lannodex.core.api.account.register.RegisterUserClientService;
import com.lannodex.core.api.account.register.RegistrationResponse;
import com.lannodex.core.listeners.KBMPushNotificationHandler;

/**
 * Stand-in for the support-chat SDK's push registration task (SDK core not served): keeps the push
 * token and, for a registered device, sends it to the chat server.
 */
public class PushNotificationTask extends KBMAsyncTask<Void, RegistrationResponse> {
    private final Context context;
    private final String pushToken;
    private final KBMPushNotificationHandler handler;
    private Exception exception;

    public PushNotificationTask(Context context, String pushToken, KBMPushNotificationHandler handler) {
        this.context = LannoDexService.getContext(context);
        this.pushToken = pushToken;
        this.handler = handler;
    }

    @Override
    protected RegistrationResponse doInBackground() {
        try {
            LannoDex.Store.setDeviceRegistrationId(context, pushToken);
            if (!LannoDexUserPreference.getInstance(context).isRegistered()) {
                exception = new Exception("The device is not registered with the chat server.");
                return null;
            }
            return new RegisterUserClientService(context).updatePushNotificationId(pushToken);
        } catch (Exception e) {
            exception = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(RegistrationResponse response) {
        if (handler == null) {
            return;
        }
        if (response != null && exception == null) {
            handler.onSuccess(response);
        } else {
            handler.onFailure(response, exception);
        }
    }
}
