/*
 * Fallback answer that Jackson creates when an answer's "type" is missing or unrecognised. It
 * keeps none of the JSON content and reports fixed placeholder values, so one unreadable answer
 * does not stop the rest of a FormResponse from loading.
 */
package com.melvetro.socialweb.serialization.model.forms.answers;

import com.google.common.base.MoreObjects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class UnknownFormFieldAnswer implements FormFieldAnswer {
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("isUnknown", true)
                .toString();
    }

    @Override
    public String getDisplayValue() {
        // The same constant serves as both display value and type name.
        return "UNKNOWN";
    }

    @Override
    public String getType() {
        return "UNKNOWN";
    }
}
