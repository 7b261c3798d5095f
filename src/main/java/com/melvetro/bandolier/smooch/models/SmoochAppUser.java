/*
 * Models an app user as read from JSON, keeping unknown keys out of the way. It holds plain
 * profile strings, three lists of SmoochClient, a string-valued properties map and two boxed
 * flags. Each setter stores the given value as is, with no copy or check, and returns this object
 * so calls chain. equals and hashCode both span all twelve fields, so any change made through a
 * setter after the object is used as a hash key moves its hash.
 */
package com.melvetro.bandolier.smooch.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.List;
import java.util.Map;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SmoochAppUser {

    /**
     * Three lists share the element type SmoochClient. Nothing here moves entries between them,
     * and each list is compared as a whole, where List.equals counts order.
     */
    private List<SmoochClient> clients;
    private Boolean conversationStarted;
    private Boolean credentialRequired;
    private List<SmoochClient> devices;
    private String email;
    private String givenName;
    /**
     * Bound to the JSON key "_id"; userId below is a separate field with its own key.
     */
    @JsonProperty("_id")
    private String id;
    private List<SmoochClient> pendingClients;
    /**
     * Held by reference: the map given to setProperties is stored directly, so later changes by
     * the caller show here.
     */
    private Map<String, String> properties;
    /**
     * Kept as the received string and never parsed, so equality is textual and two spellings of
     * the same instant compare unequal.
     */
    private String signedUpAt;
    private String surname;
    private String userId;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        // The exact-class test above guarantees this cast succeeds and keeps subclasses from
        // comparing equal.
        SmoochAppUser smoochAppUser = (SmoochAppUser) other;
        return conversationStarted == smoochAppUser.conversationStarted &&
                credentialRequired == smoochAppUser.credentialRequired &&
                Objects.equals(id, smoochAppUser.id) &&
                Objects.equals(userId, smoochAppUser.userId) &&
                Objects.equals(email, smoochAppUser.email) &&
                Objects.equals(givenName, smoochAppUser.givenName) &&
                Objects.equals(surname, smoochAppUser.surname) &&
                Objects.equals(signedUpAt, smoochAppUser.signedUpAt) &&
                Objects.equals(clients, smoochAppUser.clients) &&
                Objects.equals(pendingClients, smoochAppUser.pendingClients) &&
                Objects.equals(properties, smoochAppUser.properties) &&
                Objects.equals(devices, smoochAppUser.devices);
    }

    public List<SmoochClient> getClients() {
        return clients;
    }

    public List<SmoochClient> getDevices() {
        return devices;
    }

    public String getEmail() {
        return email;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getId() {
        return id;
    }

    public List<SmoochClient> getPendingClients() {
        return pendingClients;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public String getSignedUpAt() {
        return signedUpAt;
    }

    public String getSurname() {
        return surname;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public int hashCode() {
        // Covers the same twelve fields as equals; null fields count as 0 in Objects.hash.
        return Objects.hash(id, userId, email, givenName, surname, signedUpAt, conversationStarted, credentialRequired, clients, pendingClients, properties, devices);
    }

    /**
     * The flag is boxed and null when the key was missing; using it in a condition without a null
     * check throws NullPointerException on unboxing.
     */
    public Boolean isConversationStarted() {
        return conversationStarted;
    }

    public Boolean isCredentialRequired() {
        return credentialRequired;
    }

    /**
     * Stores the caller's list itself, so adding to it afterwards changes what getClients returns
     * and what equals and hashCode see.
     */
    public SmoochAppUser setClients(List<SmoochClient> clients) {
        this.clients = clients;
        return this;
    }

    public SmoochAppUser setConversationStarted(Boolean conversationStarted) {
        this.conversationStarted = conversationStarted;
        return this;
    }

    public SmoochAppUser setCredentialRequired(Boolean credentialRequired) {
        this.credentialRequired = credentialRequired;
        return this;
    }

    public SmoochAppUser setDevices(List<SmoochClient> devices) {
        this.devices = devices;
        return this;
    }

    public SmoochAppUser setEmail(String email) {
        this.email = email;
        return this;
    }

    public SmoochAppUser setGivenName(String givenName) {
        this.givenName = givenName;
        return this;
    }

    public SmoochAppUser setId(String id) {
        this.id = id;
        return this;
    }

    public SmoochAppUser setPendingClients(List<SmoochClient> pendingClients) {
        this.pendingClients = pendingClients;
        return this;
    }

    public SmoochAppUser setProperties(Map<String, String> properties) {
        this.properties = properties;
        return this;
    }

    public SmoochAppUser setSignedUpAt(String signedUpAt) {
        this.signedUpAt = signedUpAt;
        return this;
    }

    public SmoochAppUser setSurname(String surname) {
        this.surname = surname;
        return this;
    }

    public SmoochAppUser setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
