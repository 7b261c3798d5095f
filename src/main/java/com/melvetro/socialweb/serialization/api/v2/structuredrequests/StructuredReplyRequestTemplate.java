/*
 * Models a structured reply request template as a mutable bean that Jackson fills from JSON,
 * skipping properties it has no field for. Besides plain accessors it defines value semantics:
 * equals, hashCode and toString each cover all nineteen fields. Two templates therefore match only
 * when every field matches, including the timestamps and the deleted flag.
 */
package com.melvetro.socialweb.serialization.api.v2.structuredrequests;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StructuredReplyRequestTemplate {
  /**
   * There are two parallel groups of provider fields, a plain one and a crm-prefixed one, each
   * with a name, a url and a type id. Equality compares them field by field, so swapping values
   * between the groups makes two templates unequal.
   */
  private String companyKey;
  private Long creatorUserID;
  private String crmFieldKey;
  /**
   * This flag is a Boolean, so it can be null as well as true or false, and its getter is named
   * isDeleted rather than getDeleted.
   */
  private Boolean deleted;
  private String metadata;
  private Long id;
  private String providerCanonicalName;
  private String providerCanonicalUrl;
  private Long providerTypeId;
  private String crmProviderCanonicalName;
  private String crmProviderCanonicalUrl;
  private Long crmProviderTypeId;
  private String scope;
  private String structuredText;
  private Long tagID;
  private Long timeCreated;
  private Long timeModified;
  private String displayName;
  private String iconUrl;

  @Override
  public boolean equals(Object o) {
    // The same reference is equal without any fields being compared.
    if (this == o) {
      return true;
    }
    // Using getClass() rather than instanceof means a subclass instance is never equal to a plain
    // template, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    StructuredReplyRequestTemplate that = (StructuredReplyRequestTemplate) o;
    // Objects.equals treats two nulls as equal, so two freshly built templates with every field
    // null compare equal. A matching id is not enough on its own: two templates with id 7 but
    // different timeModified values are unequal.
    return Objects.equals(id, that.id) &&
        Objects.equals(companyKey, that.companyKey) &&
        Objects.equals(creatorUserID, that.creatorUserID) &&
        Objects.equals(crmFieldKey, that.crmFieldKey) &&
        Objects.equals(deleted, that.deleted) &&
        Objects.equals(metadata, that.metadata) &&
        Objects.equals(providerCanonicalName, that.providerCanonicalName) &&
        Objects.equals(providerCanonicalUrl, that.providerCanonicalUrl) &&
        Objects.equals(providerTypeId, that.providerTypeId) &&
        Objects.equals(crmProviderCanonicalName, that.crmProviderCanonicalName) &&
        Objects.equals(crmProviderCanonicalUrl, that.crmProviderCanonicalUrl) &&
        Objects.equals(crmProviderTypeId, that.crmProviderTypeId) &&
        Objects.equals(scope, that.scope) &&
        Objects.equals(structuredText, that.structuredText) &&
        Objects.equals(tagID, that.tagID) &&
        Objects.equals(timeCreated, that.timeCreated) &&
        Objects.equals(timeModified, that.timeModified) &&
        Objects.equals(displayName, that.displayName) &&
        Objects.equals(iconUrl, that.iconUrl);
  }

  public String getCompanyKey() {
    return companyKey;
  }

  public Long getCreatorUserID() {
    return creatorUserID;
  }

  public String getCrmFieldKey() {
    return crmFieldKey;
  }

  public String getCrmProviderCanonicalName() {
    return crmProviderCanonicalName;
  }

  public String getCrmProviderCanonicalUrl() {
    return crmProviderCanonicalUrl;
  }

  public Long getCrmProviderTypeId() {
    return crmProviderTypeId;
  }

  public String getDisplayName() {
    return displayName;
  }

  public String getIconUrl() {
    return iconUrl;
  }

  public Long getId() {
    return id;
  }

  public String getMetadata() {
    return metadata;
  }

  public String getProviderCanonicalName() {
    return providerCanonicalName;
  }

  public String getProviderCanonicalUrl() {
    return providerCanonicalUrl;
  }

  public Long getProviderTypeId() {
    return providerTypeId;
  }

  public String getScope() {
    return scope;
  }

  public String getStructuredText() {
    return structuredText;
  }

  public Long getTagID() {
    return tagID;
  }

  public Long getTimeCreated() {
    return timeCreated;
  }

  public Long getTimeModified() {
    return timeModified;
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, so equal templates always share a hash.
    // Because the fields are mutable, changing one while the template sits in a HashSet or serves
    // as a HashMap key leaves it filed under its old hash, and lookups then miss it.
    return Objects.hash(id, companyKey, creatorUserID, crmFieldKey, deleted, metadata, providerCanonicalName, providerCanonicalUrl, providerTypeId, crmProviderCanonicalName, crmProviderCanonicalUrl, crmProviderTypeId, scope, structuredText, tagID, timeCreated, timeModified, displayName, iconUrl);
  }

  /**
   * Returns the boxed value as stored, so it yields null when deleted was never set, and a caller
   * testing it in a condition must check for null first.
   */
  public Boolean isDeleted() {
    return deleted;
  }

  public void setCompanyKey(String companyKey) {
    this.companyKey = companyKey;
  }

  public void setCreatorUserID(Long creatorUserID) {
    this.creatorUserID = creatorUserID;
  }

  public void setCrmFieldKey(String crmFieldKey) {
    this.crmFieldKey = crmFieldKey;
  }

  public void setCrmProviderCanonicalName(String crmProviderCanonicalName) {
    this.crmProviderCanonicalName = crmProviderCanonicalName;
  }

  public void setCrmProviderCanonicalUrl(String crmProviderCanonicalUrl) {
    this.crmProviderCanonicalUrl = crmProviderCanonicalUrl;
  }

  public void setCrmProviderTypeId(Long crmProviderTypeId) {
    this.crmProviderTypeId = crmProviderTypeId;
  }

  public void setDeleted(Boolean deleted) {
    this.deleted = deleted;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public void setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setMetadata(String metadata) {
    this.metadata = metadata;
  }

  public void setProviderCanonicalName(String providerCanonicalName) {
    this.providerCanonicalName = providerCanonicalName;
  }

  public void setProviderCanonicalUrl(String providerCanonicalUrl) {
    this.providerCanonicalUrl = providerCanonicalUrl;
  }

  public void setProviderTypeId(Long providerTypeId) {
    this.providerTypeId = providerTypeId;
  }

  public void setScope(String scope) {
    this.scope = scope;
  }

  public void setStructuredText(String structuredText) {
    this.structuredText = structuredText;
  }

  public void setTagID(Long tagID) {
    this.tagID = tagID;
  }

  public void setTimeCreated(Long timeCreated) {
    this.timeCreated = timeCreated;
  }

  public void setTimeModified(Long timeModified) {
    this.timeModified = timeModified;
  }

  @Override
  public String toString() {
    // String fields are wrapped in single quotes, while numbers and the flag are not. A null
    // String prints as 'null' inside the quotes, so it cannot be told apart from the literal text
    // null. metadata and structuredText appear in full, so the output can be long.
    return "StructuredReplyRequestTemplate{" +
        "id=" + id +
        ", companyKey='" + companyKey + '\'' +
        ", creatorUserID=" + creatorUserID +
        ", crmFieldKey='" + crmFieldKey + '\'' +
        ", deleted=" + deleted +
        ", metadata='" + metadata + '\'' +
        ", providerCanonicalName='" + providerCanonicalName + '\'' +
        ", providerCanonicalUrl='" + providerCanonicalUrl + '\'' +
        ", providerTypeId=" + providerTypeId +
        ", crmProviderCanonicalName='" + crmProviderCanonicalName + '\'' +
        ", crmProviderCanonicalUrl='" + crmProviderCanonicalUrl + '\'' +
        ", crmProviderTypeId=" + crmProviderTypeId +
        ", scope='" + scope + '\'' +
        ", structuredText='" + structuredText + '\'' +
        ", tagID=" + tagID +
        ", timeCreated=" + timeCreated +
        ", timeModified=" + timeModified +
        ", displayName='" + displayName + '\'' +
        ", iconUrl='" + iconUrl + '\'' +
        '}';
  }

}
