/*
 * Profile of a mobile user: identifiers, contact and display details, flags, locale and team, plus
 * nested roles, work queues, avatar and agent signatures, and a map of Long values keyed by string
 * for email validation timestamps. JSON properties with no matching field are ignored on input.
 * Every field can be set through the nineteen-argument constructor and also has its own setter.
 * Collections and nested objects are stored and returned by reference, so edits made through a
 * getter's result change this User.
 */
package com.melvetro.socialweb.serialization.mobile.session;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.api.v2.user.AgentSignature;
import com.melvetro.socialweb.serialization.api.v2.user.Avatar;
import com.melvetro.socialweb.serialization.mobile.workqueue.WorkQueue;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Lets deserialization succeed when the payload carries properties this class does not declare.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User {

    /**
     * The numeric id and the UUID below are separate fields, and each is set independently.
     */
    private Long id;
    private UUID uuid;
    private String description;
    private String email;
    /**
     * This Boolean wrapper, like hasSSO and allowedSignatureOptOut, allows null as a third state
     * distinct from false.
     */
    private Boolean loginDisabled;
    private String mobilephone;
    private String name;
    /**
     * Held as a plain String rather than a UUID, so no format check happens here.
     */
    private String profileImgUUID;
    private String title;
    private String website;
    private Boolean hasSSO;
    private String locale;
    private Long teamId;
    private List<Role> roles;
    private List<WorkQueue> workgroups;
    private Avatar avatar;
    private List<AgentSignature> agentSignatures;
    private Boolean allowedSignatureOptOut;
    /**
     * Maps string keys to Long values; it is null when never set, so callers should check before
     * reading it.
     */
    private Map<String, Long> emailValidatedTimestamp;

    public User() {
    }

    /**
     * Takes nineteen positional arguments in field declaration order. Several neighbours share a
     * type, for example name, profileImgUUID, title and website are all strings, so a misplaced
     * argument compiles without error.
     */
    public User(Long id, UUID uuid, String description, String email, Boolean loginDisabled, String mobilephone,
                String name, String profileImgUUID, String title, String website, Boolean hasSSO, String locale, Long teamId,
                List<Role> roles, List<WorkQueue> workgroups, Avatar avatar, List<AgentSignature> agentSignatures,
                Boolean allowedSignatureOptOut, Map<String, Long> emailValidatedTimestamp) {
        this.id = id;
        this.uuid = uuid;
        this.description = description;
        this.email = email;
        this.loginDisabled = loginDisabled;
        this.mobilephone = mobilephone;
        this.name = name;
        this.profileImgUUID = profileImgUUID;
        this.title = title;
        this.website = website;
        this.hasSSO = hasSSO;
        this.locale = locale;
        this.teamId = teamId;
        // The lists and the map are stored as passed, not copied, so later changes to the caller's
        // collections show through this User.
        this.roles = roles;
        this.workgroups = workgroups;
        this.avatar = avatar;
        this.agentSignatures = agentSignatures;
        this.allowedSignatureOptOut = allowedSignatureOptOut;
        this.emailValidatedTimestamp = emailValidatedTimestamp;
    }

    public List<AgentSignature> getAgentSignatures() {
        return agentSignatures;
    }

    public Boolean getAllowedSignatureOptOut() {
        return allowedSignatureOptOut;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public Map<String, Long> getEmailValidatedTimestamp() {
        return emailValidatedTimestamp;
    }

    public Boolean getHasSSO() {
        return hasSSO;
    }

    public Long getId() {
        return id;
    }

    public String getLocale() {
        return locale;
    }

    public Boolean getLoginDisabled() {
        return loginDisabled;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public String getName() {
        return name;
    }

    public String getProfileImgUUID() {
        return profileImgUUID;
    }

    /**
     * Returns the held list itself, so additions or removals by the caller change this User's
     * roles.
     */
    public List<Role> getRoles() {
        return roles;
    }

    public Long getTeamId() {
        return teamId;
    }

    public String getTitle() {
        return title;
    }

    public UUID getUuid() {
        return uuid;
    }

    public String getWebsite() {
        return website;
    }

    public List<WorkQueue> getWorkgroups() {
        return workgroups;
    }

    /**
     * Replaces the whole agent signature list, which getAgentSignatures then returns.
     */
    public void setAgentSignature(List<AgentSignature> agentSignatures) {
        this.agentSignatures = agentSignatures;
    }

    public void setAllowedSignatureOptOut(Boolean allowedSignatureOptOut) {
        this.allowedSignatureOptOut = allowedSignatureOptOut;
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailValidatedTimestamp(Map<String, Long> emailValidatedTimestamp) {
        this.emailValidatedTimestamp = emailValidatedTimestamp;
    }

    public void setHasSSO(Boolean hasSSO) {
        this.hasSSO = hasSSO;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setLoginDisabled(Boolean loginDisabled) {
        this.loginDisabled = loginDisabled;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfileImgUUID(String profileImgUUID) {
        this.profileImgUUID = profileImgUUID;
    }

    public void setRoles(List<Role> roles) {
        this.roles = roles;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setWorkgroups(List<WorkQueue> workgroups) {
        this.workgroups = workgroups;
    }
}
