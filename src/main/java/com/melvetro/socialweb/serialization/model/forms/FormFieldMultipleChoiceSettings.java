/*
 * Choice field settings: an ordered option list and whether one or several options may be picked,
 * on top of the input base class's value and expiry flag. Equality requires the exact class, equal
 * inherited state, the same options in the same order and the same select type. Hashing mixes the
 * inherited hash with both.
 */
package com.melvetro.socialweb.serialization.model.forms;

import com.google.common.base.MoreObjects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class FormFieldMultipleChoiceSettings extends FormFieldInputSettingsBase {
    private List<MultipleChoiceOption> options;
    private SelectType selectType;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || FormFieldMultipleChoiceSettings.class != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        FormFieldMultipleChoiceSettings that = (FormFieldMultipleChoiceSettings) o;
        // selectType is an enum, so != is an identity test, which is enough because each constant
        // exists once; null on both sides counts as equal.
        return !Objects.equals(options, that.options)
        || selectType != that.selectType ? false : true;
    }

    public List<MultipleChoiceOption> getOptions() {
        return options;
    }

    public SelectType getSelectType() {
        return selectType;
    }

    @Override
    public int hashCode() {

        return Objects.hash(super.hashCode(), options, selectType);
    }

    public FormFieldMultipleChoiceSettings setOptions(List<MultipleChoiceOption> options) {
        this.options = options;
        return this;
    }

    public FormFieldMultipleChoiceSettings setSelectType(SelectType selectType) {
        this.selectType = selectType;
        return this;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("options", options)
                .add("selectType", selectType)
                .add("base class", super.toString())
                .toString();
    }

    public enum SelectType {
        SINGLE_SELECT, MULTI_SELECT
    }
}
