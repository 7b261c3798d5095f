package app.tagselection

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.conversation.util.TagChips
import app.util.DimensionUtils
import app.util.hasChildren
import app.util.isRootTag
import com.melvetro.socialweb.R
import com.melvetro.socialweb.serialization.api.v2.conversation.Tag

/**
 * Provide view holder to display tag selection tree-node item.
 *
 * It offers a checkbox for selection and a control for expanding
 * its child tag nodes.
 */
class TagTreeViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

    /**
     * Lazy values for view controls of the tag selection view.
     */
    private val colorView by lazy { rootView.findViewById(R.id.tagColorView) as View }
    private val nameView by lazy { rootView.findViewById(R.id.tagNameTextView) as TextView }
    private val tagSelectionBoxView by lazy { rootView.findViewById<View>(R.id.tagSelectionCheckBox) }
    private val dropDownIndicatorLayout by lazy { rootView.findViewById<View>(R.id.dropDownIndicatorLayout) }
    private val dropDownIndicatorView by lazy { rootView.findViewById<View>(R.id.dropDownIndicator) }
    private val tagHierarchyView by lazy { rootView.findViewById<TextView>(R.id.tagHierarchyTextView) }

    /**
     * Set tag item as appearing selected if [on] is true.
     */
    private fun updateSelection(on: Boolean) {
        // Both branches set the checkbox and the background, because a recycled holder still shows
        // the previous row's state.
        if (on) {
            tagSelectionBoxView.setBackgroundResource(R.drawable.check)
            rootView.setBackgroundColor(rootView.context.resources.getColor(R.color.pale_grey))
        } else {
            tagSelectionBoxView.setBackgroundResource(R.drawable.empty_checkbox)
            rootView.setBackgroundColor(rootView.context.resources.getColor(R.color.white))
        }
    }

    /**
     * Handle when the tag item [view] is clicked.
     */
    private fun handleSelectionClick(
        selectListener: (Tag) -> Boolean,
        tagNode: TagTreeNode,
        holder: TagTreeViewHolder,
        view: View
    ) {
        // The listener's return value, not the old state, decides how the row is shown, so a
        // refused toggle leaves the row as it was.
        val isSelected = selectListener(tagNode.tag)
        holder.updateSelection(isSelected)
    }

    /**
     * Provide appropriate expansion control and behavior for
     * the associated [tagNode] tree-node view. Pass whether the
     * tag node [isExpanded] to set control indicator accordingly.
     * When control is clicked, notify [expandListener].
     */
    private fun bindExpand(
        tagNode: TagTreeNode,
        isExpanded: Boolean,
        expandListener: (Tag) -> Unit
    ) {
        // update drop down indicator for the expanded state of the item
        when {
            // The caret reflects expansion state even for leaves, whose caret is hidden below.
            isExpanded -> {
                dropDownIndicatorView.setBackgroundResource(R.drawable.caret_open)
            }
            else -> {
                dropDownIndicatorView.setBackgroundResource(R.drawable.caret_close)
            }
        }
        // if the tag item has children then make the drop down clickable
        // this is to provide expansion control for the item
        when {
            tagNode.tag.hasChildren() -> {
                dropDownIndicatorLayout.visibility = View.VISIBLE
                dropDownIndicatorLayout.setOnClickListener { handleExpandClick(expandListener, tagNode, it) }
            }
            else -> {
                // INVISIBLE rather than GONE keeps the caret's space, so leaf names stay aligned
                // with siblings that can expand.
                dropDownIndicatorLayout.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Handle when the associated [view] for the tag item's drop-down control is clicked.
     */
    private fun handleExpandClick(expandListener: (Tag) -> Unit, tagNode: TagTreeNode, view: View) {
        expandListener(tagNode.tag)
    }

    /**
     * Associate the view layout with the given [tagNode] item.
     * Pass whether the [tagNode] is [isSelected] and [isExpanded]
     * to correctly set state of the tag item view.
     */
    internal fun bind(
        tagNode: TagTreeNode,
        isSelected: Boolean,
        isExpanded: Boolean,
        expandListener: (Tag) -> Unit,
        selectionListener: (Tag) -> Boolean
    ) {
        // set the tag associated color
        colorView.setBackgroundColor(TagChips.tagBorderColor(tagNode.tag))

        // indent the drop-down layout to match the indent of the child tag's name and color views
        if (tagNode.depth > 0) {
            // Nodes from TagTreeBuilder start at depth 1, so this runs for all of them. At depth 3
            // the start padding is 30dp and the end padding is 10dp.
            val paddingPx = 10
            val endPadding = DimensionUtils.dpToPx(paddingPx, itemView.resources)
            val startPadding = DimensionUtils.dpToPx(paddingPx * tagNode.depth, itemView.resources)
            dropDownIndicatorLayout.setPadding(startPadding, 0, endPadding, 0)
        }
        // set the name of the tag
        nameView.text = tagNode.tag.name
        updateSelection(isSelected)
        // Set again on every bind so the click acts on the node bound now, not the one a recycled
        // holder showed before.
        rootView.setOnClickListener {
            handleSelectionClick(selectionListener, tagNode, this, it)
        }
        // if its a root tag then don't show the hierarchy
        if (tagNode.tag.isRootTag()) {
            // Root tags have no hierarchy to show, so the line takes no space.
            tagHierarchyView.visibility = View.GONE
        } else {
            tagHierarchyView.text = tagNode.tag.hierarchy
            tagHierarchyView.visibility = View.VISIBLE
        }

        bindExpand(tagNode, isExpanded, expandListener)
    }
}
