/*
 * Fetches incoming-conversation data for one dashboard widget from the analytics REST service and
 * stores it in the shared DashboardRepo. The constructor injects the repo and reads the
 * dashboard's filter from it. makeRequest then builds query parameters from that filter, the
 * widget and the date range, and enqueues an asynchronous Retrofit call. On reply it either hands
 * the result to the repo under the widget's permanentId or reports failure. In both cases an event
 * of the caller's eventCls type is posted through RequestErrorHandling, with a message only on
 * failure, so listeners know when to reread the repo.
 */
package com.melvetro.socialwebanalytics.requests;

import android.content.Context;

import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialwebanalytics.datamodels.DashboardFilter;
import com.melvetro.socialwebanalytics.datamodels.Lifecycle;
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

public class RequestIncomingConversations implements RequestAction {
    private String dashboardId;
    /**
     * Event type posted on success and on failure alike; the two differ only in whether a message
     * is attached.
     */
    private final Class<? extends CacheResponseEvent> eventCls;
    @Inject protected DashboardRepo repo;
    private DashboardFilter dashboardFilter;
    private LiveDataDateRange liveDataDateRange;
    private final Context appContext;
    private Widget widget;

    public RequestIncomingConversations(Class<? extends CacheResponseEvent> eventCls,
                                        String dashboardId, Widget widget, LiveDataDateRange liveDataDateRange, Context context) {
        super();
        this.eventCls = eventCls;
        // Injection has to come before the filter lookup below, because repo is set only here;
        // until then the field still holds null.
        DaggerWrapper.getComponent().inject(this);
        this.appContext = context;
        this.dashboardId = dashboardId;
        this.liveDataDateRange = liveDataDateRange;
        // The filter is read once, at construction, so makeRequest uses the filter as it stood
        // when this object was built.
        this.dashboardFilter = DashboardInfoUtil.getDashboardFilter(repo, dashboardId);
        this.widget = widget;
    }

    private void handleError(RequestErrorHandling requestErrorHandling) {
        // post the failure event
        requestErrorHandling.postEvent(eventCls, "Getting Incoming conversations failed");
    }

    @Override
    public void makeRequest() {
        QueryParameters queryParameters = RequestDataBuilderUtil.getRequestQueryParameters(dashboardFilter, widget, liveDataDateRange, appContext);
        LSWAnalyticsDashboardService service = repo.getService();
        RequestErrorHandling errorHandling = new RequestErrorHandling(appContext);
        // Lifecycle.CREATED and false are fixed arguments for this endpoint. The auth token is
        // read from shared preferences when the call is made, not when the object is built.
        // enqueue returns at once, and one of the two callbacks runs later.
        service.getIncomingConversations(Lifecycle.CREATED, false, dashboardId, queryParameters.smartViewId,
                queryParameters.workqueueIds, queryParameters.stateFilter,
                queryParameters.startTime, queryParameters.endTime, queryParameters.isLive, queryParameters.timeRange,
                queryParameters.timeInterval, queryParameters.timezoneOffset, queryParameters.breakDownBy,
                queryParameters.teamIds, queryParameters.agentIds, queryParameters.includeDisabled,
                queryParameters.engagementStatusFilter, AnalyticsSharedPreferenceManager.getAnalyticsAuthTokenPref(appContext)).enqueue(
                new Callback<ApiResult<WidgetData>>() {
                    @Override
                    public void onFailure(Call<ApiResult<WidgetData>> call, Throwable throwable) {
                        // Network and conversion failures arrive here; nothing is written to the
                        // repo, and only the failure event is posted.
                        handleError(errorHandling);
                    }

                    @Override
                    public void onResponse(Call<ApiResult<WidgetData>> call, Response<ApiResult<WidgetData>> response) {
                        // Retrofit leaves body() null for non-2xx statuses, so an HTTP error
                        // status takes this failure path rather than onFailure.
                        if (response.body() == null) {
                            handleError(errorHandling);
                            return;
                        }
                        // The data is stored before the event is posted, so listeners reacting to
                        // the event read the new widget data.
                        repo.handleWidgetData(widget.permanentId, response.body().result);
                        errorHandling.postEvent(eventCls);
                    }
                });
    }
}
