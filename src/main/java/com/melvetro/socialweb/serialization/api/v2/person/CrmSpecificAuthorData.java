/*
 * Holds a CRM author's fields and a map of profile entries whose values may be single objects or
 * collections. Every string view of that map is built by AuthorProfileEntryHelper, which
 * stringifies each value. getProviderType always answers CRM, and supportsCustomProfileEntries
 * always answers true. The map keeps insertion order, both when it starts empty and after
 * setProfileEntries copies it.
 */
package com.melvetro.socialweb.serialization.api.v2.person;

import com.melvetro.socialweb.serialization.api.v2.provider.ProviderType;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Author data of a CRM account. Besides the common fields it holds free-form profile entries: a
 * value is a single value or a collection of values.
 */
public class CrmSpecificAuthorData extends ProviderSpecificAuthorData {

    private String id;
    private String location;
    private String profileImageURL;
    private String providerInstanceId;
    private String screenName;
    /**
     * The map starts as an empty LinkedHashMap, so setProfileEntry works without a prior call to
     * setProfileEntries.
     */
    private Map<String, Object> profileEntries = new LinkedHashMap<>();

    @Override
    public Map<String, List<String>> getAllProfileEntriesAsStringList() {
        return AuthorProfileEntryHelper.getAllProfileEntriesAsStringList(profileEntries);
    }

    public String getFirstProfileEntryValue(String name) {
        return AuthorProfileEntryHelper.getFirstProfileEntryValue(profileEntries, name);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getLocation() {
        return location;
    }

    @Override
    public Map<String, Object> getProfileEntries() {
        // Returns the live map, not a copy, so any change made through it changes this author's
        // entries.
        return profileEntries;
    }

    public List<String> getProfileEntriesAsStringList(String name) {
        return AuthorProfileEntryHelper.getProfileEntriesAsStringList(profileEntries, name);
    }

    @Override
    public String getProfileImageURL() {
        return profileImageURL;
    }

    @Override
    public String getProviderInstanceId() {
        return providerInstanceId;
    }

    @Override
    public ProviderType getProviderType() {
        return ProviderType.CRM;
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public void setProfileEntries(Map<String, Object> entries) {
        // Copies the given map, so later changes to the caller's map do not reach this object. A
        // null argument throws NullPointerException from the LinkedHashMap copy constructor.
        this.profileEntries = new LinkedHashMap<>(entries);
    }

    public void setProfileEntry(String key, Object value) {
        // Replaces any earlier value under the same key. A collection stored here is later read
        // back as several strings, one per item.
        profileEntries.put(key, value);
    }

    @Override
    public void setProfileImageURL(String profileImageURL) {
        this.profileImageURL = profileImageURL;
    }

    @Override
    public void setProviderInstanceId(String providerInstanceId) {
        this.providerInstanceId = providerInstanceId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    @Override
    public boolean supportsCustomProfileEntries() {
        return true;
    }
}
