/*
 * Uploads one local file to a URL that carries its storage signature in the query string.
 * makeRequest splits that URL into its base, host, object key and X-Amz signing parameters. It
 * builds an asset service from the base and host through getAssetNonAuthServiceNoJackson and sends
 * the file as the request body. The call is enqueued. A successful HTTP status posts a new
 * instance of the caller's event class on the bus. A failed status, a transport error, or an event
 * class that yields no instance posts an error event of that class through handleFailure.
 */
package com.melvetro.socialweb.reach.requests;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import app.api.AssetService;
import app.util.CacheEventPoster;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialweb.session.SessionManager;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;

import javax.inject.Inject;

public class RequestUploadAssetToS3 implements RequestAction {

  @Inject
  protected ScheduledPostsRepo repo;

  @Inject
  protected Bus bus;

  @Inject
  SessionManager sessionManager;

  private final Class<? extends CacheResponseEvent> eventCls;

  /**
   * Full signed URL: its path names the object and its query holds the X-Amz parameters read in
   * makeRequest.
   */
  private final String assetS3Url;

  private final String contentType;

  private final String filePath;



  public RequestUploadAssetToS3(Class<? extends CacheResponseEvent> eventCls,
                                String assetS3Url, String contentType,
                                String filePath, Context context) {
    this.eventCls = eventCls;
    this.assetS3Url = assetS3Url;
    this.contentType = contentType;
    this.filePath = filePath;
    ((LSWApplication) context).appComponent.injectRequestUploadAssetToS3(this);
  }

  public void handleFailure(Throwable throwable, int statusCode) {
    CacheEventPoster.Companion.postError(bus, eventCls, "Error to upload asset", throwable, statusCode);
  }

  @Override
  public void makeRequest() {
    Uri uri = Uri.parse(assetS3Url);
    String baseUrl = uri.getScheme() + "://" + uri.getAuthority();
    String bucket = uri.getHost();
    // remove first '/'
    String assetName = uri.getPath().substring(1);
    // Android's getQueryParameter returns each value decoded, or null when the parameter is
    // absent; the values are passed on without checks.
    String xAmzSecurityToken = uri.getQueryParameter("X-Amz-Security-Token");
    String xAmzAlgorithm = uri.getQueryParameter("X-Amz-Algorithm");
    String xAmzDate = uri.getQueryParameter("X-Amz-Date");
    String xAmzSignedHeaders = uri.getQueryParameter("X-Amz-SignedHeaders");
    String xAmzExpires = uri.getQueryParameter("X-Amz-Expires");
    String xAmzCredential = uri.getQueryParameter("X-Amz-Credential");
    String xAmzSignature = uri.getQueryParameter("X-Amz-Signature");

    AssetService uploadService = sessionManager.getAssetNonAuthServiceNoJackson(baseUrl, contentType, bucket);

    // The file is not opened here but read when the request is sent, so an unreadable path
    // surfaces through onFailure rather than at this line.
    RequestBody requestBody =
      RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePath));

    uploadService.uploadAsset(assetName, xAmzSecurityToken, xAmzAlgorithm,
      xAmzDate, xAmzSignedHeaders, xAmzExpires, xAmzCredential, xAmzSignature, requestBody)
      .enqueue(new Callback<ResponseBody>() {
        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
          Log.e("Upload", "error" + t);
          handleFailure(t, 0);
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
          if (!response.isSuccessful()) {
            Log.e("Upload", "error " + response.code());
            handleFailure(null, response.code());
            return;
          }
          Log.e("Upload", "success");
          Object instance = CreateInstanceUtil.create(eventCls);
          if (instance != null) {
            bus.post(instance);
          } else {
            handleFailure(null, response.code());
          }
        }
      });
  }

}
