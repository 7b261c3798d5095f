package com.melvetro.socialweb.agentState

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.AnalyticsDataType
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsEventData2
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.common.LoaderFragment
import com.melvetro.socialweb.common.RequestMaker
import com.melvetro.socialweb.repo.AgentStateRepository
import com.melvetro.socialweb.repo.AgentStateRepository.AgentStateLoadEvent
import com.melvetro.socialweb.repo.AgentStateRepository.AgentStateRefreshEvent
import com.melvetro.socialweb.repo.AgentStateRepository.AgentStateUpdateEvent
import com.melvetro.socialweb.session.SessionManager
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import agents.ui.AgentSession
import agents.ui.AgentStateAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import model.AgentItem
import app.util.AlertDialogs
import app.util.DimensionUtils
import com.melvetro.socialwebanalytics.databinding.FragmentAgentStateBinding

/**
 * A dialog fragment to present a bottom sheet dialog for selecting the agent state.
 */
class AgentStateFragment : BottomSheetDialogFragment(), RequestMaker {
    /**
     * The session manager to use for the session of the user.
     */
    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * The analytics tracker.
     */
    @Inject
    @JvmField
    var analytics: AnalyticsTracker? = null

    /**
     * Binding for this fragment.
     */
    private var binding: FragmentAgentStateBinding? = null

    /**
     * RecyclerView adapter to show the list of agent states.
     */
    private lateinit var agentStateAdapter: AgentStateAdapter

    /**
     * The event bus for this fragment.
     */
    @Inject
    lateinit var bus: Bus

    /**
     * View which is showing the loading wheel for this fragment.
     */
    private var loadingView: View? = null

    /**
     * The repository which provides the agent state information.
     */
    @Inject
    lateinit var agentStateRepo: AgentStateRepository

    /**
     * Private variable to hold the agent state clicked by the user.
     */
    private lateinit var clickedAgentItem: AgentItem

    /**
     * This method will be called on the completion of fetching the current state of the agent.
     * @param event the completed [AgentStateRefreshEvent]
     */
    @Subscribe
    fun agentStateListResponse(event: AgentStateRefreshEvent) {
        // Hide the spinner first; only the unauthorized failure branch shows it again while
        // LoaderFragment handles the session.
        loadingView?.visibility = View.INVISIBLE
        if (event.didRequestFail()) {
            if (event.isUnauthorized) {
                loadingView?.visibility = View.VISIBLE
                activity?.run {
                    LoaderFragment.handleUnauthorized(this)
                }
            } else {
                AlertDialogs.showAlert(context, getString(R.string.fetching_agent_state_error), null)
            }
        } else {
            // A response that did not fail can still be flagged unauthorized. In that case the
            // user sees the fetch error and the sheet closes instead of showing a stale list.
            if (event.isUnauthorized) {
                AlertDialogs.showAlert(context, getString(R.string.fetching_agent_state_error), null)
                dialog?.dismiss()
            } else {
                refreshList()
            }
        }
    }

