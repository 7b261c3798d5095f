/*
 * One selectable agent state: its label, category, optional uuid and a mutable selection flag that
 * starts unselected.
 */
package com.melvetro.socialwebanalytics.agentState.pojo

import com.melvetro.socialwebanalytics.agentState.AgentStateType

data class AgentStateItem (
        val label: String,
        val type: AgentStateType,
        val uuid: String?,
        var isSelected: Boolean = false)
