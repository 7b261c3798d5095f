/*
 * Fetches the mentions for a social handle search and reports the result on the Otto bus.
 * makeRequest enqueues an asynchronous Retrofit call through the repo's service. A good response
 * is stored with repo.setMentionEntities, and then a new instance of eventCls is posted. Any other
 * outcome goes to handleFailure, with the HTTP code for a bad response and 0 for a transport
 * failure.
 */
package com.melvetro.socialweb.reach.requests;

import android.content.Context;
import android.util.Log;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialweb.reach.ScheduledPostsService;
import com.melvetro.socialweb.reach.models.MentionEntityList;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;

import app.util.CacheEventPoster;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

import javax.inject.Inject;

public class RequestAllMentions implements RequestAction {

    @Inject
    protected ScheduledPostsRepo repo;

    @Inject
    protected Bus bus;

    /**
     * Sent as the last argument of the mentions call, after the search text and a fixed false.
     */
    private final String tokenHandlesRaw;
    private final boolean disableCache;
    private final Class<? extends CacheResponseEvent> eventCls;
    private final String text;

    public RequestAllMentions(Class<? extends CacheResponseEvent> eventCls, String tokenHandlesRaw, String text, Context appContext) {
        this.disableCache = false;
        this.eventCls = eventCls;
        ((LSWApplication)appContext).appComponent.injectRequestAllMentions(this);
        this.tokenHandlesRaw = tokenHandlesRaw;
        this.text = text;
    }

    /**
     * Called from both callbacks. For a bad response t is null and status is the HTTP code. When
     * the call never completed, t is the error and status is 0.
     */
    public void handleFailure(Throwable t, int status) {
        CacheEventPoster.Companion.postError(bus, eventCls, "Error loading mentions", t, status);
    }
    @Override
    public void makeRequest() {
        final ScheduledPostsService service = repo.getReachService();
        service.getAllMentionsForSocialHandle(text,false,tokenHandlesRaw)
                .enqueue(new Callback<ApiResult<List<MentionEntityList>>>() {
                    @Override
                    public void onResponse(Call<ApiResult<List<MentionEntityList>>> call, Response<ApiResult<List<MentionEntityList>>> response) {
                        // A missing result and a non-OK status both take the failure path, with
                        // code() as the status.
                        if (response.body() == null || !response.body().statusOk()) {
                            handleFailure(null, response.code());
                        } else {
                            repo.setMentionEntities(response.body().payload);
                            // Nothing is set on the event before it is posted, so the mentions
                            // reach listeners only through the repo, which is updated first. A
                            // null from create means no event is posted.
                            final Object event = CreateInstanceUtil.create(eventCls);
                            if (event != null) {
                                bus.post(event);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResult<List<MentionEntityList>>> call, Throwable t) {
                        // Status 0 marks a call that got no HTTP response at all.
                        RequestAllMentions.this.handleFailure(t, 0);
                        Log.e("Social mentions ","Failed to fetch "+t.toString());
                    }

                });
    }

}
