/*
 * Lists entity kinds, from cases and documents through to history records, ending with UNKNOWN.
 */
package com.melvetro.socialweb.serialization.model;

public enum EntityType {
  /**
   * Takes ordinal 0, so CASE has ordinal 1.
   */
  RESERVED,

  CASE,
  DOCUMENT,
  AUTHOR,
  INTEGRATION,
  USER,
  TEAM,
  WORKQUEUE,
  COMPANY,
  STREAM_CONTENT,
  PERSON,
  SMART_VIEW,
  RESPONSE,
  RESPONSE_DRAFT,
  TAG,
  TAG_RULE,
  DOCUMENT_INLINE,
  TOKEN,
  SESSION,
  SURVEY_REQUEST_SNAPSHOT,
  STRUCTURED_REPLY_REQUEST,
  STRUCTURED_REPLY_SNAPSHOT,
  ROLE,
  HISTORY,
  UNKNOWN
}
