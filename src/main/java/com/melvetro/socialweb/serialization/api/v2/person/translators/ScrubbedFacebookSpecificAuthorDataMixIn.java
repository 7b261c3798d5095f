/*
 * Jackson annotations for scrubbed Facebook author data, declared as abstract overrides of the
 * parent's getters so each accessor carries its JSON name. The avatar, location, lswUuid, name,
 * profile image, provider instance and screen name are written under their accessor names. The id
 * is kept out of the JSON.
 */
package com.melvetro.socialweb.serialization.api.v2.person.translators;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.UUID;

/**
 * The logical type name is the one Jackson uses whenever polymorphic type information is written
 * or read for this class.
 */
@JsonTypeName("ScrubbedFacebookSpecificAuthorData")
public abstract class ScrubbedFacebookSpecificAuthorDataMixIn extends ScrubbedFacebookSpecificAuthorData {
    @Override
    @JsonProperty("avatarUrl")
    public abstract String getAvatarUrl();

    /**
     * Unlike the generic scrubbed mix-in, which writes the id, this type keeps the id out of the
     * JSON entirely.
     */
    @Override
    @JsonIgnore
    public abstract String getId();

    @Override
    @JsonProperty("location")
    public abstract String getLocation();

    @Override
    @JsonProperty("lswUuid")
    public abstract UUID getLswUuid();

    @Override
    @JsonProperty("name")
    public abstract String getName();

    @Override
    @JsonProperty("profileImageURL")
    public abstract String getProfileImageURL();

    @Override
    @JsonProperty("providerInstanceId")
    public abstract String getProviderInstanceId();

    @Override
    @JsonProperty("screenName")
    public abstract String getScreenName();
}
