/*
 * Starts the approval process for one scheduled post in two network steps. makeRequest first asks
 * the server for the post's approval flow. On success it passes that flow, the post id, the
 * caller's event class and the stored Context to a new RequestSendPostForApproval and starts it,
 * so any completion event comes from that second request. Errors at this first step post an error
 * event of the caller's class through handleFailure. The constructor injects through the
 * application component, so the Context must be the application object.
 */
package com.melvetro.socialweb.reach.requests;

import android.content.Context;
import android.util.Log;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialweb.reach.models.Flow;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import javax.inject.Inject;

import app.util.CacheEventPoster;

public class RequestSchedulePostApprovalFlow implements RequestAction {

  @Inject
  protected ScheduledPostsRepo repo;

  @Inject
  protected Bus bus;

  private final Class<? extends CacheResponseEvent> eventCls;
  private String scheduledPostUuid;
  /**
   * Kept so the follow-up request can be built, and injected through the same Context, after the
   * flow arrives.
   */
  private Context context;

  public RequestSchedulePostApprovalFlow(
      Class<? extends CacheResponseEvent> cls, String scheduledPostUuid, Context context) {
    eventCls = cls;
    this.scheduledPostUuid = scheduledPostUuid;
    this.context = context;
    ((LSWApplication) context).appComponent.injectRequestSchedulePostApprovalFlow(this);
  }

  @Override
  public void makeRequest() {
    repo.getReachService()
        .getSchedulePostApprovalFlow(scheduledPostUuid)
        .enqueue(
            new Callback<ApiResult<Flow>>() {
              @Override
              public void onFailure(Call<ApiResult<Flow>> call, Throwable t) {
                Log.e(
                    "LSW",
                    RequestScheduledPost.class.getSimpleName()
                        + " : Failed to fetch : "
                        + t.toString());
                handleFailure(t, 0);
              }

              @Override
              public void onResponse(
                  Call<ApiResult<Flow>> call, Response<ApiResult<Flow>> response) {
                if (response.body() != null && response.body().statusOk()) {
                  new RequestSendPostForApproval(eventCls, scheduledPostUuid, response.body().payload, context).makeRequest();
                } else {
                  // A non-success reply wraps the HTTP status message in an Exception and passes
                  // the real status code, while a transport failure passes its own Throwable and
                  // 0.
                  handleFailure(new Exception(response.message()), response.code());
                }
              }
            });
  }

  public void handleFailure(Throwable t, int code) {
    CacheEventPoster.Companion.postError(
        bus, eventCls, "Error scheduling post Approval Flow", t, code);
  }
}
