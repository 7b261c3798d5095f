/*
 * Lets the user choose a new priority for one conversation and submit it with an optional comment.
 * The conversation is identified by the "CONVERSATION_ID" intent extra. onCreate injects
 * dependencies, reads that id and loads the current priority, and onResume registers on the Otto
 * bus, asks for agent-state history and builds the screen. Saving shows a progress dialog and
 * sends the request through CurrentConversationRepo. The outcome comes back as a
 * PriorityChangedEvent, which closes the dialog, shows a toast and finishes the activity.
 * Agent-state events refresh the status bar and open an overlay when the agent is unavailable, and
 * bus delivery happens only between onResume and onPause.
 */
package com.melvetro.socialweb.conversation.action

import android.app.ProgressDialog
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.agentState.AgentStatus
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.common.PriorityAdapter
import com.melvetro.socialweb.di.BaseInjectionActivity
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.reach.models.Priority
import com.melvetro.socialweb.repo.AgentStateRepository
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.melvetro.socialweb.repo.WorkQueueRepo
import com.squareup.otto.Subscribe
import app.util.StringUtils2
import javax.inject.Inject

class ChangePriorityActivity : BaseInjectionActivity() {
    /**
     * Set only by loadPriority. setupPriorityList and updatePriorityDisplay dereference it with
     * !!, so loadPriority must have run first, which onCreate ensures before onResume builds the
     * UI.
     */
    private var priority: Priority? = null
    /**
     * Bundle.getLong returns 0 when the key is absent, so a missing extra gives 0 here rather than
     * null.
     */
    private var conversationId: Long? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Its selectedPosition is what onSaveClicked sends as the new priority value.
     */
    private var priorityPicker: PriorityAdapter? = null
    private var actionBar: ActionBar? = null
    private var actionList: ListView? = null
    private var agentStateBar: ConstraintLayout? = null

    @JvmField
    @Inject
    var conversationRepo: CurrentConversationRepo? = null

    @JvmField
    @Inject
    var workQueueRepo: WorkQueueRepo? = null

    @JvmField
    @Inject
    var analyticsTracker: AnalyticsTracker? = null

    private fun onAgentStateBarClick(v: View) {
        openAgentStateFragment()
    }

    private fun setupSaveButton() {
        val saveButton = findViewById<TextView>(R.id.conversationActionButton)

        saveButton.setText(R.string.save_label)
        saveButton.setOnClickListener {
            onSaveClicked(it)
        }
    }

    /**
     * The progress dialog shown here is dismissed in onUpdateConversationPriority. If the
     * conversation is not found, no request is sent and the dialog is dismissed here.
     */
    private fun onSaveClicked(v: View) {
        analyticsTracker?.track(AnalyticsEvent2("done", hashMapOf()))

        progressDialog = ProgressDialog.show(v.context, null, getString(R.string.change_priority_progress_message))
        val commentField = findViewById<TextView>(R.id.conversationActionCommentEditText)
        val comment = commentField.text.toString()
        // Input that StringUtils2.isNullOrEmpty rejects is sent as null instead of the raw text.
        var sentComment: String? = null
        if (!StringUtils2.isNullOrEmpty(comment)) {
            sentComment = comment
        }
        val conversation = conversationRepo?.getConversationPlusMeta(conversationId)
        if (conversation != null)
            // The row index is sent as the priority value, so the list must keep Priority.values()
            // order for index and priority to match.
            conversationRepo?.makeConvPriorityChangeRequest(conversation.conversation!!.displayNumber, priorityPicker!!.selectedPosition!!, sentComment)
        else
            progressDialog?.dismiss()
    }

    private fun updateAssignedAgent() {
        val conversation = conversationRepo?.getConversationPlusMeta(conversationId)
        if (conversation != null)
            showAssignedTo(conversation.conversation!!.assignedToAgent?.name)
    }

