/*
 * Fetches breakdown data for an open-conversations graph widget and stores it in the shared
 * DashboardRepo. Unlike the other requests here, it takes its DashboardFilter from the caller
 * instead of looking it up in repo. makeRequest builds query parameters from the filter, widget
 * and date range, then enqueues an asynchronous call. On success it wraps the result in a new
 * WidgetData, stores it under the widget's permanentId and then posts an event of eventCls.
 * Failures and empty bodies post the same class with an error message.
 */
package com.melvetro.socialwebanalytics.requests;

import android.content.Context;

import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialwebanalytics.datamodels.BreakDownData;
import com.melvetro.socialwebanalytics.datamodels.DashboardFilter;
import com.melvetro.socialwebanalytics.datamodels.Widget;
import com.melvetro.socialwebanalytics.datamodels.WidgetData;
import com.melvetro.socialwebanalytics.di.DaggerWrapper;
import com.melvetro.socialwebanalytics.repo.DashboardRepo;
import com.melvetro.socialwebanalytics.rest.LSWAnalyticsDashboardService;
import com.melvetro.socialwebanalytics.utils.AnalyticsSharedPreferenceManager;
import com.melvetro.socialwebanalytics.utils.LiveDataDateRange;
import com.melvetro.socialwebanalytics.utils.RequestDataBuilderUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import javax.inject.Inject;

public class RequestOpenConversationsGraph implements RequestAction {

    /**
     * Filled by the inject call in the constructor; field injection needs it non-private.
     */
    @Inject
    protected DashboardRepo repo;

    private final Context appContext;
    private String dashboardId;
    private final Class<? extends CacheResponseEvent> eventCls;
    private Widget widget;
    private DashboardFilter dashboardFilter;
    private LiveDataDateRange liveDataDateRange;

    public RequestOpenConversationsGraph(Class<? extends CacheResponseEvent> eventCls,
                                          String dashboardId, Widget widget,
                                          DashboardFilter dashboardFilter,
                                          LiveDataDateRange liveDataDateRange,
                                          Context appContext) {
        this.eventCls = eventCls;
        // Nothing else in this constructor reads repo, so the injection only has to happen before
        // makeRequest calls repo.getService().
        DaggerWrapper.getComponent().inject(this);
        this.appContext = appContext;

        this.dashboardId = dashboardId;
        this.liveDataDateRange = liveDataDateRange;
        // Stored as passed, not looked up in repo; makeRequest hands this reference to
        // RequestDataBuilderUtil on every call.
        this.dashboardFilter = dashboardFilter;
        this.widget = widget;
    }

    private void handleError(RequestErrorHandling errorHandling) {
        errorHandling.postEvent(eventCls, "Getting Open Conversations Graph failed");
    }

    @Override
    public void makeRequest() {

        // Rebuilt on each makeRequest, along with the error handler and the auth token read.
        QueryParameters queryParameters = RequestDataBuilderUtil.getRequestQueryParameters(dashboardFilter, widget, liveDataDateRange, appContext);
        RequestErrorHandling errorHandling = new RequestErrorHandling(appContext);

        LSWAnalyticsDashboardService lswAnalyticsDashboardService = this.repo.getService();
        // Unlike the details requests, this call sends breakDownBy and has no business-hour, sort
        // or paging arguments. It returns before the response arrives.
        lswAnalyticsDashboardService
                .getOpenConversationsGraph(
                false,
                dashboardId,
                queryParameters.smartViewId,
                queryParameters.workqueueIds,
                queryParameters.startTime,
                queryParameters.endTime,
                queryParameters.isLive,
                queryParameters.timeRange,
                queryParameters.timeInterval,
                queryParameters.timezoneOffset,
                queryParameters.breakDownBy,
                queryParameters.stateFilter,
                queryParameters.engagementStatusFilter,
                queryParameters.dispositionIds,
                AnalyticsSharedPreferenceManager.getAnalyticsAuthTokenPref(appContext))
                .enqueue(new Callback<ApiResult<BreakDownData>>() {
                    // Retrofit also calls this for HTTP error statuses, where body() is null, so
                    // those take the error branch.
                    @Override
                    public void onResponse(Call<ApiResult<BreakDownData>> call, Response<ApiResult<BreakDownData>> response) {
                        // A null from response.body() is handled like onFailure, with the same
                        // message.
                        if (response.body() == null) {
                            handleError(errorHandling);
                            return;
                        }
                        // The service returns only BreakDownData, so a fresh WidgetData is built
                        // with just breakdownData set before it goes to repo.
                        WidgetData widgetData = new WidgetData();
                        widgetData.breakdownData = response.body().result;
                        repo.handleWidgetData(widget.permanentId, widgetData);
                        errorHandling.postEvent(eventCls);
                    }

                    @Override
                    public void onFailure(Call<ApiResult<BreakDownData>> call, Throwable t) {
                        // Network and conversion errors end here; repo is not touched.
                        handleError(errorHandling);
                    }
                });
    }
}
