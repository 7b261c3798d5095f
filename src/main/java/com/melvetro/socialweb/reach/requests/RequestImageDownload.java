/*
 * Downloads one asset's bytes through a non-authenticated service built for imageUrl and writes
 * them to a media file that MediaStorage supplies for the asset id, extension and media type.
 * makeRequest enqueues the call, and its callback hands the body to saveVideoToDisk. Only a
 * non-null saved path leads to a success event carrying that path. A network error, a missing body
 * or an unsaved file each post an error event of eventCls through CacheEventPoster instead.
 */
package com.melvetro.socialweb.reach.requests;

import android.content.Context;
import android.util.Log;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.common.MediaType2;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialweb.session.SessionManager;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;

import app.util.CacheEventPoster;
import app.util.MediaStorage;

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

public class RequestImageDownload implements RequestAction {

  @Inject
  protected Bus             bus;

  /**
   * Instantiated reflectively on success and cast to
   * ScheduledPostsRepo.ImageDownloadResponseEvent, so it must be that type or a subtype, otherwise
   * the cast throws ClassCastException.
   */
  private final Class<? extends CacheResponseEvent> eventCls;

  private final String       assetId;
  private final String       imageUrl;
  private final String       imageExtension;
  private final MediaType2   mediaType;
  private final Context      appContext;

  @Inject
  SessionManager sessionManager;

  /**
   * appCtx must be the LSWApplication instance or the cast throws; injection fills bus and
   * sessionManager, which makeRequest needs.
   */
  public RequestImageDownload(Class<? extends CacheResponseEvent> eventCls,
      String imageUrl, String assetId, String imageExtension, MediaType2 mediaType, Context appCtx) {
    this.eventCls = eventCls;
    this.imageUrl = imageUrl;
    this.assetId = assetId;
    this.imageExtension = imageExtension;
    this.mediaType = mediaType;
    ((LSWApplication) appCtx).appComponent.injectRequestImageDownload(this);
    this.appContext = appCtx;
  }


  /**
   * Returns null when MediaStorage gives no file for this asset or the copy fails; otherwise
   * returns that file's path.
   */
  private String saveVideoToDisk(ResponseBody body) throws FileNotFoundException {
      // A null file ends the save before any bytes are read from the body.
      File video = MediaStorage.Companion.getOrCreateMediaFile(assetId,
              imageExtension, mediaType, appContext.getApplicationContext());
      if (video == null) {
          return null;
      }

      InputStream inputStream = null;
      OutputStream outputStream = null;
      try {
          try {
              // The copy runs in 4096-byte chunks and writes only the count read returned, so a
              // 10000-byte body is written as 4096, 4096 and 1808 bytes; a read of -1 ends the
              // loop.
              byte[] fileReader = new byte[4096];

              inputStream = body.byteStream();
              outputStream = new FileOutputStream(video);
              while (true) {
                  int read = inputStream.read(fileReader);
                  if (read == -1) {
                      break;
                  }
                  outputStream.write(fileReader, 0, read);
              }
              outputStream.flush();
          } catch (IOException e) {
              Log.e("Catch 1 ", "Catch 1 " + e.toString());
              return null;
          } finally {
              if (inputStream != null) {
                  inputStream.close();
              }
              if (outputStream != null) {
                  outputStream.close();
              }
          }
      } catch (IOException e) {
          // Catches IOException thrown by close() in the finally block, which the inner catch does
          // not cover.
          Log.e("Catch 2 ", "Catch 2 "  + e.toString());
          return null;
      }
      return video.getPath();
  }

  @Override
  public void makeRequest() {
      // The call is asynchronous, so makeRequest returns before any event is posted.
      sessionManager.getNonAuthServiceNoJackson(imageUrl).downloadAsset(assetId).enqueue(new Callback<ResponseBody>() {
          @Override
          public void onFailure(Call<ResponseBody> call, Throwable t) {
              // No HTTP response exists here, so status 0 is passed.
              CacheEventPoster.Companion.postError(bus, eventCls, "Image download failed", t, 0);
          }

          @Override
          public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
              // A missing body ends the request with an error event.
              if (response.body() == null) {
                  CacheEventPoster.Companion.postError(bus, eventCls, "Image download failed: empty body", null, response.code());
                  return;
              }
              String mediaPath = null;
              try {
                  mediaPath = saveVideoToDisk(response.body());
              } catch (FileNotFoundException fileException) {
                  // The exception is only printed; mediaPath stays null, so the check below posts
                  // the save error.
                  fileException.printStackTrace();
              }
              if (mediaPath == null) {
                  CacheEventPoster.Companion.postError(bus, eventCls, "Image download failed: could not save media", null, 0);
                  return;
              }
              ScheduledPostsRepo.ImageDownloadResponseEvent event =
                      (ScheduledPostsRepo.ImageDownloadResponseEvent) CreateInstanceUtil.create(eventCls);
              if (event != null) {
                  event.onImageDownloaded(mediaPath);
                  bus.post(event);
              }
          }
      });
  }
}
