/*
 * Models one action of a structured message with a type, a text and a string payload. Every other
 * JSON property is kept in a map, so properties without a field survive a read followed by a
 * write. On read, Jackson routes each property that has no matching setter to the two-argument
 * setOthers; on write, the map's entries are emitted beside the named properties.
 */
package com.melvetro.socialweb.serialization.structuredmessage.payload;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import com.google.common.collect.Maps;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Map;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class StructuredMessageAction {
    private String type;
    private String text;
    private String payload;
    /**
     * Created at construction so the any-setter can put into it from the first extra property;
     * setOthers(Map) replaces it wholesale.
     */
    private Map<String, Object> others = Maps.newHashMap();

    public StructuredMessageAction() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        StructuredMessageAction that = (StructuredMessageAction) o;
        return Objects.equals(this.type, that.type) && Objects.equals(this.text, that.text) &&
                Objects.equals(this.payload, that.payload) && Objects.equals(this.others, that.others);
    }

    @JsonAnyGetter
    public Map<String, Object> getOthers() {
        return this.others;
    }

    public String getPayload() {
        return this.payload;
    }

    public String getText() {
        return this.text;
    }

    public String getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, text, payload, others);
    }

    public StructuredMessageAction setOthers(Map<String, Object> others) {
        this.others = others;
        return this;
    }

    public StructuredMessageAction setPayload(String payload) {
        this.payload = payload;
        return this;
    }

    public StructuredMessageAction setText(String text) {
        this.text = text;
        return this;
    }

    public StructuredMessageAction setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * For {"type":"postback","text":"Yes","payload":"Y","color":"blue"}, the first three
     * properties fill their fields and others.get("color") becomes "blue". A repeated key keeps
     * the last value, and these entries count in equals.
     */
    @JsonAnySetter
    public StructuredMessageAction setOthers(String key, Object value) {
        others.put(key, value);
        return this;
    }
}
