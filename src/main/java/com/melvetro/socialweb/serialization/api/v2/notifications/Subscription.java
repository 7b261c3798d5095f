/*
 * Describes a subscription of an entity, given by id and type, to an event cause, along with a
 * protocol value. Jackson builds it through the no-arg constructor and the setters, ignoring
 * unknown properties, while other code can use the all-fields constructor.
 */
package com.melvetro.socialweb.serialization.api.v2.notifications;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Subscription {
  private Long id;
  private String eventCause;
  private Long entityId;
  private String entityType;
  private Integer protocolValue;

  public Subscription() {
  }

  /**
   * protocolValue is a primitive int here and is boxed into the Integer field, so this constructor
   * always leaves a non-null protocol value. Passing a null Integer here throws on unboxing at the
   * call site, before the constructor runs.
   */
  public Subscription(Long id, String eventCause, Long entityId, String entityType, int protocolValue) {
    this.id = id;
    this.eventCause = eventCause;
    this.entityId = entityId;
    this.entityType = entityType;
    this.protocolValue = protocolValue;
  }

  public Long getEntityId() {
    return entityId;
  }

  public String getEntityType() {
    return entityType;
  }

  public String getEventCause() {
    return eventCause;
  }

  public Long getId() {
    return id;
  }

  /**
   * Null when the subscription came without a protocolValue, as after the no-arg constructor.
   */
  public Integer getProtocolValue() {
    return protocolValue;
  }

  public void setEntityId(Long entityId) {
    this.entityId = entityId;
  }

  public void setEntityType(String entityType) {
    this.entityType = entityType;
  }

  public void setEventCause(String eventCause) {
    this.eventCause = eventCause;
  }

  public void setId(Long id) {
    this.id = id;
  }

  /**
   * Unlike the all-fields constructor, this setter accepts null and stores it unchanged.
   */
  public void setProtocolValue(Integer protocolValue) {
    this.protocolValue = protocolValue;
  }
}
