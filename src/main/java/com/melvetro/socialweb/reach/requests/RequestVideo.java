/*
 * Downloads one video variant, writes it to a media file on local storage, and reports the file's
 * path on the Otto bus. The constructor stores the request parameters and injects sessionManager
 * and bus from the application component. makeRequest enqueues downloadVideo on the service that
 * getNonAuthServiceNoJackson returns for videoUrl. A transport failure goes to CacheEventPoster.
 * Any response, including one without a body, goes through saveVideoToDisk and ends in an event
 * that carries either the path or an IOException with the HTTP code.
 */
package com.melvetro.socialweb.reach.requests;

import android.content.Context;
import android.util.Log;

import app.util.CacheEventPoster;
import app.util.MediaStorage;
import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.common.MediaType2;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialweb.session.SessionManager;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

public class RequestVideo implements RequestAction {

    @Inject
    SessionManager sessionManager;

    @Inject
    protected Bus bus;

    private final Class<? extends CacheResponseEvent> eventCls;
    private final String videoUrl;
    /**
     * Passed to downloadVideo as its only argument, so it picks what the server sends.
     */
    private final String videoVariantId;
    /**
     * assetId, videoExtension and mediaType are used only to choose the local target file through
     * MediaStorage; none of them reaches the network call.
     */
    private final String assetId;
    private final String videoExtension;
    private final MediaType2 mediaType;
    /**
     * Kept so saveVideoToDisk can pass the application context to MediaStorage when it resolves
     * the target file.
     */
    private final Context appContext;

    public RequestVideo(
            Class<? extends CacheResponseEvent> eventCls,
            final String videoUrl,
            final String videoVariantId,
            final String assetId,
            final String videoExtension,
            final MediaType2 mediaType,
            Context appContext
    ) {
        this.eventCls = eventCls;
        this.videoUrl = videoUrl;
        this.videoVariantId = videoVariantId;
        this.assetId = assetId;
        this.videoExtension = videoExtension;
        this.mediaType = mediaType;

        LSWApplication lswApplication = (LSWApplication) appContext;
        lswApplication.appComponent.injectRequestVideo(this);
        this.appContext = appContext;
    }

    /**
     * Returns null when the response has no body, no media file can be obtained or writing the
     * file fails; otherwise it returns the file's path.
     */
    private String saveVideoToDisk(Response<ResponseBody> response) throws FileNotFoundException {

        // Retrofit gives a null body for error responses, so a 404 stops here and the caller
        // reports it with that code.
        if (response.body() == null) {
            Log.e("Save video failed", "Save video to disk failed -- no body");
            return null;
        }
        InputStream input  = null;
        OutputStream output = null;
        File videoFile = null;
        File storageDir = null;
        try {
            // The File returned is used directly as the download target, and a null result ends
            // the save.
            storageDir = MediaStorage.Companion.getOrCreateMediaFile(assetId, videoExtension, mediaType, appContext.getApplicationContext());

            videoFile = storageDir;

            if(videoFile == null) {
                Log.e("Save video failed", "Save video to disk failed -- can't get storage dir");
                return null;
            }

            try {
                // Each read copies up to 4096 bytes, so a 10,000-byte body takes three reads
                // (4096, 4096, 1808) before read returns -1.
                byte[] data = new byte[4096];
                // byte stream of the response body
                input = response.body().byteStream();
                // FileOutputStream truncates an existing file, so a repeated download of the same
                // asset overwrites it instead of appending.
                output = new FileOutputStream(videoFile);
                int count = 0;
                while ((count = input.read(data)) != -1) {
                    // Only count bytes are written, because the last read usually fills the buffer
                    // only in part.
                    output.write(data, 0, count);
                }
                output.flush();
            } catch (IOException e) {
                Log.e("Catch 1 ", "Catch 1 " + e.toString());
                // A truncated file would later be found and shared as if complete.
                videoFile.delete();
                return null;
            }
            finally {
                // Both streams are closed on success and on failure. An IOException from close
                // escapes to the outer catch, which then returns null even after a complete copy.
                if(input != null) {
                    input.close();
                }
                if(output != null) {
                    output.close();
                }
            }
        } catch(IOException e) {
            Log.e("Catch 2 ", "Catch 2 " + e.toString());
            return null;
        }

        // Reached only when the copy and both closes succeeded.
        return videoFile.getPath();
    }


    @Override
    public void makeRequest() {

        // A failed download posts an error event.
        sessionManager.getNonAuthServiceNoJackson(videoUrl).downloadVideo(videoVariantId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // No HTTP response exists on this path, so 0 is passed as the code.
                CacheEventPoster.Companion.postError(bus, eventCls, "Video download failed", t, 0);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String videoPath = null;
                // videoPath stays null whenever the save fails, whatever the cause.
                try {
                    videoPath = saveVideoToDisk(response);
                } catch (FileNotFoundException e){
                    e.printStackTrace();
                }
                // The cast requires eventCls to be VideoResponseEvent or a subclass of it; any
                // other type throws ClassCastException here.
                ScheduledPostsRepo.VideoResponseEvent event = (ScheduledPostsRepo.VideoResponseEvent) CreateInstanceUtil.create(eventCls);
                if (event != null) {
                    // A null path means saving failed, so the event is marked as failed.
                    if (videoPath == null) {
                        event.setError(new IOException("Save video to disk failed"), response.code());
                    }
                    // The callback and the post happen on both outcomes, so a failed save reaches
                    // listeners as a null path together with the error set above, for example a
                    // bodiless 404 reports a null path and code 404.
                    event.onVideoUploaded(videoPath);
                    bus.post(event);
                }
            }
        });
    }
}
