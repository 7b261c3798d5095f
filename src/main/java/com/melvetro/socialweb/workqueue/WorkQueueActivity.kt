/*
 * Hosts the screen for a single work queue. It reads the queue id from the launching intent and
 * passes it, with the frame container id, to a WorkQueueLoaderFragment placed in that frame. While
 * the activity is resumed it is registered on the Otto bus and asks for the agent state history,
 * so the subscriber methods keep the agent state bar current. An agent state fetch or update that
 * reports the agent as unavailable opens an overlay over the queue container, and tapping the bar
 * opens the agent state fragment.
 */
package com.melvetro.socialweb.workqueue

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.melvetro.socialweb.R
import com.melvetro.socialweb.agentState.AgentStatus
import com.melvetro.socialweb.di.BaseInjectionActivity
import com.melvetro.socialweb.repo.AgentStateRepository
import com.squareup.otto.Subscribe

class WorkQueueActivity : BaseInjectionActivity() {

    private var agentStateBar: ConstraintLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.setContentView(R.layout.queue_activity)

        val toolbar = findViewById<View>(R.id.actionbar_toolbar) as Toolbar
        setSupportActionBar(toolbar)

        agentStateBar = findViewById(R.id.clAgentStateBar)
        agentStateBar?.setOnClickListener(::onAgentStateBarClicked)

        val bottomSheetTabButton = findViewById<LinearLayout>(R.id.open_bottomsheet)
        bottomSheetTabButton.visibility = View.GONE

        // The !! throws if the intent carries no extras at all, while a missing WORK_QUEUE_ID key
        // is read as 0.
        val extras: Bundle = intent.extras!!

        val workQueueId: Long = extras.getLong("WORK_QUEUE_ID")
        val workQueueFragment: Fragment = WorkQueueLoaderFragment();

        val comments = Bundle()
        comments.putLong("WORK_QUEUE_ID", workQueueId)
        comments.putInt("FRAGMENT_CONTAINER_ID", R.id.queueFrameContainer)
        workQueueFragment.arguments = comments

        supportFragmentManager.beginTransaction()
                .replace(R.id.queueFrameContainer, workQueueFragment)
                .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            this.onBackPressed()
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    override fun onPause() {
        super.onPause()

        // This pairs with the register call in onResume, so the activity gets bus events only
        // while it is resumed and is never registered twice.
        bus.unregister(this)
    }

    override fun onResume() {
        super.onResume()

        bus.register(this)
        // The activity registers before making this request, so agentStateGetEventResponse, whose
        // parameter is the event class passed here, can receive the reply.
        agentStateRepo.requestStateHistory(AgentStateRepository.AgentStateFetchEvent::class.java)
    }

    private fun onAgentStateBarClicked(view: View) {
        openAgentStateFragment()
    }

    @Subscribe
    override fun agentStateDurationUpdateEventResponse(event: AgentStateRepository.AgentStateOtherEvent) {
        // This event rewrites only the duration text, not the whole bar. The !! relies on onCreate
        // having found clAgentStateBar.
        agentStateBar!!.findViewById<TextView>(R.id.tvAgentStateBarDuration).text = agentStateRepo.formatElapsed()
    }

    @Subscribe
    override fun agentStateGetEventResponse(event: AgentStateRepository.AgentStateFetchEvent) {
        agentStateRepo.updateStatusBar(agentStateBar!!)
        // By the time a fetch reply arrives, store is expected to be non-null. An unavailable
        // agent gets the overlay over R.id.queueContainer.
        if (agentStateRepo.store!!.agentState == AgentStatus.STATE_UNAVAILABLE) {
            openAgentStateOverlayFragment(R.id.queueContainer)
        }
    }

    @Subscribe
    override fun agentStateUpdateEventResponse(event: AgentStateRepository.AgentStateUpdateEvent) {
        agentStateRepo.updateStatusBar(agentStateBar!!)
        if (agentStateRepo.store!!.agentState == AgentStatus.STATE_UNAVAILABLE) {
            openAgentStateOverlayFragment(R.id.queueContainer)
        }
    }

}
