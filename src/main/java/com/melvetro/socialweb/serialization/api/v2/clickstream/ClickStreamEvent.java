/*
 * Describes one case activity event: what happened, the case with its state, disposition and
 * owner, the viewing, responding and approving users, a timespan and the event time in
 * milliseconds. Every field except the type is a primitive, so unset ids and times read as 0 and
 * cannot be told apart from a real zero. No equals or hashCode is defined, so instances compare by
 * identity.
 */
package com.melvetro.socialweb.serialization.api.v2.clickstream;

@Deprecated
public class ClickStreamEvent {

  /**
   * This is the only reference field, and it stays null until set.
   */
  private Type eventType;
  private long caseId;
  /**
   * This one is an int, unlike the long ids around it.
   */
  private int caseStateId;
  private long caseDispositionId;
  private long caseOwnerId;
  private long viewerId;
  private long respondingUserId;
  private long approverUserId;
  private long timespanInMillis;
  private long eventTimeInMillis;

  public ClickStreamEvent() {}

  public long getApproverUserId() {
    return approverUserId;
  }

  public long getCaseDispositionId() {
    return caseDispositionId;
  }

  public long getCaseId() {
    return caseId;
  }

  public long getCaseOwnerId() {
    return caseOwnerId;
  }

  public int getCaseStateId() {
    return caseStateId;
  }

  public long getEventTimeInMillis() {
    return eventTimeInMillis;
  }

  public Type getEventType() {
    return eventType;
  }

  public long getRespondingUserId() {
    return respondingUserId;
  }

  public long getTimespanInMillis() {
    return timespanInMillis;
  }

  public long getViewerId() {
    return viewerId;
  }

  public void setApproverUserId(long approverUserId) {
    this.approverUserId = approverUserId;
  }

  public void setCaseDispositionId(long caseDispositionId) {
    this.caseDispositionId = caseDispositionId;
  }

  public void setCaseId(long caseId) {
    this.caseId = caseId;
  }

  public void setCaseOwnerId(long caseOwnerId) {
    this.caseOwnerId = caseOwnerId;
  }

  public void setCaseStateId(int caseStateId) {
    this.caseStateId = caseStateId;
  }

  public void setEventTimeInMillis(long eventTimeInMillis) {
    this.eventTimeInMillis = eventTimeInMillis;
  }

  public void setEventType(Type eventType) {
    this.eventType = eventType;
  }

  public void setRespondingUserId(long respondingUserId) {
    this.respondingUserId = respondingUserId;
  }

  public void setTimespanInMillis(long timespanInMillis) {
    this.timespanInMillis = timespanInMillis;
  }

  public void setViewerId(long viewerId) {
    this.viewerId = viewerId;
  }

  /**
   * Takes every field in declaration order. After caseStateId come six long arguments in a row, so
   * a misplaced one still compiles.
   */
  public ClickStreamEvent(Type eventType, long caseId, int caseStateId, long caseDispositionId,
      long caseOwnerId, long viewerId, long respondingUserId, long approverUserId,
      long timespanInMillis, long eventTimeInMillis) {
    this.eventType = eventType;
    this.caseId = caseId;
    this.caseStateId = caseStateId;
    this.caseDispositionId = caseDispositionId;
    this.caseOwnerId = caseOwnerId;
    this.viewerId = viewerId;
    this.respondingUserId = respondingUserId;
    this.approverUserId = approverUserId;
    this.timespanInMillis = timespanInMillis;
    this.eventTimeInMillis = eventTimeInMillis;
  }

  /**
   * Lists the event kinds. ActiveTimeClickStreamEvent uses this same enum for its eventType.
   */
  public enum Type {
    VIEWING_CASE,
    STOP_VIEWING_CASE,
    RESPONSE_SENT,
    CASE_CLOSED,
    START_GRACE_PERIOD
  }
}
