/*
 * Models one action as a JSON object. Unknown keys are skipped on read, and NON_NULL leaves any
 * unset field out when the object is written. Two fields use JSON keys that differ from their Java
 * names. Most setters return this object so they chain, but setFallback and setSize return
 * nothing. equals and hashCode span all eleven fields.
 */
package com.melvetro.bandolier.smooch.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Map;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SmoochAction {

    /**
     * Java cannot have a field named default, so the JSON key "default" is mapped onto this field.
     */
    @JsonProperty("default")
    private Boolean defaultAction;
    /**
     * Both maps are held by reference: the setters store the caller's map, so later changes to it
     * show through the getters, equals and hashCode.
     */
    private Map<String, String> extraChannelOptions;
    private String fallback;
    private String iconUrl;
    /**
     * Bound to the JSON key "_id"; writing it back uses the same key.
     */
    @JsonProperty("_id")
    private String id;
    private Map<String, String> metadata;
    private String payload;
    /**
     * Compared with Objects.equals, which for an enum matches only the same constant or two nulls.
     */
    private SmoochWebviewSize size;
    private String text;
    private SmoochActionType type;
    private String uri;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        // The getClass check above rules out subclasses, so this cast cannot throw.
        SmoochAction smoochAction = (SmoochAction) other;
        return defaultAction == smoochAction.defaultAction &&
                Objects.equals(id, smoochAction.id) &&
                type == smoochAction.type &&
                Objects.equals(size, smoochAction.size) &&
                Objects.equals(uri, smoochAction.uri) &&
                Objects.equals(fallback, smoochAction.fallback) &&
                Objects.equals(text, smoochAction.text) &&
                Objects.equals(payload, smoochAction.payload) &&
                Objects.equals(metadata, smoochAction.metadata) &&
                Objects.equals(extraChannelOptions, smoochAction.extraChannelOptions) &&
                Objects.equals(iconUrl, smoochAction.iconUrl);
    }

    public Map<String, String> getExtraChannelOptions() {
        return extraChannelOptions;
    }

    public String getFallback() {
        return fallback;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }

    public String getPayload() {
        return payload;
    }

    public SmoochWebviewSize getSize() {
        return size;
    }

    public String getText() {
        return text;
    }

    public SmoochActionType getType() {
        return type;
    }

    public String getUri() {
        return uri;
    }

    @Override
    public int hashCode() {
        // Lists the same fields as equals in a different order; only the set of fields has to
        // match equals, and order changes only the hash value.
        return Objects.hash(id, type, size, uri, fallback, text, payload, defaultAction, metadata, extraChannelOptions, iconUrl);
    }

    /**
     * Returns the boxed value, which is null when the key was absent; unboxing it directly would
     * throw NullPointerException.
     */
    public Boolean isDefaultAction() {
        return defaultAction;
    }

    public SmoochAction setDefaultAction(Boolean defaultAction) {
        this.defaultAction = defaultAction;
        return this;
    }

    public SmoochAction setExtraChannelOptions(Map<String, String> extraChannelOptions) {
        this.extraChannelOptions = extraChannelOptions;
        return this;
    }

    /**
     * Returns void, unlike most setters here, so it cannot sit in the middle of a setter chain.
     */
    public void setFallback(String fallback) {
        this.fallback = fallback;
    }

    public SmoochAction setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public SmoochAction setId(String id) {
        this.id = id;
        return this;
    }

    public SmoochAction setMetadata(Map<String, String> metadata) {
        this.metadata = metadata;
        return this;
    }

    public SmoochAction setPayload(String payload) {
        this.payload = payload;
        return this;
    }

    /**
     * Also returns void, so a chain must end before this call.
     */
    public void setSize(SmoochWebviewSize size) {
        this.size = size;
    }

    public SmoochAction setText(String text) {
        this.text = text;
        return this;
    }

    public SmoochAction setType(SmoochActionType type) {
        this.type = type;
        return this;
    }

    public SmoochAction setUri(String uri) {
        this.uri = uri;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
