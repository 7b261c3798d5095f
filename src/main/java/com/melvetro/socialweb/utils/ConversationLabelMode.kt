/*
 * Chooses whether a conversation's label comes from its disposition or from its state.
 */
package com.melvetro.socialweb.utils

import android.content.Context
import app.conversation.util.ConversationStatus
import app.conversation.util.labelFor
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation

enum class ConversationLabelMode {
    DISPOSITION,
    STATE;

    companion object {
        fun getLabel(context: Context, mode: ConversationLabelMode?, conversation: Conversation): String? {
            // Any mode other than DISPOSITION, null included, falls back to the label of the
            // status looked up from the conversation's state code.
            return if (mode == DISPOSITION) {
                labelFor(conversation.dispositionId, conversation.customDisposition, context.resources)
            } else {
                ConversationStatus.fromCode(conversation.stateId).getLabel(context)
            }
        }
    }
}
