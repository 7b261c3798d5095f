/*
 * Lets the user edit the tags on one document of a conversation and saves only the difference from
 * the tags it started with. loadSelectedTags runs from the base class's onStart and reads the
 * conversation id, document id and starting tag ids from the intent extras. reset turns the added
 * and removed ids into attach and detach requests and runs them through one ChainRequests with a
 * progress dialog. Each UpdateTagEvent from the bus moves that chain forward until it finishes.
 * The agent-state handlers keep the status bar current and open an overlay whenever the agent is
 * unavailable.
 */
package com.melvetro.socialweb.tags

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.agentState.AgentStatus
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.ChainRequests
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.repo.AgentStateRepository.AgentStateOtherEvent
import com.melvetro.socialweb.repo.AgentStateRepository.AgentStateFetchEvent
import com.melvetro.socialweb.repo.AgentStateRepository.AgentStateUpdateEvent
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.squareup.otto.Subscribe
import javax.inject.Inject
import app.util.ToastHelper

class ConversationTagsActivity : TagsActivity() {

    private lateinit var chainRequests: ChainRequests
    private var progressDialog: Dialog? = null
    private var conversationId: Long? = null
    private var documentId: Long? = null
    private var agentStateBar: ConstraintLayout? = null

    @Inject
    protected lateinit var currentConversationRepo: CurrentConversationRepo

    @Inject
    @JvmField
    var analytics: AnalyticsTracker? = null

    private fun setupActionBar() {
        toolbarView = findViewById<Toolbar>(R.id.toolbarLayout)
        val toolbar = toolbarView
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBarCompat = actionBar
        if (actionBarCompat != null) {
            actionBarCompat!!.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun loadSelectedTags() {
        originalTags.clear()
        selectedTags.clear()
        // Bundle.getLong gives 0 when the key is missing, so these stay null only when the intent
        // has no extras at all.
        conversationId = intent?.extras?.getLong("CONVERSATION_ID")
        documentId = intent?.extras?.getLong("DOCUMENT_ID")
        // The ids arrive as strings; a value that is not numeric makes toLong throw here.
        val defaultSelectedTagIds = intent?.extras?.getStringArrayList("DOCUMENT_TAG_IDS_LIST")
                ?.map { it.toLong() }
        viewTagsOnly = intent?.extras?.getBoolean("VIEW_TAGS_ONLY") ?: false

        if (defaultSelectedTagIds != null) {
            originalTags.addAll(defaultSelectedTagIds)
            selectedTags.addAll(defaultSelectedTagIds)
            // Only in view-only mode do the starting ids also fill instanceTags, which the base
            // class exposes as expanded.
            if (viewTagsOnly) {
                instanceTags.addAll(defaultSelectedTagIds)
            }
        }
    }

    private fun onAgentStateBarClick(view: View) {
        openAgentStateFragment()
    }

    @Subscribe
    fun updateTagResponseEvent(updateTagEvent: UpdateTagEvent) {
        // chainRequests is set only once reset has built requests, so an UpdateTagEvent that
        // arrives earlier is ignored.
        if (!::chainRequests.isInitialized) {
            return
        }
        chainRequests.handleResponse(updateTagEvent)
        // Each UpdateTagEvent advances the chain. The dialog closes after every chained request has
        // answered; RESULT_OK is returned only if none failed, else the screen stays open to retry.
        if (chainRequests.done()) {
            progressDialog?.dismiss()
            if (chainRequests.didRequestFail()) {
                ToastHelper.show(applicationContext, getString(R.string.update_tags_error_text))
                return
            }
            setResult(RESULT_OK)
            finish()
        }
    }

    @Subscribe
    override fun agentStateGetEventResponse(event: AgentStateFetchEvent) {
        // The bar can be null if the layout has no clAgentStateBar view, and then only the overlay
        // check below runs.
        agentStateBar?.let { agentStateRepo.updateStatusBar(it) }

        // A null store counts as "not unavailable", so no overlay opens.
        if (agentStateRepo.store?.agentState == AgentStatus.STATE_UNAVAILABLE) {
            openAgentStateOverlayFragment(R.id.fullConversationTagsContainer)
        }
    }

    @Subscribe
    override fun agentStateUpdateEventResponse(event: AgentStateUpdateEvent) {
        agentStateBar?.let { agentStateRepo.updateStatusBar(it) }

        if (agentStateRepo.store?.agentState == AgentStatus.STATE_UNAVAILABLE) {
            openAgentStateOverlayFragment(R.id.fullConversationTagsContainer)
        }
    }

    @Subscribe
    override fun agentStateDurationUpdateEventResponse(event: AgentStateOtherEvent) {
        // Refreshes only the elapsed-time text, using the repository's own formatting, and leaves
        // the rest of the bar as it is.
        agentStateBar!!.findViewById<TextView>(R.id.tvAgentStateBarDuration).text =
                agentStateRepo.formatElapsed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as LSWApplication).appComponent?.injectConversationTagsActivity(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.conversation_tags_activity_layout)
        setupActionBar()
        agentStateBar = findViewById(R.id.clAgentStateBar)
        agentStateBar?.setOnClickListener { view ->
            onAgentStateBarClick(view)
        }
    }

    override fun onResume() {
        super.onResume()
        // loadSelectedTags has already run in onStart, so the flag is current. contentView is the
        // toolbar's done button, so view-only mode hides both saving and searching.
        if (viewTagsOnly) {
            contentView?.visibility = View.GONE
            searchLayout.visibility = View.GONE
        }

        // super.onResume has already registered this activity on the bus, so the
        // AgentStateFetchEvent reply reaches agentStateGetEventResponse.
        agentStateRepo.requestStateHistory(AgentStateFetchEvent::class.java)
    }

    /**
     * Example: original {1,2} and selected {2,3} give an attach request for {3} and a detach
     * request for {1}, two chained actions. If nothing changed, no request or dialog is made and
     * the screen stays open, but the analytics event is still sent.
     */
    override fun reset() {
        val actions = ArrayList<RequestAction>()
        // Local vals shadow the mutable properties so the null checks below can smart-cast them to
        // Long.
        val conversationId = conversationId
        val documentId = documentId
        run {
            val postTagsToAdd = selectedTags.minus(originalTags)
            if (postTagsToAdd.isNotEmpty()) {
                var request: RequestAction? = null
                if (conversationId != null && documentId != null) {
                    request = currentConversationRepo.getAttachTagsRequest(
                            conversationId, documentId, postTagsToAdd, UpdateTagEvent::class.java
                    )
                }
                request?.let { actions.add(it) }
            }
        }
        run {
            val instanceTagsToDelete = originalTags.minus(selectedTags)
            if (instanceTagsToDelete.isNotEmpty()) {
                var request: RequestAction? = null
                if (conversationId != null && documentId != null) {
                    request = currentConversationRepo.getDetachTagsRequest(
                            conversationId, documentId, instanceTagsToDelete, UpdateTagEvent::class.java
                    )
                }
                request?.let { actions.add(it) }
            }
        }
        if (actions.isNotEmpty()) {
            // Each save builds a new chain, and it replaces any chain a failed earlier attempt
            // left behind.
            chainRequests = ChainRequests(actions)
            chainRequests.makeRequests()
            progressDialog = ProgressDialog.show(this, null, getString(R.string.progress_message))
            progressDialog?.show()
        }
        analytics?.track(AnalyticsEvent2("done", HashMap()))
    }

    /**
     * A distinct event type, so the bus sends tag-update replies only to updateTagResponseEvent.
     */
    class UpdateTagEvent : CacheResponseEvent()
}
