/*
 * Runs a multipart upload of one file for one asset, one chunk at a time. initUpload sends an init
 * request that is handed this uploader. Each chunk request and the completion request copy
 * currentMetadata, so setCurrentMetadata must be called before the first chunk. uploadNext reads
 * the next part and sends it; when no data remains, it sorts the collected ETag parts by part
 * number and sends the completion request. A failure shows a toast and posts a failed
 * ValueResponseEvent on the Otto bus.
 */
package com.melvetro.socialweb.reach;

import android.content.Context;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.R;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialweb.reach.models.ETagPart;
import com.melvetro.socialweb.reach.models.MultipartUploadMetadata;
import com.melvetro.socialweb.reach.requests.RequestChunkUploadComplete;
import com.melvetro.socialweb.reach.requests.RequestChunkUploadInit;
import com.melvetro.socialweb.reach.requests.RequestChunkUploadNext;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import app.util.ToastHelper;
import app.util.ChunkedFileReader;

public class ChunkUploader {

    public static final String LOG_TAG = "ChunkUploader";

    @Inject
    protected Bus bus;

    private String assetId;
    private Context context;
    private File fileToUpload;
    private String contentType;
    private String filePath;
    private List<ETagPart> etags;
    private MultipartUploadMetadata currentMetadata;
    /**
     * The number of the last part handed out. It starts at 0, so the first chunk sent is part 1.
     */
    private int currentPartNumber;

    public ChunkUploader(Context context, String assetId, String contentType, String filePath){
        ((LSWApplication)context).appComponent.injectChunkUploader(this);
        this.context = context;
        this.assetId = assetId;
        this.contentType = contentType;
        this.filePath = filePath;
        this.fileToUpload = new File(filePath);
        this.etags = new ArrayList<>();
        this.currentPartNumber = 0;
    }

    public void addETag(ETagPart etag) {
        etags.add(etag);
    }

    public void completeUpload() {
        MultipartUploadMetadata completionMetadata = new MultipartUploadMetadata();
        completionMetadata.copyValues(currentMetadata);
        // Parts can arrive in any order; if they were added as 2, 1, 3, the completion request
        // sends them as 1, 2, 3.
        Collections.sort(etags, new Comparator<ETagPart>() {
            @Override
            public int compare(ETagPart lhs, ETagPart rhs) {
                return lhs.partNumber - rhs.partNumber;
            }
        });

        completionMetadata.etags = etags;
        RequestChunkUploadComplete activeRequest = new RequestChunkUploadComplete(ScheduledPostsRepo.ValueResponseEvent.class, this.assetId, context, completionMetadata);
        activeRequest.makeRequest();
    }

    public RequestChunkUploadNext getNextChunkUploadRequest() {
        // The counter is advanced only after a chunk is actually read. For example, after parts 1
        // and 2, this reads part 3; if that read returns null, the counter stays at 2.
        int nextPartNumber = currentPartNumber + 1;
        byte[] chunkData = ChunkedFileReader.Companion.readChunk(fileToUpload, nextPartNumber);
        // A null chunk is taken to mean the file has no more data, and uploadNext treats it as the
        // signal to finish.
        if(chunkData == null) {
            return null;
        }

        MultipartUploadMetadata chunkMetadata = new MultipartUploadMetadata();
        chunkMetadata.copyValues(currentMetadata);
        chunkMetadata.partNumber = ++currentPartNumber;
        return new RequestChunkUploadNext(ScheduledPostsRepo.DeletePostResponseEvent.class, this.assetId, chunkMetadata, chunkData, contentType, this, context);
    }

    public void initUpload() {
        RequestChunkUploadInit activeRequest = new RequestChunkUploadInit(this.assetId, this, context);
        activeRequest.makeRequest();
    }

    /**
     * Only failed completion responses are handled here; a successful response leaves the uploader
     * untouched.
     */
    @Subscribe public void onCompleteRequestResponse(ScheduledPostsRepo.ValueResponseEvent event){
        if(event.didRequestFail()){
            onUploadFailed(event.getError(), event.getStatus());
        }
    }

    public void onUploadFailed(Throwable error, int status){
        ToastHelper.Companion.show(context, context.getString(R.string.upload_failed));
        // A fresh event is built to carry the error and status; if the helper returns null,
        // nothing is posted.
        CacheResponseEvent event = (ScheduledPostsRepo.ValueResponseEvent) CreateInstanceUtil.create(ScheduledPostsRepo.ValueResponseEvent.class);
        if(event != null){
            event.setError(error, status);
            bus.post(event);
        }
    }

    public void setCurrentMetadata(MultipartUploadMetadata metadata){
        this.currentMetadata = metadata;
    }

    public void uploadNext(){
        // A null request means no chunk is left, so the upload is completed instead of sending
        // another part.
        RequestAction activeRequest = getNextChunkUploadRequest();

        if(activeRequest == null){
            completeUpload();
        }else{
            activeRequest.makeRequest();
        }
    }
}
