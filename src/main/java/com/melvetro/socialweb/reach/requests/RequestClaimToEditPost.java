/*
 * Asks the reach service to claim a scheduled post for a new assignee. It builds the request from
 * the post the repo holds locally, and a successful reply removes that post's instances from the
 * repo. It then posts an instance of the given event class on the Otto bus. A rejected reply ends
 * silently and a network failure is only logged, so listeners receive an event only on success.
 */
package com.melvetro.socialweb.reach.requests;

import android.content.Context;
import android.util.Log;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialweb.repo.UserRepo;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import javax.inject.Inject;

/**
 * An implementation of a {@link RequestAction} to handle the scheduled post repo
 * claim to edit scheduled post request
 */
public class RequestClaimToEditPost implements RequestAction {
    @Inject
    protected Bus bus;
    @Inject
    protected ScheduledPostsRepo repo;
    @Inject
    protected UserRepo userRepo;

    private final Class<? extends CacheResponseEvent> eventCls;
    /**
     * Identifies the post to claim, which the repo must already hold when makeRequest runs.
     */
    private final String postId;
    /**
     * The uuid sent as the post's new assignee.
     */
    private final String newAssigneeUuid;

    /**
     * Instantiates a new Request claim to edit post.
     *
     * @param eventCls        the event cls
     * @param postId          the post id
     * @param newAssigneeUuid the new assignee uuid
     * @param context         the context
     */
    public RequestClaimToEditPost(final Class<? extends CacheResponseEvent> eventCls,
                                  final String postId, final String newAssigneeUuid, Context context) {
        this.eventCls = eventCls;
        ((LSWApplication) context).appComponent.injectRequestClaimToEditPost(this);
        this.postId = postId;
        this.newAssigneeUuid = newAssigneeUuid;
    }

    @Override
    public void makeRequest() {
        // The post is read from the repo at request time, and a null result makes the dereferences
        // below throw before anything is sent.
        final com.melvetro.socialweb.reach.models.ScheduledPost scheduledPost =
                repo.getScheduledPost(postId);

        // The title, type, status string and campaign uuid are copied from the cached post, and
        // the sixth argument is sent as null.
        repo.getReachService()
                .claimPost(postId, scheduledPost.title, newAssigneeUuid,
                        scheduledPost.postType, scheduledPost.postStatus.getPostStatus(), null,
                        scheduledPost.campaignUuid)
                .enqueue(new Callback<ApiResult<com.melvetro.socialweb.reach.models.ScheduledPost>>() {
                    @Override
                    public void onResponse(final Call<ApiResult<com.melvetro.socialweb.reach.models.ScheduledPost>> call,
                                           final Response<ApiResult<com.melvetro.socialweb.reach.models.ScheduledPost>> response) {
                        // A rejection returns without logging or posting, so callers waiting on
                        // eventCls get no signal.
                        if (response.body() == null || !response.body().statusOk()) {
                            return;
                        }
                        // The server's returned post, not the cached one, decides which instances
                        // are removed from the repo.
                        repo.removeInstances(response.body().payload);
                        // The event is created by reflection from eventCls, and a null result
                        // means nothing is posted.
                        Object event = CreateInstanceUtil.create(eventCls);
                        if (event != null) bus.post(event);
                    }

                    @Override
                    public void onFailure(Call<ApiResult<com.melvetro.socialweb.reach.models.ScheduledPost>> call, Throwable t) {
                        // Only logs the failure; neither the repo nor the bus is touched.
                        Log.e("Schedued posts ", "Failed to fetch" + t.toString());
                    }
                });
    }
}
