/*
 * Submits one approval decision for a step of a scheduled post's approval flow, then refreshes
 * that post. The constructor stores the post id, action, flow id, step id and comment, then
 * injects the repository and bus through the application component, which requires the Context to
 * be the application object. makeRequest sends all five strings to the server. On success it asks
 * the repository to fetch the scheduled post again and posts a new event of the caller's class; on
 * failure it posts an error event of that class.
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
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import javax.inject.Inject;

import app.util.CacheEventPoster;

public class RequestSchedulePostStepApproval implements RequestAction {

  @Inject
  protected ScheduledPostsRepo repo;

  @Inject
  protected Bus bus;

  private final Class<? extends CacheResponseEvent> eventCls;

  private String scheduledPostUuid;

  /**
   * Passed to the server as given; no value is checked or restricted here.
   */
  private String action;

  private String approvalFlowUuid;

  private String approvalStepId;

  private String comment;

  public RequestSchedulePostStepApproval(
      Class<? extends CacheResponseEvent> cls,
      String scheduledPostUuid,
      String action,
      String approvalFlowUuid,
      String approvalStepId,
      String comment,
      Context context) {

    eventCls = cls;
    this.scheduledPostUuid = scheduledPostUuid;
    this.action = action;
    this.approvalFlowUuid = approvalFlowUuid;
    this.approvalStepId = approvalStepId;
    this.comment = comment;
    ((LSWApplication) context).appComponent.injectRequestSchedulePostStepApproval(this);
  }

  @Override
  public void makeRequest() {
    repo.getReachService()
        .scheduledPostStepApproval(
            scheduledPostUuid, action, approvalFlowUuid, approvalStepId, comment)
        .enqueue(
            new Callback<ApiResult<Flow>>() {
              @Override
              public void onFailure(Call<ApiResult<Flow>> call, Throwable t) {
                Log.e(
                    "LSW",
                    RequestSchedulePostStepApproval.class.getSimpleName()
                        + " : Failed to approve : "
                        + t.toString());
                handleFailure(t, 0);
              }

              @Override
              public void onResponse(
                  Call<ApiResult<Flow>> call, Response<ApiResult<Flow>> response) {
                if (response.body() != null && response.body().statusOk()) {
                  // The refetch is triggered before the event goes out; whether the refreshed post
                  // is stored by the time listeners run depends on fetchScheduledPost.
                  repo.fetchScheduledPost(scheduledPostUuid);
                  Object evt = CreateInstanceUtil.create(eventCls);
                  if (evt != null) {
                    bus.post(evt);
                  }
                } else {
                  // A reply that is not OK passes a null Throwable with the HTTP code, whereas a
                  // transport failure passes its Throwable with code 0.
                  handleFailure(null, response.code());
                }
              }
            });
  }

  public void handleFailure(Throwable t, int code) {
    CacheEventPoster.Companion.postError(
        bus, eventCls, "Error scheduling post Step Approval", t, code);
  }
}
