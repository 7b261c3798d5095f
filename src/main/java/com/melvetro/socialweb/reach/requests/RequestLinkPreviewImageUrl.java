/*
 * Fetches link previews for one link uuid within a scheduled post and stores the returned list in
 * ScheduledPostsRepo. It then posts a data-less event of eventCls, so subscribers read the
 * previews from the repo. ReachRequestQueryBuilder builds the query, which goes through the repo's
 * reach service. A network failure is only logged, and a non-OK reply returns silently, so neither
 * reaches the bus.
 */
package com.melvetro.socialweb.reach.requests;

import android.content.Context;
import android.util.Log;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialweb.reach.ReachRequestQueryBuilder;
import com.melvetro.socialweb.reach.models.LinksPreview;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

import javax.inject.Inject;

public class RequestLinkPreviewImageUrl implements RequestAction {

    @Inject
    protected Bus bus;

    private final Class<? extends CacheResponseEvent> eventCls;

    private final String linkUuid;
    private final String scheduedPostId;

    @Inject
    protected ScheduledPostsRepo repo;

    /**
     * appCtx must be the LSWApplication instance or the cast throws; injection supplies repo and
     * bus before makeRequest can use them.
     */
    public RequestLinkPreviewImageUrl(Class<? extends CacheResponseEvent> eventCls
            , String linkUuid, String scheduedPostId, Context appCtx) {
        this.eventCls = eventCls;
        this.linkUuid = linkUuid;
        this.scheduedPostId = scheduedPostId;
        ((LSWApplication) appCtx).appComponent.injectRequestLinkPreviewImageUrl(this);
    }

    @Override
    public void makeRequest() {

      String query = ReachRequestQueryBuilder
              .getLinkPreviewQuery(linkUuid, scheduedPostId);

      repo.getReachService().getLinks(query).enqueue(
          new Callback<ApiResult<List<LinksPreview>>>() {
              @Override
              public void onFailure(
                      Call<ApiResult<List<LinksPreview>>> call,Throwable t) {
                  Log.e("Link preview Response ","Failed to fetch" + t.toString());
              }

              @Override
              public void onResponse(Call<ApiResult<List<LinksPreview>>> call,
                  Response<ApiResult<List<LinksPreview>>> response) {

                  // A null body and a body whose statusOk is false both end here without any
                  // event.
                  if (response.body() != null && response.body().statusOk()) {
                      repo.setLinkPreviews(response.body().payload);
                  } else {
                      return;
                  }

                  // The repo is written before posting, so a subscriber that reads the repo on
                  // receipt finds the new previews; a null from create skips only the post.
                  Object event = CreateInstanceUtil.create(eventCls);

                  if (event != null) {
                      bus.post(event);
                  }
              }
        });
    }
}
