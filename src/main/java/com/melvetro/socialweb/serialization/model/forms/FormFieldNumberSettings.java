/*
 * Holds the settings for a numeric form field: optional lower and upper bounds and a hint text, on
 * top of whatever FormFieldInputSettingsBase carries. Jackson fills it when the polymorphic "type"
 * property on FormFieldSettingsBase reads "NUMBER", and the fluent setters return this class so
 * calls can be chained.
 */
package com.melvetro.socialweb.serialization.model.forms;

import com.google.common.base.MoreObjects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FormFieldNumberSettings extends FormFieldInputSettingsBase {
    /**
     * Boxed Longs stay null when the JSON omits a bound, which is not the same as a bound of 0.
     */
    private Long maxValue, minValue;
    private String hintText;

    //region Equals/HashCode
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The parent's equality is checked before the local fields, so two objects with matching
        // bounds but different inherited fields are still unequal.
        if (!super.equals(o)) return false;
        FormFieldNumberSettings that = (FormFieldNumberSettings) o;
        return Objects.equals(maxValue, that.maxValue) && Objects.equals(minValue, that.minValue) && Objects.equals(hintText, that.hintText);
    }

    @Override
    public int hashCode() {
        // Mixes in the parent's hash so that it agrees with the equals above, which also defers to
        // the parent.
        return Objects.hash(super.hashCode(), maxValue, minValue, hintText);
    }
    //endregion

    //region Getters
    public String getHintText() {
        return hintText;
    }

    public Long getMaxValue() {
        return maxValue;
    }

    public Long getMinValue() {
        return minValue;
    }
    //endregion

    //region Setters
    public FormFieldNumberSettings setHintText(String hintText) {
        this.hintText = hintText;
        return this;
    }

    public FormFieldNumberSettings setMaxValue(Long maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public FormFieldNumberSettings setMinValue(Long minValue) {
        this.minValue = minValue;
        return this;
    }
    //endregion

    //region ToString
    @Override
    public String toString() {
        // The parent's own string is nested under "base class" after the local fields.
        return MoreObjects.toStringHelper(this)
                .add("minValue", minValue)
                .add("maxValue", maxValue)
                .add("hintText", hintText)
                .add("base class", super.toString())
                .toString();
    }
    //endregion
}
