/*
 * Declares no fields of its own, so its only distinguishing content is the constant type string.
 * JSON keys the class does not bind are skipped on read instead of causing a failure.
 */
package com.melvetro.socialweb.serialization.structuredmessage.payload.interactive;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.structuredmessage.payload.TemplatePayload;

/**
 * Template payload registered in TemplatePayload under "custom_extension".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomExtensionTemplate implements TemplatePayload {

    /**
     * Must match the "custom_extension" name registered in TemplatePayload.
     */
    @Override
    public String getTemplateType() {
        return "custom_extension";
    }
}
