/*
 * Names the event kinds stored in EventBridgeBaseModel's eventType field, plus UNKNOWN.
 */
package com.melvetro.socialweb.serialization.model.eventbridge;

public enum EventBridgeEventType {
    AGENT_STATE, ADMIN_CHANGE_LOG, UNKNOWN
}
