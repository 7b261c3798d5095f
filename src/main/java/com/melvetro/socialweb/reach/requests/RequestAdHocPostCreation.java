/*
 * Reads postQuery's title, campaign, schedule, assignee, time zone, type and body, and sends them
 * with the channel handles and asset ids in one asynchronous service call. On success the payload
 * is written with updateScheduledPost, and an AdHocPostResponseEvent built from eventCls is posted
 * with the new uuid. A missing or non-ok body and a network failure both go through
 * CacheEventPoster.postError.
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

import java.util.List;

import javax.inject.Inject;

import app.util.CacheEventPoster;

/**
 * Creates an ad hoc post from postQuery, channel handles and asset ids. It then caches the
 * returned post and reports its uuid. A failure posts eventCls carrying the error.
 */
public class RequestAdHocPostCreation implements RequestAction {

    private final ScheduledPost postQuery;

    private final String socialChannelHandles;

    private final List<String> assetIds;

    private final Class<? extends CacheResponseEvent> eventCls;

    @Inject protected Bus bus;

    @Inject protected ScheduledPostsRepo repo;

    @Inject protected UserRepo userRepo;


    /**
     * context must be the LSWApplication, or the cast throws. Injection runs before the final
     * fields are set and touches only the injected fields.
     */
    public RequestAdHocPostCreation(Class<? extends CacheResponseEvent> eventCls,
                                    ScheduledPost postQuery,
                                    String socialChannelHandles,
                                    List<String> assetIds,
                                    Context context) {

        this.eventCls = eventCls;
        ((LSWApplication)context).appComponent.injectRequestAdHocPostCreation(this);

        this.postQuery = postQuery;
        this.socialChannelHandles = socialChannelHandles;
        this.assetIds = assetIds;
    }

    @Override
    public void makeRequest() {

        // postQuery is read here, not in the constructor, so changes made to it before makeRequest
        // are what is sent.
        ScheduledPostsService service = repo.getReachService();

        service.createAdHocPost(postQuery.title,
                postQuery.campaignUuid,
                postQuery.scheduledDay,
                postQuery.scheduledTime,
                postQuery.assigneeUuid,
                postQuery.scheduledTimeZoneId,
                postQuery.postType,
                postQuery.defaultBody,
                socialChannelHandles,
                assetIds).enqueue(new Callback<ApiResult<ScheduledPost>>() {
            @Override
            public void onResponse(Call<ApiResult<ScheduledPost>> call, Response<ApiResult<ScheduledPost>> response) {

                // Either a null body or a non-ok status reports an error carrying the HTTP status
                // code.
                if (response.body() != null && response.body().statusOk()) {
                    repo.updateScheduledPost(response.body().payload);
                    // The cast needs eventCls to be an AdHocPostResponseEvent subtype. If create
                    // returns null, no event is posted, not even an error.
                    ScheduledPostsRepo.AdHocPostResponseEvent event = (ScheduledPostsRepo.AdHocPostResponseEvent) CreateInstanceUtil.create(eventCls);
                    if(event != null) {

                        // The event carries the payload's uuid, which matches the post just stored
                        // in the repo, so subscribers can look it up.
                        event.setPostUuid(response.body().payload.uuid);
                        bus.post(event);
                    }
                } else {
                    CacheEventPoster.Companion.postError(bus, eventCls, "Error creating ad hoc post", null, response.code());
                }
            }

            // A network failure passes the throwable with code 0, while a failed response passes
            // its HTTP code.
            @Override
            public void onFailure(Call<ApiResult<ScheduledPost>> call, Throwable t) {
                Log.e("Schedued posts ", "Failed to fetch" + t.toString());
                CacheEventPoster.Companion.postError(bus, eventCls, "Error creating ad hoc post", t, 0);
            }
        });

    }
}
