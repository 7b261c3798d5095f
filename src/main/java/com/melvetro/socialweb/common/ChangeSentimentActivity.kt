/*
 * Lets the user pick at most one sentiment tag for a single message of a conversation, then sends
 * the change to the server. onCreate reads the conversation and document ids from the intent and
 * finds the first attached sentiment tag, which sets both the initial and the selected id.
 * onResume builds the toolbar, list and Done button. On Done, a detach of the old tag and an
 * attach of the new one are queued and sent one at a time, each advancing when its TagUpdateEvent
 * arrives on the bus. Once the queue is empty the activity finishes with RESULT_OK.
 */
package com.melvetro.socialweb.common

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.ToastHelper
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.agentState.AgentStatus
import com.melvetro.socialweb.di.BaseInjectionActivity
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.repo.AgentStateRepository
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.melvetro.socialweb.repo.TagRepo
import com.melvetro.socialweb.serialization.api.v2.conversation.Message
import com.squareup.otto.Subscribe
import com.squareup.picasso.Picasso
import conversation.ConversationPlusMeta
import javax.inject.Inject

 public class ChangeSentimentActivity : BaseInjectionActivity() {

    @Inject
    lateinit var picasso: Picasso

    /**
     * Event used to handle server responses to API calls to add/remove tags.
     */
    class TagUpdateEvent : CacheResponseEvent()

    private lateinit var toolbar: Toolbar
    private var actionBar: ActionBar? = null
    private var tagAdapter: SentimentTagAdapter? = null
    private var agentStateBar: ConstraintLayout? = null

    /**
     * Every tracking call goes through ?., so without a tracker analytics are simply skipped.
     */
    @Inject
    @JvmField
    var eventTracker: AnalyticsTracker? = null

    @Inject
    lateinit var currentConversationRepo: CurrentConversationRepo

    @Inject
    lateinit var tagRepo: TagRepo

    /**
     * Set in onCreate from the intent extras. Requests are built only when both are non-null.
     */
    private var conversationId: Long? = null
    private var documentId: Long? = null
    private var conversation: ConversationPlusMeta? = null
    private var message: Message? = null

    // Tag management
    private val attachedTagIds: MutableSet<Long> = mutableSetOf()
    /**
     * initialTagId is the sentiment tag attached when the screen loaded, and selectedTagId is the
     * user's current choice; null means no sentiment. Done sends requests based on how the two
     * differ.
     */
    private var initialTagId: Long? = null
    private var selectedTagId: Long? = null

    /**
     * Requests are taken from the head in the order they were added, one per processNextRequest
     * call.
     */
    private val pendingRequests: java.util.LinkedList<RequestAction?> = java.util.LinkedList<RequestAction?>()

    /**
     * Lazy-loaded ListView for sentiment tags
     */
    private val sentimentListView: ListView by lazy {
        // Resolved on first access, in setupListView, after setContentView has run.
        findViewById<View>(R.id.sentimentListView) as ListView
    }

    /**
     * Lazy-loaded Done button view
     */
    private val doneButton: TextView? by lazy {
        // The lookup reads the lateinit toolbar, so accessing this before setupActionBar assigns
        // toolbar throws.
        toolbar.findViewById<TextView>(R.id.doneButton)
    }

    private fun finishWithResult() {
        // Reached only when the request queue has drained, so RESULT_OK tells the caller that the
        // queued tag changes were sent.
        this.setResult(RESULT_OK)
        finish()
    }

    /**
     * Processes the next request in the queue or finishes the activity if queue is empty
     */
    private fun processNextRequest() {
        // Called once by the Done handler to start sending, then by updateTagResponseEvent after
        // each successful response. When the last response arrives the queue is empty and the
        // activity finishes.
        if (!pendingRequests.isEmpty()) {
            val nextRequest = pendingRequests.poll()
            nextRequest?.makeRequest()
        } else {
            finishWithResult()
        }
    }

    /**
     * Creates an attach tag request for the given tag ID
     */
    private fun createAttachTagRequest(tagId: Long): RequestAction? {
        val tagIds = arrayListOf(tagId)
        // Returns null when either id is missing; the Done handler still adds that null to the
        // queue.
        return if (conversationId != null && documentId != null) {
            currentConversationRepo
                .getAttachTagsRequest(
                    conversationId!!,
                    documentId!!,
                    tagIds,
                    TagUpdateEvent::class.java
                )
        } else null
    }

    /**
     * Creates a detach tag request for the given tag ID
     */
    private fun createDetachTagRequest(tagId: Long): RequestAction? {
         val tagIds = arrayListOf(tagId)
        // Same id check as the attach request; each request carries a one-element tag list.
        return if (conversationId != null && documentId != null) {
            currentConversationRepo
                .getDetachTagsRequest(
                    conversationId!!,
                    documentId!!,
                    tagIds,
                    TagUpdateEvent::class.java
                )
        } else null
    }

    /**
     * Checks if the current selection differs from the initial selection
     */
    private fun hasSelectionChanged(): Boolean {
        // Copying to locals lets the null checks smart-cast. Examples: initial 5 and selected null
        // gives true; both null gives false; 5 and 5 gives false.
        val current = selectedTagId
        val initial = initialTagId

        // Both are null = no change
        if (current == null && initial == null) {
            return false
        }

        // One is null and other isn't = change
        if (current == null || initial == null) {
            return true
        }

        // Different IDs = change
        return current != initial
    }

    /**
     * Sets up the Done button with appropriate state and click handler
     */
    private fun setupDoneButton() {
        doneButton?.setOnClickListener {
            eventTracker?.track(AnalyticsEvent2("done", HashMap()))

            // Example: initial 3 and selected 7 queues detach 3, then attach 7, so the old
            // sentiment is removed before the new one is added. Initial 3 and selected null queues
            // only the detach.
            if (hasSelectionChanged()) {
                // Each tap builds its queue from scratch.
                pendingRequests.clear()

                // Detach currently attached tag if any
                initialTagId?.let { tagId ->
                    val detachRequest = createDetachTagRequest(tagId)
                    pendingRequests.add(detachRequest)
                }

                // Attach newly selected tag if any
                selectedTagId?.let { tagId ->
                    val attachRequest = createAttachTagRequest(tagId)
                    pendingRequests.add(attachRequest)
                }

                // Start processing the queue
                processNextRequest()
            } else {
                // No changes to commit, just close the activity
                finish()
            }
        }

        updateDoneButtonState()
    }

    private fun updateDoneButtonState() {
        // Done is enabled, at full opacity, only when the selection differs from what was loaded;
        // otherwise it is disabled at half opacity.
        val hasSelection = hasSelectionChanged()
        doneButton?.isEnabled = hasSelection

        // Update the visual state through alpha
        doneButton?.alpha = if (hasSelection) 1.0f else 0.5f
    }

    private fun setupActionBar() {
        toolbar = findViewById<View>(R.id.toolbarLayout) as Toolbar
        toolbar.setTitleTextColor(resources.getColor(android.R.color.black))
        setSupportActionBar(toolbar)
        actionBar = supportActionBar
        if (actionBar != null) {
            actionBar!!.setDisplayHomeAsUpEnabled(true)
            actionBar!!.setTitle(getString(R.string.overflow_menu_sentiment))
        }
    }

    /**
     * The adapter gets the sentiment tags from tagRepo, listed in the map's order, and the current
     * selectedTagId to mark.
     */
    private fun setupListView() {
        // Create adapter with available tags
        tagAdapter =
            SentimentTagAdapter(
                picasso,
                ArrayList(tagRepo.getSentimentTags().values),
                selectedTagId
            )
        sentimentListView.adapter = tagAdapter
            sentimentListView.onItemClickListener =
                AdapterView.OnItemClickListener { _, _, position, _ ->
                    val selectedTag = tagAdapter?.getItem(position)
                    // Example: with tag 4 selected, tapping tag 4 clears the selection to null,
                    // and tapping tag 9 selects 9.
                    val newSelectedId = selectedTag?.tagId

                    // If clicking the same tag, deselect it (set to null)
                    val finalSelectedId = if (newSelectedId == selectedTagId) null else newSelectedId

                    // Update selection
                    selectedTagId = finalSelectedId
                    // The adapter keeps its own copy of the selection, so it is updated and
                    // redrawn along with selectedTagId.
                    tagAdapter?.setSelectedTagId(finalSelectedId)
                    tagAdapter?.notifyDataSetChanged()

                    // Update Done button state
                    updateDoneButtonState()

                    // Track the sentiment selection
                    val sentimentName = selectedTag?.name ?: "None"
                    // The tapped tag's name is logged even when the tap deselected it; "None" is
                    // used only when the item has no tag.
                    eventTracker?.track(
                        AnalyticsEvent2(
                            "selected sentiment",
                            mapOf("selected sentiment" to AnalyticsEventData2(AnalyticsDataType.TEXT, sentimentName))
                        )
                    )
                }
    }

    private fun setupUI() {
        // setupActionBar must run first, because it assigns toolbar, which the lazy doneButton
        // lookup in setupDoneButton needs.
        setupActionBar()
        setupListView()
        setupDoneButton()
    }

    private fun updateLocalData() {
        // Update conversation and message
        conversation = currentConversationRepo.getConversationPlusMeta(conversationId)
        // If the conversation or message is null, attachedTagIds stays empty and both tag ids keep
        // their null start values.
        message = conversation?.findMessage(documentId)

        // Get current attached tags
        attachedTagIds.clear()
        message?.tags?.let { tags ->
            attachedTagIds.addAll(tags.map { it.tagId })
        }

        // Find first attached sentiment tag if any
        for ((tagId, _) in tagRepo.getSentimentTags()) {
            if (attachedTagIds.contains(tagId)) {
                initialTagId = tagId
                selectedTagId = initialTagId
                break
            }
        }
    }
    override fun onBackPressed() {
        super.onBackPressed()
        // Back closes without setting a result, and nothing is sent for an unsaved selection.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
            (this.getApplication() as LSWApplication).appComponent?.injectChangeSentimentActivity(
            this
        )

        super.onCreate(savedInstanceState)

        this.setContentView(R.layout.activity_sentiment_layout)

        // Get the extras from the intent
        conversationId = intent?.extras?.getLong("CONVERSATION_ID")
        documentId = intent?.extras?.getLong("DOCUMENT_ID")

        // Must run before setupUI in onResume, because the list and the Done button read
        // initialTagId and selectedTagId.
        updateLocalData()

        agentStateBar = this.findViewById<ConstraintLayout?>(R.id.clAgentStateBar)
        agentStateBar?.setOnClickListener{
            openAgentStateFragment()
        }

        eventTracker?.track(AnalyticsEvent2("tapped change sentiment", HashMap()))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            eventTracker?.track(
                AnalyticsEvent2("cancel", HashMap())
            )
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    protected override fun onPause() {
        super.onPause()
        // Bus registration follows the resumed state, so responses posted while paused do not
        // reach these subscribers.
        bus.unregister(this)
    }

    protected override fun onResume() {
        super.onResume()
        bus.register(this)
        // The answer arrives as an AgentStateFetchEvent, handled in agentStateGetEventResponse.
        agentStateRepo.requestStateHistory(AgentStateRepository.AgentStateFetchEvent::class.java)

        // Runs on every resume, so the adapter and listeners are rebuilt with the current
        // selectedTagId, and the choice survives a pause.
        setupUI()
    }

    @Subscribe
    fun updateTagResponseEvent(event: TagUpdateEvent) {
        // A failed request stops the queue and keeps the screen open, so Done can be tapped again.
        if (event.didRequestFail()) {
            pendingRequests.clear()
            ToastHelper.show(applicationContext, getString(R.string.update_tags_error_text))
            return
        }
        // Only one request is sent at a time, so this response belongs to the one most recently
        // polled.
        processNextRequest()
    }

    @Subscribe
    override fun agentStateGetEventResponse(event: AgentStateRepository.AgentStateFetchEvent) {
        // Skipped when the layout has no agent state bar.
        agentStateBar?.let {
            agentStateRepo.updateStatusBar(it)
        }

        // Shows the full-screen overlay in fullChangeSentimentContainer whenever the fetched state
        // is unavailable. The store must be non-null here, or the !! throws.
        if (agentStateRepo.store!!.agentState === AgentStatus.STATE_UNAVAILABLE) {
            openAgentStateOverlayFragment(R.id.fullChangeSentimentContainer)
        }
    }

    @Subscribe
    override fun agentStateUpdateEventResponse(event: AgentStateRepository.AgentStateUpdateEvent) {
        agentStateBar?.let {
            agentStateRepo.updateStatusBar(it)
        }

        if (agentStateRepo.store!!.agentState === AgentStatus.STATE_UNAVAILABLE) {
            openAgentStateOverlayFragment(R.id.fullChangeSentimentContainer)
        }
    }

    @Subscribe
     override fun agentStateDurationUpdateEventResponse(event: AgentStateRepository.AgentStateOtherEvent) {
        // Refreshes only the duration text. agentStateBar must have been found in onCreate, or the
        // !! throws.
        agentStateBar!!.findViewById<TextView>(R.id.tvAgentStateBarDuration).text = agentStateRepo.formatElapsed()
    }

}
