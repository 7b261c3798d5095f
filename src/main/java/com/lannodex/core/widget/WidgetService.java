/*
 * Fetches a chat widget's remote JSON documents, caches their contents in WidgetLocalRepository,
 * and answers feature questions from that cache. Each document lives at a URL built from the base
 * URL, the company key and an id. The stored widget id leads to a widget whose hash names a
 * configuration document; that document's brandStyleId leads to a brand-style document whose
 * brandStyleHash names the final style document. getWidgetConfiguration chains these fetches on
 * background tasks in that order and reports through a callback, while stored hashes let later
 * runs skip requests when nothing changed. Fetch methods report failure in the ApiResponse status
 * instead of throwing.
 */
package com.lannodex.core.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.lannodex.commons.data.KBMPrefSettings;
import com.lannodex.commons.json.GsonUtils;
import com.lannodex.commons.task.KBMAsyncTask;
import com.lannodex.commons.task.KBMTask;
import com.lannodex.core.LannoDex;
import com.lannodex.core.api.LannoDexConstants;
import com.lannodex.core.api.HttpRequestUtils;
import com.lannodex.core.api.account.user.LannoDexUserPreference;
import com.lannodex.core.feed.ApiResponse;
import com.lannodex.core.listeners.KBMGenericCallback;

import java.util.List;

import org.json.JSONObject;

public class WidgetService {

    /**
     * Prefers the configuration URL stored in user preferences; when it is empty, falls back to
     * the entry at index 2 of the CDN location list, so every widget URL is built on the same
     * base.
     */
    private static String getBaseUrl(Context context) {
        String configurationUrl = LannoDexUserPreference.getInstance(context).getConfigurationUrl();
        if (!TextUtils.isEmpty(configurationUrl)) {
            return configurationUrl;
        }
        return LannoDexConstants.CDN_LOCATIONS[2];
    }

    /**
     * Business name from the widget, else the application label, else "LannoDex".
     * @param context context
     * @return return name of brand
     */
    public static String getBrandName(Context context) {
        String brandName = null;
        // The stored business name is consulted only while a widget id is stored; otherwise the
        // application label is used even if a name remains in the repository.
        if (!TextUtils.isEmpty(WidgetLocalRepository.getInstance(context).getWidgetId())) {
            brandName = WidgetLocalRepository.getInstance(context).getBusinessName();
        }
        if (TextUtils.isEmpty(brandName)) {
            brandName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        }
        if (brandName == null || TextUtils.isEmpty(brandName)) {
            brandName = "LannoDex";
        }
        return brandName;
    }

    /**
     * Blocking network call, so it runs from a background task such as the first step of
     * getWidgetConfiguration. Each early return leaves the response unset and puts the reason in
     * the status; only a parsed widget gives "success".
     */
    public static ApiResponse<KBMWidget> getWidget(Context context) {
        ApiResponse<KBMWidget> apiResponse = new ApiResponse<>();
        String widgetId = WidgetLocalRepository.getInstance(context).getWidgetId();
        if (TextUtils.isEmpty(widgetId)) {
            apiResponse.setStatus("Widget-id is null/empty.");
            return apiResponse;
        }
        String url = getWidgetJsonUrl(context, widgetId);
        if (TextUtils.isEmpty(url)) {
            apiResponse.setStatus("Json-id or company-key is null/empty.");
            return apiResponse;
        }
        // The request carries no authorization; the second and third arguments pass the JSON
        // content types.
        String response = new HttpRequestUtils(context).getResponseNoAuth(url, "application/json", "application/json");
        Log.d("Widget", "Widget response:" + response);
        if (TextUtils.isEmpty(response)) {
            apiResponse.setStatus("Got empty api response.");
            return apiResponse;
        }
        try {
            KBMWidget kbmWidget = (KBMWidget) GsonUtils.getObjectFromJson(response, KBMWidget.class);
            if (kbmWidget != null) {
                // Runs before the result is returned, so a changed widget hash clears the cached
                // configuration response before any caller sees the widget.
                updateCachedHashIfRequired(context, kbmWidget);
                apiResponse.setResponse(kbmWidget);
                apiResponse.setStatus("success");
            } else {
                apiResponse.setStatus("Got empty api response.");
            }
        } catch (Exception e) {
            // Any parse exception becomes the status text, so callers see the exception message
            // instead of "success".
            apiResponse.setStatus(e.getMessage());
        }
        return apiResponse;
    }

