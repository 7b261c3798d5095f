/*
 * Wraps another author record and exposes only its identity: id, provider instance and provider
 * type are read live from the wrapped object, and lswUuid is copied at construction. Every profile
 * getter overridden here returns null whatever the wrapped object holds, so serializing the
 * wrapper cannot leak those details.
 */
package com.melvetro.socialweb.serialization.api.v2.person.translators;

import com.melvetro.socialweb.serialization.api.v2.person.ProviderSpecificAuthorData;
import com.melvetro.socialweb.serialization.api.v2.provider.ProviderType;

public class ScrubbedProviderSpecificAuthorData extends ProviderSpecificAuthorData {

    private final ProviderSpecificAuthorData contained;

    public ScrubbedProviderSpecificAuthorData(ProviderSpecificAuthorData contained) {
        this.contained = contained;
        // The inherited lswUuid field is filled once here, so later changes to the wrapped
        // object's uuid are not seen, unlike the delegating getters. A null argument fails here
        // with a NullPointerException.
        lswUuid = contained.getLswUuid();
    }

    @Override
    public String getId() {
        return contained.getId();
    }

    @Override
    public String getProviderInstanceId() {
        return contained.getProviderInstanceId();
    }

    @Override
    public ProviderType getProviderType() {
        return contained.getProviderType();
    }

    /**
     * Always null, whatever the wrapped record holds.
     */
    @Override
    public String getAvatarUrl() {
        return null;
    }

    @Override
    public String getLocation() {
        return null;
    }

    @Override
    public String getProfileImageURL() {
        return null;
    }

    @Override
    public String getProfileUrl() {
        return null;
    }

    @Override
    public String getScreenName() {
        return null;
    }

}
