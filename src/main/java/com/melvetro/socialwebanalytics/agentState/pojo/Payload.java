/*
 * Pairs an AgentState with its AgentStateActivity in one JSON message;
 * mapPayloadToCurrentAgentState dereferences both parts, so a payload passed to it needs both set.
 */
package com.melvetro.socialwebanalytics.agentState.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Payload {

    public AgentState agentState;
    public AgentStateActivity agentStateActivity;

    public Payload(AgentState agentState, AgentStateActivity agentStateActivity) {
        this.agentState = agentState;
        this.agentStateActivity = agentStateActivity;
    }

    /**
     * Used by Jackson; both parts stay null until set.
     */
    public Payload(){}

    public AgentState getAgentState() {
        return agentState;
    }

    public AgentStateActivity getAgentStateActivity() {
        return agentStateActivity;
    }

    public void setAgentState(AgentState agentState) {
        this.agentState = agentState;
    }

    public void setAgentStateActivity(AgentStateActivity agentStateActivity) {
        this.agentStateActivity = agentStateActivity;
    }
}
