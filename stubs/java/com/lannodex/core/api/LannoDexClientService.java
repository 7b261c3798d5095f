package com.lannodex.core.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.lannodex.commons.LannoDexService;
import com.lannodex.core.api.account.user.LannoDexUserPreference;
import com.lannodex.core.feed.ApiResponse;

import org.json.JSONObject;

/**
 * Stand-in for the support-chat SDK's chat-server client base (SDK core not served): the chat
 * server's base URL (the app's "url" preference, else the default server) and the transcript
 * request, POST {base}/rest/ws/conversation/transcript {"email"}.
 */
public class LannoDexClientService {
    protected final Context context;

    public LannoDexClientService(Context context) {
        this.context = LannoDexService.getContext(context);
    }

    public String getBaseUrl() {
        String url = LannoDexUserPreference.getInstance(context).getUrl();
        return TextUtils.isEmpty(url) ? LannoDexConstants.DEFAULT_BASE_URL : url.replaceFirst("/*$", "");
    }

    public ApiResponse<String> sendMessageTranscriptRequest(String emailId) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("email", emailId);
        String response = new HttpRequestUtils(context).postJsonToServer(getBaseUrl() + "/rest/ws/conversation/transcript", body.toString());
        ApiResponse<String> apiResponse = new ApiResponse<>();
        if (TextUtils.isEmpty(response)) {
            apiResponse.setStatus("Got empty api response.");
            return apiResponse;
        }
        JSONObject json = new JSONObject(response);
        if (!TextUtils.isEmpty(json.optString("error"))) {
            apiResponse.setStatus(json.optString("error"));
            apiResponse.setErrorResponse(response);
        } else {
            apiResponse.setStatus(ApiResponse.SUCCESS);
            apiResponse.setResponse(response);
        }
        return apiResponse;
    }
}
