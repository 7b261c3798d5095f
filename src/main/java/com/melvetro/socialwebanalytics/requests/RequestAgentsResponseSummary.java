/*
 * Requests the agents' response summary for a dashboard and forwards the reply unchanged to a
 * callback from the caller. The constructor injects the repo before using it to resolve the
 * dashboard filter. makeRequest builds query parameters from that filter, the widget and the date
 * range, then enqueues the service call. No parsing, caching or error events happen here, so the
 * callback owns every outcome.
 */
package com.melvetro.socialwebanalytics.requests;

import android.content.Context;

import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialwebanalytics.datamodels.AgentPerformanceDataResult;
import com.melvetro.socialwebanalytics.datamodels.AgentResponseSummaryResult;
import com.melvetro.socialwebanalytics.datamodels.DashboardFilter;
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

public class RequestAgentsResponseSummary implements RequestAction {

    private final Context appContext;
    @Inject
    protected DashboardRepo repo;

    private DashboardFilter dashboardFilter;
    private Widget widget;
    private LiveDataDateRange liveDataDateRange;
    private String dashboardId;
    private List<String> agentIds;
    /**
     * The only place results and failures go; this class adds no error reporting.
     */
    private Callback<ApiResult<AgentPerformanceDataResult<AgentResponseSummaryResult>>> callback;

    public RequestAgentsResponseSummary(
        Context appContext,
        String dashboardId,
        Widget widget,
        LiveDataDateRange liveDataDateRange,
        List<String> agentIds,
        Callback<ApiResult<AgentPerformanceDataResult<AgentResponseSummaryResult>>> callback
    ) {
        // Has to precede the filter lookup, because that lookup uses repo, which is null until
        // injection.
        DaggerWrapper.getComponent().inject(this);
        this.appContext = appContext;
        this.dashboardId = dashboardId;
        this.liveDataDateRange = liveDataDateRange;
        // Resolved a single time; later sends reuse this filter object.
        this.dashboardFilter = DashboardInfoUtil.getDashboardFilter(repo, dashboardId);
        this.widget = widget;
        this.agentIds = agentIds;
        this.callback = callback;
    }

    @Override
    public void makeRequest() {
        // Query parameters are recomputed on each send from the stored filter, widget, range and
        // context.
        QueryParameters requestQueryParameters = RequestDataBuilderUtil.getRequestQueryParameters(
            dashboardFilter,
            widget,
            liveDataDateRange,
            appContext
        );

        LSWAnalyticsDashboardService service = repo.getService();
        // The auth token is fetched at send time. The agent ids are those given to the constructor
        // rather than any from the query parameters.
        service
            .getAgentsResponseSummary(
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
