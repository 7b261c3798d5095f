/*
 * Fetches the list of social channels from the scheduled-posts service, stores it in the
 * repository and announces the result on the event bus. The constructor injects repo, userRepo and
 * bus through the application component, so they are set before makeRequest runs. The call is
 * enqueued and returns at once. On success the payload is stored and a new instance of the
 * caller's event class is posted; each failure path instead posts an error event of that same
 * class through handleFailure.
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
import com.melvetro.socialweb.reach.models.SocialChannel;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialweb.repo.UserRepo;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

import javax.inject.Inject;

public class RequestSocialChannelsInfo implements RequestAction {

  @Inject
  protected ScheduledPostsRepo repo;

  @Inject
  protected UserRepo userRepo;

  @Inject
  protected Bus bus;

  private final Class<? extends CacheResponseEvent> eventCls;
  private final Context appContext;

  /**
   * The context is cast to LSWApplication, so any other kind of context throws ClassCastException
   * before injection can happen.
   */
  public RequestSocialChannelsInfo(Class<? extends CacheResponseEvent> eventCls, Context context) {
    this.eventCls = eventCls;
    ((LSWApplication) context).appComponent.injectRequestSocialChannelsInfo(this);
    appContext = context;
  }

  /**
   * Handles both transport and HTTP failures: a status of 0 means no HTTP response came back, and
   * the throwable is null when the server did answer.
   */
  public void handleFailure(Throwable throwable, int statusCode) {
    CacheEventPoster.Companion.postError(bus, eventCls, "Error loading assigned conversations",
      throwable, statusCode);
  }


  @Override
  public void makeRequest() {
    ScheduledPostsService service = repo.getReachService();
    service.getSocialChannels().enqueue(new Callback<ApiResult<List<SocialChannel>>>() {
      @Override
      public void onFailure(Call<ApiResult<List<SocialChannel>>> call, Throwable t) {
        handleFailure(t, 0);
        Log.e("Social channel handles ", "Failed to fetch" + t.toString());
      }

      @Override
      public void onResponse(Call<ApiResult<List<SocialChannel>>> call,
                             Response<ApiResult<List<SocialChannel>>> response) {
        // A missing body, or one whose statusOk is false, counts as failure and is reported with
        // the HTTP code, so even a 200 can post an error.
        if (response.body() != null && response.body().statusOk()) {
          repo.setSocialChannels(response.body().payload);
          // The payload is stored before the event is posted, so subscribers that read the repo
          // already see the new channels.
          Object instance = CreateInstanceUtil.create(eventCls);
          if (instance != null) {
            bus.post(instance);
          } else {
            handleFailure(null, response.code());
          }
        } else {
          handleFailure(null, response.code());
        }
      }
    });
  }
}
