/*
 * Wraps the list of sections a picker shows. Equality, hashing and toString all go through that
 * single list.
 */
package com.melvetro.bandolier.apple.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ListPicker {
    private List<InteractiveSection> sections;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ListPicker that = (ListPicker) o;
        return Objects.equals(sections, that.sections);
    }

    public List<InteractiveSection> getSections() {
        return sections;
    }

    @Override
    public int hashCode() {
        return Objects.hash(sections);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Stores the caller's list itself, so later changes to it show here, and List.equals makes
     * equality depend on section order too.
     */
    public ListPicker withSections(final List<InteractiveSection> section) {
        sections = section;
        return this;
    }
}
