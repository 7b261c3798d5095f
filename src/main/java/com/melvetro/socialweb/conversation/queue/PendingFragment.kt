/*
 * Shows the pending queue as a sectioned list whose rows come from the repository's PENDING
 * conversations. buildItems sorts the conversations by status into in-review, snoozed, responded
 * and awaiting-help groups and adds a header above each group. refreshList either refills the
 * existing adapter or creates and attaches a new one. When a close-as starts, the row is removed
 * at once and the action-bar count drops by one. Cancelling the dialog or tapping undo rebuilds
 * the list from the repository and restores the full count. actionBar2 is set only in refreshList,
 * so the close-as and undo paths depend on refreshList having run first.
 */
package com.melvetro.socialweb.conversation.queue

import android.content.DialogInterface
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import app.conversation.ConversationListItem
import app.conversation.util.ConversationStatus
import app.util.ConversationLabels
import app.util.StringUtils2
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.HeaderListItem
import com.melvetro.socialweb.common.ItemListAdapter
import com.melvetro.socialweb.common.ListItemBinder
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import com.melvetro.socialweb.utils.AlignmentSide
import com.squareup.otto.Subscribe

/**
 * Lists the pending queue grouped by conversation state and lets the user undo a swiped item.
 */
class PendingFragment : QueueFragment() {
  /**
   * Holds the list from the most recent buildItems call and is reassigned before each use.
   */
  private var items: List<ListItemBinder>? = null
  private var adapter: ItemListAdapter? = null
  /**
   * Assigned only in refreshList; the !! uses in onCloseAsClicked and refreshItems throw if
   * refreshList has not run yet.
   */
  private var actionBar2: ActionBar? = null

  override val queueType: ConversationQueue
    get() = ConversationQueue.PENDING

  /**
   * Reads the repository's size on every access, so each title shows the size at that moment.
   */
  override val countType: Int
    get() = listRepo!!.getQueueSize(ConversationQueue.PENDING)

  /**
   * Otto delivers here the RefreshEvent that makeRequest asks the repository to post; a null event
   * throws at the !!.
   */
  @Subscribe
  fun queueLoadResponse(evt: RefreshEvent?) {
    this.onCacheResponse(evt!!)
  }

  override fun onCloseAsClicked(c: Conversation?, v: View?, position: Int, newStateId: Int) {
    // The row disappears before the dialog opens, so the list reflects the swipe straight away;
    // refreshItems later restores it if the action is dropped.
    adapter!!.removeListItem2(position)
    setListAdapter(adapter)
    // This runs before startCloseAs, so it subtracts one from the queue size the repository
    // reports at this moment.
    actionBar2!!.title = ConversationLabels.buildCountLabel(
        queueType,
        countType - 1,
        activity)
    startCloseAs(c)

    // With no dialog nothing is bound; when it is bound, cancelling rebuilds the full list.
    closeAsDialog?.setOnCancelListener { di -> onDialogCancelled(di) }

    // position is the swiped row in this list; pos is the choice picked inside the close-as list,
    // and only that choice is forwarded.
    closeAsListView?.setOnItemClickListener { parent, view, pos, id ->
      onItemClicked(
          c!!,
          position,
          parent,
          view,
          pos,
          id
      )
    }

    // Tapping the toast's undo control rebuilds the list from the repository, which brings the
    // removed row back.
    toast?.let { toast ->
      toast.findViewById<View>(R.id.undoSwipe).setOnClickListener { view -> onUndoSwipeTapped(view) }
    }
  }

  private fun onUndoButtonClicked(view: View) {
    refreshItems()
  }

  private fun onDialogCancelled(di: DialogInterface) {
    refreshItems()
  }

  /**
   * Rebuilds from the repository rather than reinserting the single removed row. The title uses
   * the full count, so a queue the repository reports as 5 shows 4 during the swipe and 5 after
   * undo.
   */
  private fun refreshItems() {
    items = buildItems()
    // With change notifications off, clear and addAll do not each redraw; the single
    // notifyDataSetChanged below publishes the whole swap.
    adapter!!.setNotifyOnChange(false)
    adapter!!.clear()
    adapter!!.addAll(items!!)
    adapter!!.notifyDataSetChanged()

    // The pending close-as is dropped before the count is read again.
    clearPendingAction()
    val title = ConversationLabels.buildCountLabel(queueType, countType, activity)
    actionBar2!!.title = title
  }

