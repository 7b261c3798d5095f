/*
 * Toggles whether conversation history is shown, with the setting kept in shared preferences
 * rather than in this object. isOptionEnabled reads the preference each time, and a tap reads it,
 * logs the opposite value, stores the opposite value and then posts a ConversationRefreshEvent so
 * the detail screen can reload.
 */
package com.melvetro.socialweb.conversation.overflowmenu.items

import android.content.Context
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.AnalyticsDataType
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsEventData2
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.conversation.detail.ConversationDetailFragment
import com.melvetro.socialweb.conversation.overflowmenu.ToggleOverFlowMenuItem
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.squareup.otto.Bus

class ShowHistoryMenuItem(private val context: Context?, private val bus: Bus?, private val analyticsEventsTracker: AnalyticsTracker?) : ToggleOverFlowMenuItem() {

    override fun getItemLabel(context: Context): String = context.getString(R.string.show_history)

    override fun getItemIcon(): Int = R.drawable.icon_history

    override fun isOptionEnabled(): Boolean {
        return SharedPreferenceManager.getShowConversationHistoryPref(context)
    }

    override fun onMenuItemClicked() {
        // Read once so the branch and the stored value both follow the setting as it was before
        // the tap.
        val showCoversationHistorySetting = SharedPreferenceManager.getShowConversationHistoryPref(context)
        if (showCoversationHistorySetting) {
            // With a null context nothing is logged or written, yet the refresh event below is
            // still posted.
            if (context != null) {
                // Logs "no" because the setting is about to turn off; the other branch logs "yes"
                // as it turns on.
                analyticsEventsTracker?.track(
                    AnalyticsEvent2(
                        "toggle show history",
                        mapOf(
                            "isShowHistoryEnabled" to AnalyticsEventData2(AnalyticsDataType.TEXT, "no")
                        )
                    )
                )
                SharedPreferenceManager.setShowConversationHistoryPref(context, false)
            }
        } else {
            if (context != null) {
                analyticsEventsTracker?.track(
                    AnalyticsEvent2(
                        "toggle show history",
                        mapOf(
                            "isShowHistoryEnabled" to AnalyticsEventData2(AnalyticsDataType.TEXT, "yes")
                        )
                    )
                )
                SharedPreferenceManager.setShowConversationHistoryPref(context, true)
            }
        }
        // Posted on every tap, after the preference call, whether or not a context was present.
        bus?.post(ConversationDetailFragment.ConversationRefreshEvent())
    }

}
