/*
 * Keeps the current user's conversation queues in memory and fetches them over the network when a
 * caller asks. Each ConversationQueue value has its own QueueTracker. A tracker holds conversation
 * ids, either flat or per group id, along with a count and a latest-id stamp that refreshIfNeeded
 * treats as a timestamp. The Conversation objects live in one shared 500-entry LRU cache keyed by
 * displayNumber. A load call first asks refreshIfNeeded whether data is stale; if so it starts a
 * ChainRequests whose replies arrive on the Otto bus as ConversationResponseEvent, and
 * internalResponse posts the caller's own event class once the chain is done. The update methods
 * fill trackers and cache from response lists, while readers rebuild lists from ids, skip evicted
 * entries, and can sort and filter by network.
 */
package com.melvetro.socialweb.repo

import android.util.Log
import android.util.LruCache
import app.api.ConversationApi
import app.conversation.QueueTracker
import app.message.view.DrilldownMessageView2
import app.util.InstanceFactory
import com.melvetro.socialweb.conversation.queue.ConversationQueue
import com.melvetro.socialweb.conversation.request.ApprovableConversationsRequest
import com.melvetro.socialweb.conversation.request.AssignedConversationsRequestAction
import com.melvetro.socialweb.conversation.request.NeedsHelpConversationsRequest
import com.melvetro.socialweb.conversation.request.SmartViewAvailableConversationsRequest
import com.melvetro.socialweb.conversation.request.SmartViewConversationsRequest
import com.melvetro.socialweb.conversation.request.SmartViewNeedsHelpRequest
import com.melvetro.socialweb.conversation.request.WatchingConversationsRequest
import com.melvetro.socialweb.conversation.request.WorkQueueConversationsRequest
import com.melvetro.socialweb.di.ContextProvider
import com.melvetro.socialweb.mobile.common.AbstractResponseEvent
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.ChainRequests
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import com.melvetro.socialweb.serialization.mobile.CacheInfo
import com.melvetro.socialweb.session.SessionManager
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.melvetro.socialweb.workqueue.WorkQueueSortOptionMenuType
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import conversation.ConversationSortComparator
import java.util.Collections
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * These private shorthands let this file use QueueTracker state as properties; ids throws a
 * NullPointerException if getIds returns null.
 */
private val QueueTracker.ids: MutableSet<Long> get() = getIds()!!
private val QueueTracker.size: Int get() = getSize()
/**
 * The setter writes through setCount, so an assignment such as queue.count = n updates the tracker
 * itself.
 */
private var QueueTracker.count: Int
    get() = getCount()
    set(value) = setCount(value)

/**
 * BaseRepo supplies the bus, appContext, markDirty and refreshNeeded used below; the injected
 * UserRepo decides which queues requestRepoLoad fetches.
 */
