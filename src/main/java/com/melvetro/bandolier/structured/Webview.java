/*
 * A webview action that extends Action and holds a URI, a fallback URI, a message and a text, all
 * as plain Strings. Jackson fills it from JSON and ignores unknown properties. Setters chain by
 * returning this, with the Webview type, so calls can be strung together.
 */
package com.melvetro.bandolier.structured;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import action.Action;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Webview extends Action {
  private String fallbackUri;
  private String message;
  private String text;
  private String uri;

  public Webview() {
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The exact-class check means a Webview never equals an instance of another Action type or of
    // a Webview subclass.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Webview webview = (Webview) o;
    // Only the four members declared here are compared, and super.equals is never called, so state
    // inherited from Action plays no part in equality.
    return Objects.equals(message, webview.message)
        && Objects.equals(text, webview.text)
        && Objects.equals(uri, webview.uri)
        && Objects.equals(fallbackUri, webview.fallbackUri);
  }

  public String getFallbackUri() {
    return fallbackUri;
  }

  public String getMessage() {
    return message;
  }

  public String getText() {
    return text;
  }

  public String getUri() {
    return uri;
  }

  @Override
  public int hashCode() {
    // Uses the same four members as equals, which keeps equal objects hashing alike.
    return Objects.hash(message, text, uri, fallbackUri);
  }

  public Webview setFallbackUri(String fallbackUri) {
    this.fallbackUri = fallbackUri;
    return this;
  }

  public Webview setMessage(String message) {
    this.message = message;
    return this;
  }

  public Webview setText(String text) {
    this.text = text;
    return this;
  }

  public Webview setUri(String uri) {
    this.uri = uri;
    return this;
  }

  @Override
  public String toString() {
    return ReflectionToStringBuilder.toString(this);
  }
}
