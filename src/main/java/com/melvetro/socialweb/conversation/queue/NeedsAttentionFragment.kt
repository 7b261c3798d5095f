/*
 * Lists the needs-attention queue: makeRequest asks the repository for a forced load answered by a
 * RefreshEvent, queueLoadResponse hands it to the base handler, and loadConversations and
 * countType read the NEEDS_ATTENTION queue back.
 */
package com.melvetro.socialweb.conversation.queue

import com.melvetro.socialweb.R
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import com.squareup.otto.Subscribe
import java.util.ArrayList

internal class NeedsAttentionFragment : QueueFragment() {
    override val queueType: ConversationQueue
        get() = ConversationQueue.NEEDS_ATTENTION

    /**
     * Reports 0 instead of throwing when listRepo is unset.
     */
    override val countType: Int
        get() = if (listRepo != null) listRepo!!.getQueueSize(ConversationQueue.NEEDS_ATTENTION) else 0

    override fun getEmptyText(): String =
            resources.getString(R.string.empty_needs_attention_queue)

    override fun makeRequest() {
        if (null != listRepo) {
            listRepo!!.loadAssigned(RefreshEvent::class.java, true)
        }
    }

    @Subscribe
    fun queueLoadResponse(response: RefreshEvent) {
        onCacheResponse(response)
    }

    override fun loadConversations(): List<Conversation> {
        // Empty list when listRepo is unset or returns null.
        return (if (listRepo != null) listRepo!!.getQueueConversations(ConversationQueue.NEEDS_ATTENTION) else null) ?: ArrayList()
    }
}