  /**
   * Only responded rows get the queue's swipe direction; the other three groups use
   * AlignmentSide.NONE. Statuses outside these four are skipped and appear in no section.
   */
  private fun buildItems(): List<ListItemBinder> {
    val assigned = ArrayList<ConversationListItem>()
    val responded = ArrayList<ConversationListItem>()
    val inReview = ArrayList<ConversationListItem>()
    val snoozed = ArrayList<ConversationListItem>()

    for (conversation in loadConversations()) {
      // The numeric stateId is mapped to a status, and that status alone decides the group.
      val status = ConversationStatus.LOOKUP.fromCode(conversation.stateId)
      val listItem: ConversationListItem

      when (status) {
        ConversationStatus.RESPONDED -> {
          listItem = ConversationListItem(
              conversation,
              isWatchingOrRecent(queueType),
              isNotWatching(queueType),
              resolveDisplayMode(queueType),
              resolveSwipeDirection(queueType),
              this
          )
          responded.add(listItem)
        }
        ConversationStatus.AWAITING_HELP -> {
          listItem = ConversationListItem(
              conversation,
              isWatchingOrRecent(queueType),
              isNotWatching(queueType),
              resolveDisplayMode(queueType),
              AlignmentSide.NONE,
              this
          )
          assigned.add(listItem)
        }
        ConversationStatus.INREVIEW -> {
          listItem = ConversationListItem(
              conversation,
              isWatchingOrRecent(queueType),
              isNotWatching(queueType),
              resolveDisplayMode(queueType),
              AlignmentSide.NONE,
              this
          )
          inReview.add(listItem)
        }
        ConversationStatus.SNOOZED -> {
          listItem = ConversationListItem(
              conversation,
              isWatchingOrRecent(queueType),
              isNotWatching(queueType),
              resolveDisplayMode(queueType),
              AlignmentSide.NONE,
              this
          )
          snoozed.add(listItem)
        }
        else -> {
        }
      }

    }
    val builtItems = ArrayList<ListItemBinder>()

    // Sections are added in a fixed order: in review, snoozed, responded, awaiting help. A group
    // that is empty gets no header.
    if (!inReview.isEmpty()) {
      builtItems.add(HeaderListItem(getString(R.string.pending_section_title_in_review)))
      builtItems.addAll(inReview)
    }

    if (!snoozed.isEmpty()) {
      builtItems.add(HeaderListItem(getString(R.string.pending_section_title_snoozed)))
      builtItems.addAll(snoozed)
    }

    if (!responded.isEmpty()) {
      builtItems.add(HeaderListItem(getString(R.string.pending_section_title_responded)))
      for (i in responded.indices) {
        // Each responded item receives the index it will hold in builtItems. For example, with two
        // in-review rows there are three rows, plus the responded header, so builtItems.size is 4.
        // The responded rows then get 4 and 5.
        responded[i].createItem(activity, builtItems.size + i)
      }
      builtItems.addAll(responded)
    }

    if (!assigned.isEmpty()) {
      builtItems.add(HeaderListItem(getString(R.string.pending_section_title_awaiting_help)))
      builtItems.addAll(assigned)
    }

    return builtItems
  }

  override fun makeRequest() {
    // true forces a load; the result arrives as a RefreshEvent in queueLoadResponse.
    listRepo!!.loadAssigned(RefreshEvent::class.java, true)
  }

  override fun refreshList() {
    // Does nothing while the fragment has no activity.
    if (activity == null) return

    actionBar2 = (activity as AppCompatActivity).supportActionBar
    actionBar2?.setHomeAsUpIndicator(R.drawable.icon_arrow_left)

    // The title is replaced with the count label only when it already has text; an empty or null
    // title is left as is.
    actionBar2?.title?.let { title ->
      if (!StringUtils2.isNullOrEmpty(title.toString())) {
        actionBar2!!.title = ConversationLabels.buildCountLabel(queueType, countType, activity)
      }
    }

    items = buildItems()

    // The first call creates and attaches the adapter; later calls refill it in place.
    adapter?.let { adapter ->
      adapter.setNotifyOnChange(false)
      adapter.clear()
      adapter.addAll(items!!)
      adapter.notifyDataSetChanged()
    } ?: run {
      adapter = ItemListAdapter(activity, items!!.toMutableList())
      setListAdapter(adapter)
    }
  }

  override fun loadConversations(): List<Conversation> {
    return listRepo!!.getQueueConversations(queueType)
  }

  override fun getEmptyText(): String {
    return resources.getString(R.string.empty_pending_queue)
  }

  private fun onItemClicked(
      c: Conversation,
      position: Int,
      parent: AdapterView<*>?,
      view: View?,
      pos: Int,
      id: Long
  ) {
    // The undo button is bound before the choice is applied, so it is in place when the toast
    // shows.
    bindUndoButton(c, position)
    onDispositionSelected(parent!!, pos)
  }

  private fun onUndoSwipeTapped(view: View) {
    refreshItems()
  }

  private fun bindUndoButton(c: Conversation, position: Int) {
    // toast must be non-null and its undoSwipe view must be a Button, or this line throws.
    val undo = toast!!.findViewById<View>(R.id.undoSwipe) as Button
    undo.setOnClickListener { view -> onUndoButtonClicked(view) }
  }
}
