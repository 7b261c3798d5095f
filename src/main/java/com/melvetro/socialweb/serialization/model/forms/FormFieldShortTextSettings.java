package com.melvetro.socialweb.serialization.model.forms;

import ca.e_2;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Adds no fields, so equality and hashing come entirely from FormFieldTextSettingsBase and its
 * parents.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class FormFieldShortTextSettings extends FormFieldTextSettingsBase {
    //region ToString

    @Override
    public String toString() {
        return e_2.a(this)
                .a("base class", super.toString())
                .toString();
    }
    //endregion
}
