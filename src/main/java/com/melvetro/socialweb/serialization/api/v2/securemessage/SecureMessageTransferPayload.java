/*
 * Holds the data for one secure-message transfer as a mutable JSON bean that Jackson reads and
 * writes. Its chained setters return the instance so a payload can be built in one expression, and
 * its getters hand the stored values back. The four upload, location and welcome flags are boxed
 * Boolean fields but expose primitive getters that are hidden from JSON. equals and hashCode both
 * cover all 29 fields, so two payloads match only when every value, nulls included, matches.
 */
package com.melvetro.socialweb.serialization.api.v2.securemessage;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

/**
 * Incoming JSON may carry properties with no matching field, and they are skipped without error.
 * On output NON_NULL drops every field still null, so a payload built with only a few setters
 * writes only those keys.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SecureMessageTransferPayload {
  private Long agentId;
  private String agentUUID;
  private String authorAvatarUrl;
  private String authorExternalId;
  private String authorFacebookBusinessToken;
  private String authorName;
  private Long authorPersonId;
  private String authorProviderInstance;
  private String authorProviderTypeName;
  private String authorScreenName;
  private String authorUUID;
  private String brandAuthorExternalId;
  private String brandProviderInstance;
  private String brandProviderTypeName;
  private Long conversationDisplayId;
  private String conversationUUID;
  private Long createdTimeMillis;
  @JsonProperty
  private Boolean fileUpload;
  @JsonProperty
  private Boolean imageUpload;
  private String introMessageText;
  private String pageScopedAuthorId;
  private String responseHost;
  private String responsePw;
  private String responseUser;
  @JsonProperty
  private Boolean shareLocation;
  private String smoochAppId;
  private String smoochAppKeyId;
  private String smoochAppSecret;
  @JsonProperty
  private Boolean welcomeEvent;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SecureMessageTransferPayload)) {
      return false;
    }
    SecureMessageTransferPayload that = (SecureMessageTransferPayload) o;
    // Negating a chain of negated tests is the same as joining every Objects.equals with &&, so
    // the first differing field stops the check and yields false. For example, two payloads alike
    // except that one has agentId 5 and the other a null agentId fail at the agentId test. A field
    // added to the class has to be added here and in hashCode alike, or equal payloads could hash
    // differently.
    return !(!Objects.equals(authorExternalId, that.authorExternalId) ||
        !Objects.equals(pageScopedAuthorId, that.pageScopedAuthorId) ||
        !Objects.equals(authorName, that.authorName) ||
        !Objects.equals(authorScreenName, that.authorScreenName) ||
        !Objects.equals(authorUUID, that.authorUUID) ||
        !Objects.equals(brandAuthorExternalId, that.brandAuthorExternalId) ||
        !Objects.equals(conversationDisplayId, that.conversationDisplayId) ||
        !Objects.equals(conversationUUID, that.conversationUUID) ||
        !Objects.equals(authorProviderInstance, that.authorProviderInstance) ||
        !Objects.equals(authorProviderTypeName, that.authorProviderTypeName) ||
        !Objects.equals(authorAvatarUrl, that.authorAvatarUrl) ||
        !Objects.equals(authorPersonId, that.authorPersonId) ||
        !Objects.equals(agentId, that.agentId) ||
        !Objects.equals(agentUUID, that.agentUUID) ||
        !Objects.equals(authorFacebookBusinessToken, that.authorFacebookBusinessToken) ||
        !Objects.equals(brandProviderTypeName, that.brandProviderTypeName) ||
        !Objects.equals(brandProviderInstance, that.brandProviderInstance) ||
        !Objects.equals(introMessageText, that.introMessageText) ||
        !Objects.equals(fileUpload, that.fileUpload) ||
        !Objects.equals(welcomeEvent, that.welcomeEvent) ||
        !Objects.equals(shareLocation, that.shareLocation) ||
        !Objects.equals(imageUpload, that.imageUpload) ||
        !Objects.equals(smoochAppId, that.smoochAppId) ||
        !Objects.equals(smoochAppKeyId, that.smoochAppKeyId) ||
        !Objects.equals(smoochAppSecret, that.smoochAppSecret) ||
        !Objects.equals(responseHost, that.responseHost) ||
        !Objects.equals(responseUser, that.responseUser) ||
        !Objects.equals(responsePw, that.responsePw) ||
        !Objects.equals(createdTimeMillis, that.createdTimeMillis));
  }

  /**
   * Each object getter returns the stored reference as is, which is null for any field that was
   * never set or was absent from the JSON.
   */
  public Long getAgentId() {
    return agentId;
  }

  public String getAgentUUID() {
    return agentUUID;
  }

  public String getAuthorAvatarUrl() {
    return authorAvatarUrl;
  }

  public String getAuthorExternalId() {
    return authorExternalId;
  }

  public String getAuthorFacebookBusinessToken() {
    return authorFacebookBusinessToken;
  }

  public String getAuthorName() {
    return authorName;
  }

  public Long getAuthorPersonId() {
    return authorPersonId;
  }

  public String getAuthorProviderInstance() {
    return authorProviderInstance;
  }

  public String getAuthorProviderTypeName() {
    return authorProviderTypeName;
  }

  public String getAuthorScreenName() {
    return authorScreenName;
  }

  public String getAuthorUUID() {
    return authorUUID;
  }

  public String getBrandAuthorExternalId() {
    return brandAuthorExternalId;
  }

  public String getBrandProviderInstance() {
    return brandProviderInstance;
  }

  public String getBrandProviderTypeName() {
    return brandProviderTypeName;
  }

  public Long getConversationDisplayId() {
    return conversationDisplayId;
  }

  public String getConversationUUID() {
    return conversationUUID;
  }

  public Long getCreatedTimeMillis() {
    return createdTimeMillis;
  }

  @JsonIgnore
  public boolean getFileUpload() {
    return fileUpload;
  }

  @JsonIgnore
  public boolean getImageUpload() {
    return imageUpload;
  }

  public String getIntroMessageText() {
    return introMessageText;
  }

  public String getPageScopedAuthorId() {
    return pageScopedAuthorId;
  }

  public String getResponseHost() {
    return responseHost;
  }

  public String getResponsePw() {
    return responsePw;
  }

  public String getResponseUser() {
    return responseUser;
  }

  @JsonIgnore
  public boolean getShareLocation() {
    return shareLocation;
  }

  public String getSmoochAppId() {
    return smoochAppId;
  }

  public String getSmoochAppKeyId() {
    return smoochAppKeyId;
  }

  public String getSmoochAppSecret() {
    return smoochAppSecret;
  }

  @JsonIgnore
  public boolean getWelcomeEvent() {
    return welcomeEvent;
  }

  @Override
  public int hashCode() {
    return Objects.hash(authorExternalId, pageScopedAuthorId, authorName, authorScreenName,
        authorUUID, brandAuthorExternalId, conversationDisplayId, conversationUUID,
        authorProviderInstance, authorProviderTypeName, authorAvatarUrl, authorPersonId, agentId,
        agentUUID, authorFacebookBusinessToken, brandProviderTypeName, brandProviderInstance,
        introMessageText, fileUpload, welcomeEvent, shareLocation, imageUpload, smoochAppId,
        smoochAppKeyId, smoochAppSecret, responseHost, responseUser, responsePw, createdTimeMillis);
  }

  /**
   * Each setter stores the argument as given and returns this, so calls chain, for example new
   * SecureMessageTransferPayload().setAgentId(7L).setAgentUUID(id). Passing null clears the field,
   * and NON_NULL then omits it from JSON.
   */
  public SecureMessageTransferPayload setAgentId(Long agentId) {
    this.agentId = agentId;
    return this;
  }

  public SecureMessageTransferPayload setAgentUUID(String agentUUID) {
    this.agentUUID = agentUUID;
    return this;
  }

  public SecureMessageTransferPayload setAuthorAvatarUrl(String authorAvatarUrl) {
    this.authorAvatarUrl = authorAvatarUrl;
    return this;
  }

  public SecureMessageTransferPayload setAuthorExternalId(String authorExternalId) {
    this.authorExternalId = authorExternalId;
    return this;
  }

  public SecureMessageTransferPayload setAuthorFacebookBusinessToken(
      String authorFacebookBusinessToken) {
    this.authorFacebookBusinessToken = authorFacebookBusinessToken;
    return this;
  }

  public SecureMessageTransferPayload setAuthorName(String authorName) {
    this.authorName = authorName;
    return this;
  }

  public SecureMessageTransferPayload setAuthorPersonId(Long authorPersonId) {
    this.authorPersonId = authorPersonId;
    return this;
  }

  public SecureMessageTransferPayload setAuthorProviderInstance(String authorProviderInstance) {
    this.authorProviderInstance = authorProviderInstance;
    return this;
  }

  public SecureMessageTransferPayload setAuthorProviderTypeName(String authorProviderTypeName) {
    this.authorProviderTypeName = authorProviderTypeName;
    return this;
  }

  public SecureMessageTransferPayload setAuthorScreenName(String authorScreenName) {
    this.authorScreenName = authorScreenName;
    return this;
  }

  public SecureMessageTransferPayload setAuthorUUID(String authorUUID) {
    this.authorUUID = authorUUID;
    return this;
  }

  public SecureMessageTransferPayload setBrandAuthorExternalId(String brandAuthorExternalId) {
    this.brandAuthorExternalId = brandAuthorExternalId;
    return this;
  }

  public SecureMessageTransferPayload setBrandProviderInstance(String brandProviderInstance) {
    this.brandProviderInstance = brandProviderInstance;
    return this;
  }

  public SecureMessageTransferPayload setBrandProviderTypeName(String brandProviderTypeName) {
    this.brandProviderTypeName = brandProviderTypeName;
    return this;
  }

  public SecureMessageTransferPayload setConversationDisplayId(Long conversationDisplayId) {
    this.conversationDisplayId = conversationDisplayId;
    return this;
  }

  public SecureMessageTransferPayload setConversationUUID(String conversationUUID) {
    this.conversationUUID = conversationUUID;
    return this;
  }

  public SecureMessageTransferPayload setCreatedTimeMillis(Long createdTimeMillis) {
    this.createdTimeMillis = createdTimeMillis;
    return this;
  }

  /**
   * Takes a primitive boolean, which is boxed into the field, so after this call the flag is never
   * null and getFileUpload returns without throwing. None of the four boolean setters can put a
   * flag back to null.
   */
  public SecureMessageTransferPayload setFileUpload(boolean fileUpload) {
    this.fileUpload = fileUpload;
    return this;
  }

  public SecureMessageTransferPayload setImageUpload(boolean imageUpload) {
    this.imageUpload = imageUpload;
    return this;
  }

  public SecureMessageTransferPayload setIntroMessageText(String introMessageText) {
    this.introMessageText = introMessageText;
    return this;
  }

  public SecureMessageTransferPayload setPageScopedAuthorId(String pageScopedAuthorId) {
    this.pageScopedAuthorId = pageScopedAuthorId;
    return this;
  }

  public SecureMessageTransferPayload setResponseHost(String responseHost) {
    this.responseHost = responseHost;
    return this;
  }

  public SecureMessageTransferPayload setResponsePw(String responsePw) {
    this.responsePw = responsePw;
    return this;
  }

  public SecureMessageTransferPayload setResponseUser(String responseUser) {
    this.responseUser = responseUser;
    return this;
  }

  public SecureMessageTransferPayload setShareLocation(boolean shareLocation) {
    this.shareLocation = shareLocation;
    return this;
  }

  public SecureMessageTransferPayload setSmoochAppId(String smoochAppId) {
    this.smoochAppId = smoochAppId;
    return this;
  }

  public SecureMessageTransferPayload setSmoochAppKeyId(String smoochAppKeyId) {
    this.smoochAppKeyId = smoochAppKeyId;
    return this;
  }

  public SecureMessageTransferPayload setSmoochAppSecret(String smoochAppSecret) {
    this.smoochAppSecret = smoochAppSecret;
    return this;
  }

  public SecureMessageTransferPayload setWelcomeEvent(boolean welcomeEvent) {
    this.welcomeEvent = welcomeEvent;
    return this;
  }

  @Override
  public String toString() { return ReflectionToStringBuilder.toString(this); }
}
