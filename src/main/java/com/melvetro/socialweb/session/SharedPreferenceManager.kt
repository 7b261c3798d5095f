/*
 * Keeps the app's session, server and UI settings in the default shared preferences, behind one
 * object with typed getters, setters and clear methods. Each public method reads or writes a
 * single key, which is a named constant, a username with a prefix added, or a caller's post id.
 * Writes go through private setPref overloads chosen by value type, and removals go through
 * clearPref. Both use apply(), so a read after a write in the same process sees the new value.
 * Most string getters return "" for a missing key, and each boolean, long, int and set getter
 * returns the default it passes.
 */
package com.melvetro.socialweb.session

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.melvetro.socialweb.workqueue.WorkQueueSortOptionMenuType

object SharedPreferenceManager {
    const val SERVER_URL_PREF = "SERVER_URL"
    const val ANALYTICS_SERVER_URL_PREF = "ANALYTICS_SERVER_URL"
    const val REACH_SERVER_URL_PREF = "REACH_SERVER_URL"
    const val UA_CHANNEL_PREF = "UA_CHANNEL"
    const val PREVIOUS_UA_CHANNEL_PREF = "PREVIOUS_UA_CHANNEL"
    const val AUTH_TOKEN_PREF = "AUTH_TOKEN"
    const val ANALYTICS_AUTH_TOKEN_PREF = "ANALYTICS_AUTH_TOKEN"
    const val USERNAME_PREF = "USERNAME"
    const val COMPANY_KEY = "COMPANY_KEY"
    const val USER_ID = "USER_ID"
    const val CONSENT_USERNAME_PREFIX = "CONSENT_USERNAME_PREFIX_"
    const val DONT_SHOW_PUSH_NOTIFICATION_PROMPT = "DONT_SHOW_PUSH_NOTIFICATION_PROMPT"
    const val SHOW_CONVERSATION_HISTORY_PREF = "SHOW_CONVERSATION_HISTORY"
    const val SELECTED_FILTER = "SELECTED_FILTER"
    const val SELECTED_SORT_ORDER = "SELECTED_SORT_ORDER"
    const val SELECTED_SORT_TYPE = "SELECTED_SORT_TYPE"
    const val SHOW_CLIPBOARD_COPY_TUTORIAL = "SHOW_CLIPBOARD_COPY_TUTORIAL"
    const val PREF_SCHED_POST_ACTIONABLE_KEY = "SCHED_POST_ACTIONABLE_PREF"
    const val PREF_SCHED_POST_START_DATE_RANGE = "SCHED_POST_START_DATE_PREF"
    const val PREF_SCHED_POST_END_DATE_RANGE = "SCHED_POST_END_DATE_PREF"
    const val PREF_SCHED_POST_SOCIAL_HANDLE_FILTER = "SCHED_POST_SOCIAL_HANDLE_FILTER_PREF"
    const val PREF_SCHED_POST_CAMPAIGN_FILTER = "SCHED_POST_CAMPAIGN_FILTER_PREF"
    const val PREF_SCHED_POST_SOCIAL_HANDLE_CONTENT_CREATION =
        "PREF_SCHED_POST_SOCIAL_HANDLE_CONTENT_CREATION"
    const val PREF_SCHED_POST_CAMPAIGN_CONTENT_CREATION =
        "PREF_SCHED_POST_CAMPAIGN_CONTENT_CREATION"
    const val PREF_WORKQUEUE_SORT_BY = "PREF_WORKQUEUE_SORT_BY"
    const val PREF_WORKQUEUE_SORT_ORDER = "PREF_WORKQUEUE_SORT_ORDER"
    const val PREF_HAS_SEEN_PUBLISHING_DISABLED_BANNER =
        "PREF_HAS_SEEN_PUBLISHING_DISABLED_BANNER"
    const val IS_SSO_LOGIN_PREF = "SSO_LOGIN"

    const val PREVIOUS_SERVER_URL_PREF = "PREVIOUS_SERVER_URL"

    const val TOKEN_SHARED_SECRET = "XXXCHANGEMEINPRODUCTIONXXX"

