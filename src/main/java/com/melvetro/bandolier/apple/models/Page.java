/*
 * Describes one page that names its successor only through the nextPageIdentifier string, with a
 * type, titles, two optional flags, a list of SelectItem choices and a MessageFormsOptions block
 * of input settings. Jackson maps it to and from JSON, skipping unknown keys and leaving nulls
 * out, and the nested items and options are serialized through their own classes. Nothing here
 * resolves nextPageIdentifier to another Page object.
 */
package com.melvetro.bandolier.apple.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Page {

    @JsonProperty(value = "pageIdentifier", required = true)
    private String pageIdentifier;
    @JsonProperty(value = "type", required = true)
    private String type;
    @JsonProperty("title")
    private String title;
    @JsonProperty(value = "subtitle", required = true)
    private String subtitle;
    @JsonProperty("nextPageIdentifier")
    private String nextPageIdentifier;
    /**
     * A boxed Boolean with three states: true, false, or null for unset, and a null value is left
     * out of the JSON.
     */
    @JsonProperty("submitForm")
    private Boolean submitForm;
    @JsonProperty("multipleSelection")
    private Boolean multipleSelection;
    @JsonProperty("items")
    private List<SelectItem> items;
    @JsonProperty("options")
    private MessageFormsOptions options;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Items are compared as lists, element by element in order, and options through
        // MessageFormsOptions.equals, so two pages match only when their nested input settings
        // match as well.
        Page page = (Page) o;
        return submitForm == page.submitForm
                && multipleSelection == page.multipleSelection
                && Objects.equals(pageIdentifier, page.pageIdentifier)
                && Objects.equals(type, page.type)
                && Objects.equals(title, page.title)
                && Objects.equals(subtitle, page.subtitle)
                && Objects.equals(nextPageIdentifier, page.nextPageIdentifier)
                && Objects.equals(items, page.items)
                && Objects.equals(options, page.options);
    }

    @Nullable
    public List<SelectItem> getItems() {
        return items;
    }

    @Nullable
    public String getNextPageIdentifier() {
        return nextPageIdentifier;
    }

    @Nullable
    public MessageFormsOptions getOptions() {
        return options;
    }

    @Nullable
    public String getPageIdentifier() {
        return pageIdentifier;
    }

    @Nullable
    public String getSubtitle() {
        return subtitle;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(pageIdentifier, type, title, subtitle, nextPageIdentifier, submitForm, multipleSelection, items, options);
    }

    /**
     * May return null; unboxing it directly in a condition such as if (page.isMultipleSelection())
     * throws NullPointerException when the flag was never set.
     */
    @Nullable
    public Boolean isMultipleSelection() {
        return multipleSelection;
    }

    @Nullable
    public Boolean isSubmitForm() {
        return submitForm;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Stores the caller's list itself, so later additions to that list change this page's items,
     * equality and hash.
     */
    public Page withItems(List<SelectItem> items) {
        this.items = items;
        return this;
    }

    public Page withMultipleSelection(Boolean multipleSelection) {
        this.multipleSelection = multipleSelection;
        return this;
    }

    public Page withNextPageIdentifier(String nextPageIdentifier) {
        this.nextPageIdentifier = nextPageIdentifier;
        return this;
    }

    public Page withOptions(MessageFormsOptions options) {
        this.options = options;
        return this;
    }

    public Page withPageIdentifier(String pageIdentifier) {
        this.pageIdentifier = pageIdentifier;
        return this;
    }

    public Page withSubmitForm(Boolean submitForm) {
        this.submitForm = submitForm;
        return this;
    }

    public Page withSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public Page withTitle(String title) {
        this.title = title;
        return this;
    }

    public Page withType(String type) {
        this.type = type;
        return this;
    }
}
