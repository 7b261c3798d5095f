/*
 * compareValuesBy moves on to the next key only on a tie and puts a null key first, so a
 * conversation without a priority comes first.
 */
package conversation

import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation

/**
 * Default queue order: most urgent priority first (P0 before P5), then the conversation waiting
 * longest for a response, then the lower display number.
 */
class ConversationSortComparator : Comparator<Conversation> {
    override fun compare(lhs: Conversation, rhs: Conversation): Int {
        return compareValuesBy(lhs, rhs, { it.priority }, { it.tarStartDate }, { it.displayNumber })
    }
}
