/*
 * Fetches response-time data for one dashboard widget and hands it to the dashboard repo. The
 * constructor injects the repo and resolves the dashboard filter once. makeRequest then builds
 * query parameters from that filter, the widget and the live date range, and sends an asynchronous
 * call through the repo's service. It reports the outcome by posting eventCls through
 * RequestErrorHandling, with a failure message on every error path and without one on success.
 */
package com.melvetro.socialwebanalytics.requests;

import android.content.Context;

import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialwebanalytics.datamodels.DashboardFilter;
import com.melvetro.socialwebanalytics.datamodels.ResponsesData;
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

public class RequestResponseTimes implements RequestAction {

    /**
     * Event class posted whether the call succeeds or fails, so whoever listens for it learns that
     * this request has finished.
     */
    private final Class<? extends CacheResponseEvent> eventCls;

    @Inject
    protected DashboardRepo repo;
    private final Context appContext;

    private String dashboardId;
    private DashboardFilter dashboardFilter;
    private LiveDataDateRange liveDataDateRange;
    private Widget widget;

    public RequestResponseTimes(Class<? extends CacheResponseEvent> eventCls,
                                String dashboardId, Widget widget,
                                LiveDataDateRange liveDataDateRange, Context context) {
        this.eventCls = eventCls;
        // Must run before the filter lookup below, because that lookup reads repo and repo is only
        // assigned by injection.
        DaggerWrapper.getComponent().inject(this);
        appContext = context;

        this.dashboardId = dashboardId;
        this.liveDataDateRange = liveDataDateRange;
        // Resolved once at construction. makeRequest reuses this value rather than looking the
        // filter up again.
        dashboardFilter = DashboardInfoUtil.getDashboardFilter(repo, dashboardId);
        this.widget = widget;
    }

    /**
     * Every failure path funnels through here so that the same event class is posted with one
     * fixed message.
     */
    private void handleError(RequestErrorHandling requestErrorHandling) {
        requestErrorHandling.postEvent(eventCls, "Getting Response Times failed");
    }

    @Override
    public void makeRequest() {
        // Rebuilt from the stored fields each time makeRequest runs, so repeated calls on one
        // instance send freshly derived parameters.
        QueryParameters queryParameters = RequestDataBuilderUtil.getRequestQueryParameters(dashboardFilter, widget, liveDataDateRange, appContext);
        RequestErrorHandling requestErrorHandling = new RequestErrorHandling(appContext);
        LSWAnalyticsDashboardService svc = repo.getService();
        // The leading false and every parameter field are passed by position, so their order must
        // match the service method's signature. The auth token is read from shared preferences at
        // call time rather than cached in this object.
        Call<ApiResult<ResponsesData>> call = svc.getResponses(false, dashboardId, queryParameters.smartViewId, queryParameters.workqueueIds,
                queryParameters.startTime, queryParameters.endTime, queryParameters.isLive, queryParameters.timeRange, queryParameters.timeInterval,
                queryParameters.timezoneOffset, queryParameters.breakDownBy, queryParameters.responseType, queryParameters.tarMillis, queryParameters.teamIds,
                queryParameters.agentIds, queryParameters.includeDisabled, AnalyticsSharedPreferenceManager.getAnalyticsAuthTokenPref(appContext));

        call.enqueue(new Callback<ApiResult<ResponsesData>>() {
            @Override
            public void onFailure(Call<ApiResult<ResponsesData>> call, Throwable t) {
                // Transport failures land here and are reported exactly like a response without a
                // body.
                handleError(requestErrorHandling);
            }

            @Override
            public void onResponse(Call<ApiResult<ResponsesData>> call, Response<ApiResult<ResponsesData>> response) {
                // Retrofit leaves body null for non-2xx responses, so an HTTP error status also
                // takes the failure path.
                if (response.body() == null) {
                    handleError(requestErrorHandling);
                    return;
                }
                ResponsesData responsesData = response.body().result;
                // The result is passed on even if it is null. It is handed to the repo under the
                // widget's permanentId before the success event is posted, so the repo already has
                // the data when listeners react.
                repo.handleWidgetData(widget.permanentId, responsesData);
                requestErrorHandling.postEvent(eventCls);

            }
        });

    }
}
