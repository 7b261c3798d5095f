/*
 * Maps JSON strings to PUBLIC, PRIVATE or UNKNOWN, ignoring case.
 */
package com.melvetro.socialweb.serialization.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public enum Scope {
  PUBLIC,
  PRIVATE,
  UNKNOWN;

  private static org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(Scope.class);

  @JsonCreator
  public static Scope fromString(String value) {
    for (Scope val : Scope.values()) {
      // equalsIgnoreCase returns false for null, so null input reaches the warning, while the
      // string "unknown" matches UNKNOWN without one.
      if (val.name().equalsIgnoreCase(value))
        return val;
    }
    // Each unmatched call logs one warning.
    logger.warn("Unable to find a scope type for {}. defaulting to UNKNOWN", value);
    return UNKNOWN;
  }
}
