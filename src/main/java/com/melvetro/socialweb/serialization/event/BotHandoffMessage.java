/*
 * Describes a handoff between conversation participants. The requester is given by its type and
 * app id, the party to take over by its target type and app id, along with author and external
 * ids, a reason from HandoffReason and a comment. The no-argument constructor presets the reason,
 * and each with method overwrites one field and returns the same instance. Jackson binds it with
 * unknown keys ignored and nulls omitted, and equals and hashCode cover all eight fields.
 */
package com.melvetro.socialweb.serialization.event;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

import javax.annotation.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BotHandoffMessage {

  //Participant Type
  public static enum ParticipantType {
    /**
     * The two kinds of side in a handoff; the same enum serves both requestingType and targetType.
     */
    AGENT, BOT
  }

  // Constrains potential reasons for Handoff requests
  public static enum HandoffReason {
    BOT_HANDOFF_TO_AGENT,
    BOT_MAINTENANCE_HANDOFF_TO_AGENT,
    BOT_MONITORING_HANDOFF_TO_AGENT,
    BOT_AUTO_HANDOFF_TO_AGENT,
    BOT_DELETED_HANDOFF_TO_AGENT,
    BOT_DELIVERY_FAILURE_HANDOFF_TO_AGENT,
    CONVERSATION_CLOSED,
    CONVERSATION_NOT_FOUND,
    UNKNOWN
  }

  private ParticipantType targetType;
  private ParticipantType requestingType;
  private String externalId;
  private String targetAppId;
  private String requestingAppId;
  private String authorId;
  /**
   * Set to BOT_HANDOFF_TO_AGENT by the constructor. A message built without withRequestReason, or
   * read from JSON without this key, still carries that reason.
   */
  private HandoffReason requestReason;
  private String comment;

  public BotHandoffMessage() {
    this.requestReason = HandoffReason.BOT_HANDOFF_TO_AGENT;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    BotHandoffMessage that = (BotHandoffMessage) o;

    // Participant types are compared by identity since enum constants are singletons;
    // requestReason goes through Objects.equals, which gives the same result for enums and also
    // accepts null.
    if ((targetType != that.targetType) ||
        (requestingType != that.requestingType) ||
        (!Objects.equals(externalId, that.externalId)) ||
        (!Objects.equals(authorId, that.authorId)) ||
        (!Objects.equals(targetAppId, that.targetAppId)) ||
        (!Objects.equals(requestReason, that.requestReason)) ||
        (!Objects.equals(requestingAppId, that.requestingAppId)) ||
        (!Objects.equals(comment, that.comment))) {
      return false;
    }
    return true;
  }

  public String getAuthorId() {
    return authorId;
  }

  public String getComment() {
    return comment;
  }

  public String getExternalId() {
    return externalId;
  }

  public HandoffReason getRequestReason() {
    return requestReason;
  }

  /**
   * May be null; callers must handle a missing app id, and a null value is also left out of the
   * JSON output.
   */
  @Nullable
  public String getRequestingAppId() {
    return requestingAppId;
  }

  public ParticipantType getRequestingType() {
    return requestingType;
  }

  /**
   * May be null, like the requesting app id, and is then omitted from JSON.
   */
  @Nullable
  public String getTargetAppId() {
    return targetAppId;
  }

  public ParticipantType getTargetType() {
    return targetType;
  }

  @Override
  public int hashCode() {
    return Objects.hash(targetType, requestingType, externalId, authorId, targetAppId, requestingAppId, requestReason,
        comment);
  }

  @Override
  public String toString() {
    return ReflectionToStringBuilder.toString(this);
  }

  public BotHandoffMessage withAuthorId(String authorId) {
    this.authorId = authorId;
    return this;
  }

  public BotHandoffMessage withComment(String comment) {
    this.comment = comment;
    return this;
  }

  public BotHandoffMessage withExternalId(String externalId) {
    this.externalId = externalId;
    return this;
  }

  public BotHandoffMessage withRequestReason(HandoffReason requestReason) {
    this.requestReason = requestReason;
    return this;
  }

  public BotHandoffMessage withRequestingAppId(String requestingAppId) {
    this.requestingAppId = requestingAppId;
    return this;
  }

  public BotHandoffMessage withRequestingType(ParticipantType requestingType) {
    this.requestingType = requestingType;
    return this;
  }

  public BotHandoffMessage withTargetAppId(String targetAppId) {
    this.targetAppId = targetAppId;
    return this;
  }

  public BotHandoffMessage withTargetType(ParticipantType targetType) {
    this.targetType = targetType;
    return this;
  }
}
