/*
 * List template payload: an element list, optional buttons, a top element style and a sharable
 * flag, reported as type "list". The Java field is spelled shareable, but @JsonProperty maps it to
 * the JSON key sharable, and top_element_style is likewise snake_case. No NON_NULL rule applies
 * here, so a mapper left at Jackson's default writes null lists or a null style as explicit nulls.
 */
package com.melvetro.socialweb.serialization.structuredmessage.payload.facebook;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melvetro.socialweb.serialization.structuredmessage.payload.TemplatePayload;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ListTemplate implements TemplatePayload {

    private List<Button> buttons;
    private List<GenericElement> elements;
    /**
     * A primitive boolean, so it is never null: JSON input without the key leaves it false, and it
     * is always written on output.
     */
    @JsonProperty("sharable")
    private boolean shareable;
    @JsonProperty("top_element_style")
    private String topElementStyle;

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final ListTemplate that = (ListTemplate) o;
        // The flag is compared by value first, then the elements, style and buttons are compared
        // null-safely; list order matters, so reordered elements make two templates unequal.
        return this.shareable == that.shareable
            && Objects.equals(this.elements, that.elements)
            && Objects.equals(this.topElementStyle, that.topElementStyle)
            && Objects.equals(this.buttons, that.buttons);
    }

    public List<Button> getButtons() {
        return this.buttons;
    }

    public List<GenericElement> getElements() {
        return this.elements;
    }

    public String getTopElementStyle() {
        return this.topElementStyle;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the flag, so two templates that differ only in the flag usually hash
        // differently, and the hash uses the same four fields as equals.
        return Objects.hash(this.shareable, this.elements, this.topElementStyle, this.buttons);
    }

    public boolean isShareable() {
        return this.shareable;
    }

    public ListTemplate setButtons(final List<Button> buttons) {
        this.buttons = buttons;
        return this;
    }

    public ListTemplate setElements(final List<GenericElement> elements) {
        this.elements = elements;
        return this;
    }

    public ListTemplate setShareable(final boolean shareable) {
        this.shareable = shareable;
        return this;
    }

    public ListTemplate setTopElementStyle(final String topElementStyle) {
        this.topElementStyle = topElementStyle;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    @Override
    public String getTemplateType() {
        return "list";
    }
}
