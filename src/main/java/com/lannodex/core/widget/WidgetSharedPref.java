/*
 * Keeps widget settings as key-value entries in one private SharedPreferences file, shared through
 * a single lazily created instance. getInstance builds that instance once under double-checked
 * locking; every later caller gets the same object. Each getter reads one key and falls back to a
 * fixed default, and each setter writes one key through its own editor and apply(). Every accessor
 * first checks sharedPref for null and, in that case, returns the same default a missing key would
 * give, or does nothing for setters.
 */
package com.lannodex.core.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.lannodex.commons.LannoDexService;

class WidgetSharedPref {

    /**
     * Volatile is required for the double-checked locking in getInstance, so that no thread sees a
     * non-null reference before the constructor has finished.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile WidgetSharedPref widgetSharedPref;

    /**
     * Assigned once in the constructor and never replaced, so all reads and writes go to the same
     * preferences file for the life of the process.
     */
    private final SharedPreferences sharedPref;
    /**
     * Opened with MODE_PRIVATE, so only this application can read the file.
     */
    private static final String WIDGET_SHARED_PREF_NAME = "widget-shared-pref";
    /**
     * Each constant is the stored key for one entry; changing a string leaves values saved under
     * the old key unread, and getters then return their defaults.
     */
    private static final String WIDGET_ID = "WIDGET_ID";
    private static final String WIDGET_HASH = "WIDGET_HASH";
    private static final String WIDGET_HASH_RESPONSE = "WIDGET_HASH_RESPONSE";
    private static final String INTRO_PANE_FIXED = "INTRO_PANE_FIXED";
    private static final String BRAND_STYLE_ID = "BRAND_STYLE_ID";
    private static final String BRAND_STYLE_HASH = "BRAND_STYLE_HASH";
    private static final String BRAND_STYLE_RESPONSE = "BRAND_STYLE_RESPONSE";
    private static final String ACTION_COLOR = "ACTION_COLOR";
    private static final String BRAND_COLOR = "BRAND_COLOR";
    private static final String CONVERSATION_COLOR = "CONVERSATION_COLOR";
    private static final String SHARE_LOCATION_ENABLED = "SHARE_LOCATION_ENABLED";
    private static final String FILE_UPLOAD_ENABLED = "FILE_UPLOAD_ENABLED";
    private static final String IMAGE_UPLOAD_ENABLED = "IMAGE_UPLOAD_ENABLED";
    private static final String HEADER_TEXT = "HEADER_TEXT";
    private static final String HEADER_LANGUAGE_VARIANTS = "HEADER_LANGUAGE_VARIANTS";
    private static final String INTRODUCTION_TEXT = "INTRODUCTION_TEXT";
    private static final String SUPPORTED_FILE_EXTENSIONS = "SUPPORTED_FILE_EXTENSIONS";
    private static final String BUSINESS_ICON_URL = "BUSINESS_ICON_URL";

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private WidgetSharedPref(Context context) {
        sharedPref = context.getSharedPreferences(WIDGET_SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The context matters only on the first call that finds no instance; every later call ignores
     * its argument and returns the existing object.
     */
    static WidgetSharedPref getInstance(Context context) {
        if (widgetSharedPref == null) {
            synchronized (WidgetSharedPref.class) {
                if (widgetSharedPref == null) {
                    // The file is opened with the context returned by LannoDexService, not
                    // with the one passed in.
                    context = LannoDexService.getContext(context);
                    widgetSharedPref = new WidgetSharedPref(context);
                }
            }
        }
        // The volatile read here returns the shared instance whether this call created it or not.
        return widgetSharedPref;
    }

    /**
     * String getters return null both when the key was never written and when sharedPref is null,
     * so callers cannot tell those cases apart.
     */
    String getActionColor() {
        if (sharedPref != null) {
            return sharedPref.getString(ACTION_COLOR, null);
        }
        return null;
    }

    String getBrandColor() {
        if (sharedPref != null) {
            return sharedPref.getString(BRAND_COLOR, null);
        }
        return null;
    }

    String getBrandStyleHash() {
        if (sharedPref != null) {
            return sharedPref.getString(BRAND_STYLE_HASH, null);
        }
        return null;
    }

    String getBrandStyleId() {
        if (sharedPref != null) {
            return sharedPref.getString(BRAND_STYLE_ID, null);
        }
        return null;
    }

    String getBrandStyleResponse() {
        if (sharedPref != null) {
            return sharedPref.getString(BRAND_STYLE_RESPONSE, null);
        }
        return null;
    }

    String getBusinessIconUrl() {
        if (sharedPref != null) {
            return sharedPref.getString(BUSINESS_ICON_URL, null);
        }
        return null;
    }

    String getConversationColor() {
        if (sharedPref != null) {
            return sharedPref.getString(CONVERSATION_COLOR, null);
        }
        return null;
    }

    /**
     * The upload and location flags default to true, so these features count as enabled until a
     * setter stores false.
     */
    boolean getFileUploadEnabled() {
        if (sharedPref != null) {
            return sharedPref.getBoolean(FILE_UPLOAD_ENABLED, true);
        }
        return true;
    }

    String getHeaderText() {
        if (sharedPref != null) {
            return sharedPref.getString(HEADER_TEXT, null);
        }
        return null;
    }

    String getHeaderTextLanguageVariants() {
        if (sharedPref != null) {
            return sharedPref.getString(HEADER_LANGUAGE_VARIANTS, null);
        }
        return null;
    }

    boolean getImageUploadEnabled() {
        if (sharedPref != null) {
            return sharedPref.getBoolean(IMAGE_UPLOAD_ENABLED, true);
        }
        return true;
    }

    String getIntroductionText() {
        if (sharedPref != null) {
            return sharedPref.getString(INTRODUCTION_TEXT, null);
        }
        return null;
    }

    boolean getShareLocationEnabled() {
        if (sharedPref != null) {
            return sharedPref.getBoolean(SHARE_LOCATION_ENABLED, true);
        }
        return true;
    }

    String getSupportedFileExtensions() {
        if (sharedPref != null) {
            return sharedPref.getString(SUPPORTED_FILE_EXTENSIONS, null);
        }
        return null;
    }

    String getWidgetHash() {
        if (sharedPref != null) {
            return sharedPref.getString(WIDGET_HASH, null);
        }
        return null;
    }

    String getWidgetHashResponse() {
        if (sharedPref != null) {
            return sharedPref.getString(WIDGET_HASH_RESPONSE, null);
        }
        return null;
    }

    String getWidgetId() {
        if (sharedPref != null) {
            return sharedPref.getString(WIDGET_ID, null);
        }
        return null;
    }

    /**
     * Unlike the other flags, this one defaults to false until it is set.
     */
    boolean isIntroPaneFixed() {
        if (sharedPref != null) {
            return sharedPref.getBoolean(INTRO_PANE_FIXED, false);
        }
        return false;
    }

    /**
     * apply() updates the in-memory map at once and writes to disk in the background, so a getter
     * on this instance sees the new value right away. Passing null to putString removes the key,
     * after which the getter returns null again.
     */
    void setActionColor(String actionColor) {
        if (sharedPref != null) {
            sharedPref.edit().putString(ACTION_COLOR, actionColor).apply();
        }
    }

    void setBrandColor(String brandColor) {
        if (sharedPref != null) {
            sharedPref.edit().putString(BRAND_COLOR, brandColor).apply();
        }
    }

    void setBrandStyleHash(String styleHash) {
        if (sharedPref != null) {
            sharedPref.edit().putString(BRAND_STYLE_HASH, styleHash).apply();
        }
    }

    void setBrandStyleId(String styleId) {
        if (sharedPref != null) {
            sharedPref.edit().putString(BRAND_STYLE_ID, styleId).apply();
        }
    }

    void setBrandStyleResponse(String styleResponse) {
        if (sharedPref != null) {
            sharedPref.edit().putString(BRAND_STYLE_RESPONSE, styleResponse).apply();
        }
    }

    void setBusinessIconUrl(String businessIconUrl) {
        if (sharedPref != null) {
            sharedPref.edit().putString(BUSINESS_ICON_URL, businessIconUrl).apply();
        }
    }

    void setConversationColor(String conversationColor) {
        if (sharedPref != null) {
            sharedPref.edit().putString(CONVERSATION_COLOR, conversationColor).apply();
        }
    }

    /**
     * Boolean setters store the exact value given; storing true is the same as the default the
     * getter returns for a missing key.
     */
    void setFileUploadEnabled(boolean isFileUploadEnabled) {
        if (sharedPref != null) {
            sharedPref.edit().putBoolean(FILE_UPLOAD_ENABLED, isFileUploadEnabled).apply();
        }
    }

    void setHeaderText(String headerText) {
        if (sharedPref != null) {
            sharedPref.edit().putString(HEADER_TEXT, headerText).apply();
        }
    }

    void setHeaderTextLanguageVariants(String languageVariants) {
        if (sharedPref != null) {
            sharedPref.edit().putString(HEADER_LANGUAGE_VARIANTS, languageVariants).apply();
        }
    }

    void setImageUploadEnabled(boolean isImageUploadEnabled) {
        if (sharedPref != null) {
            sharedPref.edit().putBoolean(IMAGE_UPLOAD_ENABLED, isImageUploadEnabled).apply();
        }
    }

    void setIntroPaneFixed(boolean isIntroPaneFixed) {
        if (sharedPref != null) {
            sharedPref.edit().putBoolean(INTRO_PANE_FIXED, isIntroPaneFixed).apply();
        }
    }

    void setIntroductionText(String introductionText) {
        if (sharedPref != null) {
            sharedPref.edit().putString(INTRODUCTION_TEXT, introductionText).apply();
        }
    }

    void setShareLocationEnabled(boolean isShareLocationEnabled) {
        if (sharedPref != null) {
            sharedPref.edit().putBoolean(SHARE_LOCATION_ENABLED, isShareLocationEnabled).apply();
        }
    }

    void setSupportedFileExtensions(String supportedFileExtensions) {
        if (sharedPref != null) {
            sharedPref.edit().putString(SUPPORTED_FILE_EXTENSIONS, supportedFileExtensions).apply();
        }
    }

    /**
     * Each setter commits its own edit, so storing a hash together with its response takes two
     * separate calls, and nothing links the two writes.
     */
    void setWidgetHash(String hash) {
        if (sharedPref != null) {
            sharedPref.edit().putString(WIDGET_HASH, hash).apply();
        }
    }

    /**
     * The stored value is returned unchanged by getWidgetHashResponse and is never parsed here.
     */
    void setWidgetHashResponse(String hashResponse) {
        if (sharedPref != null) {
            sharedPref.edit().putString(WIDGET_HASH_RESPONSE, hashResponse).apply();
        }
    }

    /**
     * Each setter opens a fresh editor, so calling several setters in a row produces one separate
     * apply() per key.
     */
    void setWidgetId(String widgetId) {
        if (sharedPref != null) {
            sharedPref.edit().putString(WIDGET_ID, widgetId).apply();
        }
    }
}
