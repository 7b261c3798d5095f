/*
 * Static entry point that an app calls to log users in and out, configure the SDK, check whether
 * the chat widget may be shown, and open or close the conversation screen. Login, logout, region
 * and delegate setters hand straight off to the LannoDex, LannoDexClient and preference
 * singletons. The widget checks run as KBMAsyncTask chains: fetch the widget, read its hash id,
 * fetch the widget hash, then inspect its display conditions, reporting to a nullable listener.
 * show and showWithWelcome rely on the widget id and cached hash and brand-style responses in
 * WidgetLocalRepository, which setWidgetId and the init overloads fill.
 */
package com.lannodex.core.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lannodex.commons.data.KBMEncryptionDelegate;
import com.lannodex.commons.data.KBMPrefSettings;
import com.lannodex.commons.task.KBMAsyncTask;
import com.lannodex.commons.task.KBMTask;
import com.lannodex.core.LannoDex;
import com.lannodex.core.LannoDexClient;
import com.lannodex.core.api.LannoDexClientService;
import com.lannodex.core.api.KBMCertificatePinningHandler;
import com.lannodex.core.api.account.register.RegisterUserClientService;
import com.lannodex.core.api.account.user.LannoDexUserPreference;
import com.lannodex.core.api.account.user.CheckOpenConversationsAsyncTask;
import com.lannodex.core.api.account.user.WelcomeMessageRequestAsyncTask;
import com.lannodex.core.api.conversation.LannoDexConversationService;
import com.lannodex.core.api.conversation.KBMConversationDelegate;
import com.lannodex.core.api.conversation.database.MessageDatabaseService;
import com.lannodex.core.feed.ApiResponse;
import com.lannodex.core.listeners.KBMCallback;
import com.lannodex.core.listeners.KBMGenericCallback;
import com.lannodex.core.listeners.KBMLoginHandler;
import com.lannodex.core.listeners.KBMLogoutHandler;
import com.lannodex.core.ui.conversation.activity.ConversationActivity;
import com.lannodex.core.ui.conversation.richmessaging.KBMMessageActionDelegate;
import com.lannodex.core.ui.conversation.richmessaging.KBMRichButtonStyleDelegate;
import com.lannodex.core.ui.conversation.richmessaging.RichButtonStyleDelegateHelper;
import com.lannodex.core.ui.conversation.richmessaging.RichMessageActionProcessor;
import com.lannodex.core.widget.KBMWidget;
import com.lannodex.core.widget.KBMWidgetHash;
import com.lannodex.core.widget.WidgetLocalRepository;
import com.lannodex.core.widget.WidgetService;
import com.lannodex.core.widget.WidgetUtils;
import com.google.gson.JsonObject;

/**
 * LannoDexManager manages the LannoDex Widget configuration and its functioning.
 *
 */

public class LannoDexManager {

    /**
     * Convenience overload that always forces a refresh; any cached session is not reused.
     */
    public static void loginWithJWT(final Context context, final String jwt, final String userId, final KBMLoginHandler loginHandler) {
        loginWithJWT(context, jwt, userId, true, loginHandler);
    }

    /**
     * The first slot of executeLoginWithJson is null here and the JWT and user id fill the second
     * and third slots. No extra parameters are sent, so the debug flag that login adds is never
     * set on this path.
     */
    public static void loginWithJWT(final Context context, final String jwt, final String userId, final boolean forceRefresh, final KBMLoginHandler loginHandler) {
        LannoDexClient.getInstance(context).executeLoginWithJson(null, jwt, userId, null, forceRefresh, context, loginHandler);
    }

    /**
     * login user
     *
     * @param context
     * @param userId
     * @param forceRefresh
     * @param loginHandler
     */
    public static void login(Context context, String userId, boolean forceRefresh, KBMLoginHandler loginHandler) {
        // The extra parameters object is always created and passed, even when it stays empty. With
        // the debug-user setting on it becomes {"debug": true}; otherwise it is {}.
        JsonObject extraParameters = new JsonObject();
        if(LannoDex.getInstance(context).getUseDebugUser()) {
            extraParameters.addProperty("debug", true);
        }

        // Plain login puts the user id in the first slot and leaves the JWT and its user-id slot
        // null, the reverse of loginWithJWT.
        LannoDexClient.getInstance(context).executeLoginWithJson(userId, null, null, extraParameters, forceRefresh, context, loginHandler);
    }

