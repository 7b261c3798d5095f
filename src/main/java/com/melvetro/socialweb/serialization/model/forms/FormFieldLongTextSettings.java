/*
 * Long text settings with no state of their own. Equality and hashing come from the text settings
 * base, and toString wraps the base text.
 */
package com.melvetro.socialweb.serialization.model.forms;

import com.google.common.base.MoreObjects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class FormFieldLongTextSettings extends FormFieldTextSettingsBase {
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("base class", super.toString())
                .toString();
    }
}
