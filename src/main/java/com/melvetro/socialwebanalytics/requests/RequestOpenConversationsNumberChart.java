/*
 * Fetches the open-conversations number for a dashboard widget and stores it in the shared
 * DashboardRepo. The constructor injects repo and then uses it to look up the dashboard's filter.
 * makeRequest combines that filter with the widget and date range into query parameters, adds the
 * auth token and enqueues an asynchronous call. On success the ConversationStateResponse goes to
 * repo as it is, under the widget's permanentId, and an event of eventCls is posted. Failures and
 * empty bodies post the same class with an error message.
 */
package com.melvetro.socialwebanalytics.requests;

import android.content.Context;

import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialwebanalytics.datamodels.ConversationStateResponse;
import com.melvetro.socialwebanalytics.datamodels.DashboardFilter;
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

public class RequestOpenConversationsNumberChart implements RequestAction {

    /**
     * Filled by the inject call in the constructor; field injection needs it non-private.
     */
    @Inject
    protected DashboardRepo repo;

    private final Context appContext;
    private String dashboardId;
    private final Class<? extends CacheResponseEvent> eventCls;
    private Widget widget;
    private LiveDataDateRange liveDataDateRange;
    private DashboardFilter dashboardFilter;

    public RequestOpenConversationsNumberChart(Class<? extends CacheResponseEvent> eventCls,
                                          String dashboardId, Widget widget, LiveDataDateRange liveDataDateRange,
                                          Context appContext) {
        this.eventCls = eventCls;
        // Must run before the getDashboardFilter call below, which reads this.repo and would
        // otherwise get null.
        DaggerWrapper.getComponent().inject(this);
        this.appContext = appContext;

        this.dashboardId = dashboardId;
        this.liveDataDateRange = liveDataDateRange;
        // Looked up once, at construction; later makeRequest calls reuse this result.
        dashboardFilter = DashboardInfoUtil.getDashboardFilter(this.repo, dashboardId);
        this.widget = widget;
    }

    private void handleError(RequestErrorHandling errorHandling) {
        errorHandling.postEvent(eventCls, "Getting Open Conversations Number Chart failed");
    }

    @Override
    public void makeRequest() {

        // Rebuilt on each makeRequest, together with the error handler and the auth token read.
        QueryParameters queryParameters = RequestDataBuilderUtil.getRequestQueryParameters(dashboardFilter, widget, liveDataDateRange, appContext);
        RequestErrorHandling errorHandling = new RequestErrorHandling(appContext);

        LSWAnalyticsDashboardService lswAnalyticsDashboardService = this.repo.getService();
        // Sends the same arguments, in the same order, as the graph request; only the endpoint and
        // the result type differ. The call returns before the response arrives.
        lswAnalyticsDashboardService
                .getOpenConversationsNumber(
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
                .enqueue(new Callback<ApiResult<ConversationStateResponse>>() {
                    // Retrofit also calls this for HTTP error statuses, where body() is null, so
                    // those take the error branch.
                    @Override
                    public void onResponse(Call<ApiResult<ConversationStateResponse>> call, Response<ApiResult<ConversationStateResponse>> response) {
                        // A null from response.body() is handled like onFailure, with the same
                        // message.
                        if (response.body() == null) {
                            handleError(errorHandling);
                            return;
                        }
                        // Unlike the graph request, the result is passed straight to
                        // handleWidgetData without being wrapped in a WidgetData.
                        repo.handleWidgetData(widget.permanentId, response.body().result);
                        errorHandling.postEvent(eventCls);
                    }

                    @Override
                    public void onFailure(Call<ApiResult<ConversationStateResponse>> call, Throwable t) {
                        // Network and conversion errors end here; repo is not touched.
                        handleError(errorHandling);
                    }
                });
    }
}
