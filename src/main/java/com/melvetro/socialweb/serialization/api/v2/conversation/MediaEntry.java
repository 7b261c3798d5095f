/*
 * A mutable bean with two constructors. The no-argument one leaves type and url null, so Jackson
 * can create the object and then call the setters; the two-argument one fills both fields at once.
 */
package com.melvetro.socialweb.serialization.api.v2.conversation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One media item of a message: its type and URL. Unknown properties are ignored on read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MediaEntry {

  private MediaType type;
  private String url;

  public MediaEntry() {
  }

  public MediaEntry(MediaType type, String url) {
    this.type = type;
    this.url = url;
  }

  public MediaType getType() {
    return type;
  }

  public String getUrl() {
    return url;
  }

  public void setType(MediaType type) {
    this.type = type;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
