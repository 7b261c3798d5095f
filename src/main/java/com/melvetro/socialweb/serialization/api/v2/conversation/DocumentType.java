/*
 * Enumerates document types, each carrying a label that toString returns instead of the constant
 * name.
 */
package com.melvetro.socialweb.serialization.api.v2.conversation;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum DocumentType {

    NOTAPPLICABLE("Not Applicable"),
    UNKNOWN("Unknown"),
    LI_MESSAGE("message"),
    LI_TOPIC("topic"),
    LI_REPLY("reply"),
    LI_COMMENT("comment"),
    LI_ANSWER("answer"),
    LI_NOTE("note");

    /**
     * Distinct from name(), which still returns the identifier, such as LI_TOPIC.
     */
    private final String name;

    DocumentType(String name) {
        this.name = name;
    }

    /**
     * valueOf matches constant names exactly and case-sensitively. "LI_REPLY" parses, but its
     * label "reply" falls into the catch and becomes UNKNOWN, as do null and empty input.
     */
    @JsonCreator
    public static DocumentType createDocumentTypeFromString(String s) {
        if (s != null && !s.isEmpty()) {
            try {
                return DocumentType.valueOf(s);
            } catch (Exception e) {
                return UNKNOWN;
            }
        }
        return UNKNOWN;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
