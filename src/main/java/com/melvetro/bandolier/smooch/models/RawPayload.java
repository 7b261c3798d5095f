/*
 * Models a raw payload with four JSON keys: openid, userId, from and profile. Each with-method
 * sets one field and returns this object so calls chain. equals and hashCode use only whatAppFrom
 * and openid, so two payloads that differ just in userId or profile compare equal and hash the
 * same.
 */
package com.melvetro.bandolier.smooch.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RawPayload {

    @JsonProperty("openid")
    private String openid;
    @JsonProperty("userId")
    private String userId;
    /**
     * The Java name differs from the JSON key; on the wire this value is read and written under
     * "from".
     */
    @JsonProperty("from")
    private String whatAppFrom;
    @JsonProperty("profile")
    private WhatsAppProfile whatsAppProfile;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        // userId and whatsAppProfile take no part here; keep hashCode below on the same two fields
        // if this list changes.
        RawPayload rawPayload = (RawPayload) other;
        return Objects.equals(whatAppFrom, rawPayload.whatAppFrom) &&
                Objects.equals(openid, rawPayload.openid);
    }

    public String getOpenid() {
        return openid;
    }

    public String getUserId() { return userId; }

    public String getWhatAppFrom() {
        return whatAppFrom;
    }

    public WhatsAppProfile getWhatsAppProfile() {
        return whatsAppProfile;
    }

    @Override
    public int hashCode() {
        return Objects.hash(whatAppFrom, openid);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    public RawPayload withOpenid(String openid) {
        this.openid = openid;
        return this;
    }

    public RawPayload withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public RawPayload withWhatAppFrom(String whatAppFrom) {
        this.whatAppFrom = whatAppFrom;
        return this;
    }

    public RawPayload withWhatsAppProfile(WhatsAppProfile whatsAppProfile) {
        this.whatsAppProfile = whatsAppProfile;
        return this;
    }

    /**
     * Declares no members, so a profile carries no data. As a non-static inner class, each
     * instance belongs to an enclosing RawPayload instance.
     */
    public class WhatsAppProfile {



    }
}
