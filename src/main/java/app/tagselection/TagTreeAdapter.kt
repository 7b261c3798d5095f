/*
 * Binds a flat list of tree nodes to rows inflated from the tag selection item layout, marking
 * each row selected or expanded by whether its tag id is in the given sets, and passes both the
 * expand and selection callbacks through to each holder.
 */
package app.tagselection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvetro.socialweb.R
import com.melvetro.socialweb.serialization.api.v2.conversation.Tag

class TagTreeAdapter internal constructor(
    private val tags: List<TagTreeNode>,
    private val selectedIds: Set<Long>,
    private val expandedIds: Set<Long>,
    private val selectionListener: (Tag) -> Boolean
) : RecyclerView.Adapter<TagTreeViewHolder>() {

    /**
     * Stays unset until setExpandListener is called; onBindViewHolder reads it, so binding any row
     * before then throws UninitializedPropertyAccessException.
     */
    private lateinit var expandListener: (Tag) -> Unit

    override fun onBindViewHolder(holder: TagTreeViewHolder, position: Int) {
        val tagNode = tags[position]
        val isSelected = selectedIds.contains(tagNode.tag.tagId)
        val isExpanded = expandedIds.contains(tagNode.tag.tagId)
        holder.bind(tagNode, isSelected, isExpanded, expandListener, selectionListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagTreeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.tag_selection_list_item, parent, false)
        return TagTreeViewHolder(view)
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    internal fun setExpandListener(expandListener: (Tag) -> Unit) {
        this.expandListener = expandListener
    }
}
