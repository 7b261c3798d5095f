/*
 * Describes a bot's registration as a Jackson-mapped bean, covering network, app, name, platform,
 * callback endpoint, credentials, mode and timestamps. Chained with* methods fill it by mutating
 * and returning the same instance. maintenanceMode and mode start at FALSE and LIVE so an absent
 * JSON key keeps a default, and the three enum fields are read through their @JsonCreator
 * factories. equals and hashCode cover all fifteen fields, while toString leaves out the two
 * credential fields.
 */
package com.melvetro.socialweb.serialization.api.v2.bots;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BotRegistration {
    /**
     * The JSON key is network, not the field name, for both reading and writing.
     */
    @JsonProperty("network")
    private String networkType;

    /**
     * The key is all lower case; an input key spelled networkInstance is unknown and, under
     * ignoreUnknown, silently dropped.
     */
    @JsonProperty("networkinstance")
    private String networkInstance;

    @JsonProperty("externalId")
    private String externalId;

    @JsonProperty("appId")
    private String appId;

    @JsonProperty("name")
    private String name;

    /**
     * A present string goes through BotPlatform.fromString, so an unrecognised value becomes
     * EXTERNAL, while an absent key leaves this null.
     */
    @JsonProperty("platform")
    private BotPlatform platform;

    @JsonProperty("maintenanceMode")
    private Boolean maintenanceMode = Boolean.FALSE; //In case of unset

    @JsonProperty("callbackUrl")
    private String callbackUrl;

    /**
     * BotRegistrationAuthType.create turns empty or unmatched strings into UNKONWN rather than
     * failing the read.
     */
    @JsonProperty("authenticationType")
    private BotRegistrationAuthType authenticationType;

    @JsonProperty("username")
    private String username;

    /**
     * An absent key keeps LIVE; a present string is resolved by Mode.fromString, where an
     * unmatched value gives MAINTENANCE.
     */
    @JsonProperty("mode")
    private Mode mode = Mode.LIVE;

    @JsonProperty("hmacKey")
    private String hmacKey;

    @JsonProperty("secret")
    private String secret;

    @JsonProperty("createdEpochMillis")
    private Long createdTimeInMillis;

    @JsonProperty("lastUpdatedEpochMillis")
    private Long lastUpdatedTimeInMillis;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BotRegistration)) return false;
        BotRegistration that = (BotRegistration) o;
        // Enum fields compare with ==, which handles null; the rest use Objects.equals, where two
        // nulls count as equal.
        return platform == that.platform &&
                Objects.equals(networkType, that.networkType) &&
                Objects.equals(networkInstance, that.networkInstance) &&
                Objects.equals(externalId, that.externalId) &&
                Objects.equals(appId, that.appId) &&
                Objects.equals(name, that.name) &&
                Objects.equals(callbackUrl, that.callbackUrl) &&
                Objects.equals(maintenanceMode, that.maintenanceMode) &&
                authenticationType == that.authenticationType &&
                Objects.equals(username, that.username) &&
                Objects.equals(hmacKey, that.hmacKey) &&
                Objects.equals(secret, that.secret) &&
                Objects.equals(createdTimeInMillis, that.createdTimeInMillis) &&
                Objects.equals(lastUpdatedTimeInMillis, that.lastUpdatedTimeInMillis) &&
                mode == that.mode;
    }

    public String getAppId() {
        return appId;
    }

    public BotRegistrationAuthType getAuthenticationType() {
        return authenticationType;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public Long getCreatedTimeInMillis() {
        return createdTimeInMillis;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getHmacKey() {
        return hmacKey;
    }

    public Long getLastUpdatedTimeInMillis() {
        return lastUpdatedTimeInMillis;
    }

    public Boolean getMaintenanceMode() {
        return maintenanceMode;
    }

    public Mode getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public String getNetworkInstance() {
        return networkInstance;
    }

    public String getNetworkType() {
        return networkType;
    }

    public BotPlatform getPlatform() {
        return platform;
    }

    public String getSecret() {
        return secret;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public int hashCode() {
        // Hashes the same fifteen fields that equals compares; adding a field to one without the
        // other lets equal registrations hash differently.
        return Objects.hash(platform, networkType, networkInstance, externalId, appId, name, callbackUrl, maintenanceMode, authenticationType, username, hmacKey, secret, createdTimeInMillis, lastUpdatedTimeInMillis, mode);
    }

    @Override
    public String toString() {
        // Excludes secret and hmacKey by their field-name strings, so renaming either field puts
        // its value back into the output; every other field prints, nulls included.
        return ReflectionToStringBuilder.toStringExclude(this, "secret", "hmacKey");
    }

    /**
     * Each with* method assigns one field and returns this, so a chain builds up a single mutable
     * instance without copying.
     */
    public BotRegistration withAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public BotRegistration withAuthenticationType(BotRegistrationAuthType authenticationType) {
        this.authenticationType = authenticationType;
        return this;
    }

    public BotRegistration withCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
        return this;
    }

    public BotRegistration withCreatedTimeInMillis(Long createdTimeInMillis) {
        this.createdTimeInMillis = createdTimeInMillis;
        return this;
    }

    public BotRegistration withExternalId(String externalId) {
        this.externalId = externalId;
        return this;
    }

    public BotRegistration withHmacKey(String hmacKey) {
        this.hmacKey = hmacKey;
        return this;
    }

    public BotRegistration withLastUpdatedTimeInMillis(Long lastUpdatedTimeInMillis) {
        this.lastUpdatedTimeInMillis = lastUpdatedTimeInMillis;
        return this;
    }

    public BotRegistration withMaintenanceMode(Boolean maintenanceMode) {
        this.maintenanceMode = maintenanceMode;
        return this;
    }

    /**
     * Accepts null, which overrides the LIVE default; the null-to-LIVE rule in Mode.fromString is
     * not applied here.
     */
    public BotRegistration withMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    public BotRegistration withName(String name) {
        this.name = name;
        return this;
    }

    public BotRegistration withNetworkInstance(String networkInstance) {
        this.networkInstance = networkInstance;
        return this;
    }

    public BotRegistration withNetworkType(String networkType) {
        this.networkType = networkType;
        return this;
    }

    public BotRegistration withPlatform(BotPlatform platform) {
        this.platform = platform;
        return this;
    }

    /**
     * The value set here takes part in equals, hashCode and serialization, but never appears in
     * toString.
     */
    public BotRegistration withSecret(String secret) {
        this.secret = secret;
        return this;
    }

    public BotRegistration withUsername(String username) {
        this.username = username;
        return this;
    }
}
