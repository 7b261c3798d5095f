/*
 * Holds one approval flow behind getters and setters. Its steps are kept in allSteps, and its done
 * and proposed flags and its timestamps are stored as strings.
 */
package com.melvetro.socialweb.reach.models;

import java.util.List;

public class Flow {
    private String done;
    private String lastUpdatedByUuid;
    private String proposed;
    private String lastUpdatedTS;
    private String uuid;
    private String createdTS;
    /**
     * Stays null until set, so callers iterating getAllSteps need a null check.
     */
    private List<AllSteps> allSteps;

    /**
     * Returns the list reference itself, so changes the caller makes to it affect this flow.
     */
    public List<AllSteps> getAllSteps() {
        return allSteps;
    }

    public String getCreatedTS() {
        return createdTS;
    }

    public String getDone() {
        return done;
    }

    public String getLastUpdatedByUuid() {
        return lastUpdatedByUuid;
    }

    public String getLastUpdatedTS() {
        return lastUpdatedTS;
    }

    public String getProposed() {
        return proposed;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Stores the given list reference as is, so later changes to that list are seen through
     * getAllSteps.
     */
    public void setAllSteps(List<AllSteps> allSteps) {
        this.allSteps = allSteps;
    }

    public void setCreatedTS(String createdTS) {
        this.createdTS = createdTS;
    }

    public void setDone(String done) {
        this.done = done;
    }

    public void setLastUpdatedByUuid(String lastUpdatedByUuid) {
        this.lastUpdatedByUuid = lastUpdatedByUuid;
    }

    public void setLastUpdatedTS(String lastUpdatedTS) {
        this.lastUpdatedTS = lastUpdatedTS;
    }

    public void setProposed(String proposed) {
        this.proposed = proposed;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Prints allSteps through each step's own toString.
     */
    @Override
    public String toString() {
        return "ClassPojo [lastUpdatedByUuid = " + lastUpdatedByUuid + ", lastUpdatedTS = " + lastUpdatedTS + ", done = " + done + ", allSteps = " + allSteps + ", proposed = " + proposed +
                ", createdTS = " + createdTS + ", uuid = " + uuid + "]";
    }
}
