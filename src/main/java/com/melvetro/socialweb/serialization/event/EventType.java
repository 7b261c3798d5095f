/*
 * Lists the kinds of event an envelope can hold and maps incoming names onto them without regard
 * to case.
 */
package com.melvetro.socialweb.serialization.event;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum EventType {

    ACTIVITY_LOG,
    AUTHENTICATE,
    AUTHOR_MERGE,
    AUTHOR_TYPING_START,
    AUTHOR_TYPING_STOP,
    AUTHOR_UPDATE,
    DISPOSITION_CHANGE,
    WORKQUEUE_CHANGE,
    BOT_CONVERSATION_CREATION,
    BOT_CONVERSATION_RESOLVE,
    BOT_HANDOFF,
    CONVERSATION_READ,
    DOCUMENT_CREATION,
    FB_BOT_HANDOFF,
    PRIORITY_CHANGE,
    TAGGING_REQUEST,
    REMOVE_TAGGING_REQUEST,
    SECURE_FORM,
    TOKEN_INVALIDATION,
    USER_INVALIDATION,
    USER_STATE_CHANGE,
    USER_STATE_DEFINITION_CHANGE,
    USER_REQUESTED_BOT_HANDOFF,
    REFERRAL,
    HEARTBEAT,
    EXTERNAL_WORKQUEUE_SYNC,
    WELCOME,
    UNKNOWN;

    /**
     * Jackson calls this to read an event type; it scans values() comparing names
     * case-insensitively, so "document_creation" yields DOCUMENT_CREATION, while null or an
     * unlisted name such as "foo" falls through to UNKNOWN instead of failing.
     */
    @JsonCreator
    public static EventType fromString(String string) {
        for (EventType eventType : values()) {
            if (eventType.name().equalsIgnoreCase(string)) {
                return eventType;
            }
        }
        return UNKNOWN;
    }
}
