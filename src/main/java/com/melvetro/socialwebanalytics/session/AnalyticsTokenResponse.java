/*
 * Plain data holder for the analytics login result, filled in by the Jackson converter when the
 * login reply is read. The session manager reads only the user id and access token from it. Lists
 * start empty, but their setters store whatever they are given, null included. The getters hand
 * back the stored list itself, so changes a caller makes show up in this object. Primitive fields
 * stay 0 or false when the reply omits them.
 */
package com.melvetro.socialwebanalytics.session;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsTokenResponse {

    /**
     * Saved to preferences by the session manager. It is the token the heartbeat and work queue
     * calls take as analyticsAccessToken.
     */
    private String analyticsAccessToken;

    private String baseUrl;

    private long companyUniqueId;

    private String companyUniqueKey;

    /**
     * Typed as Object, so Jackson fills it with a Map, List, String, number, Boolean or null to
     * match the JSON shape.
     */
    private Object lastLoggedIn;

    private boolean permanentSession;

    private List<String> roles = new ArrayList<>();

    private long teamId;

    private long userId;

    private String username;

    private String version;

    private List<Long> workqueues = new ArrayList<>();

    public String getAnalyticsAccessToken() {
        return analyticsAccessToken;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public long getCompanyUniqueId() {
        return companyUniqueId;
    }

    public String getCompanyUniqueKey() {
        return companyUniqueKey;
    }

    public Object getLastLoggedIn() {
        return lastLoggedIn;
    }

    public List<String> getRoles() {
        return roles;
    }

    public long getTeamId() {
        return teamId;
    }

    public long getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getVersion() {
        return version;
    }

    public List<Long> getWorkqueues() {
        return workqueues;
    }

    public boolean isPermanentSession() {
        return permanentSession;
    }

    public void setAnalyticsAccessToken(String analyticsAccessToken) {
        this.analyticsAccessToken = analyticsAccessToken;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setCompanyUniqueId(long companyUniqueId) {
        this.companyUniqueId = companyUniqueId;
    }

    public void setCompanyUniqueKey(String companyUniqueKey) {
        this.companyUniqueKey = companyUniqueKey;
    }

    public void setLastLoggedIn(Object lastLoggedIn) {
        this.lastLoggedIn = lastLoggedIn;
    }

    public void setPermanentSession(boolean permanentSession) {
        this.permanentSession = permanentSession;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWorkqueues(List<Long> workqueues) {
        this.workqueues = workqueues;
    }

}
