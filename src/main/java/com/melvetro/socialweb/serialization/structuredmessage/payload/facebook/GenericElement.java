/*
 * One element of a generic or list template: title, subtitle, image url, an optional DefaultAction
 * and its own list of Button objects. image_url and default_action are mapped to snake_case keys,
 * while the rest use their field names. Null fields are omitted when writing, so an element with
 * only a title writes a single key, and unknown keys are ignored when reading. Each setter returns
 * this for chaining.
 */
package com.melvetro.socialweb.serialization.structuredmessage.payload.facebook;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GenericElement {

    private List<Button> buttons;
    @JsonProperty("default_action")
    private DefaultAction defaultAction;
    @JsonProperty("image_url")
    private String imageUrl;
    private String subtitle;
    private String title;

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final GenericElement element = (GenericElement) o;
        // Equality recurses into DefaultAction.equals and into Button.equals for each list entry,
        // so two elements are equal only when the nested action and every button, in the same
        // order, also match.
        return Objects.equals(this.title, element.title)
            && Objects.equals(this.subtitle, element.subtitle)
            && Objects.equals(this.imageUrl, element.imageUrl)
            && Objects.equals(this.defaultAction, element.defaultAction)
            && Objects.equals(this.buttons, element.buttons);
    }

    public List<Button> getButtons() {
        return this.buttons;
    }

    public DefaultAction getDefaultAction() {
        return this.defaultAction;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        // Hashing descends into the nested action and buttons as equals does; changing a nested
        // button after the element has gone into a hash-based set can leave the element impossible
        // to find there.
        return Objects.hash(this.title, this.subtitle, this.imageUrl, this.defaultAction, this.buttons);
    }

    public GenericElement setButtons(final List<Button> buttons) {
        this.buttons = buttons;
        return this;
    }

    public GenericElement setDefaultAction(final DefaultAction defaultAction) {
        this.defaultAction = defaultAction;
        return this;
    }

    public GenericElement setImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public GenericElement setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public GenericElement setTitle(final String title) {
        this.title = title;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
