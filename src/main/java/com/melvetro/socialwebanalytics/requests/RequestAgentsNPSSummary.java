/*
 * Builds and sends one request for agents' NPS survey summaries on a dashboard, and hands the
 * reply straight to a Retrofit callback that the caller supplies. The constructor first fills the
 * injected repo and then uses it to look up the dashboard's filter. Later, makeRequest combines
 * that filter with the widget and date range into query parameters and enqueues the service call.
 * Nothing is parsed or stored here, so all success and failure handling belongs to the callback.
 */
package com.melvetro.socialwebanalytics.requests;

import android.content.Context;

import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialwebanalytics.datamodels.AgentPerformanceSurveyDataResult;
import com.melvetro.socialwebanalytics.datamodels.DashboardFilter;
import com.melvetro.socialwebanalytics.datamodels.SurveySummary;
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

public class RequestAgentsNPSSummary implements RequestAction {

    private final Context appContext;
    @Inject
    protected DashboardRepo repo;

    private DashboardFilter dashboardFilter;
    private Widget widget;
    private LiveDataDateRange liveDataDateRange;
    private String dashboardId;
    private List<String> agentIds;
    /**
     * Receives both the parsed result and any failure; this class posts no error event of its own.
     */
    private Callback<ApiResult<AgentPerformanceSurveyDataResult<SurveySummary>>> callback;

    public RequestAgentsNPSSummary(
        Context appContext,
        String dashboardId,
        Widget widget,
        LiveDataDateRange liveDataDateRange,
        List<String> agentIds,
        Callback<ApiResult<AgentPerformanceSurveyDataResult<SurveySummary>>> callback
    ) {
        // Must run before the filter lookup below, because that lookup reads repo, which stays
        // null until injection fills it.
        DaggerWrapper.getComponent().inject(this);
        this.appContext = appContext;
        this.dashboardId = dashboardId;
        this.liveDataDateRange = liveDataDateRange;
        // The filter is resolved once, here, and every later makeRequest reuses it instead of
        // looking it up again.
        this.dashboardFilter = DashboardInfoUtil.getDashboardFilter(repo, dashboardId);
        this.widget = widget;
        this.agentIds = agentIds;
        this.callback = callback;
    }

    @Override
    public void makeRequest() {
        // Query parameters are rebuilt on each makeRequest call from the stored filter, widget,
        // date range and context.
        QueryParameters requestQueryParameters = RequestDataBuilderUtil.getRequestQueryParameters(
            dashboardFilter,
            widget,
            liveDataDateRange,
            appContext
        );

        LSWAnalyticsDashboardService service = repo.getService();
        // The auth token is read from shared preferences at each send. Agent ids come from the
        // constructor, not from the built query parameters.
        service
            .getAgentsNPSSurveySummary(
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