    /**
     * Makes up to two requests: the document named by the stored brand-style id gives a
     * brandStyleHash, and the document named by that hash holds the style fields. Example: stored
     * hash "h1", first document says "h1" and a style response is cached, so the method returns
     * "success" after one request with no response object set; if it says "h2", the second request
     * is made and every style field is stored.
     */
    public static ApiResponse<String> getWidgetBrandStyle(Context context) {
        ApiResponse<String> apiResponse = new ApiResponse<>();
        WidgetLocalRepository localRepository = WidgetLocalRepository.getInstance(context);
        String widgetId = localRepository.getBrandStyleId();
        if (TextUtils.isEmpty(widgetId)) {
            apiResponse.setStatus("brand-style-id is null/empty.");
            return apiResponse;
        }
        String url = getWidgetJsonUrl(context, widgetId);
        if (TextUtils.isEmpty(url)) {
            apiResponse.setStatus("Json-id or company-key are null/empty.");
            return apiResponse;
        }
        // Read before the new hash is stored, so the comparison below uses the value saved by the
        // previous run.
        String previousResponseBrandStyleHash = WidgetLocalRepository.getInstance(context).getBrandStyleHash();
        String response = new HttpRequestUtils(context).getResponseNoAuth(url, "application/json", "application/json");
        if (TextUtils.isEmpty(response)) {
            apiResponse.setStatus("Got empty api response.");
            return apiResponse;
        }
        try {
            JSONObject cacheManager = new JSONObject(response);
            if (cacheManager.has("brandStyleHash") && !TextUtils.isEmpty(cacheManager.optString("brandStyleHash"))) {
                String brandStyleHash = cacheManager.optString("brandStyleHash");
                // The early return needs all three: a previous hash, an equal new hash and a
                // non-empty cached style response.
                if (!TextUtils.isEmpty(previousResponseBrandStyleHash) && previousResponseBrandStyleHash.equals(brandStyleHash)) {
                    if (!TextUtils.isEmpty(localRepository.getBrandStyleResponse())) {
                        apiResponse.setStatus("success");
                        return apiResponse;
                    }
                }
                String url2 = getWidgetJsonUrl(context, brandStyleHash);
                if (TextUtils.isEmpty(url2)) {
                    apiResponse.setStatus("Json-id or company-key are null/empty.");
                    return apiResponse;
                }
                String brandStyleResponse = new HttpRequestUtils(context).getResponseNoAuth(url2, "application/json", "application/json");


                // The raw response is stored together with each field taken from it; optString and
                // optBoolean give empty or false for absent keys, while get throws for a missing
                // headerTextLanguageVariants and sends control to the catch.
                JSONObject cacheManager1 = new JSONObject(brandStyleResponse);
                localRepository.setBrandStyleResponse(brandStyleResponse);
                localRepository.setConversationColor(cacheManager1.optString("conversationColor"));
                localRepository.setActionColor(cacheManager1.optString("actionColor"));
                localRepository.setBrandColor(cacheManager1.optString("brandColor"));
                localRepository.setHeaderText(cacheManager1.optString("headerText"));
                localRepository.setIntroductionText(cacheManager1.optString("introductionText"));
                localRepository.setBusinessIconUrl(cacheManager1.optString("businessIconUrl"));
                localRepository.setIntroPaneFixed(cacheManager1.optBoolean("fixedIntroPane"));
                localRepository.setHeaderTextLanguageVariants(cacheManager1.get("headerTextLanguageVariants").toString());
                // The new hash is stored only once its whole style is, so a failed style request is made again.
                localRepository.setBrandStyleHash(brandStyleHash);
            } else {
                // A first document without a non-empty brandStyleHash ends as "error" with nothing
                // stored.
                apiResponse.setStatus("error");
                return apiResponse;
            }
            apiResponse.setStatus("success");
        } catch (Exception e) {
            apiResponse.setStatus(e.getMessage());
        }
        return apiResponse;
    }

