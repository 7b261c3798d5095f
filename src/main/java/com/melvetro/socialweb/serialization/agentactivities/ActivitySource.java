/*
 * Constants for the source field of AgentActivityEvent, compared and hashed along with its other
 * fields.
 */
package com.melvetro.socialweb.serialization.agentactivities;

public enum ActivitySource {
    WEBAPP,
    MOBILE,
    UNKNOWN
}
