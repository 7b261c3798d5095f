package com.lannodex.core.api.account.user;

import android.content.Context;

import com.lannodex.commons.LannoDexService;
import com.lannodex.commons.task.KBMAsyncTask;
import com.lannodex.core.api.HttpRequestUtils;
import com.lannodex.core.api.LannoDexClientService;
import com.lannodex.core.listeners.KBMLogoutHandler;

/**
 * Stand-in for the support-chat SDK's logout task (SDK core not served): tells the chat server
 * (POST {base}/rest/ws/user/logout), then forgets the user, their messages and the live connection
 * whatever the server answered.
 */
public class UserLogoutTask extends KBMAsyncTask<Void, Boolean> {
    private final KBMLogoutHandler handler;
    private final Context context;
    private Exception exception;

    public UserLogoutTask(KBMLogoutHandler handler, Context context) {
        this.handler = handler;
        this.context = LannoDexService.getContext(context);
    }

    @Override
    protected Boolean doInBackground() {
        try {
            new HttpRequestUtils(context).postJsonToServer(new LannoDexClientService(context).getBaseUrl() + "/rest/ws/user/logout", "{}");
            new UserClientService(context).clearDataAndConnections(false, false, false);
            return true;
        } catch (Exception e) {
            exception = e;
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (handler == null) {
            return;
        }
        if (success) {
            handler.onSuccess(context);
        } else {
            handler.onFailure(exception);
        }
    }
}