    private fun setupPriorityList() {
        actionList = findViewById(R.id.conversationActionList)
        val priorityNames = arrayListOf<String>()
        // Rows follow Priority declaration order, so row i shows Priority.values()[i].
        for (priority in Priority.values()) {
            priorityNames.add(priority.name)
        }

        // The initial selection comes from the loaded priority's toInt().
        priorityPicker = PriorityAdapter(applicationContext, priorityNames, priority!!.toInt(), R.layout.conversation_priority_list_item)

        actionList!!.adapter = priorityPicker
        // A tap only moves the adapter's selection; nothing is sent until save is pressed.
        actionList!!.onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, i, l ->
            priorityPicker!!.selectPosition(adapterView!!, i)
        }
    }

    private fun updatePriorityDisplay() {
        var textField = findViewById<TextView>(R.id.current_priority)
        // mutate() gives this drawable its own state, so setColor does not recolour other users of
        // the same resource.
        var bg = (resources.getDrawable(R.drawable.conv_priority_background_small).mutate() as GradientDrawable)
        bg.setColor(resources.getColor(priority!!.priorityColor))
        textField.text = priority!!.name
        textField.background = bg
    }

    private fun updateWorkQueue() {
        val conversation = conversationRepo?.getConversationPlusMeta(conversationId)
        if (conversation != null)
            // A null queue name falls back to the "unassigned" text in showWorkQueueName.
            showWorkQueueName(workQueueRepo!!.getActiveQueue(conversation.conversation!!.workQueue.id)?.name)
    }

    private fun loadPriority() {
        val conversation = conversationRepo!!.getConversationPlusMeta(conversationId)
        // P5 is shown when the repo has no conversation for this id.
        var listPriority: Priority? = Priority.P5
        if (conversation != null) {
            val current = conversation.conversation
            conversationRepo!!.handlePriorityQueueEvent(conversationId!!, current!!.priority)
            listPriority = Priority.fromInt(current.priority)
        }
        priority = listPriority
    }

    /**
     * Runs on every onResume, so the views are rebuilt from the repo's current data each time the
     * screen returns.
     */
    private fun setupUI() {
        updateWorkQueue()
        updateAssignedAgent()
        setupPriorityList()
        updatePriorityDisplay()
        setupSaveButton()
    }

    protected fun showAssignedTo(name: String?) {
        val agentName = name ?: getString(R.string.unassigned)
        val tv = findViewById<TextView>(R.id.current_assigned_to)
        tv.text = String.format(getString(R.string.assigned_to_text), agentName)
    }

    protected fun showWorkQueueName(name: String?) {
        val queueName = name ?: getString(R.string.unassigned)
        val tv = findViewById<TextView>(R.id.current_wq_name)
        tv.text = String.format(getString(R.string.assigned_workqueue_text), queueName)
    }

    @Subscribe
    override fun agentStateDurationUpdateEventResponse(e: AgentStateRepository.AgentStateOtherEvent) {
        agentStateBar!!.findViewById<TextView>(R.id.tvAgentStateBarDuration).text = agentStateRepo.formatElapsed()
    }

    @Subscribe
    override fun agentStateGetEventResponse(e: AgentStateRepository.AgentStateFetchEvent) {
        agentStateRepo.updateStatusBar(agentStateBar!!)
        val state = agentStateRepo.store
        // An unavailable agent gets the agent-state overlay placed over the whole priority screen.
        if (state!!.agentState == AgentStatus.STATE_UNAVAILABLE) {
            openAgentStateOverlayFragment(R.id.fullChangePriorityContainer)
        }
    }

    @Subscribe
    override fun agentStateUpdateEventResponse(e: AgentStateRepository.AgentStateUpdateEvent) {
        agentStateRepo.updateStatusBar(agentStateBar!!)
        val state = agentStateRepo.store
        if (state!!.agentState == AgentStatus.STATE_UNAVAILABLE) {
            openAgentStateOverlayFragment(R.id.fullChangePriorityContainer)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val app = application as LSWApplication
        // Injection comes before super.onCreate, so the injected fields are set before any
        // base-class setup runs.
        app.appComponent?.injectChangePriorityActivity(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.change_conversaion_priority_view)


        val toolbar: Toolbar = findViewById(R.id.actionbar_toolbar)
        toolbar.setTitleTextColor(resources.getColor(android.R.color.black));
        setSupportActionBar(toolbar)
        actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        actionBar!!.setTitle(R.string.priority_label)

        // Starting the activity without extras throws here.
        val bundle = intent.extras!!
        conversationId = bundle.getLong("CONVERSATION_ID")

        loadPriority()

        agentStateBar = findViewById(R.id.clAgentStateBar)
        agentStateBar?.setOnClickListener(::onAgentStateBarClick)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                analyticsTracker?.track(AnalyticsEvent2("cancel", hashMapOf()))

                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with register in onResume, so bus events arriving while paused are not delivered
        // here.
        bus!!.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        bus.register(this)
        // The reply arrives as AgentStateFetchEvent in agentStateGetEventResponse.
        agentStateRepo.requestStateHistory(AgentStateRepository.AgentStateFetchEvent::class.java)
        setupUI()
    }

    @Subscribe
    fun onUpdateConversationPriority(e: PriorityChangedEvent) {
        // The dialog is null if no save started during this instance, so it is checked before
        // dismissal.
        progressDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        if (!e.didRequestFail()) {
            // Reloads the now-changed priority from the repo before finishing.
            loadPriority()
            Toast.makeText(this@ChangePriorityActivity, getString(R.string.change_priority_success), Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this@ChangePriorityActivity, getString(R.string.change_priority_error_message), Toast.LENGTH_SHORT).show()
        }
        // The screen closes after both success and failure; only the toast differs.
        finish()
    }

    class PriorityChangedEvent : CacheResponseEvent()
}