    /**
     * Stored as a boolean, so getIsSSOLogin reads it with getBoolean and returns false when the
     * key was never written.
     */
    @JvmStatic
    fun setIsSSOLogin(context: Context, isSSO: Boolean) {
        setPref(context, IS_SSO_LOGIN_PREF, isSSO)
    }

    fun getIsSSOLogin(context: Context?): Boolean =
        getSharedPreferences(context).getBoolean(IS_SSO_LOGIN_PREF, false)

    /**
     * Copies the current server URL and notification channel into their PREVIOUS_ keys. The
     * getters return "" for a missing key, so a value that was never set is saved as "" and the
     * previous key then exists, rather than staying absent.
     */
    @JvmStatic
    fun setPreviousServerUrlAndChannelPref(context: Context?) {
        setPref(
            context,
            PREVIOUS_SERVER_URL_PREF,
            getServerUrlPref(context)
        )
        setPref(
            context,
            PREVIOUS_UA_CHANNEL_PREF,
            getNotificationChannelPref(context)
        )
    }

    /**
     * Passing a null value to putString removes the key, so setting a string preference to null
     * has the same effect as clearing it.
     */
    private fun setPref(context: Context?, pref: String, value: String?) {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sharedPref.edit()
        editor.putString(pref, value)
        editor.apply()
    }

    /**
     * Each call opens its own editor and applies it at once, so clearing several keys means
     * several separate apply() calls.
     */
    private fun clearPref(context: Context?, pref: String) {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sharedPref.edit()
        editor.remove(pref)
        editor.apply()
    }

    private fun getSharedPreferences(context: Context?): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Reads the same key as SERVER_URL_PREF but with a null default, so it is true only while the
     * key is absent. getServerUrlPref would return "" in that case, and calling
     * setServerUrlPref(context, null) makes this true again.
     */
    fun firstTimeSetup(context: Context?): Boolean =
        getSharedPreferences(context).getString("SERVER_URL", null) == null

    /**
     * Same key as AUTH_TOKEN_PREF. True only when the token key is absent, after
     * clearAuthTokenPref or a null set. A stored "" still counts as logged in.
     */
    fun loggedOut(context: Context?): Boolean =
        getSharedPreferences(context).getString("AUTH_TOKEN", null) == null

    @JvmStatic
    fun setServerUrlPref(context: Context?, value: String?) {
        setPref(context, SERVER_URL_PREF, value)
    }

    /**
     * Returns "" when absent, so callers cannot tell an unset URL from a stored empty one.
     * firstTimeSetup makes that distinction.
     */
    @JvmStatic
    fun getServerUrlPref(context: Context?): String? =
        getSharedPreferences(context).getString(SERVER_URL_PREF, "")

    fun setAnalyticsServerUrlPref(context: Context?, value: String?) {
        setPref(context, ANALYTICS_SERVER_URL_PREF, value)
    }

    fun getAnalyticsServerUrlPref(context: Context?): String? =
        getSharedPreferences(context).getString(ANALYTICS_SERVER_URL_PREF, "")

    /**
     * Clearing removes the key, and getReachServerUrlPref then falls back to "".
     */
    fun clearReachServerUrlPref(context: Context?) {
        clearPref(context, REACH_SERVER_URL_PREF)
    }

    @JvmStatic
    fun setReachServerUrlPref(context: Context?, value: String?) {
        setPref(context, REACH_SERVER_URL_PREF, value)
    }

    @JvmStatic
    fun getReachServerUrlPref(context: Context?): String? =
        getSharedPreferences(context).getString(REACH_SERVER_URL_PREF, "")

    fun setNotificationChannelPref(context: Context?, value: String?) {
        setPref(context, UA_CHANNEL_PREF, value)
    }

    @JvmStatic
    fun getNotificationChannelPref(context: Context?): String? =
        getSharedPreferences(context).getString(UA_CHANNEL_PREF, "")

    /**
     * Only written by setPreviousServerUrlAndChannelPref. Returns "" both before the first copy
     * and when the copied channel was itself unset.
     */
    fun getPreviousUaChannelPref(context: Context?): String? =
        getSharedPreferences(context).getString(PREVIOUS_UA_CHANNEL_PREF, "")

