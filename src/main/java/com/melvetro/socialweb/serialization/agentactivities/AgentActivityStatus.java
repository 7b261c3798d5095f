/*
 * Constants used by AgentActivityEvent for both its activity and currentTab fields; getId embeds a
 * constant's name(), so renaming a constant changes every id built from it.
 */
package com.melvetro.socialweb.serialization.agentactivities;

import java.util.EnumSet;

public enum AgentActivityStatus {
    CLOSER,
    CLOSER_ASSISTANT,
    EXPERT_HELP,
    IDLE,
    IN_PROGRESS,
    INACTIVE,
    NON_AGENT,
    RESPONDER,
    RESPONSE_APPROVAL,
    RESPONSE_ASSISTANT,
    REVIEW_CLOSED,
    TAB_ADMIN,
    TAB_AGENT,
    TAB_ANALYTICS,
    TAB_MANAGED_VIEW,
    TAB_PUBLISHER_LEGACY,
    TAB_PUBLISHER_SMM,
    TAB_SUPERVISOR,
    UNAVAILABLE,
    UNKNOWN,
    WRAP_ASSISTANT,
    WRAP_UP,
    ON_PHONE;

    private static final EnumSet<AgentActivityStatus> AGENT_TAB_STATUSES =
        EnumSet.of(AgentActivityStatus.TAB_AGENT, AgentActivityStatus.TAB_MANAGED_VIEW);
}
