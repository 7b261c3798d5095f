/*
 * Fetches one page of conversation details for a widget drill-down, chosen by lifecycle, bucket
 * and offset, and stores it in DashboardRepo as stream documents for that widget. Construction
 * injects the repo, reads the dashboard filter and keeps the page coordinates. makeRequest builds
 * query parameters, enqueues the Retrofit call and, when the body is non-null, passes the result
 * to repo.handleStreamDocuments before posting the success event. A transport failure or a null
 * body posts the same event type with an error message instead.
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

public class RequestIncomingConversationsDetails implements RequestAction {
    private String dashboardId;
    /**
     * Passed to the service unchanged together with offset; this class never advances either
     * value, so each page needs a new request built with new coordinates.
     */
    private Integer bucket;
    private Integer offset;
    /**
     * Sent three times: as the first argument, again after dispositionIds, and lower-cased near
     * the end. It must be non-null, because makeRequest calls toLowerCase on it.
     */
    private String lifeCycle;
    private final Class<? extends CacheResponseEvent> eventCls;
    @Inject protected DashboardRepo repo;
    private LiveDataDateRange liveDataDateRange;
    private final Context appContext;
    private Widget widget;
    private DashboardFilter dashboardFilter;

    public RequestIncomingConversationsDetails(Class<? extends CacheResponseEvent> eventCls, String dashboardId,
                                               Widget widget, LiveDataDateRange liveDataDateRange, String lifecycle, Integer bucket, Integer offset, Context context) {
        super();
        this.eventCls = eventCls;
        // Runs before getDashboardFilter so that the repo it receives is already set.
        DaggerWrapper.getComponent().inject(this);
        this.appContext = context;
        this.dashboardId = dashboardId;
        this.liveDataDateRange = liveDataDateRange;
        this.dashboardFilter = DashboardInfoUtil.getDashboardFilter(repo, dashboardId);
        this.widget = widget;
        this.lifeCycle = lifecycle;
        this.bucket = bucket;
        this.offset = offset;
    }

    private void handleError(RequestErrorHandling requestErrorHandling) {
        // post the failure event
        requestErrorHandling.postEvent(eventCls, "Getting Stream documents failed");
    }

    @Override
    public void makeRequest() {
        // Builds the same shared query parameters as the summary requests. This endpoint also
        // takes enableBusinessHour, dispositionIds, sortOrder and providerType from them.
        QueryParameters queryParameters = RequestDataBuilderUtil.getRequestQueryParameters(dashboardFilter, widget, liveDataDateRange, appContext);
        LSWAnalyticsDashboardService service = repo.getService();
        // The 10 in the call below is the page size, passed right after bucket and offset.
        RequestErrorHandling errorHandling = new RequestErrorHandling(appContext);
            // page size is fixed at 10
            service.getIncomingConversationsDetails(lifeCycle, false, dashboardId, queryParameters.smartViewId,
                    queryParameters.workqueueIds, queryParameters.startTime, queryParameters.endTime, queryParameters.isLive,
                    queryParameters.enableBusinessHour, queryParameters.timeRange, queryParameters.timeInterval, queryParameters.timezoneOffset, queryParameters.stateFilter,
                    queryParameters.engagementStatusFilter,
                    queryParameters.dispositionIds, lifeCycle, queryParameters.sortOrder,
                    queryParameters.providerType, bucket, offset, 10, lifeCycle.toLowerCase(), queryParameters.teamIds, queryParameters.agentIds, queryParameters.includeDisabled, AnalyticsSharedPreferenceManager.getAnalyticsAuthTokenPref(appContext)).enqueue(
                    new Callback<ApiResult<WidgetConversations>>() {
                        @Override
                        public void onFailure(Call<ApiResult<WidgetConversations>> call, Throwable throwable) {
                            // Transport failures post the failure event and leave the repo's
                            // stream documents unchanged.
                            handleError(errorHandling);
                        }

                        @Override
                        public void onResponse(Call<ApiResult<WidgetConversations>> call, Response<ApiResult<WidgetConversations>> response) {
                            // A non-2xx status also gives a null body in Retrofit, so HTTP errors
                            // end up here as well.
                            if (response.body() == null) {
                                handleError(errorHandling);
                                return;
                            }
                            // Unlike the summary requests, the result goes to
                            // handleStreamDocuments rather than handleWidgetData, keyed by the
                            // same widget permanentId.
                            repo.handleStreamDocuments(widget.permanentId, response.body().result);
                            // post the success event
                            errorHandling.postEvent(eventCls);
                        }
                    });
    }
}
