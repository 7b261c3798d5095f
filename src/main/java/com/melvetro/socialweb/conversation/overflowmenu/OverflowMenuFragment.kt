package com.melvetro.socialweb.conversation.overflowmenu

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.squareup.otto.Bus

import javax.inject.Inject

/**
 * Provides a generic overflow menu UI that shows a list from which users can select
 * to perform common actions. Displays a header and a list of options presented inside a
 * RecyclerView. The overflow menu is shown in a bottom sheet.
 *
 * Subclasses prepare their data, provide the header view and build the list of
 * OverflowMenuItem instances shown in the menu.
 *
 */
abstract class OverflowMenuFragment : BottomSheetDialogFragment() {
    /**
     * Set in onAttach through the app component, before onResume registers with it.
     */
    @Inject
    lateinit var bus: Bus
    protected lateinit var contentView: View
    protected lateinit var overflowMenuRecyclerview: RecyclerView
    protected lateinit var headerViewContainer: LinearLayout
    protected var overflowMenuAdapter: OverflowMenuAdapter? = null
    protected lateinit var doneButton: Button

    /**
     * Subclasses need to implement how to build the menu items for the overflow menu. The
     * items can be of different types. {@see OverflowMenuItem}.
     *
     */
    abstract fun buildMenuOptions()

    /**
     * The view that subclasses provide to display in the header of the overflow menu.
     *
     */
    abstract fun getHeaderView(): View

    /**
     * Lets subclasses prepare their data before the header and the menu are set up.
     *
     */
    abstract fun setupData()

    private fun setupDoneButton() {
        doneButton.setOnClickListener {
            dialog?.dismiss()
        }
    }

    private fun setupHeader() {
        // Clearing first keeps a repeated setup from stacking several header views.
        headerViewContainer.removeAllViews()
        headerViewContainer.addView(getHeaderView())
    }

    private fun setupUI() {
        setupOverflowMenuList()
        setupDoneButton()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        (activity.application as LSWApplication).appComponent?.injectOverflowMenuFragment(this)
    }

    override fun onPause() {
        super.onPause()
        bus.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Registering in onResume and unregistering in onPause keeps each bus registration paired,
        // since Otto rejects duplicate or unmatched calls.
        bus.register(this)
        // Runs on every resume, so the adapter is rebuilt from buildMenuOptions whenever the
        // fragment returns to the foreground.
        setupUI()
    }

    /**
     * Binds views from the dialog layout. The recycler list is not filled here but in onResume
     * through setupUI.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        dialog.setContentView(R.layout.conversation_overflow_menu_layout)
        contentView = dialog.findViewById<View>(R.id.rootView) as View
        doneButton = dialog.findViewById<View>(R.id.overflowDoneButton) as Button
        overflowMenuRecyclerview = dialog.findViewById<View>(R.id.menuItemsList) as RecyclerView
        // Forces the sheet fully open each time it is shown, instead of stopping at the bottom
        // sheet's peek height.
        dialog.setOnShowListener {
            val behavior = BottomSheetBehavior.from(dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet))
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        headerViewContainer = dialog.findViewById<View>(R.id.headerViewContainer) as LinearLayout
        // Runs before setupHeader, so subclasses can read data prepared here when building
        // headerView.
        setupData()
        setupHeader()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Protected so subclasses can rebuild the menu later. A new adapter is created over the
     * current item list.
     */
    protected fun setupOverflowMenuList() {
        buildMenuOptions()
        overflowMenuAdapter = OverflowMenuAdapter(overflowMenuItemList)
        overflowMenuRecyclerview.adapter = overflowMenuAdapter
        overflowMenuRecyclerview.layoutManager = LinearLayoutManager(context)
    }

    class UpdateOverflowMenuEvent : CacheResponseEvent()

    /**
     * Filled by buildMenuOptions and handed straight to the adapter.
     */
    protected val overflowMenuItemList: MutableList<OverflowMenuItem> = ArrayList()
}
