/*
 * Records one administrative change as an event: the kind of change, the type of object it
 * touched, the object's state before and after as strings, the organization, and the user who made
 * it by id, name and email. It extends EventBridgeBaseModel, so the company key, event type and
 * timestamp travel in the same flat JSON object. Null fields are omitted when writing and unknown
 * keys are ignored when reading.
 */
package com.melvetro.socialweb.serialization.model.eventbridge;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import changelog.ChangeType;
import changelog.ObjectType;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EventBridgeChangeLog extends EventBridgeBaseModel {
    @JsonProperty("changeType")
    private ChangeType changeType;

    /**
     * objectAfter and objectBefore are plain strings, so any structure inside them stays as text
     * and is not parsed by this class; either may be null and is then left out.
     */
    @JsonProperty("objectAfter")
    private String objectAfter;

    @JsonProperty("objectBefore")
    private String objectBefore;

    @JsonProperty("objectType")
    private ObjectType objectType;

    /**
     * Boxed Long so a missing value stays null and is dropped on write instead of becoming 0.
     */
    @JsonProperty("organizationId")
    private Long organizationId;

    @JsonProperty("userEmail")
    private String userEmail;

    @JsonProperty("userId")
    private Long userId;

    @JsonProperty("userName")
    private String userName;

    public ChangeType getChangeType() {
        return changeType;
    }

    public String getObjectAfter() {
        return objectAfter;
    }

    public String getObjectBefore() {
        return objectBefore;
    }

    public ObjectType getObjectType() {
        return objectType;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public EventBridgeChangeLog setChangeType(ChangeType changeType) {
        this.changeType = changeType;
        return this;
    }

    public EventBridgeChangeLog setObjectAfter(String objectAfter) {
        this.objectAfter = objectAfter;
        return this;
    }

    public EventBridgeChangeLog setObjectBefore(String objectBefore) {
        this.objectBefore = objectBefore;
        return this;
    }

    public EventBridgeChangeLog setObjectType(ObjectType objectType) {
        this.objectType = objectType;
        return this;
    }

    public EventBridgeChangeLog setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
        return this;
    }

    public EventBridgeChangeLog setUserEmail(String userEmail) {
        this.userEmail = userEmail;
        return this;
    }

    public EventBridgeChangeLog setUserId(Long userId) {
        this.userId = userId;
        return this;
    }

    public EventBridgeChangeLog setUserName(String userName) {
        this.userName = userName;
        return this;
    }
}
