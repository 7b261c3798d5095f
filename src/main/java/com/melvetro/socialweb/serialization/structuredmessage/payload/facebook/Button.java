/*
 * Holds one button's payload, title, type and url as a Jackson-mapped value that the template and
 * element classes embed in lists. Unknown JSON properties are skipped on read and null fields are
 * left out on write, so a button with only a type and url serializes to just those two keys. Each
 * setter returns the same instance so calls can be chained, and equals, hashCode and toString all
 * cover the same four fields.
 */
package com.melvetro.socialweb.serialization.structuredmessage.payload.facebook;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Button {

    private String payload;
    private String title;
    private String type;
    private String url;

    /**
     * The classes are compared exactly, so an instance of a subclass never equals a Button; all
     * four fields must match, with two nulls counting as equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Button button = (Button) o;
        return Objects.equals(this.title, button.title)
            && Objects.equals(this.type, button.type)
            && Objects.equals(this.url, button.url)
            && Objects.equals(this.payload, button.payload);
    }

    public String getPayload() {
        return this.payload;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public String getUrl() {
        return this.url;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.title, this.type, this.url, this.payload);
    }

    public Button setPayload(final String payload) {
        this.payload = payload;
        return this;
    }

    public Button setTitle(final String title) {
        this.title = title;
        return this;
    }

    public Button setType(final String type) {
        this.type = type;
        return this;
    }

    public Button setUrl(final String url) {
        this.url = url;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
