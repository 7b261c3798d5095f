/*
 * Holds a note read from JSON, with unknown properties ignored: an id, body text, an add timestamp
 * in addDttm, a deleted flag and the creator's id and name. Person and LakeAuthor base equality on
 * identity fields only. Here, equality and hashing cover all six fields, so editing the body or
 * flipping the deleted flag makes a note unequal to its earlier copy.
 */
package com.melvetro.socialweb.serialization.api.v2.lakeauthor;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Note {

  private Long    addDttm;
  private String  body;
  private Long    creatorId;
  private String  creatorName;
  private Boolean deleted;
  private Long    id;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Note note = (Note) o;
    // Each pair is compared null-safely, and the first mismatch yields false. Two notes with the
    // same id but bodies "a" and "b" are not equal.
    return !Objects.equals(getId(), note.getId())
        || !Objects.equals(getBody(), note.getBody())
        || !Objects.equals(getAddDttm(), note.getAddDttm())
        || !Objects.equals(getDeleted(), note.getDeleted())
        || !Objects.equals(getCreatorId(), note.getCreatorId())
        || !Objects.equals(getCreatorName(), note.getCreatorName()) ? false : true;
  }

  public Long getAddDttm() {
    return this.addDttm;
  }

  public String getBody() {
    return this.body;
  }

  public Long getCreatorId() {
    return this.creatorId;
  }

  public String getCreatorName() {
    return this.creatorName;
  }

  public Boolean getDeleted() {
    return this.deleted;
  }

  public Long getId() {
    return this.id;
  }

  @Override
  public int hashCode() {
    // Hashes the same six fields that equals compares. Changing any of them after adding the note
    // to a HashSet leaves it filed under its old hash, so later lookups miss it.
    return Objects.hash(id, body, addDttm, deleted, creatorId, creatorName);
  }

  public void setAddDttm(Long addDttm) {
    this.addDttm = addDttm;
  }

  public void setBody(String body) {
    this.body = body;
  }

  public void setCreatorId(Long creatorId) {
    this.creatorId = creatorId;
  }

  public void setCreatorName(String creatorName) {
    this.creatorName = creatorName;
  }

  public void setDeleted(Boolean deleted) {
    this.deleted = deleted;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String toString() {
    return getClass().getName() + "(id=" + id + ", body=" + body + ", addDttm=" + addDttm + ", deleted=" + deleted + ", creatorId=" + creatorId + ", creatorName=" + creatorName + ")";
  }

}
