/*
 * Agent availability states; the overlay stays only for STATE_UNAVAILABLE.
 */
package com.melvetro.socialweb.agentState

enum class AgentStatus {
    STATE_AVAILABLE,
    STATE_CUSTOM,
    STATE_UNAVAILABLE,
    STATE_UNKNOWN
}
