/*
 * Lists the kinds of tag rule definition and reads them from strings, falling back to UNKNOWN.
 */
package com.melvetro.socialweb.serialization.api.v2.rule;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum TagRuleDefinitionType {
    LUCENE,
    KEYWORD,
    REGEX,
    UNKNOWN;

    /**
     * Scans every constant for an exact, case-sensitive name match; null matches none and so
     * returns UNKNOWN.
     */
    @JsonCreator
    public static TagRuleDefinitionType getRuleType(String typeName) {
        for (TagRuleDefinitionType type : values()) {
            if(type.name().equals(typeName)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
