/*
 * Mutable record that ties a user in a company to an entity the user provides help for, identified
 * by an integer type and a long id, plus an enabled flag. It has the same six fields as the
 * favorite record, but each field also has a setter.
 */
package com.melvetro.socialweb.serialization.mobile.providehelp;

public class ProvideHelpFor {

    private Long id;
    private Long companyId;
    private Long userId;
    private Integer entityType;
    private Long entityId;
    /**
     * A Boolean wrapper, so besides true and false it holds null when never set.
     */
    private Boolean enabled;

    public ProvideHelpFor() {
    }

    /**
     * Arguments are assigned in declaration order, with id first and enabled last.
     */
    public ProvideHelpFor(Long id, Long companyId, Long userId, Integer entityType, Long entityId, Boolean enabled) {
        this.id = id;
        this.companyId = companyId;
        this.userId = userId;
        this.entityType = entityType;
        this.entityId = entityId;
        this.enabled = enabled;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public Long getEntityId() {
        return entityId;
    }

    public Integer getEntityType() {
        return entityType;
    }

    public Long getId() {
        return id;
    }

    public Long getUserId() {
        return userId;
    }

    /**
     * Returns the wrapper as it is, so a caller that unboxes it gets a NullPointerException when
     * the flag was never set.
     */
    public Boolean isEnabled() {
        return enabled;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setEnabled(Boolean isEnabled) {
        this.enabled = isEnabled;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public void setEntityType(Integer entityType) {
        this.entityType = entityType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

}
