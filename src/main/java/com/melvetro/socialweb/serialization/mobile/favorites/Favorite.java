/*
 * Holds one favorite record that links a user in a company to an entity, identified by an integer
 * type plus a long id, along with an enabled flag. Values enter only through the six-argument
 * constructor and are read back through getters, because the class has no setters.
 */
package com.melvetro.socialweb.serialization.mobile.favorites;

public class Favorite {

    private Long id;
    private Long companyId;
    private Long userId;
    private Integer entityType;
    private Long entityId;
    private Boolean isEnabled;

    /**
     * Leaves every field null, and with no setters an instance built this way stays empty.
     */
    public Favorite() {
    }

    public Favorite(Long id, Long companyId, Long userId, Integer entityType, Long entityId, Boolean isEnabled) {
        this.id = id;
        this.companyId = companyId;
        this.userId = userId;
        this.entityType = entityType;
        this.entityId = entityId;
        this.isEnabled = isEnabled;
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

    public Boolean getIsEnabled() {
        return isEnabled;
    }

    public Long getUserId() {
        return userId;
    }
}
