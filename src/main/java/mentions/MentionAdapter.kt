/*
 * Shows a list of mentions in a RecyclerView and tracks which user ids are selected. Binding
 * stores each Mention in its row view's tag so the shared click handler can find it, toggle its id
 * in the selection set and update the row's selected state.
 */
package mentions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvetro.socialweb.R
import app.conversation.util.ConversationHelper

class MentionAdapter(private val mentions: List<Mention>, initialSelection: Collection<String>?)
    : RecyclerView.Adapter<MentionViewHolder>() {
    /**
     * Keyed by user id, so two mentions sharing an id select and deselect together.
     */
    private val selectedUserIds: MutableSet<String> = HashSet()

    init {
        // A null initial selection throws here; pass an empty collection for none.
        selectedUserIds.addAll(initialSelection!!)
    }

    private fun isSelected(mention: Mention): Boolean {
        return selectedUserIds.contains(mention.userId)
    }

    fun getSelectedUserIds(): Set<String> {
        // Returns the live set, not a copy, so later clicks show through in it.
        return selectedUserIds
    }

    override fun onBindViewHolder(holder: MentionViewHolder, position: Int) {
        val mention = mentions[position]
        holder.mentionNameTextView.text = ConversationHelper.toMention(mention.screenName)
        holder.mentionView.tag = mention
        holder.mentionView.setOnClickListener { onItemClick(it) }
        holder.mentionView.isSelected = isSelected(mention)
    }

    private fun onItemClick(view: View) {
        val mention = view.tag as Mention
        if (isSelected(mention)) {
            selectedUserIds.remove(mention.userId)
            view.isSelected = false
        } else {
            selectedUserIds.add(mention.userId)
            view.isSelected = true
        }
    }

    override fun getItemCount(): Int {
        return mentions.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MentionViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.mention_selection_list_item, parent, false)
        return MentionViewHolder(view)
    }

}
