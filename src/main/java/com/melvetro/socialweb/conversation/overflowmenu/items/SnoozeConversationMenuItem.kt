/*
 * Opens the snooze screen for one conversation: the entry shows the current snooze duration as
 * text, and a tap logs the event and starts SnoozeConvActivity with the conversation id.
 */
package com.melvetro.socialweb.conversation.overflowmenu.items

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.conversation.util.ConversationHelper
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.conversation.action.SnoozeConvActivity
import com.melvetro.socialweb.conversation.overflowmenu.DrillDownOverflowMenuItem
import com.melvetro.socialweb.conversation.overflowmenu.OverflowMenuType
import java.lang.ref.WeakReference

class SnoozeConversationMenuItem(private val activity: WeakReference<Activity?>?,
                                 private val conversationId: Long?,
                                 private val snoozeDuration: Long) : DrillDownOverflowMenuItem() {

    override fun getItemLabel(context: Context): String = context.getString(R.string.snooze_text)

    /**
     * The duration is formatted by ConversationHelper using the caller's context, not the stored
     * activity.
     */
    override fun getDrillDownItemText(context: Context): String =
            ConversationHelper.formatSnoozeDuration(snoozeDuration, context)

    override fun getItemIcon(): Int = R.drawable.icon_snooze

    /**
     * Declares the item as DRILL_DOWN for whatever reads menuType.
     */
    override val menuType: OverflowMenuType = OverflowMenuType.DRILL_DOWN

    override fun onMenuItemClicked() {
        // The weak reference must still hold an Activity here, or `!!` throws before the intent is
        // built.
        AnalyticsTracker(activity?.get()!!).track(
            AnalyticsEvent2("tapped set snooze", HashMap()))

        val intent = Intent(activity?.get(), SnoozeConvActivity::class.java)
        intent.putExtra("CONVERSATION_ID", conversationId)
        activity?.get()?.startActivity(intent)
    }

}
