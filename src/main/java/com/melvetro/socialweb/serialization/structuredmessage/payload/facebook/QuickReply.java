/*
 * A quick-reply option made of a content type, title, payload, image url and description.
 * content_type and image_url are renamed to snake_case for JSON; null fields are omitted on write
 * and unknown keys are ignored on read. Each with-method sets one field and returns this, so a
 * reply is built as new QuickReply().withContentType(...).withTitle(...). equals, hashCode and
 * toString all cover the five fields.
 */
package com.melvetro.socialweb.serialization.structuredmessage.payload.facebook;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class QuickReply {

    @JsonProperty("content_type")
    private String contentType;
    private String description;
    @JsonProperty("image_url")
    private String imageUrl;
    private String payload;
    private String title;

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final QuickReply that = (QuickReply) o;
        // Requires an exact class match, then compares all five strings null-safely, so a reply
        // with a null description is not equal to one with an empty description.
        return Objects.equals(this.contentType, that.contentType)
            && Objects.equals(this.title, that.title)
            && Objects.equals(this.payload, that.payload)
            && Objects.equals(this.imageUrl, that.imageUrl)
            && Objects.equals(this.description, that.description);
    }

    public String getContentType() {
        return this.contentType;
    }

    public String getDescription() {
        return this.description;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getPayload() {
        return this.payload;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields as equals, so equal replies always hash alike and can be
        // used as set members or map keys.
        return Objects.hash(this.contentType, this.title, this.payload, this.imageUrl, this.description);
    }

    @Override
    public String toString() {
        // Reads every field by reflection, so a field added later appears in the output without
        // changing this method.
        return ReflectionToStringBuilder.toString(this);
    }

    public QuickReply withContentType(final String contentType) {
        this.contentType = contentType;
        return this;
    }

    public QuickReply withDescription(final String description) {
        this.description = description;
        return this;
    }

    public QuickReply withImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public QuickReply withPayload(final String payload) {
        this.payload = payload;
        return this;
    }

    public QuickReply withTitle(final String title) {
        this.title = title;
        return this;
    }
}
