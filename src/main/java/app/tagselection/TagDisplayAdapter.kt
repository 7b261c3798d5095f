/*
 * Binds a fixed tag list to rows inflated from the tag selection item layout, passing each holder
 * its tag, whether its id is in the selected set, and the selection listener unchanged.
 */
package app.tagselection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvetro.socialweb.R
import com.melvetro.socialweb.serialization.api.v2.conversation.Tag

class TagDisplayAdapter internal constructor(
	private val tags: List<Tag>,
	private val selectedIds: Set<Long>,
	private val uneditableIds: Set<Long>,
	private val selectionListener: (Tag) -> Boolean
) : RecyclerView.Adapter<TagSelectionViewHolder>() {

	override fun onBindViewHolder(holder: TagSelectionViewHolder, position: Int) {
		val tag = tags[position]
		// A tag is editable unless its id is in uneditableIds, so an empty set leaves every row
		// editable.
		val isEditable = !uneditableIds.contains(tag.tagId)
		holder.bind(tag, selectedIds.contains(tag.tagId), isEditable, selectionListener)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagSelectionViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		val view = inflater.inflate(R.layout.tag_selection_list_item, parent, false)
		return TagSelectionViewHolder(view)
	}

	override fun getItemCount(): Int {
		return tags.size
	}
}