    /**
     * login user
     *
     * @param context
     * @param userId
     * @param loginHandler
     */
    public static void login(Context context, String userId, KBMLoginHandler loginHandler) {
        // Defaults forceRefresh to true, matching the JWT overload.
        login(context, userId, true, loginHandler);
    }

    /**
     * Joins the stored company key and application key with underscores. For example, company "c1"
     * and application "a1" give "c1_a1_default". If either key is unset, its value is still
     * concatenated as is.
     */
    public static String getDefaultUserId(Context context) {
        return LannoDex.getInstance(context).getCompanyKey() + "_" + LannoDex.getInstance(context).getApplicationKey() + "_default";
    }

    /**
     * Unlike login, no user id or debug flag is supplied; the client builds the anonymous identity
     * itself.
     */
    public static void loginAnonymousUser(Context context, KBMLoginHandler loginHandler) {
        LannoDexClient.getInstance(context).executeAnonymousLogin(context, loginHandler);
    }

    public static void logout(Context context, KBMLogoutHandler logoutHandler) {
        LannoDex.logoutUser(context, logoutHandler);
    }

    /**
     * Stored on the KBMPrefSettings singleton, so it applies to every later read and write through
     * those settings, not only to this context.
     */
    public static void setEncryptionDelegate(Context context, KBMEncryptionDelegate encryptionDelegate) {
        KBMPrefSettings.getInstance(context).setEncryptionDelegate(encryptionDelegate);
    }

    /**
     * Pins the given certificates for the auth handler and base url domains.
     * @param context
     * @param certificates
     */
    public static void setPinningCertificates(Context context, int[] certificates) {
        KBMCertificatePinningHandler.getInstance().setPinningCertificates(certificates);

        String authUrl = LannoDex.getInstance(context).getAuthHandlerURL().replace("http://", "").replace("https://", "");
        authUrl = authUrl.replaceFirst("/*$", "");

        // The base URL gets the same normalisation as the auth URL, so both entries have the same
        // shape when the handler compares them with request hosts.
        String baseUrl = new LannoDexClientService(context).getBaseUrl().replace("http://", "").replace("https://", "");
        baseUrl = baseUrl.replaceFirst("/*$", "");

        // Exactly two domains are pinned, auth handler first and base URL second. If both URLs
        // normalise to the same string, it appears twice.
        KBMCertificatePinningHandler.getInstance().setPinnedDomains(new String[]{authUrl, baseUrl});
    }

    /**
     * Mirrors setPinningCertificates but installs base64 public-key pins instead of certificate
     * resource ids. The domain list is recomputed in the same way, so whichever setter runs last
     * decides the pinned domains.
     */
    public static void setPinningCertificatePublicKeys(Context context, String[] publicKeys) {
        KBMCertificatePinningHandler.getInstance().setPinningCertificatePublicKeys(publicKeys);

        String authUrl = LannoDex.getInstance(context).getAuthHandlerURL().replace("http://", "").replace("https://", "");
        authUrl = authUrl.replaceFirst("/*$", "");

        String baseUrl = new LannoDexClientService(context).getBaseUrl().replace("http://", "").replace("https://", "");
        baseUrl = baseUrl.replaceFirst("/*$", "");

        KBMCertificatePinningHandler.getInstance().setPinnedDomains(new String[]{authUrl, baseUrl});
    }

    /**
     * Pins the key set bundled with the library by sending it through
     * setPinningCertificatePublicKeys. The pinned domains are therefore derived from the URLs
     * configured when this is called.
     */
    public static void enableDefaultCertificatePinning(Context context) {
        String[] publicKeys = {
                "MQto2rJqOBkV/PaQ+lVsUKIpB7E7vnM4j5CIIzMem/s=",
                "nnG3+yZRGVLDuIRtyUq95YOUIlE7p8CJdLSxTzYD0IM=",
                "I5xo+pPsp9F5R+0XFh2bbsxWGgv0T5dO8XSVFn16Zmo=",
                "xXe2SHbAtowPPhdh96FBHi8uUIz88zdDScrPycX5sPA=",
                "gqBpolSae2kKm46UKHLCz61ESPl7lN7YGmVv/0hsAMk=",
                "NsC2oJLtK4CJf2bC+BsenB2k0Q4l6mGMvZfh1qS5Hhk=",
        };

        // The array of six keys is passed as is; any keys set earlier are handled by whatever the
        // pinning handler does on a new set.
        setPinningCertificatePublicKeys(context, publicKeys);
    }

