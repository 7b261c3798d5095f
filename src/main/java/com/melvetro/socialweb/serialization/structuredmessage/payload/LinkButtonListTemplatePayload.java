/*
 * Wraps a LinkButtonList value as the "link_buttons" template payload, so it is picked by the
 * template_type property when TemplatePayload JSON is read. It has only the implicit no-argument
 * constructor, which Jackson calls before the chainable setter.
 */
package com.melvetro.socialweb.serialization.structuredmessage.payload;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.structuredmessage.LinkButtonList;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LinkButtonListTemplatePayload implements TemplatePayload {
    
    private LinkButtonList payload;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LinkButtonListTemplatePayload that = (LinkButtonListTemplatePayload) o;
        return Objects.equals(payload, that.payload);
    }

    public LinkButtonList getPayload() {
        return payload;
    }

    @Override
    public int hashCode() {
        return Objects.hash(payload);
    }

    public LinkButtonListTemplatePayload setPayload(LinkButtonList payload) {
        this.payload = payload;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
    
    /**
     * The id is "link_buttons", not the class name. It must stay in step with the name registered
     * on TemplatePayload, so that reads and writes agree.
     */
    @Override
    public String getTemplateType() {
        return "link_buttons";
    }
}
