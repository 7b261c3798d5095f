/*
 * Shows a bottom sheet that lists network names in sorted order. Tapping a row stores that name as
 * selectedNetwork, passes it with filterId and filterName to the host's SheetListener, records an
 * analytics event and closes the sheet. onAttach injects the analytics tracker and requires the
 * host context to implement SheetListener. The listener is kept in a companion field, so every
 * instance shares one listener, and onDetach clears it.
 */
package com.melvetro.socialweb.smartview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsTracker
import adapter.NetworkFilterAdapter
import javax.inject.Inject

class NetworkFilterBottomSheetFragment(val selectedNetworkList: ArrayList<String> = ArrayList(), var selectedNetwork: String? = null, var filterId: Long? = null, var filterName: String? = null) : BottomSheetDialogFragment() {

    interface SheetListener {
        fun onNetworkFilterSelected(item: String, filterId: Long?, filterName: String?)
    }

    @JvmField
    @Inject
    var analyticsTracker: AnalyticsTracker? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Needs an attached activity whose application is LSWApplication; otherwise the cast
        // throws.
        val application = activity?.application as LSWApplication
        application.appComponent?.injectNetworkFilterBottomSheetFragment(this)

        // A host that does not implement SheetListener causes attach to fail with a
        // RuntimeException carrying the context's description.
        if (context is SheetListener) {
            sheetListener = context
        } else {
            throw RuntimeException(context.toString())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.bottom_sheet_modal, container, false)

        val recyclerView = v.findViewById(R.id.networkRecyclerView) as RecyclerView

        // Sorts the list passed to the constructor in place, so the caller's list is reordered as
        // well. Adapter positions index into this sorted order.
        selectedNetworkList.sort()
        val recyclerViewAdapter = NetworkFilterAdapter(context, selectedNetworkList, selectedNetwork, object : NetworkFilterAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The position refers to the sorted list; for example, if the list is sorted to
                // [A, B], position 1 selects B.
                selectedNetwork = selectedNetworkList.get(position)
                if (sheetListener != null) {
                    sheetListener!!.onNetworkFilterSelected(selectedNetwork!!, filterId, filterName)
                }

                analyticsTracker?.track(AnalyticsEvent2("tapped smart view secondary filter option", HashMap()))
                dismiss()
            }

        })

        recyclerView.adapter = recyclerViewAdapter
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = layoutManager
        return v
    }

    override fun onDetach() {
        super.onDetach()

        // Clearing here stops the shared companion field from holding a host that is no longer
        // attached.
        sheetListener = null
    }

    override fun onDestroyView() { super.onDestroyView() }

    companion object {
        // Listener is the hosting context, held while the sheet is attached
        private var sheetListener: SheetListener? = null

        /**
         * Returns null whenever no sheet is attached.
         */
        fun getListener(): SheetListener? {
            return sheetListener
        }
    }
}
