/*
 * Action menu entry that copies the conversation's permalink through ConversationHelper. It uses
 * the context and conversation given at construction rather than a repo lookup.
 */
package com.melvetro.socialweb.conversation.overflowmenu.items

import android.content.Context
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.conversation.overflowmenu.OverflowMenuItem
import com.melvetro.socialweb.conversation.overflowmenu.OverflowMenuType
import app.conversation.util.ConversationHelper
import conversation.ConversationPlusMeta
import java.util.HashMap

class CopyConversationLinkMenuItem(
    private val context: Context?,
    private val conversationPlusMeta: ConversationPlusMeta?,
    private val analyticsEventsTracker: AnalyticsTracker?
) : OverflowMenuItem() {
    /**
     * ACTION rather than a drill-down type; this class supplies no drill-down text.
     */
    override val menuType: OverflowMenuType = OverflowMenuType.ACTION

    override fun getItemLabel(context: Context): String = context.getString(R.string.copy_conversation_link_text)

    override fun getItemIcon(): Int = R.drawable.icon_copy

    override fun onMenuItemClicked() {
        // With no context nothing happens, not even the analytics event; a null tracker skips only
        // the event.
        context?.let {
            analyticsEventsTracker?.track(AnalyticsEvent2("tapped copy universal link", HashMap()))
            ConversationHelper.copyPermalink(context, conversationPlusMeta)
        }
    }
}
