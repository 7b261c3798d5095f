/*
 * Top-level message record that carries an interactive payload together with the received and
 * reply messages, a session identifier, an app id and name, a URL and a live-layout flag. Every
 * field has an explicit JSON key, so renaming a Java field does not change the wire format.
 * Jackson omits nulls on write and skips unknown keys on read. The nested InteractiveDataPayload
 * holds the interactive content, and its getType classifies it.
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
public class InteractiveData {
    @JsonProperty("bid") private String bid;
    @JsonProperty("data") private InteractiveDataPayload data;
    @JsonProperty("receivedMessage") private Message receivedMessage;
    @JsonProperty("replyMessage") private Message replyMessage;

    @JsonProperty("sessionIdentifier") private String sessionIdentifier;

    @JsonProperty("appId") private String appId;

    @JsonProperty("appName") private String appName;
    /**
     * The JSON key is the upper-case "URL". With Jackson's default case-sensitive matching, a
     * lower-case "url" key in incoming JSON is skipped as unknown rather than mapped here.
     */
    @JsonProperty("URL") private String url;
    /**
     * This is a boxed Boolean, so an absent key stays null and is then left out on write, which
     * keeps three states: true, false and unset.
     */
    @JsonProperty("useLiveLayout") private Boolean useLiveLayout;



    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InteractiveData that = (InteractiveData) o;
        // Compares all nine fields with Objects.equals, and hashCode uses the same set. Instances
        // can therefore serve as map keys or set members, as long as they are not changed after
        // being added.
        return Objects.equals(bid, that.bid) &&
                Objects.equals(data, that.data) &&
                Objects.equals(receivedMessage, that.receivedMessage) &&
                Objects.equals(replyMessage, that.replyMessage) &&
                Objects.equals(sessionIdentifier, that.sessionIdentifier) &&
                Objects.equals(appId, that.appId) &&
                Objects.equals(appName, that.appName) &&
                Objects.equals(url, that.url) &&
                Objects.equals(useLiveLayout, that.useLiveLayout);
    }

    @Nullable
    public String getAppId() {
        return appId;
    }

    @Nullable
    public String getAppName() {
        return appName;
    }

    public String getBid() {
        return bid;
    }

    public InteractiveDataPayload getData() {
        return data;
    }

    public Message getReceivedMessage() {
        return receivedMessage;
    }

    @Nullable
    public Message getReplyMessage() {
        return replyMessage;
    }

    @Nullable
    public String getSessionIdentifier() {
        return sessionIdentifier;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        return Objects.hash(bid, data, receivedMessage, replyMessage, sessionIdentifier, appId, appName, url, useLiveLayout);
    }

    /**
     * Returns the boxed value, so a caller that unboxes it into a boolean gets a
     * NullPointerException when the flag was never set.
     */
    @Nullable
    public Boolean isUseLiveLayout() {
        return useLiveLayout;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    public InteractiveData withAppId(final String appId) {
        this.appId = appId;
        return this;
    }

    public InteractiveData withAppName(final String appName) {
        this.appName = appName;
        return this;
    }

    public InteractiveData withBid(final String bid) {
        this.bid = bid;
        return this;
    }

    public InteractiveData withData(final InteractiveDataPayload data) {
        this.data = data;
        return this;
    }

    public InteractiveData withReceivedMessage(final Message receivedMessage) {
        this.receivedMessage = receivedMessage;
        return this;
    }

    public InteractiveData withReplyMessage(final Message replyMessage) {
        this.replyMessage = replyMessage;
        return this;
    }

    public InteractiveData withSessionIdentifier(final String sessionIdentifier) {
        this.sessionIdentifier = sessionIdentifier;
        return this;
    }

    public InteractiveData withUrl(final String url) {
        this.url = url;
        return this;
    }

    public InteractiveData withUseLiveLayout(final Boolean useLiveLayout) {
        this.useLiveLayout = useLiveLayout;
        return this;
    }
}
