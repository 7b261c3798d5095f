package com.lannodex.core.api.account.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lannodex.commons.LannoDexService;

/**
 * Stand-in for the support-chat SDK's user preferences (SDK core not served), in the preferences
 * file "lannodex_user_preferences": the chat server hosts the app configures, the logged-in user
 * and their keys, the message sync point and the open-conversation cache.
 *
 * SERVER_OVERRIDE_URL is the setting that points the whole SDK at another server (for example
 * http://127.0.0.1:PORT): when set, HttpRequestUtils and the MQTT worker send every request there,
 * keeping the path, whatever hosts the app configured.
 */
public class LannoDexUserPreference {
    public static final String PREFERENCES_NAME = "lannodex_user_preferences";
    public static final String SERVER_OVERRIDE_URL = "SERVER_OVERRIDE_URL";
    private static final String URL = "URL";
    private static final String CUSTOM_AUTH_HANDLER_URL = "CUSTOM_AUTH_HANDLER_URL";
    private static final String CONFIGURATION_URL = "CONFIGURATION_URL";
    private static final String PROACTIVE_CHAT_URL = "PROACTIVE_CHAT_URL";
    private static final String USER_ID = "USER_ID";
    private static final String PASSWORD = "PASSWORD";
    private static final String DISPLAY_NAME = "DISPLAY_NAME";
    private static final String DEVICE_KEY = "DEVICE_KEY";
    private static final String SU_USER_KEY = "SU_USER_KEY";
    private static final String AUTH_TOKEN = "AUTH_TOKEN";
    private static final String AUTH_TOKEN_EXPIRES_AT = "AUTH_TOKEN_EXPIRES_AT";
    private static final String ANONYMOUS_USER = "ANONYMOUS_USER";
    private static final String LAST_SYNC_TIME = "LAST_SYNC_TIME";
    private static final String MESSAGE_META_DATA = "MESSAGE_META_DATA";
    private static final String CHECK_OPEN_CONVERSATION_AFTER = "CHECK_OPEN_CONVERSATION_AFTER";
    private static final String USER_HAS_OPEN_CONVERSATION = "USER_HAS_OPEN_CONVERSATION";
    private static LannoDexUserPreference userPreference;

    private final SharedPreferences preferences;

    private LannoDexUserPreference(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized LannoDexUserPreference getInstance(Context context) {
        if (userPreference == null) {
            userPreference = new LannoDexUserPreference(LannoDexService.getContext(context));
        }
        return userPreference;
    }

    private String get(String key) {
        return preferences.getString(key, null);
    }

    private void put(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public String getServerOverrideUrl() {
        return get(SERVER_OVERRIDE_URL);
    }

    public void setServerOverrideUrl(String serverOverrideUrl) {
        put(SERVER_OVERRIDE_URL, serverOverrideUrl);
    }

    public String getUrl() {
        return get(URL);
    }

    public void setUrl(String url) {
        put(URL, url);
    }

    public String getCustomAuthHandlerUrl() {
        return get(CUSTOM_AUTH_HANDLER_URL);
    }

    public void setCustomAuthHandlerUrl(String customAuthHandlerUrl) {
        put(CUSTOM_AUTH_HANDLER_URL, customAuthHandlerUrl);
    }

    public String getConfigurationUrl() {
        return get(CONFIGURATION_URL);
    }

    public void setConfigurationUrl(String configurationUrl) {
        put(CONFIGURATION_URL, configurationUrl);
    }

    public String getProactiveChatUrl() {
        return get(PROACTIVE_CHAT_URL);
    }

    public void setProactiveChatUrl(String proactiveChatUrl) {
        put(PROACTIVE_CHAT_URL, proactiveChatUrl);
    }

    public String getUserId() {
        return get(USER_ID);
    }

    public void setUserId(String userId) {
        put(USER_ID, userId);
    }

    public String getPassword() {
        return get(PASSWORD);
    }

    public void setPassword(String password) {
        put(PASSWORD, password);
    }

    public String getDisplayName() {
        return get(DISPLAY_NAME);
    }

    public void setDisplayName(String displayName) {
        put(DISPLAY_NAME, displayName);
    }

    public String getDeviceKeyString() {
        return get(DEVICE_KEY);
    }

    public void setDeviceKeyString(String deviceKeyString) {
        put(DEVICE_KEY, deviceKeyString);
    }

    public String getSuUserKeyString() {
        return get(SU_USER_KEY);
    }

    public void setSuUserKeyString(String suUserKeyString) {
        put(SU_USER_KEY, suUserKeyString);
    }

    public String getAuthToken() {
        return get(AUTH_TOKEN);
    }

    public void setAuthToken(String authToken) {
        put(AUTH_TOKEN, authToken);
    }

    /** Epoch milliseconds after which the auth token must be refreshed; 0 when it never expires. */
    public long getAuthTokenExpiresAt() {
        return preferences.getLong(AUTH_TOKEN_EXPIRES_AT, 0);
    }

    public void setAuthTokenExpiresAt(long expiresAt) {
        preferences.edit().putLong(AUTH_TOKEN_EXPIRES_AT, expiresAt).commit();
    }

    public void setAnonymousUser(boolean anonymous) {
        preferences.edit().putBoolean(ANONYMOUS_USER, anonymous).commit();
    }

    public long getLastSyncTime() {
        return preferences.getLong(LAST_SYNC_TIME, 0);
    }

    public void setLastSyncTime(long lastSyncTime) {
        preferences.edit().putLong(LAST_SYNC_TIME, lastSyncTime).commit();
    }

    public String getMessageMetaData() {
        return get(MESSAGE_META_DATA);
    }

    public long getCheckOpenConversationAfterTimestamp() {
        return preferences.getLong(CHECK_OPEN_CONVERSATION_AFTER, 0);
    }

    public void setCheckOpenConversationAfterTimestamp(long timestamp) {
        preferences.edit().putLong(CHECK_OPEN_CONVERSATION_AFTER, timestamp).commit();
    }

    public boolean getUserHasOpenConversation() {
        return preferences.getBoolean(USER_HAS_OPEN_CONVERSATION, false);
    }

    public void setUserHasOpenConversation(boolean hasOpenConversation) {
        preferences.edit().putBoolean(USER_HAS_OPEN_CONVERSATION, hasOpenConversation).commit();
    }

    /** Logged in once the server has given the user a key. */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getSuUserKeyString());
    }

    /** Registered once the server has given this device a key. */
    public boolean isRegistered() {
        return !TextUtils.isEmpty(getDeviceKeyString());
    }

    public boolean isAnonymousUserLoggedIn() {
        return isLoggedIn() && preferences.getBoolean(ANONYMOUS_USER, false);
    }

    /** Forgets the user, their keys and sync state; the configured hosts stay. */
    public void clearUser() {
        preferences.edit().remove(USER_ID).remove(PASSWORD).remove(DISPLAY_NAME).remove(DEVICE_KEY)
                .remove(SU_USER_KEY).remove(AUTH_TOKEN).remove(AUTH_TOKEN_EXPIRES_AT).remove(ANONYMOUS_USER)
                .remove(LAST_SYNC_TIME).remove(CHECK_OPEN_CONVERSATION_AFTER).remove(USER_HAS_OPEN_CONVERSATION).commit();
    }
}
