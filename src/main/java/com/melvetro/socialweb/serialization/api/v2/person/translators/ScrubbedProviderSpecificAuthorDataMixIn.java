/*
 * Jackson annotations for the scrubbed wrapper. The output keeps only the id and the provider
 * instance, and the instance is renamed. Every getter the wrapper nulls out is ignored, as is the
 * provider type, so the JSON carries no null profile fields.
 */
package com.melvetro.socialweb.serialization.api.v2.person.translators;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melvetro.socialweb.serialization.api.v2.person.ProviderSpecificAuthorData;
import com.melvetro.socialweb.serialization.api.v2.provider.ProviderType;

public abstract class ScrubbedProviderSpecificAuthorDataMixIn extends ScrubbedProviderSpecificAuthorData {

    /**
     * Required only because the parent has no no-argument constructor; the class is abstract, so
     * it is never built directly.
     */
    public ScrubbedProviderSpecificAuthorDataMixIn(ProviderSpecificAuthorData contained) {
        super(contained);
    }

    @Override
    @JsonIgnore
    public abstract String getAvatarUrl();

    @Override
    @JsonProperty("id")
    public abstract String getId();

    @Override
    @JsonIgnore
    public abstract String getLocation();

    @Override
    @JsonIgnore
    public abstract String getProfileImageURL();

    @Override
    @JsonIgnore
    public abstract String getProfileUrl();

    /**
     * Written as "networkinstance", not the "providerInstanceId" name the Facebook and Twitter
     * mix-ins use.
     */
    @Override
    @JsonProperty("networkinstance")
    public abstract String getProviderInstanceId();

    @Override
    @JsonIgnore
    public abstract ProviderType getProviderType();

    @Override
    @JsonIgnore
    public abstract String getScreenName();

}
