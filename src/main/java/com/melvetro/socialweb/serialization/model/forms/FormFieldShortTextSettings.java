/*
 * Settings for a single-line text field, chosen by Jackson when "type" is "SHORT_TEXT". It adds no
 * state of its own, so its equality and hashing come entirely from FormFieldTextSettingsBase.
 */
package com.melvetro.socialweb.serialization.model.forms;

import com.google.common.base.MoreObjects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class FormFieldShortTextSettings extends FormFieldTextSettingsBase {
    //region ToString

    @Override
    public String toString() {
        // Only wraps the parent's string so the output names this concrete class.
        return MoreObjects.toStringHelper(this)
                .add("base class", super.toString())
                .toString();
    }
    //endregion
}
