/*
 * Carries a text line with a list of Button objects and reports the template type "button" through
 * TemplatePayload. The with-methods set a field and return this for chaining. Unlike Button, the
 * class carries no NON_NULL rule, so a mapper left at Jackson's default writes a null text or list
 * as an explicit null.
 */
package com.melvetro.socialweb.serialization.structuredmessage.payload.facebook;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.structuredmessage.payload.TemplatePayload;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ButtonTemplate implements TemplatePayload {

    private List<Button> buttons;
    private String text;

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final ButtonTemplate that = (ButtonTemplate) o;
        // The lists compare entry by entry through Button.equals, so the same buttons in a
        // different order make two templates unequal.
        return Objects.equals(this.text, that.text)
            && Objects.equals(this.buttons, that.buttons);
    }

    public List<Button> getButtons() {
        return this.buttons;
    }

    public String getText() {
        return this.text;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.text, this.buttons);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    public ButtonTemplate withButtons(final List<Button> buttons) {
        this.buttons = buttons;
        return this;
    }

    public ButtonTemplate withText(final String text) {
        this.text = text;
        return this;
    }

    @Override
    public String getTemplateType() {
        return "button";
    }
}
