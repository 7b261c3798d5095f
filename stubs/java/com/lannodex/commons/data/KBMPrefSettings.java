package com.lannodex.commons.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.lannodex.commons.LannoDexService;

/**
 * Stand-in for the support-chat SDK's settings store (SDK core not served): company, application
 * and geo API keys in the preferences file "kbm_pref_settings".
 */
public class KBMPrefSettings {
    private static final String COMPANY_KEY = "COMPANY_KEY";
    private static final String APPLICATION_KEY = "APPLICATION_KEY";
    private static final String GEO_API_KEY = "GEO_API_KEY";
    private static KBMPrefSettings kbmPrefSettings;

    private final SharedPreferences preferences;
    private KBMEncryptionDelegate encryptionDelegate;

    private KBMPrefSettings(Context context) {
        preferences = context.getSharedPreferences("kbm_pref_settings", Context.MODE_PRIVATE);
    }

    public static synchronized KBMPrefSettings getInstance(Context context) {
        if (kbmPrefSettings == null) {
            kbmPrefSettings = new KBMPrefSettings(LannoDexService.getContext(context));
        }
        return kbmPrefSettings;
    }

    public String getCompanyKey() {
        return preferences.getString(COMPANY_KEY, null);
    }

    public KBMPrefSettings setCompanyKey(String companyKey) {
        preferences.edit().putString(COMPANY_KEY, companyKey).commit();
        return this;
    }

    public String getApplicationKey() {
        return preferences.getString(APPLICATION_KEY, null);
    }

    public KBMPrefSettings setApplicationKey(String applicationKey) {
        preferences.edit().putString(APPLICATION_KEY, applicationKey).commit();
        return this;
    }

    public String getGeoApiKey() {
        return preferences.getString(GEO_API_KEY, null);
    }

    public KBMPrefSettings setGeoApiKey(String geoApiKey) {
        preferences.edit().putString(GEO_API_KEY, geoApiKey).commit();
        return this;
    }

    public KBMEncryptionDelegate getEncryptionDelegate() {
        return encryptionDelegate;
    }

    public void setEncryptionDelegate(KBMEncryptionDelegate encryptionDelegate) {
        this.encryptionDelegate = encryptionDelegate;
    }
}
