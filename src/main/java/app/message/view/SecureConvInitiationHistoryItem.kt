/*
 * Shows when a secure conversation was started. After HistoryItem's binding, it replaces the note
 * with a message holding the entry's full date, built from the item id.
 */
package app.message.view

import android.content.Context
import android.view.View
import android.widget.TextView
import app.util.DateUtils
import com.melvetro.socialweb.R
import com.melvetro.socialweb.serialization.api.v2.history.History
import java.util.Calendar

/**
 * List item for secure conversation creation history views in a given list view.
 */
class SecureConvInitiationHistoryItem(history: History) : HistoryItem(history) {
    private fun buildNoteText(context: Context): String {
        val calendar = Calendar.getInstance()
        // getItemId returns historyEpochMillis, so the calendar holds the entry's own time in the
        // default time zone.
        calendar.timeInMillis = getItemId()
        return context.getString(R.string.history_secure_conversation_initiated,
                DateUtils.formatFullDate(calendar, context))
    }

    override fun bindItem(context: Context, view: View, isCompact: Boolean, isFirst: Boolean, isLast: Boolean, isSelected: Boolean) {
        super.bindItem(context, view, isCompact, isFirst, isLast, isSelected)

        // This runs after super, so it replaces the formatter's note text. Only the text is set,
        // so a note that was hidden stays hidden.
        view.findViewById<TextView>(R.id.historyNote)?.text = buildNoteText(context)
    }

    override fun getViewType(): Int = 11

    override fun getLayoutResId(): Int = R.layout.secure_conv_initiation_history_view
}
