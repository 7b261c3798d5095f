package com.melvetro.socialweb.serialization.api.v2.person.translators;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.melvetro.socialweb.serialization.api.v2.person.ExternalSpecificAuthorData;

import java.util.List;
import java.util.Map;

/**
 * Mixin class for a generic external author
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "@class",
        defaultImpl = ExternalSpecificAuthorData.class)
@JsonTypeName(value = "ExternalSpecificAuthorData")
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class ExternalSpecificAuthorDataMixIn extends ExternalSpecificAuthorData {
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
    @JsonProperty("profileUrl")
    public abstract String getProfileUrl();

    @Override
    @JsonProperty("profileUrl")
    public abstract void setProfileUrl(String profileUrl);

    /**
     * Shares "screenName" with the setter below; renaming only one would split reads from writes.
     */
    @Override
    @JsonProperty("screenName")
    public abstract String getScreenName();

    @Override
    @JsonProperty("screenName")
    public abstract void setScreenName(String screenName);

    /**
     * Mapped both ways, unlike the CRM and generic mappings, which never write location.
     */
    @Override
    @JsonProperty("location")
    public abstract String getLocation();

    /**
     * Override  location with a custom name
     *
     * @param location user location
     */
    @Override
    @JsonProperty("location")
    public abstract void setLocation(String location);

    /**
     * Override the avatarUrl with a custom name
     *
     * @param avatarUrl url of the avatar image
     */
    @Override
    @JsonProperty("avatarUrl")
    public abstract void setAvatarUrl(String avatarUrl);

    /**
     * Override avatarUrl string with a custom name
     *
     * @return avatarUrl
     */
    @Override
    @JsonProperty("avatarUrl")
    public abstract String getAvatarUrl();

    /**
     * Neither entry accessor is mapped, and ignoreUnknown silently drops fields not listed here.
     * Profile entries therefore do not survive a JSON round trip through this mapping.
     */
    @Override
    @JsonIgnore
    public abstract Map<String, List<String>> getAllProfileEntriesAsStringList();

    /**
     * Profile entries
     *
     * @param profileEntries Profile entries
     */

    @Override
    @JsonIgnore
    public abstract void setProfileEntries(Map<String, Object> profileEntries);

    @Override
    @JsonIgnore
    public abstract Map<String, Object> getProfileEntries();

    /**
     * Override full name with a custom name
     *
     * @return name
     */
    @Override
    @JsonProperty("name")
    public abstract String getName();

    /**
     * Override name string with a custom name
     *
     * @param name full name
     */

    @Override
    @JsonProperty("name")
    public abstract void setName(String name);

    /**
     * Kept out of JSON output.
     */
    @Override
    @JsonIgnore
    public abstract boolean supportsCustomProfileEntries();
}