    /**
     * The boolean named loginHandler is only forwarded to refreshAuthToken. The result is whatever
     * that call reports for the stored application key and the current user id from
     * LannoDexUserPreference.
     */
    public static boolean isAuthenticated(Context context, boolean loginHandler) {
        return new RegisterUserClientService(context).refreshAuthToken(LannoDex.getInstance(context).getApplicationKey(), LannoDexUserPreference.getInstance(context).getUserId(), loginHandler);
    }

    /**
     * Returns true when no anonymous user is logged in, so callers treat "no anonymous session"
     * the same as "expired". Only a logged-in anonymous user has its message auth token expiry
     * checked.
     */
    public static boolean isAnonymousUserExpired(Context context) {
        if (LannoDexUserPreference.getInstance(context).isAnonymousUserLoggedIn()) {
            return new RegisterUserClientService(context).hasMessageAuthTokenExpired();
        } else {
            return true;
        }
    }

    /**
     * Both delegate setters store into static holders, so one delegate serves the whole process
     * and a later call replaces the earlier one.
     */
    public static void setMessageActionDelegate(KBMMessageActionDelegate messageActionDelegate) {
        RichMessageActionProcessor.setMessageActionDelegate(messageActionDelegate);
    }

    public static void setRichMessageButtonStyleDelegate(KBMRichButtonStyleDelegate richButtonStyleDelegate) {
        RichButtonStyleDelegateHelper.setRichButtonStyleDelegate(richButtonStyleDelegate);
    }

    /**
     * The region is stored on the LannoDex singleton. The pinning setters read the base URL when
     * they run, so pins set earlier keep the domains from that time.
     */
    public static void setRegion(Context context, String regionName) {
        LannoDex.getInstance(context).setRegion(regionName);
    }

    /**
     * This flag is read by login at call time, so it must be set before login to add the debug
     * property.
     */
    public static void setUseDebugUser(Context context, boolean useDebugUser) {
        LannoDex.getInstance(context).setUseDebugUser(useDebugUser);
    }

    /**
     * Runs asynchronously through KBMTask; the answer reaches the caller only through kbmCallback.
     */
    public static void hasOpenConversation(Context context, KBMCallback kbmCallback) {
        KBMTask.execute(new CheckOpenConversationsAsyncTask(context, kbmCallback));
    }

    /**
     * Assigns a static field on LannoDex, so the delegate is global and the last assignment wins.
     */
    public static void setConversationDelegate(KBMConversationDelegate conversationDelegate) {
        LannoDex.conversationDelegate = conversationDelegate;
    }

    /**
     * Requests a message sync with all-null arguments before reading the unread total from the
     * local message database. The returned count is whatever the database holds once that call
     * returns.
     */
    public static int getTotalUnreadCount(Context context) {
        new LannoDexConversationService(context).getMessagesSynced(null, null, null, null, null);
        return new MessageDatabaseService(context).getTotalUnreadCount();
    }

    /**
     * Fetches the widget in the background and hands its display-condition array to the listener
     * unchanged; it does not evaluate whether the conditions are satisfied.
     */
    public static void getAllDisplayConditions(Context context, KBMGenericCallback<KBMWidget.DisplayCondition[], Exception> listener) {
        KBMTask.execute(new KBMAsyncTask<Void, ApiResponse<KBMWidget>>() {
            @Override
            protected ApiResponse<KBMWidget> doInBackground() throws Exception {
                return WidgetService.getWidget(context);
            }

            @Override
            protected void onPostExecute(final ApiResponse<KBMWidget> result) {
                // Success needs both a success status and a non-null body. Otherwise the failure
                // message is the response status, or "Empty response." when the status is empty.
                // Every widget method in this class reports failures the same way.
                if (result.isSuccess() && result.getResponse() != null) {
                    if (listener != null) {
                        listener.onSuccess(result.getResponse().getDisplayConditions());
                    }
                } else {
                    if (listener != null) {
                        listener.onFailure(new Exception(!TextUtils.isEmpty(result.getStatus()) ? result.getStatus() : "Empty response."));
                    }
                }
            }
        });
    }

