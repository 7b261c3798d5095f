/*
 * Loads the scheduled posts that match a RequestQuery and announces the outcome on the Otto bus.
 * makeRequest sends the query through the repo's service asynchronously. A good response stages
 * the returned list in the repo and posts a fresh instance of eventCls. A missing body, a non-OK
 * status or a transport failure ends in handleFailure.
 */
package com.melvetro.socialweb.reach.requests;

import android.content.Context;
import android.util.Log;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialweb.reach.ScheduledPostsService;
import com.melvetro.socialweb.reach.models.RequestQuery;
import com.melvetro.socialweb.reach.models.ScheduledPost;
import com.melvetro.socialweb.repo.UserRepo;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

import javax.inject.Inject;

public class RequestAllScheduledPosts implements RequestAction {

    @Inject
    protected ScheduledPostsRepo repo;

    @Inject
    protected UserRepo userRepo;

    @Inject
    protected Bus bus;

    private final RequestQuery query;
    private final Class<? extends CacheResponseEvent> eventCls;

    /**
     * appContext must be the LSWApplication for the cast. Its component fills repo, userRepo and
     * bus, which the request and its callbacks need.
     */
    public RequestAllScheduledPosts(Class<? extends CacheResponseEvent> eventCls,
        RequestQuery requestQuery, Context appContext) {
        this.eventCls = eventCls;
        this.query = requestQuery;
        ((LSWApplication) appContext).appComponent.injectRequestAllScheduledPosts(this);
    }

    /**
     * This method builds the error event itself. Nothing is posted when eventCls is null or create
     * returns null; otherwise setError records t and status before the post. Example: a 404 with
     * no body gives setError(null, 404), and a dropped connection gives setError(t, 0).
     */
    public void handleFailure(Throwable t, int status) {
        if (eventCls != null) {
            final CacheResponseEvent event = (CacheResponseEvent) CreateInstanceUtil.create(eventCls);
            if (event != null) {
                event.setError(t, status);
                bus.post(event);
            }
        }
    }

    @Override
    public void makeRequest() {
        final ScheduledPostsService service = repo.getReachService();
        service.getScheduledPostsFindV2(this.query)
                .enqueue(new Callback<ApiResult<List<ScheduledPost>>>() {
                    @Override
                    public void onResponse(Call<ApiResult<List<ScheduledPost>>> call,
                                           Response<ApiResult<List<ScheduledPost>>> response) {
                        // A missing result and a non-OK status both go to handleFailure, with code()
                        // as the status.
                        if (response.body() == null || !response.body().statusOk()) {
                            handleFailure(null, response.code());
                        } else {
                            // stagePosts runs before the post, so the repo has received the
                            // payload by the time subscribers get the event.
                            repo.stagePosts(response.body().payload);
                            final Object event = CreateInstanceUtil.create(eventCls);
                            if (event != null) {
                                bus.post(event);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResult<List<ScheduledPost>>> call, Throwable t) {
                        Log.e("PaginatedScheduedposts ","Failed to fetch"+t.toString());
                        RequestAllScheduledPosts.this.handleFailure(t, 0);
                    }

                });
    }
}
