/*
 * A plain holder of a custom provider author's fields, each set and read through its own accessor.
 * getProviderType always answers CUSTOM. The instance id, by contrast, is stored and must be set
 * by the caller. The class also keeps a name, with its own getter and setter.
 */
package com.melvetro.socialweb.serialization.api.v2.person;

import com.melvetro.socialweb.serialization.api.v2.provider.ProviderType;

/**
 * Author data of a custom provider instance. The avatar URL is held as the profile image URL.
 */
public class CustomSpecificAuthorData extends ProviderSpecificAuthorData {

    private String id;
    private String location;
    private String name;
    private String profileImageURL;
    /**
     * This id is stored, not derived, and stays null until setProviderInstanceId is called; it is
     * what tells one custom instance from another.
     */
    private String providerInstanceId;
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
        return providerInstanceId;
    }

    @Override
    public ProviderType getProviderType() {
        // Fixed for every object of this class, whichever instance the data came from.
        return ProviderType.CUSTOM;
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

    @Override
    public void setProviderInstanceId(String providerInstanceId) {
        this.providerInstanceId = providerInstanceId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }
}
