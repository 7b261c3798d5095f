/*
 * Fallback settings class that Jackson uses when a field's "type" is missing or not one of the
 * names listed on FormFieldSettingsBase. It keeps the inherited base fields but adds nothing.
 */
package com.melvetro.socialweb.serialization.model.forms;

import com.google.common.base.MoreObjects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class UnknownFormFieldSettings extends FormFieldSettingsBase {
    /**
     * Prints only an unknown marker and leaves out the inherited label, subtext and required
     * values.
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("isUnknown", true)
                .toString();
    }
}
