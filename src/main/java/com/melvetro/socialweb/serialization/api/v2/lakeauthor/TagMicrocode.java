/*
 * Holds lists of tag ids for authors, documents, media and sources, plus creation and update
 * timestamps, a schema version and a state string. It has no Jackson annotations and no default
 * schemaVersion, which stays null until set. Each list is stored and returned by reference, so a
 * caller that changes a returned list changes this object. Person holds one instance in its tags
 * field.
 */
package com.melvetro.socialweb.serialization.api.v2.lakeauthor;

import java.util.List;

public class TagMicrocode {
  /**
   * Each of the four lists stays null if never set. The accessors do no copying or null checks.
   */
  private List<Long> authorTags;
  private Long createdTS;
  private List<Long> documentTags;
  private Long lastUpdatedTS;
  private List<Long> mediaTags;
  private Integer schemaVersion;
  private List<Long> sourceTags;
  private String state;

  public List<Long> getAuthorTags()  {
    return this.authorTags;
  }

  public Long getCreatedTS()  {
    return this.createdTS;
  }

  public List<Long> getDocumentTags()  {
    return this.documentTags;
  }

  public Long getLastUpdatedTS()  {
    return this.lastUpdatedTS;
  }

  public List<Long> getMediaTags()  {
    return this.mediaTags;
  }

  public Integer getSchemaVersion()  {
    return this.schemaVersion;
  }

  public List<Long> getSourceTags()  {
    return this.sourceTags;
  }

  public String getState() {
    return this.state;
  }

  public void setAuthorTags(List<Long> authorTags)  {
    this.authorTags = authorTags;
  }

  public void setCreatedTS(Long createdTS) {
    this.createdTS = createdTS;
  }

  public void setDocumentTags(List<Long> documentTags) {
    this.documentTags = documentTags;
  }

  public void setLastUpdatedTS(Long lastUpdatedTS) {
    this.lastUpdatedTS = lastUpdatedTS;
  }

  public void setMediaTags(List<Long> mediaTags) {
    this.mediaTags = mediaTags;
  }

  public void setSchemaVersion(Integer schemaVersion) {
    this.schemaVersion = schemaVersion;
  }

  public void setSourceTags(List<Long> sourceTags) {
    this.sourceTags = sourceTags;
  }

  public void setState(String state) {
    this.state = state;
  }

}
