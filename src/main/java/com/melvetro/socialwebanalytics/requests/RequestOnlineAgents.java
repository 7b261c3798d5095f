/*
 * Requests a Set<String> result from the online-agents endpoint and hands it straight to the
 * Callback supplied by the caller. Unlike the widget requests, nothing is stored in the repo and
 * no event is posted, so the caller handles all success and error cases itself.
 */
package com.melvetro.socialwebanalytics.requests;

import android.content.Context;

import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialwebanalytics.di.DaggerWrapper;
import com.melvetro.socialwebanalytics.repo.DashboardRepo;
import com.melvetro.socialwebanalytics.rest.LSWAnalyticsDashboardService;
import com.melvetro.socialwebanalytics.utils.AnalyticsSharedPreferenceManager;

import retrofit2.Callback;

import java.util.Set;

import javax.inject.Inject;

public class RequestOnlineAgents implements RequestAction {
    @Inject protected DashboardRepo repo;
    private final Context appContext;
    private Callback<ApiResult<Set<String>>> callback;

    public RequestOnlineAgents(Context context,
                               Callback<ApiResult<Set<String>>> callback) {
        super();
        // Sets repo, which makeRequest needs to reach the service.
        DaggerWrapper.getComponent().inject(this);
        this.appContext = context;
        this.callback = callback;
    }

    @Override
    public void makeRequest() {
        LSWAnalyticsDashboardService service = repo.getService();
        // The token is read at call time; the caller's callback receives the response or failure
        // exactly as Retrofit delivers it.
        service.getOnlineAgents(AnalyticsSharedPreferenceManager.getAnalyticsAuthTokenPref(appContext)).enqueue(callback);
    }
}
