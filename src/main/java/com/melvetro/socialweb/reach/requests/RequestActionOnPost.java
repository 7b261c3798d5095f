/*
 * Sends an action and a comment for one post to the scheduled posts service asynchronously. When
 * the body reports success, it removes the returned post's instances from the repo unless the
 * action is "comments", then posts a fresh eventCls instance on the bus. A network failure is only
 * logged, and a missing or non-ok body posts nothing. Dependencies are injected in the constructor
 * through the application component.
 */
package com.melvetro.socialweb.reach.requests;

import android.content.Context;
import android.util.Log;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialweb.reach.ScheduledPostsService;
import com.melvetro.socialweb.reach.models.ScheduledPost;
import com.melvetro.socialweb.repo.UserRepo;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import javax.inject.Inject;

public class RequestActionOnPost implements RequestAction {

    private final String postId;

    private final String action;

    private final String comment;

    @Inject protected Bus bus;

    @Inject protected ScheduledPostsRepo repo;

    @Inject protected UserRepo userRepo;


    private final Class<? extends CacheResponseEvent> eventCls;



    /**
     * context is cast to LSWApplication, so any other Context throws ClassCastException. Injection
     * sets only the injected fields, so it may run before the final fields are assigned.
     */
    public RequestActionOnPost(Class<? extends CacheResponseEvent> eventCls,
                               String postId,
                               String action,
                               String comment,
                               Context context) {


        this.eventCls = eventCls;
        ((LSWApplication)context).appComponent.injectRequestActionOnPost(this);
        this.postId = postId;
        this.action = action;
        this.comment = comment;
    }

    @Override
    public void makeRequest() {

        ScheduledPostsService service = repo.getReachService();

        service.takeActionOnPost(postId, action, comment).enqueue(new Callback<ApiResult<ScheduledPost>> () {

            @Override
            public void onResponse(Call<ApiResult<ScheduledPost>> call, Response<ApiResult<ScheduledPost>> response) {
                // A null body or a non-ok status ends the callback silently, with no event posted.
                if (response.body() != null && response.body().statusOk()) {
                    // The "comments" action leaves the repo unchanged, and every other action
                    // removes the returned payload's instances. action must be non-null here.
                    if(!action.equals("comments")) {
                        repo.removeInstances(response.body().payload);
                    }
                    // The event is built reflectively from eventCls. A null result means nothing
                    // is posted.
                    CacheResponseEvent event = (CacheResponseEvent) CreateInstanceUtil.create(eventCls);
                    if(event != null) {
                        bus.post(event);
                    }

                }
            }

            @Override
            public void onFailure(Call<ApiResult<ScheduledPost>> call, Throwable t) {
                Log.e("Schedued posts ", "Failed to fetch" + t.toString());
            }
        });

    }
}
