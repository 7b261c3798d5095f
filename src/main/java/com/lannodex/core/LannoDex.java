/*
 * Provides the static entry points of the messaging SDK. Login, logout and push registration run
 * as tasks handed to KBMTask; real-time connect, disconnect and typing actions are queued on
 * LannoDexMqttWorker; and push payloads are routed to LannoDexPushReceiver. A lazily created
 * singleton holds the resolved Context and the authentication delegates, and reads configuration
 * (application, company and geo keys, region, debug flag) through the nested Store. Store wraps
 * one private SharedPreferences file and KBMPrefSettings, and the key getters fall back to
 * manifest metadata. Two static listener lists pass web-view events and log records on to
 * registered listeners.
 */
package com.lannodex.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lannodex.commons.LannoDexService;
import com.lannodex.commons.KBMLog;
import com.lannodex.commons.commons.core.utils.Utils;
import com.lannodex.commons.data.KBMPrefSettings;
import com.lannodex.commons.people.channel.Channel;
import com.lannodex.commons.people.contact.Contact;
import com.lannodex.commons.task.KBMTask;
import com.lannodex.commons.task.executor.ExecutorAsyncTask;
import com.lannodex.core.api.LannoDexClientService;
import com.lannodex.core.api.account.user.LannoDexUserPreference;
import com.lannodex.core.api.account.user.PushNotificationTask;
import com.lannodex.core.api.account.user.User;
import com.lannodex.core.api.account.user.UserLoginTask;
import com.lannodex.core.api.account.user.UserLogoutTask;
import com.lannodex.core.api.authentication.KBMAuthService;
import com.lannodex.core.api.authentication.KBMAuthenticationDelegate;
import com.lannodex.core.api.authentication.KBMJWTAuthenticationDelegate;
import com.lannodex.core.api.conversation.LannoDexMqttWorker;
import com.lannodex.core.api.conversation.KBMConversationDelegate;
import com.lannodex.core.api.notification.LannoDexPushReceiver;
import com.lannodex.core.api.notification.NotificationChannels;
import com.lannodex.core.feed.ApiResponse;
import com.lannodex.core.listeners.KBMCallback;
import com.lannodex.core.listeners.KBMGenericCallback;
import com.lannodex.core.listeners.KBMLoginHandler;
import com.lannodex.core.listeners.KBMLogoutHandler;
import com.lannodex.core.listeners.KBMPushNotificationHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LannoDex {

    /**
     * Resolved once through LannoDexService.getContext in the constructor; every instance method
     * reads preferences through it.
     */
    private final Context context;
    /**
     * Both delegates are plain fields on the singleton, so they live only in memory and must be
     * set again in a new process.
     */
    private KBMAuthenticationDelegate authenticationDelegate;
    private KBMJWTAuthenticationDelegate jwtAuthenticationDelegate;

    private static final String KBM_AUTH_HANDLER_URL_APAC = "https://auth-apac.example";
    private static final String KBM_AUTH_HANDLER_URL_US = "https://auth-us.example";
    private static final String KBM_REGION_KEY = "KBM_REGION_KEY";
    private static final String KBM_USE_DEBUG_USER = "KBM_USE_DEBUG_USER";

    public static boolean isAndroidEmulator = false;

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance; the lint suppression is needed because a static field holds a Context.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile LannoDex lannoDex;

    private LannoDex(Context context) {
        this.context = LannoDexService.getContext(context);
    }

    /**
     * The unsynchronized null check avoids locking once the instance exists, and the second check
     * inside the lock stops two threads that both saw null from building two instances. After
     * creation, the context argument of later calls is ignored.
     */
    public static LannoDex getInstance(@NonNull Context context) {
        if (lannoDex == null) {
            synchronized (LannoDex.class) {
                if (lannoDex == null) {
                    context = LannoDexService.getContext(context);
                    lannoDex = new LannoDex(context);
                }
            }
        }
        return lannoDex;
    }


    public static KBMConversationDelegate conversationDelegate;

    public interface WebViewNativeCallbackListener {

        /**
         * Called when a native event is sent from the web view.
         *
         * @param eventName   name of the event
         * @param jsonPayload the payload that has been received
         */
        void onWebViewNativeEvent(Context context, String eventName, String jsonPayload);

    }

    /**
     * Holder class: the JVM creates the list only when the class is first used, and class
     * initialization is thread-safe without explicit locking.
     */
    private static class WebViewEventListenerListSingletonHelper {
        private static final List<WebViewNativeCallbackListener> webViewNativeCallbackListenerList = new ArrayList<>();
    }

    private static List<WebViewNativeCallbackListener> getWebViewListenerListSingleton() {
        return WebViewEventListenerListSingletonHelper.webViewNativeCallbackListenerList;
    }

    /**
     * Adds only while the list holds at most two entries, so sizes 0, 1 and 2 accept and size 3
     * ignores the call, capping it at three listeners. The same listener can be added twice.
     */
    public static synchronized void addWebViewEventListener(WebViewNativeCallbackListener alLoggerListener) {
        if (getWebViewListenerListSingleton().size() <= 2)
            getWebViewListenerListSingleton().add(alLoggerListener);
    }

    /**
     * Calls each registered listener in insertion order on the caller's thread; with none
     * registered the event goes nowhere.
     */
    public static void sendEventToWebViewListener(Context context, String eventName, String jsonPayload) {
        for (WebViewNativeCallbackListener alLoggerListener : getWebViewListenerListSingleton()) {
            alLoggerListener.onWebViewNativeEvent(context, eventName, jsonPayload);
        }
    }

    /**
     * @param context
     * @param user         - this object contains all the parameter for you to connect to Brand Messenger
     * @param finalHandler - callback notified with the login result
     */
    public static void connectUser(Context context,
                                   @NonNull User user,
                                   @NonNull final KBMLoginHandler finalHandler) {
        // The login runs as a UserLoginTask handed to KBMTask, so this returns at once and the
        // result arrives through finalHandler.
        KBMTask.execute(new UserLoginTask(user, finalHandler, context));
    }

    public static void logoutUser(Context context, @NonNull final KBMLogoutHandler finalHandler) {
        KBMTask.execute(new UserLogoutTask(finalHandler, context));
    }

    public static void connectPublish(Context context) {
        // Queues a subscribe-and-connect job with zero delay and skips the token check that
        // connectPublishWithVerifyToken performs.
        LannoDexMqttWorker.enqueueWorkSubscribeAndConnectPublishAfter(context, true, 0);
    }

    public static void connectPublishWithVerifyToken(Context context, String token) {
        connectPublishWithVerifyTokenAfter(context, token, 0);
    }

    /**
     * @param minutes - delay in minutes
     */
    public static void connectPublishWithVerifyTokenAfter(final Context context, String token, final int minutes) {
        // With no context, neither the verification nor the connection is attempted.
        if (context == null) {
            return;
        }
        // The connection job is queued only after verifyToken reports success, delayed by the
        // given minutes; on error nothing is queued and the caller is not told.
        KBMAuthService.verifyToken(context, token, new KBMCallback() {
            @Override
            public void onSuccess(Object message) {
                LannoDexMqttWorker.enqueueWorkSubscribeAndConnectPublishAfter(context, true, minutes);
            }

            @Override
            public void onError(Object error) {

            }
        });
    }

    public static void disconnectPublish(Context context) {
        // The public form always passes skipRegisterRemove as true.
        disconnectPublish(context, true);
    }

    private static void disconnectPublish(Context context, boolean skipRegisterRemove) {
        // Reads the device key and user key saved in LannoDexUserPreference.
        disconnectPublish(context, LannoDexUserPreference.getInstance(context).getDeviceKeyString(),
                LannoDexUserPreference.getInstance(context).getSuUserKeyString(),
                skipRegisterRemove);
    }

    private static void disconnectPublish(Context context,
                                          String deviceRegistrationId,
                                          String suUserKey,
                                          boolean skipRegisterRemove) {
        // If either key is null or empty, the method returns without queueing a disconnect job.
        if (TextUtils.isEmpty(suUserKey) || TextUtils.isEmpty(deviceRegistrationId)) {
            return;
        }
        LannoDexMqttWorker.enqueueWorkDisconnectPublish(context, deviceRegistrationId, suUserKey, skipRegisterRemove);
    }

    public static boolean isConnected(@NonNull Context context) {
        // Reflects the logged-in state kept in LannoDexUserPreference; it does not query the
        // real-time worker.
        return LannoDexUserPreference.getInstance(context).isLoggedIn();
    }

    public static void publishTypingStatus(@NonNull Context context, Channel channel, Contact contact, boolean isTyping) {
        // Publishing, subscribing and unsubscribing typing status are each queued as jobs on
        // LannoDexMqttWorker.
        LannoDexMqttWorker.enqueueWorkPublishTypingStatus(context, channel, contact, isTyping);
    }

    public static void subscribeToTyping(@NonNull Context context, Channel channel, Contact contact) {
        LannoDexMqttWorker.enqueueWorkSubscribeToTyping(context, channel, contact);
    }

    public static void unSubscribeToTyping(@NonNull Context context, Channel channel, Contact contact) {
        LannoDexMqttWorker.enqueueWorkUnSubscribeToTyping(context, channel, contact);
    }

    public static void registerForPushNotification(Context context,
                                                   String FCMToken,
                                                   KBMPushNotificationHandler handler) {
        // Registration runs through PushNotificationTask on KBMTask; FCMToken is passed on as
        // given, even when null.
        KBMTask.execute(new PushNotificationTask(context, FCMToken, handler));
    }

    public static void registerForPushNotification(Context context,
                                                   KBMPushNotificationHandler handler) {
        // Uses the token last saved by Store.setDeviceRegistrationId, which is null if none was
        // ever stored.
        String pushToken = Store.getDeviceRegistrationId(context);
        registerForPushNotification(context, pushToken, handler);
    }

    public boolean getUseDebugUser() {
        // Defaults to false when the flag was never set.
        return Store.getSharedPreferences(context)
                .getBoolean(KBM_USE_DEBUG_USER, false);
    }

    public void setUseDebugUser(boolean value) {
        // Uses commit, which writes synchronously, so the value is persisted before this returns,
        // unlike the apply calls in Store.
        Store.getSharedPreferences(context).edit()
                .putBoolean(KBM_USE_DEBUG_USER, value).commit();
    }

    /**
     * Creates or reuses the singleton and stores both keys in KBMPrefSettings, which
     * getApplicationKey and getCompanyKey consult first.
     */
    public static LannoDex init(Context context, String companyKey, String applicationKey) {
        lannoDex = LannoDex.getInstance(context);
        KBMPrefSettings.getInstance(context).setCompanyKey(companyKey);
        KBMPrefSettings.getInstance(context).setApplicationKey(applicationKey);
        return lannoDex;
    }

    private static class LoggerListenerListSingletonHelper {
        private static final List<KBMLog.AlLoggerListener> alLoggerListenerList = new ArrayList<>();
    }

    private static List<KBMLog.AlLoggerListener> getLoggerListenerListSingleton() {
        return LoggerListenerListSingletonHelper.alLoggerListenerList;
    }

    /**
     * Same cap rule as the web-view list but wider: it accepts while the size is at most five, so
     * it holds up to six listeners.
     */
    public static synchronized void addLoggerListener(KBMLog.AlLoggerListener alLoggerListener) {
        if (getLoggerListenerListSingleton().size() <= 5)
            getLoggerListenerListSingleton().add(alLoggerListener);
    }

    /**
     * Null records are ignored; each listener gets the same record synchronously, in insertion
     * order.
     */
    private static void sendLogToListenerSingleton(KBMLog log) {
        if (log == null) {
            return;
        }
        for (KBMLog.AlLoggerListener alLoggerListener : getLoggerListenerListSingleton()) {
            alLoggerListener.onLogged(log);
        }
    }

    public static void logInfo(String tag, String message) {
        sendLogToListenerSingleton(KBMLog.i(tag, null, message));
    }

    public static void logError(String tag, String message, Throwable cause) {
        sendLogToListenerSingleton(KBMLog.e(tag, null, message, cause));
    }

    /**
     * Lookup order: KBMPrefSettings, then the legacy preference entry (migrated on read by Store),
     * then the manifest metadata value. An empty result at an earlier step falls through to the
     * next.
     */
    public String getApplicationKey() {
        String applicationKey = Store.getApplicationKey(context);
        if (!TextUtils.isEmpty(applicationKey)) {
            return applicationKey;
        } else {
            return Utils.getMetaDataValue(LannoDexService.getContext(context), "com.lannodex.application.key");
        }
    }

    /**
     * Same three-step lookup as getApplicationKey, applied to the company key.
     */
    public String getCompanyKey() {
        String companyKey = Store.getCompanyKey(context);
        if (!TextUtils.isEmpty(companyKey)) {
            return companyKey;
        } else {
            return Utils.getMetaDataValue(LannoDexService.getContext(context), "com.lannodex.company.key");
        }
    }

    /**
     * Only two steps: the geo key held in KBMPrefSettings, then the standard Google Maps API key
     * entry in the manifest metadata.
     */
    public String getGeoApiKey() {
        String geoKey = Store.getGeoApiKey(context);
        if (!TextUtils.isEmpty(geoKey)) {
            return geoKey;
        } else {
            return Utils.getMetaDataValue(context, "com.google.android.geo.API_KEY");
        }
    }

    public void setAuthenticationDelegate(KBMAuthenticationDelegate authenticationDelegate) {
        this.authenticationDelegate = authenticationDelegate;
    }

    public void setJWTAuthenticationDelegate(KBMJWTAuthenticationDelegate authenticationDelegate) {
        this.jwtAuthenticationDelegate = authenticationDelegate;
    }

    public KBMAuthenticationDelegate getAuthenticationDelegate() {
        return this.authenticationDelegate;
    }

    /**
     * Written synchronously with commit; getAuthHandlerURL reads it back.
     */
    public void setRegion(String region) {
        Store.getSharedPreferences(context).edit().putString(KBM_REGION_KEY, region).commit();
    }

    public String getAuthHandlerURL() {
        // A custom handler URL stored in LannoDexUserPreference takes precedence over the region
        // setting.
        String authHandlerUrl = LannoDexUserPreference.getInstance(context).getCustomAuthHandlerUrl();
        if (authHandlerUrl != null && !TextUtils.isEmpty(authHandlerUrl)) {
            return authHandlerUrl;
        }
        String regionKey = Store.getSharedPreferences(context).getString(KBM_REGION_KEY, "");
        // Only the exact string US selects the US endpoint; any other value, including the empty
        // default when no region was set or a lowercase us, yields the APAC endpoint.
        return regionKey.equals("US") ? KBM_AUTH_HANDLER_URL_US : KBM_AUTH_HANDLER_URL_APAC;
    }

    public KBMJWTAuthenticationDelegate getJWTAuthenticationDelegate() {
        return this.jwtAuthenticationDelegate;
    }

    /**
     * Static helpers over the single private preference file and KBMPrefSettings; they take a
     * Context, so callers can use them without the singleton.
     */
    public static class Store {

        static final String APPLICATION_KEY = "APPLICATION_KEY";
        static final String COMPANY_KEY = "COMPANY_KEY";

        static final String DEVICE_REGISTRATION_ID = "DEVICE_REGISTRATION_ID";
        static final String NOTIFICATION_CHANNEL_VERSION_STATE = "NOTIFICATION_CHANNEL_VERSION_STATE";
        static final String CUSTOM_NOTIFICATION_SOUND = "CUSTOM_NOTIFICATION_SOUND";

        private Store() {
        }

        /**
         * Migration on read: if KBMPrefSettings lacks the key but the legacy entry has one, the
         * value is copied into KBMPrefSettings and the legacy entry removed, so later calls stop
         * at the first check. Otherwise it returns the legacy value, which is null when neither
         * source holds one.
         */
        static String getApplicationKey(Context context) {
            KBMPrefSettings kbmPrefSettings = KBMPrefSettings.getInstance(context);
            String applicationKey = kbmPrefSettings.getApplicationKey();
            if (!TextUtils.isEmpty(applicationKey)) {
                return applicationKey;
            }
            String deprecatedApplicationKey = getSharedPreferences(context).getString(APPLICATION_KEY, null);
            if (!TextUtils.isEmpty(deprecatedApplicationKey)) {
                kbmPrefSettings.setApplicationKey(deprecatedApplicationKey);
                getSharedPreferences(context).edit().remove(APPLICATION_KEY).apply();
            }
            return deprecatedApplicationKey;
        }

        /**
         * Same migrate-on-read rule as getApplicationKey, applied to the company key.
         */
        static String getCompanyKey(Context context) {
            KBMPrefSettings kbmPrefSettings = KBMPrefSettings.getInstance(context);
            String companyKey = kbmPrefSettings.getCompanyKey();
            if (!TextUtils.isEmpty(companyKey)) {
                return companyKey;
            }
            String deprecatedCompanyKey = getSharedPreferences(context).getString(COMPANY_KEY, null);
            if (!TextUtils.isEmpty(deprecatedCompanyKey)) {
                kbmPrefSettings.setCompanyKey(deprecatedCompanyKey) ;
                getSharedPreferences(context).edit().remove(COMPANY_KEY).apply();
            }
            return deprecatedCompanyKey;
        }

        public static void setDeviceRegistrationId(Context context, String deviceRegistrationId) {
            getSharedPreferences(context).edit().putString(DEVICE_REGISTRATION_ID, deviceRegistrationId).apply();
        }

        /**
         * Null until setDeviceRegistrationId has been called.
         */
        public static String getDeviceRegistrationId(Context context) {
            return getSharedPreferences(context).getString(DEVICE_REGISTRATION_ID, null);
        }

        public static void setGeoApiKey(Context context, String applicationKey) {
            KBMPrefSettings.getInstance(context).setGeoApiKey(applicationKey);
        }

        static String getGeoApiKey(Context context) {
            return KBMPrefSettings.getInstance(context).getGeoApiKey();
        }

        public static void setNotificationChannelVersion(Context context, int version) {
            getSharedPreferences(context).edit().putInt(NOTIFICATION_CHANNEL_VERSION_STATE, version).apply();
        }

        public static int getNotificationChannelVersion(Context context) {
            // With no saved version the default is one less than
            // NotificationChannels.NOTIFICATION_CHANNEL_VERSION; for example, with a current
            // version of 3, an untouched install reads 2, below the current version.
            return getSharedPreferences(context)
                    .getInt(NOTIFICATION_CHANNEL_VERSION_STATE, NotificationChannels.NOTIFICATION_CHANNEL_VERSION - 1);
        }

        public static void setCustomNotificationSound(Context context, String customNotification) {
            getSharedPreferences(context).edit().putString(CUSTOM_NOTIFICATION_SOUND, customNotification).apply();
        }

        public static String getCustomNotificationSound(Context context) {
            return getSharedPreferences(context).getString(CUSTOM_NOTIFICATION_SOUND, null);
        }

        static SharedPreferences getSharedPreferences(Context context) {
            // Every Store method and the instance flags share this one file; MODE_PRIVATE
            // restricts it to the calling app.
            return context.getSharedPreferences("brand_messenger_preference_key", Context.MODE_PRIVATE);
        }
    }

    public static boolean isLannoDexNotification(Context context, Map<String,String> data) {
        // A recognized payload is processed asynchronously and reported as handled; for any other
        // payload this returns false so the caller can deal with it.
        if (LannoDexPushReceiver.isLannoDexPushNotification(data)) {
            LannoDexPushReceiver.processMessageAsync(context, data);
            return true;
        }
        return false;
    }

    @Deprecated
    private static void subscribeToSupportGroup(Context context, boolean force) {
        LannoDexMqttWorker.enqueueWorkSubscribeToSupportGroup(context, force);
    }

    @Deprecated
    private static void unSubscribeToSupportGroup(Context context, boolean force) {
        LannoDexMqttWorker.enqueueWorkUnSubscribeToSupportGroup(context, force);
    }

    public static void sendMessageTranscriptRequest(final Context context,
                                                    final String emailId,
                                                    final KBMGenericCallback<ApiResponse<String>, String> kbmGenericCallback) {
        // A null or empty address fails at once through the callback without starting a background
        // task; the callback itself may be null.
        if (TextUtils.isEmpty(emailId)) {
            if (kbmGenericCallback != null) {
                kbmGenericCallback.onFailure("Email not provided.");
            }

            return;
        }

        // The request runs in doInBackground of a task handed to KBMTask, and the outcome is
        // reported from onPostExecute.
        KBMTask.execute(new ExecutorAsyncTask<Void, ApiResponse<String>>() {
            @Override
            protected ApiResponse<String> doInBackground() throws Exception {
                return new LannoDexClientService(context).sendMessageTranscriptRequest(emailId);
            }

            @Override
            protected void onPostExecute(ApiResponse<String> response) {
                super.onPostExecute(response);
                // On success the whole response goes to onSuccess; on failure only its status
                // string goes to onFailure.
                if (response.isSuccess()) {
                    if (kbmGenericCallback != null) {
                        kbmGenericCallback.onSuccess(response);
                    }
                } else {
                    if (kbmGenericCallback != null) {
                        kbmGenericCallback.onFailure(response.getStatus());
                    }
                }
            }
        });
    }
}
