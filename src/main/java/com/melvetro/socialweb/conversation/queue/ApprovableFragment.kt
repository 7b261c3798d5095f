/*
 * Shows the conversations awaiting approval: makeRequest asks the repository for a forced reload
 * that answers with a RefreshEvent, queueLoadResponse hands that event to the base handler, and
 * loadConversations and countType then read the needs-approval queue back.
 */
package com.melvetro.socialweb.conversation.queue

import com.melvetro.socialweb.R
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import com.squareup.otto.Subscribe
import java.util.ArrayList

internal class ApprovableFragment : QueueFragment() {
    override val queueType: ConversationQueue
        get() = ConversationQueue.NEEDS_APPROVAL

    override val countType: Int
        get() = if (listRepo != null) listRepo!!.getQueueSize(ConversationQueue.NEEDS_APPROVAL) else 0

    override fun getEmptyText(): String =
            resources.getString(R.string.empty_approvable_queue)

    override fun makeRequest() {
        if (null != listRepo) {
            listRepo!!.loadNeedsApproval(RefreshEvent::class.java, true)
        }
    }

    @Subscribe
    fun queueLoadResponse(response: RefreshEvent) {
        onCacheResponse(response)
    }

    /**
     * Falls back to an empty list when listRepo is unset or returns null.
     */
    override fun loadConversations(): List<Conversation> {
        return (if (listRepo != null) listRepo!!.getQueueConversations(ConversationQueue.NEEDS_APPROVAL) else null) ?: ArrayList()
    }
}
