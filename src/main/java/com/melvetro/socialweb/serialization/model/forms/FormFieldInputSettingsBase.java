/*
 * Adds a stored value and an expiry flag to the shared field settings, for concrete input kinds
 * such as the date and choice settings to extend. Its equals and hashCode chain to the parent
 * first and then add these two values, and subclasses chain to them in turn.
 */
package com.melvetro.socialweb.serialization.model.forms;

import com.google.common.base.MoreObjects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class FormFieldInputSettingsBase extends FormFieldSettingsBase {
    private String value;
    private boolean canExpire;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Using getClass rather than instanceof keeps settings of different concrete kinds unequal
        // even when their shared fields match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        FormFieldInputSettingsBase that = (FormFieldInputSettingsBase) o;
        return canExpire != that.canExpire
        || !Objects.equals(value, that.value) ? false : true;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int hashCode() {

        return Objects.hash(super.hashCode(), value, canExpire);
    }

    public boolean isCanExpire() {
        return canExpire;
    }

    /**
     * Returns this typed as the parent settings class, so a chain that continues after it can
     * reach only the methods declared there.
     */
    public FormFieldSettingsBase setCanExpire(boolean canExpire) {
        this.canExpire = canExpire;
        return this;
    }

    public FormFieldInputSettingsBase setValue(String value) {
        this.value = value;
        return this;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("value", value)
                .add("canExpire", canExpire)
                .add("base class", super.toString())
                .toString();
    }
}
