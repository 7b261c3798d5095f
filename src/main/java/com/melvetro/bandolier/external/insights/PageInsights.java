/*
 * Carries one page's counters as read from JSON: Jackson writes straight into the private fields
 * named by each @JsonProperty and skips unknown keys. A counter missing from the payload stays
 * null rather than 0. Getters only read the fields, and each with-method overwrites one field and
 * returns this instance so calls chain on a single object. equals and hashCode cover all six
 * fields, so two objects match only when the id and every counter agree, with null matching only
 * null.
 */
package com.melvetro.bandolier.external.insights;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PageInsights {

    @JsonProperty("collaboratorsCount")
    private Long collaboratorsCount;
    /**
     * Stored as received; the code never checks that the organic and paid counts below add up to
     * this total, and never fills it from them.
     */
    @JsonProperty("followersCount")
    private Long followersCount;
    @JsonProperty("id")
    private String id;
    @JsonProperty("organicFollowersCount")
    private Long organicFollowersCount;
    @JsonProperty("paidFollowersCount")
    private Long paidFollowersCount;
    @JsonProperty("postsCount")
    private Long postsCount;

    /**
     * Two instances built from the same payload compare equal even though they are distinct
     * objects, because every field is compared by value.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The getClass test keeps a subclass from ever equaling a PageInsights, so equals stays
        // symmetric.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        PageInsights pageInsights = (PageInsights) other;
        return Objects.equals(id, pageInsights.id) &&
                Objects.equals(postsCount, pageInsights.postsCount) &&
                Objects.equals(followersCount, pageInsights.followersCount) &&
                Objects.equals(collaboratorsCount, pageInsights.collaboratorsCount) &&
                Objects.equals(organicFollowersCount, pageInsights.organicFollowersCount) &&
                Objects.equals(paidFollowersCount, pageInsights.paidFollowersCount);
    }

    public Long getCollaboratorsCount() {
        return collaboratorsCount;
    }

    public Long getFollowersCount() {
        return followersCount;
    }

    public String getId() {
        return id;
    }

    public Long getOrganicFollowersCount() {
        return organicFollowersCount;
    }

    public Long getPaidFollowersCount() {
        return paidFollowersCount;
    }

    public Long getPostsCount() {
        return postsCount;
    }

    /**
     * Uses the same six fields as equals. Calling a with-method after the object is stored as a
     * hash key changes this value, and the entry can no longer be found.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, postsCount, followersCount, collaboratorsCount, organicFollowersCount, paidFollowersCount);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Each with-method only assigns its field; none validates the value, so negative or null
     * counts are kept as given.
     */
    public PageInsights withCollaboratorsCount(Long collaboratorsCount) {
        this.collaboratorsCount = collaboratorsCount;
        return this;
    }

    public PageInsights withFollowersCount(Long followersCount) {
        this.followersCount = followersCount;
        return this;
    }

    public PageInsights withId(String id) {
        this.id = id;
        return this;
    }

    public PageInsights withOrganicFollowersCount(Long organicFollowersCount) {
        this.organicFollowersCount = organicFollowersCount;
        return this;
    }

    public PageInsights withPaidFollowersCount(Long paidFollowersCount) {
        this.paidFollowersCount = paidFollowersCount;
        return this;
    }

    public PageInsights withPostsCount(Long postsCount) {
        this.postsCount = postsCount;
        return this;
    }
}
