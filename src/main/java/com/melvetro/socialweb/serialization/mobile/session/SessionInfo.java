/*
 * Bundles what a mobile session returns: the company's id, name and URL, the signed-in User, a
 * token string, and the BuildInfo with the minimum supported builds. It can be filled all at once
 * through the six-argument constructor, or piece by piece through setters after the no-arg
 * constructor. The User and BuildInfo objects are held by reference.
 */
package com.melvetro.socialweb.serialization.mobile.session;

/**
 * Session information for the mobile app.
 */
public class SessionInfo {

    private Long companyId;
    private String companyName;
    private String companyUrl;
    /**
     * Held by reference, so changes made to the object returned by getUser are visible through
     * this session.
     */
    private User user;
    private String token;
    private BuildInfo buildInfo;

    public SessionInfo() {
    }

    /**
     * The order is company id, name and URL, then user, token and build info; name, URL and token
     * are all strings, so putting them in the wrong order still compiles.
     */
    public SessionInfo(Long companyId, String companyName, String companyUrl, User user, String token,
                       BuildInfo buildInfo) {
        this.companyId = companyId;
        this.companyName = companyName;
        this.companyUrl = companyUrl;
        this.user = user;
        this.token = token;
        this.buildInfo = buildInfo;
    }

    public BuildInfo getBuildInfo() {
        return buildInfo;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyUrl() {
        return companyUrl;
    }

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }

    public void setBuildInfo(BuildInfo buildInfo) {
        this.buildInfo = buildInfo;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyUrl(String companyUrl) {
        this.companyUrl = companyUrl;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(User user) {
        this.user = user;
    }

}
