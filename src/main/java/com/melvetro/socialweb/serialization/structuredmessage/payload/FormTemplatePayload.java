/*
 * Carries the content of a form as the inner object that FormPayload wraps: its fields, a flag for
 * blocking chat input, and the prechat greeting and confirmation texts. It is not itself a
 * TemplatePayload, so it has no template type of its own and is only reached through its wrapper.
 * Every property can be null, and null ones are dropped on write, while an empty fields list is
 * still written.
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
public class FormTemplatePayload {
    /**
     * A Boolean rather than a boolean, so that an absent value stays null and is left out of the
     * output instead of being written as false.
     */
    private Boolean blockChatInput;
    private List<Field> fields;
    private String prechatCaptureConfirmationText;
    private String prechatCaptureGreetingText;

    public FormTemplatePayload() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FormTemplatePayload that = (FormTemplatePayload) o;
        // All four properties must match. The order of comparison differs from the declaration
        // order but does not change the result, and hashCode uses the same four values, so equal
        // payloads hash alike.
        return Objects.equals(this.prechatCaptureGreetingText, that.prechatCaptureGreetingText) &&
                Objects.equals(this.prechatCaptureConfirmationText, that.prechatCaptureConfirmationText) &&
                Objects.equals(this.blockChatInput, that.blockChatInput) && Objects.equals(this.fields, that.fields);
    }

    public List<Field> getFields() {
        return this.fields;
    }

    public String getPrechatCaptureConfirmationText() {
        return this.prechatCaptureConfirmationText;
    }

    public String getPrechatCaptureGreetingText() {
        return this.prechatCaptureGreetingText;
    }

    @Override
    public int hashCode() {
        return Objects
            .hash(
                prechatCaptureGreetingText, prechatCaptureConfirmationText, blockChatInput, fields
            );
    }

    public Boolean isBlockChatInput() {
        return this.blockChatInput;
    }

    public FormTemplatePayload setBlockChatInput(
        Boolean blockChatInput) {
        this.blockChatInput = blockChatInput;
        return this;
    }

    public FormTemplatePayload setFields(List<Field> fields) {
        this.fields = fields;
        return this;
    }

    public FormTemplatePayload setPrechatCaptureConfirmationText(
        String prechatCaptureConfirmationText) {
        this.prechatCaptureConfirmationText = prechatCaptureConfirmationText;
        return this;
    }

    public FormTemplatePayload setPrechatCaptureGreetingText(String prechatCaptureGreetingText) {
        this.prechatCaptureGreetingText = prechatCaptureGreetingText;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
