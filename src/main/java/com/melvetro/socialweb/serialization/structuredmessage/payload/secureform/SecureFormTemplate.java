/*
 * Declares no fields of its own, so the constant type string is all that sets it apart. JSON keys
 * it does not bind are skipped on read instead of causing a failure.
 */
package com.melvetro.socialweb.serialization.structuredmessage.payload.secureform;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.structuredmessage.payload.TemplatePayload;

/**
 * Template payload registered in TemplatePayload under "secure_form".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SecureFormTemplate implements TemplatePayload {

    /**
     * Must match the "secure_form" name registered in TemplatePayload.
     */
    @Override
    public String getTemplateType() {
        return "secure_form";
    }
}
