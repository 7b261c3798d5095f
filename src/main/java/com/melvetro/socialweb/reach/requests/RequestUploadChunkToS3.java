/*
 * Uploads one part of a multipart upload to a signed storage URL and hands the outcome to a
 * ChunkUploader rather than the event bus. makeRequest parses the signed URL the same way as the
 * whole-file upload, adds the upload id and part number, and sends the byte array as an octet
 * stream. On success the response's ETag and part number are recorded with the ChunkUploader and
 * the next part is started. Any failure, including a non-success status, is passed to the
 * ChunkUploader's onUploadFailed.
 */
package com.melvetro.socialweb.reach.requests;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import app.api.AssetService;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialweb.reach.ChunkUploader;
import com.melvetro.socialweb.reach.models.ETagPart;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialweb.session.SessionManager;
import com.squareup.otto.Bus;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import javax.inject.Inject;

public class RequestUploadChunkToS3 implements RequestAction {

  @Inject
  protected ScheduledPostsRepo repo;

  @Inject
  protected Bus bus;

  @Inject
  SessionManager sessionManager;

  private final Class<? extends CacheResponseEvent> eventCls;

  private final String assetS3Url;

  private final String contentType;

  private final String assetId;

  private final String uploadId;

  /**
   * The whole part is held in memory and sent as the body.
   */
  private final byte[] byteArray;

  /**
   * Sent with the request and stored with the returned ETag, so each ETag is paired with its part.
   */
  private final int partNumber;

  private ChunkUploader chunkUploader;

  public RequestUploadChunkToS3(Class<? extends CacheResponseEvent> eventCls,
      String assetS3Url, String contentType,
      String assetId, String uploadId, byte[] byteArray, int partNumber,
      ChunkUploader chunkUploader, Context context) {
    this.eventCls = eventCls;
    this.assetS3Url = assetS3Url;
    this.contentType = contentType;
    this.assetId = assetId;
    this.uploadId = uploadId;
    this.byteArray = byteArray;
    this.partNumber = partNumber;
    ((LSWApplication) context).appComponent.injectRequestUploadChunkToS3(this);
    // The ChunkUploader is stored after injection; it receives every outcome of this request.
    this.chunkUploader = chunkUploader;
  }

  private void handleFailure(Throwable throwable, int statusCode) {
    Log.e("ChunkUploader", "Chunk " + partNumber + " upload failed ");
    chunkUploader.onUploadFailed(throwable, statusCode);
  }

  @Override
  public void makeRequest() {
    Uri uri = Uri.parse(assetS3Url);
    String baseUrl = uri.getScheme() + "://" + uri.getAuthority();
    String bucket = uri.getHost();
    // remove first '/'
    String assetName = uri.getPath().substring(1);
    String xAmzSecurityToken = uri.getQueryParameter("X-Amz-Security-Token");
    String xAmzAlgorithm = uri.getQueryParameter("X-Amz-Algorithm");
    String xAmzDate = uri.getQueryParameter("X-Amz-Date");
    String xAmzSignedHeaders = uri.getQueryParameter("X-Amz-SignedHeaders");
    String xAmzExpires = uri.getQueryParameter("X-Amz-Expires");
    String xAmzCredential = uri.getQueryParameter("X-Amz-Credential");
    String xAmzSignature = uri.getQueryParameter("X-Amz-Signature");

    AssetService uploadService =
        sessionManager.getAssetNonAuthServiceNoJackson(baseUrl, contentType, bucket);

    RequestBody requestBody =
        RequestBody.create(MediaType.parse("application/octet-stream"), byteArray);

    uploadService.uploadChunk(assetName, uploadId, partNumber, xAmzSecurityToken, xAmzAlgorithm,
        xAmzDate, xAmzSignedHeaders, xAmzExpires, xAmzCredential, xAmzSignature, requestBody)
        .enqueue(new Callback<ResponseBody>() {
          @Override
          public void onFailure(Call<ResponseBody> call, Throwable t) {
            handleFailure(t, 0);
          }

          @Override
          public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            if (!response.isSuccessful()) {
              // A non-success status is wrapped in an exception naming the part and code, so the
              // ChunkUploader gets a throwable even though the server did answer.
              handleFailure(new IllegalStateException("Chunk " + partNumber
                  + " upload failed with status " + response.code()), response.code());
              return;
            }
            Log.i("ChunkUploader", "Chunk " + partNumber + " upload success");
            ETagPart eTagPart = new ETagPart();
            // OkHttp looks up header names without regard to case, so this finds an ETag header
            // however the server spells it; a missing header yields null.
            eTagPart.etag = response.headers().get("etag");
            eTagPart.partNumber = partNumber;
            // The ETag is added before uploadNext, so this part's entry is recorded by the time
            // the next request starts.
            chunkUploader.addETag(eTagPart);
            chunkUploader.uploadNext();
          }

        });
  }

}
