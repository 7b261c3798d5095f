/*
 * Immutable value holding one reply: a responded time, the responding Agent, the set of smart view
 * ids it matched, and an optional text. Jackson builds it through the private annotated
 * constructor and skips unknown JSON keys. The fields are final and have no setters, so each
 * instance keeps the values it was built with. equals, hashCode and toString all use the same four
 * fields.
 */
package com.melvetro.socialweb.serialization.audit.interaction;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melvetro.socialweb.serialization.api.v2.conversation.Agent;

import java.io.IOException;
import java.util.Objects;
import java.util.Set;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExpertHelpResponse {
  /**
   * Boxed Long, so an absent time stays null rather than becoming zero.
   */
  private final Long expertRespondedTime;
  private final Agent respondingExpert;

  /**
   * The smart views that this responder matched to create this response.
   */
  private final Set<Long> responderMatchingSmartViewIds;

  /**
   * expertResponse can be null if not provided
   */
  private final String expertResponse;

  /**
   * Returns a new, empty builder on each call; no state is shared between builders or with any
   * response.
   */
  public static ExpertHelpResponseBuilder builder() {
    return new ExpertHelpResponseBuilder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Uses instanceof rather than an exact class match, so an instance of any subclass passes this
    // check and is then compared field by field.
    if (!(o instanceof ExpertHelpResponse)) {
      return false;
    }
    ExpertHelpResponse response = (ExpertHelpResponse) o;
    // Objects.equals treats two nulls as equal, so two responses whose four fields are all null
    // are equal and share one hash code.
    return Objects.equals(expertRespondedTime, response.expertRespondedTime)
        && Objects.equals(respondingExpert, response.respondingExpert)
        && Objects.equals(responderMatchingSmartViewIds, response.responderMatchingSmartViewIds)
        && Objects.equals(expertResponse, response.expertResponse);
  }

  public Long getExpertRespondedTime() {
    return expertRespondedTime;
  }

  public String getExpertResponse() {
    return expertResponse;
  }

  /**
   * Returns the stored set itself, so changing its contents changes this object's equals and
   * hashCode results, which breaks lookups if it already sits in a hash-based collection.
   */
  public Set<Long> getResponderMatchingSmartViewIds() {
    return responderMatchingSmartViewIds;
  }

  public Agent getRespondingExpert() {
    return respondingExpert;
  }

  @Override
  public int hashCode() {
    return Objects.hash(expertRespondedTime, respondingExpert, responderMatchingSmartViewIds, expertResponse);
  }

  @Override
  public String toString() {
    return getClass().getName() + "(expertRespondedTime=" + expertRespondedTime + ", respondingExpert="
        + respondingExpert + ", responderMatchingSmartViewIds=" + responderMatchingSmartViewIds
        + ", expertResponse=" + expertResponse + ")";
  }

  /**
   * Jackson passes null for any of the four properties missing from the JSON, and each argument is
   * stored as given with no checks.
   */
  @JsonCreator
  private ExpertHelpResponse(@JsonProperty("expertRespondedTime") Long expertRespondedTime,
      @JsonProperty("respondingExpert") Agent respondingExpert,
      @JsonProperty("responderMatchingSmartViewIds") Set<Long> responderMatchingSmartViewIds,
      @JsonProperty("expertResponse") String expertResponse) throws IOException {
    this.expertRespondedTime = expertRespondedTime;
    this.respondingExpert = respondingExpert;
    this.responderMatchingSmartViewIds = responderMatchingSmartViewIds;
    this.expertResponse = expertResponse;
  }

  /**
   * Keeps its own four fields, separate from any response; its package-private constructor means
   * code outside this package gets one through builder().
   */
  public static class ExpertHelpResponseBuilder {
    private Long expertRespondedTime;
    private Agent respondingExpert;
    private Set<Long> responderMatchingSmartViewIds;
    private String expertResponse;

    ExpertHelpResponseBuilder() {
    }

    @Override
    public String toString() {
      return ExpertHelpResponseBuilder.class.getName() + "(expertRespondedTime=" + expertRespondedTime
          + ", respondingExpert=" + respondingExpert + ", responderMatchingSmartViewIds="
          + responderMatchingSmartViewIds + ", expertResponse=" + expertResponse + ")";
    }
  }
}
