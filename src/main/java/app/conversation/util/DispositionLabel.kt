/*
 * Builds a disposition's display label: a known disposition with a label resource shows that
 * string, otherwise the server label, or the unknown-disposition string when the server label is
 * null or empty.
 */
package app.conversation.util

import android.content.res.Resources
import app.util.StringUtils2
import com.melvetro.socialweb.R

fun labelFor(code: Int, serverLabel: String?, resources: Resources): String? {
    var isNullOrEmpty: String? =
        if (StringUtils2.isNullOrEmpty(serverLabel)) resources.getString(R.string.disposition_unknown) else serverLabel
    val disposition = ConversationDisposition.LOOKUP.fromCode(code)
    val labelResId = disposition.labelResId
    return if (disposition == ConversationDisposition.UNKNOWN) isNullOrEmpty else labelResId?.let {
        resources.getString(
            it
        )
    } ?: isNullOrEmpty
}
