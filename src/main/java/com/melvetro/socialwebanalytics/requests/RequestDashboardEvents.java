/*
 * Loads the widget events for one dashboard and stores each of them in DashboardRepo, keyed by its
 * widget id. The constructor injects repo first and then looks up the dashboard's filter through
 * it, so those two steps must stay in that order. makeRequest builds query parameters from that
 * filter, a new Widget and the date range, then enqueues the call with the auth token. Once every
 * returned entry is stored, it posts an instance of eventCls. On transport failure or a null body,
 * it logs and posts the same event class instead.
 */
package com.melvetro.socialwebanalytics.requests;

import android.content.Context;

import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialwebanalytics.datamodels.DashboardEvents;
import com.melvetro.socialwebanalytics.datamodels.DashboardFilter;
import com.melvetro.socialwebanalytics.datamodels.Widget;
import com.melvetro.socialwebanalytics.di.DaggerWrapper;
import com.melvetro.socialwebanalytics.repo.DashboardRepo;
import com.melvetro.socialwebanalytics.utils.AnalyticsSharedPreferenceManager;
import com.melvetro.socialwebanalytics.utils.DashboardInfoUtil;
import com.melvetro.socialwebanalytics.utils.LiveDataDateRange;
import com.melvetro.socialwebanalytics.utils.RequestDataBuilderUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

import javax.inject.Inject;

public class RequestDashboardEvents implements RequestAction {

    @Inject
    protected DashboardRepo repo;
    private final Class<? extends CacheResponseEvent> eventCls;
    private final Context appContext;
    private String dashboardId;
    /**
     * Looked up once at construction, not again on each makeRequest.
     */
    private DashboardFilter dashboardFilter;
    /**
     * A default-constructed Widget passed to the parameter builder; nothing else in this class
     * sets it.
     */
    private Widget widget;
    private LiveDataDateRange liveDataDateRange;

    public RequestDashboardEvents(Class<? extends CacheResponseEvent> eventCls, String dashboardId, LiveDataDateRange liveDataDateRange, Context context) {
        this.eventCls = eventCls;
        DaggerWrapper.getComponent().inject(this);
        this.appContext = context;
        this.dashboardId = dashboardId;
        this.liveDataDateRange = liveDataDateRange;
        // This lookup reads repo, so it must stay after the injection call above.
        this.dashboardFilter = DashboardInfoUtil.getDashboardFilter(repo, dashboardId);
        this.widget = new Widget();
    }

   private void handleError(RequestErrorHandling requestErrorHandling) {
       requestErrorHandling.postEvent(eventCls, "Getting Dashboard events failed");
    }

    @Override
    public void makeRequest() {

        // Parameters are rebuilt on each makeRequest call from the fields captured at
        // construction.
        final QueryParameters queryParameters = RequestDataBuilderUtil.getRequestQueryParameters(
                dashboardFilter, widget, liveDataDateRange, appContext);
        final RequestErrorHandling requestErrorHandling = new RequestErrorHandling(appContext);
        // The literal false is passed as the second argument on every call from this class.
        repo.getService()
                .getDashboardEvents(dashboardId, false,
                        queryParameters.enableBusinessHour, queryParameters.locale, queryParameters.workqueueIds,
                        queryParameters.startTime, queryParameters.endTime,
                        queryParameters.isLive, queryParameters.timeRange,
                        queryParameters.timeInterval, queryParameters.timezoneOffset,
                        queryParameters.stateFilter, queryParameters.engagementStatusFilter,
                        queryParameters.dispositionIds,
                        AnalyticsSharedPreferenceManager.getAnalyticsAuthTokenPref(appContext)).enqueue(new Callback<ApiResult<List<DashboardEvents>>>()
                {

                    @Override
                    public void onFailure(Call<ApiResult<List<DashboardEvents>>> call, Throwable t) {
                        handleError(requestErrorHandling);
                    }

                    @Override
                    public void onResponse(Call<ApiResult<List<DashboardEvents>>> call, Response<ApiResult<List<DashboardEvents>>> response) {
                        if (response.body() == null) {
                            handleError(requestErrorHandling);
                            return;
                        }
                        // Each entry is stored under its own widgetId, and entries that share an
                        // id reach the repo in list order. An empty result stores nothing but
                        // still posts the event.
                        for (DashboardEvents dashboardEvents : response.body().result) {
                            repo.handleDashboardEvents(dashboardEvents.widgetId, dashboardEvents);
                        }

                        requestErrorHandling.postEvent(eventCls);
                    }
                });
    }
}
