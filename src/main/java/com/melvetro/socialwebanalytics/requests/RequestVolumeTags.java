/*
 * Requests tag volume data for one dashboard widget and stores it in the shared DashboardRepo. The
 * constructor injects the repo and then resolves the dashboard filter through it. makeRequest
 * builds query parameters from that filter, the widget and the date range, adds a flag limiting
 * results to smart-view tags, and enqueues an asynchronous call. On success the Tags result goes
 * to repo.handleWidgetData under the widget's permanentId and a plain eventCls event is posted. On
 * failure eventCls is posted with an error message.
 */
package com.melvetro.socialwebanalytics.requests;

import android.content.Context;

import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialwebanalytics.datamodels.DashboardFilter;
import com.melvetro.socialwebanalytics.datamodels.Tags;
import com.melvetro.socialwebanalytics.datamodels.Widget;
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

public class RequestVolumeTags implements RequestAction {

    @Inject protected DashboardRepo repo;

    private String dashboardId;
    /**
     * Fixed at construction from the repo, so makeRequest does not pick up later filter changes.
     */
    private DashboardFilter dashboardFilter;
    private LiveDataDateRange liveDataDateRange;
    private final Context appContext;
    private final Class<? extends CacheResponseEvent> eventCls;
    private Widget widget;

    public RequestVolumeTags(Class<? extends CacheResponseEvent> eventCls, String dashboardId, Widget widget,
                             LiveDataDateRange liveDataDateRange, Context context) {
        this.eventCls = eventCls;
        // Must precede getDashboardFilter below, which needs the injected repo; the field is null
        // until this call.
        DaggerWrapper.getComponent().inject(this);
        appContext = context;
        this.dashboardId = dashboardId;
        this.liveDataDateRange = liveDataDateRange;
        this.dashboardFilter = DashboardInfoUtil.getDashboardFilter(repo, dashboardId);
        this.widget = widget;
    }

    /**
     * The single failure route for both onFailure and an empty body, so listeners get one message
     * for either case.
     */
    private void handleError(RequestErrorHandling errorHandling) {
        errorHandling.postEvent(eventCls,"Getting Volume tags failed");
    }

    @Override
    public void makeRequest() {
        QueryParameters queryPrams = RequestDataBuilderUtil.getRequestQueryParameters(dashboardFilter, widget, liveDataDateRange,appContext);
        final RequestErrorHandling errorHandling = new RequestErrorHandling(appContext);
        final LSWAnalyticsDashboardService requestDao = repo.getService();

        // Unlike the TAR request, this call sends no state, disposition, team or agent filters.
        // The auth token is read from shared preferences on each call.
        Call<ApiResult<Tags>> findIdResult = requestDao.getVolumeTags(false, dashboardId, queryPrams.smartViewId,
                queryPrams.workqueueIds, queryPrams.startTime,queryPrams.endTime, queryPrams.isLive, queryPrams.timeRange,queryPrams.timeInterval,
                queryPrams.timezoneOffset, queryPrams.breakDownBy, queryPrams.responseType, queryPrams.engagementStatusFilter, queryPrams.smartViewTagsOnly,
                AnalyticsSharedPreferenceManager.getAnalyticsAuthTokenPref(appContext));

        findIdResult.enqueue(new Callback<ApiResult<Tags>>() {

            @Override
            public void onFailure(Call<ApiResult<Tags>> call, Throwable t) {
                handleError(errorHandling);
            }

            // A non-2xx status leaves response.body() null in Retrofit, so HTTP errors are handled
            // by the null-body branch.
            @Override
            public void onResponse(Call<ApiResult<Tags>> call, Response<ApiResult<Tags>> response) {
                // A null response.body() is treated as a failure, and the repo is left unchanged.
                if (response.body() == null) {
                    handleError(errorHandling);
                    return;
                }
                repo.handleWidgetData(widget.permanentId, response.body().result);
                // Sent after the repo has stored the tags, so listeners can read them straight
                // away.
                errorHandling.postEvent(eventCls);
            }

        });
    }
}
