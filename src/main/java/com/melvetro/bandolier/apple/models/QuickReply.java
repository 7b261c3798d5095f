/*
 * Pairs a list of InteractiveItems with a summary text, both set through chained with methods that
 * mutate this object and return it. The fields carry no Jackson annotations, so when the object is
 * written their JSON names come from the public getters, items and summaryText.
 */
package com.melvetro.bandolier.apple.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class QuickReply {
    private List<InteractiveItems> items;
    private String summaryText;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        QuickReply that = (QuickReply) o;
        // Compares summaryText and the items list, and the order of items matters because List
        // equality is ordered.
        return Objects.equals(summaryText, that.summaryText) &&
                Objects.equals(items, that.items);
    }

    
    public List<InteractiveItems> getItems() {
        return items;
    }

    
    public String getSummaryText() {
        return summaryText;
    }

    @Override
    public int hashCode() {
        return Objects.hash(summaryText, items);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Keeps the passed list itself, so later edits to that list change this reply.
     */
    public QuickReply withItems(List<InteractiveItems> items) {
        this.items = items;
        return this;
    }

    public QuickReply withSummaryText(String summaryText) {
        this.summaryText = summaryText;
        return this;
    }
}
