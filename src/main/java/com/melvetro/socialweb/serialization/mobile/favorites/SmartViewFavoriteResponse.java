/*
 * Reports a smart view's id together with two separate flags, favorite and helping, which can be
 * set together through the constructor or one at a time through setters.
 */
package com.melvetro.socialweb.serialization.mobile.favorites;

/**
 * Communicates the status of a smart view favorite operation
 */
public class SmartViewFavoriteResponse {

    private Long smartViewId;
    private Boolean isFavorite;
    private Boolean isHelping;

    public SmartViewFavoriteResponse() {
    }

    /**
     * Both flags are Boolean and sit next to each other, so swapping the second and third
     * arguments still compiles; the favorite state must come before the helping state.
     */
    public SmartViewFavoriteResponse(Long smartViewId, Boolean isFavorite, Boolean isHelping) {
        this.smartViewId = smartViewId;
        this.isFavorite = isFavorite;
        this.isHelping = isHelping;
    }

    public Boolean getIsFavorite() {
        return isFavorite;
    }

    public Boolean getIsHelping() {
        return isHelping;
    }

    public Long getSmartViewId() {
        return smartViewId;
    }

    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setIsHelping(Boolean isHelping) {
        this.isHelping = isHelping;
    }

    public void setSmartViewId(Long smartViewId) {
        this.smartViewId = smartViewId;
    }
}
