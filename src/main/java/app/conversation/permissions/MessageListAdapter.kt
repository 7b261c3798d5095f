/*
 * Adapts a fixed list of ListItem objects for a ListView. Each item chooses its own layout, id and
 * binding, so rows of different kinds share one adapter.
 */
package app.conversation.permissions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.message.view.ListItem

/**
 * Rows of a conversation's message list. Each item supplies its own layout and binds itself with
 * the list's flags, in order: drilldown (no nested thread summary), claimed (links and reply
 * targets off), canEdit (per-message reply buttons) and stream (threads opened from a row show
 * stream messages).
 */
class MessageListAdapter(
    private val context: Context?,
    private val items: List<ListItem>,
    private val drilldown: Boolean,
    private val claimed: Boolean,
    private val canEdit: Boolean,
    private val stream: Boolean
) : BaseAdapter() {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): ListItem = items[position]

    override fun getItemId(position: Int): Long = items[position].getItemId()

    /**
     * ListView indexes its recycling by view type, so every getViewType value must lie from 0 to
     * 12; a larger value fails at run time.
     */
    override fun getViewTypeCount(): Int = 13

    override fun getItemViewType(position: Int): Int = items[position].getViewType()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = items[position]
        // ListView only hands back a recycled view from a row of the same view type, so inflating
        // only when convertView is null relies on each type having one layout.
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(item.getLayoutResId(), parent, false)
        item.bindItem(context ?: parent.context, view, drilldown, claimed, canEdit, stream)
        return view
    }
}
