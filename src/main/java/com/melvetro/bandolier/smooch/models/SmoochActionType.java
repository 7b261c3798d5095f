/*
 * Maps action type names in JSON to constants in both directions: fromString, marked @JsonCreator,
 * reads a name, and getSmoochName, marked @JsonValue, writes the name back. Any name not in the
 * list becomes UNKNOWN.
 */
package com.melvetro.bandolier.smooch.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonValue;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum SmoochActionType {
    LINK("link"),
    REPLY("reply"),
    POSTBACK("postback"),
    SHARE("share"),
    LOCATION_REQUEST("locationRequest"),
    BUY("buy"),
    WEBVIEW("webview"),
    UNKNOWN("UNKNOWN");

    private final String smoochName;

    SmoochActionType(String smoochName) {
        this.smoochName = smoochName;
    }

    /**
     * Scans all eight constants with an exact, case-sensitive match. "Link", null or an unlisted
     * name such as "carousel" all return UNKNOWN, which is then written back as "UNKNOWN", so the
     * original text is lost on a round trip.
     */
    @JsonCreator
    public static SmoochActionType fromString(String smoochName) {
        for (SmoochActionType current : SmoochActionType.values()) {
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
