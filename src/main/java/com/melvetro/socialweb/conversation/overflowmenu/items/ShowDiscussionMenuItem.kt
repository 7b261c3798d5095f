/*
 * Toggles whether the conversation detail shows discussion: the state lives in the showDiscussion
 * field, which a tap flips, reports to analytics and then announces by posting a ToggleStreamEvent
 * on the Otto bus.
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
import com.squareup.otto.Bus

class ShowDiscussionMenuItem(private var showDiscussion: Boolean, private val bus: Bus?, private val tracker: AnalyticsTracker?) : ToggleOverFlowMenuItem() {

    override fun getItemLabel(context: Context): String  = context.getString(R.string.show_discussion)

    override fun getItemIcon(): Int {
        return R.drawable.icon_chat_off
    }

    override fun isOptionEnabled(): Boolean {
        return showDiscussion
    }

    override fun onMenuItemClicked() {
        // Flipped first so analytics records the new state, e.g. false becomes "true".
        this.showDiscussion = !this.showDiscussion

        tracker?.track(
            AnalyticsEvent2(
                "toggle show discussion",
                mapOf(
                    "isShowDiscussionEnabled" to AnalyticsEventData2(
                        AnalyticsDataType.TEXT,
                        "$showDiscussion"
                    )
                )
            )
        )

        // The event carries no value, so the subscriber decides what to toggle; a null bus or
        // tracker silently skips its step.
        bus?.post(ConversationDetailFragment.ToggleStreamEvent())
    }

}
