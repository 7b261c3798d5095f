/*
 * Shows a single-choice list in an AlertDialog, backed by a default string adapter or, in the
 * second constructor, a TokenSelectorAdapter that also holds the tokens. The caller passes the
 * items and current index, then calls show(), which inflates the layout, wires the list and bottom
 * button, and displays it. Each tap marks the row in the adapter and hands the item text to the
 * listener; when showDone is false the tap also closes the dialog and reports the move from the
 * old index to the new one.
 */
package com.melvetro.socialweb.common

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView
import com.melvetro.socialweb.R
import com.melvetro.socialweb.repo.CacheManager
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.serialization.mobile.Token

class SelectorDialog {
    private val context: Context
    private val title: String
    private val items: MutableList<String>
    private val showDone: Boolean
    private val adapter: SelectableListAdapter
    private var listener: SelectionListener?
    private var selectedIndex: Int

    constructor(
        context: Context, title: String, items: MutableList<String>,
        selectedIndex: Int, showDone: Boolean, listener: SelectionListener?
    ) {
        this.context = context
        this.title = title
        this.items = items
        this.showDone = showDone
        this.listener = listener
        this.selectedIndex = selectedIndex
        this.adapter =
            DefaultSelectorAdapter(context, items, selectedIndex, R.layout.selector_list_item)
    }

    constructor(
        context: Context, cacheManager: CacheManager?,
        userRepo: UserRepo?, title: String, tokens: List<Token>, items: MutableList<String>,
        selectedIndex: Int, showDone: Boolean, listener: SelectionListener?
    ) {
        this.context = context
        this.title = title
        this.items = items
        this.showDone = showDone
        this.listener = listener
        this.selectedIndex = selectedIndex

        this.adapter = if (cacheManager == null || userRepo == null) {
            null!!
        } else {
            TokenSelectorAdapter(
                context,
                cacheManager,
                userRepo,
                tokens,
                items,
                selectedIndex
            )
        }
    }

    private fun onItemClick(
        alertDialog: AlertDialog,
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        adapter.selectPosition(parent!!, position)
        listener!!.onItemSelected(items[position])
        // Without a Done button a tap is final: the dialog closes and the saved selection is
        // reported at once.
        if (!this.showDone) {
            alertDialog.dismiss()
            notifySelection()
        }
        // Updated only after notifySelection, so with a prior index of 2 and a tap on row 5 the
        // listener receives fromPosition 2.
        this.selectedIndex = position
    }

    private fun dismissDialog(alertDialog: AlertDialog, view: View?) {
        alertDialog.dismiss()
    }

    private fun notifySelection() {
        if (listener != null) {
            listener!!.onSelectionSaved(selectedIndex, adapter.selectedPosition!!)
        }
    }

    fun show() {
        val builder = AlertDialog.Builder(context)
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.list_selector_dialog, null)
        builder.setView(view)
        val titleView = view.findViewById<TextView>(R.id.listSelectorDialogTitleText)
        titleView.text = title
        val listView = view.findViewById<ListView>(R.id.listSelectorDialogList)
        listView.adapter = adapter
        // The click listener is attached after create() because it needs the AlertDialog in order
        // to dismiss it.
        val alertDialog = builder.create()
        listView.onItemClickListener = AdapterView.OnItemClickListener { parent: AdapterView<*>?,
                                                             view1: View?, position: Int, id: Long ->
            onItemClick(
                alertDialog,
                parent,
                view1,
                position,
                id
            )
        }
        val doneView = view.findViewById<TextView>(R.id.listSelectorDialogDoneText)
        // The same button reads Done or Cancel depending on showDone, but either way it only
        // dismisses the dialog and does not call onSelectionSaved.
        if (this.showDone) {
            doneView.text = context.getString(R.string.selector_list_dialog_done)
        } else {
            doneView.text = context.getString(R.string.selector_list_dialog_cancel)
        }
        doneView.setOnClickListener({ view1: View? -> dismissDialog(alertDialog, view1) })
        alertDialog.show()
    }
}
