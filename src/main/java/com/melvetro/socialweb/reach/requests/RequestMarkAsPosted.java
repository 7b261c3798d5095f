/*
 * Sends a post id with its manual publish updates through the repo's reach service and handles the
 * reply in an asynchronous Retrofit callback. The constructor injects bus, repo and userRepo from
 * the application component. makeRequest reads repo when it is called and bus when the callback
 * runs.
 */
package com.melvetro.socialweb.reach.requests;

import android.content.Context;
import android.util.Log;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialweb.reach.models.ManualPublishUpdate;
import com.melvetro.socialweb.reach.models.ScheduledPost;
import com.melvetro.socialweb.repo.UserRepo;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;

import app.util.CacheEventPoster;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

import javax.inject.Inject;

/**
 * Marks one post as manually published with the given updates, removes the returned post's
 * instances from the repo, then posts eventCls. A failure posts eventCls carrying the error.
 */
public class RequestMarkAsPosted implements RequestAction {

  @Inject
  protected Bus bus;

  private final Class<? extends CacheResponseEvent> eventCls;
  private final List<ManualPublishUpdate> manualPublishUpdates;
  private final String postId;

  @Inject
  protected ScheduledPostsRepo repo;

  @Inject
  protected UserRepo userRepo;

  public RequestMarkAsPosted(Class<? extends CacheResponseEvent> eventCls
      , String postId, List<ManualPublishUpdate> manualPublishUpdates
      , Context appCtx) {
    this.eventCls = eventCls;
    ((LSWApplication) appCtx).appComponent.injectRequestMarkAsPosted(this);
    this.postId = postId;
    this.manualPublishUpdates = manualPublishUpdates;
  }

  @Override
  public void makeRequest() {
    repo.getReachService().markAsPosted(postId, manualPublishUpdates)
        .enqueue(new Callback<ApiResult<ScheduledPost>>() {
          @Override
          public void onFailure(
              Call<ApiResult<ScheduledPost>> call, Throwable t) {
            Log.e("Schedued posts ","Failed to fetch" + t.toString());
            // Status 0 marks a failure that has no HTTP response, and t carries the cause.
            CacheEventPoster.Companion.postError(bus, eventCls, "Error marking post as posted", t, 0);
          }

          @Override
          public void onResponse(Call<ApiResult<ScheduledPost>> call,
              Response<ApiResult<ScheduledPost>> response) {
            if (response.body() != null && response.body().statusOk()) {
              ScheduledPost post = response.body().payload;
              // Removal uses the post the server returned, not postId, so what is removed depends
              // on the payload.
              repo.removeInstances(post);

            } else {
              // A null body and a statusOk of false both report the HTTP code here, such as 500,
              // with no throwable.
              CacheEventPoster.Companion.postError(bus, eventCls, "Error marking post as posted", null, response.code());
              return;
            }

            // The success event carries no data and is created only after the repo change; a null
            // from create means nothing is posted.
            Object event = CreateInstanceUtil.create(eventCls);

            if (event != null) {
              bus.post(event);
            }
          }
        });
  }
}
