/*
 * Tracks the agent's presence state and keeps the shared AgentSession and a status bar in step
 * with it. The state list assigned to agentStateItems is the lookup table: getNameById,
 * getStateById and findAvailableId scan it, and each assignment refreshes the companion's
 * availableStateId. Fetches and state changes go through startRequests, which builds a
 * ChainRequests whose responses arrive on the bus as AgentStateResponseEvent. agentStateResponse
 * feeds those responses to the chain and, once the chain is done, posts an instance of the
 * caller's event class. Push messages and payloads write name, status and start time into
 * AgentSession, which formatElapsed and updateStatusBar then read.
 */
package com.melvetro.socialweb.repo

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import agents.ui.AgentSession
import agents.ui.StatePoller
import app.api.AgentStateApi
import app.util.InstanceFactory
import com.melvetro.socialweb.R
import com.melvetro.socialweb.agentState.AgentStatus
import com.melvetro.socialweb.agentState.pojo.AgentState
import com.melvetro.socialweb.agentState.pojo.AgentStateActivity
import com.melvetro.socialweb.agentState.pojo.AgentStateListItem
import com.melvetro.socialweb.agentState.pojo.Payload
import com.melvetro.socialweb.di.ContextProvider
import com.melvetro.socialweb.mobile.common.AbstractResponseEvent
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.ChainRequests
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.serialization.mobile.CacheInfo
import com.melvetro.socialweb.session.SessionManager
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import model.AgentItem
import actions.ReachDataSource
import actions.ScheduleDataSource
import actions.TagDataSource
import features.FeatureFlag
import features.FeatureFlags
import javax.inject.Inject

