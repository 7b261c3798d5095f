/*
 * Lists the kinds of internal reference and maps incoming JSON strings onto them without failing
 * on unknown names.
 */
package com.melvetro.bandolier.external;

import static java.util.Arrays.stream;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties (ignoreUnknown = true)
public enum InternalReferenceType {
  MEDIA,
  LINK,
  HASHTAG,
  USER_MENTION,
  UNKNOWN;

  @JsonCreator
  public static InternalReferenceType fromString(String type) {
    return stream(values())
        .filter(t -> t.name().equalsIgnoreCase(type))
        .findFirst()
        .orElse(UNKNOWN);
  }
}
