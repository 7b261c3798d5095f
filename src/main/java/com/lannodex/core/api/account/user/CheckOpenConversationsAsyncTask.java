/*
 * Decides in the background whether the current user has open conversations, asking the server
 * only after the stored check-after timestamp (in seconds) has passed and otherwise reading the
 * cached flag from LannoDexUserPreference. A server reply updates both the cached flag and the
 * next check timestamp, so later runs skip the request until that time. doInBackground leaves its
 * outcome in hasOpenCases or mException, and onPostExecute hands one of them to the callback.
 */
package com.lannodex.core.api.account.user;

import android.content.Context;
import android.text.TextUtils;

import com.lannodex.commons.LannoDexService;
import com.lannodex.commons.task.KBMAsyncTask;
import com.lannodex.core.LannoDex;
import com.lannodex.core.api.HttpRequestUtils;
import com.lannodex.core.listeners.KBMCallback;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class CheckOpenConversationsAsyncTask extends KBMAsyncTask<Void, Boolean> {
    /**
     * Held weakly so a pending task does not keep the caller's Context alive; context.get()
     * returns null once it has been collected.
     */
    private final WeakReference<Context> context;
    private KBMCallback callback;
    private Exception mException;
    private HttpRequestUtils httpRequestUtils;
    private String apiResponse;
    private boolean hasOpenCases = false;

    public CheckOpenConversationsAsyncTask(Context context, KBMCallback callback) {
        this.callback = callback;
        this.context = new WeakReference<>(context);
        httpRequestUtils = new HttpRequestUtils(context);
    }

    /**
     * Replaces the helper built in the constructor; it only takes effect if called before the task
     * runs.
     */
    public void setHttpRequestUtils(HttpRequestUtils httpRequestUtils){
        this.httpRequestUtils=httpRequestUtils;
    }

    @Override
    protected Boolean doInBackground() throws Exception {
        LannoDexUserPreference userPreference = LannoDexUserPreference.getInstance(context.get());
        long checkOpenConversationsAfterTimeStamp = userPreference.getCheckOpenConversationAfterTimestamp();
        // The stored timestamp is in seconds, so the millisecond clock is converted first: 5500 ms
        // becomes 5 s.
        long now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        // Ask the server only once the stored check time has passed; otherwise use the cached value
        if (now > checkOpenConversationsAfterTimeStamp) {
            try {
                String baseURL = LannoDex.getInstance(context.get()).getAuthHandlerURL();
                String userHasOpenConversationUrl = baseURL+"/opencases/company/" + LannoDex.getInstance(context.get()).getCompanyKey()+"/app/"+ LannoDex.getInstance(context.get()).getApplicationKey();

                JsonObject body = new JsonObject();
                body.addProperty("userId", userPreference.getUserId());
                // The body carries the user id, and the stored password is sent under the key
                // token.
                body.addProperty("token", userPreference.getPassword());

                apiResponse = httpRequestUtils.postJsonToServerWithoutGlobalHeaders(userHasOpenConversationUrl, body.toString());
                if (!TextUtils.isEmpty(apiResponse)) {
                    JSONObject cacheManager = new JSONObject(apiResponse);
                    // A non-empty error field fails the task with that message as the exception;
                    // an empty error field is ignored.
                    if (cacheManager.has("error") && !TextUtils.isEmpty(cacheManager.getString("error"))) {
                        mException = new Exception(cacheManager.getString("error"));
                        return false;
                    }
                    // getBoolean and getLong throw when a key is missing, and the catch below
                    // turns that into a failure.
                    hasOpenCases = cacheManager.getBoolean("hasOpenCases");
                    LannoDexUserPreference userPref = LannoDexUserPreference.getInstance(LannoDexService.getContextFromWeak(context));
                    userPref.setUserHasOpenConversation(hasOpenCases);
                    // This value gates later runs: until now exceeds it, the task returns the
                    // cached flag without a request.
                    long checkAfterTimestamp = cacheManager.getLong("checkAfterTimestamp");
                    userPref.setCheckOpenConversationAfterTimestamp(checkAfterTimestamp);
                    return true;
                }
            } catch (Exception e) {
                mException = e;
                return false;
            }
            // Reached only when the response is empty; false is returned with mException left
            // null, so onError gets null.
            return false;
        } else {
            hasOpenCases = userPreference.getUserHasOpenConversation();
            return true;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // Both the fresh and the cached path deliver hasOpenCases; a failure delivers the stored
        // exception.
        if (result && callback != null) {
            callback.onSuccess(hasOpenCases);
        } else if (callback != null) {
            callback.onError(mException);
        }
    }
}
