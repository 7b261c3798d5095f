/*
 * Four fixed review outcomes, from APPROVED to UNKNOWN.
 */
package com.melvetro.socialweb.serialization.audit.interaction;

public enum ReviewDecision {
  APPROVED, APPROVED_WITH_EDITS, REJECTED, UNKNOWN;
}
