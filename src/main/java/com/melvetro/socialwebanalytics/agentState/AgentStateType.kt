/*
 * Categories of agent state; only STATE_UNAVAILABLE keeps the overlay fragment shown.
 */
package com.melvetro.socialwebanalytics.agentState

enum class AgentStateType {
    STATE_AVAILABLE,
    STATE_CUSTOM,
    STATE_UNAVAILABLE,
    STATE_UNKNOWN
}
