/*
 * Holds one network's display settings and its capability set in a mutable bean that is filled
 * through chained with* methods, each of which assigns one field and returns the same instance.
 * Jackson reads it with unknown JSON properties ignored, and capability names inside it resolve
 * through Capability.fromString. equals and hashCode work on the same ten fields and leave out
 * lastUpdatedTimeInMillis, so two records that differ only in update time are equal.
 */
package com.melvetro.murdoch.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;
import java.util.Set;

/**
 * Extra JSON properties are skipped instead of failing deserialization, so fields that the sender
 * adds do not break reading.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class Network {

    private String authorProfileUrlTemplate;
    /**
     * This boolean is independent of Capability.CANONICAL in capabilitySet; nothing here keeps the
     * two in step.
     */
    private boolean canonical;

    /**
     * Stored by reference exactly as passed to withCapabilitySet, so later changes to the caller's
     * set show up here and in equals and hashCode. It stays null until it is set.
     */
    private Set<Capability> capabilitySet;

    private Long defaultPollIntervalInMillis;
    private String displayName;

    private String iconUrl;
    private String key;
    /**
     * Left out of equals and hashCode, though toString still prints it.
     */
    private Long lastUpdatedTimeInMillis;
    private boolean optIn;
    private String signInImageUrl;
    private String url;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Network network = (Network)o;

        // The double negation reduces to this: the objects are equal only when all ten compared
        // fields are equal. Objects.equals treats two nulls as equal, the booleans are boxed for
        // the comparison, and the sets compare by contents whatever Set implementation each side
        // holds.
        return !(!Objects.equals(canonical, network.canonical) || !Objects.equals(key, network.key) || !Objects.equals(displayName, network.displayName) || !Objects.equals(url, network.url) || !Objects.equals(iconUrl, network.iconUrl) || !Objects.equals(signInImageUrl, network.signInImageUrl)
                || !Objects.equals(optIn, network.optIn) || !Objects.equals(capabilitySet, network.capabilitySet) || !Objects.equals(defaultPollIntervalInMillis, network.defaultPollIntervalInMillis) || !Objects.equals(authorProfileUrlTemplate, network.authorProfileUrlTemplate));
    }

    public String getAuthorProfileUrlTemplate() {
        return authorProfileUrlTemplate;
    }

    public Set<Capability> getCapabilitySet() {
        return capabilitySet;
    }

    public Long getDefaultPollIntervalInMillis() {
        return defaultPollIntervalInMillis;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getKey() {
        return key;
    }

    public Long getLastUpdatedTimeInMillis() {
        return lastUpdatedTimeInMillis;
    }

    public String getSignInImageUrl() {
        return signInImageUrl;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares, which keeps the equals and hashCode
        // contract. Every one of them can change through a with* method, so an instance must not
        // be modified while it is a key in a hash-based collection.
        return Objects.hash(key, displayName, url, canonical, iconUrl, signInImageUrl, optIn, capabilitySet, defaultPollIntervalInMillis, authorProfileUrlTemplate);
    }

    public boolean isCanonical() {
        return canonical;
    }

    public boolean isOptIn() {
        return optIn;
    }

    @Override
    public String toString() {
        // Prints every field by reflection, including lastUpdatedTimeInMillis and the capability
        // set's own string form.
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Each with* method assigns its field and returns this, so calls such as new
     * Network().withKey(k).withOptIn(true) chain on one instance without copying it.
     */
    public Network withAuthorProfileUrlTemplate(String authorProfileUrlTemplate) {
        this.authorProfileUrlTemplate = authorProfileUrlTemplate;
        return this;
    }

    public Network withCanonical(boolean canonical) {
        this.canonical = canonical;
        return this;
    }

    public Network withCapabilitySet(Set<Capability> capabilitySet) {
        this.capabilitySet = capabilitySet;
        return this;
    }

    public Network withDefaultPollIntervalInMillis(Long defaultPollIntervalInMillis) {
        this.defaultPollIntervalInMillis = defaultPollIntervalInMillis;
        return this;
    }

    public Network withDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public Network withIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public Network withKey(String key) {
        this.key = key;
        return this;
    }

    public Network withLastUpdatedTimeInMillis(Long lastUpdatedTimeInMillis) {
        this.lastUpdatedTimeInMillis = lastUpdatedTimeInMillis;
        return this;
    }

    public Network withOptIn(boolean optIn) {
        this.optIn = optIn;
        return this;
    }

    public Network withSignInImageUrl(String signInImageUrl) {
        this.signInImageUrl = signInImageUrl;
        return this;
    }

    public Network withUrl(String url) {
        this.url = url;
        return this;
    }
}
