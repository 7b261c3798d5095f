/*
 * Loads one scheduled post by its id and tells listeners which post arrived. The constructor
 * injects through the application component, and makeRequest then enqueues the fetch. A successful
 * payload goes to the repository's removeInstances. A new event of the caller's class, cast to
 * ScheduledPostResponseEvent, is then given the payload's uuid and posted on the bus. A failed
 * call is only logged and a non-success response does nothing, so no event is posted in either
 * case.
 */
package com.melvetro.socialweb.reach.requests;

import android.content.Context;
import android.util.Log;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialweb.reach.models.ScheduledPost;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import javax.inject.Inject;

public class RequestScheduledPost implements RequestAction {

  @Inject
  protected ScheduledPostsRepo repo;

  @Inject
  protected Bus bus;

  /**
   * Must name a subclass of ScheduledPostsRepo.ScheduledPostResponseEvent, because the created
   * instance is cast to that type before its uuid is set; any other class throws
   * ClassCastException in the callback.
   */
  private final Class<? extends CacheResponseEvent> eventCls;

  private String scheduledPostUuid;

  public RequestScheduledPost(
      Class<? extends CacheResponseEvent> cls, String scheduledPostUuid, Context context) {
    eventCls = cls;
    this.scheduledPostUuid = scheduledPostUuid;
    ((LSWApplication) context).appComponent.injectRequestScheduledPost(this);
  }

  @Override
  public void makeRequest() {
    repo.getReachService()
        .getScheduledPost(scheduledPostUuid)
        .enqueue(
            new Callback<ApiResult<ScheduledPost>>() {
              @Override
              public void onFailure(Call<ApiResult<ScheduledPost>> call, Throwable t) {
                Log.e(
                    "LSW",
                    RequestScheduledPost.class.getSimpleName()
                        + " : Failed to fetch : "
                        + t.toString());
              }

              @Override
              public void onResponse(
                  Call<ApiResult<ScheduledPost>> call,
                  Response<ApiResult<ScheduledPost>> response) {
                if (response.body() != null && response.body().statusOk()) {
                  ScheduledPost payload = response.body().payload;
                  repo.removeInstances(payload);
                  ScheduledPostsRepo.ScheduledPostResponseEvent evt =
                      (ScheduledPostsRepo.ScheduledPostResponseEvent) CreateInstanceUtil.create(eventCls);
                  if (evt != null) {
                    // The uuid is taken from the returned payload rather than from the requested
                    // id, so listeners can tell which post the event is about.
                    evt.setUuid(payload.uuid);
                    bus.post(evt);
                  }
                }
              }
            });
  }
}
