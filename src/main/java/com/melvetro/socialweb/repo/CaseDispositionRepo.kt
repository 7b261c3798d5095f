/*
 * Keeps an in-memory catalogue of case dispositions fetched from CaseApi and groups the ones a
 * user may pick. requestRepoLoad enqueues the fetch, and DispositionLoadCallback passes a
 * successful body to loadDispositions, which rebuilds every map before a fresh instance of the
 * requested event class is posted on the bus. Failures go through handleFailure, which posts the
 * same kind of event with the error attached. The getters read whatever the last load left, and
 * reset empties it all.
 */
package com.melvetro.socialweb.repo

import android.util.Log
import app.conversation.util.ConversationDisposition
import app.util.InstanceFactory
import com.melvetro.socialweb.di.ContextProvider
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.serialization.mobile.CacheInfo
import com.melvetro.socialweb.serialization.mobile.CaseDisposition
import com.melvetro.socialweb.serialization.mobile.CaseDispositionInfo
import com.melvetro.socialweb.session.SessionManager
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.squareup.otto.Bus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject
import app.api.CaseApi

class CaseDispositionRepo @Inject constructor(appContextProvider: ContextProvider,
                                              sessionManager: SessionManager,
                                              bus: Bus,
                                              cacheManager: CacheManager) :
        BaseRepo<CaseApi>(appContextProvider, sessionManager, bus, cacheManager, CaseApi::class.java) {
    /** "Close Disposition" types */
    private val closeDispositions = LinkedHashMap<Long, CaseDisposition>()
    /** Rejected sub types of the in-progress dispositions */
    private val rejectedInProgressDispositions = LinkedHashMap<Long, CaseDisposition>()
    /** "Snooze Disposition" types */
    private val snoozeDispositions = LinkedHashMap<Long, CaseDisposition>()

    /**
     * Holds every disposition from every group, enabled or not, so lookups still resolve ones the
     * pickers hide; when two groups share an id, the group loaded later in loadDispositions wins.
     */
    private val dispositionsById = LinkedHashMap<Long, CaseDisposition>() // disposition id to Disposition
    /**
     * A null id, or one missing from the last load, gives null.
     */
    fun getDispositionById(id: Long?): CaseDisposition? {
        return dispositionsById[id]
    }

    /**
     * Returns a copy in the loaded list's order, so callers cannot change the repo's map; the
     * other two picker getters work the same way.
     */
    fun getCloseDispositions(): List<CaseDisposition> {
        return ArrayList(closeDispositions.values)
    }

    fun getRejectedInProgressDispositions(): List<CaseDisposition> {
        return ArrayList(rejectedInProgressDispositions.values)
    }

    fun getSnoozeDispositions(): List<CaseDisposition> {
        return ArrayList(snoozeDispositions.values)
    }

    /**
     * Replaces all state from one response: each map is cleared before it is refilled, so nothing
     * from an earlier load survives. Only enabled, user-selectable entries reach the picker maps,
     * but every entry goes into dispositionsById. A repeated id keeps its first position and holds
     * the last value.
     */
    fun loadDispositions(dispositionInfo: CaseDispositionInfo) {
        dispositionsById.clear()

        closeDispositions.clear()
        for (closeDisposition in dispositionInfo.closeDispositions) {
            if (closeDisposition.isEnabled && closeDisposition.isUserSelectable) {
                closeDispositions[closeDisposition.encodedDispositionId] = closeDisposition
            }
            dispositionsById[closeDisposition.encodedDispositionId] = closeDisposition
        }

        snoozeDispositions.clear()
        for (snoozeDisposition in dispositionInfo.snoozeDispositions) {
            if (snoozeDisposition.isEnabled && snoozeDisposition.isUserSelectable) {
                snoozeDispositions[snoozeDisposition.encodedDispositionId] = snoozeDisposition
            }
            dispositionsById[snoozeDisposition.encodedDispositionId] = snoozeDisposition
        }

        rejectedInProgressDispositions.clear()
        for (inProgressDisposition in dispositionInfo.inProgressDispositions) {
            if (inProgressDisposition.isEnabled && inProgressDisposition.isUserSelectable) {
                // The encoded id is read as a ConversationDisposition code; only REJECTED_CUSTOM
                // and REJECTED_OTHER are kept, so any other selectable in-progress entry is
                // reachable by id only.
                val dispType = ConversationDisposition.LOOKUP.fromLongCode(inProgressDisposition.encodedDispositionId)
                if (dispType == ConversationDisposition.REJECTED_CUSTOM || dispType == ConversationDisposition.REJECTED_OTHER) {
                    rejectedInProgressDispositions[inProgressDisposition.encodedDispositionId] = inProgressDisposition
                }
            }
            dispositionsById[inProgressDisposition.encodedDispositionId] = inProgressDisposition
        }

        // The remaining groups feed only the id lookup and never appear in a picker list.
        for (honoringDisposition in dispositionInfo.respondedDispositions) {
            dispositionsById[honoringDisposition.encodedDispositionId] = honoringDisposition
        }

        for (inReviewDisposition in dispositionInfo.inReviewDispositions) {
            dispositionsById[inReviewDisposition.encodedDispositionId] = inReviewDisposition
        }

        for (awaitingHelpDisposition in dispositionInfo.awaitingHelpDispositions) {
            dispositionsById[awaitingHelpDisposition.encodedDispositionId] = awaitingHelpDisposition
        }

        for (availableDisposition in dispositionInfo.availableDispositions) {
            dispositionsById[availableDisposition.encodedDispositionId] = availableDisposition
        }
    }

    override fun requestRepoLoad(eventClass: Class<out CacheResponseEvent>?) {
        // service!! throws if the service is absent; a null call enqueues nothing, so no event is
        // posted.
        val call = service!!.getCaseDispositionInfo(
                SharedPreferenceManager.getAuthTokenPref(appContext),
                "XXXCHANGEMEINPRODUCTIONXXX")

        call?.enqueue(DispositionLoadCallback(eventClass, this))
    }

    override fun load(info: CacheInfo?) {
        // no cached state to load
    }

    override fun reset() {
        super.reset()
        closeDispositions.clear()
        snoozeDispositions.clear()
        rejectedInProgressDispositions.clear()
        dispositionsById.clear()
    }

    class DispositionLoadCallback(private val eventClass: Class<out CacheResponseEvent>?,
                                  private val repo: CaseDispositionRepo) : Callback<ApiResult<CaseDispositionInfo>> {
        override fun onResponse(call: Call<ApiResult<CaseDispositionInfo>>,
                                response: Response<ApiResult<CaseDispositionInfo>>) {
            // A missing body or an unsuccessful ApiResult counts as a failure and reports the HTTP
            // status code.
            if (response.body() != null && response.body()!!.success()) {
                val info = response.body()!!.data
                // Success with null data still posts the event but leaves the previous maps
                // untouched.
                if (info != null) {
                    repo.loadDispositions(info)
                }
                val event = eventClass?.let { InstanceFactory.instance.create(it) }
                if (event != null) {
                    repo.bus.post(event)
                }
            } else {
                repo.handleFailure(null, eventClass, response.code())
            }
        }

        override fun onFailure(call: Call<ApiResult<CaseDispositionInfo>>, error: Throwable) {
            // Transport errors have no HTTP status, so 0 is passed as the code.
            repo.handleFailure(error, eventClass, 0)
        }
    }

    private fun handleFailure(
            e: Throwable?,
            eventClass: Class<out CacheResponseEvent>?,
            errorCode: Int) {
        // The error is always logged, but an event is posted only when eventClass is given; it
        // carries the throwable (null for HTTP failures) and the code.
        val event = eventClass?.let { InstanceFactory.instance.create(it) } as CacheResponseEvent?
        Log.e("LSW", "Error loading disposition info")
        if (event != null) {
            event.setError(e, errorCode)
            bus.post(event)
        }
    }
}
