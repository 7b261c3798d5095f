/*
 * Shows a dialog list of eight sort options for one work queue and lets the user pick one sort-by
 * key and one sort order. newInstance packs the current choices into arguments, onCreate reads
 * them back, and initViews builds the list with the matching rows marked. Clicks handled in
 * setUpAdapter change sortBy or sortOrder and keep exactly one row selected in each group. onApply
 * writes both choices to shared preferences, asks ConversationRepo to reload the queue, and closes
 * the dialog.
 */
package com.melvetro.socialweb.workqueue

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.workqueue.inject.WorkQueueSortOptionListItem
import app.workqueue.inject.WorkQueueSortOptionsAdapter
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.SortOptionsMenuFragment
import com.melvetro.socialweb.conversation.queue.QueueFragment
import com.melvetro.socialweb.repo.ConversationRepo
import com.melvetro.socialweb.session.SharedPreferenceManager
import javax.inject.Inject

class WorkQueueSortOptionsMenuFragment : SortOptionsMenuFragment() {

  @Inject
  lateinit var conversationRepo: ConversationRepo

  /**
   * Current selection: set from arguments in onCreate, replaced by row clicks, and read by
   * onApply.
   */
  private lateinit var sortBy: WorkQueueSortOptionMenuType
  private lateinit var sortOrder: WorkQueueSortOptionMenuType
  private var workQueueId: Long? = null


  private lateinit var workQueueSortOptionsList: MutableList<WorkQueueSortOptionListItem>
  private lateinit var workQueueSortOptionsAdapter: WorkQueueSortOptionsAdapter

  /**
   * Both lazy values are computed once, on first read, so a later change to sortBy or sortOrder
   * does not update them.
   */
  private val sortByLazy by lazy { WorkQueueSortOptionMenuType.toRequestIndex(sortBy) }
  private val sortOrderLazy by lazy { WorkQueueSortOptionMenuType.getOrderLabel(sortOrder) }

  companion object {
    /**
     * The bundle keys here must match those read in onCreate, or the casts there fail.
     */
    fun newInstance(
      sortBy: WorkQueueSortOptionMenuType,
      sortOrder: WorkQueueSortOptionMenuType,
      workQueueId: Long
    ) = WorkQueueSortOptionsMenuFragment().apply {
      arguments = Bundle().apply {
        putSerializable("sort_by", sortBy)
        putSerializable("sort_order", sortOrder)
        putLong("work_queue_id", workQueueId)
      }
    }
  }

