/*
 * Sends one internal note for a scheduled post to the reach service. When the server answers OK,
 * it passes the returned post to the repository's removeInstances and then posts a new instance of
 * the given event class on the bus. The repo and bus are injected in the constructor, so they are
 * set before makeRequest runs. A transport failure is only logged, and a null or non-OK answer is
 * dropped; in both cases no event is posted.
 */
package com.melvetro.socialweb.reach.requests;

import android.content.Context;
import android.util.Log;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialweb.reach.models.ScheduledPost;
import com.melvetro.socialweb.repo.UserRepo;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import javax.inject.Inject;

public class RequestAddInternalNote implements RequestAction {
    @Inject
    protected Bus bus;
    @Inject
    protected ScheduledPostsRepo repo;
    @Inject
    protected UserRepo userRepo;
    private final Class<? extends CacheResponseEvent> eventCls;
    private final String postId, comment;

    public RequestAddInternalNote(Class<? extends CacheResponseEvent> eventCls, String postId, String comment, Context appContext) {
        this.eventCls = eventCls;
        ((LSWApplication) appContext).appComponent.injectRequestAddInternalNote(this);
        this.postId = postId;
        this.comment = comment;
    }

    @Override
    public void makeRequest() {
        // enqueue returns at once, and the result arrives later in one of the two callbacks below.
        Call<ApiResult<ScheduledPost>> scheduledPostCall = repo.getReachService().addInternalNote(postId, comment);
        scheduledPostCall.enqueue(new Callback<ApiResult<ScheduledPost>>() {
            @Override
            public void onFailure(Call<ApiResult<ScheduledPost>> call, Throwable t) {
                Log.e("Schedued posts ", "Failed to add comment" + t.toString());
            }

            @Override
            public void onResponse(Call<ApiResult<ScheduledPost>> call, Response<ApiResult<ScheduledPost>> response) {
                // A null body and a body whose statusOk() is false both skip this block with no
                // log and no event.
                if (response.body() != null && response.body().statusOk()) {
                    ScheduledPost updatedScheduledPost = response.body().payload;
                    repo.removeInstances(updatedScheduledPost);
                    // The event is built from eventCls with no error or data set on it here.
                    // Nothing is posted if no instance is created.
                    Object responseEvent = CreateInstanceUtil.create(eventCls);
                    if (responseEvent != null) {
                        bus.post(responseEvent);
                    }
                }
            }
        });
    }
}
