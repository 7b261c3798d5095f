/*
 * Base bottom-sheet dialog for sort options, where subclasses supply the view setup, the adapter
 * and the apply behaviour. After the activity is created, the base calls initViews, then
 * setUpAdapter, then wires the apply and cancel buttons to onApply and dismiss. Dependencies are
 * injected in onAttach, and the bus is registered only between onResume and onPause. When the
 * dialog is shown, the sheet's peek height is set from the screen height.
 */
package com.melvetro.socialweb.common

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.squareup.otto.Bus

import javax.inject.Inject

import app.util.DimensionUtils
import databinding.SortOptionsBinding

abstract class SortOptionsMenuFragment: BottomSheetDialogFragment() {
    /** View Variables **/
    protected var binding: SortOptionsBinding? = null
        /**
         * Subclasses can read the binding but only this class assigns it; it is null before
         * onCreateView and after onDestroyView.
         */
        private set

    /** Inject Variables **/
    @Inject
    lateinit var bus: Bus

    abstract fun setUpAdapter()

    abstract fun initViews()

    abstract fun onApply()

    private fun onApplyClick(view: View?) {
        onApply()
    }

    private fun onCancelClick(view: View?) {
        dialog?.dismiss()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        activity.application.let {
            (it as LSWApplication).appComponent?.injectSortOptionsMenuFragment(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SortOptionsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        bus.register(this)
    }

    override fun onPause() {
        super.onPause()

        bus.unregister(this)
    }

    /**
     * The height adjustment waits for the show listener because the bottom sheet view is looked up
     * inside the shown dialog.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        dialog.setContentView(R.layout.sort_options_menu_layout)

        dialog.setOnShowListener { dialogInterface ->
            adjustBottomSheetHeight(dialog, dialogInterface)
        }
    }

    /**
     * Runs initViews before setUpAdapter, then attaches the listeners; if binding is null, no
     * listener is set.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initViews()
        setUpAdapter()

        binding?.apply?.button?.setOnClickListener { v: View? -> onApplyClick(v) }
        binding?.cancelButton?.textView?.setOnClickListener { v: View? -> onCancelClick(v) }
    }

    /**
     * Sets the peek height to 2.5 times pxToDp of the display height in pixels, using the
     * activity's default display.
     */
    private fun adjustBottomSheetHeight(dialog: Dialog, dialogInterface: DialogInterface) {
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val sheetBehavior = BottomSheetBehavior.from(bottomSheet)

        val displayMetrics = DisplayMetrics()
        val display: Display? = activity?.windowManager?.defaultDisplay
        display?.getMetrics(displayMetrics)
        // If there is no activity, nothing fills the fresh metrics and the height stays 0.
        val deviceHeight = displayMetrics.heightPixels

        // Applied only if the container view is found. For example, if pxToDp yields 640, the peek
        // height is 1600, with fractions truncated.
        view?.findViewById<RelativeLayout?>(R.id.sortOptionsContainer)?.let {
            sheetBehavior.setPeekHeight( (DimensionUtils.pxToDp(deviceHeight, resources) * 2.5).toInt() )
        }
    }
}
