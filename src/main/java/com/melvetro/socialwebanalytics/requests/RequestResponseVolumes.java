/*
 * Fetches response-volume data for one dashboard widget and passes the result to the dashboard
 * repo. The constructor obtains the repo by injection and resolves the dashboard filter once.
 * makeRequest turns the filter, widget and live date range into query parameters and enqueues an
 * asynchronous service call. When the call settles it posts eventCls through RequestErrorHandling,
 * attaching a failure message on each error path.
 */
package com.melvetro.socialwebanalytics.requests;

import android.content.Context;

import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialwebanalytics.datamodels.DashboardFilter;
import com.melvetro.socialwebanalytics.datamodels.Widget;
import com.melvetro.socialwebanalytics.datamodels.WidgetData;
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

public class RequestResponseVolumes implements RequestAction {
    /**
     * The event posted when the call ends, on both the success path and the failure path.
     */
    private final Class<? extends CacheResponseEvent> eventCls;

    @Inject
    protected DashboardRepo repo;
    private final Context appContext;

    private String dashboardId;
    private DashboardFilter dashboardFilter;
    private LiveDataDateRange liveDataDateRange;
    private Widget widget;

    public RequestResponseVolumes(Class<? extends CacheResponseEvent> eventCls,
                                  String dashboardId,
                                  Widget widget,
                                  LiveDataDateRange liveDataDateRange,
                                  Context context) {
        this.eventCls = eventCls;
        // Has to precede the getDashboardFilter call, since that call is given repo, which
        // injection sets.
        DaggerWrapper.getComponent().inject(this);
        appContext = context;

        this.dashboardId = dashboardId;
        this.liveDataDateRange = liveDataDateRange;
        // Looked up only here. Later requests from this object keep using the same filter
        // instance.
        dashboardFilter = DashboardInfoUtil.getDashboardFilter(repo, dashboardId);

        this.widget = widget;
    }

    private void handleError(RequestErrorHandling requestErrorHandling) {
        requestErrorHandling.postEvent(eventCls, "Getting Response Volumes failed");
    }

    @Override
    public void makeRequest() {
        // Derived anew on every makeRequest from the fields stored at construction.
        QueryParameters queryParameters = RequestDataBuilderUtil.getRequestQueryParameters(dashboardFilter, widget, liveDataDateRange, appContext);
        RequestErrorHandling requestErrorHandling = new RequestErrorHandling(appContext);
        LSWAnalyticsDashboardService svc = repo.getService();
        // Unlike the response-times call, this one sends no responseType or tarMillis. The
        // remaining arguments are positional and must stay in the service method's order. The auth
        // token comes from shared preferences at the moment of the call.
        Call<ApiResult<WidgetData>> call = svc.getResponseVolumes(false, dashboardId, queryParameters.smartViewId, queryParameters.workqueueIds,
                queryParameters.startTime, queryParameters.endTime, queryParameters.isLive, queryParameters.timeRange, queryParameters.timeInterval,
                queryParameters.timezoneOffset, queryParameters.breakDownBy, queryParameters.teamIds,
                queryParameters.agentIds, queryParameters.includeDisabled, AnalyticsSharedPreferenceManager.getAnalyticsAuthTokenPref(appContext));

        call.enqueue(new Callback<ApiResult<WidgetData>>() {
            @Override
            public void onFailure(Call<ApiResult<WidgetData>> call, Throwable throwable) {
                // Transport errors get the same failure event as an empty response.
                handleError(requestErrorHandling);
            }

            @Override
            public void onResponse(Call<ApiResult<WidgetData>> call, Response<ApiResult<WidgetData>> response) {
                // Non-2xx HTTP responses have a null body in Retrofit, so they are reported as
                // failures here too.
                if (response.body() == null) {
                    handleError(requestErrorHandling);
                    return;
                }
                WidgetData widgetData = response.body().result;
                // The repo receives the result, possibly null, keyed by the widget's permanentId.
                // Only after that is the event posted without a message to signal success.
                repo.handleWidgetData(widget.permanentId, widgetData);
                requestErrorHandling.postEvent(eventCls);

            }
        });

    }
}
