/*
 * Records how long different agents spent on one response and derives the total of those times.
 * Outside code creates instances through builder(), whose build() rejects a missing response or
 * case id and any missing or negative time before it calls the private all-args constructor.
 * Jackson can still create an instance through the private no-args constructor, and the deprecated
 * setter writes without checks, so the total treats any null part as zero. The class defines
 * equals, hashCode and toString by hand over the five stored fields.
 */
package com.melvetro.socialweb.serialization.api.v2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.api.v2.LswId;

import java.util.Objects;
import java.util.Optional;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * Handle times associated with a response.
 *
 */
@Getter
@JsonIgnoreProperties(
    ignoreUnknown = true
)
@NoArgsConstructor(access = AccessLevel.PRIVATE)
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class ResponseHandleTime {

  private Long responseId;

  private LswId caseId;

  private Long respondingAgentHandleMillis;

  private Long approvingAgentsHandleMillis;

  private Long otherAgentsHandleMillis;

  public static ResponseHandleTimeBuilder builder() {
    return new ResponseHandleTimeBuilder();
  }

  /**
   * Total handle time for the response determined by summing {@code respondingAgentHandleMillis},
   * {@code approvingAgentsHandleMillis} and {@code otherAgentsHandleMillis}.
   */
  public Long getTotalResponseHandleMillis() {
    // Each part is unboxed with null read as 0, so responding 1200, approving null and other 300
    // give 1500. Because this is a public getter, Jackson also writes the total as
    // totalResponseHandleMillis, and ignoreUnknown lets that key be skipped when reading it back.
    long total = Optional.ofNullable(respondingAgentHandleMillis).orElse(0L);
    total += Optional.ofNullable(approvingAgentsHandleMillis).orElse(0L);
    total += Optional.ofNullable(otherAgentsHandleMillis).orElse(0L);
    return total;
  }

  /**
   * Handle time associated with other agents.
   *
   * @deprecated use {@link #getOtherAgentsHandleMillis()}
   */
  @Deprecated
  public Long getOtherAndWrapUpHandleMillis() {
    // Delegates to the current getter, so serialized output carries both
    // otherAndWrapUpHandleMillis and otherAgentsHandleMillis with the same value.
    return getOtherAgentsHandleMillis();
  }

  /**
   * Set handle time associated with other agents.
   *
   * @deprecated use {@link #otherAgentsHandleMillis} field
   */
  @Deprecated
  public void setOtherAndWrapUpHandleMillis(Long handleTime) {
    // Writes the field directly and is the class's only mutator, so it can store null or a
    // negative time that build would refuse. It also lets the old key fill the field when reading
    // JSON.
    otherAgentsHandleMillis = handleTime;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so an instance of a subclass never equals a
    // ResponseHandleTime.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ResponseHandleTime that = (ResponseHandleTime) o;
    return Objects.equals(responseId, that.responseId)
        && Objects.equals(caseId, that.caseId)
        && Objects.equals(respondingAgentHandleMillis, that.respondingAgentHandleMillis)
        && Objects.equals(approvingAgentsHandleMillis, that.approvingAgentsHandleMillis)
        && Objects.equals(otherAgentsHandleMillis, that.otherAgentsHandleMillis);
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields that equals compares, so equal objects always have equal hashes.
    // The derived total is left out because it follows from the parts.
    return Objects.hash(responseId, caseId, respondingAgentHandleMillis, approvingAgentsHandleMillis,
        otherAgentsHandleMillis);
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("");
    sb.append(this.getClass().getName()).append("(");
    sb.append("responseId=").append(getResponseId());
    sb.append(", caseId=").append(getCaseId());
    sb.append(", respondingAgentHandleMillis=").append(getRespondingAgentHandleMillis());
    sb.append(", approvingAgentsHandleMillis=").append(getApprovingAgentsHandleMillis());
    sb.append(", otherAgentsHandleMillis=").append(getOtherAgentsHandleMillis());
    sb.append(", totalResponseHandleMillis=").append(getTotalResponseHandleMillis());
    sb.append(")");
    return sb.toString();
  }

  public static class ResponseHandleTimeBuilder {

    private Long responseId;

    private LswId caseId;

    private Long respondingAgentHandleMillis;

    private Long approvingAgentsHandleMillis;

    private Long otherAgentsHandleMillis;

    /**
     * Private, so builder() is the only way to get a builder. Each setter returns this for
     * chaining, and build can be called more than once.
     */
    private ResponseHandleTimeBuilder() {
    }

    public ResponseHandleTimeBuilder responseId(Long responseId) {
      this.responseId = responseId;
      return this;
    }

    public ResponseHandleTimeBuilder caseId(LswId caseId) {
      this.caseId = caseId;
      return this;
    }

    public ResponseHandleTimeBuilder respondingAgentHandleMillis(Long respondingAgentHandleMillis) {
      this.respondingAgentHandleMillis = respondingAgentHandleMillis;
      return this;
    }

    public ResponseHandleTimeBuilder approvingAgentsHandleMillis(Long approvingAgentsHandleMillis) {
      this.approvingAgentsHandleMillis = approvingAgentsHandleMillis;
      return this;
    }

    public ResponseHandleTimeBuilder otherAgentsHandleMillis(Long otherAgentsHandleMillis) {
      this.otherAgentsHandleMillis = otherAgentsHandleMillis;
      return this;
    }

    /**
     * Build the handle time, requiring a non-negative response id, a case id and non-negative handle times.
     */
    public ResponseHandleTime build() {
      // The checks run in field order and the first failure throws. A negative responseId gets the
      // same message as a missing one.
      if (responseId == null || responseId < 0L) {
        throw new IllegalStateException("responseId is required");
      }
      if (caseId == null) {
        throw new IllegalStateException("caseId are required");
      }
      if (respondingAgentHandleMillis == null || respondingAgentHandleMillis < 0L) {
        throw new IllegalStateException("non-negative respondingAgentHandleMillis is required");
      }
      if (approvingAgentsHandleMillis == null || approvingAgentsHandleMillis < 0L) {
        throw new IllegalStateException("non-negative approvingAgentsHandleMillis is required");
      }
      if (otherAgentsHandleMillis == null || otherAgentsHandleMillis < 0L) {
        throw new IllegalStateException("non-negative otherAgentsHandleMillis is required");
      }
      // Lombok's all-args constructor takes fields in declaration order, so reordering the Long
      // fields would silently swap the times passed here.
      return new ResponseHandleTime(responseId, caseId, respondingAgentHandleMillis,
          approvingAgentsHandleMillis, otherAgentsHandleMillis);
    }

    @Override
    public String toString() {
      return getClass().getName() + "(responseId=" + responseId + ", caseId=" + caseId
          + ", respondingAgentHandleMillis=" + respondingAgentHandleMillis + ", approvingAgentsHandleMillis="
          + approvingAgentsHandleMillis + ", otherAgentsHandleMillis=" + otherAgentsHandleMillis + ")";
    }
  }
}
