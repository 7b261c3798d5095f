/*
 * Loads the list of available time zones and hands it to DashboardRepo.handleTimeZones. Unlike the
 * dashboard requests, it needs only the event class and a context, and it sends just the auth
 * token. The outcome is reported by posting eventCls, with an error message on a network failure
 * or an empty body.
 */
package com.melvetro.socialwebanalytics.requests;

import android.content.Context;

import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialwebanalytics.datamodels.TimeZoneInfo;
import com.melvetro.socialwebanalytics.di.DaggerWrapper;
import com.melvetro.socialwebanalytics.repo.DashboardRepo;
import com.melvetro.socialwebanalytics.rest.LSWAnalyticsDashboardService;
import com.melvetro.socialwebanalytics.utils.AnalyticsSharedPreferenceManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

import javax.inject.Inject;

public class RequestTimeZones implements RequestAction {

    @Inject protected DashboardRepo repo;

    private final Context appContext;
    private final Class<? extends CacheResponseEvent> eventCls;

    public RequestTimeZones(Class<? extends CacheResponseEvent> eventCls, Context context) {
        this.eventCls = eventCls;
        // Runs before makeRequest can be called, because makeRequest reads repo to obtain the
        // service.
        DaggerWrapper.getComponent().inject(this);
        appContext = context;
    }
    /**
     * Both failure paths end here, so every failure carries the same fixed message.
     */
    private void handleError(RequestErrorHandling errorHandling) {
            errorHandling.postEvent(eventCls,"Getting time zones failed");
    }

    @Override
    public void makeRequest() {
        final RequestErrorHandling errorHandling = new RequestErrorHandling(appContext);
        final LSWAnalyticsDashboardService requestDao = repo.getService();
        // The token is read from shared preferences at request time, so the latest stored token is
        // sent.
        Call<ApiResult<List<TimeZoneInfo>>> timeZonesResult = requestDao.getTimeZones( AnalyticsSharedPreferenceManager.getAnalyticsAuthTokenPref(appContext));

        timeZonesResult.enqueue(new Callback<ApiResult<List<TimeZoneInfo>>>() {

            @Override
            public void onFailure(Call<ApiResult<List<TimeZoneInfo>>> call, Throwable t) {
                handleError(errorHandling);
            }

            // Retrofit gives a null body for non-2xx statuses, so HTTP errors land in the
            // null-body branch below.
            @Override
            public void onResponse(Call<ApiResult<List<TimeZoneInfo>>> call, Response<ApiResult<List<TimeZoneInfo>>> response) {
                // A null response.body() is reported as a failure, and the stored time zones are left
                // as they were.
                if (response.body() == null) {
                    handleError(errorHandling);
                    return;
                }
                repo.handleTimeZones(response.body().result);
                // Posted only after the repo has taken the list, so listeners can read it from
                // there.
                errorHandling.postEvent(eventCls);
            }
        });
    }
}
