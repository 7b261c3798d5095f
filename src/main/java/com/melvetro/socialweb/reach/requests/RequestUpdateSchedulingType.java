/*
 * Asks the scheduled-posts service to change one post's scheduling type, then removes the updated
 * post's instances from the repository and signals the caller on the event bus. The post id and
 * type are fixed at construction, where the repo and bus are also injected through the application
 * component. makeRequest enqueues the call and returns at once. Error responses and transport
 * failures post an error event of the caller's class through handleFailure.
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
import com.melvetro.socialweb.reach.models.SchedulingType;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import javax.inject.Inject;

public class RequestUpdateSchedulingType implements RequestAction {

  @Inject
  protected ScheduledPostsRepo repo;

  @Inject
  protected Bus bus;

  private final Class<? extends CacheResponseEvent> eventCls;

  private String scheduledPostUuid;

  private SchedulingType schedulingType;


  /**
   * The context must be the LSWApplication instance, since it is cast to that type for injection.
   */
  public RequestUpdateSchedulingType(Class<? extends CacheResponseEvent> eventCls,
                                     String scheduledPostUuid, SchedulingType schedulingType,
                                     Context context) {
    this.eventCls = eventCls;
    this.scheduledPostUuid = scheduledPostUuid;
    this.schedulingType = schedulingType;
    ((LSWApplication) context).appComponent.injectRequestUpdateSchedulingType(this);
  }

  public void handleFailure(Throwable throwable, int statusCode) {
    CacheEventPoster.Companion.postError(bus, eventCls, "Error loading mentions", throwable, statusCode);
  }

  @Override
  public void makeRequest() {
    ScheduledPostsService reachService =  repo.getReachService();
    // The enum constant's name is sent as the type, so renaming a SchedulingType constant changes
    // the value the server receives; a null type throws NullPointerException here, before anything
    // is sent.
    reachService.updatePostSchedulingType(scheduledPostUuid, schedulingType.name())
      .enqueue(new Callback<ApiResult<ScheduledPost>>() {
        @Override
        public void onFailure(Call<ApiResult<ScheduledPost>> call, Throwable t) {
          // A transport failure is logged and an error event is posted; there is no HTTP status.
          Log.e("LSW", RequestUpdateSchedulingType.class.getSimpleName() + " : Failed to update : " + t.toString());
          handleFailure(t, 0);
        }

        @Override
        public void onResponse(Call<ApiResult<ScheduledPost>> call, Response<ApiResult<ScheduledPost>> response) {
          if (response.body() != null && response.body().statusOk()) {
            ScheduledPost scheduledPost = response.body().payload;
            // The repo is updated before the event is posted, so subscribers see the post's
            // instances already removed; when the event class yields no instance, nothing is
            // posted.
            repo.removeInstances(scheduledPost);
            Object instance = CreateInstanceUtil.create(eventCls);
            if (instance != null) {
              bus.post(instance);
            }
          } else {
            handleFailure(null, response.code());
          }
        }
      });
  }

}
