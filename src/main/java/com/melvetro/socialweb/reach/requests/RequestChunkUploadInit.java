/*
 * Starts a multipart upload for one asset by asking the reach service to initiate it, then passes
 * the result to the ChunkUploader. makeRequest only enqueues the call; the outcome arrives later
 * through the Retrofit callback. A success stores the returned metadata and starts the next step,
 * and any failure goes to onUploadFailed.
 */
package com.melvetro.socialweb.reach.requests;

import android.content.Context;
import android.util.Log;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialweb.reach.ChunkUploader;
import com.melvetro.socialweb.reach.models.MultipartUploadMetadata;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import javax.inject.Inject;

/**
 * An implementation of a {@link RequestAction} to handle the initial step in the multi part
 * upload process.
 */
public class RequestChunkUploadInit implements RequestAction {
    /**
     * The application component fills this during construction, and makeRequest reads it to reach
     * the service.
     */
    @Inject
    protected ScheduledPostsRepo repo;

    private String assetId;
    private ChunkUploader chunkUploader;

    /**
     * Instantiates a new Request chunk upload init.
     *
     * @param assetId       the asset id
     * @param chunkUploader the chunk uploader
     * @param context       the context
     */
    public RequestChunkUploadInit(String assetId, ChunkUploader chunkUploader, Context context) {
        ((LSWApplication) context).appComponent.injectRequestChunkUploadInit(this);
        // Injection through the application component runs first, so the context must be the
        // LSWApplication instance or the cast throws ClassCastException.
        this.assetId = assetId;
        this.chunkUploader = chunkUploader;
    }

    /**
     * A server rejection passes a null throwable, and a network failure passes errorCode 0, so the
     * uploader can tell the two cases apart.
     */
    private void handleFailure(Throwable throwable, int errorCode) {
        Log.e("ChunkUploader", "Init failure");
        chunkUploader.onUploadFailed(throwable, errorCode);
    }

    @Override
    public void makeRequest() {
        repo.getReachService()
                .initiateMultipartUpload(assetId)
                .enqueue(new Callback<ApiResult<MultipartUploadMetadata>>() {
                    @Override
                    public void onResponse(Call<ApiResult<MultipartUploadMetadata>> call,
                                           Response<ApiResult<MultipartUploadMetadata>> response) {
                        // A missing body or a non-ok status counts as failure with the HTTP code,
                        // so a 200 reply that reports not ok reaches onUploadFailed with a null
                        // throwable and code 200.
                        if (response.body() == null || !response.body().statusOk()) {
                            handleFailure(null, response.code());
                            return;
                        }
                        Log.i("ChunkUploader", "Init success");
                        // The metadata is stored before uploadNext runs, so the uploader already
                        // holds the server's upload metadata when it continues.
                        chunkUploader.setCurrentMetadata(response.body().payload);
                        chunkUploader.uploadNext();
                    }

                    @Override
                    public void onFailure(Call<ApiResult<MultipartUploadMetadata>> call, Throwable t) {
                        handleFailure(t, 0);
                    }
                });
    }
}
