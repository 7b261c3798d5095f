/*
 * Menu entry that opens CloseConversationActivity for the conversation. It pauses handle time
 * first, then launches for request code 1, so the result returns to the calling activity.
 */
package com.melvetro.socialweb.conversation.overflowmenu.items

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.conversation.action.CloseConversationActivity
import com.melvetro.socialweb.conversation.overflowmenu.DrillDownOverflowMenuItem
import com.melvetro.socialweb.repo.HandleTimeRepository
import java.lang.ref.WeakReference
import java.util.HashMap

class CloseConversationMenuItem(
    private val handleTimeRepo: HandleTimeRepository,
    private val conversationId: Long?,
    private val activity: WeakReference<Activity>?
) : DrillDownOverflowMenuItem() {

    /**
     * Blank drill-down text: this row shows no current value, only its label and icon.
     */
    override fun getDrillDownItemText(context: Context): String? = ""

    override fun getItemLabel(context: Context): String = context.getString(R.string.close_conversation_as)

    override fun onMenuItemClicked() {
        AnalyticsTracker(activity?.get()!!).track(AnalyticsEvent2("tapped close as ", HashMap()))
        // As with the assignee and work-queue items, the pause comes before the launch and is not
        // undone here.
        with(handleTimeRepo) { pause() }
        val intent = Intent(activity?.get(), CloseConversationActivity::class.java)
        intent.putExtra("CONVERSATION_ID", conversationId)
        activity?.get()?.startActivityForResult(intent, 1)
    }

    override fun getItemIcon(): Int = R.drawable.icon_close_new
}
