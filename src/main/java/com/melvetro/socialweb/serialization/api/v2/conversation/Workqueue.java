/*
 * A work queue reference that Jackson binds from a numeric id and a UUID, ignoring any other
 * properties.
 */
package com.melvetro.socialweb.serialization.api.v2.conversation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Workqueue {

  private Long id;
  private UUID lswUuid;

  public Long getId() {
    return id;
  }

  public UUID getLswUuid() {
    return lswUuid;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setLswUuid(UUID lswUuid) {
    this.lswUuid = lswUuid;
  }
}
