/*
 * Carries one handoff event as a Jackson-bound bean: JSON is read into the five fields through the
 * setters, and keys not declared here are dropped because unknown properties are ignored. Equality
 * and hashing use all five fields, so two events match only when sender, recipient, timestamp,
 * metadata and referral are each equal by their own equals. The setters return void, unlike the
 * chaining setters of the other models here.
 */
package com.melvetro.socialweb.serialization.model.botHandoffEvent;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BotHandoffEventModel {
    private String metadata;
    private Participant recipient;
    private Referral referral;
    private Participant sender;
    private Long timestamp;

    /**
     * The getClass comparison means an instance of a subclass never equals a plain
     * BotHandoffEventModel, even when every field matches.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BotHandoffEventModel that = (BotHandoffEventModel) o;
        return Objects.equals(sender, that.sender) &&
                Objects.equals(recipient, that.recipient) &&
                Objects.equals(timestamp, that.timestamp) &&
                Objects.equals(metadata, that.metadata) &&
                Objects.equals(referral, that.referral);
    }

    public String getMetadata() {
        return metadata;
    }

    public Participant getRecipient() {
        return recipient;
    }

    public Referral getReferral() {
        return referral;
    }

    public Participant getSender() {
        return sender;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    /**
     * Hashes the same five fields that equals compares, so equal events always land in the same
     * hash bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(sender, recipient, timestamp, metadata, referral);
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public void setRecipient(Participant recipient) {
        this.recipient = recipient;
    }

    public void setReferral(Referral referral) {
        this.referral = referral;
    }

    public void setSender(Participant sender) {
        this.sender = sender;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
