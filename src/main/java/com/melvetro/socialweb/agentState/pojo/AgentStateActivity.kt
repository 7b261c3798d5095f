/*
 * JSON model of an agent's state activity record with start and last-update timestamps. Unknown
 * properties are ignored.
 */
package com.melvetro.socialweb.agentState.pojo

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class AgentStateActivity(
        var type: String? = null,
        var companyKey: String? = null,
        var userId: Int = 0,
        var stateId: String? = null,
        var startTS: Long = 0,
        var lastUpdatedTS: Long = 0,
        var teamId: Int = 0
)
