/*
 * Pairs a numeric display id with a UUID and exposes both through getters only, so an instance
 * cannot change once built. Two ids are equal only when both parts match, with null matching null.
 * Jackson ignores unknown properties when reading it. The private no-argument constructor can be
 * reached only through reflection, as Jackson does.
 */
package com.melvetro.socialweb.serialization.api.v2;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;
import java.util.UUID;

/**
 * An ID for an entity in LSW: a display id and a UUID.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class LswId {
    private Long displayId;
    private UUID uuid;

    private LswId() {
        super();
    }

    public LswId(Long displayId, UUID uuid) {
        this.displayId = displayId;
        this.uuid = uuid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LswId lswId = (LswId) o;
        return Objects.equals(displayId, lswId.displayId)
                && Objects.equals(uuid, lswId.uuid);
    }

    public Long getDisplayId() {
        return displayId;
    }

    public UUID getUuid() {
        return uuid;
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayId, uuid);
    }

    @Override
    public String toString() {
        // getClass().getName() gives the fully qualified class name, so a subclass prints its own
        // name here.
        return getClass().getName() + "(displayId=" + displayId + ", uuid=" + uuid + ")";
    }
}
