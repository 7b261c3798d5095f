/*
 * Maps invite operation strings to constants, falling back to UNKNOWN for anything unrecognized.
 */
package com.melvetro.socialweb.serialization.api.v2.conversation;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum ConversationInviteOperation {

    LINK_CLICKED,
    AUTH_COMPLETED,
    CONVERSATION_STARTED,
    UNKNOWN;

    /**
     * Matches the constant name exactly and case-sensitively. "AUTH_COMPLETED" maps, while
     * "auth_completed" and null both yield UNKNOWN without an exception.
     */
    @JsonCreator
    public static ConversationInviteOperation fromValue(String value) {
        for (ConversationInviteOperation conversationInviteOperation : values()) {
            if (conversationInviteOperation.name().equals(value)) {
                return conversationInviteOperation;
            }
        }
        return UNKNOWN;
    }
}
