/*
 * Constants for the action field of AgentActivityEvent; its equals compares this field by identity
 * (!=), which works because each enum constant is a single instance.
 */
package com.melvetro.socialweb.serialization.agentactivities;

public enum AgentActionType {
    CASE_CLOSED,
    CASE_MERGE,
    CASE_NOTE_ADDED,
    NONE,
    RESPONSE_APPROVAL_SENT,
    RESPONSE_SENT,
    POST_APPROVED,
    POST_MARKED_AS_SPAM,
    POST_REJECTED,
    POST_MARKED_AS_SOLUTION,

    STOP_VIEWING_CASE,
    START_VIEWING_CASE,

    VOICE_PRE_CALL,
    VOICE_STARTED,
    VOICE_ON_HOLD,
    VOICE_FINISHED,
    UNKNOWN
}
