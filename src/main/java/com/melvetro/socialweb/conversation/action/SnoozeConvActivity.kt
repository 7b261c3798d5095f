/*
 * Screen that snoozes one conversation, either for an hours-and-minutes duration or until a chosen
 * date and time, with a reason taken from the snooze dispositions and optional notes. onCreate
 * injects dependencies, reads the conversation id, loads defaults and wires the views; the switch
 * decides which of the two time inputs submitSnooze turns into seconds. The snooze request is
 * answered on the event bus as SnoozeUpdatedEvent; on success the conversation is refreshed, and
 * its ConvUpdatedEvent closes the screen. Bus subscribers run only while the activity is
 * registered, between onResume and onPause, and agent-state events keep the status bar current and
 * may cover the screen with an overlay.
 */
package com.melvetro.socialweb.conversation.action

import android.app.AlertDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.agentState.AgentStatus
import com.melvetro.socialweb.common.AnalyticsDataType
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsEventData2
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.di.BaseInjectionActivity
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.repo.AgentStateRepository
import com.melvetro.socialweb.repo.CaseDispositionRepo
import com.melvetro.socialweb.repo.ConversationRepo
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.melvetro.socialweb.serialization.mobile.CaseDisposition
import com.squareup.otto.Subscribe
import dialog.SnoozeDurationDialog
import app.util.DateUtils
import app.util.ToastHelper
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SnoozeConvActivity : BaseInjectionActivity() {
    @Inject
    lateinit var conversationRepo: ConversationRepo

    /**
     * Hours and minutes used when the switch is off; initDefaults sets them to 0 h 30 min.
     */
    private var snoozeDurationHrs: Int = 0
    private var snoozeDurationMins: Int = 0
    private var conversationId: Long = 0
    /**
     * Absolute epoch time in milliseconds, used when the switch is on; submitSnooze subtracts the
     * current time from it.
     */
    private var snoozeUntilMillis: Long = 0
    /**
     * Snooze reasons from the repository, null until initDefaults runs; selectedReasonIndex points
     * into this list.
     */
    private var dispositions: List<CaseDisposition>? = null
    private var selectedReasonIndex: Int = 0

    /**
     * Looked up in setupViews; agentStateDurationUpdateEventResponse dereferences it with !!, so
     * it needs the layout to contain clAgentStateBar.
     */
    private var agentStateBarLayout: ConstraintLayout? = null

    /**
     * Nullable, so every tracking call is skipped when nothing was injected.
     */
    @Inject
    @JvmField
    var analyticsTracker: AnalyticsTracker? = null

    @Inject
    lateinit var dispositionRepo: CaseDispositionRepo

    @Inject
    lateinit var currentConversationRepo: CurrentConversationRepo

    /**
     * Each view is looked up on first access, so none may be touched before setContentView in
     * onCreate.
     */
    private val dateTimeToggleLayout: View by lazy { findViewById<View>(R.id.dateTimeToggleLayout) }
    private val dateTimeToggle: Switch by lazy { findViewById<Switch>(R.id.dateTimeToggle)}
    private val dateTimeDetailsLayout: View by lazy { findViewById<View>(R.id.dateTimeDetailsLayout)}
    private val dateTimeDetailsText: TextView by lazy { findViewById<TextView>(R.id.dateTimeDetailsText)}
    private val durationLayout: View by lazy { findViewById<View>(R.id.durationLayout) }
    private val durationDetailsText: TextView by lazy { findViewById<TextView>(R.id.durationDetailsText)}
    private val reasonLayout: View by lazy { findViewById<View>(R.id.reasonLayout) }
    private val reasonDetailsText: TextView by lazy { findViewById<TextView>(R.id.reasonDetailsText)}
    private val notesInputText: EditText by lazy { findViewById<EditText>(R.id.notesInputText) }
    private val doneButton: View by lazy { findViewById<TextView>(R.id.doneButton) }

    /**
     * The dialog's value is stored as the absolute snooze-until time, matching the absolute time
     * the dialog is opened with.
     */
    private val durationListener =  object : SnoozeDurationDialog.OnDurationSetListener {
        override fun onDurationSet(durationMillis: Long) {
            snoozeUntilMillis = durationMillis
            updateDateTimeText()
        }
    }

    /**
     * Must run after injection because it reads dispositionRepo, and before setupViews, which
     * renders these values.
     */
    private fun initDefaults() {
        snoozeDurationHrs = 0
        snoozeDurationMins = 30
        resetSnoozeUntil()
        dispositions = dispositionRepo.getSnoozeDispositions()
    }

    private fun showDurationDialog () {
        SnoozeDurationDialog(this, snoozeUntilMillis, durationListener).show()
    }

    /**
     * A time picker in 24-hour mode is used as a duration picker: hourOfDay is taken as hours.
     * Picking 0:00 keeps the previous duration, yet the text is still refreshed.
     */
    private fun showDurationPicker() {
        val timePickDialog = TimePickerDialog(
            this,
            android.R.style.Theme_Holo_Light_Dialog,
            TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                if (hourOfDay != 0 || minute != 0) {
                    snoozeDurationHrs = hourOfDay
                    snoozeDurationMins = minute
                }
                updateDurationText()
            },
            snoozeDurationHrs,
            snoozeDurationMins,
            true
        )
        timePickDialog.setTitle(R.string.duration_text)
        timePickDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        timePickDialog.show()
    }

    private fun submitSnooze() {
        // Example: switch off with 1 h 30 min gives 3600 + 1800 = 5400 s; switch on with a target
        // 10 minutes ahead gives 600 s. A target that has already passed gives zero or less.
        val snoozeDurationSec = if (dateTimeToggle.isChecked)
            TimeUnit.MILLISECONDS.toSeconds(snoozeUntilMillis - System.currentTimeMillis())
        else
            TimeUnit.HOURS.toSeconds(snoozeDurationHrs.toLong()) + TimeUnit.MINUTES.toSeconds(snoozeDurationMins.toLong())
        if (snoozeDurationSec <= 0) {
            ToastHelper.show(getApplicationContext(), getString(R.string.date_time_picker_error))
        } else {
            // Requires dispositions to be non-null and to hold selectedReasonIndex; if the user
            // never picked a reason, index 0 is sent. The notes are sent trimmed.
            currentConversationRepo.requestSnoozeConversation(
                SnoozeUpdatedEvent::class.java,
                conversationId,
                snoozeDurationSec,
                dispositions!![selectedReasonIndex].encodedDispositionId.toInt(),
                notesInputText.text.toString().trim())
            // Analytics receives the same seconds but the untrimmed notes text.
            analyticsTracker?.track(
                AnalyticsEvent2(
                    "set snooze",
                    hashMapOf<String, AnalyticsEventData2>(
                        "seconds" to AnalyticsEventData2(
                            AnalyticsDataType.LONG,
                            snoozeDurationSec
                        ),
                        "comment" to AnalyticsEventData2(
                            AnalyticsDataType.TEXT,
                            notesInputText.text.toString()
                        )
                    )
                )
            )
        }
    }

    /**
     * Sets the target to 30 minutes from now, the same span as the default duration.
     */
    private fun resetSnoozeUntil() {
        snoozeUntilMillis = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(30)
    }

    private fun setupViews() {
        setupActionBar()

        // Tapping the row flips the switch in code; setChecked does not fire the switch's click
        // listener, so visibility is updated here as well.
        dateTimeToggleLayout.setOnClickListener {
            dateTimeToggle.setChecked(!dateTimeToggle.isChecked)
            updateDateTimeVisibility()
        }

        // Handles direct taps on the switch itself.
        dateTimeToggle.setOnClickListener {
            updateDateTimeVisibility()
        }

        dateTimeDetailsLayout.setOnClickListener{_ ->
            showDurationDialog()
        }

        durationLayout.setOnClickListener{_ ->
            showDurationPicker()
        }

        reasonLayout.setOnClickListener{_->
            analyticsTracker?.track(AnalyticsEvent2("tapped select snooze reason", HashMap()))
            showReasonPicker()
        }

        doneButton.setOnClickListener{_->
            analyticsTracker?.track(AnalyticsEvent2("done", HashMap()))
            submitSnooze()
        }

        agentStateBarLayout = findViewById(R.id.clAgentStateBar)
        agentStateBarLayout?.setOnClickListener {
            openAgentStateFragment()
        }

        // Visibility is updated last, so an expired date-time target is reset before the screen is
        // used.
        updateDateTimeText()
        updateDurationText()
        updateReasonText()
        updateDateTimeVisibility()
    }

    /**
     * Does nothing while dispositions is null. The local index holds the tentative choice, so
     * Cancel leaves selectedReasonIndex unchanged and only OK commits it.
     */
    private fun showReasonPicker() {
        val dispositions = dispositions
        if (dispositions != null) {
            var index = selectedReasonIndex
            val builder = AlertDialog.Builder (this)
            builder.setTitle("Reason")
            val items: Array<CharSequence?> = dispositions.map { it.getDispositionText() }.toTypedArray<CharSequence?>()
            builder.setSingleChoiceItems(items, selectedReasonIndex) {
                _, selected-> index = selected
            }
            builder.setNegativeButton(R.string.cancel) { dialog, _ ->
                analyticsTracker?.track(AnalyticsEvent2("cancel", HashMap()))
                dialog.dismiss()
            }
            builder.setPositiveButton(R.string.ok) { dialog, _ ->
                selectedReasonIndex = index
                updateReasonText()
                analyticsTracker?.track(
                    AnalyticsEvent2(
                        "selected snooze reason",
                        hashMapOf(
                            "reason" to AnalyticsEventData2(AnalyticsDataType.TEXT,
                                this.dispositions?.get(selectedReasonIndex)?.dispositionText ?: "")
                        )
                    )
                )
                dialog.dismiss()
            }
            val dialog: AlertDialog = builder.create()
            dialog.show()
        }
    }

    /**
     * Switch on shows the date-time row and hides the duration row, and the reverse when off. A
     * stored target already in the past is moved to now plus 30 minutes, so the screen never shows
     * an expired default.
     */
    private fun updateDateTimeVisibility() {
        dateTimeDetailsLayout.visibility = if (dateTimeToggle.isChecked) View.VISIBLE else View.GONE
        durationLayout.visibility = if (dateTimeToggle.isChecked) View.GONE else View.VISIBLE
        if (dateTimeToggle.isChecked && snoozeUntilMillis < System.currentTimeMillis()) {
            resetSnoozeUntil()
            updateDateTimeText()
        }
    }

    private fun updateDateTimeText() {
        dateTimeDetailsText.text = DateUtils.formatDateTime(snoozeUntilMillis)
    }

    private fun setupActionBar() {
        val actionBar: Toolbar = findViewById<Toolbar>(R.id.actionbar_toolbar)
        setSupportActionBar(actionBar)
        getSupportActionBar()?.title = ""
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * The hours part uses the singular label for exactly 1 and the plural label above 1, and is
     * empty for 0. Example: 0 h 45 min yields an empty hours part, a space, then the minutes
     * label.
     */
    private fun updateDurationText() {
        var text = ""
        if (snoozeDurationHrs > 1) {
            text = getString(
                R.string.snooze_hrs_label,
                snoozeDurationHrs
            )
        } else if (snoozeDurationHrs == 1) {
            text = getString(
                R.string.snooze_hr_label,
                snoozeDurationHrs
            )
        }
        var minutes = ""
        if (snoozeDurationMins > 0) {
            minutes = getString(
                R.string.snooze_min_label,
                snoozeDurationMins
            )
        }
        durationDetailsText.text = "$text $minutes"
    }

    /**
     * The null branch covers only a missing list; when the list exists, selectedReasonIndex must
     * lie within it.
     */
    private fun updateReasonText() {
        val disposition = dispositions?.get(selectedReasonIndex)
        if (disposition != null) {
            reasonDetailsText.text = disposition.getDispositionText()
            reasonDetailsText.visibility = View.VISIBLE
        } else {
            reasonDetailsText.visibility = View.GONE
        }
    }

    /**
     * Refreshes the elapsed-time text in the agent state bar.
     */
    @Subscribe
    override fun agentStateDurationUpdateEventResponse(event: AgentStateRepository.AgentStateOtherEvent) {
        agentStateBarLayout!!.findViewById<TextView>(R.id.tvAgentStateBarDuration).text =
            agentStateRepo.formatElapsed()
    }

    /**
     * Answers the history request sent in onResume: it redraws the status bar and, if the agent is
     * unavailable, opens the overlay in fullSnoozeContainer.
     */
    @Subscribe
    override fun agentStateGetEventResponse(event: AgentStateRepository.AgentStateFetchEvent) {
        agentStateBarLayout?.let { layout -> agentStateRepo.updateStatusBar(layout) }

        val store = agentStateRepo.store

        if (store?.agentState == AgentStatus.STATE_UNAVAILABLE) {
           openAgentStateOverlayFragment(R.id.fullSnoozeContainer)
        }
       }

    /**
     * Same handling as the fetch response, for agent state changes.
     */
    @Subscribe
    override fun agentStateUpdateEventResponse(event: AgentStateRepository.AgentStateUpdateEvent) {
        agentStateBarLayout?.let { layout -> agentStateRepo.updateStatusBar(layout) }

        val store = agentStateRepo.store

        if (store?.agentState == AgentStatus.STATE_UNAVAILABLE) {
            openAgentStateOverlayFragment(R.id.fullSnoozeContainer)
        }
    }

    /**
     * Arrives after the conversation refresh that a successful snooze starts, and closes the
     * screen.
     */
    @Subscribe
    fun convUpdatedEvent(event: ConvUpdatedEvent) {
        finish()
    }

    /**
     * Injection comes before super.onCreate so injected fields are ready. Views and defaults
     * follow setContentView, because the lazy lookups and setupViews need the inflated layout and
     * the loaded dispositions.
     */
    override fun onCreate(instance: Bundle?) {
        val app = getApplication() as LSWApplication
        app.appComponent?.injectSnoozeConvActivity(this)
        super.onCreate(instance)
        setContentView(R.layout.activity_snooze_conv_layout)
        // A missing extra yields id 0.
        conversationId = getIntent().getLongExtra("CONVERSATION_ID", 0)
        initDefaults()
        setupViews()
    }

    /**
     * The toolbar's up arrow is tracked as a cancel and then acts as back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            analyticsTracker?.track(
                AnalyticsEvent2(
                    "cancel",
                    HashMap()
                )
            )
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Unregistering stops bus delivery while paused; onResume registers again.
        bus.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        bus.register(this)
        // The answer arrives as AgentStateFetchEvent and is handled by agentStateGetEventResponse.
        agentStateRepo.requestStateHistory(AgentStateRepository.AgentStateFetchEvent::class.java)
    }


    @Subscribe
    fun snoozeUpdateEvent(updateEvent: SnoozeUpdatedEvent) {
        // On success it refreshes this conversation, answered by ConvUpdatedEvent, and reloads the
        // conversation repository tagged with SnoozeUpdatedEvent. On failure it only shows an
        // error toast and the screen stays open.
        if (!updateEvent.didRequestFail()) {
            currentConversationRepo.refreshConversation(
                conversationId,
                ConvUpdatedEvent::class.java
            )
            conversationRepo.requestRepoLoad(SnoozeUpdatedEvent::class.java)
        } else {
            ToastHelper.show(getApplicationContext(), getString(R.string.snoozed_error_text))
        }
    }

    /**
     * These event classes tag repository requests, so the bus sends each response to the matching
     * subscriber here.
     */
    class ConvUpdatedEvent : CacheResponseEvent()

    class SnoozeUpdatedEvent : CacheResponseEvent()
}
