/*
 * Mutable JSON model of an agent state definition. Jackson ignores unknown properties, and absent
 * fields keep their defaults of null, zero or false.
 */
package com.melvetro.socialweb.agentState.pojo

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class AgentState(
        var name: String? = null,
        var id: String? = null,
        var companyDisplayId: Int = 0,
        var loggedIn: Boolean = false,
        var deleted: Boolean = false,
        var allowActions: Boolean = false,
        var visibleForAllTeams: Boolean = false,
        var keepAssignedConversations: Boolean = false,
        var type: String? = null,
        var lastUpdatedTimeInMillis: Long = 0,
        var version: Int = 0
)
