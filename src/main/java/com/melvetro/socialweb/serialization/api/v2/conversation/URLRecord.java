/*
 * Describes one URL found in message text: its short, displayed and expanded forms, plus the start
 * and end indexes that bound it. Jackson binds it through the setters and ignores unknown
 * properties.
 */
package com.melvetro.socialweb.serialization.api.v2.conversation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class URLRecord {

  private String displayUrl;
  /**
   * Both indexes are primitive ints, so a record whose JSON omits them reads back 0 rather than
   * null.
   */
  private int endIndex;
  private String expandedUrl;
  private int startIndex;
  private String url;

  public String getDisplayUrl() {
    return displayUrl;
  }

  public int getEndIndex() {
    return endIndex;
  }

  public String getExpandedUrl() {
    return expandedUrl;
  }

  public int getStartIndex() {
    return startIndex;
  }

  public String getUrl() {
    return url;
  }

  public void setDisplayUrl(String displayUrl) {
    this.displayUrl = displayUrl;
  }

  public void setEndIndex(int endIndex) {
    this.endIndex = endIndex;
  }

  public void setExpandedUrl(String expandedUrl) {
    this.expandedUrl = expandedUrl;
  }

  public void setStartIndex(int startIndex) {
    this.startIndex = startIndex;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
