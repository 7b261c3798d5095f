/*
 * Holds the answer to a form as the "form_response" template payload: two lists of Field values,
 * the submitted fields and the quoted ones, set by Jackson or through the chainable setters. Both
 * lists take part in equals and hashCode, and either is omitted from output when null.
 */
package com.melvetro.socialweb.serialization.structuredmessage.payload;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.melvetro.bandolier.smooch.models.form.Field;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FormResponsePayload implements TemplatePayload {
    private List<Field> fields;
    private List<Field> quotedFields;

    public FormResponsePayload() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FormResponsePayload that = (FormResponsePayload) o;
        // List equality is order-sensitive and tells null from empty. A payload with fields [a, b]
        // does not equal one with [b, a], and one with no quotedFields does not equal one with an
        // empty quotedFields list.
        return Objects.equals(this.fields, that.fields) && Objects.equals(this.quotedFields, that.quotedFields);
    }

    public List<Field> getFields() {
        return this.fields;
    }

    public List<Field> getQuotedFields() {
        return this.quotedFields;
    }

    @Override
    public int hashCode() {
        return Objects.hash(fields, quotedFields);
    }

    public FormResponsePayload setFields(List<Field> fields) {
        this.fields = fields;
        return this;
    }

    public FormResponsePayload setQuotedFields(List<Field> quotedFields) {
        this.quotedFields = quotedFields;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    @Override
    public String getTemplateType() {
        return "form_response";
    }
}
