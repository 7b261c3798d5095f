/*
 * Wraps a GenericCards value as the "generic_cards" template payload, so card content can pass
 * through TemplatePayload's type-based mapping. Jackson builds it with the implicit no-argument
 * constructor and the chainable setter, and skips unknown properties on read.
 */
package com.melvetro.socialweb.serialization.structuredmessage.payload;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.structuredmessage.GenericCards;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

/**
 * Unlike the form and action payloads, this class has no NON_NULL rule, so whether a null payload
 * is written depends on the mapper's own inclusion setting.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GenericCardsTemplatePayload implements TemplatePayload{
    
    private GenericCards payload;

    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GenericCardsTemplatePayload that = (GenericCardsTemplatePayload) o;
        return Objects.equals(payload, that.payload);
    }

    public GenericCards getPayload() {
        return payload;
    }

    @Override
    public int hashCode() {
        return Objects.hash(payload);
    }

    public GenericCardsTemplatePayload setPayload(GenericCards payload) {
        this.payload = payload;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    @Override
    public String getTemplateType() {
        return "generic_cards";
    }
    
}
