package com.lannodex.core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.lannodex.commons.LannoDexService;
import com.lannodex.commons.task.KBMTask;
import com.lannodex.core.api.account.register.RegistrationResponse;
import com.lannodex.core.api.account.user.LannoDexUserPreference;
import com.lannodex.core.api.account.user.PreRegistrationAnonymousUserLoginTask;
import com.lannodex.core.api.account.user.PreRegistrationAsyncTask;
import com.lannodex.core.api.account.user.User;
import com.lannodex.core.listeners.KBMCallback;
import com.lannodex.core.listeners.KBMLoginHandler;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the support-chat SDK's login client (SDK core not served). A login first goes to the
 * auth handler (PreRegistrationAsyncTask, or the anonymous task), whose reply {"userId","token"}
 * names the chat user and their password; LannoDex.connectUser then registers that user with the
 * chat server. Without forceRefresh, a user already logged in with the same id is not logged in
 * again.
 */
public class LannoDexClient {
    private static LannoDexClient lannoDexClient;
    private final Context context;

    private LannoDexClient(Context context) {
        this.context = LannoDexService.getContext(context);
    }

    public static synchronized LannoDexClient getInstance(Context context) {
        if (lannoDexClient == null) {
            lannoDexClient = new LannoDexClient(context);
        }
        return lannoDexClient;
    }

    public void executeLoginWithJson(String token, String jwt, String userId, JsonObject extraParameters, boolean forceRefresh,
                                     Context context, KBMLoginHandler loginHandler) {
        LannoDexUserPreference preference = LannoDexUserPreference.getInstance(context);
        String knownUser = userId != null ? userId : token;
        if (!forceRefresh && preference.isLoggedIn() && !TextUtils.isEmpty(knownUser) && knownUser.equals(preference.getUserId())) {
            if (loginHandler != null) {
                RegistrationResponse response = new RegistrationResponse();
                response.setMessage("ALREADY_LOGGED_IN");
                loginHandler.onSuccess(response, context);
            }
            return;
        }
        KBMTask.execute(new PreRegistrationAsyncTask(connectOnSuccess(context, false, loginHandler), context, token, jwt, userId, extraParameters));
    }

    public void executeAnonymousLogin(Context context, KBMLoginHandler loginHandler) {
        KBMTask.execute(new PreRegistrationAnonymousUserLoginTask(context, null, connectOnSuccess(context, true, loginHandler)));
    }

    /** The metadata the app set to go with every message, as a JSON object string; null when none. */
    public String getMessageMetaData() {
        return LannoDexUserPreference.getInstance(context).getMessageMetaData();
    }

    /** The given metadata plus what the chat server is told about this device. */
    public Map<String, String> getDefaultMetadata(Map<String, String> metadata) {
        Map<String, String> result = new HashMap<>(metadata);
        result.put("platform", "android");
        result.put("osVersion", Build.VERSION.RELEASE);
        result.put("deviceModel", Build.MODEL);
        return result;
    }

    private static KBMCallback connectOnSuccess(final Context context, final boolean anonymous, final KBMLoginHandler loginHandler) {
        return new KBMCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    JSONObject reply = new JSONObject(String.valueOf(response));
                    User user = new User();
                    user.setUserId(reply.getString("userId"));
                    user.setPassword(reply.optString("token", null));
                    user.setDisplayName(reply.optString("displayName", null));
                    user.setAnonymous(anonymous);
                    LannoDex.connectUser(context, user, loginHandler);
                } catch (Exception e) {
                    onError(new Exception("Unexpected login reply: " + response, e));
                }
            }

            @Override
            public void onError(Object error) {
                if (loginHandler != null) {
                    loginHandler.onFailure(null, error instanceof Exception ? (Exception) error : new Exception(String.valueOf(error)));
                }
            }
        };
    }
}
