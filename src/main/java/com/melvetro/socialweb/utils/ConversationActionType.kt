/*
 * Lists the conversation actions: claim, close as, or no action.
 */
package com.melvetro.socialweb.utils

enum class ConversationActionType {
    CLAIM,
    CLOSE_AS,
    NONE
}
