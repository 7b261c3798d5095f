/*
 * Names the external caller of a tag request.
 */
package com.melvetro.socialweb.serialization.api.v2.tag;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum ExternalSource {
    SEMANTRIA, ACTIONABILITY, TOCOMA, SKYNET, UNKNOWN;

    @JsonCreator
    public static ExternalSource getExternalSource(String caller) {
        // The creator maps null, empty or unrecognised names to UNKNOWN, and matches other names
        // case-insensitively, e.g. "skynet" to SKYNET.
        if (caller == null || caller.isEmpty()) {
            return UNKNOWN;
        }
        for (ExternalSource source : values()) {
            if (source.name().equalsIgnoreCase(caller)) {
                return source;
            }
        }
        return UNKNOWN;
    }
}
