/*
 * Returns the result of a favorite operation as the entity id and its enabled state. It is filled
 * through the two-argument constructor, or through setters after the no-arg constructor.
 */
package com.melvetro.socialweb.serialization.mobile.responses;

/**
 * Response status from favorite operation
 */
public class FavoriteResponse {

    private Long entityId;
    private Boolean enabled;

    public FavoriteResponse() {
    }

    public FavoriteResponse(Long entityId, Boolean isEnabled) {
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
