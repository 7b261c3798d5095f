/*
 * Fetches messaging-conversation data for one dashboard widget and stores it in DashboardRepo
 * under the widget's permanentId. The constructor injects the repo before reading the dashboard
 * filter from it. makeRequest turns the filter, widget and date range into query parameters and
 * enqueues a Retrofit call. Success saves the result and then posts the eventCls event; a failure
 * or a null body posts that event type with an error message.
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

public class RequestMessagingConversationsData implements RequestAction {
    private String dashboardId;
    private final Class<? extends CacheResponseEvent> eventCls;
    @Inject protected DashboardRepo repo;
    private LiveDataDateRange liveDataDateRange;
    private final Context appContext;
    private Widget widget;
    private DashboardFilter dashboardFilter;

    public RequestMessagingConversationsData(Class<? extends CacheResponseEvent> eventCls,
                                String dashboardId, Widget widget, LiveDataDateRange liveDataDateRange, Context context) {
        super();
        this.eventCls = eventCls;
        // Has to run before the filter lookup two lines below, which reads the injected repo.
        DaggerWrapper.getComponent().inject(this);
        this.appContext = context;
        this.dashboardId = dashboardId;
        this.liveDataDateRange = liveDataDateRange;
        // The filter is read once here, not in makeRequest.
        this.dashboardFilter = DashboardInfoUtil.getDashboardFilter(repo, dashboardId);
        this.widget = widget;
    }

    private void handleError(RequestErrorHandling requestErrorHandling) {
        // post the failure event
        requestErrorHandling.postEvent(eventCls, "Getting Lithium Messaging conversations failed");
    }

    @Override
    public void makeRequest() {
        QueryParameters queryParameters = RequestDataBuilderUtil.getRequestQueryParameters(dashboardFilter, widget, liveDataDateRange, appContext);
        LSWAnalyticsDashboardService service = repo.getService();
        RequestErrorHandling errorHandling = new RequestErrorHandling(appContext);
        // Unlike the other widget requests, this call sends no smartViewId. It does send
        // stateFilter, engagementStatusFilter and dispositionIds, and the auth token is read from
        // preferences at call time.
        service.getMessagingConversations(dashboardId, queryParameters.workqueueIds,
                queryParameters.startTime, queryParameters.endTime, queryParameters.isLive,
                queryParameters.timeRange, queryParameters.timeInterval, queryParameters.timezoneOffset, queryParameters.breakDownBy,
                queryParameters.stateFilter, queryParameters.engagementStatusFilter, queryParameters.dispositionIds, AnalyticsSharedPreferenceManager.getAnalyticsAuthTokenPref(appContext)).enqueue(
        new Callback<ApiResult<WidgetData>>() {
            @Override
            public void onFailure(Call<ApiResult<WidgetData>> call, Throwable throwable) {
                // Network or conversion failures post the failure event and write nothing to the
                // repo.
                handleError(errorHandling);
            }

            @Override
            public void onResponse(Call<ApiResult<WidgetData>> call, Response<ApiResult<WidgetData>> response) {
                // In Retrofit, non-2xx statuses also produce a null body, so HTTP errors take this
                // path.
                if (response.body() == null) {
                    handleError(errorHandling);
                    return;
                }
                // The result is stored before the event goes out, so listeners read the new data.
                repo.handleWidgetData(widget.permanentId, response.body().result);
                // post the success event
                errorHandling.postEvent(eventCls);
            }
        });

    }

}
