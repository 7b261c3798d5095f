/*
 * Binds a read-only tag row in a RecyclerView, showing a colour strip, name and hierarchy with the
 * selection checkbox hidden and no click handling. Archived tags are drawn in a lighter grey with
 * the name and hierarchy italicised. Other tags get the normal colour and plain text set
 * explicitly, so a recycled holder does not keep archived styling.
 */
package app.tagselection

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.conversation.util.TagChips
import app.util.DimensionUtils
import com.melvetro.socialweb.R
import com.melvetro.socialweb.serialization.api.v2.State
import com.melvetro.socialweb.serialization.api.v2.conversation.Tag

class TagViewHolder(itemViewLayout: View) : RecyclerView.ViewHolder(itemViewLayout) {

    private val itemLayout : View = itemViewLayout

    private val colorView by lazy { itemLayout.findViewById<View>(R.id.tagColorView) }
    private val nameView by lazy { itemLayout.findViewById<TextView>(R.id.tagNameTextView) }
    private val selectionBoxView by lazy { itemLayout.findViewById<View>(R.id.tagSelectionCheckBox) }
    private val detailsContainer by lazy { itemLayout.findViewById<View>(R.id.tagDetailsContainer)}
    private val dropDownIndicator by lazy { itemLayout.findViewById<View>(R.id.dropDownIndicatorLayout) }
    private val hierarchyView by lazy { itemLayout.findViewById<TextView>(R.id.tagHierarchyTextView) }

    fun bind(tag: Tag) {
        colorView.setBackgroundColor(TagChips.tagBorderColor(tag))

        // set the details container's left margin to 10dp
        val params = detailsContainer.layoutParams as RelativeLayout.LayoutParams
        params.setMargins(DimensionUtils.dpToPx(10, itemView.resources), 0, 0, 0)
        detailsContainer.layoutParams = params

        // Each italic span covers the whole string, from 0 to its length; for example, an
        // 8-character name is italic over indices 0 to 8.
        if (tag.tagState == State.ARCHIVED) {
            nameView.setTextColor(nameView.context.resources.getColor(R.color.charcoal_grey_60_percent))
            val nameContent = SpannableString(tag.name)
            nameContent.setSpan(StyleSpan(Typeface.ITALIC), 0, nameContent.length, 0)
            nameView.text = nameContent
            val hierarchyContent = SpannableString(tag.hierarchy)
            hierarchyContent.setSpan(StyleSpan(Typeface.ITALIC), 0, hierarchyContent.length, 0)
            hierarchyView.text = hierarchyContent
        } else {
            nameView.setTextColor(nameView.context.resources.getColor(R.color.charcoal_grey))
            nameView.text = tag.name
            hierarchyView.text = tag.hierarchy
        }
        // The checkbox is hidden because this row offers no selection.
        selectionBoxView.visibility = View.GONE
    }
}
