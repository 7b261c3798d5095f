/*
 * Bottom sheet for picking the agent's state. When the activity is created, it asks the repository
 * for the state list and builds the adapter. The list event rebuilds the repository's raw entries
 * into AgentStateItem rows, selecting the one whose name matches CurrentAgentState.label. Tapping
 * a different state requests a set, and its success event moves the selection, requests the
 * current state again and closes the sheet a second later. Bus registration follows onResume and
 * onPause, so responses arriving while paused are not handled here.
 */
package com.melvetro.socialwebanalytics.agentState

import android.app.Activity
import android.app.Dialog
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
import com.melvetro.socialwebanalytics.R
import com.melvetro.socialwebanalytics.agentState.pojo.AgentStateItem
import com.melvetro.socialwebanalytics.databinding.FragmentAgentStateBinding
import com.melvetro.socialwebanalytics.di.DaggerWrapper
import com.melvetro.socialwebanalytics.utils.ConvertToDp
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AgentStateFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var agentStateRepo: AgentStateRepo

    @Inject
    lateinit var bus: Bus

    private var fragmentAgentStateBinding: FragmentAgentStateBinding? = null
    private lateinit var agentStateAdapter: AgentStateAdapter
    private lateinit var clickedAgentItem: AgentStateItem

    companion object {
        const val TAG = "AgentStateFragment"
        const val MENU_POSITION_IN_DRAWER = 1
        @JvmStatic
        fun newInstance(): AgentStateFragment {
            return AgentStateFragment()
        }
    }

    /**
     * Maps each raw entry to an AgentStateItem, or to null when name, id or type is missing, so
     * the list keeps its length. The entry whose name equals the current label is marked selected,
     * then the repository's sort is applied and the result is copied into the adapter and redrawn.
     */
    private fun refreshList() {
        agentStateRepo.agentStateList = agentStateRepo.agentStateListItemList.map { item ->
            if (item.name == null || item.id == null || item.type == null) {
                null
            } else {
                val typeString = item.type
                AgentStateItem(
                    item.name!!,
                    agentStateRepo.getAgentStateType(typeString, item.allowActions),
                    item.id,
                    CurrentAgentState.label == item.name
                )
            }
        }

        agentStateRepo.sortAgentStateList()
        agentStateAdapter.updateAgentStateList(agentStateRepo.agentStateList)
        agentStateAdapter.notifyDataSetChanged()
    }

    /**
     * The click callback stores the tapped item for setAgentStateResponse to compare against;
     * tapping the state that is already current only closes the sheet, with no request.
     */
    private fun setUpAdapter() {
        val agentStateList = agentStateRepo.agentStateList
        // The adapter starts from whatever list the repository holds now; refreshList replaces it
        // once the list response arrives.
        agentStateAdapter = AgentStateAdapter(agentStateList) { agentStateListItem, _ ->
            clickedAgentItem = agentStateListItem!!
            if (CurrentAgentState.label != clickedAgentItem.label) {
                agentStateRepo.requestSetAgentState(
                        agentStateListItem.uuid,
                        AgentStateRepo.AnalyticsAgentStateSetEvent::class.java
                )
            }
            else {
                dialog?.dismiss()
            }
        }
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        fragmentAgentStateBinding?.rvAgentStateMenu?.layoutManager = layoutManager
        fragmentAgentStateBinding?.rvAgentStateMenu?.adapter = agentStateAdapter
    }

    /**
     * A failed list request leaves the current rows unchanged.
     */
    @Subscribe
    fun agentStateListResponse(response: AgentStateRepo.AnalyticsAgentStateListGetEvent) {
        if (!response.didRequestFail()) {
            refreshList()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Sending the request before setUpAdapter works because the response is handled only after
        // onResume registers with the bus, and by then agentStateAdapter, which refreshList needs,
        // exists.
        agentStateRepo.requestAgentStateList(
                AgentStateRepo.AnalyticsAgentStateListGetEvent::class.java
        )
        setUpAdapter()
        fragmentAgentStateBinding?.tvAgentStateCancel?.setOnClickListener { dialog?.dismiss() }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Injects agentStateRepo and bus before any later lifecycle method uses them.
        DaggerWrapper.getComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentAgentStateBinding = FragmentAgentStateBinding.inflate(inflater, container, false)
        return fragmentAgentStateBinding?.root
    }

    override fun onPause() {
        super.onPause()
        bus.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        bus.register(this)
    }

    @Subscribe
    fun setAgentStateResponse(setAgentStateEvent: AgentStateRepo.AnalyticsAgentStateSetEvent) {
        if (!setAgentStateEvent.didRequestFail()) {

            val agentStateList = agentStateRepo.agentStateList
            // Flags only rows whose label equals the tapped item's and clears every other flag, so
            // exactly the matching rows show the selector after the redraw.
            for (i in 0..agentStateList.lastIndex){
                agentStateRepo.agentStateList[i]?.isSelected = agentStateRepo.agentStateList[i]?.label == clickedAgentItem.label
            }

            agentStateRepo.requestGetAgentState(
                    AgentStateRepo.AnalyticsAgentStateUpdateEvent::class.java
            )  // Update Presence Status


            agentStateAdapter.notifyDataSetChanged()

            val dismissRunnable = {
                dialog?.dismiss()
            }

            // The sheet closes 1000 ms after the success event, on the main thread, leaving the
            // refreshed rows visible until then.
            Completable.timer(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe { dismissRunnable() }
        }
    }

    /**
     * Sets the content layout and the slide animation; the peek height can only be set once the
     * dialog is shown, because the bottom sheet frame is looked up by id at that point.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        dialog.setContentView(R.layout.fragment_agent_state)

        val window = dialog.window
        val wlp = window?.attributes

        wlp?.windowAnimations = R.style.DialogSlideAnimation
        dialog.setOnShowListener {
            val parentLayout = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(parentLayout)
            val metrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
            val deviceHeight = metrics.heightPixels
            val agentStateRl = view?.findViewById<RelativeLayout>(R.id.rlAgentState)
            // The height is applied only when the fragment's view contains rlAgentState.
            if (agentStateRl != null) {
                // Scales the converted screen height by 1.5 and truncates: if the conversion gives
                // 800, the peek height becomes 1200.
                behavior.peekHeight =
                        (ConvertToDp.convertPxToDp(deviceHeight, resources).times(1.5)).toInt()
            }
        }
    }
}
