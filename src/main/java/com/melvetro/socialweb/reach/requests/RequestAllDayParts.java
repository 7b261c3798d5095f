/*
 * Loads the day parts from the reach service, stores the list in the scheduled-posts repository,
 * and posts a fresh instance of the given event class on the bus. A transport failure and a null
 * or non-OK answer both go to handleFailure, which posts the same event class with the error and
 * status code set. Handlers therefore learn of success and failure through one event type. The
 * constructor injects repo and bus through the LSWApplication component, so appContext must be
 * that application object.
 */
package com.melvetro.socialweb.reach.requests;

import android.content.Context;
import android.util.Log;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialweb.reach.models.DayPartResponse;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

import javax.inject.Inject;

public class RequestAllDayParts implements RequestAction {
    private final Class<? extends CacheResponseEvent> eventCls;
    @Inject
    protected ScheduledPostsRepo repo;
    @Inject
    protected Bus bus;

    public RequestAllDayParts(Class<? extends CacheResponseEvent> eventCls, Context appContext) {
        this.eventCls = eventCls;
        ((LSWApplication) appContext).appComponent.injectRequestAllDayParts(this);
    }

    /**
     * Builds a new event from eventCls, sets the error and status on it, and posts it. Nothing is
     * posted when eventCls is null or no instance is created. A non-OK answer with HTTP 503
     * arrives here as (null, 503).
     */
    public void handleFailure(Throwable e, int statusCode) {
        if (eventCls != null) {
            CacheResponseEvent responseEvent = (CacheResponseEvent) CreateInstanceUtil.create(eventCls);
            if (responseEvent != null) {
                responseEvent.setError(e, statusCode);
                bus.post(responseEvent);
            }
        }
    }

    @Override
    public void makeRequest() {
        Call<ApiResult<List<DayPartResponse>>> dayPartsResponse = repo.getReachService().getDayParts();
        dayPartsResponse.enqueue(new Callback<ApiResult<List<DayPartResponse>>>() {
            @Override
            public void onFailure(Call<ApiResult<List<DayPartResponse>>> call, Throwable t) {
                // The three-argument Log.e writes the stack trace of t along with the message.
                Log.e("DayParts Response ", "Failed to fetch" + t.getMessage(), t);
                // No HTTP response exists on this path, so 0 is passed as the status.
                handleFailure(t, 0);
            }

            @Override
            public void onResponse(Call<ApiResult<List<DayPartResponse>>> call, Response<ApiResult<List<DayPartResponse>>> response) {
                // A null result and a non-OK status both go to handleFailure with response.code() as
                // the status code.
                if (response.body() != null && response.body().statusOk()) {
                    List<DayPartResponse> dayPartResponseList = response.body().payload;
                    // The list is stored before the event is posted, so the repository already
                    // holds the day parts when the event reaches handlers.
                    repo.setDayParts(dayPartResponseList);
                    // The success event carries no error; setError is not called on it.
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
