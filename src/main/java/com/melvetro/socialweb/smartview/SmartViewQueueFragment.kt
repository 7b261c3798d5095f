/*
 * Shows one smart-view conversation queue, picked by the SMART_VIEW_QUEUE argument string
 * ("AVAILABLE", "NEEDS_HELP" or "RECENT"), on top of PaginatedQueueFragment. onCreate must run
 * first, because every override reads the queue string, smart view id, filter and sort settings
 * that it copies out of the fragment arguments. Each override switches on that string to choose
 * the matching ConversationQueue and listRepo call. For any other string it falls back to null,
 * zero, false, a generic empty text or an empty list. Loads and page fetches are given an event
 * class, and the two Otto subscribers pass those events back to the base class's cache and
 * pagination handlers.
 */
package com.melvetro.socialweb.smartview

import android.os.Bundle
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.ConversationQueueItem
import com.melvetro.socialweb.conversation.queue.ConversationQueue
import com.melvetro.socialweb.conversation.queue.PaginatedQueueFragment
import com.melvetro.socialweb.conversation.queue.QueueFragment
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import com.squareup.otto.Subscribe

class SmartViewQueueFragment : PaginatedQueueFragment() {
    /**
     * Raw queue name from the arguments. Every when block below compares against it, so an
     * unmatched value turns off counting, paging and loading.
     */
    private var smartViewQueue: String? = null
    private var smartViewId: Long? = null
    private var skipDetails: Boolean = false

    private var filterType: String = "All Filtered Networks"
    private var allFilteredNetworks: ArrayList<String> = arrayListOf()
    private var sortOrder: String? = null
    private var sortType: String? = null


    /**
     * Example: with skipDetails false and queue "RECENT", the item carries SMART_VIEW_RECENT, the
     * container id and the smart view id. With skipDetails true it names SmartViewLoaderFragment
     * instead and passes the raw queue string.
     */
    override fun createLoaderArguments(): ConversationQueueItem {
        return if (skipDetails) {
            ConversationQueueItem(fragmentContainerId, smartViewId, SmartViewLoaderFragment::class.java, smartViewQueue)
        } else {
            ConversationQueueItem(queueType, fragmentContainerId, smartViewId)
        }
    }

    override val queueType: ConversationQueue? get() {
        return when (smartViewQueue) {
            "AVAILABLE" -> ConversationQueue.SMART_VIEW_AVAILABLE
            "NEEDS_HELP" -> ConversationQueue.SMART_VIEW_NEEDS_HELP
            "RECENT" -> ConversationQueue.SMART_VIEW_RECENT
            else -> null
        }
    }

    /**
     * Bundle.getLong returns 0 for a missing key, so smartViewId is non-null once onCreate has run
     * and the !! below holds.
     */
    override val countType: Int get() {
        return when (smartViewQueue) {
            "AVAILABLE" -> listRepo!!.getQueueSizeFor(ConversationQueue.SMART_VIEW_AVAILABLE, smartViewId!!)
            "NEEDS_HELP" -> listRepo!!.getQueueSizeFor(ConversationQueue.SMART_VIEW_NEEDS_HELP, smartViewId!!)
            "RECENT" -> listRepo!!.getQueueSizeFor(ConversationQueue.SMART_VIEW_RECENT, smartViewId!!)
            else -> 0
        }

    }

    /**
     * The result comes straight from the fetchMore call. PaginatedResponseEvent is the type that
     * queuePaginatedResponse subscribes to.
     */
    override fun hasMoreItems(): Boolean {
        return when (smartViewQueue) {
            "AVAILABLE" -> listRepo!!.fetchMoreSmartViewAvailable(smartViewId, PaginatedQueueFragment.PaginatedResponseEvent::class.java)
            "NEEDS_HELP" -> listRepo!!.fetchMoreSmartViewNeedsHelp(smartViewId, PaginatedQueueFragment.PaginatedResponseEvent::class.java)
            "RECENT" -> listRepo!!.fetchMoreSmartViewRecent(smartViewId, PaginatedQueueFragment.PaginatedResponseEvent::class.java)
            else -> {
                false
            }
        }
    }

    override fun getEmptyText(): String {
        return when (smartViewQueue) {
            "AVAILABLE" -> resources.getString(R.string.empty_smart_view_available_queue)
            "NEEDS_HELP" -> resources.getString(R.string.empty_smart_view_needs_help_queue)
            "RECENT" -> resources.getString(R.string.empty_smart_view_recent_queue)
            else -> resources.getString(R.string.empty_queue)
        }
    }

    override fun makeRequest() {
        // For an unknown queue nothing is loaded, but a RefreshEvent is still posted, so
        // queueLoadResponse fires and the base cache handling runs.
        when (smartViewQueue) {
            "AVAILABLE" -> listRepo!!.loadSmartViewAvailable(smartViewId, QueueFragment.RefreshEvent::class.java, true)
            "NEEDS_HELP" -> listRepo!!.loadSmartViewNeedsHelp(smartViewId, QueueFragment.RefreshEvent::class.java, true)
            "RECENT" -> listRepo!!.loadSmartViewRecent(smartViewId, QueueFragment.RefreshEvent::class.java, true)
            else -> bus!!.post(QueueFragment.RefreshEvent())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        smartViewId = arguments!!.getLong("SMART_VIEW_ID")
        smartViewQueue = arguments!!.getString("SMART_VIEW_QUEUE")
        skipDetails = arguments!!.getBoolean("SKIP_DETAILS", false)
        // The !! throws if FILTER_TYPE or ALL_FILTERED_NETWORKS is absent, so both must be
        // supplied. Sort order and sort type may be null.
        filterType = arguments!!.getString("FILTER_TYPE")!!
        allFilteredNetworks = arguments!!.getStringArrayList("ALL_FILTERED_NETWORKS")!!
        sortOrder = arguments!!.getString("SORT_ORDER")
        sortType = arguments!!.getString("SORT_TYPE")
    }

    /**
     * Otto dispatches by parameter type, so this receives events of the RefreshEvent class named
     * in makeRequest.
     */
    @Subscribe
    fun queueLoadResponse(event: QueueFragment.RefreshEvent) {
        onCacheResponse(event)
    }

    @Subscribe
    fun queuePaginatedResponse(event: PaginatedQueueFragment.PaginatedResponseEvent) {
        onPaginatedResponse(event)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reads the filtered, sorted conversations for the current queue, using the settings captured
     * in onCreate. No request is made here, and an unknown queue yields an empty list.
     */
    override fun loadConversations(): List<Conversation> {
        return when (smartViewQueue) {
            "AVAILABLE" -> {
                listRepo!!.getFilteredQueueConversations(
                    ConversationQueue.SMART_VIEW_AVAILABLE,
                    smartViewId!!,
                    filterType,
                    allFilteredNetworks,
                    sortType,
                    sortOrder
                )
            }
            "NEEDS_HELP" -> {
                listRepo!!.getFilteredQueueConversations(
                    ConversationQueue.SMART_VIEW_NEEDS_HELP,
                    smartViewId!!,
                    filterType,
                    allFilteredNetworks,
                    sortType,
                    sortOrder
                )
            }
            "RECENT" -> {
                listRepo!!.getFilteredQueueConversations(
                    ConversationQueue.SMART_VIEW_RECENT,
                    smartViewId!!,
                    filterType,
                    allFilteredNetworks,
                    sortType,
                    sortOrder
                )
            }
            else -> emptyList()
        }
    }

}
