package com.lannodex.core.api.account.register;

import android.text.TextUtils;

import com.lannodex.commons.json.JsonMarker;

/**
 * Stand-in for the support-chat SDK's registration reply (SDK core not served), read with Gson from
 * the chat server: the user's and device's keys, the auth token and when it expires (epoch ms, 0
 * for never), or a message saying why registration failed.
 */
public class RegistrationResponse extends JsonMarker {
    private String message;
    private String userId;
    private String userKey;
    private String deviceKey;
    private String authToken;
    private long authTokenExpiresAt;
    private String displayName;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserKey() {
        return userKey;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getAuthToken() {
        return authToken;
    }

    public long getAuthTokenExpiresAt() {
        return authTokenExpiresAt;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isRegistrationSuccess() {
        return !TextUtils.isEmpty(userKey);
    }

    @Override
    public String toString() {
        return "RegistrationResponse{message=" + message + ", userId=" + userId + ", userKey=" + userKey + "}";
    }
}
