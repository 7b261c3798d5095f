package app.conversation.permissions

/**
 * Read-only view of a conversation item's id, claim and approval flags, and rank.
 */
interface ConversationItem {

    val id: Long?

    val isClaimed: Boolean

    val isApproved: Boolean

    val rank: Long
}
