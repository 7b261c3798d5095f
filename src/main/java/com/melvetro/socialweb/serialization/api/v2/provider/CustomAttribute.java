/*
 * A mutable name and value pair, both strings that stay null until set. The class declares no
 * equals or hashCode, so two attributes with the same contents are not equal.
 */
package com.melvetro.socialweb.serialization.api.v2.provider;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A named attribute that a provider instance carries. Unknown JSON keys are skipped when reading.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomAttribute {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
