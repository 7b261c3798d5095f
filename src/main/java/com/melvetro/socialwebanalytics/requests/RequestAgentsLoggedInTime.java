/*
 * Requests agents' logged-in time for a dashboard widget, delivering a map of String keys to
 * SessionSummary values asynchronously through the callback. The constructor injects the
 * repository and then reads the dashboard filter from it. makeRequest builds query parameters from
 * the filter, the widget and the date range. It sends them with an auth token and the agent ids
 * supplied by the caller.
 */
package com.melvetro.socialwebanalytics.requests;

import android.content.Context;

import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialwebanalytics.datamodels.DashboardFilter;
import com.melvetro.socialwebanalytics.datamodels.SessionSummary;
import com.melvetro.socialwebanalytics.datamodels.Widget;
import com.melvetro.socialwebanalytics.di.DaggerWrapper;
import com.melvetro.socialwebanalytics.repo.DashboardRepo;
import com.melvetro.socialwebanalytics.utils.AnalyticsSharedPreferenceManager;
import com.melvetro.socialwebanalytics.utils.DashboardInfoUtil;
import com.melvetro.socialwebanalytics.utils.LiveDataDateRange;
import com.melvetro.socialwebanalytics.utils.RequestDataBuilderUtil;

import retrofit2.Callback;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class RequestAgentsLoggedInTime implements RequestAction {
  @Inject
  protected DashboardRepo repo;

  private String dashboardId;

  private final Context appContext;

  private LiveDataDateRange liveDataDateRange;

  private DashboardFilter dashboardFilter;
  private Widget widget;
  /**
   * Supplied by the caller and forwarded unchanged, so the widget's own agent ids play no part in
   * this request.
   */
  private List<String> agentIds;
  /**
   * Receives the response as a map whose values are SessionSummary objects, keyed by strings.
   */
  private Callback<ApiResult<Map<String, SessionSummary>>> callback;

  public RequestAgentsLoggedInTime(Context appContext, String dashboardId, Widget widget,
                                     LiveDataDateRange liveDataDateRange, List<String> agentIds,
                                     Callback<ApiResult<Map<String, SessionSummary>>> callback) {
    // This must precede the filter lookup, which reads the injected repo.
    DaggerWrapper.getComponent().inject(this);
    this.appContext = appContext;
    this.dashboardId = dashboardId;
    this.liveDataDateRange = liveDataDateRange;
    // The filter is read once here; every later request from this object reuses that stored value.
    this.dashboardFilter = DashboardInfoUtil.getDashboardFilter(repo, dashboardId);
    this.widget = widget;
    this.agentIds = agentIds;
    this.callback = callback;
  }

  @Override
  public void makeRequest() {
    // The parameters are recomputed on every call, so they always reflect the current widget and
    // date range.
    QueryParameters queryParameters =
          RequestDataBuilderUtil.getRequestQueryParameters(dashboardFilter, widget, liveDataDateRange,
                  appContext);

    // The token is fetched from preferences per request. The call runs asynchronously, and its
    // result or failure reaches the caller only through the callback.
    repo.getService()
          .getAgentsLoggedInTime(
                  AnalyticsSharedPreferenceManager.getAnalyticsAuthTokenPref(appContext),
                  false,
                  queryParameters.isLive,
                  queryParameters.startTime,
                  queryParameters.endTime,
                  queryParameters.timeRange,
                  queryParameters.timeInterval,
                  queryParameters.timezoneOffset,
                  queryParameters.enableBusinessHour,
                  queryParameters.locale,
                  queryParameters.workqueueIds,
                  queryParameters.stateFilter,
                  queryParameters.engagementStatusFilter,
                  dashboardId,
                  agentIds,
                  queryParameters.includeDisabled)
          .enqueue(callback);
  }
}
