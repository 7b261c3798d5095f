/*
 * Shows a mutable list of binders in a list view, where each item supplies its own layout, view
 * type id and binding. The adapter inflates the item's layout when no recycled view is given, then
 * lets the item fill the view.
 */
package com.melvetro.socialweb.common

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

open class ItemListAdapter(context: Context?, private val items: MutableList<ListItemBinder>
) : ArrayAdapter<ListItemBinder>(context!!, 0, items) {

    private fun isValidPosition(position: Int): Boolean = position > -1 && position < items.size

    /**
     * Removes from the backing list shared with the adapter; for example position 3 in a list of
     * size 3 fails the range check and is only logged.
     */
    fun removeListItem2(position: Int) {
        if (isValidPosition(position)) {
            items.removeAt(position)
        } else {
            Log.e(ItemListAdapter::class.java.simpleName, "removeListItem() : Invalid position")
        }
    }

    /**
     * Two view types, so each item's getItemTypeId must return 0 or 1 for list view recycling to
     * work.
     */
    override fun getViewTypeCount(): Int = 2

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item!!.getItemTypeId()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val item = getItem(position)

        var view = convertView
        if (view == null) {
            val vi = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated with no parent, so the layout root's own layout params are not applied.
            view = vi.inflate(item!!.getLayoutId(), null)
        }

        // Binding also runs for recycled views, so an item must set every field it shows rather
        // than rely on the view being fresh.
        item!!.bindView(context, view)

        return view!!
    }
}
