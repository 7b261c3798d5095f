/*
 * Maps activity names in JSON to four constants and back: fromString reads a name and
 * getSmoochName writes it.
 */
package com.melvetro.bandolier.smooch.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonValue;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum SmoochActivityType {
    CONVERSATION_READ("conversation:read"),
    TYPING_START("typing:start"),
    TYPING_STOP("typing:stop"),
    UNKNOWN("unknown");

    private final String smoochName;

    SmoochActivityType(String smoochName) {
        this.smoochName = smoochName;
    }

    /**
     * Exact, case-sensitive scan. "typing:start" returns TYPING_START; "Typing:Start", null or any
     * unlisted name returns UNKNOWN, which is written back as "unknown".
     */
    @JsonCreator
    public static SmoochActivityType fromString(String smoochName) {
        for (SmoochActivityType current : SmoochActivityType.values()) {
            if (current.smoochName.equals(smoochName)) {
                return current;
            }
        }
        return UNKNOWN;
    }

    @JsonValue
    public String getSmoochName() {
        return smoochName;
    }
}
