/*
 * Jackson-mapped webview button description: label text, target uri and a fallback string. It can
 * be built through the three-argument constructor or the chained setters, and equality and hashing
 * use all three fields.
 */
package com.melvetro.bandolier.smooch.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SmoochWebview {
  private String buttonText;
  private String uri;
  private String fallback;

  /**
   * No-argument constructor that Jackson uses to instantiate before populating fields; removing it
   * breaks deserialization.
   */
  public SmoochWebview() {

  }

  /**
   * Assigns the arguments as given, nulls included, with no validation.
   */
  public SmoochWebview(String buttonText, String uri, String fallback) {
    this.buttonText = buttonText;
    this.uri = uri;
    this.fallback = fallback;
  }

  /**
   * Null fields are equal only to null fields, via Objects.equals.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    SmoochWebview that = (SmoochWebview) o;
    return Objects.equals(buttonText, that.buttonText) &&
        Objects.equals(uri, that.uri) &&
        Objects.equals(fallback, that.fallback);
  }

  public String getButtonText() {
    return buttonText;
  }

  public String getFallback() {
    return fallback;
  }

  public String getUri() {
    return uri;
  }

  /**
   * Same three fields as equals, so equal webviews hash identically.
   */
  @Override
  public int hashCode() {
    return Objects.hash(buttonText, uri, fallback);
  }

  /**
   * Setters return this so calls chain, for example new
   * SmoochWebview().setUri(u).setButtonText(t).
   */
  public SmoochWebview setButtonText(final String buttonText) {
    this.buttonText = buttonText;
    return this;
  }

  public SmoochWebview setFallback(final String fallback) {
    this.fallback = fallback;
    return this;
  }

  public SmoochWebview setUri(final String uri) {
    this.uri = uri;
    return this;
  }

  @Override
  public String toString() {
    return ReflectionToStringBuilder.toString(this);
  }

}