  /**
   * Rows are added in the same order as toIndex, so positions 0 to 5 are sort-by keys and 6 to 7
   * are directions, which the click handler in setUpAdapter relies on. Sort-by rows are checked
   * against sortBy and direction rows against sortOrder, so onCreate must have set both first.
   */
  override fun initViews() {
    workQueueSortOptionsList = mutableListOf()

    workQueueSortOptionsList.add(
      index = 0,
      element = WorkQueueSortOptionListItem(
        name = getString(R.string.priority),
        type = WorkQueueSortOptionMenuType.PRIORITY,
        selected = WorkQueueSortOptionMenuType.PRIORITY == sortBy
      )
    )
    workQueueSortOptionsList.add(
      index = 1,
      element = WorkQueueSortOptionListItem(
        name = getString(R.string.priority_engaged_first),
        type = WorkQueueSortOptionMenuType.PRIORITY_ENGAGED_FIRST,
        selected = WorkQueueSortOptionMenuType.PRIORITY_ENGAGED_FIRST == sortBy
      )
    )
    workQueueSortOptionsList.add(
      index = 2,
      element = WorkQueueSortOptionListItem(
        name = getString(R.string.first_post_date),
        type = WorkQueueSortOptionMenuType.FIRST_POST_DATE,
        selected = WorkQueueSortOptionMenuType.FIRST_POST_DATE == sortBy
      )
    )
    workQueueSortOptionsList.add(
      index = 3,
      element = WorkQueueSortOptionListItem(
        name = getString(R.string.latest_post_date),
        type = WorkQueueSortOptionMenuType.LATEST_POST_DATE,
        selected = WorkQueueSortOptionMenuType.LATEST_POST_DATE == sortBy
      )
    )
    workQueueSortOptionsList.add(
      index = 4,
      element = WorkQueueSortOptionListItem(
        name = getString(R.string.flush_date),
        type = WorkQueueSortOptionMenuType.FLUSH_DATE,
        selected = WorkQueueSortOptionMenuType.FLUSH_DATE == sortBy
      )
    )
    workQueueSortOptionsList.add(
      index = 5,
      element = WorkQueueSortOptionListItem(
        name = getString(R.string.first_unanswered_post_date),
        type = WorkQueueSortOptionMenuType.FIRST_UNANSWERED_POST_DATE,
        selected = WorkQueueSortOptionMenuType.FIRST_UNANSWERED_POST_DATE == sortBy
      )
    )
    workQueueSortOptionsList.add(
      index = 6,
      element = WorkQueueSortOptionListItem(
        name = getString(R.string.ascending),
        type = WorkQueueSortOptionMenuType.ASCENDING,
        selected = WorkQueueSortOptionMenuType.ASCENDING == sortOrder
      )
    )
    workQueueSortOptionsList.add(
      index = 7,
      element = WorkQueueSortOptionListItem(
        name = getString(R.string.descending),
        type = WorkQueueSortOptionMenuType.DESCENDING,
        selected = WorkQueueSortOptionMenuType.DESCENDING == sortOrder
      )
    )
  }

  /**
   * Preferences are saved before the reload so the new choice is already stored; if the fragment
   * has no context the writes are skipped but the reload still runs.
   */
  override fun onApply() {
    context?.applicationContext?.let { SharedPreferenceManager.setWorkQueueSortByOption(it, sortBy) }
    context?.applicationContext?.let { SharedPreferenceManager.setWorkQueueSortOrderOption(it, sortOrder) }

    conversationRepo.loadWorkQueue(workQueueId, QueueFragment.RefreshEvent::class.java, true)
    dialog?.dismiss()
  }

  /**
   * Injection fills conversationRepo; if appComponent is null nothing is injected and onApply
   * would throw on the uninitialised repo.
   */
  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    (activity.application as LSWApplication).appComponent?.injectWorkQueueSortOptionsMenuFragment(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Arguments are required: without them sortBy and sortOrder stay uninitialised and the first
    // read in initViews throws.
    arguments?.let {
      sortBy = it.getSerializable("sort_by") as WorkQueueSortOptionMenuType
      sortOrder = it.getSerializable("sort_order") as WorkQueueSortOptionMenuType
      workQueueId = it.getLong("work_queue_id")
    }
  }

  override fun setUpAdapter() {
    // Must run after initViews because the adapter takes the list built there.
    workQueueSortOptionsAdapter = WorkQueueSortOptionsAdapter(workQueueSortOptionsList) { item, position ->
      // Positions below 6 are sort-by options, the last two are sort-order options
      if (position < 6) {
        sortBy = item.type
        (0..workQueueSortOptionsList.lastIndex - 2).forEach {
          workQueueSortOptionsList[it].selected = workQueueSortOptionsList[it].type == item.type
        }
      } else {
        sortOrder = item.type
        (workQueueSortOptionsList.lastIndex - 1..workQueueSortOptionsList.lastIndex).forEach {
          workQueueSortOptionsList[it].selected = workQueueSortOptionsList[it].type == item.type
        }
      }
      // Redraws every row, since a click can change two selection flags at once.
      workQueueSortOptionsAdapter.notifyDataSetChanged()
    }

    val layoutManager = LinearLayoutManager(context).apply {
      orientation = LinearLayoutManager.VERTICAL
    }
    binding?.recyclerView?.layoutManager = layoutManager
    binding?.recyclerView?.adapter = workQueueSortOptionsAdapter
  }
}
