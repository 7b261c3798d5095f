/*
 * Describes a rule's event pattern under three JSON keys, detail, detail-type and source, where
 * detail-type and source are lists of strings. The public getSource and setSource present source
 * as one EventBridgeSource, while the package-private accessors annotated with source let Jackson
 * read and write the raw string list.
 */
package com.melvetro.socialweb.serialization.model.eventbridge;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EventBridgeRulePattern {
    @JsonProperty("detail")
    private Map<String, Object> detail;

    @JsonProperty("detail-type")
    private Collection<String> detailTypes;

    @JsonProperty("source")
    private Collection<String> source;

    public Map<String, Object> getDetail() {
        return detail;
    }

    public Collection<String> getDetailTypes() {
        return detailTypes;
    }

    public EventBridgeSource getSource() {
        // Only the first element counts: a first string equal to a constant's exact name yields
        // that constant, and an empty list or unmatched string yields UNKNOWN.
        if (source.iterator().hasNext()) {
            return EventBridgeSource.fromString(source.iterator().next());
        }
        return EventBridgeSource.UNKNOWN;
    }

    @JsonProperty("source")
    Collection<String> getSourceDoNotUse() {
        return source;
    }

    public EventBridgeRulePattern setDetail(Map<String, Object> detail) {
        this.detail = detail;
        return this;
    }

    /**
     * Replaces any earlier collection with an immutable one-element list, so adding to it through
     * getDetailTypes throws UnsupportedOperationException.
     */
    public EventBridgeRulePattern setDetailType(String detailType) {
        detailTypes = Collections.singletonList(detailType);
        return this;
    }

    public EventBridgeRulePattern setDetailTypes(Collection<String> detailTypes) {
        this.detailTypes = detailTypes;
        return this;
    }

    /**
     * Stores the constant's name, so getSource reads the same constant back.
     */
    public EventBridgeRulePattern setSource(EventBridgeSource source) {
        this.source = Collections.singletonList(source.name());
        return this;
    }

    @JsonProperty("source")
    EventBridgeRulePattern setSourceDoNotUse(Collection<String> source) {
        this.source = source;
        return this;
    }
}
