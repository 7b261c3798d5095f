/*
 * Two string fields, each read and written through a getter and setter. Each stays null until set,
 * so a caller must check it before following it. Other JSON keys are skipped on read.
 */
package com.melvetro.socialweb.serialization.api.v2.metadata;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Links to the neighbouring pages of a paged reply; null at either end.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Links {

  private String next;
  private String previous;

  public String getNext() {
    return next;
  }

  public String getPrevious() {
    return previous;
  }

  public void setNext(String next) {
    this.next = next;
  }

  public void setPrevious(String previous) {
    this.previous = previous;
  }
}
