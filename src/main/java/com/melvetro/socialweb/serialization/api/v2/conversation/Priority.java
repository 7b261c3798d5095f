/*
 * Maps priority levels P0 to P5 onto the integers 0 to 5. The integer is written to JSON and read
 * back by a linear search.
 */
package com.melvetro.socialweb.serialization.api.v2.conversation;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum Priority {
  P0(0),
  P1(1),
  P2(2),
  P3(3),
  P4(4),
  P5(5);

  int value;

  Priority(int value) {
    this.value = value;
  }

  @JsonCreator
  public static Priority fromInteger(Integer value) {
    for (Priority priority : Priority.values()) {
      // Comparing an int with the Integer parameter unboxes it, so a null argument throws
      // NullPointerException. An unmatched value such as 7 falls through to
      // IllegalArgumentException.
      if (priority.toInteger() == value) {
        return priority;
      }
    }
    throw new IllegalArgumentException(
        "Given integer (" + value + ") does not correspond to a valid priority level.");
  }

  @JsonValue
  public int toInteger() {
    return this.value;
  }
}
