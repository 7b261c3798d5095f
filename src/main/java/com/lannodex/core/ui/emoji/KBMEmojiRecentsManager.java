/*
 * Keeps recently used emojis and a recent page number in a private SharedPreferences file, reached
 * through one lazily created instance per process. Emojis are stored as a single string set, so
 * adding one that is already present keeps only one copy, and the returned list has no defined
 * order. Every write commits synchronously.
 */
package com.lannodex.core.ui.emoji;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class KBMEmojiRecentsManager {
    private static final String PREFERENCE_NAME = "emojicon";
    private static final String PREF_RECENTS = "recent_emojis";
    private static final String PREF_PAGE = "recent_page";

    private volatile static KBMEmojiRecentsManager sInstance;
    private static final Object LOCK = new Object();
    private Context mContext;

    private KBMEmojiRecentsManager(final Context context) {
        // Keeping the application context means the singleton does not hold on to an Activity.
        mContext = context.getApplicationContext();
    }

    /**
     * Uses double-checked locking on the volatile field; only the context from the first call is
     * used, and later contexts are ignored.
     */
    public static KBMEmojiRecentsManager getInstance(final Context context) {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new KBMEmojiRecentsManager(context);
                }
            }
        }
        return sInstance;
    }

    private SharedPreferences getPreferences() {
        return mContext.getSharedPreferences(
                PREFERENCE_NAME,
                Context.MODE_PRIVATE);
    }

    public void addEmojiToRecents(final String emoji) {
        Set<String> recents = getPreferences().getStringSet(PREF_RECENTS, null);
        Set<String> newRecents = new HashSet<>();

        if (recents != null) {
            // The stored set is copied before it is changed, because SharedPreferences does not
            // allow the set returned by getStringSet to be modified.
            newRecents = new HashSet<>(recents);
        }
        newRecents.add(emoji);

        getPreferences().edit().putStringSet(PREF_RECENTS, newRecents).commit();
    }

    /**
     * Clears the whole preference file, so the saved recent page also goes back to its default of
     * 0.
     */
    public void clearAllRecents() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Returns a new list, which is empty when nothing is stored.
     */
    public List<String> getAllRecentEmojisInList() {
        Set<String> recents = getPreferences().getStringSet(PREF_RECENTS, null);
        List<String> emojis = new ArrayList<>();

        if (recents != null) {
            emojis.addAll(recents);
        }
        return emojis;
    }

    public int getRecentPage() {
        return getPreferences().getInt(PREF_PAGE, 0);
    }

    public void setRecentPage(int page) {
        getPreferences().edit().putInt(PREF_PAGE, page).commit();
    }
}
