/*
 * The three flags are independent: startsPrivate is not checked against directMessage, and sending
 * needs only one mode. Example: with comments off and direct messages on, sending and switching to
 * private are allowed, but switching to public is not.
 */
package conversationutil

/**
 * Which reply modes a conversation offers: public comments, direct (private) messages, and
 * whether a new reply starts out private.
 */
class ReplyPolicy(
    private val commentable: Boolean,
    private val directMessage: Boolean,
    private val startsPrivate: Boolean
) {
    fun defaultsToPrivate(): Boolean = startsPrivate

    /** A reply may be switched to private. */
    fun allowsPrivateEnable(): Boolean = directMessage

    /** A reply may be switched to public. */
    fun allowsPrivateDisable(): Boolean = commentable

    fun allowsSend(): Boolean = commentable || directMessage
}
