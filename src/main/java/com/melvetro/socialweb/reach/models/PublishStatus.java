/*
 * Publish states, used by RequestQuery through its publishStatuses filter.
 */
package com.melvetro.socialweb.reach.models;

public enum PublishStatus {
  UNSENT, SENDING, MANUAL_PUBLISH_PENDING, FAILED, SENT
}
