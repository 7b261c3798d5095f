/*
 * Requests the TAR-over-time series for one dashboard widget and stores it in the shared
 * DashboardRepo. The constructor injects the repo and then resolves the dashboard filter from it.
 * makeRequest turns the filter, widget and date range into query parameters, including breakdown,
 * team, agent and response-type values, and enqueues an asynchronous call. A body with a result
 * goes to repo.handleWidgetData under the widget's permanentId, followed by a plain eventCls
 * event. A failure or an empty body posts eventCls with an error message.
 */
package com.melvetro.socialwebanalytics.requests;

import android.content.Context;

import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialwebanalytics.datamodels.DashboardFilter;
import com.melvetro.socialwebanalytics.datamodels.TarOvertimeResponse;
import com.melvetro.socialwebanalytics.datamodels.Widget;
import com.melvetro.socialwebanalytics.di.DaggerWrapper;
import com.melvetro.socialwebanalytics.repo.DashboardRepo;
import com.melvetro.socialwebanalytics.rest.LSWAnalyticsDashboardService;
import com.melvetro.socialwebanalytics.utils.AnalyticsSharedPreferenceManager;
import com.melvetro.socialwebanalytics.utils.DashboardInfoUtil;
import com.melvetro.socialwebanalytics.utils.LiveDataDateRange;
import com.melvetro.socialwebanalytics.utils.RequestDataBuilderUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import javax.inject.Inject;

public class RequestTarOverTime implements RequestAction {

    @Inject
    protected DashboardRepo repo;

    private String dashboardId;
    /**
     * Resolved once from the repo at construction, so a filter change made later is not seen by
     * makeRequest.
     */
    private DashboardFilter dashboardFilter;
    private LiveDataDateRange liveDataDateRange;
    private final Context appContext;
    private final Class<? extends CacheResponseEvent> eventCls;
    private Widget widget;

    public RequestTarOverTime(Class<? extends CacheResponseEvent> eventCls, String dashboardId, Widget widget,
                              LiveDataDateRange liveDataDateRange, Context context) {
        this.eventCls = eventCls;
        // Must stay ahead of getDashboardFilter below, which dereferences repo; before inject
        // runs, the field is still null.
        DaggerWrapper.getComponent().inject(this);
        appContext = context;
        this.dashboardId = dashboardId;
        this.liveDataDateRange = liveDataDateRange;
        this.dashboardFilter = DashboardInfoUtil.getDashboardFilter(repo, dashboardId);
        this.widget = widget;
    }

    /**
     * Shared by the transport-failure and null-body paths, so both report the same fixed message
     * through eventCls.
     */
    private void handleError(RequestErrorHandling errorHandling) {
        errorHandling.postEvent(eventCls,"Getting TAR overtime failed");
    }

    @Override
    public void makeRequest() {
        QueryParameters queryPrams = RequestDataBuilderUtil.getRequestQueryParameters(dashboardFilter, widget, liveDataDateRange, appContext);
        final RequestErrorHandling errorHandling = new RequestErrorHandling(appContext);
        final LSWAnalyticsDashboardService requestDao = repo.getService();
        // The first argument is a literal false. The auth token is fetched from shared preferences
        // each time makeRequest runs.
        Call<ApiResult<TarOvertimeResponse>> findIdResult = requestDao.getTarOvertime(false, dashboardId,queryPrams.smartViewId,
                queryPrams.workqueueIds, queryPrams.startTime, queryPrams.endTime, queryPrams.isLive, queryPrams.timeRange, queryPrams.timeInterval,
                queryPrams.timezoneOffset, queryPrams.breakDownBy, queryPrams.stateFilter, queryPrams.engagementStatusFilter, queryPrams.dispositionIds,
                queryPrams.teamIds, queryPrams.agentIds, queryPrams.includeDisabled, queryPrams.responseType, AnalyticsSharedPreferenceManager.getAnalyticsAuthTokenPref(appContext));

        findIdResult.enqueue(new Callback<ApiResult<TarOvertimeResponse>>() {

            @Override
            public void onFailure(Call<ApiResult<TarOvertimeResponse>> call, Throwable t) {
                handleError(errorHandling);
            }

            // Retrofit returns a null body for any non-2xx status, so server errors are reported
            // through the null-body branch rather than onFailure.
            @Override
            public void onResponse(Call<ApiResult<TarOvertimeResponse>> call, Response<ApiResult<TarOvertimeResponse>> response) {
                // A null response.body() is handled as a failure, and the repo is not touched.
                if (response.body() == null) {
                    handleError(errorHandling);
                    return;
                }
                repo.handleWidgetData(widget.permanentId, response.body().result);
                // Posted after handleWidgetData, so listeners see the stored series when they
                // react.
                errorHandling.postEvent(eventCls);
            }

        });
    }
}
