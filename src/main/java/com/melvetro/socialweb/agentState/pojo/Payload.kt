/*
 * Wraps an optional agent state and its activity for Jackson, skipping unknown fields.
 */
package com.melvetro.socialweb.agentState.pojo

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class Payload(
    var agentState: AgentState? = null,
    var agentStateActivity: AgentStateActivity? = null
)
