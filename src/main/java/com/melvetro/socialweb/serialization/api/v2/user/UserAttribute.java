/*
 * Carries one key/value attribute for a user, identified by external id, network key and email,
 * and is read from JSON with unknown properties ignored.
 */
package com.melvetro.socialweb.serialization.api.v2.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserAttribute {
  private String externalId;
  private String networkKey;
  private String email;
  private String key;
  private String value;

  public String getEmail() {
    return email;
  }

  public String getExternalId() {
    return externalId;
  }

  public String getKey() {
    return key;
  }

  public String getNetworkKey() {
    return networkKey;
  }

  public String getValue() {
    return value;
  }

  /**
   * Output is built by reflection over the five fields.
   */
  @Override public String toString() {
    return ReflectionToStringBuilder.toString(this);
  }

  /**
   * Each with* method overwrites one field on this same instance and returns it, so calls chain,
   * e.g. new UserAttribute().withKey(k).withValue(v); no new object is made.
   */
  public UserAttribute withEmail(String email) {
    this.email = email;
    return this;
  }

  public UserAttribute withExternalId(String externalId) {
    this.externalId = externalId;
    return this;
  }

  public UserAttribute withKey(String key) {
    this.key = key;
    return this;
  }

  public UserAttribute withNetworkKey(String networkKey) {
    this.networkKey = networkKey;
    return this;
  }

  public UserAttribute withValue(String value) {
    this.value = value;
    return this;
  }
}
