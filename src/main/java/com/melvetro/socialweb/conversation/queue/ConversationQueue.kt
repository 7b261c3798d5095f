/*
 * Lists the conversation queues the app can show, each tied to the Fragment class that loads it
 * and able to build its own QueueTracker. Six entries build a SetQueueTracker and four build a
 * MapQueueTracker, and only those four supply a title resource. The companion object sorts a
 * single Conversation into a queue from its state, disposition and needs-attention flag. That
 * sorting only ever yields NEEDS_ATTENTION, ASSIGNED, PENDING or null.
 */
package com.melvetro.socialweb.conversation.queue

import androidx.fragment.app.Fragment
import com.melvetro.socialweb.R
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import com.melvetro.socialweb.smartview.SmartViewDetailLoaderFragment
import com.melvetro.socialweb.workqueue.WorkQueueLoaderFragment
import app.conversation.util.ConversationDisposition
import app.conversation.util.ConversationStatus
import app.conversation.MapQueueTracker
import app.conversation.QueueTracker
import app.conversation.SetQueueTracker

enum class ConversationQueue(val fragmentClass: Class<out Fragment>) {
    ASSIGNED(AssignedQueueLoaderFragment::class.java) {
        override fun createStrategy(): QueueTracker = SetQueueTracker(this)
    },
    PENDING(PendingQueueLoaderFragment::class.java) {
        override fun createStrategy(): QueueTracker = SetQueueTracker(this)
    },
    NEEDS_ATTENTION(NeedsAttentionQueueLoaderFragment::class.java) {
        override fun createStrategy(): QueueTracker = SetQueueTracker(this)
    },
    NEEDS_APPROVAL(ApprovableQueueLoaderFragment::class.java) {
        override fun createStrategy(): QueueTracker = SetQueueTracker(this)
    },
    NEEDS_HELP(NeedsHelpQueueLoaderFragment::class.java) {
        override fun createStrategy(): QueueTracker = SetQueueTracker(this)
    },
    /**
     * The three smart-view entries share one fragment class, so fragmentClass alone does not
     * identify the queue; their title resource is what sets them apart.
     */
    SMART_VIEW_AVAILABLE(SmartViewDetailLoaderFragment::class.java) {
        override fun getTitleRes(): Int? = R.string.available
        override fun createStrategy(): QueueTracker = MapQueueTracker(this)
    },
    SMART_VIEW_NEEDS_HELP(SmartViewDetailLoaderFragment::class.java) {
        override fun getTitleRes(): Int? = R.string.needs_help
        override fun createStrategy(): QueueTracker = MapQueueTracker(this)
    },
    SMART_VIEW_RECENT(SmartViewDetailLoaderFragment::class.java) {
        override fun getTitleRes(): Int? = R.string.recent
        override fun createStrategy(): QueueTracker = MapQueueTracker(this)
    },
    WORK_QUEUE_AVAILABLE(WorkQueueLoaderFragment::class.java) {
        override fun getTitleRes(): Int? = R.string.available
        override fun createStrategy(): QueueTracker = MapQueueTracker(this)
    },
    WATCHING(WatchQueueLoaderFragment::class.java) {
        override fun createStrategy(): QueueTracker = SetQueueTracker(this)
    };

    /**
     * Each call builds a new tracker and hands it this constant, so callers must keep the returned
     * instance to keep its state.
     */
    abstract fun createStrategy(): QueueTracker

    /**
     * Only entries that override this have a title; every other queue returns null, and callers
     * must handle that.
     */
    open fun getTitleRes(): Int? = null

    companion object QueueFactory {
        fun fromConversation(conversation: Conversation): ConversationQueue? {
            // The state and disposition ids are turned into enums before resolve runs, so resolve
            // works on enums rather than raw ids.
            val status = ConversationStatus.LOOKUP.fromCode(conversation.stateId)
            val disposition = ConversationDisposition.LOOKUP.fromCode(conversation.dispositionId)
            val needsAttention = conversation.isNeedsAttention
            return resolve(status, disposition, needsAttention)
        }

        // Available, closed and unassigned conversations belong to no queue
        fun resolve(
                status: ConversationStatus,
                disposition: ConversationDisposition,
                needsAttention: Boolean
        ): ConversationQueue? =
            when {
                // This branch is checked first, so a CLOSED conversation flagged as needing
                // attention still gets null rather than NEEDS_ATTENTION.
                status == ConversationStatus.AVAILABLE ||
                status == ConversationStatus.CLOSED ||
                disposition == ConversationDisposition.UNASSIGNED -> null
                // A flagged conversation in review skips this branch; INREVIEW is not INPROGRESS,
                // so it falls through to PENDING.
                needsAttention && status != ConversationStatus.INREVIEW -> NEEDS_ATTENTION
                status == ConversationStatus.INPROGRESS -> ASSIGNED
                else -> PENDING
            }
    }
}
