/*
 * Models a login result: a state string, an encrypted session id with its iv, the signed-in user's
 * and company's handles, two URLs and a user locale. Jackson populates it via setters and drops
 * unrecognised properties. Equality is deep, because equals on userHandle and companyHandle defers
 * to those classes' own field-by-field equals.
 */
package com.melvetro.socialweb.serialization.lsw;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LswLoginResponse {
    private String loginState;
    private String encryptedSessionId;
    private String iv;
    /**
     * Nested handle; a response without this property leaves it null, so callers must null-check
     * before reading user fields.
     */
    private LswUserHandle userHandle;
    private LswCompanyHandle companyHandle;
    private String lswUrl;
    private String analyticsUrl;
    private String userLocale;


    public LswLoginResponse() {
    }


    public String getLoginState() {
        return loginState;
    }

    public String getEncryptedSessionId() {
        return encryptedSessionId;
    }

    public String getIv() {
        return iv;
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

    public String getUserLocale() {
        return userLocale;
    }


    public void setLoginState(String loginState) {
        this.loginState = loginState;
    }

    public void setEncryptedSessionId(String encryptedSessionId) {
        this.encryptedSessionId = encryptedSessionId;
    }

    public void setIv(String iv) {
        this.iv = iv;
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

    public void setUserLocale(String userLocale) {
        this.userLocale = userLocale;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LswLoginResponse that = (LswLoginResponse) o;
        // Compares all eight fields with Objects.equals, so a field that is null on both sides
        // counts as matching; two responses that differ only in the iv string are unequal.
        return Objects.equals(loginState, that.loginState)
                && Objects.equals(encryptedSessionId, that.encryptedSessionId)
                && Objects.equals(iv, that.iv)
                && Objects.equals(userHandle, that.userHandle)
                && Objects.equals(companyHandle, that.companyHandle)
                && Objects.equals(lswUrl, that.lswUrl)
                && Objects.equals(analyticsUrl, that.analyticsUrl)
                && Objects.equals(userLocale, that.userLocale);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, with the nested handles hashed
        // through their own hashCode.
        return Objects.hash(loginState, encryptedSessionId, iv, userHandle, companyHandle, lswUrl, analyticsUrl, userLocale);
    }

    @Override
    public String toString() {
        // ReflectionToStringBuilder prints every declared field, encryptedSessionId and iv
        // included, and renders the nested handles through their own toString methods.
        return ReflectionToStringBuilder.toString(this);
    }
}
