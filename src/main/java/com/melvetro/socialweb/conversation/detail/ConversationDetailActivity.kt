/*
 * Shows one conversation by hosting a ConversationDetailFragment built from the CONVERSATION_ID
 * intent extra, and keeps an agent-state bar in step with agentStateRepo. Between onResume and
 * onPause the activity is registered on the Otto bus, so its @Subscribe handlers redraw the bar
 * and open an overlay when the agent becomes unavailable. Results from launched activities become
 * toasts, a fragment reload through makeRequest, or finishing the screen. Leaving by Back or Up
 * ends handle timing, records a stop-viewing event and starts syncing through repo.
 */
package com.melvetro.socialweb.conversation.detail

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.LoadingIndicator
import com.melvetro.socialweb.di.BaseInjectionActivity
import com.melvetro.socialweb.repo.AgentStateRepository
import com.melvetro.socialweb.repo.HandleTimeRepository
import com.squareup.otto.Subscribe

import com.melvetro.socialweb.agentState.AgentStatus

import javax.inject.Inject

import app.conversation.permissions.ConversationItem

import app.util.ActionBarUtils
import app.util.ToastHelper

class ConversationDetailActivity : BaseInjectionActivity(),
    ConversationItem,
    LoadingIndicator {
    /**
     * Found in onCreate and stays null if onCreate returns early; the event handlers update it.
     */
    private var agentStateBar: ConstraintLayout? = null
    @Inject
    lateinit var repo: HandleTimeRepository

    /**
     * Set from the action bar in onCreate and passed to every toast shown by onActivityResult.
     */
    private var providerId: Int? = null
    private var conversationId: Long? = null
    private var conversationFragment: ConversationDetailFragment? = null

    override fun getId(): Long? {
        return null
    }

    /**
     * Throws if called before onCreate has read the conversation id, because of the non-null
     * assertion.
     */
    override fun getRank(): Long {
        return conversationId!!
    }

    override fun isClaimed(): Boolean {
        return false
    }

    /**
     * True only when the fragment exists and reports its discussion as shown.
     */
    override fun isApproved(): Boolean {
        return if (conversationFragment != null) {
            conversationFragment!!.getDiscussionShown()
        } else {
            false
        }
    }

    override fun setLoadingVisible(isVisible: Boolean) {
        if (conversationFragment != null && conversationFragment != null) {
            conversationFragment!!.setLoadingVisible(isVisible)
        }
    }

    private fun onAgentStateBarClicked(v: View) {
        openAgentStateFragment()
    }

    @Subscribe
    override fun agentStateGetEventResponse(event: AgentStateRepository.AgentStateFetchEvent) {
        // Fetch and update events share this refresh: redraw the bar, then cover
        // fullConversationDetailContainer with the overlay when the agent is STATE_UNAVAILABLE.
        agentStateRepo.updateStatusBar(agentStateBar!!)
        if (agentStateRepo.store?.agentState === AgentStatus.STATE_UNAVAILABLE)
            openAgentStateOverlayFragment(R.id.fullConversationDetailContainer)
    }

    @Subscribe
    override fun agentStateUpdateEventResponse(event: AgentStateRepository.AgentStateUpdateEvent) {
        agentStateRepo.updateStatusBar(agentStateBar!!)
        if (agentStateRepo.store?.agentState === AgentStatus.STATE_UNAVAILABLE)
            openAgentStateOverlayFragment(R.id.fullConversationDetailContainer)
    }

    @Subscribe
    override fun agentStateDurationUpdateEventResponse(event: AgentStateRepository.AgentStateOtherEvent) {
        // Only the duration text changes here; the rest of the bar stays as the last fetch or
        // update drew it.
        val durationView = agentStateBar?.findViewById<TextView>(R.id.tvAgentStateBarDuration)
        durationView?.text = agentStateRepo.formatElapsed()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Result codes: 1 rejected, 2 closed, 6 updated
            1          -> when (resultCode) {
                1 -> ToastHelper.showToastAtTop(
                    providerId,
                    this@ConversationDetailActivity,
                    getString(R.string.response_rejected)
                )
                2 -> {
                    // Shows the toast through the application context and then finishes, leaving
                    // this screen.
                    ToastHelper.showToastAtTop(
                        providerId,
                        applicationContext,
                        getString(R.string.conversation_closed)
                    )
                    finish()
                }
                6 -> ToastHelper.showToastAtTop(
                    providerId,
                    this@ConversationDetailActivity,
                    getString(R.string.conversation_updated)
                )
            }
            // Request codes 2001 and 2002 behave the same: on RESULT_OK the fragment reloads
            // through makeRequest, and other results are ignored.
            2001   -> if (resultCode == RESULT_OK) {
                if (conversationFragment != null) {
                    conversationFragment!!.makeRequest()
                }
            }
            2002         -> if (resultCode == RESULT_OK) {
                if (conversationFragment != null) {
                    conversationFragment!!.makeRequest()
                }
            }
            // Result code 9002: the response could not be sent to the provider network
            9001          -> if (resultCode == 9002) {
                // The message is filled with the PROVIDER_NETWORK string extra from the returned
                // intent.
                ToastHelper.showToastAtTop(
                    providerId,
                    this@ConversationDetailActivity,
                    getString(
                        R.string.unable_to_send_response,
                        data!!.getStringExtra("PROVIDER_NETWORK")
                    )
                )
            }
        }
    }

    /**
     * Up in onOptionsItemSelected also comes here, so both ways out end timing, record the stop of
     * viewing and start the sync before the activity closes.
     */
    override fun onBackPressed() {
        repo.endHandleTiming()
        repo.addStopViewingEvent()
        repo.startSyncService(this)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so repo is set before the base class starts;
        // without an app component the lateinit repo stays uninitialized and any use of it throws.
        val app = application as LSWApplication
        if (app.appComponent != null) {
            app.appComponent?.injectConversationDetailActivity(this)
        }
        super.onCreate(savedInstanceState)
        // When this returns true, no layout or fragment is set up, so conversationFragment stays
        // null and isApproved returns false.
        if (splashActivityStarted()) {
            return
        }
        setContentView(R.layout.activity_conversation_detail)


        val toolbar = findViewById<Toolbar>(R.id.actionbar_toolbar)
        setSupportActionBar(toolbar)

        agentStateBar = findViewById(R.id.clAgentStateBar)
        agentStateBar?.setOnClickListener { onAgentStateBarClicked(it) }

        val extras = intent.extras
        // A missing extras bundle throws here; a missing key yields 0, since Bundle.getLong
        // defaults to 0.
        conversationId = extras!!.getLong("CONVERSATION_ID")

        val actionBar = supportActionBar
        actionBar?.setHomeAsUpIndicator(R.drawable.icon_arrow_left)

        if (actionBar != null) {
            actionBar.setTitle(null)
            providerId = ActionBarUtils.getActionBarHeight(this)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        conversationFragment = ConversationDetailFragment()

        // The fragment gets the same conversation id through its arguments.
        val bundle = Bundle()
        bundle.putLong("CONVERSATION_ID", conversationId!!)
        conversationFragment?.setArguments(bundle)

        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.conversationDetailFragment, conversationFragment!!)
        transaction.commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Respond to the action bar's Up/Home button
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        bus.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause means bus events reach the handlers only
        // while the activity is resumed.
        bus.register(this)
        // Asks for the state history right after registering; agentStateGetEventResponse
        // subscribes to the AgentStateFetchEvent type named here.
        agentStateRepo.requestStateHistory(AgentStateRepository.AgentStateFetchEvent::class.java)
    }

}