    /**
     * Two steps: fetch the widget, then ask the private isWidgetHashEnabled about its hash id.
     * Only when the hash is enabled are the widget's display conditions checked. A disabled hash
     * or an empty hash id gives false, not a failure.
     */
    public static void isAllDisplayConditionsMet(Context context, KBMGenericCallback<Boolean, Exception> listener) {
        KBMTask.execute(new KBMAsyncTask<Void, ApiResponse<KBMWidget>>() {
            @Override
            protected ApiResponse<KBMWidget> doInBackground() throws Exception {
                return WidgetService.getWidget(context);
            }

            @Override
            protected void onPostExecute(final ApiResponse<KBMWidget> result) {
                if (result.isSuccess() && result.getResponse() != null) {

                    // Errors from the hash lookup are passed to the caller's listener unchanged.
                    isWidgetHashEnabled(context, result.getResponse().getWidgetHash(), new KBMGenericCallback<Boolean, Exception>() {
                        @Override
                        public void onFailure(Exception exception) {
                            if (listener != null) {
                                listener.onFailure(exception);
                            }
                        }

                        @Override
                        public void onSuccess(Boolean isEnabled) {
                            if (isEnabled) {
                                // Check the display conditions
                                KBMWidget.DisplayCondition[] displayConditions = result.getResponse().getDisplayConditions();
                                // Starts as true, so an empty condition array counts as all met.
                                // The loop stops at the first unsatisfied entry; for example,
                                // conditions with satisfied [true, false, true] give false after
                                // the second entry.
                                boolean allConditionsMet = true;
                                for (KBMWidget.DisplayCondition displayCondition: displayConditions) {
                                    if (!displayCondition.satisfied) {
                                        allConditionsMet = false;
                                        break;
                                    }
                                }

                                if (listener != null) {
                                    listener.onSuccess(allConditionsMet);
                                }
                            } else {
                                if (listener != null) {
                                    listener.onSuccess(false);
                                }
                            }
                        }
                    });

                } else {
                    if (listener != null) {
                        listener.onFailure(new Exception(!TextUtils.isEmpty(result.getStatus()) ? result.getStatus() : "Empty response."));
                    }
                }
            }
        });
    }

    /**
     * Decides whether this device may see the widget by IP or country. Step one fetches the
     * widget, step two its widget hash by hash id, and step three, only when filtering applies,
     * fetches geo-location metadata and checks it against the hash's whitelist and blacklist.
     */
    public static void isDeviceGeoIPAllowed(Context context, KBMGenericCallback<Boolean, Exception> listener) {
        KBMTask.execute(new KBMAsyncTask<Void, ApiResponse<KBMWidget>>() {
            @Override
            protected ApiResponse<KBMWidget> doInBackground() throws Exception {
                return WidgetService.getWidget(context);
            }

            @Override
            protected void onPostExecute(final ApiResponse<KBMWidget> result) {
                if (result.isSuccess() && result.getResponse() != null) {
                    String hashId = result.getResponse().getWidgetHash();
                    // With no hash id there is nothing to check, and the answer is false (not
                    // allowed). That differs from the "no filtering configured" branches below,
                    // which answer true.
                    if (TextUtils.isEmpty(hashId)) {
                        if (listener != null) {
                            listener.onSuccess(false);
                        }
                        return;
                    }
                    KBMTask.execute(new KBMAsyncTask<Void, ApiResponse<KBMWidgetHash>>() {
                        @Override
                        protected ApiResponse<KBMWidgetHash> doInBackground() throws Exception {
                            // hashId is effectively final, so the background task can capture it
                            // directly.
                            return WidgetService.getWidgetHash(context, hashId);
                        }

                        @Override
                        protected void onPostExecute(final ApiResponse<KBMWidgetHash> result) {
                            if (result.isSuccess() && result.getResponse() != null) {

                                KBMWidgetHash.DisplayCondition displayConditions = result.getResponse().getDisplayConditions();
                                // Filtering is considered only when the hash's display conditions
                                // exist and are enabled. If either list is also enabled, a geo
                                // lookup is needed; otherwise the device is allowed without one.
                                if (displayConditions != null && displayConditions.enabled) {
                                    KBMWidgetHash.IPInfo blackList = displayConditions.ipBlacklist;
                                    // Both lists are captured before the async geo call so that
                                    // its callback can pass them to validateIPAddresses. Either
                                    // one may still be null or disabled there.
                                    final KBMWidgetHash.IPInfo whiteList = displayConditions.ipWhitelist;
                                    if ((whiteList != null && whiteList.enabled) || (blackList != null && blackList.enabled)) {
                                        WidgetUtils.getGeoLocationMetadata(context, new KBMGenericCallback<JsonObject, Exception>() {
                                            @Override
                                            public void onFailure(Exception exception) {
                                                if (listener != null) {
                                                    listener.onFailure(exception);
                                                }
                                            }

                                            @Override
                                            public void onSuccess(JsonObject metadata) {
                                                // A null metadata object is turned into a failure
                                                // rather than an "allowed" or "not allowed" answer.
                                                if (metadata == null) {
                                                    if (listener != null) {
                                                        listener.onFailure(new Exception("Got null device geo-ip details."));
                                                    }
                                                    return;
                                                }

                                                // The expected shape is {"ip": ..., "geoIp":
                                                // {"country": {"iso_code": ...}}}. Each level is
                                                // null-checked, so a missing ip or country code
                                                // reaches validateIPAddresses as null instead of
                                                // throwing here.
                                                String ipAddress = metadata.get("ip") != null ? metadata.get("ip").getAsString() : null;
                                                String countryCode = null;

                                                JsonObject geoIpObject = metadata.get("geoIp") != null ? metadata.get("geoIp").getAsJsonObject() : null;
                                                if (geoIpObject != null) {
                                                    JsonObject country = geoIpObject.get("country") != null ? geoIpObject.get("country").getAsJsonObject() : null;
                                                    if (country != null && country.get("iso_code") != null) {
                                                        countryCode = country.get("iso_code").getAsString();
                                                    }
                                                }
                                                if (listener != null) {
                                                    // The final answer comes entirely from
                                                    // WidgetService.validateIPAddresses with the two
                                                    // lists, the device IP and the ISO country code.
                                                    listener.onSuccess(WidgetService.validateIPAddresses(whiteList, blackList, ipAddress, countryCode));
                                                }
                                            }
                                        });
                                    } else {
                                        // Neither whitelist nor blacklist ip configuration was set
                                        if (listener != null) {
                                            listener.onSuccess(true);
                                        }
                                    }
                                } else {
                                    // No ip filtering setup. Return true (allowed).
                                    if (listener != null) {
                                        listener.onSuccess(true);
                                    }
                                }
                            } else {
                                if (listener != null) {
                                    listener.onFailure(new Exception(!TextUtils.isEmpty(result.getStatus()) ? result.getStatus() : "Empty response."));
                                }
                            }
                        }
                    });

                } else {
                    if (listener != null) {
                        listener.onFailure(new Exception(!TextUtils.isEmpty(result.getStatus()) ? result.getStatus() : "Empty response."));
                    }
                }
            }
        });
    }

