/*
 * Tells the API that a multipart upload is finished and reports the outcome on the Otto bus.
 * makeRequest sends metadata to completeMultipartUpload, keyed by metadata.assetId. On a good
 * response it posts a ValueResponseEvent whose value is the assetId given to the constructor.
 * Otherwise handleFailure posts an error whose message includes the status detail.
 */
package com.melvetro.socialweb.reach.requests;

import android.content.Context;
import android.util.Log;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialweb.reach.ScheduledPostsService;
import com.melvetro.socialweb.reach.models.MultipartUploadMetadata;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;

import app.util.CacheEventPoster;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import javax.inject.Inject;

public class RequestChunkUploadComplete implements RequestAction {

    @Inject
    protected ScheduledPostsRepo repo;

    @Inject
    protected Bus bus;

    private final Class<? extends CacheResponseEvent> eventCls;

    /**
     * Used only as the value of the success event; the request path takes metadata.assetId
     * instead.
     */
    private String assetId;
    private MultipartUploadMetadata metadata;

    /**
     * context must be the LSWApplication for the cast. Its component fills repo and bus, both of
     * which makeRequest needs.
     */
    public RequestChunkUploadComplete(Class<? extends CacheResponseEvent> eventCls, String assetId, Context context, MultipartUploadMetadata metadata) {
        this.eventCls = eventCls;
        ((LSWApplication)context).appComponent.injectRequestChunkUploadComplete(this);
        this.assetId = assetId;
        this.metadata = metadata;
    }

    /**
     * statusString is appended to the message. On a bad response it is code() and message() joined by a
     * space, and on a transport failure it is the Throwable's text.
     */
    private void handleFailure(Throwable t, int status, String statusString) {
        CacheEventPoster.Companion.postError(bus, eventCls, "Complete request failed "+statusString, t, status );
    }

    @Override
    public void makeRequest() {
        final ScheduledPostsService service = repo.getReachService();

        // metadata must be non-null here, because its assetId is read before the call is built.
        service.completeMultipartUpload(metadata.assetId, metadata)
                .enqueue(new Callback<ApiResult<MultipartUploadMetadata>>() {
                    @Override
                    public void onResponse(Call<ApiResult<MultipartUploadMetadata>> call, Response<ApiResult<MultipartUploadMetadata>> response) {
                        if( response.body() == null || !response.body().statusOk()) {
                            // Example: a 500 response with the message Internal Server Error gives
                            // the text "Complete request failed 500 Internal Server Error" and
                            // status 500.
                            handleFailure(null, response.code(), response.code()+" "+response.message());
                        } else {
                            Log.i("ChunkUploader","Complete request success");
                            // The created instance is cast to ValueResponseEvent, so eventCls must
                            // produce that type or the cast throws ClassCastException. A null from
                            // create skips the post.
                            final ScheduledPostsRepo.ValueResponseEvent event = (ScheduledPostsRepo.ValueResponseEvent) CreateInstanceUtil.create(eventCls);
                            if (event != null) {
                                event.setValue(assetId);
                                bus.post(event);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ApiResult<MultipartUploadMetadata>> call, Throwable t) {
                        RequestChunkUploadComplete.this.handleFailure(t,0, t.toString());

                    }
                });
    }
}
