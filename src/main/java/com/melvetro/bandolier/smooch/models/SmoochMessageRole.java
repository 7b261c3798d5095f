/*
 * Maps message role strings from JSON to enum constants and back. Jackson reads through fromString
 * and writes the wrapped string through getSmoochName.
 */
package com.melvetro.bandolier.smooch.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Arrays;

/**
 * Enumerated message roles which wrap the display names sent and received by smooch
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public enum SmoochMessageRole {
    APP_USER("appUser"),
    APP_MAKER("appMaker"),
    WHISPER("whisper"),
    UNKNOWN("UNKNOWN");

    private final String smoochName;

    SmoochMessageRole(String smoochName) {
        this.smoochName = smoochName;
    }

    /**
     * Scans the constants for an exact, case-sensitive match. "appMaker" yields APP_MAKER, while
     * "AppMaker", null or any unlisted string yields UNKNOWN.
     */
    @JsonCreator
    public static SmoochMessageRole fromString(String smoochName) {
        return Arrays.stream(SmoochMessageRole.values())
                .filter(smoochDisplayNames -> smoochDisplayNames.getSmoochName().equals(smoochName))
                .findFirst()
                .orElse(UNKNOWN);
    }


    @JsonValue
    public String getSmoochName() {
        return smoochName;
    }
}
