package com.lannodex.core.api.account.user;

import android.content.Context;

import com.lannodex.commons.LannoDexService;
import com.lannodex.commons.task.KBMAsyncTask;
import com.lannodex.core.LannoDex;
import com.lannodex.core.api.account.register.RegisterUserClientService;
import com.lannodex.core.api.account.register.RegistrationResponse;
import com.lannodex.core.listeners.KBMLoginHandler;

/**
 * Stand-in for the support-chat SDK's login task (SDK core not served): registers the user and this
 * device with the chat server, then opens the live connection and tells the handler.
 */
public class UserLoginTask extends KBMAsyncTask<Void, RegistrationResponse> {
    private final User user;
    private final KBMLoginHandler handler;
    private final Context context;
    private Exception exception;

    public UserLoginTask(User user, KBMLoginHandler handler, Context context) {
        this.user = user;
        this.handler = handler;
        this.context = LannoDexService.getContext(context);
    }

    @Override
    protected RegistrationResponse doInBackground() {
        try {
            RegistrationResponse response = new RegisterUserClientService(context).createAccount(user);
            if (response.isRegistrationSuccess()) {
                LannoDex.connectPublish(context);
            }
            return response;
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
        if (response != null && response.isRegistrationSuccess()) {
            handler.onSuccess(response, context);
        } else {
            handler.onFailure(response, exception != null ? exception
                    : new Exception(response != null ? response.getMessage() : "Registration failed"));
        }
    }
}
