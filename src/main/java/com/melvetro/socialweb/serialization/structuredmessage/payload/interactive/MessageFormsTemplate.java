/*
 * Declares no fields of its own, so the constant type string is all that sets it apart. JSON keys
 * it does not bind are skipped on read instead of causing a failure.
 */
package com.melvetro.socialweb.serialization.structuredmessage.payload.interactive;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.structuredmessage.payload.TemplatePayload;

/**
 * Template payload registered in TemplatePayload under "message_forms".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageFormsTemplate implements TemplatePayload {

    /**
     * Must match the "message_forms" name registered in TemplatePayload.
     */
    @Override
    public String getTemplateType() {
        return "message_forms";
    }
}
