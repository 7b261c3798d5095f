/*
 * Tracks one flat set of ids with a separate count and latest id; addId and removeId change the
 * count only when the set really changes, and neither posts an event.
 */
package app.conversation

import com.melvetro.socialweb.conversation.queue.ConversationQueue
import com.squareup.otto.Bus

internal class SetQueueTracker(queue: ConversationQueue?) : QueueTracker(queue) {

  private val ids = mutableSetOf<Long>()
  private var latestId = 0L
  private var count = 0

  override fun clear() {
    ids.clear()
    // Count and latest id are reset through the setters, so they start again at 0 like a new
    // tracker.
    setCount(0)
    setLatestId(0L)
  }

  override fun addId(id: Long, bus: Bus?) {
    if (ids.add(id)) {
      setCount(getCount() + 1)
    }
  }

  override fun getIds(): MutableSet<Long> {
    return ids
  }

  override fun getSize(): Int {
    return ids.size
  }

  override fun getLatestId(): Long {
    return latestId
  }

  override fun setLatestId(id: Long) {
    latestId = id
  }

  override fun getCount(): Int {
    return count
  }

  override fun setCount(count: Int) {
    this.count = count
  }

  override fun removeId(id: Long, eventBus: Bus) {
    if (ids.contains(id)) {
      ids.remove(id)
      setCount(getCount() - 1)
    }
  }
}
