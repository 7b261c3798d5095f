/*
 * Lists the states a draft can be in, and its JSON creator turns a null, empty or unrecognized
 * string into UNKNOWN instead of failing.
 */
package com.melvetro.socialweb.serialization.api.v2.response;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum DraftStatus {
  UNKNOWN,
  RESPONSE_FAILED,
  REJECTED,
  APPROVED,
  SUBMITTED;

  @JsonCreator
  public static DraftStatus createDraftStatusFromString(String draftStatus) {
    if (draftStatus != null && !draftStatus.isEmpty()) {
      try {
        // The match is case-sensitive, so "approved" becomes UNKNOWN.
        return valueOf(draftStatus);
      } catch (Exception e) {
        // if not able to match to a DraftStatus, return UNKNOWN
        return UNKNOWN;
      }
    }
    return UNKNOWN;
  }
}
