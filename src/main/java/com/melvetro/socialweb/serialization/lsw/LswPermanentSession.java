/*
 * Holds a stored session record: numeric ids for itself, its company, its user and an operator
 * user, plus a key, an app name and instance, a state string, the createdDttm and updatedDttm
 * longs and a rolodex version. Jackson fills it through setters and ignores unknown properties.
 * Value equality, hashing and toString all span its eleven fields.
 */
package com.melvetro.socialweb.serialization.lsw;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LswPermanentSession {
    private Long id;
    /**
     * A plain Long, unlike the typed company ids held by the handle classes; it matches another
     * session's companyId only by numeric value.
     */
    private Long companyId;
    private Long userId;
    private String key;
    private String appName;
    private String appInstance;
    private Long operatorUserId;
    private String state;
    /**
     * Boxed Long kept exactly as received; this class applies no unit or format to it, and null
     * means the property was absent.
     */
    private Long createdDttm;
    private Long updatedDttm;
    private Long rolodexVersion;


    public LswPermanentSession() {
    }


    public Long getId() {
        return id;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public Long getUserId() {
        return userId;
    }

    public String getKey() {
        return key;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppInstance() {
        return appInstance;
    }

    public Long getOperatorUserId() {
        return operatorUserId;
    }

    public String getState() {
        return state;
    }

    public Long getCreatedDttm() {
        return createdDttm;
    }

    public Long getUpdatedDttm() {
        return updatedDttm;
    }

    public Long getRolodexVersion() {
        return rolodexVersion;
    }


    public void setId(Long id) {
        this.id = id;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppInstance(String appInstance) {
        this.appInstance = appInstance;
    }

    public void setOperatorUserId(Long operatorUserId) {
        this.operatorUserId = operatorUserId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCreatedDttm(Long createdDttm) {
        this.createdDttm = createdDttm;
    }

    public void setUpdatedDttm(Long updatedDttm) {
        this.updatedDttm = updatedDttm;
    }

    public void setRolodexVersion(Long rolodexVersion) {
        this.rolodexVersion = rolodexVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LswPermanentSession that = (LswPermanentSession) o;
        // Checks all eleven fields in declaration order with Objects.equals, comparing the Long
        // fields by value: two records with id 1000 held in separate Long objects match, while a
        // null id matches only another null id.
        return Objects.equals(id, that.id) && Objects.equals(companyId, that.companyId) && Objects.equals(userId, that.userId) && Objects.equals(key, that.key) && Objects.equals(appName, that.appName) && Objects.equals(appInstance, that.appInstance) && Objects.equals(operatorUserId, that.operatorUserId) && Objects.equals(state, that.state) && Objects.equals(createdDttm, that.createdDttm) && Objects.equals(updatedDttm, that.updatedDttm) && Objects.equals(rolodexVersion, that.rolodexVersion);
    }

    @Override
    public int hashCode() {
        // Must hash the same eleven fields that equals checks, so adding a field means adding it
        // to both methods.
        return Objects.hash(id, companyId, userId, key, appName, appInstance, operatorUserId, state, createdDttm, updatedDttm, rolodexVersion);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
