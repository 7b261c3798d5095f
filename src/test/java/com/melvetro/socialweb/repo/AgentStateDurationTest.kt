/*
 * Builds an AgentStateRepository over a Robolectric application with its session, cache and
 * poller, and checks two of its results. formatElapsed measures from the static
 * AgentSession.timestamp to now, and toState maps a state-type string and a flag to an
 * AgentStatus.
 */
package com.melvetro.socialweb.repo

import agents.ui.AgentSession
import agents.ui.StatePoller
import com.fasterxml.jackson.databind.ObjectMapper
import com.melvetro.socialweb.agentState.AgentStatus
import com.melvetro.socialweb.di.AndroidContextProvider
import com.melvetro.socialweb.session.SessionManager
import com.squareup.otto.Bus
import com.squareup.otto.ThreadEnforcer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The agent state bar and overlay: how long the agent has been in a state, and which status a
 * state type stands for.
 */
@RunWith(RobolectricTestRunner::class)
class AgentStateDurationTest {

    /**
     * One Bus, created with ThreadEnforcer.ANY so any thread may post, is handed to the session,
     * cache, poller and repository alike.
     */
    private val repo: AgentStateRepository = run {
        val app = RuntimeEnvironment.getApplication()
        val bus = Bus(ThreadEnforcer.ANY)
        val context = AndroidContextProvider(app)
        val session = SessionManager(context, bus, ObjectMapper())
        AgentStateRepository(context, session, bus, CacheManager(context, session, bus), StatePoller(app, bus))
    }

    /**
     * AgentSession.timestamp is static, so each call overwrites the start time for every later
     * formatElapsed call.
     */
    private fun elapsedSince(millisAgo: Long): String {
        AgentSession.timestamp = System.currentTimeMillis() - millisAgo
        return repo.formatElapsed()
    }

    @Test
    fun durationShowsOnlyTheUnitsReached() {
        // 3,725,400 ms is 3725.4 s, that is 1 h, 2 min and 5.4 s, so zero-valued leading units are
        // dropped and the fraction is not shown; the extra 400 ms keeps the second unchanged while
        // a few milliseconds pass before formatting.
        assertEquals("1h 2m 5s", elapsedSince(3_725_400))
        assertEquals("2m 5s", elapsedSince(125_400))
        assertEquals("5s", elapsedSince(5_400))
    }

    @Test
    fun stateTypesMapToStatuses() {
        assertEquals(AgentStatus.STATE_AVAILABLE, repo.toState("AVAILABLE", false))
        assertEquals(AgentStatus.STATE_UNAVAILABLE, repo.toState("OFFLINE", true))
        assertEquals(AgentStatus.STATE_CUSTOM, repo.toState("CUSTOM", true))
        // The same CUSTOM type gives unavailable once the flag is false, so the flag decides
        // whether a custom state is kept.
        assertEquals(AgentStatus.STATE_UNAVAILABLE, repo.toState("CUSTOM", false))
        // Matching is case-sensitive: the mixed-case spelling falls through to the unknown status.
        assertEquals(AgentStatus.STATE_UNKNOWN, repo.toState("Available", true))
    }
}
