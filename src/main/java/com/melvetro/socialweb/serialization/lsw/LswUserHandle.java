/*
 * Describes a user: identity strings such as uuid and email, status flags, profile text, a locale,
 * role names and typed ids for the user, their company, team and supervisor. Jackson builds the
 * nested LswCompanyID, LswTeamID and LswUserID objects alongside this one, and they are compared
 * through their own equals. equals and hashCode cover all fifteen fields, and toString reflects
 * over them, printing the nested ids through their own toString.
 */
package com.melvetro.socialweb.serialization.lsw;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LswUserHandle {

    private String uuid;
    private String email;
    private Boolean loginDisabled;
    private Boolean deleted;
    private String profileImageUUID;

    private String description;
    private String website;
    private String title;
    private String locale;
    private String name;

    /**
     * An LswCompanyID, a different type from the CompanyID in LswCompanyHandle;
     * LswCompanyID.equals returns false for any other class, so the two never compare equal
     * directly.
     */
    private LswCompanyID companyID;
    private LswTeamID teamId;
    /**
     * Uses the same LswUserID type as userId, so a supervisor is referenced the same way as the
     * user itself; it is null when absent.
     */
    private LswUserID supervisorID;
    /**
     * List order matters for equality: List.equals compares element by element, so roles [a, b]
     * and [b, a] make two handles unequal.
     */
    private List<String> roleNames;

    private LswUserID userId;


    public LswUserHandle() {
    }


    public LswCompanyID getCompanyID() {
        return companyID;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public String getLocale() {
        return locale;
    }

    public Boolean getLoginDisabled() {
        return loginDisabled;
    }

    public String getName() {
        return name;
    }

    public String getProfileImageUUID() {
        return profileImageUUID;
    }

    public List<String> getRoleNames() {
        // Returns the stored list itself, so changes made through it alter this handle's equals
        // and hashCode results, including while the handle sits in a hash-based collection.
        return roleNames;
    }

    public LswUserID getSupervisorID() {
        return supervisorID;
    }

    public LswTeamID getTeamId() {
        return teamId;
    }

    public String getTitle() {
        return title;
    }

    public LswUserID getUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getWebsite() {
        return website;
    }

    public void setCompanyID(LswCompanyID companyID) {
        this.companyID = companyID;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setLoginDisabled(Boolean loginDisabled) {
        this.loginDisabled = loginDisabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfileImageUUID(String profileImageUUID) {
        this.profileImageUUID = profileImageUUID;
    }

    public void setRoleNames(List<String> roleNames) {
        this.roleNames = roleNames;
    }

    public void setSupervisorID(LswUserID supervisorID) {
        this.supervisorID = supervisorID;
    }

    public void setTeamId(LswTeamID teamId) {
        this.teamId = teamId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(LswUserID userId) {
        this.userId = userId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWebsite(String website) {
        this.website = website;
    }


    @Override
    public int hashCode() {
        return Objects.hash(uuid, email, loginDisabled, deleted, profileImageUUID, description, website, title, locale, name, companyID, teamId, supervisorID, roleNames, userId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LswUserHandle that = (LswUserHandle) o;
        // Compares all fifteen fields with Objects.equals; the nested ids compare by kind and raw
        // id, so two handles are equal only if every field, role order included, matches.
        return Objects.equals(uuid, that.uuid) && Objects.equals(email, that.email) && Objects.equals(loginDisabled, that.loginDisabled) && Objects.equals(deleted, that.deleted) && Objects.equals(profileImageUUID, that.profileImageUUID) && Objects.equals(description, that.description) && Objects.equals(website, that.website) && Objects.equals(title, that.title) && Objects.equals(locale, that.locale) && Objects.equals(name, that.name) && Objects.equals(companyID, that.companyID) && Objects.equals(teamId, that.teamId) && Objects.equals(supervisorID, that.supervisorID) && Objects.equals(roleNames, that.roleNames) && Objects.equals(userId, that.userId);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
