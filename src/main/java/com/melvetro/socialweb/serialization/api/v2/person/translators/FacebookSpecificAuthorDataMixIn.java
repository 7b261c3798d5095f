package com.melvetro.socialweb.serialization.api.v2.person.translators;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.melvetro.socialweb.serialization.api.v2.person.FacebookSpecificAuthorData;

import java.util.List;
import java.util.Map;

/**
 * Mixin class for FacebookSpecificAuthorData
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName(value = "FacebookSpecificAuthorData")
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@class", defaultImpl = FacebookSpecificAuthorData.class)
public abstract class FacebookSpecificAuthorDataMixIn extends FacebookSpecificAuthorData {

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
     * Not written to JSON.
     */
    @Override
    @JsonIgnore
    public abstract boolean supportsCustomProfileEntries();

    /**
     * Pairs with the setter mapped further down. Both must keep the name "screenName", or reads
     * and writes diverge.
     */
    @Override
    @JsonProperty("screenName")
    public abstract String getScreenName();

    /**
     * Override the profileImageURL with a custom name
     *
     * @param profileImageURL url of the profile image
     */

    @Override
    @JsonProperty("profileImageURL")
    public abstract void setProfileImageURL(String profileImageURL);

    /**
     * Override profileImageURL with a custom name
     *
     * @return profileImageURL
     */
    @Override
    @JsonProperty("profileImageURL")
    public abstract String getProfileImageURL();


    /**
     * Same JSON name as the getter above, so screen name round-trips.
     */
    @Override
    @JsonProperty("screenName")
    public abstract void setScreenName(String screenName);


}
