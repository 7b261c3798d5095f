/*
 * Value naming one session to invalidate: a user id, an agent, a company key, a session id and an
 * invalidation time. The fields have no setters; the private five-argument constructor assigns
 * them, and the private no-argument constructor leaves them null. equals and hashCode cover all
 * five fields, and unknown JSON keys are ignored.
 */
package com.melvetro.socialweb.serialization.audit.interaction;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.api.v2.conversation.Agent;

import java.util.Objects;

/**
 * Contains info to invalidate a session
 */

@JsonIgnoreProperties (ignoreUnknown = true)
public class SessionInvalidation {

  private Long userId;
  private Agent agent;
  private String companyKey;
  private String sessionId;
  // Boxed Long, so an absent time stays null rather than zero.
  private Long invalidationTime;

  public static SessionInvalidationBuilder builder() {
    return new SessionInvalidationBuilder();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Requires the exact same class, so a subclass instance never equals a SessionInvalidation.
    if (o != null && getClass() == o.getClass()) {
      SessionInvalidation invalidation = (SessionInvalidation) o;
      return Objects.equals(userId, invalidation.userId) && Objects.equals(agent, invalidation.agent)
          && Objects.equals(companyKey, invalidation.companyKey)
          && Objects.equals(sessionId, invalidation.sessionId)
          && Objects.equals(invalidationTime, invalidation.invalidationTime);
    }
    return false;
  }

  public Agent getAgent() {
    return agent;
  }

  public String getCompanyKey() {
    return companyKey;
  }

  public Long getInvalidationTime() {
    return invalidationTime;
  }

  public String getSessionId() {
    return sessionId;
  }

  public Long getUserId() {
    return userId;
  }

  @Override
  public int hashCode() {
    // Lists companyKey first, unlike equals, but hashes the same five fields, so equal objects
    // still hash alike.
    return Objects.hash(companyKey, userId, agent, sessionId, invalidationTime);
  }

  @Override
  public String toString() {
    return getClass().getName() + "(userId=" + userId + ", agent=" + agent + ", companyKey=" + companyKey
        + ", sessionId=" + sessionId + ", invalidationTime=" + invalidationTime + ")";
  }

  // Stores each argument as given, with no null checks.
  private SessionInvalidation(Long userId, Agent agent, String companyKey, String sessionId, Long invalidationTime) {
    this.userId = userId;
    this.agent = agent;
    this.companyKey = companyKey;
    this.sessionId = sessionId;
    this.invalidationTime = invalidationTime;
  }

  // Leaves every field null; being private, it can be called only from within this class or by
  // reflection.
  private SessionInvalidation() {
  }

  // Keeps its own five fields, separate from any SessionInvalidation; its package-private
  // constructor means code outside this package gets one through builder().
  public static class SessionInvalidationBuilder {

    private String companyKey;
    private Long userId;
    private Agent agent;
    private String sessionId;
    private Long invalidationTime;

    SessionInvalidationBuilder() {
    }

    @Override
    public String toString() {
      return SessionInvalidationBuilder.class.getName() + "(userId=" + userId + ", agent=" + agent
          + ", companyKey=" + companyKey + ", sessionId=" + sessionId + ", invalidationTime=" + invalidationTime
          + ")";
    }
  }

}
