/*
 * Groups a titled list of section items with an order number and a flag for whether several items
 * may be chosen. Equality and hashing cover all four fields, and the with-methods chain.
 */
package com.melvetro.bandolier.apple.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InteractiveSection {

    private String title;
    private List<InteractiveSectionItem> items;

    /**
     * This is a primitive int, so a section read without an order gets 0 and cannot be told apart
     * from one explicitly set to 0.
     */
    private int order;

    private boolean multipleSelection;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InteractiveSection section = (InteractiveSection) o;
        // Item lists are compared with List.equals, so the same items in a different order make
        // the sections unequal.
        return order == section.order &&
                multipleSelection == section.multipleSelection &&
                Objects.equals(items, section.items) &&
                Objects.equals(title, section.title);
    }

    public List<InteractiveSectionItem> getItems() {
        return items;
    }

    public int getOrder() {
        return order;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        return Objects.hash(items, order, title, multipleSelection);
    }

    public boolean isMultipleSelection() {
        return multipleSelection;
    }

    public InteractiveSection withItems(final List<InteractiveSectionItem> items) {
        this.items = items;
        return this;
    }

    public InteractiveSection withMultipleSelection(final boolean multipleSelection) {
        this.multipleSelection = multipleSelection;
        return this;
    }

    public InteractiveSection withOrder(final int order) {
        this.order = order;
        return this;
    }

    public InteractiveSection withTitle(final String title) {
        this.title = title;
        return this;
    }
}
