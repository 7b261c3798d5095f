/*
 * Describes a card button by its kind, label, payload and extra postback data, ignoring unknown
 * JSON properties. Each setter returns the same object, so a button can be built in one chained
 * expression. Equality compares all four fields null-safely.
 */
package com.melvetro.socialweb.serialization.structuredmessage;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CardButtons {
  private CardButtons.ButtonType type;
  private String name;
  private String payload;
  private String postbackMetadata;

  public CardButtons.ButtonType getType() {
    return type;
  }

  public CardButtons setType(CardButtons.ButtonType type) {
    this.type = type;
    return this;
  }

  public String getName() {
    return this.name;
  }

  public CardButtons setName(String name) {
    this.name = name;
    return this;
  }

  public String getPayload() {
    return this.payload;
  }

  public CardButtons setPayload(String payload) {
    this.payload = payload;
    return this;
  }

  public String getPostbackMetadata() {
    return this.postbackMetadata;
  }

  public CardButtons setPostbackMetadata(String postbackMetadata) {
    this.postbackMetadata = postbackMetadata;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    CardButtons cardButtons = (CardButtons) o;
    // The enum type is compared by reference, which is correct for enum constants and also treats
    // two null types as equal.
    return type == cardButtons.type &&
        Objects.equals(name, cardButtons.name) &&
        Objects.equals(payload, cardButtons.payload) &&
        Objects.equals(postbackMetadata, cardButtons.postbackMetadata);
  }

  @Override
  public int hashCode() {
    return Objects.hash(type, name, payload, postbackMetadata);
  }

  @Override
  public String toString() {
    // Builds the text by reflection over the object's fields, so a newly added field appears
    // without changing this method.
    return ReflectionToStringBuilder.toString(this);
  }

  /**
   * The two button kinds the type field can hold.
   */
  public enum ButtonType {
    LINK_BUTTON,
    SUGGESTED_REPLY
  }
}
