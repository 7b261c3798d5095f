/*
 * Requests a slice of stream documents for one widget, starting at a caller-supplied index and
 * narrowed by an optional bucket and sentiment, and passes the conversations to the dashboard
 * repo. The constructor injects the repo, resolves the dashboard filter once and keeps the paging
 * and narrowing values. makeRequest turns these into an asynchronous service call. It then posts
 * eventCls through RequestErrorHandling, with a failure message whenever the call fails or returns
 * no body.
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

public class RequestStreamDocument implements RequestAction {
    private final Class<? extends CacheResponseEvent> eventCls;

    @Inject
    protected DashboardRepo repo;
    private final Context appContext;

    private String dashboardId;
    private DashboardFilter dashboardFilter;
    private LiveDataDateRange liveDataDateRange;
    private Widget widget;
    /**
     * Start index from the constructor. It is never advanced here, so each further slice needs a
     * new instance.
     */
    private int currentCount;
    /**
     * Nullable wrapper, forwarded to the service as given.
     */
    private Integer bucket;
    /**
     * Sent unchanged as the argument after bucket, which is the only narrowing this request has
     * beyond the shared parameters.
     */
    private String sentiment;

    public RequestStreamDocument(Class<? extends CacheResponseEvent> eventCls,
                                 String dashboardId, Widget widget,
                                 LiveDataDateRange liveDataDateRange,
                                 int currentStartIdx, Integer bucket, String sentiment, Context context) {
        this.eventCls = eventCls;
        // Must come before the filter lookup, because getDashboardFilter is given repo and repo is
        // set only by injection.
        DaggerWrapper.getComponent().inject(this);
        appContext = context;

        this.dashboardId = dashboardId;
        this.liveDataDateRange = liveDataDateRange;
        // Resolved a single time. Every makeRequest on this instance reuses it.
        dashboardFilter = DashboardInfoUtil.getDashboardFilter(repo, dashboardId);

        this.widget = widget;
        currentCount = currentStartIdx;
        this.bucket = bucket;
        this.sentiment = sentiment;
    }

    private void handleError(RequestErrorHandling requestErrorHandling) {
        // The same message as RequestResponsesConversationsDetails, so listeners cannot tell the
        // two failures apart by text.
        requestErrorHandling.postEvent(eventCls, "Getting Stream documents failed");
    }

    @Override
    public void makeRequest() {
        // Rebuilt from the stored fields on every makeRequest.
        QueryParameters queryParameters = RequestDataBuilderUtil.getRequestQueryParameters(dashboardFilter, widget, liveDataDateRange, appContext);
        RequestErrorHandling requestErrorHandling = new RequestErrorHandling(appContext);
        LSWAnalyticsDashboardService svc = repo.getService();
        // Passes the literal "published" in the position where the conversation-details request
        // passes queryParameters.sortField, while sortOrder still comes from the parameters. No
        // team, agent or include-disabled values are sent. The start index goes first with a fixed
        // 10, and every argument is positional.
        Call<ApiResult<WidgetConversations>>  call = svc.getStreamDocuments(currentCount,
                10, false, dashboardId,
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
                "published",
                queryParameters.sortOrder, queryParameters.providerType,
                bucket, sentiment,
                AnalyticsSharedPreferenceManager.getAnalyticsAuthTokenPref(appContext));
        call.enqueue(new Callback<ApiResult<WidgetConversations>>() {
            @Override
            public void onFailure(Call<ApiResult<WidgetConversations>> call, Throwable t) {
                // Transport failures produce the same failure event as a missing body.
                handleError(requestErrorHandling);
            }

            @Override
            public void onResponse(Call<ApiResult<WidgetConversations>> call, Response<ApiResult<WidgetConversations>> response) {
                // For non-2xx statuses Retrofit returns a null body, so HTTP errors are reported
                // here as failures.
                if (response.body() == null) {
                    handleError(requestErrorHandling);
                    return;
                }
                WidgetConversations widgetConversations = response.body().result;
                // The repo gets the conversations, possibly null, keyed by the widget's
                // permanentId, before the success event without a message is posted.
                repo.handleStreamDocuments(widget.permanentId, widgetConversations);
                requestErrorHandling.postEvent(eventCls);

            }
        });

    }
}
