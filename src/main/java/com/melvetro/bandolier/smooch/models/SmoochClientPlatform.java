/*
 * Maps the platform strings found in client JSON to enum constants and back. Jackson reads through
 * fromString and writes through getSmoochName, so a round trip keeps the wire string, and any
 * unrecognized value collapses to UNKNOWN.
 */
package com.melvetro.bandolier.smooch.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Arrays;

/**
 * The smooch client platform enum which wraps Strings sent by smooch to an enumerated type
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public enum SmoochClientPlatform {
    WEB("web"),
    IOS("ios"),
    ANDROID("android"),
    MESSENGER("messenger"),
    VIBER("viber"),
    TELEGRAM("telegram"),
    WECHAT("wechat"),
    LINE("line"),
    TWILIO("twilio"),
    FRONTEND_EMAIL("frontendEmail"),
    OTHER("other"),
    WHATSAPP("whatsapp"),
    UNKNOWN("UNKNOWN");
    private final String smoochName;

    SmoochClientPlatform(String smoochName) {
        this.smoochName = smoochName;
    }

    /**
     * Checks each constant in declaration order for an exact, case-sensitive match. For example,
     * "frontendEmail" gives FRONTEND_EMAIL, while "Web" or null gives UNKNOWN.
     */
    @JsonCreator
    public static SmoochClientPlatform fromString(String smoochName) {
        return Arrays.stream(SmoochClientPlatform.values())
                .filter(smoochDisplayNames -> smoochDisplayNames.getSmoochName().equals(smoochName))
                .findFirst()
                .orElse(UNKNOWN);
    }

    @JsonValue
    public String getSmoochName() {
        return smoochName;
    }
}