    fun getPreviousServerUrlPref(context: Context?): String? =
        getSharedPreferences(context).getString(PREVIOUS_SERVER_URL_PREF, "")

    fun getUsernamePref(context: Context?): String? =
        getSharedPreferences(context).getString(USERNAME_PREF, "")

    fun clearUsernamePref(context: Context?) {
        clearPref(context, USERNAME_PREF)
    }

    @JvmStatic
    fun setUsernamePref(context: Context?, value: String?) {
        setPref(context, USERNAME_PREF, value)
    }

    fun getUserIdPref(context: Context?): String? =
        getSharedPreferences(context).getString(USER_ID, "")

    fun clearUserIdPref(context: Context?) {
        clearPref(context, USER_ID)
    }

    fun setUserIdPref(context: Context?, value: String?) {
        setPref(context, USER_ID, value)
    }

    fun setAuthTokenPref(context: Context?, value: String?) {
        setPref(context, AUTH_TOKEN_PREF, value)
    }

    /**
     * The elvis operator makes the result non-null for Kotlin callers even if getString returns
     * null, so a missing token comes back as "".
     */
    @JvmStatic
    fun getAuthTokenPref(context: Context?): String =
        getSharedPreferences(context).getString(AUTH_TOKEN_PREF, "") ?: ""

    @JvmStatic
    fun clearAuthTokenPref(context: Context?) {
        clearPref(context, AUTH_TOKEN_PREF)
    }

    fun getAnalyticsAuthTokenPref(context: Context?): String? =
        getSharedPreferences(context).getString(ANALYTICS_AUTH_TOKEN_PREF, "")

    fun setAnalyticsAuthTokenPref(context: Context?, value: String?) {
        setPref(context, ANALYTICS_AUTH_TOKEN_PREF, value)
    }

    fun clearAnalyticsAuthTokenPref(context: Context?) {
        clearPref(context, ANALYTICS_AUTH_TOKEN_PREF)
    }

    fun setCompanyKey(context: Context?, value: String?) {
        setPref(context, COMPANY_KEY, value)
    }

    @JvmStatic
    fun getCompanyKey(context: Context?): String? =
        getSharedPreferences(context).getString(COMPANY_KEY, "")

    fun clearCompanyKeyPref(context: Context?) {
        clearPref(context, COMPANY_KEY)
    }

    /**
     * The key holds one flag per username. For example, username "user1" is stored under
     * "CONSENT_USERNAME_PREFIX_user1", so consent given by one user does not apply to another on
     * the same device.
     */
    fun setUserConfirmedPrivacyPolicyConsent(context: Context, username: String) {
        setPref(context, CONSENT_USERNAME_PREFIX + username, true)
    }

    fun getUserConfirmedPrivacyPolicyConsent(context: Context, username: String): Boolean {
        return getSharedPreferences(context).getBoolean(CONSENT_USERNAME_PREFIX + username, false)
    }

    fun setDontShowNotificationPromptAgain(context: Context, value: Boolean) {
        setPref(context, DONT_SHOW_PUSH_NOTIFICATION_PROMPT, value)
    }

    fun getDontShowNotificationPromptAgain(context: Context): Boolean {
        return getSharedPreferences(context).getBoolean(DONT_SHOW_PUSH_NOTIFICATION_PROMPT, false)
    }

    fun setShowConversationHistoryPref(context: Context, value: Boolean) {
        setPref(context, SHOW_CONVERSATION_HISTORY_PREF, value)
    }

    fun getShowConversationHistoryPref(context: Context?): Boolean =
        getSharedPreferences(context).getBoolean(SHOW_CONVERSATION_HISTORY_PREF, false)

    fun setSelectedFilter(context: Context, value: String?) {
        setPref(context, SELECTED_FILTER, value)
    }

    /**
     * Unlike most string getters here, a missing key returns null rather than "". The same holds
     * for the sort type and sort order getters below.
     */
    fun getSelectedFilter(context: Context): String? =
        getSharedPreferences(context).getString(SELECTED_FILTER, null)

    fun setSelectedSortType(context: Context, value: String?) {
        setPref(context, SELECTED_SORT_TYPE, value)
    }

    fun getSelectedSortType(context: Context): String? =
        getSharedPreferences(context).getString(SELECTED_SORT_TYPE, null)

