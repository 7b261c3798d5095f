/*
 * Holds one agent presence state as a mutable object whose with-methods each set one field and
 * return the same instance, so a state is built by chaining calls. Jackson ignores unknown JSON
 * properties when reading it. Writing it needs an ObjectMapper whose filter provider defines the
 * id "tosExemptFilter", because the class is bound to that filter. isCustomWithDisallowedActions
 * is the only method with logic; the rest are accessors and the value methods.
 */
package com.melvetro.socialweb.serialization.agentstate;

import com.google.common.base.MoreObjects;

import com.fasterxml.jackson.annotation.JsonFilter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;

/**
 * An AgentState represents an Agent's presence type (AVAILABLE, UNAVAILABLE, CUSTOM, etc.).
 */
@JsonFilter("tosExemptFilter")
@JsonIgnoreProperties(ignoreUnknown=true)
public class AgentState {
    /**
     * Every field is a wrapper or reference type, so any of them can be null when unset. Callers
     * must check for null before unboxing, as isCustomWithDisallowedActions does with
     * Boolean.TRUE.equals.
     */
    private Boolean allowActions;
    private Long companyDisplayId;
    private String companyKey;
    private Boolean deleted;
    private String id;
    private Boolean keepAssignedConversations;
    private Long lastUpdatedTimeInMillis;
    private Boolean loggedIn;
    private String name;
    private AgentPresence type;
    private Long version;
    private Boolean visibleForAllTeams;

    /**
     * Examples: type CUSTOM with allowActions FALSE gives true, and with TRUE gives false. Any
     * other type, UNKNOWN included, gives false whatever allowActions holds.
     */
    public static boolean isCustomWithDisallowedActions(AgentState agentState) {
        // A null allowActions counts as false, as in the agent state lists, so a CUSTOM state
        // without it disallows actions. A null agentState gives false.
        return agentState != null && agentState.getType() == AgentPresence.CUSTOM && !Boolean.TRUE.equals(agentState.getAllowActions());
    }

    /**
     * The getClass test means a subclass instance never equals a plain AgentState. Only eight
     * fields are compared, so two states that differ only in allowActions,
     * keepAssignedConversations, loggedIn or visibleForAllTeams are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AgentState that = (AgentState) o;
        return Objects.equals(companyKey, that.companyKey)
                && Objects.equals(name, that.name)
                && Objects.equals(id, that.id)
                && Objects.equals(companyDisplayId, that.companyDisplayId)
                && Objects.equals(deleted, that.deleted)
                && Objects.equals(lastUpdatedTimeInMillis, that.lastUpdatedTimeInMillis)
                && Objects.equals(type, that.type)
                && Objects.equals(version, that.version);
    }

    public Boolean getAllowActions() {
        return allowActions;
    }

    public Long getCompanyDisplayId() {
        return companyDisplayId;
    }

    public String getCompanyKey() {
        return companyKey;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public String getId() {
        return id;
    }

    public Boolean getKeepAssignedConversations() {
        return keepAssignedConversations;
    }

    public Long getLastUpdatedTimeInMillis() {
        return lastUpdatedTimeInMillis;
    }

    public Boolean getLoggedIn() {
        return loggedIn;
    }

    public String getName() {
        return name;
    }

    public AgentPresence getType() {
        return type;
    }

    public Long getVersion() {
        return version;
    }

    public Boolean getVisibleForAllTeams() {
        return visibleForAllTeams;
    }

    /**
     * Hashes the same eight fields that equals compares. The order differs, which does no harm
     * because only the set of fields must match. A field added to one method must also be added to
     * the other, or equal objects could hash differently.
     */
    @Override
    public int hashCode() {
        return Objects.hash(companyKey, name, id, companyDisplayId, deleted, lastUpdatedTimeInMillis, version, type);
    }

    /**
     * Prints the same eight fields, so allowActions, keepAssignedConversations, loggedIn and
     * visibleForAllTeams never show in this output.
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("companyKey", companyKey)
                .add("name", name)
                .add("id", id)
                .add("companyDisplayId", companyDisplayId)
                .add("deleted", deleted)
                .add("type", type)
                .add("lastUpdatedTimeInMillis", lastUpdatedTimeInMillis)
                .add("version", version)
                .toString();
    }

    /**
     * Every with-method changes this object in place and makes no copy. Any earlier reference to
     * the object sees the new value too.
     */
    public AgentState withAllowActions(Boolean allowActions) {
        this.allowActions = allowActions;
        return this;
    }

    public AgentState withCompanyDisplayId(Long companyDisplayId) {
        this.companyDisplayId = companyDisplayId;
        return this;
    }

    /**
     * companyKey is one of the fields used by equals and hashCode. Changing it, or any other such
     * field, while the object sits in a HashSet or serves as a HashMap key leaves it in the wrong
     * bucket, so later lookups miss it.
     */
    public AgentState withCompanyKey(String companyKey) {
        this.companyKey = companyKey;
        return this;
    }

    public AgentState withDeleted(Boolean deleted) {
        this.deleted = deleted;
        return this;
    }

    public AgentState withId(String id) {
        this.id = id;
        return this;
    }

    public AgentState withKeepAssignedConversations(Boolean keepAssignedConversations) {
        this.keepAssignedConversations = keepAssignedConversations;
        return this;
    }

    public AgentState withLastUpdatedTimeInMillis(Long lastUpdatedTimeInMillis) {
        this.lastUpdatedTimeInMillis = lastUpdatedTimeInMillis;
        return this;
    }

    public AgentState withLoggedIn(Boolean loggedIn) {
        this.loggedIn = loggedIn;
        return this;
    }

    public AgentState withName(String name) {
        this.name = name;
        return this;
    }

    public AgentState withType(AgentPresence type) {
        this.type = type;
        return this;
    }

    public AgentState withVersion(Long version) {
        this.version = version;
        return this;
    }

    public AgentState withVisibleForAllTeams(Boolean visibleForAllTeams) {
        this.visibleForAllTeams = visibleForAllTeams;
        return this;
    }
}
