/*
 * Records one timed activity event for a user on a case within a company, identified by both a
 * company key string and a company id. Besides its plain fields it derives two strings that are
 * excluded from JSON and rebuilt from the fields on every call. The id joins company key, case,
 * user, event type and event time. The partition id joins only company key, case and user, so all
 * events for that triple share it. Equality and hashing cover every stored field.
 */
package com.melvetro.socialweb.serialization.api.v2.clickstream;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;

@Deprecated
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActiveTimeClickStreamEvent {
  private String companyKey;
  private Long companyId;
  private Long caseId;
  private Long userId;
  private Long timespanInMillis;
  /**
   * Reuses the Type enum declared in ClickStreamEvent.
   */
  private ClickStreamEvent.Type eventType;
  private Long eventTimeInMillis;

  public ActiveTimeClickStreamEvent() {}

  public Long getCaseId() {
    return caseId;
  }

  public Long getCompanyId() {
    return companyId;
  }

  public String getCompanyKey() {
    return companyKey;
  }

  public Long getEventTimeInMillis() {
    return eventTimeInMillis;
  }

  public ClickStreamEvent.Type getEventType() {
    return eventType;
  }

  @JsonIgnore
  public String getId() {
    // Example: key "ck", case 12, user 7, VIEWING_CASE at 1000 gives "ck-12-7-VIEWING_CASE-1000".
    // A null field appears as the text "null".
    return companyKey + "-" + getCaseId() + "-" + getUserId() + "-" + getEventType() + "-" + getEventTimeInMillis();
  }

  @JsonIgnore
  public String getPartitionId() {
    // With the same values as above this gives "ck:12:7". Events that differ only in type or time
    // get the same partition id.
    return companyKey + ":" + getCaseId() + ":" + getUserId();
  }

  public Long getTimespanInMillis() {
    return timespanInMillis;
  }

  public Long getUserId() {
    return userId;
  }

  public ActiveTimeClickStreamEvent setCaseId(Long caseId) {
    this.caseId = caseId;
    return this;
  }

  public ActiveTimeClickStreamEvent setCompanyId(Long companyId) {
    this.companyId = companyId;
    return this;
  }

  public ActiveTimeClickStreamEvent setCompanyKey(String companyKey) {
    this.companyKey = companyKey;
    return this;
  }

  public ActiveTimeClickStreamEvent setEventTimeInMillis(Long eventTimeInMillis) {
    this.eventTimeInMillis = eventTimeInMillis;
    return this;
  }

  public ActiveTimeClickStreamEvent setEventType(ClickStreamEvent.Type eventType) {
    this.eventType = eventType;
    return this;
  }

  public ActiveTimeClickStreamEvent setTimespanInMillis(Long timespanInMillis) {
    this.timespanInMillis = timespanInMillis;
    return this;
  }

  public ActiveTimeClickStreamEvent setUserId(Long userId) {
    this.userId = userId;
    return this;
  }

  @JsonIgnore
  @Override
  public String toString() {
    // Written out by hand rather than by reflection, so a new field must be added here explicitly.
    return "ActiveTimeClickStreamEvent{" +
        "companyKey='" + companyKey + '\'' +
        ", companyId=" + companyId +
        ", caseId=" + caseId +
        ", userId=" + userId +
        ", timespanInMillis=" + timespanInMillis +
        ", eventType=" + eventType +
        ", eventTimeInMillis=" + eventTimeInMillis +
        "}";
  }

  /**
   * The argument order differs from the field order: eventType comes before timespanInMillis.
   * Because timespan and event time are adjacent Long parameters, swapping them at a call site
   * still compiles.
   */
  public ActiveTimeClickStreamEvent(String companyKey, Long companyId, Long caseId, Long userId, ClickStreamEvent.Type eventType, Long timespanInMillis, Long eventTimeInMillis) {
    this.companyKey = companyKey;
    this.companyId = companyId;
    this.caseId = caseId;
    this.userId = userId;
    this.eventType = eventType;
    this.timespanInMillis = timespanInMillis;
    this.eventTimeInMillis = eventTimeInMillis;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ActiveTimeClickStreamEvent event = (ActiveTimeClickStreamEvent) o;
    // Compares all seven fields through their getters, with the enum compared by ==. The derived
    // ids come from these same fields, so they need no separate check.
    return Objects.equals(getCompanyKey(), event.getCompanyKey()) && Objects.equals(getCompanyId(), event.getCompanyId()) && Objects.equals(getCaseId(), event.getCaseId()) && Objects.equals(getUserId(), event.getUserId()) && Objects.equals(
        getTimespanInMillis(), event.getTimespanInMillis()) && getEventType() == event.getEventType() && Objects.equals(getEventTimeInMillis(), event.getEventTimeInMillis());
  }

  @Override
  public int hashCode() {
    // Hashes the same seven values that equals compares.
    return Objects.hash(getCompanyKey(), getCompanyId(), getCaseId(), getUserId(), getTimespanInMillis(), getEventType(), getEventTimeInMillis());
  }
}