    /**
     * Reaches the widget hash through the same two-step fetch as the geo check, then uses its
     * throttle settings to make a random decision. A true result means this call should be
     * throttled.
     */
    public static void shouldThrottle(Context context, KBMGenericCallback<Boolean, Exception> listener) {
        KBMTask.execute(new KBMAsyncTask<Void, ApiResponse<KBMWidget>>() {
            @Override
            protected ApiResponse<KBMWidget> doInBackground() throws Exception {
                return WidgetService.getWidget(context);
            }

            @Override
            protected void onPostExecute(final ApiResponse<KBMWidget> result) {
                if (result.isSuccess() && result.getResponse() != null) {
                    String hashId = result.getResponse().getWidgetHash();
                    // A widget with no hash id is never throttled.
                    if (TextUtils.isEmpty(hashId)) {
                        if (listener != null) {
                            listener.onSuccess(false);
                        }
                        return;
                    }
                    KBMTask.execute(new KBMAsyncTask<Void, ApiResponse<KBMWidgetHash>>() {
                        @Override
                        protected ApiResponse<KBMWidgetHash> doInBackground() throws Exception {
                            return WidgetService.getWidgetHash(context, hashId);
                        }

                        @Override
                        protected void onPostExecute(final ApiResponse<KBMWidgetHash> result) {
                            if (result.isSuccess() && result.getResponse() != null) {

                                // Both display conditions and throttle must be present. The
                                // enabled flags are tested separately below, so a present but
                                // disabled throttle also gives false.
                                if (result.getResponse().getDisplayConditions() != null && result.getResponse().getDisplayConditions().throttle != null) {
                                    KBMWidgetHash.DisplayCondition displayConditions = result.getResponse().getDisplayConditions();
                                    KBMWidgetHash.Throttle throttle = displayConditions.throttle;
                                    if (displayConditions.enabled && throttle.enabled) {
                                        int percent = throttle.percentage;
                                        // The draw is an integer from 1 to 98: Math.random() is in
                                        // [0, 1), scaled to [0, 98), shifted to [1, 99), and then
                                        // truncated.
                                        double randomNumber = (int) (1 + Math.random() * (99 - 1));
                                        // Throttles when the configured percentage is below the
                                        // draw. For example, percentage 30 with a draw of 50 gives
                                        // true, and with a draw of 20 gives false. A percentage of
                                        // 0 always throttles, and 98 or more never does.
                                        boolean shouldThrottle = percent < randomNumber;

                                        if (listener != null) {
                                            listener.onSuccess(shouldThrottle);
                                        }
                                    } else {
                                        // Conditions disabled. So don't throttle.
                                        if (listener != null) {
                                            listener.onSuccess(false);
                                        }
                                    }

                                } else {
                                    // No throttle setup, so don't throttle
                                    if (listener != null) {
                                        listener.onSuccess(false);
                                    }
                                }
                            } else {
                                if (listener != null) {
                                    listener.onFailure(new Exception(!TextUtils.isEmpty(result.getStatus()) ? result.getStatus() : "Empty response."));
                                }
                            }
                        }
                    });

                } else {
                    if (listener != null) {
                        listener.onFailure(new Exception(!TextUtils.isEmpty(result.getStatus()) ? result.getStatus() : "Empty response."));
                    }
                }
            }
        });
    }