    fun setSelectedSortOrder(context: Context, value: String?) {
        setPref(context, SELECTED_SORT_ORDER, value)
    }

    fun getSelectedSortOrder(context: Context): String? =
        getSharedPreferences(context).getString(SELECTED_SORT_ORDER, null)

    @JvmStatic
    fun setShowClipboardCopyTutorial(context: Context, value: Boolean) {
        setPref(context, SHOW_CLIPBOARD_COPY_TUTORIAL, value)
    }

    @JvmStatic
    fun getShowClipboardCopyTutorial(context: Context?): Boolean =
        getSharedPreferences(context).getBoolean(SHOW_CLIPBOARD_COPY_TUTORIAL, true)

    /**
     * The post id itself is the key, with no prefix, so it shares a key space with every named
     * constant in this object.
     */
    @JvmStatic
    fun setMarkAsPosted(context: Context, postId: String, value: Boolean) {
        setPref(context, postId, value)
    }

    /**
     * A missing key reads as true. Callers that need to know whether a value was really stored can
     * check doesPreferenceExist first.
     */
    @JvmStatic
    fun getMarkAsPosted(context: Context?, key: String?): Boolean {
        return getSharedPreferences(context).getBoolean(key, true)
    }

    @JvmStatic
    fun doesPreferenceExist(context: Context?, pref: String?): Boolean {
        return getSharedPreferences(context).contains(pref)
    }

    /**
     * Removing the key makes getMarkAsPosted fall back to its default of true for that post.
     */
    @JvmStatic
    fun clearMarkAsPostedPref(context: Context?, postId: String) {
        clearPref(context, postId)
    }

    @JvmStatic
    fun clearSocialHandleContentCreationPref(context: Context?) {
        clearPref(context, PREF_SCHED_POST_SOCIAL_HANDLE_CONTENT_CREATION)
    }

    fun clearCampaignContentCreationPref(context: Context?) {
        clearPref(context, PREF_SCHED_POST_CAMPAIGN_CONTENT_CREATION)
    }

    fun clearShowClipboardCopyTutorialPref(context: Context?) {
        clearPref(context, SHOW_CLIPBOARD_COPY_TUTORIAL)
    }

    /**
     * Boolean overload. Kotlin picks the setPref overload from the static type of the value, so
     * the same key must always be written and read with one type, or the typed getter will throw
     * on a mismatch.
     */
    private fun setPref(context: Context?, pref: String, value: Boolean) {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sharedPref.edit()
        editor.putBoolean(pref, value)
        editor.apply()
    }

    private fun setPref(context: Context?, pref: String, value: Long) {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sharedPref.edit()
        editor.putLong(pref, value)
        editor.apply()
    }

    private fun setPref(context: Context?, pref: String, value: Int) {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sharedPref.edit()
        editor.putInt(pref, value)
        editor.apply()
    }

    /**
     * Stores a string set. Sets returned by getStringSet should not be changed in place; write a
     * new set through this method instead.
     */
    private fun setPref(context: Context?, pref: String, value: Set<String?>?) {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sharedPref.edit()
        editor.putStringSet(pref, value)
        editor.apply()
    }

    @JvmStatic
    fun setActionableByMe(context: Context, setActionable: Boolean) {
        setPref(context, PREF_SCHED_POST_ACTIONABLE_KEY, setActionable)
    }

    @JvmStatic
    fun isActionableByMe(context: Context?): Boolean =
        getSharedPreferences(context).getBoolean(PREF_SCHED_POST_ACTIONABLE_KEY, false)

    @JvmStatic
    fun setStartDateRange(context: Context, startDate: Long) {
        setPref(context, PREF_SCHED_POST_START_DATE_RANGE, startDate)
    }

    @JvmStatic
    fun getStartDateRange(context: Context?): Long =
        getSharedPreferences(context).getLong(PREF_SCHED_POST_START_DATE_RANGE, 0)

    @JvmStatic
    fun setEndDateRange(context: Context, endDate: Long) {
        setPref(context, PREF_SCHED_POST_END_DATE_RANGE, endDate)
    }

