/*
 * Resolves a JSON string to a platform by case-insensitive name match, so "lithium" gives LITHIUM;
 * any unmatched string, null included, falls back to EXTERNAL.
 */
package com.melvetro.socialweb.serialization.api.v2.bots;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum BotPlatform {
    EXTERNAL,
    LITHIUM;

    @JsonCreator
    public static BotPlatform fromString(String input) {
        for (BotPlatform platform : BotPlatform.values()) {
            if (platform.name().equalsIgnoreCase(input)) {
                return platform;
            }
        }
        return EXTERNAL;
    }
}
