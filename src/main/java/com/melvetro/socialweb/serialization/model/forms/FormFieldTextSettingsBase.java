/*
 * Shared settings for the text field types: an optional maximum length with its enabling flag, a
 * subtext toggle and a hint text. It sits between FormFieldInputSettingsBase and the concrete
 * short and long text classes. Equality is layered on the parent's, so subclasses that add nothing
 * still compare correctly.
 */
package com.melvetro.socialweb.serialization.model.forms;

import com.google.common.base.MoreObjects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class FormFieldTextSettingsBase extends FormFieldInputSettingsBase {
    /**
     * Boxed, so null means no length was supplied. Whether the limit applies is carried separately
     * by maxLengthEnabled.
     */
    private Integer maxLength;
    /**
     * Primitives that default to false when the JSON omits them.
     */
    private boolean subtextEnabled, maxLengthEnabled;
    private String hintText;

    //region Equals/HashCode
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Because the getClass check above comes first, a short text and a long text with
        // identical values are never equal.
        if (!super.equals(o)) return false;
        FormFieldTextSettingsBase that = (FormFieldTextSettingsBase) o;
        return subtextEnabled == that.subtextEnabled && maxLengthEnabled == that.maxLengthEnabled && Objects.equals(maxLength, that.maxLength) && Objects.equals(hintText, that.hintText);
    }

    @Override
    public int hashCode() {
        // Lists the same four fields as equals, though in a different order, plus the parent's
        // hash. The order does not affect consistency.
        return Objects.hash(super.hashCode(), maxLength, subtextEnabled, hintText, maxLengthEnabled);
    }
    //endregion

    //region Getters
    public String getHintText() {
        return hintText;
    }

    public Integer getMaxLength() {
        return maxLength;
    }

    public boolean isMaxLengthEnabled() {
        return maxLengthEnabled;
    }

    public boolean isSubtextEnabled() {
        return subtextEnabled;
    }
    //endregion

    //region Setters
    public FormFieldTextSettingsBase setHintText(String hintText) {
        this.hintText = hintText;
        return this;
    }

    public FormFieldTextSettingsBase setMaxLength(Integer maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    public FormFieldTextSettingsBase setMaxLengthEnabled(boolean maxLengthEnabled) {
        this.maxLengthEnabled = maxLengthEnabled;
        return this;
    }

    public FormFieldTextSettingsBase setSubtextEnabled(boolean subtextEnabled) {
        this.subtextEnabled = subtextEnabled;
        return this;
    }
    //endregion

    //region ToString
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("maxLength", maxLength)
                .add("subtextEnabled", subtextEnabled)
                .add("hintText", hintText)
                .add("maxLengthEnabled", maxLengthEnabled)
                .add("base class", super.toString())
                .toString();
    }
    //endregion
}
