/*
 * Binds an OverflowMenuItem to one RecyclerView row by setting its icon and label, then choosing a
 * trailing action by menuType: drill-down text and image, a switch, or nothing. Child views are
 * looked up lazily on first use and reused whenever the row is rebound. A click runs the item's
 * action, then refreshes the switch and the progress dimming from the item's current state.
 */
package com.melvetro.socialweb.conversation.overflowmenu

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melvetro.socialweb.R

class OverflowMenuItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val menuItemNameTextView by lazy {
        itemView.findViewById<View>(R.id.menuItemName) as TextView
    }

    private val menuItemIconView by lazy {
        itemView.findViewById<View>(R.id.menuItemIcon) as ImageView
    }

    private val menuItemActionLayout by lazy {
        itemView.findViewById<View>(R.id.menuItemActionContainer) as RelativeLayout
    }

    private val menuItemDrillDownTextView by lazy {
        itemView.findViewById<View>(R.id.menuItemDrilldownView) as TextView
    }

    private val menuItemToggleButton by lazy {
        itemView.findViewById<View>(R.id.menuItemToggleButton) as Switch
    }

    private val drillDownImageView by lazy {
        itemView.findViewById<View>(R.id.drilldownImageView) as ImageView
    }

    private val itemProgressView by lazy {
        itemView.findViewById<View>(R.id.overflowItemProgress) as View
    }

    private fun setupDrillDownAction(item: DrillDownOverflowMenuItem) {
        // Rows are recycled across item types, so each setup hides the other type's views first.
        menuItemToggleButton.visibility = View.GONE
        menuItemActionLayout.visibility = View.VISIBLE
        menuItemDrillDownTextView.text = item.getDrillDownItemText(menuItemDrillDownTextView.context)
        // A null or 0 drillDownIcon hides the image, and any other value is set as a drawable
        // resource.
        if (item.drillDownIcon != null) {
            if (item.drillDownIcon == 0) {
                drillDownImageView.visibility = View.GONE
            } else {
                drillDownImageView.setImageResource(item.drillDownIcon!!)
                drillDownImageView.visibility = View.VISIBLE
            }
        } else {
            drillDownImageView.visibility = View.GONE
        }
        menuItemDrillDownTextView.visibility = View.VISIBLE
    }

    private fun setupMenuItemAction(item: OverflowMenuItem) {
        when(item.menuType) {
            // These casts require DRILL_DOWN items to extend DrillDownOverflowMenuItem and TOGGLE
            // items to extend ToggleOverFlowMenuItem, or binding throws ClassCastException.
            OverflowMenuType.DRILL_DOWN -> setupDrillDownAction(item as DrillDownOverflowMenuItem)
            OverflowMenuType.TOGGLE -> setupToggleAction(item as ToggleOverFlowMenuItem)
            else -> {
                // ACTION rows have no trailing control, so the whole action container is hidden.
                menuItemActionLayout.visibility = View.GONE
            }
        }
    }

    private fun setupToggleAction(item: ToggleOverFlowMenuItem) {
        menuItemDrillDownTextView.visibility = View.GONE
        menuItemActionLayout.visibility = View.VISIBLE
        menuItemToggleButton.isChecked = item.isOptionEnabled()
        // Taps go to the row listener, which calls onMenuItemClicked and then re-reads
        // isOptionEnabled, so the switch only mirrors the state.
        menuItemToggleButton.isClickable = false
        menuItemToggleButton.visibility = View.VISIBLE
    }

    private fun updateProgress(item: OverflowMenuItem) {
        // inProgress is read only at bind time and after a click, so later changes appear on the
        // next bind.
        if (item.inProgress) {
            itemView.alpha = 0.5f
            itemProgressView.visibility = View.VISIBLE
        } else {
            itemView.alpha = 1f
            itemProgressView.visibility = View.GONE
        }
    }

    fun bind(overflowMenuItem: OverflowMenuItem) {
        // An icon id of 0 means no icon: a placeholder is kept INVISIBLE, so the row keeps its
        // icon space.
        if (overflowMenuItem.getItemIcon() == 0) {
            menuItemIconView.setImageResource(R.drawable.icon_history)
            menuItemIconView.visibility = View.INVISIBLE
        } else {
            menuItemIconView.setImageResource(overflowMenuItem.getItemIcon())
            menuItemIconView.visibility = View.VISIBLE
        }
        menuItemNameTextView.text = overflowMenuItem.getItemLabel(menuItemNameTextView.context)

        setupMenuItemAction(overflowMenuItem)

        // The listener is replaced on every bind, so a recycled row acts only for its current
        // item.
        itemView.setOnClickListener {
            overflowMenuItem.onMenuItemClicked()
            // Update the  toggle state
            if (overflowMenuItem is ToggleOverFlowMenuItem) {
                setupToggleAction(overflowMenuItem)
            }
            // If onMenuItemClicked sets inProgress synchronously, the row dims at once.
            updateProgress(overflowMenuItem)
        }
        updateProgress(overflowMenuItem)
    }
}
