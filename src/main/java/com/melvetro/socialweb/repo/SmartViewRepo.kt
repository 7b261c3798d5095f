/*
 * Caches smart views by id, with their available and needs-help counts, and refreshes them from
 * the smart view API. refreshSmartViews replaces the whole set, and refreshSmartView merges the
 * counts of one view; both are throttled by stored timestamps. requestRepoLoad fills the cache
 * from the cached-views endpoint and posts the caller's response event. QueueChangedEvents from
 * the bus overwrite counts in place, so the SmartViewInfo objects handed out by the getters change
 * under their callers. Both results and skipped refreshes are reported as LoadSmartViewInfoEvent
 * on the bus.
 */
package com.melvetro.socialweb.repo

import app.api.SmartViewApi
import com.melvetro.socialweb.conversation.queue.ConversationQueue
import com.melvetro.socialweb.di.ContextProvider
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.serialization.mobile.CacheInfo
import com.melvetro.socialweb.serialization.mobile.smartview.SmartViewInfo
import com.melvetro.socialweb.session.SessionManager
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.melvetro.socialweb.smartview.LoadSmartViewInfoEvent
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import app.conversation.QueueChangedEvent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.util.CacheEventPoster
import app.util.InstanceFactory

class SmartViewRepo @Inject constructor(
    appContextProvider: ContextProvider,
    sessionManager: SessionManager,
    bus: Bus,
    cacheManager: CacheManager,
    private val conversationRepo: ConversationRepo
) :
    BaseRepo<SmartViewApi>(
        appContextProvider,
        sessionManager,
        bus,
        cacheManager,
        SmartViewApi::class.java
    ) {
    /**
     * Timestamp of the last full-list refresh. storeSmartViews also copies it into
     * refreshTimesById for every view it stores.
     */
    private var lastRefreshTime: Long = 0
    /**
     * Smart views keyed by id. storeSmartViews replaces them all at once, and the count setters
     * and queue events change them in place.
     */
    private val smartViewsById =
        HashMap<Long, SmartViewInfo>()
    /**
     * Per-view stamps that throttle refreshSmartView. storeSmartViews overwrites the entries for
     * the ids it stores but never removes any; only reset clears them.
     */
    private val refreshTimesById = HashMap<Long, Long>()
    override fun load(cacheInfo: CacheInfo?) {
        // No data to load initially
    }

    /**
     * Receives events because init registers this repo on the bus. Only the two smart-view queue
     * types count. The event's groupId is used as the smart view id, and ids not in the cache are
     * ignored.
     */
    @Subscribe
    internal fun queueImpacted(event: QueueChangedEvent) {
        if (event.queueType === ConversationQueue.SMART_VIEW_NEEDS_HELP || event.queueType === ConversationQueue.SMART_VIEW_AVAILABLE) {
            val smartViewInfo = smartViewsById[event.groupId]
            if (smartViewInfo != null) {
                if (event.queueType === ConversationQueue.SMART_VIEW_AVAILABLE) {
                    smartViewInfo.availableCount = event.count
                } else if (event.queueType === ConversationQueue.SMART_VIEW_NEEDS_HELP) {
                    smartViewInfo.needsHelpCount = event.count
                }
            }
        }
    }

    fun getSmartViews(): MutableList<SmartViewInfo>
        {
            // Copies the map values so that sorting leaves the map alone. The list is new but
            // holds the same SmartViewInfo objects.
            val smartViews: MutableList<SmartViewInfo> =
                ArrayList(smartViewsById.values)
            Collections.sort(smartViews, SmartViewNameComparator())
            return smartViews
        }

    fun getSmartViewInfo(smartViewId: Long?): SmartViewInfo? {
        return smartViewsById[smartViewId]
    }

    fun refreshSmartView(smartViewId: Long, force: Boolean) {
        // Uses a five-minute interval per view. The pair from refreshNeeded gives whether to fetch
        // and which stamp to record, based on force and this view's last stamp, which is null if
        // none was ever stored.
        val (isRefreshNeeded, timestamp) = refreshNeeded(
            force,
            TimeUnit.MINUTES.toMillis(5),
            refreshTimesById[smartViewId]
        )
        // A skip posts a success response with a null body and isAlreadyLoaded set, so listeners
        // can tell that no new data arrived.
        if (!isRefreshNeeded) {
            val loadSmartViewEvent = LoadSmartViewInfoEvent(
                Response.success<ApiResult<List<SmartViewInfo>>>(
                    null
                )
            )
            loadSmartViewEvent.isAlreadyLoaded = true
            bus.post(loadSmartViewEvent)
            return
        }
        // The stamp is stored before the request is made. A pending or failed request therefore
        // still holds off unforced refreshes of this view until the interval has passed.
        refreshTimesById[smartViewId] = timestamp
        // If service is null, no call is made and no event is posted.
        val smartViewsCall = service?.getSmartViewCounts(
            smartViewId.toString(),
            SharedPreferenceManager.getAuthTokenPref(appContext),
            "XXXCHANGEMEINPRODUCTIONXXX"
        )
        smartViewsCall?.enqueue(object : Callback<ApiResult<List<SmartViewInfo>>> {
            override fun onFailure(call: Call<ApiResult<List<SmartViewInfo>>>, t: Throwable) {
                bus.post(LoadSmartViewInfoEvent(t))
            }

            override fun onResponse(call: Call<ApiResult<List<SmartViewInfo>>>, response: Response<ApiResult<List<SmartViewInfo>>>) {
                // Only the first element of the list is used. Only its counts are merged, and only
                // into a view already cached; unknown ids are dropped. The event is posted whether
                // or not the body reports success.
                if (response.body() != null && response.body()!!.success()) {
                    val smartViewInfos =
                        response.body()!!.data as List<SmartViewInfo?>?
                    if (smartViewInfos != null) {
                        val smartViewInfo = smartViewInfos.firstOrNull()
                        if (smartViewInfo != null) {
                            mergeCounts(smartViewInfo)
                        }
                    }
                }
                bus.post(LoadSmartViewInfoEvent(response))
            }
        })
    }

    fun refreshSmartViews(force: Boolean) {
        // Same throttle as refreshSmartView, but with the shared lastRefreshTime and the
        // companion's interval.
        val (refreshNeeded, timestamp) = refreshNeeded(
            force,
            refreshInterval,
            lastRefreshTime
        )
        if (!refreshNeeded) {
            val loadSmartViewInfoEvent = LoadSmartViewInfoEvent(
                Response.success<ApiResult<List<SmartViewInfo>>>(
                    null
                )
            )
            loadSmartViewInfoEvent.isAlreadyLoaded = true
            bus.post(loadSmartViewInfoEvent)
            return
        }
        lastRefreshTime = timestamp
        // Also asks conversationRepo to refresh the two smart-view queues before it fetches the
        // list.
        conversationRepo.refreshQueues(
            ConversationQueue.SMART_VIEW_AVAILABLE,
            ConversationQueue.SMART_VIEW_NEEDS_HELP
        )
        val smartViewsCall = service?.getSmartViewListAndCounts(
            SharedPreferenceManager.getAuthTokenPref(appContext),
            "XXXCHANGEMEINPRODUCTIONXXX"
        )
        smartViewsCall?.enqueue(object : Callback<ApiResult<List<SmartViewInfo>>> {
            override fun onFailure(call: Call<ApiResult<List<SmartViewInfo>>>, t: Throwable) {
                bus.post(LoadSmartViewInfoEvent(t))
            }

            override fun onResponse(call: Call<ApiResult<List<SmartViewInfo>>>, response: Response<ApiResult<List<SmartViewInfo>>>) {
                if (response.body() != null && response.body()!!.success()) {
                    val smartViewInfos =
                        response.body()!!.data
                    // On success the whole cache is replaced and marked dirty. The event is posted
                    // for every response.
                    replaceSmartViews(smartViewInfos as List<SmartViewInfo>)
                }
                bus.post(LoadSmartViewInfoEvent(response))
            }
        })
    }

    protected fun storeSmartViews(smartViews: List<SmartViewInfo>) {
        // Clearing first makes views missing from the new list disappear. Each stored view gets
        // lastRefreshTime as its stamp, so after a full refresh the per-view refreshes are
        // throttled from that same moment.
        smartViewsById.clear()
        for (smartViewInfo in smartViews) {
            smartViewsById[smartViewInfo.id] = smartViewInfo
            refreshTimesById[smartViewInfo.id] = lastRefreshTime
        }
    }

    /**
     * Converts the Int count to Long. A null or uncached id does nothing.
     */
    fun setAvailableCount(smartViewId: Long?, availableCount: Int) {
        val smartViewInfo = smartViewsById[smartViewId]
        smartViewInfo?.availableCount = availableCount.toLong()
    }

    /**
     * Copies only the two counts onto the cached object and keeps its other fields.
     */
    fun mergeCounts(smartViewInfo: SmartViewInfo) {
        val cachedWrapper =
            smartViewsById[smartViewInfo.id]
        if (cachedWrapper != null) {
            cachedWrapper.availableCount = smartViewInfo.availableCount
            cachedWrapper.needsHelpCount = smartViewInfo.needsHelpCount
        }
    }

    fun setNeedsHelpCount(smartViewId: Long?, needsHelpCount: Int) {
        val smartViewInfo = smartViewsById[smartViewId]
        smartViewInfo?.needsHelpCount = needsHelpCount.toLong()
    }

    /**
     * The full refresh uses this path. Unlike the direct store in requestRepoLoad, it also calls
     * markDirty.
     */
    protected fun replaceSmartViews(smartViews: List<SmartViewInfo>) {
        storeSmartViews(smartViews)
        markDirty()
    }

    override fun reset() {
        super.reset()
        // The views are dropped together with every refresh stamp, so no earlier stamp carries
        // over into later refresh checks.
        smartViewsById.clear()

        // Clear out all refresh times as well
        lastRefreshTime = 0
        refreshTimesById.clear()
    }

    override fun requestRepoLoad(responseClass: Class<out CacheResponseEvent?>?) {
        // Unlike the refresh methods, a null service throws here through the non-null assertion.
        val cachedSmartViewsCall = service!!.getCachedSmartViews(
            SharedPreferenceManager.getAuthTokenPref(appContext),
            "XXXCHANGEMEINPRODUCTIONXXX"
        )
        cachedSmartViewsCall?.enqueue(object : Callback<ApiResult<List<SmartViewInfo>>> {
            override fun onFailure(call: Call<ApiResult<List<SmartViewInfo>>>, t: Throwable) {
                // A network failure reports code 0, since there is no response.
                handleFailure(t, responseClass, 0)
            }

            override fun onResponse(call: Call<ApiResult<List<SmartViewInfo>>>, response: Response<ApiResult<List<SmartViewInfo>>>) {
                // A successful body stores the views and posts a new instance of responseClass, if
                // one was given and InstanceFactory returns non-null. A missing or unsuccessful
                // body falls through to handleFailure with the HTTP code.
                if (response.body() != null) {
                    if (response.body()!!.success()) {
                        val smartViewInfos =
                            response.body()!!.data
                        storeSmartViews(smartViewInfos as List<SmartViewInfo>)
                        var event: Any? = null
                        if (responseClass != null) {
                            event = InstanceFactory.create(responseClass)
                        }
                        if (event != null) {
                            bus.post(event)
                        }
                        return
                    }
                }
                handleFailure(null, responseClass, response.code())
            }
        })
    }

    private fun handleFailure(
        t: Throwable?,
        responseClass: Class<out CacheResponseEvent?>?,
        responseCode: Int
    ) {
        // Sends every load error to CacheEventPoster with a fixed message, the throwable if there
        // is one, and the code.
        CacheEventPoster.postError(
            bus,
            responseClass,
            "Error loading smart view repo",
            t,
            responseCode
        )
    }

    companion object {
        /**
         * Five minutes in milliseconds, 300,000, used to throttle the full list.
         */
        private val refreshInterval = TimeUnit.MINUTES.toMillis(5)
        fun isFavorite(smartViewInfo: SmartViewInfo): Boolean {
            return smartViewInfo.isFavorite
        }
    }

    init {
        // Registering lets queueImpacted receive QueueChangedEvents.
        bus.register(this)
    }
}
