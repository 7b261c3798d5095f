/*
 * Sends an edited scheduled post to the service and reports the result as a
 * ScheduledPostsRepo.SchedulePostSavedResponseEvent. The edit covers title, day, time, time zone,
 * assignee, type, status, campaign and daypart. The constructor keeps the parameters, the
 * save-instance flag and the Context, then injects repo and bus. After a good reply the flag picks
 * the follow-up: true hands the parameters to repo.updateScheduledPostInstance, and false drops
 * the repo's instances for the returned post and posts the saved event here. Rejected replies and
 * transport failures post the same event class with an error set.
 */
package com.melvetro.socialweb.reach.requests;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.mobile.common.ApiResult;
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

public class RequestScheduledPostUpdate  implements RequestAction {

    private final ScheduledPostParameters scheduledPostParameters;
    /**
     * True when an instance update should follow the post update; false when the post's instances
     * are cleared instead.
     */
    private final boolean shouldSaveInstance;
    /**
     * Kept for the failure Toast. It must also be the LSWApplication, since the constructor casts
     * it to reach appComponent.
     */
    private final Context context;

    @Inject
    protected ScheduledPostsRepo repo;
    @Inject
    protected Bus bus;

    public RequestScheduledPostUpdate(
            ScheduledPostParameters scheduledPostParameters, boolean shouldSaveInstance, Context context) {
        this.scheduledPostParameters = scheduledPostParameters;
        this.shouldSaveInstance = shouldSaveInstance;
        this.context = context;
        ((LSWApplication) context).appComponent.injectRequestScheduledPostUpdate(this);
    }

    /**
     * Builds the event itself and calls setError rather than going through CacheEventPoster. If
     * create yields null, nothing reaches subscribers.
     */
    public void handleFailure(Throwable t, int statusCode) {
        ScheduledPostsRepo.SchedulePostSavedResponseEvent event =
                (ScheduledPostsRepo.SchedulePostSavedResponseEvent) CreateInstanceUtil.create(ScheduledPostsRepo.SchedulePostSavedResponseEvent.class);
        if (event != null) {
            event.setError(t, statusCode);
            bus.post(event);
        }
    }

    @Override
    public void makeRequest() {

        ScheduledPostsService reachService = repo.getReachService();
        reachService
                .updateScheduledPost(
                        scheduledPostParameters.getScheduledPostId(),
                        scheduledPostParameters.getTitle(),
                        scheduledPostParameters.getSchedulingDay(),
                        scheduledPostParameters.getSchedulingTime(),
                        scheduledPostParameters.getSchedulingTimeZoneId(),
                        scheduledPostParameters.getAssigneeId(),
                        scheduledPostParameters.getPostType(),
                        scheduledPostParameters.getPostStatus(),
                        scheduledPostParameters.getCampaignId(),
                        scheduledPostParameters.getDaypartUuid()
                ).enqueue(new Callback<ApiResult<ScheduledPost>>() {
            @Override
            public void onResponse(Call<ApiResult<ScheduledPost>> call, Response<ApiResult<ScheduledPost>> response) {

                if (response.body() != null && response.body().statusOk()) {

                    // The repo posts its own event when saving an instance
                    if (shouldSaveInstance) {
                        repo.updateScheduledPostInstance(scheduledPostParameters);
                    } else {
                        ScheduledPost scheduledPost = response.body().payload;
                        // The returned payload, not the sent parameters, names the post whose
                        // instances are removed, so the repo is cleared for the post the server
                        // reports.
                        repo.removeInstances(scheduledPost);
                        ScheduledPostsRepo.SchedulePostSavedResponseEvent event =
                                (ScheduledPostsRepo.SchedulePostSavedResponseEvent) CreateInstanceUtil.create(ScheduledPostsRepo.SchedulePostSavedResponseEvent.class);
                        bus.post(event);
                    }

                } else {
                    handleFailure(null, response.code());
                }
            }

            @Override
            public void onFailure(Call<ApiResult<ScheduledPost>> call, Throwable t) {
                Log.e("LSW", RequestScheduledPost.class.getSimpleName() + " : Failed to update post : " + t.toString());
                // Only transport failures show a Toast; a rejected reply goes straight to
                // handleFailure with its HTTP code and no message.
                Toast.makeText(context, "Failed to update post", Toast.LENGTH_SHORT).show();
                handleFailure(t, 0);
            }
        });
    }
}
