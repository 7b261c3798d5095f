/*
 * Base type for one provider's view of an author, stored in a ProviderSpecificDataContainer. It
 * keeps the fields common to all providers and leaves id, location, profile image, instance id,
 * provider type and screen name to subclasses. getAvatarUrl and getNetworkinstance, with their
 * setters, are aliases for the profile-image and instance-id methods. Those setters do nothing
 * unless a subclass overrides them. Custom profile entries are off by default: both getters return
 * null and setProfileEntries throws.
 */
package com.melvetro.socialweb.serialization.api.v2.person;

import com.melvetro.socialweb.serialization.api.v2.ScopedId;
import com.melvetro.socialweb.serialization.api.v2.provider.ProviderType;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public abstract class ProviderSpecificAuthorData implements Serializable {

    protected String    profileUrl;
    protected UUID lswUuid;
    protected KloutData kloutData;
    protected Set<ScopedId> scopedIds;
    protected Long displayNumber;

    public abstract String getId();

    public String getAvatarUrl() {
        return getProfileImageURL();
    }

    public Long getDisplayNumber() {
        return displayNumber;
    }

    public KloutData getKloutData() {
        return kloutData;
    }

    public abstract String getLocation();

    public UUID getLswUuid() {
        return lswUuid;
    }

    /**
     * Returns null rather than an empty map here, so callers need a null check or a prior
     * supportsCustomProfileEntries test.
     */
    public Map<String, List<String>> getAllProfileEntriesAsStringList() {
        return null;
    }

    public String getNetworkinstance() {
        return getProviderInstanceId();
    }

    public Map<String, Object> getProfileEntries() {
        return null;
    }

    public abstract String getProfileImageURL();

    public String getProfileUrl() {
        return profileUrl;
    }

    public abstract String getProviderInstanceId();

    public abstract ProviderType getProviderType();

    public abstract String getScreenName();

    public Set<ScopedId> getScopedIds() {
        return scopedIds;
    }

    public void setAvatarUrl(String avatarUrl) {
        setProfileImageURL(avatarUrl);
    }

    public void setDisplayNumber(Long displayNumber) {
        this.displayNumber = displayNumber;
    }

    public void setKloutData(KloutData kloutData) {
        this.kloutData = kloutData;
    }

    public void setLswUuid(UUID lswUuid) {
        this.lswUuid = lswUuid;
    }

    public void setNetworkinstance(String networkinstance) {
        setProviderInstanceId(networkinstance);
    }

    /**
     * Throws UnsupportedOperationException naming the provider type on every call in this class,
     * whatever entries holds, null included.
     */
    public void setProfileEntries(Map<String, Object> entries) {
        throw new UnsupportedOperationException("Type " + getProviderType() + " does not support custom profile entries!");
    }

    /**
     * Empty here, so setAvatarUrl has no effect on a subclass that does not override this.
     */
    public void setProfileImageURL(String profileImageURL) {
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    /**
     * Empty here, so setNetworkinstance has no effect on a subclass that does not override this.
     */
    public void setProviderInstanceId(String providerInstanceId) {
    }

    public void setScopedIds(Set<ScopedId> scopedIds) {
        this.scopedIds = scopedIds;
    }

    /**
     * Matches on provider type, provider instance id and id only, each compared null-safely; lhv
     * must not be null. Two Lithium entries with the same instance id and id but different kudos
     * counts are shallowly equal, though equals returns false for them.
     */
    public boolean shallowEquals(ProviderSpecificAuthorData lhv) {
        if (this.getProviderType() != null ? !this.getProviderType().equals(lhv.getProviderType()) : lhv.getProviderType() != null) {
            return false;
        }
        if (this.getProviderInstanceId() != null ? !this.getProviderInstanceId().equals(lhv.getProviderInstanceId())
                : lhv.getProviderInstanceId() != null) {
            return false;
        }
        if (this.getId() != null ? !this.getId().equals(lhv.getId()) : lhv.getId() != null) {
            return false;
        }
        return true;
    }

    public boolean supportsCustomProfileEntries() {
        return false;
    }
}
