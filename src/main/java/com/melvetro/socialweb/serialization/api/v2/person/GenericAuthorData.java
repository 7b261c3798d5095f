/*
 * Holds author fields for any provider type. The type is kept in a field and set through
 * setProviderType, rather than returned as a constant as in the per-provider classes. The type and
 * the instance id both stay null until they are set.
 */
package com.melvetro.socialweb.serialization.api.v2.person;

import com.melvetro.socialweb.serialization.api.v2.provider.ProviderType;

/**
 * Author data of a provider type that has no class of its own. The provider type is stored, not
 * fixed.
 */
public class GenericAuthorData extends ProviderSpecificAuthorData {

    private String id;
    private String location;
    private String profileImageURL;
    private String providerInstanceId;
    private ProviderType providerType;
    private String screenName;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getLocation() {
        return location;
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
        // Returns whatever was last set, which may be null, so code that branches on the provider
        // type must allow for a missing value.
        return providerType;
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
    public void setProfileImageURL(String profileImageURL) {
        this.profileImageURL = profileImageURL;
    }

    @Override
    public void setProviderInstanceId(String providerInstanceId) {
        this.providerInstanceId = providerInstanceId;
    }

    public void setProviderType(ProviderType providerType) {
        this.providerType = providerType;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }
}
