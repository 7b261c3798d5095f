/*
 * Names the template type of a voice audio recording payload; all its data comes from VoiceAsset,
 * and JSON keys it does not know are skipped on read.
 */
package com.melvetro.socialweb.serialization.structuredmessage.payload.voice;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Template payload registered in TemplatePayload under "voice_audio_recording".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VoiceAudioRecordingTemplate extends VoiceAsset {

    /**
     * Must match the "voice_audio_recording" name registered in TemplatePayload.
     */
    @Override
    public String getTemplateType() {
        return "voice_audio_recording";
    }
}
