/*
 * One selectable option of a multiple-choice field: its display text, an id and an ordering index.
 * Equality and hashing deliberately look only at the text and the id, so the position does not
 * affect identity.
 */
package com.melvetro.socialweb.serialization.model.forms;

import com.google.common.base.MoreObjects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MultipleChoiceOption {
    private String option, id;
    /**
     * Boxed, so null when the JSON gives no position.
     */
    private Integer orderIndex;

    //region Equals/HashCode
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MultipleChoiceOption that = (MultipleChoiceOption) o;
        // orderIndex is left out: options ("Yes", "a1", 0) and ("Yes", "a1", 3) compare equal and
        // hash the same, so they collapse in a Set.
        return Objects.equals(option, that.option) && Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(option, id);
    }
    //endregion

    //region Getters
    public String getId() {
        return id;
    }

    public String getOption() {
        return option;
    }

    public Integer getOrderIndex() {
        return orderIndex;
    }

    //endregion
    //region Setters
    public MultipleChoiceOption setId(String id) {
        this.id = id;
        return this;
    }

    public MultipleChoiceOption setOption(String option) {
        this.option = option;
        return this;
    }

    public MultipleChoiceOption setOrderIndex(Integer orderIndex) {
        this.orderIndex = orderIndex;
        return this;
    }

    //endregion
    //region ToString
    @Override
    public String toString() {
        // Unlike equals, the string output does include orderIndex, so two equal options can print
        // differently.
        return MoreObjects.toStringHelper(this)
                .add("option", option)
                .add("id", id)
                .add("orderIndex", orderIndex)
                .toString();
    }
    //endregion
}
