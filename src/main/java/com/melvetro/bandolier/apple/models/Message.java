/*
 * A seven-field text and image record mapped to JSON through Jackson, with unknown keys ignored on
 * input and null fields left out of the output. Instances are built by chaining with-methods on
 * one mutable object and read back through plain getters. Equality, hashing and the string form
 * all use the same seven fields.
 */
package com.melvetro.bandolier.apple.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Message {
    @JsonProperty("style")
    private String style;
    @JsonProperty("title")
    private String title;
    @JsonProperty("subtitle")
    private String subtitle;
    @JsonProperty("imageIdentifier")
    private String imageIdentifier;
    @JsonProperty("imageTitle")
    private String imageTitle;
    @JsonProperty("secondarySubtitle")
    private String secondarySubtitle;
    @JsonProperty("tertiarySubtitle")
    private String tertiarySubtitle;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Message message = (Message) o;
        // Every field goes through Objects.equals, so a null field matches only another null; a
        // message with only title set equals another message with only the same title set.
        return Objects.equals(style, message.style)
                && Objects.equals(title, message.title)
                && Objects.equals(subtitle, message.subtitle)
                && Objects.equals(imageIdentifier, message.imageIdentifier)
                && Objects.equals(imageTitle, message.imageTitle)
                && Objects.equals(secondarySubtitle, message.secondarySubtitle)
                && Objects.equals(tertiarySubtitle, message.tertiarySubtitle);
    }

    public String getImageIdentifier() {
        return imageIdentifier;
    }

    public String getImageTitle() {
        return imageTitle;
    }

    public String getSecondarySubtitle() {
        return secondarySubtitle;
    }

    public String getStyle() {
        return style;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTertiarySubtitle() {
        return tertiarySubtitle;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals to keep the hash contract; changing a field after the
        // object is placed in a hash-based collection changes its hash.
        return Objects.hash(style, title, subtitle, imageIdentifier, imageTitle, secondarySubtitle, tertiarySubtitle);
    }

    @Override
    public String toString() {
        // Reflective output of every field, nulls included, shown as the class name and identity
        // hash followed by field=value pairs in brackets.
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Changes and returns this, so a chain such as new Message().withTitle(a).withSubtitle(b)
     * yields one object with both fields set.
     */
    public Message withImageIdentifier(String imageIdentifier) {
        this.imageIdentifier = imageIdentifier;
        return this;
    }

    public Message withImageTitle(String imageTitle) {
        this.imageTitle = imageTitle;
        return this;
    }

    public Message withSecondarySubtitle(String secondarySubtitle) {
        this.secondarySubtitle = secondarySubtitle;
        return this;
    }

    public Message withStyle(String style) {
        this.style = style;
        return this;
    }

    public Message withSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public Message withTertiarySubtitle(String tertiarySubtitle) {
        this.tertiarySubtitle = tertiarySubtitle;
        return this;
    }

    public Message withTitle(String title) {
        this.title = title;
        return this;
    }
}
