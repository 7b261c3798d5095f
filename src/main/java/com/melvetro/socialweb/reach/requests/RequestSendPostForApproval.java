/*
 * Submits a scheduled post for approval along a given Flow. It then clears the repo's cached
 * instances of the returned post and posts an event of the caller's class on the bus. The
 * constructor keeps the event class, uuid and flow and injects repo and bus. makeRequest wraps the
 * flow with an empty link list in an ApprovalFlow and enqueues schedulePostApproval. Rejected
 * replies (null cause, HTTP code) and transport failures (throwable, 0) go through handleFailure.
 */
package com.melvetro.socialweb.reach.requests;

import android.content.Context;
import android.util.Log;

import app.util.CacheEventPoster;
import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialweb.reach.ScheduledPostsService;
import com.melvetro.socialweb.reach.models.ApprovalFlow;
import com.melvetro.socialweb.reach.models.ApprovedScheduledPost;
import com.melvetro.socialweb.reach.models.Flow;
import com.melvetro.socialweb.reach.models.ScheduledPost;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Collections;

import javax.inject.Inject;

public class RequestSendPostForApproval implements RequestAction {

    private final Class<? extends CacheResponseEvent> eventCls;
    private String scheduledPostUuid;
    /**
     * Read when makeRequest builds the request body, not when the object is constructed.
     */
    private Flow flow;

    @Inject
    protected ScheduledPostsRepo repo;
    @Inject
    protected Bus bus;


    public RequestSendPostForApproval(Class<? extends CacheResponseEvent> eventCls, String scheduledPostUuid, Flow flow, Context context) {
        this.eventCls = eventCls;
        this.scheduledPostUuid = scheduledPostUuid;
        this.flow = flow;
        ((LSWApplication) context).appComponent.injectRequestSendPostForApproval(this);
    }

    public void handleFailure(Throwable t, int statusCode) {
        CacheEventPoster.Companion.postError(bus, eventCls, "Error sending post for approval", t, statusCode);
    }

    @Override
    public void makeRequest() {

        ApprovalFlow approvalFlow = new ApprovalFlow();
        approvalFlow.flow = flow;
        // Same immutable empty list as RequestSendPost; the set flow is the only difference
        // between the two request bodies.
        approvalFlow.links = Collections.EMPTY_LIST;

        ScheduledPostsService reachService = repo.getReachService();

        reachService.schedulePostApproval(scheduledPostUuid, approvalFlow).enqueue(new Callback<ApiResult<ApprovedScheduledPost>>() {
            @Override
            public void onResponse(Call<ApiResult<ApprovedScheduledPost>> call, Response<ApiResult<ApprovedScheduledPost>> response) {

                if (response.body() != null && response.body().statusOk()) {
                    ScheduledPost scheduledPost = response.body().payload.scheduledPost;
                    // Removal precedes the post, so subscribers to eventCls find the post's
                    // instances already gone from the repo.
                    repo.removeInstances(scheduledPost);
                    Object event = CreateInstanceUtil.create(eventCls);
                    if (event != null) {
                        bus.post(event);
                    }
                } else {
                    handleFailure(null, response.code());
                }
            }

            @Override
            public void onFailure(Call<ApiResult<ApprovedScheduledPost>> call, Throwable t) {
                Log.e("LSW", RequestScheduledPost.class.getSimpleName() + " : Failed to fetch : " + t.toString());
                handleFailure(t, 0);
            }
        });
    }
}
