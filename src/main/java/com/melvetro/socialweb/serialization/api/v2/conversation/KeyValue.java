/*
 * A plain mutable bean that Jackson fills through its two setters. Both strings stay null until
 * set, and JSON keys other than key and value are skipped on read.
 */
package com.melvetro.socialweb.serialization.api.v2.conversation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One key and value pair of a message's lake properties.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KeyValue {

  private String key;
  private String value;

  public String getKey() {
    return key;
  }

  public String getValue() {
    return value;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