    /**
     * This method refreshes the current list of agent so that the ui shows if something changed
     * on the backend.
     */
    private fun refreshList() {
        // With no items in the repository, the queues and adapter keep whatever they already hold.
        if (agentStateRepo.agentStateItems == null) {
            return
        }
        // Entries missing a name, id or type become null entries rather than being dropped, so the
        // list keeps the repository's size. An entry is marked selected when its name equals
        // AgentSession.statusMessage.
        val newAgentStates = agentStateRepo.agentStateItems?.map {
            val stateName = it.name
            val stateId = it.id
            val type = it.type
            if (stateName != null && stateId != null && type != null) {
                AgentItem(
                    stateName,
                    agentStateRepo.toState(type, it.allowActions),
                    stateId,
                    AgentSession.statusMessage == stateName
                )
            } else {
                null
            }
        }?.toMutableList() ?: ArrayList()
        // Replace the repository's queues, sort them, and only then pass them to the adapter, so
        // the rows appear in sorted order.
        agentStateRepo.run {
            queues = newAgentStates
            sortQueues()
            agentStateAdapter.updateAgentStateList(queues)
            agentStateAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Private function to setup the UI views for this fragment.
     */
    private fun setUpAdapter() {
        // here's where we set the agent state
        agentStateAdapter = AgentStateAdapter(agentStateRepo.queues) { it, _ ->
            //log analytical event here
            analytics?.track(
                AnalyticsEvent2(
                    "selected agent state",
                    hashMapOf(
                        "state" to AnalyticsEventData2(AnalyticsDataType.TEXT, it?.name ?: "")
                    )
                )
            )
            //show loading view
            loadingView = binding?.rlAgentState?.findViewById<View>(R.id.agentStateLoadingView)
            loadingView?.visibility = View.VISIBLE
            // Stored because setAgentStateResponse reads it to decide which row to mark as
            // selected.
            clickedAgentItem = it!!
            // Picking the state that is already active sends no request and just closes the sheet.
            if (AgentSession.statusMessage != clickedAgentItem.name) {
                agentStateRepo.requestStateChange(
                    it.id,
                    AgentStateRepository.AgentStateLoadEvent::class.java
                )
            } else {
                dialog?.dismiss()
            }
        }
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding?.rvAgentStateMenu?.layoutManager = layoutManager
        binding?.rvAgentStateMenu?.adapter = agentStateAdapter
    }

    /**
     * Configure the peek height of the bottom sheet.
     * @param dialog The bottom sheet dialog.
     * @param dialogInterface The dialog interface associated with this fragment.
     */
    private fun configureBottomSheet(dialog: Dialog, dialogInterface: DialogInterface) {
        val bottomSheetInternal =
            dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val sheetBehavior = BottomSheetBehavior.from(bottomSheetInternal)
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val agentQueueHeight = displayMetrics.heightPixels
        val dialogWindow = view?.findViewById<RelativeLayout>(R.id.rlAgentState)
        dialogWindow?.run {
            // The peek height is pxToDp(screen height) times 1.5, truncated. For example, a pxToDp
            // result of 640 gives a peek height of 960. It is set only when the agentStateLayout
            // view is found.
            sheetBehavior.peekHeight =
                (DimensionUtils.pxToDp(agentQueueHeight, this@AgentStateFragment.resources).times(1.5)).toInt()
        }
    }

    /**
     * This method will be called when agent state change is completed
     * @param event the completed [AgentStateLoadEvent]
     */
    @Subscribe
    fun setAgentStateResponse(event: AgentStateLoadEvent) {
        loadingView?.visibility = View.INVISIBLE
        if (event.didRequestFail()) {
            if (event.isUnauthorized) {
                loadingView?.visibility = View.VISIBLE
                activity?.run {
                    LoaderFragment.handleUnauthorized(this)
                }
            } else {
                // The message reads "<set error text> : <event.error>".
                AlertDialogs.showAlert(
                    context,
                    String.format(
                        "%s : %s",
                        getString(R.string.set_agent_state_error),
                        event.error
                    ),
                    null
                )
            }
        } else {
            // As in the refresh handler, a non-failed but unauthorized response shows an error and
            // closes the sheet.
            if (event.isUnauthorized) {
                AlertDialogs.showAlert(context, getString(R.string.set_agent_state_error), null)
                dialog?.dismiss()
            } else {
                // Only the row whose name matches the clicked item stays selected; every other row
                // is cleared.
                agentStateRepo.queues.forEach {
                    it?.isSelected = it?.name == clickedAgentItem.name
                }
                // Fetch the state history after a successful change.
                agentStateRepo.requestStateHistory(AgentStateUpdateEvent::class.java)
                agentStateAdapter.notifyDataSetChanged()
                // introduce a delay for the user to see their newly selected state before the dialog dismisses
                Completable.timer(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe {
                        dialog?.dismiss()
                    }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The spinner stays visible until the first refresh event arrives.
        loadingView = binding?.rlAgentState?.findViewById<View>(R.id.agentStateLoadingView)
        loadingView?.visibility = View.VISIBLE
        LoaderFragment.bindClickListeners(loadingView, this, sessionManager)
        // setUpAdapter wraps the repository's current queues; refreshList replaces them when this
        // request completes.
        agentStateRepo.requestCurrentState(AgentStateRepository.AgentStateRefreshEvent::class.java)
        setUpAdapter()
        binding?.tvAgentStateCancel?.setOnClickListener {
            dialog?.dismiss()
        }
    }

    override fun onAttach(context: Activity) {
        super.onAttach(context)
        (context.application as LSWApplication).appComponent?.injectAgentStateFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentBinding = FragmentAgentStateBinding.inflate(inflater, container, false)
        binding = fragmentBinding
        return fragmentBinding.root
    }

    override fun onPause() {
        super.onPause()
        // Otto only delivers to registered subscribers, so events posted while paused never reach
        // these handlers.
        bus.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        bus.register(this)
    }

    /**
     * This method handles setting the content view and animations.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        dialog.setContentView(R.layout.fragment_agent_state)
        dialog.window?.attributes?.windowAnimations =
            R.style.DialogSlideAnimation
        // The sheet is configured when the dialog is shown, so its peek height comes from the
        // display metrics at that moment.
        dialog.setOnShowListener {
            configureBottomSheet(
                dialog,
                it
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun makeRequest() {}

    companion object Factory {
        fun newInstance(): AgentStateFragment = AgentStateFragment()
    }
}
