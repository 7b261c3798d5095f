/*
 * Fetches a page of response-time conversation details for a dashboard widget and hands it to the
 * shared DashboardRepo. The constructor injects repo and then uses it to look up the dashboard's
 * filter. makeRequest builds query parameters from that filter, the widget and the date range. It
 * then sends them together with interval, currentCount, a fixed 10 and the auth token in an
 * asynchronous call. The callback stores the result as stream documents under the widget's
 * permanentId and posts an event of eventCls. Failures and empty bodies post the same class with
 * an error message.
 */
package com.melvetro.socialwebanalytics.requests;

import android.content.Context;

import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialwebanalytics.datamodels.DashboardFilter;
import com.melvetro.socialwebanalytics.datamodels.Widget;
import com.melvetro.socialwebanalytics.datamodels.WidgetConversations;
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

public class RequestResponseTimeConversations implements RequestAction {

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
    /**
     * A primitive int, so unlike the boxed paging values of the details request it cannot be null.
     * It is sent as the second argument, just before the fixed 10.
     */
    private int currentCount;
    /**
     * Sent unchanged as the first argument; nothing here checks it for null.
     */
    private String interval;

    public RequestResponseTimeConversations(Class<? extends CacheResponseEvent> eventCls,
                                          String dashboardId, Widget widget, LiveDataDateRange liveDataDateRange,
                                          int currentCount,
                                          String interval,
                                          Context appContext) {
        this.eventCls = eventCls;
        // Must run before the getDashboardFilter call below, which reads this.repo.
        DaggerWrapper.getComponent().inject(this);
        this.appContext = appContext;

        this.dashboardId = dashboardId;
        this.liveDataDateRange = liveDataDateRange;
        // Looked up once, here; every makeRequest reuses this result.
        dashboardFilter = DashboardInfoUtil.getDashboardFilter(this.repo, dashboardId);
        this.widget = widget;
        this.currentCount = currentCount;
        this.interval = interval;
    }

    /**
     * Shared by onFailure and the null-body branch, so both post the same class with this same
     * message.
     */
    private void handleError(RequestErrorHandling errorHandling) {
        errorHandling.postEvent(eventCls, "Getting Stream documents failed");
    }

    @Override
    public void makeRequest() {

        // Rebuilt on each makeRequest, along with the error handler and the auth token read.
        QueryParameters queryParameters = RequestDataBuilderUtil.getRequestQueryParameters(dashboardFilter, widget, liveDataDateRange, appContext);
        RequestErrorHandling errorHandling = new RequestErrorHandling(appContext);

        LSWAnalyticsDashboardService lswAnalyticsDashboardService = this.repo.getService();
        // Besides the fields the open-conversation details request sends, this call also passes
        // teamIds, agentIds and includeDisabled from the query parameters. It returns before the
        // response arrives.
        lswAnalyticsDashboardService
                .getResponseTimesConversationsDetails(
                        interval,
                        currentCount,
                        10,
                        false,
                        dashboardId,
                        queryParameters.smartViewId,
                        queryParameters.workqueueIds,
                        queryParameters.startTime,
                        queryParameters.endTime,
                        queryParameters.isLive,
                        queryParameters.enableBusinessHour,
                        queryParameters.timeRange,
                        queryParameters.timeInterval,
                        queryParameters.timezoneOffset,
                        queryParameters.stateFilter,
                        queryParameters.engagementStatusFilter,
                        queryParameters.dispositionIds,
                        queryParameters.teamIds,
                        queryParameters.agentIds,
                        queryParameters.includeDisabled,
                        AnalyticsSharedPreferenceManager.getAnalyticsAuthTokenPref(appContext)
                )
                .enqueue(new Callback<ApiResult<WidgetConversations>>() {
                    // Retrofit also calls this for HTTP error statuses, where body() is null, so
                    // those take the error branch.
                    @Override
                    public void onResponse(Call<ApiResult<WidgetConversations>> call, Response<ApiResult<WidgetConversations>> response) {
                        // A null from response.body() is handled like onFailure, with the same
                        // message.
                        if (response.body() == null) {
                            handleError(errorHandling);
                            return;
                        }
                        // The data goes to repo before the success event is posted, so it is
                        // stored before any listener is told.
                        repo.handleStreamDocuments(RequestResponseTimeConversations.this.widget.permanentId, response.body().result);
                        errorHandling.postEvent(eventCls);
                    }

                    @Override
                    public void onFailure(Call<ApiResult<WidgetConversations>> call, Throwable t) {
                        // Network and conversion errors end here; nothing reaches repo.
                        handleError(errorHandling);
                    }
                });
    }
}
