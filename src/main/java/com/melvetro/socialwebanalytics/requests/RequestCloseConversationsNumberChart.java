/*
 * Fetches the closed-conversations count for one dashboard widget and reports the outcome as an
 * event instead of through a caller's callback. The constructor injects the repo and then resolves
 * the dashboard filter. makeRequest builds query parameters from that filter, the widget and the
 * date range, and enqueues the service call. On success, the result is stored in the repo under
 * the widget's permanent id and a plain event of eventCls is posted. On a transport failure or an
 * empty body, an event carrying an error message is posted instead.
 */
package com.melvetro.socialwebanalytics.requests;

import android.content.Context;

import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialwebanalytics.datamodels.ClosedConversations;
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

public class RequestCloseConversationsNumberChart implements RequestAction {

    @Inject
    protected DashboardRepo repo;

    private final Context appContext;
    /**
     * The event type posted when the call ends: with a message on failure, without one on success.
     */
    private final Class<? extends CacheResponseEvent> eventCls;

    private DashboardFilter dashboardFilter;
    private Widget widget;
    private LiveDataDateRange liveDataDateRange;
    private String dashboardId;

    public RequestCloseConversationsNumberChart(
        Class<? extends CacheResponseEvent> eventCls,
        String dashboardId,
        Widget widget,
        LiveDataDateRange liveDataDateRange,
        Context appContext
    ) {
        this.eventCls = eventCls;
        // Must come before the filter lookup below, because that lookup reads repo, which is null
        // until injection.
        DaggerWrapper.getComponent().inject(this);
        this.appContext = appContext;
        this.dashboardId = dashboardId;
        this.liveDataDateRange = liveDataDateRange;
        this.dashboardFilter = DashboardInfoUtil.getDashboardFilter(repo, dashboardId);
        this.widget = widget;
    }

    /**
     * Transport failures and empty bodies both end here, with the same fixed message and no
     * throwable or status code.
     */
    private void handleError(RequestErrorHandling requestErrorHandling) {
        requestErrorHandling.postEvent(eventCls, "Getting closes conversations failed");
    }

    @Override
    public void makeRequest() {
        QueryParameters requestQueryParameters = RequestDataBuilderUtil.getRequestQueryParameters(
            dashboardFilter,
            widget,
            liveDataDateRange,
            appContext
        );
        // Created per send and captured by the anonymous callback, so both branches post through
        // the same helper.
        final RequestErrorHandling requestErrorHandling = new RequestErrorHandling(appContext);
        LSWAnalyticsDashboardService service = repo.getService();
        // Unlike the agent requests, the auth token is the last argument here, and agent ids, team
        // ids and disposition ids come from the built query parameters.
        service
            .getClosedConversationsNumber(
                false,
                dashboardId,
                requestQueryParameters.smartViewId,
                requestQueryParameters.workqueueIds,
                requestQueryParameters.startTime,
                requestQueryParameters.endTime,
                requestQueryParameters.isLive,
                requestQueryParameters.timeRange,
                requestQueryParameters.timeInterval,
                requestQueryParameters.timezoneOffset,
                requestQueryParameters.breakDownBy,
                requestQueryParameters.stateFilter,
                requestQueryParameters.engagementStatusFilter,
                requestQueryParameters.dispositionIds,
                requestQueryParameters.teamIds,
                requestQueryParameters.agentIds,
                requestQueryParameters.includeDisabled,
                AnalyticsSharedPreferenceManager.getAnalyticsAuthTokenPref(appContext)
            )
            .enqueue(
                new Callback<ApiResult<ClosedConversations>>() {
                    @Override
                    public void onFailure(
                        Call<ApiResult<ClosedConversations>> call,
                        Throwable throwable
                    ) {
                        handleError(requestErrorHandling);
                    }

                    @Override
                    public void onResponse(
                        Call<ApiResult<ClosedConversations>> call,
                        Response<ApiResult<ClosedConversations>> response
                    ) {
                        // Retrofit leaves the body null for non-2xx statuses, so HTTP errors are
                        // reported here as failures too.
                        if (response.body() == null) {
                            handleError(requestErrorHandling);
                        } else {
                            // The data is stored before the success event goes out, so listeners
                            // that react to the event can already read it from the repo.
                            repo.handleWidgetData(widget.permanentId, response.body().result);
                            requestErrorHandling.postEvent(eventCls);
                        }
                    }
                }
            );
    }
}
