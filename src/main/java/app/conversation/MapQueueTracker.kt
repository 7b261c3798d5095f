/*
 * Counts conversation ids per group for one queue: each group id maps to its set of member ids, a
 * running count and a latest id. add and remove change the set and the count together. They post a
 * QueueChangedEvent with the new count on the given bus only when membership really changed, so
 * listeners see one event per change.
 */
package app.conversation

import com.melvetro.socialweb.conversation.queue.ConversationQueue
import com.squareup.otto.Bus

internal class MapQueueTracker(queue: ConversationQueue?) : QueueTracker(queue) {

  private val groupIds = hashMapOf<Long, MutableSet<Long>>()
  private val counts = hashMapOf<Long, Int>()
  private val latestIds = hashMapOf<Long, Long>()

  override fun clear() {
    groupIds.clear()
    counts.clear()
    latestIds.clear()
  }

  override fun add(groupId: Long, id: Long, eventBus: Bus) {
    val existing = groupIds[groupId]
    // add does nothing for a group whose set was never created through getGroupIds, and a
    // duplicate id makes add return false, so no count change or event follows.
    if (existing?.add(id) == true) {
      var groupCount = counts[groupId]
      groupCount = if (groupCount == null) {
        1
      } else {
        groupCount + 1
      }
      counts[groupId] = groupCount
      eventBus.post(
        QueueChangedEvent(
          queueType = getQueue()!!,
          groupId = groupId,
          count = groupCount.toLong(),
        ),
      )
    }
  }

  /**
   * Scans every group; an id held in groups 3 and 7 yields both, in hash map order.
   */
  override fun findGroups(id: Long?): MutableList<Long> {
    val groupIds = mutableListOf<Long>()

    for ((groupId, value) in this.groupIds) {
      if (value.contains(id)) {
        groupIds.add(groupId)
      }
    }

    return groupIds
  }

  override fun getGroupIds(groupId: Long): MutableSet<Long> {
    var set = groupIds[groupId]
    if (null == set) {
      set = mutableSetOf()
      groupIds[groupId] = set
    }

    return set
  }

  override fun getGroupLatestId(groupId: Long): Long {
    val id = latestIds[groupId]
    return id ?: 0L
  }

  override fun setGroupLatestId(groupId: Long, id: Long) {
    latestIds[groupId] = id
  }

  override fun getCountFor(groupId: Long): Int {
    val count = counts[groupId]
    return count ?: 0
  }

  override fun setCountFor(groupId: Long, count: Int) {
    counts[groupId] = count
  }

  override fun remove(groupId: Long, id: Long, eventBus: Bus) {
    val set = groupIds[groupId]
    if (set != null) {
      if (set.remove(id)) {
        // The group must already have a count entry; with a count of 2 this stores 1 and posts 1.
        val groupCount = counts[groupId]!! - 1
        counts[groupId] = groupCount
        eventBus.post(
          QueueChangedEvent(
            queueType = getQueue()!!,
            groupId = groupId,
            count = groupCount.toLong(),
          ),
        )
      }
    }
  }

  override fun removeId(id: Long, eventBus: Bus) {
    // Removes the id from every group that holds it, posting one event per group.
    for ((groupId, ids) in groupIds) {
      if (ids.contains(id)) {
        ids.remove(id)

        val groupCount = counts[groupId]!! - 1
        counts[groupId] = groupCount

        eventBus.post(
          QueueChangedEvent(
            queueType = getQueue()!!,
            groupId = groupId,
            count = groupCount.toLong(),
          ),
        )
      }
    }
  }
}
