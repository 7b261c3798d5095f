/*
 * Shows an error list screen. onCreate reuses the common queue layout, titles the action bar from
 * an optional TITLE extra, and puts an ErrorListLoaderFragment set to WORK_QUEUE into
 * homeFrameContainer. That fragment later swaps itself for the work queue list. The agent status
 * bar and Otto subscriptions behave as in CommonQueueActivity. They are registered between
 * onResume and onPause, refresh the bar on fetch, update and duration events, and open the overlay
 * when the agent is unavailable.
 */
package com.melvetro.socialweb.common

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.melvetro.socialweb.R
import com.melvetro.socialweb.agentState.AgentStatus
import com.melvetro.socialweb.di.BaseInjectionActivity
import com.melvetro.socialweb.repo.AgentStateRepository
import com.squareup.otto.Subscribe

class ErrorHandlingActivity : BaseInjectionActivity() {
    private var actionBar: ActionBar? = null
    private var toolbar: Toolbar? = null
    private lateinit var agentStatusBar: ConstraintLayout

    private fun onStatusBarClicked(activity: ErrorHandlingActivity, view: View) {
        activity.openAgentStateFragment()
    }

    override fun onPause() {
        super.onPause()
        bus.unregister(this)
    }

    /**
     * requestStateHistory is sent only after register, so a reply posted as the fetch event finds
     * this activity already subscribed.
     */
    override fun onResume() {
        super.onResume()
        bus.register(this)

        agentStateRepo.requestStateHistory(AgentStateRepository.AgentStateFetchEvent::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_common_queue)

        toolbar = findViewById<View>(R.id.actionbar_toolbar) as Toolbar
        setSupportActionBar(toolbar)

        agentStatusBar = findViewById(R.id.clAgentStateBar)
        agentStatusBar.setOnClickListener { view -> onStatusBarClicked(this, view) }

        actionBar = supportActionBar

        // The TITLE extra is optional. Without it, the toolbar keeps its default title and shows
        // no Up arrow, and the subtitle is cleared only when a title is given.
        if (actionBar != null) {
            if (intent.hasExtra("TITLE")) {
                actionBar!!.title = intent.getStringExtra("TITLE")
                actionBar!!.subtitle = null
                actionBar!!.setDisplayHomeAsUpEnabled(true)
            }
        }

        // configure must run before the fragment is committed, because makeRequest reads the list
        // type and container id it stores.
        val fragment = ErrorListLoaderFragment()
        fragment.configure(ErrorListLoaderFragment.ErrorListType.WORK_QUEUE, R.id.homeFrameContainer)
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.homeFrameContainer, fragment)
                .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == android.R.id.home) {
            // Unlike CommonQueueActivity, Up goes through onBackPressed, so it follows the same
            // path as the back key.
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The repository store must be loaded, or the !! throws. An unavailable agent gets the overlay
     * in fullCommonQueueContainer.
     */
    @Subscribe
    override fun agentStateGetEventResponse(event: AgentStateRepository.AgentStateFetchEvent) {
        agentStateRepo.updateStatusBar(agentStatusBar)
        val session = agentStateRepo.store!!
        if (session.agentState === AgentStatus.STATE_UNAVAILABLE) {
            openAgentStateOverlayFragment(R.id.fullCommonQueueContainer)
        }
    }

    /**
     * Handles state changes pushed after the first fetch the same way as
     * agentStateGetEventResponse.
     */
    @Subscribe
    override fun agentStateUpdateEventResponse(event: AgentStateRepository.AgentStateUpdateEvent) {
        agentStateRepo.updateStatusBar(agentStatusBar)
        val session = agentStateRepo.store!!
        if (session.agentState === AgentStatus.STATE_UNAVAILABLE) {
            openAgentStateOverlayFragment(R.id.fullCommonQueueContainer)
        }
    }

    @Subscribe
    override fun agentStateDurationUpdateEventResponse(event: AgentStateRepository.AgentStateOtherEvent) {
        agentStatusBar.findViewById<TextView>(R.id.tvAgentStateBarDuration).text = agentStateRepo.formatElapsed()
    }
}
