/*
 * Base response that holds the request UUID, which the conversation and message validation
 * responses inherit by extending it.
 */
package com.melvetro.socialweb.serialization.api.v2.listening;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ListeningResponse {

  public UUID requestUUID;

  public UUID getRequestUUID() {
    return this.requestUUID;
  }

  public void setRequestUUID(UUID requestUUID) {
    this.requestUUID = requestUUID;
  }
}
