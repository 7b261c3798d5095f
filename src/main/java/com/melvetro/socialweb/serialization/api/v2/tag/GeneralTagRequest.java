/*
 * Mutable Jackson-mapped tag request carrying a tag's name, color, type, hierarchy values, target
 * entity and timestamp. Identity is defined solely by `requestId`: two requests with the same id
 * are equal even if every other field differs. Unknown JSON properties are ignored.
 */
package com.melvetro.socialweb.serialization.api.v2.tag;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.api.v2.conversation.TagColor;
import com.melvetro.socialweb.serialization.api.v2.conversation.TagType;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GeneralTagRequest {
    private TagColor color;
    private String entityId;
    private String internalHierarchy;
    private String name;
    private String newHierarchy;
    private String requestId;
    private Long timestampMillis;
    private TagType type;

    /**
     * Only `requestId` is compared. Two requests whose `requestId` is null are therefore equal, so
     * a set or map collapses all such requests into one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GeneralTagRequest that = (GeneralTagRequest) o;
        return Objects.equals(requestId, that.requestId);
    }

    public TagColor getColor() {
        return color;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getInternalHierarchy() {
        return internalHierarchy;
    }

    public String getName() {
        return name;
    }

    public String getNewHierarchy() {
        return newHierarchy;
    }

    public String getRequestId() {
        return requestId;
    }

    public Long getTimestampMillis() {
        return timestampMillis;
    }

    public TagType getType() {
        return type;
    }

    /**
     * Hashes `requestId` alone to stay consistent with `equals`. Changing the id after the object
     * is put into a hash-based collection leaves it under the old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(requestId);
    }

    public void setColor(TagColor color) {
        this.color = color;

   }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setInternalHierarchy(String internalHierarchy) {
        this.internalHierarchy = internalHierarchy;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewHierarchy(String newHierarchy) {
        this.newHierarchy = newHierarchy;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setTimestampMillis(Long timestampMillis) {
        this.timestampMillis = timestampMillis;
    }

    public void setType(TagType type) {
        this.type = type;
    }

    /**
     * Omits `newHierarchy`, so a log line does not show the target hierarchy.
     */
    @Override
    public String toString() {
        return "GeneralTagRequest{" +
                "internalHierarchy='" + internalHierarchy + '\'' +
                ", name='" + name + '\'' +
                ", color=" + color +
                ", type='" + type + '\'' +
                ", timestampMillis=" + timestampMillis +
                ", entityId='" + entityId + '\'' +
                ", requestId='" + requestId + '\'' +
                '}';
    }

}
