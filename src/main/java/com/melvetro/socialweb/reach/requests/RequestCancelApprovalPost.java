/*
 * Cancels the approval of one scheduled post by id and reports the outcome on the Otto bus.
 * makeRequest enqueues the cancel call through the repo's service. A good response passes the
 * returned post to repo.removeInstances and then posts a new instance of eventCls. A missing body,
 * a non-OK status or a transport failure goes to the private handleFailure.
 */
package com.melvetro.socialweb.reach.requests;

import android.content.Context;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialweb.reach.ScheduledPostsService;
import com.melvetro.socialweb.reach.models.ScheduledPost;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;

import app.util.CacheEventPoster;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import javax.inject.Inject;

public class RequestCancelApprovalPost implements RequestAction {

    @Inject
    protected ScheduledPostsRepo repo;

    @Inject
    protected Bus bus;

    private final String postId;
    private final Class<? extends CacheResponseEvent> eventCls;

    /**
     * The event class arrives as resultsPostActionEventCls and is stored as eventCls. appContext
     * must be the LSWApplication for the cast, and its component fills repo and bus.
     */
    public RequestCancelApprovalPost(Class<? extends CacheResponseEvent> resultsPostActionEventCls, String postId, Context appContext) {
        this.eventCls = resultsPostActionEventCls;
        ((LSWApplication)appContext).appComponent.injectRequestCancelApprovalPost(this);
        this.postId = postId;
    }

    /**
     * For a bad response t is null and status is the HTTP code. For a transport failure t is the
     * error and status is 0.
     */
    private void handleFailure(Throwable t, int status) {
        CacheEventPoster.Companion.postError(bus, eventCls, "Error cancelling post approval", t, status);
    }

    @Override
    public void makeRequest() {
        final ScheduledPostsService service = repo.getReachService();
        service.schedulePostCancelApproval(postId)
                .enqueue(new Callback<ApiResult<ScheduledPost>>() {
                    @Override
                    public void onResponse(Call<ApiResult<ScheduledPost>> call, Response<ApiResult<ScheduledPost>> response) {
                        // A missing result or a non-OK status both report failure, with code() as the
                        // status.
                        if (response.body() == null || !response.body().statusOk()) {
                            RequestCancelApprovalPost.this.handleFailure(null, response.code());
                        } else {
                            // The repo update happens before the event is posted, so listeners are
                            // notified only after removeInstances has run.
                            repo.removeInstances(response.body().payload);
                            final Object event = CreateInstanceUtil.create(eventCls);
                            if (event != null) {
                                bus.post(event);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResult<ScheduledPost>> call, Throwable t) {
                        RequestCancelApprovalPost.this.handleFailure(t, 0);
                    }

                });
    }

}
