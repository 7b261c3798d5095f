/*
 * Holds a Facebook author's fields. getProviderType always answers FACEBOOK. The class has no
 * field or setter for the instance id, so every object reports the same one. The fields are
 * protected, so subclasses can assign them directly without going through the setters.
 */
package com.melvetro.socialweb.serialization.api.v2.person;

import com.melvetro.socialweb.serialization.api.v2.provider.ProviderType;

/**
 * Facebook specific fields for Post Author data. The instance id is fixed to the provider name.
 * Fields are protected so that the scrubbed copy can fill them.
 */
public class FacebookSpecificAuthorData extends ProviderSpecificAuthorData {

    protected String id;
    protected String location;
    protected String name;
    /**
     * Read and written only through getProfileImageURL and setProfileImageURL, whose names keep
     * the upper-case URL spelling.
     */
    protected String profileImageUrl;
    protected String screenName;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getProfileImageURL() {
        return profileImageUrl;
    }

    @Override
    public String getProviderInstanceId() {
        // Computed on every call from ProviderType.FACEBOOK rather than stored, so it cannot
        // differ between objects.
        return ProviderType.FACEBOOK.getName();
    }

    @Override
    public ProviderType getProviderType() {
        return ProviderType.FACEBOOK;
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

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setProfileImageURL(String profileImageURL) {
        this.profileImageUrl = profileImageURL;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }
}
