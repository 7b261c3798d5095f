package com.melvetro.socialweb.serialization.api.v2.person.translators;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.melvetro.socialweb.serialization.api.v2.person.GenericAuthorData;
import com.melvetro.socialweb.serialization.api.v2.provider.ProviderType;

/**
 * Mixin class for GenericAuthorData
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName(value = "GenericAuthorData")
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@class", defaultImpl = GenericAuthorData.class)
public abstract class GenericAuthorDataMixIn extends GenericAuthorData {

    /**
     * Override the id with a custom name
     *
     * @return id
     */
    @Override
    @JsonProperty("id")
    public abstract String getId();

    /**
     * Override the id with a custom name
     *
     * @param id author id
     */
    @Override
    @JsonProperty("id")
    public abstract void setId(String id);

    /**
     * Override the providerInstanceId with a custom name
     *
     * @return Provider instance id
     */
    @Override
    @JsonProperty("providerInstanceId")
    public abstract String getProviderInstanceId();

    /**
     * Override the providerInstanceId with a custom name
     *
     * @param providerInstanceId Provider instance id
     */
    @Override
    @JsonProperty("providerInstanceId")
    public abstract void setProviderInstanceId(String providerInstanceId);

    @Override
    @JsonIgnore
    public abstract String getScreenName();

    @Override
    @JsonIgnore
    public abstract String getLocation();


    @Override
    @JsonIgnore
    public abstract String getProfileImageURL();

    @Override
    @JsonIgnore(false)
    @JsonProperty("providerType")
    public abstract ProviderType getProviderType();
    /**
     * Carries the same name and the same un-ignore as the getter, so providerType is also read
     * back from input.
     */
    @Override
    @JsonIgnore(false)
    @JsonProperty("providerType")
    public abstract void setProviderType(ProviderType providerType);
}
