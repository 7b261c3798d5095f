/*
 * Holds the chosen options as a list and joins them for display. getType always answers
 * MULTIPLE_CHOICE, and setValues returns this for chaining.
 */
package com.melvetro.socialweb.serialization.model.forms.answers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.common.base.MoreObjects;

import java.util.List;

/**
 * The options picked in a multiple choice field, shown comma-separated in the order given.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FormFieldMultipleChoiceAnswer implements FormFieldAnswer {
    private List<String> values;

    @Override
    public String getDisplayValue() {
        // A null list gives null and an empty list gives "". For example, ["Red", "Blue"] gives
        // "Red, Blue", and a null item prints as "null".
        return values == null ? null : String.join(", ", values);
    }

    @Override
    public String getType() {
        return "MULTIPLE_CHOICE";
    }

    public List<String> getValues() {
        return values;
    }

    public FormFieldMultipleChoiceAnswer setValues(List<String> values) {
        // Keeps the caller's list itself, not a copy, so later changes to that list show up here.
        this.values = values;
        return this;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("values", values)
                .toString();
    }
}
