/*
 * Takes all its state from VoiceAsset and only fixes getTemplateType to a constant. JSON keys that
 * no property binds are skipped when the object is read.
 */
package com.melvetro.socialweb.serialization.structuredmessage.payload.voice;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Template payload registered in TemplatePayload under "transcription".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TranscriptionTemplate extends VoiceAsset {

    /**
     * Must match the "transcription" name registered in TemplatePayload.
     */
    @Override
    public String getTemplateType() {
        return "transcription";
    }
}
