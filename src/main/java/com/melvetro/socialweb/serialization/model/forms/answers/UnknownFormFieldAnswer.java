package com.melvetro.socialweb.serialization.model.forms.answers;

import ca.e_2;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class UnknownFormFieldAnswer implements FormFieldAnswer {
    @Override
    public String toString() {
        return e_2.a(this)
                .b("isUnknown", true)
                .toString();
    }

    @Override
    public String getDisplayValue() {
        return "UNKNOWN";
    }

    @Override
    public String getType() {
        return "UNKNOWN";
    }
}