class AgentStateRepository @Inject constructor(
    appContextProvider: ContextProvider,
    sessionManager: SessionManager,
    bus: Bus,
    cacheManager: CacheManager,
    private val agentStateDurationUpdater: StatePoller
) : BaseRepo<AgentStateApi>(
    appContextProvider,
    sessionManager,
    bus,
    cacheManager,
    AgentStateApi::class.java
) {
    /**
     * State list used by every lookup below. The setter recomputes availableStateId on each
     * assignment, and findAvailableId dereferences the list with !!, so the list must be non-null
     * when it is set.
     */
    var agentStateItems: List<AgentStateListItem>? = null
        set(agentStateItems) {
            field = agentStateItems
            availableStateId = findAvailableId()
        }
    /**
     * Sorted in place by sortQueues. Entries are dereferenced with !! there, so a null entry makes
     * the sort throw.
     */
    var queues: MutableList<AgentItem?> = ArrayList()
    /**
     * Points at the AgentSession object after handleFirebaseMessage or applyPayload runs; both
     * write their values through it.
     */
    var store: AgentSession? = null

    /**
     * Chain currently in flight. agentStateResponse dereferences it with !!, so a response is only
     * expected after startRequests has set it.
     */
    private var chainRequests: ChainRequests? = null
    /**
     * Event class of the most recent request, instantiated and posted when the chain finishes;
     * when it is null, nothing is posted.
     */
    private var responseEventClass: Class<out CacheResponseEvent?>? = null

    init {
        // Registering with the bus lets Otto deliver AgentStateResponseEvent to
        // agentStateResponse.
        this.bus.register(this)
    }


    @Subscribe
    fun agentStateResponse(event: AgentStateResponseEvent) {
        chainRequests!!.handleResponse(event)

        // Only the response that completes the chain produces a notification; earlier responses
        // are only recorded by the chain.
        if (chainRequests!!.done()) {
            //notify the ui of the completion
            val event = (if (responseEventClass != null) InstanceFactory.create(responseEventClass!!) else null) as CacheResponseEvent?


            //check to see if a failure occurred
            if (chainRequests!!.didRequestFail()) {
                // A failed chain is reported with the unauthorized status code and a null
                // throwable, whichever request failed.
                event?.setError(null, AbstractResponseEvent.HTTP_STATUS_UNAUTHORIZED)
            }

            if (event != null) bus.post(event)
        }
    }


    class AgentStateFetchEvent : CacheResponseEvent() {}

    class AgentStateRefreshEvent : CacheResponseEvent() {}

    class AgentStateLoadEvent : CacheResponseEvent() {}

    class AgentStateUpdateEvent : CacheResponseEvent() {}

    class AgentStateOtherEvent : CacheResponseEvent() {}

    /**
     * Every data source created in this class is given this class, so all of their responses route
     * to agentStateResponse.
     */
    class AgentStateResponseEvent : CacheResponseEvent() {}


    /**
     * Splits the time since AgentSession.timestamp into units. Example: 3,725,000 ms gives ms2s
     * 3725, s2m 62 % 60 = 2, m2h 1 and sec 5, so the result is "1h 2m 5s". Under a minute, only
     * seconds are shown, e.g. "42s".
     */
    fun formatElapsed(): String {
        val elapsed = (System.currentTimeMillis() - AgentSession.timestamp)
        val ms2s = elapsed / 1000
        val s2m = elapsed / (1000 * 60) % 60
        val m2h = elapsed / (1000 * 60 * 60) % 24
        val sec = ms2s % 60

        var str: String = ""

        if (m2h > 0) {
            str = String.format("%sh %sm %ss", m2h, s2m, sec)
        } else if (s2m > 0) {
            str = String.format("%sm %ss", s2m, sec)
        } else {
            str = String.format("%ss", sec)
        }

        return str
    }

    fun getNameById(stateId: String?): String? {
        var eq: Boolean

        // Matches ids ignoring case, and the first match wins. Null is returned when nothing
        // matches or when stateId is null, because equals with a null argument is false.
        for (li in this.agentStateItems!!) {
            eq = li.id!!.equals(stateId, ignoreCase = true)
            if (eq) return li.name
        }

        return null

    }

    fun getStateById(stateId: String?): AgentStatus {
        var eq: Boolean

        for (li in this.agentStateItems!!) {
            eq = li.id!!.equals(stateId, ignoreCase = true)

            // The item's type goes through toState, so a CUSTOM item without allowActions reports
            // STATE_UNAVAILABLE.
            if (eq) return toState(li.type!!, li.allowActions)
        }

        return AgentStatus.STATE_UNKNOWN
    }

    fun toState(stateType: String?, allowActions: Boolean): AgentStatus {
        // Matching is exact and case-sensitive. "OFFLINE" gives unavailable, "AVAILABLE" gives
        // available, and "CUSTOM" gives custom or unavailable depending on allowActions. Any other
        // value, such as "available", or null falls through to STATE_UNKNOWN.
        when (stateType) {
            "OFFLINE" -> {
                return AgentStatus.STATE_UNAVAILABLE
            }

            "CUSTOM" -> {
                if (!allowActions)
                    return AgentStatus.STATE_UNAVAILABLE
                else
                    return AgentStatus.STATE_CUSTOM
            }

            "AVAILABLE" -> {
                return AgentStatus.STATE_AVAILABLE
            }
        }

        return AgentStatus.STATE_UNKNOWN
    }

    fun findAvailableId(): String? {
        var rs: String? = null
        var eq: Boolean

        for (li in this.agentStateItems!!) {
            if (li.name != null) {
                // Unlike toState, this comparison ignores case, so "AVAILABLE" and "available"
                // both match. Items with a null name are skipped even if their type matches.
                eq = li.type.equals("Available", ignoreCase = true)

                if (eq) {
                    rs = li.id
                    break
                }
            }
        }

        return rs
    }

    fun handleFirebaseMessage(firebaseMsgMap: Map<String, String>) {
        try {
            store = AgentSession
            // An unknown or missing AGENT_STATE_UUID makes getNameById return null and !! throw.
            // The catch then swallows the exception before anything is written, leaving the
            // session unchanged.
            store!!.statusMessage = getNameById(firebaseMsgMap.get("AGENT_STATE_UUID"))!!
            store!!.agentState = getStateById(firebaseMsgMap.get("AGENT_STATE_UUID"))
            // A missing or non-numeric STATE_START_TS throws here, after the name and state have
            // already been updated.
            store!!.timestamp = firebaseMsgMap.get("STATE_START_TS")!!.toLong()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun applyPayload(aspayload: Payload?) {
        // A null payload leaves the session unchanged. A payload without agentState or
        // agentStateActivity throws, and nothing here catches it.
        if (aspayload != null) {
            val astate: AgentState? = aspayload.agentState
            val aactivity: AgentStateActivity? = aspayload.agentStateActivity
            store = AgentSession
            store!!.statusMessage = astate!!.name
            store!!.agentState = toState(astate.type, astate.allowActions)
            store!!.timestamp = aactivity!!.lastUpdatedTS
        }
    }


    /**
     * Does nothing when the AGENT_STATE flag is off, so the caller then receives no event.
     */
    fun requestCurrentState(responseEventClass: Class<out CacheResponseEvent?>?) {
        if (FeatureFlags.isEnabled(FeatureFlag.AGENT_STATE)
        ) startRequests(
            TagDataSource(appContext, AgentStateResponseEvent::class.java),
            responseEventClass
        )
    }

    fun requestStateHistory(responseEventClass: Class<out CacheResponseEvent?>?) {
        if (FeatureFlags.isEnabled(FeatureFlag.AGENT_STATE)
        ) startRequests(
            ReachDataSource(appContext, AgentStateResponseEvent::class.java),
            responseEventClass
        )
    }

    protected fun startRequests(
        requestAction: RequestAction,
        responseEventClass: Class<out CacheResponseEvent?>?
    ) {
        // A new request replaces the pending chain and its event class. An earlier request still
        // in flight then completes against the new chain, which waits for it as well as its own.
        this.responseEventClass = responseEventClass

        val actions: MutableList<RequestAction?> = ArrayList<RequestAction?>()
        actions.add(requestAction)

        // Each chain holds exactly one action here. On the first call, takeOver receives a null
        // previous chain.
        val chain = ChainRequests(actions)
        chain.takeOver(this.chainRequests)
        this.chainRequests = chain
        this.chainRequests!!.makeRequests()
    }

    /**
     * stateId must be non-null when the flag is on; otherwise !! throws before any request is
     * made.
     */
    fun requestStateChange(
        stateId: String?,
        responseEventClass: Class<out CacheResponseEvent>?
    ) {
        if (FeatureFlags.isEnabled(FeatureFlag.AGENT_STATE)
        ) startRequests(
            ScheduleDataSource(stateId!!, appContext, AgentStateResponseEvent::class.java),
            responseEventClass
        )
    }

    /**
     * Orders by sortKeyFirst, and uses sortKeySecond only to break ties.
     */
    fun sortQueues() {
        queues.sortWith(compareBy({ agentItem: AgentItem? ->
            agentItem!!.sortKeyFirst()
        }, { agentItem: AgentItem? ->
            agentItem!!.sortKeySecond()
        }))
    }

    companion object {
        /**
         * Kept in the companion, so it is shared by all instances and reflects whichever instance
         * last had agentStateItems set.
         */
        private var availableStateId: String? = null

        fun getAvailableStateId(): String? {
            return Companion.availableStateId
        }
    }

    /**
     * Has no cache loading; state arrives only through requests, push messages and payloads.
     */
    override fun load(info: CacheInfo?) {}

    fun updateStatusBar(agentStatusBar: ConstraintLayout) {
        val label: TextView?

        try {
            // Available hides the bar and stops the duration poller. Unavailable also hides the
            // bar but starts the poller. Custom shows the bar with the status message. Any other
            // state leaves both the bar and the poller as they are.
            when (AgentSession.agentState) {
                AgentStatus.STATE_AVAILABLE -> {

                    agentStatusBar.setVisibility(View.GONE)
                    agentStateDurationUpdater.stop()
                }

                AgentStatus.STATE_UNAVAILABLE -> {
                    agentStateDurationUpdater.start()
                    agentStatusBar.setVisibility(View.GONE)
                }


                AgentStatus.STATE_CUSTOM -> {
                    label = agentStatusBar.findViewById(R.id.tvAgentStateBarLabel)

                    // An empty message keeps whatever text the label already shows.
                    if (label != null && !TextUtils.isEmpty(AgentSession.statusMessage))
                        label.text = AgentSession.statusMessage

                    agentStateDurationUpdater.start()
                    agentStatusBar.visibility = View.VISIBLE

                }

                else -> {
                    //do nothing
                }
            }

        } catch (ne: Exception) {
            ne.printStackTrace()
        }
    }
}
