/*
 * Holds a title and a subtitle, with field-based equality and a reflective toString; its mutators
 * are named set rather than with but still return this, so they chain.
 */
package com.melvetro.bandolier.apple.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SummaryPage {
    /**
     * No Jackson annotations here; when the object is written, the JSON names come from the public
     * getters.
     */
    private String subtitle;
    private String title;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SummaryPage that = (SummaryPage) o;
        // Compares title and subtitle with Objects.equals, so two nulls count as equal.
        return Objects.equals(title, that.title) &&
               Objects.equals(subtitle, that.subtitle);
    }

    
    public  String getSubtitle() {
        return subtitle;
    }

    
    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, subtitle);
    }

    public SummaryPage setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public SummaryPage setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
