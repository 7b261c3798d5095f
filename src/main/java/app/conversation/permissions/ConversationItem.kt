/*
 * Contract for a conversation entry that exposes its id, its claimed and approved flags, and its
 * rank.
 */
package app.conversation.permissions

interface ConversationItem {

    fun getId(): Long?

    fun isClaimed(): Boolean

    fun isApproved(): Boolean

    fun getRank(): Long
}
