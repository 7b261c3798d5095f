/*
 * Holds a boxed Long and renders it as text. getType always answers NUMBER, and setValue returns
 * this for chaining.
 */
package com.melvetro.socialweb.serialization.model.forms.answers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.common.base.MoreObjects;

/**
 * The number entered into a number field, shown in decimal.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FormFieldNumberAnswer implements FormFieldAnswer {
    private Long value;

    @Override
    public String getDisplayValue() {
        // The check keeps a missing number as null, since String.valueOf on a null object gives
        // "null". For example, 42 gives "42" and -7 gives "-7".
        return value == null ? null : String.valueOf(value);
    }

    @Override
    public String getType() {
        return "NUMBER";
    }

    public Long getValue() {
        return value;
    }

    public FormFieldNumberAnswer setValue(Long value) {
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
