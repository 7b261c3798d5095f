/*
 * Loads every approval rule from the reach service, stores the list in the scheduled-posts
 * repository, and then posts a fresh instance of the given event class on the bus. A transport
 * failure and a null or non-OK answer both end in handleFailure, which posts the same event class
 * with the error and status code set instead. As a result, one event type reports both outcomes.
 * The constructor injects repo, user repo and bus through the LSWApplication component.
 */
package com.melvetro.socialweb.reach.requests;

import android.content.Context;
import android.util.Log;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialweb.reach.models.ApprovalRule;
import com.melvetro.socialweb.repo.UserRepo;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

import javax.inject.Inject;

public class RequestAllApprovalRules implements RequestAction {
    private final Class<? extends CacheResponseEvent> eventCls;
    @Inject
    protected ScheduledPostsRepo repo;
    @Inject
    protected UserRepo userRepo;
    @Inject
    protected Bus bus;

    public RequestAllApprovalRules(Class<? extends CacheResponseEvent> eventCls, Context appContext) {
        this.eventCls = eventCls;
        ((LSWApplication) appContext).appComponent.injectRequestAllApprovalRules(this);
    }

    /**
     * Builds a new event from eventCls, sets the error and status on it, and posts it. Nothing is
     * posted when eventCls is null or no instance is created. A transport failure arrives here as
     * (t, 0), and a non-OK answer with HTTP 500 arrives as (null, 500).
     */
    public void handleFailure(Throwable e, int statusCode) {
        Log.e("LSW", "Error loading approval rules");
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
        Call<ApiResult<List<ApprovalRule>>> approvalRuleCall = repo.getReachService().getAllApprovalRules();
        approvalRuleCall.enqueue(new Callback<ApiResult<List<ApprovalRule>>>() {
            @Override
            public void onFailure(Call<ApiResult<List<ApprovalRule>>> call, Throwable t) {
                // No HTTP response exists on this path, so 0 is passed as the status. The event is
                // posted before the log line is written.
                handleFailure(t, 0);
                Log.e("Approval rules ", "Failed to fetch" + t.toString());
            }

            @Override
            public void onResponse(Call<ApiResult<List<ApprovalRule>>> call, Response<ApiResult<List<ApprovalRule>>> response) {
                // A null result and a result whose statusOk() is false both go to handleFailure
                // with response.code() as the status code.
                if (response.body() != null && response.body().statusOk()) {
                    List<ApprovalRule> approvalRuleList = response.body().payload;
                    // The list is stored before the event is posted, so the repository already
                    // holds the rules when the event reaches handlers.
                    repo.setApprovalRules(approvalRuleList);
                    // setError is not called on the success event.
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
