package com.lannodex.core.api.account.register;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannodex.commons.json.GsonUtils;
import com.lannodex.core.LannoDex;
import com.lannodex.core.api.HttpRequestUtils;
import com.lannodex.core.api.LannoDexClientService;
import com.lannodex.core.api.account.user.LannoDexUserPreference;
import com.lannodex.core.api.account.user.User;

import java.util.Map;

/**
 * Stand-in for the support-chat SDK's registration client (SDK core not served). Calls:
 * POST {authHandler}/login/company/{companyKey}/app/{appKey} {"userId","jwt","token","anonymous",...}
 * giving {"userId","token"} or {"error"}; POST {base}/rest/ws/register/client (register the user and
 * this device); POST {base}/rest/ws/register/update (push token); POST
 * {base}/rest/ws/register/refresh/token (new auth token). Registration replies are
 * RegistrationResponse JSON and are kept in LannoDexUserPreference.
 */
public class RegisterUserClientService extends LannoDexClientService {

    public RegisterUserClientService(Context context) {
        super(context);
    }

    public static String authHandlerLoginClientCall(Context context, String token, String jwt, String userId, JsonObject extraJson, boolean anonymous) {
        LannoDex lannoDex = LannoDex.getInstance(context);
        String url = lannoDex.getAuthHandlerURL() + "/login/company/" + lannoDex.getCompanyKey() + "/app/" + lannoDex.getApplicationKey();
        JsonObject body = new JsonObject();
        if (extraJson != null) {
            for (Map.Entry<String, JsonElement> entry : extraJson.entrySet()) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        body.addProperty("userId", userId);
        body.addProperty("jwt", jwt);
        body.addProperty("token", token);
        body.addProperty("anonymous", anonymous);
        return new HttpRequestUtils(context).postJsonToServerWithoutGlobalHeaders(url, body.toString());
    }

    public RegistrationResponse createAccount(User user) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("userId", user.getUserId());
        body.addProperty("password", user.getPassword());
        body.addProperty("displayName", user.getDisplayName());
        body.addProperty("anonymous", user.isAnonymous());
        body.addProperty("applicationId", LannoDex.getInstance(context).getApplicationKey());
        body.addProperty("deviceRegistrationId", LannoDex.Store.getDeviceRegistrationId(context));
        RegistrationResponse response = post("/rest/ws/register/client", body);
        if (response.isRegistrationSuccess()) {
            LannoDexUserPreference preference = LannoDexUserPreference.getInstance(context);
            preference.setUserId(user.getUserId());
            preference.setPassword(user.getPassword());
            preference.setDisplayName(response.getDisplayName() != null ? response.getDisplayName() : user.getDisplayName());
            preference.setAnonymousUser(user.isAnonymous());
            preference.setSuUserKeyString(response.getUserKey());
            preference.setDeviceKeyString(response.getDeviceKey());
            keepAuthToken(response);
        }
        return response;
    }

    public RegistrationResponse updatePushNotificationId(String pushNotificationId) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("deviceRegistrationId", pushNotificationId);
        return post("/rest/ws/register/update", body);
    }

    public boolean hasMessageAuthTokenExpired() {
        long expiresAt = LannoDexUserPreference.getInstance(context).getAuthTokenExpiresAt();
        return expiresAt > 0 && System.currentTimeMillis() >= expiresAt;
    }

    /**
     * True when the user is logged in with a token that is still valid, or that the server has just
     * renewed. The flag asks the server for a new token even when the stored one is still valid.
     */
    public boolean refreshAuthToken(String applicationKey, String userId, boolean forceRefresh) {
        LannoDexUserPreference preference = LannoDexUserPreference.getInstance(context);
        if (!preference.isLoggedIn() || TextUtils.isEmpty(userId)) {
            return false;
        }
        if (!forceRefresh && !hasMessageAuthTokenExpired()) {
            return true;
        }
        try {
            JsonObject body = new JsonObject();
            body.addProperty("userId", userId);
            body.addProperty("applicationId", applicationKey);
            RegistrationResponse response = post("/rest/ws/register/refresh/token", body);
            if (TextUtils.isEmpty(response.getAuthToken())) {
                return false;
            }
            keepAuthToken(response);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void keepAuthToken(RegistrationResponse response) {
        LannoDexUserPreference preference = LannoDexUserPreference.getInstance(context);
        preference.setAuthToken(response.getAuthToken());
        preference.setAuthTokenExpiresAt(response.getAuthTokenExpiresAt());
    }

    private RegistrationResponse post(String path, JsonObject body) throws Exception {
        String reply = new HttpRequestUtils(context).postJsonToServer(getBaseUrl() + path, body.toString());
        if (TextUtils.isEmpty(reply)) {
            throw new Exception("No reply from " + path);
        }
        return (RegistrationResponse) GsonUtils.getObjectFromJson(reply, RegistrationResponse.class);
    }
}
