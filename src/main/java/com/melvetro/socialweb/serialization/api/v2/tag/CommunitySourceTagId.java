/*
 * Value object pairing a tag id with a community id. Its field-based `equals`/`hashCode` let it
 * act as a map or set key. Setters return `this` so both fields can be chained after the no-arg
 * constructor.
 */
package com.melvetro.socialweb.serialization.api.v2.tag;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CommunitySourceTagId {

    private String communityId;
    /**
     * A primitive long, so an id never set reads as 0 rather than null.
     */
    private long tagId;

    public CommunitySourceTagId() {}

    public CommunitySourceTagId(long tagId, String communityId) {
        this.tagId = tagId;
        this.communityId = communityId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses `instanceof`, so a subclass instance can equal this class. `communityId` may be
        // null on both sides and still match.
        if (!(o instanceof CommunitySourceTagId)) return false;
        CommunitySourceTagId that = (CommunitySourceTagId) o;
        return tagId == that.tagId &&
                Objects.equals(communityId, that.communityId);
    }

    public String getCommunityId() {
        return communityId;
    }

    public long getTagId() {
        return tagId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(tagId, communityId);
    }

    public CommunitySourceTagId setCommunityId(String communityId) {
        this.communityId = communityId;
        return this;
    }

    public CommunitySourceTagId setTagId(long tagId) {
        this.tagId = tagId;
        return this;

    }

    @Override
    public String toString() {
        // Lists every field reflectively, so new fields show up without changing this method.
        return ReflectionToStringBuilder.toString(this);
    }
}
