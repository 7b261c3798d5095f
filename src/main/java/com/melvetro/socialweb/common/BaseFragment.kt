/*
 * Base fragment that gets an agent state repository injected and gives subclasses two helpers. One
 * shows the agent state dialog under a fixed tag, reusing a fragment already found under that tag.
 * The other replaces a given container with an overlay built from the repository's store.
 */
package com.melvetro.socialweb.common

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.agentState.AgentStateFragment
import com.melvetro.socialweb.agentState.AgentStateOverlayFragment
import com.melvetro.socialweb.repo.AgentStateRepository
import javax.inject.Inject

public abstract class BaseFragment : Fragment() {

    @Inject
    lateinit var agentStateRepo: AgentStateRepository

    init {
        // Injects dependencies through the application component, if available
        (context?.applicationContext as? LSWApplication)?.appComponent?.injectBaseFragment(this)
    }

    protected fun openAgentStateFragment() {
        if (fragmentManager != null) {
            // The same tag is used for the lookup and for show, so an existing AgentStateFragment
            // is reused instead of creating a second one. Anything found under that tag is cast to
            // AgentStateFragment.
            val agentStateFragment: DialogFragment? = if (fragmentManager!!.findFragmentByTag("AgentStateFragment") != null) {
                fragmentManager!!.findFragmentByTag("AgentStateFragment") as AgentStateFragment
            } else {
                AgentStateFragment.newInstance()
            }
            agentStateFragment?.show(fragmentManager!!, "AgentStateFragment")
        }
    }

    protected fun openAgentStateOverlayFragment(agentStateContainer: Int) {
        // Does nothing when the fragment has no fragment manager or the repository has no store
        // yet. agentStateRepo must already be injected, or reading it throws.
        if (fragmentManager != null && agentStateRepo.store != null) {
            val agentStateOverlayFragment = AgentStateOverlayFragment.factory.newInstance(agentStateRepo.store!!)
            fragmentManager!!.beginTransaction().replace(agentStateContainer, agentStateOverlayFragment).commit()
        }
    }
}