class ConversationRepo @Inject constructor(
        appContextProvider: ContextProvider,
        sessionManager: SessionManager,
        bus: Bus,
        cacheManager: CacheManager,
        private val userRepo: UserRepo)
    : BaseRepo<ConversationApi>(
        appContextProvider,
        sessionManager,
        bus,
        cacheManager,
        ConversationApi::class.java) {

    // Holds one tracker per ConversationQueue value, filled in init; the lookups below use !!, so
    // a null queue key is the case that finds nothing and throws.
    private val queueCaches: MutableMap<ConversationQueue, QueueTracker> = HashMap()
    // Holds at most 500 conversations keyed by displayNumber and is shared by all queues. On
    // overflow the least recently used entries are evicted while their ids stay in the trackers,
    // so readers skip those ids and refreshIfNeeded refetches.
    private val conversationLruCache = LruCache<Long, Conversation>(500)
    // Message lists are kept outside the LRU, so they survive eviction and are cleared only by
    // evictPendingMessages or reset; a stored null reads back the same as an absent entry.
    private val pendingMessages: MutableMap<Long, List<DrilldownMessageView2>?> = HashMap()
    // Only one chain is tracked at a time; each start replaces it, and internalResponse feeds
    // every later response to the newest chain.
    private var pendingRequests: ChainRequests? = null
    // This class is instantiated and posted when the current chain finishes; it is overwritten by
    // every start alongside pendingRequests.
    private var responseEventClass: Class<out CacheResponseEvent>? = null

    init {
        // Registering is what routes ConversationResponseEvent posts to internalResponse, and it
        // must happen before any request starts.
        bus.register(this)

        for (queue in ConversationQueue.values()) {
            queueCaches.put(queue, queue.createStrategy())
        }
    }

    // Beyond the base reset, this drops every queue's ids, every cached conversation and all
    // pending messages, so reads return empty lists until a load refills them.
    override fun reset() {
        super.reset()
        refreshAllQueues()
        conversationLruCache.evictAll()
        pendingMessages.clear()
    }

    // Clears all queues, then builds the chain by role: agents and super fans get assigned and
    // approvable requests, experts get needs-help from offset 0, and watching is always added. The
    // caller's event is posted later by internalResponse, once the whole chain reports done.
    override fun requestRepoLoad(responseEvent:Class<out CacheResponseEvent?>?) {
        refreshAllQueues()

        val requests: MutableList<RequestAction> = mutableListOf()
        if (userRepo.isAgentOrSuperFan()) {
            requests.add(AssignedConversationsRequestAction(ConversationResponseEvent::class.java, appContext))
            requests.add(ApprovableConversationsRequest(ConversationResponseEvent::class.java, appContext))
        }
        if (userRepo.isActiveUserExpert()) {
            requests.add(NeedsHelpConversationsRequest(0, ConversationResponseEvent::class.java , appContext))
        }
        requests.add(WatchingConversationsRequest(ConversationResponseEvent::class.java , appContext))
        if (requests.size == 0) {
            val event:CacheResponseEvent = responseEvent?.let { InstanceFactory.create(it) } as CacheResponseEvent
            bus.post(event)
        } else {
            this.responseEventClass = responseEvent
            this.pendingRequests = ChainRequests(requests)
            pendingRequests!!.makeRequests()
        }
    }

    // Nothing is taken from CacheInfo; this repo fills itself from requests and update calls.
    override fun load(info: CacheInfo?) {}

    // Clearing every tracker leaves ids empty, so the next refreshIfNeeded sees missing data as
    // long as refreshNeeded also reports a refresh.
    private fun refreshAllQueues() {
        for (queue in ConversationQueue.values()) {
            queueCaches[queue]!!.clear()
        }
    }

    /**
     * Watching, smart view recent and work queues (in the sort sheet's order) keep the order they were stored in; every other queue is
     * sorted with ConversationSortComparator on read.
     */
    private fun isSortedQueue(queue: ConversationQueue?): Boolean {
        return queue != ConversationQueue.WATCHING && queue != ConversationQueue.SMART_VIEW_RECENT && queue != ConversationQueue.WORK_QUEUE_AVAILABLE
    }

    // Every request action here replies with this type, and internalResponse turns chain
    // completion into the caller's own event class.
    class ConversationResponseEvent : CacheResponseEvent()

    class ConversationLoadEvent : CacheResponseEvent()

    // Returns early when refreshIfNeeded finds the queue fresh and fully cached, because that call
    // has already posted the caller's event; otherwise the first page is requested.
    fun loadAssigned(responseEvent:Class<out CacheResponseEvent?>?, reload:Boolean) {
        if (!refreshIfNeeded(ConversationQueue.ASSIGNED, null, reload, responseEvent)) {
            return
        }

        val requestAction = AssignedConversationsRequestAction(ConversationResponseEvent::class.java, appContext)
        startRequests(requestAction, responseEvent)
    }

    fun loadNeedsApproval(responseEvent:Class<out CacheResponseEvent?>?, reload:Boolean) {
        if (!refreshIfNeeded(ConversationQueue.NEEDS_APPROVAL, null, reload, responseEvent)) {
            return
        }

        val requestAction = ApprovableConversationsRequest(ConversationResponseEvent::class.java, appContext)
        startRequests(requestAction, responseEvent)
    }

    // A null tabId makes refreshIfNeeded check the whole queue instead of one group, and if a
    // request is then needed, tabId!! throws.
    fun loadSmartViewAvailable(tabId: Long?, responseEvent:Class<out CacheResponseEvent?>?, reload:Boolean) {
        if (!refreshIfNeeded(ConversationQueue.SMART_VIEW_AVAILABLE, tabId, reload, responseEvent)) {
            return
        }

        val requestAction = SmartViewAvailableConversationsRequest(tabId!!, 0,
                ConversationResponseEvent::class.java, appContext)
        startRequests(requestAction, responseEvent)
    }

    fun loadWorkQueue(tabId: Long?, responseEvent:Class<out CacheResponseEvent?>?, reload:Boolean) {

        // Sort preferences are read before the freshness check. The stored index picks a menu
        // type, which yields the server sort index and an order label; either can be null if the
        // preference maps to nothing.
        val sortByOptionIndex = SharedPreferenceManager.getWorkQueueSortByOption(appContext)
        val sortByOption = WorkQueueSortOptionMenuType.fromIndex(sortByOptionIndex)
        val requestSortByIndex = sortByOption?.let { WorkQueueSortOptionMenuType.toRequestIndex(it) }

        val sortOrderOptionIndex = SharedPreferenceManager.getWorkQueueSortOrderOption(appContext)
        val sortOrder = WorkQueueSortOptionMenuType.fromIndex(sortOrderOptionIndex)
        val sortOrderLabel = sortOrder?.let { WorkQueueSortOptionMenuType.getOrderLabel(it) }

        if (!refreshIfNeeded(ConversationQueue.WORK_QUEUE_AVAILABLE, tabId, reload, responseEvent)) {
            return
        }

        // Offset 0 asks for the first page, and ascending is sent when the label contains
        // 'Ascending'. A null sort index or label throws here, but only once a request is actually
        // needed.
        val requestAction = WorkQueueConversationsRequest(tabId!!, 0,
            ConversationResponseEvent::class.java, appContext, requestSortByIndex!!,
            sortOrderLabel!!.contains("Ascending"))
        startRequests(requestAction, responseEvent)
    }

    // Uses the same freshness check and first-page request as loadSmartViewAvailable, but for the
    // needs-help smart view of one tab.
    fun loadSmartViewNeedsHelp(tabId: Long?, responseEvent:Class<out CacheResponseEvent?>?, reload:Boolean) {
        if (!refreshIfNeeded(ConversationQueue.SMART_VIEW_NEEDS_HELP, tabId, reload, responseEvent)) {
            return
        }

        val requestAction = SmartViewNeedsHelpRequest(tabId!!, 0,
                ConversationResponseEvent::class.java, appContext)
        startRequests(requestAction, responseEvent)
    }

    // Needs help is ungrouped, so freshness is judged on the whole tracker, and paging continues
    // later through fetchMoreNeedsHelp.
    fun loadNeedsHelp(responseEvent:Class<out CacheResponseEvent?>?, reload:Boolean) {
        if (!refreshIfNeeded(ConversationQueue.NEEDS_HELP, null, reload, responseEvent)) {
            return
        }

        val requestAction = NeedsHelpConversationsRequest(0,
                ConversationResponseEvent::class.java, appContext)
        startRequests(requestAction, responseEvent)
    }

    // Recent smart views keep stored order on read, because isSortedQueue excludes them.
    fun loadSmartViewRecent(tabId: Long?, responseEvent:Class<out CacheResponseEvent?>?, reload:Boolean) {
        if (!refreshIfNeeded(ConversationQueue.SMART_VIEW_RECENT, tabId, reload, responseEvent)) {
            return
        }

        val requestAction = SmartViewConversationsRequest(tabId!!, 0,
                ConversationResponseEvent::class.java, appContext)
        startRequests(requestAction, responseEvent)
    }

    // Watching is ungrouped and fetched in full; updateWatching replaces its ids rather than
    // appending.
    fun loadWatching(responseEvent:Class<out CacheResponseEvent?>?, reload:Boolean) {
        if (!refreshIfNeeded(ConversationQueue.WATCHING, null, reload, responseEvent)) {
            return
        }

        val requestAction = WatchingConversationsRequest(ConversationResponseEvent::class.java, appContext)
        startRequests(requestAction, responseEvent)
    }

    // Pages one group, using the number of ids already held as the offset. For example, 20 held of
    // a group count of 45 requests from offset 20 and returns true, while 45 of 45 sends nothing
    // and returns false. A null groupId or a null result from getGroupIds throws.
    fun fetchMoreSmartViewAvailable(groupId:Long?, responseEvent:Class<out CacheResponseEvent?>?):Boolean {
        val queue = queueCaches.get(ConversationQueue.SMART_VIEW_AVAILABLE)!!
        val conversationIds = queue.getGroupIds(groupId!!)!!
        // More needed only if we haven't retrieved all the messages for queue.
        if (conversationIds.size < queue.getCountFor(groupId)) {
            startRequests(SmartViewAvailableConversationsRequest(groupId, conversationIds.size,
                    ConversationResponseEvent::class.java, appContext), responseEvent)
            return true
        }
        return false
    }

    // Pages the needs-help smart view exactly as fetchMoreSmartViewAvailable pages its queue.
    fun fetchMoreSmartViewNeedsHelp(groupId:Long?, responseEvent:Class<out CacheResponseEvent?>?):Boolean {
        val queue = queueCaches.get(ConversationQueue.SMART_VIEW_NEEDS_HELP)!!
        val conversationIds = queue.getGroupIds(groupId!!)!!
        // More needed only if we haven't retrieved all the messages for queue.
        if (conversationIds.size < queue.getCountFor(groupId)) {
            startRequests(SmartViewNeedsHelpRequest(groupId, conversationIds.size,
                    ConversationResponseEvent::class.java, appContext), responseEvent)
            return true
        }
        return false
    }

    // Pages like the smart-view fetches but resends the current sort preferences. Here ascending
    // is chosen only when the label equals 'Ascending' exactly.
    fun fetchMoreWorkQueue(groupId:Long?, responseEvent:Class<out CacheResponseEvent?>?):Boolean {
        val sortByOptionIndex = SharedPreferenceManager.getWorkQueueSortByOption(appContext)
        val sortByOption = WorkQueueSortOptionMenuType.fromIndex(sortByOptionIndex)
        val requestSortByIndex = sortByOption?.let { WorkQueueSortOptionMenuType.toRequestIndex(it) }

        val sortOrderOptionIndex = SharedPreferenceManager.getWorkQueueSortOrderOption(appContext)
        val sortOrder = WorkQueueSortOptionMenuType.fromIndex(sortOrderOptionIndex)
        val sortOrderLabel = sortOrder?.let { WorkQueueSortOptionMenuType.getOrderLabel(it) }

        val queue = queueCaches.get(ConversationQueue.WORK_QUEUE_AVAILABLE)!!
        val conversationIds = queue.getGroupIds(groupId!!)!!
        // More needed only if we haven't retrieved all the messages for queue.
        if (conversationIds.size < queue.getCountFor(groupId)) {
            if (requestSortByIndex != null) {
                val requestAction = WorkQueueConversationsRequest(groupId, conversationIds.size,
                    ConversationResponseEvent::class.java, appContext, requestSortByIndex,
                    sortOrderLabel!! == "Ascending")
                startRequests(requestAction, responseEvent)
            }
            return true
        }
        return false
    }

    // Pages recent smart views the same way, by offset equal to the ids already held for the
    // group.
    fun fetchMoreSmartViewRecent(groupId:Long?, responseEvent:Class<out CacheResponseEvent?>?):Boolean {
        val queue = queueCaches.get(ConversationQueue.SMART_VIEW_RECENT)!!
        val conversationIds = queue.getGroupIds(groupId!!)!!
        // More needed only if we haven't retrieved all the messages for queue.
        if (conversationIds.size < queue.getCountFor(groupId)) {
            startRequests(SmartViewConversationsRequest(groupId, conversationIds.size,
                    ConversationResponseEvent::class.java, appContext), responseEvent)
            return true
        }
        return false
    }

    // This is the ungrouped form: the flat id set is compared with the tracker's count, which
    // updateNeedsHelp sets from the server total.
    fun fetchMoreNeedsHelp(responseEvent:Class<out CacheResponseEvent?>?):Boolean {
        val queue = queueCaches.get(ConversationQueue.NEEDS_HELP)!!
        val conversationIds = queue.ids
        // More needed only if we haven't retrieved all the messages for queue.
        if (conversationIds.size < queue.count) {
            startRequests(NeedsHelpConversationsRequest(conversationIds.size,
                    ConversationResponseEvent::class.java, appContext), responseEvent)
            return true
        }
        return false
    }

    // Wraps one action in a single-item chain and remembers the caller's event class; any chain
    // still in flight is replaced.
    protected fun startRequests(requestAction:RequestAction, responseEvent:Class<out CacheResponseEvent?>?) {
        this.responseEventClass = responseEvent
        val requests: MutableList<RequestAction> = ArrayList();
        requests.add(requestAction);
        this.pendingRequests = ChainRequests(requests)
        pendingRequests!!.makeRequests()
    }

    // Each ConversationResponseEvent advances the current chain. Once the chain is done, a new
    // instance of responseEventClass is posted, marked HTTP_STATUS_UNAUTHORIZED if any request
    // failed. A response that arrives before any chain exists, or a null event class at
    // completion, throws.
    @Subscribe
    fun internalResponse(responseEvent: ConversationResponseEvent?) {
        pendingRequests!!.handleResponse(responseEvent)
        if (pendingRequests!!.done()) {
            val event:CacheResponseEvent = responseEventClass?.let { InstanceFactory.create(it) } as CacheResponseEvent
            if (pendingRequests!!.didRequestFail()) {
                event.setError(null, AbstractResponseEvent.HTTP_STATUS_UNAUTHORIZED)
            }
            bus.post(event)
        }
    }

    // Clears the listed trackers so their next load refetches, and a null entry throws. Unlike the
    // add and remove methods, this does not call markDirty.
    fun refreshQueues(vararg queueTypes: ConversationQueue?) {
        for (queue in queueTypes) {
            queueCaches.get(queue)!!.clear()
        }
    }

    /**
     * A null queue has no tracker and is ignored here, whereas removeFromQueues and
     * removeFromSubQueue throw on it.
     */
    fun dequeueConversation(queue: ConversationQueue?, conversationId: Long?) {
        if(queueCaches.containsKey(queue)) {
            val queueCache = queueCaches.get(queue)!!
            // The id goes to addId along with the bus, and a null conversationId throws only after
            // the queue is found.
            queueCache.addId(conversationId!!, bus)
            markDirty()
        }
    }

    // This is the group-level add: an unknown or null queue is ignored, but a null conversationId
    // or groupId throws.
    fun addToSubQueue(queue: ConversationQueue?, conversationId: Long?, groupId:Long?) {
        if(queueCaches.containsKey(queue)) {
            val queueCache = queueCaches.get(queue)!!
            queueCache.add(conversationId!!, groupId!!, bus)
            markDirty()
        }
    }

    // Bulk remove w/o fetching from network.
    fun removeFromQueues(conversationId:Long?, vararg queueTypes: ConversationQueue?) {
        // Every listed queue must be non-null, and markDirty runs once after the loop, even when
        // no queues are passed.
        for (queue in queueTypes) {
            val queueCache = queueCaches.get(queue)!!
            queueCache.removeId(conversationId!!, bus)
        }
        markDirty()
    }

    // Unlike addToSubQueue, this throws on a null queue, conversationId or groupId instead of
    // skipping.
    fun removeFromSubQueue(queue: ConversationQueue?, conversationId: Long?, groupId: Long?) {
        val queueCache = queueCaches.get(queue)!!
        queueCache.remove(conversationId!!, groupId!!, bus)
        markDirty()
    }

    fun setPendingMessageStore(conversationId:Long, messages:List<DrilldownMessageView2>?) {
        pendingMessages.put(conversationId, messages)
    }

    fun evictPendingMessages(conversationId:Long?) {
        pendingMessages.remove(conversationId)
    }

    // The cached Conversation is changed in place, so lists already built from the cache see the
    // change. If the conversation was evicted or never cached, nothing is recorded.
    fun setUserWatching(conversationId:Long, userWatching:Boolean) {
        val existing:Conversation? = getConversation(conversationId)
        existing?.let {
            it.setIsUserWatching(userWatching)
        }
    }

    // Same in-place update as setUserWatching, applied to priority; an evicted conversation keeps
    // no change.
    fun setConversationPriority(conversationId:Long, conversationPriority:Int){
        val conversation:Conversation? = getConversation(conversationId)
        conversation?.let{
            it.priority = conversationPriority
        }
    }

    // getQueueTotal reads the tracker's getSize, while getQueueSize reads the stored count. The
    // update methods set that count either to the ids held or to a server total.
    fun getQueueTotal(queue: ConversationQueue?): Int = queueCaches.get(queue)!!.size

    fun getQueueSize(queue: ConversationQueue?): Int = queueCaches.get(queue)!!.count

    // Returns the per-group count stored by updateQueue, which is 0 after an empty page.
    fun getQueueSizeFor(queue: ConversationQueue?, groupId: Long): Int {
        return queueCaches.get(queue)!!.getCountFor(groupId)
    }

    fun getSubQueueIds(queue: ConversationQueue?, groupId:Long?): List<Long> {
        val queueCache = queueCaches.get(queue)!!
        return queueCache.findGroups(groupId)!!
    }

    // LruCache.get marks the entry as most recently used, so reading it delays its eviction; a
    // null result means it was evicted or never cached.
    fun getConversation(conversationId:Long): Conversation? {
        return conversationLruCache.get(conversationId)
    }

    // Builds the list in the tracker's id order and skips ids whose conversation has been evicted,
    // then applies ConversationSortComparator to queues that isSortedQueue accepts.
    fun getQueueConversations(queue:ConversationQueue?):MutableList<Conversation> {
        val conversations:MutableList<Conversation> = mutableListOf<Conversation>()
        val queueCache = queueCaches.get(queue)!!
        for (id in queueCache.ids) {
            if (conversationLruCache.get(id) != null) {
                val it = conversationLruCache.get(id)
                conversations.add(it as Conversation)
            }
        }
        if (isSortedQueue(queue)) {
            Collections.sort(conversations, ConversationSortComparator())
        }
        return conversations
    }


    fun getPendingMessageStore(conversationId: Long?): List<DrilldownMessageView2>? = pendingMessages.get(conversationId)

    // Reads one group's conversations like getQueueConversations, then applies an optional caller
    // sort and a network filter. With the default arguments the filter keeps everything and no
    // extra sort runs. Because Collections.sort is stable, conversations that tie under the
    // caller's comparator keep their ConversationSortComparator order.
    fun getFilteredQueueConversations(queue: ConversationQueue?, groupId:Long, filterType: String = "All Filtered Networks", allFilteredNetworks: ArrayList<String> = arrayListOf(), sortingType: String? = null, sortingLabel: String? = null): MutableList<Conversation> {
        val conversations:MutableList<Conversation> = mutableListOf<Conversation>()
        var filteredConversations:MutableList<Conversation> = mutableListOf<Conversation>()
        val queueCache = queueCaches.get(queue)!!
        for (id in queueCache.getGroupIds(groupId)!!) {
            if (conversationLruCache.get(id) != null) {
                val it = conversationLruCache.get(id)
                conversations.add(it as Conversation)
            }
        }
        if (isSortedQueue(queue)) {
            Collections.sort(conversations, ConversationSortComparator())
        }

        filteredConversations = conversations
        // Sorting runs before filtering, and filtering keeps the sorted order because it only
        // scans and copies.
        filteredConversations = sortConversations(filteredConversations, sortingType, sortingLabel)
        filteredConversations = filterByNetwork(filteredConversations, filterType, allFilteredNetworks)
        return filteredConversations
    }

    // Sorts in place and returns the same list. Only the exact label 'descending' reverses the
    // order; any other label, null included, sorts ascending. A null or unrecognised sortingType
    // leaves the order untouched.
    fun sortConversations(conversations: MutableList<Conversation>, sortingType: String?, sortingLabel: String?):MutableList<Conversation> {
        if (sortingLabel == "descending") {
            when (sortingType) {
                "latestPostDate" -> {
                    if (conversations.size > 1) Collections.sort(conversations, LastActivityDescendingComparator())
                }
                "firstPostDate" -> {
                    if (conversations.size > 1) Collections.sort(conversations, PublishDateDescendingComparator())
                }
                "priority" -> {
                    if (conversations.size > 1) Collections.sort(conversations, PriorityDescendingComparator())
                }
            }
        } else {
            when (sortingType) {
                "latestPostDate" -> {
                    if (conversations.size > 1) Collections.sort(conversations, LastActivityComparator())
                }
                "firstPostDate" -> {
                    if (conversations.size > 1) Collections.sort(conversations, PublishDateComparator())
                }
                "priority" -> {
                    if (conversations.size > 1) Collections.sort(conversations, PriorityComparator())
                }
            }
        }

        return conversations
    }

    // Works in two modes. Under 'All Filtered Networks', conversations whose primary message
    // network is among the normalised names are kept, and an empty name list returns the input
    // list itself. Any other filterType is normalised the same way and matched alone, so 'Some
    // Net' keeps network 'somenet'.
    fun filterByNetwork(conversations: MutableList<Conversation>, filterType: String, allFilteredNetworks: ArrayList<String>): MutableList<Conversation> {
        var filteredConversations:MutableList<Conversation> = mutableListOf<Conversation>()
        val filteredNetworkNames = normalizeNetworkNames(allFilteredNetworks)

        if (filterType == "All Filtered Networks") {
            if (filteredNetworkNames.size != 0) {
                for (conversation in conversations) {
                    if (conversation.primaryMessage.network in filteredNetworkNames) filteredConversations.add(conversation)
                    // The name 'khoros' also admits conversations whose network is 'lithium'.
                    if ("khoros" in filteredNetworkNames && conversation.primaryMessage.network == "lithium") filteredConversations.add(conversation)
                }
            } else {
                return conversations
            }
        } else {
            for (conversation in conversations) {
                // The normalised filter 'khoros' matches only the 'lithium' network, so a
                // conversation whose network string is 'khoros' is not kept in this mode.
                if (filterType.replace(" ", "").lowercase() == "khoros") {
                    if (conversation.primaryMessage.network == "lithium") filteredConversations.add(conversation)
                } else if (conversation.primaryMessage.network == filterType.replace(" ", "").lowercase()) filteredConversations.add(conversation)
            }
        }
        return filteredConversations
    }

    // Removes spaces from each name and lowercases it, so 'Some Net' becomes 'somenet'. A list of
    // zero or one entry gives an empty result, which filterByNetwork treats as no filter.
    fun normalizeNetworkNames(allFilteredNetworks: ArrayList<String>): ArrayList<String> {
        var filteredNetworkNames:ArrayList<String> = arrayListOf()
        if (allFilteredNetworks.size > 1) {
            allFilteredNetworks.slice(1 until allFilteredNetworks.size)
            for (network in allFilteredNetworks) {
                filteredNetworkNames.add(network.replace(" ", "").lowercase())
            }
        }
        return filteredNetworkNames
    }

    /**
     * One assigned response fills three queues, each chosen by ConversationQueue.fromConversation.
     * Ids are cleared first so conversations no longer assigned drop out. Conversations that map
     * to another queue are cached but listed nowhere. Counts equal the ids held here, not a server
     * total.
     */
    fun updateAssignedConversations(assignedConversations: List<Conversation>?) {
        val assignedQueue = queueCaches.get(ConversationQueue.ASSIGNED)!!
        val pendingQueue = queueCaches.get(ConversationQueue.PENDING)!!
        val needsAttentionQueue = queueCaches.get(ConversationQueue.NEEDS_ATTENTION)!!
        val assignedConversationIds = assignedQueue.ids
        val pendingConversationIds = pendingQueue.ids
        val needsAttentionConversationIds = needsAttentionQueue.ids
        assignedConversationIds.clear()
        pendingConversationIds.clear()
        needsAttentionConversationIds.clear()

        // A null list is handled like an empty one: all three queues end with no ids and a count
        // of 0.
        if (assignedConversations != null && !assignedConversations.isEmpty()) {
            for (conversation in assignedConversations) {
                when(ConversationQueue.fromConversation(conversation)) {
                    ConversationQueue.ASSIGNED -> assignedConversationIds.add(conversation.displayNumber)
                    ConversationQueue.PENDING -> pendingConversationIds.add(conversation.displayNumber)
                    ConversationQueue.NEEDS_ATTENTION -> needsAttentionConversationIds.add(conversation.displayNumber)
                    else -> {}
                }
                conversationLruCache.put(conversation.displayNumber, conversation)
            }

            assignedQueue.count = assignedConversationIds.size
            pendingQueue.count = pendingConversationIds.size
            needsAttentionQueue.count = needsAttentionConversationIds.size
        } else {
            Log.d("LSW", "No conversations assigned to active user.")
            assignedQueue.count = 0
            pendingQueue.count = 0
            needsAttentionQueue.count = 0
        }
    }

    // Replaces the approval queue wholesale with this response's ids. The count is the number of
    // distinct ids, so a list that repeats one displayNumber gives a count of 1.
    fun updateNeedsApproval(needsApprovalConversations: List<Conversation>?) {
        val approvalQueue = queueCaches.get(ConversationQueue.NEEDS_APPROVAL)!!
        val approvalConversationIds = approvalQueue.ids
        approvalConversationIds.clear()

        if(needsApprovalConversations != null && !needsApprovalConversations.isEmpty()) {
            for(conversation in needsApprovalConversations) {
                approvalConversationIds.add(conversation.displayNumber);
                conversationLruCache.put(conversation.displayNumber, conversation);
            }
            approvalQueue.count = approvalConversationIds.size
        } else {
            Log.d("LSW", "No conversations approvable by active user.");
            approvalQueue.count = 0;
        }
    }

    // This is a paged update: reset clears the ids first, otherwise each page appends. count is
    // the server total and must be non-null when the list has entries. An empty or null page sets
    // the count to 0 without clearing held ids, so fetchMoreNeedsHelp then returns false.
    fun updateNeedsHelp(needsHelpConversations: List<Conversation>?, count:Int?, reset:Boolean) {
        val needsHelpQueue = queueCaches.get(ConversationQueue.NEEDS_HELP)!!
        val needsHelpConversationIds = needsHelpQueue.ids

        if(reset) {//need to clear out the queue when forcing a reload
            needsHelpConversationIds.clear()
        }

        if(needsHelpConversations != null && !needsHelpConversations.isEmpty()) {
            needsHelpQueue.count = count!!
            for(conversation in needsHelpConversations) {
                needsHelpConversationIds.add(conversation.displayNumber);
                conversationLruCache.put(conversation.displayNumber, conversation);
            }
        } else {
            Log.d("LSW", "No conversations need help from active user.");
            needsHelpQueue.count = 0;
        }
    }

    // The four grouped updates differ only in queue and log prefix; updateQueue does the work for
    // all of them.
    fun updateSmartViewAvailable(groupId:Long, needsHelpConversations: List<Conversation>?, count:Int, reset:Boolean) {
        updateQueue(ConversationQueue.SMART_VIEW_AVAILABLE, groupId, needsHelpConversations, count, "No conversations available for smart view id", reset)
    }

    fun updateWorkQueue(groupId:Long, needsHelpConversations: List<Conversation>?, count:Int, reset:Boolean){
        updateQueue(ConversationQueue.WORK_QUEUE_AVAILABLE, groupId, needsHelpConversations, count, "No conversations available for work queue id", reset)
    }

    fun updateSmartViewNeedsHelp(groupId:Long, needsHelpConversations: List<Conversation>?, count:Int, reset:Boolean) {
        updateQueue(ConversationQueue.SMART_VIEW_NEEDS_HELP, groupId, needsHelpConversations, count, "No conversations need help for smart view id", reset)
    }

    fun updateSmartViewRecent(groupId:Long, recentConversations: List<Conversation>?, count:Int, reset:Boolean) {
        updateQueue(ConversationQueue.SMART_VIEW_RECENT, groupId, recentConversations, count, "No recent conversations for smart view id", reset)
    }

    // Appends a page to one group's ids, clearing them first when reset is set, and stores the
    // server count for that group. For example, a reset page of 20 with count 45 leaves 20 ids,
    // and the next fetchMore requests from offset 20. An empty or null page sets the group count
    // to 0 and logs errorMsg followed by groupId.
    protected fun updateQueue(queue: ConversationQueue?, groupId:Long, conversations: List<Conversation>?, count:Int, errorMsg:String, reset:Boolean) {
        val queueCache = queueCaches.get(queue)!!
        val conversationIds = queueCache.getGroupIds(groupId)!!

        if(reset) {//need to clear out the queue when forcing a reload
            conversationIds.clear()
        }

        if(conversations != null && !conversations.isEmpty()) {
            for(conversation in conversations) {
                conversationIds.add(conversation.displayNumber);
                conversationLruCache.put(conversation.displayNumber, conversation);
            }
            queueCache.setCountFor(groupId, count);
        } else {
            Log.d("LSW", errorMsg + groupId);
            queueCache.setCountFor(groupId, 0);
        }
    }

    // Watching is always replaced, never appended, and count must be non-null when the list has
    // entries.
    fun updateWatching(watchingConversations: List<Conversation>?, count:Int?) {
        val watchQueue = queueCaches.get(ConversationQueue.WATCHING)!!
        val watchingIds = watchQueue.ids
        watchingIds.clear()

        if(watchingConversations != null && !watchingConversations.isEmpty()) {
            watchQueue.count = count!!
            for (conversation in watchingConversations) {
                watchingIds.add(conversation.displayNumber);
                conversationLruCache.put(conversation.displayNumber, conversation);
            }
        } else {
            Log.d("LSW", "No conversations are being watched from active user.")
            watchQueue.count = 0
        }
    }

    // Decides whether a load must go to the network. A null modelId checks the whole tracker;
    // otherwise only that group is checked. The request is skipped only when refreshNeeded reports
    // no refresh within the one-minute interval and every held id is still in the LRU cache. In
    // that case the caller's event is posted at once and false is returned; otherwise the new
    // timestamp is stored and true is returned.
    protected fun refreshIfNeeded(strategy: ConversationQueue?, modelId:Long?, forceReload:Boolean, responseEvent:Class<out CacheResponseEvent?>?): Boolean {
        val queue = queueCaches.get(strategy)!!
        val timestamp:Long
        val cachedQueueIds:MutableSet<Long>
        if(modelId == null) {
            timestamp = queue.getLatestId()
            cachedQueueIds = queue.ids
        } else {
            timestamp = queue.getGroupLatestId(modelId)
            cachedQueueIds = queue.getGroupIds(modelId)!!
        }
        val refreshNeeded = refreshNeeded(forceReload, REFRESH_INTERVAL_MILLIS, timestamp)
        var needToRequest = true
        // An empty id set passes containsAll, so a fresh but empty queue is not refetched, whereas
        // one evicted id forces a refetch even inside the interval.
        if(!refreshNeeded.isRefreshNeeded && conversationLruCache.snapshot().keys.containsAll(cachedQueueIds)) {
            needToRequest = false
            // A null responseEvent throws here, because casting null to the non-null
            // CacheResponseEvent fails.
            val event:CacheResponseEvent = responseEvent?.let { InstanceFactory.create(it) } as CacheResponseEvent
            bus.post(event)
        }
        if (!needToRequest) return false

        if(modelId == null) {
            // The stamp is saved before the request goes out, not when its response arrives.
            queue.setLatestId(refreshNeeded.timestamp);
        } else {
            queue.setGroupLatestId(modelId, refreshNeeded.timestamp);
        }
        return true
    }

    // compareValues orders null before any non-null value, so a missing publish date sorts first
    // here and last in the descending variant.
    class PublishDateComparator : Comparator<Conversation> {
        override fun compare(convo1: Conversation, convo2: Conversation): Int {
            return compareValues(convo1.primaryMessage.publishDate, convo2.primaryMessage.publishDate)
        }
    }

    // Swapping the arguments reverses the order, so the newest publish date comes first.
    class PublishDateDescendingComparator : Comparator<Conversation> {
        override fun compare(convo1: Conversation, convo2: Conversation): Int {
            return compareValues(convo2.primaryMessage.publishDate, convo1.primaryMessage.publishDate)
        }
    }

    // Orders by lastActivityDate ascending, and a null date sorts first.
    class LastActivityComparator : Comparator<Conversation> {
        override fun compare(convo1: Conversation, convo2: Conversation): Int {
            return compareValues(convo1.lastActivityDate, convo2.lastActivityDate)
        }
    }

    class LastActivityDescendingComparator : Comparator<Conversation> {
        override fun compare(convo1: Conversation, convo2: Conversation): Int {
            return compareValues(convo2.lastActivityDate, convo1.lastActivityDate)
        }
    }

    // Orders by priority ascending, so the lowest value comes first and the descending variant
    // puts the highest first.
    class PriorityComparator : Comparator<Conversation> {
        override fun compare(convo1: Conversation, convo2: Conversation): Int {
            return compareValues(convo1.priority, convo2.priority)
        }
    }

    class PriorityDescendingComparator : Comparator<Conversation> {
        override fun compare(convo1: Conversation, convo2: Conversation): Int {
            return compareValues(convo2.priority, convo1.priority)
        }
    }

    companion object {
        /**
         * One minute, which is 60000 ms, is the freshness window that every load call passes to
         * refreshNeeded through refreshIfNeeded.
         */
        private val REFRESH_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(1)
    }
}
