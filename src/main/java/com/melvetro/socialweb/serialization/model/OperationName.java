/*
 * Lists named operations and maps incoming JSON strings onto them, falling back to UNKNOWN instead
 * of failing.
 */
package com.melvetro.socialweb.serialization.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum OperationName {
  CLAIMED,
  ASSIGNED,
  UNCLAIMED,
  DELETED,
  REOPENED,
  RESPONDED,
  UPDATED,
  WORKGROUPCHANGED,
  NOTEADDED,
  PRIORITYCHANGED,
  DOCUMENTDELETED,
  DOCUMENTADDED,
  DOCUMENTUPDATED,
  DOCUMENTHARDATTACHED,
  SNOOZESET,
  SNOOZEUNSET,
  SNOOZEEXPIRED,
  NEEDSATTENTION,
  CASEMERGED,
  MERGEDCLOSED,
  TAGATTACHED,
  TAGDETACHED,
  TAGREPLACED,
  CASECREATED,
  RESPONSEDRAFTCHANGED,
  RESPONSEDRAFTDELETED,
  RESPONSEACCEPTED,
  RESPONSEREJECTED,
  RESPONSEFAILED,
  RESPONSEACCEPTED_WITH_EDITS,
  RESPONSESUBMITTED,
  RESPONSECANCELLED,
  ARTIFICIALSNAPSHOT,
  AUTOMATICPROPERTYCHANGE,
  REACTIVATED,
  REVIEWERCLAIMED,
  REVIEWERUNCLAIMED,
  REQUESTHELP,
  REQUESTHELPEXPIRED,
  REQUESTHELPRECEIVED,
  REQUESTHELPCANCELED,
  STREAMUPDATED,
  COMPANIONSNAPSHOT,
  WATCHED,
  UNWATCHED,
  DOCUMENTSOFTATTACHED,
  PENDINGEXPIRED,
  BOTHANDOFF,
  BOTRESOLVED,
  AUTHORACTIONRECEIVED,
  PUSHED,
  CASEAVAILABLE,
  CLOSED,
  ATTEMPTED_DM_DELETION,
  LIVELINESS_CHANGE,
  AGENTPHONERING,
  AGENTPHONEANSWER,
  UNKNOWN;

  /**
   * Jackson calls this to turn a JSON string into a constant, so an unrecognised value
   * deserializes to UNKNOWN rather than raising an error.
   */
  @JsonCreator
  public static OperationName fromString(String value) {
    // Checked first, because valueOf would throw NullPointerException on null.
    if (value == null || value.isEmpty()) {
      return UNKNOWN;
    }

    try {
      // Matches only the exact, case-sensitive constant name. CLAIMED gives CLAIMED, but claimed
      // or Claimed throws and ends up as UNKNOWN.
      return OperationName.valueOf(value);
    } catch (Exception e) {
      return UNKNOWN;
    }
  }

}
