/*
 * Holds a team's sync settings: an on/off flag, a maximum count, a flag about moving pending items
 * on a response, and two whole-second values. All fields are primitives, so any property missing
 * from the JSON leaves false or 0 rather than null. Unknown properties are ignored, and equals,
 * hashCode and toString all cover the five fields.
 */
package com.melvetro.socialweb.serialization.api.v2.team;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TeamSettings {
    private boolean syncModeEnabled;
    /**
     * The setter does no range check, so a negative or zero value is stored as given.
     */
    private int maxSyncAssigned;
    private boolean movePendingToSyncOnResponse;
    /**
     * The two second counts are independent here; nothing in this class checks one against the
     * other.
     */
    private int secondsUntilSyncPends;
    private int secondsToRespondToSync;

    public int getMaxSyncAssigned() {
        return this.maxSyncAssigned;
    }

    public int getSecondsToRespondToSync() {
        return this.secondsToRespondToSync;
    }

    public int getSecondsUntilSyncPends() {
        return this.secondsUntilSyncPends;
    }

    public boolean isMovePendingToSyncOnResponse() {
        return this.movePendingToSyncOnResponse;
    }

    public boolean isSyncModeEnabled() {
        return this.syncModeEnabled;
    }

    public void setMaxSyncAssigned(int maxSyncAssigned) {
        this.maxSyncAssigned = maxSyncAssigned;
    }

    public void setMovePendingToSyncOnResponse(boolean movePendingToSyncOnResponse) {
        this.movePendingToSyncOnResponse = movePendingToSyncOnResponse;
    }

    public void setSecondsToRespondToSync(int secondsToRespondToSync) {
        this.secondsToRespondToSync = secondsToRespondToSync;
    }

    public void setSecondsUntilSyncPends(int secondsUntilSyncPends) {
        this.secondsUntilSyncPends = secondsUntilSyncPends;
    }

    public void setSyncModeEnabled(boolean syncModeEnabled) {
        this.syncModeEnabled = syncModeEnabled;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the five primitives, keeping the hash in step with the field-by-field
        // equals below.
        return Objects.hash(syncModeEnabled, maxSyncAssigned, movePendingToSyncOnResponse, secondsUntilSyncPends, secondsToRespondToSync);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TeamSettings that = (TeamSettings) o;
        return syncModeEnabled == that.syncModeEnabled && maxSyncAssigned == that.maxSyncAssigned && movePendingToSyncOnResponse == that.movePendingToSyncOnResponse && secondsUntilSyncPends == that.secondsUntilSyncPends && secondsToRespondToSync == that.secondsToRespondToSync;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
