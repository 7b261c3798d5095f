/*
 * Holds one call event for a conversation: a conversation UUID, the kind of activity from the
 * nested enum and a boxed timestamp. Jackson reads and writes it, ignoring unknown JSON keys and
 * leaving null fields out of the output. Setters return the same instance so calls can be chained,
 * and equals, hashCode and toString all use the same three fields.
 */
package com.melvetro.socialweb.serialization.event;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Objects;

/**
* Represents a single call activity event of a conversation.
*/

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ActivityLog {

    private String conversationUuid;
    /**
     * Starts as UNKNOWN from the constructor, so JSON without an activity key keeps UNKNOWN; only
     * an explicit null or setActivity(null) leaves it empty.
     */
    private CallActivity activity;
    /**
     * Boxed so that an unset timestamp stays null and is dropped from JSON by the NON_NULL rule
     * instead of being written as 0.
     */
    private Long timestamp;

    /**
    * Call Activity.
    */
    public enum CallActivity {
        CALL_CONNECTED_TO_AGENT,
        CALL_DISCONNECTED,
        CALL_AGENT_MUTED,
        CALL_AGENT_UNMUTED,
        CALL_PUT_ON_HOLD,
        CALL_RESUMED,
        CALL_TRANSFERRED,
        CALLBACK_REQUESTED,
        UNKNOWN
    }

    public ActivityLog() {
        this.activity = CallActivity.UNKNOWN;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ActivityLog that = (ActivityLog) o;

        // Enum constants are singletons, so != is enough for activity; the UUID and timestamp may
        // be null and go through Objects.equals, which treats two nulls as equal.
        if ((!Objects.equals(conversationUuid, that.conversationUuid)) ||
                (activity != that.activity) ||
                (!Objects.equals(timestamp, that.timestamp))) {
            return false;
        }
        return true;
    }

    public CallActivity getActivity() {
        return activity;
    }

    public String getConversationUuid() {
        return conversationUuid;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    @Override
    public int hashCode() {
        return Objects.hash(conversationUuid, activity, timestamp);
    }

    public ActivityLog setActivity(CallActivity activity) {
        this.activity = activity;
        return this;
    }

    public ActivityLog setConversationUuid(String conversationUuid) {
        this.conversationUuid = conversationUuid;
        return this;
    }

    public ActivityLog setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    @Override
    public String toString() {
        return "ActivityLog{" +
            "conversationUuid='" + conversationUuid + '\'' +
            ", activity=" + activity +
            ", timestamp=" + timestamp +
            '}';
    }

}
