/*
 * Carries the outcome of a favorite operation as the affected entity id and its resulting enabled
 * state. It is filled through the two-argument constructor, or through the no-arg constructor plus
 * setters.
 */
package com.melvetro.socialweb.serialization.mobile.favorites;

/**
 * Communicates the status of a favorite operation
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
