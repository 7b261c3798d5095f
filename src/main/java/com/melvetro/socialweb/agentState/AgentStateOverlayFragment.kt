/*
 * Shows an overlay while the agent's session is unavailable, with the elapsed time and a button to
 * return to available. The session comes in through the arguments set by newInstance and is read
 * in onCreate. The repository and bus are injected in onAttach, and the view is inflated in
 * onCreateView and filled in onActivityCreated. The bus is registered only from onResume to
 * onPause. A click requests a change to available, which answers with a load event; that triggers
 * a history request, and the resulting update event removes this fragment once the state is no
 * longer unavailable.
 */
package com.melvetro.socialweb.agentState

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import agents.ui.AgentSession
import app.util.AlertDialogs
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.LoaderFragment
import com.melvetro.socialweb.repo.AgentStateRepository
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import javax.inject.Inject
import com.melvetro.socialwebanalytics.databinding.FragmentAgentStateOverlayBinding

class AgentStateOverlayFragment : Fragment() {

    /**
     * Assigned in onCreateView; onActivityCreated and the event handlers rely on it, so touching
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var agentStateOverlayBinding: FragmentAgentStateOverlayBinding

    /**
     * Injected in onAttach, so it is usable from onCreate onward.
     */
    @Inject
    lateinit var agentStateRepo: AgentStateRepository

    @Inject
    lateinit var bus: Bus

    /**
     * Set from the arguments in onCreate and replaced by the repository's store on every update
     * event.
     */
    private var agentState: AgentSession? = null

    private fun setAgentStateIconTint() {
        // Wraps the icon drawable and tints it with the red_state colour each time the view is
        // filled.
        DrawableCompat.setTint(DrawableCompat.wrap(agentStateOverlayBinding.ivAgentStateOverlayIcon.drawable), requireContext().applicationContext.resources.getColor(R.color.red_state))
    }

    @Subscribe
    fun agentStateDurationUpdated(event: AgentStateRepository.AgentStateOtherEvent) {
        // Each AgentStateOtherEvent rewrites the duration text from the repository's formatted
        // elapsed time.
        if (this.isResumed()) {
            agentStateOverlayBinding.tvAgentStateOverlayDuration.setText(agentStateRepo.formatElapsed())
        }
    }

    @Subscribe
    fun agentStateSetEvent(event: AgentStateRepository.AgentStateLoadEvent) {
        // There are four outcomes. A failed and unauthorized request goes to handleUnauthorized if
        // an activity is still attached. Any other failure shows an alert as "message : error". A
        // request that did not fail but is unauthorized shows the plain message. Otherwise state
        // history is requested, and its answer arrives as AgentStateUpdateEvent.
        if (event.didRequestFail()) {
            if (event.isUnauthorized()) {
                val activity = this.activity
                if (activity != null) {
                    LoaderFragment.helper.handleUnauthorized(activity)
                }
            } else {
                AlertDialogs.showAlert(context, String.format("%s : %s", getString(R.string.set_agent_state_error), event.getError()), null)
            }
        } else {
            if (event.isUnauthorized()) {
                AlertDialogs.showAlert(context, getString(R.string.set_agent_state_error), null)
            } else {
                agentStateRepo.requestStateHistory(AgentStateRepository.AgentStateUpdateEvent::class.java)
            }
        }
    }

    @Subscribe
    fun agentStateUpdateEvent(event: AgentStateRepository.AgentStateUpdateEvent) {
        // Stored before the isAdded check, so the latest state is kept even when the fragment is
        // detached.
        agentState = agentStateRepo.store
        if (this.isAdded()) {
            // Any other value removes the overlay, including a null session, because null differs
            // from STATE_UNAVAILABLE.
            if (agentState?.agentState != AgentStatus.STATE_UNAVAILABLE) {
               // The safe calls skip removal when no fragment manager or transaction is available.
               this.fragmentManager.let {
                   it?.beginTransaction()?.let {
                       it.remove(this)
                   }?.also {
                       it.commit()
                   }
               }

            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Routes clicks through the companion helper, passing this fragment so it can reach the
        // injected repository.
        agentStateOverlayBinding.btnReturnToAvailable.setOnClickListener { view -> onClickAgentState(this, view) }
        agentStateOverlayBinding.tvAgentStateOverlayLabel.setText(agentState?.statusMessage)
        // Shows the duration at once; later AgentStateOtherEvent posts refresh it.
        agentStateOverlayBinding.tvAgentStateOverlayDuration.setText(agentStateRepo.formatElapsed())
        setAgentStateIconTint()
    }

    override fun onAttach(activity: Activity) {
        // If appComponent is null, injection is skipped and the lateinit fields stay unset.
        super.onAttach(activity)
        (activity!!.application as LSWApplication).appComponent?.injectAgentStateOverlayFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = this.arguments
        if (args != null) {
            // The key must match the one written in newInstance.
            agentState = args.getParcelable<AgentSession>("current_agent_state")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        agentStateOverlayBinding = FragmentAgentStateOverlayBinding.inflate(inflater, container, false)

        return agentStateOverlayBinding.root
    }

    override fun onPause() {
        super.onPause()
        // Paired with the register call in onResume, so events are handled only while resumed.
        bus.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        bus.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object factory {
        /**
         * Packs the session into the arguments under the key that onCreate reads back.
         */
        fun newInstance(agentSession: AgentSession): AgentStateOverlayFragment {
            val fragment = AgentStateOverlayFragment()
            val args = Bundle()
            args.putParcelable("current_agent_state", agentSession)
            fragment.setArguments(args)
            return fragment
        }

        /**
         * Asks for the available state; the reply is an AgentStateLoadEvent handled by
         * agentStateSetEvent.
         */
        private fun onClickAgentState(fragment: AgentStateOverlayFragment, view: View) {
            fragment.agentStateRepo.requestStateChange(
                    AgentStateRepository.getAvailableStateId(),
                    AgentStateRepository.AgentStateLoadEvent::class.java)
        }
    }
}
