/*
 * Describes an agent state event: it adds the agent's identifiers, the state's name and
 * identifier, and the team's numeric id and UUID to the company key, event type and timestamp
 * inherited from EventBridgeBaseModel. Null fields are left out of the written JSON, and unknown
 * keys are skipped when reading.
 */
package com.melvetro.socialweb.serialization.model.eventbridge;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EventBridgeAgentState extends EventBridgeBaseModel {
    @JsonProperty("agentSsoId")
    @Nullable
    private String agentSsoId;

    @JsonProperty("agentStateName")
    private String agentStateName;

    @JsonProperty("agentStateUUID")
    private String agentStateUUID;

    @JsonProperty("agentUUID")
    private String agentUUID;

    /**
     * Both a numeric team id and a team UUID are carried; either may be null and is then omitted
     * from the output.
     */
    @JsonProperty("teamId")
    private Long teamId;

    @JsonProperty("teamUUID")
    private String teamUUID;

    @Nullable
    public String getAgentSsoId() {
        return agentSsoId;
    }

    public String getAgentStateName() {
        return agentStateName;
    }

    public String getAgentStateUUID() {
        return agentStateUUID;
    }

    public String getAgentUUID() {
        return agentUUID;
    }

    public Long getTeamId() {
        return teamId;
    }

    public String getTeamUUID() {
        return teamUUID;
    }

    public EventBridgeAgentState setAgentSsoId(@Nullable String agentSsoId) {
        this.agentSsoId = agentSsoId;
        return this;
    }

    public EventBridgeAgentState setAgentStateName(String agentStateName) {
        this.agentStateName = agentStateName;
        return this;
    }

    public EventBridgeAgentState setAgentStateUUID(String agentStateUUID) {
        this.agentStateUUID = agentStateUUID;
        return this;
    }

    public EventBridgeAgentState setAgentUUID(String agentUUID) {
        this.agentUUID = agentUUID;
        return this;
    }

    public EventBridgeAgentState setTeamId(Long teamId) {
        this.teamId = teamId;
        return this;
    }

    public EventBridgeAgentState setTeamUUID(String teamUUID) {
        this.teamUUID = teamUUID;
        return this;
    }
}
