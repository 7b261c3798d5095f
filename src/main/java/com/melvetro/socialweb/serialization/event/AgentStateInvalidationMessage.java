/*
 * Pairs an agent state UUID with a UserInvalidationAction for Jackson binding, with fluent setters
 * that return the same instance and equality over both fields.
 */
package com.melvetro.socialweb.serialization.event;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

/**
 * Bundles an agent state UUID to be invalidated with the action to be performed on it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AgentStateInvalidationMessage {
  private String agentStateUUID;

  private UserInvalidationAction action;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    AgentStateInvalidationMessage that = (AgentStateInvalidationMessage) o;

    // Reads as: false if the UUIDs differ (null-safe) or the actions differ by reference,
    // otherwise true; two messages with null UUID and null action are equal.
    return !Objects.equals(agentStateUUID, that.agentStateUUID) || action != that.action ? false : true;
  }

  public UserInvalidationAction getAction() {
    return action;
  }

  public String getAgentStateUUID() {
    return agentStateUUID;
  }

  @Override
  public int hashCode() {
    return Objects.hash(agentStateUUID, action);
  }

  public AgentStateInvalidationMessage setAction(UserInvalidationAction action) {
    this.action = action;
    return this;
  }

  public AgentStateInvalidationMessage setAgentStateUUID(String agentStateUUID) {
    this.agentStateUUID = agentStateUUID;
    return this;
  }

  @Override
  public String toString() {
    // Prints both fields by reflection, so a field added later shows up without changing this
    // method.
    return ReflectionToStringBuilder.toString(this);
  }
}
