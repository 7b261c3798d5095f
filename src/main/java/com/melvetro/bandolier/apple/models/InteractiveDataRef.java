/*
 * Holds a bid, owner, key, URL, size and a signature kept in two fields, each under an explicit
 * JSON key. Jackson leaves null fields out on write and ignores unknown keys on read. Equality and
 * hashing cover all seven fields, and each with-method sets one field and returns this for
 * chaining.
 */
package com.melvetro.bandolier.apple.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

import javax.annotation.Nullable;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class InteractiveDataRef {
    @JsonProperty("bid") private String bid;
    @JsonProperty("owner") private String owner;
    @JsonProperty("signature") private String signature;
    /**
     * Maps to the hyphenated key "signature-base64". It is a separate field from signature, and
     * nothing here converts one into the other.
     */
    @JsonProperty("signature-base64") private String signatureBase64;
    /**
     * This is a boxed Integer, so a missing size stays null and is omitted on write instead of
     * appearing as 0. Callers that unbox it must handle null.
     */
    @JsonProperty("size") private Integer size;

    @JsonProperty("url") private String url;
    @JsonProperty("key") private String key;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InteractiveDataRef that = (InteractiveDataRef) o;
        return Objects.equals(bid, that.bid) &&
                Objects.equals(owner, that.owner) &&
                Objects.equals(signature, that.signature) &&
                Objects.equals(signatureBase64, that.signatureBase64) &&
                Objects.equals(size, that.size) &&
                Objects.equals(url, that.url) &&
                Objects.equals(key, that.key);
    }

    public String getBid() {
        return bid;
    }

    public String getKey() {
        return key;
    }

    public String getOwner() {
        return owner;
    }

    public String getSignature() {
        return signature;
    }

    public String getSignatureBase64() {
        return signatureBase64;
    }

    public Integer getSize() {
        return size;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // Lists the fields in a different order from equals but covers the same seven, so equal
        // objects still hash alike.
        return Objects.hash(bid, owner, key, signature, signatureBase64, size, url);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    public InteractiveDataRef withBid(final String bid) {
        this.bid = bid;
        return this;
    }

    public InteractiveDataRef withKey(final String key) {
        this.key = key;
        return this;
    }

    public InteractiveDataRef withOwner(final String owner) {
        this.owner = owner;
        return this;
    }

    public InteractiveDataRef withSignature(final String signature) {
        this.signature = signature;
        return this;
    }

    public InteractiveDataRef withSignatureBase64(final String signatureBase64) {
        this.signatureBase64 = signatureBase64;
        return this;
    }

    public InteractiveDataRef withSize(final Integer size) {
        this.size = size;
        return this;
    }

    public InteractiveDataRef withUrl(final String url) {
        this.url = url;
        return this;
    }
}
