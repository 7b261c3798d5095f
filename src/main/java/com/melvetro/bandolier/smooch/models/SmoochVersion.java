/*
 * Maps version strings in JSON to enum constants, with unmatched values parsing to UNKNOWN.
 */
package com.melvetro.bandolier.smooch.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonValue;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum SmoochVersion {
  V1("v1"),
  V1_1("v1.1"),
  /**
   * Serializes as lowercase "unknown", unlike the "UNKNOWN" used by the sibling enums.
   */
  UNKNOWN("unknown");

  private final String versionName;

  SmoochVersion(final String versionName)
  {
    this.versionName = versionName;
  }

  /**
   * "v1.1" gives V1_1; "v2" or null give UNKNOWN.
   */
  @JsonCreator
  public static SmoochVersion fromString(String value)
  {
    for (SmoochVersion version : SmoochVersion.values()) {
      if (version.versionName.equals(value)) return version;
    }
    return SmoochVersion.UNKNOWN;
  }

  @JsonValue
  public String versionName()
  {
    return this.versionName;
  }
}
