/*
 * Resolves a JSON string to a mode by case-insensitive name match; null gives LIVE, while any
 * other unmatched string, such as "paused", gives MAINTENANCE.
 */
package com.melvetro.socialweb.serialization.api.v2.bots;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum Mode {
    LIVE,
    MONITORING,
    MAINTENANCE;

    @JsonCreator
    public static Mode fromString(String input) {
        if(input == null){
            //NB: by default we will be in LIVE mode
            return LIVE;
        }

        for (Mode mode : Mode.values()) {
            if (mode.name().equalsIgnoreCase(input)) {
                return mode;
            }
        }
        return MAINTENANCE;
    }
}
