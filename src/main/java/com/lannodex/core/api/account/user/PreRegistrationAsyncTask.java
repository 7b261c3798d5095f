/*
 * Runs the auth handler login in the background for a known user, passing the token, JWT, user id
 * and extra JSON as given with the anonymous flag off. Unlike
 * PreRegistrationAnonymousUserLoginTask, it does not clear local data before the call. The task
 * succeeds unless the response holds a non-empty "error" field or the call throws. The callback
 * then receives the raw response text or the recorded exception.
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

public  class PreRegistrationAsyncTask extends KBMAsyncTask<Void, Boolean> {
    private final WeakReference<Context> context;
    private final KBMCallback callback;
    private final UserClientService userClientService;
    private final String token;
    private final JsonObject extraJson;
    /**
     * orJWT and andUserId are forwarded untouched; this class does not check which of them is set.
     */
    private final String orJWT;
    private final String andUserId;
    private String apiResponse;
    private Exception mException;

    public PreRegistrationAsyncTask(KBMCallback callback, Context context,String token,String orJWT,String andUserId,JsonObject extraJson) {
        this.callback = callback;
        this.context = new WeakReference<>(context);
        this.userClientService = new UserClientService(context);
        this.token=token;
        this.orJWT=orJWT;
        this.andUserId=andUserId;
        this.extraJson=extraJson;
    }

    @Override
    protected Boolean doInBackground() {
        try {
            apiResponse = RegisterUserClientService.authHandlerLoginClientCall(context.get(),this.token,this.orJWT,this.andUserId,this.extraJson,false);
            // An empty or null response skips the error check and still counts as success.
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
                // mException is always set on the false path, since both failure branches assign
                // it before returning.
                callback.onError(mException);
            }
        }
    }

}
