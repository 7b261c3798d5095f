/*
 * Shows the rejection dispositions for a conversation and sends the chosen one as a reject
 * request. refreshAction loads the dispositions and builds their labels for setupActionList.
 * performAction then indexes that same list by the selected position, so refreshAction must run
 * first. The reply comes back on the Otto bus as RejectedConversationEvent, and agent state events
 * are forwarded to the parent handlers.
 */
package com.melvetro.socialweb.conversation.action

import android.os.Bundle
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.repo.AgentStateRepository.AgentStateFetchEvent
import com.melvetro.socialweb.repo.AgentStateRepository.AgentStateOtherEvent
import com.melvetro.socialweb.repo.AgentStateRepository.AgentStateUpdateEvent
import com.melvetro.socialweb.repo.CaseDispositionRepo
import com.melvetro.socialweb.serialization.mobile.CaseDisposition
import com.squareup.otto.Subscribe
import app.conversation.util.ConversationDisposition
import app.util.StringUtils2
import javax.inject.Inject

class RejectConversationActivity : ConversationActionActivity() {
    @Inject
    lateinit var caseDispositionRepo: CaseDispositionRepo

    /**
     * Null until refreshAction runs, so performAction throws if it is called earlier.
     */
    private var dispositions: List<CaseDisposition>? = null
    override val actionButtonText: String
        get() = getString(R.string.reject_action_text)
    override val actionBarTitle: String
        get() = getString(R.string.reject_case_in_approval)
    override val progressMessage: String
        get() = resources.getString(R.string.rejecting_response)
    override val errorMessage: String
        get() = getString(R.string.reject_response_error)

    override fun shouldShowAssignment(): Boolean {
        return false
    }

    override fun startPerformingAction() {}
    override fun performAction(targetPosition: Int, actionText: String?) {
        val disposition = dispositions!![targetPosition]
        currentConversationRepo!!.requestRejectConversationResponse(RejectedConversationEvent::class.java, conversationId!!, disposition.encodedDispositionId, actionText)
    }

    protected override fun refreshAction() {
        dispositions = caseDispositionRepo.getRejectedInProgressDispositions()
        // One label is added per disposition, in the same order, so a selected index maps straight
        // back to its disposition.
        val strings: MutableList<String> = ArrayList(dispositions!!.size)
        for (disposition in dispositions!!) {
            if (!StringUtils2.isEmpty(disposition.dispositionText)) {
                strings.add(disposition.dispositionText)
            } else {
                // No text from the server: fall back to the local label for the disposition id
                val resId = ConversationDisposition.fromCode(disposition.encodedDispositionId.toInt()).labelResId!!
                strings.add(getString(resId))
            }
        }
        setupActionList(strings, null, null)
    }

    /**
     * Otto calls this with the reject reply, which is handed to the parent's onCacheResponse.
     */
    @Subscribe
    fun rejectedConversationEvent(event: RejectedConversationEvent?) {
        onCacheResponse(event!!, 1)
    }

    class RejectedConversationEvent : CacheResponseEvent()

    @Subscribe
    override fun agentStateGetEventResponse(event: AgentStateFetchEvent) {
        super.agentStateGetEventResponse(event)
    }

    @Subscribe
    override fun agentStateUpdateEventResponse(event: AgentStateUpdateEvent) {
        super.agentStateUpdateEventResponse(event)
    }

    @Subscribe
    override fun agentStateDurationUpdateEventResponse(event: AgentStateOtherEvent) {
        super.agentStateDurationUpdateEventResponse(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so caseDispositionRepo is already set if the
        // parent's setup uses it.
        val injector = (application as LSWApplication).appComponent
        injector?.injectRejectConversationActivity(this)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Fetches the agent state history on every resume, and the reply arrives as an
        // AgentStateFetchEvent.
        agentStateRepo.requestStateHistory(AgentStateFetchEvent::class.java)
    }
}
