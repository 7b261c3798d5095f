/*
 * Holds one case's handle-time figures in milliseconds: an identifier plus five Long durations,
 * read through getters and compared by value. The nested builder creates instances. Its build()
 * checks that every field is set, that each duration is zero or more, and that the conversation
 * total is at least each of the other four. The private no-arg constructor skips all of those
 * checks. Unknown JSON properties are ignored when reading, and the class has no setters, so a
 * built instance keeps the values the builder gave it.
 */
package com.melvetro.socialweb.serialization.api.v2.conversation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.api.v2.LswId;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConversationHandleTime {

    /**
     * Required by build(), so it is never null in an instance produced by the builder.
     */
    private LswId caseId;

    /**
     * Total of the time durations the users assigned to conversation spent on it.
     */
    private Long assignedAgentTotalHandleMillis;

    /**
     * The average of the total time durations spent by each responder.
     */
    private Long responderAvgHandleMillis;

    /**
     * The average of the total time durations spent by each approver.
     */
    private Long approverAvgHandleMillis;

    /**
     * The total duration of wrap up handle time.
     */
    private Long wrapUpTotalHandleMillis;

    /**
     * The total handle duration of the conversation.
     */
    private Long conversationTotalHandleMillis;

    /**
     * Only build() calls this, after all its checks pass. It stores each argument unchanged, in
     * the order of the parameters.
     */
    private ConversationHandleTime(
        LswId caseId,
        Long assignedAgentTotalHandleMillis,
        Long responderAvgHandleMillis,
        Long approverAvgHandleMillis,
        Long wrapUpTotalHandleMillis,
        Long conversationTotalHandleMillis) {
        this.caseId = caseId;
        this.assignedAgentTotalHandleMillis = assignedAgentTotalHandleMillis;
        this.responderAvgHandleMillis = responderAvgHandleMillis;
        this.approverAvgHandleMillis = approverAvgHandleMillis;
        this.wrapUpTotalHandleMillis = wrapUpTotalHandleMillis;
        this.conversationTotalHandleMillis = conversationTotalHandleMillis;
    }

    /**
     * Leaves every field null and runs none of the builder's checks, so an instance created this
     * way may hold null or negative values.
     */
    private ConversationHandleTime() {
    }

    /**
     * Equal only when the runtime classes match and all six fields match by Objects.equals, which
     * treats two nulls as equal. An instance from the no-arg constructor therefore equals another
     * empty one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ConversationHandleTime that = (ConversationHandleTime) o;
        if (Objects.equals(caseId, that.caseId) &&
            Objects.equals(responderAvgHandleMillis, that.responderAvgHandleMillis) &&
            Objects.equals(approverAvgHandleMillis, that.approverAvgHandleMillis) &&
            Objects.equals(assignedAgentTotalHandleMillis, that.assignedAgentTotalHandleMillis) &&
            Objects.equals(wrapUpTotalHandleMillis, that.wrapUpTotalHandleMillis) &&
            Objects.equals((conversationTotalHandleMillis), that.conversationTotalHandleMillis)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hashes exactly the six fields that equals compares, so equal instances always produce the
     * same hash code.
     */
    @Override
    public int hashCode() {
        return Objects.hash(caseId, responderAvgHandleMillis, approverAvgHandleMillis,
            assignedAgentTotalHandleMillis, wrapUpTotalHandleMillis, conversationTotalHandleMillis);
    }

    /**
     * Prints the fully qualified class name and then each field through its getter, with null
     * values shown as "null".
     */
    @Override
    public String toString() {
        return getClass().getName() +
            "(caseId=" + getCaseId() +
            ", responderAvgHandleMillis=" + getResponderAvgHandleMillis() +
            ", approverAvgHandleMillis=" + getApproverAvgHandleMillis() +
            ", assignedAgentTotalHandleMillis=" + getAssignedAgentTotalHandleMillis() +
            ", wrapUpTotalHandleMillis=" + getWrapUpTotalHandleMillis() +
            ", conversationTotalHandleMillis=" + getConversationTotalHandleMillis() +
            ")";
    }

    public Long getApproverAvgHandleMillis() {
        return approverAvgHandleMillis;
    }

    public Long getAssignedAgentTotalHandleMillis() {
        return assignedAgentTotalHandleMillis;
    }

    public LswId getCaseId() {
        return caseId;
    }

    public Long getConversationTotalHandleMillis() {
        return conversationTotalHandleMillis;
    }

    public Long getResponderAvgHandleMillis() {
        return responderAvgHandleMillis;
    }

    public Long getWrapUpTotalHandleMillis() {
        return wrapUpTotalHandleMillis;
    }

    /**
     * The only way to obtain a builder, since its constructor is private. Each call returns a
     * fresh builder with every field null.
     */
    public static ConversationHandleTimeBuilder builder() {
        return new ConversationHandleTimeBuilder();
    }

    /**
     * A builder for conversation handle time.
     */
    public static class ConversationHandleTimeBuilder {

        /**
         * Builder state mirrors the outer fields. Its setters may be called in any order and more
         * than once, with the last value winning, and nothing is checked until build().
         */
        private LswId caseId;
        private Long assignedAgentTotalHandleMillis;
        private Long responderAvgHandleMillis;
        private Long approverAvgHandleMillis;
        private Long wrapUpTotalHandleMillis;
        private Long conversationTotalHandleMillis;

        private ConversationHandleTimeBuilder() {
        }

        public ConversationHandleTimeBuilder approverAvgHandleMillis(
            Long approverAvgHandleMillis) {
            this.approverAvgHandleMillis = approverAvgHandleMillis;
            return this;
        }

        public ConversationHandleTimeBuilder assignedAgentTotalHandleMillis(
            Long assignedAgentTotalHandleMillis) {
            this.assignedAgentTotalHandleMillis = assignedAgentTotalHandleMillis;
            return this;
        }

        /**
         * Validates the current builder state and creates a new instance. It can be called
         * repeatedly, and each call makes a separate object from the values held at that moment.
         * The first failing check throws IllegalStateException and nothing is built.
         */
        public ConversationHandleTime build() {
            if (caseId == null) {
                throw new IllegalStateException("caseId is required");
            }
            // Each null test short-circuits before its range test, and all null tests come before
            // the comparisons below. As a result, unboxing these Long values in the comparisons
            // cannot meet a null.
            if (assignedAgentTotalHandleMillis == null || assignedAgentTotalHandleMillis < 0) {
                throw new IllegalStateException(
                    "non-negative assignedAgentTotalHandleMillis is required");
            }
            if (responderAvgHandleMillis == null || responderAvgHandleMillis < 0) {
                throw new IllegalStateException(
                    "non-negative responderAvgHandleMillis is required");
            }
            if (approverAvgHandleMillis == null || approverAvgHandleMillis < 0) {
                throw new IllegalStateException("non-negative approverAvgHandleMillis is required");
            }
            if (wrapUpTotalHandleMillis == null || wrapUpTotalHandleMillis < 0) {
                throw new IllegalStateException("non-negative wrapUpTotalHandleMillis is required");
            }
            if (conversationTotalHandleMillis == null || conversationTotalHandleMillis < 0) {
                throw new IllegalStateException("non-negative conversationTotalHandleMillis is required");
            }
            // Each duration alone must not exceed the total, and equality is allowed. For example,
            // total 5000 with assigned agent 6000 fails here, while 5000 with 5000 passes. The
            // durations are not summed, so wrap-up 3000 and assigned 3000 against a total of 5000
            // still pass.
            if (conversationTotalHandleMillis < assignedAgentTotalHandleMillis) {
                throw new IllegalStateException(
                    "total conversation handle time cannot be less than total assigned agent time");
            }
            if (conversationTotalHandleMillis < responderAvgHandleMillis) {
                throw new IllegalStateException(
                    "total conversation handle time cannot be less than average responder time");
            }
            if (conversationTotalHandleMillis < approverAvgHandleMillis) {
                throw new IllegalStateException(
                    "total conversation handle time cannot be less than average approver time");
            }
            if (conversationTotalHandleMillis < wrapUpTotalHandleMillis) {
                throw new IllegalStateException(
                    "total conversation handle time cannot be less than total wrap up time time");
            }
            // The assigned agent total comes second here, matching the constructor signature
            // rather than the order in equals and toString. Swapping two Long arguments would
            // still compile.
            return new ConversationHandleTime(caseId, assignedAgentTotalHandleMillis,
                responderAvgHandleMillis, approverAvgHandleMillis, wrapUpTotalHandleMillis,
                conversationTotalHandleMillis);
        }

        public ConversationHandleTimeBuilder caseId(LswId caseId) {
            this.caseId = caseId;
            return this;
        }

        public ConversationHandleTimeBuilder conversationTotalHandleMillis(
            Long conversationTotalHandleMillis) {
            this.conversationTotalHandleMillis = conversationTotalHandleMillis;
            return this;
        }

        public ConversationHandleTimeBuilder responderAvgHandleMillis(
            Long responderAvgHandleMillis) {
            this.responderAvgHandleMillis = responderAvgHandleMillis;
            return this;
        }

        /**
         * Reads the builder fields directly rather than through checks, so it can print a partly
         * filled builder, with nulls, before build() is called.
         */
        @Override
        public String toString() {
            return getClass().getName()
                + "(caseId=" + caseId
                + ", responderAvgHandleMillis=" + responderAvgHandleMillis
                + ", approverAvgHandleMillis=" + approverAvgHandleMillis
                + ", assignedAgentTotalHandleMillis=" + assignedAgentTotalHandleMillis
                + ", wrapUpTotalHandleMillis=" + wrapUpTotalHandleMillis
                + ", conversationTotalHandleMillis=" + conversationTotalHandleMillis
                + ")";
        }

        public ConversationHandleTimeBuilder wrapUpTotalHandleMillis(
            Long wrapUpTotalHandleMillis) {
            this.wrapUpTotalHandleMillis = wrapUpTotalHandleMillis;
            return this;
        }
    }
}
