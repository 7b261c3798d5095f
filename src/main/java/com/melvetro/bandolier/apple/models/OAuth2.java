/*
 * Holds five request settings, four strings and a list of scope strings, mapped to JSON through
 * Jackson with unknown input keys skipped and nulls omitted. Unlike the sibling models, its
 * set-methods return this, so calls chain. The string form is built by hand with Guava's
 * MoreObjects instead of by reflection, while equality and hashing still take in every field.
 */
package com.melvetro.bandolier.apple.models;

import com.google.common.base.MoreObjects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class OAuth2 {

    @JsonProperty("responseEncryptionKey")
    private String responseEncryptionKey;
    @JsonProperty("responseType")
    private String responseType;
    /**
     * An ordered list kept by reference, so equality depends on element order: scope [a, b] and
     * scope [b, a] make unequal objects.
     */
    @JsonProperty("scope")
    private List<String> scope;
    @JsonProperty("state")
    private String state;
    @JsonProperty("clientSecret")
    private String clientSecret;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OAuth2 oAuth2 = (OAuth2) o;
        // clientSecret takes part in equality and hashing even though toString leaves it out, so
        // two objects that print identically can still be unequal.
        return Objects.equals(clientSecret, oAuth2.clientSecret)
                && Objects.equals(responseEncryptionKey, oAuth2.responseEncryptionKey)
                && Objects.equals(responseType, oAuth2.responseType)
                && Objects.equals(scope, oAuth2.scope)
                && Objects.equals(state, oAuth2.state);
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getResponseEncryptionKey() {
        return responseEncryptionKey;
    }

    public String getResponseType() {
        return responseType;
    }

    public List<String> getScope() {
        return scope;
    }

    public String getState() {
        return state;
    }

    @Override
    public int hashCode() {
        return Objects.hash(clientSecret, responseEncryptionKey, responseType, scope, state);
    }

    /**
     * Fluent setter: it assigns the value and returns this, changing the current instance instead
     * of copying it.
     */
    public OAuth2 setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
        return this;
    }

    public OAuth2 setResponseEncryptionKey(String responseEncryptionKey) {
        this.responseEncryptionKey = responseEncryptionKey;
        return this;
    }

    public OAuth2 setResponseType(String responseType) {
        this.responseType = responseType;
        return this;
    }

    public OAuth2 setScope(List<String> scope) {
        this.scope = scope;
        return this;
    }

    public OAuth2 setState(String state) {
        this.state = state;
        return this;
    }

    // clientSecret is left out of the string form.
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("responseEncryptionKey", responseEncryptionKey)
                .add("responseType", responseType)
                .add("scope", scope)
                .add("state", state)
                .toString();
    }
}
