/*
 * Fetches one batch of conversations for a single tag of a dashboard widget and stores them in the
 * shared DashboardRepo. The constructor injects the repo first and then resolves the dashboard
 * filter from it. makeRequest builds the query parameters from that filter, the widget and the
 * date range, and enqueues an asynchronous call. On success the result is handed to the repo under
 * the widget's permanentId and a plain eventCls event is posted. On a network failure or an empty
 * body, the same event class is posted with an error message instead.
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

public class RequestTagConversations implements RequestAction {

    @Inject
    protected DashboardRepo repo;

    private String dashboardId;
    /**
     * Looked up once in the constructor, not on each makeRequest call, so the request uses the
     * filter as it was resolved when this object was built.
     */
    private DashboardFilter dashboardFilter;
    private LiveDataDateRange liveDataDateRange;
    private final Context appContext;
    private final Class<? extends CacheResponseEvent> eventCls;
    private Long tagId;
    private Widget widget;
    /**
     * Passed unchanged to getTagConversations, just before the fixed value 10.
     */
    private int currentCount;

    public RequestTagConversations(Class<? extends CacheResponseEvent> eventCls, String dashboardId, Long tagId, Widget widget,
                                   LiveDataDateRange liveDataDateRange, int currentCount, Context context) {
        this.eventCls = eventCls;
        // Injection has to run before the getDashboardFilter call below, because that call reads
        // repo, which is still null until inject fills it.
        DaggerWrapper.getComponent().inject(this);
        appContext = context;
        this.dashboardId = dashboardId;
        this.liveDataDateRange = liveDataDateRange;
        this.dashboardFilter = DashboardInfoUtil.getDashboardFilter(repo, dashboardId);
        this.widget = widget;
        this.currentCount = currentCount;
        this.tagId = tagId;
    }

    /**
     * Both the transport-failure path and the empty-body path go through here, so listeners get
     * the same eventCls with one fixed message for either kind of failure.
     */
    private void handleError(RequestErrorHandling errorHandling) {
        errorHandling.postEvent(eventCls,"Getting Stream documents failed");
    }

    @Override
    public void makeRequest() {
        QueryParameters queryPrams = RequestDataBuilderUtil.getRequestQueryParameters(dashboardFilter, widget, liveDataDateRange, appContext);
        final RequestErrorHandling errorHandling = new RequestErrorHandling(appContext);

        final LSWAnalyticsDashboardService requestDao = repo.getService();
        // The auth token is read from shared preferences when the request is made, not when the
        // object is built, so a token stored in between is still sent.
        Call<ApiResult<WidgetConversations>> call = requestDao.getTagConversations(tagId, currentCount, 10, false, dashboardId, queryPrams.smartViewId,
                queryPrams.workqueueIds, queryPrams.startTime, queryPrams.endTime, queryPrams.isLive, queryPrams.enableBusinessHour,
                queryPrams.timeRange, queryPrams.timeInterval, queryPrams.timezoneOffset, queryPrams.stateFilter,
                queryPrams.engagementStatusFilter, queryPrams.dispositionIds, Boolean.FALSE, AnalyticsSharedPreferenceManager.getAnalyticsAuthTokenPref(appContext));

        call.enqueue(new Callback<ApiResult<WidgetConversations>>() {
            @Override
            public void onFailure(Call<ApiResult<WidgetConversations>> call, Throwable t) {
                handleError(errorHandling);
            }

            // Retrofit leaves response.body() null for non-2xx statuses, so HTTP error codes also
            // take the null-body branch below.
            @Override
            public void onResponse(Call<ApiResult<WidgetConversations>> call, Response<ApiResult<WidgetConversations>> response) {
                // A null response.body() counts as a failure, and the repo is left unchanged.
                if (response.body() == null) {
                    handleError(errorHandling);
                    return;
                }
                repo.handleStreamDocuments(widget.permanentId, response.body().result);
                // The event is posted only after the repo has taken the new documents, so a
                // listener reacting to it can read them back from the repo.
                errorHandling.postEvent(eventCls);

            }
        });
    }
}
