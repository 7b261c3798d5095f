package com.lannodex.core.api.account.user;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannodex.commons.LannoDexService;
import com.lannodex.commons.json.GsonUtils;
import com.lannodex.commons.people.contact.Contact;
import com.lannodex.core.api.HttpRequestUtils;
import com.lannodex.core.api.LannoDexClientService;
import com.lannodex.core.feed.ApiResponse;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the support-chat SDK's user service (SDK core not served). Calls:
 * POST {base}/rest/ws/user/update with the profile fields given (non-null ones only), answered with
 * {"status":"success"} or {"error"}; GET {base}/rest/ws/user/search?name=... giving a JSON array of
 * contacts {"userId","displayName"}.
 */
public class UserService {
    private static UserService userService;
    private final Context context;

    private UserService(Context context) {
        this.context = LannoDexService.getContext(context);
    }

    public static synchronized UserService getInstance(Context context) {
        if (userService == null) {
            userService = new UserService(context);
        }
        return userService;
    }

    public ApiResponse<String> updateDisplayNameORImageLink(String displayName, String profileImageLink, String localURL, String status,
                                                           String contactNumber, Map<String, String> metadata, Short roleType, String email) {
        JsonObject body = new JsonObject();
        body.addProperty("displayName", displayName);
        body.addProperty("imageLink", profileImageLink);
        body.addProperty("localImageUri", localURL);
        body.addProperty("statusMessage", status);
        body.addProperty("phoneNumber", contactNumber);
        body.addProperty("roleType", roleType);
        body.addProperty("email", email);
        if (metadata != null) {
            body.add("metadata", new Gson().toJsonTree(metadata));
        }
        ApiResponse<String> response = postUpdate(body);
        if (response.isSuccess() && displayName != null) {
            LannoDexUserPreference.getInstance(context).setDisplayName(displayName);
        }
        return response;
    }

    public ApiResponse<String> updateUserWithResponse(User user) {
        JsonObject body = new JsonObject();
        body.addProperty("displayName", user.getDisplayName());
        body.addProperty("imageLink", user.getImageLink());
        return postUpdate(body);
    }

    public List<Contact> getUserListBySearch(String searchString) throws Exception {
        String url = new LannoDexClientService(context).getBaseUrl() + "/rest/ws/user/search?name=" + Uri.encode(searchString);
        String response = new HttpRequestUtils(context).getResponse(url, "application/json", "application/json");
        if (TextUtils.isEmpty(response)) {
            throw new Exception("Got empty api response.");
        }
        return Arrays.asList((Contact[]) GsonUtils.getObjectFromJson(response, Contact[].class));
    }

    private ApiResponse<String> postUpdate(JsonObject body) {
        ApiResponse<String> apiResponse = new ApiResponse<>();
        String url = new LannoDexClientService(context).getBaseUrl() + "/rest/ws/user/update";
        String response = new HttpRequestUtils(context).postJsonToServer(url, body.toString());
        if (TextUtils.isEmpty(response)) {
            apiResponse.setStatus("Got empty api response.");
            return apiResponse;
        }
        String error = null;
        try {
            error = new JSONObject(response).optString("error", null);
        } catch (Exception e) {
            error = e.getMessage();
        }
        if (TextUtils.isEmpty(error)) {
            apiResponse.setStatus(ApiResponse.SUCCESS);
            apiResponse.setResponse(response);
        } else {
            apiResponse.setStatus(error);
            apiResponse.setErrorResponse(response);
        }
        return apiResponse;
    }
}
