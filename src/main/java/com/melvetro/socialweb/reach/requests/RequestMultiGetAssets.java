/*
 * Fetches several assets by id in one call, stores them in ScheduledPostsRepo and announces the
 * result with an event of eventCls on the bus. The network-failure path and the non-OK path both
 * go through handleFailure, which builds an event of eventCls, marks it with setError and posts
 * it. The event type created from eventCls chooses between putAssets and setAssets.
 */
package com.melvetro.socialweb.reach.requests;

import android.content.Context;
import android.util.Log;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialweb.reach.models.Asset;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

import javax.inject.Inject;

public class RequestMultiGetAssets implements RequestAction {

  @Inject
  protected Bus bus;

  private final Class<? extends CacheResponseEvent> eventCls;

  private final List<String> assetIds;

  @Inject
  protected ScheduledPostsRepo repo;

  public RequestMultiGetAssets(Class<? extends CacheResponseEvent> eventCls
      , List<String> assetIds, Context appCtx) {
    this.eventCls = eventCls;
    this.assetIds = assetIds;
    ((LSWApplication) appCtx).appComponent.injectRequestMultiGetAssets(this);
  }

  /**
   * Does nothing when eventCls is null or no instance can be created. statusCode is 0 for a
   * network failure and the HTTP code for a non-OK reply, and t is null in the second case.
   */
  public void handleFailure(Throwable t, int statusCode) {
    if (eventCls != null) {
      CacheResponseEvent failureEvent = (CacheResponseEvent) CreateInstanceUtil.create(eventCls);
      if (failureEvent != null) {
        failureEvent.setError(t, statusCode);
        bus.post(failureEvent);
      }
    }
  }

  @Override
  public void makeRequest() {
    repo.getReachService().multiGetAssets(assetIds).enqueue(
        new Callback<ApiResult<List<Asset>>>() {
          @Override
          public void onFailure(Call<ApiResult<List<Asset>>> call, Throwable t) {
            Log.e("Assets Response ","Failed to fetch" + t.toString());
            handleFailure(t, 0);
          }

          @Override
          public void onResponse(
              Call<ApiResult<List<Asset>>> call,
              Response<ApiResult<List<Asset>>> response) {

            if (response.body() != null && response.body().statusOk()) {

              // The event is created before the repo write because its type decides which repo
              // method receives the payload.
              Object event = CreateInstanceUtil.create(eventCls);

              // A MultiGetAssetsResponseEvent goes through putAssets; any other
              // type, or a null event, goes through setAssets.
              if (event instanceof ScheduledPostsRepo.MultiGetAssetsResponseEvent) {

                repo.putAssets(response.body().payload);
              } else {
                repo.setAssets(response.body().payload);
              }

              // Posting follows the repo write, so a subscriber that reads the repo on receipt
              // finds the stored assets.
              if (event != null) {
                bus.post(event);
              }

            } else {
              // A null body and a statusOk of false both report response.code(), such as 404, with
              // no throwable.
              handleFailure(null, response.code());
            }
          }
        });
  }
}
