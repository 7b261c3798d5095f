/*
 * ReplyOptions implements both callbacks and handles them the same way.
 */
package mentions

/**
 * Told when the reply scope changes: locked to a private message, or set back to public.
 */
interface LockListener {
    fun onPublicSelected()

    fun onLocked()
}
