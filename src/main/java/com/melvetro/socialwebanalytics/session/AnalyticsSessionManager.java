/*
 * Runs the app's session with the analytics server: it lazily builds and caches Retrofit adapters,
 * logs in to obtain an analytics access token, sends heartbeats, and resets stored session data.
 * Login and heartbeat return nothing. Their outcomes are posted on the Otto bus as
 * AnalyticsLoginResponse or AnalyticsHearbeatResponse, with an error set on failure. The analytics
 * base URL is read from shared preferences and cached with its adapter until resetSession clears
 * both.
 */
package com.melvetro.socialwebanalytics.session;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialwebanalytics.repo.AnalyticsModuleRepoLoadManager;
import com.melvetro.socialwebanalytics.rest.LSWAnalyticsAuthService;
import com.melvetro.socialwebanalytics.rest.MobileActivityInterceptor;
import com.melvetro.socialwebanalytics.utils.AnalyticsSharedPreferenceManager;
import com.squareup.otto.Bus;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import retrofit2.converter.jackson.JacksonConverterFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;

import okhttp3.logging.HttpLoggingInterceptor;

public class AnalyticsSessionManager {

    /**
     * Applied to the connect and write timeouts only, so the read timeout stays at OkHttp's
     * default.
     */
    public static final Long HTTP_TIME_OUT_SECONDS = 10L;

    private final Context context;
    private final Bus bus;
    /**
     * Built on first use by getAnalyticsTokenAuthRestAdapter from analyticsEndPoint and discarded
     * by resetSession.
     */
    private Retrofit analyticsTokenAuthRestAdapter;
    private AnalyticsModuleRepoLoadManager analyticsModuleRepoLoadManager;
    private Retrofit tokenAuthRestAdapter;
    private ObjectMapper objectMapper;
    private String analyticsEndPoint;

    public AnalyticsSessionManager(Context context, AnalyticsModuleRepoLoadManager analyticsModuleRepoLoadManager,
                                   Bus busInstance, @Named(value = "safeObjectMapper") ObjectMapper objectMapper) {
        this.context = context;
        this.analyticsModuleRepoLoadManager = analyticsModuleRepoLoadManager;
        bus = busInstance;
        this.objectMapper = objectMapper;
    }


    /**
     * The optional interceptor is added before the logging one, so logging sees the request after
     * it has been rewritten. Pass null to add no extra interceptor.
     */
    private OkHttpClient createHttpClient(Interceptor interceptor) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

        httpClientBuilder = httpClientBuilder
                .connectTimeout(HTTP_TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(HTTP_TIME_OUT_SECONDS, TimeUnit.SECONDS);

        if (interceptor != null) {
            httpClientBuilder.addInterceptor(interceptor);
        }

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // getLogLevel always returns NONE, so the logging interceptor records nothing.
        loggingInterceptor.setLevel(getLogLevel());
        httpClientBuilder.addInterceptor(loggingInterceptor);

        return httpClientBuilder.build();
    }

    private HttpLoggingInterceptor.Level getLogLevel() {
        return HttpLoggingInterceptor.Level.NONE;
    }

    private void handleHeartbeatFailure(Throwable t, int errorCode) {
        AnalyticsHearbeatResponse response = new AnalyticsHearbeatResponse();
        response.setError(t, errorCode);
        bus.post(response);
    }

    /**
     * The throwable may be null, as when no endpoint is configured or the login response has no
     * body.
     */
    private void handleLoginFailure(Throwable t, int errorCode) {
        AnalyticsLoginResponse response = new AnalyticsLoginResponse();
        response.setError(t, errorCode);
        bus.post(response);

    }

    /**
     * Only rereads the preference, so an adapter already cached keeps the base URL it was built
     * with.
     */
    public void createEndpoint() {
        analyticsEndPoint = AnalyticsSharedPreferenceManager.getAnalyticsServerUrlPref(context);
    }


    public LSWAnalyticsAuthService getAnalyticsAuthService() {
        return getAnalyticsTokenAuthRestAdapter().create(LSWAnalyticsAuthService.class);
    }



    /**
     * Reads the endpoint preference right before building because the adapter's base URL is fixed
     * at build time. Retrofit rejects a null or malformed URL here.
     */
    public Retrofit getAnalyticsTokenAuthRestAdapter() {
        if (analyticsTokenAuthRestAdapter == null) {
            createEndpoint();
            analyticsTokenAuthRestAdapter = new Retrofit.Builder()
                    .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                    .baseUrl(analyticsEndPoint)
                    .client(createHttpClient(null))
                    .build();
        }
        return analyticsTokenAuthRestAdapter;
    }

    /**
     * A separate adapter for the main server URL preference, with MobileActivityInterceptor
     * attached. resetSession leaves it cached.
     */
    public Retrofit getTokenAuthRestAdapter() {
        if (tokenAuthRestAdapter == null) {

            String endpoint = AnalyticsSharedPreferenceManager.getServerUrlPref(this.context.getApplicationContext());
            MobileActivityInterceptor interceptor = new MobileActivityInterceptor();

            tokenAuthRestAdapter = new Retrofit.Builder()
                    .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                    .baseUrl(endpoint)
                    .client(createHttpClient(interceptor))
                    .build();
        }

        return tokenAuthRestAdapter;
    }


