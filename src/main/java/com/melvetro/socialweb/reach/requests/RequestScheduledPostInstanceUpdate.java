/*
 * Sends an update for one scheduled post's instance and reports the outcome on the Otto bus as an
 * event of a class the caller picks. The constructor stores the event class and parameters, then
 * has the application component fill repo and bus. makeRequest gets the service from the repo and
 * enqueues the call without blocking. A good reply posts a fresh event instance; rejected replies
 * and transport failures both go through handleFailure.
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
import com.melvetro.socialweb.reach.models.ScheduledPost;
import com.melvetro.socialweb.repo.ScheduledPostParameters;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import javax.inject.Inject;

public class RequestScheduledPostInstanceUpdate implements RequestAction {

    /**
     * Supplies the post id, title, body and asset ids that makeRequest sends.
     */
    private final ScheduledPostParameters scheduledPostParameters;
    /**
     * The same class serves for the success post and for errors, so subscribers listen to one type
     * for either outcome.
     */
    private final Class<? extends CacheResponseEvent> eventCls;

    @Inject
    protected ScheduledPostsRepo repo;
    @Inject
    protected Bus bus;


    public RequestScheduledPostInstanceUpdate(Class<? extends CacheResponseEvent> eventCls,
                                              ScheduledPostParameters scheduledPostParameters,
                                              Context context) {
        this.eventCls = eventCls;
        this.scheduledPostParameters = scheduledPostParameters;
        ((LSWApplication) context).appComponent.injectRequestScheduledPostInstanceUpdate(this);
    }

    /**
     * For a rejected reply t is null and statusCode is the HTTP code; when no reply arrived t is
     * the cause and statusCode is 0.
     */
    public void handleFailure(Throwable t, int statusCode) {
        CacheEventPoster.Companion.postError(bus, eventCls, "Error scheduling a post instance update", t, statusCode);
    }

    @Override
    public void makeRequest() {

        ScheduledPostsService reachService = repo.getReachService();

        reachService.updatePostInstances(
                scheduledPostParameters.getScheduledPostId(),
                0,
                scheduledPostParameters.getTitle(), scheduledPostParameters.getBody(),
                scheduledPostParameters.getAssetIds()
        )
        .enqueue(new Callback<ApiResult<ScheduledPost>>() {
            @Override
            public void onResponse(Call<ApiResult<ScheduledPost>> call, Response<ApiResult<ScheduledPost>> response) {
                // Retrofit leaves body() null for non-2xx replies, so a 404 fails here with code
                // 404. A 200 whose ApiResult is not statusOk also fails, with code 200.
                if (response.body() != null && response.body().statusOk()) {
                    Object event = CreateInstanceUtil.create(eventCls);
                    if (event != null) {
                        bus.post(event);
                    }
                } else {
                    handleFailure(null, response.code());
                }
            }

            @Override
            public void onFailure(Call<ApiResult<ScheduledPost>> call, Throwable t) {
                Log.e("LSW", RequestScheduledPost.class.getSimpleName() + " : Failed to fetch : " + t.toString());
                handleFailure(t, 0);
            }
        });
    }
}
