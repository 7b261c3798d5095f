/*
 * Holds a user record that Jackson reads from and writes to JSON, with one plain getter and setter
 * per field, and derives two visibility flags from the roles and email. isInternalHidden checks
 * each role name, lowercased, against a fixed set of hidden names. isInternalVisible is true only
 * for users that are not hidden and whose email contains a listed domain string or who carry one
 * fixed internal role. Both flags are kept out of JSON and read the roles and email fields
 * directly, so roles must be set before either is called, and email must be set before
 * isInternalVisible reaches its email check.
 */
package com.melvetro.socialweb.serialization.api.v2.user;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melvetro.socialweb.serialization.api.v2.role.Role;
import com.melvetro.socialweb.serialization.mobile.workqueue.WorkQueue;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Unknown JSON properties are skipped, so payloads with extra fields still deserialize instead of
 * failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User {
  /**
   * Primitive with a false default, so a payload without this property leaves notifications off
   * rather than null.
   */
  private boolean onlineNotificationsEnabled = false;
  private Long displayId;
  private UUID uuid;
  private String email;
  private String ssoId;
  private String name;
  private Set<Role> roles;
  private Map<String, Long> emailValidatedTimestamp;
  private Long lastLoginTime;
  private Avatar avatar;
  private String avatarProfileImageURL;
  private String avatarThumbnailURL;
  private String workPhoneNumber;
  private String mobilePhoneNumber;
  private List<WorkQueue> workQueues;
  private Long companyId;
  private String locale;
  private Long directoryUserId;
  private Long teamId;
  private String teamUUID;
  private Boolean deleted;
  private String oauthSsoId;
  private Integer brandId;
  private Boolean loginDisabled;

  /**
   * Role names, all lowercase, that mark a user as hidden; the set is wrapped unmodifiable so this
   * shared static set cannot be altered after class initialization.
   */
  private static final Set<String> INTERNAL_HIDDEN_ROLES;
  /**
   * Domain strings matched against the lowercased email; every entry is lowercase, so the match
   * ignores the case of the email.
   */
  private static final Set<String> INTERNAL_EMAIL_SUFFIXES;

  static {
    final Set<String> internalHiddenRoles = new HashSet<>();
    internalHiddenRoles.add("sdx");
    internalHiddenRoles.add("apisdx");
    internalHiddenRoles.add("service_to_service");
    internalHiddenRoles.add("untrusted_service_to_service");

    INTERNAL_HIDDEN_ROLES = Collections.unmodifiableSet(internalHiddenRoles);

    final Set<String> internalEmailSuffixes = new HashSet<>();
    internalEmailSuffixes.add("@internal-one.example");
    internalEmailSuffixes.add("@internal-two.example");
    internalEmailSuffixes.add("@internal-three.example");
    internalEmailSuffixes.add("@internal-four.example");
    internalEmailSuffixes.add("@internal-five.example");

    INTERNAL_EMAIL_SUFFIXES = Collections.unmodifiableSet(internalEmailSuffixes);
  }

  /**
   * True when the lowercased email contains any listed string anywhere in it; for example
   * "A@INTERNAL-ONE.EXAMPLE" becomes "a@internal-one.example" and matches. A null email throws
   * NullPointerException from toLowerCase.
   */
  private boolean isInternalEmail() {
    return INTERNAL_EMAIL_SUFFIXES.stream().anyMatch(email.toLowerCase()::contains);
  }

  public Avatar getAvatar() {
    return avatar;
  }

  public String getAvatarProfileImageURL() {
    return avatarProfileImageURL;
  }

  public String getAvatarThumbnailURL() {
    return avatarThumbnailURL;
  }

  public Integer getBrandId() {
    return brandId;
  }

  public Long getCompanyId() {
    return this.companyId;
  }

  public Boolean getDeleted() {
    return deleted;
  }

  public Long getDirectoryUserId() {
    return directoryUserId;
  }

  public Long getDisplayId() {
    return displayId;
  }

  public String getEmail() {
    return email;
  }

  public Map<String, Long> getEmailValidatedTimestamp() {
    return emailValidatedTimestamp;
  }

  public Long getLastLoginTime() {
    return lastLoginTime;
  }

  public String getLocale() {
    return this.locale;
  }

  public Boolean getLoginDisabled() {
    return loginDisabled;
  }

  public String getMobilePhoneNumber() {
    return mobilePhoneNumber;
  }

  public String getName() {
    return name;
  }

  public String getOauthSsoId() {
    return oauthSsoId;
  }

  public Set<Role> getRoles() {
    return roles;
  }

  /**
   * Maps this getter to the JSON key "ssoId" instead of a name derived from the method name,
   * matching the setter below so reads and writes use the same key.
   */
  @JsonProperty("ssoId")
  public String getSAMLSsoId() {
    return ssoId;
  }

  public Long getTeamId() {
    return teamId;
  }

  public String getTeamUUID() {
    return teamUUID;
  }

  public UUID getUuid() {
    return uuid;
  }

  public String getWorkPhoneNumber() {
    return workPhoneNumber;
  }

  public List<WorkQueue> getWorkQueues() {
    return workQueues;
  }

  /**
   * Determines if a user has a role that should be hidden in the User v2 API.
   */
  @JsonIgnore
  public boolean isInternalHidden() {
    // Lowercases each role name before the lookup, so "SDX" and "sdx" both match; a null roles set
    // or a role with a null name throws NullPointerException, and an empty set returns false.
    return roles.stream()
            .anyMatch(role -> INTERNAL_HIDDEN_ROLES.contains(role.getRoleName().toLowerCase()));
  }

  /**
   * Determines if a user that is not internal hidden has an internal email domain
   * or the internal role.
   */
  @JsonIgnore
  public boolean isInternalVisible() {
    // Short-circuits: a hidden user returns false without the email being checked, and the email
    // is checked before the roles, so a non-hidden user with a null email throws even when the
    // internal role is present. The role name is compared case-insensitively.
    return !isInternalHidden() && (isInternalEmail() || roles
            .stream()
            .anyMatch(role -> role.getRoleName().equalsIgnoreCase("KHOROS_INTERNAL")));
  }

  public boolean isOnlineNotificationsEnabled() {
    return onlineNotificationsEnabled;
  }

  public void setAvatar(Avatar avatar) {
    this.avatar = avatar;
  }

  public void setAvatarProfileImageURL(String avatarProfileImageURL) {
    this.avatarProfileImageURL = avatarProfileImageURL;
  }

  public void setAvatarThumbnailURL(String avatarThumbnailURL) {
    this.avatarThumbnailURL = avatarThumbnailURL;
  }

  public void setBrandId(Integer brandId) {
    this.brandId = brandId;
  }

  public void setCompanyId(Long companyId) {
    this.companyId = companyId;
  }

  public void setDeleted(Boolean deleted) {
    this.deleted = deleted;
  }

  public void setDirectoryUserId(Long directoryUserId) {
    this.directoryUserId = directoryUserId;
  }

  public void setDisplayId(Long displayId) {
    this.displayId = displayId;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setEmailValidatedTimestamp(Map<String, Long> emailValidatedTimestamp) {
    this.emailValidatedTimestamp = emailValidatedTimestamp;
  }

  public void setLastLoginTime(Long lastLoginTime) {
    this.lastLoginTime = lastLoginTime;
  }

  public void setLocale(String locale) {
    this.locale = locale;
  }

  public void setLoginDisabled(Boolean loginDisabled) {
    this.loginDisabled = loginDisabled;
  }

  public void setMobilePhoneNumber(String mobilePhoneNumber) {
    this.mobilePhoneNumber = mobilePhoneNumber;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * Returns this instance, unlike the other setters, so the call can start a chain.
   */
  public User setOauthSsoId(String oauthSsoId) {
    this.oauthSsoId = oauthSsoId;
    return this;
  }

  public void setOnlineNotificationsEnabled(boolean enabled) {
    this.onlineNotificationsEnabled = enabled;
  }

  public void setRoles(Set<Role> roles) {
    this.roles = roles;
  }

  /**
   * Deserialization side of the same "ssoId" key, storing into the ssoId field.
   */
  @JsonProperty("ssoId")
  public void setSAMLSsoId(String samlSsoId) {
    this.ssoId = samlSsoId;
  }

  public void setTeamId(Long teamId) {
    this.teamId = teamId;
  }

  public void setTeamUUID(String teamUUID) {
    this.teamUUID = teamUUID;
  }

  public void setUuid(UUID uuid) {
    this.uuid = uuid;
  }

  public void setWorkPhoneNumber(String workPhoneNumber) {
    this.workPhoneNumber = workPhoneNumber;
  }

  public void setWorkQueues(List<WorkQueue> workQueues) {
    this.workQueues = workQueues;
  }

  @Override
  public String toString() {
    // Builds the string by reflection over the instance fields, so fields added later appear
    // without changes here; the static role and domain sets are left out.
    return ReflectionToStringBuilder.toString(this);
  }
}
