/*
 * Sends one request for agents' response and handle times on a dashboard, and passes the reply
 * untouched to a callback that the caller supplies. The constructor injects the repo and then uses
 * it to resolve the dashboard filter. makeRequest turns that filter, the widget and the date range
 * into query parameters and enqueues the service call. All outcome handling, including failures,
 * is left to the callback.
 */
package com.melvetro.socialwebanalytics.requests;

import android.content.Context;

import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialwebanalytics.datamodels.AgentPerformanceDataResult;
import com.melvetro.socialwebanalytics.datamodels.DashboardFilter;
import com.melvetro.socialwebanalytics.datamodels.ResponseHandleTimeData;
import com.melvetro.socialwebanalytics.datamodels.Widget;
import com.melvetro.socialwebanalytics.di.DaggerWrapper;
import com.melvetro.socialwebanalytics.repo.DashboardRepo;
import com.melvetro.socialwebanalytics.rest.LSWAnalyticsDashboardService;
import com.melvetro.socialwebanalytics.utils.AnalyticsSharedPreferenceManager;
import com.melvetro.socialwebanalytics.utils.DashboardInfoUtil;
import com.melvetro.socialwebanalytics.utils.LiveDataDateRange;
import com.melvetro.socialwebanalytics.utils.RequestDataBuilderUtil;

import retrofit2.Callback;

import java.util.List;

import javax.inject.Inject;

public class RequestAgentsResponseHandleTime implements RequestAction {

    private final Context appContext;
    @Inject
    protected DashboardRepo repo;

    private DashboardFilter dashboardFilter;
    private Widget widget;
    private LiveDataDateRange liveDataDateRange;
    private String dashboardId;
    private List<String> agentIds;
    /**
     * Gets both success and failure; no error event is posted here.
     */
    private Callback<ApiResult<AgentPerformanceDataResult<ResponseHandleTimeData>>> callback;

    public RequestAgentsResponseHandleTime(
        Context appContext,
        String dashboardId,
        Widget widget,
        LiveDataDateRange liveDataDateRange,
        List<String> agentIds,
        Callback<ApiResult<AgentPerformanceDataResult<ResponseHandleTimeData>>> callback
    ) {
        // Injection has to come first, since the filter lookup below reads repo and would
        // otherwise see null.
        DaggerWrapper.getComponent().inject(this);
        this.appContext = appContext;
        this.dashboardId = dashboardId;
        this.liveDataDateRange = liveDataDateRange;
        // Looked up once at construction; repeated makeRequest calls keep using this same filter.
        this.dashboardFilter = DashboardInfoUtil.getDashboardFilter(repo, dashboardId);
        this.widget = widget;
        this.agentIds = agentIds;
        this.callback = callback;
    }

    @Override
    public void makeRequest() {
        // Built fresh on every send from the fields captured by the constructor.
        QueryParameters requestQueryParameters = RequestDataBuilderUtil.getRequestQueryParameters(
            dashboardFilter,
            widget,
            liveDataDateRange,
            appContext
        );

        LSWAnalyticsDashboardService service = repo.getService();
        // The token comes from shared preferences at send time. The agent list is the constructor
        // argument, not a value from the query parameters.
        service
            .getAgentsResponseHandleTime(
                AnalyticsSharedPreferenceManager.getAnalyticsAuthTokenPref(appContext),
                false,
                requestQueryParameters.isLive,
                requestQueryParameters.startTime,
                requestQueryParameters.endTime,
                requestQueryParameters.timeRange,
                requestQueryParameters.timeInterval,
                requestQueryParameters.timezoneOffset,
                requestQueryParameters.enableBusinessHour,
                requestQueryParameters.locale,
                requestQueryParameters.workqueueIds,
                requestQueryParameters.stateFilter,
                requestQueryParameters.engagementStatusFilter,
                dashboardId,
                agentIds,
                requestQueryParameters.includeDisabled
            )
            .enqueue(callback);
    }
}
