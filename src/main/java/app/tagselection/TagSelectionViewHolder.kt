/*
 * Binds one selectable tag row in a RecyclerView, showing its colour strip, name, hierarchy path
 * and a checkbox-style indicator. bind draws the initial checked look from the caller's flag. When
 * the row is selectable, a click calls the listener and redraws the row using the Boolean the
 * listener returns, so the listener owns the selection state. Child views are looked up lazily
 * once per holder and reused across binds.
 */
package app.tagselection

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.conversation.util.TagChips
import app.util.DimensionUtils
import com.melvetro.socialweb.R
import com.melvetro.socialweb.serialization.api.v2.conversation.Tag

class TagSelectionViewHolder(itemViewLayout: View) : RecyclerView.ViewHolder(itemViewLayout) {

    companion object {
        /**
         * The listener's return value alone decides the new look; for example, if it returns false
         * for a row that was checked, the row switches to the empty box on white.
         */
        private fun onRowClicked(selectionListener: (Tag) -> Boolean, tag: Tag, holder: TagSelectionViewHolder, view: View) {
            val selected = selectionListener(tag)
            holder.updateSelectionState(selected)
        }
    }

    private val itemLayout : View = itemViewLayout

    private val colorView by lazy { itemLayout.findViewById<View>(R.id.tagColorView) }
    private val nameView by lazy { itemLayout.findViewById<TextView>(R.id.tagNameTextView) }
    private val selectionBoxView by lazy { itemLayout.findViewById<View>(R.id.tagSelectionCheckBox) }
    private val detailsContainer by lazy { itemLayout.findViewById<View>(R.id.tagDetailsContainer)}
    private val dropDownIndicator by lazy { itemLayout.findViewById<View>(R.id.dropDownIndicatorLayout) }
    private val hierarchyView by lazy { itemLayout.findViewById<TextView>(R.id.tagHierarchyTextView) }

    /**
     * The checkbox drawable and the row background change together: a check on pale grey when
     * selected, and an empty box on white otherwise.
     */
    private fun updateSelectionState(selected: Boolean) {
        if (selected) {
            selectionBoxView.setBackgroundResource(R.drawable.check)
            itemLayout.setBackgroundColor(itemLayout.context.resources.getColor(R.color.pale_grey))
        } else {
            selectionBoxView.setBackgroundResource(R.drawable.empty_checkbox)
            itemLayout.setBackgroundColor(itemLayout.context.resources.getColor(R.color.white))
        }
    }
    fun bind(tag: Tag, selected: Boolean, selectable: Boolean, selectionListener: (Tag) -> Boolean) {
        colorView.setBackgroundColor(TagChips.tagBorderColor(tag))

        // set the details container's left margin to 10dp
        val params = detailsContainer.layoutParams as RelativeLayout.LayoutParams
        // Converts 10dp to pixels with the item's resources and sets it as the left margin,
        // resetting the other margins to 0.
        params.setMargins(DimensionUtils.dpToPx(10, itemView.resources), 0, 0, 0)
        detailsContainer.layoutParams = params
        nameView.text = tag.name

        updateSelectionState(selected)
        // Non-selectable rows get a null listener, which clears any listener left over from an
        // earlier bind of a recycled holder.
        if (selectable) itemLayout.setOnClickListener { view ->
            onRowClicked(
                selectionListener,
                tag, this, view)
        } else itemLayout.setOnClickListener(null)

        // The drop-down indicator is hidden on every bind of this row.
        dropDownIndicator.visibility = View.GONE
        hierarchyView.text = tag.hierarchy
    }
}
