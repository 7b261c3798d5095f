/*
 * isActive is a read-only view of isSelected, and the two sort keys expose the state and the name
 * for a caller's comparator.
 */
package model

import com.melvetro.socialweb.agentState.AgentStatus

/**
 * One row of the agent state sheet. The selected row is the agent's current state. Rows sort by
 * state first and by name within a state.
 */
data class AgentItem(
    val name: String,
    val agentState: AgentStatus,
    val id: String,
    var isSelected: Boolean = false
) {
    val isActive: Boolean
        get() = isSelected

    fun sortKeyFirst(): AgentStatus = agentState

    /**
     * Returned as is, so a plain String comparison orders upper-case names before lower-case ones.
     */
    fun sortKeySecond(): String = name
}
