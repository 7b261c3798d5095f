/*
 * Holds one agent state as read from JSON by Jackson, which builds it through the no-argument
 * constructor and fills the public fields or setters. Unknown JSON properties are ignored rather
 * than failing the read. In the repo, name becomes the current state's label, and type together
 * with allowActions decides the state type.
 */
package com.melvetro.socialwebanalytics.agentState.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AgentState {

    public String name;
    public String id;
    public int companyDisplayId;
    public boolean loggedIn;
    public boolean deleted;
    /**
     * Read only for CUSTOM states; when false, such a state counts as unavailable.
     */
    public boolean allowActions;
    public boolean visibleForAllTeams;
    public boolean keepAssignedConversations;
    /**
     * The repo compares this case-sensitively against OFFLINE, CUSTOM and AVAILABLE; any other
     * value gives STATE_UNKNOWN.
     */
    public String type;
    /**
     * The repo does not read this; it takes its timestamp from AgentStateActivity instead.
     */
    public long lastUpdatedTimeInMillis;
    public int version;

    public AgentState(String name, String id, int companyDisplayId, boolean loggedIn, boolean deleted, boolean allowActions, boolean visibleForAllTeams, boolean keepAssignedConversations, String type, long lastUpdatedTimeInMillis, int version) {
        this.name = name;
        this.id = id;
        this.companyDisplayId = companyDisplayId;
        this.loggedIn = loggedIn;
        this.deleted = deleted;
        this.allowActions = allowActions;
        this.visibleForAllTeams = visibleForAllTeams;
        this.keepAssignedConversations = keepAssignedConversations;
        this.type = type;
        this.lastUpdatedTimeInMillis = lastUpdatedTimeInMillis;
        this.version = version;
    }

    /**
     * Jackson needs this to create the object before filling its fields.
     */
    public AgentState(){}

    public int getCompanyDisplayId() {
        return companyDisplayId;
    }

    public String getId() {
        return id;
    }

    public long getLastUpdatedTimeInMillis() {
        return lastUpdatedTimeInMillis;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    public boolean isAllowActions() {
        return allowActions;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isKeepAssignedConversations() {
        return keepAssignedConversations;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isVisibleForAllTeams() {
        return visibleForAllTeams;
    }

    public void setAllowActions(boolean allowActions) {
        this.allowActions = allowActions;
    }

    public void setCompanyDisplayId(int companyDisplayId) {
        this.companyDisplayId = companyDisplayId;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKeepAssignedConversations(boolean keepAssignedConversations) {
        this.keepAssignedConversations = keepAssignedConversations;
    }

    public void setLastUpdatedTimeInMillis(long lastUpdatedTimeInMillis) {
        this.lastUpdatedTimeInMillis = lastUpdatedTimeInMillis;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setVisibleForAllTeams(boolean visibleForAllTeams) {
        this.visibleForAllTeams = visibleForAllTeams;
    }
}