    /**
     * Save the current widget configuration along with the associated widget's details.
     *
     * @param context the context instance
     * @param listener the listener used to propagate the result of the save operation.
     */
    public static void saveConfig(Context context, KBMGenericCallback<Boolean, Exception> listener) {
        WidgetService.getWidgetConfiguration(context, listener, false, true);
    }

    /**
     * Initialises with the stored company key and application key.
     *
     * @param context
     */
    public static void init(Context context) {
        init(context, LannoDex.getInstance(context).getCompanyKey(), LannoDex.getInstance(context).getApplicationKey());
    }

    /**
     * With no application key, a widget id is required. It is stored first, then LannoDex is
     * initialised with a null application key, then the widget configuration is loaded. With an
     * application key, any widget id is stored, but success is reported at once without loading
     * configuration. With neither, nothing is initialised and only the callback hears about it.
     */
    public static void init(Context context, String companyKey, String applicationKey, String widgetId, KBMCallback kbmCallback) {
        if (TextUtils.isEmpty(applicationKey)) {
            if (!TextUtils.isEmpty(widgetId)) {
                // Initialise by widgetId
                setWidgetId(context, widgetId);

                // The application key passed is null on purpose; this path expects it to come from
                // the widget configuration that follows.
                LannoDex.init(context, companyKey, null);
                // Both a failure and an unsuccessful load are reported with the same "appId is
                // null" message, so the original exception is not passed to the callback.
                WidgetService.getWidgetConfiguration(context, new KBMGenericCallback<Boolean, Exception>() {
                    @Override
                    public void onFailure(Exception exception) {
                        if(kbmCallback != null) {
                            kbmCallback.onError(new Exception("appId is null"));
                        }
                    }

                    @Override
                    public void onSuccess(Boolean isLoaded) {
                        if(kbmCallback != null) {
                            if(isLoaded) {
                                kbmCallback.onSuccess(true);
                            } else {
                                kbmCallback.onError(new Exception("appId is null"));
                            }
                        }
                    }
                }, true, false);
            } else {
                if(kbmCallback != null) {
                    kbmCallback.onError(new Exception("Missing application id or widget id."));
                }
            }
        } else {
            // With an application key, the widget id is optional and is stored only when
            // non-empty, so an empty id leaves any stored id in place.
            if (!TextUtils.isEmpty(widgetId)) {
                setWidgetId(context, widgetId);
            }
            LannoDex.init(context, companyKey, applicationKey);
            // Success is reported at once, and no widget configuration is fetched on this path.
            if(kbmCallback != null) {
                kbmCallback.onSuccess(true);
            }
        }
    }

    /**
     * Initialises only when both keys are non-empty. Otherwise it returns without any error or
     * callback, so callers cannot tell that nothing happened.
     */
    public static void init(Context context, String companyKey, String applicationKey) {
        if (!TextUtils.isEmpty(companyKey) && !TextUtils.isEmpty(applicationKey))
            LannoDex.init(context, companyKey, applicationKey);
    }

    /**
     * Public form: fetch the widget to learn its hash id, then delegate to the private overload,
     * which does the hash lookup and reports to the same listener.
     */
    public static void isWidgetHashEnabled(Context context, KBMGenericCallback<Boolean, Exception> listener) {
        KBMTask.execute(new KBMAsyncTask<Void, ApiResponse<KBMWidget>>() {
            @Override
            protected ApiResponse<KBMWidget> doInBackground() throws Exception {
                return WidgetService.getWidget(context);
            }

            @Override
            protected void onPostExecute(final ApiResponse<KBMWidget> result) {
                if (result.isSuccess() && result.getResponse() != null) {
                    isWidgetHashEnabled(context, result.getResponse().getWidgetHash(), listener);
                } else {
                    if (listener != null) {
                        listener.onFailure(new Exception(!TextUtils.isEmpty(result.getStatus()) ? result.getStatus() : "Empty response."));
                    }
                }
            }
        });
    }

