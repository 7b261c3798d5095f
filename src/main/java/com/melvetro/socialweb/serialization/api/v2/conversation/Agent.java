package com.melvetro.socialweb.serialization.api.v2.conversation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.UUID;

/**
 * Agent java bean for JSON mapping and serialization utilizing jackson. The {@link Agent} objects are
 * embedded within the {@link Conversation}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Agent {

  /** Numeric agent identifier. */
  private Long agentId;

  /** Agent email address*/
  private String email;

  /** UUID that uniquely identifies this agent.*/
  private UUID lswUuid;

  /** Agent display name.*/
  private String name;

  /**
   * SSO id of the agent; stays null when the JSON has no such field.
   */
  private String ssoId;

  /**
   * Jackson needs this no-argument constructor to create the bean before it applies the setters.
   */
  public Agent() {
  }



  /**
   * @return The id of the agent.
   */
  public Long getAgentId() {
    // Boxed Long, so a missing id reads as null rather than 0; check it before unboxing.
    return agentId;
  }

  /**
   * @return The agent's email.
   */
  public String getEmail() {
    return email;
  }

  /**
   * @return The lsw uid of the agent.
   */
  public UUID getLswUuid() {
    return lswUuid;
  }

  /**
   * @return The name of the agent.
   */
  public String getName() {
    return name;
  }

  /**
   * @return The SSO id for the agent
   */

  public String getSsoId() {
    return ssoId;
  }

  /**
   * @param agentId the id of the agent
   */
  public void setAgentId(final Long agentId) {
    this.agentId = agentId;
  }

  /**
   * @param email the email for the agent
   */
  public void setEmail(final String email) {
    this.email = email;
  }

  /**
   * @param lswUuid the UUID for the agent
   */
  public void setLswUuid(final UUID lswUuid) {
    this.lswUuid = lswUuid;
  }

  /**
   * @param name the name of the agent
   */
  public void setName(final String name) {
    this.name = name;
  }

  /**
   * @param ssoId apply SSO Id to the agent
   */
  public void setSsoId(final String ssoId) {
    this.ssoId = ssoId;
  }

}
