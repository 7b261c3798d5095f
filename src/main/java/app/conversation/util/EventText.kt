/*
 * Turns server action and event type strings into localized text from the app's string resources.
 * Both lookups match exact, case-sensitive keys and return an empty string for any key they do not
 * list.
 */
package app.conversation.util

import android.content.Context
import com.melvetro.socialweb.R

object EventText {
    /**
     * The approve, pending-approved and reject messages put auth into their format strings; every
     * other action ignores it. A null action matches no branch and yields "".
     */
    fun postActionText(context: Context, action: String?, auth: String?): String? {
        val resources = context.resources
        when (action) {
            "NOTE" -> return resources.getString(R.string.post_internal_note_added)
            "APPROVE" -> return String.format(resources.getString(R.string.post_approved_by), auth)
            "PUBLISH_FAILURE" -> return resources.getString(R.string.post_failed)
            "REJECT" -> return String.format(resources.getString(R.string.post_rejected_by), auth)
            "REVIEW" -> return resources.getString(R.string.post_needs_approval)
            "PENDING_APPROVED" -> return String.format(
                resources.getString(R.string.post_approved_by),
                auth
            )
            "ASSIGNED" -> return resources.getString(R.string.post_assigned)
        }
        return ""
    }

    /**
     * Returns null only for a null event type; any other value not listed below, such as "CLOSED",
     * gives "" instead.
     */
    fun eventText(context: Context, eventType: String?): String? {
        if (eventType == null) return null
        val resources = context.resources
        // ASSIGNED and CLAIMED share one message, and DELETED, not CLOSED, maps to the
        // closed-conversation text.
        when (eventType) {
            "DELETED" -> return resources.getString(R.string.conversation_closed)
            "REQUESTHELP" -> return resources.getString(R.string.help_requested)
            "RESPONDED" -> return resources.getString(R.string.conversation_responded)
            "ASSIGNED", "CLAIMED" -> return resources.getString(R.string.case_assigned)
            "UNCLAIMED" -> return resources.getString(R.string.case_unassigned)
            "RESPONSEREJECTED" -> return resources.getString(R.string.response_rejected)
            "RESPONSEACCEPTED" -> return resources.getString(R.string.response_approved)
            "RESPONSEACCEPTED_WITH_EDITS" -> return resources.getString(R.string.response_approved_with_edits)
            "RESPONSESUBMITTED" -> return resources.getString(R.string.response_needs_approval)
            "NOTEADDED" -> return resources.getString(R.string.internal_note_added)
            "WORKGROUPCHANGED" -> return resources.getString(R.string.work_queue_changed)
            "SNOOZEEXPIRED" -> return resources.getString(R.string.snooze_expired)
            "DOCUMENTADDED" -> return resources.getString(R.string.document_added)
        }
        return ""
    }
}