    /**
     * An empty hash id answers false with no network call. Otherwise the widget hash is fetched,
     * and its isEnabled flag is the answer. Request failures go to onFailure with the shared
     * status-or-"Empty response." message.
     */
    private static void isWidgetHashEnabled(final Context context, String hashId, KBMGenericCallback<Boolean, Exception> listener) {
        if (TextUtils.isEmpty(hashId)) {
            if (listener != null) {
                listener.onSuccess(false);
            }
            return;
        }

        KBMTask.execute(new KBMAsyncTask<Void, ApiResponse<KBMWidgetHash>>() {
            @Override
            protected ApiResponse<KBMWidgetHash> doInBackground() throws Exception {
                return WidgetService.getWidgetHash(context, hashId);
            }

            @Override
            protected void onPostExecute(final ApiResponse<KBMWidgetHash> result) {
                if (result.isSuccess() && result.getResponse() != null) {
                    if (listener != null) {
                        listener.onSuccess(result.getResponse().isEnabled());
                    }
                } else {
                    if (listener != null) {
                        listener.onFailure(new Exception(!TextUtils.isEmpty(result.getStatus()) ? result.getStatus() : "Empty response."));
                    }
                }
            }
        });
    }

    /**
     * Same as show with a listener, but the outcome is never reported.
     */
    public static void show(Context context) {
        show(context, null);
    }

    /**
     * Check for the widget id associated with the company and the given application. Then retrieve
     * the required information and show the conversation screen if all required conditions are met.
     *
     * <pre>
     * {@code
     *   LannoDexManager.show(getApplicationContext(),
     *                           new KBMGenericCallback<Boolean, Exception>() {
     *                              public void onSuccess(Boolean resp) {
     *                                  // continue
     *                              }
     *
     *                              public void onFailure(Exception exception) {
     *                                  // handle error
     *                              }
     *  });
     * }
     * </pre>
     *
     * @param context the context instance
     * @param listener a listener to propagate success or failure of the operation.
     */
    public static void show(Context context, KBMGenericCallback<Boolean, Exception> listener) {
        // The widget id decides the path. Without one, the conversation opens at once; with one,
        // the widget configuration is refreshed first.
        WidgetLocalRepository prefs = WidgetLocalRepository.getInstance(context);
        String hasWidgetId = prefs.getWidgetId();
        if (!TextUtils.isEmpty(hasWidgetId)) {
            // The cached hash and brand-style responses are read before the refresh starts, so the
            // fallback checks what was cached before this call, not what the refresh may write.
            final String cachedConfig = prefs.getWidgetHashResponse();
            final String cachedBrandStyle = prefs.getBrandStyleResponse();

            saveConfig(context, new KBMGenericCallback<Boolean, Exception>() {
                @Override
                public void onSuccess(Boolean resp) {
                    // The screen opens if the refresh reports true, or if both cached responses
                    // are non-empty. In the second case the listener still receives resp, which
                    // may be false or null, even though the activity starts.
                    if ((resp != null && resp) || (!TextUtils.isEmpty(cachedConfig) && !TextUtils.isEmpty(cachedBrandStyle))) {
                        if (listener != null) {
                            listener.onSuccess(resp);
                        }
                        startConversationActivity(context);
                    } else {
                        if (listener != null) {
                            // Failure is reported as an exception whose message is the text of
                            // resp, for example "false" or "null".
                            listener.onFailure(new Exception(String.valueOf(resp)));
                        }
                    }
                }

                @Override
                public void onFailure(Exception exception) {
                    // When the refresh fails, a full cache (both responses non-empty) still lets
                    // the screen open and reports true. A partial cache passes the original
                    // exception on.
                    if (!TextUtils.isEmpty(cachedConfig) && !TextUtils.isEmpty(cachedBrandStyle)) {
                        if (listener != null) {
                            listener.onSuccess(true);
                        }
                        startConversationActivity(context);
                    } else {
                        if (listener != null) {
                            listener.onFailure(exception);
                        }
                    }
                }
            });
        } else {
            // good to go... Start the conversation activity.
            if (listener != null) {
                // The listener hears of success before startActivity is called, so it runs even if
                // starting the activity then fails.
                listener.onSuccess(true);
            }
            startConversationActivity(context);
        }
    }

