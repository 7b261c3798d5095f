/*
 * Fixed set of five status constants, from PENDING to UNKNOWN.
 */
package com.melvetro.socialweb.serialization.audit.interaction;

public enum ExpertHelpStatus {
  PENDING, CANCELLED, EXPIRED, HELP_RECEIVED, UNKNOWN
}
