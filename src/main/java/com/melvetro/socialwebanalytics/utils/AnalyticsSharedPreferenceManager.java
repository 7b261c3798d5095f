/*
 * Reads and writes the app's analytics settings (server URLs, auth tokens, user id, time zone, a
 * dashboard-view flag and sets of favorite dashboard ids) in the default SharedPreferences of the
 * given Context. Each public getter reads straight from storage and falls back to an empty string,
 * false or an empty set. Each setter or clear goes through a private helper that opens an editor,
 * makes one change and calls apply(). The class keeps no state of its own, so every call takes a
 * Context and fetches the preferences anew.
 */
package com.melvetro.socialwebanalytics.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Set;

public class AnalyticsSharedPreferenceManager {
    /**
     * These texts are the keys the values are stored under, so changing one leaves values already
     * saved under the old text unreachable.
     */
    public static final String SERVER_URL_PREF = "SERVER_URL";
    public static final String AUTH_TOKEN_PREF = "AUTH_TOKEN";
    public static final String VIEW_DEFAULT_DASHBOARD_PREF = "VIEW_DEFAULT_DASHBOARD";

    public static final String ANALYTICS_SERVER_URL_PREF = "ANALYTICS_SERVER_URL";
    public static final String ANALYTICS_AUTH_TOKEN_PREF = "ANALYTICS_AUTH_TOKEN";
    public static final String USER_TIME_ZONE_PREF = "USER_TIME_ZONE_PREF";
    public static final String TOKEN_SHARED_SECRET = "XXXCHANGEMEINPRODUCTIONXXX";

    /**
     * Unlike the other keys this text is lowercase, but like them it is the stored key and must
     * stay the same for saved ids to be found.
     */
    public static final String ANALYTICS_USER_ID = "user_id";

    /**
     * Every read and write uses the app-wide default preferences file, so these keys share one
     * namespace with any other code that uses that file.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Set the value of {@code name} in preference to {@code value}.
     */
    private static void setPref(Context context, String name, long value) {
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putLong(name, value);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a get right after a set already sees the new value.
        edit.apply();
    }

    /**
     * Set the value of {@code name} in preference to {@code value}.
     */
    private static void setPref(Context context, String name, String value) {
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putString(name, value);
        edit.apply();
    }

    /**
     * Remove preference entry corresponding to {@code name}.
     */
    private static void clearPref(Context context, String name) {
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.remove(name);
        edit.apply();
    }

    public static String getServerUrlPref(Context context) {
        // Returns an empty string rather than null when nothing has been saved, so callers detect
        // the unset case with isEmpty().
        return getSharedPreferences(context).getString(SERVER_URL_PREF, "");
    }

    public static void setServerUrlPref(Context context, String serverUrlPref) {
        setPref(context, SERVER_URL_PREF, serverUrlPref);
    }

    public static String getAuthTokenPref(Context context) {
        return getSharedPreferences(context).getString(AUTH_TOKEN_PREF, "");
    }

    public static void setAuthTokenPref(Context context, String authToken) {
        setPref(context, AUTH_TOKEN_PREF, authToken);
    }

    public static String getAnalyticsServerUrlPref(Context context) {
        return getSharedPreferences(context).getString(ANALYTICS_SERVER_URL_PREF, "");
    }
    public static void setAnalyticsServerUrlPref(Context context, String serverUrlPref) {
        setPref(context, ANALYTICS_SERVER_URL_PREF, serverUrlPref);
    }
    public static String getAnalyticsAuthTokenPref(Context context) {
        return getSharedPreferences(context).getString(ANALYTICS_AUTH_TOKEN_PREF, "");
    }
    public static void setAnalyticsAuthTokenPref(Context context, String authToken) {
        setPref(context, ANALYTICS_AUTH_TOKEN_PREF, authToken);
    }
    public static void clearAnalyticsAuthTokenPref(Context context) {
        clearPref(context, ANALYTICS_AUTH_TOKEN_PREF);
    }
    public static boolean getCanViewDefaultDashboardPref(Context context) {
        // Defaults to false, so the flag is off until set to true; clearing it brings back this
        // default.
        return getSharedPreferences(context).getBoolean(VIEW_DEFAULT_DASHBOARD_PREF, false);
    }
    public static void setCanViewDefaultDashboardPref(Context context, boolean canView) {
        setPref(context, VIEW_DEFAULT_DASHBOARD_PREF, canView);
    }
    public static void clearCanViewDefaultDashboardPref(Context context) {
        clearPref(context, VIEW_DEFAULT_DASHBOARD_PREF);
    }

    public static String getUserTimeZonePref(Context context) {
        return getSharedPreferences(context).getString(USER_TIME_ZONE_PREF, "");
    }

    public static void setUserTimeZonePref(Context context, String timeZonePref) {
        setPref(context, USER_TIME_ZONE_PREF, timeZonePref);
    }

    public static void clearUserTimeZonePref(Context context) {
        clearPref(context, USER_TIME_ZONE_PREF);
    }

    /**
     * Set the value of {@code name} in preference to {@code value}.
     */
    private static void setPref(Context context, String name, boolean value) {
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putBoolean(name, value);
        edit.apply();
    }

    public static boolean isDashboardFavorite(Context context, String name, String dashboardId) {
        // name is a caller-chosen key for one favorites set, so several independent favorite lists
        // can sit side by side; an absent key yields a new empty set and so false.
        Set<String> dashboardFavoriteJson = getSharedPreferences(context).getStringSet(name, new HashSet<>());
        return dashboardFavoriteJson.contains(dashboardId);
    }

    public static void setDashboardFavoritePref(
            Context context, String name, String dashboardId, boolean isFavorite) {

        Set<String> existingFavorites = getSharedPreferences(context)
                .getStringSet(name, new HashSet<>());

        // The set returned by getStringSet must not be modified, so a copy is edited and written
        // back. Adding an id already present or removing one that is absent leaves the contents
        // unchanged.
        Set<String> favoriteDashboards = new HashSet<>(existingFavorites);

        if (isFavorite) {
            favoriteDashboards.add(dashboardId);
        } else {
            favoriteDashboards.remove(dashboardId);
        }

        // Writes the whole new set, replacing the stored one under the same key.
        setPref(context, name, favoriteDashboards);
    }

    public static Set<String> getDashboardFavoritePref(Context context, String name) {
        // Returns the stored set itself when the key exists, which callers should treat as
        // read-only, or a fresh empty set when it does not.
        return getSharedPreferences(context).getStringSet(name, new HashSet<>());
    }

    /**
     * Set the value of {@code name} in preference to {@code dashboards}.
     */
    private static void setPref(Context context, String name, Set<String> dashboards) {
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.putStringSet(name, dashboards);
        edit.apply();
    }

    public static String getAnalyticsUserIdPref(Context context) {
        return getSharedPreferences(context).getString(ANALYTICS_USER_ID, "");
    }

    public static void setAnalyticsUserIdPref(Context context, String userId) {
        setPref(context, ANALYTICS_USER_ID, userId);
    }
}
