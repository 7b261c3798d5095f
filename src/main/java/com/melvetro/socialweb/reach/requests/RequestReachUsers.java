/*
 * Fetches the list of reach users from the server, stores it in the scheduled-posts repository,
 * then announces completion on the event bus. The constructor injects the repositories and bus
 * through the application component, so the passed Context must be the application object.
 * makeRequest enqueues an asynchronous call. Success writes the payload to the repository and
 * posts a new instance of the caller's event class. Any failure goes through handleFailure, which
 * posts an error event of that same class.
 */
package com.melvetro.socialweb.reach.requests;

import android.content.Context;
import android.util.Log;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialweb.reach.models.ReachUser;
import com.melvetro.socialweb.repo.UserRepo;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

import javax.inject.Inject;

import app.util.CacheEventPoster;

public class RequestReachUsers implements RequestAction {

  @Inject
  protected ScheduledPostsRepo repo;

  @Inject
  protected UserRepo userRepo;

  @Inject
  protected Bus bus;

  /**
   * The same event type is posted on success and on failure, so one subscriber sees either
   * outcome.
   */
  private final Class<? extends CacheResponseEvent> eventCls;

  public RequestReachUsers(Class<? extends CacheResponseEvent> cls, Context context) {
    eventCls = cls;
    ((LSWApplication) context).appComponent.injectRequestReachUsers(this);
  }

  @Override
  public void makeRequest() {
    repo.getReachService()
        .getReachUsers()
        .enqueue(new Callback<ApiResult<List<ReachUser>>>() {
          @Override
          public void onFailure(Call<ApiResult<List<ReachUser>>> call, Throwable t) {
            Log.e("Reach users ", "Failed to fetch" + t.toString());
            // Code 0 marks that no HTTP response arrived, unlike the response path, which passes
            // the real status.
            handleFailure(t, 0);
          }

          @Override
          public void onResponse(
              Call<ApiResult<List<ReachUser>>> call, Response<ApiResult<List<ReachUser>>> response) {
            if (response.body() != null && response.body().statusOk()) {
              repo.setReachUsers(response.body().payload);
              // If creating the event yields null, nothing is posted and subscribers never hear of
              // the success.
              Object evt = CreateInstanceUtil.create(eventCls);
              if (evt != null) {
                bus.post(evt);
              }
            } else {
              handleFailure(null, response.code());
            }
          }
        });
  }

  public void handleFailure(Throwable t, int code) {
    CacheEventPoster.Companion.postError(
        bus, eventCls, "Error loading Reach Users", t, code);
  }
}
