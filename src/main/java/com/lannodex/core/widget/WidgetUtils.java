package com.lannodex.core.widget;

import android.content.Context;
import android.text.TextUtils;

import com.lannodex.commons.task.KBMAsyncTask;
import com.lannodex.commons.task.KBMTask;
import com.lannodex.core.api.HttpRequestUtils;
import com.lannodex.core.api.account.user.LannoDexUserPreference;
import com.lannodex.core.feed.ApiResponse;
import com.lannodex.core.listeners.KBMGenericCallback;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

/**
 * Helpers for the proactive-chat widget: geo-IP lookup and matching an IP address against a
 * wildcard pattern.
 */
public class WidgetUtils {
    private static final String KBM_PROACTIVE_CHAT_BASE_URL_APAC = "https://proactive-chat-server-ap.example";

    /**
     * Method to get Geo Location Metadata at Geo IP.
     *
     * @param context Application context.
     * @param kbmGenericCallback KBM Callback interface for get response from the KBM Async Task API endpoint.
     */
    public static void getGeoLocationMetadata(Context context, final KBMGenericCallback<JsonObject, Exception> kbmGenericCallback) {
        // The request runs in doInBackground, and the callback is invoked only from onPostExecute.
        KBMTask.execute(new KBMAsyncTask<Void, ApiResponse<String>>() {
            @Override
            protected ApiResponse<String> doInBackground() throws Exception {
                String baseUrl = getKbmProactiveChatBaseUrl(context);
                if (TextUtils.isEmpty(baseUrl)) {
                    ApiResponse<String> apiResponse = new ApiResponse<>();
                    apiResponse.setStatus("Geo IP base URL is empty.");
                    return apiResponse;
                }

                // The geo endpoint is called without authentication and asks for a JSON body.
                String url = baseUrl + "/geo/ip";
                HttpRequestUtils httpRequestUtils = new HttpRequestUtils(context);
                String apiResponse = httpRequestUtils.getResponseNoAuth(url, "application/json", "application/json");
                ApiResponse<String> response = new ApiResponse<>();
                if (TextUtils.isEmpty(apiResponse)) {
                    response.setStatus("Geo IP base URL is empty.");
                    return response;
                }
                response.setStatus("success");
                response.setResponse(apiResponse);
                return response;
            }

            @Override
            protected void onPostExecute(ApiResponse<String> apiResponse) {
                if (apiResponse.isSuccess() && !TextUtils.isEmpty(apiResponse.getResponse())) {
                    JsonObject response;
                    try {
                        // The body must parse as a JSON object. A syntax error or a non-object body
                        // goes to onFailure instead of onSuccess.
                        response = (JsonObject) JsonParser.parseString(apiResponse.getResponse());
                    } catch (JsonSyntaxException | ClassCastException e) {
                        e.printStackTrace();
                        kbmGenericCallback.onFailure(e);
                        return;
                    }

                    if (response != null) {
                        kbmGenericCallback.onSuccess(response);
                    } else {
                        kbmGenericCallback.onFailure(new Exception("Geo IP response is empty."));
                    }
                    return;
                }
                if (kbmGenericCallback != null) {
                    kbmGenericCallback.onFailure(new Exception(!TextUtils.isEmpty(apiResponse.getStatus()) ?
                            apiResponse.getStatus() : "Error in getting Geo-IP response."));
                }
            }
        });
    }

    /**
     * Falls back to the built-in APAC server when the user preference holds no proactive-chat URL,
     * so the result is never empty.
     */
    private static String getKbmProactiveChatBaseUrl(Context context) {
        String baseUrl = LannoDexUserPreference.getInstance(context).getProactiveChatUrl();
        return TextUtils.isEmpty(baseUrl) ? KBM_PROACTIVE_CHAT_BASE_URL_APAC : baseUrl;
    }

    /**
     * Method to validate IP Address with given wildcard pattern.
     * This method allows static and dynamic IP address based.
     * <p>
     * Static IP address example: 203.0.113.25
     * Dynamic IP address example: 203.0.113.*
     *
     * @param pattern IP address pattern, where "*" matches any part.
     * @param ipAddress IP address.
     * @return Return true if IP Address matches with given pattern, otherwise false.
     */
    public static boolean isIPAddressMatchedFor(String pattern, String ipAddress) {
        if (pattern == null || ipAddress == null || TextUtils.isEmpty(pattern) || TextUtils.isEmpty(ipAddress)) {
            return false;
        }
        if (!pattern.contains("*")) {
            // Static IP address
            return pattern.equals(ipAddress);
        }

        // Dynamic IP address
        String[] patterns = pattern.split("\\.");
        // A pattern or address with more than four dot-separated parts is rejected before any part
        // is compared.
        if (patterns.length > 4) {
            return false;
        }
        String[] ips = ipAddress.split("\\.");
        if (ips.length > 4) {
            return false;
        }
        return isIPAddressPartsMatchedFor(patterns, ips);
    }

    /**
     * Method to validate IP Address parts of given String array.
     *
     * @param patterns Patterns for each part of IP address.
     * @param ips Actual IP address in the form of String array.
     * @return Return true if IP address matches with patterns, otherwise false.
     */
    public static boolean isIPAddressPartsMatchedFor(String[] patterns, String[] ips) {
        boolean isIPAddressMatched = false;
        for (int i = 0; i < patterns.length; i++) {
            if (i >= ips.length || TextUtils.isEmpty(patterns[i]) || TextUtils.isEmpty(ips[i])) {
                return false;
            }
            isIPAddressMatched = ips[i].equals(patterns[i]) || "*".equals(patterns[i]);
            if (!isIPAddressMatched) {
                break;
            }
        }
        return isIPAddressMatched;
    }
}
