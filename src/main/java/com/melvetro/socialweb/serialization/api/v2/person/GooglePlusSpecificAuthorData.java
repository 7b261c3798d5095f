/*
 * Holds a Google+ author's fields in private fields with plain accessors. getProviderType always
 * answers GOOGLEPLUS. The class has no field or setter for the instance id, so every object
 * reports the same one. The name has its own getter and setter.
 */
package com.melvetro.socialweb.serialization.api.v2.person;

import com.melvetro.socialweb.serialization.api.v2.provider.ProviderType;

/**
 * Google+ specific fields for Post Author data. The instance id is fixed to the provider name.
 */
public class GooglePlusSpecificAuthorData extends ProviderSpecificAuthorData {

    private String id;
    private String location;
    private String name;
    private String profileImageURL;
    private String screenName;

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
        return profileImageURL;
    }

    @Override
    public String getProviderInstanceId() {
        // Computed on every call from ProviderType.GOOGLEPLUS rather than stored, so it cannot
        // differ between objects.
        return ProviderType.GOOGLEPLUS.getName();
    }

    @Override
    public ProviderType getProviderType() {
        return ProviderType.GOOGLEPLUS;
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
        this.profileImageURL = profileImageURL;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }
}
