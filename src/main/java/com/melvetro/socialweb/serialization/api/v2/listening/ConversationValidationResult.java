/*
 * Holds the outcome of validating one conversation: its index, an overall ValidationResult and a
 * list of per-message errors, plus the request UUID inherited from ListeningResponse. Jackson
 * ignores unknown JSON properties when binding it, and isSuccess reduces the overall result to a
 * boolean.
 */
package com.melvetro.socialweb.serialization.api.v2.listening;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConversationValidationResult extends ListeningResponse {
    /**
     * These fields are public, so Jackson can bind them directly as well as through the setters
     * below.
     */
    public Integer conversationIndex;

    public ValidationResult conversationValidationResult;

    public List<ValidationErrorResponse> messageValidationErrors;

    public Integer getConversationIndex() {
        return this.conversationIndex;
    }

    public ValidationResult getConversationValidationResult() {
        return this.conversationValidationResult;
    }

    public List<ValidationErrorResponse> getMessageValidationErrors() {
        return this.messageValidationErrors;
    }

    /**
     * True only when the overall result is exactly VALID. A null result, or any error constant
     * such as DISCUSSION_HAS_INVALID_MESSAGE, gives false, and enum identity makes == enough here.
     */
    public boolean isSuccess() {
        return conversationValidationResult == ValidationResult.VALID;
    }

    public void setConversationIndex(Integer conversationIndex) {
        this.conversationIndex = conversationIndex;
    }

    public void setConversationValidationResult(ValidationResult conversationValidationResult) {
        this.conversationValidationResult = conversationValidationResult;
    }

    public void setMessageValidationErrors(List<ValidationErrorResponse> messageValidationErrors) {
        this.messageValidationErrors = messageValidationErrors;
    }
}
