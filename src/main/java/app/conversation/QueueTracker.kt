/*
 * Defines the full tracker interface for one queue as open methods that all throw
 * RuntimeException, with only clear abstract, so a subclass overrides just the operations it
 * supports. One family works on a flat id set with a single count and latest id, the other on
 * per-group sets, counts and latest ids. Calling an operation the subclass does not override fails
 * at run time rather than at compile time.
 */
package app.conversation

import com.melvetro.socialweb.conversation.queue.ConversationQueue
import com.squareup.otto.Bus

/**
 * Base for queue counters; any operation a subclass does not override throws.
 */
@Suppress("unused", "MemberVisibilityCanBePrivate", "UnusedReceiverParameter")
abstract class QueueTracker(private val queue: ConversationQueue?) {

  /**
   * Gives subclasses the queue to stamp on posted events; it may be null.
   */
  protected fun getQueue(): ConversationQueue? {
    return queue
  }

  open fun addId(
    id: Long,
    bus: Bus?,
  ) {
    throw RuntimeException("Unsupported")
  }

  open fun add(
    groupId: Long,
    id: Long,
    eventBus: Bus,
  ) {
    throw RuntimeException("Unsupported")
  }

  open fun findGroups(id: Long?): MutableList<Long>? {
    throw RuntimeException("Unsupported")
  }

  open fun getIds(): MutableSet<Long>? {
    throw RuntimeException("Unsupported")
  }

  open fun getGroupIds(groupId: Long): MutableSet<Long>? {
    throw RuntimeException("Unsupported")
  }

  open fun getSize(): Int {
    throw RuntimeException("Unsupported")
  }

  open fun getLatestId(): Long {
    throw RuntimeException("Unsupported")
  }

  open fun getGroupLatestId(groupId: Long): Long {
    throw RuntimeException("Unsupported")
  }

  open fun getCount(): Int {
    throw RuntimeException("Unsupported")
  }

  open fun getCountFor(groupId: Long): Int {
    throw RuntimeException("Unsupported")
  }

  open fun remove(
    groupId: Long,
    id: Long,
    eventBus: Bus,
  ) {
    throw RuntimeException("Unsupported")
  }

  open fun removeId(
    id: Long,
    eventBus: Bus,
  ) {
    throw RuntimeException("Unsupported")
  }

  /**
   * clear is the one operation every tracker must provide.
   */
  abstract fun clear()

  open fun setLatestId(id: Long) {
    throw RuntimeException("Unsupported")
  }

  open fun setGroupLatestId(groupId: Long, id: Long) {
    throw RuntimeException("Unsupported")
  }

  open fun setCount(count: Int) {
    throw RuntimeException("Unsupported")
  }

  open fun setCountFor(groupId: Long, count: Int) {
    throw RuntimeException("Unsupported")
  }
}
