/*
 * Holds a quoted message as three values: the message content, an external message id and a type.
 * Getters read them back, and each setter stores one value and returns this object so the setters
 * chain. equals and hashCode both use all three fields, and comparing the content relies on
 * SmoochMessage.equals.
 */
package com.melvetro.bandolier.smooch.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

/**
 * Unknown keys in incoming JSON are dropped instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuotedMessage {

    private SmoochMessage content;
    private String externalMessageId;
    private SmoochMessageKey type;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Reached only after the exact-class check, so the cast cannot fail.
        QuotedMessage that = (QuotedMessage) o;
        return type == that.type && Objects.equals(externalMessageId, that.externalMessageId) && Objects.equals(content, that.content);
    }

    public SmoochMessage getContent() {
        return content;
    }

    public String getExternalMessageId() {
        return externalMessageId;
    }

    public SmoochMessageKey getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, externalMessageId, content);
    }

    /**
     * Stores the caller's SmoochMessage itself, so later changes to that object show through
     * getContent, equals and hashCode.
     */
    public QuotedMessage setContent(SmoochMessage content) {
        this.content = content;
        return this;
    }

    public QuotedMessage setExternalMessageId(String externalMessageId) {
        this.externalMessageId = externalMessageId;
        return this;
    }

    public QuotedMessage setType(SmoochMessageKey type) {
        this.type = type;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
