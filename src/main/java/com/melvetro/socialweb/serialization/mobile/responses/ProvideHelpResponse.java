/*
 * Returns the result of a provide-help operation as the affected entity id and whether help is now
 * enabled for it. It is filled through the constructor or through setters.
 */
package com.melvetro.socialweb.serialization.mobile.responses;

/**
 * Response status from provide help operation
 */
public class ProvideHelpResponse {

    private Long entityId;
    private Boolean enabled;

    public ProvideHelpResponse() {
    }

    public ProvideHelpResponse(Long entityId, Boolean isEnabled) {
        this.entityId = entityId;
        this.enabled = isEnabled;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Long getEntityId() {
        return entityId;
    }

    public void setEnabled(Boolean isEnabled) {
        this.enabled = isEnabled;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }
}
