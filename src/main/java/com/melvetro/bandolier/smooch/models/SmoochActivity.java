/*
 * Holds a single activity type with a getter, a chaining setter and a toString built with Guava's
 * MoreObjects.
 */
package com.melvetro.bandolier.smooch.models;

import com.google.common.base.MoreObjects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SmoochActivity {

    /**
     * Package-private, so classes in this package can read and set it without the accessors.
     */
    SmoochActivityType type;

    public SmoochActivityType getType() {
        return type;
    }

    public SmoochActivity setType(SmoochActivityType type) {
        this.type = type;
        return this;
    }

    /**
     * The enum's own toString gives the constant name, so this prints
     * SmoochActivity{type=TYPING_START} rather than the JSON name typing:start.
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("type", type)
                .toString();
    }
}
