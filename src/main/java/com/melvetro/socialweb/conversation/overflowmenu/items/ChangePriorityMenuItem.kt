/*
 * Menu entry that shows the conversation's priority name and, when tapped, opens
 * ChangePriorityActivity for that conversation. Unlike the assignee and work-queue items, it does
 * not pause handle time and does not wait for a result.
 */
package com.melvetro.socialweb.conversation.overflowmenu.items

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.conversation.action.ChangePriorityActivity
import com.melvetro.socialweb.conversation.overflowmenu.DrillDownOverflowMenuItem
import com.melvetro.socialweb.reach.models.Priority
import com.melvetro.socialweb.repo.CurrentConversationRepo
import java.lang.ref.WeakReference
import java.util.HashMap

class ChangePriorityMenuItem(
    private val currentConversationRepo: CurrentConversationRepo,
    private val conversationId: Long?,
    private val activity: WeakReference<Activity>?
) : DrillDownOverflowMenuItem() {

    /**
     * The stored integer priority goes through Priority.fromInt, and the enum constant's name is
     * shown; a missing id or unknown conversation gives an empty string.
     */
    override fun getDrillDownItemText(context: Context): String? =
        currentConversationRepo.getConversationPlusMeta(conversationId)?.conversation?.let { Priority.fromInt(it.priority).name } ?: ""

    override fun getItemLabel(context: Context): String = context.getString(R.string.priority_label)

    override fun onMenuItemClicked() {
        AnalyticsTracker(activity?.get()!!).track(AnalyticsEvent2("tapped change priority", HashMap()))
        val intent = Intent(activity?.get(), ChangePriorityActivity::class.java)
        intent.putExtra("CONVERSATION_ID", conversationId)
        // startActivity rather than startActivityForResult, so the launching activity gets no
        // onActivityResult callback from the priority screen.
        activity?.get()?.startActivity(intent)
    }

    override fun getItemIcon(): Int = R.drawable.icon_priority
}