    /**
     * Three background steps run in sequence, each started from the previous step's onPostExecute:
     * fetch the widget, fetch the configuration named by its hash, then fetch the brand style. The
     * callback gets onSuccess(true) only after all three succeed; every other path, including the
     * cache shortcut, ends in onFailure with a message naming the step.
     */
    public static void getWidgetConfiguration(final Context context, final KBMGenericCallback<Boolean, Exception> callback, final boolean getAppIdFromConfig, final boolean forceBrandStylePrefetch) {
        final WidgetLocalRepository localRepository = WidgetLocalRepository.getInstance(context);
        // Captured before the widget fetch, because getWidget overwrites the stored hash with the
        // new one; read afterwards it would always equal the new hash.
        final String previousResponseWidgetHash = localRepository.getWidgetHash();
        KBMTask.execute(new KBMAsyncTask<Void, ApiResponse<KBMWidget>>() {
            @Override
            protected ApiResponse<KBMWidget> doInBackground() {
                return WidgetService.getWidget(context);
            }

            @Override
            protected void onPostExecute(ApiResponse<KBMWidget> apiResponse) {
                if (apiResponse.isSuccess() && apiResponse.getResponse() != null) {
                    final String newWidgetHash = apiResponse.getResponse().getWidgetHash();
                    // Read after the fetch: when the hash changed, getWidget has already cleared
                    // this response, so the shortcut below cannot apply.
                    final String widgetHashServerResponse = localRepository.getWidgetHashResponse();
                    String appId = KBMPrefSettings.getInstance(context).getApplicationKey();
                    // Shortcut when nothing has to be refetched: the app key is stored, the widget
                    // hash is unchanged and non-empty, its configuration response is cached, and
                    // neither getAppIdFromConfig nor forceBrandStylePrefetch asks for a fresh
                    // load. Example: previous hash "w1", new hash "w1", key and response stored,
                    // both flags false, so onFailure("Fetching previously saved values.") runs
                    // without further requests.
                    if (
                        !getAppIdFromConfig
                        && !TextUtils.isEmpty(appId)
                        && !TextUtils.isEmpty(previousResponseWidgetHash)
                        && !TextUtils.isEmpty(newWidgetHash)
                        && newWidgetHash.equals(previousResponseWidgetHash)
                        && !TextUtils.isEmpty(widgetHashServerResponse)
                        && !forceBrandStylePrefetch
                    ) {
                        if (callback != null) {
                            callback.onFailure(new Exception("Fetching previously saved values."));
                        }
                        return;
                    }
                    KBMTask.execute(new KBMAsyncTask<Void, ApiResponse<String>>() {
                        @Override
                        protected ApiResponse<String> doInBackground() throws Exception {
                            // With a callback and no widget hash, null is returned, which leads to
                            // the "Fetching general configuration failed" path below.
                            if (TextUtils.isEmpty(newWidgetHash) && callback != null) {
                                return null;
                            }
                            return getWidgetConfigurationResponse(context, newWidgetHash, getAppIdFromConfig);
                        }

                        @Override
                        protected void onPostExecute(ApiResponse<String> apiResponse) {
                            if (apiResponse != null) {
                                if (apiResponse.isSuccess()) {
                                    // The brand-style step is started only inside this callback
                                    // check, so without a callback the chain stops once the
                                    // configuration is stored.
                                    if (callback != null) {
                                        KBMTask.execute(new KBMAsyncTask<Void, ApiResponse<String>>() {
                                            @Override
                                            protected ApiResponse<String> doInBackground() throws Exception {
                                                return getWidgetBrandStyle(context);
                                            }

                                            @Override
                                            protected void onPostExecute(ApiResponse<String> apiResponse) {
                                                if (apiResponse != null && apiResponse.isSuccess()) {
                                                    if (callback != null) {
                                                        callback.onSuccess(true);
                                                    }
                                                } else {
                                                    if (callback != null) {
                                                        callback.onFailure(new Exception("Could not get brand style"));
                                                    }
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.onFailure(new Exception("Fetching general configuration failed"));
                                    }
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFailure(new Exception("Fetching general configuration failed"));
                                }
                            }
                        }
                    });
                } else {
                    if (callback != null) {
                        callback.onFailure(new Exception("Fetching widget failed"));
                    }
                }
            }
        });
    }

    @SuppressLint("LogNotTimber")
    public static ApiResponse<String> getWidgetConfigurationResponse(Context context, String hashId, boolean getAppIdFromConfig) {
        ApiResponse<String> apiResponse = new ApiResponse<>();
        if (TextUtils.isEmpty(hashId)) {
            apiResponse.setStatus("Widget-hash-id is null/empty.");
            return apiResponse;
        }
        String url = getWidgetJsonUrl(context, hashId);
        if (TextUtils.isEmpty(url)) {
            apiResponse.setStatus("Json-id or company-key are null/empty.");
            return apiResponse;
        }
        String response = new HttpRequestUtils(context).getResponseNoAuth(url, "application/json", "application/json");
        Log.d("Widget", "Widget hash response: " + response);
        if (TextUtils.isEmpty(response)) {
            apiResponse.setStatus("Got empty api response.");
            return apiResponse;
        }
        try {
            WidgetLocalRepository localRepository = WidgetLocalRepository.getInstance(context);
            JSONObject wholeCacheManager = new JSONObject(response);
            localRepository.setBrandStyleId(wholeCacheManager.optString("brandStyleId"));
            JSONObject cacheManager = wholeCacheManager.optJSONObject("generalConfiguration");
            if (cacheManager != null) {
                // The whole response is kept as the widget-hash response, which getWidgetHash and
                // the shortcut in getWidgetConfiguration use as their cache.
                localRepository.setWidgetHashResponse(response);
                localRepository.setImageUploadEnabled(cacheManager.optBoolean("imageUploadEnabled"));
                localRepository.setFileUploadEnabled(cacheManager.optBoolean("fileUploadEnabled"));
                localRepository.setShareLocationEnabled(cacheManager.optBoolean("shareLocationEnabled"));
                localRepository.setSupportedFileExtensions(cacheManager.optString("supportedFileExtensions"));
                // App-id cases: asked for and a non-empty appId present, it is saved as the
                // application key and the result is "success"; asked for and no appId key gives
                // "error"; an appId key that is empty or JSON null gives "error" whether asked for
                // or not; not asked for, with a usable appId or no key, gives "success" without
                // saving. The upload and location settings above are stored in every case.
                if (getAppIdFromConfig && wholeCacheManager.has("appId") && !TextUtils.isEmpty(wholeCacheManager.optString("appId")) && !wholeCacheManager.isNull("appId")) {
                    KBMPrefSettings.getInstance(context).setApplicationKey(wholeCacheManager.optString("appId"));
                } else if ((getAppIdFromConfig && !wholeCacheManager.has("appId")) || (wholeCacheManager.has("appId") && (TextUtils.isEmpty(wholeCacheManager.optString("appId")) || wholeCacheManager.isNull("appId")))) {
                    apiResponse.setStatus("error");
                    return apiResponse;
                }
                apiResponse.setStatus("success");
                apiResponse.setResponse(response);
            } else {
                apiResponse.setStatus("Got empty api response.");
            }

        } catch (Exception e) {
            apiResponse.setStatus(e.getMessage());
        }
        return apiResponse;
    }

    @SuppressLint("LogNotTimber")
    public static ApiResponse<KBMWidgetHash> getWidgetHash(Context context, String widgetHashId) {
        ApiResponse<KBMWidgetHash> apiResponse = new ApiResponse<>();
        String cachedWidgetHashId = WidgetLocalRepository.getInstance(context).getWidgetHash();
        String cachedWidgetHashResponse = WidgetLocalRepository.getInstance(context).getWidgetHashResponse();
        // The cache check comes before the empty-id check, yet an empty id can never match because
        // the stored hash must be non-empty.
        if (cachedWidgetHashId != null && !TextUtils.isEmpty(cachedWidgetHashId) && cachedWidgetHashId.equals(widgetHashId) && !TextUtils.isEmpty(cachedWidgetHashResponse)) {
            Log.d("Widget", "Cached widget-hash found! Returning it...");
            try {
                KBMWidgetHash kbmWidgetHash = (KBMWidgetHash) GsonUtils.getObjectFromJson(cachedWidgetHashResponse, KBMWidgetHash.class);
                if (kbmWidgetHash != null) {
                    apiResponse.setResponse(kbmWidgetHash);
                    apiResponse.setStatus("success");
                    return apiResponse;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(widgetHashId)) {
            apiResponse.setStatus("Widget-hash-id is null/empty.");
            return apiResponse;
        }
        String url = getWidgetJsonUrl(context, widgetHashId);
        if (TextUtils.isEmpty(url)) {
            apiResponse.setStatus("Json-id or company-key are null/empty.");
            return apiResponse;
        }
        String response = new HttpRequestUtils(context).getResponseNoAuth(url, "application/json", "application/json");
        if (TextUtils.isEmpty(response)) {
            apiResponse.setStatus("Got empty api response.");
            return apiResponse;
        }
        try {
            KBMWidgetHash kbmWidgetHash = (KBMWidgetHash) GsonUtils.getObjectFromJson(response, KBMWidgetHash.class);
            if (kbmWidgetHash != null) {
                WidgetLocalRepository.getInstance(context).setWidgetHashResponse(response);
                apiResponse.setResponse(kbmWidgetHash);
                apiResponse.setStatus("success");
            } else {
                apiResponse.setStatus("Got empty api response.");
            }
        } catch (Exception e) {
            apiResponse.setStatus(e.getMessage());
        }
        return apiResponse;
    }

    // Format {baseUrl}/{CompanyKey}/live/{id}.json
    private static String getWidgetJsonUrl(Context context, String widgetId) {
        if (!TextUtils.isEmpty(LannoDex.getInstance(context).getCompanyKey()) && !TextUtils.isEmpty(widgetId)) {
            String companyKey = LannoDex.getInstance(context).getCompanyKey();
            String fileName = widgetId + ".json";
            return getBaseUrl(context) + "/" + companyKey + "/live/" + fileName;
        }
        return null;
    }

    /**
     * Returns true (not supported) when both inputs are empty, when no extension can be found, or
     * when the extension is not in the stored list. The extension from the URL is preferred, and
     * the MIME type is used only when the URL yields none; for example, a URL with no extension
     * and "image/png" gives "png". The lookup in the list is an exact, case-sensitive match.
     */
    public static boolean isFileExtensionNotSupported(Context context, String url, String mimeType) {
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(mimeType))
            return true;
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (TextUtils.isEmpty(fileExtension))
            fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        boolean fileExtensionFound = false;
        if (!TextUtils.isEmpty(fileExtension)) {
            final List<String> supportedFileExtensions = WidgetLocalRepository.getInstance(context).getSupportedExtensionsAsList();
            fileExtensionFound = supportedFileExtensions.contains(fileExtension);
        }
        return !fileExtensionFound;
    }

    public static boolean isPrintTranscriptConfigEnabled(Context context) {
        // True only when a stored widget hash exists, is enabled, has customerActions and has
        // printTranscript set; any missing piece gives false.
        KBMWidgetHash kbmWidgetHash = WidgetLocalRepository.getInstance(context).getStoredWidgetHash();
        boolean isPrintTranscriptEnabled = kbmWidgetHash != null && kbmWidgetHash.isEnabled() && kbmWidgetHash.customerActions != null && kbmWidgetHash.customerActions.printTranscript;
        return isPrintTranscriptEnabled;
    }

    public static boolean isWidgetIdSet(Context context) {
        return !TextUtils.isEmpty(WidgetLocalRepository.getInstance(context).getWidgetId());
    }

    /**
     * Same check as isWidgetIdSet: supported formats are checked only while a widget id is stored.
     */
    public static boolean shouldCheckForSupportedFileFormats(Context context) {
        return !TextUtils.isEmpty(WidgetLocalRepository.getInstance(context).getWidgetId());
    }

    /**
     * When no hash is stored or the fetched hash differs, the new hash is saved and the cached
     * configuration response cleared, so getWidgetHash and getWidgetConfiguration must fetch the
     * configuration again.
     */
    private static void updateCachedHashIfRequired(Context context, KBMWidget kbmWidget) {
        String cachedWidgetHash = WidgetLocalRepository.getInstance(context).getWidgetHash();
        if (!TextUtils.isEmpty(cachedWidgetHash) && cachedWidgetHash.equals(kbmWidget.getWidgetHash())) {
            // Hashes are the same.
            return;
        }
        WidgetLocalRepository.getInstance(context).setWidgetHash(kbmWidget.getWidgetHash());
        WidgetLocalRepository.getInstance(context).setWidgetHashResponse(null);
    }

    /**
     * Block rules are checked before allow rules, so an address or country in both lists is
     * rejected. Rule sets that are null or not enabled are skipped, and with no rule sets at all
     * the address is allowed. An enabled allow set rejects anything it does not match. Example:
     * allow enabled, no range that WidgetUtils matches to ipAddress and no country equal to
     * countryCode gives false; the same address with allow disabled gives true.
     */
    public static boolean validateIPAddresses(KBMWidgetHash.IPInfo ipAllowInfo, KBMWidgetHash.IPInfo ipBlockInfo, String ipAddress, String countryCode) {
        if (ipAllowInfo == null && ipBlockInfo == null) {
            return true;
        }
        if (ipBlockInfo != null && ipBlockInfo.enabled) {
            for (String ipAddressRange : ipBlockInfo.ipAddresses) {
                if (WidgetUtils.isIPAddressMatchedFor(ipAddressRange, ipAddress)) {
                    return false;
                }
            }
            for (String ipCountry : ipBlockInfo.countries) {
                // A null countryCode matches no country; the comparison ignores case, so "us"
                // matches "US".
                if (ipCountry.equalsIgnoreCase(countryCode)) {
                    return false;
                }
            }
        }
        if (ipAllowInfo != null && ipAllowInfo.enabled) {
            for (String ipAddressRange : ipAllowInfo.ipAddresses) {
                if (WidgetUtils.isIPAddressMatchedFor(ipAddressRange, ipAddress)) {
                    return true;
                }
            }
            for (String ipCountry : ipAllowInfo.countries) {
                if (ipCountry.equalsIgnoreCase(countryCode)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
