/*
 * Groups list-picker choices under an id and a title, with a flag for whether several choices may
 * be picked together. Each choice is a ListPickerChoice, which in turn carries a Message, so
 * equality, hashing and toString recurse through that tree. Unknown JSON properties are ignored on
 * read and null fields are omitted on write. The primitive flag is never null, so it is always
 * written, as false by default.
 */
package com.melvetro.socialweb.serialization.structuredmessage;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ListPickerSection {
    private String id;
    private String title;
    private boolean multipleSelection;
    private List<ListPickerChoice> choices;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ListPickerSection that = (ListPickerSection) o;
        // List equality is order-sensitive: two sections holding the same choices in a different
        // order are not equal.
        return Objects.equals(id, that.id) &&
            Objects.equals(title, that.title) &&
            Objects.equals(multipleSelection, that.multipleSelection) &&
            Objects.equals(choices, that.choices);
    }

    public List<ListPickerChoice> getChoices() {
        return choices;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, multipleSelection, choices);
    }

    public boolean isMultipleSelection() {
        return multipleSelection;
    }

    public ListPickerSection setChoices(List<ListPickerChoice> choices) {
        this.choices = choices;
        return this;
    }

    public ListPickerSection setId(String id) {
        this.id = id;
        return this;
    }

    public ListPickerSection setMultipleSelection(boolean multipleSelection) {
        this.multipleSelection = multipleSelection;
        return this;
    }

    public ListPickerSection setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
