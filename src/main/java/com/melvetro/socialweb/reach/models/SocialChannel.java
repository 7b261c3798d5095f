/*
 * Describes a publishing channel whose equality and hash rest on uniqueKey alone, so name, handle
 * and permissions never affect set or map lookups.
 */
package com.melvetro.socialweb.reach.models;

import java.util.List;

/**
 * A publishing channel. uniqueKey is "companyKey:networkType:canonicalUri:externalId" and is what
 * two channels are compared by.
 */
public class SocialChannel {
  public String uniqueKey;
  public String name;
  public SocialChannelHandle socialChannelHandle;
  public String timezoneId;
  public List<String> permission;

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SocialChannel)) return false;
    String otherKey = ((SocialChannel) o).uniqueKey;
    // Two channels whose keys are both null count as equal, and hashCode returns 0 for both to
    // match.
    return uniqueKey == null ? otherKey == null : uniqueKey.equals(otherKey);
  }

  @Override
  public int hashCode() {
    return uniqueKey == null ? 0 : uniqueKey.hashCode();
  }

  @Override
  public String toString() {
    return "SocialChannel [uniqueKey = " + uniqueKey + ", name = " + name + ", socialChannelHandle = " + socialChannelHandle + "]";
  }
}
