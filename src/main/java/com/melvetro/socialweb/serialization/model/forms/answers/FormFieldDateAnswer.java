/*
 * Wraps one FormFieldDateValues and builds display text from its start and end. getType always
 * answers DATE, and the fluent setter returns this so that calls can be chained.
 */
package com.melvetro.socialweb.serialization.model.forms.answers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.common.base.MoreObjects;

/**
 * The date or date range entered into a date field; a range shows as "start - end".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FormFieldDateAnswer implements FormFieldAnswer {
    private FormFieldDateValues value;

    @Override
    public String getDisplayValue() {
        // A null value gives null, and a missing end gives the start alone. Otherwise start "A"
        // and end "B" give "A - B". A null start with an end set prints as "null - B".
        return value == null ? null : value.getEndDatetime() == null ? value.getStartDatetime() : value.getStartDatetime() + " - " + value.getEndDatetime();
    }

    @Override
    public String getType() {
        return "DATE";
    }

    public FormFieldDateValues getValue() {
        return value;
    }

    public FormFieldDateAnswer setValue(FormFieldDateValues value) {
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
