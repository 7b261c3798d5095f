/*
 * Pairs one rejected Message with the ValidationResult that explains it, and
 * ConversationValidationResult holds a list of these. The fields are private, so Jackson binds
 * them through the getters and setters.
 */
package com.melvetro.socialweb.serialization.api.v2.listening;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.api.v2.conversation.Message;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ValidationErrorResponse {
  private Message message;
  private ValidationResult validationResult;

  public Message getMessage() {
    return this.message;
  }

  public ValidationResult getValidationResult() {
    return this.validationResult;
  }

  public void setMessage(Message message) {
    this.message = message;
  }

  public void setValidationResult(ValidationResult validationResult) {
    this.validationResult = validationResult;
  }
}
