/*
 * Describes a form's content: the page to start on, whether and how to show a summary, an optional
 * splash screen and the ordered list of pages. Jackson reads and writes it, drops null fields on
 * output and ignores unknown keys on input. The with-methods change this instance and return it,
 * so a form can be built in one chained expression.
 */
package com.melvetro.bandolier.apple.models;

import content.Splash;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class FormData {
    private String startPageIdentifier;
    /**
     * This is a primitive, so it is false when the JSON omits it, and it is always written because
     * NON_NULL never drops a primitive.
     */
    private boolean showSummary;
    private SummaryPage summaryPage;
    private Splash splash;
    private List<Page> pages;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FormData formData = (FormData) o;
        // showSummary is compared by value and the other four fields with Objects.equals, so two
        // null fields count as equal.
        return showSummary == formData.showSummary &&
                Objects.equals(startPageIdentifier, formData.startPageIdentifier) &&
                Objects.equals(summaryPage, formData.summaryPage) &&
                Objects.equals(splash, formData.splash) &&
                Objects.equals(pages, formData.pages);
    }

    @Nullable
    public List<Page> getPages() {
        return pages;
    }

    @Nullable
    public Splash getSplash() {
        return splash;
    }

    @Nullable
    public String getStartPageIdentifier() {
        return startPageIdentifier;
    }

    public SummaryPage getSummaryPage() {
        return summaryPage;
    }

    @Override
    public int hashCode() {
        return Objects.hash(startPageIdentifier, showSummary, summaryPage, splash, pages);
    }

    @Nullable
    public boolean isShowSummary() {
        return showSummary;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Stores the list reference as given, so later changes to the caller's list show through this
     * object and change its equality and hash.
     */
    public FormData withPages(final List<Page> pages) {
        this.pages = pages;
        return this;
    }

    // The given splash is not stored by this builder method.
    public FormData withSplash(final Splash splash) {
        return this;
    }

    public FormData withShowSummary(final boolean showSummary) {
        this.showSummary = showSummary;
        return this;
    }


    public FormData withStartPageIdentifier(final String startPageIdentifier) {
        this.startPageIdentifier = startPageIdentifier;
        return this;
    }

    public FormData withSummaryPage(final SummaryPage summaryPage) {
        this.summaryPage = summaryPage;
        return this;
    }
}
