/*
 * Holds a session record that Jackson maps to and from JSON by the name in each @JsonProperty,
 * skipping unknown input keys and leaving null fields out of the output. Eight fields are filled
 * through chained with-methods that change and return the same instance. Initiative,
 * initiativeContext and signedFields instead take void setters, so those three cannot sit in a
 * chain. Equality, hashing and the string form all cover the full set of eleven fields.
 */
package com.melvetro.bandolier.apple.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

/**
 * ignoreUnknown lets deserialization succeed when the JSON carries keys with no matching field;
 * those values are dropped instead of raising an exception. NON_NULL keeps a field that was never
 * set out of the serialized object, so a round trip does not turn missing keys into explicit
 * nulls.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MerchantSession {
    @JsonProperty("merchantIdentifier")
    private String merchantIdentifier;
    @JsonProperty("domainName")
    private String domainName;
    @JsonProperty("displayName")
    private String displayName;
    @JsonProperty("signature")
    private String signature;
    @JsonProperty("nonce")
    private String nonce;
    @JsonProperty("merchantSessionIdentifier")
    private String merchantSessionIdentifier;
    @JsonProperty("epochTimestamp")
    private Long epochTimestamp;
    @JsonProperty("expiresAt")
    private Long expiresAt;
    @JsonProperty("signedFields")
    private List<String> signedFields;
    @JsonProperty("initiative")
    private String initiative;
    @JsonProperty("initiativeContext")
    private String initiativeContext;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance of a subclass is never equal to a plain
        // MerchantSession, which keeps equals symmetric. Objects.equals treats two nulls as equal,
        // so two freshly built sessions compare equal, and signedFields compares element by
        // element in order.
        if (o == null || getClass() != o.getClass()) return false;
        MerchantSession that = (MerchantSession) o;
        return Objects.equals(merchantIdentifier, that.merchantIdentifier)
                && Objects.equals(domainName, that.domainName)
                && Objects.equals(displayName, that.displayName)
                && Objects.equals(signature, that.signature)
                && Objects.equals(nonce, that.nonce)
                && Objects.equals(merchantSessionIdentifier, that.merchantSessionIdentifier)
                && Objects.equals(epochTimestamp, that.epochTimestamp)
                && Objects.equals(expiresAt, that.expiresAt)
                && Objects.equals(signedFields, that.signedFields)
                && Objects.equals(initiative, that.initiative)
                && Objects.equals(initiativeContext, that.initiativeContext);
    }


    public String getDisplayName() {
        return displayName;
    }

    public String getDomainName() {
        return domainName;
    }

    @Nullable
    public Long getEpochTimestamp() {
        return epochTimestamp;
    }

    @Nullable
    public Long getExpiresAt() {
        return expiresAt;
    }

    @Nullable
    public String getInitiative() {
        return initiative;
    }

    @Nullable
    public String getInitiativeContext() {
        return initiativeContext;
    }

    public String getMerchantIdentifier() {
        return merchantIdentifier;
    }

    @Nullable
    public String getMerchantSessionIdentifier() {
        return merchantSessionIdentifier;
    }

    @Nullable
    public String getNonce() {
        return nonce;
    }

    @Nullable
    public String getSignature() {
        return signature;
    }

    @Nullable
    public List<String> getSignedFields() {
        return signedFields;
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven fields that equals compares, so equal sessions hash alike.
        // Changing a field through a setter or with-method after the object is used as a map key
        // or set entry changes its hash, and lookups for it then miss.
        return Objects.hash(
                merchantIdentifier,
                domainName,
                displayName,
                signature,
                nonce,
                merchantSessionIdentifier,
                epochTimestamp,
                expiresAt,
                signedFields,
                initiative,
                initiativeContext);
    }

    public void setInitiative(String initiative) {
        this.initiative = initiative;
    }

    public void setInitiativeContext(String initiativeContext) {
        this.initiativeContext = initiativeContext;
    }

    public void setSignedFields(List<String> signedFields) {
        this.signedFields = signedFields;
    }

    @Override
    public String toString() {
        // Reflection picks up every declared field, signature and nonce included, so anything that
        // writes out this string writes out those values too.
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Like every with-method here, this changes the current object instead of building a copy, so
     * every holder of a shared instance sees the change.
     */
    public MerchantSession withDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public MerchantSession withDomainName(String domainName) {
        this.domainName = domainName;
        return this;
    }

    public MerchantSession withEpochTimestamp(Long epochTimestamp) {
        this.epochTimestamp = epochTimestamp;
        return this;
    }

    public MerchantSession withExpiresAt(Long expiresAt) {
        this.expiresAt = expiresAt;
        return this;
    }

    public MerchantSession withMerchantIdentifier(String merchantIdentifier) {
        this.merchantIdentifier = merchantIdentifier;
        return this;
    }

    public MerchantSession withMerchantSessionIdentifier(String merchantSessionIdentifier) {
        this.merchantSessionIdentifier = merchantSessionIdentifier;
        return this;
    }

    public MerchantSession withNonce(String nonce) {
        this.nonce = nonce;
        return this;
    }

    public MerchantSession withSignature(String signature) {
        this.signature = signature;
        return this;
    }
}
