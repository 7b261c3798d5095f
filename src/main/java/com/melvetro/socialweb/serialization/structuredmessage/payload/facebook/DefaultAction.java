/*
 * Holds the default_action object that GenericElement embeds: a type, a url, an optional fallback
 * url, a messenger-extensions flag and a webview height ratio. Three fields use @JsonProperty, so
 * their JSON keys are snake_case while the Java names stay camelCase; type and url keep their own
 * names. Null fields are dropped on write and unknown keys are ignored on read. Each setter
 * returns this, so an action can be built in one chained expression.
 */
package com.melvetro.socialweb.serialization.structuredmessage.payload.facebook;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DefaultAction {

    @JsonProperty("fallback_url")
    private String fallbackUrl;
    /**
     * A Boolean rather than a boolean, so it can stay null, and a null value is left out of the
     * JSON instead of being written as false.
     */
    @JsonProperty("messenger_extensions")
    private Boolean messengerExtensions;
    private String type;
    private String url;
    @JsonProperty("webview_height_ratio")
    private String webviewHeightRatio;

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // All five fields take part, with null equal to null; an action whose flag is null is
        // therefore not equal to one whose flag is false.
        final DefaultAction that = (DefaultAction) o;
        return Objects.equals(this.fallbackUrl, that.fallbackUrl)
            && Objects.equals(this.type, that.type)
            && Objects.equals(this.url, that.url)
            && Objects.equals(this.messengerExtensions, that.messengerExtensions)
            && Objects.equals(this.webviewHeightRatio, that.webviewHeightRatio);
    }

    public String getFallbackUrl() {
        return this.fallbackUrl;
    }

    public Boolean getMessengerExtensions() {
        return this.messengerExtensions;
    }

    public String getType() {
        return this.type;
    }

    public String getUrl() {
        return this.url;
    }

    public String getWebviewHeightRatio() {
        return this.webviewHeightRatio;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields as equals, so equal actions always hash alike.
        return Objects.hash(this.fallbackUrl, this.type, this.url, this.messengerExtensions, this.webviewHeightRatio);
    }

    public DefaultAction setFallbackUrl(final String fallbackUrl) {
        this.fallbackUrl = fallbackUrl;
        return this;
    }

    public DefaultAction setMessengerExtensions(final Boolean messengerExtensions) {
        this.messengerExtensions = messengerExtensions;
        return this;
    }

    public DefaultAction setType(final String type) {
        this.type = type;
        return this;
    }

    public DefaultAction setUrl(final String url) {
        this.url = url;
        return this;
    }

    public DefaultAction setWebviewHeightRatio(final String webviewHeightRatio) {
        this.webviewHeightRatio = webviewHeightRatio;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
