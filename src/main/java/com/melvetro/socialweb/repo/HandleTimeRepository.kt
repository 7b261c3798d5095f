/*
 * Measures how long an agent keeps a conversation open and queues ClickStreamEvent records for
 * upload. setConversation clears all state and fixes the conversation and agent id.
 * startHandleTiming and endHandleTiming then bracket a viewing span, while recordResponseSent and
 * addStopViewingEvent add other events. Events wait in a concurrent queue. startSyncService
 * launches HandleTimeService with the pending count, and drainEvents or drainAllEvents hand
 * batches to uploadEvents, which enqueues a Retrofit call. Timing only starts after load has
 * turned trackingEnabled on from the cache info.
 */
package com.melvetro.socialweb.repo

import android.content.Context
import android.content.Intent
import android.util.Log
import app.api.ConversationApi
import com.melvetro.socialweb.di.ContextProvider
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.serialization.api.v2.clickstream.ClickStreamEvent
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import com.melvetro.socialweb.serialization.mobile.CacheInfo
import com.melvetro.socialweb.service.HandleTimeService
import com.melvetro.socialweb.session.SessionManager
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.squareup.otto.Bus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Calendar
import java.util.concurrent.ConcurrentLinkedQueue
import javax.inject.Inject

/**
 *
 * Tracks length of time that an agent is involved with a case.
 *
 */
class HandleTimeRepository @Inject
/**
 * The service and appContext used below are inherited from BaseRepo, which is given the
 * ConversationApi class here.
 */
