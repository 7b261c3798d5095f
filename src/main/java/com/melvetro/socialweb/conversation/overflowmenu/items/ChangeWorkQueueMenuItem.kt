/*
 * Menu entry that shows the name of the conversation's work queue and, when tapped, opens the
 * reassignment screen to reroute to another queue. Its click path matches ChangeAssigneeMenuItem:
 * log analytics, pause handle time, then start ReAssignActionActivity for request code 1.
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
import com.melvetro.socialweb.repo.WorkQueueRepo
import java.lang.ref.WeakReference
import java.util.HashMap

class ChangeWorkQueueMenuItem(
    private val handleTimeRepo: HandleTimeRepository,
    private val workQueueRepo: WorkQueueRepo,
    private val currentConversationRepo: CurrentConversationRepo,
    private val conversationId: Long?,
    private val activity: WeakReference<Activity>?
) : DrillDownOverflowMenuItem() {

    /**
     * The queue id is taken from the conversation and resolved through
     * workQueueRepo.getActiveQueue. The text is empty when the conversation or its queue is
     * missing, or when the repo returns no queue for that id.
     */
    override fun getDrillDownItemText(context: Context): String? =
        workQueueRepo.getActiveQueue(currentConversationRepo.getConversationPlusMeta(conversationId)?.conversation?.workQueue?.id)?.name ?: ""

    override fun getItemLabel(context: Context): String = context.getString(R.string.conversation_info_wq)

    override fun onMenuItemClicked() {
        AnalyticsTracker(activity?.get()!!).track(AnalyticsEvent2("tapped change work queue", HashMap()))
        with(handleTimeRepo) { pause() }
        val intent = Intent(activity?.get(), ReAssignActionActivity::class.java)
        intent.putExtra("CONVERSATION_ID", conversationId)
        // REROUTE_WQ is the mode that sets this launch apart from the assignee item's
        // REASSIGN_TO_USER on the same screen.
        intent.putExtra(
            "performing_action",
            ReassignType.REROUTE_WQ
        )
        activity?.get()?.startActivityForResult(intent, 1)
    }

    override fun getItemIcon(): Int = R.drawable.icon_workqueue
}
