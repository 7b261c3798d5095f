package com.melvetro.socialweb.serialization.model.forms;

import ca.e_2;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class UnknownFormFieldSettings extends FormFieldSettingsBase {
    @Override
    public String toString() {
        return e_2.a(this)
                .b("isUnknown", true)
                .toString();
    }
}
