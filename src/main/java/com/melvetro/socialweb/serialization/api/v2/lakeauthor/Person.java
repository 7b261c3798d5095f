/*
 * Represents a person record read from JSON, with unknown properties ignored. It carries profile
 * entries, notes, a tag sub-record, creation and update timestamps and a version. Identity is the
 * pair of string id and company key: equals and hashCode use only these. Two copies with different
 * notes, tags or versions are therefore the same person to sets and maps. Lists and the tag object
 * are kept by reference exactly as given to the setters.
 */
package com.melvetro.socialweb.serialization.api.v2.lakeauthor;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Person {

  private List<AuthorProfileEntry> authorProfileEntries;
  private String                 companyKey;
  private Long                   createdTS;
  /**
   * A String, unlike the Long ids of Note and AuthorProfileEntry, and half of the identity used by
   * equals and hashCode.
   */
  private String                 id;
  private Long                   lastUpdatedTS;
  private List<Note>             notes;
  private TagMicrocode           tags;
  private Long                   version;

  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Person person = (Person) o;
    // Returns false as soon as id or companyKey differs, each compared null-safely. For example,
    // id "7" with companyKey "a" equals another Person with the same pair, even when one has notes
    // and the other has none.
    return !Objects.equals(this.getId(), person.getId())
        || !Objects.equals(this.getCompanyKey(), person.getCompanyKey()) ? false : true;
  }

  public List<AuthorProfileEntry> getAuthorProfileEntries() {
    return this.authorProfileEntries;
  }

  public String getCompanyKey() {
    return this.companyKey;
  }

  public Long getCreatedTS() {
    return this.createdTS;
  }

  public String getId() {
    return this.id;
  }

  public Long getLastUpdatedTS() {
    return this.lastUpdatedTS;
  }

  public List<Note> getNotes() {
    return this.notes;
  }

  public TagMicrocode getTags() {
    return this.tags;
  }

  public Long getVersion() {
    return this.version;
  }

  @Override public int hashCode() {
    // Reads the fields directly but covers the same two values as equals, so equal persons share a
    // hash.
    return Objects.hash(this.id, this.companyKey);
  }

  public void setAuthorProfileEntries(List<AuthorProfileEntry> authorProfileEntries) {
    this.authorProfileEntries = authorProfileEntries;
  }

  public void setCompanyKey(String companyKey) {
    this.companyKey = companyKey;
  }

  public void setCreatedTS(Long createdTS) {
    this.createdTS = createdTS;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setLastUpdatedTS(Long lastUpdatedTS) {
    this.lastUpdatedTS = lastUpdatedTS;
  }

  public void setNotes(List<Note> notes) {
    this.notes = notes;
  }

  public void setTags(TagMicrocode tags) {
    this.tags = tags;
  }

  public void setVersion(Long version) {
    this.version = version;
  }

  public String toString() {
    // Renders the notes and profile entries through their own toString, so the output length grows
    // with the size of both lists.
    return getClass().getName() + "(id=" + id + ", companyKey=" + companyKey + ", notes=" + notes + ", authorProfileEntries=" + authorProfileEntries + ", tags="
        + tags + ", createdTS=" + createdTS + ", lastUpdatedTS=" + lastUpdatedTS + ", version=" + version + ")";
  }

}
