/*
 * Handles one middle part of a multipart upload. It sends the current metadata to the reach
 * service to get signed metadata for the next chunk, and on success stores it in the ChunkUploader
 * and starts a RequestUploadChunkToS3 for this request's bytes. The two network steps run one
 * after the other inside Retrofit callbacks, so makeRequest returns before either finishes. A
 * failure at the signature step reports to the uploader, and no chunk upload is started.
 */
package com.melvetro.socialweb.reach.requests;

import android.content.Context;
import android.util.Log;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialweb.reach.ChunkUploader;
import com.melvetro.socialweb.reach.models.MultipartUploadMetadata;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import javax.inject.Inject;

/**
 * An implementation of a {@link RequestAction} to handle the multi part steps between the init
 * and final request.
 */
public class RequestChunkUploadNext implements RequestAction {
    @Inject
    protected ScheduledPostsRepo repo;
    /**
     * Kept so that the chunk upload request can be built with it inside the callback.
     */
    protected Context context;

    private String assetId;
    /**
     * Metadata from the previous step. It is sent to the server, and its uploadId and partNumber
     * label the chunk upload.
     */
    private MultipartUploadMetadata metadata;
    /**
     * The bytes of this single chunk, passed unchanged to the chunk upload.
     */
    private byte[] uploadData;
    private String contentType;
    private final Class<? extends CacheResponseEvent> eventCls;

    private ChunkUploader chunkUploader;

    /**
     * Instantiates a new Request chunk upload next.
     *
     * @param eventCls      the event cls
     * @param assetId       the asset id
     * @param metadata      the metadata
     * @param uploadData    the upload data
     * @param contentType   the content type
     * @param chunkUploader the chunk uploader
     * @param context       the context
     */
    public RequestChunkUploadNext(Class<? extends CacheResponseEvent> eventCls, String assetId,
                                  MultipartUploadMetadata metadata,
                                  byte[] uploadData, String contentType,
                                  ChunkUploader chunkUploader, Context context) {
        this.eventCls = eventCls;
        ((LSWApplication) context).appComponent.injectRequestChunkUploadNext(this);
        // Repo injection has already run by this point, and the cast above requires the
        // LSWApplication instance as context.
        this.context = context;
        this.assetId = assetId;
        this.metadata = metadata;
        this.uploadData = uploadData;
        this.contentType = contentType;
        this.chunkUploader = chunkUploader;
    }

    private void handleFailure(Throwable throwable, int errorCode) {
        Log.e("ChunkUploader", "Next request failure");
        chunkUploader.onUploadFailed(throwable, errorCode);
    }

    @Override
    public void makeRequest() {
        repo.getReachService()
                .nextMultipartChunkSignature(assetId, metadata)
                .enqueue(new Callback<ApiResult<MultipartUploadMetadata>>() {
                    @Override
                    public void onResponse(Call<ApiResult<MultipartUploadMetadata>> call,
                                           Response<ApiResult<MultipartUploadMetadata>> response) {
                        // Only a present body with an ok status moves on to the chunk upload, and
                        // every other reply goes to handleFailure with the HTTP code.
                        if (response.body() != null && response.body().statusOk()) {
                            Log.i("ChunkUploader", "Part " + metadata.partNumber + " next request success");
                            MultipartUploadMetadata newMetadata = response.body().payload;
                            // The new metadata replaces the uploader's current metadata before the
                            // chunk upload is built. Its url becomes the upload target, but the
                            // uploadId and partNumber still come from the metadata this request
                            // was built with: if metadata.partNumber is 3, the bytes go to
                            // newMetadata.url as part 3.
                            chunkUploader.setCurrentMetadata(newMetadata);
                            new RequestUploadChunkToS3(ScheduledPostsRepo.S3UploadResponseEvent.class,
                                    newMetadata.url, contentType, assetId,
                                    metadata.uploadId,
                                    uploadData, metadata.partNumber,
                                    chunkUploader, context).makeRequest();
                        } else {
                            handleFailure(null, response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResult<MultipartUploadMetadata>> call, Throwable t) {
                        // A network failure has no HTTP code, so it reports 0 alongside the
                        // throwable.
                        handleFailure(t, 0);
                    }
                });
    }
}
