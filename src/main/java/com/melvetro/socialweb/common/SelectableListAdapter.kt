/*
 * Shows a list of strings with at most one selected row, marked by a visible image and a pale grey
 * background, while other rows get a hidden image and a white background. getView draws that state
 * from selectedPosition; selectPosition also repaints the attached child views at once, then
 * stores the new position. Subclasses pass the layout id, which must contain the item text and
 * image views.
 */
package com.melvetro.socialweb.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import com.melvetro.socialweb.R

/**
 * Context and list must be non-null; a null one throws at construction.
 */
abstract class SelectableListAdapter(context: Context?, list: List<String>?, selectedPosition: Int?, protected var layoutId: Int) : ArrayAdapter<String>(context!!, 0, list!!) {

    /**
     * Null means no row is selected.
     */
    var selectedPosition: Int? = selectedPosition
        private set

    open fun selectPosition(adapterView: AdapterView<*>, position: Int) {
        // Selecting the row that is already selected does nothing.
        if (selectedPosition == null || selectedPosition != position) {
            var newSelectionFound = false
            var oldSelectionFound = false

            // A local copy lets the compiler smart-cast the mutable property.
            val selectedPositionValue = selectedPosition

            for (i in 0 until adapterView.childCount) {
                val listItem = adapterView.getChildAt(i)

                val listItemImage = listItem.findViewById<View>(R.id.selectorListItemImage)
                if (i == position) {
                    listItemImage.visibility = View.VISIBLE
                    adapterView.getChildAt(i).setBackgroundColor(context.resources.getColor(R.color.pale_grey_60))
                    newSelectionFound = true
                } else if (selectedPositionValue != null && i == selectedPositionValue) {
                    listItemImage.visibility = View.INVISIBLE
                    adapterView.getChildAt(i).setBackgroundColor(context.resources.getColor(R.color.white))
                    oldSelectionFound = true
                }

                // Stops once both the new and the old row have been repainted.
                if (newSelectionFound && oldSelectionFound) {
                    break
                }
            }

            notifyDataSetChanged()
            // Stored after repainting; getView reads it on every later bind.
            updateSelectedPosition(position)
        }
    }

    /**
     * Sets the position without repainting; rows already shown change only when they are bound
     * again.
     */
    fun updateSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val list_item = getItem(position)

        var view = convertView
        // Inflates layoutId only when no recycled view is given.
        if (view == null) {
            val vi = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = vi.inflate(layoutId, null)
        }

        val textView = view!!.findViewById<TextView>(R.id.selectorListItemText)
        textView.text = list_item

        val listItemImage = view.findViewById<View>(R.id.selectorListItemImage)
        val selectedPosition = selectedPosition
        // Both branches set the image and the background, so a recycled row never keeps an old
        // selection look.
        if (selectedPosition != null && (position == selectedPosition)) {
            listItemImage.visibility = View.VISIBLE
            view.setBackgroundColor(context.resources.getColor(R.color.pale_grey_60))
        } else {
            listItemImage.visibility = View.INVISIBLE
            view.setBackgroundColor(context.resources.getColor(R.color.white))
        }

        return view
    }
}
