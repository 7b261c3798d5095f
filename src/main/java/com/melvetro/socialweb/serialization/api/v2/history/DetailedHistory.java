/*
 * Jackson data holder for a detailed history entry. It adds to History's fields free-text entry
 * details, email recipient lists, tag ids, snooze settings and conversation routing state. Jackson
 * fills it through the setters and reads it through the getters. Unknown JSON properties are
 * skipped on input, and null-valued properties are left out on output. Every field except
 * isGdprDeleted is a reference type, so an unset one stays null and is omitted; isGdprDeleted is a
 * primitive and is always written.
 */
package com.melvetro.socialweb.serialization.api.v2.history;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.melvetro.socialweb.serialization.model.EntityType;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DetailedHistory extends History {

  private String agentState;
  private String author;
  /**
   * ccEmails, toEmails and tagIds keep the list reference given to their setters, and their
   * getters return that same reference, so a change made through either side shows up in this
   * object.
   */
  private List<String> ccEmails;
  private String comment;
  private String communityResponse;
  private String contentFilter;
  private String currentDisposition;
  private String currentPriority;
  private String currentWorkgroup;
  private String error;
  private String historyActionText;
  /**
   * Because this is a primitive it starts as false and can never be null, so NON_NULL never drops
   * it. A freshly built object serializes isGdprDeleted as false.
   */
  private boolean isGdprDeleted;
  private Long mergedConversationId;
  private String note;
  private String post;
  private Long postDate;
  private String providerType;
  private String response;
  private String ruleName;
  private Long snoozeDuration;
  private String snoozeDurationUnit;
  private List<Long> tagIds;
  private EntityType taggedEntityType;
  private List<String> toEmails;

  public String getAgentState() {
    return agentState;
  }

  public String getAuthor() {
    return author;
  }

  public List<String> getCcEmails() {
    return ccEmails;
  }

  public String getComment() {
    return comment;
  }

  public String getCommunityResponse() {
    return communityResponse;
  }

  public String getContentFilter() {
    return contentFilter;
  }

  public String getCurrentDisposition() {
    return currentDisposition;
  }

  public String getCurrentPriority() {
    return currentPriority;
  }

  public String getCurrentWorkgroup() {
    return currentWorkgroup;
  }

  public String getError() {
    return error;
  }

  public String getHistoryActionText() {
    return historyActionText;
  }

  /**
   * Boxes the primitive, so this never returns null. Jackson takes the property name isGdprDeleted
   * from this getter and from the matching setter.
   */
  public Boolean getIsGdprDeleted() {
    return isGdprDeleted;
  }

  public Long getMergedConversationId() {
    return mergedConversationId;
  }

  public String getNote() {
    return note;
  }

  public String getPost() {
    return post;
  }

  public Long getPostDate() {
    return postDate;
  }

  public String getProviderType() {
    return providerType;
  }

  public String getResponse() {
    return response;
  }

  public String getRuleName() {
    return ruleName;
  }

  public Long getSnoozeDuration() {
    return snoozeDuration;
  }

  public String getSnoozeDurationUnit() {
    return snoozeDurationUnit;
  }

  public List<Long> getTagIds() {
    return tagIds;
  }

  public EntityType getTaggedEntityType() {
    return taggedEntityType;
  }

  public List<String> getToEmails() {
    return toEmails;
  }

  public void setAgentState(String agentState) {
    this.agentState = agentState;
  }

  public void setAuthor(String author) {
    this.author = author;
  }

  public void setCcEmails(List<String> ccEmails) {
    this.ccEmails = ccEmails;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  public void setCommunityResponse(String communityResponse) {
    this.communityResponse = communityResponse;
  }

  public void setContentFilter(String contentFilter) {
    this.contentFilter = contentFilter;
  }

  public void setCurrentDisposition(String currentDisposition) {
    this.currentDisposition = currentDisposition;
  }

  public void setCurrentPriority(String currentPriority) {
    this.currentPriority = currentPriority;
  }

  public void setCurrentWorkgroup(String currentWorkgroup) {
    this.currentWorkgroup = currentWorkgroup;
  }

  public void setError(String error) {
    this.error = error;
  }

  public void setHistoryActionText(String historyActionText) {
    this.historyActionText = historyActionText;
  }

  /**
   * Boolean.TRUE.equals turns both null and false into false and only true into true. A JSON null
   * therefore stores false instead of failing on unboxing. If the property is absent the setter is
   * not called, and the field keeps its default of false.
   */
  public void setIsGdprDeleted(Boolean gdprDeleted) {
    isGdprDeleted = Boolean.TRUE.equals(gdprDeleted);
  }

  public void setMergedConversationId(Long mergedConversationId) {
    this.mergedConversationId = mergedConversationId;
  }

  public void setNote(String note) {
    this.note = note;
  }

  public void setPost(String post) {
    this.post = post;
  }

  public void setPostDate(Long postDate) {
    this.postDate = postDate;
  }

  public void setProviderType(String providerType) {
    this.providerType = providerType;
  }

  public void setResponse(String response) {
    this.response = response;
  }

  public void setRuleName(String ruleName) {
    this.ruleName = ruleName;
  }

  public void setSnoozeDuration(Long snoozeDuration) {
    this.snoozeDuration = snoozeDuration;
  }

  public void setSnoozeDurationUnit(String snoozeDurationUnit) {
    this.snoozeDurationUnit = snoozeDurationUnit;
  }

  public void setTagIds(List<Long> tagIds) {
    this.tagIds = tagIds;
  }

  public void setTaggedEntityType(EntityType taggedEntityType) {
    this.taggedEntityType = taggedEntityType;
  }

  /**
   * Replaces the stored reference outright; passing null clears it, so the property is then
   * omitted from output.
   */
  public void setToEmails(List<String> toEmails) {
    this.toEmails = toEmails;
  }
}
