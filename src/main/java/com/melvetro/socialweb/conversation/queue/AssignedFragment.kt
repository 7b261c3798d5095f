/*
 * Lists the assigned queue: makeRequest forces a repository reload that answers with a
 * RefreshEvent, queueLoadResponse passes it to the base handler, and loadConversations and
 * countType read the assigned queue.
 */
package com.melvetro.socialweb.conversation.queue

import com.melvetro.socialweb.R
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import com.squareup.otto.Subscribe

internal class AssignedFragment : QueueFragment() {
    override val queueType: ConversationQueue
        get() = ConversationQueue.ASSIGNED

    /**
     * Requires listRepo to be set; unlike the null-guarded queue fragments, a null repository
     * throws here, in makeRequest and in loadConversations.
     */
    override val countType: Int
        get() = listRepo!!.getQueueSize(ConversationQueue.ASSIGNED)

    override fun getEmptyText(): String =
            resources.getString(R.string.empty_assigned_queue)

    override fun makeRequest() {
        listRepo!!.loadAssigned(RefreshEvent::class.java, true)
    }

    @Subscribe
    fun queueLoadResponse(response: RefreshEvent) {
        onCacheResponse(response)
    }

    override fun loadConversations(): List<Conversation> {
        return listRepo!!.getQueueConversations(ConversationQueue.ASSIGNED)
    }
}