    /**
     * Same as showWithWelcome with a listener, but the outcome is never reported.
     */
    public static void showWithWelcome(Context context) {
        showWithWelcome(context, null);
    }

    /**
     * Check for the widget id associated with the company and the given application. Then retrieve
     * the required information, send the configured welcome message, and show the conversation screen
     * if all required conditions are met.
     *
     * <pre>
     * {@code
     *   LannoDexManager.showWithWelcome(getApplicationContext(),
     *                           new KBMGenericCallback<Boolean, Exception>() {
     *                              public void onSuccess(Boolean resp) {
     *                                  // continue
     *                              }
     *
     *                              public void onFailure(Exception exception) {
     *                                  // handle error
     *                              }
     *  });
     * }
     * </pre>
     *
     * @param context the context instance
     * @param listener a listener to propagate success or failure of the operation.
     */
    public static void showWithWelcome(Context context, KBMGenericCallback<Boolean, Exception> listener) {
        // Follows the same decision rules as show. The only difference is that each branch that
        // opens the screen first queues the welcome-message request.
        WidgetLocalRepository prefs = WidgetLocalRepository.getInstance(context);
        String hasWidgetId = prefs.getWidgetId();
        if (!TextUtils.isEmpty(hasWidgetId)) {
            final String cachedConfig = prefs.getWidgetHashResponse();
            final String cachedBrandStyle = prefs.getBrandStyleResponse();

            saveConfig(context, new KBMGenericCallback<Boolean, Exception>() {
                @Override
                public void onSuccess(Boolean resp) {
                    if ((resp != null && resp) || (!TextUtils.isEmpty(cachedConfig) && !TextUtils.isEmpty(cachedBrandStyle))) {
                        if (listener != null) {
                            listener.onSuccess(resp);
                        }
                        // The welcome request is queued before the activity starts. It is
                        // fire-and-forget, so its result has no effect on the listener or on
                        // opening the screen.
                        sendWelcomeMessageRequest(context);
                        startConversationActivity(context);
                    } else {
                        if (listener != null) {
                            listener.onFailure(new Exception(String.valueOf(resp)));
                        }
                    }
                }

                @Override
                public void onFailure(Exception exception) {
                    if (!TextUtils.isEmpty(cachedConfig) && !TextUtils.isEmpty(cachedBrandStyle)) {
                        if (listener != null) {
                            listener.onSuccess(true);
                        }
                        // The cache fallback also sends the welcome message, so it goes out even
                        // when the configuration refresh failed.
                        sendWelcomeMessageRequest(context);
                        startConversationActivity(context);
                    } else {
                        if (listener != null) {
                            listener.onFailure(exception);
                        }
                    }
                }
            });
        } else {
            // good to go... Start the conversation activity.
            if (listener != null) {
                listener.onSuccess(true);
            }
            // With no widget id, nothing is checked, and the welcome message and screen follow at
            // once.
            sendWelcomeMessageRequest(context);
            startConversationActivity(context);
        }
    }

    /**
     * Overwrites the stored widget id. show, showWithWelcome and the widget-id path of init read
     * this value.
     */
    public static void setWidgetId(Context context, String widgetId) {
        WidgetLocalRepository prefs = WidgetLocalRepository.getInstance(context);
        prefs.setWidgetId(widgetId);
    }

    /**
     * Starts the activity to show the conversation screen.
     *
     * @param context the context
     */
    private static void startConversationActivity(Context context) {
        // The intent is taken from ConversationActivity.newIntent, and its target class is then
        // set explicitly so the launch always resolves to ConversationActivity.
        Intent intent = ConversationActivity.newIntent(context);
        intent.setClass(context, ConversationActivity.class);
        context.startActivity(intent);
    }

    /**
     * Queues a WelcomeMessageRequestAsyncTask whose callback has empty bodies, so neither success
     * nor error is visible to the caller.
     */
    public static void sendWelcomeMessageRequest(Context context) {
        WelcomeMessageRequestAsyncTask welcomeMessageRequestAsyncTask = new WelcomeMessageRequestAsyncTask(context, new KBMCallback() {
            @Override
            public void onSuccess(Object response) {
            }

            @Override
            public void onError(Object error) {
            }
        });
        KBMTask.execute(welcomeMessageRequestAsyncTask);
    }

    /**
     * Acts on the static activity reference that ConversationActivity holds. When that reference
     * is null, nothing happens.
     */
    public static void dismiss() {
        if (ConversationActivity.conversationActivity != null) {
            ConversationActivity.conversationActivity.finish();
        }
    }
}
