/*
 * Supplies one list row per conversation. `displayMessages` is matched by position and may be
 * shorter than the conversation list. When a message exists for a row, a card binder fills the
 * view from that message. The number and status labels are then set on every row.
 */
package conversation.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.conversation.util.ConversationStatus
import app.util.CollectionUtils
import com.melvetro.socialweb.R
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import com.melvetro.socialweb.serialization.api.v2.conversation.Message
import conversation.ConversationCardBinder

class ConversationAdapter(
    private val context: Context,
    private val conversations: List<Conversation>,
    private val displayMessages: List<Message>
) : BaseAdapter() {
    override fun getCount(): Int {
        return conversations.size
    }

    override fun getItem(i: Int): Any {
        return conversations[i]
    }

    /**
     * Row ids are positions, so they do not stay with a conversation if the list changes.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getView(
        i: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val conversation = getItem(i) as Conversation
        // A recycled view is reused when a message will rebind its card. Otherwise the row is
        // inflated with no parent, so layout params from the root are not applied.
        var view = (if (CollectionUtils.isIndexValid(i, displayMessages)) convertView else null)
            ?: (this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.conversation_view, null)
        // A new binder is built for each row, with watching enabled before the view is bound.
        val cardBinder = ConversationCardBinder(context, conversation)
        cardBinder.setWatchEnabled(true)
        if (CollectionUtils.isIndexValid(i, displayMessages)) {
            // The returned view replaces the current one, because the binder may give back a
            // different view.
            view = cardBinder.bindWithMessage(view, displayMessages[i])
        }
        (view.findViewById<View>(R.id.conversationId) as TextView).apply {
            // For example, a display number of 42 shows as "#42".
            text = "#${conversation.displayNumber}"
            visibility = View.VISIBLE
        }
        (view.findViewById<View>(R.id.caseDocStatus) as TextView).apply {
            // A state id not in ConversationStatus shows the UNKNOWN label.
            text = ConversationStatus.fromCode(conversation.stateId).getLabel(context)
            visibility = View.VISIBLE
        }
        return view
    }

}
