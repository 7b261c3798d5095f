/*
 * Holds the fields that EventBridgeAgentState and EventBridgeChangeLog share: a company key, an
 * event type and a timestamp in milliseconds. Unset fields produce no key in the written JSON.
 */
package com.melvetro.socialweb.serialization.model.eventbridge;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EventBridgeBaseModel {
    @JsonProperty("companyKey")
    private String companyKey;

    /**
     * Jackson writes this as the constant's name, for example ADMIN_CHANGE_LOG.
     */
    @JsonProperty("eventType")
    private EventBridgeEventType eventType;

    @JsonProperty("timestampMillis")
    private Long timestampMillis;

    public String getCompanyKey() {
        return companyKey;
    }

    public EventBridgeEventType getEventType() {
        return eventType;
    }

    public Long getTimestampMillis() {
        return timestampMillis;
    }

    /**
     * Each setter here returns this typed as EventBridgeBaseModel, so in a subclass chain the
     * subclass setters must be called before any of these.
     */
    public EventBridgeBaseModel setCompanyKey(String companyKey) {
        this.companyKey = companyKey;
        return this;
    }

    public EventBridgeBaseModel setEventType(EventBridgeEventType eventType) {
        this.eventType = eventType;
        return this;
    }

    public EventBridgeBaseModel setTimestampMillis(Long timestampMillis) {
        this.timestampMillis = timestampMillis;
        return this;
    }
}
