/*
 * Fetches the default dashboards, relabels and parses each one, then stores the list in
 * DashboardRepo and posts an instance of eventCls. Every returned dashboard gets the localized
 * my_dashboard_title string as its name and is marked global before its JSON config is parsed with
 * the injected ObjectMapper. Failures go through postErrorEvent, so the posted event carries the
 * throwable and status. The success path, by contrast, posts a plain event.
 */
package com.melvetro.socialwebanalytics.requests;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialwebanalytics.R;
import com.melvetro.socialwebanalytics.datamodels.Dashboard;
import com.melvetro.socialwebanalytics.datamodels.DashboardConfig;
import com.melvetro.socialwebanalytics.di.DaggerWrapper;
import com.melvetro.socialwebanalytics.repo.DashboardRepo;
import com.melvetro.socialwebanalytics.utils.AnalyticsSharedPreferenceManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class RequestDefaultDashboard implements RequestAction {

    @Inject
    protected DashboardRepo repo;
    @Inject
    @Named("safeObjectMapper")
    ObjectMapper objectMapper;

    private final Class<? extends CacheResponseEvent> eventCls;
    private final Context appContext;

    public RequestDefaultDashboard(Class<? extends CacheResponseEvent> eventCls, Context context) {
        this.eventCls = eventCls;
        DaggerWrapper.getComponent().inject(this);
        this.appContext = context;
    }

    /**
     * status is 0 for a transport failure, the same value as RequestErrorHandling.NO_STATUS, and
     * the HTTP code when the body is null.
     */
    private void handleError(Throwable e, int status, RequestErrorHandling requestErrorHandling) {
        requestErrorHandling.postErrorEvent(e, status, eventCls, "Getting Default Dashboard failed");
    }

    @Override
    public void makeRequest() {
        final RequestErrorHandling requestErrorHandling = new RequestErrorHandling(appContext);
        repo.getService().getDefaultDashboard(
                AnalyticsSharedPreferenceManager.getAnalyticsAuthTokenPref(appContext)).enqueue(new Callback<ApiResult<List<Dashboard>>>() {

            @Override
            public void onFailure(Call<ApiResult<List<Dashboard>>> call, Throwable t) {
                handleError(t, 0, requestErrorHandling);
            }

            @Override
            public void onResponse(Call<ApiResult<List<Dashboard>>> call, Response<ApiResult<List<Dashboard>>> response) {
                if (response.body() == null) {
                    // Here e is null and the status comes from response.code().
                    handleError(null, response.code(), requestErrorHandling);
                    return;
                }

                for (Dashboard dashboard : response.body().result) {
                    DashboardConfig config = null;

                    try {
                        // The name from the server is overwritten for every entry, so all default
                        // dashboards share one title.
                        dashboard.name = appContext.getResources().getString(R.string.my_dashboard_title);
                        dashboard.isGlobalDashboard = true;
                        // On an IOException the stack trace is printed, the name and flag set
                        // above remain, and the dashboard keeps its previous dashboardConfig.
                        config = objectMapper.readValue(dashboard.config, DashboardConfig.class);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (config != null) {
                        // Sorting runs only on a config that parsed, and before it is attached to
                        // the dashboard.
                        config.sortByWorkQueueAndSmartViewFilter();
                        dashboard.dashboardConfig = config;
                    }
                }

                // An empty result still reaches the repo and still posts the success event.
                repo.handleDefaultDashboardList(response.body().result);
                requestErrorHandling.postEvent(eventCls);
            }
        });
    }
}
