/*
 * Holds the activity record of an agent's state as read from JSON by Jackson, ignoring unknown
 * properties. The repo reads only lastUpdatedTS, which feeds the elapsed-time text.
 */
package com.melvetro.socialwebanalytics.agentState.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AgentStateActivity {

    public String companyKey;
    public int userId;
    public String type;
    public String stateId;
    public int teamId;
    /**
     * Milliseconds: getAgentStateDuration subtracts it from System.currentTimeMillis() and divides
     * by 1000.
     */
    public long lastUpdatedTS;
    public long startTS;

    /**
     * The parameter order differs from the field order, so callers must follow this signature:
     * type, companyKey, userId, stateId, startTS, lastUpdatedTS, teamId.
     */
    public AgentStateActivity(String type, String companyKey, int userId, String stateId, long startTS, long lastUpdatedTS, int teamId) {
        this.type = type;
        this.companyKey = companyKey;
        this.userId = userId;
        this.stateId = stateId;
        this.startTS = startTS;
        this.lastUpdatedTS = lastUpdatedTS;
        this.teamId = teamId;
    }

    public AgentStateActivity(){}

    public String getCompanyKey() {
        return companyKey;
    }

    public long getLastUpdatedTS() {
        return lastUpdatedTS;
    }

    public long getStartTS() {
        return startTS;
    }

    public String getStateId() {
        return stateId;
    }

    public int getTeamId() {
        return teamId;
    }

    public String getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public void setCompanyKey(String companyKey) {
        this.companyKey = companyKey;
    }

    public void setLastUpdatedTS(long lastUpdatedTS) {
        this.lastUpdatedTS = lastUpdatedTS;
    }

    public void setStartTS(long startTS) {
        this.startTS = startTS;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
