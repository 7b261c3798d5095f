/*
 * Holds the typed text and shows it unchanged: getDisplayValue and getValue return the same field,
 * so a null answer shows as null and an empty one as empty. getType always answers LONG_TEXT, and
 * setValue returns this for chaining.
 */
package com.melvetro.socialweb.serialization.model.forms.answers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.common.base.MoreObjects;

/**
 * The text typed into a long text field; shown as it is.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FormFieldLongTextAnswer implements FormFieldAnswer {
    private String value;

    @Override
    public String getDisplayValue() {
        return value;
    }

    @Override
    public String getType() {
        return "LONG_TEXT";
    }

    public String getValue() {
        return value;
    }

    public FormFieldLongTextAnswer setValue(String value) {
        this.value = value;
        return this;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("value", value)
                .toString();
    }
}
