/*
 * Date input settings: a text value, one of five date formats, one of four picker controls and a
 * 24-hour flag, layered on the input base class. It declares its own value field and overrides
 * getValue and setValue to use it, so the value this class reports lives here, while the base
 * class keeps a separate private field of the same name. Equality and hashing chain to the base
 * class first and then add the four local values.
 */
package com.melvetro.socialweb.serialization.model.forms;

import com.google.common.base.MoreObjects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FormFieldDateSettings extends FormFieldInputSettingsBase {
    private String value;
    private DateFormat2 format;
    private DateControlType dateControl;
    private boolean use24HourTime;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The base fields must match as well; only after that are the local fields compared.
        if (!super.equals(o)) {
            return false;
        }
        FormFieldDateSettings that = (FormFieldDateSettings) o;
        // Yields false at the first local mismatch. The enum fields compare by identity inside
        // Objects.equals, and use24HourTime compares with ==.
        return !Objects.equals(value, that.value)
        || !Objects.equals(format, that.format)
        || !Objects.equals(dateControl, that.dateControl)
        || use24HourTime != that.use24HourTime ? false : true;
    }

    public DateControlType getDateControl() {
        return dateControl;
    }

    public DateFormat2 getFormat() {
        return format;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public int hashCode() {

        return Objects.hash(super.hashCode(), value, format, dateControl, use24HourTime);
    }

    public boolean isUse24HourTime() {
        return use24HourTime;
    }

    public FormFieldDateSettings setDateControl(DateControlType dateControl) {
        this.dateControl = dateControl;
        return this;
    }

    public FormFieldDateSettings setFormat(DateFormat2 format) {
        this.format = format;
        return this;
    }

    /**
     * Narrows the return type, so a chain such as setValue(v).setFormat(f) keeps the date-settings
     * type.
     */
    @Override
    public FormFieldDateSettings setValue(String value) {
        this.value = value;
        return this;
    }

    public void setUse24HourTime(boolean use24HourTime) {
        this.use24HourTime = use24HourTime;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("value", value)
                .add("format", format)
                .add("dateControl", dateControl)
                .add("use24HourTime", use24HourTime)
                .add("base class", super.toString())
                .toString();
    }

    public enum DateControlType {
        DEFAULT, INCLUDE_TIME_PICKER, DATE_RANGE, MONTH_DATE_PICKER
    }

    public enum DateFormat2 {
        MMDDYYYY, DDMMYYYY, MMDDYY, YYYYMMDD, YYMMDD
    }
}
