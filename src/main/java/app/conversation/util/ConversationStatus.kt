/*
 * Maps conversation state codes to statuses and resolves their display labels through a Context.
 */
package app.conversation.util

import android.content.Context
import com.melvetro.socialweb.R
import java.util.HashMap

@Suppress("unused")
enum class ConversationStatus(val code: Int, private val labelResId: Int) {
    AVAILABLE(0x00, R.string.available),
    INPROGRESS(0x01, R.string.open),
    CLOSED(0x02, R.string.closed),
    SNOOZED(0x03, R.string.snoozed),
    INREVIEW(0x04, R.string.in_review),
    RESPONDED(0x05, R.string.pending),
    AWAITING_HELP(0x06, R.string.awaiting_help),
    UNKNOWN(0x09, R.string.unknown);

    fun getLabel(context: Context): String {
        return context.getString(labelResId)
    }

    /**
     * The lookup matches the exact code with no masking. For example, 7 and 0x102 both return
     * UNKNOWN.
     */
    companion object LOOKUP {
        private val codeMap: MutableMap<Int, ConversationStatus> = HashMap()

        init {
            for (conversationStatus in entries) {
                codeMap[conversationStatus.code] = conversationStatus
            }
        }

        fun fromCode(code: Int): ConversationStatus {
            return codeMap.getOrElse(code) { UNKNOWN }
        }
    }
}
