/*
 * Sends a new body and mention text for one scheduled post to the server as a step in a chain of
 * requests. Injection runs in the constructor through the application component, so the Context
 * must be the application object. On a successful response, the returned post is passed to the
 * repository's removeInstances. Control then moves to the next chained request or, at the end of
 * the chain, posts a new event of the caller's class on the bus. Failures post an error event of
 * that class instead.
 */
package com.melvetro.socialweb.reach.requests;

import android.content.Context;
import android.util.Log;

import app.api.ChainedRequest;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.reach.models.ScheduledPost;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import javax.inject.Inject;

import app.util.CacheEventPoster;

public class RequestSchedPostBodyUpdate extends ChainedRequest {

  @Inject
  protected ScheduledPostsRepo repo;
  @Inject
  protected Bus bus;
  private final Class<? extends CacheResponseEvent> eventCls;

  private final String schedPostId;
  private final String body;
  private final String mention;
  /**
   * Sent unchanged as the group argument of every body update this class makes.
   */
  private final int GROUP_ID = 0;

  public RequestSchedPostBodyUpdate(
          Class<? extends CacheResponseEvent> cls, String schedPostId, String body, String mention, Context context) {
    eventCls = cls;
    ((LSWApplication) context).appComponent.injectRequestSchedPostBodyUpdate(this);
    this.schedPostId = schedPostId;
    this.body = body;
    this.mention = mention;
  }

  @Override
  public void makeRequest() {
    repo.getReachService()
            .updatePostInstanceBody(schedPostId, GROUP_ID, body, mention)
            .enqueue(new Callback<ApiResult<ScheduledPost>>() {
              @Override
              public void onFailure(Call<ApiResult<ScheduledPost>> call, Throwable t) {
                handleFailure(t, 0);
                Log.e("Update Scheduled post", "Failed to update body " + t.toString());
              }

              @Override
              public void onResponse(
                  Call<ApiResult<ScheduledPost>> call, Response<ApiResult<ScheduledPost>> response) {
                if (response.body() != null && response.body().statusOk()) {
                  repo.removeInstances(response.body().payload);
                  // Only the last request in a chain posts the success event, so a subscriber
                  // hears once for the whole chain rather than once per step. A failure at any
                  // step stops the chain, because requestNext is then never reached.
                  if (hasNextRequest()) {
                    requestNext();
                  } else {
                    Object evt = CreateInstanceUtil.create(eventCls);
                    if (evt != null) {
                      bus.post(evt);
                    }
                  }
                } else {
                  handleFailure(null, response.code());
                }
              }
            });
  }

  public void handleFailure(Throwable t, int code) {
    CacheEventPoster.Companion.postError(
            bus, eventCls, "Error updating scheduled post body", t, code);
  }
}
