/*
 * Fetches the agents-active-in-range data for one dashboard widget and delivers it asynchronously
 * to a caller-supplied Retrofit callback. The constructor injects the repository and then uses it
 * to look up the dashboard's filter. Each makeRequest call then merges that filter, the widget and
 * the date range into QueryParameters. It also turns the widget's own team and agent id arrays
 * into lists before issuing the service call. Unlike the sibling agent requests, the id lists come
 * from the widget rather than from the caller.
 */
package com.melvetro.socialwebanalytics.requests;

import android.content.Context;

import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialwebanalytics.datamodels.DashboardFilter;
import com.melvetro.socialwebanalytics.datamodels.ResponseDataAgent;
import com.melvetro.socialwebanalytics.datamodels.Widget;
import com.melvetro.socialwebanalytics.di.DaggerWrapper;
import com.melvetro.socialwebanalytics.repo.DashboardRepo;
import com.melvetro.socialwebanalytics.utils.AnalyticsSharedPreferenceManager;
import com.melvetro.socialwebanalytics.utils.DashboardInfoUtil;
import com.melvetro.socialwebanalytics.utils.LiveDataDateRange;
import com.melvetro.socialwebanalytics.utils.RequestDataBuilderUtil;

import retrofit2.Callback;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RequestAgentActiveInRange implements RequestAction {
  @Inject
  protected DashboardRepo repo;

  /**
   * Sent with the service call, and also the key used to look up dashboardFilter.
   */
  private String dashboardId;

  private final Context appContext;

  private LiveDataDateRange liveDataDateRange;

  private DashboardFilter dashboardFilter;

  private Widget widget;

  /**
   * Handed to enqueue, so Retrofit invokes it with the success or failure of each request.
   */
  private Callback<ApiResult<List<ResponseDataAgent>>> callback;

  public RequestAgentActiveInRange(Context appContext, String dashboardId, Widget widget,
      LiveDataDateRange liveDataDateRange,
      Callback<ApiResult<List<ResponseDataAgent>>> callback) {
    // Injection has to happen before anything else, because the filter lookup a few lines below
    // reads repo, which is still null until inject runs.
    DaggerWrapper.getComponent().inject(this);
    this.appContext = appContext;
    this.dashboardId = dashboardId;
    this.liveDataDateRange = liveDataDateRange;
    // The filter is fetched once, here, and every later makeRequest call on this object reuses
    // that same value.
    this.dashboardFilter = DashboardInfoUtil.getDashboardFilter(repo, dashboardId);
    this.widget = widget;
    this.callback = callback;
  }

  /**
   * Copies the widget's agent id array into a new list, element by element and in the same order.
   * It returns null, not an empty list, when the widget, its filter or the array is null, or when
   * the array has no elements. For example, an array of "a","b" gives [a, b], while an empty array
   * gives null.
   */
  private List<String> getAgentIds() {
    if (widget != null && widget.filter != null) {
      if (widget.filter.agentIds != null && widget.filter.agentIds.length > 0) {
        List<String> agentIdList = new ArrayList<>();
        for (String s : widget.filter.agentIds) {
          agentIdList.add(s);
        }
        return agentIdList;
      }
    }
    return null;
  }

  /**
   * Works the same way as getAgentIds but for team ids: ["t1"] becomes [t1], and a missing or
   * empty array becomes null.
   */
  private List<String> getTeamIds() {
    if (widget != null && widget.filter != null) {
      if (widget.filter.teamIds != null && widget.filter.teamIds.length > 0) {
        List<String> teamIdList = new ArrayList<>();
        for (String s : widget.filter.teamIds) {
          teamIdList.add(s);
        }
        return teamIdList;
      }
    }
    return null;
  }


  @Override
  public void makeRequest() {
    // The parameters are rebuilt on every call, so each request reflects the current state of the
    // widget and the date range rather than a value cached at construction.
    QueryParameters queryParameters =
        RequestDataBuilderUtil.getRequestQueryParameters(dashboardFilter, widget, liveDataDateRange,
            appContext);

    List<String> teamIds = getTeamIds();
    List<String> agentIds = getAgentIds();

    // The auth token is read from shared preferences each time the request runs. The call goes
    // onto Retrofit's queue without blocking, and its result reaches the caller only through the
    // callback. Team and agent ids go in as lists that may be null.
    repo.getService()
        .getAgentsActiveInRange(
            AnalyticsSharedPreferenceManager.getAnalyticsAuthTokenPref(appContext), false,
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
            teamIds,
            agentIds,
            queryParameters.includeDisabled)
        .enqueue(callback);
  }
}
