/*
 * Jackson annotations mapping Twitter author data to and from JSON. Getters and setters carry the
 * same property names, so a written object reads back into the same fields. A type tag is stored
 * in an "@class" property. The profile-entry map and its derived string view are excluded in both
 * directions. Null values are omitted when writing, and unknown input properties are skipped.
 */
package com.melvetro.socialweb.serialization.api.v2.person.translators;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.melvetro.socialweb.serialization.api.v2.person.TwitterSpecificAuthorData;

import java.util.List;
import java.util.Map;

@JsonTypeName("TwitterSpecificAuthorData")
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "@class",
        defaultImpl = TwitterSpecificAuthorData.class)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public abstract class TwitterSpecificAuthorDataMixIn extends TwitterSpecificAuthorData {

    /**
     * A derived view of the profile entries; ignoring it keeps the same data from being written a
     * second time in another shape.
     */
    @Override
    @JsonIgnore
    public abstract Map<String, List<String>> getAllProfileEntriesAsStringList();

    @Override
    @JsonProperty("followers")
    public abstract Integer getFollowers();

    @Override
    @JsonProperty("following")
    public abstract Integer getFollowing();

    @Override
    @JsonProperty("id")
    public abstract String getId();

    @Override
    @JsonProperty("joinDate")
    public abstract Long getJoinDate();

    /**
     * The JSON name keeps the underscore exactly as in the accessor, so input must use
     * "klout_score", not a camel-case form.
     */
    @Override
    @JsonProperty("klout_score")
    public abstract Double getKlout_score();

    @Override
    @JsonProperty("languages")
    public abstract String getLanguages();

    @Override
    @JsonProperty("location")
    public abstract String getLocation();

    @Override
    @JsonProperty("name")
    public abstract String getName();

    @Override
    @JsonProperty("profile")
    public abstract String getProfile();

    /**
     * Ignored together with setProfileEntries below, so the free-form profile map never travels
     * through JSON, in either direction.
     */
    @Override
    @JsonIgnore
    public abstract Map<String, Object> getProfileEntries();

    @Override
    @JsonProperty("profileImageURL")
    public abstract String getProfileImageURL();

    /**
     * The only written property here with no matching setter annotated in this mix-in.
     */
    @Override
    @JsonProperty("providerInstanceId")
    public abstract String getProviderInstanceId();

    @Override
    @JsonProperty("screenName")
    public abstract String getScreenName();

    @Override
    @JsonProperty("timezone")
    public abstract String getTimezone();

    @Override
    @JsonProperty("updatesCount")
    public abstract Integer getUpdatesCount();

    @Override
    @JsonProperty("verified")
    public abstract Boolean getVerified();

    /**
     * Each setter repeats its getter's name; renaming one side alone would make a written field
     * unreadable on the way back in.
     */
    @Override
    @JsonProperty("followers")
    public abstract void setFollowers(Integer followers);

    @Override
    @JsonProperty("following")
    public abstract void setFollowing(Integer following);

    @Override
    @JsonProperty("id")
    public abstract void setId(String id);

    @Override
    @JsonProperty("joinDate")
    public abstract void setJoinDate(Long joinDate);

    @Override
    @JsonProperty("klout_score")
    public abstract void setKlout_score(Double klout_score);

    @Override
    @JsonProperty("languages")
    public abstract void setLanguages(String languages);

    @Override
    @JsonProperty("location")
    public abstract void setLocation(String location);

    @Override
    @JsonProperty("name")
    public abstract void setName(String name);

    @Override
    @JsonProperty("profile")
    public abstract void setProfile(String profile);

    @Override
    @JsonIgnore
    public abstract void setProfileEntries(Map<String, Object> profileEntries);

    @Override
    @JsonProperty("profileImageURL")
    public abstract void setProfileImageURL(String profileImageURL);

    @Override
    @JsonProperty("screenName")
    public abstract void setScreenName(String screenName);

    @Override
    @JsonProperty("timezone")
    public abstract void setTimezone(final String timezone);

    @Override
    @JsonProperty("updatesCount")
    public abstract void setUpdatesCount(Integer updatesCount);

    @Override
    @JsonProperty("verified")
    public abstract void setVerified(final Boolean verified);

    /**
     * Only a capability flag, not data, so it is kept out of the output.
     */
    @Override
    @JsonIgnore
    public abstract boolean supportsCustomProfileEntries();
    
}
