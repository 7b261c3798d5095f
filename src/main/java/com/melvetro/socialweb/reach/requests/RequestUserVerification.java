/*
 * Asks the reach service, through ScheduledPostsRepo, who the current user is for one company
 * identifier, and reports the outcome on the Otto bus. The constructor stores the event class and
 * identifier, then injects repo, userRepo and bus from the application's component, so those
 * fields are usable only after construction finishes. makeRequest enqueues the whoAmI call. A
 * network failure, or a response whose body is null or not statusOk, goes through handleFailure. A
 * successful response posts a fresh instance of eventCls.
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
import com.melvetro.socialweb.reach.models.UserInfo;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialweb.repo.UserRepo;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import javax.inject.Inject;

public class RequestUserVerification implements RequestAction {

    @Inject
    protected ScheduledPostsRepo repo;

    @Inject
    protected UserRepo userRepo;

    @Inject
    protected Bus bus;

    /**
     * Event type used for both outcomes: success posts an instance of it, and errors are handed to
     * CacheEventPoster with it.
     */
    private final Class<? extends CacheResponseEvent> eventCls;
    private final String companyIdentifier;

    public RequestUserVerification(
            Class<? extends CacheResponseEvent> eventCls,
            final String companyIdentifier,
            Context appContext
    ) {
        this.eventCls = eventCls;
        this.companyIdentifier = companyIdentifier;

        // The cast requires the Context passed in to be the LSWApplication itself; any other
        // Context throws ClassCastException here, before injection.
        LSWApplication lswApplication = (LSWApplication) appContext;

        lswApplication.appComponent.injectRequestUserVerification(this);
    }

    /**
     * code is the HTTP status when a response arrived and 0 when none did; t is null when a
     * response arrived but was rejected.
     */
    public void handleFailure(Throwable t, int code) {
        CacheEventPoster.Companion.postError(bus, eventCls, "Error loading user identity", t, code);
    }

    @Override
    public void makeRequest() {
        repo.getReachService().whoAmI(this.companyIdentifier).enqueue(new Callback<ApiResult<UserInfo>>() {

            @Override
            public void onFailure(Call<ApiResult<UserInfo>> call, Throwable t) {
                // No HTTP response exists on this path, so 0 is passed as the code.
                handleFailure(t, 0);
                Log.e("Failed to authenticate ", "Failed to authenticate user" + t.toString());
            }

            @Override
            public void onResponse(Call<ApiResult<UserInfo>> call, Response<ApiResult<UserInfo>> response) {
                // body() is the response body, code() the HTTP status code
                if(response.body() == null || !response.body().statusOk()) {
                    // Both rejection cases keep the real status: a 401 with an error body reports
                    // 401, and a 200 whose body is not statusOk reports 200.
                    handleFailure(null, response.code());
                } else {

                    // The UserInfo in the body is not copied into the event, so listeners learn
                    // only that verification succeeded; if create yields null, nothing is posted
                    // at all.
                    Object event = CreateInstanceUtil.create(eventCls);

                    if(event != null) {
                        bus.post(event);
                    }
                }
            }
        });
    }
}
