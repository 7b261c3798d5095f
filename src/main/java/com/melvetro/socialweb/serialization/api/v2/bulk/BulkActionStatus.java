/*
 * Holds the two possible outcomes of one bulk action result.
 */
package com.melvetro.socialweb.serialization.api.v2.bulk;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum BulkActionStatus {
  PASS,
  FAIL;

  @JsonCreator
  public BulkActionStatus fromString(String value) {
    // This is an exact, case-sensitive lookup through valueOf, and any other text throws
    // IllegalArgumentException.
    return BulkActionStatus.valueOf(value);
  }
}
