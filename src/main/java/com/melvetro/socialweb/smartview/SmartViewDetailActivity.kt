/*
 * Hosts the smart view detail screen, which has a toolbar, an agent state bar and a container for
 * SmartViewDetailLoaderFragment. While resumed, it is registered on the Otto bus and asks the
 * repository for agent state history. Fetch and update events refresh the status bar, and they
 * open an overlay over the full container when the agent is unavailable. Duration events only
 * rewrite the elapsed-time text. Unregistering in onPause means these handlers get no events while
 * the activity is paused.
 */
package com.melvetro.socialweb.smartview

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.TextView
import com.melvetro.socialweb.R
import com.melvetro.socialweb.agentState.AgentStatus
import com.melvetro.socialweb.di.BaseInjectionActivity
import com.melvetro.socialweb.repo.AgentStateRepository
import com.melvetro.socialweb.repo.AgentStateRepository.AgentStateFetchEvent
import com.melvetro.socialweb.repo.AgentStateRepository.AgentStateOtherEvent
import com.melvetro.socialweb.repo.AgentStateRepository.AgentStateUpdateEvent
import com.squareup.otto.Subscribe

class SmartViewDetailActivity : BaseInjectionActivity() {

    private var agentStateBar: ConstraintLayout? = null

    fun setupDetailFragment() {
        // Avoids stacking a second loader fragment when the fragment manager has restored one
        // after recreation, or when this method runs again from onResume.
        if (supportFragmentManager.findFragmentById(R.id.smartViewDetailContainer) == null) {
            val fragment = SmartViewDetailLoaderFragment()
            supportFragmentManager.beginTransaction().replace(R.id.smartViewDetailContainer, fragment).commit()
        }
        // Does nothing if the bar view was not found. Tapping the bar opens the agent state
        // fragment.
        agentStateBar?.setOnClickListener {
            openAgentStateFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smart_view)

        val myToolbar = findViewById<View>(R.id.actionbar_toolbar) as Toolbar
        // Assigned before setupDetailFragment so the click listener can attach. The bus handlers
        // below assert this is non-null.
        agentStateBar = findViewById(R.id.rlAgentStateBar)
        setSupportActionBar(myToolbar)
        setupDetailFragment()
    }

    override fun onPause() {
        super.onPause()
        bus.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume as well as in onCreate; a detail fragment is only added when the
        // container holds none.
        setupDetailFragment()
        // Registered before the history request, so the resulting fetch event finds this activity
        // subscribed.
        bus.register(this)
        agentStateRepo.requestStateHistory(AgentStateRepository.AgentStateFetchEvent::class.java)
    }

    @Subscribe
    override fun agentStateGetEventResponse(event: AgentStateFetchEvent) {
        // Assumes the repository's store is already populated when the fetch event arrives.
        agentStateRepo.updateStatusBar(agentStateBar!!)
        if (agentStateRepo.store!!.agentState === AgentStatus.STATE_UNAVAILABLE) {
            openAgentStateOverlayFragment(R.id.fullSmartViewDetailContainer)
        }
    }

    @Subscribe
    override fun agentStateUpdateEventResponse(event: AgentStateUpdateEvent) {
        agentStateRepo.updateStatusBar(agentStateBar!!)
        // Same rule as on fetch: each update that lands on the unavailable state opens the overlay
        // again.
        if (agentStateRepo.store!!.agentState === AgentStatus.STATE_UNAVAILABLE) {
            openAgentStateOverlayFragment(R.id.fullSmartViewDetailContainer)
        }
    }

    @Subscribe
    override fun agentStateDurationUpdateEventResponse(event: AgentStateOtherEvent) {
        // Touches only the duration text, not the rest of the bar.
        agentStateBar!!.findViewById<TextView>(R.id.tvAgentStateBarDuration).text = agentStateRepo.formatElapsed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow acts the same as the back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
