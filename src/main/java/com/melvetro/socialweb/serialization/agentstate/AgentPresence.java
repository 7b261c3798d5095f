package com.melvetro.socialweb.serialization.agentstate;

/**
 * Represents an agent's presence type.
 */
public enum AgentPresence {
    AVAILABLE,
    UNAVAILABLE,
    /**
     * The only value that isCustomWithDisallowedActions treats specially.
     */
    CUSTOM,
    OFFLINE,
    MOBILE,
    UNKNOWN
}
