/*
 * Describes one event subscription: an operation name, an entity type, a SubscriptionTargetType,
 * whether email and mobile delivery are on, an optional workgroup UUID and a priority. Unknown
 * JSON properties are ignored. equals and hashCode use all seven fields, and toString prints them
 * by reflection.
 */
package com.melvetro.socialweb.serialization.api.v2.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.model.OperationName;
import com.melvetro.socialweb.serialization.model.EntityType;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EventSubscription {
    private OperationName operationName;
    private EntityType entityType;
    /**
     * Read through SubscriptionTargetType.fromString, so a name that is not an exact constant
     * match, such as "case_owner", arrives as UNKNOWN.
     */
    private SubscriptionTargetType subscriptionTargetType;
    /**
     * Both delivery flags are primitives and default to false when the JSON leaves them out.
     */
    private boolean emailEnabled;
    private boolean mobileEnabled;
    private UUID workgroupUUID;
    /**
     * Boxed: a missing priority is null, and Objects.equals treats two null priorities as equal.
     */
    private Long priority;

    public EntityType getEntityType() { return entityType; }

    public OperationName getOperationName() { return operationName; }

    public Long getPriority() { return priority; }

    public SubscriptionTargetType getSubscriptionTargetType() { return subscriptionTargetType; }

    public UUID getWorkgroupUUID() { return workgroupUUID; }

    public boolean isEmailEnabled() { return emailEnabled; }

    public boolean isMobileEnabled() { return mobileEnabled; }

    public void setEmailEnabled(boolean emailEnabled) { this.emailEnabled = emailEnabled; }

    public void setEntityType(EntityType entityType) { this.entityType = entityType; }

    public void setMobileEnabled(boolean mobileEnabled) { this.mobileEnabled = mobileEnabled; }

    public void setOperationName(OperationName operationName) { this.operationName = operationName; }

    public void setPriority(Long priority) { this.priority = priority; }

    public void setSubscriptionTargetType(SubscriptionTargetType subscriptionTargetType) {
        this.subscriptionTargetType = subscriptionTargetType;
    }

    public void setWorkgroupUUID(UUID workgroupUUID) { this.workgroupUUID = workgroupUUID; }

    @Override
    public int hashCode() {
        return Objects.hash(operationName, entityType, subscriptionTargetType, emailEnabled, mobileEnabled, workgroupUUID, priority);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EventSubscription that = (EventSubscription) o;
        // operationName, entityType and subscriptionTargetType compare by reference with ==;
        // workgroupUUID and priority use Objects.equals, so null on both sides counts as a match.
        return emailEnabled == that.emailEnabled && mobileEnabled == that.mobileEnabled && operationName == that.operationName && entityType == that.entityType && subscriptionTargetType == that.subscriptionTargetType && Objects.equals(workgroupUUID, that.workgroupUUID) && Objects.equals(priority, that.priority);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
