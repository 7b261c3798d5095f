/*
 * Requests one slice of conversation details behind a response widget, starting at a
 * caller-supplied index and optionally narrowed to a bucket, and hands the result to the dashboard
 * repo. The constructor injects the repo, resolves the dashboard filter and keeps the start index
 * and bucket. makeRequest builds query parameters and sends an asynchronous call with them. The
 * outcome is posted as eventCls through RequestErrorHandling. Unlike the widget-data requests, the
 * result goes to the repo's stream-document handler.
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

public class RequestResponsesConversationsDetails implements RequestAction {

    private final Class<? extends CacheResponseEvent> eventCls;

    @Inject
    protected DashboardRepo repo;

    private final Context appContext;
    private String dashboardId;
    private DashboardFilter dashboardFilter;
    private LiveDataDateRange liveDataDateRange;
    private Widget widget;
    /**
     * Start index from the constructor. It is sent as the first argument and is never changed, so
     * fetching a later slice means building a new instance.
     */
    private int currentCount;
    /**
     * Boxed so a caller can pass null, which is forwarded to the service unchanged.
     */
    private Integer bucket;

    public RequestResponsesConversationsDetails(Class<? extends CacheResponseEvent> eventCls,
                                                String dashboardId, Widget widget,
                                                LiveDataDateRange liveDataDateRange,
                                                int currentStartIdx, Integer bucket, Context context) {
        this.eventCls = eventCls;
        // Runs before getDashboardFilter below because that call reads repo, which only injection
        // assigns.
        DaggerWrapper.getComponent().inject(this);
        appContext = context;

        this.dashboardId = dashboardId;
        this.liveDataDateRange = liveDataDateRange;
        dashboardFilter = DashboardInfoUtil.getDashboardFilter(repo, dashboardId);
        this.widget = widget;
        currentCount = currentStartIdx;
        this.bucket = bucket;
    }

    private void handleError(RequestErrorHandling requestErrorHandling) {
        // Uses the same failure text as RequestStreamDocument, so the message alone does not tell
        // the two requests apart.
        requestErrorHandling.postEvent(eventCls, "Getting Stream documents failed");
    }

    @Override
    public void makeRequest() {
        // Recomputed from the stored fields on each makeRequest call.
        QueryParameters queryParameters = RequestDataBuilderUtil.getRequestQueryParameters(dashboardFilter, widget, liveDataDateRange, appContext);
        RequestErrorHandling requestErrorHandling = new RequestErrorHandling(appContext);
        LSWAnalyticsDashboardService svc = repo.getService();
        // Besides the shared filter fields, this call sends business-hour, state, engagement,
        // disposition, sort and provider fields taken from queryParameters. It also sends the
        // start index with a fixed 10, the bucket with a fixed 0 and 10, and the team, agent and
        // include-disabled values. All arguments are positional, so the order must match the
        // service signature.
        Call<ApiResult<WidgetConversations>> call = svc.
                getResponseConversationsDetails(currentCount, 10, false,
                        dashboardId, queryParameters.smartViewId,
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
                        queryParameters.dispositionIds, queryParameters.sortField,
                        queryParameters.sortOrder, queryParameters.providerType,
                        bucket, 0,
                        10, queryParameters.teamIds,
                        queryParameters.agentIds, queryParameters.includeDisabled,
                        AnalyticsSharedPreferenceManager.getAnalyticsAuthTokenPref(appContext));

        call.enqueue(new Callback<ApiResult<WidgetConversations>>() {
            @Override
            public void onFailure(Call<ApiResult<WidgetConversations>> call, Throwable t) {
                // Transport failures are reported with the same event and message as an empty
                // body.
                handleError(requestErrorHandling);
            }

            @Override
            public void onResponse(Call<ApiResult<WidgetConversations>> call, Response<ApiResult<WidgetConversations>> response) {
                // Retrofit gives a null body for non-2xx statuses, so HTTP errors take this
                // failure path.
                if (response.body() == null) {
                    handleError(requestErrorHandling);
                    return;
                }
                WidgetConversations widgetConversations = response.body().result;
                // The conversations, even if null, go to the repo's stream-document handler under
                // the widget's permanentId. The success event is posted only after that.
                repo.handleStreamDocuments(widget.permanentId, widgetConversations);
                requestErrorHandling.postEvent(eventCls);

            }
        });

    }
}
