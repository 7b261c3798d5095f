/*
 * Shows the creation of a secure child conversation. It runs HistoryItem's binding, then replaces
 * the note text with a message that names the child's conversation id, taken whole from the
 * entry's metaData.
 */
package app.message.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.melvetro.socialweb.R
import com.melvetro.socialweb.serialization.api.v2.history.History

/**
 * List item for secure child conversation created history views in a given list view.
 */
class SecureConvChildHistoryItem(history: History) : HistoryItem(history) {
    private fun buildNoteText(context: Context?): String? {
        val metaData = getHistory().metaData
        var conversationId = ""
        if (metaData != null) {
            // The metaData string is used unsplit to fill the conversation id format.
            conversationId = context?.getString(R.string.conversation_id_format, metaData).orEmpty()
        }
        return context?.getString(R.string.history_secure_conversation_initiated_child, conversationId)
    }

    override fun bindItem(context: Context, view: View, isCompact: Boolean, isFirst: Boolean, isLast: Boolean, isSelected: Boolean) {
        super.bindItem(context, view, isCompact, isFirst, isLast, isSelected)

        // This runs after super, so it overwrites the note set by HistoryFormatter. Only the text
        // changes, so a note the base binding hid stays hidden.
        view.findViewById<TextView>(R.id.historyNote)?.text = buildNoteText(context)
    }

    override fun getViewType(): Int = 12

    override fun getLayoutResId(): Int = R.layout.secure_conv_initiation_child_history_view
}
