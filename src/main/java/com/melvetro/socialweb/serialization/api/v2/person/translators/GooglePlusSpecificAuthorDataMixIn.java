package com.melvetro.socialweb.serialization.api.v2.person.translators;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.melvetro.socialweb.serialization.api.v2.person.GooglePlusSpecificAuthorData;

import java.util.List;
import java.util.Map;

/**
 * Mixin class for GooglePlusAuthorData
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName(value = "GooglePlusSpecificAuthorData")
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@class", defaultImpl = GooglePlusSpecificAuthorData.class)
public abstract class GooglePlusSpecificAuthorDataMixIn extends GooglePlusSpecificAuthorData {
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

    @Override
    @JsonProperty("providerInstanceId")
    public abstract String getProviderInstanceId();

    /**
     * Read and written under "profileImageURL", the same name the Facebook mapping uses.
     */
    @Override
    @JsonProperty("profileImageURL")
    public abstract String getProfileImageURL();

    /**
     * Override the profileImageURL with a custom name
     *
     * @param profileImageURL url of the profile image
     */

    @Override
    @JsonProperty("profileImageURL")
    public abstract void setProfileImageURL(String profileImageURL);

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
     * Override location with a custom name
     *
     * @return location
     */
    @Override
    @JsonProperty("location")
    public abstract String getLocation();

    /**
     * Override location string with a custom name
     *
     * @param location user location
     */
    @Override
    @JsonProperty("location")
    public abstract void setLocation(String location);

    /**
     * Profile entries are not mapped, and ignoreUnknown drops unlisted fields, so entries do not
     * pass through JSON.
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
     * Getter and the setter below share "screenName"; change both together.
     */
    @Override
    @JsonProperty("screenName")
    public abstract String getScreenName();

    @Override
    @JsonProperty("screenName")
    public abstract void setScreenName(String screenName);

    /**
     * Not written to JSON.
     */
    @Override
    @JsonIgnore
    public abstract boolean supportsCustomProfileEntries();

}
