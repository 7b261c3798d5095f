/*
 * Supplies the Jackson JSON mapping for LithiumSpecificAuthorData through the mix-in mechanism.
 * The mapper from ProviderAttributesListDeserializer.addMixInsProviderSpecificAuthorData applies
 * it when reading and writing author data. Each annotated getter and setter pair binds one JSON
 * property to the bean in both directions. Type information travels in an "@class" property under
 * the name "LithiumSpecificAuthorData", with LithiumSpecificAuthorData as the fallback class.
 * Profile-entry accessors are excluded. Renaming any string here changes the wire format, so
 * existing stored or exchanged JSON would stop matching.
 */
package com.melvetro.socialweb.serialization.api.v2.person.translators;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.melvetro.socialweb.serialization.api.v2.person.LithiumSpecificAuthorData;

import java.util.List;
import java.util.Map;

/**
 * Extra fields in the input are ignored, so JSON written for a richer model still reads without
 * error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
   use = JsonTypeInfo.Id.NAME, 
   include = JsonTypeInfo.As.PROPERTY, 
   property = "@class",
   defaultImpl = LithiumSpecificAuthorData.class
)
@JsonTypeName(value="LithiumSpecificAuthorData")
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public abstract class LithiumSpecificAuthorDataMixIn extends LithiumSpecificAuthorData{
   
   @JsonProperty("id")
   public abstract String getId();
   
   @JsonProperty("id")
   public abstract void setId(String id);
   
   @JsonProperty("providerInstanceId")
   public abstract String getProviderInstanceId();
   
   /**
    * Unlike the Instagram mix-in, the setter is mapped too, so providerInstanceId is restored on
    * read.
    */
   @JsonProperty("providerInstanceId")
   public abstract void setProviderInstanceId(String instanceId);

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
   
   /**
    * The Java parameter spelling differs, but the JSON name "profileImageURL" is the same as in
    * the Instagram mapping.
    */
   @JsonProperty("profileImageURL")
   public abstract void setProfileImageURL(String profileImageUrl);
   
   @JsonProperty("location")
   public abstract String getLocation();
   
   @JsonProperty("location")
   public abstract void setLocation(String location);
   
   @JsonProperty("profileUrl")
   public abstract String getProfileUrl();
   
   @JsonProperty("profileUrl")
   public abstract void setProfileUrl(String profileUrl);
   
   @JsonProperty("netOverallPosts")
   public abstract Long getNetOverallPosts();
   
   @JsonProperty("netOverallPosts")
   public abstract void setNetOverallPosts(Long netOverallPosts);
   
   /**
    * Carried as a plain Long under "registrationInstant", with no conversion applied in this
    * mapping.
    */
   @JsonProperty("registrationInstant")
   public abstract Long getRegistrationInstant();
   
   @JsonProperty("registrationInstant")
   public abstract void setRegistrationInstant(Long registrationInstant);
   
   @JsonProperty("rankName")
   public abstract String getRankName();
   
   @JsonProperty("rankName")
   public abstract void setRankName(String rankName);
   
   /**
    * The left, right and thread rank image URLs are three separate properties, each with its own
    * getter and setter pair.
    */
   @JsonProperty("rankImageLeftUrl")
   public abstract String getRankImageLeftUrl();
   
   @JsonProperty("rankImageLeftUrl")
   public abstract void setRankImageLeftUrl(String rankImageLeftUrl);
   
   @JsonProperty("rankImageRightUrl")
   public abstract String getRankImageRightUrl();
   
   @JsonProperty("rankImageRightUrl")
   public abstract void setRankImageRightUrl(String rankImageRightUrl);
   
   @JsonProperty("rankThreadImageUrl")
   public abstract String getRankThreadImageUrl();
   
   @JsonProperty("rankThreadImageUrl")
   public abstract void setRankThreadImageUrl(String rankThreadImageUrl);
   
   @JsonProperty("kudosCount")
   public abstract Long getKudosCount();
   
   @JsonProperty("kudosCount")
   public abstract void setKudosCount(Long kudosCount);
   
   @JsonProperty("acceptedSolutionsCount")
   public abstract Long getAcceptedSolutionsCount();
   
   @JsonProperty("acceptedSolutionsCount")
   public abstract void setAcceptedSolutionsCount(Long acceptedSolutionsCount);
   
   /**
    * These profile-entry accessors are marked ignored so they never become JSON properties of the
    * author data.
    */
   @JsonIgnore
   public abstract Map<String, List<String>> getAllProfileEntriesAsStringList();
   
   @JsonIgnore
   public abstract Map<String, Object> getProfileEntries();
   
   @JsonIgnore
   public abstract void setProfileEntries(Map<String, Object> profileEntries);
   
   @JsonIgnore
   public abstract boolean supportsCustomProfileEntries();
   
}
