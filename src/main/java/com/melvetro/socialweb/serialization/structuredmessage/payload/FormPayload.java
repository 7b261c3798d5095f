/*
 * Wraps a FormTemplatePayload as the "form" template payload. The inner object carries the form's
 * fields and texts, and this class only adds the template type that TemplatePayload uses to route
 * JSON here. Unknown JSON properties are skipped on read, and a null payload is left out on write.
 */
package com.melvetro.socialweb.serialization.structuredmessage.payload;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FormPayload implements TemplatePayload {
    private FormTemplatePayload payload;

    public FormPayload() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FormPayload that = (FormPayload) o;
        return Objects.equals(this.payload, that.payload);
    }

    public FormTemplatePayload getPayload() {
        return this.payload;
    }

    @Override
    public int hashCode() {
        return Objects.hash(payload);
    }

    public FormPayload setPayload(FormTemplatePayload payload) {
        this.payload = payload;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Matches the "form" id in TemplatePayload's subtype list; "form_response" is a separate type,
     * handled by FormResponsePayload.
     */
    @Override
    public String getTemplateType() {
        return "form";
    }
}
