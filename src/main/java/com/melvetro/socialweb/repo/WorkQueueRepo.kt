/*
 * Caches two sets of work queues keyed by id, all queues with their counts and the active ones,
 * and loads them from WorkQueueApi with asynchronous Retrofit calls whose results are posted as
 * events on the Otto bus. The instance registers itself on the bus when constructed so
 * queueImpacted can patch available counts as QueueChangedEvents arrive. loadQueues is throttled
 * by a five-minute window kept in lastLoadTime and also asks ConversationRepo to refresh its
 * available work queue, while requestRepoLoad fills the same queue map from the cached endpoint.
 */
package com.melvetro.socialweb.repo

import app.api.WorkQueueApi
import app.conversation.QueueChangedEvent
import app.util.CacheEventPoster
import app.util.InstanceFactory
import com.melvetro.socialweb.conversation.queue.ConversationQueue
import com.melvetro.socialweb.di.ContextProvider
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.serialization.mobile.CacheInfo
import com.melvetro.socialweb.serialization.mobile.workqueue.WorkQueue
import com.melvetro.socialweb.session.SessionManager
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.melvetro.socialweb.workqueue.ActiveWorkQueueListEvent
import com.melvetro.socialweb.workqueue.LoadWorkQueueListEvent
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Collections
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class WorkQueueRepo @Inject
constructor(appContextProvider: ContextProvider, sessionManager: SessionManager,
            bus: Bus,
            cacheManager: CacheManager,
    private val conversationRepo: ConversationRepo)
    : BaseRepo<WorkQueueApi>(appContextProvider, sessionManager, bus, cacheManager, WorkQueueApi::class.java) {

    companion object {
        /**
         * Five minutes, 300000 ms, handed to refreshNeeded by loadQueues.
         */
        private val CACHE_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(5)

        fun isFavorite(workQueue: WorkQueue): Boolean {
            return workQueue.isFavorite
        }
    }

    private val queuesById: MutableMap<Long, WorkQueue> = HashMap()
    private val activeQueuesById: MutableMap<Long, WorkQueue> = HashMap()

    // Without this registration the @Subscribe handler below receives no events.
    init {
        this.bus.register(this)
    }

    private fun handleFailure(t: Throwable?, clazz: Class<out CacheResponseEvent>?, errorCode: Int) {
        CacheEventPoster.postError(bus, clazz, "Error loading work queue repo", t, errorCode)
    }

    fun getActiveQueue(queueId: Long?): WorkQueue? {
        return activeQueuesById[queueId]
    }

    // Returns a new sorted list, so sorting or changing it leaves the map alone; the WorkQueue
    // objects themselves are shared with the cache.
    fun getActiveQueues(): List<WorkQueue> {
        val values = ArrayList(activeQueuesById.values)

        Collections.sort(values, WorkQueueNameComparator())
        return values
    }

    fun getQueue(queueId: Long?): WorkQueue? {
        return queuesById[queueId]
    }

    fun getQueues(): List<WorkQueue> {
        val ret = ArrayList(queuesById.values)
        ret.sortWith(WorkQueueNameComparator())

        return ret
    }

    // service!! throws when the base repo has no service. The active map is replaced only on a
    // successful body, yet ActiveWorkQueueListEvent is posted for every response, and with the
    // throwable on failure.
    fun loadActiveQueues() {
        val service = service!!
        val call = service.getActiveWorkQueues(SharedPreferenceManager.getAuthTokenPref(appContext), "XXXCHANGEMEINPRODUCTIONXXX")
        if (call != null) {
            call.enqueue(object : Callback<ApiResult<List<WorkQueue>>> {
                override fun onFailure(call: Call<ApiResult<List<WorkQueue>>>, error: Throwable) {
                    bus.post(ActiveWorkQueueListEvent(error))
                }

                override fun onResponse(call: Call<ApiResult<List<WorkQueue>>>, response: Response<ApiResult<List<WorkQueue>>>) {
                    val data = response.body()
                    if (data?.success() == true) {
                        val queues = data.data
                        storeActiveQueues(queues)
                    }
                    bus.post(ActiveWorkQueueListEvent(response))
                }
            })
        }
    }

    private var lastLoadTime: Long = 0;

    // When refreshNeeded reports no refresh, a LoadWorkQueueListEvent wrapping a successful
    // response with a null body is posted with isAlreadyLoaded set, so subscribers should read
    // getQueues instead of the body.
    fun loadQueues(force: Boolean) {
        val (isRefreshNeeded, timestamp) = refreshNeeded(force, CACHE_TIMEOUT_MS, lastLoadTime)
        if (!isRefreshNeeded) {
            val response = LoadWorkQueueListEvent(Response.success<ApiResult<List<WorkQueue>>>(null))
            response.isAlreadyLoaded = true
            bus.post(response)
            return
        }
        // Stored before the request is sent, so a call within the next five minutes is skipped
        // whatever this request returns.
        lastLoadTime = timestamp

        //also call refresh queues in the conversation repo
        conversationRepo.refreshQueues(ConversationQueue.WORK_QUEUE_AVAILABLE)

        val service = service

        // With a null service or call, nothing is posted after this point.
        if (service != null) {
            val call = service.getWorkQueuesWithCounts(SharedPreferenceManager.getAuthTokenPref(appContext), "XXXCHANGEMEINPRODUCTIONXXX")
            if (call != null) {
                call.enqueue(object : Callback<ApiResult<List<WorkQueue>>> {
                    override fun onFailure(call: Call<ApiResult<List<WorkQueue>>>, error: Throwable) {
                        bus.post(LoadWorkQueueListEvent(error))
                    }

                    override fun onResponse(call: Call<ApiResult<List<WorkQueue>>>, response: Response<ApiResult<List<WorkQueue>>>) {
                        val data = response.body()
                        if (data?.success() == true) {
                            val queues = data.data

                            replaceQueues(queues)

                        }
                        bus.post(LoadWorkQueueListEvent(response))
                    }
                })
            }
        }
    }

    // Clears before refilling, so an empty list empties the map and, for a repeated id, the last
    // queue wins.
    protected fun storeActiveQueues(workQueues: List<WorkQueue>) {
        activeQueuesById.clear()

        for (workQueue in workQueues) {
            activeQueuesById[workQueue.id] = workQueue
        }
    }

    protected fun storeQueues(workQueues: List<WorkQueue> ) {
        queuesById.clear()

        for (workQueue in workQueues) {
            queuesById[workQueue.id] = workQueue
        }
    }

    // Changes the cached WorkQueue in place, so lists already returned by getQueues see the new
    // count; an unknown or null id is ignored.
    fun updateAvailableCount(id: Long?, count: Int) {
        val queue = queuesById[id]

        if (queue != null)  {
            queue.availableCount = count.toLong()
            markDirty()
        }
    }


    fun replaceQueues(workQueues: List<WorkQueue> ) {
        storeQueues(workQueues)
        markDirty();
    }

    // The CacheInfo is not read; a cache load only triggers loadActiveQueues.
    override fun load(info: CacheInfo?) {
        loadActiveQueues()
    }

    //watch for queue changes to update available count
    @Subscribe
    internal fun queueImpacted(event: QueueChangedEvent) {

        // Only WORK_QUEUE_AVAILABLE events apply, and unlike updateAvailableCount this path does
        // not call markDirty.
        if (event.queueType == ConversationQueue.WORK_QUEUE_AVAILABLE) {
            val queue = queuesById[event.groupId]
            if (queue != null) {
                queue.availableCount = event.count
            }
        }

    }

    // Fills the full queue map from getCachedWorkQueues and signals success by posting a new
    // instance of clazz when clazz is given and InstanceFactory returns one; failures go to
    // handleFailure with code 0 or the HTTP code.
    override fun requestRepoLoad(clazz: Class<out CacheResponseEvent>?) {
        val service = service

        if (service != null) {
            val call = service.getCachedWorkQueues(SharedPreferenceManager.getAuthTokenPref(appContext), "XXXCHANGEMEINPRODUCTIONXXX")
            if (call != null) {
                call.enqueue(object : Callback<ApiResult<List<WorkQueue>>> {
                    override fun onFailure(call: Call<ApiResult<List<WorkQueue>>>, error: Throwable) {
                        handleFailure(error, clazz, 0)
                    }

                    override fun onResponse(call: Call<ApiResult<List<WorkQueue>>>, response: Response<ApiResult<List<WorkQueue>>>) {
                        val data = response.body()
                        if (data?.success() == true) {
                            val queues = data.data
                            storeQueues(queues)

                            //post success event for cache repo
                            val response = if (clazz != null) InstanceFactory.create(clazz) else null
                            // Here response is the event built from clazz, shadowing the Retrofit
                            // response only inside this branch.
                            if (response != null) {
                                bus.post(response)
                            }
                        } else {
                            handleFailure(null, clazz, response.code())
                        }
                    }
                })
            }
        }
    }

    // Zeroing lastLoadTime means the next loadQueues starts with no stored load time; the full
    // queue map is then emptied after the base reset.
    override fun reset() {
        lastLoadTime = 0;

        super.reset()
        queuesById.clear()
    }

}
