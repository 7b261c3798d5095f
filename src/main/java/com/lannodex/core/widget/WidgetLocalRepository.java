/*
 * Gives widget code one shared access point to persisted widget settings, all kept in
 * WidgetSharedPref under the application context. Most members just forward a single read or
 * write. A few decode stored text on every call: the brand style response yields the business
 * name, the widget hash response yields a KBMWidgetHash and the redaction rules, and a
 * comma-separated string becomes an extension list. These decoding methods catch parse errors and
 * return null or an empty list instead, so callers must handle those results. The object is
 * obtained only through getInstance.
 */
package com.lannodex.core.widget;

import android.content.Context;
import android.text.TextUtils;

import com.lannodex.commons.LannoDexService;
import com.lannodex.commons.commons.core.utils.Utils;
import com.lannodex.commons.json.GsonUtils;
import com.lannodex.core.contentfilter.RedactionConfigurationItem;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WidgetLocalRepository {

    /**
     * The single shared instance, created lazily in getInstance under the class lock.
     */
    private static WidgetLocalRepository widgetLocalRepository;
    /**
     * Every getter and setter looks up WidgetSharedPref with this context on each call instead of
     * keeping the preference object in a field.
     */
    private final Context applicationContext;

    /**
     * Private, so getInstance is the only way to create the repository.
     */
    private WidgetLocalRepository(Context context) {
        applicationContext = LannoDexService.getContext(context);
    }

    /**
     * Being synchronized stops two threads racing on the first call from creating two instances.
     * Only the first caller's context is used; later calls ignore their argument and return the
     * existing object.
     */
    public static synchronized WidgetLocalRepository getInstance(Context context) {
        if (widgetLocalRepository == null)
            widgetLocalRepository = new WidgetLocalRepository(LannoDexService.getContext(context));

        return widgetLocalRepository;
    }

    /**
     * Getters and setters from here on pass straight through to WidgetSharedPref. Only
     * getBusinessName, getRedactionConfiguration, getStoredWidgetHash,
     * getSupportedExtensionsAsList and the fallback in getWidgetId add logic of their own.
     */
    public String getActionColor() {
        return WidgetSharedPref.getInstance(applicationContext).getActionColor();
    }

    public String getBrandColor() {
        return WidgetSharedPref.getInstance(applicationContext).getBrandColor();
    }

    public String getBrandStyleHash() {
        return WidgetSharedPref.getInstance(applicationContext).getBrandStyleHash();
    }

    public String getBrandStyleId() {
        return WidgetSharedPref.getInstance(applicationContext).getBrandStyleId();
    }

    public String getBrandStyleResponse() {
        return WidgetSharedPref.getInstance(applicationContext).getBrandStyleResponse();
    }

    public String getBusinessIconUrl() {
        return WidgetSharedPref.getInstance(applicationContext).getBusinessIconUrl();
    }

    /**
     * Extracts "businessName" from the stored brand style JSON. For example, {"businessName":"X"}
     * gives "X". A missing key, an unparsable response or a non-object root gives null.
     */
    public String getBusinessName() {
        String businessName = null;
        String response = WidgetSharedPref.getInstance(applicationContext).getBrandStyleResponse();
        try {
            if(response != null){
                JsonObject jsonObject = JsonParser.parseString(response).getAsJsonObject();
                if(jsonObject.get("businessName") != null){
                    // An explicit JSON null or an object value makes getAsString throw, and the
                    // catch below turns that into a null result.
                    businessName = jsonObject.get("businessName").getAsString();
                }
            }
        }catch (Exception ignored){}
        return businessName;
    }

    public String getConversationColor() {
        return WidgetSharedPref.getInstance(applicationContext).getConversationColor();
    }

    public boolean getFileUploadEnabled() {
        return WidgetSharedPref.getInstance(applicationContext).getFileUploadEnabled();
    }

    public String getHeaderText() {
        return WidgetSharedPref.getInstance(applicationContext).getHeaderText();
    }

    public String getHeaderTextLanguageVariants() {
        return WidgetSharedPref.getInstance(applicationContext).getHeaderTextLanguageVariants();
    }

    public boolean getImageUploadEnabled() {
        return WidgetSharedPref.getInstance(applicationContext).getImageUploadEnabled();
    }

    public String getIntroductionText() {
        return WidgetSharedPref.getInstance(applicationContext).getIntroductionText();
    }

    /**
     * The redaction rules sit under the "redactionConfiguration" key of the widget hash response,
     * which setWidgetHashResponse stores.
     */
    public RedactionConfigurationItem[] getRedactionConfiguration() {
        RedactionConfigurationItem[] redactionConfiguration = null;
        try {
            String widgetHashResponse = WidgetSharedPref.getInstance(applicationContext).getWidgetHashResponse();
            // Null or empty stored text skips parsing, so the method returns null.
            if (!TextUtils.isEmpty(widgetHashResponse) && widgetHashResponse != null) {
                JSONObject cacheManager = new JSONObject(widgetHashResponse);
                // getString throws when the key is absent, which yields null. On Android a
                // non-string value is coerced to its JSON text, so an array under this key reaches
                // GsonUtils as array text.
                String redactionConfigurationItems = cacheManager.getString("redactionConfiguration");
                redactionConfiguration = (RedactionConfigurationItem[]) GsonUtils.getObjectFromJson(redactionConfigurationItems, RedactionConfigurationItem[].class);
            }

        } catch (Exception ignored) {
        }
        return redactionConfiguration;
    }

    public boolean getShareLocationEnabled() {
        return WidgetSharedPref.getInstance(applicationContext).getShareLocationEnabled();
    }

    /**
     * Parses the whole stored response again on every call and returns a new object each time.
     * Null means no response is stored or it could not be converted.
     */
    public KBMWidgetHash getStoredWidgetHash() {
        KBMWidgetHash storedWidgetHash = null;
        try {
            String widgetHashResponse = WidgetSharedPref.getInstance(applicationContext).getWidgetHashResponse();
            if (!TextUtils.isEmpty(widgetHashResponse) && widgetHashResponse != null) {
                storedWidgetHash = (KBMWidgetHash) GsonUtils.getObjectFromJson(widgetHashResponse, KBMWidgetHash.class);
            }
        } catch (Exception ignored) {
        }
        return storedWidgetHash;
    }

    public String getSupportedExtensions() {
        return WidgetSharedPref.getInstance(applicationContext).getSupportedFileExtensions();
    }

    /**
     * Splits on commas without trimming. "pdf, doc" gives "pdf" and " doc". Because String.split
     * drops trailing empty pieces, "pdf,doc," gives two items while ",pdf" gives "" and "pdf".
     */
    public List<String> getSupportedExtensionsAsList() {
        try {
            if (!TextUtils.isEmpty(getSupportedExtensions())) {
                // Arrays.asList returns a fixed-size list, so adding to or removing from a
                // non-empty result throws. The empty fallbacks are ordinary ArrayLists.
                return Arrays.asList(getSupportedExtensions().split(","));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }

        return new ArrayList<>();
    }

    public String getWidgetHash() {
        return WidgetSharedPref.getInstance(applicationContext).getWidgetHash();
    }

    public String getWidgetHashResponse() {
        return WidgetSharedPref.getInstance(applicationContext).getWidgetHashResponse();
    }

    /**
     * A stored id takes precedence. Only when it is null or empty does this read the
     * "com.lannodex.widget.id" metadata value.
     */
    public String getWidgetId() {
        String widgetId = WidgetSharedPref.getInstance(applicationContext).getWidgetId();
        if (!TextUtils.isEmpty(widgetId)) return widgetId;
        // This is reached only when the stored id is null or empty.
        return Utils.getMetaDataValue(LannoDexService.getContext(applicationContext), "com.lannodex.widget.id");
    }

    public boolean isIntroPaneFixed() {
        return WidgetSharedPref.getInstance(applicationContext).isIntroPaneFixed();
    }

    public void setActionColor(String actionColor) {
        WidgetSharedPref.getInstance(applicationContext).setActionColor(actionColor);
    }

    public void setBrandColor(String brandColor) {
        WidgetSharedPref.getInstance(applicationContext).setBrandColor(brandColor);
    }

    public void setBrandStyleHash(String brandStyleHash) {
        WidgetSharedPref.getInstance(applicationContext).setBrandStyleHash(brandStyleHash);
    }

    public void setBrandStyleId(String brandStyleId) {
        WidgetSharedPref.getInstance(applicationContext).setBrandStyleId(brandStyleId);
    }

    public void setBrandStyleResponse(String brandStyleResponse) {
        WidgetSharedPref.getInstance(applicationContext).setBrandStyleResponse(brandStyleResponse);
    }

    public void setBusinessIconUrl(String businessIconUrl) {
        WidgetSharedPref.getInstance(applicationContext).setBusinessIconUrl(businessIconUrl);
    }

    public void setConversationColor(String conversationColor) {
        WidgetSharedPref.getInstance(applicationContext).setConversationColor(conversationColor);
    }

    /**
     * This is package-private, like the image-upload, share-location, supported-extension,
     * widget-hash and widget-hash-response setters, so only classes in this package can change
     * those stored values.
     */
    void setFileUploadEnabled(boolean fileUploadEnabled) {
        WidgetSharedPref.getInstance(applicationContext).setFileUploadEnabled(fileUploadEnabled);
    }

    public void setHeaderText(String headerText) {
        WidgetSharedPref.getInstance(applicationContext).setHeaderText(headerText);
    }

    public void setHeaderTextLanguageVariants(String headerTextLanguageVariants) {
        WidgetSharedPref.getInstance(applicationContext).setHeaderTextLanguageVariants(headerTextLanguageVariants);
    }

    void setImageUploadEnabled(boolean imageUploadEnabled) {
        WidgetSharedPref.getInstance(applicationContext).setImageUploadEnabled(imageUploadEnabled);
    }

    public void setIntroPaneFixed(boolean introPaneFixed) {
        WidgetSharedPref.getInstance(applicationContext).setIntroPaneFixed(introPaneFixed);
    }

    public void setIntroductionText(String introductionText) {
        WidgetSharedPref.getInstance(applicationContext).setIntroductionText(introductionText);
    }

    void setShareLocationEnabled(boolean shareLocationEnabled) {
        WidgetSharedPref.getInstance(applicationContext).setShareLocationEnabled(shareLocationEnabled);
    }

    void setSupportedFileExtensions(String supportedExtensions) {
        WidgetSharedPref.getInstance(applicationContext).setSupportedFileExtensions(supportedExtensions);
    }

    void setWidgetHash(String widgetHash) {
        WidgetSharedPref.getInstance(applicationContext).setWidgetHash(widgetHash);
    }

    /**
     * getStoredWidgetHash and getRedactionConfiguration read the text saved here and parse it
     * again on each call.
     */
    void setWidgetHashResponse(String widgetHashResponse) {
        WidgetSharedPref.getInstance(applicationContext).setWidgetHashResponse(widgetHashResponse);
    }

    public void setWidgetId(String widgetId) {
        WidgetSharedPref.getInstance(applicationContext).setWidgetId(widgetId);
    }

}
