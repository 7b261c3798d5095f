/*
 * Fetches the dashboard list, parses each dashboard's JSON config, and hands the list to
 * DashboardRepo. Unlike the other requests here, it posts nothing on the bus, so the repo call is
 * its only output. On transport failure or a null body, it logs and passes null to
 * handleDashboardList instead. Injection in the constructor supplies both repo and the named
 * ObjectMapper used for parsing.
 */
package com.melvetro.socialwebanalytics.requests;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.RequestAction;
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

public class RequestDashboardList implements RequestAction {

    @Inject
    protected DashboardRepo repo;
    @Inject
    @Named("safeObjectMapper")
    ObjectMapper objectMapper;
    private final Context appContext;

    public RequestDashboardList(Context context) {
        DaggerWrapper.getComponent().inject(this);
        this.appContext = context;
    }

    /**
     * status is 0 for a transport failure and the HTTP code for a null body; in that second case e
     * is null, so the log shows null.
     */
    private void handleError(Throwable e, int status) {
        Log.e("Getting Dashboard list", " failed " + e + ", status: " + status);
        repo.handleDashboardList(null);
    }

    @Override
    public void makeRequest() {
        repo.getService().getDashboardList(AnalyticsSharedPreferenceManager.getAnalyticsAuthTokenPref(appContext)).enqueue(new Callback<ApiResult<List<Dashboard>>>() {

            @Override
            public void onFailure(Call<ApiResult<List<Dashboard>>> call, Throwable t) {
                handleError(t, 0);
            }

            @Override
            public void onResponse(Call<ApiResult<List<Dashboard>>> call, Response<ApiResult<List<Dashboard>>> response) {
                if (response.body() == null) {
                    handleError(null, response.code());
                    return;
                }

                for (Dashboard dashboard : response.body().result) {
                    DashboardConfig config = null;

                    try {
                        // Set before parsing so the flag is false even when the config fails to
                        // parse.
                        dashboard.isGlobalDashboard = false;
                        // On an IOException the stack trace is printed and the loop moves on; that
                        // dashboard keeps whatever dashboardConfig it already had.
                        config = objectMapper.readValue(dashboard.config, DashboardConfig.class);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (config != null) {
                        config.sortByWorkQueueAndSmartViewFilter();
                        dashboard.dashboardConfig = config;
                    }
                }

                repo.handleDashboardList(response.body().result);
            }
        });
    }
}
