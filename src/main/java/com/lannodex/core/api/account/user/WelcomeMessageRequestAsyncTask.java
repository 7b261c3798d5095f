/*
 * Posts a welcome-event request for the current user and reports the outcome through a callback.
 * onPreExecute builds the endpoint URL and a JSON body holding the stored user id, token and
 * merged message metadata. doInBackground reads those two fields and posts them. onPostExecute
 * hands the response text or the caught exception to the callback.
 */
package com.lannodex.core.api.account.user;

import android.content.Context;
import android.text.TextUtils;

import com.lannodex.commons.task.KBMAsyncTask;
import com.lannodex.core.LannoDex;
import com.lannodex.core.LannoDexClient;
import com.lannodex.core.api.HttpRequestUtils;
import com.lannodex.core.listeners.KBMCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class WelcomeMessageRequestAsyncTask extends KBMAsyncTask<Void, Boolean> {

    private KBMCallback callback;
    /**
     * Held weakly so the task does not keep the Context alive, and each use calls get() again.
     */
    private final WeakReference<Context> context;
    private String apiResponse;
    /**
     * Set only when the post throws, so it stays null when the server returns an empty body.
     */
    private Exception mException;
    private HttpRequestUtils httpRequestUtils;
    private String requestBody;
    private String authUrl;

    public WelcomeMessageRequestAsyncTask(Context context, KBMCallback callback) {
        this.callback = callback;
        this.context = new WeakReference<>(context);
        this.httpRequestUtils = new HttpRequestUtils(context);
    }

    @Override
    protected void onPreExecute() {
        // The URL is the auth handler URL, then "/event/welcome/company/", the company key,
        // "/app/" and the application key.
        authUrl = LannoDex.getInstance(context.get()).getAuthHandlerURL() +
                "/event/welcome/company/" +
                LannoDex.getInstance(context.get()).getCompanyKey() +
                "/app/" +
                LannoDex.getInstance(context.get()).getApplicationKey();
        LannoDexUserPreference preference = LannoDexUserPreference.getInstance(context.get());
        JsonObject requestBodyJson = new JsonObject();

        requestBodyJson.addProperty("userId", preference.getUserId());
        requestBodyJson.addProperty("token", preference.getPassword());

        Map<String, String> metadataFinalMap = new HashMap<>();
        String messageMetaData = LannoDexClient.getInstance(context.get()).getMessageMetaData();

        Map<String, String> messageMetaDataMap = null;
        if (!TextUtils.isEmpty(messageMetaData)){
            Type typeToken = new TypeToken<Map<String, String>>() {}.getType();
            try {
                messageMetaDataMap = new Gson().fromJson(messageMetaData, typeToken);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // This covers an empty metadata string, JSON that fails to parse (caught above) and Gson
        // returning null, so getDefaultMetadata always gets a map.
        if (messageMetaDataMap == null){
            messageMetaDataMap = new HashMap<>();
        }

        metadataFinalMap.putAll(LannoDexClient.getInstance(context.get()).getDefaultMetadata(messageMetaDataMap));
        requestBodyJson.add("metadata", new Gson().toJsonTree(metadataFinalMap));

        requestBody = requestBodyJson.toString();
    }

    /**
     * Replaces the helper built in the constructor, so it only affects a request not yet posted.
     */
    public void setHttpRequestUtils(HttpRequestUtils httpRequestUtils) {
        this.httpRequestUtils = httpRequestUtils;
    }

    @Override
    protected Boolean doInBackground() {
        try {
            apiResponse = httpRequestUtils.postJsonToServer(authUrl, requestBody);

            // Success means any non-empty response; an empty or null response fails without an
            // exception.
            if (!TextUtils.isEmpty(apiResponse)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            mException = ex;
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // With no callback, the result is discarded.
        if (callback != null) {
            if (result) {
                callback.onSuccess(apiResponse);
            } else {
                callback.onError(mException);
            }
        }
    }
}
