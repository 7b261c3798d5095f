/*
 * Describes a kind of author profile field, read from JSON with unknown properties ignored: its
 * key and owning company key, display and data settings, an order, a parent id, a URL pattern and
 * visibility flags. Identity is the pair of company key and key only. Two instances with the same
 * pair but a different id, display text or flags are therefore equal and collide in sets and maps.
 * toString prints every field, not only the two that decide equality.
 */
package com.melvetro.socialweb.serialization.api.v2.lakeauthor;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthorProfileType {

  /**
   * Together with key, forms the whole identity used by equals and hashCode.
   */
  private String companyKey;
  private String dataType;
  private Boolean deleted;
  private String displayText;
  private String displayType;
  private Boolean expertOnlyUserCanView;
  private Long id;
  private String imageType;
  private Long invisible;
  private String key;
  private Long order;
  private Long parentId;
  private Boolean primary;
  private String urlPattern;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final AuthorProfileType that = (AuthorProfileType) o;
    // Returns false as soon as companyKey or key differs, each compared null-safely. For example,
    // companyKey "a" with key "x" and id 1 equals companyKey "a" with key "x" and id 2.
    return !Objects.equals(this.getCompanyKey(), that.getCompanyKey())
        || !Objects.equals(this.getKey(), that.getKey()) ? false : true;
  }

  public String getCompanyKey() {
    return this.companyKey;
  }

  public String getDataType() {
    return this.dataType;
  }

  public Boolean getDeleted() {
    return this.deleted;
  }

  public String getDisplayText() {
    return this.displayText;
  }

  public String getDisplayType() {
    return this.displayType;
  }

  public Boolean getExpertOnlyUserCanView() {
    return this.expertOnlyUserCanView;
  }

  public Long getId() {
    return this.id;
  }

  public String getImageType() {
    return this.imageType;
  }

  public Long getInvisible() {
    return this.invisible;
  }

  public String getKey() {
    return this.key;
  }

  public Long getOrder() {
    return this.order;
  }

  public Long getParentId() {
    return this.parentId;
  }

  public Boolean getPrimary() {
    return this.primary;
  }

  public String getUrlPattern() {
    return this.urlPattern;
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares. Adding a field to one method without the
    // other would make equal objects land in different hash buckets.
    return Objects.hash(companyKey, key);
  }

  public void setCompanyKey(String companyKey) {
    this.companyKey = companyKey;
  }

  public void setDataType(String dataType) {
    this.dataType = dataType;
  }

  public void setDeleted(Boolean deleted) {
    this.deleted = deleted;
  }

  public void setDisplayText(String displayText) {
    this.displayText = displayText;
  }

  public void setDisplayType(String displayType) {
    this.displayType = displayType;
  }

  public void setExpertOnlyUserCanView(Boolean expertOnlyUserCanView) {
    this.expertOnlyUserCanView = expertOnlyUserCanView;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setImageType(String imageType) {
    this.imageType = imageType;
  }

  public void setInvisible(Long invisible) {
    this.invisible = invisible;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public void setOrder(Long order) {
    this.order = order;
  }

  public void setParentId(Long parentId) {
    this.parentId = parentId;
  }

  public void setPrimary(Boolean primary) {
    this.primary = primary;
  }

  public void setUrlPattern(String urlPattern) {
    this.urlPattern = urlPattern;
  }

  public String toString() {
    return getClass().getName() + "(key=" + key + ", companyKey=" + companyKey + ", id=" + id + ", displayType=" + displayType + ", imageType=" + imageType
        + ", parentId=" + parentId + ", urlPattern=" + urlPattern + ", primary=" + primary + ", displayText=" + displayText + ", dataType=" + dataType
        + ", deleted=" + deleted + ", order=" + order + ", invisible=" + invisible + ", expertOnlyUserCanView=" + expertOnlyUserCanView + ")";
  }

}
