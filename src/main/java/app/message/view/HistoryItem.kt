/*
 * Binds one history log entry into a history row. bindItem first injects the three repositories
 * through the application component. It then splits the entry's metaData on '|' and passes those
 * fields to bindType for the agent name and formatted message, to bindDate for the time of day,
 * and to bindLogContent for the note text. Injection must come before bindType, because bindType
 * dereferences the repositories with !!. Subclasses reach the entry through getHistory and may
 * overwrite the note after calling super.
 */
package app.message.view

import android.content.Context
import android.view.View
import android.widget.TextView
import app.conversation.util.HistoryFormatter
import app.util.StringUtils2
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.repo.CaseDispositionRepo
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.repo.WorkQueueRepo
import com.melvetro.socialweb.serialization.api.v2.history.History
import com.melvetro.socialweb.serialization.api.v2.history.LogType
import java.text.SimpleDateFormat
import javax.inject.Inject

open class HistoryItem(private val history: History) : ListItem() {
    /**
     * These three fields are filled by injectThreadModule in bindItem and stay null until the
     * first bind.
     */
    @Inject @JvmField var userRepo: UserRepo? = null
    @Inject @JvmField var messageRepo: WorkQueueRepo? = null
    @Inject @JvmField var responseRepo: CaseDispositionRepo? = null

    /**
     * The id is the entry's timestamp, so two entries logged in the same millisecond share an id.
     * A null timestamp throws here.
     */
    override fun getItemId(): Long = history.historyEpochMillis!!.toLong()

    protected fun getHistory() = history

    val logType: LogType get() = history.logType

    /**
     * Only entries logged as SECURE_MESSAGE_CREATED_CHILD report themselves editable.
     */
    override fun isEditable(): Boolean = history.logType === LogType.SECURE_MESSAGE_CREATED_CHILD

    override fun bindItem(context: Context, view: View, compact: Boolean, first: Boolean,
                          last: Boolean, waiting: Boolean) {

        val app = context.applicationContext as LSWApplication
        app.appComponent?.injectThreadModule(this)

        // metaData must be non-null or the !! throws. For example, "a|b|c" gives [a, b, c], and a
        // string with no '|' gives a one-element array holding the whole string.
        val params = history.metaData!!.split("|").toTypedArray()
        bindType(context, view, params)
        bindDate(view)
        bindLogContent(view, params)
    }

    private fun formatContentDescription(name: String?): String {
        // Prefixes the accessibility label with the history id. For example, id 42 and label
        // "Time" give "42 Time".
        return String.format("%s %s", history.historyId, name)
    }

    private fun bindLogContent(view: View, params: Array<String>?) {
        val logNote = view.findViewById<TextView>(R.id.historyNote)
        if (params == null) {
            logNote.visibility = View.GONE
            return
        }
        // HistoryFormatter chooses which metadata field to show for this log type. An empty result
        // hides the note instead of showing a blank line.
        val logContent = HistoryFormatter.pickMetaData(history.logType, params, history.metaData)
        if (!StringUtils2.isEmpty(logContent)) {
            logNote.text = logContent
            logNote.visibility = View.VISIBLE
        } else {
            logNote.visibility = View.GONE
        }

        val comment = view.context.resources.getString(R.string.id_history_comment)
        logNote.contentDescription = formatContentDescription(comment)
    }

    private fun bindDate(view: View) {
        val dateText = view.findViewById<TextView>(R.id.historyDate)
        if (history.historyEpochMillis != null) {
            // The pattern "h:mm a" gives 12-hour time with an AM/PM marker, such as "3:05 PM". The
            // marker text follows the default locale.
            val format = SimpleDateFormat("h:mm a")
            val time = format.format(history.historyEpochMillis)
            dateText.text = time
        } else {
            dateText.visibility = View.GONE
        }

        val name = view.context.resources.getString(R.string.id_history_time)
        dateText.contentDescription = formatContentDescription(name)
    }

    private fun bindType(context: Context, view: View, params: Array<String>?) {
        val type = view.findViewById<TextView>(R.id.historyType)
        if (params == null) {
            type.visibility = View.INVISIBLE
            return
        }
        val res = view.context.resources
        // Resolves the agent's display name through userRepo. This call and the next one need the
        // repositories that were injected at the start of bindItem.
        val agentName = HistoryFormatter.getUserDisplayName(res, userRepo!!, history.agent.agentId)
        val logType = history.logType
        val msg = HistoryFormatter.formatHistoryMessage(context, logType, agentName, res, params,
                messageRepo!!, userRepo!!, responseRepo!!)

        type.text = msg
        val content = res.getString(R.string.id_history_content)
        type.contentDescription = formatContentDescription(content)
        type.contentDescription = HistoryFormatter.getHistoryText(history, res)
    }

    override fun getViewType(): Int = 2

    override fun getLayoutResId(): Int = R.layout.history_view
}
