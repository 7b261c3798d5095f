/*
 * Builds a display label for a conversation queue from its title resource and an optional
 * conversation count. It returns null when the queue or context is missing, or when there is
 * neither a nonzero count nor a title.
 */
package app.util

import android.content.Context
import com.melvetro.socialweb.R
import com.melvetro.socialweb.conversation.queue.ConversationQueue

class ConversationLabels {
    companion object {
        fun buildCountLabel(queue: ConversationQueue?, count: Int?, context: Context?): String? {
            return if (queue != null && context != null) {
                if (count != null && count != 0) {
                    val titleRes = queue.getTitleRes()
                    if (titleRes == null) {
                        // Without a title the count comes first, using the singular string only
                        // when the count is exactly 1, so a count of 3 uses the plural.
                        String.format("%d %s", count, if (count == 1) context.getString(R.string.conversation) else context.getString(
                            R.string.conversations
                        ))
                    } else {
                        String.format("%s %d", context.getString(titleRes), count)
                    }
                } else {
                    // A null or zero count shows the title alone.
                    val titleRes = queue.getTitleRes()
                    if (titleRes != null) {
                        context.getString(titleRes)
                    } else {
                        null
                    }
                }
            } else {
                null
            }
        }
    }
}
