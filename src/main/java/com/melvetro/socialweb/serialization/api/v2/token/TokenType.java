/*
 * Lists token kinds and maps JSON strings onto them case-insensitively, falling back to UNKNOWN.
 */
package com.melvetro.socialweb.serialization.api.v2.token;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum TokenType {
    ACCESS,
    AUTHORIZATION,
    PAGE_ACCESS,
    REFRESH,
    UNKNOWN;

    @JsonCreator
    public static TokenType getTokenType(String value) {
        if(value == null || value.isEmpty()){
            return UNKNOWN;
        }
        // Example: "page_access" matches PAGE_ACCESS; "bearer" matches nothing and falls through
        // to UNKNOWN.
        for(TokenType tt : TokenType.values()) {
            if (tt.name().equalsIgnoreCase(value)) {
                return tt;
            }
        }
        return UNKNOWN;
    }
}
