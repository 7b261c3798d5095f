/*
 * Shows a fixed list of tags, one row per tag in list order, each inflated from the tag selection
 * item layout and filled by its holder from the tag alone, with no selection state.
 */
package app.tagselection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvetro.socialweb.R
import com.melvetro.socialweb.serialization.api.v2.conversation.Tag

class TagListAdapter internal constructor(
    private val tags: List<Tag>
) : RecyclerView.Adapter<TagViewHolder>() {

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.bind(tags[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        return TagViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.tag_selection_list_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return tags.size
    }
}
