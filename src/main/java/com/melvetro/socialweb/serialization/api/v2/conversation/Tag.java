/*
 * Represents a tag as a mutable Jackson bean with its partition, colour, parent and child ids,
 * hierarchy strings and state. Identity rests only on tagId and lswUuid, so tags with equal ids
 * compare equal whatever their name, colour or other fields hold. The nested Partition enum parses
 * leniently and maps any input it cannot match to UNKNOWN.
 */
package com.melvetro.socialweb.serialization.api.v2.conversation;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.api.v2.State;

import java.util.Set;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Tag {

  private Long tagId;
  private Partition tagPartition;
  private String name;
  private TagColor tagColor;
  private Long parentId;
  private UUID lswUuid;
  private Integer typeValue;
  private Set<Long> childIds;
  private Long updatedMillis;
  private Integer visibilityValue;
  private String internalHierarchy;
  private String hierarchy;
  private String url;
  private State tagState;

  /**
   * Only lswUuid and tagId decide equality, and a null on both sides counts as a match. Two tags
   * with neither id set are therefore equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    Tag tag = (Tag) o;

    if (lswUuid != null ? !lswUuid.equals(tag.lswUuid) : tag.lswUuid != null) {
      return false;
    }
    if (tagId != null ? !tagId.equals(tag.tagId) : tag.tagId != null) {
      return false;
    }

    return true;
  }

  public Set<Long> getChildIds() {
    return childIds;
  }

  public String getHierarchy() {
    return this.hierarchy;
  }

  public String getInternalHierarchy() {
    return this.internalHierarchy;
  }

  public UUID getLswUuid() {
    return this.lswUuid;
  }

  public String getName() {
    return this.name;
  }

  public Long getParentId() {
    return this.parentId;
  }

  public TagColor getTagColor() {
    return tagColor;
  }

  public Long getTagId() {
    return tagId;
  }

  public Partition getTagPartition() {
    return tagPartition;
  }

  public State getTagState(){
    return tagState;
  }

  public Integer getTypeValue() {
    return typeValue;
  }

  public Long getUpdatedMillis() {
    return updatedMillis;
  }

  public String getUrl() {
    return url;
  }

  public Integer getVisibilityValue() {
    return visibilityValue;
  }


  /**
   * Combines the same two fields as equals. For example, tagId 5 with a null lswUuid gives 31 * 5
   * + 0 = 155. Both fields have setters, so changing either one after storing the tag in a
   * hash-based set or map makes it unfindable there.
   */
  @Override
  public int hashCode() {
    int result = tagId != null ? tagId.hashCode() : 0;
    result = 31 * result + (lswUuid != null ? lswUuid.hashCode() : 0);
    return result;
  }

  /**
   * Stores the given set itself rather than a copy.
   */
  public void setChildIds(Set<Long> childIds) {
    this.childIds = childIds;
  }

  public void setHierarchy(String hierarchy) {
    this.hierarchy = hierarchy;
  }

  public void setInternalHierarchy(String internalHierarchy) {
    this.internalHierarchy = internalHierarchy;
  }

  public void setLswUuid(UUID lswUuid) {
    this.lswUuid = lswUuid;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setParentId(Long parentId) {
    this.parentId = parentId;
  }

  public void setTagColor(TagColor tagColor) {
    this.tagColor = tagColor;
  }

  public void setTagId(Long tagId) {
    this.tagId = tagId;
  }

  public void setTagPartition(Partition tagPartition) {
    this.tagPartition = tagPartition;
  }

  public void setTagState(State state){
    tagState = state;
  }

  public void setTypeValue(Integer typeValue) {
    this.typeValue = typeValue;
  }

  public void setUpdatedMillis(Long updatedMillis) {
    this.updatedMillis = updatedMillis;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setVisibilityValue(Integer visibilityValue) {
    this.visibilityValue = visibilityValue;
  }

  public enum Partition {
    RESERVED,
    SYSTEM,
    COMPANY,
    USER,
    UNKNOWN;

    /**
     * Matches names case-insensitively, so "company" yields COMPANY. Null, an empty string or an
     * unmatched name such as "team" yields UNKNOWN instead of failing deserialization.
     */
    @JsonCreator
    public static Partition getPartition(String partitionName) {
      if (partitionName == null || partitionName.isEmpty()) {
        return UNKNOWN;
      }
      for (Partition partition : Partition.values()) {
        if (partition.name().equalsIgnoreCase(partitionName)) {
          return partition;
        }
      }
      return UNKNOWN;
    }
  }
}
