/*
 * Schedules a post by its uuid with an approval flow that carries an empty link list and no flow.
 * It then clears the repo's cached instances of the post the server returns and posts an event of
 * the caller's class. The constructor stores the event class and uuid and injects repo and bus.
 * makeRequest builds the request body, enqueues it, and sends rejected replies and transport
 * failures to handleFailure.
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
import com.melvetro.socialweb.reach.models.ScheduledPost;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Collections;

import javax.inject.Inject;

public class RequestSendPost implements RequestAction {

    private final Class<? extends CacheResponseEvent> eventCls;
    private String scheduledPostUuid;

    @Inject
    protected ScheduledPostsRepo repo;
    @Inject
    protected Bus bus;


    public RequestSendPost(Class<? extends CacheResponseEvent> eventCls, String scheduledPostUuid, Context context) {
        this.eventCls = eventCls;
        this.scheduledPostUuid = scheduledPostUuid;
        ((LSWApplication) context).appComponent.injectRequestSendPost(this);
    }

    public void handleFailure(Throwable t, int statusCode) {
        CacheEventPoster.Companion.postError(bus, eventCls, "Error sending post", t, statusCode);
    }

    @Override
    public void makeRequest() {

        // Only links is set on this ApprovalFlow; flow is not assigned here.
        ApprovalFlow approvalFlow = new ApprovalFlow();
        // Collections.EMPTY_LIST is immutable, so any later attempt to add to approvalFlow.links
        // throws UnsupportedOperationException.
        approvalFlow.links = Collections.EMPTY_LIST;

        ScheduledPostsService reachService = repo.getReachService();

        reachService.schedulePost(scheduledPostUuid, approvalFlow).enqueue(new Callback<ApiResult<ApprovedScheduledPost>>() {
            @Override
            public void onResponse(Call<ApiResult<ApprovedScheduledPost>> call, Response<ApiResult<ApprovedScheduledPost>> response) {

                if (response.body() != null && response.body().statusOk()) {
                    // The scheduled post comes nested in the ApprovedScheduledPost payload. Its
                    // instances are removed before the event is posted, so subscribers see the
                    // cleared repo.
                    ScheduledPost scheduledPost = response.body().payload.scheduledPost;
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
                // Status 0 marks that no HTTP reply arrived, unlike the rejected-reply path, which
                // passes the real code.
                handleFailure(t, 0);
            }
        });
    }
}
