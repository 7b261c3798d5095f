/*
 * Lists the conversation actions a provider may report, and maps a provider's action name onto one
 * of them.
 */
package com.melvetro.socialweb.conversation.action

import android.util.Log

enum class ConversationAction {
    SHARE,
    FAVORITE,
    APPRECIATE,
    UNAPPRECIATE,
    REMOVE_FAVORITE,
    HIDE,
    UNHIDE,
    DELETE,
    MARK_DOCUMENT_DELETE;

    companion object {

        /**
         * Only an exact, case-sensitive match of a constant name succeeds; any other name makes
         * valueOf throw, which is logged and turned into null.
         */
        fun parseAction(providerActionName: String): ConversationAction? {
            return try {
                ConversationAction.valueOf(providerActionName)
            } catch (e: Exception) {
                Log.i("LSW", "Unsupported provider action type.")
                null
            }

        }
    }
}
