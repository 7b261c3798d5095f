/*
 * Holds the editable state of a response draft, which Jackson fills through its setters while
 * ignoring unknown keys. Most fields are boxed, so an absent key reads as null, while
 * includeSignature and inviteToSecureMessage are primitive and fall back to false. DraftStatus's
 * creator parses the draft status, so an unrecognized status string becomes UNKNOWN instead of
 * failing the whole draft. No method checks or links fields; each accessor only reads or writes
 * its own field.
 */
package com.melvetro.socialweb.serialization.api.v2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseDraft {

  private String commentTo;

  private Long displayNumber;

  /**
   * Filled through DraftStatus.createDraftStatusFromString, so a lower-case value such as
   * "approved" arrives as UNKNOWN. If the key is missing, the field stays null, not UNKNOWN.
   */
  private DraftStatus draftStatus;

  /**
   * Kept as a single String; nothing here splits or checks its contents.
   */
  private String excludedUserReplyIds;

  private Long id;

  private String imageUrl;

  private Boolean includePortalUrl;

  /**
   * Primitive, so a draft whose JSON omits this key reads as false. Unlike the Boolean fields, an
   * absent value cannot be told apart from false.
   */
  private boolean includeSignature;

  private boolean inviteToSecureMessage;

  /**
   * The getter and setter are getIsAnswer and setIsAnswer, so the JSON key is isAnswer. Renaming
   * either method changes the key on that side only.
   */
  private Boolean isAnswer;

  private Boolean isFacebookPrivateReply;

  private Long lastEditDate;

  private Long lastEditUser;

  private Long mediaId;

  private String portalUrl;

  private Boolean privateMessage;

  private Long respondToDocDisplayId;

  private String responseText;

  private Long responseTokenId;

  private String responseTokenName;

  private Long reviewRuleId;

  private Long reviewerId;

  private Long revisedDispositionId;

  private Long revisedDocId;

  private String revisedText;

  private Boolean shortenUrls;

  private String statusMessage;

  private Long submitterId;

  private String submitterSignature;

  public String getCommentTo() {
    return commentTo;
  }

  public Long getDisplayNumber() {
    return displayNumber;
  }

  public DraftStatus getDraftStatus() {
    return draftStatus;
  }

  public String getExcludedUserReplyIds() {
    return excludedUserReplyIds;
  }

  public Long getId() {
    return id;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  /**
   * Returns null, not false, when the key was absent, so callers must handle three states.
   */
  public Boolean getIncludePortalUrl() {
    return includePortalUrl;
  }

  public Boolean getIsAnswer() {
    return isAnswer;
  }

  public Boolean getIsFacebookPrivateReply() {
    return isFacebookPrivateReply;
  }

  public Long getLastEditDate() {
    return lastEditDate;
  }

  public Long getLastEditUser() {
    return lastEditUser;
  }

  public Long getMediaId() {
    return mediaId;
  }

  public String getPortalUrl() {
    return portalUrl;
  }

  public Boolean getPrivateMessage() {
    return privateMessage;
  }

  public Long getRespondToDocDisplayId() {
    return respondToDocDisplayId;
  }

  public String getResponseText() {
    return responseText;
  }

  public Long getResponseTokenId() {
    return responseTokenId;
  }

  public String getResponseTokenName() {
    return responseTokenName;
  }

  public Long getReviewRuleId() {
    return reviewRuleId;
  }

  public Long getReviewerId() {
    return reviewerId;
  }

  public Long getRevisedDispositionId() {
    return revisedDispositionId;
  }

  public Long getRevisedDocId() {
    return revisedDocId;
  }

  public String getRevisedText() {
    return revisedText;
  }

  public Boolean getShortenUrls() {
    return shortenUrls;
  }

  public String getStatusMessage() {
    return statusMessage;
  }

  public Long getSubmitterId() {
    return submitterId;
  }

  public String getSubmitterSignature() {
    return submitterSignature;
  }

  /**
   * Uses the is prefix for a primitive boolean, so Jackson exposes it under the key
   * includeSignature, the same key the setter reads.
   */
  public boolean isIncludeSignature() {
    return includeSignature;
  }

  /**
   * Like includeSignature, this returns false when the JSON never set it.
   */
  public boolean isInviteToSecureMessage() {
    return inviteToSecureMessage;
  }

  public void setCommentTo(String commentTo) {
    this.commentTo = commentTo;
  }

  public void setDisplayNumber(Long displayNumber) {
    this.displayNumber = displayNumber;
  }

  /**
   * Accepts any value, including null; the fallback to UNKNOWN applies only when Jackson builds
   * the enum from a JSON string.
   */
  public void setDraftStatus(DraftStatus draftStatus) {
    this.draftStatus = draftStatus;
  }

  public void setExcludedUserReplyIds(String excludedUserReplyIds) {
    this.excludedUserReplyIds = excludedUserReplyIds;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setIncludePortalUrl(Boolean includePortalUrl) {
    this.includePortalUrl = includePortalUrl;
  }

  public void setIncludeSignature(boolean includeSignature) {
    this.includeSignature = includeSignature;
  }

  public void setInviteToSecureMessage(boolean inviteToSecureMessage) {
    this.inviteToSecureMessage = inviteToSecureMessage;
  }

  /**
   * The parameter name differs from the field, but Jackson takes the key from the method name,
   * isAnswer, which matches getIsAnswer.
   */
  public void setIsAnswer(Boolean answer) {
    isAnswer = answer;
  }

  /**
   * Named the same way as setIsAnswer, so the JSON key is isFacebookPrivateReply.
   */
  public void setIsFacebookPrivateReply(Boolean facebookPrivateReply) {
    isFacebookPrivateReply = facebookPrivateReply;
  }

  public void setLastEditDate(Long lastEditDate) {
    this.lastEditDate = lastEditDate;
  }

  public void setLastEditUser(Long lastEditUser) {
    this.lastEditUser = lastEditUser;
  }

  public void setMediaId(Long mediaId) {
    this.mediaId = mediaId;
  }

  public void setPortalUrl(String portalUrl) {
    this.portalUrl = portalUrl;
  }

  public void setPrivateMessage(Boolean privateMessage) {
    this.privateMessage = privateMessage;
  }

  public void setRespondToDocDisplayId(Long respondToDocDisplayId) {
    this.respondToDocDisplayId = respondToDocDisplayId;
  }

  public void setResponseText(String responseText) {
    this.responseText = responseText;
  }

  public void setResponseTokenId(Long responseTokenId) {
    this.responseTokenId = responseTokenId;
  }

  public void setResponseTokenName(String responseTokenName) {
    this.responseTokenName = responseTokenName;
  }

  public void setReviewRuleId(Long reviewRuleId) {
    this.reviewRuleId = reviewRuleId;
  }

  public void setReviewerId(Long reviewerId) {
    this.reviewerId = reviewerId;
  }

  public void setRevisedDispositionId(Long revisedDispositionId) {
    this.revisedDispositionId = revisedDispositionId;
  }

  public void setRevisedDocId(Long revisedDocId) {
    this.revisedDocId = revisedDocId;
  }

  public void setRevisedText(String revisedText) {
    this.revisedText = revisedText;
  }

  public void setShortenUrls(Boolean shortenUrls) {
    this.shortenUrls = shortenUrls;
  }

  public void setStatusMessage(String statusMessage) {
    this.statusMessage = statusMessage;
  }

  public void setSubmitterId(Long submitterId) {
    this.submitterId = submitterId;
  }

  public void setSubmitterSignature(String submitterSignature) {
    this.submitterSignature = submitterSignature;
  }
}
