/*
 * Carries two string values, an integration id and a stripped phone number, with setters that
 * return this for chaining.
 */
package com.melvetro.bandolier.external;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

/**
 * Null fields are left out when written as JSON, so an unset value produces no key at all rather
 * than an explicit null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class WhatsAppTokenMeta {
    /**
     * No equals or hashCode is defined, so two instances compare by identity even when both values
     * match.
     */
    private String smoochIntegrationId;
    private String strippedPhoneNumber;

    public String getSmoochIntegrationId() {
        return smoochIntegrationId;
    }

    public String getStrippedPhoneNumber() {
        return strippedPhoneNumber;
    }

    public WhatsAppTokenMeta setSmoochIntegrationId(String smoochIntegrationId) {
        this.smoochIntegrationId = smoochIntegrationId;
        return this;
    }

    public WhatsAppTokenMeta setStrippedPhoneNumber(String strippedPhoneNumber) {
        this.strippedPhoneNumber = strippedPhoneNumber;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
