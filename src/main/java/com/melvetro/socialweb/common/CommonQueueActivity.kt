/*
 * Hosts one conversation queue screen chosen by the launching intent. onCreate reads the title,
 * subtitle and ConversationQueue extras, then showQueueFragment builds that queue's fragment by
 * reflection and places it in homeFrameContainer. Tapping the agent status bar at the top opens
 * the agent state screen. While resumed, the activity is registered on the Otto bus and asks the
 * repository for state history. The fetch, update and duration events that come back refresh the
 * bar and, when the agent is unavailable, open an overlay.
 */
package com.melvetro.socialweb.common

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.melvetro.socialweb.R
import com.melvetro.socialweb.agentState.AgentStatus
import com.melvetro.socialweb.conversation.queue.ConversationQueue
import com.melvetro.socialweb.di.BaseInjectionActivity
import com.melvetro.socialweb.repo.AgentStateRepository
import com.squareup.otto.Subscribe

class CommonQueueActivity : BaseInjectionActivity() {
    private var actionBar: ActionBar? = null
    private var toolbar: Toolbar? = null

    private var title: String? = null
    private var subTitle: String? = null
    private var queueType: ConversationQueue? = null

    private lateinit var agentStatusBar: ConstraintLayout

    /**
     * Precondition: onCreate must already have set queueType, or the !! throws. A queue with no
     * fragment class leaves the container empty and the action bar untitled.
     */
    private fun showQueueFragment() {
        if (queueType!!.fragmentClass != null) {
            var fragment: Fragment? = null
            try {
                // Reflection needs a public no-argument constructor. Either failure is rethrown
                // unchecked, so a bad fragment class crashes the activity instead of showing an
                // empty container.
                fragment = queueType!!.fragmentClass!!.newInstance() as Fragment
            } catch (e: IllegalAccessException) {
                throw RuntimeException(e)
            } catch (e: InstantiationException) {
                throw RuntimeException(e)
            }

            if (fragment != null) {
                val bundle = Bundle()
                // Hands the fragment its own container id under FRAGMENT_CONTAINER_ID, the same
                // key the loader fragments in this package fill.
                bundle.putInt("FRAGMENT_CONTAINER_ID", R.id.homeFrameContainer)
                fragment.arguments = bundle

                replaceFragment(fragment)

                // The title and Up arrow are set only after a fragment has been placed.
                actionBar!!.title = title
                actionBar!!.subtitle = subTitle
                actionBar!!.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_common_queue)

        toolbar = findViewById<View>(R.id.actionbar_toolbar) as Toolbar
        setSupportActionBar(toolbar)

        agentStatusBar = findViewById(R.id.clAgentStateBar)
        agentStatusBar.setOnClickListener { view -> onStatusBarClicked(this, view) }

        actionBar = supportActionBar

        // With no extras, queueType stays null and the showQueueFragment call below throws.
        if (intent.extras != null) {
            title = intent.getStringExtra("title")
            subTitle = intent.getStringExtra("subTitle")
            // The extra must be a ConversationQueue, or this cast throws.
            queueType = intent.getSerializableExtra("queueType") as ConversationQueue

            intent.getIntExtra("layoutId", 0)
        }

        showQueueFragment()
    }

    private fun onStatusBarClicked(activity: CommonQueueActivity, view: View) {
        activity.openAgentStateFragment()
    }

    override fun onPause() {
        super.onPause()
        bus.unregister(this)
    }

    /**
     * Registering here and unregistering in onPause keeps Otto registration balanced, so the
     * subscriber methods run only while the activity is resumed. The fetch event class passed to
     * requestStateHistory is the type agentStateGetEventResponse subscribes to.
     */
    override fun onResume() {
        super.onResume()
        bus.register(this)

        agentStateRepo.requestStateHistory(AgentStateRepository.AgentStateFetchEvent::class.java)

    }

    private fun replaceFragment(nextFrag: Fragment) {
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.homeFrameContainer, nextFrag)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == android.R.id.home) {
            // Up closes this activity outright rather than going through the back key path.
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The repository store must be loaded when this runs, or the !! throws. The overlay goes into
     * fullCommonQueueContainer rather than homeFrameContainer.
     */
    @Subscribe
    override fun agentStateGetEventResponse(event: AgentStateRepository.AgentStateFetchEvent) {
        agentStateRepo.updateStatusBar(agentStatusBar)
        val session = agentStateRepo.store!!
        if (session.agentState === AgentStatus.STATE_UNAVAILABLE) {
            openAgentStateOverlayFragment(R.id.fullCommonQueueContainer)
        }
    }

    @Subscribe
    override fun agentStateUpdateEventResponse(event: AgentStateRepository.AgentStateUpdateEvent) {
        agentStateRepo.updateStatusBar(agentStatusBar)
        val session = agentStateRepo.store!!
        if (session.agentState === AgentStatus.STATE_UNAVAILABLE) {
            openAgentStateOverlayFragment(R.id.fullCommonQueueContainer)
        }
    }

    /**
     * Only the elapsed-time label is refreshed. The rest of the bar and the overlay check are left
     * to the other two handlers.
     */
    @Subscribe
    override fun agentStateDurationUpdateEventResponse(event: AgentStateRepository.AgentStateOtherEvent) {
        agentStatusBar.findViewById<TextView>(R.id.tvAgentStateBarDuration).text = agentStateRepo.formatElapsed()
    }
}
