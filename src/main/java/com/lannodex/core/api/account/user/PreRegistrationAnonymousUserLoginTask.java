/*
 * Logs in an anonymous user before registration: it first clears local data and connections, then
 * calls the auth handler login with no token, JWT or user id, passing only the extra JSON with the
 * anonymous flag set. On success the raw server response goes to the callback. A non-empty "error"
 * field or any exception goes to onError instead.
 */
package com.lannodex.core.api.account.user;

import android.content.Context;
import android.text.TextUtils;

import com.lannodex.commons.task.KBMAsyncTask;
import com.lannodex.core.api.account.register.RegisterUserClientService;
import com.lannodex.core.listeners.KBMCallback;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

public  class PreRegistrationAnonymousUserLoginTask extends KBMAsyncTask<Void, Boolean> {
    private final WeakReference<Context> context;
    private final KBMCallback callback;
    private final UserClientService userClientService;
    private final JsonObject extraJson;
    private String apiResponse;
    private Exception mException;

    public PreRegistrationAnonymousUserLoginTask(Context context, JsonObject extraJson, KBMCallback callback) {
        this.callback = callback;
        this.context = new WeakReference<>(context);
        this.userClientService = new UserClientService(context);
        this.extraJson = extraJson;
    }

    @Override
    protected Boolean doInBackground() {
        try {
            // Local data and connections are cleared before logging in; if clearing throws, no
            // login request is sent.
            userClientService.clearDataAndConnections(false,false,false);
            apiResponse = RegisterUserClientService.authHandlerLoginClientCall(context.get(),null,null,null,extraJson,true);
            // An empty response is not an error here: the task still returns true and onSuccess
            // receives the empty or null string.
            if (!TextUtils.isEmpty(apiResponse)) {
                JSONObject cacheManager = new JSONObject(apiResponse);
                if (cacheManager.has("error") && !TextUtils.isEmpty(cacheManager.getString("error"))) {
                    mException = new Exception(cacheManager.getString("error"));
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            mException = e;
            return false;
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (callback != null) {
            if (result) {
                callback.onSuccess(apiResponse);
            } else {
                // mException is set on both failure branches before false is returned.
                callback.onError(mException);
            }
        }
    }

}
