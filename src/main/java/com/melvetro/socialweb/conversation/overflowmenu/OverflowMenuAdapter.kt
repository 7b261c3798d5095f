/*
 * Shows each OverflowMenuItem of the given list as one row of the same layout, and
 * OverflowMenuItemViewHolder.bind fills the row for the item at its position.
 */
package com.melvetro.socialweb.conversation.overflowmenu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvetro.socialweb.R

class OverflowMenuAdapter(private val overflowMenuItemList: List<OverflowMenuItem>) : RecyclerView.Adapter<OverflowMenuItemViewHolder>() {
    override fun getItemCount(): Int {
        return overflowMenuItemList.size
    }

    override fun onBindViewHolder(holder: OverflowMenuItemViewHolder, position: Int) {
        holder.bind(overflowMenuItemList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OverflowMenuItemViewHolder {
        // Passing the parent applies its layout params, while attachToRoot false leaves attaching
        // the row to RecyclerView.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.conversation_overflow_menu_item_layout, parent, false)
        return OverflowMenuItemViewHolder(itemView)
    }
}
