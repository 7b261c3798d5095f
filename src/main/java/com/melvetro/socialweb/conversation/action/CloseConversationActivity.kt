/*
 * Closes a conversation with a disposition that the user picks, through the shared
 * ConversationActionActivity flow. refreshAction fetches the close dispositions and turns each one
 * into a list label. performAction uses the chosen row to send the close request, naming
 * ConversationClosedEvent as the reply type, and records an analytics event. The reply reaches
 * closeConversationEvent on the bus and is passed to the base class's onCacheResponse. The
 * agent-state handlers are declared again here as @Subscribe methods and only delegate to the base
 * implementations.
 */
package com.melvetro.socialweb.conversation.action

import android.os.Bundle
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.AnalyticsDataType
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsEventData2
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.repo.AgentStateRepository
import com.melvetro.socialweb.repo.CaseDispositionRepo
import com.melvetro.socialweb.serialization.mobile.CaseDisposition
import com.squareup.otto.Subscribe
import app.conversation.util.ConversationDisposition
import app.util.StringUtils2
import javax.inject.Inject

class CloseConversationActivity : ConversationActionActivity() {
    /**
     * Row order matches the labels built in refreshAction, so performAction can index this list by
     * position.
     */
    private var dispositions: List<CaseDisposition>? = null

    @JvmField
    @Inject
    var dispositionRepo: CaseDispositionRepo? = null

    override val actionButtonText: String get() {
        return StringUtils2.capitalize(getString(R.string.close_action_text))!!
    }

    override val actionBarTitle: String get() {
        return getString(R.string.close_conversation_as)
    }

    override val progressMessage: String get() {
        return resources.getString(R.string.closing_conversation)
    }

    override val errorMessage: String get() {
        return getString(R.string.close_conversation_error)
    }

    override fun performAction(position: Int, comment: String?) {
        // Throws if refreshAction has not filled the list yet.
        val disposition = dispositions!![position]

        currentConversationRepo?.closeConversation(ConversationClosedEvent::class.java, conversationId!!, disposition.encodedDispositionId, comment, true)

        // The analytics event records the disposition's own disposition value, not its label.
        eventTracker?.let { et ->
            val data = hashMapOf("disposition" to AnalyticsEventData2(AnalyticsDataType.TEXT, disposition.disposition))
            et.track(AnalyticsEvent2("close conversation", data))
        }
    }

    override fun refreshAction() {
        dispositions = dispositionRepo!!.getCloseDispositions()
        val dispositionsText = ArrayList<String>(dispositions!!.size)

        // Each disposition adds exactly one label, which keeps labels and dispositions aligned by
        // index.
        dispositions!!.forEach { caseDisposition ->
            if (!StringUtils2.isNullOrEmpty(caseDisposition.dispositionText)) {
                dispositionsText.add(caseDisposition.dispositionText)
            } else {
                // Without custom text, the label comes from the ConversationDisposition entry for
                // encodedDispositionId read as an Int. A missing labelResId throws at the next
                // line.
                val disposition = ConversationDisposition.LOOKUP.fromCode(caseDisposition.encodedDispositionId.toInt())
                dispositionsText.add(getString(disposition.labelResId!!))
            }
        }

        setupActionList(dispositionsText, null, null)
    }

    /**
     * Left empty, so this action adds no step when the base class starts performing it.
     */
    override fun startPerformingAction() {

    }

    override fun shouldShowAssignment(): Boolean {
        return false
    }

    class ConversationClosedEvent : CacheResponseEvent()

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as LSWApplication).appComponent?.injectCloseConversationActivity(this)
        super.onCreate(savedInstanceState)
    }

    @Subscribe
    fun closeConversationEvent(e: ConversationClosedEvent) {
        onCacheResponse(e, 2)
    }

    override fun onResume() {
        super.onResume()
        // The reply arrives as AgentStateFetchEvent in agentStateGetEventResponse below.
        agentStateRepo.requestStateHistory(AgentStateRepository.AgentStateFetchEvent::class.java)
    }

    @Subscribe
    override fun agentStateDurationUpdateEventResponse(e: AgentStateRepository.AgentStateOtherEvent) {
        super.agentStateDurationUpdateEventResponse(e)
    }

    @Subscribe
    override fun agentStateGetEventResponse(e: AgentStateRepository.AgentStateFetchEvent) {
        super.agentStateGetEventResponse(e)
    }

    @Subscribe
    override fun agentStateUpdateEventResponse(e: AgentStateRepository.AgentStateUpdateEvent) {
        super.agentStateUpdateEventResponse(e)
    }
}
