/*
 * One selectable entry in a section, with an identifier, optional image identifier, order, style,
 * subtitle and title, each bound to a JSON key of the same name. Unknown keys are skipped on read.
 * With no NON_NULL rule here, null strings may be written, depending on the mapper's settings.
 * Equality and hashing use all six fields.
 */
package com.melvetro.bandolier.apple.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InteractiveSectionItem {
    @JsonProperty("identifier") private String identifier;
    @JsonProperty("imageIdentifier") private String imageIdentifier;
    /**
     * This is a primitive int, so a missing order reads as 0, the same as an explicit 0, and it is
     * written even when never set.
     */
    @JsonProperty("order") private int order;
    @JsonProperty("style") private String style;
    @JsonProperty("subtitle") private String subtitle;
    @JsonProperty("title") private String title;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InteractiveSectionItem that = (InteractiveSectionItem) o;
        // order is compared with == and the five strings with Objects.equals, so null strings on
        // both sides match.
        return order == that.order &&
                Objects.equals(identifier, that.identifier) &&
                Objects.equals(style, that.style) &&
                Objects.equals(subtitle, that.subtitle) &&
                Objects.equals(title, that.title) &&
                Objects.equals(imageIdentifier, that.imageIdentifier);
    }

    public String getIdentifier() {
        return identifier;
    }

    /**
     * Holds an identifier string only, and no image data is kept in this class.
     */
    public String getImageIdentifier() {
        return imageIdentifier;
    }

    public int getOrder() {
        return order;
    }

    public String getStyle() {
        return style;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal items hash alike.
        return Objects.hash(identifier, order, style, subtitle, title, imageIdentifier);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    public InteractiveSectionItem withIdentifier(final String identifier) {
        this.identifier = identifier;
        return this;
    }

    public InteractiveSectionItem withImageIdentifier(final String imageIdentifier) {
        this.imageIdentifier = imageIdentifier;
        return this;
    }

    public InteractiveSectionItem withOrder(final int order) {
        this.order = order;
        return this;
    }

    public InteractiveSectionItem withStyle(final String style) {
        this.style = style;
        return this;
    }

    public InteractiveSectionItem withSubtitle(final String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public InteractiveSectionItem withTitle(final String title) {
        this.title = title;
        return this;
    }
}
