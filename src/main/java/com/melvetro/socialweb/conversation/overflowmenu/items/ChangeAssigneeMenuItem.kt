/*
 * Menu entry that shows the conversation's current owner and, when tapped, opens the reassignment
 * screen to pick another user. The owner name is looked up again on each call, from
 * CurrentConversationRepo by conversation id. A tap logs an analytics event, pauses handle time,
 * then starts ReAssignActionActivity for a result.
 */
package com.melvetro.socialweb.conversation.overflowmenu.items

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.conversation.action.ReAssignActionActivity
import com.melvetro.socialweb.conversation.action.ReassignType
import com.melvetro.socialweb.conversation.overflowmenu.DrillDownOverflowMenuItem
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.melvetro.socialweb.repo.HandleTimeRepository
import com.melvetro.socialweb.repo.UserRepo
import app.conversation.util.ConversationHelper
import java.lang.ref.WeakReference
import java.util.HashMap

class ChangeAssigneeMenuItem(
    private val handleTimeRepo: HandleTimeRepository,
    private val currentConversationRepo: CurrentConversationRepo,
    private val userRepo: UserRepo,
    private val conversationId: Long?,
    private val activity: WeakReference<Activity>?
) : DrillDownOverflowMenuItem() {

    override fun getDrillDownItemText(context: Context): String? =
        ConversationHelper.getOwnerName(
            context,
            userRepo,
            currentConversationRepo.getConversationPlusMeta(conversationId)?.conversation
        )

    override fun getItemLabel(context: Context): String = context.getString(R.string.assignee_field_label)

    override fun onMenuItemClicked() {
        AnalyticsTracker(activity?.get()!!).track(AnalyticsEvent2("tapped change assignee", HashMap()))
        // Handle time is paused before the reassignment screen launches, and nothing in this class
        // resumes it.
        with(handleTimeRepo) { pause() }
        val intent = Intent(this.activity?.get(), ReAssignActionActivity::class.java)
        intent.putExtra("CONVERSATION_ID", conversationId)
        // ChangeWorkQueueMenuItem also launches ReAssignActionActivity; this extra selects
        // REASSIGN_TO_USER instead of its REROUTE_WQ.
        intent.putExtra(
            "performing_action",
            ReassignType.REASSIGN_TO_USER
        )
        // Request code 1 comes back to the launching activity's onActivityResult, the same code
        // the work-queue and close items use.
        activity?.get()?.startActivityForResult(intent, 1)
    }

    override fun getItemIcon(): Int = R.drawable.icon_assignee
}
