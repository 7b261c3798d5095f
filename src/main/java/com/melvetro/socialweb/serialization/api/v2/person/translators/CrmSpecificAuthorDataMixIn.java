package com.melvetro.socialweb.serialization.api.v2.person.translators;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.melvetro.socialweb.serialization.api.v2.person.CrmSpecificAuthorData;
import com.melvetro.socialweb.serialization.api.v2.provider.ProviderType;

import java.util.List;
import java.util.Map;

/**
 * Mixin class for a CRM account
 */
@JsonTypeName(value = "CrmSpecificAuthorData")
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@class", defaultImpl = CrmSpecificAuthorData.class)
public abstract class CrmSpecificAuthorDataMixIn extends CrmSpecificAuthorData {

  @Override
  @JsonIgnore
  public abstract String getProfileImageURL();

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

  /**
   * Screen name is left out of output, and no setter is mapped for it here.
   */
  @Override
  @JsonIgnore
  public abstract String getScreenName();

  /**
   * Only the setter below is mapped, so "location" is accepted on input but never written back.
   * The same holds for "avatarUrl".
   */
  @Override
  @JsonIgnore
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
   * Do not serialize avatarUrl as a property
   *
   * @return avatarUrl
   */
  @Override
  @JsonIgnore
  public abstract String getAvatarUrl();

  /**
   * Each profile entry is written as its own top-level field. With the any-setter below, any input
   * field not otherwise mapped becomes an entry, so entries round-trip.
   */
  @Override
  @JsonAnyGetter
  public abstract Map<String, Object> getProfileEntries();

  @Override
  @JsonIgnore
  public abstract List<String> getProfileEntriesAsStringList(String name);


  @Override
  @JsonIgnore
  public abstract String getFirstProfileEntryValue(String name);


  @Override
  @JsonIgnore
  public abstract Map<String, List<String>> getAllProfileEntriesAsStringList();

  /**
   * Profile entry
   *
   * @param key Profile entry name
   * @param value Profile entry value
   */
  @Override
  @JsonAnySetter
  public abstract void setProfileEntry(String key, Object value);

  /**
   * Do not serialize profile entries into property. Profile entries should be serialized as freeform fields thanks to
   * JsonAnyGetter and JsonAnySetter annotations.
   *
   * @param profileEntries Profile entries
   */
  @Override
  @JsonIgnore
  public abstract void setProfileEntries(Map<String, Object> profileEntries);

  @Override
  @JsonIgnore
  public abstract ProviderType getProviderType();

  /**
   * Not written to JSON.
   */
  @Override
  @JsonIgnore
  public abstract boolean supportsCustomProfileEntries();
}
