/*
 * Carries one disposition option as read from JSON: its code, encoded id, display text, and
 * enabled, user-selectable and deleted flags, with unknown JSON fields dropped. The no-argument
 * constructor leaves every field null for a mapper to fill, while the six-argument one sets them
 * all at once.
 */
package com.melvetro.socialweb.serialization.api.v2.conversation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class ConversationDisposition {

  String disposition;
  Long encodedDispositionId;
  String dispositionText;
  /**
   * Boolean wrappers rather than primitives, so a flag absent from the JSON stays null instead of
   * reading as false.
   */
  Boolean isEnabled;
  Boolean isUserSelectable;
  Boolean isDeleted;

  public ConversationDisposition() {
  }

  public String getDisposition() {
    return disposition;
  }

  public String getDispositionText() {
    return dispositionText;
  }

  public Long getEncodedDispositionId() {
    return encodedDispositionId;
  }

  public Boolean getIsDeleted() {
    return isDeleted;
  }

  public Boolean getIsEnabled() {
    return isEnabled;
  }

  public Boolean getIsUserSelectable() {
    return isUserSelectable;
  }

  public void setDisposition(final String disposition) {
    this.disposition = disposition;
  }

  public void setDispositionText(final String dispositionText) {
    this.dispositionText = dispositionText;
  }

  public void setEncodedDispositionId(final Long encodedDispositionId) {
    this.encodedDispositionId = encodedDispositionId;
  }

  public void setIsDeleted(final Boolean isDeleted) {
    this.isDeleted = isDeleted;
  }

  public void setIsEnabled(final Boolean isEnabled) {
    this.isEnabled = isEnabled;
  }

  public void setIsUserSelectable(final Boolean isUserSelectable) {
    this.isUserSelectable = isUserSelectable;
  }

  /**
   * Arguments go in field order: disposition, encodedDispositionId, dispositionText, isEnabled,
   * isUserSelectable, isDeleted; none is checked for null.
   */
  public ConversationDisposition(final String disposition, final Long encodedDispositionId, final String dispositionText, final Boolean isEnabled, final Boolean isUserSelectable, final Boolean isDeleted) {
    this.disposition = disposition;
    this.encodedDispositionId = encodedDispositionId;
    this.dispositionText = dispositionText;
    this.isEnabled = isEnabled;
    this.isUserSelectable = isUserSelectable;
    this.isDeleted = isDeleted;
  }
}
