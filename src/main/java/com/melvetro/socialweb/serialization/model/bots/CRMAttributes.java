/*
 * Models one CRM record as two fixed fields, id and networkinstance, plus an open map for every
 * other JSON property. On read Jackson fills the fixed fields and hands each remaining key and
 * value to setProperty; on write getProperties spreads the map back out as top-level keys beside
 * them.
 */
package com.melvetro.socialweb.serialization.model.bots;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CRMAttributes {
    @JsonProperty("id")
    private String id;
    /**
     * The JSON key is all lower case while the field is camel case, so renaming either side breaks
     * the mapping.
     */
    @JsonProperty("networkinstance")
    private String networkInstance;
    /**
     * Starts as an empty HashMap so setProperty can put into it without a null check; no setter
     * replaces the whole map.
     */
    private Map<String, String> properties = new HashMap<>();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CRMAttributes that = (CRMAttributes) o;
        return Objects.equals(id, that.id) &&
                Objects.equals(networkInstance, that.networkInstance) &&
                Objects.equals(properties, that.properties);
    }

    public String getId() {
        return id;
    }

    public String getNetworkInstance() {
        return networkInstance;
    }

    @JsonAnyGetter
    public Map<String, String> getProperties() {
        return properties;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, networkInstance, properties);
    }

    public CRMAttributes setId(String id) {
        this.id = id;
        return this;
    }

    public CRMAttributes setNetworkInstance(String networkInstance) {
        this.networkInstance = networkInstance;
        return this;
    }

    /**
     * Calling this twice with the same key keeps only the later value, as HashMap.put replaces it.
     */
    @JsonAnySetter
    public void setProperty(String key, String value) {
        this.properties.put(key, value);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
