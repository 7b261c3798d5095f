/*
 * Lists the conversation invite types and parses strings into them leniently, mapping anything
 * unrecognized to UNKNOWN.
 */
package com.melvetro.socialweb.serialization.api.v2.conversation;

import com.fasterxml.jackson.annotation.JsonCreator;

/**
 * The allowed types of conversation invites.
 */
public enum ConversationInviteType {

    SECUREMESSAGE, UNKNOWN;

    /**
     * Matches the constant name ignoring case, so "secureMessage" gives SECUREMESSAGE. Null skips
     * the loop and also gives UNKNOWN.
     */
    @JsonCreator
    public static ConversationInviteType getType(String value) {
        if (value != null) {
            for (ConversationInviteType conversationInviteType : values()) {
                if (value.equalsIgnoreCase(conversationInviteType.name())) {
                    return conversationInviteType;
                }
            }
        }
        return UNKNOWN;
    }
}
