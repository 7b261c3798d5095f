/*
 * Provides the shared screen for choosing an action on one conversation, while subclasses supply
 * the texts, the list contents and the request itself. A subclass fills the list through
 * setupActionList. The user picks an item and may add a comment. The action button then shows a
 * progress dialog and calls performAction. Subclass response handlers pass results to
 * onCacheResponse, which dismisses the dialog and either reports the failure or posts an update
 * event, sets the result and finishes. Event bus registration follows the lifecycle and depends on
 * whether that progress dialog is still open.
 */
package com.melvetro.socialweb.conversation.action

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.agentState.AgentStatus
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.common.DefaultSelectorAdapter
import com.melvetro.socialweb.common.LoaderFragment
import com.melvetro.socialweb.common.RequestMaker
import com.melvetro.socialweb.common.SelectableListAdapter
import com.melvetro.socialweb.common.UserListAdapter
import com.melvetro.socialweb.conversation.ConversationDetailChildActivity
import com.melvetro.socialweb.conversation.detail.ConversationDetailFragment
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.repo.AgentStateRepository
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.repo.WorkQueueRepo
import com.melvetro.socialweb.serialization.mobile.session.User
import com.melvetro.socialweb.session.SessionManager
import com.squareup.picasso.Picasso
import app.util.AlertDialogs
import app.util.Logger
import app.util.StringUtils2
import javax.inject.Inject

/**
 * makeRequest from RequestMaker is left empty at the bottom, so subclasses issue their requests
 * from refreshAction and performAction instead.
 */
abstract class ConversationActionActivity : ConversationDetailChildActivity(), RequestMaker {
    @JvmField
    protected var subtitleView: TextView? = null
    private var assignmentContainer: LinearLayout? = null
    /**
     * Non-null exactly while an action request is outstanding: set in onActionButtonClick and
     * cleared in onCacheResponse. onPause reads it to keep the bus registered.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Created in setupActionList; list clicks and the action button dereference it with !!, so a
     * subclass must call setupActionList before the user can interact.
     */
    private var selectorAdapter: SelectableListAdapter? = null
    private var commentEditText: EditText? = null
    private var loaderView: View? = null
    private var layoutContainerView: View? = null
    @JvmField
    protected var conversationId: Long? = null
    @JvmField
    protected var performingAction: ReassignType? = null
    @JvmField
    protected var conversationActionBar: ActionBar? = null
    private var agentStateBar: ConstraintLayout? = null
    /**
     * Tracks bus registration so onResume, onPause and onDestroy never register twice or
     * unregister an unregistered subscriber.
     */
    private var busRegistered = false
    @JvmField
    @Inject
    var currentConversationRepo: CurrentConversationRepo? = null
    @JvmField
    @Inject
    var sessionManager: SessionManager? = null
    @JvmField
    @Inject
    var performingActionRepo: WorkQueueRepo? = null
    @JvmField
    @Inject
    var userRepo: UserRepo? = null
    @JvmField
    @Inject
    var picasso: Picasso? = null
    @JvmField
    @Inject
    var eventTracker: AnalyticsTracker? = null
    private var actionButton: TextView? = null
    @JvmField
    protected var titleView: TextView? = null

    // Posted with the newly selected list position
    class ActionEvent {
        @JvmField
        var selectedPosition = 0
    }

    private fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // The adapter must record the new position first, because the event below reads
        // selectedPosition back from it.
        selectorAdapter!!.selectPosition(parent!!, position)

        // message to communicate selected position
        val ae = ActionEvent()
        ae.selectedPosition = selectorAdapter!!.selectedPosition!!
        bus.post(ae)

