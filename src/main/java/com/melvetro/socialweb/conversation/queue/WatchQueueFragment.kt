/*
 * Shows the repository's WATCHING queue in up to three sections: conversations the user is
 * helping, other open ones, and closed ones. makeRequest forces a watching load, and its
 * RefreshEvent comes back through queueLoadResponse. refreshList updates the action-bar title,
 * then rebuilds the rows from the repository's current conversations. It refills the existing
 * adapter, or creates and attaches one on the first call. Every row gets the queue's swipe
 * direction, unlike the pending list.
 */
package com.melvetro.socialweb.conversation.queue

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.conversation.ConversationListItem
import app.conversation.util.ConversationStatus
import app.util.ConversationLabels
import app.util.StringUtils2
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.HeaderListItem
import com.melvetro.socialweb.common.ItemListAdapter
import com.melvetro.socialweb.common.ListItemBinder
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import com.squareup.otto.Subscribe

class WatchQueueFragment : QueueFragment() {
  override val queueType: ConversationQueue
    get() = ConversationQueue.WATCHING
  override val countType: Int
    get() = listRepo!!.getQueueSize(ConversationQueue.WATCHING)
  private var adapter: ItemListAdapter? = null

  /**
   * Injection happens here, before the fragment uses any injected members; a null appComponent
   * skips it.
   */
  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    val appComponent = (activity.application as LSWApplication).appComponent
    appComponent?.injectWatchQueueFragment(this)
  }

  @Subscribe
  fun queueLoadResponse(evt: RefreshEvent?) {
    this.onCacheResponse(evt!!)
  }

  override fun refreshList() {
    // Does nothing while detached from an activity.
    if (activity == null) return

    (activity as AppCompatActivity).supportActionBar?.let { actionBar2 ->
      actionBar2?.setHomeAsUpIndicator(R.drawable.icon_arrow_left)

      // The count label replaces the title only when the title already has text.
      actionBar2?.title?.let { title ->
        if (!StringUtils2.isNullOrEmpty(title.toString())) {
          actionBar2.title = ConversationLabels.buildCountLabel(
              queueType,
              countType,
              activity)
        }
      }
    }

    val items = buildItems()
    // Notifications are off during clear and addAll so one notifyDataSetChanged redraws once. The
    // first call creates the adapter instead.
    adapter?.let { adapt ->
      adapt.setNotifyOnChange(false)
      adapt.clear()
      adapt.addAll(items)
      adapt.notifyDataSetChanged()
    } ?: run {
      adapter = ItemListAdapter(activity, items.toMutableList())
      setListAdapter(adapter)
    }
  }

  /**
   * CLOSED is checked before isUserHelping, so a closed conversation the user helped goes under
   * closed, not helping. Every other conversation lands in helping or open, so none is dropped.
   */
  private fun buildItems(): List<ListItemBinder> {
    val engaged = ArrayList<ConversationListItem>()
    val closed = ArrayList<ConversationListItem>()
    val following = ArrayList<ConversationListItem>()

    for (conversation in loadConversations()) {
      val listItem: ConversationListItem

      val status = ConversationStatus.LOOKUP.fromCode(conversation.stateId)
      if (status == ConversationStatus.CLOSED) {
        listItem = ConversationListItem(conversation,
            isWatchingOrRecent(queueType),
            isNotWatching(queueType),
            resolveDisplayMode(queueType),
            resolveSwipeDirection(queueType),
            this)
        closed.add(listItem)
      } else if (conversation.isUserHelping) {
        listItem = ConversationListItem(conversation,
            isWatchingOrRecent(queueType),
            isNotWatching(queueType),
            resolveDisplayMode(queueType),
            resolveSwipeDirection(queueType),
            this)
        engaged.add(listItem)
      } else {
        listItem = ConversationListItem(conversation,
            isWatchingOrRecent(queueType),
            isNotWatching(queueType),
            resolveDisplayMode(queueType),
            resolveSwipeDirection(queueType),
            this)
        following.add(listItem)
      }
    }

    val built = ArrayList<ListItemBinder>()


    // Fixed order: helping, open, closed. Each header appears only when its group has rows.
    if (!engaged.isEmpty()) {
      built.add(HeaderListItem(getString(R.string.helping)))
      built.addAll(engaged)
    }

    if (!following.isEmpty()) {
      built.add(HeaderListItem(getString(R.string.open)))
      built.addAll(following)
    }

    if (!closed.isEmpty()) {
      built.add(HeaderListItem(getString(R.string.closed)))
      built.addAll(closed)
    }

    return built
  }

  override fun makeRequest() {
    // true forces the watching load rather than relying on cached data.
    listRepo!!.loadWatching(RefreshEvent::class.java, true)
  }

  override fun getEmptyText(): String {
    return resources.getString(R.string.empty_watch_queue)
  }

  /**
   * Reads whatever the repository currently holds for WATCHING, so buildItems reflects the latest
   * load.
   */
  override fun loadConversations(): List<Conversation> {
    return listRepo!!.getQueueConversations(queueType)
  }
}
