/*
 * Models the answer to a session check: the web-app session, a session type string, a permanent
 * session record, a user id, the user and company handles and two URLs. Jackson fills it through
 * setters and skips unknown properties. Each nested object is compared, hashed and printed through
 * its own class. This class does not decide whether webappSession or permanentSession is present,
 * and either may be null.
 */
package com.melvetro.socialweb.serialization.lsw;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LswValidateSessionResponse {
    private LswSessionModel webappSession;
    private String sessionType;
    private LswPermanentSession permanentSession;
    /**
     * A bare Long, separate from the LswUserID inside userHandle; nothing in this class keeps the
     * two in agreement, so read the one the caller needs.
     */
    private Long userId;
    private LswUserHandle userHandle;
    private LswCompanyHandle companyHandle;
    private String lswUrl;
    private String analyticsUrl;


    public LswValidateSessionResponse() {
    }


    public LswSessionModel getWebappSession() {
        return webappSession;
    }

    public String getSessionType() {
        return sessionType;
    }

    public LswPermanentSession getPermanentSession() {
        return permanentSession;
    }

    public Long getUserId() {
        return userId;
    }

    public LswUserHandle getUserHandle() {
        return userHandle;
    }

    public LswCompanyHandle getCompanyHandle() {
        return companyHandle;
    }

    public String getLswUrl() {
        return lswUrl;
    }

    public String getAnalyticsUrl() {
        return analyticsUrl;
    }


    public void setWebappSession(LswSessionModel webappSession) {
        this.webappSession = webappSession;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    public void setPermanentSession(LswPermanentSession permanentSession) {
        this.permanentSession = permanentSession;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserHandle(LswUserHandle userHandle) {
        this.userHandle = userHandle;
    }

    public void setCompanyHandle(LswCompanyHandle companyHandle) {
        this.companyHandle = companyHandle;
    }

    public void setLswUrl(String lswUrl) {
        this.lswUrl = lswUrl;
    }

    public void setAnalyticsUrl(String analyticsUrl) {
        this.analyticsUrl = analyticsUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LswValidateSessionResponse that = (LswValidateSessionResponse) o;
        // Deep comparison: two responses match only if the nested session, permanent-session and
        // handle objects also match under their own equals, with null matching only null.
        return Objects.equals(webappSession, that.webappSession) && Objects.equals(sessionType, that.sessionType) && Objects.equals(permanentSession, that.permanentSession) && Objects.equals(userId, that.userId) && Objects.equals(userHandle, that.userHandle) && Objects.equals(companyHandle, that.companyHandle) && Objects.equals(lswUrl, that.lswUrl) && Objects.equals(analyticsUrl, that.analyticsUrl);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, delegating to the nested hashCode
        // methods.
        return Objects.hash(webappSession, sessionType, permanentSession, userId, userHandle, companyHandle, lswUrl, analyticsUrl);
    }

    @Override
    public String toString() {
        // The output includes the nested webappSession, so its token appears through
        // LswSessionModel's reflection-based toString.
        return ReflectionToStringBuilder.toString(this);
    }
}
