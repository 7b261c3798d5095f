/*
 * Reports the message IDs of a request in two lists, one valid and one invalid, on top of the
 * request UUID from ListeningResponse. Unknown JSON properties are ignored.
 */
package com.melvetro.socialweb.serialization.api.v2.listening;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageValidationResponse extends ListeningResponse {

  /**
   * Either list stays null when the JSON omits it, so a missing list is not the same as an empty
   * one.
   */
  public List<String> invalidMessageIds;
  public List<String> validMessageIds;

  public List<String> getInvalidMessageIds() {
    return this.invalidMessageIds;
  }

  public List<String> getValidMessageIds() {
    return this.validMessageIds;
  }

  public void setInvalidMessageIds(List<String> invalidMessageIds) {
    this.invalidMessageIds = invalidMessageIds;
  }

  public void setValidMessageIds(List<String> validMessageIds) {
    this.validMessageIds = validMessageIds;
  }
}
