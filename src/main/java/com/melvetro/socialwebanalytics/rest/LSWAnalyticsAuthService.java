/*
 * Retrofit interface for the analytics server's session. The login trades the caller's user token,
 * company key and related values for an analytics access token, and the heartbeat checks a given
 * access token. Parameter names are constants so that other interfaces can reuse them.
 */
package com.melvetro.socialwebanalytics.rest;

import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialwebanalytics.session.AnalyticsTokenResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LSWAnalyticsAuthService {

    static final String LOCALE = "locale";
    static final String SHARED_SECRET_PARM = "sharedSecret";
    static final String DEBUG = "debug";
    static final String CALLBACK_URL = "callbackUrl";
    static final String COMPANY_UNIQUE_KEY_PARAMETER = "companyUniqueKey";
    static final String USER_TOKEN_PARM = "userToken";
    static final String USER_ID = "userId";
    static final String BUSINESS_HOURS_ENABLED = "businessHoursEnabled";
    static final String ANALYTICS_ACCESS_TOKEN_PARM = "analyticsAccessToken";

    /**
     * Every value, including the debug and business-hours flags, travels as a query string rather
     * than in a request body.
     */
    @POST("/account/login")
    Call<ApiResult<AnalyticsTokenResponse>> createAnalyticsSession(
            @Query(LOCALE) String locale,
            @Query(DEBUG) String debug,
            @Query(CALLBACK_URL) String callbackUrl,
            @Query(COMPANY_UNIQUE_KEY_PARAMETER) String companyUniqueKey,
            @Query(USER_TOKEN_PARM) String userToken,
            @Query(SHARED_SECRET_PARM) String sharedSecret,
            @Query(USER_ID) String userId,
            @Query(BUSINESS_HOURS_ENABLED) String businessHoursEnabled);


    /**
     * Returns the raw body with no conversion, so callers judge the outcome only from the HTTP
     * response.
     */
    @GET("/api/public/sessions/whoami")
    Call<ResponseBody> heartbeatAnalytics(
            @Query(ANALYTICS_ACCESS_TOKEN_PARM) String analyticsAccessToken);

}
