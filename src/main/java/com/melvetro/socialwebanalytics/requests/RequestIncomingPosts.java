/*
 * Fetches incoming-post data for one dashboard widget and stores it in DashboardRepo under the
 * widget's permanentId. The constructor injects the repo, then reads the dashboard filter from it.
 * makeRequest turns the filter, widget and date range into query parameters and enqueues a
 * Retrofit call. On reply it either saves the result and posts the success event, or posts an
 * event of the same eventCls type with a failure message.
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

public class RequestIncomingPosts implements RequestAction {
    private String dashboardId;
    private final Class<? extends CacheResponseEvent> eventCls;
    @Inject protected DashboardRepo repo;
    private LiveDataDateRange liveDataDateRange;
    private final Context appContext;
    private Widget widget;
    private DashboardFilter dashboardFilter;

    public RequestIncomingPosts(Class<? extends CacheResponseEvent> eventCls,
                                String dashboardId, Widget widget, LiveDataDateRange liveDataDateRange, Context context) {
        super();
        this.eventCls = eventCls;
        // Must precede the filter lookup, which reads the injected repo.
        DaggerWrapper.getComponent().inject(this);
        this.appContext = context;
        this.dashboardId = dashboardId;
        this.liveDataDateRange = liveDataDateRange;
        // Captured once, so later changes to the dashboard filter reach only requests built after
        // them.
        this.dashboardFilter = DashboardInfoUtil.getDashboardFilter(repo, dashboardId);
        this.widget = widget;
    }

    private void handleError(RequestErrorHandling requestErrorHandling) {
        // post the failure event
        requestErrorHandling.postEvent(eventCls, "Getting Incoming Posts failed");
    }

    @Override
    public void makeRequest() {
        QueryParameters queryParameters = RequestDataBuilderUtil.getRequestQueryParameters(dashboardFilter, widget, liveDataDateRange, appContext);
        LSWAnalyticsDashboardService service = repo.getService();
        RequestErrorHandling errorHandling = new RequestErrorHandling(appContext);
        // This endpoint sends a smaller parameter set than the conversation requests: no
        // lifecycle, state, engagement, team or agent filters, but it does send breakDownBy. The
        // token is read from preferences at call time.
        service.getIncomingPosts(false, dashboardId, queryParameters.smartViewId,
                queryParameters.workqueueIds, queryParameters.startTime, queryParameters.endTime, queryParameters.isLive,
                queryParameters.timeRange, queryParameters.timeInterval, queryParameters.timezoneOffset, queryParameters.breakDownBy,
                AnalyticsSharedPreferenceManager.getAnalyticsAuthTokenPref(appContext)).enqueue(
                new Callback<ApiResult<WidgetData>>() {
                    @Override
                    public void onFailure(Call<ApiResult<WidgetData>> call, Throwable throwable) {
                        // Transport or parsing failures post only the failure event; the repo
                        // keeps its previous data for the widget.
                        handleError(errorHandling);
                    }

                    @Override
                    public void onResponse(Call<ApiResult<WidgetData>> call, Response<ApiResult<WidgetData>> response) {
                        // Retrofit returns a null body for non-2xx statuses, so HTTP errors are
                        // reported here.
                        if (response.body() == null) {
                            handleError(errorHandling);
                            return;
                        }
                        // Saving comes first so that listeners woken by the event find the new
                        // data.
                        repo.handleWidgetData(widget.permanentId, response.body().result);
                        // post the success event
                        errorHandling.postEvent(eventCls);
                    }
                });
    }
}
