/*
 * Pairs a multi-factor authentication enabled flag with a session id string.
 */
package com.melvetro.socialweb.serialization.mobile.session;

public class MfaInfo {

    /**
     * A primitive boolean, so a default-constructed instance reports false rather than null.
     */
    private boolean mfaEnabled;
    private String sessionId;

    public MfaInfo() {
    }

    public MfaInfo(boolean mfaEnabled, String sessionId) {
        this.mfaEnabled = mfaEnabled;
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isMfaEnabled() {
        return mfaEnabled;
    }

    public void setMfaEnabled(boolean mfaEnabled) {
        this.mfaEnabled = mfaEnabled;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

}