constructor(
        appContextProvider: ContextProvider,
        sessionManager: SessionManager,
        bus: Bus,
        cacheManager: CacheManager)
    : BaseRepo<ConversationApi>(appContextProvider, sessionManager, bus, cacheManager, ConversationApi::class.java) {

    // Null means no viewing span is open; startHandleTiming sets it and endHandleTiming clears it.
    private var handleStartMillis: Long? = null
    // A ConcurrentLinkedQueue lets events be added and drained from different threads without
    // extra locking.
    private val clickStreamEvents = ConcurrentLinkedQueue<ClickStreamEvent>()
    // Counts events added since the last startSyncService or drainAllEvents; drainEvents leaves it
    // unchanged, so it can differ from the queue size.
    private var eventCount = 0

    private var paused = false
    private var agentId: Long? = null
    private var conversation: Conversation? = null
    private var trackingEnabled = false

    init {
        resetState()
    }

    // Clears everything except trackingEnabled, so the flag set by load survives both
    // setConversation and reset.
    private fun resetState() {
        handleStartMillis = null
        clickStreamEvents.clear()
        eventCount = 0
        paused = false
        agentId = null
        conversation = null
    }

    // Neither trackingEnabled nor paused is checked here; every event passed in is queued.
    fun addEvent(clickStreamEvent: ClickStreamEvent) {
        clickStreamEvents.add(clickStreamEvent)
        eventCount++
    }

    fun addStopViewingEvent() {
        // Stamped with the current time and no span, so it marks the moment viewing stopped.
        if (trackingEnabled && conversation != null) {
            val now = Calendar.getInstance().timeInMillis
            val event = ClickStreamEvent(ClickStreamEvent.Type.STOP_VIEWING_CASE,
                    conversation!!.displayNumber,
                    conversation!!.stateId,
                    conversation!!.dispositionId.toLong(),
                    conversation!!.ownerId.toLong(),
                    agentId!!,
                    -1,
                    -1,
                    0,
                    now)
            addEvent(event)
        }
    }

    // Requires setConversation to have supplied a non-null conversation and agent id, or the !!
    // operators throw. The open span is closed first, so its VIEWING_CASE event is queued ahead of
    // the grace event.
    fun recordResponseSent(start: Long, end: Long): ClickStreamEvent {
        endHandleTiming()
        Log.d("LSW_HANDLE_TIME", "Adding response sent event and grace period." )
        val type = ClickStreamEvent.Type.RESPONSE_SENT
        val event = ClickStreamEvent(type,
                conversation!!.displayNumber,
                conversation!!.stateId,
                conversation!!.dispositionId.toLong(),
                conversation!!.ownerId.toLong(),
                agentId!!,
                start,
                end,
                0,
                Calendar.getInstance().timeInMillis)

        // Timed one millisecond after the response, e.g. response at 1000 gives grace at 1001, so
        // it is strictly later.
        val graceEvent = ClickStreamEvent(ClickStreamEvent.Type.START_GRACE_PERIOD,
                conversation!!.displayNumber,
                -1,
                -1,
                -1,
                agentId!!,
                -1,
                -1,
                0,
                event.eventTimeInMillis + 1)
        // Only the grace event is queued here; the RESPONSE_SENT event is returned for the caller
        // to handle.
        addEvent(graceEvent)
        return event
    }

    // For example, a start of 10000 and a current time of 16000 give 6000, which exceeds 5000 and
    // is queued as VIEWING_CASE stamped with the start time. A current time of 14000 gives 4000,
    // which is dropped, and exactly 5000 is dropped too.
    fun endHandleTiming() {
        if (handleStartMillis != null && conversation != null) {
            val now = Calendar.getInstance().timeInMillis
            val handleTime = now - handleStartMillis!!

            // If they spent more than 5 seconds with the case open, record this event.
            if (handleTime > HANDLE_STOP_THRESHOLD_MILLIS) {
                Log.d("LSW_HANDLE_TIME", "End handle tracking, Creating handle time event: $handleTime")
                val event = ClickStreamEvent(ClickStreamEvent.Type.VIEWING_CASE,
                        conversation!!.displayNumber,
                        conversation!!.stateId,
                        conversation!!.dispositionId.toLong(),
                        conversation!!.ownerId.toLong(),
                        agentId!!,
                        -1,
                        -1,
                        handleTime,
                        handleStartMillis!!)
                addEvent(event)
            }

            // The span is cleared whether or not it was recorded, so startHandleTiming can open a
            // new one.
            handleStartMillis = null
        }
    }

    /**
     * Starts [HandleTimeService] if there are any events to send.
     */
    fun startSyncService(context: Context) {
        // The count is zeroed after the service starts, so a later call only starts it again once
        // new events arrive.
        if (eventCount != 0) {
            val eventIntent = Intent(context, HandleTimeService::class.java)
            eventIntent.putExtra("EVENT_COUNT", eventCount)
            context.startService(eventIntent)
            eventCount = 0
        }
    }

    // Removes every queued event in insertion order and zeroes the pending count.
    fun drainAllEvents() : List<ClickStreamEvent> {
        val eventsToDrain = ArrayList<ClickStreamEvent>()

        val iterator = clickStreamEvents.iterator()
        while (iterator.hasNext()) {
            val event = iterator.next()
            eventsToDrain.add(event)
            iterator.remove()
        }
        eventCount = 0

        return eventsToDrain
    }

    // Removes at most count events from the head, oldest first; a count of zero or less returns an
    // empty list.
    fun drainEvents(count: Int) : List<ClickStreamEvent> {
        val eventsToDrain = ArrayList<ClickStreamEvent>()
        var drained = 0

        val iterator = clickStreamEvents.iterator()
        while (iterator.hasNext() && drained < count) {
            val event = iterator.next()
            eventsToDrain.add(event)
            iterator.remove()
            drained++
        }
        return eventsToDrain
    }

    fun resume() {
        paused = false
    }

    fun pause() {
        paused = true
    }

    // Only this getter reads the flag; no method in this class checks it.
    fun isPaused(): Boolean {
        return paused
    }

    // Nothing happens when service is null. The events were already removed from the queue, and a
    // failed call does not put them back.
    fun uploadEvents(eventsToDrain: List<ClickStreamEvent>) {
        if (service != null) {
            val call = service!!.recordHandleTime(
                    eventsToDrain,
                    SharedPreferenceManager.getAuthTokenPref(appContext),
                    "XXXCHANGEMEINPRODUCTIONXXX")
            call?.enqueue(HandleTimeCallback())
        }
    }

    // Requires a non-null info, and takes the per-user tracking flag from it.
    override fun load(info: CacheInfo?) {
        trackingEnabled = info!!.trackHandleTimeForUser
        if (trackingEnabled) {
            trackingEnabled = info.trackHandleTimeForUser
        }
    }

    fun setConversation(ownerId: Long?, conversation: Conversation?) {
        // Resetting first discards queued events and any open span of the previous conversation,
        // so finish timing and drain before switching.
        resetState()
        this.agentId = ownerId
        this.conversation = conversation
    }

    fun startHandleTiming() {
        // Repeated calls keep the first start time, and nothing happens while tracking is
        // disabled.
        if (handleStartMillis == null && trackingEnabled) {
            handleStartMillis = Calendar.getInstance().timeInMillis
            Log.d("LSW_HANDLE_TIME", "Starting handle time tracking: $handleStartMillis")
        }
    }

    override fun reset() {
        super.reset()
        resetState()
    }

    // Only logs the outcome; no failed batch is retried or re-queued.
    internal class HandleTimeCallback : Callback<ApiResult<String>> {

        override fun onFailure(call: Call<ApiResult<String>>, error: Throwable) {
            Log.e("LSW", "Failure recording handle time events " + error.message, error)
        }

        override fun onResponse(call: Call<ApiResult<String>>, response: Response<ApiResult<String>>) {
            // Both a missing body and a body whose success() is false count as failure.
            if (response.body() == null || !response.body()!!.success()) {
                Log.e("LSW", "Failure recording handle time events")
            }
        }
    }

    companion object {

        // If the agent has been looking at the case for this many milliseconds or less, we won't count it
        // as a handle time event.
        private val HANDLE_STOP_THRESHOLD_MILLIS = 5000
    }
}
