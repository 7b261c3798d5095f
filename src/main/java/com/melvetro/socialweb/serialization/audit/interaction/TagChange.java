/*
 * Value describing one change to tag mappings: the change type, the company and entity affected,
 * the tag ids and user, network and external identifiers, and an access-level scope. The fields
 * have no setters; the private thirteen-argument constructor assigns them, and the private
 * no-argument constructor leaves them null. equals, hashCode and toString cover all thirteen
 * fields, and unknown JSON keys are ignored.
 */
package com.melvetro.socialweb.serialization.audit.interaction;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.model.AccessLevel;
import com.melvetro.socialweb.serialization.model.Company;
import com.melvetro.socialweb.serialization.model.EntityType;

import java.util.Collection;
import java.util.Objects;

/**
 * Represents a change to a user tag mapping
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TagChange {

  private TagChangeType changeType;
  private Company company;
  private String entityId;
  private EntityType entityType;
  private String parentEntityId;
  /**
   * Stored as given, so equality follows the collection's own equals: a List never equals a Set,
   * and the List [1, 2] does not equal the List [2, 1].
   */
  private Collection<Long> tagIds;
  private Long userId;
  private String networkType;
  private String networkId;
  private String externalId;
  private String externalParentId;
  private String externalToplevelId;
  private AccessLevel idScope;

  /**
   * TagChangeBuilder's constructor is private, so code outside TagChange can get a builder only
   * through this method.
   */
  public static TagChangeBuilder builder() {
    return new TagChangeBuilder();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Requires the exact same class, so a subclass instance never equals a TagChange.
    if (o != null && getClass() == o.getClass()) {
      TagChange change = (TagChange) o;
      // changeType, entityType and idScope are compared with ==, so a null value matches only
      // null; for the enum changeType this is the same as calling equals.
      return changeType == change.changeType && Objects.equals(company, change.company)
          && Objects.equals(entityId, change.entityId) && entityType == change.entityType
          && Objects.equals(parentEntityId, change.parentEntityId)
          && Objects.equals(networkType, change.networkType) && Objects.equals(networkId, change.networkId)
          && Objects.equals(externalId, change.externalId)
          && Objects.equals(externalParentId, change.externalParentId)
          && Objects.equals(externalToplevelId, change.externalToplevelId) && idScope == change.idScope
          && Objects.equals(tagIds, change.tagIds) && Objects.equals(userId, change.userId);
    }
    return false;
  }

  public TagChangeType getChangeType() {
    return changeType;
  }

  public Company getCompany() {
    return company;
  }

  public String getEntityId() {
    return entityId;
  }

  public EntityType getEntityType() {
    return entityType;
  }

  public String getExternalId() {
    return externalId;
  }

  public String getExternalParentId() {
    return externalParentId;
  }

  public String getExternalToplevelId() {
    return externalToplevelId;
  }

  public AccessLevel getIdScope() {
    return idScope;
  }

  public String getNetworkId() {
    return networkId;
  }

  public String getNetworkType() {
    return networkType;
  }

  public String getParentEntityId() {
    return parentEntityId;
  }

  /**
   * Returns the stored collection itself, so changing it changes this object's equals and hashCode
   * results.
   */
  public Collection<Long> getTagIds() {
    return tagIds;
  }

  public Long getUserId() {
    return userId;
  }

  @Override
  public int hashCode() {
    return Objects.hash(changeType, company, entityId, entityType, parentEntityId, networkType, networkId,
        externalId, externalParentId, externalToplevelId, idScope, tagIds, userId);
  }

  @Override
  public String toString() {
    // Wraps the string fields in single quotes, so a null entityId prints as 'null', while a null
    // company or tagIds prints as null without quotes.
    return "TagChange{changeType=" + changeType + ", company=" + company + ", entityId='" + entityId
        + "', entityType=" + entityType + ", parentEntityId='" + parentEntityId + "', networkType='"
        + networkType + "', networkId='" + networkId + "', externalId='" + externalId + "', externalParentId='"
        + externalParentId + "', externalToplevelId='" + externalToplevelId + "', idScope=" + idScope
        + ", tagIds=" + tagIds + ", userId=" + userId + "}";
  }

  /**
   * Stores each argument as given, including the tagIds collection, with no null checks.
   */
  private TagChange(TagChangeType changeType, Company company, String entityId, EntityType entityType,
      String parentEntityId, Collection<Long> tagIds, Long userId, String networkType, String networkId,
      String externalId, String externalParentId, String externalToplevelId, AccessLevel idScope) {
    this.changeType = changeType;
    this.company = company;
    this.entityId = entityId;
    this.entityType = entityType;
    this.parentEntityId = parentEntityId;
    this.tagIds = tagIds;
    this.userId = userId;
    this.networkType = networkType;
    this.networkId = networkId;
    this.externalId = externalId;
    this.externalParentId = externalParentId;
    this.externalToplevelId = externalToplevelId;
    this.idScope = idScope;
  }

  /**
   * Leaves all thirteen fields null; being private, it can be called only from within this class
   * or by reflection.
   */
  private TagChange() {
  }

  public enum TagChangeType {
    ATTACH,
    REMOVE,
    UNKNOWN;
  }

  public static class TagChangeBuilder {

    private TagChangeBuilder() {
    }

  }

}
