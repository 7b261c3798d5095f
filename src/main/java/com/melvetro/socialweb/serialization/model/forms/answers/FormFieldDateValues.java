/*
 * Value pair for date answers: an optional start and end date-time, both stored as raw strings.
 * Nothing here parses or validates them, and either end may be null, for example for a single date
 * or an open range. Equality and hashing use both strings.
 */
package com.melvetro.socialweb.serialization.model.forms.answers;

import com.google.common.base.MoreObjects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;

import javax.annotation.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FormFieldDateValues {
    /**
     * Both fields are nullable strings, so their format is whatever the JSON carried, and
     * comparison is textual.
     */
    @Nullable
    private String endDatetime, startDatetime;

    //region Equals/Hashcode
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FormFieldDateValues that = (FormFieldDateValues) o;
        // Textual equality, so the same instant written in two different formats compares unequal.
        return Objects.equals(startDatetime, that.startDatetime) && Objects.equals(endDatetime, that.endDatetime);
    }

    @Override
    public int hashCode() {
        return Objects.hash(startDatetime, endDatetime);
    }
    //endregion

    //region Getters
    @Nullable
    public String getEndDatetime() {
        return endDatetime;
    }

    @Nullable
    public String getStartDatetime() {
        return startDatetime;
    }
    //endregion

    //region Setters
    public FormFieldDateValues setEndDatetime(@Nullable String endDatetime) {
        this.endDatetime = endDatetime;
        return this;
    }

    public FormFieldDateValues setStartDatetime(@Nullable String startDatetime) {
        this.startDatetime = startDatetime;
        return this;
    }
    //endregion

    //region ToString
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("startDatetime", startDatetime)
                .add("endDatetime", endDatetime)
                .toString();
    }
    //endregion
}
