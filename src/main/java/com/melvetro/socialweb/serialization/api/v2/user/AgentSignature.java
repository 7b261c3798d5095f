/*
 * Holds one agent signature: a numeric id, its text, a network key and whether it is the default.
 * Unknown JSON properties are ignored, and equals, hashCode and toString all cover the four
 * fields.
 */
package com.melvetro.socialweb.serialization.api.v2.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AgentSignature {
    /**
     * Primitive, so a signature read without an id gets 0, and two such signatures with the same
     * text, key and flag are equal.
     */
    private long id;
    private String signature;
    private String networkKey;
    private boolean defaultSignature;

    public long getId() { return id; }

    public String getNetworkKey() { return networkKey; }

    public String getSignature() { return signature; }

    public boolean isDefaultSignature() { return defaultSignature; }

    public void setDefaultSignature(boolean defaultSignature) { this.defaultSignature = defaultSignature; }

    public void setId(long id) { this.id = id; }

    public void setNetworkKey(String networkKey) { this.networkKey = networkKey; }

    public void setSignature(String signature) { this.signature = signature; }

    @Override
    public int hashCode() { return Objects.hash(id, signature, networkKey, defaultSignature); }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // AgentSignature.
        if ((o == null) || getClass() != o.getClass()) return false;
        AgentSignature that = (AgentSignature) o;
        return id == that.id && defaultSignature == that.defaultSignature && Objects.equals(signature, that.signature) && Objects.equals(networkKey, that.networkKey);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
