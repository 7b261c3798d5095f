/*
 * Maps numeric conversation disposition codes to enum values and optional label string resources.
 * The custom entries have no label, and TIME_EXPIRED and BLACK_LIST_MATCH share one. Lookups go
 * through a code table built once, and unmatched codes return UNKNOWN.
 */
package app.conversation.util

import com.melvetro.socialweb.R
import java.util.HashMap

enum class ConversationDisposition(private val code: Int, val labelResId: Int?) {
    UNASSIGNED(0x00, R.string.disposition_unassigned),
    ASSIGNED(0x01, R.string.disposition_assigned),
    AGENT_REPLIED(0x02, R.string.disposition_agent_replied),
    AUTHOR_RESPONSE(0x03, R.string.disposition_author_response),
    PENDING_CUSTOM(0x04, null),

    RESOLVED(0x05, R.string.disposition_resolved),
    IRRELEVANT(0x06, R.string.disposition_irrelevant),
    SPAM(0x07, R.string.disposition_spam),
    WONTRESPOND(0x08, R.string.disposition_wont_respond),
    TIME_EXPIRED(0x09, R.string.disposition_flushed),
    BLACK_LIST_MATCH(0x0a, R.string.disposition_flushed),
    MERGED(0x0b, R.string.disposition_merged),
    CLOSED_CUSTOM(0x13, null),

    RESPONSE_FAILED(0x14, R.string.disposition_response_failed),
    RESPONSE_REJECTED(0x15, R.string.disposition_not_approved),
    RESPONSE_ACCEPTED(0x16, R.string.disposition_response_accepted),
    RESPONSE_SUBMITTED(0x17, R.string.disposition_response_submitted),
    RESPONSE_CANCELLED(0x18, R.string.disposition_response_cancelled),
    REJECTED_CUSTOM(0x19, null),
    REJECTED_OTHER(0x1a, R.string.disposition_rejected_other),
    CLAIMED(0x1b, R.string.disposition_claimed),
    PENDING_EXPIRED(0x1c, R.string.disposition_pending_expired),
    SNOOZE_EXPIRED(0x1d, R.string.disposition_snooze_expired),
    SNOOZE_CANCELLED(0x1e, R.string.disposition_snooze_canceled),
    RESPONSE_ACCEPTED_CUSTOM(0x1f, null),
    RESPONSE_ACCEPTED_OTHER(0x20, R.string.disposition_other),

    REQUEST_HELP(0x21, R.string.disposition_help_requested),
    REQUEST_HELP_EXPIRED(0x22, R.string.disposition_help_request_expired),
    REQUEST_HELP_RECEIVED(0x23, R.string.disposition_help_request_received),
    REQUEST_HELP_CANCELLED(0x24, R.string.disposition_help_request_canceled),

    UNKNOWN(0x80000000.toInt(), R.string.disposition_unknown);

    /**
     * The table is filled from `entries` when the companion initialises, and each code appears
     * once, so no entry overwrites another.
     */
    companion object LOOKUP {
        private val codeMap: MutableMap<Int, ConversationDisposition> =
            HashMap<Int, ConversationDisposition>()

        init {
            for (conversationDisposition in entries) {
                codeMap[conversationDisposition.code] = conversationDisposition
            }
        }

        /**
         * Only the low byte of the code is compared. For example, 0x105 masks to 0x05 and gives
         * RESOLVED. UNKNOWN is stored under Int.MIN_VALUE, which no masked key (0 to 255) can
         * match, so it is reached only as the fallback. Int.MIN_VALUE itself masks to 0 and
         * returns UNASSIGNED, and the unused codes 0x0c to 0x12 return UNKNOWN.
         */
        fun fromCode(code: Int?): ConversationDisposition {
            if (code == null) return UNKNOWN

            // Only the low byte identifies the disposition
            return codeMap[code and 0xff] ?: UNKNOWN
        }

        /**
         * `toInt` keeps the low 32 bits, and `fromCode` then masks them. For example,
         * 0x1_0000_0007L gives 7, which is SPAM. A null code returns UNKNOWN.
         */
        fun fromLongCode(code: Long?): ConversationDisposition = code?.let { fromCode(it.toInt()) } ?: UNKNOWN
    }
}
