/*
 * Carries an author's score sub-record, read from JSON with unknown properties ignored: creation
 * and last-update timestamps, an integer score, a state string and a schema version. No equals or
 * hashCode is declared, so two instances compare by reference.
 */
package com.melvetro.socialweb.serialization.api.v2.lakeauthor;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class KloutAuthorMicrocode {

  private static final int CURRENT_SCHEMA_VERSION = 1;
  private Long             createdTS;
  private Integer          kloutScore;
  private Long             lastUpdatedTS;
  private String           state;
  /**
   * Starts at 1, so an instance that is built, or read without a schemaVersion property, still
   * reports 1. A schemaVersion present in the JSON replaces it through the setter.
   */
  private Integer          schemaVersion = 1;

  public Long getCreatedTS() {
    return createdTS;
  }

  public Integer getKloutScore() {
      return kloutScore;
  }

  public Long getLastUpdatedTS() {
    return lastUpdatedTS;
  }

  public Integer getSchemaVersion() {
    return schemaVersion;
  }

  public String getState() {
    return state;
  }

  public void setCreatedTS(Long createdTS) {
    this.createdTS = createdTS;
  }

  public void setKloutScore(Integer kloutScore) {
      this.kloutScore = kloutScore;
  }

  public void setLastUpdatedTS(Long lastUpdatedTS) {
    this.lastUpdatedTS = lastUpdatedTS;
  }

  public void setSchemaVersion(Integer schemaVersion) {
    this.schemaVersion = schemaVersion;
  }

  public void setState(String state) {
    this.state = state;
  }

}
