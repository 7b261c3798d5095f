/*
 * Carries a team as Jackson reads and writes it: identity, name and description, a State, its work
 * queues and review rules, a user count and a nested TeamSettings. Unknown JSON properties are
 * skipped instead of failing the read. equals and hashCode cover the same ten fields, so the two
 * stay consistent, and toString prints every field by reflection, nested objects included.
 */
package com.melvetro.socialweb.serialization.api.v2.team;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.api.v2.State;
import com.melvetro.socialweb.serialization.api.v2.approval.ReviewRule;
import com.melvetro.socialweb.serialization.mobile.workqueue.WorkQueue;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Team {
    private UUID uuid;
    private long displayId;
    private String name;
    private String description;
    private boolean isSDX;
    private State state;
    private List<WorkQueue> workQueues;
    private List<ReviewRule> reviewRules;
    /**
     * Boxed, so a count missing from the JSON stays null instead of defaulting to zero; equals
     * treats two null counts as equal.
     */
    private Long numUsers;
    /**
     * Reached only through getTeamSettings and setTeamSettings, so under Jackson's default bean
     * naming the JSON property follows those accessors, not this field's name.
     */
    private TeamSettings settings;

    public String getDescription() {
        return description;
    }

    public long getDisplayId() {
        return displayId;
    }

    public String getName() {
        return name;
    }

    public Long getNumUsers() {
        return numUsers;
    }

    public List<ReviewRule> getReviewRules() {
        return reviewRules;
    }

    public State getState() {
        return state;
    }

    public TeamSettings getTeamSettings() {
        return settings;
    }

    public UUID getUuid() {
        return uuid;
    }

    public List<WorkQueue> getWorkQueues() {
        return workQueues;
    }

    public boolean isSDX() {
        return isSDX;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplayId(long displayId) {
        this.displayId = displayId;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Unlike the other setters it returns this, so a call can be chained, for example new
     * Team().setNumUsers(5L).toString().
     */
    public Team setNumUsers(Long numUsers) {
        this.numUsers = numUsers;
        return this;
    }

    public void setReviewRules(List<ReviewRule> reviewRules) {
        this.reviewRules = reviewRules;
    }

    public void setSDX(boolean SDX) {
        isSDX = SDX;
    }

    public void setState(State state) {
        this.state = state;
    }

    public void setTeamSettings(TeamSettings TeamSettings) {
        this.settings = TeamSettings;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public void setWorkQueues(List<WorkQueue> workQueues) {
        this.workQueues = workQueues;
    }

    /**
     * Every field here is mutable, so changing any of them after the team is put in a hash set or
     * used as a map key leaves it filed under a stale hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(displayId, uuid, name, description, isSDX, state, workQueues, reviewRules, numUsers, settings);
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Team team = (Team) o;
        // The list fields compare with List.equals, which checks element order and each element's
        // own equals.
        return displayId == team.displayId && isSDX == team.isSDX && Objects.equals(uuid, team.uuid) && Objects.equals(name, team.name) && Objects.equals(description, team.description) && state == team.state && Objects.equals(workQueues, team.workQueues) && Objects.equals(reviewRules, team.reviewRules) && Objects.equals(numUsers, team.numUsers) && Objects.equals(settings, team.settings);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
