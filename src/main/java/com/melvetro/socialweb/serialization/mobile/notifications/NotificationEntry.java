/*
 * Abstract base that holds the id, company, user and enabled flag shared by notification settings
 * and user subscriptions. Each subclass passes these four values up through this constructor and
 * adds its own type field.
 */
package com.melvetro.socialweb.serialization.mobile.notifications;

public abstract class NotificationEntry {
    private Long id;
    private Long companyId;
    private Long userId;
    private Boolean enabled;

    public NotificationEntry() {
    }

    /**
     * Arguments are stored in the order id, company, user, enabled, and subclasses call this
     * before setting their own field.
     */
    public NotificationEntry(Long id, Long companyId, Long userId, Boolean enabled) {
        this.id = id;
        this.companyId = companyId;
        this.userId = userId;
        this.enabled = enabled;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Long getId() {
        return id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

}
