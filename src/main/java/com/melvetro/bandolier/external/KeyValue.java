/*
 * Holds one pair of strings with value-based equality, so a Set built by fromProperties keeps each
 * distinct pair once. Jackson writes the pair through its getters, and unknown JSON keys are
 * ignored on read.
 */
package com.melvetro.bandolier.external;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * One key and value pair of an Author's or a Post's properties.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KeyValue {
    private String key;
    private String value;

    public KeyValue() {
    }

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * One pair per map entry, in the map's order.
     */
    public static Set<KeyValue> fromProperties(Map<String, String> properties) {
        // The LinkedHashSet keeps the map's iteration order, and since map keys are unique, no
        // pair is dropped as a duplicate; a null map throws NullPointerException.
        Set<KeyValue> pairs = new LinkedHashSet<>();
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            pairs.add(new KeyValue(entry.getKey(), entry.getValue()));
        }
        return pairs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        KeyValue that = (KeyValue) o;
        return Objects.equals(key, that.key) && Objects.equals(value, that.value);
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal pairs share a hash; either field may
        // be null.
        return Objects.hash(key, value);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
