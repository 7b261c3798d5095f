/*
 * Fetches dashboard alerts from the remote service and hands them to the shared DashboardRepo.
 * makeRequest reads the auth token from preferences and enqueues an asynchronous call. When a body
 * arrives, its result is stored in the repo and then an instance of eventCls is posted on the bus.
 * On transport failure or a null body, it logs and posts that same event class without touching
 * the repo. The constructor runs injection, which is what fills repo before makeRequest can use
 * it.
 */
package com.melvetro.socialwebanalytics.requests;

import android.content.Context;

import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialwebanalytics.datamodels.DashboardAlerts;
import com.melvetro.socialwebanalytics.di.DaggerWrapper;
import com.melvetro.socialwebanalytics.repo.DashboardRepo;
import com.melvetro.socialwebanalytics.utils.AnalyticsSharedPreferenceManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

import javax.inject.Inject;

public class RequestDashboardAlerts implements RequestAction {

    @Inject
    protected DashboardRepo repo;
    /**
     * Event type that is instantiated and posted when the call completes; the same class is posted
     * on success and on failure.
     */
    private final Class<? extends CacheResponseEvent> eventCls;
    private final Context appContext;

    public RequestDashboardAlerts(Class<? extends CacheResponseEvent> eventCls, Context context) {
        this.eventCls = eventCls;
        DaggerWrapper.getComponent().inject(this);
        this.appContext = context;

    }

    private void handleError(RequestErrorHandling requestErrorHandling) {
        requestErrorHandling.postEvent(eventCls, "Getting Dashboard alerts failed");
    }

    @Override
    public void makeRequest() {

        final RequestErrorHandling requestErrorHandling = new RequestErrorHandling(appContext);
        repo.getService().getDashboardAlerts(
                AnalyticsSharedPreferenceManager.getAnalyticsAuthTokenPref(appContext)).enqueue(new Callback<ApiResult<List<DashboardAlerts>>>() {

            @Override
            public void onFailure(Call<ApiResult<List<DashboardAlerts>>> call, Throwable t) {
                handleError(requestErrorHandling);
            }

            @Override
            public void onResponse(Call<ApiResult<List<DashboardAlerts>>> call, Response<ApiResult<List<DashboardAlerts>>> response) {
                if (response.body() == null) {
                    handleError(requestErrorHandling);
                    return;
                }

                // Only the result field of the body is passed on, so a null result reaches the
                // repo as null.
                repo.handleDashboardAlerts(response.body().result);
                requestErrorHandling.postEvent(eventCls);
            }
        });
    }

}
