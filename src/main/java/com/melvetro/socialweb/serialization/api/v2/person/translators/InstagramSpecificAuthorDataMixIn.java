/*
 * Supplies the Jackson JSON mapping for InstagramSpecificAuthorData without annotating that class,
 * once ProviderAttributesListDeserializer.addMixInsProviderSpecificAuthorData registers it on its
 * mapper. The annotated getters and setters fix the JSON property names. The profile-entry
 * accessors are excluded. Each object carries an "@class" property naming its type, and a missing
 * or unrecognised type name falls back to InstagramSpecificAuthorData.
 */
package com.melvetro.socialweb.serialization.api.v2.person.translators;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.melvetro.socialweb.serialization.api.v2.person.InstagramSpecificAuthorData;

import java.util.List;
import java.util.Map;

/**
 * Unknown JSON fields are skipped instead of failing the read, so input may carry extra
 * properties.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
   use = JsonTypeInfo.Id.NAME, 
   include = JsonTypeInfo.As.PROPERTY, 
   property = "@class",
   defaultImpl = InstagramSpecificAuthorData.class
)
@JsonTypeName(value="InstagramSpecificAuthorData")
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public abstract class InstagramSpecificAuthorDataMixIn extends InstagramSpecificAuthorData {
   
   @JsonProperty("id")
   public abstract String getId();
   
   @JsonProperty("id")
   public abstract void setId(String id);
   
   /**
    * Only the getter is mapped here, unlike the Lithium mix-in, which maps both the getter and the
    * setter for this property.
    */
   @JsonProperty("providerInstanceId")
   public abstract String getProviderInstanceId();

   @JsonProperty("name")
   public abstract String getName();
   
   @JsonProperty("name")
   public abstract void setName(String name);
   
   @JsonProperty("screenName")
   public abstract String getScreenName();
   
   @JsonProperty("screenName")
   public abstract void setScreenName(String screenName);
   
   @JsonProperty("profileImageURL")
   public abstract String getProfileImageURL();
   
   @JsonProperty("profileImageURL")
   public abstract void setProfileImageURL(String profileImageURL);
   
   @JsonProperty("bio")
   public abstract String getBio();
   
   @JsonProperty("bio")
   public abstract void setBio(String bio);
   
   @JsonProperty("postCount")
   public abstract Long getPostCount();
   
   @JsonProperty("postCount")
   public abstract void setPostCount(Long postCount);
   
   @JsonProperty("followers")
   public abstract Long getFollowers();
   
   @JsonProperty("followers")
   public abstract void setFollowers(Long followers);
   
   @JsonProperty("following")
   public abstract Long getFollowing();
   
   @JsonProperty("following")
   public abstract void setFollowing(Long following);
   
   @JsonProperty("website")
   public abstract String getWebsite();
   
   @JsonProperty("website")
   public abstract void setWebsite(String website);
   
   @JsonProperty("location")
   public abstract String getLocation();
   
   @JsonProperty("location")
   public abstract void setLocation(String location);
   
   /**
    * The profile-entry views are excluded so that the entry map and its string-list form never
    * appear as JSON properties of the author data.
    */
   @JsonIgnore
   public abstract Map<String, List<String>> getAllProfileEntriesAsStringList();
   
   @JsonIgnore
   public abstract Map<String, Object> getProfileEntries();
   
   @JsonIgnore
   public abstract void setProfileEntries(Map<String, Object> profileEntries);
   
   /**
    * Kept out of the JSON so this capability flag is never written as data.
    */
   @JsonIgnore
   public abstract boolean supportsCustomProfileEntries();

}
