/*
 * Registers a media file as an asset with the API, then keeps a local copy and hands the file to
 * the repo for upload. makeRequest first works out a file name, a readable path and a MIME type
 * from the Uri, and then enqueues the uploadAsset call. On success it copies the file into the
 * cache directory under a name built from the returned uuid and calls repo.uploadAssetFile. It
 * then posts an AssetUploadResponseEvent carrying viewId, the uuid and the cached path.
 */
package com.melvetro.socialweb.reach.requests;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.common.MediaType2;
import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialweb.reach.ScheduledPostsService;
import com.melvetro.socialweb.reach.models.Asset;
import com.melvetro.socialweb.reach.models.AssetVisibility;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;

import app.util.CacheEventPoster;
import app.util.MediaPathResolver;
import app.util.MediaStorage;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;

/**
 * This async request utilizes the API to upload and Asset and send the file to storage
 */
public class RequestAssetUpload implements RequestAction {

    @Inject
    protected ScheduledPostsRepo repo;

    @Inject
    protected Bus bus;

    private final Class<? extends CacheResponseEvent> eventCls;

    private final Uri imageUri;
    private final String campaignId;
    private final String mediaType;
    /**
     * Holds the rvId constructor argument. It is returned in the success event through
     * setStatusCode and is not an HTTP status.
     */
    private final int viewId;
    private final Context context;
    private AssetVisibility assetVisibility;
    /**
     * Set by makeRequest and read later by the callback, both to copy the file and for
     * repo.uploadAssetFile.
     */
    private String filePath;

    public RequestAssetUpload(Class<? extends CacheResponseEvent> eventCls, Uri imageUri, String campaignId, String mediaType, int rvId, AssetVisibility visibility, Context appContext) {
        this.eventCls = eventCls;
        ((LSWApplication)appContext).appComponent.injectRequestAssetUpload(this);
        this.imageUri = imageUri;
        this.campaignId = campaignId;
        this.mediaType = mediaType;
        this.viewId = rvId;
        this.assetVisibility = visibility;
        this.context = appContext;
    }

    public void handleFailure(Throwable t, int status) {
        CacheEventPoster.Companion.postError(bus, eventCls, "Failed to upload asset", t, status);
    }

    @Override
    public void makeRequest() {
        File file;
        String resolvedPath = MediaPathResolver.Companion.resolvePath(context, imageUri);
        // When the resolver returns no path, the Uri's own path serves for both the name and the
        // reads. Otherwise the resolved path is used for reading, and file, built from the full
        // Uri string, is used only for its name. Example: a Uri string ending in clip.mp4 gives
        // file.getName() of clip.mp4.
        if (resolvedPath == null) {
            file = new File(imageUri.getPath());
            filePath = file.getPath();
        } else {
            file = new File(imageUri.toString());
            filePath = resolvedPath;
        }

        // getFileExtensionFromUrl returns an extension, not a MIME type: for a Uri ending in
        // photo.jpg it returns jpg, which getMimeTypeFromExtension below turns into image/jpeg.
        String mimeType = MimeTypeMap.getFileExtensionFromUrl(imageUri.toString());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mimeType);

        // A Uri without a recognisable extension gives null above, so the content resolver is
        // asked for the type instead; it may also return null.
        if (type == null) {
            type = context.getContentResolver().getType(imageUri);
        }

        final String encResult = type;
        final ScheduledPostsService service = repo.getReachService();
        service.uploadAsset(
                file.getName(), mediaType, encResult,
                "S3", campaignId, assetVisibility.name().toUpperCase())
                .enqueue(new Callback<ApiResult<Asset>>() {
                    @Override
                    public void onResponse(Call<ApiResult<Asset>> call, Response<ApiResult<Asset>> response) {
                        // A missing result or a non-OK status goes to handleFailure, with code() as
                        // the status.
                        if (response.body() == null || !response.body().statusOk()) {
                            handleFailure(null, response.code());
                        } else {
                            ScheduledPostsRepo.AssetUploadResponseEvent uploadResponseEvent
                                    = (ScheduledPostsRepo.AssetUploadResponseEvent) CreateInstanceUtil.create(eventCls);
                            // When create returns null or the payload is missing, nothing is
                            // posted and handleFailure is not called either.
                            if (uploadResponseEvent != null && response.body().payload != null) {
                                uploadResponseEvent.setStatusCode(viewId);
                                uploadResponseEvent.setUrl(response.body().payload.uuid);
                                final String extension;
                                // The media type is compared with the image label ignoring case,
                                // and any other type gets .mp4. Example: uuid abc123 with the
                                // image label gives camera-picked-abc123.jpg; any other type gives
                                // camera-picked-abc123.mp4.
                                if (mediaType.equalsIgnoreCase(MediaType2.IMAGE.getLabel())) {
                                        extension = ".jpg";
                                    } else {
                                        extension = ".mp4";
                                    }
                                String fileName = "camera-picked-" + uploadResponseEvent.getUrl() + extension;
                                File cacheDir = MediaStorage.Companion.getCacheDirectory(context);
                                File cachedFile = new File(cacheDir.getAbsolutePath(), fileName);
                                try {
                                    FileOutputStream out = new FileOutputStream(cachedFile);
                                    FileInputStream in = new FileInputStream(filePath);
                                    byte[] buffer = new byte[1024];
                                    int read;
                                    // read returns -1 at end of file, which ends the loop. Only
                                    // the count actually read is written from the 1 KB buffer.
                                    while((read = in.read(buffer)) > 0){
                                        out.write(buffer, 0, read);
                                    }
                                    out.flush();
                                    out.close();
                                    in.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                uploadResponseEvent.setKey(cachedFile.getAbsolutePath());

                                // The repo gets the original filePath, not the cached copy, along
                                // with the MIME type found earlier. The event is posted only after
                                // this call returns, with its key already set.
                                repo.uploadAssetFile(response.body().payload, encResult, filePath);
                                bus.post(uploadResponseEvent);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResult<Asset>> call, Throwable t) {
                        RequestAssetUpload.this.handleFailure(t, 0);
                    }

                });
    }

}
