/*
 * Loads the activity map for one scheduled post using a caller-supplied query. It clears the post
 * activities in ScheduledPostsRepo, then adds the comment list and the activity list from the
 * reply. It then posts an event of eventCls tagged with the post id. Network failures and non-OK
 * replies both go through handleFailure, which posts an error event through CacheEventPoster.
 */
package com.melvetro.socialweb.reach.requests;

import android.content.Context;
import android.util.Log;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialweb.reach.models.PostActivity;
import com.melvetro.socialweb.reach.models.PostActivityEntityType;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.util.CacheEventPoster;

public class RequestPostActivity implements RequestAction {

  @Inject
  protected Bus bus;

  /**
   * On success it is cast to ScheduledPostsRepo.PostActivityResponseEvent, so eventCls must be
   * that type or a subtype, otherwise the cast throws ClassCastException.
   */
  private final Class<? extends CacheResponseEvent> eventCls;

  @Inject
  protected ScheduledPostsRepo scheduledPostsRepo;
  private final String postId;
  private final String query;

  /**
   * appCtx must be the LSWApplication instance or the cast throws; injection fills
   * scheduledPostsRepo and bus before makeRequest can use them.
   */
  public RequestPostActivity(Class<? extends CacheResponseEvent> eventCls, String postId,
      String query, Context appCtx) {
    this.eventCls = eventCls;
    ((LSWApplication) appCtx).appComponent.injectRequestPostActivity(this);
    this.postId = postId;
    this.query = query;
  }

  /**
   * statusCode is 0 for a network failure and the HTTP code for a non-OK reply, and t is null in
   * the second case.
   */
  public void handleFailure(Throwable t, int statusCode) {
    CacheEventPoster.Companion.postError(
        bus,
        eventCls,
        "Error loading post comments",
        t,
        statusCode
    );
  }

  @Override
  public void makeRequest() {
    scheduledPostsRepo.getReachService().getActivitiesForScheduledPost(
        postId, query).enqueue(new Callback<ApiResult<Map<String, List<PostActivity>>>>() {
          @Override
          public void onFailure(
              Call<ApiResult<Map<String, List<PostActivity>>>> call, Throwable t) {
            Log.e("LSW", "RequestPostComments : Error loading post comments : " + t.getMessage());
            handleFailure(t, 0);
          }

          @Override
          public void onResponse(
              Call<ApiResult<Map<String, List<PostActivity>>>> call,
              Response<ApiResult<Map<String, List<PostActivity>>>> response) {

            if (response.body() != null && response.body().statusOk()) {
              // clearPostActivities runs once, before both addPostActivities calls, so what it
              // clears cannot include the lists from this reply.
              scheduledPostsRepo.clearPostActivities();
              // The payload map is keyed by enum constant names, and get returns null for a key
              // the reply lacks. The comment list is added before the SCHEDULED_POST_ACTIVITY_V2
              // list.
              List<PostActivity> comments = response.body().payload
                  .get(PostActivityEntityType.SCHEDULED_POST_COMMENT.name());

              scheduledPostsRepo.addPostActivities(comments);

              List<PostActivity> activities = response.body().payload
                  .get(PostActivityEntityType.SCHEDULED_POST_ACTIVITY_V2.name());

              scheduledPostsRepo.addPostActivities(activities);

            } else {
              // A null body and a statusOk of false both end here; returning skips the success
              // event, so subscribers get only the error.
              Log.e("LSW", "RequestPostComments : Server error with status code " + response.code());
              handleFailure(null, response.code());
              return;
            }

            ScheduledPostsRepo.PostActivityResponseEvent event =
                    (ScheduledPostsRepo.PostActivityResponseEvent) CreateInstanceUtil.create(eventCls);

            if (event != null) {
              // setComment receives the post id that the request was made for, tagging the event
              // with it before posting.
              event.setComment(postId);
              bus.post(event);
            }
          }
        });
  }
}
