/*
 * Two kinds of reassignment the code tells apart: REROUTE_WQ and reassignment to a user.
 */
package com.melvetro.socialweb.conversation.action

enum class ReassignType {
    REROUTE_WQ,
    REASSIGN_TO_USER
}
