/*
 * Shows the current agent state while it is unavailable: its label, a live duration and a
 * red-tinted icon, plus a button that asks to return to available. Dependencies are injected in
 * onAttach, and the state comes from the arguments set by newInstance. Bus events arrive only
 * between onResume and onPause. The button's set request leads to agentStateSetEvent, which on
 * success re-reads the state; agentStateUpdateEvent then removes the fragment once the type is no
 * longer STATE_UNAVAILABLE.
 */
package com.melvetro.socialwebanalytics.agentState

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment

import com.melvetro.socialwebanalytics.R
import com.melvetro.socialwebanalytics.databinding.FragmentAgentStateOverlayBinding
import com.melvetro.socialwebanalytics.di.DaggerWrapper
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe

import javax.inject.Inject

private const val ARG_CURRENT_AGENT_STATE = "current_agent_state"

class AgentStateOverlayFragment : Fragment() {
    lateinit var agentStateOverlayBinding: FragmentAgentStateOverlayBinding
    private var currentAgentState: CurrentAgentState? = null

    @Inject lateinit var bus: Bus
    @Inject lateinit var agentStateRepo: AgentStateRepo

    /**
     * Tints the icon's drawable with the red_state colour, so the binding must already be
     * inflated.
     */
    private fun setAgentStateIconTint() {
        val drawable = DrawableCompat.wrap(agentStateOverlayBinding.ivAgentStateOverlayIcon.drawable)
        val colorRed = requireContext().applicationContext.resources.getColor(R.color.red_state)
        DrawableCompat.setTint(drawable, colorRed);
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Fills bus and agentStateRepo; this must run before any lifecycle step below reads them.
        DaggerWrapper.getComponent().inject(this)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // CurrentAgentState's CREATOR returns the shared singleton, so this reads that object
            // rather than a copy.
            currentAgentState = it.getParcelable(ARG_CURRENT_AGENT_STATE)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The root is not attached here because the fragment manager adds the returned view to the
        // container itself.
        agentStateOverlayBinding = FragmentAgentStateOverlayBinding.inflate(inflater, container, false)
        return agentStateOverlayBinding.root
    }

    /**
     * Runs after onCreateView, so the binding is ready when the views are filled.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        agentStateOverlayBinding.btnReturnToAvailable.setOnClickListener {
            // The outcome is handled in agentStateSetEvent, which subscribes to this event class.
            agentStateRepo.requestSetAgentState(AgentStateRepo.availableAgentStateUUID, AgentStateRepo.AnalyticsAgentStateSetEvent::class.java)
        }

        agentStateOverlayBinding.tvAgentStateOverlayLabel.text = currentAgentState?.label
        agentStateOverlayBinding.tvAgentStateOverlayDuration.text = agentStateRepo.getAgentStateDuration()

        setAgentStateIconTint()
    }

    override fun onResume() {
        super.onResume()
        // Each register is paired with the unregister in onPause, so the handlers run only while
        // the fragment is resumed.
        bus.register(this)
    }

    override fun onPause() {
        super.onPause()
        bus.unregister(this)
    }

    @Subscribe
    fun agentStateDurationUpdated(event: AgentStateRepo.AnalyticsAgentStateDurationUpdateEvent){
        // Skips updates that arrive when the fragment is not resumed.
        if(isResumed){
            agentStateOverlayBinding.tvAgentStateOverlayDuration.text = agentStateRepo.getAgentStateDuration()
        }
    }

    @Subscribe
    fun agentStateSetEvent(event: AgentStateRepo.AnalyticsAgentStateSetEvent) {
        // A failed set leaves the state alone; only a success triggers a verifying re-read.
        if(!event.didRequestFail()){
            // We've just set the agent state, let's request it again to verify it
            agentStateRepo.requestGetAgentState(AgentStateRepo.AnalyticsAgentStateUpdateEvent::class.java)
        }
    }

    @Subscribe
    fun agentStateUpdateEvent(event: AgentStateRepo.AnalyticsAgentStateUpdateEvent){
        currentAgentState = agentStateRepo.currentAgentState

        // Any type but STATE_UNAVAILABLE, including null (for example STATE_AVAILABLE or
        // STATE_CUSTOM), removes the fragment. The isAdded check stops it from being removed again
        // once it is detached.
        if(isAdded && currentAgentState?.type != AgentStateType.STATE_UNAVAILABLE){
            // Get back in the land of the living! Time to remove this overlay
            fragmentManager?.beginTransaction()?.apply {
                remove(this@AgentStateOverlayFragment)
                commit()
            }
        }
    }

    companion object {
        const val TAG = "AgentStateOverlayFragment"

        /**
         * Keeps the state in the arguments so that onCreate can restore it after the fragment is
         * recreated.
         */
        @JvmStatic
        fun newInstance(agentState: CurrentAgentState) =
                AgentStateOverlayFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable(ARG_CURRENT_AGENT_STATE, agentState)
                    }
                }
    }
}
