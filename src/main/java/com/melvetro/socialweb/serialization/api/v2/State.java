package com.melvetro.socialweb.serialization.api.v2;

import com.fasterxml.jackson.annotation.JsonCreator;

/**
 * The state of an entity.
 */
public enum State {
    ENABLED,

    DISABLED,

    ARCHIVED,

    DELETED,

    UNKNOWN,

    EDIT,
    /**
     * This semicolon is required because the enum declares a method after its constants.
     */
    ;

    /**
     * Case-insensitive lookup by name; null, empty or unmatched input gives UNKNOWN.
     */
    @JsonCreator
    public static State getState(String state) {
        if (state == null || state.isEmpty()) {
            return State.UNKNOWN;
        }

        State[] states = values();

        for (State foundState : states) {
            // The match ignores case, so "enabled" and "Enabled" both give ENABLED.
            if (foundState.name().equalsIgnoreCase(state)) {
                return foundState;
            }
        }

        return State.UNKNOWN;
    }
}
