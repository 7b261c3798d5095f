/*
 * Lists the needs-help queue with paging: makeRequest forces a full reload answered by a
 * RefreshEvent, while hasMoreItems asks the repository for the next page, which arrives as a
 * PaginatedResponseEvent and goes to the base paging handler.
 */
package com.melvetro.socialweb.conversation.queue

import com.melvetro.socialweb.R
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import com.squareup.otto.Subscribe
import java.util.ArrayList

internal class NeedsHelpFragment : PaginatedQueueFragment() {
    override val queueType: ConversationQueue
        get() = ConversationQueue.NEEDS_HELP

    override val countType: Int
        get() = listRepo!!.getQueueSize(ConversationQueue.NEEDS_HELP)

    public override fun hasMoreItems(): Boolean {
        // Returns the repository's answer from fetchMoreNeedsHelp, so each call also makes that
        // repository call; false when listRepo is unset.
        return listRepo != null && listRepo!!.fetchMoreNeedsHelp(PaginatedResponseEvent::class.java)
    }

    override fun getEmptyText(): String =
            resources.getString(R.string.empty_needs_help_queue)

    override fun makeRequest() {
        if (null != listRepo) {
            listRepo!!.loadNeedsHelp(RefreshEvent::class.java, true)
        }
    }

    @Subscribe
    fun queueLoadResponse(response: RefreshEvent) {
        onCacheResponse(response)
    }

    @Subscribe
    fun queuePaginatedResponse(response: PaginatedResponseEvent) {
        onPaginatedResponse(response)
    }

    override fun loadConversations(): List<Conversation> {
        return (if (listRepo != null) listRepo!!.getQueueConversations(ConversationQueue.NEEDS_HELP) else null) ?: ArrayList()
    }
}
