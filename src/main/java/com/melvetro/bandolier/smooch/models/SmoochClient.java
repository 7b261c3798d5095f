/*
 * Holds one client record bound from JSON by Jackson. Chained setters fill it and getters read it
 * back. equals and hashCode compare every field by value except raw. toString prints every field,
 * raw included, by reflection.
 */
package com.melvetro.bandolier.smooch.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

/**
 * JSON keys with no matching field are skipped during binding, so extra keys in a payload do not
 * make reading fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SmoochClient {
    /**
     * active, blocked and primary are boxed Booleans, so each stays null when its key is absent,
     * and the is-getters return that null unchanged.
     */
    private Boolean active;
    private String appVersion;
    private String avatarUrl;
    private Boolean blocked;
    private String displayName;
    private String id;
    private SmoochClientInfo info;
    private String lastSeen;
    private String linkedAt;
    /**
     * An unrecognized platform string becomes UNKNOWN through SmoochClientPlatform.fromString
     * rather than causing a binding error.
     */
    private SmoochClientPlatform platform;
    private Boolean primary;
    /**
     * raw takes no part in equals or hashCode, so two clients that differ only in raw compare
     * equal and hash alike.
     */
    private RawPayload raw;

    /**
     * Equality needs the exact same runtime class, so an instance of a subclass never equals a
     * SmoochClient. platform is compared with ==, which is enough for enum constants; the other
     * fields go through the null-safe Objects.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SmoochClient that = (SmoochClient) o;
        return Objects.equals(id, that.id) &&
                Objects.equals(info, that.info) &&
                Objects.equals(lastSeen, that.lastSeen) &&
                platform == that.platform &&
                Objects.equals(active, that.active) &&
                Objects.equals(primary, that.primary) &&
                Objects.equals(avatarUrl, that.avatarUrl) &&
                Objects.equals(appVersion, that.appVersion) &&
                Objects.equals(linkedAt, that.linkedAt) &&
                Objects.equals(blocked, that.blocked) &&
                Objects.equals(displayName, that.displayName);
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getId() {
        return id;
    }

    public SmoochClientInfo getInfo() {
        return info;
    }

    public String getLastSeen() {
        return lastSeen;
    }

    public String getLinkedAt() {
        return linkedAt;
    }

    public SmoochClientPlatform getPlatform() {
        return platform;
    }

    public RawPayload getRaw() {
        return raw;
    }

    /**
     * Hashes the same eleven fields that equals compares, so equal clients get equal hashes. A
     * field added to one method must be added to the other.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, info, lastSeen, platform, active,
                primary, avatarUrl, appVersion, linkedAt, blocked, displayName);
    }

    public Boolean isActive() {
        return active;
    }

    public Boolean isBlocked() {
        return blocked;
    }

    public Boolean isPrimary() {
        return primary;
    }

    /**
     * Each setter stores the value as given and returns this, so several calls can be chained on
     * one instance.
     */
    public SmoochClient setActive(Boolean active) {
        this.active = active;
        return this;
    }

    public SmoochClient setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public SmoochClient setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        return this;
    }

    public SmoochClient setBlocked(Boolean blocked) {
        this.blocked = blocked;
        return this;
    }

    public SmoochClient setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public SmoochClient setId(String id) {
        this.id = id;
        return this;
    }

    public SmoochClient setInfo(SmoochClientInfo info) {
        this.info = info;
        return this;
    }

    public SmoochClient setLastSeen(String lastSeen) {
        this.lastSeen = lastSeen;
        return this;
    }

    public SmoochClient setLinkedAt(String linkedAt) {
        this.linkedAt = linkedAt;
        return this;
    }

    public SmoochClient setPlatform(SmoochClientPlatform platform) {
        this.platform = platform;
        return this;
    }

    public SmoochClient setPrimary(Boolean primary) {
        this.primary = primary;
        return this;
    }

    public SmoochClient setRaw(RawPayload raw) {
        this.raw = raw;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
