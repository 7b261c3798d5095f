/*
 * Declares no fields of its own, so the constant type string is all that sets it apart. JSON keys
 * it does not bind are skipped on read instead of causing a failure.
 */
package com.melvetro.socialweb.serialization.structuredmessage.payload.quickreply;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.structuredmessage.payload.TemplatePayload;

/**
 * Template payload registered in TemplatePayload under "quick_reply".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuickReplyTemplate implements TemplatePayload {

    /**
     * Must match the "quick_reply" name registered in TemplatePayload.
     */
    @Override
    public String getTemplateType() {
        return "quick_reply";
    }
}
