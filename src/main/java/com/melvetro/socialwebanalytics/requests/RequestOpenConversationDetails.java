/*
 * Fetches one page of open-conversation details for a dashboard widget and hands it to the shared
 * DashboardRepo. The constructor injects repo first and then uses it to look up the dashboard's
 * filter. makeRequest turns that filter, the widget and the date range into query parameters, adds
 * the stored auth token and enqueues an asynchronous call. The callback stores the result under
 * the widget's permanentId and posts an event of eventCls. On failure or an empty body it posts
 * the same class with an error message instead.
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

public class RequestOpenConversationDetails implements RequestAction {

    /**
     * Not a constructor argument: the inject call in the constructor fills it, and Dagger field
     * injection needs it non-private and non-final.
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
     * Sent twice, once unchanged as the first argument and once lower-cased near the end. It must
     * not be null, or makeRequest throws NullPointerException while building the arguments, before
     * any call exists.
     */
    private String lifeCycle;
    /**
     * Boxed, like offset, so either may be null; both go to the service unchanged and nothing here
     * checks them.
     */
    private Integer bucket;
    private Integer offset;

    public RequestOpenConversationDetails(Class<? extends CacheResponseEvent> eventCls,
                                          String dashboardId, Widget widget, LiveDataDateRange liveDataDateRange,
                                          String lifeCycle, Integer bucket, Integer offset,
                                          Context appContext) {
        this.eventCls = eventCls;
        // Must run before the getDashboardFilter call below, which reads this.repo; with the order
        // reversed, that call would receive null.
        DaggerWrapper.getComponent().inject(this);
        this.appContext = appContext;

        this.dashboardId = dashboardId;
        this.liveDataDateRange = liveDataDateRange;
        // Looked up once, here, so every makeRequest on this object uses what repo returned at
        // construction rather than asking again.
        dashboardFilter = DashboardInfoUtil.getDashboardFilter(this.repo, dashboardId);
        this.widget = widget;
        this.lifeCycle = lifeCycle;
        this.bucket = bucket;
        this.offset = offset;
    }

    /**
     * Shared by onFailure and the null-body branch, so both post the same event class with the
     * same message.
     */
    private void handleError(RequestErrorHandling errorHandling) {
        errorHandling.postEvent(eventCls, "Getting Stream documents failed");
    }

    @Override
    public void makeRequest() {

        // Rebuilt on every makeRequest, together with the error handler and the auth token read,
        // so a repeated call uses current preference values.
        QueryParameters queryParameters = RequestDataBuilderUtil.getRequestQueryParameters(dashboardFilter, widget, liveDataDateRange, appContext);
        RequestErrorHandling errorHandling = new RequestErrorHandling(appContext);

        LSWAnalyticsDashboardService lswAnalyticsDashboardService = this.repo.getService();
        // Arguments are matched by position. The literals false, "START" and 10 are the same on
        // every call, and 10 sits between offset and the lower-cased lifeCycle. enqueue returns at
        // once, so makeRequest finishes before either callback runs.
        lswAnalyticsDashboardService
                .getOpenConversationsDetails(
                        lifeCycle,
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
                                "START",
                                queryParameters.sortOrder,
                                queryParameters.providerType,
                                bucket,
                                offset,
                                10,
                                lifeCycle.toLowerCase(),
                                AnalyticsSharedPreferenceManager.getAnalyticsAuthTokenPref(appContext)

                        )
                .enqueue(new Callback<ApiResult<WidgetConversations>>() {
                    // Retrofit also calls this for HTTP error statuses, where body() is null, so
                    // those take the error branch below.
                    @Override
                    public void onResponse(Call<ApiResult<WidgetConversations>> call, Response<ApiResult<WidgetConversations>> response) {
                        // A null from response.body() is handled like onFailure, with the same
                        // message, so result is never read from null.
                        if (response.body() == null) {
                            handleError(errorHandling);
                            return;
                        }
                        // The data is handed to repo before the success event is posted, so it is
                        // stored before any listener of eventCls is told.
                        repo.handleStreamDocuments(RequestOpenConversationDetails.this.widget.permanentId, response.body().result);
                        errorHandling.postEvent(eventCls);
                    }

                    @Override
                    public void onFailure(Call<ApiResult<WidgetConversations>> call, Throwable t) {
                        // Network and conversion errors end here; nothing reaches repo and only
                        // the error event is posted.
                        handleError(errorHandling);
                    }
                });
    }
}
