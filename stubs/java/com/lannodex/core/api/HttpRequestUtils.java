package com.lannodex.core.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lannodex.commons.LannoDexService;
import com.lannodex.core.LannoDex;
import com.lannodex.core.api.account.user.LannoDexUserPreference;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Stand-in for the support-chat SDK's HTTP client (SDK core not served), over HttpURLConnection.
 * Returns the response body whatever the status (the chat server puts an "error" field in failed
 * replies), or null when the server cannot be reached. The "global headers" identify the app and
 * the logged-in user; the pinned hosts of KBMCertificatePinningHandler get its socket factory. When
 * the SERVER_OVERRIDE_URL setting of LannoDexUserPreference is set, every request goes to that
 * server with its path unchanged.
 */
public class HttpRequestUtils {
    private static final String TAG = "HttpRequestUtils";
    private static final int TIMEOUT_MILLIS = 15000;
    private final Context context;

    public HttpRequestUtils(Context context) {
        this.context = LannoDexService.getContext(context);
    }

    public String getResponseNoAuth(String url, String contentType, String accept) {
        return request("GET", url, contentType, accept, null, false);
    }

    public String getResponse(String url, String contentType, String accept) {
        return request("GET", url, contentType, accept, null, true);
    }

    public String postJsonToServer(String url, String data) {
        return request("POST", url, "application/json", "application/json", data, true);
    }

    public String postJsonToServerWithoutGlobalHeaders(String url, String data) {
        return request("POST", url, "application/json", "application/json", data, false);
    }

    /** The URL with its scheme and host replaced by the override server, when one is set. */
    public static String resolve(Context context, String url) {
        String override = LannoDexUserPreference.getInstance(context).getServerOverrideUrl();
        if (TextUtils.isEmpty(override) || TextUtils.isEmpty(url)) {
            return url;
        }
        URI uri = URI.create(url);
        String path = uri.getRawPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
        return override.replaceFirst("/*$", "") + path;
    }

    private String request(String method, String url, String contentType, String accept, String body, boolean globalHeaders) {
        HttpURLConnection connection = null;
        try {
            URL target = new URL(resolve(context, url));
            connection = (HttpURLConnection) target.openConnection();
            if (connection instanceof HttpsURLConnection && KBMCertificatePinningHandler.getInstance().shouldPinURL(target)) {
                SSLSocketFactory socketFactory = KBMCertificatePinningHandler.getInstance().getSocketFactory(context);
                if (socketFactory != null) {
                    ((HttpsURLConnection) connection).setSSLSocketFactory(socketFactory);
                }
            }
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            if (contentType != null) {
                connection.setRequestProperty("Content-Type", contentType);
            }
            if (accept != null) {
                connection.setRequestProperty("Accept", accept);
            }
            if (globalHeaders) {
                addGlobalHeaders(connection);
            }
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String response = in == null ? null : read(in);
            Log.d(TAG, method + " " + target + " -> " + code);
            return response;
        } catch (Exception e) {
            Log.e(TAG, method + " " + url + " failed", e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void addGlobalHeaders(HttpURLConnection connection) {
        LannoDexUserPreference preference = LannoDexUserPreference.getInstance(context);
        String applicationKey = LannoDex.getInstance(context).getApplicationKey();
        if (!TextUtils.isEmpty(applicationKey)) {
            connection.setRequestProperty("Application-Key", applicationKey);
        }
        if (!TextUtils.isEmpty(preference.getUserId())) {
            connection.setRequestProperty("UserId", preference.getUserId());
        }
        if (!TextUtils.isEmpty(preference.getDeviceKeyString())) {
            connection.setRequestProperty("Device-Key", preference.getDeviceKeyString());
        }
        if (!TextUtils.isEmpty(preference.getAuthToken())) {
            connection.setRequestProperty("Authorization", "Bearer " + preference.getAuthToken());
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
