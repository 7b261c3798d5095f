/*
 * Describes a link button by URL, label and whether it opens in a new tab. It has chained setters
 * and null-safe equality over all three fields.
 */
package com.melvetro.socialweb.serialization.structuredmessage;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LinkButton {
  private String url;
  private String name;
  /**
   * Primitive boolean, so it defaults to false when never set and can never be null.
   */
  private boolean openInNewTab;

  public String getUrl() {
    return this.url;
  }

  public LinkButton setUrl(String url) {
    this.url = url;
    return this;
  }

  public String getName() {
    return this.name;
  }

  public LinkButton setName(String name) {
    this.name = name;
    return this;
  }

  public boolean getOpenInNewTab() {
    return this.openInNewTab;
  }

  public LinkButton setOpenInNewTab(boolean openInNewTab) {
    this.openInNewTab = openInNewTab;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    LinkButton that = (LinkButton) o;
    // The boolean is boxed for Objects.equals, which then compares the two values; the hash boxes
    // it the same way.
    return Objects.equals(url, that.url) &&
        Objects.equals(name, that.name) &&
        Objects.equals(openInNewTab, that.openInNewTab);
  }

  @Override
  public int hashCode() {
    return Objects.hash(url, name, openInNewTab);
  }

  @Override
  public String toString() {
    return ReflectionToStringBuilder.toString(this);
  }
}
