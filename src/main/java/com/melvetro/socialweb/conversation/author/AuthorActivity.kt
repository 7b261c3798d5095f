/*
 * Hosts the author's profile screen: a toolbar titled with the author's name and an
 * AuthorDetailFragment. It also shows an agent-state bar that is kept current through bus events.
 * In onResume the activity registers on the bus and requests the state history, which brings an
 * AgentStateFetchEvent back to the handlers. Those handlers redraw the bar and open the state
 * overlay when the agent is unavailable. It unregisters in onPause, so events only arrive while
 * the screen is in the foreground.
 */
package com.melvetro.socialweb.conversation.author

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.agentState.AgentStatus
import com.melvetro.socialweb.di.BaseInjectionActivity
import com.melvetro.socialweb.repo.AgentStateRepository.AgentStateFetchEvent
import com.melvetro.socialweb.repo.AgentStateRepository.AgentStateOtherEvent
import com.melvetro.socialweb.repo.AgentStateRepository.AgentStateUpdateEvent
import com.melvetro.socialweb.repo.AuthorRepo
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.squareup.otto.Subscribe
import javax.inject.Inject

/**
 * Shows the author's details in an [AuthorDetailFragment], together with the agent state bar.
 */
class AuthorActivity : BaseInjectionActivity() {

    /**
     * Found in onCreate; the handlers dereference it with !!, relying on onCreate having run
     * before onResume registers them on the bus.
     */
    private var statusBar: ConstraintLayout? = null

    @Inject
    lateinit var conversationRepo: CurrentConversationRepo
    @Inject
    lateinit var authorRepo: AuthorRepo

    /**
     * Refreshes only the elapsed-time text, not the whole bar.
     */
    @Subscribe
    override fun agentStateDurationUpdateEventResponse(event: AgentStateOtherEvent) {
        val tvAgentStatusDuration = statusBar!!.findViewById<TextView>(R.id.tvAgentStateBarDuration)
        tvAgentStatusDuration.text = agentStateRepo.formatElapsed()
    }

    @Subscribe
    override fun agentStateGetEventResponse(event: AgentStateFetchEvent) {
        agentStateRepo.updateStatusBar(statusBar!!)

        // The handler expects the repo's store to be filled by the time the event arrives, and
        // throws otherwise.
        val agentState = agentStateRepo.store!!

        if (agentState.agentState === AgentStatus.STATE_UNAVAILABLE) {
            // The overlay covers the full author details container while the agent is unavailable.
            openAgentStateOverlayFragment(R.id.fullAuthorDetailsContainer)
        }
    }

    @Subscribe
    override fun agentStateUpdateEventResponse(event: AgentStateUpdateEvent) {
        // Handles an update the same way as the fetch response: redraw the bar, then check for the
        // unavailable state.
        agentStateRepo.updateStatusBar(statusBar!!)

        val agentState = agentStateRepo.store!!

        if (agentState.agentState === AgentStatus.STATE_UNAVAILABLE) {
            openAgentStateOverlayFragment(R.id.fullAuthorDetailsContainer)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val application = application as LSWApplication
        application.appComponent?.injectAuthorActivity(this)

        super.onCreate(savedInstanceState)


        setContentView(R.layout.author_activity)
        statusBar = findViewById(R.id.clAgentStateBar)
        // A tap on the state bar opens the agent-state fragment.
        statusBar?.setOnClickListener { openAgentStateFragment() }

        val author = authorRepo.author

        val myToolbar = this.findViewById<Toolbar>(R.id.actionbar_toolbar)

        setSupportActionBar(myToolbar)
        val actionBar = this.supportActionBar
        // The title and subtitle are set only when the repo already holds an author.
        if (actionBar != null && author != null) {
            actionBar.setTitle(author.name)
            actionBar
                .setSubtitle(getString(R.string.author_profile_tab_profile))

            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        // The fragment is added with an empty arguments bundle, so it gets its data from elsewhere
        // rather than from arguments.
        val authorView: Fragment = AuthorDetailFragment()
        val authorViewArgs = Bundle()
        authorView.arguments = authorViewArgs
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.authorDetailFragment, authorView)
        fragmentTransaction.commit()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the register in onResume, so a paused activity gets no state events.
        bus.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        bus.register(this)
        // The request names AgentStateFetchEvent, the event type that agentStateGetEventResponse
        // receives.
        agentStateRepo
            .requestStateHistory(
                AgentStateFetchEvent::class.java
            )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }
}
