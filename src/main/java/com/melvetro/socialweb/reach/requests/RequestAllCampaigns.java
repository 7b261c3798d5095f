/*
 * Fetches the campaigns that match a query string from the reach service. On an OK answer it
 * stores them in the scheduled-posts repository and then posts a fresh instance of the given event
 * class on the bus. A transport failure and a null or non-OK answer both go to handleFailure.
 * handleFailure passes the error on to CacheEventPoster together with the bus, the event class and
 * a fixed message. The constructor casts appContext to LSWApplication to inject repo, user repo
 * and bus.
 */
package com.melvetro.socialweb.reach.requests;

import android.content.Context;
import android.util.Log;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialweb.reach.models.Campaign;
import com.melvetro.socialweb.repo.UserRepo;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

import javax.inject.Inject;

import app.util.CacheEventPoster;

public class RequestAllCampaigns implements RequestAction {
    private final Class<? extends CacheResponseEvent> eventCls;
    @Inject
    protected ScheduledPostsRepo repo;
    @Inject
    protected UserRepo userRepo;
    @Inject
    protected Bus bus;
    private final Context appContext;
    private final String query;

    public RequestAllCampaigns(Class<? extends CacheResponseEvent> eventCls, String query, Context appContext) {
        this.eventCls = eventCls;
        ((LSWApplication) appContext).appComponent.injectRequestAllCampaigns(this);
        this.appContext = appContext;
        this.query = query;
    }

    public void handleFailure(Throwable e, int statusCode) {
        // Passes the bus, eventCls, a fixed message, the throwable and the status code to
        // CacheEventPoster.postError. A transport failure arrives as (t, 0), and a non-OK HTTP 404
        // arrives as (null, 404).
        CacheEventPoster.Companion.postError(bus, eventCls, "Error loading assigned conversations", e, statusCode);
    }

    @Override
    public void makeRequest() {
        // query is passed to getAllCampaigns unchanged.
        Call<ApiResult<List<Campaign>>> campaignApiResultCall = repo.getReachService().getAllCampaigns(query);
        campaignApiResultCall.enqueue(new Callback<ApiResult<List<Campaign>>>() {
            @Override
            public void onFailure(Call<ApiResult<List<Campaign>>> call, Throwable t) {
                // No HTTP response exists on this path, so 0 is passed as the status. The error is
                // handed on before the log line is written.
                handleFailure(t, 0);
                Log.e("Social channel handles ", "Failed to fetch" + t.toString());
            }

            @Override
            public void onResponse(Call<ApiResult<List<Campaign>>> call, Response<ApiResult<List<Campaign>>> response) {
                if (response.body() != null && response.body().statusOk()) {
                    List<Campaign> campaignList = response.body().payload;
                    // The list is stored before the event is posted, so the repository already
                    // holds the campaigns when the event reaches handlers.
                    repo.setCampaigns(campaignList);
                    Object responseEvent = CreateInstanceUtil.create(eventCls);
                    if (responseEvent != null) {
                        bus.post(responseEvent);
                    }
                } else {
                    // A null result and a non-OK status both end here, with response.code() as the
                    // status code.
                    handleFailure(null, response.code());
                }
            }
        });
    }
}
