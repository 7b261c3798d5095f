/*
 * Asks the service to link an asset to a campaign. On success it stores the returned asset in the
 * repo and posts a fresh eventCls instance. A missing or non-ok body, or a network failure, goes
 * to handleFailure, which posts an error event. Unlike the other requests, the final fields are
 * assigned before injection.
 */
package com.melvetro.socialweb.reach.requests;

import android.content.Context;
import android.util.Log;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialweb.reach.ScheduledPostsService;
import com.melvetro.socialweb.reach.models.Asset;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import javax.inject.Inject;

public class RequestAddAssetToCampaign implements RequestAction {

    private final String assetId;

    private final String campaignUuid;

    private final Class<? extends CacheResponseEvent> eventCls;

    @Inject protected Bus bus;

    @Inject protected ScheduledPostsRepo repo;


    /**
     * context is cast to LSWApplication, so any other Context throws ClassCastException.
     */
    public RequestAddAssetToCampaign(Class<? extends CacheResponseEvent> eventCls,
                                     String assetId,
                                     String campaignUuid,
                                     Context context) {


        this.eventCls = eventCls;
        this.assetId = assetId;
        this.campaignUuid = campaignUuid;
        ((LSWApplication)context).appComponent.injectRequestAddAssetToCampaign(this);
    }

    /**
     * The cast needs eventCls to be an AddAssetToCampaignResponseEvent subtype, and a null
     * instance means no error is posted. A bad response passes a null throwable with its HTTP
     * code, and a network failure passes the throwable with code 0.
     */
    private void handleFailure(Throwable t, int errorCode) {
        ScheduledPostsRepo.AddAssetToCampaignResponseEvent event = (ScheduledPostsRepo.AddAssetToCampaignResponseEvent)
                CreateInstanceUtil.create(eventCls);
        if(event != null) {
            event.setError(t, errorCode);
            bus.post(event);
        }
    }

    @Override
    public void makeRequest() {

        ScheduledPostsService service = repo.getReachService();

        // The call passes assetId first, then campaignUuid.
        service.addCampaignToAsset(assetId, campaignUuid).enqueue(new Callback<ApiResult<Asset>> () {

            @Override
            public void onResponse(Call<ApiResult<Asset>> call, Response<ApiResult<Asset>> response) {
                // The success path only casts to CacheResponseEvent, so the narrower event type is
                // needed only on the failure paths.
                if (response.body() != null && response.body().statusOk()) {
                    repo.putAsset(response.body().payload);
                    CacheResponseEvent event = (CacheResponseEvent) CreateInstanceUtil.create(eventCls);
                    if(event != null) {
                        bus.post(event);
                    }

                } else {
                    handleFailure(null, response.code());

                }
            }

            @Override
            public void onFailure(Call<ApiResult<Asset>> call, Throwable t) {
                Log.e("Assets Response ", "Failed to update" + t.toString());
                handleFailure(t, 0);
            }
        });

    }
}