        //Show buttons color when a list item is clicked
        if (!actionButton!!.isClickable) {
            actionButton!!.isClickable = true
            actionButton!!.background = resources.getDrawable(R.drawable.comment_save_button_border)
        }
    }

    private fun onAgentStateBarClick(view: View) {
        openAgentStateFragment()
    }

    private fun bindActionButton() {
        actionButton = findViewById<View>(R.id.conversationActionButton) as TextView
        actionButton!!.setText(actionButtonText)
        // Starts with the disabled look; setupActionList later sets the real look and clickability
        // from the preselected position.
        actionButton!!.background = resources.getDrawable(R.drawable.comment_save_button_border_disabled)
        actionButton!!.setOnClickListener { view -> onActionButtonClick(view) }
    }

    private fun onActionButtonClick(view: View) {
        if (eventTracker != null) {
            eventTracker!!.track(
                    AnalyticsEvent2("done", HashMap()))
        }

        // Kept in the field so onPause leaves the bus registered and onCacheResponse can dismiss
        // it when the response arrives.
        progressDialog = ProgressDialog.show(view.context, null, progressMessage)
        val commentString = commentEditText!!.text.toString()
        var comment: String? = null
        // A comment that is empty or only whitespace is sent as null, for example "   " becomes
        // null. Any other text is passed untrimmed, so " ok " stays " ok ".
        if (!StringUtils2.isBlank(commentString)) {
            comment = commentString
        }
        // Assumes an item is selected, either preselected or clicked, before the button is
        // pressed.
        val position = selectorAdapter!!.selectedPosition!!
        performAction(position, comment)
    }

    private fun updateAssignmentVisibility() {
        assignmentContainer!!.visibility = if (shouldShowAssignment()) View.VISIBLE else View.GONE
    }

    /**
     * Handles the outcome of the subclass's request. On failure the screen stays open: an
     * unauthorized response swaps the layout for the loader, and any other failure shows
     * errorMessage. On success the caller gets responseCode as the activity result.
     */
    protected fun onCacheResponse(event: CacheResponseEvent, responseCode: Int?) {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
        if (event.didRequestFail()) {
            if (event.isUnauthorized) {
                loaderView!!.visibility = View.VISIBLE
                layoutContainerView!!.visibility = View.GONE
                LoaderFragment.handleUnauthorized(this)
            } else {
                AlertDialogs.showAlert(this, errorMessage, null)
            }
        } else {
            // Posted before finish so listeners on the bus refresh the conversation detail;
            // responseCode must be non-null here or the !! throws.
            bus.post(ConversationDetailFragment.ConversationUpdatedEvent())
            val resultIntent = Intent()
            setResult(responseCode!!, resultIntent)
            finish()
        }
    }

    protected fun setupActionList(actionList: List<String>?, preselectedPosition: Int?, agents: List<User>?) {
        // A null or negative position leaves the button disabled; for example, -1 disables it and
        // 0 enables it with item 0 preselected.
        if (preselectedPosition != null && preselectedPosition >= 0) {
            actionButton!!.background = resources.getDrawable(R.drawable.comment_save_button_border)
            actionButton!!.isClickable = true
        } else {
            actionButton!!.background = resources.getDrawable(R.drawable.comment_save_button_border_disabled)
            actionButton!!.isClickable = false
        }

        val actionListView = findViewById<View>(R.id.conversationActionList) as ListView

        // Agent lists use the agent item layout with avatars, other lists the plain selector layout
        if (agents != null) {
            selectorAdapter = UserListAdapter(
                    this, actionList, agents, preselectedPosition,
                    R.layout.agent_selector_list_item, picasso!!, userRepo!!
            )
        } else {
            selectorAdapter = DefaultSelectorAdapter(this, actionList, preselectedPosition,
                    R.layout.selector_list_item)
        }
        // Replaces any earlier adapter, so calling setupActionList again resets the list and the
        // selection.
        actionListView.adapter = (selectorAdapter)
        actionListView.onItemClickListener = (AdapterView.OnItemClickListener { parent, view, position, id -> onItemSelected(parent, view, position, id) })
    }

    override fun agentStateDurationUpdateEventResponse(event: AgentStateRepository.AgentStateOtherEvent) {
        // Refreshes only the elapsed-time text; the rest of the bar is redrawn by the fetch and
        // update handlers below.
        agentStateBar!!.findViewById<TextView>(R.id.tvAgentStateBarDuration).text = agentStateRepo.formatElapsed()
    }

    override fun agentStateGetEventResponse(event: AgentStateRepository.AgentStateFetchEvent) {
        agentStateRepo.updateStatusBar(agentStateBar!!)
        // An unavailable agent state covers the whole action container with the overlay fragment,
        // both after a fetch and after an update.
        if (agentStateRepo.store!!.agentState == AgentStatus.STATE_UNAVAILABLE) {
            openAgentStateOverlayFragment(R.id.fullConversationActionContainer)
        }
    }

    override fun agentStateUpdateEventResponse(event: AgentStateRepository.AgentStateUpdateEvent) {
        agentStateRepo.updateStatusBar(agentStateBar!!)
        if (agentStateRepo.store!!.agentState == AgentStatus.STATE_UNAVAILABLE) {
            openAgentStateOverlayFragment(R.id.fullConversationActionContainer)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as LSWApplication).appComponent?.injectConversationActionActivity(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.conversation_action_view)

        // The launching intent may carry an action that is already being performed
        if (intent.hasExtra("performing_action")) {
            // This runs before the toolbar, views and action button are bound, so
            // startPerformingAction must not rely on those views.
            performingAction = intent.getSerializableExtra("performing_action") as ReassignType
            performingActionRepo!!.loadActiveQueues()
            startPerformingAction()
        }
        val toolbar = findViewById<View>(R.id.actionbar_toolbar) as Toolbar
        toolbar.setTitleTextColor(resources.getColor(android.R.color.black))
        setSupportActionBar(toolbar)

        agentStateBar = findViewById(R.id.clAgentStateBar)
        agentStateBar?.setOnClickListener { view -> onAgentStateBarClick(view) }

        conversationActionBar = supportActionBar
        conversationActionBar!!.setDisplayHomeAsUpEnabled(true)
        conversationActionBar!!.setTitle(actionBarTitle)

        // Must precede any setupActionList call, which dereferences actionButton.
        bindActionButton()

        val extras = intent.extras

        // The !! throws if the intent has no extras at all.
        conversationId = extras!!.getLong("CONVERSATION_ID")
        commentEditText = findViewById<View>(R.id.conversationActionCommentEditText) as EditText
        loaderView = findViewById(R.id.conversationActionLoaderFragment)
        layoutContainerView = findViewById(R.id.layoutContainer)
        assignmentContainer = findViewById<View>(R.id.assignment_container) as LinearLayout

        LoaderFragment.bindClickListeners(loaderView, this, sessionManager)

        // Evaluated once at creation; later changes behind shouldShowAssignment do not update the
        // container.
        updateAssignmentVisibility()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow counts as a cancel: it is tracked separately from "done" and then
            // behaves like back.
            android.R.id.home -> {
                if (eventTracker != null) {
                    eventTracker!!.track(AnalyticsEvent2("cancel", HashMap()))
                }

                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // While an action is in progress, stay registered so its response can dismiss the dialog.
        if (progressDialog == null && busRegistered) {
            bus.unregister(this)
            busRegistered = false
        }
    }

    override fun onDestroy() {
        // Unregisters even if a request is still pending, since the activity cannot handle its
        // response after destruction.
        if (busRegistered) {
            bus.unregister(this)
            busRegistered = false
        }
        super.onDestroy()
    }

    /**
     * Registering before refreshAction lets the responses to its requests reach this screen. The
     * bus is registered while the screen is resumed, and stays registered while paused only if an
     * action is in progress; other events posted while paused are not received.
     */
    override fun onResume() {
        super.onResume()
        if (!busRegistered) {
            bus.register(this)
            busRegistered = true
        }

        // Called on every resume, so returning from another screen reloads the action's data.
        refreshAction()
        Logger.log("LSW", "ConversationActionActivity Resumed.")
    }

    /**
     * Label of the confirm button.
     */
    protected abstract val actionButtonText: String

    protected abstract val actionBarTitle: String

    /**
     * Shown in the progress dialog while performAction's request is outstanding.
     */
    protected abstract val progressMessage: String

    /**
     * Shown when a request fails for any reason other than being unauthorized.
     */
    protected abstract val errorMessage: String

    /**
     * Receives the adapter's selected position and the comment, or null when the comment is blank.
     */
    protected abstract fun performAction(position: Int, comment: String?)

    /**
     * Invoked from onCreate only when the intent carries performing_action, after performingAction
     * is set and active queues start loading.
     */
    protected abstract fun startPerformingAction()

    /**
     * Invoked from each onResume, after bus registration.
     */
    protected abstract fun refreshAction()

    /**
     * Read once in onCreate to show or hide the assignment container.
     */
    protected abstract fun shouldShowAssignment(): Boolean

    override fun makeRequest() {}
}
