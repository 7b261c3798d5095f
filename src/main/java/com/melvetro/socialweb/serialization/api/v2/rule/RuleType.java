/*
 * Lists the kinds of tag rule and turns JSON strings into them, mapping anything it does not
 * recognise to UNKNOWN instead of failing.
 */
package com.melvetro.socialweb.serialization.api.v2.rule;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum RuleType {
    LUCENE_QUERY_STRING,
    AUTO_TAG_MATCH_RULE,
    AUTO_TAG_MATCH_CONVERSATION_RULE,
    AUTO_TAG_MATCH_PERSON_RULE,
    TAG_LOOKUP,
    TAG_LOOKUP_AND_CREATE,
    UNKNOWN;
    /**
     * Jackson calls this with the JSON string. Null or empty input returns UNKNOWN before any
     * comparison is made. Matching is exact and case-sensitive, so "TAG_LOOKUP" gives TAG_LOOKUP
     * but "tag_lookup" gives UNKNOWN. A constant added to the enum needs its own branch here, or
     * it will read as UNKNOWN.
     */
    @JsonCreator
    public static RuleType getRuleType(final String name) {
        if(name==null || name.isEmpty()) {
            return RuleType.UNKNOWN;
        }
        if(name.equals(LUCENE_QUERY_STRING.name())) {
            return LUCENE_QUERY_STRING;
        }
        if(name.equals(AUTO_TAG_MATCH_RULE.name())) {
            return AUTO_TAG_MATCH_RULE;
        }
        if(name.equals(AUTO_TAG_MATCH_CONVERSATION_RULE.name())) {
            return AUTO_TAG_MATCH_CONVERSATION_RULE;
        }
        if(name.equals(AUTO_TAG_MATCH_PERSON_RULE.name())) {
            return AUTO_TAG_MATCH_PERSON_RULE;
        }
        if(name.equals(TAG_LOOKUP.name())) {
            return TAG_LOOKUP;
        }
        if(name.equals(TAG_LOOKUP_AND_CREATE.name())) {
            return TAG_LOOKUP_AND_CREATE;
        }
        return RuleType.UNKNOWN;
    }
}
