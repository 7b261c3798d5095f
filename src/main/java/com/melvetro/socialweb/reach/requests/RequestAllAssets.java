/*
 * Fetches the asset list for a query string from the reach service, stores it in the
 * scheduled-posts repository, and posts a fresh instance of the given event class on the bus. Both
 * a transport failure and a null or non-OK answer go to handleFailure, which posts the same event
 * class with the error and status set. The constructor injects repo and bus through the
 * LSWApplication component, so appContext must be that application object.
 */
package com.melvetro.socialweb.reach.requests;

import android.content.Context;
import android.util.Log;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialweb.reach.models.Asset;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

import javax.inject.Inject;

public class RequestAllAssets implements RequestAction {
    private final Class<? extends CacheResponseEvent> eventCls;
    @Inject
    protected ScheduledPostsRepo repo;
    @Inject
    protected Bus bus;
    private final String query;

    /**
     * query is kept as given and used for every makeRequest call on this instance.
     */
    public RequestAllAssets(Class<? extends CacheResponseEvent> eventCls, String query, Context appContext) {
        this.eventCls = eventCls;
        this.query = query;
        ((LSWApplication) appContext).appComponent.injectRequestAllAssets(this);
    }

    private void handleFailure(Throwable t, int statusCode) {
        // The cast means an instance created from any class other than AllAssetsResponseEvent or a
        // subclass of it throws ClassCastException here. A null result skips posting.
        CacheResponseEvent responseEvent = (ScheduledPostsRepo.AllAssetsResponseEvent) CreateInstanceUtil.create(eventCls);
        if (responseEvent != null) {
            responseEvent.setError(t, statusCode);
            bus.post(responseEvent);
        }
    }

    @Override
    public void makeRequest() {
        // query is passed to getAllAssets unchanged.
        Call<ApiResult<List<Asset>>> assetCall = repo.getReachService().getAllAssets(query);
        assetCall.enqueue(new Callback<ApiResult<List<Asset>>>() {
            @Override
            public void onFailure(Call<ApiResult<List<Asset>>> call, Throwable t) {
                Log.e("Assets Response ", "Failed to fetch" + t.toString());
                // No HTTP response exists on this path, so 0 is passed as the status.
                handleFailure(t, 0);
            }

            @Override
            public void onResponse(Call<ApiResult<List<Asset>>> call, Response<ApiResult<List<Asset>>> response) {
                // A null result or a non-OK status goes to handleFailure with response.code(). On
                // success the list is stored before the plain event is posted.
                if (response.body() != null && response.body().statusOk()) {
                    List<Asset> responseList = response.body().payload;
                    // The list is stored before the event is posted, so the repository already
                    // holds the assets when the event reaches handlers.
                    repo.setAllAssets(responseList);
                    Object responseEvent = CreateInstanceUtil.create(eventCls);
                    if (responseEvent != null) {
                        bus.post(responseEvent);
                    }
                } else {
                    handleFailure(null, response.code());
                }
            }
        });
    }
}
