/*
 * Shows sort options from a list the caller owns, marking each row by its selected flag, and
 * reports taps through a lambda. Because selected is a var on the shared items, the caller can
 * change the flags and then notify this adapter to redraw the checks.
 */
package app.workqueue.inject

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvetro.socialweb.R

/**
 * Rows of the work queue sort sheet; the selected rows show a check. A tap reports the row's item
 * and position.
 */
class WorkQueueSortOptionsAdapter(
    private val options: List<WorkQueueSortOptionListItem>,
    private val clickCallback: (item: WorkQueueSortOptionListItem, position: Int) -> Unit
) : RecyclerView.Adapter<WorkQueueSortOptionsAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.sortOptionName)
        val check: View = view.findViewById(R.id.sortOptionCheck)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.sort_option_list_item, parent, false))

    override fun getItemCount(): Int = options.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = options[position]
        holder.name.text = item.name
        // INVISIBLE rather than GONE keeps the names aligned whether a row is checked or not.
        holder.check.visibility = if (item.selected) View.VISIBLE else View.INVISIBLE
        // adapterPosition is read when the tap happens, so it can differ from the bound position
        // if rows have moved, and it is NO_POSITION (-1) while a layout change is pending.
        holder.itemView.setOnClickListener { clickCallback(item, holder.adapterPosition) }
    }
}