    public void heartbeatAnalytics() {
        // Reloads the URL only if it is missing. The service getter then builds the adapter if
        // none is cached.
        if (analyticsEndPoint == null || analyticsEndPoint.isEmpty()) {
            createEndpoint();
        }

        Call<ResponseBody> result = getAnalyticsAuthService().heartbeatAnalytics(
                AnalyticsSharedPreferenceManager.getAnalyticsAuthTokenPref(context));
        result.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit sets an error body for non-2xx replies, so those count as failures
                // carrying the HTTP status message and code 0.
                if (response.errorBody() != null) {
                    handleHeartbeatFailure(new Throwable(response.message()), 0);

                }
                else {
                    AnalyticsHearbeatResponse heartbeatResponse = new AnalyticsHearbeatResponse();
                    bus.post(heartbeatResponse);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                handleHeartbeatFailure(t, 0);
            }
        });

    }


    public void loginAnalytics(String domain, String userToken, String companyUniqueKey, String userID, String businessHoursEnabled) {

        // First attempt to load the URL. The second check decides whether a URL is configured at
        // all.
        if (analyticsEndPoint == null || analyticsEndPoint.isEmpty()) {
            createEndpoint();
        }
        if (analyticsEndPoint == null || analyticsEndPoint.isEmpty()) {
            Log.e("loginAnalytics", " analyticsEndPoint URL missing");
            // No request is sent. Instead a failure event with a null throwable and code 0 is
            // posted.
            handleLoginFailure(null, 0);
        }
        else {
            try {
                // The domain is URL-decoded before use as callbackUrl because Retrofit encodes
                // query values itself. For example, a%2Fb goes out as a/b rather than being
                // encoded twice. The locale is the device default and debug is always false.
                Call<ApiResult<AnalyticsTokenResponse>> result = getAnalyticsAuthService().createAnalyticsSession(
                            Locale.getDefault().toString(),
                            Boolean.toString(false),
                            URLDecoder.decode(domain, "UTF-8"),
                            companyUniqueKey,  // LSWAnalyticsAuthService.COMPANY_UNIQUE_KEY_PARAMETER
                            userToken,  // LSWAnalyticsAuthService.USER_TOKEN_PARM
                            "XXXCHANGEMEINPRODUCTIONXXX",  // LSWAnalyticsAuthService.SHARED_SECRET_PARM
                            userID,  // LSWAnalyticsAuthService.USER_ID
                            businessHoursEnabled);  // LSWAnalyticsAuthService.BUSINESS_HOURS_ENABLED

            result.enqueue(new Callback<ApiResult<AnalyticsTokenResponse>>() {
                @Override
                public void onResponse(Call<ApiResult<AnalyticsTokenResponse>> call, Response<ApiResult<AnalyticsTokenResponse>> response) {

                    // Retrofit gives a null body for non-2xx replies, so the HTTP status code is
                    // passed along with the failure.
                    if (response.body() == null) {
                        handleLoginFailure(null, response.code());
                    }
                    else {
                        // On success, stores the user id as a decimal string, the access token and
                        // the device time zone id before posting the event, so subscribers can
                        // read them from preferences.
                        AnalyticsSharedPreferenceManager.setAnalyticsUserIdPref(context,  Long.toString(response.body().result.getUserId()));
                        AnalyticsSharedPreferenceManager.setAnalyticsAuthTokenPref(context, response.body().result.getAnalyticsAccessToken());
                        AnalyticsSharedPreferenceManager.setUserTimeZonePref(context, TimeZone.getDefault().getID());
                        AnalyticsLoginResponse analyticsLoginResponse = new AnalyticsLoginResponse();
                        bus.post(analyticsLoginResponse);
                    }
                }


                @Override
                public void onFailure(Call<ApiResult<AnalyticsTokenResponse>> call, Throwable t) {
                    handleLoginFailure(t, 0);
                }

                }); }
                catch (UnsupportedEncodingException e) {
                    // Reported as a login failure carrying the exception, like the other failure
                    // paths.
                    Log.e("Incorrect url encoding", "url: " + domain);
                    handleLoginFailure(e, 0);
                }
            }
        }


    /**
     * Clears the stored token, default-dashboard flag and time zone, and resets the repo loader if
     * present. It also drops the analytics adapter and endpoint, so the next call rebuilds them
     * from current preferences.
     */
    public void resetSession() {
        AnalyticsSharedPreferenceManager.clearAnalyticsAuthTokenPref(context);
        AnalyticsSharedPreferenceManager.clearCanViewDefaultDashboardPref(context);
        AnalyticsSharedPreferenceManager.clearUserTimeZonePref(context);
        if (analyticsModuleRepoLoadManager != null) {
            analyticsModuleRepoLoadManager.reset();
        }
        analyticsTokenAuthRestAdapter = null;
        analyticsEndPoint = null;
    }


    /**
     * Empty event types. Subscribers tell login and heartbeat outcomes apart by class, and error
     * state comes from CacheResponseEvent through setError.
     */
    public static class AnalyticsLoginResponse extends CacheResponseEvent {
    }

    public static class AnalyticsHearbeatResponse extends CacheResponseEvent {
    }
}
