/*
 * Loads one dashboard by id and reports the outcome as an event of eventCls. The service call is
 * enqueued with the stored auth token. A successful body has its raw config parsed into a
 * DashboardConfig, and the parsed config is sorted and attached before the dashboard is handed to
 * the repo. The success event is posted only after the repo has been updated. Transport failures
 * and empty responses go through postErrorEvent, along with the throwable and status code.
 */
package com.melvetro.socialwebanalytics.requests;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialwebanalytics.datamodels.Dashboard;
import com.melvetro.socialwebanalytics.datamodels.DashboardConfig;
import com.melvetro.socialwebanalytics.di.DaggerWrapper;
import com.melvetro.socialwebanalytics.repo.DashboardRepo;
import com.melvetro.socialwebanalytics.rest.LSWAnalyticsDashboardService;
import com.melvetro.socialwebanalytics.utils.AnalyticsSharedPreferenceManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import javax.inject.Inject;
import javax.inject.Named;

public class RequestDashboard implements RequestAction {

    private final Context appContext;
    private final Class<? extends CacheResponseEvent> eventCls;
    @Inject
    protected DashboardRepo repo;
    /**
     * The named mapper, used only to parse the dashboard's raw config into a DashboardConfig.
     */
    @Inject @Named("safeObjectMapper")
    ObjectMapper objectMapper;
    private String dashboardId;

    public RequestDashboard(
        String dashboardId,
        Class<? extends CacheResponseEvent> eventCls,
        Context appContext
    ) {
        this.eventCls = eventCls;
        // No step in this constructor reads injected fields, but repo and objectMapper must be
        // filled before makeRequest runs.
        DaggerWrapper.getComponent().inject(this);
        this.appContext = appContext;
        this.dashboardId = dashboardId;
    }

    /**
     * Hands the throwable and status code to the error helper, which posts the error event of
     * eventCls with this message.
     */
    private void handleError(
        Throwable throwable,
        int statusCode,
        RequestErrorHandling requestErrorHandling
    ) {
        requestErrorHandling.postErrorEvent(throwable, statusCode, eventCls, "Getting Dashboard failed");
    }

    @Override
    public void makeRequest() {
        final RequestErrorHandling requestErrorHandling = new RequestErrorHandling(appContext);
        LSWAnalyticsDashboardService service = repo.getService();
        service
                .getDashboard(
                        dashboardId,
                        AnalyticsSharedPreferenceManager.getAnalyticsAuthTokenPref(appContext)
                )
                .enqueue(
                        new Callback<ApiResult<Dashboard>>() {
                            @Override
                            public void onFailure(Call<ApiResult<Dashboard>> call, Throwable ex) {
                                // A status code of 0 marks a transport failure that has no HTTP
                                // status.
                                handleError(ex, 0, requestErrorHandling);
                            }

                            @Override
                            public void onResponse(
                                    Call<ApiResult<Dashboard>> call,
                                    Response<ApiResult<Dashboard>> response
                            ) {
                                // Non-2xx responses arrive with a null body and take this branch,
                                // which passes on their real status code.
                                if (response == null || response.body() == null) {
                                    handleError(null, response.code(), requestErrorHandling);
                                } else {
                                    DashboardConfig config = null;
                                    Dashboard dashboard = response.body().result;
                                    if (dashboard != null) {
                                        try {
                                            // If the config fails to parse, the exception is
                                            // printed and then ignored, so config stays null.
                                            config = objectMapper.readValue(dashboard.config, DashboardConfig.class);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // The config is sorted before it is attached, so the repo
                                    // receives it already sorted.
                                    if (config != null) {
                                        config.sortByWorkQueueAndSmartViewFilter();
                                        dashboard.dashboardConfig = config;
                                    }
                                    // The dashboard reaches the repo even when its config failed
                                    // to parse or the result is null, and the success event
                                    // follows right after.
                                    repo.handleRefreshDashboard(response.body().result);
                                    requestErrorHandling.postEvent(eventCls);
                                }
                            }
                        }
                );
    }
}
