/*
 * Shows a bot handoff entry in the history list with view type 10. Its bindItem is empty and
 * doesn't call super, so none of HistoryItem's injection or metadata binding runs.
 */
package app.message.view

import android.content.Context
import android.view.View
import com.melvetro.socialweb.R
import com.melvetro.socialweb.serialization.api.v2.history.History

class BotHandoffHistoryItem(history: History) : HistoryItem(history) {
    override fun getViewType(): Int = 10

    override fun getLayoutResId(): Int = R.layout.bot_handoff_history_view

    override fun bindItem(context: Context, view: View, isCompact: Boolean, isFirst: Boolean,
                          isLast: Boolean, isSelected: Boolean) { }
}
