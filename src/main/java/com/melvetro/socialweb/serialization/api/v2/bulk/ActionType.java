/*
 * Names the bulk operations a request can apply to conversations, and turns an exact constant name
 * into a constant when reading JSON.
 */
package com.melvetro.socialweb.serialization.api.v2.bulk;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum ActionType {
  CLOSE,
  UNASSIGN,
  ASSIGN_AGENT,
  ASSIGN_WORKQUEUE,
  REOPEN,
  PRIORITY,
  SNOOZE,
  CANCEL_SNOOZE,
  OPEN,
  ATTACH_TAGS,
  ADVANCED,
  DETACH_TAGS;

  @JsonCreator
  public ActionType fromString(String value) {
    // valueOf matches the exact, case-sensitive constant name. An unknown name throws
    // IllegalArgumentException and null throws NullPointerException.
    return ActionType.valueOf(value);
  }
}
