package com.melvetro.socialweb.utils

import android.content.Context
import app.conversation.util.ConversationStatus
import conversation.labelFor
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation

enum class ConversationLabelMode {
    DISPOSITION,
    STATE;

    companion object {
        /**
         * Only DISPOSITION uses the disposition label. STATE and a null mode both use the
         * conversation state label.
         */
        fun describe(context: Context, mode: ConversationLabelMode?, conversation: Conversation): String {
            return if (mode == DISPOSITION) {
                labelFor(conversation.dispositionId, conversation.customDisposition, context.resources)
            } else {
                ConversationStatus.LOOKUP.fromId(conversation.stateId).getLabel(context)
            }
        }
    }
}
