/*
 * Wraps a tag id for JSON, skipping unknown properties, and gives it value equality so attached
 * tags can be compared or kept in sets.
 */
package com.melvetro.socialweb.serialization.api.v2.conversation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;

/**
 * A tag attached to a message, conversation or author, by tag id. The tag's name, colour and type
 * come from the tag tree (TagRepo). Two attached tags are equal when their tag ids are.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttachedTag {

  private Long tagId;

  public AttachedTag() {
  }

  public AttachedTag(Long tagId) {
    this.tagId = tagId;
  }

  public Long getTagId() {
    return tagId;
  }

  public void setTagId(Long tagId) {
    this.tagId = tagId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // getClass is used rather than instanceof, so a subclass instance never equals a plain
    // AttachedTag; two tags with null ids are equal and both hash to 0.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    return Objects.equals(tagId, ((AttachedTag) o).tagId);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(tagId);
  }
}
