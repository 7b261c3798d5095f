/*
 * Feeds a list of drawer menu items into a list view, one row per item. Each item chooses its row
 * layout and view type. The adapter inflates that layout when no recycled row is offered, then has
 * the item fill the row through its four setter calls.
 */
package com.melvetro.socialweb.home.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

class DrawerMenuListAdapter(private val context: Context, private val items: List<IDrawerMenuItem>) : BaseAdapter() {
    /** ViewType related **/
    override fun getViewTypeCount(): Int {
        return IDrawerMenuItem.DRAWER_MENU_ITEM_TYPE_COUNT
    }

    /**
     * The returned id must be below getViewTypeCount, so every item's itemTypeId has to stay
     * within 0 to 6.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].itemTypeId
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        // unique Id
        return position.toLong()
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val drawerMenuItem = items[position]
        var view = convertView

        // Rows are recycled only within one view type, so a reused view already has this item's
        // layout.
        if (view == null) {
            view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                    .inflate(drawerMenuItem.layoutId, null)
        }

        // the item at position 1 is shown as selected
        if (position == 1) {
            view?.isSelected = true
        }

        view?.let {
            drawerMenuItem.setText1(it)
            drawerMenuItem.setText2(it)
            drawerMenuItem.setIcon(it)
            drawerMenuItem.setBadgeCount(it)
        }

        return view!!
    }
}