    @JvmStatic
    fun getEndDateRange(context: Context?): Long =
        getSharedPreferences(context).getLong(PREF_SCHED_POST_END_DATE_RANGE, 0)

    @JvmStatic
    fun setSocialHandleFilters(context: Context, socialHandleNames: Set<String>) {
        setPref(context, PREF_SCHED_POST_SOCIAL_HANDLE_FILTER, socialHandleNames)
    }

    /**
     * When nothing is stored, a new empty HashSet is returned, so the result is non-null in that
     * case.
     */
    @JvmStatic
    fun getSocialHandleFilters(context: Context?): Set<String?>? =
        getSharedPreferences(context).getStringSet(
            PREF_SCHED_POST_SOCIAL_HANDLE_FILTER,
            HashSet<String?>()
        )

    @JvmStatic
    fun setCampaignFilters(context: Context, campaigns: Set<String>) {
        setPref(context, PREF_SCHED_POST_CAMPAIGN_FILTER, campaigns)
    }

    @JvmStatic
    fun getCampaignFilters(context: Context?): Set<String?>? =
        getSharedPreferences(context).getStringSet(
            PREF_SCHED_POST_CAMPAIGN_FILTER,
            HashSet<String>()
        )

    /**
     * Written as a string set, while the campaign default pick below is written as a single
     * string. Each must be read back with its matching getter type.
     */
    @JvmStatic
    fun setSocialHandleDefaultPicks(context: Context, socialHandleIds: Set<String>) {
        setPref(context, PREF_SCHED_POST_SOCIAL_HANDLE_CONTENT_CREATION, socialHandleIds)
    }

    @JvmStatic
    fun getSocialHandleDefaultPicks(context: Context?): Set<String?>? =
        getSharedPreferences(context).getStringSet(
            PREF_SCHED_POST_SOCIAL_HANDLE_CONTENT_CREATION,
            HashSet<String>()
        )

    @JvmStatic
    fun setCampaignDefaultPicks(context: Context?, campaignId: String?) {
        setPref(context, PREF_SCHED_POST_CAMPAIGN_CONTENT_CREATION, campaignId)
    }

    @JvmStatic
    fun getCampaignDefaultPicks(context: Context?): String? =
        getSharedPreferences(context).getString(PREF_SCHED_POST_CAMPAIGN_CONTENT_CREATION, "")


    /**
     * Saves the option's index from toIndex rather than the option itself. The !! throws a
     * NullPointerException if option is null, and in that case nothing is written.
     */
    fun setWorkQueueSortByOption(context: Context, option: WorkQueueSortOptionMenuType?) {
        setPref(
            context,
            PREF_WORKQUEUE_SORT_BY,
            WorkQueueSortOptionMenuType.toIndex(option!!)
        )
    }

    @JvmStatic
    fun getWorkQueueSortByOption(context: Context?): Int {
        return getSharedPreferences(context).getInt(
            PREF_WORKQUEUE_SORT_BY,
            WorkQueueSortOptionMenuType.toIndex(WorkQueueSortOptionMenuType.PRIORITY)
        )
    }

    /**
     * Uses the same index mapping as the sort-by option but a separate key, so sort field and sort
     * direction are stored independently.
     */
    fun setWorkQueueSortOrderOption(context: Context, option: WorkQueueSortOptionMenuType?) {
        setPref(
            context, PREF_WORKQUEUE_SORT_ORDER,
            WorkQueueSortOptionMenuType.toIndex(option!!)
        )
    }

    @JvmStatic
    fun getWorkQueueSortOrderOption(context: Context?): Int {
        return getSharedPreferences(context).getInt(
            PREF_WORKQUEUE_SORT_ORDER,
            WorkQueueSortOptionMenuType.toIndex(WorkQueueSortOptionMenuType.ASCENDING)
        )
    }

    @JvmStatic
    fun setHasSeenPublishingDisabled(context: Context, value: Boolean) {
        setPref(context, PREF_HAS_SEEN_PUBLISHING_DISABLED_BANNER, value)
    }

    @JvmStatic
    fun hasSeenPublishingDisabled(context: Context?): Boolean =
        getSharedPreferences(context).getBoolean(PREF_HAS_SEEN_PUBLISHING_DISABLED_BANNER, false)
}
