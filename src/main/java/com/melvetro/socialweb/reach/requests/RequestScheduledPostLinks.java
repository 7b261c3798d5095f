/*
 * Downloads the carousel links of one scheduled post and stores them in the links repo under that
 * post's id. It then signals completion with a CarouselLinksResponseEvent on the bus. The
 * constructor injects the two repos and the bus before storing the id. makeRequest takes the
 * service from scheduledPostsRepo, enqueues the call, and routes rejected replies and transport
 * failures through handleFailure with the same event class.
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
import com.melvetro.socialweb.reach.models.carousel.Link;
import com.melvetro.socialweb.repo.ScheduledPostLinksRepo;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

import javax.inject.Inject;

public class RequestScheduledPostLinks implements RequestAction {

    /**
     * Serves both as the request argument and as the storage key, so the stored list is filed
     * under the post that was queried.
     */
    private final String schedPostId;
    @Inject
    protected ScheduledPostsRepo scheduledPostsRepo;
    @Inject
    protected ScheduledPostLinksRepo carouselRepo;
    @Inject
    protected Bus bus;

    /**
     * Used for both outcomes: success posts a bare instance, and failure hands this same class to
     * CacheEventPoster.
     */
    public static class CarouselLinksResponseEvent extends CacheResponseEvent {}

    public RequestScheduledPostLinks(String schedPostId, Context context) {
        ((LSWApplication) context).appComponent.injectRequestScheduledPostLinks(this);
        this.schedPostId = schedPostId;
    }


    public void handleFailure(Throwable t, int statusCode) {
        CacheEventPoster.Companion.postError(bus, CarouselLinksResponseEvent.class, "Error fetching carousel links", t, statusCode);
    }

    @Override
    public void makeRequest() {

        ScheduledPostsService reachService = scheduledPostsRepo.getReachService();

        reachService.getScheduledPostCarouselLinks(schedPostId)
                .enqueue(new Callback<ApiResult<List<Link>>>() {
                    @Override
                    public void onResponse(Call<ApiResult<List<Link>>> call, Response<ApiResult<List<Link>>> response) {

                        if (response.body() != null && response.body().statusOk()) {
                            // Storing comes before the event is posted, so a subscriber reacting
                            // to the event can already read the new links from carouselRepo.
                            carouselRepo.storeCarouselLinks(schedPostId, response.body().payload);
                            Object event = CreateInstanceUtil.create(CarouselLinksResponseEvent.class);
                            if (event != null) {
                                bus.post(event);
                            }
                        } else {
                            handleFailure(null, response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResult<List<Link>>> call, Throwable t) {
                        // Transport failures report status 0 because no HTTP reply exists.
                        // Rejected replies above pass their real code instead.
                        handleFailure(t, 0);
                        Log.e("Fetch Carousel Links", "Error fetching carousel links " + t.toString());
                    }
                });
    }
}
