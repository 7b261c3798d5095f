/*
 * Wraps either a Retrofit response carrying an ApiResult or the Throwable a request failed with,
 * and turns it into a user-facing error message. Each constructor sets just one of the two, so the
 * other stays null. The checks tell apart a network IOException, a JSON parse failure, an HTTP
 * error status and a backend result whose status is not success. getErrorMsgAndLog logs along the
 * way and can replace the message through a map the caller supplies.
 */
package com.melvetro.socialweb.mobile.common;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.core.JsonParseException;
import com.melvetro.socialweb.R;

import retrofit2.Response;

import java.io.IOException;
import java.util.Map;

public abstract class AbstractResponseEvent<T> {

  private Response<ApiResult<T>> result;
  private Throwable error;
  public static final String ANY_BACKEND_ERROR = "*";
  public static final Integer HTTP_STATUS_UNAUTHORIZED = 401;

  public AbstractResponseEvent(Throwable e) {
    this.error = e;
  }

  public AbstractResponseEvent(Response<ApiResult<T>> result) {
    this.result = result;
  }

  /**
   * True only with no error, a 2xx response and a parsed body; the result body is only read
   * further once this holds.
   */
  private boolean didRequestSucceed() {
    return this.error == null && result != null && result.isSuccessful() && result.body() != null;
  }

  public Response<ApiResult<T>> getResponse() {
    return result;
  }

  public ApiResult<T> getResult() {
    return result.body();
  }

  public String getErrorMsgAndLog(String request, Context context) {
    return getErrorMsgAndLog(request, context, null);
  }

  public boolean networkError() { return this.error instanceof IOException; }

  public boolean unauthorized() {
    return result != null && result.code() == HTTP_STATUS_UNAUTHORIZED.intValue();
  }

  /**
   * Starts from the internal-error text and replaces it only for an IOException or a 401 status; a
   * parse failure or any other status is only logged, so it still yields the internal-error text.
   */
  private String getRequestErrorMsg(Context context) {

    String message = context.getString(R.string.internal_error);
    if (this.error == null && result == null)
      return message;
    if (networkError()) {
      message = context.getString(R.string.network_error);
    } else if (this.error instanceof JsonParseException) {
        if (this.error.getCause() != null) {
          Log.e(LSWConstants.LSW_LOG_TAG, this.error.getCause().getMessage(), this.error);
        } else {
          Log.e(LSWConstants.LSW_LOG_TAG, "Conversion error. Couldn't figure out cause.", this.error );
        }
      } else if (result != null) {
        Log.e(LSWConstants.LSW_LOG_TAG, "HTTP Error Status:" + result.code());
          if (unauthorized()) {
            message = context.getString(R.string.unauthorized);
          }
      } else {
        Log.e(LSWConstants.LSW_LOG_TAG, "HTTP Error Status: Unknown");
      }

    return message;
  }

  public String getErrorMsgAndLog(String request, Context context, Map<String, String> errorMessageMap) {

    String errorBase = null;

    if (didRequestSucceed()) {
      // request went through, but the result has errors
      if (!getResult().success()) {

        if (getResult().message != null) {
          Log.e(LSWConstants.LSW_LOG_TAG, String.format("Error msg for: %s Response Result:%s", request, getResult().message));

          // If there is a server error with a data field, use that as the message
          if (getResult().data != null)
            errorBase = getResult().data.toString();
          // Otherwise use the result message
          else
            errorBase = getResult().message;

        } else {
          Log.e(LSWConstants.LSW_LOG_TAG, String.format("Error msg for: %s with no result message...", request));
          errorBase = context.getString(R.string.internal_error);

        }
      }
    } else {
      Log.e(LSWConstants.LSW_LOG_TAG, String.format("Error msg for: %s", request));
      // request did not go through
      errorBase = getRequestErrorMsg(context);
    }

    String message = errorBase;


    // Key "*" in the map wins over everything, then the exact error text, then the text itself;
    // e.g. errorBase "Not found" with map {"Not found":"Missing"} returns "Missing", but adding
    // "*":"Failed" returns "Failed". A null errorBase, meaning both the request and the result
    // succeeded, returns null without consulting the map.
    if (errorBase != null && errorMessageMap != null) {
      message = errorMessageMap.get(ANY_BACKEND_ERROR);

      if (message == null) {
        message = errorMessageMap.get(errorBase);
        if (message == null) {
          message = errorBase;
        }
      }
    }
    return message;
  }
}
