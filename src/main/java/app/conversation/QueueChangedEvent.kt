/*
 * Bus event carrying a queue, a group and that group's new count.
 */
package app.conversation

import com.melvetro.socialweb.conversation.queue.ConversationQueue

internal class QueueChangedEvent(
  val queueType: ConversationQueue,
  val groupId: Long,
  val count: Long,
)
