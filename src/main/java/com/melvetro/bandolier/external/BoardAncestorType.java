/*
 * Lists the kinds of board ancestor and maps JSON strings onto them without failing.
 */
package com.melvetro.bandolier.external;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties( ignoreUnknown = true )
public enum BoardAncestorType {
    CATEGORY,
    COMMUNITY,
    GROUPHUB,
    UNKNOWN;

    /**
     * Matches names case-insensitively, so "grouphub" gives GROUPHUB, while null or any other text
     * gives UNKNOWN.
     */
    @JsonCreator public static BoardAncestorType fromString( String type ) {
        for ( BoardAncestorType value : BoardAncestorType.values() ) {
            if ( value.name().equalsIgnoreCase( type ) ) { return value; }
        }
        return UNKNOWN;
    }
}
